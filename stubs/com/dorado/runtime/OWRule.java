/*
 * Stand-in for the outside network management platform (no registry serves it): a rule its rule engine runs, with
 * the object store and the engine at hand.
 */
package com.dorado.runtime;

import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.ejb.ruleengine.OWRuleEngineClient;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;

public abstract class OWRule {
    private final IOWBOMClient bom = new OWBOMFatClient(this, true);
    private final OWRuleEngineClient engine = new OWRuleEngineClient();

    public IOWBOMClient getBOM() { return bom; }

    public OWRuleEngineClient getEngine() { return engine; }

    public abstract void run(IOWEvent pEvent) throws Exception;

    public void callRule(String pRuleName, Object pEvent) throws OWRuleEngineException { engine.callRule(pRuleName, pEvent); }
}
