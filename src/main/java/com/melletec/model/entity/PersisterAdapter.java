/*
 * Gives every Persister hook an empty body, so a subclass overrides only the save or delete hooks
 * it needs.
 */
package com.melletec.model.entity;

import com.melletec.services.ServiceException;

import java.io.Serializable;

public abstract class PersisterAdapter<E extends Serializable> implements
		Persister<E> {

	public void persistBeforeSave(E entity) throws ServiceException {
		
	}

	public void persistAfterSave(E entity) throws ServiceException {
		
	}

	public void persistBeforeDelete(E entity) throws ServiceException {
		
	}

	public void persistAfterDelete(E entity) throws ServiceException {
		
	}

}
