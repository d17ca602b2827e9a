/*
 * Persistence hooks for performance collection tasks. Collection entities are initialized on
 * fetch, and a creation date is stamped on any commit whose task lacks one. After a task is
 * deleted, its collected session data is removed.
 */
package com.melletec.performance;

import com.melletec.performance.db.PmDirectDataCollectorUtil;
import com.melletec.services.impl.EntityPersistenceStrategyAdaptor;

import java.util.Date;

/**
 * The interpretor for the PerformanceCollectionTask class that implements an
 * afterDelete callback to delete the collected session data
 */
public class PerformanceCollectionTaskInterpretor extends
		EntityPersistenceStrategyAdaptor
{
	@Override
	public void prepareFetch(Object object)
	{
		PerformanceCollectionTask task = (PerformanceCollectionTask) object;
		task.initEntities();
	}

	@Override
	public void prepareCommit(Object object)
	{
		PerformanceCollectionTask task = (PerformanceCollectionTask) object;
		// The date is set only when missing, so later commits keep the first date.
		if (null == task.getCreatedDate())
			task.setCreatedDate(new Date());
	}

	@Override
	public void afterDelete(long objId)
	{
		// Session data is keyed by the task id as a string. Failures are printed and swallowed, so
		// the completed delete is not affected.
		try
		{
			PmDirectDataCollectorUtil.deleteSessionData(String.valueOf(objId));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
