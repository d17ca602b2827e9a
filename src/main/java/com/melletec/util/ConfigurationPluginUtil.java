/*
 * Reads four extension points from the plugin registry once, when the single instance is built. It
 * keeps only class names: a map keyed by equipment and application type for section factories, and
 * ordered lists for the other three kinds. Every getter builds fresh objects from those names by
 * reflection, so callers never share instances and loading failures show up only when a getter is
 * called.
 */
package com.melletec.util;

import com.melletec.ddi.EquipmentConfigSectionFactory;
import com.melletec.model.ConfigFileImporter;
import com.melletec.model.ConfigurationBackup;
import com.melletec.model.ConfigurationErrorHandler;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the configuration plugins, read once from the extension registry:
 * <ul>
 * <li>"com.melletec.configSectionFactory": "equipment" (class name), "applicationType" and
 * "class", the factory of the configuration tree for that equipment and application;</li>
 * <li>"com.melletec.configErrorHandler": "class", a ConfigurationErrorHandler;</li>
 * <li>"com.melletec.configurationBackup": "class", a ConfigurationBackup kind;</li>
 * <li>"com.melletec.configFileImporter": "class", a ConfigFileImporter.</li>
 * </ul>
 * The lists keep the order of the descriptors.
 */
public class ConfigurationPluginUtil {

	/**
	 * Created lazily by getInstance, under its lock.
	 */
	private static ConfigurationPluginUtil instance;

	/**
	 * The key is the equipment attribute followed directly by the application type, with no
	 * separator. A later descriptor with the same key replaces the earlier class name.
	 */
	private Map<String, String> sectionFactories = new HashMap<String, String>();
	private List<String> errorHandlers = new ArrayList<String>();
	private List<String> backups = new ArrayList<String>();
	private List<String> importers = new ArrayList<String>();

	private ConfigurationPluginUtil() {
		// The registry is read only here, so extensions registered after the first getInstance are
		// not seen.
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
		for (IConfigurationElement element : elements(extensionRegistry, "com.melletec.configSectionFactory")) {
			sectionFactories.put(element.getAttribute("equipment") + element.getAttribute("applicationType"),
					element.getAttribute("class"));
		}
		for (IConfigurationElement element : elements(extensionRegistry, "com.melletec.configErrorHandler")) {
			errorHandlers.add(element.getAttribute("class"));
		}
		for (IConfigurationElement element : elements(extensionRegistry, "com.melletec.configurationBackup")) {
			backups.add(element.getAttribute("class"));
		}
		for (IConfigurationElement element : elements(extensionRegistry, "com.melletec.configFileImporter")) {
			importers.add(element.getAttribute("class"));
		}
	}

	/**
	 * Synchronised, so that concurrent first calls build only one instance.
	 */
	public static synchronized ConfigurationPluginUtil getInstance() {
		if (instance == null) {
			instance = new ConfigurationPluginUtil();
		}
		return instance;
	}

	/**
	 * Flattens the configuration elements of all extensions of the point, in registry order; a
	 * point the registry doesn't know gives an empty list.
	 */
	private static List<IConfigurationElement> elements(IExtensionRegistry registry, String pointId) {
		List<IConfigurationElement> ret = new ArrayList<IConfigurationElement>();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(pointId);
		if (extensionPoint != null) {
			for (IExtension extension : extensionPoint.getExtensions()) {
				for (IConfigurationElement element : extension.getConfigurationElements()) {
					ret.add(element);
				}
			}
		}
		return ret;
	}

	/**
	 * A new instance of the named class; a class that can't be loaded or built is a
	 * RuntimeException, since the descriptor names it.
	 */
	private static <T> T newInstance(String className, Class<T> type) {
		try {
			// The class needs a public no-argument constructor. A class of the wrong type fails
			// the cast, and that ClassCastException is wrapped like the loading errors.
			return type.cast(Class.forName(className).newInstance());
		} catch (Exception ex) {
			throw new RuntimeException("Can't create " + className, ex);
		}
	}

	/**
	 * The first class that can't be built aborts the whole list with its RuntimeException.
	 */
	private static <T> List<T> newInstances(List<String> classNames, Class<T> type) {
		List<T> ret = new ArrayList<T>();
		for (String className : classNames) {
			ret.add(newInstance(className, type));
		}
		return ret;
	}

	/**
	 * @param key the equipment class name followed by the application type
	 * @return the factory registered for it, or null
	 */
	public EquipmentConfigSectionFactory getEquipmentConfigSectionFactory(String key) {
		String className = sectionFactories.get(key);
		// Builds a new factory on every call; an unknown key gives null rather than an exception.
		return className == null ? null : newInstance(className, EquipmentConfigSectionFactory.class);
	}

	public List<ConfigurationErrorHandler> getConfigErrorHandlers() {
		return newInstances(errorHandlers, ConfigurationErrorHandler.class);
	}

	public List<ConfigurationBackup> getAvailableConfigurationBackupClasses() {
		return newInstances(backups, ConfigurationBackup.class);
	}

	public List<ConfigFileImporter> getConfigFileImporters() {
		return newInstances(importers, ConfigFileImporter.class);
	}
}
