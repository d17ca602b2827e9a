/*
 * Runs one polling loop per collection task on its own thread. The constructor loads the task's
 * entities from the database into handlers, and run() then performs one collection cycle per
 * polling interval. Each cycle gathers the SNMP requests of the collectable handlers and sends
 * them as one batch. Each response is matched back to its handler by batch request ID, and the
 * resulting data items go to the data collector. The listener decides on every loop pass whether
 * to stop, and it is told when each cycle starts and ends and when the thread exits.
 */
package com.melletec.performance;

import com.melletec.performance.db.PmDataCollector;
import com.melletec.performance.db.PmDirectDataCollector;
import com.melletec.persistence.Datastore;
import com.dorado.runtime.OWSet;
import com.ngnms.apps.pmcollection.db.AvPmDataItem;
import com.ngnms.apps.pmcollection.med.AvPmCollectionMediationHandler;
import com.ngnms.apps.pmcollection.med.AvPmCollectionSnmpMedRequest;
import com.ngnms.mediation.snmp.AvSnmpBatchRequestRuleImpl;
import com.ngnms.mediation.snmp.AvSnmpMediationAuth;
import com.ngnms.mediation.snmp.AvSnmpMediationRequest;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class PerformanceCollectionActiveTask extends Thread
		   implements PerformanceCollectionBatchResponseListener
{
	private static final Logger logger = Logger.getLogger(PerformanceCollectionActiveTask.class);

	/**
	 * Timeout and retries come from system properties, defaulting to 5 and 0. They are applied to
	 * every handler and to every returned request's auth.
	 */
	public static int snmpTimeout = Integer.getInteger("com.ngnms.apps.pmcollection.AvPmCollectionActiveSession.snmpTimeout", 5);
	public static int snmpRetries = Integer.getInteger("com.ngnms.apps.pmcollection.AvPmCollectionActiveSession.snmpRetries", 0);
	public static int batchSize = Integer.getInteger("com.ngnms.apps.pmcollection.AvPmCollectionActiveSession.batchSize", 100);

	private long taskId;
	private String taskName;
	private int interval;
	/**
	 * Keyed by entity ID, so requests are built in ascending entity ID order.
	 */
	private TreeMap<Long,PerformanceCollectionActiveEntity> activeEntities = new TreeMap<Long,PerformanceCollectionActiveEntity>();
	private ActiveTaskEventListener listener;
	private PmDataCollector collector;

	public PerformanceCollectionActiveTask(PerformanceCollectionTask task, ActiveTaskEventListener listener) throws Exception
	{
		super();
		this.taskId = task.getId();
		// The task ID as text is the name given to the data collector and to the SNMP batch.
		this.taskName = String.valueOf(task.getId());
		this.interval = task.getPollingInterval();
		this.listener = listener;
		initActiveSessionEntities(task);
		this.collector = new PmDirectDataCollector(this.taskName, this.interval);
	}

	/**
	 * Builds one handler per entity whose object still exists. It writes back the collected flag
	 * and the counter list only when they changed, so unchanged rows cause no update. A later
	 * entity with the same ID replaces the earlier one. Non-collectable handlers are still stored,
	 * so they count in getTotalEntities but never send requests.
	 */
	private void initActiveSessionEntities(PerformanceCollectionTask task) throws Exception
	{
		String taskType = task.getType();
		PerformanceCollectionActiveTaskHelper activeTaskHelper = new PerformanceCollectionActiveTaskHelper(taskType);

		logger.debug("activeTaskHelper class: "+activeTaskHelper.getClass());

		Session session = Datastore.session();
		// Reloads the task's entities and counters from the database before the handlers are built
		// from them.
		session.refresh(task);
		
		List<PerformanceCollectionEntity> pmEntities = task.getEntities();
		String[] sessionCounters = task.getCounters();

		for (PerformanceCollectionEntity pmEntity : pmEntities)
		{
			Serializable entity = pmEntity.getEntity();

			if ( null == entity ) // skip entities not found in DB !!!!!
				continue;

			long entityId = pmEntity.getEntityId();
			boolean bUpdate = false;

			PerformanceCollectionActiveEntity activeEntity = getActiveEntity(taskType, pmEntity);
			if ( activeEntity.isCollectable() )
			{
				// upate isCollected on the Entity if needed
				if ( ! pmEntity.isCollected() )
				{
					pmEntity.setCollected(true);
					bUpdate = true;
				}
				// build counterList for this entity
				if ( activeEntity.updateCounterList(activeTaskHelper, entity, sessionCounters) )
				{
					pmEntity.setCounters((Serializable)activeEntity.getCounters());
					bUpdate = true;
				}
			}
			activeEntities.put(entityId, activeEntity);

			if ( bUpdate )
				session.update(pmEntity);
		}
	}

	int getTotalEntities()
	{
		return activeEntities.size();
	}

	int getCollectableEntities()
	{
		int collectableCount = 0;
		for (PerformanceCollectionActiveEntity entity : activeEntities.values())
			if ( entity.isCollectable() )
				collectableCount++;

		return collectableCount;
	}

	public void run()
	{
		// The loop starts from a time one interval back, passed through getRoundTime, which sets
		// when the first cycle fires.
		long lastCollectionTime = PerformanceCollectionUtil.getRoundTime( System.currentTimeMillis() - (interval * 1000), interval); // make sure we're not out of sync
		long intervalInMillis = interval * 1000;

		while ( !listener.shouldAbort(this) )
		{
			// Example: with an interval of 60, intervalInMillis is 60000. If 59950 ms have passed
			// since the last start, 50 remain and the loop sleeps 50 ms; it never sleeps more than
			// 100 ms.
			long timeToNextCollection = intervalInMillis - (System.currentTimeMillis() - lastCollectionTime);
		
			if ( timeToNextCollection <= 0 )
			{
				// Stamped before collecting, so cycles are spaced start to start. A cycle longer
				// than the interval makes the next one begin on the following pass.
				lastCollectionTime = System.currentTimeMillis();
	
				listener.collectionCycleStarted(this);
				collectData(interval);
				listener.collectionCycleFinished(this);
			}
			else
			{
				// sleep for some time so we don't keep the CPU busy, check for abort every ~100 milliseconds to be reactive
				try 
				{
					sleep(Math.min(100, timeToNextCollection));
				}
				catch(InterruptedException e) 
				{ 
					logger.debug("INTERRUPTED!");
				}
			}		
		}

		listener.activeTaskFinished(this);
	}

	/**
	 * Each phase has its own try block, so a failure in cycleStarted or in collection is logged
	 * and cycleFinished still runs. The result is always true.
	 */
	private boolean collectData(int pInterval)
	{
		try
		{
			// update the metadata repository to signal that a new collection cyle has begun
			collector.cycleStarted();
		}
		catch(Exception ex)
		{
			logger.error(ex, ex);
		}

		try
		{
			collectDataInternal(pInterval);
		}
		catch(Exception e)
		{
			logger.error(e, e);
		}

		collectDataFinished();

		return true;
	}

/********************************************
 * PerformanceCollectionBatchResponseListener
 ********************************************/

	public void batchResponse(int pBatchID, List pBatch)
	{
		// do nothing - we wait until all data is collected
	}

/*
 * PRIVATE
 */
	/*
	 * collectData()
	 */
	private void collectDataInternal(int pInterval)
	{
		// These lists run in parallel, and a request's batch ID is its index in both. Example:
		// entity A with two requests gets IDs 0 and 1, entity B's one request gets 2, so
		// batchEntities is [A, A, B].
		List<AvPmCollectionSnmpMedRequest> batchRequests = new Vector<AvPmCollectionSnmpMedRequest>();
		List<PerformanceCollectionActiveEntity> batchEntities = new Vector<PerformanceCollectionActiveEntity>();
		int _batchRequestID = 0;

		Iterator it = activeEntities.values().iterator();
		while (it.hasNext()) // get the list of counters and the calls required to extract them for each device
		{
			PerformanceCollectionActiveEntity entity = (PerformanceCollectionActiveEntity)it.next();
			if ( entity.isCollectable() )
			{
				logger.debug(" ---------- collectDataInternal() - dev collectable.");

				Vector entityRequests = entity.getSnmpRequests(pInterval);
				logger.debug(" ---------- collectDataInternal() - dev: "+entity.ipAddress+"  requests size: "+entityRequests.size());

				for ( int request=0; request<entityRequests.size(); request++ )
				{
					AvPmCollectionSnmpMedRequest medReq = (AvPmCollectionSnmpMedRequest)entityRequests.get(request);
					medReq.setBatchRequestID(_batchRequestID++);
					batchRequests.add(medReq);
					batchEntities.add(entity);
				}
			}
			else
			{
				logger.debug(" ---------- collectDataInternal() - dev not collectable.");
			}
		}

		try 
		{
			Vector<AvPmDataItem> dataItems;
			List batchResponse = retrieveCollectionData(taskName, batchRequests);
			int crtBatchSize = batchResponse.size();
			dataItems = new Vector<AvPmDataItem>(crtBatchSize);

			for(int i=0; i<crtBatchSize; i++)
			{
				try 
				{
					AvPmCollectionSnmpMedRequest req = (AvPmCollectionSnmpMedRequest)batchResponse.get(i);
					// Looking up by batch ID, not by position in the response list, ties each
					// response to the handler that built it without relying on response order.
					PerformanceCollectionActiveEntity ent = batchEntities.get(req.getBatchRequestID());

					// A response whose address differs from its handler's is skipped by the
					// handler below, as is any IllegalArgumentException from processResponse. The
					// rest of the batch is still stored.
					if (!ent.ipAddress.equals(req.getAuth().getIPAddress()))
						throw new IllegalArgumentException("Device IP Address is not equal to address from request!!!!!!!");

					dataItems.add(ent.processResponse(req));

				} 
				catch (IllegalArgumentException _ila) 
				{
					logger.debug("IllegalArgumentException: "+_ila.getMessage());
				}
			}

			// All data items of one cycle are stored in a single call.
			collector.storePmData(dataItems);
		}
		catch(Exception e)    // in case anything goes wrong, we do NOT want to throw anything here
		{
			logger.error(e, e);
		}
	}

	private void collectDataFinished()
	{
		logger.debug("collectDataFinished(): session " + taskName + " - got all responses.");

		try
		{
			collector.cycleFinished();
		}
		catch(Exception ex)
		{
			logger.error(ex, ex);
		}

		logger.debug("collectDataFinished(): session " + taskName + " scheduled run DONE.");
	}

	/*
	 * Static
	 */
	private static List retrieveCollectionData(String sessionName, List batch)
	{
		List result = null;

		try
		{
			AvSnmpMediationAuth _commonAuth = new AvSnmpMediationAuth();
			_commonAuth.setTimeout(snmpTimeout); 
			_commonAuth.setRetries(snmpRetries);

			long _time = System.currentTimeMillis();
			OWSet owSetResult = AvSnmpBatchRequestRuleImpl.performSnmpRequests(new AvPmCollectionMediationHandler(), new AvSnmpMediationRequest(_commonAuth), new OWSet(AvSnmpMediationRequest.class, batch), null);

			result = owSetResult.getCollection();

			if ((null != result) && !result.isEmpty()) // update request timestamps to local time
			{
				// Every timestamp is shifted by one delta, so the last response reads as local now
				// and the gaps between responses are kept. Example: last stamp 1000, local time
				// 1500, delta 500, so a response stamped 900 becomes 1400.
				long _localTimestamp = System.currentTimeMillis();
				long _lastTimestamp = ((AvSnmpMediationRequest)result.get(result.size() - 1)).getTimestamp();
				long _delta = _localTimestamp - _lastTimestamp;

				Iterator it = result.iterator();
				while(it.hasNext())
				{
					AvSnmpMediationRequest req = (AvSnmpMediationRequest) it.next();
					req.setTimestamp(req.getTimestamp() + _delta);

					req.getAuth().setTimeout(snmpTimeout);
					req.getAuth().setRetries(snmpRetries);
				}
			}

			_time = System.currentTimeMillis() - _time;
			logger.debug("Done SNMP MEDIATION request - size: "+result.size()+"  time "+_time+" millis.");
		}
		catch(Exception e)
		{
			logger.error(e, e);
		}
		return result;
	}

	// instantiates the entity handler class registered for the task type
	private static PerformanceCollectionActiveEntity getActiveEntity(String taskType, PerformanceCollectionEntity pmEntity)
	{
		PerformanceCollectionActiveEntity ret = null;

		// The handler class registered for the task type is created with its no-argument
		// constructor. init binds it to the persisted entity before the SNMP settings are applied.
		Class cls = PerformanceCollectionTaskUtil.getTaskEntityHandlerClassByType(taskType);
		try
			{
				ret = (PerformanceCollectionActiveEntity)cls.newInstance();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		ret.init(pmEntity);
		ret.setSnmpRetries(snmpRetries);
		ret.setSnmpTimeout(snmpTimeout);	
		
		return ret;
	}

	public long getTaskId()
	{
		return taskId;
	}

	/**
	 * Changes only this field; the collector keeps the name built from the original ID.
	 */
	public void setTaskId(long pTaskId)
	{
    	taskId = pTaskId;
	}
}
