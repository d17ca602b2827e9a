/*
 * Stand-in for the outside network management platform (no registry serves it): a client of its rule engine. A rule
 * name is mapped to a rule class (registered, or the name itself taken as a class name); the
 * engine makes the rule and runs it on the event. Rules of the platform itself are not here.
 */
package com.dorado.core.ejb.ruleengine;

import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWRule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OWRuleEngineClient {
    private static final Map<String, String> rules = new ConcurrentHashMap<String, String>();

    public static void registerRule(String pRuleName, String pRuleClassName) { rules.put(pRuleName, pRuleClassName); }

    public void callRule(String pRuleName, Object pEvent) throws OWRuleEngineException {
        String className = rules.containsKey(pRuleName) ? rules.get(pRuleName) : pRuleName;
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
