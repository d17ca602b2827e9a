/*
 * Follows the same controller pattern, but is wired to an AUBridgingPanel's general model, IP
 * settings table and IP add, delete and revert buttons, with a limit of 8 rows. After each base
 * action it recomputes whether the Add button stays enabled.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

public class AUEZBridgingPanelController extends SimpleRowTableModelPanelController{

	private AUBridgingPanel panel;
	
    public AUEZBridgingPanelController(AUBridgingPanel panel) {
        this.panel = panel;
    }
	
    /**
     * At 7 rows an add reaches 8, and 8 < 8 is false, so Add is disabled. Deleting or reverting to
     * fewer than 8 rows enables it again.
     */
    public static final int MAX_NO_OF_AUTH_MNGRS = 8;
	
    @Override
    protected SimpleRowTableModel getTableModel() {
        return panel.getGeneralModel();
    }

    @Override
    protected JTable getTable() {
        return panel.getIpSettingsTbl();
    }

    @Override
    protected JButton getAddButton() {
        return panel.getAddIPBtn();
    }

    @Override
    protected JButton getDeleteButton() {
        return panel.getDeleteIPBtn();
    }

    @Override
    protected JButton getRevertButton() {
        return panel.getRevertIPBtn();
    }

    @Override
    public void btnAddMouseClicked() {
        super.btnAddMouseClicked();
        
        // Read once after the base add, so the limit check and the selected row (rowCount - 1, the
        // last row) use the same count.
        int rowCount = getTableModel().getRowCount();
        panel.getAddIPBtn().setEnabled(rowCount < MAX_NO_OF_AUTH_MNGRS);
        TableUtil.selectAndScrollToRow(getTable(), rowCount - 1);
    }

    @Override
    public void btnDeleteMouseClicked() {
        super.btnDeleteMouseClicked();
        panel.getAddIPBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
    }

    @Override
    public void btnRevertMouseClicked() {
        super.btnRevertMouseClicked();
        panel.getAddIPBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
    }	
	
}
