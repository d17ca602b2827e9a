/*
 * Stores the annotation's limit in initialize, then accepts a value only if it is a String path
 * whose file length is strictly below that limit.
 */
package com.melletec.validation;

import java.io.File;

import org.hibernate.validator.Validator;

public class MaxFileLengthValidator implements Validator<MaxFileLength>
{
	private long	maxValue;


	public void initialize(final MaxFileLength max)
	{
		maxValue = max.value();
	}


	public boolean isValid(final Object value)
	{
		if (value == null)
			return false;
		
		if (!(value instanceof String))
			return false;

		final String s = (String)value;
		
		final File f = new File(s);
		
		return (f.length() < maxValue);
	}
}
