package com.melletec.model.entity;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.CachedClassMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Singleton class to manage a list of object persisters
 *
 */
public final class Persisters {

	private final static Logger logger = Logger.getLogger(Persisters.class);

	/**
	 * Created on the first getPersister call, which also loads the registry.
	 */
	private static Persisters instance;

	// The map of entity classes to persisters
	@SuppressWarnings("unchecked")
	private CachedClassMap<Persister> persisters;

	private static Persisters instance() {
		if (instance == null) {
			instance = new Persisters();
		}
		return instance;
	}

	/**
	 * Retrieve the persister for the specified object class by finding a suitable
	 * persister in the registry.
	 *
	 * @param baseClass class of the objects to persist
	 * @return a Persister object, or null if none was found
	 */
	public static <E extends Serializable> Persister<E> getPersister(Class<? extends E> baseClass) {
		return instance().getPersisterImpl(baseClass);
	}

	private Persisters() {
		super();
		configure();
	}

	/**
	 * Registers one persister instance per targetClass from the "com.melletec.model.persisters"
	 * extension point; that same instance then serves every save and delete of the class.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Serializable>void configure() {
		logger.info("Initializing Persisters...");
		persisters = new CachedClassMap<Persister>();
		try {
			IExtensionRegistry extensionRegistry = ExtensionRegistryFactory
					.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry
					.getExtensionPoint("com.melletec.model.persisters");
			for (IConfigurationElement element : point
					.getConfigurationElements()) {
				try {
					// Populate the persisters map
					Persister<E> persister = (Persister<E>) element
							.createExecutableExtension("class");
					String targetClass = element.getAttribute("targetClass");
					// Put the persister in our persisters map
					persisters.put(this.getClass().getClassLoader(), targetClass, persister);
				} catch (Exception e) {
					// Logged here so the remaining elements are still loaded.
					logger.error("Failed to load persister from " + element.getAttribute("class"), e);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		logger.info("Persisters initialized");
	}

	@SuppressWarnings("unchecked")
  public <E extends Serializable>Persister<E> getPersisterImpl(Class<? extends E> baseClass) {

		Persister<E> persister = null;

		// The first persister in the map found for the class wins; null when none is registered.
		if(persisters.findBottomUp(baseClass) == null) {
			persister = null;
		}
		else {
			Collection<Persister> itrFactories = persisters.findBottomUp(baseClass).values();

			if (itrFactories == null || itrFactories.isEmpty()) {
				persister = null;
			}
			else {
				Iterator<Persister> it = itrFactories.iterator();

				if (it != null && it.hasNext()) {
					persister = (Persister<E>)it.next();
				}
			}
		}

		return persister;
	}

}
