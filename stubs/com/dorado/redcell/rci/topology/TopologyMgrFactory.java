/*
 * Stand-in for the outside network management platform (no registry serves it): the topology manager. The platform's
 * topology views are not here: the publisher keeps the last published state of each entity.
 */
package com.dorado.redcell.rci.topology;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TopologyMgrFactory {
    private static final Map<String, Integer> entityStates = new ConcurrentHashMap<String, Integer>();

    public static ITopologyStatePublisher42 getTopologyStatePublisher() {
        return new ITopologyStatePublisher42() {
            public void publishEntityState(IETopologyPublishEntityState pRequest) {
                for (Object o : pRequest.getEntityStates()) {
                    EntityStateNPC s = (EntityStateNPC) o;
                    entityStates.put(s.getEntityId(), s.getState());
                }
            }

            public void publishState(IETopologyPublishState pRequest) { }
        };
    }
}
