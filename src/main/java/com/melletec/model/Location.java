/*
 * Models one node in a tree of places. Each Location keeps its parent, its children and
 * descriptive fields, all persisted by Hibernate in the BwLocation table. The node's alarm state
 * lives in a cascaded SimpleAlarmState, and computeAlarmState recomputes it from the stored states
 * of its children and of the Locatables placed at this node that implement AlarmState.
 * findLocation searches the subtree by id, and the single-map accessors treat the locationMap list
 * as holding one background LocationMap at index 0. The children, location-map and alarm-state
 * getters create empty values on first access, so callers never receive null from them.
 */
package com.melletec.model;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.locationmanager.LocationView;
import com.melletec.persistence.Datastore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.InvalidValue;
import org.hibernate.validator.Length;

@Entity
@Table(name="BwLocation")
public class Location implements Serializable, Validatable,Identifiable,AlarmState{

    private static final long serialVersionUID = 8188623734748854637L;

    private long id;
    private String name;
    private Location parent;
    /**
     * Both sides of the tree link map the same parent_fk column: the one-to-many on getChildren
     * and the many-to-one on getParent.
     */
    private Set<Location> children;
    private int coordinateType;
    private String coordinates;
    private String iconName;
    private String topologyImageName;
    private String postalAddress;
    private String details;
    private double area;
    private SimpleAlarmState simpleAlarmState;
    private List<LocationMap> locationMap;

    public static final int LOCATION_TYPE_OTHER = 0;
    public static final int LOCATION_TYPE_CUSTOMER = 1;
    public static final int LOCATION_TYPE_PROVIDER = 2;

    public static final int COORDINATE_TYPE_LATLONG = 0;
    public static final int COORDINATE_TYPE_VH = 1;
    public static final int COORDINATE_TYPE_NPANXX = 2;
    public static final int COORDINATE_TYPE_CTRYCTY = 3;

    private static final String[] locationTypeStrings ={"other", "customer", "provider"};
    private static final String[] coordinateTypeStrings ={"Lat_Long", "V_H", "NPA_NXX", "Country_City"};

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Cascade ALL with DELETE_ORPHAN makes saving or deleting a Location reach its whole subtree,
     * and a child removed from this set is deleted on flush.
     */
    @OneToMany(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @JoinColumn(name="parent_fk")
    public Set<Location> getChildren() {
        if (this.children == null)
            this.children =new HashSet<Location>();
        return children;
    }

    public void setChildren(Set<Location> children) {
        this.children = children;
    }

    @Length(min=0, max=80)
    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    @Length(min=0, max=80)
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Length(min=0, max=80)
    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @Length(min=0, max=80)
    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    @Length(min=0, max=80)
    public String getTopologyImageName() {
        return topologyImageName;
    }

    public void setTopologyImageName(String topologyImageName) {
        this.topologyImageName = topologyImageName;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    @ManyToOne
    @JoinColumn(name="parent_fk")
    public Location getParent() {
        return parent;
    }

    public void setParent(Location parent) {
        this.parent = parent;
    }

    /**
     * Any index outside 0 to 2, negative ones included, makes the array access throw and yields
     * not_supported; for example 1 gives customer and 5 gives not_supported. The LOCATION_TYPE_
     * values match these positions.
     */
    public static String toStringLocationType (int type) {
        try {
            return locationTypeStrings[type];
        } catch (IndexOutOfBoundsException ex) {
            return "not_supported";
        }
    }

    /**
     * Same lookup for the COORDINATE_TYPE_ values: 3 gives Country_City, and anything outside 0 to
     * 3 gives not_supported.
     */
    public static String toStringCoordinateType (int type) {
        try {
            return coordinateTypeStrings[type];
        } catch (IndexOutOfBoundsException ex) {
            return "not_supported";
        }
    }

    public void validate(List<InvalidValue> invalidValues) {
        Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);

        // Rejects a null name, one that is blank after trimming, or one over 32 characters, adding
        // at most one translated entry. Length is measured before trimming, so 30 letters plus 3
        // spaces fail.
        if (name == null || name.trim().equals("") || name.length() < 1 || name.length() > 32)
            invalidValues.add(new InvalidValue(i18n.translateString("invalidName"), Location.class, "name", name, this));
    }

    @OneToOne(fetch=FetchType.EAGER, cascade=CascadeType.ALL)
    public SimpleAlarmState getSimpleAlarmState() {
        if (this.simpleAlarmState == null)
            this.simpleAlarmState = new SimpleAlarmState();
        return simpleAlarmState;
    }

    public void setSimpleAlarmState(SimpleAlarmState simpleAlarmState) {
        this.simpleAlarmState = simpleAlarmState;
    }

    @Transient
    public int getAlarmState(){
        return getSimpleAlarmState().getAlarmState();
    }

    public void computeAlarmState(){
        // Starting at 0 means a node with nothing alarmed gets 0, and negative states never win.
        int maxAlarmState = 0;

        // Reads each child's stored state without recomputing it, so children must be computed
        // before their parent for alarms to propagate upward.
        for (Location child : getChildren()){
            if (child.getAlarmState() > maxAlarmState)
                maxAlarmState = child.getAlarmState();
        }

        /*as we don't have a One-To-Many Object-Oriented relation between Locatable entity and Location e.g. List<Locatable> getLocatables()
         *we need to find the entities that have as their location the current location and use them in maxAlarmState calculation
         */
        List<Locatable> locatables = Datastore.session().createQuery("from " + Locatable.class.getName() +" as l where l.location=:location").setEntity("location", this).list();
        // The query needs an open Datastore session and a persistent Location; results that do not
        // implement AlarmState are ignored.
        for (Locatable locatable : locatables){
            if (locatable instanceof AlarmState){
                AlarmState alarmStateEntity = (AlarmState)locatable;
                if (alarmStateEntity.getAlarmState() > maxAlarmState)
                    maxAlarmState = alarmStateEntity.getAlarmState();
            }
        }

        // With children at 2 and 0 and one located entity at 3, the stored state becomes 3.
        getSimpleAlarmState().setAlarmState(maxAlarmState);
    }

    public Location findLocation(long id){
        // Depth-first search: this node first, then each child's subtree in set iteration order,
        // returning the first match or null. Unloaded children are fetched lazily as it walks.
        if (this.id==id) return this;

        for (Location child : getChildren()){
            Location loc = child.findLocation(id);
            if (loc != null) return loc;
        }

        return null;
    }

    @Transient
    @SuppressWarnings("deprecation")
    public LocationMap getSingleLocationMap(){
        if(getLocationMap().isEmpty()){
            // getLocationMap has already created the list. The new map gets its location set
            // because the LocationMap side owns the relation through mappedBy.
            LocationMap nLocationMap = new LocationMap();
            nLocationMap.setLocation(this);
            locationMap.add(0, nLocationMap);
        }
        return locationMap.get(0);

    }

    @Transient
    @SuppressWarnings("deprecation")
    public void setSingleLocationMap(LocationMap nLocationMap){
        // Maps removed by clear are deleted as orphans on flush. The caller must set
        // nLocationMap's location to this, since that side writes the location_id link.
        getLocationMap().clear();
        getLocationMap().add(0, nLocationMap);
    }

    @OneToMany(cascade=CascadeType.ALL, mappedBy="location", fetch=FetchType.LAZY)
    @Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
    public List<LocationMap> getLocationMap() {
        if (locationMap==null)
            locationMap = new ArrayList<LocationMap>();
        return locationMap;
    }

    public void setLocationMap(List<LocationMap> locationMap) {
        this.locationMap = locationMap;
    }

}
