/*
 * Runs one performance collection task. execute builds the active task through the datastore
 * decorator, then either starts it or marks the run failed. Progress is recorded as a tree of
 * operations in an OperationTaskRuntimeStatus: a root operation opened in the constructor, with
 * initialization and collection operations beneath it. ctx.taskFinished is called directly on the
 * failure paths and otherwise from activeTaskFinished. ctx is stored by execute, so the callbacks
 * and getExecutionResult depend on execute having run first.
 */
package com.melletec.performance;

import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.log4j.Logger;

/**
 * This task executor collects performance counters for the list of
 * PerformanceEntities referenced by the task.
 */
public class PerformanceCollectionTaskExecutor implements TaskExecutor,
		MessageListener, ActiveTaskEventListener
{
	public PerformanceCollectionTaskExecutor(PerformanceCollectionTask task)
	{
		this.task = task;
		this.runtimeStatus = new OperationTaskRuntimeStatus();
		// The root operation is created here, so status queries made before execute already see
		// the task name.
		this.rootOperation = runtimeStatus.addOperation(null,
				"PerformanceCollectionTaskWithName", task.getName());
	}

	public void execute(TaskExecutionContext ctx)
	{
		logger.debug("PerformanceCollectionTaskExecutor execute() "
				+ task.getName());
		this.ctx = ctx;

		runtimeStatus.logOperationStatus(rootOperation, OperationStatus.IN_PROGRESS);

		new RunnableDatastoreDecorator(new Runnable()
		{
			public void run()
			{
				initActiveTask();
			}
		}).run();

		// activeTask is read once the decorator's run returns. It stays null when construction
		// threw, a case initActiveTask has already logged as a failed initialization.
		if (null != activeTask)
		{
			runActiveTask();
		}
		else
		{
			// Setting taskPrincipalFailed makes getExecutionResult return 3 unless an abort was
			// requested.
			taskPrincipalFailed = true;
			runtimeStatus.logOperationStatus(rootOperation, OperationStatus.FAILED);
			ctx.taskFinished();
		}
	}

	public void onMessage(Message message)
	{
	}

	public TaskRuntimeStatus getStatus(Object clientData)
	{
		// clientData is cast to Integer and handed to getDiff, with null mapped to 0; a value of
		// any other type throws ClassCastException.
		Integer idx = null != clientData ? (Integer) clientData : 0;
		return runtimeStatus.getDiff(idx);
	}

	public String getReport()
	{
		return runtimeStatus.toXMLString();
	}

	private void initActiveTask()
	{
		logger.debug("PerformanceCollectionTaskExecutor initActiveTask()");
		Operation initOperation = runtimeStatus.addOperation(rootOperation,
				"TaskInitialization");
		// activeTask is reset first so that a failing constructor leaves it null for the check in
		// execute.
		activeTask = null;
		try
		{
			activeTask = new PerformanceCollectionActiveTask(task, this);

			runtimeStatus.logOperationStatus(initOperation, OperationStatus.COMPLETED);
		}
		catch (Exception e)
		{
			logger.error(
					"Exception in PerformanceCollectionTaskExecutor.initActiveTask()", e);
			runtimeStatus.logOperationStatus(initOperation, OperationStatus.FAILED);
		}
	}

	private void runActiveTask()
	{
		// A task with no entities fails at once: the collection and root operations are both
		// logged FAILED and the context is told the task finished, without running the active
		// task.
		if (0 == activeTask.getTotalEntities())
		{
			this.taskPrincipalFailed = true;
			logger.debug("PerformanceCollectionTaskExecutor activeTask "
					+ task.getId() + " cannot be started: No Entities");
			collectionOperation = runtimeStatus.addOperation(rootOperation,
					"CollectingPerformanceDataNoEntities");
			runtimeStatus.logOperationStatus(collectionOperation,
					OperationStatus.FAILED);
			runtimeStatus.logOperationStatus(rootOperation, OperationStatus.FAILED);
			ctx.taskFinished();
		}
		else
		{
			// The operation arguments are the total and collectable entity counts plus the polling
			// interval divided by 60 with integer division; for example, 300 gives "5" and 90
			// gives "1".
			collectionOperation = runtimeStatus.addOperation(rootOperation,
					"CollectingPerformanceData",
					String.valueOf(activeTask.getTotalEntities()),
					String.valueOf(activeTask.getCollectableEntities()),
					String.valueOf(task.getPollingInterval() / 60));
			runtimeStatus.logOperationStatus(collectionOperation,
					OperationStatus.IN_PROGRESS);

			logger.debug("PerformanceCollectionTaskExecutor activeTask "
					+ task.getId() + " started");
			// run is called directly on the active task; completion comes back through
			// activeTaskFinished, which logs both operations COMPLETED.
			activeTask.run();
		}
	}

	public void activeTaskFinished(PerformanceCollectionActiveTask activeTask)
	{
		runtimeStatus.logOperationStatus(collectionOperation, OperationStatus.COMPLETED);
		runtimeStatus.logOperationStatus(rootOperation, OperationStatus.COMPLETED);
		ctx.taskFinished();
	}

	public void collectionCycleStarted(PerformanceCollectionActiveTask activeTask)
	{
	}

	public void collectionCycleFinished(PerformanceCollectionActiveTask activeTask)
	{
	}

	/**
	 * Delegates to the context so the active task can stop when the run is aborted.
	 */
	public boolean shouldAbort(PerformanceCollectionActiveTask activeTask)
	{
		return ctx.shouldAbort();
	}

	public static PerformanceCollectionBatchResponseListener getPerformanceCollectionBatchListener(
			String taskId)
	{
		return null;
	}

	/**
	 * Returns 2 when aborted, 3 when failed and 1 when completed.
	 */
	public int getExecutionResult()
	{
		// Abort is checked first, so an aborted run reports 2 even if it also failed.
		if (ctx.shouldAbort())
			return 2;
		else if (taskPrincipalFailed)
			return 3;
		else
			return 1;
	}

	private transient TaskExecutionContext ctx = null;

	private PerformanceCollectionTask task;

	private OperationTaskRuntimeStatus runtimeStatus;

	private Operation rootOperation;

	private Operation collectionOperation;

	private PerformanceCollectionActiveTask activeTask;

	private boolean taskPrincipalFailed = false;

	private static final Logger logger = Logger.getLogger(PerformanceCollectionTaskExecutor.class);
}
