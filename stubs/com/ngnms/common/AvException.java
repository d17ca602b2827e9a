/*
 * Stand-in for com.ngnms.common.AvException: the platform's performance collection (no registry serves it); a failure it reports.
 */
package com.ngnms.common;

public class AvException extends RuntimeException {
    public AvException() { }

    public AvException(String pMessage) { super(pMessage); }

    public AvException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
