/*
 * Entity for table BwLogicalMapLinkEndPoint that places one represented entity on a logical map.
 * That entity is named by class name and id instead of by a foreign key, so the end point can
 * refer to rows of any mapped type, and x and y give where it is drawn.
 */
package com.melletec.model.visualization;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A link end point drawn on a logical map: the entity it stands for and where it is drawn.
 */
@Entity
@Table(name = "BwLogicalMapLinkEndPoint")
public class LogicalMapLinkEndPoint implements Serializable {

    private long id;
    /**
     * Stored as plain text; together with entityId it is the only reference to the represented
     * row.
     */
    private String entityClassName;
    private long entityId;
    /**
     * Coordinates in the units the map view draws in, stored in double columns x and y.
     */
    private double x;
    private double y;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityClassName() {
        return entityClassName;
    }

    public void setEntityClassName(String entityClassName) {
        this.entityClassName = entityClassName;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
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
}
