/*
 * Stand-in for the outside network management platform (no registry serves it): one of its collection types.
 */
package com.dorado.runtime;

import java.util.Collection;
import java.util.Vector;

public class OWSet extends Vector {
    public OWSet() { }

    public OWSet(Collection pItems) { super(pItems); }

    /** A set of the given element type. */
    public OWSet(Class pElementType) { }

    public OWSet(Class pElementType, Collection pItems) { super(pItems); }

    /** The marker is the caller's pass for internal use. */
    public OWSet(Collection pItems, Object pMarker) { super(pItems); }

    public java.util.List getCollection() { return this; }
}
