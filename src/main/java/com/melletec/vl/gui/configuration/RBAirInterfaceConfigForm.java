package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.mo.VlAirInterfaceScalar;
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

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Air interface form for Root Bridge, Gnr tab.
 */
public class RBAirInterfaceConfigForm extends UnifiedMOsConfigForm<RBAirInterfacePanel> {
	/**
     * An invalid value of the antenna gain.
     */
	private static final String ANTENNA_GAIN = RBAirInterfacePanel.i18n.translateString("invalidAntennaGain");

	/**
     * An invalid value of the ESSID.
     */
	private static final String ESSID = BUAirInterfacePanel.i18n.translateString("invalidESSID");

	/**
     * A maximum string length of the ESSID.
     */
	private static final int MAX_STRING_LENGTH = 31;

	/**
     * Antenna gain min range.
     */
	private static final int MIN_ANTENNA_GAIN = 0;

	/**
     * Antenna gain max range.
     */
	private static final int MAX_ANTENNA_GAIN = 40;

	/** The original value of the antenna gain. */
	private String oldAntennaGain = null;

	/** The original value of the scanning mode. */
	private Integer oldScanningMode = null;

	// SU Hidden ESSID
	/** The minimum possible timeout value. */
	private static final int MIN_HIDDEN_ESSID_TIMEOUT = 1;

	/** The maximum possible timeout value. */
	private static final int MAX_HIDDEN_ESSID_TIMEOUT = 60;

	/** The name of the field which contains hidden ESSID timeout. */
	private static final String HIDDEN_ESSID_TIMEOUT = RBAirInterfacePanel.i18n
			.translateString("HiddenESSIDTimeout");

	/** The noise immunity parameters are visible and editable
     *  if the hardware revision of the equipment is at least this value.
     */
	private static final String MIN_REQUIRED_HWREVISION = "C";
	/** Value used for strings min length */
	private static final int MIN_STRING_LENGHT = 0;

	/**
     * Noise floor forced value min range.
     */
	private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;

	/**
     * Noise floor forced value max range.
     */
	private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;

	/**
	 * Maintains information about a version
	 * of BW to detect what displays it needs
	 * to show/hide
	 */
	private boolean isSW51;
	/**
	 * Set in initUIComponent together with isSW51 and read by getManagedObjectRequests, fillUI and
	 * configureMOs, so both flags stay false until the panel has been built.
	 */
	private boolean isSW52 = false;



	/**
	 * Stores the original value displayed in position zero
	 * on the hidden_essid_supported combo. These
	 * original values can differ from technology to technology
	 * so they must be stored in a class specific context.
	 *
	 */
	private static String IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL;

	/* (non-Javadoc)
	 * @see com.melletec.gui.configuration.ConfigForm#canApply()
	 */
	public boolean canApply() {
		// This form never blocks apply. Invalid input is reported only through the invalidValues
		// list filled in configureMOs.
		return true;
	}

	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>)managedObjects.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>)managedObjects.get(2);
        UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>)managedObjects.get(3);
        UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>)managedObjects.get(4);
        UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>)managedObjects.get(5);

		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
		VlESSIDParametersScalar essidParametersScalarInstance =ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO.findInstance("0");
		RBAirInterfacePanel airInterfaceUI = getUI();

		// Position 6 is only requested for 5.1 and later, so it may only be read inside this
		// check.
		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>)managedObjects.get(6);
	        VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO.findInstance("0");
			configureNoiseFloorParams(getUI(),noiseFloorCalcParamScalarInstance, invalidValues);
		}

		configureGeneral(airInterfaceUI,airInterfaceScalarInstance, frequencyScalarInstance, countryDependentParamsMO, invalidValues);
		configureESSID(airInterfaceUI,essidParametersScalarInstance,invalidValues);
		//Monitor which hardware revision is installed and depending on that hide or display the needed fields.
		if (displayNoise("B")) {
			//Configure Pulse detection.
			JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
			Integer pulseDetectionSensitivity = (Integer) FormUtil.getSelectedValue(pulseDetectionSensitivityCmb);
			noiseImmunityParamsScalar.setBrzaccVLPulseDetectionSensitivity(pulseDetectionSensitivity);
		}

		if (displayNoise(MIN_REQUIRED_HWREVISION)) {
			configureNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar, invalidValues);
		}

		// SU Hidden ESSID - only configured for 5.2 and later.
		if (isSW52) {
			// Position 8 is only requested for 5.2 and later, so it may only be read inside this
			// check.
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>)managedObjects.get(8);
	        VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
			configureHiddenESSID(airInterfaceUI,hiddenESSIDParametersScalarInstance, invalidValues);
		}
	}

	public void fillUI(List<Object> managedObjects) {
		UnifiedMOSupport<VlSysInfoScalar> sysInfoScalarMO = (UnifiedMOSupport<VlSysInfoScalar>)managedObjects.get(0);
		UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>)managedObjects.get(1);
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>)managedObjects.get(2);
        UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>)managedObjects.get(3);
        UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>)managedObjects.get(4);
        UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>)managedObjects.get(5);

		if (isSW51) {
			UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>)managedObjects.get(6);
			VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance = noiseFloorCalcParamScalarMO.findInstance("0");
			UnifiedMOSupport<VlSiteSurveyParamScalar> siteSurveyParamsScalarMO = (UnifiedMOSupport<VlSiteSurveyParamScalar>)managedObjects.get(7);
			VlSiteSurveyParamScalar siteSurveyParamScalarInstance = siteSurveyParamsScalarMO.findInstance("0");
			fillNoiseFloorParams(getUI(),noiseFloorCalcParamScalarInstance,siteSurveyParamScalarInstance);
		}


		VlSysInfoScalar sysInfoScalarInstance = sysInfoScalarMO.findInstance("0");
		VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlESSIDParametersScalar ESSIDParametersScalarInstance =ESSIDParametersScalarMO.findInstance("0");
		VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO.findInstance("0");
		RBAirInterfacePanel airInterfaceUI = getUI();

		//configure General
		fillGeneral(airInterfaceUI,sysInfoScalarInstance,airInterfaceScalarInstance,
				frequencyScalarInstance, countryDependentParamsMO);
		//configure Cell Distance Parameters
		fillCellDistanceParameters(airInterfaceUI, airInterfaceScalarInstance);
		//configure ESSID
		fillESSID(airInterfaceUI,ESSIDParametersScalarInstance);
		if(displayNoise("B")) {
			//Fill Pulse detection.
			JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
			Integer pulseDetectionSensitivity = noiseImmunityParamsScalar.getBrzaccVLPulseDetectionSensitivity();
			FormUtil.setSelectedValue(pulseDetectionSensitivityCmb, pulseDetectionSensitivity);
		} else {
			// Below revision "B" the separator is hidden together with the pulse detection fields.
			airInterfaceUI.getNoiseImmunityParametersSeparator().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityLbl().setVisible(false);
			airInterfaceUI.getPulseDetectionSensitivityCmb().setVisible(false);
		}
		//Monitor which hardware revision is installed and depending on that hide or display the needed fields.
		if (displayNoise(MIN_REQUIRED_HWREVISION)) {
			fillNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar);
		} else {
			// Below revision "C" the noise immunity fields are hidden and configureMOs does not
			// write them.
			hideNoiseImmunityComponents(airInterfaceUI);
		}

		// SU Hidden ESSID - only filled for 5.2 and later.
		if (isSW52) {
			UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>)managedObjects.get(8);
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance = hiddenESSIDParametersScalarMO.findInstance("0");
			fillHiddenESSID(airInterfaceUI,hiddenESSIDParametersScalarInstance);
		}
	}


	public boolean forceRefresh() {
        // Always returns true, so the form is always refreshed.
        return true;
    }


	public String getHelpTopic() {
		return "ngnms.vl.help.rb_air_intf_gnr";
	}

	@SuppressWarnings("unchecked")
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List requests = new ArrayList();
		// The positions given here are the positions that fillUI and configureMOs read back with
		// managedObjects.get(n), so adding, removing or reordering a request means changing those
		// reads too. Positions 6 to 8 exist only for the matching software flags.
		requests.add(0, ctx.createRequest("BS",VlSysInfoScalar.class,"0"));
		requests.add(1, ctx.createRequest("BS",VlAirInterfaceScalar.class,"0"));
		requests.add(2, ctx.createRequest("BS",VlFrequencyScalar.class,"0"));
        requests.add(3, ctx.createRequest("BS",VlESSIDParametersScalar.class,"0"));
        // Every country-dependent entry is requested with "*" because the entry needed is only
        // known later, from the selected sub band index.
        requests.add(4, ctx.createRequest("BS",VlCountryDependentParamEntry.class,"*"));
        requests.add(5, ctx.createRequest("BS",VlNoiseImunityParamsScalar.class,"0"));

        if (isSW51) {
        	requests.add(6, ctx.createRequest("BS",VlNoiseFloorCalcParamScalar.class,"0"));
        	requests.add(7, ctx.createRequest("BS",VlSiteSurveyParamScalar.class,"0"));
        }

        if (isSW52) {
        	// ArrayList.add(index, element) needs index <= size(), so position 8 can only be
        	// filled when the two 5.1 requests at positions 6 and 7 have already been added.
        	requests.add(8, ctx.createRequest("BS",VlHiddenESSIDParametersScalar.class,"0"));
        }

		return requests;
	}

	protected RBAirInterfacePanel initUIComponent() {
		final RBAirInterfacePanel airInterfaceUI = new RBAirInterfacePanel();
		VlEquipment eq = (VlEquipment)ctx.getEquipment();

		// Both flags are computed here, before any managed object request is built, because the
		// request list and the visible fields depend on them.
		isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.2"));

		if (!isSW52) {
			/* Version not available then hide the
			 * Hidden ESSID fields
			 */
			airInterfaceUI.getLblHiddenESSIDSupported().setVisible(false);
			airInterfaceUI.getLblHiddenESSIDTimeout().setVisible(false);
			airInterfaceUI.getCmbHiddenESSIDSupported().setVisible(false);
			airInterfaceUI.getSpnHiddenESSIDTimeout().setVisible(false);
		}

		isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));

		if(isSW51) {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(true);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(true);
		} else {
			airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsPanel().setVisible(false);
			airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(false);
		}


		//Disable noise immunity level, spur immunity level and OFDM parameters when state is state uncontrolled.
		JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
		noiseImmunityStateCtrlCmb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	noiseImmunityStateCtrlCmbItemStateChanged(airInterfaceUI);
            }
        });


		// Remember the original value displayed in index 0 on the
		// hidden_essid_supported field
		IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL = ((ComboItem)airInterfaceUI.getCmbHiddenESSIDSupported().getItemAt(0)).getText();

		return airInterfaceUI;
	}

    /**
     * Configures ESSID.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param essidParametersScalarInstance Instance of ESSIDParametersScalar MO.
     * @param invalidValues List of invalid values.
     */
    private void configureESSID(RBAirInterfacePanel airInterfaceUI,
    		VlESSIDParametersScalar essidParametersScalarInstance,
    		List<InvalidValue> invalidValues) {
       	JTextField essidTxt = airInterfaceUI.getEssidTxt();
        String essid = essidTxt.getText();
        // An empty ESSID is accepted, since the minimum length is 0, and the maximum length is 31.
        // As with the other validations, the text is set on the managed object whatever the
        // outcome.
        RangeValidator.validate(essid, MIN_STRING_LENGHT, MAX_STRING_LENGTH, null,
                                essidTxt, ESSID, invalidValues);
        essidParametersScalarInstance.setBrzaccVLESSID(essid);
    }

    /**
	 * After validation of the form is done, the new values for Hidden ESSID are put to
	 * the MO instance.
	 *
	 * @param airInterfaceUI
	 *            - Air Interface Panel instance
	 * @param hiddenESSIDParametersScalarInstance
	 *            - Instance of HiddenESSID MO
	 * @param invalidValues - The list containing the invalid parameters
	 */
    private void configureHiddenESSID(RBAirInterfacePanel airInterfaceUI,
    		VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
    		List<InvalidValue> invalidValues)
    {
    	// Get the fields to be configured
    	final JComboBox cmbHiddenESSIDSupported = airInterfaceUI.getCmbHiddenESSIDSupported();
    	final JSpinner spnHiddenESSIDTimeout = airInterfaceUI.getSpnHiddenESSIDTimeout();

    	// Obtain the parameters introduced by the user for Hidden ESSID
    	final Integer hiddenESSIDSupported = (Integer) FormUtil.getSelectedValue(cmbHiddenESSIDSupported);
        final Integer hiddenESSIDTimeout = (Integer) spnHiddenESSIDTimeout.getValue();

        // Validate Hidden ESSID Timeout parameter
        RangeValidator.validate(hiddenESSIDTimeout,
        		MIN_HIDDEN_ESSID_TIMEOUT, MAX_HIDDEN_ESSID_TIMEOUT,
        		null, spnHiddenESSIDTimeout,
        		HIDDEN_ESSID_TIMEOUT,
        		invalidValues);

    	setHiddenESSIDParameters(hiddenESSIDParametersScalarInstance,hiddenESSIDSupported,hiddenESSIDTimeout);
    }

    /**
     * Configures field in General panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param airInterfaceScalarInstance Instance of AirInterfaceScalar MO.
     * @param frequencyScalarInstance Instance of FrequencyScalar MO.
     * @param countryDependentParamsMO Collection of CountryDependentParamsEntry.
     * @param invalidValues List of invalid values.
     */
    private void configureGeneral(RBAirInterfacePanel airInterfaceUI,
    		VlAirInterfaceScalar airInterfaceScalarInstance,
    		VlFrequencyScalar frequencyScalarInstance,
    		UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
    		List<InvalidValue> invalidValues) {
   		JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
   		JComboBox scanningModeCmb = airInterfaceUI.getScanningModeCmb();
        String antennaGain = antennaGainSpinner.getValue().toString();
        Integer scanningMode = (Integer) FormUtil.getSelectedValue(scanningModeCmb);
        // oldAntennaGain comes from the last fillGeneral. Until a fill has run it is null, and
        // parseInt throws NumberFormatException.
        int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
        int antennaGainInt = Integer.parseInt(antennaGain);
        // Comparing the parsed numbers means "05" and "5" count as unchanged. The range check
        // against the country EIRP runs only when the gain actually changed.
        if (oldAntennaGainInt != antennaGainInt) {
        	validateAntennaGain(frequencyScalarInstance, countryDependentParamsMO,
        			invalidValues, antennaGainSpinner, antennaGain);
        }
        // setGeneralParameters repeats the same comparison and sends null for each field that did
        // not change.
        setGeneralParameters(airInterfaceScalarInstance,antennaGain,scanningMode);
    }

    /**
     * Configures field in Noise Immunity panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param noiseImmunityParamsScalar Instance of NoiseImmunityparams MO.
     * @param invalidValues List of invalid values.
     */
	private void configureNoiseImmunityParameters(RBAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar noiseImmunityParamsScalar, List<InvalidValue> invalidValues) {
		JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
        JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
        JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
        Integer noiseImmunityStateControl = (Integer) FormUtil.getSelectedValue(noiseImmunityStateControlCmb);
        Integer noiseImmunityLevel = (Integer) FormUtil.getSelectedValue(noiseImmunityLevelCmb);
        Integer spurImmunityLevel = spurImmunityLvlCmb.getSelectedIndex();
        Integer ofdmWeakSignal = (Integer) FormUtil.getSelectedValue(ofdmWeakSignalCmb);


        setNoiseImmunityParameters(noiseImmunityParamsScalar,
        		noiseImmunityStateControl, noiseImmunityLevel,
        		spurImmunityLevel, ofdmWeakSignal);
	}

	/**
	 * Calculate if a certain field should be shown or not
	 * depending on the hardware version of the equipment.
	 *
	 * @param minRevision Minimum required version on the equipment to return true.
	 * @return True if the minimum required revision is met or exceeded.
	 */
	private boolean displayNoise(String minRevision) {
		// This is a plain String comparison, so revisions are ordered character by character. For
		// example, "C" and "BA" both pass a minimum of "B", while "A" and "10" do not, because
		// digits sort before letters.
		if(ctx.getEquipment().getHardwareRevision().compareTo(minRevision) >= 0) {
			return true;
		}
		return false;
	}

	/**
     * Fills field in Cell distance parameters panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param airInterfaceScalar Instance of AirInterfaceScalar MO.
     */
    private void fillCellDistanceParameters(RBAirInterfacePanel airInterfaceUI,
    		VlAirInterfaceScalar airInterfaceScalar) {
    	JTextField measuredMaxCellDistTxt = airInterfaceUI.getMeasuredMaxCellDistTxt();
		Integer maximumLinkDistance = airInterfaceScalar.getBrzaccVLMaximumCellRadiusSURB();
		// A null maximum cell radius makes toString throw NullPointerException.
		measuredMaxCellDistTxt.setText(maximumLinkDistance.toString());
    }

    /**
     * Fills fields in ESSID.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param ESSIDParametersScalarInstance Instance of ESSIDParametersScalar MO.
     */
    private void fillESSID(RBAirInterfacePanel airInterfaceUI,
    		VlESSIDParametersScalar ESSIDParametersScalarInstance) {
    	JTextField essidTxt = airInterfaceUI.getEssidTxt();
        JTextField runtimeESSIDTxt = airInterfaceUI.getRuntimeESSIDTxt();
        String essid = ESSIDParametersScalarInstance.getBrzaccVLESSID();
        String runtimeESSID = ESSIDParametersScalarInstance.getBrzaccVLRunTimeESSID();
        essidTxt.setText(essid);
        runtimeESSIDTxt.setText(runtimeESSID);
    }

    /**
     * Fills fields in Hidden ESSID section.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param hiddenESSIDParametersScalarInstance Instance of Hidden ESSID MO.
     */
    private void fillHiddenESSID(RBAirInterfacePanel airInterfaceUI,
    		VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance) {
    	JComboBox cmbHiddenESSIDSupported = airInterfaceUI.getCmbHiddenESSIDSupported();
    	JSpinner spnHiddenESSIDTimeout = airInterfaceUI.getSpnHiddenESSIDTimeout();
    	Integer hiddenESSIDSupported = hiddenESSIDParametersScalarInstance.getBrzaccVLSUHiddenESSIDSupported();
    	Integer hiddenESSIDTimeout = hiddenESSIDParametersScalarInstance.getBrzaccVLSUHiddenESSIDTimeout();
    	if ( (null == hiddenESSIDSupported)  || ( new Integer(255).equals(hiddenESSIDSupported) ) ) {
			// A null or 255 value from the equipment turns item 0 into the N/A text and locks the
			// combo. setHiddenESSIDParameters later treats that label as the signal not to write
			// the supported value back.
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDSupported,RBAirInterfacePanel.STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA);
			cmbHiddenESSIDSupported.setSelectedIndex(0);
			cmbHiddenESSIDSupported.setEnabled(false);
		} else {
			cmbHiddenESSIDSupported.setEnabled(true);
			// Fixes the first element in the combo with the original expected value.
			fixElementAtIndexZeroOnCombo(cmbHiddenESSIDSupported,IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL);
			FormUtil.setSelectedValue(cmbHiddenESSIDSupported, hiddenESSIDSupported);
		}
    	if (null == hiddenESSIDTimeout) {
    		// When the timeout is null the spinner keeps whatever value it already had.
    		// configureHiddenESSID still validates and writes that value.
    		spnHiddenESSIDTimeout.setEnabled(false);
    	} else {
    		spnHiddenESSIDTimeout.setValue(hiddenESSIDTimeout);
    	}
    }

    /**
	 * Fixes the first text element in a combo to avoid confusion when showing the
	 * original values and the txt label differ.
	 *
	 * @param cmbBox - the combo box on which the change will be done
	 * @param idxZeroStrVal - the original text to fix in "position zero"
	 */
	private void fixElementAtIndexZeroOnCombo(JComboBox cmbBox, String idxZeroStrVal) {
		ComboItem cmbItem = (ComboItem)cmbBox.getItemAt(0);
		cmbItem.setText(idxZeroStrVal);
	}

	/**
     * Fills field in General panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param sysInfoScalarInstance Instance of SysInfoScalar MO.
     * @param airInterfaceScalarInstance Instance of AirInterfaceScalar MO.
     * @param frequencyScalarInstance Instance of FrequencyScalar MO.
     * @param countryDependentParamsMO Collection of CountryDependentParamsEntries.
     */
    private void fillGeneral(RBAirInterfacePanel airInterfaceUI,
    		VlSysInfoScalar sysInfoScalarInstance,
    		VlAirInterfaceScalar airInterfaceScalarInstance,
    		VlFrequencyScalar frequencyScalarInstance,
    		UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO) {
        JTextField radioBandTxt = airInterfaceUI.getRadioBandTxt();
        JTextField currentOperatingFrequencyTxt = airInterfaceUI.getCurrentOperatingFrequencyTxt();
        JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
        JComboBox scanningModeCmb = airInterfaceUI.getScanningModeCmb();
        Integer radioBand = sysInfoScalarInstance.getBrzaccVLRadioBand();
        String currentOperatingFrequency = frequencyScalarInstance.getBrzaccVLCurrentSUOperatingFrequency();
        Integer scanningMode = airInterfaceScalarInstance.getBrzaccVLScanningMode();
        // The old scanning mode and antenna gain saved here are the baseline that configureGeneral
        // and setGeneralParameters compare against. A fill therefore has to happen before any
        // configure.
        oldScanningMode = scanningMode;
        String antennaGain = airInterfaceScalarInstance.getBrzaccVLAntennaGain();
        oldAntennaGain = antennaGain;
        Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
        radioBandTxt.setText(RBAirInterfacePanel.i18n.translateString(VlSysInfoScalar.toStringBrzaccVLRadioBand(radioBand)));
        currentOperatingFrequencyTxt.setText(currentOperatingFrequency);
        FormUtil.setSelectedValue(scanningModeCmb, scanningMode);
        if (isDFSSupported(countryDependentParamsMO, subBandSelectedIndex)) {
        	// When DFS is supported for the selected sub band, scanning mode cannot be edited. The
        	// value read back then equals oldScanningMode, so it is sent as null.
        	scanningModeCmb.setEnabled(false);
        }
        // The antenna gain arrives as a String and is parsed here. A null or non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        antennaGainSpinner.setValue(Integer.parseInt(antennaGain));
		// An antenna gain change value of 2 locks the spinner. This compares against the Integer 2
		// by equals, so a null value throws NullPointerException.
		if (airInterfaceScalarInstance.getBrzaccVLAntennaGainChange().equals(2)) {
			antennaGainSpinner.setEnabled(false);
		}
    }

    /**
     * Fills field in Noise Immunity panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param lighteANIScalarInstance Instance of lighteANIScalar MO.
     */
	private void fillNoiseImmunityParameters(RBAirInterfacePanel airInterfaceUI,
			VlNoiseImunityParamsScalar lighteANIScalarInstance) {
		JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
        JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
        JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
        Integer noiseImmunityStateControl = lighteANIScalarInstance.getBrzaccVLNoiseImunityAlgorithm();
        Integer noiseImmunityLevel = lighteANIScalarInstance.getBrzaccVLNoiseImunityLevel();
        Integer spurImmunityLevel = lighteANIScalarInstance.getBrzaccVLSpuriuousImunityLevel();
        Integer ofdmWeakSignal = lighteANIScalarInstance.getBrzaccVLOFDMWeakSignal();

        FormUtil.setSelectedValue(noiseImmunityStateControlCmb, noiseImmunityStateControl);
        FormUtil.setSelectedValue(noiseImmunityLevelCmb, noiseImmunityLevel);
        // Spur immunity is mapped by combo position rather than by item value, so the stored level
        // must equal the index of its entry. configureNoiseImmunityParameters reads it back with
        // getSelectedIndex for the same reason.
        spurImmunityLvlCmb.setSelectedIndex(spurImmunityLevel);
        FormUtil.setSelectedValue(ofdmWeakSignalCmb, ofdmWeakSignal);

        //Disable noise immunity level, spur immunity level and OFDM parameters when state is state uncontrolled.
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

	/** Gets max EIRP value from the collection of MOs for given country.
	 * @param countryDependentParamsMO MO collection.
	 * @param subBandSelectedIndex Index to find corresponding MO.
	 * @return Max EIRP for given country.
	 */
	private Integer getMaxEIRP(UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, Integer subBandSelectedIndex) {
        // The country entry is keyed by the sub band index as text, for example index 3 looks up
        // instance "3". This and isDFSSupported dereference the result directly, so a missing
        // entry fails with NullPointerException.
        VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO.findInstance(Integer.toString(subBandSelectedIndex));
		return countryDependentParamsInstance.getBrzaccVLRegulationMaxEIRP();
	}


	/**
	 * Hide Noise Immunity components on the GUI.
	 *
	 * @param airInterfaceUI The Air Interface Form UI
	 */
	private void hideNoiseImmunityComponents(RBAirInterfacePanel airInterfaceUI) {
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
     * Gets DFSSupport from the collection of MOs for given country.
     * @param countryDependentParamsMO MO collection.
     * @param subBandSelectedIndex Index to find corresponding MO.
     * @return Boolean value of DFSSupport for given country.
     */
    private boolean isDFSSupported(UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, Integer subBandSelectedIndex) {
    	VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO.findInstance(Integer.toString(subBandSelectedIndex));
    	// Only a DFS support value of exactly 1 counts as supported.
    	return countryDependentParamsInstance.getBrzaccVLDfsSupport().equals(1);
    }


    /**
     * When selected state is Uncontrolled, noiseImmunityLvlCmb, spurImmunityLvlCmb and ofdmWeakSignalCmb are disabled.
     * @param airInterfaceUI AirInterfaceUI Panel.
     */
    private void noiseImmunityStateCtrlCmbItemStateChanged(RBAirInterfacePanel airInterfaceUI) {
    	JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
    	JComboBox noiseImmunityLvlCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
    	JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
    	JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();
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
     * Sets new field values in General panel to the AirInterfaceScalar MO.
     * @param airInterfaceScalarInstance Instance of AirInterfaceScalar MO.
     * @param antennaGain The value of the antenna gain.
     * @param scanningMode The value of the scanning mode.
     */
    private void setGeneralParameters(VlAirInterfaceScalar airInterfaceScalarInstance,
    		String antennaGain,
    		Integer scanningMode) {
    	int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
        int antennaGainInt = Integer.parseInt(antennaGain);
        if (oldAntennaGainInt != antennaGainInt) {
        	airInterfaceScalarInstance.setBrzaccVLAntennaGain(antennaGain);
        } else {
        	// An unchanged antenna gain is written as null, and the same holds for an unchanged
        	// scanning mode below, so only fields the user changed carry a value.
        	airInterfaceScalarInstance.setBrzaccVLAntennaGain(null);
        }
        // oldScanningMode is set by fillGeneral. If no fill has run, or the equipment reported
        // null, this equals call throws NullPointerException.
        if (!oldScanningMode.equals(scanningMode)) {
        	airInterfaceScalarInstance.setBrzaccVLScanningMode(scanningMode);
        } else {
        	airInterfaceScalarInstance.setBrzaccVLScanningMode(null);
        }
    }

    /**
     * Sets new field values in NoiseImmunity panel to NoiseImmunityParameters MO.
     * @param noiseImmunityParamsScalar Instance of NoiseImmunityParams MO.
     * @param noiseImmunityStateControl Noise Immunity state control.
     * @param noiseImmunityLevel Noise Immunity level.
     * @param spurImmunityLevel Spur Immunity level.
     * @param ofdmWeakSignal OFDM Weak Signal value.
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
	 * When hiding the Hidden ESSID functionality N/A is introduced in the supported combo in the first option.
	 * When not disabled then the value is obtained normally according with the UI.
	 *
	 * @param hiddenESSIDParametersScalarInstance - An instance of a Hidden ESSID scalar MO.
	 * @param brzaccVLAUHiddenESSIDSupported - hiddenESSIDSupported value taken from the UI.
	 * @param hiddenESSIDTimeout - the Hidden ESSID timeout value taken from the UI.
	 */
	private void setHiddenESSIDParameters(
			VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
			Integer brzaccVLAUHiddenESSIDSupported, Integer hiddenESSIDTimeout)
	{
		final JComboBox cmbHiddenESSIDSupported = getUI().getCmbHiddenESSIDSupported();
    	final ComboItem firstItem = (ComboItem)cmbHiddenESSIDSupported.getItemAt(0);
    	// The N/A label on item 0 stands for the unsupported state set by fillHiddenESSID. In that
    	// state the supported value is left untouched and only the timeout is written.
    	if (!firstItem.getText().equals(RBAirInterfacePanel.STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA)) {
    		hiddenESSIDParametersScalarInstance.setBrzaccVLSUHiddenESSIDSupported(brzaccVLAUHiddenESSIDSupported);
    	}
    	hiddenESSIDParametersScalarInstance.setBrzaccVLSUHiddenESSIDTimeout(hiddenESSIDTimeout);
	}

	/**
     * Validates antenna gain value.
     * @param frequencyScalarInstance Instance of FrequencyScalar MO.
     * @param countryDependentParamsMO Collection of CountryDependentParamsEntry.
     * @param invalidValues List of invalid values.
     * @param antennaGainSpinner Antenna gain spinner.
     * @param antennaGain The value of the Antenna gain.
     */
	private void validateAntennaGain(VlFrequencyScalar frequencyScalarInstance,
			UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
			List<InvalidValue> invalidValues, JSpinner antennaGainSpinner,
			String antennaGain) {
		//Validate antennaGain depending on EIRP from selected country or a fixed default range.
		Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
		Integer maxEIRP = getMaxEIRP(countryDependentParamsMO, subBandSelectedIndex);
		// A maximum EIRP of zero or less means no country limit is applied, and the fixed range
		// 0..50 is used instead.
		if (0 >= maxEIRP) {
			RangeValidator.validate(Integer.parseInt(antennaGain), MIN_ANTENNA_GAIN, 50,
                    null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
		} else {
			// Otherwise the upper bound is 10 above the maximum EIRP. For example, a maximum EIRP
			// of 20 allows a gain of 0..30.
			RangeValidator.validate(Integer.parseInt(antennaGain),
					MIN_ANTENNA_GAIN, 10 + maxEIRP, null,
					antennaGainSpinner, ANTENNA_GAIN, invalidValues);
		}
	}

	/**
     * Fills field in Noise floor parameters panel.
     * @param airInterfaceUI AirInterfaceUI Panel.
     * @param noiseFloorCalcParamScalarInstance Instance of NoiseFloorCalcParamScalar MO.
     * @param siteSurveyParamScalarInstance Instance of SiteSurveyParamScalar MO.
     */
	private void fillNoiseFloorParams(RBAirInterfacePanel airInterfaceUI, VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance,
			VlSiteSurveyParamScalar siteSurveyParamScalarInstance) {
   		//Fill current noise floor value from SiteSurveyParamScalar MO
   		Integer currentNoiseFloor = siteSurveyParamScalarInstance.getBrzaccVLCurrentNoiseFloor();
   		airInterfaceUI.getCurrentNoiseFloorTxt().setText(String.valueOf(currentNoiseFloor));
		//Fill noise floor forced value spinner.
   		Integer noiseFloorForcedValue = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorForcedValue();
   		airInterfaceUI.getNoiseFloorForcedValueSpinner().setValue(noiseFloorForcedValue);
   		//Fill noise floor calculation mode combo box (array index starts from 0 and enum values start from 1).
   		Integer noiseFloorCalculationMode = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorCalculationMode();
   		// Calculation mode values start at 1 while combo indices start at 0, so value 1 selects
   		// index 0. A value of 0 gives index -1, which clears the selection, and a null value
   		// throws NullPointerException on unboxing.
   		airInterfaceUI.getNoiseFloorCalculationModeCmb().setSelectedIndex(noiseFloorCalculationMode-1);
	}

	/**
     * Configures field in NoiseFloor panel.
     * @param airInterfaceUI RBAirInterfaceUI Panel.
     * @param noiseFloorCalcParamScalarInstance Instance of NoiseFloorCalcParamScalar MO.
     * @param invalidValues List of invalid values.
     */
	private void configureNoiseFloorParams(RBAirInterfacePanel airInterfaceUI, VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance,
			List<InvalidValue> invalidValues) {
		JSpinner noiseFloorForcedValueSpinner = airInterfaceUI.getNoiseFloorForcedValueSpinner();
		Integer noiseFloorForcedValue = (Integer) noiseFloorForcedValueSpinner.getValue();
        RangeValidator.validate(noiseFloorForcedValue, MIN_NOISE_FLOOR_FORCED_VAL, MAX_NOISE_FLOOR_FORCED_VAL,
                                null, noiseFloorForcedValueSpinner,
                                airInterfaceUI.getNoiseFloorForcedValueLbl().getText(), invalidValues);
        // The value is written even when it is outside -107..-55. Rejection relies only on the
        // entry that RangeValidator adds to invalidValues.
        noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorForcedValue(noiseFloorForcedValue);

        JComboBox noiseFloorCalculationModeCmb = airInterfaceUI.getNoiseFloorCalculationModeCmb();
        // This is the reverse of the mapping in fillNoiseFloorParams, so index 0 is sent as 1.
        // With no selection, getSelectedIndex returns -1 and 0 is sent.
        Integer noiseFloorCalculationMode = noiseFloorCalculationModeCmb.getSelectedIndex()+1;
        noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorCalculationMode(noiseFloorCalculationMode);
	}

}
