/*
 * Acts as a serializable query session that forwards every call to its EntityQueryStrategy. That
 * strategy runs the query, pages through its results and fetches single rows. A strategy must be
 * set before any query, page or close call. close ends the query through closeQuery.
 */
package com.melletec.services.impl;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;

import java.io.Serializable;

public class EntityQuerySessionImpl implements EntityQuerySession, Serializable {
    /**
     * The strategy is not created here. It stays null until setQueryStrategy is called.
     */
    private EntityQueryStrategy queryStrategy;


    public void setQueryStrategy(EntityQueryStrategy queryStrategy) {
        this.queryStrategy = queryStrategy;
    }

    public EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort, int pageSize, int pageNumber) {
        return queryStrategy.performQuery(filter, sort, pageSize, pageNumber);
    }

    public EntityQueryResults getPage(int pageNumber) {
        return queryStrategy.getPage(pageNumber);
    }

    public EntityManagerRow getRow(Class<? extends Serializable> clazz, Serializable id) {
        return queryStrategy.getRow(clazz, id);
    }

    public void close() {
        queryStrategy.closeQuery();
    }

}
