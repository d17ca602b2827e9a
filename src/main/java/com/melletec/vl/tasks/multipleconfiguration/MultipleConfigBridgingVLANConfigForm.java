/*
 * Moves the bridging and VLAN settings of a multiple-configuration task to and from a Swing panel,
 * and validates what the user typed. fillUI copies five single-row scalar objects and two VLAN-ID
 * entry lists from the task into text fields, combo boxes and two tables, creating an empty scalar
 * wherever the task has none. configureEntity reads the widgets back into those same objects,
 * gathers every problem as an InvalidValue, and rolls the task back if any problem is found.
 * fillUI must run before configureEntity, because configureEntity reads element 0 of each scalar
 * list without checking that it exists.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.AUBridgingPanel;
import com.melletec.vl.gui.configuration.SUBridgingPanel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlNewVlanForwardingEntry;
import com.melletec.vl.mo.VlNewVlanRelayingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.validation.LicenseValidator;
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
 * Generic over the task type so the same form can serve any VlEqMultipleConfigTask subclass; the
 * mapping is spread across per-object helpers named fillUI_X and configureEntity_X, each handling
 * one model class.
 */
public class MultipleConfigBridgingVLANConfigForm<T extends VlEqMultipleConfigTask>  extends VlMultipleConfigConfigForm<T> {

    /**
     * Single panel instance shared by every fill and configure call; it is created in the field
     * initializer, so it already exists when the constructor translates it.
     */
    MultipleConfigBridgingVLANPanel panel = new MultipleConfigBridgingVLANPanel();

    /**
     * Resource bundle keyed by the panel class; it supplies the panel's labels and most field
     * names and error texts used in the InvalidValues below.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigBridgingVLANPanel.class);

    public static final String TITLE = "BridgingVLAN";

    /**
     * Separate bundles: the multiple-config one gives the title and the forwarding, relaying and
     * SPL messages, and the SU bridging one gives the QinQ ethertype error text.
     */
    private static final Internationalizer i18nMltplCfg = Internationalizer.getInternationalizer(MultipleConfigTaskXSLTransformer.class);
    private static final Internationalizer i18nAUBridging = Internationalizer.getInternationalizer(AUBridgingPanel.class);
    private static final Internationalizer i18nSUBridging = Internationalizer.getInternationalizer(SUBridgingPanel.class);

    private static final String INT_TITLE = i18nMltplCfg.translateString(TITLE);
    private static final String SERVICE_PROVIDER_VLANID = i18n.translateString("serviceProviderVlanId");
    private static final String ERROR_MSG_FOR_MNGM_VLAN_ID = i18n.translateString("invalidMngmVlanId");
    private static final String invalidManagementVlanIdForSPLMsg = i18nMltplCfg.translateString("invalidManagementVlanIdForSPL");
    /**
     * Inclusive bounds shared by the data, service provider, forwarding and relaying VLAN ID
     * checks, and by the management VLAN ID check except for its extra value 65535.
     */
    private static final Integer MIN_VAL_1 = 1;
    private static final Integer MAX_VAL_4094 = 4094;
    private static final String INVALID_VLAN_ID_DATA_MSG = i18n.translateString("invalidVlanIdData");
    private static final String INVALID_MANAGEMENT_VLAN_ID =  i18n.translateString("invalidManagementVlanId");
    /**
     * Both table messages are formatted once at class load with the bounds as arguments, so
     * changing MIN_VAL_1 or MAX_VAL_4094 also changes the text shown.
     */
    private static final String forwardingIdMsg = i18nMltplCfg
                                            .translateString("invalidForwardingId", new Integer[] {MIN_VAL_1, MAX_VAL_4094});

    private static final String relayingIdMsg = i18nMltplCfg
                                            .translateString("invalidRelayingId", new Integer[] {MIN_VAL_1, MAX_VAL_4094});

    private static final String forwardingIdLabel = i18n.translateString("forwardingId");
    private static final String relayingIdLabel = i18n.translateString("relayingId");

    /**
     * Package-private, so only code in this package creates the form; the superclass receives the
     * task, the owning view, the open button and the checkbox before the panel's components are
     * translated.
     */
    MultipleConfigBridgingVLANConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
            JButton openBtn, JCheckBox mainPanelCheckBox) {
       super(task, mainCfgForm, openBtn, mainPanelCheckBox);
       i18n.getSwingInternationalizer().translateComponent(panel);
    }

    /**
     * Returns the shared panel wrapped by the inherited fixedWidthEnclosingPanel, not the bare
     * panel.
     */
    public JComponent getUI() {
        return(fixedWidthEnclosingPanel(panel));
    }

    public String getApplicationPermission() {
        return ("Av:ConfigureTasks");
    }


    public String getHelpTopic() {
        return( "ngnms.vl.help.mc_bridging_vlan" );
    }

    public String getTitle() {
        return INT_TITLE;
    }

    public int getScreenMask() {
        return 256;
    }

    /**
     * Loads every widget from the task; note that the scalar helpers can add a new scalar to the
     * task's lists, so filling the form can change the task.
     */
    @Override
    public void fillUI(T task) {

        // The stored remove-action integers are used directly as combo indices, which matches
        // configureEntity writing back index 0 as 0 and index 1 as 1.
        panel.getFwdActionCmb().setSelectedIndex(task.getVlNewVlanFwdEntryRmAction());

        panel.getRlyActionCmb().setSelectedIndex(task.getVlNewVlanRlyEntryRmAction());


        // The five scalars are loaded before the two tables; each scalar helper leaves its list
        // with at least one element, which configureEntity depends on.
        fillUI_VlVlanSupportScalar(task);
        fillUI_VlVlanTraffPrioScalar(task);
        fillUI_VlVlanForwardingScalar(task);
        fillUI_VlVlanRelayingScalar(task);
        fillUI_VlVlanQinQScalar(task);
        fillUI_VlNewVlanForwardingEntry(task);
        fillUI_VlNewVlanRelayingEntry(task);
    }

    /**
     * Rebuilds the forwarding table with one row per task entry, keyed by the entry's row key,
     * with its VLAN ID as text in column 0.
     */
    private void fillUI_VlNewVlanForwardingEntry(VlEqMultipleConfigTask task){
        List<VlNewVlanForwardingEntry> vlVlanForwardingEntryList =
            task.getVlNewVlanFwdEntryList();

        int fwdTblRow = 0;

        SimpleRowTableModel fwdTblModel = panel.getForwardingTableModel();
        // Clearing first means the row counter below starts at 0 and each entry's ID lands in the
        // row just added for it.
        fwdTblModel.clearTable();
        for (VlNewVlanForwardingEntry fwdEntry : vlVlanForwardingEntryList) {
            fwdTblModel.addNewRow(fwdEntry.getRowKey(), true);

            Integer entry = fwdEntry.getBrzaccVLNewVlanIdForwarding();
            // setInitialValueAt rather than a plain set, so the loaded value is marked as the
            // row's starting value.
            fwdTblModel.setInitialValueAt(String.valueOf(entry), fwdTblRow, 0);
            fwdTblRow++;
        }
    }

    /**
     * Same steps as the forwarding table, applied to the relaying table and the task's relaying
     * entries.
     */
    private void fillUI_VlNewVlanRelayingEntry(VlEqMultipleConfigTask task){
        List<VlNewVlanRelayingEntry> vlVlanRelayingEntryList =
            task.getVlNewVlanRlyEntryList();

        int rlyTblRow = 0;

        SimpleRowTableModel rlyTblModel = panel.getRelayingTableModel();
        rlyTblModel.clearTable();
        for (VlNewVlanRelayingEntry rlyEntry : vlVlanRelayingEntryList) {
            rlyTblModel.addNewRow(rlyEntry.getRowKey(), true);

            Integer entry = rlyEntry.getBrzaccVLNewVlanIdRelaying();
            rlyTblModel.setInitialValueAt(String.valueOf(entry), rlyTblRow, 0);
            rlyTblRow++;
        }
    }

    /**
     * Shows the QinQ ethertype in hexadecimal and the service provider VLAN ID in decimal; a null
     * value in the model empties the field.
     */
    private void fillUI_VlVlanQinQScalar(VlEqMultipleConfigTask task){
        VlVlanQinQScalar vlVlanQinQScalar = null;
        List<VlVlanQinQScalar> vlVlanQinQScalars = task.getVlVlanQinQScalars();
        // An empty list gets a new default scalar added to the task itself, not a local copy, so
        // configureEntity later finds element 0.
        if(vlVlanQinQScalars.isEmpty()) {
            vlVlanQinQScalar = new VlVlanQinQScalar();
            vlVlanQinQScalars.add(vlVlanQinQScalar);
        }
        else {
            vlVlanQinQScalar = vlVlanQinQScalars.get(0);
        }

        Integer qInQEtherType = vlVlanQinQScalar.getBrzaccVLQinQEthertype();
        JTextField vlanQinQEthertypeTxt = panel.getVlanQinQEthertypeTxt();

        if(null != qInQEtherType){
            // Hex without a 0x prefix and upper-cased; for example, a stored value of 33024 is
            // shown as 8100, which configureEntity parses back in base 16.
            vlanQinQEthertypeTxt.setText(Integer.toHexString(qInQEtherType).toUpperCase());
        }
        else {
            vlanQinQEthertypeTxt.setText("");
        }

        Integer qInQProviderVlanID = vlVlanQinQScalar.getBrzaccVLQinQProviderVlanID();
        JTextField serviceProviderVLANIDTxt = panel.getServiceProviderVLANIDTxt();

        if(null != qInQProviderVlanID){
            serviceProviderVLANIDTxt.setText(String.valueOf(qInQProviderVlanID));
        }
        else {
            serviceProviderVLANIDTxt.setText("");
        }
    }

    /**
     * Selects the forwarding-support combo entry matching the stored value through
     * FormUtil.setSelectedValue; an empty list is first given a default scalar.
     */
    private void fillUI_VlVlanForwardingScalar(VlEqMultipleConfigTask task){
        VlVlanForwardingScalar vlVlanForwardingScalar = null;
        List<VlVlanForwardingScalar> vlVlanForwardingScalars = task.getVlVlanForwardingScalars();
        if(vlVlanForwardingScalars.isEmpty()) {
            vlVlanForwardingScalar = new VlVlanForwardingScalar();
            vlVlanForwardingScalars.add(vlVlanForwardingScalar);
        }
        else {
            vlVlanForwardingScalar = vlVlanForwardingScalars.get(0);
        }

        Integer vlanFwdSupport = vlVlanForwardingScalar.getBrzaccVLVlanForwardingSupport();
        JComboBox forwardingSupportCmb = panel.getForwardingSupportCmb();
        FormUtil.setSelectedValue(forwardingSupportCmb, vlanFwdSupport);
      }

    /**
     * Same as the forwarding-support step, applied to the relaying scalar and the relaying-support
     * combo.
     */
    private void fillUI_VlVlanRelayingScalar(VlEqMultipleConfigTask task){
        VlVlanRelayingScalar vlVlanRelayingScalar = null;
        List<VlVlanRelayingScalar> vlVlanRelayingScalars = task.getVlVlanRelayingScalars();
        if(vlVlanRelayingScalars.isEmpty()) {
            vlVlanRelayingScalar = new VlVlanRelayingScalar();
            vlVlanRelayingScalars.add(vlVlanRelayingScalar);
        }
        else {
            vlVlanRelayingScalar = vlVlanRelayingScalars.get(0);
        }

        Integer vlanRlySupport = vlVlanRelayingScalar.getBrzaccVLVlanRelayingSupport();
        JComboBox relayingSupportCmb = panel.getRelayingSupportCmb();
        FormUtil.setSelectedValue(relayingSupportCmb, vlanRlySupport);
    }

    /**
     * Fills the data and management priority combos from one traffic-priority scalar, matching
     * entries by value and not by index.
     */
    private void fillUI_VlVlanTraffPrioScalar(VlEqMultipleConfigTask task){
        VlVlanTraffPrioScalar vlVlanTraffPrioScalar = null;
        List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars = task.getVlVlanTraffPrioScalars();
        if(vlVlanTraffPrioScalars.isEmpty()) {
            vlVlanTraffPrioScalar = new VlVlanTraffPrioScalar();
            vlVlanTraffPrioScalars.add(vlVlanTraffPrioScalar);
        }
        else {
            vlVlanTraffPrioScalar = vlVlanTraffPrioScalars.get(0);
        }

        Integer vlanDataPriority = vlVlanTraffPrioScalar.getBrzaccVLVlanDataPriority();
        FormUtil.setSelectedValue(panel.getDataVLANPriorityCmb(), vlanDataPriority);

        Integer vlanManagementPriority = vlVlanTraffPrioScalar.getBrzaccVLVlanManagementPriority();
        FormUtil.setSelectedValue(panel.getManagementVLANPriorityCmb(), vlanManagementPriority);
    }

    /**
     * Fills the data VLAN ID, the management VLAN ID and the link type from the support scalar; a
     * null ID gives an empty text field.
     */
    private void fillUI_VlVlanSupportScalar(VlEqMultipleConfigTask task) {
        VlVlanSupportScalar vlVlanSupportScalar = null;
        List<VlVlanSupportScalar> vlVlanSupportScalars = task.getVlVlanSupportScalars();
        if(vlVlanSupportScalars.isEmpty()) {
            vlVlanSupportScalar = new VlVlanSupportScalar();
            vlVlanSupportScalars.add(vlVlanSupportScalar);
        }
        else {
            vlVlanSupportScalar = vlVlanSupportScalars.get(0);
        }

        Integer vlVlanID = vlVlanSupportScalar.getBrzaccVLVlanID();
        JTextField dataVLANIDTxt = panel.getDataVLANIDTxt();

        if(null != vlVlanID){
            dataVLANIDTxt.setText(String.valueOf(vlVlanID));
        }
        else {
            dataVLANIDTxt.setText("");
        }

        Integer vlManagementVlanID = vlVlanSupportScalar.getBrzaccVLManagementVlanID();
        JTextField managementVLANIDTxt = panel.getManagementVLANIDTxt();

        if(null != vlManagementVlanID){
            managementVLANIDTxt.setText(String.valueOf(vlManagementVlanID));
        }
        else {
            managementVLANIDTxt.setText("");
        }

        Integer ethLinkType = vlVlanSupportScalar.getBrzaccVLEthernetLinkType();
        FormUtil.setSelectedValue(panel.getVlanLinkTypeCmb(), ethLinkType);
    }

    /**
     * Writes the widgets into the task and returns all validation problems; an empty list means
     * the task now holds the new values and both remove actions.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // Each scalar's change strategy is acknowledged just before its helper writes to it, and
        // reset below if any value fails; get(0) throws if fillUI has not filled the list first.
        task.getVlVlanSupportScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanSupportScalar(task, invalidValues);

        task.getVlVlanTraffPrioScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanTraffPrioScalar(task, invalidValues);

        task.getVlVlanForwardingScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanForwardingScalar(task, invalidValues);

        task.getVlVlanRelayingScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanRelayingScalar(task, invalidValues);

        task.getVlVlanQinQScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanQinQScalar(task, invalidValues);

        // Snapshot taken before the helper clears the task's list in place, because the error path
        // needs the old entries back.
        List<VlNewVlanForwardingEntry> vlNewVlanForwardingEntryList = new ArrayList<VlNewVlanForwardingEntry>();
        vlNewVlanForwardingEntryList.addAll(task.getVlNewVlanFwdEntryList());
        configureEntity_VlNewVlanForwardingEntry(task, invalidValues);

        List<VlNewVlanRelayingEntry> vlNewVlanRelayingEntryList = new ArrayList<VlNewVlanRelayingEntry>();
        vlNewVlanRelayingEntryList.addAll(task.getVlNewVlanRlyEntryList());

        configureEntity_VlNewVlanRelayingEntry(task, invalidValues);

        // One invalid value anywhere triggers the rollback of all five scalars and both tables,
        // not just the part that failed.
        if(!invalidValues.isEmpty()) {
            task.getVlVlanSupportScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanTraffPrioScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanForwardingScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanRelayingScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanQinQScalars().get(0).getChangeStrategy().reset();
            // restore the previous table entries
            task.getVlNewVlanFwdEntryList().clear();
            task.getVlNewVlanFwdEntryList().addAll(vlNewVlanForwardingEntryList);

            task.getVlNewVlanRlyEntryList().clear();
            task.getVlNewVlanRlyEntryList().addAll(vlNewVlanRelayingEntryList);
        }
        else {

            // Remove actions are saved only on success; selected index 0 or 1 is stored unchanged,
            // and any other index, including -1 when nothing is selected, stores 0.
            int fwdTblAction = 0;
            switch (panel.getFwdActionCmb().getSelectedIndex()) {
            case 0:
                fwdTblAction = 0;
                break;
            case 1:
                fwdTblAction = 1;
                break;
            }
            task.setVlNewVlanFwdEntryRmAction(fwdTblAction);

            int fwdRlyTblAction = 0;
            switch (panel.getRlyActionCmb().getSelectedIndex()) {
            case 0:
                fwdRlyTblAction = 0;
                break;
            case 1:
                fwdRlyTblAction = 1;
                break;
            }
            task.setVlNewVlanRlyEntryRmAction(fwdRlyTblAction);
        }
        return  invalidValues;
    }

    /**
     * Validates the QinQ ethertype typed as hexadecimal and the decimal service provider VLAN ID;
     * an empty field sets the matching value to null.
     */
    private void configureEntity_VlVlanQinQScalar(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {

        List<VlVlanQinQScalar> vlVlanQinQScalars = task.getVlVlanQinQScalars();
        VlVlanQinQScalar vlVlanQinQScalar =  vlVlanQinQScalars.get(0);

        JTextField qInQEtherTypeTxt = panel.getVlanQinQEthertypeTxt();
        String qInQEtherTypeStr = qInQEtherTypeTxt.getText().trim();

        if(!"".equals(qInQEtherTypeStr.trim())){
               // The error object is built before the checks so the same one serves both the
               // non-hex case and the out-of-range case; it reports the text with 0x in front, for
               // example 0x9101.
               InvalidValue invalidValueQ = new InvalidValue(i18nSUBridging.translateString("invalidQinQEthertype"),
                        JTextField.class,
                        i18n.translateString("qInQEthertypeMsg"),
                      "0x".concat(qInQEtherTypeStr),
                        qInQEtherTypeTxt);

             // The hex check runs first, so parseInt below normally succeeds; if it throws anyway,
             // the value becomes 0, which falls outside every accepted range and is reported.
             boolean valid = LicenseValidator.isHexString(qInQEtherTypeStr);
             if (!valid) {
                   invalidValues.add(invalidValueQ);
             } else {
                 Integer qInQEthertypeI = 0;
                 try {
                     qInQEthertypeI = Integer.parseInt(qInQEtherTypeStr, 16);
                 } catch (NumberFormatException exception) {
                     qInQEthertypeI = 0;
                 }

                 // 0x9100 and 0x9200 are always accepted, otherwise the value must be within 0x8100..0x9000
                 if (qInQEthertypeI.intValue() == 0x9100 || qInQEthertypeI.intValue() == 0x9200)  {
                     // Example: text 9100 parses to 0x9100, one of the two values accepted outside
                     // the range, and is stored without further checks.
                     vlVlanQinQScalar.setBrzaccVLQinQEthertype(qInQEthertypeI);
                 } else if (qInQEtherTypeStr != null
                         && qInQEthertypeI.intValue() >= 0x8100
                         && qInQEthertypeI.intValue() <= 0x9000) {
                     // Example: text 8100 parses to 0x8100 and sits at the lower bound of
                     // 0x8100..0x9000, so it is stored; 9000 is the highest accepted value in this
                     // range.
                     vlVlanQinQScalar.setBrzaccVLQinQEthertype(qInQEthertypeI);
                 } else {
                     // Example: text 9101 is above 0x9000 and is neither 0x9100 nor 0x9200, so it
                     // is reported and the stored ethertype keeps its old value.
                     invalidValues.add(invalidValueQ);
                 }
            }
        } else {
            vlVlanQinQScalar.setBrzaccVLQinQEthertype(null);
        }

        JTextField serviceProviderVLANIDTxt = panel.getServiceProviderVLANIDTxt();
        // getIntegerValue is inherited; a null result is split below into empty text, which clears
        // the value, and non-empty text, which is reported as a number-format error.
        Integer serviceProviderVLANID = getIntegerValue(serviceProviderVLANIDTxt);

        if(null != serviceProviderVLANID){
            // RangeValidator.validate records its own InvalidValue when it fails; the provider ID
            // is stored only when it returns true, so 0 or 4095 leaves the old value in place.
            if(RangeValidator.validate(serviceProviderVLANID, MIN_VAL_1,
                            MAX_VAL_4094, "RangeValidator.valueNotInRange",
                                    serviceProviderVLANIDTxt,SERVICE_PROVIDER_VLANID, invalidValues)){
                vlVlanQinQScalar.setBrzaccVLQinQProviderVlanID(serviceProviderVLANID);
            }
        } else if(!"".equals(serviceProviderVLANIDTxt.getText())){
            // Non-empty text with no integer value, for example a value containing letters, is
            // reported as a number-format problem and the stored ID is not changed.
            invalidValues.add(numberFormatInvalidValue(SERVICE_PROVIDER_VLANID, serviceProviderVLANIDTxt.getText(),
                            serviceProviderVLANIDTxt));
        } else {
                    vlVlanQinQScalar.setBrzaccVLQinQProviderVlanID(null);
        }
    }

    /**
     * Converts the priority combo selections to numbers; the value written is the selected index
     * minus one, so index 1 stores 0 and index 8 stores 7.
     */
    private void configureEntity_VlVlanTraffPrioScalar(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {

        List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars = task.getVlVlanTraffPrioScalars();
        VlVlanTraffPrioScalar vlVlanTraffPrioScalar =  vlVlanTraffPrioScalars.get(0);

        JComboBox vlanDataPriorityCmb = panel.getDataVLANPriorityCmb();
        // A null selected value clears the priority; with a selected value, any index outside 1..8
        // matches no case, so the stored priority is left unchanged.
        if(null != FormUtil.getSelectedValue(vlanDataPriorityCmb)){
            int index = vlanDataPriorityCmb.getSelectedIndex();
            switch(index - 1){
                case 0:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(0);
                    break;
                case 1:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(1);
                    break;
                case 2:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(2);
                    break;
                case 3:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(3);
                    break;
                case 4:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(4);
                    break;
                case 5:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(5);
                    break;
                case 6:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(6);
                    break;
                case 7:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(7);
                    break;
            }
        } else{
            vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(null);
        }

        // Same mapping for management priority: the selected index minus one, written only for
        // indices 1..8.
        JComboBox vlanManagementPriorityCmb = panel.getManagementVLANPriorityCmb();
        if(null != FormUtil.getSelectedValue(vlanManagementPriorityCmb)){
            int index = vlanManagementPriorityCmb.getSelectedIndex();
            switch(index - 1){
                case 0:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(0);
                    break;
                case 1:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(1);
                    break;
                case 2:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(2);
                    break;
                case 3:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(3);
                    break;
                case 4:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(4);
                    break;
                case 5:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(5);
                    break;
                case 6:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(6);
                    break;
                case 7:
                    vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(7);
                    break;
            }
        } else{
            vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(null);
        }
    }

    /**
     * Index 1 stores 1 and index 2 stores 2; a null selected value stores null, and any other
     * index leaves the stored value unchanged.
     */
    private void configureEntity_VlVlanForwardingScalar(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {

        List<VlVlanForwardingScalar> vlVlanForwardingScalars = task.getVlVlanForwardingScalars();
        VlVlanForwardingScalar vlVlanForwardingScalar =  vlVlanForwardingScalars.get(0);

        JComboBox vlanFwdSupportCmb = panel.getForwardingSupportCmb();
        if(null != FormUtil.getSelectedValue(vlanFwdSupportCmb)){
            int index = vlanFwdSupportCmb.getSelectedIndex();
            switch(index - 1){
                case 0:
                    vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(1);
                    break;
                case 1:
                    vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(2);
                    break;
            }
        } else{
            vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(null);
        }
    }

    /**
     * Same index mapping as forwarding support, applied to the relaying-support combo and scalar.
     */
    private void configureEntity_VlVlanRelayingScalar(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {

        List<VlVlanRelayingScalar> vlVlanRelayingScalars = task.getVlVlanRelayingScalars();
        VlVlanRelayingScalar vlVlanRelayingScalar =  vlVlanRelayingScalars.get(0);

        JComboBox vlanRlySupportCmb = panel.getRelayingSupportCmb();
        if(null != FormUtil.getSelectedValue(vlanRlySupportCmb)){
            int index = vlanRlySupportCmb.getSelectedIndex();
            switch(index - 1){
                case 0:
                    vlVlanRelayingScalar.setBrzaccVLVlanRelayingSupport(1);
                    break;
                case 1:
                    vlVlanRelayingScalar.setBrzaccVLVlanRelayingSupport(2);
                    break;
            }
        } else{
            vlVlanRelayingScalar.setBrzaccVLVlanRelayingSupport(null);
        }
    }

    /**
     * Validates the management VLAN ID, the link type and the data VLAN ID, in that order; the
     * link-type check reads the management ID parsed here even when that ID was not stored.
     */
    private void configureEntity_VlVlanSupportScalar(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {

        List<VlVlanSupportScalar> vlVlanSupportScalars = task.getVlVlanSupportScalars();
        VlVlanSupportScalar vlVlanSupportScalar =  vlVlanSupportScalars.get(0);

        JTextField vlManagementVlanIDTxt = panel.getManagementVLANIDTxt();
        Integer vlManagementVlanID = getIntegerValue(vlManagementVlanIDTxt);


        if(null != vlManagementVlanID){
            // 65535 is accepted as a special value outside the normal 1..4094 range and is stored
            // as it is.
            if (vlManagementVlanID.intValue() == 65535) {
                vlVlanSupportScalar.setBrzaccVLManagementVlanID(vlManagementVlanID);
            } else if (vlManagementVlanID.intValue() >= MIN_VAL_1
                       && vlManagementVlanID.intValue() <= MAX_VAL_4094){
                    vlVlanSupportScalar.setBrzaccVLManagementVlanID(vlManagementVlanID);
            } else {
                // Example: 4095 or 0 is reported with the management VLAN ID message and the raw
                // text, and the stored ID is not changed.
                String vlManagementVlanIDAsStr = vlManagementVlanIDTxt.getText();
                VlGUIUtil.createInvalidValue(invalidValues, ERROR_MSG_FOR_MNGM_VLAN_ID,
                        vlManagementVlanIDTxt,
                        INVALID_MANAGEMENT_VLAN_ID,
                        vlManagementVlanIDAsStr);
            }
        } else if(!"".equals(vlManagementVlanIDTxt.getText())){
            // Non-empty text that does not parse to an integer is reported as a number-format
            // problem and the stored ID is kept.
            invalidValues.add(numberFormatInvalidValue(INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanIDTxt.getText(),
                    vlManagementVlanIDTxt));
        }
        else{
            vlVlanSupportScalar.setBrzaccVLManagementVlanID(null);
        }

        // Index 1..4 of the link-type combo is stored as 1..4; a null selected value clears the
        // type, and any other index leaves it unchanged.
        JComboBox vlanLinkTypeCmb = panel.getVlanLinkTypeCmb();
        if(null != FormUtil.getSelectedValue(vlanLinkTypeCmb)){
            int index = vlanLinkTypeCmb.getSelectedIndex();
            switch(index - 1){
                case 0:
                    vlVlanSupportScalar.setBrzaccVLEthernetLinkType(1);
                    break;
                case 1:
                    vlVlanSupportScalar.setBrzaccVLEthernetLinkType(2);
                    break;
                case 2:
                    vlVlanSupportScalar.setBrzaccVLEthernetLinkType(3);
                    break;
                case 3:
                    // The fourth link type is refused while the management VLAN ID field holds
                    // 65535, and the error is attached to the management ID field under its label
                    // text; an empty management field passes this check.
                    if (!Integer.valueOf(65535).equals(vlManagementVlanID)) {
                        vlVlanSupportScalar.setBrzaccVLEthernetLinkType(4);
                    } else {
                        InvalidValue invalidValue = new InvalidValue(
                                invalidManagementVlanIdForSPLMsg,
                                JTextField.class, panel.getManagementVLANIDLbl()
                                        .getText() /* propertyName */,
                                vlManagementVlanIDTxt.getText() /* value */,
                                vlManagementVlanIDTxt /* rootBean */);

                        invalidValues.add(invalidValue);
                    }
                    break;
            }
        } else{
            vlVlanSupportScalar.setBrzaccVLEthernetLinkType(null);
        }

        // Data VLAN ID follows the same pattern as the provider ID: range 1..4094, number-format
        // error for non-empty text that does not parse, and null for empty text.
        JTextField vlanIDDataTxt = panel.getDataVLANIDTxt();
        Integer vlVlanID = getIntegerValue(vlanIDDataTxt);


        if(null != vlVlanID){
            // A null message key is passed here while the provider check passes
            // RangeValidator.valueNotInRange; only INVALID_VLAN_ID_DATA_MSG labels this field.
            if(RangeValidator.validate(vlVlanID, MIN_VAL_1, MAX_VAL_4094, null, vlanIDDataTxt, INVALID_VLAN_ID_DATA_MSG, invalidValues)){
                vlVlanSupportScalar.setBrzaccVLVlanID(vlVlanID);
            }
        } else if(!"".equals(vlanIDDataTxt.getText())){
            invalidValues.add(numberFormatInvalidValue(INVALID_VLAN_ID_DATA_MSG, vlanIDDataTxt.getText(),
                            vlanIDDataTxt));
        }
        else {
            vlVlanSupportScalar.setBrzaccVLVlanID(null);
        }
    }

    /**
     * Rebuilds the task's forwarding entry list from the table rows; a row is added only when its
     * column-0 text passes the range check, and row keys are not copied to the new entries.
     */
    private void configureEntity_VlNewVlanForwardingEntry(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        SimpleRowTableModel forwardingModel = panel.getForwardingTableModel();

        int rowNum = forwardingModel.getRowCount();
        List<VlNewVlanForwardingEntry> vlVlanForwardingEntryList =
                task.getVlNewVlanFwdEntryList();

        // The list is cleared in place before rows are read, so on failure configureEntity
        // restores it from the snapshot it took earlier.
        vlVlanForwardingEntryList.clear();

        for (int i=0; i < forwardingModel.getRowCount(); i++) {

            String rowkey = "";
            String vlanID = "";

            rowkey = forwardingModel.getRowKey(i);
            // Column 0 is cast to String, so the table model must hold text there, as fillUI puts
            // it.
            vlanID = (String) forwardingModel.getValueAt(i, 0);

            // A null cell is reported with the preformatted 1..4094 forwarding message and an
            // empty value, attached to the forwarding table.
            if(null == vlanID) {
                vlanID = "";
                InvalidValue genericInvalidValue = new InvalidValue(
                        forwardingIdMsg, /* message */
                        VlNewVlanForwardingEntry.class, /* beanType */
                        forwardingIdLabel,
                        vlanID /* value */,
                        panel.getForwardingTbl()); /* cuurentBean */

                invalidValues.add(genericInvalidValue);
            }
            else if ( RangeValidator.validateNumber(vlanID, MIN_VAL_1, MAX_VAL_4094, null,
                    panel.getForwardingTbl(), forwardingIdLabel, invalidValues) ) {

                // validateNumber has accepted the text as an integer in 1..4094, so parseInt here
                // is expected to succeed; the new entry holds only the VLAN ID.
                VlNewVlanForwardingEntry entry = new VlNewVlanForwardingEntry();
                entry.setBrzaccVLNewVlanIdForwarding(Integer.parseInt(vlanID));
                vlVlanForwardingEntryList.add(entry);
            }
        }

        // The inherited uniqueness check runs on the accepted entries only, so repeated IDs such
        // as two rows of 100 add a problem even when each row passed its range check.
        validateUniqueValues(vlVlanForwardingEntryList,
                JTable.class,
                forwardingIdLabel,
                panel.getForwardingTbl(),
                invalidValues);
    }

    /**
     * Mirrors the forwarding-table steps for the relaying table: clear the task's list, add each
     * row that passes the 1..4094 check, report null cells, then check for duplicate IDs.
     */
    private void configureEntity_VlNewVlanRelayingEntry(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues) {
        SimpleRowTableModel relayingModel = panel.getRelayingTableModel();

        int rowNum = relayingModel.getRowCount();
        List<VlNewVlanRelayingEntry> vlVlanRelayingEntryList =
                task.getVlNewVlanRlyEntryList();

        vlVlanRelayingEntryList.clear();

        for (int i=0; i < relayingModel.getRowCount(); i++) {

            String rowkey = "";
            String vlanID = "";

            rowkey = relayingModel.getRowKey(i);
            vlanID = (String) relayingModel.getValueAt(i, 0);

            if(null == vlanID) {
                vlanID = "";
                InvalidValue genericInvalidValue = new InvalidValue(
                        relayingIdMsg, /* message */
                        VlNewVlanRelayingEntry.class, /* beanType */
                        relayingIdLabel,
                        vlanID /* value */,
                        panel.getRelayingTbl()); /* cuurentBean */

                invalidValues.add(genericInvalidValue);
            }
            else if ( RangeValidator.validateNumber(vlanID, MIN_VAL_1, MAX_VAL_4094, null,
                    panel.getRelayingTbl(), relayingIdLabel, invalidValues) ) {

                VlNewVlanRelayingEntry entry = new VlNewVlanRelayingEntry();
                entry.setBrzaccVLNewVlanIdRelaying(Integer.parseInt(vlanID));
                vlVlanRelayingEntryList.add(entry);
            }
        }

        validateUniqueValues(vlVlanRelayingEntryList,
                JTable.class,
                relayingIdLabel,
                panel.getRelayingTbl(),
                invalidValues);
     }
}
