/*
 * Table model over a flat, ordered list of counter nodes with three columns: an editable selection
 * checkbox, an indented "entity - label" text and the scale. Every change to the list fires a full
 * data-changed event rather than row events.
 */
package com.melletec.performance.viewer;

import com.ngnms.apps.pmcollection.AvPMCounterNode;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class CounterSelectorTableModel extends AbstractTableModel
{
    /**
     * Row order equals list order. Duplicates are allowed.
     */
    private ArrayList<AvPMCounterNode> nodes = new ArrayList<AvPMCounterNode> ();

    public void addNode(AvPMCounterNode node)
    {
        nodes.add(node);
        fireTableDataChanged();
    }

    public void removeNode(int index)
    {
        nodes.remove(index);
        fireTableDataChanged();
    }

    public AvPMCounterNode getNodeAt(int index)
    {
        return nodes.get(index);
    }

    public void insertNode(int index, AvPMCounterNode node)
    {
        nodes.add(index, node);
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return nodes.size();
    }

    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return COLUMNS[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                return Boolean.class;

            case 1:
                return String.class;

            case 2:
                return String.class;

            default:
                // Any column outside 0 to 2 is treated as impossible.
                throw new AssertionError("Are we stupid or something?");
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Only the checkbox column can be edited, and setValueAt ignores every other column.
        return 0 == columnIndex;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        AvPMCounterNode node = nodes.get(rowIndex);
        
        if (columnIndex == 0)
        {
            // The boolean is autoboxed to match Boolean.class for column 0.
            return node.isSelected();
        }
        else
        {
            if (columnIndex == 1)
            {
                StringBuffer label = new StringBuffer();

                // Four spaces of indentation per depth level: a node at depth 2 with entity "Core"
                // and label "Load" shows as eight spaces then "Core - Load".
                for (int i=0; i<node.getDepth(); i++)
                {
                    label.append("    ");
                }

                label.append(node.getEntityLabel());
                label.append(" - ");
                label.append(node.getLabel());

                return label.toString();
            }
            else
            {
                if (columnIndex == 2)
                {
                    // Categories have no scale, so their cell is blank.
                    if (node.isCategory())
                        return "";
                    else
                        return node.getScale();
                }
                else
                    throw new AssertionError();
            }
        }
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        AvPMCounterNode node = nodes.get(rowIndex);
        
        if (columnIndex == 0)
        {
            // aValue must be a Boolean, as declared by getColumnClass(0).
            node.setSelected((Boolean)aValue);
        }
    }
    
    /**
     * Array order must match the column indices used in getColumnClass and getValueAt.
     */
    private final static String[] COLUMNS =
    {
        " ",
        "Counter",
        "Scale"
    };
}
