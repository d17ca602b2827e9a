package com.melletec.vl.gui.managers;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.manager.generic.EntityQueryStrategyBase;
import com.melletec.model.ManagedEntityBase;
import com.melletec.persistence.Datastore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * This class performs entity queries, sorting the results by ID and
 * returning them page by page.
 */
public class CraftVlQueryStrategy extends EntityQueryStrategyBase {

    private static Logger logger = Logger.getLogger(CraftVlQueryStrategy.class); 
	
    private String queryString;
	
    private int pageSize;
	
    /**
     * This method builds and performs the query
     *
     * @param filter the filter used to build the query
     * @param sort an {@link EntityQuerySort} specifying the sorting options
     * for the results
     * @param pageSize an int specifying the size of each results page
     * @param pageNumber just indicates which results are returned from the
     *        result set.
     * @return an {@link EntityQueryResults} which is the result of performing
     *         the query.
     */
    public EntityQueryResults performQuery(
    		EntityQueryFilter filter, EntityQuerySort sort,
    		int pageSize, int pageNumber) {

        // The page size and query string are kept in fields so that getPage can later fetch other
        // pages without the filter or sort being passed again.
        this.pageSize = pageSize;		
        queryString = filter.getFilterQueryString();
	// rowCreator is the inherited field that getPage uses to turn each result into a row, so it
	// must be set before getPage runs.
	rowCreator = filter.getEntityRowCreator();
	if (null != sort) {
	    queryString += " " + sort.getSortQueryString();
	}

        logger.debug("---- queryString: " + queryString);
	
        return getPage(pageNumber);
    }
	
    /**
     * This method is used to retrieve a page of an existing query.
     *
     * @param pageNumber specifies which page of items will be returned.
     * @return an {@link EntityQueryResults} which is the result of performing
     * the query. This object will contain the results for the specified page.
     */
    public EntityQueryResults getPage(int pageNumber) {
        try {
            List<EntityManagerRow> page = new ArrayList<EntityManagerRow>();
            // The full query runs again on every page request, so each page reflects the datastore
            // at the time it is requested.
            Query query = Datastore.session().createQuery(queryString);
            List results = query.list();
            // Every result must be a ManagedEntityBase, or the comparator throws
            // ClassCastException.
            Collections.sort(results, new ManagedEntityBaseByIdComparator());
            // A pageSize of 0 returns every result in a single page. Otherwise the page starts at
            // pageNumber*pageSize: with pageSize 20 and pageNumber 2 it covers indices 40 to 59. A
            // start beyond the result count gives an empty page.
            for (int idx = pageNumber*pageSize; (pageSize==0 || page.size() < pageSize) && idx < results.size(); ++idx) {
                Serializable nextObj = (Serializable) results.get(idx);
                page.add(rowCreator.createRow(nextObj));
            }
            logger.debug("  ---- resultsCount: " + results.size() + 
                    "  pageResultsCount: " + page.size());
            return new EntityQueryResults(results.size(), pageSize, pageNumber, page);
        }
        catch (HibernateException he) {
            logger.error(he.getMessage(), he);
            // Callers get null, not an empty result, when the query fails.
            return null;
        }
    }

    /**
     *
     * This method closes the query. It does nothing in this strategy.
     *
     */
    public void closeQuery() {
        // Nothing to do. The query is re-run for every page.
    }
	
    private static class ManagedEntityBaseByIdComparator implements Comparator<ManagedEntityBase> {
	
        /**
         * IDs are compared instead of subtracted, because the long difference cannot be narrowed
         * to an int without overflow.
         */
        public int compare(ManagedEntityBase entity1, ManagedEntityBase entity2) {
            int result = 0;
            long id1 = entity1.getId();
            long id2 = entity2.getId();
            if (id1 > id2) {
                result = 1;
            }
            else if (id1 < id2) {
                result = -1;
            }
            return result;
        }
        
    }
	
}
