/*
 * Stand-in for the outside network management platform (no registry serves it): an event of its
 * rule engine, carrying named properties. Emitted events go, in this process, to the listeners
 * whose selector they match.
 */
package com.dorado.runtime;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OWEvent implements IOWEvent, Serializable {
    private static final List<Object[]> listeners = new CopyOnWriteArrayList<Object[]>();
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public static void addEventListener(IOWEventListener pListener, OWEventSelector pSelector) {
        listeners.add(new Object[] { pListener, pSelector });
    }

    public static void removeEventListener(IOWEventListener pListener) {
        for (Object[] l : listeners)
            if (l[0] == pListener) listeners.remove(l);
    }

    /** Hands the event to every listener whose selector it matches. */
    public void emit() throws com.dorado.common.exception.OWException {
        for (Object[] l : listeners)
            if (((OWEventSelector) l[1]).matches(this)) ((IOWEventListener) l[0]).action(this);
    }

    public Object readProperty(String pName) { return properties.get(pName); }

    public void storeProperty(String pName, Object pValue) { properties.put(pName, pValue); }

    public void set_OW_Subject(String pSubject) { storeProperty("_OW_Subject", pSubject); }

    protected boolean readBoolean(String pName) { Object v = readProperty(pName); return v != null && ((Boolean) v).booleanValue(); }

    protected int readInt(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).intValue(); }

    protected long readLong(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).longValue(); }
}
