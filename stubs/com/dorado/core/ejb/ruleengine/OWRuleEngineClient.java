/*
 * Stand-in for com.dorado.core.ejb.ruleengine.OWRuleEngineClient: the outside network management platform (not served by any registry).
 */
package com.dorado.core.ejb.ruleengine;

public class OWRuleEngineClient {
    public void callRule(String p0, RedCell.Config.MODeleteRuleParamSet p1) { }

}
