/*
 * Stand-in for the outside network management platform (no registry serves it): a permission: a list of actions
 * ("read,write").
 */
package com.dorado.core.security;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class OWPermission implements Serializable {
    private final String actions;

    public OWPermission(String pActions) { actions = pActions; }

    public String getActions() { return actions; }

    /** True when every action of the other is among these. */
    public boolean implies(OWPermission pOther) {
        Set<String> mine = new HashSet<String>(Arrays.asList(actions.split("\\s*,\\s*")));
        return mine.containsAll(Arrays.asList(pOther.actions.split("\\s*,\\s*")));
    }
}
