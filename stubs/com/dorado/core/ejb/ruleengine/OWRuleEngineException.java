/*
 * Stand-in for the outside network management platform (no registry serves it): a failure of its rule engine.
 */
package com.dorado.core.ejb.ruleengine;

public class OWRuleEngineException extends RuntimeException {
    public OWRuleEngineException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
