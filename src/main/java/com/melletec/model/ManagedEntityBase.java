/*
 * Abstract Hibernate base for managed entities, using joined-table inheritance so each subclass
 * adds its own table next to BwManagedEntityBase, which indexes the name column. Events enter
 * through addEvent and leave through clearEvent or clearEvents. computeAlarmState derives the
 * stored alarm state from whatever events remain. Nothing recomputes it automatically, so callers
 * run computeAlarmState after changing the events.
 */
package com.melletec.model;

import com.melletec.model.events.EntityEvent;
import com.melletec.services.impl.EntityEventFilter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.Session;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.Type;
import org.hibernate.validator.Pattern;

@Entity
@Inheritance(strategy=InheritanceType.JOINED)
@Table(name="BwManagedEntityBase")
@org.hibernate.annotations.Table(appliesTo="BwManagedEntityBase", indexes={@Index(name="IDX_MNGENTITY_NAME",columnNames={"name"})})
public abstract class ManagedEntityBase implements ManagedEntity{

    private long id;
    private String name;
    private int state;
    private List<ManagedEntityWeakAssociation> weakAssociations;
    private int alarmState;
    // Initialized at construction, so the event methods work on a new entity before Hibernate
    // supplies its own list.
    private List<EntityEvent> entityEvents = new ArrayList<EntityEvent>();

    protected ManagedEntityBase(){}

    @Transient
    public String getManagedObjectId(){
        return getName();
    }
    
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // Names must match this character pattern and are stored through the EscapedString user type.
    @Pattern(regex="^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    @Type(type="com.melletec.persistence.usertypes.EscapedString")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState(){
        return this.state;
    }

    public void setState(int state){
        this.state = state;
    }

    // The accessors are private, so only Hibernate reaches this me_id link to weak associations.
    @OneToMany()
    @JoinColumn(name="me_id")
    private List<ManagedEntityWeakAssociation> getWeakAssociations() {
        return weakAssociations;
    }

    private void setWeakAssociations(List<ManagedEntityWeakAssociation> weakAssociations) {
        this.weakAssociations = weakAssociations;
    }

    // Only saves through the given session; flushing and committing are left to the caller.
    public static final void persist(Session session, ManagedEntityBase newEntity){
        session.save(newEntity);
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    // highest severity among the alarm events (event type 1)
    public void computeAlarmState(){
        // Type-1 events of severity 2 and 4 plus a type-2 event of severity 5 give 4, and no
        // qualifying events give 0.
        int alarmState = 0;
        for (EntityEvent event : getEntityEvents()){
            if (event.getEventType() == 1 && event.getSeverity() > alarmState)
                alarmState = event.getSeverity();
        }
        setAlarmState(alarmState);
    }

    @OneToMany(mappedBy="entity", cascade=CascadeType.ALL)
    @Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
    public List<EntityEvent> getEntityEvents() {
        return entityEvents;
    }

    private void setEntityEvents(List<EntityEvent> entityEvents) {
        this.entityEvents = entityEvents;
    }

    public List<EntityEvent> clearEvents(EntityEvent clearBy, EntityEventFilter filter){
        // Matches are collected first and removed after the loop, so the list is not changed while
        // it is being iterated. Already cleared events are skipped, and each match is cleared with
        // clearBy before being returned.
        ArrayList<EntityEvent> ret = new ArrayList<EntityEvent>();
        for (EntityEvent candidate : entityEvents)
            if (!candidate.isCleared() && filter.accept(candidate)){
                candidate.clear(clearBy);
                ret.add(candidate);
            }
        getEntityEvents().removeAll(ret);
        return ret;
    }

    public void clearEvent(EntityEvent event){
        // Clears the event with no clearing event and drops it from the list, which with
        // DELETE_ORPHAN deletes it on flush.
        event.clear(null);
        getEntityEvents().remove(event);
    }

    public void addEvent(EntityEvent event){
        // Events of any other type are silently dropped, so this method only ever adds type-1
        // events.
        if (event.getEventType()==1)
            getEntityEvents().add(event);
    }

}
