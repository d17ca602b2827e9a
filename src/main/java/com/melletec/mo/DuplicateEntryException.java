/*
 * Unchecked exception for adding a row whose key is already in a table.
 */
package com.melletec.mo;

public class DuplicateEntryException extends RuntimeException {
	
	private Class<?> entryClass;
	private String rowKey;

	public DuplicateEntryException(Class<?> moClass, String rowKey) {
		super("[" + moClass.getName() + "] entry [" + rowKey +  
				"] already in table");

		this.entryClass = moClass;
		this.rowKey = rowKey;
	}
	
	/**
	 * Leaves getEntryClass and getRowKey null; AbstractTableMO.addEntry uses this form.
	 */
	@Deprecated
	public DuplicateEntryException(String message) {
		super(message);
	}
	
	public Class<?> getEntryClass() {
		return entryClass;
	}
	
	public String getRowKey() {
		return rowKey;
	}
}
