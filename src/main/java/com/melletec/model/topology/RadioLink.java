/*
 * A Link subclass that supplies the fixed identifier part "RadioLink", which has no ':' character.
 */
package com.melletec.model.topology;

import com.melletec.model.ObjectID;

public class RadioLink extends Link {

  public RadioLink(ObjectID aEndPoint, ObjectID zEndPoint) {
    super(aEndPoint, zEndPoint);
  }

  @Override
  protected String getLinkIdentifierPart() {
    return "RadioLink";
  }
}
