/*
 * Abstract root of an entity hierarchy mapped with JOINED inheritance: table BwWeakAssociation
 * holds the generated id, and each subclass keeps its own columns in a table joined on that id.
 * The linked entity is reached through getEntity rather than through a mapped column.
 */
package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A link to an entity that does not own it: subclasses name the target and its column.
 */
@Entity
@Table(name = "BwWeakAssociation")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class WeakAssociation implements Serializable {

    private long id;

    /**
     * The annotations sit on getters, so Hibernate maps this hierarchy by property access; id
     * stays 0 until the row is saved.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The associated entity, or null when it no longer exists.
     */
    @Transient
    public abstract Serializable getEntity();
}
