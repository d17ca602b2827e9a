package com.melletec.vl.gui.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.gui.configuration.ConfigApplicationPanel;
import com.melletec.gui.configuration.ConfigApplicationView;
import com.melletec.gui.configuration.ConfigSection;
import com.melletec.model.Equipment;
import com.melletec.vl.model.VlAU;

import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The configuration window of a stored, licensed AU, as the equipment manager's Configure opens
 * it: the section tree shows the sections' names and the root section, Unit status, shows what
 * the stand-in unit answers.
 */
public class UnitStatusConfigFormTest {

    @Test
    public void theWindowNamesItsSectionsAndShowsTheUnitStatus() throws Exception {
        // The case is skipped, not failed, without a display, since it builds and renders Swing
        // components.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        CraftTestHome.activeLicense(1, VlAU.class);
        CraftTestHome.unit("AU", "127.0.0.2");
        final Equipment au = CraftTestHome.storeUnit(VlAU.class, "127.0.0.2");

        // A one-element array lets the Runnable hand the view it builds back to the test thread;
        // invokeAndWait returns only after run has ended, so view[0] is set when it is read.
        final ConfigApplicationView[] view = new ConfigApplicationView[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view[0] = new ConfigApplicationView(au, "Configuration");
            }
        });
        ConfigApplicationPanel window = (ConfigApplicationPanel) view[0].getUI();
        JTree tree = window.getTreeMenu();
        ConfigSection root = (ConfigSection) tree.getModel().getRoot();
        JLabel rootLabel = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, root, false, true, false, 0, false);
        assertEquals("*Au*", rootLabel.getText());

        UnitStatusPanel status = (UnitStatusPanel) window.getPanelSectionEditor().getComponent(0);
        // Polls every half second, up to 60 times (about 30 seconds), for the message that the
        // unit's answers are loaded; if Done. never comes, the next assert fails showing the last
        // message.
        for (int wait = 0; wait < 60 && !"Done.".equals(window.getLblMessage().getText()); wait++)
            Thread.sleep(500);
        assertEquals("Done.", window.getLblMessage().getText());
        assertTrue(status.getTimeSinceLastResetTxt().getText(), status.getTimeSinceLastResetTxt().getText().matches("\\d+ days \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("AU-127.0.0.2", status.getUnitNameTxt().getText());
        assertEquals("00-10-E7-00-00-02", status.getMacAddressTxt().getText());
    }
}
