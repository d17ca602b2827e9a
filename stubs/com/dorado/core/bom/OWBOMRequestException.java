/*
 * Stand-in for com.dorado.core.bom.OWBOMRequestException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMRequestException extends OWBOMAPIException {
    public OWBOMRequestException() { }

    public OWBOMRequestException(String pMessage) { super(pMessage); }

    public OWBOMRequestException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
