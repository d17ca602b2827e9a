package com.melletec.ui.components;

import javax.swing.JButton;

/**
 * A controller which is less complicated than the SimpleRowTableModelPanelController
 * The main advantage is that it has fewer buttons, e.g. no revert button.
 * 
 * @see SimpleRowTableModelPanelController
 */
public abstract class VerySimpleRowTableModelPanelController extends SimpleRowTableModelPanelController {

    @Override
    public void btnRevertMouseClicked() {
        throw new UnsupportedOperationException("Revert button is not defined. Do not call this method!");
    }

    @Override
    public void controlTableButtons() {
	// One selected row in state 2 disables delete whatever the other rows are; otherwise delete is
	// enabled only when something is selected.
	int[] rows = getTable().getSelectedRows();
        SimpleRowTableModel model = getTableModel();
	
	// disable 'delete' if selection contains rows that are already deleted
	for (int i=rows.length-1;i>=0;i--) {
	    if (model.getRowState(rows[i]) == SimpleRowTableModel.STATE_NEW) {
                getDeleteButton().setEnabled(false);
                return;
            }
	}
        
	if (rows.length > 0) {
            getDeleteButton().setEnabled(true);
        } else  {
            getDeleteButton().setEnabled(false);
        }
    }

    @Override
    protected JButton getRevertButton() {
        throw new UnsupportedOperationException("Revert button is not defined. Do not call this method!");
    }

    /**
     * Gets the maximum numeric value in the given column, or -1 if there is none.
     *
     * @return maximum value
     */
    @SuppressWarnings("unchecked")
    protected final <T extends Number> T getMaxValueOfColumn(int column) {
        // An empty table or an all-null column returns -1. That default is a Long when the
        // column class is Long, and an Integer otherwise.
        SimpleRowTableModel tableModel = (SimpleRowTableModel) getTable().getModel();
        T maxIfId = (T) (Long.class.equals(tableModel.getColumnClass(column)) ? (Number) new Long(-1L) : (Number) new Integer(-1));
        for (int row = tableModel.getRowCount() - 1; row >= 0; row--) {
            T interfaceId = (T) tableModel.getValueAt(row, column);
            // Values compare by longValue, so fractional parts are ignored.
            if (interfaceId != null && interfaceId.longValue() > maxIfId.longValue()) {
                maxIfId = interfaceId;
            }
        }
        return maxIfId;
    }


}
