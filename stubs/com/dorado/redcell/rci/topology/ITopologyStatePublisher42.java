/*
 * Stand-in for the outside network management platform (no registry serves it): publishes states to the topology views.
 */
package com.dorado.redcell.rci.topology;

public interface ITopologyStatePublisher42 {
    void publishEntityState(IETopologyPublishEntityState pRequest) throws Exception;

    void publishState(IETopologyPublishState pRequest) throws Exception;
}
