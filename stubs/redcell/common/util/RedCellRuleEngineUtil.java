/*
 * Stand-in for the outside network management platform (no registry serves it): calls a rule of its rule engine.
 */
package redcell.common.util;

import com.dorado.core.ejb.ruleengine.OWRuleEngineClient;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;

public class RedCellRuleEngineUtil {
    public static void callRule(String pRuleName, Object pEvent) throws OWRuleEngineException {
        new OWRuleEngineClient().callRule(pRuleName, pEvent);
    }
}
