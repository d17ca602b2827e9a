/*
 * Stand-in for the platform's trace (no registry serves it), handed on to log4j at debug level.
 */
package com.ngnms.common;

import org.apache.log4j.Logger;

public class AvTrace {
    public static void traceln(String pComponent, int pLevel, String pMessage) {
        Logger.getLogger(pComponent).debug(pMessage);
    }
}
