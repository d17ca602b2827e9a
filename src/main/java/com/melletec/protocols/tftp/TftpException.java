/*
 * Checked exception for a failed TFTP transfer. The client wraps network IOExceptions in it, and
 * the server-error and timeout exceptions extend it.
 */
package com.melletec.protocols.tftp;

/**
 * General TFTP transfer exeption
 */
public class TftpException extends Exception {

	private static final long serialVersionUID = 2967101641946680416L;

	public TftpException() {
		super();
	}

	public TftpException(String message, Throwable cause) {
		super(message, cause);
	}

	public TftpException(String message) {
		super(message);
	}

	public TftpException(Throwable cause) {
		super(cause);
	}

}
