/*
 * Loads service profiles, services, subscribers and equipment by id from the current Datastore
 * session, and hands each operation to the ServiceManagementStrategy found for the entity's
 * runtime class. The strategy is obtained from DDRegistry by class name and built with
 * Helpers.getDDCallback on every call; this class keeps no strategy of its own. Deploy and
 * undeploy log any exception from the strategy and rethrow it wrapped in a RuntimeException, while
 * update, delete and find let strategy exceptions pass through unchanged. updateService always
 * throws, and undeploying a service profile is refused while it still has services.
 */
package com.melletec.services.impl;

import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.ServiceManagementStrategy;
import com.melletec.domain.logic.Helpers;
import com.melletec.model.Equipment;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.Subscriber;
import com.melletec.persistence.Datastore;
import com.melletec.services.ServiceManagementService;
import com.melletec.util.ServerValidationException;

import java.util.List;

import org.apache.log4j.Logger;

public class ServiceManagementServiceImpl implements ServiceManagementService {

    private static final Logger logger = Logger.getLogger(ServiceManagementServiceImpl.class);

    public ServiceProfile retrieveServiceProfile(long serviceProfileId) {
        // Session get returns null when no row has this id; callers pass the result straight on to
        // the strategy lookup.
        return (ServiceProfile) Datastore.session().get(ServiceProfile.class, new Long(serviceProfileId));
    }

    public ServiceProfile updateServiceProfile(ServiceProfile serviceProfile) throws ServerValidationException {
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(serviceProfile);
        return mgmt.updateServiceProfile(serviceProfile);
    }

    public void deleteServiceProfile(long serviceProfileId) throws ServerValidationException {
        ServiceProfile serviceProfile = retrieveServiceProfile(serviceProfileId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(serviceProfile);
        mgmt.deleteServiceProfile(serviceProfile);
    }

    public List<Equipment> findServiceProfileInstances(long serviceProfileId
    ) {
        ServiceProfile serviceProfile = retrieveServiceProfile(serviceProfileId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(serviceProfile);
        return mgmt.findServiceProfileInstances(serviceProfile);
    }

    public void deployServiceProfile(long spId, long targetEquipmentId) {
        ServiceProfile serviceProfile = retrieveServiceProfile(spId);
        ServiceManagementStrategy mgmtStrategy = getServiceManagementStrategy(serviceProfile);
        // Exceptions from the strategy are logged and rethrown, so the caller can tell
        // deployment failed. Errors from the strategy lookup happen before the try and do
        // propagate.
        try {
            // retrieveEquipment is evaluated inside the try, so a failure loading the target
            // equipment is logged and wrapped just like a strategy failure.
            mgmtStrategy.deployServiceProfile(serviceProfile, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    public void undeployServiceProfile(long spId, long targetEquipmentId) {
        ServiceProfile serviceProfile = retrieveServiceProfile(spId);
        // The in-use check comes before the strategy lookup, so a profile with any services is
        // refused without contacting the strategy.
        if (!serviceProfile.getServices().isEmpty()) {
            throw new RuntimeException("Service Profile is in use!");
        }
        ServiceManagementStrategy mgmtStrategy = getServiceManagementStrategy(serviceProfile);
        try {
            mgmtStrategy.undeployServiceProfile(serviceProfile, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    public Service retrieveService(long serviceId) {
        return (Service) Datastore.session().get(Service.class, new Long(serviceId));
    }

    public Service updateService(Service service) throws ServerValidationException {
        // Always throws an AssertionError; the declared ServerValidationException is never raised
        // here.
        throw new AssertionError("Services NOT persistent! No Global Services!! ");
    }

    public void deleteService(long serviceId) throws ServerValidationException {
        Service service = retrieveService(serviceId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(service);
        mgmt.deleteService(service);
    }

    public List<Equipment> findServiceInstances(long serviceId) {
        Service service = retrieveService(serviceId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(service);
        return mgmt.findServiceInstances(service);
    }

    public void deployService(long serviceId, long targetEquipmentId) {
        Service service = retrieveService(serviceId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(service);
        try {
            mgmt.deployService(service, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    public void undeployService(long serviceId, long targetEquipmentId) {
        Service service = retrieveService(serviceId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(service);
        try {
            mgmt.undeployService(service, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    public Subscriber retrieveSubscriber(long subscriberId) {
        return (Subscriber) Datastore.session().get(Subscriber.class, new Long(subscriberId));
    }

    public Subscriber updateSubscriber(Subscriber subscriber) throws ServerValidationException {
        // Both entry fields are set to null on the caller's object before the strategy runs, so
        // whatever the caller put in them is never passed on.
        subscriber.setSubscriberEntries(null);
        subscriber.setSubscriberEntriesEnabled(null);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(subscriber);
        return mgmt.updateSubscriber(subscriber);
    }

    public void deleteSubscriber(long subscriberId) throws ServerValidationException {
        Subscriber subscriber = retrieveSubscriber(subscriberId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(subscriber);
        mgmt.deleteSubscriber(subscriber);
    }

    public List<Equipment> findSubscriberInstances(long subscriberId) {
        Subscriber subscriber = retrieveSubscriber(subscriberId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(subscriber);
        return mgmt.findSubscriberInstances(subscriber);
    }

    public void deploySubscriber(long subscriberId, long targetEquipmentId) {
        Subscriber subscriber = retrieveSubscriber(subscriberId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(subscriber);
        try {
            mgmt.deploySubscriber(subscriber, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    public void undeploySubscriber(long subscriberId, long targetEquipmentId) {
        Subscriber subscriber = retrieveSubscriber(subscriberId);
        ServiceManagementStrategy mgmt = getServiceManagementStrategy(subscriber);
        try {
            mgmt.undeploySubscriber(subscriber, retrieveEquipment(targetEquipmentId));
        } catch (Exception e) {
            logger.error(e, e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The overload is picked by the argument's static type, while the registry key is the fully
     * qualified name of its runtime class from getClass().getName().
     */
    private ServiceManagementStrategy getServiceManagementStrategy(Service service) {
        return DDRegistry
                .getInstance()
                .getDDInterfaceByServiceClass(service.getClass().getName())
                .getServiceManagementStrategy(Helpers.getDDCallback());
    }

    private ServiceManagementStrategy getServiceManagementStrategy(ServiceProfile serviceProfile) {
        return DDRegistry
                .getInstance()
                .getDDInterfaceByServiceProfileClass(serviceProfile.getClass().getName())
                .getServiceManagementStrategy(Helpers.getDDCallback());
    }

    private ServiceManagementStrategy getServiceManagementStrategy(Subscriber subscriber) {
        return DDRegistry.getInstance()
                .getDDInterfaceBySubscriberClass(subscriber.getClass().getName())
                .getServiceManagementStrategy(Helpers.getDDCallback());
    }

    /**
     * Returns null for an unknown id, and that null is handed to the strategy as the target.
     */
    private Equipment retrieveEquipment(long equipmentId) {
        return (Equipment) Datastore.session().get(Equipment.class, new Long(equipmentId));
    }

}
