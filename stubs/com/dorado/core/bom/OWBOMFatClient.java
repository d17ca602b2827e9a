/*
 * Stand-in for the outside network management platform (no registry serves it): a client of its object store. This
 * store is kept in memory, one per process: changes wait in the client until commitAll.
 */
package com.dorado.core.bom;

import com.dorado.runtime.IOWBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class OWBOMFatClient implements IOWBOMClient {
    private static final List<Object> store = new ArrayList<Object>();
    private final List<Object> toCommit = new ArrayList<Object>();
    private final List<Object> toDelete = new ArrayList<Object>();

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
        if (found.isEmpty()) throw new OWBOMNotFoundException();
        return new OWBOMRequest(found.get(0));
    }

    public Object getObjectForUpdate(Object pObject) { return pObject; }

    public int getCount(OWBOMQuery pQuery) { return ((Vector) getObjects(pQuery).getRtnObject()).size(); }

    public void commitObject(Object pObject) { toCommit.add(pObject); }

    public void commitObjects(Collection pObjects) { if (pObjects != null) toCommit.addAll(pObjects); }

    public void commitObjects(Collection pObjects, Collection pDeleteObjects) {
        commitObjects(pObjects);
        deleteObjects(pDeleteObjects);
    }

    public void deleteObject(Object pObject) { toDelete.add(pObject); }

    public void deleteObjects(Collection pObjects) { if (pObjects != null) toDelete.addAll(pObjects); }

    public void commitAll() {
        synchronized (store) {
            for (Object o : toCommit) {
                if (o instanceof IOWBean) ((IOWBean) o).assignOID();
                if (!containsSame(o)) store.add(o);
            }
            for (Object d : toDelete)
                for (int i = store.size() - 1; i >= 0; i--)
                    if (store.get(i) == d) store.remove(i);
        }
        rollbackAll();
    }

    public void rollbackAll() {
        toCommit.clear();
        toDelete.clear();
    }

    public void closeAPI() { rollbackAll(); }

    private static boolean containsSame(Object pObject) {
        for (Object o : store)
            if (o == pObject) return true;
        return false;
    }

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
