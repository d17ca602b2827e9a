/*
 * Maps the device's bridging and VLAN managed objects to and from the SUBridgingPanel Swing form.
 * getManagedObjectRequests asks for eight scalar or table objects, plus the extended access rule
 * table when the equipment runs software 6.0 or newer, and the other methods reach them through
 * managedObjects by those same fixed indices. fillUI copies device values into combo boxes,
 * spinners and row tables, turning stored codes into selection indices. configureMOs runs the
 * reverse path, checking each widget, appending problems to the invalidValues list and writing the
 * values into the objects. Listeners installed in initUIComponent keep the enabled states in line
 * with the chosen link type, limiter option, management VLAN checkbox and forwarding support, and
 * the isSW60 flag set there decides whether the extended access steps run at all.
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
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.util.TableDuplicateEntryChecker;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VLVlanExtendedAccessRulesEntry;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.constants.BrzaccVLEthernetLinkType;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleId;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleMulticastAllowed;
import com.melletec.vl.mo.constants.BrzaccVLVlanExtendedAccessRuleOpType;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.EnumUtils;
import com.melletec.vl.validation.ExtendedVlanOperandsValidator;
import com.melletec.vl.validation.LicenseValidator;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.hibernate.validator.InvalidValue;

/**
 * Aging time, limiter threshold and send-trap interval are never written by the configure methods;
 * they go through the spinner bindings made in createBinders, while every other setting is copied
 * by hand in the fill and configure methods.
 */
public class SUBridgingConfigForm extends UnifiedMOsConfigForm<SUBridgingPanel> {

	/**
	 * Shares the panel's translator for labels and messages; i18nMo below translates the
	 * enumeration names of the rule id, multicast and operation type values shown in the extended
	 * access table.
	 */
	private static final Internationalizer i18n = SUBridgingPanel.i18n;
	private static final Internationalizer i18nMo = Internationalizer.getInternationalizer(BrzaccVLVlanExtendedAccessRuleId.class);

	/**
	 * Indices of the link-type combo box as tested by the listener in initUIComponent;
	 * configureVlanSupportParams writes index plus one as the link type code, so ACCESS_LINK at
	 * index 0 is stored as 1 and EXT_TRUNK_LINK at index 5 as 6.
	 */
	private static final int EXT_TRUNK_LINK = 5;
	private static final int EXT_ACCESS_LINK = 4;
	private static final int SERVICE_PROVIDER_LINK = 3;
	private static final int HYBRID_LINK = 2;
	private static final int TRUNK_LINK = 1;
	private static final int ACCESS_LINK = 0;

	/**
	 * Forwarding table entries accept 0 through 4094, so their range starts one lower than the
	 * VLAN id range below, which begins at 1.
	 */
	private static final int FORWARDING_ID_MAX = 4094;
	private static final int FORWARDING_ID_MIN = 0;
	
	/**
	 * Bounds passed to RangeValidator for the extended trunk VLAN id spinner in
	 * configureVlanSupportParams.
	 */
	private static final int EXT_TRUNK_MAX = 4094;
	private static final int EXT_TRUNK_MIN = 1;

	/**
	 * Range checked for the data, management, service provider and rule VLAN ids.
	 */
	private static final int VLAN_ID_MAX = 4094;
	private static final int VLAN_ID_MIN = 1;

	/**
	 * Priority range for a rule row; an empty priority cell becomes 0 and therefore passes.
	 */
	private static final int PRIORITY_MAX = 7;
	private static final int PRIORITY_MIN = 0;

	/**
	 * Sentinel for a management VLAN id that is not set: unticking the checkbox puts it in the
	 * spinner, fillVlanSupportParams unticks the checkbox when it reads it from the device, and
	 * configureVlanSupportParams skips the range check for it.
	 */
	private static final int VLAN_ID_NOT_SET = 65535;

	/**
	 * Accepted Q-in-Q ethertypes are the inclusive range from Q_IN_Q_ETHERTYPE_MIN to
	 * Q_IN_Q_ETHERTYPE_MAX plus the two single values above that range; configureQinQParams
	 * compares the field's text against them after parsing it with radix 16.
	 */
	private static final int Q_IN_Q_ETHERTYPE_SECOND_VALID_VALUE = 37376;
	private static final int Q_IN_Q_ETHERTYPE_VALID_VALUE = 37120;
	private static final int Q_IN_Q_ETHERTYPE_MAX = 36864;
	private static final int Q_IN_Q_ETHERTYPE_MIN = 33024;

	/**
	 * Translated labels; createBinders passes fixed-length leading parts of them to the spinner
	 * bindings.
	 */
	private static final String AGING_TIME = i18n.translateString("agingTime");
	private static final String LIMITER_THRESHOLD = i18n.translateString("limiterThreshold");
	private static final String TRAP_INTERVAL = i18n.translateString("sendTrapInterval");
	private static final String INVALID_VLAN_ID_DATA_MSG = i18n.translateString("invalidVlanIdData");

	/**
	 * Built on the first createBinders call and afterwards only pointed at fresh managed objects,
	 * so the same binder objects live for the whole life of the form.
	 */
	private UnifiedScalarBinder agingTimeBinder;
	private UnifiedScalarBinder ethBrdcBinder;
	private UnifiedScalarBinder serviceProviderVlanIdBinder;
	
	/**
	 * Rule id choices 1 to 11 for the rule id column's combo editor, appended by
	 * initExtendedAccessPnl.
	 */
	ArrayList<ComboItem> ruleIdComboItems = new ArrayList<ComboItem>();
	
	/**
	 * Last management VLAN id read by fillVlanSupportParams; the checkbox listener puts it back
	 * into the spinner when the box is ticked again, and it holds the not-set sentinel before any
	 * fill.
	 */
	private Integer vlanId = VLAN_ID_NOT_SET;
	
	/**
	 * Rule id codes, matching the ComboItem values built in initExtendedAccessPnl; validateRuleId
	 * and validateOpTypeAfterRuleId switch on them.
	 */
	private static final int NO_RULE = 1;
	private static final int SOURCE_MAC_ADR = 2;
	private static final int DEST_MAC_ADR = 3;
	private static final int SOURCE_IP_ADR = 4;
	private static final int DEST_IP_ADR = 5;
	private static final int SOURCE_UDP_PORT = 6;
	private static final int DEST_UDP_PORT = 7;
	private static final int SOURCE_TCP_PORT = 8;
	private static final int DEST_TCP_PORT = 9;
	private static final int IP_PROTOCOL = 10;
	private static final int DEFAULT = 11;	
	
	/**
	 * Operation type codes matching the operation type combo items 1 to 4; elsewhere the code uses
	 * 255 for a rule without an operation type, which is what opTypeFromStringToInt returns for
	 * the text N/A.
	 */
	private static final int opTypeValue = 1;
	private static final int opTypeRange = 2;
	private static final int opTypeMask = 3;
	private static final int opTypeEnumeration = 4;
	
	/**
	 * Set in initUIComponent from the equipment software version; while false, the extended access
	 * request, fill and configure steps are all skipped.
	 */
	private boolean isSW60 = false;

	@Override
	public boolean canApply() {
		return true;
	}

	/**
	 * Writes form values into the managed objects one group at a time, each step reading its own
	 * widgets and appending any problem to invalidValues; the extended access step runs only on
	 * software 6.0 or newer because only then does managedObjects hold index 8.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {

		SUBridgingPanel bridgingUI = getUI();

		configureBridgeParams(bridgingUI, invalidValues);
		configureEthBrdcParams(bridgingUI, invalidValues);
		configureEthPortControlParams(bridgingUI, invalidValues);
		configureVlanSupportParams(bridgingUI, invalidValues);
		configureTrafficPriorityParams(bridgingUI, invalidValues);
		configureForwardingParams(bridgingUI, invalidValues);
		configureQinQParams(bridgingUI, invalidValues);
		if (isSW60) { configureExtendedAccessParams(bridgingUI, invalidValues); }
	}

	/**
	 * Walks the extended access rule table and, for each modified row, checks the edited cells
	 * against each other and against the values stored on the device before writing them. Row r
	 * maps to the entry whose index is r + 1, so the rows must be in index order starting at 1. A
	 * cell holding an Integer was picked in a combo editor, while a String still holds text put
	 * there by fillExtendedVlanParams; the code uses that type to tell edited rule ids and
	 * operation types from untouched ones.
	 */
	private void configureExtendedAccessParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VLVlanExtendedAccessRulesEntry> extendedAccesMo = (UnifiedMOSupport<VLVlanExtendedAccessRulesEntry>) managedObjects
			.get(8);
		JTable extAccessTable = bridgingUI.getExtendedAccessTbl();
        SimpleRowTableModel extAccessModel = (SimpleRowTableModel) extAccessTable.getModel();
        VLVlanExtendedAccessRulesEntry extAccessEntry;
		
        String vlanIdLabel = i18n.translateString("vlanId");
        String priorityLabel= i18n.translateString("priority");
        String opTypeLabel= i18n.translateString("opType");
        String operandsLabel= i18n.translateString("operands");
		
		// Se iteriaza prin tablul
		for (int row = 0; row < extAccessModel.getRowCount(); row++) {
			// prevOperand and prevRuleId below are read from this device copy, not from the table
			// cells, so they describe the rule as it stood before the edit.
			extAccessEntry = extendedAccesMo.findInstance(String.valueOf(row + 1));
			if (extAccessModel.getRowState(row) == SimpleRowTableModel.STATE_MODIFIED) {
				// Each canSet flag starts true and is cleared only by a failed check, so a field
				// with no check that applies never blocks the row; the isModif flags record which
				// cells the user changed and therefore which ones get written.
				boolean canSetRuleId = true;
				boolean canSetVlanId = true;
				boolean canSetPriority = true;
				boolean canSetOpType = true;
				boolean canSetOperands = true;
				boolean isModifRuleId = false;
				boolean isModifOpType = false;
				boolean isModifOperands = false;
				boolean ignoreTheOthers = false; // nu se tine cont de celelalte campuri cand ruleId = 1
				String prevOperand = extAccessEntry.getBrzaccVLVlanExtendedAccessRuleOperands();
				int prevRuleId = extAccessEntry.getBrzaccVLVlanExtendedAccessRuleId();
				int extOpType;
				// Stays -1 when the rule id cell was not edited, which keeps the later ruleId >
				// NO_RULE checks from firing for an untouched rule id.
				Integer ruleId = -1;
				if (extAccessModel.getValueAt(row, 1) instanceof Integer) {
					ruleId = (Integer) extAccessModel.getValueAt(row, 1);
					// The new rule id is checked against the previous one only when the operands
					// are unchanged and non-empty, since those kept operands must still suit the
					// new rule; changed operands are instead judged by the operand validators
					// further down. A previous NO_RULE is skipped because it carries no operands
					// to keep.
					if(prevOperand.compareTo((String)extAccessModel.getValueAt(row, 6)) == 0 && 
							prevOperand.compareTo("") != 0) {
						if(prevRuleId != NO_RULE) {
							canSetRuleId = validateRuleId(ruleId, prevRuleId, extAccessTable, invalidValues);
						}
					}
					if (ruleId == NO_RULE) {
						ignoreTheOthers = true;
					}
					isModifRuleId = true;
				}
				else {
					isModifRuleId = false;
				}
				// cand se selecteaza 1 (no rule) nu mai tine cont de celelalte campuri, tre sa le seteze
				// toate pe null/none
				if(ignoreTheOthers) {
					// validateRuleId accepts NO_RULE after every previous rule id, so this branch
					// always runs for a NO_RULE choice: rule id 1 is written and every other field
					// of the entry is set to null.
					if (canSetRuleId) {
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleId(ruleId);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleVlanId(null);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRulePriority(null);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(null);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOpType(null);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOperands(null);
					} 
				}
				if (!ignoreTheOthers) {
					Object vlan = extAccessModel.getValueAt(row, 2);
					String vlanToSet = vlan.toString().trim();
					// The VLAN id cell is read as text; an empty cell becomes "0", which lies
					// below VLAN_ID_MIN, so a blank VLAN id is reported rather than written. For
					// example " 12 " trims to 12 and passes, while "" becomes 0 and fails.
					if (vlanToSet == null || vlanToSet.equals("")) {vlanToSet = "0";}
					// This local hides the vlanId field, which keeps the management VLAN id and is
					// not changed here.
					Integer vlanId;
					try {
						vlanId = Integer.parseInt(vlanToSet);
					} catch (NumberFormatException e) {
						// Non-numeric text is given an out-of-range value so the range check reports it.
						vlanId = VLAN_ID_MIN - 1;
					}
					
					// The boolean result only gates the final write of this row; the table, label
					// and invalidValues list are passed along for the report.
					canSetVlanId = RangeValidator.validate(vlanId, VLAN_ID_MIN, VLAN_ID_MAX, null, 
							extAccessTable, vlanIdLabel, invalidValues);
				
					Object pri = extAccessModel.getValueAt(row, 3);
					String priorityToSet = pri.toString().trim();
					// Unlike the VLAN id, an empty priority becomes 0, which equals PRIORITY_MIN
					// and is therefore valid.
					if (priorityToSet == null || priorityToSet.equals("")) {priorityToSet = "0";}
					Integer priority;
					try {
						priority = Integer.parseInt(priorityToSet);
					} catch (NumberFormatException e) {
						// Non-numeric text is given an out-of-range value so the range check reports it.
						priority = PRIORITY_MIN - 1;
					}
					
					canSetPriority = RangeValidator.validate(priority, PRIORITY_MIN, PRIORITY_MAX, null, 
							extAccessTable, priorityLabel, invalidValues);
					// Multicast is written at once, outside the all-checks gate at the end, so it
					// reaches the entry even when another cell of the row fails; an unedited cell,
					// still holding its fill-time text, writes null.
					if (extAccessModel.getValueAt(row, 4) instanceof Integer) {
						Integer multicast = (Integer) extAccessModel.getValueAt(row, 4);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(multicast);
					}
					else {
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(null);
					}
					
					// Se validaeza operatiile pentru fiecare regula
					extOpType = -1;
					// An untouched operation type cell still holds translated text from
					// fillExtendedVlanParams; opTypeFromStringToInt maps it back to a code and
					// gives -1 for any text it does not know.
					if (extAccessModel.getValueAt(row, 5) instanceof String) {
						extOpType = opTypeFromStringToInt((String) extAccessModel.getValueAt(row, 5));
					}
					// An edited operation type must suit the rule id and, when the operands were
					// left as they are, also the format of those kept operands; both checks must
					// pass. isModifOpType is set even when a check fails, but the final gate then
					// still blocks the write.
					if (extAccessModel.getValueAt(row, 5) instanceof Integer) {
						Integer opType = (Integer) extAccessModel.getValueAt(row, 5);
						extOpType = opType;
						// ruleId is -1 here when the rule id was not edited, and
						// validateOpTypeAfterRuleId has no case for -1, so in that case only the
						// operand check can reject the operation type.
						boolean isValid1 = validateOpTypeAfterRuleId(invalidValues, extAccessTable, opTypeLabel, ruleId, opType);
						if(prevOperand.compareTo((String)extAccessModel.getValueAt(row, 6)) == 0 ) {
							boolean isValid2 = validateOpTypeAfterOperand(invalidValues, extAccessTable, opTypeLabel, prevOperand, opType);
							if(isValid1 && isValid2) {
								canSetOpType = true;
							}
							else {
								canSetOpType = false;
							}
						}
						else {
							canSetOpType = isValid1;
						}
						isModifOpType = true;
					} else if (ruleId > NO_RULE) {// se verifica daca are operatie setata, daca ruleId > none
						// Reached when the rule id was edited to a real rule but the operation
						// type was not; an unknown text (-1 or any value below 1) or N/A (255)
						// means the row has no usable operation type, which is reported under the
						// N/A name. This report leaves canSetOpType as it is.
						if(extOpType < 1 || extOpType == 255 ) {
							String invalidOpType = i18n.translateString("invalidOpType");
							VlGUIUtil.createInvalidValue(invalidValues, invalidOpType, extAccessTable, opTypeLabel,
									i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(255).toString()));
						}
						
					}
					String operands = (String) extAccessModel.getValueAt(row, 6);				
					// se modifica si un operand
					if(prevOperand.compareTo((String)extAccessModel.getValueAt(row, 6)) != 0){
						// Changed operands are checked first against the operation type, edited or
						// taken from the cell text, and only if that passes against the rule id:
						// the edited one, or else the one stored on the device. An unknown or N/A
						// operation type skips both checks and leaves isValid1 false, so the
						// operands and the rest of the row are not written.
						boolean isValid1 = false;
						boolean isValid2 = false;
						isModifOperands = true;
						// Se valideaza operand-ul in functie de opType
						if(extOpType > 0 && extOpType != 255) {
							isValid1 = ExtendedVlanOperandsValidator.validationWithOpType(operands, extOpType,
													 							extAccessTable, operandsLabel, invalidValues);
						}
						// Se valideaza operand-ul in functie de ruleId
						if(isValid1) { // daca exista op type
							if(isModifRuleId) {  // daca se modifica si ruleId
								isValid2 = ExtendedVlanOperandsValidator.validationWithRuleId(operands, ruleId, extOpType,extAccessTable, operandsLabel, invalidValues);
							}
							else {
								isValid2 = ExtendedVlanOperandsValidator.validationWithRuleId(operands, prevRuleId, extOpType,
										extAccessTable, operandsLabel, invalidValues);
							}
						}
						if(isValid1 && isValid2) {
							canSetOperands = true;
						}
						else {
							canSetOperands = false;
						}
					}  else if(ruleId > NO_RULE && (prevOperand.compareTo("") == 0)) {
						// Unchanged, empty operands on a rule id just edited to a real rule are
						// reported; like the missing operation type report, this leaves every
						// canSet flag as it is.
						String invalidOperand = i18n.translateString("invalidOperand");
						VlGUIUtil.createInvalidValue(invalidValues, invalidOperand, extAccessTable, operandsLabel,
								"");						
					}
					
					// Rule id, operation type and operands are written only when edited, but VLAN
					// id and priority are written whenever the row passes, even if they did not
					// change.
					if(canSetRuleId && canSetVlanId && canSetPriority && 
					canSetOpType && canSetOperands) {
						if(isModifRuleId) {
							extAccessEntry.setBrzaccVLVlanExtendedAccessRuleId(ruleId);
						}
						extAccessEntry.setBrzaccVLVlanExtendedAccessRuleVlanId(vlanId);
						extAccessEntry.setBrzaccVLVlanExtendedAccessRulePriority(priority);
						if(isModifOpType) {
							extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOpType(extOpType);
						}
						if(isModifOperands) {
							extAccessEntry.setBrzaccVLVlanExtendedAccessRuleOperands(operands);
						}
					}
				}
			}
		}		
	}

	/*
	 * Se valideaza rule id-ul in functie de rule id-ul anterior
	 */
	private boolean validateRuleId(int ruleId, int prevRuleId,
			JTable extAccessTable, List<InvalidValue> invalidValues) {
		// Checks whether a new rule id may replace the previous one while the same operands stay
		// in place. From a MAC rule only the other MAC rule is allowed, from an IP rule only the
		// other IP rule, and from a UDP or TCP port rule only the other three port rules; NO_RULE
		// and DEFAULT pass after any of them. Any other choice adds an error naming the translated
		// new rule id and returns false. Previous rule ids without a case, such as IP_PROTOCOL and
		// DEFAULT, accept every new rule id. For example, SOURCE_IP_ADR to DEST_IP_ADR passes,
		// while SOURCE_IP_ADR to SOURCE_UDP_PORT fails with the source IP message.
		boolean isValid = true;
		String ruleIdLabel = i18n.translateString("ruleId");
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
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == DEST_MAC_ADR) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcMacError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case DEST_MAC_ADR:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == SOURCE_MAC_ADR) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestMacError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case SOURCE_IP_ADR:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == DEST_IP_ADR) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcIpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case DEST_IP_ADR:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == SOURCE_IP_ADR) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestIpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case SOURCE_UDP_PORT:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == DEST_UDP_PORT || ruleId == SOURCE_TCP_PORT || ruleId == DEST_TCP_PORT) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcUdpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case DEST_UDP_PORT:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == SOURCE_UDP_PORT || ruleId == SOURCE_TCP_PORT || ruleId == DEST_TCP_PORT) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestUdpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case SOURCE_TCP_PORT:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == DEST_UDP_PORT || ruleId == SOURCE_UDP_PORT || ruleId == DEST_TCP_PORT) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdSrcTcpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
		case DEST_TCP_PORT:
			if ((ruleId == NO_RULE) || (ruleId == DEFAULT)) {
				isValid = true;
			} else if (ruleId == DEST_UDP_PORT || ruleId == SOURCE_TCP_PORT || ruleId == SOURCE_UDP_PORT) {
				isValid = true;
			} else {
				VlGUIUtil.createInvalidValue(invalidValues, ruleIdDestTcpError,
						extAccessTable, ruleIdLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString())));
				isValid = false; 
			}
			break;
			
		}
		return isValid;
	}
	
	/**
	 * Maps the untranslated operation type names to their codes, N/A to 255 and any other text to
	 * -1; the comparison is exact and case-sensitive, so "value" also gives -1.
	 */
	private int opTypeFromStringToInt(String opType) {
		int result = -1;
		if(opType.compareTo("Value") == 0) {
			result = opTypeValue;
		}
		else if(opType.compareTo("Range") == 0) {
			result = opTypeRange;
		}
		else if(opType.compareTo("Enumeration") == 0) {
			result = opTypeEnumeration;
		}
		else if(opType.compareTo("Mask") == 0) {
			result = opTypeMask;
		}
		else if(opType.compareTo("N/A") == 0) {
			result = 255;
		}
		return result;
	}
	/*
	 * Se valideaza operation type-ul in functie de operand.
	 * Exemplu: daca operand-ul este 100, operatia trebuie 
	 * sa fie value.
	 */
	private boolean validateOpTypeAfterOperand(List<InvalidValue> invalidValues, 
			JTable extAccessTable, String opTypeLabel,
			String operand, Integer opType) {
		// Sorts the operand string into the first ExtendedVlanOperandsValidator format it matches,
		// trying value, range, mask and enumeration in that order, and then requires opType to
		// equal that format's code. If the operand matches none of them, prevOperandType stays 0,
		// no case applies and any operation type passes. For example, an operand in value format
		// paired with opType range adds the must-be-value error and returns false. Because the
		// order settles overlaps, an operand that several checks accept counts as the earliest of
		// them.
		boolean isValid = true;
		int prevOperandType = 0;
		boolean isValue = ExtendedVlanOperandsValidator.valueValidation(operand);
		boolean isRange = ExtendedVlanOperandsValidator.rangeValidation(operand);
		boolean isMask = ExtendedVlanOperandsValidator.valueMaskValidation(operand);
		boolean isEnumeration = ExtendedVlanOperandsValidator.enumerationValidation(operand);
		String mustBeValue =  i18n.translateString("mustBeValueOpT");
		String mustBeRange =  i18n.translateString("mustBeRangeOpT");
		String mustBeMask =  i18n.translateString("mustBeMaskOpT");
		String mustBeEnum =  i18n.translateString("mustBeEnumerationOpT");
		
		if(isValue) {
			prevOperandType = 1;
		}
		else if(isRange) {
			prevOperandType = 2;
		}
		else if(isMask) {
			prevOperandType = 3;
		}
		else if(isEnumeration) {
			prevOperandType = 4;
		}

		// The case labels reuse the opType constants, so the prevOperandType numbers 1 to 4 set
		// above must stay aligned with opTypeValue, opTypeRange, opTypeMask and opTypeEnumeration.
		switch (prevOperandType) {		
		case opTypeValue:
			if(opType != opTypeValue) {
				VlGUIUtil.createInvalidValue(invalidValues, mustBeValue,
							 extAccessTable, opTypeLabel, 
							 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString()));
				isValid = false;
			}
			break;
		case opTypeRange:
			if(opType != opTypeRange) {
				VlGUIUtil.createInvalidValue(invalidValues, mustBeRange,
							 extAccessTable, opTypeLabel, 
							 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString()));
				isValid = false;
			}
			break;
		case opTypeMask:
			if(opType != opTypeMask) {
				VlGUIUtil.createInvalidValue(invalidValues, mustBeMask,
							 extAccessTable, opTypeLabel, 
							 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString()));
				isValid = false;
			}
			break;
		case opTypeEnumeration:
			if(opType != opTypeEnumeration) {
				VlGUIUtil.createInvalidValue(invalidValues, mustBeEnum,
							 extAccessTable, opTypeLabel, 
							 i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString()));
				isValid = false;
			}
			break;
		}			
			
		return isValid;
	}
	/*
	 * Se valideaza operation type-ul in functie de rule id.
	 */
	private boolean validateOpTypeAfterRuleId(List<InvalidValue> invalidValues,
			JTable extAccessTable, String opTypeLabel, Integer ruleId, Integer opType) {
		// Rejects operation types that do not fit the kind of rule: MAC and IP address rules may
		// not use enumeration, UDP and TCP port rules may not use mask, and IP_PROTOCOL may use
		// neither mask nor range. NO_RULE, DEFAULT and ids without a case, including -1, accept
		// any operation type. Each rejection adds one error naming the translated operation type.
		boolean isValid = true;
		String opTypeEnumError = i18n.translateString("invalidEnumOpType");
		String opTypeMaskError = i18n.translateString("invalidMaskOpType");
		String opTypeRangeMaskError = i18n.translateString("invalidRangeMaskOpType");
		
		switch (ruleId) {
		case SOURCE_MAC_ADR:
		case DEST_MAC_ADR:
		case SOURCE_IP_ADR:	
		case DEST_IP_ADR:			
			if (opType == opTypeEnumeration) {
				VlGUIUtil.createInvalidValue(invalidValues, opTypeEnumError,
						extAccessTable, opTypeLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString())));
				isValid = false; 
			}
			break;
		case SOURCE_UDP_PORT:
		case DEST_UDP_PORT:
		case SOURCE_TCP_PORT:
		case DEST_TCP_PORT:			
			if(opType == opTypeMask) {
				VlGUIUtil.createInvalidValue(invalidValues, opTypeMaskError,
						extAccessTable, opTypeLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString())));
				isValid = false; 
			}
			break;	
		case IP_PROTOCOL:		
			if(opType == opTypeMask || opType == opTypeRange) {
				VlGUIUtil.createInvalidValue(invalidValues, opTypeRangeMaskError,
						extAccessTable, opTypeLabel, 
						(i18nMo.translateString(BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString())));
				isValid = false; 
			}
			break;	
		}

		return isValid;
	}

	/**
	 * Writes the roaming and broadcast filtering options, turning combo index i into stored code i
	 * + 1; an index outside the listed cases, such as -1 with nothing selected, leaves the stored
	 * value unchanged. Nothing here adds to invalidValues.
	 */
	private void configureBridgeParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlBridgeParametersScalar> bridgeSupport = 
			(UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects.get(0);
		VlBridgeParametersScalar bridgeMo = bridgeSupport.findInstance("0");
		int roamingOptionSelected = bridgingUI.getRoamingOptionComboBox().getSelectedIndex();
		int filterOptionSelected = bridgingUI.getFilterOptionComboBox().getSelectedIndex();

		switch (roamingOptionSelected) {
			case 0 :
				bridgeMo.setBrzaccVLRoamingOption(1);
				break;
			case 1 :
				bridgeMo.setBrzaccVLRoamingOption(2);
				break;
		}

		switch (filterOptionSelected) {
			case 0 :
				bridgeMo.setBrzaccVLEthBroadcastFiltering(1);
				break;
			case 1 :
				bridgeMo.setBrzaccVLEthBroadcastFiltering(2);
				break;
			case 2 :
				bridgeMo.setBrzaccVLEthBroadcastFiltering(3);
				break;
			case 3 :
				bridgeMo.setBrzaccVLEthBroadcastFiltering(4);
				break;
		}
	}

	/**
	 * Same index-plus-one mapping for the limiter option (four choices) and the DHCP, PPPoE and
	 * ARP override filters (two choices each). The limiter threshold and send-trap interval
	 * spinners are not read here; the bindings made in createBinders carry those values.
	 */
	private void configureEthBrdcParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcSupport = 
			(UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects.get(1);
		VlEthBrdcParamScalar ethBroadcastingMo = ethBrdcSupport.findInstance("0");

		int limiterOptionSelected = bridgingUI.getLimiterOptionComboBox().getSelectedIndex();
		int dhcpOverrideSelected = bridgingUI.getDhcpBroadcastOverrideComboBox().getSelectedIndex();
		int pppoeOverrideSelected = bridgingUI.getPppoeBroadcastOverrideComboBox().getSelectedIndex();
		int arpOverrideSelected = bridgingUI.getArpBroadCastOverrideComboBox().getSelectedIndex();

		switch (limiterOptionSelected) {
			case 0 :
				ethBroadcastingMo.setBrzaccVLLimiterOption(1);
				break;
			case 1 :
				ethBroadcastingMo.setBrzaccVLLimiterOption(2);
				break;
			case 2 :
				ethBroadcastingMo.setBrzaccVLLimiterOption(3);
				break;
			case 3 :
				ethBroadcastingMo.setBrzaccVLLimiterOption(4);
				break;
		}

		switch (dhcpOverrideSelected) {
			case 0 :
				ethBroadcastingMo.setBrzaccVLDHCPOverrideFilter(1);
				break;
			case 1 :
				ethBroadcastingMo.setBrzaccVLDHCPOverrideFilter(2);
				break;
		}

		switch (pppoeOverrideSelected) {
			case 0 :
				ethBroadcastingMo.setBrzaccVLPPPoEOverrideFilter(1);
				break;
			case 1 :
				ethBroadcastingMo.setBrzaccVLPPPoEOverrideFilter(2);
				break;
		}

		switch (arpOverrideSelected) {
			case 0 :
				ethBroadcastingMo.setBrzaccVLARPOverrideFilter(1);
				break;
			case 1 :
				ethBroadcastingMo.setBrzaccVLARPOverrideFilter(2);
				break;
		}
	}

	/**
	 * Writes the link type, management VLAN id, data VLAN id and extended trunk VLAN id. Each
	 * value is written even after its check has added an error, so the object can hold an
	 * out-of-range value while invalidValues reports it.
	 */
	private void configureVlanSupportParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {

		UnifiedMOSupport<VlVlanSupportScalar> vlanSupportSupport = 
			(UnifiedMOSupport<VlVlanSupportScalar>) managedObjects.get(2);
		VlVlanSupportScalar vlanSupportMo = vlanSupportSupport.findInstance("0");

		// The spinner value is cast straight to Integer, so the spinner's model has to hold
		// Integer values.
		JSpinner vlanIdDataSpn = bridgingUI.getVlanIdDataSpinner();
		Integer vlanIdData = (Integer) vlanIdDataSpn.getValue();

		int linkTypeSelected = bridgingUI.getVlanLinkTypeComboBox().getSelectedIndex();
		// Parsed from the spinner value's text; it is 65535 when the management VLAN checkbox is
		// off, because managementVlanIdChkBoxSetDisabled puts that sentinel in the spinner.
		int mngmVlanId = Integer.parseInt(bridgingUI.getManagementVlanIdSpinner().getValue().toString());
		
		String invalidManagementVlanIdMsg = i18n.translateString("invalidManagementVlanId");
		String managementVlanIdLabel = i18n.translateString("managementVlanId");
				
		String invalidSecondMngmVlanIdMsg = AUBridgingPanel.i18n.translateString("invalidManagementVlanId");
		String mngmVlanDataLabel = i18n.translateString("vlanIdData");
		String invalidMngmVlanDataMsg = i18n.translateString("invalidVlanIdData");

		String extTrunkLabel = i18n.translateString("extTrunkLink");
		
		// Combo index i becomes link type i + 1, matching the index constants used by the listener
		// in initUIComponent.
		switch (linkTypeSelected) {
		case 0 :
			vlanSupportMo.setBrzaccVLEthernetLinkType(1);
			break;
		case 1 :
			vlanSupportMo.setBrzaccVLEthernetLinkType(2);
			break;
		case 2 :
			vlanSupportMo.setBrzaccVLEthernetLinkType(3);
			break;
		case 3 :
			// Index 3, the one the listener calls SERVICE_PROVIDER_LINK, needs a management VLAN
			// id: with the checkbox off the spinner holds 65535 and an error is added, yet link
			// type 4 is still written.
			if(((Integer)bridgingUI.getManagementVlanIdSpinner().getValue()).intValue() == VLAN_ID_NOT_SET){
				VlGUIUtil.createInvalidValue(invalidValues,
							 invalidSecondMngmVlanIdMsg, 
							 bridgingUI.getManagementVlanIdSpinner(), 
							 managementVlanIdLabel, 
							 mngmVlanId);
			}
			vlanSupportMo.setBrzaccVLEthernetLinkType(4);
			break;
		case 4 :
			vlanSupportMo.setBrzaccVLEthernetLinkType(5);
			break;
		case 5 :
			vlanSupportMo.setBrzaccVLEthernetLinkType(6);
			break;
		}

		// The sentinel skips the range check; any other id must lie in 1 to 4094. For example 0
		// and 4095 are reported, while 65535 passes and is written unchanged.
		if (mngmVlanId != VLAN_ID_NOT_SET && (mngmVlanId < VLAN_ID_MIN || mngmVlanId > VLAN_ID_MAX)) {
			VlGUIUtil.createInvalidValue(invalidValues,
										 invalidManagementVlanIdMsg, 
										 bridgingUI.getManagementVlanIdSpinner(), 
										 managementVlanIdLabel, 
										 mngmVlanId);
		}
		vlanSupportMo.setBrzaccVLManagementVlanID(mngmVlanId);

		// The data VLAN id is checked whatever the link type, even when its spinner is disabled,
		// so an out-of-range value loaded from the device is still reported.
		if (vlanIdData < VLAN_ID_MIN || vlanIdData > VLAN_ID_MAX) {
			VlGUIUtil.createInvalidValue(invalidValues,
										 invalidMngmVlanDataMsg, 
										 bridgingUI.getVlanIdDataSpinner(), 
										 mngmVlanDataLabel, 
										 vlanIdData);
		}
		vlanSupportMo.setBrzaccVLVlanID(vlanIdData);
		
		// The RangeValidator result is not used here; the spinner value is written whatever the
		// check returns.
		Integer extTrunk = (Integer) bridgingUI.getSpnExtendedTrunkVlanId().getValue();
		RangeValidator.validate(extTrunk, EXT_TRUNK_MIN, EXT_TRUNK_MAX, null, 
				bridgingUI.getSpnExtendedTrunkVlanId(), extTrunkLabel, invalidValues);
		vlanSupportMo.setBrzaccVLVlanExtendedTrunkVlanID(extTrunk);
	}

	/**
	 * Combo indices 0 to 7 are stored unchanged as priorities 0 to 7 for both the management and
	 * the data priority; any other index leaves the stored priority as it was.
	 */
	private void configureTrafficPriorityParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSupport = 
			(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(4);
		VlVlanTraffPrioScalar vlanTraffPrioMo = trafficPrioSupport.findInstance("0");

		int managementPrioritySelected = bridgingUI.getManagementVlanPriorityComboBox().getSelectedIndex();
		int vlanPrioritySelected = bridgingUI.getDataVlanPriorityComboBox().getSelectedIndex();

		switch (managementPrioritySelected) {
			case 0 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(0);
				break;
			case 1 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(1);
				break;
			case 2 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(2);
				break;
			case 3 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(3);
				break;
			case 4 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(4);
				break;
			case 5 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(5);
				break;
			case 6 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(6);
				break;
			case 7 :
				vlanTraffPrioMo.setBrzaccVLVlanManagementPriority(7);
				break;
		}

		switch (vlanPrioritySelected) {
			case 0 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(0);
				break;
			case 1 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(1);
				break;
			case 2 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(2);
				break;
			case 3 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(3);
				break;
			case 4 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(4);
				break;
			case 5 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(5);
				break;
			case 6 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(6);
				break;
			case 7 :
				vlanTraffPrioMo.setBrzaccVLVlanDataPriority(7);
				break;
		}
	}

	/**
	 * Port control index 0 or 1 becomes code 1 or 2; any other index changes nothing.
	 */
	private void configureEthPortControlParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlEthPortCtrlScalar> ethPortCtrlSupport = 
			(UnifiedMOSupport<VlEthPortCtrlScalar>) managedObjects.get(7);
		VlEthPortCtrlScalar portControlMo = ethPortCtrlSupport.findInstance("0");

		int portControlSelected = bridgingUI.getEthernetPortControlComboBox().getSelectedIndex();

		switch (portControlSelected) {
			case 0 :
				portControlMo.setBrzaccVLEthernetPortControl(1);
				break;
			case 1 :
				portControlMo.setBrzaccVLEthernetPortControl(2);
				break;
		}
	}

	/**
	 * Writes the forwarding support option and the VLAN ids of edited forwarding table rows, then
	 * checks the VLAN id column for duplicates. Row i maps to entry i + 1, the order
	 * fillForwardingParams built the rows in.
	 */
	private void configureForwardingParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlVlanForwardingScalar> forwardingScalarSupport = 
			(UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects.get(3);
		UnifiedMOSupport<VlVlanForwardingEntry> forwardingEntrySupport = 
			(UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects.get(6);

		VlVlanForwardingScalar vlanForwardingMo = forwardingScalarSupport.findInstance("0");
		JTable forwardingTable = bridgingUI.getForwardingTbl();
        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();
        
		int forwardingSupportSelected = bridgingUI.getForwardingSupportComboBox().getSelectedIndex();
		String forwardingIdMsg = i18n.translateString("invalidForwardingId");
		String forwardingIdLabel = i18n.translateString("invalidLblForwardingId");

		switch (forwardingSupportSelected) {
			case 0 :
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(1);
				break;
			case 1 :
				vlanForwardingMo.setBrzaccVLVlanForwardingSupport(2);
				break;
		}
		
		VlVlanForwardingEntry forwardingEntry;
		for (int i = 0; i < forwardingModel.getRowCount(); i++) {
			forwardingEntry = forwardingEntrySupport.findInstance(String.valueOf(i + 1));
			// Rows in any other state are neither parsed nor written, so their entries keep the
			// values read from the device.
			if (forwardingModel.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {
				Object value = forwardingModel.getValueAt(i, 1);
				String valueToSet = value.toString().trim();
				// The error object is built from the trimmed text before an empty cell is replaced
				// by "0", so it reports what the user typed; it is added at most once, either for
				// an out-of-range number or for text that is not a number.
				InvalidValue invalidValue = new InvalidValue(forwardingIdMsg, bridgingUI
						.getForwardingTbl().getClass(), forwardingIdLabel, valueToSet, bridgingUI
						.getForwardingTbl());
				// An empty cell becomes 0, which equals FORWARDING_ID_MIN and is therefore
				// accepted.
				if(valueToSet == null || valueToSet.equals("")){valueToSet = "0";}
				try {
					Integer forwardingId = Integer.parseInt(valueToSet);
					// Out-of-range ids are reported but still written; for example "5000" adds the
					// error and sets 5000 on the entry. Non-numeric text throws before the setter,
					// so that entry keeps its old value.
					if (forwardingId == null || forwardingId < FORWARDING_ID_MIN || forwardingId > FORWARDING_ID_MAX) {
						invalidValues.add(invalidValue);
					}
					forwardingEntry.setBrzaccVLVlanIdForwarding(forwardingId);
				} catch (NumberFormatException e) {
					invalidValues.add(invalidValue);
				}
			}
		}
		
		// Runs after the loop, on the table itself rather than on the entries, with column 1 given
		// as the VLAN id column to compare.
		TableDuplicateEntryChecker relayingChecker = new TableDuplicateEntryChecker();
		VlGUIUtil.validateDuplicateEntries(invalidValues,bridgingUI.getForwardingTbl(),forwardingIdLabel,relayingChecker,1);
	}

	/**
	 * Writes the Q-in-Q ethertype, typed as hexadecimal text, and the service provider VLAN id.
	 * The text must be hex and then fall in the inclusive range 8100 to 9000 hex or equal 9100 or
	 * 9200 hex. For example "8100" parses to 33024 and passes, "9100" parses to 37120 and passes
	 * as a listed value, and "9050" parses to 36944 and is reported.
	 */
	private void configureQinQParams(SUBridgingPanel bridgingUI, List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlVlanQinQScalar> qinQSupport = 
			(UnifiedMOSupport<VlVlanQinQScalar>) managedObjects.get(5);
		VlVlanQinQScalar vlanQinQMo = qinQSupport.findInstance("0");
		
		JTextField qInQEthertypeTxt = bridgingUI.getVlanQinQethertypeTxt();
		String qInQEthertype = qInQEthertypeTxt.getText();

		String invalidQinQEthertypeMsg = AUBridgingPanel.i18n.translateString("invalidQinQEthertype");
		String invalidServiceProviderVlanIdMsg = AUBridgingPanel.i18n.translateString("invalidProviderVlanId");
		String qInQEthertypeLabel = AUBridgingPanel.i18n.translateString("qInQEthertypeMsg");
		String serviceProviderVlanIdLabel = i18n.translateString("serviceProviderVlanId");

		// LicenseValidator.isHexString makes the first check; non-hex text is reported at once and
		// qInQEthertypeI stays 0.
		boolean valid = LicenseValidator.isHexString(qInQEthertype);
		// The spinner value's text is parsed, so the spinner has to hold a whole number.
		int serviceProviderVlanId = Integer.parseInt(bridgingUI.getServiceProviderVlanIdSpinner().getValue().toString());

		// Stays 0 whenever the text is rejected or cannot be parsed, and that 0 is still written
		// to the object below.
		Integer qInQEthertypeI = 0;
		if (!valid) {
			VlGUIUtil.createInvalidValue(invalidValues, 
										invalidQinQEthertypeMsg, 
										bridgingUI.getVlanQinQethertypeTxt(), 
										qInQEthertypeLabel, 
										qInQEthertype);
		}
		else {
			try{
				// Radix 16 reverses the uppercase hex text made by fillQinQParams; hex too large
				// for an int throws, falls back to 0, and 0 then fails the range test and is
				// reported.
				qInQEthertypeI = Integer.parseInt(qInQEthertype, 16);
			} catch (NumberFormatException exception) {
				qInQEthertypeI = 0;
			}
			if (qInQEthertypeI != Q_IN_Q_ETHERTYPE_VALID_VALUE && 
				qInQEthertypeI != Q_IN_Q_ETHERTYPE_SECOND_VALID_VALUE && 
				(qInQEthertype == null || qInQEthertypeI < Q_IN_Q_ETHERTYPE_MIN
									|| qInQEthertypeI > Q_IN_Q_ETHERTYPE_MAX)) {
				VlGUIUtil.createInvalidValue(invalidValues, 
											invalidQinQEthertypeMsg, 
											bridgingUI.getVlanQinQethertypeTxt(), 
											qInQEthertypeLabel, 
											qInQEthertype);
			}
		}
		vlanQinQMo.setBrzaccVLQinQEthertype(qInQEthertypeI);

		// Service provider VLAN ids must lie in 1 to 4094; unlike the management id there is no
		// sentinel, and the value is written either way.
		if (serviceProviderVlanId < VLAN_ID_MIN || serviceProviderVlanId > VLAN_ID_MAX) {
			VlGUIUtil.createInvalidValue(invalidValues, 
										invalidServiceProviderVlanIdMsg, 
										bridgingUI.getServiceProviderVlanIdSpinner(), 
										serviceProviderVlanIdLabel, 
										serviceProviderVlanId);
		}
		vlanQinQMo.setBrzaccVLQinQProviderVlanID(serviceProviderVlanId);
	}
	
	/**
	 * Disables the forwarding table and makes its VLAN id column read-only when forwarding support
	 * index 0 is selected, which configureForwardingParams stores as code 1; any other index
	 * enables both. The forwarding support listener and the trunk and service provider cases of
	 * the link-type listener call it.
	 */
	public void disableForwarding() {
		SUBridgingPanel ui = getUI();

        SimpleRowTableModel forwardingModel = (SimpleRowTableModel) ui.getForwardingTbl().getModel();

        if (ui.getForwardingSupportComboBox().getSelectedIndex() == 0) {
    		ui.getForwardingTbl().setEnabled(false);
			forwardingModel.setColumnReadonly(1,true);
        } else {
        	ui.getForwardingTbl().setEnabled(true);
			forwardingModel.setColumnReadonly(1,false);
        }
    }
	// se enableaza tabelul cu regulile de acces pentru 
	// extended access link
	public void enableExtendedAccessTbl(boolean isEnabled) {
		// Enables or disables the extended access table and toggles read-only on columns 1 to 6;
		// column 0, the entry index, stays read-only as set in initExtendedAccessPnl. It is called
		// with true only for the extended access link type, by both the link-type listener and
		// fillVlanSupportParams.
		SUBridgingPanel ui = getUI();

        SimpleRowTableModel extAccessModel = (SimpleRowTableModel) ui.getExtendedAccessTbl().getModel();

        if (isEnabled) {
        	ui.getExtendedAccessTbl().setEnabled(true);
        	extAccessModel.setColumnReadonly(1,false);
        	extAccessModel.setColumnReadonly(2,false);
        	extAccessModel.setColumnReadonly(3,false);
        	extAccessModel.setColumnReadonly(4,false);
        	extAccessModel.setColumnReadonly(5,false);
        	extAccessModel.setColumnReadonly(6,false);
        	
        } else {
        	ui.getExtendedAccessTbl().setEnabled(false);
        	extAccessModel.setColumnReadonly(1,true);
        	extAccessModel.setColumnReadonly(2,true);
        	extAccessModel.setColumnReadonly(3,true);
        	extAccessModel.setColumnReadonly(4,true);
        	extAccessModel.setColumnReadonly(5,true);
        	extAccessModel.setColumnReadonly(6,true);
        }
    }
	
	/**
	 * Copies device values into the form. fillForwardingParams runs before fillVlanSupportParams
	 * so the forwarding support combo already shows the device value when the link-type switch
	 * there decides whether the forwarding table is editable. The rule table is filled only on
	 * software 6.0 or newer, when managedObjects holds index 8.
	 */
	public void fillUI(List<Object> managedObjects) {
		SUBridgingPanel bridgingUI = getUI();

		fillBridgeParams(bridgingUI);
		fillEthBrdcParams(bridgingUI);
		fillEthPortCtrlParams(bridgingUI);
		fillForwardingParams(bridgingUI);
		fillVlanSupportParams(bridgingUI);
		fillTrafficPriorityParams(bridgingUI);
		fillQinQParams(bridgingUI);
		if (isSW60) { fillExtendedVlanParams(bridgingUI); }
	}

	/**
	 * Rebuilds the extended access table with one row per rule entry, in the iteration order of
	 * getInstances. Enumerated fields are shown as translated names, so
	 * configureExtendedAccessParams later finds String cells in those columns unless the user
	 * picks a new value in a combo editor.
	 */
	private void fillExtendedVlanParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VLVlanExtendedAccessRulesEntry> extendedAccesMo = 
			(UnifiedMOSupport<VLVlanExtendedAccessRulesEntry>) managedObjects.get(8);
		// Se obtine colectia de obiecte
		final Collection<VLVlanExtendedAccessRulesEntry> extendedAccessInstances = extendedAccesMo.getInstances();
		
		
		JTable extAccessTable = bridgingUI.getExtendedAccessTbl();
		SimpleRowTableModel extAccessModel = (SimpleRowTableModel) extAccessTable.getModel();
		VLVlanExtendedAccessRulesEntry extAccesEntry;
		// Se parcurge fiecare instanta si se completeaza in scheletul tabelului
		int extAccessRow = 0;
		int tableColumn;
		// Clearing first keeps rows from an earlier fill out of the rebuilt table.
		extAccessModel.clearTable();
		Iterator<VLVlanExtendedAccessRulesEntry> it = extendedAccessInstances.iterator();
		String vlanId, priority, operands;
		Integer idx, ruleId, opType, multicast;
		while (it.hasNext()) {
			extAccesEntry = it.next();
			extAccessModel.addNewRow("", true);
			tableColumn = 0;
			idx = extAccesEntry.getBrzaccVLVlanExtendedAccessRulesTableIdx();
			extAccessModel.setInitialValueAt(idx, extAccessRow, tableColumn++);
			ruleId = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleId();
			// Rule id, multicast and operation type codes go through each enumeration's fromValue
			// and are shown by translated name rather than by number.
			extAccessModel.setInitialValueAt(i18nMo.translateString(
					BrzaccVLVlanExtendedAccessRuleId.fromValue(ruleId).toString()), 
							extAccessRow, tableColumn++);
			vlanId = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleVlanId().toString();
			extAccessModel.setInitialValueAt(vlanId, extAccessRow, tableColumn++);
			priority = extAccesEntry.getBrzaccVLVlanExtendedAccessRulePriority().toString();
			extAccessModel.setInitialValueAt(priority, extAccessRow, tableColumn++);
			multicast = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleMulticastAllowed();
			extAccessModel.setInitialValueAt(i18nMo.translateString(
					BrzaccVLVlanExtendedAccessRuleMulticastAllowed.fromValue(multicast).toString()), 
							extAccessRow, tableColumn++);
			opType = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleOpType();
			extAccessModel.setInitialValueAt(i18nMo.translateString(
					BrzaccVLVlanExtendedAccessRuleOpType.fromValue(opType).toString()), 
							extAccessRow, tableColumn++);
			operands = extAccesEntry.getBrzaccVLVlanExtendedAccessRuleOperands().toString();
			extAccessModel.setInitialValueAt(operands, extAccessRow, tableColumn);
			extAccessRow++;
		}		
	}

	/**
	 * Loads the aging time spinner and maps the stored roaming and filtering codes back to combo
	 * index code minus one; an unknown roaming code selects index 0, while an unknown filtering
	 * code leaves the filtering combo as it was.
	 */
	public void fillBridgeParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlBridgeParametersScalar> bridgeSupport = (UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects.get(0);
		VlBridgeParametersScalar bridgeMo = bridgeSupport.findInstance("0");

		Integer agingTime = bridgeMo.getBrzaccVLBridgeAgingTime();
		int roamingOption = bridgeMo.getBrzaccVLRoamingOption();
		int filterOption = bridgeMo.getBrzaccVLEthBroadcastFiltering();

		// The same spinner is bound to the aging time property in createBinders, which carries
		// edits back to the object.
		bridgingUI.getAgingTimeSpinner().setValue(agingTime);

		switch (roamingOption) {
			case 1 :
				bridgingUI.getRoamingOptionComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getRoamingOptionComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getRoamingOptionComboBox().setSelectedIndex(0);
		}

		switch (filterOption) {
			case 1 :
				bridgingUI.getFilterOptionComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getFilterOptionComboBox().setSelectedIndex(1);
				break;
			case 3 :
				bridgingUI.getFilterOptionComboBox().setSelectedIndex(2);
				break;
			case 4 :
				bridgingUI.getFilterOptionComboBox().setSelectedIndex(3);
				break;
		}
	}

	/**
	 * Loads the threshold and trap interval spinners, then maps the limiter, DHCP, PPPoE and ARP
	 * codes to combo index code minus one, with index 0 for unknown codes. For limiter code 1 the
	 * two spinners are also disabled; no case here enables them again.
	 */
	public void fillEthBrdcParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcSupport = (UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects.get(1);
		VlEthBrdcParamScalar ethBroadcastingMo = ethBrdcSupport.findInstance("0");

		Integer threshold = ethBroadcastingMo.getBrzaccVLLimiterThreshold();
		Integer trapInterval = ethBroadcastingMo.getBrzaccVLSendTrapInterval();
		int limiterOption = ethBroadcastingMo.getBrzaccVLLimiterOption();
		int dhcpOverride = ethBroadcastingMo.getBrzaccVLDHCPOverrideFilter();
		int pppoeOverride = ethBroadcastingMo.getBrzaccVLPPPoEOverrideFilter();
		int arpOverride = ethBroadcastingMo.getBrzaccVLARPOverrideFilter();

		bridgingUI.getLimiterThresholdSpinner().setValue(threshold);
		bridgingUI.getSendTrapIntervalSpinner().setValue(trapInterval);

		switch (limiterOption) {
			case 1 :
				bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
				bridgingUI.getLimiterThresholdSpinner().setEnabled(false);
				bridgingUI.getSendTrapIntervalSpinner().setEnabled(false);
				break;
			case 2 :
				bridgingUI.getLimiterOptionComboBox().setSelectedIndex(1);
				break;
			case 3 :
				bridgingUI.getLimiterOptionComboBox().setSelectedIndex(2);
				break;
			case 4 :
				bridgingUI.getLimiterOptionComboBox().setSelectedIndex(3);
				break;
			default :
				bridgingUI.getLimiterOptionComboBox().setSelectedIndex(0);
		}

		switch (dhcpOverride) {
			case 1 :
				bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getDhcpBroadcastOverrideComboBox().setSelectedIndex(0);
		}

		switch (pppoeOverride) {
			case 1 :
				bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getPppoeBroadcastOverrideComboBox().setSelectedIndex(0);
		}

		switch (arpOverride) {
			case 1 :
				bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getArpBroadCastOverrideComboBox().setSelectedIndex(0);
		}
	}

	/**
	 * Port control code 1 or 2 selects index 0 or 1; any other code selects 0.
	 */
	public void fillEthPortCtrlParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlEthPortCtrlScalar> ethPortCtrlSupport = 
			(UnifiedMOSupport<VlEthPortCtrlScalar>) managedObjects.get(7);
		VlEthPortCtrlScalar portControlMo = ethPortCtrlSupport.findInstance("0");

		int portControl = portControlMo.getBrzaccVLEthernetPortControl();

		switch (portControl) {
			case 1 :
				bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getEthernetPortControlComboBox().setSelectedIndex(0);
		}
	}

	/**
	 * Loads the management and data VLAN ids, link type and extended trunk VLAN id, and sets which
	 * related widgets are enabled for that link type. The rule for each code matches the link-type
	 * listener in initUIComponent at index code minus one; for example code 1, the access link,
	 * enables the data VLAN spinner and data priority and disables the forwarding controls.
	 */
	public void fillVlanSupportParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlVlanSupportScalar> vlanSupportSupport = 
			(UnifiedMOSupport<VlVlanSupportScalar>) managedObjects.get(2);
		VlVlanSupportScalar vlanSupportMo = vlanSupportSupport.findInstance("0");

		Integer vlanId = vlanSupportMo.getBrzaccVLManagementVlanID();
		// Kept in the field so the checkbox listener can put this id back after the box is
		// unticked and ticked again.
		this.vlanId = vlanId;
		
		Integer dataId = vlanSupportMo.getBrzaccVLVlanID();
		int linkType = vlanSupportMo.getBrzaccVLEthernetLinkType();

		JCheckBox managementVlanIdChkBox = bridgingUI.getManagementVlanIdChkBox();
		
		JTable forwardingTable = bridgingUI.getForwardingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();

		// A stored 65535 unticks the checkbox, disables the spinner and priority combo and writes
		// the sentinel back; any other id ticks the box and enables both.
		if (VLAN_ID_NOT_SET != vlanId.intValue()) {
			managementVlanIdChkBox.setSelected(true);
			managementVlanIdChkBoxSetEnabled(bridgingUI, vlanId);
		} else {
			managementVlanIdChkBox.setSelected(false);
			managementVlanIdChkBoxSetDisabled(bridgingUI);
		}
		// Set again after the checkbox handling so the spinner ends up holding the device value in
		// either branch.
		bridgingUI.getManagementVlanIdSpinner().setValue(vlanId);
		
		bridgingUI.getVlanIdDataSpinner().setValue(dataId);

		JComboBox linkTypeCmb = bridgingUI.getVlanLinkTypeComboBox();
		// FormUtil.setSelectedValue is given the stored code; the switch below also sets the index
		// for codes 1 to 4, while codes 5 and 6 rely on this call alone. Changing the selection
		// can fire the link-type ItemListener, which applies the same enable rules as the switch.
		com.melletec.util.FormUtil.setSelectedValue(linkTypeCmb, linkType);
		
		int extTrunk = vlanSupportMo.getBrzaccVLVlanExtendedTrunkVlanID();
		bridgingUI.getSpnExtendedTrunkVlanId().setValue(extTrunk);
		
		// Codes 2 and 4, the trunk and service provider types, enable the forwarding support combo
		// and then disable or enable the table from its current index, the same test
		// disableForwarding makes. An unknown code selects index 0 and changes no enabled state.
		switch (linkType) {
			case 1 :
				bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
				
				bridgingUI.getForwardingSupportComboBox().setEnabled(false);
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1,true);

				bridgingUI.getVlanIdDataSpinner().setEnabled(true);
				bridgingUI.getDataVlanPriorityComboBox().setEnabled(true);
				bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
				enableExtendedAccessTbl(false);
				break;
			case 2 :
				bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(1);
				
				bridgingUI.getForwardingSupportComboBox().setEnabled(true);
				bridgingUI.getForwardingTbl().setEnabled(true);              
	            if(bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
	    			bridgingUI.getForwardingTbl().setEnabled(false);
	    			forwardingModel.setColumnReadonly(1,true);
	    		}
	            else {
	    			bridgingUI.getForwardingTbl().setEnabled(true);
	    			forwardingModel.setColumnReadonly(1,false);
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
				forwardingModel.setColumnReadonly(1,true);

				bridgingUI.getVlanIdDataSpinner().setEnabled(false);
				bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
				bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
				enableExtendedAccessTbl(false);
				break;
			case 4 :
				bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(3);
				
				bridgingUI.getForwardingSupportComboBox().setEnabled(true);
				bridgingUI.getForwardingTbl().setEnabled(true);
	            if(bridgingUI.getForwardingSupportComboBox().getSelectedIndex() == 0) {
	    			bridgingUI.getForwardingTbl().setEnabled(false);
	    			forwardingModel.setColumnReadonly(1,true);
	    		}
	            else {
	    			bridgingUI.getForwardingTbl().setEnabled(true);
	    			forwardingModel.setColumnReadonly(1,false);
	            }
	            
				bridgingUI.getVlanIdDataSpinner().setEnabled(false);
				bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
				bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
				enableExtendedAccessTbl(false);
				break;
			case 5 :
				bridgingUI.getForwardingSupportComboBox().setEnabled(false);
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1,true);
				
				bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
				bridgingUI.getVlanIdDataSpinner().setEnabled(false);
				bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(false);
				enableExtendedAccessTbl(true);
				break;
			case 6 :
				bridgingUI.getForwardingSupportComboBox().setEnabled(false);
				bridgingUI.getForwardingTbl().setEnabled(false);
				forwardingModel.setColumnReadonly(1,true);
				
				bridgingUI.getDataVlanPriorityComboBox().setEnabled(false);
				bridgingUI.getVlanIdDataSpinner().setEnabled(false);
				bridgingUI.getSpnExtendedTrunkVlanId().setEnabled(true);
				enableExtendedAccessTbl(false);
				break;
			default :
				bridgingUI.getVlanLinkTypeComboBox().setSelectedIndex(0);
		}
	}

	/**
	 * Priorities 0 to 7 select the same index; an unknown management priority selects 0, while an
	 * unknown data priority leaves that combo as it was.
	 */
	public void fillTrafficPriorityParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlVlanTraffPrioScalar> trafficPrioSupport = 
			(UnifiedMOSupport<VlVlanTraffPrioScalar>) managedObjects.get(4);
		VlVlanTraffPrioScalar vlanTraffPrioMo = trafficPrioSupport.findInstance("0");

		int managementPriority = vlanTraffPrioMo.getBrzaccVLVlanManagementPriority();
		int dataPriority = vlanTraffPrioMo.getBrzaccVLVlanDataPriority();

		switch (managementPriority) {
			case 0 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
				break;
			case 1 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(1);
				break;
			case 2 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(2);
				break;
			case 3 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(3);
				break;
			case 4 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(4);
				break;
			case 5 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(5);
				break;
			case 6 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(6);
				break;
			case 7 :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(7);
				break;
			default :
				bridgingUI.getManagementVlanPriorityComboBox().setSelectedIndex(0);
		}

		switch (dataPriority) {
			case 0 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(0);
				break;
			case 1 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(1);
				break;
			case 2 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(2);
				break;
			case 3 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(3);
				break;
			case 4 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(4);
				break;
			case 5 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(5);
				break;
			case 6 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(6);
				break;
			case 7 :
				bridgingUI.getDataVlanPriorityComboBox().setSelectedIndex(7);
				break;
		}
	}

	/**
	 * Selects the forwarding support index from the stored code, with index 0 for unknown codes,
	 * then rebuilds the forwarding table with one row per entry: column 0 holds the entry index
	 * and column 1 the VLAN id as text, the form configureForwardingParams parses back.
	 */
	public void fillForwardingParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlVlanSupportScalar> vlanSupportSupport = 
			(UnifiedMOSupport<VlVlanSupportScalar>) managedObjects.get(2);
		UnifiedMOSupport<VlVlanForwardingScalar> forwardingScalarSupport = 
			(UnifiedMOSupport<VlVlanForwardingScalar>) managedObjects.get(3);
		UnifiedMOSupport<VlVlanForwardingEntry> forwardingEntrySupport = 
			(UnifiedMOSupport<VlVlanForwardingEntry>) managedObjects.get(6);

		VlVlanSupportScalar vlanSupportMo = vlanSupportSupport.findInstance("0");
		VlVlanForwardingScalar vlanForwardingMo = forwardingScalarSupport.findInstance("0");
		final Collection<VlVlanForwardingEntry> forwardingInstances = forwardingEntrySupport.getInstances();
		vlanSupportMo.getBrzaccVLEthernetLinkType().intValue();
		int forwSupport = vlanForwardingMo.getBrzaccVLVlanForwardingSupport();
		JTable forwardingTable = bridgingUI.getForwardingTbl();
		SimpleRowTableModel forwardingModel = (SimpleRowTableModel) forwardingTable.getModel();
		
		switch (forwSupport) {
			case 1 :
				bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
				break;
			case 2 :
				bridgingUI.getForwardingSupportComboBox().setSelectedIndex(1);
				break;
			default :
				bridgingUI.getForwardingSupportComboBox().setSelectedIndex(0);
		}

		VlVlanForwardingEntry forwardingEntry;
		int forwardingRow = 0;
		int tableColumn;
		forwardingModel.clearTable();
		Iterator<VlVlanForwardingEntry> it = forwardingInstances.iterator();
		while (it.hasNext()) {
			forwardingEntry = it.next();
			forwardingModel.addNewRow("", true);
			tableColumn = 0;
			Integer entryNo =  forwardingEntry.getBrzaccVLVlanForwardingTableIdx();
			forwardingModel.setInitialValueAt(entryNo,forwardingRow, tableColumn);
			tableColumn++;
			String entry =  forwardingEntry.getBrzaccVLVlanIdForwarding().toString();
			forwardingModel.setInitialValueAt(entry, forwardingRow, tableColumn);
			forwardingRow++;
		}
	}

	/**
	 * Shows the stored ethertype as uppercase hexadecimal without a prefix, for example 33024 as
	 * "8100", which configureQinQParams reads back with radix 16.
	 */
	public void fillQinQParams(SUBridgingPanel bridgingUI) {
		UnifiedMOSupport<VlVlanQinQScalar> qinQSupport = 
			(UnifiedMOSupport<VlVlanQinQScalar>) managedObjects.get(5);
		VlVlanQinQScalar vlanQinQMo = qinQSupport.findInstance("0");

		Integer qInQEthertype = vlanQinQMo.getBrzaccVLQinQEthertype();
		String qInQEthertypeH = Integer.toHexString(qInQEthertype).toUpperCase();
		int serviceProviderId = vlanQinQMo.getBrzaccVLQinQProviderVlanID();

		bridgingUI.getVlanQinQethertypeTxt().setText(qInQEthertypeH);
		bridgingUI.getServiceProviderVlanIdSpinner().setValue(serviceProviderId);
	}

	public boolean forceRefresh() {
		return true;
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.su_bridging";
	}

	/**
	 * Supplies spinner bindings for aging time, limiter threshold and send-trap interval, tying
	 * each spinner name to the matching bean property of managed object 0 or 1. Later calls keep
	 * the same binder objects and only hand them the fresh managed objects with setBean, so no new
	 * binders are made on each refresh.
	 */
	@Override
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
		SUBridgingPanel ui = getUI();
		UnifiedMOSupport<VlBridgeParametersScalar> bridgeSupport = 
			(UnifiedMOSupport<VlBridgeParametersScalar>) managedObjects.get(0);
		UnifiedMOSupport<VlEthBrdcParamScalar> ethBrdcSupport = 
			(UnifiedMOSupport<VlEthBrdcParamScalar>) managedObjects.get(1);

		if (agingTimeBinder == null) {
			UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, bridgeSupport);
			// The third argument is a leading part of the translated label: its first 10
			// characters here, and 18 and 17 characters for the trap interval and threshold below.
			JSpinnerBinding agingTimeBinding = new JSpinnerBinding("agingTimeSpinner", "brzaccVLBridgeAgingTime", AGING_TIME
					.substring(0, 10));
			oneBinder.add(agingTimeBinding);
			agingTimeBinder = oneBinder;
		} else {
			agingTimeBinder.setBean(bridgeSupport);
		}

		if (ethBrdcBinder == null) {
			UnifiedScalarBinder oneBinder = new UnifiedScalarBinder(ui, ethBrdcSupport);
			JSpinnerBinding sendTrapIntervalBinding = new JSpinnerBinding("sendTrapIntervalSpinner",
					"brzaccVLSendTrapInterval", TRAP_INTERVAL.substring(0, 18));
			JSpinnerBinding limiterThresholdBinding = new JSpinnerBinding("limiterThresholdSpinner",
					"brzaccVLLimiterThreshold", LIMITER_THRESHOLD.substring(0, 17));

			oneBinder.add(limiterThresholdBinding);
			oneBinder.add(sendTrapIntervalBinding);

			ethBrdcBinder = oneBinder;
		} else {
			ethBrdcBinder.setBean(ethBrdcSupport);
		}

		// Both binders are added on every call, whether just created or reused.
		binders.add(agingTimeBinder);
		binders.add(ethBrdcBinder);
	}

	/**
	 * The order of the requests fixes the managedObjects indices used throughout the class: 0
	 * bridge parameters, 1 broadcast parameters, 2 VLAN support, 3 forwarding scalar, 4 traffic
	 * priority, 5 Q-in-Q, 6 forwarding entries, 7 port control and, on software 6.0 or newer, 8
	 * extended access rules. Adding or reordering a request means updating every
	 * managedObjects.get call.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		final List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		// the index position of the requests will be used in fillUI-method
		moRequests.add(0, ctx.createRequest("BS", VlBridgeParametersScalar.class, "*"));
		moRequests.add(1, ctx.createRequest("BS", VlEthBrdcParamScalar.class, "*"));
		moRequests.add(2, ctx.createRequest("BS", VlVlanSupportScalar.class, "*"));
		moRequests.add(3, ctx.createRequest("BS", VlVlanForwardingScalar.class, "*"));
		moRequests.add(4, ctx.createRequest("BS", VlVlanTraffPrioScalar.class, "*"));
		moRequests.add(5, ctx.createRequest("BS", VlVlanQinQScalar.class, "*"));
		moRequests.add(6, ctx.createRequest("BS", VlVlanForwardingEntry.class, "*"));
		moRequests.add(7, ctx.createRequest("BS", VlEthPortCtrlScalar.class, "*"));
		// isSW60 is set only by initUIComponent, so the rule table is requested only if the panel
		// was built before this call.
		if(isSW60) {
			moRequests.add(8, ctx.createRequest("BS", VLVlanExtendedAccessRulesEntry.class, "*"));
		}	
		return moRequests;
	}

	/**
	 * Builds the panel, sets isSW60 from the equipment software version, shows or hides the
	 * version-dependent widgets and installs the listeners that keep the enabled states in line
	 * with user choices.
	 */
	@Override
	protected SUBridgingPanel initUIComponent() {
		final SUBridgingPanel suBridgingPanel = new SUBridgingPanel();

		final JComboBox linkTypeComboBox = suBridgingPanel.getVlanLinkTypeComboBox();
		final JComboBox limiterOptionComboBox = suBridgingPanel.getLimiterOptionComboBox();
		final JCheckBox managementVlanIdChkBox = suBridgingPanel.getManagementVlanIdChkBox();
		final JComboBox forwardingSupportComboBox = suBridgingPanel.getForwardingSupportComboBox();
		final SimpleRowTableModel forwardingModel = (SimpleRowTableModel) suBridgingPanel
				.getForwardingTbl().getModel();
		
		
		final VlEquipment eq = (VlEquipment) ctx.getEquipment();
		// The flag decided here controls the requests, the fill and configure steps, and which
		// widgets are visible.
		isSW60 = eq.getSoftwareVersion().isNewerOrEqualWith(
				VersionFactory.getInstance().createVersion("6.0"));

		JLabel lblExtendedTrunkVlanId = suBridgingPanel.getLblExtendedTrunkVlanId();
		JSpinner spnExtendedTrunkVlanId = suBridgingPanel.getSpnExtendedTrunkVlanId();
		JPanel pnlExtendedAccess = suBridgingPanel.getPnlExtendedAccess();
		
		// On 6.0 or newer the link type combo is given ComboItems built from
		// BrzaccVLEthernetLinkType, and the extended trunk and extended access widgets are shown;
		// otherwise they stay hidden.
		if (isSW60) {
			JComboBox vlanLinkTypeCmb = suBridgingPanel.getVlanLinkTypeComboBox();
			ComboItem[] items = EnumUtils.getComboItems(BrzaccVLEthernetLinkType.class);
			vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<>(items));
			lblExtendedTrunkVlanId.setVisible(true);
			spnExtendedTrunkVlanId.setVisible(true);
			pnlExtendedAccess.setVisible(true);
		} else {
			lblExtendedTrunkVlanId.setVisible(false);
			spnExtendedTrunkVlanId.setVisible(false); 
			pnlExtendedAccess.setVisible(false);
		}

		// Reacts to every item event, deselection as well as selection, using only the resulting
		// selected index; index -1 matches no case and changes nothing.
		linkTypeComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Each case matches the link type code one higher in fillVlanSupportParams: only
				// the access link enables the data VLAN id and priority, trunk and service
				// provider enable the forwarding controls and leave the table's state to
				// disableForwarding, extended access enables the rule table and extended trunk
				// enables its VLAN id spinner.
				switch (linkTypeComboBox.getSelectedIndex()) {
				case ACCESS_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
					suBridgingPanel.getForwardingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);

					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(true);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(true);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
					enableExtendedAccessTbl(false);
					break;
				case TRUNK_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(true);
					suBridgingPanel.getForwardingTbl().setEnabled(true);
					disableForwarding();

					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
					enableExtendedAccessTbl(false);
					break;
				case HYBRID_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
					suBridgingPanel.getForwardingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);
					
					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
					enableExtendedAccessTbl(false);
					break;
				case SERVICE_PROVIDER_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(true);
					suBridgingPanel.getForwardingTbl().setEnabled(true);
					disableForwarding();

					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
					enableExtendedAccessTbl(false);
					break;
				case EXT_ACCESS_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
					suBridgingPanel.getForwardingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);

					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(false);
					enableExtendedAccessTbl(true);
					break;
				case EXT_TRUNK_LINK:
					suBridgingPanel.getForwardingSupportComboBox().setEnabled(false);
					suBridgingPanel.getForwardingTbl().setEnabled(false);
					forwardingModel.setColumnReadonly(1, true);

					suBridgingPanel.getDataVlanPriorityComboBox().setEnabled(false);
					suBridgingPanel.getVlanIdDataSpinner().setEnabled(false);
					suBridgingPanel.getSpnExtendedTrunkVlanId().setEnabled(true);
					enableExtendedAccessTbl(false);
					break;
				}
			}
		});

		// Disables the threshold and trap spinners when the selected item equals the Integer 1 and
		// enables them for any other item.
		limiterOptionComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				final JSpinner limiterThresholdSpinner = suBridgingPanel.getLimiterThresholdSpinner();
				final JSpinner sendTrapIntervalSpinner = suBridgingPanel.getSendTrapIntervalSpinner();

				if (limiterOptionComboBox.getSelectedItem().equals(1)) {
					limiterThresholdSpinner.setEnabled(false);
					sendTrapIntervalSpinner.setEnabled(false);
				} else {
					limiterThresholdSpinner.setEnabled(true);
					sendTrapIntervalSpinner.setEnabled(true);
				}
			}
		});

		// Ticking restores the management VLAN id last read by fillVlanSupportParams; unticking
		// writes 65535 and disables the spinner and priority combo, which
		// configureVlanSupportParams then treats as not set.
		managementVlanIdChkBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (suBridgingPanel.getManagementVlanIdChkBox().isSelected()) {
					managementVlanIdChkBoxSetEnabled(suBridgingPanel, vlanId);
				} else {
					managementVlanIdChkBoxSetDisabled(suBridgingPanel);
				}
			}
		});

		// Any selection action on the forwarding support combo recomputes the forwarding table's
		// enabled and read-only state through disableForwarding.
		forwardingSupportComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				disableForwarding();
			}
		});
		
		// The rule table model is built there; note that each call appends eleven more items to
		// the ruleIdComboItems field.
		initExtendedAccessPnl(suBridgingPanel);
		return suBridgingPanel;
	}
	
	
	/**
	 * Builds a seven-column SimpleRowTableModel for the extended access table (index, rule id,
	 * VLAN id, priority, multicast, operation type, operands) and wraps table and model in a
	 * SimpleRowTable. Rule id, multicast and operation type are declared as Integer columns with
	 * combo items, and configureExtendedAccessParams tests for Integer values in those three
	 * columns to recognise a choice made there.
	 */
	private void initExtendedAccessPnl(SUBridgingPanel suBridgingPanel) {
		JTable extendedAccessTbl = suBridgingPanel.getExtendedAccessTbl();
		
		// Item values 1 to 11 are the rule id codes compared against NO_RULE through DEFAULT; the
		// translation keys hold the enumeration names.
		ruleIdComboItems.add(new ComboItem(1, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.noRule(1)")));
		ruleIdComboItems.add(new ComboItem(2, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.sourceMacAddress(2)")));
		ruleIdComboItems.add(new ComboItem(3, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.destinationMacAddress(3)")));
		ruleIdComboItems.add(new ComboItem(4, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.sourceIpAddress(4)")));
		ruleIdComboItems.add(new ComboItem(5, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.destinationIpAddress(5)")));
		ruleIdComboItems.add(new ComboItem(6, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.sourceUdpPort(6)")));
		ruleIdComboItems.add(new ComboItem(7, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.destinationUdpPort(7)")));
		ruleIdComboItems.add(new ComboItem(8, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.sourceTcpPort(8)")));
		ruleIdComboItems.add(new ComboItem(9, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.destinationTcpPort(9)")));
		ruleIdComboItems.add(new ComboItem(10, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.ipProtocol(10)")));
		ruleIdComboItems.add(new ComboItem(11, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleId.default_(11)")));
		
		ComboItem[] multicast = new ComboItem[] {
			new ComboItem(1, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleMulticastAllowed.allowed(1)")),
			new ComboItem(2, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleMulticastAllowed.notAllowed(2)"))
		};

		// Codes 1 to 4 match opTypeValue through opTypeEnumeration; no item is offered for 255.
		ComboItem[] opType = new ComboItem[] {
			new ComboItem(1, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.value_(1)")),
			new ComboItem(2, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.range(2)")),
			new ComboItem(3, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.mask(3)")),
			new ComboItem(4, i18nMo.translateString("BrzaccVLVlanExtendedAccessRuleOpType.enumeration(4)"))
		};

        // default model
        SimpleRowTableModel extAccessTableModel =
            new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("no"), String.class),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("ruleId"), Integer.class, ruleIdComboItems),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("vlanId"), String.class),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("priority"), String.class),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("multicast"), Integer.class, multicast),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("opType"), Integer.class, opType),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("operands"), String.class)
            },
            extendedAccessTbl.getTableHeader());
        // Column 0, the entry index, is the only column that is always read-only;
        // enableExtendedAccessTbl toggles the others.
        extAccessTableModel.setColumnReadonly(0,true);
        extAccessTableModel.setColumnReadonly(1,false);
        extAccessTableModel.setColumnReadonly(2,false);
        extAccessTableModel.setColumnReadonly(3,false);
        extAccessTableModel.setColumnReadonly(4,false);
        extAccessTableModel.setColumnReadonly(5,false);
        extAccessTableModel.setColumnReadonly(6,false);

        SimpleRowTable simpleRowExtAccessTable = new SimpleRowTable(extendedAccessTbl, extAccessTableModel, null);
        // Combo editors go on the three enumerated columns 1, 4 and 5; the other columns are
        // edited as text.
        simpleRowExtAccessTable.setComboCellEditor(1);
        simpleRowExtAccessTable.setComboCellEditor(4);
        simpleRowExtAccessTable.setComboCellEditor(5);
        
        TableColumn extAccessColModel;
        // Preferred widths are relative hints; the largest go to the rule id and operands columns.
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(0);
        extAccessColModel.setPreferredWidth(5);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(1);
        extAccessColModel.setPreferredWidth(60);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(2);
        extAccessColModel.setPreferredWidth(5);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(3);
        extAccessColModel.setPreferredWidth(5);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(4);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(5);
        extAccessColModel.setPreferredWidth(30);
        extAccessColModel = ((DefaultTableColumnModel) extendedAccessTbl.getColumnModel()).getColumn(6);
        extAccessColModel.setPreferredWidth(60);
	}
	
	/**
	 * Puts the not-set sentinel 65535 into the spinner, so configureVlanSupportParams skips its
	 * range check, and disables the spinner and the management priority combo.
	 */
	private void managementVlanIdChkBoxSetDisabled(SUBridgingPanel suBridgingUI) {
		JSpinner managementVlanIdSpinner = suBridgingUI.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = suBridgingUI.getManagementVlanPriorityComboBox();

		managementVlanIdSpinner.setValue(VLAN_ID_NOT_SET);
		managementVlanIdSpinner.setEnabled(false);
		managementVlanPriorityCmb.setEnabled(false);
	}

	/**
	 * Re-enables the spinner and priority combo and restores the given id; when the checkbox
	 * listener calls it before any fill, that id is the 65535 default of the vlanId field.
	 */
	private void managementVlanIdChkBoxSetEnabled(SUBridgingPanel suBridgingUI, Integer vlanId) {
		JSpinner managementVlanIdSpinner = suBridgingUI.getManagementVlanIdSpinner();
		JComboBox managementVlanPriorityCmb = suBridgingUI.getManagementVlanPriorityComboBox();
		final JComboBox linkTypeCmb = suBridgingUI.getVlanLinkTypeComboBox();

		managementVlanIdSpinner.setEnabled(true);
		managementVlanIdSpinner.setValue(vlanId);
		managementVlanPriorityCmb.setEnabled(true);
	}
}
