/*
 * Stand-in for com.dorado.core.bom.OWBOMQueryLimitExceededException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMQueryLimitExceededException extends OWBOMAPIException {
    public OWBOMQueryLimitExceededException() { }

    public OWBOMQueryLimitExceededException(String pMessage) { super(pMessage); }

    public OWBOMQueryLimitExceededException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
