/*
 * Pages through an HQL query in two passes. The first pass iterates the whole result once and
 * records each entity's name and identifier. After that, each page loads only its own entities
 * with session.get. The name and id lists are cached across getPage calls and cleared by
 * performQuery, so performQuery must run before the first getPage. The sort argument is ignored.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.persistence.Datastore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;

public class IterableQueryStrategy extends EntityQueryStrategyBase {
    private static Logger logger = Logger.getLogger(IterableQueryStrategy.class);
    
    private String queryString;
    private int pageSize;

    /**
     * entityNames and entityIds are parallel lists, so index i of both identifies one result row;
     * a null entityNames means the query has to be run again.
     */
    private transient List<String> entityNames;
    private transient List<Serializable> entityIds;
    
    
    public EntityQueryResults performQuery(EntityQueryFilter queryFilter,
            EntityQuerySort querySort, 
            int pageSize, int pageNumber) {
        
        this.pageSize = pageSize;
        
        // TODO query sorting
        queryString = queryFilter.getFilterQueryString();
        
        rowCreator = queryFilter.getEntityRowCreator();
        
        // Drops any cached ids so that getPage reruns the new query string.
        entityNames = null;
        return getPage(pageNumber);
    }
    
    public EntityQueryResults getPage(int pageNumber) {
        logger.debug("---- getPage: " + pageNumber + "   queryString: ["+queryString+"]   pageSize: " + pageSize);
        
        // True only in a call that has just rerun the query; it decides whether a missing entity
        // causes a reload.
        boolean anyRecordsRetrieved = false;
        try {
            Session session = Datastore.session();
            
            if (null == entityNames) {
                // ----------------------------
                // for large queries, the session.get can be long running
                // to over come this, the query is first done using an iterator,
                // and the entity ids are stored separately.
                // ----------------------------
                
                long time1, time2, time3;
                
                time1 = System.currentTimeMillis();
                Query query = Datastore.session().createQuery(queryString);
                Iterator queryIterator = query.iterate();
                anyRecordsRetrieved = true;
                time2 = System.currentTimeMillis();
                
                entityNames = new Vector<String>();
                entityIds = new Vector<Serializable>();
                
                while (queryIterator.hasNext()) {
                    Object obj = queryIterator.next();
                    // For a proxy, the name and identifier come from its lazy initializer, so the
                    // entity itself is not loaded during this pass.
                    if (obj instanceof HibernateProxy) {
                        LazyInitializer lazy = ((HibernateProxy)obj).getHibernateLazyInitializer();
                        entityNames.add(lazy.getEntityName());
                        entityIds.add( lazy.getIdentifier());
                    }
                    else {
                        entityNames.add(session.getEntityName(obj));
                        entityIds.add( session.getIdentifier(obj));
                    }
                }
                
                time3 = System.currentTimeMillis();
                
                logger.debug("---- QUERY - iterator: "+(time2-time1)+" millis,  results: "+(time3-time2)+" millis,  total: "+(time3-time1)+" millis.");
            }
            
            
            long time = System.currentTimeMillis();
            List<EntityManagerRow> page = new ArrayList<EntityManagerRow>(pageSize);
            // Example: with pageNumber 2 and pageSize 10, reading starts at index 20 and stops
            // after 10 rows or at the end of the list. Skipped entries let later ids fill the
            // page.
            for (int idx = pageNumber * pageSize;  page.size() < pageSize && idx < entityNames.size(); ++idx) {
                Object obj = session.get(entityNames.get(idx), entityIds.get(idx));
                if (null != obj) {
                    page.add( createRowFromEntityOrProxy(obj) );
                }
                else {
                    // if the query is large, then there is a chance the record was modified/deleted
                    // after we performed the iterator but really isn't in the query results.
                    // If this is the case, we will just get the records again.  This will only
                    // occur once.
                    if (!anyRecordsRetrieved) {
                        entityNames = null;
                        entityIds = null;
                        return getPage(pageNumber);
                    }
                }
            }
            
            logger.debug("---- results size: " + entityNames.size() + ",  page size: "+page.size()+",  page created in: "+(System.currentTimeMillis()-time)+" millis.");
            
            // The total is the count of ids cached when the query ran, which can include entities
            // that have since disappeared.
            return new EntityQueryResults(entityNames.size(), pageSize, pageNumber, page);
        }
        catch(HibernateException he) {
            logger.error(he.getMessage(), he);
            // Returns null on any Hibernate failure, so callers must check the result.
            return null;
        }
    }

    @Override
    public void closeQuery() {
    }
}
