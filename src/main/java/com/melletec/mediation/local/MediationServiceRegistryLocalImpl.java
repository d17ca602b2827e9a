/*
 * Supplies the local mediation services to the MediationServiceRegistry base class. MO access
 * sessions are built fresh on each call. The network scan session is created once and then reused.
 * The TFTP and file system services come from the platform lookup, under the names that
 * TftpFileTransferServiceLocal and DiskFileSystemServiceLocal bind in their start methods.
 */
package com.melletec.mediation.local;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.impl.MOAccessSessionImpl;
import com.melletec.mediation.impl.NetworkScanMediationServiceImpl;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.platform.PlatformFactory;

public class MediationServiceRegistryLocalImpl extends MediationServiceRegistry {

	private NetworkScanSession networkScanSession=null;
	private TftpFileTransferService tftpFileTransferService=null;
	
	@Override
	protected MOAccessSession getMOSessionInstance(
			SNMPManagementInterface agentInfo, NetworkResourceHandler nrHandler) throws MediationException {
		return new MOAccessSessionImpl(agentInfo, nrHandler);
	}

	@Override
	protected NetworkScanSession getNetworkScanMediationServiceInstance() {
		// The session is created lazily without locking, and the first instance is cached in the
		// field for every later call.
		if ( networkScanSession == null ) {
			networkScanSession = new NetworkScanMediationServiceImpl();
		}
		return networkScanSession;
	}

	@Override
	protected TftpFileTransferService getTftpFileTransferServiceInstance() {
		// The service is looked up on every call, so the result follows the current binding after
		// a stop and restart. The object returned is the bound Impl delegate, not the Local
		// wrapper.
		return (TftpFileTransferService)PlatformFactory.getMediationLayerPlatform(null).getLookup().
			lookup("melletec/mediation/TftpFileTransferSession");
	}

	@Override
	protected FileSystemService getFileSystemServiceInstance() {
		return (FileSystemService)PlatformFactory.getMediationLayerPlatform(null).getLookup().
			lookup("melletec/mediation/FileSystem");
	}

}
