/*
 * Stand-in for the outside network management platform (no registry serves it): one of its collection types.
 */
package com.dorado.runtime;

import java.util.Collection;
import java.util.Vector;

public class OWBaseVector extends Vector {
    public OWBaseVector() { }

    public OWBaseVector(Collection pItems) { super(pItems); }
}
