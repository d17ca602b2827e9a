/*
 * Declares a single operation for creating a piece of equipment.
 */
package com.melletec.legacy;

import com.melletec.model.Equipment;

public interface EquipmentOperations {

	void createEquipment(Equipment equipment);
}
