/*
 * Stand-in for com.dorado.core.ejb.ruleengine.OWRuleEngineException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.ejb.ruleengine;

public class OWRuleEngineException extends Exception {
}
