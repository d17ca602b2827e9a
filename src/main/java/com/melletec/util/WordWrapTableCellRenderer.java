/*
 * Renders each table cell as word-wrapped text in a transparent text area, with an icon label to
 * its left. Both sit inside a label that has a fixed preferred height and the look-and-feel table
 * header cell border. One shared instance is returned for every cell; only its text and tooltip
 * change per call.
 */
package com.melletec.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class WordWrapTableCellRenderer extends JLabel implements TableCellRenderer {
    
    private static final long serialVersionUID = 1L;
    
    private JTextArea jta = new JTextArea();
    private JLabel iconLabel = new JLabel();
    
    public WordWrapTableCellRenderer(int height) {
        
        // A preferred width of 0 leaves the width to the column, while the constructor argument
        // fixes the height.
        setPreferredSize(new Dimension(0,height));
        setLayout(new BorderLayout(0,0));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        
        jta.setWrapStyleWord(true);
        jta.setLineWrap(true);
        jta.setOpaque(false);
        
        add(jta, BorderLayout.CENTER);
        add(iconLabel, BorderLayout.WEST);
    }

    /**
     * Selection, focus, row and column are ignored, so every cell looks the same apart from its
     * text; a null value shows as empty.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        jta.setText(value == null ? "" : value.toString());
        
        setToolTipText(value == null ? "" : value.toString());
        
        return this;
    }
    
    @Override
    public void setIcon(Icon icon) {
        // JLabel's own constructor calls setIcon before this subclass's field initialisers run, so
        // iconLabel can still be null at that point.
        if (iconLabel != null) {
            iconLabel.setIcon(icon);
        }
    }
}
