/*
 * Carries an invalid-value record for display. It adds a bean name and the Hibernate InvalidValue
 * it came from to the fields passed up to EnhancedInvalidValue; the constructor sets both extras
 * and the class only reads them back.
 */
package com.melletec.validation;

import org.hibernate.validator.InvalidValue;

public class UIInvalidValue
	extends
		EnhancedInvalidValue
{
	private static final long	serialVersionUID	= -3924353002822879266L;

	private String				beanName;

	private InvalidValue		causeInvalidValue;


	public UIInvalidValue(InvalidValue causeInvalidValue, String beanName, Class beanClass, String propertyName, Object value, Object rootBean, String defaultMessage,
		Object... messageParameters)
	{
		super(beanClass, propertyName, value, rootBean, defaultMessage, messageParameters);
		this.beanName = beanName;
		this.causeInvalidValue = causeInvalidValue;
	}


	public String getBeanName()
	{
		return beanName;
	}


	public InvalidValue getCauseInvalidValue()
	{
		return causeInvalidValue;
	}
}
