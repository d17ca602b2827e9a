/*
 * Annotation for a getter method checked by IPv4MaskValidator. Setting acceptRouteMask, which is
 * false by default, makes that validator use route-mask checks instead of host-mask checks.
 */
package com.melletec.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(IPv4MaskValidator.class)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface IPv4Mask {
	public boolean acceptRouteMask() default false;
	
	public String message() default "{validator.ipv4Mask}";
}
