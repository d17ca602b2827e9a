/*
 * Loads one equipment's service parameter, traffic prioritization, port range, wireless
 * prioritization, DRAP and IP range managed objects into an AUBUServiceParamPanel, then writes the
 * user's edits back. getManagedObjectRequests fixes the order of the MO list, and fillUI,
 * createBinders and configureMOs later read that list by position. initUIComponent shapes the
 * panel by the equipment's basic type and software version. fillUI mostly turns 1-based option
 * values into 0-based combo indices; configureMOs reverses that, range-checks spinner values into
 * the invalid value list and turns port range table edits into add and delete command strings.
 * State kept between these calls is basicType, isBasicAU, isSW60 and two binders that are reused
 * across reloads.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.version.VersionFactory;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.vl.mo.VLTrafficPriIpRange;
import com.melletec.vl.mo.VlDrapScalar;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTcpPortRangeEntry;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlUdpPortRangeEntry;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.mo.constants.BrzaccVLTrafficPriIpRangeOption;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.EnumUtils;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.hibernate.validator.InvalidValue;

/**
 * Configuration form for AU/BU Service Parameters.
 */
public class AUBUServiceParamConfigForm extends UnifiedMOsConfigForm<AUBUServiceParamPanel>{

    /**
     * Uses the panel's Internationalizer instance, so every message and label constant below is
     * translated once, when the class loads.
     */
    private static final Internationalizer i18n = AUBUServiceParamPanel.i18n;

    // Constants
    public static final String EMPTY_STRING ="";

    /**
     * Message attached to the InvalidValue that isValidHostIP records when the IP range start
     * address is rejected.
     */
    private static final String INVALID_IP = i18n.translateString("invalidIpRangeStartAddress");
    /**
     * isValidHostIP returns true for this text before IPv4AddressValidator runs, so it is accepted
     * whatever that validator would say.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";

    /**
     * isValidMask returns true for this text before IPv4MaskValidator runs.
     */
    private static final String ROUTE_MASK = "255.255.255.255";
    private static final String INVALID_MASK = i18n.translateString("invalidIpRangeMask");

    /**
     * Field labels passed into each InvalidValue, together with the rejected text and its text
     * field.
     */
    private static final String IP_ADDRESS_LABEL = i18n.translateString("ipAddress");
    private static final String MASK_LABEL = i18n.translateString("ipMask");


    /**
     * Messages paired with the spinners that RangeValidator checks in the configureMos_* methods,
     * one message per spinner.
     */
    private static final String MAX_BURST_DURATION = i18n.translateString("MaximumBurstDuration");
    private static final String GRACEFUL_DEGRADATION_LIMIT = i18n.translateString("invalidGracefulDegradationLimit");
    private static final String MIR_THRESHOLD_PERCENT = i18n.translateString("MirThresholdPercent");
    private static final String LOW_PRIOR_TRAFFIC = i18n.translateString("LowPriorityTraffic");
    private static final String VLAN_PRIORITY_THRESHOLD = i18n.translateString("VlanPriorityThreshold");

    private static final String IP_PRECEDENCE_THRESHOLD = i18n.translateString("IpPrecedenceThreshold");
    private static final String DSCP_THRESHOLD = i18n.translateString("DscpThreshold");

    /**
     * Used when a new port range row fails isValidRange: INVALID_RANGE_TO_ADD_MSG is the message,
     * and the TCP or UDP text fills the field-name slot of the InvalidValue.
     */
    private static final String INVALID_TCP_RANGE_TO_ADD = i18n.translateString("invalidTcpRangeToAdd");
    private static final String INVALID_UDP_RANGE_TO_ADD = i18n.translateString("invalidUdpRangeToAdd");
    private static final String INVALID_RANGE_TO_ADD_MSG = i18n.translateString("invalidRangeToAddMsg");

    /**
     * Messages for the DRAP spinners checked in configureMos_GeneralAndDrap_AUOnly.
     */
    private static final String INVALID_DRAP_TTL = i18n.translateString("invalidDrapTTL");

    /**
     * Messages for the wireless prioritization spinners checked in configureMos_WLP.
     */
    private static final String LOW_PRIOR_AIFS = i18n.translateString("invalidLowPriorityAIFS");
    private static final String HIGH_PRIOR_HW_RETRIES = i18n.translateString("invalidHighPriorityHWretries");
    private static final String LOW_PRIOR_HW_RETRIES = i18n.translateString("invalidLowPriorityHWretries");

    private static final String INVALID_MAX_VOICE = i18n.translateString("invalidMaxNoVoice");
    private static final String PORT_DRAP_MSG =i18n.translateString("invalidDrapPort");


    /**
     * Both binders are built on the first createBinders call and kept for the form's lifetime.
     * Later calls only swap the bound MO with setBean. drapBinder stays null unless basicType is
     * 1.
     */
    private UnifiedScalarBinder drapBinder;
    private UnifiedScalarBinder wlpBinder;


    //Regular expression for validation of Table data Range of numbers
    private static String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";
    /**
     * isValidRange uses both patterns. regValid accepts one or more groups of digits, each
     * optionally followed by a hyphen and more digits and optionally by a comma, e.g.
     * "100-200,300". regValid2 requires that the text not end with a comma, so "100-200," fails.
     */
    private static String regValid2 = "^.*[^\\,]$";

    /**
     * Set in both getManagedObjectRequests and initUIComponent. Value 1 turns on the DRAP request,
     * the DRAP binder and the AU-only fields; value 2 hides the MIR controls and the DRAP tab.
     */
    private Integer basicType;

    //flag signaling if the MS is sw 6.0 or later
    private boolean isSW60=false;
    /**
     * Both flags belong to this form instance. isBasicAU is set in getManagedObjectRequests and
     * isSW60 in getManagedObjectRequests and initUIComponent; fillUI and configureMOs read both to
     * find the position of the IP range object.
     */
    private boolean isBasicAU = false;

    /**
     * The position of each request here is the index that fillUI, createBinders and configureMOs
     * pass to managedObjects.get, so any reordering must be repeated in all three. Scalars ask for
     * instance "0"; the two port range tables ask for "*", all rows.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {

        // List.add(index, element) throws IndexOutOfBoundsException when index exceeds the current
        // size. Each index must therefore equal the number of requests already added; the initial
        // capacity of 1 only affects growth.
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(1);
        
        moRequests.add(0,ctx.createRequest("BS", VlServiceParametersScalar.class , "0"));
        moRequests.add( 1,ctx.createRequest("BS", VlTrafficPriIPToSScalar.class, "0"));
        moRequests.add( 2,ctx.createRequest("BS", VlVlanTraffPrioScalar.class , "0"));
        moRequests.add( 3,ctx.createRequest("BS", VlTcpPortRangeEntry.class , "*"));
        moRequests.add( 4,ctx.createRequest("BS", VlUdpPortRangeEntry.class , "*"));
        moRequests.add( 5,ctx.createRequest("BS", VlWirelessPrioritizationScalar.class, "0"));
        moRequests.add( 6,ctx.createRequest("BS", VlTrafficPriUdpTcpPRScalar.class, "0"));
        moRequests.add( 7,ctx.createRequest("BS", VlUdpPortRangeConfigScalar.class, "0"));
        moRequests.add( 8,ctx.createRequest("BS", VlTcpPortRangeConfigScalar.class, "0"));
        moRequests.add( 9,ctx.createRequest("BS", VlVlanSupportScalar.class , "0"));
        moRequests.add( 10,ctx.createRequest("BS", VlTcpPortRangeCommandScalar.class, "0"));
        moRequests.add( 11,ctx.createRequest("BS", VlUdpPortRangeCommandScalar.class, "0"));

        // The cast assumes the context equipment is a VlEquipment. Basic type 1 is the only case
        // that adds the DRAP request at position 12.
        basicType = ((VlEquipment)ctx.getEquipment()).getBasicType();
        isBasicAU=(1 == basicType.intValue());

        if(isBasicAU){
            // Requested with "*"; fillUI and configureMOs then take instance "0" from the result.
            moRequests.add( 12,ctx.createRequest("BS", VlDrapScalar.class, "*"));
        }

        // isSW60 is read here from this form's equipment, as initUIComponent also does.
        isSW60 = ((VlEquipment)ctx.getEquipment()).getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("6.0"));
        // The IP range MO is added only on 6.0 or newer, and always right after the last request.
        // Example: basic type 1 gives 14 requests with the IP range at 13. Any other type gives 13
        // requests with the IP range at 12. fillUI and configureMOs repeat the same two-way
        // choice.
        if (isSW60 && !isBasicAU) {
            moRequests.add(12,ctx.createRequest("BS", VLTrafficPriIpRange.class,  "0" ));
        } else if (isSW60 && isBasicAU) {
            moRequests.add(13,ctx.createRequest("BS", VLTrafficPriIpRange.class,  "0" ));
        }

        return moRequests;
    }

    @Override
    protected AUBUServiceParamPanel initUIComponent() {
        AUBUServiceParamPanel	auServiceParamPanel =  new AUBUServiceParamPanel();

        // Basic type 2 hides the MIR-only, graceful degradation and MIR threshold controls,
        // removes the DRAP tab and retitles panels 9 and 10. Every other type shows those
        // controls.
        basicType = ((VlEquipment)ctx.getEquipment()).getBasicType();
        if (2 == basicType.intValue()) {
            auServiceParamPanel.getMirOnlyCmb().setVisible(false);
            auServiceParamPanel.getMirOnlyLbl().setVisible(false);
            auServiceParamPanel.getGracefulDegradationLimitSpn().setVisible(false);
            auServiceParamPanel.getGracefulDegradationLimitLbl().setVisible(false);
            auServiceParamPanel.getMirThresholdSpn().setVisible(false);
            auServiceParamPanel.getMirThresholdLbl().setVisible(false);
            auServiceParamPanel.getTabbedPane1().remove(auServiceParamPanel.getDrapParam());
            // adjustment for BU: change panel titles
            EmptyBorder anEmptyBorder=new EmptyBorder(5,5,5,5);
            // The two titled compound borders share one EmptyBorder for their 5-pixel inner
            // padding.
            CompoundBorder buBurstParamBorder = new CompoundBorder(new TitledBorder(i18n.translateString("buBurstParam")), anEmptyBorder);
            auServiceParamPanel.getPanel9().setBorder(buBurstParamBorder);
            CompoundBorder rbBurstParamBorder = new CompoundBorder(new TitledBorder(i18n.translateString("rbBurstParam")), anEmptyBorder);
            auServiceParamPanel.getPanel10().setBorder(rbBurstParamBorder);
        } else {
            auServiceParamPanel.getMirOnlyCmb().setVisible(true);
            auServiceParamPanel.getMirOnlyLbl().setVisible(true);
            auServiceParamPanel.getGracefulDegradationLimitSpn().setVisible(true);
            auServiceParamPanel.getGracefulDegradationLimitLbl().setVisible(true);
            auServiceParamPanel.getMirThresholdSpn().setVisible(true);
            auServiceParamPanel.getMirThresholdLbl().setVisible(true);
        }

        // A separate padding border for the AU titles, since the one built for type 2 exists only
        // inside that branch.
        EmptyBorder anEmptyBorder=new EmptyBorder(5,5,5,5);

        // Type 1 gets AU and SU burst titles on panels 9 and 10. Types other than 1 and 2 keep
        // whatever titles the panel set itself.
        if (1 == basicType.intValue()) {
            // adjustment for AU: change panel titles
            CompoundBorder auBurstParamBorder = new CompoundBorder(new TitledBorder(i18n.translateString("auBurstParam")), anEmptyBorder);
            auServiceParamPanel.getPanel9().setBorder(auBurstParamBorder);
            CompoundBorder  suBurstParamBorder = new CompoundBorder(new TitledBorder(i18n.translateString("suBurstParam")), anEmptyBorder);
            auServiceParamPanel.getPanel10().setBorder(suBurstParamBorder);
        }

        // Swing combo boxes fire item events whenever the selection changes. This listener
        // therefore re-runs WLPcomboStateChanged both for user picks and for the setSelectedIndex
        // calls in fillWLP.
        auServiceParamPanel.getWirelessLinkOptionCmb().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                wirelessLinkOptionCmbItemStateChanged(e);
            }
        });

        // check if SW version is 6.0 or newer
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        // isSW60 also decides whether the IP range panel is visible. Below 6.0 the panel stays
        // hidden and its option combo stays unfilled.
        isSW60 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("6.0"));
        auServiceParamPanel.getIpRangePnl().setVisible(isSW60);
        if (isSW60) {
            // fill IP Range combo box options
            JComboBox ipRangeOptionsCmb = auServiceParamPanel.getIpRangeOptionCmb();
            // The options come from the enum's values(), in declaration order.
            EnumUtils.fillComboFromEnum(ipRangeOptionsCmb, BrzaccVLTrafficPriIpRangeOption.values());;
        }

        return auServiceParamPanel;
    }


    /**
     * Adds the wireless prioritization binder always and the DRAP binder only for basic type 1.
     * Each binding links a panel component name to an MO property name, with a label as the third
     * argument. After the first call, the binders are rebound rather than rebuilt.
     */
    protected void createBinders(ArrayList<Binder> binders,	List<Object> managedObjects) {

    	AUBUServiceParamPanel ui = getUI();

        // Wireless Link Prioritization
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlWirelessPrioritizationScalar> wirelessPriMo = (UnifiedMOSupport<VlWirelessPrioritizationScalar>) managedObjects.get(5);
        if (null == wlpBinder) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, wirelessPriMo);
            // AIFS and both HW retry spinners are bound here. configureMos_WLP also writes the
            // same three properties from those spinners.
            JSpinnerBinding aifsBinding = new JSpinnerBinding("lowPriorityAIFSSpn",
                                                              "brzaccVLlowPriorityAIFS",
                                                              AUBUServiceParamPanel.i18n.translateString("lowPriorityAIFS"));
            JSpinnerBinding highPrioHWBinding = new JSpinnerBinding("highPriorityHWretriesSpn",
                                                                    "brzaccVLHWRetriesHighPriority",
                                                                    AUBUServiceParamPanel.i18n.translateString("highPriorityHWretries"));
            JSpinnerBinding lowPrioHWBinding = new JSpinnerBinding("lowPriorityHWretriesSpn",
                                                                   "brzaccVLHWRetriesLowPriority",
                                                                    AUBUServiceParamPanel.i18n.translateString("lowPriorityHWretries"));
            oneBinder.add(aifsBinding);
            oneBinder.add(lowPrioHWBinding);
            oneBinder.add(highPrioHWBinding);
            wlpBinder = oneBinder;
        } else {
            // Rebinding to the freshly loaded MO avoids stacking a second set of bindings on the
            // same components.
            wlpBinder.setBean(wirelessPriMo);
        }
        // The same binder object is added to binders on every call.
        binders.add(wlpBinder);


    	AUBUServiceParamPanel panel = getUI();

        // Only basic type 1 puts DRAP at position 12. For other types, position 12 may hold the IP
        // range MO, so this test must stay in step with getManagedObjectRequests.
        if (1 == basicType.intValue()) {
        	@SuppressWarnings("unchecked")
            UnifiedMOSupport<VlDrapScalar> drapScalarMo = (UnifiedMOSupport<VlDrapScalar>) managedObjects.get(12);
            if (null == drapBinder) {
                UnifiedScalarBinder  oneBinder = new UnifiedScalarBinder(panel, drapScalarMo);
                // Labels come from the panel's label text, so the binding's label matches the
                // wording on screen.
                JComboBoxBinding drapSupportBinding =
                	 new JComboBoxBinding("drapSupportCmb",
                			              "brzaccVLDrapSupport",
                			              panel.getDrapSupportLbl().getText());
                JSpinnerBinding drapUDPPortBinding =
               	     new JSpinnerBinding("drapUdpPortSpn",
               	    		             "brzaccVLDrapUdpPort",
                                         panel.getDrapUdpPortLbl().getText());
                JSpinnerBinding maxNoVoiceCallBinding =
               	     new JSpinnerBinding("maxNoVoiceCallSpn",
               	    		             "brzaccVLDrapMaxNumberOfVoiceCalls",
                                         panel.getMaxNoVoiceCallLbl().getText());
                JSpinnerBinding drapTtlBinding =
               	     new JSpinnerBinding("drapTtlSpn",
               	    		             "brzaccVLDrapTTL",
                                         panel.getDrapTtlLbl().getText());

               oneBinder.add(drapSupportBinding);
               oneBinder.add(drapUDPPortBinding);
               oneBinder.add(maxNoVoiceCallBinding);
               oneBinder.add(drapTtlBinding);

               drapBinder = oneBinder;
            } else {
                drapBinder.setBean(drapScalarMo);
            }
            binders.add(drapBinder);
        }
    }

    /**
     * Copies instance "0" of each scalar into the widgets and rebuilds both port range tables from
     * all rows. Option values are 1-based and become combo index value-1; a stored ToS option of 2
     * selects index 1. The combos are set first because the visibility switch and fillTrafficPrio
     * both read their selected index.
     */
    public void fillUI(List<Object> managedObjects) {

        //fill Graphic UI AU/BU Service Parameters
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlServiceParametersScalar> auServiceParametersScalarMO=(UnifiedMOSupport<VlServiceParametersScalar>) managedObjects.get(0);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTrafficPriIPToSScalar> trafficPriIpToSMO=(UnifiedMOSupport<VlTrafficPriIPToSScalar>) managedObjects.get(1);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSMO=(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(2);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTcpPortRangeEntry> tcpPortRangeMO=(UnifiedMOSupport<VlTcpPortRangeEntry>) managedObjects.get(3);
        @SuppressWarnings("unchecked")
    	UnifiedMOSupport<VlUdpPortRangeEntry> udpPortRangeMO=(UnifiedMOSupport<VlUdpPortRangeEntry>) managedObjects.get(4);

        //fill Graphic UI for Wireless Prioritization
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlWirelessPrioritizationScalar> servParamsMo = (UnifiedMOSupport<VlWirelessPrioritizationScalar>) managedObjects.get(5);

        //fill combo dynamically
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar> trafficPriUdpTcpMO=(UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar>) managedObjects.get(6);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlUdpPortRangeConfigScalar> udpPortRangeConfigMO=(UnifiedMOSupport<VlUdpPortRangeConfigScalar>)managedObjects.get(7);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTcpPortRangeConfigScalar> tcpPortRangeConfigMO=(UnifiedMOSupport<VlTcpPortRangeConfigScalar>)managedObjects.get(8);

        //fill Ethernet Link Type
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanSupportScalar> vlanSupportMO=(UnifiedMOSupport<VlVlanSupportScalar>) managedObjects.get(9);

        // Every scalar is read at instance "0", the instance requested in
        // getManagedObjectRequests.
        VlServiceParametersScalar auServiceParametersScalarInstance = auServiceParametersScalarMO.findInstance("0");
        VlWirelessPrioritizationScalar serviceParamsScalarInstance = servParamsMo.findInstance("0");
        VlTrafficPriIPToSScalar trafficPriIpToSInstance = trafficPriIpToSMO.findInstance("0");
        VlVlanTraffPrioScalar trafficPrioInstance = trafficPrioSMO.findInstance("0");
        VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance = trafficPriUdpTcpMO.findInstance("0");
        VlUdpPortRangeConfigScalar udpPortRangeConfigInstance = udpPortRangeConfigMO.findInstance("0");
        VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance = tcpPortRangeConfigMO.findInstance("0");
        VlVlanSupportScalar vlanSupportInstance = vlanSupportMO.findInstance("0");

        // The tables take every returned row; the loops below stop early at the end marker.
        Collection<VlTcpPortRangeEntry> tcpPortRangeInstances = tcpPortRangeMO.getInstances();
    	Collection<VlUdpPortRangeEntry> udpPortRangeInstances = udpPortRangeMO.getInstances();

        AUBUServiceParamPanel auServiceParametersUI = getUI();

        JTable tableUdp = auServiceParametersUI.getUdpPortRangeTbl();
        JTable tableTcp = auServiceParametersUI.getTcpPortRangeTbl();

        //my table model
        SimpleRowTableModel  modelUdp;
        SimpleRowTableModel  modelTcp;

        JComboBox toSPriorCmb = auServiceParametersUI.getToSPrioritizationCmb();
        Integer toSPrior = trafficPriIpToSInstance.getBrzaccVLToSPrioritizationOption();
          // A stored 0 gives index -1, which clears the selection. A value past the item count
          // makes setSelectedIndex throw IllegalArgumentException. The same holds for the next
          // three combos.
          toSPriorCmb.setSelectedIndex(toSPrior -1);

        JComboBox udpTcpPortRangeCmb = auServiceParametersUI.getPortRangePrioritizationCmb();
        Integer udpTcpPortRange = trafficPriUdpTcpInstance.getBrzaccVLUdpTcpPortRangePrioritizationOption();
          udpTcpPortRangeCmb.setSelectedIndex(udpTcpPortRange -1);


        JComboBox udpPortRangeCmb = auServiceParametersUI.getUdpPrioritizationCmb();
        Integer udpPortRange = udpPortRangeConfigInstance.getBrzaccVLUdpPortPriRTPRTCP();
          udpPortRangeCmb.setSelectedIndex(udpPortRange -1);

        JComboBox tcpPortRangeCmb = auServiceParametersUI.getTcpPrioritizationCmb();
        Integer tcpPortRange = tcpPortRangeConfigInstance.getBrzaccVLTcpPortPriRTPRTCP();
           tcpPortRangeCmb.setSelectedIndex(tcpPortRange -1);

        //we just clear delete checkboxes if occasionally are selected
        if (auServiceParametersUI.getUdpDeleteChk().isSelected() ||
        		 auServiceParametersUI.getTcpDeleteChk().isSelected()) {
        	// configureUdpPortRange and configureTcpPortRange turn a ticked box into a delete-all
        	// command, so the boxes are cleared on every reload.
        	auServiceParametersUI.getUdpDeleteChk().setSelected(false);
            auServiceParametersUI.getTcpDeleteChk().setSelected(false);
        }

        // The casts assume both tables use SimpleRowTableModel, whose addNewRow, setInitialValueAt
        // and getRowState this class relies on.
        modelUdp   = (SimpleRowTableModel)  tableUdp.getModel();
        modelTcp   = (SimpleRowTableModel)  tableTcp.getModel();

        //refill the port range tables; a 65535-0 range marks the end of the list
        modelUdp.clearTable();
        // rowUdp counts the rows appended, so setInitialValueAt targets the row just added: column
        // 0 is the range start, column 1 the end. Each row is keyed by the entry's index as text.
        int rowUdp=0;
        for(VlUdpPortRangeEntry udpPortRangeInstance :udpPortRangeInstances) {

            // Entries that come after the marker in the collection's iteration order are never
            // shown.
            if((65535==udpPortRangeInstance.getBrzaccVLUdpPortRangeStart())
               && ((0== udpPortRangeInstance.getBrzaccVLUdpPortRangeEnd())))
                break;

            modelUdp.addNewRow(Integer.toString(udpPortRangeInstance.getBrzaccVLUdpPortRangeIdx()), true);
            modelUdp.setInitialValueAt(udpPortRangeInstance.getBrzaccVLUdpPortRangeStart(), rowUdp,0);
            modelUdp.setInitialValueAt(udpPortRangeInstance.getBrzaccVLUdpPortRangeEnd(), rowUdp,1);
            rowUdp++;
        }

        modelTcp.clearTable();
        int rowTcp=0;
        for(VlTcpPortRangeEntry tcpPortRangeInstance :tcpPortRangeInstances) {

            if((65535==tcpPortRangeInstance.getBrzaccVLTcpPortRangeStart())
        	   && ((0== tcpPortRangeInstance.getBrzaccVLTcpPortRangeEnd())))
                break;


            // Same procedure as the UDP loop, with the same 65535-0 marker and the same start and
            // end columns.
            modelTcp.addNewRow(Integer.toString(tcpPortRangeInstance.getBrzaccVLTcpPortRangeIdx()), true);
            modelTcp.setInitialValueAt(tcpPortRangeInstance.getBrzaccVLTcpPortRangeStart(), rowTcp,0);
            modelTcp.setInitialValueAt(tcpPortRangeInstance.getBrzaccVLTcpPortRangeEnd(), rowTcp,1);
            rowTcp++;
        }

        // Each flag is true while its table holds fewer than 64 rows. Example: 64 UDP rows give
        // less_udp_rows false.
        int rowCount = auServiceParametersUI.getUdpPortRangeModel().getRowCount();
        boolean less_udp_rows = (rowCount<64)?true:false;

        int rowCount2 = auServiceParametersUI.getTcpPortRangeModel().getRowCount();
        boolean less_tcp_rows = (rowCount2<64)?true:false;

        // Index 0 passes all false. Index 1 uses only the UDP flag plus the third argument; index
        // 2 uses only the TCP flag plus the fourth. For index 3, all three branches amount to
        // (less_udp_rows, less_tcp_rows, true, true). Example: 64 UDP rows and 3 TCP rows give
        // (false, true, true, true).
        switch(udpTcpPortRangeCmb.getSelectedIndex()) {

           case 0:
            auServiceParametersUI.setVisible_UdpTcp(false,false,false,false);
            break;
           case 1:
            auServiceParametersUI.setVisible_UdpTcp(less_udp_rows,false,true,false);
            break;
           case 2:
            auServiceParametersUI.setVisible_UdpTcp(false,less_tcp_rows,false,true);
            break;
           case 3:
            if(less_udp_rows && less_tcp_rows)
                auServiceParametersUI.setVisible_UdpTcp(true,true,true,true);
            else if(!less_udp_rows && !less_tcp_rows)
                  auServiceParametersUI.setVisible_UdpTcp(false,false,true,true);
            else
                  auServiceParametersUI.setVisible_UdpTcp(less_udp_rows,less_tcp_rows,true,true);
            break;
        }

        JSpinner maxBurstDurationSpn = auServiceParametersUI.getMaxBurstDurationSpn();
          Integer maxBurstDuration = auServiceParametersScalarInstance.getBrzaccVLMaxBurstDuration();
          // The Integer from the MO is set directly, so its range must suit the spinner model.
          maxBurstDurationSpn.setValue(maxBurstDuration);

        // Only basic type 1 has the DRAP MO at position 12 and shows the MIR controls.
        if (1 == basicType.intValue()) {
            //should be Managed Object with DRAP parameters
        	@SuppressWarnings("unchecked")
            UnifiedMOSupport<VlDrapScalar> drapMO = (UnifiedMOSupport<VlDrapScalar>) managedObjects.get(12);
            // Shows the MO's active voice call count as text. A null count throws
            // NullPointerException at toString.
            auServiceParametersUI.getTotalVoiceCallTxt().setText(drapMO.findInstance("0").getBrzaccVLDrapNoOfActiveVoiceCalls().toString());
            auServiceParametersUI.drapSupportCmbItemStateChanged();

            JComboBox  mirOnlyCmb=auServiceParametersUI.getMirOnlyCmb();
            JSpinner  gracefulDegradationLimitSpn=auServiceParametersUI.getGracefulDegradationLimitSpn();
            JSpinner  mirThresholdSpn=auServiceParametersUI.getMirThresholdSpn();

            Integer mirOnly=auServiceParametersScalarInstance.getBrzaccVLMirOnlyOption();
            Integer gracefulDegradationLimit=auServiceParametersScalarInstance.getBrzaccVLGracefulDegradationLimit();
            Integer mirThresholdPercent=auServiceParametersScalarInstance.getBrzaccVLMIRThresholdPercent();

            // Passes the stored option minus one; configureMos_GeneralAndDrap_AUOnly stores the
            // selected index plus one.
            com.melletec.util.FormUtil.setSelectedValue(mirOnlyCmb, mirOnly-1);
            int selectedIndex = mirOnlyCmb.getSelectedIndex();
            // The graceful degradation spinner is editable only when the MIR-only combo sits at
            // index 0, i.e. stored option 1.
            if (0 != selectedIndex){
            	gracefulDegradationLimitSpn.setEnabled(false);
            }else{
            	gracefulDegradationLimitSpn.setEnabled(true);
            }
            gracefulDegradationLimitSpn.setValue(gracefulDegradationLimit);
            mirThresholdSpn.setValue(mirThresholdPercent);
        }

        // Needs toSPriorCmb already set above, because fillTrafficPrio chooses the DSCP and IP
        // precedence enabling from its selected index.
        fillTrafficPrio(auServiceParametersUI,auServiceParametersScalarInstance,trafficPriIpToSInstance,trafficPrioInstance,toSPriorCmb,vlanSupportInstance);

        // Runs after the listener was attached in initUIComponent, so the index changes made in
        // fillWLP also update the enabled state.
        fillWLP(auServiceParametersUI,serviceParamsScalarInstance);

        // Same position choice as getManagedObjectRequests: 13 when DRAP came first, 12 otherwise.
        // Below 6.0 the IP range MO is neither requested nor read.
        if(isSW60 &&  isBasicAU){
            //vl-au-traffic-pri-ip-range MO and its gui component
        	@SuppressWarnings("unchecked")
        	UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo = (UnifiedMOSupport<VLTrafficPriIpRange>) managedObjects.get(13);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            fillUI_VlAuTrafficPriIpRange(auServiceParametersUI, trafficPriIpInstance);

        } else if(isSW60 && !isBasicAU){
            //vl-au-traffic-pri-ip-range MO and its gui component
        	@SuppressWarnings("unchecked")
			UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo = (UnifiedMOSupport<VLTrafficPriIpRange>) managedObjects.get(12);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            fillUI_VlAuTrafficPriIpRange(auServiceParametersUI, trafficPriIpInstance);
        }

    }

    // fill IP Range options
    private void fillUI_VlAuTrafficPriIpRange(AUBUServiceParamPanel panel,VLTrafficPriIpRange moInst) {
        // getting GUI components
        JComboBox cmbIpRangeOption = panel.getIpRangeOptionCmb();
        // The address and mask fields receive the MO's strings unchanged.
        JTextField txtIpRangeStartAddress = panel.getTxtIpAddress();
        JTextField txtIpRangeMask = panel.getTxtIpMask();


        // getting MO instance parameters from MO
        Integer ipRangeOption = moInst.getBrzaccVLTrafficPriIpRangeOption();
        String ipRangeIpStartAddress = moInst.getBrzaccVLTrafficPriIpRangeIpAddress();
        String ipRangeIpMask = moInst.getBrzaccVLTrafficPriIpRangeIpMask();

        // setting values to GUI components
        com.melletec.util.FormUtil.setSelectedValue(cmbIpRangeOption, ipRangeOption);
        txtIpRangeStartAddress.setText(ipRangeIpStartAddress);
        txtIpRangeMask.setText(ipRangeIpMask);

    }

    /**
     * Copies the wireless prioritization values into spinners and combos. The four burst interval
     * values are used directly as 0-based combo indices, unlike the 1-based options elsewhere. The
     * link option then decides which fields stay enabled.
     */
    public void fillWLP(AUBUServiceParamPanel auWlpUI,VlWirelessPrioritizationScalar wlpInstances) {

        int wirelessLinkOption = wlpInstances.getBrzaccVLWirelessLinkPrioritizationOption();
        int lowPriorityAIFS = wlpInstances.getBrzaccVLlowPriorityAIFS();
        int highPriorityHWretries = wlpInstances.getBrzaccVLHWRetriesHighPriority();
        int lowPriorityHWretries = wlpInstances.getBrzaccVLHWRetriesLowPriority();

        int auHighPriorityBurstInterval =  wlpInstances.getBrzaccVLAUBurstDurationHighPriority();
        int auLowPriorityBurstInterval = wlpInstances.getBrzaccVLAUBurstDurationLowPriority();
        int suHighPriorityBurstInterval = wlpInstances.getBrzaccVLSUBurstDurationHighPriority();
        int suLowPriorityBurstInterval = wlpInstances.getBrzaccVLSUBurstDurationLowPriority();

        auWlpUI.getLowPriorityAIFSSpn().setValue(lowPriorityAIFS);
        auWlpUI.getHighPriorityHWretriesSpn().setValue(highPriorityHWretries);
        auWlpUI.getLowPriorityHWretriesSpn().setValue(lowPriorityHWretries);
        auWlpUI.getAuHighPriorityBurstIntervalCmb().setSelectedIndex(auHighPriorityBurstInterval);
        auWlpUI.getAuLowPriorityBurstIntervalCmb().setSelectedIndex(auLowPriorityBurstInterval);
        auWlpUI.getSuHighPriorityBurstIntervalCmb().setSelectedIndex(suHighPriorityBurstInterval);
        auWlpUI.getSuLowPriorityBurstIntervalCmb().setSelectedIndex(suLowPriorityBurstInterval);

        // Option 1 selects index 0 and disables all seven fields. Option 2 selects index 1. 0xFF
        // removes the tab and empties and disables the combo. Any other value selects index 0
        // without the explicit disabling.
        switch(wirelessLinkOption) {
           case 0x01:
        	   auWlpUI.getWirelessLinkOptionCmb().setSelectedIndex(0);
         	   auWlpUI.getAuHighPriorityBurstIntervalCmb().setEnabled(false);
         	   auWlpUI.getAuLowPriorityBurstIntervalCmb().setEnabled(false);
         	   auWlpUI.getLowPriorityAIFSSpn().setEnabled(false);
         	   auWlpUI.getHighPriorityHWretriesSpn().setEnabled(false);
         	   auWlpUI.getLowPriorityHWretriesSpn().setEnabled(false);
         	   auWlpUI.getSuHighPriorityBurstIntervalCmb().setEnabled(false);
         	   auWlpUI.getSuLowPriorityBurstIntervalCmb().setEnabled(false);
    	       break;
           case 0x02:
        	   auWlpUI.getWirelessLinkOptionCmb().setSelectedIndex(1);
             break;
           case 0xFF: // tab should be hidden/ comboBox should be disabled and
        	          // no collections filled
        	      auWlpUI.getTabbedPane1().remove(auWlpUI.getWirelessLink());
        	      // A disabled combo is what makes configureMos_WLP skip writing any wireless
        	      // prioritization value.
        	      auWlpUI.getWirelessLinkOptionCmb().setEnabled(false);
        	      auWlpUI.getWirelessLinkOptionCmb().removeAllItems();
            break;
           default:
        	   // The fields are disabled here only if the listener fires, which happens only when
        	   // the index actually changes.
        	   auWlpUI.getWirelessLinkOptionCmb().setSelectedIndex(0);
            break;
       }


    }

    /**
     * Writes the widgets back into the MO instances in this order: wireless prioritization,
     * prioritization combos, max burst, AU-only MIR and DRAP, traffic thresholds, UDP and TCP port
     * range commands, then the IP range. Rejected inputs are appended to invalidValues.
     */
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {

        //fill Graphic UI AU Service Parameters
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlServiceParametersScalar> auServiceParametersScalarMO=(UnifiedMOSupport<VlServiceParametersScalar>) managedObjects.get(0);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTrafficPriIPToSScalar> trafficPriIpToSMO=(UnifiedMOSupport<VlTrafficPriIPToSScalar>) managedObjects.get(1);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSMO=(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(2);

        //fill Graphic UI for Wireless Prioritization
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlWirelessPrioritizationScalar> wirelessPriMo = (UnifiedMOSupport<VlWirelessPrioritizationScalar>) managedObjects.get(5);

    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar> trafficPriUdpTcpMO=(UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar>) managedObjects.get(6);
    	@SuppressWarnings("unchecked")
        UnifiedMOSupport<VlUdpPortRangeConfigScalar> udpPortRangeConfigMO=(UnifiedMOSupport<VlUdpPortRangeConfigScalar>)managedObjects.get(7);
        @SuppressWarnings("unchecked")
    	UnifiedMOSupport<VlTcpPortRangeConfigScalar> tcpPortRangeConfigMO=(UnifiedMOSupport<VlTcpPortRangeConfigScalar>)managedObjects.get(8);
    	//needed for preparation of MO- VlTcpPortRangeCommandScalar,VlUdpPortRangeCommandScalar
        @SuppressWarnings("unchecked")
    	UnifiedMOSupport<VlTcpPortRangeCommandScalar> tcpPortRangeCommandConfigMO=(UnifiedMOSupport<VlTcpPortRangeCommandScalar>)managedObjects.get(10);
        @SuppressWarnings("unchecked")
    	UnifiedMOSupport<VlUdpPortRangeCommandScalar> udpPortRangeCommandConfigMO=(UnifiedMOSupport<VlUdpPortRangeCommandScalar>)managedObjects.get(11);


        // Instance "0" of each scalar is the one written, the same instance fillUI read.
        VlWirelessPrioritizationScalar serviceParamsMo = wirelessPriMo.findInstance("0");

        // The command scalars are filled from table edits in configureTcpPortRange and
        // configureUdpPortRange.
        VlTcpPortRangeCommandScalar tcpCommandInstance =tcpPortRangeCommandConfigMO.findInstance("0");
        VlUdpPortRangeCommandScalar udpCommandInstance =udpPortRangeCommandConfigMO.findInstance("0");


        VlServiceParametersScalar auServiceParametersScalarInstance = auServiceParametersScalarMO.findInstance("0");
        VlTrafficPriIPToSScalar trafficPriIpToSInstance = trafficPriIpToSMO.findInstance("0");
        VlVlanTraffPrioScalar trafficPrioInstance = trafficPrioSMO.findInstance("0");
        VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance = trafficPriUdpTcpMO.findInstance("0");
        VlUdpPortRangeConfigScalar udpPortRangeConfigInstance = udpPortRangeConfigMO.findInstance("0");
        VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance = tcpPortRangeConfigMO.findInstance("0");

        AUBUServiceParamPanel auServiceParamUI = getUI();

        JTable udpPortRangeTbl =  auServiceParamUI.getUdpPortRangeTbl();
        SimpleRowTableModel udpPortRangeModel = (SimpleRowTableModel) udpPortRangeTbl.getModel();

        JTable tcpPortRangeTbl =  auServiceParamUI.getTcpPortRangeTbl();
        SimpleRowTableModel tcpPortRangeModel = (SimpleRowTableModel) tcpPortRangeTbl.getModel();

        //now store in to regular MOs the WLP parameters the rest should be fetched via MO binders
        configureMos_WLP(invalidValues, serviceParamsMo, auServiceParamUI);

        // Each option is stored as selected index plus one, the inverse of fillUI.
        configureMos_ComboTraffic(trafficPriIpToSInstance, trafficPriUdpTcpInstance, udpPortRangeConfigInstance, tcpPortRangeConfigInstance, auServiceParamUI);

        configureMos_General_MaxBurst(invalidValues, auServiceParamUI, auServiceParametersScalarInstance);

        // Reads position 12 only for basic type 1, the only case in which DRAP was requested
        // there.
        if (1 == basicType.intValue()) {
            // Drap mo with spinners
        	@SuppressWarnings("unchecked")
            UnifiedMOSupport<VlDrapScalar> drapScalarMo = (UnifiedMOSupport<VlDrapScalar>) managedObjects.get(12);
            VlDrapScalar drapScalarInstance = drapScalarMo.findInstance("0");

            configureMos_GeneralAndDrap_AUOnly(invalidValues, auServiceParamUI, auServiceParametersScalarInstance, drapScalarInstance);
        }

        //Traffic Priorities - Ip TOS
        configureMos_Traffic(invalidValues, auServiceParamUI, auServiceParametersScalarInstance, trafficPriIpToSInstance, trafficPrioInstance);

        //Udp Port Range
        configureUdpPortRange(invalidValues, udpPortRangeTbl, udpPortRangeModel,auServiceParamUI, udpCommandInstance);

        //Tcp Port Range
        configureTcpPortRange(invalidValues, auServiceParamUI, tcpPortRangeTbl, tcpPortRangeModel, tcpCommandInstance);

        // Picks position 13 or 12 exactly as fillUI does.
        if(isSW60 && isBasicAU){
            //fill vl-au-traffic-priIp-range
        	@SuppressWarnings("unchecked")
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo = (UnifiedMOSupport<VLTrafficPriIpRange>) managedObjects.get(13);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            configureMOs_TrafficPriIpRange(invalidValues, auServiceParamUI, trafficPriIpInstance);

        } else if(isSW60 && !isBasicAU) {
            //fill vl-au-traffic-priIp-range
        	@SuppressWarnings("unchecked")
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo = (UnifiedMOSupport<VLTrafficPriIpRange>) managedObjects.get(12);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            configureMOs_TrafficPriIpRange(invalidValues, auServiceParamUI, trafficPriIpInstance);
        }

    }

    /**
     * Copies the IP range option, start address and mask from the panel into the MO. An empty text
     * field clears the MO value. An invalid one leaves the previous MO value in place and records
     * an InvalidValue.
     */
    private void configureMOs_TrafficPriIpRange(List<InvalidValue> invalidValues, AUBUServiceParamPanel panel,
												VLTrafficPriIpRange moInstance) {
        // getting GUI components
        JComboBox cmbIpRangeOption = panel.getIpRangeOptionCmb();
        JTextField txtIpRangeStartAddress = panel.getTxtIpAddress();
        JTextField txtIpRangeMask = panel.getTxtIpMask();

        // setting parameter from GUI to MO instance
        Integer ipRangeOption = (Integer) com.melletec.util.FormUtil.getSelectedValue(cmbIpRangeOption);
        // A null selection reaches the MO as null.
        if (null == ipRangeOption) {
            ipRangeOption = null;
            moInstance.setBrzaccVLTrafficPriIpRangeOption(ipRangeOption);
        } else {
            moInstance.setBrzaccVLTrafficPriIpRangeOption(ipRangeOption);
        }

        // Only an exactly empty field counts as empty; whitespace goes on to validation and is
        // rejected there.
        if (emptyTxt(txtIpRangeStartAddress)) {
            moInstance.setBrzaccVLTrafficPriIpRangeIpAddress(null);
        } else {
            String ipRangeStartAddress = txtIpRangeStartAddress.getText();
            // When validation fails, the setter is skipped and isValidHostIP has already added the
            // InvalidValue.
            if (isValidHostIP(invalidValues, ipRangeStartAddress, txtIpRangeStartAddress)) {
                moInstance.setBrzaccVLTrafficPriIpRangeIpAddress(ipRangeStartAddress);
            }
        }

        if (emptyTxt(txtIpRangeMask)) {
            moInstance.setBrzaccVLTrafficPriIpRangeIpMask(null);
        } else {
            String ipRangeMask = txtIpRangeMask.getText();
            if (isValidMask(invalidValues, ipRangeMask, txtIpRangeMask)) {
                moInstance.setBrzaccVLTrafficPriIpRangeIpMask(ipRangeMask);
            }
        }

    }

	/**
	 * Stores each prioritization combo as index plus one. Example: index 0 becomes option 1, and
	 * an empty selection (-1) becomes 0.
	 */
	private void configureMos_ComboTraffic(
			VlTrafficPriIPToSScalar trafficPriIpToSInstance,
			VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance,
			VlUdpPortRangeConfigScalar udpPortRangeConfigInstance,
			VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance,
			AUBUServiceParamPanel auServiceParamUI) {
		JComboBox    toSPriorCmb = auServiceParamUI.getToSPrioritizationCmb();
        Integer      toSPrior = toSPriorCmb.getSelectedIndex();
        trafficPriIpToSInstance.setBrzaccVLToSPrioritizationOption((toSPrior + 1));

        JComboBox    udpTcpPortRangeCmb= auServiceParamUI.getPortRangePrioritizationCmb();
        Integer      udpTcpPortRange = udpTcpPortRangeCmb.getSelectedIndex();
        trafficPriUdpTcpInstance.setBrzaccVLUdpTcpPortRangePrioritizationOption((udpTcpPortRange + 1));


        JComboBox     udpPortRangeCmb= auServiceParamUI.getUdpPrioritizationCmb();
        Integer       udpPortRange =  udpPortRangeCmb.getSelectedIndex();
        udpPortRangeConfigInstance.setBrzaccVLUdpPortPriRTPRTCP((udpPortRange + 1 ));

        JComboBox    tcpPortRangeCmb = auServiceParamUI.getTcpPrioritizationCmb();
        Integer      tcpPortRange =   tcpPortRangeCmb.getSelectedIndex();
        tcpPortRangeConfigInstance.setBrzaccVLTcpPortPriRTPRTCP((tcpPortRange + 1  ));
	}

	/**
	 * Runs only while the link option combo is enabled. After fillWLP has handled option 0xFF,
	 * nothing in the wireless prioritization MO is written.
	 */
	private void configureMos_WLP(List<InvalidValue> invalidValues,
			VlWirelessPrioritizationScalar serviceParamsMo,
			AUBUServiceParamPanel auServiceParamUI) {
		if(auServiceParamUI.getWirelessLinkOptionCmb().isEnabled()){

            int wirelessLinkOptionSelected=auServiceParamUI.getWirelessLinkOptionCmb().getSelectedIndex();

            // Index 0 stores option 1 and index 1 stores option 2. Any other index, such as -1 on
            // an emptied combo, leaves the stored option unchanged.
            switch(wirelessLinkOptionSelected) {
              case 0:
                serviceParamsMo.setBrzaccVLWirelessLinkPrioritizationOption(1);
                break;
              case 1:
                serviceParamsMo.setBrzaccVLWirelessLinkPrioritizationOption(2);
                break;
            }

            // Brings the enabled state of the seven fields back in line with the current index
            // before they are read.
            WLPcomboStateChanged();

        	JSpinner    lowPriorAIFSSpn         = auServiceParamUI.getLowPriorityAIFSSpn  ();
        	JSpinner    highPriorHWRetriesSpn   = auServiceParamUI.getHighPriorityHWretriesSpn         ();
        	JSpinner    lowPriorHWRetriesSpn    = auServiceParamUI.getLowPriorityHWretriesSpn();

            // Burst interval indices are stored as they are, mirroring fillWLP, which used the
            // stored values as indices.
            int         auHighPriorityBurstIntervalOption= auServiceParamUI.getAuHighPriorityBurstIntervalCmb().getSelectedIndex();
            int         auLowPriorityBurstIntervalOption =auServiceParamUI.getAuLowPriorityBurstIntervalCmb().getSelectedIndex();
            int         suHighPriorityBurstIntervalOption=auServiceParamUI.getSuHighPriorityBurstIntervalCmb().getSelectedIndex();
            int         suLowPriorityBurstIntervalOption =auServiceParamUI.getSuLowPriorityBurstIntervalCmb().getSelectedIndex();

            // The casts assume the spinners use integer number models; any other value type throws
            // ClassCastException here.
            Integer      lowPriorAIFS=(Integer) lowPriorAIFSSpn.getValue();
            Integer      highPriorHWRetries=(Integer) highPriorHWRetriesSpn.getValue();
            Integer      lowPriorHWRetries=(Integer) lowPriorHWRetriesSpn.getValue();

            //validations range
            RangeValidator.validate(lowPriorAIFS , 3,  50, null, lowPriorAIFSSpn,      LOW_PRIOR_AIFS, invalidValues);
            // AIFS is checked against 3 to 50 and both HW retry counts against 0 to 14. The
            // setters below run with the spinner values whatever RangeValidator reports into
            // invalidValues.
            RangeValidator.validate(highPriorHWRetries,  0,  14, null,
            		                                   highPriorHWRetriesSpn, HIGH_PRIOR_HW_RETRIES, invalidValues);
            RangeValidator.validate(lowPriorHWRetries, 0,  14, null,
            		                                    lowPriorHWRetriesSpn, LOW_PRIOR_HW_RETRIES, invalidValues);

            serviceParamsMo.setBrzaccVLHWRetriesLowPriority(lowPriorHWRetries);
            serviceParamsMo.setBrzaccVLlowPriorityAIFS(lowPriorAIFS);
            serviceParamsMo.setBrzaccVLHWRetriesHighPriority(highPriorHWRetries);
            serviceParamsMo.setBrzaccVLAUBurstDurationHighPriority(auHighPriorityBurstIntervalOption);
            serviceParamsMo.setBrzaccVLAUBurstDurationLowPriority(auLowPriorityBurstIntervalOption);
            serviceParamsMo.setBrzaccVLSUBurstDurationHighPriority(suHighPriorityBurstIntervalOption);
            serviceParamsMo.setBrzaccVLSUBurstDurationLowPriority(suLowPriorityBurstIntervalOption);
        }
	}

	/**
	 * Max burst duration is checked against 0 to 2000 and then written to the service parameters
	 * scalar.
	 */
	private void configureMos_General_MaxBurst(List<InvalidValue> invalidValues,
			AUBUServiceParamPanel auServiceParamUI,
			VlServiceParametersScalar auServiceParametersScalarInstance) {
		//Max burst duration
        JSpinner    maxBurstDurationSpn = auServiceParamUI.getMaxBurstDurationSpn ();
        Integer  maxBurstDuration=(Integer) maxBurstDurationSpn.getValue();

        //validation range
        RangeValidator.validate(maxBurstDuration,      0, 2000, null, maxBurstDurationSpn,       MAX_BURST_DURATION, invalidValues);

        auServiceParametersScalarInstance.setBrzaccVLMaxBurstDuration(maxBurstDuration);
	}

	/**
	 * AU-only writes. The MIR-only option is stored as index plus one. Graceful degradation limit
	 * is checked against 0 to 70, MIR threshold 0 to 100, DRAP TTL 1 to 255, voice call count 0 to
	 * 255 and DRAP UDP port 8000 to 8200. The DRAP support combo is not written here; only the
	 * DRAP binder covers it.
	 */
	private void configureMos_GeneralAndDrap_AUOnly(
			List<InvalidValue> invalidValues,
			AUBUServiceParamPanel auServiceParamUI,
			VlServiceParametersScalar auServiceParametersScalarInstance,
			VlDrapScalar drapScalarInstance) {
		JComboBox     mirOnlyCmb= auServiceParamUI.getMirOnlyCmb();
        JSpinner    gracefulDegradationLimitSpn= auServiceParamUI.getGracefulDegradationLimitSpn();
        JSpinner    mirThresholdSpn= auServiceParamUI.getMirThresholdSpn();

        JSpinner    drapTTLSpn= auServiceParamUI.getDrapTtlSpn();
        JSpinner    maxNoOfVoiceSpn= auServiceParamUI.getMaxNoVoiceCallSpn();
        JSpinner    portDrapSpn= auServiceParamUI.getDrapUdpPortSpn();

        Integer     mirOnly =mirOnlyCmb.getSelectedIndex();
        Integer      gracefulDegradationLimit =(Integer) gracefulDegradationLimitSpn.getValue();
        Integer      mirThresholdPercent =(Integer) mirThresholdSpn.getValue();
        Integer      drapTTL=(Integer) drapTTLSpn.getValue();
        Integer      maxNoVoice=(Integer) maxNoOfVoiceSpn.getValue();
        Integer      portDrap=(Integer) portDrapSpn.getValue();

        auServiceParametersScalarInstance.setBrzaccVLMirOnlyOption((mirOnly + 1));


        //validations range
        RangeValidator.validate(
        		                gracefulDegradationLimit,    0,    70, null, gracefulDegradationLimitSpn, GRACEFUL_DEGRADATION_LIMIT, invalidValues);
        RangeValidator.validate(mirThresholdPercent,0, 100, null, mirThresholdSpn,        MIR_THRESHOLD_PERCENT, invalidValues);
        RangeValidator.validate(drapTTL,            1, 255, null, drapTTLSpn,             INVALID_DRAP_TTL,      invalidValues);
        RangeValidator.validate(maxNoVoice,         0, 255, null, maxNoOfVoiceSpn,        INVALID_MAX_VOICE,     invalidValues);
        RangeValidator.validate(portDrap,          8000, 8200, null, portDrapSpn,               PORT_DRAP_MSG,     invalidValues);

        auServiceParametersScalarInstance.setBrzaccVLGracefulDegradationLimit(gracefulDegradationLimit);
        auServiceParametersScalarInstance.setBrzaccVLMIRThresholdPercent(mirThresholdPercent);

        // TTL, voice call count and UDP port are written here as well as through the DRAP binder's
        // spinner bindings.
        drapScalarInstance.setBrzaccVLDrapTTL(drapTTL);
        drapScalarInstance.setBrzaccVLDrapMaxNumberOfVoiceCalls(maxNoVoice);
        drapScalarInstance.setBrzaccVLDrapUdpPort(portDrap);
	}

	/**
	 * Reads four threshold spinners and writes them across three MOs. Low priority traffic percent
	 * is checked against 0 to 100, DSCP 0 to 63, and VLAN priority and IP precedence 0 to 7.
	 */
	private void configureMos_Traffic(List<InvalidValue> invalidValues,
			AUBUServiceParamPanel auServiceParamUI,
			VlServiceParametersScalar auServiceParametersScalarInstance,
			VlTrafficPriIPToSScalar trafficPriIpToSInstance,
			VlVlanTraffPrioScalar trafficPrioInstance) {

        JSpinner     lowPrioritTrafficSpn= auServiceParamUI.getLowPrioritTrafficSpn();
        JSpinner     vlanPriorityThresholdSpn= auServiceParamUI.getVlanPriorityThresholdSpn();
        JSpinner     ipPrioritizationThresholdSpn= auServiceParamUI.getIpPrioritizationThresholdSpn();
        JSpinner     dscpThresholdSpn= auServiceParamUI.getDscpThresholdSpn();


        Integer      lowPrioritTraffic =(Integer) lowPrioritTrafficSpn.getValue();
        Integer      vlanPrioThreshold =(Integer)vlanPriorityThresholdSpn.getValue();
        Integer      ipPrioritizationThreshold =(Integer) ipPrioritizationThresholdSpn.getValue();
        Integer      dscpThreshold =(Integer) dscpThresholdSpn.getValue();

        //validations range
        RangeValidator.validate(lowPrioritTraffic,  0,  100,  null, lowPrioritTrafficSpn,  LOW_PRIOR_TRAFFIC,      invalidValues);
        RangeValidator.validate(dscpThreshold,      0,  63, null,   dscpThresholdSpn,      DSCP_THRESHOLD,          invalidValues);
        RangeValidator.validate(vlanPrioThreshold,  0,  7,  null,   vlanPriorityThresholdSpn, VLAN_PRIORITY_THRESHOLD, invalidValues);
        RangeValidator.validate(ipPrioritizationThreshold, 0, 7,          null,
        		                                               ipPrioritizationThresholdSpn, IP_PRECEDENCE_THRESHOLD, invalidValues);

        auServiceParametersScalarInstance.setBrzaccVLLowPriorityTrafficMinimumPercent(lowPrioritTraffic);

        trafficPrioInstance.setBrzaccVLVlanPriorityThreshold(vlanPrioThreshold);


        trafficPriIpToSInstance.setBrzaccVLIPPrecedenceThreshold(ipPrioritizationThreshold);
        trafficPriIpToSInstance.setBrzaccVLIPDSCPThreshold(dscpThreshold);
	}

	/**
	 * Turns TCP table edits into commands. Deleted rows are joined into one comma-separated delete
	 * string and valid new rows into one add string. The delete-all checkbox replaces both.
	 */
	private void configureTcpPortRange(List<InvalidValue> invalidValues,
			AUBUServiceParamPanel auServiceParamUI, JTable tcpPortRangeTbl,
			SimpleRowTableModel tcpPortRangeModel,
			VlTcpPortRangeCommandScalar tcpCommandScalar) {
		// Clearing all three commands first ensures an earlier apply's commands are not sent again
		// when this one has none.
		tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(null);
		tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);
		tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
		String stringTcpForDelete=EMPTY_STRING;
		String stringTcpForAdd=EMPTY_STRING;
		boolean forTcpDelete=false;
		boolean forTcpAdd=false;

        // Only rows in the deleted and new states contribute. Unchanged or other rows fall through
        // the switch.
        for(int j = 0; j < tcpPortRangeModel.getRowCount(); j++) {

        	String rangeTcpStart="";
            String rangeTcpEnd="";
        	//column 0
        	Object valueAt = tcpPortRangeModel.getValueAt(j, 0);
            if (null!=valueAt) rangeTcpStart=valueAt.toString();
        	//column 1
            Object rangeTcpEndObj = tcpPortRangeModel.getValueAt(j, 1);
            if(null!=rangeTcpEndObj) rangeTcpEnd=rangeTcpEndObj.toString();

            switch(tcpPortRangeModel.getRowState(j))  {

              case SimpleRowTableModel.STATE_DELETED : //we delete rows
            	forTcpDelete=true;
            	// Deleted rows are joined without validation. Example: deleted rows 100-200 and 80
            	// with no end give "100-200,80-80".
            	String oneTcpStringForDelete = prepareARowForValidation(rangeTcpStart,rangeTcpEnd);

            	if (stringTcpForDelete.equals("")) {
            		stringTcpForDelete = stringTcpForDelete.concat(oneTcpStringForDelete);
            	} else {
            		stringTcpForDelete = stringTcpForDelete.concat(",").concat(oneTcpStringForDelete);
                }
            	break;
              case SimpleRowTableModel.STATE_NEW: //we add rows
                forTcpAdd=true;
                String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart,rangeTcpEnd);
                //validation -here
                if(isValidRange(oneTcpStringForAdd)) {
	            	if (stringTcpForAdd.equals("")) {
	            		stringTcpForAdd = stringTcpForAdd.concat(oneTcpStringForAdd);
	            	} else {
	            		stringTcpForAdd = stringTcpForAdd.concat(",").concat(oneTcpStringForAdd);
	                }
               } else {
                // forTcpAdd reflects the last new row handled. If a later new row passes, the flag
                // is true again and the add string goes out holding only the valid rows.
                forTcpAdd=false;
                //report the invalid range
                InvalidValue invalidValue=new InvalidValue(INVALID_RANGE_TO_ADD_MSG,JTable.class,INVALID_TCP_RANGE_TO_ADD,
                                                           oneTcpStringForAdd,tcpPortRangeTbl);
                invalidValues.add(invalidValue);
               }
            	break;
             }
         }//end of for

        // A ticked delete-all box sends DeleteAll 1 and nulls the per-range add and delete
        // commands built above.
        JCheckBox tcpDeleteChk =  auServiceParamUI.getTcpDeleteChk();
        if(tcpDeleteChk.isSelected()) {
        	tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(1);
        	tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);
        	tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
        } else {
          if (forTcpDelete)   tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(stringTcpForDelete);
          if (forTcpAdd)      tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(stringTcpForAdd);
        }
	}

	/**
	 * Same procedure as configureTcpPortRange for the UDP table and command scalar, including the
	 * last-new-row behaviour of forUdpAdd and the delete-all override.
	 */
	private void configureUdpPortRange(List<InvalidValue> invalidValues,
			JTable udpPortRangeTbl, SimpleRowTableModel udpPortRangeModel,
			AUBUServiceParamPanel auServiceParamUI,
			VlUdpPortRangeCommandScalar udpCommandScalar) {
		udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(null);
		udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
		udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);
		String stringUdpForDelete=EMPTY_STRING;
		String stringUdpForAdd=EMPTY_STRING;
		boolean forUdpDelete=false;
		boolean forUdpAdd=false;

        for(int i = 0; i < udpPortRangeModel.getRowCount(); i++) {

        	String rangeUdpStart="";
            String rangeUdpEnd="";
        	//column 0
            Object rangeUdpStartObj = udpPortRangeModel.getValueAt(i, 0);
            if(null!=rangeUdpStartObj) rangeUdpStart=rangeUdpStartObj.toString();

            Object rangeUdpEndObj = udpPortRangeModel.getValueAt(i, 1);
            if(null != rangeUdpEndObj) rangeUdpEnd=rangeUdpEndObj.toString();

            switch(udpPortRangeModel.getRowState(i))  {

              case SimpleRowTableModel.STATE_DELETED : //we delete rows
            	forUdpDelete=true;
            	String oneUdpStringForDelete=prepareARowForValidation(rangeUdpStart,rangeUdpEnd);

            	if (stringUdpForDelete.equals("")) {
            		stringUdpForDelete = stringUdpForDelete.concat(oneUdpStringForDelete);
            	} else {
            		stringUdpForDelete = stringUdpForDelete.concat(",").concat(oneUdpStringForDelete);
                }

            	break;
              case SimpleRowTableModel.STATE_NEW: //we add rows
            	forUdpAdd=true;
            	String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart,rangeUdpEnd);

            	if(isValidRange(oneUdpStringForAdd)) {
	            	if (stringUdpForAdd.equals("")) {
	            		stringUdpForAdd = stringUdpForAdd.concat(oneUdpStringForAdd);
	            	} else {
	            		stringUdpForAdd = stringUdpForAdd.concat(",").concat(oneUdpStringForAdd);
	                }
            	} else {
            		 forUdpAdd=false;
            		 InvalidValue invalidValue=new InvalidValue(INVALID_RANGE_TO_ADD_MSG,JTable.class,INVALID_UDP_RANGE_TO_ADD,
            				                                    oneUdpStringForAdd,udpPortRangeTbl);
                     invalidValues.add(invalidValue);
            	}
            	break;
             }
         }

        JCheckBox udpDeleteChk =  auServiceParamUI.getUdpDeleteChk();
        // The checkbox overrides any per-range add or delete collected from the table.
        if(udpDeleteChk.isSelected()) {
        	udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(1);
        	udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
        	udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);
        } else {
          if (forUdpDelete) {
        	  udpCommandScalar.setBrzaccVLUdpPortRangeDelete(stringUdpForDelete);
          }
          if (forUdpAdd)  {
        	  udpCommandScalar.setBrzaccVLUdpPortRangeAdd(stringUdpForAdd);
          }
        }
	}

    public String getHelpTopic() {
        // Key of the help topic the framework opens for this form.
        return "ngnms.vl.help.aubu_serice_params";
    }

    public boolean canApply() {
        // Always true; this method adds no extra condition on applying.
        return true;
    }

    public boolean forceRefresh() {
        // Always true, so the form reloads its MOs whenever the framework consults this flag.
        return true;
    }

    /**
     * Fills the four threshold spinners and sets which of them are enabled. The VLAN threshold
     * spinner depends on the Ethernet link type; the DSCP and IP precedence spinners depend on the
     * ToS combo index.
     */
    private void fillTrafficPrio(AUBUServiceParamPanel auServiceParametersUI,
			                     VlServiceParametersScalar serviceParametersScalarInstance,
			                     VlTrafficPriIPToSScalar trafficPriIpToSInstance,
			                     VlVlanTraffPrioScalar trafficPrioInstance,
			                     JComboBox toSPriorCmb,
			                     VlVlanSupportScalar vlanSupportInstance) {

    	JSpinner     lowPrioritTrafficSpn = auServiceParametersUI.getLowPrioritTrafficSpn();
    	JSpinner     vlanPriorityThresholdSpn= auServiceParametersUI.getVlanPriorityThresholdSpn();
        Integer vlEthernetLinkType =vlanSupportInstance.getBrzaccVLEthernetLinkType();
        // Only link types 2 and 3 leave the VLAN priority threshold editable. A null link type
        // throws NullPointerException at equals.
        if(!(vlEthernetLinkType.equals(Integer.valueOf(3)) || vlEthernetLinkType.equals(Integer.valueOf(2))))
            vlanPriorityThresholdSpn.setEnabled(false);
        else
        	vlanPriorityThresholdSpn.setEnabled(true);

        JSpinner     ipPrioritizationThresholdSpn= auServiceParametersUI.getIpPrioritizationThresholdSpn();
        JSpinner     dscpThresholdSpn= auServiceParametersUI.getDscpThresholdSpn();

        Integer      lowPrioritTraffic = serviceParametersScalarInstance.getBrzaccVLLowPriorityTrafficMinimumPercent();
        Integer      vlanPrioThreshold = trafficPrioInstance.getBrzaccVLVlanPriorityThreshold();
        Integer       ipPrioritizationThreshold = trafficPriIpToSInstance.getBrzaccVLIPPrecedenceThreshold();
        Integer       dscpThreshold =  trafficPriIpToSInstance.getBrzaccVLIPDSCPThreshold();

        lowPrioritTrafficSpn.setValue(lowPrioritTraffic);
        vlanPriorityThresholdSpn.setValue(vlanPrioThreshold);
        ipPrioritizationThresholdSpn.setValue(ipPrioritizationThreshold);
        dscpThresholdSpn.setValue(dscpThreshold);

        // ToS index 0 disables both DSCP and IP precedence, index 1 passes (true, false) and index
        // 2 passes (false, true). Any other index leaves them as they were.
        switch(toSPriorCmb.getSelectedIndex()) {
         	   case 0:
         	    auServiceParametersUI.setEnable_DSCP_IP(false,false);
                 break;
            	   case 1:
            	 auServiceParametersUI.setEnable_DSCP_IP(true,false);
            	    break;
            	   case 2:
            	 auServiceParametersUI.setEnable_DSCP_IP(false,true);
            	    break;
        }

	}

    //helper functions

    private String prepareARowForValidation(String start,String end) {
    	// An empty end repeats the start. ("80", "") gives "80-80" and ("100", "200") gives
    	// "100-200". An empty start gives "-200", which isValidRange rejects.
    	if(end.equals("")){
            return start.concat("-").concat(start);
				} else return start.concat("-").concat(end);
    }

    //a check whether given criteria match
    private boolean isValidRange(String userInput) {

    	// Splits on hyphens and commas and requires every piece to parse as an int of at most
    	// 65535, then applies both patterns. Example: "100-200" passes. "70000-70001" fails the
    	// limit. "-200" splits into "" and "200", and the empty piece throws
    	// NumberFormatException.
    	boolean valid=true;
    	String noComma[] = userInput.split("[-,]");
    	for(String x : noComma) {
    		try {
    		   if(65535 < Integer.parseInt(x)) {
    	            valid=false;
                }
    		} catch(NumberFormatException nfe) {
    			valid=false;
    		}
    	}
    	// Non-short-circuit & evaluates both pattern checks even after a failed parse. The
    	// patterns also reject spaces and signs, which parseInt alone would not.
    	return valid & (true==userInput.matches(regValid)) & (true==userInput.matches(regValid2));

    }

    private void wirelessLinkOptionCmbItemStateChanged(ItemEvent e) {
    	// Forwards item events from the link option combo to the shared enable or disable logic.
    	WLPcomboStateChanged();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
	private void WLPcomboStateChanged() {

    	AUBUServiceParamPanel auServiceParametersUI = getUI();
    	JComboBox      wlpCmb=auServiceParametersUI.getWirelessLinkOptionCmb();

    	// Index 0 disables the seven wireless prioritization fields and index 1 enables them. Any
    	// other index, such as -1 after removeAllItems, leaves them as they are.
    	if(0==wlpCmb.getSelectedIndex()) {
          	   auServiceParametersUI.getAuHighPriorityBurstIntervalCmb().setEnabled(false);
          	   auServiceParametersUI.getAuLowPriorityBurstIntervalCmb().setEnabled(false);
          	   auServiceParametersUI.getLowPriorityAIFSSpn().setEnabled(false);
          	   auServiceParametersUI.getHighPriorityHWretriesSpn().setEnabled(false);
          	   auServiceParametersUI.getLowPriorityHWretriesSpn().setEnabled(false);
          	   auServiceParametersUI.getSuHighPriorityBurstIntervalCmb().setEnabled(false);
          	   auServiceParametersUI.getSuLowPriorityBurstIntervalCmb().setEnabled(false);
        }

        if(1==wlpCmb.getSelectedIndex()) {
           auServiceParametersUI.getAuHighPriorityBurstIntervalCmb().setEnabled(true);
           auServiceParametersUI.getAuLowPriorityBurstIntervalCmb().setEnabled(true);
           auServiceParametersUI.getLowPriorityAIFSSpn().setEnabled(true);
           auServiceParametersUI.getHighPriorityHWretriesSpn().setEnabled(true);
           auServiceParametersUI.getLowPriorityHWretriesSpn().setEnabled(true);
           auServiceParametersUI.getSuHighPriorityBurstIntervalCmb().setEnabled(true);
           auServiceParametersUI.getSuLowPriorityBurstIntervalCmb().setEnabled(true);
        }
   }

    private boolean emptyTxt(JTextField TxtField) {
        // Compares with the exact empty string, so a field holding only spaces is not empty.
        return EMPTY_STRING.equals(TxtField.getText())?true:false;
    }

	// validate user input (IP address)
    private boolean isValidHostIP(List<InvalidValue> invalidValues,
            					  String ipAddress, JTextField txtIpAddress) {

        // Returns true for the any address or any text IPv4AddressValidator accepts. Otherwise it
        // records an InvalidValue with the IP address label and the text field and returns false,
        // so the caller leaves the MO value unchanged.
        boolean res = true;
        String invalidIPAdressMsg = INVALID_IP;

        if (ANY_ADDRESS.equals(ipAddress)) {
            return true; // any address is always valid
        }

        if (ipAddress.equals(ANY_ADDRESS) || ipAddress == null
                || !new IPv4AddressValidator().isValid(ipAddress)) {
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
                    JTextField.class, IP_ADDRESS_LABEL, ipAddress, txtIpAddress);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }

	// validate user input (IP mask)
	 private boolean isValidMask(List<InvalidValue> invalidValues, String mask,
	            JTextField txtMask) {

	        // Returns true for the host mask or any text IPv4MaskValidator accepts. Otherwise it
	        // records an InvalidValue with the mask label and returns false, so the caller keeps
	        // the previous mask.
	        boolean res = true;
	        String invalidMaskMsg = INVALID_MASK;

	        if (ROUTE_MASK.equals(mask)) {
	            return true; // host mask is always valid
	        }

	        if (mask == null || !new IPv4MaskValidator().isValid(mask)) {
	            InvalidValue invalidValue = new InvalidValue(invalidMaskMsg,
	                    JTextField.class, MASK_LABEL, mask, txtMask);
	            invalidValues.add(invalidValue);
	            res = false;
	        }
	        return res;
	    }

}
