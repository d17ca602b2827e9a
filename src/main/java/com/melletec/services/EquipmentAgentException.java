/*
 * ServiceException subtype with the usual four constructors, each handing its arguments to the
 * matching superclass constructor, so it can be caught apart from other service errors.
 */
package com.melletec.services;

public class EquipmentAgentException extends ServiceException {
	public EquipmentAgentException() {
	}
	
	public EquipmentAgentException(String message, Throwable cause) {
		super(message, cause);
	}

	public EquipmentAgentException(String message) {
		super(message);
	}

	public EquipmentAgentException(Throwable cause) {
		super(cause);
	}
}
