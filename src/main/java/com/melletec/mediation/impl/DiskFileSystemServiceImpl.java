/*
 * Implements FileSystemService over a local directory, resolving every relative name against the
 * root. start creates the root and its temp subfolder and empties the temp folder. openFile wraps
 * a FileInputStream or FileOutputStream in a FileHandle numbered from a static counter and stores
 * it in a map. read, write, length and closeFile look the handle up there under the service lock,
 * and stop closes the handles still open and clears the map.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.FileSystemService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.log4j.Logger;

public class DiskFileSystemServiceImpl implements FileSystemService {

  private static final Logger log=Logger.getLogger(DiskFileSystemServiceImpl.class);
  
  private static final String TEMP_FOLDER="temp";
  private static final Random random=new Random(System.currentTimeMillis());
  private File root;  
  private long timeOut;
  /**
   * Created in start with access order (third argument true), so each get moves the entry to the
   * end and iteration runs from least to most recently used.
   */
  private LinkedHashMap<Long,FileHandle> fileHandles;
  private String rootDirectory;
  
  /**
   * Static, so handle numbers starting at 0 are distinct across all instances in the JVM.
   */
  private static long fileDescriptorSequence=0;
  
  public String getRootDirectory() {
    return rootDirectory;
  }

  public void setRootDirectory(String rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  /**
   * Must run before any file operation, because root and fileHandles are null until here.
   */
  public void start() {
    if(rootDirectory==null)
      throw new IllegalArgumentException("Root directory must be specified");
    log.info("root directory: "+rootDirectory);
    root=new File(rootDirectory);
    fileHandles=new LinkedHashMap<Long,FileHandle>(16,0.75f, true);
    try {

      if(!root.exists()) 
        root.mkdir();
      File tempDir=new File(root,TEMP_FOLDER);
      if(!tempDir.exists())
        tempDir.mkdir();
      // Empties the temp folder on every start, so files named by getTemporaryFileName do not
      // survive a restart.
      cleanupTemporaryFiles();
    } 
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  } 
  
  public void stop() {
    cleanup();
    root=null;
    fileHandles=null;
  }
  
  private static synchronized long getNewFileHandle() {
    return fileDescriptorSequence++;
  }
  
  private void cleanupTemporaryFiles() throws IOException {
    File tempFolder=new File(root,TEMP_FOLDER);
    File[] tempFiles=tempFolder.listFiles();
    log.info("Cleaning up "+tempFiles.length+" temporary files");
    for(File file: tempFiles) {
      file.delete();
    }
  } 
  
  public void deleteFile(String fileName) throws IOException {
    File file=new File(root,fileName);
    file.delete();
  }
  
  /**
   * One open file. mode 0 holds a FileInputStream and mode 1 a FileOutputStream in the untyped
   * stream field, and write and read check the mode before casting.
   */
  private class FileHandle {
    long fh;
    long timestamp;
    private String fileName;
    private Object stream;
    private File file;
    int mode;
    
    public FileHandle(String fileName) {
      this.fh=getNewFileHandle();
      this.timestamp=System.currentTimeMillis();
      this.fileName=fileName;
      
    }
    
    // mode 0: read, mode 1: write
    public void open(int mode) throws FileNotFoundException,IOException {
      if(fileName==null)
        throw new FileNotFoundException("File name is null");
      this.timestamp=System.currentTimeMillis();
      this.mode=mode;
      this.file=new File(root,fileName);
      // Any mode other than 0 or 1 throws IOException. Nothing is registered then, because
      // openFile stores the handle only after open returns.
      if(mode==0) 
        this.stream=new FileInputStream(file);
      else if(mode==1)
        this.stream=new FileOutputStream(file);
      else
        throw new IOException("Mode RW not supported");
    }
    
    public void write(byte[] data) throws IOException {
      this.timestamp=System.currentTimeMillis();
      if(mode!=1) 
        throw new IOException("File not open for write: "+fileName);
      ((FileOutputStream)stream).write(data);
    }
    
    /**
     * Reads into a buffer of maxLen bytes. FileInputStream returns -1 at end of file, which
     * Math.max clamps to an empty array; FileSystemFileInputStream then reports that as -1.
     * Example: with maxLen 4096 and 10 bytes left, the call returns 10 bytes and the next call
     * returns 0.
     */
    public byte[] read(int maxLen) throws IOException {
      this.timestamp=System.currentTimeMillis();
      if(mode!=0)
        throw new IOException("File not open for read: "+fileName);
      byte[] buff=new byte[maxLen];
      int readLen=((FileInputStream)stream).read(buff);
      byte[] ret=new byte[Math.max(readLen, 0)];
      System.arraycopy(buff, 0, ret, 0, ret.length);
      return ret;
    }
   
    public long length() throws IOException {
      try {
        return file.length();
      }
      catch(SecurityException se) {
        // Rewrapped so that callers only need to handle IOException.
        throw new IOException(se.getMessage());
      }
    }
    
    public void close() throws IOException {
      
      if(mode==0)
        ((FileInputStream)stream).close();
      else if(mode==1)
        ((FileOutputStream)stream).close();
    }
  }

  public synchronized long openFile(String fileName,int mode) throws FileNotFoundException,IOException {
    FileHandle fh=new FileHandle(fileName);
    fh.open(mode);
    fileHandles.put(fh.fh,fh);
    return fh.fh;
  }
  
  public synchronized void closeFile(long fileHandle) throws IOException {
    FileHandle fd=fileHandles.get(fileHandle);
    if(fd==null)
      throw new IOException("Can't find handle");
    // Removed before closing, so the handle is gone even if the stream's close throws.
    fileHandles.remove(fd.fh);
    fd.close();
  }
  
  public synchronized void write(long fileHandle, byte[] data) throws IOException {
    // An unknown handle makes fd null, which throws NullPointerException here, not the IOException
    // that closeFile raises.
    FileHandle fd=fileHandles.get(fileHandle);
    fd.write(data);
  }
    
  public synchronized byte[] read(long fileHandle,int maxLength) throws IOException {
    FileHandle fd=fileHandles.get(fileHandle);
    return fd.read(maxLength);
  }

  public String getTemporaryFileName (String prefix, String suffix) {
    // The name sits under temp, relative to the root, and is kept distinct by the time plus a
    // random long. For example, prefix "x" and suffix ".tmp" give "temp/x_<millis>_<random>.tmp".
    return TEMP_FOLDER+"/"+prefix+"_"+System.currentTimeMillis()+"_"+random.nextLong()+suffix;
  }

  public void createFolder(String folderName) throws IOException {
    File folder=new File(root,folderName);
    folder.mkdirs();
  }

  public void deleteFolder(String folderName, boolean cascade) throws IOException {

  }

  /**
   * Each close failure is logged and skipped, so one bad handle does not keep the rest open.
   */
  private synchronized void cleanup() {
    Iterator<FileHandle> it=fileHandles.values().iterator();
    while(it.hasNext()) {
      FileHandle fileHandle=it.next();
      try {
        fileHandle.close();
      }
      catch(Exception e) {
        log.debug("",e);
      }
    }
    
    fileHandles.clear();
  }

  /**
   * Creates the folder if it is missing, so a new folder yields an empty array. Only plain files
   * are returned, each as folderName plus "/" plus the file name, a form openFile accepts again.
   */
  public String[] listFiles(String folderName) throws IOException {
    File folder=new File(root,folderName);
    if(!folder.exists())  {
      folder.mkdirs();
      if(!folder.exists())
        throw new IOException("Folder does not exist and cannot be created: "+folderName);
    }
    File[] files=folder.listFiles();
    ArrayList<String> retList=new ArrayList<String>();
    for(int i=0;i<files.length;i++) {
      if(files[i].isFile()) 
        retList.add(folderName+"/"+files[i].getName());
    }
    String[] ret=new String[retList.size()];
    return retList.toArray(ret);
  
  }

  public String[] listSubFolders(String folderName) throws IOException {
    File folder=new File(root,folderName);
    // Unlike listFiles, this does not create the folder. A null listing becomes IOException.
    File[] files=folder.listFiles();
    if(files==null)
      throw new IOException("Cannot list folder: "+folderName);
    ArrayList<String> retList=new ArrayList<String>();
    for(int i=0;i<files.length;i++) {
      if(files[i].isDirectory()) 
        retList.add(folderName+"/"+files[i].getName());
    }
    String[] ret=new String[retList.size()];
    return retList.toArray(ret);
  }
  
  public synchronized long length(long fileHandle) throws IOException {
    FileHandle fd=fileHandles.get(fileHandle);
    return fd.length();
  }
  
}
