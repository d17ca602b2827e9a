package com.melletec.model.entity;

import java.io.Serializable;

/**
 * This kind of Assembly simply wraps the Entity
 */
public class DefaultAssembly<E extends Serializable> implements Assembly<E> {

	private E entity;

	/**
	 * Keeps the given reference as is; null is not rejected.
	 */
	public DefaultAssembly(E entity) {
		this.entity = entity;
	}

	@Override
	public E getEntity() {
		return entity;
	}
	
}
