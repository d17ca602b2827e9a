/*
 * Runtime-visible type annotation naming an SNMP table entry's object identifier and the column
 * names that form its index; both must be given.
 */
package com.melletec.meta.snmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SNMPTableEntry {
	
	public String entryOID();
	
	public String[] indexColumns();
	
}
