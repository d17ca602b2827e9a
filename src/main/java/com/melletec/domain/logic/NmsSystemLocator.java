/*
 * Returns the single NmsSystem record, creating and persisting one if none exists.
 */
package com.melletec.domain.logic;

import com.melletec.model.ManagedEntityBase;
import com.melletec.model.NmsSystem;
import com.melletec.persistence.Datastore;

import org.hibernate.Query;

public class NmsSystemLocator {
	
	private static NmsSystem nmsSystem;

	public static final synchronized NmsSystem findNmsSystem() {
		// After the first lookup only the id is reused; each later call re-reads the entity, so
		// the caller gets an instance from the current session.
		if(nmsSystem != null)
			return (NmsSystem)Datastore.session().get(NmsSystem.class, new Long(nmsSystem.getId()));
		
		Query query = Datastore.session().createQuery("from NmsSystem");
		nmsSystem = (NmsSystem)query.uniqueResult();
		
		if(nmsSystem == null) {
			nmsSystem = new NmsSystem();
			ManagedEntityBase.persist(Datastore.session(), nmsSystem);
		}
		
		return nmsSystem;
	}
}
