/*
 * Persistent base for an entity whose performance counters are collected; subclasses supply the
 * entity object and its name. Counters are stored as item definitions through a join table.
 * Callers exchange them through getCounters and setCounters as a list of three-element arrays, and
 * each definition's list position preserves their order.
 */
package com.melletec.performance;

import com.melletec.model.Identifiable;
import com.melletec.performance.db.PmCollectionVariable;
import com.melletec.util.NameValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "BwPerfCollectionEntity")
public abstract class PerformanceCollectionEntity implements Serializable
{
	private static final Logger logger = Logger.getLogger(PerformanceCollectionEntity.class);

	// fields
	
	private boolean isCollected;
	private List<PerformanceCollectionItemDef> counterDefs;
	private long id;
	
	// methods

	@Transient
	public abstract Serializable getEntity();
	
	/**
	 * Returns 0 when the subclass reports no entity. The entity must implement Identifiable or the
	 * cast fails.
	 */
	@Transient
	public long getEntityId()
	{
		Identifiable identifiable = (Identifiable)getEntity();
		return null != identifiable ? identifiable.getId() : 0;
	}

	@Transient
	public abstract String getEntityName();

	@Transient
	public String getEntityFileName()
	{
		return getEntityName();
	}

	/**
	 * By default there are no extra header columns; subclasses may override this.
	 */
	@Transient
	public NameValuePair[] getEntityAdditionalHeaderColumns()
	{
		return null;
	}

	public void initEntity()
	{
		
	}
		
	/*
	 * accessors 
	 */
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}
	
	public boolean isCollected()
	{
		return isCollected;
	}

	public void setCollected(boolean isCollected)
	{
		this.isCollected = isCollected;
	}

	@OneToMany(cascade={CascadeType.ALL},fetch=FetchType.EAGER)
	@JoinTable(name="BwPmCollEntityItemDef_Assoc")
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<PerformanceCollectionItemDef> getCounterDefs()
	{
		return counterDefs;
	}

	public void setCounterDefs(List<PerformanceCollectionItemDef> counterDefs)
	{
		this.counterDefs = counterDefs;
	}

	/**
	 * List[ Object[3]{ name(String), keys(List), collVars(List) } ]
	 */
	@Transient
	public Serializable getCounters()
	{
		if ( null == counterDefs )
			return null;

		List<Object[]> ret = new ArrayList<Object[]>(counterDefs.size());

		// make sure the list keeps the original position
		for ( int i=0; i<counterDefs.size(); i++ )
		{
			// For each position i, the whole list is scanned for the definition holding it, so
			// output follows listPosition rather than storage order. A missing position is
			// skipped, and only the first holder of a duplicate is used. Example: stored positions
			// [1, 0] give [def 0, def 1], while [0, 2] give only def 0.
			for ( PerformanceCollectionItemDef def : counterDefs)
			{
				if ( def.getListPosition() != i )
					continue;

				// def counter to counter ....
				Object[] counter = new Object[3];

				counter[0] = def.getName();
				counter[1] = def.getKeys();
				counter[2] = def.getVars();

				ret.add(counter);
				break; 
			}
		}

		logger.debug("getCounters() - in size: "+counterDefs.size()+"  out size: "+ret.size());
		return (Serializable)ret;
	}

	/**
	 * List[ Object[3]{ name(String), keys(List), collVars(List) } ]
	 */
	public void setCounters(Serializable counters)
	{
		// Null input counts as an empty list and leaves no definitions.
		List counterList = null != counters ? (List)counters : new ArrayList<Object[]>();
		List<PerformanceCollectionItemDef> defs = new ArrayList<PerformanceCollectionItemDef>(counterList.size());

		// make sure the list keeps the original position
		for ( int i=0; i<counterList.size(); i++ )
		{
			Object[] counter = (Object[])counterList.get(i);
			// counter to def counter ....
			PerformanceCollectionItemDef def = new PerformanceCollectionItemDef();
			def.setName((String)counter[0]);
			def.setKeys((List<PmCollectionVariable>)counter[1]);
			def.setVars((List<PmCollectionVariable>)counter[2]);
			// Positions are reassigned 0..n-1 in input order, which getCounters relies on to
			// rebuild the order.
			def.setListPosition(i);

			defs.add(def);
		}

		logger.debug("setCounters() - in size: "+counterList.size()+"  out size: "+defs.size());

		// Refilling the existing list keeps the collection instance the mapping manages. With the
		// delete-orphan cascade, definitions dropped from it are deleted.
		if ( null != counterDefs )
		{
			counterDefs.clear();
			counterDefs.addAll(defs);
		}
		else
		{
			counterDefs = defs;
		}
	}

}
