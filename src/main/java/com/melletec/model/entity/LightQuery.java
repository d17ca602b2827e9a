/*
 * Builds an HQL query from the entity's class name plus every added parameter, then runs it in the
 * current Datastore session and returns the matches. Each parameter becomes an equality condition,
 * the conditions are joined with AND, and each value is bound by name with a setter picked from
 * its runtime type.
 */
package com.melletec.model.entity;

import com.melletec.persistence.Datastore;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;

/**
 * A Hibernate-backed implementation of a light query
 */
public class LightQuery<E extends Serializable> extends AbstractLightQuery<E> {

	public LightQuery(Class<E> clazz) {
		super(clazz);
	}

	@Override
	public List<E> execute() {
		// With no parameters, the query is just "from" plus the fully qualified class name, so it
		// selects every stored instance of the class.
		StringBuffer queryString = new StringBuffer("from " + clazz.getName());
		Query query;
		String agg = "";
		if (params.size() == 0){
			query = Datastore.session().createQuery(queryString.toString());
		}
		else {
			// The parameter name serves both as the property path and as the bind name, so it must
			// be a valid HQL identifier.
			queryString.append(" where ");
			for (QueryParameter param : params) {
				queryString.append(agg).append(param.paramName).append(" = :")
						.append(param.paramName);
				// agg is empty for the first condition and " AND " after it, so parameters (name,
				// "x") and (age, 3) give "from C where name = :name AND age = :age".
				agg = " " + DEFAULT_AGGREGATION + " ";
			}
			query = Datastore.session().createQuery(queryString.toString());
			for (QueryParameter qParam : params) {
				// String, Integer, Double, Float and Date values get their typed setters, and any
				// other type falls back to setParameter; Date goes through setDate.
				if (qParam.paramValue instanceof String)
					query = query.setString(qParam.paramName, (String) qParam.paramValue);
				else if (qParam.paramValue instanceof Integer)
					query = query.setInteger(qParam.paramName, (Integer) qParam.paramValue);
				else if (qParam.paramValue instanceof Double)
					query = query.setDouble(qParam.paramName, (Double) qParam.paramValue);
				else if (qParam.paramValue instanceof Float)
					query = query.setFloat(qParam.paramName, (Float) qParam.paramValue);
				else if (qParam.paramValue instanceof Date)
					query = query.setDate(qParam.paramName, (Date) qParam.paramValue);
				else
					query = query.setParameter(qParam.paramName, qParam.paramValue);
			}
		}

		return query.list();
	}

}
