/*
 * Table model for entity rows that also supplies an icon for each row. It looks up the row's
 * entity and hands it to the subclass's getIcon(Serializable).
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRowProvider;

import java.io.Serializable;

import javax.swing.Icon;

public abstract class IconEntityManagerRowTableModel extends EntityManagerRowTableModel {
    public IconEntityManagerRowTableModel(EntityManagerRowProvider rowProvider, String[] columnNames) {
        super(rowProvider, columnNames);
    }
    
    
    public boolean isIconSupported() {
        return true;
    }
    
    
    protected abstract Icon getIcon(Serializable entity);
    
    public Icon getIcon(int row) {
        return getIcon(getEntity(row));
    }
}
