/*
 * Stand-in for com.dorado.core.bom.OWBOMObjectLockByAnotherException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.core.bom;

public class OWBOMObjectLockByAnotherException extends OWBOMAPIException {
    public OWBOMObjectLockByAnotherException() { }

    public OWBOMObjectLockByAnotherException(String pMessage) { super(pMessage); }

    public OWBOMObjectLockByAnotherException(Throwable pCause, String pMessage) { super(pCause, pMessage); }
}
