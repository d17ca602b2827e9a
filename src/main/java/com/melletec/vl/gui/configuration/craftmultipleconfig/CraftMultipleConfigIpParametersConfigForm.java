/*
 * Edits the IP settings of a multiple-configuration task: subnet mask, default gateway and two
 * DHCP combo values. fillUI makes sure the task holds a VlIpParamsScalar and copies its fields
 * into the panel. configureEntity reads the panel back into that first scalar, checks the two
 * address fields and returns any rejected ones. configureMOs copies the scalar onto instance "0"
 * of the matching managed object.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlIpParamsScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigIPParametersPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CraftMultipleConfigIpParametersConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<T> {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigIpParametersConfigForm.class);
	
	public static final String TITLE = "ipParameters";
	
	private static final String INT_TITLE                  					= i18n.translateString(TITLE);
	private static final String GATEWAY_LABEL_MSG 							= i18n.translateString("invalidDefaultGateway");
	private static final String INVALID_GATEWAY_MSG 						= i18n.translateString("invalidGateway");
	private static final String SUBNET_MASK_LABEL_MSG 						= i18n.translateString("invalidSubnetMask");
	private static final String INVALID_SUBNET_MASK_MSG 					= i18n.translateString("invalidMask");
	
	/**
	 * The panel this form owns; fillUI and configureEntity read and write the same four controls
	 * on it.
	 */
	MultipleConfigIPParametersPanel panel = new MultipleConfigIPParametersPanel();
	
	public CraftMultipleConfigIpParametersConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm, 
			JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(panel);
	}

	@Override
	public List<InvalidValue> configureEntity(
			T task) {
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();		
		List<VlIpParamsScalar> vlIpParametersScalars = task.getVlIpParamsScalars();
		// Assumes a scalar exists; fillUI and configureMOs add one when the list is empty.
		VlIpParamsScalar ipParamsScalar = vlIpParametersScalars.get(0);
		
		// Acknowledged before any setter runs; the reset below is its counterpart when validation
		// fails.
		ipParamsScalar.getChangeStrategy().acknowledge();
		
		configureDHCP(ipParamsScalar);
		// The DHCP combos cannot fail, so only configureGeneral adds entries to invalidValues.
		configureGeneral(invalidValues, ipParamsScalar);		
		
		// Fields that passed have already been set on the scalar when this check runs; for
		// example, a valid mask with a bad gateway leaves the new mask stored and the old gateway
		// kept.
		if (!invalidValues.isEmpty()) {
			ipParamsScalar.getChangeStrategy().reset();
		}
		
		return invalidValues;
	}

	@Override
	public void configureMOs(List<Object> managedObjects) {
		VlIpParamsScalar dstVlIParamsScalar = null;
		VlIpParamsScalar srcVlIpParamsScalar = null;
		// Same fallback as fillUI, so the copy below always has a source scalar.
		if (!task.getVlIpParamsScalars().isEmpty()){
			srcVlIpParamsScalar = task.getVlIpParamsScalars().get(0);
		}else {
			srcVlIpParamsScalar = new VlIpParamsScalar();			
			task.getVlIpParamsScalars().add(srcVlIpParamsScalar);
		}
		
		// If several managed objects accept this scalar class, the last one found is the target.
		for (Object mo : managedObjects) {
        	if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlIpParamsScalar.class)) {
        		dstVlIParamsScalar = (VlIpParamsScalar)((UnifiedMOSupport) mo).findInstance("0");
        	}
		}
		
        BeanUtils.copyNotNullSNMPProperties(srcVlIpParamsScalar, dstVlIParamsScalar);
	}

	@Override
	public void fillUI(T task) {
		List<VlIpParamsScalar> vlIpParamsScalars = task.getVlIpParamsScalars();
		VlIpParamsScalar ipParamsScalar = null;
		if (vlIpParamsScalars.isEmpty()){
			ipParamsScalar = new VlIpParamsScalar();			
			vlIpParamsScalars.add(ipParamsScalar);
		}else {
			ipParamsScalar = vlIpParamsScalars.get(0);
		}
		
		JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();
		JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();
		JComboBox accessToDhcpCmb = panel.getAccessToDHCPCmb();
		
		String subnetMask = ipParamsScalar.getBrzaccVLSubNetMask();
        String defaultGateway = ipParamsScalar.getBrzaccVLDefaultGWAddress();
        Integer dhcpOption = ipParamsScalar.getBrzaccVLUseDhcp();
        Integer accessToDhcp = ipParamsScalar.getBrzaccVLAccessToDHCP();
        
        subnetMaskTxt.setText(subnetMask);
        defaultGatewayTxt.setText(defaultGateway);
        FormUtil.setSelectedValue(dhcpOptionCmb, dhcpOption);
        FormUtil.setSelectedValue(accessToDhcpCmb, accessToDhcp);
	}

	@Override
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_ip_params";
	}

	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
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
		return fixedWidthEnclosingPanel(panel);
	}
	
	private void configureDHCP(VlIpParamsScalar ipParamsScalar) {
		JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();
		JComboBox accessToDhcpCmb = panel.getAccessToDHCPCmb();
		Integer dhcpOption = (Integer)FormUtil.getSelectedValue(dhcpOptionCmb);
        Integer accessToDhcp = (Integer)FormUtil.getSelectedValue(accessToDhcpCmb);
        
        ipParamsScalar.setBrzaccVLUseDhcp(dhcpOption);
        ipParamsScalar.setBrzaccVLAccessToDHCP(accessToDhcp);
	}
	
	/**
	 * Each text field follows the same three-way rule. Empty text sets the property to null.
	 * Non-empty text that the validator accepts is stored. Any other text leaves the property
	 * unchanged and adds an InvalidValue for that field.
	 */
	private void configureGeneral(List<InvalidValue> invalidValues, VlIpParamsScalar ipParamsScalar) {
		JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();
		String subnetMask = subnetMaskTxt.getText();
		String defaultGateway = defaultGatewayTxt.getText();
		InvalidValue invalidValue;
		
		// The mask is checked with an IPv4MaskValidator instance, while the gateway below uses the
		// static IPv4Validator.isIp check.
		IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();
		if (!subnetMask.equals("")) {
			if (ipv4MaskValidator.isValid(subnetMask)) {	 	
				ipParamsScalar.setBrzaccVLSubNetMask(subnetMask);
			 } else {
				// The InvalidValue records the message, the field label, the rejected text and the
				// text field component itself.
				invalidValue = new InvalidValue(INVALID_SUBNET_MASK_MSG, JTextField.class, SUBNET_MASK_LABEL_MSG, subnetMask, subnetMaskTxt);
				invalidValues.add(invalidValue);
			 }
		}
		// A separate test instead of an else: empty text always clears the stored mask.
		if(subnetMask.equals("")) {
			ipParamsScalar.setBrzaccVLSubNetMask(null);
		}
		if(!defaultGateway.equals("")) {
			if (IPv4Validator.isIp(defaultGateway)) {
				ipParamsScalar.setBrzaccVLDefaultGWAddress(defaultGateway);
			} else {
				invalidValue = new InvalidValue(INVALID_GATEWAY_MSG, JTextField.class, GATEWAY_LABEL_MSG, defaultGateway, defaultGatewayTxt);
				invalidValues.add(invalidValue);
			}
		}
		// As with the mask, an empty gateway field clears the stored address instead of keeping
		// the old one.
		if(defaultGateway.equals("")) {
			ipParamsScalar.setBrzaccVLDefaultGWAddress(null);
		}
		
	}
}
