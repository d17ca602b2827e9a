/*
 * Stand-in for the outside network management platform (no registry serves it): the base of the objects its object store keeps: named properties and an id.
 */
package com.dorado.runtime;

import com.dorado.common.utility.OWAttributeValuePair;
import com.dorado.common.utility.OWOID;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class OWBean implements IOWBean, Serializable {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    private OWOID handle;

    public void assignOID() {
        if (handle == null) handle = OWOID.createOID();
    }

    public OWOID getHandle() { return handle; }

    public String get_OW_Name() { return getClass().getName(); }

    public Object readProperty(String pName) { return properties.get(pName); }

    public void storeProperty(String pName, Object pValue) { properties.put(pName, pValue); }

    public String getKEY() { return (String) readProperty("KEY"); }

    /** The properties as attribute/value pairs; the marker is the caller's pass for internal use. */
    public OWBeanUserAttributes getUserAttributes(Object pMarker) {
        OWBeanUserAttributes attributes = new OWBeanUserAttributes();
        for (Map.Entry<String, Object> e : properties.entrySet())
            attributes.put(e.getKey(), new OWAttributeValuePair(e.getKey(), null, e.getValue()));
        return attributes;
    }

    /** The id of the object in XML, or null before it has one. */
    public String getXMLID() { return handle == null ? null : handle.getOID(); }

    public String toXML() {
        StringBuffer buf = new StringBuffer("<" + getClass().getName() + ">");
        for (Map.Entry<String, Object> e : properties.entrySet())
            buf.append("<" + e.getKey() + ">" + e.getValue() + "</" + e.getKey() + ">");
        return buf.append("</" + getClass().getName() + ">").toString();
    }

    protected boolean readBoolean(String pName) { Object v = readProperty(pName); return v != null && ((Boolean) v).booleanValue(); }

    protected int readInt(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).intValue(); }

    protected long readLong(String pName) { Object v = readProperty(pName); return v == null ? 0 : ((Number) v).longValue(); }
}
