package com.melletec.meta.mo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to tag fields which represent state information
 * such as status or admin state
 * 
 * <P>
 * Example:
 * 		@StateAttribute
 * 		public String getAdminState() { return adminState; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD})
public @interface StateAttribute {}
