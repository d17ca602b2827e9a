/*
 * Coordinates the filter, sort, navigator and results views with an entity query session. A query
 * is built from the filter, the sort and the navigator's page size and run on the session; the
 * results go to the cache strategy and are then posted to the views on the UI event thread. The
 * refreshQuery flag means the next page request must run a full query instead of fetching a page,
 * and it is set whenever a new session is obtained. On a session failure the mediator gets a fresh
 * session and retries once; if the retry also fails, a RuntimeException is thrown.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.platform.UIEventThread;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ManagerMediator {
	private static Logger logger = Logger.getLogger(ManagerMediator.class);

	private ResultsView results;
	private FilterView filter;
	private NavigatorView navigator;
	private SortView sort;
	
	private EntityQuerySession session;
	private ManagerCacheStrategy cacheStrategy;
	private EntityQueryStrategy queryStrategy;
	
	/**
	 * True after a new session is obtained and until a query succeeds on it; while true, page
	 * changes run a full query.
	 */
	private boolean refreshQuery;
	
	public ManagerMediator(EntityQueryStrategy queryStrategy, ManagerCacheStrategy cacheStrategy, 
			ResultsView resultsView,
			FilterView filterView, 
			NavigatorView navigatorView, 
			SortView sortView
			) {
		this.queryStrategy = queryStrategy;
		this.cacheStrategy = cacheStrategy;
		
		this.results = resultsView;
		this.filter = filterView;
		this.navigator = navigatorView;
		this.sort = sortView;
		
		refreshSession();
	}

	/**
	 * Replaces the session with a new one from the registry and reapplies the query strategy. A
	 * new session holds no query yet, so refreshQuery is set to force a full query on the next
	 * request.
	 */
	private void refreshSession() {
		session = ServiceRegistry.getEntityQuerySession(); 
		session.setQueryStrategy(queryStrategy);
		refreshQuery = true;
	}
	
	
	public void close(){
		session.close();
		
		if (logger.isInfoEnabled()){
			System.err.println("EntityQuerySession closed.");
		}
	}
	
	public void setPageSize(int pageSize){
		// nothing to do
	}

	/**
	 * Pages are looked up in the cache strategy first, then fetched from the session, unless a
	 * full query is pending.
	 */
	public void pageChanged(int pageNumber) {
		
		if (refreshQuery){
			performQuery(pageNumber);
		}
		else{
			EntityQueryResults res = (null != cacheStrategy) ? cacheStrategy.getPage(pageNumber) : null;
			if (null == res){
				try{
					res = session.getPage(pageNumber);
				}
				catch(Throwable t){
					// A failed page fetch is treated as a lost session: a new session is obtained
					// and the whole query is re-run for the same page.
					refreshSession();	
					logger.debug("Query session refreshed !!!  performing new query.    - message: " + t.getMessage());
					
					performQuery(pageNumber);
					return;
				}
			}
			
			updateFromResults(res);
		}
	}

	
	public void performQuery() {
		performQuery(0);
	}
	
	/**
	 * The filter and sort views are optional and are passed as null when absent; without a
	 * navigator the page size is 0.
	 */
	private void performQuery(int pageNumber){
		// get query from filter
		EntityQueryFilter fil = (null != filter) ? filter.getFilter() : null;
		EntityQuerySort sor = (null != sort) ? sort.getSort() : null;
		int pageSize = (null != navigator) ? navigator.getPageSize() : 0;
		
		EntityQueryResults res = null;
		try{
			res = session.performQuery(fil, sor, pageSize, pageNumber);
			
			refreshQuery = false;
		}
		catch(Throwable t){
			// Only one retry is made. If refreshQuery was already true, the session had just been
			// replaced, so the error is logged and res stays null, which makes updateFromResults
			// throw.
			boolean performNewQuery = !refreshQuery;
			
			refreshSession();
			logger.debug("Query session refreshed !!!  performing new query.    - message: " + t.getMessage());
			
			if (performNewQuery){
				performQuery(pageNumber);
				return;
			}
			
			logger.error(t, t);
		}
		
		updateFromResults(res);
	}
	
	/**
	 * The cache is updated on the calling thread, while the views are updated later on the UI
	 * event thread; the results view must therefore be non-null.
	 */
	private void updateFromResults(final EntityQueryResults results){
		if (null != results){
			if (null != cacheStrategy){
				cacheStrategy.queryPerformed(results);
			}
			
			UIEventThread.asyncExec(new Runnable() {
				public void run() {
					ManagerMediator.this.results.setEntityQueryResults(results);
					if (null != ManagerMediator.this.navigator){
						ManagerMediator.this.navigator.setEntityQueryResults(results);
					}
				}
			});
		}
		else{
			// A null result, such as after a failed retry, reaches the caller as this exception.
			throw new RuntimeException("Query error occured!");
		}
	}
	
	/**
	 * Returns the row of the given class and identifier from the query session.
	 */
	public EntityManagerRow fetchRow(Class<? extends Serializable> clazz, Serializable id){
		return session.getRow(clazz, id);
	}
}
