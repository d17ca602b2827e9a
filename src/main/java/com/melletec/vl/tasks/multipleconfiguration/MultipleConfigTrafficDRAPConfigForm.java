/*
 * Edits the DRAP settings of a multiple-configuration task through a
 * MultipleConfigTrafficDRAPPanel. fillUI copies the first VlDrapScalar of the task into the
 * panel's combo and three text fields. configureEntity reads them back, range-checks them and
 * writes them into that same scalar. fillUI appends an empty scalar when the task has none, but
 * configureEntity and configureDrapParams read index 0 without that check, so fillUI must run
 * first on a task with an empty list. Input problems are collected as InvalidValue entries rather
 * than thrown.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlDrapScalar;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigTrafficDRAPConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T> {
    /**
     * Both fillDrapParams and configureDrapParams go through this one panel's getters, so the
     * fields that are filled are the same ones that are read back.
     */
    private MultipleConfigTrafficDRAPPanel panel = new MultipleConfigTrafficDRAPPanel();

    /**
     * Internationalizer for this screen
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigTrafficDRAPPanel.class);

    /**
     * The title used for this screen
     */
    public static final String TITLE = "DrapPanel";

    /**
     * The internationalized version of the above title.
     */
    private static final String internationalizedTitle = i18n.translateString(TITLE);

    private static final String INVALID_DRAP_UDP_PORT_MSG = i18n.translateString("invalidDrapUdpPort");
    /**
     * Bounds passed with their field to RangeValidator.validate; the scalar's setter runs only
     * when validate returns true, so a rejected number leaves the previously stored value in
     * place.
     */
    private static final int DRAP_UDP_PORT_MIN = 8000;
    private static final int DRAP_UDP_PORT_MAX = 8200;

    private static final int NO_VOICE_CALLS_MIN = 0;
    private static final int NO_VOICE_CALLS_MAX = 255;
    private static final String INVALID_NO_VOICE_CALLS_MSG = i18n.translateString("invalidNoVoiceCalls");

    /**
     * TTL starts at 1, unlike the voice-call count, which starts at 0.
     */
    private static final int DRAP_TTL_MIN = 1;
    private static final int DRAP_TTL_MAX = 255;
    private static final String INVALID_DRAP_TTL_MSG = i18n.translateString("invalidDrapTtl");

    MultipleConfigTrafficDRAPConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
                                        JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        // This Internationalizer is created for MultipleConfigTrafficDRAPPanel.class, the same
        // class the panel uses for its own translations.
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public int getScreenMask() {
        return 16384;
    }

    @Override
    public void fillUI(T task) {
        fillDrapParams(task);
    }

    /**
     * Each null Integer becomes an empty text field. For example, a null TTL leaves the TTL field
     * blank, and configureDrapParams later reads that blank back as null.
     */
    private void fillDrapParams(VlEqMultipleConfigTask task) {
        VlDrapScalar vlDrapScalar = null;

        List<VlDrapScalar> vlDrapScalars =  task.getVlDrapScalars();
        // Appending here gives the fields a source; configureEntity later calls get(0) on
        // getVlDrapScalars(), which fails on an empty list.
        if (vlDrapScalars.isEmpty()) {
            vlDrapScalar = new VlDrapScalar();
            vlDrapScalars.add(vlDrapScalar);
        } else {
            vlDrapScalar = vlDrapScalars.get(0);
        }

        // DRAPSupport
        Integer drapSupport = vlDrapScalar.getBrzaccVLDrapSupport();
        FormUtil.setSelectedValue(panel.getDrapSupportCmb(), drapSupport);

        // DRAPUDPPort
        Integer drapUdpPort = vlDrapScalar.getBrzaccVLDrapUdpPort();
        JTextField drapUdpPortTxt = panel.getDrapUdpPortTxt();
        if (null != drapUdpPort) {
            drapUdpPortTxt.setText(String.valueOf(drapUdpPort));
        } else {
            drapUdpPortTxt.setText("");
        }

        // MaxNumberOfVoiceCalls
        Integer noVoiceCalls = vlDrapScalar.getBrzaccVLDrapMaxNumberOfVoiceCalls();
        JTextField noVoiceCallsTxt = panel.getMaxNumberOfVoiceCallsTxt();
        if (null != noVoiceCalls) {
            noVoiceCallsTxt.setText(String.valueOf(noVoiceCalls));
        } else {
            noVoiceCallsTxt.setText("");
        }

        // DRAPTTL
        Integer drapTtl = vlDrapScalar.getBrzaccVLDrapTTL();
        JTextField drapTtlTxt = panel.getDrapTtlTxt();
        if (null != drapTtl) {
            drapTtlTxt.setText(String.valueOf(drapTtl));
        } else {
            drapTtlTxt.setText("");
        }
    }

    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
        return mainCfgForm;
    }

    @Override
    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.mc_traffic_drap";
    }

    @Override
    public String getTitle() {
        return internationalizedTitle;
    }

    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // Index 0 must exist; see fillDrapParams.
        VlDrapScalar vlDrapScalar = task.getVlDrapScalars().get(0);
        // The change strategy is acknowledged before any field is written. Any InvalidValue leads
        // to reset, although the setters for the valid fields have already run by then.
        vlDrapScalar.getChangeStrategy().acknowledge();

        configureDrapParams(task, invalidValues);

        if (!invalidValues.isEmpty()) {
            vlDrapScalar.getChangeStrategy().reset();
        }

        return invalidValues;
    }

    /**
     * Configure DRAP parameters
     */
    private void configureDrapParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        // Each field is handled on its own, so one bad field does not stop the rest, and every
        // InvalidValue added reaches the caller.
        List<VlDrapScalar> vlDrapScalars =  task.getVlDrapScalars();
        VlDrapScalar vlDrapScalar = vlDrapScalars.get(0);

        // DRAPSupport
        Integer drapSupport = (Integer) FormUtil.getSelectedValue(panel.getDrapSupportCmb());
        if (null != drapSupport) {
            vlDrapScalar.setBrzaccVLDrapSupport(drapSupport);
        } else {
            vlDrapScalar.setBrzaccVLDrapSupport(null);
        }

        // DRAPUDPPort
        JTextField drapUdpPortTxt = panel.getDrapUdpPortTxt();
        // Each text field has three outcomes. A parsed number is stored only if validate accepts
        // it against 8000 and 8200; for example, 8100 is checked and then stored. Empty text
        // stores null. Non-empty text for which getIntegerValue returns null adds a number-format
        // InvalidValue.
        Integer drapUdpPort = getIntegerValue(drapUdpPortTxt);
        if (null != drapUdpPort) {
            boolean valuesInRange = RangeValidator.validate(drapUdpPort,
                    DRAP_UDP_PORT_MIN, DRAP_UDP_PORT_MAX, "RangeValidator.valueNotInRange",
                    drapUdpPortTxt, INVALID_DRAP_UDP_PORT_MSG, invalidValues);
            if (valuesInRange) {
                vlDrapScalar.setBrzaccVLDrapUdpPort(drapUdpPort);
            }
        } else if ("".equals(drapUdpPortTxt.getText())) {
            vlDrapScalar.setBrzaccVLDrapUdpPort(null);
        } else {
            // text is not a valid number
            invalidValues.add(numberFormatInvalidValue(INVALID_DRAP_UDP_PORT_MSG, drapUdpPortTxt.getText(), drapUdpPortTxt));
        }

        // MaxNumberOfVoiceCalls
        JTextField noVoiceCallsTxt = panel.getMaxNumberOfVoiceCallsTxt();
        // Same three-way handling, with bounds 0 and 255. Empty text stores null, which is
        // distinct from a count of 0.
        Integer noVoiceCalls = getIntegerValue(noVoiceCallsTxt);
        if (null != noVoiceCalls) {
            boolean valuesInRange = RangeValidator.validate(noVoiceCalls,
                    NO_VOICE_CALLS_MIN, NO_VOICE_CALLS_MAX, "RangeValidator.valueNotInRange",
                    noVoiceCallsTxt, INVALID_NO_VOICE_CALLS_MSG, invalidValues);
            if (valuesInRange) {
                vlDrapScalar.setBrzaccVLDrapMaxNumberOfVoiceCalls(noVoiceCalls);
            }
        } else if ("".equals(noVoiceCallsTxt.getText())) {
            vlDrapScalar.setBrzaccVLDrapMaxNumberOfVoiceCalls(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_NO_VOICE_CALLS_MSG, noVoiceCallsTxt.getText(), noVoiceCallsTxt));
        }

        // DRAPTTL
        JTextField drapTtlTxt = panel.getDrapTtlTxt();
        // Same handling again, with bounds 1 and 255.
        Integer drapTtl = getIntegerValue(drapTtlTxt);
        if (null != drapTtl) {
            boolean valuesInRange = RangeValidator.validate(drapTtl,
                    DRAP_TTL_MIN, DRAP_TTL_MAX, "RangeValidator.valueNotInRange",
                    drapTtlTxt, INVALID_DRAP_TTL_MSG, invalidValues);
            if (valuesInRange) {
                vlDrapScalar.setBrzaccVLDrapTTL(drapTtl);
            }
        } else if ("".equals(drapTtlTxt.getText())) {
            vlDrapScalar.setBrzaccVLDrapTTL(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_DRAP_TTL_MSG, drapTtlTxt.getText(), drapTtlTxt));
        }
    }
}
