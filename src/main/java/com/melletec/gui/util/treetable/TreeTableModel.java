package com.melletec.gui.util.treetable;

import javax.swing.tree.TreeModel;

/**
 * TreeTableModel is the model used by a JTreeTable. It extends TreeModel
 * to add methods for getting inforamtion about the set of columns each
 * node in the TreeTableModel may have. Each column, like a TableModel,
 * has a name and a type associated with it. Each node in the
 * TreeTableModel can return a value for each of the columns and
 * set that value if isCellEditable() returns true.
 *
 **/
public interface TreeTableModel extends TreeModel {
    /**
     * Returns the number of columns.
     *
     * @return the number of columns
     */
    public int getColumnCount();

    /**
     * Returns the column name.
     *
     * @param column the column being queried
     * @return a string containing the name of column
     */
    public String getColumnName(int column);

    /**
     * Returns the type for the column.
     *
     * @param column the column being queried
     * @return a class representing class at column
     */
    public Class getColumnClass(int column);

  /**
   * Returns the value to be displayed for node at column.
   *
   * @param node the node whose value is to be queried
   * @param column the column number
   * @return the value to be displayed for node at column
   */
  public Object getValueAt(Object node, int column);

  	/**
   * Returns false if the cell at node, column is not
   * editable. Otherwise, setValueAt on the TreeTableNode will be invoked.
   *
   * @param node the node whose value is to be changed
   * @param column the column to be changed
   */
  public boolean isCellEditable(Object node, int column);

    /**
     * Sets the value for node at column.
     *
     * @param aValue the new value
   * @param node the node whose value is to be changed
     * @param column the column whose value is to be changed
     */
    public void setValueAt(Object aValue, Object node, int column);

}
