/*
 * Rows live as TableRow objects in the rows list, and that list is never reordered. Sorting builds
 * viewToModel, a permutation from view positions to list positions, and every row method goes
 * through modelIndex. setValueAt compares current against initial values to move a row between
 * unchanged and modified, while setInitialValueAt loads data without touching the state. Read-only
 * flags, comparators and combo sets are arrays indexed by model column, sized from the column
 * definitions at construction.
 */
package com.melletec.ui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table model of the forms: each row has a key, a state, the values it was filled with and the
 * values edited since. Row states: 0 unchanged, 1 marked for deletion, 2 new, 3 modified.
 * Rows can be sorted by a column (click on the header given to the constructor, or
 * setSortingStatus); every row index taken or given by the public methods is a view index,
 * and modelIndex maps it to the position in rows.
 */
public class SimpleRowTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	public static final int STATE_UNCHANGED = 0;
	public static final int STATE_DELETED = 1;
	public static final int STATE_NEW = 2;
	public static final int STATE_MODIFIED = 3;

	public static final int DESCENDING = -1;
	public static final int NOT_SORTED = 0;
	public static final int ASCENDING = 1;

	/**
	 * Orders dotted IPv4 address texts by their numeric value; other texts follow the addresses
	 * in text order.
	 */
	public static final Comparator<Object> IP_ADDRESS_COMPARATOR = new Comparator<Object>() {
		public int compare(Object o1, Object o2) {
			long ip1 = toNumber(o1.toString());
			long ip2 = toNumber(o2.toString());
			if (ip1 < 0 || ip2 < 0) {
				// If only one side is an address it comes first; two non-addresses fall back to
				// String.compareTo.
				return ip1 >= 0 ? -1 : (ip2 >= 0 ? 1 : o1.toString().compareTo(o2.toString()));
			}
			return ip1 < ip2 ? -1 : (ip1 == ip2 ? 0 : 1);
		}

		private long toNumber(String ip) {
			// The text is trimmed and split on literal dots; anything other than four parts, such
			// as 1.2.3, is not an address.
			String[] parts = ip.trim().split("\\.");
			if (parts.length != 4) {
				return -1;
			}
			long result = 0;
			for (String part : parts) {
				try {
					int value = Integer.parseInt(part);
					if (value < 0 || value > 255) {
						return -1;
					}
					result = result * 256 + value;
				} catch (NumberFormatException e) {
					return -1;
				}
			}
			return result;
		}
	};

	/**
	 * A column: its title, class and, for combo columns, the items to choose from.
	 */
	public static class ColumnDefinition {
		private String name;
		private Class<?> columnClass;
		private List<ComboItem> valueSet;

		public ColumnDefinition(String name, Class<?> columnClass) {
			// The cast picks the List overload, since a bare null would fit both the array and the
			// list constructors.
			this(name, columnClass, (List<ComboItem>) null);
		}

		public ColumnDefinition(String name, Class<?> columnClass, ComboItem[] items) {
			this(name, columnClass, items == null ? null : Arrays.asList(items));
		}

		public ColumnDefinition(String name, Class<?> columnClass, List<ComboItem> items) {
			this.name = name;
			this.columnClass = columnClass;
			// A copy, so later changes to the caller's list or array don't reach the column; null
			// marks a plain column.
			this.valueSet = items == null ? null : new ArrayList<ComboItem>(items);
		}

		public String getName() {
			return name;
		}

		public Class<?> getColumnClass() {
			return columnClass;
		}

		public List<ComboItem> getValueSet() {
			return valueSet;
		}
	}

	/**
	 * One row: key, state, the values it was filled with and the current values.
	 */
	public static class TableRow {
		private String key;
		private int state;
		private Object[] initialValues;
		private Object[] values;
		private boolean highlighted;

		/**
		 * Both arrays start with every column null.
		 */
		public TableRow(String key, int state, int columnCount) {
			this.key = key;
			this.state = state;
			this.initialValues = new Object[columnCount];
			this.values = new Object[columnCount];
		}

		public int getState() {
			return state;
		}

		public Object getValue(int column) {
			return values[column];
		}

		/**
		 * Changes a value in place, leaving the row's state as it is.
		 */
		public void setValue(int column, Object value) {
			values[column] = value;
		}

		/**
		 * New and modified rows are changed.
		 */
		public boolean isChanged() {
			return state == STATE_NEW || state == STATE_MODIFIED;
		}

		private boolean valuesEqualInitial() {
			for (int i = 0; i < values.length; i++) {
				// Null-safe element comparison by equals, so two nulls are equal and null differs
				// from any value.
				if (values[i] == null ? initialValues[i] != null : !values[i].equals(initialValues[i])) {
					return false;
				}
			}
			return true;
		}
	}

	private ColumnDefinition[] columns;
	/**
	 * All false by default, so every column starts editable.
	 */
	private boolean[] columnReadonly;
	/** Read-only flags for new rows; null entries follow columnReadonly. */
	private Boolean[] newColumnReadonly;
	/** Comparators used to sort by a column; null entries compare the values themselves. */
	private Comparator<Object>[] columnComparators;
	protected List<TableRow> rows = new ArrayList<TableRow>();

	/** View row to model row; null while unsorted. */
	private List<Integer> viewToModel;
	/**
	 * -1 means no sorted column.
	 */
	private int sortingColumn = -1;
	private int sortingStatus = NOT_SORTED;

	public SimpleRowTableModel(ColumnDefinition[] columns) {
		this(columns, null);
	}

	public SimpleRowTableModel(ColumnDefinition[] columns, JTableHeader tableHeader) {
		this.columns = columns;
		this.columnReadonly = new boolean[columns.length];
		this.newColumnReadonly = new Boolean[columns.length];
		// Same length as columns; every entry null until setColumnComparator is called.
		this.columnComparators = newComparatorArray(columns.length);
		if (tableHeader != null) {
			tableHeader.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JTableHeader header = (JTableHeader) e.getSource();
					TableColumnModel columnModel = header.getColumnModel();
					int viewColumn = columnModel.getColumnIndexAtX(e.getX());
					// -1 when the click falls outside every column.
					if (viewColumn != -1) {
						// getModelIndex maps the clicked view column back to the model column, so
						// sorting still uses the right data after the user drags columns around.
						sortByColumn(columnModel.getColumn(viewColumn).getModelIndex());
					}
				}
			});
		}
	}

	public SimpleRowTableModel(List<ColumnDefinition> columns) {
		this(columns, null);
	}

	public SimpleRowTableModel(List<ColumnDefinition> columns, JTableHeader tableHeader) {
		this(columns.toArray(new ColumnDefinition[columns.size()]), tableHeader);
	}

	@SuppressWarnings("unchecked")
	private static Comparator<Object>[] newComparatorArray(int length) {
		// Java can't create a generic array, so a raw one is cast once here.
		return new Comparator[length];
	}

	// ---- columns

	public int getColumnCount() {
		return columns.length;
	}

	public String getColumnName(int column) {
		return columns[column].getName();
	}

	public Class<?> getColumnClass(int column) {
		return columns[column].getColumnClass();
	}

	public void setColumnReadonly(int column, boolean readonly) {
		columnReadonly[column] = readonly;
	}

	/**
	 * Read-only flag of the column for new rows (state 2); until set, new rows follow
	 * setColumnReadonly.
	 */
	public void setNewColumnReadonly(int column, boolean readonly) {
		newColumnReadonly[column] = readonly;
	}

	/**
	 * The combo items of a cell: those of its column definition, or null for a plain column.
	 */
	public List<ComboItem> getValueSet(int row, int column) {
		// row is not used: every row of a column shares the same items.
		return columns[column].getValueSet();
	}

	// ---- rows

	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Position in rows of the row shown at viewIndex.
	 */
	public int modelIndex(int viewIndex) {
		// Unsorted, or out of range, the index passes through unchanged, so -1 stays -1.
		if (viewToModel == null || viewIndex < 0 || viewIndex >= viewToModel.size()) {
			return viewIndex;
		}
		return viewToModel.get(viewIndex);
	}

	public TableRow getTableRow(int row) {
		return rows.get(modelIndex(row));
	}

	/**
	 * Appends a row. An existing row (filled from the data) starts unchanged, any other is new.
	 * @return the index of the row
	 */
	public int addNewRow(String key, boolean existing) {
		// Every cell starts null; fill it with setInitialValueAt to keep the row unchanged.
		return addTableRow(new TableRow(key, existing ? STATE_UNCHANGED : STATE_NEW, columns.length));
	}

	/**
	 * Appends a row taken from this or another model of the same columns.
	 */
	public int addTableRow(TableRow row) {
		rows.add(row);
		int index = rows.size() - 1;
		if (viewToModel != null) {
			// The new row is appended to the view too, unsorted until the next sort, so its view
			// index equals its model index and the returned index works either way.
			viewToModel.add(index);
		}
		fireTableRowsInserted(index, index);
		return index;
	}

	public void removeRow(int row) {
		int index = modelIndex(row);
		// Removing from rows shifts every later model index down by one, so the mapping is
		// corrected after dropping the view entry. With view [1, 2, 0], removing view row 0 (model
		// 1) leaves [2, 0], and 2 becomes 1, giving [1, 0].
		rows.remove(index);
		if (viewToModel != null) {
			viewToModel.remove(row);
			for (int i = 0; i < viewToModel.size(); i++) {
				if (viewToModel.get(i) > index) {
					viewToModel.set(i, viewToModel.get(i) - 1);
				}
			}
		}
		fireTableRowsDeleted(row, row);
	}

	public void clearTable() {
		rows.clear();
		if (viewToModel != null) {
			// Sorting stays on with an empty mapping, so rows added later are still tracked.
			viewToModel = new ArrayList<Integer>();
		}
		fireTableDataChanged();
	}

	public String getRowKey(int row) {
		return getTableRow(row).key;
	}

	public int getRowState(int row) {
		return getTableRow(row).state;
	}

	public void setRowState(int row, int state) {
		getTableRow(row).state = state;
		fireTableRowsUpdated(row, row);
	}

	public boolean isHighlighted(int row) {
		return getTableRow(row).highlighted;
	}

	public void setHighlighted(int row, boolean highlighted) {
		getTableRow(row).highlighted = highlighted;
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Marks the row for deletion; it stays shown until the data is saved and reloaded.
	 */
	public void markRowForDeletion(int row) {
		// Only the state changes; the row stays in rows and becomes read-only through
		// isCellEditable.
		setRowState(row, STATE_DELETED);
	}

	/**
	 * Undoes the edits of a row: a new row is removed, any other gets its initial values back
	 * and is unchanged again.
	 */
	public void revertRow(int row) {
		TableRow tableRow = getTableRow(row);
		if (tableRow.state == STATE_NEW) {
			// A new row has no data to go back to, so it is dropped entirely.
			removeRow(row);
		} else {
			// Copies the initial references back over every column.
			System.arraycopy(tableRow.initialValues, 0, tableRow.values, 0, tableRow.values.length);
			tableRow.state = STATE_UNCHANGED;
			fireTableRowsUpdated(row, row);
		}
	}

	// ---- values

	public Object getValueAt(int row, int column) {
		return getTableRow(row).values[column];
	}

	public Object getInitialValueAt(int row, int column) {
		return getTableRow(row).initialValues[column];
	}

	/**
	 * Fills a cell with the value of the data: it is both the initial and the current value.
	 */
	public void setInitialValueAt(Object value, int row, int column) {
		TableRow tableRow = getTableRow(row);
		tableRow.initialValues[column] = value;
		// Both arrays get the value and the state is untouched, so loading data never marks a row
		// modified.
		tableRow.values[column] = value;
		fireTableCellUpdated(row, column);
	}

	/**
	 * An edit: an unchanged row becomes modified, a modified row whose values are all back to
	 * the initial ones becomes unchanged.
	 */
	public void setValueAt(Object value, int row, int column) {
		TableRow tableRow = getTableRow(row);
		tableRow.values[column] = value;
		// Only unchanged and modified rows change state. For example, editing a from x to y makes
		// the row modified, and typing x back makes it unchanged again. New and deleted rows keep
		// their state.
		if (tableRow.state == STATE_UNCHANGED && !tableRow.valuesEqualInitial()) {
			tableRow.state = STATE_MODIFIED;
		} else if (tableRow.state == STATE_MODIFIED && tableRow.valuesEqualInitial()) {
			tableRow.state = STATE_UNCHANGED;
		}
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Rows marked for deletion are read-only; new rows follow setNewColumnReadonly, the others
	 * setColumnReadonly.
	 */
	public boolean isCellEditable(int row, int column) {
		int state = getRowState(row);
		if (state == STATE_DELETED) {
			return false;
		}
		// A null entry means setNewColumnReadonly was never called for this column, so new rows
		// fall back to the general flag.
		if (state == STATE_NEW && newColumnReadonly[column] != null) {
			return !newColumnReadonly[column];
		}
		return !columnReadonly[column];
	}

	// ---- sorting

	/**
	 * Called on a click on the header: cycles the column through ascending, descending and
	 * unsorted.
	 */
	public void sortByColumn(int modelIndex) {
		// A click on another column always starts at ascending. Three clicks on the same column
		// give ascending, descending, then the added order.
		int status = modelIndex == sortingColumn ? sortingStatus : NOT_SORTED;
		status = status == NOT_SORTED ? ASCENDING : (status == ASCENDING ? DESCENDING : NOT_SORTED);
		setSortingStatus(modelIndex, status);
	}

	/**
	 * Sets how the values of a column are ordered when the table is sorted by it.
	 */
	@SuppressWarnings("unchecked")
	public void setColumnComparator(int column, Comparator<?> comparator) {
		columnComparators[column] = (Comparator<Object>) comparator;
	}

	/**
	 * Sorts the rows by one column (ASCENDING or DESCENDING); NOT_SORTED on the sorted column
	 * restores the order in which the rows were added.
	 */
	public void setSortingStatus(final int column, final int status) {
		if (status == NOT_SORTED) {
			// NOT_SORTED for a column other than the sorted one is ignored.
			if (column != sortingColumn) {
				return;
			}
			sortingColumn = -1;
			sortingStatus = NOT_SORTED;
			viewToModel = null;
		} else {
			sortingColumn = column;
			sortingStatus = status;
			// Rebuilt from the added order on every call. Collections.sort is stable, so rows with
			// equal values keep that order. The result is a snapshot: later edits don't move rows
			// until the next sort.
			viewToModel = new ArrayList<Integer>();
			for (int i = 0; i < rows.size(); i++) {
				viewToModel.add(i);
			}
			Collections.sort(viewToModel, new Comparator<Integer>() {
				@SuppressWarnings("unchecked")
				public int compare(Integer r1, Integer r2) {
					Object o1 = rows.get(r1).values[column];
					Object o2 = rows.get(r2).values[column];
					int result;
					if (o1 == null || o2 == null) {
						// Nulls go first when ascending and last when descending, since the result
						// is negated.
						result = o1 == null ? (o2 == null ? 0 : -1) : 1;
					} else if (columnComparators[column] != null) {
						result = columnComparators[column].compare(o1, o2);
					} else if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
						result = ((Comparable<Object>) o1).compareTo(o2);
					} else {
						result = o1.toString().compareTo(o2.toString());
					}
					return status == DESCENDING ? -result : result;
				}
			});
		}
		// The whole table is reported changed because every view position may now show a different
		// row.
		fireTableDataChanged();
	}
}
