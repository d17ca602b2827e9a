/*
 * Adds per-cell read-only rules to a row table model. roCells maps a row index to the set of
 * column indexes that may not be edited. isCellEditable first asks the superclass and then vetoes
 * any listed cell. resetTableAccess() builds a new empty map, clearTable runs it before the
 * superclass clears the rows, and a row's entries are dropped when a row in state 2 is removed.
 */
package com.melletec.ui.components;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import javax.swing.table.JTableHeader;

public class ROTableModel extends SimpleRowTableModel
{

    private static final long serialVersionUID = 3436416880954338835L;

    /* zero based index of read only cells in table. */
    protected Hashtable<Integer, HashSet<Integer>> roCells;

    public ROTableModel(List<ColumnDefinition> columns)
    {
        this(columns, null);
    }

    public ROTableModel(List<ColumnDefinition> columns, JTableHeader jth)
    {
        super(columns, jth);
    }

    public ROTableModel(ColumnDefinition[] columns)
    {
        this(columns, null);
    }

    public ROTableModel(ColumnDefinition[] columns, JTableHeader jth)
    {
        super(columns, jth);
    }

    public void setROCell(int rowIndex, int colIndex)
    {
        // Creates a row's set on first use. roCells must already exist, which resetTableAccess()
        // or clearTable provides.
        HashSet<Integer> row = roCells.get(rowIndex);
        if (row == null)
        {
            row = new HashSet<Integer>();
            roCells.put(rowIndex, row);
        }
        row.add(colIndex);
    }

    public void resetTableAccess()
    {
        roCells = new Hashtable<Integer, HashSet<Integer>>();
    }

    public void resetTableAccess(Integer rowIndex)
    {
        roCells.remove(rowIndex);
    }

    public void resetTableAccess(Integer rowIndex, Integer colIndex)
    {
        HashSet<Integer> row = roCells.get(rowIndex);
        if (row != null)
        {
            row.remove(colIndex);
            // An emptied set is dropped, so the row falls back to fully editable through the null
            // check.
            if (row.size() == 0)
            {
                roCells.remove(rowIndex);
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (super.isCellEditable(rowIndex, columnIndex))
        {
            // Looks the row up by modelIndex(rowIndex), so entries must be keyed by that mapped
            // index.
            HashSet<Integer> row = roCells.get(modelIndex(rowIndex));
            if (row == null)
            {
                return true;
            }
            if (row.contains(columnIndex))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public void clearTable()
    {
        // The access rules are reset before the rows go, so no stale entries remain for new rows.
        resetTableAccess();
        super.clearTable();
    }

    @Override
    public void removeRow(int row)
    {
        // Only rows whose state is 2 lose their read-only entries, and the lookup uses modelIndex
        // as isCellEditable does.
        if (rows.get(row).getState() == 2)
        {
            resetTableAccess(modelIndex(row));
        }
        super.removeRow(row);
    }

}
