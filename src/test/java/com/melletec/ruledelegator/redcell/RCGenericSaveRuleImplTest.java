/*
 * Runs RCGenericSaveRuleImpl on save commands, each built from an RCBeanProxy copy of a new
 * Switch. It runs once through the rule engine client and twice directly on one rule instance.
 * Each stored object is read back by the oid the command returns, through a new fat client, and
 * its Name is compared with the value put on the copy.
 */
package com.melletec.ruledelegator.redcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import RedCell.Config.Equipment;

import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMQueryByOWOID;
import com.dorado.core.ejb.ruleengine.OWRuleEngineClient;
import com.dorado.redcell.inventory.base.commandhandler.RCSaveCommandParamSet;

import org.junit.Test;

import redcell.common.util.RCBeanProxy;

/**
 * The platform's rule engine runs the generic save rule on an inventory save command for a new
 * object: the object is stored with the values of its copy, and the command returns its id.
 */
public class RCGenericSaveRuleImplTest {

    /**
     * An equipment class of this test alone, as with the delete test's Router.
     */
    public static class Switch extends Equipment {
    }

    @Test
    public void saveCommandStoresTheNewObject() throws Exception {
        // The copy is made by class name, and its values are keyed by property name; "Name" is
        // read back through getName on the stored Switch.
        RCBeanProxy copy = new RCBeanProxy(Switch.class.getName(), null);
        copy.put("Name", "switch 1");
        RCSaveCommandParamSet command = new RCSaveCommandParamSet();
        command.setEntity(copy);

        // callRule writes its results back into the command: a status and, on success, the new
        // object's oid.
        new OWRuleEngineClient().callRule(RCGenericSaveRuleImpl.class.getName(), command);

        assertTrue(command.getStatus().getMessage(), command.getStatus().getSuccess());
        assertNotNull(command.getOid());
        // A separate fat client reads from the store, so the check sees what was committed rather
        // than the rule's own copy.
        Switch stored = (Switch) new OWBOMFatClient(this, true).getObject(new OWBOMQueryByOWOID(command.getOid())).getRtnObject();
        assertEquals("switch 1", stored.getName());
    }

    @Test
    public void oneRuleSavesTwoObjectsInTurn() throws Exception {
        // One rule instance serves both commands, so the loop checks that running a first command
        // does not disturb the second.
        RCGenericSaveRuleImpl rule = new RCGenericSaveRuleImpl();
        for (String name : new String[] {"switch 1", "switch 2"}) {
            RCBeanProxy copy = new RCBeanProxy(Switch.class.getName(), null);
            copy.put("Name", name);
            RCSaveCommandParamSet command = new RCSaveCommandParamSet();
            command.setEntity(copy);
            // run is called directly here, with no rule engine, and still sets the oid on the
            // command.
            rule.run(command);
            Switch stored = (Switch) new OWBOMFatClient(this, true).getObject(new OWBOMQueryByOWOID(command.getOid())).getRtnObject();
            assertEquals(name, stored.getName());
        }
    }
}
