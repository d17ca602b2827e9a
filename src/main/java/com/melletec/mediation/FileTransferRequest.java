/*
 * Serializable description of one transfer between a local file or in-memory bytes and a remote
 * file. It is tagged with caller user data, which FileTransferEvent copies into each request
 * event, and subclasses must supply getSynchronizationKey.
 */
package com.melletec.mediation;

import java.io.Serializable;

public abstract class FileTransferRequest implements Serializable {

	public static final int OPERATION_PUT = 0;
	public static final int OPERATION_GET = 1;
	
	private String localFile;
	private String remoteFile;
	private int operation;
	private Serializable userData;
	
	private byte[] fileData;
	
	public FileTransferRequest(String localFile, String remoteFile, int operation, Serializable userData) {
		this.localFile = localFile;
		this.remoteFile = remoteFile;
		this.operation = operation;
		this.userData = userData;
	}
	
	/**
	 * Upload from memory: no local file, the operation forced to PUT, and the bytes held in
	 * fileData.
	 */
	public FileTransferRequest(byte[] fileData, String remoteFile, Serializable userData) {
		this(null, remoteFile, OPERATION_PUT, userData);
		this.fileData = fileData;
	}
	
	/**
	 * Download into memory: no local file and operation GET. fileData starts null and can be
	 * filled later through setFileData.
	 */
	public FileTransferRequest(String remoteFile, Serializable userData) {
		this(null, remoteFile, OPERATION_GET, userData);
	}
	
	
	public String getLocalFile() {
		return localFile;
	}
	
	public String getRemoteFile() {
		return remoteFile;
	}
	
	public int getOperation() {
		return operation;
	}
	
	public Serializable getUserData() {
		return userData;
	}

	public byte[] getFileData() {
		return fileData;
	}	
	
	public abstract String getSynchronizationKey();

	/**
	 * @param fileData the fileData to set
	 */
	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}	
}
