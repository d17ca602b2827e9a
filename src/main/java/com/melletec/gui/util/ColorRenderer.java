package com.melletec.gui.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Color cell as a patch of that color, with a frame of the table's background (or, when
 * selected, selection background) if bordered.
 */
public class ColorRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    private boolean bordered;

    public ColorRenderer(boolean bordered) {
        this.bordered = bordered;
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Color color = value instanceof Color ? (Color) value : table.getBackground();
        setBackground(color);
        if (bordered) {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5,
                    isSelected ? table.getSelectionBackground() : table.getBackground()));
        }
        if (value instanceof Color) {
            setToolTipText("RGB " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        }
        return this;
    }
}
