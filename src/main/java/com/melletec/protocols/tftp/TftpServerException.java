/*
 * Reports an ERROR packet from the server. Its message combines the error code, the matching
 * standard text and the server's own text.
 */
package com.melletec.protocols.tftp;

/**
 * Server error condition
 */
public class TftpServerException extends TftpException {

	public TftpServerException() {
		super();
	}

	public TftpServerException(String message, Throwable cause) {
		super(message, cause);
	}

	public TftpServerException(String message) {
		super(message);
	}

	public TftpServerException(Throwable cause) {
		super(cause);
	}
}
