package com.melletec.model.entity;

import com.melletec.util.ServerValidationException;

import java.io.Serializable;

/**
 * Handler whose methods are operated on an entity when it is saved or loaded.
 */
public interface EntityHandler<E extends Serializable> {

	/**
	 * This method will be called to perform operations on the object before it
	 * is saved.
	 *
	 * @param entity the entity being handled
	 * @exception ServerValidationException when validation failed
	 */
	public E handleSave(E entity) throws ServerValidationException;

	/**
	 * This method will be called to perform operations on the entity when it
	 * is loaded.
	 *
	 * @param entity the entity being handled
	 * @exception ServerValidationException when validation failed
	 */
	public E handleLoad(E entity) throws ServerValidationException;

}
