/*
 * ServiceException subtype for a license that was imported before; the constructors add no state
 * and only forward message and cause.
 */
package com.melletec.services;

public class LicenseAlreadyImportedException extends ServiceException {

	private static final long serialVersionUID = -4848310517480054867L;

	public LicenseAlreadyImportedException() {
	}

	public LicenseAlreadyImportedException(String message) {
		super(message);
	}

	public LicenseAlreadyImportedException(Throwable cause) {
		super(cause);
	}

	public LicenseAlreadyImportedException(String message, Throwable cause) {
		super(message, cause);
	}
}
