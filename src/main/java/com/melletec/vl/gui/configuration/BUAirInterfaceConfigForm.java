/*
 * Binds a BUAirInterfacePanel to the base unit's air-interface managed objects. fillUI copies
 * values from objects fetched at fixed list positions into the panel's widgets. configureMOs reads
 * the widgets back, range-checks them into the invalidValues list and writes them into the same
 * object instances. initUIComponent compares the equipment software version with 5.1 and 5.2 to
 * set flags that decide which optional objects are requested and which panels are shown, while
 * hardware revision decides the noise-immunity widgets. Item listeners enable or disable dependent
 * widgets, and oldAntennaGain and watchDog carry values read by fillUI into later edits and the
 * apply step.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.util.version.VersionFactory;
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
 * Form logic for BUAirInterfacePanel. Every request targets the "BS" entity; each scalar is used
 * through its instance "0", while the country-dependent table is requested with "*" and searched
 * later by sub-band index.
 */
public class BUAirInterfaceConfigForm extends
		UnifiedMOsConfigForm<BUAirInterfacePanel> {

	// constants for validations
	private static final int WATCHDOG_DISABLED = 0;
	/**
	 * Error texts are translated once when the class loads and passed to RangeValidator as the
	 * message for a failing field. Each one pairs with the MIN_ and MAX_ constants of the same
	 * field.
	 */
	private static final String ANTENNA_GAIN = BUAirInterfacePanel.i18n.translateString("invalidAntennaGain");
	private static final String ESSID = BUAirInterfacePanel.i18n.translateString("invalidESSID");
	private static final String FAIRNESS_FACTOR = BUAirInterfacePanel.i18n.translateString("invalidFairnessFactor");
	private static final String LOST_BEACON_WATCHDOG = BUAirInterfacePanel.i18n.translateString("invalidLostBeaconWatchDog");
	private static final String MAX_CELL_DISTANCE = BUAirInterfacePanel.i18n.translateString("invalidMaxLinkDistance");
	/**
	 * Fairness factor range used by validateFairnessFactor is 0 to 100.
	 */
	private static final int MAX_FAIRNESS_FACTOR = 100;
	/**
	 * When the watchdog is enabled, its threshold is checked against 100 to 1000 (see
	 * MIN_LOST_BEACON_WATCHDOG).
	 */
	private static final int MAX_LOST_BEACON_WATCHDOG = 1000;
	/**
	 * Upper bound for the maximum cell distance spinner, checked together with a lower bound of 0.
	 */
	private static final int MAX_MAX_CELL_DISTANCE = 54;
	/**
	 * Both ESSID texts are checked with bounds 0 and 31, so an empty string is within range.
	 */
	private static final int MAX_STRING_LENGTH = 31;
	private static final int MAX_WIRELESS_TRAP_THRESHOLD = 100;
	/**
	 * Lower bound for validateAntennaGain; the upper bound there is derived from the country
	 * table's maximum EIRP.
	 */
	private static final int MIN_ANTENNA_GAIN = 0;
	private static final int MAX_ANTENNA_GAIN = 40;
	private static final int MIN_FAIRNESS_FACTOR = 0;
	private static final int MIN_LOST_BEACON_WATCHDOG = 100;
	private static final int MIN_MAX_CELL_DISTANCE = 0;
	private static final String MIN_REQUIRED_HWREVISION = "C";
	private static final int MIN_STRING_LENGTH = 0;
	/**
	 * Wireless trap threshold range is 1 to 100, so 0 falls outside it.
	 */
	private static final int MIN_WIRELESS_TRAP_THRESHOLD = 1;
	/**
	 * Bounds for the forced noise-floor value, checked only when isSW51 is set.
	 */
	private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;
	private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;
	
	private static final String OPERATOR_ESSID = BUAirInterfacePanel.i18n.translateString("invalidOperatorESSID");
	private static final String WIRELESS_TRAP_THRESHOLD = BUAirInterfacePanel.i18n.translateString("invalidWirelessTrapThreshold");
	/**
	 * Antenna gain string as last read from the device by fillGeneral. configureGeneral and
	 * setGeneralParameters compare the spinner against it. It stays null until fillUI runs, and
	 * Integer.parseInt(null) throws NumberFormatException, so fillUI must run before configureMOs.
	 */
	String oldAntennaGain = null;
	
	
	// This field holds the original string which has to be set at position 0 of 'Hidden ESSID Option' combobox
	// This string is formed at 'initUIComponent' time
	private static String IDX_ZERO_HIDDEN_ESSID_ORIG_VAL;

	/**
	 * Last watchdog threshold read from the device. When the checkbox is ticked again after being
	 * cleared, this value is put back into the spinner instead of 0.
	 */
	private Integer watchDog = WATCHDOG_DISABLED;
	
	/**
	 * Version flags set in initUIComponent and read by getManagedObjectRequests, fillUI and
	 * configureMOs. They stay false until initUIComponent runs, so requests built before that omit
	 * positions 7 to 9.
	 */
	private boolean isSW52 = false;
	private boolean isSW51;

	/**
	 * Returns true unconditionally; the field checks run inside configureMOs.
	 */
	public boolean canApply() {
		return true;
	}

	/**
	 * Writes widget values into the MO instances fetched by getManagedObjectRequests, using the
	 * same list positions: 1 air interface, 2 frequency, 3 cell distance, 4 ESSID, 5 country
	 * table, 6 noise immunity, 7 noise floor for 5.1 or later, and 9 hidden ESSID for 5.2 or
	 * later. Validation failures are appended to invalidValues, but the values are still written
	 * to the instances.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void configureMOs(List<Object> managedObjects,
			List<InvalidValue> invalidValues) {

		// get scalar objects from the list.
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
				.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects
				.get(2);

		UnifiedMOSupport<VlCellDistanceScalar> cellDistanceScalarMO = (UnifiedMOSupport<VlCellDistanceScalar>) managedObjects
			.get(3);
		UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects
				.get(4);
		UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
				.get(5);
		UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects
				.get(6);

		// Get objects instances
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
		VlCellDistanceScalar cellDistanceScalarInstance = cellDistanceScalarMO.findInstance("0");
		
		VlESSIDParametersScalar essidParametersScalarInstance = ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityScalar = noiseImmunityScalarMO
				.findInstance("0");
		BUAirInterfacePanel airInterfaceUI = getUI();
		configureGeneral(airInterfaceUI,
				             airInterfaceScalarInstance, frequencyScalarInstance,
				             countryDependentParamsMO, invalidValues);
		configureCellDistance(airInterfaceUI, 
				    airInterfaceScalarInstance, cellDistanceScalarInstance, invalidValues);
		configureESSID(airInterfaceUI, 
				essidParametersScalarInstance, invalidValues);
		// Pulse detection sensitivity applies to hardware revision B or later. Because revision
		// strings are compared with String.compareTo, "C" also qualifies.
		if (displayNoise("B")) {
    		JComboBox pulseDetectionSensitivityCmb = airInterfaceUI
    				.getPulseDetectionSensitivityCmb();
			Integer pulseDetectionSensitivity = (Integer) FormUtil
					.getSelectedValue(pulseDetectionSensitivityCmb);
			noiseImmunityScalar
					.setBrzaccVLPulseDetectionSensitivity(pulseDetectionSensitivity);
		}

		// Revision C or later adds the full noise-immunity set. fillUI hides these widgets on
		// older hardware, and the same check keeps them from being read back here.
		if (displayNoise("C")) {
			configureNoiseImmunityParameters(airInterfaceUI,
					noiseImmunityScalar, invalidValues);
		}
		// Position 7 exists only when isSW51 was set while the requests were built. Reading it
		// under the same flag keeps this method aligned with getManagedObjectRequests.
		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects
					.get(7);
			
			VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO
					.findInstance("0");
			configureNoiseFloorParams(getUI(), noiseFloorCalcParamScalarInstance, invalidValues);
		}
		// Position 9 is the hidden-ESSID scalar, requested only for software 5.2 or later.
		if (isSW52) {
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>)managedObjects
			.get(9);
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
		   JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
		   
		   // If the device reported 0xFF, fillHiddenESSID relabelled item 0 with the NA text and
		   // disabled the combo, and then nothing is written back. The label test works because
		   // fillHiddenESSID restores the original text for every other device value.
		   if(!((ComboItem)cmbHiddenESSIDOption.getItemAt(0)).getText().equals(BUAirInterfacePanel.STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA)) {
		      configureHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance, invalidValues);
		   }
		}

	}

	/**
	 * Copies device values into the panel in a fixed order. General settings come first, and they
	 * also record oldAntennaGain and watchDog. Then come cell distance, ESSID, the
	 * revision-dependent noise-immunity parts, and the version-dependent hidden-ESSID and
	 * noise-floor parts. Position 0, the system info scalar, is read only here, to show the radio
	 * band.
	 */
	@SuppressWarnings("unchecked")
	public void fillUI(List<Object> managedObjects) {

		// get scalar objects from the list.

		UnifiedMOSupport<VlSysInfoScalar> sysInfoScalarMO = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects
				.get(0);
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
				.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects
				.get(2);
		UnifiedMOSupport<VlCellDistanceScalar> cellDistanceScalarMO= (UnifiedMOSupport<VlCellDistanceScalar>) managedObjects
			.get(3);
		UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO= (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects
				.get(4);
		UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects
				.get(6);

		// Get objects instances

		VlSysInfoScalar sysInfoScalarInstance = sysInfoScalarMO
				.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO
				.findInstance("0");
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO
				.findInstance("0");
		VlCellDistanceScalar cellDistanceScalarInstance =
			cellDistanceScalarMO.findInstance("0");
		VlESSIDParametersScalar ESSIDParametersScalarInstance =
			ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityScalar = noiseImmunityScalarMO
				.findInstance("0");

		// Fill UI components with information:
		BUAirInterfacePanel airInterfaceUI = getUI();

		fillGeneral(airInterfaceUI, sysInfoScalarInstance,
				airInterfaceScalarInstance, frequencyScalarInstance);
		fillCellDistanceParameters(airInterfaceUI, cellDistanceScalarInstance,
				airInterfaceScalarInstance);
		fillESSID(airInterfaceUI, ESSIDParametersScalarInstance);
		if (displayNoise("B")) {
			JComboBox pulseDetectionSensitivityCmb = airInterfaceUI
					.getPulseDetectionSensitivityCmb();

			Integer pulseDetectionSensitivity = noiseImmunityScalar
					.getBrzaccVLPulseDetectionSensitivity();
			FormUtil.setSelectedValue(pulseDetectionSensitivityCmb,
					pulseDetectionSensitivity);
		} else {
			// Below revision B, the separator, label and combo for pulse detection are hidden.
			airInterfaceUI.getNoiseImmunityParametersSeparator().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityLbl().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityCmb().setVisible(false);
		}

		if (displayNoise("C")) {
			fillNoiseImmunityParameters(airInterfaceUI, noiseImmunityScalar);
		} else {
			hideNoiseImmunityComponents(airInterfaceUI);
		}

		// Filling the hidden ESSID may relabel combo item 0, depending on the device value;
		// configureMOs later tests that label.
		if(isSW52) {
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>)managedObjects
			.get(9);

			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
			
			fillHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance);
		}
		
		// The noise floor needs position 7 for the forced value and calculation mode, and position
		// 8 for the current noise floor from the site-survey scalar. The current floor is only
		// shown; configureMOs never reads it back.
		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects
					.get(7); 
			VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO
					.findInstance("0");
			UnifiedMOSupport<VlSiteSurveyParamScalar> siteSurveyParamsScalarMO = (UnifiedMOSupport<VlSiteSurveyParamScalar>) managedObjects
					.get(8);
			VlSiteSurveyParamScalar siteSurveyParamScalarInstance = siteSurveyParamsScalarMO
					.findInstance("0");
			fillNoiseFloorParams(getUI(), noiseFloorCalcParamScalarInstance, siteSurveyParamScalarInstance);
		}
	}

	/**
	 * Fixed help key for this form.
	 */
	public String getHelpTopic() {

		return "ngnms.vl.help.bu_air_intf_gnr";
	}

	/**
	 * Builds the request list whose positions fillUI and configureMOs rely on. Entries 0 to 6 are
	 * always requested, 7 and 8 are added when isSW51 is set, and 9 is added when isSW52 is set.
	 * With both flags set, every add(index, element) appends at the current size and the list ends
	 * at size 10; with neither flag set, it ends at size 7.
	 */
	@SuppressWarnings("unchecked")
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {

		// The initial capacity is only a sizing hint; the list grows past it as entries are added.
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(5);
		moRequests.add(0, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));
		moRequests.add(2, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS", VlCellDistanceScalar.class, "0"));
		moRequests.add(4, ctx.createRequest("BS", VlESSIDParametersScalar.class, "0"));
		// The "*" instance requests every country-dependent row; getMaxEIRP later picks one row by
		// sub-band index.
		moRequests.add(5, ctx.createRequest("BS", VlCountryDependentParamEntry.class,"*"));
		moRequests.add(6, ctx.createRequest("BS", VlNoiseImunityParamsScalar.class,"0"));
		if (isSW51) {
			moRequests.add(7, ctx.createRequest("BS",
					VlNoiseFloorCalcParamScalar.class, "0"));
			// Get latest Site Survey Params info from the Node
			moRequests.add(8, ctx.createRequest("BS",
			VlSiteSurveyParamScalar.class, "0"));			
		}

		if (isSW52) {
			moRequests.add(9, ctx.createRequest("BS", VlHiddenESSIDParametersScalar.class, "0"));
		}
		
		return moRequests;
	}

	/**
	 * Creates the panel and sets the version flags from the equipment's software version. It shows
	 * or hides version-dependent widgets, wires listeners that keep dependent widgets enabled, and
	 * records the original text of hidden-ESSID item 0 in a static field. Because that field is
	 * static, each call overwrites it for every instance of the form.
	 */
	@Override
	protected BUAirInterfacePanel initUIComponent() {

		final BUAirInterfacePanel airInterfaceUI = new BUAirInterfacePanel();
        
        final VlEquipment eq = (VlEquipment)ctx.getEquipment();
		// For example, a 5.1 unit gets isSW51 true and isSW52 false, so the noise-floor panels are
		// shown and the hidden-ESSID row stays hidden.
		isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.2"));
		isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
		
		if(!isSW52) {
			airInterfaceUI.getLblHiddenESSIDOption().setVisible(false);
			airInterfaceUI.getCmbHiddenESSIDOption().setVisible(false);
		}
		if (isSW51) {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(true);
		} else {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(false);
		}

		// These locals are final so that the anonymous listeners below can capture the panel and
		// its widgets. Each listener only forwards to a private handler.
		final JCheckBox lostBeaconWatchdogChkBox = airInterfaceUI.getLostBeaconWatchdogChkBox();
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();

		lostBeaconWatchdogChkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				lostBeaconWatchdogChkBoxItemStateChanged(airInterfaceUI);
			}
		});
		cellDistanceOptionCmb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				cellDistanceOptionCmbItemStateChanged(airInterfaceUI);
			}
		});
		operatorESSIDOptCmb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				operatorESSIDOptCmbItemStateChanged(airInterfaceUI);
			}
		});
		noiseImmunityStateCtrlCmb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				noiseImmunityStateCtrlCmbItemStateChanged(airInterfaceUI);
			}
		});
		
		// Note the original string which is set as value-0 of 'Hidden ESSID option'
		IDX_ZERO_HIDDEN_ESSID_ORIG_VAL = ((ComboItem)airInterfaceUI.getCmbHiddenESSIDOption().getItemAt(0)).getText(); 
		return airInterfaceUI;
	}

	/**
	 * Only cell distance option value 2 enables the maximum distance spinner; any other selection
	 * disables it. configureCellDistance still validates and writes the spinner's value either
	 * way.
	 */
	private void cellDistanceOptionCmbItemStateChanged(final BUAirInterfacePanel airInterfaceUI) {
		final JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		final JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();
		if (new Integer(2).equals(FormUtil.getSelectedValue(cellDistanceOptionCmb))) {
			maxCellDistanceSpinner.setEnabled(true);
		} else {
			maxCellDistanceSpinner.setEnabled(false);
		}
	}

	/*
	 * Methods for configuring MOs
	 */
	private void configureCellDistance(
			BUAirInterfacePanel airInterfaceUI,
			VlAirInterfaceScalar airInterfaceScalarInstance,
			VlCellDistanceScalar cellDistanceScalarInstance,
			List<InvalidValue> invalidValues) {

		// extract values from UI and validate theses values
		JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		// Reads the option, fairness factor and maximum distance, validates the two spinner
		// values, then writes all three. The maximum distance goes into the air-interface scalar,
		// not the cell-distance scalar.
		JSpinner fairnessFactorSpinner = airInterfaceUI.getFairnessFactorSpinner();
		JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();

		
		Integer cellDistanceOption = (Integer) FormUtil.getSelectedValue(cellDistanceOptionCmb);
		Integer fairnessFactor = (Integer) fairnessFactorSpinner.getValue();
		Integer maxCellDistance = (Integer) maxCellDistanceSpinner.getValue();

		validateFairnessFactor(invalidValues, fairnessFactorSpinner,
				fairnessFactor);
		validateMaxCellDistance(invalidValues, maxCellDistanceSpinner,
				maxCellDistance);

		// set up values to correspondent MO.
		setCellDistanceParameters(airInterfaceScalarInstance,
				      cellDistanceScalarInstance, cellDistanceOption,
				      fairnessFactor, maxCellDistance);

	}

	/**
	 * Validates both ESSID texts against 0 to 31, then writes the option with both texts. The
	 * operator ESSID is written even when option 1 has disabled its field.
	 */
	private void configureESSID(BUAirInterfacePanel airInterfaceUI,
			VlESSIDParametersScalar essidParametersScalarInstance,
			List<InvalidValue> invalidValues) {

		// extract values from UI and validate theses values
		JTextField essidTxt = airInterfaceUI.getEssidTxt();
		JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();

		JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();


		String essid = essidTxt.getText();

		Integer operatorESSIDOpt = (Integer) FormUtil
				.getSelectedValue(operatorESSIDOptCmb);
		String operatorESSID = operatorESSIDTxt.getText();


		validateESSID(invalidValues, essidTxt, essid);

		validateOperatorESSID(invalidValues, operatorESSIDTxt,
				operatorESSID);

		// set up values to correspondent MO.

		setESSIDParameters(essidParametersScalarInstance, 
				               essid, operatorESSIDOpt, operatorESSID);
	}

	/**
	 * Writes the selected combo value with no range check, since the choices come from the combo
	 * itself.
	 */
	private void configureHiddenESSID(BUAirInterfacePanel airInterfaceUI,
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
			List<InvalidValue> invalidValues) {
		
		JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
		Integer hiddenESSIDOption = (Integer)FormUtil.getSelectedValue(cmbHiddenESSIDOption);
		setHiddenESSIDParameters(hiddenESSIDParametersScalarInstance, hiddenESSIDOption);
	   
		
	}

	/**
	 * Antenna gain is validated only when it differs numerically from oldAntennaGain; the watchdog
	 * and trap thresholds are always checked. For example, with device value "12" and spinner 12,
	 * no gain check runs. With spinner 45 and a maximum EIRP of 30, the range is 0 to 40, so an
	 * entry is added to invalidValues.
	 */
	private void configureGeneral(BUAirInterfacePanel airInterfaceUI,
			VlAirInterfaceScalar airInterfaceScalarInstance,
			VlFrequencyScalar frequencyScalarInstance,
			UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
			List<InvalidValue> invalidValues) {

		// extract values from UI and validate theses values
		JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
		JSpinner wirelessTrapThresholdSpinner = airInterfaceUI
				.getWirelessTrapThresholdSpinner();
		JSpinner lostBeaconWatchdogSpinner = airInterfaceUI
				.getLostBeaconWatchdogSpinner();

		// The gain is turned into a string because the air-interface scalar stores antenna gain as
		// text.
		String antennaGain = antennaGainSpinner.getValue().toString();
		Integer lostBeaconWatchdog = (Integer) lostBeaconWatchdogSpinner
				.getValue();
		Integer wirelessTrapThreshold = (Integer) wirelessTrapThresholdSpinner
				.getValue();

		// Parsing oldAntennaGain throws NumberFormatException if fillUI has not stored it yet.
		int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
		int antennaGainInt = Integer.parseInt(antennaGain);
		if(antennaGainInt != oldAntennaGainInt) {
			validateAntennaGain(frequencyScalarInstance,
					countryDependentParamsMO, invalidValues, antennaGainSpinner,
					antennaGain);
		}
		validateLostBeaconWatchdogThreshold(invalidValues,
				lostBeaconWatchdogSpinner, lostBeaconWatchdog);
		validateWirelessTrapThreshold(invalidValues,
				wirelessTrapThresholdSpinner, wirelessTrapThreshold);

		// set up values to correspondent MO.
		setGeneralParameters(airInterfaceScalarInstance, antennaGain,
				lostBeaconWatchdog, wirelessTrapThreshold);
	}

	/**
	 * Writes all four noise-immunity settings. The three dependent ones are written even when
	 * state control 2 has disabled their combos.
	 */
	private void configureNoiseImmunityParameters(BUAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar lighteANIScalarInstance,
			List<InvalidValue> invalidValues) {
		JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
		JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();

		Integer noiseImmunityStateControl = (Integer)FormUtil.getSelectedValue(noiseImmunityStateControlCmb);
		Integer noiseImmunityLevel = (Integer)FormUtil.getSelectedValue(noiseImmunityLevelCmb);
		// Spurious immunity level is taken as the combo index, matching
		// fillNoiseImmunityParameters, which selects it by index. The other three settings use
		// item values through FormUtil.
		Integer spurImmunityLevel = spurImmunityLvlCmb.getSelectedIndex();
		Integer ofdmWeakSignal = (Integer)FormUtil.getSelectedValue(ofdmWeakSignalCmb);

		setNoiseImmunityParameters(lighteANIScalarInstance, 
				                  noiseImmunityStateControl, noiseImmunityLevel,
		                          spurImmunityLevel, ofdmWeakSignal ); 
	}

	/**
	 * True when the equipment's hardware revision sorts at or after minRevision under
	 * String.compareTo. For example, "C" against "B" gives 1, which is true, while "A" against "B"
	 * gives -1, which is false.
	 */
	private boolean displayNoise(String minRevision) {
		if (ctx.getEquipment().getHardwareRevision().compareTo(
				minRevision) >= 0) {
			return true;
		}
		return false;
	}

	/*
	 * Methods to Fill UI with values from Network
	 */
	private void fillCellDistanceParameters(BUAirInterfacePanel airInterfaceUI,
			VlCellDistanceScalar cellDistanceScalarInstance,
			VlAirInterfaceScalar airInterfaceScalarInstance) {

		// Shows the cell distance mode, fairness factor, configured maximum radius (taken from the
		// air-interface scalar) and the measured distance, which configureMOs never reads back.
		JComboBox cellDistanceOptionCmb = airInterfaceUI.getCellDistanceOptionCmb();
		JSpinner fairnessFactorSpinner = airInterfaceUI.getFairnessFactorSpinner();
		JTextField measuredMaxCellDistTxt = airInterfaceUI.getMeasuredDistanceTxt();
		JSpinner maxCellDistanceSpinner = airInterfaceUI.getMaxCellDistanceSpinner();

		Integer cellDistanceMode = cellDistanceScalarInstance
		        .getBrzaccVLCellDistanceMode();
		Integer fairnessFactor = cellDistanceScalarInstance.getBrzaccVLFairnessFactor();
		Integer measuredCellDistance = cellDistanceScalarInstance
				.getBrzaccVLMeasuredCellDistance();
		Integer maximumCellRadius = airInterfaceScalarInstance
					.getBrzaccVLMaximumCellRadiusAUBU();
			
		FormUtil.setSelectedValue(cellDistanceOptionCmb, cellDistanceMode);
		fairnessFactorSpinner.setValue(fairnessFactor);
		// Mode 1 disables the maximum distance spinner. Other modes leave the spinner's enabled
		// state unchanged here, and the combo listener enables it for mode 2.
		if (new Integer(1).equals(cellDistanceMode)) {
			maxCellDistanceSpinner.setEnabled(false);
		}
		maxCellDistanceSpinner.setValue(maximumCellRadius);
		measuredMaxCellDistTxt.setText(measuredCellDistance.toString());
	}

	private void fillESSID(BUAirInterfacePanel airInterfaceUI,
			VlESSIDParametersScalar ESSIDParametersScalarInstance) {

		// Option 1 disables the operator ESSID field, matching
		// operatorESSIDOptCmbItemStateChanged. The text is filled in before that.
		JTextField essidTxt = airInterfaceUI.getEssidTxt();
		JComboBox operatorESSIDOptCmb =airInterfaceUI.getOperatorESSIDOptCmb();
		JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();

		String essid = ESSIDParametersScalarInstance.getBrzaccVLESSID();
		Integer operatorESSIDOpt = ESSIDParametersScalarInstance
				.getBrzaccVLOperatorESSIDOption();
		String operatorESSID = ESSIDParametersScalarInstance
				.getBrzaccVLOperatorESSID();

		essidTxt.setText(essid);
		FormUtil.setSelectedValue(operatorESSIDOptCmb, operatorESSIDOpt);
		operatorESSIDTxt.setText(operatorESSID);

		if (new Integer(1).equals(operatorESSIDOpt)) {
			operatorESSIDTxt.setEnabled(false);
		}
	}

	private void fillHiddenESSID(BUAirInterfacePanel airInterfaceUI,
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance) {
		// A device value of 0xFF marks the option as not applicable: item 0's text becomes the NA
		// label, item 0 is selected, and the combo is disabled. Any other value re-enables the
		// combo, restores item 0's original text and selects the matching value, so a relabel from
		// an earlier fill does not carry over.
		JComboBox cmbHiddenESSIDOption = airInterfaceUI.getCmbHiddenESSIDOption();
		
		Integer hiddenESSIDOption = hiddenESSIDParametersScalarInstance.getBrzaccVLAUHiddenESSIDOption();
		if(new Integer(0xFF).equals(hiddenESSIDOption)) {
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDOption, BUAirInterfacePanel.STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA);	
			cmbHiddenESSIDOption.setSelectedIndex(0);
			cmbHiddenESSIDOption.setEnabled(false);
		}
		else {
			cmbHiddenESSIDOption.setEnabled(true);
			// The original text comes from the static field set in initUIComponent.
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDOption, IDX_ZERO_HIDDEN_ESSID_ORIG_VAL);	
			FormUtil.setSelectedValue(cmbHiddenESSIDOption, hiddenESSIDOption);
		}
	}
	
	/**
	 * Changes the text of the existing item 0 in place; the item object stays in the combo and
	 * only its text is touched.
	 */
	private void fixElementAtIndexZeroOnCombo(JComboBox cmbBox, String idxZeroStrVal) {
		ComboItem cmbItem = (ComboItem)cmbBox.getItemAt(0);
		cmbItem.setText(idxZeroStrVal);
	}
	 

	private void fillGeneral(BUAirInterfacePanel airInterfaceUI,
			VlSysInfoScalar sysInfoScalarInstance,
			VlAirInterfaceScalar airInterfaceScalarInstance,
			VlFrequencyScalar frequencyScalarInstance) {
		// Besides filling widgets, stores the raw antenna gain string in oldAntennaGain and the
		// watchdog threshold in watchDog, for configureGeneral and the checkbox listener.
		JCheckBox lostBeaconWatchdogChkBox = airInterfaceUI
				.getLostBeaconWatchdogChkBox();
		JSpinner lostBeaconWatchdogSpinner = airInterfaceUI
				.getLostBeaconWatchdogSpinner();
		JTextField radioBandTxt = airInterfaceUI.getRadioBandTxt();
		JTextField currentOperatingFrequencyTxt = airInterfaceUI
				.getCurrentOperatingFrequencyTxt();
		JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
		JSpinner wirelessTrapThresholdSpinner = airInterfaceUI
				.getWirelessTrapThresholdSpinner();

		Integer radioBand = sysInfoScalarInstance.getBrzaccVLRadioBand();
		Integer currentOperatingFrequency = frequencyScalarInstance
				.getBrzaccVLCurrentAUOperatingFrequency();
		String antennaGain = airInterfaceScalarInstance.getBrzaccVLAntennaGain();
		oldAntennaGain=antennaGain;
		Integer lostBeaconWatchdog = airInterfaceScalarInstance
				.getBrzaccVLLostBeaconsWatchdogThreshold();
		// watchDog is set before the checkbox is changed below, because setSelected fires the item
		// listener when the selection changes, and that listener copies watchDog into the spinner.
		watchDog = lostBeaconWatchdog;
		Integer wirelessTrapThreshold = airInterfaceScalarInstance
				.getBrzaccVLWirelessTrapThreshold();

		// A non-zero threshold ticks the box; 0 unticks it and disables the spinner. For example,
		// 300 gives a ticked box with the spinner at 300, while 0 gives an unticked box with the
		// spinner disabled.
		if (!lostBeaconWatchdog.equals(WATCHDOG_DISABLED)) {
			lostBeaconWatchdogChkBox.setSelected(true);
		} else {
			lostBeaconWatchdogChkBox.setSelected(false);
			lostBeaconWatchdogSpinner.setEnabled(false);

		}

		radioBandTxt.setText(AUAirInterfacePanel.i18n.translateString(VlSysInfoScalar
				.toStringBrzaccVLRadioBand(radioBand)));
		currentOperatingFrequencyTxt.setText(currentOperatingFrequency
				.toString());
		antennaGainSpinner.setValue(Integer.parseInt(antennaGain));
		// When the change indicator equals 2, the spinner is disabled. The gain then stays at the
		// device value, so setGeneralParameters writes null for it.
		if (airInterfaceScalarInstance.getBrzaccVLAntennaGainChange().equals(
				2)) {
			antennaGainSpinner.setEnabled(false);
		}
		wirelessTrapThresholdSpinner.setValue(wirelessTrapThreshold);
		// The spinner gets the device threshold only when the box is ticked; otherwise it keeps
		// whatever value it already had.
		if (lostBeaconWatchdogChkBox.isSelected()) {
			lostBeaconWatchdogSpinner.setValue(lostBeaconWatchdog);
		}
	}

	private void fillNoiseImmunityParameters(BUAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar lighteANIScalarInstance) {

		// State control 2 disables the level, spurious and OFDM combos, and any other value
		// enables them, the same rule as noiseImmunityStateCtrlCmbItemStateChanged.
		JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
		JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();

		Integer noiseImmunityStateControl = lighteANIScalarInstance
				.getBrzaccVLNoiseImunityAlgorithm();
		Integer noiseImmunityLevel = lighteANIScalarInstance
				.getBrzaccVLNoiseImunityLevel();
		Integer spurImmunityLevel = lighteANIScalarInstance
				.getBrzaccVLSpuriuousImunityLevel();
		Integer ofdmWeakSignal = lighteANIScalarInstance
				.getBrzaccVLOFDMWeakSignal();

		FormUtil.setSelectedValue(noiseImmunityStateControlCmb,
				noiseImmunityStateControl);
		FormUtil.setSelectedValue(noiseImmunityLevelCmb, noiseImmunityLevel);
		// The spurious level value is used directly as the combo index, and
		// configureNoiseImmunityParameters reads the index back.
		spurImmunityLvlCmb.setSelectedIndex(spurImmunityLevel);
		FormUtil.setSelectedValue(ofdmWeakSignalCmb, ofdmWeakSignal);

		if (noiseImmunityStateControl.equals(2)) {
			noiseImmunityLevelCmb.setEnabled(false);
			spurImmunityLvlCmb.setEnabled(false);
			ofdmWeakSignalCmb.setEnabled(false);
		} else {
			noiseImmunityLevelCmb.setEnabled(true);
			spurImmunityLvlCmb.setEnabled(true);
			ofdmWeakSignalCmb.setEnabled(true);
		}
	}

	/**
	 * Looks up the country-dependent row whose index string equals the sub-band index (sub-band 3
	 * gives row "3") and returns its regulatory maximum EIRP.
	 */
	private Integer getMaxEIRP(
			UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
			Integer subBandSelectedIndex) {

		VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO
				.findInstance(Integer.toString(subBandSelectedIndex));
		Integer maxEIRP = countryDependentParamsInstance
				.getBrzaccVLRegulationMaxEIRP();

		return maxEIRP;
	}

	/**
	 * Hides the noise-immunity labels and combos for hardware below revision C. Only their
	 * visibility changes; configureMOs skips them by the same revision check.
	 */
	private void hideNoiseImmunityComponents(BUAirInterfacePanel airInterfaceUI) {
		// Hide Noise Immunity parameters panel.
		airInterfaceUI.getNoiseImmunityStateCtrlLbl().setVisible(false);
		airInterfaceUI.getNoiseImmunityStateCtrlCmb().setVisible(false);
		airInterfaceUI.getNoiseImmunityLvlLbl().setVisible(false);
		airInterfaceUI.getNoiseImmunityLvlCmb().setVisible(false);
		airInterfaceUI.getSpurImmunityLvlLbl().setVisible(false);
		airInterfaceUI.getSpurImmunityLvlCmb().setVisible(false);
		airInterfaceUI.getOfdmWeakSignalLbl().setVisible(false);
		airInterfaceUI.getOfdmWeakSignalCmb().setVisible(false);
	}

	/**
	 * Clearing the box puts 0 into the spinner, so configureGeneral writes 0 and the watchdog
	 * range check is skipped.
	 */
	private void lostBeaconWatchdofChkBoxSetDisabled(BUAirInterfacePanel airInterfaceUI) {
		JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		lostBeaconWatchdogSpinner.setValue(WATCHDOG_DISABLED);
		lostBeaconWatchdogSpinner.setEnabled(false);
	}

	/**
	 * Chooses the handler by checkbox state. Ticking again restores the last device value held in
	 * watchDog rather than a fixed default.
	 */
	private void lostBeaconWatchdogChkBoxItemStateChanged(BUAirInterfacePanel airInterfaceUI) {
		final JCheckBox lostBeaconWatchdogChkBox = airInterfaceUI.getLostBeaconWatchdogChkBox();
		if (lostBeaconWatchdogChkBox.isSelected()) {
			lostBeaconWatchdogChkBoxSetEnabled(airInterfaceUI, watchDog);
		} else {
			lostBeaconWatchdofChkBoxSetDisabled(airInterfaceUI);
		}
	}

	/**
	 * The parameter shadows the field of the same name; the only caller passes that field.
	 */
	private void lostBeaconWatchdogChkBoxSetEnabled(BUAirInterfacePanel airInterfaceUI, Integer watchDog) {
		JSpinner lostBeaconWatchdogSpinner = airInterfaceUI.getLostBeaconWatchdogSpinner();
		lostBeaconWatchdogSpinner.setEnabled(true);
		lostBeaconWatchdogSpinner.setValue(watchDog);
	}

	/**
	 * Same enable rule as fillNoiseImmunityParameters, applied whenever the state control
	 * selection changes.
	 */
	private void noiseImmunityStateCtrlCmbItemStateChanged(BUAirInterfacePanel airInterfaceUI) {
		final JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		final JComboBox noiseImmunityLvlCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
		final JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
		final JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
		
		if (new Integer(2).equals(FormUtil.getSelectedValue(noiseImmunityStateCtrlCmb))) {
			noiseImmunityLvlCmb.setEnabled(false);
			spurImmunityLvlCmb.setEnabled(false);
			ofdmWeakSignalCmb.setEnabled(false);
		} else {
			noiseImmunityLvlCmb.setEnabled(true);
			spurImmunityLvlCmb.setEnabled(true);
			ofdmWeakSignalCmb.setEnabled(true);
		}
	}

	/**
	 * Option 1 disables the operator ESSID text, the same rule fillESSID applies when filling.
	 */
	private void operatorESSIDOptCmbItemStateChanged(BUAirInterfacePanel airInterfaceUI) {
		final JComboBox operatorESSIDOptCmb = airInterfaceUI.getOperatorESSIDOptCmb();
		final JTextField operatorESSIDTxt = airInterfaceUI.getOperatorESSIDTxt();
		
		if (new Integer(1).equals(FormUtil.getSelectedValue(operatorESSIDOptCmb))) {
			operatorESSIDTxt.setEnabled(false);
		} else {
			operatorESSIDTxt.setEnabled(true);
		}
	}

	/***********************************************************************************************
	 *                                SET PARAMETERS TO AIR INTERFACE MAIN OBJECT                                *
	 * 
	 ***********************************************************************************************/

	private void setCellDistanceParameters(VlAirInterfaceScalar airInterfaceScalarInstance,
			VlCellDistanceScalar cellDistanceScalarInstance, Integer cellDistanceOption,
			Integer fairnessFactor, Integer maxCellDistance) {

		// set the parameters to the cell distance and air interface MO instances
		cellDistanceScalarInstance.setBrzaccVLCellDistanceMode(cellDistanceOption);
		cellDistanceScalarInstance.setBrzaccVLFairnessFactor(fairnessFactor);
		// The maximum distance belongs to the air-interface scalar, so it travels with that object
		// rather than with the cell-distance scalar.
		airInterfaceScalarInstance.setBrzaccVLMaximumCellRadiusAUBU(maxCellDistance);
	}

	private void setESSIDParameters(VlESSIDParametersScalar essidParametersScalarInstance, 
			String essid, Integer operatorESSIDOpt, String operatorESSID) {
		essidParametersScalarInstance.setBrzaccVLOperatorESSIDOption(operatorESSIDOpt);
		essidParametersScalarInstance.setBrzaccVLESSID(essid);
		essidParametersScalarInstance.setBrzaccVLOperatorESSID(operatorESSID);
	}

	// Set Hidden ESSID Parameters to its MO instance
		private void setHiddenESSIDParameters(
				VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
				Integer brzaccVLAUHiddenESSIDOption) {
			hiddenESSIDParametersScalarInstance.setBrzaccVLAUHiddenESSIDOption(brzaccVLAUHiddenESSIDOption);
			
		}
	/**
	 * Antenna gain is written only when it differs numerically from oldAntennaGain; otherwise the
	 * field is set to null. For example, old "12" with spinner "12" gives null, while spinner "15"
	 * gives "15". Both thresholds are always written.
	 */
	private void setGeneralParameters(VlAirInterfaceScalar airInterfaceScalarInstance, 
			String antennaGain, Integer lostBeaconWatchdog, Integer wirelessTrapThreshold) {
		int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
		int antennaGainInt = Integer.parseInt(antennaGain);
		if(antennaGainInt != oldAntennaGainInt) {
			airInterfaceScalarInstance.setBrzaccVLAntennaGain(antennaGain);
		}
		else{
			airInterfaceScalarInstance.setBrzaccVLAntennaGain(null);
		}
		airInterfaceScalarInstance.setBrzaccVLLostBeaconsWatchdogThreshold(lostBeaconWatchdog);
		airInterfaceScalarInstance.setBrzaccVLWirelessTrapThreshold(wirelessTrapThreshold);
	}

	private void setNoiseImmunityParameters (VlNoiseImunityParamsScalar noiseImmunityParamsScalar, 
			Integer noiseImmunityStateControl, Integer noiseImmunityLevel, Integer spurImmunityLevel, Integer ofdmWeakSignal) {
		noiseImmunityParamsScalar.setBrzaccVLNoiseImunityAlgorithm(noiseImmunityStateControl);
		noiseImmunityParamsScalar.setBrzaccVLNoiseImunityLevel(noiseImmunityLevel);
		noiseImmunityParamsScalar.setBrzaccVLSpuriuousImunityLevel(spurImmunityLevel);
		noiseImmunityParamsScalar.setBrzaccVLOFDMWeakSignal(ofdmWeakSignal);
	}

	
	/***********************************************************************************************
	 *                                    PARAMETERS VALIDATION                                    *
	 * 
	 ***********************************************************************************************/



	private void validateAntennaGain(
			VlFrequencyScalar frequencyScalarInstance,
			UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
			List<InvalidValue> invalidValues, JSpinner antennaGainSpinner,
			String antennaGain) {

		// The upper bound is the regulatory maximum EIRP plus 10, or a flat 50 when that EIRP is 0
		// or negative. For example, EIRP 30 gives a range of 0 to 40, and EIRP 0 gives 0 to 50.
		Integer subBandSelectedIndex = frequencyScalarInstance
				.getBrzaccVLSelectSubBandIndex();
		Integer maxEIRP = getMaxEIRP(countryDependentParamsMO,
				subBandSelectedIndex);
		if (MIN_ANTENNA_GAIN >= maxEIRP)
			RangeValidator.validate(Integer.parseInt(antennaGain),
					MIN_ANTENNA_GAIN, 50, null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
		else
			RangeValidator.validate(Integer.parseInt(antennaGain),
					MIN_ANTENNA_GAIN, maxEIRP + 10, null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
	}

	private void validateESSID(List<InvalidValue> invalidValues,
			JTextField essidTxt, String essid) {
		RangeValidator.validate(essid, MIN_STRING_LENGTH, MAX_STRING_LENGTH,
				null, essidTxt, ESSID, invalidValues);

	}

	private void validateFairnessFactor(List<InvalidValue> invalidValues, 
			JSpinner fairnessFactorSpinner, Integer fairnessFactor) {
		RangeValidator.validate(fairnessFactor, MIN_FAIRNESS_FACTOR,
				MAX_FAIRNESS_FACTOR, null, fairnessFactorSpinner,
				FAIRNESS_FACTOR, invalidValues);
	}

	private void validateLostBeaconWatchdogThreshold(
			List<InvalidValue> invalidValues,
			JSpinner lostBeaconWatchdogSpinner, Integer lostBeaconWatchdog) {
		// A value of 0 means disabled and skips the check. For example, 50 falls outside 100 to
		// 1000 and is added to invalidValues, while 300 is accepted.
		if (WATCHDOG_DISABLED != lostBeaconWatchdog) {
			RangeValidator.validate(lostBeaconWatchdog, MIN_LOST_BEACON_WATCHDOG,
					MAX_LOST_BEACON_WATCHDOG, null, lostBeaconWatchdogSpinner,
					LOST_BEACON_WATCHDOG, invalidValues);
		}
	}

	private void validateMaxCellDistance(List<InvalidValue> invalidValues,
			JSpinner maxCellDistanceSpinner, Integer maxCellDistance) {
		RangeValidator.validate(maxCellDistance, MIN_MAX_CELL_DISTANCE,
				MAX_MAX_CELL_DISTANCE, null, maxCellDistanceSpinner,
				MAX_CELL_DISTANCE, invalidValues);
	}

	private void validateOperatorESSID(List<InvalidValue> invalidValues,
			JTextField operatorESSIDTxt, String operatorESSID) {
		RangeValidator.validate(operatorESSID, MIN_STRING_LENGTH,
				MAX_STRING_LENGTH, null, operatorESSIDTxt, OPERATOR_ESSID,
				invalidValues);
	}

	private void validateWirelessTrapThreshold(
			List<InvalidValue> invalidValues,
			JSpinner wirelessTrapThresholdSpinner, Integer wirelessTrapThreshold) {

		RangeValidator.validate(wirelessTrapThreshold,
				MIN_WIRELESS_TRAP_THRESHOLD, MAX_WIRELESS_TRAP_THRESHOLD, null,
				wirelessTrapThresholdSpinner, WIRELESS_TRAP_THRESHOLD,
				invalidValues);
	}

	public boolean forceRefresh() {
		return true;
	}

	/**
	 * Various <code>noise*</code> parameters are stored in
	 * <code>BUAirInterfacePanel</code>.
	 * 
	 * @param airInterfaceUI
	 * @param noiseFloorCalcParamScalarInstance
	 * @param siteSurveyParamScalarInstance
	 */
	private void fillNoiseFloorParams(final BUAirInterfacePanel airInterfaceUI,
			final VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance, 
			final VlSiteSurveyParamScalar siteSurveyParamScalarInstance) {
		// String.valueOf turns a null current noise floor into the text "null" instead of
		// throwing.
		Integer currentNoiseFloor = siteSurveyParamScalarInstance.getBrzaccVLCurrentNoiseFloor();
		airInterfaceUI.getCurrentNoiseFloorTxt().setText(String.valueOf(currentNoiseFloor));		
		Integer noiseFloorForcedValue = noiseFloorCalcParamScalarInstance
				.getBrzaccVLNoiseFloorForcedValue();
		airInterfaceUI.getNoiseFloorForcedValueSpinner().setValue(
				noiseFloorForcedValue);
		// calculation mode values start at 1, combo indexes at 0
		Integer noiseFloorCalculationMode = noiseFloorCalcParamScalarInstance
				.getBrzaccVLNoiseFloorCalculationMode();
		// For example, mode 2 selects index 1; configureNoiseFloorParams adds 1 back when writing.
		airInterfaceUI.getNoiseFloorCalculationModeCmb().setSelectedIndex(noiseFloorCalculationMode - 1);
	}
	
	/**
	 * The forced value is validated using the label's current text as the message, then written
	 * whether or not it passes. The calculation mode is written from the combo index.
	 */
	private void configureNoiseFloorParams(final BUAirInterfacePanel airInterfaceUI,
			final VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance,
			final List<InvalidValue> invalidValues) {
		//Validate the value of 'BrzaccVLNoiseFloorForcedValue'
		final JSpinner noiseFloorForcedValueSpinner = airInterfaceUI.getNoiseFloorForcedValueSpinner();
		Integer noiseFloorForcedValue = (Integer)noiseFloorForcedValueSpinner.getValue();
		RangeValidator.validate(noiseFloorForcedValue, MIN_NOISE_FLOOR_FORCED_VAL, MAX_NOISE_FLOOR_FORCED_VAL, null, 
				airInterfaceUI.getNoiseFloorForcedValueSpinner(), airInterfaceUI.getNoiseFloorForcedValueLbl().getText(), invalidValues);
		// record the above value'Noise Floor Forced Value'
		noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorForcedValue(noiseFloorForcedValue);
		
		// record the value 'NoiseFloorCalculationMode' value which is selected in "Choice" box
		JComboBox noiseFloorCalculationModeCmb = airInterfaceUI.getNoiseFloorCalculationModeCmb();
		// For example, index 0 gives mode 1, the reverse of the mapping in fillNoiseFloorParams.
		Integer noiseFloorCalculationMode = noiseFloorCalculationModeCmb.getSelectedIndex()+1;
		noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorCalculationMode(noiseFloorCalculationMode);
	}


}
