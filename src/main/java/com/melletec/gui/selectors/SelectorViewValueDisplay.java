package com.melletec.gui.selectors;

/**
 * Callback to convert an object into a String.
 * Used by the SelectorComponent.
 * 
 * @see SelectorComponent
 */
public interface SelectorViewValueDisplay {
	/**
	 * Converts an object to its display value.
	 * The default (empty) SelectorViewValueDisplay
	 * used by the SelectorComponent class is an 
	 * adapter for this interface calling the objects
	 * toString method.
	 */
	String toDisplayString(Object value);
}
