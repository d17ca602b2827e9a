/*
 * A deprecated request type that only passes an equipment id, a network resource name, a
 * managed-object class and, optionally, an instance query to UnifiedMORequest, adding no behavior.
 */
package com.melletec.gui.configuration;

import com.melletec.services.UnifiedMORequest;

@Deprecated
public class ConfigFormManagedObjectRequest extends UnifiedMORequest {

    public ConfigFormManagedObjectRequest( long equipmentId, String networkResource, Class<?> moClass, String instanceQuery ) {
        super( equipmentId, networkResource, moClass, instanceQuery );
    }

    public ConfigFormManagedObjectRequest( long equipmentId, String networkResource, Class<?> moClass ) {
        super( equipmentId, networkResource, moClass );
    }

}
