/*
 * Adapter between the engine's run entry point and the rule subclasses, which implement only
 * runDelegated.
 */
package com.melletec.ruledelegator;

import com.dorado.common.exception.OWUserException;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRule;
import com.dorado.runtime.OWRuleException;

import org.apache.log4j.Logger;

/**
 * Base of the rules the platform's rule engine runs for this program: the engine's run is handed
 * on to runDelegated, with the object store, the engine and a logger of the rule's class at hand.
 */
public abstract class BaseRuleImpl extends OWRule
{
    /**
     * Per instance and named after the runtime subclass through getClass(), so log lines carry the
     * concrete rule's name.
     */
    protected Logger log4j = Logger.getLogger(getClass());

    public void run(IOWEvent event) throws Exception
    {
        // Only forwards; since run declares Exception, anything runDelegated throws reaches the
        // engine unchanged.
        runDelegated(event);
    }

    public abstract void runDelegated(IOWEvent event) throws OWUserException,
                  OWRuleException,
                  OWRuleEngineException,
                  OWMutatorException;
}
