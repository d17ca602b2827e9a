/*
 * Persistent entity with a fixed name: setName ignores its argument and always stores "System",
 * including when the constructor calls it.
 */
package com.melletec.model;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Entity representing the whole NMS system
 *
 */
@Entity
@Table(name="BwNmsSystem")
public class NmsSystem extends ManagedEntityBase
{
	public NmsSystem()
	{
		setName(null);
	}

	public void setName(String name)
	{
		super.setName("System");
	}
}
