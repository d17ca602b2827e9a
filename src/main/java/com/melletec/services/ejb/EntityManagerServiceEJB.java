/*
 * Remote component interface for the entity manager session bean: retrieve all or by query, get by
 * id, save, delete, batch save and delete-all. Every method declares RemoteException. The
 * overloads that take an assembler string return Assembly wrappers and may also throw
 * ServiceException. EntityManagerServiceEJBImpl supplies the matching methods. When this interface
 * is reached through EJBServiceProxy, names and parameter types must match the service interface
 * exactly, because that proxy finds methods by signature.
 */
package com.melletec.services.ejb;

import com.melletec.model.entity.Assembly;
import com.melletec.model.entity.LightQuery;
import com.melletec.services.ServiceException;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface EntityManagerServiceEJB extends EJBObject, Remote {

	public abstract <E extends Serializable> List<E> retrieveAll(Class<E> clazz) throws RemoteException;

	public abstract <E extends Serializable> List<Assembly<E>> retrieveAll(
			Class<E> clazz, String assembler) throws RemoteException, ServiceException;

	public abstract <E extends Serializable> List<E> retrieveByQuery(LightQuery<E> query) throws RemoteException;

	public abstract <E extends Serializable> List<Assembly<E>> retrieveByQuery(
			LightQuery<E> lightQuery, String assembler) throws RemoteException, ServiceException;

	<E extends Serializable> E get(Class<E> clazz, long id) throws RemoteException;

	<E extends Serializable> Assembly<E> get(Class<E> clazz, long id, String assembler) throws RemoteException, ServiceException;

	<E extends Serializable> E save(E entity) throws RemoteException, ServiceException;

	<E extends Serializable> void delete(E entity) throws RemoteException, ServiceException;

	<E extends Serializable> void delete(Class<E> objectClass,
			Serializable identifier) throws RemoteException, ServiceException;

	<E extends Serializable> List<E> saveAll(List<E> list) throws RemoteException, ServiceException;

	<E extends Serializable> void saveOrDeleteAll(Map<E,Boolean> deleteFlagMap) throws RemoteException, ServiceException;

	/**
	 * Takes a raw Class, unlike the generic methods, so no element type is checked at compile
	 * time.
	 */
	void deleteAll(Class clazz) throws RemoteException;

}
