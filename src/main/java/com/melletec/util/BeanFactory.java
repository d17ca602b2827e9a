/*
 * Creates a bean reflectively through its public one-argument constructor whose parameter type
 * exactly matches propertyClass, passing propertyValue.
 */
package com.melletec.util;

import java.lang.reflect.InvocationTargetException;

public class BeanFactory {

	public static Object newInstance(Class beanClass, Class propertyClass,
			Object propertyValue) throws IllegalArgumentException,
			SecurityException, InstantiationException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {

		return beanClass.getConstructor(propertyClass).newInstance(
				propertyValue);

	}

}
