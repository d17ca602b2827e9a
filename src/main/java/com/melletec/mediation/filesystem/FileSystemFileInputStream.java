/*
 * Adapts a handle-based FileSystemService to java.io.InputStream. The constructor opens the named
 * file for reading and keeps the handle, each read asks the service for up to the requested number
 * of bytes, and close releases the handle. An empty chunk from the service means end of stream.
 */
package com.melletec.mediation.filesystem;

import com.melletec.mediation.FileSystemService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileSystemFileInputStream extends InputStream {

  private FileSystemService fss;
  private long fileHandle;
  private String fileName;
  
  public FileSystemFileInputStream(FileSystemService fss,String fileName) throws IOException, FileNotFoundException {
    super();
    this.fss=fss;
    this.fileName=fileName;
    // mode 0: open for reading
    fileHandle=fss.openFile(fileName,0);
  }
  
  /* (non-Javadoc)
   * @see java.io.InputStream#read(byte[], int, int)
   */
  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    // The service may return fewer than len bytes. Only ret.length bytes are copied into b,
    // starting at off.
    byte[] ret=fss.read(fileHandle, len);
    System.arraycopy(ret, 0, b, off, ret.length);
    return ret.length == 0 ? -1 : ret.length; 
  };
  
  /* (non-Javadoc)
   * @see java.io.InputStream#read(byte[])
   */
  @Override
  public int read(byte[] b) throws IOException {
    return read(b,0,b.length);
  };
  
  /* (non-Javadoc)
   * @see java.io.InputStream#read()
   */
  @Override
  public int read() throws IOException {
    byte[] b=fss.read(fileHandle, 1);
    if(b.length==0)
      return -1;
    // The mask turns a negative byte into 0 to 255, so a 0xFF byte comes back as 255 and -1 stays
    // reserved for end of stream.
    return b[0] & 0xFF;
    
  }
  
  @Override
  public void close() throws IOException {
    fss.closeFile(fileHandle);
  }
  
  
}
