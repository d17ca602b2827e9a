/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the object of a class with one KEY.
 */
package com.dorado.core.bom;

import com.dorado.runtime.OWBean;

public class OWBOMQueryByKey extends OWBOMQuery {
    private final String key;

    public OWBOMQueryByKey(String pClassName, String pKey) {
        super(pClassName, false);
        key = pKey;
    }

    public boolean matches(Object pObject) {
        return super.matches(pObject) && pObject instanceof OWBean && key != null && key.equals(((OWBean) pObject).getKEY());
    }
}
