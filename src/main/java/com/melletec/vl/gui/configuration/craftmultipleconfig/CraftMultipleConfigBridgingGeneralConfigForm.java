/*
 * Binds a Swing panel of bridging settings to a multiple-configuration task and pushes the result
 * onto managed objects. The task holds three scalars, each the first element of its own list:
 * bridge parameters (aging time, roaming, broadcast filtering), Ethernet port control, and
 * broadcast parameters (DHCP/PPPoE/ARP override filters plus the multicast limiter). fillUI copies
 * those scalars into the panel, adding an empty scalar to any empty list; configureEntity reads
 * the panel back into the same scalars and collects an InvalidValue for each bad text field.
 * configureMOs then copies the task scalars onto instance "0" of the matching managed objects.
 * configureEntity calls get(0) without checking, so the lists must be non-empty first, which
 * fillUI ensures.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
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

/**
 * Generic over the task entity so the same form can bind to any CraftMultipleConfigEntity subtype;
 * every widget it reads or writes lives in the single panel field.
 */
public class CraftMultipleConfigBridgingGeneralConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<T> {

    /**
     * Translations are looked up for this class; they supply the panel labels, the title and the
     * three validation messages below.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigBridgingGeneralConfigForm.class);

    /**
     * Bounds handed to RangeValidator for the three free-text numeric fields; combo-box values are
     * stored without any range check.
     */
    private static final int SEND_TRAP_INTERVAL_MAX = 60;
    private static final int SEND_TRAP_INTERVAL_MIN = 1;
    private static final int LIMITER_THRESHOLD_MAX = 204800;
    private static final int LIMITER_THRESHOLD_MIN = 0;
    private static final int AGING_TIME_MAX = 2000;
    private static final int AGING_TIME_MIN = 20;

    /**
     * getTitle returns this translated string, while TITLE keeps the raw key.
     */
    public static final String internationalizedTitle = i18n.translateString("BridgingGeneral");

    public static final String TITLE = "BridgingGeneral";
    /**
     * Resolved once when the class loads and attached to every InvalidValue raised for the
     * matching field.
     */
    private static final String INVALID_AGING_TIME_MSG = i18n.translateString("invalidAgingTime");
    private static final String INVALID_LIMITER_THRESHOLD_MSG = i18n.translateString("invalidLimiterThreshold");
    private static final String INVALID_SEND_TRAP_INTERVAL_MSG = i18n.translateString("invalidSendTrapInterval");

    /**
     * One panel per form instance; the constructor translates it and getUI wraps it.
     */
    CraftMultipleConfigBridgingGeneralPanel panel = new CraftMultipleConfigBridgingGeneralPanel();

    public CraftMultipleConfigBridgingGeneralConfigForm(T task,
            CraftMultipleConfigurationConfigForm mainCfgForm,
            JButton openBtn,
            JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm ,openBtn, mainPanelCheckBox );
        // Runs after the superclass constructor so the panel's labels are translated before getUI
        // can first hand it out.
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public List<InvalidValue> configureEntity(T task) {
        // Shared by all four configure steps, so every bad field is reported together rather than
        // stopping at the first.
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        // Each scalar's change strategy gets acknowledge() just before that scalar's setters run,
        // and the failure branch calls reset() on the same three; get(0) throws if a list is
        // empty.
        task.getVlBridgeParamsScalars().get(0) .getChangeStrategy().acknowledge();
        configureBridgeParams(task, invalidValues);

        task.getVlEthPortCtrlScalars().get(0) .getChangeStrategy().acknowledge();
        configureEthPortCtrlParams(task, invalidValues);

        task.getVlEthBrdcParamScalars().get(0) .getChangeStrategy().acknowledge();
        configureEthBrdcFilterParams(task, invalidValues);
        // Limiter settings live on the same broadcast scalar acknowledged just above, so no second
        // acknowledge is needed.
        configureEthBrdcMulticastLimiterParams(task, invalidValues);
        
        // One invalid field resets all three strategies, including scalars whose fields all
        // passed, after valid fields have already been written by their setters.
        if (!invalidValues.isEmpty()) {
            // Then revert to primary if incorrect validation
            (task.getVlBridgeParamsScalars().get(0) ).getChangeStrategy().reset();
            task.getVlEthBrdcParamScalars().get(0) .getChangeStrategy().reset();
            task.getVlEthPortCtrlScalars().get(0) .getChangeStrategy().reset();
        }
        return invalidValues;
    }
    

    /**
     * Aging time goes through three cases: parseable text is range-checked, empty text clears the
     * value, and any other text becomes a number-format error. Example: "15" parses but is below
     * 20, so RangeValidator reports it and the setter is skipped; "abc" yields null with non-empty
     * text and is reported by numberFormatInvalidValue.
     */
    private void configureBridgeParams(T task, List<InvalidValue> invalidValues) {
        List<VlBridgeParametersScalar> vlBridgeParametersScalars = task.getVlBridgeParamsScalars();
        VlBridgeParametersScalar vlBridgeParametersScalar = vlBridgeParametersScalars.get(0);
        JTextField agingTimeTxt = panel.getAgingTimeTxt();
        Integer agingTime = getIntegerValue(agingTimeTxt);
        // RangeValidator is handed the invalidValues list and its own error key; only a true
        // result lets the value reach the scalar, so a rejected entry leaves the previous value in
        // place.
        if (null != agingTime) {
            // 20 - 2000
            if(RangeValidator.validate(agingTime , AGING_TIME_MIN , AGING_TIME_MAX , "RangeValidator.valueNotInRange", agingTimeTxt , INVALID_AGING_TIME_MSG, invalidValues)) {
                vlBridgeParametersScalar.setBrzaccVLBridgeAgingTime(agingTime);
            }
        } else {
            // A blank field is not an error: it stores null.
            if("".equals(agingTimeTxt.getText())) {
                vlBridgeParametersScalar.setBrzaccVLBridgeAgingTime(null);                
            } else {
                invalidValues.add( numberFormatInvalidValue( INVALID_AGING_TIME_MSG, agingTimeTxt.getText(), agingTimeTxt) );
            }
        }

        // Both branches pass the same value, so the scalar simply mirrors the combo, with no
        // selection stored as null; the cast assumes the combo's values are Integers.
        Integer roamingOption = (Integer) FormUtil.getSelectedValue(panel.getRoamingOptionCmb());
        if (null != roamingOption  ){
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
     * invalidValues is accepted for a uniform signature but nothing is added, because the only
     * field is a combo box.
     */
    private void configureEthPortCtrlParams(T task, List<InvalidValue> invalidValues) {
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
     * Each of the three override combos is mirrored onto the broadcast scalar the same way, null
     * when nothing is selected.
     */
    private void configureEthBrdcFilterParams(T task, List<InvalidValue> invalidValues) {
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
     * Reads the same first broadcast scalar as configureEthBrdcFilterParams, so both methods edit
     * one object. Threshold and trap interval follow the aging-time pattern; for example "204801"
     * exceeds 204800, so it is reported and the old threshold kept.
     */
    private void configureEthBrdcMulticastLimiterParams(T task, List<InvalidValue> invalidValues) {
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
            // threshold range 0-204800
            if(RangeValidator.validate(limiterThreshold, LIMITER_THRESHOLD_MIN, LIMITER_THRESHOLD_MAX, "RangeValidator.valueNotInRange", limiterThresholdTxt, INVALID_LIMITER_THRESHOLD_MSG, invalidValues)) {
                vlEthBrdcParamScalar.setBrzaccVLLimiterThreshold(limiterThreshold);
            }
        } else {
            if ("".equals(limiterThresholdTxt.getText())) {
                vlEthBrdcParamScalar.setBrzaccVLLimiterThreshold(null);
            } else {
                invalidValues.add(numberFormatInvalidValue(INVALID_LIMITER_THRESHOLD_MSG, limiterThresholdTxt.getText(), limiterThresholdTxt));
            }

        }
        // Processed regardless of the threshold outcome, so both fields can contribute errors in
        // one pass.
        JTextField sendTrapIntervalTxt = panel.getSendTrapIntervalTxt();
        Integer sendTrapInterval = getIntegerValue(sendTrapIntervalTxt);
        if (null != sendTrapInterval) {
            // interval range 1-60
            if(RangeValidator.validate(sendTrapInterval, SEND_TRAP_INTERVAL_MIN, SEND_TRAP_INTERVAL_MAX, "RangeValidator.valueNotInRange", sendTrapIntervalTxt, INVALID_SEND_TRAP_INTERVAL_MSG, invalidValues)) {
                vlEthBrdcParamScalar.setBrzaccVLSendTrapInterval(sendTrapInterval);
            }
        } else {
            if ("".equals(sendTrapIntervalTxt.getText())) {
                vlEthBrdcParamScalar.setBrzaccVLSendTrapInterval(null);
            } else {
                invalidValues.add(numberFormatInvalidValue(INVALID_SEND_TRAP_INTERVAL_MSG, sendTrapIntervalTxt.getText(), sendTrapIntervalTxt));
            }
        }
    }

    /**
     * Each fill step guarantees its list has a first element before reading it, which is what
     * later lets configureEntity use get(0) safely.
     */
    @Override
    public void fillUI(T task) {
        fillBridgeParams(task);
        fillEthPortCtrlParams(task);
        fillEthBrdcFilterParams(task);
        fillEthBrdcMulticastLimiterParams(task);
    }

    /**
     * An empty list gets a new scalar added to the task itself, not just a local default, so later
     * configureEntity and configureMOs find it there. A null aging time is shown as blank text,
     * the same text configureEntity turns back into null.
     */
    public void fillBridgeParams(T task) {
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
        if (null != agingTime) {
            agingTimeTxt.setText(String.valueOf(agingTime));
        } else {
            agingTimeTxt.setText("");
        }

        Integer roamingOption = vlBridgeParametersScalar.getBrzaccVLRoamingOption();
        FormUtil.setSelectedValue(panel.getRoamingOptionCmb(), roamingOption);
        
        Integer filterOption = vlBridgeParametersScalar.getBrzaccVLEthBroadcastFiltering();
        FormUtil.setSelectedValue(panel.getFilterOptionCmb(), filterOption);

    }

    /**
     * Same create-if-empty step for the port-control list, then the single combo is set from the
     * scalar.
     */
    public void fillEthPortCtrlParams(T task) {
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
     * Creates the broadcast scalar if needed and sets the three override combos from it.
     */
    public void fillEthBrdcFilterParams(T task) {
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
     * Shares the broadcast list with fillEthBrdcFilterParams; since fillUI calls that first, this
     * normally reuses the existing element rather than adding a second.
     */
    public void fillEthBrdcMulticastLimiterParams(T task) {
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
        
        // Null threshold and interval become blank text, matching the empty-text case in
        // configureEthBrdcMulticastLimiterParams.
        Integer limiterThreshold = vlEthBrdcParamScalar.getBrzaccVLLimiterThreshold();
        JTextField limiterThresholdTxt = panel.getLimiterThresholdTxt();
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
    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_bridging_gnr";
    }

    @Override
    public CraftMultipleConfigurationConfigForm getMainConfigForm() {
        return mainCfgForm;
    }

    @Override
    public String getTitle() {
        return internationalizedTitle;
    }

    @Override
    public int getScreenMask() {
        return 128;
    }

    @Override
    public JComponent getUI() {
        // The panel is returned inside the superclass's fixed-width wrapper rather than directly.
        return fixedWidthEnclosingPanel(panel);
    }
    
    /**
     * Uses the form's task field, not a parameter. An empty list yields a fresh scalar that is not
     * added to the task, so nothing in the task changes here.
     */
    @Override
    public void configureMOs(List<Object> managedObjects) {
        VlBridgeParametersScalar srcVlBridgeParametersScalar;
        VlBridgeParametersScalar dstVlBridgeParametersScalar = null;
        if (0 != task.getVlBridgeParamsScalars().size() ) {
            srcVlBridgeParametersScalar = task.getVlBridgeParamsScalars().get(0);
        } else {
            srcVlBridgeParametersScalar = new VlBridgeParametersScalar();
        }

        VlEthPortCtrlScalar srcVlEthPortCtrlScalar;
        VlEthPortCtrlScalar dstVlEthPortCtrlScalar = null;
        if (0 != task.getVlEthPortCtrlScalars().size() ) {
            srcVlEthPortCtrlScalar = task.getVlEthPortCtrlScalars().get(0);
        } else {
            srcVlEthPortCtrlScalar = new VlEthPortCtrlScalar();
        }

        VlEthBrdcParamScalar srcVlEthBrdcParamScalar;
        VlEthBrdcParamScalar dstVlEthBrdcParamScalar = null;
        if (0 != task.getVlEthBrdcParamScalars().size() ) {
            srcVlEthBrdcParamScalar = task.getVlEthBrdcParamScalars().get(0);
        } else {
            srcVlEthBrdcParamScalar = new VlEthBrdcParamScalar();
        }


        // Every managed object is cast to UnifiedMOSupport. isAssignableFrom matches when the
        // object's parameter class is the scalar's class or a supertype of it; a later match
        // overwrites an earlier one, and one object can satisfy more than one check.
        for (Object mo : managedObjects) {
            if(((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlBridgeParametersScalar.class)) {
                dstVlBridgeParametersScalar = (VlBridgeParametersScalar)((UnifiedMOSupport) mo).findInstance("0");
            }
            if(((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlEthPortCtrlScalar.class)) {
                dstVlEthPortCtrlScalar = (VlEthPortCtrlScalar)((UnifiedMOSupport) mo).findInstance("0");
            }
            if(((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlEthBrdcParamScalar.class)) {
                dstVlEthBrdcParamScalar = (VlEthBrdcParamScalar)((UnifiedMOSupport) mo).findInstance("0");
            }
        }
        
        // Copies from the task scalars onto the managed-object instances found above; the
        // direction is source first, destination second.
        BeanUtils.copyNotNullSNMPProperties(srcVlBridgeParametersScalar, dstVlBridgeParametersScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlEthPortCtrlScalar, dstVlEthPortCtrlScalar);
        BeanUtils.copyNotNullSNMPProperties(srcVlEthBrdcParamScalar, dstVlEthBrdcParamScalar);
    }
}
