package com.melletec.mo.snmp;

/**
  * Base class for SNMP based Tables objects.
  * 
  * ATTENTION: ONLY USE THIS CLASS FOR LEGACY STUFF!!!!!!!!!!!!
 *
 */
public abstract class StaticTableRowMO extends SNMPTableRowMO
{
    /**
     * Adds nothing to SNMPTableRowMO; it serves as the type bound for StaticTableMO rows.
     */
    public StaticTableRowMO()
    {
        super();
    }
}
