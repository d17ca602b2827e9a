/*
 * Registry for the EJB deployment that hands out mediation services. MO access sessions are built
 * in this process, and the file system service is the object bound in the mediation-layer lookup.
 * Network scan and TFTP services each come from looking up an EJB home, creating a bean and
 * wrapping it in EJBServiceProxy, so callers see the plain service interface. When either of those
 * steps fails, the failure is logged and null is returned, so callers have to handle a null
 * service.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.impl.MOAccessSessionImpl;
import com.melletec.mediation.impl.MediationAgentBroker;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.platform.PlatformFactory;

import org.apache.log4j.Logger;

public class MediationServiceRegistryEJBImpl extends MediationServiceRegistry
{
    private Logger logger = Logger.getLogger(MediationServiceRegistryEJBImpl.class);

    private MediationAgentBroker brokerInstance;

    @Override
    protected MOAccessSession getMOSessionInstance(SNMPManagementInterface mi, NetworkResourceHandler nrHandler) throws MediationException
    {
        // Built in this process rather than through MOAccessSessionEJB, so no session bean is
        // created for it.
        return new MOAccessSessionImpl(mi, nrHandler);
    }

    /**
     * Finds the broker once and caches it. A failed lookup is rethrown as a RuntimeException and
     * leaves the cache empty, so the next call tries again.
     */
    private MediationAgentBroker broker() {
        if ( brokerInstance == null ) {
            try {
                brokerInstance = com.melletec.mediation.ejb.MediationAgentBrokerService.findMediationAgentBroker();
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return brokerInstance;
    }

    private void handleException(Throwable t)
    {
        logger.error(t);
        t.printStackTrace();
    }

    private Object lookup(String partition, String name) throws Exception  {
        // The partition is passed through as given: the service lookups below use "", while
        // getFileSystemServiceInstance uses null.
        return PlatformFactory.getMediationLayerPlatform(partition).getLookup().lookup(name);       
    }

    @Override
    protected NetworkScanSession getNetworkScanMediationServiceInstance()
    {
        NetworkScanSession nms = null;
        try
        {
            // Each call creates a new bean through the home, so every proxy returned has its own
            // session bean.
            NetworkScanSessionEJBHome home = (NetworkScanSessionEJBHome) lookup("", "melletec/mediation/networkscansession");
            NetworkScanSessionEJB ejbRef = home.create();
            // The "" agent name is stored by the proxy's handler but not used in its calls.
            nms = (NetworkScanSession) EJBServiceProxy.create("", ejbRef, NetworkScanSession.class);
        }
        catch (Exception e)
        {
            // Any failure in lookup, cast or create ends up here, and the method returns null.
            logger.error("", e);
        }
        return nms;
    }

    @Override
    protected com.melletec.mediation.TftpFileTransferService getTftpFileTransferServiceInstance()
    {
        com.melletec.mediation.TftpFileTransferService tftp = null;
        try
        {
            // Same pattern as the network scan service: a new bean for each call, wrapped for the
            // plain TFTP service interface.
            TftpFileTransferServiceEJBHome home = (TftpFileTransferServiceEJBHome) lookup("", "melletec/mediation/tftpservice");
            TftpFileTransferServiceEJB ejbRef = home.create();
            tftp = (com.melletec.mediation.TftpFileTransferService) EJBServiceProxy.create("", ejbRef,
                    com.melletec.mediation.TftpFileTransferService.class);
        }
        catch (Exception e)
        {
            // As above, failures are logged and null is returned.
            logger.error("", e);
        }
        return tftp;
    }

    @Override
    protected FileSystemService getFileSystemServiceInstance()
    {
        // Not wrapped and not cached: returns whatever is currently bound under the name, with no
        // catch around the lookup.
        return (FileSystemService) PlatformFactory.getMediationLayerPlatform(null).getLookup().lookup("melletec/mediation/FileSystem");
    }

  
}
