/*
 * Stand-in for the outside network management platform (no registry serves it): a client of its object store.
 */
package com.dorado.core.bom;

import java.util.Collection;

public interface IOWBOMClient {
    OWBOMRequest getObjects(OWBOMQuery pQuery) throws OWBOMAPIException;

    OWBOMRequest getObject(OWBOMQuery pQuery) throws OWBOMAPIException;

    Object getObjectForUpdate(Object pObject) throws OWBOMAPIException;

    int getCount(OWBOMQuery pQuery) throws OWBOMAPIException;

    void commitObject(Object pObject) throws OWBOMAPIException;

    void commitObjects(Collection pObjects) throws OWBOMAPIException;

    void commitObjects(Collection pObjects, Collection pDeleteObjects) throws OWBOMAPIException;

    void deleteObject(Object pObject) throws OWBOMAPIException;

    void deleteObjects(Collection pObjects) throws OWBOMAPIException;

    void commitAll() throws OWBOMAPIException;

    void rollbackAll() throws OWBOMAPIException;

    void closeAPI();
}
