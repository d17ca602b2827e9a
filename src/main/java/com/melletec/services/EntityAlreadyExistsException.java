/*
 * Carries an optional message through to ServiceException.
 */
package com.melletec.services;

/**
 * ServiceException subtype thrown when an entity to be created already exists.
 */
public class EntityAlreadyExistsException extends ServiceException {

	public EntityAlreadyExistsException() {
	}

	public EntityAlreadyExistsException(String message) {
		super(message);
	}
}
