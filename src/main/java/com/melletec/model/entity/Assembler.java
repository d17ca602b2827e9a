/*
 * Turns an entity into an Assembly, or fails with a ServiceException.
 */
package com.melletec.model.entity;

import com.melletec.services.ServiceException;

import java.io.Serializable;

public interface Assembler<E extends Serializable> {
	
	public Assembly<E> getAssembly(E obj) throws ServiceException;

}
