/*
 * Stand-in for com.ngnms.setup.migration.Base64FormatException: the platform's performance collection (no registry serves it); a failure it reports.
 */
package com.ngnms.setup.migration;

public class Base64FormatException extends RuntimeException {
    public Base64FormatException() { }

    public Base64FormatException(String pMessage) { super(pMessage); }

    public Base64FormatException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
