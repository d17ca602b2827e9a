/*
 * Pages through an HQL query by letting the database return only one page, then runs a second
 * count query for the total. performQuery builds the sorted page query and an unsorted copy for
 * counting. getPage uses both strings together with the stored page size and row creator.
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

public class SinglePageQueryStrategy extends EntityQueryStrategyBase {
    private static Logger logger = Logger.getLogger(SinglePageQueryStrategy.class);
    
    protected String queryString;
    protected String countQueryString;
    protected int pageSize;
    
    
    public EntityQueryResults performQuery(EntityQueryFilter queryFilter, 
            EntityQuerySort querySort, 
            int pageSize, 
            int pageNumber) {
        
        this.pageSize = pageSize;
        
        queryString = queryFilter.getFilterQueryString();
        // The sort clause is appended only to queryString, so the count query derived from this
        // copy has no ORDER BY.
        countQueryString = queryString;  // save it prior to appending sort (sort not needed in count query)
        
        if (null!= querySort) {
            queryString += " " + querySort.getSortQueryString();
        }
        
        rowCreator = queryFilter.getEntityRowCreator();
        
        return getPage(pageNumber);
    }
    
    public EntityQueryResults getPage(int pageNumber) {
        logger.debug("---- getPage: " + pageNumber + "   queryString: ["+queryString+"]   pageSize: " + pageSize);
        
        try {
            long time1, time2, time3;
            
            time1 = System.currentTimeMillis();

            // ---- do page query
            Query pageQuery = Datastore.session().createQuery(queryString);
            
            // A pageSize of zero or less skips the limits, so every row comes back as one page.
            if (pageSize > 0) {
                pageQuery.setFirstResult(pageNumber * pageSize);
                pageQuery.setMaxResults(pageSize);
            }
            
            List<Serializable> ret = pageQuery.list();
            
            time2 = System.currentTimeMillis();
            
            // ---- do count query
            countQueryString  = "select distinct count(*) " + countQueryString.substring(countQueryString.indexOf("from"));
            Query countQuery = Datastore.session().createQuery(countQueryString);
            
            int resultSize = 0;
            Number uniqueResult = (Number)countQuery.uniqueResult();
            // A null count leaves the total at 0.
            if( uniqueResult != null ) {
                resultSize = uniqueResult.intValue();
            }

            time3 = System.currentTimeMillis();
            logger.debug("---- QUERY - page: "+(time2-time1)+" millis,  count: "+(time3-time2)+" millis,  page+count: "+(time3-time1)+" millis.");
             
            // ---- create page objects for manager
            long time = System.currentTimeMillis();
            
            List<EntityManagerRow> page = new ArrayList<EntityManagerRow>(pageSize);
            for (Serializable obj : ret) {
                page.add( createRowFromEntityOrProxy(obj) );
            }
            
            logger.debug("---- results size: " + resultSize + ",  page size: "+page.size()+",  page created in: "+(System.currentTimeMillis()-time)+" millis.");
            
            return new EntityQueryResults(resultSize, pageSize, pageNumber, page);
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
