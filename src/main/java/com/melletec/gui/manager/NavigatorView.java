/*
 * Paging control view: it receives query results, holds the page size and notifies registered
 * listeners of page and page-size changes.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.gui.View;

public interface NavigatorView extends View{
	void setEntityQueryResults(EntityQueryResults results);
	
	int getPageSize();
	
	void setPageSize( int pageSize); 
	
	void addNavigatorViewListener( NavigatorViewListener listener );
	
	void removeNavigatorViewListener( NavigatorViewListener listener );
}
