/*
 * Shows a list of task run results in a three-column table, with View, Save and Close buttons
 * below it. View and Save, and double-clicks on the table, go to a
 * TaskResultsTablePanelController. That controller reads the selected row back through getTable
 * and getTableModel. Close goes to the owning TaskResultsTableForm. The constructor builds the
 * widgets first and only then wires the model, controller and translation, because those steps
 * need the table to exist.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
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

public class TaskResultsTablePanel extends JPanel {

    public TaskResultsTablePanel(TaskResultsTableForm form) {
        initComponents();
        postInitComponents(form);
    }

    /**
     * Needs initComponents to have run, as it sets the model on the table created there. Single
     * selection matches the controller, which acts on just one selected row. Translation comes
     * last so the whole component tree, buttons included, is in place.
     */
    private void postInitComponents(TaskResultsTableForm form) {
        this.form = form;
        this.controller = new TaskResultsTablePanelController(this);
        tableModel = new SimpleTableModel();
        tableModel.addColumn("Start");
        tableModel.addColumn("End");
        tableModel.addColumn("Result");
        table.setModel(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane = new JScrollPane();
        table = new JTable();
        btnView = new JButton();
        btnSave = new JButton();
        btnOK = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Nine columns: 45dlu cells at 1, 3, 7 and 9 with gaps between them. Column 5 takes all
        // spare width, which pushes Close to the right edge. Row 1 grows to hold the table and row
        // 3 holds the buttons.
        setLayout(new FormLayout(
                new ColumnSpec[] {
                        new ColumnSpec(Sizes.dluX(45)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(45)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(45)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(45))
                },
                new RowSpec[] {
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //======== scrollPane ========
        {

            //---- table ----
            table.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    tableMouseClicked(e);
                }
            });
            scrollPane.setViewportView(table);
        }
        // Spans all nine columns of the first row, so the table widens and grows with the panel.
        add(scrollPane, cc.xywh(1, 1, 9, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //---- btnView ----
        btnView.setText("View");
        btnView.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                btnViewMouseClicked(e);
            }
        });
        add(btnView, cc.xy(1, 3));

        //---- btnSave ----
        btnSave.setText("Save");
        btnSave.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                btnSaveActionPerformed(e);
            }
        });
        add(btnSave, cc.xy(3, 3));

        //---- btnOK ----
        btnOK.setText("Close");
        btnOK.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                btnOKMouseClicked(e);
            }
        });
        // Column 9 is the rightmost cell; column 7 stays empty.
        add(btnOK, cc.xy(9, 3));
    }

    // JFormDesigner - End of component initialization  //GEN-END:initComponents
    private void btnOKMouseClicked(ActionEvent e) {
        form.btnOKClicked();
    }

    private void btnViewMouseClicked(ActionEvent e) {
       controller.btnViewMouseClicked();
    }

    /**
     * A double-click acts like View, while single clicks only change the selection. The controller
     * itself ignores the call when no row is selected.
     */
    private void tableMouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2)
            controller.btnViewMouseClicked();
    }


    private void btnSaveActionPerformed(ActionEvent e) {
        controller.btnSaveClicked();
    }


    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane;
    private JTable table;
    private JButton btnView;
    private JButton btnSave;
    private JButton btnOK;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskResultsTablePanel.class);

    /**
     * Created in postInitComponents with this panel, which it reaches through the public getters.
     */
    private TaskResultsTablePanelController controller;

    /*FORM STUFF*/
    private TaskResultsTableForm form;

    /*TABLE STUFF*/
    private SimpleTableModel tableModel;

    public JTable getTable() {
        return table;
    }

    /**
     * Rows hold the TaskRunResult values that the controller reads back by row index.
     */
    public SimpleTableModel getTableModel() {
        return tableModel;
    }

    public TaskResultsTableForm getForm() {
        return form;
    }
}
