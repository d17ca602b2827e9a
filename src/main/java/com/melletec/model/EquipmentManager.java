package com.melletec.model;

import java.util.Collection;

/**
 * EquipmentManager is used for retrieving a list of ManagedEquipments 
 */
public interface EquipmentManager
{
    /**
     * Finds all managed equipment
     */
    public Collection<ManagedEquipment> findManagedEquipment();

}
