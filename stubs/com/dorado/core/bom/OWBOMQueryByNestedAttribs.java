/*
 * Stand-in for the outside network management platform (no registry serves it): an attribute query that may also hold
 * conditions on nested attributes.
 */
package com.dorado.core.bom;

public class OWBOMQueryByNestedAttribs extends OWBOMQueryByAttribs {
    public OWBOMQueryByNestedAttribs(String pClassName, boolean pSpecifiedClassOnly) { super(pClassName, pSpecifiedClassOnly); }

    public void addNestedAttribValueOperator(OWBOMNestedAttribValueOperator pOperator) { addAttribValueOperator(pOperator); }
}
