/*
 * Abstract task that applies to several pieces of equipment, stored as
 * MultipleConfigWeakAssociation rows joined through BwMultipleConfigTask_WAssoc. getEquipments
 * unwraps the associations into a new list, and setEquipments rebuilds the associations from a
 * list of equipment.
 */
package com.melletec.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name="BwMultipleConfigTask")
public abstract class MultipleConfigTask extends Task {

    protected List<MultipleConfigWeakAssociation> managedEntityWeakAssociation;

    @OneToMany(cascade=CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable (name="BwMultipleConfigTask_WAssoc",
                inverseJoinColumns = { @JoinColumn(name="mewa_id")
                        })
    @Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
    public List<MultipleConfigWeakAssociation> getManagedEntityWeakAssociation() {
        // Creates the list on first access, so callers and setEquipments never see null.
        if ( null == managedEntityWeakAssociation ) {
            managedEntityWeakAssociation = new ArrayList<MultipleConfigWeakAssociation>();
        }
        return managedEntityWeakAssociation;
    }

    public void setManagedEntityWeakAssociation(
            List<MultipleConfigWeakAssociation> managedEntityWeakAssociation) {
        this.managedEntityWeakAssociation = managedEntityWeakAssociation;
    }

    @Transient
    public List<Equipment> getEquipments() {
        ArrayList<Equipment> tempListEquipment = new ArrayList<Equipment>();
        if (getManagedEntityWeakAssociation().size() > 0) {
            for (Iterator iterator = getManagedEntityWeakAssociation().iterator();
                iterator.hasNext();)
            {
                // Each association's entity is cast to Equipment, so an association to any other
                // managed entity throws ClassCastException. The returned list is separate, and
                // editing it changes no associations.
                ManagedEntityWeakAssociation assoc = (MultipleConfigWeakAssociation) iterator.
                        next();
                Equipment eq = (Equipment) assoc.getEntity();
                tempListEquipment.add(eq);
            }
        }
        return tempListEquipment;
    }

    @Transient
    public void setEquipments(List<Equipment> baseStations) {
        // Old associations are dropped and, through DELETE_ORPHAN, deleted on flush. Each new
        // association is built with the flag true, and a null list throws NullPointerException
        // after the clear.
        getManagedEntityWeakAssociation().clear();
        for (Equipment bs : baseStations) {
            getManagedEntityWeakAssociation().add(new MultipleConfigWeakAssociation(bs, true));
        }
    }
}
