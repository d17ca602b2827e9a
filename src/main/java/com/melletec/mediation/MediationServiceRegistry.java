/*
 * Static entry point to mediation services, backed by one implementation instance created on first
 * use from the class named in the platform configuration. Each static getter forwards to a
 * protected abstract method of that instance, so the configured subclass decides which object each
 * service is. The instance is created once and then reused for every later call.
 */
package com.melletec.mediation;

import com.melletec.model.SNMPManagementInterface;
import com.melletec.util.PlatformConfiguration;

public abstract class MediationServiceRegistry {

	private static MediationServiceRegistry instance;
	
	public static MOAccessSession getMOSession(
			SNMPManagementInterface ssi, NetworkResourceHandler fs)
			throws MediationException {
		return instance().getMOSessionInstance(ssi, fs);
	}

	public static NetworkScanSession getNetworkScanMediationService() {
		return instance().getNetworkScanMediationServiceInstance();
	}

	public static TftpFileTransferService getTftpFileTransferService() {
		return instance().getTftpFileTransferServiceInstance();
	}
	
	public static FileSystemService getFileSystemService() {
		return instance().getFileSystemServiceInstance();
	}
	
	/** Lazily instantiates the implementation configured in the platform configuration. */
	public static final MediationServiceRegistry instance() {
		if(instance == null) {
			// newInstance needs an accessible no-argument constructor on the configured class, and
			// any failure here is rethrown unchecked as a RuntimeException wrapping the cause.
			try { instance = (MediationServiceRegistry) PlatformConfiguration.instance().getMediationServiceRegistryImpl().newInstance(); }
			catch(Exception x) { throw new RuntimeException(x); }
		}
		return instance;
	}	

	protected abstract MOAccessSession getMOSessionInstance(
			SNMPManagementInterface ssi, NetworkResourceHandler fs)
			throws MediationException;

	protected abstract NetworkScanSession getNetworkScanMediationServiceInstance();

	protected abstract TftpFileTransferService getTftpFileTransferServiceInstance();
	
	protected abstract FileSystemService getFileSystemServiceInstance();
	
}
