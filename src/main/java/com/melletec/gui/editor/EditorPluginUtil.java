package com.melletec.gui.editor;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.EditorView;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Plugin Utility for the editor plugin (com.melletec.editor).
 * 
 * @see EditorView
 */
public class EditorPluginUtil {

	private static final Logger log = Logger.getLogger (EditorPluginUtil.class);
	
	// The map of available types for a class.
	//  Key is the entity name.
	//  Value is a list of class names.
	private static Map<String, List<String>> availableTypes;
	
	// The map of available view (UI) for a class.
	//  Key is the entity class name.
	//  Value is the view class.
	private static Map<String, Class<AbstractBindedEditorView>> availableViewTypes;
	
	static {
		// Both maps are built once, on first use of this class, from the extension registry;
		// extensions added later are not seen.
		log.debug("EditorPluginUtil init.");
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();

		// Find the types.
		availableTypes = new HashMap <String, List<String>> ();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.supportedEditor");
		for (IExtension extension : extensionPoint.getExtensions()) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			// Elements sharing a name, even across extensions, append to one list in registry
			// order; repeated classes are kept.
			for (int i=0; i<configElements.length;i++) {
				String entityName = configElements[i].getAttribute("name");
				List<String> entityClasses = availableTypes.get(entityName);
				if (null == entityClasses) {
					entityClasses = new Vector<String>();
					availableTypes.put(entityName, entityClasses);
				}
				entityClasses.add(configElements[i].getAttribute("class"));
			}
		}
		
		// Find the views.
		availableViewTypes = new HashMap<String, Class<AbstractBindedEditorView>>();
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.editor");
		for (IExtension extension : extensionPoint.getExtensions()) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			for (int i=0; i<configElements.length;i++) {
				// A view class that cannot be loaded is logged and skipped, leaving that entity
				// class without a view; a later element with the same class attribute replaces an
				// earlier one.
				try {
					availableViewTypes.put (
							configElements[i].getAttribute("class"),
							(Class<AbstractBindedEditorView>)Class.forName(configElements[i].getAttribute("viewClass")));
				}
				catch (ClassNotFoundException cnfe) {
					log.error("Class not found "+configElements[i].getAttribute("viewClass")+" for class "+configElements[i].getAttribute("class"));
					cnfe.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Get the list of types for the given "base" entity/table.
	 * @param entityName the base entity/table
	 * @return list of types (classes) for which the view may be used.
	 */
	public static List<String> getEntityTypes (String entityName) {
		// Null when no type is registered under this name.
		return availableTypes.get(entityName);
	}

	/**
	 * Get the UI view for the given class.
	 * @param entityClass entity class for which to retrieve UI.
	 * @return the instantiated view UI for the given class.
	 */
	public static EditorView getViewForClass (Class entityClass) {
		Class<AbstractBindedEditorView> editorViewClass = null;

		// Look for a class which is either the given class or an ancestor which is marked in available view types.
		for (Class c = entityClass; null==editorViewClass && null!=c; c=c.getSuperclass()) {
			editorViewClass = availableViewTypes.get(c.getName());
		}
		
		if (null != editorViewClass) {
			try {
				// A fresh view per call, built through its no-argument constructor.
				return editorViewClass.newInstance();
			}
			catch (InstantiationException e) {
				throw new RuntimeException(e);
			}
			catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}
	
}
