/*
 * View that shows a given entity, set through setEntity.
 */
package com.melletec.gui;

public interface Preview <T> extends View{

	public void setEntity(T entity);
	
}
