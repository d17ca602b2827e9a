/*
 * Deprecated base for managed objects holding a table of rows keyed by row key, recording rows
 * added and removed since the last acknowledge so the change strategy can report or undo them.
 * Rows live in an insertion-ordered map. addEntry records new keys, and removeEntry records
 * removed rows that were not new. The inner change strategy clears these records on acknowledge,
 * or replays them backwards on reset, and also delegates to each row's own strategy. Validation
 * uses per-row-class Hibernate validators cached in a shared static map, and clone rebuilds the
 * table through the subclass's List constructor.
 */
package com.melletec.mo;

import com.melletec.gui.Internationalizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;

@Deprecated
public abstract class AbstractTableMO<T extends TableRowMO> extends ManagedObjectSupport {
	
	private static final Logger logger = Logger.getLogger(AbstractTableMO.class);
	
	/**
	 * Shared by every table subclass and keyed by row class; initValidator guards it by
	 * synchronizing on the map itself.
	 */
	private static final Map<Class, ClassValidator> validators = new HashMap<Class, ClassValidator>();

	/**
	 * Insertion-ordered, so getEntries and every loop see rows in the order they were put; one row
	 * per key, and a later put replaces the earlier row.
	 */
	private LinkedHashMap<String, T> entries = new LinkedHashMap<String, T>();
	/**
	 * Keys added through addEntry since the last acknowledge or reset; reset removes these rows
	 * again.
	 */
	private ArrayList<String> newEntries = new ArrayList<String>();
	/**
	 * Transient, so it is null after deserialization; always read it through removedEntries(),
	 * which recreates it.
	 */
	private transient ArrayList<T> removedEntries;
	/**
	 * Built on the first getChangeStrategy call; being transient, a deserialized table builds a
	 * fresh one.
	 */
	private transient AbstractTableMOChangeStrategy changeStrategy = null;
	
	/**
	 * Rows passed here are stored without being recorded as new, so they form the unchanged
	 * baseline.
	 */
	public AbstractTableMO(List<T> entries) {
		initialize(entries);
	}
	
	private ArrayList<T> removedEntries() {
		if (removedEntries == null)
			removedEntries = new ArrayList<T>();
		
		return removedEntries;
	}

	private NetworkResourceConfiguration nrConfiguration;
	
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}
	
	/**
	 * Pushes the configuration to every current row; rows added later receive it in addEntry.
	 */
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {	
		this.nrConfiguration = nrConfiguration;
		
		for (T entry : entries.values())
			entry.setNRConfiguration(nrConfiguration);
	}

	/**
	 * Returns a new list in table order, so changing the list does not change the table, though
	 * the row objects are shared.
	 */
	public List<T> getEntries() {
		ArrayList<T> ret = new ArrayList<T>();
		ret.addAll(entries.values());
		
		return ret;
	}

	/**
	 * Does not clear existing rows; a duplicate key keeps the last row given.
	 */
	protected void initialize(List<T> sourceEntries) {
		for (T entry : sourceEntries) {
			entries.put(entry.getRowKey(), entry);
		}
	}

	/**
	 * Makes target hold the same row keys as this table, matching by key only and copying no
	 * values. Example: table {a, b} and target {b, c} gives removal of c, then addition of a,
	 * leaving {b, a}.
	 */
	public void synchronizeCollection(Collection<T> target) {
		logger.debug("target size: " + target.size());
		// Collected first because removing from target while iterating it would throw
		// ConcurrentModificationException for fail-fast collections such as ArrayList or HashSet.
		ArrayList<T> toRemove = new ArrayList<T>();
		for (T entry : target)
			if (!entries.containsKey(entry.getRowKey()))
				toRemove.add(entry);
		
		for (T entry : toRemove) {
			logger.debug("removing: " + entry.getRowKey());				
			target.remove(entry);
		}
		
		// Keys still in target after removal, so each table row is added at most once and existing
		// target elements are kept.
		HashSet<String> targetKeys = new HashSet<String>();
		for (T entry : target)
			targetKeys.add(entry.getRowKey());
		
		for (T entry : entries.values())
			if (!targetKeys.contains(entry.getRowKey())) {
				logger.debug("adding: " + entry.getRowKey());				
				target.add(entry);
			}

		logger.debug("target size: " + target.size());
	}

	/**
	 * Rejects a null key with a RuntimeException and an existing key with DuplicateEntryException,
	 * so changing a row must go through findEntry. Otherwise the row gets this table's
	 * configuration, is stored, and its key is recorded as new.
	 */
	public void addEntry(T entry) {
		if (entry.getRowKey() == null)
			throw new RuntimeException("[" + getClass().getName() + "] entry cannot have null instance");
		
		T originalEntry = entries.get(entry.getRowKey());
		if (originalEntry != null)
			throw new DuplicateEntryException("[" + getClass().getName() + "] entry [" + entry.getRowKey() +  
					"] already in table - update existing");

		entry.setNRConfiguration(getNRConfiguration());
		entries.put(entry.getRowKey(), entry);
		newEntries.add(entry.getRowKey());
	}
	
	/**
	 * Unknown keys are ignored. A removed row that was not added since the last acknowledge is kept
	 * so reset can put it back.
	 */
	public void removeEntry(String rowKey) {
		T entry = entries.remove(rowKey);
		
		if (entry != null) {
			// A row added since the last acknowledge just leaves newEntries, so reset has nothing
			// to restore for it.
			if (!newEntries.remove(rowKey))
				removedEntries().add(entry);
		}
	}
	
	/**
	 * Row class that validateUndeclaredConstraints checks to decide whether rows are
	 * ManagedObjectSupport.
	 */
	public abstract Class<T> getParameterClass();

	@Override
	public ManagedObjectChangeStrategy getChangeStrategy() {
		if (changeStrategy == null)
			changeStrategy = new AbstractTableMOChangeStrategy();
		
		return changeStrategy;
	}
	
	/**
	 * Table-level change comes from newEntries and removedEntries; per-row change is delegated to
	 * each row's own strategy.
	 */
	private class AbstractTableMOChangeStrategy implements ManagedObjectChangeStrategy {

		@Override
		public void acknowledge() {
			// Rows acknowledge first, then the add and remove records are cleared, making the
			// current contents the new baseline.
			for (T entry : entries.values())
				entry.getChangeStrategy().acknowledge();
			
			newEntries.clear();
			removedEntries().clear();
		}
		
		@Override
		public boolean isChanged() {
			// Any added or removed row counts as a change before rows are asked; so does a row
			// that was removed and then re-added under the same key.
			if (! newEntries.isEmpty() || ! removedEntries().isEmpty())
				return true;

			for (T entry : entries.values())
				if (entry.getChangeStrategy().isChanged())
					return true;
			
			return false;
		}
		
		@Override
		public void reset() {
			// Order matters. New keys are removed before removed rows are put back, so for a row
			// removed and then re-added under the same key, the original row ends up in the map.
			// Restored rows move to the end of the insertion order.
			for (String entryRowKey : newEntries)
				entries.remove(entryRowKey);
			
			for (T entry : removedEntries())
				entries.put(entry.getRowKey(), entry);
			
			// Runs after the restore, so restored rows also reset their own values.
			for (T entry : entries.values())
				entry.getChangeStrategy().reset();
			
			newEntries.clear();
			removedEntries().clear();
		}
	}

	/**
	 * Null when no row has that key.
	 */
	public T findEntry(String rowKey) {
		return entries.get(rowKey);
	}	

	/**
	 * Linear scan in table order; an empty prefix matches every row, and every row key must be
	 * non-null.
	 */
	public List<T> findEntriesByRowKeyPrefix(String rowKeyPrefix) {
		ArrayList<T> ret = new ArrayList<T>();
		for (T entry : entries.values())
			if (entry.getRowKey().startsWith(rowKeyPrefix))
				ret.add(entry);
		
		return ret;
	}

	/**
	 * Same scan as the prefix search, but matching the end of the key.
	 */
	public List<T> findEntriesByRowKeySuffix(String rowKeySuffix) {
		ArrayList<T> ret = new ArrayList<T>();
		for (T entry : entries.values())
			if (entry.getRowKey().endsWith(rowKeySuffix))
				ret.add(entry);
		
		return ret;
	}

	public int getSize() {
		return entries.size();
	}

	public String getRowKey() {
		return "0";
	}
	
	/**
	 * Declared constraints run first, and exceptions from them propagate. Exceptions from the
	 * undeclared checks are only logged, so values collected before the failure stay in the list.
	 */
	@Override
	public void validate(List<InvalidValue> invalidValues) {
		validateDeclaredConstraints(invalidValues);
		try {
			validateUndeclaredConstraints(invalidValues);
		} catch (Exception e) {
			logger.error("bad exception in validation", e);
		}
	}
	
	@Override
	public void validateUndeclaredConstraints(List<InvalidValue> invalidValues) {
		// Rows are checked only when getParameterClass is a ManagedObjectSupport subtype; the cast
		// relies on every row being an instance of that class.
		if (ManagedObjectSupport.class.isAssignableFrom(getParameterClass()))
			for (T entry : entries.values())
				((ManagedObjectSupport)entry).validateUndeclaredConstraints(invalidValues);
	}
	
	/**
	 * Uses each row's runtime class, so a row subclass gets its own cached validator.
	 */
	protected final void validateDeclaredConstraints(List<InvalidValue> invalidValues) {
		for (T entry : entries.values())
           	addInvalidValues(invalidValues, initValidator(entry.getClass()).getInvalidValues(entry));
	}
	
	@Transient
	public ClassValidator initValidator(Class<? extends TableRowMO> name) {
		synchronized (validators) {
			ClassValidator result = validators.get(name);
			if (result == null) {
				ResourceBundle bundle = Internationalizer.getInternationalizer("com.melletec.validator").asBundle();
				result = new ClassValidator((Class) name, bundle);
				validators.put(name, result);
			}
			return result;
		}	
	}
	
	private void addInvalidValues(List<InvalidValue> result, InvalidValue[] invalidValues) {
		for (InvalidValue value : invalidValues)
			result.add(value);
	}

	/**
	 * Clones each row and then calls the subclass's public constructor taking a List, so every
	 * concrete subclass needs one. The clone's rows are not marked new. Any clone or reflection
	 * failure is rethrown wrapped in a RuntimeException.
	 */
	@Override
	public AbstractTableMO<T> clone() {
		try {
			ArrayList<T> clonedEntries = new ArrayList<T>();
			for (T entry : getEntries())
				clonedEntries.add((T)((ManagedObject)entry).clone());

			AbstractTableMO<T> ret = (AbstractTableMO<T>)getClass().getConstructor(List.class).newInstance(clonedEntries);
			// Set after construction so the shared configuration reaches every cloned row.
			ret.setNRConfiguration(getNRConfiguration());
			
			return ret;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
