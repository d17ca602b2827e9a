/*
 * Introspector that assigns attribute roles from getter annotations: ConfigAttribute marks
 * configuration getters, and ConfigAttribute or StateAttribute marks managed getters.
 */
package com.melletec.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class DefaultManagedObjectIntrospector extends ManagedObjectIntrospector {
	
	private static final Logger log = Logger.getLogger(DefaultManagedObjectIntrospector.class);
	
	@Override
	protected boolean isConfigurationGetter(Method getter) {
		return (getter.getAnnotation(ConfigAttribute.class) != null);
	}

	/**
	 * Any configuration getter is therefore also a managed getter.
	 */
	@Override
	protected boolean isManagedGetter(Method getter) {
		return (getter.getAnnotation(ConfigAttribute.class) != null || 
				getter.getAnnotation(StateAttribute.class) != null);
	}
}
