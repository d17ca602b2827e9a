/*
 * Entry points the command-line tool calls to install or upgrade.
 */
package com.melletec.setup.dd;

public interface DDInstallTool {
    
  public void doInstallOrUpgrade();
  
  public void doUpgrade();
  
}
