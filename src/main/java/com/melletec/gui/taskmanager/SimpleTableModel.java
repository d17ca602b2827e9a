package com.melletec.gui.taskmanager;

import com.melletec.model.TaskRunResult;
import com.melletec.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * SimpleTableModel extends AbstractTableModel and is used to hold the task results run, shown in the TaskResultsTablePanel.
 * 
 */
class SimpleTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 5899843846777857075L;
    /**
     * Each row holds only the three display strings; the TaskRunResult behind it is kept in _cache
     * under the same row index.
     */
    private List<Object[]> _rows;
    private List<String> _columns = new ArrayList<String>();
    
    // Cache to hold actual values of a row.
    private Map<Integer, TaskRunResult> _cache;
    
    public SimpleTableModel()
    {
        _rows = new ArrayList<Object[]>();
        _cache = new HashMap<Integer, TaskRunResult>();
    }

    /**
     * Get the name of the column
     * 
     * @param column
     * @return column 
     */
    public String getColumnName(int column)
    {
        return _columns.get(column);
    }

    /**
     * Get the number of rows 
     * 
     * @return the number of rows
     */
    public int getRowCount()
    {
        return _rows.size();
    }

    /**
     * Add a row
     * 
     * @param value
     */
    public void addRow(TaskRunResult value)
    {
        // getStart and getEnd are read as epoch milliseconds by Date.
        Date startDate = new Date(value.getStart());
        Date endDate = new Date(value.getEnd());
        String startDateString = DateFormatter.format(startDate);
        String endDateString = DateFormatter.format(endDate);
        String result = "";

        // Result codes map as 1 Completed, 4 CompletedWithErrors, 2 Aborted and 3 Failed; any
        // other code leaves the result cell empty.
        if(value.getResult() == 1)
        {
            result = TaskResultsTablePanel.i18n.translateString("Completed");
        }
        else if(value.getResult() == 4)
        {
            result = TaskResultsTablePanel.i18n.translateString("CompletedWithErrors");
        }
        else if(value.getResult() == 2)
        {
            result = TaskResultsTablePanel.i18n.translateString("Aborted");
        }
        else if(value.getResult() == 3)
        {
            result = TaskResultsTablePanel.i18n.translateString("Failed");           
        }

        Object[] row = { startDateString, endDateString, result };
        // The cache entry is written before the row is appended, so both use the index the row is
        // about to get. With three rows, the result is cached at 3 and the row lands at 3.
        setRowValue(_rows.size(), value);
        
        _rows.add(_rows.size(), row);
    }

    /**
     * Set a row value for an index
     * 
     * @param rowindex
     * @param value
     */
    public void setRowValue(int rowindex, TaskRunResult value)
    {
        _cache.put(rowindex, value);
    }

    /**
     * Get row value for an index
     * 
     * @param rowindex
     * @return the task run result cached for the row
     */
    public TaskRunResult getRowValue(int rowindex)
    {
        return _cache.get(rowindex);
    }

    /**
     * Add a column with a name
     * 
     * @param name
     */
    public void addColumn(String name)
    {
        _columns.add(name);
    }

    /**
     * Get the number of columns 
     * 
     * @return an integer value with the total no of columns
     */
    public int getColumnCount()
    {
        return _columns.size();
    }

    /**
     * Get value of a column for a row index 
     * 
     * @param rowIndex
     * @param columnIndex
     * @return an object with the value of the column
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Each row has exactly three values, so columnIndex must stay below 3 however many columns
        // were added.
        return _rows.get(rowIndex)[columnIndex];
    }

    /**
     * Is a cell editable at a specified row and column 
     * 
     * @param rowIndex
     * @param columnIndex
     * @return a boolean value indicating if a cell at a row and column is editable
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Every cell is read-only.
        return false;
    }
}
