package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * Annotation used to idenfity methods which return keys used to 
 * locate objects within a namespace
 * 
 * <P>
 * Example:
 * 		@Shortcut
 * 		public String getName() { return name; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD})
public @interface Shortcut {}
