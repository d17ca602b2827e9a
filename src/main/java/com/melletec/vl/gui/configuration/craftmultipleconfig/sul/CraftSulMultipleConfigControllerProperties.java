/*
 * Exposes to a controller a table, its row model, add and delete buttons, and a limit from
 * getMaxNoOfAuthManagers.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.ui.components.SimpleRowTableModel;

import javax.swing.JButton;
import javax.swing.JTable;

public interface CraftSulMultipleConfigControllerProperties {
	
	public int getMaxNoOfAuthManagers();
	
	public JButton getAddBtn();
	
	public JButton getDeleteButton();
	
	public SimpleRowTableModel getTableModel();
	
	public JTable getTable();

}
