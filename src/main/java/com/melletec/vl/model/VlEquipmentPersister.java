/*
 * Persister for VL equipment that refuses to save a new device whose MAC address is already used
 * by a stored VlEquipment, then hands over to the common equipment persister.
 */
package com.melletec.vl.model;

import com.melletec.model.entity.persisters.EquipmentPersister;
import com.melletec.persistence.Datastore;
import com.melletec.services.EntityAlreadyExistsException;
import com.melletec.services.ServiceException;
import com.melletec.vl.gui.util.VlGUIValidation;

import org.hibernate.Query;

public class VlEquipmentPersister<C extends VlEquipment> extends EquipmentPersister<C>
{
	protected VlEquipment findBaseStationByMACAddress(Class<VlEquipment> bsClass, String macAddress)
	{
		// HQL on the given class name with the MAC bound as a parameter; uniqueResult returns null
		// when nothing matches.
		Query query = Datastore.session().createQuery(" from " + bsClass.getName() + " where MACAddress = :macAddress ");
		query.setString("macAddress", macAddress);

		return (VlEquipment)query.uniqueResult();
	}

	/** @see com.melletec.model.entity.persisters.EquipmentPersister#persistBeforeSave(com.melletec.model.Equipment) */
	@Override
	public void persistBeforeSave(C entity) throws ServiceException
	{
		// check MAC address before save
		String macAddress = entity.getMACAddress();
		boolean isValidMacAddress = null != macAddress && 0 < macAddress.length();
		// Only new entities (id 0) with a non-empty MAC are checked, so updates to an existing
		// record and devices without a MAC skip the lookup.
		if (0 == entity.getId() && isValidMacAddress)
		{
			if (null != findBaseStationByMACAddress(VlEquipment.class, macAddress))
			{
				throw new EntityAlreadyExistsException("VL device already exists on MAC address [" + VlGUIValidation.convertToMacDashed(macAddress)+ "]");
			}
		}
		
		super.persistBeforeSave(entity);
	}
}
