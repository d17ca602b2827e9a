/*
 * Maps device driver plugins, loaded through the plugin extension registry, to the equipment,
 * service profile, service and subscriber class names they support. getInstance builds one shared
 * registry through the factory class named in PlatformConfiguration, and the lookup maps stay
 * empty until configure runs. configure first loads drivers keyed by plugin namespace, then each
 * supported-class extension point links a class name to the driver of the same namespace.
 * createEquipment finds the driver for a class name and asks it to build the equipment.
 */
package com.melletec.ddi;

import com.melletec.logging.PatternLayoutHeaderAppAbout;
import com.melletec.model.Equipment;
import com.melletec.model.ManagementInterface;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.services.ServiceException;
import com.melletec.util.ApplicationAbout;
import com.melletec.util.PlatformConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DDRegistry implements Serializable {
	
 	private static final Logger logger = Logger.getLogger(DDRegistry.class);
	
	/**
	 * Shared registry cached by getInstance; null until the first successful call.
	 */
	private static DDRegistry instance = null;
	
	/**
	 * Driver per plugin namespace, filled first in configure; the four class maps below take their
	 * values from it.
	 */
	private Map<String,DDInterface> ddInterfaces = 
		new HashMap<String, DDInterface>();
	/**
	 * Equipment class name to driver; the value is null when that element's namespace declared no
	 * deviceDriver extension.
	 */
	private Map<String,DDInterface> ddiEquipmentClasses = 
		new HashMap<String, DDInterface>();
	private Map<String,DDInterface> ddiServiceProfileClasses =
		new HashMap<String, DDInterface>();
	private Map<String,DDInterface> ddiServiceClasses =
		new HashMap<String, DDInterface>();
	private Map<String,DDInterface> ddiSubscriberClasses =
		new HashMap<String, DDInterface>();
	
	// Equipment types that aren't contained by another equipment type
	private List<String> ddiTopLevelEquipment = new Vector<String>();

	/**
	 * Creates the registry lazily through the configured factory class; any failure, including a
	 * bad cast, becomes a RuntimeException and leaves instance null, so a later call tries again.
	 */
	public static DDRegistry getInstance() {
		if (instance == null) {
			try {
				DDRegistryFactory factory = (DDRegistryFactory) PlatformConfiguration.instance()
					.getDDRegistryFactoryImpl().newInstance();
				instance = factory.getDDRegistryInstance();
			}
			catch(Exception e) {
				throw new RuntimeException("Could not create DDRegistryFactory", e);
			}
		}
		return instance;
	}

	/**
	 * Logs the application about text on a fresh line and sets it as the log layout header.
	 */
	private void setApplicationAbout() {
		String about = ApplicationAbout.getAbout();
		logger.info(System.getProperty("line.separator") + about);
		PatternLayoutHeaderAppAbout.setHeader(about);
	}

	
	public void configure() {
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
		setApplicationAbout();
				
		// Driver extensions must load before the supported-class points below, which look drivers
		// up by namespace.
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.deviceDriver");
		IExtension[] extensions = null;
		IConfigurationElement[] elements = null;
		
		if (extensionPoint != null) {
			extensions = extensionPoint.getExtensions();
			for(IExtension extension: extensions) {
				DDInterface ddInterface = null;
				String namespace = extension.getNamespace();
				
				IConfigurationElement[] configElements = extension.getConfigurationElements();
				// Only the first configuration element is read and it must be named deviceDriver,
				// else configure stops with drivers loaded so far kept; an extension with no
				// elements throws on index 0.
				IConfigurationElement ddElement = configElements[0];
				if(!"deviceDriver".equals(ddElement.getName())) {
					throw new RuntimeException("Invalid configuration");
				}
				logger.info("Found DD: " + namespace);
				logger.info("Loading DD: " + ddElement.getAttribute("class"));

				ddInterface = (DDInterface) ddElement.createExecutableExtension("class");
				
				// A second driver extension in the same namespace replaces the first.
				ddInterfaces.put(namespace, ddInterface);
			}
		}
		
		extensionPoint = 
			extensionRegistry.getExtensionPoint("com.melletec.supportedEquipment");
		if (extensionPoint != null) {
			elements = extensionPoint.getConfigurationElements();
			for(IConfigurationElement element: elements) {
				// A class name listed twice keeps the driver from its last element.
				ddiEquipmentClasses.put(element.getAttribute("class"), ddInterfaces.get(element.getNamespace()));
				// Only the exact value yes marks top-level equipment; a repeated class is added
				// again, as the list allows duplicates.
				if ("yes".equals(element.getAttribute("topLevel"))) {
					ddiTopLevelEquipment.add(element.getAttribute("class"));
				}
			}
		}

		extensionPoint = 
			extensionRegistry.getExtensionPoint("com.melletec.supportedServiceProfiles");
		if (extensionPoint != null) {
			elements = extensionPoint.getConfigurationElements();
			for(IConfigurationElement element: elements) {
				ddiServiceProfileClasses.put(element.getAttribute("class"), 
						ddInterfaces.get(element.getNamespace()));
			}
		}

		extensionPoint = 
			extensionRegistry.getExtensionPoint("com.melletec.supportedServices");
		if (extensionPoint != null) {
			elements = extensionPoint.getConfigurationElements();
			for(IConfigurationElement element: elements) {
				ddiServiceClasses.put(element.getAttribute("class"), 
						ddInterfaces.get(element.getNamespace()));
			}
		}
		
		extensionPoint = 
			extensionRegistry.getExtensionPoint("com.melletec.supportedSubscribers");
		if (extensionPoint != null) {
			elements = extensionPoint.getConfigurationElements();
			for(IConfigurationElement element: elements) {
				ddiSubscriberClasses.put(element.getAttribute("class"), 
						ddInterfaces.get(element.getNamespace()));
			}
		}
	}

	public DDInterface getDDInterfaceByEquipmentClass(String equipmentClass) {
		return ddiEquipmentClasses.get(equipmentClass);
	}
	
	public DDInterface getDDInterfaceByServiceProfileClass(String spClass) {
		return ddiServiceProfileClasses.get(spClass);
	}

	public DDInterface getDDInterfaceByServiceClass(String serviceClass) {
		return ddiServiceClasses.get(serviceClass);
	}
	
	public DDInterface getDDInterfaceBySubscriberClass(String subscriberClass) {
		return ddiSubscriberClasses.get(subscriberClass);
	}
	
	public List<String> getTopLevelEquipmentClassNames() {
		// Returns a copy, so callers cannot change the registry's list.
		return new Vector<String>(ddiTopLevelEquipment);
	}

	public List<DDInterface> getDDInterfaces() {
		// Copies the drivers into a new list in HashMap iteration order, which is not fixed.
		ArrayList<DDInterface> ret = new ArrayList<DDInterface>();
		ret.addAll(ddInterfaces.values());
		return ret;
	}
	
	public Equipment createEquipment(ManagementInterface mi, String eqClassName, String eqName) throws ServiceException {
		// No driver registered for the name gives a ServiceException at once; otherwise any
		// failure in loading the class or in the driver's createEquipment is wrapped, e.g. a
		// registered but unloadable class name surfaces with ClassNotFoundException as the cause.
		DDInterface ddi = getDDInterfaceByEquipmentClass(eqClassName);
		if (null == ddi) throw new ServiceException("Can't determine DDInterface for equipment type: " + eqClassName);
		try {
			return ddi.createEquipment(mi, eqName, Class.forName(eqClassName));
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
