/*
 * Opens telnet or a browser to equipment through a shell command on Windows or Solaris. The
 * address is checked against a character pattern before it is put into the command.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.CutThroughStrategy;
import com.melletec.model.Equipment;
import com.melletec.platform.PlatformRuntime;
import com.melletec.vl.model.VlEquipment;

import java.util.regex.Pattern;

public class VlEquipmentCutThroughStrategy implements CutThroughStrategy {

    private static final Pattern HOST_ADDRESS = Pattern.compile("[A-Za-z0-9._:\\[\\]-]+");

    private static String checkAddress(String ip) {
        if (ip == null || !HOST_ADDRESS.matcher(ip).matches()) {
            throw new IllegalArgumentException("Invalid equipment address: " + ip);
        }
        return ip;
    }

    /**
     * Telnets to the equipment's IP. A failed address check, an unknown OS or any shell error is
     * wrapped in a "Cut through failed." RuntimeException.
     */
    public void performCutThrough(Equipment equipment) {
        String ip = "";
               
        ip = ((VlEquipment)equipment).getIPAddress();

        try{    
            ip = checkAddress(ip);
          
            PlatformRuntime.OS os = PlatformRuntime.getOS();
            // Operating systems are compared by ID, not by identity.
            if(os.getID() == PlatformRuntime.OS.WINDOWS.getID()) {
                os.runShellCmd("start telnet " + ip);
            } else if (os.getID() == PlatformRuntime.OS.SOLARIS.getID()) {
                os.runShellCmd("telnet " + ip);
            } else {
                throw new RuntimeException("Unknown operating system - cannot start cut through");
            }            
        } catch (Exception e) {
            throw new RuntimeException("Cut through failed.", e);
        }        
    }

    /**
     * Same checks and wrapping as the equipment variant, but opens an http address built from the
     * given string.
     */
    public void performCutThrough(String ip) {
        try{    
            ip = checkAddress(ip);
            
            PlatformRuntime.OS os = PlatformRuntime.getOS();
            if(os.getID() == PlatformRuntime.OS.WINDOWS.getID()) {
                os.runShellCmd("start http://" + ip);
            } else if (os.getID() == PlatformRuntime.OS.SOLARIS.getID()) {
                os.runShellCmd("http:// " + ip);
            } else {
                throw new RuntimeException("Unknown operating system - cannot start cut through");
            }          
        } catch (Exception e) {
            throw new RuntimeException("Cut through failed.", e);
        }
        
    }
}
