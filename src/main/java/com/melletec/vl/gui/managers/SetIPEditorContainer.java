/*
 * Builds a dialog that sends a set-IP command to a VL equipment unit over SNMP. The inner view
 * checks the panel's MAC, IP, subnet mask, community and gateway fields and returns one
 * InvalidValue per failure. actionOKPerformed reports those values and, only when none remain,
 * reads the same fields again. It packs them into one colon-joined octet value and commits a
 * VlSetIPCommand on a background thread while the dialog closes. initView supplies the
 * SetIPEditorView whose SetIPPanel both steps reach through getView().getUI().
 */
package com.melletec.vl.gui.managers;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.license.command.VlSetIPCommand;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.model.Equipment;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.services.ServiceException;
import com.melletec.util.IpAddress;
import com.melletec.util.MacAddress;
import com.melletec.util.OctetString;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.Settings;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * The entity is declared as Equipment, but the send step casts it to VlEquipment, so the editor
 * must be given a VlEquipment for the command to be built.
 */
public class SetIPEditorContainer extends EntityEditorContainer<Equipment> {
	private static final Logger log = Logger.getLogger(SetIPEditorContainer.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SetIPEditorContainer.class);
	
	private static final String INVALID_MAC_ADDRESS_MSG = i18n.translateString("invalidMACAddress");
	private static final String MAC_ADDRESS_LBL = i18n.translateString("MACAddress");
	private static final String INVALID_IP_ADDRESS_MSG = i18n.translateString("invalidIPAddress");
	private static final String IP_ADDRESS_LBL = i18n.translateString("IPAddress");
	private static final String INVALID_SUBNET_MASK_MSG = i18n.translateString("invalidSubnetMask");
	private static final String SUBNET_MASK_LBL = i18n.translateString("SubnetMask");	
	/**
	 * The message is translated with the arguments "1" and "8", the same bounds that
	 * validateCommunity applies to the trimmed community length.
	 */
	private static final String INVALID_COMMUNITY_MSG = i18n.translateString("invalidCommunity", new String[]{"1","8"});
	private static final String COMMUNITY_LBL = i18n.translateString("Community");
	private static final String INVALID_DEFAULT_GATEWAY_ADDRESS_MSG = i18n.translateString("invalidDefaultGateway");
	private static final String DEFAULT_GATEWAY_ADDRESS_LBL = i18n.translateString("DefaultGateway");
	
	private static final String INVALID_GW_AND_IP_ADDR = i18n.translateString("invalidGwAndIpAddr");
	
	/**
	 * Optional listener; it is null when the editor is built through a constructor that takes no
	 * listener.
	 */
	private EntityChangeListener<Equipment> entityChangeCallback;
	
	/**
	 * Every constructor funnels into the (Equipment, Window, listener) constructor, passing null
	 * for a missing owner or listener.
	 */
	public SetIPEditorContainer(Equipment equipment) throws ServiceException {
		this(equipment, null, null);
	}
	
	public SetIPEditorContainer(Window owner, Equipment equipment) throws ServiceException {
		this(equipment, owner, null);
	}
	
	/**
	 * This overload only reorders its arguments so callers can put the owner first; it delegates
	 * to the equipment-first constructor.
	 */
	public SetIPEditorContainer(Window owner, Equipment equipment, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
		this(equipment, owner, entityChangeCallback);
	}
	
	public SetIPEditorContainer(Equipment equipment, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
		this(equipment, null, entityChangeCallback);
	}
	
	public SetIPEditorContainer(Equipment equipment, Window owner, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
		super(equipment, owner);
		this.entityChangeCallback = entityChangeCallback;
	}
	
	private String prepareIP(String ipAddrStr) {
		return OctetString.fromDottedDecimalForm(ipAddrStr);
	}
	
	/**
	 * Parses dashed text such as 00-1A-2B-3C-4D-5E into an octet string. validateMACAddress runs
	 * the same conversion first, so input that reaches this point has already passed that parse.
	 */
	String prepareMAC(String macAddrStr) {
		MacAddress mac = MacAddress.fromDashedString(macAddrStr);
		return mac.toOctetString();
	}
	
	@Override
	public void actionOKPerformed() {		
		// Clears the markers from the previous OK press before the new list replaces the old one,
		// so fields that are now correct stop showing errors.
		invalidValuesUtil.clearReportedInvalidValues(invalidValues);
		invalidValues = view.configureEntity(getEntity());
		reportErrors();
		// With any error the dialog stays open with the errors shown, and nothing is sent.
		if (invalidValues.isEmpty()) {
			// The SNMP commit runs on its own thread so the Swing event thread is not blocked. A
			// MediationException only reaches the log, because the dialog has already closed.
			new Thread(new Runnable() {
				@Override
				public void run() {
					MOAccessSession access = null;
					try {

						// The values are read again from the panel rather than from the entity,
						// because configureEntity only validates the fields and does not copy them
						// into the entity.
						SetIPPanel ui = (SetIPPanel) getView().getUI();
						String community	= ui.getCommunityTxt().getText();						
						String macAddress	= ui.getMacAddressTxt().getText();
						String ipAddress	= ui.getIpAddressTxt().getText();
						String gwAddress	= ui.getDefaultGatewayTxt().getText();
						if("".equals(gwAddress)) {gwAddress="0.0.0.0";}
						String subnet		= ui.getSubnetMaskTxt().getText();
						
						VlEquipment vlEq = (VlEquipment) getEntity();
						
						// Broadcast management interface using the entered community
						SNMPManagementInterface bsEqManagementInterface = vlEq.getManagementInterface();
						// The entered community is used for both reading and writing on the new
						// interface.
						String writeCommunity = community;
						String readCommunity = community;
						// The request targets the broadcast address and the default SNMP port from
						// Settings rather than the unit's stored address. It makes one retry and
						// takes its timeout from the equipment's own management interface.
						Integer retries = 1;
						Long timeout = bsEqManagementInterface.getTimeout();
						SNMPManagementInterface managementInterface = new SNMPManagementInterface("255.255.255.255", 
								Settings.instance().getSNMPSettingsDefaultPort(), readCommunity, writeCommunity, retries, timeout);
						
						// Build the octet value: MAC:IP:mask:gateway
						String octMac = prepareMAC(macAddress);
						String octIP	= prepareIP(ipAddress);
						String octSM	= prepareIP(subnet);
						String octGW	= prepareIP(gwAddress);
						String octVal	= octMac + ":" + octIP + ":" + octSM + ":" + octGW;
						
						VlSetIPCommand ipCmd = new VlSetIPCommand();
						ipCmd.setEquipmentId(vlEq.getId());
						ipCmd.setBrzaccSetIP(octVal);

						// Send the set ip command
						access = MediationServiceRegistry.getMOSession(managementInterface, null);
						// The command carries the equipment id alongside the packed value and is
						// committed through the broadcast session.
						access.commitObject(null, ipCmd);
	
					} catch (MediationException e) {
						log.error("Set IP command could not be sent", e);
						
						// The finally block still runs after this return, so the session is
						// released on the failure path too.
						return;
					} finally {
						// Runs on both success and failure, so a session that was opened is never
						// left open.
						VlEquipmentUtil.closeMOAccessSession(access);						
					}
				}
			}).start();
			// Runs on the event thread right after the thread starts, so the dialog disappears
			// before the command's outcome is known.
			closeFrame();
		}
	}

	@Override
	public void actionCancelPerformed() {
		closeFrame();
	}

	public void onSaveErrors() {
	}

	@Override
	public String getEntityId() {
		return String.valueOf(getEntity().getId());
	}

	/**
	 * Non-static inner class, so it can use the outer class's translated message and label
	 * constants.
	 */
	private class SetIPEditorView extends AbstractBindedEditorView<Equipment> {
		@SuppressWarnings("unchecked")
		JPanel panel = new SetIPPanel();
	
		@Override
		public JComponent getUI() {
			return panel;
		}
	
		@Override
		public String getApplicationPermission() {
			return null;
		}
	
		@Override
		public String getHelpTopic() {
			return "ngnms.vl.help.equipment_editor";
		}
	
		@Override
		public String getTitle() {
			return SetIPEditorContainer.i18n.translateString("SetIPAddress");
		}
	
		@SuppressWarnings("unchecked")
		@Override
		public List<InvalidValue> configureEntity(Equipment entity) {
			List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
			SetIPPanel ui = (SetIPPanel) getUI();
			
			JTextField macAddressTxt = ui.getMacAddressTxt();
			validateMACAddress(macAddressTxt, invalidValues);
			
			JTextField ipAddressTxt = ui.getIpAddressTxt();
			JTextField subnetMaskTxt = ui.getSubnetMaskTxt();
			boolean isNMValid = validateSubnetMask(subnetMaskTxt, invalidValues);
			boolean isIpValid = validateIPAddress(ipAddressTxt, subnetMaskTxt, invalidValues, isNMValid);
			
			JTextField communityTxt = ui.getCommunityTxt();
			validateCommunity(communityTxt, invalidValues);
			
			JTextField defaultGatewayTxt = ui.getDefaultGatewayTxt();
			boolean isGwValid = validateGatewayAddress(defaultGatewayTxt, subnetMaskTxt, invalidValues, isNMValid);
			
			// The subnet comparison runs only when the IP, mask and gateway are all valid and a
			// gateway was entered, so IpAddress.parse only receives text that has passed
			// validation.
			if(isIpValid && isNMValid && isGwValid && (!(defaultGatewayTxt.getText().equals("")))) {
				validateSameNetForIpAndGw(defaultGatewayTxt, ipAddressTxt, subnetMaskTxt, invalidValues);
			}
			
			return invalidValues;
		}
		
		private void validateCommunity(JTextField communityTxt, List<InvalidValue> invalidValues) {
			String community = communityTxt.getText().trim();
			// Uses the trimmed length, which must be 1 to 8. For example, "public" (6) passes,
			// while "" or "longcommunity" (13) fails.
			if( (community.length()<=0) || (community.length()>8) ) {
				InvalidValue invalidValue = new InvalidValue(INVALID_COMMUNITY_MSG, JTextField.class, 
						COMMUNITY_LBL, community, communityTxt);
				invalidValues.add(invalidValue);
			}
		}
		
		/**
		 * Returns the result so that configureEntity can pass it on to the IP and gateway checks.
		 */
		private boolean validateSubnetMask(JTextField subnetMaskTxt, List<InvalidValue> invalidValues) {
			boolean isValidSM = true;
			String subnetMask = subnetMaskTxt.getText();
			IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();
			if (!ipv4MaskValidator.isValid(subnetMask)){
				InvalidValue invalidValue = new InvalidValue(INVALID_SUBNET_MASK_MSG, JTextField.class, SUBNET_MASK_LBL, subnetMask, subnetMaskTxt);   
				invalidValues.add(invalidValue);
				isValidSM = false;				
			}
			return isValidSM;
		}
		
		private void validateSameNetForIpAndGw(JTextField gwTxt, JTextField ipTxt, JTextField nmTxt, List<InvalidValue> invalidValues) {
			String gw = gwTxt.getText();
			String ip = ipTxt.getText();
			String nm = nmTxt.getText();
			// On a mismatch, both the gateway and IP fields get the same message, so both are
			// marked.
			if(!isGwAndIPOnSameNetwork(gw, ip, nm)) {
				InvalidValue invalidValue1 = new InvalidValue(INVALID_GW_AND_IP_ADDR, JTextField.class, DEFAULT_GATEWAY_ADDRESS_LBL, gw, gwTxt);
				InvalidValue invalidValue2 = new InvalidValue(INVALID_GW_AND_IP_ADDR, JTextField.class, IP_ADDRESS_LBL, ip, ipTxt);
				invalidValues.add(invalidValue1);
				invalidValues.add(invalidValue2);
			}
		}

		private boolean isGwAndIPOnSameNetwork(String gw, String ip,String netmask) {

		        boolean theyAre = false;
		        
		        // First convert everything to long:
		        long ipN = IpAddress.parse(ip);
		        long gwN = IpAddress.parse(gw);
		        long netmaskN = IpAddress.parse(netmask);
		        if((ipN & netmaskN) == (gwN & netmaskN)) {
		            theyAre = true;
		        }

		        return theyAre;
		}
		
		/**
		 * An empty gateway is accepted. Otherwise, with a valid mask the gateway is checked
		 * against it with isValidHostIp, and with an invalid mask only its plain IPv4 syntax is
		 * checked.
		 */
		private boolean validateGatewayAddress(JTextField defaultGatewayTxt, JTextField subnetMaskTxt, List<InvalidValue> invalidValues, boolean isNMValid) {
			boolean isGwValid = true;
			String defaultGateway = defaultGatewayTxt.getText();										
			String subnetMask = subnetMaskTxt.getText();			
			
			if (!"".equals(defaultGateway)) {
				if (isNMValid) {
					if (!IPv4Validator.isValidHostIp(defaultGateway, subnetMask)){
						InvalidValue invalidValue = new InvalidValue(INVALID_DEFAULT_GATEWAY_ADDRESS_MSG, JTextField.class, DEFAULT_GATEWAY_ADDRESS_LBL, defaultGateway, defaultGatewayTxt);   
						invalidValues.add(invalidValue);
						isGwValid = false;
					}
				} else {
					if (!IPv4Validator.isValidIp(defaultGateway)){
						InvalidValue invalidValue = new InvalidValue(INVALID_DEFAULT_GATEWAY_ADDRESS_MSG, JTextField.class, DEFAULT_GATEWAY_ADDRESS_LBL, defaultGateway, defaultGatewayTxt);   
						invalidValues.add(invalidValue);
						isGwValid = false;
					}					
				}
			}
			
			return isGwValid;
		}
		
		/**
		 * Unlike the gateway, the IP has no empty-text exemption. With a valid mask it is checked
		 * as a host for that mask, otherwise only for IPv4 syntax.
		 */
		private boolean validateIPAddress(JTextField ipAddressTxt, JTextField subnetMaskTxt, List<InvalidValue> invalidValues, boolean validNM) {
			boolean isIpValid = true;
			String ipAddress = ipAddressTxt.getText();										
			String subnetMask = subnetMaskTxt.getText();			
			
			if (validNM) {
				if (!IPv4Validator.isValidHostIp(ipAddress, subnetMask)){
					InvalidValue invalidValue = new InvalidValue(INVALID_IP_ADDRESS_MSG, JTextField.class, IP_ADDRESS_LBL, ipAddress, ipAddressTxt);   
					invalidValues.add(invalidValue);
					isIpValid = false;
				}
			} else {
				if (!IPv4Validator.isValidIp(ipAddress)){
					InvalidValue invalidValue = new InvalidValue(INVALID_IP_ADDRESS_MSG, JTextField.class, IP_ADDRESS_LBL, ipAddress, ipAddressTxt);   
					invalidValues.add(invalidValue);
					isIpValid = false;
				}				
			}
			
			return isIpValid;
		}
		
		private void generateInvalidMACValue(String macAddressValue, JTextField macAddressTxt, List<InvalidValue> invalidValues) {
			InvalidValue invalidValue = new InvalidValue(INVALID_MAC_ADDRESS_MSG, macAddressTxt.getClass(), MAC_ADDRESS_LBL, macAddressValue, macAddressTxt);
			invalidValues.add(invalidValue);
		}
		
		private void validateMACAddress(JTextField macAddressTxt, List<InvalidValue> invalidValues) {
			String macAddress = macAddressTxt.getText();
			// The regex requires exactly six pairs of hex digits joined by dashes, such as
			// 00-1a-2B-3c-4D-5e. Colons or a missing digit fail. VlGUIValidation.isNullMac is
			// checked first.
			if (VlGUIValidation.isNullMac(macAddress) || !macAddress.matches("(([0-9a-fA-F]{2}+)-){5}+[0-9a-fA-F]{2}+")) {
				generateInvalidMACValue(macAddress, macAddressTxt, invalidValues);
			} else {
				try {
					// The result is discarded. The conversion runs only so that a
					// NumberFormatException from MacAddress is recorded here as a field error
					// rather than surfacing in prepareMAC on the send thread.
					MacAddress.fromDashedString(macAddress).toOctetString();
				} catch (NumberFormatException nfe) {
					generateInvalidMACValue(macAddress, macAddressTxt, invalidValues);
				}
			}
		}
		
	}
	
	@Override
	public EditorView<Equipment> initView() {
		// Each call creates a new view with its own SetIPPanel.
		return new SetIPEditorView();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public String getTitle() {
		if (PlatformConfiguration.isLocalPlatform()) {
			return i18n.translateString("SetIP");
		} else {
			return i18n.translateString("SetIP");
		}
	}
	
	@Override
	protected String getEntityName() {
		// Returns the text "null" when no entity is set.
		return getEntity() != null ? getEntity().getName() : "null"; 
	}
	
	@Override
	protected String getEntityClass() {
		// The fully qualified VlEquipment class name serves as the translation key.
		return i18n.translateString(VlEquipment.class.getName());
	}
}
