/*
 * Edits the air interface general, ESSID and hidden ESSID settings of a multiple-configuration
 * task through a MultipleConfigAirInterfaceGeneralPanel. fillUI loads the first element of each of
 * the task's three scalar lists into the panel, creating and adding an empty scalar when a list is
 * empty. configureEntity writes the widget values back into those same first elements and collects
 * validation failures. configureMOs copies each task scalar onto the instance "0" of the matching
 * managed object. configureEntity calls get(0) on every list, so fillUI or configureMOs must have
 * run first to guarantee each list has an element.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigAirInterfaceGeneralPanel;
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
 * Form bound to one task entity T. The task arrives through the superclass constructor and is read
 * by configureMOs, while fillUI and configureEntity receive it as an argument.
 */
public class CraftMultipleConfigAirInterfaceGeneralConfigForm<T extends CraftMultipleConfigEntity> extends
        CraftPanelConfigForm<T> {

    public static final Internationalizer i18n = Internationalizer
            .getInternationalizer(CraftMultipleConfigAirInterfaceGeneralConfigForm.class);
    public static final String TITLE = "AirInterfaceGeneralParameters";
    private static final String INT_TITLE = i18n.translateString(TITLE);
    private static final String ESSID = i18n.translateString("invalidESSID");
    /**
     * Length bounds passed to RangeValidator.validate for the ESSID text, which setESSID only
     * checks when the text is non-empty.
     */
    private static final int MAX_STRING_LENGTH = 31;
    private static final int MIN_STRING_LENGTH = 0;
    private static final int MIN_NOISE_FLOOR_FORCED_VAL = -107;
    private static final int MAX_NOISE_FLOOR_FORCED_VAL = -55;
    private static final String NOISE_FLOOR_FORCED_VALUE = i18n.translateString("invalidNoiseFloorForcedValue");
    /**
     * Bounds passed to RangeValidator.validateNumber for the hidden ESSID timeout text.
     */
    private static final int MIN_HIDDEN_ESSID_TIMEOUT = 1;
    private static final int MAX_HIDDEN_ESSID_TIMEOUT = 60;
    /**
     * This label comes from the panel's internationalizer, not this form's, so it matches the text
     * shown next to the timeout field.
     */
    private static final String HIDDEN_ESSID_TIMEOUT = MultipleConfigAirInterfaceGeneralPanel.i18n
            .translateString("HiddenESSIDTimeout");
    /**
     * Created once in the constructor; every fill and configure method reads and writes its
     * widgets directly.
     */
    MultipleConfigAirInterfaceGeneralPanel panel;

    public CraftMultipleConfigAirInterfaceGeneralConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm,
            JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        panel = new MultipleConfigAirInterfaceGeneralPanel();
        // Translation runs on the freshly built panel before anything is filled, so all later text
        // set by fillUI overrides only field contents, not labels.
        i18n.getSwingInternationalizer().translateComponent(panel);
        // These sections of the shared panel are hidden so this form shows only the general, ESSID
        // and hidden ESSID parameters.
        panel.getAUBUParametersPanel().setVisible(false);
        panel.getSURBParametersSeparator().setVisible(false);
        panel.getCommonParametersSeparator().setVisible(false);
    }

    @Override
    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_air_intf_gnr";
    }

    @Override
    public CraftMultipleConfigurationConfigForm getMainConfigForm() {
        return mainCfgForm;
    }

    @Override
    public int getScreenMask() {
        return 4;
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public JComponent getUI() {
        // The panel is not returned directly but wrapped by the superclass helper to give it a
        // fixed width.
        return fixedWidthEnclosingPanel(panel);
    }

    @Override
    public void configureMOs(List<Object> managedObjects) {
        VlAirInterfaceScalar dstVlAirInterfaceScalar = null;
        VlAirInterfaceScalar srcVlAirInterfaceScalar = null;

        /************** VlAirInterfaceScalar ***************/
        if (!task.getVlAirInterfaceScalars().isEmpty()) {
            srcVlAirInterfaceScalar = task.getVlAirInterfaceScalars().get(0);
        } else {
            srcVlAirInterfaceScalar = new VlAirInterfaceScalar();
            task.getVlAirInterfaceScalars().add(srcVlAirInterfaceScalar);
        }

        VlESSIDParametersScalar dstVlESSIDParametersScalar = null;
        VlESSIDParametersScalar srcVlESSIDParametersScalar = null;

        /************** VlESSIDParametersScalar ***************/
        if (!task.getVlESSIDParametersScalars().isEmpty()) {
            srcVlESSIDParametersScalar = task.getVlESSIDParametersScalars().get(0);
        } else {
            srcVlESSIDParametersScalar = new VlESSIDParametersScalar();
            task.getVlESSIDParametersScalars().add(srcVlESSIDParametersScalar);
        }

        VlHiddenESSIDParametersScalar dstVlHiddenESSIDParametersScalar = null;
        VlHiddenESSIDParametersScalar srcVlHiddenESSIDParametersScalar = null;

        /**************
         * VlHiddenESSIDParametersScalar
         ***************/
        if (!task.getVlHiddenESSIDParametersScalars().isEmpty()) {
            srcVlHiddenESSIDParametersScalar = task.getVlHiddenESSIDParametersScalars().get(0);
        } else {
            srcVlHiddenESSIDParametersScalar = new VlHiddenESSIDParametersScalar();
            task.getVlHiddenESSIDParametersScalars().add(srcVlHiddenESSIDParametersScalar);
        }

        // Every element must be a UnifiedMOSupport or the cast throws. A managed object supplies a
        // destination when its parameter class is the scalar type or a supertype of it. If several
        // match, the last one wins; if none match, the destination stays null.
        for (Object mo : managedObjects) {

            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlAirInterfaceScalar.class)) {
                dstVlAirInterfaceScalar = (VlAirInterfaceScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlESSIDParametersScalar.class)) {
                dstVlESSIDParametersScalar = (VlESSIDParametersScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlHiddenESSIDParametersScalar.class)) {
                dstVlHiddenESSIDParametersScalar = (VlHiddenESSIDParametersScalar) ((UnifiedMOSupport) mo)
                        .findInstance("0");
            }
        }

        // Copy from srcVlAirInterfaceScalar to dstVlAirInterfaceScalar
        BeanUtils.copyNotNullSNMPProperties(srcVlAirInterfaceScalar, dstVlAirInterfaceScalar);

        // Copy from srcVlESSIDParametersScalar to dstVlESSIDParametersScalar
        BeanUtils.copyNotNullSNMPProperties(srcVlESSIDParametersScalar, dstVlESSIDParametersScalar);

        // Copy from srcVlHiddenESSIDParametersScalar to
        // dstVlHiddenESSIDParametersScalar
        BeanUtils.copyNotNullSNMPProperties(srcVlHiddenESSIDParametersScalar, dstVlHiddenESSIDParametersScalar);
    }

    @Override
    public void fillUI(T task) {
        List<VlAirInterfaceScalar> vlAirInterfaceScalars = task.getVlAirInterfaceScalars();
        List<VlESSIDParametersScalar> vlEssidParametersScalars = task.getVlESSIDParametersScalars();

        List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParametersScalars = task.getVlHiddenESSIDParametersScalars();

        // Same lazy creation as in configureMOs: after fillUI each list holds at least one scalar,
        // which configureEntity later reads with get(0).
        VlAirInterfaceScalar airInterfaceScalar;
        if (vlAirInterfaceScalars.isEmpty()) {
            airInterfaceScalar = new VlAirInterfaceScalar();
            vlAirInterfaceScalars.add(airInterfaceScalar);
        } else {
            airInterfaceScalar = vlAirInterfaceScalars.get(0);
        }

        VlESSIDParametersScalar essidParametersScalar;

        if (vlEssidParametersScalars.isEmpty()) {
            essidParametersScalar = new VlESSIDParametersScalar();
            vlEssidParametersScalars.add(essidParametersScalar);
        } else {
            essidParametersScalar = vlEssidParametersScalars.get(0);
        }

        VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar;

        if (vlHiddenESSIDParametersScalars.isEmpty()) {
            hiddenESSIDParametersScalar = new VlHiddenESSIDParametersScalar();
            vlHiddenESSIDParametersScalars.add(hiddenESSIDParametersScalar);
        } else {
            hiddenESSIDParametersScalar = vlHiddenESSIDParametersScalars.get(0);
        }

        // Air interface values are filled before the ESSID and hidden ESSID sections. Each section
        // only touches its own widgets, so the order does not affect the result.
        fillGeneral(airInterfaceScalar, essidParametersScalar);

        fillESSID(essidParametersScalar);

        fillHiddenESSID(hiddenESSIDParametersScalar);
    }

    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        List<VlAirInterfaceScalar> vlAirInterfaceScalars = task.getVlAirInterfaceScalars();
        // Throws IndexOutOfBoundsException if the list is empty, so this relies on fillUI or
        // configureMOs having populated it.
        VlAirInterfaceScalar airInterfaceScalar = vlAirInterfaceScalars.get(0);

        List<VlESSIDParametersScalar> vlESSIDParametersScalars = task.getVlESSIDParametersScalars();
        VlESSIDParametersScalar essidParametersScalar = vlESSIDParametersScalars.get(0);

        List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParametersScalars = task.getVlHiddenESSIDParametersScalars();
        VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar = vlHiddenESSIDParametersScalars.get(0);

        // Each scalar's change strategy is acknowledged before its fields are written from the
        // widgets.
        airInterfaceScalar.getChangeStrategy().acknowledge();
        configureGeneral(invalidValues, airInterfaceScalar);

        essidParametersScalar.getChangeStrategy().acknowledge();
        configureESSID(invalidValues, essidParametersScalar);

        hiddenESSIDParametersScalar.getChangeStrategy().acknowledge();
        configureHiddenESSID(invalidValues, hiddenESSIDParametersScalar);

        // Only the ESSID text and the hidden ESSID timeout can add entries; configureGeneral never
        // does. Any failure resets the air interface and ESSID change strategies, and the caller
        // receives the list.
        if (!invalidValues.isEmpty()) {
            airInterfaceScalar.getChangeStrategy().reset();
            essidParametersScalar.getChangeStrategy().reset();
        }

        return invalidValues;
    }

    /**
     * Reads the raw ESSID text, untrimmed, and leaves validation and storage to setESSID.
     */
    private void configureESSID(List<InvalidValue> invalidValues, VlESSIDParametersScalar essidParametersScalar) {

        JTextField essidTxt = panel.getEssidTxt();
        String essid = essidTxt.getText();

        setESSID(invalidValues, essidParametersScalar, essidTxt, essid);
    }

    private void configureHiddenESSID(List<InvalidValue> invalidValues,
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar) {

        JComboBox cmbHiddenESSIDSupported = panel.getCmbHiddenESSIDSupported();
        JTextField txtHiddenESSIDTimeout = panel.getTxtHiddenESSIDTimeout();

        // The combo's selected value is cast to Integer, so the combo must hold Integer values or
        // null.
        Integer hiddenESSIDSupported = (Integer) FormUtil.getSelectedValue(cmbHiddenESSIDSupported);
        String hiddenESSIDTimeout = txtHiddenESSIDTimeout.getText();

        setHiddenESSIDSupported(hiddenESSIDParametersScalar, hiddenESSIDSupported);

        setHiddenESSIDTimeout(invalidValues, hiddenESSIDParametersScalar, txtHiddenESSIDTimeout, hiddenESSIDTimeout);
    }

    private void configureGeneral(List<InvalidValue> invalidValues, VlAirInterfaceScalar airInterfaceScalar) {

        JComboBox scanningModeCmb = panel.getScanningModeCmb();

        Integer scanningMode = (Integer) FormUtil.getSelectedValue(scanningModeCmb);

        setScanningMode(airInterfaceScalar, scanningMode);
    }

    /**
     * Fills the ESSID, operator ESSID option and operator ESSID widgets from one scalar.
     */
    private void fillESSID(VlESSIDParametersScalar essidParametersScalar) {
        JTextField essidTxt = panel.getEssidTxt();
        JComboBox operatorESSIDCmb = panel.getOperatorESSIDOptCmb();
        JTextField operatorESSIDTxt = panel.getOperatorESSIDTxt();

        String essid = essidParametersScalar.getBrzaccVLESSID();
        Integer operatorESSIDOption = essidParametersScalar.getBrzaccVLOperatorESSIDOption();
        String operatorESSID = essidParametersScalar.getBrzaccVLOperatorESSID();

        essidTxt.setText(essid);
        FormUtil.setSelectedValue(operatorESSIDCmb, operatorESSIDOption);

        // An operator ESSID option of 1 disables the operator ESSID field, yet its text is still
        // filled on the next line. For example, option 1 with operator ESSID "abc" shows "abc"
        // greyed out.
        if (new Integer(1).equals(operatorESSIDOption)) {
            operatorESSIDTxt.setEnabled(false);
        }

        operatorESSIDTxt.setText(operatorESSID);
    }

    private void fillHiddenESSID(VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar) {
        JComboBox cmbHiddenESSIDSupported = panel.getCmbHiddenESSIDSupported();
        JTextField txtHiddenESSIDTimeout = panel.getTxtHiddenESSIDTimeout();

        Integer hiddenESSIDSupported = hiddenESSIDParametersScalar.getBrzaccVLSUHiddenESSIDSupported();
        Integer hiddenESSIDTimeout = hiddenESSIDParametersScalar.getBrzaccVLSUHiddenESSIDTimeout();

        FormUtil.setSelectedValue(cmbHiddenESSIDSupported, hiddenESSIDSupported);

        // A null timeout is shown as an empty field. setHiddenESSIDTimeout maps empty text back to
        // null, so an unset value survives a fill-and-configure round trip.
        if (null == hiddenESSIDTimeout) {
            txtHiddenESSIDTimeout.setText("");
        } else {
            txtHiddenESSIDTimeout.setText(hiddenESSIDTimeout.toString());
        }
    }

    /**
     * Fills the association count, lost beacon watchdog, wireless trap threshold and scanning mode
     * widgets from the air interface scalar.
     */
    private void fillGeneral(VlAirInterfaceScalar airInterfaceScalar, VlESSIDParametersScalar essidParametersScalar) {

        JTextField maximumNumberOfAssociationTxt = panel.getMaxNbOfAssocTxt();
        JCheckBox lostBeaconWatchdogCheckBox = panel.getLostBeaconWatchdogChkBox();
        JTextField lostBeaconWatchdogThresholdTxt = panel.getLostBeaconWatchdogTxt();
        JTextField wirelessTrapThresholdTxt = panel.getWirelessTrapThresholdTxt();
        JComboBox scanningModeCmb = panel.getScanningModeCmb();

        Integer maximumNumberOfAssociation = airInterfaceScalar.getBrzaccVLMaxNumOfAssociations();
        Integer lostBeaconWatchdogThreshold = airInterfaceScalar.getBrzaccVLLostBeaconsWatchdogThreshold();
        Integer wirelessTrapThreshold = airInterfaceScalar.getBrzaccVLWirelessTrapThreshold();
        airInterfaceScalar.getBrzaccVLAntennaGain();
        Integer scanningMode = airInterfaceScalar.getBrzaccVLScanningMode();

        // A null count is shown as an empty field rather than "0".
        maximumNumberOfAssociationTxt
                .setText(null == maximumNumberOfAssociation ? "" : String.valueOf(maximumNumberOfAssociation));

        // A null threshold becomes "0", and the same string goes to both the panel and the text
        // field.
        panel.setWatchdog(null == lostBeaconWatchdogThreshold ? "0" : String.valueOf(lostBeaconWatchdogThreshold));
        lostBeaconWatchdogThresholdTxt.setText(null == lostBeaconWatchdogThreshold ? "0"
                : String.valueOf(lostBeaconWatchdogThreshold));
        // "0" means the watchdog is off: the checkbox is cleared and the threshold field disabled.
        // For example, a null threshold gives "0", unchecked and disabled, while 5 gives "5",
        // checked.
        if (lostBeaconWatchdogThresholdTxt.getText().equals("0")) {
            lostBeaconWatchdogCheckBox.setSelected(false);
            lostBeaconWatchdogThresholdTxt.setEnabled(false);
        } else {
            lostBeaconWatchdogCheckBox.setSelected(true);
        }

        wirelessTrapThresholdTxt
                .setText(null == wirelessTrapThreshold ? "" : String.valueOf(wirelessTrapThreshold));

        // The combo is set to the scanning mode value, which may be null.
        FormUtil.setSelectedValue(scanningModeCmb, scanningMode);
    }

    /**
     * An empty text clears the ESSID to null without validation. Non-empty text is checked against
     * the 0 and 31 length bounds and stored only if valid, so a 32-character ESSID leaves the
     * previous value in the scalar.
     */
    private void setESSID(List<InvalidValue> invalidValues, VlESSIDParametersScalar essidParametersScalar,
            JTextField essidTxt, String essid) {
        if (!essid.equals("")) {
            // On failure, the validator receives the text field, message and list so it can record
            // the error against this widget.
            if (RangeValidator.validate(essid, MIN_STRING_LENGTH, MAX_STRING_LENGTH, null, essidTxt, ESSID,
                    invalidValues)) {
                essidParametersScalar.setBrzaccVLESSID(essid);
            }
        } else {
            essidParametersScalar.setBrzaccVLESSID(null);
        }
    }

    private void setHiddenESSIDSupported(VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar,
            Integer hiddenESSIDSupported) {
        // The combo value is stored without validation, including null when nothing is selected.
        hiddenESSIDParametersScalar.setBrzaccVLSUHiddenESSIDSupported(hiddenESSIDSupported);
    }

    private void setHiddenESSIDTimeout(List<InvalidValue> invalidValues,
            VlHiddenESSIDParametersScalar hiddenESSIDParametersScalar, JTextField txtHiddenESSIDTimeout,
            String hiddenESSIDTimeout) {

        // The timeout is cleared before validation, so empty or rejected input leaves null in the
        // scalar rather than the previous value. This differs from setESSID, where invalid text
        // keeps the old value.
        hiddenESSIDParametersScalar.setBrzaccVLSUHiddenESSIDTimeout(null);
        if (!hiddenESSIDTimeout.equals("")) {
            boolean isValid = RangeValidator.validateNumber(hiddenESSIDTimeout, MIN_HIDDEN_ESSID_TIMEOUT,
                    MAX_HIDDEN_ESSID_TIMEOUT, null, txtHiddenESSIDTimeout, HIDDEN_ESSID_TIMEOUT, invalidValues);
            if (isValid) {
                // parseInt runs only after validateNumber accepted the text. For example, "30"
                // stores 30, while any input the validator rejects leaves the timeout null.
                hiddenESSIDParametersScalar.setBrzaccVLSUHiddenESSIDTimeout(Integer.parseInt(hiddenESSIDTimeout));
            }
        }
    }

    private void setScanningMode(VlAirInterfaceScalar airInterfaceScalar, Integer scanningMode) {
        // The combo value is stored as is, with no range check.
        airInterfaceScalar.setBrzaccVLScanningMode(scanningMode);
    }
}
