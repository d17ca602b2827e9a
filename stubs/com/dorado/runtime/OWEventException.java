/*
 * Stand-in for com.dorado.runtime.OWEventException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.runtime;

public class OWEventException extends RuntimeException {
    public OWEventException() { }

    public OWEventException(String pMessage) { super(pMessage); }

    public OWEventException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
