/*
 * Moves five groups of radio settings of a multiple-configuration task (air interface,
 * performance, burst mode, adaptive modulation and concatenation) between the task's scalar lists
 * and one Swing panel, in both directions. The fill step makes sure each of the five lists has a
 * first element, creating an empty scalar when a list is empty, and copies its values into text
 * fields and combos. It also records the loaded contention windows. The configure step reads the
 * panel back into those same first elements, checks numeric text against ranges and paired combos
 * against each other, and gathers every problem into one list instead of stopping at the first.
 * Because the configure step indexes element zero of each list, it relies on the fill step having
 * run on the same task, or on the lists already holding an element.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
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
 *
 * Form used, when editing a <code>VlEqMultipleConfigTask</code>, to update the
 * <code>VlAirInterfaceScalar</code>, <code>VlPerformanceParamsScalar</code>,
 * <code>VlBurstModeScalar</code>, <code>VlAdaptiveModParamsScalar</code>
 * and <code>VlConcatMaxFrameSizeScalar</code> settings of the task.
 *
 * @see com.melletec.vl.tasks.multipleconfiguration.VlMultipleConfigConfigForm
 *
 */
public class MultipleConfigAirLinkPerformanceParamsConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T> {
    /**
     * Inclusive bounds for the AIFS text field, passed to RangeValidator in configureAifsParams; a
     * parsed value outside 1..50 is never written to the scalar.
     */
    private static final int AIFS_MAX = 50;
    private static final int AIFS_MIN = 1;
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigAirLinkPerformanceParamsPanel.class);
    /**
     * Inclusive bounds for the maximum concatenated frame size; for example 255 and 4033 are
     * rejected, while 256 and 4032 are stored.
     */
    private static final int FRAME_SIZE_MAX = 4032;
    private static final int FRAME_SIZE_MIN = 256;
    private static final int ADAPTIVE_MODULATION_INTERVAL_MAX = 3600;
    private static final int ADAPTIVE_MODULATION_INTERVAL_MIN = 1;
    /**
     * Only the lower bound of the burst interval is fixed. The upper bound is computed on each
     * configure call from the task's country dependent entries.
     */
    private static final int BURST_INTERVAL_MIN = 1;
    protected static final int NOT_SET_YET = -2;
    /**
     * The range includes -1. The value is checked as an integer but stored on the scalar as a
     * String.
     */
    private static final int MEMORY_FACTOR_MAX = 14;
    private static final int MEMORY_FACTOR_MIN = -1;
    private static final int HARDWARE_RETRIES_MAX = 14;
    private static final int HARWARE_RETRIES_MIN = 1;
    /**
     * A sentinel accepted for the RTS threshold even though it lies above RTS_THRESHOLD_MAX.
     * configurePerformanceParamsSpinners stores it as is instead of reporting it.
     */
    private static final int RTS_THRESHOLD_NOT_SET_YET = 65535;
    /**
     * Inclusive RTS threshold bounds. They are checked inline rather than through RangeValidator,
     * and they are also fed as arguments into the range message built from VALUE_NOT_IN_RANGE_RTS.
     */
    private static final int RTS_THRESHOLD_MAX = 4092;
    private static final int RTS_THRESHOLD_MIN = 20;
    /**
     * Each message is translated once when the class loads and reused for every validation failure
     * of its field.
     */
    private static final String INVALID_RTS_THRESHOLD_MSG =
        i18n.translateString("invalidRtsThreshold");
    private static final String INVALID_HARDWARE_RETRIES_MSG =
        i18n.translateString("invalidHardwareRetries");
    private static final String INVALID_MEMORY_FACTOR_MSG =
        i18n.translateString("invalidMemoryFactor");
    private static final String INVALID_BURST_INTERVAL_MSG =
        i18n.translateString("invalidBurstInterval");
    private static final String INVALID_AIFS =
        i18n.translateString("invalidAIFS");
    private static final String INVALID_MIN_INTERVAL_MSG =
        i18n.translateString("invalidMinInterval");
    private static final String MIN_MUST_BE_LOWER_THAN_MAX =
        i18n.translateString("minMustBeLowerThanMax");
    private static final String MAX_MUST_BE_GREATER_THAN_MIN =
        i18n.translateString("maxMustBeGreaterThanMin");
    private static final String MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD =
        i18n.translateString("levelMustBeLowerThanMax");
    private static final String MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST =
        i18n.translateString("levelMustBeHigherThanMulticast");
    private static final String INVALID_FRAME_SIZE_MSG =
        i18n.translateString("invalidFrameSize");
    private static final String MULTICAST_MODULATION_LEVEL =
        i18n.translateString("multicastModulationLevel");
    private static final String MAXIMUM_MODULATION_LEVEL =
        i18n.translateString("maxModulationLevel");
    /**
     * The single panel built in the constructor. Every fill and configure method reads and writes
     * its widgets, so the values shown are exactly the ones read back.
     */
    MultipleConfigAirLinkPerformanceParamsPanel panel;
    /**
     * Untranslated key. getTitle returns its translation, cached in internationalizedTitle.
     */
    public static final String TITLE = "AirLinkPerformanceParams";
    /**
     * Message key translated in configurePerformanceParamsSpinners with the RTS minimum and
     * maximum as arguments.
     */
    private static final String VALUE_NOT_IN_RANGE_RTS = "invalidRangeRts";
    /**
     * The contention windows as loaded by fillPerformanceParamsCombos.
     * configurePerformanceParamsCombos passes them to validateContentionWindows so that a side the
     * user did not change is not reported. They stay null until the fill step runs.
     */
    private Integer originalMinContention = null;
    private Integer originalMaxContention = null;
    private static final String internationalizedTitle =
        i18n.translateString(TITLE);

    /**
     * Hands the task and the outer view's button and checkbox to the parent form, then builds the
     * panel and translates its components once. No values are loaded here; that happens in fillUI.
     */
    MultipleConfigAirLinkPerformanceParamsConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
        JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        panel = new MultipleConfigAirLinkPerformanceParamsPanel();
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public int getScreenMask() {
        return 1024;
    }

    @Override
    public JComponent getUI() {
        // The panel is not returned directly but wrapped by the parent's fixedWidthEnclosingPanel
        // helper.
        return fixedWidthEnclosingPanel(panel);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.mc_performance_params";
    }

    @Override
    public String getTitle() {
        return internationalizedTitle;
    }

    /**
    * Fill the form UI.
    */
    @Override
    public void fillUI(T task) {
        fillAifsParams(task);
        fillPerformanceParamsCombos(task);
        fillPerformanceParamsSpinners(task);
        fillBurstParams(task);
        fillAdaptiveParams(task);
        fillConcatenationParams(task);
    }

    /**
     * Gets the first air interface scalar and adds a new one to the task's list when the list is
     * empty. This is what lets configureEntity later call get(0) on it without failing.
     */
    private void fillAifsParams(VlEqMultipleConfigTask task) {
        VlAirInterfaceScalar vlAirInterfaceScalar = null;
        List<VlAirInterfaceScalar> vlAirInterfaceScalars =
            task.getVlAirInterfaceScalars();

        if (vlAirInterfaceScalars.isEmpty()) {
            vlAirInterfaceScalar = new VlAirInterfaceScalar();
            vlAirInterfaceScalars.add(vlAirInterfaceScalar);
        } else {
            vlAirInterfaceScalar = vlAirInterfaceScalars.get(0);
        }

        Integer aifs = vlAirInterfaceScalar.getBrzaccVLAIFS();
        JTextField rtsAifsTxt = panel.getAifsTxt();

        // A null AIFS shows as an empty field. configureAifsParams maps empty text back to null,
        // so an unset value survives a fill and configure round trip unchanged.
        if (null != aifs) {
            rtsAifsTxt.setText(String.valueOf(aifs));
        } else {
            rtsAifsTxt.setText("");
        }
    }

    /**
     * Shows the two contention windows and the two modulation levels in their combos. It also
     * records the loaded contention values in the original fields, overwriting whatever an earlier
     * fill stored.
     */
    private void fillPerformanceParamsCombos(VlEqMultipleConfigTask task) {
        VlPerformanceParamsScalar vlPerformanceParamsScalar = null;
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars =
            task.getVlPerformanceScalars();

        if (vlPerformanceParamsScalars.isEmpty()) {
            vlPerformanceParamsScalar = new VlPerformanceParamsScalar();
            vlPerformanceParamsScalars.add(vlPerformanceParamsScalar);
        } else {
            vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);
        }

        Integer minContention =
            vlPerformanceParamsScalar.getBrzaccVLMinContentionWindow();
        // Captured before any user edit. configurePerformanceParamsCombos relies on this to tell
        // changed from unchanged windows.
        originalMinContention = minContention;
        FormUtil.setSelectedValue(panel.getMinContentionWindowCmb(),
            minContention);

        Integer maxContention =
            vlPerformanceParamsScalar.getBrzaccVLMaxContentionWindow();
        originalMaxContention = maxContention;
        FormUtil.setSelectedValue(panel.getMaxContentionWindowCmb(),
            maxContention);

        Integer multicastModulation =
            vlPerformanceParamsScalar.getBrzaccVLMulticastModulationLevel();
        FormUtil.setSelectedValue(panel.getMulticastModulationLevelCmb(),
            multicastModulation);

        Integer maxModulation =
            vlPerformanceParamsScalar.getBrzaccVLMaximumModulationLevel();
        FormUtil.setSelectedValue(panel.getMaxModulationLevelCmb(),
            maxModulation);
    }

    /**
     * Repeats the empty-list check. When fillUI has already run fillPerformanceParamsCombos, the
     * list holds an element and the existing scalar is reused, so only one performance scalar is
     * ever added.
     */
    private void fillPerformanceParamsSpinners(VlEqMultipleConfigTask task) {
        VlPerformanceParamsScalar vlPerformanceParamsScalar = null;
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars =
            task.getVlPerformanceScalars();

        if (vlPerformanceParamsScalars.isEmpty()) {
            vlPerformanceParamsScalar = new VlPerformanceParamsScalar();
            vlPerformanceParamsScalars.add(vlPerformanceParamsScalar);
        } else {
            vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);
        }

        Integer rtsThreshold =
            vlPerformanceParamsScalar.getBrzaccVLRTSThreshold();
        // Null RTS threshold, hardware retries and memory factor each show as empty text, which
        // the configure step turns back into null.
        JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();

        if (null != rtsThreshold) {
            rtsThresholdTxt.setText(String.valueOf(rtsThreshold));
        } else {
            rtsThresholdTxt.setText("");
        }

        Integer hardwareRetries =
            vlPerformanceParamsScalar.getBrzaccVLHardwareRetries();
        JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();

        if (null != hardwareRetries) {
            hardwareRetriesTxt.setText(String.valueOf(hardwareRetries));
        } else {
            hardwareRetriesTxt.setText("");
        }

        // This value is held as a String on the scalar, so it goes into the field without
        // conversion. Any text it holds is shown as is.
        String memoryFactor =
            vlPerformanceParamsScalar.getBrzaccVLAvgSNRMemoryFactor();
        JTextField memoryFactorTxt = panel.getAvgSnrMemoryFactorTxt();

        if (null != memoryFactor) {
            memoryFactorTxt.setText(memoryFactor);
        } else {
            memoryFactorTxt.setText("");
        }
    }

    /**
     * Gets or creates the first burst mode scalar, then shows its option in the combo and its
     * interval as text, with null shown as empty.
     */
    private void fillBurstParams(VlEqMultipleConfigTask task) {
        VlBurstModeScalar vlBurstModeScalar = null;
        List<VlBurstModeScalar> vlBurstModeScalars =
            task.getVlBurstModeScalars();

        if (vlBurstModeScalars.isEmpty()) {
            vlBurstModeScalar = new VlBurstModeScalar();
            vlBurstModeScalars.add(vlBurstModeScalar);
        } else {
            vlBurstModeScalar = vlBurstModeScalars.get(0);
        }

        Integer modeOption = vlBurstModeScalar.getBrzaccVLBurstModeOption();
        FormUtil.setSelectedValue(panel.getBurstModeOptionCmb(), modeOption);

        Integer burstInterval = vlBurstModeScalar.getBrzaccVLBurstInterval();
        JTextField burstIntervalTxt = panel.getBurstIntervalTxt();

        if (null != burstInterval) {
            burstIntervalTxt.setText(String.valueOf(burstInterval));
        } else {
            burstIntervalTxt.setText("");
        }
    }

    /**
     * Gets or creates the first adaptive modulation scalar and fills the option combo, the minimum
     * interval text and the decision threshold combo.
     */
    private void fillAdaptiveParams(VlEqMultipleConfigTask task) {
        VlAdaptiveModParamsScalar vlAdaptiveModParamsScalar = null;
        List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars =
            task.getVlAdaptiveModScalars();

        if (vlAdaptiveModParamsScalars.isEmpty()) {
            vlAdaptiveModParamsScalar = new VlAdaptiveModParamsScalar();
            vlAdaptiveModParamsScalars.add(vlAdaptiveModParamsScalar);
        } else {
            vlAdaptiveModParamsScalar = vlAdaptiveModParamsScalars.get(0);
        }

        Integer adaptiveOption =
            vlAdaptiveModParamsScalar.getBrzaccVLAdaptiveModulationAlgorithmOption();
        FormUtil.setSelectedValue(panel.getAdaptiveModulationOptionCmb(),
            adaptiveOption);

        Integer minInterval =
            vlAdaptiveModParamsScalar.getBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages();
        JTextField minIntervalTxt = panel.getMinIntervalAdaptiveModulationTxt();

        if (null != minInterval) {
            minIntervalTxt.setText(String.valueOf(minInterval));
        } else {
            minIntervalTxt.setText("");
        }

        Integer decisionThreshold =
            vlAdaptiveModParamsScalar.getBrzaccVLAdaptiveModulationDecisionThresholds();
        FormUtil.setSelectedValue(panel.getDecisionThresholdCmb(),
            decisionThreshold);
    }

    /**
     * Gets or creates the first concatenation scalar and fills the option combo and the maximum
     * frame size text.
     */
    private void fillConcatenationParams(VlEqMultipleConfigTask task) {
        VlConcatMaxFrameSizeScalar vlConcatMaxFrameSizeScalarScalar = null;
        List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalarScalars =
            task.getVlConcatScalars();

        if (vlConcatMaxFrameSizeScalarScalars.isEmpty()) {
            vlConcatMaxFrameSizeScalarScalar = new VlConcatMaxFrameSizeScalar();
            vlConcatMaxFrameSizeScalarScalars.add(vlConcatMaxFrameSizeScalarScalar);
        } else {
            vlConcatMaxFrameSizeScalarScalar = vlConcatMaxFrameSizeScalarScalars.get(0);
        }

        Integer concatenationOption = vlConcatMaxFrameSizeScalarScalar.getBrzaccVLConcatenationOption();
        FormUtil.setSelectedValue(panel.getConcatenationCmb(), concatenationOption);

        Integer maxFrameSize = vlConcatMaxFrameSizeScalarScalar.getBrzaccVLConcatenationMaxFrameSize();
        JTextField maxFrameSizeTxt = panel.getMaxConcatenatedFrameSizeTxt();

        if (null != maxFrameSize) {
            maxFrameSizeTxt.setText(String.valueOf(maxFrameSize));
        } else {
            maxFrameSizeTxt.setText("");
        }
    }

    /**
    * Configure the entity entered onto the form.
    *
    * @return list of any invalid UI field entries
    */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        // Calling get(0) throws when the list is empty, which is why fillUI must have populated
        // every list first.
        task.getVlAirInterfaceScalars().get(0).getChangeStrategy()
         .acknowledge();
        configureAifsParams(task, invalidValues);
        task.getVlPerformanceScalars().get(0).getChangeStrategy()
         .acknowledge();
        configurePerformanceParamsCombos(task, invalidValues);
        configurePerformanceParamsSpinners(task, invalidValues);
        task.getVlBurstModeScalars().get(0).getChangeStrategy()
         .acknowledge();
        configureBurstParams(task, invalidValues);
        task.getVlAdaptiveModScalars().get(0).getChangeStrategy()
         .acknowledge();
        configureAdaptiveParams(task, invalidValues);
        task.getVlConcatScalars().get(0).getChangeStrategy()
         .acknowledge();
        configureConcatenationParams(task, invalidValues);

        // Reset is decided once over the whole list, so a single bad field in any group triggers
        // reset on all five scalars.
        if (!invalidValues.isEmpty()) {
            task.getVlAirInterfaceScalars().get(0).getChangeStrategy()
             .reset();
            task.getVlPerformanceScalars().get(0).getChangeStrategy()
             .reset();
            task.getVlBurstModeScalars().get(0).getChangeStrategy()
             .reset();
            task.getVlAdaptiveModScalars().get(0).getChangeStrategy()
             .reset();
            task.getVlConcatScalars().get(0).getChangeStrategy()
             .reset();
        }

        // An empty list means every field was accepted and written.
        return invalidValues;
    }

    /**
     * Handles the AIFS text in three cases. A parsable value in 1..50 is stored. Empty text stores
     * null. Text that does not parse is reported as a number format error. A parsable value out of
     * range is not stored, and the scalar keeps its previous AIFS.
     */
    private void configureAifsParams(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlAirInterfaceScalar> vlAirInterfaceScalars =
            task.getVlAirInterfaceScalars();
        VlAirInterfaceScalar vlAirInterfaceScalar = vlAirInterfaceScalars.get(0);

        JTextField aifsTxt = panel.getAifsTxt();
        Integer aifs = getIntegerValue(aifsTxt);

        if (null != aifs) {
            // RangeValidator receives the shared list together with the field and message, and the
            // value is written only when the validator returns true.
            if (RangeValidator.validate(aifs, AIFS_MIN, AIFS_MAX,
                        "RangeValidator.valueNotInRange", aifsTxt,
                        INVALID_AIFS, invalidValues)) {
                vlAirInterfaceScalar.setBrzaccVLAIFS(aifs);
            }
        } else if ("".equals(aifsTxt.getText())) {
            // Clearing the field is treated as unsetting the value, not as an error.
            vlAirInterfaceScalar.setBrzaccVLAIFS(null);
        } else {
            // This branch is reached when getIntegerValue gave null for non-empty text, for
            // example "abc".
            invalidValues.add(numberFormatInvalidValue(INVALID_AIFS,
                    aifsTxt.getText(), aifsTxt));
        }
    }

    /**
     * Writes both contention windows straight from the combos, then checks their order. The two
     * modulation levels are written only when they are consistent, and in some cases only when
     * they were changed.
     */
    private void configurePerformanceParamsCombos(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars =
            task.getVlPerformanceScalars();
        ArrayList<VlPerformanceParamsScalar> performanceParamsArray =
            new ArrayList<VlPerformanceParamsScalar>(vlPerformanceParamsScalars);
        VlPerformanceParamsScalar performanceParamsOriginal =
            performanceParamsArray.get(0);
        VlPerformanceParamsScalar vlPerformanceParamsScalar =
            vlPerformanceParamsScalars.get(0);

        Integer minContention = (Integer) FormUtil.getSelectedValue(panel.getMinContentionWindowCmb());

        if (null != minContention) {
            // The contention windows are stored before validateContentionWindows runs. An inverted
            // pair is therefore written to the scalar and then reported.
            vlPerformanceParamsScalar.setBrzaccVLMinContentionWindow(minContention);
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMinContentionWindow(null);
        }

        Integer maxContention = (Integer) FormUtil.getSelectedValue(panel.getMaxContentionWindowCmb());

        if (null != maxContention) {
            vlPerformanceParamsScalar.setBrzaccVLMaxContentionWindow(maxContention);
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMaxContentionWindow(null);
        }

        // The order check needs both windows selected. With either one null, no contention error
        // is raised. This guard also prevents the unboxing in validateContentionWindows from
        // meeting a null.
        if ((null != minContention) && (null != maxContention)) {
            validateContentionWindows(invalidValues, originalMinContention,
                originalMaxContention);
        }

        Integer maxModulation = (Integer) FormUtil.getSelectedValue(panel.getMaxModulationLevelCmb());
        Integer multicastModulation = (Integer) FormUtil.getSelectedValue(panel.getMulticastModulationLevelCmb());
        Integer originalMaxModulation = performanceParamsOriginal.getBrzaccVLMaximumModulationLevel();
        Integer originalMulticastModulation = performanceParamsOriginal.getBrzaccVLMulticastModulationLevel();

        // When a multicast level is chosen, the maximum is written only if it is non-null, differs
        // from the loaded value, and is at least the multicast level. For example, with a loaded
        // maximum of 8 and a multicast of 4, changing the maximum to 3 gives 3 < 4, which reports
        // MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST on the maximum combo. Changing it to 6 stores 6.
        // With no multicast level, the maximum is written unconditionally, null included.
        if (null != multicastModulation) {
            if ((null != maxModulation) &&
                    !maxModulation.equals(originalMaxModulation)) {
                if (maxModulation >= multicastModulation) {
                    vlPerformanceParamsScalar.setBrzaccVLMaximumModulationLevel(maxModulation);
                } else {
                    invalidValues.add(new InvalidValue(MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST,
                                                       panel.getMaxModulationLevelCmb()
                                                            .getClass(),
                                                       MAXIMUM_MODULATION_LEVEL,
                                                       maxModulation,
                                                       panel.getMaxModulationLevelCmb()));
                }
            }
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMaximumModulationLevel(maxModulation);
        }

        // Mirrors the block above for the multicast level. With a maximum of 8, raising the
        // multicast from 4 to 10 reports MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD, while 8 is accepted
        // because the test is >=. If both combos change to an inverted pair, for example a maximum
        // of 3 and a multicast of 5, both blocks add an error.
        if (null != maxModulation) {
            if ((null != multicastModulation) &&
                    !multicastModulation.equals(originalMulticastModulation)) {
                if (maxModulation >= multicastModulation) {
                    vlPerformanceParamsScalar.setBrzaccVLMulticastModulationLevel(multicastModulation);
                } else {
                    invalidValues.add(new InvalidValue(MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD,
                                                       panel.getMulticastModulationLevelCmb()
                                                            .getClass(),
                                                       MULTICAST_MODULATION_LEVEL,
                                                       multicastModulation,
                                                       panel.getMulticastModulationLevelCmb()));
                }
            }
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMulticastModulationLevel(multicastModulation);
        }
    }

    /**
     * Validates and writes three numeric text fields on the first performance scalar. Each field
     * follows the pattern "stored if in range, null if empty, otherwise reported". The RTS
     * threshold adds one accepted sentinel.
     */
    private void configurePerformanceParamsSpinners(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars =
            task.getVlPerformanceScalars();
        VlPerformanceParamsScalar vlPerformanceParamsScalar =
            vlPerformanceParamsScalars.get(0);
        // The range message is built from the panel class's i18n with 20 and 4092 as arguments,
        // while INVALID_RTS_THRESHOLD_MSG serves as the property name of the resulting
        // InvalidValue.
        String invalidMessage = MultipleConfigAirLinkPerformanceParamsPanel.i18n.translateString(VALUE_NOT_IN_RANGE_RTS,
                new Object[] {
                    RTS_THRESHOLD_MIN, RTS_THRESHOLD_MAX
                });
        JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
        Integer rtsThreshold = getIntegerValue(rtsThresholdTxt);

        // Examples: 20 and 4092 are stored. 10 and 5000 fall to the next test and are reported
        // with the raw text. 65535 fails the range test but matches RTS_THRESHOLD_NOT_SET_YET, so
        // it is stored.
        if (null != rtsThreshold) {
            if ((rtsThreshold >= RTS_THRESHOLD_MIN) &&
                    (rtsThreshold <= RTS_THRESHOLD_MAX)) {
                vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(rtsThreshold);
            } else if (rtsThreshold != RTS_THRESHOLD_NOT_SET_YET) {
                String value = rtsThresholdTxt.getText();
                invalidValues.add(new InvalidValue(invalidMessage,
                        JTextField.class, INVALID_RTS_THRESHOLD_MSG, value,
                        rtsThresholdTxt));
            } else {
                // Only the sentinel reaches here, since every other out-of-range number was caught
                // by the branch above.
                vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(rtsThreshold);
            }
        } else if ("".equals(rtsThresholdTxt.getText())) {
            // Empty text stores null. Text that fails to parse, such as "1e3", goes to the number
            // format error below.
            vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_RTS_THRESHOLD_MSG,
                    rtsThresholdTxt.getText(), rtsThresholdTxt));
        }

        JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
        Integer hardwareRetries = getIntegerValue(hardwareRetriesTxt);

        if (null != hardwareRetries) {
            if (RangeValidator.validate(hardwareRetries, HARWARE_RETRIES_MIN,
                        HARDWARE_RETRIES_MAX, "RangeValidator.valueNotInRange",
                        hardwareRetriesTxt, INVALID_HARDWARE_RETRIES_MSG,
                        invalidValues)) {
                vlPerformanceParamsScalar.setBrzaccVLHardwareRetries(hardwareRetries);
            }
        } else if ("".equals(hardwareRetriesTxt.getText())) {
            vlPerformanceParamsScalar.setBrzaccVLHardwareRetries(null);
        } else {
            // The hardware retries and memory factor format errors use the panel label's text as
            // the property name, whereas the other fields use their translated message constants.
            invalidValues.add(numberFormatInvalidValue(panel.getNoHWRetriesLbl()
                                                            .getText(),
                    hardwareRetriesTxt.getText(), hardwareRetriesTxt));
        }

        JTextField memoryFactorTxt = panel.getAvgSnrMemoryFactorTxt();
        // The factor is parsed and range-checked as an Integer, -1 through 14. It is then stored
        // through toString, so it is written as an integer string: text like "007" is written as
        // "7".
        Integer memoryFactor = getIntegerValue(memoryFactorTxt);

        if (null != memoryFactor) {
            if (RangeValidator.validate(memoryFactor, MEMORY_FACTOR_MIN,
                        MEMORY_FACTOR_MAX, "RangeValidator.valueNotInRange",
                        memoryFactorTxt, INVALID_MEMORY_FACTOR_MSG,
                        invalidValues)) {
                vlPerformanceParamsScalar.setBrzaccVLAvgSNRMemoryFactor(memoryFactor.toString());
            }
        } else if ("".equals(memoryFactorTxt.getText())) {
            vlPerformanceParamsScalar.setBrzaccVLAvgSNRMemoryFactor(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(panel.getAvgSnrMemoryFactorLbl()
                                                            .getText(),
                    memoryFactorTxt.getText(), memoryFactorTxt));
        }
    }

    /**
     * Writes the burst option from its combo without checks, then validates the interval against 1
     * up to a bound derived from the task's country dependent entries.
     */
    private void configureBurstParams(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlBurstModeScalar> vlBurstModeScalars = task.getVlBurstModeScalars();
        VlBurstModeScalar vlBurstModeScalar = vlBurstModeScalars.get(0);

        // The upper bound of the burst interval is the largest maximum burst
        // duration among the country dependent entries, but at least 10.
        List<VlCountryDependentParamEntry> vlCountryDependentParamEntries = task.getVlCntryDpndtEntryList();
        // Example: maximum burst durations of 5, null and 40 give a bound of 40. Durations of 3
        // and 7, or no entries at all, leave the bound at 10.
        int burst_interval_max = 10;

        for (VlCountryDependentParamEntry entries : vlCountryDependentParamEntries) {
            Integer max = entries.getBrzaccVLMaximumBurstDuration();

            // An entry with a null maximum burst duration does not affect the bound.
            if ((null != max) && (burst_interval_max < max)) {
                burst_interval_max = max;
            }
        }

        Integer burstOption = (Integer) FormUtil.getSelectedValue(panel.getBurstModeOptionCmb());

        if (null != burstOption) {
            vlBurstModeScalar.setBrzaccVLBurstModeOption(burstOption);
        } else {
            vlBurstModeScalar.setBrzaccVLBurstModeOption(null);
        }

        JTextField burstIntervalTxt = panel.getBurstIntervalTxt();
        Integer burstInterval = getIntegerValue(burstIntervalTxt);

        // The interval is checked against the bound computed above, so the same text can be valid
        // for one task and rejected for another whose entries have smaller durations.
        if (null != burstInterval) {
            if (RangeValidator.validate(burstInterval, BURST_INTERVAL_MIN,
                        burst_interval_max, "RangeValidator.valueNotInRange",
                        burstIntervalTxt, INVALID_BURST_INTERVAL_MSG,
                        invalidValues)) {
                vlBurstModeScalar.setBrzaccVLBurstInterval(burstInterval);
            }
        } else if ("".equals(burstIntervalTxt.getText())) {
            vlBurstModeScalar.setBrzaccVLBurstInterval(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_BURST_INTERVAL_MSG,
                    burstIntervalTxt.getText(), burstIntervalTxt));
        }
    }

    /**
     * Writes the two adaptive modulation combos as selected and validates the minimum interval
     * text against 1..3600 using the same three-way pattern as the other text fields.
     */
    private void configureAdaptiveParams(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars =
            task.getVlAdaptiveModScalars();
        VlAdaptiveModParamsScalar vlAdaptiveModParamsScalar =
            vlAdaptiveModParamsScalars.get(0);

        Integer modulationOption = (Integer) FormUtil.getSelectedValue(panel.getAdaptiveModulationOptionCmb());

        if (null != modulationOption) {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationAlgorithmOption(modulationOption);
        } else {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationAlgorithmOption(null);
        }

        JTextField minIntervalTxt = panel.getMinIntervalAdaptiveModulationTxt();
        Integer minInterval = getIntegerValue(minIntervalTxt);

        if (null != minInterval) {
            if (RangeValidator.validate(minInterval,
                        ADAPTIVE_MODULATION_INTERVAL_MIN,
                        ADAPTIVE_MODULATION_INTERVAL_MAX,
                        "RangeValidator.valueNotInRange", minIntervalTxt,
                        INVALID_MIN_INTERVAL_MSG, invalidValues)) {
                vlAdaptiveModParamsScalar.setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(minInterval);
            }
        } else if ("".equals(minIntervalTxt.getText())) {
            vlAdaptiveModParamsScalar.setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_MIN_INTERVAL_MSG,
                    minIntervalTxt.getText(), minIntervalTxt));
        }

        Integer decisionThreshold = (Integer) FormUtil.getSelectedValue(panel.getDecisionThresholdCmb());

        if (null != decisionThreshold) {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationDecisionThresholds(decisionThreshold);
        } else {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationDecisionThresholds(null);
        }
    }

    /**
     * Writes the concatenation option from its combo and validates the maximum frame size text
     * against 256..4032. A bad size does not block the option from being written.
     */
    private void configureConcatenationParams(VlEqMultipleConfigTask task,
        List<InvalidValue> invalidValues) {
        List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars =
            task.getVlConcatScalars();
        VlConcatMaxFrameSizeScalar vlConcatMaxFrameSizeScalar =
            vlConcatMaxFrameSizeScalars.get(0);

        Integer concatenationOption =
            (Integer) FormUtil.getSelectedValue(
                panel.getConcatenationCmb());

        if (null != concatenationOption) {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationOption(concatenationOption);
        } else {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationOption(null);
        }

        JTextField maxFrameSizeTxt = panel.getMaxConcatenatedFrameSizeTxt();
        Integer maxFrameSize = getIntegerValue(maxFrameSizeTxt);

        if (null != maxFrameSize) {
            if (RangeValidator.validate(maxFrameSize, FRAME_SIZE_MIN,
                        FRAME_SIZE_MAX, "RangeValidator.valueNotInRange",
                        maxFrameSizeTxt, INVALID_FRAME_SIZE_MSG,
                        invalidValues)) {
                vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationMaxFrameSize(maxFrameSize);
            }
        } else if ("".equals(maxFrameSizeTxt.getText())) {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationMaxFrameSize(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_FRAME_SIZE_MSG,
                    maxFrameSizeTxt.getText(), maxFrameSizeTxt));
        }
    }

    /**
     * Reports an inverted contention pair only on the side or sides that differ from the loaded
     * values. The caller guarantees both selections are non-null. The values are read back from
     * the combos' ComboItem entries.
     */
    private void validateContentionWindows(List<InvalidValue> invalidValues,
        Integer originalMinContentWindow, Integer originalMaxContentWindow) {
        JComboBox minContentionWindowCmb = panel.getMinContentionWindowCmb();
        JComboBox maxContentionWindowCmb = panel.getMaxContentionWindowCmb();
        Integer minContentionWindow =
            (Integer) ((ComboItem) minContentionWindowCmb.getSelectedItem()).getValue();
        Integer maxContentionWindow =
            (Integer) ((ComboItem) maxContentionWindowCmb.getSelectedItem()).getValue();
        String minContentStr = VlGUIUtil.getPropertyName(panel.getMinContentionWindowLbl());
        String maxContentStr = VlGUIUtil.getPropertyName(panel.getMaxContentionWindowLbl());

        // Equal windows pass; only a minimum strictly above the maximum is inconsistent.
        if (minContentionWindow > maxContentionWindow) {
            // Example: loaded values of min 64 and max 32 are already inverted. If the user
            // changes only the max to 16, the min is unchanged, so only
            // MAX_MUST_BE_GREATER_THAN_MIN is added. If both change, for example to 128 and 64,
            // both messages are added. If neither changes, nothing is reported.
            if (!minContentionWindow.equals(originalMinContentWindow)) {
                invalidValues.add(new InvalidValue(MIN_MUST_BE_LOWER_THAN_MAX,
                        JComboBox.class, minContentStr, minContentionWindow,
                        minContentionWindowCmb));
            }

            // Compared with equals against a possibly null loaded value, so a window that was
            // unset on load always counts as changed.
            if (!maxContentionWindow.equals(originalMaxContentWindow)) {
                invalidValues.add(new InvalidValue(MAX_MUST_BE_GREATER_THAN_MIN,
                        JComboBox.class, maxContentStr, maxContentionWindow,
                        maxContentionWindowCmb));
            }
        }
    }

    private void validateModulationLevel(List<InvalidValue> invalidValues,
        Integer originalMulticastModLvl, Integer originalMaxModLvl) {
        JComboBox maxModLvlCmb = panel.getMaxModulationLevelCmb();
        JComboBox multicastModLvlCmb = panel.getMulticastModulationLevelCmb();
        Integer maxModLvl = (Integer) ((ComboItem) maxModLvlCmb.getSelectedItem()).getValue();
        Integer multicastModLvl = (Integer) ((ComboItem) multicastModLvlCmb.getSelectedItem()).getValue();
        String selectedMaxMod = ((ComboItem) maxModLvlCmb.getSelectedItem()).getText();
        String selectedMulticastMod = ((ComboItem) multicastModLvlCmb.getSelectedItem()).getText();

        if (!multicastModLvl.equals(originalMulticastModLvl) &&
                (multicastModLvl > maxModLvl)) {
            String multicastModStr = panel.getMulticastModulationLevelLbl().getText();
            VlGUIUtil.createInvalidValue(invalidValues,
                MULTICAST_MUST_BE_LOWER_THAN_MAX_MOD, multicastModLvlCmb,
                multicastModStr, selectedMulticastMod);
        }

        if (!maxModLvl.equals(originalMaxModLvl) &&
                (multicastModLvl > maxModLvl)) {
            String maxModStr = panel.getMaxModulationLevelLbl().getText();
            VlGUIUtil.createInvalidValue(invalidValues,
                MAX_MOD_MUST_BE_HIGHER_THAN_MULTICAST, maxModLvlCmb,
                maxModStr, selectedMaxMod);
        }
    }
}
