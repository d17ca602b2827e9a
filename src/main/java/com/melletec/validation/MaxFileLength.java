/*
 * Runtime-visible method annotation that ties a maximum file length, given by value(), and a
 * message key to MaxFileLengthValidator.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(MaxFileLengthValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MaxFileLength
{

	long value();


	public abstract String message() default "{validator.maxFileLength}";
}
