/*
 * Runtime-visible method annotation with only a message key, which binds the annotated getter to
 * ReadWriteFileValidator.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(ReadWriteFileValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ReadWriteFile {
	public abstract String message() default "{validator.readWriteFile}";
}
