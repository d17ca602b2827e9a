package com.melletec.protocols.tftp;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Client interface for using the TFTP protocol to transfer files to/from a
 * server
 */
public interface TftpClient {
	/**
	 * Sends a file to the TFTP server
	 * @param remoteFileName the name of the file to save to the server
	 * @param in an input stream containing the data to send
	 * @param progressMonitor Implement this interface to get progress update callbacks
	 * @throws TftpException if transfer fails.
	 */
	public void put(String remoteFileName,InputStream in,TftpProgressMonitor progressMonitor) throws TftpException;
	
	/**
	 * Downloads a file from the server 
	 * @param remoteFileName the name of the file to download 
	 * @param out an output stream to write the retrieved data
	 * @param progressMonitor Implement this interface to get progress update callbacks
	 * @throws TftpException if transfer fails.
	 */
	public void get(String remoteFileName,OutputStream out,TftpProgressMonitor progressMonitor) throws TftpException;
	
	
}
