/*
 * Declares a view that shows a task's runtime results and receives the task, status updates and a
 * client data callback.
 */
package com.melletec.gui;

import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;

public interface TaskRuntimeResultsView extends View {
	
	public void setTask(Task t);
	
	public void updateResults(TaskRuntimeStatus status);

	public void setClientDataCallback(ClientDataCallback callback);
	
}
