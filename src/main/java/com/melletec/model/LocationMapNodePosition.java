/*
 * Records the rectangle that a node takes up on one LocationMap, as a JPA entity in
 * BwLocationMapNodePosition. The node is not a foreign key. It is an ObjectID split into a
 * class-name column and an identifier column, so an entity of any type can be placed. getObjectID
 * rebuilds the ObjectID and is @Transient, so the same data is not mapped twice. Many positions
 * belong to one map through locationMap_id.
 */
package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Where a node is drawn on a location map background. The node is kept as the class name and
 * identifier of its ObjectID.
 */
@Entity
@Table(name = "BwLocationMapNodePosition")
public class LocationMapNodePosition implements Serializable {

    private static final long serialVersionUID = -6151245914565131406L;

    private long id;
    private String objectClassName;
    private Serializable objectIdentifier;
    private double x;
    private double y;
    /**
     * Spelled widht, and the getter and setter carry that spelling, which makes it the persistent
     * property name; renaming any of them changes the mapping.
     */
    private double widht;
    private double height;
    private LocationMap locationMap;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Transient
    public ObjectID getObjectID() {
        // Only the class name decides whether a node is set: when it is null, this returns null,
        // whatever the identifier holds.
        return objectClassName == null ? null : new ObjectID(objectClassName, objectIdentifier);
    }

    public void setObjectID(ObjectID objectID) {
        // A null objectID throws NullPointerException here; to clear the node, call
        // setObjectClassName(null).
        objectClassName = objectID.getClassName();
        objectIdentifier = objectID.getIdentifier();
    }

    public String getObjectClassName() {
        return objectClassName;
    }

    public void setObjectClassName(String objectClassName) {
        this.objectClassName = objectClassName;
    }

    public Serializable getObjectIdentifier() {
        return objectIdentifier;
    }

    public void setObjectIdentifier(Serializable objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidht() {
        return widht;
    }

    public void setWidht(double widht) {
        this.widht = widht;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @ManyToOne
    @JoinColumn(name = "locationMap_id")
    public LocationMap getLocationMap() {
        // Owning side of the link to the map: locationMap_id in this table holds the map's id.
        return locationMap;
    }

    public void setLocationMap(LocationMap locationMap) {
        this.locationMap = locationMap;
    }
}
