/*
 * Edits the security settings of a multiple-configuration task through a Swing panel, in both
 * directions. fillUI copies the first VlSecurityParametersScalar of the task into the combos and
 * four key fields, creating that scalar when the list is empty. configureEntity writes the panel
 * back into the same scalar, validates each non-empty key and returns the failures as InvalidValue
 * entries. configureMOs copies that scalar onto instance "0" of the matching managed object. All
 * methods share the single panel field, so the values read are whatever the user last left in it.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigSecurityPanel;
import com.melletec.vl.validation.LicenseValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Craft Multiple Config Security ConfigForm.
 *
 */
public class CraftMultipleConfigSecurityConfigForm<T extends CraftMultipleConfigEntity>
extends CraftPanelConfigForm<CraftMultipleConfigEntity> {

	/** Internationalizer instance */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(CraftMultipleConfigSecurityConfigForm.class);	
	/** Dialog title */
	public static final String TITLE = "Security";
	/**
	 * Translated once, when the class loads; the KEY_NO labels become the field label of each
	 * InvalidValue raised for that key.
	 */
	private static final String INT_TITLE = i18n.translateString(TITLE);
	private static final String KEY_NO4 = i18n.translateString("invalidKeyNo4");
	private static final String KEY_NO3 = i18n.translateString("invalidKeyNo3");
	private static final String KEY_NO2 = i18n.translateString("invalidKeyNo2");
	private static final String KEY_NO1 = i18n.translateString("invalidKeyNo1");
	private static final String INVALID_KEY_NOT_HEX = i18n.translateString("invalidKeyNotHex");
	/**
	 * Kept as an untranslated key because isValidKey translates it together with
	 * REQUIRED_KEY_LENGTH as a message argument.
	 */
	private static final String INVALID_KEY_LENGTH = "invalidExactLength";
	private static final int REQUIRED_KEY_LENGTH = 32;
	
	/** Security settings panel */
	MultipleConfigSecurityPanel panel = new MultipleConfigSecurityPanel();
		
	/**
	 * Creates a new CraftMultipleConfigSecurityConfigForm
	 *
	 * @param task Configuration entity.
	 * @param mainCfgForm Main multiple configuration form.
	 * @param openBtn Button that opens this form.
	 * @param mainPanelCheckBox Check box of this form on the main panel.
	 */
	public CraftMultipleConfigSecurityConfigForm(
			CraftMultipleConfigEntity task,
			CraftMultipleConfigurationConfigForm mainCfgForm,
			JButton openBtn,
			JCheckBox mainPanelCheckBox) {
		// The panel field is already built when this runs, so it can be translated right after
		// super returns.
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);

		//Translate the entire panel.
		i18n.getSwingInternationalizer().translateComponent(panel);
		
		//Hide the AU specific parameters panel
		panel.getAUSpecificParamsPanel().setVisible(false);
	}
	
	/**
	 * Options are written first and keys second, and each key setter leaves the scalar untouched
	 * when its key fails, so valid values are stored even if other fields fail.
	 */
	@Override
	public List<InvalidValue> configureEntity(CraftMultipleConfigEntity task) {

		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		List<VlSecurityParametersScalar> vlSecurityParametersScalars = task.getVlSecurityParametersScalars();
		// Assumes the list is non-empty; fillUI and configureMOs both add a scalar when it is
		// empty.
		VlSecurityParametersScalar securityParametersScalar = vlSecurityParametersScalars.get(0);
		securityParametersScalar.getChangeStrategy().acknowledge();
		
		configureSecurityOptions(invalidValues, securityParametersScalar);
		
		// configureSecurityOptions never adds entries, so every InvalidValue returned comes from
		// the key checks.
		configureSecurityKeys(invalidValues, securityParametersScalar);
		
		if (!invalidValues.isEmpty()) {
			securityParametersScalar.getChangeStrategy().reset();
		}
		
		return invalidValues;
	}

	@Override
	public void configureMOs(List<Object> managedObjects) {
		VlSecurityParametersScalar dstVlSecurityParametersScalar = null;
		VlSecurityParametersScalar srcVlSecurityParametersScalar = null;
		// The same empty-list guard as fillUI, so a task that was never shown still has a scalar
		// to copy from.
		if (!task.getVlSecurityParametersScalars().isEmpty()) {
			srcVlSecurityParametersScalar = task.getVlSecurityParametersScalars().get(0);
		} else {
			srcVlSecurityParametersScalar = new VlSecurityParametersScalar();
			task.getVlSecurityParametersScalars().add(srcVlSecurityParametersScalar);
		}
		
		for (Object mo : managedObjects) {
			// The loop does not break, so when several managed objects match, the instance from
			// the last one is used.
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSecurityParametersScalar.class)) {
				dstVlSecurityParametersScalar = (VlSecurityParametersScalar) (((UnifiedMOSupport) mo)).findInstance("0");
			}
		}
		
		// Source and target are both VlSecurityParametersScalar, read from the task and from
		// instance "0" respectively.
		BeanUtils.copyNotNullSNMPProperties(srcVlSecurityParametersScalar, dstVlSecurityParametersScalar);
		
	}

	@Override
	public void fillUI(CraftMultipleConfigEntity task) {
		
		List<VlSecurityParametersScalar> vlSecurityParametersScalars = task.getVlSecurityParametersScalars();
		VlSecurityParametersScalar securityScalar;
		// An empty list gets a fresh scalar added, so the panel starts from its unset values and
		// later calls find an entry at index 0.
		if (vlSecurityParametersScalars.isEmpty()) {
			securityScalar = new VlSecurityParametersScalar();
			vlSecurityParametersScalars.add(securityScalar);
		} else {
			securityScalar = vlSecurityParametersScalars.get(0);
		}
		
		fillSecurityParameters(securityScalar);
		
	}
	
	
	@Override
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_security";
	}

	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}

	@Override
	public int getScreenMask() {
		return 65536;
	}

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}
	
	/*
	 * Security Configuration
	 */
	
	private void configureSecurityKeys(List<InvalidValue> invalidValues, VlSecurityParametersScalar securityParametersScalar) {
		
		// The text is read once here and again inside isValidKey from the same field, so both see
		// the same value.
		JTextField keyNo1Txt = panel.getKeyNo1Txt();
		JTextField keyNo2Txt = panel.getKeyNo2Txt();
		JTextField keyNo3Txt = panel.getKeyNo3Txt();
		JTextField keyNo4Txt = panel.getKeyNo4Txt();
		
		String keyNo1 = keyNo1Txt.getText();
		String keyNo2 = keyNo2Txt.getText();
		String keyNo3 = keyNo3Txt.getText();
		String keyNo4 = keyNo4Txt.getText();
		
		// Each key is checked on its own; a failure on key 1 still lets keys 2 to 4 be validated
		// and stored.
		setKeyNo1(invalidValues, securityParametersScalar, keyNo1Txt, keyNo1, KEY_NO1);
		setKeyNo2(invalidValues, securityParametersScalar, keyNo2Txt, keyNo2, KEY_NO2);
		setKeyNo3(invalidValues, securityParametersScalar, keyNo3Txt, keyNo3, KEY_NO3);
		setKeyNo4(invalidValues, securityParametersScalar, keyNo4Txt, keyNo4, KEY_NO4);
		
	}
	
	private void configureSecurityOptions(List<InvalidValue> invalidValues, VlSecurityParametersScalar securityParametersScalar) {
		// The combo selections are cast to Integer and stored with no checks, so they cannot
		// produce validation errors.
		JComboBox authenticationAlgorithmCmb = panel.getAuthenticationAlgorithmCmb();
		JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb();
		JComboBox securityModeCmb = panel.getSecurityModeCmb();
		JComboBox defaultKeyCmb = panel.getDefaultKeyCmb();
		
		Integer authenticationAlgorithm = (Integer) FormUtil.getSelectedValue(authenticationAlgorithmCmb);
		Integer dataEncryptionOption = (Integer) FormUtil.getSelectedValue(dataEncryptionOptionCmb);
		Integer securityMode = (Integer) FormUtil.getSelectedValue(securityModeCmb);
		Integer defaultKey = (Integer) FormUtil.getSelectedValue(defaultKeyCmb);
		
		setSecurityOptions(
				securityParametersScalar,
				authenticationAlgorithm,
				dataEncryptionOption,
				securityMode,
				defaultKey
		);
	}
	
	/**
	 * Direct mirror of configureSecurityOptions and configureSecurityKeys, reading each scalar
	 * property into the control that later writes it back.
	 */
	private void fillSecurityParameters(VlSecurityParametersScalar securityScalar) {
		
		JComboBox authenticationAlgorithmCmb = panel.getAuthenticationAlgorithmCmb();
		JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb();
		JComboBox securityModeCmb = panel.getSecurityModeCmb();
		JComboBox defaultKeyCmb = panel.getDefaultKeyCmb();
		
		JTextField keyNo1Txt = panel.getKeyNo1Txt();
		JTextField keyNo2Txt = panel.getKeyNo2Txt();
		JTextField keyNo3Txt = panel.getKeyNo3Txt();
		JTextField keyNo4Txt = panel.getKeyNo4Txt();
		
		Integer authenticationAlgorithm = securityScalar.getBrzaccVLAuthenticationAlgorithm();
		Integer dataEncryptionOption = securityScalar.getBrzaccVLDataEncryptionOption();
		Integer securityMode = securityScalar.getBrzaccVLSecurityMode();
		Integer defaultKey = securityScalar.getBrzaccVLSUDefaultKeyID();
		String keyNo1 = securityScalar.getBrzaccVLKey1();
		String keyNo2 = securityScalar.getBrzaccVLKey2();
		String keyNo3 = securityScalar.getBrzaccVLKey3();
		String keyNo4 = securityScalar.getBrzaccVLKey4();
		
		FormUtil.setSelectedValue(authenticationAlgorithmCmb, authenticationAlgorithm);
		FormUtil.setSelectedValue(dataEncryptionOptionCmb, dataEncryptionOption);
		FormUtil.setSelectedValue(securityModeCmb, securityMode);
		FormUtil.setSelectedValue(defaultKeyCmb, defaultKey);
		// JTextField.setText(null) clears the field, so an unset key shows as empty and is stored
		// as null again on the next configureEntity.
		keyNo1Txt.setText(keyNo1);
		keyNo2Txt.setText(keyNo2);
		keyNo3Txt.setText(keyNo3);
		keyNo4Txt.setText(keyNo4);
		
	}

	/**
	 * Appends at most one InvalidValue per call and returns true only when nothing was added. A
	 * 31-character key fails the length check with the message for 32; a 32-character key
	 * containing a non-hex letter fails the hex check unless it is the asterisk mask.
	 */
	private boolean isValidKey(List<InvalidValue> invalidValues, JTextField uiBean, String labelText) {
		boolean ret = false;
		String uiKey = uiBean.getText();
		// The length is checked first, so a key of the wrong length reports only the length error
		// and is never tested for hex.
		if (!(REQUIRED_KEY_LENGTH == uiKey.length())) {
			String invalidMsg = i18n.translateString(INVALID_KEY_LENGTH, REQUIRED_KEY_LENGTH);
			invalidValues.add(new InvalidValue(invalidMsg, JTextField.class, labelText, uiKey, uiBean));
		// a masked key is accepted even though it is not hexadecimal
		} else if(!LicenseValidator.isHexString(uiKey) && !uiKey.equals("********************************")) {
			String invalidMsg = INVALID_KEY_NOT_HEX;
			invalidValues.add(new InvalidValue(invalidMsg, JTextField.class, labelText, uiKey, uiBean));
		} else {
			ret = true;
		}
		return ret;
	}
	/**
	 * An empty field clears key 1 to null. A non-empty key is stored only when it passes
	 * isValidKey; otherwise the previous value stays and the failure is recorded in invalidValues.
	 */
	private void setKeyNo1(
			List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar,
			JTextField keyTxt,
			String key,
			String validationLabel) {

		if (!key.equals("")) {
			if (isValidKey(invalidValues, keyTxt, validationLabel)) {
				securityParametersScalar.setBrzaccVLKey1(key);
			}
		} else {
			securityParametersScalar.setBrzaccVLKey1(null);
		}
	}
	/**
	 * Same rules as setKeyNo1, applied to key 2.
	 */
	private void setKeyNo2(
			List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar,
			JTextField keyTxt,
			String key,
			String validationLabel) {

		if (!key.equals("")) {
			if (isValidKey(invalidValues, keyTxt, validationLabel)) {
				securityParametersScalar.setBrzaccVLKey2(key);
			}
		} else {
			securityParametersScalar.setBrzaccVLKey2(null);
		}
	}
	/**
	 * Same rules as setKeyNo1, applied to key 3.
	 */
	private void setKeyNo3(
			List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar,
			JTextField keyTxt,
			String key,
			String validationLabel) {

		if (!key.equals("")) {
			if (isValidKey(invalidValues, keyTxt, validationLabel)) {
				securityParametersScalar.setBrzaccVLKey3(key);
			}
		} else {
			securityParametersScalar.setBrzaccVLKey3(null);
		}
	}
	/**
	 * Same rules as setKeyNo1, applied to key 4.
	 */
	private void setKeyNo4(
			List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar,
			JTextField keyTxt,
			String key,
			String validationLabel) {

		if (!key.equals("")) {
			if (isValidKey(invalidValues, keyTxt, validationLabel)) {
				securityParametersScalar.setBrzaccVLKey4(key);
			}
		} else {
			securityParametersScalar.setBrzaccVLKey4(null);
		}
	}

	/**
	 * Writes all four values as given, null included, so a combo with no selection overwrites the
	 * stored option.
	 */
	private void setSecurityOptions(
			VlSecurityParametersScalar securityParametersScalar,
			Integer authenticationAlgorithm,
			Integer dataEncryptionOption,
			Integer securityMode,
			Integer defaultKey) { 
		securityParametersScalar.setBrzaccVLAuthenticationAlgorithm(authenticationAlgorithm);
		securityParametersScalar.setBrzaccVLDataEncryptionOption(dataEncryptionOption);
		securityParametersScalar.setBrzaccVLSecurityMode(securityMode);
		securityParametersScalar.setBrzaccVLSUDefaultKeyID(defaultKey);
	}

	
}
