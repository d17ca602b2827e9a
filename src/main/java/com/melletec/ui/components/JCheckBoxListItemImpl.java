/*
 * Holds a display string and mapped value fixed at construction. It keeps Object's identity equals
 * and hashCode, so each instance is its own map key.
 */
package com.melletec.ui.components;

public class JCheckBoxListItemImpl implements JCheckBoxListItem
{

    private String displayString;
    private Object mappedValue;

    public JCheckBoxListItemImpl(String displayString, Object mappedValue)
    {
        this.displayString = displayString;
        this.mappedValue = mappedValue;
    }

    public String getDisplayString()
    {
        return displayString;
    }

    public Object getMappedValue()
    {
        return mappedValue;
    }
}
