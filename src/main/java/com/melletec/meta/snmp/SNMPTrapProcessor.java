/*
 * Runtime-visible method annotation that attaches a trap object identifier string to a method; the
 * identifier has no default.
 */
package com.melletec.meta.snmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SNMPTrapProcessor {

	public String trapOID();
	
}
