package com.melletec.gui.configuration;

import java.util.List;

import javax.swing.Icon;

/**
 * A node in the equipment configuration tree.  The Configuration manager only deals with these objects
 * and these objects have no relation to the equipment plugins.
 *
 */
public interface ConfigSection
{
    /**
     * Null means the section is a leaf: ConfigTreeModel.isLeaf tests for null, not for an empty
     * list.
     */
    public List<ConfigSection> getChildSections();
    ConfigSectionView getConfigEditor();
    String getName();
    String getLabel();
    Icon getIcon();
    boolean isEnabled();
    void addConfigSectionListener(ConfigSectionListener listener);
    void removeConfigSectionListener(ConfigSectionListener listener);
}
