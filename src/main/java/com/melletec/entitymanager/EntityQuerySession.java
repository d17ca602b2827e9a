package com.melletec.entitymanager;

import com.melletec.services.SessionService;

import java.io.Serializable;

/**
 * Mirrors the query operations of EntityQueryStrategy, which is set through setQueryStrategy.
 */
public interface EntityQuerySession extends SessionService {
    
    /**
     * Set the query Strategy
     */
    void setQueryStrategy(EntityQueryStrategy queryStrategy);

	/**
	 * Perform a new query, resetting the current query parameters and re starting the resultset.
	 * If paging is in use, the result set will start with the first page
	 * @return the results of the query
	 */
	EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort, int pageSize, int resultSetLimit);

    /**
     * Page numbers start at 1, as in EntityQueryResults.
     */
    EntityQueryResults getPage(int pageNumber);

	EntityManagerRow getRow(Class<? extends Serializable> entityClass, Serializable id);

}
