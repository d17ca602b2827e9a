/*
 * Turns one entity loaded from the Hibernate session into an EntityManagerRow via rowCreator.
 * getRow loads by class and id and returns null when nothing is found. Proxies are unwrapped to
 * their implementation before the row is built. Subclasses implement querying, paging and closing.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.persistence.Datastore;

import java.io.Serializable;

import org.hibernate.proxy.HibernateProxy;

public abstract class EntityQueryStrategyBase implements EntityQueryStrategy {

	/**
	 * Used by every row creation here, so it must be set before getRow is called.
	 */
	protected EntityManagerRowProvider rowCreator;

	public abstract EntityQueryResults performQuery(EntityQueryFilter queryFilter, EntityQuerySort querySort, int selectedPageSize,
			int selectedPage);

	public abstract EntityQueryResults getPage(int pageNumber);

	@SuppressWarnings("unchecked")
	public EntityManagerRow getRow(Class<? extends Serializable> clazz, Serializable id) {
		Object obj = Datastore.session().get(clazz, id);
		if (null != obj){
			return createRowFromEntityOrProxy(obj);
		}
		
		return null;
	}
	
	public abstract void closeQuery();

	protected EntityManagerRow createRowFromEntityOrProxy(Object obj) {
		if (obj instanceof HibernateProxy) {
			// getImplementation initializes the proxy if needed, so the provider reads the real
			// entity's getters instead of the proxy's.
			Object entity = ((HibernateProxy) obj).getHibernateLazyInitializer().getImplementation();
			return rowCreator.createRow((Serializable) entity);
		} else {
			return rowCreator.createRow((Serializable) obj);
		}
	}
}
