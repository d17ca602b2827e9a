/*
 * Builds and shows the report window for one TaskRunResult. It registers itself with
 * TaskManagerMediator, turns the report into HTML with the XSL transformer chosen for the task's
 * class, and shows that HTML in the result viewer for the same class inside a
 * TaskResultsEditorForm. Closing the window, pressing Escape or clicking Close unregisters it
 * through cleanup, and Save As exports the same HTML.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.taskmanager.xsl.XSLTransformer;
import com.melletec.model.TaskRunResult;
import com.melletec.util.FrameUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.ReportUtil;
import com.melletec.util.TaskPluginUtil;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class TaskResultsEditorFormContainer {
	/**
	 * Translations are looked up for TaskResultsView, not for this class.
	 */
	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(TaskResultsView.class);
	private static final Logger log = Logger
			.getLogger(TaskResultsEditorFormContainer.class);
	private TaskRunResult runResults;
	private JFrame frame;
	private TaskResultsEditorForm form;
	private TaskResultsView view;
	private XSLTransformer xslTransformer;
	private String html;

	public void requestFocus() {
		frame.setState(JFrame.NORMAL);
		frame.requestFocus();
	}

	public TaskResultsEditorFormContainer(TaskRunResult runResults) {
		frame = FrameUtil.createFrame();

		form = new TaskResultsEditorForm(this);
		this.runResults = runResults;

		// Registered first; the oversized-report path and every close action call cleanup to
		// remove it again.
		TaskManagerMediator.addTaskReportEditor(this);
		view = TaskPluginUtil.getResultViewerForClass(runResults.getTask()
				.getClass());
		xslTransformer = TaskPluginUtil.getXSLTransformerForClass(runResults
				.getTask().getClass());

		xslTransformer.setContent(runResults.getReport());
		html = xslTransformer.transform();

		log.info("<REPORT SIZE IS " + html.length() + ">");
		// At 200000 characters or more, the frame is never shown. The user is only offered to
		// export the HTML to a file, and the editor leaves the mediator whatever the answer.
		if (html.length() < 200000) {
			form.setInternalPanel(view.getUI(html));
			FrameUtil.runFrame(frame, view.getTitle(), form, 760, 575);
		} else {

			if (MessageBox.Confirm.showResult(null, i18n
					.translateString("TooBigSave"), view.getTitle())) {
				ReportUtil.exportToHTMLFile(html, xslTransformer, form);
			}
			cleanup();
		}

		frame.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				cleanup();
			}

		});

		FrameUtil.addKeyListenerRecursively(frame, theListener);
		frame.setResizable(true);
	}

	/**
	 * Id of the run result shown, not of its task.
	 */
	public long getEntityId() {
		return runResults.getId();
	}

	/**
	 * A field initializer, so it already exists when the constructor passes it to
	 * addKeyListenerRecursively.
	 */
	private KeyAdapter theListener = new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				cleanup();
				frame.dispose();
			}
		}
	};

	public void btnOKClicked() {
		cleanup();
		frame.dispose();
	}

	public void cleanup() {
		TaskManagerMediator.removeTaskReportEditor(this);
	}

	public void btnSaveClicked() {
		ReportUtil.exportToHTMLFile(html, xslTransformer, form);
	}
}
