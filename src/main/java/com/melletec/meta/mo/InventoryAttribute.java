package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to tag fields which will only get pulled during an
 * inventory scan
 * 
 * <P>
 * Example:
 * 		@InventoryAttribute
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface InventoryAttribute {}
