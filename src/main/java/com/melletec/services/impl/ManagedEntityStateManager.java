package com.melletec.services.impl;

import com.melletec.model.ManagedEntity;
import com.melletec.model.events.EntityEvent;

import java.util.List;

/**
 * The interface for the client managing the state for the managed entities which are attached
 * to it.
 */
public interface ManagedEntityStateManager {

    /**
     * This method is expected to initialize the state of the managed entity by uploading
     * the state information from the cached state object in the correct places.
     *
     * @param managedEntity The managed entity
     * @param cachedState The cached state
     */
    void initializeManagedEntityState(ManagedEntity managedEntity, ManagedEntityCachedState cachedState);

    /**
     * Receives the full entity when an entity this manager handles is created.
     */
    void compatibleManagedEntityCreated(ManagedEntity managedEntity);

    /**
     * Removal supplies only the id, not the entity, so implementations must work from the id
     * alone.
     */
    void compatibleManagedEntityRemoved(long managedEntityId);

    /**
     * After processing the list of event in the entityEventsProcessed list, we can access the cached state
     * based on the managed entity.
     */
    void entityEventsProcessed(ManagedEntity managedEntity, List<EntityEvent> entityEventsProcessed);
}
