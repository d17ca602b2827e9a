/*
 * Stand-in for the outside network management platform (no registry serves it): a query for the objects of a class
 * whose attributes meet its conditions, optionally sorted by attributes.
 */
package com.dorado.core.bom;

import java.util.ArrayList;
import java.util.List;

public class OWBOMQueryByAttribs extends OWBOMQuery {
    protected final List<OWBOMAttribValueOperator> operators = new ArrayList<OWBOMAttribValueOperator>();
    private ArrayList orderByAttribs;

    public OWBOMQueryByAttribs(String pClassName) { super(pClassName, false); }

    public OWBOMQueryByAttribs(String pClassName, boolean pSpecifiedClassOnly) { super(pClassName, pSpecifiedClassOnly); }

    public OWBOMQueryByAttribs(String pClassName, OWBOMAttribValueOperator pOperator) {
        this(pClassName);
        addAttribValueOperator(pOperator);
    }

    public OWBOMQueryByAttribs(String pClassName, OWBOMAttribValueOperator pOperator, boolean pSpecifiedClassOnly) {
        this(pClassName, pSpecifiedClassOnly);
        addAttribValueOperator(pOperator);
    }

    public void addAttribValueOperator(OWBOMAttribValueOperator pOperator) { operators.add(pOperator); }

    public void setOrderByAttribs(ArrayList pAttribNames) { orderByAttribs = pAttribNames; }

    public ArrayList getOrderByAttribs() { return orderByAttribs; }

    public boolean matches(Object pObject) {
        if (!super.matches(pObject)) return false;
        Boolean result = null;
        for (OWBOMAttribValueOperator op : operators) {
            boolean m = op.matches(pObject);
            result = result == null ? m : (op.isOr() ? result || m : result && m);
        }
        return result == null || result;
    }
}
