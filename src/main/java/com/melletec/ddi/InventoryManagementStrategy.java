/*
 * Creates equipment over an SNMP management interface from a resource name and class, and deletes
 * equipment, each with a driver callback.
 */
package com.melletec.ddi;

import com.melletec.model.Equipment;
import com.melletec.model.SNMPManagementInterface;

public interface InventoryManagementStrategy {
	Equipment createEquipment(SNMPManagementInterface snmpMI, String networkResourceName,
			Class equipmentClass, DDCallbackInterface callbackInterface) throws Exception;

	String deleteEquipment(Equipment equipToDelete, DDCallbackInterface ddCallbackInterface) throws Exception;

}
