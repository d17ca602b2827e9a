/*
 * LinkID is the value identity of a Link, built from the A endpoint, the Z endpoint, the link's
 * runtime class name and the identifier part supplied by the subclass. Link.getLinkId caches one
 * per link, and Link.equals and Link.hashCode delegate to it.
 */
package com.melletec.model.topology;

import com.melletec.model.ObjectID;

import java.io.Serializable;

/**
 * LinkID uniquely identify links.
 */
public class LinkID implements Serializable {

  private ObjectID aEndPoint;
  private ObjectID zEndPoint;
  private String   linkClassName;
  private String   linkIdentifier;

  public LinkID(Link link, String linkIdentifier) {
    aEndPoint = link.getAEndPoint();
    zEndPoint = link.getZEndPoint();
    // Using the runtime class name keeps a plain Link and a RadioLink apart even when they join
    // the same two endpoints.
    linkClassName = link.getClass().getName();
    this.linkIdentifier = linkIdentifier;
  }

  /**
   * LinkID equals another LinkID.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LinkID)) {
      return false;
    }
    LinkID other = (LinkID) obj;
    // Endpoint order counts: a link from A to Z is not equal to one from Z to A. A null field
    // makes this throw NullPointerException.
    return this.aEndPoint.equals(other.aEndPoint) &&
           this.zEndPoint.equals(other.zEndPoint) &&
           this.linkClassName.equals(other.linkClassName) &&
           this.linkIdentifier.equals(other.linkIdentifier);
  }

  /**
   * XOR all elements of the LinkID.
   */
  @Override
  public int hashCode() {
    // XOR ignores order, so a link from A to Z and one from Z to A get the same hash while staying
    // unequal.
    return this.aEndPoint.hashCode() ^
        this.zEndPoint.hashCode() ^
        this.linkClassName.hashCode() ^
        this.linkIdentifier.hashCode();
  }

}
