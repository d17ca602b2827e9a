/*
 * Moves air-interface, ESSID and hidden-ESSID settings between a multiple-configuration task and
 * the widgets of one shared panel. fillUI makes sure each of the task's three scalar lists has a
 * first element, creating one if the list is empty, and copies that element's values into text
 * fields, combo boxes and a checkbox. configureEntity reads the widgets back and checks numeric
 * ranges and ESSID lengths with RangeValidator. It writes each accepted value into the first
 * scalar of each list and returns the collected InvalidValue entries. Because configureEntity
 * reads index 0 directly, fillUI has to have run first on a task whose lists may be empty.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Generic over the task type so the form works with any VlEqMultipleConfigTask subtype; both
 * fillUI and configureEntity receive the task as an argument and read its scalar lists each time.
 */
public class MultipleConfigAirInterfaceGeneralConfigForm<T extends VlEqMultipleConfigTask> extends
		VlMultipleConfigConfigForm<T> {

	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(MultipleConfigAirInterfaceGeneralConfigForm.class);

	public static final String TITLE = "AirInterfaceGeneralParameters";

	private static final String ANTENNA_GAIN = i18n
			.translateString("invalidAntennaGain");

	private static final String ESSID = i18n.translateString("invalidESSID");

	private static final String LOST_BEACON_WATCHDOG = i18n
			.translateString("invalidLostBeaconWatchDog");

	private static final String MAXIMUM_NUMBER_OF_ASSOCIATIONS = i18n
			.translateString("invalidMaximumNumberOfAssociations");

	private static final String OPERATOR_ESSID = i18n
			.translateString("invalidOperatorESSID");

	private static final String NOISE_FLOOR_FORCED_VALUE = i18n
		.translateString("invalidNoiseFloorForcedValue");

	private static final String WIRELESS_TRAP_THRESHOLD = i18n
		.translateString("invalidWirelessTrapThreshold");

	private static final int MAX_ANTENNA_GAIN = 54;

	private static final int MAX_LOST_BEACON_WATCHDOG = 1000;

	private static final int MAX_MAX_NUM_OF_ASSOCIATION = 512;

	/**
	 * Shared upper length bound for both the ESSID and the operator ESSID text, with
	 * MIN_STRING_LENGTH as the lower bound.
	 */
	private static final int MAX_STRING_LENGTH = 31;

	private static final int MAX_WIRELESS_TRAP_THRESHOLD = 100;

	private static final int MIN_ANTENNA_GAIN = 0;

	/**
	 * Lower end of the 100..1000 watchdog range; the value 0 is handled apart from this range in
	 * setLostBeaconWatchdogThreshold.
	 */
	private static final int MIN_LOST_BEACON_WATCHDOG = 100;

	private static final int MIN_MAX_NUM_OF_ASSOCIATION = 0;

	private static final int MIN_STRING_LENGTH = 0;

	private static final int MIN_WIRELESS_TRAP_THRESHOLD = 1;

	private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;

	private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;

	private static final int MIN_HIDDEN_ESSID_TIMEOUT = 1;

	private static final int MAX_HIDDEN_ESSID_TIMEOUT = 60;

	/**
	 * Looked up through the panel's Internationalizer rather than this form's i18n, unlike the
	 * other error strings above.
	 */
	private static final String HIDDEN_ESSID_TIMEOUT = MultipleConfigAirInterfaceGeneralPanel.i18n
			.translateString("HiddenESSIDTimeout");

	/**
	 * Single panel per form instance: fillUI writes into its widgets and configureEntity later
	 * reads whatever text the user left in those same widgets.
	 */
	private MultipleConfigAirInterfaceGeneralPanel airInterfaceGeneralPanel = new MultipleConfigAirInterfaceGeneralPanel();

	private static final String INT_TITLE = i18n.translateString(TITLE);

	MultipleConfigAirInterfaceGeneralConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
			JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);

		// Translates the panel's components once at construction, so getUI always hands out an
		// already localized panel.
		i18n.getSwingInternationalizer().translateComponent(
				airInterfaceGeneralPanel);

	}

	/**
	 * Only RangeValidator calls receive this list, so an empty result means every validated field
	 * passed.
	 */
	public List<InvalidValue> configureEntity(T task) {
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

		List<VlAirInterfaceScalar> vlAirInterfaceScalars = task
				.getVlAirInterfaceScalars();

		List<VlESSIDParametersScalar> vlEssidParametersScalars = task
				.getVlESSIDParametersScalars();

		List<VlHiddenESSIDParametersScalar> vlHiddenEssidParametersScalars = task
				.getVlHiddenESSIDParamsScalars();

		// Takes index 0 of each list with no emptiness check, so an empty list throws here; fillUI
		// prevents that by adding a scalar to any empty list. Elements beyond the first are never
		// touched.
		VlAirInterfaceScalar airInterfaceScalar = vlAirInterfaceScalars.get(0);
		VlESSIDParametersScalar essidParametersScalar = vlEssidParametersScalars
				.get(0);
		VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar = vlHiddenEssidParametersScalars.get(0);

		// acknowledge() is called on the change strategy before the setters write any values.
		airInterfaceScalar.getChangeStrategy().acknowledge();
		configureGeneral(invalidValues, airInterfaceScalar);

		essidParametersScalar.getChangeStrategy().acknowledge();
		configureESSID(invalidValues, essidParametersScalar);

		configureHiddenESSID(invalidValues, hiddenESSIDParametersScalar);

		// If any field failed, the change strategies of all three scalars are reset. Setters that
		// succeeded have already written their values; this block does not undo them.
		if (!invalidValues.isEmpty()) {
			airInterfaceScalar.getChangeStrategy().reset();
			essidParametersScalar.getChangeStrategy().reset();
			hiddenESSIDParametersScalar.getChangeStrategy().reset();
		}

		return invalidValues;
	}

	public void fillUI(T task) {

		List<VlAirInterfaceScalar> vlAirInterfaceScalars = task
				.getVlAirInterfaceScalars();
		List<VlESSIDParametersScalar> vlEssidParametersScalars = task
				.getVlESSIDParametersScalars();
		List<VlHiddenESSIDParametersScalar> vlHiddenEssidParametersScalars = task
				.getVlHiddenESSIDParamsScalars();

		VlAirInterfaceScalar airInterfaceScalar;
		// An empty list gets a new scalar added to the list the task returned, so the later get(0)
		// in configureEntity finds an element.
		if (vlAirInterfaceScalars.isEmpty()) {
			airInterfaceScalar = new VlAirInterfaceScalar();
			vlAirInterfaceScalars.add(airInterfaceScalar);
		} else
			airInterfaceScalar = vlAirInterfaceScalars.get(0);

		VlESSIDParametersScalar essidParametersScalar;
		if (vlEssidParametersScalars.isEmpty()) {
			essidParametersScalar = new VlESSIDParametersScalar();
			vlEssidParametersScalars.add(essidParametersScalar);
		} else
			essidParametersScalar = vlEssidParametersScalars.get(0);

		VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar;
		if (vlHiddenEssidParametersScalars.isEmpty()) {
			hiddenESSIDParametersScalar = new VlHiddenESSIDParametersScalar();
			vlHiddenEssidParametersScalars.add(hiddenESSIDParametersScalar);
		} else
			hiddenESSIDParametersScalar = vlHiddenEssidParametersScalars.get(0);

		fillGeneral(airInterfaceScalar, essidParametersScalar);

		fillESSID(essidParametersScalar);

		fillHiddenESSID(hiddenESSIDParametersScalar);

	}

	/**
	 * Fixed permission string reported to the caller of this form.
	 */
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.mc_air_intf_gnr";
	}

	public int getScreenMask() {
		return 4;
	}

	public String getTitle() {
		return INT_TITLE;
	}

	public JComponent getUI() {
		// Each call passes the one shared panel to the inherited fixedWidthEnclosingPanel.
		return fixedWidthEnclosingPanel(airInterfaceGeneralPanel);
	}

	private void configureESSID(List<InvalidValue> invalidValues,
			VlESSIDParametersScalar essidParametersScalar) {

		JTextField essidTxt = airInterfaceGeneralPanel.getEssidTxt();
		JComboBox operatorESSIDCmb = airInterfaceGeneralPanel
				.getOperatorESSIDOptCmb();
		JTextField operatorESSIDTxt = airInterfaceGeneralPanel
				.getOperatorESSIDTxt();

		// Text is used untrimmed, so only an exactly empty field counts as cleared; a single space
		// goes to length validation instead.
		String essid = essidTxt.getText();

		// The combo's selected value is cast to Integer, so the combo is expected to hold Integer
		// values.
		Integer operatorESSIDOption = (Integer) FormUtil
				.getSelectedValue(operatorESSIDCmb);

		String operatorESSID = operatorESSIDTxt.getText();

		// The three ESSID fields are handled independently, so a failure in one does not stop the
		// others from being written.
		setESSID(invalidValues, essidParametersScalar, essidTxt, essid);
		setOperatorESSIDOption(essidParametersScalar, operatorESSIDOption);
		setOperatorESSID(invalidValues, essidParametersScalar,
				operatorESSIDTxt, operatorESSID);

	}

	private void configureHiddenESSID(List<InvalidValue> invalidValues,
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar) {

		JComboBox cmbHiddenESSIDOption = airInterfaceGeneralPanel.getCmbHiddenESSIDOption();
		JComboBox cmbHiddenESSIDSupported = airInterfaceGeneralPanel.getCmbHiddenESSIDSupported();
		JTextField txtHiddenESSIDTimeout = airInterfaceGeneralPanel.getTxtHiddenESSIDTimeout();

		Integer hiddenESSIDOption = (Integer) FormUtil
				.getSelectedValue(cmbHiddenESSIDOption);

		Integer hiddenESSIDSupported = (Integer) FormUtil
			.getSelectedValue(cmbHiddenESSIDSupported);

		// Raw timeout text; setHiddenESSIDTimeout decides between null, a parsed number and a
		// validation failure.
		String hiddenESSIDTimeout = txtHiddenESSIDTimeout.getText();

		setHiddenESSIDOption(hiddenESSIDParametersScalar, hiddenESSIDOption);
		setHiddenESSIDSupported(hiddenESSIDParametersScalar, hiddenESSIDSupported);
		setHiddenESSIDTimeout(invalidValues, hiddenESSIDParametersScalar, txtHiddenESSIDTimeout, hiddenESSIDTimeout);

	}

	private void configureGeneral(List<InvalidValue> invalidValues,
			VlAirInterfaceScalar airInterfaceScalar) {

		JTextField maximumNumberOfAssociationTxt = airInterfaceGeneralPanel
				.getMaxNbOfAssocTxt();
		JTextField lostBeaconWatchdogThresholdTxt = airInterfaceGeneralPanel
				.getLostBeaconWatchdogTxt();
		JTextField wirelessTrapThresholdTxt = airInterfaceGeneralPanel
				.getWirelessTrapThresholdTxt();
		JComboBox scanningModeCmb = airInterfaceGeneralPanel.getScanningModeCmb();

		// All widget texts are read first and then passed to the setters, which validate and store
		// them one field at a time.
		String maximumNumberOfAssociation = maximumNumberOfAssociationTxt.getText();
		String lostBeaconWatchdogThreshold = lostBeaconWatchdogThresholdTxt.getText();
		String wirelessTrapThreshold = wirelessTrapThresholdTxt.getText();
		Integer scanningMode = (Integer) FormUtil.getSelectedValue(scanningModeCmb);

		setMaxNumOfAssociations(invalidValues, airInterfaceScalar,
				maximumNumberOfAssociationTxt, maximumNumberOfAssociation);

		// The raw watchdog text goes to the panel before it is validated, so even an out-of-range
		// entry reaches the panel.
		airInterfaceGeneralPanel.setWatchdog(lostBeaconWatchdogThreshold);
		setLostBeaconWatchdogThreshold(invalidValues, airInterfaceScalar,
				lostBeaconWatchdogThresholdTxt, lostBeaconWatchdogThreshold);
		setWirelessTrapThreshold(invalidValues, airInterfaceScalar,
				wirelessTrapThresholdTxt, maximumNumberOfAssociation, wirelessTrapThreshold);
		// Scanning mode comes from a combo box and is stored without a range check.
		setScanningMode(airInterfaceScalar, scanningMode);

	}

	private void fillESSID(VlESSIDParametersScalar essidParametersScalar) {

		JTextField essidTxt = airInterfaceGeneralPanel.getEssidTxt();
		JComboBox operatorESSIDCmb = airInterfaceGeneralPanel
				.getOperatorESSIDOptCmb();
		JTextField operatorESSIDTxt = airInterfaceGeneralPanel
				.getOperatorESSIDTxt();

		String essid = essidParametersScalar.getBrzaccVLESSID();

		Integer operatorESSIDOption = essidParametersScalar
				.getBrzaccVLOperatorESSIDOption();

		String operatorESSID = essidParametersScalar.getBrzaccVLOperatorESSID();

		essidTxt.setText(essid);

		FormUtil.setSelectedValue(operatorESSIDCmb, operatorESSIDOption);

		// An option of 1 disables the operator ESSID field; any other value, null included,
		// enables it, because new Integer(1).equals(null) is false.
		if (new Integer(1).equals(operatorESSIDOption)) {
			operatorESSIDTxt.setEnabled(false);
		} else
			operatorESSIDTxt.setEnabled(true);

		operatorESSIDTxt.setText(operatorESSID);

	}

	private void fillHiddenESSID(VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar) {

		JComboBox cmbHiddenESSIDOption = airInterfaceGeneralPanel.getCmbHiddenESSIDOption();
		JComboBox cmbHiddenESSIDSupported = airInterfaceGeneralPanel.getCmbHiddenESSIDSupported();
		JTextField txtHiddenESSIDTimeout = airInterfaceGeneralPanel.getTxtHiddenESSIDTimeout();

		Integer hiddenESSIDOption = hiddenESSIDParametersScalar.getBrzaccVLAUHiddenESSIDOption();

		Integer hiddenESSIDSupported = hiddenESSIDParametersScalar.getBrzaccVLSUHiddenESSIDSupported();

		Integer hiddenESSIDTimeout = hiddenESSIDParametersScalar.getBrzaccVLSUHiddenESSIDTimeout();

		FormUtil.setSelectedValue(cmbHiddenESSIDOption, hiddenESSIDOption);

		FormUtil.setSelectedValue(cmbHiddenESSIDSupported, hiddenESSIDSupported);

		// A null timeout shows as an empty field, which configureHiddenESSID turns back into null,
		// so an unset timeout round-trips as unset.
		if (null == hiddenESSIDTimeout) {
			txtHiddenESSIDTimeout.setText("");
		} else {
			txtHiddenESSIDTimeout.setText(hiddenESSIDTimeout.toString());
		}

	}

	private void fillGeneral(VlAirInterfaceScalar airInterfaceScalar,
			VlESSIDParametersScalar essidParametersScalar) {

		JTextField maximumNumberOfAssociationTxt = airInterfaceGeneralPanel
				.getMaxNbOfAssocTxt();
		JCheckBox lostBeaconWatchdogCheckBox = airInterfaceGeneralPanel
				.getLostBeaconWatchdogChkBox();
		JTextField lostBeaconWatchdogThresholdTxt = airInterfaceGeneralPanel
				.getLostBeaconWatchdogTxt();
		JTextField wirelessTrapThresholdTxt = airInterfaceGeneralPanel.getWirelessTrapThresholdTxt();
		JComboBox scanningModeCmb = airInterfaceGeneralPanel.getScanningModeCmb();

		Integer maximumNumberOfAssociation = airInterfaceScalar.getBrzaccVLMaxNumOfAssociations();
		Integer lostBeaconWatchdogThreshold = airInterfaceScalar.getBrzaccVLLostBeaconsWatchdogThreshold();
		Integer wirelessTrapThreshold = airInterfaceScalar.getBrzaccVLWirelessTrapThreshold();
		airInterfaceScalar.getBrzaccVLAntennaGain();
		Integer scanningMode = airInterfaceScalar.getBrzaccVLScanningMode();

		maximumNumberOfAssociationTxt
				.setText(null == maximumNumberOfAssociation ? ""
						: String.valueOf(maximumNumberOfAssociation));
		// A null watchdog threshold is shown as "0" rather than empty. On the next
		// configureEntity, "0" is stored as the integer 0, so null comes back as 0, not null.
		airInterfaceGeneralPanel.setWatchdog(null == lostBeaconWatchdogThreshold ? "0"
						: String.valueOf(lostBeaconWatchdogThreshold));
		lostBeaconWatchdogThresholdTxt
				.setText(null == lostBeaconWatchdogThreshold ? "0"
						: String.valueOf(lostBeaconWatchdogThreshold));

		// A threshold of 0 means the watchdog is switched off
		if (lostBeaconWatchdogThresholdTxt.getText().equals("0")) {
			// For a threshold of 0 both the checkbox and the text field are turned off. For any
			// other value only the checkbox is changed; the field's enabled state is left as it
			// was.
			lostBeaconWatchdogCheckBox.setSelected(false);
			lostBeaconWatchdogThresholdTxt.setEnabled(false);

		} else
			lostBeaconWatchdogCheckBox.setSelected(true);

		// Empty text here maps back to null in setWirelessTrapThreshold, so a null trap threshold
		// round-trips unchanged.
		wirelessTrapThresholdTxt.setText((null == wirelessTrapThreshold) ? ""
				: String.valueOf(wirelessTrapThreshold));

		// The combo is set from the stored scanning mode, and configureGeneral reads it back as an
		// Integer.
		FormUtil.setSelectedValue(scanningModeCmb, scanningMode);
	}

	private void setAntennaGain(List<InvalidValue> invalidValues,
			VlAirInterfaceScalar airInterfaceScalar, JTextField antennaGainTxt,
			String antennaGain) {
		if (!antennaGain.equals("")) {
			if (RangeValidator.validateNumber(antennaGain, MIN_ANTENNA_GAIN,
					MAX_ANTENNA_GAIN, null, antennaGainTxt,
					ANTENNA_GAIN, invalidValues))
				airInterfaceScalar.setBrzaccVLAntennaGain(antennaGain);
		} else
			airInterfaceScalar.setBrzaccVLAntennaGain(null);
	}

	/**
	 * Non-empty text is checked for a length of 0..31. Text that passes is stored, text that fails
	 * leaves the scalar's previous ESSID in place, and an empty field stores null. For example, a
	 * 32-character ESSID is rejected and the old value stays.
	 */
	private void setESSID(List<InvalidValue> invalidValues,
			VlESSIDParametersScalar essidParametersScalar, JTextField essidTxt,
			String essid) {
		if (!essid.equals("")) {
			if (RangeValidator.validate(essid, MIN_STRING_LENGTH,
					MAX_STRING_LENGTH, null, essidTxt, ESSID, invalidValues))
				essidParametersScalar.setBrzaccVLESSID(essid);
		} else
			essidParametersScalar.setBrzaccVLESSID(null);
	}

	/**
	 * Only the exact text "0" skips validation and stores 0. Any other text must parse within
	 * 100..1000: "50" is rejected and leaves the old threshold in place, while "100" stores 100.
	 * Empty text is not treated as "0" and goes to the validator.
	 */
	private void setLostBeaconWatchdogThreshold(
			List<InvalidValue> invalidValues,
			VlAirInterfaceScalar airInterfaceScalar,
			JTextField lostBeaconWatchdogThresholdTxt,
			String lostBeaconWatchdogThreshold) {
		if (!lostBeaconWatchdogThreshold.equals("0")) {
			if (RangeValidator.validateNumber(lostBeaconWatchdogThreshold,
					MIN_LOST_BEACON_WATCHDOG, MAX_LOST_BEACON_WATCHDOG, null,
					lostBeaconWatchdogThresholdTxt,
					LOST_BEACON_WATCHDOG, invalidValues))
				airInterfaceScalar
						.setBrzaccVLLostBeaconsWatchdogThreshold(Integer
								.parseInt(lostBeaconWatchdogThreshold));
		} else
			airInterfaceScalar.setBrzaccVLLostBeaconsWatchdogThreshold(Integer.parseInt("0"));
	}

	/**
	 * Non-empty text must lie in 0..512: "513" is rejected and keeps the previous value, "512"
	 * stores 512. An empty field stores null.
	 */
	private void setMaxNumOfAssociations(List<InvalidValue> invalidValues,
			VlAirInterfaceScalar airInterfaceScalar,
			JTextField maximumNumberOfAssociationTxt,
			String maximumNumberOfAssociation) {
		if (!maximumNumberOfAssociation.equals("")) {
			if (RangeValidator.validateNumber(maximumNumberOfAssociation,
					MIN_MAX_NUM_OF_ASSOCIATION, MAX_MAX_NUM_OF_ASSOCIATION,
					null, maximumNumberOfAssociationTxt,
					MAXIMUM_NUMBER_OF_ASSOCIATIONS, invalidValues))
				airInterfaceScalar
						.setBrzaccVLMaxNumOfAssociations(Integer
								.parseInt(maximumNumberOfAssociation));
		} else
			airInterfaceScalar.setBrzaccVLMaxNumOfAssociations(null);
	}

	/**
	 * Same rules as setESSID: 0..31 characters, the old value is kept on failure, and empty text
	 * stores null.
	 */
	private void setOperatorESSID(List<InvalidValue> invalidValues,
			VlESSIDParametersScalar essidParametersScalar,
			JTextField operatorESSIDTxt, String operatorESSID) {
		if (!operatorESSID.equals("")) {
			if (RangeValidator.validate(operatorESSID, MIN_STRING_LENGTH,
					MAX_STRING_LENGTH, null, operatorESSIDTxt,
					OPERATOR_ESSID, invalidValues))
				essidParametersScalar.setBrzaccVLOperatorESSID(operatorESSID);
		} else
			essidParametersScalar.setBrzaccVLOperatorESSID(null);
	}

	/**
	 * The combo's Integer is stored as given, null included, with no range check.
	 */
	private void setOperatorESSIDOption(
			VlESSIDParametersScalar essidParametersScalar,
			Integer operatorESSIDOption) {
		essidParametersScalar
				.setBrzaccVLOperatorESSIDOption(operatorESSIDOption);

	}

	/**
	 * Stored directly, with no validation and no conversion.
	 */
	private void setScanningMode(
			VlAirInterfaceScalar airInterfaceScalar,
			Integer scanningMode) {

		airInterfaceScalar.setBrzaccVLScanningMode(scanningMode);

	}

	/**
	 * Non-empty text must lie in 1..100: "0" is rejected and the old value stays, "1" stores 1. An
	 * empty field stores null.
	 */
	private void setWirelessTrapThreshold(List<InvalidValue> invalidValues,
			VlAirInterfaceScalar airInterfaceScalar,
			JTextField wirelessTrapThresholdTxt,
			String maximumNumberOfAssociation, String wirelessTrapThreshold) {
		if (!wirelessTrapThreshold.equals("")) {
			if (RangeValidator.validateNumber(wirelessTrapThreshold,
					MIN_WIRELESS_TRAP_THRESHOLD, MAX_WIRELESS_TRAP_THRESHOLD,
					null, wirelessTrapThresholdTxt, WIRELESS_TRAP_THRESHOLD,
					invalidValues))
				airInterfaceScalar
						.setBrzaccVLWirelessTrapThreshold(Integer
								.parseInt(wirelessTrapThreshold));
		} else
			airInterfaceScalar.setBrzaccVLWirelessTrapThreshold(null);
	}

	/**
	 * The combo value is copied straight into the scalar, null included.
	 */
	private void setHiddenESSIDOption(
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar,
			Integer hiddenESSIDOption) {
		hiddenESSIDParametersScalar
				.setBrzaccVLAUHiddenESSIDOption(hiddenESSIDOption);
	}

	/**
	 * Same direct copy as the hidden ESSID option, with no range check.
	 */
	private void setHiddenESSIDSupported(
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar,
			Integer hiddenESSIDSupported) {
		hiddenESSIDParametersScalar
			.setBrzaccVLSUHiddenESSIDSupported(hiddenESSIDSupported);
	}

	private void setHiddenESSIDTimeout(List<InvalidValue> invalidValues,
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar,
			JTextField txtHiddenESSIDTimeout, String hiddenESSIDTimeout) {

		// The timeout is cleared before validation, so unlike the other setters it ends up null
		// both when the field is empty and when validation fails.
		hiddenESSIDParametersScalar.setBrzaccVLSUHiddenESSIDTimeout(null);

		if (!hiddenESSIDTimeout.equals("")) {

			// The timeout must parse within 1..60: "61" is rejected and the stored timeout stays
			// null, while "60" stores 60.
			boolean isValid = RangeValidator.validateNumber(hiddenESSIDTimeout,
					MIN_HIDDEN_ESSID_TIMEOUT, MAX_HIDDEN_ESSID_TIMEOUT, null,
					txtHiddenESSIDTimeout, HIDDEN_ESSID_TIMEOUT, invalidValues);

			if (isValid)
				hiddenESSIDParametersScalar
					.setBrzaccVLSUHiddenESSIDTimeout(Integer.parseInt(hiddenESSIDTimeout));

		}

	}

}
