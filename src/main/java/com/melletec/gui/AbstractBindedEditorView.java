/*
 * Base editor view that ties UI fields to an entity through a BindingManager. setEntity builds the
 * manager from the subclass's binders and callback and fills the UI. configureEntity then writes
 * and validates through that same manager and returns its invalid values with their values
 * HTML-escaped. The other view hooks are empty defaults.
 */
package com.melletec.gui;

import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.BindingCallback;
import com.melletec.gui.binding.BindingManager;
import com.melletec.util.UserInterfaceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * An abstract editor view that leverages the binding infrastructure <br>
 * Subclasses provide the binders that bind the gui to the entity
 *
 */
public abstract class AbstractBindedEditorView<T extends Serializable> implements EditorView<T>{

	protected T entity;
	protected BindingManager bindingManager;
	protected EditorViewContext ctx;

	/**
	 * Each call replaces the binding manager, so getBinders and getCallback are read again for
	 * every new entity; fillUI runs after the bound fields are filled.
	 */
	public void setEntity(T entity) {
		this.entity = entity;
		bindingManager = new BindingManager(getBinders(), getCallback());
		bindingManager.fillUI();
		fillUI(entity); // extra UI code
	}
	
	public BindingCallback getCallback(){
		return null;
	}
	
	public List<Binder> getBinders(){
		return new ArrayList<Binder>();
	}
	
	/**
	 * Overwrite this if you need to initalize other UI components based on the managed entity.
	 */
	public void fillUI(T entity){
		
	}
	
	/**
	 * setEntity must run first, since bindingManager is only assigned there; the entity argument
	 * is not read here.
	 */
	public List<InvalidValue> configureEntity(T entity) {
		bindingManager.configAndValidate();
		return getEscapedInvalidValues(bindingManager.getInvalidValues());
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {
	}

	public void processExternalInvalidValues(List<InvalidValue> invalidValues) {
	}

	public void setEntityContext(EditorViewContext ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * Escapes each invalid value
	 */
	public static List<InvalidValue> getEscapedInvalidValues(List<InvalidValue> invalidValues) {
		// Sized to the input, and the result keeps the input's order and count.
		List<InvalidValue> escapedInvalidValues = new ArrayList<InvalidValue>(invalidValues.size());
		for (InvalidValue iv : invalidValues) {
			InvalidValue escapedInvalidValue = new InvalidValue(iv.getMessage(), iv.getBeanClass(), iv.getPropertyName(), iv.getValue(), iv.getBean()){

				private static final long serialVersionUID = 5267010476734849949L;
				
				@Override
				public Object getValue() {
					// Only getValue changes: a null value stays null, and anything else becomes
					// its escaped toString text.
					if (super.getValue() == null)
						return null;
					else
						return UserInterfaceUtil.escapeHTML(super.getValue().toString());
				}
			};
			escapedInvalidValues.add(escapedInvalidValue);
		}
		return escapedInvalidValues;
	}

	public void setClientData(Object data) {
	}


	public EditorViewContext<T> getEditorViewContext(){
		return ctx;
	}

}
