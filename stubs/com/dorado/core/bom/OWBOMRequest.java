/*
 * Stand-in for the outside network management platform (no registry serves it): the answer to a request on its object store:
 * the list of objects found, or the one object asked for.
 */
package com.dorado.core.bom;

import java.util.ArrayList;
import java.util.Collection;

public class OWBOMRequest {
    private final Object rtnObject;

    public OWBOMRequest(Object pRtnObject) { rtnObject = pRtnObject; }

    public Object getRtnObject() { return rtnObject; }

    public Object getReturnObject() { return rtnObject; }

    public ArrayList getReturnObjects() { return new ArrayList((Collection) rtnObject); }
}
