/*
 * Service exception that carries the validation failures found, as a list of InvalidValue objects;
 * the list is stored as passed and can be replaced later through the setter.
 */
package com.melletec.util;

import com.melletec.services.ServiceException;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public class ServerValidationException extends ServiceException {
	private static final long serialVersionUID = 1060287463354829414L;

	private List<InvalidValue> invalidValues;
	
	public ServerValidationException(List<InvalidValue> values) {
		invalidValues = values;
	}

	public List<InvalidValue> getInvalidValues() {
		return invalidValues;
	}

	public void setInvalidValues(List<InvalidValue> invalidValues) {
		this.invalidValues = invalidValues;
	}

}
