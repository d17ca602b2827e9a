/*
 * Stand-in for the outside network management platform (no registry serves it): an SNMP
 * variable binding: OID, SNMP syntax and value (a Number for numeric syntaxes, else text).
 */
package com.dorado.core.mediation.snmp;

import java.io.Serializable;

public class OWVarBind implements Serializable {
    private final String oid;
    private final int type;
    private final Object data;

    /** A binding to ask for: no value yet. */
    public OWVarBind(String pOid) { this(pOid, 5, null); }

    public OWVarBind(String pOid, int pType, Object pData) {
        oid = pOid;
        type = pType;
        data = pData;
    }

    public String getOid() { return oid; }

    public int getType() { return type; }

    public Object getData() { return data; }

    public String toString() { return oid + "=" + data; }
}
