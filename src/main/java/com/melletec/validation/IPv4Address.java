/*
 * Annotation for a getter method checked by IPv4AddressValidator. Setting acceptAnyIp, which is
 * false by default, switches that validator to its looser check.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(IPv4AddressValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface IPv4Address {
	public boolean acceptAnyIp() default false;
	
	public String message() default "{validator.ipv4Address}";
}
