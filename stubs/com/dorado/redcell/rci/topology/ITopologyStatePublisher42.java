/*
 * Stand-in for com.dorado.redcell.rci.topology.ITopologyStatePublisher42: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.topology;

public interface ITopologyStatePublisher42 {
    void publishEntityState(com.dorado.redcell.rci.topology.IETopologyPublishEntityState p0);

    void publishState(com.dorado.redcell.rci.topology.IETopologyPublishState p0);

}
