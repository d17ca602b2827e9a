package com.melletec.util;

import com.ngnms.common.AvEmsUtil;

public class ValidationUtil {

    
    /**
     * Method to replace a null or 0.0.0.0 IP address with an empty string
     * @return blank instead
     */
    public static String nullIpToString(String pIpAddr) {
        if ((null != pIpAddr) && !pIpAddr.equals("0.0.0.0")) {
            return pIpAddr;
        } else {
            return "";
        }
    }
    
    /**
     * Method to check if the IP address is valid; an empty address counts as valid
     */
    public static boolean validateIP(String pIpAddr) {
            // The empty string returns true without calling isIPFormat. Any other value, including
            // null, is passed to it.
            if (!"".equals(pIpAddr) && !(AvEmsUtil.isIPFormat(pIpAddr))) {
                return false;
            } else {
                return true;
            }
    }
}
