/*
 * Records one event or alarm raised against a managed entity, persisted through JPA annotations on
 * its getters. The constructors stamp the creation time and build a unique string key for the
 * event. Another event's key can be stored as the one that generated this event, and clear stores
 * the key and time of the event that cleared it. Links between events are plain key strings rather
 * than object references. Type, category and severity are small byte codes defined as constants
 * here.
 */
package com.melletec.model.events;

import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityBase;

import java.io.Serializable;
import java.util.Random;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Index;

@Entity(name="EntityEvent")
@Table(name="BwEntityEvent")
@org.hibernate.annotations.Table(appliesTo="BwEntityEvent",
       indexes = @Index(name="IDX_ENTITYEVENT_KEY", columnNames="eventKey"))
public class EntityEvent implements Serializable {

    /**
     * Shared by all instances and seeded once from the clock, it supplies the random tail of each
     * event key, so two events with the same entity, class and millisecond still get different
     * keys with high likelihood.
     */
    private static Random random = new Random(System.currentTimeMillis());

    //event types
    public static final byte EVENT_TYPE_EVENT = 0x00;
    public static final byte EVENT_TYPE_ALARM = 0x01;

    //event categories
    public static final byte CATEGORY_INFORMATIONAL = 0x00;
    public static final byte CATEGORY_STATE = 0x01;
    public static final byte CATEGORY_FAULT = 0x02;
    public static final byte CATEGORY_PERFORMANCE = 0x03;


    //event severities
    public static final byte SEVERITY_CLEARED = 0x00;
    public static final byte SEVERITY_INFORMATIONAL = 0x01;
    public static final byte SEVERITY_WARNING = 0x02;
    public static final byte SEVERITY_MINOR = 0x03;
    public static final byte SEVERITY_MAJOR = 0x04;
    public static final byte SEVERITY_CRITICAL = 0x05;

    /**
     * Typed as the base class because the ManyToOne mapping goes through getEntity, while the
     * constructors accept any ManagedEntity and cast it.
     */
    private ManagedEntityBase entity;
    /**
     * Neither constructor sets this; it is filled only through setManagedObjectId.
     */
    private String managedObjectId;
    private String generatedBy;
    private String clearedBy;
    private String eventKey;
    private byte eventType;
    private int eventClass;
    private byte severity;
    private byte category;
    private long eventTime;
    private long clearedTime;
    private long id;
    private Serializable eventCause;

    /**
     * Used when loading a stored event; key, time and entity stay unset until the persisted values
     * arrive through the setters.
     */
    public EntityEvent() {
    }

    public EntityEvent(final ManagedEntity entity,
                       final int eventClass,
                       final byte eventType,
                       final byte severity,
                       final byte category) {
        this(entity, eventClass, eventType, severity, category,  null);
    }
    
    public EntityEvent(final ManagedEntity entity,
                       final int eventClass,
                       final byte eventType,
                       final byte severity,
                       final byte category,
                       final EntityEvent generatedBy) {
        // The cast throws ClassCastException for a ManagedEntity that is not a ManagedEntityBase,
        // and computeEventKey below needs entity to be non-null.
        this.entity = (ManagedEntityBase) entity;
        this.eventClass = eventClass;
        this.eventType = eventType;
        this.severity = severity;
        this.category = category;
        this.generatedBy = generatedBy == null ? null : generatedBy.getEventKey();
        this.eventTime = System.currentTimeMillis();
        // Must run last, because the key is built from entity, eventClass and eventTime. For
        // entity id 7, class 3 and time 1000 the key is "7#3#1000#" followed by a random long.
        this.eventKey = computeEventKey();
    }

    /**
     * If the event hit the database then it lost the cause.
     * Transient.
     */
    @Transient
    public Serializable getEventCause() {
        return eventCause;
    }

    public void setEventCause(final Serializable cause) {
        eventCause = cause;
    }

    public int getEventClass() {
        return eventClass;
    }

    public void setEventClass(int eventClass) {
        this.eventClass = eventClass;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(final long eventTime) {
        this.eventTime = eventTime;
    }

    public byte getEventType() {
        return eventType;
    }

    public void setEventType(byte eventType) {
        this.eventType = eventType;
    }

    public @Id @GeneratedValue(strategy = GenerationType.AUTO) long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte getSeverity() {
        return severity;
    }

    public void setSeverity(final byte severity) {
        this.severity = severity;
    }

    public long getClearedTime() {
        return clearedTime;
    }

    public void setClearedTime(final long clearedTime) {
        this.clearedTime = clearedTime;
    }

    public @ManyToOne ManagedEntityBase getEntity() {
        return entity;
    }

    public void setEntity(final ManagedEntityBase entity) {
        this.entity = entity;
    }

    private String computeEventKey() {
        //TODO: revisit this and switch to some sort of guid, it might
        //be a little too simple
        return entity.getId() + "#" + eventClass + "#" + eventTime + "#" + random.nextLong();
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    /**
     * Severity becomes cleared in both branches. A clearing event supplies its key and its own
     * event time; with null, clearedBy is reset and the current time is used instead.
     */
    public void clear(final EntityEvent event) {
        this.severity = EntityEvent.SEVERITY_CLEARED;
        if (event != null) {
            clearedBy = event.getEventKey();
            clearedTime = event.getEventTime();
        } else {
            this.clearedBy = null;
            this.clearedTime = System.currentTimeMillis();
        }
    }

    /**
     * Derived from clearedBy alone: true after clear with a non-null event or after setClearedBy
     * with a key, false after clear(null), and severity is not consulted.
     */
    @Transient
    public boolean isCleared() {
        return clearedBy != null;
    }

    public String getGeneratedBy() {
        return generatedBy;
    }

    public void setGeneratedBy(String generatedBy) {
        this.generatedBy = generatedBy;
    }

    public byte getCategory() {
        return category;
    }

    public void setCategory(byte category) {
        this.category = category;
    }

    public String getClearedBy() {
        return clearedBy;
    }

    public void setClearedBy(String clearedBy) {
        this.clearedBy = clearedBy;
    }

    public String getManagedObjectId() {
        return managedObjectId;
    }

    public void setManagedObjectId(String managedObjectId) {
        this.managedObjectId = managedObjectId;
    }
}
