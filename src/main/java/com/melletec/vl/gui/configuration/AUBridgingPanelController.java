/*
 * Connects the generic row-table controller to an AUBridgingPanel. The overridden accessors give
 * the base class the panel's MAC address table, its model and the add, delete and revert buttons.
 * Each button override runs the base behaviour first, then enables Add only while the table has
 * fewer than 100 rows.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AUBridgingPanelController extends SimpleRowTableModelPanelController{
	
	private static Logger logger = Logger.getLogger(AUBridgingPanelController.class);
	
	private AUBridgingPanel form;
	

	public AUBridgingPanelController(AUBridgingPanel form){
		this.form = form;
	}
	
	/**
	 * Row limit for the MAC table: at 99 rows an add makes 100, and 100 < 100 is false, so Add is
	 * disabled. A later delete back to 99 enables it again.
	 */
	public static final int MAX_NO_OF_AUTH_MNGRS = 100;
	
    @Override
    protected SimpleRowTableModel getTableModel(){
        return form.getMacTableModel();
    }

    @Override
    protected JTable getTable(){
        return form.getMacAddressTbl();
    }

    @Override
    protected JButton getAddButton(){
        return form.getAddBtn();
    }
    
    @Override
    protected JButton getDeleteButton(){
        return form.getDeleteBtn();
    }

    @Override
    protected JButton getRevertButton(){
        return form.getRevertBtn();
    }

    @Override
    public void btnAddMouseClicked(){
        super.btnAddMouseClicked();
        form.getAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
        
        // Selects and scrolls to the last row, index rowCount - 1, using the count taken after the
        // base add has run.
        TableUtil.selectAndScrollToRow(getTable(), getTableModel().getRowCount() - 1);
    }

    @Override
    public void btnDeleteMouseClicked(){
        super.btnDeleteMouseClicked();
        form.getAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
    }

    @Override
    public void btnRevertMouseClicked(){
        super.btnRevertMouseClicked();
        form.getAddBtn().setEnabled(getTableModel().getRowCount() < MAX_NO_OF_AUTH_MNGRS);
    }
    
}
