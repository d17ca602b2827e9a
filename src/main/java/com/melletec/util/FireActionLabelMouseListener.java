/*
 * Makes a JLabel act like a link: a click passes the callback's URL to the callback's
 * configuration form through fireAction, and hovering turns the text blue until the mouse leaves.
 */
package com.melletec.util;

import com.melletec.gui.configuration.ManagedObjectsConfigForm;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A mouse listener attached to JLabels that display URLs.
 */
public class FireActionLabelMouseListener extends MouseAdapter {

    private FireActionUrlCallback urlCallback;
    private JLabel label;

    public FireActionLabelMouseListener(JLabel label, FireActionUrlCallback urlCallback) {
        this.label = label;
        this.urlCallback = urlCallback;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The URL and the form are read from the callback at click time, so the callback may
        // return different values on each click.
        urlCallback.getConfigForm().fireAction(urlCallback.getUrl());
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (null != label) {
            label.setForeground(Color.BLUE);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (null != label) {
            // Restores the look-and-feel default label colour, not the colour the label had
            // before.
            label.setForeground((Color) (UIManager.get("Label.foreground")));
        }
    }

    public static interface FireActionUrlCallback {

        public String getUrl();

        public ManagedObjectsConfigForm getConfigForm();
    }
}
