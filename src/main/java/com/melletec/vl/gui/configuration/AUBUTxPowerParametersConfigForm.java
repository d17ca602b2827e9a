/*
 * Binds a device's Tx power settings to an AUBU panel and writes edited values back, using three
 * managed objects: the air interface scalar, the ATPC scalar and the transmit power table.
 * initUIComponent builds the panel, wires the ATPC combo listeners and sets isSW51, which fixes
 * the row type requested at list position 2 and read back by fillUI and configureMOs. fillUI
 * copies the device values into the widgets and then sets which ATPC spinners are enabled.
 * configureMOs validates the widget values into invalidValues and copies them onto the scalar
 * instances. The positions 0, 1 and 2 used in getManagedObjectRequests must match the casts in
 * fillUI and configureMOs.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.version.VersionFactory;
import com.melletec.util.version.impl.DefaultVersion;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlNewTransmitPowerEntry;
import com.melletec.vl.mo.VlTransmitPowerEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

/**
 * Implements all logic for AUBU Tx Power Parameters configuration form.
 */
public class AUBUTxPowerParametersConfigForm extends UnifiedMOsConfigForm<AUBUTxPowerParametersPanel> {
    /**
     * Translator built for the panel class; NA is translated through it, while the validation
     * messages below use the panel's own translator.
     */
    final static Internationalizer i18n = Internationalizer.getInternationalizer(AUBUTxPowerParametersPanel.class);
    /**
     * Column positions in the transmit power table model; fillTransmitPowerTable writes each
     * entry's values into these columns of its row.
     */
    private static final int APPLICABLE_MOD_LEVEL_COL = 1;
    private static final String DELTA_FROM_MINIMUM_SNR_LEVEL = AUBUTxPowerParametersPanel.i18n.translateString("invalidDeltaFromMinimumSNRLevel");
    private static final int IDX_COL = 0;
    private static final String INVALID_DELTA_AND_MIN_SNR = AUBUTxPowerParametersPanel.i18n.translateString("invalidDeltaAndMinSNR");
    /**
     * Bounds used by the validators: the minimum SNR level must be 4 to 60, the delta 4 to 20, the
     * interval 1 to 3600 and the power level steps 1 to 20; their sum limit reuses
     * MAX_MIN_SNR_LEVEL.
     */
    private static final int MAX_DELTA = 20;
    private static final int MAX_INTERVAL = 3600;
    private static final int MAX_MIN_SNR_LEVEL = 60;
    private static final int MAX_POWER_LEVEL_STEPS = 20;
    private static final int MAXIMUM_TX_POWER_RANGE_COL = 2;
    private static final int MIN_DELTA = 4;
    private static final int MIN_INTERVAL = 1;
    private static final int MIN_MIN_SNR_LEVEL = 4;
    private static final int MIN_POWER_LEVEL_STEPS = 1;
    /**
     * Lower bound for transmit power; the upper bound is not fixed but is taken from the transmit
     * power table by getMaxTx.
     */
    private static final int MIN_TRANSMIT_POWER = -10;
    private static final String MINIMUM_INTERVAL_BETWEEN_ATPC_MESSAGES = AUBUTxPowerParametersPanel.i18n
            .translateString("invalidMinimumIntervalBetweenATPCMessages");
    private static final String MINIMUM_SNR_LEVEL = AUBUTxPowerParametersPanel.i18n.translateString("invalidMinimumSNRLevel");
    private static final String POWER_LEVEL_STEPS = AUBUTxPowerParametersPanel.i18n.translateString("invalidPowerLevelSteps");
    private static final String TRANSMIT_POWER = AUBUTxPowerParametersPanel.i18n.translateString("invalidTransmitPower");
    private static final int TX_POWER_COL = 3;
    /**
     * Display text for the ATPC option value 255, shown as the selected item when the device
     * reports that value for either ATPC combo.
     */
    private static final String NA = i18n.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(255));
    /**
     * Set in initUIComponent from the equipment software version; it chooses
     * VlNewTransmitPowerEntry over VlTransmitPowerEntry for list position 2 in every later method.
     * Until initUIComponent runs it stays false.
     */
    private boolean isSW51;
    /**
     * Set to true by the two-argument setATPCDisabled when the device reports 255 for the EZ
     * option; once true it stays true for the life of this form, and setATPCParametersEZ then
     * writes null for the EZ option.
     */
    private boolean isAtpcEZNa = false;

    /**
     * Always true, so apply is never blocked here; validation problems are reported only through
     * invalidValues in configureMOs.
     */
    public boolean canApply() {
        return true;
    }

    /**
     * Exactly one of the two transmit power MOs and collections is set, depending on isSW51; the
     * other stays null, and getMaxTx uses that null to decide which collection to read.
     */
    @Override
    public void configureMOs(final List<Object> managedObjects, final List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(0);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlATPCScalar> atpcScalarMO = (UnifiedMOSupport<VlATPCScalar>) managedObjects.get(1);
        UnifiedMOSupport<VlNewTransmitPowerEntry> transmitPowerEntryMO5_1 = null;
        UnifiedMOSupport<VlTransmitPowerEntry> transmitPowerEntryMO = null;
        if (isSW51) {
            transmitPowerEntryMO5_1 = (UnifiedMOSupport<VlNewTransmitPowerEntry>) managedObjects.get(2);
        } else {
            transmitPowerEntryMO = (UnifiedMOSupport<VlTransmitPowerEntry>) managedObjects.get(2);
        }
        // Both scalars are looked up under row key "0", the same key used when they are requested
        // in getManagedObjectRequests.
        VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
        VlATPCScalar atpcScalarInstance = atpcScalarMO.findInstance("0");
        Collection<VlTransmitPowerEntry> transmitPowerInstances = null;
        Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1 = null;
        if (isSW51) {
            transmitPowerInstances5_1 = transmitPowerEntryMO5_1.getInstances();
        } else {
            transmitPowerInstances = transmitPowerEntryMO.getInstances();
        }

        AUBUTxPowerParametersPanel txPowerParametersUI = getUI();
        // The general group is configured first because its transmit power upper bound comes from
        // the table rows loaded here.
        configureGeneral(txPowerParametersUI, airInterfaceScalarInstance, transmitPowerInstances, transmitPowerInstances5_1, invalidValues);

        // True only for an AU whose software is 5.5 or newer; only then is the EZ ATPC option read
        // and written. fillUI and initUIComponent compute the same flag separately.
        boolean isAUHigherThen55 = ((VlEquipment) ctx.getEquipment()).getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("5.5"))
                && (VlEquipment) ctx.getEquipment() instanceof VlAU;

        // Each validator only appends to invalidValues and marks a spinner; the values are copied
        // onto the ATPC scalar whether or not they passed.
        configureATPCParameters(txPowerParametersUI, atpcScalarInstance, invalidValues, isAUHigherThen55);
    }

    /**
     * Reads the same three list positions as configureMOs and fills the general group, then the
     * table, then the ATPC group. The ATPC group comes last because its final step sets spinner
     * enablement from the values just loaded.
     */
    public void fillUI(final List<Object> managedObjects) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMO = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(0);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlATPCScalar> atpcScalarMO = (UnifiedMOSupport<VlATPCScalar>) managedObjects.get(1);
        VlAirInterfaceScalar airInterfaceScalarInstance = airInterfaceScalarMO.findInstance("0");
        VlATPCScalar atpcScalarInstance = atpcScalarMO.findInstance("0");
        UnifiedMOSupport<VlNewTransmitPowerEntry> transmitPowerEntryMO5_1 = null;

        UnifiedMOSupport<VlTransmitPowerEntry> transmitPowerEntryMO = null;
        if (isSW51) {
            transmitPowerEntryMO5_1 = (UnifiedMOSupport<VlNewTransmitPowerEntry>) managedObjects.get(2);
        } else {
            transmitPowerEntryMO = (UnifiedMOSupport<VlTransmitPowerEntry>) managedObjects.get(2);
        }
        Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1 = null;
        Collection<VlTransmitPowerEntry> transmitPowerInstances = null;
        if (isSW51) {
            transmitPowerInstances5_1 = transmitPowerEntryMO5_1.getInstances();
        } else {
            transmitPowerInstances = transmitPowerEntryMO.getInstances();
        }
        AUBUTxPowerParametersPanel txPowerParametersUI = getUI();
        boolean isAUHigherThen55 = ((VlEquipment) ctx.getEquipment()).getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("5.5"))
                && (VlEquipment) ctx.getEquipment() instanceof VlAU;

        fillGeneral(txPowerParametersUI, airInterfaceScalarInstance);
        fillTransmitPowerTable(txPowerParametersUI, transmitPowerInstances, transmitPowerInstances5_1);
        fillATPCParameters(txPowerParametersUI, atpcScalarInstance, isAUHigherThen55);
    }

    /**
     * Always true, so the form always asks for a refresh.
     */
    public boolean forceRefresh() {
        return true;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.aubu_tx_power_params";
    }

    /**
     * Position 2 asks for every row ("*") of the transmit power table; its row type follows
     * isSW51, so this must not run before initUIComponent has set that flag.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
        moRequests.add(0, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));
        moRequests.add(1, ctx.createRequest("BS", VlATPCScalar.class, "0"));
        if (isSW51) {
            moRequests.add(2, ctx.createRequest("BS", VlNewTransmitPowerEntry.class, "*"));
        } else {
            moRequests.add(2, ctx.createRequest("BS", VlTransmitPowerEntry.class, "*"));
        }
        return moRequests;
    }

    /**
     * Initializes panel's UI component.
     * 
     * @return AUBU RAC Tx Power Parameters panel
     */
    @Override
    protected AUBUTxPowerParametersPanel initUIComponent() {
        boolean isAUHigherThen55 = ((VlEquipment) ctx.getEquipment()).getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("5.5"))
                && (VlEquipment) ctx.getEquipment() instanceof VlAU;
        // The panel receives the same AU 5.5 flag used in fillUI and configureMOs.
        final AUBUTxPowerParametersPanel auBUTxPowerParametersUI = new AUBUTxPowerParametersPanel(isAUHigherThen55);
        final JComboBox atpcOptionCmb = auBUTxPowerParametersUI.getAtpcOptionCmb();
        final JComboBox atpcSUEZOptionCmb = auBUTxPowerParametersUI.getAtpcSUEZOptionCmb();
        // JComboBox sends an item event for the item that is deselected and another for the one
        // that is selected, so each change reevaluates the spinners twice; the result depends only
        // on the final selections.
        atpcOptionCmb.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent e) {
                setATPCDisabled(auBUTxPowerParametersUI);
            }
        });
        atpcSUEZOptionCmb.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent e) {
                setATPCDisabled(auBUTxPowerParametersUI);
            }
        });
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        // isSW51 is true for software 5.1 and newer; it is set only after the panel and listeners
        // exist.
        isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
        return auBUTxPowerParametersUI;
    }

    /**
     * Enables or disables the ATPC spinners depending on the selected ATPC options.
     * 
     * @param auBUTxPowerParametersUI
     *            AUBU Tx Power Parameters panel
     */
    private void setATPCDisabled(final AUBUTxPowerParametersPanel auBUTxPowerParametersUI) {
        // Spinner enablement follows both combos. When the ATPC option is 1, the interval and
        // power steps spinners are disabled, and the two SNR spinners are disabled too only if the
        // EZ option is also 1. Any other ATPC option enables all four. For example, option 1 with
        // EZ option 0 leaves only the SNR spinners editable.
        JComboBox atpcOptionCmb = auBUTxPowerParametersUI.getAtpcOptionCmb();
        JComboBox atpcOptionEZCmb = auBUTxPowerParametersUI.getAtpcSUEZOptionCmb();
        JSpinner minimumSNRLevelSpinner = auBUTxPowerParametersUI.getMinSNRLevSpinner();
        JSpinner deltaFromMinSNRLevSpinner = auBUTxPowerParametersUI.getDeltaFromMinSNRLevSpinner();
        JSpinner minIntBetweenATPCMsgSpinner = auBUTxPowerParametersUI.getMinIntBetweenATPCMsgSpinner();
        JSpinner powerLevelStepsSpinner = auBUTxPowerParametersUI.getPowerLevelStepsSpinner();
        // getSelectedValue may return null when nothing is selected; calling equals on the
        // constant keeps that case on the enable-all branch.
        if (new Integer(1).equals(FormUtil.getSelectedValue(atpcOptionCmb))) {
            if (Integer.valueOf(1).equals(FormUtil.getSelectedValue(atpcOptionEZCmb))) {
                minimumSNRLevelSpinner.setEnabled(false);
                deltaFromMinSNRLevSpinner.setEnabled(false);
            } else {
                minimumSNRLevelSpinner.setEnabled(true);
                deltaFromMinSNRLevSpinner.setEnabled(true);
            }
            minIntBetweenATPCMsgSpinner.setEnabled(false);
            powerLevelStepsSpinner.setEnabled(false);
        } else {
            minimumSNRLevelSpinner.setEnabled(true);
            deltaFromMinSNRLevSpinner.setEnabled(true);
            minIntBetweenATPCMsgSpinner.setEnabled(true);
            powerLevelStepsSpinner.setEnabled(true);
        }
    }

    /**
     * Disables atpcOptionCmb or atpcOptionEZCmb when the device reports them as not applicable, and disables the
     * ATPC spinners depending on the selected ATPC options.
     * 
     * @param auBUTxPowerParametersUI
     *            AUBU Tx Power Parameters panel
     * @param moInstance
     *            {@link VlATPCScalar} scalar module
     */
    private void setATPCDisabled(final AUBUTxPowerParametersPanel auBUTxPowerParametersUI, final VlATPCScalar moInstance) {
        // Unlike the one-argument form, this variant only disables spinners and never enables
        // them. When the ATPC option is not 1, the spinners keep whatever state they already have.
        JComboBox atpcOptionCmb = auBUTxPowerParametersUI.getAtpcOptionCmb();
        JComboBox atpcOptionEZCmb = auBUTxPowerParametersUI.getAtpcSUEZOptionCmb();
        JSpinner minimumSNRLevelSpinner = auBUTxPowerParametersUI.getMinSNRLevSpinner();
        JSpinner deltaFromMinSNRLevSpinner = auBUTxPowerParametersUI.getDeltaFromMinSNRLevSpinner();
        JSpinner minIntBetweenATPCMsgSpinner = auBUTxPowerParametersUI.getMinIntBetweenATPCMsgSpinner();
        JSpinner powerLevelStepsSpinner = auBUTxPowerParametersUI.getPowerLevelStepsSpinner();

        // The EZ option is only checked when the main ATPC option is not 255; if both report 255,
        // only the main combo is locked.
        if (Integer.valueOf(255).equals(moInstance.getBrzaccVLAtpcOption())) {
            atpcOptionCmb.setSelectedItem(new ComboItem(255, NA));
            atpcOptionCmb.setEnabled(false);
        } else if (Integer.valueOf(255).equals(moInstance.getBrzaccVLAtpcOptionEZ())) {
            // Selecting the N/A item here fires the EZ combo listener, which reruns the
            // one-argument check before the combo is disabled.
            atpcOptionEZCmb.setSelectedItem(new ComboItem(255, NA));
            atpcOptionEZCmb.setEnabled(false);
            this.isAtpcEZNa = true;
        }
        if (new Integer(1).equals(FormUtil.getSelectedValue(atpcOptionCmb))) {
            if (Integer.valueOf(1).equals(FormUtil.getSelectedValue(atpcOptionEZCmb))) {
                minimumSNRLevelSpinner.setEnabled(false);
                deltaFromMinSNRLevSpinner.setEnabled(false);
            } else {
                minimumSNRLevelSpinner.setEnabled(true);
                deltaFromMinSNRLevSpinner.setEnabled(true);
            }
            minIntBetweenATPCMsgSpinner.setEnabled(false);
            powerLevelStepsSpinner.setEnabled(false);
        }
    }

    /**
     * Configures ATPC parameters.
     * 
     * @param txPowerParametersUI
     *            TX Power Parameters panel
     * @param atpcScalarInstance
     *            {@link VlATPCScalar} scalar module
     * @param invalidValues
     *            list of invalid values
     * @param isAUHigherThen55
     *            true if the equipment is an AU with version 5.5 or newer
     */
    private void configureATPCParameters(final AUBUTxPowerParametersPanel txPowerParametersUI, final VlATPCScalar atpcScalarInstance,
            final List<InvalidValue> invalidValues, final boolean isAUHigherThen55) {
        // Stays null unless the equipment is an AU at 5.5 or newer, so in that case the EZ combo
        // is never read.
        Integer atpcOptionEZ = null;
        if (isAUHigherThen55) {
            JComboBox atpcOptionCmbEZ = txPowerParametersUI.getAtpcSUEZOptionCmb();
            atpcOptionEZ = (Integer) FormUtil.getSelectedValue(atpcOptionCmbEZ);
        }
        JComboBox atpcOptionCmb = txPowerParametersUI.getAtpcOptionCmb();
        JSpinner minSNRLevSpinner = txPowerParametersUI.getMinSNRLevSpinner();
        JSpinner deltaFromMinSNRLevSpinner = txPowerParametersUI.getDeltaFromMinSNRLevSpinner();
        JSpinner minIntBetweenATPCMsgSpinner = txPowerParametersUI.getMinIntBetweenATPCMsgSpinner();
        JSpinner powerLevelStepsSpinner = txPowerParametersUI.getPowerLevelStepsSpinner();

        // The combo value is cast to Integer, so the panel's combo items must hold Integer values.
        Integer atpcOption = (Integer) FormUtil.getSelectedValue(atpcOptionCmb);
        Integer minSNRLev = (Integer) minSNRLevSpinner.getValue();
        Integer deltaFromMinSNRLev = (Integer) deltaFromMinSNRLevSpinner.getValue();
        Integer minIntBetweenATPCMsg = (Integer) minIntBetweenATPCMsgSpinner.getValue();
        Integer powerLevelSteps = (Integer) powerLevelStepsSpinner.getValue();
        // All three validators run before anything is written, so every problem is collected in
        // one pass.
        validateSNR(invalidValues, minSNRLevSpinner, deltaFromMinSNRLevSpinner, minSNRLev, deltaFromMinSNRLev);
        validateIntervalBetweenMessages(invalidValues, minIntBetweenATPCMsgSpinner, minIntBetweenATPCMsg);
        validatePowerLevelSteps(invalidValues, powerLevelStepsSpinner, powerLevelSteps);
        // Both branches write the same five ATPC fields; the 5.5 branch also writes the EZ option.
        if (isAUHigherThen55) {
            setATPCParametersEZ(atpcScalarInstance, atpcOption, atpcOptionEZ, minSNRLev, deltaFromMinSNRLev, minIntBetweenATPCMsg, powerLevelSteps);
        } else {
            setATPCParameters(atpcScalarInstance, atpcOption, minSNRLev, deltaFromMinSNRLev, minIntBetweenATPCMsg, powerLevelSteps);
        }
    }

    /**
     * Sets ATPC parameters.
     * 
     * @param atpcScalarInstance
     *            {@link VlATPCScalar} scalar module
     * @param atpcOption
     *            ATPC option
     * @param minSNRLev
     *            minimum SNR level
     * @param deltaFromMinSNRLev
     *            delta from minimum SNR level
     * @param minIntBetweenATPCMsg
     *            minimum interval between ATPC messages
     * @param powerLevelSteps
     *            power level steps
     */
    private void setATPCParameters(final VlATPCScalar atpcScalarInstance, final Integer atpcOption, final Integer minSNRLev, final Integer deltaFromMinSNRLev,
            final Integer minIntBetweenATPCMsg, final Integer powerLevelSteps) {
        // Copies the form values onto the scalar instance as they are; nothing is clamped or
        // converted.
        atpcScalarInstance.setBrzaccVLAtpcOption(atpcOption);
        atpcScalarInstance.setBrzaccVLMinimumSNRLevel(minSNRLev);
        atpcScalarInstance.setBrzaccVLDeltaFromMinSNRLevel(deltaFromMinSNRLev);
        atpcScalarInstance.setBrzaccVLMinimumIntervalBetweenATPCMessages(minIntBetweenATPCMsg);
        atpcScalarInstance.setBrzaccVLPowerLevelSteps(powerLevelSteps);
    }

    /**
     * Sets ATPC parameters EZ.
     * 
     * @param atpcScalarInstance
     *            {@link VlATPCScalar} scalar module
     * @param atpcOption
     *            ATPC option
     * @param atpcOptionEZ
     *            Atpc option EZ
     * @param minSNRLev
     *            minimum SNR level
     * @param deltaFromMinSNRLev
     *            delta from minimum SNR level
     * @param minIntBetweenATPCMsg
     *            minimum interval between ATPC messages
     * @param powerLevelSteps
     *            power level steps
     */
    private void setATPCParametersEZ(final VlATPCScalar atpcScalarInstance, final Integer atpcOption, final Integer atpcOptionEZ, final Integer minSNRLev,
            final Integer deltaFromMinSNRLev, final Integer minIntBetweenATPCMsg, final Integer powerLevelSteps) {
        // When the device reported 255 for EZ, the combo holds the N/A item, so null is written
        // instead of its value.
        if (this.isAtpcEZNa) {
            atpcScalarInstance.setBrzaccVLAtpcOptionEZ(null);
        } else {
            atpcScalarInstance.setBrzaccVLAtpcOptionEZ(atpcOptionEZ);
        }

        // These five setters are the same as in setATPCParameters.
        atpcScalarInstance.setBrzaccVLAtpcOption(atpcOption);
        atpcScalarInstance.setBrzaccVLMinimumSNRLevel(minSNRLev);
        atpcScalarInstance.setBrzaccVLDeltaFromMinSNRLevel(deltaFromMinSNRLev);
        atpcScalarInstance.setBrzaccVLMinimumIntervalBetweenATPCMessages(minIntBetweenATPCMsg);
        atpcScalarInstance.setBrzaccVLPowerLevelSteps(powerLevelSteps);

    }

    /**
     * Validates power level steps.
     * 
     * @param invalidValues
     *            list of invalid values
     * @param powerLevelStepsSpinner
     *            power level steps spinner
     * @param powerLevelSteps
     *            power level steps
     */
    private void validatePowerLevelSteps(final List<InvalidValue> invalidValues, final JSpinner powerLevelStepsSpinner, final Integer powerLevelSteps) {
        // Passes the 1 to 20 bounds; the null argument is passed to RangeValidator unchanged, with
        // the spinner and message used to report a failure.
        RangeValidator.validate(powerLevelSteps, MIN_POWER_LEVEL_STEPS, MAX_POWER_LEVEL_STEPS, null, powerLevelStepsSpinner, POWER_LEVEL_STEPS, invalidValues);
    }

    /**
     * Validates interval between ATPC messages.
     * 
     * @param invalidValues
     *            list of invalid values
     * @param minIntBetweenATPCMsgSpinner
     *            minimum interval between ATPC messages spinner
     * @param minIntBetweenATPCMsg
     *            minimum interval between ATPC messages
     */
    private void validateIntervalBetweenMessages(final List<InvalidValue> invalidValues, final JSpinner minIntBetweenATPCMsgSpinner,
            final Integer minIntBetweenATPCMsg) {
        // Accepts 1 to 3600, reporting a failure on the interval spinner with its translated
        // message.
        RangeValidator.validate(minIntBetweenATPCMsg, MIN_INTERVAL, MAX_INTERVAL, null, minIntBetweenATPCMsgSpinner, MINIMUM_INTERVAL_BETWEEN_ATPC_MESSAGES,
                invalidValues);
    }

    /**
     * Validates SNR level parameters.
     * 
     * @param invalidValues
     *            list of invalid values
     * @param minSNRLevSpinner
     *            minimum SNR level spinner
     * @param deltaFromMinSNRLevSpinner
     *            delta from minimum SNR level spinner
     * @param minSNRLev
     *            minimum SNR level
     * @param deltaFromMinSNRLev
     *            delta from minimum SNR level
     */
    private void validateSNR(final List<InvalidValue> invalidValues, final JSpinner minSNRLevSpinner, final JSpinner deltaFromMinSNRLevSpinner,
            final Integer minSNRLev, final Integer deltaFromMinSNRLev) {
        // The sum decides which check applies. For example, 45 + 10 = 55 is within 60, so each
        // value is checked against its own range. 50 + 15 = 65 is over 60, so a single combined
        // error is added and the separate range checks are skipped.
        if (minSNRLev + deltaFromMinSNRLev <= MAX_MIN_SNR_LEVEL) {
            RangeValidator.validate(minSNRLev, MIN_MIN_SNR_LEVEL, MAX_MIN_SNR_LEVEL, null, minSNRLevSpinner, MINIMUM_SNR_LEVEL, invalidValues);
            RangeValidator.validate(deltaFromMinSNRLev, MIN_DELTA, MAX_DELTA, null, deltaFromMinSNRLevSpinner, DELTA_FROM_MINIMUM_SNR_LEVEL, invalidValues);
        } else {
            // The combined error names both fields and carries their sum as the rejected value,
            // attached to the minimum SNR spinner.
            InvalidValue invalidValue = new InvalidValue(INVALID_DELTA_AND_MIN_SNR, JSpinner.class, MINIMUM_SNR_LEVEL + " + "
                    + DELTA_FROM_MINIMUM_SNR_LEVEL, minSNRLev + deltaFromMinSNRLev, minSNRLevSpinner);
            invalidValues.add(invalidValue);
            // Only the delta spinner is outlined in red; fillATPCParameters later copies the
            // minimum SNR spinner's border back onto it, which removes this outline on the next
            // fill.
            deltaFromMinSNRLevSpinner.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        }
    }

    /**
     * Configure the panel's General group.
     * 
     * @param txPowerParametersUI
     *            AUBU Tx Power Parameters panel
     * @param airInterfaceScalarInstance
     *            {@link VlAirInterfaceScalar} scalar modul
     * @param transmitPowerInstances
     *            collection of {@link VlTransmitPowerEntry}
     * @param transmitPowerInstances5_1
     *            collection of {@link VlNewTransmitPowerEntry}
     * @param invalidValues
     *            list of invalid values
     */
    private void configureGeneral(final AUBUTxPowerParametersPanel txPowerParametersUI, final VlAirInterfaceScalar airInterfaceScalarInstance,
            final Collection<VlTransmitPowerEntry> transmitPowerInstances, final Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1,
            final List<InvalidValue> invalidValues) {
        JSpinner transmitPowerSpinner = txPowerParametersUI.getTransmitPowerSpinner();
        JComboBox txControlCmb = txPowerParametersUI.getTxControlCmb();
        Integer transmitPower = (Integer) transmitPowerSpinner.getValue();
        Integer txControl = (Integer) FormUtil.getSelectedValue(txControlCmb);
        // The upper bound depends on the loaded table rows; see getMaxTx for how an empty or oddly
        // formatted range behaves.
        Integer maxTx = getMaxTx(transmitPowerInstances, transmitPowerInstances5_1);
        // For example, if getMaxTx returns 21, any transmit power from -10 to 21 passes.
        RangeValidator.validate(transmitPower, MIN_TRANSMIT_POWER, maxTx, null, transmitPowerSpinner, TRANSMIT_POWER, invalidValues);
        // Written even when validation failed; the failure is reported only through invalidValues.
        airInterfaceScalarInstance.setBrzaccVLTransmitPower(transmitPower);
        airInterfaceScalarInstance.setBrzaccVLTxControl(txControl);
    }

    /**
     * Fills ATPC parameters.
     * 
     * @param txPowerParametersUI
     *            AUBU RAC Tx Power Parameters panel
     * @param atpcScalarInstance
     *            {@link VlATPCScalar} scalar module
     * @param isAUHigherThen55
     *            true if the equipment is an AU with version 5.5 or newer
     */
    private void fillATPCParameters(final AUBUTxPowerParametersPanel txPowerParametersUI, final VlATPCScalar atpcScalarInstance, final boolean isAUHigherThen55) {
        // The EZ combo is filled first, so when the main combo is set below, its listener already
        // sees the device's EZ value.
        if (isAUHigherThen55) {
            JComboBox atpcEZOptionCmb = txPowerParametersUI.getAtpcSUEZOptionCmb();
            Integer atpcOptionEZ = atpcScalarInstance.getBrzaccVLAtpcOptionEZ();
            FormUtil.setSelectedValue(atpcEZOptionCmb, atpcOptionEZ);
        }
        JComboBox atpcOptionCmb = txPowerParametersUI.getAtpcOptionCmb();
        JSpinner minSNRLevSpinner = txPowerParametersUI.getMinSNRLevSpinner();
        JSpinner deltaFromMinSNRLevSpinner = txPowerParametersUI.getDeltaFromMinSNRLevSpinner();
        JSpinner minIntBetweenATPCMsgSpinner = txPowerParametersUI.getMinIntBetweenATPCMsgSpinner();
        JSpinner powerLevelStepsSpinner = txPowerParametersUI.getPowerLevelStepsSpinner();
        Integer atpcOption = atpcScalarInstance.getBrzaccVLAtpcOption();
        Integer minSNRLevel = atpcScalarInstance.getBrzaccVLMinimumSNRLevel();
        Integer deltaFromMinSNRLevel = atpcScalarInstance.getBrzaccVLDeltaFromMinSNRLevel();
        Integer minIntervalBetweenATPCMessages = atpcScalarInstance.getBrzaccVLMinimumIntervalBetweenATPCMessages();
        Integer powerLevelSteps = atpcScalarInstance.getBrzaccVLPowerLevelSteps();
        // Setting the selection fires the listener, which runs the one-argument setATPCDisabled;
        // the two-argument call at the end then applies the 255 handling.
        FormUtil.setSelectedValue(atpcOptionCmb, atpcOption);
        minSNRLevSpinner.setValue(minSNRLevel);
        minIntBetweenATPCMsgSpinner.setValue(minIntervalBetweenATPCMessages);
        deltaFromMinSNRLevSpinner.setValue(deltaFromMinSNRLevel);
        // Resets the delta spinner border to match the minimum SNR spinner, clearing a red outline
        // left by validateSNR.
        deltaFromMinSNRLevSpinner.setBorder(minSNRLevSpinner.getBorder());
        powerLevelStepsSpinner.setValue(powerLevelSteps);
        setATPCDisabled(txPowerParametersUI, atpcScalarInstance);
    }

    /**
     * Fills the panel's General group.
     * 
     * @param txPowerParametersUI
     *            AUBU Tx Power Parameters panel
     * @param airInterfaceScalarInstance
     *            {@link VlAirInterfaceScalar} scalar modul
     */
    private void fillGeneral(final AUBUTxPowerParametersPanel txPowerParametersUI, final VlAirInterfaceScalar airInterfaceScalarInstance) {
        // Mirrors configureGeneral: the same two widgets are loaded from the air interface scalar.
        JComboBox txControlCmb = txPowerParametersUI.getTxControlCmb();
        JSpinner transmitPowerSpinner = txPowerParametersUI.getTransmitPowerSpinner();
        Integer txControl = airInterfaceScalarInstance.getBrzaccVLTxControl();
        Integer transmitPower = airInterfaceScalarInstance.getBrzaccVLTransmitPower();
        FormUtil.setSelectedValue(txControlCmb, txControl);
        transmitPowerSpinner.setValue(transmitPower);
    }

    /**
     * Fill transmit power table.
     * 
     * @param txPowerParametersUI
     *            AUBU Tx Power Parameters panel
     * @param transmitPowerInstances
     *            collection of {@link VlTransmitPowerEntry}
     * @param transmitPowerInstances5_1
     *            collection of {@link VlNewTransmitPowerEntry}
     */
    private void fillTransmitPowerTable(final AUBUTxPowerParametersPanel txPowerParametersUI, final Collection<VlTransmitPowerEntry> transmitPowerInstances,
            final Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1) {
        // Cast assumes the panel installs a SimpleRowTableModel on this table.
        JTable transmitPowerTbl = txPowerParametersUI.getTransmitPowerTbl();

        SimpleRowTableModel transmitPowerModel = (SimpleRowTableModel) transmitPowerTbl.getModel();
        // The table is cleared first so a refill does not leave rows from an earlier load.
        transmitPowerModel.clearTable();
        // row tracks the index of the row just added by addNewRow, so setInitialValueAt writes
        // into that row; it must be incremented once per entry.
        int row = 0;
        if (this.isSW51) {
            for (VlNewTransmitPowerEntry transmitPowerInstance : transmitPowerInstances5_1) {
                String rowKey = transmitPowerInstance.getRowKey();
                // Each row is keyed by the entry's row key; the second argument is passed to the
                // model as is.
                transmitPowerModel.addNewRow(rowKey, true);
                Integer transmitPowerIdx = transmitPowerInstance.getBrzaccVLNewTransmitPowerIdx();
                Integer applicableModulationLevel = transmitPowerInstance.getBrzaccVLNewTransmitPowerIdx();
                String maximumTxPowerRange = transmitPowerInstance.getBrzaccVLNewMaximumTxPowerRange();
                String TxPower = transmitPowerInstance.getBrzaccVLNewTxPower();
                transmitPowerModel.setInitialValueAt(transmitPowerIdx, row, IDX_COL);
                // The modulation column shows a translated label built from the entry's value,
                // looked up through the information panel's translator.
                transmitPowerModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString(VlNewTransmitPowerEntry
                        .toStringBrzaccVLNewTransmitPowerIdx(applicableModulationLevel)), row, APPLICABLE_MOD_LEVEL_COL);
                transmitPowerModel.setInitialValueAt(maximumTxPowerRange, row, MAXIMUM_TX_POWER_RANGE_COL);
                transmitPowerModel.setInitialValueAt(TxPower, row, TX_POWER_COL);
                row++;
            }
        } else {
            // Rows from software older than 5.1 use the older entry type and its own modulation
            // level field.
            for (VlTransmitPowerEntry transmitPowerInstance : transmitPowerInstances) {
                String rowKey = transmitPowerInstance.getRowKey();
                transmitPowerModel.addNewRow(rowKey, true);
                Integer transmitPowerIdx = transmitPowerInstance.getBrzaccVLTransmitPowerIdx();
                Integer applicableModulationLevel = transmitPowerInstance.getBrzaccVLApplicableModulationLevel();
                String maximumTxPowerRange = transmitPowerInstance.getBrzaccVLMaximumTxPowerRange();
                String TxPower = transmitPowerInstance.getBrzaccVLTxPower();
                transmitPowerModel.setInitialValueAt(transmitPowerIdx, row, IDX_COL);
                transmitPowerModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString(VlTransmitPowerEntry
                        .toStringBrzaccVLApplicableModulationLevel(applicableModulationLevel)), row, APPLICABLE_MOD_LEVEL_COL);
                transmitPowerModel.setInitialValueAt(maximumTxPowerRange, row, MAXIMUM_TX_POWER_RANGE_COL);
                transmitPowerModel.setInitialValueAt(TxPower, row, TX_POWER_COL);
                row++;
            }
        }
    }

    /**
     * Returns the highest maximum Tx power, taken from the third space-separated token of each entry's maximum Tx
     * power range.
     */
    private Integer getMaxTx(final Collection<VlTransmitPowerEntry> transmitPowerInstances, final Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1) {
        // Collects one maximum per table entry. The old collection is used when it is not null,
        // otherwise the 5.1 collection, matching the null left by configureMOs.
        ArrayList<Integer> maxTxPerLevel = new ArrayList<Integer>();
        if (null != transmitPowerInstances) {
            for (VlTransmitPowerEntry transmitPowerInstance : transmitPowerInstances) {
                String str = transmitPowerInstance.getBrzaccVLMaximumTxPowerRange();
                // Each range string is split on single spaces and the third token is parsed as an
                // integer. A string with fewer than three tokens throws
                // ArrayIndexOutOfBoundsException, and a token that is not an integer throws
                // NumberFormatException.
                String[] strsplit = str.split(" ");
                maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        } else {
            for (VlNewTransmitPowerEntry transmitPowerInstance : transmitPowerInstances5_1) {
                String str = transmitPowerInstance.getBrzaccVLNewMaximumTxPowerRange();
                String[] strsplit = str.split(" ");
                maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        }
        // Starts from the first value and keeps the largest; for example, third tokens of 18, 21
        // and 15 give 21. An empty table makes get(0) throw IndexOutOfBoundsException.
        Integer maxTx = maxTxPerLevel.get(0);
        for (Integer i : maxTxPerLevel) {
            if (i > maxTx) {
                maxTx = i;
            }
        }
        return maxTx;
    }

}
