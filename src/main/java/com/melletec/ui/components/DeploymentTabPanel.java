/*
 * Panel showing a read-only, single-selection table of Equipment with name, type and IP address
 * columns. The constructor calls initComponents to create the scroll pane and JTable. It then
 * calls postInitComponents, which needs table1 to exist already, to build the
 * EntityManagerTableModel. getTableModel exposes that model so rows can be managed outside the
 * panel.
 */
package com.melletec.ui.components;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Equipment;
import com.melletec.util.IpAddress;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class DeploymentTabPanel extends JPanel {
    
    private EntityManagerTableModel<Equipment> tableModel;
    private Internationalizer i18n =
        Internationalizer.getInternationalizer(DeploymentTabPanel.class);
    private Internationalizer ddi18n =
        Internationalizer.getInternationalizer("com.melletec.ddi");

    public DeploymentTabPanel() {
        initComponents();
        // Must follow initComponents, because postInitComponents uses table1.
        postInitComponents();
    }

    private void postInitComponents() {
        tableModel =
            new EntityManagerTableModel<Equipment>(
                new SimpleRowTableModel.ColumnDefinition[] {
                    new SimpleRowTableModel.ColumnDefinition(i18n
                        .translateString("Name"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n
                        .translateString("Type"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n
                        .translateString("IpAddress"), String.class) }) {

                // Fills columns 0, 1 and 2 in the order the column definitions declare them. The
                // type column translates the entity's class name through the "com.melletec.ddi"
                // bundle, and the numeric address is formatted as a string by IpAddress.
                public void setRowValues(int row, Equipment entity) {
                    int col = 0;
                    this.setInitialValueAt(entity.getName(), row, col++);
                    this.setInitialValueAt(ddi18n.translateString(entity
                        .getClass().getName()), row, col++);
                    this.setInitialValueAt(new IpAddress(entity.getIpAddr()
                        .longValue()).toString(), row, col++);
                }

                // Returns false for every cell, so the table cannot be edited.
                public boolean isCellEditable(int rowIndex, int col){
                    return false;
                }
            };
        // The SimpleRowTable instance is not kept; it is built from table1 and the model.
        new SimpleRowTable(table1, tableModel);
        // Allows only one row to be selected at a time.
        table1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        table1 = new JTable();

        // ======== this ========
        CellConstraints cc = new CellConstraints();
        setLayout(new FormLayout("default:grow", "fill:default:grow"));

        // ======== scrollPane1 ========
        {
            scrollPane1.setViewportView(table1);
        }
        add(scrollPane1, cc.xy(1, 1));
        // JFormDesigner - End of component initialization //GEN-END:initComponents
    }
    
    public EntityManagerTableModel<Equipment> getTableModel() {
        return tableModel;
    }
    
    // JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    private JTable table1;
    // JFormDesigner - End of variables declaration //GEN-END:variables
}
