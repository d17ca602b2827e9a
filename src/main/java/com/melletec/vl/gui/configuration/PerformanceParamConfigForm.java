/*
 * Drives a performance-parameters configuration screen for one piece of radio equipment. It
 * requests nine managed objects, binds some of their fields to panel widgets through cached
 * binders, and fills the other widgets by hand. On apply, it validates those widgets and writes
 * their values back into the objects. initUIComponent reads the equipment's basic type, hardware
 * revision and software version into fields that every later step reads, so it must run first.
 * createBinders may hide panels depending on the wireless prioritization option, and both binder
 * creation and configureMOs then test that same panel visibility. Validation failures are appended
 * to the shared invalidValues list, and most values are still written to the objects even when
 * they are out of range.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.hibernate.validator.InvalidValue;

/**
 * Every method indexes managedObjects by the positions fixed in getManagedObjectRequests. These
 * are 0 performance, 1 burst mode, 2 concatenation, 3 air interface, 4 frequency, 5 all
 * country-dependent entries, 6 wireless prioritization, 7 DFS or security depending on basic type,
 * and 8 adaptive modulation.
 */
public class PerformanceParamConfigForm extends
		UnifiedMOsConfigForm<PerformanceParamPanel> {

	/**
	 * Lower bound for the concatenation frame size; the upper bound is chosen per equipment in
	 * configureMaxConcatFrameSize.
	 */
	private static final int				MIN_VALUE_OF_CONCAT_FRAME_SIZE						= 256;

	/**
	 * Shares the panel's internationalizer, so every label and message below is translated once,
	 * when the class is initialised.
	 */
	private static final Internationalizer	i18n												= PerformanceParamPanel.i18n;
	private static final String				AIFS												= i18n
																										.translateString(
																												"AIFS");
	private static final String				LEVEL												= i18n
																										.translateString(
																												"level");
	private static final String				VALUE												= i18n
																										.translateString(
																												"value");
	private static final String				ADAPTIVE_MODULATION									= i18n
																										.translateString(
																												"adaptiveModulation");
	private static final String				STAT_BASED_RATE_CTRL								= i18n
																										.translateString(
																												"statisticsBasedRateCtrl");
	/**
	 * Left untranslated on purpose: callers translate it with a two-element array holding the
	 * lower and upper bound.
	 */
	private static final String				VALUE_NOT_IN_RANGE									= "invalidRange";
	private static final String				ADAPTIVE_MODULATION_THREASOLD						= i18n
																										.translateString(
																												"adaptiveModulationThreasold");
	private static final String				MIN_INTERVAL_ADAPTIVE_MODULATION					= i18n
																										.translateString(
																												"minIntervalAdaptiveModulationLblMsg");
	private static final String				ADAPTIVE_MODULATION_OPTION							= i18n
																										.translateString(
																												"adaptiveModulationOption");

	private static final String				ADAPTIVE_MODULATION_HISTORY_SIZE					= i18n
																										.translateString(
																												"modHistorySizeLblMsg");
	private static final String				ADAPTIVE_MODULATION_PACHET_THRESHOLD				= i18n
																										.translateString(
																												"modPacketThresholdLblMsg");
	private static final String				ADAPTIVE_MODULATION_PACKET_NO						= i18n
																										.translateString(
																												"modPacketNoOnUpperRateLblMsg");
	private static final String				MAX_CONCAT_FRAME_SIZE								= i18n
																										.translateString(
																												"maxConcatFrameSize");
	private static final String				INVALID_MAX_CONCAT_FRAME_SIZE						= i18n
																										.translateString(
																												"invalidMaxConcatFrameSize");
	private static final String				CONCAT_OPTION										= i18n
																										.translateString(
																												"concatOption");
	private static final String				INVALID_CONCAT_OPTION								= i18n
																										.translateString(
																												"invalidConcatOption");
	private static final String				BURST_INTERVAL										= i18n
																										.translateString(
																												"burstInterval");
	private static final String				BURST_MODE_OPTION									= i18n
																										.translateString(
																												"ERRburstModeOption");
	private static final String				BLOCKED												= i18n
																										.translateString(
																												"blocked");
	private static final String				RTS_THREASOLDS										= i18n
																										.translateString(
																												"rtsThreasolds");
	private static final String				INVALID_RTS_THREASOLDS								= i18n
																										.translateString(
																												"invalidRTSThreasolds");
	private static final String				MAX_MODULATION_LEVEL								= i18n
																										.translateString(
																												"maxModulationLevel");
	private static final String				MULTICAST_MODULATION_LEVEL							= i18n
																										.translateString(
																												"multicastModulationLevel");
	private static final String				AVG_SNR_MEMORY_FACTOR								= i18n
																										.translateString(
																												"avgSnrMemoryFactor");
	private static final String				NO_HWRETRIES										= i18n
																										.translateString(
																												"noHWRetries");
	private static final String				MIN_MUST_BE_LOWER_THAN_MAX							= i18n
																										.translateString(
																												"minMustBeLowerThanMax");
	private static final String				MAX_MUST_BE_GREATER_THAN_MIN						= i18n
																										.translateString(
																												"maxMustBeGreaterThanMin");
	private static final String				MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD				= i18n
																										.translateString(
																												"levelMustBeLowerThanMax");
	private static final String				MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST				= i18n
																										.translateString(
																												"levelMustBeHigherThanMulticast");
	private static final String				INVALID_AVG_SNR_MEMORY_FACTOR						= i18n
																										.translateString(
																												"invalidAvgSnrMemoryFactor");
	private static final String				INVALID_NO_HWRETRIES								= i18n
																										.translateString(
																												"invalidNoHWRetries");
	private static final String				INVALID_BURST_INTERVAL								= i18n
																										.translateString(
																												"invalidBurstInterval");
	private static final String				DATA_ENCR_OPTION									= i18n
																										.translateString(
																												"ERRdataEncrOption");
	/**
	 * Must stay declared after DATA_ENCR_OPTION and BURST_MODE_OPTION, because static fields
	 * initialise in textual order and these two are passed in as message arguments.
	 */
	private static final String				DATA_AND_BURST_ENABLED								= i18n
																										.translateString(
																												"DataAndBurstEnabled",
																												new String[] {
																														DATA_ENCR_OPTION,
																														BURST_MODE_OPTION });
	private static final String				ADAPTIVE_MODULATION_ALGORITHM = i18n.translateString("AdaptiveModulationAlgorithm");
	private static final String				RETRIES = i18n.translateString("RetriesOnLowerModulations");
	private static final String				RTS_DURATION_MODE = i18n.translateString("RTSDurationMode");
	private static final String 			PACKET_THRESHOLD = i18n.translateString("PacketThresholdToTestUpRate");
	private static final String 			PACKET_NO = i18n.translateString("PacketNumberOnUpperRate");
	/**
	 * Set in initUIComponent; until then it is null, and the unboxing comparisons in configureMOs
	 * and disablePanels would throw.
	 */
	private Integer							basicType;
	/**
	 * Each binder is created on the first createBinders call and then only rebound with setBean on
	 * later refreshes, so its widget bindings are built once.
	 */
	private UnifiedScalarBinder				performanceBinder;
	private UnifiedScalarBinder				adaptiveModBinder;
	private UnifiedScalarBinder				burstModeBinder;
	private UnifiedScalarBinder				concatMaxFrameSizeBinder;
	private UnifiedScalarBinder				aifsBinder;
	/**
	 * Flags that specify that a certain equipment supports a particular
	 * software version
	 */
	private boolean							isSW5121	= false;
	/**
	 * True when the software version compares less than or equal to 5.2; combined with isSW5121
	 * and isVl900 it limits the history-size field to versions 5.1.21 through 5.2 on VL900
	 * equipment.
	 */
	private boolean							isSW52		= false;
	/**
	 * Set from VlGUIUtil.isVL900 in initUIComponent; it is read by the history-size checks and the
	 * adaptive binder.
	 */
	boolean 								isVl900		= false;
	private boolean							isSW51		= false;
	
	/**
	 * True from software 6.0 upward; together with isHRRevisionHigherThanB it enables the newer
	 * adaptive-modulation widgets.
	 */
	private boolean							isSW60		= false;
	/**
	 * False only when the hardware revision string is exactly "A" or "B"; any other revision
	 * string counts as higher.
	 */
	private boolean							isHRRevisionHigherThanB = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melletec.gui.Form#configureMOs(java.util.List, java.util.List)
	 */
	@Override
	protected void configureMOs(List<Object> managedObjects,
			List<InvalidValue> invalidValues) {
		// Runs on apply. It checks cross-field and range rules, copies widget values that the
		// binders do not handle into the instances, and adds one InvalidValue per failing widget.
		PerformanceParamPanel panel = getUI();

		UnifiedMOSupport<VlPerformanceParamsScalar> performanceMO = (UnifiedMOSupport<VlPerformanceParamsScalar>) managedObjects
				.get(0);
		VlBurstModeScalar burstModeInstance = (VlBurstModeScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(1)).findInstance("0");
		VlConcatMaxFrameSizeScalar concatMaxFrameSizeInstance = (VlConcatMaxFrameSizeScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(2)).findInstance("0");
		VlAirInterfaceScalar airInterfaceInstance = (VlAirInterfaceScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(3)).findInstance("0");
		VlFrequencyScalar frequencyInstance = (VlFrequencyScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(4)).findInstance("0");
		UnifiedMOSupport<VlCountryDependentParamEntry> countryCodeParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
				.get(5);

		VlPerformanceParamsScalar performanceParamsInstance = performanceMO
				.findInstance("0");
		// The first instance in the object's list supplies the baseline values, so a cross-field
		// conflict is reported only against the widget the user actually changed.
		ArrayList<VlPerformanceParamsScalar> performanceParamsArray = new ArrayList<VlPerformanceParamsScalar>(
				performanceMO.getInstances());
		VlPerformanceParamsScalar performanceParamsOriginal = performanceParamsArray
				.get(0);
		// The burst interval limit comes from the country-dependent entry whose key is the
		// currently selected sub-band index.
		Integer selectedSubBand = frequencyInstance.getBrzaccVLSelectSubBandIndex();
		VlCountryDependentParamEntry countryCodeInstance = countryCodeParamsMO
				.findInstance(String.valueOf(selectedSubBand));
		Integer maxBurstInterval = countryCodeInstance
				.getBrzaccVLMaximumBurstDuration();
		Integer originalMinContentWindow;
		Integer originalMaxContentWindow;
		Integer originalMulticastModLvl;
		Integer originalMaxModLvl;

		originalMinContentWindow = performanceParamsOriginal
				.getBrzaccVLMinContentionWindow();
		originalMaxContentWindow = performanceParamsOriginal
				.getBrzaccVLMaxContentionWindow();

		// Contention windows are checked on every equipment type; the modulation check below
		// applies only to basic types 1 and 2, where the multicast level panel is shown.
		validateContentionWindows(invalidValues, originalMinContentWindow,
				originalMaxContentWindow, panel);

		if (basicType == 1 || basicType == 2) { /*
													 * multicast modulation
													 * level only for BS and ABS
													 */

			originalMulticastModLvl = performanceParamsOriginal
					.getBrzaccVLMulticastModulationLevel();
			originalMaxModLvl = performanceParamsOriginal
					.getBrzaccVLMaximumModulationLevel();
			validateModulationLevel(invalidValues, originalMulticastModLvl,
					originalMaxModLvl, panel);
		}

		// These three helpers validate a spinner and then write its value into the instance
		// regardless of the outcome.
		configureAvgSNRFactor(invalidValues, performanceParamsInstance, panel);
		configureRTSThreasold(invalidValues, performanceParamsInstance, panel);
		configureMaxConcatFrameSize(invalidValues,
				concatMaxFrameSizeInstance, panel);

		// The burst panel can be hidden in createBinders; when hidden, no burst binder exists and
		// the interval is not checked.
		if (panel.getBurstPanel().isVisible()) {
			validateBurstInterval(invalidValues, maxBurstInterval, panel);
		}

		// The AIFS panel is visible only for basic types 1 and 3 when prioritization did not hide
		// it; in that case the scanning mode field of the air-interface instance is set to null.
		if (panel.getAIFSPanel().isVisible()) {
			airInterfaceInstance.setBrzaccVLScanningMode(null);
		}

		// fillBurstMode enables this combo only when the stored option is 1 or 2, so a blocked
		// option (3) is never written back.
		if (panel.getBurstModeOptionCmb().isEnabled()) {
			/* Burst enable and DFS enable cannot be together */
			if (basicType == 1 || basicType == 2) {
				// For basic types 1 and 2, position 7 holds the DFS parameters, and
				// validateBurstMode decides whether the burst option may be stored.
				VlDFSParametersScalar dfsParamMo = (VlDFSParametersScalar) ((UnifiedMOSupport<?>) managedObjects
						.get(7)).findInstance("0");
				validateBurstMode(invalidValues, dfsParamMo, burstModeInstance);

			} else {
				// Other types store the selected item's value directly, with no DFS check.
				burstModeInstance
						.setBrzaccVLBurstModeOption(((Integer) FormUtil
								.getSelectedValue(panel.getBurstModeOptionCmb())));
			}
		}/*
			 * check if burst mode is enabled and data encryption option of
			 * security parameters is enabled
			 */
		if ((4 == basicType) || (3 == basicType)) {

			// Basic types 3 and 4 fall into the else branch of getManagedObjectRequests, so
			// position 7 holds the security parameters here. This check runs even if the burst
			// combo is disabled.
			VlSecurityParametersScalar securityInstance = (VlSecurityParametersScalar) ((UnifiedMOSupport<?>) managedObjects
					.get(7)).findInstance("0");

			String hwRevision = ((VlEquipment) ctx.getEquipment())
					.getHardwareRevision();
			// Lexicographic comparison: "A", "B" and any string sorting before "B" take this
			// branch.
			if (hwRevision.compareTo("B") <= 0) {

				JComboBox burstModeOptionCmb = panel.getBurstModeOptionCmb();
				ComboItem selectedItem = (ComboItem) burstModeOptionCmb
						.getModel().getSelectedItem();
				String selectedItemText = selectedItem.getText();
				// The option is derived from the position, not the item value. For example, index
				// 1 gives 2, which is the enabled state tested together with data encryption
				// option 2.
				int burstModeOption = burstModeOptionCmb.getSelectedIndex() + 1;
				Integer dataEncryptionOpt = securityInstance
						.getBrzaccVLDataEncryptionOption();

				if (burstModeOption == 2
						&& dataEncryptionOpt.intValue() == 2) {
					VlGUIUtil.createInvalidValue(invalidValues,
							DATA_AND_BURST_ENABLED, burstModeOptionCmb,
							BURST_MODE_OPTION, selectedItemText);
					
				}

			}
		}
		
		
		// Adaptive modulation parameters are written for every equipment; the newer fields are
		// added only under the same condition that made their panel visible in initUIComponent.
		VlAdaptiveModParamsScalar adaptiveModeInstance = (VlAdaptiveModParamsScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(8)).findInstance("0");

		configureAdaptiveMode(invalidValues, adaptiveModeInstance, panel);
		
		if (isSW60 && isHRRevisionHigherThanB) {
			configureNewAdaptiveMode(invalidValues, adaptiveModeInstance, panel);
		}
			

	}

	/**
	 * Writes the newer adaptive-modulation widgets into the instance. It is the inverse of
	 * fillNewAdaptiveMode: each combo position p becomes stored value p+1.
	 */
	private void configureNewAdaptiveMode(List<InvalidValue> invalidValues,
			VlAdaptiveModParamsScalar adaptiveModeInstance,
			PerformanceParamPanel panel) {
		
		// Accepted ranges: packet threshold 10 to 10000, and packet count on the upper rate 1 to
		// 3.
		final int ADAPTIVE_MOD_PCKT_THRESHOLD_MIN_VAL = 10;
		final int ADAPTIVE_MOD_PCKT_THRESHOLD_MAX_VAL = 10000;
		final int PACKET_NO_MIN_VAL = 1;
		final int PACKET_NO_MAX_VAL = 3;
		
		JComboBox adaptiveModAlgCmb = panel.getAdaptiveModAlgCmb();
		Integer adaptiveModAlg = adaptiveModAlgCmb.getSelectedIndex();
		
		// Index to value mapping, for example the first item (index 0) is stored as 1.
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationAlgorithm(adaptiveModAlg+1);
		
		JComboBox retriesCmb = panel.getRetriesCmb();
		Integer retries =  retriesCmb.getSelectedIndex();
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationRetriesOnLowerModulations(retries+1);
		
		JComboBox rtsDurationCmb = panel.getRtsDurationCmb();
		Integer rtsDuration = rtsDurationCmb.getSelectedIndex();
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationRTSDurationMode(rtsDuration+1);
		
		JSpinner packetThresholdSpn = panel.getPacketThresholdSpn();
		Integer packetThreshold = (Integer)packetThresholdSpn.getValue();
		// Range problems are reported through RangeValidator; the value is stored on the next line
		// regardless.
		RangeValidator.validate(packetThreshold, ADAPTIVE_MOD_PCKT_THRESHOLD_MIN_VAL, ADAPTIVE_MOD_PCKT_THRESHOLD_MAX_VAL, null, packetThresholdSpn, PACKET_THRESHOLD, invalidValues);
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationPacketThresholdToTestUpRate(packetThreshold);
		
		JSpinner packetNumberSpn = panel.getPacketNrSpn();
		Integer packetNr = (Integer)packetNumberSpn.getValue();
		RangeValidator.validate(packetNr, PACKET_NO_MIN_VAL, PACKET_NO_MAX_VAL, null, packetNumberSpn, PACKET_NO, invalidValues);
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationPacketNoOnUpperRate(packetNr);
		
	}

	/**
	 * Writes the basic adaptive-modulation widgets into the instance, mirroring fillAdaptiveMode.
	 * Combo positions are stored as position+1, and spinners are range-checked before storing.
	 */
	private void configureAdaptiveMode(List<InvalidValue> invalidValues,
			VlAdaptiveModParamsScalar adaptiveModeInstance, PerformanceParamPanel panel) {
		
		// Accepted ranges: minimum interval 1 to 3600, and history size 15 to 25.
		final int MIN_INTERVAL_MIN_VAL = 1;
		final int MIN_INTERVAL_MAX_VAL = 3600;
		final int HISTORY_SIZE_MIN_VAL = 15;
		final int HISTORY_SIZE_MAX_VAL = 25;
		
		JComboBox adaptiveModOptCmb = panel.getAdaptiveModulationOptionCmb();
		Integer adaptiveModOpt = adaptiveModOptCmb.getSelectedIndex();
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationAlgorithmOption(adaptiveModOpt+1);
		
		JSpinner minIntervSpn = panel.getMinIntervalAdaptiveModulationSpn();
		Integer minInterval = (Integer)minIntervSpn.getValue();
		RangeValidator.validate(minInterval, MIN_INTERVAL_MIN_VAL,MIN_INTERVAL_MAX_VAL, null, minIntervSpn, MIN_INTERVAL_ADAPTIVE_MODULATION, invalidValues);
		adaptiveModeInstance.setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(minInterval);
		
		JComboBox adaptiveModDecisionCmb = panel.getAdaptiveModulationThreasoldCmb();
		Integer adaptiveModDecision = adaptiveModDecisionCmb.getSelectedIndex();
		adaptiveModeInstance.setBrzaccVLAdaptiveModulationDecisionThresholds(adaptiveModDecision+1);
		
		// The history size is handled only in the same version and model window in which
		// showVl900ModulationParams made its spinner visible.
		if (isSW5121 && isSW52 && isVl900) {
			JSpinner historySizeSpn = panel.getAdaptModHistorySizeSpn();
			Integer historySize = (Integer)historySizeSpn.getValue();
			RangeValidator.validate(historySize, HISTORY_SIZE_MIN_VAL, HISTORY_SIZE_MAX_VAL, null, historySizeSpn, ADAPTIVE_MODULATION_HISTORY_SIZE, invalidValues);
			adaptiveModeInstance.setBrzaccVLAdaptiveModulationHistorySize(historySize);
		}
	}

	/**
	 * Applies the rule that DFS and burst mode may not both be enabled on hardware revisions
	 * sorting at or before "B". On a conflict, it adds an error and leaves the stored burst option
	 * unchanged; otherwise it stores the selected option.
	 */
	private void validateBurstMode(List<InvalidValue> invalidValues,
			VlDFSParametersScalar dfsParamMo,
			VlBurstModeScalar burstModeInstance) {
		PerformanceParamPanel panel = getUI();

		JComboBox burstModeOptionCmb = panel.getBurstModeOptionCmb();
		VlEquipment bs = (VlEquipment) ctx.getEquipment();
		String hwRevision = bs.getHardwareRevision();
		// Unlike the security check in configureMOs, this uses the selected item's value, so a
		// selected "blocked" item yields 3 rather than its position plus one.
		Integer selectedBurstMode = (Integer) FormUtil
				.getSelectedValue(burstModeOptionCmb);
		// Value 2 means enabled for both the DFS option and the burst option.
		boolean isDFSEnabled = Integer.valueOf(2).equals(
				dfsParamMo.getBrzaccVLDFSOption());
		boolean isBurstModeEnabled = Integer.valueOf(2).equals(
				selectedBurstMode);
		/* Revisions A and B cannot have enabled DFS and Burst mode */
		if (hwRevision.compareTo("B") <= 0) {
			// Example: revision "B" with DFS option 2 and burst value 2 produces the error and
			// leaves the burst option untouched.
			if (isDFSEnabled && isBurstModeEnabled) {
				invalidValues
						.add(new InvalidValue(
								i18n
										.translateString("ERRBurstModeEnabledDFSOptionEnabled"),
								JComboBox.class,
								BURST_MODE_OPTION,
								i18n.translateString("enable"),
								burstModeOptionCmb));
			} else {
				burstModeInstance
						.setBrzaccVLBurstModeOption(selectedBurstMode);
			}
		} else {
			// Later revisions have no restriction and always take the selected option.
			burstModeInstance.setBrzaccVLBurstModeOption(selectedBurstMode);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melletec.gui.Form#createBinders(java.util.ArrayList, java.util.List)
	 */
	@Override
	protected void createBinders(ArrayList<Binder> binders,
			List<Object> managedObjects) {
		PerformanceParamPanel panel = getUI();
		// Equipment of basic type 1 or type number 19 reads the wireless prioritization option.
		// Option 2 hides the hardware-retries, AIFS and burst panels. This must happen before the
		// binders below, which test that visibility.
		if ((1 == basicType) || (19 == ((VlEquipment) ctx
				.getEquipment()).getType())) {
			VlWirelessPrioritizationScalar wirelessPriorInstance = (VlWirelessPrioritizationScalar) ((UnifiedMOSupport<?>) managedObjects
					.get(6)).findInstance("0");
			if ((2 == wirelessPriorInstance
					.getBrzaccVLWirelessLinkPrioritizationOption())) {
				panel.getNoHWRetriesPanel().setVisible(false);
				panel.getAIFSPanel().setVisible(false);
				panel.getBurstPanel().setVisible(false);
			}
		}

		// The performance and concatenation binders are always added; the burst and AIFS binders
		// are added only for panels that remain visible.
		createPerformanceBinder(binders, managedObjects, panel);
		if (panel.getBurstPanel().isVisible()) {
			createBurstModeBinder(binders, managedObjects, panel);
		}
		createConcatMaxFrameBinder(binders, managedObjects, panel);
		if (panel.getAIFSPanel().isVisible()) {
			createAIFSBinder(binders, managedObjects, panel);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.configuration.UnifiedMOsConfigForm#fillUI(java.util.List)
	 */
	@Override
	protected void fillUI(List<Object> managedObjects) {
		// Loads values into widgets that no binder covers, using the same list positions as
		// getManagedObjectRequests.
		UnifiedMOSupport<VlPerformanceParamsScalar> performanceParamsMO = (UnifiedMOSupport<VlPerformanceParamsScalar>) managedObjects
				.get(0);
		UnifiedMOSupport<VlBurstModeScalar> burstModeMO = (UnifiedMOSupport<VlBurstModeScalar>) managedObjects
				.get(1);
		VlConcatMaxFrameSizeScalar concatMaxFrameSizeInstance = (VlConcatMaxFrameSizeScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(2)).findInstance("0");
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
				.get(3);
		VlFrequencyScalar frequencyInstance = (VlFrequencyScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(4)).findInstance("0");
		UnifiedMOSupport<VlCountryDependentParamEntry> countryCodeParamMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
				.get(5);
		VlWirelessPrioritizationScalar wirelessPriorInstance = (VlWirelessPrioritizationScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(6)).findInstance("0");
		
		UnifiedMOSupport<VlAdaptiveModParamsScalar> adaptiveModeParamsMO = (UnifiedMOSupport<VlAdaptiveModParamsScalar>) managedObjects
				.get(8);
		VlAdaptiveModParamsScalar adaptiveModeInstance = adaptiveModeParamsMO.findInstance("0");

		VlAirInterfaceScalar airInterfaceInstance = airInterfaceMO
				.findInstance("0");
		VlPerformanceParamsScalar performanceParamsInstance = performanceParamsMO
				.findInstance("0");
		VlBurstModeScalar burstModeInstance = burstModeMO.findInstance("0");
		Integer selectedSubBand = frequencyInstance.getBrzaccVLSelectSubBandIndex();
		VlCountryDependentParamEntry countryCodeInstance = countryCodeParamMO
				.findInstance(selectedSubBand.toString());

		PerformanceParamPanel panel = getUI();
		

		panel.getAvgSnrMemoryFactorSpn().setValue(
				Integer.valueOf(performanceParamsInstance
						.getBrzaccVLAvgSNRMemoryFactor()));
		panel.getMaxConcatFrameSizeSpn().setValue(
				concatMaxFrameSizeInstance.getBrzaccVLConcatenationMaxFrameSize());

		Integer threshold = performanceParamsInstance
				.getBrzaccVLRTSThreshold();
		// A missing RTS threshold is shown as 65535, which configureRTSThreasold accepts as a
		// special value outside the 20 to 4092 range.
		if (null == threshold) {
			(panel.getRtsThreasoldSpn()).setValue(65535);
		} else {
			(panel.getRtsThreasoldSpn()).setValue(threshold);
		}
		

		// Sets the burst combo's items, selection and enabled state, which configureMOs later
		// relies on.
		fillBurstMode(burstModeInstance, panel);

		fillAdaptiveMode(adaptiveModeInstance, panel);
		
		// The newer widgets are filled only when initUIComponent made their panel visible.
		if (isSW60 && isHRRevisionHigherThanB) {
			fillNewAdaptiveMode(adaptiveModeInstance,panel);
		}
		
		

	}

	/**
	 * Selects each combo at stored value minus one, the inverse of configureAdaptiveMode. For
	 * example, stored threshold value 2 selects index 1.
	 */
	private void fillAdaptiveMode(
			VlAdaptiveModParamsScalar adaptiveModeInstance, PerformanceParamPanel panel) {
		
		JComboBox adaptiveModOptCmb = panel.getAdaptiveModulationOptionCmb();
		Integer adaptiveModOpt = adaptiveModeInstance.getBrzaccVLAdaptiveModulationAlgorithmOption();
		adaptiveModOptCmb.setSelectedIndex(adaptiveModOpt-1);
		
		JSpinner minIntervSpn = panel.getMinIntervalAdaptiveModulationSpn();
		Integer minInterval = adaptiveModeInstance.getBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages();
		minIntervSpn.setValue(minInterval);
		
		JComboBox adaptiveModDecisionCmb = panel.getAdaptiveModulationThreasoldCmb();
		Integer adaptiveModDecision = adaptiveModeInstance.getBrzaccVLAdaptiveModulationDecisionThresholds();
		adaptiveModDecisionCmb.setSelectedIndex(adaptiveModDecision-1);
		
		// The history-size spinner is filled only in the version and model window in which it is
		// visible.
		if (isSW5121 && isSW52 && isVl900) {
			JSpinner historySizeSpn = panel.getAdaptModHistorySizeSpn();
			Integer historySize = adaptiveModeInstance.getBrzaccVLAdaptiveModulationHistorySize();
			historySizeSpn.setValue(historySize);
		}

	}
	
	/**
	 * Maps stored values onto the newer widgets. For combos, value v selects index v-1.
	 */
	private void fillNewAdaptiveMode(VlAdaptiveModParamsScalar adaptiveModeInstance, PerformanceParamPanel panel) {
		

		JComboBox adaptiveModAlgCmb = panel.getAdaptiveModAlgCmb();
		Integer adaptiveModAlg = adaptiveModeInstance.getBrzaccVLAdaptiveModulationAlgorithm();
		adaptiveModAlgCmb.setSelectedIndex(adaptiveModAlg-1);
		
		JComboBox retriesCmb = panel.getRetriesCmb();
		Integer retries = adaptiveModeInstance.getBrzaccVLAdaptiveModulationRetriesOnLowerModulations();
		retriesCmb.setSelectedIndex(retries-1);

		JComboBox rtsDurationCmb = panel.getRtsDurationCmb();
		Integer rtsDuration = adaptiveModeInstance.getBrzaccVLAdaptiveModulationRTSDurationMode();
		rtsDurationCmb.setSelectedIndex(rtsDuration-1);

		
		JSpinner packetThresholdSpn = panel.getPacketThresholdSpn();
		Integer packetThereshold = adaptiveModeInstance.getBrzaccVLAdaptiveModulationPacketThresholdToTestUpRate();
		// A null packet threshold leaves the spinner at its current value instead of setting null.
		if (packetThereshold != null) {
			packetThresholdSpn.setValue(packetThereshold);
		}

		JSpinner packetNumberSpn = panel.getPacketNrSpn();
		Integer packetNr = adaptiveModeInstance.getBrzaccVLAdaptiveModulationPacketNoOnUpperRate();
		// The packet count is set as read, with no null check.
		packetNumberSpn.setValue(packetNr);
		
	}

	/**
	 * Keeps the combo's model in step with the stored option. A third "blocked" item (value 3) is
	 * present only while the device reports option 3, and the combo is editable only for options 1
	 * and 2.
	 */
	private void fillBurstMode(VlBurstModeScalar burstModeInstance,
			PerformanceParamPanel panel) {
		Integer burstModeOption = burstModeInstance
				.getBrzaccVLBurstModeOption();
		JComboBox burstModeOptionCmb = panel.getBurstModeOptionCmb();
		// Option 3 disables the combo, so configureMOs skips writing the burst option for it.
		burstModeOptionCmb.setEnabled(burstModeOption.equals(1)
				|| burstModeOption.equals(2));
		DefaultComboBoxModel burstModeCmbModel = (DefaultComboBoxModel) burstModeOptionCmb
				.getModel();
		
		// The check on size 2 prevents adding a second "blocked" item when fillUI runs again on
		// refresh.
		if (3 == burstModeOption) {
			if (2 == burstModeCmbModel.getSize()) {
				burstModeCmbModel
						.addElement(new ComboItem(3, BLOCKED));
			}
			burstModeOptionCmb.setSelectedIndex(2);
		} else {
			// Removing the extra item before selecting keeps option-1 indexing valid. For example,
			// stored option 2 selects index 1.
			if (3 == burstModeCmbModel.getSize()) {
				burstModeCmbModel.removeElementAt(2);
			}
			burstModeOptionCmb.setSelectedIndex(burstModeOption - 1);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.Form#getManagedObjectRequests()
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		// The request order defines the list positions that every other method casts from;
		// inserting or reordering entries would break all of them.
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		moRequests.add(0, ctx.createRequest("BS",
				VlPerformanceParamsScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS",
				VlBurstModeScalar.class, "0"));
		moRequests.add(2, ctx.createRequest("BS",
				VlConcatMaxFrameSizeScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS",
				VlAirInterfaceScalar.class, "0"));
		moRequests.add(4, ctx.createRequest("BS",
				VlFrequencyScalar.class, "0"));
		// The wildcard fetches all country-dependent entries, and callers pick one by the selected
		// sub-band index.
		moRequests.add(5, ctx.createRequest("BS",
				VlCountryDependentParamEntry.class, "*"));
		moRequests.add(6, ctx.createRequest("BS",
				VlWirelessPrioritizationScalar.class, "0"));
		VlEquipment bs = (VlEquipment) ctx.getEquipment();
		int equipmentType = bs.getBasicType();
		// Position 7 depends on basic type: DFS parameters for types 1 and 2, security parameters
		// otherwise. configureMOs reads it under the same split.
		if ((equipmentType == 1)
				|| (equipmentType == 2)) {
			moRequests.add(7, ctx.createRequest("BS",
					VlDFSParametersScalar.class, "0"));
		} else {
			moRequests.add(7, ctx.createRequest("BS",
					VlSecurityParametersScalar.class, "0"));
		}

		// Adaptive modulation parameters always take position 8, so position 7 must be filled
		// first for the positional add to succeed.
		moRequests.add(8, ctx.createRequest("BS",
				VlAdaptiveModParamsScalar.class, "0"));
		
		return moRequests;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.Form#canApply()
	 */
	@Override
	public boolean canApply() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.Form#forceRefresh()
	 */
	@Override
	public boolean forceRefresh() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.Form#getHelpTopic()
	 */
	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.performance_params";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melletec.gui.configuration.UnifiedMOsConfigForm#initUIComponent()
	 */
	@Override
	protected PerformanceParamPanel initUIComponent() {
		// Builds the panel and derives every equipment flag that the other methods read, so these
		// assignments must precede any use of the form.
		PerformanceParamPanel performanceParamPanel = new PerformanceParamPanel();
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		// Must be set before disablePanels, which decides panel visibility from basicType and
		// isSW51.
		basicType = eq.getBasicType();
		isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(
				VersionFactory.getInstance().createVersion("5.1"));
		disablePanels(performanceParamPanel, managedObjects);
		
		isVl900 = VlGUIUtil.isVL900(eq);

		Version bsVers = eq.getSoftwareVersion();
		Version vers5121 = VersionFactory.getInstance().createVersion("5.1.21");
		Version vers52 = VersionFactory.getInstance().createVersion("5.2");
		// Together, these two comparisons bound the version to the range from 5.1.21 to 5.2
		// inclusive.
		isSW5121 = (bsVers.compareTo(vers5121) >= 0);
		isSW52 = (bsVers.compareTo(vers52) <= 0);
		
		showVl900ModulationParams(isVl900, isSW5121, isSW52, performanceParamPanel);
		
		isSW60 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("6.0"));
		// Only exact "A" or "B" counts as old hardware here, unlike the lexicographic comparisons
		// elsewhere.
		if (eq.getHardwareRevision().compareTo("A") == 0 || eq.getHardwareRevision().compareTo("B") == 0 ) {
			isHRRevisionHigherThanB = false;
		} else {
			isHRRevisionHigherThanB = true;
		}


		// The newer adaptive-modulation panel needs software 6.0 or later and hardware newer than
		// revision B.
		performanceParamPanel.getNewAdaptiveModPnl().setVisible(isSW60 && isHRRevisionHigherThanB);
		
		JComboBox adaptiveModAlgCmb = performanceParamPanel.getAdaptiveModAlgCmb();
		ComboItem[] adaptiveAlgorithmItems;
		
		// Revision "B" offers only adaptive modulation; every other revision also offers the
		// statistics-based rate control item (value 2).
		if (eq.getHardwareRevision().compareTo("B") == 0) {
 			adaptiveAlgorithmItems = new ComboItem[] { new ComboItem(1, ADAPTIVE_MODULATION)};
		} else {
			adaptiveAlgorithmItems = new ComboItem[] { new ComboItem(1, ADAPTIVE_MODULATION), new ComboItem(2, STAT_BASED_RATE_CTRL)};
		}
		adaptiveModAlgCmb.setModel(new DefaultComboBoxModel(adaptiveAlgorithmItems));
		adaptiveModAlgCmb.setSelectedIndex(0);
		
		return performanceParamPanel;		
	}

	/**
	 * Shows the history-size spinner and its label only when all three flags hold, which means
	 * VL900 equipment on software from 5.1.21 to 5.2.
	 */
	private void showVl900ModulationParams(boolean isVl900, boolean isSW5121,
			boolean isSW52, PerformanceParamPanel panel) {
		if (isSW5121 && isSW52 && isVl900) {
			panel.getAdaptModHistorySizeSpn().setVisible(true);
			panel.getAdaptModHistorySizeLbl().setVisible(true);
		} else {
			panel.getAdaptModHistorySizeSpn().setVisible(false);
			panel.getAdaptModHistorySizeLbl().setVisible(false);
		}
	}

	/**
	 * Accepts an average SNR memory factor from -1 to 32. For example, 33 adds an error, but the
	 * value is still stored, as a string.
	 */
	private void configureAvgSNRFactor(List<InvalidValue> invalidValues,
			VlPerformanceParamsScalar performanceParamsInstance, PerformanceParamPanel panel) {
		InvalidValue anInvalidValue;
		final String invalidMessage = PerformanceParamPanel.i18n.translateString(
				VALUE_NOT_IN_RANGE, new Object[] { -1, 32 });
		Integer avgSNRFactor;

		avgSNRFactor = (Integer) panel.getAvgSnrMemoryFactorSpn()
				.getValue();
		if (avgSNRFactor < -1 || avgSNRFactor > 32) {
			anInvalidValue = new InvalidValue(invalidMessage,
					JSpinner.class, INVALID_AVG_SNR_MEMORY_FACTOR,
					avgSNRFactor,
					panel.getAvgSnrMemoryFactorSpn());
			invalidValues.add(anInvalidValue);
		}
		performanceParamsInstance
				.setBrzaccVLAvgSNRMemoryFactor(avgSNRFactor.toString());
	}

	/**
	 * Chooses the upper bound for the concatenation frame size from the equipment type number, AU
	 * or SU role and hardware revision, then checks the spinner against 256 and that bound.
	 */
	private void configureMaxConcatFrameSize(List<InvalidValue> invalidValues,
			VlConcatMaxFrameSizeScalar concatMaxFrameSizeInstance, PerformanceParamPanel panel) {
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		
		Integer type = ((VlEquipment) ctx.getEquipment()).getType();
		String hw = ((VlEquipment) ctx.getEquipment())
			.getHardwareRevision();
		
		Integer concatMaxFrameSize;
		concatMaxFrameSize = (Integer) panel.getMaxConcatFrameSizeSpn()
				.getValue();
		// This default of 2200 remains when no rule below matches.
		Integer maxValueOfConcatFrameSize = 2200; /*
						 * maximum value of concat frame size is restricted to MTU size,
						 * which is dependent on equipment
						 */

		
		boolean isBNB14 = (type == 6)
				|| (type == 8);
		
		boolean isBNB28 = (type == 7)
				|| (type == 9);
		
		boolean isBNB10 = (type == 25)
				|| (type == 26);
		
		boolean isBNB100 = (type == 19)
				|| (type == 20);
		
		boolean isAU = VlGUIUtil.isAU(eq);
		
		boolean isSU = VlGUIUtil.isSU(eq);
		
		boolean hasRevAorB = (hw.compareTo("A") == 0) || (hw.compareTo("B") == 0);

		// Type numbers 6, 7, 8 and 9, and AU or SU units with revision A or B, get 2200.
		if (isBNB14 || isBNB28 || (isAU && hasRevAorB) || (isSU && hasRevAorB)) {

			maxValueOfConcatFrameSize = 2200;

		}

		// Type numbers 19, 20, 25 and 26, and AU or SU units with other revisions, get 4032.
		// Because this rule runs second, it wins when both rules match.
		if (isBNB10 || isBNB100 || (isAU && !hasRevAorB) || (isSU && !hasRevAorB)) {

			maxValueOfConcatFrameSize = 4032;
			

		}
		// Example: an AU unit with revision "C" accepts 3000, but with revision "B" the same value
		// is reported as out of range 256 to 2200.
		if ((concatMaxFrameSize < MIN_VALUE_OF_CONCAT_FRAME_SIZE)
				|| (concatMaxFrameSize > maxValueOfConcatFrameSize)) {
			String invalidMessage = i18n.translateString(VALUE_NOT_IN_RANGE,
					new Object[] { MIN_VALUE_OF_CONCAT_FRAME_SIZE,
							maxValueOfConcatFrameSize });
			invalidValues.add(new InvalidValue(invalidMessage, JSpinner.class,
					INVALID_MAX_CONCAT_FRAME_SIZE, concatMaxFrameSize,
					panel.getMaxConcatFrameSizeSpn()));
		}
		// The frame size is stored even when it was reported invalid.
		concatMaxFrameSizeInstance
				.setBrzaccVLConcatenationMaxFrameSize(concatMaxFrameSize);
	}

	/**
	 * Accepts an RTS threshold from 20 to 4092, or exactly 65535. For example, 10 and 5000 are
	 * flagged, while 65535 passes because fillUI shows it for a missing value.
	 */
	private void configureRTSThreasold(List<InvalidValue> invalidValues,
			VlPerformanceParamsScalar performanceParamsInstance, PerformanceParamPanel panel) {
		final String invalidMessage = PerformanceParamPanel.i18n.translateString(
				VALUE_NOT_IN_RANGE, new Object[] { 20, 4092 });
		Integer rtsThreasold;

		rtsThreasold = (Integer) ((panel.getRtsThreasoldSpn()).getValue());
		if (((rtsThreasold < 20) || (rtsThreasold > 4092))
				&& (rtsThreasold != 65535)) {
			invalidValues.add(new InvalidValue(invalidMessage, JSpinner.class,
					INVALID_RTS_THREASOLDS, rtsThreasold, panel.getRtsThreasoldSpn()));
		}
		performanceParamsInstance.setBrzaccVLRTSThreshold(rtsThreasold);
	}

	private void createAdaptiveModBinder(ArrayList<Binder> binders,
			List<Object> managedObjects, PerformanceParamPanel panel) {

		UnifiedMOSupport<VlAdaptiveModParamsScalar> adaptiveModParamsMO = (UnifiedMOSupport<VlAdaptiveModParamsScalar>) managedObjects
				.get(8);

		if (adaptiveModBinder == null) {
			UnifiedScalarBinder aBinder = new UnifiedScalarBinder(panel, adaptiveModParamsMO);
			
			JComboBoxBinding adaptiveModOptionBinding = new JComboBoxBinding("adaptiveModulationOptionCmb", "brzaccVLAdaptiveModulationAlgorithmOption", ADAPTIVE_MODULATION_OPTION);
			JSpinnerBinding minIntervalBinding = new JSpinnerBinding("minIntervalAdaptiveModulationSpn", "brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages", MIN_INTERVAL_ADAPTIVE_MODULATION);
			JComboBoxBinding adaptiveModDecisionBinding = new JComboBoxBinding("adaptiveModulationThreasoldCmb", "brzaccVLAdaptiveModulationDecisionThresholds", ADAPTIVE_MODULATION_THREASOLD);
			
			if (isVl900) {
				JSpinnerBinding modHistorySize = new JSpinnerBinding("adaptModHistorySizeSpn", "brzaccVLAdaptiveModulationHistorySize", ADAPTIVE_MODULATION_HISTORY_SIZE);
				JSpinnerBinding modPacketThreshold = new JSpinnerBinding("packetThreshTestUpperRateSpn", "brzaccVLAdaptiveModulationPacketThresholdToTestUpRate", ADAPTIVE_MODULATION_PACHET_THRESHOLD);
				JSpinnerBinding modPacketNo = new JSpinnerBinding("packetNumberUpperRateSpn", "brzaccVLAdaptiveModulationPacketNoOnUpperRate", ADAPTIVE_MODULATION_PACKET_NO);
				aBinder.add(modHistorySize);
				aBinder.add(modPacketNo);
				aBinder.add(modPacketThreshold);
			}
			
			if (isSW60 && isHRRevisionHigherThanB) {
				JComboBoxBinding adaptiveModAlgorithmBinding = new JComboBoxBinding("adaptiveModAlgCmb", "brzaccVLAdaptiveModulationAlgorithm", ADAPTIVE_MODULATION_ALGORITHM);
				JComboBoxBinding adaptiveModRetriesBinding = new JComboBoxBinding("retriesCmb", "brzaccVLAdaptiveModulationRetriesOnLowerModulations", RETRIES);
			    JComboBoxBinding adaptiveModRtsDurationBinding = new JComboBoxBinding("rtsDurationCmb", "brzaccVLAdaptiveModulationRTSDurationMode", RTS_DURATION_MODE);
			    JSpinnerBinding packetThreshold = new JSpinnerBinding("packetThresholdSpn", "brzaccVLAdaptiveModulationPacketThresholdToTestUpRate", PACKET_THRESHOLD);
			    JSpinnerBinding packetNr = new JSpinnerBinding("packetNrSpn", "brzaccVLAdaptiveModulationPacketNoOnUpperRate", PACKET_NO);
			    aBinder.add(adaptiveModAlgorithmBinding);
			    aBinder.add(adaptiveModRetriesBinding);
			    aBinder.add(adaptiveModRtsDurationBinding);
			    aBinder.add(packetThreshold);
			    aBinder.add(packetNr);
			}
			
			aBinder.add(adaptiveModOptionBinding);
			aBinder.add(minIntervalBinding);
			aBinder.add(adaptiveModDecisionBinding);
			
			adaptiveModBinder = aBinder;
			
		} else {
			adaptiveModBinder.setBean(adaptiveModParamsMO);
		}
		binders.add(adaptiveModBinder);

		
		
	}

	/**
	 * Binds only the burst interval spinner. Its range is checked separately in
	 * validateBurstInterval, using the country-dependent maximum.
	 */
	private void createBurstModeBinder(ArrayList<Binder> binders,
			List<Object> managedObjects, PerformanceParamPanel panel) {
		UnifiedMOSupport<VlBurstModeScalar> burstModeMO = (UnifiedMOSupport<VlBurstModeScalar>) managedObjects
				.get(1);
		VlBurstModeScalar burstModeInstance = burstModeMO.findInstance("0");

		// The binder is created once; later refreshes only point it at the newly fetched object.
		if (burstModeBinder == null) {
			UnifiedScalarBinder aBinder = new UnifiedScalarBinder(panel,
					burstModeMO);
			JSpinnerBinding burstModeIntervalBinding = new JSpinnerBinding(
					"burstIntervalSpn", "brzaccVLBurstInterval",
					BURST_INTERVAL);
			aBinder.add(burstModeIntervalBinding);
			burstModeBinder = aBinder;
		} else {
			burstModeBinder.setBean(burstModeMO);
		}
		binders.add(burstModeBinder);

	}

	/**
	 * Binds the concatenation option combo; the frame size spinner is handled by fillUI and
	 * configureMaxConcatFrameSize instead.
	 */
	private void createConcatMaxFrameBinder(ArrayList<Binder> binders,
			List<Object> managedObjects, PerformanceParamPanel panel) {

			UnifiedMOSupport<VlConcatMaxFrameSizeScalar> concatMaxFrameSizeMO = (UnifiedMOSupport<VlConcatMaxFrameSizeScalar>) managedObjects
					.get(2);

			if (concatMaxFrameSizeBinder == null) {
				UnifiedScalarBinder aBinder = new UnifiedScalarBinder(panel, concatMaxFrameSizeMO);

				JComboBoxBinding concatOptionBinder = new JComboBoxBinding("concatOptionCmb", "brzaccVLConcatenationOption", CONCAT_OPTION);
				aBinder.add(concatOptionBinder);
			
				concatMaxFrameSizeBinder = aBinder;
			
			} else {
				concatMaxFrameSizeBinder.setBean(concatMaxFrameSizeMO);
			}
			binders.add(concatMaxFrameSizeBinder);
		}


	private void createPerformanceBinder(ArrayList<Binder> binders,
			List<Object> managedObjects, PerformanceParamPanel panel) {
		UnifiedMOSupport<VlPerformanceParamsScalar> performanceParamsMO = (UnifiedMOSupport<VlPerformanceParamsScalar>) managedObjects
				.get(0);

		UnifiedMOSupport<VlCountryDependentParamEntry> countryCodeParamMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
				.get(5);
		VlFrequencyScalar frequencyInstance = (VlFrequencyScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(4)).findInstance("0");

		VlPerformanceParamsScalar perfInstance = (VlPerformanceParamsScalar) ((UnifiedMOSupport<?>) managedObjects
				.get(0)).findInstance("0");

		Integer selectedSubBand = frequencyInstance.getBrzaccVLSelectSubBandIndex();
		VlCountryDependentParamEntry countryCodeInstance = countryCodeParamMO
				.findInstance(selectedSubBand.toString());
		perfInstance.setPerformanceScr(true);
		// Combo item lists and optional bindings are built only on first creation. Later refreshes
		// reuse them and swap in the new bean.
		if (performanceBinder == null) {
			UnifiedScalarBinder aBinder = new UnifiedScalarBinder(panel,
					performanceParamsMO);
			JComboBoxBinding minContentWindowBinding = new JComboBoxBinding(
					"minContentionWindowCmb",
					"brzaccVLMinContentionWindow", panel
							.getMinContentionWindowLbl().getText());
			JComboBoxBinding maxContentWindowBinding = new JComboBoxBinding(
					"maxContentionWindowCmb", "brzaccVLMaxContentionWindow",
					panel.getMaxContentionWindowLbl().getText());
			JComboBoxBinding maxModulationLvlBinding = new JComboBoxBinding(
					"maxModulationLevelCmb", "brzaccVLMaximumModulationLevel",
					MAX_MODULATION_LEVEL);

			// Modulation level items span the country-dependent minimum to maximum for the
			// selected sub-band. For example, minimum 2 and maximum 7 give six items with values 2
			// through 7.
			Integer minModulationLvl = countryCodeInstance
					.getBrzaccVLMinModulationLevel();
			Integer maxModulationLvl = countryCodeInstance
					.getBrzaccVLMaxModulationLevel();
			ComboItem[] levelItems = new ComboItem[maxModulationLvl
					- minModulationLvl + 1];
			Integer row = 0;
			while (row < levelItems.length) {
				String LEVEL = i18n.translateString("modLevel",
						new Object[] { row + minModulationLvl });
				levelItems[row] = new ComboItem(row + minModulationLvl, LEVEL);
				row++;
			}
			panel.getMaxModulationLevelCmb().setModel(
					new DefaultComboBoxModel(levelItems));

			// The multicast combo gets its own model built over the same items, and it is bound
			// only when its panel is visible, which is for basic types 1 and 2.
			if (panel.getMulticastModulationPanel().isVisible()) {
				panel.getMulticastModulationLevelCmb().setModel(
						new DefaultComboBoxModel(levelItems));
				JComboBoxBinding multicastModLvlBinding = new JComboBoxBinding(
						"multicastModulationLevelCmb",
						"brzaccVLMulticastModulationLevel",
						MULTICAST_MODULATION_LEVEL);
				aBinder.add(multicastModLvlBinding);
			}

			// The hardware retries spinner is bound only if createBinders left its panel visible.
			if (panel.getNoHWRetriesPanel().isVisible()) {

				JSpinnerBinding hardwareRetriesBinding = new JSpinnerBinding(
						"noHWRetriesSpn", "brzaccVLHardwareRetries",
						INVALID_NO_HWRETRIES);
				aBinder.add(hardwareRetriesBinding);

			}

			aBinder.add(minContentWindowBinding);
			aBinder.add(maxContentWindowBinding);
			aBinder.add(maxModulationLvlBinding);
			
			performanceBinder = aBinder;
			
		} else {
			performanceBinder.setBean(performanceParamsMO);
		}
		binders.add(performanceBinder);

	}

	/**
	 * Binds the AIFS spinner to the air-interface object. It is called only while the AIFS panel
	 * is visible.
	 */
	private void createAIFSBinder(ArrayList<Binder> binders,
			List<Object> managedObjects, PerformanceParamPanel panel) {
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
				.get(3);

		if (null == (aifsBinder)) {
			UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(panel, airInterfaceMO);
			// The binding's display name is the translated AIFS text with its last two characters
			// dropped and the rest trimmed.
			JSpinnerBinding aifsBinding = new JSpinnerBinding("aifsSpn",
					"brzaccVLAIFS",
					AIFS.substring(0, AIFS.length() - 2).trim());
			oneBinder.add(aifsBinding);
			aifsBinder = oneBinder;
			
		} else {
			aifsBinder.setBean(airInterfaceMO);
		}
		binders.add(aifsBinder);
	}

	/**
	 * Shows only the panels that apply to the equipment's basic type.
	 */
	private void disablePanels(PerformanceParamPanel performanceParamPanel,
			List<Object> managedObjects) {

		performanceParamPanel.getMulticastModulationPanel().setVisible(
				basicType == 1 || basicType == 2);
		// The RTS threshold panel shows for basic types 1 and 3, and for any type on software 5.1
		// or later.
		performanceParamPanel.getRtsThresholdPanel()
				.setVisible(
						basicType == 1
								|| basicType == 3 || isSW51);
		performanceParamPanel.getAIFSPanel().setVisible(
				basicType == 1 || basicType == 3);
	}

	/**
	 * Validates only the burst interval; its value reaches the object through the burst binder.
	 * The upper bound is the country-dependent maximum burst duration. For example, with a maximum
	 * of 40, a value of 50 produces an error naming the range 1 to 40.
	 */
	private void validateBurstInterval(List<InvalidValue> invalidValues,
			Integer maxBurstInterval, PerformanceParamPanel panel) {
		JSpinner burstIntervalSpn = panel.getBurstIntervalSpn();
		Integer burstInterval = (Integer) burstIntervalSpn.getValue();

		if (burstInterval < 1 || burstInterval > maxBurstInterval) {
			String invalidMsg = PerformanceParamPanel.i18n.translateString(VALUE_NOT_IN_RANGE,
							new Object[] { 1, maxBurstInterval });

			invalidValues.add(new InvalidValue(invalidMsg, JSpinner.class,
					INVALID_BURST_INTERVAL, burstInterval, burstIntervalSpn));
		}
	}

	/**
	 * Reports min greater than max only on the window that differs from the baseline. For example,
	 * with a stored min of 16 and max of 64, changing max to 8 flags only max; if both changed,
	 * both are flagged, and an unchanged stored conflict is not flagged.
	 */
	private void validateContentionWindows(List<InvalidValue> invalidValues,
			Integer originalMinContentWindow, Integer originalMaxContentWindow, PerformanceParamPanel panel) {
		JComboBox minContentionWindowCmb = panel.getMinContentionWindowCmb();
		JComboBox maxContentionWindowCmb = panel.getMaxContentionWindowCmb();
		Integer minContentionWindow = (Integer) ((ComboItem) minContentionWindowCmb
				.getSelectedItem()).getValue();
		Integer maxContentionWindow = (Integer) ((ComboItem) maxContentionWindowCmb
				.getSelectedItem()).getValue();
		// Each label must contain an asterisk; the text before the character preceding it,
		// trimmed, becomes the field name in the error.
		String minContentStr = panel.getMinContentionWindowLbl().getText()
				.substring(
						0,
						panel.getMinContentionWindowLbl().getText().indexOf("*") - 1)
				.trim();
		String maxContentStr = panel.getMaxContentionWindowLbl().getText()
				.substring(
						0,
						panel.getMaxContentionWindowLbl().getText().indexOf("*") - 1)
				.trim();
		if (minContentionWindow > maxContentionWindow) {
			if (!minContentionWindow.equals(originalMinContentWindow)) {
				invalidValues.add(new InvalidValue(MIN_MUST_BE_LOWER_THAN_MAX,
						JComboBox.class, minContentStr, minContentionWindow,
						minContentionWindowCmb));
			}
			if (!maxContentionWindow.equals(originalMaxContentWindow)) {
				invalidValues.add(new InvalidValue(
						MAX_MUST_BE_GREATER_THAN_MIN, JComboBox.class,
						maxContentStr, maxContentionWindow, maxContentionWindowCmb));
			}
		}
	}

	/**
	 * Enforces that the multicast modulation level does not exceed the maximum level, and flags
	 * only the combo that changed. For example, with stored multicast 3 and max 6, lowering max to
	 * 2 flags only the max combo.
	 */
	private void validateModulationLevel(List<InvalidValue> invalidValues,
			Integer originalMulticastModLvl, Integer originalMaxModLvl, PerformanceParamPanel panel) {
		JComboBox maxModLvlCmb = panel.getMaxModulationLevelCmb();
		JComboBox multicastModLvlCmb = panel.getMulticastModulationLevelCmb();
		Integer maxModLvl = (Integer) ((ComboItem) maxModLvlCmb
				.getSelectedItem()).getValue();
		Integer multicastModLvl = (Integer) ((ComboItem) multicastModLvlCmb
				.getSelectedItem()).getValue();
		String selectedMaxMod = ((ComboItem) maxModLvlCmb.getSelectedItem())
				.getText();
		String selectedMulticastMod = ((ComboItem) multicastModLvlCmb
				.getSelectedItem()).getText();
		// Redundant with the basic-type test in configureMOs, since disablePanels shows this panel
		// for exactly basic types 1 and 2.
		if (panel.getMulticastModulationPanel().isVisible()) {
			if (!multicastModLvl.equals(originalMulticastModLvl)
					&& (multicastModLvl > maxModLvl)) {
				String multicastModStr = panel
						.getMulticastModulationLevelLbl().getText();
				invalidValues.add(new InvalidValue(
						MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD,
						JComboBox.class, multicastModStr, selectedMulticastMod, multicastModLvlCmb));
			}
			if (!maxModLvl.equals(originalMaxModLvl)
					&& (multicastModLvl > maxModLvl)) {
				String maxModStr = panel.getMaxModulationLevelLbl()
						.getText();
				invalidValues.add(new InvalidValue(
						MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST,
						JComboBox.class, maxModStr,
						selectedMaxMod, maxModLvlCmb));
			}
		}

	}

}
