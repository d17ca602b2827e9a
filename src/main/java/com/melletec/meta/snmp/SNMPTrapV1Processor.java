/*
 * Runtime-visible method annotation holding SNMPv1 generic and specific trap numbers; when generic
 * is left at 6, SNMPTrapV1ProcessorUtil indexes the method by specific instead.
 */
package com.melletec.meta.snmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SNMPTrapV1Processor {
	
	public int generic() default 6;

	public int specific() default 0;
	
}
