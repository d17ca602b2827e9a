/*
 * Pages through an HQL query by listing every result on each getPage call and then copying one
 * page slice into rows. performQuery stores the query string, page size and row creator that
 * getPage uses. The sort argument is ignored.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.persistence.Datastore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;

public class SimpleEntityQueryStrategy extends EntityQueryStrategyBase {
    private static Logger logger = Logger.getLogger(SimpleEntityQueryStrategy.class);
    
    private String queryString;
    private int pageSize;
    
    
    public EntityQueryResults performQuery(EntityQueryFilter queryFilter, EntityQuerySort querySort, int pageSize, int pageNumber) {
        this.pageSize = pageSize;
        
        // TODO query sorting
        queryString = queryFilter.getFilterQueryString();
        
        rowCreator = queryFilter.getEntityRowCreator();
        
        logger.debug("---- queryString: " + queryString);
        
        return getPage(pageNumber);
    }
    
    public EntityQueryResults getPage(int pageNumber) {
        try {
            List<EntityManagerRow> page = new ArrayList<EntityManagerRow>(pageSize);
            
            Query query = Datastore.session().createQuery(queryString);
            // The full result is fetched again for every page, so the total is always current.
            List results = query.list();
            
            // Example: pageNumber 2 with pageSize 10 copies indexes 20 to 29, or fewer at the end
            // of the list. A page past the end comes back empty.
            for (int idx = pageNumber * pageSize;  page.size() < pageSize && idx < results.size(); ++idx) {
                Serializable nextObj = (Serializable)results.get(idx);
                page.add( rowCreator.createRow(nextObj) );
            }
            
            logger.debug("  ---- resultsCount: " + results.size() + "  pageResultsCount: " + page.size());
            
            return new EntityQueryResults(results.size(), pageSize, pageNumber, page);
        }
        catch(HibernateException he) {
            logger.error(he.getMessage(), he);
            // Returns null on Hibernate failure; callers must check.
            return null;
        }
    }

    @Override
    public void closeQuery() {
    }
}
