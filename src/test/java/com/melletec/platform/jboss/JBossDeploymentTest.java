/*
 * Rebuilds on the local platform what the server would deploy from the built sar. Session beans
 * from the ejb jar's descriptors are bound as proxy homes that call the bean classes by
 * reflection. MBeans from jboss-service.xml are registered in a fresh MBeanServer and given
 * attributes converted by property editors. Their dependency order is checked, and they are then
 * taken through create and start. The test looks up every expected name, listens on each topic,
 * and expects each queue to already have a listener. It also calls every registry instance getter
 * and saves and reloads a backup through Hibernate. Finally, it stops and destroys the MBeans in
 * reverse order, and Naming routes JNDI calls made by the services into the same lookup.
 */
package com.melletec.platform.jboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melletec.ddi.ejb.DDRegistryServiceMBean;
import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.ejb.MediationAgentBrokerService;
import com.melletec.mediation.ejb.MediationServiceRegistryEJBImpl;
import com.melletec.platform.Lookup;
import com.melletec.platform.Messaging;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ActiveTaskManager;
import com.melletec.services.ConfigurationBackupService;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.LicenseService;
import com.melletec.services.PlatformService;
import com.melletec.services.SchedulerService;
import com.melletec.services.ServerUtilService;
import com.melletec.services.TopologyManagerService;
import com.melletec.services.ejb.ServiceRegistryEJBImpl;
import com.melletec.services.impl.AgentEventProcessorManager;
import com.melletec.services.impl.ConfigurationChangeProcessor;
import com.melletec.services.impl.EntityEventProcessor;
import com.melletec.services.impl.EquipmentCommunicationHandler;
import com.melletec.services.impl.LockManagerLocator;
import com.melletec.services.impl.TopologyService;
import com.melletec.vl.model.VlConfigurationBackup;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.Reference;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.SessionFactory;
import org.jboss.hibernate.jmx.Hibernate;
import org.jboss.system.ServiceMBean;
import org.jboss.system.ServiceMBeanSupport;
import org.jboss.util.StringPropertyReplacer;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Deploys target/jboss/deploy/melletec.sar on the local platform as the JBoss server would: the
 * session beans of its ejb jar under their jboss.xml names, then the MBeans of its
 * jboss-service.xml with their attributes, started in order. JNDI is the platform's lookup, as on
 * the JBoss platform, where both are the server's naming.
 */
public class JBossDeploymentTest {

    /**
     * This is an exploded sar directory, so its descriptors are read as plain files while the ejb
     * jar inside it is opened as a jar.
     */
    private static final File SAR = new File("target/jboss/deploy/melletec.sar");

    /** The names the code looks up that the service MBeans bind, and the destinations they make. */
    private static final String[] MBEAN_NAMES = {PlatformService.JNDI_NAME, SchedulerService.JNDI_NAME,
        LockManagerLocator.JNDI_NAME, EntityEventProcessor.JNDI_NAME, TopologyService.JNDI_NAME,
        ActiveTaskManager.JNDI_NAME, LicenseService.JNDI_NAME, DDRegistryServiceMBean.JNDI_NAME,
        NetworkScanSession.JNDI_NAME, FileSystemService.JNDI_NAME, TftpFileTransferService.JNDI_NAME,
        Hibernate.SESSION_FACTORY_NAME, "Quartz"};
    /**
     * Each topic must already exist, because adding a listener to it must succeed.
     */
    private static final String[] TOPICS = {PlatformService.STARTUP_TOPIC, ActiveTaskManager.TOPIC_NAME,
        LicenseService.TOPIC_NAME, LicenseService.TOPIC_FEATURE, InventoryManagementService.EQUIPMENT_STATE_TOPIC,
        TopologyManagerService.TOPOLOGY_CHANGE_TOPIC, NetworkScanSession.TOPIC_NAME, TftpFileTransferService.TOPIC_NAME};
    /**
     * Each queue must already have a listener from a deployed service, so setting another one must
     * throw.
     */
    private static final String[] QUEUES = {TopologyService.ALARM_STATE_UPDATE_QUEUE,
        EntityEventProcessor.ENTITY_EVENT_QUEUE, AgentEventProcessorManager.AGENT_EVENT_QUEUE,
        ConfigurationChangeProcessor.QUEUE_NAME, EquipmentCommunicationHandler.EQUIPMENT_COMMUNICATION_QUEUE};

    @Test
    public void melletecSarDeploysAndBindsEveryNameTheCodeLooksUp() throws Exception {
        System.setProperty("com.melletec.platform", "local");
        System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        System.setProperty("jboss.server.home.dir", new File("target/jboss").getAbsolutePath());
        // With this set, every new InitialContext created inside the MBeans is a Naming context
        // over the same lookup the test inspects.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        // hibernate.properties, which the server reads from the sar's class path, with the database in memory
        InputStream settings = new FileInputStream(new File(SAR, "hibernate.properties"));
        // The file's settings become system properties, so the server-side Hibernate setup sees
        // them.
        System.getProperties().load(settings);
        settings.close();
        // This runs after the load so the file's connection URL is replaced by an in-memory one.
        System.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:jbossdeployment");
        Lookup lookup = PlatformFactory.getApplicationLayerPlatform().getLookup();

        JarFile ejbJar = new JarFile(new File(SAR, "melletec-ejb.jar"));
        Map<String, String> jndiNames = new HashMap<String, String>();
        // Builds a map from ejb-name to jndi-name from jboss.xml, taking the first matching child
        // of each session element.
        NodeList jboss = read(ejbJar.getInputStream(ejbJar.getEntry("META-INF/jboss.xml"))).getElementsByTagName("session");
        for (int i = 0; i < jboss.getLength(); i++)
            jndiNames.put(text((Element) jboss.item(i), "ejb-name"), text((Element) jboss.item(i), "jndi-name"));
        NodeList sessions = read(ejbJar.getInputStream(ejbJar.getEntry("META-INF/ejb-jar.xml"))).getElementsByTagName("session");
        // Equal counts, together with the per-bean check below, make every session in ejb-jar.xml
        // map to exactly one jboss.xml entry.
        assertEquals(jndiNames.size(), sessions.getLength());
        for (int i = 0; i < sessions.getLength(); i++) {
            Element session = (Element) sessions.item(i);
            String jndiName = jndiNames.get(text(session, "ejb-name"));
            assertNotNull("no jndi-name for " + text(session, "ejb-name"), jndiName);
            // The bound proxy home is what code looking up this JNDI name receives.
            lookup.bind(jndiName, home(Class.forName(text(session, "home")), Class.forName(text(session, "remote")),
                    Class.forName(text(session, "ejb-class"))));
        }

        // This is a fresh server, so only the MBeans registered below are in it.
        MBeanServer server = MBeanServerFactory.createMBeanServer();
        List<ObjectName> deployed = new ArrayList<ObjectName>();
        NodeList mbeans = read(new FileInputStream(new File(SAR, "META-INF/jboss-service.xml"))).getElementsByTagName("mbean");
        for (int i = 0; i < mbeans.getLength(); i++) {
            Element mbean = (Element) mbeans.item(i);
            ObjectName name = new ObjectName(mbean.getAttribute("name"));
            Class<?> code = Class.forName(mbean.getAttribute("code"));
            // Standard MBean convention: the management interface is the class name plus "MBean",
            // and it must extend ServiceMBean while the class extends ServiceMBeanSupport.
            Class<?> management = Class.forName(code.getName() + "MBean");
            assertTrue(code + " is no standard service MBean", management.isAssignableFrom(code)
                    && ServiceMBean.class.isAssignableFrom(management) && ServiceMBeanSupport.class.isAssignableFrom(code));
            // Registration comes before the attributes because setAttribute addresses the MBean by
            // its registered name.
            server.registerMBean(code.newInstance(), name);
            NodeList attributes = mbean.getElementsByTagName("attribute");
            for (int a = 0; a < attributes.getLength(); a++) {
                Element attribute = (Element) attributes.item(a);
                // The attribute's type is taken from the single-parameter setter named "set" plus
                // the attribute name, and the editor for that type converts the text.
                PropertyEditor editor = PropertyEditorManager.findEditor(setter(management, attribute.getAttribute("name")).getParameterTypes()[0]);
                // Placeholders are replaced from system properties first, so
                // ${jboss.server.home.dir} becomes the absolute target/jboss path set above.
                editor.setAsText(StringPropertyReplacer.replaceProperties(attribute.getTextContent().trim()));
                server.setAttribute(name, new Attribute(attribute.getAttribute("name"), editor.getValue()));
            }
            NodeList depends = mbean.getElementsByTagName("depends");
            for (int d = 0; d < depends.getLength(); d++) {
                ObjectName dependency = new ObjectName(depends.item(d).getTextContent().trim());
                // A dependency must appear earlier in the document, unless it is in a jboss
                // domain, which belongs to the server and is not deployed here.
                assertTrue(name + " depends on " + dependency + ", neither deployed before it nor the server's own",
                        deployed.contains(dependency) || dependency.getDomain().startsWith("jboss"));
            }
            deployed.add(name);
        }
        // Every MBean is created before any is started, and each phase runs in document order, as
        // the server does.
        for (String step : new String[] {"create", "start"})
            for (ObjectName name : deployed)
                server.invoke(name, "jbossInternalLifecycle", new Object[] {step}, new String[] {String.class.getName()});
        // The try makes stop and destroy run even when an assertion below fails.
        try {
            for (ObjectName name : deployed)
                assertEquals(name.toString(), ServiceMBean.STARTED, server.getAttribute(name, "State"));
            for (String name : MBEAN_NAMES)
                assertNotNull(name + " is not bound", lookup.lookup(name));
            assertNotNull(MediationAgentBrokerService.findMediationAgentBroker());
            Messaging messaging = PlatformFactory.getApplicationLayerPlatform().getMessaging();
            MessageListener listener = new MessageListener() {
                public void onMessage(Message message) {
                }
            };
            for (String topic : TOPICS)
                messaging.addTopicListener(topic, listener); // throws for a topic nobody made
            // One call detaches the listener from every topic it was added to.
            messaging.removeTopicListener(listener);
            for (String queue : QUEUES) {
                try {
                    messaging.setQueueListener(queue, listener);
                    // fail throws an AssertionError, which the RuntimeException catch does not
                    // swallow. So only a refused listener, meaning the queue is already taken,
                    // passes.
                    fail("no deployed service listens to " + queue);
                } catch (RuntimeException listened) {
                }
            }
            // every session bean the registries create, the registries' own names and casts
            for (Object registry : new Object[] {new ServiceRegistryEJBImpl(), new MediationServiceRegistryEJBImpl()})
                for (Method instance : registry.getClass().getDeclaredMethods())
                    if (instance.getName().endsWith("Instance") && instance.getParameterTypes().length == 0) {
                        // The registries' instance getters need not be public, so access is forced
                        // before invoking.
                        instance.setAccessible(true);
                        assertNotNull(instance.getName(), instance.invoke(registry));
                    }
            ServiceRegistryEJBImpl registry = new ServiceRegistryEJBImpl();
            ServerUtilService serverUtil = (ServerUtilService) call(registry, "getServerUtilServiceInstance");
            // The server time must be within a minute of this JVM's clock.
            assertTrue(Math.abs(serverUtil.getTime().getTimeLong() - System.currentTimeMillis()) < 60000);
            ConfigurationBackupService backups = (ConfigurationBackupService) call(registry, "getConfigurationBackupServiceInstance");
            VlConfigurationBackup backup = new VlConfigurationBackup();
            // A distinctive value makes it clear the reloaded row is this backup.
            backup.setDateLong(1234567L);
            long id = backups.saveBackup(backup).getId();
            // A new session from the bound factory reads the row from the database, not from
            // objects the service still holds.
            org.hibernate.classic.Session session = ((SessionFactory) lookup.lookup(Hibernate.SESSION_FACTORY_NAME)).openSession();
            try {
                assertEquals(1234567L, ((VlConfigurationBackup) session.get(VlConfigurationBackup.class, id)).getDateLong());
            } finally {
                session.close();
            }
        } finally {
            // Stop then destroy, each running from the last deployed MBean back to the first, so
            // dependents go down before what they depend on.
            for (String step : new String[] {"stop", "destroy"})
                for (int i = deployed.size() - 1; i >= 0; i--)
                    server.invoke(deployed.get(i), "jbossInternalLifecycle", new Object[] {step}, new String[] {String.class.getName()});
        }
    }

    /**
     * Invokes a no-argument method declared on the registry's own class, private or not, and
     * returns its result.
     */
    private static Object call(Object registry, String method) throws Exception {
        Method instance = registry.getClass().getDeclaredMethod(method);
        instance.setAccessible(true);
        return instance.invoke(registry);
    }

    /**
     * The stream is closed whether or not parsing succeeds.
     */
    private static Document read(InputStream in) throws Exception {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    /**
     * Returns the trimmed text of the first descendant with that tag; a missing tag fails with a
     * NullPointerException.
     */
    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    /**
     * The first public single-parameter method named "set" plus the attribute name wins; if none
     * matches, the test fails here.
     */
    private static Method setter(Class<?> management, String attribute) {
        for (Method method : management.getMethods())
            if (method.getName().equals("set" + attribute) && method.getParameterTypes().length == 1)
                return method;
        throw new AssertionError(management + " has no attribute " + attribute);
    }

    /**
     * The home the EJB container binds for a session bean: create makes the bean, hands it its
     * session context and calls the matching ejbCreate; the remote reference calls the bean's
     * method of the same name and parameters, remove calls ejbRemove.
     */
    private static Object home(Class<?> home, final Class<?> remote, final Class<?> beanClass) throws Exception {
        // These checks run at bind time, so a descriptor that names mismatched classes fails the
        // deployment instead of the first create.
        assertTrue(EJBHome.class.isAssignableFrom(home) && EJBObject.class.isAssignableFrom(remote)
                && SessionBean.class.isAssignableFrom(beanClass));
        // Only a no-argument create is supported, and it must return the remote interface.
        Method create = home.getMethod("create");
        assertEquals(remote, create.getReturnType());
        beanClass.getMethod("ejbCreate", create.getParameterTypes());
        // Every business method of the remote interface, leaving out EJBObject's own, must exist
        // on the bean with the same parameter types, or getMethod throws here.
        for (Method method : remote.getMethods())
            if (method.getDeclaringClass() != EJBObject.class)
                beanClass.getMethod(method.getName(), method.getParameterTypes());
        return Proxy.newProxyInstance(home.getClassLoader(), new Class[] {home}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Every other home method, such as remove or getEJBMetaData, throws.
                if (!method.getName().equals("create"))
                    throw new UnsupportedOperationException(method.getName());
                // Each create makes a new bean instance; no instances are pooled or shared.
                final SessionBean bean = (SessionBean) beanClass.newInstance();
                bean.setSessionContext(JBossServerExample.sessionContext());
                beanClass.getMethod("ejbCreate", method.getParameterTypes()).invoke(bean, args);
                return Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only a no-argument remove is intercepted; every other remote call is
                        // forwarded to the bean method with the same name and parameters.
                        if (method.getName().equals("remove") && method.getParameterTypes().length == 0) {
                            bean.ejbRemove();
                            return null;
                        }
                        try {
                            return beanClass.getMethod(method.getName(), method.getParameterTypes()).invoke(bean, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping the reflection wrapper lets callers see the exception the
                            // bean itself threw.
                            throw e.getCause();
                        }
                    }
                });
            }
        });
    }

    /**
     * The server's naming over the platform's lookup: references (the non-serializable binding of
     * the Quartz service) resolve when bound, subcontexts are the one flat context.
     */
    public static class Naming implements InitialContextFactory {
        /**
         * The environment is ignored, and every context shares the platform's lookup, so a name
         * bound through one context is visible through all of them and through the test.
         */
        public Context getInitialContext(Hashtable<?, ?> environment) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class}, new InvocationHandler() {
                public Object invoke(Object context, Method method, Object[] args) throws Exception {
                    Lookup lookup = PlatformFactory.getApplicationLayerPlatform().getLookup();
                    // The first argument is taken as a string, which covers both the String and
                    // the Name overloads.
                    String name = args == null || args.length == 0 ? null : args[0].toString();
                    if (method.getName().equals("lookup")) {
                        Object bound = lookup.lookup(name);
                        // A missing name is reported the JNDI way, with NameNotFoundException,
                        // rather than returning null.
                        if (bound == null)
                            throw new NameNotFoundException(name);
                        return bound;
                    } else if (method.getName().equals("bind") || method.getName().equals("rebind")) {
                        // A Reference is resolved once at bind time, so the lookup stores and
                        // later returns the resulting object; bind and rebind behave the same.
                        Object bound = args[1] instanceof Reference ? NamingManager.getObjectInstance(args[1], null, null, null) : args[1];
                        lookup.bind(name, bound);
                    } else if (method.getName().equals("unbind")) {
                        lookup.unbind(name);
                    } else if (method.getName().equals("createSubcontext")) {
                        // Returning the same context makes names under a subcontext bind flat,
                        // under their full string.
                        return context;
                    } else if (method.getName().equals("getNameParser")) {
                        return new NameParser() {
                            public javax.naming.Name parse(String name) throws javax.naming.InvalidNameException {
                                return new CompositeName(name);
                            }
                        };
                    } else if (method.getName().equals("getEnvironment")) {
                        return new Hashtable<Object, Object>();
                    }
                    // Every other Context method, close included, does nothing and returns null.
                    return null;
                }
            });
        }
    }
}
