/*
 * Supplies the management interface for a performance collection entity by checking whether it is
 * an AU, BU, RB or SU and calling that type's own getter; counter variable lookup is passed
 * unchanged to the parent class.
 */
package com.melletec.vl.performance;

import com.melletec.model.ManagementInterface;
import com.melletec.performance.PerformanceCollectionActiveEntity;
import com.melletec.performance.PerformanceCollectionLookup;
import com.melletec.performance.db.PmCollectionVariable;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.io.Serializable;

public class VlEquipmentPerfCollEntityHandler extends PerformanceCollectionActiveEntity{

	/*
	 * @see com.melletec.performance.PerformanceCollectionActiveEntity#getManagementInterface(java.io.Serializable)
	 */
	public ManagementInterface getManagementInterface(Serializable collectionEntity) {
		// Null is returned for any other type, including null.
		ManagementInterface ret = null;
		try {
			if( collectionEntity instanceof VlAU ){				
				ret = ((VlAU) collectionEntity).getManagementInterface();
			} else if( collectionEntity instanceof VlBU ){
				ret = ((VlBU) collectionEntity).getManagementInterface();
			} else if( collectionEntity instanceof VlRB ){
				ret = ((VlRB) collectionEntity).getManagementInterface();
			} else if( collectionEntity instanceof VlSU ){
				ret = ((VlSU) collectionEntity).getManagementInterface();
			}
		} catch ( Exception e ) {
			// Any exception from a getter is printed and the method still returns null, so callers
			// see a failure the same way as an unsupported type.
			e.printStackTrace();
		}

		return ret;
	}

	/** @see com.melletec.performance.PerformanceCollectionEntity#getPmCollectionVar(java.lang.String, java.lang.String, int, com.melletec.performance.PerformanceCollectionLookup) */
	@Override
	protected PmCollectionVariable getPmCollectionVar(String pName, String snmpName, int pType, PerformanceCollectionLookup lookup)
			throws Exception
	{
		// Adds no behaviour of its own.
		return super.getPmCollectionVar(pName, snmpName, pType, lookup);
	}		
}
