/*
 * Contract for list entries: a label to show and an associated value.
 */
package com.melletec.ui.components;

public interface JCheckBoxListItem
{
    public String getDisplayString();

    public Object getMappedValue();
}
