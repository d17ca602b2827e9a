/*
 * Loads the bridging settings of a multiple-configuration task into a single Swing panel, and
 * writes the edited values back. The settings come from the first entry of three task lists:
 * bridge parameters, Ethernet port control, and Ethernet broadcast parameters. fillUI copies
 * values into the panel's text fields and combos, and appends an empty scalar to any list that is
 * still empty. configureEntity later reads get(0) of each list, so fillUI (or a non-empty list)
 * must come first. configureEntity checks the three numeric text fields against fixed bounds,
 * collects each failure as an InvalidValue, and resets all three change strategies when any check
 * fails.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigBridgingGeneralConfigForm<T extends VlEqMultipleConfigTask> extends
        VlMultipleConfigConfigForm<T> {
    /**
     * Bounds passed to RangeValidator.validate for the send trap interval, limiter threshold and
     * aging time text fields in the configure methods.
     */
    private static final int SEND_TRAP_INTERVAL_MAX = 60;
    private static final int SEND_TRAP_INTERVAL_MIN = 1;
    private static final int LIMITER_THRESHOLD_MAX = 204800;
    private static final int LIMITER_THRESHOLD_MIN = 0;
    private static final int AGING_TIME_MAX = 2000;
    private static final int AGING_TIME_MIN = 20;
    /**
     * One panel instance is shared by every fill and configure method, so the configure methods
     * read back exactly the widgets the fill methods set.
     */
    private MultipleConfigBridgingGeneralPanel panel = new MultipleConfigBridgingGeneralPanel();

    /**
     * The Internationalizer is keyed on the panel class, so the error messages, the title and the
     * component labels all come from the panel's resources.
     */
    private final static Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigBridgingGeneralPanel.class);

    private final static String INVALID_AGING_TIME_MSG = i18n.translateString("invalidAgingTime");
    private final static String INVALID_LIMITER_THRESHOLD_MSG = i18n.translateString("invalidLimiterThreshold");
    private final static String INVALID_SEND_TRAP_INTERVAL_MSG = i18n.translateString("invalidSendTrapInterval");

    public static final String TITLE = "BridgingGeneral";
    /**
     * Translated once when the class loads; getTitle returns this cached string.
     */
    private static final String internationalizedTitle = i18n.translateString(TITLE);

    MultipleConfigBridgingGeneralConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
            JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        // The panel's labels are translated once, at construction, before getUI first hands the
        // panel out.
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public int getScreenMask() {
        return 128;
    }

    @Override
    public void fillUI(T task) {
        // fillEthBrdcFilterParams and fillEthBrdcMulticastLimiterParams read the same Ethernet
        // broadcast list. When that list starts empty, the first call appends the scalar and the
        // second finds it at index 0, so no second scalar is added.
        fillBridgeParams(task);
        fillEthPortCtrlParams(task);
        fillEthBrdcFilterParams(task);
        fillEthBrdcMulticastLimiterParams(task);
    }

    /**
     * Mutates the task when its bridge parameter list is empty, by adding a fresh scalar that
     * configureBridgeParams later fetches with get(0). This relies on getVlBridgeParamsScalars
     * returning the task's own modifiable list.
     */
    public void fillBridgeParams(VlEqMultipleConfigTask task) {
        VlBridgeParametersScalar vlBridgeParametersScalar = null;
        List<VlBridgeParametersScalar> vlBridgeParametersScalars = task.getVlBridgeParamsScalars();
        if (vlBridgeParametersScalars.isEmpty()) {
            vlBridgeParametersScalar = new VlBridgeParametersScalar();
            vlBridgeParametersScalars.add(vlBridgeParametersScalar);
        } else {
            vlBridgeParametersScalar = vlBridgeParametersScalars.get(0);
        }

        Integer agingTime = vlBridgeParametersScalar.getBrzaccVLBridgeAgingTime();
        JTextField agingTimeTxt = panel.getAgingTimeTxt();
        // A null aging time is shown as empty text, which configureBridgeParams turns back into
        // null, so an unset value survives a fill and configure round trip.
        if (null != agingTime) {
            agingTimeTxt.setText(String.valueOf(agingTime));
        } else {
            agingTimeTxt.setText("");
        }
        Integer broadcastRelaying = vlBridgeParametersScalar.getBrzaccVLBroadcastRelaying();
        // Each combo is set from an Integer that may be null. FormUtil.setSelectedValue picks the
        // matching item.
        FormUtil.setSelectedValue(panel.getBroadcastRelayingCmb(), broadcastRelaying);
        Integer unicastRelaying = vlBridgeParametersScalar.getBrzaccVLUnicastRelaying();
        FormUtil.setSelectedValue(panel.getUnicastRelayingCmb(), unicastRelaying);
        Integer roamingOption = vlBridgeParametersScalar.getBrzaccVLRoamingOption();
        FormUtil.setSelectedValue(panel.getRoamingOptionCmb(), roamingOption);
        Integer filterOption = vlBridgeParametersScalar.getBrzaccVLEthBroadcastFiltering();
        FormUtil.setSelectedValue(panel.getFilterOptionCmb(), filterOption);
    }

    /**
     * Ensures the port control list has a first entry in the same way as fillBridgeParams, then
     * shows its single combo value.
     */
    public void fillEthPortCtrlParams(VlEqMultipleConfigTask task) {
        VlEthPortCtrlScalar vlEthPortCtrlScalar = null;
        List<VlEthPortCtrlScalar> vlEthPortCtrlScalars = task.getVlEthPortCtrlScalars();
        if (vlEthPortCtrlScalars.isEmpty()) {
            vlEthPortCtrlScalar = new VlEthPortCtrlScalar();
            vlEthPortCtrlScalars.add(vlEthPortCtrlScalar);
        } else {
            vlEthPortCtrlScalar = vlEthPortCtrlScalars.get(0);
        }

        Integer ethPortControl = vlEthPortCtrlScalar.getBrzaccVLEthernetPortControl();
        FormUtil.setSelectedValue(panel.getEthernetPortControlCmb(), ethPortControl);
    }

    /**
     * Fills the DHCP, PPPoE and ARP override combos from the shared Ethernet broadcast scalar.
     */
    public void fillEthBrdcFilterParams(VlEqMultipleConfigTask task) {
        VlEthBrdcParamScalar vlEthBrdcParamScalar = null;
        List<VlEthBrdcParamScalar> vlEthBrdcParamScalars = task.getVlEthBrdcParamScalars();
        if (vlEthBrdcParamScalars.isEmpty()) {
            vlEthBrdcParamScalar = new VlEthBrdcParamScalar();
            vlEthBrdcParamScalars.add(vlEthBrdcParamScalar);
        } else {
            vlEthBrdcParamScalar = vlEthBrdcParamScalars.get(0);
        }

        Integer dhcpOverride = vlEthBrdcParamScalar.getBrzaccVLDHCPOverrideFilter();
        FormUtil.setSelectedValue(panel.getDhcpBroadcastCmb(), dhcpOverride);
        Integer ppoeOverride = vlEthBrdcParamScalar.getBrzaccVLPPPoEOverrideFilter();
        FormUtil.setSelectedValue(panel.getPpoeBroadcastOverrideCmb(), ppoeOverride);
        Integer arpOverride = vlEthBrdcParamScalar.getBrzaccVLARPOverrideFilter();
        FormUtil.setSelectedValue(panel.getArpBroadcastOverrideCmb(), arpOverride);
    }

    /**
     * Fills the limiter option combo and the threshold and trap interval text fields, from the
     * same scalar that fillEthBrdcFilterParams uses. The empty-list check matters only when this
     * method is called on its own.
     */
    public void fillEthBrdcMulticastLimiterParams(VlEqMultipleConfigTask task) {
        VlEthBrdcParamScalar vlEthBrdcParamScalar = null;
        List<VlEthBrdcParamScalar> vlEthBrdcParamScalars = task.getVlEthBrdcParamScalars();
        if (vlEthBrdcParamScalars.isEmpty()) {
            vlEthBrdcParamScalar = new VlEthBrdcParamScalar();
            vlEthBrdcParamScalars.add(vlEthBrdcParamScalar);
        } else {
            vlEthBrdcParamScalar = vlEthBrdcParamScalars.get(0);
        }
        Integer limiterOption = vlEthBrdcParamScalar.getBrzaccVLLimiterOption();
        FormUtil.setSelectedValue(panel.getLimiterOptionCmb(), limiterOption);
        Integer limiterThreshold = vlEthBrdcParamScalar.getBrzaccVLLimiterThreshold();
        JTextField limiterThresholdTxt = panel.getLimiterThresholdTxt();
        // As with aging time, null is shown as empty text so the configure step can map it back to
        // null.
        if (null != limiterThreshold) {
            limiterThresholdTxt.setText(String.valueOf(limiterThreshold));
        } else {
            limiterThresholdTxt.setText("");
        }
        Integer sendTrapInterval = vlEthBrdcParamScalar.getBrzaccVLSendTrapInterval();
        JTextField sendTrapIntervalTxt = panel.getSendTrapIntervalTxt();
        if (null != sendTrapInterval) {
            sendTrapIntervalTxt.setText(String.valueOf(sendTrapInterval));
        } else {
            sendTrapIntervalTxt.setText("");
        }
    }

    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
        // mainCfgForm is inherited and supplied through the super constructor.
        return mainCfgForm;
    }

    @Override
    public JComponent getUI() {
        // The panel is wrapped by the base class helper rather than returned directly.
        return fixedWidthEnclosingPanel(panel);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.mc_bridging_gnr";
    }

    @Override
    public String getTitle() {
        return internationalizedTitle;
    }

    /**
     * Assumes each of the three lists already holds an element. On an empty list, get(0) throws
     * IndexOutOfBoundsException before any value is checked. Each strategy is acknowledged before
     * the setters for its scalar run. All four configure methods append to the same invalidValues
     * list.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        VlBridgeParametersScalar vlBridgeParametersScalar = task.getVlBridgeParamsScalars().get(0);
        vlBridgeParametersScalar.getChangeStrategy().acknowledge();
        configureBridgeParams(task, invalidValues);

        VlEthPortCtrlScalar vlEthPortCtrlScalar = task.getVlEthPortCtrlScalars().get(0);
        vlEthPortCtrlScalar.getChangeStrategy().acknowledge();
        configureEthPortCtrlParams(task, invalidValues);

        VlEthBrdcParamScalar vlEthBrdcParamScalar = task.getVlEthBrdcParamScalars().get(0);
        vlEthBrdcParamScalar.getChangeStrategy().acknowledge();
        configureEthBrdcFilterParams(task, invalidValues);
        configureEthBrdcMulticastLimiterParams(task, invalidValues);

        // One failure anywhere resets all three strategies. For example, a send trap interval of 0
        // also resets the bridge parameters' strategy. Setters already called for valid fields are
        // not repeated or reversed in this method.
        if (!invalidValues.isEmpty()) {
            vlBridgeParametersScalar.getChangeStrategy().reset();
            vlEthBrdcParamScalar.getChangeStrategy().reset();
            vlEthPortCtrlScalar.getChangeStrategy().reset();
        }
        return invalidValues;
    }

    /**
     * Parses aging time with the inherited getIntegerValue. When it yields a number,
     * RangeValidator.validate checks it against AGING_TIME_MIN 20 and AGING_TIME_MAX 2000, and the
     * value is stored only when validate returns true. A failing value such as 15 leaves the
     * scalar's previous aging time in place.
     */
    private void configureBridgeParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        List<VlBridgeParametersScalar> vlBridgeParametersScalars = task.getVlBridgeParamsScalars();
        VlBridgeParametersScalar vlBridgeParametersScalar = vlBridgeParametersScalars.get(0);

        JTextField agingTimeTxt = panel.getAgingTimeTxt();
        Integer agingTime = getIntegerValue(agingTimeTxt);
        if (null != agingTime) {
            if (RangeValidator.validate(agingTime, AGING_TIME_MIN, AGING_TIME_MAX,
                    "RangeValidator.valueNotInRange", agingTimeTxt,
                    INVALID_AGING_TIME_MSG, invalidValues)) {
                vlBridgeParametersScalar.setBrzaccVLBridgeAgingTime(agingTime);
            }
        } else {
            // it is not a number, but maybe empty?
            if ("".equals(agingTimeTxt.getText())) {
                vlBridgeParametersScalar.setBrzaccVLBridgeAgingTime(null);
            } else {
                invalidValues.add(numberFormatInvalidValue(INVALID_AGING_TIME_MSG, agingTimeTxt.getText(),
                        agingTimeTxt));
            }
        }

        // The cast requires the combo's selected value to be an Integer. A null selection clears
        // the field, so every combo, unlike the text fields, always overwrites its scalar value.
        Integer broadcastRelaying = (Integer) FormUtil.getSelectedValue(panel.getBroadcastRelayingCmb());
        if (null != broadcastRelaying) {
            vlBridgeParametersScalar.setBrzaccVLBroadcastRelaying(broadcastRelaying);
        } else {
            vlBridgeParametersScalar.setBrzaccVLBroadcastRelaying(null);
        }
        Integer unicastRelaying = (Integer) FormUtil.getSelectedValue(panel.getUnicastRelayingCmb());
        if (null != unicastRelaying) {
            vlBridgeParametersScalar.setBrzaccVLUnicastRelaying(unicastRelaying);
        } else {
            vlBridgeParametersScalar.setBrzaccVLUnicastRelaying(null);
        }
        Integer roamingOption = (Integer) FormUtil.getSelectedValue(panel.getRoamingOptionCmb());
        if (null != roamingOption) {
            vlBridgeParametersScalar.setBrzaccVLRoamingOption(roamingOption);
        } else {
            vlBridgeParametersScalar.setBrzaccVLRoamingOption(null);
        }
        Integer filterOption = (Integer) FormUtil.getSelectedValue(panel.getFilterOptionCmb());
        if (null != filterOption) {
            vlBridgeParametersScalar.setBrzaccVLEthBroadcastFiltering(filterOption);
        } else {
            vlBridgeParametersScalar.setBrzaccVLEthBroadcastFiltering(null);
        }

    }

    /**
     * Copies the port control combo into the first port control scalar. There is no range check,
     * so this method never adds to invalidValues.
     */
    private void configureEthPortCtrlParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        List<VlEthPortCtrlScalar> vlEthPortCtrlScalars = task.getVlEthPortCtrlScalars();
        VlEthPortCtrlScalar vlEthPortCtrlScalar = vlEthPortCtrlScalars.get(0);
        Integer portControl = (Integer) FormUtil.getSelectedValue(panel.getEthernetPortControlCmb());
        if (null != portControl) {
            vlEthPortCtrlScalar.setBrzaccVLEthernetPortControl(portControl);
        } else {
            vlEthPortCtrlScalar.setBrzaccVLEthernetPortControl(null);
        }
    }

    /**
     * Writes the three override combos to the shared Ethernet broadcast scalar, following the same
     * null-clears rule as the other combos.
     */
    private void configureEthBrdcFilterParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        List<VlEthBrdcParamScalar> vlEthBrdcParamScalars = task.getVlEthBrdcParamScalars();
        VlEthBrdcParamScalar vlEthBrdcParamScalar = vlEthBrdcParamScalars.get(0);
        Integer dhcpOverride = (Integer) FormUtil.getSelectedValue(panel.getDhcpBroadcastCmb());
        if (null != dhcpOverride) {
            vlEthBrdcParamScalar.setBrzaccVLDHCPOverrideFilter(dhcpOverride);
        } else {
            vlEthBrdcParamScalar.setBrzaccVLDHCPOverrideFilter(null);
        }
        Integer ppoeOverride = (Integer) FormUtil.getSelectedValue(panel.getPpoeBroadcastOverrideCmb());
        if (null != ppoeOverride) {
            vlEthBrdcParamScalar.setBrzaccVLPPPoEOverrideFilter(ppoeOverride);
        } else {
            vlEthBrdcParamScalar.setBrzaccVLPPPoEOverrideFilter(null);
        }
        Integer arpOverride = (Integer) FormUtil.getSelectedValue(panel.getArpBroadcastOverrideCmb());
        if (null != arpOverride) {
            vlEthBrdcParamScalar.setBrzaccVLARPOverrideFilter(arpOverride);
        } else {
            vlEthBrdcParamScalar.setBrzaccVLARPOverrideFilter(null);
        }
    }

    /**
     * Writes the limiter option, then validates the limiter threshold and the send trap interval.
     * Both text fields use the same parse, range check, and empty-or-format-error pattern as aging
     * time.
     */
    private void configureEthBrdcMulticastLimiterParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        List<VlEthBrdcParamScalar> vlEthBrdcParamScalars = task.getVlEthBrdcParamScalars();
        VlEthBrdcParamScalar vlEthBrdcParamScalar = vlEthBrdcParamScalars.get(0);
        Integer limiterOption = (Integer) FormUtil.getSelectedValue(panel.getLimiterOptionCmb());
        if (null != limiterOption) {
            vlEthBrdcParamScalar.setBrzaccVLLimiterOption(limiterOption);
        } else {
            vlEthBrdcParamScalar.setBrzaccVLLimiterOption(null);
        }

        JTextField limiterThresholdTxt = panel.getLimiterThresholdTxt();
        Integer limiterThreshold = getIntegerValue(limiterThresholdTxt);
        if (null != limiterThreshold) {
            // Threshold bounds are LIMITER_THRESHOLD_MIN 0 and LIMITER_THRESHOLD_MAX 204800. Input
            // "0" therefore sits exactly at the lower bound passed to the validator.
            if (RangeValidator.validate(limiterThreshold,
                    LIMITER_THRESHOLD_MIN, LIMITER_THRESHOLD_MAX,
                    "RangeValidator.valueNotInRange", limiterThresholdTxt,
                    INVALID_LIMITER_THRESHOLD_MSG, invalidValues)) {
                vlEthBrdcParamScalar.setBrzaccVLLimiterThreshold(limiterThreshold);
            }
        } else {
            // it is not a number, but maybe empty?
            if ("".equals(limiterThresholdTxt.getText())) {
                vlEthBrdcParamScalar.setBrzaccVLLimiterThreshold(null);
            } else {
                invalidValues.add(numberFormatInvalidValue(INVALID_LIMITER_THRESHOLD_MSG, limiterThresholdTxt.getText(),
                        limiterThresholdTxt));
            }
        }

        JTextField sendTrapIntervalTxt = panel.getSendTrapIntervalTxt();
        Integer sendTrapInterval = getIntegerValue(sendTrapIntervalTxt);
        if (null != sendTrapInterval) {
            // Interval bounds are SEND_TRAP_INTERVAL_MIN 1 and SEND_TRAP_INTERVAL_MAX 60. Input
            // "0" is below the lower bound, so when validate rejects it the scalar keeps its
            // previous interval.
            if (RangeValidator.validate(sendTrapInterval,
                    SEND_TRAP_INTERVAL_MIN, SEND_TRAP_INTERVAL_MAX,
                    "RangeValidator.valueNotInRange", sendTrapIntervalTxt,
                    INVALID_SEND_TRAP_INTERVAL_MSG, invalidValues)) {
                vlEthBrdcParamScalar.setBrzaccVLSendTrapInterval(sendTrapInterval);
            }
        } else {
            // it is not a number, but maybe empty?
            if ("".equals(sendTrapIntervalTxt.getText())) {
                vlEthBrdcParamScalar.setBrzaccVLSendTrapInterval(null);
            } else {
                invalidValues.add(numberFormatInvalidValue(INVALID_SEND_TRAP_INTERVAL_MSG,
                        sendTrapIntervalTxt.getText(), sendTrapIntervalTxt));
            }
        }
    }
}
