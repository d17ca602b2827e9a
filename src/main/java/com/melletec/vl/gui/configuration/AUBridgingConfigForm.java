/*
 * Loads bridging, Ethernet broadcast, VLAN, Q-in-Q, MAC list and optional IP/DHCP user-filter
 * managed objects into an AUBridgingPanel, and writes the user's edits back into them with
 * validation. getManagedObjectRequests fixes the order of the list, and every fill and configure
 * method fetches its object from managedObjects by that position: 0 to 10 always, 11 and 12 only
 * when isSW557. fillUI copies MO values into widgets, while configureMOs reads the widgets back,
 * writes the MOs and appends each problem to invalidValues instead of stopping. initUIComponent
 * sets isSW557 and wires the listeners. vlanId, macForAdd, isDenyList and the two EZ disable flags
 * carry state between filling, configuring and confirmBeforeApply.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.IpAddress;
import com.melletec.util.MacAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionFactory;
import com.melletec.util.version.impl.DefaultVersion;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.util.TableDuplicateEntryChecker;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlMacAddressDenyListEntry;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanRelayingEntry;
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.LicenseValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * getUI() returns the AUBridgingPanel built by initUIComponent, and the inherited managedObjects
 * list is indexed exactly as getManagedObjectRequests orders it.
 */
public class AUBridgingConfigForm extends UnifiedMOsConfigForm<AUBridgingPanel> {

	private static final Logger logger = Logger.getLogger(AUBridgingConfigForm.class);

	/**
	 * Selected indices of the VLAN link-type combo. configureVlanTablesParams writes forwarding
	 * and relaying data only for TRUNK_LINK and SERVICE_PROVIDER_LINK, and the link-type listener
	 * uses all three as case labels.
	 */
	private static final int SERVICE_PROVIDER_LINK = 2;

	private static final int HYBRID_LINK = 1;

	private static final int TRUNK_LINK = 0;

	/**
	 * Row cap for the MAC table: the add button is disabled once the model holds this many rows,
	 * both after filling and after each add.
	 */
	private static final int MAC_ADD_TBL_MAX_ENTRY_NO = 100;

	/**
	 * configureQinQParams accepts a hex ethertype that is exactly VALID_VALUE or
	 * SECOND_VALID_VALUE, or that lies in Q_IN_Q_ETHERTYPE_MIN..Q_IN_Q_ETHERTYPE_MAX inclusive.
	 * For example "8200" is accepted by the range and "9300" is rejected.
	 */
	private static final int Q_IN_Q_ETHERTYPE_SECOND_VALID_VALUE = 0x9200;

	private static final int Q_IN_Q_ETHERTYPE_VALID_VALUE = 0x9100;

	private static final int Q_IN_Q_ETHERTYPE_MAX = 0x9000;

	private static final int Q_IN_Q_ETHERTYPE_MIN = 0x8100;

	/**
	 * Inclusive bounds for the VLAN id typed into column 1 of the forwarding and relaying tables.
	 * A blank cell is turned into "0" and so passes this check.
	 */
	private static final int TABLE_ENTRY_ID_MAX = 4094;

	private static final int TABLE_ENTRY_ID_MIN = 0;

	/**
	 * Inclusive bounds for the management VLAN id. The not-set sentinel below is exempt from this
	 * range check.
	 */
	private static final int VLAN_ID_MAX = 4094;

	private static final int VLAN_ID_MIN = 1;

	/**
	 * Sentinel for "no management VLAN": unchecking the checkbox writes it into the spinner, and
	 * reading it from the MO leaves the checkbox cleared.
	 */
	private static final int VLAN_ID_NOT_SET = 65535;

	/**
	 * Shares the panel's translator, so every translated message constant below is resolved once,
	 * when the class is initialised.
	 */
	private static final Internationalizer i18n = AUBridgingPanel.i18n;

	private static final String AGING_TIME = i18n.translateString("agingTime");

	private static final String LIMITER_THRESHOLD = i18n.translateString("limiterThreshold");

	private static final String TRAP_INTERVAL = i18n.translateString("sendTrapInterval");

	private static final String INVALID_MAC_MSG = i18n.translateString("invalidMACAddress");

	private static final String MAC_ADDRESS = i18n.translateString("macAddress");

	private static final String DELETE_ALL_USER_FILTERS_MSG = i18n.translateString("deleteAllUserFiltersMsg");

	private static final String END_MUST_BE_GREATER = i18n.translateString("endMustBeGreater");

	/**
	 * Values stored in column 2 of the IP settings table. fillUI_IpAddressTbl writes 0 for range
	 * entries and 1 for subnet entries, and configureIpSettingsPanel switches on them. Because
	 * they are constant-valued final ints they can serve as case labels.
	 */
	private final int SELECTED_RANGE = 0;

	private final int SELECTED_SUBNET = 1;
	
	private static final String SINGLE_IP_ADDRESS_COLUMN = i18n.translateString("ipStartAddress");

	/**
	 * Rejected as a network address, and as a range when both ends carry it.
	 */
	private static final String ANY_ADDRESS = "0.0.0.0";
	
	private static final String INVALID_IP = i18n.translateString("invalidIp");
	String invalidIPAdressMsg = INVALID_IP;
	
	/**
	 * Used as the column label of column 1 (end address or mask) in every InvalidValue raised for
	 * that column.
	 */
	private static final String INVALID_END_IP = i18n.translateString("maskColumn");

	private static final String INVALID_MASK = i18n.translateString("invalidMask");
	
	private static final String INVALID_NETWORK_IP = i18n.translateString("invalidNetworkIp");
	
	private static final String FILTER_IP_ADDRESS_RANGE_TO_BIG = i18n.translateString("invalidFilterIPAddress");
	
	/**
	 * Set in initUIComponent when the equipment software is 5.5.7 or newer. It decides whether
	 * requests 11 and 12 exist and whether the EZ user-filter methods run.
	 */
	private boolean isSW557;

	/**
	 * Binders are built on the first createBinders call and only rebound to the fresh MOs on later
	 * calls.
	 */
	private UnifiedScalarBinder agingTimeBinder;

	private UnifiedScalarBinder ethBrdcBinder;

	/**
	 * Last management VLAN id read by fillVlanSupportParams. The checkbox listener puts it back
	 * into the spinner when the box is checked again.
	 */
	private Integer vlanId = VLAN_ID_NOT_SET;

	/**
	 * Both flags are reset and recomputed by each configureMacAddressListParams pass.
	 * confirmBeforeApply reads them to decide whether to ask for confirmation.
	 */
	private boolean macForAdd = false;

	private boolean isDenyList = false;
	
	/**
	 * Set to true by fillAUEZParams when the MO reports 255 for the matching option. Nothing in
	 * this class sets them back to false, and configure skips the matching widgets while they are
	 * set.
	 */
	private boolean isIpFilterDisabled = false;
	
	private boolean isDhcpUserDisabled = false;

	/**
	 * Applying is never blocked at this level; problems are reported through the invalidValues
	 * list that configureMOs fills.
	 */
	public boolean canApply() {
		return true;
	}

	/**
	 * Runs every section in a fixed order, and each section appends its problems to the same
	 * invalidValues list, so one apply reports all errors together. The sections read their MOs
	 * from the inherited managedObjects field rather than from the parameter.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects,
			List<InvalidValue> invalidValues) {
		AUBridgingPanel bridgingUI = getUI();

		configureBridgeParams(bridgingUI, invalidValues);

		configureEthBrdcParams(bridgingUI, invalidValues);

		configureVlanSupportParams(bridgingUI, invalidValues);

		configureVlanTablesParams(bridgingUI, invalidValues);

		configureTrafficPriorityParams(bridgingUI, invalidValues);

		configureQinQParams(bridgingUI, invalidValues);

		configureMacAddressListParams(bridgingUI, invalidValues);
		
		// Indices 11 and 12 exist only when isSW557, so the EZ section must stay behind this
		// check.
		if(isSW557) configureAUEZParams(bridgingUI, invalidValues);

	}
	
	/**
	 * The IP table is written only while the IP filter is enabled on the device. The option combos
	 * are handled by configureUserFilteringOption, which checks each flag itself.
	 */
	private void configureAUEZParams(AUBridgingPanel bridgingUI,List<InvalidValue> invalidValues) {
		if(isSW557){
			if(!isIpFilterDisabled) configureIpSettingsPanel(bridgingUI, invalidValues);
			configureUserFilteringOption(bridgingUI);
		}
	}
	
	/**
	 * The combo index is zero-based and the MO value is one-based, so index 0 is written as 1.
	 * fillAUEZParams applies the reverse mapping, value - 1.
	 */
	private void configureUserFilteringOption(AUBridgingPanel bridgingUI) {
		// Index 12 is the user-filter parameter scalar, which lives under the single instance key
		// "0".
		UnifiedMOSupport<VlUserFilterParamsScalar> userFilterParamsMO = (UnifiedMOSupport<VlUserFilterParamsScalar>) managedObjects.get(12);
		VlUserFilterParamsScalar userFilterParamsInstance = userFilterParamsMO.findInstance("0");
		
		if(!this.isIpFilterDisabled) {
			JComboBox ipFilterCmb = bridgingUI.getUserFilteringOptionCmb();
			Integer ipFilter = ipFilterCmb.getSelectedIndex();
			userFilterParamsInstance.setBrzaccVLUserFilterOption(ipFilter + 1);
		}
		
		if(!this.isDhcpUserDisabled) {
			JComboBox userDhcpUnicastCmb = bridgingUI.getOptionCmb();
			Integer userDhcp = userDhcpUnicastCmb.getSelectedIndex();
			userFilterParamsInstance.setBrzaccVLDHCPUnicastOverrideFilter(userDhcp + 1);
		}
	}

	/**
	 * Walks the IP settings rows. New rows are validated and turned into entries, deleted rows are
	 * removed from MO index 11 by their row key, and rows in any other state are left alone. New
	 * entries reach the MO only after the uniqueness check at the end.
	 */
	private void configureIpSettingsPanel(AUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlNewIpFilterEntry> ipFilterEntryMO = (UnifiedMOSupport<VlNewIpFilterEntry>) managedObjects.get(11);
		JTable ipSettingsTable = bridgingUI.getIpSettingsTbl();
		SimpleRowTableModel ipSettingsModel = (SimpleRowTableModel) ipSettingsTable.getModel();

		List<VlNewIpFilterEntry> moNewEntry = new ArrayList<VlNewIpFilterEntry>();
		for (Integer row = 0; row < ipSettingsTable.getRowCount(); row++) {
			String rowKey = ipSettingsModel.getRowKey(row);
			String ipAddrValue = "";
			String maskEndIPValue = "";
			// Column 2 holds SELECTED_RANGE or SELECTED_SUBNET. It is read for every row, but only
			// new rows use it.
			Integer comboInteger = (Integer) ipSettingsModel.getValueAt(row, 2);
			switch (ipSettingsModel.getRowState(row)) {
			case SimpleRowTableModel.STATE_NEW: // new row
				final VlNewIpFilterEntry ipFilterInstance = new VlNewIpFilterEntry();
				
				// An empty cell becomes "", so the validators receive an empty string rather than
				// null.
				Object ipAddrValueObj = ipSettingsModel.getValueAt(row, 0);
				if(null != ipAddrValueObj) {
					ipAddrValue = ipAddrValueObj.toString();
				}
				
				
				Object maskEndIPValueObj = ipSettingsModel.getValueAt(row, 1);
				if(null != maskEndIPValueObj) {
					maskEndIPValue = (String) maskEndIPValueObj;
				} 
				
				switch (comboInteger) {
				case SELECTED_RANGE:	
					if(isValidIP(ipSettingsTable, invalidValues, ipAddrValue, maskEndIPValue)){
						
						Integer range = rangeBetween2Ips(ipAddrValue, maskEndIPValue);
						
						// Only ranges from 1 to 255 become entries. Other rows are not
						// queued, and the checks below record why.
						if(0 < range && 256 > range) {
						ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
						ipFilterInstance.setBrzaccVLNewMaskID(null);
						ipFilterInstance.setBrzaccVLNewIpFilterRange(range);
							moNewEntry.add(ipFilterInstance);
						}
						// A range of 0 switches the row to subnet mode and reports a bad mask. If
						// start is greater than end, the negative-range error is raised and the
						// too-big check is skipped, so the user never sees both messages for one
						// row.
						range_zero_subnet(invalidValues, ipSettingsTable, row, maskEndIPValue, range);
						if(!range_negative(invalidValues, ipSettingsTable, ipAddrValue, maskEndIPValue))
							range_too_big(invalidValues, ipSettingsTable, range, ipAddrValue, maskEndIPValue);
					}
					break;
				// The entry is queued when the network address is valid. The mask is set on that
				// same object afterwards, and only if it is valid, which still happens before
				// addInstance runs below.
				case SELECTED_SUBNET:
					if(isValidNetworkIP(ipSettingsTable, invalidValues, ipAddrValue, maskEndIPValue)){
						ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
						// A range of 0 is what marks an entry as a subnet. fillUI_IpAddressTbl
						// relies on it to choose the mask layout.
						ipFilterInstance.setBrzaccVLNewIpFilterRange(0);
						moNewEntry.add(ipFilterInstance);
					}
					if( isValidMask(ipSettingsTable, invalidValues, maskEndIPValue))
						ipFilterInstance.setBrzaccVLNewMaskID(maskEndIPValue);
					break;
				default:
					break;
				}
					
				break;
			// The row key was taken from the MO instance in fillUI_IpAddressTbl, so removal by row
			// key hits the matching instance.
			case SimpleRowTableModel.STATE_DELETED: // removed row
				ipFilterEntryMO.removeInstance(rowKey);
				break;
			default:
				break;
			}
		}

		// Existing instances, already minus deletions, are merged with the queued ones so the
		// start-address column can be checked for duplicates. The new entries are added to the MO
		// only when validateUniqueValues returns false.
		List<VlNewIpFilterEntry> moList = new ArrayList<VlNewIpFilterEntry>();
		moList.addAll(ipFilterEntryMO.getInstances());
		moList.addAll(moNewEntry);
		if (!VlGUIValidation.validateUniqueValues(moList, ipSettingsTable.getClass(), SINGLE_IP_ADDRESS_COLUMN, 
				ipSettingsTable, invalidValues)) {
			for (VlNewIpFilterEntry entry : moNewEntry) {
				ipFilterEntryMO.addInstance(entry);
				logger.debug(" Se adauga instanta "
						+ entry.getBrzaccVLNewIpID());
			}
		}

	}

	/**
	 * Keeps a null end address out of the InvalidValue by turning it into "".
	 */
	private String notNull(String val) {
		return val != null ? val : "";
	}

	/**
	 * Compares the two addresses with IpAddress.compareTo. A start greater than the end raises
	 * END_MUST_BE_GREATER against the end column, and the method returns true so the caller skips
	 * range_too_big.
	 */
	private boolean range_negative(List<InvalidValue> invalidValues, JTable ipSettingsTable, 
			 String ipAddrValue, String maskEndIPValue) {
		boolean isNegative = false;
		IpAddress startAddr = new IpAddress(ipAddrValue);
		IpAddress endAddr = new IpAddress(maskEndIPValue);
		if(startAddr.compareTo(endAddr) > 0) {
			invalidValues.add(new InvalidValue(END_MUST_BE_GREATER, JTable.class,
					INVALID_END_IP, notNull(maskEndIPValue),
					ipSettingsTable));
			isNegative = true;
		}
		return isNegative;
	}

	private void range_too_big(List<InvalidValue> invalidValues
			, JTable ipSettingsTable, Integer range, String ipAddrValue
			, String maskEndIPValue) {
		String[] bufferStart = ipAddrValue.split("\\.");
		String[] bufferEnd = maskEndIPValue.split("\\.");
		String maxRangeIpAddress = ipAddRange(ipAddrValue, 255);
		String minRangeIpAddress = ipAddRange(ipAddrValue, 1);
		if(-1 == range || 255 < range ) {
			Long rangeBetween2Ips_tooLong = rangeBetween2Ips_tooLong(bufferStart, bufferEnd);
			// The invalid value shown is the count from rangeBetween2Ips_tooLong, which also
			// covers addresses in different first-two-octet blocks.
			String translateString = i18n.translateString("RangeTooBig",new Object[]{minRangeIpAddress, maxRangeIpAddress.toString()});
			invalidValues.add(new InvalidValue(
					translateString, JTable.class,
					FILTER_IP_ADDRESS_RANGE_TO_BIG, rangeBetween2Ips_tooLong,
					ipSettingsTable));
		}
			
	}
	
	private Long rangeBetween2Ips_tooLong(String[] buffer1, String[] buffer2) {
		Long[] value1 = new Long[4];
		for(int j = 0; j < buffer1.length; j++){
			value1[j] = Long.parseLong(buffer1[j]);
		}
		Long[] value2 = new Long[4];
		for(int k = 0; k < 4; k++){
			value2[k] = Long.parseLong(buffer2[k]);
		}
		
		long m = 255*255;
		long l = m * 255L;
		Long range = 0L;
		range = value2[0]*l + value2[1]* m + value2[2]*255L + value2[3] 
				-
				(value1[0]*l + value1[1] * m + value1[2]*255L + value1[3] - 1);

		return range;
	}
	
	/**
	 * Called for every validated range row. It acts only when the range is 0, which is when the
	 * start and end differ only in the last octet and share it.
	 */
	private void range_zero_subnet(List<InvalidValue> invalidValues,
			JTable ipSettingsTable,
			Integer row,
			String maskEndIPValue, Integer range) {
		SimpleRowTableModel ipSettingsModel = (SimpleRowTableModel) ipSettingsTable
				.getModel();
		
		if(0 == range) {
				String invalidMaskMsg = INVALID_MASK;
				String ipMaskLabel = INVALID_END_IP;
				// Flips the row's mode cell to subnet so the UI shows the end value as a mask, and
				// the mask error is reported against column 1.
				ipSettingsModel.setValueAt(SELECTED_SUBNET, row, 2);
				InvalidValue invalidValue = new InvalidValue(invalidMaskMsg,
						JTable.class, ipMaskLabel,
						maskEndIPValue, ipSettingsTable);
				invalidValues.add(invalidValue);	
			
		}
	}
	
	private boolean isValidNetworkIP(JTable table, List<InvalidValue> invalidValues, String ipAddress, String mask) {
		boolean valid = true;
		String invalidIPAdressMsg = INVALID_NETWORK_IP;
		String ipAddressLabel = SINGLE_IP_ADDRESS_COLUMN;

		if ("255.255.255.255".equals(mask) && IPv4Validator.isValidIp(ipAddress)) {
			return true;
		}
		if (null == ipAddress || ipAddress.equals(ANY_ADDRESS)
				|| !IPv4Validator.isValidNetworkIp(ipAddress,mask)) {
			InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipAddressLabel,
					ipAddress, table);
			invalidValues.add(invalidValue);
			valid = false;
		}
		return valid;
	}
	
	/**
	 * The all-ones mask is accepted before IPv4MaskValidator is consulted. A null mask or a
	 * validator failure is reported on column 1.
	 */
	private boolean isValidMask(JTable table, List<InvalidValue> invalidValues, String maskValue) {
		boolean valid = true;
		
		String invalidMaskMsg = INVALID_MASK;
		String ipMaskLabel = INVALID_END_IP;
		if ("255.255.255.255".equals(maskValue)) {
			return true;
		}
		if(maskValue==null || !(new IPv4MaskValidator().isValid(maskValue))){
			InvalidValue invalidValue = new InvalidValue(invalidMaskMsg,
					JTable.class, ipMaskLabel, maskValue,
					table);
			invalidValues.add(invalidValue);
			valid = false;
		}
		return valid;
	}
	
	
	private String ipAddRange(String ip, Integer range) {
		
		String[] buffer = ip.split("\\.");
		Integer[] value = new Integer[4];
		for(int j = 0; j < 4; j++){
			value[j] = Integer.parseInt(buffer[j]);
		}
		
		int valueFinal = value[3] + range;
		if(255 < valueFinal ){
			value[3] = valueFinal - 256;
			value[2] = value[2] + 1;
		}
		if(255 == valueFinal){
			value[3] = 255;
			value[2] = value[2];
		}
		if(255 > valueFinal){
			value[3] = valueFinal;
			value[2] = value[2];
		}

		String result = value[0].toString().concat(".").concat(value[1].toString()).concat(".")
				.concat(value[2].toString()).concat(".").concat(value[3].toString());
		
		return result;
	}
	
	private Integer rangeBetween2Ips(String ipAddrValue, String maskEndIPValue) {
		String[] buffer1 = ipAddrValue.split("\\.");
		String[] buffer2 = maskEndIPValue.split("\\.");
		Integer[] value1 = new Integer[4];
		for(int j = 0; j < buffer1.length; j++){
			value1[j] = Integer.parseInt(buffer1[j]);
		}
		Integer[] value2 = new Integer[4];
		for(int k = 0; k < 4; k++){
			value2[k] = Integer.parseInt(buffer2[k]);
		}
		Integer range = 0;
		if(value1[0].equals(value2[0]) && value1[1].equals(value2[1])){
			if(!value2[2].equals(value1[2])){
				range = value2[2] * 255 + value2[3] -
						(value1[2]* 255 + value1[3]) + 1;
			}
			else {
				range = value2[3]- value1[3];
			}
		} else {
			range = -1;
		}
		return range;
	}

	private boolean isValidIP(JTable table,
			List<InvalidValue> invalidValues, String ipStart,
			String ipEnd) {
		boolean res = true;
		String invalidIPAdressMsg = INVALID_IP;
		String ipStartLabel = SINGLE_IP_ADDRESS_COLUMN;
		String ipEndLabel = INVALID_END_IP;
		if(ipStart.equals(ANY_ADDRESS) && ipEnd.equals(ANY_ADDRESS)){
			// fake invalid ip for start and end and error message
			InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipStartLabel,
					ipStart, table);
			invalidValues.add(invalidValue);
			InvalidValue invalidValueEnd = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipEndLabel,
					ipEnd, table);
			invalidValues.add(invalidValueEnd);
			res = false;
		} else {
			//check ip start
			boolean validStartAddress = new IPv4AddressValidator().isValid(ipStart);
			
			//check ip end
			boolean validEndAddres = new IPv4AddressValidator().isValid(ipEnd);
			
			if(!validStartAddress){
				InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
						JTable.class, ipStartLabel,
						ipStart, table);
				invalidValues.add(invalidValue);
				res = false;
			}
			if(!validEndAddres){
				InvalidValue invalidValueEnd = new InvalidValue(
						invalidIPAdressMsg, JTable.class, ipEndLabel,
						ipEnd, table);
				invalidValues.add(invalidValueEnd);
				res = false;
			}
		}
		return res;
	}

	/**
	 * Broadcast and unicast combo indices map to MO values index + 1. An index outside the listed
	 * cases, such as -1 for no selection, leaves the MO value unchanged. Aging time is not written
	 * here; agingTimeBinder carries it.
	 */
	private void configureBridgeParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * Preluare MO-uri de la AU si bridging-ul configurat in UI 
		 */
		UnifiedMOSupport<VlBridgeParametersScalar> mo1 = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects
				.get(0);

		VlBridgeParametersScalar bridgeMo = mo1.findInstance("0");

		int broadcastSelected = bridgingUI.getBroadCastRelayingComboBox()
				.getSelectedIndex();
		int unicastSelected = bridgingUI.getUnicastRelayingComboBox()
				.getSelectedIndex();

		switch (broadcastSelected) {

		case 0:
			bridgeMo.setBrzaccVLBroadcastRelaying(1);
			break;
		case 1:
			bridgeMo.setBrzaccVLBroadcastRelaying(2);
			break;
		case 2:
			bridgeMo.setBrzaccVLBroadcastRelaying(3);
			break;
		case 3:
			bridgeMo.setBrzaccVLBroadcastRelaying(4);
			break;
		}

		switch (unicastSelected) {
		case 0:
			bridgeMo.setBrzaccVLUnicastRelaying(1);
			break;
		case 1:
			bridgeMo.setBrzaccVLUnicastRelaying(2);
			break;
		}

	}

	/**
	 * Only the limiter option is written here, as index + 1. Threshold and trap interval reach the
	 * MO through ethBrdcBinder.
	 */
	private void configureEthBrdcParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		/*
		 * preluare MO-uri de la AU si configureaza MO-ul bazat de parametrii de
		 * tip Ethernet Broadcasting din UI
		 */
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
	 * Link-type index 0, 1 and 2 becomes MO value 2, 3 and 4. The management VLAN id is checked
	 * and written here whatever the link type.
	 */
	private void configureVlanSupportParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * preluare MO-uri de la AU si configureaza MO-ul bazat de parametrii de
		 * tip Vlan Support din UI
		 */
		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");
		int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox()
				.getSelectedIndex();
		// Parsing through toString also works when the spinner model holds the not-set value
		// 65535.
		int mngmVlanId = Integer.parseInt(bridgingUI.getManagementVlanIdSpinner().getValue().toString());
		
		String invalidMngmVlanIdMsg = i18n.translateString("invalidMngmVlanId");
		String invalidSecondMngmVlanIdMsg = i18n.translateString("invalidManagementVlanId");
        String mngmtVlanIdLabel = i18n.translateString("mngmVlanId");

		switch (linkTypeSelected) {		

		case 0:
			vlanSupportMo.setBrzaccVLEthernetLinkType(2);
			break;
		case 1:
			vlanSupportMo.setBrzaccVLEthernetLinkType(3);
			break;
		case 2:
			// The third link type needs a management VLAN, so the sentinel 65535 is reported here,
			// but the link type is still written.
			if(( Integer ) bridgingUI.getManagementVlanIdSpinner().getValue() == VLAN_ID_NOT_SET) {				
	            VlGUIUtil.createInvalidValue(invalidValues,invalidSecondMngmVlanIdMsg,
	            		bridgingUI.getManagementVlanIdSpinner(), mngmtVlanIdLabel,mngmVlanId);
			}
			vlanSupportMo.setBrzaccVLEthernetLinkType(4);
			break;

		}
		
		// Any value other than the sentinel must lie in 1..4094; for example 0 or 4095 is flagged.
		// The MO receives the value either way, and the error stays in invalidValues.
		if( mngmVlanId != VLAN_ID_NOT_SET && (mngmVlanId < VLAN_ID_MIN || mngmVlanId > VLAN_ID_MAX)) {
				VlGUIUtil.createInvalidValue(invalidValues, invalidMngmVlanIdMsg, bridgingUI.getManagementVlanIdSpinner(),
	            mngmtVlanIdLabel, mngmVlanId);
		}
		vlanSupportMo.setBrzaccVLManagementVlanID( mngmVlanId );

	}

	/**
	 * Does nothing for the hybrid link. For trunk and service-provider links it writes both
	 * support options, then each modified table row, then checks column 1 of each table for
	 * duplicates.
	 */
	private void configureVlanTablesParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * se va prelua optiunea de tip Vlan Forwarding si se va configura
		 * corespunzator MO-ul specific, precum si MO-urile care tin de tabele.
		 */
		
		
		UnifiedMOSupport<VlVlanForwardingScalar> mo4 = (UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects
				.get(3);

		UnifiedMOSupport<VlVlanRelayingScalar> mo9 = (UnifiedMOSupport<VlVlanRelayingScalar>) managedObjects
				.get(8);
		UnifiedMOSupport<VlVlanForwardingEntry> mo7 = (UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects
				.get(6);

		UnifiedMOSupport<VlVlanRelayingEntry> mo8 = (UnifiedMOSupport<VlVlanRelayingEntry>) managedObjects
				.get(7);
		VlVlanForwardingScalar vlanForwardingMo = mo4.findInstance("0");
		VlVlanRelayingScalar vlanRelayingMo = mo9.findInstance("0");
		int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox()
				.getSelectedIndex();
		JTable forwardingTable = bridgingUI.getForwardingTbl();
		JTable relayingTable = bridgingUI.getRelayingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();
		SimpleRowTableModel relayingModel = (SimpleRowTableModel) relayingTable
				.getModel();
		int forwardingSupportSelected = bridgingUI
				.getForwardingSupportComboBox().getSelectedIndex();
		int relayingSupportSelected = bridgingUI.getRelayingSupportComboBox()
				.getSelectedIndex();

		String forwardingIdMsg = i18n.translateString("invalidForwardingId");

		String forwardingIdLabel = i18n.translateString("invalidLblForwardingId");

		String relayingIdMsg = i18n.translateString("invalidRelayingId");

		String relayingIdLabel = i18n.translateString("invalidLblRelayingId");

		if (linkTypeSelected == TRUNK_LINK || linkTypeSelected == SERVICE_PROVIDER_LINK) {
			switch (forwardingSupportSelected) {
			case 0:
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(1);
				break;
			case 1:
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(2);
				break;

			}

			switch (relayingSupportSelected) {
			case 0:
				vlanRelayingMo.setBrzaccVLVlanRelayingSupport(1);
				break;
			case 1:
				vlanRelayingMo.setBrzaccVLVlanRelayingSupport(2);
				break;

			}

			// Row i is paired with the MO instance keyed String.valueOf(i + 1). Only rows whose
			// state is MODIFIED are written.
			for (int i = 0; i < forwardingModel.getRowCount(); i++) {
				VlVlanForwardingEntry forwardingEntry = mo7
						.findInstance(String.valueOf(i + 1));
				if (forwardingModel.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {

					Object value = forwardingModel.getValueAt(i, 1);
					String origValue = value.toString();
					String valueToSet = (origValue).trim();
					// The InvalidValue is built once, before parsing, so the out-of-range path and
					// the parse-failure path report the same message and original text.
					InvalidValue invalidValue = new InvalidValue(
							forwardingIdMsg, bridgingUI.getForwardingTbl()
									.getClass(), forwardingIdLabel,
							origValue, bridgingUI.getForwardingTbl());
					if(valueToSet == null || valueToSet.equals("") )
						valueToSet = "0";

					// An out-of-range id is still written to the entry, alongside its error. Text
					// that does not parse leaves the entry unchanged.
					try {
						Integer forwardingId = Integer.parseInt(valueToSet);
						if (forwardingId == null || forwardingId < TABLE_ENTRY_ID_MIN || forwardingId > TABLE_ENTRY_ID_MAX) {
							invalidValues.add(invalidValue);
						}
						forwardingEntry.setBrzaccVLVlanIdForwarding(forwardingId);

					} catch (NumberFormatException e) {
						invalidValues.add(invalidValue);			
					}

				}

			}

			TableDuplicateEntryChecker forwardingChecker = new TableDuplicateEntryChecker();
			VlGUIUtil.validateDuplicateEntries(invalidValues,
					bridgingUI.getForwardingTbl(), forwardingIdLabel,
					forwardingChecker, 1);

			for (int i = 0; i < relayingModel.getRowCount(); i++) {
				VlVlanRelayingEntry relayingEntry = mo8.findInstance(String
						.valueOf(i + 1));
				if (relayingModel.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {

					Object value = relayingModel.getValueAt(i, 1);
					String origValue = value.toString();
					String valueToSet = (origValue).trim();
					InvalidValue invalidValue = new InvalidValue(relayingIdMsg,
							bridgingUI.getRelayingTbl().getClass(),
							relayingIdLabel, origValue,
							bridgingUI.getRelayingTbl());
					if(valueToSet == null || valueToSet.equals("") )
						valueToSet = "0";
					try {
						Integer relayingId = Integer.parseInt(valueToSet);
						if (relayingId == null || relayingId < TABLE_ENTRY_ID_MIN || relayingId > TABLE_ENTRY_ID_MAX) {
							invalidValues.add(invalidValue);
						}
						relayingEntry.setBrzaccVLVlanIdRelaying(relayingId);

					} catch (NumberFormatException e) {
						invalidValues.add(invalidValue);
					}
				}

			}

			TableDuplicateEntryChecker relayingChecker = new TableDuplicateEntryChecker();
			VlGUIUtil.validateDuplicateEntries(invalidValues,
					bridgingUI.getRelayingTbl(), relayingIdLabel,
					relayingChecker, 1);
		}

	}

	/**
	 * Unlike the other combos, the priority index is written unchanged (0..7). Any other index
	 * leaves the MO as it was.
	 */
	private void configureTrafficPriorityParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * se va prelua optiunea de tip Traffic Priority si se va configura
		 * corespunzator MO-ul specific
		 */
		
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
	 * Non-hex text is reported and 0 is written. Hex text too long for an int is caught by the
	 * NumberFormatException handler, becomes 0, and then fails the range check.
	 */
	private void configureQinQParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * se va prelua optiunea de tip Q in Q din UI si se va configura
		 * corespunzator MO-ul specific
		 */
		
		UnifiedMOSupport<VlVlanQinQScalar> mo6 = (UnifiedMOSupport<VlVlanQinQScalar>) managedObjects
				.get(5);

		VlVlanQinQScalar vlanQinQMo = mo6.findInstance("0");
		JTextField qInQEthertypeTxt = bridgingUI.getVlanQinQethertypeTxt();
		String qInQEthertype = qInQEthertypeTxt.getText();
		String invalidQinQEthertypeMsg = i18n.translateString("invalidQinQEthertype");
		String qInQEthertypeLabel = i18n.translateString("qInQEthertypeMsg");
		boolean valid = LicenseValidator.isHexString(qInQEthertype);
		Integer qInQEthertypeI = 0;
		if(!valid){
			VlGUIUtil.createInvalidValue(invalidValues, invalidQinQEthertypeMsg,
					bridgingUI.getVlanQinQethertypeTxt(), qInQEthertypeLabel,
					qInQEthertype);
		}else{
			try{
				qInQEthertypeI = Integer.parseInt(qInQEthertype, 16);
			}catch(NumberFormatException exception){
				qInQEthertypeI = 0;
			}
			// Passes when the value is either explicit ethertype or lies in the inclusive min..max
			// window. For example, 0x9100 passes as an explicit value, and 0x9300 fails both
			// tests.
			if (qInQEthertypeI != Q_IN_Q_ETHERTYPE_VALID_VALUE && qInQEthertypeI != Q_IN_Q_ETHERTYPE_SECOND_VALID_VALUE && (qInQEthertype == null || qInQEthertypeI < Q_IN_Q_ETHERTYPE_MIN || qInQEthertypeI > Q_IN_Q_ETHERTYPE_MAX)) {
				VlGUIUtil.createInvalidValue(invalidValues, invalidQinQEthertypeMsg,
						bridgingUI.getVlanQinQethertypeTxt(), qInQEthertypeLabel,
						qInQEthertype);
			}
		}
		
		vlanQinQMo.setBrzaccVLQinQEthertype(qInQEthertypeI);

	}

	/**
	 * Writes the list action and then processes the MAC rows in the same pattern as the IP table:
	 * new rows are validated and queued, deleted rows are removed, and the duplicate check runs
	 * over existing plus queued entries before any addInstance.
	 */
	private void configureMacAddressListParams(AUBridgingPanel bridgingUI,
			List<InvalidValue> invalidValues) {
		
		/*
		 * Se va prelua configura MO-ul bazat de parametrii care tin de lista
		 * de mac-uri
		 */

		UnifiedMOSupport<VlMacAddressDenyListEntry> mo11 = (UnifiedMOSupport<VlMacAddressDenyListEntry>) managedObjects
				.get(10);
		JTable macAddressTable = bridgingUI.getMacAddressTbl();
		SimpleRowTableModel macAddressModel = (SimpleRowTableModel) macAddressTable
				.getModel();

		UnifiedMOSupport<VlMacAddressDenyListScalar> mo10 = (UnifiedMOSupport<VlMacAddressDenyListScalar>) managedObjects
				.get(9);

		VlMacAddressDenyListScalar macAddressMo = mo10.findInstance("0");
		final int macAddressActionSelected = bridgingUI.getActionComboBox()
				.getSelectedIndex();
		// Reset before the switch so an action other than index 0 leaves isDenyList false for
		// confirmBeforeApply.
		isDenyList = false;
		switch (macAddressActionSelected) {
		case 0:
			
			isDenyList = true;
			
			macAddressMo.setBrzaccVLMacAddressDenyListAction(1);
			break;
		case 1:
			macAddressMo.setBrzaccVLMacAddressDenyListAction(2);
			break;

		}

		List<VlMacAddressDenyListEntry> moNewEntry = new ArrayList<VlMacAddressDenyListEntry>();
		macForAdd = false;
		for (int i = 0; i < macAddressModel.getRowCount(); i++) {
			String macAddress = (String) macAddressModel.getValueAt(i, 0);
			VlMacAddressDenyListEntry macAddressEntry = null;
			switch (macAddressModel.getRowState(i)) {
			case SimpleRowTableModel.STATE_NEW: // new row
				macAddressEntry = new VlMacAddressDenyListEntry();

				if (macAddress != null) {
					// Table text is normalised to dashed form for validation, and the entry stores
					// the colon form from convertToMacColoned.
					macAddress = VlGUIUtil.convertMacAddress(macAddress, "-");
					if (isValidMAC(macAddress, bridgingUI.getMacAddressTbl(),
							invalidValues)) {
						macAddressEntry.setBrzaccVLNewMacId(VlGUIUtil.convertToMacColoned(macAddress));
						moNewEntry.add(macAddressEntry);
			
					}
					// Set for any non-null new row, even one that failed validation, so the
					// deny-list warning in confirmBeforeApply can still appear.
					macForAdd = true;
				}
				break;
			// Cells hold the dashed form, while the MO is keyed by the colon form, hence the
			// replacement.
			case SimpleRowTableModel.STATE_DELETED: // removed row
				mo11.removeInstance(macAddress.replace("-", ":"));
				break;
			}

		}

		List<VlMacAddressDenyListEntry> moList = new ArrayList<VlMacAddressDenyListEntry>();
		moList.addAll(mo11.getInstances());
		moList.addAll(moNewEntry);
		if (!VlGUIValidation.validateUniqueValues(moList, JTable.class,
				MAC_ADDRESS, bridgingUI.getMacAddressTbl(), invalidValues)) {
			for (VlMacAddressDenyListEntry entry : moNewEntry) {
				mo11.addInstance(entry);
				logger.debug(" Se adauga instanta "
						+ entry.getBrzaccVLNewMacId());
			}
		}

	}
	
	/**
	 * Depends on the flags left by the latest configureMacAddressListParams pass. A new MAC
	 * together with the deny-list action brings up the ChangeTableActionWarning prompt, and its
	 * answer is returned; every other case defers to the superclass.
	 */
	@Override
	public boolean confirmBeforeApply() {
		
		if (macForAdd && isDenyList) {
			return MessageBox.Confirm.showResult(getUI(),
					i18n.translateString("ChangeTableActionWarning"));
		}
		return super.confirmBeforeApply();
	}

	/**
	 * Fills the entry count, maps action 1 or 2 to combo index 0 or 1, and rebuilds the table with
	 * dashed MAC strings. Any other action leaves the combo untouched.
	 */
	public void fillMacAddressListParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se prelua din MO-ul specific valoare tabelei si a actiunilor si se
		 * seteaza in UI in mod corespunzator
		 */
		
		UnifiedMOSupport<VlMacAddressDenyListScalar> mo1 = (UnifiedMOSupport<VlMacAddressDenyListScalar>) managedObjects
				.get(9);
		UnifiedMOSupport<VlMacAddressDenyListEntry> mo2 = (UnifiedMOSupport<VlMacAddressDenyListEntry>) managedObjects
				.get(10);
		VlMacAddressDenyListScalar macAddressMo = mo1.findInstance("0");
		Collection<VlMacAddressDenyListEntry> macAddressInstances = mo2
				.getInstances();
		int actionStatus = macAddressMo
				.getBrzaccVLMacAddressDenyListAction();
		Integer numberOfAddr = macAddressMo
				.getBrzaccVLNumberOfMacAddressesInDenyList();
		SimpleRowTableModel macAddressModel = (SimpleRowTableModel) bridgingUI
				.getMacAddressTbl().getModel();

		bridgingUI.getNumberOfEntriesTxt().setText(numberOfAddr.toString());
		switch (actionStatus) {
		case 1:
			bridgingUI.getActionComboBox().setSelectedIndex(0);
			break;
		case 2:
			bridgingUI.getActionComboBox().setSelectedIndex(1);
			break;

		}
		
		int macTableRow = 0;
		// The table is cleared first, so rows from an earlier fill never mix with the new MO
		// contents.
		macAddressModel.clearTable();
		for (VlMacAddressDenyListEntry macAddressEntry : macAddressInstances) {
			macAddressModel.addNewRow("", true);
			String entry = VlGUIUtil.convertToMacDashed(macAddressEntry.getBrzaccVLNewMacId());
			macAddressModel.setInitialValueAt(entry, macTableRow, 0);
			macTableRow++;
		}
		// Mirrors the cap enforced by the add-button listener: with 100 rows or more, adding is
		// disabled right after filling.
		if ((macAddressModel.getRowCount()) < MAC_ADD_TBL_MAX_ENTRY_NO) {
			bridgingUI.getAddBtn().setEnabled(true);
		} else {
			bridgingUI.getAddBtn().setEnabled(false);
		}
	}

	/**
	 * fillVlanTablesParams has to run before fillVlanSupportParams, because the latter enables the
	 * tables from the support combos' selected indices, which the former sets.
	 */
	@Override
	public void fillUI(List<Object> managedObjects) {
		AUBridgingPanel bridgingUI = getUI();

		fillBridgeParams(bridgingUI);

		fillEthBrdcParams(bridgingUI);	

		fillVlanTablesParams(bridgingUI);

		fillVlanSupportParams(bridgingUI);

		fillTrafficPriorityParams(bridgingUI);

		fillQinQParams(bridgingUI);

		fillMacAddressListParams(bridgingUI);
		
		// Uses the managedObjects parameter, unlike the sections above, and runs only when indices
		// 11 and 12 were requested.
		if(isSW557) fillAUEZParams(managedObjects, bridgingUI);

	}
	
	/**
	 * A value of 255 sets the matching disable flag; any other value v selects combo index v - 1.
	 * The flags then choose which widgets are hidden, after which the IP table is filled and
	 * enabled according to the general model's row count.
	 */
	private void fillAUEZParams(List<Object> managedObjects, AUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlNewIpFilterEntry> ipFilterEntryMO = (UnifiedMOSupport<VlNewIpFilterEntry>) managedObjects.get(11);
		Collection<VlNewIpFilterEntry> ipFilterInstances = ipFilterEntryMO.getInstances();
		
		UnifiedMOSupport<VlUserFilterParamsScalar> userFilterParamsMO = (UnifiedMOSupport<VlUserFilterParamsScalar>) managedObjects.get(12);
		VlUserFilterParamsScalar userFilterParamsInstance = userFilterParamsMO.findInstance("0");
		
		JComboBox ipFilterCmb = bridgingUI.getUserFilteringOptionCmb();
		Integer ipFilter = userFilterParamsInstance.getBrzaccVLUserFilterOption();
		if(255 == ipFilter) isIpFilterDisabled = true;
		else ipFilterCmb.setSelectedIndex(ipFilter-1);
			
		JComboBox userDhcpUnicastCmb = bridgingUI.getOptionCmb();
		Integer userDhcp = userFilterParamsInstance.getBrzaccVLDHCPUnicastOverrideFilter();
		if(255 == userDhcp) isDhcpUserDisabled = true;
		else userDhcpUnicastCmb.setSelectedIndex(userDhcp-1);
		
		// Both options disabled hides the whole EZ panel and its separator. Only one disabled
		// hides just that option's widgets.
		if(isIpFilterDisabled && isDhcpUserDisabled) {
			bridgingUI.getEzSeparator().setVisible(false);
			bridgingUI.getPnlEZUserFiltering().setVisible(false);
		} else if(isDhcpUserDisabled) {
			bridgingUI.getPanel5().setVisible(false);
		} else if(isIpFilterDisabled) {			
			bridgingUI.getPanel10().setVisible(false);
			bridgingUI.getAddIPBtn().setVisible(false);
			bridgingUI.getDeleteIPBtn().setVisible(false);
			bridgingUI.getRevertIPBtn().setVisible(false);
			bridgingUI.getUserFilteringOptionLbl().setVisible(false);
			bridgingUI.getUserFilteringOptionCmb().setVisible(false);
		}
		
		JTable table = getUI().getIpSettingsTbl();
		fillUI_IpAddressTbl(ipFilterInstances, table);
		
		JComboBox userFilteringOption = bridgingUI.getUserFilteringOptionCmb();
		userFilteringOption.getSelectedIndex();
		
		// Under 8 rows calls doEnableTable(true, true); 8 or more calls doEnableTable(false,
		// true).
		int rowCount = bridgingUI.getGeneralModel().getRowCount();
		if( rowCount < 8) {
			bridgingUI.doEnableTable(true, true);
		} else if ( rowCount >= 8) {
			bridgingUI.doEnableTable(false, true);
		} else {
			bridgingUI.doEnableTable(false, false);
		}
		
		
		
	}

	/**
	 * MO values 1..4 and 1..2 map to combo indices value - 1, and any other value falls back to
	 * index 0. The aging time goes straight into the spinner.
	 */
	public void fillBridgeParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se prelua din MO-ul specific informatiile referitoare la Bridging si
		 * se seteaza aceste in UI in mod corespunzator.
		 */
		UnifiedMOSupport<VlBridgeParametersScalar> mo1 = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects
				.get(0);
		VlBridgeParametersScalar bridgeMo = mo1.findInstance("0");
		Integer agingTime = bridgeMo.getBrzaccVLBridgeAgingTime();
		int broadcastValue = bridgeMo.getBrzaccVLBroadcastRelaying();
		int unicastValue = bridgeMo.getBrzaccVLUnicastRelaying();

		bridgingUI.getAgingTimeSpinner().setValue(agingTime);

		switch (broadcastValue) {

		case 1:
			bridgingUI.getBroadCastRelayingComboBox().setSelectedIndex(0);
			break;
		case 2:
			bridgingUI.getBroadCastRelayingComboBox().setSelectedIndex(1);
			break;
		case 3:
			bridgingUI.getBroadCastRelayingComboBox().setSelectedIndex(2);
			break;
		case 4:
			bridgingUI.getBroadCastRelayingComboBox().setSelectedIndex(3);
			break;
		default:
			bridgingUI.getBroadCastRelayingComboBox().setSelectedIndex(0);
			break;
		}

		switch (unicastValue) {
		case 1:
			bridgingUI.getUnicastRelayingComboBox().setSelectedIndex(0);
			break;
		case 2:
			bridgingUI.getUnicastRelayingComboBox().setSelectedIndex(1);
			break;
		default:
			bridgingUI.getUnicastRelayingComboBox().setSelectedIndex(0);
			break;
		}

	}
	
	private void fillUI_IpAddressTbl(Collection<VlNewIpFilterEntry> ipFilterInstances,
			JTable table) {

		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
		
		model.clearTable();
		int row = 0;
		for(VlNewIpFilterEntry ipFilterInstance : ipFilterInstances) {
			model.addNewRow(ipFilterInstance.getRowKey(), true);
			String brzaccVLNewIpID = ipFilterInstance.getBrzaccVLNewIpID();
			String brzaccVLNewMaskID = ipFilterInstance.getBrzaccVLNewMaskID();
			Integer ipRange = ipFilterInstance.getBrzaccVLNewIpFilterRange();			
			
			model.setInitialValueAt(brzaccVLNewIpID, row, 0);
			if(0 == ipRange) {
				model.setInitialValueAt(brzaccVLNewMaskID, row, 1);
				model.setInitialValueAt(1, row, 2);
				
			} else {
				model.setInitialValueAt(0, row, 2);
				model.setInitialValueAt(ipAddRange(ipFilterInstance.getBrzaccVLNewIpID(), ipRange), row, 1);
			}
			row++;
		}
			
			
	}
	
	/**
	 * Registered only when isSW557. The button asks for confirmation and sends the delete-all
	 * command only if the user agrees.
	 */
	private void registerDeleteAllListeners(final AUBridgingPanel panel) {
		// adding a listener for deleting all user filters
		JButton deleteAllFilterIPAddrBtn = panel.getDeleteAllFilterIPAddrBtn();
		
		deleteAllFilterIPAddrBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel,
						DELETE_ALL_USER_FILTERS_MSG)) {
					performDeleteAllUserFilters();
				}
				
			}
		});
	}
	
	/**
	 * Sends the equipment's delete-all-user-filters command through fireCommand; the IP table and
	 * the MOs are not changed here.
	 */
	public void performDeleteAllUserFilters() {
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		fireCommand(eq.createDeleteAllUserFiltersCommand());
	}

	/**
	 * Option 1 selects index 0 and disables both spinners; options 2..4 select index option - 1
	 * and leave the spinners' enabled state as it is. An unknown value selects index 0 without
	 * disabling anything.
	 */
	public void fillEthBrdcParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se prelua din MO-ul care tine de parametrii de Ethernet Broadcasting
		 * si se seteaza in UI
		 */
		
		UnifiedMOSupport<VlEthBrdcParamScalar> mo2 = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects
				.get(1);

		VlEthBrdcParamScalar ethBroadcastingMo = mo2.findInstance("0");
		Integer threshold = ethBroadcastingMo
				.getBrzaccVLLimiterThreshold();
		Integer trapInterval = ethBroadcastingMo
				.getBrzaccVLSendTrapInterval();
		int limiterOption = ethBroadcastingMo.getBrzaccVLLimiterOption();

		bridgingUI.getLimiterThresholdSpinner().setValue(threshold);
		bridgingUI.getSendTrapIntervalSpinner().setValue(trapInterval);
		switch (limiterOption) {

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

	public void fillVlanSupportParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se pelua din MO ce tine de parametrii de Vlan Support si se seteaza
		 * in UI in mod corespunzator
		 */
		
		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");
		Integer vlanId = vlanSupportMo.getBrzaccVLManagementVlanID();
		// Kept in the field so the checkbox listener can restore this id when the user checks the
		// box again.
		this.vlanId = vlanId;
		int linkType = vlanSupportMo.getBrzaccVLEthernetLinkType();
		JCheckBox managementVlanIdChkBox = bridgingUI
				.getManagementVlanIdChkBox();
		JTable forwardingTable = bridgingUI.getForwardingTbl();
		JTable relayingTable = bridgingUI.getRelayingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();
		SimpleRowTableModel relayingModel = (SimpleRowTableModel) relayingTable
				.getModel();

		// Changing the checkbox selection can also fire its item listener, which calls the same
		// enable or disable helper, so both paths leave the same widget state.
		if (VLAN_ID_NOT_SET != vlanId) {
			managementVlanIdChkBox.setSelected(true);
			managementVlanIdChkBoxSetEnabled(bridgingUI, vlanId);
		} else {
			managementVlanIdChkBox.setSelected(false);
			managementVlanIdChkBoxSetDisabled(bridgingUI);
		}
		

		// Link types 2, 3 and 4 select indices 0, 1 and 2 and apply the same enabling rules as the
		// link-type listener. Any other value selects index 0 without changing the enabled states.
		switch (linkType) {
		case 2:
			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
			bridgingUI.getForwardingSupportComboBox().setEnabled(true);
			bridgingUI.getRelayingSupportComboBox().setEnabled(true);
			bridgingUI.getForwardingTbl().setEnabled(true);
			bridgingUI.getRelayingTbl().setEnabled(true);
			if (bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1, true);
			} else {
				bridgingUI.getForwardingTbl().setEnabled(true);
				forwardingModel.setColumnReadonly(1, false);
			}
			if (bridgingUI.getRelayingSupportComboBox().getSelectedIndex() == 0) {
				bridgingUI.getRelayingTbl().setEnabled(false);
				relayingModel.setColumnReadonly(1, true);
			} else {
				bridgingUI.getRelayingTbl().setEnabled(true);
				relayingModel.setColumnReadonly(1, false);
			}
			break;
		case 3:
			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(1);
			bridgingUI.getForwardingSupportComboBox().setEnabled(false);
			bridgingUI.getRelayingSupportComboBox().setEnabled(false);
			bridgingUI.getForwardingTbl().setEnabled(false);
			bridgingUI.getRelayingTbl().setEnabled(false);
			forwardingModel.setColumnReadonly(1, true);
			relayingModel.setColumnReadonly(1, true);
			break;
		case 4:
			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(2);
			bridgingUI.getForwardingSupportComboBox().setEnabled(true);
			bridgingUI.getRelayingSupportComboBox().setEnabled(true);
			bridgingUI.getForwardingTbl().setEnabled(true);
			bridgingUI.getRelayingTbl().setEnabled(true);
			if (bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1, true);
			} else {
				bridgingUI.getForwardingTbl().setEnabled(true);
				forwardingModel.setColumnReadonly(1, false);
			}
			if (bridgingUI.getRelayingSupportComboBox().getSelectedIndex() == 0) {
				bridgingUI.getRelayingTbl().setEnabled(false);
				relayingModel.setColumnReadonly(1, true);
			} else {
				bridgingUI.getRelayingTbl().setEnabled(true);
				relayingModel.setColumnReadonly(1, false);
			}
			break;
		default:
			bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
			break;

		}

		// Setting the spinner last puts the MO value back even after
		// managementVlanIdChkBoxSetDisabled has written the sentinel.
		bridgingUI.getManagementVlanIdSpinner().setValue( vlanId );
	}

	/**
	 * MO priorities 0..7 select the same combo index; any other value selects 0.
	 */
	public void fillTrafficPriorityParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se prelua din MO optiunea de tip Traffic Priority si se seteaza in
		 * mod corespunzator in UI 
		 */
		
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
		}

	}

	public void fillQinQParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * se prelua din MO informatiile corespunzatoare optiunii de tip Q in Q
		 * si se seteaza in mod corespunzator in UI
		 */
		UnifiedMOSupport<VlVlanQinQScalar> mo6 = (UnifiedMOSupport<VlVlanQinQScalar>) managedObjects
				.get(5);

		VlVlanQinQScalar vlanQinQMo = mo6.findInstance("0");
		Integer qInQEthertype = vlanQinQMo.getBrzaccVLQinQEthertype();
		// Shown as uppercase hex without a prefix, so a stored 0x9100 appears as "9100", the form
		// that configureQinQParams parses with radix 16.
		String qInQEthertypeH = Integer.toHexString(qInQEthertype).toUpperCase();
		bridgingUI.getVlanQinQethertypeTxt().setText(qInQEthertypeH);

	}
	
	/**
	 * Sets both support combos (value v selects index v - 1, unknown values select 0) and rebuilds
	 * both tables: column 0 holds the table index, and column 1 holds the VLAN id as a string, the
	 * form configureVlanTablesParams trims and parses.
	 */
	public void fillVlanTablesParams(AUBridgingPanel bridgingUI) {
		
		/*
		 * Se vor prelua din MO-uri informatiile despre Vlan Forwarding,
		 * Vlan Relaying, si instantele de tip Vlan Forwarding Entry 
		 * si Vlan Relaying Entry.
		 */
		
		UnifiedMOSupport<VlVlanSupportScalar> mo3 = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects
				.get(2);
		UnifiedMOSupport<VlVlanForwardingScalar> mo4 = (UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects
				.get(3);
		UnifiedMOSupport<VlVlanForwardingEntry> mo7 = (UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects
				.get(6);
		UnifiedMOSupport<VlVlanRelayingEntry> mo8 = (UnifiedMOSupport<VlVlanRelayingEntry>) managedObjects
				.get(7);
		UnifiedMOSupport<VlVlanRelayingScalar> mo9 = (UnifiedMOSupport<VlVlanRelayingScalar>) managedObjects
				.get(8);

		VlVlanSupportScalar vlanSupportMo = mo3.findInstance("0");
		VlVlanForwardingScalar vlanForwardingMo = mo4.findInstance("0");
		VlVlanRelayingScalar vlanRelayingMo = mo9.findInstance("0");
		Collection<VlVlanForwardingEntry> forwardingInstances = mo7
				.getInstances();
		Collection<VlVlanRelayingEntry> relayingInstances = mo8.getInstances();

		vlanSupportMo.getBrzaccVLEthernetLinkType().intValue();
		int forwSupport = vlanForwardingMo.getBrzaccVLVlanForwardingSupport();
		int relayingSupport = vlanRelayingMo.getBrzaccVLVlanRelayingSupport();
		JTable forwardingTable = bridgingUI.getForwardingTbl();
		JTable relayingTable = bridgingUI.getRelayingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable
				.getModel();
		SimpleRowTableModel relayingModel = (SimpleRowTableModel) relayingTable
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

		switch (relayingSupport) {
		case 1:
			bridgingUI.getRelayingSupportComboBox().setSelectedIndex(0);
			break;
		case 2:
			bridgingUI.getRelayingSupportComboBox().setSelectedIndex(1);
			break;
		default:
			bridgingUI.getRelayingSupportComboBox().setSelectedIndex(0);
			break;

		}
		int forwardingRow = 0;
		// Rows are appended in the order getInstances returns them, and configureVlanTablesParams
		// pairs row i with instance key i + 1.
		forwardingModel.clearTable();
		for (VlVlanForwardingEntry forwardingEntry : forwardingInstances) {
			forwardingModel.addNewRow("", true);
			int tableColumn = 0;
			Integer entryNo = forwardingEntry
					.getBrzaccVLVlanForwardingTableIdx();
			forwardingModel.setInitialValueAt(entryNo, forwardingRow, tableColumn);
			tableColumn++;
			String entry = forwardingEntry.getBrzaccVLVlanIdForwarding().toString();
			forwardingModel.setInitialValueAt(entry, forwardingRow, tableColumn);			
			forwardingRow++;
		}

		int relayingRow = 0;
		relayingModel.clearTable();
		for (VlVlanRelayingEntry relayingEntry : relayingInstances) {
			relayingModel.addNewRow("", true);
			int tableColumn = 0;
			Integer entryNo = relayingEntry.getBrzaccVLVlanRelayingTableIdx();
			relayingModel.setInitialValueAt(entryNo, relayingRow, tableColumn);
			tableColumn++;
			String entry = relayingEntry.getBrzaccVLVlanIdRelaying().toString();
			relayingModel.setInitialValueAt(entry, relayingRow, tableColumn);
			
			relayingRow++;
		}

	}
	
	/**
	 * Always asks for a refresh.
	 */
	@Override
	public boolean forceRefresh() {
		return true;
	}
	/**
	 * Help topic key returned to the surrounding framework.
	 */
	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.au_bridging";
	}
	
	/**
	 * Binds the aging-time spinner to MO 0 and the threshold and trap-interval spinners to MO 1.
	 * On later calls the existing binders only receive the new beans through setBean, so the same
	 * binder objects are added to binders each time.
	 */
	@Override
	protected void createBinders(ArrayList<Binder> binders,
			List<Object> managedObjects) {
		AUBridgingPanel ui = getUI();
		UnifiedMOSupport<VlBridgeParametersScalar> mo1 = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects
				.get(0);

		UnifiedMOSupport<VlEthBrdcParamScalar> mo2 = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects
				.get(1);			

		if (agingTimeBinder == null) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, mo1);
            // Each binding label is a fixed-length prefix of the translated string.
            JSpinnerBinding agingTimeBinding = new JSpinnerBinding(
            		"agingTimeSpinner", "brzaccVLBridgeAgingTime", AGING_TIME.substring(0,10));
                       
            oneBinder.add(agingTimeBinding);
            agingTimeBinder = oneBinder;
        } else {
            agingTimeBinder.setBean(mo1);
        }
		
		if (ethBrdcBinder == null) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, mo2);
            JSpinnerBinding sendTrapIntervalBinding = new JSpinnerBinding(
    				"sendTrapIntervalSpinner", "brzaccVLSendTrapInterval",TRAP_INTERVAL.substring(0,18));
            JSpinnerBinding limiterThresholdBinding = new JSpinnerBinding(
    				"limiterThresholdSpinner", "brzaccVLLimiterThreshold",LIMITER_THRESHOLD.substring(0,17));                     
       
            oneBinder.add(limiterThresholdBinding);
            oneBinder.add(sendTrapIntervalBinding);
            ethBrdcBinder = oneBinder;
        } else {
            ethBrdcBinder.setBean(mo2);
        }
				
		((ArrayList) binders).add(agingTimeBinder);
		((ArrayList) binders).add(ethBrdcBinder);

	}
	
	/**
	 * The position of each request is the index every fill and configure method uses with
	 * managedObjects.get. Note that index 8, the relaying scalar, comes after the two entry
	 * tables.
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		
		moRequests.add(0, ctx.createRequest("BS", VlBridgeParametersScalar.class,
						"*"));
		moRequests.add(1, ctx.createRequest("BS", VlEthBrdcParamScalar.class, "*"));
		
		moRequests.add(2, ctx.createRequest("BS", VlVlanSupportScalar.class, "*"));

		moRequests.add(3, ctx.createRequest("BS", VlVlanForwardingScalar.class, "*"));
		
		moRequests.add(4, ctx.createRequest("BS", VlVlanTraffPrioScalar.class, "*"));

		moRequests.add(5, ctx.createRequest("BS", VlVlanQinQScalar.class, "*"));

		moRequests.add(6, ctx.createRequest("BS", VlVlanForwardingEntry.class, "*"));

		moRequests.add(7, ctx.createRequest("BS", VlVlanRelayingEntry.class, "*"));

		moRequests.add(8, ctx.createRequest("BS", VlVlanRelayingScalar.class, "*"));

		moRequests.add(9, ctx.createRequest("BS", VlMacAddressDenyListScalar.class, "*"));
		
		moRequests.add(10, ctx.createRequest("BS", VlMacAddressDenyListEntry.class, "*"));
		
		// Reads isSW557 as set by initUIComponent, the same flag that gates fillAUEZParams and
		// configureAUEZParams, so the EZ indices are requested exactly when they are used.
		if(isSW557) {
			moRequests.add(11, ctx.createRequest("BS", VlNewIpFilterEntry.class, "*"));
			moRequests.add(12, ctx.createRequest("BS", VlUserFilterParamsScalar.class, "*"));
		}
	
		
		return moRequests;
	}
	
	/**
	 * Builds the panel, decides isSW557, shows or hides the EZ user-filter section, and wires the
	 * listeners that keep the tables, spinners and buttons consistent with the combos and the
	 * checkbox.
	 */
	@Override
	protected AUBridgingPanel initUIComponent() {
		
		// The panel constructor receives true only for a VlAU whose software is 5.5 or newer. This
		// check is separate from the 5.5.7 check used for isSW557.
		boolean isAUHigherThen55 = ((VlEquipment)ctx.getEquipment()).getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("5.5")) && 
				((VlEquipment)ctx.getEquipment()) instanceof VlAU;
		final AUBridgingPanel auBridgingPanel = new AUBridgingPanel(isAUHigherThen55);
		
		VlEquipment bs = (VlEquipment) ctx.getEquipment();
		
		Version version557 = VersionFactory.getInstance().createVersion("5.5.7");
		Version bsVersion = bs.getSoftwareVersion();
		this.isSW557 = bsVersion.isNewerOrEqualWith(version557);
		
		// Only 5.5.7 or newer shows the EZ user-filter panel and gets the delete-all listener.
		if(isSW557) {
			auBridgingPanel.getPnlEZUserFiltering().setVisible(true);
			auBridgingPanel.getEzSeparator().setVisible(true);
			
			registerDeleteAllListeners(auBridgingPanel);			
		} else {
			auBridgingPanel.getPnlEZUserFiltering().setVisible(false);
			auBridgingPanel.getEzSeparator().setVisible(false);
		}
		
		// Components that get listeners attached below
		final JComboBox linkTypeComboBox = auBridgingPanel
				.getVlanLinkTypeComboBox();
		final JComboBox limiterOptionComboBox = auBridgingPanel.getLimiterOptionComboBox();
		final JCheckBox managementVlanIdChkBox = auBridgingPanel.getManagementVlanIdChkBox();
		auBridgingPanel.getActionComboBox();
		final JComboBox forwardingSupportComboBox = auBridgingPanel
				.getForwardingSupportComboBox();
		final JComboBox relayingSupportComboBox = auBridgingPanel
				.getRelayingSupportComboBox();
		final JButton addBtn = auBridgingPanel.getAddBtn();
		JButton deleteBtn = auBridgingPanel.getDeleteBtn();
		JButton revertBtn = auBridgingPanel.getRevertBtn();
		ListSelectionModel macAddressSelectModel = auBridgingPanel
				.getMacAddressTbl().getSelectionModel();

		final SimpleRowTableModel macAddressModel = (SimpleRowTableModel) auBridgingPanel
				.getMacAddressTbl().getModel();
		
		final SimpleRowTableModel forwardingModel = (SimpleRowTableModel) auBridgingPanel
				.getForwardingTbl().getModel();
		
		final SimpleRowTableModel relayingModel = (SimpleRowTableModel) auBridgingPanel
				.getRelayingTbl().getModel();

		// Adding actionlisteners


		linkTypeComboBox.addItemListener(new ItemListener() {

			// Trunk and service-provider links enable the support combos and tables, then disable
			// each table and make its column 1 read-only when its support combo is at index 0. A
			// hybrid link disables all four widgets.
			public void itemStateChanged(ItemEvent e) {
				switch (linkTypeComboBox.getSelectedIndex()) {
				case TRUNK_LINK:
					
					auBridgingPanel.getForwardingSupportComboBox().setEnabled(true);
					auBridgingPanel.getRelayingSupportComboBox().setEnabled(true);
					auBridgingPanel.getForwardingTbl().setEnabled(true);
					auBridgingPanel.getRelayingTbl().setEnabled(true);
					if (auBridgingPanel.getForwardingSupportComboBox().getSelectedIndex() == 0) {
						auBridgingPanel.getForwardingTbl().setEnabled(false);
						forwardingModel.setColumnReadonly(1, true);
					} else {
						auBridgingPanel.getForwardingTbl().setEnabled(true);
						forwardingModel.setColumnReadonly(1, false);
					}
					if (auBridgingPanel.getRelayingSupportComboBox().getSelectedIndex() == 0) {
						auBridgingPanel.getRelayingTbl().setEnabled(false);
						relayingModel.setColumnReadonly(1, true);
					} else {
						auBridgingPanel.getRelayingTbl().setEnabled(true);
						relayingModel.setColumnReadonly(1, false);
					}
					break;
				case HYBRID_LINK:
					auBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
					auBridgingPanel.getRelayingSupportComboBox().setEnabled(false);
					auBridgingPanel.getForwardingTbl().setEnabled(false);
					auBridgingPanel.getRelayingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);
					relayingModel.setColumnReadonly(1, true);
					break;

					
				case SERVICE_PROVIDER_LINK:
					auBridgingPanel.getForwardingSupportComboBox().setEnabled(true);
					auBridgingPanel.getRelayingSupportComboBox().setEnabled(true);
					auBridgingPanel.getForwardingTbl().setEnabled(true);
					auBridgingPanel.getRelayingTbl().setEnabled(true);
					if (auBridgingPanel.getForwardingSupportComboBox().getSelectedIndex() == 0) {
						auBridgingPanel.getForwardingTbl().setEnabled(false);
						forwardingModel.setColumnReadonly(1, true);
					} else {
						auBridgingPanel.getForwardingTbl().setEnabled(true);
						forwardingModel.setColumnReadonly(1, false);
					}
					if (auBridgingPanel.getRelayingSupportComboBox().getSelectedIndex() == 0) {
						auBridgingPanel.getRelayingTbl().setEnabled(false);
						relayingModel.setColumnReadonly(1, true);
					} else {
						auBridgingPanel.getRelayingTbl().setEnabled(true);
						relayingModel.setColumnReadonly(1, false);
					}
					break;
				}

			}
		});

		limiterOptionComboBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				JSpinner limiterThresholdSpinner = auBridgingPanel.getLimiterThresholdSpinner();
				JSpinner sendTrapIntervalSpinner = auBridgingPanel.getSendTrapIntervalSpinner();
				// Both spinners are disabled only when the selected item equals Integer 1; any
				// other item enables them.
				if (limiterOptionComboBox.getSelectedItem().equals(1)) {
					
					limiterThresholdSpinner.setEnabled(false);
					sendTrapIntervalSpinner.setEnabled(false);
				} else {
					limiterThresholdSpinner.setEnabled(true);
					sendTrapIntervalSpinner.setEnabled(true);
				}

			}
		});
		
		managementVlanIdChkBox.addItemListener(new ItemListener() {
			
			
			// Checking the box restores the last MO vlanId. Unchecking writes the sentinel 65535,
			// which configureVlanSupportParams then stores as "not set".
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(auBridgingPanel.getManagementVlanIdChkBox().isSelected()){
					AUBridgingConfigForm.this.managementVlanIdChkBoxSetEnabled(auBridgingPanel, vlanId);
				}
				else{
					AUBridgingConfigForm.this.managementVlanIdChkBoxSetDisabled(auBridgingPanel);
				}
			}
		});
		
		forwardingSupportComboBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Keeps the forwarding table editable only while forwarding support is not at
				// index 0.
				disableForwarding();
			}
		});
		
		relayingSupportComboBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same rule as forwarding, applied to the relaying table.
				disableRelaying();
			}
		});

		addBtn.addActionListener(new ActionListener() {
			
			// Below 100 rows the controller adds a row; the second check then disables the button
			// when that add brings the count to exactly 100. For example, 99 rows plus one add
			// gives 100, and the button is disabled.
			public void actionPerformed(ActionEvent e) {
				if(macAddressModel.getRowCount() < MAC_ADD_TBL_MAX_ENTRY_NO){
					auBridgingPanel.getAddBtn().setEnabled(true);		
					auBridgingPanel.getController().btnAddMouseClicked();
					
				} else{
					auBridgingPanel.getAddBtn().setEnabled(false);
				}
				if(macAddressModel.getRowCount() == MAC_ADD_TBL_MAX_ENTRY_NO) {
					auBridgingPanel.getAddBtn().setEnabled(false);
				}
			}
		});

		deleteBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Row deletion, revert and selection-driven button states are all handled by the
				// panel's controller.
				auBridgingPanel.getController()
						.btnDeleteMouseClicked();

			}
		});
		revertBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				auBridgingPanel.getController()
						.btnRevertMouseClicked();

			}
		});

		macAddressSelectModel.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {

				auBridgingPanel.getController().controlTableButtons();
			}
		});
		
		return auBridgingPanel;
	}

	/**
	 * Index 0 of the support combo disables the forwarding table and makes column 1 read-only; any
	 * other index makes it editable. The same rule is used by fillVlanSupportParams and the
	 * link-type listener.
	 */
	private void disableForwarding() {
		AUBridgingPanel ui = getUI();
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
	
	private void disableRelaying() {
		AUBridgingPanel ui = getUI();
		SimpleRowTableModel relayingModel = (SimpleRowTableModel) ui
				.getRelayingTbl().getModel();
		
		if (ui.getRelayingSupportComboBox().getSelectedIndex() == 0) {
			ui.getRelayingTbl().setEnabled(false);
			relayingModel.setColumnReadonly(1, true);
		} else {
			ui.getRelayingTbl().setEnabled(true);
			relayingModel.setColumnReadonly(1, false);
		}
	}

	/**
	 * The label is taken from column 0's header, so errors appear under the MAC column's own name.
	 */
	private void generateInvalidMACValue(String macAddressValue,
			JTable macAddressTbl, List<InvalidValue> invalidValues,
			String invalidMACMsg) {
		String macAddressLabel = getUI().getMacAddressTbl().getColumnName(0);
		InvalidValue invalidValue = new InvalidValue(invalidMACMsg,
				getUI().getMacAddressTbl().getClass(),

				macAddressLabel, macAddressValue, macAddressTbl);
		invalidValues.add(invalidValue);

	}

	/**
	 * A MAC passes only if isNullMac returns false, it matches six dashed hex pairs, its first
	 * pair is "00", and MacAddress.fromDashedString converts it without a NumberFormatException.
	 * For example, "00-1A-2B-3C-4D-5E" passes the pattern and prefix checks, while
	 * "01-1A-2B-3C-4D-5E" is reported.
	 */
	private boolean isValidMAC(String macAddressValue, JTable macAddressTbl,
			List<InvalidValue> invalidValues) {
		boolean res = true;
		String invalidMACMsg = INVALID_MAC_MSG;
		if (!VlGUIValidation.isNullMac(macAddressValue)
				&& macAddressValue.matches("(([0-9a-fA-F]{2}+)-){5}+[0-9a-fA-F]{2}+")
				&& macAddressValue.substring(0, 2).equals("00")) {
			try {
				MacAddress.fromDashedString(macAddressValue).toOctetString();
				res = true;
			} catch (java.lang.NumberFormatException nfe) {
				generateInvalidMACValue(macAddressValue, macAddressTbl, invalidValues, invalidMACMsg);
				res = false;
			}

		} else {
			generateInvalidMACValue(macAddressValue, macAddressTbl, invalidValues, invalidMACMsg);

			res = false;
		}

		return res;
	}

	private void managementVlanIdChkBoxSetDisabled(AUBridgingPanel auBridgingUI) {
		JSpinner managementVlanIdSpinner = auBridgingUI
				.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = auBridgingUI
				.getManagementVlanPriorityComboBox();
		// Writing the sentinel before disabling the spinner makes the next configure pass store
		// "not set". The priority combo is disabled along with it.
		managementVlanIdSpinner.setValue(VLAN_ID_NOT_SET);
		managementVlanIdSpinner.setEnabled(false);
		managementVlanPriorityCmb.setEnabled(false);
	}
	
	/**
	 * Re-enables the spinner and the priority combo and puts the given id back into the spinner.
	 */
	private void managementVlanIdChkBoxSetEnabled(AUBridgingPanel auBridgingUI, Integer vlanId) {		
		JSpinner managementVlanIdSpinner = auBridgingUI
		.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = auBridgingUI
				.getManagementVlanPriorityComboBox();
		auBridgingUI.getVlanLinkTypeComboBox();
		managementVlanIdSpinner.setEnabled(true);
		managementVlanIdSpinner.setValue(vlanId);
		managementVlanPriorityCmb.setEnabled(true);
		
		
	}
		
	/**
	 * Turns spaces and colons into dashes and uppercases the result, so "aa:bb" becomes "AA-BB".
	 */
	private String prepareForValidation(String macAddress) {
	
		macAddress = macAddress.replaceAll(" ", "-");
		macAddress = macAddress.replaceAll(":", "-");
		macAddress = macAddress.toUpperCase();
		return macAddress;
	}
	
}
