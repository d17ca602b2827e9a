/*
 * Stand-in for com.dorado.core.workspace.OWWorkSpaceException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.workspace;

public class OWWorkSpaceException extends RuntimeException {
    public OWWorkSpaceException() { }

    public OWWorkSpaceException(String pMessage) { super(pMessage); }

    public OWWorkSpaceException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
