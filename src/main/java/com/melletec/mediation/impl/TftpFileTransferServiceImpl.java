/*
 * Performs TFTP downloads and uploads for file transfer requests, acting as the request executor
 * of a base service that is given a maximum number of running transfers and a topic name.
 * executeRequest builds a client from the request's server address, timeout and retries, then
 * dispatches on the operation code: 1 downloads and 0 uploads. Each direction uses a named local
 * file, or else an in-memory byte buffer held in the request. TFTP timeouts, server errors and
 * other failures are mapped to different mediation exception types.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.platform.PlatformFactory;
import com.melletec.protocols.tftp.TftpClient;
import com.melletec.protocols.tftp.TftpClientFactory;
import com.melletec.protocols.tftp.TftpException;
import com.melletec.protocols.tftp.TftpProgressMonitor;
import com.melletec.protocols.tftp.TftpServerException;
import com.melletec.protocols.tftp.TftpTimeoutException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * An implementation of TftpFileTransferService.
 *
 */
public class TftpFileTransferServiceImpl extends AbstractFileTransferService<TftpFileTransferRequest> implements TftpFileTransferService {

    /**
     * Logger
     */
    private static final Logger log = Logger.getLogger(TftpFileTransferServiceImpl.class);

    /**
     * Creates a new instance.
     * 
     * @param maxRunningTransfers The maximum number of concurrent active file transfer requests. Can be > 1
     */
    public TftpFileTransferServiceImpl(int maxRunningTransfers) {
        // The topic name passed to the base class is the same one created on the next line.
        super(maxRunningTransfers, "topic/TftpMediationTopic");
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/TftpMediationTopic");              
    }

    /**
     * Executes the request
     */
    @Override
    public void executeRequest(TftpFileTransferRequest request) throws MediationException {
        log.debug("Execute request");
        TftpClient client = new TftpClientFactory().createClient(request.getTftpServerAddress(), request.getTimeout(), request.getRetries());
        // Any operation code other than 0 or 1 throws a MediationException before any data is
        // transferred.
        switch (request.getOperation()) {
            case 1:
                performGet(client, request);
                break;
            case 0:
                performPut(client, request);
                break;
            default:
                throw new MediationException("Request type not supported: " + request.getOperation());
        }       
    }
   
    private void performGet(TftpClient tftpClient, TftpFileTransferRequest request) throws MediationException {
        OutputStream out = null;
        try {
            // Without a local file the download goes into memory, and the bytes are stored on the
            // request with setFileData only after the transfer and flush succeed.
            if (request.getLocalFile() == null) {
                out = new ByteArrayOutputStream();
            }
            else {
                out = getFileOutputStream(request.getLocalFile());
            }
            tftpClient.get(request.getRemoteFile(), out, new ProgressMonitor());
            out.flush();
            if (request.getLocalFile() == null) {
                request.setFileData(((ByteArrayOutputStream) out).toByteArray());
            }
        } 
        catch (TftpTimeoutException e) {
            // The specific TFTP exceptions are caught before TftpException, so timeouts become
            // CommunicationException and server-side errors become AgentException.
            throw new CommunicationException(e);            
        }
        catch (TftpServerException e) {
            throw new AgentException(e);            
        } catch (TftpException e) {
            throw new MediationException(e);
        } catch (IOException e) {
            throw new MediationException(e);
        }
        finally {
            // The stream is closed on success and on failure; a close error is only logged, so it
            // never replaces the exception being thrown.
            try {
                if (out != null) {
                    out.close();                    
                }
            } catch (IOException e) {
                log.debug(e.toString());
            }
        }
    }

    private void performPut(TftpClient tftpClient, TftpFileTransferRequest request) throws MediationException {
        InputStream in = null;
        try {
            // Without a local file the upload reads the bytes already held in the request.
            if (request.getLocalFile() == null) {
                in = new ByteArrayInputStream(request.getFileData());
            }
            else {
                in = getFileInputStream(request.getLocalFile());
            }
            tftpClient.put(request.getRemoteFile(), in, new ProgressMonitor());
            request.setFileData(null); // we don't keep the file data on put
        } 
        catch (TftpTimeoutException e) {
            throw new CommunicationException(e);            
        }
        catch (TftpServerException e) {
            throw new AgentException(e);            
        } catch (TftpException e) {
            throw new MediationException(e);
        } catch (IOException e) {
            throw new MediationException(e);
        }
        finally {
            try {
                if (in != null) {
                    in.close();                    
                }
            } catch (IOException e) {
                log.debug(e.toString());
            }
        }     
    }

    /**
     * Implements TftpProgressMonitor.
     * 
     */
    private class ProgressMonitor implements TftpProgressMonitor {
    
        private String remoteFile;
        
        /**
         * Called by the client with a running byte count; it only writes a debug log line.
         */
        public void updateProgress(long bytesSent) {
            log.debug("TFTP [" + remoteFile + "] transferred" + bytesSent + " bytes");
        }
        
    }

}
