/*
 * Stand-in for com.dorado.common.utility.OWIPUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.common.utility;

public class OWIPUtility {
    public static com.dorado.runtime.OWSet getLocalHostIP() { return null; }

}
