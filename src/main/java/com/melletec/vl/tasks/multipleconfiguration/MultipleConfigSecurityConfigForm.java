/*
 * Moves the Security tab's settings between the first VlSecurityParametersScalar in a task's list
 * and a MultipleConfigSecurityPanel. fillUI copies that scalar into six combo boxes and four key
 * text fields, creating and adding a scalar if the list is empty. configureEntity writes the panel
 * back to the same scalar and returns every validation error it found. Combo values go straight to
 * typed setters, while each key goes through setKeys, which checks length and hex format and
 * stores the key through a setter looked up by property name. configureEntity reads element 0
 * without checking, so a scalar must already be in the list, as fillUI ensures.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.validation.LicenseValidator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * 'Security' tab form
 */
public class MultipleConfigSecurityConfigForm<T extends VlEqMultipleConfigTask>
extends VlMultipleConfigConfigForm<T> {

	//////////////////
	// constants    //
	//////////////////
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigSecurityConfigForm.class);

	public static final String TITLE = "Security";
	
	/**
	 * Translated once, when the class is initialized, so getTitle returns the same text for as
	 * long as the class is loaded.
	 */
	private static final String INT_TITLE = i18n.translateString(TITLE);
	
	// required length of security keys
	private static final int REQUIRED_KEY_LENGTH = 32;

	// key labels
	private static final String KEY_NO4 = i18n.translateString("keyNo4");
	/**
	 * Each label is passed with its text field into isValidKey and names the property on that
	 * field's InvalidValue.
	 */
	private static final String KEY_NO3 = i18n.translateString("keyNo3");
	private static final String KEY_NO2 = i18n.translateString("keyNo2");
	private static final String KEY_NO1 = i18n.translateString("keyNo1");
	
	// validation messages
	private static final String INVALID_KEY_NOT_HEX = i18n.translateString("invalidKeyNotHex");
	/**
	 * Kept as an untranslated key, unlike INVALID_KEY_NOT_HEX, because isValidKey translates it
	 * through the panel's Internationalizer with the required length as the message argument.
	 */
	private static final String INVALID_KEY_LENGTH = "invalidExactLength";	
	////////////////
	// variables  //
	////////////////
	// UI object
	private final MultipleConfigSecurityPanel securityPanel = new MultipleConfigSecurityPanel();

	/**
	 * product security configuration form
	 */
	MultipleConfigSecurityConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
			JButton openBtn,
			JCheckBox mainPanelCheckBox) {	
		
		// The field initializer runs after super returns, so securityPanel exists by the time it
		// is translated below.
		super(task, mainCfgForm, openBtn,mainPanelCheckBox);
		
		// do I18N specific form additions
		i18n.getSwingInternationalizer().translateComponent(this.securityPanel);
		
	}

	/**
	 * taskMo -> model data
	 */
	@Override
	public List<InvalidValue> configureEntity(final T task) {

		// Collects the violations from both steps, so the caller sees every bad key at once rather
		// than only the first.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

		List<VlSecurityParametersScalar> vlSecurityParametersScalars = task.getVlSecurityParametersScalars();
		// With an empty list get(0) throws IndexOutOfBoundsException; fillUI adds a scalar in that
		// case, so it must run before this method.
		VlSecurityParametersScalar securityParametersScalar = vlSecurityParametersScalars.get(0);
		// acknowledge is called before any field is written, and the reset below is paired with it
		// when validation fails.
		securityParametersScalar.getChangeStrategy().acknowledge();
		
		// Options have no validation and are written before the keys, whatever the keys turn out
		// to be.
		configureSecurityOptions(invalidValues, securityParametersScalar);
		
		configureSecurityKeys(invalidValues, securityParametersScalar);
		
		// A single invalid key is enough to trigger reset. An exception from invokeSetter leaves
		// the method before this point, so reset is skipped in that case.
		if (!invalidValues.isEmpty()) {
			securityParametersScalar.getChangeStrategy().reset();
		}
		return invalidValues;
	}

	/**
	 * Fills the form with data
	 */
	@Override
	public void fillUI(final T task) {
		
		List<VlSecurityParametersScalar> vlSecurityParametersScalars = task.getVlSecurityParametersScalars();
		VlSecurityParametersScalar securityScalar;
		// A task with no scalar gets a new one added to its own list, so filling the form also
		// changes the task and makes the later get(0) in configureEntity valid.
		if (vlSecurityParametersScalars.isEmpty()) {
			securityScalar = new VlSecurityParametersScalar();
			vlSecurityParametersScalars.add(securityScalar);
		} else {
			securityScalar = vlSecurityParametersScalars.get(0);
		}
		fillSecurityParameters(securityScalar);
	}
	
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.mc_security";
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
		
		return fixedWidthEnclosingPanel(this.securityPanel);
	}


	/**
	 * Configures task security keys
	 * @param invalidValues
	 */
	private void configureSecurityKeys(final List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar) {
		JTextField keyNo1Txt = securityPanel.getKeyNo1Txt();
		JTextField keyNo2Txt = securityPanel.getKeyNo2Txt();
		JTextField keyNo3Txt = securityPanel.getKeyNo3Txt();
		JTextField keyNo4Txt = securityPanel.getKeyNo4Txt();

		String property4;
		String property3;
		String property2;
		String property1;
		String keyNo4, keyNo3, keyNo2, keyNo1;
		// invokeSetter resolves each property name to a VlSecurityParametersScalar setter. The key
		// text read here is passed alongside its field, and isValidKey reads the same field again.
		property1 = "brzaccVLKey1";
		keyNo1 = keyNo1Txt.getText();
		property2 = "brzaccVLKey2";
		keyNo2 = keyNo2Txt.getText();
		property3 = "brzaccVLKey3";
		keyNo3 = keyNo3Txt.getText();
		property4 = "brzaccVLKey4";
		keyNo4 = keyNo4Txt.getText();

		// Each key is handled on its own, so an invalid key 2 does not stop keys 1, 3 and 4 from
		// being written.
		setKeys(invalidValues, securityParametersScalar, keyNo1Txt, property1, keyNo1, KEY_NO1);
		setKeys(invalidValues, securityParametersScalar, keyNo2Txt, property2, keyNo2, KEY_NO2);
		setKeys(invalidValues, securityParametersScalar, keyNo3Txt, property3, keyNo3, KEY_NO3);
		setKeys(invalidValues, securityParametersScalar, keyNo4Txt, property4, keyNo4, KEY_NO4);
	}

	/**
	 * Configures task security options
	 * @param invalidValues
	 */
	private void configureSecurityOptions(final List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar) 
	{
		JComboBox authenticationAlgorithmCmb = securityPanel.getAuthenticationAlgorithmCmb();
		JComboBox dataEncryptionOptionCmb = securityPanel.getDataEncryptionOptionCmb();
		JComboBox securityModeCmb = securityPanel.getSecurityModeCmb();
		JComboBox defaultMulticastKeyCmb = securityPanel.getDefaultMulticastKeyCmb();
		JComboBox promiscuousAuthAlgorithmCmb = securityPanel.getPromiscAuthAlgorithmCmb();
		JComboBox defaultKeyCmb = securityPanel.getDefaultKeyCmb();
		
		
		// The cast assumes each combo holds Integer values; any other selected type would throw
		// ClassCastException here.
		Integer authenticationAlgorithm = (Integer) FormUtil.getSelectedValue(authenticationAlgorithmCmb);
		Integer dataEncryptionOption = (Integer) FormUtil.getSelectedValue(dataEncryptionOptionCmb);
		Integer securityMode = (Integer) FormUtil.getSelectedValue(securityModeCmb);
		Integer defaultMulticastKey = (Integer) FormUtil.getSelectedValue(defaultMulticastKeyCmb);
		Integer promiscAuthAlgorithm = (Integer) FormUtil.getSelectedValue(promiscuousAuthAlgorithmCmb);
		
		Integer defaultKey = (Integer) FormUtil.getSelectedValue(defaultKeyCmb);
		
		setSecurityOptions(securityParametersScalar, authenticationAlgorithm,
				dataEncryptionOption, securityMode, defaultMulticastKey,
				promiscAuthAlgorithm, defaultKey);
	}
	
	private void fillSecurityParameters(VlSecurityParametersScalar securityScalar) {
		JComboBox authenticationAlgorithmCmb = securityPanel.getAuthenticationAlgorithmCmb();
		JComboBox dataEncryptionOptionCmb = securityPanel.getDataEncryptionOptionCmb();
		JComboBox securityModeCmb = securityPanel.getSecurityModeCmb();
		JComboBox defaultMulticastKeyCmb = securityPanel.getDefaultMulticastKeyCmb();
		JComboBox promiscuousAuthAlgorithmCmb = securityPanel.getPromiscAuthAlgorithmCmb();
		JComboBox defaultKeyCmb = securityPanel.getDefaultKeyCmb();
		JTextField keyNo1Txt = securityPanel.getKeyNo1Txt();
		JTextField keyNo2Txt = securityPanel.getKeyNo2Txt();
		JTextField keyNo3Txt = securityPanel.getKeyNo3Txt();
		JTextField keyNo4Txt = securityPanel.getKeyNo4Txt();

		// retrieve values
		Integer authenticationAlgorithm = securityScalar.getBrzaccVLAuthenticationAlgorithm();
		Integer dataEncryptionOption = securityScalar.getBrzaccVLDataEncryptionOption();
		Integer securityMode = securityScalar.getBrzaccVLSecurityMode();
		Integer defaultMulticastKey = securityScalar.getBrzaccVLAUDefaultMulticastKeyID();
		Integer promiscAuthAlgorithm = securityScalar.getBrzaccVLAuthenticationPromiscuousMode();
		Integer defaultKey = securityScalar.getBrzaccVLSUDefaultKeyID();

		String keyNo1 = securityScalar.getBrzaccVLKey1();
		String keyNo2 = securityScalar.getBrzaccVLKey2();
		String keyNo3 = securityScalar.getBrzaccVLKey3();
		String keyNo4 = securityScalar.getBrzaccVLKey4();
		
		// set them
		FormUtil.setSelectedValue(authenticationAlgorithmCmb, authenticationAlgorithm);
		FormUtil.setSelectedValue(dataEncryptionOptionCmb, dataEncryptionOption);
		FormUtil.setSelectedValue(securityModeCmb, securityMode);
		FormUtil.setSelectedValue(defaultMulticastKeyCmb, defaultMulticastKey);
		FormUtil.setSelectedValue(promiscuousAuthAlgorithmCmb, promiscAuthAlgorithm);
		FormUtil.setSelectedValue(defaultKeyCmb, defaultKey);
		
		keyNo1Txt.setText(keyNo1);
		keyNo2Txt.setText(keyNo2);
		keyNo3Txt.setText(keyNo3);
		keyNo4Txt.setText(keyNo4);
		
	}

	/**
	 * Invokes a setter on VlSecurityParametersScalar instance.
	 * @param securityParametersScalar
	 * @param propertyName
	 * @param key
	 */
	private void invokeSetter(VlSecurityParametersScalar securityParametersScalar,
			String propertyName, String key) {
		
		// invoke
		Method setter = BeanUtils.getSetter(VlSecurityParametersScalar.class, propertyName);
		// All three checked reflection failures are rethrown as RuntimeException, so a setter that
		// rejects its argument or throws stops configureEntity instead of adding an InvalidValue.
		try {
			// invoke setter on supplied instance
			setter.invoke(securityParametersScalar, key);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("Invalid argument for " + propertyName + " .", e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(
					"Cannot access method " + setter.getName() + " from class " + VlSecurityParametersScalar.class.getName(),
					e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(
					"Cannot invoke method " + setter.getName() + " from class " + VlSecurityParametersScalar.class.getName(),
					e);
		}
	}

	/**
	 * Tests validity of security key provided by UI.
	 * @param uiBean bean
	 * @param labelText label that is associated with this widget
	 * @return <code>true</code> is key was valid.
	 */
	private boolean isValidKey(final List<InvalidValue> invalidValues, JTextField uiBean, String labelText) {

		boolean ret = false;
		String uiKey = uiBean.getText();

		// Length is checked first. For example, "ABC" fails here with the length message and is
		// never tested for hex, so only a 32-character string reaches the hex test below.
		if (REQUIRED_KEY_LENGTH != uiKey.length()) {
			// invalid length violation
			String invalidMsg = MultipleConfigSecurityPanel.i18n.translateString(INVALID_KEY_LENGTH,
					new Object[] { REQUIRED_KEY_LENGTH });
			invalidValues.add(new InvalidValue(invalidMsg, JTextField.class,
					VlGUIUtil.getPropertyName(labelText), uiKey, uiBean));
		} else if (!LicenseValidator.isHexString(uiKey)) {
			
			// the masked key ("****...") is accepted although it is not a hex string
			if (uiKey.equals("********************************")){
				
				ret = true;
				
			}else{
				
				// is not hex string violation
				String invalidMsg = INVALID_KEY_NOT_HEX;
				// A 32-character string that isHexString rejects, such as one containing a 'G',
				// ends up here. This message was already translated when the constant was
				// initialized.
				invalidValues.add(new InvalidValue(invalidMsg, JTextField.class,
						VlGUIUtil.getPropertyName(labelText), uiKey, uiBean));
			}
		} else {
			// Only a 32-character string that isHexString accepts reaches this branch.
			ret = true;
		}
		return ret;
	}

	/**
	 * Sets keys of supplied instance if key is valid.
	 * @param securityParametersScalar
	 * @param keyTxt
	 * @param propertyName
	 * @param key
	 * @param validationLabel
	 */
	private void setKeys(final List<InvalidValue> invalidValues,
			VlSecurityParametersScalar securityParametersScalar, JTextField keyTxt, String propertyName,
			String key, String validationLabel) {
		
		// key is the text read earlier from keyTxt, and an empty string skips validation entirely.
		// A key that fails validation leaves the scalar's current value as it was, and only an
		// InvalidValue is recorded.
		if (!(key.equals(""))) {

			if (isValidKey(invalidValues, keyTxt, validationLabel)) {
				invokeSetter(securityParametersScalar, propertyName, key);
			}
		} else {// a blank key field sets the key to null
			invokeSetter(securityParametersScalar,propertyName, null);
		}
	}
	
	/**
	 * Sets security options. 
	 * @param securityParametersScalar
	 * @param authenticationAlgorithm
	 * @param dataEncryptionOption
	 * @param securityMode
	 * @param defaultMulticastKey
	 * @param promiscAuthAlgorithm
	 * @param defaultKey
	 */
	private void setSecurityOptions(
			VlSecurityParametersScalar securityParametersScalar, Integer authenticationAlgorithm,
			Integer dataEncryptionOption, Integer securityMode, Integer defaultMulticastKey,
			Integer promiscAuthAlgorithm, Integer defaultKey) {
	
		// Each setter receives the value as given, null included; no range or cross-field check is
		// made here.
		securityParametersScalar.setBrzaccVLAuthenticationAlgorithm(authenticationAlgorithm);
		securityParametersScalar.setBrzaccVLDataEncryptionOption(dataEncryptionOption);
		securityParametersScalar.setBrzaccVLSecurityMode(securityMode);
		securityParametersScalar.setBrzaccVLAUDefaultMulticastKeyID(defaultMulticastKey);
		securityParametersScalar.setBrzaccVLAuthenticationPromiscuousMode(promiscAuthAlgorithm);
		securityParametersScalar.setBrzaccVLSUDefaultKeyID(defaultKey);
	}


}
