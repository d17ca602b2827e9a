/*
 * Puts a centred, opaque image label inside a scroll pane, and a one-cell GridLayout makes that
 * scroll pane fill the whole panel.
 */
package com.melletec.gui.locationmanager;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MapPreviewPanel extends JPanel {

	private JScrollPane sp;
	private JLabel imgLabel;

	public MapPreviewPanel() {
		initComponents();
	}

	private void initComponents() {
		sp = new JScrollPane();
		imgLabel = new JLabel();

		setLayout(new GridLayout(1, 1));

		imgLabel.setHorizontalAlignment(JLabel.CENTER);
		imgLabel.setOpaque(true);
		imgLabel.setMaximumSize(new Dimension(640, 480));
		sp.setViewportView(imgLabel);
		add(sp);
	}

	public JLabel getImgLabel() {
		return imgLabel;
	}
}
