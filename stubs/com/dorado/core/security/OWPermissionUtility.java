/*
 * Stand-in for the outside network management platform (no registry serves it): permission helpers. An actions mask
 * has one bit an action: 1 read, 2 write, 4 execute, 8 add, 16 delete.
 */
package com.dorado.core.security;

public class OWPermissionUtility {
    private static final String[] ACTIONS = { "read", "write", "execute", "add", "delete" };

    /** The actions of the mask, comma-separated, in the order above. */
    public static String getActions(int pMask) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ACTIONS.length; i++)
            if ((pMask & (1 << i)) != 0) buf.append(buf.length() > 0 ? "," : "").append(ACTIONS[i]);
        return buf.toString();
    }
}
