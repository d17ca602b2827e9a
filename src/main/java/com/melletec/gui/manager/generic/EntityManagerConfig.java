/*
 * Abstract base that a concrete manager fills in with its name, columns, row provider, filter
 * criteria and actions. Default factory methods build the query strategy, the cache strategy and
 * the filter, results and navigator views from these abstract parts. No sort view is supplied by
 * default, and the page size defaults to 100.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.manager.ManagerCacheStrategy;
import com.melletec.gui.manager.NavigatorView;
import com.melletec.gui.manager.SortView;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityManagerConfig {
	public EntityQueryStrategy getQueryStrategy(){
		return new SimpleEntityQueryStrategy();
	}
	
	public ManagerCacheStrategy getManagerCacheStrategy(){
		return new EntityManagerCacheStrategy();
	}
	
	public abstract String getHelpTopic();
	
	public abstract String getTitle();

	public ManagerFilterView getFilterView(){
		// The manager name defaults to the base name unless getManagerName is overridden.
		return new EntityManagerFilterView( getManagerName(), getBaseName(), getFilterCriteria(), getEntityRowProvider());
	}
	
	public ManagerResultsView getResultsView(){
		// The table model's column titles and the result view's columns both come from getColumns,
		// so their order must match.
		return new EntityManagerResultView( new EntityManagerRowTableModel(getEntityRowProvider(), getColumnTitles()), getColumns());
	}
	
	public NavigatorView getNavigatorView(){
		return new EntityManagerNavigatorView(getPageSize());
	}
	
	public SortView getSortView(){
		return null;
	}
	
	/**
	 * getColumns is called twice, so it must return the same number of columns each time;
	 * otherwise the array index overflows or entries stay null. Titles follow the order of the
	 * columns.
	 */
	public String[] getColumnTitles(){
		String[] ret = new String[getColumns().size()];
		int i=0;
		for (EntityManagerColumn column : getColumns()){
			ret[i++] = column.getTitle();
		}
		return ret;
	}
	
	protected String getManagerName(){
		return getBaseName();
	}
	
	protected int getPageSize(){
		return 100;
	}
	
	protected abstract String getBaseName();
	
	protected abstract List<EntityManagerColumn> getColumns();
	
	protected abstract EntityManagerRowProvider getEntityRowProvider();
	
	protected abstract List<ManagerFilterCriteria> getFilterCriteria();
	
	protected abstract List<ManagerAction> getDeclaredActions();
	
	protected abstract ManagerAction getDefaultAction();
	
	/**
	 * Returns the attribute names in column order, for example as the attribute list passed to a
	 * row provider.
	 */
	public static List<String> getColumnAttributeNames(List<EntityManagerColumn> columns){
		List<String> ret = new ArrayList<String>(columns.size());
		for (EntityManagerColumn column : columns){
			ret.add(column.getAttribute());
		}
		return ret;
	}
}
