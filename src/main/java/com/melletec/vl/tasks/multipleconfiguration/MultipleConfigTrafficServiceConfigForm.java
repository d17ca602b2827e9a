/*
 * Edits the traffic prioritization settings of a multiple-configuration task through a Swing
 * panel, in two directions. fillUI copies the task's scalars into the panel: numbers go into text
 * fields, option values into combo boxes, and stored comma-separated port-range strings become
 * rows of the TCP and UDP tables. configureEntity reads the panel back, validates each field, and
 * rebuilds the TCP and UDP range command scalars from the table rows. If any field fails, it
 * resets the changed scalars and restores the earlier command lists. The two delete-all flags
 * carry the delete-all checkbox state from one configureEntity call to the next fillUI. fillUI has
 * to run first, because it creates the first element of each scalar list that configureEntity
 * later reads with get(0).
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlTcpPortRangeCommandScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeCommandScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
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
 * Form for one page of the multiple-configuration view; the base class supplies mainCfgForm and
 * fixedWidthEnclosingPanel.
 */
public class MultipleConfigTrafficServiceConfigForm<T extends VlEqMultipleConfigTask> extends
	VlMultipleConfigConfigForm<T> {

    /**
     * Written as the delete string when a delete-all checkbox is ticked; it covers every 16-bit
     * port number.
     */
    private static final String ALL_PORTS_RANGE = "0-65535";

    /**
     * Created once in the constructor; the fill and configure methods use it as the only source
     * and target of UI state.
     */
    private MultipleConfigTrafficServicePanel panel;

    private static final Internationalizer i18n = Internationalizer
	    .getInternationalizer(MultipleConfigServiceGeneralConfigForm.class);

    public static final String TITLE = "ServiceTrafficPrioritization";

    private static final String INT_TITLE = i18n.translateString(TITLE);

    private static final String LOW_PRIOR_TRAFFIC = i18n
	    .translateString("invalidLowPriorityTraffic");

    private static final String VLAN_PRIORITY_THRESHOLD = i18n
	    .translateString("invalidVLANPriorityThreshold");

    private static final String DSCP_THRESHOLD = i18n
	    .translateString("invalidDSCPThreshold");

    private static final String IP_PRECEDENCE_THRESHOLD = i18n
	    .translateString("invalidIpPrecedenceThreshold");

    private static final String INVALID_RANGE_TO_ADD_MSG = i18n
	    .translateString("invalidRangeToAddMsg");

    private static final String INVALID_TCP_RANGE_TO_ADD = i18n
	    .translateString("invalidTcpRangeToAdd");

    private static final String INVALID_UDP_RANGE_TO_ADD = i18n
	    .translateString("invalidUdpRangeToAdd");

    // regular expression which prevents user to insert a char without a
    // number
    private static String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";

    // regular expression which does not leave a string to end on a comma
    private static String regValid2 = "^.*[^\\,]$";

    /**
     * Set to true by configureEntity only when the UDP delete-all box is ticked and every field is
     * valid; configureUdpPortRange sets it back to false whenever the box is not ticked. While it
     * is true, fillUI does not load the stored delete string into the table.
     */
    private boolean udpDeleteAll = false;

    /**
     * Same role as udpDeleteAll, for the TCP table and checkbox.
     */
    private boolean tcpDeleteAll = false;

    MultipleConfigTrafficServiceConfigForm(T task,
	    VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
	    JCheckBox mainPanelCheckBox) {
	super(task, mainCfgForm, openBtn, mainPanelCheckBox);
	panel = new MultipleConfigTrafficServicePanel();
	// Translates the panel's component texts once, right after the panel is built.
	i18n.getSwingInternationalizer().translateComponent(panel);
    }

    /**
     * The six scalar fill methods run before the two range-table fills, so every scalar list
     * already has an element at index 0.
     */
    @Override
    public void fillUI(T task) {
	JComboBox actionUdpcmb = panel.getActionUdpcmb();
	actionUdpcmb.setSelectedIndex(task.getVlServiceUdpRangeRmAction());

	JComboBox actionTcpCmb = panel.getActionTcpCmb();
	actionTcpCmb.setSelectedIndex(task.getVlServiceTcpRangeRmAction());

	fillUI_VlUdpPortRangeConfigScalar(task);
	fillUI_VlTcpPortRangeConfigScalar(task);

	fillUI_VlServiceParametersScalar(task);
	fillUI_VlVlanTraffPrioScalar(task);
	fillUI_VlTrafficPriIPToSScalar(task);
	fillUI_VlTrafficPriUdpTcpPRScalar(task);

	fillUI_VlUdpPortRangeEntry(task);
	fillUI_VlTcpPortRangeEntry(task);

	// TCP delete all checkBox
	JCheckBox tcpDeleteAllChk = panel.getTcpDeleteAllChk();
	// The checkboxes are restored from the delete-all flags, which are not read from the task.
	tcpDeleteAllChk.setSelected(tcpDeleteAll);

	// UDP delete all checkBox
	JCheckBox udpDeleteAllChk = panel.getUdpDeleteAllChk();
	udpDeleteAllChk.setSelected(udpDeleteAll);

	// Applies the restored delete-all state to the rest of the panel; what that changes is decided
	// inside the panel.
	panel.doDeleteTcpRangesChkSelected(tcpDeleteAll);

	panel.doDeleteAllUdpRangesChkSelected(udpDeleteAll);

    }

    /**
     * Fills the UDP table with one row per comma-separated item, starting with the add string and
     * then the delete string. Example: add "10-20,5" and delete "30-25" give rows (10,20), (5,5),
     * (25,30). If the task has no command scalar yet, an empty one is created and stored. A
     * malformed item throws NumberFormatException from Integer.parseInt.
     */
    private void fillUI_VlUdpPortRangeEntry(T task) {
	List<VlUdpPortRangeCommandScalar> udpCommandScalarList = task
		.getVlUdpPortRangeCmdScalars();
	VlUdpPortRangeCommandScalar udpCommandScalar;
	if (udpCommandScalarList.isEmpty()) {
	    udpCommandScalar = new VlUdpPortRangeCommandScalar();
	    udpCommandScalarList.add(udpCommandScalar);
	} else {
	    udpCommandScalar = udpCommandScalarList.get(0);
	}

	SimpleRowTableModel modelUdp = panel.getUdpPortRangeModel();
	// Clears the table first, so calling fillUI again does not add duplicate rows.
	modelUdp.clearTable();
	int rowUdp = 0;
	String forAdd = udpCommandScalar.getBrzaccVLUdpPortRangeAdd();
	if (null != forAdd) {
	    String[] strWithoutCom = forAdd.split(",");
	    for (String i : strWithoutCom) {
		modelUdp.addNewRow("", false);
		if (i.contains("-")) {
		    String[] strWithoutLine = i.split("-");
		    Integer startInt = Integer.parseInt(strWithoutLine[0]);
		    Integer endInt = Integer.parseInt(strWithoutLine[1]);
		    // Reversed bounds are swapped, so every row has start less than or equal to end. For
		    // example, "20-10" becomes (10,20).
		    if (startInt.compareTo(endInt) > 0) {
			Integer interMed = startInt;
			startInt = endInt;
			endInt = interMed;
		    }
		    modelUdp.setInitialValueAt(startInt, rowUdp, 0);
		    modelUdp.setInitialValueAt(endInt, rowUdp, 1);
		} else {
		    Integer number = Integer.parseInt(i);
		    modelUdp.setInitialValueAt(number, rowUdp, 0);
		    modelUdp.setInitialValueAt(number, rowUdp, 1);
		}
		rowUdp++;

	    }
	}

	// After a delete-all, the stored delete string is ALL_PORTS_RANGE. Skipping it keeps a 0 to
	// 65535 row out of the table.
	if (!udpDeleteAll) {
	    String forDelete = udpCommandScalar.getBrzaccVLUdpPortRangeDelete();
	    if (null != forDelete) {
		String[] strWithoutCom = forDelete.split(",");
		for (String i : strWithoutCom) {
		    modelUdp.addNewRow("", false);
		    if (i.contains("-")) {
			String[] strWithoutLine = i.split("-");
			Integer startInt = Integer.parseInt(strWithoutLine[0]);
			Integer endInt = Integer.parseInt(strWithoutLine[1]);
			if (startInt.compareTo(endInt) > 0) {
			    Integer interMed = startInt;
			    startInt = endInt;
			    endInt = interMed;
			}
			modelUdp.setInitialValueAt(startInt, rowUdp, 0);
			modelUdp.setInitialValueAt(endInt, rowUdp, 1);
		    } else {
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
     * Same parsing as the UDP version, for the TCP command scalar and table. Add items come first,
     * then delete items unless tcpDeleteAll is set.
     */
    private void fillUI_VlTcpPortRangeEntry(T task) {
	List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = task
		.getVlTcpPortRangeCmdScalars();
	VlTcpPortRangeCommandScalar tcpCommandScalar;
	if (tcpCommandScalarList.isEmpty()) {
	    tcpCommandScalar = new VlTcpPortRangeCommandScalar();
	    tcpCommandScalarList.add(tcpCommandScalar);
	} else {
	    tcpCommandScalar = tcpCommandScalarList.get(0);
	}

	SimpleRowTableModel modelTcp = panel.getTcpPortRangeModel();
	modelTcp.clearTable();
	int rowTcp = 0;
	String forAdd = tcpCommandScalar.getBrzaccVLTcpPortRangeAdd();
	if (null != forAdd) {
	    String[] strWithoutCom = forAdd.split(",");
	    for (String i : strWithoutCom) {
		modelTcp.addNewRow("", false);
		if (i.contains("-")) {
		    String[] strWithoutLine = i.split("-");
		    Integer startInt = Integer.parseInt(strWithoutLine[0]);
		    Integer endInt = Integer.parseInt(strWithoutLine[1]);
		    if (startInt.compareTo(endInt) > 0) {
			Integer interMed = startInt;
			startInt = endInt;
			endInt = interMed;
		    }
		    modelTcp.setInitialValueAt(startInt, rowTcp, 0);
		    modelTcp.setInitialValueAt(endInt, rowTcp, 1);
		} else {
		    Integer number = Integer.parseInt(i);
		    modelTcp.setInitialValueAt(number, rowTcp, 0);
		    modelTcp.setInitialValueAt(number, rowTcp, 1);
		}
		rowTcp++;
	    }
	}
	if (!tcpDeleteAll) {
	    String forDelete = tcpCommandScalar.getBrzaccVLTcpPortRangeDelete();
	    if (null != forDelete) {
		String[] strWithoutCom = forDelete.split(",");
		for (String i : strWithoutCom) {
		    modelTcp.addNewRow("", false);
		    if (i.contains("-")) {
			String[] strWithoutLine = i.split("-");
			Integer startInt = Integer.parseInt(strWithoutLine[0]);
			Integer endInt = Integer.parseInt(strWithoutLine[1]);
			if (startInt.compareTo(endInt) > 0) {
			    Integer interMed = startInt;
			    startInt = endInt;
			    endInt = interMed;
			}

			modelTcp.setInitialValueAt(startInt, rowTcp, 0);
			modelTcp.setInitialValueAt(endInt, rowTcp, 1);
		    } else {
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
     * Validates and writes back all six settings scalars and the two range command lists. It
     * returns the collected InvalidValue entries, and an empty list means the task was updated.
     * Every get(0) needs the list filled by an earlier fillUI.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
	List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

	// Each scalar's change strategy is acknowledged before its setters run, which fixes the state
	// that reset() returns to if validation fails.
	task.getVlServiceParametersScalars().get(
		0).getChangeStrategy().acknowledge();
	configureEntity_VlServiceParametersScalar(task, invalidValues);

	task.getVlVlanTraffPrioScalars().get(0)
		.getChangeStrategy().acknowledge();
	configureEntity_VlVlanTraffPrioScalar(task, invalidValues);

	task.getVlTrafficPriIPToSScalars().get(0)
		.getChangeStrategy().acknowledge();
	configureEntity_VlTrafficPriIPToSScalar(task, invalidValues);

	task.getVlTrafficPriUdpTcpPRScalars()
		.get(0).getChangeStrategy().acknowledge();
	// This call and the next two only copy combo selections, so they take no invalidValues list.
	configureEntity_VlTrafficPriUdpTcpPRScalar(task);

	task.getVlUdpPortRangeConfigScalars()
		.get(0).getChangeStrategy().acknowledge();
	configureEntity_VlUdpPortRangeConfigScalar(task);

	task.getVlTcpPortRangeConfigScalars()
		.get(0).getChangeStrategy().acknowledge();
	configureEntity_VlTcpPortRangeConfigScalar(task);

	// Copies the command scalar list before configureTcpPortRange clears and rebuilds it, so the
	// old scalars can be put back on failure. The UDP list is handled the same way below.
	List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = new ArrayList<VlTcpPortRangeCommandScalar>();
	tcpCommandScalarList.addAll(task.getVlTcpPortRangeCmdScalars());
	configureTcpPortRange(task, invalidValues);

	List<VlUdpPortRangeCommandScalar> udpCommandScalarList = new ArrayList<VlUdpPortRangeCommandScalar>();
	udpCommandScalarList.addAll(task.getVlUdpPortRangeCmdScalars());
	configureUdpPortRange(task, invalidValues);

	// A single invalid field causes every settings scalar and both command lists to be rolled
	// back, not just the field that failed.
	if (!invalidValues.isEmpty()) {
	    // restore to initial state invalid config
	    (task.getVlServiceParametersScalars()
		    .get(0)).getChangeStrategy().reset();

	    task.getVlVlanTraffPrioScalars().get(0)
		    .getChangeStrategy().reset();

	    task.getVlTrafficPriIPToSScalars().get(
		    0).getChangeStrategy().reset();

	    task
		    .getVlTrafficPriUdpTcpPRScalars().get(0)
		    .getChangeStrategy().reset();

	    task.getVlUdpPortRangeConfigScalars()
		    .get(0).getChangeStrategy().reset();

	    task.getVlTcpPortRangeConfigScalars()
		    .get(0).getChangeStrategy().reset();

	    task.getVlTcpPortRangeCmdScalars().clear();
	    task.getVlTcpPortRangeCmdScalars().addAll(tcpCommandScalarList);

	    task.getVlUdpPortRangeCmdScalars().clear();
	    task.getVlUdpPortRangeCmdScalars().addAll(udpCommandScalarList);
	} else {
	    // The action indices are stored in the task only when all fields are valid.
	    Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
	    task.setVlServiceUdpRangeRmAction(selectedIndex);

	    Integer selectedIndex2 = panel.getActionTcpCmb().getSelectedIndex();
	    task.setVlServiceTcpRangeRmAction(selectedIndex2);

	    // The delete-all flags only ever become true here. They become false again inside the
	    // configure range methods when the box is not ticked.
	    if (panel.getTcpDeleteAllChk().isSelected()) {
		tcpDeleteAll = true;
	    }

	    if (panel.getUdpDeleteAllChk().isSelected()) {
		udpDeleteAll = true;
	    }

	}

	return invalidValues;
    }

    /**
     * Shows the low-priority traffic percentage. A null value leaves the field empty, and an empty
     * scalar is created and stored if the task has none.
     */
    private void fillUI_VlServiceParametersScalar(T task) {
	List<VlServiceParametersScalar> servicePerametersList = task
		.getVlServiceParametersScalars();
	VlServiceParametersScalar serviceScalar;
	if (servicePerametersList.isEmpty()) {
	    serviceScalar = new VlServiceParametersScalar();// just - create
	    // a new one
	    servicePerametersList.add(serviceScalar);
	} else {
	    serviceScalar = servicePerametersList.get(0);
	}
	JTextField lowTrafficTxt = panel.getLowPrioritTrafficTxt();
	Integer lowTraffic = serviceScalar
		.getBrzaccVLLowPriorityTrafficMinimumPercent();

	setTxt(lowTrafficTxt, lowTraffic);
    }

    /**
     * An empty field stores null. Otherwise the text must lie between 0 and 100; a failing value
     * adds an entry through RangeValidator and leaves the scalar's old value unchanged.
     */
    private void configureEntity_VlServiceParametersScalar(T task,
	    List<InvalidValue> invalidValues) {
	List<VlServiceParametersScalar> serviceParamList = task
		.getVlServiceParametersScalars();
	VlServiceParametersScalar serviceParametersScalarInstance = serviceParamList
		.get(0);

	JTextField lowPrioTraffTxt = panel.getLowPrioritTrafficTxt();

	if (emptyTxt(lowPrioTraffTxt)) {
	    serviceParametersScalarInstance
		    .setBrzaccVLLowPriorityTrafficMinimumPercent(null);
	} else {
	    if (RangeValidator.validateNumber(lowPrioTraffTxt.getText(), 0,
		    100, null, lowPrioTraffTxt, LOW_PRIOR_TRAFFIC,
		    invalidValues)) {
		// This parseInt cannot fail, because validateNumber has already accepted the text.
		Integer lowPrioTraff = Integer.parseInt(lowPrioTraffTxt
			.getText());
		serviceParametersScalarInstance
			.setBrzaccVLLowPriorityTrafficMinimumPercent(lowPrioTraff);
	    }
	}
    }

    /**
     * Selects the stored port-range prioritization option in its combo box, creating the scalar if
     * the task has none.
     */
    private void fillUI_VlTrafficPriUdpTcpPRScalar(T task) {
	List<VlTrafficPriUdpTcpPRScalar> vlTraffPriUdpTcpPRList = task
		.getVlTrafficPriUdpTcpPRScalars();
	VlTrafficPriUdpTcpPRScalar vlTraffPriUdpTcpPR;
	if (vlTraffPriUdpTcpPRList.isEmpty()) {
	    vlTraffPriUdpTcpPR = new VlTrafficPriUdpTcpPRScalar();
	    vlTraffPriUdpTcpPRList.add(vlTraffPriUdpTcpPR);
	} else {
	    vlTraffPriUdpTcpPR = vlTraffPriUdpTcpPRList.get(0);
	}

	JComboBox vlUdpTcpPRCmb = panel.getPortRangePrioritizationCmb();
	Integer vlUdpTcpPR = vlTraffPriUdpTcpPR
		.getBrzaccVLUdpTcpPortRangePrioritizationOption();

	FormUtil.setSelectedValue(vlUdpTcpPRCmb, vlUdpTcpPR);

    }

    private void configureEntity_VlTrafficPriUdpTcpPRScalar(T task) {

	List<VlTrafficPriUdpTcpPRScalar> vlTraffPriUdpTcpPRList = task
		.getVlTrafficPriUdpTcpPRScalars();
	VlTrafficPriUdpTcpPRScalar vlTraffPriUdpTcpPR = vlTraffPriUdpTcpPRList
		.get(0);

	JComboBox priUdpTcpCmb = panel.getPortRangePrioritizationCmb();
	Integer priUdpTcp = (Integer) FormUtil.getSelectedValue(priUdpTcpCmb);

	// Index 0 of the combo box stands for no value and is stored as null, whatever
	// getSelectedValue returned for it. The TCP, UDP and ToS combos below follow the same rule.
	if (0 == priUdpTcpCmb.getSelectedIndex()) {
	    vlTraffPriUdpTcpPR
		    .setBrzaccVLUdpTcpPortRangePrioritizationOption(null);
	} else {
	    vlTraffPriUdpTcpPR
		    .setBrzaccVLUdpTcpPortRangePrioritizationOption(priUdpTcp);
	}

    }

    /**
     * Shows the VLAN priority threshold, creating the scalar if the list is empty.
     */
    private void fillUI_VlVlanTraffPrioScalar(T task) {

	List<VlVlanTraffPrioScalar> vlanTrafficPrioList = task
		.getVlVlanTraffPrioScalars();
	VlVlanTraffPrioScalar traffPrioScalar;
	if (vlanTrafficPrioList.isEmpty()) {
	    traffPrioScalar = new VlVlanTraffPrioScalar();
	    vlanTrafficPrioList.add(traffPrioScalar);
	} else {
	    traffPrioScalar = vlanTrafficPrioList.get(0);
	}

	JTextField vlanPriorThresholdTxt = panel.getVlanPriorityThresholdTxt();
	Integer vlanPriorThreshold = traffPrioScalar
		.getBrzaccVLVlanPriorityThreshold();

	setTxt(vlanPriorThresholdTxt, vlanPriorThreshold);
    }

    /**
     * An empty field stores null. Otherwise the text must be a number from 0 to 7; an invalid
     * value is reported and the old value is kept.
     */
    private void configureEntity_VlVlanTraffPrioScalar(T task,
	    List<InvalidValue> invalidValues) {
	List<VlVlanTraffPrioScalar> vlanTrafficPrioList = task
		.getVlVlanTraffPrioScalars();
	VlVlanTraffPrioScalar traffPrioScalar = vlanTrafficPrioList.get(0);

	JTextField trafficPrioTxt = panel.getVlanPriorityThresholdTxt();

	if (emptyTxt(trafficPrioTxt)) {
	    traffPrioScalar.setBrzaccVLVlanPriorityThreshold(null);
	} else {
	    if (RangeValidator.validateNumber(trafficPrioTxt.getText(), 0, 7,
		    null, trafficPrioTxt, VLAN_PRIORITY_THRESHOLD, invalidValues)) {
		Integer trafficPrio = Integer.parseInt(trafficPrioTxt.getText());
		traffPrioScalar.setBrzaccVLVlanPriorityThreshold(trafficPrio);
	    }
	}

    }

    /**
     * Only an exactly empty string counts as empty. Whitespace-only text goes on to validation and
     * fails there.
     */
    private boolean emptyTxt(JTextField TxtField) {
	return "".equals(TxtField.getText());
    }

    /**
     * Selects the stored TCP port prioritization value in its combo box, creating the scalar if
     * needed.
     */
    private void fillUI_VlTcpPortRangeConfigScalar(T task) {
	List<VlTcpPortRangeConfigScalar> vlTcpPortList = task
		.getVlTcpPortRangeConfigScalars();
	VlTcpPortRangeConfigScalar vlTcpPortScalar;
	if (vlTcpPortList.isEmpty()) {
	    vlTcpPortScalar = new VlTcpPortRangeConfigScalar();
	    vlTcpPortList.add(vlTcpPortScalar);
	} else {
	    vlTcpPortScalar = vlTcpPortList.get(0);
	}

	JComboBox tcpCmb = panel.getTcpPrioritizationCmb();
	Integer tcpPrio = vlTcpPortScalar.getBrzaccVLTcpPortPriRTPRTCP();

	FormUtil.setSelectedValue(tcpCmb, tcpPrio);
    }

    /**
     * Stores the TCP prioritization combo selection, with index 0 stored as null.
     */
    private void configureEntity_VlTcpPortRangeConfigScalar(T task) {
	List<VlTcpPortRangeConfigScalar> vlTcpPortList = task
		.getVlTcpPortRangeConfigScalars();
	VlTcpPortRangeConfigScalar vlTcpPortScalar = vlTcpPortList.get(0);

	JComboBox vlTcpCmb = panel.getTcpPrioritizationCmb();
	Integer vlTcp = (Integer) FormUtil.getSelectedValue(vlTcpCmb);

	if (0 == vlTcpCmb.getSelectedIndex()) {
	    vlTcpPortScalar.setBrzaccVLTcpPortPriRTPRTCP(null);
	} else {
	    vlTcpPortScalar.setBrzaccVLTcpPortPriRTPRTCP(vlTcp);
	}

    }

    /**
     * UDP counterpart of the TCP combo fill above.
     */
    private void fillUI_VlUdpPortRangeConfigScalar(T task) {
	List<VlUdpPortRangeConfigScalar> vlUdpPortList = task
		.getVlUdpPortRangeConfigScalars();
	VlUdpPortRangeConfigScalar vlUdpPortScalar;
	if (vlUdpPortList.isEmpty()) {
	    vlUdpPortScalar = new VlUdpPortRangeConfigScalar();
	    vlUdpPortList.add(vlUdpPortScalar);
	} else {
	    vlUdpPortScalar = vlUdpPortList.get(0);
	}

	JComboBox udpCmb = panel.getUdpPrioritizationCmb();
	Integer udpPrior = vlUdpPortScalar.getBrzaccVLUdpPortPriRTPRTCP();

	FormUtil.setSelectedValue(udpCmb, udpPrior);
    }

    /**
     * UDP counterpart of the TCP combo write-back, with index 0 stored as null.
     */
    private void configureEntity_VlUdpPortRangeConfigScalar(T task) {
	List<VlUdpPortRangeConfigScalar> vlUdpPortList = task
		.getVlUdpPortRangeConfigScalars();
	VlUdpPortRangeConfigScalar vlUdpPortScalar = vlUdpPortList.get(0);

	JComboBox udpRangeCmb = panel.getUdpPrioritizationCmb();
	Integer udpRange = (Integer) FormUtil.getSelectedValue(udpRangeCmb);

	if (0 == udpRangeCmb.getSelectedIndex()) {
	    vlUdpPortScalar.setBrzaccVLUdpPortPriRTPRTCP(null);
	} else {
	    vlUdpPortScalar.setBrzaccVLUdpPortPriRTPRTCP(udpRange);
	}

    }

    /**
     * Writes the ToS option and two thresholds. IP precedence must be 0 to 7 and DSCP 0 to 63. A
     * threshold field that is empty or disabled stores null, so a disabled field with text in it
     * clears the value.
     */
    private void configureEntity_VlTrafficPriIPToSScalar(T task,
	    List<InvalidValue> invalidValues) {
	List<VlTrafficPriIPToSScalar> vlTraffPriIPToSList = task
		.getVlTrafficPriIPToSScalars();
	VlTrafficPriIPToSScalar traffPriIPScalar = vlTraffPriIPToSList.get(0);

	JComboBox toSPrioCmb = panel.getToSPrioritizationCmb();
	JTextField ipPrecedanceTxt = panel.getIpPrioritizationThresholdTxt();
	JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();

	Integer toSPrio = (Integer) FormUtil.getSelectedValue(toSPrioCmb);

	if (0 == toSPrioCmb.getSelectedIndex()) {
	    traffPriIPScalar.setBrzaccVLToSPrioritizationOption(null);
	} else {
	    traffPriIPScalar.setBrzaccVLToSPrioritizationOption(toSPrio);
	}

	// isEnabled is checked together with emptiness, so text the panel has disabled is never
	// validated or saved.
	if (!emptyTxt(ipPrecedanceTxt) && ipPrecedanceTxt.isEnabled()) {

	    if (RangeValidator.validateNumber(ipPrecedanceTxt.getText(), 0, 7,
		    null, ipPrecedanceTxt, IP_PRECEDENCE_THRESHOLD,
		    invalidValues)) {
		Integer ipPrecedance = Integer.parseInt(ipPrecedanceTxt
			.getText());
		traffPriIPScalar.setBrzaccVLIPPrecedenceThreshold(ipPrecedance);
	    }
	} else {
	    traffPriIPScalar.setBrzaccVLIPPrecedenceThreshold(null);
	}

	if (!emptyTxt(dscpThresholdTxt) && dscpThresholdTxt.isEnabled()) {
	    if (RangeValidator.validateNumber(dscpThresholdTxt.getText(), 0, 63,
		    null, dscpThresholdTxt, DSCP_THRESHOLD, invalidValues)) {
		Integer dscpThreshold = Integer.parseInt(dscpThresholdTxt
			.getText());
		traffPriIPScalar.setBrzaccVLIPDSCPThreshold(dscpThreshold);
	    }
	} else {
	    traffPriIPScalar.setBrzaccVLIPDSCPThreshold(null);
	}

    }

    /**
     * Loads the ToS option and both thresholds into the panel. Null thresholds show as empty
     * fields.
     */
    private void fillUI_VlTrafficPriIPToSScalar(T task) {
	List<VlTrafficPriIPToSScalar> vlTraffPriIPToSList = task
		.getVlTrafficPriIPToSScalars();
	VlTrafficPriIPToSScalar traffPriIPScalar;
	if (vlTraffPriIPToSList.isEmpty()) {
	    traffPriIPScalar = new VlTrafficPriIPToSScalar();
	    vlTraffPriIPToSList.add(traffPriIPScalar);
	} else {
	    traffPriIPScalar = vlTraffPriIPToSList.get(0);
	}

	JComboBox toSPrioTxt = panel.getToSPrioritizationCmb();
	JTextField ipPrecedanceThresholdTxt = panel
		.getIpPrioritizationThresholdTxt();
	JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();

	Integer toSPrio = traffPriIPScalar.getBrzaccVLToSPrioritizationOption();
	Integer ipPrecedanceThreshold = traffPriIPScalar
		.getBrzaccVLIPPrecedenceThreshold();
	Integer dscpThreshold = traffPriIPScalar.getBrzaccVLIPDSCPThreshold();

	FormUtil.setSelectedValue(toSPrioTxt, toSPrio);
	setTxt(ipPrecedanceThresholdTxt, ipPrecedanceThreshold);
	setTxt(dscpThresholdTxt, dscpThreshold);

    }

    @Override
    public int getScreenMask() {
	return 4096;
    }

    @Override
    public JComponent getUI() {
	return fixedWidthEnclosingPanel(panel);
    }

    public String getApplicationPermission() {
	return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
	return "ngnms.vl.help.mc_traffic_service";
    }

    @Override
    public String getTitle() {
	return INT_TITLE;
    }

    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm() {
	return mainCfgForm;
    }

    /**
     * Writes null as an empty field, which emptyTxt later reads back as null, so a null value
     * survives a fill and configure round trip.
     */
    private void setTxt(JTextField textField, Integer text) {
	if (null != text) {
	    textField.setText(String.valueOf(text));
	} else {
	    textField.setText("");
	}
    }

    /**
     * Builds the "start-end" form that isValidRange checks. An empty end repeats the start:
     * ("80","") gives "80-80". Both cells empty give "-", which the patterns reject.
     */
    private String prepareARowForValidation(String start, String end) {
	if (end.equals("")) {
	    return start.concat("-").concat(start);
	} else {
	    return start.concat("-").concat(end);
	}
    }

    // method checks that no number in userInput exceeds 65535 and that the
    // input has a valid range format
    private boolean isValidRange(String userInput) {
	boolean valid = true;
	// Splitting on both dash and comma checks every number. For example, "10-70000" yields "10"
	// and "70000", and 70000 fails the 65535 limit. Non-numeric parts fail in parseInt.
	String[] noComma = userInput.split("[-,]");
	for (String x : noComma) {
	    try {
		if (Integer.parseInt(x) > 65535) {
		    valid = false;
		}
	    } catch (NumberFormatException nfe) {
		valid = false;
	    }
	}

	// regValid accepts digit groups with an optional "-digits" and an optional comma after each.
	// regValid2 rejects a trailing comma. The parse loop alone would accept "5-" because split
	// drops trailing empty parts, but the patterns reject it.
	return valid && userInput.matches(regValid)
		&& userInput.matches(regValid2);

    }

    /**
     * Replaces the task's TCP command list with exactly one new scalar built from the table. Valid
     * rows are joined with commas, for example rows (10,20) and (80,empty) give "10-20,80-80".
     * Each invalid row adds an InvalidValue that names its range string and the table.
     */
    private void configureTcpPortRange(T task, List<InvalidValue> invalidValues) {

	List<VlTcpPortRangeCommandScalar> tcpCommandScalarList = task
		.getVlTcpPortRangeCmdScalars();
	// The list is cleared before validation finishes, which is why configureEntity keeps a copy
	// for rollback.
	tcpCommandScalarList.clear();
	VlTcpPortRangeCommandScalar tcpCommandScalar = new VlTcpPortRangeCommandScalar();

	String stringTcp = "";

	SimpleRowTableModel tcpPortRangeModel = panel.getTcpPortRangeModel();
	JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
	for (int j = 0; j < tcpPortRangeModel.getRowCount(); j++) {
	    String rangeTcpStart = "";
	    String rangeTcpEnd = "";
	    Object valueAt = tcpPortRangeModel.getValueAt(j, 0);
	    if (null != valueAt) {
		rangeTcpStart = valueAt.toString();
	    }
	    Object rangeTcpEndObj = tcpPortRangeModel.getValueAt(j, 1);
	    if (null != rangeTcpEndObj) {
		rangeTcpEnd = rangeTcpEndObj.toString();
	    }

	    String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart,
		    rangeTcpEnd);

	    if (isValidRange(oneTcpStringForAdd)) {
		if (stringTcp.equals("")) {
		    stringTcp = stringTcp.concat(oneTcpStringForAdd);
		} else {
		    stringTcp = stringTcp.concat(",").concat(oneTcpStringForAdd);
		}
	    } else {
		InvalidValue invalidValue = new InvalidValue(
			INVALID_RANGE_TO_ADD_MSG, JTable.class,
			INVALID_TCP_RANGE_TO_ADD, oneTcpStringForAdd,
			tcpPortRangeTbl);
		invalidValues.add(invalidValue);
	    }
	}

	// Delete-all takes precedence over the table: add becomes null and delete becomes
	// ALL_PORTS_RANGE, whatever rows are present.
	if ((panel.getTcpDeleteAllChk()).isSelected()) {
	    tcpCommandScalar
		    .setBrzaccVLTcpPortRangeDeleteAll(2);
	    tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
	    tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(ALL_PORTS_RANGE);

	} else {

	    // With no valid rows, the new scalar stays as constructed and the action index is not
	    // written.
	    if (!stringTcp.equals("")) {

		int selectedIndex = (panel.getActionTcpCmb()).getSelectedIndex();
		// Action index 1 sends the joined string as the delete list and index 0 sends it as the
		// add list. Each branch clears the other list and writes the same delete-all value, 2.
		if (1 == selectedIndex) {

		    tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(stringTcp);
		    tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(null);
		    tcpCommandScalar
			    .setBrzaccVLTcpPortRangeDeleteAll(2);
		}

		if (0 == selectedIndex) {
		    tcpCommandScalar.setBrzaccVLTcpPortRangeAdd(stringTcp);
		    tcpCommandScalar.setBrzaccVLTcpPortRangeDelete(null);
		    tcpCommandScalar
			    .setBrzaccVLTcpPortRangeDeleteAll(2);
		}

		task.setVlServiceTcpRangeRmAction(selectedIndex);
	    }
	    // Runs whenever the checkbox is not ticked, including when there are no valid rows, so a
	    // later fillUI loads the delete string again.
	    tcpDeleteAll = false;
	}
	tcpCommandScalarList.add(tcpCommandScalar);
    }

    /**
     * UDP counterpart of configureTcpPortRange. It uses the same row joining, delete-all
     * precedence and action index mapping, and adds exactly one scalar to the cleared list.
     */
    private void configureUdpPortRange(T task, List<InvalidValue> invalidValues) {

	List<VlUdpPortRangeCommandScalar> udpCommandScalarList = task
		.getVlUdpPortRangeCmdScalars();
	udpCommandScalarList.clear();

	VlUdpPortRangeCommandScalar udpCommandScalar = new VlUdpPortRangeCommandScalar();

	String stringUdp = "";
	SimpleRowTableModel udpPortRangeModel = panel.getUdpPortRangeModel();

	JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();

	for (int j = 0; j < udpPortRangeModel.getRowCount(); j++) {
	    String rangeUdpStart = "";
	    String rangeUdpEnd = "";

	    Object rangeUdpStartObj = udpPortRangeModel.getValueAt(j, 0);
	    if (null != rangeUdpStartObj) {
		rangeUdpStart = rangeUdpStartObj.toString();
	    }
	    Object rangeUdpEndObj = udpPortRangeModel.getValueAt(j, 1);
	    if (null != rangeUdpEndObj) {
		rangeUdpEnd = rangeUdpEndObj.toString();
	    }

	    String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart,
		    rangeUdpEnd);

	    if (isValidRange(oneUdpStringForAdd)) {
		if (stringUdp.equals("")) {
		    stringUdp = stringUdp.concat(oneUdpStringForAdd);
		} else {
		    stringUdp = stringUdp.concat(",").concat(oneUdpStringForAdd);
		}
	    } else {
		InvalidValue invalidValue = new InvalidValue(
			INVALID_RANGE_TO_ADD_MSG, JTable.class,
			INVALID_UDP_RANGE_TO_ADD, oneUdpStringForAdd,
			udpPortRangeTbl);
		invalidValues.add(invalidValue);
	    }

	}

	// Delete-all overrides the table rows and sends ALL_PORTS_RANGE as the delete string.
	if ((panel.getUdpDeleteAllChk()).isSelected()) {
	    udpCommandScalar
		    .setBrzaccVLUdpPortRangeDeleteAll(2);

	    udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
	    udpCommandScalar.setBrzaccVLUdpPortRangeDelete(ALL_PORTS_RANGE);

	} else {

	    if (!stringUdp.equals("")) {

		Integer selectedIndex = (panel.getActionUdpcmb())
			.getSelectedIndex();

		if (1 == selectedIndex) {
		    udpCommandScalar.setBrzaccVLUdpPortRangeDelete(stringUdp);
		    udpCommandScalar.setBrzaccVLUdpPortRangeAdd(null);
		    udpCommandScalar
			    .setBrzaccVLUdpPortRangeDeleteAll(2);
		}

		if (0 == selectedIndex) {
		    udpCommandScalar.setBrzaccVLUdpPortRangeAdd(stringUdp);
		    udpCommandScalar.setBrzaccVLUdpPortRangeDelete(null);
		    udpCommandScalar
			    .setBrzaccVLUdpPortRangeDeleteAll(2);
		}
		task.setVlServiceUdpRangeRmAction(selectedIndex);

	    }
	    udpDeleteAll = false;
	}
	// One scalar is added even when the table produced no valid ranges.
	udpCommandScalarList.add(udpCommandScalar);

    }

}
