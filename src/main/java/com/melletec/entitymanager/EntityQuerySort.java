package com.melletec.entitymanager;

import java.io.Serializable;

/**
 * Interface to control the user sort order
 *
 */
public interface EntityQuerySort extends Serializable {

	/**
	 * HQL fragment for the order, the counterpart to EntityQueryFilter.getFilterQueryString.
	 */
	public String getSortQueryString();

}
