/*
 * Serializable event holding one topology Node, set at construction; TopologyServiceImpl publishes
 * it on topic/TopologyChange.
 */
package com.melletec.services.impl;

import com.melletec.model.topology.Node;

import java.io.Serializable;

public class TopologyChangeEvent
    implements Serializable {
  
  private Node vertex;

  public TopologyChangeEvent(Node vertex) {
    this.vertex = vertex;
  }

  public Node getVertex() {
    return vertex;
  }
}
