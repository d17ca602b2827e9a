/*
 * Stand-in for the outside network management platform (no registry serves it): a query for every object of a class.
 */
package com.dorado.core.bom;

public class OWBOMQueryAllByClass extends OWBOMQuery {
    public OWBOMQueryAllByClass(String pClassName, boolean pSpecifiedClassOnly) { super(pClassName, pSpecifiedClassOnly); }
}
