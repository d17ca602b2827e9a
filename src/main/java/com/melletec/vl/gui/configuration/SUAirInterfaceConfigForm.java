/*
 * Binds the air-interface settings of the managed equipment to an SUAirInterfacePanel. It loads a
 * fixed list of managed-object scalars into the panel, then writes the edited values back into the
 * same objects. initUIComponent reads the equipment software version and sets isSW51 and isSW52.
 * These flags decide which objects getManagedObjectRequests asks for and which panel sections are
 * visible. fillUI and configureMOs read the returned list by fixed positions 0 to 8, so all three
 * methods must agree on that order. fillUI also records the loaded antenna gain and scanning mode,
 * and configureMOs compares the edited values against them so that it sends only changes.
 */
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
 * This form allows configuration of SU Air Interface MO's
 * 
 */
public class SUAirInterfaceConfigForm extends UnifiedMOsConfigForm<SUAirInterfacePanel> {

    private static final String MIN_REQUIRED_HWREVISION = "C";

    /**
     * Message reported when the ESSID text fails the length check in configureESSID. It is
     * translated through the BUAirInterfacePanel bundle, not this form's own panel bundle.
     */
    private static final String ESSID = BUAirInterfacePanel.i18n.translateString("invalidESSID");
    /**
     * Message reported by both branches of validateAntennaGain when the spinner value falls
     * outside the computed range.
     */
    private static final String ANTENNA_GAIN = RBAirInterfacePanel.i18n.translateString("invalidAntennaGain");
    /**
     * Lower bound for antenna gain in both validation branches, whatever the sub-band's maximum
     * EIRP is.
     */
    private static final int MIN_ANTENNA_GAIN = 0;
    /**
     * Used only plus 10. When the sub-band's maximum EIRP is zero or negative, validateAntennaGain
     * accepts 0 to 50.
     */
    private static final int MAX_ANTENNA_GAIN = 40;

    /**
     * Antenna gain as loaded by fillGeneral, kept as the device string. configureGeneral and
     * setGeneralParameters pass it to Integer.parseInt, so fillUI must run before configureMOs;
     * otherwise parsing null throws NumberFormatException.
     */
    String oldAntennaGain = null;
    /**
     * Scanning mode as loaded by fillGeneral. setGeneralParameters compares the current combo
     * selection with it to decide between sending the mode and sending null.
     */
    Integer oldScanningMode = null;

    /**
     * Length bounds of 0 to 31, passed together with the ESSID text to RangeValidator in
     * configureESSID.
     */
    private static final int MIN_STRING_LENGTH = 0;
    private static final int MAX_STRING_LENGTH = 31;
    
    // this new parameters are introduced in 5.1
    private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;
    /**
     * Together with the minimum above, gives the range -107 to -55 that configureNoiseFloorParams
     * checks on the forced noise-floor spinner.
     */
    private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;
    /**
     * True when the equipment software is at least 5.1. It gates list positions 6 and 7, the
     * noise-floor panels and the noise-floor fill and configure steps. It stays false until
     * initUIComponent sets it.
     */
    private boolean isSW51;
    
    // this new parameters are introduced in 5.2
    private static final int MIN_HIDDEN_ESSID_TIMEOUT = 1;
    /**
     * Hidden ESSID timeout bounds of 1 to 60, checked in configureHiddenESSID before the value is
     * written.
     */
    private static final int MAX_HIDDEN_ESSID_TIMEOUT = 60;
    /**
     * True when the equipment software is at least 5.2. It gates list position 8 and the hidden
     * ESSID label, combo and spinner.
     */
    private boolean isSW52 = false;
    /**
     * Translated field name reported when the hidden ESSID timeout falls outside 1 to 60.
     */
    private static final String HIDDEN_ESSID_TIMEOUT = SUAirInterfacePanel.i18n.translateString("HiddenESSIDTimeout"); 
    /**
     * Label that item 0 of the hidden ESSID support combo had when the panel was built.
     * fillHiddenESSID uses it to put that label back after swapping in a not-available text. The
     * field is static, so every instance of this form shares it, and each initUIComponent call
     * overwrites it.
     */
    private static String IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL;
    
    
    /**
     * Returns true unconditionally; this form places no condition of its own on applying.
     */
    public boolean canApply() {
        return true;
    }

    /**
     * Copies panel values into the scalars fetched through getManagedObjectRequests, each being
     * the instance keyed "0" at its fixed list position. General settings and the ESSID are
     * written on every call. Noise floor is written only with isSW51, pulse detection only at
     * hardware revision "B" or above, the other noise-immunity fields only at "C" or above, and
     * hidden ESSID only with isSW52. Each setter runs after its validation call whatever that call
     * reports.
     */
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
                .get(1);
        UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects
                .get(2);
        UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects
                .get(3);
        UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
                .get(4);
        UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects
                .get(5);
        
        // introduced in 5.1
        if (isSW51) {
            // Position 6 holds the noise-floor scalar only when the request list was built with
            // isSW51 set, and this guard mirrors that condition.
            UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects
            .get(6);
            VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance =
                noiseFloorCalcParamScalarMO.findInstance("0");
            configureNoiseFloorParams(getUI(), noiseFloorCalcParamScalarInstance, invalidValues); 
        }

        VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
        VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO
                .findInstance("0");
        VlESSIDParametersScalar essidParametersScalarInstance = ESSIDParametersScalarMO
                .findInstance("0");
        VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO
                .findInstance("0");

        SUAirInterfacePanel airInterfaceUI = getUI();

        // The frequency scalar and the country table are needed here because a changed antenna
        // gain is validated against the maximum EIRP of the currently selected sub-band.
        configureGeneral(airInterfaceUI, airInterfaceScalarInstance, frequencyScalarInstance, countryDependentParamsMO,
                invalidValues);
        configureESSID(airInterfaceUI, essidParametersScalarInstance, invalidValues);

        // Configure noise immunity params
        if (displayNoise("B")) {
            // Pulse detection needs revision "B" while the remaining noise-immunity fields need
            // "C", so these are two separate checks and a device can pass one without the other.
            JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
            Integer pulseDetectionSensitivity = (Integer) FormUtil.getSelectedValue(pulseDetectionSensitivityCmb);
            noiseImmunityParamsScalar.setBrzaccVLPulseDetectionSensitivity(pulseDetectionSensitivity);
        }
        
        if (displayNoise("C")) {
            configureNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar, invalidValues);
        }

        // Configure the Hidden ESSID parameters
        if (isSW52) {
            // Position 8 is filled only when getManagedObjectRequests ran with isSW52 set, which
            // this guard mirrors.
            UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = (UnifiedMOSupport<VlHiddenESSIDParametersScalar>) managedObjects
                    .get(8);
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance =
                hiddenESSIDParametersScalarMO.findInstance("0");
            configureHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance, invalidValues);        
        }
    }
    
    /**
     * Loads every fetched scalar into the panel, using the same list positions as configureMOs.
     * Through fillGeneral it also takes the antenna gain and scanning mode snapshots that
     * configureMOs later compares against. Sections ruled out by the hardware revision checks are
     * hidden instead of filled. Sections ruled out by the software version are left untouched,
     * since initUIComponent already hid them.
     */
    public void fillUI(List<Object> managedObjects) {
        UnifiedMOSupport<VlSysInfoScalar> sysInfoScalarMO = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects
                .get(0);
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects
                .get(1);
        UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects
                .get(2);
        UnifiedMOSupport<VlESSIDParametersScalar> ESSIDParametersScalarMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects
                .get(3);
        UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects
                .get(4);
        UnifiedMOSupport<VlNoiseImunityParamsScalar> noiseImmunityParamsScalarMO = (UnifiedMOSupport<VlNoiseImunityParamsScalar>) managedObjects
                .get(5);

        // introduced in 5.1
        if (isSW51) {
            // Position 7, the site survey scalar, supplies the live noise floor for display.
            // Position 6 supplies the editable forced value and calculation mode.
            UnifiedMOSupport<VlNoiseFloorCalcParamScalar> noiseFloorCalcParamScalarMO = 
                    (UnifiedMOSupport<VlNoiseFloorCalcParamScalar>) managedObjects.get(6);
            VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance =
                noiseFloorCalcParamScalarMO.findInstance("0");
            UnifiedMOSupport<VlSiteSurveyParamScalar> siteSurveyParamsScalarMO =
                (UnifiedMOSupport<VlSiteSurveyParamScalar>) managedObjects.get(7);
            VlSiteSurveyParamScalar siteSurveyParamScalarInstance =
                siteSurveyParamsScalarMO.findInstance("0");
                
            fillNoiseFloorParams(getUI(), noiseFloorCalcParamScalarInstance, siteSurveyParamScalarInstance);
        }
        
        // System info is read only here, to show the radio band, and configureMOs never writes it
        // back.
        VlSysInfoScalar sysInfoScalarInstance = sysInfoScalarMO.findInstance("0");
        VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO
                .findInstance("0");
        VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
        VlESSIDParametersScalar ESSIDParametersScalarInstance = ESSIDParametersScalarMO
                .findInstance("0");
        VlNoiseImunityParamsScalar noiseImmunityParamsScalar = noiseImmunityParamsScalarMO
                .findInstance("0");

        SUAirInterfacePanel airInterfaceUI = getUI();
        fillGeneral(airInterfaceUI, sysInfoScalarInstance, airInterfaceScalarInstance, frequencyScalarInstance,
                countryDependentParamsMO);

        // The measured maximum cell distance is display-only, and no configure step reads this
        // field back.
        this.fillCellDistanceParameters(airInterfaceUI, airInterfaceScalarInstance);

        fillESSID(airInterfaceUI, ESSIDParametersScalarInstance);

        if (displayNoise("B")) {
            JComboBox pulseDetectionSensitivityCmb = airInterfaceUI.getPulseDetectionSensitivityCmb();
            Integer pulseDetectionSensitivity = noiseImmunityParamsScalar.getBrzaccVLPulseDetectionSensitivity();
            FormUtil.setSelectedValue(pulseDetectionSensitivityCmb, pulseDetectionSensitivity);
        }
        else {
            // Below revision "B", the noise-immunity heading separator is hidden together with the
            // pulse detection label and combo.
            airInterfaceUI.getNoiseImmunityParametersSeparator().setVisible(false);
            airInterfaceUI.getPulseDetectionSensitivityLbl().setVisible(false);
            airInterfaceUI.getPulseDetectionSensitivityCmb().setVisible(false);
        }

        if (displayNoise("C")) {
            fillNoiseImmunityParameters(airInterfaceUI, noiseImmunityParamsScalar);
        }
        else {
            // Below revision "C", every noise-immunity label and combo except pulse detection is
            // hidden. configureMOs then skips writing those fields.
            hideNoiseImmunityComponents(airInterfaceUI);
        }
        
        // Fill the Hidden ESSID parameters
        if (isSW52) {
            UnifiedMOSupport<VlHiddenESSIDParametersScalar> hiddenESSIDParametersScalarMO = 
                    (UnifiedMOSupport<VlHiddenESSIDParametersScalar>) managedObjects.get(8);
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance =
                hiddenESSIDParametersScalarMO.findInstance("0");
            fillHiddenESSID(airInterfaceUI, hiddenESSIDParametersScalarInstance);        
        }
    }
    
    /**
     * Returns true unconditionally, asking the surrounding framework to refresh the form's data.
     */
    public boolean forceRefresh() {
        return true;
    }

    /**
     * Help key for this form's topic.
     */
    public String getHelpTopic() {
        return "ngnms.vl.help.su_air_intf_gnr";
    }

    /**
     * Builds the request list whose positions fillUI and configureMOs rely on. Position 0 is
     * system info, 1 air interface, 2 frequency, 3 ESSID, 4 every country-dependent entry and 5
     * noise immunity. Positions 6 (noise floor) and 7 (site survey) are added with isSW51, and
     * position 8 (hidden ESSID) with isSW52. Every request targets "BS". It reads the version
     * flags that initUIComponent sets, so before that call only positions 0 to 5 are requested.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(6);
        moRequests.add(0, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
        moRequests.add(1, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));
        moRequests.add(2, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
        moRequests.add(3, ctx.createRequest("BS", VlESSIDParametersScalar.class, "0"));
        // Instance "*" fetches all country entries, because the one needed is chosen later from
        // the current sub-band index in isDFSSupported and getMaxEIRP.
        moRequests.add(4, ctx.createRequest("BS", VlCountryDependentParamEntry.class, "*"));
        moRequests.add(5, ctx.createRequest("BS", VlNoiseImunityParamsScalar.class, "0"));
        if (isSW51) {
            moRequests.add(6, ctx.createRequest("BS", VlNoiseFloorCalcParamScalar.class, "0"));
            moRequests.add(7, ctx.createRequest("BS", VlSiteSurveyParamScalar.class, "0"));
        }
        if (isSW52) {
            moRequests.add(8, ctx.createRequest("BS", VlHiddenESSIDParametersScalar.class, "0"));
        }
        return moRequests;
    }
    
    /**
     * Creates the panel and computes both version flags from the equipment software version. These
     * flags then shape the request list, panel visibility and the fill and configure paths. It
     * also attaches the listener that enables or disables the dependent noise-immunity combos, and
     * records the original label of the first hidden ESSID support item.
     */
    @Override
    protected SUAirInterfacePanel initUIComponent() {
        
        VlEquipment eq = (VlEquipment)ctx.getEquipment();
        // For example, software at 5.1 but below 5.2 sets isSW51 true and isSW52 false: the
        // noise-floor panels are shown and the hidden ESSID controls are hidden.
        isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(
                VersionFactory.getInstance().createVersion("5.1"));
        
        final SUAirInterfacePanel airInterfaceUI = new SUAirInterfacePanel();
        
        if (isSW51) {
            airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(true);
            airInterfaceUI.getNoiseFloorParamsPanel().setVisible(true);
            airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(true);
        } else {
            airInterfaceUI.getCurrentNoiseFloorPanel().setVisible(false);
            airInterfaceUI.getNoiseFloorParamsPanel().setVisible(false);
            airInterfaceUI.getNoiseFloorParamsSeparator().setVisible(false);
        }
        
        isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(
                VersionFactory.getInstance().createVersion("5.2"));
        // There is no else branch, so at 5.2 or above the hidden ESSID controls keep whatever
        // visibility the panel gave them.
        if (!isSW52) {
            airInterfaceUI.getLblHiddenESSIDSupported().setVisible(false);
            airInterfaceUI.getLblHiddenESSIDTimeout().setVisible(false);
            airInterfaceUI.getCmbHiddenESSIDSupported().setVisible(false);
            airInterfaceUI.getSpnHiddenESSIDTimeout().setVisible(false);
        }
        
        JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        // Every item event on the state control combo re-checks the selection. Swing fires one
        // event for deselecting the old item and one for selecting the new one, and both yield the
        // same enabled state because the handler reads the current selection.
        noiseImmunityStateCtrlCmb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                noiseImmunityStateCtrlCmbItemStateChanged(airInterfaceUI);
            }
        });

        // Store the - original - hidden ESSID support combo, first entry value
        IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL =
            ((ComboItem)(airInterfaceUI.getCmbHiddenESSIDSupported().getItemAt(0))).getText();
        
        // The label snapshot above is taken before any fill, so it holds the panel's built-in text
        // rather than a relabelled one.
        return airInterfaceUI;
    }

    /**
     * Validates the ESSID text against the 0 to 31 bounds and then stores it. The setter runs
     * whatever the validation call reports, so any rejection is left to whatever handles
     * invalidValues.
     */
    private void configureESSID(SUAirInterfacePanel airInterfaceUI,
            VlESSIDParametersScalar essidParametersScalarInstance, List<InvalidValue> invalidValues) {
        JTextField essidTxt = airInterfaceUI.getEssidTxt();

        String essid = essidTxt.getText();

        RangeValidator.validate(essid, MIN_STRING_LENGTH, MAX_STRING_LENGTH,
                null, essidTxt, ESSID, invalidValues);

        essidParametersScalarInstance.setBrzaccVLESSID(essid);
    }
    
    /**
     * Reads the support selection and the timeout, checks the timeout against 1 to 60, and hands
     * both to setHiddenESSIDParameters. That method decides from the combo's item-0 label whether
     * the support value is written at all.
     */
    private void configureHiddenESSID(SUAirInterfacePanel airInterfaceUI,
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance, List<InvalidValue> invalidValues) {
        JComboBox cmbHiddenESSIDSupported = airInterfaceUI.getCmbHiddenESSIDSupported();
        JSpinner spnHiddenESSIDTimeout = airInterfaceUI.getSpnHiddenESSIDTimeout();

        Integer hiddenESSIDSupported = (Integer) FormUtil.getSelectedValue(cmbHiddenESSIDSupported);
        Integer hiddenESSIDTimeout = (Integer) spnHiddenESSIDTimeout.getValue();

        // Validate hidden ESSID timeout range
        RangeValidator.validate(hiddenESSIDTimeout, MIN_HIDDEN_ESSID_TIMEOUT, MAX_HIDDEN_ESSID_TIMEOUT,
                null, spnHiddenESSIDTimeout, HIDDEN_ESSID_TIMEOUT, invalidValues);

        setHiddenESSIDParameters(hiddenESSIDParametersScalarInstance, hiddenESSIDSupported, hiddenESSIDTimeout);
    }

    /**
     * Validates antenna gain only when it differs from the loaded value. For example, with "12"
     * loaded, a spinner value of 12 skips validation and 18 triggers it. The comparison is between
     * parsed ints, so a loaded "012" equals a spinner value of 12.
     */
    private void configureGeneral(SUAirInterfacePanel airInterfaceUI,
            VlAirInterfaceScalar airInterfaceScalarInstance, VlFrequencyScalar frequencyScalarInstance,
            UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, List<InvalidValue> invalidValues) {
        JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
        JComboBox scanningModeCmb = airInterfaceUI.getScanningModeCmb();

        // Turned into text because the air-interface scalar stores antenna gain as a string.
        String antennaGain = antennaGainSpinner.getValue().toString();
        Integer scanningMode = (Integer) FormUtil.getSelectedValue(scanningModeCmb);

        int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
        int antennaGainInt = Integer.parseInt(antennaGain);

        if(antennaGainInt != oldAntennaGainInt) {
            validateAntennaGain(frequencyScalarInstance, countryDependentParamsMO, invalidValues,
                    antennaGainSpinner, antennaGain);
        }

        setGeneralParameters(airInterfaceScalarInstance, antennaGain, scanningMode);
    }

    /**
     * Reads the four noise-immunity combos and writes them to the scalar through
     * setNoiseImmunityParameters without range checks. The values come from fixed combo items.
     */
    private void configureNoiseImmunityParameters(SUAirInterfacePanel airInterfaceUI,
            VlNoiseImunityParamsScalar noiseImmunityParamsScalar, List<InvalidValue> invalidValues) {
        JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
        JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
        JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();

        Integer noiseImmunityStateControl = (Integer) FormUtil.getSelectedValue(noiseImmunityStateControlCmb);
        Integer noiseImmunityLevel = (Integer) FormUtil.getSelectedValue(noiseImmunityLevelCmb);
        // Spur immunity is taken as the combo index, not as an item value.
        // fillNoiseImmunityParameters selects by that same index, so the item order must match the
        // device values 0, 1, 2 and so on.
        Integer spurImmunityLevel = spurImmunityLvlCmb.getSelectedIndex();
        Integer ofdmWeakSignal = (Integer) FormUtil.getSelectedValue(ofdmWeakSignalCmb);

        setNoiseImmunityParameters(noiseImmunityParamsScalar, noiseImmunityStateControl,
                noiseImmunityLevel, spurImmunityLevel, ofdmWeakSignal);
    }

    /**
     * Returns true when the equipment hardware revision compares at or above minRevision. fillUI
     * and configureMOs call it with "B" and "C" to gate the two noise-immunity groups.
     */
    private boolean displayNoise(String minRevision) {
        if (ctx.getEquipment().getHardwareRevision().compareTo(minRevision) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Shows the maximum cell radius from the air-interface scalar as plain text in the measured
     * cell distance field.
     */
    private void fillCellDistanceParameters(SUAirInterfacePanel airInterfaceUI,
            VlAirInterfaceScalar airInterfaceScalar) {
        JTextField measuredMaxCellDistTxt = airInterfaceUI.getMeasuredMaxCellDistTxt();

        Integer maximumLinkDistance = airInterfaceScalar.getBrzaccVLMaximumCellRadiusSURB();
        measuredMaxCellDistTxt.setText(maximumLinkDistance.toString());
    }

    /**
     * The configured ESSID goes into the editable field that configureESSID later reads. The
     * run-time ESSID goes into a separate field that no configure step reads.
     */
    private void fillESSID(SUAirInterfacePanel airInterfaceUI,
            VlESSIDParametersScalar ESSIDParametersScalarInstance) {
        JTextField essidTxt = airInterfaceUI.getEssidTxt();
        JTextField runtimeESSIDTxt = airInterfaceUI.getRuntimeESSIDTxt();

        String essid = ESSIDParametersScalarInstance.getBrzaccVLESSID();
        String runtimeESSID = ESSIDParametersScalarInstance.getBrzaccVLRunTimeESSID();

        essidTxt.setText(essid);
        runtimeESSIDTxt.setText(runtimeESSID);
    }

    /**
     * Loads hidden ESSID support and timeout. For support, it also resets the label of combo item
     * 0, which setHiddenESSIDParameters later reads to learn whether support was reported as not
     * available.
     */
    private void fillHiddenESSID(SUAirInterfacePanel airInterfaceUI,
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance) {
        JComboBox cmbHiddenESSIDSupported = airInterfaceUI.getCmbHiddenESSIDSupported();
        JSpinner spnHiddenESSIDTimeout = airInterfaceUI.getSpnHiddenESSIDTimeout();

        Integer hiddenESSIDSupported = hiddenESSIDParametersScalarInstance.getBrzaccVLSUHiddenESSIDSupported();
        Integer hiddenESSIDTimeout = hiddenESSIDParametersScalarInstance.getBrzaccVLSUHiddenESSIDTimeout();

        // Null and 255 both mean not available: item 0 is relabelled with the not-available text,
        // selected, and the combo is disabled. Any other value first restores item 0's original
        // label, so an earlier not-available load leaves no stale marker, then enables the combo
        // and selects the matching value.
        if ((null != hiddenESSIDSupported) && (!(new Integer(255).equals(hiddenESSIDSupported)))) {
            cmbHiddenESSIDSupported.setEnabled(true);
            fixElementAtIndexZeroOnCombo(cmbHiddenESSIDSupported, IDX_ZERO_HIDDEN_ESSID_SUPPORT_ORIG_VAL);
            FormUtil.setSelectedValue(cmbHiddenESSIDSupported, hiddenESSIDSupported);
        } else {
            fixElementAtIndexZeroOnCombo(cmbHiddenESSIDSupported, SUAirInterfacePanel.STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA);
            cmbHiddenESSIDSupported.setSelectedIndex(0);
            cmbHiddenESSIDSupported.setEnabled(false);
        }
        
        // A null timeout only disables the spinner and keeps its current value, which
        // configureHiddenESSID will still read, validate and send.
        if (null == hiddenESSIDTimeout) {
            spnHiddenESSIDTimeout.setEnabled(false);
        } else {
            spnHiddenESSIDTimeout.setValue(hiddenESSIDTimeout);
        }
    }

    /**
     * Changes the text of the existing item 0 rather than replacing the item. fillHiddenESSID sets
     * it, and setHiddenESSIDParameters reads it back as a not-available flag.
     */
    private void fixElementAtIndexZeroOnCombo(JComboBox cmbBox, String idxZeroStrVal) {
        ComboItem cmbItem = (ComboItem)(cmbBox.getItemAt(0));
        cmbItem.setText(idxZeroStrVal);
    }

    /**
     * Fills radio band, current frequency, scanning mode and antenna gain, and takes the
     * oldScanningMode and oldAntennaGain snapshots. It locks the scanning mode when the selected
     * sub-band supports DFS, and locks antenna gain when the change flag is 2.
     */
    private void fillGeneral(SUAirInterfacePanel airInterfaceUI, VlSysInfoScalar sysInfoScalarInstance,
            VlAirInterfaceScalar airInterfaceScalarInstance, VlFrequencyScalar frequencyScalarInstance,
            UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO) {
        JTextField radioBandTxt = airInterfaceUI.getRadioBandTxt();
        JTextField currentOperatingFrequencyTxt = airInterfaceUI.getCurrentOperatingFrequencyTxt();
        JSpinner antennaGainSpinner = airInterfaceUI.getAntennaGainSpinner();
        JComboBox scanningModeCmb = airInterfaceUI.getScanningModeCmb();

        Integer radioBand = sysInfoScalarInstance.getBrzaccVLRadioBand();
        String currentOperatingFrequency = frequencyScalarInstance.getBrzaccVLCurrentSUOperatingFrequency();
        Integer scanningMode = airInterfaceScalarInstance.getBrzaccVLScanningMode();
        // These snapshots are what setGeneralParameters compares against to send only changed
        // values.
        this.oldScanningMode = scanningMode;
        String antennaGain = airInterfaceScalarInstance.getBrzaccVLAntennaGain();
        this.oldAntennaGain = antennaGain;

        Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();

        // The numeric radio band is turned into a key by VlSysInfoScalar and then translated for
        // display.
        radioBandTxt.setText(SUAirInterfacePanel.i18n.translateString(VlSysInfoScalar
                .toStringBrzaccVLRadioBand(radioBand)));
        currentOperatingFrequencyTxt.setText(currentOperatingFrequency);

        FormUtil.setSelectedValue(scanningModeCmb, scanningMode);
        // A DFS support value of 1 in the country entry for the selected sub-band disables
        // scanning mode. Nothing here re-enables the combo when the value is different.
        if (isDFSSupported(countryDependentParamsMO, subBandSelectedIndex))
            scanningModeCmb.setEnabled(false);

        // The stored antenna gain string must parse as an int, otherwise this throws
        // NumberFormatException.
        antennaGainSpinner.setValue(Integer.parseInt(antennaGain));
        // A change flag of 2 disables the spinner; any other value leaves it as it is.
        if(airInterfaceScalarInstance.getBrzaccVLAntennaGainChange().equals(2))
            antennaGainSpinner.setEnabled(false);
    }

    /**
     * Selects the loaded noise-immunity values and applies the same rule as the combo listener:
     * state control 2 disables the level, spur and OFDM weak-signal combos, and any other value
     * enables them.
     */
    private void fillNoiseImmunityParameters(SUAirInterfacePanel airInterfaceUI,
            VlNoiseImunityParamsScalar noiseImmunityParamsScalar) {
        JComboBox noiseImmunityStateControlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        JComboBox noiseImmunityLevelCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
        JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
        JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();

        Integer noiseImmunityStateControl = noiseImmunityParamsScalar.getBrzaccVLNoiseImunityAlgorithm();
        Integer noiseImmunityLevel = noiseImmunityParamsScalar.getBrzaccVLNoiseImunityLevel();
        Integer spurImmunityLevel = noiseImmunityParamsScalar.getBrzaccVLSpuriuousImunityLevel();
        Integer ofdmWeakSignal = noiseImmunityParamsScalar.getBrzaccVLOFDMWeakSignal();

        FormUtil.setSelectedValue(noiseImmunityStateControlCmb, noiseImmunityStateControl);
        FormUtil.setSelectedValue(noiseImmunityLevelCmb, noiseImmunityLevel);
        // Selected by index, mirroring configureNoiseImmunityParameters, which reads the index
        // back as the value.
        spurImmunityLvlCmb.setSelectedIndex(spurImmunityLevel);
        FormUtil.setSelectedValue(ofdmWeakSignalCmb, ofdmWeakSignal);

        if (noiseImmunityStateControl.equals(2)) {
            // Disable the dependent controls when the state control value is 2
            noiseImmunityLevelCmb.setEnabled(false);
            spurImmunityLvlCmb.setEnabled(false);
            ofdmWeakSignalCmb.setEnabled(false);
        }
        else {
            noiseImmunityLevelCmb.setEnabled(true);
            spurImmunityLvlCmb.setEnabled(true);
            ofdmWeakSignalCmb.setEnabled(true);
        }
    }

    /**
     * Finds the country entry whose instance key is the sub-band index as text, for example
     * sub-band 3 gives instance "3", and returns its regulatory maximum EIRP.
     */
    private Integer getMaxEIRP(UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
            Integer subBandSelectedIndex) {
        VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO
                .findInstance(Integer.toString(subBandSelectedIndex.intValue()));
        return countryDependentParamsInstance.getBrzaccVLRegulationMaxEIRP();
    }

    /**
     * Hides the state control, level, spur and OFDM weak-signal labels and combos. Pulse detection
     * has its own revision check in fillUI.
     */
    private void hideNoiseImmunityComponents(SUAirInterfacePanel airInterfaceUI) {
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
     * Uses the same sub-band lookup as getMaxEIRP and reports DFS support when that entry's flag
     * equals 1.
     */
    private boolean isDFSSupported(UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO,
            Integer subBandSelectedIndex) {
        VlCountryDependentParamEntry countryDependentParamsInstance = countryDependentParamsMO
                .findInstance(Integer.toString(subBandSelectedIndex.intValue()));
        return countryDependentParamsInstance.getBrzaccVLDfsSupport().equals(1);
    }

    /**
     * Keeps the dependent combos in step with the state control while the user edits: 2 disables
     * all three, any other selection enables them.
     */
    private void noiseImmunityStateCtrlCmbItemStateChanged(SUAirInterfacePanel airInterfaceUI) {
        JComboBox noiseImmunityStateCtrlCmb = airInterfaceUI.getNoiseImmunityStateCtrlCmb();
        JComboBox noiseImmunityLvlCmb = airInterfaceUI.getNoiseImmunityLvlCmb();
        JComboBox spurImmunityLvlCmb = airInterfaceUI.getSpurImmunityLvlCmb();
        JComboBox ofdmWeakSignalCmb = airInterfaceUI.getOfdmWeakSignalCmb();

        // Calling equals on the constant means a null selection compares false, so the dependent
        // combos are enabled.
        if(new Integer(2).equals(FormUtil.getSelectedValue(noiseImmunityStateCtrlCmb))) {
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
     * Writes each value only when it differs from the snapshot taken by fillGeneral, and writes
     * null otherwise. For example, loaded "15" with spinner 15 sets antenna gain to null. A loaded
     * scanning mode of 1 with selection 2 sets the mode to 2.
     */
    private void setGeneralParameters(VlAirInterfaceScalar airInterfaceScalarInstance,
            String antennaGain, Integer scanningMode) {
        int oldAntennaGainInt = Integer.parseInt(oldAntennaGain);
        int antennaGainInt = Integer.parseInt(antennaGain);

        if(oldAntennaGainInt != antennaGainInt)
            airInterfaceScalarInstance.setBrzaccVLAntennaGain(antennaGain);
        else
            airInterfaceScalarInstance.setBrzaccVLAntennaGain(null);
        if (!oldScanningMode.equals(scanningMode))
            airInterfaceScalarInstance.setBrzaccVLScanningMode(scanningMode);
        else
            airInterfaceScalarInstance.setBrzaccVLScanningMode(null);
    }

    /**
     * Copies the four noise-immunity values straight onto the scalar, with no comparison against
     * the loaded values.
     */
    private void setNoiseImmunityParameters(VlNoiseImunityParamsScalar noiseImmunityParamsScalar,
            Integer noiseImmunityStateControl, Integer noiseImmunityLevel, Integer spurImmunityLevel,
            Integer ofdmWeakSignal) {
        noiseImmunityParamsScalar.setBrzaccVLNoiseImunityAlgorithm(noiseImmunityStateControl);
        noiseImmunityParamsScalar.setBrzaccVLNoiseImunityLevel(noiseImmunityLevel);
        noiseImmunityParamsScalar.setBrzaccVLSpuriuousImunityLevel(spurImmunityLevel);
        noiseImmunityParamsScalar.setBrzaccVLOFDMWeakSignal(ofdmWeakSignal);
    }

    /**
     * The text of combo item 0 tells whether fillHiddenESSID marked support as not available; in
     * that case the support value is not set on the scalar. The timeout is set either way. The
     * panel comes from getUI(), so this reads the combo of the panel that configureHiddenESSID
     * just read.
     */
    private void setHiddenESSIDParameters(VlHiddenESSIDParametersScalar hiddenESSIDParametersScalarInstance,
            Integer brzaccVLAUHiddenESSIDSupported, Integer hiddenESSIDTimeout) {
        JComboBox cmbHiddenESSIDSupported = getUI().getCmbHiddenESSIDSupported();

        if (!(((ComboItem)(cmbHiddenESSIDSupported.getItemAt(0)))).getText().
                equals(SUAirInterfacePanel.STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA)) {
            hiddenESSIDParametersScalarInstance.setBrzaccVLSUHiddenESSIDSupported(brzaccVLAUHiddenESSIDSupported);
        }

        hiddenESSIDParametersScalarInstance.setBrzaccVLSUHiddenESSIDTimeout(hiddenESSIDTimeout);
    }

    /**
     * The upper bound is 10 above the selected sub-band's maximum EIRP; for example, an EIRP of 20
     * allows 0 to 30. When the EIRP is 0 or less, the bound becomes MAX_ANTENNA_GAIN plus 10, so 0
     * to 50 is allowed.
     */
    private void validateAntennaGain(VlFrequencyScalar frequencyScalarInstance,
            UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamsMO, List<InvalidValue> invalidValues,
            JSpinner antennaGainSpinner, String antennaGain) {
        Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
        Integer maxEIRP = getMaxEIRP(countryDependentParamsMO, subBandSelectedIndex);

        if (0 >= maxEIRP) {
            RangeValidator.validate(Integer.parseInt(antennaGain), MIN_ANTENNA_GAIN, MAX_ANTENNA_GAIN+10,
                    null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
        }
        else {
            RangeValidator.validate(Integer.parseInt(antennaGain), MIN_ANTENNA_GAIN, 10+maxEIRP,
                    null, antennaGainSpinner, ANTENNA_GAIN, invalidValues);
        }
    }
    
    /**
     * Shows the site survey's current noise floor as text and loads the forced value and
     * calculation mode from the noise-floor scalar into their controls.
     */
    private void fillNoiseFloorParams(SUAirInterfacePanel airInterfaceUI, 
            VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance,
            VlSiteSurveyParamScalar siteSurveyParamScalarInstance) {
        
        Integer currentNoiseFloor = siteSurveyParamScalarInstance.getBrzaccVLCurrentNoiseFloor();
        airInterfaceUI.getCurrentNoiseFloorTxt().setText(String.valueOf(currentNoiseFloor));
        
        Integer noiseFloorForcedValue = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorForcedValue();
        airInterfaceUI.getNoiseFloorForcedValueSpinner().setValue(noiseFloorForcedValue);
        
        // Calculation mode values are 1-based, combo indexes 0-based
        Integer noiseFloorCalculationMode = noiseFloorCalcParamScalarInstance.getBrzaccVLNoiseFloorCalculationMode();
        // For example, calculation mode 1 selects index 0 and mode 2 selects index 1.
        airInterfaceUI.getNoiseFloorCalculationModeCmb().setSelectedIndex(noiseFloorCalculationMode.intValue() - 1);
    }
    
    /**
     * Validates the forced noise-floor value against -107 to -55, labelling any problem with the
     * label's current text, then writes it. It also writes the calculation mode as the combo index
     * plus one, the reverse of fillNoiseFloorParams.
     */
    private void configureNoiseFloorParams(SUAirInterfacePanel airInterfaceUI, 
            VlNoiseFloorCalcParamScalar noiseFloorCalcParamScalarInstance, List<InvalidValue> invalidValues) {
        
        JSpinner noiseFloorForcedValueSpinner = airInterfaceUI.getNoiseFloorForcedValueSpinner();
        Integer noiseFloorForcedValue = (Integer) noiseFloorForcedValueSpinner.getValue();
        
        RangeValidator.validate(noiseFloorForcedValue, MIN_NOISE_FLOOR_FORCED_VAL, MAX_NOISE_FLOOR_FORCED_VAL,
                null, noiseFloorForcedValueSpinner, airInterfaceUI.getNoiseFloorForcedValueLbl().getText(),
                invalidValues);
        
        noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorForcedValue(noiseFloorForcedValue);
        
        JComboBox noiseFloorCalculationModeCmb = airInterfaceUI.getNoiseFloorCalculationModeCmb();
        Integer noiseFloorCalculationMode = noiseFloorCalculationModeCmb.getSelectedIndex() + 1;
        
        noiseFloorCalcParamScalarInstance.setBrzaccVLNoiseFloorCalculationMode(noiseFloorCalculationMode);
    }
}
