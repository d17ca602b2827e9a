package com.melletec.ddi;

import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.model.ManagementInterface;

import java.io.Serializable;
import java.util.List;

/**
 * This is Serializable because DDRegistry holds implementations in its maps. Fields of an
 * implementation must be serializable too.
 */
public interface DDInterface extends Serializable {
	/**
	 * Support for inventory management. Returns an EquipmentSync + Config
	 * Implementation ready to be used, fully wired up.
	 *
	 * This function does not attach the equipment to the appropriate managed object,
	 * which is assumed to have already taken place.
	 */
	Equipment createEquipment(ManagementInterface mi, String networkResourceName,
			Class equipmentClass) throws Exception;

	/**
	 * Support for inventory management. Handles deletion of the data object in the case
	 * of an error.
	 */
	void deleteEquipment(Equipment equip, DDCallbackInterface failureCallback) throws Exception;

	/**
	 * The strategy is bound to the one equipment passed in, and the callback is how it reports
	 * back.
	 */
	EquipmentSynchronizationStrategy getSynchronizationStrategy(Equipment equipment, DDCallbackInterface ddCallbackInterface);

	/**
	 * Unlike the synchronization strategy, this is not tied to one equipment; equipment is passed
	 * on each call.
	 */
	ServiceManagementStrategy getServiceManagementStrategy(DDCallbackInterface ddCallbackInterface);

	/**
	 * Returns the list of supported AgentEventProcessor-s.
	 */
	List<AgentEventProcessor> getAgentEventProcessors();

	/**
	 * Returns the list of MO-s to be processed individually even if a set of them was modified.
	 */
	List<List<Class<? extends ManagedObject>>> getMOClassesForIndividualProcessing();

	/**
	 * Returns the list of classes for async configuration change processing
	 */
	List<Class<? extends ManagedObject>> getMOClassesForAsyncChangeProcessing();


	/**
	 * Returns the list equipment classes for async configuration change processing
	 */
	List<Class<? extends Equipment>> getEquipmentWithAsyncConfig();

}
