package com.melletec.vl.tasks.swupgrade;

import com.melletec.services.impl.EntityPersistenceStrategyAdaptor;

public class VlSoftwareUpgradeTaskInterpretor extends
		EntityPersistenceStrategyAdaptor {

	/**
	 * The cast assumes only VlSoftwareUpgradeTaskBase objects reach here. getTargetEquipment never
	 * returns null.
	 */
	@Override
	public void prepareFetch(Object object) {
		VlSoftwareUpgradeTaskBase task = (VlSoftwareUpgradeTaskBase) object;

		// touch each association's entity so it is loaded before use
		for (VlSwUpgradeEquipmentWeakAssociation assoc : task
				.getTargetEquipment()) {
			assoc.getEntity();
		}
	}
}
