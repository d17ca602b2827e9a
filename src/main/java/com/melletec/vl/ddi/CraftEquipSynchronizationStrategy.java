/*
 * Adds one extra step to the equipment synchronization contract: synchronizing software version
 * information.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.EquipmentSynchronizationStrategy;

public interface CraftEquipSynchronizationStrategy extends EquipmentSynchronizationStrategy {
    public void synchronizeSoftwareVersionInformation();
}
