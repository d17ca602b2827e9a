/*
 * Supplies each service the registry exposes by resolving a remote EJB home by name, calling
 * create() on it to obtain a bean reference, and wrapping that reference with
 * EJBServiceProxy.create so callers receive an object typed as the plain service interface. Every
 * getter repeats these three steps with its own binding name and home, bean and service types. Any
 * checked or runtime failure along the way, whether lookup, cast or create, is rethrown as a
 * RuntimeException that carries the original cause. Name resolution for every getter goes through
 * the single private lookup helper.
 */
package com.melletec.services.ejb;

import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.ejb.FileSystemServiceEJB;
import com.melletec.mediation.ejb.FileSystemServiceEJBHome;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.AuditLogsService;
import com.melletec.services.ConfigurationBackupService;
import com.melletec.services.ConfigurationService;
import com.melletec.services.ContactManagementService;
import com.melletec.services.EntityManagerService;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.LocationManagementService;
import com.melletec.services.ServerUtilService;
import com.melletec.services.ServiceManagementService;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.SettingsService;
import com.melletec.services.SubscriberManagementService;
import com.melletec.services.TaskManagerService;
import com.melletec.services.TemplateManagerService;
import com.melletec.services.TopologyManagerService;

import javax.naming.Context;

import org.apache.log4j.Logger;

/**
 * Concrete ServiceRegistry that builds its service instances from remote session beans rather than
 * local objects.
 */
public class ServiceRegistryEJBImpl extends ServiceRegistry   {
	private Logger log = Logger.getLogger(ServiceRegistryEJBImpl.class);
	private Context context ;
	
	public ServiceRegistryEJBImpl() {
		
	} 
	
	
	/**
	 * Resolves "melletec/services/auditlogsservice"; if something other than an
	 * AuditLogsServiceEJBHome is bound there, the cast throws ClassCastException, which the catch
	 * below also wraps.
	 */
	protected AuditLogsService getAuditLogsServiceInstance()   {
		try {
			AuditLogsServiceEJBHome home 					= (AuditLogsServiceEJBHome)lookup("melletec/services/auditlogsservice");
			// Each call creates a new bean reference, so two calls to this getter yield two
			// distinct proxies.
			AuditLogsServiceEJB    ejbRef					= home.create();
			// The cast requires that EJBServiceProxy.create return an object implementing the
			// interface class passed as its second argument.
			AuditLogsService 	   auditservice				= (AuditLogsService) EJBServiceProxy.create(ejbRef,AuditLogsService.class);
			return auditservice;
		} catch (Exception e) {
			// Callers see only an unchecked exception, so a missing binding surfaces at the first
			// call site rather than as a declared failure.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Binding name "melletec/services/serverutilservice"; the same lookup, create and proxy
	 * sequence as the other getters.
	 */
	protected ServerUtilService getServerUtilServiceInstance()   {
		try {
			ServerUtilServiceEJBHome home 					= (ServerUtilServiceEJBHome)lookup("melletec/services/serverutilservice");
			ServerUtilServiceEJB    ejbRef					= home.create();
			ServerUtilService 	   serverUtilService				= (ServerUtilService) EJBServiceProxy.create(ejbRef, ServerUtilService.class);
			return serverUtilService;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bound under the short name "melletec/services/configuration", without the "service" suffix
	 * most other beans use, so the string must match the deployed binding exactly.
	 */
	protected ConfigurationService getConfigurationServiceInstance()   {
		try {
			ConfigurationServiceEJBHome home 		= (ConfigurationServiceEJBHome)lookup("melletec/services/configuration");
			ConfigurationServiceEJB    ejbRef				= home.create();
			ConfigurationService 	   configservice	= (ConfigurationService) EJBServiceProxy.create(ejbRef,ConfigurationService.class);
			return configservice;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Bound under "melletec/services/inventory", again a short name rather than the full service
	 * name.
	 */
	protected InventoryManagementService getInventoryManagementServiceInstance() {
		try {
			InventoryManagementServiceEJBHome home 		= (InventoryManagementServiceEJBHome)lookup("melletec/services/inventory");
			InventoryManagementServiceEJB    ejbRef				= home.create();
			InventoryManagementService 	   invservice	= (InventoryManagementService) EJBServiceProxy.create(ejbRef,InventoryManagementService.class);
			return invservice;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bound under "melletec/services/servicemgmt".
	 */
	@Override
	protected ServiceManagementService getServiceManagementServiceInstance() {
		try {
			ServiceManagementServiceEJBHome home 		= (ServiceManagementServiceEJBHome)lookup("melletec/services/servicemgmt");
			ServiceManagementServiceEJB    ejbRef				= home.create();
			ServiceManagementService 	   servicemgmt	= (ServiceManagementService) EJBServiceProxy.create(ejbRef, ServiceManagementService.class);
			return servicemgmt;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The home and bean types here drop the word Service from their names, while the proxy is
	 * still built for TaskManagerService.
	 */
	@Override
	protected TaskManagerService getTaskManagerServiceInstance() {
		try {
			TaskManagerEJBHome home 		= (TaskManagerEJBHome)lookup("melletec/services/taskmanager");
			TaskManagerEJB    	ejbRef		= home.create();
			TaskManagerService 	srv			= (TaskManagerService) EJBServiceProxy.create(ejbRef, TaskManagerService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * EntityQuerySession comes from the entitymanager package but is still bound under the
	 * melletec/services prefix.
	 */
	@Override
	protected EntityQuerySession getEntityQuerySessionInstance() {
		try {
			EntityQuerySessionEJBHome home 		= (EntityQuerySessionEJBHome)lookup("melletec/services/entityquerysession");
			EntityQuerySessionEJB   ejbRef		= home.create();
			EntityQuerySession 		srv			= (EntityQuerySession) EJBServiceProxy.create(ejbRef, EntityQuerySession.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

	@Override
	protected EntityManagerService getEntityManagerServiceInstance() {
		try {
			EntityManagerServiceEJBHome home 		= (EntityManagerServiceEJBHome)lookup("melletec/services/entitymanagerservice");
			EntityManagerServiceEJB   ejbRef		= home.create();
			EntityManagerService 	srv				= (EntityManagerService) EJBServiceProxy.create(ejbRef, EntityManagerService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected FileSystemService getFileSystemServiceInstance() {
		try {
			// This bean is bound under the mediation prefix, not under melletec/services like the
			// others.
			FileSystemServiceEJBHome home 		= (FileSystemServiceEJBHome)lookup("melletec/mediation/filesystemservice");
			FileSystemServiceEJB   ejbRef		= home.create();
			FileSystemService 	srv				= (FileSystemService) EJBServiceProxy.create(ejbRef, FileSystemService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * Bound under "melletec/services/subscribermanagementservice"; the proxied bean is
	 * SubscriberManagementServiceEJB.
	 */
	@Override
	protected SubscriberManagementService getSubscriberManagementServiceInstance() {
		try {
			SubscriberManagementServiceEJBHome home 	= (SubscriberManagementServiceEJBHome)lookup("melletec/services/subscribermanagementservice");
			SubscriberManagementServiceEJB    ejbRef	= home.create();
			SubscriberManagementService 	   submngser	= (SubscriberManagementService) EJBServiceProxy.create(ejbRef, SubscriberManagementService.class);
			return submngser;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * SettingsServiceEJBHome.create() declares RemoteException and CreateException, both caught
	 * and wrapped below.
	 */
	@Override
	protected SettingsService getSettingsServiceInstance() {
		try {
			SettingsServiceEJBHome home 	= (SettingsServiceEJBHome)lookup("melletec/services/settingsservice");
			SettingsServiceEJB    ejbRef	= home.create();
			SettingsService 	  srv	= (SettingsService) EJBServiceProxy.create(ejbRef, SettingsService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Bound under "melletec/services/contactmanagementservice".
	 */
	@Override
	protected ContactManagementService getContactManagementServiceInstance() {
		try {
			ContactManagementServiceEJBHome home 	= (ContactManagementServiceEJBHome)lookup("melletec/services/contactmanagementservice");
			ContactManagementServiceEJB    ejbRef	= home.create();
			ContactManagementService 	   srv		= (ContactManagementService) EJBServiceProxy.create(ejbRef, ContactManagementService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bound under "melletec/services/locationmanagementservice".
	 */
	@Override
	protected LocationManagementService getLocationManagementServiceInstance() {
		try {
			LocationManagementServiceEJBHome home 	= (LocationManagementServiceEJBHome)lookup("melletec/services/locationmanagementservice");
			LocationManagementServiceEJB    ejbRef	= home.create();
			LocationManagementService 	   srv		= (LocationManagementService) EJBServiceProxy.create(ejbRef, LocationManagementService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Obtains the application-layer platform from PlatformFactory on every call and passes the
	 * name to that platform's lookup object; it returns an untyped Object, so each getter casts it
	 * to the expected home type.
	 */
	private Object lookup(String strJNDIName) throws Exception{
		return PlatformFactory.getApplicationLayerPlatform().getLookup().lookup(strJNDIName) ;
	}


	/**
	 * Bound under "melletec/services/licensemanagerservice".
	 */
	@Override
	protected LicenseManagerService getLicenseManagerServiceInstance() {
		try {
			LicenseManagerServiceEJBHome home 	= (LicenseManagerServiceEJBHome)lookup("melletec/services/licensemanagerservice");
			LicenseManagerServiceEJB    ejbRef	= home.create();
			LicenseManagerService 	   srv		= (LicenseManagerService) EJBServiceProxy.create(ejbRef, LicenseManagerService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}   
	
	/**
	 * Bound under "melletec/services/topologymanagerservice"; the bean's remote methods appear in
	 * TopologyManagerServiceEJB.
	 */
	@Override
	protected TopologyManagerService getTopologyManagerServiceInstance() {
		try {
			TopologyManagerServiceEJBHome home 		= (TopologyManagerServiceEJBHome)lookup("melletec/services/topologymanagerservice");
			TopologyManagerServiceEJB    ejbRef		= home.create();
			TopologyManagerService 	   srv			= (TopologyManagerService) EJBServiceProxy.create(ejbRef, TopologyManagerService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Bound under "melletec/services/templatemanagerservice".
	 */
	@Override
	protected TemplateManagerService getTemplateManagerServiceInstance() {
		try {
			TemplateManagerServiceEJBHome home 		= (TemplateManagerServiceEJBHome)lookup("melletec/services/templatemanagerservice");
			TemplateManagerServiceEJB    ejbRef		= home.create();
			TemplateManagerService 	   srv			= (TemplateManagerService) EJBServiceProxy.create(ejbRef, TemplateManagerService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Bound under "melletec/services/configurationbackup", a short name that must match the
	 * deployed binding exactly.
	 */
	@Override
	protected ConfigurationBackupService getConfigurationBackupServiceInstance() {
		try {
			ConfigurationBackupServiceEJBHome home 		= (ConfigurationBackupServiceEJBHome)lookup("melletec/services/configurationbackup");
			ConfigurationBackupServiceEJB    ejbRef		= home.create();
			ConfigurationBackupService 	   srv			= (ConfigurationBackupService) EJBServiceProxy.create(ejbRef, ConfigurationBackupService.class);
			return srv;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
}
