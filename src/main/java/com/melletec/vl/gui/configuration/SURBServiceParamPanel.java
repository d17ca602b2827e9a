/*
 * Builds a two-tab Swing panel for editing service parameters: a General tab with a user-filtering
 * address table, a DHCP option combo, CIR/MIR and burst spinners and a fairness-factor group, and
 * a traffic-prioritization tab with VLAN, ToS, port-range and IP-range controls. Construction runs
 * in a fixed order. The three table controllers exist first, initComponents then builds, lays out
 * and wires every component, and postInitComponents translates the tree, fills the combos and
 * binds each JTable to a SimpleRowTableModel driven by its controller. Combo item listeners turn
 * the selected index into enabled states for add buttons, tables, selections and spinners, capping
 * the filter table at 8 rows and each port-range table at 64. Public getters and setters expose
 * components and models to the controllers and other callers.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.ComponentOrientation;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The panel itself holds only the tabbed pane in a one-column FormLayout. All editable state lives
 * in the component fields declared at the end, in the three row models and in the three
 * controllers.
 */
public class SURBServiceParamPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the translated constants on purpose. Static initializers run in textual
	 * order, so if i18n were moved below them it would still be null when their translateString
	 * calls run.
	 */
	final static Internationalizer i18n = Internationalizer.getInternationalizer(SURBServiceParamPanel.class);
	
	/**
	 * Combo labels are resolved once, at class load. postCombos pairs each label with an integer
	 * id. The handlers test getSelectedIndex, which is the item's position in its array, and in
	 * every array here the id equals that position. Reordering items therefore changes what each
	 * index means to the handlers.
	 */
	private static final String IP_ONLY = i18n.translateString("ipOnly");
	private static final String	USER_DEFINED_ADDR_ONLY = i18n.translateString("userDefinedAddrOnly");
    private static final String DISABLE = i18n.translateString("disable");
    private static final String ENABLE = i18n.translateString("enable");
    private static final String	P_P_P0_E_ONLY = i18n.translateString("pPPoEOnly");
    
    public static final String MASK_COLUMN = i18n.translateString("maskColumn");

    /**
     * IP_PRECEDENCE and DSCP are items 1 and 2 of the ToS combo.
     * toSPrioritizationCmbItemStateChanged enables the threshold spinner that matches the chosen
     * item.
     */
    public static final String IP_PRECEDENCE = i18n.translateString("ipPrecedence");
	public static final String DSCP = i18n.translateString("dscp");
	public static final String NO = i18n.translateString("No");
	/**
	 * RANGE_START and RANGE_END head the two columns of both the UDP and the TCP port-range
	 * tables, so renaming a key changes both tables.
	 */
	public static final String RANGE_START = i18n.translateString("rangeStart");
	public static final String RANGE_END = i18n.translateString("rangeEnd");
	/**
	 * These are items 1 to 3 of the port-range combo, after DISABLE at index 0. Index 3
	 * (UDP_AND_TCP) is the only case in which both protocol groups can be enabled together.
	 */
	public static final String UDP_ONLY = i18n.translateString("udpOnly");
	public static final String TCP_ONLY = i18n.translateString("tcpOnly");
	public static final String UDP_AND_TCP = i18n.translateString("udpAndTcp");
	/**
	 * These are the two entries shared by the separate UDP and TCP prioritization combos. Index 0
	 * is RTP_AND_RTCP and index 1 is RTP_ONLY in both.
	 */
	public static final String RTP_AND_RTCP = i18n.translateString("rtpAndRtcp");
	public static final String RTP_ONLY = i18n.translateString("rtpOnly");
	
	/**
	 * These two are not final, unlike the other headers. postTable reads them once, when it builds
	 * the filter model's column definitions.
	 */
	private static String START_IP_ADDRESS_COLUMN = i18n.translateString("startIpAddressCol");
	private static String IP_ADDRESS_TYPE_COLUMN = i18n.translateString("ipAddrTypeCol");
	
    /**
     * These are the labels for ids 0 and 1 of the address-type column in the filter table.
     * addIPBtnActionPerformed writes id 0, the RANGE_ITEM entry, into each newly added row.
     */
    private static final String	RANGE_ITEM = i18n.translateString("range");
    private static final String	SUBNET_ITEM = i18n.translateString("subnet");
	public static final String	IP_ADDRESS_COLUMN = i18n.translateString("singleIPAddress");
	/**
	 * This is the header of the second column of generalModel, between the start-address column
	 * and the address-type column.
	 */
	public static final String	END_MASK_COLUMN = i18n.translateString("endMask");

	/**
	 * The field initializer runs before the constructor body, so this controller receives the
	 * panel while every component field is still null. Its constructor must not touch the panel's
	 * components.
	 */
	private SURBServiceParamPanelGeneralController generalController = new SURBServiceParamPanelGeneralController(this);
	/**
	 * The three models stay null until postTable, postTableUdp and postTableTcp create them. The
	 * combo handlers read row counts from them, so they need those methods to have run.
	 */
	private SimpleRowTableModel udpPortRangeModel;
	private SimpleRowTableModel tcpPortRangeModel;
    /**
     * Created in the constructor rather than inline, but still before initComponents. postTableUdp
     * and postTableTcp pass them to SimpleRowTable, and setVisible_UdpTcp asks them for their add
     * and delete buttons.
     */
    private SURBServiceUdpPanelController controllerUdp;
	private  SURBServiceTcpPanelController controllerTcp;
    private SimpleRowTableModel generalModel;
    /**
     * This is the row cap for each port-range table. The check is a strict less-than, so at 63
     * rows adding is still allowed, and once a handler runs with 64 rows the add controls are
     * disabled.
     */
    private static final int MAX_NO_OF_AUTH_MNGRS_UDP = 64;
    private static final int MAX_NO_OF_AUTH_MNGRS_TCP = 64;
    /**
     * This is the row cap for the user-filtering table. With 7 rows,
     * userFilteringOptionCmbItemStateChanged still enables adding. With 8 rows it keeps the table
     * enabled but disables the add button.
     */
    private static final int MAX_NO_OF_AUTH_MNGRS = 8;

	//---- Constructors --------------------------------------------------------
        
    public SURBServiceParamPanel()
    {
    	
    	// Both controllers must exist before postInitComponents. postTableUdp and postTableTcp
    	// bind them to their tables, and the port-range handler calls their getAddButton and
    	// getDeleteButton.
    	controllerUdp = new SURBServiceUdpPanelController(this);
    	controllerTcp = new SURBServiceTcpPanelController(this);
    	
		// initComponents has to come first because every post step reads fields it creates, such
		// as ipSettingsTbl, the port tables, the combos and the revert buttons. Swapping these
		// calls would fail on null fields.
		initComponents();
    	postInitComponents();
    }

    //---- Methods -------------------------------------------------------------
	private void postInitComponents() 
	{
		// This runs after initComponents, so the whole component tree, including the literal texts
		// set there, exists when it is handed to the translator.
		i18n.getSwingInternationalizer().translateComponent(this);
		// Applied here to the whole panel. It is applied again to ipSettingsTbl in postTable,
		// after that table has been bound to its row model.
		VlGUIUtil.improveTableEditingExperience(this);
		// The combos are filled before any table is bound.
		// portRangePrioritizationCmbItemStateChanged reads tcpPortRangeModel and
		// udpPortRangeModel, which exist only once postTableUdp and postTableTcp have run.
		postCombos();
	    postTable();
	    postTableUdp();
	    postTableTcp();
		
	}



	/**
	 * Binds ipSettingsTbl to a new three-column generalModel under generalController. It adds a
	 * combo editor for the address-type column, hooks selection changes to the controller's button
	 * logic, and leaves Revert disabled until the controller enables it.
	 */
	private void postTable() 
	{
		// Ids 0 and 1 are what the Integer address-type column stores. The combo shows RANGE_ITEM
		// or SUBNET_ITEM for those values.
		@SuppressWarnings("unchecked")
		ComboItem[] rangeSubnetItems = {
				new ComboItem(0,RANGE_ITEM),
			    new ComboItem(1,SUBNET_ITEM)
			};
		// There are three columns: start address and end/mask as Strings, and the address type as
		// an Integer chosen from rangeSubnetItems. The model is given the table's existing header.
		generalModel = new SimpleRowTableModel( new ColumnDefinition[] {
							new ColumnDefinition(START_IP_ADDRESS_COLUMN, String.class),
							new ColumnDefinition(END_MASK_COLUMN, String.class),
							new ColumnDefinition(IP_ADDRESS_TYPE_COLUMN,Integer.class,rangeSubnetItems)								
							}, ipSettingsTbl.getTableHeader());
		
		
	
		// Index 2 is the address-type column, the only one defined with combo items, so only that
		// column gets the combo editor.
		SimpleRowTable nmIPAddrRangesBinder = new SimpleRowTable(ipSettingsTbl, generalModel, generalController);
		nmIPAddrRangesBinder.setComboCellEditor(2);
		
		VlGUIUtil.improveTableEditingExperience(ipSettingsTbl);
		 
		// Covers all three columns, 0 to 2. Each column is flagged read-only through
		// setColumnReadonly and not read-only through setNewColumnReadonly. Adding a column means
		// raising this bound.
		for(int i=0;i<3;i++){
			generalModel.setColumnReadonly(i, true);
			generalModel.setNewColumnReadonly(i,false );
		}
		
		
		// The listener goes onto whichever selection model the table holds after binding. A
		// selection model installed on the table later would not carry it.
		ListSelectionModel iPAddrRangeModel = ipSettingsTbl.getSelectionModel();
		iPAddrRangeModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectionModelRangeSelectionChangedEvent(e, generalModel);
			}
		});

		// Revert starts disabled. Afterwards only the controller's button logic, or doEnableTable,
		// changes it.
		revertIPBtn.setEnabled(false);
		
	}

	/**
	 * Both parameters are ignored. Every selection change, including the intermediate events Swing
	 * sends while a drag is in progress, simply asks generalController to recompute its table
	 * buttons.
	 */
	private void selectionModelRangeSelectionChangedEvent(ListSelectionEvent anEvent, SimpleRowTableModel aTableModel)
	{
		generalController.controlTableButtons();
	}
	/**
	 * Same binding pattern as postTable but with two String columns and no combo editor. It also
	 * allows multiple-interval selection, so several UDP ranges can be selected at once.
	 */
	private void postTableUdp() 
	{
			
			udpPortRangeModel = new SimpleRowTableModel( new ColumnDefinition[] {
								new ColumnDefinition(RANGE_START, String.class),
								new ColumnDefinition(RANGE_END,String.class)}, udpPortRangeTbl.getTableHeader());
			
		
			
			// The SimpleRowTable instance is not stored. The table, model and controller passed in
			// stay reachable through this panel's fields.
			new SimpleRowTable(udpPortRangeTbl, udpPortRangeModel, controllerUdp);
			
			// Both columns are marked read-only for the model in general and editable for new
			// rows, mirroring the filter table's setup for two columns.
			udpPortRangeModel.setColumnReadonly(0, true);
			udpPortRangeModel.setColumnReadonly(1, true);
			udpPortRangeModel.setNewColumnReadonly(0,false );
			udpPortRangeModel.setNewColumnReadonly(1,false );
			
			ListSelectionModel udpPortRangeSelectModel = udpPortRangeTbl.getSelectionModel();
			// MULTIPLE_INTERVAL_SELECTION lets the user pick non-adjacent rows together, for
			// example rows 0 to 1 and row 4. The listener fires for each change in that selection.
			udpPortRangeSelectModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			udpPortRangeSelectModel.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					selectionUdpModelSelectionChangedEvent(e, udpPortRangeModel);
				}
			});
			
			// The UDP Revert button starts disabled. It is not among the controls that
			// setVisible_UdpTcp toggles.
			udpRevertBtn.setEnabled(false);
		}
	
	
	 /**
	  * The event and model arguments are unused. The UDP controller recomputes its buttons from
	  * its own state.
	  */
	 private void selectionUdpModelSelectionChangedEvent(ListSelectionEvent anEvent, SimpleRowTableModel aTableModel)
	 {
		 controllerUdp.controlTableButtons();
	 }
	 
	 
	 /**
	  * Mirrors postTableUdp for the TCP table, model and controller, with the same two columns,
	  * read-only flags and multiple-interval selection.
	  */
	 private void postTableTcp() 
		{
				
				tcpPortRangeModel = new SimpleRowTableModel( new ColumnDefinition[] {
									new ColumnDefinition(RANGE_START, String.class),
									new ColumnDefinition(RANGE_END,String.class)}, tcpPortRangeTbl.getTableHeader());
				
				new SimpleRowTable(tcpPortRangeTbl, tcpPortRangeModel, controllerTcp);
				
				tcpPortRangeModel.setColumnReadonly(0, true);
				tcpPortRangeModel.setColumnReadonly(1, true);
				tcpPortRangeModel.setNewColumnReadonly(0,false );
				tcpPortRangeModel.setNewColumnReadonly(1,false );
				
				ListSelectionModel tcpPortRangeSelectModel = tcpPortRangeTbl.getSelectionModel();
				tcpPortRangeSelectModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				tcpPortRangeSelectModel.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						selectionTcpModelSelectionChangedEvent(e, tcpPortRangeModel);
					}
				});
				
				
				tcpRevertBtn.setEnabled(false);

				
			}
		 /**
		  * Like its UDP counterpart, this ignores its arguments and defers to controllerTcp.
		  */
		 private void selectionTcpModelSelectionChangedEvent(ListSelectionEvent anEvent, SimpleRowTableModel aTableModel)
	        {
	        	controllerTcp.controlTableButtons();
	        }
		 
	/**
	 * Installs a fresh DefaultComboBoxModel on each of six combos. A DefaultComboBoxModel built
	 * from a non-empty array selects its first item, so each combo starts at index 0.
	 * ipRangeOptionCmb is not given a model here.
	 */
	private void postCombos() 
	{
			// Index 0 (DISABLE) is the one value that userFilteringOptionCmbItemStateChanged
			// treats as switching the filter table off. Indexes 1 to 3 all enable it, subject to
			// the row cap.
			@SuppressWarnings("unchecked")
			ComboItem[] userFilteringOptionItems = {
					new ComboItem(0,DISABLE),
			   	    new ComboItem(1,IP_ONLY),
					new ComboItem(2,USER_DEFINED_ADDR_ONLY),
					new ComboItem(3,P_P_P0_E_ONLY)
				};
			
			// Used only by optionCmb in the DHCP panel. Index 0 is DISABLE and index 1 is ENABLE.
			@SuppressWarnings("unchecked")
			ComboItem[] OptionItems = {
					new ComboItem(0,DISABLE),
					new ComboItem(1,ENABLE)				
				}; 
			
			// The positions here must match the checks in toSPrioritizationCmbItemStateChanged: 1
			// enables the IP-precedence spinner and 2 enables the DSCP spinner.
			@SuppressWarnings("unchecked")
			ComboItem[] ToSPrioItems = {
					new ComboItem(0,DISABLE),
					new ComboItem(1,IP_PRECEDENCE),
			   	    new ComboItem(2,DSCP)

			};
			
			// The positions here must match the switch in
			// portRangePrioritizationCmbItemStateChanged: 0 disables everything, 1 is UDP, 2 is
			// TCP and 3 is both.
			@SuppressWarnings("unchecked")
			ComboItem[] UdpTcpRangeItems = {
					new ComboItem(0,DISABLE),
					new ComboItem(1,UDP_ONLY),
					new ComboItem(2,TCP_ONLY),
					new ComboItem(3,UDP_AND_TCP)

			};
			@SuppressWarnings("unchecked")
			ComboItem[] UdpRtpItems = {
					new ComboItem(0,RTP_AND_RTCP),
					new ComboItem(1,RTP_ONLY)};
					
			// The items match UdpRtpItems, but each combo gets its own DefaultComboBoxModel, so
			// the UDP and TCP selections stay independent.
			@SuppressWarnings("unchecked")
			ComboItem[] TcpRtpItems= {
					new ComboItem(0,RTP_AND_RTCP),
					new ComboItem(1,RTP_ONLY)
				};
					
			userFilteringOptionCmb .setModel(new DefaultComboBoxModel<ComboItem>(userFilteringOptionItems));
			VlGUIUtil.adjustComboPopupSize(userFilteringOptionCmb, true);

			optionCmb.setModel(new DefaultComboBoxModel<ComboItem>(OptionItems));
			toSPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(ToSPrioItems));
            portRangePrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpTcpRangeItems));
            tcpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(TcpRtpItems));
            udpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpRtpItems));


	}
	
	/**
	 * Recomputes the enabled state of both port-range groups from the selected index and the
	 * current row counts. It ignores whether the event is a select or a deselect. Both kinds of
	 * event read the same current index, so repeated calls give the same result.
	 */
	private void portRangePrioritizationCmbItemStateChanged(ItemEvent e)
    {
		// The row counts are sampled at the moment of the combo change. Rows added later do not
		// re-run this check.
		int rowCount = tcpPortRangeModel.getRowCount();
		boolean less_tcp_rows = (rowCount < SURBServiceParamPanel.MAX_NO_OF_AUTH_MNGRS_TCP )? true: false;
		
		int rowCount2 = udpPortRangeModel.getRowCount();
		boolean less_udp_rows = (rowCount2 < SURBServiceParamPanel.MAX_NO_OF_AUTH_MNGRS_UDP )? true: false;
		
		
        // enable the UDP/TCP controls according to the selected port range option
        switch (portRangePrioritizationCmb.getSelectedIndex())
        {
        	// Index 0, and any index outside 0 to 3, which matches no case, leaves the groups as
        	// they are. Case 0 disables both groups' add buttons, combos, tables and delete-all
        	// checkboxes.
        	case 0 : setVisible_UdpTcp(false,false,false,false);break;
            // With 10 UDP rows this yields (true, false, true, false). UDP add and the UDP combo
            // are enabled, the UDP table and checkbox are enabled, and all TCP controls are
            // disabled with their selection cleared.
            case 1 : setVisible_UdpTcp(less_udp_rows,false,true,false);break;
            // With TCP at the 64-row cap this yields (false, false, false, true). The TCP table
            // stays enabled so rows can be removed, but TCP add is off.
            case 2 : setVisible_UdpTcp(false,less_tcp_rows,false,true);break;
            // When both tables are under 64 rows, every UDP and TCP control is enabled and the
            // case breaks early.
            case 3 : if ((less_udp_rows)&&(less_tcp_rows)){
            	setVisible_UdpTcp(true,true,true,true);
            	break;
            }
            
            else if ((!less_udp_rows)&&(!less_tcp_rows)){
            	
            	setVisible_UdpTcp(false,false,true,true);}           
            	// This is reached in case 3 whenever at least one table is at its cap. For
            	// example, 64 UDP rows and 3 TCP rows yield (false, true, true, true): UDP add is
            	// off, TCP add is on, and both tables stay enabled.
            	setVisible_UdpTcp(less_udp_rows,less_tcp_rows,true,true);	
            	break;
        	
        } // end of switch
    } // end of portRangePrioritizationCmbItemStateChanged

	
	
	/**
	 * Despite the name, this changes only enabled state, never visibility. udp and tcp drive each
	 * protocol's add button and prioritization combo. max_udp and max_tcp drive the table and
	 * delete-all checkbox.
	 */
	public void setVisible_UdpTcp(boolean udp, boolean tcp, boolean max_udp, boolean max_tcp)
	{
		controllerUdp.getAddButton().setEnabled(udp);
		controllerTcp.getAddButton().setEnabled(tcp);
		
		udpPrioritizationCmb.setEnabled(udp);
		tcpPrioritizationCmb.setEnabled(tcp);
		
		tcpDeleteChk.setEnabled(max_tcp);
		udpDeleteChk.setEnabled(max_udp);
		
		// Both delete buttons are disabled on every call, whatever the arguments. Selection
		// changes afterward go through the controllers' controlTableButtons.
		controllerUdp.getDeleteButton().setEnabled(false);
		controllerTcp.getDeleteButton().setEnabled(false);
		
		udpPortRangeTbl.setEnabled(max_udp);
		tcpPortRangeTbl.setEnabled(max_tcp);
		
		// When adding is disabled, the protocol's selection is cleared, so no stale row stays
		// selected after the group is switched off or reaches its cap.
		if (!udp)	udpPortRangeTbl.getSelectionModel().clearSelection();

		if (!tcp)   tcpPortRangeTbl.getSelectionModel().clearSelection();
		
	}
	
	/**
	 * Sets the tooltip to the selected item's toString, then applies the rule in the comment below
	 * via doEnableTable. It reads the combo through its getter rather than the field.
	 */
	private void userFilteringOptionCmbItemStateChanged(ItemEvent e)
    {
		getUserFilteringOptionCmb().setToolTipText(getUserFilteringOptionCmb().getSelectedItem().toString());
		JComboBox userFilteringOption = getUserFilteringOptionCmb();
		int selectedIndex = userFilteringOption.getSelectedIndex();
		
		// With the disable option selected, the add button and the table are disabled. Otherwise,
		// below 8 rows the add button and the table are enabled. At 8 or more the table stays
		// enabled and add is disabled.
		int rowCount = getGeneralModel().getRowCount();
		boolean less_rows = (rowCount < SURBServiceParamPanel.MAX_NO_OF_AUTH_MNGRS )? true: false;
       
	   // Worked cases: index 1 with 3 rows calls doEnableTable(true, true), index 2 with 8 rows
	   // calls doEnableTable(false, true), and index 0 with any count calls doEnableTable(false,
	   // false).
	   if (less_rows && selectedIndex != 0)		doEnableTable(true, true);
	   	   
	   else if (!less_rows && selectedIndex != 0)	doEnableTable(false, true);
	   
	   else
		   doEnableTable(false, false);
        
    } // end of userFilteringOptionCmbItemStateChanged	
	
	/**
	 * selected drives the add button and decides whether the selection is cleared. max_no drives
	 * whether the table is enabled. Delete and Revert are disabled on every call, so they come
	 * back only through the controller.
	 */
	public void doEnableTable(boolean selected, boolean max_no){
    	
    	
    	generalController.getAddButton().setEnabled(selected);
    	generalController.getDeleteButton().setEnabled(false);
    	generalController.getRevertButton().setEnabled(false);
    	
    	
		// At the cap, this leaves the table enabled while add is off. The selection is still
		// cleared because selected is false.
		ipSettingsTbl.setEnabled(max_no);
		
		if (!selected)	ipSettingsTbl.getSelectionModel().clearSelection();

    	
    	
    }

	
	/**
	 * An index of -1 (nothing selected) matches none of the checks and leaves both spinners as
	 * they were.
	 */
	private void toSPrioritizationCmbItemStateChanged(ItemEvent e)
    {
        int selectedIndex = toSPrioritizationCmb.getSelectedIndex();
        if (0 == selectedIndex)	      setEnable_DSCP_IP(false, false);
        if (1 == selectedIndex)		  setEnable_DSCP_IP(true, false);
        if (2 == selectedIndex)		  setEnable_DSCP_IP(false, true);
    }
	
	/**
	 * At most one spinner is enabled at a time for the three ToS choices: (false, false), (true,
	 * false) or (false, true).
	 */
	public void setEnable_DSCP_IP(boolean valIp, boolean valDscp){
		
		ipPrioritizationThresholdSpn.setEnabled(valIp);
		dscpThresholdSpn.setEnabled(valDscp);
	}
	
	/**
	 * The UDP Add button forwards to the controller, which owns the row operations on
	 * udpPortRangeModel.
	 */
	private void udpAddBtnActionPerformed(ActionEvent e)
    {
        controllerUdp.btnAddMouseClicked();
        
    }
	
    private void udpDelBtnActionPerformed(ActionEvent e)
    {
    	controllerUdp.btnDeleteMouseClicked();  
    }
    
    private void tcpAddBtnActionPerformed(ActionEvent e)
    {
        controllerTcp.btnAddMouseClicked();
        
    }
	
    private void tcpDelBtnActionPerformed(ActionEvent e)
    {
    	controllerTcp.btnDeleteMouseClicked();  
    }
    
    /**
     * Revert forwards to the UDP controller. It starts disabled from postTableUdp.
     */
    private void udpRevertBtnActionPerformed(ActionEvent e)
    {
    	controllerUdp.btnRevertMouseClicked();
    	
    	
    }
    
    private void tcpRevertBtnActionPerformed(ActionEvent e)
    {
    	controllerTcp.btnRevertMouseClicked();
    }
    
    /**
     * Adds a row through generalController, then writes into the last row. With 3 rows after the
     * add, the code writes 0 at row 2, column 2.
     */
    private void addIPBtnActionPerformed(ActionEvent e)
    {
    	// JTable.setValueAt takes view coordinates and converts them to model indexes. This relies
    	// on the new row being the last view row and the type column being view column 2.
    	generalController.btnAddMouseClicked();
    	// new rows start with the "range" address type
    	ipSettingsTbl.setValueAt(0, generalModel.getRowCount()-1, 2);
        
    }
    
    private void revertIPBtnActionPerformed(ActionEvent e)
    {
    	generalController.btnRevertMouseClicked();
    }
	
    private void deleteIPBtnActionPerformed(ActionEvent e)
    {
    	generalController.btnDeleteMouseClicked();  
    }
	
    
    
/**
 * Gives callers the address field in the IP-range panel on the prioritization tab.
 */
public JTextField getTxtIpAddress() {
		return txtIpAddress;
	}



	public JTextField getTxtIpMask() {
		return txtIpMask;
	}



	/**
	 * Creates every component, sets layout, borders and literal texts, and registers all
	 * listeners. It does not install real table models or combo models; postInitComponents does
	 * that. FormLayout columns and rows count from 1, and gap specs count as columns and rows too.
	 */
	private void initComponents()
   {
		// The two separators and the three IP-range labels come from the component factory with
		// their text given at creation. The other labels get their text through setText below.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		tabbedPane1 = new JTabbedPane();
		general = new JPanel();
		userFltrPnl = new JPanel();
		separator2 = compFactory.createSeparator("userFiltering");
		userFilteringOptionLbl = new JLabel();
		userFilteringOptionCmb = new JComboBox<>();
		addIPBtn = new JButton();
		revertIPBtn = new JButton();
		deleteIPBtn = new JButton();
		userFilteringLbl = new JLabel();
		ipSettscrollPane = new JScrollPane();
		ipSettingsTbl = new JTable();
		deleteAllFilterIPAddrBtn = new JButton();
		dhcpPnl = new JPanel();
		optionLbl = new JLabel();
		optionCmb = new JComboBox<>();
		mirCirPnl = new JPanel();
		sepMirCir = compFactory.createSeparator("MIR/CIR");
		cirPnl = new JPanel();
		cirDownLinkLbl = new JLabel();
		cirDownLinkSpn = new JSpinner();
		cirUplinkLbl = new JLabel();
		cirUplinkSpn = new JSpinner();
		mirPnl = new JPanel();
		mirDownLinkLbl = new JLabel();
		mirDownLinkSpn = new JSpinner();
		mirUplinkTbl = new JLabel();
		mirUplinkSpn = new JSpinner();
		maxBurstPnl = new JPanel();
		maxBurstDurationLbl = new JLabel();
		maxBurstDurationSpn = new JSpinner();
		maxDelayLbl = new JLabel();
		maxDelaySpn = new JSpinner();
		imprvFairFactorPnl = new JPanel();
		improvedFairFactorLbl = new JLabel();
		imprFairFactorSpn = new JSpinner();
		updatePeriodLbl = new JLabel();
		updtPeriodSpn = new JSpinner();
		threshPerceLbl = new JLabel();
		threshPercentSpn = new JSpinner();
		threshRateLbl = new JLabel();
		threshRateSpn = new JSpinner();
		bottonTextLbl = new JLabel();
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
		udpPrioritizationLBl = new JLabel();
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
		tcpPrioritizationLBl = new JLabel();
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

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setPreferredSize(null);
		// The 700 by 700 minimum, together with the growing 350dlu column, sets the smallest size
		// the surrounding layout is asked to respect.
		setMinimumSize(new Dimension(700, 700));
		setLayout(new FormLayout("350dlu:grow",
				"fill:default:grow"));

		//======== tabbedPane1 ========
		{
			// Puts all tabs on one scrollable row instead of wrapping them.
			tabbedPane1.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			tabbedPane1.setPreferredSize(null);
			tabbedPane1.setBorder(new EmptyBorder(5, 5, 5, 5));
			tabbedPane1.setOpaque(true);
			tabbedPane1.setMinimumSize(new Dimension(0, 0));

			//======== general ========
			{
				general.setPreferredSize(null);
				general.setAutoscrolls(true);
				general.setBorder(new EmptyBorder(5, 5, 5, 5));
				general.setMinimumSize(new Dimension(650, 650));
				// Three columns (40dlu, growing middle, 40dlu) and five content rows at 1, 3, 5, 7
				// and 9, with line gaps between them. Row 7 is left empty.
				general.setLayout(new FormLayout(
						ColumnSpec.decodeSpecs("40dlu, default:grow, 40dlu"),
						new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC
						}));

				//======== userFltrPnl ========
				{
					// This has 15 columns: eight content columns at the odd positions and seven
					// gaps. Column 3 is fixed at 75dlu, and columns 1, 11, 13 and 15 share extra
					// width equally.
					userFltrPnl.setLayout(new FormLayout(
							new ColumnSpec[] {
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(75)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
							},
							new RowSpec[] {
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
									FormFactory.DEFAULT_ROWSPEC
							}));
					// The separator spans all 15 columns, the full width of the panel.
					userFltrPnl.add(separator2, cc.xywh(1, 1, 15, 1));

					//---- userFilteringOptionLbl ----
					userFilteringOptionLbl.setText("userFilteringOption");
					userFltrPnl.add(userFilteringOptionLbl, cc.xywh(5, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- userFilteringOptionCmb ----
					userFilteringOptionCmb.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							userFilteringOptionCmbItemStateChanged(e);
						}
					});
					// Spanning 3 from column 7 covers columns 7, 8 and 9: two content columns and
					// the gap between them, lined up with Revert and Delete below.
					userFltrPnl.add(userFilteringOptionCmb, cc.xywh(7, 3, 3, 1));

					//---- addIPBtn ----
					addIPBtn.setText("Add");
					addIPBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							addIPBtnActionPerformed(e);
						}
					});
					// Add, Revert and Delete sit on row 5, in columns 5, 7 and 9, under the option
					// label and combo.
					userFltrPnl.add(addIPBtn, cc.xy(5, 5));

					//---- revertIPBtn ----
					revertIPBtn.setText("Revert");
					revertIPBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							revertIPBtnActionPerformed(e);
						}
					});
					userFltrPnl.add(revertIPBtn, cc.xy(7, 5));

					//---- deleteIPBtn ----
					deleteIPBtn.setText("Delete");
					deleteIPBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							deleteIPBtnActionPerformed(e);
						}
					});
					userFltrPnl.add(deleteIPBtn, cc.xy(9, 5));

					//---- userFilteringLbl ----
					userFilteringLbl.setText("filterIPAddressRanges");
					// The label spans columns 3 to 7 on row 9, just above the table.
					userFltrPnl.add(userFilteringLbl, cc.xywh(3, 9, 5, 1));

					//======== ipSettscrollPane ========
					{

						//---- ipSettingsTbl ----
						ipSettingsTbl.setPreferredScrollableViewportSize(new Dimension(450, 100));
						// A placeholder model with three unnamed columns, in which column 0 is not
						// editable. postTable later builds generalModel and binds it to this
						// table.
						ipSettingsTbl.setModel(new DefaultTableModel(
								new Object[][] {
								},
								new String[] {
										null, null, null
								}) {
							boolean[] columnEditable = new boolean[] {
									false, true, true
							};
							@Override
							public boolean isCellEditable(int rowIndex, int columnIndex) {
								return columnEditable[columnIndex];
							}
						});
						{
							TableColumnModel cm = ipSettingsTbl.getColumnModel();
							// Column 0 is held between 30 and 35 pixels wide. These limits belong
							// to the column model that exists at this point.
							cm.getColumn(0).setMinWidth(30);
							cm.getColumn(0).setMaxWidth(35);
						}
						ipSettscrollPane.setViewportView(ipSettingsTbl);
					}
					// The scroll pane spans columns 3 to 13 on row 11 and is centered vertically
					// within the row.
					userFltrPnl.add(ipSettscrollPane, cc.xywh(3, 11, 11, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

					//---- deleteAllFilterIPAddrBtn ----
					deleteAllFilterIPAddrBtn.setText("DeleteAllUserFilters");
					// The button spans columns 7 to 13 on row 13 and is right-aligned, so it ends
					// under the table's right edge.
					userFltrPnl.add(deleteAllFilterIPAddrBtn, cc.xywh(7, 13, 7, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//======== dhcpPnl ========
					{
						// One row with a 30dlu column for the label and a growing column for
						// optionCmb.
						dhcpPnl.setBorder(new TitledBorder(null, "dhcpUnicastOverrideFilter", TitledBorder.LEADING, TitledBorder.TOP));
						dhcpPnl.setLayout(new FormLayout(
								new ColumnSpec[] {
										FormFactory.DEFAULT_COLSPEC,
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										new ColumnSpec(Sizes.dluX(30)),
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										FormFactory.DEFAULT_COLSPEC
								},
								RowSpec.decodeSpecs("default")));

						//---- optionLbl ----
						optionLbl.setText("option");
						optionLbl.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
						optionLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
						dhcpPnl.add(optionLbl, cc.xy(3, 1));

						//---- optionCmb ----
						dhcpPnl.add(optionCmb, cc.xy(5, 1));
					}
					// The DHCP panel fills columns 5 to 9 on row 17.
					userFltrPnl.add(dhcpPnl, cc.xywh(5, 17, 5, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
				}
				// The filter panel spans the first two columns of the General tab, leaving the
				// right 40dlu column free.
				general.add(userFltrPnl, cc.xywh(1, 1, 2, 1));

				//======== mirCirPnl ========
				{
					// The outer columns 1 and 11 grow with equal weight and centre the fixed
					// content between them. Column 5 stays empty as a spacer between the CIR and
					// MIR boxes.
					mirCirPnl.setLayout(new FormLayout(
							new ColumnSpec[] {
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
							},
							new RowSpec[] {
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC
							}));
					mirCirPnl.add(sepMirCir, cc.xywh(1, 1, 11, 1));

					//======== cirPnl ========
					{
						cirPnl.setBorder(new TitledBorder(null, "cir", TitledBorder.LEFT, TitledBorder.TOP));
						cirPnl.setLayout(new FormLayout(
								new ColumnSpec[] {
										FormFactory.DEFAULT_COLSPEC,
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										new ColumnSpec(Sizes.dluX(50))
								},
								new RowSpec[] {
										FormFactory.DEFAULT_ROWSPEC,
										FormFactory.LINE_GAP_ROWSPEC,
										FormFactory.DEFAULT_ROWSPEC
								}));

						//---- cirDownLinkLbl ----
						cirDownLinkLbl.setText("cirDownLink");
						cirPnl.add(cirDownLinkLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						cirPnl.add(cirDownLinkSpn, cc.xy(3, 1));

						//---- cirUplinkLbl ----
						cirUplinkLbl.setText("cirUplink");
						cirPnl.add(cirUplinkLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						cirPnl.add(cirUplinkSpn, cc.xy(3, 3));
					}
					// The CIR box sits in column 3 and the MIR box in column 7, both on row 3 and
					// right-aligned in their cells.
					mirCirPnl.add(cirPnl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//======== mirPnl ========
					{
						mirPnl.setBorder(new TitledBorder(null, "mir", TitledBorder.LEFT, TitledBorder.TOP));
						mirPnl.setLayout(new FormLayout(
								new ColumnSpec[] {
										FormFactory.DEFAULT_COLSPEC,
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										new ColumnSpec(Sizes.dluX(50))
								},
								new RowSpec[] {
										FormFactory.DEFAULT_ROWSPEC,
										FormFactory.LINE_GAP_ROWSPEC,
										FormFactory.DEFAULT_ROWSPEC
								}));

						//---- mirDownLinkLbl ----
						mirDownLinkLbl.setText("mirDownLink");
						mirPnl.add(mirDownLinkLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						mirPnl.add(mirDownLinkSpn, cc.xy(3, 1));

						//---- mirUplinkTbl ----
						mirUplinkTbl.setText("mirUplink");
						mirPnl.add(mirUplinkTbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						mirPnl.add(mirUplinkSpn, cc.xy(3, 3));
					}
					mirCirPnl.add(mirPnl, cc.xywh(7, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//======== maxBurstPnl ========
					{
						maxBurstPnl.setLayout(new FormLayout(
								new ColumnSpec[] {
										FormFactory.DEFAULT_COLSPEC,
										FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
										new ColumnSpec(Sizes.dluX(50))
								},
								new RowSpec[] {
										FormFactory.DEFAULT_ROWSPEC,
										FormFactory.LINE_GAP_ROWSPEC,
										FormFactory.DEFAULT_ROWSPEC
								}));

						//---- maxBurstDurationLbl ----
						maxBurstDurationLbl.setText("maxBurstDuration");
						maxBurstPnl.add(maxBurstDurationLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						maxBurstPnl.add(maxBurstDurationSpn, cc.xy(3, 1));

						//---- maxDelayLbl ----
						maxDelayLbl.setText("maxDelay");
						maxBurstPnl.add(maxDelayLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						maxBurstPnl.add(maxDelaySpn, cc.xy(3, 3));
					}
					// The burst panel spans columns 3 to 7 on row 7 and is centered under the two
					// boxes. Row 5 stays empty.
					mirCirPnl.add(maxBurstPnl, cc.xywh(3, 7, 5, 1, CellConstraints.CENTER, CellConstraints.CENTER));
				}
				general.add(mirCirPnl, cc.xywh(1, 3, 3, 1));

				//======== imprvFairFactorPnl ========
				{
					imprvFairFactorPnl.setBorder(new TitledBorder("ProportionalIRFactor"));
					// Four equally weighted growing columns. Labels go in column 3 and spinners in
					// column 5, so columns 1 and 7 act as flexible margins.
					imprvFairFactorPnl.setLayout(new FormLayout(
							new ColumnSpec[] {
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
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

					//---- improvedFairFactorLbl ----
					improvedFairFactorLbl.setText("ProportionalIRFactor");
					imprvFairFactorPnl.add(improvedFairFactorLbl, cc.xy(3, 1));
					imprvFairFactorPnl.add(imprFairFactorSpn, cc.xy(5, 1));

					//---- updatePeriodLbl ----
					updatePeriodLbl.setText("UpdatePeriod");
					imprvFairFactorPnl.add(updatePeriodLbl, cc.xy(3, 3));
					imprvFairFactorPnl.add(updtPeriodSpn, cc.xy(5, 3));

					//---- threshPerceLbl ----
					threshPerceLbl.setText("ThresholdPercentage");
					imprvFairFactorPnl.add(threshPerceLbl, cc.xy(3, 5));
					imprvFairFactorPnl.add(threshPercentSpn, cc.xy(5, 5));

					//---- threshRateLbl ----
					threshRateLbl.setText("ThresholdRate");
					imprvFairFactorPnl.add(threshRateLbl, cc.xy(3, 7));
					imprvFairFactorPnl.add(threshRateSpn, cc.xy(5, 7));
				}
				// The fairness group occupies only the middle, growing column of the General tab.
				general.add(imprvFairFactorPnl, cc.xy(2, 5));

				//---- bottonTextLbl ----
				bottonTextLbl.setText("bottomText");
				// The label spans columns 1 and 2 on row 9, the last row of the tab.
				general.add(bottonTextLbl, cc.xywh(1, 9, 2, 1));
			}
			tabbedPane1.addTab("General", general);

			//======== trafficPrioritization ========
			{
				trafficPrioritization.setPreferredSize(null);
				trafficPrioritization.setBorder(new EmptyBorder(5, 5, 5, 5));
				trafficPrioritization.setMinimumSize(new Dimension(700, 700));
				// Column 3 holds right-aligned labels and column 5 holds 70dlu fields. Rows run 1
				// (a 7dlu top margin), then content at 3 to 13 and a 10dlu spacer at 14. The
				// port-range block is at 15, the IP-range panel at 17, a weighted row 18 absorbs
				// spare height, and the bottom text is at 19.
				trafficPrioritization.setLayout(new FormLayout(
						new ColumnSpec[] {
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(70)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
						},
						new RowSpec[] {
								new RowSpec(Sizes.DLUY7),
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
								new RowSpec(RowSpec.TOP, Sizes.dluY(10), 0),
								new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
								FormFactory.DEFAULT_ROWSPEC
						}));

				//---- lowPrioritTrafficLbl ----
				lowPrioritTrafficLbl.setText("lowPrioritTraffic");
				trafficPrioritization.add(lowPrioritTrafficLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(lowPrioritTrafficSpn, cc.xy(5, 3));

				//---- vlanPriorityThresholdLbl ----
				vlanPriorityThresholdLbl.setText("vlanPriorityThreshold");
				trafficPrioritization.add(vlanPriorityThresholdLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(vlanPriorityThresholdSpn, cc.xy(5, 5));

				//---- toSPrioritizationLbl ----
				toSPrioritizationLbl.setText("toSPrioritization");
				trafficPrioritization.add(toSPrioritizationLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- toSPrioritizationCmb ----
				toSPrioritizationCmb.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						toSPrioritizationCmbItemStateChanged(e);
					}
				});
				// The ToS combo is on row 7. Its listener drives the two threshold spinners on
				// rows 9 and 11.
				trafficPrioritization.add(toSPrioritizationCmb, cc.xy(5, 7));

				//---- ipPrioritizationThresholdLbl ----
				ipPrioritizationThresholdLbl.setText("ipPrioritizationThreshold");
				trafficPrioritization.add(ipPrioritizationThresholdLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(ipPrioritizationThresholdSpn, cc.xy(5, 9));

				//---- dscpThresholdLbl ----
				dscpThresholdLbl.setText("dscpThreshold");
				trafficPrioritization.add(dscpThresholdLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				trafficPrioritization.add(dscpThresholdSpn, cc.xy(5, 11));

				//---- portRangePrioritizationLbl ----
				portRangePrioritizationLbl.setText("portRangePrioritization");
				trafficPrioritization.add(portRangePrioritizationLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- portRangePrioritizationCmb ----
				portRangePrioritizationCmb.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						portRangePrioritizationCmbItemStateChanged(e);
					}
				});
				// The port-range combo is on row 13. Its listener drives every control in the UDP
				// and TCP panels below.
				trafficPrioritization.add(portRangePrioritizationCmb, cc.xy(5, 13));

				//======== panel7 ========
				{
					// Growing columns 1 and 7 centre the UDP panel (column 3) and the TCP panel
					// (column 5) side by side.
					panel7.setLayout(new FormLayout(
							new ColumnSpec[] {
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
							},
							RowSpec.decodeSpecs("default")));

					//======== panel5 ========
					{
						panel5.setBorder(new TitledBorder(null, "udpPortRanges", TitledBorder.LEFT, TitledBorder.TOP));
						// Columns 3 and 5 hold content, and column 5 is 70dlu for the combo. Row 7
						// is fixed at 62dlu and row 8 adds 6dlu, so the table's scroll pane
						// spanning both rows is 68dlu tall.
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
										new RowSpec(RowSpec.TOP, Sizes.DLUY6, 0),
										FormFactory.DEFAULT_ROWSPEC
								}));

						//---- udpPrioritizationLBl ----
						udpPrioritizationLBl.setText("udpPrioritization");
						panel5.add(udpPrioritizationLBl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						panel5.add(udpPrioritizationCmb, cc.xy(5, 1));

						//======== panel11 ========
						{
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
							udpAddBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									udpAddBtnActionPerformed(e);
								}
							});
							panel11.add(udpAddBtn, cc.xy(1, 1));

							//---- udpRevertBtn ----
							udpRevertBtn.setText("Revert");
							udpRevertBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									udpRevertBtnActionPerformed(e);
								}
							});
							panel11.add(udpRevertBtn, cc.xy(3, 1));

							//---- udpDelBtn ----
							udpDelBtn.setText("Delete");
							udpDelBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									udpDelBtnActionPerformed(e);
								}
							});
							panel11.add(udpDelBtn, cc.xy(5, 1));
						}
						// The UDP buttons are centered across columns 3 to 5 on row 3, under the
						// prioritization combo.
						panel5.add(panel11, cc.xywh(3, 3, 3, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

						//---- udpPortRangeLbl ----
						udpPortRangeLbl.setText("udpPortRange");
						panel5.add(udpPortRangeLbl, cc.xy(3, 5));

						//======== scrollPane1 ========
						{

							//---- udpPortRangeTbl ----
							udpPortRangeTbl.setModel(new DefaultTableModel());
							// 300 by 55 pixels is only the preferred viewport. The 62dlu and 6dlu
							// rows it spans decide the height actually shown.
							udpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
							scrollPane1.setViewportView(udpPortRangeTbl);
						}
						// The scroll pane spans columns 3 to 5 and rows 7 to 8.
						panel5.add(scrollPane1, cc.xywh(3, 7, 3, 2));

						//---- udpDeleteChk ----
						udpDeleteChk.setText("deleteAllRangePorts");
						panel5.add(udpDeleteChk, cc.xywh(3, 9, 3, 1));
					}
					// The UDP panel fills its column horizontally, while the TCP panel at 1161 is
					// centered instead.
					panel7.add(panel5, cc.xywh(3, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

					//======== panel6 ========
					{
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
										new RowSpec(RowSpec.TOP, Sizes.DLUY6, 0),
										FormFactory.DEFAULT_ROWSPEC
								}));

						//---- tcpPrioritizationLBl ----
						tcpPrioritizationLBl.setText("tcpPrioritization");
						panel6.add(tcpPrioritizationLBl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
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
							tcpAddBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									tcpAddBtnActionPerformed(e);
								}
							});
							panel12.add(tcpAddBtn, cc.xy(1, 1));

							//---- tcpRevertBtn ----
							tcpRevertBtn.setText("Revert");
							tcpRevertBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									tcpRevertBtnActionPerformed(e);
								}
							});
							panel12.add(tcpRevertBtn, cc.xy(3, 1));

							//---- tcpDelBtn ----
							tcpDelBtn.setText("Delete");
							tcpDelBtn.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									tcpDelBtnActionPerformed(e);
								}
							});
							panel12.add(tcpDelBtn, cc.xy(5, 1));
						}
						panel6.add(panel12, cc.xywh(3, 3, 3, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

						//---- tcpPortRangeLbl ----
						tcpPortRangeLbl.setText("tcpPortRange");
						panel6.add(tcpPortRangeLbl, cc.xy(3, 5));

						//======== scrollPane2 ========
						{

							//---- tcpPortRangeTbl ----
							tcpPortRangeTbl.setModel(new DefaultTableModel());
							tcpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
							scrollPane2.setViewportView(tcpPortRangeTbl);
						}
						// The TCP scroll pane spans columns 3 to 7, two more columns than the UDP
						// one, so it reaches into the trailing gap columns.
						panel6.add(scrollPane2, cc.xywh(3, 7, 5, 2));

						//---- tcpDeleteChk ----
						tcpDeleteChk.setText("deleteAllRangePorts");
						panel6.add(tcpDeleteChk, cc.xywh(3, 9, 3, 1));
					}
					panel7.add(panel6, cc.xywh(5, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
				}
				// The port-range block spans all nine columns on row 15, which fills vertically.
				trafficPrioritization.add(panel7, cc.xywh(1, 15, 9, 1));

				//======== ipRangePnl ========
				{
					ipRangePnl.setBorder(new TitledBorder(null, "ipRangeOption", TitledBorder.LEADING, TitledBorder.TOP));
					// The IP-range panel uses two fixed columns of 77dlu and 79dlu. Option,
					// address and mask take rows 1, 3 and 5, and row 7 stays empty.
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
				// The IP-range panel spans columns 3 to 7 on row 17.
				trafficPrioritization.add(ipRangePnl, cc.xywh(3, 17, 5, 1));

				//---- label2 ----
				label2.setText("bottomText");
				trafficPrioritization.add(label2, cc.xywh(1, 19, 9, 1));
			}
			tabbedPane1.addTab("trafficPrioritization", trafficPrioritization);
		}
		// The tabbed pane is the only child of the panel, in its single growing cell.
		add(tabbedPane1, cc.xy(1, 1));
	}

	public JComboBox getOptionCmb() {
		return optionCmb;
	}

	/**
	 * This only reassigns the field. The combo already placed in dhcpPnl stays in the layout, and
	 * postCombos has already run. A replacement passed here is neither shown nor filled unless the
	 * caller does both.
	 */
	public void setOptionCmb(JComboBox optionCmb) {
		this.optionCmb = optionCmb;
	}

	public JComboBox getUserFilteringOptionCmb() {
		return userFilteringOptionCmb;
	}

	/**
	 * The item listener from initComponents stays on the combo in the layout.
	 * userFilteringOptionCmbItemStateChanged reads through getUserFilteringOptionCmb, so after a
	 * replacement it reads the index and tooltip from the new combo.
	 */
	public void setUserFilteringOptionCmb(JComboBox userFilteringOptionCmb) {
		this.userFilteringOptionCmb = userFilteringOptionCmb;
	}


	public JTable getIpSettingsTbl() {
		return ipSettingsTbl;
	}

	/**
	 * doEnableTable and addIPBtnActionPerformed use this field directly, while the scroll pane and
	 * the bindings made in postTable keep the table created in initComponents.
	 */
	public void setIpSettingsTbl(JTable ipSettingsTbl) {
		this.ipSettingsTbl = ipSettingsTbl;
	}
	public JSpinner getCirDownLinkSpn() {
		return cirDownLinkSpn;
	}

	public void setCirDownLinkSpn(JSpinner cirDownLinkSpn) {
		this.cirDownLinkSpn = cirDownLinkSpn;
	}

	public JSpinner getCirUplinkSpn() {
		return cirUplinkSpn;
	}

	public void setCirUplinkSpn(JSpinner cirUplinkSpn) {
		this.cirUplinkSpn = cirUplinkSpn;
	}

	public JSpinner getMirDownLinkSpn() {
		return mirDownLinkSpn;
	}

	public void setMirDownLinkSpn(JSpinner mirDownLinkSpn) {
		this.mirDownLinkSpn = mirDownLinkSpn;
	}

	public JSpinner getMirUplinkSpn() {
		return mirUplinkSpn;
	}

	public void setMirUplinkSpn(JSpinner mirUplinkSpn) {
		this.mirUplinkSpn = mirUplinkSpn;
	}

	public JSpinner getMaxBurstDurationSpn() {
		return maxBurstDurationSpn;
	}

	public void setMaxBurstDurationSpn(JSpinner maxBurstDurationSpn) {
		this.maxBurstDurationSpn = maxBurstDurationSpn;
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

	public void setDscpThresholdSpn(JSpinner dscpThresholdSpn) {
		this.dscpThresholdSpn = dscpThresholdSpn;
	}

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

	public JTable getUdpPortRangeTbl() {
		return udpPortRangeTbl;
	}

	public JTable getTcpPortRangeTbl() {
		return tcpPortRangeTbl;
	}
	public JButton getUdpDelBtn() {
		return udpDelBtn;
	}

	public void setUdpDelBtn(JButton udpDelBtn) {
		this.udpDelBtn = udpDelBtn;
	}

	public JButton getUdpAddBtn() {
		return udpAddBtn;
	}

	public void setUdpAddBtn(JButton udpAddBtn) {
		this.udpAddBtn = udpAddBtn;
	}

	public JCheckBox getTcpDeleteChk() {
		return tcpDeleteChk;
	}

	public void setTcpDeleteChk(JCheckBox tcpDeleteChk) {
		this.tcpDeleteChk = tcpDeleteChk;
	}

	public JCheckBox getUdpDeleteChk() {
		return udpDeleteChk;
	}

	public void setUdpDeleteChk(JCheckBox udpDeleteChk) {
		this.udpDeleteChk = udpDeleteChk;
	}

	

	public JPanel getGeneral() {
		return general;
	}

	public void setGeneral(JPanel general) {
		this.general = general;
	}

	public JComponent getSepMirCir() {
		return sepMirCir;
	}

	public void setSepMirCir(JComponent sepMirCir) {
		this.sepMirCir = sepMirCir;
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

	public JLabel getCirDownLinkLbl() {
		return cirDownLinkLbl;
	}

	public void setCirDownLinkLbl(JLabel cirDownLinkLbl) {
		this.cirDownLinkLbl = cirDownLinkLbl;
	}

	public JLabel getCirUplinkLbl() {
		return cirUplinkLbl;
	}

	public void setCirUplinkLbl(JLabel cirUplinkLbl) {
		this.cirUplinkLbl = cirUplinkLbl;
	}

	
	public JPanel getMirCirPnl() {
		return mirCirPnl;
	}

	public JPanel getCirPnl() {
		return cirPnl;
	}

	public void setCirPnl(JPanel cirPnl) {
		this.cirPnl = cirPnl;
	}

	public JPanel getMirPnl() {
		return mirPnl;
	}

	public void setMirPnl(JPanel mirPnl) {
		this.mirPnl = mirPnl;
	}

	public void setMirCirPnl(JPanel mirCirPnl) {
		this.mirCirPnl = mirCirPnl;
	}

	public JLabel getMaxBurstDurationLbl() {
		return maxBurstDurationLbl;
	}

	public void setMaxBurstDurationLbl(JLabel maxBurstDurationLbl) {
		this.maxBurstDurationLbl = maxBurstDurationLbl;
	}

	/**
	 * This model is null until postTableUdp has run during construction. After that it holds the
	 * UDP rows that the port-range handler counts against the 64-row cap.
	 */
	public SimpleRowTableModel getUdpPortRangeModel() {
		return udpPortRangeModel;
	}

	public void setUdpPortRangeModel(SimpleRowTableModel udpPortRangeModel) {
		this.udpPortRangeModel = udpPortRangeModel;
	}

	/**
	 * This is the TCP counterpart, created in postTableTcp and checked against
	 * MAX_NO_OF_AUTH_MNGRS_TCP.
	 */
	public SimpleRowTableModel getTcpPortRangeModel() {
		return tcpPortRangeModel;
	}

	public void setTcpPortRangeModel(SimpleRowTableModel tcpPortRangeModel) {
		this.tcpPortRangeModel = tcpPortRangeModel;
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

	public JSpinner getMaxDelaySpn() {
		return maxDelaySpn;
	}

	public void setMaxDelaySpn(JSpinner maxDelaySpn) {
		this.maxDelaySpn = maxDelaySpn;
	}

	public JLabel getMaxDelayLbl() {
		return maxDelayLbl;
	}

	public void setMaxDelayLbl(JLabel maxDelayLbl) {
		this.maxDelayLbl = maxDelayLbl;
	}

	

	public JButton getAddIPBtn() {
		return addIPBtn;
	}

	public void setAddIPBtn(JButton addIPBtn) {
		this.addIPBtn = addIPBtn;
	}

	public JButton getDeleteIPBtn() {
		return deleteIPBtn;
	}

	public void setDeleteIPBtn(JButton deleteIPBtn) {
		this.deleteIPBtn = deleteIPBtn;
	}

	public JButton getRevertIPBtn() {
		return revertIPBtn;
	}

	public void setRevertIPBtn(JButton revertIPBtn) {
		this.revertIPBtn = revertIPBtn;
	}

	/**
	 * This holds the filter rows. Its row count is what userFilteringOptionCmbItemStateChanged
	 * compares with the 8-row cap.
	 */
	public SimpleRowTableModel getGeneralModel() {
		return generalModel;
	}

	/**
	 * The selection listener attached in postTable captured the old model in its closure.
	 * Replacing the field does not rebind ipSettingsTbl or its SimpleRowTable.
	 */
	public void setGeneralModel(SimpleRowTableModel generalModel) {
		this.generalModel = generalModel;
	}

	public JButton getDeleteAllFilterIPAddrBtn() {
		return deleteAllFilterIPAddrBtn;
	}
	public JSpinner getImprFairFactorSpn() {
		return imprFairFactorSpn;
	}

	public void setImprFairFactorSpn(JSpinner imprFairFactorSpn) {
		this.imprFairFactorSpn = imprFairFactorSpn;
	}

	public JSpinner getUpdtPeriodSpn() {
		return updtPeriodSpn;
	}

	public void setUpdtPeriodSpn(JSpinner updtPeriodSpn) {
		this.updtPeriodSpn = updtPeriodSpn;
	}

	public JSpinner getThreshPercentSpn() {
		return threshPercentSpn;
	}

	public void setThreshPercentSpn(JSpinner threshPercentSpn) {
		this.threshPercentSpn = threshPercentSpn;
	}

	public JSpinner getThreshRateSpn() {
		return threshRateSpn;
	}

	public void setThreshRateSpn(JSpinner threshRateSpn) {
		this.threshRateSpn = threshRateSpn;
	}
	public JPanel getImprvFairFactorPnl() {
		return imprvFairFactorPnl;
	}

	public void setImprvFairFactorPnl(JPanel imprvFairFactorPnl) {
		this.imprvFairFactorPnl = imprvFairFactorPnl;
	}

	/**
	 * No model is installed for this combo in this class, so it starts empty until a caller sets
	 * one.
	 */
	public JComboBox getIpRangeOptionCmb() {
		return ipRangeOptionCmb;
	}

	public void setIpRangeOptionCmb(JComboBox ipRangeOptionCmb) {
		this.ipRangeOptionCmb = ipRangeOptionCmb;
	}

	public JPanel getIpRangePnl() {
		return ipRangePnl;
	}




	//---- Fields -------------------------------------------------------------

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JTabbedPane tabbedPane1;
	private JPanel general;
	private JPanel userFltrPnl;
	private JComponent separator2;
	private JLabel userFilteringOptionLbl;
	private JComboBox userFilteringOptionCmb;
	private JButton addIPBtn;
	private JButton revertIPBtn;
	private JButton deleteIPBtn;
	private JLabel userFilteringLbl;
	private JScrollPane ipSettscrollPane;
	/**
	 * The filter table is bound to generalModel in postTable. Its selection listener calls
	 * generalController.controlTableButtons.
	 */
	private JTable ipSettingsTbl;
	private JButton deleteAllFilterIPAddrBtn;
	private JPanel dhcpPnl;
	private JLabel optionLbl;
	private JComboBox optionCmb;
	private JPanel mirCirPnl;
	private JComponent sepMirCir;
	private JPanel cirPnl;
	private JLabel cirDownLinkLbl;
	private JSpinner cirDownLinkSpn;
	private JLabel cirUplinkLbl;
	private JSpinner cirUplinkSpn;
	private JPanel mirPnl;
	private JLabel mirDownLinkLbl;
	private JSpinner mirDownLinkSpn;
	private JLabel mirUplinkTbl;
	private JSpinner mirUplinkSpn;
	private JPanel maxBurstPnl;
	private JLabel maxBurstDurationLbl;
	private JSpinner maxBurstDurationSpn;
	private JLabel maxDelayLbl;
	private JSpinner maxDelaySpn;
	private JPanel imprvFairFactorPnl;
	private JLabel improvedFairFactorLbl;
	private JSpinner imprFairFactorSpn;
	private JLabel updatePeriodLbl;
	private JSpinner updtPeriodSpn;
	private JLabel threshPerceLbl;
	private JSpinner threshPercentSpn;
	private JLabel threshRateLbl;
	private JSpinner threshRateSpn;
	private JLabel bottonTextLbl;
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
	/**
	 * The selected index (0 to 3) of this combo decides which of the UDP and TCP groups below can
	 * be edited.
	 */
	private JComboBox portRangePrioritizationCmb;
	private JPanel panel7;
	private JPanel panel5;
	private JLabel udpPrioritizationLBl;
	private JComboBox udpPrioritizationCmb;
	private JPanel panel11;
	private JButton udpAddBtn;
	private JButton udpRevertBtn;
	private JButton udpDelBtn;
	private JLabel udpPortRangeLbl;
	private JScrollPane scrollPane1;
	/**
	 * The UDP table is bound to udpPortRangeModel with multiple-interval selection.
	 * setVisible_UdpTcp enables it through its max_udp argument.
	 */
	private JTable udpPortRangeTbl;
	private JCheckBox udpDeleteChk;
	private JPanel panel6;
	private JLabel tcpPrioritizationLBl;
	private JComboBox tcpPrioritizationCmb;
	private JPanel panel12;
	private JButton tcpAddBtn;
	private JButton tcpRevertBtn;
	private JButton tcpDelBtn;
	private JLabel tcpPortRangeLbl;
	private JScrollPane scrollPane2;
	/**
	 * The TCP table is bound to tcpPortRangeModel in the same way. setVisible_UdpTcp enables it
	 * through its max_tcp argument.
	 */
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
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	
}
