/*
 * Exception that topology link end-point expansion can throw. Each constructor passes its message,
 * cause or both straight to ServiceException.
 */
package com.melletec.services;

public class UnsupportedTopologyVertex extends ServiceException {

	public UnsupportedTopologyVertex() {
		super();
	}

	public UnsupportedTopologyVertex(final String message, final Throwable cause) {
		super(message, cause);
	}

	public UnsupportedTopologyVertex(final String reason) {
		super(reason);
	}

	public UnsupportedTopologyVertex(final Throwable cause) {
		super(cause);
	}
}
