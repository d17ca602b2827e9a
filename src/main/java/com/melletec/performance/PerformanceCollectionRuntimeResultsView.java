/*
 * Supplies the runtime results view for performance collection tasks by creating its results panel
 * on first request; every other interface method leaves the view's state unchanged.
 */
package com.melletec.performance;

import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;

import javax.swing.JComponent;

public class PerformanceCollectionRuntimeResultsView implements
		TaskRuntimeResultsView
{
	public PerformanceCollectionRuntimeResultsView()
	{
	}

	public void cleanup()
	{
	}

	public boolean close()
	{
		return false;
	}

	public JComponent getUI()
	{
		// The panel is created once, and every later call returns that same instance.
		if (null == form)
			form = new PerformanceCollectionRuntimeResultsPanel();

		return form;
	}

	public String getTitle()
	{
		return null;
	}

	public void setTask(Task task)
	{
	}

	public void updateResults(TaskRuntimeStatus runtime)
	{
	}

	public void setClientDataCallback(ClientDataCallback callback)
	{
	}

	private PerformanceCollectionRuntimeResultsPanel form;
}
