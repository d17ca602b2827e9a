/*
 * Stand-in for com.dorado.core.workspace.OWWorkSpaceNotFoundException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.workspace;

public class OWWorkSpaceNotFoundException extends OWWorkSpaceException {
    public OWWorkSpaceNotFoundException() { }

    public OWWorkSpaceNotFoundException(String pMessage) { super(pMessage); }

    public OWWorkSpaceNotFoundException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
