/*
 * Fails only on null and accepts every other value; the annotation has no parameters to read.
 */
package com.melletec.validation;

import java.io.Serializable;

import org.hibernate.validator.Validator;

public class WeakNotNullValidator implements Validator<WeakNotNull>, Serializable {
	public void initialize(WeakNotNull parameters) {
	}

	public boolean isValid(Object value) {
		if (value == null) {
			return false;
		}
		return true;
	}
}
