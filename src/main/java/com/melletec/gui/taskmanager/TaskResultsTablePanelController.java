/*
 * Handles the View and Save actions of TaskResultsTablePanel, always on the one selected row, and
 * does nothing when no row is selected.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.taskmanager.xsl.XSLTransformer;
import com.melletec.model.TaskRunResult;
import com.melletec.util.ReportUtil;
import com.melletec.util.TaskPluginUtil;

public class TaskResultsTablePanelController {
    public TaskResultsTablePanelController(TaskResultsTablePanel form) {
        this.form = form;
    }

    public void btnViewMouseClicked() {

        int row = form.getTable().getSelectedRow();
        if (row < 0 ) return;

        // If an editor is already open for this result, it is brought to the front instead of
        // opening a second one.
        if (!TaskManagerMediator.taskReportEditorOpenedForEdit(
                form.getTableModel().getRowValue(row))) {
            new TaskResultsEditorFormContainer(form.getTableModel().getRowValue(row));
        } else {
            TaskManagerMediator.getReportEditor(form.getTableModel().getRowValue(row)).requestFocus();
        }
    }

    public void btnSaveClicked() {
        int row = form.getTable().getSelectedRow();
        if (row < 0 ) return;

        //--[ save the report ]--
        TaskRunResult runResults = form.getTableModel().getRowValue(row);

        // The XSL transformer is chosen by the task's class and fed the raw report. Its output is
        // written out as an HTML file, with the transformer and the panel passed along.
        XSLTransformer xslTransformer = TaskPluginUtil.getXSLTransformerForClass(runResults.getTask().getClass());
        xslTransformer.setContent(runResults.getReport());
        String s = xslTransformer.transform();

        ReportUtil.exportToHTMLFile(s, xslTransformer, form);
    }

    private TaskResultsTablePanel form;
}
