/*
 * Stand-in for the outside network management platform (no registry serves it): string helpers.
 */
package com.dorado.common.utility;

import java.security.MessageDigest;

public class OWStringUtility {
    /** An id made from the seed (hex of its SHA-1 digest), at most pMaxLength characters long. */
    public static String createIDFromString(String pSeed, int pMaxLength) {
        StringBuffer id = new StringBuffer();
        try {
            for (byte b : MessageDigest.getInstance("SHA-1").digest(pSeed.getBytes("UTF-8")))
                id.append(String.format("%02x", b));
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return id.length() > pMaxLength ? id.substring(0, pMaxLength) : id.toString();
    }
}
