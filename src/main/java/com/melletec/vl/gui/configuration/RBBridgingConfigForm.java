/*
 * Connects the RB bridging panel to a fixed, position-indexed list of device managed objects.
 * getManagedObjectRequests decides which scalar or table object sits at each index. The fill
 * methods copy those objects into combo boxes, spinners and tables. The configure methods read the
 * widgets back, turn combo indices into the device's numeric codes, check entries and write them
 * into the same objects, adding problems to the invalidValues list instead of throwing. Flags set
 * in initUIComponent from the equipment's software version and model decide whether the extended
 * access rule table (index 7) and the performance parameters scalar (index 8) are requested,
 * filled and configured, while item listeners keep dependent widgets' enabled state in step with
 * the user's choices.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.util.TableDuplicateEntryChecker;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VLVlanExtendedAccessRulesEntry;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.constants.BrzaccVLEthernetFrameSize;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleId;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleMulticastAllowed;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleOpType;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.EnumUtils;
import com.melletec.vl.validation.ExtendedVlanOperandsValidator;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.hibernate.validator.InvalidValue;

/**
 * A configuration form for the RB Bridging Panel.
 */
@SuppressWarnings("serial")
public class RBBridgingConfigForm extends UnifiedMOsConfigForm<RBBridgingPanel> {

    /**
     * i18n shares the panel's translator for labels and error messages; i18nMo resolves the
     * display names of rule id, op type, multicast and frame size enum values and is looked up
     * through the rule id enum class.
     */
    private final static Internationalizer i18n = RBBridgingPanel.i18n;
    private final static Internationalizer i18nMo = Internationalizer.getInternationalizer(BrzaccVLVlanExtendedAccessRuleId.class);

    /**
     * Positions of the link type combo entries, used by configureVlanSupportParams to pick the
     * device code. Positions 0 to 2 map to codes 1 to 3, but position 3 maps to code 5 and
     * position 4 to code 6, so position and code differ from position 3 on.
     */
    private final static int EXT_TRUNK_LINK      = 4;
    private final static int EXT_ACCESS_LINK     = 3;
    private final static int HYBRID_LINK         = 2;
    private final static int TRUNK_LINK          = 1;    
    private final static int ACCESS_LINK         = 0;    

    /**
     * Inclusive bounds for a forwarding table entry. The minimum is 0 here, unlike VLAN_ID_MIN, so
     * a blank forwarding cell, which configureForwardingParams turns into 0, passes the range
     * check.
     */
    private final static int FORWARDING_ID_MAX   = 4094;
    private final static int FORWARDING_ID_MIN   = 0;

    /**
     * Inclusive bounds passed to RangeValidator for the extended trunk VLAN id spinner in
     * configureVlanSupportParams.
     */
    private final static int EXT_TRUNK_MAX       = 4094;
    private final static int EXT_TRUNK_MIN       = 1;

    /**
     * Inclusive bounds shared by the management VLAN id, the data VLAN id and the VLAN column of
     * the extended access rule table.
     */
    private final static int VLAN_ID_MAX         = 4094;
    private final static int VLAN_ID_MIN         = 1;

    /**
     * Inclusive bounds for the priority column of the extended access rule table; a blank priority
     * cell becomes 0 and so lands inside this range.
     */
    private final static int PRIORITY_MAX        = 7;
    private final static int PRIORITY_MIN        = 0;

    /**
     * Marker for an unset management VLAN id. configureVlanSupportParams skips the range check for
     * it, fillVlanSupportParams clears the management VLAN checkbox when the device reports it,
     * and managementVlanIdChkBoxSetDisabled writes it into the spinner. For example, 0xFFFF passes
     * while 5000 is reported as out of range.
     */
    private final static int VLAN_ID_NOT_SET     = 0xFFFF;

    // UI Label Texts
    private final static String AGING_TIME =
        i18n.translateString("agingTime");
    /**
     * Resolved once when the class loads; createBinders passes fixed-length prefixes of these
     * texts, so each translation must be at least as long as the prefix taken from it.
     */
    private final static String LIMITER_THRESHOLD =
    	i18n.translateString("limiterThreshold");
    private final static String TRAP_INTERVAL =
    	i18n.translateString("sendTrapInterval");

    /**
     * Kept as a raw message key rather than a translated text, unlike the label constants around
     * it.
     */
    private final static String INVALID_VLAN_ID_DATA =
        "RangeValidator.valueNotInRange";

    private final static String ETH_FRAME_SIZE =
    	i18n.translateString("EthernetFrameSize");
    private final static String RUNNING_ETH_FRAME_SIZE =
    	i18n.translateString("RunningEthernetFrameSize");

    /**
     * Management VLAN id last read from the device by fillVlanSupportParams. It starts as the
     * unset marker. The checkbox listener writes this value back into the spinner when the user
     * selects the box again, so an edit made before unchecking is not restored.
     */
    private Integer vlanId = VLAN_ID_NOT_SET;

    // Bean binders
    private UnifiedScalarBinder agingTimeBinder;
    /**
     * Created on the first createBinders call and later only re-pointed at fresh managed object
     * holders through setBean, so their spinner bindings are built once per form.
     */
    private UnifiedScalarBinder ethBrdcBinder;
    private UnifiedScalarBinder ethFrameSizeBinder;

    /**
     * Rule id codes as stored in the device's rule id field and shown in column 1 of the extended
     * access table. NO_RULE clears the rule's other fields, and validateRuleId accepts NO_RULE and
     * DEFAULT after any previous rule. The opType constants are the op type codes offered by the
     * table's combo editor; opTypeFromStringToInt uses 0xFF for the "N/A" text, which the editor
     * does not offer.
     */
    private final static int NO_RULE =1;
    private final static int SOURCE_MAC_ADR = 2;
    private final static int DEST_MAC_ADR = 3;
    private final static int SOURCE_IP_ADR = 4;
    private final static int DEST_IP_ADR = 5;
    private final static int SOURCE_UDP_PORT = 6;
    private final static int DEST_UDP_PORT = 7;
    private final static int SOURCE_TCP_PORT = 8;
    private final static int DEST_TCP_PORT = 9;
    private final static int IP_PROTOCOL = 10;
    private final static int DEFAULT = 11;
    private final static int opTypeValue = 1;
    private final static int opTypeRange = 2;
    private final static int opTypeMask = 3;
    private final static int opTypeEnumeration = 4;

    /**
     * Both flags stay false until initUIComponent runs. getManagedObjectRequests, fillUI and
     * configureMOs read them, so the panel must be built before the requests are made or the
     * optional objects at indices 7 and 8 are neither requested nor touched.
     */
    private boolean isSw60AndBNB = false;
    private boolean isSW60       = false;

    /**
     * Always true, so the form never blocks an apply by itself; invalid input is signalled only
     * through the invalidValues list filled by configureMOs.
     */
    public boolean canApply() {
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        // Each step writes into one managed object from the list. Every step runs even after an
        // earlier one has reported problems, so one apply collects all errors together. The frame
        // size and extended access steps run only under the same flags that made
        // getManagedObjectRequests add indices 8 and 7, because otherwise those positions are not
        // in the list.
        RBBridgingPanel bridgingUI = getUI();

        configureBridgeParams(bridgingUI, invalidValues);
        configureEthBrdcParams(bridgingUI, invalidValues);
        configureEthPortControlParams(bridgingUI, invalidValues);
        if (isSw60AndBNB){
            configureEthFrameSize(bridgingUI, invalidValues);
        }
        configureVlanSupportParams(bridgingUI, invalidValues);
        configureTrafficPriorityParams(bridgingUI, invalidValues);
        configureForwardingParams(bridgingUI, invalidValues);
        if (isSW60){
            configureExtendedAccessParams(bridgingUI, invalidValues);
        }
    }

    /**
     * Walks the rows of the extended access table and processes only rows marked modified. For
     * each one it checks the rule id, VLAN, priority, op type and operands against each other and
     * against the values still held by the entry, then writes them only if every check passed. The
     * one exception is the multicast flag, which is written directly. Row r is taken to hold the
     * entry whose index is r + 1, which matches the order in which fillExtendedVlanParams adds one
     * row per instance.
     */
    private void configureExtendedAccessParams(RBBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VLVlanExtendedAccessRulesEntry> extendedAccesMo =
        (UnifiedMOSupport<VLVlanExtendedAccessRulesEntry>)managedObjects.get(7);
        JTable extAccessTable = bridgingUI.getExtendedAccessTbl();
        SimpleRowTableModel extAccessModel = (SimpleRowTableModel) extAccessTable.getModel();
        String vlanIdLabel = SUBridgingPanel.i18n.translateString("vlanId");
        String priorityLabel = SUBridgingPanel.i18n.translateString("priority");
        String opTypeLabel = SUBridgingPanel.i18n.translateString("opType");
        String operandsLabel = SUBridgingPanel.i18n.translateString("operands");
        for (int row = 0; row < extAccessModel.getRowCount(); row++) {
            VLVlanExtendedAccessRulesEntry extAccessEntry = extendedAccesMo.findInstance(String.valueOf(row + 1));
            if (extAccessModel.getRowState(row) == SimpleRowTableModel.STATE_MODIFIED) {
                boolean canSetRuleId = true;
                boolean canSetVlanId = true;
                boolean canSetPriority = true;
                boolean canSetOpType = true;
                boolean canSetOperands = true;
                boolean isModifRuleId= false;
                boolean isModifOpType = false;
                boolean isModifOperands = false;
                boolean ignoreTheOthers =false;
                // The operands and rule id still held by the managed object entry. Comparing a
                // cell with these tells an edited cell from an untouched one and gives the old
                // values that the new ones must stay compatible with.
                String prevOperand = extAccessEntry.getBrzaccVLVlanExtendedAccessRuleOperands();
                int prevRuleId = extAccessEntry.getBrzaccVLVlanExtendedAccessRuleId();
                Integer ruleId = -1;
                // fillExtendedVlanParams puts a translated display string in this column, so an
                // Integer here means a value the user chose in the combo editor, and the rule id
                // counts as edited.
                if (extAccessModel.getValueAt(row, 1) instanceof Integer) {
                    ruleId = (Integer)extAccessModel.getValueAt(row,1);
                    // The compatibility check applies only when the operands were left as they
                    // were, are not empty and belonged to a real previous rule. Untouched operands
                    // were written for the old rule, so validateRuleId requires the new rule to be
                    // a compatible kind. For example, old 2 (SOURCE_MAC_ADR) with new 3
                    // (DEST_MAC_ADR) passes, while new 4 (SOURCE_IP_ADR) is reported.
                    if (prevOperand.compareTo((String)extAccessModel.getValueAt(row,6))==0 &&
                        prevOperand.compareTo("")!=0 && prevRuleId!=1) {
                        canSetRuleId = validateRuleId(ruleId, prevRuleId, extAccessTable, invalidValues);
                    }
                    // Choosing NO_RULE means every other column of the row is ignored rather than
                    // validated.
                    if (ruleId.intValue()==NO_RULE){
                        ignoreTheOthers =true;
                    }
                    isModifRuleId = true;
                } else {
                    isModifRuleId = false;
                }
                // A rule switched to NO_RULE, and accepted by validateRuleId, is written with
                // every other attribute set to null. VLAN, priority, multicast, op type and
                // operands are therefore cleared on the entry instead of keeping stale values.
                if (ignoreTheOthers && canSetRuleId) {
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRuleId(ruleId);
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRuleVlanId(null);
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRulePriority(null);
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(null);
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOpType(null);
                    extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOperands(null);
                }

                if (!ignoreTheOthers){
                    Object vlan = extAccessModel.getValueAt(row, 2);
                    // A blank VLAN cell becomes "0", which then fails the check against
                    // VLAN_ID_MIN of 1. An empty VLAN is therefore reported instead of being
                    // accepted.
                    String vlanToSet = vlan.toString().trim();
                    if (vlanToSet == null || vlanToSet.equals("")){
                        vlanToSet = "0";
                    }
                    Integer vlanId = null;
                    // Numeric text is range-checked as an Integer. Text that does not parse goes
                    // to validateNumber as the raw string, and vlanId stays null in that case.
                    try {
                        vlanId = Integer.parseInt(vlanToSet);
                        canSetVlanId = RangeValidator.validate(vlanId, VLAN_ID_MIN, VLAN_ID_MAX, null,
                                                               extAccessTable, vlanIdLabel,
                                                               invalidValues);
                    } catch (NumberFormatException e) {
                        canSetVlanId = RangeValidator.validateNumber(vlanToSet, VLAN_ID_MIN, VLAN_ID_MAX, null,
                                                                     extAccessTable, vlanIdLabel, invalidValues);
                    }
                    Object pri = extAccessModel.getValueAt(row, 3);
                    // Handled like the VLAN cell, but because PRIORITY_MIN is 0 a blank priority
                    // becomes 0 and passes.
                    String priorityToSet = pri.toString().trim();
                    if (priorityToSet == null || priorityToSet.equals("")){
                        priorityToSet = "0";
                    }
                    Integer priority = null;
                    try {
                        priority = Integer.parseInt(priorityToSet);
                        canSetPriority  = RangeValidator.validate(priority, PRIORITY_MIN, PRIORITY_MAX, null,
                                                                  extAccessTable, priorityLabel, invalidValues);
                    } catch (NumberFormatException e) {
                        canSetPriority = RangeValidator.validateNumber(priorityToSet, PRIORITY_MIN, PRIORITY_MAX, null,
                                                                       extAccessTable, priorityLabel, invalidValues);
                    }
                    // The multicast column is written straight away, outside the all-checks gate
                    // at the end. A value that is not an Integer, such as the display string left
                    // by fillExtendedVlanParams, is written as null.
                    if (extAccessModel.getValueAt(row, 4) instanceof Integer) {
                        Integer multicast = (Integer)extAccessModel.getValueAt(row,4);
                        extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(multicast);
                    } else {
                        extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(null);
                    }
                    // extOpType starts at -1 for "unknown". An untouched cell holds the translated
                    // display string, which opTypeFromStringToInt turns back into a code only when
                    // it equals one of the English names that method compares against; any other
                    // text leaves -1.
                    int extOpType = -1;
                    if (extAccessModel.getValueAt(row,5) instanceof String) {
                        extOpType = opTypeFromStringToInt((String)extAccessModel.getValueAt(row,5));
                    }
                    // An Integer means the op type was edited. It must suit the rule id, and when
                    // the operands were left unchanged it must also match the form of those
                    // operands. Both checks run, so every message is reported even if the first
                    // one fails.
                    if (extAccessModel.getValueAt(row,5) instanceof Integer) {
                        Integer opType = (Integer)extAccessModel.getValueAt(row,5);
                        extOpType = opType;
                        boolean isValid1 = validateOpTypeAfterRuleId(invalidValues, extAccessTable, opTypeLabel, ruleId, opType);
                        if (prevOperand.compareTo((String)extAccessModel.getValueAt(row,6))==0) {
                            boolean isValid2 = validateOpTypeAfterOperand(invalidValues, extAccessTable, opTypeLabel, prevOperand, opType);
                            if (isValid1 && isValid2){
                                canSetOpType = true;
                            } else {
                                canSetOpType = false;
                            }
                        } else {
                            canSetOpType = isValid1;
                        }
                        isModifOpType = true;
                    } else {
                        // The op type was not edited, yet the row has a real rule whose stored op
                        // type is unknown or N/A. An invalid-value entry naming the N/A op type is
                        // added so the user is told to choose one.
                        if (ruleId.intValue()>NO_RULE && (extOpType<opTypeValue || extOpType==0xFF)){
                            String invalidOpType = i18n.translateString("invalidOpType");
                            VlGUIUtil.createInvalidValue(invalidValues, invalidOpType, extAccessTable, opTypeLabel,
                                                         i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(0xFF).toString()));
                        }
                    }
                    String operands = (String)extAccessModel.getValueAt(row,6);
                    // Edited operands must first match the op type and then suit the rule id: the
                    // edited rule id if there is one, otherwise the stored prevRuleId. The second
                    // check runs only after the first passes, so at most the first failure is
                    // reported.
                    if (prevOperand.compareTo((String)extAccessModel.getValueAt(row,6))!=0) {
                        boolean isValid1 = false;
                        boolean isValid2 = false;
                        isModifOperands = true;
                        // With an unknown (-1) or N/A (0xFF) op type the op-type check is skipped,
                        // isValid1 stays false, and the edited operands are refused without a
                        // message from this branch.
                        if (extOpType>0 && extOpType!= 0xFF ) {
                            isValid1 = ExtendedVlanOperandsValidator.validationWithOpType(operands, extOpType, extAccessTable, operandsLabel,
                                                                                          invalidValues);
                        }
                        if (isValid1) {
                            if (isModifRuleId) {
                                isValid2 = ExtendedVlanOperandsValidator.validationWithRuleId(operands, ruleId, extOpType, extAccessTable, operandsLabel,
                                                                                              invalidValues);
                            } else {
                                isValid2 = ExtendedVlanOperandsValidator.validationWithRuleId(operands, prevRuleId, extOpType, extAccessTable, operandsLabel,
                                                                                              invalidValues);
                            }
                        }
                        if (isValid1 && isValid2){
                            canSetOperands = true;
                        } else {
                            canSetOperands = false;
                        }
                    } else {
                        // Operands left empty under a real rule are reported, since an active rule
                        // needs something to match.
                        if (ruleId.intValue()>NO_RULE && prevOperand.compareTo("")==0){
                            String invalidOperand = i18n.translateString("invalidOperand");
                            VlGUIUtil.createInvalidValue(invalidValues, invalidOperand, extAccessTable, 
                                                         operandsLabel, "");
                        }
                    }
                    // Nothing else is written unless every check passed. Rule id, op type and
                    // operands are written only when they were edited, so untouched cells never
                    // overwrite the entry with a value parsed from display text. VLAN and priority
                    // are written every time.
                    if (canSetRuleId && canSetVlanId && canSetPriority && canSetOpType && canSetOperands){
                        if (isModifRuleId) {
                            extAccessEntry.setBrzaccVLVlanExtendedAccessRuleId(ruleId);
                        }
                        extAccessEntry.setBrzaccVLVlanExtendedAccessRuleVlanId(vlanId);
                        extAccessEntry.setBrzaccVLVlanExtendedAccessRulePriority(priority);
                        if (isModifOpType) {
                            extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOpType(extOpType);
                        }
                        if (isModifOperands) {
                            extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOperands(operands);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compatibility table keyed by the previous rule id. NO_RULE and DEFAULT are accepted after
     * any previous rule. Source and destination MAC accept only each other, source and destination
     * IP accept only each other, and the four UDP/TCP port rules accept one another. A previous
     * rule that has no case, such as IP_PROTOCOL or DEFAULT, accepts anything. Example: previous 6
     * (SOURCE_UDP_PORT) with new 8 (SOURCE_TCP_PORT) passes, while new 2 is reported with the
     * source UDP message.
     */
    private boolean validateRuleId(int ruleId, int prevRuleId, JTable extAccessTable, List<InvalidValue> invalidValues) {
        boolean isValid =true;
        String ruleIdLabel = SUBridgingPanel.i18n.translateString("ruleId");
        String ruleIdSrcMacError = i18n.translateString("invalidSrcMacRuleId");
        String ruleIdDestMacError = i18n.translateString("invalidDestMacRuleId");
        String ruleIdSrcIpError = i18n.translateString("invalidSrcIpRuleId");
        String ruleIdDestIpError = i18n.translateString("invalidDestIpRuleId");
        String ruleIdSrcUdpError = i18n.translateString("invalidSrcUdpRuleId");
        String ruleIdDestUdpError = i18n.translateString("invalidDestUdpRuleId");
        String ruleIdSrcTcpError = i18n.translateString("invalidSrcTcpRuleId");
        String ruleIdDestTcpError = i18n.translateString("invalidDestTcpRuleId");

        switch (prevRuleId) {
        case SOURCE_MAC_ADR:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != DEST_MAC_ADR){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcMacError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case DEST_MAC_ADR:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != SOURCE_MAC_ADR){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestMacError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case SOURCE_IP_ADR:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != DEST_IP_ADR){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcIpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case DEST_IP_ADR:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != SOURCE_IP_ADR){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestIpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case SOURCE_UDP_PORT:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != DEST_UDP_PORT && ruleId != SOURCE_TCP_PORT && ruleId != DEST_TCP_PORT){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcUdpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case DEST_UDP_PORT:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != SOURCE_UDP_PORT && ruleId != SOURCE_TCP_PORT && ruleId != DEST_TCP_PORT){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestUdpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case SOURCE_TCP_PORT:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != DEST_TCP_PORT && ruleId != SOURCE_UDP_PORT && ruleId != DEST_UDP_PORT){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcTcpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        case DEST_TCP_PORT:
            if (ruleId!=NO_RULE && ruleId!=DEFAULT) {
                if (ruleId != SOURCE_TCP_PORT && ruleId != SOURCE_UDP_PORT &&  ruleId != DEST_UDP_PORT){
                    VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestTcpError, extAccessTable, ruleIdLabel,
                                                 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()));
                    isValid = false;
                }
            } else isValid = true;
            break;
        }
        return isValid;
    }

    /**
     * Turns an op type's English display name into its code. The text must match exactly and is
     * case-sensitive, and any other text returns -1, which callers treat as "unknown".
     */
    private int opTypeFromStringToInt(String opType) {
        int result = -1;
        if (opType.compareTo("Value")==0) {
            result = opTypeValue;
        } else if (opType.compareTo("Range")==0) {
            result = opTypeRange;
        } else if (opType.compareTo("Enumeration")==0) {
            result = opTypeEnumeration;
        } else if (opType.compareTo("Mask")==0) {
            result = opTypeMask;
        } else if (opType.compareTo("N/A")==0) {
            result = 0xFF;
        }

        return result;
    }

    /**
     * Works out which form the existing operand text has by testing the validators in the order
     * value, range, mask, enumeration and taking the first match, then requires the chosen op type
     * to equal that form. Because of this order, text accepted by more than one validator counts
     * as the earlier form. Operand text that matches none leaves prevOperandType at 0, which has
     * no case, so any op type passes.
     */
    private boolean validateOpTypeAfterOperand(List<InvalidValue> invalidValues, JTable extAccessTable, String opTypeLabel, String operand, Integer opType) {
        boolean isValid = true;
        int prevOperandType = 0;
        boolean isValue = ExtendedVlanOperandsValidator.valueValidation(operand);
        boolean isRange = ExtendedVlanOperandsValidator.rangeValidation(operand);
        boolean isMask = ExtendedVlanOperandsValidator.valueMaskValidation(operand);
        boolean isEnumeration = ExtendedVlanOperandsValidator.enumerationValidation(operand);
        String mustBeValue = i18n.translateString("mustBeValueOpT");
        String mustBeRange = i18n.translateString("mustBeRangeOpT");
        String mustBeMask = i18n.translateString("mustBeMaskOpT");
        String mustBeEnum = i18n.translateString("mustBeEnumerationOpT");

        if (isValue) {
            prevOperandType = opTypeValue;
        } else if (isRange) {
            prevOperandType = opTypeRange;
        } else if (isMask) {
            prevOperandType = opTypeMask;
        } else if (isEnumeration) {
            prevOperandType = opTypeEnumeration;
        }
        switch (prevOperandType) {
        case opTypeValue:
            if (opType.intValue()!=opTypeValue) {
                VlGUIUtil.createInvalidValue(invalidValues, mustBeValue, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        case opTypeRange:
            if (opType.intValue()!=opTypeRange) {
                VlGUIUtil.createInvalidValue(invalidValues, mustBeRange, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        case opTypeMask:
            if (opType.intValue()!=opTypeMask) {
                VlGUIUtil.createInvalidValue(invalidValues, mustBeMask, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        case opTypeEnumeration:
            if (opType.intValue()!=opTypeEnumeration) {
                VlGUIUtil.createInvalidValue(invalidValues, mustBeEnum, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        }
        return isValid;
    }

    /**
     * Limits op types by rule kind: MAC and IP address rules may not use enumeration, port rules
     * may not use mask, and IP_PROTOCOL may use neither mask nor range. Any other rule id,
     * including -1 when the rule id cell was not edited, matches no case and passes.
     */
    private boolean validateOpTypeAfterRuleId(List<InvalidValue> invalidValues, JTable extAccessTable, String opTypeLabel, Integer ruleId, Integer opType) {
        boolean isValid = true;
        String opTypeEnumError = i18n.translateString("invalidEnumOpType");
        String opTypeMaskError = i18n.translateString("invalidMaskOpType");
        String opTypeRangeMaskError = i18n.translateString("invalidRangeMaskOpType");

        switch (ruleId) {
        case SOURCE_MAC_ADR:
        case DEST_MAC_ADR:
        case SOURCE_IP_ADR:
        case DEST_IP_ADR:
            if (opType.intValue()==opTypeEnumeration) {
                VlGUIUtil.createInvalidValue(invalidValues, opTypeEnumError, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        case SOURCE_UDP_PORT:
        case DEST_UDP_PORT:
        case SOURCE_TCP_PORT:
        case DEST_TCP_PORT:
            if (opType.intValue()==opTypeMask){
                VlGUIUtil.createInvalidValue(invalidValues, opTypeMaskError, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
            break;
        case IP_PROTOCOL:
            if (opType.intValue()==opTypeMask || opType.intValue()==opTypeRange){
                VlGUIUtil.createInvalidValue(invalidValues, opTypeRangeMaskError, extAccessTable, opTypeLabel,
                                             i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()));
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Copies the value behind the selected frame size combo entry into the performance parameters
     * scalar at index 8. Scalars in this form always use instance "0".
     */
    private void configureEthFrameSize(RBBridgingPanel bridgingUI,
                                       List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlPerformanceParamsScalar> perfParamsMo = (UnifiedMOSupport<VlPerformanceParamsScalar>)managedObjects.get(8);
        VlPerformanceParamsScalar perfParamsInstance = perfParamsMo.findInstance("0");
        Integer ethFrameSize = (Integer)FormUtil.getSelectedValue(bridgingUI.getEthernetFrameSizeCmb());
        perfParamsInstance.setBrzaccVLEthernetFrameSize(ethFrameSize);
    }

    /**
     * Combo position p is written as device code p + 1; for example position 2 of the filter combo
     * becomes code 3. A position of -1 (nothing selected) matches no case and leaves the stored
     * value unchanged. Aging time is not set here because its spinner is bound through
     * agingTimeBinder in createBinders.
     */
    private void configureBridgeParams(RBBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlBridgeParametersScalar> bridgeParamsMo =
            (UnifiedMOSupport<VlBridgeParametersScalar>)managedObjects.get(0);
        VlBridgeParametersScalar bridgeMo = bridgeParamsMo.findInstance("0");

        int roamingOptionSelected = bridgingUI.getRoamingOptionComboBox().getSelectedIndex();
        int filterOptionSelected = bridgingUI.getFilterOptionComboBox().getSelectedIndex();

        switch (roamingOptionSelected) {
        case 0: bridgeMo.setBrzaccVLRoamingOption(1);
                break;
        case 1: bridgeMo.setBrzaccVLRoamingOption(2);
                break;
        default:
        }

        switch (filterOptionSelected) {
        case 0: bridgeMo.setBrzaccVLEthBroadcastFiltering(1);
                break;
        case 1: bridgeMo.setBrzaccVLEthBroadcastFiltering(2);
                break;
        case 2: bridgeMo.setBrzaccVLEthBroadcastFiltering(3);
                break;
        case 3: bridgeMo.setBrzaccVLEthBroadcastFiltering(4);
                break;
        default:
        }
    }

    /**
     * Same position-to-code rule as configureBridgeParams (code = position + 1) for the limiter
     * option and the three override filters. The limiter threshold and trap interval spinners are
     * bound through ethBrdcBinder instead.
     */
    private void configureEthBrdcParams(RBBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcParamsMo =
            (UnifiedMOSupport<VlEthBrdcParamScalar>)managedObjects.get(1);
        VlEthBrdcParamScalar ethBroadcastingMo = ethBrdcParamsMo.findInstance("0");

        int limiterOptionSelected = bridgingUI.getLimiterOptionComboBox().getSelectedIndex();
        int dhcpOverrideSelected = bridgingUI.getDhcpBroadcastOverrideComboBox().getSelectedIndex();
        int pppoeOverrideSelected = bridgingUI.getPppoeBroadcastOverrideComboBox().getSelectedIndex();
        int arpOverrideSelected = bridgingUI.getArpBroadCastOverrideComboBox().getSelectedIndex();

        switch (limiterOptionSelected) {
        case 0: ethBroadcastingMo.setBrzaccVLLimiterOption(1);
                break;
        case 1: ethBroadcastingMo.setBrzaccVLLimiterOption(2);
                break;
        case 2: ethBroadcastingMo.setBrzaccVLLimiterOption(3);
                break;
        case 3: ethBroadcastingMo.setBrzaccVLLimiterOption(4);
                break;
        default:
        }

        switch (dhcpOverrideSelected) {
        case 0: ethBroadcastingMo.setBrzaccVLDHCPOverrideFilter(1);
                break;
        case 1: ethBroadcastingMo.setBrzaccVLDHCPOverrideFilter(2);
                break;
        default:
        }

        switch (pppoeOverrideSelected) {
        case 0: ethBroadcastingMo.setBrzaccVLPPPoEOverrideFilter(1);
                break;
        case 1: ethBroadcastingMo.setBrzaccVLPPPoEOverrideFilter(2);
                break;
        default:
        }

        switch (arpOverrideSelected) {
        case 0: ethBroadcastingMo.setBrzaccVLARPOverrideFilter(1);
                break;
        case 1: ethBroadcastingMo.setBrzaccVLARPOverrideFilter(2);
                break;
        default:
        }

    }

    /**
     * Writes link type, management VLAN id, data VLAN id and extended trunk VLAN id. Range
     * problems are added to invalidValues, but each value is written to the object whether or not
     * it was reported.
     */
    private void configureVlanSupportParams(RBBridgingPanel bridgingUI,
                                            List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanSupportScalar> vlanSupportMoSupport =
            (UnifiedMOSupport<VlVlanSupportScalar>)managedObjects.get(2);
        VlVlanSupportScalar vlanSupportMo = vlanSupportMoSupport.findInstance("0");

        JSpinner vlanIdDataSpn = bridgingUI.getVlanIdDataSpinner();
        Integer vlanIdData = (Integer)vlanIdDataSpn.getValue();
        int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox().getSelectedIndex();
        // Read through the spinner value's text form, so the unset marker 0xFFFF placed by
        // managementVlanIdChkBoxSetDisabled arrives here as 65535 and skips the range check.
        int mngmVlanId = Integer.parseInt(bridgingUI.getManagementVlanIdSpinner().getValue().toString());
        final String invalidMngmVlanIdMsg =
            RBBridgingPanel.i18n.translateString("invalidMngmVlanId");
        final String mngmtVlanIdLabel =
            RBBridgingPanel.i18n.translateString("mngmVlanId");
        final String mngmVlanDataLabel =
            RBBridgingPanel.i18n.translateString("vlanIdData");
        final String invalidMngmVlanDataMsg =
            RBBridgingPanel.i18n.translateString("invalidVlanIdData");
        final String extTrunkLabel = SUBridgingPanel.i18n.translateString("extTrunkLink");

        // Maps combo position to device code through the link type constants: 0, 1 and 2 to 1, 2
        // and 3, position 3 to 5, and position 4 to 6.
        switch (linkTypeSelected) {
        case ACCESS_LINK:
            vlanSupportMo.setBrzaccVLEthernetLinkType(1);
            break;
        case TRUNK_LINK:
            vlanSupportMo.setBrzaccVLEthernetLinkType(2);
            break;
        case HYBRID_LINK:
            vlanSupportMo.setBrzaccVLEthernetLinkType(3);
            break;
        case EXT_ACCESS_LINK:
            vlanSupportMo.setBrzaccVLEthernetLinkType(5);
            break;
        case EXT_TRUNK_LINK:
            vlanSupportMo.setBrzaccVLEthernetLinkType(6);
            break;
        default:
        }

		if (mngmVlanId != VLAN_ID_NOT_SET && (mngmVlanId < VLAN_ID_MIN || mngmVlanId > VLAN_ID_MAX)) {
			VlGUIUtil.createInvalidValue(invalidValues, invalidMngmVlanIdMsg,
					                     bridgingUI.getManagementVlanIdSpinner(), mngmtVlanIdLabel, mngmVlanId);
		}
        vlanSupportMo.setBrzaccVLManagementVlanID(mngmVlanId);

        // Unlike the management VLAN, the data VLAN has no unset marker and is always checked
        // against 1..4094.
        if (vlanIdData .intValue()< VLAN_ID_MIN || vlanIdData .intValue()> VLAN_ID_MAX) {
            VlGUIUtil.createInvalidValue(invalidValues, invalidMngmVlanDataMsg,
                                         bridgingUI.getVlanIdDataSpinner(), mngmVlanDataLabel, vlanIdData);
        }

        vlanSupportMo.setBrzaccVLVlanID(vlanIdData);

        Integer extTrunk = (Integer) bridgingUI.getSpnExtendedTrunkVlanId().getValue();
        // RangeValidator records any failure in invalidValues; its boolean result is not used, and
        // the spinner value is written in any case.
        RangeValidator.validate(extTrunk, EXT_TRUNK_MIN, EXT_TRUNK_MAX, null,
                                bridgingUI.getSpnExtendedTrunkVlanId(), extTrunkLabel, invalidValues);
        vlanSupportMo.setBrzaccVLVlanExtendedTrunkVlanID(extTrunk);

    }

    /**
     * Combo positions and device priorities are identical here, 0 to 7; a position outside that
     * range leaves the stored value unchanged.
     */
    private void configureTrafficPriorityParams(RBBridgingPanel bridgingUI,
                                                List<InvalidValue> invalidValues) {

        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanTraffPrioScalar> vlanTraffPrioMoSupport = (UnifiedMOSupport<VlVlanTraffPrioScalar>)managedObjects.get(4);
        VlVlanTraffPrioScalar vlanTraffPrioMo = vlanTraffPrioMoSupport.findInstance("0");

        int managementPrioritySelected = bridgingUI.getManagementVlanPriorityComboBox().getSelectedIndex();
        int vlanPrioritySelected = bridgingUI.getDataVlanPriorityComboBox().getSelectedIndex();

        switch (managementPrioritySelected) {
        case 0: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(0);
                break;
        case 1: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(1);
                break;
        case 2: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(2);
                break;
        case 3: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(3);
                break;
        case 4: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(4);
                break;
        case 5: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(5);
                break;
        case 6: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(6);
                break;
        case 7: vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(7);
                break;
        default:
        }

        switch (vlanPrioritySelected) {
        case 0: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(0);
                break;
        case 1: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(1);
                break;
        case 2: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(2);
                break;
        case 3: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(3);
                break;
        case 4: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(4);
                break;
        case 5: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(5);
                break;
        case 6: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(6);
                break;
        case 7: vlanTraffPrioMo.setBrzaccVLVlanDataPriority(7);
                break;
        default:
        }

    }

    /**
     * Port control code is combo position + 1; no selection leaves the stored value unchanged.
     */
    private void configureEthPortControlParams(RBBridgingPanel bridgingUI,
                                               List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlEthPortCtrlScalar> ethPortCtrlMoSupport =
            (UnifiedMOSupport<VlEthPortCtrlScalar>)managedObjects.get(6);
        int portControlSelected = bridgingUI.getEthernetPortControlComboBox().getSelectedIndex();
        VlEthPortCtrlScalar portControlMo = ethPortCtrlMoSupport.findInstance("0");

        switch (portControlSelected) {
        case 0: portControlMo.setBrzaccVLEthernetPortControl(1);
                break;
        case 1: portControlMo.setBrzaccVLEthernetPortControl(2);
                break;
        default:
        }
    }

    /**
     * Writes the forwarding support flag, then every modified forwarding table row, then checks
     * column 1 across the whole table for duplicates. Row i is taken to hold the entry with index
     * i + 1, as built by fillForwardingParams.
     */
    private void configureForwardingParams(RBBridgingPanel bridgingUI,
                                           List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanForwardingScalar> vlanForwardingMoSupport =
            (UnifiedMOSupport<VlVlanForwardingScalar>)managedObjects.get(3);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanForwardingEntry> forwardingEntryMoSupport =
            (UnifiedMOSupport<VlVlanForwardingEntry>)managedObjects.get(5);

        VlVlanForwardingScalar vlanForwardingMo = vlanForwardingMoSupport.findInstance("0");
        JTable forwardingTable = bridgingUI.getForwardingTbl();
        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();

        int forwardingSupportSelected = bridgingUI.getForwardingSupportComboBox().getSelectedIndex();
        final String forwardingIdMsg =
            RBBridgingPanel.i18n.translateString("invalidForwardingId");
        final String forwardingIdLabel =
            RBBridgingPanel.i18n.translateString("invalidLblForwardingId");


        switch (forwardingSupportSelected) {
        case 0: vlanForwardingMo.setBrzaccVLVlanForwardingSupport(1);
                break;
        case 1: vlanForwardingMo.setBrzaccVLVlanForwardingSupport(2);
                break;
        default:
        }

        for (int i = 0; i < forwardingModel.getRowCount(); i++) {
            VlVlanForwardingEntry forwardingEntry = forwardingEntryMoSupport.findInstance(String.valueOf(i + 1));
            if (forwardingModel.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {
                Object value = forwardingModel.getValueAt(i, 1);
                String valueToSet = value.toString().trim();
                // Built before any check so that both the out-of-range case and the unparsable
                // case report the same message with the trimmed cell text.
                InvalidValue invalidValue =
                    new InvalidValue(forwardingIdMsg, bridgingUI.getForwardingTbl().getClass(),
                                     forwardingIdLabel,
                                     valueToSet,
                                     bridgingUI.getForwardingTbl());
                // A blank cell becomes 0, which equals FORWARDING_ID_MIN and so is accepted and
                // written.
                if (valueToSet == null || valueToSet.equals("")){
                    valueToSet = "0";
                }
                try {
                    Integer forwardingId = Integer.parseInt(valueToSet);
                    // An out-of-range number is reported but still written to the entry; only text
                    // that does not parse is left unwritten.
                    if (forwardingId  != null && forwardingId .intValue() >= FORWARDING_ID_MIN && forwardingId .intValue() <= FORWARDING_ID_MAX){
                    } else {
                        invalidValues.add(invalidValue);
                    }
                    forwardingEntry.setBrzaccVLVlanIdForwarding(forwardingId);
                } catch (java.lang.NumberFormatException e) {

                    invalidValues.add(invalidValue);
                }
            }
        }

        // The duplicate check runs over column 1 of every row, including rows the user did not
        // touch, so a new value equal to an existing one is also reported.
        final TableDuplicateEntryChecker forwardingChecker = new TableDuplicateEntryChecker();
        VlGUIUtil.validateDuplicateEntries(invalidValues,
                                           bridgingUI.getForwardingTbl(),
                                           forwardingIdLabel,
                                           forwardingChecker, 1);
    }

    /**
     * Shared by the link type and forwarding support listeners. Position 0 of the support combo,
     * filled from device code 1, makes the forwarding table disabled and its value column
     * read-only; any other position enables both.
     */
    private void disableForwarding() {
        RBBridgingPanel ui = getUI();
        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) ui.getForwardingTbl().getModel();
        if (ui.getForwardingSupportComboBox().getSelectedIndex() == 0) {
            ui.getForwardingTbl().setEnabled(false);
            forwardingModel.setColumnReadonly(1, true);
        } else {
            ui.getForwardingTbl().setEnabled(true);
            forwardingModel.setColumnReadonly(1, false);
        }
    }

    /**
     * Switches the table and its editable columns 1 to 6 together. Column 0, the entry number, is
     * made read-only once in initExtendedAccessPnl and is not touched here.
     */
    public void enableExtendedAccessTbl(boolean isEnabled) {
        RBBridgingPanel ui = getUI();
        SimpleRowTableModel extAccessModel = (SimpleRowTableModel) ui.getExtendedAccessTbl().getModel();
        if (isEnabled) {
            ui.getExtendedAccessTbl().setEnabled(true);
            extAccessModel.setColumnReadonly(1, false);
            extAccessModel.setColumnReadonly(2, false);
            extAccessModel.setColumnReadonly(3, false);
            extAccessModel.setColumnReadonly(4, false);
            extAccessModel.setColumnReadonly(5, false);
            extAccessModel.setColumnReadonly(6, false);
        } else {
            ui.getExtendedAccessTbl().setEnabled(false);
            extAccessModel.setColumnReadonly(1, true);
            extAccessModel.setColumnReadonly(2, true);
            extAccessModel.setColumnReadonly(3, true);
            extAccessModel.setColumnReadonly(4, true);
            extAccessModel.setColumnReadonly(5, true);
            extAccessModel.setColumnReadonly(6, true);
        }
    }

    /**
     * @inheritDoc
     */
    public void fillUI(List<Object> managedObjects) {
        // fillForwardingParams must run before fillVlanSupportParams, because for the trunk link
        // type the latter reads the forwarding support combo position, which is set only by the
        // former, to decide whether the forwarding table is editable. The frame size and extended
        // VLAN steps run under the same flags that requested indices 8 and 7.
        RBBridgingPanel bridgingUI = getUI();
        fillBridgeParams(bridgingUI);
        fillEthBrdcParams(bridgingUI);
        fillEthPortCtrlParams(bridgingUI);
        fillForwardingParams(bridgingUI);
        fillVlanSupportParams(bridgingUI);
        fillTrafficPriorityParams(bridgingUI);
        if (isSw60AndBNB) {
            fillEthFrameSizeParams(bridgingUI);
        }
        if (isSW60){
            fillExtendedVlanParams(bridgingUI);
        }
    }

    /**
     * Rebuilds the extended access table from scratch, one row per entry in the collection's
     * order. Rule id, multicast and op type are shown as translated enum names, while VLAN,
     * priority and operands are shown as text. Every field is dereferenced, so each entry must
     * carry all seven values. configureExtendedAccessParams relies on this row order and on these
     * strings to tell untouched cells from edited ones.
     */
    private void fillExtendedVlanParams(RBBridgingPanel bridgingUI) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VLVlanExtendedAccessRulesEntry> extendedAccesMo =
            (UnifiedMOSupport<VLVlanExtendedAccessRulesEntry>)managedObjects.get(7);
        final Collection<VLVlanExtendedAccessRulesEntry> extendedAccessInstances =
            extendedAccesMo.getInstances();

        JTable extAccessTable = bridgingUI.getExtendedAccessTbl();
        SimpleRowTableModel extAccessModel = (SimpleRowTableModel) extAccessTable.getModel();
        int extAccessRow = 0;
        extAccessModel.clearTable();

        for (VLVlanExtendedAccessRulesEntry extAccesEntry : extendedAccessInstances){
            extAccessModel.addNewRow("", true);
            int tableColumn = 0;
            Integer idx =  extAccesEntry.getBrzaccVLVlanExtendedAccessRulesTableIdx();
            extAccessModel.setInitialValueAt(idx, extAccessRow, tableColumn++);

            Integer ruleId = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleId();
            extAccessModel.setInitialValueAt(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId.intValue()).toString()),
                                             extAccessRow, tableColumn++);

            String vlanId = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleVlanId().toString();
            extAccessModel.setInitialValueAt(vlanId, extAccessRow, tableColumn++);

            String priority =  extAccesEntry.getBrzaccVLVlanExtendedAccessRulePriority().toString();
            extAccessModel.setInitialValueAt(priority, extAccessRow, tableColumn++);

            Integer multicast = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleMulticastAllowed();
            extAccessModel.setInitialValueAt(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleMulticastAllowed.
                                                                    fromValue(multicast.intValue()).toString()),
                                             extAccessRow, tableColumn++);

            Integer opType = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleOpType();
            extAccessModel.setInitialValueAt(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType.intValue()).toString()),
                                             extAccessRow, tableColumn++);

            String operands = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleOperands().toString();
            extAccessModel.setInitialValueAt(operands, extAccessRow, tableColumn);

            extAccessRow++;
        }


    }

    /**
     * Aging time goes straight into its spinner, and the two option codes are mapped back to combo
     * positions (code c to position c - 1). An unknown code leaves the current selection as it
     * was, unlike the eth broadcast fill, which falls back to position 0.
     */
    public void fillBridgeParams(RBBridgingPanel bridgingUI){
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlBridgeParametersScalar> bridgeParamsMo =
            (UnifiedMOSupport<VlBridgeParametersScalar>)managedObjects.get(0);
        VlBridgeParametersScalar bridgeMo = bridgeParamsMo.findInstance("0");

        Integer agingTime = bridgeMo.getBrzaccVLBridgeAgingTime();
        int roamingOption = bridgeMo.getBrzaccVLRoamingOption();
        int filterOption = bridgeMo.getBrzaccVLEthBroadcastFiltering();

        bridgingUI.getAgingTimeSpinner().setValue(agingTime);

        switch (roamingOption) {
        case 1:
               bridgingUI.getRoamingOptionComboBox().setSelectedIndex(0);
                break;
        case 2: bridgingUI.getRoamingOptionComboBox().setSelectedIndex(1);
                break;
        default:
        }

        switch (filterOption) {
        case 1: 
        		bridgingUI.getFilterOptionComboBox().setSelectedIndex(0);
                break;
        case 2: bridgingUI.getFilterOptionComboBox().setSelectedIndex(1);
                break;
        case 3: bridgingUI.getFilterOptionComboBox().setSelectedIndex(2);
                break;
        case 4: bridgingUI.getFilterOptionComboBox().setSelectedIndex(3);
                break;
        default:
        }
    }

    /**
     * Option codes map back to position code - 1, and unknown codes select position 0. Only
     * limiter code 1 disables the threshold and trap interval spinners here; the other codes leave
     * their enabled state as it was.
     */
    public void fillEthBrdcParams(RBBridgingPanel bridgingUI){
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcParamsMo =
            (UnifiedMOSupport<VlEthBrdcParamScalar>)managedObjects.get(1);
        VlEthBrdcParamScalar ethBroadcastingMo = ethBrdcParamsMo.findInstance("0");

        Integer threshold = ethBroadcastingMo.getBrzaccVLLimiterThreshold();
        Integer trapInterval = ethBroadcastingMo.getBrzaccVLSendTrapInterval();
        int limiterOption = ethBroadcastingMo.getBrzaccVLLimiterOption();
        int dhcpOverride = ethBroadcastingMo.getBrzaccVLDHCPOverrideFilter();
        int pppoeOverride = ethBroadcastingMo.getBrzaccVLPPPoEOverrideFilter();
        int arpOverride = ethBroadcastingMo.getBrzaccVLARPOverrideFilter();

        bridgingUI.getLimiterThresholdSpinner().setValue(threshold);
        bridgingUI.getSendTrapIntervalSpinner().setValue(trapInterval);

        switch (limiterOption) {
        case 1:
               bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
               bridgingUI.getLimiterThresholdSpinner().setEnabled(false);
               bridgingUI.getSendTrapIntervalSpinner().setEnabled(false);
                break;
        case 2: bridgingUI.getLimiterOptionComboBox().setSelectedIndex(1);
                break;
        case 3: bridgingUI.getLimiterOptionComboBox().setSelectedIndex(2);
                break;
        case 4: bridgingUI.getLimiterOptionComboBox().setSelectedIndex(3);
                break;
        default:
            bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
        }

        switch (dhcpOverride) {
        case 1: bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(0);
                break;
        case 2: bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(1);
                break;
        default:
            bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(0);
        }

        switch (pppoeOverride) {
        case 1: bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(0);
                break;
        case 2: bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(1);
                break;
        default:
            bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(0);
        }

        switch (arpOverride) {
        case 1: bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(0);
                break;
        case 2: bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(1);
                break;
        default:
            bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(0);
        }
    }

    /**
     * Code 1 or 2 selects position 0 or 1; any other code falls back to position 0.
     */
    public void fillEthPortCtrlParams(RBBridgingPanel bridgingUI){
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlEthPortCtrlScalar> ethPortCtrlMoSupport =
            (UnifiedMOSupport<VlEthPortCtrlScalar>)managedObjects.get(6);

        VlEthPortCtrlScalar portControlMo = ethPortCtrlMoSupport.findInstance("0");
        int portControl = portControlMo.getBrzaccVLEthernetPortControl();

        switch (portControl){
        case 1: bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(0);
        break;
        case 2: bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(1);
        break;
        default:
            bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(0);
        }

    }

    /**
     * Loads the management VLAN, data VLAN, link type and extended trunk values and sets which
     * widgets are editable for that link type. The management VLAN id is also kept in the vlanId
     * field so the checkbox listener can restore it later.
     */
    public void fillVlanSupportParams(RBBridgingPanel bridgingUI) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanSupportScalar> vlanSupportMoSupport = (UnifiedMOSupport<VlVlanSupportScalar>) managedObjects.get(2);
        VlVlanSupportScalar vlanSupportMo = vlanSupportMoSupport.findInstance("0");

        Integer vlanId = vlanSupportMo.getBrzaccVLManagementVlanID();
        this.vlanId = vlanId;
        Integer dataId = vlanSupportMo.getBrzaccVLVlanID();
        int linkType = vlanSupportMo.getBrzaccVLEthernetLinkType();

        JCheckBox managementVlanIdChkBox = bridgingUI.getManagementVlanIdChkBox();
        JTable forwardingTable = bridgingUI.getForwardingTbl();
        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();

        // The unset marker clears the checkbox and disables the management VLAN spinner and
        // priority combo; any other id selects the box and enables them.
        if (VLAN_ID_NOT_SET != vlanId.intValue()) {
            managementVlanIdChkBox.setSelected(true);
            managementVlanIdChkBoxSetEnabled(bridgingUI, vlanId);
        } else {
            managementVlanIdChkBox.setSelected(false);
            managementVlanIdChkBoxSetDisabled(bridgingUI);
        }

        // Set after the checkbox handling, so the spinner ends up showing the device value
        // whichever branch ran.
        bridgingUI.getManagementVlanIdSpinner().setValue(vlanId);
        bridgingUI.getVlanIdDataSpinner().setValue(dataId);

        JComboBox linkTypeCmb = bridgingUI.getVlanLinkTypeComboBox();
        // Selects the combo entry by its stored code. For codes 5 and 6, which exist only in the
        // combo built for software 6.0 or newer, this value-based selection is what picks the
        // entry, since the switch below does not set a position for them.
        FormUtil.setSelectedValue(linkTypeCmb, linkType);

        int extTrunk = vlanSupportMo.getBrzaccVLVlanExtendedTrunkVlanID();
        bridgingUI.getSpnExtendedTrunkVlanId().setValue(extTrunk);

        // Same enabled-state rules as the link type listener in initUIComponent, keyed by device
        // code here rather than combo position. Only code 5 (extended access) makes the extended
        // access table editable, and only code 6 (extended trunk) enables the trunk VLAN spinner.
        // An unknown code selects position 0 and changes no enabled state.
        switch (linkType) {
        case 1:
            bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
            bridgingUI.getForwardingSupportComboBox().setEnabled(false);
            bridgingUI.getForwardingTbl().setEnabled(false);
            forwardingModel.setColumnReadonly(1, true);
            bridgingUI.getVlanIdDataSpinner().setEnabled(true);
            bridgingUI.getDataVlanPriorityComboBox().setEnabled(true);
            bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
            enableExtendedAccessTbl(false);
            break;
        case 2:
            bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(1);
            bridgingUI.getForwardingSupportComboBox().setEnabled(true);
            bridgingUI.getForwardingTbl().setEnabled(true);
            // Relies on fillForwardingParams having already selected the forwarding support
            // position.
            if (bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
                bridgingUI.getForwardingTbl().setEnabled(false);
                forwardingModel.setColumnReadonly(1, true);
            } else {
                bridgingUI.getForwardingTbl().setEnabled(true);
                forwardingModel.setColumnReadonly(1, false);

            }
            bridgingUI.getVlanIdDataSpinner().setEnabled(false);
            bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
            bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
            enableExtendedAccessTbl(false);
            break;
        case 3:
            bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(2);
            bridgingUI.getForwardingSupportComboBox().setEnabled(false);
            bridgingUI.getForwardingTbl().setEnabled(false);
            forwardingModel.setColumnReadonly(1, true);
            bridgingUI.getVlanIdDataSpinner().setEnabled(false);
            bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
            bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
            enableExtendedAccessTbl(false);
            break;
        case 5:
            bridgingUI.getForwardingSupportComboBox().setEnabled(false);
            bridgingUI.getForwardingTbl().setEnabled(false);
            forwardingModel.setColumnReadonly(1, true);
            bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
            bridgingUI.getVlanIdDataSpinner().setEnabled(false);
            bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
            enableExtendedAccessTbl(true);
            break;
        case 6:
            bridgingUI.getForwardingSupportComboBox().setEnabled(false);
            bridgingUI.getForwardingTbl().setEnabled(false);
            forwardingModel.setColumnReadonly(1, true);
            bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
            bridgingUI.getVlanIdDataSpinner().setEnabled(false);
            bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(true);
            enableExtendedAccessTbl(false);
            break;
        default:
            bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
        }
    }

    /**
     * Priorities 0 to 7 map one-to-one to combo positions. An unknown management priority falls
     * back to position 0, while an unknown data priority leaves the current selection.
     */
    public void fillTrafficPriorityParams(RBBridgingPanel bridgingUI){
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanTraffPrioScalar> vlanTraffPrioMoSupport =
            (UnifiedMOSupport<VlVlanTraffPrioScalar>)managedObjects.get(4);
        VlVlanTraffPrioScalar vlanTraffPrioMo = vlanTraffPrioMoSupport.findInstance("0");

        int managementPriority = vlanTraffPrioMo.getBrzaccVLVlanManagementPriority();
        int dataPriority = vlanTraffPrioMo.getBrzaccVLVlanDataPriority();


        switch (managementPriority){
        case 0: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
        break;
        case 1: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(1);
        break;
        case 2: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(2);
        break;
        case 3: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(3);
        break;
        case 4: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(4);
        break;
        case 5: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(5);
        break;
        case 6: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(6);
        break;
        case 7: bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(7);
        break;
        default:
            bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
        }

        switch (dataPriority){
        case 0: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(0);
        break;
        case 1: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(1);
        break;
        case 2: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(2);
        break;
        case 3: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(3);
        break;
        case 4: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(4);
        break;
        case 5: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(5);
        break;
        case 6: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(6);
        break;
        case 7: bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(7);
        break;
        default:
        }

    }

    /**
     * Sets the forwarding support combo (code c to position c - 1, unknown codes to 0) and
     * rebuilds the forwarding table, one row per entry in collection order. Each row holds the
     * entry index in column 0 and the VLAN id as text in column 1. setInitialValueAt gives the
     * rows their starting values, and configureForwardingParams later processes only the rows
     * marked modified.
     */
    public void fillForwardingParams(RBBridgingPanel bridgingUI) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanSupportScalar> vlanSupportMoSupport =
            (UnifiedMOSupport<VlVlanSupportScalar>)managedObjects.get(2);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanForwardingScalar> vlanForwardingMoSupport =
            (UnifiedMOSupport<VlVlanForwardingScalar>)managedObjects.get(3);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlVlanForwardingEntry> forwardingEntryMoSupport =
            (UnifiedMOSupport<VlVlanForwardingEntry>)managedObjects.get(5);

        final VlVlanSupportScalar vlanSupportMo = vlanSupportMoSupport.findInstance("0");
        final VlVlanForwardingScalar vlanForwardingMo = vlanForwardingMoSupport.findInstance("0");
        final Collection<VlVlanForwardingEntry> forwardingInstances =
            forwardingEntryMoSupport.getInstances();

        vlanSupportMo.getBrzaccVLEthernetLinkType().intValue();
        int forwSupport = vlanForwardingMo.getBrzaccVLVlanForwardingSupport();

        JTable forwardingTable = bridgingUI.getForwardingTbl();
        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();


        switch (forwSupport) {
        case 1: bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
        break;
        case 2: bridgingUI.getForwardingSupportComboBox().setSelectedIndex(1);
        break;
        default:
        	bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
        }

        int forwardingRow = 0;
        forwardingModel.clearTable();
        for (VlVlanForwardingEntry forwardingEntry : forwardingInstances){
            forwardingModel.addNewRow("", true);
            int tableColumn = 0;
            Integer entryNo = forwardingEntry.getBrzaccVLVlanForwardingTableIdx();
            forwardingModel.setInitialValueAt(entryNo, forwardingRow, tableColumn);
            tableColumn++;
            String entry = forwardingEntry.getBrzaccVLVlanIdForwarding().toString();
            forwardingModel.setInitialValueAt(entry, forwardingRow, tableColumn);
            forwardingRow++;
        }
    }

    /**
     * Selects the configured frame size by value. The running frame size is read-only text and is
     * shown empty when the device reports none.
     */
    public void fillEthFrameSizeParams(RBBridgingPanel panel) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlPerformanceParamsScalar> perfParamsMo = (UnifiedMOSupport<VlPerformanceParamsScalar>)managedObjects.get(8);
        VlPerformanceParamsScalar perfParamsInstance = perfParamsMo.findInstance("0");
        Integer ethFrameSize = perfParamsInstance.getBrzaccVLEthernetFrameSize();
        FormUtil.setSelectedValue(panel.getEthernetFrameSizeCmb(), ethFrameSize);
        Integer runningEthFrameSize = perfParamsInstance.getBrzaccVLRunningEthernetFrameSize();
        panel.getRunningEthernetFrameSizeTxt().setText((null == runningEthFrameSize ? "" : runningEthFrameSize.toString()));

    }

    /**
     * @inheritDoc
     */
    public boolean forceRefresh() {
        // Always true, so the form asks for its managed objects to be re-read every time.
        return true;
    }

    /**
     * @inheritDoc
     */
    public String getHelpTopic() {
        // Fixed help key for this panel.
        return "ngnms.vl.help.rb_bridging";
    }

    /**
     * @inheritDoc
     */
    @SuppressWarnings("unchecked")
    protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
        // Creates each binder on the first call and on later calls only points the existing binder
        // at the newly read managed object holder, so the spinner bindings are not duplicated.
        // Both binders are added to the list on every call. The first two constructor arguments
        // name the panel spinner and the bean property, and the third takes a fixed-length prefix
        // of the translated label: 10, 18 and 17 characters. A shorter translation makes substring
        // throw StringIndexOutOfBoundsException.
        RBBridgingPanel ui = getUI();

        UnifiedMOSupport<VlBridgeParametersScalar> bridgeParamsMo =
            (UnifiedMOSupport<VlBridgeParametersScalar>)managedObjects.get(0);
        UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcParamsMo =
            (UnifiedMOSupport<VlEthBrdcParamScalar>)managedObjects.get(1);

        if (agingTimeBinder == null) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, bridgeParamsMo);
            JSpinnerBinding agingTimeBinding =
                new JSpinnerBinding("agingTimeSpinner", "brzaccVLBridgeAgingTime", AGING_TIME.substring(0, 10));

            oneBinder.add(agingTimeBinding);

            agingTimeBinder = oneBinder;
        }else{
            agingTimeBinder.setBean(bridgeParamsMo);
        }

        if (ethBrdcBinder == null) {
            UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, ethBrdcParamsMo);
            JSpinnerBinding sendTrapIntervalBinding =
                new JSpinnerBinding("sendTrapIntervalSpinner", "brzaccVLSendTrapInterval",
                		TRAP_INTERVAL.substring(0, 18));
            JSpinnerBinding limiterThresholdBinding =
                new JSpinnerBinding("limiterThresholdSpinner", "brzaccVLLimiterThreshold",
                        LIMITER_THRESHOLD.substring(0, 17));

            oneBinder.add(limiterThresholdBinding);
            oneBinder.add(sendTrapIntervalBinding);

            ethBrdcBinder = oneBinder;
        }else{
            ethBrdcBinder.setBean(ethBrdcParamsMo);
        }

        binders.add(agingTimeBinder);
        binders.add(ethBrdcBinder);
    }

    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        // The position of each request is the index the fill and configure methods use to fetch
        // its object from managedObjects, so reordering here means updating every get call.
        // Entries 7 and 8 are added only under the flags set in initUIComponent, which therefore
        // must have run first.
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);

        moRequests.add(0, ctx.createRequest("BS", VlBridgeParametersScalar.class, "*"));
        moRequests.add(1, ctx.createRequest("BS", VlEthBrdcParamScalar.class, "*"));
        moRequests.add(2, ctx.createRequest("BS", VlVlanSupportScalar.class, "*"));
        moRequests.add(3, ctx.createRequest("BS", VlVlanForwardingScalar.class, "*"));
        moRequests.add(4, ctx.createRequest("BS", VlVlanTraffPrioScalar.class, "*"));
        moRequests.add(5, ctx.createRequest("BS", VlVlanForwardingEntry.class, "*"));
        moRequests.add(6, ctx.createRequest("BS", VlEthPortCtrlScalar.class, "*"));
        if (isSW60) {
            moRequests.add(7, ctx.createRequest("BS", VLVlanExtendedAccessRulesEntry.class, "*")); // sw60
        }
        if(isSw60AndBNB){
            moRequests.add(8, ctx.createRequest("BS", VlPerformanceParamsScalar.class, "*")); // sw60 ethFrameSize for BNB panel
        }
        return moRequests;
    }

    @Override
    protected RBBridgingPanel initUIComponent() {
        // Builds the panel, works out the two version flags from the equipment, fits the link type
        // and frame size combos to them, installs the listeners that keep dependent widgets'
        // enabled state in step, and sets up the extended access table.
        final RBBridgingPanel rbBridgingPanel = new RBBridgingPanel();
        final JComboBox linkTypeComboBox = rbBridgingPanel.getVlanLinkTypeComboBox();
        final JComboBox limiterOptionComboBox = rbBridgingPanel.getLimiterOptionComboBox();
        final JCheckBox managementVlanIdChkBox = rbBridgingPanel.getManagementVlanIdChkBox();
        final JComboBox forwardingSupportComboBox = rbBridgingPanel.getForwardingSupportComboBox();
        final SimpleRowTableModel forwardingModel =
            (SimpleRowTableModel) rbBridgingPanel.getForwardingTbl().getModel();
        final VlEquipment eq = (VlEquipment) ctx.getEquipment();
        // True when the equipment's software version is 6.0 or newer. This flag controls the
        // extended link types, the extended trunk VLAN widgets and the extended access panel.
        isSW60 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("6.0"));
        JLabel lblExtendedTrunkVlanId = rbBridgingPanel.getLblExtendedTrunkVlanId();
        JSpinner spnExtendedTrunkVlanId = rbBridgingPanel.getSpnExtendedTrunkVlanId();

        // SW60 extended VLAN panel
        final JPanel pnlExtendedAccess = rbBridgingPanel.getPnlExtendedAccess();

        if (isSW60){
            JComboBox vlanLinkTypeCmb = rbBridgingPanel.getVlanLinkTypeComboBox();
            // The five entries are placed so that combo positions line up with ACCESS_LINK through
            // EXT_TRUNK_LINK, and each carries its device code (1, 2, 3, 5, 6). That lets
            // FormUtil.setSelectedValue in fillVlanSupportParams find codes 5 and 6 by value.
            ComboItem vlanLinkType[] = new ComboItem[5];
            vlanLinkType[0] = new ComboItem(1, i18n.translateString("accessLink"));
            vlanLinkType[1] = new ComboItem(2, i18n.translateString("trunkLink"));
            vlanLinkType[2] = new ComboItem(3, i18n.translateString("hybridLink"));
            vlanLinkType[3] = new ComboItem(5, i18n.translateString("extAccessLink")); // sw60
            vlanLinkType[4] = new ComboItem(6, i18n.translateString("extTrunkLink")); // sw60
            vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<ComboItem>(vlanLinkType));
            lblExtendedTrunkVlanId.setVisible(true);
            spnExtendedTrunkVlanId.setVisible(true);
            // SW60 extended VLAN panel
            pnlExtendedAccess.setVisible(true);
        } else { // pentru SW<60 intotdeauna va fi invizibila aceasta parte
            lblExtendedTrunkVlanId.setVisible(false);
            spnExtendedTrunkVlanId.setVisible(false);
            // SW60 extended VLAN panel
            pnlExtendedAccess.setVisible(false);
        }

        // Applies the same enabled-state rules as fillVlanSupportParams, keyed by combo position.
        // A combo item listener is called for both the deselection and the selection event of one
        // change; each run ends in the same state for the current position.
        linkTypeComboBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                switch (linkTypeComboBox.getSelectedIndex()) {
                case 0:
                    rbBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
                    rbBridgingPanel.getForwardingTbl().setEnabled(false);
                    forwardingModel.setColumnReadonly(1, true);
                    rbBridgingPanel.getDataVlanPriorityComboBox().setEnabled(true);
                    rbBridgingPanel.getVlanIdDataSpinner().setEnabled(true);
                    rbBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
                    enableExtendedAccessTbl(false);
                    break;
                case 1:
                    rbBridgingPanel.getForwardingSupportComboBox().setEnabled(true);
                    rbBridgingPanel.getForwardingTbl().setEnabled(true);
                    // Called after enabling the table so that the forwarding support position has
                    // the final say over whether the table and its value column are editable.
                    disableForwarding();
                    rbBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
                    rbBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
                    rbBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
                    enableExtendedAccessTbl(false);
                    break;
                case 2:
                    rbBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
                    rbBridgingPanel.getForwardingTbl().setEnabled(false);
                    forwardingModel.setColumnReadonly(1, true);
                    rbBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
                    rbBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
                    rbBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
                    enableExtendedAccessTbl(false);
                    break;
                case 3:
                    rbBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
                    rbBridgingPanel.getForwardingTbl().setEnabled(false);
                    forwardingModel.setColumnReadonly(1, true);
                    rbBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
                    rbBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
                    rbBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
                    enableExtendedAccessTbl(true);
                    break;
                case 4:
                    rbBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
                    rbBridgingPanel.getForwardingTbl().setEnabled(false);
                    forwardingModel.setColumnReadonly(1, true);
                    rbBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
                    rbBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
                    rbBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(true);
                    enableExtendedAccessTbl(false);
                    break;
                default:
                }
            }
        });

        limiterOptionComboBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                final JSpinner limiterThresholdSpinner = rbBridgingPanel.getLimiterThresholdSpinner();
                final JSpinner sendTrapIntervalSpinner = rbBridgingPanel.getSendTrapIntervalSpinner();
                // The threshold and trap interval spinners are disabled only when the selected
                // item equals the Integer 1; any other selected item enables them.
                if (limiterOptionComboBox.getSelectedItem().equals(1)) {
                    limiterThresholdSpinner.setEnabled(false);
                    sendTrapIntervalSpinner.setEnabled(false);
                } else {
                    limiterThresholdSpinner.setEnabled(true);
                    sendTrapIntervalSpinner.setEnabled(true);
                }
            }
        });

        managementVlanIdChkBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                // Re-checking the box puts back the management VLAN id last loaded from the
                // device; unchecking writes the unset marker, which configureVlanSupportParams
                // then stores without a range check.
                if (rbBridgingPanel.getManagementVlanIdChkBox().isSelected()) {
                    managementVlanIdChkBoxSetEnabled(rbBridgingPanel, vlanId);
                } else {
                    managementVlanIdChkBoxSetDisabled(rbBridgingPanel);
                }
            }
        });

        forwardingSupportComboBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Re-applies the forwarding table rule from disableForwarding each time the
                // support option changes.
                disableForwarding();
            }
        });

        // Computed after the listeners are installed but before the method returns, so the flag is
        // set by the time getManagedObjectRequests and fillUI read it.
        isSw60AndBNB = VlGUIUtil.isSw60AndBNB10(eq);
        if (isSw60AndBNB) {
            rbBridgingPanel.getEthernetFrameSizePnl().setVisible(true);
            JComboBox ethFrameSizeCmb = rbBridgingPanel.getEthernetFrameSizeCmb();
            // Hardware revision "E" is offered every frame size enum value. Any other revision
            // gets a single entry with code 1, so configureEthFrameSize can only write code 1
            // there.
            if(eq.getHardwareRevision().compareTo("E")==0){
            	ComboItem[] items = EnumUtils.getComboItems(BrzaccVLEthernetFrameSize.class);
            	ethFrameSizeCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
            } else {
            	// numai valoarea 1600 pentru Ethernet Frame Size
            	ComboItem[] ethFrSize1600 = new ComboItem[1];
            	ethFrSize1600[0] = new ComboItem(1, i18nMo.translateString("BrzaccVLEthernetFrameSize.size1600(1)"));
            	ethFrameSizeCmb.setModel(new DefaultComboBoxModel<ComboItem>(ethFrSize1600));
            }
        } else {
            rbBridgingPanel.getEthernetFrameSizePnl().setVisible(false);
        }

        // Runs whatever the software version; on older versions the table is still built but its
        // panel stays hidden and is never filled or configured.
        initExtendedAccessPnl(rbBridgingPanel);

        return rbBridgingPanel;
    }

    @SuppressWarnings("unchecked")
    private void initExtendedAccessPnl(RBBridgingPanel suBridgingPanel) {
        // Builds the seven-column model that fillExtendedVlanParams fills and
        // configureExtendedAccessParams reads: entry number, rule id, VLAN id, priority,
        // multicast, op type and operands. Rule id, multicast and op type get combo editors whose
        // items carry the device codes. The op type editor offers codes 1 to 4 only, matching the
        // opType constants, so the N/A code 0xFF cannot be chosen. Column 0 is always read-only,
        // and enableExtendedAccessTbl later toggles columns 1 to 6.
        JTable extendedAccessTbl = suBridgingPanel.getExtendedAccessTbl();
        ComboItem [] ruleId     = EnumUtils.getComboItems(BrzaccVLVlanExtendedAccessRuleId.class);
        ComboItem [] multicast  =
            new ComboItem [] {
                                new ComboItem(1,
                                              i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleMulticastAllowed.allowed(1)")),
                                new ComboItem(2,
                                              i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleMulticastAllowed.notAllowed(2)")),
        };
        ComboItem [] opType     =
            new ComboItem [] {
                              new ComboItem(1,
                                            i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.value_(1)")),
                              new ComboItem(2,
                                            i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.range(2)")),
                              new ComboItem(3,
                                            i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.mask(3)")),
                              new ComboItem(4,
                                            i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.enumeration(4)")),
              };

        SimpleRowTableModel extAccessTableModel = new SimpleRowTableModel(
                                                                          new SimpleRowTableModel.ColumnDefinition[] {
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("no"),
                                                                                                                        String.class),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("ruleId"),
                                                                                                                        Integer.class, ruleId),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("vlanId"),
                                                                                                                        String.class),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("priority"),
                                                                                                                        String.class),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("multicast"),
                                                                                                                        Integer.class, multicast),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("opType"),
                                                                                                                        Integer.class, opType),
                                                                               new SimpleRowTableModel.ColumnDefinition(
                                                                                                                        i18n.translateString("operands"),
                                                                                                                        String.class),}
                                                                        ,
                                                                        extendedAccessTbl.getTableHeader());
        extAccessTableModel.setColumnReadonly(0, true);
        extAccessTableModel.setColumnReadonly(1, false);
        extAccessTableModel.setColumnReadonly(2, false);
        extAccessTableModel.setColumnReadonly(3, false);
        extAccessTableModel.setColumnReadonly(4, false);
        extAccessTableModel.setColumnReadonly(5, false);
        extAccessTableModel.setColumnReadonly(6, false);
        SimpleRowTable simpleRowExtAccessTable = new SimpleRowTable(extendedAccessTbl, extAccessTableModel, null);
        simpleRowExtAccessTable.setComboCellEditor(1);
        simpleRowExtAccessTable.setComboCellEditor(4);
        simpleRowExtAccessTable.setComboCellEditor(5);

        // Preferred widths make the entry number column narrower than the six data columns.
        TableColumn extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(0);
        extAccessColModel.setPreferredWidth(10);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(1);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(2);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(3);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(4);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(5);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel)extendedAccessTbl.getColumnModel()).getColumn(6);
        extAccessColModel.setPreferredWidth(30);
    }

    /**
     * Writes the unset marker into the spinner before disabling it, so the next
     * configureVlanSupportParams stores 0xFFFF as "no management VLAN" rather than the last
     * visible id.
     */
    private void managementVlanIdChkBoxSetDisabled(RBBridgingPanel rbBridgingUI) {
        final JSpinner managementVlanIdSpinner = rbBridgingUI.getManagementVlanIdSpinner();
        final JComboBox managementVlanPriorityCmb = rbBridgingUI.getManagementVlanPriorityComboBox();

        managementVlanIdSpinner.setValue(VLAN_ID_NOT_SET);
        managementVlanIdSpinner.setEnabled(false);
        managementVlanPriorityCmb.setEnabled(false);
    }

    /**
     * Enables the spinner before setting the given id, so the user sees and can edit the restored
     * value. The management priority combo is enabled with it, since a priority applies only to a
     * set management VLAN.
     */
    private void managementVlanIdChkBoxSetEnabled(RBBridgingPanel rbBridgingUI, final Integer vlanId) {
        final JSpinner managementVlanIdSpinner = rbBridgingUI.getManagementVlanIdSpinner();
        final JComboBox managementVlanPriorityCmb = rbBridgingUI.getManagementVlanPriorityComboBox();
        final JComboBox linkTypeCmb = rbBridgingUI.getVlanLinkTypeComboBox();

        managementVlanIdSpinner.setEnabled(true);
        managementVlanIdSpinner.setValue(vlanId);
        managementVlanPriorityCmb.setEnabled(true);
    }
}
