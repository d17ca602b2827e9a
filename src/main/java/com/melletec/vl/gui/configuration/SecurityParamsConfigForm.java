/*
 * Edits the security settings held in the "BS" scalars with instance "0": authentication
 * algorithm, security mode, default key, data encryption option and four keys.
 * getManagedObjectRequests fixes the order of four scalars (security, air interface,
 * country-dependent, burst mode), and createBinders, fillUI and configureMOs read them back by
 * that index. initUIComponent stores the equipment basic type in basicType, which createBinders
 * and configureMOs read later, so it has to run first. The combo boxes go through a cached binder.
 * The data encryption option and the key fields are filled by hand in fillUI, then validated and
 * written back by hand in configureMOs.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Config form for Security Params Panel.
 * <p>
 * @see com.melletec.vl.gui.configuration.SecurityParamsPanel
 */
public class SecurityParamsConfigForm extends
		UnifiedMOsConfigForm<SecurityParamsPanel> {

	/**
	 * Largest association count allowed with data encryption option value 2 on basic type 1; it is
	 * also inserted into the error message.
	 */
	private final static int dataEncryptionAssocLimit = 124;
	/**
	 * Mask text that validateKey exempts from the hex check, so a key field still showing it
	 * passes that check.
	 */
	private static final String HIDDEN_KEY = "********************************";
	/**
	 * Shares the panel's translator, so the labels and messages below come from the same
	 * translations as the panel.
	 */
	private static Internationalizer i18n = SecurityParamsPanel.i18n;


	/**
	 * Labels translated once at class load; they name fields in bindings and validation errors.
	 */
	private static final String PROMISC_AUTH_ALGORITHM = i18n.translateString("promiscAuthAlgorithm");

	private static final String INVALID_KEY_NOT_HEX = i18n.translateString("invalidKeyNotHex");

	private static final String INVALID_KEY_LENGTH = "invalidExactLength";

	private static final String AUTH_ALGORITHM = i18n.translateString("authAlgorithm");

	private static final String DATA_ENCR_OPTION = i18n.translateString("ERRdataEncrOption");

	private static final String BURST_MODE_OPTION = i18n.translateString("ERRburstModeOption");

	private static final String SECURITY_MODE = i18n.translateString("securityMode");

	private static final String MULTICAST_DEFAULT_KEY = i18n.translateString("multicastDefaultKey");

	private static final String DEFAULT_KEY = i18n.translateString("defaultKey");

	private static final String KEY_NO1 = i18n.translateString("keyNo1");

	private static final String KEY_NO2 = i18n.translateString("keyNo2");

	private static final String KEY_NO3 = i18n.translateString("keyNo3");

	private static final String KEY_NO4 = i18n.translateString("keyNo4");

	/**
	 * Kept as a raw key; validateDataEncryption translates it with the association limit as
	 * argument.
	 */
	private static final String INVALID_DATA_ENCRYPTION = "invalidDataEncryption";

	/**
	 * Message naming both conflicting options, built from the two translated option names.
	 */
	private static final String DATA_AND_BURST_ENABLED = i18n.translateString("DataAndBurstEnabled", new String[] {DATA_ENCR_OPTION, BURST_MODE_OPTION});

	/**
	 * Built on the first createBinders call and reused afterwards, with only its bean replaced.
	 */
	private UnifiedScalarBinder securityBinder;

	/**
	 * Equipment basic type set in initUIComponent; types 1 and 2 get the multicast and promiscuous
	 * controls, types 3 and 4 get a plain default key.
	 */
	private Integer basicType;

	public SecurityParamsConfigForm() {
		super();
	}

	protected List<? extends UnifiedMORequest> getManagedObjectRequests()  {
		// This index order is the contract for every managedObjects.get(i) below: 0 security, 1
		// air interface, 2 country-dependent, 3 burst mode. The capacity of 1 only sizes the first
		// array, and the list grows to four.
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(1);
		moRequests.add(0, ctx.createRequest("BS", VlSecurityParametersScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));
		moRequests.add(2, ctx.createRequest("BS", VlCountryDependentParamsScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS", VlBurstModeScalar.class, "0"));
		return moRequests;
	}

	/**
	 * Reads support flags from the country-dependent and security scalars and, on the first call,
	 * builds one binder whose combo bindings depend on them; a support value of 1 turns a feature
	 * on, and any other value disables or hides it.
	 */
	protected void createBinders(ArrayList<Binder> binders,
			List<Object> managedObjects) {
		SecurityParamsPanel panel = getUI();
		UnifiedMOSupport<VlSecurityParametersScalar> securityMO = (UnifiedMOSupport<VlSecurityParametersScalar>)managedObjects.get(0);
		UnifiedMOSupport<VlCountryDependentParamsScalar> countryCodeMO = (UnifiedMOSupport<VlCountryDependentParamsScalar>)managedObjects.get(2);
		VlCountryDependentParamsScalar countryCodeParams = countryCodeMO.<VlCountryDependentParamsScalar>findInstance("0");
		VlSecurityParametersScalar securityInstance = securityMO.<VlSecurityParametersScalar>findInstance("0");
		Integer dataEncrySupport = countryCodeParams.getBrzaccVLDataEncryptionSupport();
		Integer authEncrySupport = countryCodeParams.getBrzaccVLAuthenticationEncryptionSupport();
		Integer securityModeSupport = securityInstance.getBrzaccVLSecurityModeSupport();
		// Enabling and hiding decisions are made only in this branch; later calls just point the
		// existing binder at the fresh security scalar, so changed support flags are not
		// re-evaluated.
		if (null == securityBinder) {
			UnifiedScalarBinder aBinder = new UnifiedScalarBinder(panel, securityMO);
			panel.getAuthAlgorithmComboBox().setEnabled(authEncrySupport.intValue() == 1);
			if (authEncrySupport.intValue() == 1) {
				JComboBoxBinding authAlgorithmBinding = new JComboBoxBinding("authAlgorithmComboBox", "brzaccVLAuthenticationAlgorithm", AUTH_ALGORITHM);
				aBinder.add(authAlgorithmBinding);
			}
			String beanDefaultKey;
			String uiBeanDefaultKey;
			// Basic types 1 and 2 bind the multicast default key and the promiscuous auth
			// algorithm, and every other type binds the SU default key to the same combo box.
			// basicType must already be set by initUIComponent, or this unboxing throws.
			if ((1 != basicType.intValue()) && (2 != basicType.intValue())) {
				beanDefaultKey = "brzaccVLSUDefaultKeyID";
				uiBeanDefaultKey = DEFAULT_KEY;
			} else {
				beanDefaultKey = "brzaccVLAUDefaultMulticastKeyID";
				uiBeanDefaultKey = MULTICAST_DEFAULT_KEY;
				JComboBoxBinding promiscAuthBinding = new JComboBoxBinding("promiscAuthAlgorithmComboBox", "brzaccVLAuthenticationPromiscuousMode", PROMISC_AUTH_ALGORITHM);
				aBinder.add(promiscAuthBinding);
			}
			// Security mode and default key combos are bound only when data encryption support is
			// 1; otherwise their panels are hidden and stay unbound.
			if (1 == dataEncrySupport.intValue()) {
				panel.configureSecurityCmb(securityModeSupport);
				JComboBoxBinding securityModeBinding = new JComboBoxBinding("securityModeComboBox", "brzaccVLSecurityMode", SECURITY_MODE);
				aBinder.add(securityModeBinding);
				JComboBoxBinding multicastDefKeyBinding = new JComboBoxBinding("multicastDefaultKeyComboBox", beanDefaultKey, uiBeanDefaultKey);
				aBinder.add(multicastDefKeyBinding);
			} else {
				panel.getSecurityModePanel().setVisible(false);
				panel.getMulticastDefaultKeyPanel().setVisible(false);
			}
			securityBinder = aBinder;

		} else {
			securityBinder.setBean(securityMO);
		}
		// Added on every call, whether the binder is new or reused.
		binders.add(securityBinder);
	}

	@Override
	protected SecurityParamsPanel initUIComponent() {
		SecurityParamsPanel panel = new SecurityParamsPanel();
		// Kept for createBinders and configureMOs, which run later and rely on it being non-null.
		basicType = ((VlEquipment) ctx.getEquipment()).getBasicType();
		// Types 3 and 4 reuse the multicast key combo as a plain default key, matching the SU
		// default key binding chosen in createBinders, and lose the promiscuous panel.
		if ((4 == basicType.intValue()) || (3 == basicType.intValue()) ) {
			panel.getMulticastDefaultKeyLbl().setText(DEFAULT_KEY);
			panel.getPromiscAuthAlgorithmPanel().setVisible(false);
		}
		return panel;
	}

	/**
	 * Fills the controls the binder does not cover: the data encryption option combo and the four
	 * key text fields.
	 */
	protected void fillUI(List<Object> managedObjects) {
		UnifiedMOSupport<VlSecurityParametersScalar> securityMO = (UnifiedMOSupport<VlSecurityParametersScalar>)managedObjects.get(0);
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceMO = (UnifiedMOSupport<VlAirInterfaceScalar>)managedObjects.get(1);
		UnifiedMOSupport<VlCountryDependentParamsScalar> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamsScalar>)managedObjects.get(2);
		VlAirInterfaceScalar airInterfaceInstance = airInterfaceMO.<VlAirInterfaceScalar>findInstance("0");
		VlSecurityParametersScalar securityInstance = securityMO.<VlSecurityParametersScalar>findInstance("0");
		VlCountryDependentParamsScalar countryCodeInstance = countryDependentParamsMO.<VlCountryDependentParamsScalar>findInstance("0");
		SecurityParamsPanel panel = getUI();
		Integer dataEncSupport = countryCodeInstance.getBrzaccVLDataEncryptionSupport();
		if (1 == dataEncSupport.intValue()) {
			JComboBox dataEncrOptionComboBox = panel.getDataEncrOptionComboBox();
			// Stored option values start at 1 and combo indexes at 0, so option 2 selects index 1;
			// commitValues writes back the selected item's value rather than this index.
			dataEncrOptionComboBox.setSelectedIndex(securityInstance.getBrzaccVLDataEncryptionOption() - 1);
		} else {
			// Without data encryption support the option is hidden and the keys become read-only,
			// but the keys are still shown below.
			panel.getDataEncryptionPanel().setVisible(false);
			disableKeyFields(panel);
		}
		panel.getKeyNo1Txt().setText(securityInstance.getBrzaccVLKey1());
		panel.getKeyNo2Txt().setText(securityInstance.getBrzaccVLKey2());
		panel.getKeyNo3Txt().setText(securityInstance.getBrzaccVLKey3());
		panel.getKeyNo4Txt().setText(securityInstance.getBrzaccVLKey4());
	}

	private void disableKeyFields(SecurityParamsPanel panel) {
		panel.getKeyNo1Txt().setEditable(false);
		panel.getKeyNo2Txt().setEditable(false);
		panel.getKeyNo3Txt().setEditable(false);
		panel.getKeyNo4Txt().setEditable(false);
	}

	/**
	 * Runs the basic-type checks, then the key checks, then copies UI values into the security
	 * scalar. Errors are collected into invalidValues, and this method writes the values whether
	 * or not any were added.
	 */
	@Override
	protected void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlSecurityParametersScalar> securityMO = (UnifiedMOSupport<VlSecurityParametersScalar>)managedObjects.get(0);
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceMO = (UnifiedMOSupport<VlAirInterfaceScalar>)managedObjects.get(1);
		UnifiedMOSupport<VlCountryDependentParamsScalar> countryParamsMO = (UnifiedMOSupport<VlCountryDependentParamsScalar>)managedObjects.get(2);
		UnifiedMOSupport<VlBurstModeScalar> burstModeMO = (UnifiedMOSupport<VlBurstModeScalar>)managedObjects.get(3);
		VlBurstModeScalar burstModeInstance = burstModeMO.findInstance("0");
		VlSecurityParametersScalar securityInstance = securityMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceInstance = airInterfaceMO.<VlAirInterfaceScalar>findInstance("0");
		VlCountryDependentParamsScalar countryParamsInstance = countryParamsMO.<VlCountryDependentParamsScalar>findInstance("0");
		Integer dataEncryptionSupport = countryParamsInstance.getBrzaccVLDataEncryptionSupport();
		Integer authEncryptionSupport = countryParamsInstance.getBrzaccVLAuthenticationEncryptionSupport();
		Integer aesEncryptionSupport = countryParamsInstance.getBrzaccVLAESEncryptionSupport();
		Integer maxNumOfAssocLimit = airInterfaceInstance.getBrzaccVLMaxNumOfAssociationsLimit();
		Integer maxNoAssoc = airInterfaceInstance.getBrzaccVLMaxNumOfAssociations();
		SecurityParamsPanel panel = getUI();
		// Only basic type 1 limits data encryption by the configured association count.
		if (1 == basicType.intValue()) {
			validateDataEncryption(invalidValues, panel, maxNoAssoc);
		}
		if ( ( 4 == basicType.intValue() ) || (3 == basicType.intValue()) ) {
			String hwRevision = ((VlEquipment)ctx.getEquipment()).getHardwareRevision();
			// Plain string comparison: revisions "A" and "B" pass, while "C" or "B1" do not,
			// because a longer string with the same prefix compares greater.
			if (hwRevision.compareTo("B") <= 0) {
				JComboBox dataEcnryptionCmb = panel.getDataEncrOptionComboBox();
				ComboItem selectedItem = (ComboItem)dataEcnryptionCmb.getModel().getSelectedItem();
				String selectedItemText = selectedItem.getText();
				// Index plus one gives the option number, as in fillUI; data encryption option 2
				// together with burst mode option 2 is rejected.
				int dataEncOpt  = dataEcnryptionCmb.getSelectedIndex() + 1;
				int burstModeOption = burstModeInstance.getBrzaccVLBurstModeOption();
				if ((burstModeOption == 2 ) && (dataEncOpt == 2) ) {
					VlGUIUtil.createInvalidValue(invalidValues, DATA_AND_BURST_ENABLED, dataEcnryptionCmb, DATA_ENCR_OPTION, selectedItemText);
				}
			}
		}
		validateKeys(invalidValues, panel);
		commitValues(securityInstance, dataEncryptionSupport, panel);
	}

	/**
	 * The data encryption option is written only when supported, taken from the selected
	 * ComboItem's value; the keys are copied exactly as the fields show them.
	 */
	private void commitValues(VlSecurityParametersScalar securityInstance, Integer dataEncryptionSupport, SecurityParamsPanel panel) {
		JTextField keyNo1Txt = panel.getKeyNo1Txt();
		JTextField keyNo2Txt = panel.getKeyNo2Txt();
		JTextField keyNo3Txt = panel.getKeyNo3Txt();
		JTextField keyNo4Txt = panel.getKeyNo4Txt();
		if (1 == dataEncryptionSupport.intValue()) {
			securityInstance.setBrzaccVLDataEncryptionOption((Integer) ((ComboItem)panel.getDataEncrOptionComboBox().getSelectedItem()).getValue());
		}
		securityInstance.setBrzaccVLKey1(keyNo1Txt.getText());
		securityInstance.setBrzaccVLKey2(keyNo2Txt.getText());
		securityInstance.setBrzaccVLKey3(keyNo3Txt.getText());
		securityInstance.setBrzaccVLKey4(keyNo4Txt.getText());
	}

	/**
	 * Each label passed with its field names that key in any error message.
	 */
	private void validateKeys(List<InvalidValue> invalidValues, SecurityParamsPanel panel) {
		JTextField keyNo1Txt = panel.getKeyNo1Txt();
		JTextField keyNo2Txt = panel.getKeyNo2Txt();
		JTextField keyNo3Txt  = panel.getKeyNo3Txt();
		JTextField keyNo4Txt = panel.getKeyNo4Txt();
		validateKey(invalidValues, keyNo1Txt, KEY_NO1);
		validateKey(invalidValues, keyNo2Txt, KEY_NO2);
		validateKey(invalidValues, keyNo3Txt, KEY_NO3);
		validateKey(invalidValues, keyNo4Txt, KEY_NO4);
	}

	/**
	 * Each key goes through a length check with the single range value 32 and a hex check that
	 * skips text equal to HIDDEN_KEY; both checks report into invalidValues.
	 */
	private void validateKey(List<InvalidValue> invalidValues, JTextField uiBean, String labelText) {
		String uiKey = uiBean.getText();
		String [] ignoreMatch = {HIDDEN_KEY};
		Integer [] range = {32};
		VlGUIUtil.validateLength(invalidValues, uiBean, labelText, uiKey, range);
		VlGUIUtil.validateHex(invalidValues, uiBean, labelText, uiKey, ignoreMatch);
	}

	private void validateDataEncryption(List<InvalidValue> invalidValues, SecurityParamsPanel panel, Integer maxNoAssoc) {
		JComboBox dataEcnryptionCmb = panel.getDataEncrOptionComboBox();
		String message = i18n.translateString(INVALID_DATA_ENCRYPTION, new Object[] {Integer.valueOf(dataEncryptionAssocLimit)});
		ComboItem selectedItem = (ComboItem)dataEcnryptionCmb.getModel().getSelectedItem();
		Integer selectedItemValue = (Integer)selectedItem.getValue();
		String selectedItemText = selectedItem.getText();
		JLabel propertyBean = panel.getDataEncrOptionLbl();
		// Example: option value 2 with maxNoAssoc 130 adds an error; a count of 124 or less, or
		// any other option, adds nothing.
		if (selectedItemValue.equals(2) && maxNoAssoc.compareTo(Integer.valueOf(dataEncryptionAssocLimit)) > 0) {
			VlGUIUtil.createInvalidValue(invalidValues, message, dataEcnryptionCmb, propertyBean, selectedItemText);
		}
	}

	/**
	 * Fixed help topic key for this form.
	 */
	public String getHelpTopic() {
		return "ngnms.vl.help.security_params";
	}

	/**
	 * This method and forceRefresh return true without checking any state of the form.
	 */
	public boolean canApply() {
		return true;
	}

	public boolean forceRefresh() {
		return true;
	}
}
