/*
 * Adds an equipment class name to a configuration section. Both constructors go through the super
 * constructors that take no version domain, so these sections always get the universal domain.
 */
package com.melletec.configuration.info;

import com.melletec.mo.NetworkResourceConfiguration;

public abstract class EquipmentConfigSectionInfo extends ConfigSectionInfo {
    private String equipmentClassName;

    public EquipmentConfigSectionInfo(String name, String equipmentClass) {
        super(name);
        this.equipmentClassName = equipmentClass;
    }

    public EquipmentConfigSectionInfo(String name, String equipmentClass, MultipleConfigPanelInfo info) {
        super(name, info);
        this.equipmentClassName = equipmentClass;
    }

    /**
     * Overrides the base version, which returns null.
     */
    public String getEquipmentClassName() {
        return equipmentClassName;
    }

    public abstract boolean isDefinedFor(NetworkResourceConfiguration configuration);
}
