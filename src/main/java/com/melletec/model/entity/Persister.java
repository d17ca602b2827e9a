package com.melletec.model.entity;

import com.melletec.services.ServiceException;

import java.io.Serializable;

/**
 * Persisters are hooks called around saving and deleting entities. They are
 * added by providing classes implementing this interface.
 */
public interface Persister<E extends Serializable> {

	/**
	 * This method can be called to do operations on the object before it is saved.
	 *
	 * @param entity the entity being saved
	 * @exception ServiceException such as ServerValidationException 
	 */
	public void persistBeforeSave(E entity) throws ServiceException;

	/**
	 * This method can be called to do operations on the object after it is saved.
	 *
	 * @param entity the entity being saved
	 * @exception ServiceException such as ServerValidationException
	 */
	public void persistAfterSave(E entity) throws ServiceException;

	/**
	 * This method can be called to do operations on the object before it is deleted.
	 *
	 * @param entity the entity being deleted
	 * @exception ServiceException such as ServerValidationException
	 */
	public void persistBeforeDelete(E entity) throws ServiceException;

	/**
	 * This method can be called to do operations on the object after it is deleted.
	 *
	 * @param entity the entity being deleted
	 * @exception ServiceException such as ServerValidationException
	 */
	public void persistAfterDelete(E entity) throws ServiceException;

}
