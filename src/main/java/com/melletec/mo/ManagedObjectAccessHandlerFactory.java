/*
 * Produces an access handler for one managed-object type; the registry calls it on each lookup.
 */
package com.melletec.mo;

public interface ManagedObjectAccessHandlerFactory<M extends ManagedObject> {
    public ManagedObjectAccessHandler<M> createHandler();
}
