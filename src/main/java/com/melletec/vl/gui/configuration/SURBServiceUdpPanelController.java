/*
 * Connects the UDP port range table of SURBServiceParamPanel to the inherited add, delete and
 * revert handling through the panel's UDP table, model and buttons. After each action, the UDP Add
 * button is enabled only while fewer than MAX_NO_OF_AUTH_MNGRS rows exist. After Add, it also
 * selects and scrolls to the last row. The panel is read on every call, so its components must
 * exist first.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

/************************************************************************************************************
 * Controller class for "UDP" part of SU RBS Service parameter - UDP Ports.
 * Add, Del, Rev button's behavior for this part is implemented here.
 * 
 ********************************************************************************************************/
public class SURBServiceUdpPanelController extends SimpleRowTableModelPanelController{

    private SURBServiceParamPanel panel;
	/**
	 * The name matches the other controllers, but here the limit is 64 port range rows: at 63
	 * rows, an Add makes 64 and disables Add.
	 */
	public static final int MAX_NO_OF_AUTH_MNGRS=64;
	
    protected JButton getAddButton() {
        return panel.getUdpAddBtn();	
    }
	
    public SURBServiceUdpPanelController(SURBServiceParamPanel panel) {
        this.panel = panel;
    }
    
    protected SimpleRowTableModel getTableModel() {
        return panel.getUdpPortRangeModel();
    }
    
    protected JTable getTable() {
        return panel.getUdpPortRangeTbl();
    }
    
    protected JButton getDeleteButton() {
        return panel.getUdpDelBtn();
    }

    protected JButton getRevertButton() {
        return panel.getUdpRevertBtn();
    }

    @Override
    public void btnAddMouseClicked() {
		super.btnAddMouseClicked();
        // The row count is read after the superclass handles the click; the second read below
        // gives the index of the last row.
        panel.getUdpAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
        TableUtil.selectAndScrollToRow(getTable(), getTableModel().getRowCount() - 1);
    }
    
	@Override
	public void btnDeleteMouseClicked() {
		super.btnDeleteMouseClicked();
        // Deleting from 64 rows leaves 63, so Add is enabled again.
        panel.getUdpAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}
	
	@Override
	public void btnRevertMouseClicked() {
		super.btnRevertMouseClicked();
        // The row count left after the revert decides the Add state, the same rule as for add and
        // delete.
        panel.getUdpAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}
	
}
