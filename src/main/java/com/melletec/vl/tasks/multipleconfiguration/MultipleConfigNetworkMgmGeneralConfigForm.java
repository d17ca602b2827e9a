/*
 * Binds a Swing panel of network-management settings to a multiple-configuration task, in both
 * directions. fillUI copies the task's management parameters, unit passwords, single filter
 * addresses and IP ranges into combos, text fields and two tables, and sets the delete-all
 * checkboxes from the task's command bits. configureEntity reads the panel back, validates each
 * value and collects failures as InvalidValue entries. If any value fails, it resets the scalars'
 * change strategies and restores both IP lists from copies taken at the start. Range rows carry a
 * flag: 1 means start and end addresses, any other value means network address and mask, and the
 * table's flag column holds the flag minus one.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.IpAddress;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.NetworkMgmPanel;
import com.melletec.vl.mo.VlNewMngIpFilterEntry;
import com.melletec.vl.mo.VlNewMngIpRangeEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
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

public class MultipleConfigNetworkMgmGeneralConfigForm<T extends VlEqMultipleConfigTask> extends
        VlMultipleConfigConfigForm<T> {
    /**
     * Translates both the message constants below and the panel's components in the constructor.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigNetworkMgmGeneralConfigForm.class);

    /**
     * The one panel that every fill and configure method reads and writes; the form keeps no
     * separate copy of the values.
     */
    private  MultipleConfigNetworkMgmGeneralPanel panel = new MultipleConfigNetworkMgmGeneralPanel();
    private static String SNMP_READ_COMMUNITY = i18n.translateString("invalidSnmpReadCommunity");
    private static String SNMP_WRITE_COMMUNITY = i18n.translateString("invalidSnmpWriteCommunity");
    /**
     * isValidHostIP and isValidNetworkIP reject this address even when the IPv4 validators would
     * accept it.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";

    private static final String END_IP_MUST_BE_GREATER = i18n.translateString("endIpMustBeGreater");

    private static final String INSTALLER_PASSWORD = i18n.translateString("installerPassword");

    private static final String INVALID_IP = i18n.translateString("invalidIPAddress");
    private static final String INVALID_MASK = i18n.translateString("invalidMask");
    private static final String INVALID_NETWORK_IP = i18n.translateString("invalidNetworkIp");


    // IP address columns
    private static final String START_IP_ADDRESS_COLUMN = NetworkMgmPanel.START_IP_ADDRESS_COLUMN;
    private static final String IP_ADDRESS_NOT_VALID = i18n.translateString("ipNotValid");
    /**
     * These column labels are attached to each range InvalidValue so the error points at the start
     * column or at the end/mask column.
     */
    private static final String END_MASK_COLUMN = NetworkMgmPanel.END_MASK_COLUMN;

    // index of each column in Filter address range table
    private static final int ipRangeStartCol = 0;
    /**
     * Column 1 holds the end address for flag 1 rows and the mask for other rows. Column 0 also
     * serves as the address column of the single-address table.
     */
    private static final int ipRangeEndCol = 1;
    /**
     * Column 2 holds the flag as combo-index text, converted with valueToFlag on the way in and
     * flagToValue on the way out.
     */
    private static final int ipRangeFlagCol = 2;

    public static final String TITLE = "NetworkManagementGeneral";
    private static final String INT_TITLE = i18n.translateString(TITLE);




    /**
     * Translates the panel once at construction, so later fills only change values and not labels.
     */
    MultipleConfigNetworkMgmGeneralConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
                                           JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm,openBtn,mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel); // translate UI
    }

    @Override
    public int getScreenMask() {
        // A single-bit mask: 1 shifted left by 5, which is 32.
        return 1 << 5;
    }

    @Override
    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
        return mainCfgForm;
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.mc_network_mgm_gnr";
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public void fillUI(T task) {
        // Single IP Addresses
        panel.getIpAddressSingleCmb().setSelectedIndex(task.getVlMngIpFilterEntryRmAction());

       // IP Addess Ranges
        panel.getIpAddressCmb().setSelectedIndex(task.getVlMngIpRangeEntryRmAction());

        fillUI_VlNwMngParametersScalar(task);
        fillUI_VlUnitPasswordsScalar(task);
        fillUI_VlNewMngIpFilterEntry(task);
        fillUI_VlNewMngIpRangeEntry(task);

        // Delete buttons settings
        fillUI_Commands(task);
    }


    /**
     * Bit 16 (1<<4) drives the delete-all-ranges checkbox and bit 32 (1<<5) the
     * delete-all-addresses checkbox. Each branch sets the box and also calls the panel's matching
     * doSelect handler with the same state.
     */
    private void fillUI_Commands(T task){
        task.getCommand();
        // set selections
        if (isCommandIncluded(1<<4)){
            panel.getDeleteAllIpAddressRangesCheckBox().setSelected(true);
            panel.doSelectDeleteAllIpRanges(true);
        } else {
            panel.getDeleteAllIpAddressRangesCheckBox().setSelected(false);
            panel.doSelectDeleteAllIpRanges(false);
        }
        if (isCommandIncluded(1<<5)){
            panel.getDeleteAllIpAddressesCheckBox().setSelected(true);
            panel.doSelectDeleteAllIpAddresses(true);
        } else {
            panel.getDeleteAllIpAddressesCheckBox().setSelected(false);
            panel.doSelectDeleteAllIpAddresses(false);
        }
    }


    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        // Calls get(0) with no empty check, so fillUI must already have run or the task must hold
        // a scalar. acknowledge is paired with reset in the failure branch further down.
        VlNwMngParametersScalar nwMgnParamScalar = task.getVlNwMngParametersScalars().get(0);
        nwMgnParamScalar.getChangeStrategy().acknowledge();
        configureEntity_VlNwMngParametersScalar(task);

        VlUnitPasswordsScalar nwUnitPassScalar = task.getVlUnitPasswScalars().get(0);
        nwUnitPassScalar.getChangeStrategy().acknowledge();
        configureEntity_VlUnitPasswordScalar(task, invalidValues);

        //backup current lists of IP address range and IP address singles, in case of invalid values
        List<VlNewMngIpFilterEntry> vlMngIpFilterEntry = new ArrayList<VlNewMngIpFilterEntry>();
        // The copies are taken before the configure methods clear and refill the task's lists in
        // place. Without them there would be nothing to restore when validation fails.
        vlMngIpFilterEntry.addAll(task.getNewMngIpFilterEntryList());
        List<VlNewMngIpRangeEntry> vlMngIpRangeEntry = new ArrayList<VlNewMngIpRangeEntry>();
        vlMngIpRangeEntry.addAll(task.getVlNewMngIpRangeEntryList());

        // Add info about Single IP Address Filtering parameters
        int fwdTblSingleAction = 0;//Operation for the IP Address filter Table
        // Passes indexes 0 and 1 through unchanged. Any other index, including -1 for no
        // selection, leaves the action at 0.
        switch (panel.getIpAddressSingleCmb().getSelectedIndex()){
            case 0 :
                fwdTblSingleAction = 0;
                break;
            case 1 : fwdTblSingleAction = 1;
                break;
            default: // Assert false
        }

        // Add info about IP addres range Filtering parameters
        int fwdTblRangeAction = 0;
        switch (panel.getIpAddressCmb().getSelectedIndex()){
            case 0 :
                fwdTblRangeAction = 0;
                break;
            case 1 : fwdTblRangeAction = 1;
                break;
            default: // Assert false
        }

        // When delete-all is ticked the table is not read or validated at all, so bad rows in it
        // cannot block saving.
        if(!panel.getDeleteAllIpAddressesCheckBox().isSelected()){
            configureEntity_VlNewMngIpFilterEntry(task, invalidValues);
        }
        if(!panel.getDeleteAllIpAddressRangesCheckBox().isSelected()){
            configureEntity_VlNewMngIpRangeEntry(task, invalidValues);
        }

        // add values from ip address and ip addresses range tables
        if(!invalidValues.isEmpty()){
            // Any failure rolls back both change strategies and both IP lists, including a
            // password error with valid IP tables. The scalar setters already applied are handled
            // only through reset.
            nwMgnParamScalar.getChangeStrategy().reset();
            nwUnitPassScalar.getChangeStrategy().reset();
            task.getNewMngIpFilterEntryList().clear();
            task.getNewMngIpFilterEntryList().addAll(vlMngIpFilterEntry);
            task.getVlNewMngIpRangeEntryList().clear();
            task.getVlNewMngIpRangeEntryList().addAll(vlMngIpRangeEntry);
        }else{

            // Success path. Delete-all empties the range list and sets command bit 16. Otherwise
            // bit 16 is cleared and the range removal action chosen in the combo is stored.
            if(panel.getDeleteAllIpAddressRangesCheckBox().isSelected()){
                // clear ip address range table
                task.getVlNewMngIpRangeEntryList().clear();
                addCommand(1<<4);
            }else {
               // leave as is Ip address Range tbl
                removeCommand(1<<4);
                task.setVlMngIpRangeEntryRmAction(fwdTblRangeAction);
            }

            // Same pattern for single addresses with command bit 32 and the filter removal action.
            if(panel.getDeleteAllIpAddressesCheckBox().isSelected()){
                // clear ip address single table
                task.getNewMngIpFilterEntryList().clear();
                addCommand(1<<5);
            }else {
                // leave as is Ip address Singles tbl
                removeCommand(1<<5);
                task.setVlMngIpFilterEntryRmAction(fwdTblSingleAction);
            }

        }
        return invalidValues;
    }

    /**
     * Adds a new empty scalar to the task's list when it is empty, so the fields can always be
     * filled.
     */
    private void fillUI_VlUnitPasswordsScalar(T task)  {
        List<VlUnitPasswordsScalar> nwUnitPassScalars = task.getVlUnitPasswScalars();
        VlUnitPasswordsScalar nwUnitPassScalar;
        if (nwUnitPassScalars.isEmpty()) {
            nwUnitPassScalar = new VlUnitPasswordsScalar();
            nwUnitPassScalars.add(nwUnitPassScalar);
        }
        else {
            nwUnitPassScalar = nwUnitPassScalars.get(0);
        }
        JTextField  snmpReadComTxt =  panel.getSnmpReadComTxt();
        JTextField  snmpWriteComTxt = panel.getSnmpReadWriteComTxt();
        JTextField  installerPassTxt = panel.getInstallerParsswordTxt();

        // The read field shows the read-only password, and the read-write field shows the admin
        // password.
        snmpReadComTxt.setText(nwUnitPassScalar.getBrzaccVLReadOnlyPassword());
        snmpWriteComTxt.setText(nwUnitPassScalar.getBrzaccVLAdminPassword());
        installerPassTxt.setText(nwUnitPassScalar.getBrzaccVLInstallerPassword());
    }

    private void fillUI_VlNewMngIpFilterEntry(T task) {
        List<VlNewMngIpFilterEntry> vlNewMngIpFilterEntry = task.getNewMngIpFilterEntryList();
        Integer row = 0;
        SimpleRowTableModel mngIpFilterTableModel = panel.getNmIPAddrSingleTableModel();
        mngIpFilterTableModel.clearTable();
        for(VlNewMngIpFilterEntry mngIpFilterEntry : vlNewMngIpFilterEntry){
            String ipAddrValue = mngIpFilterEntry.getBrzaccVLNewNwMngIpAddress();
            mngIpFilterTableModel.addNewRow(mngIpFilterEntry.getRowKey(),false);
            mngIpFilterTableModel.setInitialValueAt(ipAddrValue,row,ipRangeStartCol);
            row++;
        }
    }

    private void fillUI_VlNewMngIpRangeEntry(T task) {
        List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntry = task.getVlNewMngIpRangeEntryList();
        SimpleRowTableModel mngIpRangeTableModel = panel.getNmIPAddrRangesTableModel();
        mngIpRangeTableModel.clearTable();
        Integer rowRanges = 0;
        for(VlNewMngIpRangeEntry mngIpRangeEntry : vlNewMngIpRangeEntry){
            String ipRangeStartValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeStart();
            String ipRangeEndValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeEnd();
            String ipRangeMaskValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeMask();
            Integer ipRangeFlagValue = mngIpRangeEntry.getBrzaccVLNewMngIpRangeFlag();
            mngIpRangeTableModel.addNewRow(mngIpRangeEntry.getRowKey(),false);

            mngIpRangeTableModel.setInitialValueAt(ipRangeStartValue,rowRanges,ipRangeStartCol);
            if(1 == ipRangeFlagValue){
                mngIpRangeTableModel.setInitialValueAt(ipRangeEndValue,rowRanges,ipRangeEndCol);
            }
            if(2 == ipRangeFlagValue){
                mngIpRangeTableModel.setInitialValueAt(ipRangeMaskValue,rowRanges,ipRangeEndCol);
            }
            mngIpRangeTableModel.setInitialValueAt(flagToValue(ipRangeFlagValue),rowRanges,ipRangeFlagCol);
            rowRanges++;
        }
    }

    private void fillUI_VlNwMngParametersScalar(T task) {
        List<VlNwMngParametersScalar> nwMgnParamScalars = task.getVlNwMngParametersScalars();
        VlNwMngParametersScalar nwMgnParamScalar ;
        if (nwMgnParamScalars.isEmpty()) {
            nwMgnParamScalar = new VlNwMngParametersScalar();
            nwMgnParamScalars.add(nwMgnParamScalar);
        }
        else {
            nwMgnParamScalar = nwMgnParamScalars.get(0);
        }

        JComboBox  accessToNwMgnCmb =  panel.getAccessToNetworkMgmCmb();
        JComboBox  enableFilterOnCmb = panel.getEnableFilteringOnCmb();

        Integer  accessToNwMgn = nwMgnParamScalar.getBrzaccVLAccessToNwMng();
        Integer  enableFilterOn = nwMgnParamScalar.getBrzaccVLNwMngFilter();

        FormUtil.setSelectedValue(accessToNwMgnCmb,accessToNwMgn);
        FormUtil.setSelectedValue(enableFilterOnCmb,enableFilterOn);

    }


    /**
     * Writes the three text fields into the first password scalar and hands invalidValues to
     * RangeValidator.
     */
    private void configureEntity_VlUnitPasswordScalar(T task, List<InvalidValue> invalidValues) {
        List<VlUnitPasswordsScalar> nwUnitPassScalars = task.getVlUnitPasswScalars();
        VlUnitPasswordsScalar nwUnitPassScalar  = nwUnitPassScalars.get(0);

        JTextField  snmpReadComTxt =  panel.getSnmpReadComTxt();
        JTextField  snmpWriteComTxt = panel.getSnmpReadWriteComTxt();
        JTextField  installerPassTxt = panel.getInstallerParsswordTxt();

        String  snmpReadCom = snmpReadComTxt.getText();
        String  snmpWriteCom = snmpWriteComTxt.getText();
        String  installerPass = installerPassTxt.getText();

        // configure snmp read community
            if (snmpReadCom == null || snmpReadCom.equals("")) {
                // Empty text stores null and skips validation. Otherwise the value is stored only
                // when RangeValidator returns true, so a rejected entry leaves the scalar's
                // previous value. The read community passes bounds 1 and 8; the other two pass 0
                // and 8.
                nwUnitPassScalar.setBrzaccVLReadOnlyPassword(null);
            } else if (RangeValidator.validate(snmpReadCom, 1, 8, null, snmpReadComTxt,SNMP_READ_COMMUNITY, invalidValues)) {
                nwUnitPassScalar.setBrzaccVLReadOnlyPassword(snmpReadCom);
            }

        // configure snmp write community
            if (snmpWriteCom == null || snmpWriteCom.equals("")) {
                nwUnitPassScalar.setBrzaccVLAdminPassword(null);
            } else if (RangeValidator.validate(snmpWriteCom, 0, 8, null, snmpWriteComTxt,SNMP_WRITE_COMMUNITY, invalidValues)) {
                nwUnitPassScalar.setBrzaccVLAdminPassword(snmpWriteCom);
            }

        // configure installer password
        if (installerPass == null || installerPass.equals("")) {
            nwUnitPassScalar.setBrzaccVLInstallerPassword(null);
        } else if (RangeValidator.validate(installerPass, 0, 8, null, installerPassTxt,INSTALLER_PASSWORD, invalidValues)) {
            nwUnitPassScalar.setBrzaccVLInstallerPassword(installerPass);
        }

    }

    /**
     * Copies the two combo selections into the first parameters scalar, with no validation.
     */
    private void configureEntity_VlNwMngParametersScalar(T task) {
        List<VlNwMngParametersScalar> nwMgnParamScalars = task.getVlNwMngParametersScalars();
        VlNwMngParametersScalar nwMgnParamScalar = nwMgnParamScalars.get(0);

        JComboBox  accessToNwMgnCmb =  panel.getAccessToNetworkMgmCmb();
        JComboBox  enableFilterOnCmb = panel.getEnableFilteringOnCmb();

        Integer  accessToNwMgn = (Integer) FormUtil.getSelectedValue(accessToNwMgnCmb);
        Integer  enableFilterOn = (Integer)FormUtil.getSelectedValue(enableFilterOnCmb);

        // Index 0 stores null instead of the item's value, for both combos.
        if(accessToNwMgnCmb.getSelectedIndex() == 0){
            nwMgnParamScalar.setBrzaccVLAccessToNwMng(null);
        }else{
            nwMgnParamScalar.setBrzaccVLAccessToNwMng(accessToNwMgn);
        }

        if(enableFilterOnCmb.getSelectedIndex() == 0){
            nwMgnParamScalar.setBrzaccVLNwMngFilter(null);
        }else{
            nwMgnParamScalar.setBrzaccVLNwMngFilter(enableFilterOn);
        }
    }

    /**
     * Rebuilds the task's single-address list from the table. It keeps only rows that pass
     * isValidHostIP; the others produce an InvalidValue.
     */
    private void configureEntity_VlNewMngIpFilterEntry(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        SimpleRowTableModel ipFilterTblModel = panel.getNmIPAddrSingleTableModel();
        JTable networkMgmIPAdrTbl = panel.getNetworkMgmIPAdrTbl();
        List<VlNewMngIpFilterEntry> vlMngIpFilterEntry = task.getNewMngIpFilterEntryList();
        // Clears the list first so that rows removed in the table also disappear from the task.
        // configureEntity restores it if anything fails.
        vlMngIpFilterEntry.clear();

        // The loop bound comes from the JTable's row count, but cells are read from the model by
        // the same index.
        for(int i=0;i<networkMgmIPAdrTbl.getRowCount();i++){
            String ipAddress ="";
            Object ipAddressAsObj  = ipFilterTblModel.getValueAt(i,ipRangeStartCol);
            // An empty cell becomes the empty string, so it goes through validation rather than
            // being skipped.
            if(null != ipAddressAsObj){
                ipAddress = ipAddressAsObj.toString() ;
            }
            VlNewMngIpFilterEntry entry = new VlNewMngIpFilterEntry();
            if(isValidHostIP(networkMgmIPAdrTbl, invalidValues,IP_ADDRESS_NOT_VALID, ipAddress )){
                entry.setBrzaccVLNewNwMngIpAddress(ipAddress);
                vlMngIpFilterEntry.add(entry);
            }
        }
        // Runs the inherited uniqueness check only over entries that passed, reporting under the
        // table.
        validateUniqueValues(vlMngIpFilterEntry, JTable.class, IP_ADDRESS_NOT_VALID, networkMgmIPAdrTbl, invalidValues);
    }


    /**
     * Rebuilds the range list from the table, row by row, choosing the range or network/mask rules
     * from the flag column.
     */
    private void configureEntity_VlNewMngIpRangeEntry(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        SimpleRowTableModel ipRangeTblModel = panel.getNmIPAddrRangesTableModel();
        JTable networkMgmIPAdrRangesTbl = panel.getNetworkMgmIPAdrRangesTbl();
        List<VlNewMngIpRangeEntry> vlMngIpRangeEntry = task.getVlNewMngIpRangeEntryList();
        vlMngIpRangeEntry.clear();

        for(int i=0;i<networkMgmIPAdrRangesTbl.getRowCount();i++){
            String ipRangeEndMaskValue ="";
            String ipRangeStartValue ="";
            Integer ipRangeFlagValue = 1;

            // Start and end/mask cells are cast to String, so the model must hold strings or nulls
            // in these columns.
            String ipRangeStartAsObj   = (String)ipRangeTblModel.getValueAt(i,ipRangeStartCol);
            if(null != ipRangeStartAsObj){
                ipRangeStartValue = ipRangeStartAsObj ;
            }
            String ipRangeEndMaskAsObj =  (String) ipRangeTblModel.getValueAt(i, ipRangeEndCol);
            if(null != ipRangeEndMaskAsObj){
                ipRangeEndMaskValue = ipRangeEndMaskAsObj;
            }

            // The flag cell must be non-null and hold integer text, otherwise toString or
            // valueToFlag throws.
            String ipRangeFlagText = ipRangeTblModel.getValueAt(i,ipRangeFlagCol).toString();
            ipRangeFlagValue = valueToFlag(ipRangeFlagText);

            if(1 == ipRangeFlagValue) {
                // The non-short-circuit & runs both checks, so a row with two bad addresses
                // reports both columns.
                if (isValidHostIP(networkMgmIPAdrRangesTbl, invalidValues, START_IP_ADDRESS_COLUMN, ipRangeStartValue)
                        &  isValidHostIP(networkMgmIPAdrRangesTbl, invalidValues, END_MASK_COLUMN, ipRangeEndMaskValue)) {
                    IpAddress rangeStartIpAddress = new IpAddress(ipRangeStartValue);
                    IpAddress rangeEndIpAddress = new IpAddress(ipRangeEndMaskValue);
                    if (rangeStartIpAddress.compareTo(rangeEndIpAddress)<=0){
                        VlNewMngIpRangeEntry entry = new VlNewMngIpRangeEntry();
                        entry.setBrzaccVLNewMngIpRangeStart(ipRangeStartValue);
                        entry.setBrzaccVLNewMngIpRangeEnd(ipRangeEndMaskValue);
                        entry.setBrzaccVLNewMngIpRangeMask(null);
                        entry.setBrzaccVLNewMngIpRangeFlag(ipRangeFlagValue);
                        vlMngIpRangeEntry.add(entry);
                    }else {
                        InvalidValue invalidValue = new InvalidValue(END_IP_MUST_BE_GREATER, JTable.class,END_MASK_COLUMN,ipRangeEndMaskValue,networkMgmIPAdrRangesTbl);
                        invalidValues.add(invalidValue);
                    }
                }
            }else{
                // Any flag other than 1 is treated as network address plus mask.
                VlNewMngIpRangeEntry entry = new VlNewMngIpRangeEntry();

                // The start address is set only when valid, but its failure is already recorded in
                // invalidValues.
                if(isValidNetworkIP(networkMgmIPAdrRangesTbl, invalidValues,ipRangeStartValue, ipRangeEndMaskValue ) ){
                    entry.setBrzaccVLNewMngIpRangeStart(ipRangeStartValue);
                }
                // The entry is added whenever the mask is valid, even without a start address. The
                // recorded start error still makes configureEntity roll the list back.
                if(isValidMask(networkMgmIPAdrRangesTbl, invalidValues,ipRangeEndMaskValue)){
                    entry.setBrzaccVLNewMngIpRangeMask( ipRangeEndMaskValue);
                    entry.setBrzaccVLNewMngIpRangeEnd(null);
                    entry.setBrzaccVLNewMngIpRangeFlag(ipRangeFlagValue);
                    vlMngIpRangeEntry.add(entry);
                }
            }
        }
        // Checks uniqueness of the kept range entries, reporting against the start column.
        validateUniqueValues(vlMngIpRangeEntry, JTable.class, START_IP_ADDRESS_COLUMN, networkMgmIPAdrRangesTbl, invalidValues);
    }

    private Integer flagToValue(Integer ipRangeFlagValue) {
        // Turns the stored flag into a combo index: flag 1 gives 0 and flag 2 gives 1. A null flag
        // throws on unboxing.
        return ipRangeFlagValue -1;
    }

    private boolean isValidHostIP(JTable aTable,List<InvalidValue> invalidValues,String ipAddressLabel ,String ipAddress) {
        boolean res;
        if(null != ipAddress && !ANY_ADDRESS.equals(ipAddress) && (new IPv4AddressValidator().isValid(ipAddress))){
            res = true;
        }else{
            InvalidValue invalidValue = new InvalidValue(INVALID_IP, JTable.class,ipAddressLabel,ipAddress, aTable);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }

    private Integer valueToFlag(String ipRangeFlagValue) {
        // Inverse of flagToValue: text "0" gives 1 and "1" gives 2. Non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(ipRangeFlagValue).intValue() + 1;
    }

    private boolean isValidNetworkIP(JTable aTable,List<InvalidValue> invalidValues, String ipAddress, String mask) {
        boolean res;
        if(null != ipAddress && !ANY_ADDRESS.equals(ipAddress) && (IPv4Validator.isValidNetworkIp(ipAddress, mask) )){
            res = true;
        }else{
            InvalidValue invalidValue = new InvalidValue(INVALID_NETWORK_IP, JTable.class,START_IP_ADDRESS_COLUMN,ipAddress, aTable);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }

    private boolean isValidMask(JTable aTable,List<InvalidValue> invalidValues, String mask) {
        boolean res;
        String invalidIPAdressMsg = INVALID_MASK;
        String ipMaskLabel = END_MASK_COLUMN;
        // Rejects null or anything IPv4MaskValidator refuses, reporting INVALID_MASK on the
        // end/mask column.
        if(mask != null && (new IPv4MaskValidator().isValid(mask))){
            res = true;
        }else{
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class,ipMaskLabel,mask, aTable);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }
}
