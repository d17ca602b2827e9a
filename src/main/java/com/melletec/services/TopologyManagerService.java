/*
 * Topology contract: expanding a link end point into a Node, which may throw
 * UnsupportedTopologyVertex, and reporting a changed object.
 */
package com.melletec.services;

import com.melletec.model.ObjectID;
import com.melletec.model.topology.Node;

public interface TopologyManagerService {
    final static String TOPOLOGY_CHANGE_TOPIC = "topic/TopologyChange";
    
    Node expandLinkEndPoint(ObjectID linkEndPointObjectID) throws  UnsupportedTopologyVertex;
    void topologyChanged(ObjectID objectID);
}
