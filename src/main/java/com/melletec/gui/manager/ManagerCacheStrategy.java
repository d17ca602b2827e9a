/*
 * Cache contract that is told of each new query and each fetched page, and is asked for pages by
 * number.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityQueryResults;

public interface ManagerCacheStrategy {
	void queryPerformed(EntityQueryResults results);
	
	void pageFetched(EntityQueryResults results);
	
	/**
	 * ManagerMediator treats a null return as a cache miss and then fetches the page from the
	 * session.
	 */
	EntityQueryResults getPage(long pageNumber);
}
