/*
 * Edits the wireless security settings of a multiple-configuration task. fillUI copies the
 * authentication type, data encryption option, security mode, default key and four key strings
 * from the task's first wireless object into the panel, and configureEntity reads them back. The
 * four combo selections are stored without checks. Each non-empty key field must be exactly 32
 * characters and either hexadecimal or the 32-asterisk placeholder, and is then stored with a "0x"
 * prefix; an empty key field clears that key to null. Every failed check adds an InvalidValue, and
 * any failure resets the object's change strategy after all fields are processed.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigSecurityPanel;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.validation.LicenseValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigSecurityConfigForm<T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T> {
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigSecurityConfigForm.class);

    /**
     * Exactly 32 characters, the same as REQUIRED_KEY_LENGTH, so the placeholder passes the length
     * check in isValidKey and is then accepted by the explicit comparison there.
     */
    public static final String HIDDEN_PASSWORD = "********************************";
    public static final String TITLE = "Security";
    private static final String INT_TITLE = i18n.translateString(TITLE);

    /**
     * Field labels for the four key inputs, used as the label of each InvalidValue a key produces.
     */
    private static final String KEY_NO4 = i18n.translateString("invalidKeyNo4");
    private static final String KEY_NO3 = i18n.translateString("invalidKeyNo3");
    private static final String KEY_NO2 = i18n.translateString("invalidKeyNo2");
    private static final String KEY_NO1 = i18n.translateString("invalidKeyNo1");

    private static final String INVALID_KEY_NOT_HEX = i18n.translateString("invalidKeyNotHex");

    /**
     * Kept as an untranslated key because isValidKey translates it with REQUIRED_KEY_LENGTH as a
     * parameter each time a length error is reported.
     */
    private static final String INVALID_KEY_LENGTH = "invalidExactLength";
    private static final int REQUIRED_KEY_LENGTH = 32;

    /**
     * Shared by fillUI, configureEntity and getUI, so values are read back from the same
     * components fillUI filled.
     */
    CraftSulMultipleConfigSecurityPanel panel = new CraftSulMultipleConfigSecurityPanel();


    public SulMultipleConfigSecurityConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm,
                                               JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel);

    }

    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        List<VlSulWirelessMgt> vlSecurityParametersScalars = task.getVlSulWirelessMgtList();
        // Only element 0 is used; get(0) throws IndexOutOfBoundsException on an empty list, which
        // fillUI prevents by adding a new object.
        VlSulWirelessMgt securityParametersScalar = vlSecurityParametersScalars.get(0);

        // Acknowledged before any setter runs and reset below when any entry was added.
        securityParametersScalar.getChangeStrategy().acknowledge();

        // The options step stores its values and never adds entries. Only the key step can fail,
        // but a key failure still leads to the reset even though the options were already written.
        configureSecurityOptions(invalidValues, securityParametersScalar);
        configureSecurityKeys(invalidValues, securityParametersScalar);

        if (!invalidValues.isEmpty()) {
            securityParametersScalar.getChangeStrategy().reset();
        }

        return invalidValues;
    }


    public void fillUI(T task) {
        List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
        VlSulWirelessMgt vlSulWirelessMgt;
        // Creating and adding the object here lets a later configureEntity call find element 0.
        if (vlSulWirelessMgtList.isEmpty()) {
            vlSulWirelessMgt = new VlSulWirelessMgt();
            vlSulWirelessMgtList.add(vlSulWirelessMgt);
        } else {
            vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
        }
        fillSecurityParameters(vlSulWirelessMgt);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_security";
    }

    public int getScreenMask() {
        return 65536;
    }

    public String getTitle() {
        return INT_TITLE;
    }

    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    private void configureSecurityKeys(List<InvalidValue> invalidValues, VlSulWirelessMgt securityParametersScalar) {
        JTextField keyNo1Txt = panel.getKeyNo1Txt();
        JTextField keyNo2Txt = panel.getKeyNo2Txt();
        JTextField keyNo3Txt = panel.getKeyNo3Txt();
        JTextField keyNo4Txt = panel.getKeyNo4Txt();

        String keyNo1 = keyNo1Txt.getText();
        String keyNo2 = keyNo2Txt.getText();
        String keyNo3 = keyNo3Txt.getText();
        String keyNo4 = keyNo4Txt.getText();

        // Keys are handled independently. One bad key adds its own entry and leaves that key
        // unchanged, while the other keys are still stored or cleared.
        setKeyNo1(invalidValues, securityParametersScalar, keyNo1Txt, keyNo1, KEY_NO1);
        setKeyNo2(invalidValues, securityParametersScalar, keyNo2Txt, keyNo2, KEY_NO2);
        setKeyNo3(invalidValues, securityParametersScalar, keyNo3Txt, keyNo3, KEY_NO3);
        setKeyNo4(invalidValues, securityParametersScalar, keyNo4Txt, keyNo4, KEY_NO4);


    }

    private void configureSecurityOptions(List<InvalidValue> invalidValues, VlSulWirelessMgt securityParametersScalar) {
        JComboBox authenticationAlgorithmCmb = panel.getAuthenticationAlgorithmCmb();
        JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb();
        JComboBox securityModeCmb = panel.getSecurityModeCmb();
        JComboBox defaultKeyCmb = panel.getDefaultKeyCmb();

        // The casts assume the combo item values are Integers; any other type throws
        // ClassCastException.
        Integer authenticationAlgorithm = (Integer) FormUtil.getSelectedValue(authenticationAlgorithmCmb);
        Integer dataEncryptionOption = (Integer) FormUtil.getSelectedValue(dataEncryptionOptionCmb);
        Integer securityMode = (Integer) FormUtil.getSelectedValue(securityModeCmb);
        Integer defaultKey = (Integer) FormUtil.getSelectedValue(defaultKeyCmb);

        setSecurityOptions(securityParametersScalar, authenticationAlgorithm, dataEncryptionOption,
                securityMode, defaultKey);
    }

    private void fillSecurityParameters(VlSulWirelessMgt vlSulWirelessMgt) {
        JComboBox authenticationAlgorithmCmb = panel.getAuthenticationAlgorithmCmb();
        JComboBox dataEncryptionOptionCmb = panel.getDataEncryptionOptionCmb();
        JComboBox securityModeCmb = panel.getSecurityModeCmb();
        JComboBox defaultKeyCmb = panel.getDefaultKeyCmb();

        JTextField keyNo1Txt = panel.getKeyNo1Txt();
        JTextField keyNo2Txt = panel.getKeyNo2Txt();
        JTextField keyNo3Txt = panel.getKeyNo3Txt();
        JTextField keyNo4Txt = panel.getKeyNo4Txt();

        Integer authenticationAlgorithm = vlSulWirelessMgt.getAuthenticationType();
        Integer dataEncryptionOption = vlSulWirelessMgt.getDataEncryptionOption();
        Integer securityMode = vlSulWirelessMgt.getSecurityMode();
        Integer defaultKey = vlSulWirelessMgt.getDefaultKey();

        // Key text is shown exactly as the getters return it; no prefix handling happens on this
        // path.
        String keyNo1 = vlSulWirelessMgt.getKey1String();
        String keyNo2 = vlSulWirelessMgt.getKey2String();
        String keyNo3 = vlSulWirelessMgt.getKey3String();
        String keyNo4 = vlSulWirelessMgt.getKey4String();


        FormUtil.setSelectedValue(authenticationAlgorithmCmb, authenticationAlgorithm);
        FormUtil.setSelectedValue(dataEncryptionOptionCmb, dataEncryptionOption);
        FormUtil.setSelectedValue(securityModeCmb, securityMode);
        FormUtil.setSelectedValue(defaultKeyCmb, defaultKey);

        keyNo1Txt.setText(keyNo1);
        keyNo2Txt.setText(keyNo2);
        keyNo3Txt.setText(keyNo3);
        keyNo4Txt.setText(keyNo4);

    }

    /**
     * Returns true only for a 32-character value that is hex or equals HIDDEN_PASSWORD. Length is
     * checked first, so a short non-hex value gets only the length message. On false, exactly one
     * InvalidValue is appended.
     */
    private boolean isValidKey(List<InvalidValue> invalidValues, JTextField uiBean, String labelText) {
        boolean ret = false;
        String invalidMsg;
        String uiKey = uiBean.getText();

        // Example: "ABC" has length 3, not 32, so the length message translated with argument 32
        // is added and false is returned.
        if (REQUIRED_KEY_LENGTH != uiKey.length()) {
            invalidMsg = i18n.translateString(
                    INVALID_KEY_LENGTH, new Object[]{REQUIRED_KEY_LENGTH});
            invalidValues.add(new InvalidValue(invalidMsg, JTextField.class, labelText, uiKey, uiBean));
        } else {
            // The hex check runs only after the length passes. The 32-asterisk placeholder is
            // exempted, so it is accepted even though it is not hex.
            if (!LicenseValidator.isHexString(uiKey) && !uiKey.equals(HIDDEN_PASSWORD)) {
                invalidMsg = INVALID_KEY_NOT_HEX;
                invalidValues.add(new InvalidValue(invalidMsg, JTextField.class, labelText, uiKey, uiBean));
            } else {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Empty text clears key 1 to null. Otherwise the key is stored only if isValidKey passes; for
     * example, 32 hex digits become a 34-character value beginning "0x". On failure the stored key
     * is left as it was.
     */
    private void setKeyNo1(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
                           JTextField keyTxt, String key, String validationLabel) {
        if (!key.equals("")) {
            if (isValidKey(invalidValues, keyTxt, validationLabel)) {
                // This object requires hex string with prefix '0x' //
                vlSulWirelessMgt.setKey1String("0x" + key);
            }
        } else {
            vlSulWirelessMgt.setKey1String(null);
        }
    }

    /**
     * Same rules as setKeyNo1, applied to key 2.
     */
    private void setKeyNo2(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
                           JTextField keyTxt, String key, String validationLabel) {
        if (!key.equals("")) {
            if (isValidKey(invalidValues, keyTxt, validationLabel)) {
                // This object requires hex string with prefix '0x' //
                vlSulWirelessMgt.setKey2String("0x" + key);
            }
        } else {
            vlSulWirelessMgt.setKey2String(null);
        }
    }

    /**
     * Same rules as setKeyNo1, applied to key 3.
     */
    private void setKeyNo3(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
                           JTextField keyTxt, String key, String validationLabel) {
        if (!key.equals("")) {
            if (isValidKey(invalidValues, keyTxt, validationLabel)) {
                // This object requires hex string with prefix '0x' //
                vlSulWirelessMgt.setKey3String("0x" + key);
            }
        } else {
            vlSulWirelessMgt.setKey3String(null);
        }
    }

    /**
     * Same rules as setKeyNo1, applied to key 4.
     */
    private void setKeyNo4(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
                           JTextField keyTxt, String key, String validationLabel) {
        if (!key.equals("")) {
            if (isValidKey(invalidValues, keyTxt, validationLabel)) {
                // This object requires hex string with prefix '0x' //
                vlSulWirelessMgt.setKey4String("0x" + key);
            }
        } else {
            vlSulWirelessMgt.setKey4String(null);
        }
    }

    /**
     * Copies the four combo values straight into the model, nulls included, with no validation.
     */
    private void setSecurityOptions(VlSulWirelessMgt securityParametersScalar, Integer authenticationAlgorithm,
                                    Integer dataEncryptionOption, Integer securityMode, Integer defaultKey) {
        securityParametersScalar.setAuthenticationType(authenticationAlgorithm);
        securityParametersScalar.setDataEncryptionOption(dataEncryptionOption);
        securityParametersScalar.setSecurityMode(securityMode);
        securityParametersScalar.setDefaultKey(defaultKey);
    }
}
