/*
 * Remote file-system contract that addresses files and folders by path and open files by a long
 * descriptor. openFile, given one of the MODE_ constants, returns the descriptor that write, read,
 * length and closeFile then take, so a file must be opened before any of those calls. The service
 * object is looked up under JNDI_NAME.
 */
package com.melletec.mediation;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSystemService {

	/** JNDI name under which the service object has been bound in the SLSB container */
	public static final String JNDI_NAME = "melletec/mediation/FileSystem";
	
	/** Read-only mode */
	public static final int MODE_RO = 0;
	
	/** Write-only mode */
	public static final int MODE_WO = 1;

	/** Read-write mode */
	public static final int MODE_RW = 2;
	
	public void deleteFile(String path) throws IOException;
	
	public long openFile(String path, int mode) throws FileNotFoundException, IOException;
	
	public void closeFile(long fd) throws IOException;
	
	public void write(long fd, byte[] data) throws IOException;
	
	public byte[] read(long fd, int maxLength) throws IOException;
	
	public long length(long fd) throws IOException;
	
	public String getTemporaryFileName(String prefix, String extension);
	
	public void createFolder(String path) throws IOException;

	public void deleteFolder(String path, boolean recursive) throws IOException;	

	public String[] listFiles(String path) throws IOException;
	
	public String[] listSubFolders(String path) throws IOException;
	
	
	
	
}
