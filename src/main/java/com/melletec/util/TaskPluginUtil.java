/*
 * Reads the plugin extension registry once, when the class is first loaded, and fills static maps
 * that link task type names to task classes and to their editor, runtime viewer and history
 * transformer classes. It also maps equipment classes to multiple-config and config-backup group
 * names, those groups to task classes, and configuration class names to restore task classes. The
 * public methods only read these maps, and nothing here refills them. The view, transformer and
 * task getters build a new instance through the no-arg constructor on every call.
 */
package com.melletec.util;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.gui.taskmanager.TaskResultsView;
import com.melletec.gui.taskmanager.xsl.XSLTransformer;
import com.melletec.model.ConfigurationBackup;
import com.melletec.model.Equipment;
import com.melletec.model.MultipleConfigTask;
import com.melletec.model.Task;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPluginUtil {

	/**
	 * Together with typesForClassCache this gives a two-way mapping between type name and task
	 * class; a later element with the same name or class overwrites the earlier entry.
	 */
	private static Map<String, Class<? extends Task>> classesForTypeCache = new HashMap<String, Class<? extends Task>>();
	/**
	 * Keyed by the task class name, not the Class object; the value is null when the element has
	 * no loadable editorPanel class.
	 */
	private static Map<String, Class> editorClassesForClassCache = new HashMap<String, Class>();
	private static Map<String, Class> xslTransformersForClassCache = new HashMap<String, Class>();
	/**
	 * True for any task type whose system attribute is not exactly "true", so a missing attribute
	 * or "TRUE" counts as available.
	 */
	private static Map<String, Boolean> availableTaskTypes = new HashMap<String, Boolean>();
	private static Map<Class, String> typesForClassCache = new HashMap<Class, String>();
	private static Map<String, Class> runtimeViewerClassesForClassCache = new HashMap<String, Class>();
	private static Map<Class, String> multipleConfigEqGroups = new HashMap<Class, String>();
	private static Map<String, Class> multipleConfigTasks = new HashMap<String, Class>();
	private static HashMap<String, Class<? extends Task>> restoreTasks = new HashMap<String, Class<? extends Task>>();
	private static HashMap<Class, String> configBackupEqGroups = new HashMap<Class, String>();
	private static HashMap<String, Class> configBackupTasks = new HashMap<String, Class>(); 

	static {
		// Every map below is filled from this one registry snapshot during class initialisation.
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();

		// Task Extensions
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.task");
		IExtension[] extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {
				String valName = element.getAttribute("name");
				String valSystem = element.getAttribute("system");
				// A task class that cannot be loaded makes the loop skip the element, so that type
				// gets no entry in any map.
				Class<? extends Task> valClass = classForName(element.getAttribute("class"));
				if (valClass == null) {
					continue;
				}
				Class valEditorPanel = classForName(element.getAttribute("editorPanel"));
				Class valViewerPanel = classForName(element.getAttribute("viewerPanel"));
				Class valHistoryTransformerPanel = classForName(element.getAttribute("historyTransformer"));

				// For example, system="true" stores false and an absent system attribute stores
				// true, because "true".equals(null) is false.
				availableTaskTypes.put(valName, !"true".equals(valSystem));

				typesForClassCache.put(valClass, valName);
				classesForTypeCache.put(valName, valClass);
				// The three per-class maps use valClass.getName() as key, which is why the getters
				// below look up with clazz.getName().
				editorClassesForClassCache.put(valClass.getName(), valEditorPanel);
				xslTransformersForClassCache.put(valClass.getName(), valHistoryTransformerPanel);
				runtimeViewerClassesForClassCache.put(valClass.getName(), valViewerPanel);
			}
		}

		// MultipleConfigGroups Extensions
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.multipleConfigurationGroups");
		extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {

				Class eqClass = classForName(element.getAttribute("class"));
				String group = element.getAttribute("groupName");

				// The group name stored here is the key that getMultipleConfigTask later looks up
				// in multipleConfigTasks.
				multipleConfigEqGroups.put(eqClass, group);
			}
		}

		// MultipleConfigTasks extensions
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.multipleConfigurationTasks");
		extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {

				String group = element.getAttribute("name");
				Class taskClass = classForName(element.getAttribute("task"));

				// The name attribute must match a groupName from the equipment groups above for
				// the task to be reachable.
				multipleConfigTasks.put(group, taskClass);
			}
		}

		// ConfigBackupGroups Extensions
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.backupConfigurationGroups");
		extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {

				Class eqClass = classForName(element.getAttribute("class"));
				String group = element.getAttribute("groupName");

				configBackupEqGroups.put(eqClass, group);
			}
		}

		// ConfigurationBackupTasks extensions
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.configurationBackupTasks");
		extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {

				String group = element.getAttribute("name");
				Class taskClass = classForName(element.getAttribute("task"));

				configBackupTasks.put(group, taskClass);
			}
		}


		// Restore Tasks
		extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.configurationRestoreTasks");
		extensions = extensionPoint.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement element : configElements) {
				// Kept as a plain string, so getConfigRestoreTaskForClass has to compare by class
				// name.
				String configClass = element.getAttribute("configurationClass");
				Class<? extends Task> taskClass = classForName(element.getAttribute("taskClass"));

				restoreTasks.put(configClass, taskClass);
			}
		}

	}

	/**
	 * Returns null when the class cannot be found, after printing only the message for names
	 * ending in ".NotYet" and a full stack trace for all others.
	 */
	private static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			if (className.endsWith(".NotYet")) {
				System.err.println(e.getMessage());
			} else {
				e.printStackTrace();
			}

		}

		return null;
	}

	/**
	 * Returns the shared map itself, so changes made by a caller alter what every other caller
	 * sees.
	 */
	public static Map<String, Boolean> getTaskTypes() {
		return availableTaskTypes;
	}

	/**
	 * Get the type string for the passed class The type string is the internal means of 
	 * storage for a task type
	 * @param clazz
	 * @return
	 */
	public static String getTypeForClass(Class<? extends Task> clazz) {
		return typesForClassCache.get(clazz);
	}

	/**
	 * Get the class for the passed type string. The type string is the internal means of 
	 * storage for a task type
	 * @param type
	 * @return
	 */
	public static Class<? extends Task> getTaskForType(String type) {
		return classesForTypeCache.get(type);
	}

	/**
	 * Returns null when no editor class is registered for the class name or when instantiation
	 * fails; otherwise it returns a fresh view on each call.
	 */
	public static AbstractBindedEditorView<Task> getViewForClass(Class clazz) {
		AbstractBindedEditorView<Task> view = null;
		Class viewClass = editorClassesForClassCache.get(clazz.getName());

		if (null != viewClass) {
			view = (AbstractBindedEditorView<Task>) newClassInstance(viewClass);
		}

		return view;
	}

	/**
	 * Always returns a new TaskResultsView; clazz does not affect the result.
	 */
	public static TaskResultsView getResultViewerForClass(Class clazz) {
		return new TaskResultsView();
	}

	/**
	 * Same lookup as getViewForClass, but against the historyTransformer classes.
	 */
	public static XSLTransformer getXSLTransformerForClass(Class clazz) {
		XSLTransformer transformer = null;
		Class transformerClass = xslTransformersForClassCache.get(clazz.getName());

		if (null != transformerClass) {
			transformer = (XSLTransformer) newClassInstance(transformerClass);
		}

		return transformer;
	}

	/**
	 * Same lookup as getViewForClass, but against the viewerPanel classes.
	 */
	public static TaskRuntimeResultsView getRuntimeResultsViewerForClass(Class clazz) {
		TaskRuntimeResultsView view = null;
		Class viewClass = runtimeViewerClassesForClassCache.get(clazz.getName());

		if (null != viewClass) {
			view = (TaskRuntimeResultsView) newClassInstance(viewClass);
		}

		return view;
	}

	/**
	 * Needs an accessible no-arg constructor; InstantiationException and IllegalAccessException
	 * are printed and turned into null.
	 */
	private static Object newClassInstance(Class clazz) {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Resolves in two steps: equipment class to group name, then group name to task class. For
	 * example, an equipment class registered under group "G" gets a new instance of the task
	 * registered with name "G", and a miss at either step returns null.
	 */
	public static MultipleConfigTask getMultipleConfigTask(Class equipmentClass) {

		try {
			String group = multipleConfigEqGroups.get(equipmentClass);
			if (group == null){
				return null;
			}

			Class taskClass = multipleConfigTasks.get(group);

			if (taskClass == null){
				return null;
			}

			// The registered class must be a MultipleConfigTask, or this cast throws
			// ClassCastException.
			return (MultipleConfigTask) taskClass.newInstance();

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getMultipleConfigGroupForEquipment(Class<? extends Equipment> equipmentClass) {
		return multipleConfigEqGroups.get(equipmentClass);
	}	
	
	/**
	 * Follows the same two-step resolution as getMultipleConfigTask, but uses the backup group and
	 * backup task maps.
	 */
	public static MultipleConfigTask getConfigBackupTask(Class equipmentClass) {

		try {
			String group = configBackupEqGroups.get(equipmentClass);
			if (group == null){
				return null;
			}
			
			Class taskClass = configBackupTasks.get(group);

			if (taskClass == null){
				return null;
			}

			// Backup task classes are also cast to MultipleConfigTask, so they must implement or
			// extend that type.
			return (MultipleConfigTask) taskClass.newInstance();

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	
	}
	
	public static String getConfigBackupGroupForEquipment(Class<? extends Equipment> equipmentClass) {
		return configBackupEqGroups.get(equipmentClass);
	}	


	/**
	 * Looks up by clazz.getName() because restoreTasks is keyed by the configurationClass
	 * attribute string.
	 */
	public static Class<? extends Task> getConfigRestoreTaskForClass(Class<? extends ConfigurationBackup> clazz) {
		return restoreTasks.get(clazz.getName());
	}
	
	/**
	 * A new list, so callers may change it freely; its order follows the HashMap and is not fixed.
	 */
	public static List<Class> getTaskTypesList(){
		return new ArrayList<Class>(typesForClassCache.keySet());
	}

}
