package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to tag fields which will get returned by default
 * with the normal set of getRowValues methods.
 * 
 * <P>
 * Example:
 * 		@ConfigAttribute
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface ConfigAttribute {}
