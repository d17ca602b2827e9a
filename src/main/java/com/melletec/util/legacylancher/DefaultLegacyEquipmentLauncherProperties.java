/*
 * Supplies no vendor properties: every call, for any equipment, returns the same empty HashMap
 * held in a field.
 */
package com.melletec.util.legacylancher;

import com.melletec.model.Equipment;

import java.util.HashMap;

public class DefaultLegacyEquipmentLauncherProperties implements
        ILegacyEquipmentLauncherProperties {

    HashMap<String, Object> emptyHashMap = new HashMap<String, Object>();

    public HashMap<String, Object> getEquipmentProperties(Equipment equipment) {
        return emptyHashMap;
    }

}
