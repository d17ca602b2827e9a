/*
 * Provides the bridging configuration form for a BU device, moving values between a fixed list of
 * managed-object scalars and tables and the BUBridgingPanel widgets. getManagedObjectRequests
 * fixes the position of each managed object (0 to 6), and every fill and configure method reads
 * managedObjects by those positions. fillUI copies device values into the panel, mapping stored
 * codes to combo indexes, and configureMOs maps indexes back to codes and collects range errors in
 * invalidValues. Aging time, limiter threshold and trap interval go through binders instead.
 * Listeners registered in initUIComponent keep the forwarding table and management VLAN widgets
 * enabled or read-only to match the other selections.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.util.TableDuplicateEntryChecker;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.constants.BrzaccVLEthernetFrameSize;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.EnumUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

/**
 * Form for the bridging settings whose widgets come from BUBridgingPanel; the isSw60AndBNB flag
 * decides whether the Ethernet frame size part is shown, requested and written.
 */
public class BUBridgingConfigForm extends
		UnifiedMOsConfigForm<BUBridgingPanel> {

	@Override
	public boolean canApply() {
		return true;
	}

	/**
	 * Writes each panel section into its managed object, adding range errors to invalidValues; the
	 * frame size step runs only when the performance parameters object was requested at position
	 * 6.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects,
			List<InvalidValue> invalidValues) {

		BUBridgingPanel bridgingUI = getUI();
		configureEthBrdcParams(bridgingUI, invalidValues);
		if (isSw60AndBNB) {
			configureEthFrameSize(bridgingUI, invalidValues);
		}
		configureVlanSupportParams(bridgingUI, invalidValues);
		configureForwardingParams(bridgingUI, invalidValues);
		configureTrafficPriorityParams(bridgingUI, invalidValues);
	}

	/**
	 * Copies the value of the selected frame size combo item into instance "0" of the performance
	 * parameters; on non-"E" hardware the combo holds a single item with value 1.
	 */
	private void configureEthFrameSize(BUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlPerformanceParamsScalar> perfParamsMo = 
				(UnifiedMOSupport<VlPerformanceParamsScalar>) managedObjects
				.get(6);

		VlPerformanceParamsScalar perfParamsInstance = perfParamsMo.findInstance("0");
		Integer ethFrameSize = (Integer) FormUtil.getSelectedValue(bridgingUI.getEthernetFrameSizeCmb());
		perfParamsInstance.setBrzaccVLEthernetFrameSize(ethFrameSize);		
	}

	/**
	 * Converts the limiter option combo index into the stored code by adding one, so index 0
	 * becomes option 1 and index 3 becomes option 4; any other index, such as -1 with nothing
	 * selected, leaves the stored option as it was.
	 */
	private void configureEthBrdcParams(BUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlEthBrdcParamScalar> mo2 = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects
				.get(1);

		VlEthBrdcParamScalar ethBroadcastingMo = mo2.findInstance("0");

		int limiterOptionSelected = bridgingUI.getLimiterOptionComboBox()
				.getSelectedIndex();

		switch (limiterOptionSelected) {

		case 0:
			ethBroadcastingMo.setBrzaccVLLimiterOption(1);
			break;
		case 1:
			ethBroadcastingMo.setBrzaccVLLimiterOption(2);
			break;
		case 2:
			ethBroadcastingMo.setBrzaccVLLimiterOption(3);
			break;
		case 3:
			ethBroadcastingMo.setBrzaccVLLimiterOption(4);
			break;

		}

	}

	/**
	 * Maps the link type index to the stored link type code (index 0 becomes 2, index 1 becomes 3)
	 * and writes the management VLAN id from the spinner.
	 */
	private void configureVlanSupportParams(BUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");

		int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox()
				.getSelectedIndex();

		// The spinner value is read through its text form, so it must hold a whole number.
		int mngmVlanId = Integer.parseInt(bridgingUI
				.getManagementVlanIdSpinner().getValue().toString());

		String invalidMngmVlanIdMsg = i18n
				.translateString("invalidMngmVlanId");

		String mngmtVlanIdLabel = i18n.translateString("mngmVlanId");

		switch (linkTypeSelected) {

		case 0:
			vlanSupportMo.setBrzaccVLEthernetLinkType(2);
			break;
		case 1:
			vlanSupportMo.setBrzaccVLEthernetLinkType(3);
			break;
		}

		// 65535 marks an unset VLAN and skips the range check; for example 0 or 4095 is reported
		// as invalid, while 1 and 4094 pass.
		if ((mngmVlanId != VLAN_ID_NOT_SET)
				&& (mngmVlanId < VLAN_ID_MIN || mngmVlanId > VLAN_ID_MAX)) {
			VlGUIUtil.createInvalidValue(invalidValues, invalidMngmVlanIdMsg,
					bridgingUI.getManagementVlanIdSpinner(), mngmtVlanIdLabel,
					mngmVlanId);
		}
		// The id is written even when an invalid value was recorded above.
		vlanSupportMo.setBrzaccVLManagementVlanID(mngmVlanId);

	}

	/**
	 * Writes forwarding support and the edited forwarding table rows, but only when the trunk link
	 * type (index 0) is selected; for the hybrid type nothing here is written or checked.
	 */
	private void configureForwardingParams(BUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlVlanForwardingScalar> mo4 = (UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects
				.get(3);

		UnifiedMOSupport<VlVlanForwardingEntry> mo7 = (UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects
				.get(5);

		VlVlanForwardingScalar vlanForwardingMo = mo4.findInstance("0");

		JTable forwardingTable = bridgingUI.getForwardingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();

		int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox()
				.getSelectedIndex();

		int forwardingSupportSelected = bridgingUI
				.getForwardingSupportComboBox().getSelectedIndex();

		String forwardingIdMsg = i18n.translateString("invalidForwardingId");

		String forwardingIdLabel = i18n.translateString("invalidLblForwardingId");

		if (linkTypeSelected == TRUNK_LINK) {

			// Forwarding support index 0 is stored as 1 and index 1 as 2.
			switch (forwardingSupportSelected) {

			case 0:
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(1);
				break;
			case 1:
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(2);
				break;
			}

			// Table row i is matched to the forwarding entry whose instance key is i + 1, so row 0
			// updates entry "1".
			for (int i = 0; i < forwardingModel.getRowCount(); i++) {

				VlVlanForwardingEntry forwardingEntry = mo7.findInstance(String
						.valueOf(i + 1));

				// row state 3: row edited by the user
				if (forwardingModel.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {

					// Column 1 holds the forwarding VLAN id text; column 0 holds the entry index.
					Object value = forwardingModel.getValueAt(i, 1);

					String valueToSet = value.toString().trim();

					InvalidValue invalidValue = new InvalidValue(
							forwardingIdMsg, bridgingUI.getForwardingTbl()
									.getClass(), forwardingIdLabel, valueToSet,
							bridgingUI.getForwardingTbl());

					// A blank cell is treated as 0, which lies inside the accepted range of 0 to
					// 4094.
					if (valueToSet == null || valueToSet.equals("")) {

						valueToSet = "0";
					}

					// A value outside 0 to 4094, such as 5000, is recorded as invalid and still
					// written to the entry; text that is not a number, such as "abc", is recorded
					// as invalid and the entry is left unchanged.
					try {
						Integer forwardingId = Integer.parseInt(valueToSet);

						if (forwardingId == null
								|| forwardingId > FORWARDING_ID_MAX
								|| forwardingId < FORWARDING_ID_MIN) {

							invalidValues.add(invalidValue);
						}
						forwardingEntry
								.setBrzaccVLVlanIdForwarding(forwardingId);
					} catch (NumberFormatException e) {
						invalidValues.add(invalidValue);
					}
				}
			}

			// After the per-row checks, column 1 is checked across all rows for repeated ids.
			TableDuplicateEntryChecker forwardingChecker = new TableDuplicateEntryChecker();

			VlGUIUtil.validateDuplicateEntries(invalidValues,
					bridgingUI.getForwardingTbl(), forwardingIdLabel,
					forwardingChecker, 1);
		}

	}

	/**
	 * Combo index 0 to 7 is stored unchanged as management priority 0 to 7; any other index leaves
	 * the stored priority untouched.
	 */
	private void configureTrafficPriorityParams(BUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlVlanTraffPrioScalar> mo5 = (UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects
				.get(4);

		VlVlanTraffPrioScalar vlanTraffPrioMo = mo5.findInstance("0");

		int managementPrioritySelected = bridgingUI
				.getManagementVlanPriorityComboBox().getSelectedIndex();

		switch (managementPrioritySelected) {

		case 0:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(0);
			break;
		case 1:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(1);
			break;
		case 2:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(2);
			break;
		case 3:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(3);
			break;
		case 4:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(4);
			break;
		case 5:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(5);
			break;
		case 6:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(6);
			break;
		case 7:
			vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(7);
			break;

		}

	}

	/**
	 * The forwarding section is filled before the VLAN support section because
	 * fillVlanSupportParams reads the forwarding support selection to decide whether the table is
	 * editable.
	 */
	@Override
	public void fillUI(List<Object> managedObjects) {
		BUBridgingPanel bridgingUI = getUI();

		fillBridgeParams(bridgingUI);
		fillEthBrdcParams(bridgingUI);
		fillForwardingParams(bridgingUI);
		fillVlanSupportParams(bridgingUI);
		fillTrafficPriorityParams(bridgingUI);
		if (isSw60AndBNB) {
			fillEthFrameSizeParams(bridgingUI);
		}
	}

	/**
	 * Selects the configured frame size in the combo and shows the running frame size as text, or
	 * an empty field when the device reports none.
	 */
	public void fillEthFrameSizeParams(BUBridgingPanel panel) {
		UnifiedMOSupport<VlPerformanceParamsScalar> perfParamsMo = 
				(UnifiedMOSupport<VlPerformanceParamsScalar>) managedObjects
				.get(6);

		VlPerformanceParamsScalar perfParamsInstance = perfParamsMo.
				findInstance("0");
		Integer ethFrameSize = perfParamsInstance.getBrzaccVLEthernetFrameSize();
		FormUtil.setSelectedValue(panel.getEthernetFrameSizeCmb(), ethFrameSize);		
		Integer runningEthFrameSize = perfParamsInstance.getBrzaccVLRunningEthernetFrameSize();		
		panel.getRunningEthernetFrameSizeTxt().setText(runningEthFrameSize == null ? "" : runningEthFrameSize.toString());		
	}

	/**
	 * Copies the bridge aging time from instance "0" into its spinner.
	 */
	public void fillBridgeParams(BUBridgingPanel bridgingUI) {

		UnifiedMOSupport<VlBridgeParametersScalar> mo1 = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects
				.get(0);

		VlBridgeParametersScalar bridgeMo = mo1.findInstance("0");

		Integer agingTime = bridgeMo.getBrzaccVLBridgeAgingTime();

		bridgingUI.getAgingTimeSpinner().setValue(agingTime);

	}

	/**
	 * Loads the limiter threshold and trap interval spinners and selects the limiter option whose
	 * index is the stored code minus one; unknown codes select index 0.
	 */
	public void fillEthBrdcParams(BUBridgingPanel bridgingUI) {

		UnifiedMOSupport<VlEthBrdcParamScalar> mo2 = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects
				.get(1);

		VlEthBrdcParamScalar ethBroadcastingMo = mo2.findInstance("0");

		Integer threshold = ethBroadcastingMo.getBrzaccVLLimiterThreshold();

		Integer trapInterval = ethBroadcastingMo.getBrzaccVLSendTrapInterval();

		int limiterOption = ethBroadcastingMo.getBrzaccVLLimiterOption();

		bridgingUI.getLimiterThresholdSpinner().setValue(threshold);

		bridgingUI.getSendTrapIntervalSpinner().setValue(trapInterval);

		switch (limiterOption) {

		// Option 1 disables both spinners; the other cases leave their enabled state as set
		// elsewhere, such as by the limiter option combo listener.
		case 1:
			bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
			bridgingUI.getLimiterThresholdSpinner().setEnabled(false);
			bridgingUI.getSendTrapIntervalSpinner().setEnabled(false);

			break;
		case 2:

			bridgingUI.getLimiterOptionComboBox().setSelectedIndex(1);
			break;
		case 3:

			bridgingUI.getLimiterOptionComboBox().setSelectedIndex(2);
			break;
		case 4:

			bridgingUI.getLimiterOptionComboBox().setSelectedIndex(3);
			break;

		default:
			bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
			break;
		}
	}

	/**
	 * Loads the management VLAN id and link type and sets which management VLAN and forwarding
	 * widgets are enabled.
	 */
	public void fillVlanSupportParams(BUBridgingPanel bridgingUI) {

		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");

		Integer vlanId = vlanSupportMo.getBrzaccVLManagementVlanID();

		// Kept in the field so the check box listener can restore this id when the box is checked
		// again.
		this.vlanId = vlanId;

		int linkType = vlanSupportMo.getBrzaccVLEthernetLinkType();

		JTable forwardingTable = bridgingUI.getForwardingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();

		JCheckBox managementVlanIdChkBox = bridgingUI
				.getManagementVlanIdCheckBox();

		// Any id other than 65535 counts as set, so the check box is checked and the id spinner
		// and priority combo are enabled.
		if (VLAN_ID_NOT_SET != vlanId) {

			managementVlanIdChkBox.setSelected(true);
			managementVlanIdChkBoxSetEnabled(bridgingUI, vlanId);
		} else {

			managementVlanIdChkBox.setSelected(false);
			managementVlanIdChkBoxSetDisabled(bridgingUI);
		}

		// The spinner always ends with the stored id, including 65535 when unset.
		bridgingUI.getManagementVlanIdSpinner().setValue(vlanId);

		switch (linkType) {
		
		// Link type 2 selects index 0 (trunk); the table is editable only when forwarding support
		// index 1 is selected.
		case 2:

			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
			bridgingUI.getForwardingSupportComboBox().setEnabled(true);
			bridgingUI.getForwardingTbl().setEnabled(true);

			if (bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1, true);
			} else {
				bridgingUI.getForwardingTbl().setEnabled(true);
				forwardingModel.setColumnReadonly(1, false);
			}
			break;
		// Link type 3 selects index 1 (hybrid), which turns forwarding off entirely and makes the
		// id column read-only.
		case 3:

			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(1);
			bridgingUI.getForwardingSupportComboBox().setEnabled(false);
			bridgingUI.getForwardingTbl().setEnabled(false);
			forwardingModel.setColumnReadonly(1, true);
			break;
		// Unknown link types only select index 0 and leave the enabled states as they were.
		default:
			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
			break;

		}

	}

	/**
	 * Selects the combo index equal to the stored management priority 0 to 7, and index 0 for any
	 * other value.
	 */
	public void fillTrafficPriorityParams(BUBridgingPanel bridgingUI) {

		UnifiedMOSupport<VlVlanTraffPrioScalar> mo5 = (UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects
				.get(4);

		VlVlanTraffPrioScalar vlanTraffPrioMo = mo5.findInstance("0");

		int managementPriority = vlanTraffPrioMo
				.getBrzaccVLVlanManagementPriority();

		switch (managementPriority) {

		case 0:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
			break;
		case 1:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(1);
			break;
		case 2:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(2);
			break;
		case 3:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(3);
			break;
		case 4:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(4);
			break;
		case 5:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(5);
			break;
		case 6:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(6);
			break;
		case 7:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(7);
			break;

		default:
			bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
			break;

		}

	}

	/**
	 * Selects the forwarding support index (code 1 gives 0, code 2 gives 1, others 0) and rebuilds
	 * the forwarding table from the forwarding entries.
	 */
	public void fillForwardingParams(BUBridgingPanel bridgingUI) {

		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);

		UnifiedMOSupport<VlVlanForwardingScalar> mo4 = (UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects
				.get(3);

		UnifiedMOSupport<VlVlanForwardingEntry> mo6 = (UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects
				.get(5);

		VlVlanForwardingScalar vlanForwardingMo = mo4.findInstance("0");

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");

		Collection<VlVlanForwardingEntry> forwardingInstances = mo6
				.getInstances();

		int forwSupport = vlanForwardingMo.getBrzaccVLVlanForwardingSupport();

		int linkType = vlanSupportMo.getBrzaccVLEthernetLinkType();

		JTable forwardingTable = bridgingUI.getForwardingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();

		switch (forwSupport) {

		case 1:
			bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
			break;
		case 2:
			bridgingUI.getForwardingSupportComboBox().setSelectedIndex(1);
			break;
		default:
			bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
			break;
		}

		int forwardingRow = 0;
		int tableColumn = 0;
		// The table is cleared first so that a refresh never keeps rows from an earlier load.
		forwardingModel.clearTable();

		// One row is added for each entry, in the order the collection returns them: column 0 gets
		// the entry index and column 1 the forwarding VLAN id as text.
		for (VlVlanForwardingEntry forwardingEntry : forwardingInstances) {

			forwardingModel.addNewRow("", true);

			tableColumn = 0;
			Integer entryNo = forwardingEntry.getBrzaccVLVlanForwardingTableIdx();

			forwardingModel.setInitialValueAt(entryNo, forwardingRow,
					tableColumn);

			tableColumn++;
			String entry = forwardingEntry.getBrzaccVLVlanIdForwarding()
					.toString();

			forwardingModel.setInitialValueAt(entry, forwardingRow,
					tableColumn);

			forwardingRow++;
		}

	}

	@Override
	public boolean forceRefresh() {
		return true;
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.bu_bridging";
	}

	/**
	 * Indexes in the link type combo; the stored link type codes are 2 for trunk and 3 for hybrid.
	 */
	private static final int HYBRID_LINK = 1;
	private static final int TRUNK_LINK = 0;
	private static final int FORWARDING_ID_MAX = 4094;
	private static final int FORWARDING_ID_MIN = 0;
	private static final int VLAN_ID_MAX = 4094;
	private static final int VLAN_ID_MIN = 1;
	/**
	 * Stored management VLAN id that means no management VLAN is set.
	 */
	private static final int VLAN_ID_NOT_SET = 65535;

	private static final Internationalizer i18n = BUBridgingPanel.i18n;
	/**
	 * Translates labels of the frame size constants for the combo items built in initUIComponent.
	 */
	private static final Internationalizer i18nMo = Internationalizer.getInternationalizer(
			BrzaccVLEthernetFrameSize.class);
	
	private static final String AGING_TIME = i18n
			.translateString("agingTime");

	private static final String LIMITER_THRESHOLD = i18n
			.translateString("limiterThreshold");

	private static final String TRAP_INTERVAL = i18n
			.translateString("sendTrapInterval");
	
	private static final String ETH_FRAME_SIZE = i18n
			.translateString("EthernetFrameSize");
	
	private static final String RUNNING_ETH_FRAME_SIZE = i18n
			.translateString("RunningEthernetFrameSize");

	private UnifiedScalarBinder agingTimeBinder;
	private UnifiedScalarBinder ethBrdcBinder;
	private UnifiedScalarBinder ethFrameSizeBinder;

	/**
	 * Last management VLAN id loaded from the device, restored when the check box is checked
	 * again.
	 */
	private Integer vlanId = VLAN_ID_NOT_SET;
	/**
	 * Set in initUIComponent; until then the frame size panel and its managed object are left out.
	 */
	private boolean isSw60AndBNB = false;

	/**
	 * Builds each binder once and on later calls only points it at the newly fetched managed
	 * object, so the same binder objects are handed back every time.
	 */
	@Override
	protected void createBinders(ArrayList<Binder> binders,
			List<Object> managedObjects) {

		BUBridgingPanel ui = getUI();

		UnifiedMOSupport<VlBridgeParametersScalar> bridgeParamsMo = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects
				.get(0);

		UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcParamsMo = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects
				.get(1);

		if (agingTimeBinder == null) {
			/** Create binder for Aging time **/
			UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui,
					bridgeParamsMo);

			// Binds the named spinner to the named bean property; the label passed is the first 10
			// characters of the translated text.
			JSpinnerBinding agingTimeBinding = new JSpinnerBinding(
					"agingTimeSpinner", "brzaccVLBridgeAgingTime",
					AGING_TIME.substring(0, 10));
			

			oneBinder.add(agingTimeBinding);

			agingTimeBinder = oneBinder;
		} else {
			agingTimeBinder.setBean(bridgeParamsMo);
		}



		if (ethBrdcBinder == null) {
			/** Create binder for Ethernet broadcast **/
			UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui,
					ethBrdcParamsMo);

			// The trap interval and limiter threshold bindings use the first 18 and 17 characters
			// of their translated labels.
			JSpinnerBinding sendTrapIntervalBinding = new JSpinnerBinding(
					"sendTrapIntervalSpinner", "brzaccVLSendTrapInterval",
					TRAP_INTERVAL.substring(0, 18));
			
			JSpinnerBinding limiterThresholdBinding = new JSpinnerBinding(
					"limiterThresholdSpinner", "brzaccVLLimiterThreshold",
					LIMITER_THRESHOLD.substring(0, 17));

			
			oneBinder.add(limiterThresholdBinding);

			oneBinder.add(sendTrapIntervalBinding);

			ethBrdcBinder = oneBinder;
		} else {
			ethBrdcBinder.setBean(ethBrdcParamsMo);
		}

		binders.add(agingTimeBinder);

		binders.add(ethBrdcBinder);
	}

	/**
	 * The position of each request is the index that all fill and configure methods use to read
	 * managedObjects, so the order must not change; position 6 is added only once isSw60AndBNB has
	 * been set by initUIComponent.
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		moRequests.add(0, ctx.createRequest("BS",
				VlBridgeParametersScalar.class, "*"));
		moRequests.add(1, ctx.createRequest("BS",
				VlEthBrdcParamScalar.class, "*"));
		moRequests.add(2, ctx.createRequest("BS",
				VlVlanSupportScalar.class, "*"));
		moRequests.add(3, ctx.createRequest("BS",
				VlVlanForwardingScalar.class, "*"));
		moRequests.add(4, ctx.createRequest("BS",
				VlVlanTraffPrioScalar.class, "*"));
		moRequests.add(5, ctx.createRequest("BS",
				VlVlanForwardingEntry.class, "*"));
		if (isSw60AndBNB) {
			moRequests.add(6, ctx.createRequest("BS",
					VlPerformanceParamsScalar.class, "*"));
		}

		return moRequests;
	}

	/**
	 * Builds the panel, registers the listeners that tie widget states together, and decides
	 * whether the frame size section is shown.
	 */
	@Override
	protected BUBridgingPanel initUIComponent() {
		final BUBridgingPanel buBridgingPanel = new BUBridgingPanel();
		VlEquipment eq = (VlEquipment) ctx.getEquipment();

		final JComboBox linkTypeComboBox = buBridgingPanel
				.getVlanLinkTypeComboBox();
		final JComboBox limiterOptionComboBox = buBridgingPanel
				.getLimiterOptionComboBox();
		final JComboBox forwardingSupportComboBox = buBridgingPanel
				.getForwardingSupportComboBox();
		final JCheckBox managementVlanIdCheckBox = buBridgingPanel
				.getManagementVlanIdCheckBox();
		final SimpleRowTableModel forwardingModel = (SimpleRowTableModel) buBridgingPanel
				.getForwardingTbl().getModel();

		// Repeats the enabling rules of fillVlanSupportParams when the user changes the link type:
		// trunk enables forwarding support, hybrid disables forwarding and makes the id column
		// read-only.
		linkTypeComboBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {

				switch (linkTypeComboBox.getSelectedIndex()) {

				case TRUNK_LINK:

					buBridgingPanel.getForwardingSupportComboBox().setEnabled(
							true);
					buBridgingPanel.getForwardingTbl().setEnabled(true);

					if (buBridgingPanel.getForwardingSupportComboBox()
							.getSelectedIndex() == 0) {
						buBridgingPanel.getForwardingTbl().setEnabled(false);
						forwardingModel.setColumnReadonly(1, true);
					} else {
						buBridgingPanel.getForwardingTbl().setEnabled(true);
						forwardingModel.setColumnReadonly(1, false);
					}

					break;
				case HYBRID_LINK:

					buBridgingPanel.getForwardingSupportComboBox().setEnabled(
							false);
					buBridgingPanel.getForwardingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);
					break;
				}
			}
		});

		// Disables both limiter spinners when the selected item equals the Integer 1, and enables
		// them for any other item.
		limiterOptionComboBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {

				JSpinner limiterThresholdSpinner = buBridgingPanel
						.getLimiterThresholdSpinner();

				JSpinner sendTrapIntervalSpinner = buBridgingPanel
						.getSendTrapIntervalSpinner();

				if (limiterOptionComboBox.getSelectedItem().equals(1)) {

					limiterThresholdSpinner.setEnabled(false);
					sendTrapIntervalSpinner.setEnabled(false);
				} else {
					limiterThresholdSpinner.setEnabled(true);
					sendTrapIntervalSpinner.setEnabled(true);
				}

			}
		});

		// Checking the box restores the last loaded VLAN id; unchecking it writes 65535 into the
		// spinner so that configure stores "not set".
		managementVlanIdCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (buBridgingPanel.getManagementVlanIdCheckBox().isSelected()) {
					managementVlanIdChkBoxSetEnabled(buBridgingPanel, vlanId);
				} else {
					managementVlanIdChkBoxSetDisabled(buBridgingPanel);
				}

			}
		});

		// Any action on the forwarding support combo recomputes whether the forwarding table can
		// be edited.
		forwardingSupportComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disableForwarding();

			}
		});
		
		/* set Ethernet Frame Size panel visibility and list of values */
		isSw60AndBNB = VlGUIUtil.isSw60AndBNB10(eq);
		if (isSw60AndBNB) {
			buBridgingPanel.getEthernetFrameSizePnl().setVisible(true);
			JComboBox ethFrameSizeCmb = buBridgingPanel.getEthernetFrameSizeCmb();		
			// Revision "E" hardware gets every frame size constant as a choice; other revisions
			// get only the item with value 1.
			if (eq.getHardwareRevision().compareTo("E") == 0) {
				ComboItem[] items = EnumUtils.getComboItems(BrzaccVLEthernetFrameSize.class);
				ethFrameSizeCmb.setModel(new DefaultComboBoxModel(items));
			} else {				
				ComboItem[] ethFrSize1600 = new ComboItem[1];
				ethFrSize1600[0] = 
					new ComboItem(1, i18nMo.translateString("BrzaccVLEthernetFrameSize.size1600(1)"));
				ethFrameSizeCmb.setModel(new DefaultComboBoxModel(ethFrSize1600));
			}
		} else {
			buBridgingPanel.getEthernetFrameSizePnl().setVisible(false);			
		}	
		
		return buBridgingPanel;
	}

	/**
	 * Forwarding support index 0 disables the table and makes the id column read-only; any other
	 * index enables the table and makes the column editable.
	 */
	private void disableForwarding() {

		BUBridgingPanel ui = getUI();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) ui
				.getForwardingTbl().getModel();
		if (ui.getForwardingSupportComboBox().getSelectedIndex() == 0) {
			ui.getForwardingTbl().setEnabled(false);
			forwardingModel.setColumnReadonly(1, true);
		} else {
			ui.getForwardingTbl().setEnabled(true);
			forwardingModel.setColumnReadonly(1, false);
		}

	}

	/**
	 * Writing 65535 into the spinner makes configureVlanSupportParams skip the range check and
	 * store the unset marker.
	 */
	private void managementVlanIdChkBoxSetDisabled(BUBridgingPanel buBridgingUI) {

		JSpinner managementVlanIdSpinner = buBridgingUI
				.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = buBridgingUI
				.getManagementVlanPriorityComboBox();

		managementVlanIdSpinner.setValue(VLAN_ID_NOT_SET);

		managementVlanIdSpinner.setEnabled(false);
		managementVlanPriorityCmb.setEnabled(false);

	}

	/**
	 * Enables the id spinner and priority combo and puts back the given id, which is 65535 if no
	 * id was loaded.
	 */
	private void managementVlanIdChkBoxSetEnabled(BUBridgingPanel buBridgingUI,
			Integer vlanId) {

		JSpinner managementVlanIdSpinner = buBridgingUI
				.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = buBridgingUI
				.getManagementVlanPriorityComboBox();
		JComboBox linkTypeComboBox = buBridgingUI.getVlanLinkTypeComboBox();

		managementVlanIdSpinner.setEnabled(true);

		managementVlanIdSpinner.setValue(vlanId);

		managementVlanPriorityCmb.setEnabled(true);

	}
}
