/*
 * Edits the security settings of a craft multiple-configuration task through a
 * CraftSulMultipleConfigSecurityPanel. fillUI copies the first VlSulWirelessMgt entry of the task
 * into the combo boxes and key fields, and creates that entry when the list is empty.
 * configureEntity goes the other way: it writes the combo selections and the four key texts back
 * into the same entry, and collects an InvalidValue for each key that fails validation.
 * configureMOs then copies the SNMP properties of that entry onto instance "0" of the matching
 * managed object. The panel is the state all these methods share.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.util.VlBeanUtil;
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
 * Craft multiple configuration security sub-panel form.
 */
public class CraftSulMultipleConfigSecurityConfigForm<T extends CraftSulMultipleConfigEntity>
		extends CraftSulPanelConfigForm<CraftSulMultipleConfigEntity> {

	/**
	 * Single panel owned by this form; fillUI, configureEntity and getUI all work on these same
	 * components, so the values shown are the values later validated and written.
	 */
	CraftSulMultipleConfigSecurityPanel panel = new CraftSulMultipleConfigSecurityPanel ();

	/** The Constant i18n. */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(CraftSulMultipleConfigSecurityConfigForm.class);

	/**
	 * Placeholder that isValidKey accepts in place of hex digits, but only after the text has also
	 * passed the exact-length check.
	 */
	public static final String HIDDEN_PASSWORD = "********************************";

	public static final String TITLE = "Security";

	/**
	 * Translated once when the class loads and returned by getTitle.
	 */
	private static final String INT_TITLE = i18n.translateString(TITLE);
	
	/**
	 * Translated field labels passed as labelText into each InvalidValue, so a failure names the
	 * key field it belongs to.
	 */
	private static final String KEY_NO4  = i18n.translateString ("invalidKeyNo4");
	private static final String KEY_NO3  = i18n.translateString ("invalidKeyNo3");
	private static final String KEY_NO2  = i18n.translateString ("invalidKeyNo2");
	private static final String KEY_NO1  = i18n.translateString ("invalidKeyNo1");
	
	/**
	 * Message used as is when a key has the right length but is not hex.
	 */
	private static final String INVALID_KEY_NOT_HEX  = i18n.translateString ("invalidKeyNotHex");
	/**
	 * Kept untranslated here because isValidKey translates it later with REQUIRED_KEY_LENGTH as
	 * the message argument.
	 */
	private static final String INVALID_KEY_LENGTH  = "invalidExactLength";
	
	/**
	 * Exact character count a non-empty key must have, counted on the text as typed; the setKeyNo
	 * methods then add the two-character prefix 0x, so a stored key is 34 characters.
	 */
	private static final int REQUIRED_KEY_LENGTH = 32;


	public CraftSulMultipleConfigSecurityConfigForm (
			CraftSulMultipleConfigEntity task,
			CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn,
			JCheckBox mainPanelCheckBox) {
		super (task, mainCfgForm, openBtn, mainPanelCheckBox);
		// Translates the component texts, which the panel sets to resource keys such as keyNo1.
		i18n.getSwingInternationalizer ().translateComponent (panel);
	}


	@Override
	public List<InvalidValue> configureEntity (
			CraftSulMultipleConfigEntity task) {
		// Filled only by the key step; an empty list on return means every non-empty key passed.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue> ();

		final List<VlSulWirelessMgt> vlSecurityParametersScalars = task
				.getVlSulWirelessMgtList ();

		// Precondition: the list must hold at least one entry, as get(0) is used without a check;
		// fillUI creates one when the list is empty.
		VlSulWirelessMgt securityParametersScalar = vlSecurityParametersScalars
				.get (0);
		// The change strategy is acknowledged before any setter runs and reset below when
		// validation fails, so the order of these calls matters.
		securityParametersScalar.getChangeStrategy ().acknowledge ();

		// Options are written first; configureSecurityOptions adds nothing to invalidValues. A key
		// that fails keeps its previous value in the entry.
		configureSecurityOptions (invalidValues, securityParametersScalar);
		configureSecurityKeys (invalidValues, securityParametersScalar);
		if (!invalidValues.isEmpty ()) {
			// A single failing key is enough to reset the change strategy, even though valid
			// options and keys were already written into the entry.
			securityParametersScalar.getChangeStrategy ().reset ();
		}
		return invalidValues;
	}


	@Override
	public void configureMOs (List<Object> managedObjects) {
		// Stays null if no managed object matches in the loop below, and is then passed to the
		// copy as null.
		VlSulWirelessMgt dstVlSulWirelessMgt = null;
		VlSulWirelessMgt srcVlSulWirelessMgt = null;
		final List<VlSulWirelessMgt> vlSulWirelessMgtList = task
				.getVlSulWirelessMgtList ();
		// Same creation rule as fillUI, so the copy below always has a source entry.
		if (!vlSulWirelessMgtList.isEmpty ()) {
			srcVlSulWirelessMgt = vlSulWirelessMgtList.get (0);
		} else {
			srcVlSulWirelessMgt = new VlSulWirelessMgt ();
			vlSulWirelessMgtList.add (srcVlSulWirelessMgt);
		}


		// If several managed objects match, the last one wins, since each match overwrites
		// dstVlSulWirelessMgt.
		for (Object mo : managedObjects) {
			if (((UnifiedMOSupport) mo).getParameterClass ().isAssignableFrom (
					VlSulWirelessMgt.class)) {
				dstVlSulWirelessMgt = (VlSulWirelessMgt) ((UnifiedMOSupport) mo)
						.findInstance ("0");
			}
		}

		// Copies from the task entry onto the managed-object instance; swapping the arguments
		// would overwrite the edited values with the old ones.
		VlBeanUtil.copySNMPProperties (srcVlSulWirelessMgt,
				dstVlSulWirelessMgt);
	}


	/**
	 * Fill UI elements from the first wireless management entry of the task,
	 * creating it if missing.
	 * 
	 * @param task
	 *                the task
	 */
	@Override
	public void fillUI (CraftSulMultipleConfigEntity task) {
		List<VlSulWirelessMgt> vlSulWirelessMgtList = task
				.getVlSulWirelessMgtList ();

		VlSulWirelessMgt vlSulWirelessMgt;
		if (vlSulWirelessMgtList.isEmpty ()) {
			vlSulWirelessMgt = new VlSulWirelessMgt ();
			vlSulWirelessMgtList.add (vlSulWirelessMgt);
		} else {
			vlSulWirelessMgt = vlSulWirelessMgtList.get (0);
		}
		fillSecurityParameters (vlSulWirelessMgt);
	}


	@Override
	public String getApplicationPermission () {
		return "Av:ConfigureTasks";
	}


	@Override
	public String getHelpTopic () {
		return "ngnms.vl.help.craft_mc_security";
	}


	@Override
	public CraftSulMultipleConfigurationConfigForm getMainConfigForm () {
		return mainCfgForm;
	}


	@Override
	public int getScreenMask () {
		return 0x10000;
	}


	@Override
	public String getTitle () {
		return INT_TITLE;
	}


	@Override
	public JComponent getUI () {

		// Wraps the shared panel in a fixed-width panel built by the base class.
		return fixedWidthEnclosingPanel (panel);
	}


	/**
	 * Configure security keys
	 * 
	 * @param invalidValues
	 *                the invalid values
	 * @param securityParametersScalar
	 *                the security parameters scalar
	 */
	private void configureSecurityKeys (
			List<InvalidValue> invalidValues,
			VlSulWirelessMgt securityParametersScalar) {

		JTextField keyNo1Txt = panel.getKeyNo1Txt ();
		JTextField keyNo2Txt = panel.getKeyNo2Txt ();
		JTextField keyNo3Txt = panel.getKeyNo3Txt ();
		JTextField keyNo4Txt = panel.getKeyNo4Txt ();
		
		// Texts are read once here and passed on; isValidKey reads the same field again, which
		// gives the same text as long as nothing edits it in between.
		String keyNo1 = keyNo1Txt.getText ();
		String keyNo2 = keyNo2Txt.getText ();
		String keyNo3 = keyNo3Txt.getText ();
		String keyNo4 = keyNo4Txt.getText ();

		// Each key is handled on its own: a failure in one does not stop the others, so up to four
		// invalid values can be collected.
		setKeyNo1 (invalidValues, securityParametersScalar,
					keyNo1Txt,  keyNo1, KEY_NO1);

		setKeyNo2 (invalidValues, securityParametersScalar,
					keyNo2Txt,  keyNo2, KEY_NO2);

		setKeyNo3 (invalidValues, securityParametersScalar,
					keyNo3Txt,  keyNo3, KEY_NO3);

		setKeyNo4 (invalidValues, securityParametersScalar,
					keyNo4Txt,  keyNo4, KEY_NO4);
	}


	/**
	 * Configure security options
	 * 
	 * @param invalidValues
	 *                the invalid values
	 * @param securityParametersScalar
	 *                the security parameters scalar
	 */
	private void configureSecurityOptions (
			List<InvalidValue> invalidValues,
			VlSulWirelessMgt securityParametersScalar) {
		JComboBox authenticationAlgorithmCmb = panel
				.getAuthenticationAlgorithmCmb ();
		JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb ();
		JComboBox securityModeCmb = panel.getSecurityModeCmb ();
		JComboBox defaultKeyCmb = panel.getDefaultKeyCmb ();

		// The Integer casts rely on the panel filling these combos with Integer-valued items; the
		// first default-key entry carries null, which is written as is.
		Integer authenticationAlgorithm = (Integer) FormUtil
				.getSelectedValue (authenticationAlgorithmCmb);
		Integer dataEncryptionOption = (Integer) FormUtil
				.getSelectedValue (dataEncryptionOptionCmb);
		Integer securityMode = (Integer) FormUtil
				.getSelectedValue (securityModeCmb);
		Integer defaultKey = (Integer) FormUtil
				.getSelectedValue (defaultKeyCmb);

		setSecurityOptions (securityParametersScalar, authenticationAlgorithm,
				dataEncryptionOption, securityMode, defaultKey);
	}


	/**
	 * Fill security parameters.
	 * 
	 * @param vlSulWirelessMgt
	 *                the security parameters scalar
	 */
	private void fillSecurityParameters (VlSulWirelessMgt vlSulWirelessMgt) {
		JComboBox authenticationAlgorithmCmb = panel
				.getAuthenticationAlgorithmCmb ();
		JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb ();
		JComboBox securityModeCmb = panel.getSecurityModeCmb ();
		JComboBox defaultKeyCmb = panel.getDefaultKeyCmb ();
		JTextField keyNo1Txt = panel.getKeyNo1Txt ();
		JTextField keyNo2Txt = panel.getKeyNo2Txt ();
		JTextField keyNo3Txt = panel.getKeyNo3Txt ();
		JTextField keyNo4Txt = panel.getKeyNo4Txt ();

		// Values are read into locals and then pushed into the components; a null from the entry
		// goes straight to FormUtil and setText.
		Integer authenticationAlgorithm = vlSulWirelessMgt
				.getAuthenticationType ();
		Integer dataEncryptionOption = vlSulWirelessMgt
				.getDataEncryptionOption ();
		Integer securityMode = vlSulWirelessMgt.getSecurityMode ();
		Integer defaultKey = vlSulWirelessMgt.getDefaultKey ();
		String keyNo1 = vlSulWirelessMgt.getKey1String ();
		String keyNo2 = vlSulWirelessMgt.getKey2String ();
		String keyNo3 = vlSulWirelessMgt.getKey3String ();
		String keyNo4 = vlSulWirelessMgt.getKey4String ();

		FormUtil.setSelectedValue (authenticationAlgorithmCmb,
				authenticationAlgorithm);
		FormUtil.setSelectedValue (dataEncryptionOptionCmb,
				dataEncryptionOption);
		FormUtil.setSelectedValue (securityModeCmb, securityMode);
		FormUtil.setSelectedValue (defaultKeyCmb, defaultKey);

		keyNo1Txt.setText (keyNo1);
		keyNo2Txt.setText (keyNo2);
		keyNo3Txt.setText (keyNo3);
		keyNo4Txt.setText (keyNo4);

	}
	
	/**
	 * Checks the key length and hex format; the hidden password placeholder
	 * is accepted as well. Adds an invalid value on failure.
	 */
	private boolean isValidKey(List<InvalidValue> invalidValues, JTextField uiBean,
			    String labelText){

		// Stays false unless the length check and then the hex-or-placeholder check both pass.
		boolean ret = false;
		
		String uiKey= uiBean.getText ();
		// Example: 31 characters add the length message with 32 as its argument and return false;
		// 32 hex digits return true; 32 characters containing a letter such as g add the not-hex
		// message.
		if (REQUIRED_KEY_LENGTH != uiKey.length ()) {
			final String invalidMsg = i18n.translateString(INVALID_KEY_LENGTH, new Object[] {REQUIRED_KEY_LENGTH });
			invalidValues.add (new InvalidValue (invalidMsg,
					JTextField.class, labelText, uiKey, uiBean));
		} else {
			// Length is checked first, so the not-hex message appears only for text of exactly the
			// required length, and at most one invalid value is added per key.
			if (LicenseValidator.isHexString (uiKey) || uiKey.equals (HIDDEN_PASSWORD)) {
				ret = true;
			} else {
				final String invalidMsg = INVALID_KEY_NOT_HEX;
				invalidValues.add (new InvalidValue (invalidMsg,
						JTextField.class, labelText, uiKey, uiBean));
			}
		}
		return ret;
	}
	
	private void setKeyNo1(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
			JTextField keyTxt, String key, String validationLabel){
		
		// Empty text clears the key by setting null; non-empty text must pass isValidKey,
		// otherwise the stored key is left unchanged. Example: 32 hex digits ab…ab are stored as
		// 0xab…ab.
		if (!key.equals ("")) {
			
			if (isValidKey( invalidValues,    keyTxt,  validationLabel) ) {
				vlSulWirelessMgt.setKey1String ("0x" + key);
			}
		} else {
			vlSulWirelessMgt.setKey1String (null);
		}

	}
	
	
	/**
	 * Same rules as setKeyNo1, applied to the second key.
	 */
	private void setKeyNo2(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
			JTextField keyTxt, String key, String validationLabel){
		
		if (!key.equals ("")) {
			if (isValidKey( invalidValues,    keyTxt,  validationLabel) ) {
				vlSulWirelessMgt.setKey2String ("0x" + key);
			}
		} else {
			vlSulWirelessMgt.setKey2String (null);
		}

	}
	
	/**
	 * Same rules as setKeyNo1, applied to the third key.
	 */
	private void setKeyNo3(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
			JTextField keyTxt, String key, String validationLabel){
		
		if (!key.equals ("")) {
			if (isValidKey( invalidValues,    keyTxt,  validationLabel) ) {
				vlSulWirelessMgt.setKey3String ("0x" + key);
			}
		} else {
			vlSulWirelessMgt.setKey3String (null);
		}

	}
	
	
	/**
	 * Same rules as setKeyNo1, applied to the fourth key.
	 */
	private void setKeyNo4(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
			JTextField keyTxt, String key, String validationLabel){
		
		if (!key.equals ("")) {
			if (isValidKey( invalidValues,    keyTxt,  validationLabel) ) {
				vlSulWirelessMgt.setKey4String ("0x" + key);
			}
		} else {
			vlSulWirelessMgt.setKey4String (null);
		}

	}


	/**
	 * Sets the security options.
	 * 
	 * @param securityParametersScalar
	 *                the security parameters scalar
	 * @param authenticationAlgorithm
	 *                the authentication algorithm
	 * @param dataEncryptionOption
	 *                the data encryption option
	 * @param securityMode
	 *                the security mode
	 * @param defaultKey
	 *                the default key
	 */
	private void setSecurityOptions (
			VlSulWirelessMgt securityParametersScalar,
			Integer authenticationAlgorithm, Integer dataEncryptionOption,
			Integer securityMode, Integer defaultKey) {
		// Values are copied exactly as read from the combos, null included, with no range or
		// consistency checks.
		securityParametersScalar.setAuthenticationType (authenticationAlgorithm);
		securityParametersScalar
				.setDataEncryptionOption (dataEncryptionOption);
		securityParametersScalar.setSecurityMode (securityMode);
		securityParametersScalar.setDefaultKey (defaultKey);
	}


}
