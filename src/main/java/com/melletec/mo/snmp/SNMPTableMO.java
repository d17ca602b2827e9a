package com.melletec.mo.snmp;

import com.melletec.mo.AbstractTableMO;

import java.util.List;

/**
 *  Legacy stuff for SNMP managed objects
 *  @deprecated from AbstractTable
 */
@Deprecated
public abstract class SNMPTableMO<T extends SNMPTableRowMO>  extends AbstractTableMO<T>
{
    /**
     * Hands the row list to AbstractTableMO; rows must be SNMP table rows.
     */
    public SNMPTableMO(List<T> managedObjects)
    {
        super(managedObjects);
    }
}
