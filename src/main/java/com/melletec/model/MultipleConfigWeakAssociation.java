/*
 * Adds a selection flag to ManagedEntityWeakAssociation, so a multiple configuration task can keep
 * a target in its list but leave it out of a run; the flag is stored in its own table.
 */
package com.melletec.model;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Target of a multiple configuration task, with whether it is selected for the next run.
 */
@Entity
@Table(name = "BwMultipleConfigWeakAssociation")
public class MultipleConfigWeakAssociation extends ManagedEntityWeakAssociation {

    private boolean selected;

    /**
     * No-argument constructor for Hibernate.
     */
    protected MultipleConfigWeakAssociation() {
    }

    /**
     * The managed entity is handed to the superclass; only the flag is kept here.
     */
    public MultipleConfigWeakAssociation(ManagedEntity managedEntity, boolean selected) {
        super(managedEntity);
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
