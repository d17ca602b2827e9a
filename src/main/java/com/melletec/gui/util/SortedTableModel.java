package com.melletec.gui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted by one column; the wrapped model keeps its order.
 */
public class SortedTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private TableModel tableModel;
	private List<Integer> viewToModel;

	public SortedTableModel(TableModel tableModel) {
		this.tableModel = tableModel;
		tableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				viewToModel = null;
				fireTableDataChanged();
			}
		});
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Sorts by the values of a column, ascending or descending; values that are not mutually
	 * comparable are ordered by their text.
	 */
	public void sortByColumn(final int column, final boolean ascending) {
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			order.add(i);
		}
		Collections.sort(order, new Comparator<Integer>() {
			@SuppressWarnings("unchecked")
			public int compare(Integer r1, Integer r2) {
				Object o1 = tableModel.getValueAt(r1, column);
				Object o2 = tableModel.getValueAt(r2, column);
				int result;
				if (o1 == null || o2 == null) {
					result = o1 == null ? (o2 == null ? 0 : -1) : 1;
				} else if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
					result = ((Comparable<Object>) o1).compareTo(o2);
				} else {
					result = o1.toString().compareTo(o2.toString());
				}
				return ascending ? result : -result;
			}
		});
		viewToModel = order;
		fireTableDataChanged();
	}

	public int modelIndex(int row) {
		return viewToModel == null ? row : viewToModel.get(row);
	}

	public int getRowCount() {
		return tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}
}
