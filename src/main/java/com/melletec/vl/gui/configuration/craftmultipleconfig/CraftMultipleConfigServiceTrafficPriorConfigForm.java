/*
 * Connects a Swing panel of service traffic-prioritization settings to a multiple-configuration
 * task, and from the task to device managed objects. fillUI copies the first scalar of each task
 * list into text fields, combo boxes and two port-range tables, and adds an empty scalar to any
 * list that is empty. configureEntity reads the widgets back, checks the numbers and port ranges,
 * and rolls everything back when any value fails. configureMOs pairs each task scalar with the
 * device instance of the same type and passes both to BeanUtils. The delete-all flags and
 * action-combo indices stay in fields between calls, so a later fillUI can restore the checkboxes
 * and combos and decide which table rows to show.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigTrafficServicePanel;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Generic over the entity type, so one form serves any CraftMultipleConfigEntity. Every scalar
 * list it reads or writes is expected to hold its working value at index 0.
 */
public class CraftMultipleConfigServiceTrafficPriorConfigForm<T extends CraftMultipleConfigEntity>
        extends CraftPanelConfigForm<T> {

    /**
     * Created once in the constructor and shared by every fill and configure method below. All
     * widgets are read from it and written to it.
     */
    private MultipleConfigTrafficServicePanel panel;

    /**
     * Shared by all instances. The translated titles and messages below are looked up through it
     * once, when the class loads.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigServiceTrafficPriorConfigForm.class);

    public static final String TITLE = "ServiceTrafficPrioritization";
    /**
     * TITLE holds the untranslated key, and getTitle returns this translated form.
     */
    private static final String INT_TITLE = i18n.translateString(TITLE);
    
    /**
     * Validation messages. The number checks pass them to RangeValidator, and the port-range
     * checks put them into InvalidValue objects.
     */
    private static final String LOW_PRIOR_TRAFFIC = i18n.translateString("invalidLowPriorityTraffic");
    private static final String VLAN_PRIORITY_THRESHOLD = i18n.translateString("invalidVLANPriorityThreshold");
    private static final String DSCP_THRESHOLD = i18n.translateString("invalidDSCPThreshold");
    private static final String IP_PRECEDENCE_THRESHOLD = i18n.translateString("invalidIpPrecedenceThreshold");
    private static final String INVALID_RANGE_TO_ADD_MSG = i18n.translateString("invalidRangeToAddMsg");
    private static final String INVALID_TCP_RANGE_TO_ADD = i18n.translateString("invalidTcpRangeToAdd");
    private static final String INVALID_UDP_RANGE_TO_ADD = i18n.translateString("invalidUdpRangeToAdd");
    /**
     * Matches one or more groups of digits, each optionally followed by a hyphen and digits and
     * then by a comma. "10-20,30" matches, but "10--20", "-90" and "a-1" do not. The lazy
     * quantifiers do not change which strings match.
     */
    private static String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";
    /**
     * Set when the delete-all checkbox was selected at the last configure. fillUI uses it to tick
     * the checkbox, to disable the table controls and to hide the stored delete rows.
     */
    private boolean udpDeleteAll = false;
    private boolean tcpDeleteAll = false;
    /**
     * Last action-combo index applied. Per the command methods, 0 inserts ranges and 1 deletes
     * them. fillUI selects this index again.
     */
    private int udpInsertOrRemove = 0;
    private int tcpInsertOrRemove = 0;
    /**
     * Written as the Delete string whenever delete-all is chosen. fillUI never turns it into table
     * rows, because it skips delete rows while the flag is set.
     */
    private static final String ALL_PORTS_RANGE = "0-65535";
    /**
     * Requires at least one character and a last character other than a comma. "80," passes
     * regValid alone but fails here.
     */
    private static String regValid2 = "^.*[^\\,]$";
    
    /**
     * Builds the panel once and translates its components through the shared internationalizer,
     * before any fill or configure call uses them.
     */
    public CraftMultipleConfigServiceTrafficPriorConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        panel = new MultipleConfigTrafficServicePanel();
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public JComponent getUI() 
    {
        // Wraps the panel using the superclass helper. The same panel instance is wrapped on every
        // call.
        return fixedWidthEnclosingPanel(panel);
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_service_traffic_prior";
    }

    @Override
    public int getScreenMask() {
        return 4096;
    }

    @Override
    public void fillUI(T task) 
    {
        // Each scalar fill first adds an empty scalar if its list is empty, so the get(0) calls in
        // configureEntity find an element afterwards.
        fillUI_VlUdpPortRangeConfigScalar(task);
        fillUI_VlTcpPortRangeConfigScalar(task);
        fillUI_VlServiceParametersScalar(task);
        fillUI_VlVlanTraffPrioScalar(task);
        fillUI_VlTrafficPriIPToSScalar(task);
        fillUI_VlTrafficPriUdpTcpPRScalar(task);
        // The tables are filled before the checkboxes are set, because the entry fills read the
        // udpDeleteAll and tcpDeleteAll fields rather than the checkbox state.
        fillUI_VlUdpPortRangeEntry(task);
        fillUI_VlTcpPortRangeEntry(task);
        // Restores the insert/delete choice remembered from the last successful configure. Both
        // fields start at 0 on a new form.
        JComboBox actionUdpcmb = panel.getActionUdpcmb();
        actionUdpcmb.setSelectedIndex(udpInsertOrRemove);
        JComboBox actionTcpCmb = panel.getActionTcpCmb();
        actionTcpCmb.setSelectedIndex(tcpInsertOrRemove);
        JCheckBox tcpDeleteAllChk = panel.getTcpDeleteAllChk();
        tcpDeleteAllChk.setSelected(tcpDeleteAll);
        JCheckBox udpDeleteAllChk = panel.getUdpDeleteAllChk();
        udpDeleteAllChk.setSelected(udpDeleteAll);
        fillUI_VlTcpPortRangeEntry(task);
        JButton udpAddBtn = panel.getUdpAddBtn();
        JButton udpDeleteBtn = panel.getUdpDeleteBtn();
        JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();
        // Under delete-all, the add button, the table and the action combo are locked. In both
        // branches the delete button starts disabled.
        if(udpDeleteAll){
            udpAddBtn.setEnabled(false);
            udpDeleteBtn.setEnabled(false);
            udpPortRangeTbl.setEnabled(false);
            actionUdpcmb.setEnabled(false);
        }
        else{
            udpAddBtn.setEnabled(true);
            udpDeleteBtn.setEnabled(false);
            udpPortRangeTbl.setEnabled(true);
            actionUdpcmb.setEnabled(true);
        }
        JButton tcpAddBtn = panel.getTcpAddBtn();
        JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
        JButton tcpDeleteBtn = panel.getTcpDeleteBtn();
        // TCP controls follow the same rule as the UDP ones, driven by tcpDeleteAll.
        if(tcpDeleteAll){
            tcpAddBtn.setEnabled(false);
            tcpDeleteBtn.setEnabled(false);
            tcpPortRangeTbl.setEnabled(false);
            actionTcpCmb.setEnabled(false);
        }
        else{
            tcpAddBtn.setEnabled(true);
            tcpDeleteBtn.setEnabled(false);
            tcpPortRangeTbl.setEnabled(true);
            actionTcpCmb.setEnabled(true);
        }
    }

    @Override
    public List<InvalidValue> configureEntity(T task) 
    {
       // Collects failures from every section rather than stopping at the first one. An empty
       // returned list means the whole form was applied. Every get(0) here expects the lists to be
       // non-empty, which fillUI or configureMOs arranges.
       List<InvalidValue> invalidValues = new ArrayList<>();
      
        // Service Parameters
        (task.getVlServiceParametersScalars().get(0)).getChangeStrategy().
                acknowledge();
        // The change strategy of this scalar is acknowledged before the form writes into it. The
        // reset branch below calls reset on the same six strategies, so the acknowledge and reset
        // calls bracket every field written in between.
        configureEntity_VlServiceParametersScalar(task,invalidValues);
        task.getVlVlanTraffPrioScalars().get(0).getChangeStrategy().
                acknowledge();
        configureEntity_VlVlanTraffPrioScalar(task,invalidValues);
        task.getVlTrafficPriIPToSScalars().get(0).getChangeStrategy().
                acknowledge();
        configureEntity_VlTrafficPriIPToSScalar(task,invalidValues);
        task.getVlTrafficPriUdpTcpPRScalars().get(0).getChangeStrategy().
                acknowledge();
        // These three configure methods read only combo boxes, so they take no invalidValues list.
        configureEntity_VlTrafficPriUdpTcpPRScalar(task);
        task.getVlUdpPortRangeConfigScalars().get(0).getChangeStrategy().
                acknowledge();
        configureEntity_VlUdpPortRangeConfigScalar(task);
        task.getVlTcpPortRangeConfigScalars().get(0).getChangeStrategy().
                acknowledge();
        configureEntity_VlTcpPortRangeConfigScalar(task);

        // Captures the state fields before the command methods change them, so they can be put
        // back if validation fails.
        boolean prevTcpDeleteAll = tcpDeleteAll;
        boolean prevUdpDeleteAll = udpDeleteAll;
        int prevTcpInsertOrRemove = tcpInsertOrRemove;
        int prevUdpInsertOrRemove = udpInsertOrRemove;
        // Shallow copy of the current command list. This is enough for a rollback: the command
        // method clears the list and adds a new scalar instead of editing the old one, so the
        // copied elements stay unchanged.
        List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = new ArrayList<>();
        tcpCommandScalarList.addAll(task.getVlTcpPortRangeCmdScalars());
        // Both command methods validate every table row and append one InvalidValue for each bad
        // row to the shared list.
        configureEntity_VlTcpPortRangeCommandScalar(task,invalidValues);
        
        List<VlUdpPortRangeCommandScalar> udpCommandScalarList = new ArrayList<>();
        udpCommandScalarList.addAll(task.getVlUdpPortRangeCmdScalars());
        configureEntity_VlUdpPortRangeCommandScalar(task,invalidValues);
   
        // If there are invalid values, all values should be reseted by persistence strategy  
        if(!invalidValues.isEmpty()){
            task.getVlServiceParametersScalars().get(0).
                    getChangeStrategy().reset();
            task.getVlVlanTraffPrioScalars().get(0).
                    getChangeStrategy().reset();
            task.getVlTrafficPriIPToSScalars().get(0).
                    getChangeStrategy().reset();
            task.getVlTrafficPriUdpTcpPRScalars().get(0).
                    getChangeStrategy().reset();
            task.getVlUdpPortRangeConfigScalars().get(0).
                    getChangeStrategy().reset();
            task.getVlTcpPortRangeConfigScalars().get(0).
                    getChangeStrategy().reset();
            
            // Puts back the command scalars captured before the edit, replacing the new ones the
            // command methods added.
            task.getVlTcpPortRangeCmdScalars().clear();
            task.getVlTcpPortRangeCmdScalars().addAll(tcpCommandScalarList);
            
            task.getVlUdpPortRangeCmdScalars().clear();
            task.getVlUdpPortRangeCmdScalars().addAll(udpCommandScalarList);
            // With the flags restored, the next fillUI shows the checkboxes, combos and delete
            // rows as they were before this failed attempt.
            tcpDeleteAll = prevTcpDeleteAll;
            udpDeleteAll = prevUdpDeleteAll;
            tcpInsertOrRemove = prevTcpInsertOrRemove;
            udpInsertOrRemove = prevUdpInsertOrRemove;
        }
        else{
            // Re-reads both action combos, even when a table was empty and the command method left
            // the index field unchanged.
            Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
            udpInsertOrRemove = selectedIndex;
            Integer selectedIndex2 = panel.getActionTcpCmb().getSelectedIndex();
            tcpInsertOrRemove = selectedIndex2;
        }
        return invalidValues;
    }

    @Override
    public void configureMOs(List<Object> managedObjects) 
    {
        // Works on the task field inherited from the superclass, not on a parameter. Each list
        // gets an empty scalar if it has none, the same way fillUI does, so this method does not
        // depend on an earlier fill.
        VlServiceParametersScalar deviceVlServiceParametersScalar = null;
        List<VlServiceParametersScalar> servicePerametersList = task.getVlServiceParametersScalars();
        VlServiceParametersScalar constVlServiceParametersScalar;
        if(servicePerametersList.isEmpty()){
                constVlServiceParametersScalar = new VlServiceParametersScalar();
                servicePerametersList.add(constVlServiceParametersScalar);
        }
        else
                constVlServiceParametersScalar = servicePerametersList.get(0);
        VlVlanTraffPrioScalar deviceVlVlanTraffPrioScalar = null;
        List<VlVlanTraffPrioScalar> vlanTrafficPrioList = task.getVlVlanTraffPrioScalars();
        VlVlanTraffPrioScalar constVlVlanTraffPrioScalar;
        if(vlanTrafficPrioList.isEmpty()){
                constVlVlanTraffPrioScalar = new VlVlanTraffPrioScalar();
                vlanTrafficPrioList.add(constVlVlanTraffPrioScalar);
        }
        else
                constVlVlanTraffPrioScalar = vlanTrafficPrioList.get(0);
        VlTrafficPriIPToSScalar deviceVlTrafficPriIPToSScalar = null;  
        List<VlTrafficPriIPToSScalar> vlTraffPriIPToSList = task.getVlTrafficPriIPToSScalars();
        VlTrafficPriIPToSScalar constVlTrafficPriIPToSScalar;
        if(vlTraffPriIPToSList.isEmpty()){
                constVlTrafficPriIPToSScalar = new VlTrafficPriIPToSScalar();
                vlTraffPriIPToSList.add(constVlTrafficPriIPToSScalar);
        }
        else
                constVlTrafficPriIPToSScalar = vlTraffPriIPToSList.get(0);
        VlTrafficPriUdpTcpPRScalar  deviceVlTrafficPriUdpTcpPRScalar = null; 
        List<VlTrafficPriUdpTcpPRScalar> vlTraffPriUdpTcpPRList = task.getVlTrafficPriUdpTcpPRScalars();
        VlTrafficPriUdpTcpPRScalar constVlTrafficPriUdpTcpPRScalar;
        if(vlTraffPriUdpTcpPRList.isEmpty()){
                constVlTrafficPriUdpTcpPRScalar = new VlTrafficPriUdpTcpPRScalar();
                vlTraffPriUdpTcpPRList.add(constVlTrafficPriUdpTcpPRScalar);
        }
        else
                constVlTrafficPriUdpTcpPRScalar = vlTraffPriUdpTcpPRList.get(0);
        VlUdpPortRangeConfigScalar deviceVlUdpPortRangeConfigScalar = null; 
        List<VlUdpPortRangeConfigScalar> vlUdpPortList = task.getVlUdpPortRangeConfigScalars();
        VlUdpPortRangeConfigScalar constVlUdpPortRangeConfigScalar;
        if(vlUdpPortList.isEmpty()){
                constVlUdpPortRangeConfigScalar = new VlUdpPortRangeConfigScalar();
                vlUdpPortList.add(constVlUdpPortRangeConfigScalar);
        }
        else
                constVlUdpPortRangeConfigScalar = vlUdpPortList.get(0);
        VlTcpPortRangeConfigScalar deviceVlTcpPortRangeConfigScalar = null;
        List<VlTcpPortRangeConfigScalar> vlTcpPortList = task.getVlTcpPortRangeConfigScalars();
        VlTcpPortRangeConfigScalar constVlTcpPortRangeConfigScalar;
        if(vlTcpPortList.isEmpty()){
                constVlTcpPortRangeConfigScalar = new VlTcpPortRangeConfigScalar();
                vlTcpPortList.add(constVlTcpPortRangeConfigScalar);
        }
        else
                constVlTcpPortRangeConfigScalar = vlTcpPortList.get(0);
        // Only the first command scalar is paired with the device. configureEntity leaves exactly
        // one scalar in each command list.
        VlUdpPortRangeCommandScalar deviceVlUdpPortRangeCommandScalar = null; 
        List<VlUdpPortRangeCommandScalar> udpCommandScalarList = task.getVlUdpPortRangeCmdScalars();
        VlUdpPortRangeCommandScalar constVlUdpPortRangeCommandScalar;
        if(udpCommandScalarList.isEmpty()){
                constVlUdpPortRangeCommandScalar = new VlUdpPortRangeCommandScalar();
                udpCommandScalarList.add(constVlUdpPortRangeCommandScalar);
        }
        else
                constVlUdpPortRangeCommandScalar = udpCommandScalarList.get(0);
        VlTcpPortRangeCommandScalar deviceVlTcpPortRangeCommandScalar = null;  
        List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = task.getVlTcpPortRangeCmdScalars();
        VlTcpPortRangeCommandScalar constVlTcpPortRangeCommandScalar;
        if(tcpCommandScalarList.isEmpty()){
                constVlTcpPortRangeCommandScalar = new VlTcpPortRangeCommandScalar();
                tcpCommandScalarList.add(constVlTcpPortRangeCommandScalar);
        }
        else
                constVlTcpPortRangeCommandScalar = tcpCommandScalarList.get(0);
        // Every element must be a UnifiedMOSupport, or the cast throws. isAssignableFrom is true
        // when the parameter class is the scalar type itself or one of its supertypes.
        // findInstance("0") fetches the instance under that index. A later match overwrites an
        // earlier one, and a type with no match leaves its device variable null.
        for(Object mo:managedObjects) {
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlServiceParametersScalar.class)) {    
                deviceVlServiceParametersScalar=(VlServiceParametersScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlVlanTraffPrioScalar.class)) {    
                deviceVlVlanTraffPrioScalar=(VlVlanTraffPrioScalar)((UnifiedMOSupport)mo).findInstance("0");
            }  
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlTrafficPriIPToSScalar.class)) {    
                deviceVlTrafficPriIPToSScalar=(VlTrafficPriIPToSScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlTrafficPriUdpTcpPRScalar.class)) {    
                deviceVlTrafficPriUdpTcpPRScalar=(VlTrafficPriUdpTcpPRScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlUdpPortRangeConfigScalar.class)) {    
                deviceVlUdpPortRangeConfigScalar=(VlUdpPortRangeConfigScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlTcpPortRangeConfigScalar.class)) {    
                deviceVlTcpPortRangeConfigScalar=(VlTcpPortRangeConfigScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlUdpPortRangeCommandScalar.class)) {    
                deviceVlUdpPortRangeCommandScalar=(VlUdpPortRangeCommandScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
            if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlTcpPortRangeCommandScalar.class)) {    
                deviceVlTcpPortRangeCommandScalar=(VlTcpPortRangeCommandScalar)((UnifiedMOSupport)mo).findInstance("0");
            }
        }
      
        // Hands each task scalar and the device instance of the same type to BeanUtils, one call
        // per type, in a fixed order of eight pairs.
        BeanUtils.copyNotNullSNMPProperties(constVlServiceParametersScalar,deviceVlServiceParametersScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlVlanTraffPrioScalar,deviceVlVlanTraffPrioScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlTrafficPriIPToSScalar,deviceVlTrafficPriIPToSScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlTrafficPriUdpTcpPRScalar,deviceVlTrafficPriUdpTcpPRScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlUdpPortRangeConfigScalar,deviceVlUdpPortRangeConfigScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlTcpPortRangeConfigScalar,deviceVlTcpPortRangeConfigScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlUdpPortRangeCommandScalar,deviceVlUdpPortRangeCommandScalar);
        BeanUtils.copyNotNullSNMPProperties(constVlTcpPortRangeCommandScalar,deviceVlTcpPortRangeCommandScalar);
    }
 
    /**
     * Rebuilds the UDP table from the stored Add and Delete strings. Each comma-separated item
     * must be a number or a number-hyphen-number, as configureEntity writes them, because
     * Integer.parseInt throws on anything else.
     */
    private void fillUI_VlUdpPortRangeEntry(T task) {
        List<VlUdpPortRangeCommandScalar> udpCommandScalarList = task.getVlUdpPortRangeCmdScalars();
        VlUdpPortRangeCommandScalar udpCommandScalar;
        if(udpCommandScalarList.isEmpty()){
            udpCommandScalar = new VlUdpPortRangeCommandScalar();
            udpCommandScalarList.add(udpCommandScalar);
        }
        else{
            udpCommandScalar = udpCommandScalarList.get(0);
        }
        SimpleRowTableModel modelUdp = panel.getUdpPortRangeModel();
        // Clears old rows so that repeated fills do not append duplicates.
        modelUdp.clearTable();
        int rowUdp = 0;
        //UDPs that are added
        String forAdd = udpCommandScalar.getBrzaccVLUdpPortRangeAdd();
        if(null != forAdd){
            // Example: an Add string of "80,100-90" gives two rows, (80, 80) and (90, 100), after
            // the swap below.
            String strWithoutCom[] = forAdd.split(",");
            for (String i : strWithoutCom) {
                // Add rows and delete rows are appended with different flags to addNewRow. This
                // flag is true for the add items.
                modelUdp.addNewRow("", true);
                if(i.contains("-")){
                   String strWithoutLine[] = i.split("-");
                   Integer startInt = Integer.parseInt(strWithoutLine[0]);
                   Integer endInt = Integer.parseInt(strWithoutLine[1]);
                   // configureEntity stores ranges in the order they were typed, so a reversed
                   // pair such as 100-90 is swapped here so the start column holds the smaller
                   // port.
                   if(startInt.compareTo(endInt) > 0){
                        Integer interMed = startInt;
                        startInt = endInt;
                        endInt = interMed;
                   }
                   modelUdp.setInitialValueAt(startInt, rowUdp, 0);
                   modelUdp.setInitialValueAt(endInt, rowUdp, 1);
                }
                else{
                   // A single port fills both columns. For example "443" becomes start 443 and end
                   // 443.
                   Integer number = Integer.parseInt(i);
                   modelUdp.setInitialValueAt(number, rowUdp, 0);
                   modelUdp.setInitialValueAt(number, rowUdp, 1);
                } rowUdp++;
            }
        }
        //UDPs that was deleted
        if(!udpDeleteAll){
            // Reached only when delete-all is off. Under delete-all the Delete string is 0-65535
            // and the checkbox stands for it, so no row is shown.
            String forDelete = udpCommandScalar.getBrzaccVLUdpPortRangeDelete();
            if(null != forDelete){
                String strWithoutCom[] = forDelete.split(",");
                for (String i : strWithoutCom) {
                    // Delete items are appended with the flag set to false, after all the add
                    // rows, so the row counter continues from where the add loop ended.
                    modelUdp.addNewRow("", false);               
                    if(i.contains("-")){
                        String strWithoutLine[] = i.split("-");
                        Integer startInt = Integer.parseInt(strWithoutLine[0]);
                        Integer endInt = Integer.parseInt(strWithoutLine[1]);
                        if(startInt.compareTo(endInt) > 0){
                            Integer interMed = startInt;
                            startInt = endInt;
                            endInt = interMed;
                        }
                        modelUdp.setInitialValueAt(startInt, rowUdp, 0);
                        modelUdp.setInitialValueAt(endInt, rowUdp, 1);
                    }else{
                        Integer number = Integer.parseInt(i);
                        modelUdp.setInitialValueAt(number, rowUdp, 0);
                        modelUdp.setInitialValueAt(number, rowUdp, 1);
                    }
                    rowUdp++;
                }
            }
        }
    }
    
    /**
     * TCP counterpart of the UDP entry fill, with the same parsing, swap, single-port and
     * delete-all rules, applied to the TCP model and tcpDeleteAll.
     */
    private void fillUI_VlTcpPortRangeEntry(T task) {
        List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = task.getVlTcpPortRangeCmdScalars();
        VlTcpPortRangeCommandScalar tcpCommandScalar;
        if(tcpCommandScalarList.isEmpty()){
            tcpCommandScalar = new VlTcpPortRangeCommandScalar();
            tcpCommandScalarList.add(tcpCommandScalar);
        }
        else{
            tcpCommandScalar = tcpCommandScalarList.get(0);
        }
        SimpleRowTableModel modelTcp = panel.getTcpPortRangeModel();
        modelTcp.clearTable();
        int rowTcp = 0;
        //TCPs that are added
        String forAdd = tcpCommandScalar.getBrzaccVLTcpPortRangeAdd();
        if(null != forAdd){
            String strWithoutCom[] = forAdd.split(",");
            for (String i : strWithoutCom) {
               // The add rows are appended with the flag true and come first in the table.
               modelTcp.addNewRow("", true);
               if(i.contains("-")){
                   String strWithoutLine[] = i.split("-");
                   Integer startInt = Integer.parseInt(strWithoutLine[0]);
                   Integer endInt = Integer.parseInt(strWithoutLine[1]);
                   if(startInt.compareTo(endInt) > 0){
                        Integer interMed = startInt;
                        startInt = endInt;
                        endInt = interMed;
                   }
                   modelTcp.setInitialValueAt(startInt, rowTcp, 0);
                   modelTcp.setInitialValueAt(endInt, rowTcp, 1);
               }
               else{
                   Integer number = Integer.parseInt(i);
                   modelTcp.setInitialValueAt(number, rowTcp, 0);
                   modelTcp.setInitialValueAt(number, rowTcp, 1);
               } rowTcp++;
            }
        }
        //TCPs that was deleted 
        if(!tcpDeleteAll){
            String forDelete = tcpCommandScalar.getBrzaccVLTcpPortRangeDelete();
            if(null != forDelete){
                String strWithoutCom[] = forDelete.split(",");
                for (String i : strWithoutCom) {
                    // The delete rows are appended with the flag false and are skipped while
                    // tcpDeleteAll is set.
                    modelTcp.addNewRow("", false);               
                    if(i.contains("-")){
                        String strWithoutLine[] = i.split("-");
                        Integer startInt = Integer.parseInt(strWithoutLine[0]);
                        Integer endInt = Integer.parseInt(strWithoutLine[1]);
                        if(startInt.compareTo(endInt) > 0){
                            Integer interMed = startInt;
                            startInt = endInt;
                            endInt = interMed;
                        }
                        modelTcp.setInitialValueAt(startInt, rowTcp, 0);
                        modelTcp.setInitialValueAt(endInt, rowTcp, 1);
                    }else{
                        Integer number = Integer.parseInt(i);
                        modelTcp.setInitialValueAt(number, rowTcp, 0);
                        modelTcp.setInitialValueAt(number, rowTcp, 1);
                    }
                    rowTcp++;
                }
            }
        }
    }
  
    /**
     * Like the other scalar fills, it creates and stores an empty scalar when the list is empty,
     * so the text field shows blank.
     */
    private void fillUI_VlServiceParametersScalar(T task){     
        List<VlServiceParametersScalar> servicePerametersList = task.getVlServiceParametersScalars();
        VlServiceParametersScalar serviceScalar;
        if(servicePerametersList.isEmpty()){
            serviceScalar = new VlServiceParametersScalar();
            servicePerametersList.add(serviceScalar);
        }
        else{
            serviceScalar = servicePerametersList.get(0);
        }
        JTextField lowTrafficTxt = panel.getLowPrioritTrafficTxt();
        Integer lowTraffic = serviceScalar.getBrzaccVLLowPriorityTrafficMinimumPercent();
        // A null percentage clears the field, so an earlier value does not stay on screen.
        setTxt(lowTrafficTxt,lowTraffic);
    }
    
    private void fillUI_VlTrafficPriUdpTcpPRScalar(T task) {
        List<VlTrafficPriUdpTcpPRScalar> vlTraffPriUdpTcpPRList = task.getVlTrafficPriUdpTcpPRScalars();
        VlTrafficPriUdpTcpPRScalar vlTraffPriUdpTcpPR;
        if(vlTraffPriUdpTcpPRList.isEmpty()){
            vlTraffPriUdpTcpPR = new VlTrafficPriUdpTcpPRScalar();
            vlTraffPriUdpTcpPRList.add(vlTraffPriUdpTcpPR);
        }
        else{
            vlTraffPriUdpTcpPR = vlTraffPriUdpTcpPRList.get(0);
        }
        JComboBox vlUdpTcpPRCmb = panel.getPortRangePrioritizationCmb();
        Integer vlUdpTcpPR = vlTraffPriUdpTcpPR.getBrzaccVLUdpTcpPortRangePrioritizationOption();
        // Selects the combo entry that matches the stored option. The option may be null, which
        // happens when the first entry was chosen at configure time.
        FormUtil.setSelectedValue(vlUdpTcpPRCmb, vlUdpTcpPR);
    }

    private void fillUI_VlVlanTraffPrioScalar(T task) {
        List<VlVlanTraffPrioScalar> vlanTrafficPrioList = task.getVlVlanTraffPrioScalars();
        VlVlanTraffPrioScalar traffPrioScalar;
        if(vlanTrafficPrioList.isEmpty()){
            traffPrioScalar = new VlVlanTraffPrioScalar();
            vlanTrafficPrioList.add(traffPrioScalar);
        }
        else{
            traffPrioScalar = vlanTrafficPrioList.get(0);
        }
        JTextField vlanPriorThresholdTxt = panel.getVlanPriorityThresholdTxt();
        Integer vlanPriorThreshold = traffPrioScalar.getBrzaccVLVlanPriorityThreshold();
        // A null threshold shows as an empty field, which configureEntity turns back into null.
        setTxt(vlanPriorThresholdTxt,vlanPriorThreshold);
    }

    private void fillUI_VlTcpPortRangeConfigScalar(T task) {
        List<VlTcpPortRangeConfigScalar> vlTcpPortList = task.getVlTcpPortRangeConfigScalars();
        VlTcpPortRangeConfigScalar vlTcpPortScalar;
        if(vlTcpPortList.isEmpty()){
            vlTcpPortScalar = new VlTcpPortRangeConfigScalar();
            vlTcpPortList.add(vlTcpPortScalar);
        }
        else{
            vlTcpPortScalar = vlTcpPortList.get(0);
        }
        JComboBox tcpCmb = panel.getTcpPrioritizationCmb();
        Integer tcpPrio = vlTcpPortScalar.getBrzaccVLTcpPortPriRTPRTCP();
        // Same combo fill as the UDP version, but for the TCP prioritization setting.
        FormUtil.setSelectedValue(tcpCmb, tcpPrio);
    }
    
    private void fillUI_VlUdpPortRangeConfigScalar(T task) {  
        List<VlUdpPortRangeConfigScalar> vlUdpPortList = task.getVlUdpPortRangeConfigScalars();
        VlUdpPortRangeConfigScalar vlUdpPortScalar;
        if(vlUdpPortList.isEmpty()){
            vlUdpPortScalar = new VlUdpPortRangeConfigScalar();
            vlUdpPortList.add(vlUdpPortScalar);
        }
        else{
            vlUdpPortScalar = vlUdpPortList.get(0);
        }
        JComboBox udpCmb = panel.getUdpPrioritizationCmb();
        Integer udpPrior = vlUdpPortScalar.getBrzaccVLUdpPortPriRTPRTCP();
        // Selects the UDP prioritization entry that matches the stored value.
        FormUtil.setSelectedValue(udpCmb, udpPrior);
    }
  
    private void fillUI_VlTrafficPriIPToSScalar(T task) {    
        List<VlTrafficPriIPToSScalar> vlTraffPriIPToSList = task.getVlTrafficPriIPToSScalars();
        VlTrafficPriIPToSScalar traffPriIPScalar;
        if(vlTraffPriIPToSList.isEmpty()){
            traffPriIPScalar = new VlTrafficPriIPToSScalar();
            vlTraffPriIPToSList.add(traffPriIPScalar);
        }
        else{
            traffPriIPScalar = vlTraffPriIPToSList.get(0);
        }
        // One scalar drives three widgets: the ToS option combo and the IP-precedence and DSCP
        // threshold fields.
        JComboBox toSPrioTxt = panel.getToSPrioritizationCmb();
        JTextField ipPrecedanceThresholdTxt = panel.getIpPrioritizationThresholdTxt();
        JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();
        Integer toSPrio = traffPriIPScalar.getBrzaccVLToSPrioritizationOption();
        Integer ipPrecedanceThreshold = traffPriIPScalar.getBrzaccVLIPPrecedenceThreshold();
        Integer dscpThreshold = traffPriIPScalar.getBrzaccVLIPDSCPThreshold();
        FormUtil.setSelectedValue(toSPrioTxt, toSPrio);//set it on comboBox
        setTxt(ipPrecedanceThresholdTxt,ipPrecedanceThreshold);
        setTxt(dscpThresholdTxt,dscpThreshold);
    }

    /**
     * Replaces the task's TCP command list with a single new scalar built from the current table
     * rows and the delete-all checkbox.
     */
    private void configureEntity_VlTcpPortRangeCommandScalar(T task,List<InvalidValue> invalidValues) {
        List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = task.getVlTcpPortRangeCmdScalars();
        tcpCommandScalarList.clear();//delete the previouse state, and add what its in gui
        VlTcpPortRangeCommandScalar tcpCommandScalar = new VlTcpPortRangeCommandScalar();
        String stringTcp = "";
        SimpleRowTableModel tcpPortRangeModel = panel.getTcpPortRangeModel();
        JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
        // Each row becomes "start-end". The valid rows are joined with commas, so rows (80, empty)
        // and (100, 200) give "80-80,100-200".
        for(int j = 0; j < tcpPortRangeModel.getRowCount(); j++){
            String rangeTcpStart = "";
            String rangeTcpEnd = "";  
            Object valueAt =  tcpPortRangeModel.getValueAt(j, 0);
            if(null != valueAt){
                rangeTcpStart = valueAt.toString();
            }
            Object rangeTcpEndObj = tcpPortRangeModel.getValueAt(j, 1);
            if(null != rangeTcpEndObj){
                rangeTcpEnd = rangeTcpEndObj.toString();
            }
            // Null cells arrive here as empty strings. An empty row therefore becomes "-", which
            // isValidRange rejects.
            String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart, rangeTcpEnd);
            if(isValidRange(oneTcpStringForAdd)){
                if(stringTcp.equals("")){
                    stringTcp = stringTcp.concat(oneTcpStringForAdd);
                }
                else{
                    stringTcp = stringTcp.concat(",").concat(oneTcpStringForAdd);
                }
            }
            else{
                // An invalid row is left out of the joined string and produces one InvalidValue
                // naming the row text and the table. The caller then rolls back the whole form.
                InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class, INVALID_TCP_RANGE_TO_ADD, oneTcpStringForAdd, tcpPortRangeTbl);
                invalidValues.add(invalidValue);
            }
        }
        // Delete-all overrides the table: Add is cleared and Delete covers every port. The rows
        // above are still validated, though, and can still fail the form.
        if(panel.getTcpDeleteAllChk().isSelected()){
            tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(2);//about cancel operation  
            tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
            tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(ALL_PORTS_RANGE);
            tcpDeleteAll = true;
        }
        else{    
            // With no valid rows, the new scalar keeps its constructor values and
            // tcpInsertOrRemove stays as it was.
            if(!stringTcp.equals("")){
                int selectedIndex = panel.getActionTcpCmb().getSelectedIndex();
                // Index 1 sends the joined ranges as deletions and index 0 sends them as
                // additions. Only one of Add and Delete is set, and the other is cleared.
                if(1 == selectedIndex){//Delete Ranges
                    tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(stringTcp);
                    tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
                    tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(2);//about cancel operation
                } 
                if(0 == selectedIndex){//Insert Ranges
                    tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(stringTcp);
                    tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);
                    tcpCommandScalar.setBrzaccVLTcpPortRangeDeleteAll(2);//about cancel operation
                }
                // Remembers the applied action so that fillUI can reselect it.
                tcpInsertOrRemove = selectedIndex;
            }
            tcpDeleteAll = false;
        }
        tcpCommandScalarList.add(tcpCommandScalar);
    }

    /**
     * UDP counterpart of the TCP command method, with the same row joining, validation, delete-all
     * override and index handling.
     */
    private void configureEntity_VlUdpPortRangeCommandScalar(T task, List<InvalidValue> invalidValues) {
        List<VlUdpPortRangeCommandScalar> udpCommandScalarList = task.getVlUdpPortRangeCmdScalars();
        udpCommandScalarList.clear();//delete the previouse state, and add what its in gui
        VlUdpPortRangeCommandScalar udpCommandScalar = new VlUdpPortRangeCommandScalar();
        String stringUdp = "";
        SimpleRowTableModel udpPortRangeModel = panel.getUdpPortRangeModel();
        JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();
        for(int j = 0; j < udpPortRangeModel.getRowCount(); j++){
            String rangeUdpStart = "";
            String rangeUdpEnd = "";
            Object rangeUdpStartObj = udpPortRangeModel.getValueAt(j, 0);
            if(null != rangeUdpStartObj){
                rangeUdpStart = rangeUdpStartObj.toString();
            }
            Object rangeUdpEndObj = udpPortRangeModel.getValueAt(j, 1);
            if(null != rangeUdpEndObj){
                rangeUdpEnd = rangeUdpEndObj.toString();
            }
            // A missing end means a single port. For example start 53 with an empty end gives
            // "53-53".
            String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart, rangeUdpEnd);
            if(isValidRange(oneUdpStringForAdd)){
                if(stringUdp.equals("")){
                    stringUdp = stringUdp.concat(oneUdpStringForAdd);
                }
                else{
                    stringUdp = stringUdp.concat(",").concat(oneUdpStringForAdd);
                }
            }
            else{
                InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class, INVALID_UDP_RANGE_TO_ADD, oneUdpStringForAdd, udpPortRangeTbl);
                invalidValues.add(invalidValue);
            }   
        }
        // Same value as the literal 2 in the TCP method. Every path that sets Add or Delete writes
        // it to DeleteAll.
        int CANCEL_OPERATION = 2;
        if(panel.getUdpDeleteAllChk().isSelected()){
            udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(CANCEL_OPERATION);//2->cancel operation
            udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
            udpCommandScalar.setBrzaccVLUdpPortRangeDelete(ALL_PORTS_RANGE);
            udpDeleteAll = true;
        }
        else{
            if(!stringUdp.equals("")){
                Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
                if(1 == selectedIndex){
                   udpCommandScalar.setBrzaccVLUdpPortRangeDelete(stringUdp);
                   udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
                   udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(CANCEL_OPERATION);//2->cancel operation
                } 
                if(0 == selectedIndex){
                   udpCommandScalar.setBrzaccVLUdpPortRangeAdd(stringUdp);
                   udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);
                   udpCommandScalar.setBrzaccVLUdpPortRangeDeleteAll(CANCEL_OPERATION);//2->cancel operation
                }
                // Only updated when at least one valid row was joined. Otherwise the previous
                // index is kept.
                udpInsertOrRemove = selectedIndex;
            }
            udpDeleteAll = false;
        }
        // Exactly one scalar goes back into the list, so configureMOs pairs this one with the
        // device.
        udpCommandScalarList.add(udpCommandScalar);
    }

    private void configureEntity_VlUdpPortRangeConfigScalar(T task) {       
        List<VlUdpPortRangeConfigScalar> vlUdpPortList = task.getVlUdpPortRangeConfigScalars();
        VlUdpPortRangeConfigScalar vlUdpPortScalar = vlUdpPortList.get(0);
        JComboBox udpRangeCmb = panel.getUdpPrioritizationCmb();
        // The first combo entry clears the field to null instead of storing its value. Any other
        // entry stores the selected value as an Integer.
        Integer udpRange = (Integer) FormUtil.getSelectedValue(udpRangeCmb);
        if(0 == udpRangeCmb.getSelectedIndex()){
            vlUdpPortScalar.setBrzaccVLUdpPortPriRTPRTCP(null);
        }else{
            vlUdpPortScalar.setBrzaccVLUdpPortPriRTPRTCP(udpRange);
        }
    }
    
    /**
     * Writes the ToS option and two thresholds. An empty text field clears its threshold to null.
     * Any other text must pass validateNumber before it is parsed.
     */
    private void configureEntity_VlTrafficPriIPToSScalar(T task,List<InvalidValue> invalidValues){
        List<VlTrafficPriIPToSScalar> vlTraffPriIPToSList = task.getVlTrafficPriIPToSScalars();
        VlTrafficPriIPToSScalar traffPriIPScalar = vlTraffPriIPToSList.get(0);
        JComboBox toSPrioCmb = panel.getToSPrioritizationCmb();
        JTextField ipPrecedanceTxt = panel.getIpPrioritizationThresholdTxt();
        JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();      
        Integer toSPrio = (Integer) FormUtil.getSelectedValue(toSPrioCmb);
        if(0 == toSPrioCmb.getSelectedIndex()){
            traffPriIPScalar.setBrzaccVLToSPrioritizationOption(null); 
        }else{
            traffPriIPScalar.setBrzaccVLToSPrioritizationOption(toSPrio);
        }
        if(emptyTxt(ipPrecedanceTxt)){
            traffPriIPScalar.setBrzaccVLIPPrecedenceThreshold(null); 
        }
        else{
            // IP precedence is checked against 0 to 7. If the check fails, the setter is skipped
            // and the scalar keeps its earlier value, which the rollback in configureEntity then
            // resets.
            if(RangeValidator.validateNumber(ipPrecedanceTxt.getText(),0,7,null,
                                ipPrecedanceTxt, IP_PRECEDENCE_THRESHOLD, invalidValues)){
                    Integer ipPrecedance = Integer.parseInt(ipPrecedanceTxt.getText());
                    traffPriIPScalar.setBrzaccVLIPPrecedenceThreshold(ipPrecedance);  
            }
        }
        if(emptyTxt(dscpThresholdTxt)){
            traffPriIPScalar.setBrzaccVLIPDSCPThreshold(null); 
        }
        else{
            // DSCP is checked against 0 to 63. Parsing happens only after the check, so parseInt
            // sees text the validator accepted.
            if(RangeValidator.validateNumber(dscpThresholdTxt.getText(),0,63,null,
                                dscpThresholdTxt, DSCP_THRESHOLD, invalidValues)){
                    Integer dscpThreshold = Integer.parseInt(dscpThresholdTxt.getText());
                    traffPriIPScalar.setBrzaccVLIPDSCPThreshold(dscpThreshold);   
            }        
        }    
    }
    
    /**
     * Index 0 of the port-range prioritization combo maps to null. Other entries store their
     * Integer value.
     */
    private void configureEntity_VlTrafficPriUdpTcpPRScalar(T task) {
        List<VlTrafficPriUdpTcpPRScalar> vlTraffPriUdpTcpPRList = task.getVlTrafficPriUdpTcpPRScalars();
        VlTrafficPriUdpTcpPRScalar vlTraffPriUdpTcpPR = vlTraffPriUdpTcpPRList.get(0);
        JComboBox priUdpTcpCmb = panel.getPortRangePrioritizationCmb();
        Integer priUdpTcp = (Integer) FormUtil.getSelectedValue(priUdpTcpCmb);
        if(0 == priUdpTcpCmb.getSelectedIndex()){
            vlTraffPriUdpTcpPR.setBrzaccVLUdpTcpPortRangePrioritizationOption(null); 
        }else{
            vlTraffPriUdpTcpPR.setBrzaccVLUdpTcpPortRangePrioritizationOption(priUdpTcp);
        }
    }

    private void configureEntity_VlServiceParametersScalar(T task,List<InvalidValue> invalidValues) {
        List<VlServiceParametersScalar> serviceParamList = task.getVlServiceParametersScalars();
        VlServiceParametersScalar serviceParametersScalarInstance = serviceParamList.get(0);
        JTextField lowPrioTraffTxt = panel.getLowPrioritTrafficTxt();
        if(emptyTxt(lowPrioTraffTxt)){
               serviceParametersScalarInstance.setBrzaccVLLowPriorityTrafficMinimumPercent(null);
        }
        else{
            // Low-priority traffic minimum is checked against 0 to 100, and an empty field clears
            // it to null.
            if(RangeValidator.validateNumber(lowPrioTraffTxt.getText(),0,100,null,
                                lowPrioTraffTxt,LOW_PRIOR_TRAFFIC, invalidValues)){
                    Integer lowPrioTraff = Integer.parseInt(lowPrioTraffTxt.getText());
                    serviceParametersScalarInstance.setBrzaccVLLowPriorityTrafficMinimumPercent(lowPrioTraff);
            } 
        }
    }

    private void configureEntity_VlVlanTraffPrioScalar(T task,List<InvalidValue> invalidValues){
        List<VlVlanTraffPrioScalar> vlanTrafficPrioList = task.getVlVlanTraffPrioScalars();
        VlVlanTraffPrioScalar traffPrioScalar = vlanTrafficPrioList.get(0);
        JTextField trafficPrioTxt = panel.getVlanPriorityThresholdTxt();
        if(emptyTxt(trafficPrioTxt)){
            traffPrioScalar.setBrzaccVLVlanPriorityThreshold(null);
        }
        else{
            // VLAN priority threshold is checked against 0 to 7. If the check fails, the setter is
            // skipped.
            if(RangeValidator.validateNumber(trafficPrioTxt.getText(),0,7,null,
                                  trafficPrioTxt,VLAN_PRIORITY_THRESHOLD, invalidValues)){
                    Integer trafficPrio = Integer.parseInt(trafficPrioTxt.getText());           
                    traffPrioScalar.setBrzaccVLVlanPriorityThreshold(trafficPrio);                    
            }           
        }
    }
   
    /**
     * Same index-0-to-null rule as the UDP prioritization combo, applied to the TCP one.
     */
    private void configureEntity_VlTcpPortRangeConfigScalar(T task) {
        List<VlTcpPortRangeConfigScalar> vlTcpPortList = task.getVlTcpPortRangeConfigScalars();
        VlTcpPortRangeConfigScalar vlTcpPortScalar = vlTcpPortList.get(0);
        JComboBox vlTcpCmb = panel.getTcpPrioritizationCmb();
        Integer vlTcp = (Integer) FormUtil.getSelectedValue(vlTcpCmb);
        if(0 == vlTcpCmb.getSelectedIndex()){
            vlTcpPortScalar.setBrzaccVLTcpPortPriRTPRTCP(null);
        }else{
            vlTcpPortScalar.setBrzaccVLTcpPortPriRTPRTCP(vlTcp);
        }
    }
    
    /**
     * Shows the number in decimal form, or blank for null. This keeps the round trip with
     * emptyTxt, since blank maps back to null.
     */
    private void setTxt(JTextField textField,Integer text){
        if(null != text){
            textField.setText(String.valueOf(text));
        }
        else{
            textField.setText("");
        }
    }
    
    /**
     * Only an exactly empty field counts. Text such as a single space goes to the validator
     * instead.
     */
    private boolean emptyTxt(JTextField TxtField){
        return ("".equals(TxtField.getText())); 
    }
   
    /**
     * Each piece between hyphens and commas must parse as an int no greater than 65535, and the
     * whole string must match both patterns. "10-20" passes, "70000-70000" fails the bound, and
     * "-" fails regValid. A reversed pair such as "20-10" is accepted as typed.
     */
    private boolean isValidRange(String userInput){
        boolean valid = true;
        String noComma[] = userInput.split("[-,]");
        for (String x : noComma) {
            try{
                // There is no lower bound here. A negative number would leave an empty piece,
                // which already fails to parse.
                if(Integer.parseInt(x) > 65535){
                    valid = false;
                }
            }
            catch(NumberFormatException nfe) {
              valid = false;
            }
        }
        return (valid) &&(userInput.matches(regValid))&&(userInput.matches(regValid2));
    }
    
    /**
     * Builds the single "start-end" text that is validated and stored. An empty end repeats the
     * start, so "22" becomes "22-22". An empty start with an end of 90 gives "-90", which the
     * pattern rejects.
     */
    private String prepareARowForValidation(String start, String end){
        if(end.equals("")){
            return start.concat("-").concat(start);
        }
        return start.concat("-").concat(end);
    }
}
