/*
 * Read-only form that looks up which unit a typed Ethernet station MAC address is pinpointed to
 * and shows that unit's type, name, MAC and IP. It requests the MAC pinpoint table and the AU new
 * ADB table from "BS" and listens to the MAC text field. On each edit it either looks the address
 * up through both tables or clears the result fields. When the ADB table lacks the unit but the
 * unit's MAC is the managed device's own, the device details cached in initUIComponent are shown
 * instead. Nothing can be applied.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlMacPinpointEntry;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class MACPinPointConfigForm extends UnifiedMOsConfigForm<MACPinPointPanel> {
	
	private static Internationalizer i18n = MACPinPointPanel.i18n;
	private static final Logger logger = Logger.getLogger(MACPinPointPanel.class);
	/**
	 * Details of the managed equipment, cached by initUIComponent for the case where the
	 * pinpointed unit is the device itself.
	 */
	private Integer type;
	private String name;
	private String ipAddress;
	private String macAddress;

	/**
	 * The order is fixed: index 0 holds pinpoint entries and index 1 ADB entries, because
	 * performFillDetails reads them by position.
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(1);
		
    	moRequests.add(0, ctx.createRequest("BS", VlMacPinpointEntry.class, 
        		"*"));
    	moRequests.add(1, ctx.createRequest("BS", VlAUNewAdbEntry.class, 
        		"*"));
	    
    	return moRequests;
	}

	@Override
	protected MACPinPointPanel initUIComponent() {
		
		type = ((VlEquipment)ctx.getEquipment()).getType();
    	name = ((VlEquipment)ctx.getEquipment()).getName();
    	ipAddress = ((VlEquipment)ctx.getEquipment()).getIPAddress();
    	macAddress = ((VlEquipment)ctx.getEquipment()).getMACAddress();
		
		MACPinPointPanel panel = new MACPinPointPanel(); 
		panel.getEnterEthernetStationMacAddressTxt();
		
		// Insert and remove cover both typing and deleting; changedUpdate reports attribute
		// changes only and is ignored.
		panel.getEnterEthernetStationMacAddressTxt().getDocument().addDocumentListener(new DocumentListener() {
			
			public void insertUpdate(DocumentEvent e) {
				modifyDetails();
			}

			public void removeUpdate(DocumentEvent e) {
				modifyDetails();
			}

			public void changedUpdate(DocumentEvent e) {
			}

			private void modifyDetails() {
				MACPinPointPanel panel = getUI();
				
				String macAddress = panel.getEnterEthernetStationMacAddressTxt().getText();
				
				if(VlGUIUtil.isValidMACAddress(macAddress)){					
					performFillDetails(macAddress);
				}
				else{
					clearDetails();
				}
				
			}
		});
		return panel;
	}
	
	private void clearDetails(){
			MACPinPointPanel panel = getUI();
			panel.getUnitMacAddressTxt().setText(null);
			panel.getUnitTypeTxt().setText(null);
			panel.getUnitNameTxt().setText(null);
			panel.getUnitIpAddressTxt().setText(null);
	}

	/**
	 * Only 17-character input is looked up. The MAC is reformatted with colons to find the
	 * pinpoint entry, and that entry's unit MAC, also colon-formatted, is the key for the ADB
	 * lookup.
	 */
	protected void performFillDetails(String macAddress){
		UnifiedMOSupport<VlMacPinpointEntry> macPinpointMO = (UnifiedMOSupport) managedObjects.get(0);
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbMO = (UnifiedMOSupport) managedObjects.get(1);

		MACPinPointPanel panel = getUI();
		String formatedMACAddress = "";
			
		try
		{	
			if(macAddress.length() == 17) {
				
				formatedMACAddress = VlGUIUtil.convertMacAddress(macAddress, ":");
				VlMacPinpointEntry macPinpointMOInstance = macPinpointMO.findInstance(formatedMACAddress);
	
				String connectedStMacAddress = VlGUIUtil.convertMacAddress(macPinpointMOInstance.getMptUnitMACAddress(), ":");
				VlAUNewAdbEntry auNewAdbInstance = auNewAdbMO.findInstance(connectedStMacAddress);
					
				if(auNewAdbInstance != null) {
						
					String unitType = VlGUIUtil.toStringUnitType(auNewAdbInstance.getBrzaccVLNewAdbUnitType());
					String unitName = auNewAdbInstance.getBrzaccVLNewAdbUnitName();
					String unitMacAddress = auNewAdbInstance.getBrzaccVLNewAdbMacAddress();
					String unitIPAddress = auNewAdbInstance.getBrzaccVLNewAdbIPaddress();
						
					fillDetails(panel, unitType, unitName, unitMacAddress, unitIPAddress);	
						
				}
				else if(this.macAddress.toUpperCase().equals(VlGUIUtil.convertMacAddress(connectedStMacAddress, " ").toUpperCase())) {
					fillDetails(panel, VlGUIUtil.toStringUnitType(type),name, connectedStMacAddress, ipAddress);				
				}
				else {
					logger.debug("[" + ipAddress + "]-" + "Device with MAC [" + connectedStMacAddress + "] not found");
				}
			}
		}
		catch(NullPointerException e){
			// A missing pinpoint entry makes the chained call throw and land here. Only the type
			// field is set to "Not Found"; the other fields keep their current text.
			panel.getUnitTypeTxt().setText("Not Found");
			logger.debug("[" + ipAddress + "]- " + "Device with MAC [" + formatedMACAddress + "] not found", e);
		}
	}
	
	private void fillDetails(MACPinPointPanel panel, String unitType, String unitName, String unitMacAddress, String unitIPAddress){
			panel.getUnitNameTxt().setText(unitName);
			panel.getUnitTypeTxt().setText(unitType);
			// The MAC is shown dash-separated and in upper case.
			panel.getUnitMacAddressTxt().setText(VlGUIUtil.convertMacAddress(unitMacAddress, "-").toUpperCase());
			panel.getUnitIpAddressTxt().setText(unitIPAddress);
	}
	
	public String getHelpTopic() {		
		return "ngnms.vl.help.mac_pin_point";
	}
	
	/**
	 * The form only looks values up, so there is nothing to apply.
	 */
	public boolean canApply() {		
		return false;
	}
	
	public boolean forceRefresh(){
		return true;
	}
}
