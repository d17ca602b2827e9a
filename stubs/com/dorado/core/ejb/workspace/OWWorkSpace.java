/*
 * Stand-in for com.dorado.core.ejb.workspace.OWWorkSpace: the outside network management platform (not served by any registry).
 */
package com.dorado.core.ejb.workspace;

public class OWWorkSpace {
    public static com.dorado.core.ejb.workspace.OWWorkSpace getExistingWorkSpace(String p0) { return null; }

    public Object getObject(String p0) { return null; }

    public static com.dorado.core.ejb.workspace.OWWorkSpace createWorkSpace(String p0) { return null; }

    public void putObject(String p0, java.util.Hashtable p1) { }

}
