package com.melletec.gui;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * An generic EditorView template
 * 
 *
 * This is the generalized interface used for editing entities. This boilerplate can be used to create a simple editor view widget
 * or assemble a complex set of controls for editing compound entities. <br> <br>
 * 
 * The methods defined here ultimately define the contract for communication between the editor view and its editor context.
 * The <b>setEntity(T entity)</b> methods represents the means of communicating the entity being edited into the editor.<br>
 * The <b>configureEntity(T entity) </b> method represents the means of communicating the resulting entity from the widget into the context.<br>
 *
 * @param <T> the type of entity being edited
 */
public interface EditorView <T> extends View{

	/**
	 * In AbstractBindedEditorView this also rebuilds the bindings for the new entity.
	 */
	public void setEntity(T entity);
	
	/**
	 * Writes the edited values into the entity. Returns the values that failed validation.
	 */
	public List<InvalidValue> configureEntity(T entity);

    /**
     * This method can be used in the event of a update validation occuring in the entity manager, re-checking the fields and executin validations
     */
    public void processExternalInvalidValues(List<InvalidValue> invalidValues);
 
    /**
     * Keeps the reference for the EditorViewContext, this context is responsible to commit the changes to the session
     */
    public void setEntityContext(EditorViewContext ctx);

    /**
     * Security permission allowed to get an START new instance of this view.
     */
    public String getApplicationPermission();
    
    /**
     * A Domain specific data. Allow to the creator set aditional information
     */
    public void setClientData(Object data);
    
    /**
     * Returns the help topic key
     * @return String 
     */
    public String getHelpTopic();
    	
}
