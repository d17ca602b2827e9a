/*
 * Session bean that forwards the three InventoryManagementService calls to an
 * InventoryManagementServiceImpl wrapped by ServiceTransactionManagementInterceptor in ejbCreate.
 * The lifecycle callbacks other than ejbCreate are empty, and ctx is only stored.
 */
package com.melletec.services.ejb;

import com.melletec.mo.EquipmentConfiguration;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.InventoryManagementServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class InventoryManagementServiceEJBImpl implements SessionBean, InventoryManagementService {
	
	private transient SessionContext ctx;
	/**
	 * Set only in ejbCreate; null before that, so business calls must come after creation.
	 */
	private InventoryManagementService inventoryService;
	private transient Logger logger = Logger.getLogger(InventoryManagementServiceEJBImpl.class);

	public void ejbCreate() throws EJBException {
		logger.debug("- ejbCreate");
		// The implementation is wrapped as it is constructed, so no unwrapped reference is kept
		// and every call goes through the interceptor.
		inventoryService = (InventoryManagementService) ServiceTransactionManagementInterceptor.install(
				new InventoryManagementServiceImpl(), InventoryManagementService.class);
	}

	public void ejbActivate() throws EJBException {
	}
	
	public void ejbPassivate() throws EJBException {
	}
	
	public void ejbRemove() throws EJBException, RemoteException {
	}
	
	public void setSessionContext(SessionContext ctx) throws EJBException,
			RemoteException {
		this.ctx = ctx;
	}
	
	public EquipmentConfiguration findFullCurrentConfiguration(String equipmentUID) {
		return inventoryService.findFullCurrentConfiguration(equipmentUID);
	}

	/**
	 * The boolean result from the delegate is returned unchanged, and ServiceException propagates
	 * as is.
	 */
	public boolean licenseEquipment(long equipmentId) throws ServiceException {
		return inventoryService.licenseEquipment(equipmentId);
	}

	public void unlicenseEquipment(long equipmentId) throws ServiceException {
		inventoryService.unlicenseEquipment(equipmentId);
	}

}
