/*
 * Remote interface for a stateful query session: set a query strategy, run performQuery with
 * filter, sort and a default page size and page number, then fetch further pages or single rows,
 * and close. getPage takes only a page number, so it relies on state the session kept from an
 * earlier query.
 */
package com.melletec.services.ejb;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EntityQuerySessionEJB extends EJBObject, Remote {

	public void setQueryStrategy(EntityQueryStrategy queryStrategy) throws RemoteException;

	public EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort,
			int defaultMaxResults, int defaultPageNum) throws RemoteException;

	public EntityQueryResults getPage(int pageNumber) throws RemoteException;
	
	public EntityManagerRow getRow(Class <? extends Serializable> baseType, 
			Serializable pk) throws RemoteException;
	
	public void close() throws RemoteException;
	
}
