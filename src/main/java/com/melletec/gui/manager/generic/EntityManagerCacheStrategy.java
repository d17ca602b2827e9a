/*
 * Keeps result pages in a map keyed by page number. A new query empties the map and records the
 * page size and result-set size before storing its page. A fetched page is stored after the map is
 * emptied whenever its sizes differ from the recorded ones.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.gui.manager.ManagerCacheStrategy;

import java.util.Map;
import java.util.TreeMap;

public class EntityManagerCacheStrategy implements ManagerCacheStrategy {
	private Map<Integer, EntityQueryResults> pages = new TreeMap<Integer, EntityQueryResults>();
	
	private long pageSize;
	private long resultSetSize;
	
	public void queryPerformed(EntityQueryResults results) {
		// The map is cleared before the sizes are recorded, so the pageFetched call below always
		// stores into an empty map.
		pages.clear();
		
		resultSetSize = results.getResultSetSize();
		pageSize = results.getPageSize();
		pageFetched(results);
	}

	public void pageFetched(EntityQueryResults results) {
		// For example, if the last query reported page size 100 and a page arrives with page size
		// 50, all stored pages are dropped before this page is stored. The recorded sizes
		// themselves are not updated.
		if (pageSize != results.getPageSize() || resultSetSize != results.getResultSetSize()){
			pages.clear();
		}
		pages.put(results.getPageNumber(), results);
	}
	
	public EntityQueryResults getPage(long pageNumber) {
		return null;
	}
}
