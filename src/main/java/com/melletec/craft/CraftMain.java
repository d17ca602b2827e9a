/*
 * Starts the stand-alone craft application: it applies the look and feel, shows a splash screen,
 * starts the local platform services in a fixed order, seeds a default scan task, opens the main
 * window and hides the splash. The main window's cleanup hook calls stop(), which stops the
 * services, waits three seconds and exits the JVM. The "-dev" argument switches the Hibernate
 * settings from an embedded HSQLDB under the home directory to a MySQL server. Any exception
 * during startup is printed and ends the process with status 1.
 */
package com.melletec.craft;

import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.local.DiskFileSystemServiceLocal;
import com.melletec.mediation.local.SNMPTrapAgentEventNetworkListenerLocal;
import com.melletec.mediation.local.TftpFileTransferServiceLocal;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.services.PlatformServiceLocator;
import com.melletec.services.local.ActiveTaskManagerLocal;
import com.melletec.services.local.AgentEventProcessorManagerLocal;
import com.melletec.services.local.ConfigurationChangeProcessorLocal;
import com.melletec.services.local.EntityEventProcessorLocal;
import com.melletec.services.local.EquipmentCommunicationHandlerLocal;
import com.melletec.services.local.LicenseServiceLocal;
import com.melletec.services.local.LockManagerServiceLocal;
import com.melletec.services.local.PlatformServiceLocal;
import com.melletec.services.local.SchedulerServiceLocal;
import com.melletec.services.local.TFTPManagerLocal;
import com.melletec.services.local.TopologyServiceLocal;
import com.melletec.util.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jboss.hibernate.jmx.HibernateLocal;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

/** Main class for the stand-alone craft application. */
public class CraftMain {

	private static final Logger logger = Logger.getLogger(CraftMain.class);

	/**
	 * Divisor for the splash progress steps: 100/13 is 7 in integer arithmetic, and startServices
	 * makes 13 updateBar calls, so a bar that adds the steps ends at 91.
	 */
	private final int NUMBER_OF_SERVICES = 13;
	
	/**
	 * Created with the object but shown only in start(), after the look and feel is set.
	 */
	CraftSplash craftSplash = new CraftSplash();

	private String homeDir;
	
	private boolean developer = false;
	
	/**
	 * Private, so instances come only from main.
	 */
	private CraftMain(String homeDir) {
		
		this.homeDir = homeDir;
		
	}

	private void showMainWindow() {
		CraftFrame cf = new CraftFrame();
		// The hook ties the window's exit to stop(), which stops the services and exits the JVM.
		cf.setCleanupHook(new Runnable() {		
			public void run() {
				stop();
			}		
		});
		cf.start();
	}
	
	public void setDeveloper(boolean developer) {
		this.developer = developer;
	}

	/**
	 * Used only when -dev is given; unlike getDBProperties it sets no hbm2ddl.auto, so the schema
	 * is not altered at start, and it uses a c3p0 pool of up to 50 connections.
	 */
	private Properties getDeveloperDBProperties() {
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQLInnoDBDialect");
		props.setProperty("hibernate.connection.driver_class", "com.mysql.jdbc.Driver");
		props.setProperty("hibernate.connection.url", "jdbc:mysql://localhost:3306/melletec");
		props.setProperty("hibernate.connection.username", "oware");
		props.setProperty("hibernate.connection.password", "CHANGE_ME");
		props.setProperty("hibernate.connection.shutdown", "true");
		props.setProperty("hibernate.show_sql", "false" );
		props.setProperty("hibernate.max_fetch_depth", "0");
		props.setProperty("hibernate.connection.isolation", "2");
		
		props.setProperty("hibernate.cglib.use_reflection_optimizer", "false");
		
		//CONNECTION POOL
		props.setProperty("hibernate.c3p0.min_size", "0");
		props.setProperty("hibernate.c3p0.max_size", "50");
		props.setProperty("hibernate.c3p0.timeout", "120");
		props.setProperty("hibernate.c3p0.idle_test_period", "0"); 
		props.setProperty("hibernate.c3p0.acquire_increment", "5");
		return props;
	}
	
	/**
	 * Embedded HSQLDB under homeDir/data with cached tables. hbm2ddl "update" adapts the schema on
	 * every start. For example, homeDir c:/lightbwanms gives
	 * jdbc:hsqldb:c:/lightbwanms/data/melletec;...
	 */
	private Properties getDBProperties() {
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
		props.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
		props.setProperty("hibernate.connection.url", "jdbc:hsqldb:" + homeDir + "/data/" + "melletec;hsqldb.default_table_type=cached;shutdown=true");
		props.setProperty("hibernate.connection.username", "sa");
		props.setProperty("hibernate.connection.password", "");
		props.setProperty("hibernate.max_fetch_depth", "0");
		props.setProperty("hibernate.hbm2ddl.auto", "update");
		props.setProperty("hibernate.connection.shutdown", "true");
		// The embedded database gets a single pooled connection.
		props.setProperty("hibernate.connection.pool_size", "1");
		return props;
	}
	
	/** Starts the local platform services. */
	private void startServices() throws Exception {
		
		// These system properties are set before any service starts, so a service that reads them
		// during start-up sees these values.
		System.setProperty("com.ngnms.db.pmcollection.default", "true");
		System.setProperty("com.dorado.bom_dbms.name", "mysql");
		System.setProperty("com.dorado.jdbc.t4_driver_name.mysql", "com.mysql.jdbc.Driver");
		System.setProperty("com.dorado.jdbc.database_name.mysql", "//localhost:3306/owbusdb");
		System.setProperty("com.dorado.jdbc.t4_url_name.mysql", "jdbc:mysql:");
		System.setProperty("com.dorado.jdbc.user", "oware");
		System.setProperty("com.dorado.jdbc.password", "CHANGE_ME");
		
		// Called only for its side effect; the registry is obtained before Hibernate is
		// configured.
		ExtensionRegistryFactory.getExtensionRegistry();
		// The plugins folder and the factory properties must both be set before HibernateLocal
		// starts below.
		HibernateLocal.getInstance().setPluginsFolder(homeDir + "/plugins");
		if (developer) {
			HibernateLocal.getInstance().setFactoryProperties(getDeveloperDBProperties());
		} else {
			HibernateLocal.getInstance().setFactoryProperties(getDBProperties());
		}
		HibernateLocal.getInstance().start();
		//Update progress bar after every service starts
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		PlatformServiceLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		
		LockManagerServiceLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		ActiveTaskManagerLocal atm = ActiveTaskManagerLocal.getInstance();		
		// The task manager is bound in the lookup rather than started, and it gets no progress
		// step.
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/ActiveTaskManager", atm);
		
		
		TopologyServiceLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		EntityEventProcessorLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);		
		//Mediation Services
		
		MediationServiceRegistry.getNetworkScanMediationService();

		// The thread count is set before start is called.
		AgentEventProcessorManagerLocal.getInstance().setProcessorThreads(5);
		AgentEventProcessorManagerLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		SNMPTrapAgentEventNetworkListenerLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		EquipmentCommunicationHandlerLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		ConfigurationChangeProcessorLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		try {

			// A SchedulerException is rethrown unchecked, which aborts startServices and, through
			// main, exits with status 1.
			SchedulerFactory factory = new StdSchedulerFactory();
			Scheduler scheduler = factory.getScheduler();
			scheduler.start();
			craftSplash.updateBar(100/NUMBER_OF_SERVICES);

			// Bound only after the scheduler has started.
			PlatformFactory.getApplicationLayerPlatform().getLookup().bind("Quartz", scheduler);

			SchedulerServiceLocal ssl = SchedulerServiceLocal.getInstance();
			PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/SchedulerService", ssl);
		
		} catch (SchedulerException e) {
			throw new RuntimeException(e);
		}

		DiskFileSystemServiceLocal.getInstance().start();		
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);
		
		LicenseServiceLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		TftpFileTransferServiceLocal.getInstance().start();
		TFTPManagerLocal.getInstance().start();
		craftSplash.updateBar(100/NUMBER_OF_SERVICES);

		// Sent last, once every service above has been started.
		PlatformServiceLocator.getPlatformService().sendInitializationSignal();
		
	}
	
	private void initializeUI()	{
		Settings.setLookAndFeel();
	}
	
	/**
	 * If startServices or checkInitialData throws, the main window never opens and the splash is
	 * not hidden; the exception goes to main.
	 */
	private void start() throws Exception {
		
		initializeUI();
		craftSplash.showSplashScreen();
		startServices();
		checkInitialData();
		showMainWindow();		
		craftSplash.hideSplashScreen();
		
	}
	
	private void stop() {
		// The three-second pause follows the stop calls; an interrupt only cuts the pause short,
		// and exit still happens.
		stopServices();
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			//do nothing
		}
		System.exit(0);
	}
	
	private void stopServices() {
		
		// Event processors stop first and Hibernate stops last, so persistence outlives every
		// service stopped before it.
		EntityEventProcessorLocal.getInstance().stop();
		
		AgentEventProcessorManagerLocal.getInstance().stop();		
		SNMPTrapAgentEventNetworkListenerLocal.getInstance().stop();
		
		EquipmentCommunicationHandlerLocal.getInstance().stop();
		ConfigurationChangeProcessorLocal.getInstance().stop();

		LockManagerServiceLocal.getInstance().stop();
		
		TftpFileTransferServiceLocal.getInstance().stop();
		TFTPManagerLocal.getInstance().stop();
		
		DiskFileSystemServiceLocal.getInstance().stop();
		
		LicenseServiceLocal.getInstance().stop();
		
		TopologyServiceLocal.getInstance().stop();
		
		PlatformServiceLocal.getInstance().stop();

		HibernateLocal.getInstance().stop();
		
	}
	
	public static final void main(String[] args) {
		
		boolean developer = false;

		// -dev may appear anywhere among the arguments; all other arguments are ignored.
		for (int i=0; i<args.length; i++) {
			if (args[i].equals("-dev")) {
				developer = true;
			}
		}
		
		String homeDir = System.getProperty("com.melletec.home");

		// Falls back to a fixed home directory and also sets the property, so later readers of
		// com.melletec.home see the same value.
		if (homeDir == null) {
			homeDir = "c:/lightbwanms";
			System.setProperty("com.melletec.home", "c:/lightbwanms");
		}

		if (homeDir == null) {
			System.out.println("Property com.melletec.home not set. Exiting!");
			System.exit(1);
		}

		// Set before the CraftMain is built, so every service started later sees the platform
		// value "debug".
		System.setProperty("com.melletec.platform", "debug");
		System.setProperty("com.melletec.rb.mediationIpAddressRanges", "192.168.101.254=192.168.101.0/255.255.255.0");

		CraftMain craft = new CraftMain(homeDir);
		craft.setDeveloper(developer);
		
		try {
			// Startup runs on the main thread; any exception prints a message and stack trace and
			// exits with status 1.
			craft.start();
		} catch (Exception e) {
			System.out.println("There was an error starting the application");
			e.printStackTrace();
			System.exit(1);
		}

	}

	private void checkInitialData()	{
		// The decorator wraps the Runnable and run() is invoked directly, so the check completes
		// before showMainWindow.
		new RunnableDatastoreDecorator(new Runnable() {

			public void run() {				
				//Create a default scan task when none exists
				List<SingleRangeScanTask> scanTaskList =  Datastore.session().createQuery("from " + SingleRangeScanTask.class.getName()).list();			
				// Only an empty table gets the default task, so it is created once per fresh
				// database and later starts leave existing tasks alone.
				if (scanTaskList.isEmpty()) {
					SingleRangeScanTask task = new SingleRangeScanTask();
					task.setName("de_fault");
					task.setRangeType(1);
					task.setRangeStart("192.168.101.130");
					task.setRangeEnd("192.168.101.240");
					task.setRetries(1);
					task.setTimeout(5000);					
					// A single authentication entry, built from two community strings.
					List<SNMPAgentAuthentication> auth = new ArrayList<SNMPAgentAuthentication>(1);
					auth.add(new SNMPAgentAuthentication("public", "private"));
					task.setCommunities(auth);
					Datastore.session().save(task);
				}				
			}
			 
		 }).run();
		}
		
	
}
