/*
 * Holds the configuration state of a craft panel for one piece of VL equipment: one list per
 * managed-object type, a few plain values, and an integer mask of the UI screens in use. The mask
 * drives request building. getManagedObjectRequests casts the equipment to VlEquipment and walks a
 * fixed sequence of managed-object classes, adding a read request for a class only when its screen
 * bits overlap the mask. Scalars are requested with instance query "0" and tables with "*", always
 * against the resource name "BS". The list getters create their list on first use and then return
 * that same instance, so callers fill and read the lists in place. The mask must be set before
 * requests are built; with the default of 0 no request is produced.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlDrapScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlIpParamsScalar;
import com.melletec.vl.mo.VlMacAddressDenyListEntry;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlNewMngIpFilterEntry;
import com.melletec.vl.mo.VlNewMngIpRangeEntry;
import com.melletec.vl.mo.VlNewMngTrapEntry;
import com.melletec.vl.mo.VlNewVlanForwardingEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTcpPortRangeEntry;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlUdpPortRangeEntry;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because it implements Serializable and no field is marked transient, every instance field is
 * part of the serialized state, including each list, configForm, the mask and the string values.
 */
public class CraftMultipleConfigEntity implements Serializable {

    /**
     * Bit set of the active UI screens, tested against the *_SCREENS constants below. It starts at
     * 0, so every overlap test fails until a mask is set. If setUiPanelsMask stores null,
     * isAnyScreenIncluded throws a NullPointerException when it unboxes this value.
     */
    private Integer uiPanelsMask = 0;

    /**
     * Plain command value read and written through getCommand and setCommand. It defaults to 0,
     * and nothing in this class reads it to make a decision.
     */
    private int vlCommand;

    /**
     * Starts as the empty string. setAUFrequencyBand stores any value, null included, and
     * getAUFrequencyBand returns it unchanged. This differs from getVlSSUAirFrequencySubband,
     * which turns null into "".
     */
    private String auFreqBand = "";
    /**
     * command for new vlan forwarding entry table scalar
     */
    public static final int TABLE_CREATE_ACTION = 0;
    /**
     * command for new vlan forwarding entry table scalar
     */
    public static final int TABLE_DESTROY_ACTION = 1;
    /**
     * the DP
     */
    private CraftPanelConfigForm configForm;

    /**
     * Each screen constant is the set of screen bits whose panels need one managed-object class;
     * that class is fetched when any of those bits is also set in uiPanelsMask. Several classes
     * share a bit. This constant and the deny-list scalar constant are both bit 9 (value 512), so
     * turning on that screen requests the deny-list scalar and the deny-list table together. The
     * boxed Integer is unboxed to int when it is passed to createMORequest.
     */
    private static final Integer VL_MAC_ADDRESS_DENY_LIST_ENTRY_SCREENS = 1 << 9;

    private static final Integer VL_MAC_ADDRESS_DENY_LIST_SCALAR_SCREENS = 1 << 9;

    private static final Integer VL_VLAN_SUPPORT_SCALAR_SCREENS = 1 << 8;

    /**
     * Bit 1 (value 2) is used only by the IP parameters scalar, so a mask of exactly 2 yields a
     * single request.
     */
    private static final Integer VL_IP_PARAMETERS_SCALAR_SCREENS = 1 << 1;

    /**
     * Two bits: 1 << 2 (4) and 1 << 10 (1024), giving 1028. A uiPanelsMask of 4 alone or of 1024
     * alone still gives a nonzero AND, so the air interface scalar is read for either screen. The
     * ESSID scalars use only bit 2, and the performance group uses only bit 10.
     */
    private static final Integer VL_AIR_INTERFACE_SCALAR_SCREENS = (1 << 2) | (1 << 10);

    private static final Integer VL_EISSD_PARAMETERS_SCALARS_SCREENS = 1 << 2;

    private static final Integer VL_HIDDEN_ESSID_PARAMETERS_SCALARS_SCREENS = 1 << 2;

    private static final Integer VL_DFS_CHANN_REUSE_PARAM_SCALAR_SCREEN = 1 << 3;

    private static final Integer VL_DFS_PARAMETERS_SCALARS_SCREENS = 1 << 3;

    private static final Integer VL_NEW_FORWARDING_ENTRY_SCREENS = 1 << 8;

    /**
     * Bit 0 (value 1) selects the unit control scalar and no other class.
     */
    private static final Integer VL_UNIT_CONTROL_SCALAR_SCREENS = 1 << 0;

    /**
     * Bits 5 and 6 (32 | 64 = 96), so the network management scalar is read for both screens. The
     * trap table uses bit 6 only, while the management IP filter table, the IP range table and the
     * password scalar use bit 5 only.
     */
    private static final Integer VL_NW_MNG_PARAM_SCALAR_SCREENS = (1 << 6) | (1 << 5);

    /**
     * Bit 4 (value 16) selects the best AU scalar and no other class.
     */
    private static final Integer VL_BEST_AU_SCALAR_SCREENS = 1 << 4;

    private static final Integer NEW_MNG_IP_FILTER_ENTRY_SCREENS = 1 << 5;

    private static final Integer VL_NEW_MNG_IP_RANGE_ENTRY_SCREENS = 1 << 5;

    private static final Integer VL_PERFORMANCE_PARAMS_SCREENS = 1 << 10;

    private static final Integer VL_BURST_MODE_SCREENS = 1 << 10;

    private static final Integer VL_ADAPTIVE_MOD_PARAMS_SCREENS = 1 << 10;

    private static final Integer VL_CONCAT_MAX_FRAME_SIZE_SCREENS = 1 << 10;

    /**
     * Bit 16 (65536) selects only the security parameters scalar among these constants.
     */
    private static final Integer VL_SECURITY_PARAMETERS_SCALAR_SCREENS = 1 << 16;

    private static final Integer VL_UNIT_PASS_SCALAR_SCREENS = 1 << 5;

    private static final Integer VL_Q_IN_Q_SCALAR_SCREENS = 1 << 8;

    private static final Integer VL_VLAN_FORWARDING_SCALAR_SCREENS = 1 << 8;

    /**
     * No parentheses are needed because << binds tighter than |. This is (1 << 8) | (1 << 12) =
     * 256 | 4096 = 4352, so the VLAN traffic priority scalar belongs to both the bit 8 VLAN screen
     * and the bit 12 traffic priority screen.
     */
    private static final Integer VL_VLAN_TRAFF_PRIO_SCALAR_SCREENS = 1 << 8 | 1 << 12;

    /**
     * Bit 7 (value 128) is shared by the bridge, Ethernet port control and Ethernet broadcast
     * scalars, which are requested as three consecutive entries.
     */
    private static final Integer VL_BRIDGE_PARAMETERS_SCREENS = 1 << 7;

    private static final Integer VL_ETH_PORT_CTRL_SCREENS = 1 << 7;

    private static final Integer VL_ETH_BRDC_SCREENS = 1 << 7;

    /**
     * Bit 14 (16384) selects only the DRAP scalar. Bit 13 (8192), defined two constants below,
     * selects only the wireless prioritization scalar.
     */
    private static final Integer VL_DRAP_SCREENS = 1 << 14;

    private static final Integer NEW_MNG_TRAP_ENTRY_SCREENS = 1 << 6;

    /**
     * Bits 11 and 12 (2048 | 4096 = 6144). The service parameters scalar is read with the bit 11
     * screen, which also carries the user filter scalar and the IP filter table, or with the bit
     * 12 screen, which carries the traffic priority and port range objects.
     */
    private static final Integer VL_SERVICE_PARAMETERS_SCALAR_SCREENS = (1 << 12) | (1 << 11);

    private static final Integer VL_WLP_SCREENS = 1 << 13;

    private static final Integer VL_USER_FILTER_PARAMS_SCALAR_SCREENS = 1 << 11;

    private static final Integer VL_COUNTRY_DEPENDENT_PARAM_ENTRY_SCREENS = 1 << 10;

    private static final Integer VL_NEW_IP_FILTER_ENTRY_SCREENS = 1 << 11;

    /**
     * Bit 17 (131072) selects only the country code parameters scalar.
     */
    private static final Integer VL_COUNTRY_CODE_PARAMETERS_SCALAR_SCREENS = 1 << 17;

    private static final Integer VL_TRAFFIC_PRI_IP_TO_S_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_TRAFFIC_PRI_UDP_TCP_PR_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_UDP_PORT_RANGE_CONFIG_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_TCP_PORT_RANGE_CONFIG_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_UDP_PORT_RANGE_COMMAND_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_TCP_PORT_RANGE_COMMAND_SCALAR_SCREENS = 1 << 12;

    private static final Integer VL_TCP_PORT_RANGE_ENTRY_LIST_SCREENS = 1 << 12;

    private static final Integer VL_UDP_PORT_RANGE_ENTRY_LIST_SCREENS = 1 << 12;

    private static final Integer VL_COUNTRY_DEPENDENT_PARAMS_SCREENS = 1 << 10;

    /**
     * Bit 18 (262144) is shared by the sub-band frequency subset table and the automatic sub-band
     * selection scalar. These are the last two requests the builder may add.
     */
    private static final Integer AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_SCREEN = 1 << 18;

    private static final Integer AUTO_SUBBAND_SELECT_SCALAR_SCREENS = 1 << 18;

    /**
     * MEF forwarding table entries
     */
    private List<VlNewVlanForwardingEntry> vlNewVlanForwardingEntryList;
    /**
     * VL auto subband selection scalar
     */
    private List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars;
    /**
     * MAC Address Deny List scalars
     */
    private List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars;
    /**
     * MAC Address Deny List entries
     */
    private List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList;
    /**
     * VLAN Support scalar
     */
    private List<VlVlanSupportScalar> vlVlanSupportScalars;
    /**
     * IP parameters scalar
     */
    private List<VlIpParamsScalar> vlIpParamsScalars;
    /**
     * Airinterface scalars
     */
    private List<VlAirInterfaceScalar> vlAirInterfaceScalars;
    /**
     * ESSID parameters scalars
     */
    private List<VlESSIDParametersScalar> vlESSIDParametersScalars;
    /**
     * Hidden ESSID parameters scalars
     */
    private List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParametersScalars;
    /**
     * Channel reuse parameters scalars
     */
    private List<VlDFSChannReuseParamScalar> vlDFSChannReuseParamScalars;
    /**
     * DFS parameters scalars
     */
    private List<VlDFSParametersScalar> vlDFSParametersScalars;
    /**
     * Best AU scalars
     */
    private List<VlBestAUScalar> vlBestAUScalars;
    /**
     * Performance params scalars
     */
    private List<VlPerformanceParamsScalar> vlPerformanceParamsScalars;
    /**
     * Burst mode scalars
     */
    private List<VlBurstModeScalar> vlBurstModeScalars;
    /**
     * Adaptive modulation scalars
     */
    private List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars;
    /**
     * Max concatenated scalars
     */
    private List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars;
    /**
     * Unit command scalars
     */
    private List<VlUnitControlExtendedScalar> vlUnitControlScalars;
    /**
     * Network Management parameters scalars
     */
    private List<VlNwMngParametersScalar> vlNwMngParametersScalars;
    /**
     * Password scalar
     */
    private List<VlUnitPasswordsScalar> vlUnitPasswScalars;
    /**
     * Traffic Priority VLAN scalar
     */
    private List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars;
    /**
     * MEF scalars
     */
    private List<VlVlanForwardingScalar> vlVlanForwardingScalars;
    /**
     * MEF Q-in-Q scalar
     */
    private List<VlVlanQinQScalar> vlVlanQinQScalars;
    /**
     * New Nw. Management IP Filter entry
     */
    private List<VlNewMngIpFilterEntry> newMngIpFilterEntryList;
    /**
     * New Nw. Management IP Range entry
     */
    private List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntryList;
    /**
     * Security parameter scalars
     */
    private List<VlSecurityParametersScalar> vlSecurityParametersScalars;
    /**
     * User filter scalars
     */
    private List<VlUserFilterParamsScalar> vlUserFilterParamsScalars;
    /**
     * Service parameters scalars
     */
    private List<VlServiceParametersScalar> vlServiceParametersScalars;
    /**
     * Trap entries
     */
    private List<VlNewMngTrapEntry> newMngTrapEntryList;
    /**
     * Bridge parameters scalars
     */
    private List<VlBridgeParametersScalar> vlBridgeParametersScalars;
    /**
     * Ethernet port control scalars
     */
    private List<VlEthPortCtrlScalar> vlEthPortCtrlScalars;
    /**
     * Ethernet broadcast parameters scalars
     */
    private List<VlEthBrdcParamScalar> vlEthBrdcParamScalars;
    /**
     * DRAP Scalars
     */
    private List<VlDrapScalar> vlDrapScalars;
    /**
     * Wireless Prioritization Scalars
     */
    private List<VlWirelessPrioritizationScalar> vlWlpScalars;
    /**
     * VL Country Dependent Entry
     */
    private List<VlCountryDependentParamEntry> vlCntryDpndtEntryList;
    /**
     * VL New IP Filter Entry
     */
    private List<VlNewIpFilterEntry> vlNewIpFilterEntryList;
    /**
     * VL Country Code Parameter Scalar
     */
    private List<VlCountryCodeParametersScalar> vlCountryCodeParamsScalars;
    /**
     * VL Traffic Priority IPToS Scalar
     */
    private List<VlTrafficPriIPToSScalar> vlTrafficPriIPToSScalars;
    /**
     * VL Traffic Priority UDP/TCP Port Range Scalar
     */
    private List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars;
    /**
     * VL UDP Port Range Config Scalar
     */
    private List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars;
    /**
     * VL TCPPort Range Config Scalar
     */
    private List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars;
    /**
     * VL UDP Port Range Command Scalar
     */
    private List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCmdScalars;
    /**
     * VL TCP Port Range Command Scalar
     */
    private List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCmdScalars;
    /**
     * VL TCP Port Range Entry Scalar
     */
    private List<VlTcpPortRangeEntry> vlTcpPortRangeEntryList;
    /**
     * VL UDP Port Range Entry Scalar
     */
    private List<VlUdpPortRangeEntry> vlUdpPortRangeEntryList;
    /**
     * Country dependent parameter entries
     */
    private List<VlCountryDependentParamEntry> vlCountryDependentParamEntryList;
    /**
     * VL SubBand Frequency List Scalars
     */
    private List<VlSubBandFrequencySubsetEntry> vlSBFreqList;

    /**
     * Action for the new VLAN forwarding entry
     */
    private Integer vlNewVlanFwdEntryRmAction;

    /**
     * SSU air frequency subband
     */
    private String vlSSUAirFrequencySubband;

    /**
     * @param configForm the configForm to set
     */
    public void setConfigForm(CraftPanelConfigForm configForm) {
        this.configForm = configForm;
    }

    /**
     * @return the DP
     */
    public CraftPanelConfigForm getConfigForm() {
        return configForm;
    }

    /**
     * @return the name of the entity for key identifying
     */
    public String getName() {
        // Returns the same literal for every instance, so a key built from this name cannot tell
        // two entities of this class apart.
        return "name";
    }

    /**
     * creates new vl unified managed object request
     *
     * @param id equipment id
     * @param networkResourceName network resource name
     * @param moClass moClass
     * @param instanceQuery instanceQuery
     * @return UnifiedMORequest
     */
    private UnifiedMORequest createRequest(long id, String networkResourceName, Class<? extends ManagedObject> moClass,
            String instanceQuery) {
        // Bundles equipment id, resource name, managed-object class and instance query into one
        // request. The bounded Class argument is passed through a raw Class cast.
        return new UnifiedMORequest(id, networkResourceName, (Class) moClass, instanceQuery);
    }

    /**
     * creates a ManagedObjectRequest for this managed object if the screen is
     * included in the MO
     *
     * @param moRequests list of requests to which the request is added
     * @param bsID ID of the BS from which managed objects will be read
     * @param moClass class of the managed object
     * @param instanceQuery instance query for managed objects
     * @param mask UI panel mask
     */
    private void createMORequest(ArrayList<UnifiedMORequest> moRequests, long bsID, Class moClass, String instanceQuery,
            int mask) {
        // The request is added only when the class mask overlaps uiPanelsMask. With mask 1 << 9
        // (512) and uiPanelsMask 514, 514 & 512 = 512, so a request is added. With uiPanelsMask 2
        // the AND is 0 and the list is left as it was. The resource name is the fixed string "BS"
        // for every request.
        if (isAnyScreenIncluded(mask)) {
            moRequests.add(createRequest(bsID, "BS", moClass, instanceQuery));
        }
    }

    /**
     * @param mask UI panel mask of the MO that is to be included
     * @return true if any of the screens is included in the current uiPanelsMask
     */
    private boolean isAnyScreenIncluded(int mask) {
        // A nonzero AND means at least one screen bit is shared. For mask 6144 (bits 11 and 12)
        // and uiPanelsMask 4096, the AND is 4096, so the result is true. For uiPanelsMask 1 the
        // AND is 0, so the result is false. The boxed mask is unboxed here, so a null mask throws.
        return 0 != (this.getUiPanelsMask().intValue() & mask);
    }

    /**
     * @return the uiPanelsMask
     */
    public Integer getUiPanelsMask() {
        // Returns the stored boxed value as it is. This is the value isAnyScreenIncluded unboxes
        // on every check.
        return uiPanelsMask;
    }

    protected List<UnifiedMORequest> getManagedObjectRequests(Equipment equipment) {
        // Builds a fresh list and copies every selected request into it. The cast on the next line
        // throws ClassCastException for any Equipment that is not a VlEquipment. A null equipment
        // passes the cast but fails at the first bs.getId() in getEquipmentManagedObjectRequests.
        List<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        VlEquipment bs = (VlEquipment) equipment;
        ret.addAll(getEquipmentManagedObjectRequests(bs));
        return ret;
    }

    /**
     * @param bs bs
     * @return managed object request array
     */
    private List<UnifiedMORequest> getEquipmentManagedObjectRequests(VlEquipment bs) {
        // The order of the calls below fixes the order of the returned list, and only classes
        // whose mask overlaps uiPanelsMask appear. bs.getId() is evaluated as an argument before
        // each mask check, so the id is read even for classes that end up skipped.
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();

        // Single-instance scalars are requested with instance query "0".
        createMORequest(ret, bs.getId(), VlVlanSupportScalar.class, "0", VL_VLAN_SUPPORT_SCALAR_SCREENS);
        // Tables are requested with the wildcard query "*". This table shares bit 8 with the VLAN
        // support, Q-in-Q, VLAN forwarding and VLAN traffic priority scalars, so the bit 8 screen
        // alone yields these five requests.
        createMORequest(ret, bs.getId(), VlNewVlanForwardingEntry.class, "*", VL_NEW_FORWARDING_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlIpParamsScalar.class, "0", VL_IP_PARAMETERS_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlAirInterfaceScalar.class, "0", VL_AIR_INTERFACE_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlESSIDParametersScalar.class, "0", VL_EISSD_PARAMETERS_SCALARS_SCREENS);
        createMORequest(ret, bs.getId(), VlHiddenESSIDParametersScalar.class, "0", VL_HIDDEN_ESSID_PARAMETERS_SCALARS_SCREENS);
        createMORequest(ret, bs.getId(), VlDFSChannReuseParamScalar.class, "0", VL_DFS_CHANN_REUSE_PARAM_SCALAR_SCREEN);
        createMORequest(ret, bs.getId(), VlDFSParametersScalar.class, "0", VL_DFS_PARAMETERS_SCALARS_SCREENS);
        createMORequest(ret, bs.getId(), VlUnitControlExtendedScalar.class, "0", VL_UNIT_CONTROL_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlNwMngParametersScalar.class, "0", VL_NW_MNG_PARAM_SCALAR_SCREENS);

        // The bit 5 screen pulls this management IP filter table, the management IP range table,
        // the password scalar and the network management scalar.
        createMORequest(ret, bs.getId(), VlNewMngIpFilterEntry.class, "*", NEW_MNG_IP_FILTER_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlNewMngIpRangeEntry.class, "*", VL_NEW_MNG_IP_RANGE_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlBestAUScalar.class, "0", VL_BEST_AU_SCALAR_SCREENS);
        // Bit 10 (1024) group: the performance, burst mode, adaptive modulation and concatenation
        // scalars, plus the country-dependent table and the air interface scalar, all of which
        // include bit 10.
        createMORequest(ret, bs.getId(), VlPerformanceParamsScalar.class, "0", VL_PERFORMANCE_PARAMS_SCREENS);
        createMORequest(ret, bs.getId(), VlBurstModeScalar.class, "0", VL_BURST_MODE_SCREENS);
        createMORequest(ret, bs.getId(), VlAdaptiveModParamsScalar.class, "0", VL_ADAPTIVE_MOD_PARAMS_SCREENS);
        createMORequest(ret, bs.getId(), VlConcatMaxFrameSizeScalar.class, "0", VL_CONCAT_MAX_FRAME_SIZE_SCREENS);
        createMORequest(ret, bs.getId(), VlSecurityParametersScalar.class, "0", VL_SECURITY_PARAMETERS_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUnitPasswordsScalar.class, "0", VL_UNIT_PASS_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlVlanQinQScalar.class, "0", VL_Q_IN_Q_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlVlanForwardingScalar.class, "0", VL_VLAN_FORWARDING_SCALAR_SCREENS);

        // With uiPanelsMask 4096 (bit 12 only), ten requests are built: this scalar, the service
        // parameters scalar, the TCP and UDP port range config scalars, the IPToS and UDP/TCP
        // priority scalars, the TCP and UDP command scalars, and the UDP and TCP port range
        // tables.
        createMORequest(ret, bs.getId(), VlVlanTraffPrioScalar.class, "0", VL_VLAN_TRAFF_PRIO_SCALAR_SCREENS);
        // The trap table uses bit 6 only, so the bit 6 screen yields this table and the network
        // management scalar.
        createMORequest(ret, bs.getId(), VlNewMngTrapEntry.class, "*", NEW_MNG_TRAP_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlBridgeParametersScalar.class, "0", VL_BRIDGE_PARAMETERS_SCREENS);
        createMORequest(ret, bs.getId(), VlEthPortCtrlScalar.class, "0", VL_ETH_PORT_CTRL_SCREENS);
        createMORequest(ret, bs.getId(), VlEthBrdcParamScalar.class, "0", VL_ETH_BRDC_SCREENS);
        createMORequest(ret, bs.getId(), VlServiceParametersScalar.class, "0", VL_SERVICE_PARAMETERS_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUserFilterParamsScalar.class, "0", VL_USER_FILTER_PARAMS_SCALAR_SCREENS);
        // Bit 14 yields only this DRAP request, and bit 13 on the next line yields only the
        // wireless prioritization request.
        createMORequest(ret, bs.getId(), VlDrapScalar.class, "0", VL_DRAP_SCREENS);
        createMORequest(ret, bs.getId(), VlWirelessPrioritizationScalar.class, "0", VL_WLP_SCREENS);
        createMORequest(ret, bs.getId(), VlCountryDependentParamEntry.class, "*", VL_COUNTRY_DEPENDENT_PARAM_ENTRY_SCREENS);
        // The deny-list scalar and the table on the next line both use bit 9, so they are always
        // requested together or not at all.
        createMORequest(ret, bs.getId(), VlMacAddressDenyListScalar.class, "0", VL_MAC_ADDRESS_DENY_LIST_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlMacAddressDenyListEntry.class, "*", VL_MAC_ADDRESS_DENY_LIST_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlCountryCodeParametersScalar.class, "0", VL_COUNTRY_CODE_PARAMETERS_SCALAR_SCREENS);

        createMORequest(ret, bs.getId(), VlNewIpFilterEntry.class, "*", VL_NEW_IP_FILTER_ENTRY_SCREENS);
        // The port range config and command scalars and the port range tables all use bit 12 only,
        // so none of them is fetched without the bit 12 screen.
        createMORequest(ret, bs.getId(), VlTcpPortRangeConfigScalar.class, "0", VL_TCP_PORT_RANGE_CONFIG_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUdpPortRangeConfigScalar.class, "0", VL_UDP_PORT_RANGE_CONFIG_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlTrafficPriIPToSScalar.class, "0", VL_TRAFFIC_PRI_IP_TO_S_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlTrafficPriUdpTcpPRScalar.class, "0", VL_TRAFFIC_PRI_UDP_TCP_PR_SCALAR_SCREENS);

        createMORequest(ret, bs.getId(), VlNewIpFilterEntry.class, "*", VL_NEW_IP_FILTER_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlTcpPortRangeCommandScalar.class, "0", VL_TCP_PORT_RANGE_COMMAND_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUdpPortRangeCommandScalar.class, "0", VL_UDP_PORT_RANGE_COMMAND_SCALAR_SCREENS);

        createMORequest(ret, bs.getId(), VlUdpPortRangeEntry.class, "*", VL_UDP_PORT_RANGE_ENTRY_LIST_SCREENS);
        createMORequest(ret, bs.getId(), VlTcpPortRangeEntry.class, "*", VL_TCP_PORT_RANGE_ENTRY_LIST_SCREENS);

        createMORequest(ret, bs.getId(), VlCountryCodeParametersScalar.class, "0", VL_COUNTRY_CODE_PARAMETERS_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlCountryDependentParamEntry.class, "*", VL_COUNTRY_DEPENDENT_PARAMS_SCREENS);

        // Both bit 18 requests come last: the sub-band table with "*" and the auto-select scalar
        // with "0".
        createMORequest(ret, bs.getId(), VlSubBandFrequencySubsetEntry.class, "*", AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_SCREEN);
        createMORequest(ret, bs.getId(), VlAutoSubBandSelectScalar.class, "0", AUTO_SUBBAND_SELECT_SCALAR_SCREENS);

        // The list may be empty. When uiPanelsMask is 0, or shares no bit with any constant above,
        // no request is added.
        return ret;
    }

    /**
     * @param uiPanelsMask the uiPanelsMask to set
     */
    public void setUiPanelsMask(Integer uiPanelsMask) {
        // Stores the reference as given. A null mask is accepted here but makes the next request
        // build throw when the mask is unboxed.
        this.uiPanelsMask = uiPanelsMask;
    }

    /**
     * @return the vlAutoSubBandSelectScalars
     */
    public List<VlAutoSubBandSelectScalar> getVlAutoSubBandSelectScalars() {
        // Lazy creation: the first call stores a new empty ArrayList and later calls return that
        // same instance. Entries a caller adds to the returned list therefore stay in this entity.
        // Every other list getter below follows this pattern.
        if (null == vlAutoSubBandSelectScalars) {
            vlAutoSubBandSelectScalars = new ArrayList<VlAutoSubBandSelectScalar>();
        }
        return vlAutoSubBandSelectScalars;
    }

    /**
     * @return the VlMacAddrDenyLstScalars
     */
    public List<VlMacAddressDenyListScalar> getVlMacAddrDenyLstScalars() {
        if (null == vlMacAddressDenyListScalars) {
            vlMacAddressDenyListScalars = new ArrayList<VlMacAddressDenyListScalar>();
        }
        return vlMacAddressDenyListScalars;
    }

    /**
     * @return the VlMacAddrDenyLstEntries
     */
    public List<VlMacAddressDenyListEntry> getVlMacAddrDenyLstEntries() {
        if (null == vlMacAddressDenyListEntryList) {
            vlMacAddressDenyListEntryList = new ArrayList<VlMacAddressDenyListEntry>();
        }
        return vlMacAddressDenyListEntryList;
    }

    /**
     * @return the vlVlanQinQScalars
     */
    public List<VlVlanQinQScalar> getVlVlanQinQScalars() {
        if (null == vlVlanQinQScalars) {
            vlVlanQinQScalars = new ArrayList<VlVlanQinQScalar>();
        }
        return vlVlanQinQScalars;
    }

    /**
     * @return the vlVlanForwardingScalars
     */
    public List<VlVlanForwardingScalar> getVlVlanForwardingScalars() {
        if (null == vlVlanForwardingScalars) {
            vlVlanForwardingScalars = new ArrayList<VlVlanForwardingScalar>();
        }
        return vlVlanForwardingScalars;
    }

    /**
     * @return the vlVlanTraffPrioScalars
     */
    public List<VlVlanTraffPrioScalar> getVlVlanTraffPrioScalars() {
        if (null == vlVlanTraffPrioScalars) {
            vlVlanTraffPrioScalars = new ArrayList<VlVlanTraffPrioScalar>();
        }
        return vlVlanTraffPrioScalars;
    }

    /**
     * @return the VLAN Forwarding entries
     */
    public List<VlNewVlanForwardingEntry> getVlNewVlanFwdEntryList() {
        // Forwarding table entries follow the same lazy pattern. No setter exists, so this list is
        // filled only through the returned instance.
        if (null == vlNewVlanForwardingEntryList) {
            vlNewVlanForwardingEntryList = new ArrayList<VlNewVlanForwardingEntry>();
        }
        return vlNewVlanForwardingEntryList;
    }

    /**
     * @return the vlAirInterfaceScalars
     */
    public List<VlAirInterfaceScalar> getVlAirInterfaceScalars() {
        if (null == vlAirInterfaceScalars) {
            vlAirInterfaceScalars = new ArrayList<VlAirInterfaceScalar>();
        }
        return vlAirInterfaceScalars;
    }

    /**
     * @return the vlDFSChannReuseParamScalars
     */
    public List<VlDFSChannReuseParamScalar> getVlDFSChannReuseParamScalars() {
        if (null == vlDFSChannReuseParamScalars) {
            vlDFSChannReuseParamScalars = new ArrayList<VlDFSChannReuseParamScalar>();
        }
        return vlDFSChannReuseParamScalars;
    }

    /**
     * @return the vlDFSParametersScalars
     */
    public List<VlDFSParametersScalar> getVlDFSParametersScalars() {
        if (null == vlDFSParametersScalars) {
            vlDFSParametersScalars = new ArrayList<VlDFSParametersScalar>();
        }
        return vlDFSParametersScalars;
    }

    /**
     * @return the vlESSIDParametersScalars
     */
    public List<VlESSIDParametersScalar> getVlESSIDParametersScalars() {
        if (null == vlESSIDParametersScalars) {
            vlESSIDParametersScalars = new ArrayList<VlESSIDParametersScalar>();
        }
        return vlESSIDParametersScalars;
    }

    /**
     * @return the vlHiddenESSIDParametersScalars
     */
    public List<VlHiddenESSIDParametersScalar> getVlHiddenESSIDParametersScalars() {
        if (null == vlHiddenESSIDParametersScalars) {
            vlHiddenESSIDParametersScalars = new ArrayList<VlHiddenESSIDParametersScalar>();
        }
        return vlHiddenESSIDParametersScalars;
    }

    /**
     * @return the vlVlanSupportScalar that contains all VLAN related
     * configuration parameters
     */
    public List<VlVlanSupportScalar> getVlVlanSupportScalars() {
        // Uses the same lazy creation as the other getters, with the null test written the other
        // way round.
        if (vlVlanSupportScalars == null) {
            vlVlanSupportScalars = new ArrayList<VlVlanSupportScalar>();
        }
        return vlVlanSupportScalars;
    }

    /**
     * @return the vlIpParamsScalars
     */
    public List<VlIpParamsScalar> getVlIpParamsScalars() {
        if (null == vlIpParamsScalars) {
            vlIpParamsScalars = new ArrayList<VlIpParamsScalar>();
        }
        return vlIpParamsScalars;
    }

    /**
     * @return the vlBestAUScalars
     */
    public List<VlBestAUScalar> getVlBestAUScalars() {
        if (null == vlBestAUScalars) {
            vlBestAUScalars = new ArrayList<VlBestAUScalar>();
        }
        return vlBestAUScalars;
    }

    /**
     * @return the vlPerformanceParamsScalars
     */
    public List<VlPerformanceParamsScalar> getVlPerformanceScalars() {
        if (null == vlPerformanceParamsScalars) {
            vlPerformanceParamsScalars = new ArrayList<VlPerformanceParamsScalar>();
        }
        return vlPerformanceParamsScalars;
    }

    /**
     * @return the vlBurstModeScalars
     */
    public List<VlBurstModeScalar> getVlBurstModeScalars() {
        if (null == vlBurstModeScalars) {
            vlBurstModeScalars = new ArrayList<VlBurstModeScalar>();
        }
        return vlBurstModeScalars;
    }

    /**
     * @return the vlAdaptiveModScalars
     */
    public List<VlAdaptiveModParamsScalar> getVlAdaptiveModScalars() {
        if (null == vlAdaptiveModParamsScalars) {
            vlAdaptiveModParamsScalars = new ArrayList<VlAdaptiveModParamsScalar>();
        }
        return vlAdaptiveModParamsScalars;
    }

    /**
     * @return the vlConcatScalars
     */
    public List<VlConcatMaxFrameSizeScalar> getVlConcatScalars() {
        if (null == vlConcatMaxFrameSizeScalars) {
            vlConcatMaxFrameSizeScalars = new ArrayList<VlConcatMaxFrameSizeScalar>();
        }
        return vlConcatMaxFrameSizeScalars;
    }

    /**
     * @return the vlNwMngParametersScalars
     */
    public List<VlNwMngParametersScalar> getVlNwMngParametersScalars() {
        if (null == vlNwMngParametersScalars) {
            vlNwMngParametersScalars = new ArrayList<VlNwMngParametersScalar>();
        }
        return vlNwMngParametersScalars;
    }

    /**
     * @param vlNwMngParametersScalars the vlNwMngParametersScalars to set
     */
    public void setVlNwMngParametersScalars(List<VlNwMngParametersScalar> vlNwMngParametersScalars) {
        // Stores the caller's list by reference, without copying it, so later changes to that list
        // show through this entity. Passing null resets the field, and the next getter call
        // creates a fresh empty list.
        this.vlNwMngParametersScalars = vlNwMngParametersScalars;
    }

    /**
     * @return the vlUnitPasswScalars
     */
    public List<VlUnitPasswordsScalar> getVlUnitPasswScalars() {
        if (null == vlUnitPasswScalars) {
            vlUnitPasswScalars = new ArrayList<VlUnitPasswordsScalar>();
        }
        return vlUnitPasswScalars;
    }

    /**
     * @param vlUnitPasswScalars the vlUnitPasswScalars to set
     */
    public void setVlUnitPasswScalars(List<VlUnitPasswordsScalar> vlUnitPasswScalars) {
        // Same by-reference store. A null value is replaced by a new empty list on the next
        // getVlUnitPasswScalars call.
        this.vlUnitPasswScalars = vlUnitPasswScalars;
    }

    /**
     * @return the newMngIpFilterEntryList
     */
    public List<VlNewMngIpFilterEntry> getNewMngIpFilterEntryList() {
        if (null == newMngIpFilterEntryList) {
            newMngIpFilterEntryList = new ArrayList<VlNewMngIpFilterEntry>();
        }
        return newMngIpFilterEntryList;
    }

    /**
     * @param newMngIpFilterEntryList the newMngIpFilterEntryList to set
     */
    public void setNewMngIpFilterEntryList(List<VlNewMngIpFilterEntry> newMngIpFilterEntryList) {
        this.newMngIpFilterEntryList = newMngIpFilterEntryList;
    }

    /**
     * @return the vlNewMngIpRangeEntryList
     */
    public List<VlNewMngIpRangeEntry> getVlNewMngIpRangeEntryList() {
        if (null == vlNewMngIpRangeEntryList) {
            vlNewMngIpRangeEntryList = new ArrayList<VlNewMngIpRangeEntry>();
        }
        return vlNewMngIpRangeEntryList;
    }

    /**
     * @param vlNewMngIpRangeEntryList the vlNewMngIpRangeEntryList to set
     */
    public void setVlNewMngIpRangeEntryList(List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntryList) {
        this.vlNewMngIpRangeEntryList = vlNewMngIpRangeEntryList;
    }

    /**
     * @return the vlUserFilterParamsScalars
     */
    public List<VlUserFilterParamsScalar> getVlUserFilterParamsScalars() {
        if (null == vlUserFilterParamsScalars) {
            vlUserFilterParamsScalars = new ArrayList<VlUserFilterParamsScalar>();
        }
        return vlUserFilterParamsScalars;
    }

    /**
     * @param vlUserFilterParamsScalars the vlUserFilterParamsScalars to set
     */
    public void setVlUserFilterParamsScalars(List<VlUserFilterParamsScalar> vlUserFilterParamsScalars) {
        this.vlUserFilterParamsScalars = vlUserFilterParamsScalars;
    }

    /**
     * @return the vlServiceParametersScalars
     */
    public List<VlServiceParametersScalar> getVlServiceParametersScalars() {
        if (null == vlServiceParametersScalars) {
            vlServiceParametersScalars = new ArrayList<VlServiceParametersScalar>();
        }
        return vlServiceParametersScalars;
    }

    /**
     * @param vlServiceParametersScalars the vlServiceParametersScalars to set
     */
    public void setVlServiceParametersScalars(List<VlServiceParametersScalar> vlServiceParametersScalars) {
        this.vlServiceParametersScalars = vlServiceParametersScalars;
    }

    /**
     * @param vlAutoSubBandSelectScalars the vlAutoSubBandSelectScalars to set
     */
    public void setVlAutoSubBandSelectScalars(List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars) {
        // Replaces the auto sub-band list that getVlAutoSubBandSelectScalars hands out. A list
        // obtained earlier from the getter is no longer the one held here.
        this.vlAutoSubBandSelectScalars = vlAutoSubBandSelectScalars;
    }

    /**
     * @return the vlTrafficPriIPToSScalars
     */
    public List<VlTrafficPriIPToSScalar> getVlTrafficPriIPToSScalars() {
        if (null == vlTrafficPriIPToSScalars) {
            vlTrafficPriIPToSScalars = new ArrayList<VlTrafficPriIPToSScalar>();
        }
        return vlTrafficPriIPToSScalars;
    }

    /**
     * @param vlTrafficPriIPToSScalars the vlTrafficPriIPToSScalars to set
     */
    public void setVlTrafficPriIPToSScalars(List<VlTrafficPriIPToSScalar> vlTrafficPriIPToSScalars) {
        this.vlTrafficPriIPToSScalars = vlTrafficPriIPToSScalars;
    }

    /**
     * @return the vlTrafficPriUdpTcpPRScalars
     */
    public List<VlTrafficPriUdpTcpPRScalar> getVlTrafficPriUdpTcpPRScalars() {
        if (null == vlTrafficPriUdpTcpPRScalars) {
            vlTrafficPriUdpTcpPRScalars = new ArrayList<VlTrafficPriUdpTcpPRScalar>();
        }
        return vlTrafficPriUdpTcpPRScalars;
    }

    /**
     * @param vlTrafficPriUdpTcpPRScalars the vlTrafficPriUdpTcpPRScalars to set
     */
    public void setVlTrafficPriUdpTcpPRScalars(List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars) {
        this.vlTrafficPriUdpTcpPRScalars = vlTrafficPriUdpTcpPRScalars;
    }

    /**
     * @return the vlUdpPortRangeCmdScalars
     */
    public List<VlUdpPortRangeCommandScalar> getVlUdpPortRangeCmdScalars() {
        if (null == vlUdpPortRangeCmdScalars) {
            vlUdpPortRangeCmdScalars = new ArrayList<VlUdpPortRangeCommandScalar>();
        }
        return vlUdpPortRangeCmdScalars;
    }

    /**
     * @param vlUdpPortRangeCmdScalars the vlUdpPortRangeCmdScalars to set
     */
    public void setVlUdpPortRangeCmdScalars(List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCmdScalars) {
        this.vlUdpPortRangeCmdScalars = vlUdpPortRangeCmdScalars;
    }

    /**
     * @return the vlUdpPortRangeConfigScalars
     */
    public List<VlUdpPortRangeConfigScalar> getVlUdpPortRangeConfigScalars() {
        if (null == vlUdpPortRangeConfigScalars) {
            vlUdpPortRangeConfigScalars = new ArrayList<VlUdpPortRangeConfigScalar>();
        }
        return vlUdpPortRangeConfigScalars;
    }

    /**
     * @param vlUdpPortRangeConfigScalars the vlUdpPortRangeConfigScalars to set
     */
    public void setVlUdpPortRangeConfigScalars(List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars) {
        this.vlUdpPortRangeConfigScalars = vlUdpPortRangeConfigScalars;
    }

    /**
     * @return the vlUdpPortRangeEntryList
     */
    public List<VlUdpPortRangeEntry> getVlUdpPortRangeEntryList() {
        if (null == vlUdpPortRangeEntryList) {
            vlUdpPortRangeEntryList = new ArrayList<VlUdpPortRangeEntry>();
        }
        return vlUdpPortRangeEntryList;
    }

    /**
     * @param vlUdpPortRangeEntryList the vlUdpPortRangeEntryList to set
     */
    public void setVlUdpPortRangeEntryList(List<VlUdpPortRangeEntry> vlUdpPortRangeEntryList) {
        this.vlUdpPortRangeEntryList = vlUdpPortRangeEntryList;
    }

    /**
     * @return the vlNewIpFilterEntryList
     */
    public List<VlNewIpFilterEntry> getVlNewIpFilterEntryList() {
        if (null == vlNewIpFilterEntryList) {
            vlNewIpFilterEntryList = new ArrayList<VlNewIpFilterEntry>();
        }
        return vlNewIpFilterEntryList;
    }

    /**
     * @param vlNewIpFilterEntryList the vlNewIpFilterEntryList to set
     */
    public void setVlNewIpFilterEntryList(List<VlNewIpFilterEntry> vlNewIpFilterEntryList) {
        this.vlNewIpFilterEntryList = vlNewIpFilterEntryList;
    }

    /**
     * @return the vlTcpPortRangeCmdScalars
     */
    public List<VlTcpPortRangeCommandScalar> getVlTcpPortRangeCmdScalars() {
        if (null == vlTcpPortRangeCmdScalars) {
            vlTcpPortRangeCmdScalars = new ArrayList<VlTcpPortRangeCommandScalar>();
        }
        return vlTcpPortRangeCmdScalars;
    }

    /**
     * @param vlTcpPortRangeCmdScalars the vlTcpPortRangeCmdScalars to set
     */
    public void setVlTcpPortRangeCmdScalars(List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCmdScalars) {
        this.vlTcpPortRangeCmdScalars = vlTcpPortRangeCmdScalars;
    }

    /**
     * @return the vlTcpPortRangeConfigScalars
     */
    public List<VlTcpPortRangeConfigScalar> getVlTcpPortRangeConfigScalars() {
        if (null == vlTcpPortRangeConfigScalars) {
            vlTcpPortRangeConfigScalars = new ArrayList<VlTcpPortRangeConfigScalar>();
        }
        return vlTcpPortRangeConfigScalars;
    }

    /**
     * @param vlTcpPortRangeConfigScalars the vlTcpPortRangeConfigScalars to set
     */
    public void setVlTcpPortRangeConfigScalars(List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars) {
        this.vlTcpPortRangeConfigScalars = vlTcpPortRangeConfigScalars;
    }

    /**
     * @return the vlTcpPortRangeEntryList
     */
    public List<VlTcpPortRangeEntry> getVlTcpPortRangeEntryList() {
        if (null == vlTcpPortRangeEntryList) {
            vlTcpPortRangeEntryList = new ArrayList<VlTcpPortRangeEntry>();
        }
        return vlTcpPortRangeEntryList;
    }

    /**
     * @param vlTcpPortRangeEntryList the vlTcpPortRangeEntryList to set
     */
    public void setVlTcpPortRangeEntryList(List<VlTcpPortRangeEntry> vlTcpPortRangeEntryList) {
        this.vlTcpPortRangeEntryList = vlTcpPortRangeEntryList;
    }

    /**
     * @return the vlWlpScalars
     */
    public List<VlWirelessPrioritizationScalar> getVlWlpScalars() {
        if (null == vlWlpScalars) {
            vlWlpScalars = new ArrayList<VlWirelessPrioritizationScalar>();
        }
        return vlWlpScalars;
    }

    /**
     * @param vlBurstModeScalars the vlBurstModeScalars to set
     */
    public void setVlBurstModeScalars(List<VlBurstModeScalar> vlBurstModeScalars) {
        // Replaces the burst mode list. Any list returned earlier by getVlBurstModeScalars becomes
        // detached from this entity.
        this.vlBurstModeScalars = vlBurstModeScalars;
    }

    /**
     * @return the vlDrapScalars
     */
    public List<VlDrapScalar> getVlDrapScalars() {
        if (null == vlDrapScalars) {
            vlDrapScalars = new ArrayList<VlDrapScalar>();
        }
        return vlDrapScalars;
    }

    /**
     * @return the command
     */
    public int getCommand() {
        // Returns the raw command value. It is 0 until setCommand is called.
        return vlCommand;
    }

    /**
     * @param vlCommand the command to set
     */
    public void setCommand(int vlCommand) {
        this.vlCommand = vlCommand;
    }

    /**
     * @return the vlUnitControlScalars
     */
    public List<VlUnitControlExtendedScalar> getVlUnitControlScalars() {
        // The unit control list has only this lazy getter. Callers add to the returned instance to
        // populate it.
        if (null == vlUnitControlScalars) {
            vlUnitControlScalars = new ArrayList<VlUnitControlExtendedScalar>();
        }
        return vlUnitControlScalars;
    }

    /**
     * @return the vlBridgeParametersScalars
     */
    public List<VlBridgeParametersScalar> getVlBridgeParamsScalars() {
        if (null == vlBridgeParametersScalars) {
            vlBridgeParametersScalars = new ArrayList<VlBridgeParametersScalar>();
        }
        return vlBridgeParametersScalars;
    }

    /**
     * @param vlBridgeParametersScalars the vlBridgeParametersScalars to set
     */
    public void setVlBridgeParamsScalars(List<VlBridgeParametersScalar> vlBridgeParametersScalars) {
        this.vlBridgeParametersScalars = vlBridgeParametersScalars;
    }

    /**
     * @return the vlEthPortCtrlScalars
     */
    public List<VlEthPortCtrlScalar> getVlEthPortCtrlScalars() {
        if (null == vlEthPortCtrlScalars) {
            vlEthPortCtrlScalars = new ArrayList<VlEthPortCtrlScalar>();
        }
        return vlEthPortCtrlScalars;
    }

    /**
     * @param vlEthPortCtrlScalars the vlEthPortCtrlScalars to set
     */
    public void setVlEthPortCtrlScalars(List<VlEthPortCtrlScalar> vlEthPortCtrlScalars) {
        this.vlEthPortCtrlScalars = vlEthPortCtrlScalars;
    }

    /**
     * @return the vlEthBrdcParamScalars
     */
    public List<VlEthBrdcParamScalar> getVlEthBrdcParamScalars() {
        if (null == vlEthBrdcParamScalars) {
            vlEthBrdcParamScalars = new ArrayList<VlEthBrdcParamScalar>();
        }
        return vlEthBrdcParamScalars;
    }

    /**
     * @param vlEthBrdcParamScalars the vlEthBrdcParamScalars to set
     */
    public void setVlEthBrdcParamScalars(List<VlEthBrdcParamScalar> vlEthBrdcParamScalars) {
        this.vlEthBrdcParamScalars = vlEthBrdcParamScalars;
    }

    /**
     * @return the vlCountryCodeParamsScalars
     */
    public List<VlCountryCodeParametersScalar> getVlCountryCodeParamsScalars() {
        if (null == vlCountryCodeParamsScalars) {
            vlCountryCodeParamsScalars = new ArrayList<VlCountryCodeParametersScalar>();
        }
        return vlCountryCodeParamsScalars;
    }

    /**
     * @param vlCountryCodeParamsScalars the vlCountryCodeParamsScalars to set
     */
    public void setVlCountryCodeParamsScalars(List<VlCountryCodeParametersScalar> vlCountryCodeParamsScalars) {
        this.vlCountryCodeParamsScalars = vlCountryCodeParamsScalars;
    }

    /**
     * @return security parameters scalar
     */
    public List<VlSecurityParametersScalar> getVlSecurityParametersScalars() {
        // Lazily created like the others. Passing null to the setter below resets it, and the next
        // call here makes a new empty list.
        if (null == vlSecurityParametersScalars) {
            vlSecurityParametersScalars = new ArrayList<VlSecurityParametersScalar>();
        }
        return vlSecurityParametersScalars;
    }

    /**
     * @param vlSecurityParametersScalars the vlSecurityParametersScalars to set
     */
    public void setVlSecurityParametersScalars(List<VlSecurityParametersScalar> vlSecurityParametersScalars) {
        this.vlSecurityParametersScalars = vlSecurityParametersScalars;
    }

    /**
     * @return the vlCountryDependentParamEntryList
     */
    public List<VlCountryDependentParamEntry> getVlCountryDependentParamEntryList() {
        // Country-dependent entries are held in this list. Callers fill it through the returned
        // instance, since this entity offers no setter for it.
        if (null == vlCountryDependentParamEntryList) {
            vlCountryDependentParamEntryList = new ArrayList<VlCountryDependentParamEntry>();
        }
        return vlCountryDependentParamEntryList;
    }

    /**
     * member setForwardingTable entry
     *
     * @param vlNewVlanFwdEntryRmAction - entry action value
     */
    public void setVlNewVlanFwdEntryRmAction(Integer vlNewVlanFwdEntryRmAction) {
        // Stores a nullable boxed value. There is no default, so getVlNewVlanFwdEntryRmAction
        // returns null until this setter runs.
        this.vlNewVlanFwdEntryRmAction = vlNewVlanFwdEntryRmAction;
    }

    /**
     * member getter for action
     *
     * @return entry action value
     */
    public Integer getVlNewVlanFwdEntryRmAction() {
        // Returns the stored boxed value, which may be null. Unboxing it to int without a check
        // would throw in that case.
        return vlNewVlanFwdEntryRmAction;
    }

    /**
     * member get Subband list
     *
     * @return vlSBFreqList - Subband List Scalar
     */
    public List<VlSubBandFrequencySubsetEntry> getVlSBFreqList() {
        // The sub-band list follows the same lazy creation, so it is never null once read.
        if (null == vlSBFreqList) {
            vlSBFreqList = new ArrayList<VlSubBandFrequencySubsetEntry>();
        }
        return vlSBFreqList;
    }

    /**
     * member set Subband list
     *
     * @param vlSubBandFrequencySubsetEntry - Subband List Scalar
     */
    public void setVlSBFreqList(List<VlSubBandFrequencySubsetEntry> vlSubBandFrequencySubsetEntry) {
        // Stores the given list by reference. Null is allowed and is turned into a new empty list
        // on the next getVlSBFreqList call.
        this.vlSBFreqList = vlSubBandFrequencySubsetEntry;
    }

    /**
     * get SSU Air Frequency subband
     *
     * @return the SSU air frequency subband, empty if not set
     */
    public String getVlSSUAirFrequencySubband() {
        // A null value is replaced by "" and written back to the field. After this call the field
        // is non-null, even if setVlSSUAirFrequencySubband(null) was called just before.
        if (null == vlSSUAirFrequencySubband) {
            vlSSUAirFrequencySubband = "";
        }
        return vlSSUAirFrequencySubband;
    }

    /**
     * set SSU Air Frequency subband
     *
     * @param vlSSUAirFrequencySubband the SSU air frequency subband to set
     */
    public void setVlSSUAirFrequencySubband(String vlSSUAirFrequencySubband) {
        this.vlSSUAirFrequencySubband = vlSSUAirFrequencySubband;
    }

    /**
     * @param auFreqBand AU frequency band value
     */
    public void setAUFrequencyBand(String auFreqBand) {
        // Stores the value as given, null included. No empty-string substitution is made, either
        // here or in the getter.
        this.auFreqBand = auFreqBand;
    }

    /**
     * @return String with AU frequency band value
     */
    public String getAUFrequencyBand() {
        // Returns the stored value unchanged. This is "" until a setter call, and null if null was
        // set.
        return auFreqBand;
    }
}
