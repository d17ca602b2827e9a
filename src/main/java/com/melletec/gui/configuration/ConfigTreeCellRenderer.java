package com.melletec.gui.configuration;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the sections of the configuration tree: the section's label and icon.
 */
public class ConfigTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof ConfigSection) {
            ConfigSection section = (ConfigSection) value;
            if (section.getLabel() != null) {
                setText(section.getLabel());
            }
            if (section.getIcon() != null) {
                setIcon(section.getIcon());
                setDisabledIcon(section.getIcon());
            }
        }
        return this;
    }
}
