/*
 * Runtime-visible method annotation holding a settings key and its default value as strings;
 * neither has a default, so both must be given.
 */
package com.melletec.meta.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingsKey {
	
	public String key();
	
	public String defaultValue();
	
}
