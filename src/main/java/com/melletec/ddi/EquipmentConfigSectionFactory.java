/*
 * Builds a GUI configuration section for a given equipment configuration.
 */
package com.melletec.ddi;

import com.melletec.gui.configuration.ConfigSection;
import com.melletec.mo.EquipmentConfiguration;

public interface EquipmentConfigSectionFactory {
	public ConfigSection createEquipmentConfigSection(EquipmentConfiguration eqConf);
}
