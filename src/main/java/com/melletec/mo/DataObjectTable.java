/*
 * Keyed holder of data object rows with lookups by row key or key prefix; unlike AbstractTableMO,
 * it records no changes and keeps no order.
 */
package com.melletec.mo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DataObjectTable<T extends DataObjectTableRow> implements NetworkDomainObject {
	
	private HashMap<String, T> entries = new HashMap<String, T>();

	public abstract Class<T> getParameterClass();
	
	/**
	 * Replaces all rows; when keys repeat, the later row wins.
	 */
	public void setEntries(List<T> entries) {
		this.entries.clear();
		for (T entry : entries)
			this.entries.put(entry.getRowKey(), entry);
	}

	public T findEntry(String rowKey) {
		return entries.get(rowKey);
	}	

	public List<T> findEntriesByRowKeyPrefix(String rowKeyPrefix) {
		ArrayList<T> ret = new ArrayList<T>();
		for (T entry : entries.values())
			if (entry.getRowKey().startsWith(rowKeyPrefix))
				ret.add(entry);
		
		return ret;
	}

	/**
	 * Order follows HashMap iteration, not insertion; the list is new, but the rows are shared.
	 */
	public List<T> getEntries() {
		ArrayList<T> ret = new ArrayList<T>();
		ret.addAll(entries.values());
		
		return ret;
	}

	public int getSize() {
		return entries.size();
	}

	public String getRowKey() {
		return "0";
	}
}
