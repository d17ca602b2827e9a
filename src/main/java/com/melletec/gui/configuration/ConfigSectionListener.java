/*
 * Callbacks a section uses to report its own changes and the insertion or removal of child
 * sections by index.
 */
package com.melletec.gui.configuration;

public interface ConfigSectionListener
{
    void sectionChanged(ConfigSection section);
    void childSectionAdded(ConfigSection parentSection, ConfigSection childSection, int index);
    void childSectionRemoved(ConfigSection parentSection, int index);
}
