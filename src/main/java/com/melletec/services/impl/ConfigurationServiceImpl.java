/*
 * Exposes configuration retrieval and updates for equipment by delegating each call to the
 * configuration helper from Helpers. It turns mediation failures into service exceptions.
 * CommunicationException becomes EquipmentCommunicationException, and AgentException becomes
 * EquipmentAgentException, or on the update and send paths whatever the first accepting error
 * handler returns. Other exceptions are wrapped in ServiceException. The list retrieval, update
 * and send paths first check that the equipment exists and throw EntityNotFoundException when it
 * does not.
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.Helpers;
import com.melletec.gui.configuration.EquipmentManagerNotFoundException;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MediationException;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.ConfigurationErrorHandler;
import com.melletec.model.Equipment;
import com.melletec.services.ConfigurationService;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.EquipmentAgentException;
import com.melletec.services.EquipmentCommunicationException;
import com.melletec.services.ServiceException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.ConfigurationPluginUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConfigurationServiceImpl implements ConfigurationService {
    private static final Logger logger = Logger.getLogger(ConfigurationServiceImpl.class);


    /**
     * Returns a clone of each managed object, in the helper's order, so callers can change the
     * result without touching the helper's objects.
     */
    public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResourceConfiguratioName, List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh)
            throws ServiceException {
        try {
            Equipment eq = Helpers.getConfigurationHelper().findEquipment(equipmentId);
            if (eq==null)
                throw new EntityNotFoundException();
            List<ManagedObject> managedObjects = Helpers.getConfigurationHelper().retrieveCurrentConfiguration(equipmentId, networkResourceConfiguratioName, moClasses, forceRefresh);
            List<ManagedObject> clones = new ArrayList<ManagedObject>();
            for(ManagedObject mo : managedObjects) {
                clones.add(mo.clone());
            }
            return clones;
        }
        catch (EquipmentManagerNotFoundException emnfe) {
            throw emnfe;
        }
        catch(EntityNotFoundException e) {
            throw e;
        }
        catch(CommunicationException e) {
            logger.debug("Implement me!");
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw new EquipmentAgentException(e);
        }
        catch(Exception e) {
            throw  new ServiceException(e);
        }
    }

    /**
     * eq is declared outside the try so the agent error handlers receive it. It is still null if
     * findEquipment itself threw.
     */
    public void updateCurrentConfiguration(long equipmentId, List<ManagedObject> mos) throws ServiceException {
        Equipment eq = null;
        try {
            eq = Helpers.getConfigurationHelper().findEquipment(equipmentId);
            if (eq==null)
                throw new EntityNotFoundException();
            Helpers.getConfigurationHelper().updateCurrentConfiguration(equipmentId, mos);
        }
        catch(EntityNotFoundException e) {
            throw e;
        }
        catch(CommunicationException e) {
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw processAgentException(e, eq);
        }
        catch(MediationException e) {
            if(e.getCause() instanceof AgentException)
                throw processAgentException((AgentException)e.getCause(), eq);
            else
                throw new EquipmentCommunicationException(e);
        }
        catch(Exception e) {
            // Unlike the other paths, this one logs the unexpected exception before wrapping it.
            logger.error(e,e);
            throw new ServiceException(e);
        }
    }

    /**
     * Makes no existence check; only the helper's exceptions are translated.
     */
    public List<Object> retrieveData(long equipmentId, List<Class> objectClasses) throws ServiceException {
        try {
            return Helpers.getConfigurationHelper().retrieveData(equipmentId, objectClasses);
        }
        catch (EquipmentManagerNotFoundException emnfe) {
            throw emnfe;
        }
        catch(CommunicationException e) {
            logger.error("Implement me!");
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw new EquipmentAgentException(e);
        }
        catch(Exception e) {
            throw  new ServiceException(e);
        }
    }

    /**
     * Unlike updateCurrentConfiguration, there is no separate catch for EntityNotFoundException,
     * so that exception reaches the later catches. Every MediationException becomes
     * EquipmentAgentException, whatever its cause.
     */
    public void sendData(long equipmentId, List<Object> data) throws ServiceException {
        Equipment eq = null;
        try {
            eq = Helpers.getConfigurationHelper().findEquipment(equipmentId);
            if (eq==null)
                throw new EntityNotFoundException();
            Helpers.getConfigurationHelper().sendData(equipmentId, data);
        }
        catch(CommunicationException e) {
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw processAgentException(e, eq);
        }
        catch(MediationException e) {
            throw new EquipmentAgentException(e);
        }
        catch(Exception e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Fetches the typed objects first, then loads the equipment again to find the current
     * configuration for the requested network resource. That configuration is attached to the
     * returned support object.
     */
    public <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(UnifiedMORequest moRequest, boolean forceRefresh) throws ServiceException {
        List<M> managedObjects = retrieveCurrentConfiguration(moRequest.getEquipmentId(), moRequest.getNetworkResource(), moRequest.getMoClass(), moRequest.getInstanceQuery(), forceRefresh);
        Equipment eq = Helpers.getConfigurationHelper().findEquipment(moRequest.getEquipmentId());
        EquipmentConfiguration configuration = eq.findCurrentConfiguration();
        NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(moRequest.getNetworkResource());
        UnifiedMOSupport<M> moSupport = new UnifiedMOSupport<M>(moRequest.getMoClass(),managedObjects);
        moSupport.setNRConfiguration(nrConfig);
        return moSupport;
    }

    /**
     * Returns the helper's list directly, without cloning.
     */
    public <M extends ManagedObject> List<M> retrieveCurrentConfiguration(long equipmentId, String networkResource, Class<M> moClass, String instanceQuery, boolean forceRefresh) throws ServiceException {
        try {
            return Helpers.getConfigurationHelper().retrieveCurrentConfiguration(equipmentId, networkResource, moClass, instanceQuery, forceRefresh);
        }
        catch(CommunicationException e) {
            logger.error("Implement me!");
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw new EquipmentAgentException(e);
        }
        catch(Exception e) {
            throw  new ServiceException(e);
        }
    }

    public <N extends NetworkDomainObject> List<N> retrieveData(long equipmentId, String networkResource, Class<N> ndoClass, String instanceQuery)  throws ServiceException {
        try {
            return Helpers.getConfigurationHelper().retrieveData(equipmentId, networkResource, ndoClass, instanceQuery);
        }
        catch(CommunicationException e) {
            logger.error("Implement me!");
            throw new EquipmentCommunicationException(e);
        }
        catch(AgentException e) {
            throw new EquipmentAgentException(e);
        }
        catch(Exception e) {
            throw  new ServiceException(e);
        }
    }

    /**
     * Asks the configured handlers in the order the plugin utility returns them; the first whose
     * accept returns true builds the exception. If none accepts, it falls back to a plain
     * EquipmentAgentException wrapper.
     */
    private EquipmentAgentException processAgentException(AgentException exception, Equipment equipment) {
        for(ConfigurationErrorHandler handler : ConfigurationPluginUtil.getInstance().getConfigErrorHandlers()) {
            if (handler.accept(equipment))
                return handler.handleConfigError(exception, equipment);
        }
        return new EquipmentAgentException(exception);
    }

}
