/*
 * Binds the generic add, delete and revert table controller to the UDP port range table, its model
 * and its buttons in AUBUServiceParamPanel. After each add, delete or revert runs in the
 * superclass, the add button is enabled only while the table has fewer than 64 rows. After an add,
 * the last row is selected and scrolled into view.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

public class AUBUServiceUdpPanelController extends SimpleRowTableModelPanelController {
	private AUBUServiceParamPanel panel;

	/**
	 * Row cap: with 63 rows Add stays enabled, and once the 64th row exists it is disabled until a
	 * row is removed or reverted away.
	 */
	public static final int MAX_NO_OF_AUTH_MNGRS = 64;
	

	protected JButton getAddButton () {
	    return panel.getUdpAddBtn();
	}
	
	public AUBUServiceUdpPanelController(AUBUServiceParamPanel panel)
	  {
	    this.panel = panel;
	  }
	
	protected SimpleRowTableModel getTableModel () {
		return ( panel.getUdpPortRangeModel());
	}

	protected JTable getTable () {
		return panel.getUdpPortRangeTbl();
	}

	protected JButton getDeleteButton () {
		return panel.getUdpDelBtn();
	}

	protected JButton getRevertButton () {
		return panel.getUdpRevertBtn();
	}
	
	@Override
	public void btnAddMouseClicked () {
		super.btnAddMouseClicked();
		getAddButton().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
		// Selects and scrolls to the last row, index rowCount - 1.
		TableUtil.selectAndScrollToRow(getTable(), getTableModel().getRowCount() - 1);
	}

	@Override
	public void btnDeleteMouseClicked () {
		super.btnDeleteMouseClicked();
		getAddButton().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}

	@Override
	public void btnRevertMouseClicked () {
		super.btnRevertMouseClicked();
		getAddButton().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}

}
