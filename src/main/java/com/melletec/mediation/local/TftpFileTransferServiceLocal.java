/*
 * Holds one TftpFileTransferServiceImpl, constructed with 10. start starts it and binds it in the
 * platform lookup under the name that MediationServiceRegistryLocalImpl resolves. stop unbinds it,
 * stops it and discards it.
 */
package com.melletec.mediation.local;

import com.melletec.mediation.impl.TftpFileTransferServiceImpl;
import com.melletec.platform.PlatformFactory;

public class TftpFileTransferServiceLocal {

	private static TftpFileTransferServiceLocal instance=null;
	
	private TftpFileTransferServiceImpl delegate;
	
	public static TftpFileTransferServiceLocal getInstance() {
		if ( instance == null ) {
			instance = new TftpFileTransferServiceLocal();
		}
		return instance;
	}

	private TftpFileTransferServiceLocal() {
	}
	
	public void start() {
		delegate = new TftpFileTransferServiceImpl(10);
		delegate.start();
		PlatformFactory.getMediationLayerPlatform(null).getLookup().bind("melletec/mediation/TftpFileTransferSession", delegate);
	}

	public void stop() {
		// stop needs a prior start, because otherwise delegate is null when delegate.stop runs.
		PlatformFactory.getMediationLayerPlatform(null).getLookup().unbind("melletec/mediation/TftpFileTransferSession");
		delegate.stop();
		delegate = null;
	}
	
}
