/*
 * Declares what a trap processor needs from its provider: the equipment it serves, a generic
 * refresh of managed objects of a given class by row key, and specific refreshes tied to
 * association, disassociation and aging traps. Each refresh can fail with a MediationException.
 */
package com.melletec.vl.ddi;

import com.melletec.mediation.MediationException;
import com.melletec.mo.ManagedObject;
import com.melletec.vl.model.VlEquipment;

import java.util.List;

public interface ServiceProviderForTrapProcessor {
    public VlEquipment getBsEq();

    public <T extends ManagedObject> List<T> refreshMO(Class<T> moClass, String rowKey) throws MediationException;
    public void refreshAfterVLSUassociatedTrap(String rowKey) throws MediationException;
    public void refreshAfterAUdisassociatedTrap(String rowKey) throws MediationException;
    public void refreshAfterAUagingTrap(String rowKey) throws MediationException; 
    public void refreshAfterAllSUsDissasociatedTrap() throws MediationException; 
}
