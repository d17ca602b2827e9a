/*
 * Binds a Swing service-parameters panel to the device's managed objects: it requests the scalars
 * and tables, copies their values into spinners, combo boxes and tables, then validates the edited
 * panel and writes the values back. initUIComponent must run first, because it records the
 * equipment's basic type and software and role flags. Those flags decide which controls are
 * visible, how many requests getManagedObjectRequests builds and which MIR/CIR limits
 * determinateRange picks. fillUI and configureMOs read the managed objects by list position, so
 * the request order is a contract shared by all three. Validation failures are collected as
 * InvalidValue objects in the caller's list instead of being thrown, and port ranges reach the
 * device as comma-joined add and delete command strings.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.version.VersionFactory;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VLTrafficPriIpRange;
import com.melletec.vl.mo.VlImprvFairnessFactorParamsScalar;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTcpPortRangeEntry;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlUdpPortRangeEntry;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.constants.BrzaccVLTrafficPriIpRangeOption;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.EnumUtils;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Form controller for SURBServiceParamPanel. Its instance fields hold equipment facts taken in
 * initUIComponent and getManagedObjectRequests, which later fill and configure passes depend on.
 */
public class SURBServiceParamConfigForm extends UnifiedMOsConfigForm<SURBServiceParamPanel> {
    //~ Static fields/initializers -------------------------------------------------------------------------------------
    private static final Internationalizer i18n = SURBServiceParamPanel.i18n;
    /**
     * Logger used only to trace IP filter entries as they are added to the managed object.
     */
    @SuppressWarnings("all")
    private static final Logger logger=Logger.getLogger(SURBServiceParamConfigForm.class);
    
    /**
     * Empty text is the "no value" marker throughout. Table cells that are null are turned into
     * it, and text fields equal to it are written to the managed object as null.
     */
    public static final String EMPTY_STRING = "";
    /**
     * The all-zeros address. isValidIP rejects it when it is both the start and the end,
     * isValidNetworkIP rejects it as a network address, and isValidHostIP accepts it outright.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";
    /**
     * An all-ones mask passes the mask checks without the mask validator being called. With it,
     * isValidNetworkIP accepts any valid single address as the network part.
     */
    private static final String ROUTE_MASK = "255.255.255.255";
    /**
     * Translated messages and labels are resolved once, when the class loads, through the panel's
     * shared Internationalizer.
     */
    private static final String INVALID_NETWORK_IP = i18n.translateString("invalidNetworkIp");
    private static final String INVALID_IP = i18n.translateString("invalidIp");
    private static final String INVALID_MASK =i18n.translateString("invalidMask");

    private static final String IP_ADDRESS_LABEL = i18n.translateString("ipAddress");
    private static final String MASK_LABEL = i18n.translateString("ipMask");

    private static final String SINGLE_IP_ADDRESS_COLUMN= i18n.translateString("ipStartAddress");
    /**
     * Despite its name, this is the translated label of the second IP filter column (mask or end
     * address). It is attached to every mask and end-address InvalidValue.
     */
    private static final String INVALID_END_IP= i18n.translateString("maskColumn");
    
    private static final String MAX_BURST_DURATION=i18n.translateString("MaximumBurstDuration");
    private static final String INVALID_MIR_DOWN_LINK = i18n.translateString("MirDownLink");
    private static final String INVALID_MIR_UP_LINK = i18n.translateString("MirUpLink");
    private static final String INVALID_MIR_DOWN_UP_LINK = i18n.translateString("MirUpDownLink");
    private static final String INVALID_CIR_DOWN_LINK=i18n.translateString("CirDownLink");
    private static final String INVALID_CIR_UP_LINK = i18n.translateString("CirUpLink");
    private static final String DSCP_THRESHOLD=i18n.translateString("DscpThreshold");
    private static final String LOW_PRIOR_TRAFFIC=i18n.translateString("LowPriorityTraffic");
    private static final String INVALID_MAX_DELAY =i18n.translateString("invalidMaxDelay");
    private static final String DELETE_ALL_USER_FILTERS_MSG = i18n.translateString(
                                                                      "deleteAllUserFiltersMsg");
    private static final String PROPORTIONAL_IR_FACTOR =i18n.translateString("ProportionalIRFactor");
    private static final String UPDATE_PER =i18n.translateString("UpdatePeriod");
    private static final String THRESHOLD_PERCENT =i18n.translateString("ThresholdPercentage");
    private static final String THRESHOLD_RATE =i18n.translateString("ThresholdRate");
    private static final String VLAN_PRIORITY_THRESHOLD=i18n.translateString("VlanPriorityThreshold");
    private static final String IP_PRECEDENCE_THRESHOLD=i18n.translateString("IpPrecedenceThreshold");
    private static final String INVALID_MUST_BE_ABOVE_UPLINK_MSG = i18n.translateString("invalidMustBeAboveUpLink");
    private static final String INVALID_MUST_BE_ABOVE_DOWNLINK_MSG = i18n.translateString("invalidMustBeAboveDownLink");
    private static final String INVALID_TCP_RANGE_TO_ADD = i18n.translateString("invalidTcpRangeToAdd");
    private static final String INVALID_UDP_RANGE_TO_ADD = i18n.translateString("invalidUdpRangeToAdd");
    private static final String INVALID_RANGE_TO_ADD_MSG = i18n.translateString("invalidRangeToAddMsg");
    private static final String END_MUST_BE_GREATER = i18n.translateString("endMustBeGreater");
    
    /**
     * Message key for filter ranges that span too many addresses. range_too_big reports against
     * this label, together with a formatted min/max hint.
     */
    private static final String FILTER_IP_ADDRESS_RANGE_TO_BIG = i18n.translateString(
                                                                         "invalidFilterIPAddress");
    
    
    /**
     * Message reported when the MIR downlink and uplink together exceed SUM_MIR_UP_DOWN.
     */
    private static final String INVALID_SUM = i18n.translateString("invalidMirUploadDownloadSum");
    
   
    //~ Instance fields -------------------------------------------------------------------------------------------------
    private Integer typeSURB;
    /**
     * Basic equipment type, read in initUIComponent. Value 3 enables the CIR and max-delay
     * controls and their validation; value 4 enables the MIR-only validation branch. typeSURB is a
     * separate type code, read later and used to choose limits.
     */
    private int typeSURB_BASIC;

    /**
     * Upper bounds used in MIR/CIR validation: maxValue1 for MIR downlink, maxValue2 for MIR
     * uplink, maxValue3 for CIR downlink and maxValue4 for CIR uplink. They stay 0 until
     * determinateRange sets them for the equipment type.
     */
    private Integer maxValue1 = 0; 
    private Integer maxValue2 = 0; 
    private Integer maxValue3 = 0; 
    private Integer maxValue4 = 0;
    
    
    /**
     * Values stored in column 2 of the IP settings table. A row holds either a start address plus
     * mask (subnet) or a start address plus end address (range). configureIpSettingsPanel switches
     * on them.
     */
    private final int SELECTED_SUBNET = 1;
    private final int SELECTED_RANGE = 0;
    
    /**
     * Port-list shape: one or more numbers, each optionally followed by "-number" and an optional
     * comma. "20-50,80" matches, "20-" does not. Because the comma is optional, a trailing comma
     * would also match, so regValid2 adds the rule that the last character is not a comma.
     */
    private static String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";
    private static String regValid2 = "^.*[^\\,]$";
    
    /**
     * Software and role flags set once in initUIComponent. They decide whether the fairness and
     * priority-IP-range objects are requested at indices 13 and 14, and whether the MIR sum limit
     * applies.
     */
    private boolean isSw60AndSUAndNotRB = false;
    private boolean isSW60 = false;
    private boolean isRB = false;
    private boolean isSw6019AndRB10AndE=false;
    /**
     * Upper limit for MIR downlink plus MIR uplink, checked only when isSw6019AndRB10AndE is true.
     * For example, 5000 + 5000 = 10000 is rejected, while 4992 + 4992 = 9984 passes.
     */
    private final int SUM_MIR_UP_DOWN=9984;
    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    protected SURBServiceParamPanel initUIComponent() {
        // Builds the panel and captures equipment facts in a fixed order. typeSURB_BASIC must be
        // read before setVisibleSpn, which branches on it. The flags computed here are read later
        // by getManagedObjectRequests, determinateRange and both fill and configure passes. The
        // IP-range option combo is filled from the enum only for software 6.0 or newer, matching
        // the visibility of its panel.
        SURBServiceParamPanel suServiceParamPanel = new SURBServiceParamPanel();
        VlEquipment eq=(VlEquipment) ctx.getEquipment();
        typeSURB_BASIC=eq.getBasicType();
        
        setVisibleSpn(suServiceParamPanel);
        registerDeleteAllListeners(suServiceParamPanel);
        
        isSw6019AndRB10AndE = VlGUIUtil.isSw6019AndRB10AndE(eq);
        isSw60AndSUAndNotRB= VlGUIUtil.isSw60AndSUAndNotRB(eq);
        isRB = VlGUIUtil.isRB(eq);
        isSW60 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("6.0"));
                
        suServiceParamPanel.getImprvFairFactorPnl().setVisible(isSw60AndSUAndNotRB);
        suServiceParamPanel.getIpRangePnl().setVisible(this.isSW60);
        
        if(this.isSW60) {
            JComboBox ipRangeOptionsCmb = suServiceParamPanel.getIpRangeOptionCmb();
            EnumUtils.fillComboFromEnum(ipRangeOptionsCmb, BrzaccVLTrafficPriIpRangeOption.values());
        }
        
        return suServiceParamPanel;
    }

    
    /**
     * Builds the ordered request list. Positions 0 to 12 are fixed, and fillUI and configureMOs
     * cast managedObjects.get(n) by these same positions. Index 13 holds the fairness scalar when
     * isSw60AndSUAndNotRB is set (with the priority IP range at 14), and holds the priority IP
     * range when the equipment is RB on 6.0 or newer. "*" requests every table row, and "0"
     * requests the single scalar instance.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(1);
        moRequests.add(0, ctx.createRequest("BS",VlServiceParametersScalar.class,"0"));
        moRequests.add(1, ctx.createRequest("BS",VlNewIpFilterEntry.class,"*"));
        moRequests.add(2,ctx.createRequest("BS",VlTrafficPriIPToSScalar.class,"0"));
        moRequests.add(3,ctx.createRequest("BS",VlVlanTraffPrioScalar.class,"0"));
        moRequests.add(4,ctx.createRequest("BS",VlTcpPortRangeEntry.class,"*"));
        moRequests.add(5,ctx.createRequest("BS",VlUdpPortRangeEntry.class, "*"));
        moRequests.add(6,ctx.createRequest("BS",VlUserFilterParamsScalar.class,"0"));
        moRequests.add(7,ctx.createRequest("BS",VlTrafficPriUdpTcpPRScalar.class,"0"));
        moRequests.add(8,ctx.createRequest("BS",VlUdpPortRangeConfigScalar.class,"0"));
        moRequests.add(9,ctx.createRequest("BS",VlTcpPortRangeConfigScalar.class,"0"));
        moRequests.add(10,ctx.createRequest("BS",VlTcpPortRangeCommandScalar.class,"0"));
        moRequests.add(11,ctx.createRequest("BS",VlUdpPortRangeCommandScalar.class,"0"));
        moRequests.add(12,ctx.createRequest("BS",VlVlanSupportScalar.class,"0"));
        if (isSw60AndSUAndNotRB){
            moRequests.add(13,ctx.createRequest("BS",VlImprvFairnessFactorParamsScalar.class,"0"));
            moRequests.add(14, ctx.createRequest("BS",VLTrafficPriIpRange.class,"0"));
        }
        if(this.isSW60 && this.isRB) {
            moRequests.add(13, ctx.createRequest("BS",VLTrafficPriIpRange.class,"0"));
        }

        VlEquipment q=(VlEquipment) ctx.getEquipment();
        // The type code is captured here rather than in initUIComponent. determinateRange then
        // sets the MIR/CIR limits that configureMOs needs, so validation depends on this method
        // having run first.
        typeSURB=q.getType();
        
        determinateRange(typeSURB);
                  
        return moRequests;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.surb_service_params";
        
    }
    
    /**
     * Both flags are fixed to true: applying is never blocked by the form itself, and every
     * refresh is forced.
     */
    public boolean canApply(){
        return true;
    }
    
    public boolean forceRefresh(){
        return true;
    }
    
    /**
     * Returns null until getManagedObjectRequests has run, since that method is where the type is
     * read.
     */
    public Integer getTypeSURB() {
        return typeSURB;
    }
    
    /**
     * Copies device values into the panel. The scalars are looked up with instance key "0" and the
     * tables by getInstances. Combo indices are the MO values minus one, because the MO options
     * are 1-based: a stored option of 2 selects index 1. The method then derives button visibility
     * from the port-range prioritization option and the row counts, and fills the MIR/CIR and
     * priority spinners last.
     */
    public void fillUI(List<Object> managedObjects) {
        SURBServiceParamPanel suServiceParametersUI=getUI();
        UnifiedMOSupport<VlServiceParametersScalar> serviceScalarMO = (UnifiedMOSupport<VlServiceParametersScalar>) managedObjects.get(0);
        UnifiedMOSupport<VlNewIpFilterEntry> ipFilterEntryMO = (UnifiedMOSupport<VlNewIpFilterEntry>) managedObjects.get(1);
        UnifiedMOSupport<VlTrafficPriIPToSScalar> trafficPriIpToSMO=(UnifiedMOSupport<VlTrafficPriIPToSScalar>) managedObjects.get(2);
        UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSMO=(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(3);
        UnifiedMOSupport<VlTcpPortRangeEntry> tcpPortRangeMO=(UnifiedMOSupport<VlTcpPortRangeEntry>) managedObjects.get(4);
        UnifiedMOSupport<VlUdpPortRangeEntry> udpPortRangeMO=(UnifiedMOSupport<VlUdpPortRangeEntry>) managedObjects.get(5);
        UnifiedMOSupport<VlUserFilterParamsScalar> userFilterParamsMO=(UnifiedMOSupport<VlUserFilterParamsScalar>)managedObjects.get(6);
        UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar> trafficPriUdpTcpMO=(UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar>)managedObjects.get(7);
        UnifiedMOSupport<VlUdpPortRangeConfigScalar> udpPortRangeConfigMO=(UnifiedMOSupport<VlUdpPortRangeConfigScalar>)managedObjects.get(8);
        UnifiedMOSupport<VlTcpPortRangeConfigScalar> tcpPortRangeConfigMO=(UnifiedMOSupport<VlTcpPortRangeConfigScalar>)managedObjects.get(9);
        UnifiedMOSupport<VlVlanSupportScalar> vlanSupportMO=(UnifiedMOSupport<VlVlanSupportScalar>)managedObjects.get(12);
        
        // Indices 13 and 14 exist only under the same conditions getManagedObjectRequests used to
        // add them, so these guards must stay in step with that method.
        if (isSw60AndSUAndNotRB) {
            UnifiedMOSupport<VlImprvFairnessFactorParamsScalar> imprvFairnessFactorMO=(UnifiedMOSupport<VlImprvFairnessFactorParamsScalar>)managedObjects.get(13);
            VlImprvFairnessFactorParamsScalar imprvFairnessFactorParamsScalarInstance = imprvFairnessFactorMO.findInstance("0");
            fillImprvFairnessFactor(suServiceParametersUI, imprvFairnessFactorParamsScalarInstance);
         
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo=(UnifiedMOSupport<VLTrafficPriIpRange>)managedObjects.get(14);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            fillUI_VlAuTrafficPriIpRange(suServiceParametersUI, trafficPriIpInstance);
        }
        
        if (this.isSW60 && this.isRB) {
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo=(UnifiedMOSupport<VLTrafficPriIpRange>)managedObjects.get(13);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            fillUI_VlAuTrafficPriIpRange(suServiceParametersUI, trafficPriIpInstance);
        }
        
        VlServiceParametersScalar serviceParametersScalarInstance=serviceScalarMO.findInstance("0");
        VlTrafficPriIPToSScalar trafficPriIpToSInstance=trafficPriIpToSMO.findInstance("0");
        VlVlanTraffPrioScalar trafficPrioInstance=trafficPrioSMO.findInstance("0");
        VlUserFilterParamsScalar userFilterParamsInstance=userFilterParamsMO.findInstance("0");
        VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance=trafficPriUdpTcpMO.findInstance("0");
        VlUdpPortRangeConfigScalar udpPortRangeConfigInstance=udpPortRangeConfigMO.findInstance("0");
        VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance=tcpPortRangeConfigMO.findInstance("0");
        VlVlanSupportScalar vlanSupportInstance=vlanSupportMO.findInstance("0");
        Collection<VlNewIpFilterEntry> ipFilterInstances=ipFilterEntryMO.getInstances();
        Collection<VlTcpPortRangeEntry> tcpPortRangeInstances=tcpPortRangeMO.getInstances();
        Collection<VlUdpPortRangeEntry> udpPortRangeInstances=udpPortRangeMO.getInstances();        

//      Deselect the delete-all checkboxes.
        if (suServiceParametersUI.getUdpDeleteChk().isSelected() || suServiceParametersUI.getTcpDeleteChk().isSelected()){
            // Clears any delete-all ticks left from an earlier apply. Otherwise the next
            // configureTcpPortRange or configureUdpPortRange would send a delete-all command
            // again.
            suServiceParametersUI.getUdpDeleteChk().setSelected(false);
            suServiceParametersUI.getTcpDeleteChk().setSelected(false);            
        }
        
//      Take values for combo from MO
        JComboBox ipFilterCmb = suServiceParametersUI.getUserFilteringOptionCmb();
        // A stored option of n selects combo index n-1. configureMos_Combo_TrafficAndGeneral
        // reverses this by adding 1.
        Integer ipFilter=userFilterParamsInstance.getBrzaccVLUserFilterOption();       
        ipFilterCmb.setSelectedIndex(ipFilter-1);
        
        JComboBox userDhcpUnicastCmb = suServiceParametersUI.getOptionCmb();
        Integer userDhcp=userFilterParamsInstance.getBrzaccVLDHCPUnicastOverrideFilter();
        userDhcpUnicastCmb.setSelectedIndex(userDhcp-1);
        
        JComboBox toSPriorCmb = suServiceParametersUI.getToSPrioritizationCmb();
        Integer toSPrior=trafficPriIpToSInstance.getBrzaccVLToSPrioritizationOption();        
        toSPriorCmb.setSelectedIndex(toSPrior-1 );
        
        JComboBox udpTcpPortRangeCmb = suServiceParametersUI.getPortRangePrioritizationCmb();
        Integer udpTcpPortRange=trafficPriUdpTcpInstance.getBrzaccVLUdpTcpPortRangePrioritizationOption();        
        udpTcpPortRangeCmb.setSelectedIndex(udpTcpPortRange-1);
        
        JComboBox udpPortRangeCmb = suServiceParametersUI.getUdpPrioritizationCmb();
        Integer udpPortRange=udpPortRangeConfigInstance.getBrzaccVLUdpPortPriRTPRTCP();        
        udpPortRangeCmb.setSelectedIndex(udpPortRange-1);
        
        JComboBox tcpPortRangeCmb = suServiceParametersUI.getTcpPrioritizationCmb();
        Integer tcpPortRange=tcpPortRangeConfigInstance.getBrzaccVLTcpPortPriRTPRTCP();        
        tcpPortRangeCmb.setSelectedIndex(tcpPortRange-1);
        
        
//      Take table and model for ipSettingsTbl, udpPortRangeTbl and tcpPortRangeTbl                
        JTable table = suServiceParametersUI.getIpSettingsTbl();
        // The three tables are cleared and rebuilt from the device, so any unsaved row edits are
        // discarded on refresh.
        JTable tableUdp = suServiceParametersUI.getUdpPortRangeTbl();
        JTable tableTcp = suServiceParametersUI.getTcpPortRangeTbl();
        
        fillUI_IpAddressTbl(ipFilterInstances, table);
        fillUI_UdpTable(udpPortRangeInstances, tableUdp);
        fillUI_TcpTable(tcpPortRangeInstances, tableTcp);
        
        //Make a check regarding: 64 rows for Udp and 64 rows for Tcp and change panels visibility.
        int rowCount1=suServiceParametersUI.getUdpPortRangeModel().getRowCount();
        // 64 is the row count at which add buttons are hidden. For example, with 64 UDP rows,
        // less_udp_rows is false and the UDP add control is not shown.
        boolean less_udp_rows= rowCount1<64;
        int rowCount2=suServiceParametersUI.getTcpPortRangeModel().getRowCount();
        boolean less_tcp_rows= rowCount2<64;
                
        
        int selectedIndexUdpTcp = udpTcpPortRangeCmb.getSelectedIndex();
        // The port-range prioritization index decides which controls appear. Index 0 hides all of
        // them, 1 shows only UDP, 2 shows only TCP and 3 shows both. In every case an add control
        // is visible only when its table holds fewer than 64 rows, while the delete controls
        // follow only the chosen protocol.
        switch (selectedIndexUdpTcp){
            case 0:
                suServiceParametersUI.setVisible_UdpTcp(false, false, false, false);                
                break;
            case 1:
                //setVisible_UDP_TCP(true/false_for_add, false_for_add, true_for_delete, false_for_delete)
                suServiceParametersUI.setVisible_UdpTcp(less_udp_rows, false, true, false);
                break;
            case 2:
                suServiceParametersUI.setVisible_UdpTcp(false, less_tcp_rows, false, true);
                break;
            case 3:
                if (less_udp_rows && less_tcp_rows){
                    suServiceParametersUI.setVisible_UdpTcp(true, true, true, true);
                }
                else if (!less_udp_rows && !less_tcp_rows ){
                    suServiceParametersUI.setVisible_UdpTcp(false, false, true, true);
                }                    
                else {
                    suServiceParametersUI.setVisible_UdpTcp(less_udp_rows, less_tcp_rows, true, true);
                }
                break;
        }
        
        JComboBox userFilteringOption = suServiceParametersUI.getUserFilteringOptionCmb();
        int selectedIndexComboUserFilters = userFilteringOption.getSelectedIndex();
        
//      The number of rows from general panel
        int rowCount = suServiceParametersUI.getGeneralModel().getRowCount();
        
        // With fewer than 8 IP filter rows, doEnableTable gets (true, true). At 8 or more it gets
        // (false, true), so the first argument carries the row limit.
        if (rowCount<8){
//          The User Filters button is enable.
            suServiceParametersUI.doEnableTable(true, true);
        }
        else {
            if (rowCount>=8){
//                The User Filters button is disabled.                
                suServiceParametersUI.doEnableTable(false, true);
            }
            else {
                
//              The User Filters button is disabled.
                suServiceParametersUI.doEnableTable(false, false);            
            }    
        }
        
        // Runs after the combos are set, because fillTrafficPrio reads the ToS combo's selected
        // index to enable the threshold spinners.
        fillMirCir(suServiceParametersUI, serviceParametersScalarInstance);
        fillTrafficPrio(suServiceParametersUI, serviceParametersScalarInstance, trafficPriIpToSInstance,
            trafficPrioInstance, vlanSupportInstance, toSPriorCmb);     
    }

    /**
     * Shows the priority IP range scalar: the option goes into the combo by value through FormUtil
     * rather than by index, and the address and mask go straight into the text fields.
     */
    private void fillUI_VlAuTrafficPriIpRange(SURBServiceParamPanel panel, VLTrafficPriIpRange moInst) {
        JComboBox cmbIpRangeOption = panel.getIpRangeOptionCmb();
        JTextField txtIpRangeStartAddress = panel.getTxtIpAddress();
        JTextField txtIpRangeMask = panel.getTxtIpMask();
        
        Integer ipRangeOption = moInst.getBrzaccVLTrafficPriIpRangeOption();
        String ipRangeIpStartAddress = moInst.getBrzaccVLTrafficPriIpRangeIpAddress();
        String ipRangeIpMask = moInst.getBrzaccVLTrafficPriIpRangeIpMask();
        
        FormUtil.setSelectedValue(cmbIpRangeOption, ipRangeOption);
        txtIpRangeStartAddress.setText(ipRangeIpStartAddress);
        txtIpRangeMask.setText(ipRangeIpMask);
    }


    /**
     * Validates the panel and writes it into the managed objects, which were fetched by the same
     * positions used in fillUI. Each helper appends failures to invalidValues and, for the scalar
     * spinners, still writes the entered value. Only one of the SU and RB MIR helpers writes
     * anything, since they are guarded by basic type 3 and 4 respectively. The UDP and TCP command
     * scalars (indices 10 and 11) are used only here, to send add and delete lists.
     */
    @Override
    public void configureMOs(List<Object> managedObjects,List<InvalidValue> invalidValues) {
        SURBServiceParamPanel suServiceParametersUI=getUI();
        UnifiedMOSupport<VlServiceParametersScalar>                   serviceScalarMO = (UnifiedMOSupport<VlServiceParametersScalar>) managedObjects.get(0);
        UnifiedMOSupport<VlNewIpFilterEntry> ipFilterEntryMO = (UnifiedMOSupport<VlNewIpFilterEntry>) managedObjects.get(1);
        UnifiedMOSupport<VlTrafficPriIPToSScalar> trafficPriIpToSMO=(UnifiedMOSupport<VlTrafficPriIPToSScalar>) managedObjects.get(2);
        UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSMO=(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(3);
        
        UnifiedMOSupport<VlUserFilterParamsScalar> userFilterParamsMO=(UnifiedMOSupport<VlUserFilterParamsScalar>)managedObjects.get(6);
        UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar> trafficPriUdpTcpMO=(UnifiedMOSupport<VlTrafficPriUdpTcpPRScalar>)managedObjects.get(7);
        UnifiedMOSupport<VlUdpPortRangeConfigScalar> udpPortRangeConfigMO=(UnifiedMOSupport<VlUdpPortRangeConfigScalar>)managedObjects.get(8);
        UnifiedMOSupport<VlTcpPortRangeConfigScalar> tcpPortRangeConfigMO=(UnifiedMOSupport<VlTcpPortRangeConfigScalar>)managedObjects.get(9);
        
        UnifiedMOSupport<VlTcpPortRangeCommandScalar> tcpPortRangeCommandConfigMO=(UnifiedMOSupport<VlTcpPortRangeCommandScalar>)managedObjects.get(10);
        UnifiedMOSupport<VlUdpPortRangeCommandScalar> udpPortRangeCommandConfigMO=(UnifiedMOSupport<VlUdpPortRangeCommandScalar>)managedObjects.get(11);
        
                
        
        VlServiceParametersScalar serviceParametersScalarInstance=serviceScalarMO.findInstance("0");
        VlTrafficPriIPToSScalar trafficPriIpToSInstance=trafficPriIpToSMO.findInstance("0");
        VlVlanTraffPrioScalar trafficPrioInstance=trafficPrioSMO.findInstance("0");
        VlUserFilterParamsScalar userFilterParamsInstance=userFilterParamsMO.findInstance("0");
        VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance=trafficPriUdpTcpMO.findInstance("0");
        VlUdpPortRangeConfigScalar udpPortRangeConfigInstance=udpPortRangeConfigMO.findInstance("0");
        VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance=tcpPortRangeConfigMO.findInstance("0");
        
        VlTcpPortRangeCommandScalar tcpCommandInstance=tcpPortRangeCommandConfigMO.findInstance("0");
        VlUdpPortRangeCommandScalar udpCommandInstance=udpPortRangeCommandConfigMO.findInstance("0");
        
        
        JTable udpPortRangeTbl=suServiceParametersUI.getUdpPortRangeTbl();
        SimpleRowTableModel udpPortRangeModel = (SimpleRowTableModel) udpPortRangeTbl.getModel();
        
        JTable tcpPortRangeTbl=suServiceParametersUI.getTcpPortRangeTbl();
        SimpleRowTableModel tcpPortRangeModel = (SimpleRowTableModel) tcpPortRangeTbl.getModel();
        
        
        configureMos_Combo_TrafficAndGeneral(trafficPriIpToSInstance, userFilterParamsInstance,
                trafficPriUdpTcpInstance, udpPortRangeConfigInstance, tcpPortRangeConfigInstance, suServiceParametersUI);
    
        
    
    
        //======================
        // configure ipSettings
        //=======================
        configureIpSettingsPanel(ipFilterEntryMO, invalidValues, suServiceParametersUI);  
        
        configureMos_Spinners_Traffic(invalidValues, serviceParametersScalarInstance, trafficPriIpToSInstance, trafficPrioInstance, suServiceParametersUI);
       
        JSpinner mirDownLinkSpn = suServiceParametersUI.getMirDownLinkSpn();
        JSpinner mirUpLinkSpn = suServiceParametersUI.getMirUplinkSpn();
        
        JPanel mirPnl = suServiceParametersUI.getMirPnl();
        
        JSpinner maxBurstDurationSpn = suServiceParametersUI.getMaxBurstDurationSpn();
        Integer maxBurstDuration = (Integer) maxBurstDurationSpn.getValue();
        
        // Max burst duration is checked against 0 to 2000 and written on every equipment type. The
        // MIR/CIR writes below depend on the basic type.
        RangeValidator.validate(maxBurstDuration, 0, 2000, null, maxBurstDurationSpn, MAX_BURST_DURATION, invalidValues);
        serviceParametersScalarInstance.setBrzaccVLMaxBurstDuration(maxBurstDuration);
        
        configureMos_Traffic_SUOnly(invalidValues, serviceParametersScalarInstance, suServiceParametersUI, mirDownLinkSpn, mirUpLinkSpn);
        
        configureMos_Traffic_RBOnly(invalidValues, serviceParametersScalarInstance, mirDownLinkSpn, mirUpLinkSpn, mirPnl);
        
        configureUdpPortRange(invalidValues, udpPortRangeTbl, udpPortRangeModel, suServiceParametersUI, udpCommandInstance);        
        
     
        configureTcpPortRange(invalidValues, suServiceParametersUI, tcpPortRangeTbl, tcpPortRangeModel, tcpCommandInstance);
        
        if (isSw60AndSUAndNotRB) {
            UnifiedMOSupport<VlImprvFairnessFactorParamsScalar> imprvFairnessFactorMO=(UnifiedMOSupport<VlImprvFairnessFactorParamsScalar>)managedObjects.get(13);
            VlImprvFairnessFactorParamsScalar imprvFairnessFactorParamsScalarInstance = imprvFairnessFactorMO.findInstance("0");
        
        	configure_ImprvFairnessFactor_SUOnly(invalidValues, suServiceParametersUI,imprvFairnessFactorParamsScalarInstance);
        
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo=(UnifiedMOSupport<VLTrafficPriIpRange>)managedObjects.get(14);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            configureMOs_TrafficPriIpRange(invalidValues, suServiceParametersUI, trafficPriIpInstance);
        }
        if (this.isSW60 && this.isRB) {
            UnifiedMOSupport<VLTrafficPriIpRange> trafficPriIpMo=(UnifiedMOSupport<VLTrafficPriIpRange>)managedObjects.get(13);
            VLTrafficPriIpRange trafficPriIpInstance = trafficPriIpMo.findInstance("0");
            configureMOs_TrafficPriIpRange(invalidValues, suServiceParametersUI, trafficPriIpInstance);
        }
    }
    
    /**
     * Writes the priority IP range scalar. A null combo value or empty text field writes null to
     * that attribute. Text that fails validation leaves the attribute as it was and records an
     * InvalidValue against the text field. Unlike the IP settings table, the host check here
     * accepts 0.0.0.0.
     */
    private void configureMOs_TrafficPriIpRange(List<InvalidValue> invalidValues, 
                                            SURBServiceParamPanel panel , 
                                            VLTrafficPriIpRange moInstance) 
    {
            JComboBox cmbIpRangeOption = panel.getIpRangeOptionCmb();
            Integer ipRangeOption = (Integer)FormUtil.getSelectedValue(cmbIpRangeOption);
            
            if (null == ipRangeOption) {
                moInstance.setBrzaccVLTrafficPriIpRangeOption(null);
            }
            else {
                moInstance.setBrzaccVLTrafficPriIpRangeOption(ipRangeOption);
            }
            
            
            JTextField txtIpRangeStartAddress = panel.getTxtIpAddress();
            if (this.emptyTxt(txtIpRangeStartAddress)) {
                moInstance.setBrzaccVLTrafficPriIpRangeIpAddress(null);
            }
            else {
               String ipRangeStartAddress = txtIpRangeStartAddress.getText();
               if (this.isValidHostIP(invalidValues, ipRangeStartAddress, txtIpRangeStartAddress)) {
                   moInstance.setBrzaccVLTrafficPriIpRangeIpAddress(ipRangeStartAddress);
               }
            }
            
            JTextField txtIpRangeMask = panel.getTxtIpMask();
            if (this.emptyTxt(txtIpRangeMask)) {
                moInstance.setBrzaccVLTrafficPriIpRangeIpMask(null);
            }
            else {
                String ipRangeMask = txtIpRangeMask.getText();
                if (this.isValidMask(invalidValues, ipRangeMask, txtIpRangeMask)) {
                    moInstance.setBrzaccVLTrafficPriIpRangeIpMask(ipRangeMask);
                }
            }
    }
    
    /**
     * MIR-only validation for basic type 4: downlink is checked against 128..maxValue1 and uplink
     * against 128..maxValue2. When isSw6019AndRB10AndE holds, their sum is also capped at
     * SUM_MIR_UP_DOWN and a failure is attached to the MIR panel, not to a spinner. Both values
     * are written even if validation failed.
     */
    private void configureMos_Traffic_RBOnly(List<InvalidValue> invalidValues, VlServiceParametersScalar serviceParametersScalarInstance, JSpinner mirDownLinkSpn, JSpinner mirUpLinkSpn, JPanel mirPnl) {
        if (typeSURB_BASIC==4){
            Integer mirDownLink=(Integer)mirDownLinkSpn.getValue();                      
            Integer mirUpLink=(Integer)mirUpLinkSpn.getValue();                      
            
            RangeValidator.validate(mirDownLink, 128, maxValue1, null, mirDownLinkSpn, INVALID_MIR_DOWN_LINK, invalidValues);
            RangeValidator.validate(mirUpLink, 128, maxValue2, null, mirUpLinkSpn, INVALID_MIR_UP_LINK, invalidValues);
            
            // upload + download must not exceed 9984
            if (this.isSw6019AndRB10AndE){
                int sum=mirDownLink+mirUpLink;
                if (sum>SUM_MIR_UP_DOWN){
                    InvalidValue invalidValue= new InvalidValue(INVALID_SUM, JPanel.class,
                                  INVALID_MIR_DOWN_UP_LINK, sum, mirPnl);
                    invalidValues.add(invalidValue);
                }                
            }
            
            serviceParametersScalarInstance.setBrzaccVLMirDownlink(mirDownLink);
            serviceParametersScalarInstance.setBrzaccVLMirUplink(mirUpLink);
        }
    }
    
    /**
     * Bounds for the improved-fairness spinners: factor and threshold percent 0..100, update
     * period 1..30 and threshold rate 1..8.
     */
    private final int max_fairnessAndPercentValue = 100;
    private final int max_periodValue = 30;
    private final int max_rateValue = 8;
    
    private final int min_fairnessAndPercentValue = 0;
    private final int min_periodAndRateValue = 1;
    
    /**
     * Reads the four improved-fairness spinners, checks each against its bounds and writes all
     * four to the scalar regardless of the outcome. Failures are reported only through
     * invalidValues.
     */
    private void configure_ImprvFairnessFactor_SUOnly(List<InvalidValue> invalidValues,
        SURBServiceParamPanel suServiceParametersUI, VlImprvFairnessFactorParamsScalar instance) {
        
        JSpinner imprvFairnesFactSpn=suServiceParametersUI.getImprFairFactorSpn();                      
        JSpinner updtPeriodSpn=suServiceParametersUI.getUpdtPeriodSpn();
        JSpinner threshPercentSpn=suServiceParametersUI.getThreshPercentSpn();
        JSpinner threshRateSpn=suServiceParametersUI.getThreshRateSpn();
        
        Integer imprvFairnessFactor=(Integer)imprvFairnesFactSpn.getValue();
        Integer updatePer =(Integer)updtPeriodSpn.getValue();
        Integer thresholdPercent=(Integer)threshPercentSpn.getValue();
        Integer thresholdRate=(Integer)threshRateSpn.getValue();
                                
        RangeValidator.validate(imprvFairnessFactor, min_fairnessAndPercentValue, max_fairnessAndPercentValue, null, imprvFairnesFactSpn,
                                PROPORTIONAL_IR_FACTOR, invalidValues);
        RangeValidator.validate(updatePer, min_periodAndRateValue, max_periodValue, null, updtPeriodSpn, UPDATE_PER, invalidValues);
        RangeValidator.validate(thresholdPercent, min_fairnessAndPercentValue, max_fairnessAndPercentValue, null, threshPercentSpn,
                                THRESHOLD_PERCENT, invalidValues);
        RangeValidator.validate(thresholdRate, min_periodAndRateValue, max_rateValue, null, threshRateSpn, THRESHOLD_RATE, invalidValues);
        
        instance.setBrzaccVLImprovedFairnessFactor(imprvFairnessFactor); 
        instance.setBrzaccVLImprovedFairnessUpdatePeriod(updatePer);
        instance.setBrzaccVLImprovedFairnessThresholdPercentage(thresholdPercent);
        instance.setBrzaccVLImprovedFairnessThresholdRate(thresholdRate);
    }
    
    /**
     * MIR/CIR validation for basic type 3. Max delay is checked against 300..10000. For each
     * direction, MIR is checked against 128..limit and CIR against 0..limit. The single & runs
     * both checks, so both spinners can be flagged together. Only when both pass is MIR compared
     * with CIR. For example, MIR 1000 with CIR 2000 records an invalid value and puts a red border
     * on the CIR spinner. Otherwise the CIR border is set back to the MIR spinner's border, and
     * fillMirCir does the same on refresh.
     */
    private void configureMos_Traffic_SUOnly(List<InvalidValue> invalidValues, VlServiceParametersScalar serviceParametersScalarInstance, SURBServiceParamPanel suServiceParametersUI, JSpinner mirDownLinkSpn, JSpinner mirUpLinkSpn) {     
        if (typeSURB_BASIC==3){
            JSpinner maxDelaySpn=suServiceParametersUI.getMaxDelaySpn();
            Integer maxDelay=(Integer)maxDelaySpn.getValue();

            RangeValidator.validate(maxDelay, 300, 10000, null, maxDelaySpn, INVALID_MAX_DELAY, invalidValues);
            serviceParametersScalarInstance.setBrzaccVLMaxDelay(maxDelay);
            
            JSpinner cirDownLinkSpn = suServiceParametersUI.getCirDownLinkSpn();
            JSpinner cirUpLinkSpn = suServiceParametersUI.getCirUplinkSpn();  
            Integer mirDownLink=(Integer)mirDownLinkSpn.getValue();                      
            Integer mirUpLink=(Integer)mirUpLinkSpn.getValue();              
            Integer cirDownLink=(Integer)cirDownLinkSpn.getValue();
            Integer cirUpLink=(Integer)cirUpLinkSpn.getValue();
            
            Border redline = BorderFactory.createLineBorder(Color.red, 2);
            Border bordm = suServiceParametersUI.getMirDownLinkSpn().getBorder();
            Border bordc=suServiceParametersUI.getMirUplinkSpn().getBorder();            
                
            // Validate mirDownLink and cirDownLink.
            if (RangeValidator.validate(mirDownLink, 128, maxValue1,null, mirDownLinkSpn, INVALID_MIR_DOWN_LINK, invalidValues) &
                    RangeValidator.validate(cirDownLink, 0, maxValue3, null, cirDownLinkSpn, INVALID_CIR_DOWN_LINK, invalidValues)){

                // CIR may equal MIR: only a strictly lower MIR is rejected.
                if (mirDownLink<cirDownLink){
                    StringBuffer msg = new StringBuffer();
                    msg.append(INVALID_MUST_BE_ABOVE_DOWNLINK_MSG).append(" ");
                    InvalidValue invalidValue = new InvalidValue(msg.toString(), JSpinner.class,
                                                                  INVALID_MIR_DOWN_LINK, mirDownLink, mirDownLinkSpn);
                    invalidValues.add(invalidValue);
                    cirDownLinkSpn.setBorder(redline);
                    
                }
                else {                    
                    cirDownLinkSpn.setBorder(bordm);                                    
                }                            
            }
            serviceParametersScalarInstance.setBrzaccVLMirDownlink(mirDownLink);            
            serviceParametersScalarInstance.setBrzaccVLCirDownlink(cirDownLink);
            
            
            // Validate mirUpLink and cirUpLink.
            if (RangeValidator.validate(mirUpLink, 128, maxValue2,null, mirUpLinkSpn, INVALID_MIR_UP_LINK, invalidValues) &
                RangeValidator.validate(cirUpLink, 0, maxValue4,null, cirUpLinkSpn, INVALID_CIR_UP_LINK, invalidValues)){
                 
                if (mirUpLink<cirUpLink){
                    StringBuffer msg = new StringBuffer();
                    msg.append(INVALID_MUST_BE_ABOVE_UPLINK_MSG).append(" ");
                    InvalidValue invalidValue = new InvalidValue(msg.toString(), JSpinner.class,
                                                                  INVALID_MIR_UP_LINK, mirUpLink, mirUpLinkSpn);
                    invalidValues.add(invalidValue);
                    cirUpLinkSpn.setBorder(redline);                    
                }  
                else {             
                    cirUpLinkSpn.setBorder(bordc);                                    
                }                            
            }
            serviceParametersScalarInstance.setBrzaccVLMirUplink(mirUpLink);            
            serviceParametersScalarInstance.setBrzaccVLCirUplink(cirUpLink);            
        }
    }
    
    /**
     * Writes the six combo selections back as 1-based MO options. For example, index 0 becomes
     * option 1. This is the reverse of the index arithmetic in fillUI.
     */
    private void configureMos_Combo_TrafficAndGeneral(
            VlTrafficPriIPToSScalar trafficPriIpToSInstance,
            VlUserFilterParamsScalar userFilterParamsInstance,
            VlTrafficPriUdpTcpPRScalar trafficPriUdpTcpInstance,
            VlUdpPortRangeConfigScalar udpPortRangeConfigInstance,
            VlTcpPortRangeConfigScalar tcpPortRangeConfigInstance,
            SURBServiceParamPanel suServiceParametersUI) {

        JComboBox ipFilterCmb = suServiceParametersUI.getUserFilteringOptionCmb();
        Integer ipFilter=ipFilterCmb.getSelectedIndex();                      
        userFilterParamsInstance.setBrzaccVLUserFilterOption(ipFilter+1);
        
        JComboBox userDhcpUnicastCmb = suServiceParametersUI.getOptionCmb();
        Integer userDhcp=userDhcpUnicastCmb.getSelectedIndex();                      
        userFilterParamsInstance.setBrzaccVLDHCPUnicastOverrideFilter(userDhcp+1);
        
        JComboBox toSPriorCmb = suServiceParametersUI.getToSPrioritizationCmb();
        Integer toSPrior=toSPriorCmb.getSelectedIndex();                      
        trafficPriIpToSInstance.setBrzaccVLToSPrioritizationOption(toSPrior+1);
                
        JComboBox udpTcpPortRangeCmb = suServiceParametersUI.getPortRangePrioritizationCmb();
        Integer udpTcpPortRange=udpTcpPortRangeCmb.getSelectedIndex();                      
        trafficPriUdpTcpInstance.setBrzaccVLUdpTcpPortRangePrioritizationOption(udpTcpPortRange+1);

        JComboBox udpPortRangeCmb = suServiceParametersUI.getUdpPrioritizationCmb();
        Integer udpPortRange=udpPortRangeCmb.getSelectedIndex();                      
        udpPortRangeConfigInstance.setBrzaccVLUdpPortPriRTPRTCP(udpPortRange+1);
        
        JComboBox tcpPortRangeCmb = suServiceParametersUI.getTcpPrioritizationCmb();
        Integer tcpPortRange=tcpPortRangeCmb.getSelectedIndex();                      
        tcpPortRangeConfigInstance.setBrzaccVLTcpPortPriRTPRTCP(tcpPortRange+1);
    }

    /**
     * Checks the four traffic-priority spinners (DSCP 0..63, low-priority minimum percent 0..100,
     * VLAN and IP precedence thresholds 0..7) and writes them across three scalars. Values are
     * written even when their check failed.
     */
    private void configureMos_Spinners_Traffic(List<InvalidValue> invalidValues, VlServiceParametersScalar serviceParametersScalarInstance, VlTrafficPriIPToSScalar trafficPriIpToSInstance, VlVlanTraffPrioScalar trafficPrioInstance, SURBServiceParamPanel suServiceParametersUI) {                        
        JSpinner lowPrioritTrafficSpn=suServiceParametersUI.getLowPrioritTrafficSpn();
        JSpinner vlanPriorityThresholdSpn=suServiceParametersUI.getVlanPriorityThresholdSpn();
        JSpinner ipPrioritizationThresholdSpn=suServiceParametersUI.getIpPrioritizationThresholdSpn();
        JSpinner dscpThresholdSpn=suServiceParametersUI.getDscpThresholdSpn();               
        
        
        Integer lowPrioritTraffic =(Integer)lowPrioritTrafficSpn.getValue();
        Integer vlanPrioThreshold=(Integer)vlanPriorityThresholdSpn.getValue();                      
        Integer ipPrioritizationThreshold=(Integer)ipPrioritizationThresholdSpn.getValue();                      
        Integer dscpThreshold=(Integer)dscpThresholdSpn.getValue();                      
        
        RangeValidator.validate(dscpThreshold, 0, 63, null, dscpThresholdSpn, DSCP_THRESHOLD, invalidValues);
        RangeValidator.validate(lowPrioritTraffic, 0, 100, null, lowPrioritTrafficSpn, LOW_PRIOR_TRAFFIC, invalidValues);
        RangeValidator.validate(vlanPrioThreshold, 0, 7, null, vlanPriorityThresholdSpn, VLAN_PRIORITY_THRESHOLD, invalidValues);
        RangeValidator.validate(ipPrioritizationThreshold, 0, 7, null, ipPrioritizationThresholdSpn, IP_PRECEDENCE_THRESHOLD, invalidValues);
                
        serviceParametersScalarInstance.setBrzaccVLLowPriorityTrafficMinimumPercent(lowPrioritTraffic);         
        trafficPrioInstance.setBrzaccVLVlanPriorityThreshold(vlanPrioThreshold);
        trafficPriIpToSInstance.setBrzaccVLIPPrecedenceThreshold(ipPrioritizationThreshold);
        trafficPriIpToSInstance.setBrzaccVLIPDSCPThreshold(dscpThreshold);                              
    }

    /**
     * Rebuilds the TCP table from the device entries, using each entry's index as the row key.
     * Reading stops at the first entry whose start is 65535 and whose end is 0, so entries after
     * it are never shown. The row counter tracks only rows actually added.
     */
    private void fillUI_TcpTable(Collection<VlTcpPortRangeEntry> tcpPortRangeInstances, JTable tableTcp) {
        SimpleRowTableModel  modelTcp = (SimpleRowTableModel) tableTcp.getModel();           
        modelTcp.clearTable();
        
        int rowTcp=0;
        for (VlTcpPortRangeEntry tcpPortRangeInstance : tcpPortRangeInstances)
        {
            if (65535==tcpPortRangeInstance.getBrzaccVLTcpPortRangeStart()){    
                if (0==tcpPortRangeInstance.getBrzaccVLTcpPortRangeEnd()){    
                    break;}
            }                           
            modelTcp.addNewRow(Integer.toString(tcpPortRangeInstance.getBrzaccVLTcpPortRangeIdx()),true);               
            modelTcp.setInitialValueAt(tcpPortRangeInstance.getBrzaccVLTcpPortRangeStart(),rowTcp,0);
            modelTcp.setInitialValueAt(tcpPortRangeInstance.getBrzaccVLTcpPortRangeEnd(),rowTcp,1);
            rowTcp++;
        }                
    }

    /**
     * Mirrors fillUI_TcpTable for UDP: rows are keyed by the entry index, and the table stops at
     * the first entry with start 65535 and end 0.
     */
    private void fillUI_UdpTable(Collection<VlUdpPortRangeEntry> udpPortRangeInstances, JTable tableUdp) {
        SimpleRowTableModel  modelUdp = (SimpleRowTableModel) tableUdp.getModel();           
        modelUdp.clearTable();
                        
        int rowUdp=0;
        for (VlUdpPortRangeEntry udpPortRangeInstance : udpPortRangeInstances)
        {
            if (65535==udpPortRangeInstance.getBrzaccVLUdpPortRangeStart()){    
                if (0==udpPortRangeInstance.getBrzaccVLUdpPortRangeEnd()){    
                    break;}
            }
            modelUdp.addNewRow(Integer.toString(udpPortRangeInstance.getBrzaccVLUdpPortRangeIdx()),true);               
            modelUdp.setInitialValueAt(udpPortRangeInstance.getBrzaccVLUdpPortRangeStart(),rowUdp,0);
            modelUdp.setInitialValueAt(udpPortRangeInstance.getBrzaccVLUdpPortRangeEnd(),rowUdp,1);
            rowUdp++;
        }
    }
    
    /**
     * Copies the four improved-fairness values straight into their spinners. It is called only
     * when the fairness scalar was requested at index 13.
     */
    private void fillImprvFairnessFactor(SURBServiceParamPanel suServiceParametersUI, VlImprvFairnessFactorParamsScalar imprvFairnessFactorParamsScalarInstance) {                        
        JSpinner imprvFairFactSpn=suServiceParametersUI.getImprFairFactorSpn();
        Integer imprvFairFact=imprvFairnessFactorParamsScalarInstance.getBrzaccVLImprovedFairnessFactor();
        imprvFairFactSpn.setValue(imprvFairFact);
        
        JSpinner updtPeriodSpn=suServiceParametersUI.getUpdtPeriodSpn();
        Integer updtPeriod=imprvFairnessFactorParamsScalarInstance.getBrzaccVLImprovedFairnessUpdatePeriod();
        updtPeriodSpn.setValue(updtPeriod);
        
        JSpinner thresPercentSpn=suServiceParametersUI.getThreshPercentSpn();
        Integer thresPercent=imprvFairnessFactorParamsScalarInstance.getBrzaccVLImprovedFairnessThresholdPercentage();
        thresPercentSpn.setValue(thresPercent );
        
        JSpinner thresRateSpn=suServiceParametersUI.getThreshRateSpn();
        Integer thresRate=imprvFairnessFactorParamsScalarInstance.getBrzaccVLImprovedFairnessThresholdRate();
        thresRateSpn.setValue(thresRate);
    }

    
    /**
     * MIR and burst spinners are filled for every type. For basic type 3, max delay and CIR are
     * filled as well. The CIR spinners take the MIR spinners' borders, which clears a red border
     * left by a failed MIR-versus-CIR check.
     */
    private void fillMirCir(SURBServiceParamPanel suServiceParametersUI,VlServiceParametersScalar serviceParametersScalarInstance) {
        JSpinner mirDownLinkSpn=suServiceParametersUI.getMirDownLinkSpn();        
        JSpinner mirUplinkSpn=suServiceParametersUI.getMirUplinkSpn();
        
        Integer mirDownLink=serviceParametersScalarInstance.getBrzaccVLMirDownlink();        
        mirDownLinkSpn.setValue(mirDownLink);
       
        Integer  mirUpLink=serviceParametersScalarInstance.getBrzaccVLMirUplink();        
        mirUplinkSpn.setValue(mirUpLink);
                
        JSpinner maxBurstDurationSpn = suServiceParametersUI.getMaxBurstDurationSpn();
        Integer maxBurstDuration =serviceParametersScalarInstance.getBrzaccVLMaxBurstDuration();
        maxBurstDurationSpn.setValue(maxBurstDuration);
        
        if (typeSURB_BASIC==3) {                        
            JSpinner maxDelaySpn=suServiceParametersUI.getMaxDelaySpn();
            JSpinner cirDownLinkSpn=suServiceParametersUI.getCirDownLinkSpn();               
            JSpinner cirUplinkSpn=suServiceParametersUI.getCirUplinkSpn();

            Integer maxDelay=serviceParametersScalarInstance.getBrzaccVLMaxDelay();        
            maxDelaySpn.setValue(maxDelay);                        
            
            Border bordm = suServiceParametersUI.getMirDownLinkSpn().getBorder();
            cirDownLinkSpn.setBorder(bordm);
            
            Border bordc=suServiceParametersUI.getMirUplinkSpn().getBorder();            
            cirUplinkSpn.setBorder(bordc);
            
            Integer cirDownLink=serviceParametersScalarInstance.getBrzaccVLCirDownlink();          
            cirDownLinkSpn.setValue(cirDownLink);
            
            Integer cirUpLink=serviceParametersScalarInstance.getBrzaccVLCirUplink();                  
            cirUplinkSpn.setValue(cirUpLink);                              
        }
    }

    /**
     * Fills the priority spinners. The VLAN threshold spinner is enabled only when the VLAN
     * support scalar reports link type 3 or 2. The ToS combo index then toggles the two threshold
     * controls: index 0 disables both, 1 enables only the first argument of setEnable_DSCP_IP and
     * 2 only the second. Other indices leave them unchanged.
     */
    private void fillTrafficPrio(SURBServiceParamPanel suServiceParametersUI, VlServiceParametersScalar serviceParametersScalarInstance, VlTrafficPriIPToSScalar trafficPriIpToSInstance, VlVlanTraffPrioScalar trafficPrioInstance, VlVlanSupportScalar vlanSupportInstance, JComboBox toSPriorCmb) {
      
        JSpinner lowPrioritTrafficSpn=suServiceParametersUI.getLowPrioritTrafficSpn();
        JSpinner vlanPriorityThresholdSpn=suServiceParametersUI.getVlanPriorityThresholdSpn();                       
        
        if (vlanSupportInstance.getBrzaccVLEthernetLinkType().equals(3) || vlanSupportInstance.getBrzaccVLEthernetLinkType().equals(2))
        {
            vlanPriorityThresholdSpn.setEnabled(true);          
        }
        else
        {
            vlanPriorityThresholdSpn.setEnabled(false);                
        }
        
        JSpinner ipPrioritizationThresholdSpn=suServiceParametersUI.getIpPrioritizationThresholdSpn();
        JSpinner dscpThresholdSpn=suServiceParametersUI.getDscpThresholdSpn();                       
        
        Integer lowPrioritTraffic=serviceParametersScalarInstance.getBrzaccVLLowPriorityTrafficMinimumPercent();        
        Integer vlanPrioThreshold=trafficPrioInstance.getBrzaccVLVlanPriorityThreshold();                       
        Integer ipPrioritizationThreshold=trafficPriIpToSInstance.getBrzaccVLIPPrecedenceThreshold();                      
        Integer dscpThreshold=trafficPriIpToSInstance.getBrzaccVLIPDSCPThreshold();                      
        
        lowPrioritTrafficSpn.setValue(lowPrioritTraffic);        
        vlanPriorityThresholdSpn.setValue(vlanPrioThreshold);                        
        ipPrioritizationThresholdSpn.setValue(ipPrioritizationThreshold);                      
        dscpThresholdSpn.setValue(dscpThreshold);                       
        
        int selectedIndex = toSPriorCmb.getSelectedIndex();
        
        switch (selectedIndex)
        {
            case 0:suServiceParametersUI.setEnable_DSCP_IP(false, false);
                break;
            case 1:suServiceParametersUI.setEnable_DSCP_IP(true, false);
                break;
            case 2:suServiceParametersUI.setEnable_DSCP_IP(false, true);
                break;
        }
    }

    private void fillUI_IpAddressTbl(Collection<VlNewIpFilterEntry> ipFilterInstances,
            JTable table) {
        SimpleRowTableModel                model = (SimpleRowTableModel) table.getModel();
        
        model.clearTable();                  
        int row=0;
        
        for (VlNewIpFilterEntry ipFilterInstance : ipFilterInstances) {
        //create new row with rowKey
            model.addNewRow(ipFilterInstance.getRowKey(), true);
            
            String brzaccVLNewIpID = ipFilterInstance.getBrzaccVLNewIpID();
            String  brzaccVLNewMaskID = ipFilterInstance.getBrzaccVLNewMaskID();
            Integer ipRange = ipFilterInstance.getBrzaccVLNewIpFilterRange();
            
            // Fill row with values
            model.setInitialValueAt(brzaccVLNewIpID, row, 0);
            if(0 == ipRange) {
                model.setInitialValueAt(brzaccVLNewMaskID, row, 1);
                model.setInitialValueAt(SELECTED_SUBNET, row, 2);
            }
            else {
                model.setInitialValueAt(SELECTED_RANGE, row, 2);
                model.setInitialValueAt(ipAddRange(ipFilterInstance.getBrzaccVLNewIpID(), ipRange),
            		row, 1);
            }
            row++;
        }
    }
        
    /**
     * Turns edited IP filter rows into MO changes. Deleted rows are removed from the managed
     * object at once. New rows are validated by mode, and those that pass are queued in
     * moNewEntry. Range rows become a start address plus a count from rangeBetween2Ips. Subnet
     * rows become a network address plus mask, with range 0. Rows in any other state are ignored.
     */
    private void configureIpSettingsPanel(UnifiedMOSupport<VlNewIpFilterEntry> ipFilterEntryMO,
        List<InvalidValue> invalidValues ,SURBServiceParamPanel serviceParamUI){
   
        	JTable ipSettingsTable = serviceParamUI.getIpSettingsTbl();
            SimpleRowTableModel ipSettingsModel = (SimpleRowTableModel) ipSettingsTable.getModel();
            
            List<VlNewIpFilterEntry> moNewEntry = new ArrayList<VlNewIpFilterEntry>();
            // get all rows in JTable
            for(Integer row=0 ; row < ipSettingsTable.getRowCount() ; row++ ){
                String rowKey = ipSettingsModel.getRowKey(row);
                String ipAddrValue = EMPTY_STRING;
                String maskEndIPValue = EMPTY_STRING;               
                Integer comboInteger = (Integer)ipSettingsModel.getValueAt(row, 2);
                
                // row state: 1 = deleted, 2 = new
                switch(ipSettingsModel.getRowState(row)){
                    // Deletion runs during the loop, before the uniqueness check below, so deleted
                    // rows no longer count toward duplicates. This assumes removeInstance drops
                    // the entry from getInstances.
                    case SimpleRowTableModel.STATE_DELETED:
                        ipFilterEntryMO.removeInstance(rowKey);   

                        break;

                    case SimpleRowTableModel.STATE_NEW: 
                        VlNewIpFilterEntry ipFilterInstance = new VlNewIpFilterEntry(); 
                                               
                        //parsing value for start ip address and mask or end ip address
                        //prepare new IP Address filter
                        Object ipAddrValueObj = ipSettingsModel.getValueAt(row, 0);
                        // Null cells become empty strings so that the validators and the
                        // split-based helpers receive text rather than null.
                        if (null != ipAddrValueObj) {
                            ipAddrValue = ipAddrValueObj.toString();                             
                        }

                        
                        Object maskEndIPValueObj = ipSettingsModel.getValueAt(row, 1);
                        if (null != maskEndIPValueObj) {
                            maskEndIPValue = (String) maskEndIPValueObj;                             
                        }
                                                
                        //setting MO values for subnet mask or end IP address
                        switch(comboInteger){
                            case SELECTED_RANGE:
                            	if(isValidIP(ipSettingsTable, invalidValues,
                                    ipAddrValue, maskEndIPValue)) {
                                    
                                    Integer range = rangeBetween2Ips(ipAddrValue, maskEndIPValue);
                                    
                                    //============================================       
                                
                                    if( 0 < range && 256 > range ) {
                                        ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                                        ipFilterInstance.setBrzaccVLNewMaskID(null);
                                        ipFilterInstance.setBrzaccVLNewIpFilterRange(range);                                        
                                        moNewEntry.add(ipFilterInstance);
                                    }
                                    range_zero_subnet(invalidValues, ipSettingsTable, row,
                                                      maskEndIPValue, range);
                                    if(!range_negative(invalidValues,   ipSettingsTable, 
                                                       ipAddrValue,
                                                       maskEndIPValue)) {
                                        range_too_big(invalidValues,  ipSettingsTable, range,
                                                      ipAddrValue, maskEndIPValue);

                                        
                                    }                                
                                }
                                
                                
                                break;
                                
                           case SELECTED_SUBNET:
                                
                                // The entry is queued once the network address passes, and the
                                // mask is set only when it passes its own check. A bad mask
                                // therefore still records an InvalidValue, but the address check
                                // alone decides whether the entry is queued.
                                if(isValidNetworkIP(ipSettingsTable, invalidValues, ipAddrValue, maskEndIPValue)) {
                                    ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                                    ipFilterInstance.setBrzaccVLNewIpFilterRange(0);
                                    
                                    moNewEntry.add(ipFilterInstance);
                                }

                                if(isValidMask(ipSettingsTable, invalidValues, maskEndIPValue)) {
                                    ipFilterInstance.setBrzaccVLNewMaskID(maskEndIPValue);
                                }
                            
                                break;
                        }  
                }
            }
            
        // The surviving device entries and the newly queued ones are checked together for repeated
        // start addresses. Any failures are reported against the table.
        List<VlNewIpFilterEntry> moList = new ArrayList<VlNewIpFilterEntry>();
        moList.addAll(ipFilterEntryMO.getInstances());
        moList.addAll(moNewEntry);

        boolean uniqueValidation = VlGUIValidation.validateUniqueValues(moList, ipSettingsTable.getClass(),
                                                              SINGLE_IP_ADDRESS_COLUMN, ipSettingsTable, invalidValues);
               
                

         
        if (!uniqueValidation){
            //put in mo new entries
            for (VlNewIpFilterEntry entry: moNewEntry){
                ipFilterEntryMO.addInstance(entry);
                logger.debug(" Se adauga instanta "+entry.getBrzaccVLNewIpID());
             
                 
             }
         }
     }

    
    
    /**
     * Compares the addresses numerically through IpAddress. It reports and returns true when start
     * is greater than end, so the caller can skip the too-big check for reversed ranges. Equal
     * addresses are not treated as reversed here.
     */
    private boolean range_negative(List<InvalidValue> invalidValues,  JTable ipSettingsTable,
                                   String ipAddrValue, String maskEndIPValue) {
        boolean isNegative = false;
        //test to see if number for end part is greater then start part     
        IpAddress startAddr = new IpAddress(ipAddrValue); 
        IpAddress endAddr = new IpAddress(maskEndIPValue);
         
        if (startAddr.compareTo(endAddr) > 0) {
            invalidValues.add(new InvalidValue(END_MUST_BE_GREATER, JTable.class, 
                                INVALID_END_IP, notNull(maskEndIPValue), ipSettingsTable));
            isNegative = true;
        }
        
        return isNegative;
    }
    
    /**
     * A count of 0 means start and end share the same last octet in the same /24. The row's
     * selector is switched to subnet and the end value is reported as an invalid mask, so the user
     * sees the cell as a subnet row.
     */
    private void range_zero_subnet(List<InvalidValue> invalidValues,  JTable ipSettingsTable, Integer row,
                                   String maskEndIPValue, Integer range) {
        SimpleRowTableModel ipSettingsModel = (SimpleRowTableModel) ipSettingsTable.getModel();
        if (0 == range) {
             String invalidMaskMsg = INVALID_MASK;
             String ipMaskLabel = INVALID_END_IP;
             ipSettingsModel.setValueAt(SELECTED_SUBNET, row, 2);
            InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTable.class
                    , ipMaskLabel, maskEndIPValue, ipSettingsTable);
            invalidValues.add(invalidValue);
         }

    }
    
    private void range_too_big(List<InvalidValue> invalidValues,  JTable ipSettingsTable, 
                               Integer range, String ipAddrValue, String maskEndIPValue) {
        String[] bufferStart = ipAddrValue.split("\\."); //split ipAddrValue based on "." 
        String[] bufferEnd = maskEndIPValue.split("\\."); //split maskEndIPValue
         
        String maxRangeIpAddress = ipAddRange(ipAddrValue, 255);
        String minRangeIpAddress = ipAddRange(ipAddrValue, 1);
        //test if number for range is greater then 255 class c address
        if (-1 == range || 255 < range) {
            Long rangeBetween2Ips_tooLong = rangeBetween2Ips_tooLong(bufferStart, bufferEnd);
            String translateString = i18n.translateString("RangeTooBig",
                    new Object[] {minRangeIpAddress,maxRangeIpAddress.toString()});
            invalidValues.add(new InvalidValue(translateString, JTable.class,
                    FILTER_IP_ADDRESS_RANGE_TO_BIG, rangeBetween2Ips_tooLong, ipSettingsTable));
        }
    
    
    }
    
    /**
     * Builds the TCP port-range commands. The three command fields are cleared first, so an apply
     * sends only this round's changes. Deleted rows are joined as "start-end" without validation.
     * New rows join the add list only if isValidRange accepts them; otherwise an InvalidValue is
     * recorded and the row is left out. A ticked delete-all sends DeleteAll=1 and clears the add
     * and delete lists, so it overrides row edits.
     */
    private void configureTcpPortRange(
        List<InvalidValue> invalidValues,
        SURBServiceParamPanel suServiceParametersUI,
        JTable tcpPortRangeTbl,
        SimpleRowTableModel tcpPortRangeModel,
        VlTcpPortRangeCommandScalar tcpCommandScalar) {

//      ====== TCP Port Range ======
        tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(null);
        tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);
        tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
                
        JCheckBox tcpDeleteChk = suServiceParametersUI.getTcpDeleteChk();
        
        String stringTcpForDelete = EMPTY_STRING;
        String stringTcpForAdd = EMPTY_STRING;
        
        boolean forTcpDelete=false;
        boolean forTcpAdd=false;
        
        for (int j=0; j<tcpPortRangeModel.getRowCount(); j++){
            String rangeTcpStart=EMPTY_STRING;
            String rangeTcpEnd=EMPTY_STRING;
            
            Object valueAt = tcpPortRangeModel.getValueAt(j, 0);

            if (null != valueAt) {
                rangeTcpStart = valueAt.toString();
            }

            Object rangeTcpEndObj = tcpPortRangeModel.getValueAt(j, 1);
            if (null != rangeTcpEndObj) {
                rangeTcpEnd = rangeTcpEndObj.toString();
            }


            // row state: 1 = deleted, 2 = new
            switch (tcpPortRangeModel.getRowState(j)){
                case SimpleRowTableModel.STATE_DELETED:            
                    forTcpDelete=true;  
                    final String oneTcpStringForDelete=prepareARowForValidation(rangeTcpStart, rangeTcpEnd);
                                            
                    // The first item is appended bare and later ones are comma-prefixed. For
                    // example, deleting 80 then 100-200 yields "80-80,100-200".
                    if (isEmptyString(stringTcpForDelete)) {
                    	stringTcpForDelete=stringTcpForDelete.concat(oneTcpStringForDelete);                       
                    }
                    else {
                    	stringTcpForDelete=stringTcpForDelete.concat(",").concat(oneTcpStringForDelete);
                    }
                    break;
                    
                case SimpleRowTableModel.STATE_NEW:                        
                    forTcpAdd=true;
                    String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart, rangeTcpEnd);
                       
                    if (isValidRange(oneTcpStringForAdd)) { 
                        
                        if (isEmptyString(stringTcpForAdd)) {
                            stringTcpForAdd=stringTcpForAdd.concat(oneTcpStringForAdd);
                        }
                        else {
                            stringTcpForAdd=stringTcpForAdd.concat(",").concat(oneTcpStringForAdd);
                        }
                    }
                    else { 
                        forTcpAdd=false;
                        InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class,
                                                        INVALID_TCP_RANGE_TO_ADD, oneTcpStringForAdd, tcpPortRangeTbl);
                        invalidValues.add(invalidValue); 
                    }                                    
            }            
        }
        
        if (tcpDeleteChk.isSelected()){
            tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(1);
            tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
            tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);                        
        }
        else {                
            if (forTcpDelete){                    
                tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(stringTcpForDelete);                    
            }
            
            if (forTcpAdd){                    
                tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(stringTcpForAdd);                    
            }
        }        
    }

    
    /**
     * Only the exact empty string counts: a string of spaces is not empty here.
     */
    private boolean isEmptyString(String str) {
        return EMPTY_STRING.equals(str);
    }


    /**
     * UDP counterpart of configureTcpPortRange, with the same clearing of command fields, the same
     * "start-end" comma joining and the same override by the delete-all checkbox.
     */
    private void configureUdpPortRange(List<InvalidValue> invalidValues, JTable udpPortRangeTbl, 
                                 SimpleRowTableModel udpPortRangeModel, SURBServiceParamPanel suServiceParametersUI,
                                 VlUdpPortRangeCommandScalar udpCommandScalar ) {
        //      ======= UDP Port Range =======
        udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(null);
        udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
        udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);
        
        JCheckBox udpDeleteChk = suServiceParametersUI.getUdpDeleteChk();
        
        String stringUdpForDelete = EMPTY_STRING;
        String stringUdpForAdd = EMPTY_STRING;
        
        boolean forUdpDelete=false;
        boolean forUdpAdd=false;
        
        for (int i=0; i<udpPortRangeModel.getRowCount(); i++){         
            
            String rangeUdpStart = EMPTY_STRING;
            String rangeUdpEnd = EMPTY_STRING;
                
            Object rangeUdpStartObj = udpPortRangeModel.getValueAt(i, 0);
            if (null != rangeUdpStartObj) {
                rangeUdpStart = rangeUdpStartObj.toString();
            }
            
            Object rangeUdpEndObj = udpPortRangeModel.getValueAt(i, 1);
            if (null != rangeUdpEndObj) {
                rangeUdpEnd = rangeUdpEndObj.toString();
            }

            
                // row state: 1 = deleted, 2 = new
                switch (udpPortRangeModel.getRowState(i)){
                    case SimpleRowTableModel.STATE_DELETED:            
                        forUdpDelete=true;  
                        final String oneUdpStringForDelete=prepareARowForValidation(rangeUdpStart, rangeUdpEnd);
                            
                                
                        if (isEmptyString(stringUdpForDelete)) {
                            stringUdpForDelete=stringUdpForDelete.concat(oneUdpStringForDelete);                       
                        }
                        else {
                            stringUdpForDelete=stringUdpForDelete.concat(",").concat(oneUdpStringForDelete);
                        }
                        
                        break;
                    case SimpleRowTableModel.STATE_NEW:                        
                        
                        forUdpAdd=true;
                    
                        String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart, rangeUdpEnd);                            
                        
                        
                        if (isValidRange(oneUdpStringForAdd)) {
                                                    
                            if (isEmptyString(stringUdpForAdd)) {
                                stringUdpForAdd=stringUdpForAdd.concat(oneUdpStringForAdd);
                            }
                            else {
                                stringUdpForAdd=stringUdpForAdd.concat(",").concat(oneUdpStringForAdd);
                                
                            }
                        }
                        else {
                                                                         
                            forUdpAdd=false;                                
                            InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class,
                                                            INVALID_UDP_RANGE_TO_ADD, oneUdpStringForAdd, udpPortRangeTbl);
                            invalidValues.add(invalidValue);
                                
                            
                        } 
                                            
                }
            }
            

        if (udpDeleteChk.isSelected()){
                udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(1);
                udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
                udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);                       
        }
        else {
            
            if (forUdpDelete){                    
                udpCommandScalar.setBrzaccVLUdpPortRangeDelete(stringUdpForDelete);                   
            }
            
            if (forUdpAdd){                    
                udpCommandScalar.setBrzaccVLUdpPortRangeAdd(stringUdpForAdd);                    
            }
        } 
        
    }

    
    /**
     * Basic type 3 shows the CIR spinners and labels and the max-delay controls. Every other type
     * hides the CIR panel and max delay and shows the MIR panel and max-burst controls. This must
     * run after typeSURB_BASIC is set.
     */
    private void setVisibleSpn(SURBServiceParamPanel serviceParamUI) {
        JSpinner maxBurstDurationSpn = serviceParamUI.getMaxBurstDurationSpn();
        JSpinner cirUSpinner= serviceParamUI.getCirUplinkSpn();                         
        JSpinner cirDSpinner= serviceParamUI.getCirDownLinkSpn();
        JSpinner maxDelaySpn=serviceParamUI.getMaxDelaySpn();
        JLabel maxDelayLbl = serviceParamUI.getMaxDelayLbl();
        
        JLabel cirUplinkLbl = serviceParamUI.getCirUplinkLbl();
        JLabel maxBurstDurationLbl = serviceParamUI.getMaxBurstDurationLbl();
        
        JPanel mirCirPnl = serviceParamUI.getMirCirPnl();
        JPanel cirPnl= serviceParamUI.getCirPnl();
                
        JPanel mirPnl = serviceParamUI.getMirPnl();
        
        JLabel cirDownLinkLbl = serviceParamUI.getCirDownLinkLbl();
        
        
        
        JComponent sepMirCir = serviceParamUI.getSepMirCir();        
        sepMirCir.setToolTipText("CIR UpLink And CIR DownLink Aren't for RB Devices");
        
        if (typeSURB_BASIC==3){ 
            cirUSpinner.setVisible(true);
            cirDSpinner.setVisible(true);
            cirUplinkLbl.setVisible(true);
            mirCirPnl.setVisible(true);
            
            
            cirDownLinkLbl.setVisible(true);
            
            maxDelaySpn.setVisible(true);
            maxDelayLbl.setVisible(true);
            
            
        }
        else {
            mirCirPnl.setVisible(true);
            sepMirCir.setName("MIR");
            cirPnl.setVisible(false);
            mirPnl.setVisible(true);
            maxBurstDurationSpn.setVisible(true);
            maxBurstDurationLbl.setVisible(true);
            
            maxDelaySpn.setVisible(false);
            maxDelayLbl.setVisible(false);
        } 
    }
    
    /**
     * Sets the four MIR/CIR limits from the equipment type code. Types 9, 20 and 8 set only the
     * two MIR limits, so the CIR limits keep their earlier values, which are 0 unless a previous
     * call set them. Type 26 depends on isSw6019AndRB10AndE, so initUIComponent must have run
     * first. Unlisted types fall to the default limits.
     */
    private void determinateRange(Integer type) {           
        switch (type){
            case 10:
            case 11:
            case 18: maxValue1=53888;
                     maxValue2=53888;
                     maxValue3=45056;
                     maxValue4=45056;
                     break;
                     
            case 9: 
                maxValue1=22016;
                maxValue2=22016;
                break;             
                     
            case 20: maxValue1=107904;
                     maxValue2=107904;
                     break;
            
            case 24: maxValue1=2048;
                     maxValue2=8064;
                     maxValue3=8064;
                     maxValue4=8064;
                     break;
                     
            case 27: maxValue1=13440;
                     maxValue2=13440;
                     maxValue3=11264;
                     maxValue4=11264;
                     break;
                     
            case 5: maxValue1=14976;
                    maxValue2=14976;
                    maxValue3=14976;
                    maxValue4=14976;
                    break;
                    
            case 8: maxValue1=6912;
                    maxValue2=6912;
                    break;
            

                    
            case 3:
            case 4: maxValue1=6016;
                    maxValue2=4096;
                    maxValue3=6016;
                    maxValue4=4096;
                    break;
            case 21: maxValue1=6016;
                     maxValue2=4096;
                     maxValue3=6016;
                     maxValue4=4096;
                     break;
            case 12:
            case 13:
                    maxValue1=3072;
                    maxValue2=2048;
                    maxValue3=3072;
                    maxValue4=2048;
                    break;
                      
            case 26:
                if (this.isSw6019AndRB10AndE){
                    maxValue1=9856;
                    maxValue2=9856;
                    maxValue3=9856;
                    maxValue4=9856;
                    break;
                }
                else{
                    maxValue1=4992;
                    maxValue2=4992;
                    maxValue3=4992;
                    maxValue4=4992;            
                }
                break;
                
                
            default:
                maxValue1=107904;
                maxValue2=107904;
                maxValue3=45056;
                maxValue4=45056;
                break;
            }
    }
    
    // This function prepare a string for UDP/TCP validation - for example "20-50" formated or "20-20" formated.   
    private String prepareARowForValidation(String start, String end) {
        // A single port becomes a one-port range. For example, start "80" with empty end gives
        // "80-80", and "20" with "50" gives "20-50".
        if (isEmptyString(end)) {
            return start.concat("-").concat(start);
        }
        else {
            return start.concat("-").concat(end);
        }
        
    }
    
 // This function validate a string for UDP/TCP input like- "20-50,1234-1235,3487,8978-9000".
    private boolean isValidRange(String userInput) {
        // Each number between "-" and "," is parsed and must not exceed 65535. An empty piece,
        // such as the one from "-5", fails to parse and marks the input invalid. The two patterns
        // then enforce the overall shape. For example, "20-50,8978-9000" passes and "70000-70001"
        // fails. Start is not compared with end.
        boolean valid = true;
        final String[] noComma = userInput.split("[-,]");    
        
        for (String x:noComma) {
            try  {                
                if (65535<Integer.parseInt(x)){
                    valid=false;
                }
            }             
            catch (NumberFormatException nfe)  {
                valid=false;          
            }                    
        }
        
        return  valid && userInput.matches(regValid) && userInput.matches(regValid2);
    }
    
    /**
     * Table variant of the mask check: the all-ones mask passes directly, and any other null or
     * validator-rejected mask records an InvalidValue against the table's second-column label.
     */
    private boolean isValidMask(JTable table,List<InvalidValue> invalidValues, final String maskValue)
    {
        boolean valid = true;
        String invalidMaskMsg = INVALID_MASK;
        String ipMaskLabel = INVALID_END_IP;
        
        if(ROUTE_MASK.equals(maskValue)) {
            return true;
        }
        
        if(maskValue == null || !new IPv4MaskValidator().isValid(maskValue)) {
            InvalidValue invalidValue=new InvalidValue(invalidMaskMsg, JTable.class, ipMaskLabel, maskValue, table);
            invalidValues.add(invalidValue);
            valid=false;
        }
        
        return valid;
    }
    
    
    
    private boolean isValidNetworkIP(JTable table,List<InvalidValue> invalidValues, final String ipAddress, final String mask) {
        boolean valid = true;
        String invalidIPAdressMsg = INVALID_NETWORK_IP;
        String ipAddressLabel = SINGLE_IP_ADDRESS_COLUMN;
        
        if(ROUTE_MASK.equals(mask) && IPv4Validator.isValidIp(ipAddress)) {
            return true;
        }
        
        if (null == ipAddress || ipAddress.equals(ANY_ADDRESS) || (!IPv4Validator.isValidNetworkIp(ipAddress, mask))){
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipAddressLabel, ipAddress, table);
            invalidValues.add(invalidValue);
            valid=false;
        }
        
        return valid;
    }
    
    private boolean isValidIP(JTable table,List<InvalidValue> invalidValues, final String ipStart, final String ipEnd) {
        boolean res=true;
        String invalidIPAdressMsg = INVALID_IP;
        String ipStartLabel = SINGLE_IP_ADDRESS_COLUMN;
        String ipEndLabel = INVALID_END_IP;
        
        if (ipStart.equals(ANY_ADDRESS) && ipEnd.equals(ANY_ADDRESS)){
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipStartLabel, ipStart, table);
            invalidValues.add(invalidValue);
            
            InvalidValue invalidValueEnd = new InvalidValue(invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd, table);
            invalidValues.add(invalidValueEnd);
            
            res=false;
        }
        else {            
            boolean validStartAddress = new IPv4AddressValidator().isValid(ipStart);
            boolean validEndAddres = new IPv4AddressValidator().isValid(ipEnd);
            if (!validStartAddress){            
                InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipStartLabel,
                                                             ipStart, table);               
                invalidValues.add(invalidValue);
                res=false;
            } 
            if (!validEndAddres){            
                InvalidValue invalidValueEnd = new InvalidValue(invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd, table);                
                invalidValues.add(invalidValueEnd);
                res=false;
            }
        }
        
        return res;        
    }
    
    private Integer rangeBetween2Ips(final String ipAddrValue, final String maskEndIPValue) {
        final String[] buffer1 = ipAddrValue.split("\\."); // first part
        final String[] buffer2 = maskEndIPValue.split("\\."); // second part
        
        Integer[] value1 = new Integer[4];
        for (int j = 0; j < buffer1.length; j++) {
            value1[j] = Integer.parseInt(buffer1[j]);
        }
        
        Integer[] value2 = new Integer[4];
        for (int k = 0; k < 4; k++) {
            value2[k] = Integer.parseInt(buffer2[k]);
        }
        
        Integer range;
        
        if (value1[0].equals(value2[0])  && value1[1].equals(value2[1])) { //Verify the same class network.
            if (!value2[2].equals(value1[2])) {
                range = value2[2] * 255 + value2[3] - (value1[2] * 255 + value1[3]) + 1;
            }
            else {
                range=value2[3]-value1[3];
            }
        }
        else {
           range=-1;
        }
        
        return range;
    }
    
    private Long rangeBetween2Ips_tooLong(final String[] buffer1, final String[] buffer2) {
        Long[] value1 = new Long[4];
        for (int j = 0; j < buffer1.length; j++){
            value1[j]=Long.parseLong(buffer1[j]);
        }
    
        Long[] value2 = new Long[4];
        for (int k=0; k<4; k++){
            value2[k]=Long.parseLong(buffer2[k]);  
        }
    
        long m = 255*255;
        long l=m*255;
    
        Long range;        
        range=value2[0]*l+value2[1]*m+value2[2]*255+value2[3]-(value1[0]*l+value1[1]*m+value1[2]*255+value1[3]-1);
    
        return range;
    }
    
    private String ipAddRange(String ip, Integer range) {
     //add the range to the ip address

        String[] buffer = ip.split("\\."); // first part

        Integer[] value = new Integer[4];
        for (int j = 0; j < 4; j++) {
            value[j] = Integer.parseInt(buffer[j]);
        }

        //if the add is over 255 then:
        int valueFinal = value[3] + range;
        if (255 < valueFinal) {
            value[3] = valueFinal - 256;
            value[2] = value[2] + 1;
        }
        if (255 == valueFinal) {
            value[3] = 255;
            value[2] = value[2];  
        }
        if (255 > valueFinal) {
            value[3] = valueFinal;
            value[2] = value[2];
        }

        String str = value[0].toString().concat(".").concat(value[1].toString()).concat(".").concat(value[2].toString()).concat(".")
                            .concat(value[3].toString());
        return str;
    }
    
    
    
    /**
     * Keeps a null end address out of the InvalidValue built by range_negative.
     */
    private String notNull(String val) {
        return (val != null) ? val : EMPTY_STRING;
    }
    
    /**
     * The delete-all-filters button acts at once after a confirmation dialog. It fires a device
     * command directly instead of changing table rows, so it does not wait for an apply.
     */
    private void registerDeleteAllListeners(final SURBServiceParamPanel panel) {
        JButton deleteAllFilterIPAddrBtn = panel.getDeleteAllFilterIPAddrBtn();
        deleteAllFilterIPAddrBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(MessageBox.Confirm.showResult(panel, DELETE_ALL_USER_FILTERS_MSG)) {
                        performDeleteAllUserFilters();
                    }
                }
            });
    }
    
    /**
     * Sends the equipment's own delete-all-user-filters command through fireCommand. It is public,
     * so it can be triggered outside the button listener.
     */
    public void performDeleteAllUserFilters() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        
        fireCommand(eq.createDeleteAllUserFiltersCommand());
    }
    
    /**
     * Only the exact empty string counts as empty, so whitespace-only input reaches the
     * validators.
     */
    private boolean emptyTxt(JTextField TxtField) {
        return EMPTY_STRING.equals(TxtField.getText());
    }
    
    private boolean isValidHostIP(List<InvalidValue> invalidValues,  final String ipAddress, JTextField txtIpAddress) {
        boolean res=true;
        String invalidIPAdressMsg = INVALID_IP;

        if (ANY_ADDRESS.equals(ipAddress)) {
            return true;
        }

        if ((null == ipAddress) || (!new IPv4AddressValidator().isValid(ipAddress))) {
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
                    JTextField.class, IP_ADDRESS_LABEL, ipAddress, txtIpAddress);
            invalidValues.add(invalidValue);
            res = false;
        }

        return res;
    }
    
    
    /**
     * Text-field variant of the mask check, used for the priority IP range: the all-ones mask
     * passes, and other masks must satisfy IPv4MaskValidator. A failure is reported against the
     * text field with the mask label.
     */
    private boolean isValidMask(List<InvalidValue> invalidValues, final String mask, JTextField txtMask ) {
        boolean res = true;
        String invalidMaskMsg = INVALID_MASK;
        
        if(ROUTE_MASK.equals(mask)) {
            return true;
        }
        
        if(mask == null || !new IPv4MaskValidator().isValid(mask)) {
            InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTextField.class, MASK_LABEL, mask, txtMask);
            invalidValues.add(invalidValue);
            res = false;
        }
        
        return res;
    }
}
