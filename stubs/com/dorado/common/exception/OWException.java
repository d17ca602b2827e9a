/*
 * Stand-in for com.dorado.common.exception.OWException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.common.exception;

public class OWException extends RuntimeException {
    public OWException() { }

    public OWException(String pMessage) { super(pMessage); }

    public OWException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
