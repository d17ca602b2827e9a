/*
 * Stand-in for the outside network management platform (no registry serves it): a client-side copy of a stored
 * object: its class name, its id (null while new) and its attribute values.
 */
package redcell.common.util;

import com.dorado.common.utility.OWOID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RCBeanProxy implements Serializable {
    private final String className;
    private final OWOID rcOid;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public RCBeanProxy(String pClassName, OWOID pRcOid) {
        className = pClassName;
        rcOid = pRcOid;
    }

    public String getClassName() { return className; }

    public OWOID getRCOID() { return rcOid; }

    public Object get(String pAttribute) { return values.get(pAttribute); }

    public void put(String pAttribute, Object pValue) { values.put(pAttribute, pValue); }

    public Map<String, Object> getValues() { return values; }
}
