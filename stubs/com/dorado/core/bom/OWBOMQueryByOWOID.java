/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the object with one id.
 */
package com.dorado.core.bom;

import com.dorado.common.utility.OWOID;
import com.dorado.runtime.IOWBean;

public class OWBOMQueryByOWOID extends OWBOMQuery {
    private final OWOID oid;

    public OWBOMQueryByOWOID(OWOID pOid) { oid = pOid; }

    public boolean matches(Object pObject) {
        return pObject instanceof IOWBean && oid != null && oid.equals(((IOWBean) pObject).getHandle());
    }
}
