/*
 * Keeps the cell editor listeners registered with a tree cell editor. Its fire methods let
 * subclasses notify them in the order they were added, and the rest of TreeCellEditor is left to
 * subclasses.
 */
package com.melletec.gui.util;

import java.util.ArrayList;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

public abstract class AbstractTreeCellEditor extends AbstractTreeCellComponent implements TreeCellEditor {
    /**
     * Duplicates are allowed: a listener added twice is notified twice, and each remove call takes
     * out one occurrence.
     */
    private ArrayList<CellEditorListener> listeners = new ArrayList<CellEditorListener>();
    public void addCellEditorListener(CellEditorListener listener) {
        listeners.add(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }

    protected void fireEditingCanceled(ChangeEvent e) {
        // A listener that adds or removes listeners during this loop causes a
        // ConcurrentModificationException.
        for (CellEditorListener listener : listeners) {
            listener.editingCanceled(e);
        }
    }

    protected void fireEditingStopped(ChangeEvent e) {
        for (CellEditorListener listener : listeners) {
            listener.editingStopped(e);
        }
    }
}
