package com.melletec.gui;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/*
 * This interface is a chunk of  what might be  needed by a controller that can update and add entities to a given list
 */
public interface EntityListView <T> extends View{

	void updateList(List<T> newList);
		
	/**
	 * Keys are Serializable, each mapped to a Boolean flag.
	 */
	List<T> addListToMap(Map<Serializable, Boolean>map);

	/**
	 * @return whether any row was added, changed or marked for deletion since the list was shown
	 */
	boolean isChanged();
}
