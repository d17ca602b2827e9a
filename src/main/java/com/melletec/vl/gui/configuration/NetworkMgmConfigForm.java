/*
 * Edits the network-management settings of one piece of equipment: IP filter addresses, IP ranges,
 * trap destinations and the scalar parameters and passwords. getManagedObjectRequests fixes five
 * managed objects by position (0 parameters scalar, 1 passwords scalar, 2 filter entries, 3 range
 * entries, 4 trap entries), and every other method reads them back by those same indexes. fillUI
 * copies table entries into the panel's table models; configureMOs reads the rows back, validates
 * them into invalidValues and writes them onto the matching instances, while the scalar fields go
 * through binders. Whether the traps tab was added in initUIComponent decides which tables and
 * bindings take part. Delete buttons ask for confirmation and fire commands that carry the
 * equipment id.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.license.command.VlNwMngParametersCommand;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.MessageBox;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlMngIpFilterEntry;
import com.melletec.vl.mo.VlMngIpRangeEntry;
import com.melletec.vl.mo.VlMngTrapEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.hibernate.validator.InvalidValue;

/**
 * Uses NetworkMgmPanel as the form's UI type, so getUI and initUIComponent return this panel
 * directly.
 */
public class NetworkMgmConfigForm 
		extends UnifiedMOsConfigForm<NetworkMgmPanel> {

    /**
     * Sent as the value of each delete-all field in the commands built below.
     */
    private static final Integer DELETE_ALL_VALUE = 1;
    private static final String  DELETE_ALL_STRING_VALUE = "0.0.0.1";
    
    /**
     * Shares the panel's translator, so the messages and labels here come from the same resource
     * keys as the panel's own text.
     */
    private static final Internationalizer i18n = NetworkMgmPanel.i18n;
    
    /**
     * Title of the traps tab, added only for AU and BU equipment.
     */
    private static final String SEND_TRAPS            = i18n.translateString("sendTraps");
    /**
     * Confirmation text shown before the single-entry deletes; it is also reused for trap
     * deletion.
     */
    private static final String DELETE_IP_RANGES_MSG      = i18n.translateString("deleteIPRangesMsg");
    private static final String DELETE_ALL_IP_RANGES_MSG  = i18n.translateString("deleteAllIPRangesMsg");

    /**
     * Translated field labels; createBinders cuts the last two characters off them to build the
     * binding display names.
     */
    private static final String SNMP_READ_COM = i18n.translateString("snmpReadCom");
    private static final String SNMP_WRITE_COM= i18n.translateString("snmpWriteCom");
    /**
     * Column or field name handed to the validator for the AP client address text field.
     */
    private static final String AP_CLIENT_IP_ADDRESS = i18n.translateString("invalidApClient");
    private static final String INSTALLER_PASSWORD = i18n.translateString("installerPassword");

    /**
     * Column names taken from the panel and passed to the validators so errors point at the right
     * column; the single-address and trap-destination names share the same panel constant.
     */
    private static final String START_IP_ADDRESS_COLUMN = NetworkMgmPanel.START_IP_ADDRESS_COLUMN;
    private static final String SINGLE_IP_ADDRESS_COLUMN = NetworkMgmPanel.IP_ADDRESS_COLUMN;
    private static final String END_MASK_COLUMN = NetworkMgmPanel.END_MASK_COLUMN;
    private static final String TRAPS_DEST_COLUMN = NetworkMgmPanel.IP_ADDRESS_COLUMN;
    private static final String COMUNITY_COLUMN = NetworkMgmPanel.COMMUNITY_COLUMN;
    
    /**
     * Column 0 in all three tables holds the entry's own table index, which configure methods use
     * as the key for findInstance and delete methods send to the unit.
     */
    private static final int indexCol = 0;
    private static final int ipAddrCol = 1;
    
    /**
     * Range table layout: start address, then end address or mask depending on the flag, then the
     * displayed flag value.
     */
    private static final int ipRangeStartCol = 1;
    private static final int ipRangeEndCol = 2;
    private static final int ipRangeFlagCol = 3;
    
    /**
     * Trap table layout: index, destination address, community.
     */
    private static final int ipTrapCommunityCol = 2;
    
    /**
     * Built once on the first createBinders call and reused afterwards with a new bean, so the
     * bindings are not recreated on every refresh.
     */
    private UnifiedScalarBinder unitPasswordsBinder;
    private UnifiedScalarBinder nwMngParamsBinder;
    
    /**
     * Equipment basic type read in initUIComponent; createBinders depends on it already being set.
     */
    private Integer basicType;
    
	/**
	 * Always allows Apply; field problems surface through the invalidValues filled in
	 * configureMOs.
	 */
	public boolean canApply() {
        return true;   
    }       
	/**
	 * Handles the filter and range tables; the parameters instance is accepted but these two steps
	 * take their data only from managedObjects and the panel.
	 */
	private void configureGeneralPanel(
			List<Object> managedObjects,
			List<InvalidValue> invalidValues,
			VlNwMngParametersScalar nwMngParametersInstance,
			NetworkMgmPanel networkMgmUI) {

		configureMngIPFilterTable(managedObjects, invalidValues, networkMgmUI);
		configureMngIpRangeTable(managedObjects,invalidValues, networkMgmUI);

	}
	
	/**
	 * Copies each filter-table row back to the filter entry whose index matches the row's index
	 * column, validating the address first.
	 */
	private void configureMngIPFilterTable(
			List<Object> managedObjects, 
			List<InvalidValue> invalidValues,
			NetworkMgmPanel networkMgmUI) {
		
		UnifiedMOSupport<VlMngIpFilterEntry> vlMngIpFilterEntryMO = 
			(UnifiedMOSupport) managedObjects.get(2);

        SimpleRowTableModel mngIpFilterTableModel = networkMgmUI.getNmIPAddrSingleTableModel();
        JTable mngIPFilterTable = networkMgmUI.getNmIPAddrSingleTable();
        String rowKey;
        String ipAddrValue;
        VlMngIpFilterEntry mngIpFilterInstance;

        // The row key is the entry index placed in column 0 by fillMngIpFilterTable, so
        // findInstance gets the same key the unit assigned.
        for (Integer row = 0; row < mngIpFilterTableModel.getRowCount(); row++) {
            rowKey = mngIPFilterTable.getValueAt(row, indexCol).toString();
            mngIpFilterInstance = vlMngIpFilterEntryMO.findInstance(rowKey);
            ipAddrValue = mngIPFilterTable.getValueAt(row, ipAddrCol).toString();
           
            // Validation only records problems in invalidValues; the value is still written to the
            // instance on the next line, so rejection happens wherever invalidValues is checked.
            VlGUIUtil.validateHostIp(
            		invalidValues, mngIPFilterTable, SINGLE_IP_ADDRESS_COLUMN, ipAddrValue);
           
            mngIpFilterInstance.setBrzaccVLNwMngIpAddress(ipAddrValue);
        }
		// Runs once after the loop because duplicates can only be detected across all rows of the
		// column together.
		VlGUIUtil.validateDuplicateEntries(
				invalidValues, 
				new String[] {"0.0.0.0", "000.000.000.000" },
                mngIPFilterTable,
				SINGLE_IP_ADDRESS_COLUMN,
				Integer.valueOf(1));
        
	}

	/**
	 * Copies each range row back, choosing between start/end and network/mask handling from the
	 * row's flag column.
	 */
	private void configureMngIpRangeTable(
			List<Object> managedObjects,
			List<InvalidValue> invalidValues, 
			NetworkMgmPanel networkMgmUI) {
		
		UnifiedMOSupport<VlMngIpRangeEntry> vlMngIpRangeEntryMO = 
			(UnifiedMOSupport) managedObjects.get(3);

        SimpleRowTableModel mngIpRangeTableModel = networkMgmUI.getNmIPAddrRangesTableModel();
        JTable mngIpRangeTable = networkMgmUI.getNmIPAddrRangesTable();
        String rowKey;
        String ipRangeStartValue;
        String ipRangeEndMaskValue;
        Integer ipRangeFlagValue;
        VlMngIpRangeEntry mngIpRangeInstance;

        for (Integer row = 0; row < mngIpRangeTableModel.getRowCount(); row++) {
            // Reads through the table model rather than the JTable, so row numbers here are model
            // rows.
            rowKey = mngIpRangeTableModel.getValueAt(row, indexCol).toString();
            mngIpRangeInstance = vlMngIpRangeEntryMO.findInstance(rowKey);
            ipRangeStartValue = mngIpRangeTableModel.getValueAt(row, ipRangeStartCol).toString();
            ipRangeEndMaskValue = mngIpRangeTableModel.getValueAt(row, ipRangeEndCol).toString();
            // The table shows the flag one lower than it is stored: a cell of "0" gives flag 1
            // (start/end), "1" gives flag 2 and the network/mask branch; a non-numeric cell makes
            // Integer.valueOf throw.
            ipRangeFlagValue = valueToFlag(
            		mngIpRangeTableModel.getValueAt(row, ipRangeFlagCol).toString());
           
            // flag 1: start/end range, otherwise network/mask
            if (1 == ipRangeFlagValue.intValue()) {
                VlGUIUtil.validateHostIp(
                		invalidValues, mngIpRangeTable, START_IP_ADDRESS_COLUMN, ipRangeStartValue);
                VlGUIUtil.validateHostIp(
                		invalidValues, mngIpRangeTable, END_MASK_COLUMN, ipRangeEndMaskValue);
                // After each end is checked as a host address, the pair is checked as a range,
                // e.g. a start that lies after its end.
                VlGUIUtil.validateRangeIp(
                		invalidValues,mngIpRangeTable,END_MASK_COLUMN,ipRangeStartValue,ipRangeEndMaskValue);
                mngIpRangeInstance.setBrzaccVLMngIpRangeStart(ipRangeStartValue);
                mngIpRangeInstance.setBrzaccVLMngIpRangeEnd(ipRangeEndMaskValue);
            } else {
            	// Any flag other than 1 lands here, the end column is treated as a mask and
            	// written with setBrzaccVLMngIpRangeMask rather than the range end.
            	VlGUIUtil.validateNetworkIp(
            			invalidValues,mngIpRangeTable,START_IP_ADDRESS_COLUMN,ipRangeStartValue,ipRangeEndMaskValue);
            	VlGUIUtil.validateMask(invalidValues, mngIpRangeTable, END_MASK_COLUMN, ipRangeEndMaskValue);
                mngIpRangeInstance.setBrzaccVLMngIpRangeStart(ipRangeStartValue);
                mngIpRangeInstance.setBrzaccVLMngIpRangeMask(ipRangeEndMaskValue);
            }
            // Written in both branches so the unit knows whether the second column was an end
            // address or a mask.
            mngIpRangeInstance.setBrzaccVLMngIpRangeFlag(ipRangeFlagValue);
        }
        
		// Duplicate check on start addresses only, run after every row is processed.
		VlGUIUtil.validateDuplicateEntries(
				invalidValues, 
				new String[] {"0.0.0.0", "000.000.000.000" },
                mngIpRangeTable,
				START_IP_ADDRESS_COLUMN,
				Integer.valueOf(1));

        
	}

	/**
	 * Entry point for applying changes: finds the parameters scalar, handles the general tables,
	 * then either the traps table or the AP client address depending on which tab layout
	 * initUIComponent built.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		
		UnifiedMOSupport<VlNwMngParametersScalar> vlnwMngParametersScalarMO =
			(UnifiedMOSupport) managedObjects.get(0);
		// Scalars are requested with the key "0" in getManagedObjectRequests, so the same key
		// finds the single instance here.
		VlNwMngParametersScalar nwMngParametersInstance = vlnwMngParametersScalarMO.findInstance("0");
		
		NetworkMgmPanel networkMgmUI = getUI();
		
		configureGeneralPanel(managedObjects, invalidValues, nwMngParametersInstance, networkMgmUI);

		// More than one tab means initUIComponent added the traps tab, which it does only for AU
		// and BU equipment; those also have the AP client field hidden, so only the other branch
		// validates it.
		if (networkMgmUI.getAUNMParamsTabbedPane().getTabCount() > 1) {
			configureSendTrapsPanel(managedObjects, invalidValues,
					nwMngParametersInstance, networkMgmUI);
		} else {
			//validate AP client IP address
			JTextField apClientIpAddressTxt = networkMgmUI.getApClientIpAddressTxt();
			String  apClientIPValue = apClientIpAddressTxt.getText();
			VlGUIUtil.validateHostIp(
					invalidValues, 
					apClientIpAddressTxt, 
					AP_CLIENT_IP_ADDRESS, 
					apClientIPValue);
		}

	}

	/**
	 * Copies each trap row back to the trap entry with the matching index, checking the
	 * destination as a host address and the community length.
	 */
	private void configureSendTrapsPanel(
			List<Object> managedObjects,
			List<InvalidValue> invalidValues,
			VlNwMngParametersScalar nwMngParametersInstance,
			NetworkMgmPanel networkMgmUI) {
		
        UnifiedMOSupport<VlMngTrapEntry> mngTrapMO = 
            (UnifiedMOSupport) managedObjects.get(4);

        JTable sendTrapsTable = networkMgmUI.getSendTrapsTable();

        String rowKey;
        String trapAddr;
        String trapCommunity;
        VlMngTrapEntry mngTrapInstance;

        // Uses the JTable's row count and values, so rows are read in view order; each row still
        // finds its entry by the index column.
        for (Integer row = 0; row < sendTrapsTable.getRowCount(); row++) {
            rowKey = sendTrapsTable.getValueAt(row, indexCol).toString();
            mngTrapInstance = mngTrapMO.findInstance(rowKey);
            trapAddr = sendTrapsTable.getValueAt(row, ipAddrCol).toString();
            trapCommunity = sendTrapsTable.getValueAt(row, ipTrapCommunityCol).toString();
           
            VlGUIUtil.validateHostIp(invalidValues, sendTrapsTable, TRAPS_DEST_COLUMN, trapAddr);
            // Passes the bounds 1 and 8 to the length check for the community string.
            VlGUIUtil.validateLength(invalidValues, sendTrapsTable, COMUNITY_COLUMN, trapCommunity,
            		new Integer[]{1, 8});
            
            mngTrapInstance.setBrzaccVLNwMngTrapAddress(trapAddr);
            mngTrapInstance.setBrzaccVLNwMngTrapCommunity(trapCommunity);
        }

		VlGUIUtil.validateDuplicateEntries(
				invalidValues, 
				new String[] {"0.0.0.0", "000.000.000.000" },
                sendTrapsTable,
				TRAPS_DEST_COLUMN,
				Integer.valueOf(1));

        
	}

	/**
	 * Registers two scalar binders, passwords from object 1 and parameters from object 2's
	 * predecessor at index 0; both are created on the first call and only rebound with setBean
	 * later.
	 */
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
		
        UnifiedMOSupport<VlNwMngParametersScalar> nwMngParamsMO =
        	(UnifiedMOSupport) managedObjects.get(0);
        
		UnifiedMOSupport<VlUnitPasswordsScalar> unitPasswordsScalarMO = 
			(UnifiedMOSupport) managedObjects.get(1);
		
		NetworkMgmPanel networkMgmUI = getUI();
		
		if (unitPasswordsBinder == null) {
			
			UnifiedScalarBinder oneBinder = 
				new UnifiedScalarBinder(networkMgmUI, unitPasswordsScalarMO);
			
			// Display names drop the last two characters of the translated label and trim, so a
			// label such as "Abc :" becomes "Abc"; a label shorter than two characters would make
			// substring throw.
			JTextFieldBinding snmpReadComBinding = 
				new JTextFieldBinding("snmpReadComTxt",
						"brzaccVLReadOnlyPassword",
						SNMP_READ_COM.substring(0, SNMP_READ_COM.length()-2).trim());
			
			JTextFieldBinding snmpWriteComBinding = 
				new JTextFieldBinding("snmpWriteComTxt",
						"brzaccVLAdminPassword",
						SNMP_WRITE_COM.substring(0, SNMP_WRITE_COM.length()-2).trim());

			JTextFieldBinding installerPasswordBinding = 
				new JTextFieldBinding("installerPasswordTxt",
						"brzaccVLInstallerPassword",
						INSTALLER_PASSWORD.substring(0, INSTALLER_PASSWORD.length()-2).trim());
			
			oneBinder.add(snmpReadComBinding);
			oneBinder.add(snmpWriteComBinding);
			oneBinder.add(installerPasswordBinding);
			
			unitPasswordsBinder = oneBinder;
			
		} else {
			// Later calls keep the existing bindings and only point the binder at the freshly
			// loaded passwords object.
			unitPasswordsBinder.setBean(unitPasswordsScalarMO);
		}
		
		if (nwMngParamsBinder == null) {
			
			UnifiedScalarBinder oneBinder = 
				new UnifiedScalarBinder(networkMgmUI, nwMngParamsMO);
			
			JComboBoxBinding accesToNwMngBinding = 
				new JComboBoxBinding("accessToNMComboBox", 
						"brzaccVLAccessToNwMng", "accessToNM");
			
			JComboBoxBinding enableFilteringBinding = 
				new JComboBoxBinding("enableFilteringComboBox", 
						"brzaccVLNwMngFilter", "enableFiltering");
			
			
			// The traps-sending combo box is bound only when the traps tab exists, matching the
			// check in configureMOs and fillUI.
			if (networkMgmUI.getAUNMParamsTabbedPane().getTabCount() > 1) {
				JComboBoxBinding trapsSendingBinding = 
					new JComboBoxBinding("trapsSendingComboBox", 
							"brzaccVLAccessToNwTrap", "trapsSending");
				oneBinder.add(trapsSendingBinding);
			}
			// The AP client address is bound only for basic types 3 and 4; basicType is unboxed
			// here, so initUIComponent must have run first.
			if (3 == basicType.intValue()
					|| 4 == basicType.intValue()) {
				JTextFieldBinding apClientIPBinding = 
					new JTextFieldBinding("apClientIpAddressTxt", 
							"brzaccVLApClientIpAddress", "apClientIpAddress");
				oneBinder.add(apClientIPBinding);
			}
			oneBinder.add(accesToNwMngBinding);
			oneBinder.add(enableFilteringBinding);
			
			nwMngParamsBinder = oneBinder;
			
		} else {
			nwMngParamsBinder.setBean(nwMngParamsMO);
		}
		
		// Both binders are added on every call, whether just created or reused.
		binders.add(unitPasswordsBinder);
        binders.add(nwMngParamsBinder);
	}

    /**
     * Each command builder starts from a command holding the equipment id and sets exactly one
     * delete field, either DELETE_ALL_VALUE or a single entry index.
     */
    private VlNwMngParametersCommand createDeleteAllIPAddrRangesCommand() {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteAllNwIpRanges(DELETE_ALL_VALUE);
        return nwMngParametersCommand;
    }

    private VlNwMngParametersCommand createDeleteAllIPAddrsCommand() {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteAllNwIpAddrs(DELETE_ALL_VALUE);
        return nwMngParametersCommand;
    }

    private VlNwMngParametersCommand createDeleteAllTrapAddrsCommand() {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteAllTrapAddrs(DELETE_ALL_VALUE);
        return nwMngParametersCommand;
    }

    /**
     * The index given is the entry's table index from column 0, not a table row number.
     */
    private VlNwMngParametersCommand createDeleteOneIPAddrCommand(
    		Integer ipAddrIndex) {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteOneNwIpAddr(ipAddrIndex);
        return nwMngParametersCommand;
    }

    private VlNwMngParametersCommand createDeleteOneIPAddrRangeCommand(
    		Integer ipAddrRangeIndex) {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteOneNwIpRange(ipAddrRangeIndex);
        return nwMngParametersCommand;
    }

    private VlNwMngParametersCommand createDeleteOneTrapAddrCommand(
    		Integer trapIndex) {
        final VlNwMngParametersCommand nwMngParametersCommand = initVlNwMngParametersCommand();
        nwMngParametersCommand.setBrzaccVLDeleteOneTrapAddr(trapIndex);
        return nwMngParametersCommand;
    }
	
	/**
	 * Fills the two general-tab tables in the same order configureGeneralPanel reads them.
	 */
	private void fillGeneralPanel(NetworkMgmPanel networkMgmUI) {
		
		fillMngIpFilterTable(networkMgmUI);
		fillMngIpRangeTable(networkMgmUI);
		
	}


	/**
	 * Rebuilds the filter table from the inherited managedObjects list, clearing it first so a
	 * refresh does not append to old rows.
	 */
	private void fillMngIpFilterTable(NetworkMgmPanel networkMgmUI) {
		
		UnifiedMOSupport<VlMngIpFilterEntry> vlMngIpFilterEntryMO =
			(UnifiedMOSupport) managedObjects.get(2);
	
        Collection<VlMngIpFilterEntry> mngIpFilterInstances =
        	vlMngIpFilterEntryMO.getInstances();
		
		SimpleRowTableModel mngIpFilterTableModel = networkMgmUI.getNmIPAddrSingleTableModel();
		
		mngIpFilterTableModel.clearTable();
		// Sets both columns' sorting status to 0 before rows are added.
		mngIpFilterTableModel.setSortingStatus(1,0);
        mngIpFilterTableModel.setSortingStatus(0,0);

		Integer row = 0;
		String ipAddrValue;
		Integer ipIdxValue;
		for (VlMngIpFilterEntry mngIpFilterEntry : mngIpFilterInstances) {
			
			ipAddrValue = mngIpFilterEntry.getBrzaccVLNwMngIpAddress();
			ipIdxValue = mngIpFilterEntry.getBrzaccVLNwMngIpTableIdx();
			
			// The row name is a running counter, while column 0 holds the entry's own index;
			// configure and delete methods rely on that column, not on the row name.
			mngIpFilterTableModel.addNewRow(String.valueOf(row), true);
			mngIpFilterTableModel.setInitialValueAt(ipIdxValue, row, indexCol);
			mngIpFilterTableModel.setInitialValueAt(ipAddrValue, row, ipAddrCol);
			
			row++;
		}
	}
	
	/**
	 * Rebuilds the range table, showing either the end address or the mask in the second column
	 * depending on each entry's flag.
	 */
	private void fillMngIpRangeTable(NetworkMgmPanel networkMgmUI) {
		
		UnifiedMOSupport<VlMngIpRangeEntry> vlMngIpRangeEntryMO =
			(UnifiedMOSupport) managedObjects.get(3);
	
        Collection<VlMngIpRangeEntry> mngIpRangeInstances =
        	vlMngIpRangeEntryMO.getInstances();
		
		SimpleRowTableModel mngIpRangeTableModel = networkMgmUI.getNmIPAddrRangesTableModel();
		
		mngIpRangeTableModel.clearTable();
        mngIpRangeTableModel.setSortingStatus(0, 0);
        mngIpRangeTableModel.setSortingStatus(1, 0);
        mngIpRangeTableModel.setSortingStatus(2, 0);
        mngIpRangeTableModel.setSortingStatus(3, 0);

		Integer row = 0;
		
		String ipRangeStartValue;
		String ipRangeEndValue;
		String ipRangeMaskValue;
		Integer ipRangeFlagValue;
		Integer ipIdxValue;
		
		for (VlMngIpRangeEntry mngIpRangeEntry : mngIpRangeInstances) {
			
			ipRangeStartValue = mngIpRangeEntry.getBrzaccVLMngIpRangeStart();
			ipRangeEndValue = mngIpRangeEntry.getBrzaccVLMngIpRangeEnd();
			ipRangeMaskValue = mngIpRangeEntry.getBrzaccVLMngIpRangeMask();
			ipRangeFlagValue = mngIpRangeEntry.getBrzaccVLMngIpRangeFlag();
			ipIdxValue = mngIpRangeEntry.getBrzaccVLMngIpRangeIdx();
			
			mngIpRangeTableModel.addNewRow(String.valueOf(row), true);
			mngIpRangeTableModel.setInitialValueAt(ipIdxValue, row, indexCol);
			mngIpRangeTableModel.setInitialValueAt(ipRangeStartValue, row, ipRangeStartCol);
			// Flag 1 shows the range end; any other flag shows the mask, mirroring the branch in
			// configureMngIpRangeTable.
			if (1 == ipRangeFlagValue.intValue()) {
				mngIpRangeTableModel.setInitialValueAt(ipRangeEndValue, row, ipRangeEndCol);
			} else {
				mngIpRangeTableModel.setInitialValueAt(ipRangeMaskValue, row, ipRangeEndCol);
			}
			// Stored as flag minus one, e.g. flag 2 is shown as 1; valueToFlag reverses this when
			// reading back.
			mngIpRangeTableModel.setInitialValueAt(flagToValue(ipRangeFlagValue), row, ipRangeFlagCol);
			
			row++;
		}
	}
	
	/**
	 * Only called when the traps tab exists, since the traps table is otherwise not shown.
	 */
	private void fillSendTrapsPanel(NetworkMgmPanel networkMgmUI) {
		
		fillSendTrapsToTable(networkMgmUI);
 
	}

	/**
	 * Rebuilds the trap table from object 4 with index, destination and community per entry.
	 */
	private void fillSendTrapsToTable(NetworkMgmPanel networkMgmUI) {
		
		UnifiedMOSupport<VlMngTrapEntry> vlMngIpFilterEntryMO =
			(UnifiedMOSupport) managedObjects.get(4);
	
        Collection<VlMngTrapEntry> mngTrapInstances =
        	vlMngIpFilterEntryMO.getInstances();
		
		SimpleRowTableModel sendTrapsTableModel = networkMgmUI.getSendTrapsTableModel();
		
		sendTrapsTableModel.clearTable();
		sendTrapsTableModel.setSortingStatus(1, 0);
        sendTrapsTableModel.setSortingStatus(0, 0);
        sendTrapsTableModel.setSortingStatus(2, 0);

		Integer row = 0;
		String trapCommunity;
		String trapAddress;
		Integer trapIndex;
		for (VlMngTrapEntry mngTrapEntry : mngTrapInstances) {
			
			trapCommunity = mngTrapEntry.getBrzaccVLNwMngTrapCommunity();
			trapAddress = mngTrapEntry.getBrzaccVLNwMngTrapAddress();
			trapIndex = mngTrapEntry.getBrzaccVLNwTrapTableIdx();
			
			sendTrapsTableModel.addNewRow(String.valueOf(row), true);
			sendTrapsTableModel.setInitialValueAt(trapIndex, row, indexCol); 
			sendTrapsTableModel.setInitialValueAt(trapAddress, row, ipAddrCol);
			sendTrapsTableModel.setInitialValueAt(trapCommunity, row, ipTrapCommunityCol);
			
			row++;
		}
	}

	/**
	 * Ignores its argument and reads from the inherited managedObjects through the fill helpers.
	 */
	public void fillUI(List<Object> managedObjects) {
		
		NetworkMgmPanel networkMgmUI = getUI();
		
		fillGeneralPanel(networkMgmUI);

		// Same tab-count test as configureMOs, so traps are filled and applied only for the layout
		// that shows them.
		if (networkMgmUI.getAUNMParamsTabbedPane().getTabCount() > 1) {
			fillSendTrapsPanel(networkMgmUI);
		}
	}
	
	/**
	 * Maps the stored flag to the displayed value, e.g. 1 to 0 and 2 to 1.
	 */
	private Integer flagToValue(Integer ipRangeFlagValue) {
		return ipRangeFlagValue - 1;
	}
	
	/**
	 * Asks for a refresh every time.
	 */
	public boolean forceRefresh() {
        return true;
	}

	public String getHelpTopic() {
        return "ngnms.vl.help.network_mgm";
	}

	/**
	 * List positions 0 to 4 are the indexes every managedObjects.get call in this class depends
	 * on; reordering these requests would break all of them.
	 */
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		
        final List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
        
        moRequests.add(
        		0, 
        		ctx.createRequest("BS", VlNwMngParametersScalar.class, "0"));
        moRequests.add(
        		1, 
        		ctx.createRequest("BS", VlUnitPasswordsScalar.class, "0")); 
        moRequests.add(
        		2, 
        		ctx.createRequest("BS", VlMngIpFilterEntry.class, "*"));
        moRequests.add(
        		3, 
        		ctx.createRequest("BS", VlMngIpRangeEntry.class, "*"));
        moRequests.add(
        		4, 
        		ctx.createRequest("BS", VlMngTrapEntry.class, "*"));
        return moRequests;
 
	}

	/**
	 * Builds the panel and records basicType; it must run before createBinders, fillUI and
	 * configureMOs because they depend on the tab layout and basicType set here.
	 */
	@Override
	protected NetworkMgmPanel initUIComponent() {
		
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		basicType = eq.getBasicType();
		
		NetworkMgmPanel panel = new NetworkMgmPanel();
		
		// AU and BU equipment get the traps tab and lose the AP client field; other equipment
		// keeps a single tab and the AP client field.
		if (eq instanceof VlAU || eq instanceof VlBU) {
			panel.getApClientIpAddressLbl().setVisible(false);
			panel.getApClientIpAddressTxt().setVisible(false);
			panel.getAUNMParamsTabbedPane().addTab(SEND_TRAPS, panel.getSendTrapsPanel());
			registerTrapsTabListeners(panel);
		}
		// General listeners are registered for every equipment kind, trap listeners only inside
		// the branch above.
		registerGeneralTabListeners(panel);
		return panel;
		
	}

	/**
	 * Every command starts here so the unit it targets is identified by the current equipment's
	 * id.
	 */
	private VlNwMngParametersCommand initVlNwMngParametersCommand() {
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		Long id = eq.getId();
		VlNwMngParametersCommand nwMngParametersCommand = new VlNwMngParametersCommand();
		nwMngParametersCommand.setEquipmentId(id);
		return nwMngParametersCommand;
	}
	
	/**
	 * The three delete-all actions each fire one command without looking at the tables.
	 */
	public void performDeleteAllIPAddresses() {
        fireCommand(createDeleteAllIPAddrsCommand());
    }

    public void performDeleteAllIPAddressRanges() {
        fireCommand(createDeleteAllIPAddrRangesCommand());
    }

    public void performDeleteAllTraps() {
        fireCommand(createDeleteAllTrapAddrsCommand());
    }

    /**
     * Fires one delete command per selected row, reading each entry index from column 0 of the
     * table model.
     */
    public void performDeleteIPAddresses() {
        final JTable ipAddrsTable = getUI().getNmIPAddrSingleTable();
        final int[] indices = ipAddrsTable.getSelectedRows();
        
        for (int index : indices) {
            fireCommand(createDeleteOneIPAddrCommand(Integer.valueOf
            		(ipAddrsTable.getModel().getValueAt(index, 0).toString())));
        }
    }
    
    /**
     * Same per-row pattern as performDeleteIPAddresses, for the range table.
     */
    public void performDeleteIPAddressRanges() {
        final JTable ipAddrRangesTable = getUI().getNmIPAddrRangesTable();
        final int[] indices = ipAddrRangesTable.getSelectedRows();
        
        for (int index : indices) {
            fireCommand(createDeleteOneIPAddrRangeCommand(Integer.valueOf
            		(ipAddrRangesTable.getModel().getValueAt(index, 0).toString())));
        }
    }

    /**
     * Same per-row pattern for the trap table.
     */
    public void performDeleteIPTraps() {
        final JTable ipTrapsTable = getUI().getSendTrapsTable();
        final int[] indices = ipTrapsTable.getSelectedRows();
        
        for (int index : indices) {
            fireCommand(createDeleteOneTrapAddrCommand(Integer.valueOf
            		(ipTrapsTable.getModel().getValueAt(index, 0).toString())));
        }
    }

	/**
	 * Wires the general tab: single delete buttons follow the table selection, and every delete
	 * button asks for confirmation before firing its command.
	 */
	private void registerGeneralTabListeners(final NetworkMgmPanel panel) {
		
		final JButton deleteAllIPRangesBtn = panel.getDeleteAllIPRangesBtn();
		final JButton deleteIPRangeBtn = panel.getDeleteIPRangeBtn();
		final JButton deleteAllSingleIpBtn = panel.getDeleteAllSingleIpBtn();
		final JButton deleteSingleIPBtn = panel.getDeleteSingleIPBtn();
		final JTable ipRangesTable = panel.getNmIPAddrRangesTable();
		final JTable ipSinglesTable = panel.getNmIPAddrSingleTable();
		
		// Enables the delete button only while at least one row is selected, so the delete methods
		// normally see a non-empty selection.
		ipRangesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				deleteIPRangeBtn.setEnabled(0 != ipRangesTable.getSelectedRowCount());
			}
		});
		ipSinglesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				deleteSingleIPBtn.setEnabled(0 != ipSinglesTable.getSelectedRowCount());
			}
		});
		
		// The delete-all actions run only when the confirmation dialog returns true.
		deleteAllIPRangesBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_ALL_IP_RANGES_MSG)) {
					performDeleteAllIPAddressRanges();
				}
			}
		});
		
		deleteIPRangeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_IP_RANGES_MSG)) {
					performDeleteIPAddressRanges();
				}
			}
		});
		
		deleteAllSingleIpBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_ALL_IP_RANGES_MSG)) {
					performDeleteAllIPAddresses();
				}
			}
		});
		
		deleteSingleIPBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_IP_RANGES_MSG)) {
					performDeleteIPAddresses();
				}
			}
		});

		
	}
	
	/**
	 * Wires the traps tab in the same way; only called for AU and BU equipment.
	 */
	private void registerTrapsTabListeners(final NetworkMgmPanel panel) {
		
		final JButton deleteTrapBtn = panel.getDeleteTrapBtn();
		final JButton deleteAllTrapsBtn = panel.getDeleteAllTrapsBtn();
		final JTable sendTrapsTable = panel.getSendTrapsTable();
		
		sendTrapsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				deleteTrapBtn.setEnabled(0 != sendTrapsTable.getSelectedRowCount());
			}
		});
		
		deleteTrapBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_IP_RANGES_MSG)) {
					performDeleteIPTraps();
				}
			}
		});
		
		deleteAllTrapsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (MessageBox.Confirm.showResult(panel, DELETE_ALL_IP_RANGES_MSG)) {
					performDeleteAllTraps();
				}
			}
		});

	}
	
	/**
	 * Converts the displayed flag text back to the stored flag by adding one, e.g. "0" becomes 1;
	 * non-numeric text makes Integer.valueOf throw NumberFormatException.
	 */
	private Integer valueToFlag(String ipRangeFlagValue) {
		return Integer.valueOf(ipRangeFlagValue) + 1;
	}
}
