/*
 * Gives each EntityPersistenceInterpretor hook an empty body, and prepareDelete always returns
 * true.
 */
package com.melletec.services.impl;

public class EntityPersistenceStrategyAdaptor implements
        EntityPersistenceInterpretor {
    public void prepareFetch(Object object) {

    }

    public void prepareCommit(Object object) {

    }

    public boolean prepareDelete(Object object) {
        return true;
    }

    public void afterDelete(long objectId) {

    }
}
