/*
 * Starts the desktop application and shuts it down. main reads the -dev flag and the home
 * directory, then start applies the look and feel and shows a splash screen. It then starts the
 * back-end services in a fixed order, advancing the splash progress bar after most steps. After
 * that it deletes every stored task, opens the main frame and hides the splash. The home directory
 * supplies the embedded database path and the plugins folder, while the developer flag switches
 * Hibernate to a MySQL configuration. The cleanup hook given to the main frame calls stop, which
 * stops the services and exits the JVM.
 */
package com.melletec.craft;

import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.local.DiskFileSystemServiceLocal;
import com.melletec.mediation.local.TftpFileTransferServiceLocal;
import com.melletec.model.Task;
import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.services.PlatformServiceLocator;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.local.ActiveTaskManagerLocal;
import com.melletec.services.local.ConfigurationChangeProcessorLocal;
import com.melletec.services.local.EntityEventProcessorLocal;
import com.melletec.services.local.EquipmentCommunicationHandlerLocal;
import com.melletec.services.local.LicenseServiceLocal;
import com.melletec.services.local.LockManagerServiceLocal;
import com.melletec.services.local.PlatformServiceLocal;
import com.melletec.services.local.SchedulerServiceLocal;
import com.melletec.services.local.TFTPManagerLocal;

import java.awt.Color;
import java.util.List;
import java.util.Properties;

import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.jboss.hibernate.jmx.HibernateLocal;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

public class CraftMain2 {
	private static final Logger logger = Logger.getLogger(CraftMain.class);

	private final int NUMBER_OF_SERVICES = 11;

	CraftSplash craftSplash = new CraftSplash();

	/**
	 * The home directory of the NMS.
	 */
	private String homeDir = null;
	/**
	 * Null until showMainWindow runs; from then on it holds the same frame
	 * CraftCheckAnotherInstance uses as its parent.
	 */
	public static CraftPanel2 mainFrame;

	private boolean developer = false;

	/**
	 * Only main creates an instance; homeDir is used later for the database URL and plugins
	 * folder.
	 */
	private CraftMain2(String homeDir) {
		this.homeDir = homeDir;
	}

	private void showMainWindow() {
		CraftFrame2 cf = new CraftFrame2();
		// The hook is the only path in this class to stop(), so shutting the services down depends
		// on CraftFrame2 running it.
		cf.setCleanupHook(new Runnable() {
			public void run() {
				stop();
			}
		});
		cf.start();

		// Moves the instance checker's parent from the splash window, which start set, to the main
		// frame, because the splash is disposed right after this method returns.
		CraftCheckAnotherInstance.getInstance().setParent(cf.getFrame());

		// The cast throws ClassCastException if CraftFrame2 returns a frame that is not a
		// CraftPanel2.
		mainFrame = (CraftPanel2) cf.getFrame();
	}

	public void setDeveloper(boolean developer) {
		this.developer = developer;
	}

	/**
	 * Used when main saw -dev. Points Hibernate at a MySQL database on localhost with a c3p0 pool
	 * that grows 5 connections at a time up to 50; isolation 2 is JDBC's
	 * TRANSACTION_READ_COMMITTED.
	 */
	private Properties getDeveloperDBProperties() {
		Properties props = new Properties();

		props.setProperty("hibernate.dialect",
				"org.hibernate.dialect.MySQLInnoDBDialect");
		props.setProperty("hibernate.connection.driver_class",
				"com.mysql.jdbc.Driver");
		props.setProperty("hibernate.connection.url",
				"jdbc:mysql://localhost:3306/melletec");
		props.setProperty("hibernate.connection.username", "oware");
		props.setProperty("hibernate.connection.password", "PASSWORD_PLACEHOLDER");
		props.setProperty("hibernate.connection.shutdown", "true");
		props.setProperty("hibernate.show_sql", "false");
		props.setProperty("hibernate.max_fetch_depth", "0");
		props.setProperty("hibernate.connection.isolation", "2");
		props.setProperty("hibernate.cglib.use_reflection_optimizer", "false");
		props.setProperty("hibernate.c3p0.min_size", "0");
		props.setProperty("hibernate.c3p0.max_size", "50");
		props.setProperty("hibernate.c3p0.timeout", "120");
		props.setProperty("hibernate.c3p0.idle_test_period", "0");
		props.setProperty("hibernate.c3p0.acquire_increment", "5");

		return props;
	}

	/**
	 * Default embedded HSQLDB database stored under the home directory; for example, homeDir
	 * "c:/lightbwanms" gives the URL
	 * "jdbc:hsqldb:c:/lightbwanms/data/melletec;hsqldb.default_table_type=cached;shutdown=true".
	 */
	private Properties getDBProperties() {
		Properties props = new Properties();
		props.setProperty("hibernate.dialect",
				"org.hibernate.dialect.HSQLDialect");
		props.setProperty("hibernate.connection.driver_class",
				"org.hsqldb.jdbcDriver");
		props.setProperty(
				"hibernate.connection.url",
				"jdbc:hsqldb:" + homeDir + "/data/melletec"
						+ ";hsqldb.default_table_type=cached"
						+ ";shutdown=true");
		props.setProperty("hibernate.connection.username", "sa");
		props.setProperty("hibernate.connection.password", "");
		props.setProperty("hibernate.max_fetch_depth", "0");
		// "update" lets Hibernate create or alter tables to match the mappings at startup.
		props.setProperty("hibernate.hbm2ddl.auto", "update");
		props.setProperty("hibernate.connection.shutdown", "true");
		props.setProperty("hibernate.connection.pool_size", "1");

		return props;
	}

	/**
	 * Start the various managers.
	 * 
	 * @throws Exception
	 */
	private void startServices() throws Exception {

		// TODO: abstract this into the services registry
		ExtensionRegistryFactory.getExtensionRegistry();

		// Start the hibernate service.
		HibernateLocal.getInstance().setPluginsFolder(homeDir + "/plugins");
		// Plugins folder and factory properties are both set before start() so they are in place
		// when Hibernate starts.
		if (developer) {
			HibernateLocal.getInstance().setFactoryProperties(
					getDeveloperDBProperties());
		} else {
			HibernateLocal.getInstance().setFactoryProperties(getDBProperties());
		}
		HibernateLocal.getInstance().start();
		craftSplash.updateBar(9);

		// Start the platform manager.
		PlatformServiceLocal.getInstance().start();
		craftSplash.updateBar(9);

		LockManagerServiceLocal.getInstance().start();
		craftSplash.updateBar(9);

		// This creates the ActiveTaskManager and binds to the JNDI
		ActiveTaskManagerLocal atm = ActiveTaskManagerLocal.getInstance();
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
				"melletec/ActiveTaskManager", atm);
		craftSplash.updateBar(9);

		EntityEventProcessorLocal.getInstance().start();
		craftSplash.updateBar(9);

		// The returned service is not used; the call is made only so it initializes.
		MediationServiceRegistry.getNetworkScanMediationService(); // TODO
		// clean up the
		// initialization
		craftSplash.updateBar(9);
		craftSplash.updateBar(9);

		EquipmentCommunicationHandlerLocal.getInstance().start();
		craftSplash.updateBar(9);

		ConfigurationChangeProcessorLocal.getInstance().start();
		craftSplash.updateBar(9);

		// A SchedulerException is rethrown unchecked, so it leaves startServices, reaches main
		// through start, and ends the process with exit code 1.
		try {
			SchedulerFactory factory = new StdSchedulerFactory();
			Scheduler scheduler = factory.getScheduler();
			scheduler.start();
			craftSplash.updateBar(9);

			// The started Quartz scheduler and the scheduler service are published under lookup
			// names so other components can find them.
			PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
					"Quartz", scheduler);

			SchedulerServiceLocal ssl = SchedulerServiceLocal.getInstance();
			PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
					"melletec/SchedulerService", ssl);
		} catch (SchedulerException e) {
			throw new RuntimeException(e);
		}

		DiskFileSystemServiceLocal.getInstance().start();
		craftSplash.updateBar(9);

		LicenseServiceLocal.getInstance().start();
		craftSplash.updateBar(9);
		
		TftpFileTransferServiceLocal.getInstance().start();
		TFTPManagerLocal.getInstance().start();
		craftSplash.updateBar(9);

		// Last service to be started.
		PlatformServiceLocator.getPlatformService().sendInitializationSignal();

	}

	/**
	 * The selection colours are put only if setting the look and feel succeeded, since they share
	 * the try block; on failure the error is logged and the current look and feel stays.
	 */
	public static void setLookAndFeel() {
		try {
			String look = null;

			look = "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";

			logger.info("lookAndFeel=[" + look + "]");
			UIManager.setLookAndFeel(look);
			UIManager.put("Table.selectionBackground", new Color(204, 204, 255));
			UIManager.put("Table.selectionForeground", Color.BLACK);
			UIManager.put("Tree.selectionBackground", new Color(204, 204, 255));
			UIManager.put("Tree.selectionForeground", Color.BLACK);

		} catch (Exception e) {
			logger.error("Can't set look and feel.", e);
		}
	}

	private void initializeUI() {
		setLookAndFeel();
	}

	/*
	 * Deletes all entries of the task table on startup.
	 */
	Thread refreshTaskListThread = new Thread(new Runnable() {
		// Each task is removed by its id, one call per task; an empty list deletes nothing.
		public void run() {
			List<Task> tasks = ServiceRegistry.getTaskManagerService()
					.retrieveTasks();
			for (Task task : tasks) {
				ServiceRegistry.getTaskManagerService().deleteTask(task.getId());
			}
		}
	});

	/**
	 * Order matters: the look and feel is applied before the splash is shown, the services are up
	 * before tasks are deleted, and the splash is hidden only once the main window exists.
	 */
	private void start() throws Exception {
		initializeUI();
		CraftCheckAnotherInstance.getInstance().start();
		craftSplash.showSplashScreen();
		CraftCheckAnotherInstance.getInstance().setParent(
				craftSplash.getSplashWindow());
		startServices();
		// Called through run() rather than start(), so the deletion runs on this thread and
		// finishes before the main window is created.
		refreshTaskListThread.run();
		showMainWindow();
		craftSplash.hideSplashScreen();
	}

	private void stop() {
		stopServices();
		try {
			// Waits two seconds before exiting; an interrupt is ignored and the exit still
			// happens.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		System.exit(0);
	}

	/**
	 * Stop all of the managers in the proper order.
	 */
	private void stopServices() {
		EntityEventProcessorLocal.getInstance().stop();
		EquipmentCommunicationHandlerLocal.getInstance().stop();
		ConfigurationChangeProcessorLocal.getInstance().stop();
		LockManagerServiceLocal.getInstance().stop();
		TftpFileTransferServiceLocal.getInstance().stop();
		TFTPManagerLocal.getInstance().stop();
		DiskFileSystemServiceLocal.getInstance().stop();
		LicenseServiceLocal.getInstance().stop();
		PlatformServiceLocal.getInstance().stop();
		HibernateLocal.getInstance().stop();

		CraftCheckAnotherInstance.getInstance().stop();
	}

	public static final void main(String[] args) {

		boolean developer = false;

		// "-dev" may appear at any position; all other arguments are ignored here.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-dev")) {
				developer = true;
			}
		}

		// The fallback is also written back as a system property, so later readers of
		// com.melletec.home get the same directory.
		String homeDir = System.getProperty("com.melletec.home");
		if (homeDir == null) {
			// Fall back to a default home directory.
			homeDir = "c:/lightbwanms";
			// Also written back as a system property, so code reading com.melletec.home sees the
			// same default.
			System.setProperty("com.melletec.home", homeDir);
		}

		if (homeDir == null) {
			System.out.println("Property com.melletec.home not set. Exiting!");
			System.exit(1);
		}

		// Set before the instance is built and started, so it is already in place when the
		// services start.
		System.setProperty("com.melletec.platform", "local");

		CraftMain2 craft = new CraftMain2(homeDir);
		craft.setDeveloper(developer);

		// Any exception from startup, including a wrapped SchedulerException, is printed and ends
		// the process with exit code 1.
		try {
			craft.start();
		} catch (Exception e) {
			System.out.println("There was an error starting the application");
			e.printStackTrace();
			System.exit(1);
		}
	}

}
