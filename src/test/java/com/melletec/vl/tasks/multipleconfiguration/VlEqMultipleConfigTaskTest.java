/*
 * Runs the multiple configuration task end to end against local units, then checks each unit's
 * saved configuration and the log page built from the stored report. Three units are saved through
 * the entity manager and set as targets, and the task is run from a TaskEditorFormContainer on the
 * event thread. The test then polls the task manager until a run result appears. Tasks with no
 * units are also started directly and must end failed. A separate test checks that the
 * unit-control form clears a stored defaults request when index 0 is chosen.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.ddi.DDRegistry;
import com.melletec.gui.taskmanager.TaskEditorFormContainer;
import com.melletec.model.Equipment;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.tasks.multipleconfiguration.sul.VlSulEqMultipleConfigTask;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vlunit.VlUnit;

/**
 * The multiple configuration job on units stored behind the licence check: one setting, saved and
 * run from the task's editor, reaches two stand-in units, and a unit whose write community is not
 * the program's drops the SET and has its error on the log page, which shows one result per unit.
 */
public class VlEqMultipleConfigTaskTest {

    /**
     * This text is searched for in a unit's saved configuration file; the value written follows
     * "=" and ends at ";".
     */
    private static final String FILTER = "k1.3.6.1.4.1.12394.1.1.3.2.0=";

    @BeforeClass
    public static void start() throws Exception {
        // The assumption sits in @BeforeClass, so on a headless machine the whole class is
        // skipped, including the form test that needs no frame.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
    }

    @Test
    public void oneSettingReachesTwoUnitsAndTheRefusingUnitReportsItsError() throws Exception {
        // Three licences, one for each stored AU.
        CraftTestHome.activeLicense(3, VlAU.class);
        // This unit's write community is "other", not the "private" the program writes with, and
        // its configuration is read from other.cfg rather than private.cfg.
        VlUnit refusing = new VlUnit("AU", InetAddress.getByName("127.0.0.33"), "public", "other", 162, 69);
        refusing.load(new File("stubs/vlunit"));
        refusing.start(161);
        VlUnit[] units = { CraftTestHome.unit("AU", "127.0.0.31"), CraftTestHome.unit("AU", "127.0.0.32"), refusing };
        List<Equipment> stored = new ArrayList<Equipment>();
        // Each address is saved as a VlAU named "AU-" plus the address, and these saved records
        // are the task's targets.
        for (String ip : new String[] { "127.0.0.31", "127.0.0.32", "127.0.0.33" })
            stored.add(ServiceRegistry.getEntityManagerService().save(DDRegistry.getInstance().createEquipment(
                    new SNMPManagementInterface(ip, 161, "public", "private", 0, 2000), VlAU.class.getName(), "AU-" + ip)));

        // what the Network management general screen leaves in a new task: filtering on the wireless port
        final VlEqMultipleConfigTask task = new VlEqMultipleConfigTask();
        task.setName("filtering");
        task.setEquipments(stored);
        task.setUiPanelsMask(32);
        VlNwMngParametersScalar filtering = new VlNwMngParametersScalar();
        // Value 3 is what the assertions later find as "=3;" in the configuration of the two
        // accepting units.
        filtering.setBrzaccVLNwMngFilter(3);
        task.getVlNwMngParametersScalars().add(filtering);
        final TaskEditorFormContainer[] editor = new TaskEditorFormContainer[1];
        // The editor is built and its Run button pressed on the event thread; the one-element
        // array passes the editor back out to read its task id.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                editor[0] = new TaskEditorFormContainer(VlEqMultipleConfigTask.class, task);
                editor[0].btnRunClicked();
            }
        });

        TaskRunResult run = null;
        // Polls every 500 ms for up to 60 s and stops as soon as a run result is stored.
        for (long end = System.currentTimeMillis() + 60000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
            run = ServiceRegistry.getTaskManagerService().getLastRunResult(editor[0].getTask().getId());
        assertNotNull("the run was not stored", run);
        // Two units take the setting and one does not, so the run ends with errors rather than as
        // finished.
        assertEquals(Task.RESULT_FINISHED_WITH_ERRORS, run.getResult());
        assertTrue(new String(units[0].read("private.cfg")).contains(FILTER + "3;"));
        assertTrue(new String(units[1].read("private.cfg")).contains(FILTER + "3;"));
        // The refusing unit still holds 1, showing the SET never took effect there.
        assertTrue(new String(units[2].read("other.cfg")).contains(FILTER + "1;"));

        MultipleConfigTaskXSLTransformer logPage = new MultipleConfigTaskXSLTransformer();
        logPage.setContent(run.getReport());
        // Collapsing every run of whitespace to one space keeps the checks below independent of
        // the transformer's line breaks and indentation.
        String html = logPage.transform().replaceAll("\\s+", " ");
        assertTrue(html, html.contains("<b>AU-127.0.0.31/127.0.0.31</b> - *completed* <ul>"));
        assertTrue(html, html.contains("<b>AU-127.0.0.32/127.0.0.32</b> - *completed* <ul>"));
        // The refused write appears under its panel and managed object with TimeoutUpdate, because
        // a dropped SET gets no reply.
        assertTrue(html, html.contains("<b>AU-127.0.0.33/127.0.0.33</b> - *completedWithErrors* <ul> <li> <b>"
                + "*NetworkManagementGeneral*</b> - *completedWithErrors* <ul> <li> <b>"
                + "*com.melletec.vl.mo.VlNwMngParametersScalar*</b> - *failed*: *TimeoutUpdate*"));

        // a task that no unit passes ends failed, the SUL one as this one
        for (Task empty : new Task[] { new VlEqMultipleConfigTask(), new VlSulEqMultipleConfigTask() }) {
            empty.setName("no units");
            // Storing the task yields the id that startTask and getLastRunResult need.
            long id = ServiceRegistry.getTaskManagerService().updateTask(empty, 0).getId();
            ServiceRegistry.getTaskManagerService().startTask(id);
            run = null;
            for (long end = System.currentTimeMillis() + 30000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
                run = ServiceRegistry.getTaskManagerService().getLastRunResult(id);
            assertNotNull("the run was not stored", run);
            // The class name in the message shows which of the two task types did not end failed.
            assertEquals(empty.getClass().getName(), Task.RESULT_FAILED, run.getResult());
        }
    }

    @Test
    public void choosingNoDefaultsDropsTheStoredDefaultsRequest() {
        VlEqMultipleConfigTask task = new VlEqMultipleConfigTask();
        VlUnitControlExtendedScalar unitControl = new VlUnitControlExtendedScalar();
        unitControl.setBrzaccVLSetDefaults(3);
        task.getVlUnitControlScalars().add(unitControl);
        MultipleConfigUnitControlConfigForm<VlEqMultipleConfigTask> form =
                new MultipleConfigUnitControlConfigForm<VlEqMultipleConfigTask>(task, null, new JButton(), new JCheckBox());
        form.fillUI(task);
        // The panel is reached through the form's first component, a scroll pane, and its viewport
        // view.
        MultipleConfigUnitControlPanel panel = (MultipleConfigUnitControlPanel) ((JScrollPane) form.getUI().getComponent(0)).getViewport().getView();
        FormUtil.setSelectedValue(panel.getDefaultConfigCmb(), 0);
        // configureEntity copies the form back into the task, and index 0 in the combo leaves the
        // defaults value null.
        form.configureEntity(task);
        // no defaults request is sent, as for a task where none was ever chosen
        assertNull(unitControl.getBrzaccVLSetDefaults());
    }
}
