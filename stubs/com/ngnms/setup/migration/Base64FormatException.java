/*
 * Stand-in for com.ngnms.setup.migration.Base64FormatException of the outside platform (not
 * served by any registry): Base64 text that can't be decoded.
 */
package com.ngnms.setup.migration;

public class Base64FormatException extends Exception {
    public Base64FormatException(String pMessage) { super(pMessage); }

    public Base64FormatException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
