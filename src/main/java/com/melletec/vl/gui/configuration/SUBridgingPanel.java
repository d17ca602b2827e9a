/*
 * Builds an SU bridging editor as a tab pane with four pages: general, broadcast limiter, VLAN and
 * extended access. Each page is a labelled form with its own FormLayout. The constructor first
 * creates and places every component, then runs the Swing translation pass, then fills the combo
 * models and the forwarding table model. Because of that order, the pass sees every component, and
 * the combo texts are translated one by one through translateString. This class attaches no
 * listeners, so the panel only holds component state, and callers read and write each field
 * through the getters.
 */
package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.constants.BrzaccVLEthernetLinkType;
import com.melletec.vl.util.EnumUtils;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Bridging settings of an SU: general, broadcast limiter, VLAN parameters with the forwarding
 * table, and the extended access table that SUBridgingConfigForm sets up and fills.
 */
public class SUBridgingPanel extends JPanel {
	/**
	 * Created at class load and shared by all instances, and the constructor and
	 * postInitComponents both use it.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(SUBridgingPanel.class);

	/**
	 * These page containers go into the tab pane as general, limiter, vlan and pnlExtendedAccess,
	 * which gives them tab indexes 0 to 3 in that order.
	 */
	private JPanel generalPanel;
	private JSpinner agingTimeSpinner;
	private JLabel agingTimeLbl;
	private JComboBox roamingOptionComboBox;
	private JLabel roamingOptionLbl;
	private JComboBox filterOptionComboBox;
	private JLabel filterOptionLbl;
	private JComboBox ethernetPortControlComboBox;
	private JLabel ethernetPortControlLbl;
	private JPanel limiterPanel;
	/**
	 * Typed as JComponent because it comes from createSeparator, and it spans the whole first row
	 * of the limiter page.
	 */
	private JComponent ethernetBroadcastMulticastLimiterSeparator;
	private JComboBox limiterOptionComboBox;
	private JLabel limiterOptionLbl;
	private JSpinner limiterThresholdSpinner;
	private JLabel limiterThresholdLbl;
	private JSpinner sendTrapIntervalSpinner;
	private JLabel sendTrapIntervalLbl;
	private JComboBox dhcpBroadcastOverrideComboBox;
	private JLabel dhcpBroadcastOverrideLbl;
	private JComboBox pppoeBroadcastOverrideComboBox;
	private JLabel pppoeBroadcastOverrideLbl;
	private JComboBox arpBroadCastOverrideComboBox;
	private JLabel arpBroadCastOverrideLbl;
	private JPanel vlanPanel;
	private JComboBox vlanLinkTypeComboBox;
	private JLabel vlanLinkTypeLbl;
	private JSpinner vlanIdDataSpinner;
	private JLabel vlanIdDataLbl;
	private JComboBox dataVlanPriorityComboBox;
	private JLabel dataVlanPriorityLbl;
	/**
	 * Sits above managementVlanIdSpinner with no label of its own, and nothing in this class links
	 * the check box to the spinner.
	 */
	private JCheckBox managementVlanIdChkBox;
	private JSpinner managementVlanIdSpinner;
	private JComboBox managementVlanPriorityComboBox;
	private JLabel managementVlanPriorityLbl;
	private JSpinner spnExtendedTrunkVlanId;
	private JLabel lblExtendedTrunkVlanId;
	private JSpinner serviceProviderVlanIdSpinner;
	private JLabel serviceProviderVlanIdLbl;
	private JTextField vlanQinQethertypeTxt;
	private JLabel vlanQinQethertypeLbl;
	private JComboBox forwardingSupportComboBox;
	private JLabel forwardingSupportLbl;
	/**
	 * Gets its two-column model in postInitComponents, where column 0 is made read only and column
	 * 1 editable.
	 */
	private JTable forwardingTbl;
	private JScrollPane forwardingTblScrollPane;
	private JPanel pnlExtendedAccess;
	/**
	 * This class gives it no model, so it keeps the empty model a plain JTable starts with until
	 * one is set from outside.
	 */
	private JTable extendedAccessTbl;
	private JScrollPane extendedAccessTblScrollPane;

	/**
	 * No dependency is passed in, so the panel has no callbacks, and every instance gets the same
	 * four tabs, combo lists and table columns.
	 */
	public SUBridgingPanel() {
		initComponents();
		// Runs once all components exist and before postInitComponents, which translates its own
		// combo texts and column headers directly.
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	private void postInitComponents() {
		// Each combo pairs the option codes, stored as ComboItem values, with names from the
		// scalar class's toString helper, and roaming offers codes 1 and 2.
		roamingOptionComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLRoamingOption(1))), new ComboItem(2, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLRoamingOption(2)))}));
		// Codes 1 to 4 are listed in order, so list index equals code minus one; for example,
		// index 2 holds code 3.
		filterOptionComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLEthBroadcastFiltering(1))), new ComboItem(2, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLEthBroadcastFiltering(2))), new ComboItem(3, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLEthBroadcastFiltering(3))), new ComboItem(4, i18n.translateString(VlBridgeParametersScalar.toStringBrzaccVLEthBroadcastFiltering(4)))}));
		// Port control offers codes 1 and 2, with index 0 holding code 1.
		ethernetPortControlComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlEthPortCtrlScalar.toStringBrzaccVLEthernetPortControl(1))), new ComboItem(2, i18n.translateString(VlEthPortCtrlScalar.toStringBrzaccVLEthernetPortControl(2)))}));
		// Codes 1 to 4 run in order here too, so limiter index 3 selects code 4.
		limiterOptionComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLLimiterOption(1))), new ComboItem(2, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLLimiterOption(2))), new ComboItem(3, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLLimiterOption(3))), new ComboItem(4, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLLimiterOption(4)))}));
		// The DHCP, PPPoE and ARP override combos each get their own two-item model with codes 1
		// and 2, so their selections are independent of each other.
		dhcpBroadcastOverrideComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLDHCPOverrideFilter(1))), new ComboItem(2, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLDHCPOverrideFilter(2)))}));
		pppoeBroadcastOverrideComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLPPPoEOverrideFilter(1))), new ComboItem(2, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLPPPoEOverrideFilter(2)))}));
		arpBroadCastOverrideComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLARPOverrideFilter(1))), new ComboItem(2, i18n.translateString(VlEthBrdcParamScalar.toStringBrzaccVLARPOverrideFilter(2)))}));
		// The forwarding support combo holds codes 1 and 2 and is not linked to the forwarding
		// table below it.
		forwardingSupportComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(1))), new ComboItem(2, i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(2)))}));
		// Link type items come from the enum constants through EnumUtils.
		ComboItem[] linkTypes = EnumUtils.getComboItems(BrzaccVLEthernetLinkType.class);
		// copyOf keeps the first four items. If the enum yields fewer than four, it pads the array
		// with null, and the combo model then holds those nulls.
		vlanLinkTypeComboBox.setModel(new DefaultComboBoxModel(java.util.Arrays.copyOf(linkTypes, 4)));
		// Priorities run 0 to 7 with the value equal to the label, so the list index equals the
		// priority; for example, index 5 holds ComboItem 5.
		dataVlanPriorityComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(0, "0"), new ComboItem(1, "1"), new ComboItem(2, "2"), new ComboItem(3, "3"), new ComboItem(4, "4"), new ComboItem(5, "5"), new ComboItem(6, "6"), new ComboItem(7, "7")}));
		// A separate model from the data priority list, because a shared model would make the two
		// combos always show the same selection.
		managementVlanPriorityComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(0, "0"), new ComboItem(1, "1"), new ComboItem(2, "2"), new ComboItem(3, "3"), new ComboItem(4, "4"), new ComboItem(5, "5"), new ComboItem(6, "6"), new ComboItem(7, "7")}));
		// Both columns hold String values, so VLAN ids are typed as text, and the column header is
		// handed to the model together with the definitions.
		SimpleRowTableModel forwardingTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("no"), String.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("vlanId"), String.class) }, forwardingTbl.getTableHeader());
		// Only column 1, the VLAN id, accepts edits.
		forwardingTblModel.setColumnReadonly(0, true);
		forwardingTblModel.setColumnReadonly(1, false);
		// The SimpleRowTable is not stored in a field, so the panel keeps only forwardingTbl.
		new SimpleRowTable(forwardingTbl, forwardingTblModel, null);
	}

	/**
	 * Each getter returns the component itself, so a change a caller makes through it shows in
	 * this panel.
	 */
	public JPanel getGeneralPanel() {
		return generalPanel;
	}

	public JSpinner getAgingTimeSpinner() {
		return agingTimeSpinner;
	}

	public JLabel getAgingTimeLbl() {
		return agingTimeLbl;
	}

	public JComboBox getRoamingOptionComboBox() {
		return roamingOptionComboBox;
	}

	public JLabel getRoamingOptionLbl() {
		return roamingOptionLbl;
	}

	public JComboBox getFilterOptionComboBox() {
		return filterOptionComboBox;
	}

	public JLabel getFilterOptionLbl() {
		return filterOptionLbl;
	}

	public JComboBox getEthernetPortControlComboBox() {
		return ethernetPortControlComboBox;
	}

	public JLabel getEthernetPortControlLbl() {
		return ethernetPortControlLbl;
	}

	public JPanel getLimiterPanel() {
		return limiterPanel;
	}

	public JComponent getEthernetBroadcastMulticastLimiterSeparator() {
		return ethernetBroadcastMulticastLimiterSeparator;
	}

	public JComboBox getLimiterOptionComboBox() {
		return limiterOptionComboBox;
	}

	public JLabel getLimiterOptionLbl() {
		return limiterOptionLbl;
	}

	public JSpinner getLimiterThresholdSpinner() {
		return limiterThresholdSpinner;
	}

	public JLabel getLimiterThresholdLbl() {
		return limiterThresholdLbl;
	}

	public JSpinner getSendTrapIntervalSpinner() {
		return sendTrapIntervalSpinner;
	}

	public JLabel getSendTrapIntervalLbl() {
		return sendTrapIntervalLbl;
	}

	public JComboBox getDhcpBroadcastOverrideComboBox() {
		return dhcpBroadcastOverrideComboBox;
	}

	public JLabel getDhcpBroadcastOverrideLbl() {
		return dhcpBroadcastOverrideLbl;
	}

	public JComboBox getPppoeBroadcastOverrideComboBox() {
		return pppoeBroadcastOverrideComboBox;
	}

	public JLabel getPppoeBroadcastOverrideLbl() {
		return pppoeBroadcastOverrideLbl;
	}

	public JComboBox getArpBroadCastOverrideComboBox() {
		return arpBroadCastOverrideComboBox;
	}

	public JLabel getArpBroadCastOverrideLbl() {
		return arpBroadCastOverrideLbl;
	}

	public JPanel getVlanPanel() {
		return vlanPanel;
	}

	public JComboBox getVlanLinkTypeComboBox() {
		return vlanLinkTypeComboBox;
	}

	public JLabel getVlanLinkTypeLbl() {
		return vlanLinkTypeLbl;
	}

	public JSpinner getVlanIdDataSpinner() {
		return vlanIdDataSpinner;
	}

	public JLabel getVlanIdDataLbl() {
		return vlanIdDataLbl;
	}

	public JComboBox getDataVlanPriorityComboBox() {
		return dataVlanPriorityComboBox;
	}

	public JLabel getDataVlanPriorityLbl() {
		return dataVlanPriorityLbl;
	}

	public JCheckBox getManagementVlanIdChkBox() {
		return managementVlanIdChkBox;
	}

	public JSpinner getManagementVlanIdSpinner() {
		return managementVlanIdSpinner;
	}

	public JComboBox getManagementVlanPriorityComboBox() {
		return managementVlanPriorityComboBox;
	}

	public JLabel getManagementVlanPriorityLbl() {
		return managementVlanPriorityLbl;
	}

	public JSpinner getSpnExtendedTrunkVlanId() {
		return spnExtendedTrunkVlanId;
	}

	public JLabel getLblExtendedTrunkVlanId() {
		return lblExtendedTrunkVlanId;
	}

	public JSpinner getServiceProviderVlanIdSpinner() {
		return serviceProviderVlanIdSpinner;
	}

	public JLabel getServiceProviderVlanIdLbl() {
		return serviceProviderVlanIdLbl;
	}

	public JTextField getVlanQinQethertypeTxt() {
		return vlanQinQethertypeTxt;
	}

	public JLabel getVlanQinQethertypeLbl() {
		return vlanQinQethertypeLbl;
	}

	public JComboBox getForwardingSupportComboBox() {
		return forwardingSupportComboBox;
	}

	public JLabel getForwardingSupportLbl() {
		return forwardingSupportLbl;
	}

	public JTable getForwardingTbl() {
		return forwardingTbl;
	}

	public JScrollPane getForwardingTblScrollPane() {
		return forwardingTblScrollPane;
	}

	public JPanel getPnlExtendedAccess() {
		return pnlExtendedAccess;
	}

	public JTable getExtendedAccessTbl() {
		return extendedAccessTbl;
	}

	public JScrollPane getExtendedAccessTblScrollPane() {
		return extendedAccessTblScrollPane;
	}

	private void initComponents() {
		// Every component is created before any layout work, so the four pages can then be filled
		// in one pass below.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		generalPanel = new JPanel();
		agingTimeSpinner = new JSpinner();
		agingTimeLbl = compFactory.createLabel("agingTime");
		roamingOptionComboBox = new JComboBox();
		roamingOptionLbl = compFactory.createLabel("roamingOption");
		filterOptionComboBox = new JComboBox();
		filterOptionLbl = compFactory.createLabel("filterOption");
		ethernetPortControlComboBox = new JComboBox();
		ethernetPortControlLbl = compFactory.createLabel("ethernetPortControl");
		limiterPanel = new JPanel();
		ethernetBroadcastMulticastLimiterSeparator = compFactory.createSeparator("ethernetBroadcastMulticastLimiter");
		limiterOptionComboBox = new JComboBox();
		limiterOptionLbl = compFactory.createLabel("limiterOption");
		limiterThresholdSpinner = new JSpinner();
		limiterThresholdLbl = compFactory.createLabel("limiterThreshold");
		sendTrapIntervalSpinner = new JSpinner();
		sendTrapIntervalLbl = compFactory.createLabel("sendTrapInterval");
		dhcpBroadcastOverrideComboBox = new JComboBox();
		dhcpBroadcastOverrideLbl = compFactory.createLabel("dhcpBroadcastOverride");
		pppoeBroadcastOverrideComboBox = new JComboBox();
		pppoeBroadcastOverrideLbl = compFactory.createLabel("pppoeBroadcastOverride");
		arpBroadCastOverrideComboBox = new JComboBox();
		arpBroadCastOverrideLbl = compFactory.createLabel("arpBroadCastOverride");
		vlanPanel = new JPanel();
		vlanLinkTypeComboBox = new JComboBox();
		vlanLinkTypeLbl = compFactory.createLabel("vlanLinkType");
		vlanIdDataSpinner = new JSpinner();
		vlanIdDataLbl = compFactory.createLabel("vlanIdData");
		dataVlanPriorityComboBox = new JComboBox();
		dataVlanPriorityLbl = compFactory.createLabel("dataVlanPriority");
		managementVlanIdChkBox = new JCheckBox("managementVlanIdChkBox");
		managementVlanIdSpinner = new JSpinner();
		managementVlanPriorityComboBox = new JComboBox();
		managementVlanPriorityLbl = compFactory.createLabel("managementVlanPriority");
		spnExtendedTrunkVlanId = new JSpinner();
		lblExtendedTrunkVlanId = compFactory.createLabel("extendedTrunkVlanId");
		serviceProviderVlanIdSpinner = new JSpinner();
		serviceProviderVlanIdLbl = compFactory.createLabel("serviceProviderVlanId");
		vlanQinQethertypeTxt = new JTextField();
		vlanQinQethertypeLbl = compFactory.createLabel("vlanQinQethertype");
		forwardingSupportComboBox = new JComboBox();
		forwardingSupportLbl = compFactory.createLabel("forwardingSupport");
		forwardingTbl = new JTable();
		forwardingTblScrollPane = new JScrollPane(forwardingTbl);
		// A 300 by 100 pixel starting size, which the growing row of the VLAN page can exceed.
		forwardingTbl.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 100));
		pnlExtendedAccess = new JPanel();
		extendedAccessTbl = new JTable();
		extendedAccessTblScrollPane = new JScrollPane(extendedAccessTbl);
		// The same starting size as the forwarding table, and the only row of its page lets it
		// grow.
		extendedAccessTbl.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 100));

		// One CellConstraints is reused for every add on all four pages. Each xy or xywh call
		// resets its position right before its add, so every add must keep its own call.
		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// The tab titles are these strings as given, since initComponents translates nothing
		// itself.
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("general", generalPanel);
		tabs.addTab("limiter", limiterPanel);
		tabs.addTab("vlan", vlanPanel);
		tabs.addTab("pnlExtendedAccess", pnlExtendedAccess);
		// Every page uses the same three columns: right-aligned labels, a 3dlu gap, and fields at
		// least 90dlu wide that take any extra width. Rows alternate between a component and a
		// 3dlu gap, so this page uses rows 1, 3, 5 and 7.
		generalPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default"));
		generalPanel.add(agingTimeLbl, cc.xy(1, 1));
		generalPanel.add(agingTimeSpinner, cc.xy(3, 1));
		generalPanel.add(roamingOptionLbl, cc.xy(1, 3));
		generalPanel.add(roamingOptionComboBox, cc.xy(3, 3));
		generalPanel.add(filterOptionLbl, cc.xy(1, 5));
		generalPanel.add(filterOptionComboBox, cc.xy(3, 5));
		generalPanel.add(ethernetPortControlLbl, cc.xy(1, 7));
		generalPanel.add(ethernetPortControlComboBox, cc.xy(3, 7));
		// Thirteen rows, with the separator in row 1 across all three columns and then six label
		// and field pairs in rows 3 to 13.
		limiterPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		limiterPanel.add(ethernetBroadcastMulticastLimiterSeparator, cc.xywh(1, 1, 3, 1));
		limiterPanel.add(limiterOptionLbl, cc.xy(1, 3));
		limiterPanel.add(limiterOptionComboBox, cc.xy(3, 3));
		limiterPanel.add(limiterThresholdLbl, cc.xy(1, 5));
		limiterPanel.add(limiterThresholdSpinner, cc.xy(3, 5));
		limiterPanel.add(sendTrapIntervalLbl, cc.xy(1, 7));
		limiterPanel.add(sendTrapIntervalSpinner, cc.xy(3, 7));
		limiterPanel.add(dhcpBroadcastOverrideLbl, cc.xy(1, 9));
		limiterPanel.add(dhcpBroadcastOverrideComboBox, cc.xy(3, 9));
		limiterPanel.add(pppoeBroadcastOverrideLbl, cc.xy(1, 11));
		limiterPanel.add(pppoeBroadcastOverrideComboBox, cc.xy(3, 11));
		limiterPanel.add(arpBroadCastOverrideLbl, cc.xy(1, 13));
		limiterPanel.add(arpBroadCastOverrideComboBox, cc.xy(3, 13));
		// Rows 1 to 19 hold ten fixed-height rows of controls, and row 21 is the only row that
		// grows and fills, so all extra height goes to the forwarding table.
		vlanPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, fill:default:grow"));
		vlanPanel.add(vlanLinkTypeLbl, cc.xy(1, 1));
		vlanPanel.add(vlanLinkTypeComboBox, cc.xy(3, 1));
		vlanPanel.add(vlanIdDataLbl, cc.xy(1, 3));
		vlanPanel.add(vlanIdDataSpinner, cc.xy(3, 3));
		vlanPanel.add(dataVlanPriorityLbl, cc.xy(1, 5));
		vlanPanel.add(dataVlanPriorityComboBox, cc.xy(3, 5));
		// The check box and the management spinner take column 3 of rows 7 and 9, leaving the
		// label column empty there.
		vlanPanel.add(managementVlanIdChkBox, cc.xy(3, 7));
		vlanPanel.add(managementVlanIdSpinner, cc.xy(3, 9));
		vlanPanel.add(managementVlanPriorityLbl, cc.xy(1, 11));
		vlanPanel.add(managementVlanPriorityComboBox, cc.xy(3, 11));
		vlanPanel.add(lblExtendedTrunkVlanId, cc.xy(1, 13));
		vlanPanel.add(spnExtendedTrunkVlanId, cc.xy(3, 13));
		vlanPanel.add(serviceProviderVlanIdLbl, cc.xy(1, 15));
		vlanPanel.add(serviceProviderVlanIdSpinner, cc.xy(3, 15));
		vlanPanel.add(vlanQinQethertypeLbl, cc.xy(1, 17));
		vlanPanel.add(vlanQinQethertypeTxt, cc.xy(3, 17));
		vlanPanel.add(forwardingSupportLbl, cc.xy(1, 19));
		vlanPanel.add(forwardingSupportComboBox, cc.xy(3, 19));
		// Spans columns 1 to 3, so the forwarding table uses the page's full width.
		vlanPanel.add(forwardingTblScrollPane, cc.xywh(1, 21, 3, 1));
		// A single growing row holds the table across all three columns, and the column spec still
		// sets the minimum width, the 90dlu column plus the gap and the label column.
		pnlExtendedAccess.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "fill:default:grow"));
		pnlExtendedAccess.add(extendedAccessTblScrollPane, cc.xywh(1, 1, 3, 1));
		// One growing column and one filling row, so the tab pane takes all the space inside the
		// 5dlu empty border.
		setLayout(new FormLayout("default:grow", "fill:default:grow"));
		add(tabs, cc.xy(1, 1));
	}
}
