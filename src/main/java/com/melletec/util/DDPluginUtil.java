/*
 * Resolves device-driver class names from SNMP object ids and lists supported equipment classes
 * from plugin extension points. The device-driver extensions are fetched once, when the class is
 * initialised, and reused on every lookup. The supported-equipment list queries the registry again
 * on each call. Lookups by object id fill a static map so that repeated ids skip the scan.
 */
package com.melletec.util;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Device driver plugin utility class.
 * <p>
 * The class provides utility functions for obtaining the list of supported
 * equipment models and mapping SNMP objects ids to device-driver classes.
 */
public class DDPluginUtil {
    private static final transient Logger log =
        Logger.getLogger(DDPluginUtil.class);

    private static IExtension[] extensions;
    /**
     * Holds only ids that were found; an unknown id is never stored, so each lookup of it scans
     * every extension again.
     */
    private static Map<String, String> classNamesForOIDCache;

    static {
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.deviceDriver");
        extensions = extensionPoint.getExtensions();
        classNamesForOIDCache = new HashMap<String, String>();
    }
    /**
     * Get the device driver class name (from config file, if available)
     */
    public static String getClassNameForOId(String oId) {
        String className = classNamesForOIDCache.get(oId);
        if (className == null) {
            for (IExtension extension : extensions) {
                IConfigurationElement[] configElements =
                    extension.getConfigurationElements();

                // Expects each extension's first element to have a first child whose children
                // carry the "oid" and "class" attributes; only that branch is searched.
                IConfigurationElement[] elements =
                    configElements[0].getChildren()[0].getChildren();
                for (IConfigurationElement element : elements) {
                    // Calling equals on the argument means an element without an "oid" attribute
                    // simply fails to match; the first matching element across the extensions
                    // wins.
                    if (oId.equals(element.getAttribute("oid"))) {
                        className = element.getAttribute("class");
                        classNamesForOIDCache.put(oId, className);
                        return className;
                    }
                }
            }
        }
        // Returns null when no extension lists the id.
        return className;
    }

    public static List<String> getSupportedEquipment() {
        List<String> ret = new ArrayList<String>();
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.supportedEquipment");
        for (IExtension extension : extensionPoint.getExtensions()) {
            IConfigurationElement[] configElements =
                extension.getConfigurationElements();
            for (IConfigurationElement element : configElements) {
                ret.add(element.getAttribute("class"));
            }
        }
        return ret;
    }
}
