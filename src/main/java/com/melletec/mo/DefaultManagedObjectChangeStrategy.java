/*
 * Detects and undoes changes to one managed object by comparing it with a clone taken at the last
 * acknowledge.
 */
package com.melletec.mo;

public class DefaultManagedObjectChangeStrategy implements ManagedObjectChangeStrategy {

	protected ManagedObject mo;
	protected ManagedObject moClone;
	private ManagedObjectIntrospector introspector;

	public DefaultManagedObjectChangeStrategy(ManagedObject mo, ManagedObjectIntrospector introspector) {
		this.mo = mo;
		this.introspector = introspector;
	}
	
	@Override
	public void acknowledge() {
		this.moClone = mo.clone();
	}

	@Override
	public boolean isChanged() {
		// Reports no change until acknowledge has run once.
		return (moClone != null && introspector.getChangedConfigurationParameters(mo, moClone).size() > 0);
	}

	@Override
	public void reset() {
		// Copies the snapshot's managed properties back onto the object and keeps the snapshot;
		// does nothing before the first acknowledge.
		if (moClone != null)
			introspector.updateManagedProperties(moClone, mo);
	}
}
