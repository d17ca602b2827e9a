/*
 * Joins AbstractTreeCellComponent with Swing's TreeCellRenderer and adds no members.
 */
package com.melletec.gui.util;

import javax.swing.tree.TreeCellRenderer;

public abstract class AbstractTreeCellRenderer extends AbstractTreeCellComponent implements TreeCellRenderer {
}
