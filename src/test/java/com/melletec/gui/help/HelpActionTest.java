/*
 * Checks that HelpAction, asked for an unmapped topic, opens a visible help window titled "Craft
 * Help", with the home and platform taken from system properties.
 */
package com.melletec.gui.help;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * The Help button of the local program opens the help window on the help set that ships in the
 * home folder; a topic no plugin maps opens the general topic.
 */
public class HelpActionTest {

    @After
    public void closeWindows() {
        // Disposes every frame after each test, so a help window does not carry over into later
        // tests.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    @Test
    public void helpButtonOpensTheHelpWindow() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        if (System.getProperty("com.melletec.platform") == null) System.setProperty("com.melletec.platform", "local");
        // Both properties are set only when they are absent, so values given to the test run win.
        if (System.getProperty("com.melletec.home") == null) System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());

        // The action is given a null event.
        new HelpAction("NoSuchTopic").actionPerformed(null);

        boolean shown = false;
        for (Frame f : Frame.getFrames())
            shown |= f.isVisible() && "Craft Help".equals(f.getTitle());
        assertTrue("the help window shows", shown);
    }
}
