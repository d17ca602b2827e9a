/*
 * Builds the root configuration section for a piece of equipment by handing it to a plugin factory
 * chosen from the equipment's class and the application type.
 */
package com.melletec.gui.configuration;

import com.melletec.ddi.EquipmentConfigSectionFactory;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.util.ConfigurationPluginUtil;

import org.hibernate.Hibernate;

public class ConfigSectionFactory
{
    public ConfigSection createEquipmentConfigSection(EquipmentConfiguration equipmentConfiguration, String applicationType)
    {
        // Hibernate.getClass unwraps proxies so the real entity class name is used, and the
        // application type is appended with no separator: class com.x.Switch with type EDIT gives
        // the key com.x.SwitchEDIT.
        EquipmentConfigSectionFactory factory = ConfigurationPluginUtil.getInstance().getEquipmentConfigSectionFactory(Hibernate.getClass(equipmentConfiguration.getEquipment()).getName() + applicationType);
        return factory.createEquipmentConfigSection(equipmentConfiguration);
    }
}
