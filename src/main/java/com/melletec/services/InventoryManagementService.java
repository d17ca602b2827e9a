package com.melletec.services;

import com.melletec.mo.EquipmentConfiguration;

/**
 * Equipment configuration and licensing. licenseEquipment returns false instead of throwing when
 * the licensed equipment limit is reached. unlicenseEquipment sends nothing to the equipment.
 */
public interface InventoryManagementService {
	/**
	 * Topic used for sending {@link EquipmentState} updates
	 */
	public static final String EQUIPMENT_STATE_TOPIC = "topic/EquipmentState";
	
    /**
     * Gets the full equipment configuration for the equipment with the specified id and return get it.
     * 
     * @param id The id of the {@link Equipment}
     * @return The full configuration if the equipment corresponding to the specified id exists and is licensed
     */
	public EquipmentConfiguration findFullCurrentConfiguration(String id);
    
    /**
     * <p>
     * Marks the specified equipment as licensed and starts mediation towards it. Also marks all
     * of the service and subscriber relations as deployed.
     * </p>
     * <p>
     * The mediation thread will be processing the deployment of the services and subscribers on this at
     * its earliest convenience.
     * </p>
     * 
     * @param equipmentId The equipment id to license
     * @return <tt>false</tt> if an equipment could not be licensed. This happens if the maximum amount
     * of equipment is already licensed
     */
	public boolean licenseEquipment(long equipmentId) throws ServiceException;
	
	/**
	 * <p>
	 * Marks the specified equipment as unlicenses and stops mediation towards it. Also marks all
	 * of the service and subscriber relations as not deployed.
	 * </p>
	 * <p>
	 * No signal will be sent towards the equipment to unprovision the objects at it, as the
	 * assumption is that we can't reach this anyway.
	 * </p>
	 * 
	 * @param equipmentId
	 * @throws ServiceException
	 */
	public void unlicenseEquipment(long equipmentId) throws ServiceException;
}
