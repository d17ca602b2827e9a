/*
 * Stand-in for com.dorado.runtime.OWNotImplementedException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.runtime;

public class OWNotImplementedException extends RuntimeException {
    public OWNotImplementedException() { }

    public OWNotImplementedException(String pMessage) { super(pMessage); }

    public OWNotImplementedException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
