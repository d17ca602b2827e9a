/*
 * Shows a single labelled SLA profile combo box centred in a panel with a preferred size of 340 by
 * 75 pixels. The constructor lays out the components and then calls postInitComponents, which adds
 * nothing, so the combo has no items after construction.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MultipleConfigServiceSLAPanel extends JPanel {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigNetworkMgmTrapsPanel.class);

	public MultipleConfigServiceSLAPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
	}

	private JLabel slaProfileLbl;
	private JComboBox slaProfileCmb;

	/**
	 * Columns 1 and 7 and rows 1 and 5 grow with weight 1 and hold nothing. Extra space is
	 * therefore split evenly around the label in column 3 and the 70 dlu combo in column 5, both
	 * in row 3.
	 */
	private void initComponents() {
		slaProfileLbl = new JLabel();
		slaProfileCmb = new JComboBox();
		CellConstraints cc = new CellConstraints();


		//======== this ========
		setBorder(new EmptyBorder(7, 5, 5, 5));
		setPreferredSize(new Dimension(340, 75));
		setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
				},
				new RowSpec[] {
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
				}));

		//---- slaProfileLbl ----
		slaProfileLbl.setText("SLA(ServiceLevelAgreement)Profile");
		add(slaProfileLbl, cc.xy(3, 3));
		add(slaProfileCmb, cc.xy(5, 3));
	}

}
