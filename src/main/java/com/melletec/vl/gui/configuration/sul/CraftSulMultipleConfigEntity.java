/*
 * Holds the state that the SUL multiple-configuration panels share: a bit mask of selected UI
 * screens, a command bit set, the panel form that owns this entity, and one list for each
 * managed-object type. getManagedObjectRequests builds UnifiedMORequest objects by testing each
 * type's fixed screen mask against uiPanelsMask. A type is requested only when the two masks share
 * a bit, so the mask must be set before requests are built. CraftSulPanelConfigForm registers
 * itself through setConfigForm and changes the command bits through getCommand and setCommand. The
 * list getters create an empty list on first read, so callers never get null from them.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.license.command.VlSulResetMgtCommand;
import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.services.UnifiedMORequest;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CraftSulMultipleConfigEntity implements Serializable{
 
    /**
     * Bit set of the selected UI screens. It starts at 0, so until setUiPanelsMask is called no
     * screen test passes and no requests are built.
     */
    private Integer uiPanelsMask = 0;
    /**
     * Command bit set, 0 by default. CraftSulPanelConfigForm ORs bits into it and masks them out
     * through getCommand and setCommand.
     */
    private int vlCommand;
    public static final int TABLE_CREATE_ACTION = 0;
    public static final int TABLE_DESTROY_ACTION = 1;
   

    /**
     * Back-reference set by the CraftSulPanelConfigForm constructor, so the form and this entity
     * point at each other.
     */
    private CraftSulPanelConfigForm configForm;
    
    
    /**
     * Each *_SCREENS constant is ANDed with uiPanelsMask. If any bit is shared, the request for
     * that managed-object type is built.
     */
    private static final Integer VL_SUL_WIRELESS_MGT_SCREENS = 328720;
    
    private static final Integer VL_SUL_SU_VLAN_SUPPORT_SCREENS = 256;
    
    /**
     * Example: 258 & 256 = 256, so a uiPanelsMask of 256 selects both the VLAN support request and
     * this management request.
     */
    private static final Integer VL_SUL_MANAGEMENT_MGT_SCREENS = 258;
    
    private static final Integer VL_SUL_RESET_MGT_SCREENS = 0;    // never matches any screen
    
    private static final Integer VL_SUL_SU_MIR_CIR_SUPPORT_SCREENS = 2048;
    
    private static final Integer VL_SUL_LED_SETTINGS_SCREENS = 1;
    
    /**
     * LED settings and the threshold table share the value 1, so their requests are always built
     * together or not at all.
     */
    private static final Integer VL_SUL_THRESHOLD_TABLE_ENTRY_SCREENS = 1;
    
    /**
     * The eight traffic-priority and port-range types all use 4096. Setting that one bit adds all
     * eight requests, and clearing it drops all eight.
     */
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_VLAN_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_IP_TOS_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_UDP_TCP_PORT_RANGE_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_TRAFFIC_PRI_IP_RANGE_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_TCP_PORT_RANGE_CONFIG_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_UDP_PORT_RANGE_CONFIG_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_TCP_PORT_RANGE_COMMAND_SCREENS = 4096;
    
    private static final Integer VL_SUL_SU_UDP_PORT_RANGE_COMMAND_SCREENS = 4096;
    
    /**
     * Each list field stays null until its getter or setter is first called; the getters replace
     * null with an empty list.
     */
    private List<VlSulWirelessMgt> vlSulWirelessMgtList;
    private List<VlSulSuVlanSupport> vlSulSuVlanSupportList;
    private List<VlSulManagementMgt> vlSulManagementMgtList;
    private List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList;
    private List<VlSulLedSettings> vlSulLedSettingsList;
    private List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList;
    private List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList;
    private List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList;
    private List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList;
    private List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList;
    private List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList;
    private List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList;
    private List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRangeCommandList;
    private List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRangeCommandList;
    
    public void setConfigForm(CraftSulPanelConfigForm configForm){
        this.configForm=configForm;
    }
    public CraftSulPanelConfigForm getConfigForm(){
        return configForm;
    }
    
    public String getName(){
        return "name";
    }
    
    private UnifiedMORequest createRequest( long id,
            String networkResourceName, Class<? extends ManagedObject> moClass, String instanceQuery){
        return new UnifiedMORequest(id, networkResourceName, moClass, instanceQuery);
    }
    
    /**
     * Appends one request for the given class only when its mask overlaps the selection; otherwise
     * moRequests is left unchanged. The network resource name is always "BS".
     */
    private void createMORequest(ArrayList<UnifiedMORequest> moRequests, long bsID, Class moClass, String instanceQuery, int mask){
        if (isAnyScreenIncluded(mask))
            moRequests.add(createRequest(bsID, "BS", moClass, instanceQuery));
    }
    
    /**
     * Example: with uiPanelsMask 4096, a mask of 2048 gives 0 and returns false, while a mask of
     * 4096 returns true.
     */
    private boolean isAnyScreenIncluded(int mask){
        return 0 != (getUiPanelsMask() & mask);
    }
        
    public Integer getUiPanelsMask(){
        return uiPanelsMask;
    }
    
    /**
     * Casts to VlEquipment, so any other Equipment type throws ClassCastException. The result is a
     * new list the caller may change.
     */
    protected List<UnifiedMORequest> getManagedObjectRequests(Equipment equipment){
        List<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        VlEquipment bs = (VlEquipment)equipment;
        
        ret.addAll(getEquipmentManagedObjectRequests(bs));
        
        return ret;
    }

    /**
     * Requests come out in the order of the calls below, and each one carries the equipment id.
     * All of them use instance query "0" except the threshold table, which uses "*".
     */
    private List<UnifiedMORequest> getEquipmentManagedObjectRequests(VlEquipment bs) {
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        
        createMORequest(ret, bs.getId(), VlSulWirelessMgt.class, "0", VL_SUL_WIRELESS_MGT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuVlanSupport.class,  "0", VL_SUL_SU_VLAN_SUPPORT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulManagementMgt.class, "0", VL_SUL_MANAGEMENT_MGT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulResetMgtCommand.class, "0", VL_SUL_RESET_MGT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulSuMirCirSupport.class, "0", VL_SUL_SU_MIR_CIR_SUPPORT_SCREENS);
        createMORequest(ret, bs.getId(), VlSulLedSettings.class, "0", VL_SUL_LED_SETTINGS_SCREENS);
        createMORequest(ret, bs.getId(), VlSulThresholdTableEntry.class, "*", VL_SUL_THRESHOLD_TABLE_ENTRY_SCREENS);
      
        createMORequest(ret, bs.getId(), VlSulSuTrafficPriVLAN.class, "0", VL_SUL_SU_TRAFFIC_PRI_VLAN_SCREENS);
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
     * Storing null here makes the next isAnyScreenIncluded call throw NullPointerException when
     * the Integer is unboxed.
     */
    public void setUiPanelsMask(Integer uiPanelsMask){
        this.uiPanelsMask=uiPanelsMask;
    }
    
    /**
     * Returns the bits built up by the form's addCommand and removeCommand; 0 means no command bit
     * is set.
     */
    public int getCommand() {
        return vlCommand;
    }
    public void setCommand(int vlCommand) {
        this.vlCommand = vlCommand;
    }

    /**
     * Creates an empty list on the first call and keeps it, so later calls return the same live
     * list and anything added through it stays on the entity. Every list getter below works the
     * same way.
     */
    public List<VlSulWirelessMgt> getVlSulWirelessMgtList(){
        if(null == vlSulWirelessMgtList){
            vlSulWirelessMgtList=new ArrayList<VlSulWirelessMgt>();
        }
        return vlSulWirelessMgtList;
    }
    
    /**
     * Stores the given list itself rather than a copy. Passing null is allowed and makes the next
     * get create a fresh empty list.
     */
    public void setVlSulWirelessMgtList(List<VlSulWirelessMgt> vlSulWirelessMgtList){
        this.vlSulWirelessMgtList=vlSulWirelessMgtList;
    }


    public List<VlSulSuVlanSupport> getVlSulSuVlanSupportList(){
        if(null == vlSulSuVlanSupportList){
            vlSulSuVlanSupportList=new ArrayList<VlSulSuVlanSupport>();
        }
        return vlSulSuVlanSupportList;
    }
    
    public void setVlSulSuVlanSupportList(List<VlSulSuVlanSupport> vlSulSuVlanSupport) {
        this.vlSulSuVlanSupportList = vlSulSuVlanSupport;
    }

    public List<VlSulManagementMgt> getVlSulManagementMgtList(){
        if(null == vlSulManagementMgtList){
            vlSulManagementMgtList=new ArrayList<VlSulManagementMgt>();
        }
        return vlSulManagementMgtList;
    }
    
    public void setVlSulManagementMgtList(List<VlSulManagementMgt> vlSulManagementMgt) {
        this.vlSulManagementMgtList = vlSulManagementMgt;
    }

    public List<VlSulSuMirCirSupport> getVlSulSuMirCirSupportList(){
        if(null == vlSulSuMirCirSupportList){
            vlSulSuMirCirSupportList=new ArrayList<VlSulSuMirCirSupport>();
        }
        return vlSulSuMirCirSupportList;
    }
    
    public void setVlSulSuMirCirSupportList(List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList){
        this.vlSulSuMirCirSupportList=vlSulSuMirCirSupportList;
    }


    public List<VlSulLedSettings> getVlSulLedSettingsList(){
        if(null == vlSulLedSettingsList){
            vlSulLedSettingsList=new ArrayList<VlSulLedSettings>();
        }
        return vlSulLedSettingsList;
    }
    
    public void setVlSulLedSettingsList(List<VlSulLedSettings> vlSulLedSettingsList){
        this.vlSulLedSettingsList=vlSulLedSettingsList;
    }

    public List<VlSulThresholdTableEntry> getVlSulThresholdTableEntryList() {
        if(null==vlSulThresholdTableEntryList){
            vlSulThresholdTableEntryList=new ArrayList<VlSulThresholdTableEntry>();
        }
        return vlSulThresholdTableEntryList;
    }
    
    public void setVlSulThresholdTableEntryList(List<VlSulThresholdTableEntry> vlSulThresholdTableEntryList){
        this.vlSulThresholdTableEntryList=vlSulThresholdTableEntryList;
    }
    
    /**
     * The traffic-priority and port-range lists below are filled by whichever panel selects the
     * shared 4096 screen bit.
     */
    public List<VlSulSuTrafficPriVLAN> getVlSulSuTrafficPriVLANList() {
        if(null==vlSulSuTrafficPriVLANList){
            vlSulSuTrafficPriVLANList=new ArrayList<VlSulSuTrafficPriVLAN>();
        }
        return vlSulSuTrafficPriVLANList;
    }
    
    public void setVlSulSuTrafficPriVLANList(List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList){
        this.vlSulSuTrafficPriVLANList=vlSulSuTrafficPriVLANList;
    }
       
    public List<VlSulSuTrafficPriIPToS> getVlSulSuTrafficPriIPToSList() {
        if(null==vlSulSuTrafficPriIPToSList){
            vlSulSuTrafficPriIPToSList=new ArrayList<VlSulSuTrafficPriIPToS>();
        }
        return vlSulSuTrafficPriIPToSList;
    }
    
    public void setVlSulSuTrafficPriIPToSList(List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList){
        this.vlSulSuTrafficPriIPToSList=vlSulSuTrafficPriIPToSList;
    }
    
    public List<VlSulSuTrafficPriUdpTcpPortRange> getVlSulSuTrafficPriUdpTcpPortRangeList() {
        if(null==vlSulSuTrafficPriUdpTcpPortRangeList){
            vlSulSuTrafficPriUdpTcpPortRangeList=new ArrayList<VlSulSuTrafficPriUdpTcpPortRange>();
        }
        return vlSulSuTrafficPriUdpTcpPortRangeList;
    }
    
    public void setVlSulSuTrafficPriUdpTcpPortRangeList(List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList){
        this.vlSulSuTrafficPriUdpTcpPortRangeList=vlSulSuTrafficPriUdpTcpPortRangeList;
    }
    
    public List<VlSulSuTrafficPriIpRange> getVlSulSuTrafficPriIpRangeList() {
        if(null==vlSulSuTrafficPriIpRangeList){
            vlSulSuTrafficPriIpRangeList=new ArrayList<VlSulSuTrafficPriIpRange>();
        }
        return vlSulSuTrafficPriIpRangeList;
    }
    
    public void setVlSulSuTrafficPriIpRangeList(List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList){
        this.vlSulSuTrafficPriIpRangeList=vlSulSuTrafficPriIpRangeList;
    }
    
    public List<VlSulSuTcpPortRangeConfig> getVlSulSuTcpPortRangeConfigList() {
        if(null==vlSulSuTcpPortRangeConfigList){
            vlSulSuTcpPortRangeConfigList=new ArrayList<VlSulSuTcpPortRangeConfig>();
        }
        return vlSulSuTcpPortRangeConfigList;
    }
    
    public void setVlSulSuTcpPortRangeConfigList(List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList){
        this.vlSulSuTcpPortRangeConfigList=vlSulSuTcpPortRangeConfigList;
    }
       
    public List<VlSulSuUdpPortRangeConfig> getVlSulSuUdpPortRangeConfigList() {
        if(null==vlSulSuUdpPortRangeConfigList){
            vlSulSuUdpPortRangeConfigList=new ArrayList<VlSulSuUdpPortRangeConfig>();
        }
        return vlSulSuUdpPortRangeConfigList;
    }
    
    public void setVlSulSuUdpPortRangeConfigList(List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList){
        this.vlSulSuUdpPortRangeConfigList=vlSulSuUdpPortRangeConfigList;
    }
           
    public List<VlSulSuTcpPortRangeCommand> getVlSulSuTcpPortRangeCommandList() {
        if(null==vlSulSuTcpPortRangeCommandList){
            vlSulSuTcpPortRangeCommandList=new ArrayList<VlSulSuTcpPortRangeCommand>();
        }
        return vlSulSuTcpPortRangeCommandList;
    }
    
    public void setVlSulSuTcpPortRangeCommandList(List<VlSulSuTcpPortRangeCommand> vlSulSuTcpPortRangeCommandList){
        this.vlSulSuTcpPortRangeCommandList=vlSulSuTcpPortRangeCommandList;
    }
    
    /**
     * Same lazy creation as the other list getters; the caller gets the field's own list and not a
     * copy.
     */
    public List<VlSulSuUdpPortRangeCommand> getVlSulSuUdpPortRangeCommandList() {
        if(null==vlSulSuUdpPortRangeCommandList){
            vlSulSuUdpPortRangeCommandList=new ArrayList<VlSulSuUdpPortRangeCommand>();
        }
        return vlSulSuUdpPortRangeCommandList;
    }
    
    /**
     * Replaces the kept list. Lists that callers obtained earlier from the getter are no longer
     * tied to this entity.
     */
    public void setVlSulSuUdpPortRangeCommandList(List<VlSulSuUdpPortRangeCommand> vlSulSuUdpPortRangeCommandList){
        this.vlSulSuUdpPortRangeCommandList=vlSulSuUdpPortRangeCommandList;
    }

}
