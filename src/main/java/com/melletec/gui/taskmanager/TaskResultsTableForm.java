/*
 * Shows a task's run history in a table window. The constructor creates the frame and registers
 * the form with TaskManagerMediator as the task's history editor. run then loads the history from
 * the task manager service and displays it. Closing the window or calling btnOKClicked removes the
 * registration.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.FrameUtil;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;

public class TaskResultsTableForm {

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(TaskResultsTableForm.class);
	private final JFrame frame;
	private TaskResultsTablePanel panel;
	private Task task;

	public TaskResultsTableForm(Task task) {
		this.task = task;
		frame = FrameUtil.createFrame();
		frame.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				TaskResultsTableForm.this.cleanup();
			}

		});

		TaskManagerMediator.addTaskHistoryEditor(this);
	}

	/**
	 * Returns the task's id, not the id of a run result.
	 */
	public long getId() {
		return task.getId();
	}

	public void cleanup() {
		TaskManagerMediator.removeTaskHistoryEditor(this);
	}

	public void requestFocus() {
		frame.setState(JFrame.NORMAL);
		frame.requestFocus();
	}

	/**
	 * Must follow the constructor, since the panel is built only here. A null history leaves the
	 * table empty, and width and height go to FrameUtil as given.
	 */
	public void run(int width, int height) {
		panel = new TaskResultsTablePanel(this);
		List<TaskRunResult> results = ServiceRegistry.getTaskManagerService()
				.getHistory(task.getId());
		if (results != null) {
			for (TaskRunResult result : results) {
				panel.getTableModel().addRow(result);
			}
		}
		FrameUtil.runFrame(frame, i18n.translateString("TaskResults"), panel,
				width, height);

	}

	public void btnOKClicked() {
		cleanup();
		frame.dispose();
	}

}
