package com.melletec.mo.snmp;

import java.util.List;

/**
 *  
 * ATTENTION: ONLY USE THIS CLASS FOR LEGACY STUFF!!!!!!!!!!!!
 * 
 * @deprecated use {@link com.melletec.mo.AbstractTableMO}
 *
 */
@Deprecated
public abstract class StaticTableMO<T extends StaticTableRowMO> extends SNMPTableMO<T>
{
    /**
     * Hands rows unchanged to SNMPTableMO; unlike the dynamic table, rows have no row status.
     */
    public StaticTableMO(List<T> managedObjects)
    {
        super(managedObjects);
    }
}
