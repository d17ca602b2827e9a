package com.melletec.gui;

import org.hibernate.exception.ExceptionUtils;

public class ExceptionUtil {

	public static String getMessage(Throwable x) {
		// Hibernate's getRootCause yields null when x has no cause, so x's own message is used.
		// The result may still be null.
		Throwable rootCause = ExceptionUtils.getRootCause(x);
		if (rootCause == null)
			rootCause = x;
		return rootCause.getMessage();
	}

}
