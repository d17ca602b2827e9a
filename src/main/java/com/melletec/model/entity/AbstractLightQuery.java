package com.melletec.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An abstract implementation of a light query not dependent on Hibernate
 */
public abstract class AbstractLightQuery<E extends Serializable> implements
		Serializable {

	/**
	 * Joins successive parameter conditions, so a result must match every parameter.
	 */
	protected static final String DEFAULT_AGGREGATION = "AND";

	protected Class<E> clazz;

	/**
	 * Kept in insertion order; adding the same name twice produces two conditions on that name.
	 */
	protected List<QueryParameter> params = new ArrayList<QueryParameter>();

	public AbstractLightQuery(Class<E> clazz) {
		super();
		this.clazz = clazz;
	}

	/**
	 * Execute this query
	 *
	 * @return a list of the selected objects
	 */
	public abstract List<E> execute();
	
	/**
	 * Add a parameter name and value to this query
	 */
	public void addParameter(String paramName, Object paramValue) {
		// Values are stored as given; the concrete query decides how each one is bound.
		params.add(new QueryParameter(paramName, paramValue));
	}

	/**
	 * A class representing a query parameter, which contains a parameter name
	 * and a parameter value.
	 * 
	 */
	protected class QueryParameter implements Serializable {
		private static final long serialVersionUID = 1L;
		String paramName;
		Object paramValue;
		QueryParameter(String paramName, Object paramValue) {
			this.paramName = paramName;
			this.paramValue = paramValue;
		}
	}

}
