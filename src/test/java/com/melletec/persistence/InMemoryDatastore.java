/*
 * Lazily builds, once per JVM, a Hibernate session factory over an in-memory HSQLDB. Its schema is
 * generated from the listed annotated entity classes. The factory is bound in the local platform's
 * lookup under the name the session manager uses. start sets the platform and home properties
 * before the platform is first requested, and run calls start, so work wrapped by
 * RunnableDatastoreDecorator always finds the factory bound.
 */
package com.melletec.persistence;

import com.melletec.model.AuditLogEntry;
import com.melletec.model.Contact;
import com.melletec.model.Location;
import com.melletec.model.LocationMap;
import com.melletec.model.LocationMapNodePosition;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.ScheduleRecurrence;
import com.melletec.model.Schedule;
import com.melletec.model.SimpleAlarmState;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskSchedule;
import com.melletec.model.license.LFNodeLockIP;
import com.melletec.model.license.LFNodeLockMAC;
import com.melletec.model.license.License;
import com.melletec.model.license.LicenseFeature;
import com.melletec.model.license.LicenseFeatureNodeLock;
import com.melletec.model.license.LicenseFeatureTimed;
import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.model.license.LicenseFile;
import com.melletec.platform.PlatformFactory;

import java.io.File;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.jboss.hibernate.jmx.HibernateLocal;

/**
 * Test helper: the local platform with one session factory over an in-memory HSQLDB, bound where
 * the program's session manager looks it up. Built once per test run.
 */
public class InMemoryDatastore {

    /**
     * This stays null until the first start and is then reused for the rest of the run.
     */
    private static SessionFactory factory;

    /**
     * Only these classes are mapped, so an entity missing here has no table in the generated
     * schema.
     */
    private static final Class<?>[] ENTITIES = {
        AuditLogEntry.class, Contact.class, ScheduleRecurrence.class, SimpleAlarmState.class,
        SNMPAgentAuthentication.class, NetworkSNMPCommunity.class, Location.class, LocationMap.class,
        LocationMapNodePosition.class, Schedule.class, TaskSchedule.class, Task.class, TaskRunResult.class,
        SingleRangeScanTask.class,
        License.class, LicenseFile.class, LicenseFeature.class, LicenseFeatureTimed.class,
        LicenseFeatureUsable.class, LicenseFeatureNodeLock.class, LFNodeLockIP.class, LFNodeLockMAC.class};

    /**
     * Synchronized so that concurrent first calls build a single factory; every later call returns
     * that same instance.
     */
    public static synchronized SessionFactory start() {
        if (factory == null) {
            // This is set before the platform is requested at the end of this block.
            System.setProperty("com.melletec.platform", "local");
            // A home already set by the caller is kept; otherwise target/home under the working
            // directory is used.
            if (System.getProperty("com.melletec.home") == null)
                System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
            AnnotationConfiguration configuration = new AnnotationConfiguration();
            configuration.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
            configuration.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
            // A mem: database lives only inside this JVM. Its name differs from the one the
            // deployment test uses, so the two do not share tables.
            configuration.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:inmemorydatastore");
            configuration.setProperty("hibernate.connection.username", "sa");
            // The schema is created from the mapped classes when the factory is built, so every
            // run starts with empty tables.
            configuration.setProperty("hibernate.hbm2ddl.auto", "create");
            for (Class<?> entity : ENTITIES)
                configuration.addAnnotatedClass(entity);
            factory = configuration.buildSessionFactory();
            PlatformFactory.getApplicationLayerPlatform().getLookup().bind(HibernateLocal.SESSION_FACTORY_NAME, factory);
        }
        return factory;
    }

    /**
     * Runs the work in a session and transaction of the program's own datastore.
     */
    public static void run(Runnable work) {
        // After the first call this is only a null check.
        start();
        new RunnableDatastoreDecorator(work).run();
    }
}
