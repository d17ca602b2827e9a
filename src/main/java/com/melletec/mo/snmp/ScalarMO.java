/*
 * Base for SNMP scalar managed objects whose row key is an instance id that starts as "0".
 * setRowKey and setInstanceID both write that same field.
 */
package com.melletec.mo.snmp;

import javax.persistence.MappedSuperclass;

/**
 * Base class for all SNMP Scalar Managed Objects
 */
@MappedSuperclass
public abstract class ScalarMO extends SNMPManagedObjectSupport
{
    private String instanceID = "0";

    public String getRowKey()
    {
        return instanceID;
    }

    public void setRowKey(String instanceID)
    {
        this.instanceID = instanceID;
    }

    public void setInstanceID(String instanceID)
    {
        this.instanceID = instanceID;
    }

}
