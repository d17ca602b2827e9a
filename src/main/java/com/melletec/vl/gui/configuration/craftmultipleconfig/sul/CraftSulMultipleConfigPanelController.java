/*
 * Controls the add and delete buttons and the enabled state of a table whose model, table, buttons
 * and row limit come from a CraftSulMultipleConfigControllerProperties object. Add appends an
 * empty row and selects it; delete removes every selected row. After a delete, and after
 * setControlsEnabled, both button states are recomputed from the controlsEnabled flag, the
 * selection and the row count compared with the limit. init must be called to attach the listeners
 * that keep the add button current while the table is shown. Revert is not supported and throws.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.log4j.Logger;

public class CraftSulMultipleConfigPanelController extends SimpleRowTableModelPanelController {
	private static Logger logger = Logger.getLogger(CraftSulMultipleConfigPanelController.class);

	private CraftSulMultipleConfigControllerProperties controllerProperties;
	
	/**
	 * While false, both button checks disable their buttons and model changes do not re-enable
	 * add.
	 */
	private volatile boolean controlsEnabled = true;
	
	public CraftSulMultipleConfigPanelController(CraftSulMultipleConfigControllerProperties controllerProperties) {
		this.controllerProperties = controllerProperties;
	}
	
	@Override
	protected JButton getAddButton() {
		return controllerProperties.getAddBtn();
	}
	
	@Override
	protected SimpleRowTableModel getTableModel() {
		return controllerProperties.getTableModel();
	}

	@Override
	protected JTable getTable() {
		return controllerProperties.getTable();
	}

	@Override
	protected JButton getDeleteButton() {
		return controllerProperties.getDeleteButton();
	}

	@Override
	protected JButton getRevertButton() {
		// Any caller that asks for the revert button fails here, so the base controller's revert
		// handling cannot be used with this class.
		throw new UnsupportedOperationException("Rever Btn is no longer supproted for Multiple");
	}

	@Override
	public void btnAddMouseClicked() {
		final SimpleRowTableModel tableModel = getTableModel();
		tableModel.addNewRow(null, false);

		// The last index is selected, which holds only if addNewRow appends the row at the end.
		TableUtil.selectAndScrollToRow(getTable(), tableModel.getRowCount() - 1);
	}

	@Override
	public void btnDeleteMouseClicked() {
		final int[] selectedRows = getTable().getSelectedRows();
		
		// Rows are removed from the highest index down, so earlier removals do not shift rows
		// still waiting. For example, selection {4, 1, 2} is sorted to {1, 2, 4} and removed as 4,
		// 2, 1; removing 1 first would move old row 2 to index 1.
		Arrays.sort(selectedRows);
		
		final SimpleRowTableModel tableModel = getTableModel();
		
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			final int row = selectedRows[i];
			
			tableModel.removeRow(row);
		}
		
		controlTableButtons();
	}

	@Override
	public void btnRevertMouseClicked() {
		throw new UnsupportedOperationException("Unsupported revert!");
	}

	@Override
	public void controlTableButtons() {
			checkDeleteBtnEnableState();
			checkAddBtnEnableState();
	}

	public void setControlsEnabled(boolean enabled) {
		this.controlsEnabled = enabled;
		
		// Disabling the table stops selection changes, and the call below then forces both buttons
		// off.
		getTable().setEnabled(enabled);
		
		controlTableButtons();
	}

	public void init() {
		final TableModelListener listener = new TableModelListener() {
			@Override
			public void tableChanged(TableModelEvent e) {
				if (controlsEnabled) {
					// The model listener updates only the add button; the delete button is
					// refreshed through controlTableButtons.
					getAddButton().setEnabled(maxRowsCountReached());
				}
			}
		};

		final SimpleRowTableModel tableModel = controllerProperties.getTableModel();
		
		// The model listener is attached when the table gains an ancestor and detached when it
		// loses one, so only a displayed table drives the add button. Each call to init registers
		// another pair of listeners.
		controllerProperties.getTable().addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorMoved(AncestorEvent event) {
				// do nothing
			}

			@Override
			public void ancestorAdded(AncestorEvent event) {
				// Refreshes both buttons when the table appears, because changes made while it was
				// hidden were not tracked.
				controlTableButtons();

				tableModel.addTableModelListener(listener);
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
				tableModel.removeTableModelListener(listener);
			}
		});
	}

	/**
	 * Returns the max no of auth managers.
	 * 
	 * @return
	 */
	private int getMaxNoOfAuthManagers() {
		return controllerProperties.getMaxNoOfAuthManagers();
	}
	
	/**
	 * Determines whether number of rows in the table has not exceeded maximum allowed.
	 * @return
	 */
	private boolean maxRowsCountReached() {
		// Returns true while rows are below the limit. With a limit of 3, two rows give true and
		// three give false, which disables add; a limit of 0 always gives false.
		return getTableModel().getRowCount() < getMaxNoOfAuthManagers();
	}

	/**
	 * Enables the add button while controls are enabled and the row limit is not reached.
	 */
	private void checkAddBtnEnableState() {
		JButton addButton = getAddButton();
		
		if (controlsEnabled) {
			addButton.setEnabled(maxRowsCountReached());
		} else {
			addButton.setEnabled(false);	
		}
	}

	/**
	 * Enables the delete button while controls are enabled and a valid row is selected.
	 */
	private void checkDeleteBtnEnableState() {
		JButton deleteButton = getDeleteButton();
		
		if (controlsEnabled) {
			final int row = getTable().getSelectedRow();
			
			// getSelectedRow returns -1 when nothing is selected; the upper bound also rejects a
			// selection index at or past the model's row count.
			if (row < 0 || row >= getTableModel().getRowCount()) {
				deleteButton.setEnabled(false);	
			} else {
				deleteButton.setEnabled(true);
			}
		} else {
			deleteButton.setEnabled(false);
		}
	}
}
