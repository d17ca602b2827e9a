/*
 * Builds a Swing panel with a default-configuration combo box and three check boxes laid out in a
 * FormLayout, and exposes the controls through getters so callers can read what the user chose.
 * The combo holds six ComboItems keyed 0 to 5, and each label is translated from
 * VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults called with that same key. Ticking any
 * one of the reset, run-from-shadow or set-as-main boxes clears the other two, but nothing forces
 * one to stay ticked. Choosing a combo entry other than index 0 or 5 clears and disables
 * run-from-shadow and set-as-main, while index 0 or 5 enables them again without re-ticking them.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MultipleConfigUnitControlPanel extends JPanel {
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigUnitControlPanel.class);
	
	/**
	 * These labels are resolved once, when the class loads, and the number passed in each call is
	 * the key that postInitCombos gives the matching ComboItem.
	 */
	private static String FULL_FACTORY = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(1));
	private static String PARTIAL_FACTORY = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(2));
	private static String FULL_OPERATOR = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(3));
	private static String PARTIAL_OPERATOR = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(4));
	private static String NO_DEFAULT_SETTINGS_REQUESTED = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(0));
	private static String CANCEL_CURRENT_PENDING_REQUEST = i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(5));
	
	private JLabel defaultConfigLbl;
	private JComboBox defaultConfigCmb;
	private JCheckBox resetChkBox;
	private JCheckBox runFromShadowChkBox;
	private JCheckBox setAsMainChkBox;

	/**
	 * initComponents must run first because postInitCombos sets the model on the combo that
	 * initComponents creates; in the other order the combo field is still null.
	 */
	public MultipleConfigUnitControlPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		postInitCombos();
	}

	private void postInitCombos() {
		// Items are listed in key order so that a list index equals its key, which lets
		// defaultConfigCmbActionPerformed test the selected index instead of the item's key; index
		// 5, for example, is the cancel entry.
		ComboItem[] defaultConfiguration = new ComboItem[] { 
				new ComboItem(0, NO_DEFAULT_SETTINGS_REQUESTED),
				new ComboItem(1, FULL_FACTORY),
				new ComboItem(2, PARTIAL_FACTORY),
				new ComboItem(3, FULL_OPERATOR),
				new ComboItem(4, PARTIAL_OPERATOR),
				new ComboItem(5, CANCEL_CURRENT_PENDING_REQUEST)};
		defaultConfigCmb.setModel(new DefaultComboBoxModel(defaultConfiguration));
		VlGUIUtil.adjustComboPopupSize(defaultConfigCmb,defaultConfiguration,true);
	}
	
	/**
	 * Example: selecting index 2, partial factory, unticks and disables run-from-shadow and
	 * set-as-main, and switching back to index 0 enables both again but leaves them unticked. The
	 * reset box is never changed here.
	 */
	private void defaultConfigCmbActionPerformed(ActionEvent e) {
		// With no selection getSelectedIndex returns -1, which matches neither 0 nor 5 and so
		// takes the disabling branch.
		if (0 != defaultConfigCmb.getSelectedIndex() && 5 != defaultConfigCmb.getSelectedIndex()) {
			doSelectBtns(false);
			doEnableBtns(false);
		} else {
			doEnableBtns(true);
		}		
	}

	private void doSelectBtns(boolean state)
	{
		runFromShadowChkBox.setSelected(state);
		setAsMainChkBox.setSelected(state);
	}
	
	private void doEnableBtns(boolean state)
	{
		runFromShadowChkBox.setEnabled(state);
		setAsMainChkBox.setEnabled(state);
	}
	
	/**
	 * Action events fire on unticking as well as ticking, so the other two boxes are cleared
	 * either way.
	 */
	private void resetChkBoxActionPerformed(ActionEvent e) {
		runFromShadowChkBox.setSelected(false);
		setAsMainChkBox.setSelected(false);
	}

	private void runFromShadowChkBoxActionPerformed(ActionEvent e) {
		resetChkBox.setSelected(false);
		setAsMainChkBox.setSelected(false);
	}

	private void setAsMainChkBoxActionPerformed(ActionEvent e) {
		resetChkBox.setSelected(false);
		runFromShadowChkBox.setSelected(false);
	}

	/**
	 * The seven columns alternate between content and gaps; columns 1 and 7 take all the extra
	 * width with weight 1.0, which keeps the label in column 3 and the 120 dlu combo and check
	 * boxes in column 5 centred. Row 1 holds the label and combo, row 3 is a fixed 20 dlu spacer,
	 * and rows 5, 7 and 9 hold the check boxes.
	 */
	private void initComponents() {
		defaultConfigLbl = new JLabel();
		defaultConfigCmb = new JComboBox<ComboItem>();
		resetChkBox = new JCheckBox();
		runFromShadowChkBox = new JCheckBox();
		setAsMainChkBox = new JCheckBox();
		CellConstraints cc = new CellConstraints();

		// Clearing the preferred size lets the FormLayout compute it from the rows and columns
		// below.
		setPreferredSize(null);
		setBorder(new EmptyBorder(7, 5, 5, 5));
		setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(120)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(20)),
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC, }));

		// ---- defaultConfigLbl ----
		defaultConfigLbl.setText("DefaultConfiguration");
		// The label is right-aligned within column 3 so that it sits beside the combo in column 5.
		add(defaultConfigLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));

		// ---- defaultConfigCmb ----
		defaultConfigCmb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				defaultConfigCmbActionPerformed(e);
			}
		});
		add(defaultConfigCmb, cc.xy(5, 1));

		// ---- resetChkBox ----
		resetChkBox.setText("Reset");
		resetChkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetChkBoxActionPerformed(e);
			}
		});
		add(resetChkBox, cc.xy(5, 5));

		// ---- runFromShadowChkBox ----
		runFromShadowChkBox.setText("RunFromShadow");
		runFromShadowChkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				runFromShadowChkBoxActionPerformed(e);
			}
		});
		add(runFromShadowChkBox, cc.xy(5, 7));

		// ---- setAsMainChkBox ----
		setAsMainChkBox.setText("SetAsMain");
		setAsMainChkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setAsMainChkBoxActionPerformed(e);
			}
		});
		add(setAsMainChkBox, cc.xy(5, 9));
	}

	/**
	 * The getters return the live components themselves, so a caller reads the current selection
	 * from them and any change it makes shows in this panel.
	 */
	public JComboBox getDefaultConfigCmb() {
		return defaultConfigCmb;
	}
	public void setDefaultConfigCmb(JComboBox defaultConfigCmb) {
		this.defaultConfigCmb = defaultConfigCmb;
	}
	public JCheckBox getResetChkBox() {
		return resetChkBox;
	}

	public JCheckBox getRunFromShadowChkBox() {
		return runFromShadowChkBox;
	}

	public JCheckBox getSetAsMainChkBox() {
		return setAsMainChkBox;
	}

}
