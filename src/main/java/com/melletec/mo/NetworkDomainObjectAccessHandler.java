/*
 * Fetches and updates network domain objects of type N for one piece of equipment through an
 * access session. Calls address a resource id, and `fetch` narrows results with an instance-query
 * string.
 */
package com.melletec.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.model.Equipment;

import java.util.List;

public interface NetworkDomainObjectAccessHandler<N extends NetworkDomainObject> {
    public List<N> fetch(Equipment eq, MOAccessSession moAccessSession, String resourceId, String instanceQuery) throws MediationException;
    public void update(Equipment eq, MOAccessSession moAccessSession, String resourceId, N mo) throws MediationException;
}
