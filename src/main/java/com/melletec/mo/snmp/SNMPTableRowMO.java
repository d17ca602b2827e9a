/*
 * Base for SNMP table rows whose row key is the instance string. Here getInstance returns null and
 * setInstance ignores its argument unless a subclass overrides them.
 */
package com.melletec.mo.snmp;

import com.melletec.mo.TableRowMO;

/**
  * Base class for all tabular SNMP managed objects
 */
public abstract class SNMPTableRowMO extends SNMPManagedObjectSupport implements TableRowMO
{
    public SNMPTableRowMO()
    {
        super();
    }

    public String getInstance()
    {
        return null;
    }

    public void setInstance(String instance)
    {
    }

    public String getRowKey()
    {
        return getInstance();
    }
}
