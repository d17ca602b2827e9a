/*
 * TFTP transfer request that adds a server address, a timeout and a retry count to the base
 * request. The server address also serves as the synchronization key.
 */
package com.melletec.mediation;

import java.io.Serializable;

public class TftpFileTransferRequest extends FileTransferRequest {

	private static final long serialVersionUID = 7459617700079341471L;

	private String tftpServerAddress;
	
	/**
	 * The defaults of 3000 and 3 hold for the constructors that take no retries or timeout. The
	 * byte-array constructors always mean PUT and pass null user data.
	 */
	private int timeout = 3 * 1000;
	private int retries = 3;
	
	public int getTimeout() {
		return timeout;
	}
	
	public int getRetries() {
		return retries;
	}
	
	public TftpFileTransferRequest(String tftpServerAddress, String localFile, String remoteFile, int operation, Serializable userData) {
		super(localFile, remoteFile, operation, userData);
		this.tftpServerAddress = tftpServerAddress;
	}	

	/**
	 * The parameters list retries before timeout, so callers must keep that order; swapping them,
	 * for example passing 3000 then 3, stores a timeout of 3 and 3000 retries.
	 */
	public TftpFileTransferRequest(String tftpServerAddress, int retries, int timeout, String localFile, String remoteFile, int operation, Serializable userData) {
		super(localFile, remoteFile, operation, userData);
		this.tftpServerAddress = tftpServerAddress;
		this.timeout = timeout;
		this.retries = retries;
	}
	
	public TftpFileTransferRequest(String tftpServerAddress, byte[] fileData, String remoteFile) {
		super(fileData, remoteFile, null);
		this.tftpServerAddress = tftpServerAddress;
	}	

	public TftpFileTransferRequest(String tftpServerAddress, int retries, int timeout, byte[] fileData, String remoteFile) {
		super(fileData, remoteFile, null);
		this.tftpServerAddress = tftpServerAddress;
		this.timeout = timeout;
		this.retries = retries;
	}	
	
	public String getTftpServerAddress() {
		return tftpServerAddress;
	}
	
	/**
	 * Every request to the same server address yields the same key, and a null address gives a
	 * null key.
	 */
	@Override
	public String getSynchronizationKey() {
		return tftpServerAddress;
	}

}
