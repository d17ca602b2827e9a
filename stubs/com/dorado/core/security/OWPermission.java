/*
 * Stand-in for the outside network management platform (no registry serves it): a permission: the actions
 * ("read,write") a principal (a user or, with the role flag, a role) has on a target.
 */
package com.dorado.core.security;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class OWPermission implements Serializable {
    private final String name;
    private final String actions;
    private final boolean roleFlag;
    private final String target;

    /** A permission for the given actions, of no principal and on no target. */
    public OWPermission(String pActions) { this(null, pActions, false, null); }

    public OWPermission(String pName, String pActions, boolean pRoleFlag, String pTarget) {
        name = pName;
        actions = pActions;
        roleFlag = pRoleFlag;
        target = pTarget;
    }

    public String getName() { return name; }

    public String getActions() { return actions; }

    public boolean getRoleFlag() { return roleFlag; }

    public String getTarget() { return target; }

    /** True when every action of the other is among these. */
    public boolean implies(OWPermission pOther) {
        Set<String> mine = new HashSet<String>(Arrays.asList(actions.split("\\s*,\\s*")));
        return mine.containsAll(Arrays.asList(pOther.actions.split("\\s*,\\s*")));
    }
}
