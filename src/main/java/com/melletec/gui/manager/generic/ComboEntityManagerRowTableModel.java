/*
 * Table model in which only the column chosen at construction can be edited, and no icons are
 * shown. An edit copies the row's display values, replaces the entry at the editable column, and
 * stores both the new display list and the new attribute value on the row.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ComboEntityManagerRowTableModel extends IconEntityManagerRowTableModel {
	private static final long serialVersionUID = -3491481400655961250L;
	
	private int comboColumnIdx;

	public ComboEntityManagerRowTableModel(EntityManagerRowProvider rowProvider, String[] columns, int comboColumnIdx)
	{
		super(rowProvider, columns);
		this.comboColumnIdx = comboColumnIdx;
	}
	
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
	    	getRowAt(rowIndex);
	    	EntityManagerRow row = getRowAt(rowIndex);
	    	
	    	// The display values are copied into a new list before the change, so the list
	    	// returned by getDisplayValues is not modified in place.
	    	List<String> disp = getDisplayValues(row);
	    	List<String> newdisp = new ArrayList<String>();
	    	for (String d : disp){
	    		newdisp.add(d);
	    	}
	    	// The edited value must be a String, or the cast throws ClassCastException; the index
	    	// must lie within the display list.
	    	newdisp.set(comboColumnIdx, (String)aValue);
	    	
	    	row.setDisplayValues(newdisp);
	    	// The attribute is set by columnIndex and the display value by comboColumnIdx. Because
	    	// isCellEditable only allows the combo column, the two indices are equal for edits
	    	// made through the table.
	    	row.setAttributeValue(columnIndex, (String)aValue);
    }

	@Override
	public boolean isCellEditable(int row, int column)
	{
    	if (column == comboColumnIdx){
    		return true;
    	}
        return false; 
	}
	
	public int getComboColumn(){
		return comboColumnIdx;
	}

	@Override
	protected Icon getIcon(Serializable entity)
	{
		return null;
	}
	
}
