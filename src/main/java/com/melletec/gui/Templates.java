package com.melletec.gui;

import com.melletec.model.Template;
import com.melletec.services.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches the templates in memory, per Template class.
 *
 */
@SuppressWarnings("unchecked")
public class Templates {

	/**
	 * Shared by all callers and unsynchronized; keyed by the Class passed in.
	 */
	private static Map<Class, List<? extends Template>> templates;
	
	static {
		templates = new HashMap<Class,List< ? extends Template>>();
	}
	
	/**
	 * getTemplates: get the list of templates currently in memory for a specific Template class.
	 * @param <T>
	 * @param clazz
	 * @return a copy of the cached list
	 */
	public static <T extends Template> List<? extends Template> getTemplates(Class clazz) {
		// Always returns a new list. For an unknown class an empty list is cached first, so later
		// calls find an entry.
		List toAdd = new ArrayList();
		if(templates.get(clazz) == null) {
			templates.put(clazz, (List<Template>)new ArrayList<Template>());
		}
	
		toAdd.addAll(templates.get(clazz));
		return toAdd;
	}
	
	/**
	 * setTemplates: set the list of templates in memory for a specific Template class
	 * @param clazz
	 * @param newTemplates
	 */
	public static void setTemplates(Class clazz, List<? extends Template> newTemplates) {
		// Stores the list without copying; later changes the caller makes to it show up in
		// getTemplates.
		templates.put(clazz, newTemplates);
	}
	
	/**
	 * updateListForClass: retrieve all templates of the class from the entity manager service
	 * and store them in memory
	 * @param clazz
	 */
	public static void updateListForClass(Class<? extends Template> clazz) {
		List<? extends Template> temps = ServiceRegistry.getEntityManagerService().retrieveAll(clazz);
		
		// Copies retrieveAll's result before caching it.
		List toAdd = new ArrayList();
		toAdd.addAll(temps);
		
		setTemplates(clazz, toAdd);
	}
	
	/**
	 * Utility method to check for equality between 2 objects.
	 * Checks for equality even in cases where one or both items are null.
	 * @param o1
	 * @param o2
	 * @return
	 */
	public static boolean match(Object o1, Object o2) {
		
		// Both null gives true; o1 null with o2 set gives false; otherwise o1.equals(o2) decides.
		if( ( o1 == null && o2 == null) ||
				(o1 != null && o1.equals(o2) ) ) {
			return true;
		}
		
		return false;
	}
	
	
}
