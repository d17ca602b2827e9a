/*
 * Stand-in for the outside network management platform (no registry serves it): a value wrapped for storage, maybe
 * compressed, maybe a byte array.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWObject implements Serializable {
    private final Serializable value;
    private final boolean compressed;

    public OWObject(Serializable pValue, boolean pCompressed) {
        value = pValue;
        compressed = pCompressed;
    }

    public Serializable getValue() { return value; }

    public boolean isCompressed() { return compressed; }

    public boolean isByteArrayType() { return value instanceof byte[]; }
}
