/*
 * Describes one node in a tree of configuration sections, holding a name, a version domain, a
 * group of panel descriptions and a list of child sections. Subclasses decide through isDefinedFor
 * whether the section applies to a given configuration.
 */
package com.melletec.configuration.info;

import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.util.version.VersionDomain;
import com.melletec.util.version.VersionFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigSectionInfo {
    private String name;
    
    private List<ConfigSectionInfo> childSections;

    private MultipleConfigPanelInfo configPanelInfo;
    
    private VersionDomain versions;

    /**
     * Uses both defaults: the universal version domain and a panel group titled with the section
     * name.
     */
    public ConfigSectionInfo(String name) {
        this(name, VersionFactory.getInstance().createUniversalDomain(), new MultipleConfigPanelInfo(name));
    }

    public ConfigSectionInfo(String name, MultipleConfigPanelInfo configPanelInfo) {
        this(name, VersionFactory.getInstance().createUniversalDomain(), configPanelInfo);
    }

    public ConfigSectionInfo(String name, VersionDomain versions) {
        this(name, versions, new MultipleConfigPanelInfo(name));
    }

    protected ConfigSectionInfo(String name, VersionDomain versions, MultipleConfigPanelInfo configPanelInfo) {
        this.name = name;
        this.versions = versions;
        this.configPanelInfo = configPanelInfo;
        // Children start empty; addSection appends them in order and accepts duplicates.
        childSections = new ArrayList<ConfigSectionInfo>();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null here; EquipmentConfigSectionInfo overrides it with its stored class name.
     */
    public String getEquipmentClassName() {
        return null;
    }

    /**
     * Returns the live list, so changes a caller makes alter the tree itself.
     */
    public List<ConfigSectionInfo> getChildSections() {
        return childSections;
    }

    public void addSection(ConfigSectionInfo section) {
        childSections.add(section);
    }

    public MultipleConfigPanelInfo getMultipleConfigPanelInfo() {
        return configPanelInfo;
    }

    public String toString() {
        return name;
    }

    public abstract boolean isDefinedFor(NetworkResourceConfiguration configuration);
    
    public VersionDomain getVersions() {
        return versions;
    }
}
