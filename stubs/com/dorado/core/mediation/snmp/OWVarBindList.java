/*
 * Stand-in for com.dorado.core.mediation.snmp.OWVarBindList: the outside network management platform (not served by any registry).
 */
package com.dorado.core.mediation.snmp;

public class OWVarBindList {
    public boolean size() { return false; }

    public com.dorado.core.mediation.snmp.OWVarBind getVarBindAt(int p0) { return null; }

    public void addVariable(com.dorado.core.mediation.snmp.OWVarBind p0) { }

}
