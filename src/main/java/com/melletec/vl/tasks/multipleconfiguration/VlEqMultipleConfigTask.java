/*
 * Stores, for a multiple-configuration task, one list of managed-object instances per
 * configuration area of Vl equipment. It turns the screens a user selected into mediation requests
 * and unit commands for each selected piece of equipment. Screens are bit masks: a class is
 * requested only when its mask is a selected screen, and annotated filter methods clear the
 * properties that belong to screens not selected. getEquipmentMOInstances finds each class's list
 * by reflecting over getters marked @ManagedObjects, and the request pass records each class and
 * its mask in getMOScreensMap. sendCommand reads that map, so the request pass must have run
 * before commands are sent.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.license.command.VlNwMngParametersCommand;
import com.melletec.license.command.VlUnitControlCommand;
import com.melletec.license.command.VlUserFilterParamsCommand;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.meta.mo.ManagedObjects;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.Equipment;
import com.melletec.model.ManagedEntity;
import com.melletec.model.MultipleConfigWeakAssociation;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.task.OperationStatus;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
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
import com.melletec.vl.mo.VlNewVlanRelayingEntry;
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
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlBeanUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cascade;

/**
 * An entity whose managed-object lists are each mapped to their own join table, fetched eagerly,
 * with all operations and orphan deletion cascaded. The Integer *RmAction properties choose
 * between removing and adding table entries. The bits returned by getCommand() choose which unit
 * commands sendCommand builds.
 */
@Entity
public class VlEqMultipleConfigTask extends VlMultipleConfigTask{

	private static final long serialVersionUID = 7895566544565566L;
	/**
	 * Reflection failures in the getter lookup and in the filter calls are logged only here, at
	 * debug level, and are otherwise swallowed.
	 */
	private static final transient Logger log = Logger.getLogger(VlEqMultipleConfigTask.class);
	
	/**
	 * 0x80 is 128, the BridgingGeneral screen in getScreenName. The bridge, Ethernet port and
	 * Ethernet broadcast classes all share it, so selecting that one screen covers all three.
	 */
	private static final Integer VL_BRIDGE_PARAMETERS_SCREENS =				0x00000080;
	private static final Integer VL_ETH_PORT_CTRL_SCREENS =	0x00000080;
	private static final Integer VL_ETH_BRDC_SCREENS = 0x00000080;
	
	/**
	 * 0x200 is 512, the BridgingAllowDenyListTitle screen. It is the same value as the deny-list
	 * scalar mask on the next line, so the entries and the scalar follow the same selection.
	 */
	private static final Integer VL_MAC_ADDRESS_DENY_LIST_ENTRY_SCREENS =			0x00000200;
	private static final Integer VL_MAC_ADDRESS_DENY_LIST_SCALAR_SCREENS = 512;

	/**
	 * 256 is the BridgingVLAN screen, which is shared with the VLAN forwarding and relaying
	 * entries and scalars and with the QinQ scalar.
	 */
	private static final Integer VL_VLAN_SUPPORT_SCALAR_SCREENS = 256;
	
	/**
	 * 2 is the IPParameters screen in getScreenName.
	 */
	private static final Integer VL_IP_PARAMETERS_SCALAR_SCREENS = 2;
	
	/**
	 * 1028 is 1024 + 4, combining the AirLinkPerformanceParams and AirInterfaceGeneralParameters
	 * screens. The two filter methods on VlAirInterfaceScalar then clear the properties of
	 * whichever of those bits is not selected.
	 */
	private static final Integer VL_AIR_INTERFACE_SCALAR_SCREENS = 1028 ;
	
	/**
	 * 4 is AirInterfaceGeneralParameters, the same screen as the hidden ESSID mask below.
	 */
	private static final Integer VL_EISSD_PARAMETERS_SCALARS_SCREENS = 4;
	
	private static final Integer VL_HIDDEN_ESSID_PARAMETERS_SCALARS_SCREENS = 4;
	
	/**
	 * 8 is AirInterfaceAUBUFrequencyParameters, which is shared by both DFS scalar classes.
	 */
	private static final Integer VL_DFS_CHANN_REUSE_PARAM_SCALAR_SCREEN = 8;
	
	private static final Integer VL_DFS_PARAMETERS_SCALARS_SCREENS = 8;
	
	/**
	 * 256 is the BridgingVLAN screen, the same as the VLAN support and QinQ masks.
	 */
	private static final Integer VL_NEW_FORWARDING_ENTRY_SCREENS = 256;
	
	private static final Integer VL_NEW_RELAYING_ENTRY_SCREENS = 256 ;
	
	/**
	 * 1 is the controlUnit screen. It is also the mask of the unit control command class, so both
	 * follow the same selection.
	 */
	private static final Integer VL_UNIT_CONTROL_SCALAR_SCREENS = 0x00000001;
	
	/**
	 * 96 is 32 + 64, combining NetworkManagementGeneral and networkMngSendTraps. getScreenName has
	 * no case for 96 itself. The mask 32 and mask 64 filter methods split the scalar's properties
	 * between the two bits.
	 */
	private static final Integer VL_NW_MNG_PARAM_SCALAR_SCREENS = 96;
	
	/**
	 * 16 is the AirInterfaceBestAU screen.
	 */
	private static final Integer VL_BEST_AU_SCALAR_SCREENS = 16;
	
	/**
	 * 32 is NetworkManagementGeneral, the same screen used for the management IP range entries and
	 * the unit password scalar.
	 */
	private static final Integer NEW_MNG_IP_FILTER_ENTRY_SCREENS = 32;
	
	private static final Integer VL_NEW_MNG_IP_RANGE_ENTRY_SCREENS = 32;
	
	/**
	 * 0x400 is 1024, the AirLinkPerformanceParams screen. The performance, burst mode, adaptive
	 * modulation and frame size classes all share it.
	 */
	private static final Integer VL_PERFORMANCE_PARAMS_SCREENS = 0x00000400;
	
	private static final Integer VL_BURST_MODE_SCREENS = 0x00000400;
	
	private static final Integer VL_ADAPTIVE_MOD_PARAMS_SCREENS = 0x00000400;
	
	private static final Integer VL_CONCAT_MAX_FRAME_SIZE_SCREENS = 0x00000400;
	
	/**
	 * 0x10000 is 65536, the Security screen in getScreenName.
	 */
	private static final Integer VL_SECURITY_PARAMETERS_SCALAR_SCREENS = 0x00010000;
	
	/**
	 * 32 ties the unit password scalar to the NetworkManagementGeneral screen.
	 */
	private static final Integer VL_UNIT_PASS_SCALAR_SCREENS = 32;

	private static final Integer VL_Q_IN_Q_SCALAR_SCREENS = 256;
	
	private static final Integer VL_VLAN_FORWARDING_SCALAR_SCREENS = 256;
	
	/**
	 * 4352 is 4096 + 256, combining ServiceTrafficPrioritization and BridgingVLAN.
	 * filterVlVlanTraffPrioScalars (4096) and filterVlVlanTraffPrioBridgingScalars (256) divide
	 * the scalar's properties between them.
	 */
	private static final Integer VL_VLAN_TRAFF_PRIO_SCALAR_SCREENS = 4352;
	
	/**
	 * 0x40 is 64, the networkMngSendTraps screen.
	 */
	private static final Integer NEW_MNG_TRAP_ENTRY_SCREENS = 0x00000040;

	/**
	 * 6144 is 2048 + 4096, combining ServiceGeneral and ServiceTrafficPrioritization. A filter
	 * method on VlServiceParametersScalar exists for each of the two bits.
	 */
	private static final Integer VL_SERVICE_PARAMETERS_SCALAR_SCREENS = 	6144;

	/**
	 * 8192 is WlpPanel and 16384 below is DrapPanel in getScreenName.
	 */
	private static final Integer VL_WLP_SCREENS = 8192;

	private static final Integer VL_DRAP_SCREENS = 16384;
	
	/**
	 * 2048 is ServiceGeneral, the same value as the user filter command mask and the IP filter
	 * entry mask.
	 */
	private static final Integer VL_USER_FILTER_PARAMS_SCALAR_SCREENS = 2048;
	
	/**
	 * 1024 puts the country-dependent entries under the AirLinkPerformanceParams screen.
	 */
	private static final Integer VL_COUNTRY_DEPENDENT_PARAM_ENTRY_SCREENS = 1024;

	private static final Integer VL_NEW_IP_FILTER_ENTRY_SCREENS = 2048;

	/**
	 * 0x20000 is 131072. getScreenName has no case for it, so it maps to UnknownScreen.
	 */
	private static final Integer VL_COUNTRY_CODE_PARAMETERS_SCALAR_SCREENS = 0x00020000;
	
	/**
	 * 4096 is ServiceTrafficPrioritization. Every traffic priority and port-range class from here
	 * to the UDP entry list uses it.
	 */
	private static final Integer VL_TRAFFIC_PRI_IP_TO_S_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_TRAFFIC_PRI_UDP_TCP_PR_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_UDP_PORT_RANGE_CONFIG_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_TCP_PORT_RANGE_CONFIG_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_UDP_PORT_RANGE_COMMAND_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_TCP_PORT_RANGE_COMMAND_SCALAR_SCREENS = 4096;
	
	private static final Integer VL_TCP_PORT_RANGE_ENTRY_LIST_SCREENS = 4096;
	
	private static final Integer VL_UDP_PORT_RANGE_ENTRY_LIST_SCREENS = 4096;

	/**
	 * 256 places the VLAN relaying scalar under BridgingVLAN, alongside the relaying entries.
	 */
	private static final Integer VL_VLAN_RELAYING_SCALAR_SCREENS = 256;
	
	/**
	 * 0x40000 is 262144, the AirInterfaceSURBFrequencyParameters screen. The sub-band frequency
	 * entries and the auto sub-band scalar both use it.
	 */
	private static final Integer AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_SCREEN = 0x00040000;
	
	/**
	 * The three command masks are screen masks, not command bits. createMOCommandRequest stores
	 * them against the command classes, while sendCommand takes the command bits from getCommand()
	 * and only checks whether those classes are keys.
	 */
	private static final Integer VL_UNIT_CONTROL_COMMAND_SCREENS = 1;
	
	private static final Integer VL_NW_MNG_PARAMETERS_COMMAND_SCREENS = 96;
	
	private static final Integer VL_USER_FILTER_PARAMS_COMMAND_SCREENS = 2048;
	
	/**
	 * An alias, so the auto sub-band select scalar always follows the SURB frequency screen.
	 */
	private static final Integer VL_AUTO_SUBBAND_SELECT_SCREENS = AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_SCREEN;
	
	private List<VlNewVlanForwardingEntry> vlNewVlanForwardingEntryList;
    private List<VlNewVlanRelayingEntry> vlNewVlanRelayingEntryList;
    private List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars;
    private List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList;
    private List<VlVlanSupportScalar> vlVlanSupportScalars;
    private List<VlIpParamsScalar> vlIpParamsScalars;
	private List<VlAirInterfaceScalar> vlAirInterfaceScalars;
	private List<VlESSIDParametersScalar> vlESSIDParametersScalars;
	private List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParamsScalars;
	private List<VlDFSChannReuseParamScalar> vlDFSChannReuseParamScalars;
	private List<VlDFSParametersScalar> vlDFSParametersScalars;
	private List<VlBestAUScalar> vlBestAUScalars;
	private List<VlPerformanceParamsScalar> vlPerformanceParamsScalars;
	private List<VlBurstModeScalar> vlBurstModeScalars;
	private List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars;
	private List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars;
	private List<VlUnitControlExtendedScalar> vlUnitControlScalars;
	private List<VlNwMngParametersScalar> vlNwMngParametersScalars;	
	private List<VlUnitPasswordsScalar> vlUnitPasswScalars;	
	private List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars;
	private List<VlVlanForwardingScalar> vlVlanForwardingScalars;
	private List<VlVlanRelayingScalar> vlVlanRelayingScalars;
	private List<VlVlanQinQScalar> vlVlanQinQScalars;
	private List<VlNewMngIpFilterEntry> newMngIpFilterEntryList;
	private List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntryList;
	private List<VlSecurityParametersScalar> vlSecurityParametersScalars;
	private List<VlUserFilterParamsScalar> vlUserFilterParamsScalars;
	private List<VlServiceParametersScalar> vlServiceParametersScalars;
	private List<VlNewMngTrapEntry> newMngTrapEntryList;
	private List<VlBridgeParametersScalar> vlBridgeParametersScalars;
	private List<VlEthPortCtrlScalar> vlEthPortCtrlScalars;
	private List<VlEthBrdcParamScalar> vlEthBrdcParamScalars;
	private List<VlDrapScalar> vlDrapScalars;
	private List<VlWirelessPrioritizationScalar> vlWlpScalars;
	private List<VlCountryDependentParamEntry> vlCntryDpndtEntryList;
	private List<VlNewIpFilterEntry> vlNewIpFilterEntryList;
	private List<VlTrafficPriIPToSScalar> vlTrafficPriIPToSScalars;
	private List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars;
	private List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars;
	private List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars;
	private List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCmdScalars;
	private List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCmdScalars;		 
	private List<VlTcpPortRangeEntry> vlTcpPortRangeEntryList;
	private List<VlUdpPortRangeEntry> vlUdpPortRangeEntryList;
	private List<VlSubBandFrequencySubsetEntry> vlSBFreqList;
	private List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars;
		
	/**
	 * Maps an equipment id to its selected flag. checkInitSelectedMaps builds it on first use. It
	 * is transient, so it is not persisted, and once built it is not refreshed for the life of the
	 * object.
	 */
	private transient Map<Long,Boolean> equipmentMap=null;
	
	/**
	 * isTableRemoveOperation reads these flags, and only the value 1 means removal. Their getters
	 * store 0 when a flag is null.
	 */
	private Integer vlNewVlanFwdEntryRmAction;
	private Integer vlNewVlanRlyEntryRmAction;
	private Integer vlMngIpRangeEntryRmAction;
	private Integer vlMngIpFilterEntryRmAction;
	private Integer vlMacAddrDenyLstRmAction;
	private Integer newMngTrapEntryRmAction;
	private Integer vlNewIpServiceRmAction;
	
	/**
	 * These follow the same pattern: their getters store 0 when unset.
	 */
	private Integer vlServiceUdpRangeRmAction;
	private Integer vlServiceTcpRangeRmAction;
	
	private Integer vlResetCmd;
	/**
	 * getVlSSUAirFrequencySubband replaces a null here with an empty string.
	 */
	private String vlSSUAirFrequencySubband;
	
	/**
	 * The form bound to this task, kept only in memory and null until setConfigForm is called.
	 */
	private transient VlMultipleConfigConfigForm<VlEqMultipleConfigTask> form;
	
	
    /**
     * Stores 0 on the first read while the flag is unset, so callers get 0 rather than null. Only
     * 1 marks forwarding entries for removal in isTableRemoveOperation.
     */
    public Integer getVlNewVlanFwdEntryRmAction() {
    	if( null == vlNewVlanFwdEntryRmAction ){
    		vlNewVlanFwdEntryRmAction = new Integer(0);
    	}
        return vlNewVlanFwdEntryRmAction;
    }

    /**
     * Same default of 0 as the forwarding flag. A value of 1 makes isTableRemoveOperation report
     * removal for relaying entries.
     */
    public Integer getVlNewVlanRlyEntryRmAction() {
    	if( null == vlNewVlanRlyEntryRmAction ){
    		vlNewVlanRlyEntryRmAction = new Integer(0);
    	}
        return vlNewVlanRlyEntryRmAction;
    }
    
	@Transient
    public VlMultipleConfigConfigForm<VlEqMultipleConfigTask> getConfigForm(){
        return form;
    }
	
	 
    /**
     * @return the vlMacAddressDenyListScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_MacDenyLstSclrs")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlMacAddressDenyListScalar.class)
	public List<VlMacAddressDenyListScalar> getVlMacAddrDenyLstScalars() {
    	// Creating the list lazily means this getter never returns null, so
    	// getEquipmentMOInstances always has a list to wrap. The other list getters in this class
    	// follow the same pattern.
    	if (null == vlMacAddressDenyListScalars) {
			vlMacAddressDenyListScalars = new ArrayList<VlMacAddressDenyListScalar>();
		}
		return vlMacAddressDenyListScalars;
	}

   
	/**
	 * @return the vlMacAddressDenyListEntryList
	 */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_MacDenyLstEntries")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlMacAddressDenyListEntry.class)
	public List<VlMacAddressDenyListEntry> getVlMacAddrDenyLstEntries() {
		// Requested with the "*" query under screen 512. vlMacAddrDenyLstRmAction, through
		// isTableRemoveOperation, decides whether these entries are removed.
		if (null == vlMacAddressDenyListEntryList) {
			vlMacAddressDenyListEntryList = new ArrayList<VlMacAddressDenyListEntry>();
		}
		return vlMacAddressDenyListEntryList;
	}
    
    /**
     * @return the vlVlanQinQScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_VlanQinQScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlVlanQinQScalar.class)
    public List<VlVlanQinQScalar> getVlVlanQinQScalars() {
        // Requested under the BridgingVLAN screen, 256, with instance query "0".
        if (null == vlVlanQinQScalars) {
            vlVlanQinQScalars = new ArrayList<VlVlanQinQScalar>();
        }
        return vlVlanQinQScalars;
    }
    
    /**
     * @return the vlAutoSubBandSelectScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_AutoSubbandSelect")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlAutoSubBandSelectScalar.class)
    public List<VlAutoSubBandSelectScalar> getVlAutoSubBandSelectScalars() {
         // Requested under the SURB frequency screen, 0x40000, with instance query "0".
         if (null == vlAutoSubBandSelectScalars) {
        	 vlAutoSubBandSelectScalars = new ArrayList<VlAutoSubBandSelectScalar>();
         }
         return vlAutoSubBandSelectScalars;
     }
    

    /**
     * @return the vlVlanForwardingScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_VlanFwdScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlVlanForwardingScalar.class)
    public List<VlVlanForwardingScalar> getVlVlanForwardingScalars() {
        // Requested under 256, BridgingVLAN, with instance query "0".
        if (null == vlVlanForwardingScalars) {
            vlVlanForwardingScalars = new ArrayList<VlVlanForwardingScalar>();
        }
        return vlVlanForwardingScalars;
    }
    
    /**
     * @return the vlVlanRelayingScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_VlanRlyScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlVlanRelayingScalar.class)
    public List<VlVlanRelayingScalar> getVlVlanRelayingScalars() {
        // Requested under 256 together with the relaying entries.
        if (null == vlVlanRelayingScalars) {
            vlVlanRelayingScalars = new ArrayList<VlVlanRelayingScalar>();
        }
        return vlVlanRelayingScalars;
    }
    
    /**
     * @return the vlVlanTraffPrioScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlanTrffPScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlVlanTraffPrioScalar.class)
	public List<VlVlanTraffPrioScalar> getVlVlanTraffPrioScalars() {
		// The instances returned here pass through both VLAN traffic priority filters before a
		// request is considered. The 4096 filter clears the priority threshold; the 256 filter
		// clears the data and management priorities.
		if (null == vlVlanTraffPrioScalars) {
			vlVlanTraffPrioScalars = new ArrayList<VlVlanTraffPrioScalar>();
		}
		return vlVlanTraffPrioScalars;
	}
	
    /**
	 * @return the vlNewVlanForwardingEntryList
	 */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_NewVlanFwdEntry")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNewVlanForwardingEntry.class)
	public List<VlNewVlanForwardingEntry> getVlNewVlanFwdEntryList() {
		// Forwarding table entries are requested with "*" under 256. vlNewVlanFwdEntryRmAction
		// chooses whether they are removed.
		if (null == vlNewVlanForwardingEntryList) {
			vlNewVlanForwardingEntryList = new ArrayList<VlNewVlanForwardingEntry>();
		}
		return vlNewVlanForwardingEntryList;
	}
    /**
	 * @return the vlNewVlanRelayingEntryList
	 */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_NewVlanRlyEntry")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNewVlanRelayingEntry.class)
	public List<VlNewVlanRelayingEntry> getVlNewVlanRlyEntryList() {
		// Relaying table entries are requested with "*" under 256. vlNewVlanRlyEntryRmAction
		// chooses whether they are removed.
		if (null == vlNewVlanRelayingEntryList) {
			vlNewVlanRelayingEntryList = new ArrayList<VlNewVlanRelayingEntry>();
		}
		return vlNewVlanRelayingEntryList;
	}
    /**
     * Air interface scalars are requested under 1028. Before any request is made, AIFS is cleared
     * unless 1024 is selected, and five other properties are cleared unless 4 is selected.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_AirInterfaceScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlAirInterfaceScalar.class)
	public List<VlAirInterfaceScalar> getVlAirInterfaceScalars() {
		if (null == vlAirInterfaceScalars) {
			vlAirInterfaceScalars = new ArrayList<VlAirInterfaceScalar>();
		}
		return vlAirInterfaceScalars;
	}
    /**
     * Requested under 8, AirInterfaceAUBUFrequencyParameters.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_ChannReuseScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlDFSChannReuseParamScalar.class)
	public List<VlDFSChannReuseParamScalar> getVlDFSChannReuseParamScalars() {
		if (null == vlDFSChannReuseParamScalars) {
			vlDFSChannReuseParamScalars = new ArrayList<VlDFSChannReuseParamScalar>();
		}
		return vlDFSChannReuseParamScalars;
	}
    
    /**
     * Requested under 8, together with the channel reuse scalars.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_DFSParamsScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlDFSParametersScalar.class)
	public List<VlDFSParametersScalar> getVlDFSParametersScalars() {
		if (null == vlDFSParametersScalars) {
			vlDFSParametersScalars = new ArrayList<VlDFSParametersScalar>();
		}
		return vlDFSParametersScalars;
	}
    
    /**
     * Requested under 4, AirInterfaceGeneralParameters.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_ESSIDParamScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlESSIDParametersScalar.class)
    public List<VlESSIDParametersScalar> getVlESSIDParametersScalars() {
		if (null == vlESSIDParametersScalars) {
			vlESSIDParametersScalars = new ArrayList<VlESSIDParametersScalar>();
		}
		return vlESSIDParametersScalars;
	}
    
    /**
     * Requested under 4, the same screen as the ESSID scalars.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
   	@JoinTable(name = "VlMltplCfg_HESSIDParamScalars")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
   	@ManagedObjects(moClass=VlHiddenESSIDParametersScalar.class)
   	public List<VlHiddenESSIDParametersScalar> getVlHiddenESSIDParamsScalars() {
   		if (null == vlHiddenESSIDParamsScalars) {
   			vlHiddenESSIDParamsScalars = new ArrayList<VlHiddenESSIDParametersScalar>();
   		}
   		return vlHiddenESSIDParamsScalars;
   	}
    
    /**
     * Requested under 256, BridgingVLAN.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
   	@JoinTable(name = "VlMltplCfg_VlanSupportScalars")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
   	@ManagedObjects(moClass=VlVlanSupportScalar.class)
   	public List<VlVlanSupportScalar> getVlVlanSupportScalars() {
   		if (null == vlVlanSupportScalars) {
   			vlVlanSupportScalars = new ArrayList<VlVlanSupportScalar>();
   		}
   		return vlVlanSupportScalars;
   	}
    
    /**
     * Requested under 2, IPParameters.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_IpParamsScalars")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlIpParamsScalar.class)
	public List<VlIpParamsScalar> getVlIpParamsScalars() {
		if (null == vlIpParamsScalars) {
			vlIpParamsScalars = new ArrayList<VlIpParamsScalar>();
		}
		return vlIpParamsScalars;
	}
    
    /**
	 * @return the vlBestAUScalars
	 */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_BestAUScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlBestAUScalar.class)
	public List<VlBestAUScalar> getVlBestAUScalars() {
		// Requested under 16, AirInterfaceBestAU.
		if (null == vlBestAUScalars) {
			vlBestAUScalars = new ArrayList<VlBestAUScalar>();
		}
		return vlBestAUScalars;
	}
    
    /**
     * Requested under 1024, AirLinkPerformanceParams.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_PerformanceScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlPerformanceParamsScalar.class)
	public List<VlPerformanceParamsScalar> getVlPerformanceScalars() {
		if (null == vlPerformanceParamsScalars) {
			vlPerformanceParamsScalars = new ArrayList<VlPerformanceParamsScalar>();
		}
		return vlPerformanceParamsScalars;
	}
    
    /**
     * Requested under 1024, together with the other air-link performance classes.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_BurstModeScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlBurstModeScalar.class)
    public List<VlBurstModeScalar> getVlBurstModeScalars() {
        if (null == vlBurstModeScalars) {
        	vlBurstModeScalars = new ArrayList<VlBurstModeScalar>();
        }
        return vlBurstModeScalars;
    }
    
    /**
     * Requested under 1024.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
   	@JoinTable(name = "VlMltplCfg_AdaptiveModScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlAdaptiveModParamsScalar.class)
	public List<VlAdaptiveModParamsScalar> getVlAdaptiveModScalars() {
    	if (null == vlAdaptiveModParamsScalars) {
    		vlAdaptiveModParamsScalars = new ArrayList<VlAdaptiveModParamsScalar>();
   		}
   		return vlAdaptiveModParamsScalars;
   	}
    
    /**
     * Requested under 1024.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
   	@JoinTable(name = "VlMltplCfg_ConcatScalars")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlConcatMaxFrameSizeScalar.class)
	public List<VlConcatMaxFrameSizeScalar> getVlConcatScalars() {
   		if (null == vlConcatMaxFrameSizeScalars) {
   			vlConcatMaxFrameSizeScalars = new ArrayList<VlConcatMaxFrameSizeScalar>();
   		}
   		return vlConcatMaxFrameSizeScalars;
   	}
    
    /**
	 * @param bridgingVLANFwdTblAction the bridgingVLANFwdTblAction to set
	 */
    public void setVlNewVlanFwdEntryRmAction(Integer bridgingVLANFwdTblAction) {
        this.vlNewVlanFwdEntryRmAction = bridgingVLANFwdTblAction;
    }

    /**
	 * @param bridgingVLANRlyTblAction the bridgingVLANRlyTblAction to set
	 */
	public void setVlNewVlanRlyEntryRmAction(Integer bridgingVLANRlyTblAction) {
		this.vlNewVlanRlyEntryRmAction = bridgingVLANRlyTblAction;
	}
	
	  
    @Transient
	public void setConfigForm(VlMultipleConfigConfigForm<VlEqMultipleConfigTask> form) {
        this.form = form;
    }
	
    
    /**
     * The list setters replace the list reference that the getters return. Passing null makes the
     * next getter call create a new empty list.
     */
    public void setVlMacAddrDenyLstScalars(List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars) {
		this.vlMacAddressDenyListScalars = vlMacAddressDenyListScalars;
	}

    /**
	 * @param vlMacAddressDenyListEntryList the vlMacAddressDenyListEntryList to set
	 */
	public void setVlMacAddrDenyLstEntries(List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntryList) {
		this.vlMacAddressDenyListEntryList = vlMacAddressDenyListEntryList;
	}
	
	 /**
     * @param vlVlanQinQScalars the vlVlanQinQScalars to set
     */
    public void setVlVlanQinQScalars(List<VlVlanQinQScalar> vlVlanQinQScalars) {
        this.vlVlanQinQScalars = vlVlanQinQScalars;
    }

	 /**
     * @param vlVlanForwardingScalars the vlVlanForwardingScalars to set
     */
    public void setVlVlanForwardingScalars(List<VlVlanForwardingScalar> vlVlanForwardingScalars) {
        this.vlVlanForwardingScalars = vlVlanForwardingScalars;
    }
    
    
    /**
     * @param vlVlanRelayingScalars the vlVlanRelayingScalars to set
     */
    public void setVlVlanRelayingScalars(List<VlVlanRelayingScalar> vlVlanRelayingScalars) {
        this.vlVlanRelayingScalars = vlVlanRelayingScalars;
    }
    
    /**
	 * @param vlVlanTraffPrioScalars the vlVlanTraffPrioScalars to set
	 */
    public void setVlVlanTraffPrioScalars(List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars){
    	this.vlVlanTraffPrioScalars = vlVlanTraffPrioScalars;
    }
    public void setVlAirInterfaceScalars(List<VlAirInterfaceScalar> vlAirInterfaceScalars) {
		this.vlAirInterfaceScalars = vlAirInterfaceScalars;
	}
    /**
	 * @param vlVlanForwardingEntryList the vlNewVlanForwardingEntryList to set
	 */
	public void setVlNewVlanFwdEntryList(List<VlNewVlanForwardingEntry> vlVlanForwardingEntryList) {
		this.vlNewVlanForwardingEntryList = vlVlanForwardingEntryList;
	}
	
	public void setVlAutoSubBandSelectScalars(List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars) {
		this.vlAutoSubBandSelectScalars = vlAutoSubBandSelectScalars;
	}
	
	/**
	 * @param vlVlanRelayingEntryList the vlNewVlanRelayingEntryList to set
	 */
	public void setVlNewVlanRlyEntryList(List<VlNewVlanRelayingEntry> vlVlanRelayingEntryList) {
		this.vlNewVlanRelayingEntryList = vlVlanRelayingEntryList;
	}
	
	public void setVlDFSChannReuseParamScalars(List<VlDFSChannReuseParamScalar> vlDFSChannReuseParamScalars) {
			this.vlDFSChannReuseParamScalars = vlDFSChannReuseParamScalars;
	}
	
	public void setVlDFSParametersScalars(List<VlDFSParametersScalar> vlDFSParametersScalars) {
		this.vlDFSParametersScalars = vlDFSParametersScalars;
	}
	
	public void setVlESSIDParametersScalars(List<VlESSIDParametersScalar> vlESSIDParametersScalars) {
		this.vlESSIDParametersScalars = vlESSIDParametersScalars;
	}

    public void setVlHiddenESSIDParamsScalars(List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParametersScalars) {
        this.vlHiddenESSIDParamsScalars = vlHiddenESSIDParametersScalars;
    }

    public void setVlIpParamsScalars(List<VlIpParamsScalar> vlIpParamsScalars) {
        this.vlIpParamsScalars = vlIpParamsScalars;
    }
     
    /**
	 * @param vlBestAUScalars the vlBestAUScalars to set
	 */
	public void setVlBestAUScalars(List<VlBestAUScalar> vlBestAUScalars) {
		this.vlBestAUScalars = vlBestAUScalars;
	}

	public void setVlVlanSupportScalars(List<VlVlanSupportScalar> vlVlanSupportScalars) {
        this.vlVlanSupportScalars = vlVlanSupportScalars;
    }
    public void setVlPerformanceScalars(List<VlPerformanceParamsScalar> vlPerformanceParamsScalar){
    	this.vlPerformanceParamsScalars = vlPerformanceParamsScalar;
    }
    public void setVlBurstModeScalars(List<VlBurstModeScalar> vlBurstModeScalar) {
        this.vlBurstModeScalars = vlBurstModeScalar;
    }
    public void setVlAdaptiveModScalars(List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalar) {
        this.vlAdaptiveModParamsScalars = vlAdaptiveModParamsScalar;
    }
    public void setVlConcatScalars(List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalar) {
        this.vlConcatMaxFrameSizeScalars = vlConcatMaxFrameSizeScalar;
    }    
    
    /**
     * Opens a mediation session on the equipment's management interface through the registry,
     * passing null as the second argument. Any failure reaches the caller as a MediationException.
     */
    @Transient
	protected MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException{
    	return MediationServiceRegistry.getMOSession(equipment.getManagementInterface(), null);
	}
	 
    /**
     * Returns requests only for equipment marked selected in the weak associations. The map is
     * built first because the lookup below reads it. The equipment must be a VlEquipment because
     * of the cast, and shouldProcessEquipment returns false for any other type.
     */
    @Transient
    protected List<UnifiedMORequest> getManagedObjectRequests(Equipment equipment) {
        checkInitSelectedMaps();
        List<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        VlEquipment bs =  (VlEquipment) equipment;
        // For equipment whose flag is false, no requests are built and an empty list is returned.
        if(equipmentMap.get(equipment.getId())){
            ret.addAll(getEquipmentManagedObjectRequests(bs));
        }
        return ret;
    }
    
    /**
     * Maps a single screen bit to a title key. Only exact values match, so a combined mask such as
     * 96 (32 + 64), or a bit with no case such as 0x20000, gives UnknownScreen.
     */
    @Transient
    protected String getScreenName(Integer mask) {
        String title = "UnknownScreen";
        
        switch(mask) {
        case 1: 
            title = "controlUnit";
            break;
        case 2:
        	title="IPParameters";
        	break;
        case 4:
        	title="AirInterfaceGeneralParameters";
        	break;
        case 8:
        	title="AirInterfaceAUBUFrequencyParameters";
        	break;
        case 16:
        	title="AirInterfaceBestAU";
        	break;
        case 32:
        	title="NetworkManagementGeneral";
        	break;
        case 64:
        	title="networkMngSendTraps";
        	break;
        case 128:
        	title="BridgingGeneral";
        	break;
        case 256:
        	title="BridgingVLAN";
        	break;
        case 512:
        	title="BridgingAllowDenyListTitle";
        	break;
        case 1024:
        	title="AirLinkPerformanceParams";
        	break;
        case 2048:
        	title="ServiceGeneral";
        	break;
        case 4096:
        	title="ServiceTrafficPrioritization";
        	break;
        case 8192:
        	title="WlpPanel";
        	break;
        case 16384:
        	title="DrapPanel";
        	break;
        case 65536:
        	title="Security";
        	break;
        // 0x00040000 is 262144, the SURB frequency screen bit.
        case 0x00040000:
        	title="AirInterfaceSURBFrequencyParameters";
        	break;
        }
        
        return title;
    } 
        
    /**
     * Returns one UnifiedMOSupport per request built for the equipment, each already
     * screen-filtered. Unlike getManagedObjectRequests, it does not check the equipment's selected
     * flag. It is synchronized because the request pass writes getMOScreensMap and sets properties
     * to null on the instances.
     */
    @Transient
    protected synchronized List<Object> getValueObjectMOs(Equipment equipment) 
    {
        checkInitSelectedMaps();
    	
        List<Object> mosList = new ArrayList<Object>();
        // Cast to VlEquipment; equipment of any other type fails here.
        mosList.addAll(getEquipmentManagedObjects((VlEquipment)equipment ));
        return mosList;
    }

    /**
     * For a table entry class, reports whether its rows are to be removed. Each of the seven entry
     * classes has its own flag, and only 1 means removal; any other class returns false. The
     * checks run in this order and the first match wins. isAssignableFrom is true when clazz is
     * the entry class itself or one of its supertypes.
     */
    @Transient
    protected boolean isTableRemoveOperation(Class clazz) 
    {
    	if (clazz.isAssignableFrom(VlNewVlanForwardingEntry.class)) 
    		return (vlNewVlanFwdEntryRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlNewVlanRelayingEntry.class)) 
    		return (vlNewVlanRlyEntryRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlNewMngIpFilterEntry.class)) 
    		return (vlMngIpFilterEntryRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlNewMngIpRangeEntry.class)) 
    		return (vlMngIpRangeEntryRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlNewMngTrapEntry.class)) 
    		return (newMngTrapEntryRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlMacAddressDenyListEntry.class)) 
    		return (vlMacAddrDenyLstRmAction.intValue() == 1);
    	if (clazz.isAssignableFrom(VlNewIpFilterEntry.class)) 
    		return (vlNewIpServiceRmAction.intValue() == 1);
    	
    	return false;
    }
    
    
    /**
     * A bit test on getCommand(). For example, with getCommand() equal to 5 (binary 101), commands
     * 1 and 4 are included and 2 is not.
     */
    private boolean isCommandIncluded(int command) {
        return (0 != (getCommand() & command));
    }
    
    /**
     * Turns command bits into unit commands. Each command also requires its command class to be a
     * key of getMOScreensMap, which only createMOCommandRequest adds. A command therefore counts
     * only after the request pass has run with its screen selected.
     */
    @Transient
    protected String sendCommand(Equipment equipment) {
    	
    	List<NetworkElementCommand>eqCommand= new ArrayList<NetworkElementCommand>();
    	VlEquipment vlEquipment = (VlEquipment) equipment;
    	
    	// Bits 1, 2 and 4 (reset, run from shadow, running version) all require the
    	// VlUnitControlCommand screen, mask 1.
    	if (isCommandIncluded(VL_UNIT_CONTROL_COMMAND_SCREENS) && getMOScreensMap().containsKey(VlUnitControlCommand.class)) {
    		eqCommand.add(vlEquipment.createResetCommand());
    	}
    	if (isCommandIncluded(2) && getMOScreensMap().containsKey(VlUnitControlCommand.class)) {
    		eqCommand.add(vlEquipment.createRunFromShadowCommand());
    	}
    	if (isCommandIncluded(4) && getMOScreensMap().containsKey(VlUnitControlCommand.class)) {
    		eqCommand.add(vlEquipment.createRunningVersionCommand());
    	}
    	// Bit 8 is also limited to VlBaseStation, so other Vl equipment never receives the
    	// delete-all-traps command.
    	if (isCommandIncluded(8) && (vlEquipment instanceof VlBaseStation) && getMOScreensMap().containsKey(VlNwMngParametersCommand.class)) {
    		eqCommand.add(vlEquipment.createDeleteAllTrapsDestinationsCommand());
    	}
    	// Bits 16 and 32 require the VlNwMngParametersCommand screen, mask 96. Unlike bit 8, they
    	// apply to any Vl equipment.
    	if (isCommandIncluded(16) && getMOScreensMap().containsKey(VlNwMngParametersCommand.class)) {
    		eqCommand.add(vlEquipment.createDeleteAllIPAddrRangesCommand());
    	}
    	if (isCommandIncluded(32) && getMOScreensMap().containsKey(VlNwMngParametersCommand.class)) {
    		eqCommand.add(vlEquipment.createDeleteAllIPAddrsCommand());
    	}
    	
    	// Bit 64 requires the VlUserFilterParamsCommand screen, mask 2048.
    	if (isCommandIncluded(64) && getMOScreensMap().containsKey(VlUserFilterParamsCommand.class)) {
    		eqCommand.add(vlEquipment.createDeleteAllUserFiltersCommand());
    	}

    	
    	
    	// Commands are fired in the order they were added. A failed command is logged as FAILED
    	// for its class with COMMANDS_ERROR, and the loop continues with the next command.
    	if(!eqCommand.isEmpty()){
    		for (NetworkElementCommand elementCommand : eqCommand) {
    			if(!fireCommand(equipment,elementCommand)){
    				taskExecutor.logStatus(equipment, elementCommand.getClass(), OperationStatus.FAILED,COMMANDS_ERROR);
    			}
    		}   	
    	}	
        
    	// Returns null whatever the outcome; failures are reported only through
    	// taskExecutor.logStatus.
    	return null;
    }
    
    /**
     * Decides whether an equipment takes part in the task: it must be Vl equipment and must be
     * marked selected in the weak associations.
     */
    @Transient
    protected boolean shouldProcessEquipment(Equipment nextEquipment) {
    	
        // The type check comes before the map lookup because the map only holds ids of
        // VlEquipment.
        if(!(nextEquipment instanceof VlEquipment))
            return false;
        
        // Built lazily here, so this method can be the first call that needs the map.
        checkInitSelectedMaps();

        return equipmentMap.get(nextEquipment.getId());
    }

    /**
     * Builds equipmentMap once from the weak associations. Each association whose managed entity
     * is a VlEquipment contributes its id and selected flag; null entities and other types are
     * skipped. If two associations share an id, the later one overwrites the earlier.
     */
    @SuppressWarnings("unchecked")
	private void checkInitSelectedMaps(){
        if(null==equipmentMap){
            equipmentMap=new HashMap<Long,Boolean>();
            for (MultipleConfigWeakAssociation mcWA: getManagedEntityWeakAssociation()){
                ManagedEntity me = mcWA.getManagedEntity();
                // The instanceof test also rejects null, so the null check before it only makes
                // that explicit.
                if(null!=me && me instanceof VlEquipment){
                    equipmentMap.put(me.getId(), mcWA.isSelected());
                }
            }
        }
    }
    
    /**
     * Calls each method of this class annotated VlMultipleConfigParams with type 1 whose moClass
     * is the instances' parameter class or a supertype of it. It does so only when that
     * annotation's mask is not a selected screen. For example, for VlServiceParametersScalar with
     * only 2048 selected, the 4096 filter runs and clears the low-priority minimum percent, while
     * the 2048 filter does not.
     */
    private <T extends ManagedObject> void filterMOsByScreenSelection(UnifiedMOSupport<T> moInstances) {
    	// getDeclaredMethods includes private methods but not inherited ones. getClass() is the
    	// runtime class, so in a subclass only that subclass's own methods would be scanned.
    	for (Method m : getClass().getDeclaredMethods()) {
    		VlMultipleConfigParams anno = m.getAnnotation(VlMultipleConfigParams.class);
    		if (null != anno){
    			if (1 == anno.type()) {
    				if (anno.moClass().isAssignableFrom(moInstances.getParameterClass())){
    					// The filter runs when the screen is not selected, which clears the
    					// properties of screens the user left out.
    					if(!isAnyScreenIncluded(anno.mask())){
    						try {
    							m.invoke(this, moInstances);
    						} catch (IllegalAccessException e) {
    		    		        log.debug(e,e);
    		    		    } catch (InvocationTargetException e) {
    		    		        log.debug(e,e);
    		    		    }
    					}
    				}
    			}
    		}
    	}
    	
    }
    
    /**
     * Adds at most one request per class. It checks the mask, loads the filtered instances, and
     * stops at the first instance with any non-null property, recording moClass and its mask in
     * getMOScreensMap at that point. If the list is empty, or every instance is empty after
     * filtering, there is no request and no map entry.
     */
    private void createMORequest(ArrayList<UnifiedMORequest> moRequests, long bsID, Class moClass, String instanceQuery,	int mask) {
    	
    	Map<Class,Integer> moScreensMap = getMOScreensMap();
    	
    	if (isAnyScreenIncluded(mask)) {
    		// Filtering happens inside this call, so properties of unselected screens are already
    		// null when the instances are tested below.
    		UnifiedMOSupport<ManagedObject> support = getEquipmentMOInstances(moClass);
    		boolean createRequest = false;
			Collection<ManagedObject> mos = support.getInstances();
			Iterator<ManagedObject> it = mos.iterator();
			
			// createRequest ends the loop after the first qualifying instance, so there is never
			// more than one request per class.
			while (it.hasNext() && !createRequest) {
				ManagedObject mo = it.next();
				
				if (VlBeanUtil.hasNonNullProperties(mo)) {
					/*
					 * Only when one item in the set of instances is not empty
					 * then create the request, otherwise don't do it
					 */
					createRequest = true;
					moScreensMap.put(moClass, mask);
					// The getEquipmentManagedObjectRequests calls pass "0" as the instance query
					// for scalar classes and "*" for entry classes.
					moRequests.add(createRequest(bsID, "BS", moClass, instanceQuery));
				}
			}
    	}
    }

    /**
     * Records a command class in getMOScreensMap when its screen is selected. No request is
     * created, because the commands themselves are sent by sendCommand.
     */
    private void createMOCommandRequest(Class moClass, int mask) {
    	Map<Class,Integer> moScreensMap = getMOScreensMap();
    	
    	if (isAnyScreenIncluded(mask)) {
    	 moScreensMap.put(moClass, mask);
    	}
    }

    
    /**
     * Calls createMORequest for every managed-object class in a fixed order, so the order of the
     * returned list follows these calls. As a side effect it fills getMOScreensMap and clears
     * properties of unselected screens on the instances.
     */
    @SuppressWarnings("unchecked")
	@Transient
    private List<UnifiedMORequest> getEquipmentManagedObjectRequests(VlEquipment bs) {
    	ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
    	
    	createMORequest(ret, bs.getId(), VlVlanSupportScalar.class, "0", VL_VLAN_SUPPORT_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlNewVlanForwardingEntry.class, "*", VL_NEW_FORWARDING_ENTRY_SCREENS);
    	createMORequest(ret, bs.getId(), VlNewVlanRelayingEntry.class, "*", VL_NEW_RELAYING_ENTRY_SCREENS);	    	
    	createMORequest(ret, bs.getId(), VlIpParamsScalar.class, "0", VL_IP_PARAMETERS_SCALAR_SCREENS);	    	
    	createMORequest(ret, bs.getId(), VlAirInterfaceScalar.class, "0", VL_AIR_INTERFACE_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlESSIDParametersScalar.class, "0", VL_EISSD_PARAMETERS_SCALARS_SCREENS);
    	createMORequest(ret, bs.getId(), VlHiddenESSIDParametersScalar.class, "0", VL_HIDDEN_ESSID_PARAMETERS_SCALARS_SCREENS);
    	createMORequest(ret, bs.getId(), VlDFSChannReuseParamScalar.class, "0", VL_DFS_CHANN_REUSE_PARAM_SCALAR_SCREEN);
    	createMORequest(ret, bs.getId(), VlDFSParametersScalar.class, "0", VL_DFS_PARAMETERS_SCALARS_SCREENS);	    	
    	createMORequest(ret, bs.getId(), VlUnitControlExtendedScalar.class, "0", VL_UNIT_CONTROL_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlNwMngParametersScalar.class, "0", VL_NW_MNG_PARAM_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlNewMngIpFilterEntry.class, "*", NEW_MNG_IP_FILTER_ENTRY_SCREENS);
    	createMORequest(ret, bs.getId(), VlNewMngIpRangeEntry.class, "*", VL_NEW_MNG_IP_RANGE_ENTRY_SCREENS);
    	createMORequest(ret, bs.getId(), VlBestAUScalar.class, "0", VL_BEST_AU_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlPerformanceParamsScalar.class, "0", VL_PERFORMANCE_PARAMS_SCREENS);
    	createMORequest(ret, bs.getId(), VlBurstModeScalar.class, "0", VL_BURST_MODE_SCREENS);
    	createMORequest(ret, bs.getId(), VlAdaptiveModParamsScalar.class, "0", VL_ADAPTIVE_MOD_PARAMS_SCREENS);
    	createMORequest(ret, bs.getId(), VlConcatMaxFrameSizeScalar.class, "0", VL_CONCAT_MAX_FRAME_SIZE_SCREENS);
    	createMORequest(ret, bs.getId(), VlSecurityParametersScalar.class, "0", VL_SECURITY_PARAMETERS_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlUnitPasswordsScalar.class, "0", VL_UNIT_PASS_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlVlanQinQScalar.class, "0", VL_Q_IN_Q_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlVlanForwardingScalar.class, "0", VL_VLAN_FORWARDING_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlVlanTraffPrioScalar.class, "0", VL_VLAN_TRAFF_PRIO_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlNewMngTrapEntry.class, "*", NEW_MNG_TRAP_ENTRY_SCREENS);
    	createMORequest(ret, bs.getId(), VlBridgeParametersScalar.class, "0", VL_BRIDGE_PARAMETERS_SCREENS);
    	createMORequest(ret, bs.getId(), VlEthPortCtrlScalar.class, "0", VL_ETH_PORT_CTRL_SCREENS);    	
    	createMORequest(ret, bs.getId(), VlEthBrdcParamScalar.class, "0", VL_ETH_BRDC_SCREENS);
    	createMORequest(ret, bs.getId(), VlServiceParametersScalar.class, "0", VL_SERVICE_PARAMETERS_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlUserFilterParamsScalar.class, "0", VL_USER_FILTER_PARAMS_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlDrapScalar.class, "0", VL_DRAP_SCREENS);
    	createMORequest(ret, bs.getId(), VlWirelessPrioritizationScalar.class, "0", VL_WLP_SCREENS);
    	createMORequest(ret, bs.getId(), VlCountryDependentParamEntry.class, "*", VL_COUNTRY_DEPENDENT_PARAM_ENTRY_SCREENS);
    	createMORequest(ret, bs.getId(), VlMacAddressDenyListScalar.class, "0", VL_MAC_ADDRESS_DENY_LIST_SCALAR_SCREENS);
    	createMORequest(ret, bs.getId(), VlMacAddressDenyListEntry.class, "*", VL_MAC_ADDRESS_DENY_LIST_ENTRY_SCREENS);
    	
		createMORequest(ret, bs.getId(), VlTcpPortRangeConfigScalar.class,"0", VL_TCP_PORT_RANGE_CONFIG_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUdpPortRangeConfigScalar.class,"0", VL_UDP_PORT_RANGE_CONFIG_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlTrafficPriIPToSScalar.class,"0", VL_TRAFFIC_PRI_IP_TO_S_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlTrafficPriUdpTcpPRScalar.class,"0", VL_TRAFFIC_PRI_UDP_TCP_PR_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlNewIpFilterEntry.class,"*", VL_NEW_IP_FILTER_ENTRY_SCREENS);
        createMORequest(ret, bs.getId(), VlTcpPortRangeCommandScalar.class,"0", VL_TCP_PORT_RANGE_COMMAND_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUdpPortRangeCommandScalar.class,"0", VL_UDP_PORT_RANGE_COMMAND_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlUdpPortRangeEntry.class,"*",VL_UDP_PORT_RANGE_ENTRY_LIST_SCREENS);
        createMORequest(ret, bs.getId(), VlTcpPortRangeEntry.class,"*",VL_TCP_PORT_RANGE_ENTRY_LIST_SCREENS);
        createMORequest(ret, bs.getId(), VlVlanRelayingScalar.class,"0",VL_VLAN_RELAYING_SCALAR_SCREENS);
        createMORequest(ret, bs.getId(), VlSubBandFrequencySubsetEntry.class,"*",AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_SCREEN);
        createMORequest(ret, bs.getId(), VlAutoSubBandSelectScalar.class,"0",VL_AUTO_SUBBAND_SELECT_SCREENS);
        		
        // Command classes are registered after the managed-object requests. Their entries in
        // getMOScreensMap are what sendCommand checks.
        createMOCommandRequest(VlUnitControlCommand.class,VL_UNIT_CONTROL_COMMAND_SCREENS);
    	createMOCommandRequest(VlNwMngParametersCommand.class,VL_NW_MNG_PARAMETERS_COMMAND_SCREENS);
    	createMOCommandRequest(VlUserFilterParamsCommand.class,VL_USER_FILTER_PARAMS_COMMAND_SCREENS);
    	
    	return ret;
    }
    
    /**
     * Runs when screen 32 is not selected. It clears the access-to-management and management
     * filter properties, leaving the trap property to the mask 64 filter.
     */
    @VlMultipleConfigParams(type=1, moClass=VlNwMngParametersScalar.class,
            mask=32)
    private void filterVlNwMngParametersGeneralScalars(UnifiedMOSupport<VlNwMngParametersScalar> moInstances) {
    	
		for (VlNwMngParametersScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLAccessToNwMng(null);
	    	mo.setBrzaccVLNwMngFilter(null);
		}
    }

    /**
     * Runs when screen 64 is not selected and clears only the trap access property, so a scalar
     * requested under 96 keeps the fields of the bit that is selected.
     */
    @VlMultipleConfigParams(type=1, moClass=VlNwMngParametersScalar.class,
            mask=64)
    private void filterVlNwMngParametersTrapScalars(UnifiedMOSupport<VlNwMngParametersScalar> moInstances) {
    	
		for (VlNwMngParametersScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLAccessToNwTrap(null);
		}
    }
    
    
    /**
     * Runs when ServiceGeneral, 2048, is not selected and clears the nine CIR, MIR, burst, delay
     * and degradation properties.
     */
    @VlMultipleConfigParams(type=1, moClass=VlServiceParametersScalar.class,
            mask=2048)
    private void filterVlServiceParametersScalars(UnifiedMOSupport<VlServiceParametersScalar> moInstances) {
    	
		for (VlServiceParametersScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLCirDownlink(null);
	    	mo.setBrzaccVLCirUplink(null);
	    	mo.setBrzaccVLGracefulDegradationLimit(null);
	    	mo.setBrzaccVLMaxBurstDuration(null);
	    	mo.setBrzaccVLMaxDelay(null);
	    	mo.setBrzaccVLMirDownlink(null);
	    	mo.setBrzaccVLMirOnlyOption(null);
	    	mo.setBrzaccVLMIRThresholdPercent(null);
	    	mo.setBrzaccVLMirUplink(null);
    	}
    }

    /**
     * Runs when 4096 is not selected and clears only the low-priority traffic minimum percent.
     */
    @VlMultipleConfigParams(type=1, moClass=VlServiceParametersScalar.class,
            mask=4096)
    private void filterVlServiceParametersTScalars(UnifiedMOSupport<VlServiceParametersScalar> moInstances) {
    	
		for (VlServiceParametersScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLLowPriorityTrafficMinimumPercent(null);
	    	}
    }
     
    /**
     * Runs when 4096 is not selected and clears the VLAN priority threshold.
     */
    @VlMultipleConfigParams(type=1, moClass=VlVlanTraffPrioScalar.class,
            mask=4096)
    private void filterVlVlanTraffPrioScalars(UnifiedMOSupport<VlVlanTraffPrioScalar> moInstances) {
    	
		for (VlVlanTraffPrioScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLVlanPriorityThreshold(null);
	    	}
    }
    /**
     * Runs when BridgingVLAN, 256, is not selected and clears the data and management priorities.
     */
    @VlMultipleConfigParams(type=1, moClass=VlVlanTraffPrioScalar.class,
            mask=256)
    private void filterVlVlanTraffPrioBridgingScalars(UnifiedMOSupport<VlVlanTraffPrioScalar> moInstances) {
    	
		for (VlVlanTraffPrioScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLVlanDataPriority(null);
	    	mo.setBrzaccVLVlanManagementPriority(null);
	    	}
    }
    

    
  
    /**
     * Runs when 1024 is not selected and clears AIFS.
     */
    @VlMultipleConfigParams(type=1, moClass=VlAirInterfaceScalar.class,
            mask=1024)
    private void filterAirInterfaceGeneralScalars(UnifiedMOSupport<VlAirInterfaceScalar> moInstances) {
    	
		for (VlAirInterfaceScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLAIFS(null);	    	
		}
    }
    /**
     * Runs when 4 is not selected and clears the antenna gain, lost-beacon threshold, maximum
     * associations, scanning mode and wireless trap threshold.
     */
    @VlMultipleConfigParams(type=1, moClass=VlAirInterfaceScalar.class,
            mask=4)
    private void filterAirLinkPerformanceScalars(UnifiedMOSupport<VlAirInterfaceScalar> moInstances) {
    	
		for (VlAirInterfaceScalar mo : moInstances.getInstances()) {
	    	mo.setBrzaccVLAntennaGain(null);
	    	mo.setBrzaccVLLostBeaconsWatchdogThreshold(null);
	    	mo.setBrzaccVLMaxNumOfAssociations(null);
	    	mo.setBrzaccVLScanningMode(null);
	    	mo.setBrzaccVLWirelessTrapThreshold(null);
		}
    }
    
    
    /*
     * Generic methods to retrieve equipment managed objects
     */
    
    
    /**
     * Collects the managed object instances for every request built for the selected screens.
     * The instances are filtered by calling all methods which have the
     * VlMultipleConfigParams annotation.
     * 
     * @param equipment 
     *  
     * @return the list of managed object instances for the equipment.
     */
    @Transient
    private List<Object> getEquipmentManagedObjects(VlEquipment equipment) {
        
        // The result is a list of UnifiedMOSupport objects, one per request, not the requests
        // themselves.
        List<Object> equipmentManagedObjects = new ArrayList<Object>();
        
        // Rebuilding the requests here also refreshes getMOScreensMap, so sendCommand sees the
        // same screens this pass used.
        List<UnifiedMORequest> requests = getEquipmentManagedObjectRequests(equipment);
        
        for (UnifiedMORequest req : requests) {
            // Each class is loaded and filtered a second time. This repeats the clearing already
            // done in createMORequest and changes no values.
            UnifiedMOSupport<ManagedObject> equipmentMOInstances = getEquipmentMOInstances(req.getMoClass());
            equipmentManagedObjects.add(equipmentMOInstances);
        }
        
        return equipmentManagedObjects;
    }
    
    /**
     * This method invokes the method for retrieving data for each managed object
     * and filter it out by using the VlMultipleConfigParams annotation information.
     * 
     */
    @Transient
    @SuppressWarnings("unchecked")
	private <T extends ManagedObject> UnifiedMOSupport<T> getEquipmentMOInstances(Class<T> moClass) {
        
    	// Returns null when no getter is annotated for moClass, or when invoking it fails. The
    	// failure is logged at debug level and not rethrown.
    	UnifiedMOSupport<T> moInstances = null;
        List<T> ret = null;
        
        for (Method m : getClass().getDeclaredMethods()) {
            /*
             * Only the first getter annotated for this managed object class is invoked
             */
            ManagedObjects anno = m.getAnnotation(ManagedObjects.class);
            
            if (null != anno) {
                // isAssignableFrom also matches a getter declared for a supertype of moClass.
                // getDeclaredMethods has no defined order, so if two getters matched, which one is
                // used would not be fixed.
                if (anno.moClass().isAssignableFrom(moClass)) {
                    try {
                        // Passing null as the argument array calls the getter with no arguments.
                        ret = ((List<T>)m.invoke(this, null));
                        moInstances = new UnifiedMOSupport<T>(moClass,ret);
                        /* Apply screen filtering for only returned set */  
                        filterMOsByScreenSelection(moInstances);
                    } catch (IllegalAccessException e) {
                        log.debug(e,e);
                    } catch (InvocationTargetException e) {
                        log.debug(e,e);
                    } finally {
                        // The break in finally stops the scan after the first matching getter,
                        // whether the call succeeded or threw.
                        break;
                    }
                }
            }
        }
        
        return moInstances;
    }

    
    /**
     * @return the vlUnitControlScalars
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_UnitControlExScalr")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUnitControlExtendedScalar.class)
	public List<VlUnitControlExtendedScalar> getVlUnitControlScalars() {
		// Requested under 1, the controlUnit screen, the same mask that makes VlUnitControlCommand
		// a key for sendCommand.
		if (null == vlUnitControlScalars) {
			vlUnitControlScalars = new ArrayList<VlUnitControlExtendedScalar>();
		}
		return vlUnitControlScalars;
	}

	/**
     * @param vlUnitControlScalars the vlUnitControlScalars to set
     */
    public void setVlUnitControlScalars(List<VlUnitControlExtendedScalar> vlUnitControlScalars) {
        this.vlUnitControlScalars = vlUnitControlScalars;
    }
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_NwMgmParamScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNwMngParametersScalar.class)
	public List<VlNwMngParametersScalar> getVlNwMngParametersScalars() {
    	// Requested under 96. Depending on which of 32 and 64 is selected, the two network
    	// management filters clear part of each scalar first.
    	if (null == vlNwMngParametersScalars) {
			vlNwMngParametersScalars = new ArrayList<VlNwMngParametersScalar>();
		}
		return vlNwMngParametersScalars;
	}

	public void setVlNwMngParametersScalars(
			List<VlNwMngParametersScalar> vlNwMngParametersScalars) {
		this.vlNwMngParametersScalars = vlNwMngParametersScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_UnitPassScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUnitPasswordsScalar.class)
	public List<VlUnitPasswordsScalar> getVlUnitPasswScalars() {
		// Requested under 32, NetworkManagementGeneral.
		if (null == vlUnitPasswScalars) {
			vlUnitPasswScalars = new ArrayList<VlUnitPasswordsScalar>();
		}
		return vlUnitPasswScalars;
	}

	public void setVlUnitPasswScalars(List<VlUnitPasswordsScalar> vlUnitPasswScalars) {
		this.vlUnitPasswScalars = vlUnitPasswScalars;
	}

    public void setNewMngIpFilterEntryList(List<VlNewMngIpFilterEntry> vlMngIpFilterEntryList) {
        this.newMngIpFilterEntryList = vlMngIpFilterEntryList;
    }

    
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_NwMngIpFilterEntry")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNewMngIpFilterEntry.class)
	public List<VlNewMngIpFilterEntry> getNewMngIpFilterEntryList() {
    	// Requested with "*" under 32. vlMngIpFilterEntryRmAction chooses whether these entries
    	// are removed.
    	if (null == newMngIpFilterEntryList) {
    		newMngIpFilterEntryList = new ArrayList<VlNewMngIpFilterEntry>();
		}
		return newMngIpFilterEntryList;
	}

	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_CtryDpndParamEntry")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlCountryDependentParamEntry.class)
    public List<VlCountryDependentParamEntry> getVlCntryDpndtEntryList() {
        // Requested with "*" under 1024, AirLinkPerformanceParams.
        if (null == vlCntryDpndtEntryList) {
            vlCntryDpndtEntryList = new ArrayList<VlCountryDependentParamEntry>();
        }
        return vlCntryDpndtEntryList;
    }
    
    public void setVlCntryDpndtEntryList(List<VlCountryDependentParamEntry> vlCountryDependentParamEntryList) {
        this.vlCntryDpndtEntryList = vlCountryDependentParamEntryList;
    }
	/**
	 * @return the vlNewMngIpRangeEntryList
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_NwMngIpRangeEntry")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlNewMngIpRangeEntry.class)
    public List<VlNewMngIpRangeEntry> getVlNewMngIpRangeEntryList() {
        // Requested with "*" under 32. vlMngIpRangeEntryRmAction chooses whether these entries are
        // removed.
        if (null == vlNewMngIpRangeEntryList) {
        	vlNewMngIpRangeEntryList = new ArrayList<VlNewMngIpRangeEntry>();
        }
        return vlNewMngIpRangeEntryList;
    }

	/**
	 * @param vlNewMngIpRangeEntryList the vlNewMngIpRangeEntryList to set
	 */
	public void setVlNewMngIpRangeEntryList(
			List<VlNewMngIpRangeEntry> vlNewMngIpRangeEntryList) {
		this.vlNewMngIpRangeEntryList = vlNewMngIpRangeEntryList;
	}

	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_SecurityScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlSecurityParametersScalar.class)
	public List<VlSecurityParametersScalar> getVlSecurityParametersScalars() {
		// Requested under 0x10000, the Security screen.
		if (null == vlSecurityParametersScalars) {
			vlSecurityParametersScalars = new ArrayList<VlSecurityParametersScalar>();
		}
		return vlSecurityParametersScalars;
	}
	
	    
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_EthPortCtrlScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlEthPortCtrlScalar.class)
    public List<VlEthPortCtrlScalar> getVlEthPortCtrlScalars() {
        // Requested under 128, BridgingGeneral.
        if (null == vlEthPortCtrlScalars) {
            vlEthPortCtrlScalars = new ArrayList<VlEthPortCtrlScalar>();
        }
        return vlEthPortCtrlScalars;
    }
    
    
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_BridgeParamsScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlBridgeParametersScalar.class)
	public List<VlBridgeParametersScalar> getVlBridgeParamsScalars() {
		// Requested under 128, together with the Ethernet port and broadcast scalars.
		if (null == vlBridgeParametersScalars) {
			vlBridgeParametersScalars = new ArrayList<VlBridgeParametersScalar>();
		}
		return vlBridgeParametersScalars;
	}
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_EthBrdcParamScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlEthBrdcParamScalar.class)
    public List<VlEthBrdcParamScalar> getVlEthBrdcParamScalars() {
        // Requested under 128.
        if (null == vlEthBrdcParamScalars) {
            vlEthBrdcParamScalars = new ArrayList<VlEthBrdcParamScalar>();
        }
        return vlEthBrdcParamScalars;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_DrapScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlDrapScalar.class)
    public List<VlDrapScalar> getVlDrapScalars() {
        // Requested under 16384, DrapPanel.
        if (null == vlDrapScalars) {
            vlDrapScalars = new ArrayList<VlDrapScalar>();
        }
        return vlDrapScalars;
    }

    
    public void setVlDrapScalars(List<VlDrapScalar> vlDrapScalars) {
		this.vlDrapScalars = vlDrapScalars;
	}
    
 	
    
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_WlpScalar")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    @ManagedObjects(moClass=VlWirelessPrioritizationScalar.class)
    public List<VlWirelessPrioritizationScalar> getVlWlpScalars() {
        // Requested under 8192, WlpPanel.
        if (null == vlWlpScalars) {
            vlWlpScalars = new ArrayList<VlWirelessPrioritizationScalar>();
        }
        return vlWlpScalars;
    }
    

   public void setVlWlpScalars(List<VlWirelessPrioritizationScalar> vlWlpScalars) {
       this.vlWlpScalars = vlWlpScalars;
   }
    
    public void setVlEthBrdcParamScalars(List<VlEthBrdcParamScalar> vlEthBrdcParamScalars) {
		this.vlEthBrdcParamScalars = vlEthBrdcParamScalars;
	}
	
    
    /**
     * @param vlEthPortCtrlScalars the vlEthPortCtrlScalars to set
     */
    public void setVlEthPortCtrlScalars(List<VlEthPortCtrlScalar> vlEthPortCtrlScalars) {
        this.vlEthPortCtrlScalars = vlEthPortCtrlScalars;
    }
    
    public void setVlBridgeParamsScalars(List<VlBridgeParametersScalar> vlBridgeParametersScalars) {	
		this.vlBridgeParametersScalars = vlBridgeParametersScalars;
	}

    
    
	public void setVlSecurityParametersScalars(List<VlSecurityParametersScalar> vlSecurityParametersScalars) {
		this.vlSecurityParametersScalars = vlSecurityParametersScalars;
	}
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_NewMngTrapEntry")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNewMngTrapEntry.class)
	public List<VlNewMngTrapEntry> getNewMngTrapEntryList() {
		// Requested with "*" under 64. newMngTrapEntryRmAction chooses whether these entries are
		// removed.
		if (null == newMngTrapEntryList) {
			newMngTrapEntryList = new ArrayList<VlNewMngTrapEntry>();
		}
		return newMngTrapEntryList;
	}
	
	public void setNewMngTrapEntryList(List<VlNewMngTrapEntry> newMngTrapEntryList) {
	    this.newMngTrapEntryList = newMngTrapEntryList;
	}
	
		
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlMltplCfg_VlUserFilterService")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUserFilterParamsScalar.class)
    public List<VlUserFilterParamsScalar> getVlUserFilterParamsScalars() {
    	// Requested under 2048, the same screen that makes VlUserFilterParamsCommand a key for the
    	// bit 64 command.
    	if (null == vlUserFilterParamsScalars) {
    		vlUserFilterParamsScalars = new ArrayList<VlUserFilterParamsScalar>();
		}
		return vlUserFilterParamsScalars;
	}

	public void setVlUserFilterParamsScalars(List<VlUserFilterParamsScalar> vlUserFilterParamsScalars) {
		this.vlUserFilterParamsScalars = vlUserFilterParamsScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlServiceGenScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlServiceParametersScalar.class)
	public List<VlServiceParametersScalar> getVlServiceParametersScalars() {
		// Requested under 6144. Depending on which of 2048 and 4096 is selected, the service
		// filters clear part of each scalar first.
		if (null == vlServiceParametersScalars) {
			vlServiceParametersScalars = new ArrayList<VlServiceParametersScalar>();
		}
		return vlServiceParametersScalars;
	}
	public void setVlServiceParametersScalars(List<VlServiceParametersScalar> vlServiceParametersScalars) {
		this.vlServiceParametersScalars = vlServiceParametersScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlServiceGenIpEntry")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlNewIpFilterEntry.class)
	public List<VlNewIpFilterEntry> getVlNewIpFilterEntryList() {
		// Requested with "*" under 2048. vlNewIpServiceRmAction chooses whether these entries are
		// removed.
		if (null == vlNewIpFilterEntryList) {
		    vlNewIpFilterEntryList = new ArrayList<VlNewIpFilterEntry>();
		}
		return vlNewIpFilterEntryList;
	}

	public void setVlNewIpFilterEntryList(List<VlNewIpFilterEntry> vlNewIpFilterEntryList) {
		this.vlNewIpFilterEntryList = vlNewIpFilterEntryList;
	}

	/**
	 * Like the other flag getters, this stores 0 when unset, so it never returns null.
	 */
	public Integer getVlMngIpRangeEntryRmAction() {
		if( null == vlMngIpRangeEntryRmAction ){
			vlMngIpRangeEntryRmAction = new Integer(0);
    	}
		return vlMngIpRangeEntryRmAction;
	}

	public void setVlMngIpRangeEntryRmAction(Integer vlMngIpRangeEntryRmAction) {
		this.vlMngIpRangeEntryRmAction = vlMngIpRangeEntryRmAction;
	}

	public Integer getVlMngIpFilterEntryRmAction() {
		if( null == vlMngIpFilterEntryRmAction ){
			vlMngIpFilterEntryRmAction = new Integer(0);
    	}
		return vlMngIpFilterEntryRmAction;
	}

	public void setVlMngIpFilterEntryRmAction(Integer vlMngIpFilterEntryRmAction) {
		this.vlMngIpFilterEntryRmAction = vlMngIpFilterEntryRmAction;
	}

	public Integer getNewMngTrapEntryRmAction() {
		if( null == newMngTrapEntryRmAction ){
			newMngTrapEntryRmAction = new Integer(0);
    	}
		return newMngTrapEntryRmAction;
	}

	public void setNewMngTrapEntryRmAction(Integer newMngTrapEntryRmAction) {
		this.newMngTrapEntryRmAction = newMngTrapEntryRmAction;
	}
	
	public Integer getVlNewIpServiceRmAction() {
		if( null == vlNewIpServiceRmAction ){
			vlNewIpServiceRmAction = new Integer(0);
    	}
		return vlNewIpServiceRmAction;
	}

	public void setVlNewIpServiceRmAction(Integer vlNewIpServiceRmAction) {
		this.vlNewIpServiceRmAction = vlNewIpServiceRmAction;
	}

	/**
	 * Stores 0 when unset. A value of 1 makes isTableRemoveOperation report removal for deny-list
	 * entries.
	 */
	public Integer getVlMacAddrDenyLstRmAction() {
		if( null == vlMacAddrDenyLstRmAction ){
			vlMacAddrDenyLstRmAction = new Integer(0);
    	}
		return vlMacAddrDenyLstRmAction;
	}

	public void setVlMacAddrDenyLstRmAction(Integer vlMacAddrDenyLstRmAction) {
		this.vlMacAddrDenyLstRmAction = vlMacAddrDenyLstRmAction;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlTcpPortScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlTcpPortRangeConfigScalar.class)
	public List<VlTcpPortRangeConfigScalar> getVlTcpPortRangeConfigScalars() {
		// Requested under 4096, ServiceTrafficPrioritization.
		if (null == vlTcpPortRangeConfigScalars) {
			vlTcpPortRangeConfigScalars = new ArrayList<VlTcpPortRangeConfigScalar>();
		}
		return vlTcpPortRangeConfigScalars;
	}

	public void setVlTcpPortRangeConfigScalars(
			List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars) {
		this.vlTcpPortRangeConfigScalars = vlTcpPortRangeConfigScalars;
	}
		
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlTraffIPToSScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlTrafficPriIPToSScalar.class)
	public List<VlTrafficPriIPToSScalar> getVlTrafficPriIPToSScalars() {
		// Requested under 4096.
		if (null == vlTrafficPriIPToSScalars) {
			vlTrafficPriIPToSScalars = new ArrayList<VlTrafficPriIPToSScalar>();
		}
		return vlTrafficPriIPToSScalars;
	}

	public void setVlTrafficPriIPToSScalars(
			List<VlTrafficPriIPToSScalar> vlTrafficPriIPToSScalars) {
		this.vlTrafficPriIPToSScalars = vlTrafficPriIPToSScalars;
	}
	
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlTraffUdpTcpScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlTrafficPriUdpTcpPRScalar.class)
	public List<VlTrafficPriUdpTcpPRScalar> getVlTrafficPriUdpTcpPRScalars() {
		// Requested under 4096.
		if (null == vlTrafficPriUdpTcpPRScalars) {
			vlTrafficPriUdpTcpPRScalars = new ArrayList<VlTrafficPriUdpTcpPRScalar>();
		}
		return vlTrafficPriUdpTcpPRScalars;
	}

	public void setVlTrafficPriUdpTcpPRScalars(
			List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars) {
		this.vlTrafficPriUdpTcpPRScalars = vlTrafficPriUdpTcpPRScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlUdpPortScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUdpPortRangeConfigScalar.class)
	public List<VlUdpPortRangeConfigScalar> getVlUdpPortRangeConfigScalars() {
		// Requested under 4096.
		if (null == vlUdpPortRangeConfigScalars) {
			vlUdpPortRangeConfigScalars = new ArrayList<VlUdpPortRangeConfigScalar>();
		}
		return vlUdpPortRangeConfigScalars;
	}

	public void setVlUdpPortRangeConfigScalars(
			List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars) {
		this.vlUdpPortRangeConfigScalars = vlUdpPortRangeConfigScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlTcpCommandScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlTcpPortRangeCommandScalar.class)
	public List<VlTcpPortRangeCommandScalar> getVlTcpPortRangeCmdScalars() {
		// Requested under 4096.
		if (null == vlTcpPortRangeCmdScalars) {
			vlTcpPortRangeCmdScalars = new ArrayList<VlTcpPortRangeCommandScalar>();
		}
		return vlTcpPortRangeCmdScalars;
	}

	public void setVlTcpPortRangeCmdScalars(
			List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCommandScalars) {
		this.vlTcpPortRangeCmdScalars = vlTcpPortRangeCommandScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlUdpCommandScalar")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUdpPortRangeCommandScalar.class)
	public List<VlUdpPortRangeCommandScalar> getVlUdpPortRangeCmdScalars() {
		// Requested under 4096.
		if (null == vlUdpPortRangeCmdScalars) {
			vlUdpPortRangeCmdScalars = new ArrayList<VlUdpPortRangeCommandScalar>();
		}
		return vlUdpPortRangeCmdScalars;
	}

	public void setVlUdpPortRangeCmdScalars(
			List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCommandScalars) {
		this.vlUdpPortRangeCmdScalars = vlUdpPortRangeCommandScalars;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlUdpRangeEntry")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlUdpPortRangeEntry.class)
	public List<VlUdpPortRangeEntry> getVlUdpPortRangeEntryList() {
		// Requested with "*" under 4096.
		if (null == vlUdpPortRangeEntryList) {
			vlUdpPortRangeEntryList= new ArrayList<VlUdpPortRangeEntry>();
		}
		return vlUdpPortRangeEntryList;
	}

	public void setVlUdpPortRangeEntryList(
			List<VlUdpPortRangeEntry> vlUdpPortRangeEntryList) {
		this.vlUdpPortRangeEntryList = vlUdpPortRangeEntryList;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlTcpRangeEntry")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlTcpPortRangeEntry.class)
	public List<VlTcpPortRangeEntry> getVlTcpPortRangeEntryList() {
		// Requested with "*" under 4096.
		if (null == vlTcpPortRangeEntryList) {
			vlTcpPortRangeEntryList= new ArrayList<VlTcpPortRangeEntry>();
		}
		return vlTcpPortRangeEntryList;
	}

	public void setVlTcpPortRangeEntryList(
			List<VlTcpPortRangeEntry> vlTcpPortRangeEntryList) {
		this.vlTcpPortRangeEntryList = vlTcpPortRangeEntryList;
	}

	/**
	 * Stores 0 when unset, like the other removal flags.
	 */
	public Integer getVlServiceTcpRangeRmAction() {
		if( null == vlServiceTcpRangeRmAction){
			vlServiceTcpRangeRmAction = new Integer(0);
		}
		return vlServiceTcpRangeRmAction;
	}

	public void setVlServiceTcpRangeRmAction(Integer vlServiceTcpRangeRmAction) {
		this.vlServiceTcpRangeRmAction = vlServiceTcpRangeRmAction;
	}

	public Integer getVlServiceUdpRangeRmAction() {
		if( null == vlServiceUdpRangeRmAction){
			vlServiceUdpRangeRmAction = new Integer(0);
		}
		return vlServiceUdpRangeRmAction;
	}

	public void setVlServiceUdpRangeRmAction(Integer vlServiceUdpRangeRmAction) {
		this.vlServiceUdpRangeRmAction = vlServiceUdpRangeRmAction;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VlMltplCfg_VlSBFreqEntry")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@ManagedObjects(moClass=VlSubBandFrequencySubsetEntry.class)
	public List<VlSubBandFrequencySubsetEntry> getVlSBFreqList() {
		// Requested with "*" under 0x40000, the SURB frequency screen.
		if( null == vlSBFreqList){
			vlSBFreqList = new ArrayList<VlSubBandFrequencySubsetEntry>();
		}
		return vlSBFreqList;
	}

	public void setVlSBFreqList(List<VlSubBandFrequencySubsetEntry> vlSubBandFrequencySubsetEntry) {
		this.vlSBFreqList = vlSubBandFrequencySubsetEntry;
	}
	
	/**
	 * Stores an empty string on the first read while unset, so callers never get null.
	 */
	public String getVlSSUAirFrequencySubband() {
		if (null == vlSSUAirFrequencySubband){
			vlSSUAirFrequencySubband = "";
		}
		return vlSSUAirFrequencySubband;
	}

	public void setVlSSUAirFrequencySubband(String vlSSUAirFrequencySubband) {
		this.vlSSUAirFrequencySubband = vlSSUAirFrequencySubband;
	}

	

}
