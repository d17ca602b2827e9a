package com.melletec.ruledelegator.redcell;

import RedCell.Config.NetworkResource;
import RedCell.Config.NetworkResourceKey;

import com.melletec.ruledelegator.BaseRuleImpl;
import com.dorado.common.exception.OWUserException;
import com.dorado.common.utility.OWOID;
import com.dorado.core.bom.OWBOMCommitObjectException;
import com.dorado.core.bom.OWBOMDupAddObjectException;
import com.dorado.core.bom.OWBOMQueryByOWOID;
import com.dorado.core.bom.OWBOMUpdateObjectException;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.redcell.inventory.base.IInventoryBaseDefs;
import com.dorado.redcell.inventory.base.commandhandler.RCInventoryUtilImpl;
import com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus;
import com.dorado.redcell.inventory.base.commandhandler.RCSaveCommandParamSet;
import com.dorado.redcell.rci.assocframework.AssociationUtilFactory;
import com.dorado.redcell.rci.assocframework.IECreateHAssociation;
import com.dorado.redcell.rci.assocframework.IHAssociationUtil42;
import com.dorado.redcell.rci.topology.EntityStateNPC;
import com.dorado.redcell.rci.topology.IETopologyPublishEntityState;
import com.dorado.redcell.rci.topology.IETopologyPublishState;
import com.dorado.redcell.rci.topology.ITopologyStatePublisher42;
import com.dorado.redcell.rci.topology.TopologyMgrFactory;
import com.dorado.runtime.IOWBean;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWBean;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.dorado.runtime.OWVector;
import com.ngnms.common.AvTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import redcell.XrlRedcellUtil;
import redcell.common.util.RCBeanLoader;
import redcell.common.util.RCBeanProxy;

/**
 * General Save Rule
 * <p/>
 * The general save rule is a delegate rule will be called to perform a delivered save command.
 * <p/>
 * The save rule will be called directly passing it the correct parameter set class.
 * <p/>
 * The save rule may override any of the following methods.<BR/>
 * getBeans - use the paramset class to get the beans that should be committed by this save rule.<BR/>
 * isUnique - determine if the combination of fields the user wishes to enter is truely unique.<BR/>
 * manageAssociations - to add any needed associations.<BR/>
 * getIsDuplicateMessage - return a desriptive string to the user concerning duplicate entries.<BR/>
 * updateHAssoc - update the H association for the Entity.<BR/>
 * updateSAssoc - update the S association for the Entity.<BR/>
 */
public class RCGenericSaveRuleImpl extends BaseRuleImpl {
  /**
   * Subclasses may add beans to these lists during manageAssociations; runRule passes both to a
   * single commitObjects call.
   */
  protected Vector commitBeans;
  protected Vector commitDeleteBeans;

  /**
   * Implementation of IOWRule.run().
   * <p/>
   * The event that will be passed to this run method will in reality be a save rule paramset.
   * <p/>
   * Note: It is expected that the only types of events would be RCSaveCommandParamSet.
   * The save will be executed exactly as determined by RCSaveCommandParamSet.
   *
   * @param pEvent - The rule event that is being ran.
   * @exception OWUserException
   * @exception OWRuleException
   * @exception OWRuleEngineException
   * @exception OWMutatorException
   */
  public void runDelegated(IOWEvent pEvent) throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException {
    AvTrace.traceln("AvCS", 1, ">RCGenericSaveRule.run()");
    // The cast through Object lets any event through to runtime; anything that is not an
    // RCSaveCommandParamSet fails here with a ClassCastException.
    runRule((RCSaveCommandParamSet) (Object) pEvent);
    AvTrace.traceln("AvCS", 1, "<RCGenericSaveRule.run()");
  }

  /**
   * The bulk of the run method.
   * <p/>
   * <ul>
   * <li>Get the paramset
   * <li>Determine if the entity is "new".
   * <li>Each saveable entity rule implements its own getBeans routine so that it may do specific intilization or gathering.
   * <li>The isUnique routine used to verify that the values provided by the user are truely unique.
   * <li>Manage the associations of the bean or beans.
   * <li>Commit the bean or beans.
   * <li>Publish the topology state of the bean or beans.
   * <li>Place the bean or beans oid on the paramset as the return beans oid.
   * <li>Build the status and place on the paramset.
   * </ul>
   *
   * @param pParamSet - The paramset to run in scope of this rule.
   * @exception OWUserException
   * @exception OWRuleException
   * @exception OWRuleEngineException
   * @exception OWMutatorException
   */
  public void runRule(RCSaveCommandParamSet pParamSet) throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException {
    RCRuleStatus _status = new RCRuleStatus();
    RCBeanProxy _proxy = pParamSet.getEntity();
    // Both commit lists are reset on every run, so beans from an earlier run of this instance are
    // not committed again.
    commitBeans = new Vector();
    commitDeleteBeans = new Vector();
    beans = null;
    try {
      // An entity counts as new when its RCOID is null or its string form is the literal "null";
      // that flag drives both getBeans and the created-state publish.
      boolean _adding = (_proxy.getRCOID() == null || (_proxy.getRCOID().toString().equals("null")));
      Vector _beans = getBeans(_proxy, _adding); // getBeans should be implemented by each entity's save rule
      if (isUnique(_proxy, _adding)) {
        // Runs before the commit so that association beans a subclass adds to commitBeans or
        // commitDeleteBeans are written in the same commit as the entity.
        manageAssociations(_beans); // manageAssociations should be implemented by each entity's save rule
        // The entity beans are appended after anything manageAssociations already placed in
        // commitBeans.
        commitBeans.addAll(_beans);
        this.getBOM().commitObjects(commitBeans, commitDeleteBeans);
        getBOM().commitAll();
        // Created-state events go out only for new entities, and only after the commit, so every
        // published OID already exists in the database.
        if(_adding) {
          publishCreatedEntityStateForTopology(_beans);
        }
        publishStateForTopology(_beans);
        // The returned oid is the handle of the first bean, so getBeans must put the saved entity
        // first. An empty vector throws here after the commit, and the generic catch below reports
        // it as a failure.
        pParamSet.setOid(((OWBean) _beans.get(0)).getHandle());
        _status.setSuccess(true);
      } else {
        _status.setSuccess(false);
        _status.setMessage(this.getIsDuplicateMessage());
        // This branch returns early and skips the status assignment at the end, so it sets the
        // status itself. Nothing has been committed at this point.
        pParamSet.setStatus(_status);
        return;
      }
    } catch (OWBOMDupAddObjectException _bdaoe) {
      log4j.error("OWBOMDupAddObjectException ", _bdaoe);
      _status.setSuccess(false);
      _status.setMessage(this.getIsDuplicateMessage());
    } catch (OWBOMUpdateObjectException _e) {
      log4j.error("OWBOMUpdateObjectException ", _e);
      _status.setSuccess(false);
      // An update failure whose message mentions "duplicate" is shown as the duplicate-key
      // message; any other update failure gets inventory message 2.
      if (_e.getMessage().toLowerCase().indexOf("duplicate") >= 0) {
        _status.setMessage(this.getIsDuplicateMessage());
      } else {
        _status.setMessage(IInventoryBaseDefs.inventoryMsgUtil.getString(2L));
      }
    } catch (OWBOMCommitObjectException _bcoe) {
      log4j.error("OWBOMCommitObjectException ", _bcoe);
      String _msg = _bcoe.getMessage();
      // Only message number 116 is replaced with the key-value text; every other commit error
      // passes its own message through.
      switch (_bcoe.getMsgNum()) {
        case 116:
          _msg = "You must supply a key value.";
          break;
      }

      _status.setSuccess(false);
      _status.setMessage(_msg);
    } catch (Exception _e) {
      log4j.error("Exception ", _e);
      _status.setSuccess(false);
      _status.setMessage(_e.getMessage());
    }
    pParamSet.setStatus(_status);
  }

  Vector beans = null;

  /**
   * Load the bean with the given OID from the database.
   *
   * @param pOid The OID of the bean to load.
   * @return The first bean returned by the query.
   * @throws Exception
   */
  public IOWBean getBeanByOid(OWOID pOid) throws Exception {

    Vector _objs = (Vector) this.getBOM().getObjects(new OWBOMQueryByOWOID(pOid)).getRtnObject();
    // Only the first match is returned; an empty result throws an index exception.
    return (IOWBean) _objs.get(0);
  }

  /**
    * For "quick" entities the following base code will find the bean for a new entity or the bean for an entity
    * that is being updated.
    * <p/>
    * The intended desing here is for the default save rule method to fetch all beans and return them in the vector.
    * <p/>
    * Then the manageAssociations method to integrate any new associations for the entity.
    * <p/>
    * Then if all of this works then the beans will be commited to the database in the main run routine.
    *
    * @param pProxy
    * @param pAdding
    * @return Vector
    * @throws Exception
    */
  public Vector getBeans(RCBeanProxy pProxy, boolean pAdding) throws Exception {
    // The vector is built once per run and cached in the beans field; later calls in that run return
    // that same vector, whatever proxy or adding flag they are given.
    if (beans != null) return beans;
    beans = new Vector();
    IOWBean _bean;
    if (pAdding) { // New Entity to be Added to the DB
      _bean = (IOWBean) new XrlRedcellUtil(this).Proxy2Bean(pProxy);
      // A new bean gets its OID before the commit, so later steps can use its handle to publish
      // state or build H associations.
      _bean.assignOID();
    } else {
      RCBeanLoader _loader = new RCBeanLoader(this.getBOM(), pProxy);
      // On update the bean is read from the database rather than built from the proxy.
      _bean = (IOWBean) _loader.getBean(); // Read from the database.
    }
    beans.add(_bean);
    return beans;
  }

  /**
   * This is the place where each entity to be savable should check to see of it's key of values are unique in the entire
   * domain defined by that key.
   *
   * @param pProxy  - The bean proxy
   * @param pAdding - Indicator if we are adding a new bean or updating one previously loaded.
   * @return A boolean indicator if the fields to be saved and the entity are unique.
   * @throws Exception
   */
  public boolean isUnique(RCBeanProxy pProxy, boolean pAdding) throws Exception {
    // The base rule accepts every key, so duplicates surface only as BOM exceptions at commit
    // time. Entity rules override this to check their own key fields.
    return true; // Same key values can be committed.
  }

  /**
   * Return a meaningful sentence for if isUnique returns false.
   *
   * @return The message shown to the user for a duplicate key.
   */
  public String getIsDuplicateMessage() {
    return "You are attempting to add a record to database with a key\n"
            + "that has already been used.  Please enter a different\n"
            + "key value and try again.";
  }

  /**
   * Update an S association.
   * <p/>
   * The two entities are data proxys which will be used to perform a lookup of the IOWBeans.  If the IOWbeans or
   * the retieved data proxys have their OID's set then they will not be queried for.
   *
   * @param pEntity1 A data proxy used by the S association with the operation parent.entity
   * @param pEntity2 A data proxy used by the S association with the operation parent.entity
   * @param pAssocName The name that the S association should have.
   * @throws Exception
   */
  public void updateSAssoc(RCBeanProxy pEntity1, RCBeanProxy pEntity2,
                           String pAssocName) throws Exception {
    RCInventoryUtilImpl.updateSAssoc(pEntity1, pEntity2, pAssocName);
  }

  /**
   * Update an S association.
   * <p/>
   * The two entities are data proxys which will be used to perform a lookup of the IOWBeans.  If the IOWbeans or
   * the retieved data proxys have their OID's set then they will not be queried for.
   *
   * @param pEntity1 A data proxy used by the S association with the operation parent.entity
   * @param pEntity2 A data proxy used by the S association with the operation parent.entity
   * @param pAssocName The name that the S association should have.
   * @param pDelete Indicates if this S association should be deleted
   * @throws Exception
   */
  public void updateSAssoc(RCBeanProxy pEntity1, RCBeanProxy pEntity2,
                           String pAssocName, boolean pDelete) throws Exception {
    RCInventoryUtilImpl.updateSAssoc(pEntity1, pEntity2, pAssocName, pDelete);
  }

  /**
   * Update an S association.
   * <br>
   * The two entities must already exist in the database.  The IOWBeans should tell us they do by having their OIDs
   * already assigned.
   * <p/>
   * <b>The entities are "parent" to "child"</b>  If you need to establase a relationship with ordering in mind, you
   * will have to create this association outside this utilitity.
   *
   * @param pEntity1 An IOWBean used by the S association with the operation in a parent entity role.
   * @param pEntity2 An IOWBean used by the S association with the operation in the child entity role.
   * @param pAssocName The name that the S association should conform to.
   * @param pDelete Indicates if this S association should be deleted.
   */
  public void updateSAssoc(IOWBean pEntity1, IOWBean pEntity2,
                           String pAssocName, boolean pDelete) throws Exception {
    RCInventoryUtilImpl.updateSAssoc(pEntity1, pEntity2, pAssocName, pDelete);
  }

  /**
   * Update an S association.
   * <br>
   * The two entities must already exist in the database.  The OWOIDs should tell us they do as they are expected
   * to have handles.
   * <p/>
   * <b>The entities are "parent" to "child"</b>  If you need to establish a relationship with ordering in mind, you
   * will have to create this association outside this utilitity.
   *
   * @param pEntity1 An OWOID used by the S association with the operation in a parent entity role.
   * @param pEntity2 An OWOID used by the S association with the operation in the child entity role.
   * @param pAssocName The name that the S association should conform to.
   * @param pDelete Indicates if this S association should be deleted.
   */
  public void updateSAssoc(OWOID pEntity1,OWOID pEntity2,
                           String pAssocName, boolean pDelete) throws Exception {
    RCInventoryUtilImpl.updateSAssoc(pEntity1, pEntity2, pAssocName, pDelete);
  }

  public void updateHAssoc(OWOID pEntityOID) throws Exception{
    if (log4j.isDebugEnabled()) { log4j.debug("Entering updateHAssoc with OWOID."); }
    // A null OID is only logged; otherwise the loaded bean must be a NetworkResource or the cast
    // fails.
    if (pEntityOID != null){
      NetworkResource _entity = (NetworkResource)this.getBeanByOid(pEntityOID);
      this.updateHAssoc(_entity);
    }else{
      if (log4j.isDebugEnabled()) { log4j.debug("updateHAssoc: pEntityOID was null.");}
    }
  }

  public void updateHAssoc(final NetworkResource pEntity) throws Exception {
    if (log4j.isDebugEnabled()) { log4j.debug("Entering updateHAssoc with RC NetworkResource."); }
    // Nothing is associated unless the entity has a handle that carries an OID.
    if (pEntity != null && pEntity.getHandle() != null && pEntity.getHandle().getOID() != null) {
      if (log4j.isDebugEnabled()) { log4j.debug("Creating/Updating 'new' H association for entity."); }
      NetworkResource _parent = null;
      NetworkResourceKey _parentKey = pEntity.getKey().getParentKey();
      // A missing parent key or parent resource still creates an H association, with a null
      // parent.
      if (_parentKey != null)
        _parent = _parentKey.getNetworkResource();
      if (_parent != null){
        this.updateHAssoc(pEntity.getHandle(), _parent.getHandle());
      }else{
        this.updateHAssoc(pEntity.getHandle(), null);
      }
      if (log4j.isDebugEnabled()) { log4j.debug("Getting List of components."); }
      OWVector _components = null;
      // Each component key gets an H association with this entity as its parent, after the
      // entity's own link to its parent.
      if (pEntity.getKey() != null && pEntity.getKey().getComponents() != null && !pEntity.getKey().getComponents().isEmpty()) {
        if (log4j.isDebugEnabled()) { log4j.debug("about convert components to a list"); }
        _components = pEntity.getKey().getComponents();
        if (log4j.isDebugEnabled()) { log4j.debug(_components.size() + " componenets returned."); }
        Iterator _compIter = _components.iterator();
        while (_compIter.hasNext()) {
          NetworkResourceKey _key = (NetworkResourceKey) _compIter.next();
          NetworkResource _child = _key.getNetworkResource();
          if (log4j.isDebugEnabled()) { log4j.debug("Creating/Updating 'new' H association for entity's component."); }
          this.updateHAssoc(_child.getHandle(), pEntity.getHandle());
        }
      } else {
        if (log4j.isDebugEnabled()) { log4j.debug("entity.getKey() was null or the components list was empty."); }
      }
    } else {
      if (log4j.isDebugEnabled()) { log4j.debug("updateHAssoc: pEntity was null."); }
    }
    if (log4j.isDebugEnabled()) { log4j.debug("Exiting updateHAssoc."); }
  }

  /**Save rules may request that an H association be created between an Entity and its Parent.
   * @param pEntityId
   * @param pParentId
   * @throws java.lang.Exception
   */
  public void updateHAssoc(final OWOID pEntityId, final OWOID pParentId) throws Exception{
    IHAssociationUtil42 _hAssocUtil = AssociationUtilFactory.createHAssociationUtil();
    IECreateHAssociation _ieCreateHAssociation = new IECreateHAssociation();
    _ieCreateHAssociation.setEntityId(pEntityId);
    _ieCreateHAssociation.setParentEntityId(pParentId);
    // The utility is asked to commit the association itself, apart from the rule's commitObjects
    // and commitAll.
    _ieCreateHAssociation.setCommitChanges(true);
    _hAssocUtil.createAssociation(_ieCreateHAssociation);
  }
  /**
   * Called before the beans are committed so that save rules may add any needed associations.
   * <p/>
   * Base Implementation only writes a debug message.
   *
   * @param pVector
   * @throws Exception
   */
  public void manageAssociations(List pVector) throws Exception {
    // Runs before the commit; anything added here through commitBeans or commitDeleteBeans is
    // committed with the entity.
    if(log4j.isDebugEnabled()) { log4j.debug("In RCGenericSaveRule manageAssociations method..."); }
  }

  /**
   * Wraps a single bean in a list; a null bean publishes nothing.
   */
  public void publishCreatedEntityStateForTopology(final IOWBean pBean) throws Exception{
    if(log4j.isDebugEnabled()) { log4j.debug("Entering publishCreatedEntityStateForTopology with IOWBean method..."); }
    if (pBean != null){
      List _list = new ArrayList();
      _list.add(pBean);
      publishCreatedEntityStateForTopology(_list);
    } else {
      if(log4j.isDebugEnabled()) { log4j.debug("pBean was null."); }
    }

  }

  private static final String DUPLICATE="duplicate";

  public void publishCreatedEntityStateForTopology(final Collection pOWBeans) throws Exception{
    if(log4j.isDebugEnabled()) { log4j.debug("Entering publishCreatedEntityStateForTopology method..."); }
    List _entityStateNPCs = new ArrayList();
    Iterator _iter = pOWBeans.iterator();
    while (_iter.hasNext()) {
      try{
        IOWBean _bean = (IOWBean)_iter.next();
        // Beans without a handle, or with a null or blank OID, are skipped rather than failing the
        // publish.
        if ((_bean != null && _bean.getHandle() != null) && (_bean.getHandle().getOID() != null && !(_bean.getHandle().getOID().trim().equals("")))){
          EntityStateNPC _entityStateNPC = new EntityStateNPC();
          _entityStateNPC.setEntityId(_bean.getHandle().getOID());
          // Every created entity is published with state 1.
          _entityStateNPC.setState(1);
          _entityStateNPCs.add(_entityStateNPC);
        }else{
          if(log4j.isDebugEnabled()) { log4j.debug("The bean's OID string was null or empty.");}
        }
      }catch(ClassCastException _e){
        log4j.error("The item in the list was not an implemented IOWBean.", _e);
      } catch (OWMutatorException _e) {
        log4j.error("OWMutator", _e);
      }
    }
    // No event is sent when no bean qualified.
    if (!_entityStateNPCs.isEmpty()){
      ITopologyStatePublisher42 _stateMgr = TopologyMgrFactory.getTopologyStatePublisher();
      IETopologyPublishEntityState _publishEvent = new IETopologyPublishEntityState();
      _publishEvent.setEntityStates(_entityStateNPCs);
      if(log4j.isDebugEnabled()) { log4j.debug("Calling State Manager to publishEntityState."); }
      _stateMgr.publishEntityState(_publishEvent);
    }
    if(log4j.isDebugEnabled()) { log4j.debug("Exiting publishCreatedEntityStateForTopology method..."); }
  }

  public void publishStateForTopology(final List pList) throws Exception{
    if(log4j.isDebugEnabled()) { log4j.debug("Entering RCGenericSaveRule publishStateForTopology method..."); }
    List _stateNPCs = this.getStateAttributes(pList);
    // Publishes only when getStateAttributes returns a non-empty list.
    if (_stateNPCs != null && !_stateNPCs.isEmpty()){
      ITopologyStatePublisher42 _stateMgr = TopologyMgrFactory.getTopologyStatePublisher();
      IETopologyPublishState _publishEvent = new IETopologyPublishState();
      _publishEvent.setAttributeStates(_stateNPCs);
      if(log4j.isDebugEnabled()) { log4j.debug("Calling State Manager to publishState."); }
      _stateMgr.publishState(_publishEvent);
    }
    if(log4j.isDebugEnabled()) { log4j.debug("Exiting RCGenericSaveRule publishStateForTopology method..."); }
  }

  /**
   * The base rule returns null, so the base save publishes no attribute states; entity rules
   * override this to supply them.
   */
  public List getStateAttributes(List pList){
    if(log4j.isDebugEnabled()) { log4j.debug("Inside RCGenericSaveRule getStateAttributes."); }
    return null;
  }

  private static final Logger log4j = Logger.getLogger(RCGenericSaveRuleImpl.class);
}
