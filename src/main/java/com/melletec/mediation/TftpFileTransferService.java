package com.melletec.mediation;

/**
 * The generic transfer service, limited to TFTP requests.
 */
public interface TftpFileTransferService extends FileTransferService<TftpFileTransferRequest> {

	/** JNDI name under which the service object has been bound in the SLSB container */
	public static final String JNDI_NAME = "melletec/mediation/TftpFileTransferSession";
	
	/** Name of the topic where TFTP mediation events are delivered to listeners */
	public static final String TOPIC_NAME = "topic/TftpMediationTopic";
}
