package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Wraps one form panel in a scroll pane, with a 5-pixel empty border on every side.
 */
public class SulMultipleConfigEnclosingPanel extends JPanel
{

	private JScrollPane enclosingScrollPane;

	public SulMultipleConfigEnclosingPanel()
	{
		initComponents();
	}

	/**
	 * Add the inner panel to the enclosing scroller
	 */
	public void setInnerPanel(JPanel panel)
	{

		// Replaces any panel set before, so only one inner panel is shown at a time.
		enclosingScrollPane.setViewportView(panel);
	}

	private void initComponents()
	{

		enclosingScrollPane = new JScrollPane();
		
		CellConstraints cc = new CellConstraints();

		// Null lets the layout compute the preferred size instead of fixing it.
		setPreferredSize(null);

		// Set a nice-looking border around the entire panel
		this.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Set the minimum size of this enclosing panel to 400 x 400
		setMinimumSize(new Dimension(400, 400));

		// Set the maximum size of the enclosing panel to 400 x 400
		setMaximumSize(new Dimension(400, 400));

		// Set the layout of this enclosing panel so that it can hold a single scroll pane
		setLayout(new FormLayout("830px:grow", "fill:530px:grow"));

		// Add the scroll pane to the (only) cell of the layout
		add(enclosingScrollPane, cc.xy(1, 1));

	}
}
