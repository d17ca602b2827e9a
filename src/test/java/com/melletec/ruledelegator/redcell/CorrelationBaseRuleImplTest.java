/*
 * Runs a site rule whose runDelegated only calls runCorrelationRule, on a param set holding a
 * fault of status "New". It expects the alarm result under "OutResult" and the fault's status
 * changed to "Open".
 */
package com.melletec.ruledelegator.redcell;

import static org.junit.Assert.assertEquals;

import RedCell.Assure.Fault.CorrelationBaseParamSet;
import RedCell.Assure.Fault.EventInfo;

import com.dorado.common.exception.OWUserException;
import com.dorado.runtime.IOWEvent;

import org.junit.Test;

/**
 * A site's correlation rule that keeps the base sequence number check classifies a new fault.
 */
public class CorrelationBaseRuleImplTest {

    public static class SiteRule extends CorrelationBaseRuleImpl {
        public void runDelegated(IOWEvent event) throws OWUserException {
            // The cast assumes the event handed in is a CorrelationBaseParamSet, as the one in the
            // test is.
            runCorrelationRule((CorrelationBaseParamSet) event);
        }
    }

    @Test
    public void newFaultIsClassifiedAsAlarm() throws Exception {
        EventInfo fault = new EventInfo();
        fault.setEventType(0);
        fault.setSeverity(3);
        fault.setNetworkResourceKey("NE-1");
        fault.setStatus("New");
        CorrelationBaseParamSet paramSet = new CorrelationBaseParamSet();
        // The rule's input fault is stored under "InEventInfo"; its result is read back from
        // "OutResult".
        paramSet.storeProperty("InEventInfo", fault);

        new SiteRule().run(paramSet);

        assertEquals(CorrelationBaseRuleImpl.CORRELATIONRESULT_ALARM, paramSet.readProperty("OutResult"));
        assertEquals("Open", fault.getStatus());
    }
}
