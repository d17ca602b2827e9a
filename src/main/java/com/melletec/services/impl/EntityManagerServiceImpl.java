/*
 * Provides generic entity create, read, update and delete operations on the Hibernate session from
 * Datastore. The "assembler" variants turn each loaded entity into an Assembly through the named
 * assembler. Save and the delete methods look up an optional Persister for the entity's runtime
 * class and call its before-hook and after-hook around the session operation. Bulk deletes use HQL
 * directly and skip those hooks.
 */
package com.melletec.services.impl;

import com.melletec.model.entity.Assemblers;
import com.melletec.model.entity.Assembly;
import com.melletec.model.entity.LightQuery;
import com.melletec.model.entity.Persister;
import com.melletec.model.entity.Persisters;
import com.melletec.persistence.Datastore;
import com.melletec.services.EntityManagerService;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.ServiceException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.LockMode;

/**
 * Service implementation of {@link EntityManagerService}.
 */
public class EntityManagerServiceImpl implements EntityManagerService {

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#retrieveAll(java.lang.Class)
    */
    public <E extends Serializable> List<E> retrieveAll(Class<E> clazz) {
        // Builds an HQL query from the class name, so it returns every persisted instance of that
        // class, including mapped subclasses.
        return Datastore.session().createQuery("from " + clazz.getName()).list();
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#retrieveAll(java.lang.Class, java.lang.String)
    */
    public <E extends Serializable> List<Assembly<E>> retrieveAll(Class<E> clazz, String assembler) throws ServiceException {
        // Entities are assembled in query order. If any assembly throws ServiceException, the
        // whole call fails and no partial list is returned.
        List<Assembly<E>> assemblies = new ArrayList<Assembly<E>>();

        for (E entity : retrieveAll(clazz)) {
            assemblies.add(Assemblers.assemble(entity, assembler));
        }

        return assemblies;
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#retrieveByQuery(com.melletec.model.entity.LightQuery)
    */
    public <E extends Serializable> List<E> retrieveByQuery(LightQuery<E> query) {
        return query.execute();
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#retrieveByQuery(com.melletec.model.entity.LightQuery, java.lang.String)
    */
    public <E extends Serializable> List<Assembly<E>> retrieveByQuery(LightQuery<E> query, String assembler) throws ServiceException {
        List<Assembly<E>> assemblies = new ArrayList<Assembly<E>>();

        for (E entity : retrieveByQuery(query)) {
            assemblies.add(Assemblers.assemble(entity, assembler));
        }

        return assemblies;
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#get(java.lang.Class, long)
    */
    public <E extends Serializable> E get(Class<E> clazz, long id) {
        // session.get returns null when no row has this id, and this method passes that null
        // straight through.
        return (E) Datastore.session().get(clazz, id);
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#get(java.lang.Class, long, java.lang.String)
    */
    public <E extends Serializable> Assembly<E> get(Class<E> clazz, long id, String assembler) throws ServiceException {
        E entity = get(clazz, id);

        // Returns null for a missing entity instead of calling the assembler.
        return entity != null ? Assemblers.assemble(entity, assembler) : null;
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#save(java.io.Serializable)
    */
    public <E extends Serializable> E save(E entity) throws ServiceException {
        // The persister is looked up by the runtime class, not the declared type. A null result
        // means the entity has no hooks.
        Persister<E> archiver = Persisters.getPersister((Class<E>) entity.getClass());

        if (archiver != null) {
            archiver.persistBeforeSave(entity);
        }

        try {
            // A HibernateException is wrapped with a bundle name and message key. persistAfterSave
            // runs only if the save succeeded.
            Datastore.session().saveOrUpdate(entity);
        } catch (HibernateException e) {
            throw new ServiceException("com.melletec.gui.editor", "EntitySaveError", e);
        }

        if (archiver != null) {
            archiver.persistAfterSave(entity);
        }

        return entity;
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#delete(java.io.Serializable)
    */
    public <E extends Serializable> void delete(E entity) throws ServiceException {
        Persister<E> archiver = Persisters.getPersister((Class<E>) entity.getClass());
        // Locking with LockMode.NONE reattaches a possibly detached instance without a database
        // lock. The refresh then reloads its current state before the hooks and the delete run.
        Datastore.session().lock(entity, LockMode.NONE);
        Datastore.session().refresh(entity);

        if (archiver != null) {
            archiver.persistBeforeDelete(entity);
        }

        Datastore.session().delete(entity);

        if (archiver != null) {
            archiver.persistAfterDelete(entity);
        }
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#delete(java.lang.Class, java.io.Serializable)
    */
    public <E extends Serializable> void delete(Class<E> objectClass, Serializable identifier)
            throws ServiceException {
        // This variant loads the entity by identifier first and reports a missing row as a
        // ServiceException wrapping EntityNotFoundException.
        E entity = (E) Datastore.session().get(objectClass, identifier);

        if (entity == null) {
            throw new ServiceException("com.melletec.gui.editor.EntityEditorContainer", "EntityNotFoundMessage",
                    new EntityNotFoundException("Entity not found"));
        }

        Persister<E> archiver = Persisters.getPersister((Class<E>) entity.getClass());

        if (archiver != null) {
            archiver.persistBeforeDelete(entity);
        }

        try {
            Datastore.session().delete(entity);
        } catch (HibernateException e) {
            throw new ServiceException("com.melletec.gui.editor", "EntityDeleteError", e);
        }


        if (archiver != null) {
            archiver.persistAfterDelete(entity);
        }
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#saveAll(java.util.List)
    */
    public <E extends Serializable> List<E> saveAll(List<E> list) throws ServiceException {
        // Entities are saved in list order, and the same list is returned. The first failure stops
        // the loop, and entities saved before it stay in the session.
        for (E entity : list) {
            save(entity);
        }

        return list;
    }

    /* (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#saveOrDeleteAll(java.util.Map)
    */
    public <E extends Serializable> void saveOrDeleteAll(Map<E, Boolean> map) throws ServiceException {
        for (E entity : map.keySet()) {
            // A true value means delete and false means save. A null value throws
            // NullPointerException when it is unboxed.
            if (map.get(entity)) {
                delete(entity);
            } else {
                save(entity);
            }
        }
    }

    /*
    (non-Javadoc)
    * @see com.melletec.services.EntityManagerService#deleteAll(java.lang.Class)
    */
    public void deleteAll(Class clazz) {
        // This is a bulk HQL delete. It removes rows without loading them, so no Persister hooks
        // run.
        Datastore.session().createQuery("delete from " + clazz.getName()).executeUpdate();
    }
}
