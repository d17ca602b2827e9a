/*
 * Stand-in for the outside network management platform (no registry serves it): a Double value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWDouble implements Serializable {
    private final Double value;

    public OWDouble(Double pValue) { value = pValue; }

    public Double getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
