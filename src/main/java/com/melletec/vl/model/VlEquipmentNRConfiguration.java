/*
 * Gathers, in one JPA entity, the child objects that make up one network resource configuration,
 * one list per element type. Each element is a child entity whose NRConfiguration property points
 * back here. Every mapped getter creates an empty list on first use and then returns that same
 * instance, so callers and Hibernate fill or prune the collection in place. The setters only swap
 * in the caller's list. Cascading and orphan deletion tie the child rows to this object's
 * lifecycle and to what each list holds. Two deprecated, non-persisted table wrappers are built on
 * demand over two entry lists for older callers. getManagedEquipment reaches the equipment through
 * the inherited configuration.
 */
package com.melletec.vl.model;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.LegacyManagedObjects;
import com.melletec.meta.mo.ManagedObjects;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.model.Equipment;
import com.melletec.vl.mo.VLLEDsettings;
import com.melletec.vl.mo.VLThresholdTableEntry;
import com.melletec.vl.mo.VLTrafficPriIpRange;
import com.melletec.vl.mo.VLVlanExtendedAccessRulesEntry;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCellDistanceScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryCodeEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlCurrentFrequencySubsetEntry;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlDFSRadarDetChannEntry;
import com.melletec.vl.mo.VlDrapGatewayEntry;
import com.melletec.vl.mo.VlDrapScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.mo.VlFeatureUpgradeScalar;
import com.melletec.vl.mo.VlFreqDefSetFreqSubsetScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlFrequencySubsetEntry;
import com.melletec.vl.mo.VlFrequencySubsetTable;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlImprvFairnessFactorParamsScalar;
import com.melletec.vl.mo.VlInterfMitigationOutputEntry;
import com.melletec.vl.mo.VlInterfMitigationOutputTable;
import com.melletec.vl.mo.VlInterfMitigationParamsScalar;
import com.melletec.vl.mo.VlIpFilterEntry;
import com.melletec.vl.mo.VlIpParamsScalar;
import com.melletec.vl.mo.VlMacAddressDenyListEntry;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.melletec.vl.mo.VlMacPinpointEntry;
import com.melletec.vl.mo.VlMaximumTransmitPowerEntry;
import com.melletec.vl.mo.VlMngIpFilterEntry;
import com.melletec.vl.mo.VlMngIpRangeEntry;
import com.melletec.vl.mo.VlMngTrapEntry;
import com.melletec.vl.mo.VlNeighborAuEntry;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlNewMaximumTransmitPowerEntry;
import com.melletec.vl.mo.VlNewMngIpFilterEntry;
import com.melletec.vl.mo.VlNewMngIpRangeEntry;
import com.melletec.vl.mo.VlNewMngTrapEntry;
import com.melletec.vl.mo.VlNewTransmitPowerEntry;
import com.melletec.vl.mo.VlNewVlanForwardingEntry;
import com.melletec.vl.mo.VlNewVlanRelayingEntry;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.melletec.vl.mo.VlNoiseFloorIndParamsScalar;
import com.melletec.vl.mo.VlNoiseImunityParamsScalar;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlSURBDFSParametersScalar;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlSiteSurveyParamScalar;
import com.melletec.vl.mo.VlSpectrumAnalysisParamsScalar;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTcpPortRangeEntry;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlTransmitPowerEntry;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlUdpPortRangeEntry;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.VlUnitControlScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanRelayingEntry;
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.mo.sul.VlSulConfigMgt;
import com.melletec.vl.mo.sul.VlSulDfsMgt;
import com.melletec.vl.mo.sul.VlSulLedSettings;
import com.melletec.vl.mo.sul.VlSulManagementMgt;
import com.melletec.vl.mo.sul.VlSulSuMirCirSupport;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeConfig;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIPToS;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIpRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriUdpTcpPortRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriVLAN;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeConfig;
import com.melletec.vl.mo.sul.VlSulSuVlanSupport;
import com.melletec.vl.mo.sul.VlSulThresholdTableEntry;
import com.melletec.vl.mo.sul.VlSulUpgradeMgt;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

/**
 * Persisted as a JPA entity. Everything outside the child lists, including getConfiguration() used
 * by getManagedEquipment, comes from NetworkResourceConfiguration.
 */
@Entity
public class VlEquipmentNRConfiguration extends NetworkResourceConfiguration {

    /**
     * Every list field starts as null. Each becomes non-null either on the first call to its
     * getter or when its setter is given a list, so code should read these through the getters
     * rather than the raw fields.
     */
    private List<VlNoiseFloorIndParamsScalar> vlNoiseIndParamScalars;
    private List<VlSysInfoScalar> vlSysInfoScalars;
    private List<VlUnitControlScalar> vlUnitControlScalars;
    private List<VlIpParamsScalar> vlIpParamScalars;
    private List<VlAirInterfaceScalar> vlAirInterfaceScalars;
    private List<VlFrequencyScalar> vlFrequencyScalars;
    private List<VlCellDistanceScalar> vlCellDistanceScalars;
    /**
     * Backs getVlNwMngParamtersScalars and setVlNwMngParamtersScalars, which use exactly the same
     * spelling as this field.
     */
    private List<VlNwMngParametersScalar> vlNwMngParamtersScalars;
    private List<VlESSIDParametersScalar> vlESSIDParametersScalars;
    private List<VlHiddenESSIDParametersScalar> vlHiddenESSIDParametersScalars;
    private List<VlFeatureUpgradeScalar> vlFeatureUpgradeScalars;
    /**
     * Holds VlAUNewAdbEntry elements but is reached through getVlAUAdbEntries and
     * setVlAUAdbEntries, so the bean property name is vlAUAdbEntries, not the field name.
     */
    private List<VlAUNewAdbEntry> vlAUNewAdbEntries;
    private List<VlUnitControlExtendedScalar> vlUnitControlExtendedScalars;
    private List<VlUnitPasswordsScalar> vlUnitPasswordsScalars;
    private List<VlMngIpFilterEntry> vlMngIpFilterEntries;
    private List<VlSubBandFrequencySubsetEntry> vlSubBandFrequencySubsetEntries;
    private List<VlMngIpRangeEntry> vlMngIpRangeEntries;
    private List<VlDFSParametersScalar> vlDFSParametersScalars;
    private List<VlSURBDFSParametersScalar> vlSURBDFSParametersScalars;
    private List<VlDFSChannReuseParamScalar> vlDFSChannReuseParamScalars;
    private List<VlFrequencySubsetEntry> vlFrequencySubsetEntries;
    private List<VlDFSRadarDetChannEntry> vlDFSRadarDetChannEntries;
    private List<VlCurrentFrequencySubsetEntry> vlCurrentFrequencySubsetEntries;
    private List<VlCountryDependentParamsScalar> vlCountryDependentParamsScalars;
    private List<VlBestAUScalar> vlBestAUScalars;
    private List<VlNeighborAuEntry> vlNeighborAuEntries;
    private List<VlBridgeParametersScalar> vlBridgeParametersScalars;
    private List<VlTrafficPriIPToSScalar> vlTrafficPriIpToSScalars;
    /**
     * Holds VLTrafficPriIpRange elements. It is reached through getVLTrafficPriIpRangeToSScalars,
     * whose bean property name keeps the leading capitals: VLTrafficPriIpRangeToSScalars.
     */
    private List<VLTrafficPriIpRange> vLTrafficPriIpRangeToSScalars;
    private List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars;
    private List<VlEthBrdcParamScalar> vlEthBrdcParamScalars;
    private List<VlEthPortCtrlScalar> vlEthPortCtrlScalars;
    private List<VlVlanForwardingEntry> vlVlanForwardingEntries;
    /**
     * Reached through getVLThresholdTableEntries, so the bean property is VLThresholdTableEntries
     * rather than vlThresholdEntries. It is a separate collection from
     * vlSulThresholdTableEntryList.
     */
    private List<VLThresholdTableEntry> vlThresholdEntries;
    private List<VlVlanForwardingScalar> vlVlanForwardingScalars;
    private List<VlVlanQinQScalar> vlVlanQinQScalars;
    private List<VlVlanRelayingScalar> vlVlanRelayingScalars;
    private List<VlVlanRelayingEntry> vlVlanRelayingEntries;
    private List<VlVlanSupportScalar> vlVlanSupportScalars;
    private List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars;
    private List<VlServiceParametersScalar> vlServiceParamScalars;
    private List<VlSecurityParametersScalar> vlSecurityParamScalars;
    private List<VlIpFilterEntry> vlIpFilterEntries;
    private List<VlTcpPortRangeEntry> vlTcpPortRangeEntries;
    private List<VlUdpPortRangeEntry> vlUdpPortRangeEntries;
    private List<VlSpectrumAnalysisParamsScalar> vlSpectrumAnalysisParamsScalars;
    private List<VlInterfMitigationParamsScalar> vlInterfMitigationParamsScalars;
    private List<VlATPCScalar> vlATPCScalars;
    private List<VlMaximumTransmitPowerEntry> vlMaximumTransmitPowerEntries;
    private List<VlNewMaximumTransmitPowerEntry> vlNewMaximumTransmitPowerEntries;
    private List<VlTransmitPowerEntry> vlTransmitPowerEntries;
    private List<VlNewTransmitPowerEntry> vlNewTransmitPowerEntries;
    private List<VlDrapScalar> vlDrapScalars;
    private List<VlDrapGatewayEntry> vlDrapGatewayEntries;
    private List<VlPerformanceParamsScalar> vlPerformanceParamsScalars;
    private List<VlBurstModeScalar> vlBurstModeScalars;
    private List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars;
    private List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars;
    private List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars;
    private List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars;
    private List<VlUserFilterParamsScalar> vlUserFilterParamsScalars;
    /**
     * Backs getVlNoiseImunityParametersScalars. The element type is VlNoiseImunityParamsScalar, so
     * the field, the type and the accessor all differ slightly in wording.
     */
    private List<VlNoiseImunityParamsScalar> vlNoiseImunityParametersScalars;
    private List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars;
    private List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars;
    private List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntries;
    private List<VlMacPinpointEntry> vlMacPinpointEntries;
    private List<VlNewVlanForwardingEntry> vlNewVlanForwardingListEntries;
    private List<VlNewVlanRelayingEntry> vlNewVlanRelayingListEntries;
    private List<VlNewMngIpRangeEntry> vlNewMngIpRangeListEntries;
    /**
     * Unlike most fields, this one and the next carry no vl prefix. Their accessors follow the
     * field names: getNewMngIpFilterListEntries and getNewMngTrapEntries.
     */
    private List<VlNewMngIpFilterEntry> newMngIpFilterListEntries;
    private List<VlNewMngTrapEntry> newMngTrapEntries;
    private List<VlCountryCodeParametersScalar> vlCountryCodeParametersScalars;
    /**
     * Backs getVlContryCodeEntries, which uses this exact spelling. Its elements are of type
     * VlCountryCodeEntry.
     */
    private List<VlCountryCodeEntry> vlContryCodeEntries;
    private List<VlNewIpFilterEntry> vlNewIpFilterEntries;
    private List<VlInterfMitigationOutputEntry> vlInterfMitigationOutputEntries;
    private List<VlCCParamsEntry> vlCCParamsEntries;
    private List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCommandScalars;
    private List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCommandScalars;
    private List<VlNoiseFloorCalcParamScalar> vlNoiseFloorCalcParamScalars;
    private List<VlFreqDefSetFreqSubsetScalar> vlFreqDefSetFreqSubsetScalars;
    private List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars;
    private List<VlSiteSurveyParamScalar> vlSiteSurveyParamScalars;
    private List<VlImprvFairnessFactorParamsScalar> vlImprvFairnessFactorParamsScalars;
    /**
     * Reached through getVLLEDsettings, giving the bean property VLLEDsettings. Separate from
     * vlSulLedSettingsList.
     */
    private List<VLLEDsettings> vlLEDSettings;
    private List<VlMngTrapEntry> vlMngTrapEntries;
    /**
     * Reached through getCountryDependentParametersEntries, which drops the vl prefix. The bean
     * property is therefore countryDependentParametersEntries.
     */
    private List<VlCountryDependentParamEntry> vlCountryDependentParametersEntries;
    /**
     * From here to vlSulWirelessMgtList the elements come from the sul subpackage. They are mapped
     * with the same cascade, orphan deletion and back-reference property as the other lists.
     */
    private List<VlSulConfigMgt> vlSulConfigMgtList;
    private List<VlSulDfsMgt> vlSulDfsMgtList;
    private List<VlSulLedSettings> vlSulLedSettingsList;
    private List<VlSulManagementMgt> vlSulManagementMgtList;
    private List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList;
    private List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRangeCommandList;
    private List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList;
    private List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList;
    private List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList;
    private List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList;
    private List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList;
    private List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRangeCommandList;
    private List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList;
    private List<VlSulSuVlanSupport> vlSulSuVlanSupportList;
    private List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList;
    private List<VlSulUpgradeMgt> vlSulUpgradeMgtList;
    private List<VlSulWirelessMgt> vlSulWirelessMgtList;
    /**
     * Holds the extended VLAN access rule entries. Reached through
     * getVLVlanExtendedAccessRulesEntryList, whose capital VL prefix is kept in the bean property
     * name.
     */
    private List<VLVlanExtendedAccessRulesEntry> vlVlanExtendedAccessRulesEntryList;

    /**
     * Marked Transient so no column or join is mapped for it. The equipment is derived on every
     * call, never stored on this object.
     */
    @Transient
    public Equipment getManagedEquipment() {
        // Chains through the inherited configuration. If getConfiguration() returns null, this
        // line throws NullPointerException rather than returning null.
        return getConfiguration().getEquipment();
    }

    /**
     * Maps the list as the inverse side of a one-to-many. Each VlNoiseFloorIndParamsScalar row
     * holds the link in its own NRConfiguration property, so adding an element here without
     * setting that property does not write the link. CascadeType.ALL carries persist, merge,
     * remove and refresh from this object to every element. Hibernate's DELETE_ORPHAN deletes any
     * element's row once it is removed from this list and the session flushes. ManagedObjects
     * names the element class, the same type as the list's generic parameter.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNoiseFloorIndParamsScalar.class)
    public List<VlNoiseFloorIndParamsScalar> getVlNoiseIndParamScalars() {
        // Creating the list here means the getter never returns null, even on a new object or
        // after the setter was given null. For example, new object, first call: field null, empty
        // ArrayList stored, size 0 returned; second call: the same instance.
        if (vlNoiseIndParamScalars == null)
            vlNoiseIndParamScalars = new ArrayList<VlNoiseFloorIndParamsScalar>();
        // Returns the live field, not a copy. add and remove calls on the result change the mapped
        // collection directly, and with orphan deletion a removed element's row is deleted at the
        // next flush.
        return vlNoiseIndParamScalars;
    }

    /**
     * Stores the caller's list as is, without copying, so later changes through the caller's
     * reference show up here. On an instance Hibernate has loaded, dereferencing its delete-orphan
     * collection for a new list makes Hibernate report an error at flush; clearing and refilling
     * the list from the getter keeps the same instance.
     */
    public void setVlNoiseIndParamScalars(List<VlNoiseFloorIndParamsScalar> vlNoiseIndParamScalars) {
        this.vlNoiseIndParamScalars = vlNoiseIndParamScalars;
    }

    /**
     * Holds VlNewVlanForwardingEntry rows. This is a separate collection from the
     * VlVlanForwardingEntry list, and nothing in this class copies or reconciles entries between
     * the two.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewVlanForwardingEntry.class)
    public List<VlNewVlanForwardingEntry> getVlNewVlanForwardingListEntries() {
        if (vlNewVlanForwardingListEntries == null) {
            vlNewVlanForwardingListEntries = new ArrayList<VlNewVlanForwardingEntry>();
        }
        return vlNewVlanForwardingListEntries;
    }

    public void setVlNewVlanForwardingListEntries(
            List<VlNewVlanForwardingEntry> vlNewVlanForwardingListEntries) {
        this.vlNewVlanForwardingListEntries = vlNewVlanForwardingListEntries;
    }

    /**
     * Holds VlNewVlanRelayingEntry rows. It is kept apart from the VlVlanRelayingEntry list, and
     * each has its own orphan deletion, so clearing one leaves the other's rows in place.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewVlanRelayingEntry.class)
    public List<VlNewVlanRelayingEntry> getVlNewVlanRelayingListEntries() {
        if (vlNewVlanRelayingListEntries == null) {
            vlNewVlanRelayingListEntries = new ArrayList<VlNewVlanRelayingEntry>();
        }
        return vlNewVlanRelayingListEntries;
    }

    public void setVlNewVlanRelayingListEntries(
            List<VlNewVlanRelayingEntry> vlNewVlanRelayingListEntries) {
        this.vlNewVlanRelayingListEntries = vlNewVlanRelayingListEntries;
    }

    /**
     * Current frequency subset entries are a third collection beside the frequency subset and
     * sub-band frequency subset lists. Each of the three cascades independently.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCurrentFrequencySubsetEntry.class)
    public List<VlCurrentFrequencySubsetEntry> getVlCurrentFrequencySubsetEntries() {
        if (vlCurrentFrequencySubsetEntries == null)
            vlCurrentFrequencySubsetEntries = new ArrayList<VlCurrentFrequencySubsetEntry>();
        return vlCurrentFrequencySubsetEntries;
    }

    public void setVlCurrentFrequencySubsetEntries(
            List<VlCurrentFrequencySubsetEntry> vlCurrentFrequencySubsetEntries) {
        this.vlCurrentFrequencySubsetEntries = vlCurrentFrequencySubsetEntries;
    }

    /**
     * Radar-detected channel entries live in their own list, separate from the DFS parameter, SURB
     * DFS and channel reuse scalar lists mapped further down.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlDFSRadarDetChannEntry.class)
    public List<VlDFSRadarDetChannEntry> getVlDFSRadarDetChannEntries() {
        if (vlDFSRadarDetChannEntries == null)
            vlDFSRadarDetChannEntries = new ArrayList<VlDFSRadarDetChannEntry>();
        return vlDFSRadarDetChannEntries;
    }

    public void setVlDFSRadarDetChannEntries(List<VlDFSRadarDetChannEntry> vlDFSRadarDetChannEntries) {
        this.vlDFSRadarDetChannEntries = vlDFSRadarDetChannEntries;
    }

    /**
     * This list is also the backing collection for the deprecated VlFrequencySubsetTable view.
     * Edits made through that view's synchronizeCollection land in this same instance.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlFrequencySubsetEntry.class)
    public List<VlFrequencySubsetEntry> getVlFrequencySubsetEntries() {
        // The view built below receives whatever this getter returns, so creating the list here
        // guarantees the wrapper is constructed over the stored field and not over null.
        if (vlFrequencySubsetEntries == null)
            vlFrequencySubsetEntries = new ArrayList<VlFrequencySubsetEntry>();
        return vlFrequencySubsetEntries;
    }

    public void setVlFrequencySubsetEntries(List<VlFrequencySubsetEntry> vlFrequencySubsetEntries) {
        this.vlFrequencySubsetEntries = vlFrequencySubsetEntries;
    }

    /**
     * Deprecated bridge for callers that still expect a single table object. Transient keeps it
     * out of the mapping, so only the entry list above is persisted. LegacyManagedObjects names
     * the wrapper class, not the element class as ManagedObjects does elsewhere.
     */
    @Deprecated
    @Transient
    @LegacyManagedObjects(moClass = VlFrequencySubsetTable.class)
    public VlFrequencySubsetTable getVlFrequencySubsetTable() {
        // Builds a fresh wrapper on every call and caches nothing. Two calls give two distinct
        // wrapper objects, both built from the one list returned by getVlFrequencySubsetEntries.
        VlFrequencySubsetTable vlFrequencySubsetTable = new VlFrequencySubsetTable(
                getVlFrequencySubsetEntries());
        // Points the wrapper back at this configuration, matching the NRConfiguration
        // back-reference that the mapped child entities carry.
        vlFrequencySubsetTable.setNRConfiguration(this);
        return vlFrequencySubsetTable;
    }

    /**
     * Never reassigns the field. It passes the live entry list to the table's
     * synchronizeCollection, so the collection Hibernate tracks stays the same instance. A null
     * table throws NullPointerException here.
     */
    @Deprecated
    public void setVlFrequencySubsetTable(VlFrequencySubsetTable table) {
        table.synchronizeCollection(getVlFrequencySubsetEntries());
    }

    /**
     * DRAP scalars are stored apart from the DRAP gateway entries mapped later. Removing one kind
     * never cascades to the other.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlDrapScalar.class)
    public List<VlDrapScalar> getVlDrapScalars() {
        if (vlDrapScalars == null)
            vlDrapScalars = new ArrayList<VlDrapScalar>();
        return vlDrapScalars;
    }

    public void setVlDrapScalars(List<VlDrapScalar> vlDrapScalars) {
        this.vlDrapScalars = vlDrapScalars;
    }

    /**
     * Backing collection for the deprecated VlInterfMitigationOutputTable view below. It is
     * distinct from the interference mitigation parameter scalars list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlInterfMitigationOutputEntry.class)
    public List<VlInterfMitigationOutputEntry> getVlInterfMitigationOutputEntries() {
        if (vlInterfMitigationOutputEntries == null)
            vlInterfMitigationOutputEntries = new ArrayList<VlInterfMitigationOutputEntry>();
        return vlInterfMitigationOutputEntries;
    }

    public void setVlInterfMitigationOutputEntries(
            List<VlInterfMitigationOutputEntry> vlInterfMitigationOutputEntries) {
        this.vlInterfMitigationOutputEntries = vlInterfMitigationOutputEntries;
    }

    /**
     * Second legacy view, built the same way as the frequency subset one. Because the getter is
     * Transient, persisting this configuration stores only the entries reached through
     * getVlInterfMitigationOutputEntries.
     */
    @Deprecated
    @Transient
    @LegacyManagedObjects(moClass = VlInterfMitigationOutputTable.class)
    public VlInterfMitigationOutputTable getVlInterfMitigationOutputTable() {
        // Going through the getter instead of the field ensures the list exists before the wrapper
        // is built. A new wrapper is created on each call.
        VlInterfMitigationOutputTable vlInterfMitigationOutputTable = new VlInterfMitigationOutputTable(
                getVlInterfMitigationOutputEntries());
        // Gives the wrapper the same owning configuration that each output entry refers to through
        // its NRConfiguration property.
        vlInterfMitigationOutputTable.setNRConfiguration(this);
        return vlInterfMitigationOutputTable;
    }

    /**
     * Reconciles into the existing list instead of swapping it. The orphan-deletion collection
     * keeps its identity, and entries that end up removed from the list are deleted at flush.
     */
    @Deprecated
    public void setVlInterfMitigationOutputTable(VlInterfMitigationOutputTable table) {
        table.synchronizeCollection(getVlInterfMitigationOutputEntries());
    }

    /**
     * DFS channel reuse parameters are their own collection. Elements need the NRConfiguration
     * back-reference set for the link to be stored.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlDFSChannReuseParamScalar.class)
    public List<VlDFSChannReuseParamScalar> getVlDFSChannReuseParamScalars() {
        if (vlDFSChannReuseParamScalars == null)
            vlDFSChannReuseParamScalars = new ArrayList<VlDFSChannReuseParamScalar>();
        return vlDFSChannReuseParamScalars;
    }

    public void setVlDFSChannReuseParamScalars(
            List<VlDFSChannReuseParamScalar> vlDFSChannReuseParamScalars) {
        this.vlDFSChannReuseParamScalars = vlDFSChannReuseParamScalars;
    }

    /**
     * General DFS parameter scalars, kept apart from the SURB DFS parameters and the sul-package
     * VlSulDfsMgt list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlDFSParametersScalar.class)
    public List<VlDFSParametersScalar> getVlDFSParametersScalars() {
        if (vlDFSParametersScalars == null)
            vlDFSParametersScalars = new ArrayList<VlDFSParametersScalar>();
        return vlDFSParametersScalars;
    }

    public void setVlDFSParametersScalars(List<VlDFSParametersScalar> vlDFSParametersScalars) {
        this.vlDFSParametersScalars = vlDFSParametersScalars;
    }

    /**
     * SURB DFS parameter scalars are a distinct element type from VlDFSParametersScalar. They are
     * not merged with that list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSURBDFSParametersScalar.class)
    public List<VlSURBDFSParametersScalar> getVlSURBDFSParametersScalars() {
        if (vlSURBDFSParametersScalars == null)
            vlSURBDFSParametersScalars = new ArrayList<VlSURBDFSParametersScalar>();
        return vlSURBDFSParametersScalars;
    }

    public void setVlSURBDFSParametersScalars(
            List<VlSURBDFSParametersScalar> vlSURBDFSParametersScalars) {
        this.vlSURBDFSParametersScalars = vlSURBDFSParametersScalars;
    }

    /**
     * Auto sub-band selection scalars. Like every list here it may hold any number of rows;
     * nothing in this class limits a scalar list to one element.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlAutoSubBandSelectScalar.class)
    public List<VlAutoSubBandSelectScalar> getVlAutoSubBandSelectScalars() {
        if (vlAutoSubBandSelectScalars == null)
            vlAutoSubBandSelectScalars = new ArrayList<VlAutoSubBandSelectScalar>();
        return vlAutoSubBandSelectScalars;
    }

    public void setVlAutoSubBandSelectScalars(
            List<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalars) {
        this.vlAutoSubBandSelectScalars = vlAutoSubBandSelectScalars;
    }

    /**
     * Holds VlFreqDefSetFreqSubsetScalar rows, separate from the frequency subset entries used by
     * the legacy table view.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlFreqDefSetFreqSubsetScalar.class)
    public List<VlFreqDefSetFreqSubsetScalar> getVlFreqDefSetFreqSubsetScalars() {
        if (vlFreqDefSetFreqSubsetScalars == null)
            vlFreqDefSetFreqSubsetScalars = new ArrayList<VlFreqDefSetFreqSubsetScalar>();
        return vlFreqDefSetFreqSubsetScalars;
    }

    public void setVlFreqDefSetFreqSubsetScalars(
            List<VlFreqDefSetFreqSubsetScalar> vlFreqDefSetFreqSubsetScalars) {
        this.vlFreqDefSetFreqSubsetScalars = vlFreqDefSetFreqSubsetScalars;
    }

    /**
     * System information scalars. Because of the cascade, deleting this configuration also deletes
     * every row in this list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSysInfoScalar.class)
    public List<VlSysInfoScalar> getVlSysInfoScalars() {
        if (vlSysInfoScalars == null)
            vlSysInfoScalars = new ArrayList<VlSysInfoScalar>();
        return vlSysInfoScalars;
    }

    public void setVlSysInfoScalars(List<VlSysInfoScalar> vlSysInfoScalars) {
        this.vlSysInfoScalars = vlSysInfoScalars;
    }

    /**
     * The getter uses a capital VL prefix while the field is vlUnitControlScalars. Under the
     * JavaBeans naming rule, two leading capitals are kept, so the property name is
     * VLUnitControlScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUnitControlScalar.class)
    public List<VlUnitControlScalar> getVLUnitControlScalars() {
        if (vlUnitControlScalars == null)
            vlUnitControlScalars = new ArrayList<VlUnitControlScalar>();
        return vlUnitControlScalars;
    }

    public void setVLUnitControlScalars(List<VlUnitControlScalar> vlUnitControlScalars) {
        this.vlUnitControlScalars = vlUnitControlScalars;
    }

    /**
     * Field vlIpParamScalars holds VlIpParamsScalar elements. Note the singular Param in the
     * accessor names versus Params in the type.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlIpParamsScalar.class)
    public List<VlIpParamsScalar> getVlIpParamScalars() {
        if (vlIpParamScalars == null)
            vlIpParamScalars = new ArrayList<VlIpParamsScalar>();
        return vlIpParamScalars;
    }

    public void setVlIpParamScalars(List<VlIpParamsScalar> vlIpParamScalars) {
        this.vlIpParamScalars = vlIpParamScalars;
    }

    /**
     * Air interface scalars. Merging a detached configuration also merges these elements, because
     * of CascadeType.ALL.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlAirInterfaceScalar.class)
    public List<VlAirInterfaceScalar> getVlAirInterfaceScalars() {
        if (vlAirInterfaceScalars == null)
            vlAirInterfaceScalars = new ArrayList<VlAirInterfaceScalar>();
        return vlAirInterfaceScalars;
    }

    public void setVlAirInterfaceScalars(List<VlAirInterfaceScalar> vlAirInterfaceScalars) {
        this.vlAirInterfaceScalars = vlAirInterfaceScalars;
    }

    /**
     * Frequency scalars are kept apart from the frequency subset, current subset and sub-band
     * entry lists.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlFrequencyScalar.class)
    public List<VlFrequencyScalar> getVlFrequencyScalars() {
        if (vlFrequencyScalars == null)
            vlFrequencyScalars = new ArrayList<VlFrequencyScalar>();
        return vlFrequencyScalars;
    }

    public void setVlFrequencyScalars(List<VlFrequencyScalar> vlFrequencyScalars) {
        this.vlFrequencyScalars = vlFrequencyScalars;
    }

    /**
     * Network management parameter scalars, separate from the sul-package VlSulManagementMgt list
     * and the management trap and IP filter entry lists.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNwMngParametersScalar.class)
    public List<VlNwMngParametersScalar> getVlNwMngParamtersScalars() {
        if (vlNwMngParamtersScalars == null)
            vlNwMngParamtersScalars = new ArrayList<VlNwMngParametersScalar>();
        return vlNwMngParamtersScalars;
    }

    public void setVlNwMngParamtersScalars(List<VlNwMngParametersScalar> vlNwMngParamtersScalars) {
        this.vlNwMngParamtersScalars = vlNwMngParamtersScalars;
    }

    /**
     * Despite the singular getter name, this returns the whole list. The bean property is
     * vlCellDistanceScalar, which differs from the field vlCellDistanceScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCellDistanceScalar.class)
    public List<VlCellDistanceScalar> getVlCellDistanceScalar() {
        if (vlCellDistanceScalars == null)
            vlCellDistanceScalars = new ArrayList<VlCellDistanceScalar>();
        return vlCellDistanceScalars;
    }

    public void setVlCellDistanceScalar(List<VlCellDistanceScalar> vlCellDistanceScalars) {
        this.vlCellDistanceScalars = vlCellDistanceScalars;
    }

    /**
     * Also named in the singular while returning the full ESSID parameter list. The bean property
     * is vlESSIDParametersScalar.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlESSIDParametersScalar.class)
    public List<VlESSIDParametersScalar> getVlESSIDParametersScalar() {
        if (vlESSIDParametersScalars == null)
            vlESSIDParametersScalars = new ArrayList<VlESSIDParametersScalar>();
        return vlESSIDParametersScalars;
    }

    public void setVlESSIDParametersScalar(List<VlESSIDParametersScalar> vlESSIDParametersScalars) {
        this.vlESSIDParametersScalars = vlESSIDParametersScalars;
    }

    /**
     * Hidden ESSID parameters are a separate element type from the ESSID parameters above and are
     * stored in their own collection.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlHiddenESSIDParametersScalar.class)
    public List<VlHiddenESSIDParametersScalar> getVlHiddenESSIDParametersScalars() {
        if (vlHiddenESSIDParametersScalars == null)
            vlHiddenESSIDParametersScalars = new ArrayList<VlHiddenESSIDParametersScalar>();
        return vlHiddenESSIDParametersScalars;
    }

    /**
     * The parameter is named vlHiddenESSIDScalars; the assignment still targets the
     * vlHiddenESSIDParametersScalars field.
     */
    public void setVlHiddenESSIDParametersScalars(
            List<VlHiddenESSIDParametersScalar> vlHiddenESSIDScalars) {
        this.vlHiddenESSIDParametersScalars = vlHiddenESSIDScalars;
    }

    /**
     * Feature upgrade scalars, distinct from the sul-package VlSulUpgradeMgt list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlFeatureUpgradeScalar.class)
    public List<VlFeatureUpgradeScalar> getVlFeatureUpgradeScalars() {
        if (vlFeatureUpgradeScalars == null)
            vlFeatureUpgradeScalars = new ArrayList<VlFeatureUpgradeScalar>();
        return vlFeatureUpgradeScalars;
    }

    public void setVlFeatureUpgradeScalars(List<VlFeatureUpgradeScalar> vlFeatureUpgradeScalars) {
        this.vlFeatureUpgradeScalars = vlFeatureUpgradeScalars;
    }

    /**
     * Getter and setter say AUAdb while the element type and field say AUNewAdb. Any property path
     * must use vlAUAdbEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlAUNewAdbEntry.class)
    public List<VlAUNewAdbEntry> getVlAUAdbEntries() {
        if (vlAUNewAdbEntries == null)
            vlAUNewAdbEntries = new ArrayList<VlAUNewAdbEntry>();
        return vlAUNewAdbEntries;
    }

    public void setVlAUAdbEntries(List<VlAUNewAdbEntry> vlAUNewAdbEntries) {
        this.vlAUNewAdbEntries = vlAUNewAdbEntries;
    }

    /**
     * Capital VL prefix again. The bean property is VLUnitControlExtendedScalars, paired in name
     * with VLUnitControlScalars but mapped independently.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUnitControlExtendedScalar.class)
    public List<VlUnitControlExtendedScalar> getVLUnitControlExtendedScalars() {
        if (vlUnitControlExtendedScalars == null)
            vlUnitControlExtendedScalars = new ArrayList<VlUnitControlExtendedScalar>();
        return vlUnitControlExtendedScalars;
    }

    public void setVLUnitControlExtendedScalars(
            List<VlUnitControlExtendedScalar> vlUnitControlExtendedScalars) {
        this.vlUnitControlExtendedScalars = vlUnitControlExtendedScalars;
    }

    /**
     * Unit password scalars. Cascade refresh and merge apply to these rows the same as to every
     * other list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUnitPasswordsScalar.class)
    public List<VlUnitPasswordsScalar> getVlUnitPasswordsScalars() {
        if (vlUnitPasswordsScalars == null)
            vlUnitPasswordsScalars = new ArrayList<VlUnitPasswordsScalar>();
        return vlUnitPasswordsScalars;
    }

    public void setVlUnitPasswordsScalars(List<VlUnitPasswordsScalar> vlUnitPasswordsScalars) {
        this.vlUnitPasswordsScalars = vlUnitPasswordsScalars;
    }

    /**
     * Management IP filter entries. A second collection of VlNewMngIpFilterEntry exists further
     * down, and the two are independent.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMngIpFilterEntry.class)
    public List<VlMngIpFilterEntry> getVlMngIpFilterEntries() {
        if (vlMngIpFilterEntries == null)
            vlMngIpFilterEntries = new ArrayList<VlMngIpFilterEntry>();
        return vlMngIpFilterEntries;
    }

    public void setVlMngIpFilterEntries(List<VlMngIpFilterEntry> vlMngIpFilterEntries) {
        this.vlMngIpFilterEntries = vlMngIpFilterEntries;
    }

    /**
     * Management IP range entries. Independent of the VlNewMngIpRangeEntry list; neither is filled
     * from the other here.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMngIpRangeEntry.class)
    public List<VlMngIpRangeEntry> getVlMngIpRangeEntries() {
        if (vlMngIpRangeEntries == null)
            vlMngIpRangeEntries = new ArrayList<VlMngIpRangeEntry>();
        return vlMngIpRangeEntries;
    }

    public void setVlMngIpRangeEntries(List<VlMngIpRangeEntry> vlMngIpRangeEntries) {
        this.vlMngIpRangeEntries = vlMngIpRangeEntries;
    }

    /**
     * Accessors drop the vl prefix that the field has, giving the bean property
     * countryDependentParametersEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCountryDependentParamEntry.class)
    public List<VlCountryDependentParamEntry> getCountryDependentParametersEntries() {
        if (vlCountryDependentParametersEntries == null)
            vlCountryDependentParametersEntries = new ArrayList<VlCountryDependentParamEntry>();
        return vlCountryDependentParametersEntries;
    }

    /**
     * The parameter name countryDependentParametersEntries lacks the vl prefix. The field assigned
     * is vlCountryDependentParametersEntries.
     */
    public void setCountryDependentParametersEntries(
            List<VlCountryDependentParamEntry> countryDependentParametersEntries) {
        this.vlCountryDependentParametersEntries = countryDependentParametersEntries;
    }

    /**
     * Management trap entries, kept apart from the VlNewMngTrapEntry list reached through
     * getNewMngTrapEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMngTrapEntry.class)
    public List<VlMngTrapEntry> getVlMngTrapEntries() {
        if (vlMngTrapEntries == null)
            vlMngTrapEntries = new ArrayList<VlMngTrapEntry>();
        return vlMngTrapEntries;
    }

    public void setVlMngTrapEntries(List<VlMngTrapEntry> vlMngTrapEntries) {
        this.vlMngTrapEntries = vlMngTrapEntries;
    }

    /**
     * Accessors omit the vl prefix, so the property is subBandFrequencySubsetEntries while the
     * field is vlSubBandFrequencySubsetEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSubBandFrequencySubsetEntry.class)
    public List<VlSubBandFrequencySubsetEntry> getSubBandFrequencySubsetEntries() {
        if (vlSubBandFrequencySubsetEntries == null)
            vlSubBandFrequencySubsetEntries = new ArrayList<VlSubBandFrequencySubsetEntry>();
        return vlSubBandFrequencySubsetEntries;
    }

    public void setSubBandFrequencySubsetEntries(
            List<VlSubBandFrequencySubsetEntry> vlSubBandFrequencySubsetEntries) {
        this.vlSubBandFrequencySubsetEntries = vlSubBandFrequencySubsetEntries;
    }

    /**
     * The getter says Parameters while the field says Params. The bean property is
     * vlCountryDependentParametersScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCountryDependentParamsScalar.class)
    public List<VlCountryDependentParamsScalar> getVlCountryDependentParametersScalars() {
        if (vlCountryDependentParamsScalars == null)
            vlCountryDependentParamsScalars = new ArrayList<VlCountryDependentParamsScalar>();
        return vlCountryDependentParamsScalars;
    }

    public void setVlCountryDependentParametersScalars(
            List<VlCountryDependentParamsScalar> vlCountryDependentParamsScalars) {
        this.vlCountryDependentParamsScalars = vlCountryDependentParamsScalars;
    }

    /**
     * Best AU scalars, separate from the neighbor AU entries mapped next.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlBestAUScalar.class)
    public List<VlBestAUScalar> getVlBestAUScalars() {
        if (vlBestAUScalars == null)
            vlBestAUScalars = new ArrayList<VlBestAUScalar>();
        return vlBestAUScalars;
    }

    public void setVlBestAUScalars(List<VlBestAUScalar> vlBestAUScalars) {
        this.vlBestAUScalars = vlBestAUScalars;
    }

    /**
     * Neighbor AU entries. Orphan deletion removes the row of any entry dropped from this list at
     * flush.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNeighborAuEntry.class)
    public List<VlNeighborAuEntry> getVlNeighborAuEntries() {
        if (vlNeighborAuEntries == null)
            vlNeighborAuEntries = new ArrayList<VlNeighborAuEntry>();
        return vlNeighborAuEntries;
    }

    public void setVlNeighborAuEntries(List<VlNeighborAuEntry> vlNeighborAuEntries) {
        this.vlNeighborAuEntries = vlNeighborAuEntries;
    }

    /**
     * Bridge parameter scalars, mapped on their own.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlBridgeParametersScalar.class)
    public List<VlBridgeParametersScalar> getVlBridgeParametersScalars() {
        if (vlBridgeParametersScalars == null)
            vlBridgeParametersScalars = new ArrayList<VlBridgeParametersScalar>();
        return vlBridgeParametersScalars;
    }

    public void setVlBridgeParametersScalars(
            List<VlBridgeParametersScalar> vlBridgeParametersScalars) {
        this.vlBridgeParametersScalars = vlBridgeParametersScalars;
    }

    /**
     * Ethernet broadcast parameter scalars, independent of the Ethernet port control list below.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlEthBrdcParamScalar.class)
    public List<VlEthBrdcParamScalar> getVlEthBrdcParamScalars() {
        if (vlEthBrdcParamScalars == null)
            vlEthBrdcParamScalars = new ArrayList<VlEthBrdcParamScalar>();
        return vlEthBrdcParamScalars;
    }

    public void setVlEthBrdcParamScalars(List<VlEthBrdcParamScalar> vlEthBrdcParamScalars) {
        this.vlEthBrdcParamScalars = vlEthBrdcParamScalars;
    }

    /**
     * Ethernet port control scalars. New elements still need their NRConfiguration property set
     * for the owning link to be written.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlEthPortCtrlScalar.class)
    public List<VlEthPortCtrlScalar> getVlEthPortCtrlScalars() {
        if (vlEthPortCtrlScalars == null)
            vlEthPortCtrlScalars = new ArrayList<VlEthPortCtrlScalar>();
        return vlEthPortCtrlScalars;
    }

    public void setVlEthPortCtrlScalars(List<VlEthPortCtrlScalar> vlEthPortCtrlScalars) {
        this.vlEthPortCtrlScalars = vlEthPortCtrlScalars;
    }

    /**
     * Original VLAN forwarding entries. The VlNewVlanForwardingEntry list at the top is a separate
     * collection.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanForwardingEntry.class)
    public List<VlVlanForwardingEntry> getVlVlanForwardingEntries() {
        if (vlVlanForwardingEntries == null) {
            vlVlanForwardingEntries = new ArrayList<VlVlanForwardingEntry>();
        }
        return vlVlanForwardingEntries;
    }

    public void setVlVlanForwardingEntries(List<VlVlanForwardingEntry> vlVlanForwardingEntries) {
        this.vlVlanForwardingEntries = vlVlanForwardingEntries;
    }

    /**
     * Threshold table entries of type VLThresholdTableEntry. The sul-package
     * VlSulThresholdTableEntry list is a different collection and type.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VLThresholdTableEntry.class)
    public List<VLThresholdTableEntry> getVLThresholdTableEntries() {
        if (vlThresholdEntries == null)
            vlThresholdEntries = new ArrayList<VLThresholdTableEntry>();
        return vlThresholdEntries;
    }

    public void setVLThresholdTableEntries(List<VLThresholdTableEntry> vlThresholdEntries) {
        this.vlThresholdEntries = vlThresholdEntries;
    }

    /**
     * VLAN forwarding scalars, distinct from the forwarding entry lists.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanForwardingScalar.class)
    public List<VlVlanForwardingScalar> getVlVlanForwardingScalars() {
        if (vlVlanForwardingScalars == null)
            vlVlanForwardingScalars = new ArrayList<VlVlanForwardingScalar>();
        return vlVlanForwardingScalars;
    }

    public void setVlVlanForwardingScalars(List<VlVlanForwardingScalar> vlVlanForwardingScalars) {
        this.vlVlanForwardingScalars = vlVlanForwardingScalars;
    }

    /**
     * QinQ scalars stored in their own collection.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanQinQScalar.class)
    public List<VlVlanQinQScalar> getVlVlanQinQScalars() {
        if (vlVlanQinQScalars == null)
            vlVlanQinQScalars = new ArrayList<VlVlanQinQScalar>();
        return vlVlanQinQScalars;
    }

    public void setVlVlanQinQScalars(List<VlVlanQinQScalar> vlVlanQinQScalars) {
        this.vlVlanQinQScalars = vlVlanQinQScalars;
    }

    /**
     * Original VLAN relaying entries, kept apart from the newer relaying entry list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanRelayingEntry.class)
    public List<VlVlanRelayingEntry> getVlVlanRelayingEntries() {
        if (vlVlanRelayingEntries == null)
            vlVlanRelayingEntries = new ArrayList<VlVlanRelayingEntry>();
        return vlVlanRelayingEntries;
    }

    public void setVlVlanRelayingEntries(List<VlVlanRelayingEntry> vlVlanRelayingEntries) {
        this.vlVlanRelayingEntries = vlVlanRelayingEntries;
    }

    /**
     * VLAN relaying scalars, as opposed to the relaying entry lists.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanRelayingScalar.class)
    public List<VlVlanRelayingScalar> getVlVlanRelayingScalars() {
        if (vlVlanRelayingScalars == null)
            vlVlanRelayingScalars = new ArrayList<VlVlanRelayingScalar>();
        return vlVlanRelayingScalars;
    }

    public void setVlVlanRelayingScalars(List<VlVlanRelayingScalar> vlVlanRelayingScalars) {
        this.vlVlanRelayingScalars = vlVlanRelayingScalars;
    }

    /**
     * VLAN support scalars. The sul-package VlSulSuVlanSupport list is separate.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanSupportScalar.class)
    public List<VlVlanSupportScalar> getVlVlanSupportScalars() {
        if (vlVlanSupportScalars == null)
            vlVlanSupportScalars = new ArrayList<VlVlanSupportScalar>();
        return vlVlanSupportScalars;
    }

    public void setVlVlanSupportScalars(List<VlVlanSupportScalar> vlVlanSupportScalars) {
        this.vlVlanSupportScalars = vlVlanSupportScalars;
    }

    /**
     * VLAN traffic priority scalars, independent of the sul-package VlSulSuTrafficPriVLAN list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlVlanTraffPrioScalar.class)
    public List<VlVlanTraffPrioScalar> getVlVlanTraffPrioScalars() {
        if (vlVlanTraffPrioScalars == null)
            vlVlanTraffPrioScalars = new ArrayList<VlVlanTraffPrioScalar>();
        return vlVlanTraffPrioScalars;
    }

    public void setVlVlanTraffPrioScalars(List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars) {
        this.vlVlanTraffPrioScalars = vlVlanTraffPrioScalars;
    }

    /**
     * Original IP filter entries. VlNewIpFilterEntry rows are held in a separate list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlIpFilterEntry.class)
    public List<VlIpFilterEntry> getVlIpFilterEntries() {
        if (vlIpFilterEntries == null)
            vlIpFilterEntries = new ArrayList<VlIpFilterEntry>();
        return vlIpFilterEntries;
    }

    public void setVlIpFilterEntries(List<VlIpFilterEntry> vlIpFilterEntries) {
        this.vlIpFilterEntries = vlIpFilterEntries;
    }

    /**
     * Service parameter scalars, mapped like the rest.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlServiceParametersScalar.class)
    public List<VlServiceParametersScalar> getVlServiceParamScalars() {
        if (vlServiceParamScalars == null)
            vlServiceParamScalars = new ArrayList<VlServiceParametersScalar>();
        return vlServiceParamScalars;
    }

    public void setVlServiceParamScalars(List<VlServiceParametersScalar> vlServiceParamScalars) {
        this.vlServiceParamScalars = vlServiceParamScalars;
    }

    /**
     * Security parameter scalars. Removing one from this list deletes its row at flush.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSecurityParametersScalar.class)
    public List<VlSecurityParametersScalar> getVlSecurityParamScalars() {
        if (vlSecurityParamScalars == null)
            vlSecurityParamScalars = new ArrayList<VlSecurityParametersScalar>();
        return vlSecurityParamScalars;
    }

    public void setVlSecurityParamScalars(List<VlSecurityParametersScalar> vlSecurityParamScalars) {
        this.vlSecurityParamScalars = vlSecurityParamScalars;
    }

    /**
     * IP ToS traffic priority scalars, distinct from the sul-package VlSulSuTrafficPriIPToS list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTrafficPriIPToSScalar.class)
    public List<VlTrafficPriIPToSScalar> getVlTrafficPriIpToSScalars() {
        if (vlTrafficPriIpToSScalars == null)
            vlTrafficPriIpToSScalars = new ArrayList<VlTrafficPriIPToSScalar>();
        return vlTrafficPriIpToSScalars;
    }

    public void setVlTrafficPriIpToSScalars(List<VlTrafficPriIPToSScalar> vlTrafficPriIpToSScalars) {
        this.vlTrafficPriIpToSScalars = vlTrafficPriIpToSScalars;
    }

    /**
     * Despite ToSScalars in the name, this holds VLTrafficPriIpRange rows. The bean property is
     * VLTrafficPriIpRangeToSScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VLTrafficPriIpRange.class)
    public List<VLTrafficPriIpRange> getVLTrafficPriIpRangeToSScalars() {
        if (vLTrafficPriIpRangeToSScalars == null)
            vLTrafficPriIpRangeToSScalars = new ArrayList<VLTrafficPriIpRange>();
        return vLTrafficPriIpRangeToSScalars;
    }

    public void setVLTrafficPriIpRangeToSScalars(
            List<VLTrafficPriIpRange> vLTrafficPriIpRangeToSScalars) {
        this.vLTrafficPriIpRangeToSScalars = vLTrafficPriIpRangeToSScalars;
    }

    /**
     * UDP/TCP port range traffic priority scalars, kept apart from the sul-package port range
     * priority list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTrafficPriUdpTcpPRScalar.class)
    public List<VlTrafficPriUdpTcpPRScalar> getVlTrafficPriUdpTcpPRScalars() {
        if (vlTrafficPriUdpTcpPRScalars == null)
            vlTrafficPriUdpTcpPRScalars = new ArrayList<VlTrafficPriUdpTcpPRScalar>();
        return vlTrafficPriUdpTcpPRScalars;
    }

    public void setVlTrafficPriUdpTcpPRScalars(
            List<VlTrafficPriUdpTcpPRScalar> vlTrafficPriUdpTcpPRScalars) {
        this.vlTrafficPriUdpTcpPRScalars = vlTrafficPriUdpTcpPRScalars;
    }

    /**
     * The getter says Parameters and the field says Params, so the bean property is
     * vlSpectrumAnalysisParametersScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSpectrumAnalysisParamsScalar.class)
    public List<VlSpectrumAnalysisParamsScalar> getVlSpectrumAnalysisParametersScalars() {
        if (vlSpectrumAnalysisParamsScalars == null)
            vlSpectrumAnalysisParamsScalars = new ArrayList<VlSpectrumAnalysisParamsScalar>();
        return vlSpectrumAnalysisParamsScalars;
    }

    public void setVlSpectrumAnalysisParametersScalars(
            List<VlSpectrumAnalysisParamsScalar> vlSpectrumAnalysisParamsScalars) {
        this.vlSpectrumAnalysisParamsScalars = vlSpectrumAnalysisParamsScalars;
    }

    /**
     * Interference mitigation parameter scalars, a separate collection from the output entries
     * behind the legacy table view.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlInterfMitigationParamsScalar.class)
    public List<VlInterfMitigationParamsScalar> getVlInterfMitigationParamsScalars() {
        if (vlInterfMitigationParamsScalars == null)
            vlInterfMitigationParamsScalars = new ArrayList<VlInterfMitigationParamsScalar>();
        return vlInterfMitigationParamsScalars;
    }

    public void setVlInterfMitigationParamsScalars(
            List<VlInterfMitigationParamsScalar> vlInterfMitigationParamsScalars) {
        this.vlInterfMitigationParamsScalars = vlInterfMitigationParamsScalars;
    }

    /**
     * TCP port range entries. Config and command scalars for TCP port ranges are stored in
     * separate lists mapped further down.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTcpPortRangeEntry.class)
    public List<VlTcpPortRangeEntry> getVlTcpPortRangeEntries() {
        if (vlTcpPortRangeEntries == null)
            vlTcpPortRangeEntries = new ArrayList<VlTcpPortRangeEntry>();
        return vlTcpPortRangeEntries;
    }

    public void setVlTcpPortRangeEntries(List<VlTcpPortRangeEntry> vlTcpPortRangeEntries) {
        this.vlTcpPortRangeEntries = vlTcpPortRangeEntries;
    }

    /**
     * UDP port range entries, paired in name with the UDP config and command scalar lists, each
     * mapped independently.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUdpPortRangeEntry.class)
    public List<VlUdpPortRangeEntry> getVlUdpPortRangeEntries() {
        if (vlUdpPortRangeEntries == null)
            vlUdpPortRangeEntries = new ArrayList<VlUdpPortRangeEntry>();
        return vlUdpPortRangeEntries;
    }

    public void setVlUdpPortRangeEntries(List<VlUdpPortRangeEntry> vlUdpPortRangeEntries) {
        this.vlUdpPortRangeEntries = vlUdpPortRangeEntries;
    }

    /**
     * ATPC scalars held in their own collection.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlATPCScalar.class)
    public List<VlATPCScalar> getVlATPCScalars() {
        if (vlATPCScalars == null)
            vlATPCScalars = new ArrayList<VlATPCScalar>();
        return vlATPCScalars;
    }

    public void setVlATPCScalars(List<VlATPCScalar> vlATPCScalars) {
        this.vlATPCScalars = vlATPCScalars;
    }

    /**
     * Maximum transmit power entries. The VlNewMaximumTransmitPowerEntry list below is separate,
     * and nothing here copies between them.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMaximumTransmitPowerEntry.class)
    public List<VlMaximumTransmitPowerEntry> getVlMaximumTransmitPowerEntries() {
        if (vlMaximumTransmitPowerEntries == null)
            vlMaximumTransmitPowerEntries = new ArrayList<VlMaximumTransmitPowerEntry>();
        return vlMaximumTransmitPowerEntries;
    }

    public void setVlMaximumTransmitPowerEntries(
            List<VlMaximumTransmitPowerEntry> vlMaximumTransmitPowerEntries) {
        this.vlMaximumTransmitPowerEntries = vlMaximumTransmitPowerEntries;
    }

    /**
     * Newer maximum transmit power entries, cascading independently of the original list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewMaximumTransmitPowerEntry.class)
    public List<VlNewMaximumTransmitPowerEntry> getVlNewMaximumTransmitPowerEntries() {
        if (vlNewMaximumTransmitPowerEntries == null)
            vlNewMaximumTransmitPowerEntries = new ArrayList<VlNewMaximumTransmitPowerEntry>();
        return vlNewMaximumTransmitPowerEntries;
    }

    public void setVlNewMaximumTransmitPowerEntries(
            List<VlNewMaximumTransmitPowerEntry> vlNewMaximumTransmitPowerEntries) {
        this.vlNewMaximumTransmitPowerEntries = vlNewMaximumTransmitPowerEntries;
    }

    /**
     * Newer transmit power entries, mapped apart from VlTransmitPowerEntry.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewTransmitPowerEntry.class)
    public List<VlNewTransmitPowerEntry> getVlNewTransmitPowerEntries() {
        if (vlNewTransmitPowerEntries == null)
            vlNewTransmitPowerEntries = new ArrayList<VlNewTransmitPowerEntry>();
        return vlNewTransmitPowerEntries;
    }

    public void setVlNewTransmitPowerEntries(
            List<VlNewTransmitPowerEntry> vlNewTransmitPowerEntries) {
        this.vlNewTransmitPowerEntries = vlNewTransmitPowerEntries;
    }

    /**
     * Original transmit power entries, separate from both maximum power lists.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTransmitPowerEntry.class)
    public List<VlTransmitPowerEntry> getVlTransmitPowerEntries() {
        if (vlTransmitPowerEntries == null)
            vlTransmitPowerEntries = new ArrayList<VlTransmitPowerEntry>();
        return vlTransmitPowerEntries;
    }

    public void setVlTransmitPowerEntries(List<VlTransmitPowerEntry> vlTransmitPowerEntries) {
        this.vlTransmitPowerEntries = vlTransmitPowerEntries;
    }

    /**
     * The only list that also carries a Filter annotation, pairing VersionFilter with the values
     * softwareVersion and >=6.0. The getter body itself performs no version check and returns the
     * list like the others; any gating comes from VersionFilter acting on the annotation.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlImprvFairnessFactorParamsScalar.class)
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=6.0" })
    public List<VlImprvFairnessFactorParamsScalar> getVlImprvFairnessFactorParamsScalars() {
        if (vlImprvFairnessFactorParamsScalars == null)
            vlImprvFairnessFactorParamsScalars = new ArrayList<VlImprvFairnessFactorParamsScalar>();
        return vlImprvFairnessFactorParamsScalars;
    }

    public void setVlImprvFairnessFactorParamsScalars(
            List<VlImprvFairnessFactorParamsScalar> vlImprvFairnessFactorParamsScalars) {
        this.vlImprvFairnessFactorParamsScalars = vlImprvFairnessFactorParamsScalars;
    }

    /**
     * The getter name gives the bean property VLLEDsettings, while the field is vlLEDSettings with
     * different casing.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VLLEDsettings.class)
    public List<VLLEDsettings> getVLLEDsettings() {
        if (vlLEDSettings == null)
            vlLEDSettings = new ArrayList<VLLEDsettings>();
        return vlLEDSettings;
    }

    public void setVLLEDsettings(List<VLLEDsettings> vlLEDSettings) {
        this.vlLEDSettings = vlLEDSettings;
    }

    /**
     * DRAP gateway entries, kept apart from the DRAP scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlDrapGatewayEntry.class)
    public List<VlDrapGatewayEntry> getVlDrapGatewayEntries() {
        if (vlDrapGatewayEntries == null)
            vlDrapGatewayEntries = new ArrayList<VlDrapGatewayEntry>();
        return vlDrapGatewayEntries;
    }

    public void setVlDrapGatewayEntries(List<VlDrapGatewayEntry> vlDrapGatewayEntries) {
        this.vlDrapGatewayEntries = vlDrapGatewayEntries;
    }

    /**
     * Performance parameter scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlPerformanceParamsScalar.class)
    public List<VlPerformanceParamsScalar> getVlPerformanceParamsScalars() {
        if (vlPerformanceParamsScalars == null)
            vlPerformanceParamsScalars = new ArrayList<VlPerformanceParamsScalar>();
        return vlPerformanceParamsScalars;
    }

    public void setVlPerformanceParamsScalars(
            List<VlPerformanceParamsScalar> vlPerformanceParamsScalars) {
        this.vlPerformanceParamsScalars = vlPerformanceParamsScalars;
    }

    /**
     * Adaptive modulation parameter scalars, mapped independently.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlAdaptiveModParamsScalar.class)
    public List<VlAdaptiveModParamsScalar> getVlAdaptiveModParamsScalars() {
        if (vlAdaptiveModParamsScalars == null)
            vlAdaptiveModParamsScalars = new ArrayList<VlAdaptiveModParamsScalar>();
        return vlAdaptiveModParamsScalars;
    }

    public void setVlAdaptiveModParamsScalars(
            List<VlAdaptiveModParamsScalar> vlAdaptiveModParamsScalars) {
        this.vlAdaptiveModParamsScalars = vlAdaptiveModParamsScalars;
    }

    /**
     * Burst mode scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlBurstModeScalar.class)
    public List<VlBurstModeScalar> getVlBurstModeScalars() {
        if (vlBurstModeScalars == null)
            vlBurstModeScalars = new ArrayList<VlBurstModeScalar>();
        return vlBurstModeScalars;
    }

    public void setVlBurstModeScalars(List<VlBurstModeScalar> vlBurstModeScalars) {
        this.vlBurstModeScalars = vlBurstModeScalars;
    }

    /**
     * Concatenation maximum frame size scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlConcatMaxFrameSizeScalar.class)
    public List<VlConcatMaxFrameSizeScalar> getVlConcatMaxFrameSizeScalars() {
        if (vlConcatMaxFrameSizeScalars == null)
            vlConcatMaxFrameSizeScalars = new ArrayList<VlConcatMaxFrameSizeScalar>();
        return vlConcatMaxFrameSizeScalars;
    }

    public void setVlConcatMaxFrameSizeScalars(
            List<VlConcatMaxFrameSizeScalar> vlConcatMaxFrameSizeScalars) {
        this.vlConcatMaxFrameSizeScalars = vlConcatMaxFrameSizeScalars;
    }

    /**
     * Noise immunity parameter scalars. The setter below takes a parameter named lighteANIScalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNoiseImunityParamsScalar.class)
    public List<VlNoiseImunityParamsScalar> getVlNoiseImunityParametersScalars() {
        if (vlNoiseImunityParametersScalars == null)
            vlNoiseImunityParametersScalars = new ArrayList<VlNoiseImunityParamsScalar>();
        return vlNoiseImunityParametersScalars;
    }

    /**
     * Stores lighteANIScalars as the list reached by getVlNoiseImunityParametersScalars.
     */
    public void setVlNoiseImunityParametersScalars(
            List<VlNoiseImunityParamsScalar> lighteANIScalars) {
        this.vlNoiseImunityParametersScalars = lighteANIScalars;
    }

    /**
     * Wireless prioritization scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlWirelessPrioritizationScalar.class)
    public List<VlWirelessPrioritizationScalar> getVlWirelessPrioritizationScalars() {
        if (vlWirelessPrioritizationScalars == null)
            vlWirelessPrioritizationScalars = new ArrayList<VlWirelessPrioritizationScalar>();
        return vlWirelessPrioritizationScalars;
    }

    public void setVlWirelessPrioritizationScalars(
            List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars) {
        this.vlWirelessPrioritizationScalars = vlWirelessPrioritizationScalars;
    }

    /**
     * User filter parameter scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUserFilterParamsScalar.class)
    public List<VlUserFilterParamsScalar> getVlUserFilterParamsScalars() {
        if (vlUserFilterParamsScalars == null)
            vlUserFilterParamsScalars = new ArrayList<VlUserFilterParamsScalar>();
        return vlUserFilterParamsScalars;
    }

    public void setVlUserFilterParamsScalars(
            List<VlUserFilterParamsScalar> vlUserFilterParamsScalars) {
        this.vlUserFilterParamsScalars = vlUserFilterParamsScalars;
    }

    /**
     * UDP port range config scalars, separate from the UDP entries and the UDP command scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUdpPortRangeConfigScalar.class)
    public List<VlUdpPortRangeConfigScalar> getVlUdpPortRangeConfigScalars() {
        if (vlUdpPortRangeConfigScalars == null)
            vlUdpPortRangeConfigScalars = new ArrayList<VlUdpPortRangeConfigScalar>();
        return vlUdpPortRangeConfigScalars;
    }

    public void setVlUdpPortRangeConfigScalars(
            List<VlUdpPortRangeConfigScalar> vlUdpPortRangeConfigScalars) {
        this.vlUdpPortRangeConfigScalars = vlUdpPortRangeConfigScalars;
    }

    /**
     * TCP port range config scalars, separate from the TCP entries and command scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTcpPortRangeConfigScalar.class)
    public List<VlTcpPortRangeConfigScalar> getVlTcpPortRangeConfigScalars() {
        if (vlTcpPortRangeConfigScalars == null)
            vlTcpPortRangeConfigScalars = new ArrayList<VlTcpPortRangeConfigScalar>();
        return vlTcpPortRangeConfigScalars;
    }

    public void setVlTcpPortRangeConfigScalars(
            List<VlTcpPortRangeConfigScalar> vlTcpPortRangeConfigScalars) {
        this.vlTcpPortRangeConfigScalars = vlTcpPortRangeConfigScalars;
    }

    /**
     * MAC address deny list scalars. The deny list entries are held in the next list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMacAddressDenyListScalar.class)
    public List<VlMacAddressDenyListScalar> getVlMacAddressDenyListScalars() {
        if (vlMacAddressDenyListScalars == null)
            vlMacAddressDenyListScalars = new ArrayList<VlMacAddressDenyListScalar>();
        return vlMacAddressDenyListScalars;
    }

    public void setVlMacAddressDenyListScalars(
            List<VlMacAddressDenyListScalar> vlMacAddressDenyListScalars) {
        this.vlMacAddressDenyListScalars = vlMacAddressDenyListScalars;
    }

    /**
     * MAC address deny list entries. Removing one deletes its row, and the deny list scalars are
     * unaffected.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMacAddressDenyListEntry.class)
    public List<VlMacAddressDenyListEntry> getVlMacAddressDenyListEntries() {
        if (vlMacAddressDenyListEntries == null)
            vlMacAddressDenyListEntries = new ArrayList<VlMacAddressDenyListEntry>();
        return vlMacAddressDenyListEntries;
    }

    public void setVlMacAddressDenyListEntries(
            List<VlMacAddressDenyListEntry> vlMacAddressDenyListEntries) {
        this.vlMacAddressDenyListEntries = vlMacAddressDenyListEntries;
    }

    /**
     * MAC pinpoint entries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlMacPinpointEntry.class)
    public List<VlMacPinpointEntry> getVlMacPinpointEntries() {
        if (vlMacPinpointEntries == null)
            vlMacPinpointEntries = new ArrayList<VlMacPinpointEntry>();
        return vlMacPinpointEntries;
    }

    public void setVlMacPinpointEntries(List<VlMacPinpointEntry> vlMacPinpointEntries) {
        this.vlMacPinpointEntries = vlMacPinpointEntries;
    }

    /**
     * Newer management IP filter entries, unrelated in storage to vlMngIpFilterEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewMngIpFilterEntry.class)
    public List<VlNewMngIpFilterEntry> getNewMngIpFilterListEntries() {
        if (newMngIpFilterListEntries == null) {
            newMngIpFilterListEntries = new ArrayList<VlNewMngIpFilterEntry>();
        }
        return newMngIpFilterListEntries;
    }

    public void setNewMngIpFilterListEntries(
            List<VlNewMngIpFilterEntry> newMngIpFilterListEntries) {
        this.newMngIpFilterListEntries = newMngIpFilterListEntries;
    }

    /**
     * Newer management IP range entries, separate from the original range list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewMngIpRangeEntry.class)
    public List<VlNewMngIpRangeEntry> getVlNewMngIpRangeListEntries() {
        if (vlNewMngIpRangeListEntries == null) {
            vlNewMngIpRangeListEntries = new ArrayList<VlNewMngIpRangeEntry>();
        }
        return vlNewMngIpRangeListEntries;
    }

    public void setVlNewMngIpRangeListEntries(
            List<VlNewMngIpRangeEntry> vlNewMngIpRangeListEntries) {
        this.vlNewMngIpRangeListEntries = vlNewMngIpRangeListEntries;
    }

    /**
     * Newer management trap entries, separate from vlMngTrapEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewMngTrapEntry.class)
    public List<VlNewMngTrapEntry> getNewMngTrapEntries() {
        if (newMngTrapEntries == null) {
            newMngTrapEntries = new ArrayList<VlNewMngTrapEntry>();
        }
        return newMngTrapEntries;
    }

    public void setNewMngTrapEntries(List<VlNewMngTrapEntry> newMngTrapEntries) {
        this.newMngTrapEntries = newMngTrapEntries;
    }

    /**
     * Country code parameter scalars, as distinct from the country code entries below.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCountryCodeParametersScalar.class)
    public List<VlCountryCodeParametersScalar> getVlCountryCodeParametersScalars() {
        if (vlCountryCodeParametersScalars == null)
            vlCountryCodeParametersScalars = new ArrayList<VlCountryCodeParametersScalar>();
        return vlCountryCodeParametersScalars;
    }

    public void setVlCountryCodeParametersScalars(
            List<VlCountryCodeParametersScalar> vlCountryCodeParametersScalars) {
        this.vlCountryCodeParametersScalars = vlCountryCodeParametersScalars;
    }

    /**
     * Accessors keep the field's Contry spelling, so the bean property is vlContryCodeEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCountryCodeEntry.class)
    public List<VlCountryCodeEntry> getVlContryCodeEntries() {
        if (vlContryCodeEntries == null)
            vlContryCodeEntries = new ArrayList<VlCountryCodeEntry>();
        return vlContryCodeEntries;
    }

    public void setVlContryCodeEntries(List<VlCountryCodeEntry> vlContryCodeEntries) {
        this.vlContryCodeEntries = vlContryCodeEntries;
    }

    /**
     * Newer IP filter entries, independent of vlIpFilterEntries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNewIpFilterEntry.class)
    public List<VlNewIpFilterEntry> getVlNewIpFilterEntries() {
        if (vlNewIpFilterEntries == null)
            vlNewIpFilterEntries = new ArrayList<VlNewIpFilterEntry>();
        return vlNewIpFilterEntries;
    }

    public void setVlNewIpFilterEntries(List<VlNewIpFilterEntry> vlNewIpFilterEntries) {
        this.vlNewIpFilterEntries = vlNewIpFilterEntries;
    }

    /**
     * CC parameter entries.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlCCParamsEntry.class)
    public List<VlCCParamsEntry> getVlCCParamsEntries() {
        if (vlCCParamsEntries == null)
            vlCCParamsEntries = new ArrayList<VlCCParamsEntry>();
        return vlCCParamsEntries;
    }

    public void setVlCCParamsEntries(List<VlCCParamsEntry> vlCCParamsEntries) {
        this.vlCCParamsEntries = vlCCParamsEntries;
    }

    /**
     * UDP port range command scalars, kept apart from the UDP config scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlUdpPortRangeCommandScalar.class)
    public List<VlUdpPortRangeCommandScalar> getVlUdpPortRangeCommandScalars() {
        if (null == vlUdpPortRangeCommandScalars) {
            vlUdpPortRangeCommandScalars = new ArrayList<VlUdpPortRangeCommandScalar>();
        }
        return vlUdpPortRangeCommandScalars;
    }

    public void setVlUdpPortRangeCommandScalars(
            List<VlUdpPortRangeCommandScalar> vlUdpPortRangeCommandScalars) {
        this.vlUdpPortRangeCommandScalars = vlUdpPortRangeCommandScalars;
    }

    /**
     * Noise floor calculation parameter scalars, a different element type from the noise floor
     * scalars in the first mapped list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlNoiseFloorCalcParamScalar.class)
    public List<VlNoiseFloorCalcParamScalar> getVlNoiseFloorCalcParamScalars() {
        if (null == vlNoiseFloorCalcParamScalars) {
            vlNoiseFloorCalcParamScalars = new ArrayList<VlNoiseFloorCalcParamScalar>();
        }
        return vlNoiseFloorCalcParamScalars;
    }

    public void setVlNoiseFloorCalcParamScalars(
            List<VlNoiseFloorCalcParamScalar> vlNoiseFloorCalcParamScalars) {
        this.vlNoiseFloorCalcParamScalars = vlNoiseFloorCalcParamScalars;
    }

    /**
     * Site survey parameter scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSiteSurveyParamScalar.class)
    public List<VlSiteSurveyParamScalar> getVlSiteSurveyParamScalars() {
        if (null == vlSiteSurveyParamScalars) {
            vlSiteSurveyParamScalars = new ArrayList<VlSiteSurveyParamScalar>();
        }
        return vlSiteSurveyParamScalars;
    }

    public void setVlSiteSurveyParamScalars(
            List<VlSiteSurveyParamScalar> vlSiteSurveyParamScalars) {
        this.vlSiteSurveyParamScalars = vlSiteSurveyParamScalars;
    }

    /**
     * TCP port range command scalars, separate from the TCP config scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlTcpPortRangeCommandScalar.class)
    public List<VlTcpPortRangeCommandScalar> getVlTcpPortRangeCommandScalars() {
        if (null == vlTcpPortRangeCommandScalars) {
            vlTcpPortRangeCommandScalars = new ArrayList<VlTcpPortRangeCommandScalar>();
        }
        return vlTcpPortRangeCommandScalars;
    }

    public void setVlTcpPortRangeCommandScalars(
            List<VlTcpPortRangeCommandScalar> vlTcpPortRangeCommandScalars) {
        this.vlTcpPortRangeCommandScalars = vlTcpPortRangeCommandScalars;
    }

    /**
     * First of the sul-package lists. Each of them uses the same inverse mapping on
     * NRConfiguration, full cascade and orphan deletion as the lists above.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulConfigMgt.class)
    public List<VlSulConfigMgt> getVlSulConfigMgtList() {
        if (vlSulConfigMgtList == null)
            vlSulConfigMgtList = new ArrayList<VlSulConfigMgt>();
        return vlSulConfigMgtList;
    }

    public void setVlSulConfigMgtList(List<VlSulConfigMgt> vlSulConfigMgtList) {
        this.vlSulConfigMgtList = vlSulConfigMgtList;
    }

    /**
     * DFS management from the sul package, distinct from the DFS parameter scalars.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulDfsMgt.class)
    public List<VlSulDfsMgt> getVlSulDfsMgtList() {
        if (vlSulDfsMgtList == null)
            vlSulDfsMgtList = new ArrayList<VlSulDfsMgt>();
        return vlSulDfsMgtList;
    }

    public void setVlSulDfsMgtList(List<VlSulDfsMgt> vlSulDfsMgtList) {
        this.vlSulDfsMgtList = vlSulDfsMgtList;
    }

    /**
     * LED settings from the sul package, stored apart from the VLLEDsettings list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulLedSettings.class)
    public List<VlSulLedSettings> getVlSulLedSettingsList() {
        if (vlSulLedSettingsList == null)
            vlSulLedSettingsList = new ArrayList<>();
        return vlSulLedSettingsList;
    }

    public void setVlSulLedSettingsList(List<VlSulLedSettings> vlSulLedSettingsList) {
        this.vlSulLedSettingsList = vlSulLedSettingsList;
    }

    /**
     * Management settings from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulManagementMgt.class)
    public List<VlSulManagementMgt> getVlSulManagementMgtList() {
        if (vlSulManagementMgtList == null)
            vlSulManagementMgtList = new ArrayList<>();
        return vlSulManagementMgtList;
    }

    public void setVlSulManagementMgtList(List<VlSulManagementMgt> vlSulManagementMgtList) {
        this.vlSulManagementMgtList = vlSulManagementMgtList;
    }

    /**
     * MIR/CIR support entries from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuMirCirSupport.class)
    public List<VlSulSuMirCirSupport> getVlSulSuMirCirSupportList() {
        if (vlSulSuMirCirSupportList == null)
            vlSulSuMirCirSupportList = new ArrayList<>();
        return vlSulSuMirCirSupportList;
    }

    public void setVlSulSuMirCirSupportList(List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList) {
        this.vlSulSuMirCirSupportList = vlSulSuMirCirSupportList;
    }

    /**
     * TCP port range command entries from the sul package, separate from
     * VlTcpPortRangeCommandScalar.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTcpPortRangeCommand.class)
    public List<VlSulSuTcpPortRangeCommand> getVlSulSuTcpPortRangeCommandList() {
        if (vlSulSuTcpPortRangeCommandList == null)
            vlSulSuTcpPortRangeCommandList = new ArrayList<>();
        return vlSulSuTcpPortRangeCommandList;
    }

    public void setVlSulSuTcpPortRangeCommandList(
            List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRangeCommandList) {
        this.vlSulSuTcpPortRangeCommandList = vlSulSuTcpPortRangeCommandList;
    }

    /**
     * TCP port range config entries from the sul package, separate from
     * VlTcpPortRangeConfigScalar.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTcpPortRangeConfig.class)
    public List<VlSulSuTcpPortRangeConfig> getVlSulSuTcpPortRangeConfigList() {
        if (vlSulSuTcpPortRangeConfigList == null)
            vlSulSuTcpPortRangeConfigList = new ArrayList<>();
        return vlSulSuTcpPortRangeConfigList;
    }

    public void setVlSulSuTcpPortRangeConfigList(
            List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList) {
        this.vlSulSuTcpPortRangeConfigList = vlSulSuTcpPortRangeConfigList;
    }

    /**
     * IP range traffic priority from the sul package, separate from the VLTrafficPriIpRange list.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTrafficPriIpRange.class)
    public List<VlSulSuTrafficPriIpRange> getVlSulSuTrafficPriIpRangeList() {
        if (vlSulSuTrafficPriIpRangeList == null)
            vlSulSuTrafficPriIpRangeList = new ArrayList<>();
        return vlSulSuTrafficPriIpRangeList;
    }

    public void setVlSulSuTrafficPriIpRangeList(
            List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList) {
        this.vlSulSuTrafficPriIpRangeList = vlSulSuTrafficPriIpRangeList;
    }

    /**
     * IP ToS traffic priority from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTrafficPriIPToS.class)
    public List<VlSulSuTrafficPriIPToS> getVlSulSuTrafficPriIPToSList() {
        if (vlSulSuTrafficPriIPToSList == null)
            vlSulSuTrafficPriIPToSList = new ArrayList<>();
        return vlSulSuTrafficPriIPToSList;
    }

    public void setVlSulSuTrafficPriIPToSList(
            List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList) {
        this.vlSulSuTrafficPriIPToSList = vlSulSuTrafficPriIPToSList;
    }

    /**
     * UDP/TCP port range traffic priority from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTrafficPriUdpTcpPortRange.class)
    public List<VlSulSuTrafficPriUdpTcpPortRange> getVlSulSuTrafficPriUdpTcpPortRangeList() {
        if (vlSulSuTrafficPriUdpTcpPortRangeList == null)
            vlSulSuTrafficPriUdpTcpPortRangeList = new ArrayList<>();
        return vlSulSuTrafficPriUdpTcpPortRangeList;
    }

    public void setVlSulSuTrafficPriUdpTcpPortRangeList(
            List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList) {
        this.vlSulSuTrafficPriUdpTcpPortRangeList = vlSulSuTrafficPriUdpTcpPortRangeList;
    }

    /**
     * VLAN traffic priority from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuTrafficPriVLAN.class)
    public List<VlSulSuTrafficPriVLAN> getVlSulSuTrafficPriVLANList() {
        if (vlSulSuTrafficPriVLANList == null)
            vlSulSuTrafficPriVLANList = new ArrayList<>();
        return vlSulSuTrafficPriVLANList;
    }

    public void setVlSulSuTrafficPriVLANList(
            List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList) {
        this.vlSulSuTrafficPriVLANList = vlSulSuTrafficPriVLANList;
    }

    /**
     * UDP port range command entries from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuUdpPortRangeCommand.class)
    public List<VlSulSuUdpPortRangeCommand> getVlSulSuUdpPortRangeCommandList() {
        if (vlSulSuUdpPortRangeCommandList == null)
            vlSulSuUdpPortRangeCommandList = new ArrayList<>();
        return vlSulSuUdpPortRangeCommandList;
    }

    public void setVlSulSuUdpPortRangeCommandList(
            List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRangeCommandList) {
        this.vlSulSuUdpPortRangeCommandList = vlSulSuUdpPortRangeCommandList;
    }

    /**
     * UDP port range config entries from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuUdpPortRangeConfig.class)
    public List<VlSulSuUdpPortRangeConfig> getVlSulSuUdpPortRangeConfigList() {
        if (vlSulSuUdpPortRangeConfigList == null)
            vlSulSuUdpPortRangeConfigList = new ArrayList<>();
        return vlSulSuUdpPortRangeConfigList;
    }

    public void setVlSulSuUdpPortRangeConfigList(
            List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList) {
        this.vlSulSuUdpPortRangeConfigList = vlSulSuUdpPortRangeConfigList;
    }

    /**
     * VLAN support from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulSuVlanSupport.class)
    public List<VlSulSuVlanSupport> getVlSulSuVlanSupportList() {
        if (vlSulSuVlanSupportList == null)
            vlSulSuVlanSupportList = new ArrayList<>();
        return vlSulSuVlanSupportList;
    }

    public void setVlSulSuVlanSupportList(List<VlSulSuVlanSupport> vlSulSuVlanSupportList) {
        this.vlSulSuVlanSupportList = vlSulSuVlanSupportList;
    }

    /**
     * Threshold table entries from the sul package, distinct from VLThresholdTableEntry.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulThresholdTableEntry.class)
    public List<VlSulThresholdTableEntry> getVlSulThresholdTableEntryList() {
        if (vlSulThresholdTableEntryList == null)
            vlSulThresholdTableEntryList = new ArrayList<>();
        return vlSulThresholdTableEntryList;
    }

    public void setVlSulThresholdTableEntryList(
            List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList) {
        this.vlSulThresholdTableEntryList = vlSulThresholdTableEntryList;
    }

    /**
     * Upgrade management from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulUpgradeMgt.class)
    public List<VlSulUpgradeMgt> getVlSulUpgradeMgtList() {
        if (vlSulUpgradeMgtList == null)
            vlSulUpgradeMgtList = new ArrayList<>();
        return vlSulUpgradeMgtList;
    }

    public void setVlSulUpgradeMgtList(List<VlSulUpgradeMgt> vlSulUpgradeMgtList) {
        this.vlSulUpgradeMgtList = vlSulUpgradeMgtList;
    }

    /**
     * Wireless management from the sul package.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VlSulWirelessMgt.class)
    public List<VlSulWirelessMgt> getVlSulWirelessMgtList() {
        if (vlSulWirelessMgtList == null)
            vlSulWirelessMgtList = new ArrayList<>();
        return vlSulWirelessMgtList;
    }

    public void setVlSulWirelessMgtList(List<VlSulWirelessMgt> vlSulWirelessMgtList) {
        this.vlSulWirelessMgtList = vlSulWirelessMgtList;
    }

    /**
     * Extended VLAN access rule entries. The bean property is VLVlanExtendedAccessRulesEntryList,
     * and this list follows the same cascade and orphan rules as the rest.
     */
    @OneToMany(mappedBy = "NRConfiguration", cascade = CascadeType.ALL)
    @Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
    @ManagedObjects(moClass = VLVlanExtendedAccessRulesEntry.class)
    public List<VLVlanExtendedAccessRulesEntry> getVLVlanExtendedAccessRulesEntryList() {
        if (vlVlanExtendedAccessRulesEntryList == null)
            vlVlanExtendedAccessRulesEntryList = new ArrayList<>();
        return vlVlanExtendedAccessRulesEntryList;
    }

    public void setVLVlanExtendedAccessRulesEntryList(
            List<VLVlanExtendedAccessRulesEntry> vlVlanExtendedAccessRulesEntryList) {
        this.vlVlanExtendedAccessRulesEntryList = vlVlanExtendedAccessRulesEntryList;
    }
}
