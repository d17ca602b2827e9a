/*
 * Runtime-visible annotation giving an SNMP object identifier and an int type code; readOnly is
 * optional and defaults to false.
 */
package com.melletec.meta.snmp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SNMPParameter {
	
	public String OID();
	
	public int type();
	
	public boolean readOnly() default false;
	
}
