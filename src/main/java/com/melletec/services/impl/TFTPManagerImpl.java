/*
 * Wraps a TFTPServer, creating it once and starting it on a configured port with a root directory
 * derived from system properties. Port and working directory are plain fields read by start, so
 * the setters take effect on the next start. Start and stop log failures rather than throw them.
 */
package com.melletec.services.impl;

import com.melletec.services.TFTPManager;
import com.melletec.tftp.server.TFTPServer;

import java.io.File;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class TFTPManagerImpl implements TFTPManager {

	private static final transient Logger log = Logger.getLogger(TFTPManagerImpl.class);
	private TFTPServer tftpServer;
	private String workingDir = "";
	private int port = 69;

	public TFTPManagerImpl() {
		try {
			log.debug("Creating TFTP server");
			tftpServer = new TFTPServer();

			System.out.println("user.dir=" + System.getProperty("user.dir"));
			log.debug("TFTP server created");
		} catch (UnknownHostException ex) {
			log.error("Failed to instantiate tftp server : " + ex.getMessage());
		}
	}

	public void start() {
		try {
			tftpServer.setPort(port);
			String owareRoot = System.getProperty("OWARE_USER_ROOT");
			if (owareRoot == null) {
				owareRoot = System.getProperty("user.dir");
			}
			// OWARE_USER_ROOT wins over user.dir; e.g. root /opt/app with workingDir "tftp" gives
			// /opt/app/tftp, and the default empty workingDir gives /opt/app/.
			String rootDir = owareRoot + "/" + workingDir;
			File f = new File(rootDir);
			if (!f.exists()) {
				log.debug("Trying to create working directory : " + rootDir);
				f.mkdir();
			}
			tftpServer.setRootDir(rootDir);
			log.debug("Set working directory : " + tftpServer.getRootDir());
			tftpServer.start();
			log.debug("TFTP server started on port=" + tftpServer.getPort() + " root=" + tftpServer.getRootDir());
		} catch (Exception e) {
			log.error("Failed to start tftp server : " + e.getMessage());
		}
	}

	public void stop() {
		try {
			tftpServer.stop();
		} catch (Exception e) {
			log.error("Failed to stop tftp server : " + e.getMessage());
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getWorkingDir() {
		return workingDir;
	}

	public void setWorkingDir(String workingDir) {
		this.workingDir = workingDir;
	}
}
