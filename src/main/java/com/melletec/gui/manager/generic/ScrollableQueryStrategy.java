/*
 * Pages through an HQL query with a scrollable cursor. Each getPage opens a new cursor, reads one
 * page, moves to the end to count rows, and closes the cursor. performQuery stores the query
 * string, page size and row creator that getPage relies on. The sort argument is ignored.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.persistence.Datastore;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.ScrollableResults;

@Deprecated
public class ScrollableQueryStrategy extends EntityQueryStrategyBase {
    private static Logger logger = Logger.getLogger(ScrollableQueryStrategy.class);
    
    private String queryString;
    private int pageSize;
    
    
    public EntityQueryResults performQuery(EntityQueryFilter queryFilter, 
            EntityQuerySort querySort, 
            int pageSize, int pageNumber) {
        
        this.pageSize = pageSize;
        
        // TODO query sorting
        queryString = queryFilter.getFilterQueryString();
        
        rowCreator = queryFilter.getEntityRowCreator();
        
        return getPage(pageNumber);
    }
    
    public EntityQueryResults getPage(int pageNumber) {
        logger.debug("---- getPage: " + pageNumber + "   queryString: ["+queryString+"]   pageSize: " + pageSize);
        
        ScrollableResults results = null;
        try {
            long time1, time2;
            
            time1 = System.currentTimeMillis();
            
            Query query = Datastore.session().createQuery(queryString);
            results = query.scroll();
            
            time2 = System.currentTimeMillis();
            
            logger.debug("---- QUERY - scroll: "+(time2-time1)+" millis.");
             
             
            
            long time = System.currentTimeMillis();
            List<EntityManagerRow> page = new ArrayList<EntityManagerRow>(pageSize);
            int start = pageNumber * pageSize;
            // Moves the cursor start positions from where it begins; each next() below then
            // advances one row before that row is read.
            results.scroll(start);
            
            while (page.size() < pageSize && results.next()) {
                Object[] objArray = results.get();
                // Skips rows whose first column is empty or null, so such rows do not fill a page
                // slot.
                if (objArray.length <= 0 || null == objArray[0]) continue;
                    
                page.add( createRowFromEntityOrProxy(objArray[0]) );
            }
            
            int resultsSize = 0;
            // afterLast then previous lands on the last row, whose row number is zero-based.
            // Example: 25 rows gives row number 24 and a size of 25. An empty result leaves the
            // size at 0.
            results.afterLast();
            if (results.previous()) {
                resultsSize = results.getRowNumber() + 1;
            }
            
            logger.debug("---- results size: " + resultsSize + ",  page size: "+page.size()+",  page created in: "+(System.currentTimeMillis()-time)+" millis.");
            
            return new EntityQueryResults(resultsSize, pageSize, pageNumber, page);
        }
        catch(HibernateException he) {
            logger.error(he.getMessage(), he);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on success and on failure, so the cursor opened in this call is always closed
            // before returning.
            if (results != null) {
                try {
                    results.close();
                }
                catch(HibernateException he) {
                    logger.error(he.getMessage(), he);
                }
            }
        }
        return null;
    }

    @Override
    public void closeQuery() {
    }
}
