package com.melletec.ui.components;

import com.melletec.util.FormUtil;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Base controller for Revert, Delete and Add buttons; it listens to the table model so button
 * state follows every change.
 */
public abstract class SimpleRowTableModelPanelController implements TableModelListener {

	/**
	 * Cancels editing and reverts the selected rows
	 */
	public void btnRevertMouseClicked() {
		// Cancels rather than stops, so a half-typed value is discarded instead of committed
		// before the revert.
		FormUtil.cancelTableEditing( getTable() );
		int[] selectedRows = getTable().getSelectedRows();
		// Processed bottom-up like deletion, so a row change cannot shift indexes still to be
		// handled.
		Arrays.sort( selectedRows );
		for ( int i = selectedRows.length-1; i >= 0; i-- ) {
			getTableModel().revertRow( selectedRows[i] );
		}
		controlTableButtons();			
	}

	/**
	 * Workflow to mark rows for deletion. Rows in state 3 are reverted and marked, rows in state 2 are reverted
	 * and unchanged rows are marked.
	 */
	public void btnDeleteMouseClicked() {
		int[] selectedRows = getTable().getSelectedRows();
		// Example: selection {5, 2, 7} sorts to {2, 5, 7} and is handled as 7, 5, 2.
		Arrays.sort( selectedRows );	// traverse from bottom to top to preserve used indexes
		for ( int i = selectedRows.length-1; i >= 0; i-- ) {
			// States other than 3, 2 and 0 are left untouched.
			if ( getTableModel().getRowState( selectedRows[i] ) == SimpleRowTableModel.STATE_MODIFIED ) { 
				getTableModel().revertRow( selectedRows[i] );
				getTableModel().markRowForDeletion( selectedRows[i] );
			} else if ( getTableModel().getRowState( selectedRows[i] ) == SimpleRowTableModel.STATE_NEW ) {
				getTableModel().revertRow( selectedRows[i] );				
			}
			else if ( getTableModel().getRowState( selectedRows[i] ) == SimpleRowTableModel.STATE_UNCHANGED ) {
				getTableModel().markRowForDeletion( selectedRows[i] );;				
			}
		}
		controlTableButtons();			
	}

	/**
	 * Add a new row
	 */
	public void btnAddMouseClicked() {
		getTableModel().addNewRow( null, false );
	}

	/**
	 * Fired when the table changes, either by adding or removing a row or changing some data
	 */
	public void tableChanged(TableModelEvent e) {
		// Any model change refreshes the buttons.
		controlTableButtons();
	}

	/**
	 * Enables or disables the revert and delete buttons depending on the state of the selected row.
	 * It is called from the tableChanged method and also after the revert and delete actions
	 */
	public void controlTableButtons() {
		// Only the first selected row decides, even when several rows are selected.
		final int row = getTable().getSelectedRow();
		// Guards against a selection index that no longer exists in the model.
		if ( row >= 0 && row < getTableModel().getRowCount() ) {
			// State 0 allows only Delete; states 1, 2, 3 and 5 allow only Revert; every other
			// state disables both.
			if ( getTableModel().getRowState(row) == SimpleRowTableModel.STATE_UNCHANGED ) {
				getRevertButton().setEnabled( false );
				getDeleteButton().setEnabled( true );
			} else if ( getTableModel().getRowState(row) == SimpleRowTableModel.STATE_DELETED 
					|| getTableModel().getRowState(row) == SimpleRowTableModel.STATE_MODIFIED ) {
				getRevertButton().setEnabled( true );
				getDeleteButton().setEnabled( false );
			} else if ( getTableModel().getRowState(row) == 5 
					|| getTableModel().getRowState(row) == SimpleRowTableModel.STATE_NEW ) {
				getRevertButton().setEnabled( true );
				getDeleteButton().setEnabled( false );
			} else {
				getRevertButton().setEnabled( false );
				getDeleteButton().setEnabled( false );
			}
		} else {
			getRevertButton().setEnabled( false );
			getDeleteButton().setEnabled( false );
		}
	}

	/**
	 * Obtains the specific table model class
	 */
	protected SimpleRowTableModel getTableModel() {
		// The table's model must be a SimpleRowTableModel or this cast fails.
		return (SimpleRowTableModel)getTable().getModel();
	}
	
	protected abstract JTable getTable();
	
	protected abstract JButton getDeleteButton();
	
	protected abstract JButton getRevertButton();

	/** The Add button, for the controllers whose table has one; none here. */
	protected JButton getAddButton() {
		return null;
	}

	
}
