/*
 * ServiceException subtype for a rejected license file; each constructor forwards its message and
 * cause unchanged to the superclass.
 */
package com.melletec.services;

public class InvalidLicenseFileException extends ServiceException {

	/**
	 * Fixed serial version so serialized instances stay compatible as long as this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = -7265651830123413294L;

	public InvalidLicenseFileException() {
	}

	public InvalidLicenseFileException(String message) {
		super(message);
	}

	public InvalidLicenseFileException(Throwable cause) {
		super(cause);
	}

	public InvalidLicenseFileException(String message, Throwable cause) {
		super(message, cause);
	}
}
