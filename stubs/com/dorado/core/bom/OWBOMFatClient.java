/*
 * Stand-in for the outside network management platform (no registry serves it): a client of its object store. This
 * store is kept in memory, one per process. Deletions wait in the client until the object, or
 * all (commitAll), is committed.
 */
package com.dorado.core.bom;

import com.dorado.runtime.IOWBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class OWBOMFatClient implements IOWBOMClient {
    private static final List<Object> store = new ArrayList<Object>();
    /** Objects with changes not yet committed: true to delete, false to store. */
    private final Map<Object, Boolean> pending = new IdentityHashMap<Object, Boolean>();

    /** The owner is the caller's pass for internal use. */
    public OWBOMFatClient(Object pOwner, boolean pInternalUse) { }

    public OWBOMRequest getObjects(OWBOMQuery pQuery) {
        Vector found = new Vector();
        synchronized (store) {
            for (Object o : store)
                if (pQuery.matches(o)) found.add(o);
        }
        if (pQuery instanceof OWBOMQueryByAttribs && ((OWBOMQueryByAttribs) pQuery).getOrderByAttribs() != null)
            Collections.sort(found, order(((OWBOMQueryByAttribs) pQuery).getOrderByAttribs()));
        if (pQuery.getMaxQuerySize() > 0 && found.size() > pQuery.getMaxQuerySize())
            found.setSize(pQuery.getMaxQuerySize());
        return new OWBOMRequest(found);
    }

    public OWBOMRequest getObject(OWBOMQuery pQuery) throws OWBOMNotFoundException {
        Vector found = (Vector) getObjects(pQuery).getRtnObject();
        if (found.isEmpty()) throw new OWBOMNotFoundException("No object found");
        return new OWBOMRequest(found.get(0));
    }

    public Object getObjectForUpdate(Object pObject) { return pObject; }

    public int getCount(OWBOMQuery pQuery) { return ((Vector) getObjects(pQuery).getRtnObject()).size(); }

    /** Stores the object, or deletes it when it was deleted, now. */
    public void commitObject(Object pObject) {
        Boolean delete = pending.remove(pObject);
        synchronized (store) {
            if (delete != null && delete) {
                for (int i = store.size() - 1; i >= 0; i--)
                    if (store.get(i) == pObject) store.remove(i);
            }
            else {
                if (pObject instanceof IOWBean) ((IOWBean) pObject).assignOID();
                for (Object o : store)
                    if (o == pObject) return;
                store.add(pObject);
            }
        }
    }

    public void commitObjects(Collection pObjects) {
        if (pObjects != null)
            for (Object o : pObjects) commitObject(o);
    }

    public void commitObjects(Collection pObjects, Collection pDeleteObjects) {
        deleteObjects(pDeleteObjects);
        commitObjects(pDeleteObjects);
        commitObjects(pObjects);
    }

    public void deleteObject(Object pObject) { pending.put(pObject, true); }

    public void deleteObjects(Collection pObjects) {
        if (pObjects != null)
            for (Object o : pObjects) deleteObject(o);
    }

    public void commitAll() { commitObjects(new ArrayList<Object>(pending.keySet())); }

    public void rollbackAll() { pending.clear(); }

    public void closeAPI() { rollbackAll(); }

    private static Comparator order(final List pAttribNames) {
        return new Comparator() {
            public int compare(Object a, Object b) {
                for (Object name : pAttribNames) {
                    Object va = OWBOMAttribValueOperator.read(a, (String) name);
                    Object vb = OWBOMAttribValueOperator.read(b, (String) name);
                    int c = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : ((Comparable) va).compareTo(vb));
                    if (c != 0) return c;
                }
                return 0;
            }
        };
    }
}
