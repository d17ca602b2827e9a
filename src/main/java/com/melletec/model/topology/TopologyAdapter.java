/*
 * Turns a domain object of type E into a Node and lists its outbound link and alarm-propagation
 * endpoints.
 */
package com.melletec.model.topology;

import java.util.List;

public interface TopologyAdapter<E> {

  public Node getVertex(E baseObject);

  public List<Object> getOutboundLinkEndPoints(E baseObject);

  public List<Object> getAlarmPropagationLinks(E baseObject);

}
