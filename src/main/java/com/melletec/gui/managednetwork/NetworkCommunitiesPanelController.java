/*
 * Gives SimpleRowTableModelPanelController the table, model, Delete and Revert buttons, reading
 * each from the panel on every call. After an add, it selects and scrolls to the last row. It
 * reports a change when any row is not in the unchanged state.
 */
package com.melletec.gui.managednetwork;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

public class NetworkCommunitiesPanelController extends SimpleRowTableModelPanelController {

	private NetworkCommunitiesPanel panel;

	public NetworkCommunitiesPanelController(NetworkCommunitiesPanel panel) {
		this.panel = panel;
	}

	@Override
	protected SimpleRowTableModel getTableModel() {
		return panel.getTableModel();
	}

	@Override
	protected JTable getTable() {
		return panel.getTable();
	}

	@Override
	protected JButton getDeleteButton() {
		return panel.getBtnDelete();
	}

	@Override
	protected JButton getRevertButton() {
		return panel.getBtnRevert();
	}

	@Override
	public void btnAddMouseClicked() {
		super.btnAddMouseClicked();
		// Takes the last row to be the one just added, then selects it and scrolls it into view.
		TableUtil.selectAndScrollToRow(getTable(), getTableModel().getRowCount() - 1);
	}

	/**
	 * Returns true at the first row that is not unchanged. An empty table returns false.
	 */
	public boolean isChanged(){
		for (int i = 0; i < panel.getTableModel().getRowCount(); i++) {
			// row state 0: row unchanged
			if(panel.getTableModel().getRowState(i) != SimpleRowTableModel.STATE_UNCHANGED){
				return true;
			}
		}
		return false;
	}

}
