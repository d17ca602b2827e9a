/*
 * Stand-in for the outside network management platform (no registry serves it): a condition on an attribute reached
 * through a path of attributes (for example Key.ParentKey).
 */
package com.dorado.core.bom;

import java.util.ArrayList;
import java.util.List;

public class OWBOMNestedAttribValueOperator extends OWBOMAttribValueOperator {
    private final List<String> path = new ArrayList<String>();

    public OWBOMNestedAttribValueOperator(String pAttribName, String pOperator, Object pValue) {
        super(pAttribName, pOperator, pValue);
    }

    public OWBOMNestedAttribValueOperator(String pLogic, String pAttribName, String pOperator, Object pValue) {
        super(pLogic, pAttribName, pOperator, pValue);
    }

    /** Adds a step to the path read before the attribute itself. */
    public void addAttribName(String pAttribName) { path.add(pAttribName); }

    public boolean matches(Object pObject) {
        Object o = pObject;
        for (String step : path) o = read(o, step);
        return test(read(o, attribName));
    }
}
