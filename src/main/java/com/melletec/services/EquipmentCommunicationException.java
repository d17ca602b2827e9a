/*
 * ServiceException subtype for communication failures with an equipment; its constructors only
 * forward message and cause to the superclass, so callers can catch this case separately.
 */
package com.melletec.services;

public class EquipmentCommunicationException extends ServiceException {

	public EquipmentCommunicationException() {
	}

	public EquipmentCommunicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public EquipmentCommunicationException(String message) {
		super(message);
	}

	public EquipmentCommunicationException(Throwable cause) {
		super(cause);
	}

}
