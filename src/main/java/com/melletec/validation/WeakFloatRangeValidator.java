package com.melletec.validation;

import org.hibernate.validator.Validator;

/**
 * Same as floatRangeValidator, but validates if the value is a number and then it checks it, not needing a string to be suitable to validate the number
 */
public class WeakFloatRangeValidator  implements Validator<WeakFloatRange> {
	private double min;
	private double max;
	
	public void initialize(WeakFloatRange parameters) {
		this.min = parameters.min();
		this.max = parameters.max();
	}

	/**
	 * null passes. A String is parsed as a double, other Number types are converted, and any other
	 * type fails.
	 */
	public boolean isValid(Object value) {
		if(value == null) return true;
		
		double dv;

		if (value instanceof String){			
			try{
				// A string such as "NaN" parses, then fails both comparisons below.
				dv = Double.parseDouble((String)value);
			}catch(NumberFormatException e){
				return(false);
			}
		}else{
			if(value instanceof Number)
				dv = ((Number)value).doubleValue();
			else
				return(false);
		}
		
		// Inclusive on both ends: a value equal to min or max is valid.
		return(min <= dv && dv <= max);
	}
}
