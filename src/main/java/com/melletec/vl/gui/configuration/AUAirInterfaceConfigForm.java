package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlCellDistanceScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.melletec.vl.mo.VlNoiseImunityParamsScalar;
import com.melletec.vl.mo.VlSiteSurveyParamScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Class AUAirInterfaceConfigForm.
 * 
 * Mo config form for AUAirInterface.
 */
@SuppressWarnings("unchecked")
public class AUAirInterfaceConfigForm extends UnifiedMOsConfigForm<AUAirInterfacePanel>  {

	/**
	 * A lost-beacon watchdog threshold of 0 means "disabled". Both the fill and the validation
	 * paths test against this constant.
	 */
	private static final int WATCHDOG_DISABLED = 0;
	private static final String ANTENNA_GAIN = AUAirInterfacePanel.i18n.translateString("invalidAntennaGain");
	private static final String ESSID = AUAirInterfacePanel.i18n.translateString("invalidESSID");
	private static final String FAIRNESS_FACTOR = AUAirInterfacePanel.i18n.translateString("invalidFairnessFactor");
	private static final String LOST_BEACON_WATCHDOG = AUAirInterfacePanel.i18n.translateString("invalidLostBeaconWatchDog");
	private static final String MAX_CELL_DISTANCE = AUAirInterfacePanel.i18n.translateString("invalidMaxCellDistance");
	private static final int MAX_FAIRNESS_FACTOR = 100;
	private static final int MAX_LOST_BEACON_WATCHDOG = 1000;
	private static final int MAX_MAX_CELL_DISTANCE = 54;
	private static final String MAX_NUMBER_OF_ASSOCIATIONS = AUAirInterfacePanel.i18n.translateString("invalidMaximumNumberOfAssociations");
	private static final int MAX_STRING_LENGTH = 31;
	private static final int MAX_WIRELESS_TRAP_THRESHOLD = 100;
	private static final int MIN_ANTENNA_GAIN = 0; 
	private static final int MAX_ANTENNA_GAIN = 40;
	private static final int MIN_FAIRNESS_FACTOR = 0;
	private static final int MIN_LOST_BEACON_WATCHDOG = 100;
	private static final int MIN_MAX_CELL_DISTANCE = 0;
	private static final int MIN_MAX_NO_OF_ASSOCIATION = 0;
	private static final String MIN_REQUIRED_HWREVISION = "C";
	private static final int MIN_STRING_LENGTH = 0;
	private static final int MIN_WIRELESS_TRAP_THRESHOLD = 1;
	private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;
	private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;
	private static final String OPERATOR_ESSID =  AUAirInterfacePanel.i18n.translateString("invalidOperatorESSID");
	private static final String WIRELESS_TRAP_THRESHOLD = AUAirInterfacePanel.i18n.translateString("invalidWirelessTrapThreshold");
	
	/** The watch dog. */
	private Integer watchDog = WATCHDOG_DISABLED;
	/**
	 * The antenna gain as last read from the device. It is null until fillGeneral runs, and it is
	 * compared with the spinner to decide whether to validate and write the gain.
	 */
	private String oldAntennaGain = null;
	
	/** The is sw51. */
	private boolean isSW51;
	
	/**
	 * Holds the original text of item 0 of the hidden ESSID combo. Item 0 is renamed in place by
	 * fixElementAtIndexZeroOnCombo and must be restored from this value.
	 */
	private static String IDX_ZERO_HIDDEN_ESSID_ORIG_VAL;

	/** The is sw52. */
	private boolean isSW52 = false;
	
	public boolean canApply() {
		return true;
	}

	/**
	 * Validation problems are appended to invalidValues while the MO instances are updated, so
	 * values are written even when some fail a check. Noise floor and hidden ESSID are handled
	 * first, and only when the software version provides their slots.
	 */
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		
		/*
		 * [0] = VlSysInfoScalar 
		 * [1] = VlAirInterfaceScalar 
		 * [2] = VlFrequencyScalar 
		 * [3] = VlCellDistanceScalar 
		 * [4] = VlESSIDParametersScalar
		 * [5] = VlCountryDependentParamEntry  
		 * [6] = VlNoiseImunityParamsScalar 
		 * [7] = VlNoiseFloorCalcParamScalar 
		 * [8] = VlSiteSurveyParamScalar
		 * [9] = VlHiddenESSIDParametersScalar
		 */

		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects.get(2);
		UnifiedMOSupport<VlCellDistanceScalar> cellDistanceScalarMO = (UnifiedMOSupport<VlCellDistanceScalar>) managedObjects.get(3);
		UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects.get(4);
		// The whole country-dependent table is passed on, because the entry needed depends on the
		// selected sub-band.
		UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects.get(5);//Fetching so we get the max EIRP for configuring the antenna gain maximum value.
		UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects.get(6);
		
		//<NoiseFloor>
		AUAirInterfacePanel airInterfaceUI = getUI();
		
		// Slots 7 and 8 are requested only for 5.1 and later. Reading them on older software would
		// go past the end of the list.
		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects.get(7);
			VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO.findInstance("0");
			configureNoiseFloorParams(airInterfaceUI, noiseFloorCalcParamScalarInstance, invalidValues);
		}
		//</NoiseFloor>
		
		if (isSW52) {
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>) managedObjects.get(9);
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
			final JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
			// Do not set the value if the option is shown as not available
			String elementAtIdx0 =((ComboItem) cmbHiddenESSIDOption.getItemAt(0)).getText();
			// The label of item 0 doubles as the "not available" marker set by fillHiddenESSID.
			// While that label is shown, the hidden ESSID scalar is left untouched.
			if (!elementAtIdx0.equals(AUAirInterfacePanel.STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA)) {
				configureHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance, invalidValues);
			}
		}
			
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
		VlCellDistanceScalar cellDistanceScalarInstance = cellDistanceScalarMO.findInstance("0");
		VlESSIDParametersScalar essidParametersScalarInstance = ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO.findInstance("0");
		
		configureGeneral(airInterfaceUI, airInterfaceScalarInstance, frequencyScalarInstance, countryDependentParamsMO, invalidValues);
		configureCellDistance(airInterfaceUI, airInterfaceScalarInstance, cellDistanceScalarInstance, invalidValues);
		configureESSID(airInterfaceUI, essidParametersScalarInstance, invalidValues);
		
		// Pulse detection sensitivity needs hardware revision "B" or later. The remaining noise
		// immunity settings need "C" or later. fillUI hides the same widgets under the same
		// conditions, so hidden fields are never written.
		if (displayNoise("B")) {
			final JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
			final Integer pulseDetectionSensitivity = (Integer)FormUtil.getSelectedValue(pulseDetectionSensitivityCmb);
			noiseImmunityParamsScalar.setBrzaccVLPulseDetectionSensitivity(pulseDetectionSensitivity);
		}
		
		if (displayNoise("C")) {
			configureNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar, invalidValues);
		}
	}

	/**
	 * Index layout matches getManagedObjectRequests. Slot 5 is not read here because it is only
	 * needed for antenna gain validation.
	 */
	public void fillUI(List<Object> managedObjects) {
		
		/*
		 * [0] = VlSysInfoScalar 
		 * [1] = VlAirInterfaceScalar 
		 * [2] = VlFrequencyScalar 
		 * [3] = VlCellDistanceScalar 
		 * [4] = VlESSIDParametersScalar
		 * [5] = None   
		 * [6] = VlNoiseImunityParamsScalar 
		 * [7] = VlNoiseFloorCalcParamScalar 
		 * [8] = VlSiteSurveyParamScalar
		 * [9] = VlHiddenESSIDParametersScalar
		 */
		UnifiedMOSupport<VlSysInfoScalar> sysInfoScalarMO = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects.get(0);
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects.get(2);
		UnifiedMOSupport<VlCellDistanceScalar> cellDistanceScalarMO = (UnifiedMOSupport<VlCellDistanceScalar>) managedObjects.get(3);
		UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects.get(4);
		UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects.get(6);
		
		//<NoiseFloor>
		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects.get(7);
			VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO.findInstance("0");
			UnifiedMOSupport<VlSiteSurveyParamScalar> siteSurveyParamsScalarMO = (UnifiedMOSupport<VlSiteSurveyParamScalar>) managedObjects.get(8);
			VlSiteSurveyParamScalar siteSurveyParamScalarInstance = siteSurveyParamsScalarMO.findInstance("0");
			fillNoiseFloorParams(getUI(), noiseFloorCalcParamScalarInstance, siteSurveyParamScalarInstance);
		}
		//</NoiseFloor>
		
		VlSysInfoScalar sysInfoScalarInstance = sysInfoScalarMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlCellDistanceScalar cellDistanceScalarInstance = cellDistanceScalarMO.findInstance("0");
		VlESSIDParametersScalar ESSIDParametersScalarInstance = ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO.findInstance("0");
		
		AUAirInterfacePanel airInterfaceUI = getUI();
		
		fillGeneral(airInterfaceUI, sysInfoScalarInstance, airInterfaceScalarInstance, frequencyScalarInstance);
		fillCellDistanceParameters(airInterfaceUI, cellDistanceScalarInstance, airInterfaceScalarInstance);
		fillESSID(airInterfaceUI, ESSIDParametersScalarInstance);
		
		
		if (displayNoise("B")) {
			
			final JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
			final Integer pulseDetectionSensitivity = noiseImmunityParamsScalar.getBrzaccVLPulseDetectionSensitivity();
			FormUtil.setSelectedValue(pulseDetectionSensitivityCmb, pulseDetectionSensitivity);
		} else {
			airInterfaceUI.getNoiseImmunityParametersSeparator().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityLbl().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityCmb().setVisible(false);
		}
		
		if (displayNoise("C")) {
			fillNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar);
		} else {
			hideNoiseImmunityComponents(airInterfaceUI);
		}
		
		if (isSW52) {
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>) managedObjects.get(9);
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
			fillHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance);
		}
	}
	
	/**
	 * Gets the help topic.
	 */
	public String getHelpTopic() {
		return "ngnms.vl.help.au_air_intf_gnr";
	}

	/**
	 * Gets the managed object requests.
	 */
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
		
		// Slots 0 to 6 are always present. Both configureMOs and fillUI cast managedObjects by
		// these indices.
		moRequests.add(0, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));
		moRequests.add(2, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS", VlCellDistanceScalar.class, "0"));
		moRequests.add(4, ctx.createRequest("BS", VlESSIDParametersScalar.class, "0"));
		moRequests.add(5, ctx.createRequest("BS", VlCountryDependentParamEntry.class, "*"));
		moRequests.add(6, ctx.createRequest("BS", VlNoiseImunityParamsScalar.class, "0"));
		
		// The list is filled by position with add(index, ...). ArrayList throws if the index is
		// past the current size, so slot 9 can only be added after slots 7 and 8 exist.
		// configureMOs and fillUI read these same fixed positions, so the order and the version
		// conditions must stay in step with them.
		if (isSW51) {
			moRequests.add(7, ctx.createRequest("BS", VlNoiseFloorCalcParamScalar.class, "0"));
			moRequests.add(8, ctx.createRequest("BS", VlSiteSurveyParamScalar.class, "0"));
		}
		
		if (isSW52) {
			moRequests.add(9, ctx.createRequest("BS", VlHiddenESSIDParametersScalar.class, "0"));
		}
		
		return moRequests;
	}

	/**
	 * Inits the ui component.
	 */
	protected AUAirInterfacePanel initUIComponent() {
		
		final VlEquipment eq = (VlEquipment) ctx.getEquipment();
		
		/*
		 * If eq sw version is newer then or equal with "5.1" then isSW51 will be set to true.
		 */
		//<NoiseFloor>
		isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
		isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.2"));
		//</NoiseFloor>
		
		final AUAirInterfacePanel airInterfaceUI = new AUAirInterfacePanel();
		
		// Below 5.2 there is no hidden ESSID scalar (slot 9), so its label and combo are hidden.
		// fillUI and configureMOs skip it as well.
		if (!isSW52) {
			airInterfaceUI.getLblHiddenESSIDOption().setVisible(false);
			airInterfaceUI.getCmbHiddenESSIDOption().setVisible(false);
		}
		
		//<NoiseFloor>
		if (isSW51) {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(true);
		} else {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(false);
		}
		//</NoiseFloor>
		
		final JCheckBox lostBeaconWatchdogChkBox = airInterfaceUI.getLostBeaconWatchdogChkBox();
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		
		// Listeners are attached before fillUI sets any values, so programmatic selections during
		// fill also run these handlers.
		lostBeaconWatchdogChkBox.addItemListener(new ItemListener() {
			
			/**
			 * Item state changed.
			 * 
			 * @param e ItemEvent.
			 */
			public void itemStateChanged(ItemEvent e) {
				lostBeaconWatchdogChkBoxItemStateChanged(airInterfaceUI);
			}
		});
		
		cellDistanceOptionCmb.addItemListener(new ItemListener() {
			
			/**
			 * Item state changed.
			 * 
			 * @param e
			 *            ItemEvent.
			 */
			public void itemStateChanged(ItemEvent e) {
				cellDistanceOptionCmbItemStateChanged(airInterfaceUI);
			}
		});
			
		operatorESSIDOptCmb.addItemListener(new ItemListener() {
			
			/**
			 * Item state changed.
			 * 
			 * @param e
			 *            ItemEvent.
			 */
			public void itemStateChanged(ItemEvent e) {
				operatorESSIDOptCmbItemStateChanged(airInterfaceUI);
			}
		});
		
		noiseImmunityStateCtrlCmb.addItemListener(new ItemListener() {
			
			/**
			 * Item state changed.
			 * 
			 * @param e
			 *            ItemEvent.
			 */
			public void itemStateChanged(ItemEvent e) {
				noiseImmunityStateCtrlCmbItemStateChanged(airInterfaceUI);
			}
		});
		
		// Captures the original text of item 0 before fillHiddenESSID can rename it to the "not
		// available" text. The else branch of fillHiddenESSID later restores it from here. The
		// field is static, so every call to initUIComponent overwrites it.
		IDX_ZERO_HIDDEN_ESSID_ORIG_VAL = ((ComboItem)airInterfaceUI.getCmbHiddenESSIDOption().getItemAt(0)).getText();
		
		return airInterfaceUI;
	}

	/**
	 * Item state changed. In case the selected value is 1 then the
	 * PerSUDistanceLearningCmb is enabled and the max cell distance spinner is
	 * disabled. Otherwise the PerSUDistanceLearningCmb is disabled and the max
	 * cell distance spinner is enabled.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */
	private void cellDistanceOptionCmbItemStateChanged(AUAirInterfacePanel airInterfaceUI) {
		
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JComboBox perSUDistanceLearningCmb = airInterfaceUI.getPerSUDistanceLearningCmb();
		final JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();
		final Integer ITEM_ONE = new Integer(1);
		final Integer selectedValue = (Integer) FormUtil.getSelectedValue(cellDistanceOptionCmb);
		
		// Option 1 hands distance control to per-SU learning, so the manual radius spinner is
		// locked. Any other option does the reverse.
		if (ITEM_ONE.equals(selectedValue)) {
			perSUDistanceLearningCmb.setEnabled(true);
			maxCellDistanceSpinner.setEnabled(false);
		} else {
			perSUDistanceLearningCmb.setEnabled(false);
			maxCellDistanceSpinner.setEnabled(true);
		}
	}
	
	/**
	 * Configure cell distance.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 * @param cellDistanceScalarInstance
	 *            the cell distance scalar instance
	 * @param invalidValues invalid values list
	 */
	private void configureCellDistance(AUAirInterfacePanel airInterfaceUI, VlAirInterfaceScalar airInterfaceScalarInstance,
			VlCellDistanceScalar cellDistanceScalarInstance, List<InvalidValue> invalidValues) {
		
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JSpinner fairnessFactorSpinner = airInterfaceUI.getFairnessFactorSpinner();
		final JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();
		final JComboBox perSUDistanceLearningCmb = airInterfaceUI.getPerSUDistanceLearningCmb();
		final Integer cellDistanceOption = (Integer)FormUtil.getSelectedValue(cellDistanceOptionCmb);
		final Integer fairnessFactor = (Integer)fairnessFactorSpinner.getValue();
		final Integer maxCellDistance = (Integer)maxCellDistanceSpinner.getValue();
		final Integer perSUDistanceLearning = (Integer)FormUtil.getSelectedValue(perSUDistanceLearningCmb);
		
		validateFairnessFactor(invalidValues, fairnessFactorSpinner, fairnessFactor);
		validateMaximumCellDistance(invalidValues, maxCellDistanceSpinner, maxCellDistance);
		
		setCellDistance(cellDistanceScalarInstance, perSUDistanceLearningCmb, cellDistanceOption, fairnessFactor, perSUDistanceLearning);
		
		// The radius is validated and written even when the spinner is disabled in mode 1.
		airInterfaceScalarInstance.setBrzaccVLMaximumCellRadiusAUBU(maxCellDistance);
	}

	/**
	 * Configure essid.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param essidParametersScalarInstance
	 *            the essid parameters scalar instance
	 * @param invalidValues invalid values list
	 */
	private void configureESSID(AUAirInterfacePanel airInterfaceUI, VlESSIDParametersScalar essidParametersScalarInstance, List<InvalidValue> invalidValues) {

		final JTextField essidTxt = airInterfaceUI.getEssidTxt();
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();
		final String essid = essidTxt.getText();
		final Integer operatorESSIDOpt = (Integer) FormUtil.getSelectedValue(operatorESSIDOptCmb);
		final String operatorESSID = operatorESSIDTxt.getText();
		
		validateESSID(invalidValues, essidTxt, essid);
		validateOperatorESSID(invalidValues, operatorESSIDTxt, operatorESSID);
		
		setESSIDParameters(essidParametersScalarInstance, essid, operatorESSIDOpt, operatorESSID);
	}

	private void configureHiddenESSID(AUAirInterfacePanel airInterfaceUI,
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance, List<InvalidValue> invalidValues) {
		final JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
		final Integer hiddenESSIDOption = (Integer) FormUtil.getSelectedValue(cmbHiddenESSIDOption);
		
		setHiddenESSIDParameters(hiddenESSIDParametersScalarInstance, hiddenESSIDOption);
	}

	/**
	 * Configure general.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 * @param frequencyScalarInstance
	 *            the frequency scalar instance
	 * @param countryDependentParamsMO
	 *            the country dependent params mo
	 * @param invalidValues invalid values list
	 */
	private void configureGeneral(AUAirInterfacePanel airInterfaceUI, VlAirInterfaceScalar airInterfaceScalarInstance,
			VlFrequencyScalar frequencyScalarInstance, UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, List<InvalidValue> invalidValues) {

		final JSpinner maxNumOfAssociationSpinner = airInterfaceUI.getMaxNbOfAssocSpinner();
		final JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
		final JSpinner wirelessTrapThresholdSpinner = airInterfaceUI.getWirelessTrapThresholdSpinner();
		final JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		final Integer maxNumOfAssociation = (Integer) maxNumOfAssociationSpinner.getValue();
		final String antennaGain = antennaGainSpinner.getValue().toString();
		final Integer lostBeaconWatchdog = (Integer) lostBeaconWatchdogSpinner.getValue();
		final Integer wirelessTrapThreshold = (Integer) wirelessTrapThresholdSpinner.getValue();
		
		validateMaxNumOfAssociation(airInterfaceScalarInstance, invalidValues, maxNumOfAssociationSpinner, maxNumOfAssociation);
		// oldAntennaGain is set only by fillGeneral, so fillUI must have run before this.
		// Integer.parseInt throws NumberFormatException on null. Both sides are compared as ints,
		// so for example a stored "05" and a spinner value of 5 count as unchanged, and validation
		// is skipped.
		int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
		int antennaGainInt = Integer.parseInt(antennaGain);
		if(antennaGainInt != oldAntennaGainInt) {
			//If antenna gain didn't change, do not validate it.
			validateAntennaGain(frequencyScalarInstance, countryDependentParamsMO, invalidValues, antennaGainSpinner, antennaGain);	
		}
		validateLostBeaconWatchdogThreshold(invalidValues, lostBeaconWatchdogSpinner, lostBeaconWatchdog);
		validateWirelessTrapThreshold(invalidValues, wirelessTrapThresholdSpinner, wirelessTrapThreshold);
		
		setGeneralParameters(airInterfaceScalarInstance, maxNumOfAssociation, antennaGain, lostBeaconWatchdog, wirelessTrapThreshold);
	}

	/**
	 * Configure noise immunity parameters.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param noiseImmunityParamsScalar
	 *            the noise immunity params scalar instance
	 * @param invalidValues invalid values list
	 */
	private void configureNoiseImmunityParameters(AUAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar noiseImmunityParamsScalar, List<InvalidValue> invalidValues) {

		final JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		final JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		final JComboBox spurImmunityLvlCmbBox = airInterfaceUI.getSpurImmunityLvlCmbBox();
		final JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
		final Integer noiseImmunityStateControl = (Integer) FormUtil.getSelectedValue(noiseImmunityStateControlCmb);
		final Integer noiseImmunityLevel = (Integer) FormUtil.getSelectedValue(noiseImmunityLevelCmb);
		// The spur immunity level uses the raw combo index, not a FormUtil value. The combo items
		// must therefore be ordered to match the device values starting at 0.
		// fillNoiseImmunityParameters uses the same index mapping.
		final Integer spurImmunityLevel = spurImmunityLvlCmbBox.getSelectedIndex();
		final Integer ofdmWeakSignal = (Integer) FormUtil.getSelectedValue(ofdmWeakSignalCmb);
		
		setNoiseImmunityParameters(noiseImmunityParamsScalar, noiseImmunityStateControl, noiseImmunityLevel, spurImmunityLevel, ofdmWeakSignal);
	}

	/**
	 * Checks if is the current hardware revision equal or newer than
	 * minHWRevision.
	 * 
	 * @param minHWRevision minimum hardware revision
	 * @return true, if revision is the same or newer, else false.
	 */
	private boolean displayNoise(String minHWRevision) {

		// This is a plain String comparison, not a numeric one. "C" and "D" pass for "B", while
		// "A" does not. A digit revision such as "9" sorts before any capital letter and never
		// passes.
		if (ctx.getEquipment().getHardwareRevision().compareTo(minHWRevision) >= 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Fill cell distance parameters.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param cellDistanceScalarInstance
	 *            the cell distance scalar instance
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 */
	private void fillCellDistanceParameters(AUAirInterfacePanel airInterfaceUI, VlCellDistanceScalar cellDistanceScalarInstance, 
			VlAirInterfaceScalar airInterfaceScalarInstance) {
		
		// The distance-change message is suppressed only while the combo is set from device data.
		// It is switched back on before any user edit can happen.
		airInterfaceUI.setShowDistanceChangeMessage(false);
			
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JSpinner fairnessFactorSpinner = airInterfaceUI.getFairnessFactorSpinner();
		final JTextField measuredMaxCellDistTxt = airInterfaceUI.getMeasuredMaxCellDistTxt();
		final JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();
		final JTextField mostDistantUnitTxt = airInterfaceUI.getMostDistantUnitTxt();
		final JComboBox perSUDistanceLearningCmb = airInterfaceUI.getPerSUDistanceLearningCmb();
		final Integer cellDistanceMode = cellDistanceScalarInstance.getBrzaccVLCellDistanceMode();
		final Integer fairnessFactor = cellDistanceScalarInstance.getBrzaccVLFairnessFactor();
		final Integer measuredCellDistance = cellDistanceScalarInstance.getBrzaccVLMeasuredCellDistance();
		final String unitWithMaxdistance = cellDistanceScalarInstance.getBrzaccVLUnitWithMaxDistance();
		final Integer perSuDistanceLearning = cellDistanceScalarInstance.getBrzaccVLPerSuDistanceLearning();
		final Integer maximumCellRadius = airInterfaceScalarInstance.getBrzaccVLMaximumCellRadiusAUBU();
		final Integer ITEM_ONE = new Integer(1);
		
			
		FormUtil.setSelectedValue(cellDistanceOptionCmb, cellDistanceMode);
		airInterfaceUI.setShowDistanceChangeMessage(true);
		fairnessFactorSpinner.setValue(fairnessFactor);
		maxCellDistanceSpinner.setValue(maximumCellRadius);
		measuredMaxCellDistTxt.setText(measuredCellDistance.toString());
		
		// In mode 1 the radius comes from per-SU learning, so the manual spinner starts disabled.
		// This matches cellDistanceOptionCmbItemStateChanged.
		if (ITEM_ONE.equals(cellDistanceMode)) {
			maxCellDistanceSpinner.setEnabled(false);
		}
		
		mostDistantUnitTxt.setText(VlGUIUtil.convertMacAddress(unitWithMaxdistance, "-"));
		FormUtil.setSelectedValue(perSUDistanceLearningCmb, perSuDistanceLearning);
		
	}

	
	/**
	 * Fill essid.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param ESSIDParametersScalarInstance
	 *            the essid parameters scalar instance
	 */
	private void fillESSID(AUAirInterfacePanel airInterfaceUI, VlESSIDParametersScalar ESSIDParametersScalarInstance) {
		
		final JTextField essidTxt = airInterfaceUI.getEssidTxt();
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();
		final String essid = ESSIDParametersScalarInstance.getBrzaccVLESSID(); 
		final Integer operatorESSIDOpt = ESSIDParametersScalarInstance.getBrzaccVLOperatorESSIDOption();
		final String operatorESSID = ESSIDParametersScalarInstance.getBrzaccVLOperatorESSID();
		final Integer ONE = new Integer(1);
		
		essidTxt.setText(essid);
		FormUtil.setSelectedValue(operatorESSIDOptCmb, operatorESSIDOpt);
		operatorESSIDTxt.setText(operatorESSID);
		
		// Option 1 locks the operator ESSID text field. configureESSID still validates and writes
		// its text whatever the field's state.
		if (ONE.equals(operatorESSIDOpt)) {
			operatorESSIDTxt.setEnabled(false);
		}
	}
	
	private void fillHiddenESSID(AUAirInterfacePanel airInterfaceUI, VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance) {
		final JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
		final Integer hiddenESSIDOption = hiddenESSIDParametersScalarInstance.getBrzaccVLAUHiddenESSIDOption();
		final Integer VL_NOT_AVAILABLE = new Integer(255);
		
		// A missing value or 255 from the device marks the option as not available. Item 0 is then
		// relabelled, selected and locked. configureMOs checks that label before writing, so
		// nothing is sent in this state.
		if ( (null == hiddenESSIDOption) || (VL_NOT_AVAILABLE.equals(hiddenESSIDOption)) ) {
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDOption, AUAirInterfacePanel.STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA);
			cmbHiddenESSIDOption.setSelectedIndex(0);
			cmbHiddenESSIDOption.setEnabled(false);
		} else {
			cmbHiddenESSIDOption.setEnabled(true);
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDOption, IDX_ZERO_HIDDEN_ESSID_ORIG_VAL);
			FormUtil.setSelectedValue(cmbHiddenESSIDOption, hiddenESSIDOption);
		}
	}
	
	/**
	 * Replaces the label of the existing item 0 in place instead of swapping the item. The item's
	 * value, and so FormUtil selection by value, stays unchanged.
	 */
	private void fixElementAtIndexZeroOnCombo(JComboBox cmbBox, String idxZeroStrVal) {
		final ComboItem cmbItem = (ComboItem)cmbBox.getItemAt(0);
		cmbItem.setText(idxZeroStrVal);
	}

	/**
	 * Fill general.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param sysInfoScalarInstance
	 *            the sys info scalar instance
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 * @param frequencyScalarInstance
	 *            the frequency scalar instance
	 */
	private void fillGeneral(AUAirInterfacePanel airInterfaceUI, VlSysInfoScalar sysInfoScalarInstance, 
							 VlAirInterfaceScalar airInterfaceScalarInstance, VlFrequencyScalar frequencyScalarInstance) {

		final JCheckBox lostBeaconWatchdogChkBox = airInterfaceUI.getLostBeaconWatchdogChkBox();
		final JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		final JTextField radioBandTxt = airInterfaceUI.getRadioBandTxt();
		final JTextField maxNbOfAssocLimitTxt = airInterfaceUI.getMaxNbOfAssocLimitTxt();
		final JTextField currentOperatingFrequencyTxt = airInterfaceUI.getCurrentOperatingFrequencyTxt();
		final JSpinner maxNumOfAssociationSpinner = airInterfaceUI.getMaxNbOfAssocSpinner();
		final JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
		final JSpinner wirelessTrapThresholdSpinner = airInterfaceUI.getWirelessTrapThresholdSpinner();
		final Integer radioBand = sysInfoScalarInstance.getBrzaccVLRadioBand();
		final Integer maxNumOfAssociationsLimit = airInterfaceScalarInstance.getBrzaccVLMaxNumOfAssociationsLimit();
		final String currentOperatingFrequency = frequencyScalarInstance.getBrzaccVLCurrentAUOperatingFrequencyNew();
		final Integer maxNumOfAssociation = airInterfaceScalarInstance.getBrzaccVLMaxNumOfAssociations();
		final Integer lostBeaconWatchdog = airInterfaceScalarInstance.getBrzaccVLLostBeaconsWatchdogThreshold();
		// The watchDog field keeps the device value so that re-checking the box restores it (see
		// lostBeaconWatchdogChkBoxItemStateChanged).
		watchDog = lostBeaconWatchdog;//if chkbox is disabled and then enabled, value is set.
		final Integer wirelessTrapThreshold = airInterfaceScalarInstance.getBrzaccVLWirelessTrapThreshold();
		final String antennaGain = airInterfaceScalarInstance.getBrzaccVLAntennaGain();
		oldAntennaGain = antennaGain;//This is old value.
		
		// A threshold of 0 means the watchdog is off. The box is unchecked and the spinner is left
		// disabled and unset.
		if (WATCHDOG_DISABLED != lostBeaconWatchdog) {
			lostBeaconWatchdogChkBox.setSelected(true);
		} else {
			lostBeaconWatchdogChkBox.setSelected(false);
			lostBeaconWatchdogSpinner.setEnabled(false);
		}
		// The radio band code is turned into a string key and translated for display only. It is
		// never written back.
		radioBandTxt.setText(AUAirInterfacePanel.i18n.translateString(VlSysInfoScalar.toStringBrzaccVLRadioBand(radioBand)));
		maxNbOfAssocLimitTxt.setText(maxNumOfAssociationsLimit.toString());
		currentOperatingFrequencyTxt.setText(currentOperatingFrequency);
		maxNumOfAssociationSpinner.setValue(maxNumOfAssociation);
		// The device stores the gain as a string. It is parsed so the spinner holds an Integer,
		// and configureGeneral parses it back.
		antennaGainSpinner.setValue(Integer.parseInt(antennaGain));
		
		//If brzaccVLAntennaGainChange equals 2 antenna gain cannot be changed
		if (airInterfaceScalarInstance.getBrzaccVLAntennaGainChange().equals(2)) {
			antennaGainSpinner.setEnabled(false);
		}
		
		wirelessTrapThresholdSpinner.setValue(wirelessTrapThreshold);
		
		if (lostBeaconWatchdogChkBox.isSelected()) {
			lostBeaconWatchdogSpinner.setValue(lostBeaconWatchdog);
		}
	}

	/**
	 * Fill noise immunity parameters.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 * @param noiseImmunityParamsScalar
	 *            the noise immunity params scalar instance
	 */
	private void fillNoiseImmunityParameters(AUAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar noiseImmunityParamsScalar) {
		
		final JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		final JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		final JComboBox spurImmunityLvlCmbBox = airInterfaceUI.getSpurImmunityLvlCmbBox();
		final JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
		final Integer noiseImmunityStateControl = noiseImmunityParamsScalar.getBrzaccVLNoiseImunityAlgorithm();
		final Integer noiseImmunityLevel = noiseImmunityParamsScalar.getBrzaccVLNoiseImunityLevel();
		final Integer spurImmunityLevel = noiseImmunityParamsScalar.getBrzaccVLSpuriuousImunityLevel();
		final Integer ofdmWeakSignal = noiseImmunityParamsScalar.getBrzaccVLOFDMWeakSignal();
		final Integer DISABLED_IMMUNITY_CTRL = new Integer(2);
			
		FormUtil.setSelectedValue(noiseImmunityStateControlCmb, noiseImmunityStateControl);
		FormUtil.setSelectedValue(noiseImmunityLevelCmb, noiseImmunityLevel);
		// Selected by index, so the device value must be a valid 0-based position in the combo.
		spurImmunityLvlCmbBox.setSelectedIndex(spurImmunityLevel);
		FormUtil.setSelectedValue(ofdmWeakSignalCmb, ofdmWeakSignal);

		// Value 2 means the immunity algorithm is disabled, so its dependent settings are locked.
		// The listener in noiseImmunityStateCtrlCmbItemStateChanged applies the same rule and must
		// stay in sync.
		if (noiseImmunityStateControl.equals(DISABLED_IMMUNITY_CTRL)) {
			noiseImmunityLevelCmb.setEnabled(false);
			spurImmunityLvlCmbBox.setEnabled(false);
			ofdmWeakSignalCmb.setEnabled(false);
		} else {
			noiseImmunityLevelCmb.setEnabled(true);
			spurImmunityLvlCmbBox.setEnabled(true);
			ofdmWeakSignalCmb.setEnabled(true);
		}
	}
	
	/**
	 * Gets max EIRP.
	 * 
	 * @param countryDependentParamsMO the country dependent params mo
	 * @param subBandSelectedIndex sub band selected index
	 * @return max EIRP
	 */
	private Integer getMaxEIRP(UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, Integer subBandSelectedIndex) {
		
		// The sub-band index is used as the instance key. This only works because slot 5 of the
		// request list asks for every country-dependent entry ("*") instead of a single scalar
		// instance.
		VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO.findInstance(Integer.toString(subBandSelectedIndex));
		
		return countryDependentParamsInstance.getBrzaccVLRegulationMaxEIRP();
	}

	/**
	 * Hide noise immunity components.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */
	private void hideNoiseImmunityComponents(AUAirInterfacePanel airInterfaceUI) {
		airInterfaceUI.getNoiseImmunityStateCtrlLbl().setVisible(false);
		airInterfaceUI.getNoiseImmunityStateCtrlCmb().setVisible(false);
		airInterfaceUI.getNoiseImmunityLvlLbl().setVisible(false);
		airInterfaceUI.getNoiseImmunityLvlCmb().setVisible(false);
		airInterfaceUI.getSpurImmunityLvlLbl().setVisible(false);
		airInterfaceUI.getSpurImmunityLvlCmbBox().setVisible(false);
		airInterfaceUI.getOfdmWeakSignalLbl().setVisible(false);
		airInterfaceUI.getOfdmWeakSignalCmb().setVisible(false);
	}

	/**
	 * Lost beacon watchdof chk box set disabled.Disables the
	 * LostBeaconWatchdogSpinner, sets the value to 0.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */

	private void lostBeaconWatchdofChkBoxSetDisabled(AUAirInterfacePanel airInterfaceUI) {
		
		// Unchecking the box stores 0 in the spinner, which configureGeneral then writes as the
		// threshold. The range check is skipped for 0.
		final JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		lostBeaconWatchdogSpinner.setValue(WATCHDOG_DISABLED);
		lostBeaconWatchdogSpinner.setEnabled(false);
	}

	/**
	 * Item state changed. In case checkbox is selected then the
	 * LostBeaconWatchdogSpinner is enabled. In case checkbox is diselected then
	 * the LostBeaconWatchdogSpinner is disabled and set to 0.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */

	private void lostBeaconWatchdogChkBoxItemStateChanged(AUAirInterfacePanel airInterfaceUI) {
		// Re-checking the box restores the last value read from the device rather than the
		// spinner's current 0.
		if (airInterfaceUI.getLostBeaconWatchdogChkBox().isSelected()) {
			lostBeaconWatchdogChkBoxSetEnabled(airInterfaceUI, watchDog);
		} else {
			lostBeaconWatchdofChkBoxSetDisabled(airInterfaceUI);
		}
	}
	
	
	/**
	 * Lost beacon watchdog chk box set enabled.
	 * 
	 * @param airInterfaceUI the air interface ui
	 * @param watchDog watchDog
	 */
	
	private void lostBeaconWatchdogChkBoxSetEnabled(AUAirInterfacePanel airInterfaceUI, Integer watchDog) {
		final JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		lostBeaconWatchdogSpinner.setEnabled(true);
		lostBeaconWatchdogSpinner.setValue(watchDog);
	}

	/**
	 * Noise immunity state ctrl cmb item state changed. In case the selected
	 * value is 2 Immunity Level, Spur Immunity Level and OFDM Weak Signal are
	 * disabled, otherwise they are enabled.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */
	private void noiseImmunityStateCtrlCmbItemStateChanged(AUAirInterfacePanel airInterfaceUI) {
		final JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		final JComboBox noiseImmunityLvlCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		final JComboBox spurImmunityLvlCmbBox = airInterfaceUI.getSpurImmunityLvlCmbBox();
		final JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
		final Integer DISABLED_IMMUNITY_CTRL = new Integer(2);
		final Integer selectedValue = (Integer) FormUtil.getSelectedValue(noiseImmunityStateCtrlCmb);
		
		// Same rule as fillNoiseImmunityParameters: state 2 locks the three dependent combos.
		if (DISABLED_IMMUNITY_CTRL.equals(selectedValue)) {
			noiseImmunityLvlCmb.setEnabled(false);
			spurImmunityLvlCmbBox.setEnabled(false);
			ofdmWeakSignalCmb.setEnabled(false);
		} else {
			noiseImmunityLvlCmb.setEnabled(true);
			spurImmunityLvlCmbBox.setEnabled(true);
			ofdmWeakSignalCmb.setEnabled(true);
		}
	}
	
	/**
	 * Operator essid opt cmb item state changed. In case the selected value is 1
	 * then the OperatorESSIDTxt is disabled. If the selected value is different
	 * then the OperatorESSIDTxt is enabled.
	 * 
	 * @param airInterfaceUI
	 *            the air interface ui
	 */
	private void operatorESSIDOptCmbItemStateChanged(AUAirInterfacePanel airInterfaceUI) {
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();
		final Integer ITEM_ONE = new Integer(1);
		final Integer selectedIndex = (Integer) FormUtil.getSelectedValue(operatorESSIDOptCmb);
		
		// Option 1 disables editing of the operator ESSID, mirroring fillESSID.
		if (ITEM_ONE.equals(selectedIndex)) {
			operatorESSIDTxt.setEnabled(false);
		} else {
			operatorESSIDTxt.setEnabled(true);
		}
	}

	/**
	 * Sets the cell distance.
	 * 
	 * @param cellDistanceScalarInstance
	 *            the cell distance scalar instance
	 * @param perSUDistanceLearningCmb
	 *            the per sU distance learning cmb
	 * @param cellDistanceOption
	 *            the cell distance option
	 * @param fairnessFactor
	 *            the fairness factor
	 * @param perSUDistanceLearning
	 *            the per sU distance learning
	 */
	private void setCellDistance(VlCellDistanceScalar cellDistanceScalarInstance, JComboBox perSUDistanceLearningCmb, 
			Integer cellDistanceOption, Integer fairnessFactor, Integer perSUDistanceLearning) {
		
		// The mode compared here is the one read from the device, not the newly chosen
		// cellDistanceOption. Line 851 overwrites it, so this check must stay before that line.
		// The user's per-SU learning choice is kept only when the combo is enabled and the device
		// was already in mode 1. In every other case 1 is written.
		if (perSUDistanceLearningCmb.isEnabled() && cellDistanceScalarInstance.getBrzaccVLCellDistanceMode().equals(1)) {
			cellDistanceScalarInstance.setBrzaccVLPerSuDistanceLearning(perSUDistanceLearning);
		} else {
			cellDistanceScalarInstance.setBrzaccVLPerSuDistanceLearning(1);
		}
		
		cellDistanceScalarInstance.setBrzaccVLCellDistanceMode(cellDistanceOption);
		cellDistanceScalarInstance.setBrzaccVLFairnessFactor(fairnessFactor);
	}

	/**
	 * Sets the essid parameters.
	 * 
	 * @param essidParametersScalarInstance
	 *            the essid parameters scalar instance
	 * @param essid
	 *            the essid
	 * @param operatorESSIDOpt
	 *            the operator essid opt
	 * @param operatorESSID
	 *            the operator essid
	 */
	private void setESSIDParameters(VlESSIDParametersScalar essidParametersScalarInstance, String essid, 
							Integer operatorESSIDOpt, String operatorESSID) {
		
		essidParametersScalarInstance.setBrzaccVLOperatorESSIDOption(operatorESSIDOpt);
		essidParametersScalarInstance.setBrzaccVLESSID(essid);
		essidParametersScalarInstance.setBrzaccVLOperatorESSID(operatorESSID);		
	}

	private void setHiddenESSIDParameters(VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
			Integer brzaccVLAUHiddenESSIDOption) {
		
		hiddenESSIDParametersScalarInstance.setBrzaccVLAUHiddenESSIDOption(brzaccVLAUHiddenESSIDOption);
		
	}

	/**
	 * Sets the general parameters.
	 * 
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 * @param maxNumOfAssociation
	 *            the max num of association
	 * @param antennaGain
	 *            the antenna gain
	 * @param lostBeaconWatchdog
	 *            the lost beacon watchdog
	 * @param wirelessTrapThreshold
	 *            the wireless trap threshold
	 */
	private void setGeneralParameters(VlAirInterfaceScalar airInterfaceScalarInstance, Integer maxNumOfAssociation,
			 String antennaGain, Integer lostBeaconWatchdog, Integer wirelessTrapThreshold) {
		
		airInterfaceScalarInstance.setBrzaccVLMaxNumOfAssociations(maxNumOfAssociation);
		int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
		int antennaGainInt = Integer.parseInt(antennaGain);
		//Set brzaccVLAntennaGain only if antennaGain does not equals old antenna gain value
		if (oldAntennaGainInt != antennaGainInt) {
			airInterfaceScalarInstance.setBrzaccVLAntennaGain(antennaGain);
		} else {
			airInterfaceScalarInstance.setBrzaccVLAntennaGain(null);
		}
		airInterfaceScalarInstance.setBrzaccVLLostBeaconsWatchdogThreshold(lostBeaconWatchdog);
		airInterfaceScalarInstance.setBrzaccVLWirelessTrapThreshold(wirelessTrapThreshold);
	}

	/**
	 * Sets the noise immunity parameters.
	 * 
	 * @param noiseImmunityParamsScalar
	 *            the noise immunity params scalar instance
	 * @param noiseImmunityStateControl
	 *            the noise immunity state control
	 * @param noiseImmunityLevel
	 *            the noise immunity level
	 * @param spurImmunityLevel
	 *            the spur immunity level
	 * @param ofdmWeakSignal
	 *            the ofdm weak signal
	 */
	private void setNoiseImmunityParameters(VlNoiseImunityParamsScalar noiseImmunityParamsScalar,
											Integer noiseImmunityStateControl, Integer noiseImmunityLevel,
											Integer spurImmunityLevel, Integer ofdmWeakSignal) {
		
		noiseImmunityParamsScalar.setBrzaccVLNoiseImunityAlgorithm(noiseImmunityStateControl);
		noiseImmunityParamsScalar.setBrzaccVLNoiseImunityLevel(noiseImmunityLevel);
		noiseImmunityParamsScalar.setBrzaccVLSpuriuousImunityLevel(spurImmunityLevel);
		noiseImmunityParamsScalar.setBrzaccVLOFDMWeakSignal(ofdmWeakSignal);
	}

	/**
	 * Validate antenna gain.
	 * 
	 * @param frequencyScalarInstance
	 *            the frequency scalar instance
	 * @param countryDependentParamsMO
	 *            the country dependent params mo
	 * @param invalidValues invalid values list
	 * @param antennaGainSpinner
	 *            the antenna gain spinner
	 * @param antennaGain
	 *            the antenna gain
	 */
	private void validateAntennaGain(VlFrequencyScalar frequencyScalarInstance, UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, 
			List<InvalidValue> invalidValues, JSpinner antennaGainSpinner, String antennaGain) {
		
		Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
		
		Integer maxEIRP = getMaxEIRP(countryDependentParamsMO, subBandSelectedIndex);
		
		final int DEFAULT_MAX_EIRP = 50;
		final int VALIDATION_THRESHOLD = 10;
		
		// The upper bound depends on the regulatory EIRP of the selected sub-band. A value of 0 or
		// less falls back to 0..50. Otherwise the range is 0..(10 + maxEIRP), so a max EIRP of 20
		// allows a gain from 0 to 30.
		if (0 >= maxEIRP) {
			RangeValidator.validate(Integer.parseInt(antennaGain), MIN_ANTENNA_GAIN, DEFAULT_MAX_EIRP, null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
		} else {
			RangeValidator.validate(Integer.parseInt(antennaGain), MIN_ANTENNA_GAIN, VALIDATION_THRESHOLD + maxEIRP, null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
		}
	}

	/**
	 * Validate essid.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param essidTxt
	 *            the essid txt
	 * @param essid
	 *            the essid
	 */
	private void validateESSID(List<InvalidValue> invalidValues, JTextField essidTxt, String essid) {
		
		// Uses the shared string bounds 0..31, the same ones applied to the operator ESSID.
		RangeValidator.validate(essid, MIN_STRING_LENGTH, MAX_STRING_LENGTH, null, essidTxt, ESSID, invalidValues);
	}

	/**
	 * Validate fairness factor.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param fairnessFactorSpinner
	 *            the fairness factor spinner
	 * @param fairnessFactor
	 *            the fairness factor
	 */
	private void validateFairnessFactor(List<InvalidValue> invalidValues, JSpinner fairnessFactorSpinner, Integer fairnessFactor) {
		
		// Fairness factor is accepted in the range 0..100.
		RangeValidator.validate(fairnessFactor, MIN_FAIRNESS_FACTOR, MAX_FAIRNESS_FACTOR, null, fairnessFactorSpinner, FAIRNESS_FACTOR, invalidValues);		
	}

	/**
	 * Validate lost beacon watchdog threshold.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param lostBeaconWatchdogSpinner
	 *            the lost beacon watchdog spinner
	 * @param lostBeaconWatchdog
	 *            the lost beacon watchdog
	 */
	private void validateLostBeaconWatchdogThreshold(List<InvalidValue> invalidValues, JSpinner lostBeaconWatchdogSpinner, 
			Integer lostBeaconWatchdog) {
		
		// Only an enabled watchdog is range-checked, to 100..1000. A value of 0 is accepted as
		// "disabled".
		if (WATCHDOG_DISABLED != lostBeaconWatchdog) {
			RangeValidator.validate(lostBeaconWatchdog, MIN_LOST_BEACON_WATCHDOG, MAX_LOST_BEACON_WATCHDOG, null, lostBeaconWatchdogSpinner, 
					LOST_BEACON_WATCHDOG, invalidValues);
		}
	}
	
	/**
	 * Validate maximum cell distance.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param maxCellDistanceSpinner
	 *            the max cell distance spinner
	 * @param maxCellDistance
	 *            the max cell distance
	 */
	private void validateMaximumCellDistance(List<InvalidValue> invalidValues, JSpinner maxCellDistanceSpinner, Integer maxCellDistance) {
		
		// Manual maximum cell distance is accepted in the range 0..54.
		RangeValidator.validate(maxCellDistance, MIN_MAX_CELL_DISTANCE, MAX_MAX_CELL_DISTANCE, null, maxCellDistanceSpinner, MAX_CELL_DISTANCE, invalidValues);
	}

	/**
	 * Validate max num of association.
	 * 
	 * @param airInterfaceScalarInstance
	 *            the air interface scalar instance
	 * @param invalidValues
	 *            the invalid values
	 * @param maxNumOfAssociationSpinner
	 *            the max num of association spinner
	 * @param maxNumOfAssociation
	 *            the max num of association
	 */
	private void validateMaxNumOfAssociation(VlAirInterfaceScalar airInterfaceScalarInstance, List<InvalidValue> invalidValues, 
						JSpinner maxNumOfAssociationSpinner, Integer maxNumOfAssociation) {
		
		// The upper bound is the device-reported limit, which fillGeneral also shows next to the
		// spinner. The range is 0..limit.
		RangeValidator.validate(maxNumOfAssociation, MIN_MAX_NO_OF_ASSOCIATION, airInterfaceScalarInstance.getBrzaccVLMaxNumOfAssociationsLimit(), 
							null, maxNumOfAssociationSpinner, MAX_NUMBER_OF_ASSOCIATIONS, invalidValues);
	}

	/**
	 * Validate operator essid.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param operatorESSIDTxt
	 *            the operator essid txt
	 * @param operatorESSID
	 *            the operator essid
	 */
	private void validateOperatorESSID(List<InvalidValue> invalidValues, JTextField operatorESSIDTxt, String operatorESSID) {
		
		RangeValidator.validate(operatorESSID, MIN_STRING_LENGTH, MAX_STRING_LENGTH, null, operatorESSIDTxt, OPERATOR_ESSID, invalidValues);
	}
	
	/**
	 * Validate wireless trap threshold.
	 * 
	 * @param invalidValues
	 *            the invalid values
	 * @param wirelessTrapThresholdSpinner
	 *            the wireless trap threshold spinner
	 * @param wirelessTrapThreshold
	 *            the wireless trap threshold
	 */
	private void validateWirelessTrapThreshold(List<InvalidValue> invalidValues, 
			JSpinner wirelessTrapThresholdSpinner, Integer wirelessTrapThreshold) {
		
		// Wireless trap threshold is accepted in the range 1..100. Zero is rejected, unlike the
		// watchdog.
		RangeValidator.validate(wirelessTrapThreshold, MIN_WIRELESS_TRAP_THRESHOLD, MAX_WIRELESS_TRAP_THRESHOLD, null, 
								wirelessTrapThresholdSpinner, WIRELESS_TRAP_THRESHOLD, invalidValues);
	}
	
	public boolean forceRefresh() {
		return true;
	}
	
	private void fillNoiseFloorParams(AUAirInterfacePanel ui, VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance, VlSiteSurveyParamScalar siteSurveyParamScalarInstance) {
		// The current noise floor comes from the site survey scalar (slot 8), while the editable
		// values come from slot 7.
		Integer currentNoiseFloor = siteSurveyParamScalarInstance.getBrzaccVLCurrentNoiseFloor();
		ui.getCurrentNoiseFloorTxt().setText(String.valueOf(currentNoiseFloor));
		
		Integer noiseFloorForcedValue = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorForcedValue();
		ui.getNoiseFloorForcedValueSpinner().setValue(noiseFloorForcedValue);
		
		Integer noiseFloorCalculationMode = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorCalculationMode();
		// The device's calculation mode is 1-based and the combo index is 0-based, so mode 1
		// selects index 0 and mode 3 selects index 2. configureNoiseFloorParams adds the 1 back.
		ui.getNoiseFloorCalculationModeCmb().setSelectedIndex(noiseFloorCalculationMode - 1);
		
	}
	
	/**
	 * Writes the forced noise floor and the calculation mode back to the device. The combo index
	 * is shifted by one on the way out, so index 0 is written as mode 1. This mirrors
	 * fillNoiseFloorParams, so the combo order must match the device's mode numbering.
	 */
	private void configureNoiseFloorParams(AUAirInterfacePanel ui, VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance, List<InvalidValue> invalidValues) {
		JSpinner noiseFloorForcedValueSpinner = ui.getNoiseFloorForcedValueSpinner();
		Integer noiseFloorForcedValue = (Integer)noiseFloorForcedValueSpinner.getValue();
		
		// The forced noise floor must lie between -107 and -55. The on-screen label text is used
		// as the name in the error entry.
		RangeValidator.validate(noiseFloorForcedValue, MIN_NOISE_FLOOR_FORCED_VAL, MAX_NOISE_FLOOR_FORCED_VAL, null, noiseFloorForcedValueSpinner, ui.getNoiseFloorForcedValueLbl().getText(), 
				invalidValues);
		
		noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorForcedValue(noiseFloorForcedValue);
		
		JComboBox noiseFloorCalculationModeCmb = ui.getNoiseFloorCalculationModeCmb();
		// Converts the 0-based combo index to the device's 1-based mode. For example, index 0 is
		// written as mode 1.
		Integer noiseFloorCalculationMode = noiseFloorCalculationModeCmb.getSelectedIndex() + 1;
		
		noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorCalculationMode(noiseFloorCalculationMode);
	}
}
