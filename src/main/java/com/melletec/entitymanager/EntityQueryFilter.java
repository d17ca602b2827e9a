package com.melletec.entitymanager;

import java.io.Serializable;

/**
 * Controls the user filter
 *
 */
public interface EntityQueryFilter extends Serializable {

	/**
	 * Returns the HQL to add to the query
	 * The filter must begin with "AND"
	 * @return the HQL partial
	 */
	public String getFilterQueryString();

	/**
	 * Provider that turns the entities matched by this filter into rows.
	 */
	public EntityManagerRowProvider getEntityRowCreator();

}
