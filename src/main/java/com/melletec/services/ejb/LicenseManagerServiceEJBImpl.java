/*
 * Session bean that forwards LicenseManagerService calls to a LicenseManagerServiceImpl wrapped by
 * ServiceTransactionManagementInterceptor in ejbCreate. ServiceException from the delegate reaches
 * the caller unchanged. The other lifecycle callbacks are empty, and ctx is stored but not read
 * here.
 */
package com.melletec.services.ejb;

import com.melletec.model.license.License;
import com.melletec.model.license.LicensingInfo;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.LicenseManagerServiceImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class LicenseManagerServiceEJBImpl implements SessionBean, LicenseManagerService {

	private transient SessionContext ctx;
	
	public static Logger log = Logger.getLogger(LicenseManagerServiceEJBImpl.class);
	/*
	 * delegate
	 */
	private LicenseManagerService delegate;
	
	public void ejbCreate() throws EJBException, RemoteException {
		log.debug("- ejbCreate- Creating TestServiceImpl instance");
		/* consturct delegate to pojo instance of service */
		delegate = new LicenseManagerServiceImpl();
		/* set up transactions */
		log.debug("- ejbCreate- Installing transaction manager interceptor");
		// Reassigning the field discards the raw instance, so every later call passes through the
		// interceptor.
		delegate = (LicenseManagerService)
			ServiceTransactionManagementInterceptor.install(delegate, LicenseManagerService.class);
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		this.ctx = ctx;
	}

	/**
	 * The bytes go to the delegate as they are; this class neither parses nor checks them.
	 */
	public License addLicense(byte[] data) throws ServiceException {
		return delegate.addLicense(data);
	}

	public void deleteLicense(long licenseId) throws ServiceException {
		delegate.deleteLicense(licenseId);
		
	}

	public void activateLicense(long licenseId) throws ServiceException {
		delegate.activateLicense(licenseId);
		
	}

	/**
	 * A null from the delegate is returned as is.
	 */
	public Long getActiveLicense() throws ServiceException {
		return delegate.getActiveLicense();
	}

	/**
	 * Returns the delegate's list object directly, without copying it.
	 */
	public ArrayList<String> getActiveLicenseFeature() throws ServiceException {
		return delegate.getActiveLicenseFeature();
	}

	public LicensingInfo getLicensingInfo() throws ServiceException {
		return delegate.getLicensingInfo();
	}



}
