package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.services.impl.EntityPersistenceStrategyAdaptor;

/**
 * Loads the target equipment associations of a software upgrade task.
 */
public class VlSulSoftwareUpgradeTaskInterpretor extends EntityPersistenceStrategyAdaptor {

    /**
     * Touching each association's entity loads it while the session is open, so the executor can
     * read the equipment afterwards.
     */
    @Override
    public void prepareFetch(Object object) {
        VlSulSoftwareUpgradeTask task = (VlSulSoftwareUpgradeTask) object;

        for (VlSulSwUpgradeEquipmentWeakAssociation assoc : task.getTargetEquipment())
            assoc.getEntity();
    }
}
