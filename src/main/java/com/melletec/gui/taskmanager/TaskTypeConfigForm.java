/*
 * Shows a dialog listing the enabled task types. Once a type is confirmed, it creates a new task
 * of that type with its no-argument constructor and opens it in a TaskEditorFormContainer. The
 * constructor builds and shows the dialog, and TaskTypeConfigPanel calls exitOK or exitCancel.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Task;
import com.melletec.util.FrameUtil;
import com.melletec.util.TaskPluginUtil;

import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class TaskTypeConfigForm implements DialogController {

    public TaskTypeConfigForm(String result, JFrame frame) {
        this.result = result;
        this.dialog = new JDialog(frame);
        this.dialog.setResizable(true);
        run();
    }

    /*CONTROLLER METHODS*/
    public void exitOK() {
        // The panel calls this only when a row is selected; the entity it reads is the raw type
        // key, not its translation.
        type = panel.getTableModel().getEntity(panel.getTable1().getSelectedRow());
        // The dialog is disposed first, so it closes even when creating the task fails. Such
        // errors are printed and no editor opens.
        dialog.dispose();
        try {
            openTaskEditor();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void exitCancel() {
        dialog.dispose();
    }

    /*PRIVATE METHODS*/
    private void run() {
        panel = new TaskTypeConfigPanel(this);

        final Map<String, Boolean> taskTypes = TaskPluginUtil.getTaskTypes();
        // Only types mapped to true are listed, and each is added with the type key.
        for (String type : taskTypes.keySet()) {
            if (taskTypes.get(type).booleanValue()) {
                panel.getTableModel().addRow(type, type);
            }
        }

        FrameUtil.runDialog(dialog, i18n.translateString("TaskType"), panel, 400, 250);
    }

    private void openTaskEditor() throws InstantiationException, IllegalAccessException {
        Class<? extends Task> clazz = TaskPluginUtil.getTaskForType(type);
        new TaskEditorFormContainer(clazz, clazz.newInstance());
    }


    private String type;
    private final JDialog dialog;
    private String result;
    private TaskTypeConfigPanel panel;

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskTypeConfigForm.class);
}
