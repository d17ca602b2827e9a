package com.melletec.services.local;

import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.mediation.FileSystemService;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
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
import com.melletec.services.impl.AuditLogsServiceImpl;
import com.melletec.services.impl.ConfigurationBackupServiceImpl;
import com.melletec.services.impl.ConfigurationServiceImpl;
import com.melletec.services.impl.ContactManagementServiceImpl;
import com.melletec.services.impl.EntityManagerServiceImpl;
import com.melletec.services.impl.EntityQuerySessionImpl;
import com.melletec.services.impl.InventoryManagementServiceImpl;
import com.melletec.services.impl.LicenseManagerServiceImpl;
import com.melletec.services.impl.LocationManagementServiceImpl;
import com.melletec.services.impl.ServerUtilServiceImpl;
import com.melletec.services.impl.ServiceManagementServiceImpl;
import com.melletec.services.impl.SettingsServiceImpl;
import com.melletec.services.impl.SubscriberManagementServiceImpl;
import com.melletec.services.impl.TaskManagerServiceImpl;
import com.melletec.services.impl.TemplateManagerServiceImpl;
import com.melletec.services.impl.TopologyManagerServiceImpl;

/**
 * Supplies the service objects for a ServiceRegistry running in the local process. Each factory
 * method but one creates a new implementation object, passes it with its interface to
 * ServiceTransactionManagementInterceptor.install, and casts the result back to that interface, so
 * callers get the interface type rather than the raw implementation. The file system service is
 * instead fetched from the mediation-layer platform's lookup. Each call builds a new object, and
 * any reuse of it is left to the caller.
 */
public class ServiceRegistryLocalImpl extends ServiceRegistry {

    /**
     * Protected, like most factory methods here, so only ServiceRegistry code, its subclasses and
     * its package can obtain a service this way.
     */
    @Override
    protected ServerUtilService getServerUtilServiceInstance() {
        // The cast assumes install returns an object implementing the interface given as its
        // second argument; if it does not, a ClassCastException is thrown here.
        return (ServerUtilService) ServiceTransactionManagementInterceptor.install(
                new ServerUtilServiceImpl(), ServerUtilService.class);
    }

    @Override
    protected AuditLogsService getAuditLogsServiceInstance() {
        // Every call makes a new AuditLogsServiceImpl, so two calls give two independent objects,
        // and state held by one is not seen through the other.
        return (AuditLogsService) ServiceTransactionManagementInterceptor.install(
                new AuditLogsServiceImpl(), AuditLogsService.class);
    }

    @Override
    public ConfigurationService getConfigurationServiceInstance() {
        // Public, unlike the other factory methods, so code outside the class hierarchy and
        // package can call it and get a new wrapped ConfigurationService.
        return (ConfigurationService) ServiceTransactionManagementInterceptor.install(
                new ConfigurationServiceImpl(), ConfigurationService.class);
    }

    @Override
    protected InventoryManagementService getInventoryManagementServiceInstance() {
        return (InventoryManagementService) ServiceTransactionManagementInterceptor.install(
                new InventoryManagementServiceImpl(), InventoryManagementService.class);
    }

    @Override
    protected TaskManagerService getTaskManagerServiceInstance() {
        return (TaskManagerService) ServiceTransactionManagementInterceptor.install(
                new TaskManagerServiceImpl(), TaskManagerService.class);
    }

    @Override
    protected EntityQuerySession getEntityQuerySessionInstance() {
        // EntityQuerySession is not named as a service, yet it is wrapped by the same interceptor,
        // so its calls get the same handling as the services.
        return (EntityQuerySession) ServiceTransactionManagementInterceptor.install(
                new EntityQuerySessionImpl(), EntityQuerySession.class);
    }

    @Override
    protected ServiceManagementService getServiceManagementServiceInstance() {
        return (ServiceManagementService) ServiceTransactionManagementInterceptor.install(
                new ServiceManagementServiceImpl(), ServiceManagementService.class);
    }

    @Override
    protected EntityManagerService getEntityManagerServiceInstance() {
        // Wrapped like the others; the object returned carries the interceptor, not a bare
        // EntityManagerServiceImpl.
        return (EntityManagerService) ServiceTransactionManagementInterceptor.install(
                new EntityManagerServiceImpl(), EntityManagerService.class);
    }

    /**
     * Not wrapped by the transaction interceptor, so calls on this service get no transaction
     * handling from this class. The object bound under "melletec/mediation/FileSystem" must be a
     * FileSystemService or the cast throws ClassCastException.
     */
    @Override
    protected FileSystemService getFileSystemServiceInstance() {
        // If lookup returns null, the cast succeeds and null is returned to the caller unchanged.
        return (FileSystemService) PlatformFactory.getMediationLayerPlatform(null).getLookup().
                lookup("melletec/mediation/FileSystem");
    }

    @Override
    protected SubscriberManagementService getSubscriberManagementServiceInstance() {
        return (SubscriberManagementService) ServiceTransactionManagementInterceptor.install(
                new SubscriberManagementServiceImpl(), SubscriberManagementService.class);
    }

    @Override
    protected SettingsService getSettingsServiceInstance() {
        return (SettingsService) ServiceTransactionManagementInterceptor.install(
                new SettingsServiceImpl(), SettingsService.class);
    }

    @Override
    protected ContactManagementService getContactManagementServiceInstance() {
        return (ContactManagementService) ServiceTransactionManagementInterceptor.install(
                new ContactManagementServiceImpl(), ContactManagementService.class);
    }

    @Override
    protected LocationManagementService getLocationManagementServiceInstance() {
        return (LocationManagementService) ServiceTransactionManagementInterceptor.install(
                new LocationManagementServiceImpl(), LocationManagementService.class);
    }

    @Override
    protected LicenseManagerService getLicenseManagerServiceInstance() {
        // The interface class passed to install must match the cast type here, since the result is
        // cast to LicenseManagerService.
        return (LicenseManagerService) ServiceTransactionManagementInterceptor.install(
                new LicenseManagerServiceImpl(), LicenseManagerService.class);
    }

    @Override
    protected TopologyManagerService getTopologyManagerServiceInstance() {
        return (TopologyManagerService) ServiceTransactionManagementInterceptor.install(
                new TopologyManagerServiceImpl(), TopologyManagerService.class);
    }

    @Override
    protected TemplateManagerService getTemplateManagerServiceInstance() {
        return (TemplateManagerService) ServiceTransactionManagementInterceptor.install(
                new TemplateManagerServiceImpl(), TemplateManagerService.class);
    }

    @Override
    protected ConfigurationBackupService getConfigurationBackupServiceInstance() {
        // A service added to this registry follows the same shape: create its implementation,
        // install the interceptor for its interface, and cast the result back to that interface.
        return (ConfigurationBackupService) ServiceTransactionManagementInterceptor.install(
                new ConfigurationBackupServiceImpl(), ConfigurationBackupService.class);
    }
}
