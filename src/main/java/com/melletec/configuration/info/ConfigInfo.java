/*
 * Supplies the top-level equipment configuration sections as an array.
 */
package com.melletec.configuration.info;

public interface ConfigInfo {
    EquipmentConfigSectionInfo[] getTopEquipmentConfigSectionInfos();
}
