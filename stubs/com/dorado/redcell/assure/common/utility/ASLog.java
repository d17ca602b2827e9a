/*
 * Stand-in for the outside network management platform (no registry serves it): the fault manager's log, handed on to log4j
 * (levels 1 error, 2 warning, 3 information, 4 and above debug).
 */
package com.dorado.redcell.assure.common.utility;

import org.apache.log4j.Logger;

public class ASLog {
    public static void Log(int pLevel, String pSource, String pMessage) {
        Logger log = Logger.getLogger(pSource);
        if (pLevel <= 1) log.error(pMessage);
        else if (pLevel == 2) log.warn(pMessage);
        else if (pLevel == 3) log.info(pMessage);
        else log.debug(pMessage);
    }
}
