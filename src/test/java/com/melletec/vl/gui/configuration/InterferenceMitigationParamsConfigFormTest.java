package com.melletec.vl.gui.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.license.command.VlInterferenceMitigationParamsCommand;
import com.melletec.command.NetworkElementCommand;
import com.melletec.vl.model.VlAU;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The Interference Mitigation section of an AU in its section view: a command confirmed by the
 * user is posted and the section is read again from the unit some seconds later.
 */
public class InterferenceMitigationParamsConfigFormTest {

    /** The section view of the editor, noting the commands it posts and the refreshes it runs. */
    static class SectionView extends FormsConfigSectionView {
        volatile NetworkElementCommand command;
        volatile Boolean refreshed;

        @Override
        public void fireCommand(NetworkElementCommand command) {
            this.command = command;
        }

        @Override
        public void refresh(boolean forceRefresh) {
            refreshed = forceRefresh;
        }
    }

    @Test
    public void confirmedDeleteOfTheStatisticsFileIsFollowedByAForcedRefresh() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        UnitControlConfigFormTest.readPlugins();
        VlAU au = new VlAU();
        au.setFirmwareVersion("6.5.2");
        au.setHardwareRevision("E");
        final SectionView view = new SectionView();
        view.setEquipment(au);
        view.addConfigForm(new InterferenceMitigationParamsConfigForm());
        final InterferenceMitigationParamsPanel[] ui = new InterferenceMitigationParamsPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ui[0] = (InterferenceMitigationParamsPanel) view.getUI();
                JFrame frame = new JFrame();
                frame.add(ui[0]);
                frame.pack();
                frame.setVisible(true);
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ui[0].getDeleteStatisticalFileBtn().doClick();
            }
        });
        // the user confirms with the dialog's first button
        JDialog confirm = null;
        for (int wait = 0; wait < 40 && confirm == null; wait++, Thread.sleep(250))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) confirm = (JDialog) w;
        final JButton ok = find(confirm);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ok.doClick();
            }
        });

        for (int wait = 0; wait < 100 && view.refreshed == null; wait++)
            Thread.sleep(250);
        assertEquals(Integer.valueOf(2), ((VlInterferenceMitigationParamsCommand) view.command)
                .getBrzaccVLInterferenceMitigationDeleteStatisticsFile());
        assertEquals(Boolean.TRUE, view.refreshed);
    }

    /** The first button with a text: the dialog's scroll bars have arrow buttons without one. */
    private static JButton find(Container c) {
        for (Component child : c.getComponents()) {
            JButton found = child instanceof JButton && ((JButton) child).getText().length() > 0 ? (JButton) child
                    : child instanceof Container ? find((Container) child) : null;
            if (found != null) return found;
        }
        return null;
    }
}
