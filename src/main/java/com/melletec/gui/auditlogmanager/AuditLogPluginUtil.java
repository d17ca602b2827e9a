/*
 * Reads the category, action and entity type names declared under the audit log extension point,
 * keeping only configuration elements with the matching element name and collecting their "name"
 * attribute. Each list is built on first request and cached in a static field.
 * AuditLogManagerConfig uses the lists for its filter choices and the translator for all labels.
 */
package com.melletec.gui.auditlogmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.List;

public class AuditLogPluginUtil {
    
    /**
     * Each list stays null until its first request. After that, the same list object is returned
     * every time, so a caller that modifies it changes what later callers see.
     */
    private static List<String> registeredCategories;
    private static List<String> registeredActions;
    private static List<String> registeredEntityTypes;

    /*
     *  Return the names of the categories declared at extension point "com.melletec.auditLog.entries".
     *  The list is read once and cached.
     */
    public static List<String> getRegisteredCategories() {
        // The non-null check means an empty result is also cached, and registry changes after the
        // first call are not picked up.
        if (registeredCategories == null) {
            registeredCategories = new ArrayList<String>();
            
            IExtensionRegistry registry = ExtensionRegistryFactory.getExtensionRegistry();
            IExtensionPoint auditLogCategories = registry.getExtensionPoint("com.melletec.auditLog.entries");

            for (IConfigurationElement categoryElement: auditLogCategories.getConfigurationElements()) {
                // Elements named "action" or "entityType" share this extension point and are
                // skipped here; the other two getters select them.
                if ("category".equals(categoryElement.getName())) {
                    registeredCategories.add(categoryElement.getAttribute("name"));
                }
            }
        }
        return registeredCategories;
    }

    /*
     *  Return the names of the actions declared at extension point "com.melletec.auditLog.entries".
     *  The list is read once and cached.
     */
    public static List<String> getRegisteredActions() {
        if (registeredActions == null) {
            registeredActions = new ArrayList<String>();
            
            IExtensionRegistry registry = ExtensionRegistryFactory.getExtensionRegistry();
            IExtensionPoint auditLogCategories = registry.getExtensionPoint("com.melletec.auditLog.entries");

            for (IConfigurationElement categoryElement: auditLogCategories.getConfigurationElements()) {
                if ("action".equals(categoryElement.getName())) {
                    registeredActions.add(categoryElement.getAttribute("name"));
                }
            }
        }
        return registeredActions;
    }

    /*
     *  Return the names of the entity types declared at extension point "com.melletec.auditLog.entries".
     *  The list is read once and cached.
     */
    public static List<String> getRegisteredEntityTypes() {
        if (registeredEntityTypes == null) {
            registeredEntityTypes = new ArrayList<String>();
            
            IExtensionRegistry registry = ExtensionRegistryFactory.getExtensionRegistry();
            IExtensionPoint auditLogCategories = registry.getExtensionPoint("com.melletec.auditLog.entries");

            for (IConfigurationElement categoryElement: auditLogCategories.getConfigurationElements()) {
                if ("entityType".equals(categoryElement.getName())) {
                    registeredEntityTypes.add(categoryElement.getAttribute("name"));
                }
            }
        }
        return registeredEntityTypes;
    }
    
    /**
     * Every call asks for the same bundle name. AuditLogManagerConfig keeps the result in its
     * static i18n field for the columns, filters, cells and messages.
     */
    public static Internationalizer getInternationalizer() {
        return Internationalizer.getInternationalizer("com.melletec.auditLogs");
    }
}
