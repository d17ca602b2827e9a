/*
 * Stand-in for the outside network management platform (no registry serves it): a Long value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWLong implements Serializable {
    private final Long value;

    public OWLong(Long pValue) { value = pValue; }

    public Long getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
