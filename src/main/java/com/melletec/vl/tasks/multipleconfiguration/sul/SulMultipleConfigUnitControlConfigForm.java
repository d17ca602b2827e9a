package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigUnitControlPanel;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigUnitControlPanelController;
import com.melletec.vl.mo.sul.VlSulLedSettings;
import com.melletec.vl.mo.sul.VlSulThresholdTableEntry;
import com.melletec.vl.mo.sul.constants.LedMode;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.model.VlEquipment;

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

/**
 * Unit control page of the SUL multiple-configuration editor. It holds a reset command and the LED
 * mode. When the mode is threshold, it also holds a seven-row table of per-LED threshold settings.
 */
public class SulMultipleConfigUnitControlConfigForm<T extends VlSulEqMultipleConfigTask>
		extends VlSulMultipleConfigConfigForm<T> {

	/**
	 * constants
	 */
	private static final int TARGET_HIGH = 100;
	/**
	 * These two bounds cover every per-type target range (RSSI -108..0, modulation 1..8, SNR
	 * 0..80, CRC 0..100). So -108..100 is the range shown when the target is not an integer.
	 */
	private static final int TARGET_LOW = -108;

	/**
	 * The control panel
	 */
	private CraftSulMultipleConfigUnitControlPanel panel = new CraftSulMultipleConfigUnitControlPanel();

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(SulMultipleConfigUnitControlConfigForm.class);

	public static final String TITLE = "controlUnit";
	private static final String INT_TITLE = i18n.translateString(TITLE);

	/**
	 * Constructor for SulMultipleConfigUnitControlConfigForm.
	 * 
	 * @param task
	 *            the vl sul eq multiple config task that will be used to
	 *            populate the GUI.
	 * @param mainCfgForm
	 *            <code>VlSulEquipmentMultipleConfigTaskView</code>
	 *            MultipleConfig view to which this lower panel belongs
	 * @param openBtn
	 *            open button to open control configuration panel.
	 * @param mainPanelCheckBox
	 *            checkbox that can be ticked for this configuration panel
	 */
	@SuppressWarnings("unchecked")
	public SulMultipleConfigUnitControlConfigForm(
			T task,
			VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
			JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(panel);
		
		// When this page's checkbox in the main panel is already ticked, the main panel's
		// checkboxes are disabled.
		if (mainPanelCheckBox.isSelected()) {
			mainCfgForm.getPanel().doEnableCheckBoxes(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.vl.tasks.multipleconfiguration.sul.VlSulMultipleConfigConfigForm#configureEntity
	 * (java.lang.Object)
	 */
	@Override
	public List<InvalidValue> configureEntity(T task) {
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

		// Commands are set first, then LED settings, then the threshold table. Errors from the
		// last two collect in the single list returned.
		configureEntity_Commands(task);
		configureEntity_LedSettings(task, invalidValues);
		configureEntity_ThresholdTable(task, invalidValues);

		return invalidValues;
	}

	/**
	 * Configuring threshold table details as per the screen looking at combo (LED mode)
	 * 
	 * @param task
	 * @param invalidValues
	 * @return the list of invalid values found
	 */
	@SuppressWarnings("unchecked")
	private List<InvalidValue> configureEntity_ThresholdTable(T task,
			List<InvalidValue> invalidValues) {

		// The table is rebuilt only when the LED mode is threshold. With no mode or any other
		// mode, the stored entries are left unchanged.
		JComboBox cmbLedMode = panel.getCmbLedMode();
		Integer ledMode = (Integer) FormUtil.getSelectedValue(cmbLedMode);

		// No action required if no value selected from combo
		if (null == ledMode) {
			return invalidValues;
		}

		// only in case of threshold case further ui controls become active
		if (LedMode.threshold.value() != ledMode) {
			return invalidValues;
		}

		// Rebuild the table with one entry per LED (1 to 7)
		List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList = task
				.getVlSulThrshTableEntryList();
		// Old entries are discarded, not merged. Every rebuild yields exactly seven entries with
		// ids and LED numbers 1 to 7. Rows that are blank or fail validation keep only those two
		// fields.
		vlSulThresholdTableEntryList.clear();
		for (int i = 1; i <= 7; i++) {
			VlSulThresholdTableEntry vlSulThresholdTableEntry = new VlSulThresholdTableEntry();
			vlSulThresholdTableEntry.setId(i);
			vlSulThresholdTableEntry.setLedNumber(i);
			vlSulThresholdTableEntryList.add(vlSulThresholdTableEntry);
		}

		// Each LED validate and set threshold details like mode, type and target.
		for (VlSulThresholdTableEntry vlSulThresholdTableEntry : vlSulThresholdTableEntryList) {
			// The controller maps are keyed by LED number, so each of 1 to 7 needs a mode combo, a
			// type combo and a target field.
			CraftSulMultipleConfigUnitControlPanelController controller = panel.getController();
			Integer ledNumber = vlSulThresholdTableEntry.getLedNumber();
			JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
			JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
			JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

			Integer ledThMode = (Integer) FormUtil.getSelectedValue(cmbMode);
			Integer ledType = (Integer) FormUtil.getSelectedValue(cmbType);
			String ledTargetStr = txtTarget.getText();

			// Rows without any parameter are skipped

			if ((null == ledType) && (null == ledThMode) && (0 == ledTargetStr.length())) {
				continue;
			}

			// A partly filled row reports one error per missing field. Each error is tied to its
			// own component.
			boolean foundErrors = false;

			// all three parameters are needed per row
			if (null == ledType) {
				InvalidValue genericInvalidValue = new InvalidValue(i18n
						.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
						i18n.translateString("ErrorThresholdType", new Object[] { ledNumber }), "",
						cmbType);
				invalidValues.add(genericInvalidValue);
				foundErrors = true;
			}

			if (null == ledThMode) {
				InvalidValue genericInvalidValue = new InvalidValue(i18n
						.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
						i18n.translateString("ErrorThresholdMode", new Object[] { ledNumber }), "",
						cmbMode);
				invalidValues.add(genericInvalidValue);
				foundErrors = true;
			}

			if (0 == ledTargetStr.length()) {
				InvalidValue genericInvalidValue = new InvalidValue(i18n
						.translateString("ErrorThresholdAllParams"), VlSulThresholdTableEntry.class,
						i18n.translateString("ErrorThresholdTarget", new Object[] { ledNumber }),
						"", txtTarget);
				invalidValues.add(genericInvalidValue);
				foundErrors = true;
			}

			// skip the row if invalid values for the same are already reported
			if (foundErrors) {
				continue;
			}

			// all three parameters are present for the row, validate the target value.
			// Target value is mandatory parameter
			Integer ledTarget = null;
			try {
				// Integer.valueOf neither trims nor accepts decimals. So " 5", "5.5" and
				// out-of-range values such as "3000000000" all land in the catch below.
				ledTarget = Integer.valueOf(ledTargetStr);

				// Correct target value depends on LED type so checking on that
				// selection.
				switch (LedType.fromValue(ledType)) {

				// Range bounds are inclusive: for modulation, 1 and 8 pass, while 0 and 9 fail.
				case typeModulation: {

					// Type modulation has valid values between 1 and 8.
					if ((ledTarget < 1)
							|| (ledTarget > 8)) {
						InvalidValue genericInvalidValue = new InvalidValue(i18n
								.translateString("ErrorThresholdTargetRange", new Object[] {
										1,
										8 }),
								VlSulThresholdTableEntry.class, i18n.translateString(
										"ErrorThresholdTarget", new Object[] { ledNumber }), "",
								txtTarget);
						invalidValues.add(genericInvalidValue);
						foundErrors = true;
					}
					break;
				}
				case typeRSSI: {

					// Type RSSI has valid values between -108 and 0.
					if ((ledTarget < -108)
							|| (ledTarget > 0)) {
						InvalidValue genericInvalidValue = new InvalidValue(i18n
								.translateString("ErrorThresholdTargetRange", new Object[] {
										-108,
										0 }),
								VlSulThresholdTableEntry.class, i18n.translateString(
										"ErrorThresholdTarget", new Object[] { ledNumber }), "",
								txtTarget);
						invalidValues.add(genericInvalidValue);
						foundErrors = true;
					}
					break;
				}
				case typeSNR: {

					// Type SNR has valid values between 0 and 80.
					if ((ledTarget < 0)
							|| (ledTarget > 80)) {
						InvalidValue genericInvalidValue = new InvalidValue(i18n
								.translateString("ErrorThresholdTargetRange", new Object[] {
										0, 80 }),
								VlSulThresholdTableEntry.class, i18n.translateString(
										"ErrorThresholdTarget", new Object[] { ledNumber }), "",
								txtTarget);
						invalidValues.add(genericInvalidValue);
						foundErrors = true;
					}
					break;
				}
				case typeCRC: {
					// Type CRC has valid values between 0 and 100.
					if ((ledTarget < 0)
							|| (ledTarget > 100)) {
						InvalidValue genericInvalidValue = new InvalidValue(i18n
								.translateString("ErrorThresholdTargetRange", new Object[] {
										0, 100 }),
								VlSulThresholdTableEntry.class, i18n.translateString(
										"ErrorThresholdTarget", new Object[] { ledNumber }), "",
								txtTarget);
						invalidValues.add(genericInvalidValue);
						foundErrors = true;
					}
					break;
				}
				// Types without a case accept any integer target.
				default:
					break;
				}

			} catch (NumberFormatException nfe) {
				InvalidValue genericInvalidValue = new InvalidValue(i18n.translateString(
						"ErrorThresholdTargetRange", new Object[] { TARGET_LOW, TARGET_HIGH }),
						VlSulThresholdTableEntry.class, i18n.translateString("ErrorThresholdTarget",
								new Object[] { ledNumber }), "", txtTarget);
				invalidValues.add(genericInvalidValue);
				foundErrors = true;
			}

			// skip the row if invalid values for the same are already reported
			if (foundErrors) {
				continue;
			}

			// Only rows with all three values present and a target in range reach this point.
			vlSulThresholdTableEntry.setLedType(ledType);
			vlSulThresholdTableEntry.setLedThMode(ledThMode);
			vlSulThresholdTableEntry.setLedTarget(ledTarget);
		}
		return invalidValues;
	}

	@SuppressWarnings("unchecked")
	private List<InvalidValue> configureEntity_LedSettings(T task,
			List<InvalidValue> invalidValues) {

		// Expects at least one entry. fillUI_LedSettings adds one when the list is empty.
		List<VlSulLedSettings> vlSulLedSettingsList = task.getVlSulLedSettingsList();
		VlSulLedSettings vlSulLedSettings = null;

		// The first led settings entry is used
		vlSulLedSettings = vlSulLedSettingsList.get(0);

		JComboBox cmbLedMode = panel.getCmbLedMode();
		Integer ledMode = (Integer) FormUtil.getSelectedValue(cmbLedMode);

		// With no selection, the stored LED mode is kept.
		if (null != ledMode) {
			vlSulLedSettings.setLedMode(ledMode);
		}
		return invalidValues;
	}

	@SuppressWarnings("unchecked")
	private void configureEntity_Commands(T task) {
		// command code 1 is the reset command
		if (panel.getResetChkBox().isSelected()) {
			addCommand(1);
		} else {
			removeCommand(1);
		}

		// Ticking reset also stores it as the task's command. Unticking clears the task's command
		// to 0 (no command).
		if (panel.getResetChkBox().isSelected()) {
			task.setCommand(1);
		} else {
			task.setCommand(0);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.vl.tasks.multipleconfiguration.sul.VlSulMultipleConfigConfigForm#getScreenMask
	 * ()
	 */
	@Override
	public int getScreenMask() {
		return 1;
	}

	// fill the UI with stored data
    @Override
    public void fillUI(T task) {
        fillUI_Commands(task);
        fillUI_LedSettings(task);
        fillUI_ThresholdTable(task);
    }

    @SuppressWarnings("unchecked")
    private void fillUI_LedSettings(T task) {

        // Registered before the stored mode is selected below, so any selection event raised by
        // that call already reaches the listener and sets the table's visibility.
        addCmbLedModeListener();

        List<VlSulLedSettings> vlSulLedSettingsList = task.getVlSulLedSettingsList();
        VlSulLedSettings vlSulLedSettings;
        // An empty list gets one new default entry, which configureEntity_LedSettings later reads.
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

    @SuppressWarnings("unchecked")
    private void fillUI_ThresholdTable(T task) {
        List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList = task
                .getVlSulThrshTableEntryList();

        int row = 1;
        // Each entry fills the row for its own LED number, not the row at its list position.
        for (VlSulThresholdTableEntry vlSulThresholdTableEntry : vlSulThresholdTableEntryList) {
            CraftSulMultipleConfigUnitControlPanelController controller = panel.getController();
            Integer ledNumber = vlSulThresholdTableEntry.getLedNumber();
            Integer ledThMode = vlSulThresholdTableEntry.getLedThMode();
            Integer ledType = vlSulThresholdTableEntry.getLedType();
            Integer ledTarget = vlSulThresholdTableEntry.getLedTarget();
            JComboBox cmbMode = controller.getMapComboModes().get(ledNumber);
            JComboBox cmbType = controller.getMapComboTypes().get(ledNumber);
            JTextField txtTarget = controller.getMapTextTarget().get(ledNumber);

            FormUtil.setSelectedValue(cmbMode, ledThMode);
            FormUtil.setSelectedValue(cmbType, ledType);
            // A null target shows as an empty field, which validation treats as missing.
            txtTarget.setText(null != ledTarget ? ledTarget.toString() : "");
            row++;
        }
    }

	private void addCmbLedModeListener() {

		// table will be shown only for Threshold selection
		panel.getCmbLedMode().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				Integer selectedValue = (Integer) FormUtil.getSelectedValue(panel.getCmbLedMode());

				// No selection hides the table, the same as any non-threshold mode.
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

	@SuppressWarnings("unchecked")
	private void fillUI_Commands(T task) {
        if (this.isCommandIncluded(1)) {
            panel.getResetChkBox().setSelected(true);
        } else {
            panel.getResetChkBox().setSelected(false);
        }

        // 0: no command, 1: reset
        switch (task.getCommand()) {
        case 0:
            panel.getResetChkBox().setSelected(false);
            break;
        case 1:
            panel.getResetChkBox().setSelected(true);
            break;
        default:
            break;
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.vl.tasks.multipleconfiguration.sul.VlSulMultipleConfigConfigForm#getUI()
	 */
	@Override
	public JComponent getUI() {

		return fixedWidthEnclosingPanel(panel);
	}

	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_unit_control";
	}

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	public List<NetworkElementCommand> getCommand(VlEquipment eq) {
		List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
		NetworkElementCommand elementCommand = null;
		// Reset is the only command this page produces. The list is empty when reset is not
		// included.
		if (isCommandIncluded(1)) {
			elementCommand = eq.createSulResetCommand();
		}
		if (null != elementCommand) {
			eqCommands.add(elementCommand);
		}
		return eqCommands;
	}

}
