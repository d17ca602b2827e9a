/*
 * Edits the IP parameters of a multiple-configuration task (subnet mask, default gateway, DHCP use
 * and DHCP access) through one shared panel. fillUI copies the task's first VlIpParamsScalar into
 * the panel's fields, creating and adding a scalar first if the list is empty. configureEntity
 * reads the fields back into that scalar and returns any validation errors. configureEntity reads
 * element zero without checking, so it relies on fillUI having run for the same task.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.mo.VlIpParamsScalar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigIpParametersConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T>{
	
	/**
	 * Built from the panel class, the same class whose instance the constructor translates, so
	 * labels and messages come from one lookup.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer( MultipleConfigIPParametersPanel.class );
    public static final String TITLE = "IPParameters";
    private static final String INT_TITLE = i18n.translateString(TITLE);
    private static final String GATEWAY_LABEL_MSG = i18n.translateString("defaultGatewayLabel");
    private static final String INVALID_GATEWAY_MSG = i18n.translateString("invalidGateway");
    private static final String INVALID_SUBNET_MASK_MSG = i18n.translateString("invalidSubnetMask");
    private static final String INVALID_SUBNET_MASK = i18n.translateString("invalidSMask");
    /**
     * One panel per form: fillUI writes into it, configureEntity reads from it, and getUI wraps it
     * for display.
     */
    private MultipleConfigIPParametersPanel ipParamsPanel = new MultipleConfigIPParametersPanel();

	MultipleConfigIpParametersConfigForm(T task,
			VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
			JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(ipParamsPanel);
	}

	@Override
	public List<InvalidValue> configureEntity(T task) {
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		List<VlIpParamsScalar> vlIpParamsScalars = task.getVlIpParamsScalars();
		VlIpParamsScalar ipParamsScalar = null;
		// get(0) throws on an empty list; fillUI guarantees one element by adding a new scalar
		// when none exists.
		ipParamsScalar = vlIpParamsScalars.get(0);
		ipParamsScalar.getChangeStrategy().acknowledge();
		
		configureGeneral(invalidValues, ipParamsScalar);
		configureDHCP(ipParamsScalar);
		
		// Setters for valid fields and both DHCP values have already run even when errors exist;
		// the change strategy is reset only when errors were found.
		if(!invalidValues.isEmpty()) {
			ipParamsScalar.getChangeStrategy().reset();
		}
		return invalidValues;
	}

	@Override
	public void fillUI(T task) {
		List<VlIpParamsScalar> vlIpParamsScalars = task.getVlIpParamsScalars();
		VlIpParamsScalar ipParamsScalar = null;
		// When the task has no IP parameters yet, a fresh scalar is added so later calls find
		// element zero; this needs the returned list to be mutable.
		if(vlIpParamsScalars.isEmpty()) {
			ipParamsScalar = new VlIpParamsScalar();
			vlIpParamsScalars.add(ipParamsScalar);
		} else {
			ipParamsScalar = vlIpParamsScalars.get(0);
		}
				
		JTextField subnetMaskTxt = ipParamsPanel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = ipParamsPanel.getDefaultGatewayTxt();
		JComboBox dhcpOptionCmb = ipParamsPanel.getDhcpOptionCmb();
		JComboBox accessToDhcpCmb =ipParamsPanel.getAccessToDHCPCmb();
		
		String subnetMask = ipParamsScalar.getBrzaccVLSubNetMask();
		String defaultGateway = ipParamsScalar.getBrzaccVLDefaultGWAddress();
		Integer dhcpOption = ipParamsScalar.getBrzaccVLUseDhcp();
		Integer accessToDhcp = ipParamsScalar.getBrzaccVLAccessToDHCP();
		
		subnetMaskTxt.setText(subnetMask);
		defaultGatewayTxt.setText(defaultGateway);
		FormUtil.setSelectedValue(dhcpOptionCmb, dhcpOption);
		FormUtil.setSelectedValue(accessToDhcpCmb, accessToDhcp);
		
	}

	/**
	 * Fixed permission and help-topic identifiers for this form.
	 */
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.mc_ip_params";
	}

	@Override
	public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
		return mainCfgForm;
	}

	@Override
	public int getScreenMask() {
		return 2;
	}

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(ipParamsPanel);
	}
	
	/**
	 * No validation here: both combo selections are cast to Integer, so the combos must hold
	 * Integer values or the cast throws.
	 */
	private void configureDHCP(VlIpParamsScalar ipParamsScalar) {
		JComboBox dhcpOptionCmb = ipParamsPanel.getDhcpOptionCmb();
		JComboBox accessToDhcpCmb = ipParamsPanel.getAccessToDHCPCmb();
		Integer dhcpOption = (Integer) FormUtil.getSelectedValue(dhcpOptionCmb);
		Integer accessToDhcp = (Integer) FormUtil.getSelectedValue(accessToDhcpCmb);
		ipParamsScalar.setBrzaccVLUseDhcp(dhcpOption);
		ipParamsScalar.setBrzaccVLAccessToDHCP(accessToDhcp);
	}

	private void configureGeneral(List<InvalidValue> invalidValues, VlIpParamsScalar ipParamsScalar) {
		JTextField subnetMaskTxt = ipParamsPanel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = ipParamsPanel.getDefaultGatewayTxt();
		String subnetMask = subnetMaskTxt.getText();
		String defaultGateway = defaultGatewayTxt.getText();
		IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();
		
		// Empty text clears the mask to null, and a valid mask is stored. An invalid mask adds an
		// InvalidValue that carries the text field and leaves the scalar's previous mask
		// untouched.
		if(!subnetMask.equals("")) {
			if(ipv4MaskValidator.isValid(subnetMask))
				ipParamsScalar.setBrzaccVLSubNetMask(subnetMask);
			else {
				InvalidValue invalidValue = new InvalidValue(INVALID_SUBNET_MASK, JTextField.class, INVALID_SUBNET_MASK_MSG, subnetMask, subnetMaskTxt);
				invalidValues.add(invalidValue);
			}
		} else ipParamsScalar.setBrzaccVLSubNetMask(null);
		// Same pattern for the gateway, checked with the static IPv4Validator.isIp. For example,
		// an empty field stores null, while a rejected address records the text and its field.
		if(!defaultGateway.equals("")) {
			if(IPv4Validator.isIp(defaultGateway))
				ipParamsScalar.setBrzaccVLDefaultGWAddress(defaultGateway);
			else {
				InvalidValue invalidValue = new InvalidValue(INVALID_GATEWAY_MSG, JTextField.class, GATEWAY_LABEL_MSG, defaultGateway, defaultGatewayTxt);
				invalidValues.add(invalidValue);
			}
		} else ipParamsScalar.setBrzaccVLDefaultGWAddress(null);
	}

}
