package com.melletec.gui.binding.translators;

/**
 * A value could not be translated between its bean and its UI form.
 */
public class TranslateException extends Exception {

	private static final long serialVersionUID = 1L;

	public TranslateException(String message) {
		super(message);
	}

	public TranslateException(Throwable cause) {
		super(cause);
	}
}
