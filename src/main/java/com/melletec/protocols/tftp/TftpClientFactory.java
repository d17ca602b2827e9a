package com.melletec.protocols.tftp;

import com.melletec.protocols.tftp.impl.TftpClientImpl;

/**
 * Builds clients configured with the server address and, optionally, timeout and retry settings.
 */
public class TftpClientFactory {
	/**
	 *  Create a new TFTP client instance
	 * @param tftpServerIpAddress IP address of server
	 * @param timeout time out in miliseconds
	 * @param retries number of retry attempts
	 * @return configured client
	 */
	public TftpClient createClient(String tftpServerIpAddress,int timeout,int retries){
		TftpClientImpl ret = new TftpClientImpl(tftpServerIpAddress);
		ret.setRetries(retries);
		ret.setTimeOut(timeout);
		return ret;
	}
	
	/**
	 *  Create a new TFTP client instance
	 * @param tftpServerIpAddress IP address of server
	 */
	public TftpClient createClient(String tftpServerIpAddress){
		// Keeps the implementation defaults of port 69, 3 retries, a 3000 ms timeout and octet
		// mode.
		TftpClientImpl ret = new TftpClientImpl(tftpServerIpAddress);
		return ret;
	}

}
