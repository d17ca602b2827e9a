/*
 * Edits the air-link performance settings of the first VlSulWirelessMgt record in a
 * multiple-configuration task, as one panel of the SUL craft configuration screen. fillUI takes
 * the record from the task's list, creating and adding one if the list is empty. It then copies
 * AIFS, contention windows, RTS threshold, hardware retries, link rate and burst time into the
 * panel's fields, and remembers the contention windows it loaded. configureEntity reads the fields
 * back into the record, collecting range and number-format errors as InvalidValue entries, and it
 * reads element 0 unchecked, so fillUI must run first. configureMOs copies the record's SNMP
 * properties into the matching managed object.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.util.VlBeanUtil;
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
 * T is the task entity type that holds the wireless record list; panel is the Swing view that
 * fillUI writes and configureEntity reads.
 */
public class CraftSulMultipleConfigAirLinkPerformanceConfigForm<T extends CraftSulMultipleConfigEntity>
		extends CraftSulPanelConfigForm<T> {

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(CraftSulMultipleConfigAirLinkPerformanceConfigForm.class);

	/**
	 * The title is translated through the params panel's internationalizer, not this form's i18n.
	 */
	private static final String internationalizedTitle = Internationalizer
			.getInternationalizer(CraftSulMultipleConfigAirLinkPerformanceParamsPanel.class).translateString(
					"AirLinkPerformanceParams");

	public static final String TITLE = "AirLinkPerformanceParams";

	private static final String INVALID_HARDWARE_RETRIES_MSG = i18n.translateString("invalidHardwareRetries");

	private static final String INVALID_BURST_INTERVAL_MSG = i18n.translateString("invalidBurstInterval");

	private static final String INVALID_RTS_THRESHOLD_MSG = i18n.translateString("invalidRtsThreshold");

	private static final String MIN_MUST_BE_LOWER_THAN_MAX = i18n.translateString("minMustBeLowerThanMax");

	private static final String MAX_MUST_BE_GREATER_THAN_MIN = i18n.translateString("maxMustBeGreaterThanMin");

	private static final String INVALID_AIFS = i18n.translateString("invalidAIFS");

	private static final String VALUE_NOT_IN_RANGE_RTS = "invalidRangeRts";

	/**
	 * configureEntity stores this value even though it lies outside the RTS range; any other
	 * out-of-range value is rejected.
	 */
	private static final int RTS_THRESHOLD_NOT_SET_YET = 65535;

	private static final int RTS_THRESHOLD_MAX = 4092;

	private static final int RTS_THRESHOLD_MIN = 20;

	private static final int HARDWARE_RETRIES_MAX = 14;

	private static final int HARWARE_RETRIES_MIN = 1;

	private static final int BURST_INTERVAL_MIN = 1;

	private static final int AIFS_MIN = 1;

	private static final int AIFS_MAX = 50;

	/**
	 * Set by fillUI from the loaded record; validateContentionWindows compares the current
	 * selections with these to decide which combo to flag.
	 */
	private Integer originalMinContention = null;

	private Integer originalMaxContention = null;

	CraftSulMultipleConfigAirLinkPerformanceParamsPanel panel = new CraftSulMultipleConfigAirLinkPerformanceParamsPanel();

	public CraftSulMultipleConfigAirLinkPerformanceConfigForm(T task,
			CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);

		i18n.getSwingInternationalizer().translateComponent(panel);
		
		// The common-params component stays hidden on this form.
		panel.getCommonParamsSpr().setVisible(false);
	}

	@Override
	public void configureMOs(List<Object> managedObjects) {
		VlSulWirelessMgt dstVlSulWirelessMgt = null;
		VlSulWirelessMgt srcVlSulWirelessMgt = null;

		List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
		// With an empty list, a new unfilled record becomes the copy source, so the list itself is
		// left unchanged here.
		if (0 != vlSulWirelessMgtList.size()) {
			srcVlSulWirelessMgt = task.getVlSulWirelessMgtList().get(0);
		} else {
			srcVlSulWirelessMgt = new VlSulWirelessMgt();
		}
		// copy entity property into the object that will be sent
		for (Object mo : managedObjects) {
			// The managed object whose parameter class accepts VlSulWirelessMgt supplies instance
			// "0". If several match, the last one wins; if none match, dst stays null when passed
			// to copySNMPProperties.
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulWirelessMgt.class)) {
				dstVlSulWirelessMgt = (VlSulWirelessMgt) ((UnifiedMOSupport) mo).findInstance("0");
			}
		}
		VlBeanUtil.copySNMPProperties(srcVlSulWirelessMgt, dstVlSulWirelessMgt);
	}

	@Override
	public void fillUI(T task) {

		VlSulWirelessMgt vlSulWirelessMgt = null;
		List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
		// The list is empty only when we open the screen for the first time
		if (vlSulWirelessMgtList.isEmpty()) {
			vlSulWirelessMgt = new VlSulWirelessMgt();
			vlSulWirelessMgtList.add(vlSulWirelessMgt);
		} else { // this is when we re enter the screen from another screen
			vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
		}
		// set first value when screen opens.
		Integer aifs = vlSulWirelessMgt.getSuAIFS();
		JTextField rtsAifsTxt = panel.getAifsTxt();
		if (null != aifs) {
			rtsAifsTxt.setText(String.valueOf(aifs));
		} else {
			rtsAifsTxt.setText("");
		}
		Integer minContention = vlSulWirelessMgt.getMinContentionWindow();
		// Kept so that later validation can tell whether the user changed this selection.
		originalMinContention = minContention;
		FormUtil.setSelectedValue(panel.getMinContentionWindowCmb(), minContention);

		Integer maxContention = vlSulWirelessMgt.getMaxContentionWindow();
		originalMaxContention = maxContention;
		FormUtil.setSelectedValue(panel.getMaxContentionWindowCmb(), maxContention);

		// fill the rtsThresholdTextField
		Integer rtsThreshold = vlSulWirelessMgt.getThresholdRTS();
		JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
		if (null != rtsThreshold) {
			rtsThresholdTxt.setText(String.valueOf(rtsThreshold));
		} else {
			rtsThresholdTxt.setText("");
		}

		// fill NoHWRetriesTxt
		Integer hardwareRetries = vlSulWirelessMgt.getSuHardwareRetries();
		JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
		if (null != hardwareRetries) {
			hardwareRetriesTxt.setText(String.valueOf(hardwareRetries));
		} else {
			hardwareRetriesTxt.setText("");
		}

		// fill MaxModulationLevelCmb
		Integer maxModulation = vlSulWirelessMgt.getLinkRate();
		FormUtil.setSelectedValue(panel.getMaxModulationLevelCmb(), maxModulation);

		// fill burstIntervalTxt
		Integer burstInterval = vlSulWirelessMgt.getBurstTime();
		JTextField burstIntervalTxt = panel.getBurstIntervalTxt();
		if (null != burstInterval) {
			burstIntervalTxt.setText(String.valueOf(burstInterval));
		} else {
			burstIntervalTxt.setText("");
		}
	}

	@Override
	public List<InvalidValue> configureEntity(T task) {
		List<InvalidValue> invalidValues = new ArrayList();

		// Acknowledged before any setter runs; reset further down if any field fails validation.
		task.getVlSulWirelessMgtList().get(0).getChangeStrategy().acknowledge();

		VlSulWirelessMgt vlSulWirelessMgt = task.getVlSulWirelessMgtList().get(0);

		// First AIFS
		JTextField aifsTxt = panel.getAifsTxt();
		// A null result splits two ways: empty text clears the value, and any other text is
		// reported as a number-format error. A number is stored only when it lies in 1..50.
		Integer aifs = getIntegerValue(aifsTxt);
		if (null != aifs) {
			if (RangeValidator.validate(aifs, AIFS_MIN, AIFS_MAX, "RangeValidator.valueNotInRange", aifsTxt,
					INVALID_AIFS, invalidValues)) {
				vlSulWirelessMgt.setSuAIFS(aifs);
			}
		} else if ("".equals(aifsTxt.getText())) {
			vlSulWirelessMgt.setSuAIFS(null);
		} else {
			invalidValues.add(numberFormatInvalidValue(INVALID_AIFS, aifsTxt.getText(), aifsTxt));
		}

		// Second Min Contention Window
		Integer minContention = (Integer) FormUtil.getSelectedValue(panel.getMinContentionWindowCmb());
		if (null != minContention) {
			vlSulWirelessMgt.setMinContentionWindow(minContention);
		} else {
			vlSulWirelessMgt.setMinContentionWindow(null);

		}
		// Third Max Contention Window

		Integer maxContention = (Integer) FormUtil.getSelectedValue(panel.getMaxContentionWindowCmb());
		if (null != maxContention) {
			vlSulWirelessMgt.setMaxContentionWindow(maxContention);
		} else {
			vlSulWirelessMgt.setMaxContentionWindow(null);
		}
		// Do validation of both contention windows now that they have both been
		// filled in the config.
		if (null != minContention && null != maxContention) {
			validateContentionWindows(invalidValues, originalMinContention, originalMaxContention);
		}

		// Fourth the Maximum Modulation Level
		Integer maxModulation = (Integer) FormUtil.getSelectedValue(panel.getMaxModulationLevelCmb());
		if (null != maxModulation) {
			vlSulWirelessMgt.setLinkRate(maxModulation);
		} else {
			vlSulWirelessMgt.setLinkRate(null);
		}

		// Fifth the RTS Threshold

		String invalidMessage = CraftSulMultipleConfigAirLinkPerformanceParamsPanel.i18n.translateString(
				VALUE_NOT_IN_RANGE_RTS, RTS_THRESHOLD_MIN, RTS_THRESHOLD_MAX);
		JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
		Integer rtsThreshold = getIntegerValue(rtsThresholdTxt);
		if (null != rtsThreshold) {
			// For example, 3000 is stored, 10 is rejected with the range message, and 65535 is
			// stored through the else branch below.
			if (rtsThreshold >= RTS_THRESHOLD_MIN && rtsThreshold <= RTS_THRESHOLD_MAX) {
				vlSulWirelessMgt.setThresholdRTS(rtsThreshold);
			} else {
				// check if we have an initial value
				if (rtsThreshold != RTS_THRESHOLD_NOT_SET_YET) {
					invalidValues.add(new InvalidValue(invalidMessage, JTextField.class, INVALID_RTS_THRESHOLD_MSG,
							rtsThreshold, rtsThresholdTxt));
				} else {
					vlSulWirelessMgt.setThresholdRTS(rtsThreshold);
				}
			}
		} else if ("".equals(rtsThresholdTxt.getText())) {
			vlSulWirelessMgt.setThresholdRTS(null);
		} else {
			invalidValues.add(numberFormatInvalidValue(INVALID_RTS_THRESHOLD_MSG, rtsThresholdTxt.getText(),
					rtsThresholdTxt));
		}

		// Sixth Hardware Retries
		JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
		Integer hardwareRetries = getIntegerValue(hardwareRetriesTxt);
		if (null != hardwareRetries) {
			if (RangeValidator.validate(hardwareRetries, HARWARE_RETRIES_MIN, HARDWARE_RETRIES_MAX,
					"RangeValidator.valueNotInRange", hardwareRetriesTxt, INVALID_HARDWARE_RETRIES_MSG,
					invalidValues)) {
				vlSulWirelessMgt.setSuHardwareRetries(hardwareRetries);
			}
		} else if ("".equals(hardwareRetriesTxt.getText())) {
			vlSulWirelessMgt.setSuHardwareRetries(null);
		} else {
			// Unlike the other fields, this number-format error uses the label's text as its
			// message.
			invalidValues.add(numberFormatInvalidValue(panel.getNoHWRetriesLbl().getText(),
					hardwareRetriesTxt.getText(), hardwareRetriesTxt));
		}

		// Seventh Burst Interval
		JTextField burstIntervalTxt = panel.getBurstIntervalTxt();
		Integer burstInterval = getIntegerValue(burstIntervalTxt);
		// Burst interval must be in 1..10; for example, 12 fails the range check and the record
		// keeps its earlier burst time.
		final int burst_interval_max = 10;
		if (null != burstInterval) {
			if (RangeValidator.validate(burstInterval, BURST_INTERVAL_MIN, burst_interval_max,
					"RangeValidator.valueNotInRange", burstIntervalTxt, INVALID_BURST_INTERVAL_MSG, invalidValues)) {
				vlSulWirelessMgt.setBurstTime(burstInterval);
			}
		} else if ("".equals(burstIntervalTxt.getText())) {
			vlSulWirelessMgt.setBurstTime(null);
		} else {
			invalidValues.add(numberFormatInvalidValue(INVALID_BURST_INTERVAL_MSG, burstIntervalTxt.getText(),
					burstIntervalTxt));
		}

		// Any error undoes the acknowledge at the start, but values already set on the record by
		// earlier steps stay set.
		if (!invalidValues.isEmpty()) {
			task.getVlSulWirelessMgtList().get(0).getChangeStrategy().reset();
		}
		return invalidValues;
	}

	@Override
	public int getScreenMask() {
		// The mask is the single bit 1 << 10.
		return 1024;
	}

	@Override
	public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}

	@Override
	public String getTitle() {
		return internationalizedTitle;
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_performance_params";
	}

	@SuppressWarnings("rawtypes")
	private void validateContentionWindows(List<InvalidValue> invalidValues, Integer originalMinContentWindow,
			Integer originalMaxContentWindow) {
		JComboBox minContentionWindowCmb = panel.getMinContentionWindowCmb();
		JComboBox maxContentionWindowCmb = panel.getMaxContentionWindowCmb();
		Integer minContentionWindow = (Integer) ((ComboItem) minContentionWindowCmb.getSelectedItem()).getValue();
		Integer maxContentionWindow = (Integer) ((ComboItem) maxContentionWindowCmb.getSelectedItem()).getValue();
		// The property names derived from the labels identify each combo in the InvalidValue
		// entries.
		String minContentStr = VlGUIUtil.getPropertyName(panel.getMinContentionWindowLbl());
		String maxContentStr = VlGUIUtil.getPropertyName(panel.getMaxContentionWindowLbl());
		if (minContentionWindow > maxContentionWindow) {
			if (!minContentionWindow.equals(originalMinContentWindow)) {
				invalidValues.add(new InvalidValue(MIN_MUST_BE_LOWER_THAN_MAX, JComboBox.class, minContentStr,
						minContentionWindow, minContentionWindowCmb));
			}
			
			if (!maxContentionWindow.equals(originalMaxContentWindow)){
				invalidValues.add(new InvalidValue(MAX_MUST_BE_GREATER_THAN_MIN, JComboBox.class, maxContentStr,
						maxContentionWindow, maxContentionWindowCmb));
			}
		}
	}
}
