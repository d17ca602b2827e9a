package com.melletec.util.task;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;

import javax.swing.JComponent;

/**
 * Base class for all views that display a task runtime status based on a 
 * list of operation logs. It stores a local OperationTaskRuntimeStatus that 
 * composes and manages all the operation logs (for generating the log tree).
 */
public abstract class OperationRuntimeStatusView implements TaskRuntimeResultsView {
	protected Internationalizer i18n;
	/** stores a list of operations log (diffs) */
	private OperationTaskRuntimeStatus runtimeStatus = new OperationTaskRuntimeStatus();
	private ClientDataCallback callback;
	private OperationRuntimeStatusPanel panel = new OperationRuntimeStatusPanel();
	
	public OperationRuntimeStatusView(Internationalizer i18n){
		this.i18n = i18n;		
	}
	
	public void setTask(Task task) {}
	
	public void updateResults(TaskRuntimeStatus runtime){		
		// Every update must be a TaskRuntimeStatusTransport, or the cast throws
		// ClassCastException. Each one is appended as a diff, so repeating an update duplicates
		// its entries.
		runtimeStatus.append((OperationTaskRuntimeStatus.TaskRuntimeStatusTransport)runtime);
		// The callback must be set before the first update, since it is called unconditionally.
		callback.setClientDataValue(runtimeStatus.getOperationLogSize());
	}
		
	/** the callback receives the cumulative operation log count after each update */
	public void setClientDataCallback(ClientDataCallback callback) {
		this.callback = callback;
	}
		
	public JComponent getUI() {
		// Each call installs a new model wrapper on the same panel and translates it again,
		// returning the same panel instance.
		OperationRuntimeStatusJTree tree = new OperationRuntimeStatusJTree(runtimeStatus.getOperationTree(),i18n);
		tree.install(panel.getTreeStatus());
		i18n.getSwingInternationalizer().translateComponent(panel);
		return panel;
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {}
}
