/*
 * Stand-in for the outside network management platform (no registry serves it): a client of its rule engine. A rule
 * name is the name of the rule's class; the engine makes the rule and runs it on the event. Rules
 * of the platform itself are not here.
 */
package com.dorado.core.ejb.ruleengine;

import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWRule;

public class OWRuleEngineClient {
    public void callRule(String pRuleName, Object pEvent) throws OWRuleEngineException {
        String className = pRuleName;
        Object rule;
        try {
            rule = Class.forName(className).newInstance();
        }
        catch (Exception e) {
            throw new OWRuleEngineException("No rule " + pRuleName, e);
        }
        if (!(rule instanceof OWRule)) throw new OWRuleEngineException("Not a rule: " + className, null);
        try {
            ((OWRule) rule).run((IOWEvent) pEvent);
        }
        catch (OWRuleEngineException e) {
            throw e;
        }
        catch (Exception e) {
            throw new OWRuleEngineException("Rule " + pRuleName + " failed", e);
        }
    }
}
