/*
 * Stand-in for com.dorado.redcell.rci.topology.IETopologyPublishEntityState: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.topology;

public class IETopologyPublishEntityState {
    public void setEntityStates(java.util.List p0) { }

}
