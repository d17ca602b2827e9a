/*
 * Container service that builds, starts and stops the TFTP file transfer implementation and
 * supplies the name and interface it is bound under. createDelegate and destroyDelegate must be
 * used as a pair, because destroyDelegate casts back to the implementation that createDelegate
 * made.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferService;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.impl.TftpFileTransferServiceImpl;

public class TftpFileTransferService	extends FileTransferServiceMBeanSupport<TftpFileTransferRequest>
        implements TftpFileTransferServiceMBean {

	@Override
	protected FileTransferService<TftpFileTransferRequest> createDelegate() {
		// The implementation is started here, before being returned, so callers receive a delegate
		// that is already running.
		TftpFileTransferServiceImpl tftp = new TftpFileTransferServiceImpl(20);
		tftp.start();
		return tftp;
	}

	@Override
	protected void destroyDelegate(FileTransferService<TftpFileTransferRequest> delegate) {
		TftpFileTransferServiceImpl tftp = (TftpFileTransferServiceImpl) delegate;
		tftp.stop();
	}

	@Override
	protected String getLookupBindName() {
		// TftpFileTransferServiceEJBImpl looks up this same name, so the two strings must stay
		// equal.
		return "melletec/mediation/TftpFileTransferSession";
	}

	@Override
	protected Class<? extends FileTransferService<TftpFileTransferRequest>> getInterfaceClass() {
		// Fully qualified, because this class has the same simple name as the interface.
		return com.melletec.mediation.TftpFileTransferService.class;
	}

	@Override
	public String getName() {
		return "TftpFileTransferService";
	}
}
