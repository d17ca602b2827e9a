/*
 * Runtime-visible type annotation giving the object identifier of an SNMP scalar group; the
 * identifier has no default and must be given.
 */
package com.melletec.meta.snmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SNMPScalarGroup {
	
	public String groupOID();
	
}
