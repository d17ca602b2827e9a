package com.melletec.util.task;

import com.melletec.gui.Internationalizer;

import java.io.Serializable;

public class Operation implements Serializable {
	
	private static final long serialVersionUID = 5881134229330802690L;
	/**
	 * Shared by all operations in the JVM and starting at 1, so 0 never names an operation and
	 * serves as "no parent".
	 */
	private static long idSequence = 1;
	private static synchronized long nextId(){
		return idSequence++;
	}
	
	/**
	 * Set at construction; deserialized copies keep the id read from the stream.
	 */
	private long id = nextId();
	private long parentId;
		
	private String name;	
	private Object[] nameParams;
	private Object[] messageParams;
		
	public Operation(Operation parent, String name){
		this(parent, name, null, null);
	}
	
	public Operation(Operation parent, String name, Object[] nameParams){
		this(parent, name, nameParams, null);		
	}
	
	/**
	 * Creates a new operation.
	 * @param parent the parent operation (can be null if this is the root operation)
	 * @param name (the operation name or i18n handle)
	 * @param nameParams name parameters
	 * @param messageParams message parameters (optional)
	 */
	public Operation(Operation parent, String name, Object[] nameParams, Object[] messageParams){		
		//the parent id (if no parent then parentId = 0 (by definition)
		this.parentId = parent==null?0:parent.id;
		this.name = name;
		this.nameParams = nameParams;
		this.messageParams = messageParams;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		// A null name is read as the empty string.
		return name==null?"":name;
	}
	
	public String getTranslatedName(Internationalizer i18n) {
		if(i18n==null) return getName();
		// Without an internationalizer the raw name is returned untranslated.
		return i18n.translateString(getName(), nameParams);
	}


	public long getParentId() {
		return parentId;
	}

	public Object[] getNameParams() {
		// Returns a copy of the array; the elements themselves are shared.
		return nameParams==null?null:nameParams.clone();
	}
		
}
