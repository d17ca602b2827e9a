/*
 * Answers device-driver callbacks by turning equipment and service lifecycle changes into
 * EntityEvents and queue messages. Create, remove and state callbacks return an event built by
 * SystemEntityEvents, or null when nothing is to be reported, leaving emission to the caller.
 * Configuration changes and recovered communication are registered as after-transaction Datastore
 * operations, so their messages go out after the current transaction, while communication errors
 * are sent at once.
 */
package com.melletec.domain.logic;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.DDCallbackInterface;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.EquipmentCommunicationHandlerImpl;
import com.melletec.util.DatastoreOperationUtil;

import org.apache.log4j.Logger;

public class DDCallbackImpl implements DDCallbackInterface {

    private static final Logger logger = Logger.getLogger(DDCallbackImpl.class);

    public DDCallbackImpl() {
    }

    @Override
    public EntityEvent equipmentCreate(EntityEvent generatedBy, Equipment equipment) {
        EntityEvent event = SystemEntityEvents.managedEntityCreated(equipment);
        return event;
    }

    /**
     * Unlike creation, removal also reports a topology change at the equipment's location.
     */
    @Override
    public EntityEvent equipmentRemove(EntityEvent generatedBy, Equipment equipment) {
        EntityEvent event = SystemEntityEvents.managedEntityRemoved(equipment);
        TopologyServiceHelper.topologyChanged(equipment.getLocation());
        return event;
    }

    @Override
    public EntityEvent equipmentResetDetected(EntityEvent generatedBy, Equipment equipment) {
        EntityEvent event = SystemEntityEvents.equipmentResetDetected(generatedBy, equipment);
        return event;
    }

    /**
     * Returns null and changes nothing when the equipment already has the requested state, so a
     * repeated report yields no second event; for example reporting 1 twice gives a down event and
     * then null. The new state is stored before the switch, so even values without an event are
     * kept.
     */
    @Override
    public EntityEvent setEquipmentState(EntityEvent generatedBy, Equipment equipment, int state) {
        logger.debug("STATE[" + equipment.getEUID() + "]=" + equipment.getState() + "->" + state);
        if (equipment.getState() == state) {
            return null;
        }

        equipment.setState(state);
        EntityEvent entityEvent = null;
        // State 0 emits up, 1 emits down and -1 emits unreachable. Any other value is stored
        // with no event.
        switch (state) {
            case 0:
                entityEvent = SystemEntityEvents.equipmentUp(generatedBy, equipment);
                break;
            case 1:
                entityEvent = SystemEntityEvents.equipmentDown(generatedBy, equipment);
                break;
            case -1:
                entityEvent = SystemEntityEvents.equipmentUnreachable(generatedBy, equipment);
                break;
            default:
                break;
        }
        return entityEvent;
    }

    /**
     * The message to "queue/ConfigurationChangedTopic" is sent by an operation that runs after the
     * current Datastore transaction, not during this call.
     */
    @Override
    public void configurationChanged(ConfigurationChangedEvent changes) {
        logger.debug("configurationChanged: " + changes.getEquipmentId());
        Datastore.addOperationAfterTransaction(
                DatastoreOperationUtil.sendMessageOperation("queue/ConfigurationChangedTopic", changes)
        );
    }

    /**
     * Sent immediately, outside the transaction, as an EquipmentCommunicationEvent carrying the
     * equipment id and code 1.
     */
    public void communicationError(com.melletec.model.Equipment equipment) {
        PlatformFactory.getApplicationLayerPlatform().getMessaging()
                .send("queue/EquipmentStateComm",
                        new EquipmentCommunicationHandlerImpl.EquipmentCommunicationEvent(equipment.getId(), 1));
    }

    /**
     * Only equipment in state UNKNOWN or UNREACHABLE gets a message, with code 0 and sent after
     * the transaction; for equipment in any other state a successful exchange sends nothing.
     */
    public void communicationOK(com.melletec.model.Equipment equipment) {
        if (equipment.getState() == EquipmentStateEnum.UNKNOWN ||
                equipment.getState() == EquipmentStateEnum.UNREACHABLE) {
            Datastore.addOperationAfterTransaction(
                    DatastoreOperationUtil.sendMessageOperation("queue/EquipmentStateComm",
                            new EquipmentCommunicationHandlerImpl.EquipmentCommunicationEvent(equipment.getId(), 0)));
        }
    }

    @Override
    public EntityEvent serviceCreate(EntityEvent generatedBy, Service service) {
        EntityEvent event = SystemEntityEvents.managedEntityCreated(service);
        return event;
    }

    @Override
    public EntityEvent serviceRemove(EntityEvent generatedBy, Service service) {
        EntityEvent event = SystemEntityEvents.managedEntityRemoved(service);
        return event;
    }

    /**
     * Stores a changed state but returns null in both branches, so no event is produced either
     * way.
     */
    @Override
    public EntityEvent setServiceState(EntityEvent generatedBy, Service service, int state) {
        logger.debug("STATE[" + service.getName() + ":" + service.getSubscriberUnitEUID() + "]=" + service.getState() + "->" + state);
        if (service.getState() == state) {
            return null;
        }
        service.setState(state);
        return null;
    }

    @Override
    public EntityEvent serviceProfileCreate(EntityEvent generatedBy, ServiceProfile service) {
        logger.debug("serviceCreate - implement me!");
        return null;
    }

    @Override
    public EntityEvent serviceProfileRemove(EntityEvent generatedBy, ServiceProfile service) {
        logger.debug("serviceProfileRemove - implement me!");

        return null;
    }

    @Override
    public EntityEvent setServiceProfileState(EntityEvent generatedBy, ServiceProfile service, int state) {
        logger.debug("setServiceProfileState - implement me!");
        return null;
    }

}
