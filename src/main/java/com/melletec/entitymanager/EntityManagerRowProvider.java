package com.melletec.entitymanager;

import com.melletec.gui.manager.generic.EntityManagerQueryJoinClass;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, because the serializable EntityQueryFilter hands one out.
 */
public interface EntityManagerRowProvider extends Serializable { // a factory to create entity rows for entity manager

	EntityManagerRow createRow(Serializable entity);
	List<String> getDisplayValues(EntityManagerRow entityRow);
	List<String> getAttributes();
	List<EntityManagerQueryJoinClass> getEntityQueryJoinClasses();
}
