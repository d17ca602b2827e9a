/*
 * Stand-in for com.dorado.redcell.rci.topology.EntityStateNPC: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.topology;

public class EntityStateNPC {
    public void setState(int p0) { }

    public void setEntityId(String p0) { }

}
