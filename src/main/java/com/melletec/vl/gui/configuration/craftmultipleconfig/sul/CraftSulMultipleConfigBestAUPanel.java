/*
 * Swing panel holding a labelled text field for a preferred AU/BU MAC address and a bottom text
 * label, laid out with JGoodies FormLayout. The constructor builds and places the components, then
 * runs a post-init hook that does nothing. Callers reach the text field and its label through
 * getters.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CraftSulMultipleConfigBestAUPanel extends JPanel {
	
	public static final Internationalizer i18n = 
		Internationalizer.getInternationalizer(CraftSulMultipleConfigBestAUPanel.class);

	private JLabel preferredAUMACAddressLbL;
	private JTextField preferredAUMACAddressTxt;
	private JLabel bottomTextLbl;

	public CraftSulMultipleConfigBestAUPanel() {

		initComponents();
		postInitComponents();

	}

	private void postInitComponents() {

	}

	private void initComponents() {
		preferredAUMACAddressLbL = new JLabel();
		preferredAUMACAddressTxt = new JTextField();
		bottomTextLbl = new JLabel();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(7, 5, 5, 5));
		setPreferredSize(null);
		// Seven columns: columns 1 and 7 grow to fill spare width, column 3 holds the label, and
		// column 5 is a fixed 70 dlu field. Of the nine rows, the odd ones hold content and the
		// even ones are line gaps, so rows 1, 5 and 7 stay empty.
		setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(
				ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1) },

		new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		// ---- preferredAUMACAddressLbL ----
		preferredAUMACAddressLbL.setText("PreferredAU/BUMACAddress");
		// Links the label to the text field so the label describes and focuses that field.
		preferredAUMACAddressLbL.setLabelFor(preferredAUMACAddressTxt);
		add(preferredAUMACAddressLbL, cc.xywh(3, 3, 1, 1,
				CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(preferredAUMACAddressTxt, cc.xy(5, 3));

		// ---- bottomTextLbl ----
		bottomTextLbl.setText("bottomText");
		// Spans columns 1 to 5 on the last row.
		add(bottomTextLbl, cc.xywh(1, 9, 5, 1));
	}

	public JTextField getPreferredAUMACAddressTxt() {
		return preferredAUMACAddressTxt;
	}

	/**
	 * Only replaces the stored reference; the component that initComponents placed in the layout
	 * stays where it is.
	 */
	public void setPreferredAUMACAddressTxt(
			JTextField preferredAUMACAddressTxt) {
		this.preferredAUMACAddressTxt = preferredAUMACAddressTxt;
	}

	public JLabel getPreferredAUMACAddressLbL() {
		return preferredAUMACAddressLbL;
	}

}
