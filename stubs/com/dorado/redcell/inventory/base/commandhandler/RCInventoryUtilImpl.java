/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCInventoryUtilImpl: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCInventoryUtilImpl {
    public static void updateSAssoc(redcell.common.util.RCBeanProxy p0, redcell.common.util.RCBeanProxy p1, String p2) { }

    public static void updateSAssoc(redcell.common.util.RCBeanProxy p0, redcell.common.util.RCBeanProxy p1, String p2, boolean p3) { }

    public static void updateSAssoc(com.dorado.runtime.IOWBean p0, com.dorado.runtime.IOWBean p1, String p2, boolean p3) { }

    public static void updateSAssoc(com.dorado.common.utility.OWOID p0, com.dorado.common.utility.OWOID p1, String p2, boolean p3) { }

}
