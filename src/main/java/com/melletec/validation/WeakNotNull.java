/*
 * Declares a runtime annotation for methods that Hibernate Validator checks with
 * WeakNotNullValidator, with only a message key to configure.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@Documented
@ValidatorClass(WeakNotNullValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WeakNotNull {
	String message() default "{validator.weakNotNull}";
}
