/*
 * Remote interface binding the generic file transfer EJB to TFTP requests.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.TftpFileTransferRequest;

public interface TftpFileTransferServiceEJB extends FileTransferServiceEJB<TftpFileTransferRequest> {
}
