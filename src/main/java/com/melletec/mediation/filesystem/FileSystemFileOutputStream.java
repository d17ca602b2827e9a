/*
 * Lets byte-stream code write a file through a FileSystemService. The constructor opens the file
 * write-only and keeps its handle, each write passes bytes to fss.write on that handle, and close
 * hands the handle back.
 */
package com.melletec.mediation.filesystem;

import com.melletec.mediation.FileSystemService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a file through a FileSystemService handle that the constructor opens; close releases that
 * handle.
 */
public class FileSystemFileOutputStream extends OutputStream {

  private FileSystemService fss;
  private long fileHandle;
  private String fileName;

  public FileSystemFileOutputStream(FileSystemService fss,String fileName) throws IOException, FileNotFoundException {
    super();
    this.fss=fss;
    this.fileName=fileName;
    fileHandle=fss.openFile(fileName,FileSystemService.MODE_WO);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    // Copies only the requested slice, because fss.write takes a whole array and no offset or
    // length.
    byte[] data=new byte[len];
    System.arraycopy(b, off, data, 0, len);
    fss.write(fileHandle, data);
  }

  @Override
  public void write(int b) throws IOException {
    // Only the low 8 bits of b are sent, as OutputStream.write(int) requires.
    fss.write(fileHandle, new byte[] {(byte)b});
  }

  @Override
  public void close() throws IOException {
    // Must be called once per stream to release the handle opened in the constructor.
    fss.closeFile(fileHandle);
  }
}
