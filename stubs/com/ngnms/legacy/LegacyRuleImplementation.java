/*
 * Stand-in for the outside network management platform (no registry serves it): a rule run by
 * the legacy rule event, with the rule's context and the event's argument.
 */
package com.ngnms.legacy;

import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.runtime.OWRule;

import java.io.Serializable;

public interface LegacyRuleImplementation {
    void run(OWRule pRuleState, Serializable pArg) throws OWRuleEngineException;
}
