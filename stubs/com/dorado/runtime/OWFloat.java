/*
 * Stand-in for the outside network management platform (no registry serves it): a Float value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWFloat implements Serializable {
    private final Float value;

    public OWFloat(Float pValue) { value = pValue; }

    public Float getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
