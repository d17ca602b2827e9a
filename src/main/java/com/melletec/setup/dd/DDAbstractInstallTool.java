/*
 * Base for device-driver install tools. It holds the driver archive, its code, the codes already
 * installed and the OS name, and doInstallOrUpgrade picks upgrade or install by whether the code
 * is in that list. Subclasses build their steps from copyDD, which unpacks the archive into
 * OWARE_USER_ROOT/inventory/dd/<code>, then client, which copies and unpacks the client zip from
 * there into owareapps, then runOcpinstallCmd, which runs ocpinstall on the copied zip. Each step
 * reads files written by the one before, so that order is required. Progress is reported as
 * "PROG:" and "TASK:" log lines.
 */
package com.melletec.setup.dd;

import com.melletec.setup.migration.TrivialLogger;
import com.melletec.util.IOUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class DDAbstractInstallTool implements DDInstallTool {

  protected static final String JBOSS_DEPLOYMENT_FOLDER = "oware/jboss-3.2.3/server/oware/deploy";
  protected static final String OWAREAPPS_FOLDER = "owareapps";
  public static final String OWARE_USER_ROOT = "OWARE_USER_ROOT";
  
  protected static TrivialLogger log = TrivialLogger.getLogger();

  protected List<String> installedDD = new ArrayList<String>();
  protected File ddFile;
  protected String ddCode;
  /**
   * Read from the environment when the object is built; field initializers run in order, so
   * installerFiles below already sees this value.
   */
  protected String infrInstallDir = System.getenv(OWARE_USER_ROOT);
  protected String installerFiles = infrInstallDir + "/inventory";
  protected String os;

  public DDAbstractInstallTool(File ddFile, String ddCode, List<String> installedDD, String os) {
    this.ddFile = ddFile;
    this.ddCode = ddCode;
    this.installedDD = installedDD;
    this.os = os;
  }

  public void doInstallOrUpgrade() {
    if (isDDInstalled()) {
      doUpgrade();
    } else {
      doInstall();
    }
  }

  protected abstract void doInstall();

  protected abstract void deleteDD() throws Exception;

  /**
   * Exact, case-sensitive match on the code; a null list counts as nothing installed. Example:
   * with ["abc","xyz"] and ddCode "abc" the result is true.
   */
  public boolean isDDInstalled() {
    if (installedDD == null) {
      return false;
    }

    for (String dd : installedDD) {
      if (dd.equals(ddCode)) {
        return true;
      }
    }

    return false;
  }
  
  protected void client() throws Exception {
    log.info("PROG:0");
    
    // copy zip
    log.info("TASK:Copy " + ddCode + ".zip");
    log.info("Copy " + ddCode + ".zip to " + infrInstallDir + "/" + OWAREAPPS_FOLDER);
    // The target directory is owareapps/<code>, while the zip itself is copied beside it as
    // owareapps/<code>.zip.
    File destDir = new File(infrInstallDir + "/" + OWAREAPPS_FOLDER + "/" + ddCode);
    destDir.mkdirs();
    
    log.info("PROG:50");
    
    // This path only exists after copyDD has unpacked the archive, which must contain
    // client/<code>.zip.
    File zipFile = new File(installerFiles + "/dd/" + ddCode + "/client/" + ddCode + ".zip");
    
    log.info("Copy " + zipFile.getPath() + " to " + infrInstallDir + "/" + OWAREAPPS_FOLDER);
    // The copy's location is the path that runOcpinstallCmd later passes to ocpinstall.
    IOUtil.copyFile(zipFile, new File(infrInstallDir + "/" + OWAREAPPS_FOLDER + "/" + zipFile.getName()));
    
    log.info("PROG:100");

    // extract zip
    log.info("PROG:0");
    log.info("TASK:Unzip " + ddCode + ".zip");
    log.info("Unzip " + zipFile.getPath() + " to " + destDir.getAbsolutePath());
    // Unpacks from the inventory copy, not from the owareapps copy.
    DDUtils.unzip(zipFile, destDir.getAbsolutePath());
    
    log.info("End copy client files");
  }
  
  protected void runOcpinstallCmd(String cmd) throws Exception {
    log.info("PROG:0");
    String clientZip = infrInstallDir + "/" + OWAREAPPS_FOLDER + "/" + ddCode + ".zip";
    String ocpinstall = "ocpinstall" + " " + cmd + " " + clientZip;
    // Only the exact value "windows" selects the oware.cmd wrapper. Example: cmd "-x", code "abc"
    // gives "<root>/oware.cmd ocpinstall -x <root>/owareapps/abc.zip"; any other os uses
    // install/root/launcher.sh.
    if (os.equals("windows")) {
      ocpinstall = infrInstallDir + "/oware.cmd " + ocpinstall;
    } else {
      ocpinstall = infrInstallDir + "/install/root/launcher.sh " + ocpinstall;
    }
    
    log.info(ocpinstall);
    DDUtils.executeCmd(ocpinstall);
    log.info("PROG:100");
  }
  
  protected void copyDD() throws Exception {
    log.info("PROG:0");
    
    log.info("TASK:Extract " + ddFile.getName());
    log.info("Extract " + ddFile.getPath() + " to " + installerFiles + "/dd/" + ddCode);
    
    DDUtils.unzip(ddFile, installerFiles + "/dd/" + ddCode + "/");
    
    log.info("DD file extracted");
  }
}
