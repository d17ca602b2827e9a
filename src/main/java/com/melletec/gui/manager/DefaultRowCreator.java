/*
 * Abstract row provider built from a list of attribute names; it re-declares readEntityId as
 * abstract, so each concrete subclass must turn an entity identifier into a string.
 */
package com.melletec.gui.manager;

import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;

import java.io.Serializable;
import java.util.List;

public abstract class DefaultRowCreator extends EntityManagerRowProviderBase{
	private static final long serialVersionUID = -8716254669991819495L;

	public DefaultRowCreator(List<String> attributes) {
		super(attributes);
	}
	
	@Override
	public abstract String readEntityId(Serializable id);
}
