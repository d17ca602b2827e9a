/*
 * Maps each supported deployment platform to the implementation classes the program creates for
 * security, persistence sessions, service and extension registries, mediation, transactions,
 * notifications, help and configuration. instance() reads the platform system property and returns
 * STANDALONE or JBOSS, and callers then ask that constant for a Class through its getters. Every
 * getter resolves a fixed class name with Class.forName, so a class that cannot be loaded shows up
 * only when its getter is called, as a checked exception. The static is*Platform checks read the
 * same property, and STANDALONE uses one of them to choose its configuration helper.
 */
package com.melletec.util;

/**
 * Defines platform configurations.
 * Can instantiate actual instances.
 */
public enum PlatformConfiguration {
	/**
	 * Selected for both the local and the debug values of the platform property; each named class
	 * has to be loadable when its getter runs, or Class.forName throws ClassNotFoundException to
	 * the caller.
	 */
	STANDALONE {
		@Override
		public Class getSecurityImpl() throws Exception {
			return Class.forName("com.melletec.security.local.SecurityLocal");
		}

		@Override
		public Class getPersistenceSessionManagerImpl() throws Exception {
			return Class.forName("com.melletec.persistence.SimpleSessionManager");
		}

		@Override
		public Class getServiceRegistryImpl() throws Exception {
			return Class.forName("com.melletec.services.local.ServiceRegistryLocalImpl");
		}

		@Override
		public Class getDDRegistryFactoryImpl() throws Exception {
			return Class.forName("com.melletec.ddi.local.DDRegistryFactoryLocalImpl");
		}

		@Override
		public Class getLegacySupportInterceptorFactory() throws Exception {
			return Class.forName("com.melletec.legacy.LocalLegacySupportInterceptorFactory");
		}

		@Override
		public Class getMediationServiceRegistryImpl() throws Exception {
			return Class.forName("com.melletec.mediation.local.MediationServiceRegistryLocalImpl");
		}

		@Override
		public Class getExtensionRegistryFactoryImpl() throws Exception {
			return Class.forName("com.melletec.plugin.local.ExtensionRegistryFactoryLocalImpl");
		}

		@Override
		public Class getPlatformFactoryImpl() throws Exception {
			return Class.forName("com.melletec.platform.local.LocalPlatformFactory");
		}

		@Override
		public Class getSessionFactoryHelperImpl() throws Exception {
			return Class.forName("com.melletec.persistence.LocalSessionFactoryHelper");
		}

		@Override
		public Class getServiceTransactionManagementInterceptorImpl() throws Exception {
			return Class.forName("com.melletec.persistence.local.ServiceTransactionManagementInterceptorLocal");
		}

		@Override
		public Class getEntityEventNotificationEngineImpl() throws Exception {
			// STANDALONE always yields null here, so any caller that builds the notification
			// engine has to skip it instead of instantiating.
			return null;
		}

		@Override
		public Class getHelpUtilImpl() throws Exception {
			return Class.forName("com.melletec.gui.help.local.HelpUtilLocal");
		}
		
		@Override
		public Class getConfigurationHelperImpl() throws Exception {
			// The choice is made on each call from the current property value, so the same
			// constant can return either helper if the property changes while the program runs.
			if (isDebugPlatform()) {
				return Class.forName("com.melletec.domain.logic.ejb.ConfigurationHelperEJB");
			} else {
				return Class.forName("com.melletec.domain.logic.local.ConfigurationHelperLocal");
			}
		}

	},
	/**
	 * Selected when the platform property is unset or equals remote in any letter case.
	 */
	JBOSS {
		@Override
		public Class getSecurityImpl() throws Exception {
			return Class.forName("com.melletec.security.impl.SecurityImpl");
		}

		@Override
		public Class getPersistenceSessionManagerImpl() throws Exception {
			return Class.forName("com.melletec.persistence.JbossHibernateSessionManager");
		}

		@Override
		public Class getServiceRegistryImpl() throws Exception {
			return Class.forName("com.melletec.services.ejb.ServiceRegistryEJBImpl");
		}

		@Override
		public Class getDDRegistryFactoryImpl() throws Exception {
			return Class.forName("com.melletec.ddi.ejb.DDRegistryFactoryEJBImpl");
		}

		@Override
		public Class getLegacySupportInterceptorFactory() throws Exception {
			return Class.forName("com.melletec.legacy.JBossLegacySupportInterceptorFactory");
		}

		@Override
		public Class getMediationServiceRegistryImpl() throws Exception {
			return Class.forName("com.melletec.mediation.ejb.MediationServiceRegistryEJBImpl");
		}

		@Override
		public Class getExtensionRegistryFactoryImpl() throws Exception {
			return Class.forName("com.melletec.plugin.ejb.ExtensionRegistryFactoryEJBImpl");
		}

		@Override
		public Class getPlatformFactoryImpl() throws Exception {
			return Class.forName("com.melletec.platform.jboss.JBossPlatformFactory");
		}

		@Override
		public Class getSessionFactoryHelperImpl() throws Exception {
			return Class.forName("com.melletec.persistence.JBossSessionFactoryHelper");
		}

		@Override
		public Class getServiceTransactionManagementInterceptorImpl() throws Exception {
			return Class.forName("com.melletec.persistence.jboss.ServiceTransactionManagementInterceptorJBoss");
		}

		@Override
		public Class getEntityEventNotificationEngineImpl() throws Exception {
			// skip notification engine if system property is enabled
			if (Boolean.getBoolean("com.melletec.nullNotificationEngine")) {
				return null;
			}
			return Class.forName("com.melletec.legacy.AssureNotificationEngine");
		}

		@Override
		public Class getHelpUtilImpl() throws Exception {
			return Class.forName("com.melletec.gui.help.rc.HelpUtilRC");
		}

		@Override
		public Class getConfigurationHelperImpl() throws Exception {
			return Class.forName("com.melletec.domain.logic.ejb.ConfigurationHelperEJB");
		}

	};

	/**
	 * Each abstract getter returns the Class to instantiate, not an instance; both constants
	 * override every one, and the throws clause passes Class.forName failures on to the caller.
	 */
	public abstract Class getPersistenceSessionManagerImpl() throws Exception;

	public abstract Class getServiceRegistryImpl() throws Exception;

	public abstract Class getDDRegistryFactoryImpl() throws Exception;

	public abstract Class getLegacySupportInterceptorFactory() throws Exception;

	public abstract Class getMediationServiceRegistryImpl() throws Exception;

	public abstract Class getExtensionRegistryFactoryImpl() throws Exception;

	public abstract Class getSecurityImpl() throws Exception;

	/**
	 * <p>
	 * Returns the platform factory implementation class for this platform.
	 * </p>
	 */
	public abstract Class getPlatformFactoryImpl() throws Exception;

	public abstract Class getSessionFactoryHelperImpl() throws Exception;

	public abstract Class getServiceTransactionManagementInterceptorImpl() throws Exception;

	/**
	 * Can return <code>null</code> value.
	 */
	public abstract Class getEntityEventNotificationEngineImpl() throws Exception;
	
	/**
	 * Returns implementation of {@link com.melletec.gui.help.HelpUtil} interface.
	 */
	public abstract Class getHelpUtilImpl() throws Exception;
	
	/**
	 * Returns implementation of {@link com.melletec.domain.logic.IConfigurationHelper} interface.
	 */
	public abstract Class getConfigurationHelperImpl() throws Exception;
	
	
	/////////// factory -- static ///////////
	
	public static final String PLATFORM_REMOTE = "remote";

	public static final String PLATFORM_LOCAL = "local";

	public static final String PLATFORM_DEBUG = "debug"; // uses local platform but remote ejb for client
	
	/**
	 * Resolves the platform on every call with no caching: unset defaults to remote and gives
	 * JBOSS, local or debug in any letter case give STANDALONE, and any other value, for example
	 * test, throws RuntimeException.
	 */
	public static PlatformConfiguration instance() {
		String platformType = System.getProperty("com.melletec.platform", PLATFORM_REMOTE);
		if (PLATFORM_LOCAL.equalsIgnoreCase(platformType) || PLATFORM_DEBUG.equalsIgnoreCase(platformType)) {
			return STANDALONE;
		} else if (PLATFORM_REMOTE.equalsIgnoreCase(platformType)) {
			return JBOSS;
		} else {
			throw new RuntimeException("Can't determine platform type");
		}
	}

	/**
	 * Exact, case-sensitive comparison with the same remote default as instance(), so an unset
	 * property returns false here.
	 */
	public static boolean isLocalPlatform() {
		return PLATFORM_LOCAL.equals(System.getProperty("com.melletec.platform", PLATFORM_REMOTE));
	}
	
	public static boolean isDebugPlatform() {
		return PLATFORM_DEBUG.equals(System.getProperty("com.melletec.platform", PLATFORM_REMOTE));
	}

	/**
	 * Checks if regular remote platform (JBoss)
	 * @return true if remote platform
	 */
	public static boolean isRemotePlatform() {
		// Also true when the property is unset, because remote is the default value passed to
		// getProperty.
		return PLATFORM_REMOTE.equals(System.getProperty("com.melletec.platform", PLATFORM_REMOTE));
	}
	
}
