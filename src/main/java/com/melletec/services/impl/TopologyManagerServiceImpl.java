/*
 * Resolves link end points to topology vertices and forwards change notices to
 * TopologyServiceHelper.
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.model.ObjectID;
import com.melletec.model.topology.Node;
import com.melletec.model.topology.TopologyAdapter;
import com.melletec.model.topology.TopologyAdapters;
import com.melletec.services.TopologyManagerService;
import com.melletec.services.UnsupportedTopologyVertex;

import org.apache.log4j.Logger;

public class TopologyManagerServiceImpl
    implements TopologyManagerService {
  private final static Logger logger = Logger.getLogger(TopologyManagerServiceImpl.class);


  public Node expandLinkEndPoint(ObjectID linkEndPointId) throws
      UnsupportedTopologyVertex {
    TopologyAdapter adapter = TopologyAdapters.getTopologyAdapter(
        linkEndPointId.getClassName());
    // The adapter is found by class name before the entity is loaded, so unsupported classes throw
    // without a lookup; a supported id with no entity returns null.
    if (adapter == null) {
      throw new UnsupportedTopologyVertex();
    }
    Object object = ObjectID.getEntity(linkEndPointId);

    if (object == null)
      return null;

    return adapter.getVertex(object);
  }

  public void topologyChanged(ObjectID objectID) {
    TopologyServiceHelper.topologyChanged(objectID);
  }
}
