/*
 * Identifies a set of managed objects by network resource id and managed-object class. `equals`
 * and `hashCode` use both fields, so a request can act as a map key. `getMatchingMOs` selects the
 * matching objects from a collection.
 */
package com.melletec.mo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ManagedObjectRequest implements Serializable {
    private String networkResourceId;
    private Class<? extends ManagedObject> moClass;
    
    public ManagedObjectRequest(String networkResourceId, Class<? extends ManagedObject> moClass) {
        this.networkResourceId = networkResourceId;
        this.moClass = moClass;
    }
    
    public Class<? extends ManagedObject> getMoClass() {
        return moClass;
    }
    
    public String getNetworkResourceId() {
        return networkResourceId;
    }
    
    public boolean equals(Object target) {
        ManagedObjectRequest req = (ManagedObjectRequest) target;
        return (networkResourceId.equals(req.networkResourceId) && moClass.equals(req.moClass));
    }

    public int hashCode() {
        int h = (networkResourceId == null) ? 0 : networkResourceId.hashCode();
        // Combines the two field hashes as 31*h + class hash; a null field contributes 0.
        return 31 * h + ((moClass == null) ? 0 : moClass.hashCode());
    }

    /**
     * Instances of subclasses of `moClass` also match. Each object must have a non-null network
     * resource configuration.
     */
    public List<ManagedObject> getMatchingMOs(Collection<ManagedObject> mos) {
        ArrayList<ManagedObject> ret = new ArrayList<ManagedObject>();
        for (ManagedObject mo : mos) {
            if (networkResourceId.equals(mo.getNRConfiguration().getName()) && moClass.isAssignableFrom(mo.getClass())) {
                ret.add(mo);
            }
        }
        return ret;
    }
}
