/*
 * Stand-in for com.dorado.core.bom.OWBOMUpdateObjectException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMUpdateObjectException extends OWBOMAPIException {
    public OWBOMUpdateObjectException() { }

    public OWBOMUpdateObjectException(String pMessage) { super(pMessage); }

    public OWBOMUpdateObjectException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
