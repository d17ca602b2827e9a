package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to tag fields which represent a performance 
 * attribute.  A performance attribute is described as a field which 
 * changes its value at a consistent rate and has value from a given 
 * time slot to be calculate
 * 
 * <P>
 * Example:
 * 		@PerformanceAttribute
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface PerformanceAttribute {}
