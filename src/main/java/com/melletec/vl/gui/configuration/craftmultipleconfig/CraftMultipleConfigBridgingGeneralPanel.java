/*
 * Builds a Swing form for bridging settings: a grid of label and input rows grouped under two
 * titled separators, with a free-text label at the bottom. The combo boxes are filled with choices
 * whose text comes from the scalar classes' toString methods, each keyed by a small integer code
 * and translated. The constructor must create the components before any combo model is set,
 * because every combo-filling method dereferences a field that initComponents assigns. Callers
 * read the inputs through the getters. The setters only swap the stored reference and leave the
 * layout unchanged.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlEthPortCtrlScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigBridgingGeneralPanel;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This is a generally defined bridging panel.
 */
public class CraftMultipleConfigBridgingGeneralPanel extends JPanel {

	/**
	 * Display text for the first item of every filled combo, whose value is null, so a combo can
	 * show that no choice is made yet.
	 */
	private static final String NULL_STRING = "";

	/**
	 * Translations are looked up through the Internationalizer for
	 * MultipleConfigBridgingGeneralPanel, not for this class, so both panels share the same
	 * resource lookup.
	 */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(MultipleConfigBridgingGeneralPanel.class);

	/**
	 * Each choice label is made once, at class load: the integer code is passed to the scalar's
	 * toString method and the result is translated. The same code is stored as the value of the
	 * matching ComboItem, so the code for a label must stay equal to the code given to its
	 * ComboItem below.
	 */
	private static final String BROADCAST_DISABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLBroadcastRelaying(Integer.valueOf(1)));
	private static final String BROADCAST_MULTICAST_ENABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLBroadcastRelaying(Integer.valueOf(2)));
	private static final String BROADCAST_ENABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLBroadcastRelaying(Integer.valueOf(3)));
	private static final String MULTICAST_ENABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLBroadcastRelaying(Integer.valueOf(4)));
	private static final String UNICAST_DISABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLUnicastRelaying(Integer.valueOf(1)));
	private static final String UNICAST_ENABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLUnicastRelaying(Integer.valueOf(2)));

	private static final String ROAMING_OPTION_DISABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLRoamingOption(Integer.valueOf(1)));
	private static final String ROAMING_OPTION_ENABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLRoamingOption(Integer.valueOf(2)));

	/**
	 * Port control texts come from VlEthPortCtrlScalar, while roaming and filtering texts come
	 * from VlBridgeParametersScalar.
	 */
	private static final String ETHERNET_PORT_CONTROL_DISABLE = i18n
			.translateString(VlEthPortCtrlScalar
					.toStringBrzaccVLEthernetPortControl(Integer.valueOf(1)));
	private static final String ETHERNET_PORT_CONTROL_ENABLE = i18n
			.translateString(VlEthPortCtrlScalar
					.toStringBrzaccVLEthernetPortControl(Integer.valueOf(2)));

	private static final String FILTERING_DISABLE = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLEthBroadcastFiltering(Integer.valueOf(1)));
	private static final String FILTERING_ON_ETHERNET_ONLY = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLEthBroadcastFiltering(Integer.valueOf(2)));
	private static final String FILTERING_ON_WIRELESS_ONLY = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLEthBroadcastFiltering(Integer.valueOf(3)));
	private static final String FILTERING_ON_BOTH_WIRELESS_AND_ETHERNET = i18n
			.translateString(VlBridgeParametersScalar
					.toStringBrzaccVLEthBroadcastFiltering(Integer.valueOf(4)));

	/**
	 * The DHCP, PPPoE, ARP and limiter texts all come from VlEthBrdcParamScalar, with codes 1 and
	 * up, as in the other groups.
	 */
	private static final String DHCP_OVERRIDE_FILTER_DISABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLDHCPOverrideFilter(Integer.valueOf(1)));
	private static final String DHCP_OVERRIDE_FILTER_ENABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLDHCPOverrideFilter(Integer.valueOf(2)));

	private static final String PPOE_OVERRIDE_FILTER_DISABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLPPPoEOverrideFilter(Integer.valueOf(1)));
	private static final String PPOE_OVERRIDE_FILTER_ENABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLPPPoEOverrideFilter(Integer.valueOf(2)));

	private static final String ARP_OVERRIDE_FILTER_DISABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLARPOverrideFilter(Integer.valueOf(1)));
	private static final String ARP_OVERRIDE_FILTER_ENABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLARPOverrideFilter(Integer.valueOf(2)));

	private static final String LIMITER_OPTION_DISABLE = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLLimiterOption(Integer.valueOf(1)));
	private static final String LIMITER_OPTION_LIMIT_ONLY_BROADCASTS = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLLimiterOption(Integer.valueOf(2)));
	private static final String LIMITER_OPTION_LIMIT_MULTICASTS_EXCEPT_BROADCASTS = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLLimiterOption(Integer.valueOf(3)));
	private static final String LIMITER_OPTION_LIMIT_ALL_MULTICASTS = i18n
			.translateString(VlEthBrdcParamScalar
					.toStringBrzaccVLLimiterOption(Integer.valueOf(4)));

	// ------------------------------------------------------------------------
	// ------- Components :
	private JLabel agingTimeLbl;
	/**
	 * Each label and input pair below is placed in columns 5 and 7 of one form row by
	 * initComponents. The two separators span wider cells.
	 */
	private JTextField agingTimeTxt;
	private JLabel roamingOptionLbl;
	private JComboBox roamingOptionCmb;
	private JLabel ethernetPortControlLbl;
	private JComboBox ethernetPortControlCmb;
	private JComponent ethernetBroadcastMulticastLimiterSprt;
	private JLabel limiterOptionLbl;
	private JComboBox limiterOptionCmb;
	private JLabel limiterThresholdLbl;
	private JTextField limiterThresholdTxt;
	private JLabel sendTrapIntervalLbl;
	private JTextField sendTrapIntervalTxt;
	private JComponent broadcastFilteringSprt;
	private JLabel filterOptionLbl;
	private JComboBox filterOptionCmb;
	private JLabel dhcpBroadcastLbl;
	private JComboBox dhcpBroadcastCmb;
	private JLabel ppoeBroadcastOverrideLbl;
	private JComboBox ppoeBroadcastOverrideCmb;
	private JLabel arpBroadcastOverrideLbl;
	private JComboBox arpBroadcastOverrideCmb;
	private JLabel label1;

	/**
	 * initComponents must run first: postInitComponents calls setModel on the combo fields, which
	 * are still null until initComponents creates them.
	 */
	public CraftMultipleConfigBridgingGeneralPanel() {

		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		postCombos();
	}

	/**
	 * Each call replaces one combo's model independently, so their order does not matter. Any
	 * combo not filled here keeps the empty model it was created with.
	 */
	private void postCombos() {
		postMulticastRelayingCombo();
		postRoamingOptionCombo();
		postEthernetPortControlCombo();
		postFilterOptionCombo();
		postDHCPBroadcastOverrideCombo();
		postPPoEBroadcastOverrideCombo();
		postARPBroadcastOverrideCombo();
		postLimiterOptionCombo();

	}

	/**
	 * Five items: a blank null item, then codes 1 to 4. Selecting "limit only broadcasts"
	 * therefore gives a ComboItem with value 2.
	 */
	private void postLimiterOptionCombo() {
		ComboItem[] limiterOptionItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, LIMITER_OPTION_DISABLE),
				new ComboItem(2, LIMITER_OPTION_LIMIT_ONLY_BROADCASTS),
				new ComboItem(3,
						LIMITER_OPTION_LIMIT_MULTICASTS_EXCEPT_BROADCASTS),
				new ComboItem(4, LIMITER_OPTION_LIMIT_ALL_MULTICASTS) };
		limiterOptionCmb.setModel(new DefaultComboBoxModel(limiterOptionItems));
		// The popup is sized from the item array with the flag true. Only the limiter, filter and
		// DHCP combos get this adjustment; the others keep the default popup size.
		VlGUIUtil.adjustComboPopupSize(limiterOptionCmb, limiterOptionItems,
				true);
	}

	/**
	 * Two choices after the blank item: code 1 for disable and 2 for enable. The same pattern is
	 * used by the PPPoE, DHCP, port control and roaming combos.
	 */
	private void postARPBroadcastOverrideCombo() {
		ComboItem[] arpBroadcastOverrideItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, ARP_OVERRIDE_FILTER_DISABLE),
				new ComboItem(2, ARP_OVERRIDE_FILTER_ENABLE), };
		arpBroadcastOverrideCmb.setModel(new DefaultComboBoxModel(
				arpBroadcastOverrideItems));
	}

	private void postPPoEBroadcastOverrideCombo() {
		ComboItem[] ppoeBroadcastOverrideItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, PPOE_OVERRIDE_FILTER_DISABLE),
				new ComboItem(2, PPOE_OVERRIDE_FILTER_ENABLE), };
		ppoeBroadcastOverrideCmb.setModel(new DefaultComboBoxModel(
				ppoeBroadcastOverrideItems));
	}

	/**
	 * Fills dhcpBroadcastCmb, the combo placed in the DHCPBroadcastOverride row.
	 */
	private void postDHCPBroadcastOverrideCombo() {
		ComboItem[] dhcpBroadcastOverrideItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, DHCP_OVERRIDE_FILTER_DISABLE),
				new ComboItem(2, DHCP_OVERRIDE_FILTER_ENABLE), };
		dhcpBroadcastCmb.setModel(new DefaultComboBoxModel(
				dhcpBroadcastOverrideItems));
		VlGUIUtil.adjustComboPopupSize(dhcpBroadcastCmb,
				dhcpBroadcastOverrideItems, true);
	}

	/**
	 * Codes 1 to 4 select no filtering, Ethernet only, wireless only, or both. Index 0 of the
	 * model is the blank null item, so the model index is always one more than the code.
	 */
	private void postFilterOptionCombo() {
		ComboItem[] filterOptionItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, FILTERING_DISABLE),
				new ComboItem(2, FILTERING_ON_ETHERNET_ONLY),
				new ComboItem(3, FILTERING_ON_WIRELESS_ONLY),
				new ComboItem(4, FILTERING_ON_BOTH_WIRELESS_AND_ETHERNET), };
		filterOptionCmb.setModel(new DefaultComboBoxModel(filterOptionItems));
		VlGUIUtil
				.adjustComboPopupSize(filterOptionCmb, filterOptionItems, true);
	}

	private void postEthernetPortControlCombo() {
		ComboItem[] ethernetPortControlItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, ETHERNET_PORT_CONTROL_DISABLE),
				new ComboItem(2, ETHERNET_PORT_CONTROL_ENABLE) };
		ethernetPortControlCmb.setModel(new DefaultComboBoxModel(
				ethernetPortControlItems));
	}

	private void postRoamingOptionCombo() {
		ComboItem[] roamingOptionItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, ROAMING_OPTION_DISABLE),
				new ComboItem(2, ROAMING_OPTION_ENABLE) };
		roamingOptionCmb.setModel(new DefaultComboBoxModel(roamingOptionItems));
	}

	private void postMulticastRelayingCombo() {
	}

	/**
	 * Only three labels have getters, so that callers can reach those label texts. The other
	 * labels stay private.
	 */
	public JLabel getSendTrapIntervalLbl() {
		return sendTrapIntervalLbl;
	}

	public JLabel getAgingTimeLbl() {
		return agingTimeLbl;
	}

	public JLabel getLimiterThresholdLbl() {
		return limiterThresholdLbl;
	}

	public JTextField getAgingTimeTxt() {
		return agingTimeTxt;
	}

	/**
	 * This replaces the field only. The text field that initComponents added to the panel stays on
	 * screen, so a field passed here is not shown unless the caller adds it. Later getter calls
	 * return the new field. The other setters behave the same way.
	 */
	public void setAgingTimeTxt(JTextField agingTimeTxt) {
		this.agingTimeTxt = agingTimeTxt;
	}

	public JComboBox getArpBroadcastOverrideCmb() {
		return arpBroadcastOverrideCmb;
	}

	public void setArpBroadcastOverrideCmb(JComboBox arpBroadcastOverrideCmb) {
		this.arpBroadcastOverrideCmb = arpBroadcastOverrideCmb;
	}


	public JComboBox getDhcpBroadcastCmb() {
		return dhcpBroadcastCmb;
	}

	public void setDhcpBroadcastCmb(JComboBox dhcpBroadcastCmb) {
		this.dhcpBroadcastCmb = dhcpBroadcastCmb;
	}


	public JComboBox getEthernetPortControlCmb() {
		return ethernetPortControlCmb;
	}

	public void setEthernetPortControlCmb(JComboBox ethernetPortControlCmb) {
		this.ethernetPortControlCmb = ethernetPortControlCmb;
	}

	public JComboBox getFilterOptionCmb() {
		return filterOptionCmb;
	}

	public void setFilterOptionCmb(JComboBox filterOptionCmb) {
		this.filterOptionCmb = filterOptionCmb;
	}

	public JComboBox getLimiterOptionCmb() {
		return limiterOptionCmb;
	}

	public void setLimiterOptionCmb(JComboBox limiterOptionCmb) {
		this.limiterOptionCmb = limiterOptionCmb;
	}

	public JTextField getLimiterThresholdTxt() {
		return limiterThresholdTxt;
	}

	public void setLimiterThresholdTxt(JTextField limiterThresholdTxt) {
		this.limiterThresholdTxt = limiterThresholdTxt;
	}


	public JComboBox getPpoeBroadcastOverrideCmb() {
		return ppoeBroadcastOverrideCmb;
	}

	public void setPpoeBroadcastOverrideCmb(JComboBox ppoeBroadcastOverrideCmb) {
		this.ppoeBroadcastOverrideCmb = ppoeBroadcastOverrideCmb;
	}


	public JComboBox getRoamingOptionCmb() {
		return roamingOptionCmb;
	}

	public void setRoamingOptionCmb(JComboBox roamingOptionCmb) {
		this.roamingOptionCmb = roamingOptionCmb;
	}


	public JTextField getSendTrapIntervalTxt() {
		return sendTrapIntervalTxt;
	}

	public void setSendTrapIntervalTxt(JTextField sendTrapIntervalTxt) {
		this.sendTrapIntervalTxt = sendTrapIntervalTxt;
	}

	/**
	 * Creates every component, sets the panel's size and border, and places each component by
	 * column and row index in the FormLayout grid below.
	 */
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		agingTimeLbl = new JLabel();
		agingTimeTxt = new JTextField();
		roamingOptionLbl = new JLabel();
		roamingOptionCmb = new JComboBox();
		ethernetPortControlLbl = new JLabel();
		ethernetPortControlCmb = new JComboBox();
		ethernetBroadcastMulticastLimiterSprt = compFactory
				.createSeparator("EthernetBroadcastMulticastLimiter");
		limiterOptionLbl = new JLabel();
		limiterOptionCmb = new JComboBox();
		limiterThresholdLbl = new JLabel();
		limiterThresholdTxt = new JTextField();
		sendTrapIntervalLbl = new JLabel();
		sendTrapIntervalTxt = new JTextField();
		broadcastFilteringSprt = compFactory
				.createSeparator("BroadcastFiltering");
		filterOptionLbl = new JLabel();
		filterOptionCmb = new JComboBox();
		dhcpBroadcastLbl = new JLabel();
		dhcpBroadcastCmb = new JComboBox();
		ppoeBroadcastOverrideLbl = new JLabel();
		ppoeBroadcastOverrideCmb = new JComboBox();
		arpBroadcastOverrideLbl = new JLabel();
		arpBroadcastOverrideCmb = new JComboBox();
		label1 = new JLabel();
		// One CellConstraints instance is reused for every add call. Each xy or xywh call sets its
		// position before the component is added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setPreferredSize(new Dimension(550, 470));
		// A 5-pixel empty border on each side keeps the grid off the panel edge inside the 550 by
		// 470 preferred size.
		setBorder(new EmptyBorder(5, 5, 5, 5));
		 // Not opaque, so the parent's background shows through the panel.
		 setOpaque(false);
		// Odd columns hold content and even columns are label-component gaps, 13 in all. Columns 1
		// and 13 are fixed 20 dlu margins. Labels sit in column 5, right-aligned and not growing,
		// and fields in column 7, fixed at 70 dlu. Columns 3 and 9 both grow with weight 1 and
		// share extra width equally, which keeps the label-field block centered as the panel
		// widens. The rows alternate content and line gaps: row 1 is a 4 dlu top margin, odd rows
		// 3 to 25 hold the form, and rows 27 and 29 are fixed 10 and 35 dlu spacers.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(Sizes.dluX(20)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(20))
			},
			new RowSpec[] {
				new RowSpec(Sizes.DLUY4),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(35)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- agingTimeLbl ----
		agingTimeLbl.setText("AgingTime");
		// Row 31 is the only growing row, so extra height collects there, above label1 in row 33.
		// Label texts in this method are set as fixed strings, with no translation call.
		add(agingTimeLbl, cc.xy(5, 3));
		add(agingTimeTxt, cc.xy(7, 3));

		//---- roamingOptionLbl ----
		roamingOptionLbl.setText("RoamingOption");
		add(roamingOptionLbl, cc.xy(5, 5));
		add(roamingOptionCmb, cc.xy(7, 5));

		//---- ethernetPortControlLbl ----
		ethernetPortControlLbl.setText("EthernetPortControl");
		add(ethernetPortControlLbl, cc.xy(5, 7));
		add(ethernetPortControlCmb, cc.xy(7, 7));
		// This separator covers columns 3 to 12 of row 9, from the left growing column to the
		// column before the right margin, and heads the limiter rows 11 to 15.
		add(ethernetBroadcastMulticastLimiterSprt, cc.xywh(3, 9, 10, 1));

		//---- limiterOptionLbl ----
		limiterOptionLbl.setText("LimiterOption");
		add(limiterOptionLbl, cc.xy(5, 11));
		add(limiterOptionCmb, cc.xy(7, 11));

		//---- limiterThresholdLbl ----
		limiterThresholdLbl.setText("LimiterThreshold");
		add(limiterThresholdLbl, cc.xy(5, 13));
		add(limiterThresholdTxt, cc.xy(7, 13));

		//---- sendTrapIntervalLbl ----
		sendTrapIntervalLbl.setText("SendTrapInterval");
		add(sendTrapIntervalLbl, cc.xy(5, 15));
		add(sendTrapIntervalTxt, cc.xy(7, 15));
		// This separator is narrower than the first one: it spans columns 3 to 9 of row 17 and
		// heads the filtering rows 19 to 25.
		add(broadcastFilteringSprt, cc.xywh(3, 17, 7, 1));

		//---- filterOptionLbl ----
		filterOptionLbl.setText("FilterOption");
		add(filterOptionLbl, cc.xy(5, 19));
		add(filterOptionCmb, cc.xy(7, 19));

		//---- dhcpBroadcastLbl ----
		dhcpBroadcastLbl.setText("DHCPBroadcastOverride");
		add(dhcpBroadcastLbl, cc.xy(5, 21));
		add(dhcpBroadcastCmb, cc.xy(7, 21));

		//---- ppoeBroadcastOverrideLbl ----
		ppoeBroadcastOverrideLbl.setText("PPoEBroadcastOverride");
		add(ppoeBroadcastOverrideLbl, cc.xy(5, 23));
		add(ppoeBroadcastOverrideCmb, cc.xy(7, 23));

		//---- arpBroadcastOverrideLbl ----
		arpBroadcastOverrideLbl.setText("ARPBroadcastOverride");
		add(arpBroadcastOverrideLbl, cc.xy(5, 25));
		add(arpBroadcastOverrideCmb, cc.xy(7, 25));

		//---- label1 ----
		label1.setText("bottomText");
		// label1 starts in the left margin column and spans columns 1 to 9 of the last row, so it
		// is wider than the form block above it.
		add(label1, cc.xywh(1, 33, 9, 1));
	}
}
