/*
 * Builds a tabbed Swing settings form with four tabs (MIR/CIR, traffic prioritization, DRAP and
 * wireless link), and keeps the enabled state of dependent controls in step with the user's combo
 * box choices. The constructor first creates the UDP and TCP port range controllers. It then lays
 * out every component in initComponents. Finally postInitComponents translates the panel, fills
 * the combo box models and wires each port range table to its controller. Item listeners attached
 * during layout call the ItemStateChanged handlers, which read the current selected index and
 * enable or disable spinners, buttons, tables and checkboxes. Add, Revert and Delete clicks and
 * table selection changes go to the controller for that protocol, and the public getters and
 * setters expose the components and table models to other code.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Extends JPanel so the whole form can be placed as one component; its own FormLayout has a single
 * growing cell holding the tab pane.
 */
public class AUBUServiceParamPanel extends JPanel
{

	/**
	 * Shared translator for this class; every string constant below is looked up through it once,
	 * when the class is loaded. It must stay above those constants, because Java runs static
	 * initializers in textual order and their initializers read this field.
	 */
	final static Internationalizer i18n = Internationalizer.getInternationalizer(AUBUServiceParamPanel.class);
	/**
	 * Texts of the two-state combos built in postCombos and postInitDRAP; ENABLE is also the value
	 * drapSupportCmbItemStateChanged tests the selected item's text against.
	 */
	private static final String DISABLE = i18n.translateString("disable");
	private static final String ENABLE = i18n.translateString("enable");
	/**
	 * Item texts for the ToS and port range combos. The order in which postCombos puts them into
	 * the arrays fixes the selected index that toSPrioritizationCmbItemStateChanged and
	 * portRangePrioritizationCmbItemStateChanged switch on.
	 */
	public static final String IP_PRECEDENCE = i18n.translateString("ipPrecedence");
	public static final String DSCP = i18n.translateString("dscp");
	public static final String UDP_ONLY = i18n.translateString("udpOnly");
	public static final String TCP_ONLY = i18n.translateString("tcpOnly");
	public static final String UDP_AND_TCP = i18n.translateString("udpAndTcp");
	public static final String RTP_AND_RTCP = i18n.translateString("rtpAndRtcp");
	public static final String RTP_ONLY = i18n.translateString("rtpOnly");
	public static final String NO = i18n.translateString("No");
	/**
	 * Column header texts for both port range tables, used by postTableUdp and postTableTcp.
	 */
	public static final String RANGE_START = i18n.translateString("rangeStart");
	public static final String RANGE_END	= i18n.translateString("rangeEnd");

	/**
	 * Created in the constructor with this panel as argument, before any component exists; they
	 * are later handed to SimpleRowTable and receive every button and selection event for their
	 * table.
	 */
	private AUBUServiceUdpPanelController controllerUdp;
	private AUBUServiceTcpPanelController controllerTcp;
	/**
	 * Both stay null until postTableUdp and postTableTcp run; the port range combo handler reads
	 * their row counts, so it must not run before them.
	 */
	private SimpleRowTableModel udpPortRangeModel;
	private SimpleRowTableModel tcpPortRangeModel;

	/**
	 * Row limits used by portRangePrioritizationCmbItemStateChanged: a table with 63 rows still
	 * allows adding, while one with 64 or more turns its Add button and prioritization combo off.
	 */
	private static final int MAX_NO_OF_AUTH_MNGRS_UDP = 64;
	private static final int MAX_NO_OF_AUTH_MNGRS_TCP = 64;


	/**
	 * Enables the three DRAP spinners only when the selected item's text is ENABLE;
	 * totalVoiceCallTxt is not touched. The == test compares the String reference that getText
	 * returns with the ENABLE constant, not the characters; postInitDRAP builds the items from
	 * that same constant. The method is public and takes no event, so other code can call it after
	 * changing the selection to resync the spinners.
	 */
	public void drapSupportCmbItemStateChanged() 
	{
		boolean enabled = (((ComboItem)(drapSupportCmb.getSelectedItem())).getText() == ENABLE);
		drapTtlSpn.setEnabled(enabled);
		drapUdpPortSpn.setEnabled(enabled);
		maxNoVoiceCallSpn.setEnabled(enabled);
	}

	/**
	 * Order matters: the controllers are created first because postTableUdp and postTableTcp pass
	 * them to SimpleRowTable, but at that moment every component field is still null.
	 * initComponents must then run before postInitComponents, which fills and wires the components
	 * it created.
	 */
	public AUBUServiceParamPanel()
	{
		controllerUdp = new AUBUServiceUdpPanelController(this);
		controllerTcp = new AUBUServiceTcpPanelController(this);
		initComponents();
		postInitComponents();
	}
	
	

	/**
	 * Translation runs first, on the component tree that initComponents built. The post steps then
	 * install models whose texts are already translated through the static constants or through
	 * i18n directly. postCombos runs before the tables are built, so any selection change on
	 * portRangePrioritizationCmb must come after postTableUdp and postTableTcp, since its handler
	 * reads both table models.
	 */
	private void postInitComponents() 
	{
		i18n.getSwingInternationalizer().translateComponent(this);
		VlGUIUtil.improveTableEditingExperience(this);

		postCombos();
		postTableUdp();
		postTableTcp();
		postInitDRAP();
		postWLP();
		postAuHighBurstIntervalCombo();
		postAuLowBurstIntervalCombo();
		postSuHighBurstIntervalCombo();
		postSuLowBurstIntervalCombo();
	}

	/**
	 * Fills the wireless link combo with Disable and Enable under keys 1 and 2, unlike mirOnlyCmb,
	 * which uses 0 and 1. The texts are translated here directly from their keys rather than
	 * through the DISABLE and ENABLE constants.
	 */
	private void postWLP()
	{
		ComboItem[] items =	{
				new ComboItem(1, i18n.translateString("disable")),
				new ComboItem(2, i18n.translateString("enable"))
		};
		wirelessLinkOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}
	
	/**
	 * Builds the 41 burst interval choices from 0.0 to 10.0 in steps of 0.25. Each ComboItem
	 * carries the double value and its String.valueOf text.
	 */
	private void postAuHighBurstIntervalCombo()
	{
		ComboItem[] items = new ComboItem[41];
		// 0.25 is exact in binary floating point, so the repeated sums carry no rounding error:
		// row 4 holds 1.0 with text "1.0", and row 40 holds 40 × 0.25 = 10.0 with text "10.0".
		// Texts therefore read "0.0", "0.25", "0.5", "0.75", and so on.
		double valueToSet = 0.00;
		Integer row = 0;
		while (row < items.length)
		{
			items[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
			valueToSet = valueToSet + 0.25;
			row++;
		}
		auHighPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}
	
	/**
	 * Same 41-step list as postAuHighBurstIntervalCombo, built as a separate array and model so
	 * the low priority combo keeps its own selection.
	 */
	private void postAuLowBurstIntervalCombo()
	{
		ComboItem[] items = new ComboItem[41];
		double valueToSet = 0.00;
		Integer row = 0;
		while (row < items.length)
		{
			items[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
			valueToSet = valueToSet + 0.25;
			row++;
		}
		auLowPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}
	
	/**
	 * Same list again for the high priority combo in panel10; each combo owns its own model
	 * instance.
	 */
	private void postSuHighBurstIntervalCombo()
	{
		ComboItem[] items = new ComboItem[41];
		double valueToSet = 0.00;
		Integer row = 0;
		while (row < items.length)
		{
			items[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
			valueToSet = valueToSet + 0.25;
			row++;
		}
		suHighPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}
	
	/**
	 * Same list for the last burst interval combo in panel10; changing the step or count means
	 * editing all four copies.
	 */
	private void postSuLowBurstIntervalCombo()
	{
		ComboItem[] items = new ComboItem[41];
		double valueToSet = 0.00;
		Integer row = 0;
		while (row < items.length)
		{
			items[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
			valueToSet = valueToSet + 0.25;
			row++;
		}
		suLowPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}

	/**
	 * Installs the fixed item lists of five combos. The integer passed to each ComboItem is
	 * separate from the list position, but the handlers in this class act on the list position
	 * (getSelectedIndex), so reordering items changes their behaviour.
	 */
	private void postCombos()
	{
		// Index 0 is DISABLE; mirOnlyCmbItemStateChanged enables the graceful degradation spinner
		// only for that index.
		ComboItem[] mirOnlyItems = 
		{
		    	new ComboItem(0, DISABLE),
		    	new ComboItem(1, ENABLE)
	    };
		// Index 1 enables only the IP precedence threshold spinner, and index 2 only the DSCP
		// threshold spinner (see toSPrioritizationCmbItemStateChanged).
		ComboItem[] ToSPrioItems = 
		{
				new ComboItem(0, DISABLE),
				new ComboItem(1, IP_PRECEDENCE),
				new ComboItem(2, DSCP)
		};
		// Indexes 0 to 3 map to the four cases of portRangePrioritizationCmbItemStateChanged:
		// none, UDP, TCP, or both sides enabled.
		ComboItem[] UdpTcpRangeItems = 
		{
				new ComboItem(0, DISABLE),
				new ComboItem(1, UDP_ONLY),
				new ComboItem(2, TCP_ONLY),
				new ComboItem(3, UDP_AND_TCP)
		};
		// The UDP and TCP combos get separate model instances, so picking an item in one does not
		// change the other.
		ComboItem[] UdpRtpItems = 
		{
				new ComboItem(0, RTP_AND_RTCP),
				new ComboItem(1, RTP_ONLY)
		};
		ComboItem[] TcpRtpItems = 
		{
				new ComboItem(0, RTP_AND_RTCP),
				new ComboItem(1, RTP_ONLY)
		};

		// The item listeners were attached in initComponents, before these models are set.
		mirOnlyCmb.setModel(new DefaultComboBoxModel<ComboItem>(mirOnlyItems));
		toSPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(ToSPrioItems));
		portRangePrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpTcpRangeItems));
		tcpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(TcpRtpItems));
		udpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpRtpItems));
	}

	/**
	 * Creates the UDP port range model with two String columns, start and end, tied to the table's
	 * header, and hands table, model and controllerUdp to SimpleRowTable. The constructed
	 * SimpleRowTable is not kept in a field.
	 */
	private void postTableUdp()
	{
		udpPortRangeModel =
			new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]
			                        {
			                            new SimpleRowTableModel.ColumnDefinition(RANGE_START, String.class),
			                            new SimpleRowTableModel.ColumnDefinition(RANGE_END, String.class)
			                        },
			                        udpPortRangeTbl.getTableHeader());
		new SimpleRowTable(udpPortRangeTbl, udpPortRangeModel, controllerUdp);
		// avoid auto editing on single click for range fields
		udpPortRangeModel.setColumnReadonly(0, true);
		udpPortRangeModel.setColumnReadonly(1, true);

		// make sure new entry table model defaults are synchronized
		udpPortRangeModel.setNewColumnReadonly(0, false);
		udpPortRangeModel.setNewColumnReadonly(1, false);


		// Several separate row intervals may be selected at once.
		ListSelectionModel udpPortRangeSelectModel = udpPortRangeTbl.getSelectionModel();
		udpPortRangeSelectModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The listener does not check getValueIsAdjusting, so a mouse drag can call
		// controlTableButtons several times. The anonymous class reads the udpPortRangeModel field
		// at call time, not at registration.
		udpPortRangeSelectModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectionUdpModelSelectionChangedEvent(e, udpPortRangeModel);
			}
		});
		// Revert starts disabled; any later enabling is left to the controller.
		udpRevertBtn.setEnabled(false);
	}

	/**
	 * Both parameters are ignored; every UDP selection change simply asks controllerUdp to refresh
	 * the table buttons.
	 */
	private void selectionUdpModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) 
	{
		controllerUdp.controlTableButtons();
	}

	/**
	 * Mirror of postTableUdp for the TCP table, model and controllerTcp; the two must be kept
	 * alike when either changes.
	 */
	private void postTableTcp()
	{
		tcpPortRangeModel =
			new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]
			                        {
			                            new SimpleRowTableModel.ColumnDefinition(RANGE_START, String.class),
			                            new SimpleRowTableModel.ColumnDefinition(RANGE_END, String.class)
			                        },
			                        tcpPortRangeTbl.getTableHeader());
		new SimpleRowTable(tcpPortRangeTbl, tcpPortRangeModel, controllerTcp);
		// avoid auto editing on single click for range fields
		tcpPortRangeModel.setColumnReadonly(0, true);
		tcpPortRangeModel.setColumnReadonly(1, true);

		// make sure new entry table model defaults are synchronized
		tcpPortRangeModel.setNewColumnReadonly(0, false);
		tcpPortRangeModel.setNewColumnReadonly(1, false);

		ListSelectionModel tcpPortRangeSelectModel = tcpPortRangeTbl.getSelectionModel();
		tcpPortRangeSelectModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tcpPortRangeSelectModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectionTcpModelSelectionChangedEvent(e, tcpPortRangeModel);
			}
		});
		// TCP Revert starts disabled, as on the UDP side.
		tcpRevertBtn.setEnabled(false);
	}

	/**
	 * Parameters are ignored; every TCP selection change asks controllerTcp to refresh its table
	 * buttons.
	 */
	private void selectionTcpModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) 
	{
		controllerTcp.controlTableButtons();
	}

	/**
	 * Fills the DRAP support combo with Disable and Enable under keys 1 and 2, built from the same
	 * DISABLE and ENABLE constants that drapSupportCmbItemStateChanged compares against.
	 */
	private void postInitDRAP() 
	{
		ComboItem[] items =	{
				new ComboItem(1, DISABLE),
				new ComboItem(2, ENABLE)
		};
		drapSupportCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
		// Selects Disable as the starting choice.
		drapSupportCmb.setSelectedIndex(0);
	}

	/**
	 * Reads the current index rather than the event's state, so the result is the same whichever
	 * of the deselect or select events triggers it. An index of -1 (no selection) matches no
	 * branch and leaves both spinners as they were. Example: choosing DSCP gives index 2, which
	 * disables the IP precedence spinner and enables the DSCP spinner.
	 */
	private void toSPrioritizationCmbItemStateChanged(ItemEvent e) 
	{
		int selectedIndex = toSPrioritizationCmb.getSelectedIndex();
		if ( 0 == selectedIndex)
		{
			setEnable_DSCP_IP(false, false);
		}
		if ( 1 == selectedIndex)
		{
			setEnable_DSCP_IP(true,false);
		}
		if ( 2 == selectedIndex)
		{
			setEnable_DSCP_IP(false, true);
		}
	}

	/**
	 * Public so other code can apply the same rule after setting values; only the two spinners
	 * change, and their labels stay enabled.
	 */
	public void setEnable_DSCP_IP(boolean valIp, boolean valDscp)
	{
		ipPrioritizationThresholdSpn.setEnabled(valIp);

		dscpThresholdSpn.setEnabled(valDscp);
	}

	/**
	 * Sets the enabled state of both port range sections from the selected mode and each table's
	 * row count. The limits are checked on every call, so picking a mode again after rows were
	 * added updates the Add buttons.
	 */
	private void portRangePrioritizationCmbItemStateChanged(ItemEvent e) 
	{
		// Example: 64 UDP rows and 3 TCP rows give less_udp_rows false and less_tcp_rows true.
		int rowCount = tcpPortRangeModel.getRowCount();
		boolean less_tcp_rows = rowCount < MAX_NO_OF_AUTH_MNGRS_TCP;
		rowCount = udpPortRangeModel.getRowCount();
		boolean less_udp_rows = rowCount < MAX_NO_OF_AUTH_MNGRS_UDP;
		switch ( portRangePrioritizationCmb.getSelectedIndex())
		{		
			// Disabled: both Add buttons, prioritization combos, tables and delete checkboxes are
			// switched off, and both selections are cleared.
			case 0: 
			{
				setVisible_UdpTcp(false, false,false, false);
				break;
			}
			// UDP only: the UDP table and checkbox are enabled, the UDP Add button and combo only
			// while under 64 rows, and the whole TCP side is off.
			case 1:
			{
				setVisible_UdpTcp(less_udp_rows, false, true, false);
				break;
			}
			// TCP only: the mirror of case 1, with the UDP side switched off.
			case 2:
			{
				setVisible_UdpTcp(false, less_tcp_rows, false, true);
				break;
			}
			// Both tables and checkboxes are on. Every branch passes the same values
			// setVisible_UdpTcp(less_udp_rows, less_tcp_rows, true, true) would. With the example
			// counts (64 UDP, 3 TCP) the else branch runs: UDP Add and UDP combo off, TCP Add on.
			// An index outside 0 to 3 matches no case and changes nothing.
			case 3:
			{
				if (less_udp_rows && less_tcp_rows)
				{
					setVisible_UdpTcp(true,true,true,true);
				}
				else if ( !less_udp_rows && !less_tcp_rows )
				{
					setVisible_UdpTcp(false, false, true, true);
				}
				else
				{
					setVisible_UdpTcp(less_udp_rows, less_tcp_rows,true,true);
				}
				break;
			}
		}
	}

	/**
	 * Despite its name, this changes only enabled state; no component's visibility is set. udp and
	 * tcp drive each Add button and prioritization combo and clear that table's selection when
	 * false. max_udp and max_tcp drive each table and its delete-all checkbox.
	 */
	public void setVisible_UdpTcp(boolean udp, boolean tcp, boolean max_udp, boolean max_tcp)
	{
		// The Add buttons are reached through the controllers rather than through udpAddBtn and
		// tcpAddBtn.
		controllerUdp.getAddButton().setEnabled(udp);
		controllerTcp.getAddButton().setEnabled(tcp);

		udpPrioritizationCmb.setEnabled(udp);
		tcpPrioritizationCmb.setEnabled(tcp);

		tcpDeleteChk.setEnabled(max_tcp);
		udpDeleteChk.setEnabled(max_udp);

		// Both Delete buttons are switched off on every call, whatever the flags.
		controllerUdp.getDeleteButton().setEnabled(false);
		controllerTcp.getDeleteButton().setEnabled(false);

		udpPortRangeTbl.setEnabled(max_udp);
		tcpPortRangeTbl.setEnabled(max_tcp);

		// Clearing a non-empty selection makes the listener from postTableUdp or postTableTcp call
		// that controller's controlTableButtons.
		if (! udp)
		{
			udpPortRangeTbl.getSelectionModel().clearSelection();
		}
		if (! tcp)
		{
			tcpPortRangeTbl.getSelectionModel().clearSelection();
		}
	}

	/**
	 * Called from the button's ActionListener, so keyboard activation reaches the controller as
	 * well as mouse clicks.
	 */
	private void udpAddBtnActionPerformed(ActionEvent e) 
	{
		controllerUdp.btnAddMouseClicked();	
	}

	/**
	 * Forwards UDP Delete to the controller, which owns the row handling.
	 */
	private void udpDelBtnActionPerformed(ActionEvent e) 
	{
		controllerUdp.btnDeleteMouseClicked();
	}
	/**
	 * Forwards TCP Add to controllerTcp.
	 */
	private void tcpAddBtnActionPerformed(ActionEvent e)
	{
		controllerTcp.btnAddMouseClicked();	
	}

	/**
	 * Forwards TCP Delete to controllerTcp.
	 */
	private void tcpDelBtnActionPerformed(ActionEvent e) 
	{
		controllerTcp.btnDeleteMouseClicked();	
	}

	/**
	 * Forwards UDP Revert to controllerUdp; the button starts disabled in postTableUdp.
	 */
	private void udpRevertBtnActionPerformed(ActionEvent e) 
	{
		controllerUdp.btnRevertMouseClicked();
	}

	/**
	 * Forwards TCP Revert to controllerTcp; the button starts disabled in postTableTcp.
	 */
	private void tcpRevertBtnActionPerformed(ActionEvent e) 
	{
		controllerTcp.btnRevertMouseClicked();
	}

	/**
	 * The graceful degradation spinner is enabled only for index 0 (DISABLE); index 1 and also -1
	 * (no selection) disable it.
	 */
	private void mirOnlyCmbItemStateChanged(ItemEvent e) 
	{
		int selectedIndex = mirOnlyCmb.getSelectedIndex(); 
		if ( 0 == selectedIndex)
		{
			gracefulDegradationLimitSpn.setEnabled(true);
		}
		else
		{
			gracefulDegradationLimitSpn.setEnabled(false);
		}
	}

	private void wirelessLinkOptionCmbItemStateChanged(ItemEvent e)
	{

	}

	/**
	 * Returns the IP address text field placed in ipRangePnl.
	 */
	public JTextField getTxtIpAddress() {
		return txtIpAddress;
	}

	/**
	 * Returns the IP mask text field placed in ipRangePnl.
	 */
	public JTextField getTxtIpMask() {
		return txtIpMask;
	}

	/**
	 * Creates every component, sets its key text and listeners, and places it with FormLayout cell
	 * constraints inside four tab panels. The texts set here are keys such as "mirOnly", which
	 * postInitComponents later passes, along with the whole panel, to the Swing internationalizer.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		tabbedPane1 = new JTabbedPane();
		general = new JPanel();
		separator1 = compFactory.createSeparator("MIR/CIR");
		mirOnlyLbl = new JLabel();
		mirOnlyCmb = new JComboBox<>();
		maxBurstDurationLbl = new JLabel();
		maxBurstDurationSpn = new JSpinner();
		gracefulDegradationLimitLbl = new JLabel();
		gracefulDegradationLimitSpn = new JSpinner();
		mirThresholdLbl = new JLabel();
		mirThresholdSpn = new JSpinner();
		label3 = new JLabel();
		trafficPrioritization = new JPanel();
		lowPrioritTrafficLbl = new JLabel();
		lowPrioritTrafficSpn = new JSpinner();
		vlanPriorityThresholdLbl = new JLabel();
		vlanPriorityThresholdSpn = new JSpinner();
		toSPrioritizationLbl = new JLabel();
		toSPrioritizationCmb = new JComboBox<>();
		ipPrioritizationThresholdLbl = new JLabel();
		ipPrioritizationThresholdSpn = new JSpinner();
		dscpThresholdLbl = new JLabel();
		dscpThresholdSpn = new JSpinner();
		portRangePrioritizationLbl = new JLabel();
		portRangePrioritizationCmb = new JComboBox<>();
		panel7 = new JPanel();
		panel5 = new JPanel();
		udpPrioritizationLbl = new JLabel();
		udpPrioritizationCmb = new JComboBox<>();
		panel11 = new JPanel();
		udpAddBtn = new JButton();
		udpRevertBtn = new JButton();
		udpDelBtn = new JButton();
		udpPortRangeLbl = new JLabel();
		scrollPane1 = new JScrollPane();
		udpPortRangeTbl = new JTable();
		udpDeleteChk = new JCheckBox();
		panel6 = new JPanel();
		tcpPrioritizationLbl = new JLabel();
		tcpPrioritizationCmb = new JComboBox<>();
		panel12 = new JPanel();
		tcpAddBtn = new JButton();
		tcpRevertBtn = new JButton();
		tcpDelBtn = new JButton();
		tcpPortRangeLbl = new JLabel();
		scrollPane2 = new JScrollPane();
		tcpPortRangeTbl = new JTable();
		tcpDeleteChk = new JCheckBox();
		ipRangePnl = new JPanel();
		ipRangeOptionLbl = compFactory.createLabel("ipRangeOption");
		ipRangeOptionCmb = new JComboBox<>();
		ipAddressLbl = compFactory.createLabel("ipAddress");
		txtIpAddress = new JTextField();
		ipMaskLbl = compFactory.createLabel("ipMask");
		txtIpMask = new JTextField();
		label2 = new JLabel();
		drapParam = new JPanel();
		drapSupportLbl = new JLabel();
		drapSupportCmb = new JComboBox<>();
		drapUdpPortLbl = new JLabel();
		drapUdpPortSpn = new JSpinner();
		maxNoVoiceCallLbl = new JLabel();
		maxNoVoiceCallSpn = new JSpinner();
		drapTtlLbl = new JLabel();
		drapTtlSpn = new JSpinner();
		totalVoiceCallLbl = new JLabel();
		totalVoiceCallTxt = new JTextField();
		label1 = new JLabel();
		wirelessLink = new JPanel();
		wirelessLinkOptionLbl = new JLabel();
		wirelessLinkOptionCmb = new JComboBox<>();
		lowPriorityAIFSLbl = new JLabel();
		lowPriorityAIFSSpn = new JSpinner();
		highPriorityHWretriesLbl = new JLabel();
		highPriorityHWretriesSpn = new JSpinner();
		lowPriorityHWretriesLbl = new JLabel();
		lowPriorityHWretriesSpn = new JSpinner();
		panel8 = new JPanel();
		panel9 = new JPanel();
		auHighPriorityBurstIntervalLb = new JLabel();
		auHighPriorityBurstIntervalCmb = new JComboBox<>();
		auLowPriorityBurstIntervalLbl = new JLabel();
		auLowPriorityBurstIntervalCmb = new JComboBox<>();
		panel10 = new JPanel();
		suHighPriorityBurstIntervalLb = new JLabel();
		suHighPriorityBurstIntervalCmb = new JComboBox<>();
		suLowPriorityBurstIntervalLbl = new JLabel();
		suLowPriorityBurstIntervalCmb = new JComboBox<>();
		// One CellConstraints object serves every add below; each xy or xywh call sets column,
		// row, span and alignment before the component is added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// 650 by 600 pixels preferred, with a zero minimum so enclosing containers can shrink the
		// form.
		setPreferredSize(new Dimension(650, 600));
		setMinimumSize(new Dimension(0, 0));
		setAutoscrolls(true);
		// One column and one row, both growing from their dialog-unit sizes, so the tab pane fills
		// the panel.
		setLayout(new FormLayout(
			"349dlu:grow",
			"fill:269dlu:grow"));

		//======== tabbedPane1 ========
		{
			// Tabs scroll in a single row instead of wrapping into several rows.
			tabbedPane1.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			tabbedPane1.setMinimumSize(new Dimension(0, 0));
			tabbedPane1.setPreferredSize(null);

			//======== general ========
			{
				general.setPreferredSize(null);
				general.setMinimumSize(new Dimension(0, 0));
				// Seven columns: two growing fill columns at the edges center the form, column 3
				// holds right-aligned labels, column 5 is a fixed 70 dlu editor column, and even
				// columns are gaps. Rows start with a 7 dlu top margin, then default rows split by
				// line gaps, with row 12 growing.
				general.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
					},
					new RowSpec[] {
						new RowSpec(Sizes.DLUY7),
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
						new RowSpec(RowSpec.CENTER, Sizes.dluY(27), 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));
				// The titled separator spans all seven columns of row 2.
				general.add(separator1, cc.xywh(1, 2, 7, 1));

				//---- mirOnlyLbl ----
				mirOnlyLbl.setText("mirOnly");
				// Label in column 3, right-aligned, and its editor in column 5 of the same row;
				// the other rows of this tab follow the same pattern.
				general.add(mirOnlyLbl, cc.xywh(3, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- mirOnlyCmb ----
				mirOnlyCmb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						mirOnlyCmbItemStateChanged(e);
					}
				});
				general.add(mirOnlyCmb, cc.xy(5, 4));

				//---- maxBurstDurationLbl ----
				maxBurstDurationLbl.setText("maxBurstDuration");
				general.add(maxBurstDurationLbl, cc.xywh(3, 6, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				general.add(maxBurstDurationSpn, cc.xy(5, 6));

				//---- gracefulDegradationLimitLbl ----
				gracefulDegradationLimitLbl.setText("gracefulDegradationLimit");
				general.add(gracefulDegradationLimitLbl, cc.xywh(3, 8, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				general.add(gracefulDegradationLimitSpn, cc.xy(5, 8));

				//---- mirThresholdLbl ----
				mirThresholdLbl.setText("mirThreshold");
				general.add(mirThresholdLbl, cc.xywh(3, 10, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				general.add(mirThresholdSpn, cc.xy(5, 10));

				//---- label3 ----
				label3.setText("bottomText");
				// Footer text in the last row (14), spanning every column, below the growing row
				// 12.
				general.add(label3, cc.xywh(1, 14, 7, 1));
			}
			tabbedPane1.addTab("General", general);

			//======== trafficPrioritization ========
			{
				// Preferred size 600 by 600 pixels with a zero minimum.
				trafficPrioritization.setPreferredSize(new Dimension(600, 600));
				trafficPrioritization.setMinimumSize(new Dimension(0, 0));
				trafficPrioritization.setAutoscrolls(true);
				// Nine columns, so the port range block and footer can span columns 1 to 9. Row 13
				// is a fixed 10 dlu spacer that does not grow, and row 17, which holds ipRangePnl,
				// takes the spare height.
				trafficPrioritization.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
					},
					new RowSpec[] {
						new RowSpec(Sizes.DLUY7),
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
						new RowSpec(RowSpec.TOP, Sizes.dluY(10), 0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- lowPrioritTrafficLbl ----
				lowPrioritTrafficLbl.setText("lowPrioritTraffic");
				trafficPrioritization.add(lowPrioritTrafficLbl, cc.xywh(3, 2, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(lowPrioritTrafficSpn, cc.xy(5, 2));

				//---- vlanPriorityThresholdLbl ----
				vlanPriorityThresholdLbl.setText("vlanPriorityThreshold");
				trafficPrioritization.add(vlanPriorityThresholdLbl, cc.xywh(3, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(vlanPriorityThresholdSpn, cc.xy(5, 4));

				//---- toSPrioritizationLbl ----
				toSPrioritizationLbl.setText("toSPrioritization");
				trafficPrioritization.add(toSPrioritizationLbl, cc.xywh(3, 6, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- toSPrioritizationCmb ----
				toSPrioritizationCmb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						toSPrioritizationCmbItemStateChanged(e);
					}
				});
				trafficPrioritization.add(toSPrioritizationCmb, cc.xy(5, 6));

				//---- ipPrioritizationThresholdLbl ----
				ipPrioritizationThresholdLbl.setText("ipPrioritizationThreshold");
				trafficPrioritization.add(ipPrioritizationThresholdLbl, cc.xywh(3, 8, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(ipPrioritizationThresholdSpn, cc.xy(5, 8));

				//---- dscpThresholdLbl ----
				dscpThresholdLbl.setText("dscpThreshold");
				trafficPrioritization.add(dscpThresholdLbl, cc.xywh(3, 10, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(dscpThresholdSpn, cc.xy(5, 10));

				//---- portRangePrioritizationLbl ----
				portRangePrioritizationLbl.setText("portRangePrioritization");
				trafficPrioritization.add(portRangePrioritizationLbl, cc.xywh(3, 12, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- portRangePrioritizationCmb ----
				portRangePrioritizationCmb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						portRangePrioritizationCmbItemStateChanged(e);
					}
				});
				trafficPrioritization.add(portRangePrioritizationCmb, cc.xy(5, 12));

				//======== panel7 ========
				{
					panel7.setAutoscrolls(true);
					// Centers the UDP and TCP sections side by side in columns 3 and 5, between
					// two growing fill columns.
					panel7.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
						},
						RowSpec.decodeSpecs("default")));

					//======== panel5 ========
					{
						// Titled "udpPortRanges"; its layout puts the UDP prioritization combo in
						// row 1, the button bar in row 3, the table label in row 5, the table in
						// rows 7 and 8 (62 dlu high), a 6 dlu spacer in row 9 and the delete-all
						// checkbox in row 10.
						panel5.setBorder(new TitledBorder(null, "udpPortRanges", TitledBorder.LEFT, TitledBorder.TOP));
						panel5.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(70)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(Sizes.dluY(62)),
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(RowSpec.TOP, Sizes.DLUY6, 0),
								FormFactory.DEFAULT_ROWSPEC
							}));

						//---- udpPrioritizationLbl ----
						udpPrioritizationLbl.setText("udpPrioritization");
						panel5.add(udpPrioritizationLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel5.add(udpPrioritizationCmb, cc.xy(5, 1));

						//======== panel11 ========
						{
							// Three buttons in one row with standard gaps between them.
							panel11.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC
								},
								RowSpec.decodeSpecs("default")));

							//---- udpAddBtn ----
							udpAddBtn.setText("Add");
							// Each button's listener calls a private handler that forwards to
							// controllerUdp.
							udpAddBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									udpAddBtnActionPerformed(e);
								}
							});
							panel11.add(udpAddBtn, cc.xy(1, 1));

							//---- udpRevertBtn ----
							udpRevertBtn.setText("Revert");
							udpRevertBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									udpRevertBtnActionPerformed(e);
								}
							});
							panel11.add(udpRevertBtn, cc.xy(3, 1));

							//---- udpDelBtn ----
							udpDelBtn.setText("Delete");
							udpDelBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									udpDelBtnActionPerformed(e);
								}
							});
							panel11.add(udpDelBtn, cc.xy(5, 1));
						}
						// The button bar spans columns 3 to 5 and is centered.
						panel5.add(panel11, cc.xywh(3, 3, 3, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

						//---- udpPortRangeLbl ----
						udpPortRangeLbl.setText("udpPortRange");
						panel5.add(udpPortRangeLbl, cc.xywh(3, 5, 3, 1));

						//======== udpPortRangeTbl ========
						{
							// An empty DefaultTableModel is installed here; postTableUdp later
							// builds the SimpleRowTableModel and hands table and model to
							// SimpleRowTable.
							udpPortRangeTbl.setModel(new DefaultTableModel());
							// 300 by 55 pixels of preferred viewport keeps the scroll pane short.
							udpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
							scrollPane1.setViewportView(udpPortRangeTbl);
						}
						// The scroll pane spans columns 3 to 5 and rows 7 to 8, taking the 62 dlu
						// row.
						panel5.add(scrollPane1, cc.xywh(3, 7, 3, 2));

						//---- udpDeleteChk ----
						udpDeleteChk.setText("deleteAllRangePorts");
						// The delete-all checkbox is enabled and disabled by setVisible_UdpTcp
						// through its max_udp flag.
						panel5.add(udpDeleteChk, cc.xywh(3, 10, 3, 1));
					}
					panel7.add(panel5, cc.xywh(3, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));

					//======== panel6 ========
					{
						// Titled "tcpPortRanges", with the same row plan as panel5 for the TCP
						// controls.
						panel6.setBorder(new TitledBorder(null, "tcpPortRanges", TitledBorder.LEFT, TitledBorder.TOP));
						panel6.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(70)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(Sizes.dluY(62)),
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(RowSpec.TOP, Sizes.DLUY6, 0),
								FormFactory.DEFAULT_ROWSPEC
							}));

						//---- tcpPrioritizationLbl ----
						tcpPrioritizationLbl.setText("tcpPrioritization");
						panel6.add(tcpPrioritizationLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel6.add(tcpPrioritizationCmb, cc.xy(5, 1));

						//======== panel12 ========
						{
							panel12.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC
								},
								RowSpec.decodeSpecs("default")));

							//---- tcpAddBtn ----
							tcpAddBtn.setText("Add");
							// TCP button listeners forward to controllerTcp through the private
							// handlers.
							tcpAddBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									tcpAddBtnActionPerformed(e);
								}
							});
							panel12.add(tcpAddBtn, cc.xy(1, 1));

							//---- tcpRevertBtn ----
							tcpRevertBtn.setText("Revert");
							tcpRevertBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									tcpRevertBtnActionPerformed(e);
								}
							});
							panel12.add(tcpRevertBtn, cc.xy(3, 1));

							//---- tcpDelBtn ----
							tcpDelBtn.setText("Delete");
							tcpDelBtn.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									tcpDelBtnActionPerformed(e);
								}
							});
							panel12.add(tcpDelBtn, cc.xy(5, 1));
						}
						panel6.add(panel12, cc.xywh(3, 3, 3, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

						//---- tcpPortRangeLbl ----
						tcpPortRangeLbl.setText("tcpPortRange");
						panel6.add(tcpPortRangeLbl, cc.xywh(3, 5, 3, 1));

						//======== tcpPortRangeTbl ========
						{
							// The TCP table also starts with an empty DefaultTableModel until
							// postTableTcp runs.
							tcpPortRangeTbl.setModel(new DefaultTableModel());
							tcpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
							scrollPane2.setViewportView(tcpPortRangeTbl);
						}
						// The TCP scroll pane spans columns 2 to 5 and rows 7 to 8.
						panel6.add(scrollPane2, cc.xywh(2, 7, 4, 2));

						//---- tcpDeleteChk ----
						tcpDeleteChk.setText("deleteAllRangePorts");
						panel6.add(tcpDeleteChk, cc.xywh(3, 10, 3, 1));
					}
					panel7.add(panel6, cc.xywh(5, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
				}
				// Both port range sections occupy row 15 across all nine columns.
				trafficPrioritization.add(panel7, cc.xywh(1, 15, 9, 1));

				//======== ipRangePnl ========
				{
					// IP range option, address and mask in three label/field rows, with fixed 77
					// and 79 dlu columns.
					ipRangePnl.setBorder(new TitledBorder(null, "ipRangeOption", TitledBorder.LEADING, TitledBorder.TOP));
					ipRangePnl.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(Sizes.dluX(77)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(79))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));
					ipRangePnl.add(ipRangeOptionLbl, cc.xy(1, 1));
					ipRangePnl.add(ipRangeOptionCmb, cc.xy(3, 1));
					ipRangePnl.add(ipAddressLbl, cc.xy(1, 3));
					ipRangePnl.add(txtIpAddress, cc.xy(3, 3));
					ipRangePnl.add(ipMaskLbl, cc.xy(1, 5));
					ipRangePnl.add(txtIpMask, cc.xy(3, 5));
				}
				// Placed in the growing row 17, spanning columns 3 to 7.
				trafficPrioritization.add(ipRangePnl, cc.xywh(3, 17, 5, 1));

				//---- label2 ----
				label2.setText("bottomText");
				trafficPrioritization.add(label2, cc.xywh(1, 19, 9, 1));
			}
			tabbedPane1.addTab("trafficPrioritization", trafficPrioritization);

			//======== drapParam ========
			{
				drapParam.setPreferredSize(null);
				drapParam.setMinimumSize(new Dimension(0, 0));
				// Same column plan as the General tab; row 12 fills and grows to push the footer
				// to row 14.
				drapParam.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
					},
					new RowSpec[] {
						new RowSpec(Sizes.DLUY7),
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
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- drapSupportLbl ----
				drapSupportLbl.setText("drapSupport");
				drapParam.add(drapSupportLbl, cc.xywh(3, 2, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- drapSupportCmb ----
				drapSupportCmb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						drapSupportCmbItemStateChanged();
					}
				});
				drapParam.add(drapSupportCmb, cc.xy(5, 2));

				//---- drapUdpPortLbl ----
				drapUdpPortLbl.setText("drapUdpPort");
				drapParam.add(drapUdpPortLbl, cc.xywh(3, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				drapParam.add(drapUdpPortSpn, cc.xy(5, 4));

				//---- maxNoVoiceCallLbl ----
				maxNoVoiceCallLbl.setText("maxNoVoiceCall");
				drapParam.add(maxNoVoiceCallLbl, cc.xywh(3, 6, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				drapParam.add(maxNoVoiceCallSpn, cc.xy(5, 6));

				//---- drapTtlLbl ----
				drapTtlLbl.setText("drapTtl");
				drapParam.add(drapTtlLbl, cc.xywh(3, 8, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				drapParam.add(drapTtlSpn, cc.xy(5, 8));

				//---- totalVoiceCallLbl ----
				totalVoiceCallLbl.setText("totalNoActiveVoiceCall");
				drapParam.add(totalVoiceCallLbl, cc.xywh(3, 10, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- totalVoiceCallTxt ----
				totalVoiceCallTxt.setEditable(false);
				drapParam.add(totalVoiceCallTxt, cc.xy(5, 10));

				//---- label1 ----
				label1.setText("bottomText");
				drapParam.add(label1, cc.xywh(1, 14, 7, 1));
			}
			tabbedPane1.addTab("drapParameters", drapParam);

			//======== wirelessLink ========
			{
				wirelessLink.setPreferredSize(null);
				wirelessLink.setMinimumSize(new Dimension(0, 0));
				// Nine columns, the last one 0 dlu wide. Row 9 is a 10 dlu spacer, row 10 holds
				// panel8 without growing, and row 12 takes the spare height.
				wirelessLink.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(0))
					},
					new RowSpec[] {
						new RowSpec(Sizes.DLUY7),
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						new RowSpec(RowSpec.TOP, Sizes.dluY(10), 0),
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- wirelessLinkOptionLbl ----
				wirelessLinkOptionLbl.setText("wirelessLinkOption");
				wirelessLink.add(wirelessLinkOptionLbl, cc.xywh(3, 2, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- wirelessLinkOptionCmb ----
				wirelessLinkOptionCmb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						wirelessLinkOptionCmbItemStateChanged(e);
					}
				});
				wirelessLink.add(wirelessLinkOptionCmb, cc.xy(5, 2));

				//---- lowPriorityAIFSLbl ----
				lowPriorityAIFSLbl.setText("lowPriorityAIFS");
				wirelessLink.add(lowPriorityAIFSLbl, cc.xywh(3, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				wirelessLink.add(lowPriorityAIFSSpn, cc.xy(5, 4));

				//---- highPriorityHWretriesLbl ----
				highPriorityHWretriesLbl.setText("highPriorityHWretries");
				wirelessLink.add(highPriorityHWretriesLbl, cc.xywh(3, 6, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				wirelessLink.add(highPriorityHWretriesSpn, cc.xy(5, 6));

				//---- lowPriorityHWretriesLbl ----
				lowPriorityHWretriesLbl.setText("lowPriorityHWretries");
				wirelessLink.add(lowPriorityHWretriesLbl, cc.xywh(3, 8, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				wirelessLink.add(lowPriorityHWretriesSpn, cc.xy(5, 8));

				//======== panel8 ========
				{
					// panel8 centers panel9 and panel10 side by side between two growing fill
					// columns.
					panel8.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
						},
						RowSpec.decodeSpecs("default")));

					//======== panel9 ========
					{
						// A titled border with 5 pixels of empty padding inside; the layout holds
						// the high and low burst interval combos in rows 1 and 3 of a 50 dlu
						// column.
						panel9.setBorder(new CompoundBorder(
							new TitledBorder(null, "text", TitledBorder.LEADING, TitledBorder.TOP),
							new EmptyBorder(5, 5, 5, 5)));
						panel9.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(50)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								new RowSpec(RowSpec.TOP, Sizes.DLUY5, 0)
							}));

						//---- auHighPriorityBurstIntervalLb ----
						auHighPriorityBurstIntervalLb.setText("highPriorityBurstInterval");
						panel9.add(auHighPriorityBurstIntervalLb, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel9.add(auHighPriorityBurstIntervalCmb, cc.xy(5, 1));

						//---- auLowPriorityBurstIntervalLbl ----
						auLowPriorityBurstIntervalLbl.setText("lowPriorityBurstInterval");
						panel9.add(auLowPriorityBurstIntervalLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel9.add(auLowPriorityBurstIntervalCmb, cc.xy(5, 3));
					}
					panel8.add(panel9, cc.xy(3, 1));

					//======== panel10 ========
					{
						// Same border and layout as panel9, for the second pair of burst interval
						// combos.
						panel10.setBorder(new CompoundBorder(
							new TitledBorder(null, "text", TitledBorder.LEADING, TitledBorder.TOP),
							new EmptyBorder(5, 5, 5, 5)));
						panel10.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(50)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								new RowSpec(RowSpec.TOP, Sizes.DLUY5, 0)
							}));

						//---- suHighPriorityBurstIntervalLb ----
						suHighPriorityBurstIntervalLb.setText("sHighPriorityBurstInterval");
						panel10.add(suHighPriorityBurstIntervalLb, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel10.add(suHighPriorityBurstIntervalCmb, cc.xy(5, 1));

						//---- suLowPriorityBurstIntervalLbl ----
						suLowPriorityBurstIntervalLbl.setText("sLowPriorityBurstInterval");
						panel10.add(suLowPriorityBurstIntervalLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel10.add(suLowPriorityBurstIntervalCmb, cc.xy(5, 3));
					}
					panel8.add(panel10, cc.xy(5, 1));
				}
				// panel8 spans columns 1 to 7 of row 10.
				wirelessLink.add(panel8, cc.xywh(1, 10, 7, 1));
			}
			tabbedPane1.addTab("wirelessLinkPrioritization", wirelessLink);
		}
		// Adds the tab pane to the single cell of this panel's layout.
		add(tabbedPane1, cc.xy(1, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JTabbedPane tabbedPane1;
	private JPanel general;
	private JComponent separator1;
	private JLabel mirOnlyLbl;
	private JComboBox mirOnlyCmb;
	private JLabel maxBurstDurationLbl;
	private JSpinner maxBurstDurationSpn;
	private JLabel gracefulDegradationLimitLbl;
	private JSpinner gracefulDegradationLimitSpn;
	private JLabel mirThresholdLbl;
	private JSpinner mirThresholdSpn;
	private JLabel label3;
	private JPanel trafficPrioritization;
	private JLabel lowPrioritTrafficLbl;
	private JSpinner lowPrioritTrafficSpn;
	private JLabel vlanPriorityThresholdLbl;
	private JSpinner vlanPriorityThresholdSpn;
	private JLabel toSPrioritizationLbl;
	private JComboBox toSPrioritizationCmb;
	private JLabel ipPrioritizationThresholdLbl;
	private JSpinner ipPrioritizationThresholdSpn;
	private JLabel dscpThresholdLbl;
	private JSpinner dscpThresholdSpn;
	private JLabel portRangePrioritizationLbl;
	private JComboBox portRangePrioritizationCmb;
	private JPanel panel7;
	private JPanel panel5;
	private JLabel udpPrioritizationLbl;
	private JComboBox udpPrioritizationCmb;
	private JPanel panel11;
	private JButton udpAddBtn;
	private JButton udpRevertBtn;
	private JButton udpDelBtn;
	private JLabel udpPortRangeLbl;
	private JScrollPane scrollPane1;
	/**
	 * Its selection model is the one postTableUdp listens to; the selection is cleared by
	 * setVisible_UdpTcp whenever UDP adding is disabled.
	 */
	private JTable udpPortRangeTbl;
	private JCheckBox udpDeleteChk;
	private JPanel panel6;
	private JLabel tcpPrioritizationLbl;
	private JComboBox tcpPrioritizationCmb;
	private JPanel panel12;
	private JButton tcpAddBtn;
	private JButton tcpRevertBtn;
	private JButton tcpDelBtn;
	private JLabel tcpPortRangeLbl;
	private JScrollPane scrollPane2;
	private JTable tcpPortRangeTbl;
	private JCheckBox tcpDeleteChk;
	private JPanel ipRangePnl;
	private JLabel ipRangeOptionLbl;
	private JComboBox ipRangeOptionCmb;
	private JLabel ipAddressLbl;
	private JTextField txtIpAddress;
	private JLabel ipMaskLbl;
	private JTextField txtIpMask;
	private JLabel label2;
	private JPanel drapParam;
	private JLabel drapSupportLbl;
	private JComboBox drapSupportCmb;
	private JLabel drapUdpPortLbl;
	private JSpinner drapUdpPortSpn;
	private JLabel maxNoVoiceCallLbl;
	private JSpinner maxNoVoiceCallSpn;
	private JLabel drapTtlLbl;
	private JSpinner drapTtlSpn;
	private JLabel totalVoiceCallLbl;
	/**
	 * Made read-only in initComponents.
	 */
	private JTextField totalVoiceCallTxt;
	private JLabel label1;
	private JPanel wirelessLink;
	private JLabel wirelessLinkOptionLbl;
	private JComboBox wirelessLinkOptionCmb;
	private JLabel lowPriorityAIFSLbl;
	private JSpinner lowPriorityAIFSSpn;
	private JLabel highPriorityHWretriesLbl;
	private JSpinner highPriorityHWretriesSpn;
	private JLabel lowPriorityHWretriesLbl;
	private JSpinner lowPriorityHWretriesSpn;
	private JPanel panel8;
	private JPanel panel9;
	private JLabel auHighPriorityBurstIntervalLb;
	private JComboBox auHighPriorityBurstIntervalCmb;
	private JLabel auLowPriorityBurstIntervalLbl;
	private JComboBox auLowPriorityBurstIntervalCmb;
	private JPanel panel10;
	private JLabel suHighPriorityBurstIntervalLb;
	private JComboBox suHighPriorityBurstIntervalCmb;
	private JLabel suLowPriorityBurstIntervalLbl;
	private JComboBox suLowPriorityBurstIntervalCmb;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	public JComboBox getMirOnlyCmb() {
		return mirOnlyCmb;
	}

	/**
	 * Replaces only the field reference: the combo already added to the General tab stays on
	 * screen with its listener, while mirOnlyCmbItemStateChanged and getMirOnlyCmb then use the
	 * new one. The other component setters behave the same way.
	 */
	public void setMirOnlyCmb(JComboBox mirOnlyCmb) {
		this.mirOnlyCmb = mirOnlyCmb;
	}

	public JSpinner getMaxBurstDurationSpn() {
		return maxBurstDurationSpn;
	}

	public void setMaxBurstDurationSpn(JSpinner maxBurstDurationSpn) {
		this.maxBurstDurationSpn = maxBurstDurationSpn;
	}

	public JSpinner getGracefulDegradationLimitSpn() {
		return gracefulDegradationLimitSpn;
	}

	public void setGracefulDegradationLimitSpn(JSpinner gracefulDegradationLimitSpn) {
		this.gracefulDegradationLimitSpn = gracefulDegradationLimitSpn;
	}

	public JSpinner getMirThresholdSpn() {
		return mirThresholdSpn;
	}

	public void setMirThresholdSpn(JSpinner mirThresholdSpn) {
		this.mirThresholdSpn = mirThresholdSpn;
	}

	public JSpinner getLowPrioritTrafficSpn() {
		return lowPrioritTrafficSpn;
	}

	public void setLowPrioritTrafficSpn(JSpinner lowPrioritTrafficSpn) {
		this.lowPrioritTrafficSpn = lowPrioritTrafficSpn;
	}

	public JSpinner getVlanPriorityThresholdSpn() {
		return vlanPriorityThresholdSpn;
	}

	public void setVlanPriorityThresholdSpn(JSpinner vlanPriorityThresholdSpn) {
		this.vlanPriorityThresholdSpn = vlanPriorityThresholdSpn;
	}

	public JComboBox getToSPrioritizationCmb() {
		return toSPrioritizationCmb;
	}

	public void setToSPrioritizationCmb(JComboBox toSPrioritizationCmb) {
		this.toSPrioritizationCmb = toSPrioritizationCmb;
	}

	public JSpinner getIpPrioritizationThresholdSpn() {
		return ipPrioritizationThresholdSpn;
	}

	public void setIpPrioritizationThresholdSpn(JSpinner ipPrioritizationThresholdSpn) {
		this.ipPrioritizationThresholdSpn = ipPrioritizationThresholdSpn;
	}

	public JSpinner getDscpThresholdSpn() {
		return dscpThresholdSpn;
	}

	public JComboBox getIpRangeOptionCmb() {
		return ipRangeOptionCmb;
	}

	/**
	 * Setter for ipRangeOptionCmb under this name; like the others, it does not change what
	 * ipRangePnl shows.
	 */
	public void setIpRangeOptionsCmb(JComboBox ipRangeOptionCmb) {
		this.ipRangeOptionCmb = ipRangeOptionCmb;
	}

	public JLabel getIpAddressLbl() {
		return ipAddressLbl;
	}

	public JLabel getIpMaskLbl() {
		return ipMaskLbl;
	}

	public JLabel getIpRangeOptionLbl() {
		return ipRangeOptionLbl;
	}

	public void setDscpThresholdSpn(JSpinner dscpThresholdSpn) {
		this.dscpThresholdSpn = dscpThresholdSpn;
	}

	/**
	 * Its selected index drives portRangePrioritizationCmbItemStateChanged.
	 */
	public JComboBox getPortRangePrioritizationCmb() {
		return portRangePrioritizationCmb;
	}

	public void setPortRangePrioritizationCmb(JComboBox portRangePrioritizationCmb) {
		this.portRangePrioritizationCmb = portRangePrioritizationCmb;
	}

	public JComboBox getUdpPrioritizationCmb() {
		return udpPrioritizationCmb;
	}

	public void setUdpPrioritizationCmb(JComboBox udpPrioritizationCmb) {
		this.udpPrioritizationCmb = udpPrioritizationCmb;
	}

	public JComboBox getTcpPrioritizationCmb() {
		return tcpPrioritizationCmb;
	}

	public void setTcpPrioritizationCmb(JComboBox tcpPrioritizationCmb) {
		this.tcpPrioritizationCmb = tcpPrioritizationCmb;
	}

	/**
	 * Returns the table whose selection changes reach controllerUdp.
	 */
	public JTable getUdpPortRangeTbl() {
		return udpPortRangeTbl;
	}

	/**
	 * Returns the table whose selection changes reach controllerTcp.
	 */
	public JTable getTcpPortRangeTbl() {
		return tcpPortRangeTbl;
	}

	/**
	 * Its enabled state follows the max_udp flag of setVisible_UdpTcp.
	 */
	public JCheckBox getUdpDeleteChk() {
		return udpDeleteChk;
	}

	public void setUdpDeleteChk(JCheckBox udpDeleteChk) {
		this.udpDeleteChk = udpDeleteChk;
	}

	public JCheckBox getTcpDeleteChk() {
		return tcpDeleteChk;
	}

	public void setTcpDeleteChk(JCheckBox tcpDeleteChk) {
		this.tcpDeleteChk = tcpDeleteChk;
	}

	public JPanel getGeneral() {
		return general;
	}

	public void setGeneral(JPanel general) {
		this.general = general;
	}

	public JTabbedPane getTabbedPane1() {
		return tabbedPane1;
	}

	public void setTabbedPane1(JTabbedPane tabbedPane1) {
		this.tabbedPane1 = tabbedPane1;
	}

	public JPanel getDrapParam() {
		return drapParam;
	}

	public void setDrapParam(JPanel drapParam) {
		this.drapParam = drapParam;
	}

	public JComponent getSeparator1() {
		return separator1;
	}

	public void setSeparator1(JComponent separator1) {
		this.separator1 = separator1;
	}

	public JLabel getDrapSupportLbl() {
		return drapSupportLbl;
	}

	public JLabel getDrapTtlLbl() {
		return drapTtlLbl;
	}

	public JLabel getDrapUdpPortLbl() {
		return drapUdpPortLbl;
	}

	public JLabel getMaxNoVoiceCallLbl() {
		return maxNoVoiceCallLbl;
	}

	public JLabel getTotalVoiceCallLbl() {
		return totalVoiceCallLbl;
	}

	/**
	 * Its selection decides whether the DRAP spinners are enabled.
	 */
	public JComboBox getDrapSupportCmb() {
		return drapSupportCmb;
	}

	public JSpinner getDrapTtlSpn() {
		return drapTtlSpn;
	}

	public JSpinner getDrapUdpPortSpn() {
		return drapUdpPortSpn;
	}

	public JSpinner getMaxNoVoiceCallSpn() {
		return maxNoVoiceCallSpn;
	}

	public JTextField getTotalVoiceCallTxt() {
		return totalVoiceCallTxt;
	}

	public JSpinner getHighPriorityHWretriesSpn() {
		return highPriorityHWretriesSpn;
	}

	public void setHighPriorityHWretriesSpn(JSpinner highPriorityHWretriesSpn) {
		this.highPriorityHWretriesSpn = highPriorityHWretriesSpn;
	}

	public JSpinner getLowPriorityAIFSSpn() {
		return lowPriorityAIFSSpn;
	}

	public void setLowPriorityAIFSSpn(JSpinner lowPriorityAIFSSpn) {
		this.lowPriorityAIFSSpn = lowPriorityAIFSSpn;
	}

	public JSpinner getLowPriorityHWretriesSpn() {
		return lowPriorityHWretriesSpn;
	}

	public void setLowPriorityHWretriesSpn(JSpinner lowPriorityHWretriesSpn) {
		this.lowPriorityHWretriesSpn = lowPriorityHWretriesSpn;
	}

	public JPanel getWirelessLink() {
		return wirelessLink;
	}

	public void setWirelessLink(JPanel wirelessLink) {
		this.wirelessLink = wirelessLink;
	}

	public JComboBox getWirelessLinkOptionCmb() {
		return wirelessLinkOptionCmb;
	}

	public void setWirelessLinkOptionCmb(JComboBox wirelessLinkOptionCmb) {
		this.wirelessLinkOptionCmb = wirelessLinkOptionCmb;
	}

	/**
	 * Holds the 41 interval items from 0.0 to 10.0 built in postAuHighBurstIntervalCombo.
	 */
	public JComboBox getAuHighPriorityBurstIntervalCmb() {
		return auHighPriorityBurstIntervalCmb;
	}

	public void setAuHighPriorityBurstIntervalCmb(JComboBox auHighPriorityBurstIntervalCmb) {
		this.auHighPriorityBurstIntervalCmb = auHighPriorityBurstIntervalCmb;
	}

	public JComboBox getAuLowPriorityBurstIntervalCmb() {
		return auLowPriorityBurstIntervalCmb;
	}

	public void setAuLowPriorityBurstIntervalCmb(JComboBox auLowPriorityBurstIntervalCmb) {
		this.auLowPriorityBurstIntervalCmb = auLowPriorityBurstIntervalCmb;
	}

	public JComboBox getSuHighPriorityBurstIntervalCmb() {
		return suHighPriorityBurstIntervalCmb;
	}

	public void setSuHighPriorityBurstIntervalCmb(JComboBox suHighPriorityBurstIntervalCmb) {
		this.suHighPriorityBurstIntervalCmb = suHighPriorityBurstIntervalCmb;
	}

	public JComboBox getSuLowPriorityBurstIntervalCmb() {
		return suLowPriorityBurstIntervalCmb;
	}

	public void setSuLowPriorityBurstIntervalCmb(JComboBox suLowPriorityBurstIntervalCmb) {
		this.suLowPriorityBurstIntervalCmb = suLowPriorityBurstIntervalCmb;
	}

	public JLabel getDscpThresholdLbl() {
		return dscpThresholdLbl;
	}

	public void setDscpThresholdLbl(JLabel dscpThresholdLbl) {
		this.dscpThresholdLbl = dscpThresholdLbl;
	}

	public JLabel getIpPrioritizationThresholdLbl() {
		return ipPrioritizationThresholdLbl;
	}

	public void setIpPrioritizationThresholdLbl(JLabel ipPrioritizationThresholdLbl) {
		this.ipPrioritizationThresholdLbl = ipPrioritizationThresholdLbl;
	}

	public JButton getUdpAddBtn() {
		return udpAddBtn;
	}

	public void setUdpAddBtn(JButton udpAddBtn) {
		this.udpAddBtn = udpAddBtn;
	}

	public JButton getUdpDelBtn() {
		return udpDelBtn;
	}

	public void setUdpDelBtn(JButton udpDelBtn) {
		this.udpDelBtn = udpDelBtn;
	}

	public JButton getTcpAddBtn() {
		return tcpAddBtn;
	}

	public void setTcpAddBtn(JButton tcpAddBtn) {
		this.tcpAddBtn = tcpAddBtn;
	}

	public JButton getTcpDelBtn() {
		return tcpDelBtn;
	}

	public void setTcpDelBtn(JButton tcpDelBtn) {
		this.tcpDelBtn = tcpDelBtn;
	}

	public JLabel getUdpPortRangeLbl() {
		return udpPortRangeLbl;
	}

	public void setUdpPortRangeLbl(JLabel udpPortRangeLbl) {
		this.udpPortRangeLbl = udpPortRangeLbl;
	}

	public JLabel getTcpPortRangeLbl() {
		return tcpPortRangeLbl;
	}

	public void setTcpPortRangeLbl(JLabel tcpPortRangeLbl) {
		this.tcpPortRangeLbl = tcpPortRangeLbl;
	}

	public JPanel getPanel9() {
		return panel9;
	}

	public JPanel getPanel10() {
		return panel10;
	}

	public JButton getTcpRevertBtn() {
		return tcpRevertBtn;
	}

	public void setTcpRevertBtn(JButton tcpRevertBtn) {
		this.tcpRevertBtn = tcpRevertBtn;
	}

	public JButton getUdpRevertBtn() {
		return udpRevertBtn;
	}

	public void setUdpRevertBtn(JButton udpRevertBtn) {
		this.udpRevertBtn = udpRevertBtn;
	}

	/**
	 * Returns the model built in postTableUdp; it is null if called before postInitComponents has
	 * run.
	 */
	public SimpleRowTableModel getUdpPortRangeModel() {
		return udpPortRangeModel;
	}

	/**
	 * The port range handler reads row counts from the model set here, while the table keeps the
	 * model it was given.
	 */
	public void setUdpPortRangeModel(SimpleRowTableModel udpPortRangeModel) {
		this.udpPortRangeModel = udpPortRangeModel;
	}

	/**
	 * Returns the TCP model built in postTableTcp; its row count is checked against
	 * MAX_NO_OF_AUTH_MNGRS_TCP.
	 */
	public SimpleRowTableModel getTcpPortRangeModel() {
		return tcpPortRangeModel;
	}

	public void setTcpPortRangeModel(SimpleRowTableModel tcpPortRangeModel) {
		this.tcpPortRangeModel = tcpPortRangeModel;
	}

	public JLabel getMirOnlyLbl() {
		return mirOnlyLbl;
	}

	public JLabel getGracefulDegradationLimitLbl() {
		return gracefulDegradationLimitLbl;
	}

	public JLabel getMirThresholdLbl() {
		return mirThresholdLbl;
	}

	/**
	 * Returns the titled panel holding the IP range option combo, address and mask fields.
	 */
	public JPanel getIpRangePnl() {
		return ipRangePnl;
	}

}
