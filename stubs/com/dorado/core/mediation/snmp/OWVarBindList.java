/*
 * Stand-in for the outside network management platform (no registry serves it): a list of SNMP
 * variable bindings.
 */
package com.dorado.core.mediation.snmp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OWVarBindList implements Serializable {
    private final List<OWVarBind> varBinds = new ArrayList<OWVarBind>();

    public void addVariable(OWVarBind pVarBind) { varBinds.add(pVarBind); }

    public int size() { return varBinds.size(); }

    public OWVarBind getVarBindAt(int pIndex) { return varBinds.get(pIndex); }

    public String toString() { return varBinds.toString(); }
}
