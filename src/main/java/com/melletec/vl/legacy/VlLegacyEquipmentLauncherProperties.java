package com.melletec.vl.legacy;

import com.melletec.model.Equipment;
import com.melletec.util.legacylancher.ILegacyEquipmentLauncherProperties;
import com.melletec.vl.model.VlEquipment;

import java.util.HashMap;

public class VlLegacyEquipmentLauncherProperties implements
	ILegacyEquipmentLauncherProperties {
    public HashMap<String, Object> getEquipmentProperties(
	    final Equipment equipment) {
	HashMap<String, Object> propertiesMap = new HashMap<String, Object>();

	// Unreachable equipment gets an empty map rather than keys mapped to null.
	if (equipment.isReachable()) {
	    String EUID = null;		/* A unique internal ID */
	    String name = null;		/* The user assigned name of the equipment */
	    String url = null;		/* The url specific to the equipment type */

	    if (equipment instanceof VlEquipment) {
		EUID = equipment.getEUID();
		name = equipment.getName();
		url = "melletec://config/" + EUID + "/";
	    }

	    /**
	     * Load all the data into the map.
	     */
	    propertiesMap.put("EUID", EUID);
	    propertiesMap.put("name", name);
	    propertiesMap.put("url", url);
	    propertiesMap.put("equipment", equipment);
	}
	return propertiesMap;
    }
}
