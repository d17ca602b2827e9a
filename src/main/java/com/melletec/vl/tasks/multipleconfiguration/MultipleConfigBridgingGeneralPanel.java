/*
 * Adds two label-and-combo rows, for broadcast and unicast relaying, below the rows that the
 * inherited general bridging form already lays out. The constructor builds each combo's items:
 * first an empty entry with a null value, then one entry per relaying code counting from 1,
 * labelled by the translated string of that code. addRow grows the parent's FormLayout and places
 * each label and combo in it. Callers read the selections through the two getters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigBridgingGeneralPanel;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Bridging panel of the multiple configuration task: the craft's general bridging panel plus the
 * broadcast and unicast relaying options, which the task sets on the AUs as well.
 */
public class MultipleConfigBridgingGeneralPanel extends CraftMultipleConfigBridgingGeneralPanel {

	private final JComboBox broadcastRelayingCmb = new JComboBox();
	private final JComboBox unicastRelayingCmb = new JComboBox();

	public MultipleConfigBridgingGeneralPanel() {
		// Five slots give codes 1 to 4 after the empty entry at index 0. The empty entry lets the
		// combo show no choice.
		ComboItem[] broadcastItems = new ComboItem[5];
		broadcastItems[0] = new ComboItem(null, "");
		for (int i = 1; i < broadcastItems.length; i++) {
			broadcastItems[i] = new ComboItem(i, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLBroadcastRelaying(i)));
		}
		// Three slots give the unicast codes 1 and 2.
		ComboItem[] unicastItems = new ComboItem[3];
		unicastItems[0] = new ComboItem(null, "");
		for (int i = 1; i < unicastItems.length; i++) {
			unicastItems[i] = new ComboItem(i, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLUnicastRelaying(i)));
		}
		addRow("BroadcastRelaying", broadcastRelayingCmb, broadcastItems);
		addRow("UnicastRelaying", unicastRelayingCmb, unicastItems);
	}

	/** Appends a label and combo row below the craft panel's rows. */
	private void addRow(String labelKey, JComboBox combo, ComboItem[] items) {
		// The parent must have set a FormLayout, or this cast throws ClassCastException.
		FormLayout layout = (FormLayout) getLayout();
		layout.appendRow(FormFactory.LINE_GAP_ROWSPEC);
		layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
		// FormLayout rows are 1-based, so after the two appends the count is the index of the new
		// default row, with the gap row above it. For example, with 9 existing rows the new row is
		// 11.
		int row = layout.getRowCount();
		combo.setModel(new DefaultComboBoxModel(items));
		CellConstraints cc = new CellConstraints();
		// Columns 5 and 7 come from the parent's column spec. The label shows labelKey exactly as
		// given, without translation.
		add(new JLabel(labelKey), cc.xy(5, row));
		add(combo, cc.xy(7, row));
	}

	public JComboBox getBroadcastRelayingCmb() {
		return broadcastRelayingCmb;
	}

	public JComboBox getUnicastRelayingCmb() {
		return unicastRelayingCmb;
	}
}
