package com.melletec.gui;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * In most list/table GUIs, selection criteria is applied by specifying 
 * filter and sort criteria. This is not possible when the entitity does not maintain 
 * the attribute for filtering or sorting. This interface provides the ability to define a filter criteria on the fly
 * @param <T>
 */
public interface SelectionFilter <T> {

	/**
	 * Rejections are reported as InvalidValue entries, the same type used by editor validation.
	 */
	public List<InvalidValue> accept(List<T> entities);
}
