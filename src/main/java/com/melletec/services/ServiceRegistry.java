/*
 * Static facade that hands out service implementations. The concrete registry class comes from
 * PlatformConfiguration and is created once when this class is initialized; each static getter
 * then calls the matching protected abstract factory method on that one instance, so the subclass
 * decides how each service is found or built.
 */
package com.melletec.services;

import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.mediation.FileSystemService;
import com.melletec.util.PlatformConfiguration;

import org.apache.log4j.Logger;

/**
 * Service registry used for remote lookups and returning services implementing the facade pattern
 * for various services. 
 */
public abstract class ServiceRegistry {
	private static final Logger logger = Logger.getLogger(ServiceRegistry.class);

	/**
	 * Set during class initialization, so PlatformConfiguration must already name the registry
	 * class before any ServiceRegistry member is first used; if creation failed this stays null
	 * and every static getter throws NullPointerException.
	 */
	private static ServiceRegistry instance = createServiceRegistry();

	/**
	 * Creates the configured class through its accessible no-arg constructor; any Throwable,
	 * including class loading or constructor errors, is logged and turned into null so class
	 * initialization itself does not fail.
	 */
	private static ServiceRegistry createServiceRegistry() {		
		try {
			return (ServiceRegistry) PlatformConfiguration.instance().getServiceRegistryImpl().newInstance();
		}
		catch (Throwable t) {
			logger.error("createServiceRegistry()",t);
			return null;
		}
	}

	/**
	 * Like every static getter below, returns whatever the registry subclass supplies; whether
	 * that is a new or a shared object is decided by the subclass.
	 */
	public static ServerUtilService getServerUtilService() {
		return instance().getServerUtilServiceInstance();
	}

	public static AuditLogsService getAuditLogsService() {
		return instance().getAuditLogsServiceInstance();
	}

	public static ConfigurationService getConfigurationService() {
		return instance().getConfigurationServiceInstance();
	}

	public static InventoryManagementService getInventoryManagementService() {
		return instance().getInventoryManagementServiceInstance();
	}

	public static ServiceManagementService getServiceManagementService() {
		return instance().getServiceManagementServiceInstance();
	}
	
	public static TaskManagerService getTaskManagerService() {
		return instance().getTaskManagerServiceInstance();
	}

        public static EntityQuerySession getEntityQuerySession() {
                return instance().getEntityQuerySessionInstance();
        }

        public static EntityManagerService getEntityManagerService() {
                return instance().getEntityManagerServiceInstance();
        }

    public static FileSystemService getFileSystemService() {
        return instance().getFileSystemServiceInstance();
    }

    @Deprecated
    public static SubscriberManagementService getSubscriberManagementService() {
        return instance().getSubscriberManagementServiceInstance();
    }

    public static SettingsService getSettingsService() {
            return instance().getSettingsServiceInstance();
        }

    public static ContactManagementService getContactManagementService() {
            return instance().getContactManagementServiceInstance();
        }

    @Deprecated
    public static LocationManagementService getLocationManagementService() {
        return instance().getLocationManagementServiceInstance();
    }

    public static LicenseManagerService getLicenseManagerService() {
        return instance().getLicenseManagerServiceInstance();
    }

    public static TopologyManagerService getTopologyManagerService() {
        return instance().getTopologyManagerServiceInstance();
    }

    public static TemplateManagerService getTemplateManagerService() {
        return instance().getTemplateManagerServiceInstance();
    }

    public static ConfigurationBackupService getConfigurationBackupService() {
		return instance().getConfigurationBackupServiceInstance();
	}

	/**
	 * Returns the single registry built at class initialization; it is never rebuilt, so a null
	 * here stays null.
	 */
	public static ServiceRegistry instance() {
		return instance;
	}

	/**
	 * Factory methods the configured subclass implements; each is called on every call of its
	 * static getter, with no caching in this class.
	 */
	protected abstract ServerUtilService getServerUtilServiceInstance();

	protected abstract AuditLogsService getAuditLogsServiceInstance();

	protected abstract ConfigurationBackupService getConfigurationBackupServiceInstance();

	protected abstract ConfigurationService getConfigurationServiceInstance();

	protected abstract InventoryManagementService getInventoryManagementServiceInstance();

	protected abstract ServiceManagementService getServiceManagementServiceInstance();
	
	protected abstract TaskManagerService getTaskManagerServiceInstance();

        protected abstract EntityQuerySession getEntityQuerySessionInstance();

	protected abstract EntityManagerService getEntityManagerServiceInstance();

	protected abstract FileSystemService getFileSystemServiceInstance();

	protected abstract SubscriberManagementService getSubscriberManagementServiceInstance();
	
	protected abstract SettingsService getSettingsServiceInstance();

	protected abstract ContactManagementService getContactManagementServiceInstance();

	protected abstract LocationManagementService getLocationManagementServiceInstance();

	protected abstract LicenseManagerService getLicenseManagerServiceInstance();
	
	protected abstract TopologyManagerService getTopologyManagerServiceInstance();

	protected abstract TemplateManagerService getTemplateManagerServiceInstance();

}
