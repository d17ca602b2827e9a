/*
 * Stand-in for the outside network management platform (no registry serves it): one attribute of a stored object, with its old and new value.
 */
package com.dorado.common.utility;

import java.io.Serializable;

public class OWAttributeValuePair implements Serializable {
    private final String attributeName;
    private final Object oldValue;
    private final Object newValue;

    public OWAttributeValuePair(String pAttributeName, Object pOldValue, Object pNewValue) {
        attributeName = pAttributeName;
        oldValue = pOldValue;
        newValue = pNewValue;
    }

    public String getAttributeName() { return attributeName; }

    public Object getNewValue() { return newValue; }

    public Object getValue() { return newValue != null ? newValue : oldValue; }
}
