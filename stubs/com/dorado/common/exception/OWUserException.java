/*
 * Stand-in for com.dorado.common.exception.OWUserException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.common.exception;

public class OWUserException extends RuntimeException {
    public OWUserException() { }

    public OWUserException(String pMessage) { super(pMessage); }

    public OWUserException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
