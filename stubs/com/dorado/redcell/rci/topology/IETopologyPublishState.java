/*
 * Stand-in for com.dorado.redcell.rci.topology.IETopologyPublishState: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.topology;

public class IETopologyPublishState {
    public void setAttributeStates(java.util.List p0) { }

}
