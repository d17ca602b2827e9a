/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the objects of a class
 * whose named attributes are all null.
 */
package com.dorado.core.bom;

import java.util.ArrayList;
import java.util.List;

public class OWBOMQueryByNullAttribute extends OWBOMQuery {
    private final List<String> nullAttribs = new ArrayList<String>();

    public OWBOMQueryByNullAttribute(String pClassName, String pNullAttrib) {
        super(pClassName, false);
        if (pNullAttrib != null) nullAttribs.add(pNullAttrib);
    }

    public OWBOMQueryByNullAttribute(String pClassName, String pNullAttrib, boolean pSpecifiedClassOnly) {
        super(pClassName, pSpecifiedClassOnly);
        if (pNullAttrib != null) nullAttribs.add(pNullAttrib);
    }

    public List<String> getNullAttribs() { return nullAttribs; }

    public void addNullAttribute(String pAttribName) { nullAttribs.add(pAttribName); }

    public boolean matches(Object pObject) {
        if (!super.matches(pObject)) return false;
        for (String a : nullAttribs)
            if (OWBOMAttribValueOperator.read(pObject, a) != null) return false;
        return true;
    }
}
