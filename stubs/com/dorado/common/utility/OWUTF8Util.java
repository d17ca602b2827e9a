/*
 * Stand-in for com.dorado.common.utility.OWUTF8Util: the outside network management platform (not served by any registry).
 */
package com.dorado.common.utility;

public class OWUTF8Util {
    public static String convertNativeToUTF8(String p0) { return null; }

}
