/*
 * Stand-in for the outside network management platform (no registry serves it): the rule that
 * runs a legacy event's implementation class (a LegacyRuleImplementation) on the event's argument.
 */
package com.ngnms.legacy;

import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWRule;

import java.io.Serializable;

public class LegacyRuleExecutor extends OWRule {
    public void run(IOWEvent pEvent) throws Exception {
        LegacyEvent event = (LegacyEvent) pEvent;
        LegacyRuleImplementation implementation =
            (LegacyRuleImplementation) Class.forName((String) event.readProperty("ImplementationClass")).newInstance();
        implementation.run(this, (Serializable) event.readProperty("Argument"));
    }
}
