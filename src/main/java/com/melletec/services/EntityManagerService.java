package com.melletec.services;

import com.melletec.model.entity.Assembly;
import com.melletec.model.entity.LightQuery;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Generic persistence for Serializable entities. The overloads that take a filter string return
 * Assembly wrappers and throw ServiceException on filter errors, while the unfiltered reads
 * declare no checked exception. save inserts when the entity id is 0 and updates otherwise,
 * returning the entity with generated keys. saveAll and saveOrDeleteAll each run in one
 * transaction; in the map, true means save and false means delete. deleteAll removes every object
 * of the type, with no filter.
 */
public interface EntityManagerService {

	/**
	 * Fetches all entities of the supplied type from entity manager
	 * 
	 * @param <E> The type of the entities
	 * @param entityClass The class of the entities
	 * @return The entities retrieved
	 */
	public <E extends Serializable> List<E> retrieveAll(Class<E> entityClass);

	/**
	 * Fetches all entities of the supplied type from entity manager with a filter string
	 * 
	 * @param <E> The type of the entities
	 * @param entityClass The class of the entities
	 * @return The entities retrieved
	 */
	public <E extends Serializable> List<Assembly<E>> retrieveAll(Class<E> entityClass, String filter) throws ServiceException;

	/**
	 * Executes a query using the entity manager
	 * 
	 * @param <E> The type of the entities in the query
	 * @param query The query
	 * @return The entities
	 */
	public <E extends Serializable> List<E> retrieveByQuery(LightQuery<E> query);

	/**
	 * Executes a query using the entity manager with a filter string
	 * 
	 * @param <E> The type of the entities in the query
	 * @param query The query
	 * @return The entities
	 */
	public <E extends Serializable> List<Assembly<E>> retrieveByQuery(LightQuery<E> query, String filter) throws ServiceException;

	/**
	 * Gets an entity from the entity manager by its id
	 * 
	 * @param <E> The type of the entity
	 * @param entityClass The class of the entity
	 * @param id The id of the entity
	 * @return The entity
	 */
	public <E extends Serializable> E get(Class<E> entityClass, long id);

	/**
	 * Gets an assembly (of type entity and its filtered unbound objects) using entity manager
	 * 
	 * @param <E> The type of the entity
	 * @param entityClass The class of the entity
	 * @param id The id of the entity
	 * @param filter The filter of the unbound objects
	 * @return The assembly
	 * @throws ServiceException On any error regarding the filtering of the unbound objects
	 */
	public <E extends Serializable> Assembly<E> get(Class<E> entityClass, long id, String filter) throws ServiceException;

	/**
	 * Saves the supplied entity. If the entity id is <tt>0</tt> it is inserted, otherwise updated
	 * 
	 * @param <E> The type of the entity
	 * @param entity The entity
	 * @return The saved entity with all generated primary keys present
	 */
	public <E extends Serializable> E save(E entity) throws ServiceException;

	/**
	 * Deletes the specified entity
	 * 
	 * @param <E> The type of the entity
	 * @param entity The entity
	 */
	public <E extends Serializable> void delete(E entity) throws ServiceException;

	/**
	 * Deletes the entity of the specified type and id
	 * 
	 * @param <E> The type of the entity
	 * @param entityClass The class of the entity
	 * @param id The id of the entity
	 */
	public <E extends Serializable> void delete(Class<E> entityClass, Serializable id)
			throws ServiceException;

	/**
	 * Batch-version of {@link #save(Serializable)}. Will save all of the supplied objects in <b>one</b> transaction.
	 * 
	 * @param objects The list of objects
	 * @return The list of saved objects
	 * 
	 * @throws ServiceException
	 */
	public <E extends Serializable> List<E> saveAll(List<E> objects) throws ServiceException;

	/**
	 * Batch-version of {@link #save(Serializable)} and {@link #delete(Serializable)}. 
	 * Will save or delete all of the supplied objects in <b>one</b> transaction.
	 * 
	 * @objects map of objects and whether they should be saved (<tt>true</tt>) or deleted (<tt>false</tt>)
	 * 
	 * @throws ServiceException
	 */
	public <E extends Serializable> void saveOrDeleteAll(Map<E, Boolean> objects) throws ServiceException;

	/**
	 * Deletes ALL of the objects in the specified type.
	 * 
	 * @param type
	 */
	public void deleteAll(Class type);
}
