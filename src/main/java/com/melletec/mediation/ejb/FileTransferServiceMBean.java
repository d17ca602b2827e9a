package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferRequest;
import com.melletec.mediation.FileTransferService;

import org.jboss.system.ServiceMBean;

/**
 * General interface for file transfer mediation service (MBean).
 * See {@link FileTransferService} for details.
 */
public interface FileTransferServiceMBean<R extends FileTransferRequest>
        extends FileTransferService<R>, ServiceMBean
{
}
