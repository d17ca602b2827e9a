/*
 * Runtime-visible annotation holding an int array and a method name as a string.
 */
package com.melletec.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Values
{
	int[] values();


	String toStringConvertorMethodName();
}
