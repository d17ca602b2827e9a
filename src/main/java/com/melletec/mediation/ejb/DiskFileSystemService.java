/*
 * Exposes a disk-backed FileSystemService as a JBoss service MBean. startService builds a
 * DiskFileSystemServiceImpl on the configured root directory, starts it, and then binds a proxy
 * that calls back through the MBean server by this service's name. stopService reverses those
 * steps in the opposite order. The delegate field is the only state the two lifecycle methods and
 * the forwarding methods share, and the forwarding methods throw NullPointerException while it is
 * null.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.impl.DiskFileSystemServiceImpl;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ejb.MBeanProxyFactory;
import com.melletec.util.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.jboss.system.ServiceMBeanSupport;

/**
 * JBoss service MBean that owns a DiskFileSystemServiceImpl and publishes a proxy to itself under
 * "melletec/mediation/FileSystem". Every FileSystemService call is forwarded to the delegate, so
 * calls only work between startService and stopService.
 */
public class DiskFileSystemService extends ServiceMBeanSupport implements DiskFileSystemServiceMBean
{

    /**
     * Fixed when the MBean is constructed, from the application directory with "/filesystem"
     * appended; this class has no setter for it, so getRootDirectory reports this value.
     */
    private String rootDirectory =
            Settings.instance().getApplicationDir() + "/filesystem";

    /**
     * Created by startService and set back to null by stopService.
     */
    private DiskFileSystemServiceImpl delegate;

    public void startService()
    {
        // A new impl on every start, so a stop/start cycle never reuses a delegate that was
        // already stopped.
        delegate = new DiskFileSystemServiceImpl();
        // The root directory has to be set before start() is called on the delegate.
        delegate.setRootDirectory(rootDirectory);
        delegate.start();

        // Binding comes after the delegate has started, so a client that finds the proxy can call
        // through at once; null selects the default mediation-layer platform.
        PlatformFactory.getMediationLayerPlatform(null).getLookup().bind("melletec/mediation/FileSystem",
                MBeanProxyFactory.createProxy(FileSystemService.class, getServiceName())
        );
    }

    public void stopService()
    {
        // Unbinding first means lookups stop returning the proxy before the delegate shuts down.
        PlatformFactory.getMediationLayerPlatform(null).getLookup().unbind("melletec/mediation/FileSystem");
        delegate.stop();
        delegate = null;
    }

    public String getRootDirectory()
    {
        return rootDirectory;
    }

    // delegate follows

    public void deleteFile(String fileName) throws IOException
    {
        // This and every method below pass arguments, results and exceptions straight through to
        // the delegate.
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
