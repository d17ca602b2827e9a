/*
 * Session bean that forwards every EntityManagerService call to a delegate built in ejbCreate. The
 * delegate is an EntityManagerServiceImpl wrapped by
 * ServiceTransactionManagementInterceptor.install, so each business call passes through that
 * interceptor before reaching the implementation. The other lifecycle callbacks do nothing, and
 * ctx is stored but not read here. Business methods depend on ejbCreate having run; until then
 * delegate is null and any call fails with a NullPointerException.
 */
package com.melletec.services.ejb;

import com.melletec.model.entity.Assembly;
import com.melletec.model.entity.LightQuery;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.EntityManagerServiceImpl;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class EntityManagerServiceEJBImpl implements SessionBean, EntityManagerService {

	private transient SessionContext ctx;
	public static Logger log = Logger.getLogger(EntityManagerServiceEJBImpl.class);
	/**
	 * After ejbCreate this holds the interceptor-wrapped object, not the raw implementation.
	 */
	private EntityManagerService delegate;
	
	public void ejbCreate() throws EJBException, RemoteException {
		log.debug("- ejbCreate- Creating TestServiceImpl instance");
		/* create instance of the service */
		delegate = new EntityManagerServiceImpl();
		/* wire in transaction management */
		log.debug("- ejbCreate- Installing transaction manager interceptor");
		// Reassigning the field drops the only reference to the raw instance; calling that
		// instance directly would bypass the interceptor.
		delegate = (EntityManagerService) ServiceTransactionManagementInterceptor.install(delegate, EntityManagerService.class);
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void setSessionContext(SessionContext ctx) throws EJBException,
			RemoteException {
		this.ctx = ctx;
	}

	 
	public <E extends Serializable> List<E> retrieveAll(Class<E> clazz) {
		return delegate.retrieveAll(clazz);
	}

	 
	/**
	 * ServiceException from the delegate reaches the caller unchanged; this bean does not catch or
	 * translate it.
	 */
	public <E extends Serializable> List<Assembly<E>> retrieveAll(Class<E> clazz,
			String assembler) throws ServiceException {
		return delegate.retrieveAll(clazz, assembler);
	}

	 
	public <E extends Serializable> E get(Class<E> clazz, long id) {
		return delegate.get(clazz, id);
	}

	 
	public <E extends Serializable> Assembly<E> get(Class<E> clazz, long id,
			String assembler) throws ServiceException {
		return delegate.get(clazz, id, assembler);
	}

	 
	public <E extends Serializable> E save(E entity) throws ServiceException {
		return delegate.save(entity);
	}

	 
	public <E extends Serializable> void delete(E entity) throws ServiceException {
		delegate.delete(entity);
	}

	 
	public <E extends Serializable> void delete(Class<E> objectClass,
			Serializable identifier) throws ServiceException {
		delegate.delete(objectClass, identifier);
	}

	 
	/**
	 * The delegate's returned list is passed straight back, so any state it reflects after saving
	 * comes from the delegate.
	 */
	public <E extends Serializable> List<E> saveAll(List<E> list) throws ServiceException {
		return delegate.saveAll(list);
	}

	 
	public <E extends Serializable> void saveOrDeleteAll(Map<E,Boolean> deleteFlagMap) throws ServiceException {
		delegate.saveOrDeleteAll(deleteFlagMap);
	}

	 
	/**
	 * Forwards the raw Class without checks; what is deleted is decided entirely by the delegate.
	 */
	public void deleteAll(Class clazz) {
		delegate.deleteAll(clazz);
	}

	 
	/**
	 * Plain query variant: returns entities without the Assembly wrapper and declares no
	 * ServiceException.
	 */
	public <E extends Serializable> List<E> retrieveByQuery(LightQuery<E> query) {
		return delegate.retrieveByQuery(query);
	}

	 
	public <E extends Serializable> List<Assembly<E>> retrieveByQuery(
			LightQuery<E> lightQuery, String assembler) throws ServiceException {
		return delegate.retrieveByQuery(lightQuery, assembler);
	}

	
}
