/*
 * Runnable check that a file written through the session bean while the MBean service runs can be
 * read back by the local service after that service is torn down. run sets the platform property
 * first, takes the MBean through create and start, uses the bean, reverses the lifecycle,
 * unregisters the MBean and only then starts the local service; main prints what run returns.
 */
package com.melletec.platform.jboss;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.ejb.DiskFileSystemService;
import com.melletec.mediation.ejb.FileSystemServiceEJBImpl;
import com.melletec.mediation.local.DiskFileSystemServiceLocal;
import com.melletec.util.PlatformConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.ejb.SessionContext;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

/**
 * Plays the part of the JBoss application server, the host of the server side, which is not
 * rebuilt here. On the local platform it deploys as the server would: it registers the
 * DiskFileSystemService MBean in an MBean server and starts it, then creates a
 * FileSystemServiceEJBImpl session bean, gives it its session context, calls ejbCreate and writes a
 * file through it. The bean reaches the MBean through the proxy the MBean binds, and the MBean
 * reaches DiskFileSystemServiceImpl. After the MBean is stopped, the craft program's own
 * DiskFileSystemServiceLocal, which delegates to the same implementation, reads the file back.
 */
public class JBossServerExample {

    public static void main(String[] args) throws Exception {
        // The first argument, if one is given, is the text written; otherwise a fixed sentence is
        // used.
        System.out.println("local DiskFileSystemServiceLocal read: " + run(args.length > 0 ? args[0] : "written through the session bean"));
    }

    /**
     * Writes text through the bean and returns what the local service reads back.
     */
    static String run(String text) throws Exception {
        // Set before any service is created, so code that reads the platform property afterwards
        // sees the local platform.
        System.setProperty("com.melletec.platform", PlatformConfiguration.PLATFORM_LOCAL);
        // findMBeanServer(null) returns every MBean server in this JVM; the first is reused, and a
        // new one is created only when there is none.
        List<?> servers = MBeanServerFactory.findMBeanServer(null);
        MBeanServer server = servers.isEmpty() ? MBeanServerFactory.createMBeanServer() : (MBeanServer) servers.get(0);
        ObjectName name = new ObjectName("melletec.mediation:service=DiskFileSystem");
        DiskFileSystemService mbean = new DiskFileSystemService();
        // Registering under a name already in use throws, so a second run in the same JVM depends
        // on the unregister at the end of the first.
        server.registerMBean(mbean, name);
        // Takes the MBean through create, then start, the order in which a server deploys a
        // service; getStateString then reports the state reached.
        mbean.jbossInternalLifecycle("create");
        mbean.jbossInternalLifecycle("start");
        System.out.println("MBean " + name + " " + mbean.getStateString());

        FileSystemServiceEJBImpl bean = new FileSystemServiceEJBImpl();
        // The context is handed over before ejbCreate, the order the EJB container contract sets
        // for a session bean.
        bean.setSessionContext(sessionContext());
        bean.ejbCreate();
        bean.createFolder("jboss-example");
        // openFile returns a numeric descriptor, which write and closeFile then take.
        long fd = bean.openFile("jboss-example/example.txt", FileSystemService.MODE_WO);
        // Encoded as UTF-8 here and decoded as UTF-8 on the read below, so non-ASCII text comes
        // back unchanged.
        bean.write(fd, text.getBytes("UTF-8"));
        bean.closeFile(fd);
        System.out.println("bean FileSystemServiceEJBImpl wrote " + mbean.getRootDirectory() + "/jboss-example/example.txt");
        // Teardown runs in the reverse order of setup: the bean is removed before the MBean is
        // stopped and destroyed, and the name is unregistered last.
        bean.ejbRemove();
        mbean.jbossInternalLifecycle("stop");
        mbean.jbossInternalLifecycle("destroy");
        server.unregisterMBean(name);

        // Reads the file through the local service, which the finally block stops even when
        // opening or reading throws.
        DiskFileSystemServiceLocal local = DiskFileSystemServiceLocal.getInstance();
        local.start();
        try {
            fd = local.openFile("jboss-example/example.txt", FileSystemService.MODE_RO);
            // A single read call that asks for 4096 bytes, with the result decoded as UTF-8.
            String read = new String(local.read(fd, 4096), "UTF-8");
            local.closeFile(fd);
            return read;
        } finally {
            local.stop();
        }
    }

    /**
     * The session context the server hands to a bean; the beans here only keep it, so any call on
     * it is refused.
     */
    static SessionContext sessionContext() {
        // Dynamic proxy whose handler answers only toString. Every other SessionContext call
        // throws UnsupportedOperationException, and so do equals and hashCode, because they reach
        // the handler too. A bean that actually uses its context therefore fails at once.
        return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
                new Class[] {SessionContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("toString")) {
                            return "SessionContext of " + JBossServerExample.class.getSimpleName();
                        }
                        throw new UnsupportedOperationException(method.getName() + " is not offered by this example host");
                    }
                });
    }
}
