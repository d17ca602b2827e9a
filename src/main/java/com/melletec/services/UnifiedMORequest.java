/*
 * Serializable value describing a managed-object lookup: equipment id, network resource,
 * managed-object class and an instance query wrapped in InstanceQuery. ConfigurationServiceEJB
 * takes it as a parameter of a remote method, so it has to serialize. Fields are set only by the
 * constructors.
 */
package com.melletec.services;

import com.melletec.mo.InstanceQuery;

import java.io.Serializable;
import java.util.Objects;

public class UnifiedMORequest implements Serializable{
    private long            equipmentId;
    private String          networkResource;
    private Class<?>        moClass;
    @SuppressWarnings("unchecked")
    private InstanceQuery   instanceQuery;
    
    public UnifiedMORequest(long equipmentId, String networkResource, Class<?> moClass) {
        // A null query string is still wrapped in a new InstanceQuery, so the field is an object
        // on every construction path and the accessors and equals can call it.
        this(equipmentId, networkResource, moClass, null);
    }
    
    public UnifiedMORequest(long equipmentId, String networkResource, Class<?> moClass, String instanceQuery) {
        this.equipmentId = equipmentId;
        this.networkResource = networkResource;
        this.moClass = moClass;
        this.instanceQuery = new InstanceQuery(instanceQuery);
    }
    
    public long getEquipmentId() {
        return equipmentId;
    }
    
    public Class getMoClass() {
        return moClass;
    }
    
    public String getNetworkResource() {
        return networkResource;
    }
    
    /**
     * This accessor uses the query object's toString, while the next one uses its getInstanceQuery
     * accessor.
     */
    public String getInstanceQuery() {
        return instanceQuery.toString();
    }
    
    public String getInstanceQueryString() {
        return instanceQuery.getInstanceQuery();
    }
    
    @Override
    public boolean equals(Object target) {
        UnifiedMORequest req = (UnifiedMORequest)target;
        return this.equipmentId == req.equipmentId &&
               this.networkResource.equals(req.networkResource) &&
               this.moClass.equals(req.moClass) &&
               this.instanceQuery.equals(req.instanceQuery);
    }
    
    @Override
    public int hashCode() {
        // instanceQuery is left out of the hash. Equal requests still hash alike, but requests
        // that differ only in query land in the same bucket.
        return Objects.hash(equipmentId, networkResource, moClass);
    }
}
