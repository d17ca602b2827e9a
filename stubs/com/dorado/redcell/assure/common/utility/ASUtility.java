/*
 * Stand-in for com.dorado.redcell.assure.common.utility.ASUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.assure.common.utility;

public class ASUtility {
    public static Object createDupChkKey(RedCell.Assure.Fault.EventInfo p0, Object p1) { return null; }

    public static String createDupChkKey(RedCell.Assure.Fault.EventInfo p0, String p1) { return null; }

}
