/*
 * Stand-in for the outside network management platform (no registry serves it): text encoding helpers.
 */
package com.dorado.common.utility;

public class OWUTF8Util {
    /** Java strings are already Unicode: the text is kept, only characters UTF-8 cannot hold are dropped. */
    public static String convertNativeToUTF8(String pText) {
        if (pText == null) return null;
        try {
            return new String(pText.getBytes("UTF-8"), "UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
