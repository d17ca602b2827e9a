/*
 * Finds the provider of launch properties for an equipment's class in the plugin extension
 * registry, caches it, and then asks that provider for the given equipment's property map.
 */
package com.melletec.util;

import com.melletec.model.Equipment;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.legacylancher.DefaultLegacyEquipmentLauncherProperties;
import com.melletec.util.legacylancher.ILegacyEquipmentLauncherProperties;

import java.util.HashMap;

public class LegacyEquipmentLauncherPluginUtil {
	/**
	 * Keyed by the equipment's runtime class name; it holds either a plugin-supplied provider or
	 * the default one, so later lookups for that class skip the registry scan.
	 */
	private static HashMap<String, ILegacyEquipmentLauncherProperties> launcherPropertiesMap = new HashMap<>();
	
    public static HashMap<String, Object> getLauncherProperties(Equipment equipment) {

    	String className = equipment.getClass().getName();
    	ILegacyEquipmentLauncherProperties legacyEquipmentLauncherProperties = launcherPropertiesMap.get(className);
    	
    	if(legacyEquipmentLauncherProperties == null) {
    		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();

    		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.legacyEquipmentLauncher");

    		IConfigurationElement[] elements = extensionPoint.getConfigurationElements();

    		for (IConfigurationElement element : elements) {
    			String targetClass = element.getAttribute("targetClass");
    			// Exact match on the runtime class name, so a subclass only matches an element
    			// that names it; the first matching element wins.
    			if (targetClass.equals(className)) {
    				legacyEquipmentLauncherProperties = (ILegacyEquipmentLauncherProperties) element.createExecutableExtension("class");
    				break;
    			}
    		}
    		// No element matched, so the default provider is used and cached as well.
    		if(legacyEquipmentLauncherProperties == null) {
    			legacyEquipmentLauncherProperties = new DefaultLegacyEquipmentLauncherProperties();
    		}
    		launcherPropertiesMap.put(className, legacyEquipmentLauncherProperties);
    	}
        return legacyEquipmentLauncherProperties.getEquipmentProperties(equipment);
    }
}
