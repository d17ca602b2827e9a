/*
 * Builds JBoss-backed platforms whose messaging and lookup both go through one JBossPlatformUtil
 * bound to a JNDI context. The process role comes from the oware.server.type property, compared
 * case-insensitively: appserver, medserver, or anything else, which counts as a client. The
 * application-layer platform and the default mediation-layer platform are cached in static fields.
 * Platforms for an explicitly named partition are built fresh on every request.
 */
package com.melletec.platform.jboss;

import com.melletec.platform.Lookup;
import com.melletec.platform.Messaging;
import com.melletec.platform.Platform;
import com.melletec.platform.PlatformFactory;

import java.net.InetAddress;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class JBossPlatformFactory extends PlatformFactory {

    private static final Logger log = Logger.getLogger(JBossPlatformFactory.class);

    private static Platform applicationLayerPlatform = null;
    private static Platform defaultMediationLayerPlatform = null;

    static {
        log.info("--------------------------------------------------");
        log.info("JBOSS Platform: ");
        log.info("--------------------------------------------------");
        log.info("\tAppServer: " + runningAsAppServer());
        log.info("\tMedServer: " + runningAsMedServer());
        log.info("\tClient   : " + runningAsClient());
        log.info("--------------------------------------------------");
    }

    /**
     * The cached application-layer platform is dropped only outside an application server, so the
     * next request rebuilds it from the current properties; the default mediation-layer platform
     * is never cleared.
     */
    @Override
    public void resetImpl() {
        if (!runningAsAppServer()) {
            applicationLayerPlatform = null;
        }
    }

    @Override
    public Platform getApplicationLayerPlatformImpl() {
        if (applicationLayerPlatform == null) {
            // A mediation server reaches the application layer through the partition named in
            // com.dorado.external.application.partition; other roles pass null and let
            // getInitialContext pick the partition from system properties.
            if (runningAsMedServer()) {
                applicationLayerPlatform = getPlatform(getAppServerPartitionName());
            } else {
                applicationLayerPlatform = getPlatform(null);
            }
        }
        return applicationLayerPlatform;
    }

    @Override
    public Platform getMediationLayerPlatformImpl(String partitionName) {
        // A non-empty partition name bypasses the cache; an empty or null name gives the process's
        // own partition on a mediation server and the application-layer platform everywhere else.
        if (partitionName != null && !"".equals(partitionName))
            return getPlatform(partitionName);
        if (runningAsMedServer()) {
            if (defaultMediationLayerPlatform == null) {
                defaultMediationLayerPlatform = getPlatform(null);
            }
            return defaultMediationLayerPlatform;
        } else {
            return getApplicationLayerPlatformImpl();
        }
    }

    private Platform getPlatform(String partitionName) {
        InitialContext ctxt = getInitialContext(partitionName);
        // The in-server factory is used only when no partition was named and the process is a
        // server; for example, a client, or a mediation server asking for partition "p1", gets
        // UIL2ConnectionFactory.
        String connectionFactory = partitionName == null && !runningAsClient() ? "java:/ConnectionFactory" : "UIL2ConnectionFactory";
        final JBossPlatformUtil util = new JBossPlatformUtil(ctxt, connectionFactory);

        return new Platform() {
            public Messaging getMessaging() {
                return util;
            }

            public Lookup getLookup() {
                return util;
            }

            public String getIPAddress() {
                try {
                    // The host property is filled in by getInitialContext when missing and is
                    // resolved again on every call; a resolution failure surfaces as an
                    // AssertionError.
                    return InetAddress.getByName(System.getProperty("com.dorado.local.host")).getHostAddress();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    private InitialContext getInitialContext(String partitionName) {
        Properties env = new Properties();
        env.put("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
        env.put("java.naming.factory.url.pkgs", "org.jboss.naming:org.jnp.interfaces");
        // The partition comes from the caller's name, then jnp.partitionName, then
        // oware.client.partition.name, then PART_NAME, in that order.
        if (partitionName == null) {
            partitionName = System.getProperty("jnp.partitionName");
        }
        if (partitionName == null) {
            partitionName = System.getProperty("oware.client.partition.name");
        }
        if (partitionName == null) {
            partitionName = System.getProperty("PART_NAME");
        }
        env.put("jnp.partitionName", partitionName);
        // JBossNS Setup
        try {
            // Sets the host property process-wide to the local host name when it is absent or
            // empty, and getIPAddress then reads it.
            if (System.getProperty("com.dorado.local.host") == null || "".equals(System.getProperty("com.dorado.local.host"))) {
                System.setProperty("com.dorado.local.host", InetAddress.getLocalHost().getHostName());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Only clients touch discovery: with OWARE.CONTEXT.SERVER.URL set they connect to that URL
        // with discovery off, otherwise discovery stays on; servers set neither property.
        if (runningAsClient()) {
            String SERVER_URL = System.getProperty("OWARE.CONTEXT.SERVER.URL");
            if (null == SERVER_URL) {
                env.setProperty("jnp.disableDiscovery", "false");
            } else {
                env.put("java.naming.provider.url", SERVER_URL);
                env.setProperty("jnp.disableDiscovery", "true");
            }
        }
        try {
            return new InitialContext(env);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String getAppServerPartitionName() {
        return System.getProperty("com.dorado.external.application.partition");
    }

    private static boolean runningAsAppServer() {
        return System.getProperty("oware.server.type", "").equalsIgnoreCase("appserver");
    }

    private static boolean runningAsMedServer() {
        return System.getProperty("oware.server.type", "").equalsIgnoreCase("medserver");
    }

    private static boolean runningAsClient() {
        return !runningAsAppServer() && !runningAsMedServer();
    }

}
