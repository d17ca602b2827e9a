/*
 * Stand-in for com.dorado.runtime.OWRuleException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.runtime;

public class OWRuleException extends RuntimeException {
    public OWRuleException() { }

    public OWRuleException(String pMessage) { super(pMessage); }

    public OWRuleException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
