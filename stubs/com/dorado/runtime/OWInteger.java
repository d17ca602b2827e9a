/*
 * Stand-in for the outside network management platform (no registry serves it): a Integer value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWInteger implements Serializable {
    private final Integer value;

    public OWInteger(Integer pValue) { value = pValue; }

    public Integer getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
