/*
 * Persistent task that holds the collection entities, counter names, polling interval, type and
 * creation date of a performance collection run. setCollectionEntityList rebuilds the entity list
 * from a new selection: it keeps existing collection entities matched by entity id and asks the
 * handler to create the rest. createExecutor passes the task itself to the executor that carries
 * out the run.
 */
package com.melletec.performance;

import com.melletec.model.Identifiable;
import com.melletec.model.Task;
import com.melletec.model.TaskExecutor;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

/**
 * Performance collection task that collects the configured counters for each
 * of its collection entities.
 */
@Entity
@Table(name = "BwPerformanceCollectionTask")
public class PerformanceCollectionTask extends Task
{
	/**
	 * Cascade ALL together with DELETE_ORPHAN means collection entities are saved and deleted
	 * along with the task, and entities dropped from this list are deleted as orphans.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinTable(name = "BwPerfCollTask_WAssoc")
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<PerformanceCollectionEntity> getEntities()
	{
		// The list is created on first access, so neither callers nor the loop in
		// setCollectionEntityList ever see null.
		if (null == entities)
			entities = new Vector<PerformanceCollectionEntity>();
		return entities;
	}

	public void setEntities(List<PerformanceCollectionEntity> entities)
	{
		this.entities = entities;
	}

	/**
	 * An existing collection entity is reused when its entity id matches an item of collEntities;
	 * otherwise the handler creates one, marked as not collected. The result follows the order of
	 * collEntities. Example: existing entities for ids 1 and 2 plus a new selection of ids 2 and 3
	 * gives [existing 2, new 3], and 1 is dropped. Each item must implement Identifiable, or the
	 * cast throws ClassCastException.
	 */
	public void setCollectionEntityList(List<Serializable> collEntities,
			PerformanceCollectionTaskHandler taskHandler)
	{
		Map<Long, PerformanceCollectionEntity> pmEntityMap = new HashMap<Long, PerformanceCollectionEntity>();

		// create a map with entity id's and pm entities
		for (PerformanceCollectionEntity pmEntity : getEntities())
		{
			if (null != pmEntity.getEntity()) // skip pm entities without a managed entity
			{
				pmEntityMap.put(pmEntity.getEntityId(), pmEntity);
			}
		}

		// iterate the managed entities, reusing an existing pm entity or
		// creating a new one for each entity
		entities.clear();
		// The list was cleared just above, so entries without a managed entity, and entries whose
		// id is absent from collEntities, are dropped. If an id appears twice in collEntities, the
		// same reused instance is added twice.
		for (Serializable me : collEntities)
		{
			PerformanceCollectionEntity pmEntity = pmEntityMap.get(((Identifiable) me).getId());
			if (null != pmEntity)
			{
				entities.add(pmEntity);
			}
			else
			{
				pmEntity = taskHandler.createCollectionEntity(me);
				pmEntity.setCollected(false);
				entities.add(pmEntity);
			}
		}
	}

	/**
	 * Initialize the collection entities.
	 */
	public void initEntities()
	{
		for (PerformanceCollectionEntity pmEntity : getEntities())
			pmEntity.initEntity();
	}

	@Override
	public TaskExecutor createExecutor()
	{
		return new PerformanceCollectionTaskExecutor(this);
	}

	public String[] getCounters()
	{
		return counters;
	}

	public void setCounters(String[] counters)
	{
		this.counters = counters;
	}

	public Date getCreatedDate()
	{
		return createdDate;
	}

	public void setCreatedDate(Date createdDate)
	{
		this.createdDate = createdDate;
	}

	public int getPollingInterval()
	{
		return pollingInterval;
	}

	public void setPollingInterval(int pollingInterval)
	{
		this.pollingInterval = pollingInterval;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	private List<PerformanceCollectionEntity> entities;
	private String type;
	private Date createdDate;
	private int pollingInterval;
	private String[] counters;
}
