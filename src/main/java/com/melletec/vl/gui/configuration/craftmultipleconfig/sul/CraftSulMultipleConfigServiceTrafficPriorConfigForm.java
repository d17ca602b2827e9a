/*
 * Edits a multiple-config task's service traffic prioritization settings in a Swing panel: the
 * VLAN priority threshold, the ToS, IP precedence and DSCP thresholds, the port range and IP range
 * options, and the TCP/UDP port ranges to add or delete. fillUI copies the first entry of each of
 * eight task lists into the panel and creates an empty entry when a list is empty. configureEntity
 * reads the panel back, collects validation failures and rebuilds the two port range command
 * entries from the table rows. configureMOs pairs each task entry with instance "0" of the
 * matching managed object and hands both to VlBeanUtil.copySNMPProperties. The delete-all flags
 * and the chosen add/remove action are fields written by configureEntity and read by the next
 * fillUI, and configureEntity's get(0) calls need fillUI or configureMOs to have run first.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeConfig;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIPToS;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIpRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriUdpTcpPortRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriVLAN;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeConfig;
import com.melletec.vl.util.VlBeanUtil;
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
 * Port ranges are stored as comma-separated "start-end" items. The tables show each item as a row
 * with a start column and an end column, and configureEntity joins the valid rows back into such a
 * string.
 */
public class CraftSulMultipleConfigServiceTrafficPriorConfigForm<T extends CraftSulMultipleConfigEntity> extends
        CraftSulPanelConfigForm<T> {

	/**
	 * Panel of configuration form
	 */
	private CraftSulMultipleConfigServiceTrafficPanel panel;
	/**
	 * i18n - internationalized strings
	 */
	private final static Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigServiceTrafficPriorConfigForm.class);
	/**
	 * Title of configuration form
	 */
	public static final String TITLE = "ServiceTrafficPrioritization";
	/**
	 * Title of configuration form; used for UI
	 */
	private final static String INT_TITLE = i18n.translateString(TITLE);
	private final static String VLAN_PRIORITY_THRESHOLD = i18n.translateString("invalidVLANPriorityThreshold");
	private final static String DSCP_THRESHOLD = i18n.translateString("invalidDSCPThreshold");
	private final static String IP_PRECEDENCE_THRESHOLD = i18n.translateString("invalidIpPrecedenceThreshold");
	private final static String INVALID_RANGE_TO_ADD_MSG = i18n.translateString("invalidRangeToAddMsg");
	private final static String INVALID_TCP_RANGE_TO_ADD = i18n.translateString("invalidTcpRangeToAdd");
	private final static String INVALID_UDP_RANGE_TO_ADD = i18n.translateString("invalidUdpRangeToAdd");
	private final static String INVALID_IP = i18n.translateString("invalidIpRangeStartAddress");
	private final static String IP_ADDRESS_LABEL = i18n.translateString("IpRangeStartAddress");
	/**
	 * isValidHostIP accepts this address before the IPv4 validator is consulted.
	 */
	private static final String ANY_ADDRESS = "0.0.0.0";
	/**
	 * isValidMask accepts this mask before the mask validator is consulted.
	 */
	private static final String ROUTE_MASK = "255.255.255.255";
	private final static String INVALID_MASK = i18n.translateString("invalidIpRangeMask");
	private final static String MASK_LABEL = i18n.translateString("IpRangeMask");
	/**
	 * Matches one or more groups of digits, each optionally followed by a hyphen plus digits and
	 * an optional comma. For example "10-20,30" and "10-20" match, but "-" and "a-b" do not.
	 * isValidRange applies it to each row string.
	 */
	private static String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";
	/**
	 * Set by the UDP command configure method when the delete-all check box is selected. fillUI
	 * then ticks the box, skips loading the stored delete list as rows and disables the add
	 * button, table and action combo.
	 */
	private boolean udpDeleteAll = false;
	private boolean tcpDeleteAll = false;
	/**
	 * UDP action combo index recorded during configureEntity and reselected by fillUI. It starts
	 * at 0.
	 */
	private int udpInsertOrRemove = 0;
	/**
	 * TCP counterpart of udpInsertOrRemove, with the same life cycle.
	 */
	private int tcpInsertOrRemove = 0;
	/**
	 * Written as the delete string when delete-all is selected. Its upper bound matches the 65535
	 * limit that isValidRange enforces on each port.
	 */
	private static final String ALL_PORTS_RANGE = "0-65535";
	/**
	 * Rejects strings ending in a comma, which regValid alone would allow; for example "10-20,"
	 * fails here.
	 */
	private static String regValid2="^.*[^\\,]$";

	/**
	 * Constructor
	 * 
	 * @param task
	 *            sync task instance
	 * @param mainCfgForm
	 *            configuration main form
	 * @param openBtn
	 *            open tab button
	 * @param mainPanelCheckBox
	 *            panel check box
	 */
	public CraftSulMultipleConfigServiceTrafficPriorConfigForm(T task, CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn,
	        JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		// The panel is built once per form, and its component texts are translated through this
		// class's Internationalizer right away, before any fillUI call.
		panel = new CraftSulMultipleConfigServiceTrafficPanel();
		i18n.getSwingInternationalizer().translateComponent(panel);
	}

	/**
	 * @see com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm#getUI
	 */
	@Override
	public JComponent getUI() {
		// Wraps the panel in the base form's fixed-width enclosing panel instead of returning it
		// bare.
		return fixedWidthEnclosingPanel(panel);
	}

	/**
	 * @see com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm#getTitle()
	 */
	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	/**
	 * @see com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm#getHelpTopic()
	 */
	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_service_traffic_prior";
	}

	/**
	 * @see com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm#getScreenMask()
	 */
	@Override
	public int getScreenMask() {
		return 4096;
	}

	/**
	 * @see com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm#fillUI
	 */
	@Override
	public void fillUI(T task) {
		// The two command fills run last and read udpDeleteAll and tcpDeleteAll, so those flags
		// must still hold the values from the previous configureEntity. Each fill also guarantees
		// its task list has the first entry that configureEntity later reads with get(0).
		fillUI_VlSulSuTrafficPriVLAN(task);
		fillUI_VlSulSuTrafficPriIPToS(task);
		fillUI_VlSulSuTrafficPriUdpTcpPortRange(task);
		fillUI_VlSulSuTrafficPriIpRange(task);
		fillUI_VlSulSuTcpPortRangeConfig(task);
		fillUI_VlUdpPortRangeConfigScalar(task);
		fillUI_VlSulSuUdpPortRangeCommand(task);
		fillUI_VlSulSuTcpPortRangeCommand(task);

		// Reselects the add/remove action recorded by the last configureEntity, so the combo
		// matches how the stored ranges were sent.
		JComboBox actionUdpcmb = panel.getActionUdpcmb();
		actionUdpcmb.setSelectedIndex(udpInsertOrRemove);

		JComboBox actionTcpCmb = panel.getActionTcpCmb();
		actionTcpCmb.setSelectedIndex(tcpInsertOrRemove);

		JCheckBox tcpDeleteAllChk = panel.getTcpDeleteAllChk();
		tcpDeleteAllChk.setSelected(tcpDeleteAll);

		JCheckBox udpDeleteAllChk = panel.getUdpDeleteAllChk();
		udpDeleteAllChk.setSelected(udpDeleteAll);

		JButton udpAddBtn = panel.getUdpAddBtn();
		JButton udpDeleteBtn = panel.getUdpDeleteBtn();
		JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();

		// With delete-all active, the whole UDP range editor is locked; otherwise the add button,
		// table and combo are usable. The delete button starts disabled in both branches.
		if (udpDeleteAll) {
			udpAddBtn.setEnabled(false);
			udpDeleteBtn.setEnabled(false);
			udpPortRangeTbl.setEnabled(false);
			actionUdpcmb.setEnabled(false);
		} else {
			udpAddBtn.setEnabled(true);
			udpDeleteBtn.setEnabled(false);
			udpPortRangeTbl.setEnabled(true);
			actionUdpcmb.setEnabled(true);
			
		}

		JButton tcpAddBtn = panel.getTcpAddBtn();
		JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
		JButton tcpDeleteBtn = panel.getTcpDeleteBtn();

		// The TCP editor follows the same locking rule, driven by tcpDeleteAll.
		if (tcpDeleteAll) {
			tcpAddBtn.setEnabled(false);
			tcpDeleteBtn.setEnabled(false);
			tcpPortRangeTbl.setEnabled(false);
			actionTcpCmb.setEnabled(false);
		} else {
			tcpAddBtn.setEnabled(true);
			tcpDeleteBtn.setEnabled(false);
			tcpPortRangeTbl.setEnabled(true);
			actionTcpCmb.setEnabled(true);
		}
	}

	/**
	 * Fill up the UI for VLAN priority threshold
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTrafficPriVLAN(T task) {
		List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList = task.getVlSulSuTrafficPriVLANList();
		VlSulSuTrafficPriVLAN vlSulSuTrafficPriVLAN;
		// An empty list gets a new default entry added to the task's own list. Later get(0) calls
		// in configureEntity depend on that entry existing.
		if (vlSulSuTrafficPriVLANList.isEmpty()) {
			vlSulSuTrafficPriVLAN = new VlSulSuTrafficPriVLAN();
			vlSulSuTrafficPriVLANList.add(vlSulSuTrafficPriVLAN);
		} else {
			vlSulSuTrafficPriVLAN = vlSulSuTrafficPriVLANList.get(0);
		}
		JTextField vlanPriorThresholdTxt = panel.getVlanPriorityThresholdTxt();
		Integer vlanPriorThreshold = vlSulSuTrafficPriVLAN.getSuVLANPriorityThreshold();
		// A null threshold shows as an empty field, which configureEntity turns back into null.
		setTxt(vlanPriorThresholdTxt, vlanPriorThreshold);
	}

	/**
	 * Fill up the UI for some TOS fields
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTrafficPriIPToS(T task) {
		List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList = task.getVlSulSuTrafficPriIPToSList();
		VlSulSuTrafficPriIPToS vlSulSuTrafficPriIPToS;
		// Same create-if-empty step as the VLAN fill; the ToS option and both thresholds live on
		// this one entity.
		if (vlSulSuTrafficPriIPToSList.isEmpty()) {
			vlSulSuTrafficPriIPToS = new VlSulSuTrafficPriIPToS();
			vlSulSuTrafficPriIPToSList.add(vlSulSuTrafficPriIPToS);
		} else {
			vlSulSuTrafficPriIPToS = vlSulSuTrafficPriIPToSList.get(0);
		}
		JComboBox toSPrioTxt = panel.getToSPrioritizationCmb();
		JTextField ipPrecedanceThresholdTxt = panel.getIpPrioritizationThresholdTxt();
		JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();

		Integer toSPrio = vlSulSuTrafficPriIPToS.getSuToSPrioritizationOption();
		Integer ipPrecedanceThreshold = vlSulSuTrafficPriIPToS.getSuIPPrecedenceThreshold();
		Integer dscpThreshold = vlSulSuTrafficPriIPToS.getSuIPDSCPThreshold();

		FormUtil.setSelectedValue(toSPrioTxt, toSPrio);
		setTxt(ipPrecedanceThresholdTxt, ipPrecedanceThreshold);
		setTxt(dscpThresholdTxt, dscpThreshold);
	}

	/**
	 * Fill up the UI for UDP and TCP port range's prioritization
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTrafficPriUdpTcpPortRange(T task) {
		List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList = task.getVlSulSuTrafficPriUdpTcpPortRangeList();
		VlSulSuTrafficPriUdpTcpPortRange vlSulSuTrafficPriUdpTcpPortRange;
		// Same create-if-empty step; only the prioritization option of this entity is shown.
		if (vlSulSuTrafficPriUdpTcpPortRangeList.isEmpty()) {
			vlSulSuTrafficPriUdpTcpPortRange = new VlSulSuTrafficPriUdpTcpPortRange();
			vlSulSuTrafficPriUdpTcpPortRangeList.add(vlSulSuTrafficPriUdpTcpPortRange);
		} else {
			vlSulSuTrafficPriUdpTcpPortRange = vlSulSuTrafficPriUdpTcpPortRangeList.get(0);
		}

		JComboBox vlUdpTcpPRCmb = panel.getPortRangePrioritizationCmb();
		Integer vlUdpTcpPR = vlSulSuTrafficPriUdpTcpPortRange.getSuUdpTcpPortRangePrioritizationOption();
		FormUtil.setSelectedValue(vlUdpTcpPRCmb, vlUdpTcpPR);
	}

	/**
	 * Fill up the UI for IP range's prioritization
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTrafficPriIpRange(T task) {
		List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList = task.getVlSulSuTrafficPriIpRangeList();
		VlSulSuTrafficPriIpRange vlSulSuTrafficPriIpRange;
		// Same create-if-empty step; the option, start address and mask share this entity.
		if (vlSulSuTrafficPriIpRangeList.isEmpty()) {
			vlSulSuTrafficPriIpRange = new VlSulSuTrafficPriIpRange();
			vlSulSuTrafficPriIpRangeList.add(vlSulSuTrafficPriIpRange);
		} else {
			vlSulSuTrafficPriIpRange = vlSulSuTrafficPriIpRangeList.get(0);
		}

		JComboBox cmbIpRangeOption = panel.getCmbIpRangeOption();
		JTextField txtIpRangeStartAddress = panel.getTxtIpRangeStartAddress();
		JTextField txtIpRangeMask = panel.getTxtIpRangeMask();

		Integer ipRangeOption = vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeOption();
		String ipRangeIpStartAddress = vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeIpAddress();
		String ipRangeIpMask = vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeMask();

		FormUtil.setSelectedValue(cmbIpRangeOption, ipRangeOption);
		// Address and mask strings go into the fields as stored, with no setTxt conversion; a null
		// string leaves the field empty.
		txtIpRangeStartAddress.setText(ipRangeIpStartAddress);
		txtIpRangeMask.setText(ipRangeIpMask);
	}

	/**
	 * Fill up the UI for TCP Prioritization
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTcpPortRangeConfig(T task) {
		List<VlSulSuTcpPortRangeConfig> vlTcpPortList = task.getVlSulSuTcpPortRangeConfigList();
		VlSulSuTcpPortRangeConfig vlTcpPortScalar;
		// Same create-if-empty step for the TCP prioritization entity.
		if (vlTcpPortList.isEmpty()) {
			vlTcpPortScalar = new VlSulSuTcpPortRangeConfig();
			vlTcpPortList.add(vlTcpPortScalar);
		} else {
			vlTcpPortScalar = vlTcpPortList.get(0);
		}

		JComboBox tcpCmb = panel.getTcpPrioritizationCmb();
		Integer tcpPrio = vlTcpPortScalar.getSuTcpPortPriRTPRTCP();
		FormUtil.setSelectedValue(tcpCmb, tcpPrio);
	}

	/**
	 * Fill up the UI for UDP Prioritization
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlUdpPortRangeConfigScalar(T task) {
		List<VlSulSuUdpPortRangeConfig> vlUdpPortList = task.getVlSulSuUdpPortRangeConfigList();
		VlSulSuUdpPortRangeConfig vlUdpPortScalar;
		// Same create-if-empty step for the UDP prioritization entity.
		if (vlUdpPortList.isEmpty()) {
			vlUdpPortScalar = new VlSulSuUdpPortRangeConfig();
			vlUdpPortList.add(vlUdpPortScalar);
		} else {
			vlUdpPortScalar = vlUdpPortList.get(0);
		}

		JComboBox udpCmb = panel.getUdpPrioritizationCmb();
		Integer udpPrior = vlUdpPortScalar.getSuUdpPortPriRTPRTCP();
		FormUtil.setSelectedValue(udpCmb, udpPrior);
	}

	/**
	 * Fill up the UI for UDP port range add/delete
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuUdpPortRangeCommand(T task) {
		List<VlSulSuUdpPortRangeCommand> udpCommandScalarList = task.getVlSulSuUdpPortRangeCommandList();
		VlSulSuUdpPortRangeCommand udpCommandScalar;
		if (udpCommandScalarList.isEmpty()) {
			udpCommandScalar = new VlSulSuUdpPortRangeCommand();
			udpCommandScalarList.add(udpCommandScalar);
		} else {
			udpCommandScalar = udpCommandScalarList.get(0);
		}

		// Clearing first keeps repeated fillUI calls from appending duplicate rows. Row indexes
		// then count from 0 in insertion order: add items first, delete items after them.
		SimpleRowTableModel modelUdp = panel.getUdpPortRangeModel();
		modelUdp.clearTable();
		int rowUdp = 0;
		String forAdd = udpCommandScalar.getSuUdpPortRangeAdd();
		if (null != forAdd) {
			// Each comma-separated item becomes one row; for example "10-20,30" gives rows (10,20)
			// and (30,30). String.split drops trailing empty items, but an empty stored string
			// yields one empty item, on which Integer.parseInt throws NumberFormatException.
			String[] strWithoutCom = forAdd.split(",");

			for (String i : strWithoutCom) {

				// Rows from the add string are created with true; rows from the delete string
				// further down are created with false.
				modelUdp.addNewRow("", true);
				if (i.contains("-")) {
					String[] strWithoutLine = i.split("-");
					Integer startInt = Integer.parseInt(strWithoutLine[0]);
					Integer endInt = Integer.parseInt(strWithoutLine[1]);

					// Reversed bounds are swapped so the start column never exceeds the end; for
					// example "20-10" loads as (10,20).
					if (startInt.compareTo(endInt) > 0) {
						Integer interMed = startInt;
						startInt = endInt;
						endInt = interMed;
					}
					modelUdp.setInitialValueAt(startInt, rowUdp, 0);
					modelUdp.setInitialValueAt(endInt, rowUdp, 1);
				} else {
					// A single port fills both columns, so configureEntity later reads it back as
					// "30-30".
					Integer number = Integer.parseInt(i);
					modelUdp.setInitialValueAt(number, rowUdp, 0);
					modelUdp.setInitialValueAt(number, rowUdp, 1);
				}
				rowUdp++;
			}
		}

		// After a delete-all, the stored delete string is the full port range, so it is not
		// expanded into rows.
		if (!udpDeleteAll) {
			String forDelete = udpCommandScalar.getSuUdpPortRangeDelete();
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
	 * Fill up the UI for TCP port range add/delete
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void fillUI_VlSulSuTcpPortRangeCommand(T task) {

		List<VlSulSuTcpPortRangeCommand> tcpCommandScalarList = task.getVlSulSuTcpPortRangeCommandList();
		VlSulSuTcpPortRangeCommand tcpCommandScalar;
		if (tcpCommandScalarList.isEmpty()) {
			tcpCommandScalar = new VlSulSuTcpPortRangeCommand();
			tcpCommandScalarList.add(tcpCommandScalar);
		} else {
			tcpCommandScalar = tcpCommandScalarList.get(0);
		}

		// Mirrors the UDP command fill, using the TCP model, the TCP add/delete strings and
		// tcpDeleteAll.
		SimpleRowTableModel modelTcp = panel.getTcpPortRangeModel();
		modelTcp.clearTable();
		int rowTcp = 0;
		String forAdd = tcpCommandScalar.getSuTcpPortRangeAdd();
		if (null != forAdd) {

			String[] strWithoutCom = forAdd.split(",");

			for (String i : strWithoutCom) {

				modelTcp.addNewRow("", true);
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

		// Delete rows are loaded only when the previous configureEntity did not select TCP
		// delete-all.
		if (!tcpDeleteAll) {
			String forDelete = tcpCommandScalar.getSuTcpPortRangeDelete();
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

	@Override
	public void configureMOs(List<Object> managedObjects) {
		// Each of the eight task lists gets a first entry if it is empty, exactly as in fillUI, so
		// this method does not depend on fillUI having run.
		VlSulSuTrafficPriVLAN deviceVlSulSuTrafficPriVLAN = null;
		List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList = task.getVlSulSuTrafficPriVLANList();
		VlSulSuTrafficPriVLAN constVlSulSuTrafficPriVLAN;
		if (vlSulSuTrafficPriVLANList.isEmpty()) {
			constVlSulSuTrafficPriVLAN = new VlSulSuTrafficPriVLAN();
			vlSulSuTrafficPriVLANList.add(constVlSulSuTrafficPriVLAN);
		} else {
			constVlSulSuTrafficPriVLAN = vlSulSuTrafficPriVLANList.get(0);
		}

		VlSulSuTrafficPriIPToS deviceVlSulSuTrafficPriIPToS = null;
		List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList = task.getVlSulSuTrafficPriIPToSList();
		VlSulSuTrafficPriIPToS constVlSulSuTrafficPriIPToS;
		if (vlSulSuTrafficPriIPToSList.isEmpty()) {
			constVlSulSuTrafficPriIPToS = new VlSulSuTrafficPriIPToS();
			vlSulSuTrafficPriIPToSList.add(constVlSulSuTrafficPriIPToS);
		} else {
			constVlSulSuTrafficPriIPToS = vlSulSuTrafficPriIPToSList.get(0);
		}

		VlSulSuTrafficPriUdpTcpPortRange deviceVlSulSuTrafficPriUdpTcpPortRange = null;
		List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList = task.getVlSulSuTrafficPriUdpTcpPortRangeList();
		VlSulSuTrafficPriUdpTcpPortRange constVlSulSuTrafficPriUdpTcpPortRange;
		if (vlSulSuTrafficPriUdpTcpPortRangeList.isEmpty()) {
			constVlSulSuTrafficPriUdpTcpPortRange = new VlSulSuTrafficPriUdpTcpPortRange();
			vlSulSuTrafficPriUdpTcpPortRangeList.add(constVlSulSuTrafficPriUdpTcpPortRange);
		} else {
			constVlSulSuTrafficPriUdpTcpPortRange = vlSulSuTrafficPriUdpTcpPortRangeList.get(0);
		}

		VlSulSuTrafficPriIpRange deviceVlSulSuTrafficPriIpRange = null;
		List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList = task.getVlSulSuTrafficPriIpRangeList();
		VlSulSuTrafficPriIpRange constVlSulSuTrafficPriIpRange;
		if (vlSulSuTrafficPriIpRangeList.isEmpty()) {
			constVlSulSuTrafficPriIpRange = new VlSulSuTrafficPriIpRange();
			vlSulSuTrafficPriIpRangeList.add(constVlSulSuTrafficPriIpRange);
		} else {
			constVlSulSuTrafficPriIpRange = vlSulSuTrafficPriIpRangeList.get(0);
		}

		VlSulSuUdpPortRangeConfig deviceVlSulSuUdpPortRangeConfig = null;
		List<VlSulSuUdpPortRangeConfig> vlSulSuUdpPortRangeConfigList = task.getVlSulSuUdpPortRangeConfigList();
		VlSulSuUdpPortRangeConfig constVlSulSuUdpPortRangeConfig;
		if (vlSulSuUdpPortRangeConfigList.isEmpty()) {
			constVlSulSuUdpPortRangeConfig = new VlSulSuUdpPortRangeConfig();
			vlSulSuUdpPortRangeConfigList.add(constVlSulSuUdpPortRangeConfig);
		} else {
			constVlSulSuUdpPortRangeConfig = vlSulSuUdpPortRangeConfigList.get(0);
		}

		VlSulSuTcpPortRangeConfig deviceVlSulSuTcpPortRangeConfig = null;
		List<VlSulSuTcpPortRangeConfig> vlSulSuTcpPortRangeConfigList = task.getVlSulSuTcpPortRangeConfigList();
		VlSulSuTcpPortRangeConfig constVlSulSuTcpPortRangeConfig;
		if (vlSulSuTcpPortRangeConfigList.isEmpty()) {
			constVlSulSuTcpPortRangeConfig = new VlSulSuTcpPortRangeConfig();
			vlSulSuTcpPortRangeConfigList.add(constVlSulSuTcpPortRangeConfig);
		} else {
			constVlSulSuTcpPortRangeConfig = vlSulSuTcpPortRangeConfigList.get(0);
		}

		VlSulSuUdpPortRangeCommand deviceVlUdpPortRangeCommandScalar = null;
		List<VlSulSuUdpPortRangeCommand> udpCommandScalarList = task.getVlSulSuUdpPortRangeCommandList();
		VlSulSuUdpPortRangeCommand constVlUdpPortRangeCommandScalar;
		if (udpCommandScalarList.isEmpty()) {
			constVlUdpPortRangeCommandScalar = new VlSulSuUdpPortRangeCommand();
			udpCommandScalarList.add(constVlUdpPortRangeCommandScalar);
		} else {
			constVlUdpPortRangeCommandScalar = udpCommandScalarList.get(0);
		}
		VlSulSuTcpPortRangeCommand deviceVlTcpPortRangeCommandScalar = null;
		List<VlSulSuTcpPortRangeCommand> tcpCommandScalarList = task.getVlSulSuTcpPortRangeCommandList();
		VlSulSuTcpPortRangeCommand constVlTcpPortRangeCommandScalar;
		if (tcpCommandScalarList.isEmpty()) {
			constVlTcpPortRangeCommandScalar = new VlSulSuTcpPortRangeCommand();
			tcpCommandScalarList.add(constVlTcpPortRangeCommandScalar);
		} else {
			constVlTcpPortRangeCommandScalar = tcpCommandScalarList.get(0);
		}

		// Each managed object is cast to UnifiedMOSupport, and its parameter class is tested
		// against all eight entity types with isAssignableFrom. Every match looks up instance "0".
		// A later match for the same type overwrites an earlier one, and a type with no match
		// leaves its device variable null.
		for (Object mo : managedObjects) {

			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTrafficPriVLAN.class)) {
				deviceVlSulSuTrafficPriVLAN = (VlSulSuTrafficPriVLAN) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTrafficPriIPToS.class)) {
				deviceVlSulSuTrafficPriIPToS = (VlSulSuTrafficPriIPToS) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTrafficPriUdpTcpPortRange.class)) {
				deviceVlSulSuTrafficPriUdpTcpPortRange = (VlSulSuTrafficPriUdpTcpPortRange) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTrafficPriIpRange.class)) {
				deviceVlSulSuTrafficPriIpRange = (VlSulSuTrafficPriIpRange) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuUdpPortRangeConfig.class)) {
				deviceVlSulSuUdpPortRangeConfig = (VlSulSuUdpPortRangeConfig) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTcpPortRangeConfig.class)) {
				deviceVlSulSuTcpPortRangeConfig = (VlSulSuTcpPortRangeConfig) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuUdpPortRangeCommand.class)) {
				deviceVlUdpPortRangeCommandScalar = (VlSulSuUdpPortRangeCommand) ((UnifiedMOSupport) mo).findInstance("0");
			}
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulSuTcpPortRangeCommand.class)) {
				deviceVlTcpPortRangeCommandScalar = (VlSulSuTcpPortRangeCommand) ((UnifiedMOSupport) mo).findInstance("0");
			}

		}
		// Task entries and device instances are paired in the same fixed order as the lookups
		// above. The task entry is always the first argument, and a device variable left null is
		// passed as is.
		VlBeanUtil.copySNMPProperties(constVlSulSuTrafficPriVLAN, deviceVlSulSuTrafficPriVLAN);
		VlBeanUtil.copySNMPProperties(constVlSulSuTrafficPriIPToS, deviceVlSulSuTrafficPriIPToS);
		VlBeanUtil.copySNMPProperties(constVlSulSuTrafficPriUdpTcpPortRange, deviceVlSulSuTrafficPriUdpTcpPortRange);
		VlBeanUtil.copySNMPProperties(constVlSulSuTrafficPriIpRange, deviceVlSulSuTrafficPriIpRange);
		VlBeanUtil.copySNMPProperties(constVlSulSuUdpPortRangeConfig, deviceVlSulSuUdpPortRangeConfig);
		VlBeanUtil.copySNMPProperties(constVlSulSuTcpPortRangeConfig, deviceVlSulSuTcpPortRangeConfig);
		VlBeanUtil.copySNMPProperties(constVlUdpPortRangeCommandScalar, deviceVlUdpPortRangeCommandScalar);
		VlBeanUtil.copySNMPProperties(constVlTcpPortRangeCommandScalar, deviceVlTcpPortRangeCommandScalar);

	}

	@Override
	public List<InvalidValue> configureEntity(T task) {
		// Gathers the failures of every section rather than stopping at the first, so the caller
		// gets one complete list; an empty list means the panel was accepted.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		// Each entity's change strategy is acknowledged before its section writes fields, and all
		// six are reset below if any failure was recorded. get(0) requires the entry that fillUI
		// or configureMOs adds.
		task.getVlSulSuTrafficPriVLANList().get(0).getChangeStrategy().acknowledge();
		configureEntity_VlSulSuTrafficPriVLAN(task, invalidValues);
		task.getVlSulSuTrafficPriIPToSList().get(0).getChangeStrategy().acknowledge();
		configureEntity_VlSulSuTrafficPriIPToS(task, invalidValues);
		task.getVlSulSuTrafficPriUdpTcpPortRangeList().get(0).getChangeStrategy().acknowledge();
		// The port range option, TCP and UDP prioritization sections only copy combo selections
		// and never add invalid values.
		configureEntity_VlSulSuTrafficPriUdpTcpPortRange(task);
		task.getVlSulSuTrafficPriIpRangeList().get(0).getChangeStrategy().acknowledge();
		configureEntity_VlSulSuTrafficPriIpRange(task, invalidValues);
		task.getVlSulSuTcpPortRangeConfigList().get(0).getChangeStrategy().acknowledge();
		configureEntity_VlSulSuTcpPortRangeConfig(task);
		task.getVlSulSuUdpPortRangeConfigList().get(0).getChangeStrategy().acknowledge();
		configureEntity_VlSulSuUdpPortRangeConfig(task);

		// The command lists are copied before their configure methods clear and rebuild them. This
		// lets the previous command entries be put back when validation fails.
		List<VlSulSuTcpPortRangeCommand> tcpCommandScalarList = new ArrayList<VlSulSuTcpPortRangeCommand>();
		tcpCommandScalarList.addAll(task.getVlSulSuTcpPortRangeCommandList());
		configureEntity_VlSulSuTcpPortRangeCommand(task, invalidValues);
		List<VlSulSuUdpPortRangeCommand> udpCommandScalarList = new ArrayList<VlSulSuUdpPortRangeCommand>();
		udpCommandScalarList.addAll(task.getVlSulSuUdpPortRangeCommandList());
		configureEntity_VlSulSuUdpPortRangeCommand(task, invalidValues);

		// On failure, the six scalar change strategies are reset and both command lists are
		// restored from the copies. The delete-all flags already set by the command methods stay
		// as written.
		if (!invalidValues.isEmpty()) {
			task.getVlSulSuTrafficPriVLANList().get(0).getChangeStrategy().reset();
			task.getVlSulSuTrafficPriIPToSList().get(0).getChangeStrategy().reset();
			task.getVlSulSuTrafficPriUdpTcpPortRangeList().get(0).getChangeStrategy().reset();
			task.getVlSulSuTrafficPriIpRangeList().get(0).getChangeStrategy().reset();
			task.getVlSulSuTcpPortRangeConfigList().get(0).getChangeStrategy().reset();
			task.getVlSulSuUdpPortRangeConfigList().get(0).getChangeStrategy().reset();

			task.getVlSulSuTcpPortRangeCommandList().clear();
			task.getVlSulSuTcpPortRangeCommandList().addAll(tcpCommandScalarList);
			task.getVlSulSuUdpPortRangeCommandList().clear();
			task.getVlSulSuUdpPortRangeCommandList().addAll(udpCommandScalarList);
		} else {
			// Only a fully valid form records both action indexes here. The command methods also
			// record them whenever their table yields a non-empty string.
			Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
			udpInsertOrRemove = selectedIndex;
			Integer selectedIndex2 = panel.getActionTcpCmb().getSelectedIndex();
			tcpInsertOrRemove = selectedIndex2;
		}

		return invalidValues;
	}

	/**
	 * Configure entity from UI data for VLAN priority threshold form
	 * 
	 * @param task
	 *            sync task instance
	 * @param invalidValues
	 *            list of invalid values
	 */
	private void configureEntity_VlSulSuTrafficPriVLAN(T task, List<InvalidValue> invalidValues) {

		List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList = task.getVlSulSuTrafficPriVLANList();
		VlSulSuTrafficPriVLAN vlSulSuTrafficPriVLAN = vlSulSuTrafficPriVLANList.get(0);

		JTextField trafficPrioTxt = panel.getVlanPriorityThresholdTxt();
		// An empty field clears the threshold. Text that passes RangeValidator for 0..7 is parsed
		// and stored, and text that fails leaves the previous threshold in place.
		if (emptyTxt(trafficPrioTxt)) {
			vlSulSuTrafficPriVLAN.setSuVLANPriorityThreshold(null);
		} else if (RangeValidator.validateNumber(trafficPrioTxt.getText(), 0, 7, null, trafficPrioTxt, VLAN_PRIORITY_THRESHOLD, invalidValues)) {
			Integer trafficPrio = Integer.parseInt(trafficPrioTxt.getText());
			vlSulSuTrafficPriVLAN.setSuVLANPriorityThreshold(trafficPrio);
		}
	}

	/**
	 * Configure entity from UI data for TOS form
	 * 
	 * @param task
	 *            sync task instance
	 * @param invalidValues
	 *            list of invalid values
	 */
	private void configureEntity_VlSulSuTrafficPriIPToS(T task, List<InvalidValue> invalidValues) {

		List<VlSulSuTrafficPriIPToS> vlTraffPriIPToSList = task.getVlSulSuTrafficPriIPToSList();
		VlSulSuTrafficPriIPToS vlTraffPriIPToS = vlTraffPriIPToSList.get(0);

		JComboBox toSPrioCmb = panel.getToSPrioritizationCmb();
		JTextField ipPrecedanceTxt = panel.getIpPrioritizationThresholdTxt();
		JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();
		Integer toSPrio = (Integer) FormUtil.getSelectedValue(toSPrioCmb);
		// Index 0 of the ToS combo is stored as null whatever value its item carries; every other
		// index stores the selected value.
		if (0 == toSPrioCmb.getSelectedIndex()) {
			vlTraffPriIPToS.setSuToSPrioritizationOption(null);
		} else {
			vlTraffPriIPToS.setSuToSPrioritizationOption(toSPrio);
		}
		if (emptyTxt(ipPrecedanceTxt)) {
			vlTraffPriIPToS.setSuIPPrecedenceThreshold(null);
		} else if (RangeValidator.validateNumber(ipPrecedanceTxt.getText(), 0, 7, null, ipPrecedanceTxt, IP_PRECEDENCE_THRESHOLD, invalidValues)) {
			Integer ipPrecedance = Integer.parseInt(ipPrecedanceTxt.getText());
			vlTraffPriIPToS.setSuIPPrecedenceThreshold(ipPrecedance);
		}
		if (emptyTxt(dscpThresholdTxt)) {
			vlTraffPriIPToS.setSuIPDSCPThreshold(null);
		} else if (RangeValidator.validateNumber(dscpThresholdTxt.getText(), 0, 63, null, dscpThresholdTxt, DSCP_THRESHOLD, invalidValues)) {
			Integer dscpThreshold = Integer.parseInt(dscpThresholdTxt.getText());
			vlTraffPriIPToS.setSuIPDSCPThreshold(dscpThreshold);

		}

	}

	/**
	 * Configure entity from UI data for UDP and TCP port prioritization form
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void configureEntity_VlSulSuTrafficPriUdpTcpPortRange(T task) {

		List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList = task.getVlSulSuTrafficPriUdpTcpPortRangeList();
		VlSulSuTrafficPriUdpTcpPortRange vlSulSuTrafficPriUdpTcpPortRange = vlSulSuTrafficPriUdpTcpPortRangeList.get(0);

		JComboBox priUdpTcpCmb = panel.getPortRangePrioritizationCmb();
		Integer priUdpTcp = (Integer) FormUtil.getSelectedValue(priUdpTcpCmb);
		// Both branches store the same value, so a null selection simply clears the option.
		if (null == priUdpTcp) {
			vlSulSuTrafficPriUdpTcpPortRange.setSuUdpTcpPortRangePrioritizationOption(null);
		} else {
			vlSulSuTrafficPriUdpTcpPortRange.setSuUdpTcpPortRangePrioritizationOption(priUdpTcp);
		}

	}

	/**
	 * Configure entity from UI data for IP range prioritization form
	 * 
	 * @param task
	 *            sync task instance
	 * @param invalidValues
	 *            list of invalid values
	 */
	private void configureEntity_VlSulSuTrafficPriIpRange(T task, List<InvalidValue> invalidValues) {

		List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList = task.getVlSulSuTrafficPriIpRangeList();
		VlSulSuTrafficPriIpRange vlSulSuTrafficPriIpRange = vlSulSuTrafficPriIpRangeList.get(0);

		JComboBox cmbIpRangeOption = panel.getCmbIpRangeOption();
		Integer ipRangeOption = (Integer) FormUtil.getSelectedValue(cmbIpRangeOption);
		if (null == ipRangeOption) {
			vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeOption(null);
		} else {
			vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeOption(ipRangeOption);
		}

		JTextField txtIpRangeStartAddress = panel.getTxtIpRangeStartAddress();
		// An empty address clears the field. A non-empty address is stored only if isValidHostIP
		// accepts it; otherwise the old value remains and an invalid value is recorded.
		if (emptyTxt(txtIpRangeStartAddress)) {
			vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeIpAddress(null);
		} else {
			String ipRangeStartAddress = txtIpRangeStartAddress.getText();
			if (isValidHostIP(invalidValues, ipRangeStartAddress, txtIpRangeStartAddress)) {
				vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeIpAddress(ipRangeStartAddress);
			}
		}

		JTextField txtIpRangeMask = panel.getTxtIpRangeMask();
		// The mask follows the same rule as the address, checked by isValidMask.
		if (emptyTxt(txtIpRangeMask)) {
			vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeMask(null);
		} else {

			String ipRangeMask = txtIpRangeMask.getText();
			if (isValidMask(invalidValues, ipRangeMask, txtIpRangeMask)) {
				vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeMask(ipRangeMask);
			}

		}

	}

	/**
	 * Configure entity from UI data for TCP prioritization form
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void configureEntity_VlSulSuTcpPortRangeConfig(T task) {

		List<VlSulSuTcpPortRangeConfig> vlTcpPortList = task.getVlSulSuTcpPortRangeConfigList();
		VlSulSuTcpPortRangeConfig vlTcpPortScalar = vlTcpPortList.get(0);
		JComboBox vlTcpCmb = panel.getTcpPrioritizationCmb();
		Integer vlTcp = (Integer) FormUtil.getSelectedValue(vlTcpCmb);
		// Index 0 maps to null by position rather than by testing the item value, unlike the port
		// range option combo.
		if (0 == vlTcpCmb.getSelectedIndex()) {
			vlTcpPortScalar.setSuTcpPortPriRTPRTCP(null);
		} else {
			vlTcpPortScalar.setSuTcpPortPriRTPRTCP(vlTcp);
		}

	}

	/**
	 * Configure entity from UI data for UDP prioritization form
	 * 
	 * @param task
	 *            sync task instance
	 */
	private void configureEntity_VlSulSuUdpPortRangeConfig(T task) {

		List<VlSulSuUdpPortRangeConfig> vlUdpPortList = task.getVlSulSuUdpPortRangeConfigList();
		VlSulSuUdpPortRangeConfig vlUdpPortScalar = vlUdpPortList.get(0);
		JComboBox udpRangeCmb = panel.getUdpPrioritizationCmb();
		Integer udpRange = (Integer) FormUtil.getSelectedValue(udpRangeCmb);
		// Same index-0-to-null rule for the UDP prioritization combo.
		if (0 == udpRangeCmb.getSelectedIndex()) {
			vlUdpPortScalar.setSuUdpPortPriRTPRTCP(null);
		} else {
			vlUdpPortScalar.setSuUdpPortPriRTPRTCP(udpRange);
		}

	}

	/**
	 * Configure entity from UI data for TCP port range add/delete form
	 * 
	 * @param task
	 *            sync task instance
	 * @param invalidValues
	 *            list of invalid values
	 */
	private void configureEntity_VlSulSuTcpPortRangeCommand(T task, List<InvalidValue> invalidValues) {

		List<VlSulSuTcpPortRangeCommand> tcpCommandScalarList = task.getVlSulSuTcpPortRangeCommandList();
		// The task's command list is emptied and refilled with one freshly built entry, so no
		// field of the previous entry survives. configureEntity holds a copy for rollback.
		tcpCommandScalarList.clear();
		VlSulSuTcpPortRangeCommand tcpCommandScalar = new VlSulSuTcpPortRangeCommand();

		String stringTcp = "";

		SimpleRowTableModel tcpPortRangeModel = panel.getTcpPortRangeModel();
		JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();

		// Each table row becomes a "start-end" item. A null cell is treated as an empty string,
		// and an empty end repeats the start.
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

			String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart, rangeTcpEnd);
			// Valid items are joined with commas; for example rows (10,20) and (30,"") give
			// "10-20,30-30". An invalid row is reported against the TCP table and left out of the
			// string.
			if (isValidRange(oneTcpStringForAdd)) {
				if (stringTcp.equals("")) {
					stringTcp = stringTcp.concat(oneTcpStringForAdd);
				} else {
					stringTcp = stringTcp.concat(",").concat(oneTcpStringForAdd);
				}
			} else {
				InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class, INVALID_TCP_RANGE_TO_ADD, oneTcpStringForAdd,
				        tcpPortRangeTbl);
				invalidValues.add(invalidValue);
			}

		}

		// Delete-all overrides the table: add is cleared and delete becomes the whole port range,
		// whatever rows are present. Invalid rows are still reported above.
		if (panel.getTcpDeleteAllChk().isSelected()) {
			// This is the same value that the UDP method names CANCEL_OPERATION.
			tcpCommandScalar.setSuTcpPortRangeDeleteAll(2);
			tcpCommandScalar.setSuTcpPortRangeAdd(null);
			tcpCommandScalar.setSuTcpPortRangeDelete(ALL_PORTS_RANGE);
			tcpDeleteAll = true;
		} else {
			// With no valid rows, the new entry keeps its constructor defaults and
			// tcpInsertOrRemove is left unchanged.
			if (!stringTcp.equals("")) {
				int selectedIndex = panel.getActionTcpCmb().getSelectedIndex();

				// index 1 removes the ranges, index 0 adds them
				if (1 == selectedIndex) {
					tcpCommandScalar.setSuTcpPortRangeDelete(stringTcp);
					tcpCommandScalar.setSuTcpPortRangeAdd(null);
					tcpCommandScalar.setSuTcpPortRangeDeleteAll(2);
				}
				if (0 == selectedIndex) {
					tcpCommandScalar.setSuTcpPortRangeAdd(stringTcp);
					tcpCommandScalar.setSuTcpPortRangeDelete(null);
					tcpCommandScalar.setSuTcpPortRangeDeleteAll(2);
				}
				tcpInsertOrRemove = selectedIndex;
			}
			// Clearing the flag lets the next fillUI show the stored delete ranges as table rows
			// again.
			tcpDeleteAll = false;
		}
		tcpCommandScalarList.add(tcpCommandScalar);
	}

	/**
	 * Configure entity from UI data for UDP port range add/delete form
	 * 
	 * @param task
	 *            sync task instance
	 * @param invalidValues
	 *            list of invalid values
	 */
	private void configureEntity_VlSulSuUdpPortRangeCommand(T task, List<InvalidValue> invalidValues) {
		// Built the same way as the TCP command method, using the UDP table, check box, action
		// combo, udpDeleteAll and udpInsertOrRemove.
		List<VlSulSuUdpPortRangeCommand> udpCommandScalarList = task.getVlSulSuUdpPortRangeCommandList();
		udpCommandScalarList.clear();
		VlSulSuUdpPortRangeCommand udpCommandScalar = new VlSulSuUdpPortRangeCommand();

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

			String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart, rangeUdpEnd);
			if (isValidRange(oneUdpStringForAdd)) {
				if (stringUdp.equals("")) {
					stringUdp = stringUdp.concat(oneUdpStringForAdd);
				} else {
					stringUdp = stringUdp.concat(",").concat(oneUdpStringForAdd);
				}
			} else {
				InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class, INVALID_UDP_RANGE_TO_ADD, oneUdpStringForAdd,
				        udpPortRangeTbl);
				invalidValues.add(invalidValue);
			}

		}

		// Value written to the delete-all field in all three branches below, including plain add
		// or remove.
		final int CANCEL_OPERATION = 2;
		if (panel.getUdpDeleteAllChk().isSelected()) {
			udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
			udpCommandScalar.setSuUdpPortRangeAdd(null);
			udpCommandScalar.setSuUdpPortRangeDelete(ALL_PORTS_RANGE);
			udpDeleteAll = true;
		} else {
			if (!stringUdp.equals("")) {
				Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();

				// index 1 removes the ranges, index 0 adds them
				if (1 == selectedIndex) {
					udpCommandScalar.setSuUdpPortRangeDelete(stringUdp);
					udpCommandScalar.setSuUdpPortRangeAdd(null);
					udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
				}
				if (0 == selectedIndex) {
					udpCommandScalar.setSuUdpPortRangeAdd(stringUdp);
					udpCommandScalar.setSuUdpPortRangeDelete(null);
					udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
				}
				udpInsertOrRemove = selectedIndex;
			}
			udpDeleteAll = false;
		}
		udpCommandScalarList.add(udpCommandScalar);
	}

	/**
	 * Sets the value to the field
	 * 
	 * @param textField
	 *            field to set value in it
	 * @param text
	 *            value
	 */
	private void setTxt(JTextField textField, Integer text) {
		// A null value becomes an empty field, which emptyTxt later maps back to null, so an unset
		// value round-trips unchanged.
		if (null != text) {
			textField.setText(String.valueOf(text));
		} else
			textField.setText("");
	}

	/**
	 * Is the field empty?
	 * 
	 * @param TxtField
	 *            field to be checked
	 * @return true if the field is empty; otherwise false
	 */
	private boolean emptyTxt(JTextField TxtField) {
		// Only the exact empty string counts as empty; a field holding spaces goes on to
		// validation and fails there.
		return "".equals(TxtField.getText());
	}

	/**
	 * Is the UDP or TCP port range valid?
	 * 
	 * @param userInput
	 *            string to be checked
	 * @return true if the UDP or TCP port range is valid; otherwise false
	 */
	private boolean isValidRange(String userInput) {
		boolean valid = true;
		// Splitting on both hyphens and commas checks every number. For example, "70000-80" fails
		// because 70000 exceeds 65535, and "a-1" fails on NumberFormatException. Start greater
		// than end is not rejected.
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
		// Both patterns are checked after the numeric loop. For "-", built from two empty cells,
		// the split yields no parts, so the loop passes and regValid rejects the string.
		return valid && userInput.matches(regValid) && userInput.matches(regValid2);
	}

	/**
	 * Returns line of port range for UDP and TCP range validation
	 * 
	 * @param start
	 *            starts from port range
	 * @param end
	 *            ends to port range
	 * @return port range
	 */
	private String prepareARowForValidation(String start, String end) {
		// An empty end makes a single-port range; for example ("80","") becomes "80-80". An empty
		// start with an end of 443 gives "-443", which isValidRange rejects.
		if (end.equals("")) {
			return start.concat("-").concat(start);
		} else {
			return start.concat("-").concat(end);
		}
	}

	/**
	 * Is the host IP valid?
	 * 
	 * @param invalidValues
	 *            list of invalid values
	 * @param ipAddress
	 *            ip address to be checked
	 * @param txtIpAddress
	 *            the field where the ip address string was saved
	 * @return true if the host IP is valid; otherwise false
	 */
	private boolean isValidHostIP(List<InvalidValue> invalidValues, String ipAddress, JTextField txtIpAddress) {

		boolean res = true;
		String invalidIPAdressMsg = INVALID_IP;

		// The all-zero address short-circuits to valid without being validated or recorded.
		if (ANY_ADDRESS.equals(ipAddress)) {
			return true;
		}

		// A rejected address adds one InvalidValue tied to the address field and its translated
		// label.
		if (null == ipAddress || !new IPv4AddressValidator().isValid(ipAddress)) {

			InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTextField.class, IP_ADDRESS_LABEL, ipAddress, txtIpAddress);
			invalidValues.add(invalidValue);
			res = false;
		}
		return res;
	}

	/**
	 * Is the mask valid?
	 * 
	 * @param invalidValues
	 *            list of invalid values
	 * @param mask
	 *            mask for IP address
	 * @param txtMask
	 *            the field where the mask string was saved
	 * @return true if the mask is valid; otherwise false
	 */
	private boolean isValidMask(List<InvalidValue> invalidValues, String mask, JTextField txtMask) {

		boolean res = true;
		String invalidMaskMsg = INVALID_MASK;

		// The all-ones mask short-circuits to valid before the mask validator runs.
		if (ROUTE_MASK.equals(mask)) {
			return true;
		}

		// A rejected mask adds one InvalidValue tied to the mask field and its translated label.
		if (null == mask || !new IPv4MaskValidator().isValid(mask)) {
			InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTextField.class, MASK_LABEL, mask, txtMask);
			invalidValues.add(invalidValue);
			res = false;
		}

		return res;
	}

}
