/*
 * Looks up cut-through strategies registered under the "com.melletec.cutThrough" extension point
 * and runs them. Equipment is matched by the exact runtime class name in each element's
 * "targetClass" attribute, so a subclass of a registered class does not match. The equipment
 * overload checks for support first, then scans the same elements again to create the strategy
 * from the "class" attribute. The address overload ignores target classes and uses whichever
 * element comes first.
 */
package com.melletec.util;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.ddi.CutThroughStrategy;
import com.melletec.model.Equipment;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

/**
 * Utility class used for obtaining <i>CutThroughStrategy</i> implementations.
 */
public final class CutThroughPluginUtil {

    public static boolean isCutThroughSupported(Class<? extends Equipment> clazz) {
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.cutThrough");
        IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
        for (IConfigurationElement element : elements) {
            String targetClass = element.getAttribute("targetClass");
            // Compares names with equals, so only an exact class name counts, and the first match
            // returns true.
            if (targetClass.equals(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    public static void performCutThrough(Equipment equipment) throws CutThroughNotSupportedException {
        Class<? extends Equipment> clazz = equipment.getClass();
        if (!isCutThroughSupported(clazz)) {
            // Thrown before any strategy is created, so unsupported equipment never reaches the
            // registry scan below.
            throw new CutThroughNotSupportedException(
                    "Cut through not supported for " + equipment.getName());
        }
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.cutThrough");
        IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
        for (IConfigurationElement element : elements) {
            String targetClass = element.getAttribute("targetClass");
            if (targetClass.equals(clazz.getName())) {
                CutThroughStrategy strategy = (CutThroughStrategy) element.createExecutableExtension("class");
                strategy.performCutThrough(equipment);
                // Only the first matching element runs; any later element with the same target
                // class is skipped.
                break;
            }
        }
    }

    public static void performCutThrough(String ip) throws CutThroughNotSupportedException {
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.cutThrough");
        IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
        // With no registered elements the call returns quietly without throwing.
        if (elements.length != 0) {
            IConfigurationElement element = elements[0];
            CutThroughStrategy strategy = (CutThroughStrategy) element.createExecutableExtension("class");
            strategy.performCutThrough(ip);
        }
    }
}
