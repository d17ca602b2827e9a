/*
 * Binds a Swing panel to a multi-configuration task for its LED settings, its seven-row LED
 * threshold table and an optional reset command. fillUI copies the task into the panel widgets,
 * configureEntity reads them back into the task and returns every validation problem as an
 * InvalidValue, and configureMOs pushes the task's values onto the managed objects. The panel, the
 * inherited task and the inherited command set (addCommand, removeCommand, isCommandIncluded) are
 * shared by these paths. The reset checkbox maps to command 1, which getCommand turns into a reset
 * command for a given piece of equipment. configureEntity expects fillUI to have run first, since
 * fillUI makes sure the task holds an LED settings object.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.sul.VlSulLedSettings;
import com.melletec.vl.mo.sul.VlSulThresholdTableEntry;
import com.melletec.vl.mo.sul.constants.LedMode;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlBeanUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CraftSulMultipleConfigUnitControlConfigForm<T extends CraftSulMultipleConfigEntity> extends CraftSulPanelConfigForm<T> {

    /**
     * These bounds appear only in the numbers shown by the RSSI and CRC range messages. The
     * comparisons in configureEntity_ThresholdTable use their own literals, so a change to a limit
     * has to be made in both places.
     */
    private static final int TARGET_HIGH = 100;
    private static final int TARGET_LOW = -108;

    /**
     * The single panel instance that every fill and read method goes through. Its controller maps
     * each LED number from 1 to 7 to that row's mode combo, type combo and target field.
     */
    private CraftSulMultipleConfigUnitControlPanel panel = new CraftSulMultipleConfigUnitControlPanel();
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigUnitControlConfigForm.class);
    public static final String TITLE = "controlUnit";
    /**
     * Translated once, when the class loads, and returned by getTitle.
     */
    private static final String INT_TITLE = i18n.translateString(TITLE);

    /**
     * Translates the panel's labels before it is shown. If the main panel's checkbox is already
     * selected, the main form's checkboxes are disabled.
     */
    public CraftSulMultipleConfigUnitControlConfigForm(final T task, final CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);

        i18n.getSwingInternationalizer().translateComponent(panel);

        if (mainPanelCheckBox.isSelected()) {
            mainCfgForm.getPanel().doEnableCheckBoxes(false);
        }
    }

    /**
     * Runs the three readers in a fixed order: commands, then LED settings, then the threshold
     * table. All three share one list, so a single call returns every threshold error at once. An
     * empty result means the task was fully updated.
     */
    public List<InvalidValue> configureEntity(final T task) {
        final List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        configureEntity_Commands(task);
        configureEntity_LedSettings(task, invalidValues);
        configureEntity_ThresholdTable(task, invalidValues);

        return invalidValues;
    }

    /**
     * Reads the seven threshold rows only when the LED mode combo currently shows threshold mode.
     * Otherwise it returns at once and leaves the task's existing table untouched. Each row is
     * checked first for missing fields, then for a numeric target within the range for its type.
     * Only rows that pass get their type, mode and target written.
     */
    private List<InvalidValue> configureEntity_ThresholdTable(final T task, final List<InvalidValue> invalidValues) {
        JComboBox cmbLedMode = panel.getCmbLedMode();
        // A null here means nothing is selected in the mode combo, and that case is treated the
        // same as a non-threshold mode.
        Integer ledMode = (Integer) FormUtil.getSelectedValue(cmbLedMode);
        if (null == ledMode) {
            return invalidValues;
        }
        if (LedMode.threshold.value() != ledMode) {
            return invalidValues;
        }

        final List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList = task.getVlSulThresholdTableEntryList();
        // The table is always rebuilt as seven entries, with id and LED number 1 to 7 and nothing
        // else set. A row that is left empty, has errors or is disabled ends up with a null
        // target. configureMOs leaves the matching device row unchanged for it, except that a
        // disabled row still sets its type.
        vlSulThresholdTableEntryList.clear();
        for (int i = 1; i <= 7; i++) {
            VlSulThresholdTableEntry vlSulThresholdTableEntry = new VlSulThresholdTableEntry();
            vlSulThresholdTableEntry.setId(i);
            vlSulThresholdTableEntry.setLedNumber(i);

            vlSulThresholdTableEntryList.add(vlSulThresholdTableEntry);
        }

        for (VlSulThresholdTableEntry vlSulThresholdTableEntry : vlSulThresholdTableEntryList) {
            // Each row's widgets are looked up by its LED number, so entry 3 reads the third row's
            // type combo, mode combo and target field.
            final CraftSulMultipleConfigUnitControlPanelController controller = panel.getController();

            final Integer ledNumber = vlSulThresholdTableEntry.getLedNumber();
            JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
            JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
            JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

            final Integer ledThMode = (Integer) FormUtil.getSelectedValue(cmbMode);
            final Integer ledType = (Integer) FormUtil.getSelectedValue(cmbType);
            final String ledTargetStr = txtTarget.getText();

            // a row left completely empty is skipped
            if (null == ledType && null == ledThMode && 0 == ledTargetStr.length()) {
                continue;
            }

            // The three checks below collect every missing-field error for the row before it is
            // skipped, so one row can add up to three messages. A disabled type only needs the
            // type itself. For example, disabled with no mode and no target passes all three
            // checks.
            boolean foundErrors = false;
            if (null == ledType) {
                InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"),
                        VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdType", ledNumber), "", cmbType);
                invalidValues.add(genericInvalidValue);
                foundErrors = true;
            }
            // A missing mode is an error only when a type other than disabled is chosen.
            if (null != ledType && LedType.typeDisabled.value() != ledType && null == ledThMode) {
                InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"),
                        VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdMode", ledNumber), "", cmbMode);
                invalidValues.add(genericInvalidValue);
                foundErrors = true;
            }
            if (null != ledType && LedType.typeDisabled.value() != ledType && 0 == ledTargetStr.length()) {
                InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdAllParams"),
                        VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                invalidValues.add(genericInvalidValue);
                foundErrors = true;
            }

            if (foundErrors) {
                continue;
            }

            Integer ledTarget = null;
            try {
                // A disabled row with an empty target reaches this point and throws
                // NumberFormatException. The catch below ignores that case, so the row is still
                // stored with a null mode and target.
                ledTarget = Integer.valueOf(ledTargetStr);

                // Each type has its own inclusive range: modulation 1 to 8, RSSI -108 to 0, SNR 0
                // to 80, CRC 0 to 100. A disabled type matches no case, so any number it parses is
                // accepted and later discarded.
                switch (LedType.fromValue(ledType)) {
                    case typeModulation: {
                        if (ledTarget < 1 || ledTarget > 8) {
                            InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange", 1, 8),
                                    VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                            invalidValues.add(genericInvalidValue);
                            foundErrors = true;
                        }
                        break;
                    }
                    case typeRSSI: {
                        // For example, an RSSI target of -50 passes, while 5 fails with a message
                        // showing the range -108 to 0.
                        if (ledTarget < -108 || ledTarget > 0) {
                            InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange", TARGET_LOW, 0),
                                    VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                            invalidValues.add(genericInvalidValue);
                            foundErrors = true;
                        }
                        break;
                    }
                    case typeSNR: {
                        if (ledTarget < 0 || ledTarget > 80) {
                            InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange", 0, 80),
                                    VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                            invalidValues.add(genericInvalidValue);
                            foundErrors = true;
                        }
                        break;
                    }
                    case typeCRC: {
                        if (ledTarget < 0 || ledTarget > 100) {
                            InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange", 0, TARGET_HIGH),
                                    VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                            invalidValues.add(genericInvalidValue);
                            foundErrors = true;
                        }
                        break;
                    }
                }

            } catch (NumberFormatException nfe) {
                // A non-numeric target such as "abc" on a non-disabled row gets a single message
                // that covers the widest span, -108 to 100, whatever its type.
                if (LedType.typeDisabled.value() != ledType) {
                    InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString("ErrorThresholdTargetRange", -108, 100),
                            VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget", ledNumber), "", txtTarget);
                    invalidValues.add(genericInvalidValue);
                    foundErrors = true;
                }
            }

            if (foundErrors) {
                continue;
            }

            vlSulThresholdTableEntry.setLedType(ledType);
            // A disabled LED keeps only its type. Its mode and target are cleared even if the user
            // typed values, so configureMOs copies just the type for it.
            if (LedType.typeDisabled.equals(LedType.fromValue(ledType))) {
                vlSulThresholdTableEntry.setLedThMode(null);
                vlSulThresholdTableEntry.setLedTarget(null);
            } else {
                vlSulThresholdTableEntry.setLedThMode(ledThMode);
                vlSulThresholdTableEntry.setLedTarget(ledTarget);
            }
        }

        return invalidValues;
    }

    /**
     * Only the LED mode is taken from the panel. Nothing is validated here, so the list passed in
     * is returned unchanged.
     */
    private List<InvalidValue> configureEntity_LedSettings(final T task, final List<InvalidValue> invalidValues) {
        final List<VlSulLedSettings> vlSulLedSettingsList = task.getVlSulLedSettingsList();
        VlSulLedSettings vlSulLedSettings = null;
        // The list must already hold an element. fillUI_LedSettings adds one when it is empty, and
        // without it this get fails.
        vlSulLedSettings = vlSulLedSettingsList.get(0);

        JComboBox cmbLedMode = panel.getCmbLedMode();
        Integer ledMode = (Integer) FormUtil.getSelectedValue(cmbLedMode);
        // With no mode selected, the task keeps its previous mode.
        if (null != ledMode) {
            vlSulLedSettings.setLedMode(ledMode);
        }

        return invalidValues;
    }

    /**
     * Keeps command 1 in the command set in step with the reset checkbox. getCommand and
     * fillUI_Commands read this set later.
     */
    private void configureEntity_Commands(final T task) {
        if (panel.getResetChkBox().isSelected()) {
            addCommand(1);
        } else {
            removeCommand(1);
        }

        // The task's own command field is set only when the box is ticked. When it is unticked,
        // the field keeps whatever value it already had.
        if (panel.getResetChkBox().isSelected()) {
            task.setCommand(1);
        }

    }

    /**
     * Uses the inherited task, not a parameter. LED settings are always copied onto instance "0"
     * of the settings object. Threshold rows are written only when the stored mode is threshold
     * mode, and then only onto device rows whose LED number matches a task row.
     */
    public void configureMOs(final List<Object> managedObjects) {
        UnifiedMOSupport<VlSulThresholdTableEntry> dstVlSulThresholdTableEntryList = null;
        final List<VlSulThresholdTableEntry> srcVlSulThresholdTableEntryList = task.getVlSulThresholdTableEntryList();
        VlSulLedSettings dstVlSulLedSettings = null;
        VlSulLedSettings srcVlSulLedSettings = null;

        final List<VlSulLedSettings> vlSulLedSettingsList = task.getVlSulLedSettingsList();
        // Creates and stores an empty settings object if the task has none, so the copy below
        // always has a source.
        if (vlSulLedSettingsList.isEmpty()) {
            srcVlSulLedSettings = new VlSulLedSettings();
            vlSulLedSettingsList.add(srcVlSulLedSettings);
        } else {
            srcVlSulLedSettings = vlSulLedSettingsList.get(0);
        }
        Integer ledMode = srcVlSulLedSettings.getLedMode();

        for (final Object umos : managedObjects) {

            // The threshold managed object is looked up only in threshold mode. If several objects
            // match, the last one in the list is used.
            if (null != ledMode && LedMode.threshold.value() == ledMode && ((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlSulThresholdTableEntry.class)) {
                dstVlSulThresholdTableEntryList = (UnifiedMOSupport<VlSulThresholdTableEntry>) umos;
            }
            // isAssignableFrom matches a managed object whose parameter class is VlSulLedSettings
            // or one of its supertypes.
            if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlSulLedSettings.class)) {
                dstVlSulLedSettings = (VlSulLedSettings) ((UnifiedMOSupport) umos).findInstance("0");
            }

        }

        //copy properties
        VlBeanUtil.copySNMPProperties(srcVlSulLedSettings, dstVlSulLedSettings);
        if (null != ledMode && LedMode.threshold.value() == ledMode) {
            for (VlSulThresholdTableEntry srcVlSulThresholdTableEntry : srcVlSulThresholdTableEntryList) {

                // The inner loop stops at the first device row with the same LED number. A task
                // row with no match changes nothing.
                for (VlSulThresholdTableEntry dstVlSulThresholdTableEntry : dstVlSulThresholdTableEntryList.getInstances()) {
                    if (srcVlSulThresholdTableEntry.getLedNumber().equals(dstVlSulThresholdTableEntry.getLedNumber())) {
                        // Entries with a target are copied whole, and a disabled row copies only
                        // its type. Empty rows and rows that failed validation never overwrite
                        // the device values.
                        if (null != srcVlSulThresholdTableEntry.getLedTarget()) {
                            dstVlSulThresholdTableEntry.setLedTarget(srcVlSulThresholdTableEntry.getLedTarget());
                            dstVlSulThresholdTableEntry.setLedThMode(srcVlSulThresholdTableEntry.getLedThMode());
                            dstVlSulThresholdTableEntry.setLedType(srcVlSulThresholdTableEntry.getLedType());
                        } else if (null != srcVlSulThresholdTableEntry.getLedType()) {
                            dstVlSulThresholdTableEntry.setLedType(srcVlSulThresholdTableEntry.getLedType());
                        }
                        break;
                    }
                }

            }
        }

    }

    /**
     * Fixed mask value reported for this screen.
     */
    public int getScreenMask() {
        return 1;
    }

    /**
     * Fills in the same order that configureEntity reads. The LED mode is set before the table, so
     * the threshold panel's visibility follows the stored mode.
     */
    public void fillUI(final T task) {

        fillUI_Commands(task);
        fillUI_LedSettings(task);
        fillUI_ThresholdTable(task);

    }

    /**
     * The listeners are registered before the stored mode is selected, so a selection event raised
     * by that update already reaches them. An empty settings list gets a new default object here,
     * and configureEntity_LedSettings relies on that.
     */
    private void fillUI_LedSettings(final T task) {

        addCmbLedModeListener();
        addCmbLedTypeListeners();

        final List<VlSulLedSettings> vlSulLedSettingsList = task.getVlSulLedSettingsList();
        VlSulLedSettings vlSulLedSettings;
        if (vlSulLedSettingsList.isEmpty()) {
            vlSulLedSettings = new VlSulLedSettings();
            vlSulLedSettingsList.add(vlSulLedSettings);
        } else {
            vlSulLedSettings = vlSulLedSettingsList.get(0);
        }

        JComboBox cmbLedMode = panel.getCmbLedMode();
        Integer ledMode = vlSulLedSettings.getLedMode();
        FormUtil.setSelectedValue(cmbLedMode, ledMode);

    }

    /**
     * Only rows present in the task's table are written, so a row whose LED number is missing from
     * the list keeps its current widget contents. A null target shows as an empty field.
     */
    private void fillUI_ThresholdTable(final T task) {

        final List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList = task.getVlSulThresholdTableEntryList();

        int row = 1;
        for (VlSulThresholdTableEntry vlSulThresholdTableEntry : vlSulThresholdTableEntryList) {
            final CraftSulMultipleConfigUnitControlPanelController controller = panel.getController();

            final Integer ledNumber = vlSulThresholdTableEntry.getLedNumber();
            final Integer ledThMode = vlSulThresholdTableEntry.getLedThMode();
            final Integer ledType = vlSulThresholdTableEntry.getLedType();
            final Integer ledTarget = vlSulThresholdTableEntry.getLedTarget();

            // The LED number stored in the entry selects the widgets, not the position in the
            // list, so entries can be in any order.
            JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
            JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
            JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

            FormUtil.setSelectedValue(cmbMode, ledThMode);
            FormUtil.setSelectedValue(cmbType, ledType);
            // An empty field here later reads back as a blank target in
            // configureEntity_ThresholdTable.
            txtTarget.setText(null != ledTarget ? ledTarget.toString() : "");

            row++;
        }

    }

    /**
     * The threshold table panel is visible only while threshold mode is selected. Any other mode,
     * or no selection, hides it.
     */
    private void addCmbLedModeListener() {
        panel.getCmbLedMode().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbLedMode());
                if (null == selectedValue) {
                    panel.getPanelThreshold().setVisible(false);
                } else if (LedMode.threshold.value() == selectedValue) {
                    panel.getPanelThreshold().setVisible(true);
                } else {
                    panel.getPanelThreshold().setVisible(false);
                }
            }

        });
    }

    /**
     * Adds one listener per row, one to seven, all with the same logic. Choosing the disabled type
     * disables that row's mode combo and target field, and any other type enables them again. A
     * null selection returns early and leaves their enabled state as it was.
     */
    private void addCmbLedTypeListeners() {
        panel.getCmbTypeOne().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeOne());
                if (null == selectedValue) {
                    return;
                }

                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeOne().setEnabled(false);
                    panel.getTxtTargetOne().setEnabled(false);

                } else {
                    panel.getCmbModeOne().setEnabled(true);
                    panel.getTxtTargetOne().setEnabled(true);
                }
            }
        });
        panel.getCmbTypeTwo().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeTwo());
                if (null == selectedValue) {
                    return;
                }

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

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeThree());
                if (null == selectedValue) {
                    return;
                }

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

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeFour());
                if (null == selectedValue) {
                    return;
                }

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

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeFive());
                if (null == selectedValue) {
                    return;
                }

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

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeSix());
                if (null == selectedValue) {
                    return;
                }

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

            public void actionPerformed(ActionEvent ae) {
                Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbTypeSeven());
                if (null == selectedValue) {
                    return;
                }

                if (LedType.typeDisabled.equals(LedType.fromValue(selectedValue))) {
                    panel.getCmbModeSeven().setEnabled(false);
                    panel.getTxtTargetSeven().setEnabled(false);

                } else {
                    panel.getCmbModeSeven().setEnabled(true);
                    panel.getTxtTargetSeven().setEnabled(true);
                }
            }
        });
    }

    /**
     * The checkbox is first set from the command set. A task command of 0 or 1 then overrides
     * that. For example, if command 1 is in the set but the task's command is 0, the box ends up
     * unticked. Any other value keeps the first result.
     */
    private void fillUI_Commands(final T task) {
        if (isCommandIncluded(1)) {
            panel.getResetChkBox().setSelected(true);
        } else {
            panel.getResetChkBox().setSelected(false);
        }

        switch (task.getCommand()) {
            case 0:
                panel.getResetChkBox().setSelected(false);
                break;
            case 1:
                panel.getResetChkBox().setSelected(true);
                break;
        }

    }

    /**
     * Returns the inherited main form this panel was built with.
     */
    public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
        return mainCfgForm;
    }

    /**
     * The panel is wrapped in a fixed-width container before it is handed out.
     */
    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    /**
     * The permission name the form reports for access to it.
     */
    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    /**
     * Help key for this screen.
     */
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_unit_control";
    }

    /**
     * Returns the title translated when the class loaded.
     */
    public String getTitle() {
        return INT_TITLE;
    }

    /**
     * Builds the list of equipment commands from the command set, not from the checkbox directly.
     * It holds one reset command when command 1 is included and is otherwise empty.
     */
    @Override
    public List<NetworkElementCommand> getCommand(VlEquipment eq) {
        final List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
        NetworkElementCommand elementCommand = null;

        // The equipment creates the reset command itself. If that call returns null, the list
        // stays empty.
        if (isCommandIncluded(1)) {
            elementCommand = eq.createSulResetCommand();
        }

        if (null != elementCommand) {
            eqCommands.add(elementCommand);
        }

        return eqCommands;
    }
}
