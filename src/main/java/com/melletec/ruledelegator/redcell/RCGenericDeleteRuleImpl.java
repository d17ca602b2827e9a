/*
 * Deletes a batch of beans, given by OID and base class name, and reports the outcome through an
 * RCRuleStatus stored back into the param set. runRule loads the beans in queries of 100 OIDs and
 * checks referential integrity for all of them before deleting any. It then deletes them either
 * one at a time or in chunks, depending on the batch-mode flag, and commits once at the end. The
 * other public helpers handle object groups, entity-ID sets, association removal and topology
 * state publishing, for callers to combine. The integrity-failure message is kept in an instance
 * field that the setters fill and the getter fills lazily.
 */
package com.melletec.ruledelegator.redcell;

import com.melletec.ruledelegator.BaseRuleImpl;
import com.dorado.common.exception.OWUserException;
import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.OWBOMAPIException;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMNotFoundException;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.dorado.core.bom.OWBOMQueryByKey;
import com.dorado.core.bom.OWBOMQueryByOWOIDs;
import com.dorado.core.bom.OWBOMRequestException;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.core.message.OWMSGQuery;
import com.dorado.oware.core.security.OWObjectGroup;
import com.dorado.redcell.inventory.base.commandhandler.RCDeleteCommandParamSet;
import com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus;
import com.dorado.redcell.rci.assocframework.AssociationUtilFactory;
import com.dorado.redcell.rci.assocframework.IAssociationHelper42;
import com.dorado.redcell.rci.assocframework.IEDeleteAssociations;
import com.dorado.redcell.rci.topology.EntityStateNPC;
import com.dorado.redcell.rci.topology.IETopologyPublishEntityState;
import com.dorado.redcell.rci.topology.ITopologyStatePublisher42;
import com.dorado.redcell.rci.topology.TopologyMgrFactory;
import com.dorado.runtime.IOWBean;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWBean;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.ngnms.common.AvTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class RCGenericDeleteRuleImpl extends BaseRuleImpl
{
    public void runDelegated(IOWEvent event) throws OWUserException,
			      OWRuleException,
			      OWRuleEngineException,
			      OWMutatorException
	{
		AvTrace.traceln("AvCS", 1, ">RCGenericDeleteRule.run()");
                runRule((RCDeleteCommandParamSet)(Object)event);
                AvTrace.traceln("AvCS", 1, "<RCGenericDeleteRule.run()");
    }


    public void runRule(RCDeleteCommandParamSet pParamSet) throws OWUserException,
			      OWRuleException,
			      OWRuleEngineException,
			      OWMutatorException
    {
        RCRuleStatus _status = new RCRuleStatus();
        IOWBOMClient _bom = getBOM();
        // Success stays false unless every step below completes. An early return or an exception
        // therefore reports a failure.
        _status.setSuccess(false);

        try
        {
            //Z Retrieve the objects for the OIDs in batches of 100
            Collection _oids = new ArrayList(110);
            // OIDs are sent in queries of 100 at a time. For example, 250 OIDs give queries at 100
            // and 200, and the last 50 are sent by the block after the loop. Depth 0 loads only
            // the beans themselves.
            ArrayList _rtnObjs = new ArrayList(pParamSet.getOids().size());
            Iterator _iter = pParamSet.getOids().getCollection().iterator();

            while(_iter.hasNext())
            {
                _oids.add(_iter.next());
                if(_oids.size()>99)
                {
                    OWBOMQueryByOWOIDs _query = new OWBOMQueryByOWOIDs(
                        _oids, pParamSet.getBaseClassName(), false);
                    _query.setDepth(0);
                    _rtnObjs.addAll(_bom.getObjects(_query).getReturnObjects());
                    _oids.clear();
                }
            }

            if(_oids.size()>0)
            {
                OWBOMQueryByOWOIDs _query = new OWBOMQueryByOWOIDs(
                        _oids, pParamSet.getBaseClassName(), false);
                _query.setDepth(0);
                _rtnObjs.addAll(_bom.getObjects(_query).getReturnObjects());
                _oids.clear();
            }

            //Z Now verify that this delete is OK
            if(_rtnObjs.size() > 0)
            {
                // Every bean is checked before any is deleted. A failed check therefore returns
                // with nothing deleted, and no commit happens.
                if(!isBatchMode())
                {
                    if(log4j.isDebugEnabled())
                    {
                        log4j.debug("deleting one by one.");
                    }

                    IOWBean _bean = null;
                    for(int i=0; i<_rtnObjs.size(); i++)
                    {
                        _bean = (IOWBean)_rtnObjs.get(i);
                        if(!checkRefIntegrity(_bean, pParamSet.getDeleteChildren()))
                        {
                            _status.setMessage(getRefIntegrityFailedMsg());
                            pParamSet.setStatus(_status);
                            return;
                        }
                    }

                    for(int i=0; i<_rtnObjs.size(); i++)
                    {
                        _bean = (IOWBean)_rtnObjs.get(i);
                        // Failures caught inside deleteBean do not stop this loop. Other
                        // exceptions jump to the catch below, and commitAll is skipped.
                        deleteBean(_bean, pParamSet.getDeleteChildren());
                    }
                }
                else
                {
                    if(log4j.isDebugEnabled())
                    {
                        log4j.debug("deleting in BatchMode");
                    }

                    if(!checkRefIntegrity(_rtnObjs, pParamSet.getDeleteChildren()))
                    {
                        _status.setMessage(getRefIntegrityFailedMsg());
                        pParamSet.setStatus(_status);
                        return;
                    }
                    deleteBeans(_rtnObjs, pParamSet.getDeleteChildren());
                }

                // A single commit covers all deletes made in either mode.
                _bom.commitAll();
            }

            //Z Completed successfully, so flag it so
            _status.setSuccess(true);
        }
        catch(Exception _e)
        {
            log4j.error("Exception", _e);
            // Any exception leaves success false and uses the exception's message as the status
            // message.
            _status.setMessage(_e.getMessage());
        }

        //Z Store the status back in the paramset and return
        pParamSet.setStatus(_status);
    }

    /**
     * Cached message shown when the integrity check fails. It stays null until a setter or the
     * getter fills it.
     */
    private String _refIntegrityFailedMsg = null;
    /**
     * False by default, so runRule deletes beans one by one unless setBatchMode(true) is called
     * first.
     */
    private boolean isBatchMode = false;

    public boolean checkRefIntegrity(IOWBean pBean, boolean pCheckChildren)
    {
        boolean _isOK = true;
        // Returns true for every bean as written.
        return _isOK;
    }

    public boolean checkRefIntegrity(ArrayList pBeans, boolean pCheckChildren)
    {
        boolean _isOK = true;
        return _isOK;
    }

    public String getRefIntegrityFailedMsg()
    {
        if(_refIntegrityFailedMsg == null)
            _refIntegrityFailedMsg = OWMSGQuery.fetchMessageByNumber(24L, "RC_Errors");
        return _refIntegrityFailedMsg;
    }

    /**
     * Replaces the cached message with message 23, filled with the two entity names.
     */
    public void setRefIntegrityFailedMsg(String pEntityName, String pRefEntityName)
    {
        _refIntegrityFailedMsg =
            OWMSGQuery.fetchMessageByNumberWithSubstitution(23L, "RC_Errors",
            new String[]{pEntityName, pRefEntityName});
    }

    public void setRefIntegrityFailedMsg(String pEntityName, Exception pException)
    {
        // Replaces the cached message with message 25, filled with the entity name and the
        // exception's message. The exception is also logged.
        _refIntegrityFailedMsg =
            OWMSGQuery.fetchMessageByNumberWithSubstitution(25L, "RC_Errors",
            new String[]{pEntityName, pException.getMessage()});
        log4j.error("Exception", pException);
    }

    public boolean isBatchMode()
    {
        return isBatchMode;
    }

    public void setBatchMode(boolean pIsSupported)
    {
        isBatchMode = pIsSupported;
    }

    public void deleteBean(IOWBean pBean, boolean pDeleteChildren) throws Exception
    {
        // A null bean is ignored. An OWBOMAPIException is swallowed so that one bad bean does not
        // stop the caller's loop, while other exceptions reach the caller.
        if(pBean == null) return;

        try
        {
            getBOM().deleteObject(pBean);
        }
        catch(OWBOMAPIException _be)
        {
            return;
        }
    }

    public void deleteBeans(ArrayList pBeans, boolean pDeleteChildren) throws Exception
    {
        internalDeleteBeans(pBeans);
    }

    /**
     * Deletes the beans in chunks of at least 100. A chunk is flushed only while more than 25
     * beans remain after it, so the last chunk can hold up to 125. For example, 250 beans are
     * flushed at i=99 and i=199, and the last 50 after the loop. With 120 beans, 21 remain at
     * i=99, so all 120 go in one call.
     */
    public void internalDeleteBeans(ArrayList pBeans) throws Exception
    {
        if(pBeans == null) return;
        ArrayList _delList = new ArrayList(130);

        for(int i=0; i<pBeans.size(); i++)
        {
            _delList.add(pBeans.get(i));

            if(_delList.size()>99 &&
                pBeans.size()-i > 25)
            {
                try
                {
                   getBOM().deleteObjects(_delList);
                }
                catch(OWBOMAPIException _be)
                {
                    // If the batch delete fails, each bean in the chunk is retried on its own, and
                    // failures of single beans are ignored.
                    if(log4j.isDebugEnabled()) log4j.debug("Caught and OWBOMAPIException, trying delete one at a time.");
                    for(int j=0; j<_delList.size(); j++)
                    {
                        try
                        {
                            getBOM().deleteObject((OWBean)_delList.get(j));
                        }
                        catch(OWBOMAPIException _be2) {}
                    }
                }
                _delList.clear();
            }
        }

        if(_delList.size()>0)
        {
            try
            {
               getBOM().deleteObjects(_delList);
            }
            catch(OWBOMAPIException _be)
            {
                if(log4j.isDebugEnabled()) log4j.debug("Caught and OWBOMAPIException, trying delete one at a time.");
                for(int j=0; j<_delList.size(); j++)
                {
                    try
                    {
                        getBOM().deleteObject((OWBean)_delList.get(j));
                    }
                    catch(OWBOMAPIException _be2) {}
                }
            }
            _delList.clear();
        }
    }

    public void deleteObjectGroup(String pID)
    {
        try
        {
            // Looks the group up by its key. A group that does not exist is ignored, and other
            // errors are only logged.
            OWBOMQueryByKey _qbk = new OWBOMQueryByKey("com.dorado.oware.core.security.OWObjectGroup", pID);
            OWObjectGroup stmo = (OWObjectGroup)getBOM().getObject(_qbk).getRtnObject();
            getBOM().deleteObject(stmo);
        }
        catch(OWBOMNotFoundException _bnfe)
        {
            //Z not found, so ignore it
        }
        catch(Exception _e)
        {
            log4j.error("Exception", _e);
        }
    }

    public void deleteObjectGroups(ArrayList pIDs)
    {
        if(pIDs==null || pIDs.size()==0)
            return;

        ArrayList _groups = new ArrayList(pIDs.size());
        OWBOMQueryByAttribs _query = null;
        String _id = null;

        // The IDs are ORed into one query, which runs after every 100 IDs and after the last one.
        // For example, 250 IDs give queries at i=99, 199 and 249.
        for(int i=0; i<pIDs.size(); i++)
        {
            _id = (String)pIDs.get(i);

            try
            {
                if(_query==null)
                {
                    _query = new OWBOMQueryByAttribs("com.dorado.oware.core.security.OWObjectGroup", true);
                    _query.addAttribValueOperator(new OWBOMAttribValueOperator("GroupID", "=", _id));
                }
                else
                {
                    _query.addAttribValueOperator(new OWBOMAttribValueOperator("OR", "GroupID", "=", _id));
                }
            }
            catch(OWBOMRequestException _re)
            {
                log4j.error("Exception", _re);
                // If building the query fails, the method returns at once, and nothing is deleted,
                // including groups already fetched.
                return;
            }

            if((i+1)%100 == 0 || i+1 >= pIDs.size())
            {
                try
                {
                    _groups.addAll(getBOM().getObjects(_query).getReturnObjects());
                }
                catch(OWBOMNotFoundException _bnfe)
                {
                    //Z not found, so ignore it
                }
                catch(Exception _e)
                {
                    log4j.error("Exception", _e);
                }
                _query = null;
            }
        }

        try
        {
            // The fetched groups are deleted in chunks, but nothing is committed here.
            internalDeleteBeans(_groups);
        }
        catch(Exception _e)
        {
            log4j.error("Exception", _e);
        }
    }

    public Set getEntityIds(ArrayList pBeans)
    {
        IOWBean _bean = null;
        Set _entityIds = new HashSet();
        if(pBeans != null)
        {
            for(int i=0; i < pBeans.size(); i++)
            {
                _bean = (IOWBean)pBeans.get(i);
                // Returns each bean's OID once, because duplicates collapse in the set. A null
                // list gives an empty set.
                _entityIds.add(_bean.getHandle().getOID());
            }
        }
        return _entityIds;
    }

    /**
     * Deletes the associations of the given beans through the association helper.
     *
     * @param pBeans A collection of beans to be deleted or is getting deleted.
     * @param pDeleteChildren whether the associations of descendents are deleted too.
     * @throws java.lang.Exception if we had a problem during delete.
     */
    public void deleteAssociations(Collection pBeans, boolean pDeleteChildren) throws Exception
    {
        IAssociationHelper42 _assocHelper = AssociationUtilFactory.createAssociationHelper(getEngine());
        Set _entityIds = new HashSet();
        IOWBean _bean = null;
        // pBeans must be non-null. Its OIDs are collected into a set, so each entity is sent once.
        Iterator _iter = pBeans.iterator();
        while(_iter.hasNext())
        {
            _bean = (IOWBean)_iter.next();
            _entityIds.add(_bean.getHandle().getOID());
        }
        IEDeleteAssociations _ieDeleteAssociations = new IEDeleteAssociations();

        _ieDeleteAssociations.setEntityIds(_entityIds);
        _ieDeleteAssociations.setDescendents(pDeleteChildren);
        // Tells the association helper to commit its own changes.
        _ieDeleteAssociations.setCommitChanges(true);
        if(log4j.isDebugEnabled()) log4j.debug("Removing 'old' associations.");
        _assocHelper.deleteAssociations(_ieDeleteAssociations);
    }

    /**
     * Used to publish the deletion of entities for the topology manager.
     *
     * @param pOIDString String that contains an OID String.
     * @throws java.lang.Exception if something goes wrong.
     */
    public void publishDeletedEntityStateForTopology(String pOIDString) throws Exception
    {
        // A null or blank OID is skipped with only a debug log, and nothing is published.
        if((pOIDString != null) && !(pOIDString.trim().equals("")))
        {
            HashSet _set = new HashSet();
            _set.add(pOIDString);
            publishDeletedEntityStateForTopology(_set);
        }
        else if(log4j.isDebugEnabled())
        {
            log4j.debug("OIDString was null.");
        }
    }

    /**
     * Used to publish the deletion of entities for the topology manager.
     *
     * @param pEntityIds Set of entityIds that contains OIDString(s)
     * @throws java.lang.Exception if something goes wrong.
     */
    public void publishDeletedEntityStateForTopology(Set pEntityIds) throws Exception
    {
        if(log4j.isDebugEnabled())
        {
            log4j.debug("Entering publishDeletedEntityStateForTopology method...");
        }

        //Z Publish a state change for each entity to the topology manager.
        List _entityStateNPCs = new ArrayList();
        IETopologyPublishEntityState _publishEvent = null;
        EntityStateNPC _entityStateNPC = null;
        Iterator _iter = pEntityIds.iterator();

        //Z Build the event
        while(_iter.hasNext())
        {
            try
            {
                String _oid = (String)_iter.next();
                // Each non-blank OID gets an entity state of 2. Items that are not Strings, or
                // whose state cannot be set, are logged and skipped without stopping the loop.
                if((_oid != null) && !(_oid.trim().equals("")))
                {
                    _entityStateNPC = new EntityStateNPC();
                    _entityStateNPC.setEntityId(_oid);
                    _entityStateNPC.setState(2);
                    _entityStateNPCs.add(_entityStateNPC);
                }
            }
            catch(ClassCastException _e)
            {
                log4j.error("This item in the list was not an OID string.", _e);
            }
            catch(OWMutatorException _e)
            {
                log4j.error(_e);
            }
        }

        // Nothing is published if no valid OID was found. Otherwise all states go to the topology
        // manager in one event.
        if(!_entityStateNPCs.isEmpty())
        {
            ITopologyStatePublisher42 _stateMgr = TopologyMgrFactory.getTopologyStatePublisher();

            _publishEvent = new IETopologyPublishEntityState();
            _publishEvent.setEntityStates(_entityStateNPCs);

            //Z Fire the calls for publishing
            if(log4j.isDebugEnabled())
            {
                log4j.debug("Calling State Manager to publishEntityState.");
            }
            _stateMgr.publishEntityState(_publishEvent);
        }

        if(log4j.isDebugEnabled())
        {
            log4j.debug("Exiting publishDeletedEntityStateForTopology method...");
        }
    }

    private static final Logger log4j = Logger.getLogger(RCGenericDeleteRuleImpl.class);
}
