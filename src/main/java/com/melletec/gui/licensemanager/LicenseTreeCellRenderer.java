package com.melletec.gui.licensemanager;

import com.melletec.model.license.License;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the license tree: licenses as folders, greyed when not valid, and their features as
 * leaves.
 */
public class LicenseTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof License) {
            License license = (License) value;
            setIcon(expanded ? getOpenIcon() : getClosedIcon());
            setEnabled(license.isValid());
        }
        return this;
    }
}
