/*
 * Table model that lists counter nodes as rows, with a boolean selection column and a text column.
 * Rows are held in one list, and each add, insert or remove fires a full data change so the table
 * redraws every row. Reads of the checkbox go straight to the node at that row, so the selected
 * state is held by the node itself, not by the model.
 */
package com.melletec.performance.viewer;

import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.AvPMCounterNodeUtil;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Model for the Entity Selector table
 * 
 */
public class EntitySelectorTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 3665366315330290310L;
	/**
	 * The first column has a blank heading and holds the checkbox; the array length sets the
	 * column count of two.
	 */
	private static final String[] COLUMNS = new String[] {" ", "Entity"};
	private ArrayList<AvPMCounterNode> nodes = new ArrayList<AvPMCounterNode>();

	/**
	 * Add a node as a new row of the table
	 * @param node Node to be added
	 */
	public void addNode(AvPMCounterNode node) {
		nodes.add(node);
		fireTableDataChanged();
	}
			
	public void removeNode(int index) {
		nodes.remove(index);
		fireTableDataChanged();
	}
	
	public AvPMCounterNode getNodeAt(int index) {
		return nodes.get(index);
	}
	
	public void insertNode(int index, AvPMCounterNode node) {
		nodes.add(index, node);
		fireTableDataChanged();
	}

	/**
	 * Sets the flag directly on each listed row node, then redraws once for all rows.
	 */
	public void selectAllNodes(boolean selected) {
		for (AvPMCounterNode node : nodes) {
			node.setSelected(selected);
		}
		fireTableDataChanged();
	}
	
	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return nodes.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return COLUMNS.length;
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return COLUMNS[columnIndex];
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		// Column 0 is Boolean so JTable draws a checkbox; any index other than 0 or 1 throws.
		switch (columnIndex) {
		case 0 :
			return Boolean.class;
		case 1 :
			return String.class;
		}
		throw new AssertionError("Are we stupid or something?");
	}
	
	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return 0 == columnIndex;
	}
	
	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		AvPMCounterNode node = nodes.get(rowIndex);
		if (columnIndex == 0) {
			return node.isSelected();
		} else 	if (columnIndex == 1) {
			StringBuffer label = new StringBuffer();
			// Indents four spaces per depth level; for example depth 2, entity label A and label B
			// give eight spaces then "A - B".
			for (int i = 0; i < node.getDepth(); i++) {
				label.append("    ");
			}
			label.append(node.getEntityLabel());
			label.append(" - ");
			label.append(node.getLabel());
			return label.toString();
		}
		throw new AssertionError();
	}
	
	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		AvPMCounterNode node = nodes.get(rowIndex);
		if (columnIndex == 0) {
			// Only column 0 is editable, so the value is the checkbox Boolean, which is handed to
			// AvPMCounterNodeUtil together with the row's node.
			AvPMCounterNodeUtil.setNodesSelected(node, ((Boolean)aValue).booleanValue());
		} 
	}
}
