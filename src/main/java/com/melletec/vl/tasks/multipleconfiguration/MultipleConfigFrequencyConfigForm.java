/*
 * Moves the DFS and channel-reuse settings of a multiple-configuration task between one Swing
 * panel and the first entry of two parameter lists held by the task. fillUI copies the task's
 * values into the panel widgets, creating and adding an empty parameter object when a list has
 * none. configureEntity later reads the widgets back, range-checks the numeric text fields through
 * RangeValidator and writes them into the same two objects. Both directions go through the single
 * frequencyPanel instance, so the panel state is what links the two calls. Validation problems are
 * collected as InvalidValue entries and returned to the caller rather than thrown.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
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
 * Generic over the task type so it fits the base VlMultipleConfigConfigForm; the methods here only
 * use accessors declared on VlEqMultipleConfigTask.
 */
public class MultipleConfigFrequencyConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T> {

    /**
     * One shared translator serves two purposes: it produces the static titles and messages below,
     * and the constructor uses it to translate the panel's components.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigFrequencyConfigForm.class);
    /**
     * TITLE is the translation key, not display text; getTitle returns the translated INT_TITLE
     * instead.
     */
    public final static String TITLE = "AirInterfaceAUBUFrequencyParameters";
    private static final String INT_TITLE = i18n.translateString(TITLE);
    /**
     * These translated labels are handed to RangeValidator together with the matching text field
     * when that field's value is checked.
     */
    private static final String CHANNEL_AVOIDANCE_PERIOD = i18n.translateString("invalidChannelAvoidancePeriod");
    private static final String CHANNEL_CHECK_TIME = i18n.translateString("invalidChannelCheckTime");
    private static final String MINIMUM_PULSES_TO_DETECT = i18n.translateString("MinimumPulsesToDetect");
    private static final String ASSESSMENT_PERIOD = i18n.translateString("invalidAssessmentPeriod");
    private static final String MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD = i18n.translateString("MaximumDetectionsInAssessmentPeriod");

    /**
     * Each pair holds the min and max arguments passed to RangeValidator.validateNumber for one
     * text field, for example 1 and 12 for the assessment period.
     */
    private static final Integer MIN_CHANNEL_AVOIDANCE_PERIOD = Integer.valueOf(1);
    private static final Integer MAX_CHANNEL_AVOIDANCE_PERIOD = Integer.valueOf(60);

    private static final Integer MIN_CHANNEL_CHECK_TIME = Integer.valueOf(1);
    private static final Integer MAX_CHANNEL_CHECK_TIME = Integer.valueOf(3600);

    private static final Integer MIN_MINIMUM_PULSES_TO_DETECT = Integer.valueOf(1);
    private static final Integer MAX_MINIMUM_PULSES_TO_DETECT = Integer.valueOf(100);

    private static final Integer MIN_ASSESSMENT_PERIOD = Integer.valueOf(1);
    private static final Integer MAX_ASSESSMENT_PERIOD = Integer.valueOf(12);

    private static final Integer MIN_MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD = Integer.valueOf(1);
    private static final Integer MAX_MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD = Integer.valueOf(10);

    /**
     * There is one panel per form instance: fillUI writes into it, configureEntity reads from it
     * and getUI wraps it, so all three see the same widget state.
     */
    private MultipleConfigFrequencyPanel frequencyPanel = new MultipleConfigFrequencyPanel();

    /**
     * After the base class receives the task, view, button and checkbox, the panel's component
     * texts are translated once here.
     */
    MultipleConfigFrequencyConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(frequencyPanel);
    }

    @Override
    public List<InvalidValue> configureEntity(VlEqMultipleConfigTask task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        List<VlDFSChannReuseParamScalar> vlChannReuseParamScalars = task.getVlDFSChannReuseParamScalars();
        List<VlDFSParametersScalar> vlDfsParametersScalars = task.getVlDFSParametersScalars();

        VlDFSChannReuseParamScalar channReuseParamScalar = vlChannReuseParamScalars.get(0);
        VlDFSParametersScalar dfsParametersScalar = vlDfsParametersScalars.get(0);

        // Each object's change strategy is acknowledged just before that object's fields are
        // written: the DFS parameters first, then channel reuse.
        dfsParametersScalar.getChangeStrategy().acknowledge();
        configureDFSParameters(invalidValues, dfsParametersScalar);

        channReuseParamScalar.getChangeStrategy().acknowledge();
        configureDFSChannelReuseParameters(invalidValues, channReuseParamScalar);

        // Only RangeValidator receives invalidValues, so a non-empty list means some text field
        // failed its check, and both strategies are then reset even if only one object had a bad
        // field. Fields that failed are never written, but combo values and valid fields already
        // written in this call stay on the objects.
        if (!invalidValues.isEmpty()) {
            channReuseParamScalar.getChangeStrategy().reset();
            dfsParametersScalar.getChangeStrategy().reset();
        }
        return invalidValues;
    }

    @Override
    public void fillUI(VlEqMultipleConfigTask task) {
        List<VlDFSChannReuseParamScalar> vlDfsChannReuseParamScalars = task.getVlDFSChannReuseParamScalars();
        List<VlDFSParametersScalar> vlDfsParametersScalars = task.getVlDFSParametersScalars();

        VlDFSChannReuseParamScalar channReuseParamScalar;
        if (vlDfsChannReuseParamScalars.isEmpty()) {
            channReuseParamScalar = new VlDFSChannReuseParamScalar();
            // The object just added is the one that is filled into the panel and later written
            // back by configureEntity.
            vlDfsChannReuseParamScalars.add(channReuseParamScalar);
        } else {
            channReuseParamScalar = vlDfsChannReuseParamScalars.get(0);
        }
        VlDFSParametersScalar dfsParametersScalar;
        if (vlDfsParametersScalars.isEmpty()) {
            dfsParametersScalar = new VlDFSParametersScalar();
            vlDfsParametersScalars.add(dfsParametersScalar);
        } else {
            dfsParametersScalar = vlDfsParametersScalars.get(0);
        }
        // Null numbers show as empty text fields, and on save the set helpers turn empty text back
        // into null.
        fillDFSParameters(dfsParametersScalar);
        fillChannelReuseParameters(channReuseParamScalar);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.mc_frequency";
    }

    @Override
    public int getScreenMask() {
        return 8;
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public JComponent getUI() {
        // The shared panel is wrapped by the base class's fixedWidthEnclosingPanel on every call.
        return fixedWidthEnclosingPanel(frequencyPanel);
    }

    /**
     * The combo value is copied straight across, while the two text values go through
     * range-checked setters that may add entries to invalidValues.
     */
    private void configureDFSChannelReuseParameters(List<InvalidValue> invalidValues, VlDFSChannReuseParamScalar channReuseParamScalar) {
        JComboBox channelReuseOptionCmb = frequencyPanel.getChannelReuseOptionCmb();
        JTextField assessmentPeriodTxt = frequencyPanel.getAssessmentPeriodTxt();
        JTextField maximumDetectionsInAssessmentPeriodTxt = frequencyPanel.getMaximumDetectionsInAssessmentPeriodTxt();

        // The selection is cast to Integer, so the combo's values must be Integers or null; any
        // other type throws ClassCastException here.
        Integer channelReuseOption = (Integer) FormUtil.getSelectedValue(channelReuseOptionCmb);
        String assessmentPeriod = assessmentPeriodTxt.getText();
        String maximumDetectionsInAssessmentPeriod = maximumDetectionsInAssessmentPeriodTxt.getText();

        setChannReuseOption(channReuseParamScalar, channelReuseOption);
        setAssessmentPeriod(invalidValues, channReuseParamScalar, assessmentPeriodTxt, assessmentPeriod);
        setMaximumDetectionsInAssessmentPeriod(invalidValues, channReuseParamScalar, maximumDetectionsInAssessmentPeriodTxt, maximumDetectionsInAssessmentPeriod);
    }

    /**
     * Follows the same pattern for the DFS parameters: three text fields are range-checked, while
     * the two option combos, the detection-algorithm combo and the checkbox are stored without
     * checks.
     */
    private void configureDFSParameters(List<InvalidValue> invalidValues, VlDFSParametersScalar dfsParametersScalar) {
        JComboBox dfsOptionCmb = frequencyPanel.getDfsOptionCmb();
        JTextField channelAvoidancePeriodTxt = frequencyPanel.getChannelAvoidancePeriodTxt();
        JComboBox suWaitingOptionCmb = frequencyPanel.getSuWaitingOptionCmb();
        JTextField channelCheckTimeTxt = frequencyPanel.getChannelCheckTimeTxt();
        JTextField minimumPulsesToDetectTxt = frequencyPanel.getMinimumPulsesToDetectTxt();
        JCheckBox clearDetectionStatusAfterResetCheckBox = frequencyPanel.getClearDetectionStatusAfterResetCheckBox();
        JComboBox cmbDFSDetectionAlgorithm = frequencyPanel.getCmbDFSDetectionAlgorithm();

        Integer dfsOption = (Integer) FormUtil.getSelectedValue(dfsOptionCmb);
        String channelAvoidancePeriod = channelAvoidancePeriodTxt.getText();
        Integer suWaitingOption = (Integer) FormUtil.getSelectedValue(suWaitingOptionCmb);
        String channelCheckTime = channelCheckTimeTxt.getText();
        String minimumPulsesToDetect = minimumPulsesToDetectTxt.getText();
        Integer dfsDetectionAlgorithm = (Integer) FormUtil.getSelectedValue(cmbDFSDetectionAlgorithm);
        // selected checkbox is stored as 2, unselected as 1
        Integer clearDetectionStatusAfterReset = clearDetectionStatusAfterResetCheckBox.isSelected() ? 2 : 1;

        // The combo values set next, and the algorithm and checkbox values set below, are written
        // whether or not the text fields pass validation.
        setChannelAvoidancePeriod(invalidValues, dfsParametersScalar, channelAvoidancePeriodTxt, channelAvoidancePeriod);
        setDFSOption(dfsParametersScalar, dfsOption);
        setSUWaitingOption(dfsParametersScalar, suWaitingOption);
        setChannelCheckTime(invalidValues, dfsParametersScalar, channelCheckTimeTxt, channelCheckTime);
        setMinimumPulsesToDetect(invalidValues, dfsParametersScalar, minimumPulsesToDetectTxt, minimumPulsesToDetect);

        dfsParametersScalar.setBrzaccVLDFSDetectionAlgorithm(dfsDetectionAlgorithm);
        dfsParametersScalar.setBrzaccVLDFSClrRadDetChanAftRst(clearDetectionStatusAfterReset);
    }

    private void fillChannelReuseParameters(VlDFSChannReuseParamScalar channReuseParamScalar) {
        JComboBox channelReuseOptionCmb = frequencyPanel.getChannelReuseOptionCmb();
        JTextField assessmentPeriodTxt = frequencyPanel.getAssessmentPeriodTxt();
        JTextField maximumDetectionsInAssessmentPeriodTxt = frequencyPanel.getMaximumDetectionsInAssessmentPeriodTxt();

        // Null combo values are passed to FormUtil.setSelectedValue unchanged; only the text
        // fields turn null into empty text.
        Integer channelReuseOption = channReuseParamScalar.getBrzaccVLDFSChannelReuseOption();
        Integer assessmentPeriod = channReuseParamScalar.getBrzaccVLDFSRadarActivityAssessmentPeriod();
        Integer maximumDetectionsInAssessmentPeriod = channReuseParamScalar.getBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod();

        FormUtil.setSelectedValue(channelReuseOptionCmb, channelReuseOption);
        assessmentPeriodTxt.setText(null == assessmentPeriod ? "" : assessmentPeriod.toString());
        maximumDetectionsInAssessmentPeriodTxt.setText(null == maximumDetectionsInAssessmentPeriod ? "" : maximumDetectionsInAssessmentPeriod.toString());
    }

    private void fillDFSParameters(VlDFSParametersScalar dfsParametersScalar) {
        JComboBox dfsOptionCmb = frequencyPanel.getDfsOptionCmb();
        JTextField channelAvoidancePeriodTxt = frequencyPanel.getChannelAvoidancePeriodTxt();
        JComboBox suWaitingOptionCmb = frequencyPanel.getSuWaitingOptionCmb();
        JTextField channelCheckTimeTxt = frequencyPanel.getChannelCheckTimeTxt();
        JTextField minimumPulsesToDetectTxt = frequencyPanel.getMinimumPulsesToDetectTxt();
        JCheckBox clearDetectionStatusAfterResetCheckBox = frequencyPanel.getClearDetectionStatusAfterResetCheckBox();
        JComboBox cmbDFSDetectionAlgorithm = frequencyPanel.getCmbDFSDetectionAlgorithm();

        Integer dfsOption = dfsParametersScalar.getBrzaccVLDFSOption();
        Integer channelAvoidancePeriod = dfsParametersScalar.getBrzaccVLDFSChannelAvoidancePeriod();
        Integer suWaitingOption = dfsParametersScalar.getBrzaccVLDFSSuWaitingOption();
        Integer channelCheckTime = dfsParametersScalar.getBrzaccVLDFSChannelCheckTime();
        Integer minimumPulsesToDetect = dfsParametersScalar.getBrzaccVLDFSMinimumPulsesToDetect();
        Integer dfsDetectionAlgorithm = dfsParametersScalar.getBrzaccVLDFSDetectionAlgorithm();
        Integer clearDetectionStatusAfterReset = dfsParametersScalar.getBrzaccVLDFSClrRadDetChanAftRst();

        // A missing value is treated as 0, which is not 2, so the checkbox starts unselected; this
        // also avoids unboxing null in intValue() below.
        if (clearDetectionStatusAfterReset == null) {
            clearDetectionStatusAfterReset = Integer.valueOf(0);
        }

        FormUtil.setSelectedValue(dfsOptionCmb, dfsOption);
        channelAvoidancePeriodTxt.setText(null == channelAvoidancePeriod ? "" : channelAvoidancePeriod.toString());
        FormUtil.setSelectedValue(suWaitingOptionCmb, suWaitingOption);
        channelCheckTimeTxt.setText(null == channelCheckTime ? "" : channelCheckTime.toString());
        minimumPulsesToDetectTxt.setText(null == minimumPulsesToDetect ? "" : minimumPulsesToDetect.toString());
        FormUtil.setSelectedValue(cmbDFSDetectionAlgorithm, dfsDetectionAlgorithm);
        // Only a stored 2 selects the box, so 1, 0 or any other number leaves it clear. Saving an
        // unselected box then stores 1, which means a stored 0 becomes 1 after a round trip.
        clearDetectionStatusAfterResetCheckBox.setSelected(clearDetectionStatusAfterReset.intValue() == 2);
    }

    /**
     * The four range-checked setters share one shape. Empty text sets the field to null. Other
     * text is parsed and written only when validateNumber returns true; otherwise the object keeps
     * its previous value. Example: "13" exceeds MAX_ASSESSMENT_PERIOD of 12, so nothing is
     * written, while "" writes null. Text made only of spaces is not equal to "", so it goes to
     * the validator instead of clearing the field.
     */
    private void setAssessmentPeriod(List<InvalidValue> invalidValues, VlDFSChannReuseParamScalar channReuseParamScalar, JTextField assessmentPeriodTxt, String assessmentPeriod) {

        if (!assessmentPeriod.equals("")) {
            if (RangeValidator.validateNumber(assessmentPeriod, MIN_ASSESSMENT_PERIOD, MAX_ASSESSMENT_PERIOD, null, assessmentPeriodTxt, ASSESSMENT_PERIOD, invalidValues)) {
                // parseInt runs only on a string the validator has just accepted with the same
                // bounds.
                channReuseParamScalar.setBrzaccVLDFSRadarActivityAssessmentPeriod(Integer.parseInt(assessmentPeriod));
            }
        } else {
            channReuseParamScalar.setBrzaccVLDFSRadarActivityAssessmentPeriod(null);
        }
    }

    /**
     * This setter uses the same rule with MIN and MAX channel avoidance period values of 1 and 60.
     */
    private void setChannelAvoidancePeriod(List<InvalidValue> invalidValues, VlDFSParametersScalar dfsParametersScalar, JTextField channelAvoidancePeriodTxt, String channelAvoidancePeriod) {

        if (!channelAvoidancePeriod.equals("")) {
            if ( RangeValidator.validateNumber(channelAvoidancePeriod, MIN_CHANNEL_AVOIDANCE_PERIOD, MAX_CHANNEL_AVOIDANCE_PERIOD, null, channelAvoidancePeriodTxt, CHANNEL_AVOIDANCE_PERIOD, invalidValues)) {
                dfsParametersScalar.setBrzaccVLDFSChannelAvoidancePeriod(Integer.parseInt(channelAvoidancePeriod));
            }
        } else {
            dfsParametersScalar.setBrzaccVLDFSChannelAvoidancePeriod(null);
        }
    }

    /**
     * This setter uses the same rule with MIN and MAX channel check time values of 1 and 3600.
     */
    private void setChannelCheckTime(List<InvalidValue> invalidValues, VlDFSParametersScalar dfsParametersScalar, JTextField channelCheckTimeTxt, String channelCheckTime) {

        if (!channelCheckTime.equals("")) {
            if (RangeValidator.validateNumber(channelCheckTime, MIN_CHANNEL_CHECK_TIME, MAX_CHANNEL_CHECK_TIME, null, channelCheckTimeTxt, CHANNEL_CHECK_TIME, invalidValues)) {
                dfsParametersScalar.setBrzaccVLDFSChannelCheckTime(Integer.parseInt(channelCheckTime));
            }
        } else {
            dfsParametersScalar.setBrzaccVLDFSChannelCheckTime(null);
        }
    }

    /**
     * The combo's value is passed through with no validation, null included.
     */
    private void setChannReuseOption(VlDFSChannReuseParamScalar channReuseParamScalar, Integer channelReuseOption) {
        channReuseParamScalar.setBrzaccVLDFSChannelReuseOption(channelReuseOption);
    }

    private void setDFSOption(VlDFSParametersScalar dfsParametersScalar, Integer dfsOption) {
        dfsParametersScalar.setBrzaccVLDFSOption(dfsOption);
    }

    /**
     * This setter uses the same rule with MIN and MAX maximum-detections values of 1 and 10.
     */
    private void setMaximumDetectionsInAssessmentPeriod(List<InvalidValue> invalidValues, VlDFSChannReuseParamScalar channReuseParamScalar, JTextField maximumDetectionsInAssessmentPeriodTxt,
            String maximumDetectionsInAssessmentPeriod) {

        if (!maximumDetectionsInAssessmentPeriod.equals("")) {

            if (RangeValidator.validateNumber(maximumDetectionsInAssessmentPeriod, MIN_MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD, MAX_MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD, null,
                    maximumDetectionsInAssessmentPeriodTxt, MAXIMUM_DETECTIONS_IN_ASSESSMENT_PERIOD, invalidValues)) {
                channReuseParamScalar.setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(Integer.parseInt(maximumDetectionsInAssessmentPeriod));
            }
        } else {
            channReuseParamScalar.setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(null);
        }
    }

    /**
     * This setter uses the same rule with MIN and MAX minimum-pulses values of 1 and 100.
     */
    private void setMinimumPulsesToDetect(List<InvalidValue> invalidValues, VlDFSParametersScalar dfsParametersScalar, JTextField minimumPulsesToDetectTxt, String minimumPulsesToDetect) {

        if (!minimumPulsesToDetect.equals("")) {
            if (RangeValidator.validateNumber(minimumPulsesToDetect, MIN_MINIMUM_PULSES_TO_DETECT, MAX_MINIMUM_PULSES_TO_DETECT, null, minimumPulsesToDetectTxt, MINIMUM_PULSES_TO_DETECT,
                    invalidValues)) {
                dfsParametersScalar.setBrzaccVLDFSMinimumPulsesToDetect(Integer.parseInt(minimumPulsesToDetect));
            }
        } else {
            dfsParametersScalar.setBrzaccVLDFSMinimumPulsesToDetect(null);
        }
    }

    /**
     * The combo's value is passed through with no validation, null included.
     */
    private void setSUWaitingOption(VlDFSParametersScalar dfsParametersScalar, Integer suWaitingOption) {
        dfsParametersScalar.setBrzaccVLDFSSuWaitingOption(suWaitingOption);
    }
}
