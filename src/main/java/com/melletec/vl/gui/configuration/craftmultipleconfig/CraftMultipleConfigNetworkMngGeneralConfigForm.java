/*
 * Swing form for the network-management page of a multiple-configuration task. fillUI copies the
 * task's parameter scalar, password scalar, single-IP filter list and IP-range list into a
 * MultipleConfigNetworkMgmGeneralPanel. configureEntity validates the panel back into those task
 * lists and restores them when any value is invalid. configureMOs then applies the accepted task
 * data to the device managed objects. The two "delete all" check boxes are kept as command bits 1
 * << 5 (IP addresses) and 1 << 4 (IP ranges) through the inherited command methods, and the
 * add/remove combo choices live in two fields that fillUI and configureMOs both read.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.util.IpAddress;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.gui.configuration.NetworkMgmPanel;
import com.melletec.vl.mo.VlNewMngIpFilterEntry;
import com.melletec.vl.mo.VlNewMngIpRangeEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigNetworkMgmGeneralPanel;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Generic over the task entity type; every task list it touches is read through the task getters
 * and changed in place, so other forms sharing the task see these edits.
 */
public class CraftMultipleConfigNetworkMngGeneralConfigForm<T extends CraftMultipleConfigEntity>
		extends CraftPanelConfigForm<T> {
	final static Internationalizer i18n = Internationalizer
			.getInternationalizer(CraftMultipleConfigNetworkMngGeneralConfigForm.class);

	private static String SNMP_READ_COMMUNITY = i18n
			.translateString("invalidSnmpReadCommunity");
	private static String SNMP_WRITE_COMMUNITY = i18n
			.translateString("invalidSnmpWriteCommunity");
	private static final String END_IP_MUST_BE_GREATER = i18n
			.translateString("endIpMustBeGreater");
	private final static String INSTALLER_PASSWORD = i18n
			.translateString("invalidInstallerPassword");
	private static final String INVALID_IP = i18n
			.translateString("invalidIPAddress");
	private static final String INVALID_MASK = i18n.translateString("invalidMask");
	private static final String INVALID_NETWORK_IP = i18n.translateString("invalidNetworkIP");
	
	/**
	 * Column labels borrowed from NetworkMgmPanel serve as the property name of each InvalidValue,
	 * so an error points at the start column or the end/mask column of the ranges table.
	 */
	private static final String START_IP_ADDRESS_COLUMN = NetworkMgmPanel.START_IP_ADDRESS_COLUMN;
	private static final String IP_ADDRESS_NOT_VALID = i18n
			.translateString("ipNotValid");
	private static final String END_MASK_COLUMN = NetworkMgmPanel.END_MASK_COLUMN;

	/**
	 * Model column indexes: column 0 holds the single IP or the range start, column 1 the range
	 * end or mask, and column 2 the flag choice.
	 */
	private static final int ipRangeStartCol = 0;
	private static final int ipRangeEndCol = 1;
	private static final int ipRangeFlagCol = 2;

	private MultipleConfigNetworkMgmGeneralPanel panel;

	/**
	 * Both host and network checks reject this literal, so an all-zero address is never accepted
	 * as a filter or range value.
	 */
	private static final String ANY_ADDRESS = "0.0.0.0";
	/**
	 * Selected index of the single-IP table's action combo: 0 means add the listed entries to the
	 * device, and any other index removes them by row key. It is written only when configureEntity
	 * finds no invalid values.
	 */
	private Integer actionFilterTable = 0;
	/**
	 * Same convention as actionFilterTable, for the IP-range table's action combo.
	 */
	private Integer actionRangeTable = 0;

	@Override
	public int getScreenMask() {
		// Bit 5, value 32, identifies this page in the screen mask.
		return 1 << 5;
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(this.panel);
	}

	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
		return this.mainCfgForm;
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_network_mgm_gnr";
	}

	public static final String TITLE = "networkManagementGeneral";
	private static final String INT_TITLE = Internationalizer.getInternationalizer(
			CraftMultipleConfigNetworkMngGeneralConfigForm.class).translateString(TITLE);

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	public CraftMultipleConfigNetworkMngGeneralConfigForm(
			final T task,
			final CraftMultipleConfigurationConfigForm mainCfgForm,
			final JButton openBtn, 
			final JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		this.panel = new MultipleConfigNetworkMgmGeneralPanel();
		
		// The panel is translated once here, after it is built, so its labels are localized before
		// getUI wraps it.
		i18n.getSwingInternationalizer().translateComponent(this.panel);
	}

	/**
	 * The combos are restored first, then the scalars and tables are filled, and the delete-all
	 * check boxes are set last from the stored command bits.
	 */
	@Override
	public void fillUI(final T task) {
		// Set bottom menu data
		this.panel.getIpAddressSingleCmb().setSelectedIndex(this.actionFilterTable);
		this.panel.getIpAddressCmb().setSelectedIndex(this.actionRangeTable);
		this.fillUI_VlNwMngParametersScalar(task);
		this.fillUI_VlUnitPasswordsScalar(task);
		this.fillUI_VlNewMngIpFilterEntry(task);
		this.fillUI_VlNewMngIpRangeEntry(task);
		this.fillUI_Commands(task);
	}

	private void fillUI_Commands(final T task) {
		// Bit 5 (32) is the delete-all-IP-addresses command; the check box and the panel's
		// doSelect method are always given the same state, so both branches keep them in step.
		if (this.isCommandIncluded(1 << 5)) {
			this.panel.getDeleteAllIpAddressesCheckBox().setSelected(true);
			this.panel.doSelectDeleteAllIpAddresses(true);
		} else {
			this.panel.getDeleteAllIpAddressesCheckBox().setSelected(false);
			this.panel.doSelectDeleteAllIpAddresses(false);
		}
		// Bit 4 (16) is the delete-all-IP-ranges command, handled the same way as bit 5.
		if (this.isCommandIncluded(1 << 4)){
			this.panel.getDeleteAllIpAddressRangesCheckBox().setSelected(true);
			this.panel.doSelectDeleteAllIpRanges(true);
		} else {
			this.panel.getDeleteAllIpAddressRangesCheckBox().setSelected(false);
			this.panel.doSelectDeleteAllIpRanges(false);
		}
	}

	/**
	 * Each task scalar list gets one entry if it is empty, just as fillUI does, so index 0 always
	 * exists. If no managed object matches a type, the matching device variable stays null.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects) {
		// Get references
		VlNwMngParametersScalar device_vlNwMngParamMo = null;
		final List<VlNwMngParametersScalar> nwMgnParamScalars = task.getVlNwMngParametersScalars();
		final VlNwMngParametersScalar const_vlNwMngParamMo;
		if (nwMgnParamScalars.isEmpty()) {
			const_vlNwMngParamMo = new VlNwMngParametersScalar();
			nwMgnParamScalars.add(const_vlNwMngParamMo);
		} else {
			const_vlNwMngParamMo = nwMgnParamScalars.get(0);
		}
		VlUnitPasswordsScalar device_vlUnitPassMo = null;		
		final List<VlUnitPasswordsScalar> nwUnitPassScalars = task.getVlUnitPasswScalars();
		final VlUnitPasswordsScalar const_vlUnitPassMo;
		if (nwUnitPassScalars.isEmpty()) {
			const_vlUnitPassMo = new VlUnitPasswordsScalar();
			nwUnitPassScalars.add(const_vlUnitPassMo);
		} else {
			const_vlUnitPassMo = nwUnitPassScalars.get(0);
		}
		
		UnifiedMOSupport<VlNewMngIpFilterEntry> device_vlNewMngIpFilterMo = null;
		final List<VlNewMngIpFilterEntry> const_vlNewMngIpFilterMo = 
			task.getNewMngIpFilterEntryList();
		UnifiedMOSupport<VlNewMngIpRangeEntry> device_vlNewMngIpRangeMo = null;
		final List<VlNewMngIpRangeEntry> const_vlNewMngIpRangeMo = 
			task.getVlNewMngIpRangeEntryList();
		// Matching uses the parameter class of each managed object; when several match the same
		// type, the last one wins. Scalars are fetched as instance "0" and tables are kept whole.
		for (final Object mo : managedObjects){
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlNwMngParametersScalar.class)) {
				device_vlNwMngParamMo = (VlNwMngParametersScalar)((UnifiedMOSupport)mo).findInstance("0");
			}
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlNewMngIpFilterEntry.class)) {
				device_vlNewMngIpFilterMo = (UnifiedMOSupport<VlNewMngIpFilterEntry>)mo;
			}
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlNewMngIpRangeEntry.class)) {
				device_vlNewMngIpRangeMo = (UnifiedMOSupport<VlNewMngIpRangeEntry>)mo;
			}
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlUnitPasswordsScalar.class)) {
				device_vlUnitPassMo = (VlUnitPasswordsScalar)((UnifiedMOSupport)mo).findInstance("0");
			}
		}
		
		// The task scalar and the device scalar are passed to BeanUtils.copyNotNullSNMPProperties
		// in that order, once for the parameters and once for the passwords.
		BeanUtils.copyNotNullSNMPProperties(const_vlNwMngParamMo, device_vlNwMngParamMo);
		BeanUtils.copyNotNullSNMPProperties(const_vlUnitPassMo, device_vlUnitPassMo);
		
		// A table is pushed only when its delete-all command is absent; with the command set,
		// getCommand supplies the equipment's delete-all command for that table instead.
		if (!this.isCommandIncluded(1 << 5)){
			this.configureMOs_MngIpFilter(device_vlNewMngIpFilterMo, const_vlNewMngIpFilterMo);
		}
		if (!this.isCommandIncluded(1 << 4)){
			this.configureMOs_MngIpRange(device_vlNewMngIpRangeMo, const_vlNewMngIpRangeMo);
		}

	}

	/**
	 * Index 0 of each scalar list must already exist, which fillUI or configureMOs ensures. All
	 * errors are gathered in one list, and an empty list is the only case that commits the combo
	 * choices and command bits.
	 */
	@Override
	public List<InvalidValue> configureEntity(T task) {
		final List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

		// NetworkMgmParametersScalar entity
		final VlNwMngParametersScalar nwMgnParamScalar = 
			task.getVlNwMngParametersScalars().get(0);
		// acknowledge() is called before the panel values are written, and reset() on the same
		// change strategy runs in the error branch, so the scalar edits sit between these two
		// calls.
		nwMgnParamScalar.getChangeStrategy().acknowledge();

		this.configureEntity_VlNwMngParametersScalar(task);
		
		// UnitPasswordsScalar entity
		final VlUnitPasswordsScalar nwUnitPassScalar = 
			task.getVlUnitPasswScalars().get(0);
		nwUnitPassScalar.getChangeStrategy().acknowledge();
		
		this.configureEntity_VlUnitPasswordScalar(task, invalidValues);

		// NewMngIpFilterEntry entity
		final List<VlNewMngIpFilterEntry> vlMngIpFilterEntry = new ArrayList<VlNewMngIpFilterEntry>();
		vlMngIpFilterEntry.addAll(task.getNewMngIpFilterEntryList());
		
		// NewMngIpRangeEntry entity
		final List<VlNewMngIpRangeEntry> vlMngIpRangeEntry = new ArrayList<VlNewMngIpRangeEntry>();
		vlMngIpRangeEntry.addAll(task.getVlNewMngIpRangeEntryList());
		
		// A table marked for delete-all is neither validated nor rebuilt; its list is cleared
		// below instead.
		if (!this.panel.getDeleteAllIpAddressesCheckBox().isSelected()){
			this.configureEntity_VlNewMngIpFilterEntry(task, invalidValues);
		}
		
		if (!this.panel.getDeleteAllIpAddressRangesCheckBox().isSelected()){
			this.configureEntity_VlNewMngIpRangeEntry(task, invalidValues);
		}
		
		// Success path: the combo indexes are stored, and each delete-all box either clears its
		// task list and sets its command bit or removes the bit.
		if (invalidValues.isEmpty()) {
			// Set bottom menu actions			
			this.actionFilterTable = this.panel.getIpAddressSingleCmb().getSelectedIndex();
			this.actionRangeTable = this.panel.getIpAddressCmb().getSelectedIndex();
			
			if (this.panel.getDeleteAllIpAddressRangesCheckBox().isSelected()){
				task.getVlNewMngIpRangeEntryList().clear();
				this.addCommand(1 << 4);
			} else{
				this.removeCommand(1 << 4);
			}
			
			if (this.panel.getDeleteAllIpAddressesCheckBox().isSelected()){
				task.getNewMngIpFilterEntryList().clear();
				this.addCommand(1 << 5);
			} else{
				this.removeCommand(1 << 5);
			}
		} else {
			// ROLLBACK CHANGES
			
			// Rollback scalars
			nwMgnParamScalar.getChangeStrategy().reset();
			
			nwUnitPassScalar.getChangeStrategy().reset();
			
			// Rollback network management ipRange table
			if (!this.panel.getDeleteAllIpAddressRangesCheckBox().isSelected()){
				task.getVlNewMngIpRangeEntryList().clear();
				task.getVlNewMngIpRangeEntryList().addAll(vlMngIpRangeEntry);
			}
			
			// Rollback network management ipFilter table
			if (!this.panel.getDeleteAllIpAddressesCheckBox().isSelected()){
				task.getNewMngIpFilterEntryList().clear();
				task.getNewMngIpFilterEntryList().addAll(vlMngIpFilterEntry);
			}
		}

		return invalidValues;
	}
	
	/**
	 * Creates and stores an empty scalar when the list is empty, so configureEntity can later read
	 * index 0 without a check.
	 */
	private void fillUI_VlNwMngParametersScalar(final T task){
		final List<VlNwMngParametersScalar> nwMgnParamScalars = 
			task.getVlNwMngParametersScalars();
		final VlNwMngParametersScalar nwMgnParamScalar;
		if (nwMgnParamScalars.isEmpty()) {
			nwMgnParamScalar = new VlNwMngParametersScalar();
			nwMgnParamScalars.add(nwMgnParamScalar);
		} else {
			nwMgnParamScalar = nwMgnParamScalars.get(0);
		}
		
		final JComboBox accessToNwMgnCmb = this.panel.getAccessToNetworkMgmCmb();
		final JComboBox enableFilterOnCmb = this.panel.getEnableFilteringOnCmb();
		
		final Integer accessToNwMgn = nwMgnParamScalar.getBrzaccVLAccessToNwMng();
		final Integer enableFilterOn = nwMgnParamScalar.getBrzaccVLNwMngFilter();
		
		// FormUtil.setSelectedValue chooses the combo item matching the stored Integer value for
		// access and for filtering.
		FormUtil.setSelectedValue(accessToNwMgnCmb, accessToNwMgn);
		FormUtil.setSelectedValue(enableFilterOnCmb, enableFilterOn);
	}	
	
	/**
	 * Same empty-list handling as the parameter scalar; the three text fields receive the
	 * read-only, admin and installer passwords.
	 */
	private void fillUI_VlUnitPasswordsScalar(final T task){
		final List<VlUnitPasswordsScalar> nwUnitPassScalars = 
			task.getVlUnitPasswScalars();
		final VlUnitPasswordsScalar nwUnitPassScalar;
		if (nwUnitPassScalars.isEmpty()) {
			nwUnitPassScalar = new VlUnitPasswordsScalar();
			nwUnitPassScalars.add(nwUnitPassScalar);
		} else {
			nwUnitPassScalar = nwUnitPassScalars.get(0);
		}
		
		final JTextField snmpReadComTxt = this.panel.getSnmpReadComTxt();
		final JTextField snmpWriteComTxt = this.panel.getSnmpReadWriteComTxt();
		final JTextField installerPassTxt = this.panel.getInstallerParsswordTxt();
		
		snmpReadComTxt.setText(nwUnitPassScalar.getBrzaccVLReadOnlyPassword());
		snmpWriteComTxt.setText(nwUnitPassScalar.getBrzaccVLAdminPassword());
		installerPassTxt.setText(nwUnitPassScalar.getBrzaccVLInstallerPassword());
	}
	
	/**
	 * The table model is cleared and rebuilt with one row per task entry. Each row is added under
	 * the entry's row key, and its IP goes into column 0 at the index held by the row counter.
	 */
	private void fillUI_VlNewMngIpFilterEntry(final T task){
		final List<VlNewMngIpFilterEntry> vlNewMngIpFilterEntry = 
			task.getNewMngIpFilterEntryList();
		Integer row = 0;
		SimpleRowTableModel mngIpFilterTableModel = this.panel.getNmIPAddrSingleTableModel();
		mngIpFilterTableModel.clearTable();
		for (final VlNewMngIpFilterEntry mngIpFilterEntry : vlNewMngIpFilterEntry){
			final String ipAddrValue = mngIpFilterEntry.getBrzaccVLNewNwMngIpAddress();
			mngIpFilterTableModel.addNewRow(mngIpFilterEntry.getRowKey(), false);
			mngIpFilterTableModel.setInitialValueAt(ipAddrValue, row, ipRangeStartCol);
			row++;
		}
	}
	
	/**
	 * Flag 1 means start/end: the end goes in column 1 and the flag column shows 0. Flag 2 means
	 * network/mask: the mask goes in column 1 and the flag column shows 1. Any other flag leaves
	 * column 1 empty.
	 */
	private void fillUI_VlNewMngIpRangeEntry(final T task){
		final List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntry = 
			task.getVlNewMngIpRangeEntryList();
		final SimpleRowTableModel mngIpRangeTableModel = this.panel.getNmIPAddrRangesTableModel();
		mngIpRangeTableModel.clearTable();
		Integer rowRanges = 0;
		for (final VlNewMngIpRangeEntry mngIpRangeEntry : vlNewMngIpRangeEntry){
			final String ipRangeStartValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeStart();
			final String ipRangeEndValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeEnd();
			final String ipRangeMaskValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeMask();
			final Integer ipRangeFlagValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeFlag();
			
			mngIpRangeTableModel.addNewRow(mngIpRangeEntry.getRowKey(), false);
			mngIpRangeTableModel.setInitialValueAt(ipRangeStartValue, rowRanges, ipRangeStartCol);
			// Flag 1: start/end range, flag 2: network/mask
			if (1 == ipRangeFlagValue){
				mngIpRangeTableModel.setInitialValueAt(ipRangeEndValue, rowRanges, ipRangeEndCol);
			}
			if (2 == ipRangeFlagValue){
				mngIpRangeTableModel.setInitialValueAt(ipRangeMaskValue, rowRanges, ipRangeEndCol);
			}
			mngIpRangeTableModel.setInitialValueAt(flagToValue(ipRangeFlagValue), rowRanges, ipRangeFlagCol);
			rowRanges++;
		}
	}
	
	/**
	 * Combo index 0 writes null to the scalar field instead of that item's value; any other index
	 * writes the value obtained from FormUtil.getSelectedValue.
	 */
	private void configureEntity_VlNwMngParametersScalar(final T task){
		final List<VlNwMngParametersScalar> nwMgnParamScalars = 
			task.getVlNwMngParametersScalars();
		final VlNwMngParametersScalar nwMgnParamScalar = 
			nwMgnParamScalars.get(0);
		final JComboBox accessToNwMgnCmb = this.panel.getAccessToNetworkMgmCmb();
		final JComboBox enableFilterOnCmb = this.panel.getEnableFilteringOnCmb();
		final Integer accessToNwMgn = (Integer) FormUtil.getSelectedValue(accessToNwMgnCmb);
		final Integer enableFilterOn = (Integer) FormUtil.getSelectedValue(enableFilterOnCmb);
		
		if(accessToNwMgnCmb.getSelectedIndex()==0){
			nwMgnParamScalar.setBrzaccVLAccessToNwMng(null);
		} else {
			nwMgnParamScalar.setBrzaccVLAccessToNwMng(accessToNwMgn);	
		}
		if(enableFilterOnCmb.getSelectedIndex()==0){
			nwMgnParamScalar.setBrzaccVLNwMngFilter(null);
		} else {
			nwMgnParamScalar.setBrzaccVLNwMngFilter(enableFilterOn);
		}
	}
	
	/**
	 * Empty or null text sets the password to null. Non-empty text goes to RangeValidator with
	 * bounds 1 to 8 for the read community and 0 to 8 for the write community and installer
	 * password, and the field is set only when validate returns true. The invalidValues list is
	 * handed to RangeValidator with the text field.
	 */
	private void configureEntity_VlUnitPasswordScalar(final T task, final List<InvalidValue> invalidValues){
		final List<VlUnitPasswordsScalar> nwUnitPassScalars = 
			task.getVlUnitPasswScalars();
		final VlUnitPasswordsScalar nwUnitPassScalar = 
			nwUnitPassScalars.get(0);
		
		final JTextField snmpReadComTxt = this.panel.getSnmpReadComTxt();
		final JTextField snmpWriteComTxt = this.panel.getSnmpReadWriteComTxt();
		final JTextField installerPassTxt = this.panel.getInstallerParsswordTxt();
		
		final String snmpReadCom = snmpReadComTxt.getText();
		final String snmpWriteCom = snmpWriteComTxt.getText();
		final String installerPass = installerPassTxt.getText();
		
		if (snmpReadCom != null && !snmpReadCom.equals("")) {
			if (RangeValidator.validate(snmpReadCom,
					1,
					8, null, snmpReadComTxt,
					SNMP_READ_COMMUNITY, invalidValues)) {
				nwUnitPassScalar.setBrzaccVLReadOnlyPassword(snmpReadCom);
			}
		} else {
			nwUnitPassScalar.setBrzaccVLReadOnlyPassword(null);
		}
		if (snmpWriteCom != null && !snmpWriteCom.equals("")) {
			if (RangeValidator.validate(snmpWriteCom,
					0,
					8, null, snmpWriteComTxt,
					SNMP_WRITE_COMMUNITY, invalidValues)) {
				nwUnitPassScalar.setBrzaccVLAdminPassword(snmpWriteCom);
			}
		} else {
			nwUnitPassScalar.setBrzaccVLAdminPassword(null);
		}
		if (installerPass != null && !installerPass.equals("")) {
			if (RangeValidator.validate(installerPass,
					0,
					8, null, installerPassTxt,
					INSTALLER_PASSWORD, invalidValues)) {
				nwUnitPassScalar.setBrzaccVLInstallerPassword(installerPass);
			}
		} else {
			nwUnitPassScalar.setBrzaccVLInstallerPassword(null);
		}
	}
	
	
	/**
	 * The task list is cleared and rebuilt from the table rows; only rows passing the host-IP
	 * check are added, a null cell is checked as an empty string, and the rebuilt list then goes
	 * through the inherited uniqueness check.
	 */
	private void configureEntity_VlNewMngIpFilterEntry(final T task, final List<InvalidValue> invalidValues){
		final SimpleRowTableModel ipFilterTblModel = this.panel.getNmIPAddrSingleTableModel();
		final JTable networkMgmIPAdrTbl = this.panel.getNetworkMgmIPAdrTbl();
		final List<VlNewMngIpFilterEntry> vlMngIpFilterEntry = 
			task.getNewMngIpFilterEntryList();
		vlMngIpFilterEntry.clear();
		for (int i = 0; i < networkMgmIPAdrTbl.getRowCount(); i++) {
			String ipAddress = "";
			// IP ADDRESS
			final Object ipAddressAsObj = ipFilterTblModel.getValueAt(i, ipRangeStartCol);
			if (null != ipAddressAsObj){
				ipAddress = ipAddressAsObj.toString();
			}
			
			// VlNewMngIpFilterEntry entity bean
			final VlNewMngIpFilterEntry entry = new VlNewMngIpFilterEntry();
			// IP_ADDRESS_NOT_VALID is passed as the property label of any error for this table.
			if (isValidHostIP(networkMgmIPAdrTbl, invalidValues, IP_ADDRESS_NOT_VALID, ipAddress)){
				entry.setBrzaccVLNewNwMngIpAddress(ipAddress);
				vlMngIpFilterEntry.add(entry);				
			}
		}
		// Verify unique values
		this.validateUniqueValues(vlMngIpFilterEntry,
				JTable.class, IP_ADDRESS_NOT_VALID, networkMgmIPAdrTbl, invalidValues);
	}
	
	/**
	 * The task list is cleared and rebuilt row by row: flag 1 rows need valid start and end host
	 * IPs with start not above end, other rows need a valid network and mask. Duplicates are then
	 * checked against the start column.
	 */
	private void configureEntity_VlNewMngIpRangeEntry(final T task, final List<InvalidValue> invalidValues){
		final SimpleRowTableModel ipRangeTblModel = this.panel.getNmIPAddrRangesTableModel();
		final JTable networkMgmIPAdrRangesTbl = this.panel.getNetworkMgmIPAdrRangesTbl();
		final List<VlNewMngIpRangeEntry> vlMngIpRangeEntry = 
			task.getVlNewMngIpRangeEntryList();
		vlMngIpRangeEntry.clear();
		for (int i = 0; i < networkMgmIPAdrRangesTbl.getRowCount(); i++) {
			String ipRangeEndMaskValue = "";
			String ipRangeStartValue = "";
			// This default is always overwritten by the flag cell below.
			Integer ipRangeFlagValue=1;
			
			// IP RANGE START
			final Object ipRangeStartAsObj = ipRangeTblModel.getValueAt(i, ipRangeStartCol);
			if (null != ipRangeStartAsObj){
				ipRangeStartValue = (String) ipRangeStartAsObj;
			}
			
			// IP RANGE END/MASK
			final Object ipRangeEndMaskAsObj = ipRangeTblModel.getValueAt(i, ipRangeEndCol);
			if (null != ipRangeEndMaskAsObj){
				ipRangeEndMaskValue = (String) ipRangeEndMaskAsObj;
			}
			
			// IP FLAG
			String toString = ipRangeTblModel.getValueAt(i, ipRangeFlagCol).toString();
			ipRangeFlagValue = valueToFlag(toString);
			
			
			
			if (1 == ipRangeFlagValue){
				// The non-short-circuit & runs both checks, so a row with two bad addresses
				// reports an error for each column.
				if (isValidHostIP(networkMgmIPAdrRangesTbl, invalidValues, START_IP_ADDRESS_COLUMN, ipRangeStartValue)
						& isValidHostIP(networkMgmIPAdrRangesTbl, invalidValues, END_MASK_COLUMN, ipRangeEndMaskValue)){
					final IpAddress rangeStartIpAddress = new IpAddress(ipRangeStartValue);
					final IpAddress rangeEndIpAddress = new IpAddress(ipRangeEndMaskValue);

					// Check if start_IP is not greater than end_IP
					if (rangeStartIpAddress.compareTo(rangeEndIpAddress) <= 0){
						// VlNewMngIpRangeEntry entity bean
						final VlNewMngIpRangeEntry entry = new VlNewMngIpRangeEntry();

						entry.setBrzaccVLNewMngIpRangeStart(ipRangeStartValue);
						entry.setBrzaccVLNewMngIpRangeEnd(ipRangeEndMaskValue);
						entry.setBrzaccVLNewMngIpRangeMask(null);
						entry.setBrzaccVLNewMngIpRangeFlag(ipRangeFlagValue);
						
						vlMngIpRangeEntry.add(entry);
					} else { // Bad data - end IP must not be lower than start IP
						// Add InvalidValue to List
						final InvalidValue invalidValue = new InvalidValue(END_IP_MUST_BE_GREATER,
	                            JTable.class, END_MASK_COLUMN, ipRangeEndMaskValue, networkMgmIPAdrRangesTbl);
	                    invalidValues.add(invalidValue);	
					}
				}
			} else { // Network/mask entry
				// With a valid network the start is set, and with a valid mask the entry is added.
				// Each failed check records its own error, so an entry added without a start still
				// comes with an invalid value, and configureEntity rolls back.
				final VlNewMngIpRangeEntry entry = new VlNewMngIpRangeEntry();
				if (isValidNetworkIP(networkMgmIPAdrRangesTbl, invalidValues, ipRangeStartValue, ipRangeEndMaskValue)){
					entry.setBrzaccVLNewMngIpRangeStart(ipRangeStartValue);
				}
				
				if (isValidMask(networkMgmIPAdrRangesTbl, invalidValues, ipRangeEndMaskValue)){
					entry.setBrzaccVLNewMngIpRangeMask(ipRangeEndMaskValue);				
					entry.setBrzaccVLNewMngIpRangeEnd(null);
					entry.setBrzaccVLNewMngIpRangeFlag(ipRangeFlagValue);
					vlMngIpRangeEntry.add(entry);
				}
			}
		}
		// Verify unique values
		this.validateUniqueValues(vlMngIpRangeEntry,
				JTable.class, START_IP_ADDRESS_COLUMN,
				networkMgmIPAdrRangesTbl, invalidValues);
	}

	/**
	 * Action index 0 adds every task entry to the device table; any other index removes device
	 * rows by each entry's row key.
	 */
	private void configureMOs_MngIpRange(final UnifiedMOSupport<VlNewMngIpRangeEntry> device_vlNewMngIpRangeMo,
			final List<VlNewMngIpRangeEntry> const_vlNewMngIpRangeMo) {
		if (0 == this.actionRangeTable){//Add -> Add additional entries
			for (final VlNewMngIpRangeEntry srcInst : const_vlNewMngIpRangeMo){
				device_vlNewMngIpRangeMo.addInstance(srcInst);
			}
		} else{//Remove the listed entries
			for (final VlNewMngIpRangeEntry srcInst : const_vlNewMngIpRangeMo){
				device_vlNewMngIpRangeMo.removeInstance(srcInst.getRowKey());
			}
		}
	}
	
	/**
	 * Same add/remove rule as the range table, driven by actionFilterTable.
	 */
	private void configureMOs_MngIpFilter(final UnifiedMOSupport<VlNewMngIpFilterEntry> device_vlNewMngIpFilterMo,
			final List<VlNewMngIpFilterEntry> const_vlNewMngIpFilterMo) {
		if (0 == this.actionFilterTable){//Add -> Add additional entries
			for (final VlNewMngIpFilterEntry srcInst : const_vlNewMngIpFilterMo){
				device_vlNewMngIpFilterMo.addInstance(srcInst);
			}
		} else{//Remove the listed entries
			for (final VlNewMngIpFilterEntry srcInst : const_vlNewMngIpFilterMo){
				device_vlNewMngIpFilterMo.removeInstance(srcInst.getRowKey());
			}
		}
	}

	
	/**
	 * At most two commands are returned, the delete-all-addresses command (bit 5) before the
	 * delete-all-ranges command (bit 4); with neither bit set the list is empty.
	 */
	@Override
	public List<NetworkElementCommand> getCommand(final VlEquipment eq) {
		final List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
		if (this.isCommandIncluded(1 << 5)){
			eqCommands.add(eq.createDeleteAllIPAddrsCommand());
		}
		if (this.isCommandIncluded(1 << 4)){
			eqCommands.add(eq.createDeleteAllIPAddrRangesCommand());
		}
		return eqCommands;
	}
	
	/**
	 * convert Integer flag to table flag column value
	 * @param ipRangeFlagValue
	 * @return
	 */
	private Integer flagToValue(Integer ipRangeFlagValue) {
		// Flag 1 becomes column value 0 and flag 2 becomes 1; valueToFlag undoes this.
		return ipRangeFlagValue - 1;
	}
	
	private boolean isValidNetworkIP(final JTable aTable, final List<InvalidValue> invalidValues, final String ipAddress, String mask) {
		boolean res;
		String invalidIPAdressMsg = INVALID_NETWORK_IP;
		final String ipAddressLabel = START_IP_ADDRESS_COLUMN;
		if (!ipAddress.equals(ANY_ADDRESS) && ipAddress != null
				&& IPv4Validator.isValidNetworkIp(ipAddress, mask)) {
			res = true;
		} else {
			// Add InvalidValue to List
			final InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipAddressLabel, ipAddress, aTable);
			invalidValues.add(invalidValue);
			res = false;
		}
		return res;
	}
	
	/**
	 * A null mask, or one that IPv4MaskValidator rejects, adds an INVALID_MASK error labelled with
	 * the end/mask column.
	 */
	private boolean isValidMask(final JTable aTable, final List<InvalidValue> invalidValues, final String mask) {
		boolean res;
		String invalidIPAdressMsg = INVALID_MASK;
		final String ipMaskLabel = END_MASK_COLUMN;
		if (mask != null && new IPv4MaskValidator().isValid(mask)) {
			res = true;
		} else {
			// Add InvalidValue to List
			final InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipMaskLabel, mask, aTable);
			invalidValues.add(invalidValue);
			res = false;
		}
		return res;
	}
	
	private boolean isValidHostIP(final JTable aTable, final List<InvalidValue> invalidValues, final String ipAddressLabel, final String ipAddress) {
		boolean res;
		String invalidIPAdressMsg = INVALID_IP;
		if (!ipAddress.equals(ANY_ADDRESS)
				&& ipAddress != null
				&& new IPv4AddressValidator().isValid(ipAddress)) {
			res = true;
		} else {
			// Add InvalidValue to List
			final InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
					JTable.class, ipAddressLabel, ipAddress, aTable);
			invalidValues.add(invalidValue);
			res = false;
		}
		return res;
	}
	
	/**
	 * convert from table flag column value to Integer
	 * @param ipRangeFlagValue
	 * @return
	 */
	private Integer valueToFlag(String ipRangeFlagValue) {
		// Parses the cell text with Integer.valueOf and adds 1; text that is not an integer throws
		// NumberFormatException.
		return Integer.valueOf(ipRangeFlagValue) + 1;
	}
}
