/*
 * Checked exception offering the four standard Exception constructors for a message, a cause or
 * both, with no fields of its own.
 */
package com.melletec.ddi;

public class CutThroughNotSupportedException extends Exception {

	public CutThroughNotSupportedException() {
	}

	public CutThroughNotSupportedException(String message, Throwable cause) {
		super(message, cause);
	}

	public CutThroughNotSupportedException(String message) {
		super(message);
	}

	public CutThroughNotSupportedException(Throwable cause) {
		super(cause);
	}

}
