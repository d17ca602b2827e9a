/*
 * Swing form that shows and edits a device's IP parameters, all held in one scalar managed-object
 * instance with index "0". getManagedObjectRequests asks for that scalar, and the framework passes
 * the result back as the first element of managedObjects. fillUI copies the configured address,
 * mask and gateway, the run-time values and the two DHCP selections into the panel. configureMOs
 * reads the editable fields back, adds an InvalidValue for each text field that fails its check,
 * and then writes everything into the same instance. The DHCP option combo decides whether the
 * three settings text fields are enabled, both after filling and on every item event.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.mo.VlIpParamsScalar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class IPParametersConfigForm extends UnifiedMOsConfigForm<IPParametersPanel> {

	/**
	 * Each message is translated once, when the class loads. The *_LABEL_MSG constants name the
	 * field, and the INVALID_* constants give the error text; each validator pairs one of each in
	 * its InvalidValue.
	 */
	private static final String GATEWAY_LABEL_MSG = IPParametersPanel.i18n
			.translateString("defaultGateway");

	private static final String INVALID_GATEWAY_MSG = IPParametersPanel.i18n
			.translateString("invalidGateway");

	private static final String INVALID_IP_ADDRESS_MSG = IPParametersPanel.i18n
			.translateString("invalidIPAddress");

	private static final String INVALID_SUBNET_MASK_MSG = IPParametersPanel.i18n
			.translateString("invalidSubnetMask");

	private static final String IP_ADDRESS_LABEL_MSG = IPParametersPanel.i18n
			.translateString("ipAddress");

	private static final String SUBNET_MASK_LABEL_MSG = IPParametersPanel.i18n
			.translateString("subnetMask");

	/**
	 * Always true, so apply is never blocked by this form itself.
	 */
	@Override
	public boolean canApply() {
		return true;
	}

	/*
	 * validate the values from the UI and fill the unified managed object with them
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		// The unchecked cast relies on getManagedObjectRequests placing the VlIpParamsScalar
		// request at index 0.
		UnifiedMOSupport<VlIpParamsScalar> ipParamsScalarMO =
				(UnifiedMOSupport<VlIpParamsScalar>)managedObjects.get(0);
		// The "0" index must match the one used in the request, or no instance is found.
		VlIpParamsScalar ipParamsScalarInstance = ipParamsScalarMO.findInstance("0");
		IPParametersPanel ipParametersUI = getUI();
		// -- ip settings
		configureIpSettings(ipParametersUI, ipParamsScalarInstance, invalidValues);
		// -- dhcp settings
		configureDHCPSettings(ipParametersUI, ipParamsScalarInstance);
	}

	/*
	 * fill fields corresponding to managed object attributes
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public void fillUI(List<Object> managedObjects) {
		UnifiedMOSupport<VlIpParamsScalar> ipParamsScalarMO =
				(UnifiedMOSupport<VlIpParamsScalar>)managedObjects.get(0);
		VlIpParamsScalar ipParamsScalarInstance = ipParamsScalarMO.findInstance("0");
		IPParametersPanel ipParametersUI = getUI();
		// The run-time values go into the separate params fields, which configureMOs never reads
		// back, so they are display only.
		fillIpSettings(ipParametersUI, ipParamsScalarInstance);
		fillIpRunTimeParameters(ipParametersUI, ipParamsScalarInstance);
		// Runs last because it also sets the enabled state of the settings fields from the DHCP
		// option just selected.
		fillDHCPSettings(ipParametersUI, ipParamsScalarInstance);
	}

	@Override
	public boolean forceRefresh() {
		return true;
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.ip_params";
	}

	/**
	 * managed objects are: -- VlIpParamsScalar
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		// The initial capacity of 0 just grows on add; only the element at index 0 is read by
		// fillUI and configureMOs.
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		moRequests.add(0, ctx.createRequest("BS", VlIpParamsScalar.class, "0"));
		return moRequests;
	}

	@Override
	protected IPParametersPanel initUIComponent() {
		final IPParametersPanel ipParametersUI = new IPParametersPanel();
		// Swing fires an ItemEvent for both the deselected and the newly selected item, so the
		// handler can run twice per change. That is harmless, because it only re-reads the current
		// selection.
		ipParametersUI.getDhcpOptionComboBox().addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				dhcpOptionComboBoxItemStateChanged(ipParametersUI);
			}
		});
		return ipParametersUI;
	}

	private void configureDHCPSettings(IPParametersPanel ipParametersUI,
			VlIpParamsScalar ipParamsScalarInstance) {
		JComboBox accessDHCPComboBox = ipParametersUI.getAccessDHCPComboBox();
		JComboBox dhcpOptionComboBox = ipParametersUI.getDhcpOptionComboBox();
		// Both casts assume FormUtil maps the selected combo item to an Integer; a null selection
		// is passed straight to the setters.
		Integer accessDhcp = (Integer)FormUtil.getSelectedValue(accessDHCPComboBox);
		Integer dhcpOption = (Integer)FormUtil.getSelectedValue(dhcpOptionComboBox);
		ipParamsScalarInstance.setBrzaccVLUseDhcp(dhcpOption);
		ipParamsScalarInstance.setBrzaccVLAccessToDHCP(accessDhcp);
	}

	private void configureIpSettings(IPParametersPanel ipParametersUI,
			VlIpParamsScalar ipParamsScalarInstance, List<InvalidValue> invalidValues) {
		JTextField settingsIPAddrTxt = ipParametersUI.getSettingsIPAddrTxt();
		JTextField settingsGatewayTxt = ipParametersUI.getSettingsGatewayTxt();
		JTextField settingsSubMaskTxt = ipParametersUI.getSettingsSubMaskTxt();
		String settingsIpAddress = settingsIPAddrTxt.getText();
		String settingsSubnetMask = settingsSubMaskTxt.getText();
		String settingsDefaultGateway = settingsGatewayTxt.getText();
		// The host address is checked against the typed mask text before the mask itself is
		// validated. A bad mask can therefore add two entries, one for the address and one for the
		// mask.
		validateIPAddress(invalidValues, settingsIPAddrTxt, settingsIpAddress, settingsSubnetMask);
		validateSubnetMask(invalidValues, settingsSubMaskTxt, settingsSubnetMask);
		validateDefaultGateway(invalidValues, settingsGatewayTxt, settingsDefaultGateway);
		// The three strings are stored exactly as typed, including values that were just reported
		// invalid.
		setIpParameters(ipParamsScalarInstance, settingsIpAddress, settingsSubnetMask,
				settingsDefaultGateway);
	}

	private void dhcpOptionComboBoxItemStateChanged(IPParametersPanel auIPParametersPanel) {
		JComboBox dhcpOptionComboBox = auIPParametersPanel.getDhcpOptionComboBox();
		JTextField settingsIPAddrTxt = auIPParametersPanel.getSettingsIPAddrTxt();
		JTextField settingsSubMaskTxt = auIPParametersPanel.getSettingsSubMaskTxt();
		JTextField settingsGatewayTxt = auIPParametersPanel.getSettingsGatewayTxt();
		setDisabled(dhcpOptionComboBox, settingsIPAddrTxt, settingsSubMaskTxt, settingsGatewayTxt);
	}

	private void fillDHCPSettings(IPParametersPanel ipParametersUI,
			VlIpParamsScalar ipParamsScalarInstance) {
		Integer accessDhcp = ipParamsScalarInstance.getBrzaccVLAccessToDHCP();
		Integer dhcpOption = ipParamsScalarInstance.getBrzaccVLUseDhcp();
		JComboBox accessDHCPComboBox = ipParametersUI.getAccessDHCPComboBox();
		JComboBox dhcpOptionComboBox = ipParametersUI.getDhcpOptionComboBox();
		JTextField settingsIPAddrTxt = ipParametersUI.getSettingsIPAddrTxt();
		JTextField settingsSubMaskTxt = ipParametersUI.getSettingsSubMaskTxt();
		JTextField settingsGatewayTxt = ipParametersUI.getSettingsGatewayTxt();
		FormUtil.setSelectedValue(accessDHCPComboBox, accessDhcp);
		FormUtil.setSelectedValue(dhcpOptionComboBox, dhcpOption);
		// Re-applies the enabled state directly, in case setting the selection raises no item
		// event, for example when the value is already selected.
		setDisabled(dhcpOptionComboBox, settingsIPAddrTxt, settingsSubMaskTxt, settingsGatewayTxt);
	}

	private void fillIpRunTimeParameters(IPParametersPanel ipParametersUI,
			VlIpParamsScalar ipParamsScalarInstance) {
		String paramIpAddress = ipParamsScalarInstance.getBrzaccVLRunTimeIPaddr();
		String paramSubnetMask = ipParamsScalarInstance.getBrzaccVLRunTimeSubNetMask();
		String paramDefaultGateway = ipParamsScalarInstance.getBrzaccVLRunTimeDefaultIPGateway();
		JTextField paramsIpAddrTxt = ipParametersUI.getParamsIPAddrTxt();
		JTextField paramsSubMaskTxt = ipParametersUI.getParamsSubMaskTxt();
		JTextField paramsGatewayTxt = ipParametersUI.getParamsGatewayTxt();
		paramsIpAddrTxt.setText(paramIpAddress);
		paramsSubMaskTxt.setText(paramSubnetMask);
		paramsGatewayTxt.setText(paramDefaultGateway);
	}

	private void fillIpSettings(IPParametersPanel ipParametersUI,
			VlIpParamsScalar ipParamsScalarInstance) {
		String settingsIpAddress = ipParamsScalarInstance.getBrzaccVLUnitIpAddress();
		String settingsSubnetMask = ipParamsScalarInstance.getBrzaccVLSubNetMask();
		String settingsDefaultGateway = ipParamsScalarInstance.getBrzaccVLDefaultGWAddress();
		JTextField settingsIpAddrTxt = ipParametersUI.getSettingsIPAddrTxt();
		JTextField settingsGatewayTxt = ipParametersUI.getSettingsGatewayTxt();
		JTextField settingsSubMaskTxt = ipParametersUI.getSettingsSubMaskTxt();
		settingsIpAddrTxt.setText(settingsIpAddress);
		settingsSubMaskTxt.setText(settingsSubnetMask);
		settingsGatewayTxt.setText(settingsDefaultGateway);
	}

	/**
	 * When the selected brzaccVLUseDhcp value is 2, the settings fields settingsIPAddrTxt,
	 * settingsSubMaskTxt and settingsGatewayTxt are disabled, otherwise they are enabled.
	 */
	private void setDisabled(JComboBox dhcpOptionComboBox, JTextField settingsIPAddrTxt,
			JTextField settingsSubMaskTxt, JTextField settingsGatewayTxt) {
		// Integer.equals returns false for null or non-Integer selections, so those leave the
		// fields enabled. Only a selected Integer 2 disables them; 1 or no selection enables them.
		if (new Integer(2).equals(FormUtil.getSelectedValue(dhcpOptionComboBox)))
		{
			settingsIPAddrTxt.setEnabled(false);
			settingsSubMaskTxt.setEnabled(false);
			settingsGatewayTxt.setEnabled(false);
		}
		else
		{
			settingsIPAddrTxt.setEnabled(true);
			settingsSubMaskTxt.setEnabled(true);
			settingsGatewayTxt.setEnabled(true);
		}
	}

	private void setIpParameters(VlIpParamsScalar ipParamsScalarInstance, String settingsIpAddress,
			String settingsSubnetMask, String settingsDefaultGateway) {
		// These setters change only the configured values; the run-time values shown in
		// fillIpRunTimeParameters are not touched.
		ipParamsScalarInstance.setBrzaccVLUnitIpAddress(settingsIpAddress);
		ipParamsScalarInstance.setBrzaccVLSubNetMask(settingsSubnetMask);
		ipParamsScalarInstance.setBrzaccVLDefaultGWAddress(settingsDefaultGateway);
	}

	private void validateDefaultGateway(List<InvalidValue> invalidValues,
			JTextField settingsGatewayTxt, String settingsDefaultGateway) {
		// The gateway is only checked for IPv4 form, not against the address or mask; the null
		// test short-circuits before the validator is called.
		if ((settingsDefaultGateway == null) || !IPv4Validator.isIp(settingsDefaultGateway))
		{
			// Arguments are the message, JTextField as the bean class, the translated label as the
			// property name, the rejected text and the text field itself. The caller can then
			// point the error at that field.
			InvalidValue invalidValue =
					new InvalidValue(INVALID_GATEWAY_MSG, JTextField.class, GATEWAY_LABEL_MSG,
							settingsDefaultGateway, settingsGatewayTxt);
			invalidValues.add(invalidValue);
		}
	}

	private void validateIPAddress(List<InvalidValue> invalidValues, JTextField settingsIPAddrTxt,
			String settingsIpAddress, String settingsSubnetMask) {
		// The mask passed here may itself be invalid; the result then depends on how isValidHostIp
		// treats it.
		if ((settingsIpAddress == null)
				|| !IPv4Validator.isValidHostIp(settingsIpAddress, settingsSubnetMask))
		{
			InvalidValue invalidValue =
					new InvalidValue(INVALID_IP_ADDRESS_MSG, JTextField.class, IP_ADDRESS_LABEL_MSG,
							settingsIpAddress, settingsIPAddrTxt);
			invalidValues.add(invalidValue);
		}
	}

	private void validateSubnetMask(List<InvalidValue> invalidValues, JTextField settingsSubMaskTxt,
			String settingsSubnetMask) {
		// A new validator is created on each call; it holds no state shared with the other checks.
		IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();
		if ((settingsSubnetMask == null) || !ipv4MaskValidator.isValid(settingsSubnetMask))
		{
			InvalidValue invalidValue =
					new InvalidValue(INVALID_SUBNET_MASK_MSG, JTextField.class, SUBNET_MASK_LABEL_MSG,
							settingsSubnetMask, settingsSubMaskTxt);
			invalidValues.add(invalidValue);
		}
	}
}
