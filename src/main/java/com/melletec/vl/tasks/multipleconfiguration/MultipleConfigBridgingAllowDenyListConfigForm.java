/*
 * Binds a MAC allow/deny-list panel to a multiple-configuration task in both directions. fillUI
 * copies the task's remove action, its single list-mode scalar and its MAC entries into the
 * panel's combos and table. configureEntity reads them back, checking each MAC and then
 * uniqueness, and puts the task's previous entries back when any problem is reported. fillUI must
 * run before configureEntity, because only fillUI creates the scalar that
 * configureEntity_VlMacAddressDenyListScalar reads at index 0 when the task has none.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.util.MacAddress;
import com.melletec.vl.gui.configuration.AUBridgingPanel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlMacAddressDenyListEntry;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigBridgingAllowDenyListConfigForm<T extends VlEqMultipleConfigTask>
		extends VlMultipleConfigConfigForm<T> {

	public static final String TITLE = "BridgingAllowDenyListTitle";
	/**
	 * Created when the form is, so it already exists when the constructor passes it through
	 * translateComponent.
	 */
	private MultipleConfigBridgingAllowDenyListPanel panel = new MultipleConfigBridgingAllowDenyListPanel();
	private static final Internationalizer i18nMltplCfg = Internationalizer
			.getInternationalizer(MultipleConfigTaskXSLTransformer.class);
	private static final Internationalizer i18AUBridging = Internationalizer
			.getInternationalizer(AUBridgingPanel.class);
	private static final String INT_TITLE = i18nMltplCfg.translateString(TITLE);
	private static final String INVALID_MAC_MSG = i18nMltplCfg.translateString("macAddressErrorMsg");

	MultipleConfigBridgingAllowDenyListConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
			javax.swing.JButton openBtn, javax.swing.JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18nMltplCfg.getSwingInternationalizer().translateComponent(panel);
	}

	public javax.swing.JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}

	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	/**
	 * Return the help topic to show.
	 * 
	 * @return the help topic to show.
	 */
	public String getHelpTopic() {
		return "ngnms.vl.help.mc_bridging_allow_deny_lst";
	}

	public String getTitle() {
		return INT_TITLE;
	}

	public int getScreenMask() {
		return 512;

	}

	public void fillUI(T task) {

		// The stored remove action is used directly as an index: 0 selects Create and 1 selects
		// Destroy, following the item order built in the panel's postCombo.
		panel.getTblActionCmb().setSelectedIndex(task.getVlMacAddrDenyLstRmAction());
		// Runs before the table fill and guarantees the task's scalar list holds one scalar.
		this.fillUI_VlMacAddressDenyListScalar(task);
		this.fillUI_VlMacAddressDenyListEntry(task);

	}

	public java.util.List<org.hibernate.validator.InvalidValue> configureEntity(T task) {
		// Collects errors from the MAC checks and from the uniqueness check of the rebuilt list.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		// Copy of the current entries, taken before configureEntity_VlMacAddressDenyListEntry
		// clears and rebuilds the task's own list; it is the only way back to the old state.
		java.util.List<com.melletec.vl.mo.VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList = new ArrayList<com.melletec.vl.mo.VlMacAddressDenyListEntry>();
		vlMacAddressDenyListEntryList.addAll(task.getVlMacAddrDenyLstEntries());
		this.configureEntity_VlMacAddressDenyListEntry(task, invalidValues);
		if (!invalidValues.isEmpty()) {
			// Restore the previous entries when the table content is invalid
			task.getVlMacAddrDenyLstEntries().clear();
			task.getVlMacAddrDenyLstEntries().addAll(vlMacAddressDenyListEntryList);
		} else {
			// The scalar and the remove action are written only when every table row passed.
			this.configureEntity_VlMacAddressDenyListScalar(task, invalidValues);
			int tblAction = 0;
			// Indexes 0 and 1 are stored as they are; any other index, such as -1 with nothing
			// selected, leaves 0.
			switch (panel.getTblActionCmb().getSelectedIndex()) {
			case 0:
				tblAction = 0;
				break;
			case 1:
				tblAction = 1;
				break;

			}
			task.setVlMacAddrDenyLstRmAction(tblAction);
		}
		return invalidValues;
	}

	/**
	 * Clears the table first so a repeated fill does not duplicate rows, then adds one row per
	 * entry under the entry's row key and shows its stored MAC in dashed form in column 0; tblRow
	 * counts the rows added so each value lands in its own row.
	 */
	private void fillUI_VlMacAddressDenyListEntry(T task) {
		java.util.List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList = task.getVlMacAddrDenyLstEntries();
		int tblRow = 0;
		com.melletec.ui.components.SimpleRowTableModel tblModel = panel.getAllowDenyTableModel();
		tblModel.clearTable();
		for (VlMacAddressDenyListEntry macEntry : vlMacAddressDenyListEntryList) {
			tblModel.addNewRow(macEntry.getRowKey(), false);
			String entry = VlGUIUtil.convertToMacDashed(macEntry.getBrzaccVLNewMacId());
			tblModel.setInitialValueAt(entry, tblRow, 0);
			tblRow++;
		}
	}

	/**
	 * An empty scalar list gets a new scalar added to the task's own list, otherwise the first
	 * scalar is used. Action 1 selects index 1 (deny list), 2 selects index 2 (allowed list) and
	 * null selects the blank index 0; any other value leaves the combo unchanged.
	 */
	private void fillUI_VlMacAddressDenyListScalar(T task) {
		VlMacAddressDenyListScalar vlMacAddressDenyListScalar = null;
		java.util.List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars = task.getVlMacAddrDenyLstScalars();
		if (vlMacAddressDenyListScalars.isEmpty()) {
			vlMacAddressDenyListScalar = new VlMacAddressDenyListScalar();
			vlMacAddressDenyListScalars.add(vlMacAddressDenyListScalar);
		} else {
			vlMacAddressDenyListScalar = vlMacAddressDenyListScalars.get(0);
		}
		javax.swing.JComboBox actionModeCmb = panel.getTableActionModeCmb();
		Integer act = vlMacAddressDenyListScalar.getBrzaccVLMacAddressDenyListAction();
		if (null != act) {
			switch (act.intValue()) {
			case 1:
				actionModeCmb.setSelectedIndex(1);
				break;
			case 2:
				actionModeCmb.setSelectedIndex(2);
				break;
			}
		} else {
			actionModeCmb.setSelectedIndex(0);
		}
	}

	/**
	 * Records one error whose property name is the table's column-0 header, whose value is the
	 * rejected text and whose bean is the given table.
	 */
	private void generateInvalidMACValue(String macAddressValue, JTable macAddressTbl,
			java.util.List<org.hibernate.validator.InvalidValue> invalidValues, String invalidMACMsg) {
		JTable table = panel.getAllowDenyTbl();
		String macAddressLabel = table.getColumnName(0);
		InvalidValue invalidValue = new InvalidValue(invalidMACMsg, table.getClass(), macAddressLabel, macAddressValue,
				macAddressTbl);
		invalidValues.add(invalidValue);
	}

	/**
	 * A value passes only if it is not null, is not a null MAC after conversion to dashes, is six
	 * dash-separated hex pairs, starts with "00", and parses into a MacAddress. For example
	 * "00-1A-2B-3C-4D-5E" passes, while "01-1A-2B-3C-4D-5E" fails the first-octet test. Each
	 * failure adds exactly one error and returns false.
	 */
	private boolean isValidMAC(String macAddressValue, JTable macAddressTbl,
			java.util.List<org.hibernate.validator.InvalidValue> invalidValues) {
		boolean res = false;
		if ((null != macAddressValue)) {
			String formatterdMacAddressValue = VlGUIUtil.convertMacAddress(macAddressValue, "-");
			if (!VlGUIValidation.isNullMac(formatterdMacAddressValue)
					&& formatterdMacAddressValue.matches("(([0-9a-fA-F]{2}+)-){5}+[0-9a-fA-F]{2}+")
					&& formatterdMacAddressValue.substring(0, 2).equals("00")) {
				try {
					MacAddress.fromDashedString(formatterdMacAddressValue).toOctetString();
					res = true;
				} catch (NumberFormatException ignore) {
					;
				}
			}

		}
		if (!res) {
			generateInvalidMACValue(macAddressValue, macAddressTbl, invalidValues, INVALID_MAC_MSG);
			res = false;
		}
		return res;
	}

	private String prepareForValidation(String macAddress) {
		macAddress = macAddress.replaceAll(" ", "-");
		macAddress = macAddress.replaceAll(":", "-");
		macAddress = macAddress.toUpperCase();
		return macAddress;
	}

	/**
	 * Rebuilds the task's entry list from the table: each row is read from column 0, a null cell
	 * becomes an empty string, and only rows that pass isValidMAC become new entries, stored in
	 * colon form. Failing rows are reported and left out. Uniqueness is then checked over the
	 * rebuilt list under the MAC column name.
	 */
	private void configureEntity_VlMacAddressDenyListEntry(T task,
			java.util.List<org.hibernate.validator.InvalidValue> invalidValues) {
		com.melletec.ui.components.SimpleRowTableModel tblModel = panel.getAllowDenyTableModel();
		JTable table = panel.getAllowDenyTbl();
		tblModel.getRowCount();
		java.util.List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList = task.getVlMacAddrDenyLstEntries();
		vlMacAddressDenyListEntryList.clear();
		for (int i = 0; i < tblModel.getRowCount(); i++) {
			tblModel.getRowKey(i);
			String macAddress = (String) tblModel.getValueAt(i, 0);
			if (null == macAddress) {
				macAddress = "";
			}
			macAddress = VlEquipment.formatMACAddress4GUI(macAddress);
			if (isValidMAC(macAddress, table, invalidValues)) {
				macAddress = VlEquipment.formatMACAddress4GUI(macAddress);
				VlMacAddressDenyListEntry entry = new VlMacAddressDenyListEntry();
				entry.setBrzaccVLNewMacId(VlGUIUtil.convertToMacColoned(macAddress));
				vlMacAddressDenyListEntryList.add(entry);
			}
		}
		validateUniqueValues(vlMacAddressDenyListEntryList, JTable.class,
				MultipleConfigBridgingAllowDenyListPanel.MAC_ADDRESS_COLUMN, table, invalidValues);

	}

	private void configureEntity_VlMacAddressDenyListScalar(T task,
			java.util.List<org.hibernate.validator.InvalidValue> invalidValues) {
		java.util.List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars = task.getVlMacAddrDenyLstScalars();
		// Throws when the list is empty, so this needs the scalar that
		// fillUI_VlMacAddressDenyListScalar adds.
		VlMacAddressDenyListScalar vlMacAddressDenyListScalar = vlMacAddressDenyListScalars.get(0);
		javax.swing.JComboBox actionModeCmb = panel.getTableActionModeCmb();

		// The blank first item yields no selected value, which clears the stored action to null.
		if (null != FormUtil.getSelectedValue(actionModeCmb)) {
			int index = actionModeCmb.getSelectedIndex();
			// Subtracting one maps combo index 1 to action 1 and index 2 to action 2, matching the
			// item order in the panel's postCombo.
			switch (index - 1) {
			case 0:
				vlMacAddressDenyListScalar.setBrzaccVLMacAddressDenyListAction(1);
				break;
			case 1:
				vlMacAddressDenyListScalar
						.setBrzaccVLMacAddressDenyListAction(2);
				break;
			}
		} else {
			vlMacAddressDenyListScalar.setBrzaccVLMacAddressDenyListAction(null);
		}
	}

}
