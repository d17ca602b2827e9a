/*
 * Stores three Router objects and sends a delete command naming two of them by handle through the
 * rule engine client. It then queries every Router to check that only the third one remains and
 * that the command's status reports success.
 */
package com.melletec.ruledelegator.redcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import RedCell.Config.Equipment;

import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMQueryAllByClass;
import com.dorado.core.ejb.ruleengine.OWRuleEngineClient;
import com.dorado.redcell.inventory.base.commandhandler.RCDeleteCommandParamSet;
import com.dorado.runtime.OWSet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The platform's rule engine runs the generic delete rule on an inventory delete command: the
 * objects named go from the object store, the others stay.
 */
public class RCGenericDeleteRuleImplTest {

    /** An equipment class of this test alone, so other tests' objects don't count. */
    public static class Router extends Equipment {
    }

    @Test
    public void deleteCommandRemovesTheNamedObjects() throws Exception {
        OWBOMFatClient bom = new OWBOMFatClient(this, true);
        Router a = new Router(), b = new Router(), c = new Router();
        // Both commits happen before the rule runs, so the rule finds the objects in the store.
        bom.commitObjects(Arrays.asList(a, b, c));
        bom.commitAll();

        RCDeleteCommandParamSet command = new RCDeleteCommandParamSet();
        command.setOids(new OWSet(Arrays.asList(a.getHandle(), c.getHandle())));
        // The base class given is Equipment, the superclass of Router, while the handles name the
        // Router objects themselves.
        command.setBaseClassName(Equipment.class.getName());
        new OWRuleEngineClient().callRule(RCGenericDeleteRuleImpl.class.getName(), command);

        // The status message is used as the assertion message, so a failing rule shows its own
        // reason.
        assertTrue(command.getStatus().getMessage(), command.getStatus().getSuccess());
        List left = bom.getObjects(new OWBOMQueryAllByClass(Router.class.getName(), true)).getReturnObjects();
        // Of a, b and c only b was not named, so the query must return exactly b.
        assertEquals(Arrays.asList(b), left);
    }
}
