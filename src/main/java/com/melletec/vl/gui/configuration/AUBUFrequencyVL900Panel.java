/*
 * Swing panel that lays out the frequency-definition controls with a JGoodies FormLayout. It holds
 * a read-only field for the current operating frequency, a defined-frequency combo box and a
 * read-only current-bandwidth field under a separator heading. The constructor builds the
 * components and then runs the panel through the translator. AUBUFrequencyVL900ConfigForm reaches
 * the fields through the getters and shares the static i18n instance.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AUBUFrequencyVL900Panel extends JPanel {
	/**
	 * Package-visible so the config form translates its messages with the same internationalizer.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(AUBUFrequencyVL900Panel.class);



	private AUBUFrequencyVL900ConfigForm form;
	private SimpleRowTableModel plannedFreqTblModel;

	/**
	 * initComponents must run before postInitComponents because translation and table tweaks walk
	 * components that must already be added to the panel.
	 */
	public AUBUFrequencyVL900Panel(AUBUFrequencyVL900ConfigForm form) {

		initComponents();
		postInitComponents();
		this.form = form;
	}



	/**
	 * Passes the whole panel, with the key-like texts set in initComponents, to the Swing
	 * internationalizer, then applies the shared table-editing helper.
	 */
	private void postInitComponents() {
		i18n.getSwingInternationalizer().translateComponent(this);
		VlGUIUtil.improveTableEditingExperience(this);

	}


	private void selectAllBtnActionPerformed(ActionEvent e) {
	}
	private void excludeAllBtnActionPerformed(ActionEvent e) {
	}

	/**
	 * Builds a 15-column by 15-row grid in which the even columns and rows are gaps and content
	 * sits in the odd ones. Only rows 1, 3 and 5 are used.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		separator5 = compFactory.createSeparator("FrequencyDefinition");
		currentOperatingFreqLbl = new JLabel();
		currentOperatingFreqTxt = new JTextField();
		definedFrequencyLbl = new JLabel();
		definedFrequencyComboBox = new JComboBox<String>();
		currentBandwidthLbl = new JLabel();
		currentBandwidthTxt = new JTextField();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		// Columns 1, 11 and 15 share the extra width (weight 1). Column 3 is 120 dlu wide, columns
		// 7 and 13 are 50 dlu wide and column 9 is a 5 dlu spacer.
		setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(120)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.DLUX5),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				},
				new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
				}));
		// A width of 13 makes the separator span columns 3 through 15.
		add(separator5, cc.xywh(3, 1, 13, 1));

		//---- currentOperatingFreqLbl ----
		currentOperatingFreqLbl.setText("CurrentOperatingFrequency");
		currentOperatingFreqLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		// The label spans columns 3 to 5 and is right-aligned so its text ends next to the field
		// in column 7.
		add(currentOperatingFreqLbl, cc.xywh(3, 3, 3, 1));

		//---- currentOperatingFreqTxt ----
		currentOperatingFreqTxt.setEditable(false);
		// Display only; the form sets its text in fillUI.
		add(currentOperatingFreqTxt, cc.xy(7, 3));

		//---- definedFrequencyLbl ----
		definedFrequencyLbl.setText("DefinedFrequency");
		definedFrequencyLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		// Column 11 grows, so right alignment keeps this label against the combo box in column 13.
		add(definedFrequencyLbl, cc.xy(11, 3));

		//---- definedFrequencyComboBox ----
		add(definedFrequencyComboBox, cc.xy(13, 3));

		//---- currentBandwidthLbl ----
		currentBandwidthLbl.setText("CurrentBandwidth");
		// Right alignment comes from the cell constraint here rather than from the label's own
		// alignment.
		add(currentBandwidthLbl, cc.xywh(3, 5, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		//---- currentBandwidthTxt ----
		currentBandwidthTxt.setEditable(false);
		// Display only; the form fills it from the country-dependent bandwidth.
		add(currentBandwidthTxt, cc.xy(7, 5));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}


	public JTextField getCurrentOperatingFreqTxt() {
		return currentOperatingFreqTxt;
	}
	

	
	/**
	 * Returns the raw combo box, which the form refills with String items and reads through
	 * getSelectedItem().
	 */
	public  JComboBox getDefinedFrequencyComboBox() {
			return definedFrequencyComboBox;
}


	
	public JTextField getCurrentBandwidthTxt() {
	return currentBandwidthTxt;
}


	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JComponent separator5;
	private JLabel currentOperatingFreqLbl;
	private JTextField currentOperatingFreqTxt;
	private JLabel definedFrequencyLbl;
	private JComboBox  definedFrequencyComboBox;
	private JLabel currentBandwidthLbl;
	private JTextField currentBandwidthTxt;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

}
