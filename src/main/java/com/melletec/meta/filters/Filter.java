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
@Target( { ElementType.METHOD,ElementType.TYPE })
public @interface Filter {
	/**
	 * The class on which the filter can operate
	 * @return
	 */
	Class<? extends Object> on() default Object.class;

	/**
	 * The implementation of the filter
	 * 
	 * @return
	 */
	Class<? extends IFilter> filterClass();
	/**
	 * Values handed to the filter implementation
	 * 
	 * @return
	 */
	String[] values() default {};
}
