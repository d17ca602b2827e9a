/*
 * Stand-in for com.dorado.redcell.assure.common.utility.ASLog: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.assure.common.utility;

public class ASLog {
    public static Object Log(int p0, String p1, String p2) { return null; }

}
