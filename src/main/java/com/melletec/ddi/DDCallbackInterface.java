package com.melletec.ddi;

import com.melletec.model.Equipment;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.events.EntityEvent;

/**
 * abstraction of communication of device drivers, allows to make calls
 * to the fault subsystem, to retrieve current components used by other
 * device drivers etc.
 *
 */
public interface DDCallbackInterface {
	/**
	 * Each entity call takes an EntityEvent and returns one. Keep the returned event, since an
	 * implementation may hand back a different instance.
	 */
	EntityEvent equipmentCreate(EntityEvent event, Equipment equipment);
	EntityEvent equipmentRemove(EntityEvent event, Equipment equipment);
	EntityEvent equipmentResetDetected(EntityEvent event, Equipment equipment);
	EntityEvent setEquipmentState(EntityEvent event, Equipment equipment, int state);

	EntityEvent serviceCreate(EntityEvent event, Service service);
	EntityEvent serviceRemove(EntityEvent event, Service service);
	EntityEvent setServiceState(EntityEvent event, Service service, int state);

	EntityEvent serviceProfileCreate(EntityEvent event, ServiceProfile serviceProfile);
	EntityEvent serviceProfileRemove(EntityEvent event, ServiceProfile serviceProfile);
	EntityEvent setServiceProfileState(EntityEvent event, ServiceProfile serviceProfile, int state);

	/**
	 * The event's asyncProcess flag is set by whoever builds it, not by this interface.
	 */
	void configurationChanged(ConfigurationChangedEvent event);

	void communicationError(Equipment equip);
	void communicationOK(Equipment equip);
}
