/*
 * Lays out two text fields side by side, split by a centered dash label, and pre-fills them from
 * the constructor arguments. Callers read the entered values through the two field getters.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FilterCriteriaBetweenValuesForm extends JPanel {
	private JTextField	textValue1;
	private JLabel		label1;
	private JTextField	textValue2;

	public FilterCriteriaBetweenValuesForm(String value1, String value2) {
		initComponents();
		updateComponents(value1, value2);
	}

	private void initComponents() {
		textValue1 = new JTextField();
		label1 = new JLabel();
		textValue2 = new JTextField();

		CellConstraints cc = new CellConstraints();

		// set layout
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 0.5),
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 0.5),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
		}, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));
		add(textValue1, cc.xy(1, 1));
		//---- label1 ----
		label1.setText("-"); //$NON-NLS-1$
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		add(label1, cc.xy(3, 1));
		add(textValue2, cc.xy(5, 1));
	}

	private void updateComponents(String value1, String value2) {
		// A null value leaves the field empty.
		textValue1.setText(value1);
		textValue2.setText(value2);
	}

	public JTextField getTextValue1() {
		return textValue1;
	}

	public JTextField getTextValue2() {
		return textValue2;
	}
}
