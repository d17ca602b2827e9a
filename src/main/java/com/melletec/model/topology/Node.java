/*
 * A serializable graph vertex that holds an ObjectID identity, a name, an optional icon, an alarm
 * state, an integer state, a logical flag, and sets of inbound and outbound links. Every
 * constructor chains to the base one, which copies the link lists into HashSets. Duplicates
 * therefore collapse by LinkID equality, and later changes to the caller's lists do not reach the
 * node. Subclasses override getDetails to supply label/value rows.
 */
package com.melletec.model.topology;

import com.melletec.model.ObjectID;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Node implements Serializable {

  private ObjectID objectID;
  private int alarmState;
  private boolean logical;
  private String name;
  private String iconName;
  private int state;
  private Set<Link> outboundLinks;
  private Set<Link> inboundLinks;

  public Node(ObjectID objectID,
              String name,
              boolean logical,
              int alarmState,
              List<Link> outboundLinks,
              List<Link> inboundLinks) {
    this.objectID = objectID;
    this.name = name;
    this.alarmState = alarmState;
    this.logical = logical;
    // Copying into a HashSet drops duplicates. For example, two plain Links with the same A and Z
    // endpoints count once, while a RadioLink between the same points stays separate. A null list
    // throws NullPointerException.
    this.inboundLinks = new HashSet<Link>(inboundLinks);
    this.outboundLinks = new HashSet<Link>(outboundLinks);
  }

  public Node(ObjectID objectID,
              String name,
              boolean logical,
              int alarmState,
              List<Link> outboundLinks,
              List<Link> inboundLinks,
              String iconName) {
    // This chained call leaves state at 0. Through the six-argument constructor, iconName stays
    // null.
    this(objectID,
         name,
         logical,
         alarmState,
         outboundLinks,
         inboundLinks);
    this.iconName = iconName;
  }

  public Node(ObjectID objectID,
              String name,
              boolean logical,
              int alarmState,
              List<Link> outboundLinks,
              List<Link> inboundLinks,
              int state) {
    // This chained call leaves iconName null and records only the extra state value.
    this(objectID,
         name,
         logical,
         alarmState,
         outboundLinks,
         inboundLinks);
    this.state = state;
  }

  public int getAlarmState() {
    return alarmState;
  }

  public void setAlarmState(int alarmState) {
    this.alarmState = alarmState;
  }

  /**
   * Returns the live set, so changes made by callers alter this node's links directly.
   */
  public Set<Link> getInboundLinks() {
    return inboundLinks;
  }

  public boolean isLogical() {
    return logical;
  }

  public Set<Link> getOutboundLinks() {
    return outboundLinks;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ObjectID getObjectID() {
    return objectID;
  }

  /**
   * By default a node has no detail rows; each row holds two columns, a label and a value.
   */
  public String[][] getDetails() {
    return new String[0][2];
  }

  public String getIconName() {
    return iconName;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }
}
