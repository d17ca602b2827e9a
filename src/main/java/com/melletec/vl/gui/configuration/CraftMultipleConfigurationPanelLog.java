/*
 * Builds the log view of a multiple configuration run: a log text area in a scroll pane that takes
 * the spare height, an autoscroll checkbox, a progress bar and a row of five buttons. All of these
 * are handed out through getters with no listeners attached here. After layout and translation,
 * the text area is made read-only and sized to twelve rows.
 */
package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Log page of the craft multiple configuration form: the log text, autoscroll box, progress bar and
 * the start, abort, open, save and close buttons that the form enables and listens to.
 */
public class CraftMultipleConfigurationPanelLog extends JPanel {
	static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigurationPanelLog.class);

	private JTextArea txtAreaLog;
	private JScrollPane txtAreaLogScrollPane;
	private JCheckBox checkAutoscroll;
	private JProgressBar progressBar;
	private JPanel buttonsPanel;
	private JButton btnLogStart;
	private JButton btnLogAbort;
	private JButton btnLogOpen;
	private JButton btnLogSave;
	private JButton btnLogClose;

	public CraftMultipleConfigurationPanelLog() {
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	/**
	 * setEditable(false) stops the user from typing into the log; setRows(12) sets the text area's
	 * preferred height to twelve lines, which the scroll pane uses as its starting size.
	 */
	private void postInitComponents() {
		txtAreaLog.setEditable(false);
		txtAreaLog.setRows(12);
	}

	public JTextArea getTxtAreaLog() {
		return txtAreaLog;
	}

	public JScrollPane getTxtAreaLogScrollPane() {
		return txtAreaLogScrollPane;
	}

	public JCheckBox getCheckAutoscroll() {
		return checkAutoscroll;
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public JPanel getButtonsPanel() {
		return buttonsPanel;
	}

	public JButton getBtnLogStart() {
		return btnLogStart;
	}

	public JButton getBtnLogAbort() {
		return btnLogAbort;
	}

	public JButton getBtnLogOpen() {
		return btnLogOpen;
	}

	public JButton getBtnLogSave() {
		return btnLogSave;
	}

	public JButton getBtnLogClose() {
		return btnLogClose;
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		txtAreaLog = new JTextArea();
		txtAreaLogScrollPane = new JScrollPane(txtAreaLog);
		checkAutoscroll = new JCheckBox("autoscroll");
		progressBar = new JProgressBar();
		buttonsPanel = new JPanel();
		btnLogStart = new JButton("start");
		btnLogAbort = new JButton("abort");
		btnLogOpen = new JButton("open");
		btnLogSave = new JButton("save");
		btnLogClose = new JButton("close");
		// buttonsPanel keeps JPanel's default FlowLayout, so the buttons appear centered in the
		// order they are added.
		buttonsPanel.add(btnLogStart);
		buttonsPanel.add(btnLogAbort);
		buttonsPanel.add(btnLogOpen);
		buttonsPanel.add(btnLogSave);
		buttonsPanel.add(btnLogClose);

		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Row 1 is "fill:default:grow", so the log area takes all spare height, while the other
		// rows keep their preferred size with 3dlu gaps.
		setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "fill:default:grow, 3dlu, default, 3dlu, default, 3dlu, default"));
		add(txtAreaLogScrollPane, cc.xywh(1, 1, 3, 1));
		// The checkbox sits in column 3 with column 1 empty; the scroll pane, progress bar and
		// buttons span all three columns.
		add(checkAutoscroll, cc.xy(3, 3));
		add(progressBar, cc.xywh(1, 5, 3, 1));
		add(buttonsPanel, cc.xywh(1, 7, 3, 1));
	}
}
