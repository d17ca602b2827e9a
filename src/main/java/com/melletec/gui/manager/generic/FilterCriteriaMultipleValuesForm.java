/*
 * Shows a combo box listing the given values, in a panel whose one content column fills the width.
 * updateComponents can be called again to swap in a new list.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class FilterCriteriaMultipleValuesForm extends JPanel {
	private JComboBox	comboBoxValues;

	public FilterCriteriaMultipleValuesForm(List<Object> values) {
		initComponents();
		updateComponents(values);
	}

	private void initComponents() {
		comboBoxValues = new JComboBox<Object>();

		CellConstraints cc = new CellConstraints();

		// set layout
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));
		//---- comboBoxValues ----

		add(comboBoxValues, cc.xy(1, 1));
	}

	public void updateComponents(List<Object> values) {
		// The values are copied into a Vector and a fresh model, so later changes to the caller's
		// list don't reach the combo box.
		comboBoxValues.setModel(new DefaultComboBoxModel<Object>(new Vector<Object>(values)));
	}

	public JComboBox getComboBoxValues() {
		return comboBoxValues;
	}
}
