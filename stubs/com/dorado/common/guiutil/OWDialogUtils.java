/*
 * Stand-in for the outside network management platform (no registry serves it): its dialog helpers.
 */
package com.dorado.common.guiutil;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class OWDialogUtils {
    /** Shows the exception in a dialog (modal or not); without a display it is printed. */
    public static void popExceptionDialog(String pTitle, Exception pException, boolean pModal) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(pTitle);
            pException.printStackTrace();
            return;
        }
        JOptionPane pane = new JOptionPane(String.valueOf(pException), JOptionPane.ERROR_MESSAGE);
        javax.swing.JDialog dialog = pane.createDialog(null, pTitle);
        dialog.setModal(pModal);
        dialog.setVisible(true);
    }
}
