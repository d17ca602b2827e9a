/*
 * Connects the IP parameters panel to the first VlSulManagementMgt in a task's list. fillUI copies
 * the subnet mask, default gateway and DHCP option into the panel, and creates and appends an
 * object if the list is empty. configureEntity writes the panel values back, collects InvalidValue
 * entries for text that fails the IPv4 checks, and resets the object's change strategy when any
 * are found. configureMOs copies the task's object into instance "0" of a matching managed object.
 * configureEntity reads index 0 without creating an entry, so it depends on fillUI or configureMOs
 * having filled the list first.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.sul.VlSulManagementMgt;
import com.melletec.vl.util.VlBeanUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Craft Multiple Configuration panel for the SUL IP parameters.
 * 
 * @param <T> the configured entity type
 */
public class CraftSulMultipleConfigIpParametersConfigForm<T extends CraftSulMultipleConfigEntity> extends
		CraftSulPanelConfigForm<T> {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigIpParametersConfigForm.class);
	
	/** The TITLE of this component. */
	public final static String TITLE = "ipParameters";

	/** The INTERNALIZED TITLE fo the component. */
	private static final String INT_TITLE = i18n.translateString(TITLE);

	/** Internalized message for bad gateway value. */
	private static final String GATEWAY_LABEL_MSG = i18n.translateString("invalidDefaultGateway");

	/** Internalized message for invalid gateway value. */
	private static final String INVALID_GATEWAY_MSG = i18n.translateString("invalidGateway");

	/** Internalized message for bad SubnetMask value. */
	private static final String SUBNET_MASK_LABEL_MSG = i18n.translateString("invalidSubnetMask");

	/** Internalized message for invalid SubnetMask value. */
	private static final String INVALID_SUBNET_MASK_MSG = i18n.translateString("invalidMask");
	
	/**
	 * Created once in the constructor and shared by fillUI, the configure helpers and getUI, so
	 * all of them read and write the same components.
	 */
	CraftSulMultipleConfigIPParametersPanel panel; 

	/**
	 * The constructor of a CraftSulMultipleConfigIpParametersConfigForm object.
	 * 
	 */
	public CraftSulMultipleConfigIpParametersConfigForm(T task,
			CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);

		panel= new CraftSulMultipleConfigIPParametersPanel();
		
		// Runs after the panel's constructor has already set its translated borders and combo
		// items, so it applies to the fully built component tree.
		i18n.getSwingInternationalizer().translateComponent(panel);

	}

	/**
	 * @param task
	 * @return the invalid values found while configuring
	 */
	@Override
	public List<InvalidValue> configureEntity(T task) {
		final List<InvalidValue> invalidValues = new ArrayList<>();
		List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();

		VlSulManagementMgt vlSulManagementMgt = vlSulManagementMgtList.get(0);

		// The change strategy is acknowledged before any setter runs; if validation fails, reset
		// is called on the same strategy, so values written in this pass, including valid ones, go
		// through that reset too.
		vlSulManagementMgt.getChangeStrategy().acknowledge();

		// The DHCP option is written before the text checks and is not validated itself, so it is
		// set even when a text field is rejected.
		configureDHCP(vlSulManagementMgt);
		configureGeneral(invalidValues, vlSulManagementMgt);

		// Rollback changes if not all parameters are ok
		if (!invalidValues.isEmpty()) {
			vlSulManagementMgt.getChangeStrategy().reset();
		}

		return invalidValues;
	}

	/**
	 * @param managedObjects
	 */
	@Override
	public void configureMOs(List<Object> managedObjects) {
		VlSulManagementMgt dstVlSulManagementMgt = null;
		VlSulManagementMgt srcVlSulManagementMgt = null;
		
		List<VlSulManagementMgt>vlSulManagementMgtList = task.getVlSulManagementMgtList();
		if (!vlSulManagementMgtList.isEmpty()) {
			// Creating and appending an object when the list is empty gives the copy below a
			// source object and leaves index 0 filled for configureEntity.
			srcVlSulManagementMgt = vlSulManagementMgtList.get(0);
		} else {
			srcVlSulManagementMgt = new VlSulManagementMgt();
			vlSulManagementMgtList.add(srcVlSulManagementMgt);
		}

		// Every managed object is checked and nothing breaks out of the loop, so if several match,
		// the last one's instance "0" becomes the destination.
		for (Object mo : managedObjects) {
			// isAssignableFrom is true when the parameter class is VlSulManagementMgt or one of
			// its supertypes.
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlSulManagementMgt.class)) {
				dstVlSulManagementMgt = (VlSulManagementMgt)((UnifiedMOSupport)mo).findInstance("0");

			}
		}
		// The direction is from the task's object to the managed-object instance.
		VlBeanUtil.copySNMPProperties(srcVlSulManagementMgt, dstVlSulManagementMgt);
	}

	/**
	 * @param task
	 */
	@Override
	public void fillUI(T task) {
		List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
		VlSulManagementMgt vlSulManagementMgt = null;

		if (vlSulManagementMgtList.isEmpty()) {
			vlSulManagementMgt = new VlSulManagementMgt();
			vlSulManagementMgtList.add(vlSulManagementMgt);
		} else {
			vlSulManagementMgt = vlSulManagementMgtList.get(0);
		}

		JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();
		JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();

		String subnetMask = vlSulManagementMgt.getSubnetMask();
		String defaultGateway = vlSulManagementMgt.getDefaultGateway();
		Integer dhcpOption = vlSulManagementMgt.getDhcpcConfig();

		// An empty field saved by configureGeneral becomes null, and setText(null) shows empty
		// text, so an empty value round-trips as empty.
		subnetMaskTxt.setText(subnetMask);
		defaultGatewayTxt.setText(defaultGateway);
		FormUtil.setSelectedValue(dhcpOptionCmb, dhcpOption);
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
	public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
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

	/**
	 * Configures the DHCP properties.
	 * 
	 * @param vlSulManagementMgt
	 */
	private void configureDHCP(VlSulManagementMgt vlSulManagementMgt) {

		JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();

		// The value that fillUI selected through FormUtil.setSelectedValue from the Integer
		// getDhcpcConfig is read back here and cast to Integer.
		Integer dhcpOption = (Integer)FormUtil.getSelectedValue(dhcpOptionCmb);

		vlSulManagementMgt.setDhcpcConfig(dhcpOption);
	}

	/**
	 * Configures the general properties: subnetMask, defaultGateway.
	 * 
	 * @param invalidValues
	 * @param vlSulManagementMgt
	 */
	private void configureGeneral(final List<InvalidValue> invalidValues,VlSulManagementMgt vlSulManagementMgt) {
		JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
		JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();

		String subnetMask = subnetMaskTxt.getText();
		String defaultGateway = defaultGatewayTxt.getText();

		final IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();
		// Empty text clears the property to null. Non-empty text is stored only if the validator
		// accepts it; otherwise the property keeps its previous value and an InvalidValue pointing
		// at the text field is added. For example, a blank mask with gateway text that isIp
		// rejects yields a null mask and one InvalidValue. Text of only spaces is not equal to ""
		// and therefore goes to the validator.
		if (!subnetMask.equals("")) {
			if (ipv4MaskValidator.isValid(subnetMask)) {
				vlSulManagementMgt.setSubnetMask(subnetMask);
			} else {
				final InvalidValue invalidValue = new InvalidValue(INVALID_SUBNET_MASK_MSG, JTextField.class,
						SUBNET_MASK_LABEL_MSG, subnetMask, subnetMaskTxt);
				invalidValues.add(invalidValue);
			}
		} else {
			vlSulManagementMgt.setSubnetMask(null);
		}
		if (!defaultGateway.equals("")) {
			// The gateway uses the static IPv4Validator.isIp, while the mask uses an
			// IPv4MaskValidator instance; each field follows the same empty, valid and invalid
			// branches.
			if (IPv4Validator.isIp(defaultGateway)) {
				vlSulManagementMgt.setDefaultGateway(defaultGateway);
			} else {
				final InvalidValue invalidValue = new InvalidValue(INVALID_GATEWAY_MSG, JTextField.class,
						GATEWAY_LABEL_MSG, defaultGateway, defaultGatewayTxt);
				invalidValues.add(invalidValue);
			}
		} else {
			vlSulManagementMgt.setDefaultGateway(null);
		}
	}
}
