/*
 * TFTP file transfer bean whose delegate is the service that the TftpFileTransferService MBean has
 * already bound under a fixed name.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferService;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.platform.PlatformFactory;

public class TftpFileTransferServiceEJBImpl extends FileTransferServiceEJBImpl<TftpFileTransferRequest> {

	@Override
	public FileTransferService<TftpFileTransferRequest> createDelegate() {
		// Finds the delegate by name, so the MBean must be running and bound under this name
		// first.
		return (com.melletec.mediation.TftpFileTransferService) PlatformFactory.getMediationLayerPlatform(null)
				.getLookup().lookup("melletec/mediation/TftpFileTransferSession");
	}
}
