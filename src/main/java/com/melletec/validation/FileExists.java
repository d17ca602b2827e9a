/*
 * Annotation for a getter method, checked by FileExistsValidator, that requires the path to name
 * an existing file or directory. Neither flag has a default, so each use must set both.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(FileExistsValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FileExists {
	public boolean isDirectory();

	public boolean checkOnlyIfAbsolutePath();

	public String message() default "{validator.fileExists}";
}
