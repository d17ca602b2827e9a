package com.melletec.meta.filters;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * Used to specifiy information on how to do "property" filtering
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface Filters {
	/**
	 * list of multiple filters
	 * @return
	 */
	FiltersOn[] values();
}
