/*
 * Carries an optional message through to ServiceException.
 */
package com.melletec.services;

/**
 * ServiceException subtype thrown when an entity looked up by its id does not exist.
 */
public class EntityNotFoundException extends ServiceException {

	public EntityNotFoundException() {
	}

	public EntityNotFoundException(String message) {
		super(message);
	}
}
