package com.melletec.vl.model;

import com.melletec.model.EquipmentManager;
import com.melletec.model.Locatable;
import com.melletec.model.Manageable;
import com.melletec.model.ManagementInterface;
import com.melletec.model.Validatable;
import com.melletec.model.license.Licensable;
import com.melletec.services.ServiceException;

/**
 * A base station that manages VL equipment. createEquipment narrows the EquipmentManager return
 * type, so callers get a VlEquipment without a cast.
 */
public interface VlBaseStation
	extends Manageable, EquipmentManager, Validatable, Licensable, Locatable
{
	/**
	 * Create association between this equipment and given equipment
	 * @param equipment - given equipment
	 */
	void associateEquipment(VlEquipment equipment);

	/**
	 * Remove association between this equipment and given equipment
	 * @param equipment - given equipment
	 */
	void disassociateEquipment(VlEquipment equipment);

	/**
	 * Determines whether given equipment is associated to this equipment
	 * @param equipment - given equipment
	 * @return TRUE if $equipment is associated to this equipment, FALSE otherwise
	 */
	boolean isAssociated(VlEquipment equipment);
	
	/**
	 * Override method from EquipmentManager interface to restrict return type
	 * 
	 * @see com.melletec.model.EquipmentManager#createEquipment(com.melletec.model.ManagementInterface, java.lang.String)
	 */
	VlEquipment createEquipment(ManagementInterface mi, String swVersion) throws ServiceException;
}
