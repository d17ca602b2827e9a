/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the objects with any of the given ids.
 */
package com.dorado.core.bom;

import com.dorado.runtime.IOWBean;

import java.util.Collection;

public class OWBOMQueryByOWOIDs extends OWBOMQuery {
    private final Collection oids;

    public OWBOMQueryByOWOIDs(Collection pOids) { oids = pOids; }

    /** The marker is the caller's pass for internal use. */
    public OWBOMQueryByOWOIDs(Collection pOids, Object pMarker, boolean pSpecifiedClassOnly) { oids = pOids; }

    public boolean matches(Object pObject) {
        return pObject instanceof IOWBean && oids.contains(((IOWBean) pObject).getHandle());
    }
}
