/*
 * Stand-in for the outside network management platform (no registry serves it): a condition on an event property
 * (= or !=, compared as text).
 */
package com.dorado.runtime;

public class OWEventAttribValueOperator {
    private final String attribName;
    private final String operator;
    private final String value;

    public OWEventAttribValueOperator(String pAttribName, String pOperator, String pValue) {
        attribName = pAttribName;
        operator = pOperator;
        value = pValue;
    }

    public boolean matches(OWEvent pEvent) {
        boolean equal = String.valueOf(value).equals(String.valueOf(pEvent.readProperty(attribName)));
        return "!=".equals(operator) ? !equal : equal;
    }
}
