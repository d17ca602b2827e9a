/*
 * Stand-in for com.dorado.redcell.rci.topology.TopologyMgrFactory: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.topology;

public class TopologyMgrFactory {
    public static com.dorado.redcell.rci.topology.ITopologyStatePublisher42 getTopologyStatePublisher() { return null; }

}
