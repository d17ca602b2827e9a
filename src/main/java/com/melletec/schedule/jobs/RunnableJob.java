package com.melletec.schedule.jobs;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job execution for {@link Runnable} classes that has been put in the {@link JobExecutionContext}
 * <p>
 * This is mapped to the the key {@link #MAP_KEY} within the {@link JobDataMap}
 * </p>
 * 
 */
public class RunnableJob implements Job
{
	private static final Logger log = Logger.getLogger(RunnableJob.class);
	
	public static final String MAP_KEY = "runnable";
	
	/**
	 * No-arg constructor
	 */
	public RunnableJob()
	{
		super();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException
	{
		log.info("STARTING EXECUTION FOR JOB " + context.getJobDetail().getFullName());
		JobDataMap dataMap = context.getJobDetail().getJobDataMap();
		// The value under MAP_KEY must be a Runnable; any other type fails this cast with a
		// ClassCastException rather than a JobExecutionException.
		Runnable runnable = (Runnable) dataMap.get(RunnableJob.MAP_KEY);
		if (null == runnable)
		{
			throw new JobExecutionException("No runnable defined in the "
            + "Job Execution Context");
		}
		else
		{
			try
			{
				runnable.run();
			}
			catch (RuntimeException e)
			{
				// Runtime failures are wrapped so Quartz sees a job failure; the false flag tells
				// Quartz not to refire the job immediately.
				throw new JobExecutionException("Runnable threw exception", e, false);
			}
		}
	}
	
}
