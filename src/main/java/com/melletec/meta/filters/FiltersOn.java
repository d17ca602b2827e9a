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
public @interface FiltersOn {
	/**
	 * The class on which the filter can operate
	 * @return
	 */
	Class<? extends Object> on() default Object.class;

	/**
	 * The filters of this group
	 * 
	 * @return
	 */
	Filter[] filters();
}
