/*
 * Results view that displays query results, exposes its sort order and its selected rows, and
 * notifies registered listeners when the selection changes.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.View;

import java.util.List;

public interface ResultsView extends View{
	EntityQuerySort getEntityQuerySort();
	
	/**
	 * ManagerMediator calls this on the UI event thread after each successful query or page fetch.
	 */
	void setEntityQueryResults(EntityQueryResults results);
	
	List<EntityManagerRow> getSelection();
	
	void addResultsAreaListener( ResultsViewListener listener );
	
	void removeResultsAreaListener( ResultsViewListener listener );
}
