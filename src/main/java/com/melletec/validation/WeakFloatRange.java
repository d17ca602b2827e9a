package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

/**
 * Same as FloatRange, but validates if the value is a number and then it checks it, not needing a string to be suitable to validate the number
 */
@ValidatorClass(WeakFloatRangeValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface WeakFloatRange {
	/**
	 * min and max are both inclusive bounds.
	 */
	double min();

	double max();

	String message() default "{validator.weakFloatRange}";
}
