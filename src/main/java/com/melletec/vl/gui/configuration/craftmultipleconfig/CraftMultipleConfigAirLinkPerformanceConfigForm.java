/*
 * Swing form that edits the air-link performance settings of a multiple-configuration task: AIFS,
 * contention windows, modulation, RTS threshold, retries, burst mode, adaptive modulation and
 * concatenation, all through one shared MultipleConfigAirLinkPerformanceParamsPanel. fillUI copies
 * element 0 of each of the task's five scalar lists into combos and text fields, and creates and
 * appends an empty scalar when a list is empty. configureEntity later writes the widgets back into
 * those same element-0 scalars, range-checks typed numbers and collects failures as InvalidValue
 * entries, so fillUI must run first. The contention windows loaded by fillUI are kept in fields,
 * so the min/max check only flags a side the user changed. configureMOs copies the task's scalars
 * onto instance "0" of the matching managed objects.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigAirLinkPerformanceParamsPanel;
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
 * Generic over the task entity so the base CraftPanelConfigForm can pass the same task to fillUI,
 * configureEntity and configureMOs; all entity access here goes through T's five scalar lists and
 * its country-dependent entry list.
 */
public class CraftMultipleConfigAirLinkPerformanceConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<T> {

    /**
     * Bundle for this form's error messages, looked up by this class.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigAirLinkPerformanceConfigForm.class);
    /**
     * Translated through the panel class's bundle rather than this class's, so the title matches
     * the panel's own text; getTitle returns it.
     */
    private static final String internationalizedTitle = Internationalizer
        .getInternationalizer(MultipleConfigAirLinkPerformanceParamsPanel.class)
        .translateString("AirLinkPerformanceParams");

    /**
     * Untranslated key; the same key is translated into internationalizedTitle.
     */
    public static final String TITLE = "AirLinkPerformanceParams";

    /**
     * Translated once when the class loads; each is passed as the property text of an InvalidValue
     * when the matching field fails.
     */
    private static final String INVALID_MEMORY_FACTOR_MSG = i18n.translateString("invalidMemoryFactor");
    private static final String INVALID_HARDWARE_RETRIES_MSG = i18n.translateString("invalidHardwareRetries");
    private static final String INVALID_BURST_INTERVAL_MSG = i18n.translateString("invalidBurstInterval");
    private static final String INVALID_MIN_INTERVAL_MSG = i18n.translateString("invalidMinInterval");
    private static final String INVALID_RTS_THRESHOLD_MSG = i18n.translateString("invalidRtsThreshold");
    private static final String MIN_MUST_BE_LOWER_THAN_MAX = i18n.translateString("minMustBeLowerThanMax");
    private static final String MAX_MUST_BE_GREATER_THAN_MIN = i18n.translateString("maxMustBeGreaterThanMin");
    private static final String INVALID_AIFS = i18n.translateString("invalidAIFS");
    private static final String INVALID_AIFS_MSG = i18n.translateString("invalidAifs");
    private static final String INVALID_FRAME_SIZE_MSG = i18n.translateString("invalidFrameSize");
    /**
     * Left as a bare key because configurePerformanceParamsSpinners translates it with the RTS
     * minimum and maximum as message arguments.
     */
    private static final String VALUE_NOT_IN_RANGE_RTS = "invalidRangeRts";

    /**
     * RTS threshold value that is stored even though it lies outside
     * RTS_THRESHOLD_MIN..RTS_THRESHOLD_MAX; see configurePerformanceParamsSpinners.
     */
    private static final int RTS_THRESHOLD_NOT_SET_YET = 65535;
    private static final int RTS_THRESHOLD_MAX = 4092;
    private static final int RTS_THRESHOLD_MIN = 20;
    /**
     * Inclusive bounds handed to RangeValidator.validate; since MEMORY_FACTOR_MIN is -1, a memory
     * factor of -1 passes.
     */
    private static final int HARDWARE_RETRIES_MAX = 14;
    private static final int HARWARE_RETRIES_MIN = 1;
    private static final int MEMORY_FACTOR_MAX = 14;
    private static final int MEMORY_FACTOR_MIN = -1;
    /**
     * Only the lower bound of the burst interval is fixed; the upper bound is worked out per task
     * in configureBurstParams.
     */
    private static final int BURST_INTERVAL_MIN = 1;
    private static final int ADAPTIVE_MODULATION_INTERVAL_MAX = 3600;
    private static final int ADAPTIVE_MODULATION_INTERVAL_MIN = 1;
    private static final int FRAME_SIZE_MAX = 4032;
    private static final int FRAME_SIZE_MIN = 256;
    private static final int AIFS_MIN = 1;
    private static final int AIFS_MAX = 50;

    private static final String INVALID_RTS_THRESHOLDS = i18n.translateString("invalidRtsThreshold");

    /**
     * Contention windows as loaded by fillPerformanceParamsCombos; null until fillUI runs or when
     * the entity holds no value. validateContentionWindows compares the current selections with
     * them, and each call of fillUI resets this baseline.
     */
    private Integer originalMinContention = null;
    private Integer originalMaxContention = null;

    /**
     * One panel per form, read and written by every fill and configure method; getUI wraps this
     * same instance.
     */
    MultipleConfigAirLinkPerformanceParamsPanel panel = new MultipleConfigAirLinkPerformanceParamsPanel();

    /**
     * Translates the panel's components through this class's bundle before hiding the controls
     * this form does not show.
     */
    public CraftMultipleConfigAirLinkPerformanceConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel);

        // Multicast modulation level is not shown in this form
        panel.getMulticastModulationLevelCmb().setVisible(false);
        panel.getMulticastModulationLevelLbl().setVisible(false);

        // Section separators are hidden as well
        panel.getAuParamsSpr().setVisible(false);
        panel.getCommonParamsSpr().setVisible(false);
    }

    /**
     * Copies each task scalar onto instance "0" of the managed object whose parameter class
     * accepts that scalar type. The five checks in the loop are independent ifs, so one managed
     * object can match several types, and a later match replaces an earlier one. When no managed
     * object matches a type, its destination is still null when the copy runs.
     */
    @Override
    public void configureMOs(List<Object> managedObjects) {
        VlAirInterfaceScalar dstVlAirInterfaceScalar = null;
        VlAirInterfaceScalar srcVlAirInterfaceScalar;
        // Only element 0 of each task list is used; an empty list is stood in for by a freshly
        // constructed scalar.
        if (0 != task.getVlAirInterfaceScalars().size()) {
            srcVlAirInterfaceScalar = task.getVlAirInterfaceScalars().get(0);
        } else {
            srcVlAirInterfaceScalar = new VlAirInterfaceScalar();
        }

        VlPerformanceParamsScalar dstVlPerformanceParamsScalar = null;
        VlPerformanceParamsScalar srcVlPerformanceParamsScalar;
        if (0 != task.getVlPerformanceScalars().size()) {
            srcVlPerformanceParamsScalar = task.getVlPerformanceScalars().get(0);
        } else {
            srcVlPerformanceParamsScalar = new VlPerformanceParamsScalar();
        }

        VlBurstModeScalar dstVlBurstModeScalar = null;
        VlBurstModeScalar srcVlBurstModeScalar;
        if (0 != task.getVlBurstModeScalars().size()) {
            srcVlBurstModeScalar = task.getVlBurstModeScalars().get(0);
        } else {
            srcVlBurstModeScalar = new VlBurstModeScalar();
        }

        VlAdaptiveModParamsScalar dstVlAdaptiveModParamsScalar = null;
        VlAdaptiveModParamsScalar srcVlAdaptiveModParamsScalar;
        if (0 != task.getVlAdaptiveModScalars().size()) {
            srcVlAdaptiveModParamsScalar = task.getVlAdaptiveModScalars().get(0);
        } else {
            srcVlAdaptiveModParamsScalar = new VlAdaptiveModParamsScalar();
        }

        VlConcatMaxFrameSizeScalar dstVlConcatMaxFrameSizeScalar = null;
        VlConcatMaxFrameSizeScalar srcVlConcatMaxFrameSizeScalar;
        if (0 != task.getVlConcatScalars().size()) {
            srcVlConcatMaxFrameSizeScalar = task.getVlConcatScalars().get(0);
        } else {
            srcVlConcatMaxFrameSizeScalar = new VlConcatMaxFrameSizeScalar();
        }

        for (Object mo : managedObjects) {
            // isAssignableFrom is true when the managed object's parameter class is the scalar
            // class itself or one of its supertypes.
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlAirInterfaceScalar.class)) {
                dstVlAirInterfaceScalar = (VlAirInterfaceScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlPerformanceParamsScalar.class)) {
                dstVlPerformanceParamsScalar = (VlPerformanceParamsScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlBurstModeScalar.class)) {
                dstVlBurstModeScalar = (VlBurstModeScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlAdaptiveModParamsScalar.class)) {
                dstVlAdaptiveModParamsScalar = (VlAdaptiveModParamsScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlConcatMaxFrameSizeScalar.class)) {
                dstVlConcatMaxFrameSizeScalar = (VlConcatMaxFrameSizeScalar) ((UnifiedMOSupport) mo).findInstance("0");
            }
        }

        // The copies run after the loop, so each one targets the last matching instance found.
        BeanUtils.copyNotNullSNMPProperties(srcVlAirInterfaceScalar, dstVlAirInterfaceScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlPerformanceParamsScalar, dstVlPerformanceParamsScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlBurstModeScalar, dstVlBurstModeScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlAdaptiveModParamsScalar, dstVlAdaptiveModParamsScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlConcatMaxFrameSizeScalar, dstVlConcatMaxFrameSizeScalar);
    }

    /**
     * Each fill method reads element 0 of one task list and first appends an empty scalar when the
     * list is empty; that change to the task is what lets configureEntity index element 0 later.
     * fillPerformanceParamsCombos runs before fillPerformanceParamsSpinners, so the second finds
     * any scalar the first added.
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
     * A null AIFS is shown as an empty field, which configureAifsParams reads back as null, so an
     * unset value survives a fill and configure round trip.
     */
    private void fillAifsParams(T task) {
        VlAirInterfaceScalar vlAirInterfaceScalar = null;
        List<VlAirInterfaceScalar> vlAirInterfaceScalars = task.getVlAirInterfaceScalars();
        if (vlAirInterfaceScalars.isEmpty()) {
            vlAirInterfaceScalar = new VlAirInterfaceScalar();
            vlAirInterfaceScalars.add(vlAirInterfaceScalar);
        } else {
            vlAirInterfaceScalar = vlAirInterfaceScalars.get(0);
        }

        Integer aifs = vlAirInterfaceScalar.getBrzaccVLAIFS();
        JTextField rtsAifsTxt = panel.getAifsTxt();
        if (null != aifs) {
            rtsAifsTxt.setText(String.valueOf(aifs));
        } else {
            rtsAifsTxt.setText("");
        }
    }

    /**
     * Besides setting the combos, records the loaded contention windows in originalMinContention
     * and originalMaxContention for validateContentionWindows.
     */
    private void fillPerformanceParamsCombos(T task) {
        VlPerformanceParamsScalar vlPerformanceParamsScalar = null;
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars = task.getVlPerformanceScalars();
        if (vlPerformanceParamsScalars.isEmpty()) {
            vlPerformanceParamsScalar = new VlPerformanceParamsScalar();
            vlPerformanceParamsScalars.add(vlPerformanceParamsScalar);
        } else {
            vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);
        }

        Integer minContention = vlPerformanceParamsScalar.getBrzaccVLMinContentionWindow();
        originalMinContention = minContention;
        FormUtil.setSelectedValue(panel.getMinContentionWindowCmb(), minContention);

        Integer maxContention = vlPerformanceParamsScalar.getBrzaccVLMaxContentionWindow();
        originalMaxContention = maxContention;
        FormUtil.setSelectedValue(panel.getMaxContentionWindowCmb(), maxContention);

        Integer maxModulation = vlPerformanceParamsScalar.getBrzaccVLMaximumModulationLevel();
        FormUtil.setSelectedValue(panel.getMaxModulationLevelCmb(), maxModulation);

        Integer multicastModulation = vlPerformanceParamsScalar.getBrzaccVLMulticastModulationLevel();
        FormUtil.setSelectedValue(panel.getMulticastModulationLevelCmb(), multicastModulation);
    }

    /**
     * The three values are shown in text fields; a null value becomes an empty string, which the
     * matching configure step turns back into null.
     */
    private void fillPerformanceParamsSpinners(T task) {
        VlPerformanceParamsScalar vlPerformanceParamsScalar = null;
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars = task.getVlPerformanceScalars();
        if (vlPerformanceParamsScalars.isEmpty()) {
            vlPerformanceParamsScalar = new VlPerformanceParamsScalar();
            vlPerformanceParamsScalars.add(vlPerformanceParamsScalar);
        } else {
            vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);
        }

        Integer rtsThreshold = vlPerformanceParamsScalar.getBrzaccVLRTSThreshold();
        JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
        if (null != rtsThreshold) {
            rtsThresholdTxt.setText(String.valueOf(rtsThreshold));
        } else {
            rtsThresholdTxt.setText("");
        }

        Integer hardwareRetries = vlPerformanceParamsScalar.getBrzaccVLHardwareRetries();
        JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
        if (null != hardwareRetries) {
            hardwareRetriesTxt.setText(String.valueOf(hardwareRetries));
        } else {
            hardwareRetriesTxt.setText("");
        }

        // The memory factor is held as a String on the scalar, unlike the Integer fields around
        // it; configurePerformanceParamsSpinners parses it as an integer and stores it back as
        // text.
        String memoryFactor = vlPerformanceParamsScalar.getBrzaccVLAvgSNRMemoryFactor();
        JTextField memoryFactorTxt = panel.getAvgSnrMemoryFactorTxt();
        if (null != memoryFactor) {
            memoryFactorTxt.setText(String.valueOf(memoryFactor));
        } else {
            memoryFactorTxt.setText("");
        }
    }

    /**
     * Burst mode option goes to a combo and the burst interval to a text field; the interval's
     * upper limit is only applied on the way back, in configureBurstParams.
     */
    private void fillBurstParams(T task) {
        VlBurstModeScalar vlBurstModeScalar = null;
        List<VlBurstModeScalar> vlBurstModeScalars = task.getVlBurstModeScalars();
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
     * Two combos and one text field; only the minimum interval is range-checked when
     * configureAdaptiveParams reads it back.
     */
    private void fillAdaptiveParams(T task) {
        VlAdaptiveModParamsScalar vlAdaptiveModParamsScalar = null;
        List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars = task.getVlAdaptiveModScalars();
        if (vlAdaptiveModParamsScalars.isEmpty()) {
            vlAdaptiveModParamsScalar = new VlAdaptiveModParamsScalar();
            vlAdaptiveModParamsScalars.add(vlAdaptiveModParamsScalar);
        } else {
            vlAdaptiveModParamsScalar = vlAdaptiveModParamsScalars.get(0);
        }

        Integer adaptiveOption = vlAdaptiveModParamsScalar.getBrzaccVLAdaptiveModulationAlgorithmOption();
        FormUtil.setSelectedValue(panel.getAdaptiveModulationOptionCmb(), adaptiveOption);

        Integer minInterval = vlAdaptiveModParamsScalar.getBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages();
        JTextField minIntervalTxt = panel.getMinIntervalAdaptiveModulationTxt();
        if (null != minInterval) {
            minIntervalTxt.setText(String.valueOf(minInterval));
        } else {
            minIntervalTxt.setText("");
        }

        Integer decisionThreshold = vlAdaptiveModParamsScalar.getBrzaccVLAdaptiveModulationDecisionThresholds();
        FormUtil.setSelectedValue(panel.getDecisionThresholdCmb(), decisionThreshold);
    }

    /**
     * Concatenation option goes to a combo and the maximum frame size to a text field, which
     * configureConcatenationParams checks against FRAME_SIZE_MIN..FRAME_SIZE_MAX.
     */
    private void fillConcatenationParams(T task) {
        VlConcatMaxFrameSizeScalar vlConcatMaxFrameSizeScalarScalar = null;
        List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalarScalars = task.getVlConcatScalars();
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
     * Calls acknowledge on each scalar's change strategy just before that scalar's setters run,
     * and calls reset on all five when any field failed. Values that passed their own checks are
     * still written to the scalars; only the strategies are reset. Every list must already hold
     * element 0, which fillUI ensures; otherwise get(0) throws IndexOutOfBoundsException.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        // Every configure helper appends to this one list, so the caller receives all failures of
        // the form together rather than only the first.
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        task.getVlAirInterfaceScalars().get(0).getChangeStrategy().acknowledge();
        configureAifsParams(task, invalidValues);

        task.getVlPerformanceScalars().get(0).getChangeStrategy().acknowledge();
        configurePerformanceParamsCombos(task, invalidValues);
        configurePerformanceParamsSpinners(task, invalidValues);

        task.getVlBurstModeScalars().get(0).getChangeStrategy().acknowledge();
        configureBurstParams(task, invalidValues);

        task.getVlAdaptiveModScalars().get(0).getChangeStrategy().acknowledge();
        configureAdaptiveParams(task, invalidValues);

        task.getVlConcatScalars().get(0).getChangeStrategy().acknowledge();
        configureConcatenationParams(task, invalidValues);

        // One failure in any group resets all five strategies, including those of groups whose own
        // fields were valid.
        if (!invalidValues.isEmpty()) {
            task.getVlAirInterfaceScalars().get(0).getChangeStrategy().reset();
            task.getVlPerformanceScalars().get(0).getChangeStrategy().reset();
            task.getVlBurstModeScalars().get(0).getChangeStrategy().reset();
            task.getVlAdaptiveModScalars().get(0).getChangeStrategy().reset();
            task.getVlConcatScalars().get(0).getChangeStrategy().reset();
        }

        return invalidValues;
    }

    /**
     * Three outcomes for the text: a number inside AIFS_MIN..AIFS_MAX, for example 10, is stored;
     * an empty field stores null; anything that yields no integer becomes a number-format
     * InvalidValue. A number out of range, such as 60, leaves the scalar's AIFS unchanged, and
     * RangeValidator.validate receives invalidValues so it can record the failure.
     */
    private void configureAifsParams(T task, List<InvalidValue> invalidValues) {
        List<VlAirInterfaceScalar> vlAirInterfaceScalars = task.getVlAirInterfaceScalars();
        VlAirInterfaceScalar vlAirInterfaceScalar = vlAirInterfaceScalars.get(0);

        JTextField aifsTxt = panel.getAifsTxt();
        Integer aifs = getIntegerValue(aifsTxt);
        if (null != aifs) {
            if (RangeValidator.validate(aifs, AIFS_MIN, AIFS_MAX, "RangeValidator.valueNotInRange", aifsTxt, INVALID_AIFS, invalidValues)) {
                vlAirInterfaceScalar.setBrzaccVLAIFS(aifs);
            }
        } else if ("".equals(aifsTxt.getText())) {
            vlAirInterfaceScalar.setBrzaccVLAIFS(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_AIFS, aifsTxt.getText(), aifsTxt));
        }
    }

    /**
     * Combo selections are stored without range checks; in each pair of branches both store the
     * selection, so a null selection clears the property.
     */
    private void configurePerformanceParamsCombos(T task, List<InvalidValue> invalidValues) {
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars = task.getVlPerformanceScalars();
        VlPerformanceParamsScalar vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);

        Integer minContention = (Integer) FormUtil.getSelectedValue(panel.getMinContentionWindowCmb());
        if (null != minContention) {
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

        // Runs only when both combos have a selection, and compares with the windows loaded by
        // fillUI rather than the entity's values, which the lines above have already overwritten.
        if (null != minContention && null != maxContention) {
            validateContentionWindows(invalidValues, originalMinContention, originalMaxContention);
        }

        // The combo is hidden in the constructor, and fillUI sets it from the entity. What is saved
        // here is the combo's own selection.
        Integer multicastModulation = (Integer) FormUtil.getSelectedValue(panel.getMulticastModulationLevelCmb());
        if (null != multicastModulation) {
            vlPerformanceParamsScalar.setBrzaccVLMulticastModulationLevel(multicastModulation);
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMulticastModulationLevel(null);
        }

        Integer maxModulation = (Integer) FormUtil.getSelectedValue(panel.getMaxModulationLevelCmb());
        if (null != maxModulation) {
            vlPerformanceParamsScalar.setBrzaccVLMaximumModulationLevel(maxModulation);
        } else {
            vlPerformanceParamsScalar.setBrzaccVLMaximumModulationLevel(null);
        }
    }

    /**
     * The RTS threshold is checked by hand rather than through RangeValidator because one value
     * outside the range, RTS_THRESHOLD_NOT_SET_YET, must also be stored.
     */
    private void configurePerformanceParamsSpinners(T task, List<InvalidValue> invalidValues) {
        List<VlPerformanceParamsScalar> vlPerformanceParamsScalars = task.getVlPerformanceScalars();
        VlPerformanceParamsScalar vlPerformanceParamsScalar = vlPerformanceParamsScalars.get(0);
        // Built before the checks and used only for an out-of-range RTS value; the bounds 20 and
        // 4092 are filled into the message.
        String invalidMessage = MultipleConfigAirLinkPerformanceParamsPanel.i18n.translateString(VALUE_NOT_IN_RANGE_RTS, new Object[]{RTS_THRESHOLD_MIN, RTS_THRESHOLD_MAX});
        JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
        Integer rtsThreshold = getIntegerValue(rtsThresholdTxt);
        if (null != rtsThreshold) {
            // Traced: 500 is stored; 10 or 5000 add an InvalidValue and leave the scalar
            // unchanged; 65535 falls to the last branch and is stored as typed.
            if (rtsThreshold >= RTS_THRESHOLD_MIN && rtsThreshold <= RTS_THRESHOLD_MAX) {
                vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(rtsThreshold);
            } else if (rtsThreshold != RTS_THRESHOLD_NOT_SET_YET) {
                invalidValues.add(new InvalidValue(invalidMessage, JTextField.class, INVALID_RTS_THRESHOLD_MSG, rtsThreshold, rtsThresholdTxt));
            } else {
                vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(rtsThreshold);
            }
        } else if ("".equals(rtsThresholdTxt.getText())) {
            vlPerformanceParamsScalar.setBrzaccVLRTSThreshold(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_RTS_THRESHOLD_MSG, rtsThresholdTxt.getText(), rtsThresholdTxt));
        }

        JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
        Integer hardwareRetries = getIntegerValue(hardwareRetriesTxt);
        if (null != hardwareRetries) {
            if (RangeValidator.validate(hardwareRetries, HARWARE_RETRIES_MIN, HARDWARE_RETRIES_MAX, "RangeValidator.valueNotInRange", hardwareRetriesTxt,
                    INVALID_HARDWARE_RETRIES_MSG, invalidValues)) {
                vlPerformanceParamsScalar.setBrzaccVLHardwareRetries(hardwareRetries);
            }
        } else if ("".equals(hardwareRetriesTxt.getText())) {
            vlPerformanceParamsScalar.setBrzaccVLHardwareRetries(null);
        } else {
            // Here the label's text, not a translated message constant, names the property in the
            // number-format error; the memory factor below does the same.
            invalidValues.add(numberFormatInvalidValue(panel.getNoHWRetriesLbl().getText(), hardwareRetriesTxt.getText(), hardwareRetriesTxt));
        }

        JTextField memoryFactorTxt = panel.getAvgSnrMemoryFactorTxt();
        Integer memoryFactor = getIntegerValue(memoryFactorTxt);
        if (null != memoryFactor) {
            if (RangeValidator.validate(memoryFactor, MEMORY_FACTOR_MIN, MEMORY_FACTOR_MAX, "RangeValidator.valueNotInRange", memoryFactorTxt, INVALID_MEMORY_FACTOR_MSG, invalidValues)) {
                // Stored as text because the scalar holds the memory factor as a String; for
                // example 7 becomes "7" and -1 becomes "-1".
                vlPerformanceParamsScalar.setBrzaccVLAvgSNRMemoryFactor(memoryFactor.toString());
            }
        } else if ("".equals(memoryFactorTxt.getText())) {
            vlPerformanceParamsScalar.setBrzaccVLAvgSNRMemoryFactor(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(panel.getAvgSnrMemoryFactorLbl().getText(), memoryFactorTxt.getText(), memoryFactorTxt));
        }
    }

    /**
     * Unlike the other groups, the burst interval's upper limit depends on task data, namely its
     * country-dependent entries.
     */
    private void configureBurstParams(T task, List<InvalidValue> invalidValues) {
        List<VlBurstModeScalar> vlBurstModeScalars = task.getVlBurstModeScalars();
        VlBurstModeScalar vlBurstModeScalar = vlBurstModeScalars.get(0);

        List<VlCountryDependentParamEntry> vlCountryDependentParamEntries = task.getVlCountryDependentParamEntryList();
        // Starts at 10 and is raised to the largest maximum burst duration among the
        // country-dependent entries. With entries 8, 20 and 15 it becomes 20; with no entries, or
        // all at or below 10, it stays 10, so it is never below 10.
        int burst_interval_max = 10;
        for (VlCountryDependentParamEntry entries : vlCountryDependentParamEntries) {
            Integer max = entries.getBrzaccVLMaximumBurstDuration();
            if (burst_interval_max < max) {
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
        if (null != burstInterval) {
            // Checked against 1..burst_interval_max; with the limit at 20, an interval of 25 is
            // rejected and the scalar keeps its previous interval.
            if (RangeValidator.validate(burstInterval, BURST_INTERVAL_MIN, burst_interval_max, "RangeValidator.valueNotInRange", burstIntervalTxt, INVALID_BURST_INTERVAL_MSG, invalidValues)) {
                vlBurstModeScalar.setBrzaccVLBurstInterval(burstInterval);
            }
        } else if ("".equals(burstIntervalTxt.getText())) {
            vlBurstModeScalar.setBrzaccVLBurstInterval(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_BURST_INTERVAL_MSG, burstIntervalTxt.getText(), burstIntervalTxt));
        }
    }

    /**
     * Option and decision threshold come from combos and are stored as selected; the minimum
     * interval is parsed and range-checked.
     */
    private void configureAdaptiveParams(T task, List<InvalidValue> invalidValues) {
        List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars = task.getVlAdaptiveModScalars();
        VlAdaptiveModParamsScalar vlAdaptiveModParamsScalar = vlAdaptiveModParamsScalars.get(0);

        Integer modulationOption = (Integer) FormUtil.getSelectedValue(panel.getAdaptiveModulationOptionCmb());
        if (null != modulationOption) {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationAlgorithmOption(modulationOption);
        } else {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationAlgorithmOption(null);
        }

        JTextField minIntervalTxt = panel.getMinIntervalAdaptiveModulationTxt();
        Integer minInterval = getIntegerValue(minIntervalTxt);
        if (null != minInterval) {
            // Accepts 1 to 3600 inclusive; 0 or 4000 is rejected and the stored interval is left
            // as it was.
            if (RangeValidator.validate(minInterval, ADAPTIVE_MODULATION_INTERVAL_MIN, ADAPTIVE_MODULATION_INTERVAL_MAX, "RangeValidator.valueNotInRange", minIntervalTxt, INVALID_MIN_INTERVAL_MSG, invalidValues)) {
                vlAdaptiveModParamsScalar.setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(minInterval);
            }
        } else if ("".equals(minIntervalTxt.getText())) {
            vlAdaptiveModParamsScalar.setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_MIN_INTERVAL_MSG, minIntervalTxt.getText(), minIntervalTxt));
        }

        Integer decisionThreshold = (Integer) FormUtil.getSelectedValue(panel.getDecisionThresholdCmb());
        if (null != decisionThreshold) {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationDecisionThresholds(decisionThreshold);
        } else {
            vlAdaptiveModParamsScalar.setBrzaccVLAdaptiveModulationDecisionThresholds(null);
        }
    }

    /**
     * Frame size must lie in 256..4032 inclusive; 4033 is rejected and leaves the previous size,
     * while an empty field stores null.
     */
    private void configureConcatenationParams(T task, List<InvalidValue> invalidValues) {
        List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars = task.getVlConcatScalars();
        VlConcatMaxFrameSizeScalar vlConcatMaxFrameSizeScalar = vlConcatMaxFrameSizeScalars.get(0);

        Integer concatenationOption = (Integer) FormUtil.getSelectedValue(panel.getConcatenationCmb());
        if (null != concatenationOption) {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationOption(concatenationOption);
        } else {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationOption(null);
        }

        JTextField maxFrameSizeTxt = panel.getMaxConcatenatedFrameSizeTxt();
        Integer maxFrameSize = getIntegerValue(maxFrameSizeTxt);
        if (null != maxFrameSize) {
            if (RangeValidator.validate(maxFrameSize, FRAME_SIZE_MIN, FRAME_SIZE_MAX, "RangeValidator.valueNotInRange", maxFrameSizeTxt, INVALID_FRAME_SIZE_MSG, invalidValues)) {
                vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationMaxFrameSize(maxFrameSize);
            }
        } else if ("".equals(maxFrameSizeTxt.getText())) {
            vlConcatMaxFrameSizeScalar.setBrzaccVLConcatenationMaxFrameSize(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_FRAME_SIZE_MSG, maxFrameSizeTxt.getText(), maxFrameSizeTxt));
        }
    }

    @Override
    public int getScreenMask() {
        return 1024;
    }

    /**
     * Returns the main form given to the constructor, typed as
     * CraftMultipleConfigurationConfigForm.
     */
    @Override
    public CraftMultipleConfigurationConfigForm getMainConfigForm() {
        return mainCfgForm;
    }

    /**
     * Wraps the same panel instance on each call through the inherited fixedWidthEnclosingPanel.
     */
    @Override
    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    /**
     * Returns the title translated at class load through the panel's bundle, not the TITLE key.
     */
    @Override
    public String getTitle() {
        return internationalizedTitle;
    }

    /**
     * Fixed help key for this form.
     */
    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_performance_params";
    }

    /**
     * Reports an error for each side whose current selection differs from the loaded one, but only
     * when the minimum exceeds the maximum. Example: loaded min 32 and max 64, user picks min 128;
     * 128 > 64 and 128 differs from 32, so MIN_MUST_BE_LOWER_THAN_MAX is added, while max 64 still
     * equals its original and adds nothing. A conflicting pair loaded from the entity and left
     * untouched adds no error.
     */
    private void validateContentionWindows(List<InvalidValue> invalidValues, Integer originalMinContentWindow, Integer originalMaxContentWindow) {
        JComboBox minContentionWindowCmb = panel.getMinContentionWindowCmb();
        JComboBox maxContentionWindowCmb = panel.getMaxContentionWindowCmb();

        // Reads the selections again through ComboItem rather than FormUtil.getSelectedValue; the
        // caller invokes this only when both selections are non-null.
        Integer minContentionWindow = (Integer) ((ComboItem) minContentionWindowCmb.getSelectedItem()).getValue();
        Integer maxContentionWindow = (Integer) ((ComboItem) maxContentionWindowCmb.getSelectedItem()).getValue();
        String minContentStr = VlGUIUtil.getPropertyName(panel.getMinContentionWindowLbl());
        String maxContentStr = VlGUIUtil.getPropertyName(panel.getMaxContentionWindowLbl());

        if (minContentionWindow > maxContentionWindow) {
            // equals against a null original is false, so when fillUI loaded no value, any
            // conflicting selection on that side is reported.
            if (!minContentionWindow.equals(originalMinContentWindow)) {
                invalidValues.add(new InvalidValue(MIN_MUST_BE_LOWER_THAN_MAX, JComboBox.class, minContentStr, minContentionWindow, minContentionWindowCmb));
            }
            if (!maxContentionWindow.equals(originalMaxContentWindow)) {
                invalidValues.add(new InvalidValue(MAX_MUST_BE_GREATER_THAN_MIN, JComboBox.class, maxContentStr, maxContentionWindow, maxContentionWindowCmb));
            }
        }
    }
}
