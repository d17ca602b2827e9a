package com.melletec.mo.snmp;

/**
  * Base class for SNMP - tables with a status-field.
 * 
 * ATTENTION: ONLY USE THIS CLASS FOR LEGACY STUFF!!!!!!!!!!!!
 * <p>
 */
public abstract class DynamicTableRowMO extends SNMPTableRowMO
{
    /** Creating and activating an entry */
    public  static final int ROW_STATUS_CREATE_AND_GO = 4;
    /** Destroying an entry */
    public static final int ROW_STATUS_DESTROY = 6;

    /**
     * Boxed, so a row may have a null status; the access handler puts back whatever value this
     * returns after each commit.
     */
    public abstract Integer getRowStatus();

    public abstract void setRowStatus(Integer getRowStatus);
}
