/*
 * Tracks whether a managed object has changed; it can acknowledge or reset that state.
 */
package com.melletec.mo;

public interface ManagedObjectChangeStrategy {
	public void acknowledge();
	
	public boolean isChanged();
	
	public void reset();
	
}
