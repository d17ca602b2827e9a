/*
 * Abstract JOINED-inheritance root of stored views: table BwVisualization holds the generated id
 * and the name, and each subclass's table, joined on the id, holds what that view draws.
 */
package com.melletec.model.visualization;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * A stored, named view of the network; subclasses hold what is drawn.
 */
@Entity
@Table(name = "BwVisualization")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class Visualization implements Serializable {

    private long id;
    /**
     * Stored as given; nothing here makes names unique.
     */
    private String name;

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
}
