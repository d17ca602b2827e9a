/*
 * Stand-in for com.dorado.runtime.OWObject: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWObject {
    public boolean isCompressed() { return false; }

    public boolean isByteArrayType() { return false; }

}
