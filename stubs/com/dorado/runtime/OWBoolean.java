/*
 * Stand-in for the outside network management platform (no registry serves it): a Boolean value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWBoolean implements Serializable {
    private final Boolean value;

    public OWBoolean(Boolean pValue) { value = pValue; }

    public Boolean getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
