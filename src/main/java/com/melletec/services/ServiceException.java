/*
 * Base exception for the service interfaces, carrying a plain message, a cause, or an i18n name
 * and key with optional parameters; getMessage falls back to the cause's message when no i18n
 * message was set.
 */
package com.melletec.services;

import com.melletec.gui.AbstractI18nException;

import java.io.Serializable;

public class ServiceException extends AbstractI18nException
{
	
	private static final long serialVersionUID = 2119973997684502084L;
	
	public ServiceException()
	{
	}
	
	public ServiceException(String message)
	{
		super(message);
	}
	
	public ServiceException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public ServiceException(Throwable cause)
	{
		super(cause);
	}
	
	public ServiceException(String i18nName, String i18nKey)
	{
		super(i18nName, i18nKey);
	}
	
	public ServiceException(String i18nName, String i18nKey, Throwable cause)
	{
		// When a cause is given, the i18n message is set after super(cause) instead of through an
		// i18n superclass constructor, with null as the parameter array.
		super(cause);
		setI18nMessage(i18nName, i18nKey, null);
	}

	public ServiceException(String i18nName, String i18nKey, Serializable[] i18nParams)
	{
		super(i18nName, i18nKey, i18nParams);
	}

	public ServiceException(String i18nName, String i18nKey, Serializable[] i18nParams, Throwable cause)
	{
		super(cause);
		setI18nMessage(i18nName, i18nKey, i18nParams);
	}

	/**
	 * Returns the cause's message when this is not an i18n exception and a cause is present.
	 */
	@Override
	public String getMessage()
	{
		// Example: for a ServiceException built only from a cause whose message is "x", this
		// returns "x" instead of whatever the superclass would produce.
		if (!isI18NException() && getCause() != null) {
			return getCause().getMessage();
		}
		else {
			return super.getMessage();
		}
	}

}
