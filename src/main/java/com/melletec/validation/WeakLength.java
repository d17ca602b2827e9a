/*
 * Declares a runtime annotation for methods that Hibernate Validator checks with
 * WeakLengthValidator, carrying inclusive max and min lengths and a message key.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(WeakLengthValidator.class)
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface WeakLength {
	int max();
	int min();
	String message() default "{validator.weakLength}";
}
