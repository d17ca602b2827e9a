/*
 * Stand-in for the outside network management platform (no registry serves it): an event of its
 * rule engine, carrying named properties.
 */
package com.dorado.runtime;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class OWEvent implements IOWEvent, Serializable {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public Object readProperty(String pName) { return properties.get(pName); }

    public void storeProperty(String pName, Object pValue) { properties.put(pName, pValue); }

    public void set_OW_Subject(String pSubject) { storeProperty("_OW_Subject", pSubject); }

    protected boolean readBoolean(String pName) { Object v = readProperty(pName); return v != null && ((Boolean) v).booleanValue(); }

    protected int readInt(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).intValue(); }

    protected long readLong(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).longValue(); }
}
