package com.melletec.model;

import com.melletec.persistence.Datastore;

import java.io.Serializable;

import org.hibernate.Hibernate;

/**
 * An identifier for persistent objects.
 */
public final class ObjectID implements Serializable
{

    private static final long serialVersionUID = 9181144675323585366L;

    /**
     * The fully-qualified class name.
     */
    private String className;

    /**
     * The object's ID in the Datastore.
     */
    private Serializable identifier;

    /**
     * Needs an open Datastore session. Hibernate.getClass resolves a proxy to its real class, so a
     * proxy and a loaded entity get the same className.
     */
    public ObjectID(Object entity)
    {
        className = Hibernate.getClass(entity).getName();
        identifier = Datastore.session().getIdentifier(entity);
    }

    public ObjectID(String className, Serializable identifier)
    {
        this.className = className;
        this.identifier = identifier;
    }

    /**
     * Gets the class name of the entity.
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * Gets the object's ID in the Datastore.
     */
    public Serializable getIdentifier()
    {
        return identifier;
    }

    /**
     * Gets the Entity for the specified object ID.
     */
    public static Object getEntity(ObjectID oid)
    {
        // Hibernate's Session.get returns null when no row has this identifier.
        return Datastore.session().get(oid.className, oid.identifier);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ObjectID)) return false;
        ObjectID oid = (ObjectID) obj;
        // Equality uses the class name and the identifier together, and both are assumed non-null.
        // hashCode combines the same two fields so that it stays consistent with equals.
        return className.equals(oid.className)
                && identifier.equals(oid.identifier);
    }

    @Override
    public int hashCode()
    {
        return className.hashCode() ^ identifier.hashCode();
    }

    @Override
    public String toString()
    {
        return className + '#' + identifier.toString();
    }
}
