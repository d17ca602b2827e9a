/*
 * Declares the name of the queue used for equipment state communication.
 */
package com.melletec.services.impl;

public interface EquipmentCommunicationHandler {
    public static final String EQUIPMENT_COMMUNICATION_QUEUE = "queue/EquipmentStateComm";

}
