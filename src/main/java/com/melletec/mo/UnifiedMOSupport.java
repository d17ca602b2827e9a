/*
 * Tracks pending edits to a table of managed objects keyed by row key: the rows given at
 * construction are kept as originals, and separate maps hold new, changed and removed rows.
 * findInstance is the entry point for editing: it looks in new, then changed, then original rows,
 * and on first lookup of an original it stores a clone in the changed map and returns that clone.
 * The inner change strategy decides whether anything changed by comparing each changed row with
 * its original through the SNMP introspector, and clears all pending maps on acknowledge or reset.
 * validate runs Hibernate class validators, cached per class in a shared static map, over new and
 * changed rows, then each row's own undeclared checks.
 */
package com.melletec.mo;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.snmp.DynamicTableRowMO;
import com.melletec.mo.snmp.SNMPManagedObjectIntrospector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;

public final class UnifiedMOSupport<M extends ManagedObject> extends ManagedObjectSupport
{
	private static final Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.validator");
	private static final ResourceBundle bundle = i18n.asBundle();
	private static final Logger logger = Logger.getLogger(UnifiedMOSupport.class);
    private static final Map<Class, ClassValidator> validators = new HashMap<Class, ClassValidator>();
    private static final MOComparator moComparator = new MOComparator();

	/**
	 * Filled only by the constructor; insertion order follows the given list, so getInstances
	 * returns rows in that order.
	 */
	private final transient Map<String, M> originalInstances = new LinkedHashMap<String, M>();
	private transient ManagedObjectChangeStrategy changeStrategy;

	private final Class<M> moClass;
	private String nrConfigName;
	/**
	 * Rows added in this edit session, keyed by row key.
	 */
	private final Map<String, M> newInstances = new HashMap<String, M>();
	private final Map<String, M> changedInstances = new HashMap<String, M>();
	/**
	 * Holds the original objects of removed rows, not copies.
	 */
	private final Map<String, M> removedInstances = new HashMap<String, M>();
	
	/**
	 * If the list holds two rows with the same row key, the later one replaces the earlier.
	 */
	public UnifiedMOSupport(Class<M> moClass, List<M> originalInstances)
	{
		this.moClass = moClass;
		for(M moInst: originalInstances)
		{
			this.originalInstances.put(moInst.getRowKey(), moInst);
		}
	}
	
	public String getNRConfigName()
	{
		return nrConfigName;
	}

	public void setNRConfigName(String nrConfigName)
	{
		this.nrConfigName = nrConfigName;
	}

	public NetworkResourceConfiguration getNRConfiguration() 
	{
		throw new UnsupportedOperationException("This method is not supported anymore in UnifiedMOsupport");
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) 
	{
		throw new UnsupportedOperationException("This method is not supported anymore in UnifiedMOsupport");
	}

	public String getRowKey() {
		// Fixed key regardless of contents or row count.
		return "0";
	}

	public Class<M> getParameterClass()
	{
		return moClass;
	}
	
	@javax.persistence.Transient
	public Collection<M> getInstances()
	{
		// Read-only view; callers cannot add or remove originals through it.
		return Collections.unmodifiableCollection(originalInstances.values());		
	}
	
	public Collection<M> getNewInstances()
	{
		//Sorted by row key, independent of insertion order.
		List<M> sortedInstancesList = new ArrayList<M>(this.newInstances.values());
		// Row keys compare as strings, so "10" sorts before "9".
		Collections.sort(sortedInstancesList,moComparator);
		return Collections.unmodifiableCollection(sortedInstancesList);
	}
	
	public Collection<M> getChangedInstances()
	{
		// HashMap order, unsorted, unlike getNewInstances.
		return Collections.unmodifiableCollection(changedInstances.values());
	}
		
	public Collection<M> getRemovedInstances()
	{		
		return Collections.unmodifiableCollection(removedInstances.values());
	}

	public void addInstance(M newInstance)
	{
		// Only dynamic table rows may be added; static tables and scalar groups have a fixed set
		// of rows.
		if(!DynamicTableRowMO.class.isAssignableFrom(moClass))
			throw new UnsupportedOperationException("Cannot add a new instance to a static table or a scalar group");
		
		String rowKey = newInstance.getRowKey();
		checkRowKey(rowKey);
		
		// findInstance may clone an original into changedInstances before the exception below is
		// thrown. Adding the key of a new row replaces it; adding the key of an original or
		// removed row, e.g. "3", throws DuplicateEntryException.
		M oldInstance = findInstance(rowKey);
		if(oldInstance!=null && !newInstances.containsKey(rowKey))
			throw new DuplicateEntryException(moClass, rowKey);
		
		newInstances.put(rowKey, newInstance);
	}
	
	public void updateInstance(M updateInstance)
	{
		String rowKey = updateInstance.getRowKey();
		checkRowKey(rowKey);
		
		// Rows pending addition or removal cannot be updated; otherwise the entry replaces any
		// earlier one in the changed map, even for a key with no original.
		if(!newInstances.containsKey(rowKey) && !removedInstances.containsKey(rowKey))
            changedInstances.put(rowKey, updateInstance);
        else
            throw new RuntimeException("[" + moClass.getName() + "] inconsistent entries at updateInstance()");
	}
	
	public void removeInstance(String rowKey)
	{
		if(!DynamicTableRowMO.class.isAssignableFrom(moClass))
			throw new UnsupportedOperationException("Cannot remove an instance from a static table or a scalar group");
		
		checkRowKey(rowKey);
		
		// A row that exists only as a new row is just dropped from newInstances, with no removal
		// recorded.
		if(originalInstances.get(rowKey)!=null)
			removedInstances.put(rowKey, originalInstances.get(rowKey));
		
		newInstances.remove(rowKey);
		changedInstances.remove(rowKey);
	}

	public M findInstance(String rowKey)
	{
		M instance = null;
		// New rows win over changed, changed over originals.
		if((instance = newInstances.get(rowKey))!=null)
			return instance;
		
		if((instance = changedInstances.get(rowKey))!=null)
			return instance;
		
		instance = originalInstances.get(rowKey);
		if(instance!=null)
		{
			// The clone is cached in changedInstances so repeated lookups return the same object
			// and edits to it count as changes.
			M moClone = (M)instance.clone();
			changedInstances.put(rowKey, moClone);
			return moClone;
		}
		else
		{
            return null;
		}
	}
    
    public List<String> getChangedRowKeys()
    {
        // Keys are listed new first, then changed, then removed, without de-duplication.
        List<String> changedRowKeys = new ArrayList<String>(this.newInstances.size() + this.changedInstances.size() + this.removedInstances.size());
        changedRowKeys.addAll(this.newInstances.keySet());
        changedRowKeys.addAll(this.changedInstances.keySet());
        changedRowKeys.addAll(this.removedInstances.keySet());
        return changedRowKeys;
    }
    
    protected final void checkRowKey(String rowKey)
    {
        if(rowKey == null)
            throw new RuntimeException("[" + moClass.getName() + "] entry cannot have null rowKey");
    }

    public ManagedObjectChangeStrategy getChangeStrategy()
    {
        // Created lazily because the field is transient and is null after deserialization.
        if(this.changeStrategy == null)
            changeStrategy = new UnifiedMOChangeStrategy();
        
        return changeStrategy;
    }
    
    public void validate(List<InvalidValue> invalidValues)
    {
        // Declared constraints run first; an exception from the undeclared checks is only logged,
        // so values already added to the list stay and the call returns normally.
        validateDeclaredConstraints(invalidValues);
        try
        {
            validateUndeclaredConstraints(invalidValues);
        }
        catch(Exception e)
        {
            logger.error("", e);
        }
    }
    
    public void validateUndeclaredConstraints(List<InvalidValue> invalidValues)
    {
        // Only new and changed rows are checked; removed rows are skipped.
        if(ManagedObjectSupport.class.isAssignableFrom(getParameterClass()))
        {
            for(M entry:newInstances.values())
            {
                ((ManagedObjectSupport) entry).validateUndeclaredConstraints(invalidValues);
            }

            for(M entry:changedInstances.values())
            {
                ((ManagedObjectSupport) entry).validateUndeclaredConstraints(invalidValues);
            }
        }
    }
    
    protected final void validateDeclaredConstraints(List<InvalidValue> invalidValues)
    {
        for(M entry:newInstances.values())
        {
            addInvalidValues(invalidValues, initValidator(moClass).getInvalidValues(entry));
        }

        for(M entry:changedInstances.values())
        {
            addInvalidValues(invalidValues, initValidator(moClass).getInvalidValues(entry));
        }
    }

    @javax.persistence.Transient
    public ClassValidator<M> initValidator(Class<M> clazz)
    {
        // Validators are cached per class in a shared map.
        synchronized(validators)
        {
            // Synchronizing on the shared map ensures concurrent first calls for a class build
            // only one validator and store it once.
            ClassValidator<M> result = (ClassValidator<M>)validators.get(clazz);
            if(result == null)
            {
                result = new ClassValidator<M>(clazz, bundle);
                validators.put(clazz, result);
            }
            return result;
        }
    }

    private void addInvalidValues(List<InvalidValue> result, InvalidValue[] invalidValues)
    {
        for(InvalidValue value : invalidValues)
            result.add(value);
    }
    
    private class UnifiedMOChangeStrategy implements ManagedObjectChangeStrategy
    {
        ManagedObjectIntrospector introspector = SNMPManagedObjectIntrospector.getInstance();
        
        public void acknowledge()
        {
            // originalInstances is not touched; only the pending edits are dropped.
            newInstances.clear();
            changedInstances.clear();
            removedInstances.clear();
        }

        public boolean isChanged()
        {
            // Changed rows are compared field by field with their originals. Any new or removed
            // row also counts as a change.
            if(!changedInstances.isEmpty())
            {
                for(M moValue:changedInstances.values())
                {
                    // A changed row counts only if the introspector reports at least one differing
                    // parameter against the original with the same row key.
                    M moInst = originalInstances.get(moValue.getRowKey());
                    if(introspector.getChangedConfigurationParameters(moValue, moInst).size()> 0)
                        return true;
                }
            }
            
            // Example: no changed row differs but one row was removed, so this returns true.
            return !newInstances.isEmpty() || !removedInstances.isEmpty();
        }

        public void reset()
        {
            newInstances.clear();
            changedInstances.clear();
            removedInstances.clear();
        }
    }
    
    public static Internationalizer getInternationalizer()
	{
		return i18n;
	}

    private static class MOComparator implements Comparator<ManagedObject>
    {
        public int compare(ManagedObject o1, ManagedObject o2) 
        {           
            // Row keys compare lexicographically; a null key here would throw, which checkRowKey
            // prevents for added rows.
            return o1.getRowKey().compareTo(o2.getRowKey());
        }        
    }
}
