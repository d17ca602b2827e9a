/*
 * Stand-in for com.dorado.common.guiutil.OWDialogUtils: the outside network management platform (not served by any registry).
 */
package com.dorado.common.guiutil;

public class OWDialogUtils {
    public static void popExceptionDialog(String p0, Exception p1, boolean p2) { }

}
