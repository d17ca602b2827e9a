package com.melletec.gui;

import java.io.Serializable;

/**
 * An Entity Selector Factory provides a generic means for creating selectors
 * @param <T> type of entity being selected
 */
public interface SelectorFactory <T extends Serializable> {

	/**
	 * entityClass may be a subtype of T.
	 */
	public SelectorView<T> createSelector(Class<? extends T> entityClass, String hqlWhereClause, String title);
}
