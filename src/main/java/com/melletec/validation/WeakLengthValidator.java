/*
 * Accepts null, or a String whose length lies within the inclusive min..max that initialize copies
 * from the annotation.
 */
package com.melletec.validation;

import java.io.Serializable;

import org.hibernate.validator.Validator;

public class WeakLengthValidator implements Validator<WeakLength>, Serializable {
	private int max;
	private int min;
	
	public boolean isValid(Object value) {
		if(value == null) return true;
		if(value instanceof String) {
			int len = ((String)value).length();
			if(len >= min && len <= max) {
				return true;
			}
		}
		// Any non-String value, such as a number, ends up here and fails.
		return false;
	}

	public void initialize(WeakLength parameters) {
		max = parameters.max();
		min = parameters.min();
	}
}
