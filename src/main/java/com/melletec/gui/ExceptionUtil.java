package com.melletec.gui;

import org.apache.commons.lang.exception.ExceptionUtils;

public class ExceptionUtil {

	public static String getMessage(Throwable x) {
		// getRootCause yields null when x has no cause, so x's own message is used.
		// The result may still be null.
		Throwable rootCause = ExceptionUtils.getRootCause(x);
		if (rootCause == null)
			rootCause = x;
		return rootCause.getMessage();
	}

}
