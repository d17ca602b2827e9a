/*
 * Moves VLAN bridging settings between a Swing panel and a multiple-configuration task entity,
 * then pushes them onto managed objects. fillUI loads the first element of each of four scalar
 * lists on the task, the forwarding entry list and the stored forwarding action into text fields,
 * combo boxes and a table; it adds an empty scalar to any list that has none. configureEntity
 * reads every control back, parses and range-checks it into those same scalars, and rebuilds the
 * forwarding list from the table. If any check fails, it resets the change strategies and restores
 * the earlier forwarding list. configureMOs copies the scalars onto the matching managed-object
 * instances and adds or removes the forwarding entries according to the action combo.
 * configureEntity reads index 0 of each scalar list directly, so each list must already hold an
 * element, as fillUI ensures.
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
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlNewVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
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
 * @param <T> the task type
 */
public class CraftMultipleConfigBridgingVLANConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<T> {
    /**
     * The single panel instance that every fill method, every configure method and getUI work on,
     * so what fillUI writes is what configureEntity later reads.
     */
    CraftMultipleConfigBridgingVLANPanel panel = new CraftMultipleConfigBridgingVLANPanel();
    /**
     * Bound to the panel class and used for most field labels and error texts, while
     * i18nCraftMltplCfg below is bound to this form class and supplies the title and a few
     * messages.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigBridgingVLANPanel.class);
    /**
     * Title key for this panel.
     */
    public static final String TITLE = "BridgingVLAN";
    private static final Internationalizer i18nCraftMltplCfg = Internationalizer.getInternationalizer(CraftMultipleConfigBridgingVLANConfigForm.class);
    /**
     * Translated once when the class loads; getTitle returns this cached text.
     */
    private static final String INT_TITLE = i18nCraftMltplCfg.translateString(TITLE);
    private static final String SERVICE_PROVIDER_VLANID = i18n.translateString("invalidServiceProviderVlanId");
    private static final String invalidManagementVlanIdForSPLMsg
            = i18nCraftMltplCfg.translateString("invalidManagementVlanIdForSPL");
    /**
     * Lower bound shared by the service provider ID, data VLAN ID, forwarding table IDs and the
     * normal management VLAN ID range, all inclusive.
     */
    private static final Integer MIN_VAL_1 = 1;
    private static final Integer MAX_VAL_4094 = 4094;
    private static final String INVALID_VLAN_ID_DATA_MSG
            = i18n.translateString("invalidVlanIdData");
    private static final String INVALID_VLAN_ID_DATA = i18n.translateString("invalidVlanIdDataLbl");
    /**
     * Both bounds are passed as message arguments, so the text shown for an empty forwarding cell
     * names the range 1 to 4094.
     */
    private static final String forwardingIdMsg
            = i18nCraftMltplCfg.translateString("invalidForwardingId", new Integer[]{MIN_VAL_1, MAX_VAL_4094});
    private static final String forwardingIdLabel = i18n.translateString("forwardingId");
    private static final String ERROR_MSG_FOR_MNGM_VLAN_ID = i18n.translateString("invalidMngmVlanId");
    private static final String INVALID_MANAGEMENT_VLAN_ID = i18n.translateString("invalidManagementVlanId");

    /**
     * Only passes its arguments to the superclass; the panel is already built by the field
     * initializer.
     */
    public CraftMultipleConfigBridgingVLANConfigForm(T task,
            CraftMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
    }

    /**
     * Fills the controls one settings group at a time, then picks the forwarding action. A null
     * stored action falls back to index 0. In configureMOs, index 0 adds the table entries to the
     * managed object and any other index removes them.
     */
    @Override
    public void fillUI(T task) {
        fillUI_VlVlanSupportScalar(task);
        fillUI_VlVlanTraffPrioScalar(task);
        fillUI_VlVlanForwardingScalar(task);
        fillUI_VlVlanQinQScalar(task);
        fillUI_VlNewVlanForwardingEntry(task);
        int fwdTblAction;
        if (null != task.getVlNewVlanFwdEntryRmAction()) {
            fwdTblAction = task.getVlNewVlanFwdEntryRmAction();
        } else {
            fwdTblAction = 0;
        }
        panel.getFwdActionCmb().setSelectedIndex(fwdTblAction);
    }

    /**
     * Rebuilds the forwarding table from the task's entry list. Row i holds the i-th entry, keyed
     * by that entry's row key, with its ID as text in column 0. For example, entries with IDs 10
     * and 20 give rows "10" and "20".
     */
    private void fillUI_VlNewVlanForwardingEntry(T task) {
        List<VlNewVlanForwardingEntry> vlVlanForwardingEntryList = task.getVlNewVlanFwdEntryList();
        int fwdTblRow = 0;
        SimpleRowTableModel fwdTblModel = panel.getForwardingTableModel();
        // Clearing first keeps repeated calls from appending a second copy of the rows.
        fwdTblModel.clearTable();
        for (VlNewVlanForwardingEntry fwdEntry : vlVlanForwardingEntryList) {
            fwdTblModel.addNewRow(fwdEntry.getRowKey(), true);
            Integer entry = fwdEntry.getBrzaccVLNewVlanIdForwarding();
            fwdTblModel.setInitialValueAt(String.valueOf(entry), fwdTblRow, 0);
            fwdTblRow = fwdTblRow + 1;
        }
    }

    /**
     * Uses the first QinQ scalar; an empty list gets a new scalar added in place so later get(0)
     * calls find it. The ethertype is shown as uppercase hex without a prefix: 37120 appears as
     * "9100". configureEntity_VlVlanQinQScalar parses that text back in base 16. A null value
     * leaves the field empty.
     */
    private void fillUI_VlVlanQinQScalar(T task) {
        VlVlanQinQScalar vlVlanQinQScalar = null;
        List<VlVlanQinQScalar> vlVlanQinQScalars = task.getVlVlanQinQScalars();
        if (vlVlanQinQScalars.isEmpty()) {
            vlVlanQinQScalar = new VlVlanQinQScalar();
            vlVlanQinQScalars.add(vlVlanQinQScalar);
        } else {
            vlVlanQinQScalar = vlVlanQinQScalars.get(0);
        }
        Integer qInQEtherType = vlVlanQinQScalar.getBrzaccVLQinQEthertype();
        JTextField vlanQinQEthertypeTxt = panel.getVlanQinQEthertypeTxt();
        if (null != qInQEtherType) {
            vlanQinQEthertypeTxt.setText(Integer.toHexString(qInQEtherType).toUpperCase());
        } else {
            vlanQinQEthertypeTxt.setText("");
        }
        Integer qInQProviderVlanID = vlVlanQinQScalar.getBrzaccVLQinQProviderVlanID();
        JTextField serviceProviderVLANIDTxt = panel.getServiceProviderVLANIDTxt();
        if (null != qInQProviderVlanID) {
            serviceProviderVLANIDTxt.setText(String.valueOf(qInQProviderVlanID));
        } else {
            serviceProviderVLANIDTxt.setText("");
        }
    }

    /**
     * Selects the forwarding support combo entry by stored value through FormUtil, rather than by
     * index as the reverse method does.
     */
    private void fillUI_VlVlanForwardingScalar(T task) {
        VlVlanForwardingScalar vlVlanForwardingScalar = null;
        List<VlVlanForwardingScalar> vlVlanForwardingScalars = task.getVlVlanForwardingScalars();
        if (vlVlanForwardingScalars.isEmpty()) {
            vlVlanForwardingScalar = new VlVlanForwardingScalar();
            vlVlanForwardingScalars.add(vlVlanForwardingScalar);
        } else {
            vlVlanForwardingScalar = vlVlanForwardingScalars.get(0);
        }
        Integer vlanFwdSupport = vlVlanForwardingScalar.getBrzaccVLVlanForwardingSupport();
        JComboBox forwardingSupportCmb = panel.getForwardingSupportCmb();
        FormUtil.setSelectedValue(forwardingSupportCmb, vlanFwdSupport);
    }

    /**
     * Fills both priority combos from one traffic-priority scalar, creating and storing the scalar
     * when the task has none.
     */
    private void fillUI_VlVlanTraffPrioScalar(T task) {
        VlVlanTraffPrioScalar vlVlanTraffPrioScalar = null;
        List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars = task.getVlVlanTraffPrioScalars();
        if (vlVlanTraffPrioScalars.isEmpty()) {
            vlVlanTraffPrioScalar = new VlVlanTraffPrioScalar();
            vlVlanTraffPrioScalars.add(vlVlanTraffPrioScalar);
        } else {
            vlVlanTraffPrioScalar = vlVlanTraffPrioScalars.get(0);
        }
        Integer vlanDataPriority = vlVlanTraffPrioScalar.getBrzaccVLVlanDataPriority();
        FormUtil.setSelectedValue(panel.getDataVLANPriorityCmb(), vlanDataPriority);
        Integer vlanManagementPriority = vlVlanTraffPrioScalar.getBrzaccVLVlanManagementPriority();
        FormUtil.setSelectedValue(panel.getManagementVLANPriorityCmb(), vlanManagementPriority);
    }

    /**
     * Fills the data VLAN ID and management VLAN ID text fields and the link type combo from the
     * first support scalar. Null IDs become empty text, which the configure side reads back as
     * null.
     */
    private void fillUI_VlVlanSupportScalar(T task) {
        VlVlanSupportScalar vlVlanSupportScalar = null;
        List<VlVlanSupportScalar> vlVlanSupportScalars = task.getVlVlanSupportScalars();
        if (vlVlanSupportScalars.isEmpty()) {
            vlVlanSupportScalar = new VlVlanSupportScalar();
            vlVlanSupportScalars.add(vlVlanSupportScalar);
        } else {
            vlVlanSupportScalar = vlVlanSupportScalars.get(0);
        }

        Integer vlVlanID = vlVlanSupportScalar.getBrzaccVLVlanID();
        JTextField dataVLANIDTxt = panel.getDataVLANIDTxt();
        if (null != vlVlanID) {
            dataVLANIDTxt.setText(String.valueOf(vlVlanID));
        } else {
            dataVLANIDTxt.setText("");
        }

        Integer vlManagementVlanID = vlVlanSupportScalar.getBrzaccVLManagementVlanID();
        JTextField managementVLANIDTxt = panel.getManagementVLANIDTxt();
        if (null != vlManagementVlanID) {
            managementVLANIDTxt.setText(String.valueOf(vlManagementVlanID));
        } else {
            managementVLANIDTxt.setText("");
        }

        Integer ethLinkType = vlVlanSupportScalar.getBrzaccVLEthernetLinkType();
        FormUtil.setSelectedValue(panel.getVlanLinkTypeCmb(), ethLinkType);
    }

    /**
     * Works in a fixed order: acknowledge the strategy of each scalar, write that scalar, then
     * rebuild the forwarding list. All problems go into one list and nothing throws on bad input.
     * An empty result means every value was stored. The forwarding action is always written back
     * at the end.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<>();
        int fwdTblAction;
        // The action read here is the stored one, with null taken as 0. It is kept unchanged when
        // validation fails.
        if (null != task.getVlNewVlanFwdEntryRmAction()) {
            fwdTblAction = task.getVlNewVlanFwdEntryRmAction();
        } else {
            fwdTblAction = 0;
        }
        // acknowledge is called on each scalar's change strategy just before its fields are
        // written, and reset is called on the same four strategies if any value turns out invalid.
        task.getVlVlanSupportScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanSupportScalar(task, invalidValues);
        task.getVlVlanTraffPrioScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanTraffPrioScalar(task, invalidValues);
        task.getVlVlanForwardingScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanForwardingScalar(task, invalidValues);
        task.getVlVlanQinQScalars().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlVlanQinQScalar(task, invalidValues);
        // A copy of the current entries is taken because configureEntity_VlNewVlanForwardingEntry
        // clears and refills the task's own list in place. Without the copy, a failed validation
        // could not put the old entries back.
        List<VlNewVlanForwardingEntry> vlNewVlanForwardingEntryList = new ArrayList<>();
        vlNewVlanForwardingEntryList.addAll(task.getVlNewVlanFwdEntryList());
        configureEntity_VlNewVlanForwardingEntry(task, invalidValues);
        // Any single error rolls back all four strategies and restores the forwarding list. Scalar
        // fields already set by the methods above are not restored here.
        if (!invalidValues.isEmpty()) {
            task.getVlVlanSupportScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanTraffPrioScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanForwardingScalars().get(0).getChangeStrategy().reset();
            task.getVlVlanQinQScalars().get(0).getChangeStrategy().reset();
            task.getVlNewVlanFwdEntryList().clear();
            task.getVlNewVlanFwdEntryList().addAll(vlNewVlanForwardingEntryList);
        } else {
            // The combo's choice is taken only on success. Index 0 gives 0 and index 1 gives 1;
            // any other index keeps the stored value.
            switch (panel.getFwdActionCmb().getSelectedIndex()) {
                case 0:
                    fwdTblAction = 0;
                    break;
                case 1:
                    fwdTblAction = 1;
                    break;
            }
        }
        task.setVlNewVlanFwdEntryRmAction(fwdTblAction);
        return invalidValues;
    }

    /**
     * A blank ethertype, after trimming, clears the stored value. Otherwise the text must pass the
     * hex check and then fall in an accepted set. The error object is built in advance so that
     * every rejection reports the text with a "0x" prefix.
     */
    private void configureEntity_VlVlanQinQScalar(T task, List<InvalidValue> invalidValues) {
        List<VlVlanQinQScalar> vlVlanQinQScalars = task.getVlVlanQinQScalars();
        VlVlanQinQScalar vlVlanQinQScalar = vlVlanQinQScalars.get(0);

        JTextField qInQEtherTypeTxt = panel.getVlanQinQEthertypeTxt();
        String qInQEtherTypeStr = qInQEtherTypeTxt.getText().trim();
        if (!"".equals(qInQEtherTypeStr)) {
            InvalidValue invalidValueQ
                    = new InvalidValue(
                            i18n.translateString("invalidQinQEthertype"), JTextField.class,
                            i18n.translateString("qInQEthertypeMsg"), "0x".concat(qInQEtherTypeStr), qInQEtherTypeTxt);
            boolean valid = LicenseValidator.isHexString(qInQEtherTypeStr);
            if (!valid) {
                invalidValues.add(invalidValueQ);
            } else {
                Integer qInQEthertypeI = 0;
                try {
                    // Any parse failure leaves 0, and none of the accepted cases below match 0, so
                    // such input is reported as invalid.
                    qInQEthertypeI = Integer.parseInt(qInQEtherTypeStr, 16);
                } catch (java.lang.NumberFormatException exception) {
                    qInQEthertypeI = 0;
                }
                // Accepted values are exactly 37120 or 37376, or anything from 33024 to 36864
                // inclusive. For example, "8100" parses to 33024 and is stored, while "9300"
                // parses to 37632 and is rejected.
                if (qInQEthertypeI == 37120 || qInQEthertypeI == 37376) {
                    vlVlanQinQScalar.setBrzaccVLQinQEthertype(qInQEthertypeI);
                } else if (null != qInQEtherTypeStr && qInQEthertypeI >= 33024 && qInQEthertypeI <= 36864) {
                    vlVlanQinQScalar.setBrzaccVLQinQEthertype(qInQEthertypeI);
                } else {
                    invalidValues.add(invalidValueQ);
                }
            }
        } else {
            vlVlanQinQScalar.setBrzaccVLQinQEthertype(null);
        }

        JTextField serviceProviderVLANIDTxt = panel.getServiceProviderVLANIDTxt();
        // A null from getIntegerValue with empty text clears the stored ID. Null with any other
        // text is reported as a number format error. A number is stored only if the range
        // validator, which receives the error list, returns true.
        Integer qInQProviderVlanID = getIntegerValue(serviceProviderVLANIDTxt);
        if (null != qInQProviderVlanID) {
            if (RangeValidator.validate(qInQProviderVlanID, MIN_VAL_1, MAX_VAL_4094,
                    "RangeValidator.valueNotInRange", serviceProviderVLANIDTxt, SERVICE_PROVIDER_VLANID,
                    invalidValues)) {
                vlVlanQinQScalar.setBrzaccVLQinQProviderVlanID(qInQProviderVlanID);
            }
        } else if ("".equals(serviceProviderVLANIDTxt.getText())) {
            vlVlanQinQScalar.setBrzaccVLQinQProviderVlanID(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(SERVICE_PROVIDER_VLANID,
                    serviceProviderVLANIDTxt.getText(), serviceProviderVLANIDTxt));

        }
    }

    /**
     * Each priority combo is mapped by position. The selected index minus one gives the stored
     * priority, so index 3 stores 2. A null selection clears the value. A non-null selection whose
     * index minus one is outside 0 to 7 leaves the stored value untouched.
     */
    private void configureEntity_VlVlanTraffPrioScalar(T task, List<InvalidValue> invalidValues) {
        List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars = task.getVlVlanTraffPrioScalars();
        VlVlanTraffPrioScalar vlVlanTraffPrioScalar = vlVlanTraffPrioScalars.get(0);
        JComboBox vlanDataPriorityCmb = panel.getDataVLANPriorityCmb();
        if (null != FormUtil.getSelectedValue(vlanDataPriorityCmb)) {
            int index = vlanDataPriorityCmb.getSelectedIndex();
            switch (index - 1) {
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
        } else {
            vlVlanTraffPrioScalar.setBrzaccVLVlanDataPriority(null);
        }

        JComboBox vlanManagementPriorityCmb = panel.getManagementVLANPriorityCmb();
        if (null != FormUtil.getSelectedValue(vlanManagementPriorityCmb)) {
            int index = vlanManagementPriorityCmb.getSelectedIndex();
            switch (index - 1) {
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
        } else {
            vlVlanTraffPrioScalar.setBrzaccVLVlanManagementPriority(null);
        }
    }

    /**
     * Maps combo index 1 to value 1 and index 2 to value 2. A null selection clears the value, and
     * other indices change nothing.
     */
    private void configureEntity_VlVlanForwardingScalar(T task, List<InvalidValue> invalidValues) {
        List<VlVlanForwardingScalar> vlVlanForwardingScalars = task.getVlVlanForwardingScalars();
        VlVlanForwardingScalar vlVlanForwardingScalar = vlVlanForwardingScalars.get(0);
        JComboBox vlanFwdSupportCmb = panel.getForwardingSupportCmb();
        if (null != FormUtil.getSelectedValue(vlanFwdSupportCmb)) {
            int index = vlanFwdSupportCmb.getSelectedIndex();
            switch (index - 1) {
                case 0:
                    vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(1);
                    break;
                case 1:
                    vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(2);
                    break;
            }
        } else {
            vlVlanForwardingScalar.setBrzaccVLVlanForwardingSupport(null);
        }
    }

    /**
     * Handles three fields in order: management VLAN ID, link type, then data VLAN ID. The link
     * type check reads the parsed management ID, so that ID has to be parsed first.
     */
    private void configureEntity_VlVlanSupportScalar(T task, List<InvalidValue> invalidValues) {
        List<VlVlanSupportScalar> vlVlanSupportScalars = task.getVlVlanSupportScalars();
        VlVlanSupportScalar vlVlanSupportScalar = vlVlanSupportScalars.get(0);

        JTextField vlManagementVlanIDTxt = panel.getManagementVLANIDTxt();
        Integer vlManagementVlanID = getIntegerValue(vlManagementVlanIDTxt);
        if (null != vlManagementVlanID) {

            // 0xFFFF (65535) is accepted as is, besides the 1 to 4094 range. Any other number,
            // such as 0 or 5000, is reported through VlGUIUtil with the value attached.
            if (vlManagementVlanID == 0xFFFF) {
                vlVlanSupportScalar.setBrzaccVLManagementVlanID(vlManagementVlanID);
            } else if (vlManagementVlanID >= MIN_VAL_1 && vlManagementVlanID <= MAX_VAL_4094) {
                vlVlanSupportScalar.setBrzaccVLManagementVlanID(vlManagementVlanID);
            } else {
                VlGUIUtil.createInvalidValue(invalidValues, ERROR_MSG_FOR_MNGM_VLAN_ID,
                        vlManagementVlanIDTxt, INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanID);
            }
        } else if ("".equals(vlManagementVlanIDTxt.getText())) {
            vlVlanSupportScalar.setBrzaccVLManagementVlanID(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanIDTxt.getText(), vlManagementVlanIDTxt));
        }

        JComboBox vlanLinkTypeCmb = panel.getVlanLinkTypeCmb();
        if (null != FormUtil.getSelectedValue(vlanLinkTypeCmb)) {
            // Combo indices 1 to 3 store link types 1 to 3. Index 4 stores 4 only when the
            // management ID is not 0xFFFF. A null or unparsed management ID does not equal 0xFFFF,
            // so it lets 4 through.
            int index = vlanLinkTypeCmb.getSelectedIndex();
            switch (index - 1) {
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
                    if (!Integer.valueOf(0xFFFF).equals(vlManagementVlanID)) {
                        vlVlanSupportScalar.setBrzaccVLEthernetLinkType(4);
                    } else {
                        // Reports the conflict against the management VLAN ID field, using that
                        // field's label text and current text, rather than against the link type
                        // combo.
                        InvalidValue invalidValue = new InvalidValue(invalidManagementVlanIdForSPLMsg,
                                JTextField.class, panel.getManagementVLANIDLbl().getText(), vlManagementVlanIDTxt.getText(),
                                vlManagementVlanIDTxt);
                        invalidValues.add(invalidValue);
                    }
                    break;
            }
        } else {
            vlVlanSupportScalar.setBrzaccVLEthernetLinkType(null);
        }

        JTextField vlanIDDataTxt = panel.getDataVLANIDTxt();
        // Follows the same pattern as the service provider ID. Empty text clears the value,
        // non-numeric text is a number format error, and a number must lie in 1 to 4094 to be
        // stored.
        Integer vlVlanID = getIntegerValue(vlanIDDataTxt);
        if (null != vlVlanID) {
            if (RangeValidator.validate(vlVlanID, MIN_VAL_1, MAX_VAL_4094, "RangeValidator.valueNotInRange",
                    vlanIDDataTxt, INVALID_VLAN_ID_DATA, invalidValues)) {
                vlVlanSupportScalar.setBrzaccVLVlanID(vlVlanID);
            }
        } else if ("".equals(vlanIDDataTxt.getText())) {
            vlVlanSupportScalar.setBrzaccVLVlanID(null);
        } else {
            invalidValues.add(numberFormatInvalidValue(INVALID_VLAN_ID_DATA, vlanIDDataTxt.getText(), vlanIDDataTxt));
        }
    }

    /**
     * Replaces the task's forwarding list with one new entry per valid table row, in row order. An
     * empty cell is reported with an empty value. Text that fails the 1 to 4094 number check is
     * reported by the validator and skipped. For example, rows "5", "abc" and "9000" yield a
     * single entry with ID 5.
     */
    private void configureEntity_VlNewVlanForwardingEntry(T task, List<InvalidValue> invalidValues) {
        SimpleRowTableModel forwardingModel = panel.getForwardingTableModel();
        forwardingModel.getRowCount();
        List<VlNewVlanForwardingEntry> vlVlanForwardingEntryList = task.getVlNewVlanFwdEntryList();
        vlVlanForwardingEntryList.clear();
        for (int i = 0; i < forwardingModel.getRowCount(); i++) {
            String rowkey = "";
            String vlanID = "";
            rowkey = forwardingModel.getRowKey(i);
            vlanID = (String) forwardingModel.getValueAt(i, 0);

            if (null == vlanID) {
                vlanID = "";
                InvalidValue genericInvalidValue = new InvalidValue(forwardingIdMsg,
                        VlNewVlanForwardingEntry.class, forwardingIdLabel, vlanID,
                        panel.getForwardingTbl());
                invalidValues.add(genericInvalidValue);
            } else if (RangeValidator.validateNumber(vlanID, MIN_VAL_1, MAX_VAL_4094,
                    null, panel.getForwardingTbl(), forwardingIdLabel, invalidValues)) {
                VlNewVlanForwardingEntry entry = new VlNewVlanForwardingEntry();
                entry.setBrzaccVLNewVlanIdForwarding(Integer.parseInt(vlanID));
                vlVlanForwardingEntryList.add(entry);
            }
        }
        // Runs after the loop so that it sees only the accepted entries, and it shares the same
        // error list.
        validateUniqueValues(vlVlanForwardingEntryList, JTable.class, forwardingIdLabel, panel.getForwardingTbl(),
                invalidValues);
    }

    /**
     * Relies on configureEntity having succeeded, because it reads the task's current values and
     * the live action combo. It first makes sure each scalar list has an element, then finds the
     * target for each type among the managed objects.
     */
    @Override
    public void configureMOs(List<Object> managedObjects) {
        {
            UnifiedMOSupport<VlNewVlanForwardingEntry> dstVlNewVlanForwardingEntryList = null;
            List<VlNewVlanForwardingEntry> srcVlNewVlanForwardingEntryList = task.getVlNewVlanFwdEntryList();
            VlVlanForwardingScalar dstVlVlanForwardingScalar = null;
            VlVlanForwardingScalar srcVlVlanForwardingScalar = null;
            List<VlVlanForwardingScalar> vlVlanForwardingScalars = task.getVlVlanForwardingScalars();
            if (vlVlanForwardingScalars.isEmpty()) {
                srcVlVlanForwardingScalar = new VlVlanForwardingScalar();
                vlVlanForwardingScalars.add(srcVlVlanForwardingScalar);
            } else {
                srcVlVlanForwardingScalar = vlVlanForwardingScalars.get(0);
            }
            VlVlanQinQScalar dstVlVlanQinQScalar = null;
            VlVlanQinQScalar srcVlVlanQinQScalar = null;
            List<VlVlanQinQScalar> vlVlanQinQScalars = task.getVlVlanQinQScalars();
            if (vlVlanQinQScalars.isEmpty()) {
                srcVlVlanQinQScalar = new VlVlanQinQScalar();
                vlVlanQinQScalars.add(srcVlVlanQinQScalar);
            } else {
                srcVlVlanQinQScalar = vlVlanQinQScalars.get(0);
            }
            VlVlanSupportScalar dstVlVlanSupportScalar = null;
            VlVlanSupportScalar srcVlVlanSupportScalar = null;
            List<VlVlanSupportScalar> vlVlanSupportScalars = task.getVlVlanSupportScalars();
            if (vlVlanSupportScalars.isEmpty()) {
                srcVlVlanSupportScalar = new VlVlanSupportScalar();
                vlVlanSupportScalars.add(srcVlVlanSupportScalar);
            } else {
                srcVlVlanSupportScalar = vlVlanSupportScalars.get(0);
            }
            VlVlanTraffPrioScalar dstVlVlanTraffPrioScalar = null;
            VlVlanTraffPrioScalar srcVlVlanTraffPrioScalar = null;
            List<VlVlanTraffPrioScalar> vlVlanTraffPrioScalars = task.getVlVlanTraffPrioScalars();
            if (vlVlanTraffPrioScalars.isEmpty()) {
                srcVlVlanTraffPrioScalar = new VlVlanTraffPrioScalar();
                vlVlanTraffPrioScalars.add(srcVlVlanTraffPrioScalar);
            } else {
                srcVlVlanTraffPrioScalar = vlVlanTraffPrioScalars.get(0);
            }
            for (Object umos : managedObjects) {
                // Each support is tested against all five types, and isAssignableFrom also matches
                // a support whose parameter class is a supertype. If several supports match one
                // type, the last one seen wins.
                if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlNewVlanForwardingEntry.class)) {
                    dstVlNewVlanForwardingEntryList = (UnifiedMOSupport) umos;
                }
                if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlVlanForwardingScalar.class)) {
                    // Scalars are looked up in their support under instance key "0".
                    dstVlVlanForwardingScalar = (VlVlanForwardingScalar) ((UnifiedMOSupport) umos).findInstance("0");
                }
                if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlVlanQinQScalar.class)) {
                    dstVlVlanQinQScalar = (VlVlanQinQScalar) ((UnifiedMOSupport) umos).findInstance("0");
                }
                if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlVlanSupportScalar.class)) {
                    dstVlVlanSupportScalar = (VlVlanSupportScalar) ((UnifiedMOSupport) umos).findInstance("0");
                }
                if (((UnifiedMOSupport) umos).getParameterClass().isAssignableFrom(VlVlanTraffPrioScalar.class)) {
                    dstVlVlanTraffPrioScalar = (VlVlanTraffPrioScalar) ((UnifiedMOSupport) umos).findInstance("0");
                }
            }
            // Copies only the non-null properties, so a field the form cleared to null leaves the
            // managed object's current value in place.
            BeanUtils.copyNotNullSNMPProperties(srcVlVlanForwardingScalar, dstVlVlanForwardingScalar);
            BeanUtils.copyNotNullSNMPProperties(srcVlVlanQinQScalar, dstVlVlanQinQScalar);
            BeanUtils.copyNotNullSNMPProperties(srcVlVlanSupportScalar, dstVlVlanSupportScalar);
            BeanUtils.copyNotNullSNMPProperties(srcVlVlanTraffPrioScalar, dstVlVlanTraffPrioScalar);
            // Index 0 adds every task entry as an instance. Any other index removes instances by
            // each entry's row key.
            if (0 == panel.getFwdActionCmb().getSelectedIndex()) {
                for (VlNewVlanForwardingEntry srcInst : srcVlNewVlanForwardingEntryList) {
                    dstVlNewVlanForwardingEntryList.addInstance(srcInst);
                }
            } else {
                for (VlNewVlanForwardingEntry srcInst : srcVlNewVlanForwardingEntryList) {
                    dstVlNewVlanForwardingEntryList.removeInstance(srcInst.getRowKey());
                }
            }
        }
    }

    @Override
    public JComponent getUI() {
        // The panel is wrapped by the inherited fixed-width helper rather than returned directly.
        return fixedWidthEnclosingPanel(panel);
    }

    @Override
    public String getApplicationPermission() {
        // The permission needed to use this form is the same fixed string for every task.
        return "Av:ConfigureTasks";
    }

    /**
     * Returns the help topic id for this form
     *
     * @return the help topic id
     */
    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_bridging_vlan";
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public int getScreenMask() {
        // Fixed mask value for this screen, returned unchanged for every task.
        return 256;
    }
}
