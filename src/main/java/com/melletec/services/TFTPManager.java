/*
 * Contract for starting and stopping a TFTP service and setting its port and working directory.
 */
package com.melletec.services;

public interface TFTPManager { 
	public void start();
	public void stop();
	public int getPort();
	public void setPort(int port);
	public String getWorkingDir();
	public void setWorkingDir(String workingDir);
}
