package com.melletec.util.legacylancher;

import com.melletec.model.Equipment;

import java.util.HashMap;

/**
 * Supplies named properties of any type for a given equipment.
 */
public interface ILegacyEquipmentLauncherProperties {

    /**
     * Get the vendor specific properties for the indicated equipment
     * @param equipment
     * @return HashMap <String, Object>
     */
    public HashMap<String, Object> getEquipmentProperties(Equipment equipment);

}
