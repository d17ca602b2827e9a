package com.melletec.model;

/**
 * Equipment that can find the EquipmentManager responsible for it.
 */
public interface ManagedEquipment {

    /**
     * @return           The EquipmentManager for this equipment
     * */
    public EquipmentManager findEquipmentManager();

}
