package com.melletec.gui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Color cell: a click opens a color chooser, whose choice becomes the cell's value.
 */
public class ColorEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    private static final long serialVersionUID = 1L;

    private Color currentColor;
    private JButton button;

    public ColorEditor() {
        button = new JButton();
        button.setBorderPainted(false);
        button.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        Color chosen = JColorChooser.showDialog(button, null, currentColor);
        if (chosen != null) {
            currentColor = chosen;
            stopCellEditing();
        } else {
            cancelCellEditing();
        }
    }

    public Object getCellEditorValue() {
        return currentColor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        currentColor = (Color) value;
        button.setBackground(currentColor);
        return button;
    }
}
