/*
 * Listens on a JMS queue for serialized equipment communication events and reacts to each one
 * against the datastore. An OK event emits an equipment-comm-ok entity event, and any other event
 * type marks the equipment unreachable through its DDInterface's synchronization strategy. The
 * constructor creates the queue, and start attaches a listener wrapped by
 * ServiceTransactionManagementInterceptor. stop removes that same stored listener instance, so
 * start must run before stop. Events whose equipment id has no stored Equipment are skipped.
 */
package com.melletec.services.impl;

import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.EntityEventFacade;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.SystemEntityEvents;
import com.melletec.model.Equipment;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.platform.PlatformFactory;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class EquipmentCommunicationHandlerImpl implements EquipmentCommunicationHandler
{
    private static final Logger log = Logger.getLogger(EquipmentCommunicationHandlerImpl.class);

    /**
     * Holds the wrapped listener registered by start so that stop can remove the same instance; it
     * is null before start and after stop.
     */
    private MessageListener communicationListener;

    public EquipmentCommunicationHandlerImpl()
    {
        // The queue is created at construction, so it exists before start registers a listener on
        // it.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().
                createQueue("queue/EquipmentStateComm");
    }

    public void start()
    {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().
                setQueueListener(
                "queue/EquipmentStateComm",
                getEquipmentCommunicationListener());
    }

    public void stop()
    {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().
                removeQueueListener(communicationListener);

        // Clearing the field lets a later start build and store a fresh wrapped listener.
        communicationListener = null;
    }

    private MessageListener getEquipmentCommunicationListener()
    {
        // Wraps a new inner listener for the MessageListener interface and, as a side effect,
        // stores the wrapper in communicationListener, so start and stop refer to one object.
        return communicationListener =
                (MessageListener) ServiceTransactionManagementInterceptor.install(
                        new EquipmentCommunicationListener(),
                        MessageListener.class);
    }

    private void handleCommunicationEvent(EquipmentCommunicationEvent event)
    {
        // Only COMMUNICATION_OK is tested; COMMUNICATION_ERROR and any other eventType value take
        // the error path.
        if (event.getEventType() == EquipmentCommunicationEvent.COMMUNICATION_OK)
        {
            handleCommunicationOK(event.getEquipmentId());
        } else
        {
            handleCommunicationError(event.getEquipmentId());
        }
    }

    private void handleCommunicationError(long equipmentId)
    {
        log.debug("Comm ERROR: " + equipmentId);
        Equipment eq = (Equipment)
                Datastore.session().get(
                        Equipment.class, new Long(equipmentId));
        // An id with no stored Equipment, for example one removed after the event was sent, is
        // skipped without further action.
        if (eq != null)
        {
            // Looks up the DDInterface by the concrete class name of the loaded entity, then calls
            // setUnreachable with a null argument on its synchronization strategy.
            DDRegistry.getInstance().getDDInterfaceByEquipmentClass(eq.getClass().getName()).
                    getSynchronizationStrategy(eq, Helpers.getDDCallback()).
                    setUnreachable(null);
        }
    }

    private void handleCommunicationOK(long equipmentId)
    {
        Equipment eq = (Equipment)
                Datastore.session().get(
                        Equipment.class, new Long(equipmentId));
        if (eq != null)
        {
            EntityEventFacade.emitEvent(
                    SystemEntityEvents.equipmentCommOk(null, eq));
        }
    }

    private class EquipmentCommunicationListener implements MessageListener
    {
        public void onMessage(Message msg)
        {
            try
            {
                // Expects every message to be an ObjectMessage carrying an
                // EquipmentCommunicationEvent; a JMSException while reading the payload is logged
                // at debug level and the message is dropped.
                handleCommunicationEvent((EquipmentCommunicationEvent)
                        (((ObjectMessage) msg).getObject()));
            } catch (JMSException jmse)
            {
                log.debug("", jmse);
            }
        }
    }

    /**
     * Serializable payload placed on the queue: an equipment id plus one of the two type
     * constants.
     */
    public static class EquipmentCommunicationEvent implements Serializable
    {
        public static final int COMMUNICATION_OK = 0;
        public static final int COMMUNICATION_ERROR = 1;

        private long equipmentId;
        private int eventType;

        public EquipmentCommunicationEvent(long equipmentId, int eventType)
        {
            this.equipmentId = equipmentId;
            this.eventType = eventType;
        }

        public long getEquipmentId()
        {
            return equipmentId;
        }

        public int getEventType()
        {
            return eventType;
        }
    }
}
