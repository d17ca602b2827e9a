package com.melletec.performance;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorView;
import com.melletec.performance.viewer.CounterNodeInternationalizer;

import java.io.Serializable;
import java.util.List;

/**
 * Provides the collector specific parts of a performance collection task:
 * the entity selection, the columns, the collection entities and the
 * internationalization.
 */
public interface PerformanceCollectionTaskHandler
{
	/**
	 * gets the table column names of the CollctionEntity list
	 */
	String[] getColumnNames();

	/**
	 * creates a PerformanceCollectionEntity suitable for this handler
	 */
	PerformanceCollectionEntity createCollectionEntity(Serializable entity);

	/**
	 * gets the list selectors ids available for this handler
	 */
	List<String> getAvailableSelectors();

	/**
	 * get a selector view given the id
	 */
	SelectorView<?extends Serializable> getSelectorView(String selectorId);

	/**
	 * get the entity row provider
	 */
	EntityManagerRowProvider getEntityRowProvider();

	/**
	 * get the task handler dependent internationalizer
	 */
	Internationalizer getInternationalizer();
	
	/**
	 * get the counter internationalizer
	 */
	CounterNodeInternationalizer getCounterInternationalizer();

	/**
	 * process the selectors filters
	 */
	List<EntityManagerRow> processSelection(List<EntityManagerRow> selEntList);

}
