/*
 * Binding whose UI component can be switched between editable and read-only.
 */
package com.melletec.gui.binding;

public interface ReadOnlyBinding extends Binding {

	boolean isReadOnly();

	void setReadOnly(boolean readOnly);
	
}
