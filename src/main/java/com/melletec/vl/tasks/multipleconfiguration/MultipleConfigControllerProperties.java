package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.ui.components.SimpleRowTableModel;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * Gives access to a table, its row model, and its add and delete buttons.
 */
public interface MultipleConfigControllerProperties {
    public int getMaxNoOfAuthManagers();
    public JButton getAddBtn();
    public JButton getDeleteButton();
    public SimpleRowTableModel getTableModel();
    public JTable getTable();
    /** The Add button under the name some panels give it; the same as getAddBtn. */
    public default JButton getAddButton() { return getAddBtn(); }
    /** The multiple configuration tables have no Revert button. */
    public default JButton getRevertButton() { return null; }
}
