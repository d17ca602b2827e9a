/*
 * View contract exposing the selected identifiers, the selected rows, all rows, and a trigger that
 * runs the query.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.gui.View;

import java.io.Serializable;
import java.util.List;

public interface ManagerView extends View{
	List<Serializable> getSelection();
	
	List<EntityManagerRow> getSelectionData();
	
	List<EntityManagerRow> getData();
	
	void performQuery();
}
