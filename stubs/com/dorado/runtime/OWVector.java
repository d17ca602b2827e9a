/*
 * Stand-in for the outside network management platform (no registry serves it): one of its collection types.
 */
package com.dorado.runtime;

import java.util.Collection;
import java.util.Vector;

public class OWVector extends Vector {
    public OWVector() { }

    public OWVector(Collection pItems) { super(pItems); }
}
