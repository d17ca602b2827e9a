package com.melletec.mo.snmp;

import java.util.List;

import org.apache.log4j.Logger;

/**
 *  <p>
 *  ATTENTION: ONLY USE THIS CLASS FOR LEGACY STUFF!!!!!!!!!!!!
 * <p>
 * 
 * @deprecated  use {@link com.melletec.mo.AbstractTableMO}
 *
 */
@Deprecated
public abstract class DynamicTableMO<T extends DynamicTableRowMO> extends SNMPTableMO<T>
{
    private static final Logger logger = Logger.getLogger(DynamicTableMO.class);

    /**
     * Hands the row list unchanged to SNMPTableMO; every row carries a row status through
     * DynamicTableRowMO.
     */
    public DynamicTableMO(List<T> managedObjects)
    {
        super(managedObjects);
    }
}
