/*
 * Runs a disk-backed FileSystemService as a single shared instance that passes each file and
 * folder call on to a DiskFileSystemServiceImpl. start creates that delegate on rootDirectory,
 * starts it, and binds it in the mediation platform lookup under the name the registry looks up.
 * stop reverses this. Every file operation needs start to have run first, because delegate is null
 * before start and after stop.
 */
package com.melletec.mediation.local;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.impl.DiskFileSystemServiceImpl;
import com.melletec.platform.PlatformFactory;
import com.melletec.util.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DiskFileSystemServiceLocal implements FileSystemService {

	private static DiskFileSystemServiceLocal instance=null;
	
	private DiskFileSystemServiceImpl delegate;
	
	/**
	 * The path is built when the object is constructed: an application dir of /opt/app gives
	 * /opt/app/filesystem. setRootDirectory only changes the path that the next start hands to a
	 * new delegate.
	 */
	private String rootDirectory = Settings.instance().getApplicationDir()+"/filesystem";
	
	/**
	 * The method is synchronized, so threads that call it at the same time for the first time all
	 * get one instance.
	 */
	public synchronized static DiskFileSystemServiceLocal getInstance() {
		if ( instance == null ) {
			instance = new DiskFileSystemServiceLocal();
		}
		return instance;
	}

	private DiskFileSystemServiceLocal() {
		
	}
	
	public void start() {
		delegate = new DiskFileSystemServiceImpl();
		delegate.setRootDirectory(rootDirectory);
		delegate.start();
		// The delegate is bound only after it has started, so a lookup through the registry finds
		// a running instance.
		PlatformFactory.getMediationLayerPlatform(null).getLookup().bind("melletec/mediation/FileSystem", delegate);
	}

	public void stop() {
		// Unbinding first means the name no longer resolves to the delegate while it shuts down.
		// Calling stop without a prior start fails at delegate.stop, because delegate is null.
		PlatformFactory.getMediationLayerPlatform(null).getLookup().unbind("melletec/mediation/FileSystem");
		delegate.stop();
		delegate = null;
	}
	public void deleteFile(String fileName) throws IOException {
		delegate.deleteFile(fileName);
	}

	public long openFile(String fileName, int mode)
			throws FileNotFoundException, IOException {
		return delegate.openFile(fileName, mode);
	}

	public void closeFile(long fileHandle) throws IOException {
		delegate.closeFile(fileHandle);
	}

	public void write(long fileHandle, byte[] data) throws IOException {
		delegate.write(fileHandle, data);
	}

	public byte[] read(long fileHandle, int maxLength) throws IOException {
		return delegate.read(fileHandle, maxLength);
	}

	public String getTemporaryFileName(String prefix, String suffix) {
		return delegate.getTemporaryFileName(prefix, suffix);
	}

	public void createFolder(String folderName) throws IOException {
		delegate.createFolder(folderName);
	}

	public void deleteFolder(String folderName, boolean cascade)
			throws IOException {
		delegate.deleteFolder(folderName, cascade);
	}

	public String getRootDirectory() {
		return rootDirectory;
	}

	public void setRootDirectory(String rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	public String[] listFiles(String folderName) throws IOException {
		return delegate.listFiles(folderName);
	}

	public String[] listSubFolders(String folderName) throws IOException {
		return delegate.listSubFolders(folderName);
	}
	
	public long length(long fileHandle) throws IOException {
		return delegate.length(fileHandle);
	}
	
}
