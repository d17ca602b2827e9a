/*
 * In-memory section whose children are added in code; subclasses set its name and label through
 * the protected setters.
 */
package com.melletec.gui.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class DefaultEMSSection extends AbstractConfigSection
{
    /**
     * Stays null until the first addChildSection, so a section that never had a child added is a
     * leaf in ConfigTreeModel.
     */
    private ArrayList<ConfigSection> childSections;
    private String name;
    private String label;
    private Icon icon;
    private boolean enabled;

    public DefaultEMSSection(ConfigSectionViewFactory viewFactory)
    {
        super(viewFactory);
    }

    public List<ConfigSection> getChildSections()
    {
        return childSections;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    protected void setName(String name)
    {
        this.name = name;
    }

    protected void setLabel(String label)
    {
        this.label = label;
    }

    public void addChildSection(ConfigSection childSection)
    {
        if (childSections == null)
        {
            childSections = new ArrayList<ConfigSection>();
        }
        childSections.add(childSection);
        // The index is the new child's position at the end of the list, e.g. 2 for the third child
        // added.
        fireChildSectionAdded(childSection, childSections.size()-1);
    }
}
