package com.melletec.model.topology;

import com.melletec.model.ObjectID;

import java.io.Serializable;

public class Link implements Serializable {

  private String linkId;
  private ObjectID aEndPoint;
  private ObjectID zEndPoint;
  private boolean alarmLink;
  private boolean alarmStatePropagation = false;
  private transient LinkID linkID;

  public Link(ObjectID aEndPoint,
              ObjectID zEndPoint) {
    super();
    this.aEndPoint = aEndPoint;
    this.zEndPoint = zEndPoint;
  }

  /**
   * Built on first use and cached. Transient, so it is rebuilt after deserialization. Building it
   * late lets subclass overrides of getLinkIdentifierPart see their own fields.
   */
  public final LinkID getLinkId() {
    if (linkID == null) {
      linkID = new LinkID(this, getLinkIdentifierPart());
    }
    return linkID;
  }

  /**
   * Return an empty string if this link is generic (only aEndPoint and zEndPoint are sufficient
   * identifiers)
   *
   * The string returned must be unique within the link implementation class but doesn't need to be
   * unique outside the link implementation class. Must not contain the character ':'.
   */
  protected String getLinkIdentifierPart() {
    return "";
  }

  @Override
  public final String toString() {
    return "";
  }

  public final ObjectID getAEndPoint() {
    return aEndPoint;
  }

  public final ObjectID getZEndPoint() {
    return zEndPoint;
  }

  @Override
  public boolean equals(Object object) {
    return object != null &&
           object instanceof Link &&
           getLinkId().equals(((Link) object).getLinkId());
  }

  @Override
  public int hashCode() {
    return getLinkId().hashCode();
  }

  public boolean isAlarmLink() {
    return alarmLink;
  }

  public void setAlarmLink(boolean alarmLink) {
    this.alarmLink = alarmLink;
  }

  /**
   * From an endpoint name return the name of the endpoint Class. Assume that the endpoint string
   * use the convention "package.className#identifierString".
   * @param endPointId an endpoint identifier.
   * @return the name of the endpoint Class.
   */
  public static final String getEndPointClass(String endPointId) {
    // "pkg.Cls#42" gives "pkg.Cls". Without a '#', indexOf is -1 and substring throws.
    return endPointId.substring(0, endPointId.indexOf('#'));
  }

  /**
   * From an endpoint string return the endpoint identifier. Assume that the endpoint string use the
   * convention "package.className#identifierString".
   * @param endPointId an endpoint identifier.
   * @return the endpoint identifier.
   */
  public static final String getEndPointIdentifier(String endPointId) {
    // "pkg.Cls#42" gives "42". Without a '#', the whole string is returned.
    return endPointId.substring(endPointId.indexOf('#') + 1);
  }

  public boolean isAlarmStatePropagation() {
    return alarmStatePropagation;
  }

  public void setAlarmStatePropagation(boolean alarmStatePropagation) {
    this.alarmStatePropagation = alarmStatePropagation;
  }

  public String[][] getDetails() {
    return new String[0][2];
  }

}
