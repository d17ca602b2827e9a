/*
 * Listener for entity additions, changes and removals; a removal passes only the identifier, the
 * other two pass the entity.
 */
package com.melletec.gui.manager;

import java.io.Serializable;

public interface EntityChangeListener<E extends Serializable>
{
	int ENTITY_ADDED    = 0;
	int ENTITY_CHANGED  = 1;
	int ENTITY_REMOVED  = 2;
	
	void entityChanged( E entity );
	
	void entityAdded( E entity );
	
	void entityRemoved( Serializable entityId );
}
