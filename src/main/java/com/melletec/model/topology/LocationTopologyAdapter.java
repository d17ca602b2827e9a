/*
 * Builds the topology Node for a Location. Each child location and each stored Locatable whose
 * class has a registered adapter becomes an inbound link pointing at the location. The parent, if
 * one exists, is the single outbound link. The result is a logical LocationNode with no detail
 * rows. Outbound endpoints and alarm-propagation targets are both just the parent, so alarms
 * travel upward only.
 */
package com.melletec.model.topology;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Locatable;
import com.melletec.model.Location;
import com.melletec.model.ObjectID;
import com.melletec.persistence.Datastore;

import java.util.ArrayList;
import java.util.List;

public class LocationTopologyAdapter implements TopologyAdapter<Location> {

  @SuppressWarnings("unchecked")
  public Node getVertex(Location location) {
    // inboundLinks
    ArrayList<Link> inboundLinks = new ArrayList<Link>();
    // Every child is cast to Location; a child of any other type throws ClassCastException.
    for (Object currentObject : location.getChildren()) {
      inboundLinks.add(new Link(new ObjectID((Location) currentObject), new ObjectID(location)));
    }
    // This HQL query runs on the current Datastore session and selects every Locatable whose
    // location is this object.
    List<Locatable> locatablesAtLocation =
        Datastore
        .session()
        .createQuery(
            "from " + Locatable.class.getName() + " as l where l.location=:location")
        .setEntity("location", location).list();
    for (Locatable locatable : locatablesAtLocation) {
      // Matching uses the exact runtime class name against the adapter map, so a Locatable whose
      // class has no adapter gets no link.
      if (TopologyAdapters.isSupported(locatable.getClass().getName())) {
        inboundLinks.add(new Link(new ObjectID(locatable), new ObjectID(location)));
      }
    }
    // outboundLinks
    ArrayList<Link> outboundLinks = new ArrayList<Link>();
    // A root location, whose parent is null, gets no outbound link.
    if (location.getParent() != null) {
      outboundLinks.add(new Link(new ObjectID(location), new ObjectID(location.getParent())));
    }
    return new LocationNode(new ObjectID(location),
                            location.getName(),
                            true,
                            location.getAlarmState(),
                            outboundLinks,
                            inboundLinks,
                            new String[][] {},
                            location.getIconName()
    );
  }

  /**
   * Returns the parent object itself rather than an ObjectID. The list is empty for a root
   * location.
   */
  public List getOutboundLinkEndPoints(Location location) {
    ArrayList<Object> ret = new ArrayList<Object>();
    if (location.getParent() != null) {
      ret.add(location.getParent());
    }
    return ret;
  }

  private static class LocationNode extends Node {

    private String[][] details;

    public LocationNode(ObjectID objectID,
                        String name,
                        boolean logical,
                        int alarmState,
                        List<Link> outboundLinks,
                        List<Link> inboundLinks,
                        String[][] details,
                        String iconName) {
      super(objectID, name, logical, alarmState, outboundLinks, inboundLinks, iconName);
      this.details = details;
    }

    @Override
    public String[][] getDetails() {
      // The labels in column 0 are translated through the adapter class's Internationalizer, and
      // the values in column 1 are copied unchanged. The array passed in at 263 is empty, so the
      // loop never runs for nodes built here.
      Internationalizer i18n = Internationalizer.getInternationalizer(LocationTopologyAdapter.class);
      String[][] ret = new String[details.length][2];
      for (int i = 0; i < ret.length; i++) {
        ret[i][0] = i18n.translateString(details[i][0]);
        ret[i][1] = details[i][1];
      }
      return ret;
    }
  }

  public List<Object> getAlarmPropagationLinks(Location object) {
    // Alarm propagation reuses the outbound endpoints, so a location passes its alarm only to its
    // parent.
    return getOutboundLinkEndPoints(object);
  }

}
