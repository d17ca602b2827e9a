/*
 * Stand-in for com.dorado.core.mediation.snmp.OWVarBind: the outside network management platform (not served by any registry).
 */
package com.dorado.core.mediation.snmp;

public class OWVarBind {
    public OWVarBind(String p0, int p1, Object p2) { }

    public OWVarBind() { }

    public OWVarBind(String p0) { }

    public Object getOid() { return null; }

    public Object getData() { return null; }

}
