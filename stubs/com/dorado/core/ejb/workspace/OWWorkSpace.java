/*
 * Stand-in for the outside network management platform (no registry serves it): a named workspace of the rule engine
 * where rules keep objects between runs; here kept in memory for the process.
 */
package com.dorado.core.ejb.workspace;

import com.dorado.core.workspace.OWWorkSpaceException;
import com.dorado.core.workspace.OWWorkSpaceNotFoundException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OWWorkSpace {
    private static final Map<String, OWWorkSpace> workSpaces = new ConcurrentHashMap<String, OWWorkSpace>();
    private final Map<Object, Object> objects = new ConcurrentHashMap<Object, Object>();

    public static OWWorkSpace getExistingWorkSpace(String pName) throws OWWorkSpaceNotFoundException {
        OWWorkSpace ws = workSpaces.get(pName);
        if (ws == null) throw new OWWorkSpaceNotFoundException(pName);
        return ws;
    }

    public static synchronized OWWorkSpace createWorkSpace(String pName) throws OWWorkSpaceException {
        if (workSpaces.containsKey(pName)) throw new OWWorkSpaceException("Workspace exists: " + pName);
        OWWorkSpace ws = new OWWorkSpace();
        workSpaces.put(pName, ws);
        return ws;
    }

    public Object getObject(Object pKey) { return objects.get(pKey); }

    public void putObject(Object pKey, Object pValue) { objects.put(pKey, pValue); }
}
