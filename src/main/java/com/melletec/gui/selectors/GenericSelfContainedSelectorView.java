/*
 * Base selector view that hosts an EntityManagerView built from a config supplied by the subclass,
 * and also serves as that view's selection callback. Rows it receives are split into entities and
 * Assembly rows, stored as the selection and selection data, then forwarded to the host callback.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelfContainedSelectorView;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerView;
import com.melletec.model.entity.Assembly;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public abstract class GenericSelfContainedSelectorView<T extends Serializable>  
	extends AbstractSelfContainedSelectorView<T> 
	implements SelfContainedSelectorView<T>, EntitiesSelectedCallback {

	private static final Internationalizer pi18n = Internationalizer
			.getInternationalizer(GenericSelfContainedSelectorView.class);
	
	
	/**
	 * This field initializer calls an abstract method while the object is being constructed,
	 * before the subclass's own fields are initialized. An implementation therefore cannot rely on
	 * its own instance fields.
	 */
	protected EntityManagerConfig config = initConfigAndSetSelectionListener(); 
	private EntityManagerView managerView;
	
	public JComponent getUI() {
		if(null == managerView) {
			// Created on the first call and reused afterwards, so every call returns the UI of the
			// same view.
			managerView = new EntityManagerView(config);
		}
		
		return managerView.getUI();
	}

	public String getTitle() {
		return pi18n.translateString("Selector");//$translator:"Selector"$
	}

	public abstract EntityManagerConfig initConfigAndSetSelectionListener();
	
	@SuppressWarnings("unchecked")
	public void entitiesSelected(List<Serializable> selectedEntities) {
		
		List<T> selection = new ArrayList<T>();
		List<Assembly<T>> selectionData = new ArrayList<Assembly<T>>();
		// A null list, such as the one sent by DefaultCancelAction, leaves both lists empty, and
		// the callback is still fired with that empty selection.
		if(selectedEntities != null){
			for (Serializable row : selectedEntities) {
				// An Assembly row adds both the row and its entity. Any other row is cast to T
				// unchecked.
				if(row instanceof Assembly){
					Assembly<T> entityRow = (Assembly)row;
					selectionData.add(entityRow);
					selection.add(entityRow.getEntity());
				}else{
					selection.add((T)row);
				}
			}
		}
		
		setSelection(selection);
		setSelectionData(selectionData);
		
		fireEntitesSelected(selection);
	}
	
	
	
	

	
}
