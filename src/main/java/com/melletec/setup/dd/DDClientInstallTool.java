/*
 * Client-side driver installer. Install runs copyDD, client and then ocpinstall with "-x". Upgrade
 * first deletes the old driver's files and then repeats those three steps. Any exception is logged
 * and ends the JVM with status 1.
 */
package com.melletec.setup.dd;

import com.melletec.util.IOUtil;

import java.io.File;
import java.util.List;

public class DDClientInstallTool extends DDAbstractInstallTool {

  public DDClientInstallTool(File ddFile, String ddCode, List<String> installedDD, String os) {
    super(ddFile, ddCode, installedDD, os);
  }
  
  @Override
  protected void doInstall() {
    try {
      copyDD();
      
      client();
      
      log.info("Ocpinstall extract");
      log.info("TASK:Ocpinstall extract");
      runOcpinstallCmd("-x");
      log.info("Ocpinstall extract finished");
    } catch (Exception ex) {
      log.error(ex.getMessage());
      // The process exits here, so a caller of doInstallOrUpgrade never gets the failure back as
      // an exception.
      System.exit(1);
    }
  }

  @Override
  public void doUpgrade() {  // same as install, only that old dd must be deleted first 
    try {
      // The old unpacked trees are removed first, so files from the previous version do not stay
      // next to the new ones.
      deleteDD();
      
      copyDD();
      
      client();
      
      log.info("Ocpinstall extract");
      log.info("TASK:Ocpinstall extract");
      runOcpinstallCmd("-x");
      log.info("Ocpinstall extract finished");
    } catch (Exception ex) {
      log.error(ex.getMessage());
      System.exit(1);
    }
  }

  @Override
  protected void deleteDD() {
    
    log.info("PROG:0");
    log.info("Start delete old DD files");
    // delete old files in owareapps
    IOUtil.deleteDir(new File(infrInstallDir + "/" + OWAREAPPS_FOLDER + "/" + ddCode));

    log.info("PROG:50");
    // delete old DD
    String instDDDir = installerFiles + "/dd/" + ddCode;
    IOUtil.deleteDir(new File(instDDDir));
    
    log.info("PROG:100");
    log.info("Old DD deleted");
  }
}
