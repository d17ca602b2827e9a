/*
 * Stand-in for the outside network management platform (no registry serves it): the state of one entity of the topology
 * (1 created, 2 deleted).
 */
package com.dorado.redcell.rci.topology;

import java.io.Serializable;

public class EntityStateNPC implements Serializable {
    private String entityId;
    private int state;

    public String getEntityId() { return entityId; }

    public void setEntityId(String pEntityId) { entityId = pEntityId; }

    public int getState() { return state; }

    public void setState(int pState) { state = pState; }
}
