/*
 * Lays out the runtime results window: a large area for a task-specific panel, a separator, and
 * ViewReport and Close buttons beneath. The panel holds no logic of its own. setInternalPanel
 * places the view supplied by TaskRuntimeResultsFormContainer, and both buttons call back into
 * that container. The report button starts disabled and is enabled through getBtnReport once the
 * container's polling loop ends, so a report can only be requested after polling has stopped.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class TaskRuntimeResultsForm extends JPanel {

    public TaskRuntimeResultsForm(TaskRuntimeResultsFormContainer container) {
        initComponents();
        postInitComponents(container);
    }

    /**
     * The container must be stored before any click can arrive, since both button handlers call
     * it. Translation runs after initComponents so that every child component exists.
     */
    private void postInitComponents(TaskRuntimeResultsFormContainer container) {
        this.container = container;
        btnReport.setEnabled(false);
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    /**
     * editorPanel uses BorderLayout, so a component added without constraints goes to the center
     * and fills the whole upper area.
     */
    public void setInternalPanel(JComponent panel) {
        editorPanel.add(panel);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        editorPanel = new JPanel();
        separator1 = new JSeparator();
        btnReport = new JButton();
        btnOK = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Seven columns: a 60dlu column for ViewReport, two growing fill columns that share the
        // spare width, and a 50dlu column for Close at the right. Rows 1 and 3 both grow and are
        // covered together by the editor area. Row 5 holds the separator without growing, and row
        // 7 holds the buttons.
        setLayout(new FormLayout(
                new ColumnSpec[] {
                        new ColumnSpec(Sizes.dluX(60)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(50))
                },
                new RowSpec[] {
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //======== editorPanel ========
        {
            editorPanel.setLayout(new BorderLayout());
        }
        // Covers columns 1 to 7 and rows 1 to 3, including the gap row between them.
        add(editorPanel, cc.xywh(1, 1, 7, 3));

        //---- separator1 ----
        add(separator1, cc.xywh(1, 5, 7, 1));

        //---- btnReport ----
        btnReport.setText("ViewReport");
        btnReport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnReportActionPerformed(e);
            }
        });
        add(btnReport, cc.xy(1, 7));

        //---- btnOK ----
        btnOK.setText("Close");
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOKActionPerformed(e);
            }
        });
        add(btnOK, cc.xy(7, 7));
    }

    // JFormDesigner - End of component initialization  //GEN-END:initComponents
    private void btnReportActionPerformed(ActionEvent e) {
        container.showReport();
    }

    private void btnOKActionPerformed(ActionEvent e) {
        container.btnOKClicked();
    }

    public JButton getBtnReport() {
        return btnReport;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel editorPanel;
    private JSeparator separator1;
    private JButton btnReport;
    private JButton btnOK;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskRuntimeResultsForm.class);
    private TaskRuntimeResultsFormContainer container;

}
