/*
 * Builds the topology graph entry for a VL equipment item. getVertex creates a node that holds the
 * item's inbound links, outbound links and a four-row table of translated label/value pairs. Base
 * stations get an inbound radio link from each associated equipment and an outbound link to their
 * location. RB and SU items get an outbound radio link to their associated BU or AU. The
 * getOutboundLinkEndPoints overloads return those same targets as plain objects, chosen by runtime
 * type, and alarm propagation reuses them.
 */
package com.melletec.vl.topology;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Location;
import com.melletec.model.ObjectID;
import com.melletec.model.topology.Link;
import com.melletec.model.topology.Node;
import com.melletec.model.topology.RadioLink;
import com.melletec.model.topology.TopologyAdapter;
import com.melletec.vl.gui.managers.VlEquipmentRowProvider;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Topology adapter for VlEquipment objects
 *
 */
public class VlEquipmentTopologyAdapter implements TopologyAdapter<VlEquipment>
{
    /**
     * The translator is looked up for AbstractEquipmentManagerConfig, so the four label keys below
     * resolve against that class's resources.
     */
    private static Internationalizer i18n = Internationalizer.getInternationalizer(AbstractEquipmentManagerConfig.class);

    /**
     * Translated once, when the class loads, and shared by every node built afterwards.
     */
    private static final String STATE = i18n.translateString("State");
    private static final String LOCATION = i18n.translateString("Location");
    private static final String IP_ADDRESS = i18n.translateString("IPAddress");
    private static final String MODEL = i18n.translateString("Model");

    private static final Logger logger = Logger.getLogger(VlEquipmentTopologyAdapter.class);

    @Override
    public Node getVertex(VlEquipment equipment)
    {
        ArrayList<Link> inboundLinks = generateInboundLinks(equipment);
        Location equipLocation = equipment.getLocation();
        ArrayList<Link> outboundLinks = generateOutboundLinks(equipment, equipLocation);

        // The node is never logical. Each details row is a label/value pair: the model text goes
        // through VlEquipmentRowProvider's translator, the state through the config's translator,
        // and a missing location becomes an empty string.
        return new VlEquipmentNode(new ObjectID(equipment), equipment.getName(), false, equipment.getAlarmState(),
                outboundLinks, inboundLinks, equipment.getState(),
                new String[][]{{MODEL, VlEquipmentRowProvider.i18n.translateString(equipment.typeToString())},
                        {IP_ADDRESS, equipment.getIPAddress()},
                        {LOCATION,equipLocation != null ? equipLocation.getName() : ""},
                        {STATE, AbstractEquipmentManagerConfig.i18n.translateString(EquipmentStateEnum.toString(equipment.getState()))}});
    }

    private ArrayList<Link> generateInboundLinks(VlEquipment equipment) {
        ArrayList<Link> inboundLinks = new ArrayList<>();
        // Only base stations get inbound links, so every other type gets an empty list.
        if (equipment instanceof VlBaseStation)
        {
            for (VlEquipment su : equipment.getAssociatedEquipments())
            {
                // The link runs from the associated equipment to the station, so a station with
                // three associated items gets three inbound radio links.
                inboundLinks.add(new RadioLink(new ObjectID(su), new ObjectID(equipment)));
            }
        }

        return inboundLinks;
    }

    private ArrayList<Link> generateOutboundLinks(VlEquipment equipment, Location equipLocation) {
        ArrayList<Link> outboundLinks = new ArrayList<>();
        // With no location, no outbound link is built for any type. An RB or SU without a location
        // gets none here, although getOutboundLinkEndPoints still reports its BU or AU.
        if (equipLocation != null)
        {
            if(equipment instanceof VlBaseStation){
                VlBaseStation bs = (VlBaseStation)equipment;
                // A plain Link, not a RadioLink, joins the station to its location.
                outboundLinks.add(new Link(new ObjectID(bs), new ObjectID(equipLocation)));
            }else{
                VlEquipment associatedBS = null;
                if(equipment instanceof VlRB){
                    associatedBS = ((VlRB)equipment).getAssociatedBU();
                }if(equipment instanceof VlSU){
                    associatedBS = ((VlSU)equipment).getAssociatedAU();
                }

                // An RB or SU with no associated BU or AU gets no outbound link.
                if(associatedBS != null)
                    outboundLinks.add(new RadioLink(new ObjectID(equipment), new ObjectID(associatedBS)));
            }

        }

        return outboundLinks;
    }

    /**
     * Dispatches on the runtime type to the matching overload. Any other equipment type gets an
     * empty list.
     */
    public List<Object> getOutboundLinkEndPoints(VlEquipment equipment)
    {
        ArrayList<Object> ret = new ArrayList<>();
        if(equipment instanceof VlBaseStation)
            ret = getOutboundLinkEndPoints((VlBaseStation)equipment);
        else{
            if(equipment instanceof VlSU)
                ret = getOutboundLinkEndPoints((VlSU)equipment);
            if(equipment instanceof  VlRB)
                ret = getOutboundLinkEndPoints((VlRB)equipment);
        }

        return ret;
    }


    /**
     * Returns a list with the location as its single element, or an empty list when no location is
     * set.
     */
    public ArrayList<Object> getOutboundLinkEndPoints(VlBaseStation equipment)
    {
        ArrayList<Object> ret = new ArrayList<>();
        // a base station links out to its location (backhaul)
        if (equipment.getLocation() != null)
        {
            ret.add(equipment.getLocation());
        }

        return ret;
    }

    /**
     * Holds at most one entry: the associated AU, if there is one.
     */
    public ArrayList<Object> getOutboundLinkEndPoints(VlSU su)
    {
        ArrayList<Object> ret = new ArrayList<>();

        if(su.getAssociatedAU() != null)
            ret.add(su.getAssociatedAU());
        return ret;
    }

    /**
     * Holds at most one entry: the associated BU, if there is one.
     */
    public ArrayList<Object> getOutboundLinkEndPoints(VlRB rb)
    {
        ArrayList<Object> ret = new ArrayList<>();

        if(rb.getAssociatedBU() != null)
            ret.add(rb.getAssociatedBU());
        return ret;
    }

    /**
     * For example, "com.melletec.vl.model.VlSU#42" for an SU whose id is 42. The class name keeps
     * equal ids of different equipment types apart.
     */
    public String getLinkEndPointId(VlEquipment equipment)
    {
        return equipment.getClass().getName() + "#" + equipment.getId();
    }

    /**
     * A Node that also carries the label/value details table. getDetails returns the same array
     * the constructor was given.
     */
    private static class VlEquipmentNode extends Node
    {
        private String[][] details;

        public VlEquipmentNode(ObjectID objectID, String name, boolean logical, int alarmState, List<Link> outboundLinks,
                List<Link> inboundLinks, int state, String[][] details)
        {
            super(objectID, name, logical, alarmState, outboundLinks, inboundLinks, state);
            this.details = details;
        }

        @Override
        public String[][] getDetails()
        {
            return details;
        }
    }

    /**
     * Alarms spread along the outbound endpoints: a base station's alarm goes to its location, and
     * an SU's alarm goes to its AU.
     */
    @Override
    public List<Object> getAlarmPropagationLinks(VlEquipment object) {
        return getOutboundLinkEndPoints(object);
    }
}
