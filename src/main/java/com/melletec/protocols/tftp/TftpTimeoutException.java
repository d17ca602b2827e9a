/*
 * Thrown when a transfer's retry count passes the configured limit. Retries count receive timeouts
 * and short packets, and on download also packets with the wrong opcode.
 */
package com.melletec.protocols.tftp;

/**
 * Used to report time out conditions
 */
public class TftpTimeoutException extends TftpException {

	private static final long serialVersionUID = -7098016312603557450L;

	public TftpTimeoutException() {
		super();
	}

	public TftpTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	public TftpTimeoutException(String message) {
		super(message);
	}

	public TftpTimeoutException(Throwable cause) {
		super(cause);
	}

}
