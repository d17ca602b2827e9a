/*
 * Lazily created single instance that owns at most one EquipmentCommunicationHandlerImpl at a
 * time. start creates and starts it, and stop stops it and drops it so a later start can create a
 * fresh one.
 */
package com.melletec.services.local;

import com.melletec.services.impl.EquipmentCommunicationHandler;
import com.melletec.services.impl.EquipmentCommunicationHandlerImpl;

/**
 * Local-platform holder of the equipment communication handler, started and stopped by CraftMain.
 */
public class EquipmentCommunicationHandlerLocal implements EquipmentCommunicationHandler {

    private EquipmentCommunicationHandlerImpl delegate;
    private static EquipmentCommunicationHandlerLocal instance;

    public static EquipmentCommunicationHandlerLocal getInstance() {
        // Created on the first call, and every later call returns the same object.
        if (instance == null) {
            instance = new EquipmentCommunicationHandlerLocal();
        }
        return instance;
    }

    private EquipmentCommunicationHandlerLocal() {
    }

    /**
     * A non-null delegate marks the service as running, so a second start throws; stop clears it.
     */
    public void start() {
        if (delegate != null) {
            throw new RuntimeException("Cannot initialize service twice");
        }
        delegate = new EquipmentCommunicationHandlerImpl();
        delegate.start();
    }

    public void stop() {
        // Calling stop while not started throws NullPointerException, because delegate is null
        // then.
        this.delegate.stop();
        // Clearing the field is what lets start run again.
        this.delegate = null;
    }
}
