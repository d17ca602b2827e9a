/*
 * Wraps a given panel in a scroll pane so that content larger than the visible area can be
 * scrolled.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class MultipleConfigEnclosingPanel extends JPanel {
		
	private JScrollPane enclosingScrollPane;
	
	public MultipleConfigEnclosingPanel() {
		super();
		initComponents();
	}
	
	public void setInnerPanel(JPanel innerPanel) {
		// Each call replaces the scroll pane's current view with the new panel.
		enclosingScrollPane.setViewportView(innerPanel);
	}
	
	
	private void initComponents () {
		enclosingScrollPane = new JScrollPane();
		CellConstraints cc = new CellConstraints();
		
		this.setPreferredSize(null);
	    this.setBorder(new EmptyBorder(5, 5, 5, 5));
	    this.setMinimumSize(new Dimension(400, 400));	    
	    this.setMaximumSize(new Dimension(400,400));	  
	    // The layout asks for an 830 by 530 pixel cell that can grow, and the scroll pane fills
	    // it.
	    this.setLayout(new FormLayout( "830px:grow", "fill:530px:grow"));
	    this.add(enclosingScrollPane, cc.xy(1, 1));		
		
	}

}
