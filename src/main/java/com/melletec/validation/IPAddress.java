/*
 * Deprecated annotation for a getter method, linked to IPAddressValidator. It carries a list of
 * address strings with a single default entry, and a default message.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@Deprecated
@ValidatorClass(IPAddressValidator.class)
@Target( ElementType.METHOD )
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface IPAddress {

	String[] value() default {"255.255.255.255"};
	public String message() default "has incorrect capitalization";

}
