/*
 * Feeds a Swing table from a list of EntityManagerRow objects, with a parallel list of display
 * strings that the table reads cell by cell. Every mutator changes rows and displayData at the
 * same index, so table row i is always entity row i. All mutators except updateRowAt then fire a
 * table event. Display strings come from the row when it already has them, otherwise from the row
 * provider, and are cached back into the row. Column headers come from the fixed array given at
 * construction.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

public class EntityManagerRowTableModel extends AbstractTableModel {

	private static final long		serialVersionUID	= 4570860583142017324L;
	/**
	 * Display strings per row, index-aligned with rows; getValueAt reads only from here.
	 */
	private ArrayList<List<String>>	displayData			= new ArrayList<List<String>>();
	EntityManagerRowProvider		rowProvider;
	private String[]				columns;
	protected ArrayList<EntityManagerRow>	rows				= new ArrayList<EntityManagerRow>();

	public EntityManagerRowTableModel(EntityManagerRowProvider rowProvider, String[] columns) {
		super();
		this.rowProvider = rowProvider;
		this.columns = columns;
	}

	public void clear() {
		displayData.clear();
		rows.clear();
		fireTableDataChanged();
	}

	public void addData(EntityManagerRow row) {
		if (row != null) {
			displayData.add(getDisplayValues(row));
			rows.add(row);
			fireTableDataChanged();
		}
	}

	public void addData(List<EntityManagerRow> newRows) {
		for (EntityManagerRow row : newRows) {
			displayData.add(getDisplayValues(row));
			rows.add(row);
		}
		// One change event for the whole batch, fired even when newRows is empty.
		fireTableDataChanged();
	}

	public void replaceData(List<EntityManagerRow> newRows) {
		displayData.clear();
		rows.clear();
		addData(newRows);
	}
	
	public void sortData(Comparator<EntityManagerRow> comparator) {
		// Sorts a copy, then rebuilds both lists through replaceData so the display strings follow
		// their rows into the new order.
		List<EntityManagerRow> sortedRows = new ArrayList<EntityManagerRow>(rows);
		Collections.sort(sortedRows, comparator);
		replaceData(sortedRows);
	}

	public void removeRow(EntityManagerRow row) {
		// indexOf uses equals, so only the first equal row is removed.
		int index = rows.indexOf(row);
		if (index >= 0  &&  displayData != null) {
			rows.remove(index);
			displayData.remove(index);
			fireTableRowsDeleted(index, index);
		}
	}

	public int getRowCount() {
		if (displayData != null) {
			return displayData.size();
		}
		return 0;
	}

	public int getColumnCount() {
		return columns.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return displayData.get(rowIndex).get(columnIndex);
	}
	
	@Override
	public String getColumnName(int column) {
		return columns[column];
	}
	
	public EntityManagerRow getRowAt(int row) {
		return rows.get(row);
	}
	
	public void updateRowAt(int index, EntityManagerRow row) {
		// No table event is fired here.
		displayData.set(index, getDisplayValues(row));
		rows.set(index, row);
	}

	/**
	 * Returns the display values for the row. If the row contains display values
	 * already, they are used. If not, the row provider is called to provide the
	 * values. The row values are then updated.
	 */
	public List<String> getDisplayValues(EntityManagerRow row) {
		List<String> display = row.getDisplayValues();
		// Null means nothing is cached yet; the provider's result is stored in the row so later
		// calls reuse it.
		if (display == null) {
			display = rowProvider.getDisplayValues(row);
			if (row != null) {
				row.setDisplayValues(display);
			}
		}
		return display;
	}
	
	public Serializable getEntity(int row) {
		EntityManagerRow entityManagerRow = rows.get(row);
		return entityManagerRow == null ? null : entityManagerRow.getEntity();
	}
	
	public EntityManagerRow findRow(Serializable entity) {
		for(EntityManagerRow row : rows) {
			// Returns the first row whose entity equals the argument, or null when none does.
			if (row.getEntity().equals(entity)) return row;
		}
		return null;
	}

	public boolean isIconSupported() {
		return false;
	}

	public Icon getIcon(int row) {
		return null;
	}

	public String getIconColumn() {
		return "Name";
	}

	public ArrayList<EntityManagerRow> getRows() {
		// This is the internal list itself, not a copy.
		return rows;
	}
}
