/*
 * Persists one audit record as a JPA entity in BwAuditLogEntry. The mapping annotations sit on the
 * getters, so the provider uses property access. Callers fill a new entry through the setters, and
 * the persistence provider assigns id when the entry is saved.
 */
package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One audit log record: who did what, when (milliseconds), in which category and on which
 * entity. Action, category and entity type are translation keys.
 */
@Entity
@Table(name = "BwAuditLogEntry")
public class AuditLogEntry implements Serializable, Identifiable {

    private static final long serialVersionUID = -4403547203146155290L;

    /**
     * Generated by the AUTO strategy; a new entry reads 0 until it is persisted.
     */
    private long id;
    /**
     * Kept as a plain long rather than a Date, so ordering and range checks compare numbers.
     */
    private long eventTime;
    private String userId;
    private String action;
    private String category;
    /**
     * Text form of the affected entity's key; entityType says which kind of entity it refers to.
     */
    private String targetEntity;
    /**
     * Pairs with targetEntity. Both are needed to tell apart two entities of different types that
     * share the same key text.
     */
    private String entityType;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTargetEntity() {
        return targetEntity;
    }

    public void setTargetEntity(String targetEntity) {
        this.targetEntity = targetEntity;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
