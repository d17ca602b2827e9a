/*
 * Presents one task report as HTML in a TaskResultsPanel editor pane and exposes that pane for
 * printing; close always allows closing and cleanup does nothing.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;

import javax.swing.JComponent;

public class TaskResultsView {
    public TaskResultsView() {
        this.panel = new TaskResultsPanel();
        panel.getEditorPane().setContentType("text/html");
    }

    /*VIEW METHODS*/
    public JComponent getUI(String content) {
        //--[ set the report html text ]--
        panel.getEditorPane().setText(content);
        // Moves the caret to the start so the view opens at the top of the report.
        panel.getEditorPane().setCaretPosition(0);
        return panel;
    }

    public boolean close() {
        return true;
    }

    public void cleanup() {
    }

    public String getTitle() {
        return i18n.translateString("TaskReport");
    }

    public JComponent getPrintableComponent() {
        return panel.getEditorPane();
    }

    /*FORM STUFF*/
    private TaskResultsPanel panel;

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskResultsView.class);
}
