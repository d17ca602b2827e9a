/*
 * Gives SNMP managed objects a change strategy built on the SNMP introspector, so change tracking
 * uses the SNMP rules for which getters are managed.
 */
package com.melletec.mo.snmp;

import com.melletec.mo.DefaultManagedObjectChangeStrategy;
import com.melletec.mo.ManagedObjectChangeStrategy;
import com.melletec.mo.ManagedObjectSupport;

/**
 * Convenience class for managed objects.
 */
public abstract class SNMPManagedObjectSupport extends ManagedObjectSupport
{
    private transient ManagedObjectChangeStrategy changeStrategy;

    public SNMPManagedObjectSupport()
    {
    }

    @Override
    public ManagedObjectChangeStrategy getChangeStrategy()
    {
        // Built on first use; because the field is transient, a deserialized object gets a fresh
        // strategy here.
        if (changeStrategy == null)
        {
            changeStrategy = new DefaultManagedObjectChangeStrategy(this, SNMPManagedObjectIntrospector.getInstance());
        }
        return changeStrategy;
    }
}
