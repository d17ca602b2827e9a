package com.melletec.ui.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.JTableHeader;

/**
 * An SimpleTableModel for managing entities of type <code>T</code> based on a single
 * technical key.
 * 
 * @param <T> the type of entities to be managed
 */
public abstract class EntityManagerTableModel<T> extends SimpleRowTableModel
{
    /**
     * @see #getEntities()
     */
    private List<T> entities = new ArrayList<T>();
    
    /**
     * Mapping between the supplied technical key and the row number of the
     * resulting table model row.
     */
    private Map<String, Integer> cache = new HashMap<String, Integer>();
    
    /**
     * Rows and their key mapping start empty.
     */
    public EntityManagerTableModel(ColumnDefinition[] columnDefinitions)
    {
        super(columnDefinitions);
    }

    public EntityManagerTableModel(ColumnDefinition[] columnDefinitions, JTableHeader tableHeader)
    {
        super(columnDefinitions, tableHeader);
    }
    
    public void sortByColumn(int modelIndex)
    {
        
    }
    
    /**
     * Adds a new row to the table, and sets the corresponding row values from
     * the supplied <code>entity</code>.
     * 
     * @param entity an entity of type <code>T</code>
     * @param key a unique, technical key string
     * @see #setRowValues(int, Object)
     */
    public void addRow(T entity, String key)
    {
        addNewRow(key, true);

        // addNewRow appends, so the new row is the last one; entities and cache must use that same
        // index.
        int row = getRowCount()-1;
        setRowValues(row, entity);

        entities.add(entity);
        
        cache.put(key, row);
    }
    
    /**
     * Removes the table model rows for each of the supplied rows, starting
     * with the last element of the array.
     * 
     * @param rows an array of row indices
     */
    public void removeRows(int[] rows)
    {
        if (null == rows)
        {
            return;
        }

        // Removal shifts later rows down, so walking from the end keeps the remaining indices
        // valid. This holds only if rows is in ascending order. Example: {1, 3} removes 3 first,
        // then 1, which is still row 1.
        for (int i=rows.length-1; i>=0; --i)
        {
            removeRow(getKeyOfRow(rows[i]));
        }
    }

    public void removeRow(String key)
    {
        // The key must be present: an unknown key gives null here and unboxing it throws a
        // NullPointerException.
        int rowNumber = cache.remove(key);

        rows.remove(rowNumber);
        entities.remove(rowNumber);

        // Keys above the removed index move down by one so cache stays in step with rows and
        // entities. Example: removing row 2 of 5 maps old rows 3 and 4 to 2 and 3.
        for (String el : cache.keySet())
        {
            int i = cache.get(el);
            if (i > rowNumber)
            {
                cache.put(el, i-1);
            }
        }

        fireTableRowsDeleted(rowNumber, rowNumber);
    }

    @Override
    public void removeRow(int row)
    {
        String key = getKeyOfRow(row);

        removeRow(key);
    }

    private String getKeyOfRow(int row)
    {
        for (Map.Entry<String, Integer> entry : cache.entrySet())
        {
            // The Integer is unboxed, so this is a numeric comparison. This is a linear scan over
            // all keys.
            if (entry.getValue() == row)
            {
                return entry.getKey();
            }
        }
        
        throw new IllegalArgumentException("Inexistent row: " + row);
    }

    /**
     * Sets the column values for the row with the supplied <code>rowNumber</code>
     * based on the supplied <code>entity</code>.
     * 
     * @param rowNumber the index of the row from which to retrieve the value
     * @param entity the entity from which to extract the values
     */
    public abstract void setRowValues(int rowNumber, T entity);
    
    /**
     * Updates an existing row with the given values supplied in the entity,
     * otherwise adds a new row. The entity is identified by the <code>key</code>
     * (the true primary key).
     * 
     * @param entity an entity of type <code>T</code>
     * @param key a unique, technical key string
     * @see #addRow(Object, String)
     */
    public void updateRow(T entity, String key)
    {
        // An unknown key appends a new row instead of updating one.
        if (cache.get(key) == null)
        {
            addRow(entity, key);
        }
        else
        {
            setRowValues(cache.get(key), entity);
            entities.set(cache.get(key), entity);
        }
    }

    public T getEntity(int row)
    {
        return entities.get(row);
    }

    public int getEntityRow(String key)
    {
        Integer row = cache.get(key);
        
        // Returns -1 when the key has no row.
        return (null != row ? row.intValue() : -1);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Rows whose state is 1 are read-only; every other row is editable.
        if ( getRowState(rowIndex) == STATE_DELETED )
        {
            return false;
        }
        return true;
    }
    
    @Override
    public void clearTable()
    {
        super.clearTable();
        entities.clear();
        cache.clear();
    }
    
    /**
     * Returns the live list. Changes made through it bypass cache and the table rows.
     */
    public List<T> getEntities()
    {
        return entities;
    }
}
