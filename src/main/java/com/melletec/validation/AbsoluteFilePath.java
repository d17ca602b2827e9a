/*
 * Annotation for a getter method that Hibernate Validator checks with AbsoluteFilePathValidator.
 * The default message is a placeholder key in braces rather than literal text.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(AbsoluteFilePathValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AbsoluteFilePath {
	public String message() default "{validator.absoluteFilePath}";
}
