/*
 * Weak association that points at one ManagedEntityBase through the me_id column, the same column
 * on which ManagedEntityBase maps its weak-association list, and exposes it as the generic entity
 * of WeakAssociation.
 */
package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="BwManagedEntityWeakAssociation")
public class ManagedEntityWeakAssociation extends WeakAssociation {

    private ManagedEntityBase managedEntity;

    protected ManagedEntityWeakAssociation(){
    }
    
    public ManagedEntityWeakAssociation(ManagedEntity managedEntity){
        // Accepts the interface but casts to ManagedEntityBase, so any other implementation throws
        // ClassCastException.
        setManagedEntity((ManagedEntityBase)managedEntity);
    }

    @Override
    @Transient
    public Serializable getEntity() {
        return getManagedEntity();
    }

    
    @ManyToOne(fetch=FetchType.EAGER)
    @JoinColumn(name="me_id", updatable=false)
    public ManagedEntityBase getManagedEntity() {
        return managedEntity;
    }

    private void setManagedEntity(ManagedEntityBase managedEntity) {
        this.managedEntity = managedEntity;
    }

}
