/*
 * Backs the Unit Control tab: it lists the managed-object requests to read, copies their values
 * into a UnitControlPanel, writes edited values back with validation, and turns button clicks into
 * equipment commands. initUIComponent builds the panel, wires its listeners and sets the
 * isSW60AndNotAu and isAu flags. getManagedObjectRequests, fillUI, createBinders and configureMOs
 * all read those flags and depend on one list order: indices 0 to 3 are always present, and 4 and
 * 5 only in the LED case. checkButtonsState derives control enablement from the user's permission,
 * the version text fields and the default-configuration combo. Threshold rows are written back
 * only when the LED mode combo holds the threshold value, after type-specific range checks on each
 * target.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.security.Security;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.util.MessageBox;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VLLEDsettings;
import com.melletec.vl.mo.VLThresholdTableEntry;
import com.melletec.vl.mo.VlFeatureUpgradeScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.VlUnitControlScalar;
import com.melletec.vl.mo.sul.VlSulThresholdTableEntry;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.validation.LicenseValidator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * A GUI form that displays the Unit Control tab.
 */
public class UnitControlConfigForm extends UnifiedMOsConfigForm<UnitControlPanel> {

    /**
     * Shares the panel's translator, so every label and error message here comes from the same
     * resource set.
     */
    private static final Internationalizer i18n = UnitControlPanel.i18n;

    /**
     * Translated label for the telnet timer binding; createBinders cuts it to at most 19
     * characters before using it.
     */
    private static final String TELNET_LOGOUT_TIMER = i18n.translateString("telnetLogoutTimer");

    /**
     * Message attached to the license field by validateLicenseTxt when LicenseValidator rejects
     * the text.
     */
    private static final String INVALID_LICENSE_FORMAT = UnitControlPanel.i18n.translateString("invalidLicenseFormat");
    
    /**
     * Texts for the custom confirmation dialog of the set-defaults button; the OK text becomes
     * option 0 and the Cancel text option 1, and the dialog result is read by that index.
     */
    private static final String CONFIRM_MSG = UnitControlPanel.i18n.translateString("AreYouSureYouWantToSetThisConfigurationAsDefault");
    private static final String CONFIRM_BTN_OK = UnitControlPanel.i18n.translateString("ConfirmBtnOK");
    private static final String CONFIRM_BTN_CANCEL = UnitControlPanel.i18n.translateString("ConfirmBtnCancel");

    /**
     * Label of the LED mode binding and captions of the two LED mode combo items, whose values are
     * 1 and 2.
     */
    private static final String LED_OPER_MODE = i18n.translateString("LedOperationMode");
    private static final String LED_MODE_NORMAL = i18n.translateString("normal");
    private static final String LED_MODE_THRESHOLD = i18n.translateString("threshold");
    
    /**
     * Upper bound of the row loop in configureThresholdMOs, which looks rows up by the keys "1" to
     * "8".
     */
    private static final int NUMBER_OF_LEDS = 8;
    /**
     * Combo value of the threshold LED mode. It must match the value given to the threshold
     * ComboItem in initUIComponent, because configureThresholdMOs and the mode listener compare
     * against it.
     */
    private static final int INT_LED_MODE_THRESHOLD = 2;

    /**
     * TARGET_LOW is the lower bound for RSSI targets; together with TARGET_HIGH it forms the range
     * shown when a target is not a number at all.
     */
    private static final int TARGET_HIGH = 100;
    private static final int TARGET_LOW = -108;

    /**
     * The binder used for the Telnet Logout Timer field.
     */
    private UnifiedScalarBinder telnetLogoutTimerBinder;
    /**
     * Binder for the LED mode combo. createLedBinder builds it once and afterwards only rebinds it
     * to each new LED settings object.
     */
    private UnifiedScalarBinder ledModeBinder;

    /**
     * Both flags are set only in initUIComponent. Until it runs they stay false, so the LED
     * requests, bindings and threshold handling are all skipped.
     */
    private boolean isSW60AndNotAu = false;
    private boolean isAu = false;

    /** {@inheritDoc} */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        // Each add puts its request at the index that the fill, bind and configure methods later
        // cast by, so this order must not change. Each index equals the list size at the moment of
        // the add, so the initial capacity of 0 simply grows.
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
        moRequests.add(0, ctx.createRequest("BS", VlUnitControlScalar.class, "0"));
        moRequests.add(1, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
        moRequests.add(2, ctx.createRequest("BS", VlFeatureUpgradeScalar.class, "0"));
        moRequests.add(3, ctx.createRequest("BS", VlUnitControlExtendedScalar.class, "0"));
        // The LED settings scalar and every threshold row ("*") are requested only when
        // initUIComponent found a SW60 unit that is not an AU.
        if (isSW60AndNotAu) {
            moRequests.add(4, ctx.createRequest("BS", VLLEDsettings.class, "0"));
            moRequests.add(5, ctx.createRequest("BS", VLThresholdTableEntry.class, "*"));
        }
        return moRequests;
    }

    /**
     * Fill in the form
     * @param ledInstance
     * @param panel
     */
    public void fillUI_LedSettings(VLLEDsettings ledInstance, UnitControlPanel panel) {
        JComboBox ledModeCmb = panel.getCmbLedMode();

        // Fill the Mode combo
        Integer ledMode = ledInstance.getBrzaccVLLEDmode();
        // LED mode values 1 and 2 map to combo indices 0 and 1, matching the item order built in
        // initUIComponent; for example, mode 2 selects index 1, the threshold item.
        ledModeCmb.setSelectedIndex(ledMode-1);
    }

    /**
     * Fill in the Thresholds table
     * @param thresholdInstances
     * @param panel
     */
    private void fillUI_ThresholdTable(Collection<VLThresholdTableEntry> thresholdInstances, UnitControlPanel panel) {
        int row = 1;
        // Each entry finds its widgets through the controller maps keyed by the entry's own LED
        // number, so the iteration order of the collection does not matter.
        for (VLThresholdTableEntry vlThresholdTableEntry : thresholdInstances) {
            final UnitControlPanelController controller = panel.getController();
            final Integer ledNumber = vlThresholdTableEntry.getBrzaccVLThresholdLEDnum();
            final Integer ledThMode = vlThresholdTableEntry.getBrzaccVLThresholdLEDmode();
            final Integer ledType = vlThresholdTableEntry.getBrzaccVLThresholdLEDtype();
            final Integer ledTarget = vlThresholdTableEntry.getBrzaccVLThresholdLEDtarget();

            JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
            JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
            JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

            // The mode and type combos are selected by value rather than by index; a null target
            // is shown as an empty field.
            FormUtil.setSelectedValue(cmbMode, ledThMode);
            FormUtil.setSelectedValue(cmbType, ledType);
            txtTarget.setText(null != ledTarget ? ledTarget.toString() : "");

            row++;
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    public void fillUI(List<Object> managedObjects) {
        // These casts follow the request order in getManagedObjectRequests, and each scalar is
        // then read from its single instance "0".
        UnifiedMOSupport<VlUnitControlScalar> unitControlMo = (UnifiedMOSupport<VlUnitControlScalar>) managedObjects.get(0);
        UnifiedMOSupport<VlSysInfoScalar> sysInfoMo = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects.get(1);
        UnifiedMOSupport<VlFeatureUpgradeScalar> featureUpgMo = (UnifiedMOSupport<VlFeatureUpgradeScalar>) managedObjects.get(2);
        UnifiedMOSupport<VlUnitControlExtendedScalar> unitCtrlExtendedMo = (UnifiedMOSupport<VlUnitControlExtendedScalar>) managedObjects.get(3);

        VlUnitControlScalar unitControlInstance = unitControlMo.findInstance("0");
        VlSysInfoScalar sysInfoInstance = sysInfoMo.findInstance("0");
        VlFeatureUpgradeScalar featureUpgradeInstance = featureUpgMo.findInstance("0");
        VlUnitControlExtendedScalar unitControlExtendedInstance = unitCtrlExtendedMo.findInstance("0");

        String unitName = unitControlInstance.getBrzaccVLUnitName();
        String systemLocation = unitControlInstance.getBrzaccVLSystemLocation();
        // VlGUIUtil turns the numeric unit type into display text; the version numbers are shown
        // in their toString form.
        String unitType = VlGUIUtil.toStringUnitType(sysInfoInstance.getBrzaccVLUnitType());
        String mainVersionNumber = sysInfoInstance.getBrzaccVLMainVersionNumber().toString();
        String shadowVersionNumber = sysInfoInstance.getBrzaccVLShadowVersionNumber().toString();
        String runningSoftwareVersion = sysInfoInstance.getBrzaccVLRunningSoftwareVersion();
        String featureUpgrade = featureUpgradeInstance.getBrzaccVLFeatureUpgradeManually();
        int defaultValue = unitControlExtendedInstance.getBrzaccVLSetDefaults();

        UnitControlPanel unitControlPanel = getUI();
        unitControlPanel.getUnitNameTxt().setText(unitName);
        unitControlPanel.getLocationTxt().setText(systemLocation);
        unitControlPanel.getUnitTypeTxt().setText(unitType.toString());
        unitControlPanel.getMainVersionNumberTxt().setText(mainVersionNumber);
        unitControlPanel.getShadowVersionNumberTxt().setText(shadowVersionNumber);
        unitControlPanel.getRunningSoftwareVersionTxt().setText(runningSoftwareVersion);
        unitControlPanel.getFeatureLicenseStringTxt().setText(featureUpgrade);

        JComboBox defaultConfigurationComboBox = unitControlPanel.getDefaultConfigurationComboBox();
        // A stored value of 5 is shown as index 0. For example, a stored 3 selects index 3, while
        // a stored 5 selects the first item.
        defaultValue = defaultValue == 5 ? 0 : defaultValue;
        defaultConfigurationComboBox.setSelectedIndex(defaultValue);

        // checkButtonsState reads the version fields filled just above, so it must run after them.
        // Afterwards the set-defaults button is disabled again whenever the first item is
        // selected.
        checkButtonsState();
        if (defaultConfigurationComboBox.getSelectedIndex() == 0) {
            unitControlPanel.getSetDefaultsBtn().setEnabled(false);
        }

        // LED data is read from indices 4 and 5, which exist only when the same flag made
        // getManagedObjectRequests add those requests.
        if (isSW60AndNotAu) {
            UnifiedMOSupport<VLLEDsettings> ledSettingsMo = (UnifiedMOSupport<VLLEDsettings>) managedObjects.get(4);
            UnifiedMOSupport<VLThresholdTableEntry> thresholdMo = (UnifiedMOSupport<VLThresholdTableEntry>) managedObjects.get(5);
            VLLEDsettings ledSettingsInstance = ledSettingsMo.findInstance("0");
            // All threshold rows are read here; fillUI_ThresholdTable places each one by its LED
            // number.
            Collection<VLThresholdTableEntry> thresholdInstances = thresholdMo.getInstances();
            // isAu is tested again inside this branch, so the LED fields are filled only for a
            // non-AU unit.
            if (!isAu) {
                fillUI_LedSettings(ledSettingsInstance, unitControlPanel);
                fillUI_ThresholdTable(thresholdInstances, unitControlPanel);
            }
        }
    }

    /**
     * Recomputes the enabled state of the buttons and the default-configuration combo. Later steps
     * overwrite earlier ones for the same control, so the final state comes from the last step
     * that touches it.
     */
    public void checkButtonsState() {
        UnitControlPanel ui = getUI();

        JComboBox defaultConfigurationComboBox = ui.getDefaultConfigurationComboBox();
        JButton runFromShadowBtn = ui.getRunFromShadowBtn();
        JButton setDefaultsBtn = ui.getSetDefaultsBtn();
        JButton setAsMainBtn = ui.getSetAsMainBtn();

        String runningSoftwareVersion = ui.getRunningSoftwareVersionTxt().getText();
        String shadowVersionNumber = ui.getShadowVersionNumberTxt().getText();
        String mainVersionNumber = ui.getMainVersionNumberTxt().getText();

        Boolean isPermission = false;
        // Every action button starts out enabled only if the user may execute the
        // equipment-configuration permission.
        if (Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "execute")) {
            isPermission = true;
        }
        ui.getResetBtn().setEnabled(isPermission);
        ui.getRunFromShadowBtn().setEnabled(isPermission);
        ui.getSetAsMainBtn().setEnabled(isPermission);
        ui.getSetDefaultsBtn().setEnabled(isPermission);
        ui.getSaveBtn().setEnabled(isPermission);

        // The permission result is the enabled state for every later step that does not force a
        // control off.
        Boolean btnBusinessState = isPermission;

        // When the running version text equals the shadow version, run-from-shadow and
        // set-defaults are turned off and the combo is locked. For example, running "6.0" with
        // shadow "6.0" disables all three, while shadow "5.9" leaves them following the
        // permission.
        if (runningSoftwareVersion.equals(shadowVersionNumber)) {
            runFromShadowBtn.setEnabled(false);
            setDefaultsBtn.setEnabled(false);
            defaultConfigurationComboBox.setEnabled(false);
        } else {
            runFromShadowBtn.setEnabled(btnBusinessState);
            setDefaultsBtn.setEnabled(btnBusinessState);
            defaultConfigurationComboBox.setEnabled(btnBusinessState);
        }

        // Set-as-main is offered only when the running version differs from the main version.
        if (runningSoftwareVersion.equals(mainVersionNumber)) {
            setAsMainBtn.setEnabled(false);
        } else {
            setAsMainBtn.setEnabled(btnBusinessState);
        }

        // Any selection past the first item turns off set-as-main and run-from-shadow. With the
        // first item selected, saving follows the permission and set-defaults is enabled
        // regardless of the earlier steps.
        if (defaultConfigurationComboBox.getSelectedIndex() > 0) {
            setAsMainBtn.setEnabled(false);
            runFromShadowBtn.setEnabled(false);
        } else {
            ui.getSaveBtn().setEnabled(btnBusinessState);
            setDefaultsBtn.setEnabled(true);
        }
    }

    /**
     * Sends the command that switches a BU to RB or an RB to BU. Other equipment classes, or no
     * equipment at all, send nothing.
     */
    public void changeUnitType() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            if (eq instanceof VlBU) {
                fireCommand(eq.createChangeUnitTypeToRb());
            }
            if (eq instanceof VlRB) {
                fireCommand(eq.createChangeUnitTypeToBu());
            }
        }
    }

    /**
     * Like the other command methods that follow, this builds a command from the current equipment
     * and fires it, and it does nothing when no equipment is set.
     */
    public void exitTelnet() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            fireCommand(eq.createExitTelnetCommand());
        }
    }

    public void reset() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            fireCommand(eq.createResetCommand());
        }
    }

    public void runFromShadow() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            fireCommand(eq.createRunFromShadowCommand());
        }
    }

    public void runningVersion() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            fireCommand(eq.createRunningVersionCommand());
        }
    }

    public void currentConfigurationSave() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        if (eq != null) {
            fireCommand(eq.createCurrentConfigurationSaveCommand());
        }
    }

    /**
     * The selected combo item's value, not its index, is passed as the restore state. Saving is
     * disabled afterwards even when no equipment is set and no command goes out.
     */
    public void setDefaults() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        UnitControlPanel ui = getUI();
        int state = (Integer) ComboItem.getSelectedItem(ui.getDefaultConfigurationComboBox());
        if (eq != null) {
            fireCommand(eq.createRestoreDefaultsCommand(state));
        }
        ui.getSaveBtn().setEnabled(false);
    }

    /**
     * Trims the license text first. "NA" or an empty string clears the stored license to null; any
     * other text is stored even when the format check fails, and in that case an InvalidValue is
     * recorded for the field.
     */
    private void validateLicenseTxt(VlFeatureUpgradeScalar featureUpgradeMo, JTextField licenseTxt, List<InvalidValue> invalidValues) {
        String license = licenseTxt.getText().trim();
        if (!license.equals("NA") && !license.equals("")) {
            if (!LicenseValidator.isValid(license)) {
                String licenseLabel = UnitControlPanel.i18n.translateString("invalidFeatureLicense");
                InvalidValue invalidValue = new InvalidValue(INVALID_LICENSE_FORMAT, JTextField.class, licenseLabel, license, licenseTxt);
                invalidValues.add(invalidValue);
            }

            featureUpgradeMo.setBrzaccVLFeatureUpgradeManually(license);
        } else {
            featureUpgradeMo.setBrzaccVLFeatureUpgradeManually(null);
        }
    }

    /** {@inheritDoc} */
    protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
        // The telnet binder is built once. On later calls it is only rebound to the fresh unit
        // control object at index 0, so the same binder and binding are reused across refreshes.
        UnitControlPanel ui = getUI();
        final UnifiedMOSupport<VlUnitControlScalar> mo = (UnifiedMOSupport<VlUnitControlScalar>) managedObjects.get(0);
        if (telnetLogoutTimerBinder == null) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, mo);
            // Binds the spinner to the brzaccVLTelnetLogoutTimer property. Its label is the
            // translated text cut to 19 characters, so a 25-character label keeps its first 19 and
            // a 12-character label stays whole.
            JSpinnerBinding telnetBinding = new JSpinnerBinding("telnetLogoutTimerSpinner", "brzaccVLTelnetLogoutTimer",
                    TELNET_LOGOUT_TIMER.substring(0, Math.min(19, TELNET_LOGOUT_TIMER.length())));
            oneBinder.add(telnetBinding);
            telnetLogoutTimerBinder = oneBinder;
        } else {
            telnetLogoutTimerBinder.setBean(mo);
        }

        // The binder is added on every call, so the caller's list holds it each time the binders
        // are rebuilt.
        binders.add(telnetLogoutTimerBinder);

        if (isSW60AndNotAu) {
            // We got to Tab Unit Control on SW60, create the LEDs Binder
            createLedBinder(binders, managedObjects, ui);
        }
    }

    protected void createLedBinder(ArrayList<Binder> binders, List<Object> managedObjects, UnitControlPanel panel) {
        // Index 4 is the LED settings object. As with the telnet binder, the combo binder is
        // created once and then rebound to each new object.
        UnifiedMOSupport<VLLEDsettings> ledModeMo = (UnifiedMOSupport<VLLEDsettings>) managedObjects.get(4);
         if (ledModeBinder == null) {
             UnifiedScalarBinder ledBinder = new UnifiedScalarBinder(panel, ledModeMo);
             JComboBoxBinding ledModeBinding = new JComboBoxBinding("cmbLedMode", "brzaccVLLEDmode", LED_OPER_MODE);
             ledBinder.add(ledModeBinding);
             ledModeBinder = ledBinder;
         } else {
             ledModeBinder.setBean(ledModeMo);
         }

        // Added on every call, just as the telnet binder is.
        binders.add(ledModeBinder);
    }

    /** {@inheritDoc} */
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        // Copies the edited unit name, location and license into their scalar instances, and
        // appends every problem to invalidValues rather than stopping at the first.
        UnifiedMOSupport<VlUnitControlScalar> unitControlMo = (UnifiedMOSupport<VlUnitControlScalar>) managedObjects.get(0);
        UnifiedMOSupport<VlFeatureUpgradeScalar> featureUpgMo = (UnifiedMOSupport<VlFeatureUpgradeScalar>) managedObjects.get(2);

        VlUnitControlScalar unitControlInstance = unitControlMo.findInstance("0");
        VlFeatureUpgradeScalar featureUpgradeInstance = featureUpgMo.findInstance("0");

        UnitControlPanel ui = getUI();
        JTextField unitNameTxt = ui.getUnitNameTxt();
        JTextField locationTxt = ui.getLocationTxt();
        JTextField licenseTxt = ui.getFeatureLicenseStringTxt();

        // Each validator sets its value on the instance even when it adds an error, so the
        // instance holds exactly what the user typed.
        validateUnitNameTxt(unitControlInstance, unitNameTxt, invalidValues);
        validateLocationTxt(unitControlInstance, locationTxt, invalidValues);
        validateLicenseTxt(featureUpgradeInstance, licenseTxt, invalidValues);

        // Threshold rows at index 5 exist only in the LED case.
        if (isSW60AndNotAu) {
            UnifiedMOSupport<VLThresholdTableEntry> thresholdMo = (UnifiedMOSupport<VLThresholdTableEntry>) managedObjects.get(5);
            configureThresholdMOs(thresholdMo, invalidValues, ui);
        }
    }

    /**
     * Writes the eight threshold rows back from their widgets, but only when the LED mode combo
     * holds the threshold value. A null or normal mode returns at once and leaves every row
     * untouched.
     */
    public void configureThresholdMOs(UnifiedMOSupport<VLThresholdTableEntry> thresholdMo, List<InvalidValue> invalidValues, UnitControlPanel panel) {

        final JComboBox cmbLedMode = panel.getCmbLedMode();
        Integer ledMode = (Integer) FormUtil.getSelectedValue(cmbLedMode);
        if (null == ledMode) return;
        // if mode not threshold, we do not care for the rest
        if (INT_LED_MODE_THRESHOLD != ledMode.intValue()) return;

        for (int i=1; i<=NUMBER_OF_LEDS; i++) {
            String rowKey = String.valueOf(i);
            // Rows are fetched by the keys "1" to "8", and their widgets by the LED number stored
            // in each row, not by the loop counter.
            VLThresholdTableEntry selectedEntry = thresholdMo.findInstance(rowKey);

            final UnitControlPanelController controller = panel.getController();
            final Integer ledNumber = selectedEntry.getBrzaccVLThresholdLEDnum();
            final JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
            final JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
            final JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

            // All three values come from this LED's own widgets; an empty target string counts as
            // not given.
            final Integer ledThMode = (Integer) FormUtil.getSelectedValue(cmbMode);
            final Integer ledType = (Integer) FormUtil.getSelectedValue(cmbType);
            final String ledTargetStr = txtTarget.getText();

            // only set New values if at least one is not null
            if (null != ledThMode || null != ledType || 0 != ledTargetStr.length()) {

                // A row with no type, no mode and no target at all is skipped. Otherwise its
                // errors are collected here, and the row is changed only if none is found; the
                // loop goes on to the other rows either way.
                boolean foundErrors = false;

                // check that all 3 of the values are not null
                if (null == ledType) {
                    // A missing type is an error for any non-empty row. Each error names the LED
                    // number and carries the widget to point the user at.
                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
                            i18n.translateString("ErrorThresholdType", ledNumber), "", cmbType);
                    invalidValues.add(genericInvalidValue);
                    foundErrors = true;
                }
                // Mode and target are required only for types other than disabled; a disabled row
                // needs nothing but its type.
                if (null != ledType && LedType.typeDisabled.value() != ledType.intValue()) {
                    if (null == ledThMode) {
                        InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
                                i18n.translateString("ErrorThresholdMode", ledNumber), "", cmbMode);
                        invalidValues.add(genericInvalidValue);
                        foundErrors = true;
                    }
                    if (0 == ledTargetStr.length()) {
                        InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
                                i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                        invalidValues.add(genericInvalidValue);
                        foundErrors = true;
                    }
                }

                if (!foundErrors) {
                    Integer ledTarget = null;
                    try {
                        // For a disabled row with an empty target, parsing throws and the catch
                        // below adds no error, so the row is still saved, with null mode and
                        // target.
                        ledTarget = Integer.valueOf(ledTargetStr);

                        // Target ranges by type, all inclusive: modulation 1 to 8, RSSI TARGET_LOW
                        // to 0, SNR 0 to 80 and CRC 0 to 100. For example, an RSSI target of -120
                        // fails, and an SNR target of 35 passes.
                        switch (LedType.fromValue(ledType)) {
                            case typeModulation:
                                if ((ledTarget < 1) || (ledTarget > 8)) {
                                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange",1,8), VlSulThresholdTableEntry.class,
                                            i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                                    invalidValues.add(genericInvalidValue);
                                    foundErrors = true;
                                }
                                break;
                            case typeRSSI:
                                if ((ledTarget < TARGET_LOW) || (ledTarget > 0)) {
                                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange",TARGET_LOW,0), VlSulThresholdTableEntry.class,
                                            i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                                    invalidValues.add(genericInvalidValue);
                                    foundErrors = true;
                                }
                                break;
                            case typeSNR:
                                if ((ledTarget < 0) || (ledTarget > 80)) {
                                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange",0,80), VlSulThresholdTableEntry.class,
                                            i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                                    invalidValues.add(genericInvalidValue);
                                    foundErrors = true;
                                }
                                break;
                            case typeCRC:
                                if ((ledTarget < 0) || (ledTarget > 100)) {
                                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange",0,100), VlSulThresholdTableEntry.class,
                                            i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                                    invalidValues.add(genericInvalidValue);
                                    foundErrors = true;
                                }
                                break;
                            default:
                                 // no range check for other types
                                break;
                        }
                    } catch (NumberFormatException nfe) {
                        // A non-numeric target on an enabled type, such as "abc", is reported with
                        // the wide TARGET_LOW to TARGET_HIGH range rather than the type's own
                        // range.
                        if (LedType.typeDisabled.value() != ledType.intValue()) {
                            InvalidValue genericInvalidValue = new InvalidValue(
                                    i18n.translateString("ErrorThresholdTargetRange",
                                    Integer.valueOf(TARGET_LOW),
                                    Integer.valueOf(TARGET_HIGH)),
                                    VlSulThresholdTableEntry.class,
                                    i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                            invalidValues.add(genericInvalidValue);
                            foundErrors = true;
                        }
                    }

                    // Only a row free of errors is written. Its type is always set; a disabled
                    // type clears mode and target to null, and any other type stores the parsed
                    // values.
                    if (!foundErrors) {
                        selectedEntry.setBrzaccVLThresholdLEDtype(ledType);
                        // if the led type is disabled we must set mode and target to null
                        if (LedType.typeDisabled.equals(LedType.fromValue(ledType))) {
                            selectedEntry.setBrzaccVLThresholdLEDmode(null);
                            selectedEntry.setBrzaccVLThresholdLEDtarget(null);
                        } else {
                            selectedEntry.setBrzaccVLThresholdLEDmode(ledThMode);
                            selectedEntry.setBrzaccVLThresholdLEDtarget(ledTarget);
                        }
                    }
                }
            }
        }
    }

    private void validateUnitNameTxt(VlUnitControlScalar unitControlMo, JTextField unitNameTxt, List<InvalidValue> invalidValues) {
        String unitName = unitNameTxt.getText();
        // Names over 32 characters are reported with the 0 to 32 length message, yet the text is
        // still stored on the instance below; a 40-character name, for example, is both reported
        // and set.
        if (unitName == null || unitName.length() > 32) {
            String invalidUnitNameMsg = UnitControlPanel.i18n.translateString("invalidLength", 0, 32);
            String unitNameLabel = UnitControlPanel.i18n.translateString("unitName");
            InvalidValue invalidValue = new InvalidValue(invalidUnitNameMsg, JTextField.class, unitNameLabel, unitName, unitNameTxt);
            invalidValues.add(invalidValue);
        }

        unitControlMo.setBrzaccVLUnitName(unitName);
    }

    private void validateLocationTxt(VlUnitControlScalar unitControlMo, JTextField locationTxt, List<InvalidValue> invalidValues) {
        String location = locationTxt.getText();
        // Same rule as for the unit name, with a limit of 34 characters.
        if (location == null || location.length() > 34) {
            String invalidLocationMsg = UnitControlPanel.i18n.translateString("invalidLength", 0, 34);
            String locationLabel = UnitControlPanel.i18n.translateString("location");
            InvalidValue invalidValue = new InvalidValue(invalidLocationMsg, JTextField.class, locationLabel, location, locationTxt);
            invalidValues.add(invalidValue);
        }

        unitControlMo.setBrzaccVLSystemLocation(location);
    }

    /** {@inheritDoc} */
    @Override
    protected UnitControlPanel initUIComponent() {
        // Builds the panel, hides or relabels the change-unit-type button by equipment class,
        // attaches a confirmation-guarded listener to each action button, and only then sets the
        // LED flags that the other methods read.
        final UnitControlPanel unitControlPanel = new UnitControlPanel();
        VlEquipment eq = (VlEquipment) ctx.getEquipment();

        final JButton resetBtn = unitControlPanel.getResetBtn();
        final JButton exitTelnetBtn = unitControlPanel.getExitTelnetBtn();
        final JButton changeUnitTypeBtn = unitControlPanel.getChangeUnitTyeBtn();
        final JButton runFromShadowBtn = unitControlPanel.getRunFromShadowBtn();
        final JButton setAsMainBtn = unitControlPanel.getSetAsMainBtn();
        final JComboBox defaultConfigurationComboBox = unitControlPanel.getDefaultConfigurationComboBox();
        final JButton setDefaultsBtn = unitControlPanel.getSetDefaultsBtn();
        final JButton saveBtn = unitControlPanel.getSaveBtn();
        final JComboBox cmbLedMode = unitControlPanel.getCmbLedMode();

        // AU and SU units get no change-unit-type button; BU and RB units get a label naming the
        // type they would switch to.
        if (eq instanceof VlAU || eq instanceof VlSU) {
            changeUnitTypeBtn.setVisible(false);
        }

        if (eq instanceof VlBU) {
            changeUnitTypeBtn.setText(i18n.translateString("changeUnitToRb"));
        }

        if (eq instanceof VlRB) {
            changeUnitTypeBtn.setText(i18n.translateString("changeUnitToBu"));
        }

        changeUnitTypeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Each command button here asks for confirmation first and sends its command only
                // on a positive answer, using the panel as the dialog's parent.
                if (MessageBox.Confirm.showResult(unitControlPanel, UnitControlPanel.i18n.translateString("AreYouSureYouWantToChangeTheType"))) {
                    changeUnitType();
                }
            }
        });

        exitTelnetBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (MessageBox.Confirm.showResult(unitControlPanel, UnitControlPanel.i18n.translateString("AreYouSureYouWantToExitTelnet"))) {
                    exitTelnet();
                }
            }
        });

        resetBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (MessageBox.Confirm.showResult(unitControlPanel, UnitControlPanel.i18n.translateString("AreYouSureYouWantToResetTheUnit"))) {
                    UnitControlConfigForm.this.reset();
                }
            }
        });

        runFromShadowBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (MessageBox.Confirm.showResult(unitControlPanel, UnitControlPanel.i18n.translateString("AreYouSureYouWantToRunFromShadowTheUnit"))) {
                    runFromShadow();
                }
            }
        });

        setAsMainBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (MessageBox.Confirm.showResult(unitControlPanel, UnitControlPanel.i18n.translateString("AreYouSureYouWantToRunSoftwareVersion"))) {
                    runningVersion();
                }
            }
        });

        defaultConfigurationComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Choosing the first default configuration disables set-defaults; any other choice
                // enables it.
                if (defaultConfigurationComboBox.getSelectedIndex() == 0) {
                    unitControlPanel.getSetDefaultsBtn().setEnabled(false);
                } else {
                    unitControlPanel.getSetDefaultsBtn().setEnabled(true);
                }
            }
        });

        setDefaultsBtn.addActionListener(new ActionListener() {
            // Shows the message in a read-only, word-wrapping text area inside a 300 by 70 scroll
            // pane, so a long translation wraps instead of widening the dialog. options[1], the
            // Cancel text, is the button focused at first.
            int showConfirmMessage(Component parent, String message, String title, int optionType, int messageType,
                    Object[] options) {
                JTextArea jta = new JTextArea();
                jta.setBorder(null);
                jta.setEditable(false);
                jta.setWrapStyleWord(true);
                jta.setLineWrap(true);
                jta.setText(message);
                jta.setOpaque(false);

                JScrollPane jsp = new JScrollPane(jta);
                jsp.setPreferredSize(new Dimension(300, 70));
                jsp.setBorder(null);
                // Collapsing the selection to position 0 puts the caret at the start of the text
                // area.
                jta.setSelectionStart(0);
                jta.setSelectionEnd(0);

                return JOptionPane.showOptionDialog(parent, jsp, title, optionType, messageType, null, options, options[1]);
            }

            public void actionPerformed(ActionEvent e) {

                int optIndex = unitControlPanel.getDefaultConfigurationComboBox().getSelectedIndex();
                int choice = -1;
                // Order matters here: the dialog result is an index into this array.
                String[] options = {CONFIRM_BTN_OK, CONFIRM_BTN_CANCEL};

                // Index 5 skips the dialog and is treated as confirmed; any other index asks
                // first.
                if (5 != optIndex) {
                    choice = showConfirmMessage(unitControlPanel, CONFIRM_MSG, "",
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options);
                } else {
                    choice = JOptionPane.YES_OPTION;
                }
                // With a custom options array, showOptionDialog returns the index of the chosen
                // option. OK is 0, equal to YES_OPTION; Cancel is 1, equal to NO_OPTION, which
                // resets the combo to its first item. Closing the dialog returns -1, which matches
                // no case and does nothing.
                switch (choice) {
                    case JOptionPane.YES_OPTION:
                        setDefaults();

                        // After defaults are restored, run-from-shadow and set-as-main stay off
                        // until checkButtonsState runs again.
                        runFromShadowBtn.setEnabled(false);
                        setAsMainBtn.setEnabled(false);

                        break;
                    case JOptionPane.NO_OPTION:
                        defaultConfigurationComboBox.setSelectedIndex(0);
                        break;
                }
            }
        });

        saveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (MessageBox.Confirm.showResult(unitControlPanel,
                        UnitControlPanel.i18n.translateString("AreYouSureYouWantToSaveCurrentConfigurationAsOperatorDefaults"))) {
                    currentConfigurationSave();
                }
            }
        });

        // The flags are set after the listeners are attached and before the panel is returned; the
        // request, fill, bind and configure methods depend on this having happened.
        isSW60AndNotAu = VlGUIUtil.isSw60AndNotAu(eq);
        isAu = VlGUIUtil.isAU(eq);
        // The LED settings panel appears only in the LED case; for an AU the LED mode combo itself
        // is hidden as well.
        unitControlPanel.getLedSettingsPnl().setVisible(isSW60AndNotAu);

        if (isAu) {
            JComboBox ledModeCmb = unitControlPanel.getCmbLedMode();
            ledModeCmb.setVisible(false);
        }

        if (isSW60AndNotAu) {
            // Item values 1 and 2 are what fillUI_LedSettings and configureThresholdMOs expect;
            // the threshold item's value equals INT_LED_MODE_THRESHOLD.
            ComboItem[] ledModeItems = new ComboItem[] {new ComboItem(1, LED_MODE_NORMAL), new ComboItem(2, LED_MODE_THRESHOLD)};

            JComboBox ledModeCmb = unitControlPanel.getCmbLedMode();
            ledModeCmb.setModel(new DefaultComboBoxModel(ledModeItems));
            // The first item is selected before the listener is added, so this selection does not
            // run it.
            ledModeCmb.setSelectedIndex(0);

            cmbLedMode.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Integer selectedValue = (Integer) FormUtil.getSelectedValue(unitControlPanel.getCmbLedMode());
                    final JPanel panelThreshold = unitControlPanel.getPanelThreshold();
                    // the threshold panel is shown only in threshold mode
                    if (null == selectedValue) {
                        panelThreshold.setVisible(false);
                    } else if (INT_LED_MODE_THRESHOLD == selectedValue.intValue()) {
                        panelThreshold.setVisible(true);
                    } else {
                        panelThreshold.setVisible(false);
                    }
                }
            });

            // Links each LED's type combo to its mode combo and target field.
            addCmbLedTypeListeners(unitControlPanel);
        }

        return unitControlPanel;
    }

    /**
     * Adds one listener per LED, from one to eight, all with the same rule: a disabled type
     * disables that LED's mode combo and target field, any other type enables them, and a null
     * selection changes nothing.
     */
    private void addCmbLedTypeListeners(final UnitControlPanel panel) {
        panel.getCmbTypeOne().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeOne());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeOne().setEnabled(false);
                    panel.getTxtTargetOne().setEnabled(false);
                } else {
                    panel.getCmbModeOne().setEnabled(true);
                    panel.getTxtTargetOne().setEnabled(true);
                }
            }
        });

        // Same rule for LED two; the listeners that follow repeat it for LEDs three to eight.
        panel.getCmbTypeTwo().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeTwo());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeTwo().setEnabled(false);
                    panel.getTxtTargetTwo().setEnabled(false);
                } else {
                    panel.getCmbModeTwo().setEnabled(true);
                    panel.getTxtTargetTwo().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeThree().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeThree());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeThree().setEnabled(false);
                    panel.getTxtTargetThree().setEnabled(false);
                } else {
                    panel.getCmbModeThree().setEnabled(true);
                    panel.getTxtTargetThree().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeFour().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeFour());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeFour().setEnabled(false);
                    panel.getTxtTargetFour().setEnabled(false);
                } else {
                    panel.getCmbModeFour().setEnabled(true);
                    panel.getTxtTargetFour().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeFive().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeFive());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeFive().setEnabled(false);
                    panel.getTxtTargetFive().setEnabled(false);
                } else {
                    panel.getCmbModeFive().setEnabled(true);
                    panel.getTxtTargetFive().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeSix().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeSix());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeSix().setEnabled(false);
                    panel.getTxtTargetSix().setEnabled(false);
                } else {
                    panel.getCmbModeSix().setEnabled(true);
                    panel.getTxtTargetSix().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeSeven().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeSeven());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeSeven().setEnabled(false);
                    panel.getTxtTargetSeven().setEnabled(false);
                } else {
                    panel.getCmbModeSeven().setEnabled(true);
                    panel.getTxtTargetSeven().setEnabled(true);
                }
            }
        });

        panel.getCmbTypeEight().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeEight());
                if (null == selectedValue) return;
                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeEight().setEnabled(false);
                    panel.getTxtTargetEight().setEnabled(false);
                } else {
                    panel.getCmbModeEight().setEnabled(true);
                    panel.getTxtTargetEight().setEnabled(true);
                }
            }
        });
    }

    /** {@inheritDoc} */
    public String getHelpTopic() {
        return "ngnms.vl.help.unit_control";
    }

    /** {@inheritDoc} */
    public boolean forceRefresh() {
        return true;
    }

    /** {@inheritDoc} */
    public boolean canApply() {
        return true;
    }

}
