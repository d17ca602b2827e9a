/*
 * Decides which getters count as SNMP managed and which as configuration when managed objects are
 * inspected by reflection; both kinds require the SNMPParameter annotation. One shared instance is
 * created on the first getInstance call.
 */
package com.melletec.mo.snmp;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectIntrospector;

import java.lang.reflect.Method;

import javax.persistence.Transient;

/**
 * SNMP specialization of managed object introspector.
 */
public class SNMPManagedObjectIntrospector extends DefaultManagedObjectIntrospector
{
    private static SNMPManagedObjectIntrospector instance;

    /**
     * Getting the singleton instance
     *
     * @return  instance
     */
    public static SNMPManagedObjectIntrospector getInstance()
    {
        if (instance == null)
        {
            instance = new SNMPManagedObjectIntrospector();
        }
        return instance;
    }


    @Override
    protected boolean isConfigurationGetter(Method candiate)
    {
        // A parameter getter counts as configuration unless it is marked Transient without
        // ConfigAttribute; ConfigAttribute wins over Transient.
        return candiate.getAnnotation(SNMPParameter.class) != null &&
                (candiate.getAnnotation(ConfigAttribute.class) != null ||
                    candiate.getAnnotation(Transient.class) == null);
    }

    @Override
    protected boolean isManagedGetter(Method candiate)
    {
        return candiate.getAnnotation(SNMPParameter.class) != null;
    }
}
