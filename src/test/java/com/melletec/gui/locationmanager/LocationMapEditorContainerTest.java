package com.melletec.gui.locationmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftMainStartTest;
import com.melletec.craft.CraftTestHome;
import com.melletec.model.Location;
import com.melletec.services.ServiceRegistry;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The map editor of a location, opened in the started program as the Location manager opens it.
 */
public class LocationMapEditorContainerTest {

    @Test
    public void aMapWhoseSaveFailedStillCountsAsChanged() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        Location depot = new Location(); // as the location editor fills it
        LocationView view = new LocationView();
        view.setEntity(depot);
        ((LocationEditorPanel) view.getUI()).getTxtName().setText("Depot");
        view.configureEntity(depot);
        final long id = ServiceRegistry.getEntityManagerService().save(depot).getId();
        final LocationMapEditorContainer[] editor = new LocationMapEditorContainer[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    editor[0] = new LocationMapEditorContainer(ServiceRegistry.getEntityManagerService().get(Location.class, id));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // meanwhile the location is deleted elsewhere, so the save fails
        ServiceRegistry.getEntityManagerService().delete(Location.class, id);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                LocationMapEditorPanel panel = (LocationMapEditorPanel) editor[0].getView().getUI();
                ((JCheckBox) panel.getPanelFilters().getComponent(0)).doClick(); // a filter changed
                editor[0].actionOKPerformed(); // Save
            }
        });
        JOptionPane error = null;
        for (int wait = 0; wait < 80 && error == null; wait++, Thread.sleep(250))
            error = CraftMainStartTest.find(Window.getWindows(), JOptionPane.class);
        error.setValue(error.getOptions()[0]); // OK on the save error
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // closing asks to save only while the view reports changes
        assertFalse(editor[0].getView().close());
    }
}
