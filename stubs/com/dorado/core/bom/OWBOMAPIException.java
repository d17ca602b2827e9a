/*
 * Stand-in for com.dorado.core.bom.OWBOMAPIException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMAPIException extends RuntimeException {
    public OWBOMAPIException() { }

    public OWBOMAPIException(String pMessage) { super(pMessage); }

    public OWBOMAPIException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
