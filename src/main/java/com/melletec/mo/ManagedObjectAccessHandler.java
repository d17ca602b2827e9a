/*
 * Fetches, adds, updates and deletes managed objects of type M for one piece of equipment through
 * an access session. Each call addresses a network resource by its id, and `fetch` narrows results
 * with an instance-query string. Failures are reported as `MediationException`.
 */
package com.melletec.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.model.Equipment;

import java.util.List;

public interface ManagedObjectAccessHandler<M extends ManagedObject> {
    public List<M> fetch(Equipment eq, MOAccessSession moAccessSession, String resourceId, String instanceQuery) throws MediationException;
    public void add(Equipment eq, MOAccessSession moAccessSession, String resourceId, M mo) throws MediationException;
    public void update(Equipment eq, MOAccessSession moAccessSession, String resourceId, M mo) throws MediationException;
    public void delete(Equipment eq, MOAccessSession moAccessSession, String resourceId, M mo) throws MediationException;
}
