/*
 * Passes both help requests to RedCellHelpUtil and logs any exception, so a failure never reaches
 * the caller.
 */
package com.melletec.gui.help.rc;

import com.melletec.gui.help.HelpUtil;

import org.apache.log4j.Logger;

import redcell.common.util.RedCellHelpUtil;

public class HelpUtilRC extends HelpUtil {

    private static final Logger log = Logger.getLogger(HelpUtilRC.class);

    public void showHelpImpl(String helpTopic) {
        try {
            RedCellHelpUtil.showHelp(helpTopic);
        }
        catch (Exception e) {
            log.error(e, e);
        }
    }

    public void showHelp() {
        try {
            RedCellHelpUtil.showHelp();
        }
        catch (Exception e) {
            log.error(e, e);
        }
    }
}
