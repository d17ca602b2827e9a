package com.melletec.mediation.ejb;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote view of the file system service. Each method has a counterpart in
 * FileSystemServiceEJBImpl with the same name and parameters, differing only in the added
 * RemoteException.
 */
public interface FileSystemServiceEJB extends Remote, EJBObject
{

    /**
     * fileName is interpreted by the implementation, not by this interface.
     */
    void deleteFile(String fileName) throws RemoteException, IOException;

    /**
     * The returned long handle is what closeFile, write, read and length expect.
     */
    long openFile(String fileName, int mode)
            throws RemoteException, FileNotFoundException, IOException;

    /**
     * After this, the handle is passed to no other method here.
     */
    void closeFile(long fileHandle) throws RemoteException, IOException;

    void write(long fileHandle, byte data[]) throws RemoteException, IOException;

    /**
     * maxLength caps how many bytes one call may ask for.
     */
    byte[] read(long fileHandle, int maxLength) throws RemoteException, IOException;

    /**
     * Unlike the other operations, declares no IOException, only RemoteException.
     */
    String getTemporaryFileName(String prefix, String suffix) throws RemoteException;

    /**
     * Creates the given folder (if it does not yet exist) and all missing parent folders.
     * @param folderName Filesystem specific name of the folder to create, never null.
     * @throws IOException In case of an I/O error
     */
    void createFolder(String folderName) throws RemoteException, IOException;

    /**
     * Deletes the given folder. The folder may or may not be recursively deleted if it contains
     * anything.
     * @param folderName Filesystem specific name of the folder to delete, never null.
     * @param recursive Whether to recursively delete the folder - all sub-directories or files under the
     *          folder or just abort if the folder is not empty.
     * @throws IOException In case of an I/O error
     */
    void deleteFolder(String folderName, boolean recursive) throws RemoteException, IOException;

    /**
     * List the files within a folder.
     * @param folderName Filesystem specific name of the folder, never null.
     * @return an array of simple filenames (not full path!) in this folder.
     * @throws IOException In case of an I/O error, or if the provided foldername is not a folder.
     */
    String[] listFiles(String folderName) throws RemoteException, IOException;

    /**
     * Lists the subfolders within a folder.
     * @param folderName Filesystem specific name of the folder, never null.
     * @return A list of folder names within the given folder.
     * @throws IOException In case of an I/O error, or if the provided foldername is not a folder.
     */
    String[] listSubFolders(String folderName) throws RemoteException, IOException;

    /**
     * Returns the length of the file.
     * @param fileHandle FileHandle of the file
     * @return The length of the file
     * @throws RemoteException
     * @throws IOException
     */
    long length(long fileHandle) throws RemoteException, IOException;

}
