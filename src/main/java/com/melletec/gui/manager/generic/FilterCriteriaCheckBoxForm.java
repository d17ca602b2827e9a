/*
 * Wraps one check box in a single-cell form layout whose column grows with the panel; callers set
 * and read it through getCheckBox.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class FilterCriteriaCheckBoxForm extends JPanel {
	private JCheckBox	checkBox1;

	public FilterCriteriaCheckBoxForm() {
		initComponents();
	}

	private void initComponents() {
		checkBox1 = new JCheckBox();

		CellConstraints cc = new CellConstraints();

		// set layout
		setLayout(new FormLayout("default:grow", "default")); //$NON-NLS-1$ //$NON-NLS-2$
		add(checkBox1, cc.xy(1, 1));
	}

	public JCheckBox getCheckBox() {
		return checkBox1;
	}
}
