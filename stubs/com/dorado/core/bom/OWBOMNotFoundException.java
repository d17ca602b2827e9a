/*
 * Stand-in for com.dorado.core.bom.OWBOMNotFoundException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMNotFoundException extends OWBOMAPIException {
    public OWBOMNotFoundException() { }

    public OWBOMNotFoundException(String pMessage) { super(pMessage); }

    public OWBOMNotFoundException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
