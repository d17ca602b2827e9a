package com.melletec.services.impl;

import com.melletec.model.ManagedEntity;

/**
 * An instance of this class represents the cached state snapshot of some state information
 * of a specific ManagedEntity.
 */
public interface ManagedEntityCachedState {
    long getManagedEntityId();
    Class<? extends ManagedEntity> getManagedEntityClass();
    /**
     * State is a plain int that can be overwritten through setState.
     */
    int getState();
    void setState(int state);
}
