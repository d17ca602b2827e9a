/*
 * Stand-in for com.dorado.core.bom.OWBOMDupAddObjectException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMDupAddObjectException extends OWBOMAPIException {
    public OWBOMDupAddObjectException() { }

    public OWBOMDupAddObjectException(String pMessage) { super(pMessage); }

    public OWBOMDupAddObjectException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
