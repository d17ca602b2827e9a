package com.melletec.entitymanager;

import com.melletec.model.entity.Assembly;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a row in the entity manager table
 *
 */
public final class EntityManagerRow implements Assembly {

	/**
	 * Keeps the serialized form stable when fields change; all non-transient fields must be
	 * Serializable for the row to serialize.
	 */
	private static final long serialVersionUID = -1868458973890948955L;

	protected Serializable entity; // the entity itself
	protected List<String> attributes; // a list with the attribute names
	/**
	 * Parallel to attributes: the value at index i belongs to the attribute name at index i. Both
	 * lists are the constructor's own references, so changes go into the caller's lists.
	 */
	protected List<Serializable> values;
	protected Serializable clientData;
	
	protected String id;

    /**
     * Transient, so it is null after deserialization until setDisplayValues is called again.
     */
    private transient List<String> 	displayValues;

	/**
	 * Create the global data used in the table pane
	 */
    public EntityManagerRow( Serializable entity, String id, List<String> attributes, List<Serializable> values, Serializable clientData){
        this.entity = entity;
        this.id = id;
        this.attributes = attributes;
        this.values = values;
        this.clientData = clientData;
    }

    /**
     * Linear scan where the first matching name wins. An unknown name returns null, the same
     * result as a stored null value.
     */
    public Serializable getAttributeValue(String attributeName){
        int idx = 0;
        for(String attrName:attributes){
            if(attrName.equals(attributeName))
                return getAttributeValue(idx);
            idx++;
        }
        return null;
    }

    public Serializable getAttributeValue(int attributeIdx){
        return values.get(attributeIdx);
    }

    /**
     * An unknown name is ignored silently and nothing is written.
     */
    public void setAttributeValue(String attributeName, Serializable value){
        int idx = 0;
        for(String attrName:attributes){
            if(attrName.equals(attributeName)){
                setAttributeValue(idx, value);
                return;
            }
            idx++;
        }
    }

    public void setAttributeValue(int attributeIdx, Serializable value){
        values.set(attributeIdx, value);
    }

    /**
     * Uses the runtime class of the entity, so entity must not be null.
     */
    public String getClassName(){
        return entity.getClass().getName();
    }

    public String getId(){
        return this.id;
    }

    /**
     * Returns the real persistent entity
     * @return the entity
     */
    public Serializable getEntity(){
        return this.entity;
    }

    /**
     * Returns the instance that create this entity or NULL
     */
    public Serializable getClientData(){
        return this.clientData;
    }
    
    /**
     * The strings used to show the content on the screen
     */
    public List<String> getDisplayValues(){
        return displayValues;
    }
    public void setDisplayValues( List<String> displayValues){
        this.displayValues = displayValues;
    }

	
}
