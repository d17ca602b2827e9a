/*
 * Management interface binding the generic file transfer MBean to TFTP requests.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.TftpFileTransferRequest;

public interface TftpFileTransferServiceMBean extends FileTransferServiceMBean<TftpFileTransferRequest> {
}
