package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to tag fields used to identify a unique instance of an 
 * object.
 * 
 * <P>
 * Example:
 * 		@IdentifierAttribute
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD})
public @interface IdentifierAttribute {}
