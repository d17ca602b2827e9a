/*
 * Runs a filtered, sorted entity query whose result pages getPage then returns; getRow fetches one
 * row and closeQuery ends the query.
 */
package com.melletec.entitymanager;

import java.io.Serializable;

public interface EntityQueryStrategy extends Serializable {

	public EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort, int pageSize, int resultSetSize);

	public EntityQueryResults getPage(int pageNumber);

	EntityManagerRow getRow(Class<? extends Serializable> entityClass, Serializable id);

	public void closeQuery();

}
