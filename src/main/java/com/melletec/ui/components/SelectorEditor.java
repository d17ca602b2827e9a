/*
 * Edits a Location cell by giving the table a new TableCellSelectorComponent for each edit. The
 * component shows the location's name, coloured by the row's state, and its value is returned when
 * editing stops.
 */
package com.melletec.ui.components;

import com.melletec.gui.selectors.TableCellSelectorComponent;
import com.melletec.model.Location;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class SelectorEditor extends AbstractCellEditor
        implements TableCellEditor
{

    private TableCellSelectorComponent selComp;
    final JTextField text = new JTextField();
    /**
     * Indexed directly by the row state, so states must be 0 to 5; any other value throws
     * ArrayIndexOutOfBoundsException. States 2 and 5 share green.
     */
    private static final Color [] ROW_STATE_COLORS = {Color.BLACK,
                                                      Color.RED,
                                                      Color.GREEN,
                                                      Color.BLUE,
                                                      Color.GRAY,
                                                      Color.GREEN};

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // A new component for each edit, so getCellEditorValue reads the one from the latest edit.
        selComp = new TableCellSelectorComponent((Location) value);
        // The cast requires the table's model to be a SimpleRowTableModel.
        SimpleRowTableModel model = (SimpleRowTableModel)table.getModel();
        
        if (value != null)
        {
            Location valueLocation = (Location) value;
            selComp.getTxtName().setText(valueLocation.getName());
        }
        else
        {
            // A null value shows an empty name.
            selComp.getTxtName().setText("");
        }
        Color color = ROW_STATE_COLORS[model.getRowState(row)];
        if (null != color)
        {
            selComp.getTxtName().setForeground(color);
        }
        return selComp;
    }

    @Override
    public Object getCellEditorValue()
    {
        return selComp.getValue();
    }
}
