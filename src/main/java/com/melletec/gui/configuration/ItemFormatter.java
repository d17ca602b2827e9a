/*
 * Turns an item into display text.
 */
package com.melletec.gui.configuration;

public interface ItemFormatter {
    public String format(Object item);
}
