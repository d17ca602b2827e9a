/*
 * Persists one list of managed-object values per MO class for a multiple-configuration task, and
 * turns those lists into requests for each selected VlEquipment. Selection comes from the task's
 * weak associations and is cached once in equipmentMap. For every request it builds, the code
 * fetches a class's list reflectively through its @ManagedObjects getter. It then nulls fields of
 * unselected screens through methods marked VlSulMultipleConfigParams, and adds a request only if
 * some instance still has a non-null property. The class-to-mask entries written into the
 * inherited screens map along the way are what sendCommand later checks before sending the reset
 * command.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.command.NetworkElementCommand;
import com.melletec.license.command.VlSulResetMgtCommand;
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
import com.melletec.vl.mo.VlServiceParametersScalar;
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
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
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
 * Every list property below is loaded eagerly and stored through its own join table, with all
 * cascades and orphan deletion, so all configured values come back whenever the task is read.
 */
@Entity
public class VlSulEqMultipleConfigTask extends VlSulMultipleConfigTask {
    /**
     * Reflection failures in getEquipmentMOInstances and filterMOsByScreenSelection are written
     * here at debug level only.
     */
    private static final transient Logger log = Logger.getLogger(VlSulEqMultipleConfigTask.class);

    /**
     * Kept in memory only and passed through getConfigForm and setConfigForm; no other method in
     * this class reads it.
     */
    transient private VlSulMultipleConfigConfigForm<VlSulEqMultipleConfigTask> form;

    private static final Integer VL_SUL_RESET_MGT_SCREENS = 0;
    /**
     * 0x50410 is 0x40000 | 0x10000 | 0x400 | 0x10. These are the four bits getScreenName names
     * AirInterfaceSURBFrequencyParameters, Security, AirLinkPerformanceParams and
     * AirInterfaceBestAU, and createMORequest hands the whole mask to isAnyScreenIncluded.
     */
    private static final Integer VL_SUL_WIRELESS_MGT_SCREENS = 0x50410;
    private static final Integer VL_SUL_SU_VLAN_SUPPORT_SCREENS = 0x100;
    /**
     * 0x102 joins bit 0x100 (BridgingVLAN) and bit 0x2 (ipParameters).
     */
    private static final Integer VL_SUL_MANAGEMENT_MGT_SCREENS = 0x102;
    private static final Integer VL_SUL_SU_MIR_CIR_SUPPORT_SCREENS = 0x800;
    /**
     * 1 is the controlUnit bit in getScreenName, and the threshold table entries below share it.
     */
    private static final Integer VL_SUL_LED_SETTINGS_SCREENS = 1;
    private static final Integer VL_SUL_THRESHOLD_TABLE_ENTRY_SCREENS = 1;
    /**
     * All eight traffic-priority and port-range classes use the single
     * ServiceTrafficPrioritization bit 0x1000, so that one screen gates every one of them
     * together.
     */
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_VLAN_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_IP_TOS_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_UDP_TCP_PORT_RANGE_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_IP_RANGE_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_TCP_PORT_RANGE_CONFIG_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_UDP_PORT_RANGE_CONFIG_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_TCP_PORT_RANGE_COMMAND_SCREENS = 0x1000;
    private static final Integer VL_SUL_SU_UDP_PORT_RANGE_COMMAND_SCREENS = 0x1000;

    private List<VlSulWirelessMgt> vlSulWirelessMgtList;
    private List<VlSulSuVlanSupport> vlSulSuVlanSupportList;
    private List<VlSulManagementMgt> vlSulManagementMgtList;
    private List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList;
    private List<VlSulLedSettings> vlSulLedSettingsList;
    private List<VlSulThresholdTableEntry> vlSulThrshTableEntryList;
    private List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList;
    private List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList;
    private List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrPriUdpTcpPrtRngLst;
    private List<VlSulSuTrafficPriIpRange> vlSulSuTrafPriIpRangeList;
    private List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRngCfgList;
    private List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRngCfgList;
    private List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRngCmdList;
    private List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRngCmdList;

    /**
     * Maps equipment id to its selected flag and is not persisted. It stays null until
     * checkInitSelectedMaps first runs; after that it is reused for the life of this object, so
     * association changes made later are not seen.
     */
    transient private Map<Long, Boolean> equipmentMap = null;

    @Transient
    public VlSulMultipleConfigConfigForm<VlSulEqMultipleConfigTask> getConfigForm() {
        return form;
    }

    @Transient
    public void setConfigForm(VlSulMultipleConfigConfigForm<VlSulEqMultipleConfigTask> form) {
        this.form = form;
    }

    /**
     * Opens a mediation session through MediationServiceRegistry on the equipment's management
     * interface, passing null as the second argument; a MediationException propagates to the
     * caller.
     */
    @Transient
    protected MOAccessSession createMOAccessSession(final VlEquipment equipment) throws MediationException {
        return MediationServiceRegistry.getMOSession(equipment.getManagementInterface(), null);
    }

    /**
     * Returns the requests for one equipment, or an empty list when its cached selected flag is
     * false. The cast to VlEquipment matches the type check in shouldProcessEquipment, which reads
     * the same map.
     */
    @Override
    @Transient
    protected List<UnifiedMORequest> getManagedObjectRequests(Equipment equipment) {
        checkInitSelectedMaps();
        List<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        VlEquipment bs = (VlEquipment)equipment;
        if (equipmentMap.get(equipment.getId())) {
            ret.addAll(getEquipmentManagedObjectRequests(bs));
        }
        return ret;
    }

    /**
     * Names exactly one screen bit. A combined mask such as 0x102 or 0x50410 matches no case and
     * yields UnknownScreen, as does any bit not listed.
     */
    @Override
    @Transient
    protected String getScreenName(Integer mask) {
        String title = "UnknownScreen";

        switch (mask) {
            case 0x1: // 1
                title = "controlUnit";
                break;
            case 0x10: // 16
                title = "AirInterfaceBestAU";
                break;
            case 0x800: // 2048
                title = "serviceGeneral";
                break;
            case 0x1000: // 4096
                title = "ServiceTrafficPrioritization";
                break;
            case 0x40000: // 262144
                title = "AirInterfaceSURBFrequencyParameters";
                break;
            case 0x10000: // 65536
                title = "Security";
                break;
            case 0x400: // 1024
                title = "AirLinkPerformanceParams";
                break;
            case 0x100: // 256
                title = "BridgingVLAN";
                break;
            case 0x2: // 2
                title = "ipParameters";
                break;
            default:
                // Nothing to do
        }

        return title;
    }

    /**
     * Builds one UnifiedMOSupport of screen-filtered instances for each MO class that would get a
     * request. It is synchronized on this task, and the walk it triggers also writes class-to-mask
     * entries into the shared screens map.
     */
    @Override
    @Transient
    protected synchronized List<Object> getValueObjectMOs(final Equipment equipment) {
        checkInitSelectedMaps();
        List<Object> mosList = new ArrayList<Object>();
        mosList.addAll(getEquipmentManagedObjects((VlEquipment)equipment));
        return mosList;
    }

    /**
     * Bitwise test against getCommand(): with getCommand() = 3, command 1 gives 3 & 1 = 1, so
     * true; with getCommand() = 2, 2 & 1 = 0, so false.
     */
    private boolean isCommandIncluded(int command) {
        return 0 != (getCommand() & command);
    }

    /**
     * Collects device commands, here only the reset command, and fires them one by one. A false
     * result from fireCommand is logged for that command's class as FAILED with COMMANDS_ERROR,
     * and the loop goes on. Returns null whatever happens.
     */
    @Override
    @Transient
    protected String sendCommand(final Equipment equipment) {
        List<NetworkElementCommand> eqCommand = new ArrayList<NetworkElementCommand>();
        VlEquipment vlEquipment = (VlEquipment)equipment;

        boolean commandIncluded;
        boolean containsKey;
        // The reset needs both command bit 1 and a screens-map entry for VlSulResetMgtCommand. In
        // this class that entry is written by createMOCommandRequest while requests are built, and
        // only when screen bit 1 is selected.
        commandIncluded = isCommandIncluded(1);
        containsKey = getMOScreensMap().containsKey(VlSulResetMgtCommand.class);
        if (commandIncluded && containsKey) {
            eqCommand.add(vlEquipment.createSulResetCommand());
        }
        // Send device the commands collected
        if (!eqCommand.isEmpty()) {
            for (NetworkElementCommand elementCommand : eqCommand) {
                if (fireCommand(equipment, elementCommand) == false) {
                    this.taskExecutor.logStatus(equipment, elementCommand.getClass(), OperationStatus.FAILED, COMMANDS_ERROR);
                }
            }
        }

        return null;
    }

    /**
     * Rejects anything that is not a VlEquipment before the map is built or read, then returns
     * that equipment's cached selected flag.
     */
    @Override
    @Transient
    protected boolean shouldProcessEquipment(final Equipment nextEquipment) {
        if (!(nextEquipment instanceof VlEquipment))
            return false;
        checkInitSelectedMaps();
        return equipmentMap.get(nextEquipment.getId());
    }

    /**
     * Builds equipmentMap on first use from the weak associations, keeping only those whose
     * managed entity is a VlEquipment. If two associations share an id, the later one's selected
     * flag overwrites the earlier.
     */
    private void checkInitSelectedMaps() {
        if (null == equipmentMap) {
            equipmentMap = new HashMap<Long, Boolean>();

            for (MultipleConfigWeakAssociation mcWA : this.getManagedEntityWeakAssociation()) {
                ManagedEntity me = mcWA.getManagedEntity();
                if ((null != me) && me instanceof VlEquipment) {
                    equipmentMap.put(me.getId(), mcWA.isSelected());
                }
            }
        }
    }

    /**
     * Adds at most one request for moClass, and only when the mask has a selected screen and some
     * stored instance has a non-null property. The screens-map entry is written only in that case,
     * so an empty or all-null list leaves both the map and moRequests untouched. The instances are
     * screen-filtered first, so fields nulled by a filter method no longer count.
     */
    private void createMORequest(ArrayList<UnifiedMORequest> moRequests, long bsID, Class moClass, String instanceQuery, int mask) {
        Map<Class, Integer> moScreensMap = getMOScreensMap();
        if (isAnyScreenIncluded(mask)) {
            UnifiedMOSupport<ManagedObject> support = getEquipmentMOInstances(moClass);
            boolean createRequest = false;
            Collection<ManagedObject> mos = support.getInstances();
            // One request per MO class, as soon as any instance carries a value
            for (Iterator<ManagedObject> it = mos.iterator(); it.hasNext() && !createRequest; ) {
                ManagedObject mo = it.next();
                if (VlBeanUtil.hasNonNullProperties(mo)) {
                    createRequest = true;
                    moScreensMap.put(moClass, mask);
                    moRequests.add(createRequest(bsID, "BS", moClass, instanceQuery));
                }
            }
        }
    }

    /**
     * Unlike createMORequest, this records only the screens-map entry for moClass when screenFlag
     * is selected. It builds no request and checks no instances.
     */
    private void createMOCommandRequest(Class moClass, int screenFlag) {
        Map<Class, Integer> moScreensMap = getMOScreensMap();

        if (isAnyScreenIncluded(screenFlag)) {
            moScreensMap.put(moClass, screenFlag);
        }
    }

    /**
     * Walks a fixed class list in order, gating each class by its screen constant, with the reset
     * command entry recorded first. Every class is queried with "0" except
     * VlSulThresholdTableEntry, which uses "*". Calling this again repeats the same map writes
     * with the same values.
     */
    @Transient
    private List<UnifiedMORequest> getEquipmentManagedObjectRequests(VlEquipment bs) {

        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();

        createMOCommandRequest(VlSulResetMgtCommand.class, 1);
        createMORequest(ret, bs.getId(), VlSulWirelessMgt.class, "0", VL_SUL_WIRELESS_MGT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuVlanSupport.class, "0", VL_SUL_SU_VLAN_SUPPORT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulManagementMgt.class, "0", VL_SUL_MANAGEMENT_MGT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuMirCirSupport.class, "0", VL_SUL_SU_MIR_CIR_SUPPORT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulLedSettings.class, "0",  VL_SUL_LED_SETTINGS_SCREENS);
        createMORequest(ret, bs.getId(), VlSulThresholdTableEntry.class, "*", VL_SUL_THRESHOLD_TABLE_ENTRY_SCREENS);

        createMORequest(ret, bs.getId(), VlSulSuTrafficPriVLAN.class, "0",  VL_SUL_SU_TRAFFIC_PRI_VLAN_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuTrafficPriIPToS.class, "0", VL_SUL_SU_TRAFFIC_PRI_IP_TOS_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuTrafficPriUdpTcpPortRange.class, "0", VL_SUL_SU_TRAFFIC_PRI_UDP_TCP_PORT_RANGE_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuTrafficPriIpRange.class, "0", VL_SUL_SU_TRAFFIC_PRI_IP_RANGE_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuTcpPortRangeConfig.class, "0", VL_SUL_SU_TCP_PORT_RANGE_CONFIG_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuUdpPortRangeConfig.class, "0", VL_SUL_SU_UDP_PORT_RANGE_CONFIG_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuTcpPortRangeCommand.class, "0", VL_SUL_SU_TCP_PORT_RANGE_COMMAND_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuUdpPortRangeCommand.class, "0", VL_SUL_SU_UDP_PORT_RANGE_COMMAND_SCREENS);

        return ret;
    }

    /**
     * Nulls fields of unselected screens. It scans this class's declared methods for a type 1
     * VlSulMultipleConfigParams whose moClass is the instances' parameter class or a supertype of
     * it, and calls each such method whose mask has no selected screen. Several matching methods
     * can all run on one instance set.
     */
    private <T extends ManagedObject> void filterMOsByScreenSelection(UnifiedMOSupport<T> moInstances) {
        Method methods[] = getClass().getDeclaredMethods();
        for (Method m : methods) {
            VlSulMultipleConfigParams anno = m.getAnnotation(VlSulMultipleConfigParams.class);
            if ((null != anno) &&
                (anno.type() == 1) &&
                anno.moClass().isAssignableFrom(moInstances.getParameterClass())) {
                if (!isAnyScreenIncluded(anno.mask())) {
                    try {
                        // Each filter takes the UnifiedMOSupport as its only argument. Invoking a
                        // private method works because the caller is this same class. A failure is
                        // only logged, and the instances are left as that method found them.
                        m.invoke(this, moInstances);
                    } catch (IllegalAccessException e) {
                        log.debug(e, e);
                    } catch (InvocationTargetException e) {
                        log.debug(e, e);
                    }
                }
            }
        }
    }

    /**
     * Runs only through filterMOsByScreenSelection, for instance sets whose class is
     * VlServiceParametersScalar or a subclass, when mask 2048 (0x800, serviceGeneral) is not
     * selected. It clears the nine CIR, MIR, burst, delay, degradation and threshold fields on
     * every instance, so they no longer count in createMORequest's non-null check.
     */
    @VlSulMultipleConfigParams(type = 1, moClass  = VlServiceParametersScalar.class, mask = 2048)
    private void filterVlServiceParametersScalars(UnifiedMOSupport<VlServiceParametersScalar> moInstances) {
        VlServiceParametersScalar mo;
        for (Iterator<VlServiceParametersScalar> it = moInstances.getInstances().iterator(); it.hasNext(); ) {
            mo = it.next();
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
     * Rebuilds the request list only to learn which classes qualify, then fetches each class's
     * filtered instances a second time. The result keeps the class order of
     * getEquipmentManagedObjectRequests.
     */
    @Transient
    private List<Object> getEquipmentManagedObjects(VlEquipment equipment) {
        List<Object> equipmentManagedObjects = new ArrayList<Object>();
        List<UnifiedMORequest> requests = getEquipmentManagedObjectRequests(equipment);
        for (UnifiedMORequest req : requests) {
            UnifiedMOSupport<ManagedObject> equipmentMOInstances = getEquipmentMOInstances(req.getMoClass());
            equipmentManagedObjects.add(equipmentMOInstances);
        }

        return equipmentManagedObjects;
    }

    @Transient
    private <T extends ManagedObject> UnifiedMOSupport<T> getEquipmentMOInstances(Class<T> moClass) {
        UnifiedMOSupport<T> moInstances = null;
        List<T> ret = null;

        Method[] methods = getClass().getDeclaredMethods();
        for (Method m : methods) {
            ManagedObjects anno = m.getAnnotation(ManagedObjects.class);
            if ((null != anno) && anno.moClass().isAssignableFrom(moClass)) {
                try {
                    // The annotated getters below create an empty list on first access, so a class
                    // with nothing configured still yields an empty list rather than null.
                    ret = (List<T>)m.invoke(this, new Object[]{});
                    moInstances = new UnifiedMOSupport<T>(moClass, ret);
                    // Filtering happens before the value is returned, so every caller sees
                    // instances with the unselected screens' fields already nulled.
                    filterMOsByScreenSelection(moInstances);
                } catch (IllegalAccessException e) {
                    log.debug(e, e);
                } catch (InvocationTargetException e) {
                    log.debug(e, e);
                } finally {
                    break;
                }
            }
        }

        return moInstances;
    }

    /**
     * No class passed in is ever treated as a table remove operation by this task.
     */
    @Override
    @Transient
    protected boolean isTableRemoveOperation(Class clazz) {
        return false;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_WirelessMgt")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulWirelessMgt.class)
    public List<VlSulWirelessMgt> getVlSulWirelessMgtList() {
        if (null == vlSulWirelessMgtList) {
            this.vlSulWirelessMgtList = new ArrayList<VlSulWirelessMgt>();
        }
        return vlSulWirelessMgtList;
    }

    /**
     * Replaces the list reference. If null is passed, the next getter call creates and returns a
     * fresh empty list.
     */
    public void setVlSulWirelessMgtList(List<VlSulWirelessMgt> vlSulWirelessMgtList) {
        this.vlSulWirelessMgtList = vlSulWirelessMgtList;
    }

    /**
     * Read reflectively for requests gated by bit 0x100, which getScreenName calls BridgingVLAN.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuVlanSupport")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuVlanSupport.class)
    public List<VlSulSuVlanSupport> getVlSulSuVlanSupportList() {
        if (null == vlSulSuVlanSupportList) {
            this.vlSulSuVlanSupportList = new ArrayList<VlSulSuVlanSupport>();
        }
        return vlSulSuVlanSupportList;
    }
    public void setVlSulSuVlanSupportList(List<VlSulSuVlanSupport> vlSulSuVlanSupport) {
        this.vlSulSuVlanSupportList = vlSulSuVlanSupport;
    }

    /**
     * Read for requests gated by the combined mask 0x102, which getScreenName itself would report
     * as UnknownScreen.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_ManagementMgt")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulManagementMgt.class)
    public List<VlSulManagementMgt> getVlSulManagementMgtList() {
        if (null == vlSulManagementMgtList) {
            this.vlSulManagementMgtList = new ArrayList<VlSulManagementMgt>();
        }
        return vlSulManagementMgtList;
    }
    public void setVlSulManagementMgtList(List<VlSulManagementMgt> vlSulManagementMgt) {
        this.vlSulManagementMgtList = vlSulManagementMgt;
    }

    /**
     * Its mask 0x800 is the same serviceGeneral bit that filterVlServiceParametersScalars keys on.
     * That filter touches this list only if VlSulSuMirCirSupport is VlServiceParametersScalar or a
     * subclass of it.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuMirCirSupport")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuMirCirSupport.class)
    public List<VlSulSuMirCirSupport> getVlSulSuMirCirSupportList() {
        if (null == vlSulSuMirCirSupportList) {
            this.vlSulSuMirCirSupportList = new ArrayList<VlSulSuMirCirSupport>();
        }
        return vlSulSuMirCirSupportList;
    }

    public void setVlSulSuMirCirSupportList(List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList) {
        this.vlSulSuMirCirSupportList = vlSulSuMirCirSupportList;
    }

    /**
     * Shares screen bit 1 with the threshold table entries, so both lists are gated by the same
     * controlUnit selection.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_LedSettings")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulLedSettings.class)
    public List<VlSulLedSettings> getVlSulLedSettingsList() {
        if (null == vlSulLedSettingsList) {
            this.vlSulLedSettingsList = new ArrayList<VlSulLedSettings>();
        }
        return vlSulLedSettingsList;
    }

    public void setVlSulLedSettingsList(List<VlSulLedSettings> vlSulLedSettingsList) {
        this.vlSulLedSettingsList = vlSulLedSettingsList;
    }

    /**
     * The only list requested with instance query "*" instead of "0".
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_ThreshTblEntry")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulThresholdTableEntry.class)
    public List<VlSulThresholdTableEntry> getVlSulThrshTableEntryList() {
        if (null == vlSulThrshTableEntryList) {
            this.vlSulThrshTableEntryList = new ArrayList<VlSulThresholdTableEntry>();
        }
        return vlSulThrshTableEntryList;
    }

    public void setVlSulThrshTableEntryList(List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList) {
        this.vlSulThrshTableEntryList = vlSulThresholdTableEntryList;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTrafPriVLAN")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTrafficPriVLAN.class)
    public List<VlSulSuTrafficPriVLAN> getVlSulSuTrafficPriVLANList() {
        if (null == vlSulSuTrafficPriVLANList) {
            this.vlSulSuTrafficPriVLANList = new ArrayList<VlSulSuTrafficPriVLAN>();
        }
        return vlSulSuTrafficPriVLANList;
    }

    public void setVlSulSuTrafficPriVLANList(List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList) {
        this.vlSulSuTrafficPriVLANList = vlSulSuTrafficPriVLANList;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTrafPriIPToS")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTrafficPriIPToS.class)
    public List<VlSulSuTrafficPriIPToS> getVlSulSuTrafficPriIPToSList() {
        if (null == vlSulSuTrafficPriIPToSList) {
            this.vlSulSuTrafficPriIPToSList = new ArrayList<VlSulSuTrafficPriIPToS>();
        }
        return vlSulSuTrafficPriIPToSList;
    }

    public void setVlSulSuTrafficPriIPToSList(List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList) {
        this.vlSulSuTrafficPriIPToSList = vlSulSuTrafficPriIPToSList;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTrfPriUdpTcpPR")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTrafficPriUdpTcpPortRange.class)
    public List<VlSulSuTrafficPriUdpTcpPortRange> getVlSulSuTrPriUdpTcpPrtRngLst() {
        if (null == vlSulSuTrPriUdpTcpPrtRngLst) {
            this.vlSulSuTrPriUdpTcpPrtRngLst = new ArrayList<VlSulSuTrafficPriUdpTcpPortRange>();
        }
        return vlSulSuTrPriUdpTcpPrtRngLst;
    }

    public void setVlSulSuTrPriUdpTcpPrtRngLst(List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList) {
        this.vlSulSuTrPriUdpTcpPrtRngLst = vlSulSuTrafficPriUdpTcpPortRangeList;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTrafPriIpRng")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTrafficPriIpRange.class)
    public List<VlSulSuTrafficPriIpRange> getVlSulSuTrafPriIpRangeList() {
        if (null == vlSulSuTrafPriIpRangeList) {
            this.vlSulSuTrafPriIpRangeList = new ArrayList<VlSulSuTrafficPriIpRange>();
        }
        return vlSulSuTrafPriIpRangeList;
    }

    public void setVlSulSuTrafPriIpRangeList(List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList) {
        this.vlSulSuTrafPriIpRangeList = vlSulSuTrafficPriIpRangeList;
    }

    /**
     * Goes through createMORequest like the other value lists, so it needs at least one instance
     * with a non-null property to produce a request.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTcpPortRngCfg")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTcpPortRangeConfig.class)
    public List<VlSulSuTcpPortRangeConfig> getVlSulSuTcpPortRngCfgList() {
        if (null == vlSulSuTcpPortRngCfgList) {
            this.vlSulSuTcpPortRngCfgList = new ArrayList<VlSulSuTcpPortRangeConfig>();
        }
        return vlSulSuTcpPortRngCfgList;
    }

    public void setVlSulSuTcpPortRngCfgList(List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList) {
        this.vlSulSuTcpPortRngCfgList = vlSulSuTcpPortRangeConfigList;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuUdpPortRngCfg")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuUdpPortRangeConfig.class)
    public List<VlSulSuUdpPortRangeConfig> getVlSulSuUdpPortRngCfgList() {
        if (null == vlSulSuUdpPortRngCfgList) {
            this.vlSulSuUdpPortRngCfgList = new ArrayList<VlSulSuUdpPortRangeConfig>();
        }
        return vlSulSuUdpPortRngCfgList;
    }

    public void setVlSulSuUdpPortRngCfgList(List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList) {
        this.vlSulSuUdpPortRngCfgList = vlSulSuUdpPortRangeConfigList;
    }

    /**
     * Although the class is named as a command, it is handled by createMORequest and not by
     * createMOCommandRequest. It gets a request only when ServiceTrafficPrioritization is selected
     * and some instance has a non-null property.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuTcpPortRngCmd")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuTcpPortRangeCommand.class)
    public List<VlSulSuTcpPortRangeCommand> getVlSulSuTcpPortRngCmdList() {
        if (null == vlSulSuTcpPortRngCmdList) {
            this.vlSulSuTcpPortRngCmdList = new ArrayList<VlSulSuTcpPortRangeCommand>();
        }
        return vlSulSuTcpPortRngCmdList;
    }

    public void setVlSulSuTcpPortRngCmdList(List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRangeCommandList) {
        this.vlSulSuTcpPortRngCmdList = vlSulSuTcpPortRangeCommandList;
    }

    /**
     * Last of the 0x1000 lists. It is handled exactly like the TCP command list above, with its
     * own join table.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "VlSulMltplCfg_SuUdpPortRngCmd")
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @ManagedObjects(moClass  = VlSulSuUdpPortRangeCommand.class)
    public List<VlSulSuUdpPortRangeCommand> getVlSulSuUdpPortRngCmdList() {
        if (null == vlSulSuUdpPortRngCmdList) {
            this.vlSulSuUdpPortRngCmdList = new ArrayList<VlSulSuUdpPortRangeCommand>();
        }
        return vlSulSuUdpPortRngCmdList;
    }

    public void setVlSulSuUdpPortRngCmdList(List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRangeCommandList) {
        this.vlSulSuUdpPortRngCmdList = vlSulSuUdpPortRangeCommandList;
    }
}
