/*
 * Lets the user pick one task type from a single-column, read-only table with OK and Cancel
 * buttons. Each row stores the raw type key as its entity but displays that key's translation from
 * the com.melletec.tasks bundle. OK and a double-click both call the DialogController's exitOK
 * only when a row is selected, because exitOK reads the selection without checking it. Cancel
 * calls exitCancel. The owning form fills the table through getTableModel and reads the choice
 * through getTable1.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class TaskTypeConfigPanel extends JPanel {
    public TaskTypeConfigPanel(DialogController configForm) {
        initComponents();
        postInitComponents(configForm);
    }

    /**
     * Runs after initComponents because it attaches the model to table1, which is created there.
     */
    private void postInitComponents(DialogController configForm) {
        this.dialogController = configForm;

        //--[ setup model for table ]--
        this.tableModel = new EntityManagerTableModel<String>(new SimpleRowTableModel.ColumnDefinition[]{
                new SimpleRowTableModel.ColumnDefinition(
                        i18n.translateString("TaskType"),
                        String.class
                )
        }) {
            // Receives the raw type key and writes its translation into column 0, so the displayed
            // text and the stored entity differ.
            public void setRowValues(int row, String entity) {
                int col = 0;
                setInitialValueAt(tI18N.translateString(entity), row, col++);
            }

            // Together with setColumnReadonly below, this keeps every cell from being edited.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        // Marks every column read-only in the model as well; with a single column this loop runs
        // once.
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            tableModel.setColumnReadonly(i, true);
        }

        //--[ set table model ]--
        new SimpleRowTable(table1, tableModel);
        table1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /*FORM STUFF*/
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        table1 = new JTable();
        btnOK = new JButton();
        btnCancel = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Column 1 grows and fills, pushing the 45dlu button columns 5 and 7 to the right, while
        // column 3 keeps its default size. Row 3 is at least 120dlu tall, which gives the list a
        // minimum height.
        setLayout(new FormLayout(
                new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(45)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(45))
                },
                new RowSpec[] {
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec("max(default;120dlu)"),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //======== scrollPane1 ========
        {

            //---- table1 ----
            table1.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    table1MouseClicked(e);
                }
            });
            scrollPane1.setViewportView(table1);
        }
        // Covers all seven columns and rows 1 to 5, so the table takes its height from rows 1, 3
        // and 5 together.
        add(scrollPane1, cc.xywh(1, 1, 7, 5));

        //---- btnOK ----
        btnOK.setText("OK");
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOKActionPerformed(e);
            }
        });
        // OK fills its 45dlu cell horizontally, while Cancel at column 7 is centered at its
        // preferred width.
        add(btnOK, cc.xywh(5, 7, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //---- btnCancel ----
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancelActionPerformed(e);
            }
        });
        add(btnCancel, cc.xywh(7, 7, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
    }

    // JFormDesigner - End of component initialization  //GEN-END:initComponents
    private void table1MouseClicked(MouseEvent e) {
        // Requires a selected row, the same guard the OK button uses.
        if (e.getClickCount() == 2 && table1.getSelectedRow() >= 0)
            dialogController.exitOK();
    }

    private void btnOKActionPerformed(ActionEvent e) {
        if (table1.getSelectedRow() >= 0)
            dialogController.exitOK();
    }

    private void btnCancelActionPerformed(ActionEvent e) {
        dialogController.exitCancel();
    }

    public JButton getBtnCancel() {
        return btnCancel;
    }

    public JButton getBtnOK() {
        return btnOK;
    }

    public EntityManagerTableModel<String> getTableModel() {
        return tableModel;
    }

    public JTable getTable1() {
        return table1;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    private JTable table1;
    private JButton btnOK;
    private JButton btnCancel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskTypeConfigPanel.class);
    /**
     * Translator for task type names, looked up by bundle name rather than by a class.
     */
    public static final Internationalizer tI18N = Internationalizer.getInternationalizer("com.melletec.tasks");

    /*FORM STUFF*/
    private DialogController dialogController;

    /*TABLE STUFF*/
    private EntityManagerTableModel<String> tableModel;

}
