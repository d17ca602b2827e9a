/*
 * Connects the IP settings table of SURBServiceParamPanel to the inherited add, delete and revert
 * handling by giving the superclass the panel's table, model and buttons. After each of the three
 * actions, the Add button is enabled only while the table holds fewer than MAX_NO_OF_AUTH_MNGRS
 * rows. After Add, it also selects and scrolls to the last row. The getters read the panel on
 * every call, so that panel must already have created these components.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

/************************************************************************************************************
 * Controller class for "General" part of SU RBS Service parameter - IP Settings.
 * Add, Del, Rev button's behavior for this part is implemented here.
 * 
 ********************************************************************************************************/
public class SURBServiceParamPanelGeneralController extends SimpleRowTableModelPanelController {

    private SURBServiceParamPanel panel;
    
	/**
	 * Row limit for this table: with 7 rows, an Add makes 8, and since 8 < 8 is false, Add is
	 * disabled.
	 */
	public static final int MAX_NO_OF_AUTH_MNGRS=8;
	
    protected JButton getAddButton() {
        return panel.getAddIPBtn();	
    }
    
    public SURBServiceParamPanelGeneralController(SURBServiceParamPanel panel) {
        this.panel = panel;
    }
    
    protected SimpleRowTableModel getTableModel() {
        return panel.getGeneralModel();
    }
    
    protected JTable getTable() {
        return panel.getIpSettingsTbl();
    }

    protected JButton getDeleteButton() {
        return panel.getDeleteIPBtn();
    }

    protected JButton getRevertButton() {
        return panel.getRevertIPBtn();
    }

    @Override
    public void btnAddMouseClicked() {
		super.btnAddMouseClicked();
    	// Read after the superclass has handled the click, so the count includes any row just
    	// added; rowCount - 1 is the index of the last row.
    	int rowCount = getTableModel().getRowCount();
    	panel.getAddIPBtn().setEnabled(rowCount < MAX_NO_OF_AUTH_MNGRS);
        TableUtil.selectAndScrollToRow(getTable(), rowCount - 1);
    }
    
	@Override
	public void btnDeleteMouseClicked() {
		super.btnDeleteMouseClicked();
		// Deleting from 8 rows leaves 7, so Add is enabled again.
		panel.getAddIPBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}
	
	@Override
	public void btnRevertMouseClicked() {
		super.btnRevertMouseClicked();
		// The row count left after the revert decides the Add state, the same rule as for add and
		// delete.
		panel.getAddIPBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
	}
	
}
