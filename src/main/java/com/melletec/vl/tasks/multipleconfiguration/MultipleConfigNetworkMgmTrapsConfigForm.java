/*
 * Edits, for a multiple-configuration task, whether traps are sent and the list of trap
 * destinations, each an IP address with an optional community. fillUI copies the task's first
 * parameters scalar and trap entries into the panel, or ticks the delete-all box when command 8 is
 * included. configureEntity reads the panel back and validates each table row. It then either
 * stores the entries and trap action, or restores the previous list and resets the scalar's change
 * strategy. configureEntity expects at least one scalar in the task, which fillUI ensures by
 * adding one when the list is empty.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.vl.gui.configuration.NetworkMgmPanel;
import com.melletec.vl.mo.VlNewMngTrapEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigNetworkMgmTrapsConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T> {
   
    /**
     * Communities must be 1 to 8 characters inclusive; isValidLength checks against both bounds
     * and passes them into the error message.
     */
    private static final int MAC_TRAP_COMMUNITY_LENGTH = 8;
    private static final int MAC_TRAP_COMMUNITY_MIN_LENGTH = 1;
    
    
    private MultipleConfigNetworkMgmTrapsPanel panel = new MultipleConfigNetworkMgmTrapsPanel();
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigNetworkMgmTrapsConfigForm.class);
    public static final String TITLE = "networkMngSendTraps";
    public static final String INT_TITLE = i18n.translateString(TITLE);
    
    private static final String TRAPS_DEST_COLUMN = NetworkMgmPanel.IP_ADDRESS_COLUMN;
    private static final String COMUNITY_COLUMN = NetworkMgmPanel.COMMUNITY_COLUMN;
    private static final String INVALID_LENGTH = "invalidLength";
    private static final String INVALID_IP = i18n.translateString("invalidIPAddress"); 
    /**
     * Rejected as a destination by isValidHostIP even if the IPv4 validator accepts it.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";
    
    
    MultipleConfigNetworkMgmTrapsConfigForm(T task, 
						VlEquipmentMultipleConfigTaskView mainCfgForm, 
						JButton openBtn, 
						JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(panel);
	}
    
    @Override
    public int getScreenMask() {
    	return 64;
    }

	@Override
	public String getTitle() {
		return INT_TITLE; 
	}

	@Override
	public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }
	
	public String getHelpTopic() {
        return "ngnms.vl.help.mc_network_mgm_traps";        
    }	
	
	@Override
	public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
		return mainCfgForm;
	}
	
    public String getApplicationPermission() {
    	return "Av:ConfigureTasks";
    }
	
	@Override
	public void fillUI(T task) {
		// The stored action is used directly as the combo index, matching configureEntity, which
		// stores 0 or 1; null leaves the combo as it is.
		Integer trapEntryRmAction = task.getNewMngTrapEntryRmAction();
		if (trapEntryRmAction != null) {
			panel.getActionCmb().setSelectedIndex(trapEntryRmAction);
		}
		
		fillUI_VlNwMngParametersScalar(task);		
		
		fillUI_NewMngTrapEntry(task);
	}
	
	@Override
	public List<InvalidValue> configureEntity(T task) {
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		
		VlNwMngParametersScalar nwMgnParamScalar = task.getVlNwMngParametersScalars().get(0);
		// Marks the scalar for changing before it is edited; the reset at the end undoes this when
		// any validation error was collected.
		nwMgnParamScalar.getChangeStrategy().acknowledge();

		configureEntity_VlNwMngParametersScalar(task);		
		
		if (!panel.getDeleteAllTrapDestsCheckBox().isSelected()) {
			// Maps combo index 0 to 0 and 1 to 1; any other index, such as -1 with nothing
			// selected, keeps 0 and so takes the address-and-community path.
			int fwdTblAction = 0;
			switch(panel.getActionCmb().getSelectedIndex()) {
			case 0: {
				fwdTblAction = 0;
				break;
			}
			case 1:
				fwdTblAction = 1;
				break;
			}
			
			// Snapshot of the current entries, needed because both configure helpers clear the
			// task's list in place; it is written back when validation fails.
			List<VlNewMngTrapEntry> newMngTrapList = new ArrayList<VlNewMngTrapEntry>();
			newMngTrapList.addAll(task.getNewMngTrapEntryList());
			
			// Action 1 stores addresses only and ignores the community column.
			if (1 == fwdTblAction) {
				configureEntity_NewMngTrapEntryNoCommunity(task,invalidValues);
			} else {
				configureEntity_NewMngTrapEntry(task,invalidValues);	
			}
			
			// remove the delete-all command (8) and set the trap action only if the entries are valid.
			if (invalidValues.isEmpty()) {
				task.setNewMngTrapEntryRmAction(fwdTblAction);
				removeCommand(8);
			} else {
				task.getNewMngTrapEntryList().clear();
				task.getNewMngTrapEntryList().addAll(newMngTrapList);
			}
				
		} else {
			// delete new mng trap entries if and only if no validation errors occurred.
			if (invalidValues.isEmpty()) {
				// The delete-all choice discards the table rows, the stored action and the
				// entries, and records command 8 on the task instead.
				panel.getSendTrapsTblModel().clearTable();
				addCommand(8);
				task.setNewMngTrapEntryRmAction(null);
				task.getNewMngTrapEntryList().clear();
			}
		}
		 
		// reset the scalar change strategy if and only if validation errors occurred.
		if (!invalidValues.isEmpty()) {
			nwMgnParamScalar.getChangeStrategy().reset();
		}
		
		return invalidValues;
	}    
   
	private void fillUI_VlNwMngParametersScalar(T task) {
		List<VlNwMngParametersScalar> nwMgnParamScalars = task.getVlNwMngParametersScalars();
		 
		 VlNwMngParametersScalar nwMngParametersScalar = null;
		 // Adding a fresh scalar here guarantees that configureEntity's get(0) finds an element.
		 if (nwMgnParamScalars.isEmpty()) {
			 nwMngParametersScalar = new VlNwMngParametersScalar();
			 nwMgnParamScalars.add(nwMngParametersScalar);
		 } else {
			 nwMngParametersScalar = nwMgnParamScalars.get(0);
		 }
		 
		 JComboBox accessToNwTrapCmb = panel.getTrapsSendingCmb(); 
		 Integer accessToNwTrap = nwMngParametersScalar.getBrzaccVLAccessToNwTrap();
		 FormUtil.setSelectedValue(accessToNwTrapCmb, accessToNwTrap);
	}   
	
	private void fillUI_NewMngTrapEntry(T task) {
		SimpleRowTableModel sendTrapsTableModel = panel.getSendTrapsTblModel();
		
		sendTrapsTableModel.clearTable();

	     // Command 8 means delete-all was chosen earlier, so no rows are loaded; the checkbox is
	     // set again after the panel call so it ends up ticked whatever that call changed.
	     if (isCommandIncluded(8)) {
	    	panel.getDeleteAllTrapDestsCheckBox().setSelected(true);
	    	
	    	panel.doSelectDeleteAllTrapsDestinations(true);
	    	
	    	panel.getDeleteAllTrapDestsCheckBox().setSelected(true);
	    } else {
	    	panel.getDeleteAllTrapDestsCheckBox().setSelected(false);
	    	List<VlNewMngTrapEntry> newMngTrapList = task.getNewMngTrapEntryList();
	    	// Each entry fills one new row keyed by its row key, with the address in column 0 and
	    	// the community in column 1; row advances only after the second cell.
	    	Integer row = 0;
	    	for (VlNewMngTrapEntry mngTrapEntry : newMngTrapList) {
	    		String trapCommunity = mngTrapEntry.getBrzaccVLNewNwMngTrapCommunity();
	    		String brzaccVLNewNwMngTrapAddress = mngTrapEntry.getBrzaccVLNewNwMngTrapAddress();
	    		sendTrapsTableModel.addNewRow(mngTrapEntry.getRowKey(), true); // true: new row
	    		sendTrapsTableModel.setInitialValueAt(brzaccVLNewNwMngTrapAddress, row, 0);
	    		sendTrapsTableModel.setInitialValueAt(trapCommunity, row++, 1);
	    	}
	    }
	}   


    private void configureEntity_VlNwMngParametersScalar(T task) {
		 List<VlNwMngParametersScalar> nwMgnParamScalars = task.getVlNwMngParametersScalars();
		 VlNwMngParametersScalar nwMgnParamScalar = nwMgnParamScalars.get(0);
		 
		 JComboBox accessToNwTrapCmb = panel.getTrapsSendingCmb(); 
		 Integer accessToNwTrap = (Integer)FormUtil.getSelectedValue(accessToNwTrapCmb);

		 // The flow is:
		 // - mark model for changing
		 // - configure entity
		 // - if data is not valid, reset model
		 
		 if(accessToNwTrapCmb.getSelectedIndex() == 0) {
			 // first combo entry: leave accessToNwTrap unset
			 nwMgnParamScalar.setBrzaccVLAccessToNwTrap(null);
		 } else {
			 nwMgnParamScalar.setBrzaccVLAccessToNwTrap(accessToNwTrap);
		 }
	}


	
	private void configureEntity_NewMngTrapEntryNoCommunity(T task, List<InvalidValue> invalidValues) {
		SimpleRowTableModel sendTrapsTblModel = panel.getSendTrapsTblModel();
		JTable sendTrapsTable = panel.getSendTrapsTbl(); 
		List<VlNewMngTrapEntry> newMngTrapList = task.getNewMngTrapEntryList();		
		// The list is rebuilt only from rows that pass validation; a row with a bad address is
		// reported and left out.
		newMngTrapList.clear();		
		boolean errorsFound = false;
		
		Integer row = 0;
		while (row < sendTrapsTable.getRowCount()) {
			String trapAddr = "";
			
			// An empty cell becomes the empty string before validation, so it is reported rather
			// than causing a null failure.
			Object trapAddrIp = sendTrapsTblModel.getValueAt(row, 0);
			if (null != trapAddrIp) {
				trapAddr = trapAddrIp.toString();
			}

			if (isValidHostIP(sendTrapsTable, invalidValues,  TRAPS_DEST_COLUMN, trapAddr)) {
				VlNewMngTrapEntry entry = new VlNewMngTrapEntry();
				entry.setBrzaccVLNewNwMngTrapAddress(trapAddr);
				newMngTrapList.add(entry);
			} else {
				errorsFound = true;
			}			
			row++;
		}
		if (!errorsFound) {
			validateUniqueValues(newMngTrapList, JTable.class, MultipleConfigNetworkMgmTrapsPanel.IP_TRAP_ADDRESS_COLUMN, sendTrapsTable, invalidValues);
		}
	}   

	private void configureEntity_NewMngTrapEntry(T task, List<InvalidValue> invalidValues) {
		SimpleRowTableModel sendTrapsTblModel = panel.getSendTrapsTblModel();
		JTable sendTrapsTable = panel.getSendTrapsTbl(); 
		List<VlNewMngTrapEntry> newMngTrapList = task.getNewMngTrapEntryList();		
		newMngTrapList.clear();		
		boolean errorsFound = false;
			
		Integer row = 0;
		while (row < sendTrapsTable.getRowCount()) {
			String trapAddr = "";
			String trapCommunity = "";
			
			Object trapAddrIp = sendTrapsTblModel.getValueAt(row, 0);
			if (null != trapAddrIp) {
				trapAddr = trapAddrIp.toString();
			}
			// An empty community cell becomes "", which fails the length check because 0 is below
			// the minimum of 1.
			Object trapCommunityAsObj = sendTrapsTblModel.getValueAt(row, 1);
			if (null != trapCommunityAsObj) {
				trapCommunity = trapCommunityAsObj.toString();
			}
			
			// non-short-circuit '&' so that both validations report their errors
			if (isValidHostIP(sendTrapsTable, invalidValues,  TRAPS_DEST_COLUMN, trapAddr) & isValidLength(sendTrapsTable,invalidValues,COMUNITY_COLUMN, trapCommunity)) {
				VlNewMngTrapEntry entry = new VlNewMngTrapEntry();
				entry.setBrzaccVLNewNwMngTrapAddress(trapAddr);
				entry.setBrzaccVLNewNwMngTrapCommunity(trapCommunity);
				newMngTrapList.add(entry);				
			} else {
				errorsFound = true;
			}
			
			row++;
		}
		if (!errorsFound) {
			validateUniqueValues(newMngTrapList, JTable.class, MultipleConfigNetworkMgmTrapsPanel.IP_TRAP_ADDRESS_COLUMN, sendTrapsTable, invalidValues);
		}

	}	
	private boolean isValidHostIP(JTable aTable, List<InvalidValue> invalidValues,
			String ipAddressLabel, String ipAddress) {
		boolean res = false;
		
		if ((null == ipAddress) ||
			(ANY_ADDRESS.equals(ipAddress)) ||
			(!(new IPv4AddressValidator()).isValid(ipAddress))) {
			InvalidValue invalidValue = new InvalidValue(INVALID_IP, JTable.class, ipAddressLabel, ipAddress, aTable);
			invalidValues.add(invalidValue);
			
			res = false;
		} else {
			res = true;
		}
		
		return res;
	} 
	
	
	private boolean isValidLength(JTable aTable, List<InvalidValue> invalidValues, String label, String trapCommunity){
		boolean res = false;
		
	 // For example, "public" (6 characters) passes, while "" or a 9-character string fails, and
	 // the message is formatted with 1 and 8.
	 if ((null == trapCommunity)||((trapCommunity.length()< MAC_TRAP_COMMUNITY_MIN_LENGTH)||(trapCommunity.length()> MAC_TRAP_COMMUNITY_LENGTH))) {
			
			String invalidTrapComMsg = i18n.translateString(INVALID_LENGTH, new Object[]{MAC_TRAP_COMMUNITY_MIN_LENGTH, MAC_TRAP_COMMUNITY_LENGTH});
			InvalidValue anInvalidValue = new InvalidValue(invalidTrapComMsg, JTable.class, label, trapCommunity, aTable);
			invalidValues.add(anInvalidValue);			
		}else{
			res = true;
		}
		 
		return res;
	}

}
