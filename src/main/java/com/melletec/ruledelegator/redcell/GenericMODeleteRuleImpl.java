/*
 * Deletes one piece of equipment, looked up by OID, through a chain of steps that all share one
 * param set. runRule loads the object and runs every registered "MODELETE_" rule for its runtime
 * class, then at most one legacy "DELETERULE_" drop-in. If the status is still true after that, it
 * deletes and commits whatever objects the drop-ins queued. It then hands the object's key to
 * RedCell.Config.MODeleteRule for the final recursive delete. Any step that fails clears the
 * status, sets a message and, at most points, rolls back all pending BOM work.
 */
package com.melletec.ruledelegator.redcell;

import RedCell.Config.Equipment;
import RedCell.Config.GenericMODeleteRuleParamSet;
import RedCell.Config.MODeleteRuleParamSet;

import com.melletec.ruledelegator.BaseRuleImpl;
import com.dorado.common.exception.OWUserException;
import com.dorado.common.utility.OWUtility;
import com.dorado.core.bom.OWBOMQueryByOWOID;
import com.dorado.core.ejb.ruleengine.OWRuleEngineClient;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.ngnms.common.AvTrace;

import java.util.Vector;

import org.apache.log4j.Logger;

import redcell.apps.config.managedobjects.IRedCellManagedObjectDelete;
import redcell.apps.config.managedobjects.RCRuntimeManagedObject;
import redcell.common.util.RCBeanProxy;
import redcell.core.registry.RCRegistryUtil;

public class GenericMODeleteRuleImpl extends BaseRuleImpl
{
    public void runDelegated(IOWEvent event) throws OWUserException,
			      OWRuleException,
			      OWRuleEngineException,
			      OWMutatorException
	{
		AvTrace.traceln("AvCS", 1, ">GenericMODeleteRule.run()");
                // The event must really be a GenericMODeleteRuleParamSet; if it is any other type,
                // this cast throws ClassCastException before any work is done.
                runRule((GenericMODeleteRuleParamSet)(Object)event);
                AvTrace.traceln("AvCS", 1, "<GenericMODeleteRule.run()");
    }


    public void runRule(GenericMODeleteRuleParamSet pParamSet) throws OWUserException,
			      OWRuleException,
			      OWRuleEngineException,
			      OWMutatorException
    {
        Equipment _mo = null;
        // The status starts out true and each later failure clears it. Later steps read it to
        // decide whether to go on, and callers read its final value.
        pParamSet.setMOStatus(true);

        try
        {
            OWBOMQueryByOWOID _qbo = new OWBOMQueryByOWOID(pParamSet.getMOOID());
            // Any exception, including a lookup that finds nothing, leaves _mo null. The else
            // branch at the end then replaces this message with "MO not found", so the caller sees
            // only that text.
            _mo = (Equipment)getBOM().getObject(_qbo).getRtnObject();
        }
        catch(Exception _e)
        {
            if(log4j.isDebugEnabled())
                log4j.debug("Exception in GenericMODeleteRule: " + _e);
            log4j.error("Exception", _e);
            pParamSet.setMOStatus(false);
            pParamSet.setMOMessage("Exception in GenericMODeleteRule: " + _e);
        }

        if(_mo != null)
        {
            // The key pattern uses the runtime class name. For an object whose class is
            // RedCell.Config.Equipment, the pattern is "MODELETE_RedCell.Config.Equipment_*", so
            // deletors registered for a superclass name are not matched.
            Vector _vDropInDeletors = RCRegistryUtil.getRegistryClassesByAttrib("KEY",
                        "MODELETE_" + _mo.getClass().getName() + "_*", true                                                                        );
            RCBeanProxy _regBP = null;
            for(int k=0; _vDropInDeletors!=null && k<_vDropInDeletors.size(); k++)
            {
                _regBP = (RCBeanProxy)_vDropInDeletors.elementAt(k);
                if(log4j.isDebugEnabled())
                    log4j.debug("**** Calling: " + (String)_regBP.get("Value"));

                // Each entry's "Value" is a rule name, and the rule receives the same param set.
                // That lets a deletor add objects to MODeleteObjects or clear MOStatus, and the
                // rules after it see those changes.
                getEngine().callRule((String)_regBP.get("Value"), pParamSet);

                // When a deletor clears the status, all pending BOM work is rolled back and the
                // loop stops, so no later deletor runs.
                if(!pParamSet.getMOStatus())
                {
                    try
                    {
                        getBOM().rollbackAll();
                        break;
                    }
                    catch(Exception _e)
                    {
                        if(log4j.isDebugEnabled())
                            log4j.debug("Exception rolling back transaction in GenericMODeleteRule: " + _e);
                        log4j.error("Exception", _e);
                    }
                }
            }


            // The legacy drop-in runs even if a new-style deletor already failed. Its own failure
            // only clears the status and does not roll anything back.
            Object _legacyDropinObj = getLegacyDropIn(_mo.getClass().getName());
            if(_legacyDropinObj != null)
            {
                if(_legacyDropinObj instanceof IRedCellManagedObjectDelete)
                {
                    IRedCellManagedObjectDelete _legacyDropin =
                        (IRedCellManagedObjectDelete)_legacyDropinObj;

                    boolean _rtnVal = true;
                    RCRuntimeManagedObject _rtmo = new RCRuntimeManagedObject(_mo.getHandle());
                    try
                    {
                        // The first argument is passed as null and the flag as true. A false
                        // return is turned into a generic failure message below.
                        _rtnVal = _legacyDropin.delete(null, _rtmo, true);
                    }
                    catch(Exception _e)
                    {
                        log4j.error("Legacy Dropin Exception", _e);
                        pParamSet.setMOStatus(false);
                        pParamSet.setMOMessage(_e.getMessage());
                    }

                    if(!_rtnVal)
                    {
                        pParamSet.setMOStatus(false);
                        pParamSet.setMOMessage("Unable to delete Equipment!");
                    }
                }
                else
                {
                    // getLegacyDropIn returns the class name as a String when it cannot create an
                    // instance, so that case, or any object that is not
                    // IRedCellManagedObjectDelete, ends up here and is only logged.
                    if(log4j.isDebugEnabled())
                        log4j.debug("DELETERULE: " + _legacyDropinObj);
                }
            }

            if(pParamSet.getMOStatus())
            {
                if(pParamSet.getMODeleteObjects() != null && pParamSet.getMODeleteObjects().size() > 0)
                {
                    try
                    {
                        // The queued objects are deleted and committed before MODeleteRule runs,
                        // so that rule does not see them.
                        getBOM().deleteObjects(pParamSet.getMODeleteObjects());
                        getBOM().commitObjects(pParamSet.getMODeleteObjects());
                        getBOM().commitAll();
                    }
                    catch(Exception _e)
                    {
                        // A failure here clears the status, rolls back and skips MODeleteRule.
                        log4j.error("Error deleting objects from Dropin deletors", _e);
                        pParamSet.setMOStatus(false);
                        pParamSet.setMOMessage("Error deleting objects from Dropin deletors: " + _e);
                        try
                        {
                            getBOM().rollbackAll();
                        }
                        catch(Exception _re)
                        {
                            log4j.error("Exception", _re);
                        }
                        return;
                    }
                }

                // Asks for a permanent delete by key, including children (which are deleted
                // asynchronously). It also removes the object from its parent and updates its
                // links, with no move.
                MODeleteRuleParamSet _modrps = new MODeleteRuleParamSet();
                _modrps.setMOKeyKey(_mo.getKeyValue());
                _modrps.setForGood(true);
                _modrps.setChildrenToo(true);
                _modrps.setDeleteChildrenAsync(true);
                _modrps.setRemoveFromParent(true);
                _modrps.setUpdateMOLinks(true);
                _modrps.setMoveMO(false);

                OWRuleEngineClient _ruleEngine = new OWRuleEngineClient();
                _ruleEngine.callRule("RedCell.Config.MODeleteRule", _modrps);

                // The param set's status is taken directly from MODeleteRule's result. A false
                // result also replaces the message and rolls back.
                pParamSet.setMOStatus(_modrps.getResult());
                if(!_modrps.getResult())
                {
                    pParamSet.setMOStatus(false);
                    pParamSet.setMOMessage("The managed object(s) were not deleted due to an error. " +
                        "\nYou may not have rights required to delete the managed objects." );

                    try
                    {
                        getBOM().rollbackAll();
                    }
                    catch(Exception _e)
                    {
                        if(log4j.isDebugEnabled())
                            log4j.debug("Exception rolling back transaction in GenericMODeleteRule: " + _e);
                        log4j.error("Exception", _e);
                    }
                }
            }
        }
        else
        {
            pParamSet.setMOStatus(false);
            pParamSet.setMOMessage("MO not found");
        }
    }

    /**
     * Only the first registry match is used. The result is a new instance, or the class name
     * String if it cannot be created, or null if nothing matches or the registry lookup throws.
     */
    private Object getLegacyDropIn(String pClassName)
    {
        Object _deletor = null;
        try
        {
            Vector _vDropInDeletors = RCRegistryUtil.getRegistryClassesByAttrib("KEY",
                        "DELETERULE_" + pClassName + "_*", true                                                                        );
            RCBeanProxy _regBP = null;
            if(_vDropInDeletors != null && _vDropInDeletors.size() > 0 )
            {
                _regBP = (RCBeanProxy)_vDropInDeletors.get(0);
                if(log4j.isDebugEnabled())
                    log4j.debug("**** Creating DDD: " + (String)_regBP.get("Value"));

                try
                {
                    _deletor = OWUtility.newInstance((String)_regBP.get("Value"));
                }
                catch( Exception _e )
                {
                    _deletor = (String)_regBP.get("Value");
                }
            }
        }
        catch(Exception _e)
        {
            log4j.error("Exception", _e);
        }

        return _deletor;
    }

    private static final Logger log4j = Logger.getLogger(GenericMODeleteRuleImpl.class);
}
