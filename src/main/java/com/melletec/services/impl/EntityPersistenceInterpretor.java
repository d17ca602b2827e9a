/*
 * Declares hooks around fetching, committing and deleting an object; prepareDelete returns a
 * boolean.
 */
package com.melletec.services.impl;

public interface EntityPersistenceInterpretor {
    public void prepareFetch(Object object);

    public void prepareCommit(Object object);

    public boolean prepareDelete(Object object);

    public void afterDelete(long objectId);
}
