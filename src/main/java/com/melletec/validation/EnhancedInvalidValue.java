/*
 * Extends Hibernate's InvalidValue so that the stored message is used as a String.format pattern,
 * filled with the extra arguments given at construction. If formatting throws, the raw message is
 * returned unchanged.
 */
package com.melletec.validation;

import org.hibernate.validator.InvalidValue;

/**
 * As InvalidValue, but supports variable arguments in getMessage() as in String.format()
 */
public class EnhancedInvalidValue extends InvalidValue {
	private static final long serialVersionUID = 8161419451015139970L;
	
	private Object[] arguments;

	public EnhancedInvalidValue(Class beanClass, String propertyName, Object value, Object bean, String message, Object... arguments) {
		super(message, beanClass, propertyName, value, bean);
		this.arguments = arguments;
	}

	public String getMessage() {
		String mess = super.getMessage();
		try {
			// For example, the message "must be at most %d" with the argument 5 yields "must be at
			// most 5".
			return String.format(mess, arguments);
		} catch (Exception e) {
			return mess;
		}
	}
}
