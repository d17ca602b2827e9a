/*
 * Session bean for the file system service that has no file logic of its own. At creation and at
 * activation it fetches the file system object from the mediation-layer lookup, and each call is
 * then passed straight to that object. The lookup is made only at those two points, so a bean
 * keeps the reference it received even if the name is later rebound.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileSystemService;
import com.melletec.platform.PlatformFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that forwards every call to the object bound under "melletec/mediation/FileSystem".
 * That is the proxy DiskFileSystemService binds while started.
 */
public class FileSystemServiceEJBImpl implements SessionBean, FileSystemService
{

    /**
     * Transient, so it is not part of the passivated state; ejbActivate fetches it again.
     */
    private transient FileSystemService delegate;

    private SessionContext ctx;


    /**
     * Uses the default platform (null) and the same name that DiskFileSystemService binds.
     */
    private void retrieveDelegate() {
          delegate = (FileSystemService) PlatformFactory.getMediationLayerPlatform(null).getLookup().lookup("melletec/mediation/FileSystem");
    }

    public void ejbCreate() throws EJBException, RemoteException
    {
        // The delegate has to be in place before the first business call, so it is fetched as soon
        // as the bean is created.
        retrieveDelegate();
    }

    public void ejbActivate() throws EJBException, RemoteException
    {
        // Restores the transient delegate that passivation left out.
        retrieveDelegate();
    }

    public void ejbPassivate() throws EJBException, RemoteException
    {
    }

    public void ejbRemove() throws EJBException, RemoteException
    {
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException
    {
        this.ctx = ctx;
    }

    // delegate follows

    public void deleteFile(String fileName) throws IOException
    {
        // This and every method below forward to the fetched object; file handles come from that
        // object and must be passed back to the same service.
        delegate.deleteFile(fileName);
    }

    public long openFile(String fileName, int mode) throws FileNotFoundException, IOException
    {
        return delegate.openFile(fileName, mode);
    }

    public void closeFile(long fileHandle) throws IOException
    {
        delegate.closeFile(fileHandle);
    }

    public void write(long fileHandle, byte[] data) throws IOException
    {
        delegate.write(fileHandle, data);
    }

    public byte[] read(long fileHandle, int maxLength) throws IOException
    {
        return delegate.read(fileHandle, maxLength);
    }

    public String getTemporaryFileName(String prefix, String suffix)
    {
        return delegate.getTemporaryFileName(prefix, suffix);
    }

    public void createFolder(String folderName) throws IOException
    {
        delegate.createFolder(folderName);
    }

    public void deleteFolder(String folderName, boolean cascade) throws IOException
    {
        delegate.deleteFolder(folderName, cascade);
    }

    public String[] listFiles(String folderName) throws IOException
    {
        return delegate.listFiles(folderName);
    }

    public String[] listSubFolders(String folderName) throws IOException
    {
        return delegate.listSubFolders(folderName);
    }

    public long length(long fileHandle) throws IOException
    {
        return delegate.length(fileHandle);
    }
}
