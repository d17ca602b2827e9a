/*
 * Stand-in for the outside network management platform (no registry serves it): a String value of
 * its runtime.
 */
package com.dorado.runtime;

import java.io.Serializable;

public class OWString implements Serializable {
    private final String value;

    public OWString(String pValue) { value = pValue; }

    public String getValue() { return value; }

    public String toString() { return String.valueOf(value); }
}
