/*
 * Builds EntityManagerRow objects from entities by calling each configured attribute's bean getter
 * through reflection, and turns a row's values into display strings. createRow gathers the
 * attribute values, the id from the subclass's readEntityId and any client data. The same
 * attributes list is handed to every row and returned by getAttributes, so its order fixes the
 * order of values and display strings.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.util.BeanUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class EntityManagerRowProviderBase implements EntityManagerRowProvider {

	/**
	 * Attribute names in column order; an empty name keeps a column slot whose value is null.
	 */
	protected List<String>	attributes;

	public EntityManagerRowProviderBase(List<String> attributes) {
		super();
		this.attributes = attributes;
	}
	
	public EntityManagerRow createRow(Serializable entity) {
		List<Serializable> values = null;
		try {
			values = readAttributeValues(entity);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed read does not stop row creation: the row gets an empty value list and the
			// exception is only printed.
			values = new ArrayList<Serializable>();
		}
		Serializable clientData = readClientData(entity);
		return new EntityManagerRow(entity, readEntityId(entity), attributes, values, clientData);
	}

	/**
	 * Returns the display values for a row. This is called on the row provider
	 * since the row itself is ignorant of how the row values are displayed.
	 */
	public List<String> getDisplayValues(EntityManagerRow entityRow) {
		// One string per attribute, via toString or an empty string for null; for example values
		// [42, null] give ["42", ""].
		List<String> ret = new ArrayList<String>(attributes.size());
		for (int i = 0; i < attributes.size(); i++) {
			Serializable val = entityRow.getAttributeValue(i);
			ret.add(null != val ? val.toString() : "");
		}
		return ret;
	}
	
	abstract protected String	readEntityId(Serializable entity);

	protected List<Serializable> readAttributeValues(Serializable entity) {
		List<Serializable> ret = new Vector<Serializable>(attributes.size());
		for(String attribName : attributes) {
			// Empty names still add a null entry, so later values keep their positions.
			if (!"".equals(attribName)) {
				ret.add(readEntityAttributeValue(entity, attribName));
			} else {
				ret.add(null);
			}
		}
		return ret;
	}

	protected Serializable readClientData(Serializable entity) {
		return null;
	}

	/**
	 * Uses BeanUtils to read the attribute value from the object using bean getter conventions.
	 */
	protected Serializable readEntityAttributeValue(Serializable entity, String attributeName) {
		try {
			// A getter returning a non-Serializable value throws ClassCastException here; it
			// reaches createRow's catch and empties the whole value list.
			return (Serializable) readAttributeValue(entity, attributeName);
		} catch (NoSuchMethodException nsfe) {
			return null;
		} catch (InvocationTargetException ite) {
			return null;
		}
	}
	
	protected static final Object readAttributeValue(Object object, String attribName) throws NoSuchMethodException, InvocationTargetException {
		Class c = object.getClass();
		try {
			// getMethod finds only public no-argument getters, inherited ones included.
			Method m = c.getMethod(BeanUtils.getGetterName(attribName));
			return m.invoke(object);
		} catch (SecurityException se) {
			return null;
		} catch (IllegalArgumentException iae) {
			return null;
		} catch (IllegalAccessException iae) {
			return null;
		}
	}

	@Override
	public List<String> getAttributes() {
		return attributes;
	}
	
	@Override
	public List<EntityManagerQueryJoinClass> getEntityQueryJoinClasses() {
		return null;
	}

}
