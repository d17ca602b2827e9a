package com.melletec.protocols.tftp;

/**
 * Implement this interface to get progress update callbacks.
 */
public interface TftpProgressMonitor {
	
	/**
	 * Called every TFTP packet sent or received.
	 * @param bytesTransferred bytes transferred so far.
	 */
	void updateProgress(long bytesTransferred);
}
