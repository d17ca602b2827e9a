package com.melletec.gui.util;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Base of the tree cell renderers and editors built from panels: the text and background colors
 * of selected and unselected tree cells of the current look and feel.
 */
public abstract class AbstractTreeCellComponent {

    protected Color textSelectionColor = UIManager.getColor("Tree.selectionForeground");
    protected Color textNonSelectionColor = UIManager.getColor("Tree.textForeground");
    protected Color backgroundSelectionColor = UIManager.getColor("Tree.selectionBackground");
    protected Color backgroundNonSelectionColor = UIManager.getColor("Tree.textBackground");
}
