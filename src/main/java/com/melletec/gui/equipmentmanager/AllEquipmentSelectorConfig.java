/*
 * Reuses the equipment manager configuration, with the actions taken from the superclass for a
 * given maxSelection, and only changes the title, which it translates from this class's own
 * bundle.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.gui.Internationalizer;

public class AllEquipmentSelectorConfig extends AllEquipmentManagerConfig {
	static final Internationalizer ddI18N = Internationalizer
	.getInternationalizer("com.melletec.ddi");

	public static Internationalizer i18n = Internationalizer
	.getInternationalizer(AllEquipmentSelectorConfig.class);

	public AllEquipmentSelectorConfig(int maxSelection) {
		super(maxSelection);
	}

	@Override
	public String getTitle() {
		return i18n.translateString("EquipmentSelector");
	}

}
