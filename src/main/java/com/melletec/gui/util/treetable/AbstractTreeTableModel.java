package com.melletec.gui.util.treetable;

import com.melletec.gui.util.AbstractTreeModel;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: a tree model with a root and columns, whose tree column (class
 * TreeTableModel) is the editable one.
 */
public abstract class AbstractTreeTableModel extends AbstractTreeModel implements TreeTableModel {

    protected Object root;

    public AbstractTreeTableModel(Object root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i).equals(child)) {
                return i;
            }
        }
        return -1;
    }

    public Class getColumnClass(int column) {
        return Object.class;
    }

    public boolean isCellEditable(Object node, int column) {
        return getColumnClass(column) == TreeTableModel.class;
    }

    public void setValueAt(Object aValue, Object node, int column) {
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesChanged(new TreeModelEvent(source, path, childIndices, children));
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesInserted(new TreeModelEvent(source, path, childIndices, children));
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesRemoved(new TreeModelEvent(source, path, childIndices, children));
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeStructureChanged(new TreeModelEvent(source, path, childIndices, children));
    }
}
