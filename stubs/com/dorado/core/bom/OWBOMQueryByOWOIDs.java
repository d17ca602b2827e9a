/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the objects with any of the given ids.
 */
package com.dorado.core.bom;

import com.dorado.runtime.IOWBean;

import java.util.Collection;

public class OWBOMQueryByOWOIDs extends OWBOMQuery {
    private final Collection oids;

    public OWBOMQueryByOWOIDs(Collection pOids) { oids = pOids; }

    /** Only objects of the class (and, unless pSpecifiedClassOnly, its subclasses) are found. */
    public OWBOMQueryByOWOIDs(Collection pOids, String pClassName, boolean pSpecifiedClassOnly) {
        super(pClassName, pSpecifiedClassOnly);
        oids = pOids;
    }

    public boolean matches(Object pObject) {
        return super.matches(pObject) && pObject instanceof IOWBean && oids.contains(((IOWBean) pObject).getHandle());
    }
}
