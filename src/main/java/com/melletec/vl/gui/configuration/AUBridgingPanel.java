/*
 * Builds a three-tab Swing form for bridging settings. The general tab holds aging, relaying and
 * limiter controls plus a user-filtering block with an IP range table, the VLAN tab holds
 * forwarding and relaying VLAN tables and a QinQ field, and the last tab holds a MAC address list.
 * The constructor runs initComponents to create every widget and lay it out with JGoodies
 * FormLayout, using placeholder combo models. It then runs postInitComponents, which swaps in
 * ComboItem models, binds SimpleRowTableModel tables and sets the starting enablement.
 * generalController drives the IP range table's add, revert and delete buttons and receives its
 * selection changes, while controller is handed to the MAC address table. The user filtering
 * option combo gates the IP table through doEnableTable, using the row count of generalModel.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Every widget field stays null until initComponents runs inside the constructor. Field
 * initializers such as the one for generalController run before the constructor body, so that
 * controller receives this panel while all its widgets are still null.
 */
public class AUBridgingPanel extends JPanel {
      /**
       * Assigned in the constructor before initComponents, and passed to the MAC address table's
       * SimpleRowTable in postInitComponents; setController replaces only this field.
       */
      private AUBridgingPanelController controller;
      /**
       * Static and declared ahead of the translated string constants below. Java runs static
       * initializers in textual order, so moving this line below them would leave it null when
       * they call translateString.
       */
      static final Internationalizer i18n = Internationalizer.getInternationalizer(AUBridgingPanel.class);


	/**
	 * Created when the panel object is constructed, before initComponents. It is later passed to
	 * the IP range SimpleRowTable, and it is what the three IP buttons and the selection listener
	 * call.
	 */
	private AUEZBridgingPanelController generalController = new AUEZBridgingPanelController(this);
	// IP address ranges table model
	private SimpleRowTableModel generalModel;
    /**
     * Row limit for the filter table, 8. The item handler compares with strict less-than, so a
     * count of exactly 8 already counts as full.
     */
    private static final int MAX_NO_OF_AUTH_MNGRS = 0x08;
 	
 	/**
 	 * Header texts for the IP table. These and the constants below are translated once, when the
 	 * class initializes, not once per panel instance.
 	 */
 	private static String START_IP_ADDRESS_COLUMN = i18n.translateString("startIpAddressCol");
    private static String IP_ADDRESS_TYPE_COLUMN = i18n.translateString("ipAddrTypeCol");
    /**
     * Labels for the type column's combo editor. postEZTable pairs RANGE_ITEM with value 0 and
     * SUBNET_ITEM with value 1, and addIPBtnActionPerformed writes 0, so a newly added row starts
     * as a range.
     */
    private static final String RANGE_ITEM = i18n.translateString("range");
    private static final String SUBNET_ITEM = i18n.translateString("subnet");
 	
 	public static final String IP_ADDRESS_COLUMN = i18n.translateString("singleIPAddress");
    /**
     * Public, and used by postEZTable as the header of generalModel's second column, which holds
     * either an end address or a mask depending on the type column.
     */
    public static final String END_MASK_COLUMN = i18n.translateString("endMask");

     /**
      * Option labels for the two combos built in postEZCombos. DISABLE takes value 0 in both, and
      * in userFilteringOptionCmb it sits at index 0, which the item handler treats as the disabled
      * state.
      */
     private static final String IP_ONLY = i18n.translateString("ipOnly");
     private static final String USER_DEFINED_ADDR_ONLY = i18n.translateString("userDefinedAddrOnly");
	 private static final String DISABLE = i18n.translateString("disable");
     private static final String ENABLE = i18n.translateString("enable");
     private static final String P_P_P0_E_ONLY = i18n.translateString("pPPoEOnly");
    

     
	
	/**
	 * Single-column model for the MAC address table. It is created in postInitComponents and is
	 * the only table model besides generalModel that this panel keeps in a field.
	 */
	private SimpleRowTableModel macAddressTableModel;


	/**
	 * The order here matters: controller is set first, then initComponents creates the widgets,
	 * then postInitComponents reads and configures them. isHigherThen55 is used only to show or
	 * hide warningText on the VLAN tab.
	 */
	public AUBridgingPanel(boolean isHigherThen55) {
		
		this.controller = new AUBridgingPanelController(this);
		initComponents();
		postInitComponents(isHigherThen55);
		
	}
     
     

	/**
	 * Returns null only if called before postInitComponents; after the constructor it is the model
	 * bound to macAddressTbl.
	 */
	public SimpleRowTableModel getMacTableModel() {
	  return macAddressTableModel;

	}
	
    /**
     * Binds the IP range table. It builds generalModel with start, end/mask and type columns,
     * wires the model to ipSettingsTbl through a SimpleRowTable with generalController, and
     * installs the selection listener. It must run after initComponents, because it reads
     * ipSettingsTbl's header and revertIPBtn.
     */
    private void postEZTable() {

      // Integer values 0 and 1 paired with the range and subnet labels. The type column is
      // declared Integer.class and given these items, and addIPBtnActionPerformed writes 0 into
      // that column.
      final ComboItem[] rangeSubnetItems = new ComboItem[] { new ComboItem(0, RANGE_ITEM),
   	  			new ComboItem(1, SUBNET_ITEM) };
   	   
   	   
 		// Passing ipSettingsTbl's header ties the column definitions to the existing table. The
 		// type column's index, 2, is the index that setComboCellEditor and addIPBtnActionPerformed
 		// both use.
 		generalModel = new SimpleRowTableModel(
 				new SimpleRowTableModel.ColumnDefinition[] {
 				new SimpleRowTableModel.ColumnDefinition(START_IP_ADDRESS_COLUMN, String.class), 
 				new SimpleRowTableModel.ColumnDefinition(END_MASK_COLUMN, String.class),
 				new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_TYPE_COLUMN , Integer.class,rangeSubnetItems),
 				}, ipSettingsTbl.getTableHeader());
 		
 		// The binder is kept only in this local. generalController, also handed in here, is what
 		// the buttons and the selection listener call later.
 		final SimpleRowTable nmIPAddrRangesBinder = new SimpleRowTable(ipSettingsTbl, generalModel,
 				generalController);
   	
 		// Set the ip address type column with range/subnet combo box
 		nmIPAddrRangesBinder.setComboCellEditor(2);
 		
 		// postInitComponents already applied this to the whole panel before calling postEZTable.
 		// This second call targets the table directly, after the SimpleRowTable binding.
 		VlGUIUtil.improveTableEditingExperience(ipSettingsTbl);
 		
 		// The bound 3 matches the three ColumnDefinitions above. Adding a column to generalModel
 		// means raising it, or the new column keeps whatever flags it had by default.
 		for (int i = 0; i < 3; i ++){
 			generalModel.setColumnReadonly(i, true);
 			generalModel.setNewColumnReadonly(i, false);
 		}	
 
 		
 		// Listen for changes in the selection to enable/disable the table buttons
 		final ListSelectionModel iPAddrRangeModel = ipSettingsTbl.getSelectionModel();
 		// List selection listeners also fire while a selection is still adjusting, and this one
 		// does not check getValueIsAdjusting. A mouse drag over several rows can therefore call
 		// controlTableButtons several times.
 		iPAddrRangeModel.addListSelectionListener(new ListSelectionListener() {
     		public void valueChanged(final ListSelectionEvent e) {
     			selectionModelRangeSelectionChangedEvent(e, generalModel);
     		}
     	});	
 		
 	  
 		// Starts disabled. From here on, the IP buttons' enablement comes from generalController
 		// and from doEnableTable.
 		revertIPBtn.setEnabled(false);   
    }	
 	

 	// Updates the table buttons when the row selection changes
 	private void selectionModelRangeSelectionChangedEvent(
 				final ListSelectionEvent e, final SimpleRowTableModel aTableModel) {

 				// Also reached when doEnableTable clears a non-empty selection, because
 				// clearSelection fires this same listener.
 				generalController.controlTableButtons();
 				
 	}
 	
   /**
    * Read by userFilteringOptionCmbItemStateChanged for its row count; null until postEZTable has
    * run.
    */
   public SimpleRowTableModel getGeneralModel() {
	   return generalModel;
   }
	
	/**
	 * Turns the placeholder widgets from initComponents into working ones: translation first, then
	 * real combo models, then SimpleRowTable bindings for the VLAN and MAC tables, then
	 * postEZTable and postEZCombos for the general tab's filtering block. Each setModel call here
	 * discards the single-blank placeholder model that initComponents installed.
	 */
	private void postInitComponents(boolean isHigherThen55){
		// internationaliser start  	
 		i18n.getSwingInternationalizer().translateComponent(this);
 		VlGUIUtil.improveTableEditingExperience(this);
 	   				
         // Each array size must equal the number of assignments that follow. An unfilled slot
         // stays null and would become a null entry in its DefaultComboBoxModel.
         ComboItem [] broadCastRelaying = new ComboItem[4];
         ComboItem [] uniCastRelaying = new ComboItem[2];
         ComboItem [] limiterOption = new ComboItem[4];
         ComboItem [] vlanLinkType = new ComboItem[3];
         ComboItem [] forwardingSupport = new ComboItem[2];
         ComboItem [] relayingSupport = new ComboItem[2];
         ComboItem [] managementVlanPriority = new ComboItem[8];
         ComboItem [] macAddressAction = new ComboItem[2];
         
         
     	 // Item values start at 1 here, so for these combos the selected index and the value
     	 // differ by one. For example, index 2 of broadCastRelaying holds value 3.
     	 broadCastRelaying[0] = new ComboItem(1,i18n.translateString("disable"));
         broadCastRelaying[1] = new ComboItem(2,i18n.translateString("broadcastMulticastEnable"));
         broadCastRelaying[2] = new ComboItem(3,i18n.translateString("broadcastEnable"));
         broadCastRelaying[3] = new ComboItem(4,i18n.translateString("multicastEnable"));
        
         uniCastRelaying[0]= new ComboItem(1,i18n.translateString("disable"));
         uniCastRelaying[1] = new ComboItem(2,i18n.translateString("enable"));
         
         limiterOption[0]= new ComboItem(1,i18n.translateString("disable"));
         limiterOption[1] = new ComboItem(2,i18n.translateString("limitOnlyBroadcasts"));
         limiterOption[2] = new ComboItem(3,i18n.translateString("limitMulticastsExceptBroadcasts"));
         limiterOption[3] = new ComboItem(4,i18n.translateString("limitAllMulticasts"));
         
         
         // vlanLinkType has no item with value 1; its values run from 2 to 4, so index 0 maps to
         // value 2 and index 2 maps to value 4.
         vlanLinkType[0] = new ComboItem(2,i18n.translateString("trunkLink"));
         vlanLinkType[1] = new ComboItem(3,i18n.translateString("hybridLink"));
         vlanLinkType[2] = new ComboItem(4,i18n.translateString("serviceProviderLink"));
         
         forwardingSupport[0] = new ComboItem(1,i18n.translateString("disable"));
         forwardingSupport[1] = new ComboItem(2,i18n.translateString("enable"));
         
         relayingSupport[0] = new ComboItem(1,i18n.translateString("disable"));
         relayingSupport[1] = new ComboItem(2,i18n.translateString("enable"));        
         
         // Priority items use values 0 to 7, equal to their indexes, so index 5 carries value 5.
         // Their labels still go through translateString like the others.
         managementVlanPriority[0] = new ComboItem(0,i18n.translateString("0"));
         managementVlanPriority[1] = new ComboItem(1,i18n.translateString("1"));
         managementVlanPriority[2] = new ComboItem(2,i18n.translateString("2"));
         managementVlanPriority[3] = new ComboItem(3,i18n.translateString("3"));
         managementVlanPriority[4] = new ComboItem(4,i18n.translateString("4"));
         managementVlanPriority[5] = new ComboItem(5,i18n.translateString("5"));
         managementVlanPriority[6] = new ComboItem(6,i18n.translateString("6"));
         managementVlanPriority[7] = new ComboItem(7,i18n.translateString("7"));
   
         // Values 1 and 2 for the two list modes offered by actionComboBox on the MAC tab.
         macAddressAction[0] = new ComboItem(1,i18n.translateString("denyList"));
         macAddressAction[1] = new ComboItem(2,i18n.translateString("allowedList"));
         
     
       
        
        // A DefaultComboBoxModel built from a non-empty array selects its first element. Each
        // combo therefore starts on index 0, for example the disable item for broadCastRelaying
        // and trunkLink for vlanLinkType.
        broadCastRelayingComboBox.setModel(new DefaultComboBoxModel(broadCastRelaying));
        unicastRelayingComboBox.setModel(new DefaultComboBoxModel(uniCastRelaying));
        limiterOptionComboBox.setModel(new DefaultComboBoxModel(limiterOption));
        vlanLinkTypeComboBox.setModel(new DefaultComboBoxModel(vlanLinkType));  
        forwardingSupportComboBox.setModel(new DefaultComboBoxModel(forwardingSupport));    
        relayingSupportComboBox.setModel(new DefaultComboBoxModel(relayingSupport));    
        managementVlanPriorityComboBox.setModel(new DefaultComboBoxModel(managementVlanPriority));  
        actionComboBox.setModel(new DefaultComboBoxModel(macAddressAction));  
        
        
        // Two columns, a number and a VLAN ID, built against forwardingTbl's header.
        // getForwardingTbl returns the same forwardingTbl field that the width code below reads
        // directly.
        SimpleRowTableModel forwardingTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
        		new SimpleRowTableModel.ColumnDefinition(i18n.translateString("no"), String.class),
        		new SimpleRowTableModel.ColumnDefinition(i18n.translateString("vlanId"), String.class)}, 
        	getForwardingTbl().getTableHeader());
        // Only column 1 has its read-only flag cleared, so the number column keeps the read-only
        // flag and the VLAN ID column does not.
        forwardingTableModel.setColumnReadonly(0, true);
        forwardingTableModel.setColumnReadonly(1, false);
        

        // The SimpleRowTable is created only for its effect and is stored nowhere. null is passed
        // where the IP and MAC tables get a controller.
        new SimpleRowTable(getForwardingTbl(), forwardingTableModel, null);
       
        // The cast requires forwardingTbl's column model to be a DefaultTableColumnModel, or a
        // ClassCastException is thrown. The preferred widths 10 and 100 keep the number column
        // narrow next to the VLAN ID column.
        TableColumn colModel = ((DefaultTableColumnModel)forwardingTbl.getColumnModel()).getColumn(0);
        colModel.setPreferredWidth(10);
        
        colModel = ((DefaultTableColumnModel)forwardingTbl.getColumnModel()).getColumn(1);
	    colModel.setPreferredWidth(100);
           
	   
	    
        // Same two-column set-up as the forwarding table, applied to relayingTbl; the two tables
        // get separate model instances.
        SimpleRowTableModel relayingTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
        		new SimpleRowTableModel.ColumnDefinition(i18n.translateString("no"), String.class),
        		new SimpleRowTableModel.ColumnDefinition(i18n.translateString("vlanId"), String.class)}, 
        	getRelayingTbl().getTableHeader());
        relayingTableModel.setColumnReadonly(0, true);
        relayingTableModel.setColumnReadonly(1, false);

        new SimpleRowTable(getRelayingTbl(), relayingTableModel, null);
	    
        // Same 10 and 100 preferred-width split as forwardingTbl, with the same cast requirement
        // on the column model.
        TableColumn colRelayingModel = ((DefaultTableColumnModel)relayingTbl.getColumnModel()).getColumn(0);
        colRelayingModel.setPreferredWidth(10);
        
        colRelayingModel = ((DefaultTableColumnModel)relayingTbl.getColumnModel()).getColumn(1);
	    colRelayingModel.setPreferredWidth(100);
        
       // One column for MAC addresses. Unlike the forwarding and relaying models, this one is
       // stored in a field, so getMacTableModel can hand it out.
       macAddressTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
        		new SimpleRowTableModel.ColumnDefinition(i18n.translateString("macAddress"), String.class)
        		}, getMacAddressTbl().getTableHeader());
      
        
     
        // controller is passed here, so the MAC table is bound to AUBridgingPanelController, while
        // the IP table is bound to generalController.
        new SimpleRowTable(getMacAddressTbl(), macAddressTableModel, controller);
        // Same flag pattern as the loop in postEZTable, applied to this model's only column.
        macAddressTableModel.setColumnReadonly(0, true);
        macAddressTableModel.setNewColumnReadonly(0, false);
	   
        ListSelectionModel macAddressSelectModel = macAddressTbl.getSelectionModel();
        // Multiple interval selection lets several non-adjacent MAC rows be selected at once.
        macAddressSelectModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        TableColumn colMacAddressModel = ((DefaultTableColumnModel)macAddressTbl.getColumnModel()).getColumn(0);
        colMacAddressModel.setPreferredWidth(140);
        
        // The MAC tab's revert button starts disabled; its add and delete buttons keep their
        // default enabled state.
        this.revertBtn.setEnabled(false);
        
        VlGUIUtil.adjustComboPopupSize(this.limiterOptionComboBox, true);
        
        // postEZTable runs after the VLAN and MAC bindings and before postEZCombos. generalModel
        // therefore exists by the time any later user-filtering item event reads its row count.
        postEZTable();
        postEZCombos();
        // warningText, placed on the VLAN tab, is visible by default after initComponents; this
        // branch leaves it visible only when the constructor flag is true.
        if(isHigherThen55)
        warningText.setVisible(true);
        else
        warningText.setVisible(false);
        
      
        
	}
    
    /**
     * Installs the models of the two combos in the filtering block. userFilteringOptionCmb gets
     * four items whose values 0 to 3 match their indexes, which matters because its item handler
     * tests getSelectedIndex, not the value. optionCmb gets a disable/enable pair valued 0 and 1,
     * unlike the general tab's combos, whose values start at 1.
     */
    private void postEZCombos(){
    ComboItem[] userFilteringOptionItems =
                new ComboItem[] { new ComboItem(0, DISABLE),new ComboItem(1, IP_ONLY),
                					new ComboItem(2, USER_DEFINED_ADDR_ONLY), new ComboItem(3, P_P_P0_E_ONLY) }; 

    
    ComboItem[] OptionItems =
                new ComboItem[] { new ComboItem(0, DISABLE),new ComboItem(1, ENABLE)};
                					
    userFilteringOptionCmb.setModel(new DefaultComboBoxModel(userFilteringOptionItems));
    VlGUIUtil.adjustComboPopupSize(userFilteringOptionCmb, true);
    optionCmb.setModel(new DefaultComboBoxModel(OptionItems));
    
    }
    private void actionComboBoxActionPerformed(ActionEvent e) {
    }

	/**
	 * Asks generalController to add a row, then writes 0 into column 2 of the last row, so the new
	 * row's type starts as range. This relies on the add leaving the new row last: with 3 rows
	 * after the add, the write goes to row 2. Writing through ipSettingsTbl uses view indexes,
	 * which match the model only while rows are unsorted and columns are not moved.
	 */
	private void addIPBtnActionPerformed(ActionEvent e) {
	this.generalController.btnAddMouseClicked();
	this.ipSettingsTbl.setValueAt(0, this.generalModel.getRowCount() - 1, 2);
	}

	/**
	 * Like the delete handler below, this only delegates to generalController, which owns the IP
	 * table's edit state; doEnableTable switches this button and delete off together.
	 */
	private void revertIPBtnActionPerformed(ActionEvent e) {
		this.generalController.btnRevertMouseClicked();
	
	}

	private void deleteIPBtnActionPerformed(ActionEvent e) {
		this.generalController.btnDeleteMouseClicked();
	
	}

	/**
	 * The add button is gated by the filter table's row count against MAX_NO_OF_AUTH_MNGRS. For
	 * example, with 7 rows the add button is enabled, and with 8 or more it is disabled. The table
	 * itself stays enabled in both cases. With the disable option selected, the add button and the
	 * table are both disabled. Swing calls item listeners for both the deselected and
	 * the selected item on one change, so this runs twice per switch. The result is the same each
	 * time.
	 */
	private void userFilteringOptionCmbItemStateChanged(ItemEvent e) {
		// Sets the tooltip from the selected item's toString, so after each change the tooltip
		// follows the text of the current selection.
		getUserFilteringOptionCmb().setToolTipText(getUserFilteringOptionCmb().getSelectedItem().toString());
		
		JComboBox userFilteringOption = getUserFilteringOptionCmb();
		// Index 0 is the DISABLE item installed by postEZCombos; any other index counts as enabled
		// filtering, whatever its label.
		int selectedIndex = userFilteringOption.getSelectedIndex();
		int rowCount = getGeneralModel() .getRowCount();
		boolean less_rows = rowCount < MAX_NO_OF_AUTH_MNGRS;
				
		// Maps to three calls: below the limit and enabled gives doEnableTable(true, true), at or
		// above the limit and enabled gives (false, true), and index 0 gives (false, false)
		// whatever the row count.
		if (less_rows && selectedIndex != 0)
			doEnableTable(true, true);
		else if (!less_rows && selectedIndex != 0)
			doEnableTable(false, true);
		else 	
			doEnableTable(false, false);
	}
	
	/**
	 * selected controls only the add button, and max_no controls only the table. Delete and revert
	 * are switched off on every call, whatever the arguments. The method is public, so callers
	 * outside the panel can apply the same gating.
	 */
	public void doEnableTable(boolean selected, boolean max_no){
		/* Enable and disable relevant components */
					
		generalController.getAddButton().setEnabled(selected);
		// Turned off unconditionally here; the next selection change calls
		// generalController.controlTableButtons again.
		generalController.getDeleteButton().setEnabled(false);
		generalController.getRevertButton().setEnabled(false);
		// max_no is true for every option other than disable, so the table stays enabled even when
		// the add button is off at the row limit.
		ipSettingsTbl.setEnabled(max_no);
		
		// When add is turned off, the selection is cleared. If rows were selected, this fires the
		// listener from postEZTable, which calls controlTableButtons after the buttons above have
		// already been set.
		if (!selected)
			ipSettingsTbl.getSelectionModel().clearSelection();				
	}

	/**
	 * This class adds no listener to the delete-all button; it is exposed here for wiring done
	 * outside the panel.
	 */
	public JButton getDeleteAllFilterIPAddrBtn() {
	    return deleteAllFilterIPAddrBtn;
	}

	public JButton getAddIPBtn() {
	    return addIPBtn;
	}

	public JButton getRevertIPBtn() {
	    return revertIPBtn;
	}

	public JButton getDeleteIPBtn() {
	    return deleteIPBtn;
	}

	/**
	 * optionCmb sits in the titled panel5 and gets its disable/enable model in postEZCombos.
	 */
	public JComboBox getOptionCmb() {
	    return optionCmb;
	}

	/**
	 * The item listener on this combo is attached in initComponents, before postEZCombos gives it
	 * its real model.
	 */
	public JComboBox getUserFilteringOptionCmb() {
	    return userFilteringOptionCmb;
	}

	
	/**
	 * ipSettingsTbl is the view that generalModel is bound to; setValueAt calls on it use view row
	 * and column indexes.
	 */
	public JTable getIpSettingsTbl() {
	    return ipSettingsTbl;
	}

	/**
	 * This accessor and the ones below it expose the containers and labels of the filtering block,
	 * such as pnlEZUserFiltering, panel5 and panel10, so they can be reached as a whole from
	 * outside the panel.
	 */
	public JPanel getPnlEZUserFiltering() {
	    return pnlEZUserFiltering;
	}

	public JComponent getEzSeparator() {
	    return ezSeparator;
	}

	public JPanel getPanel5() {
	    return panel5;
	}

	public JPanel getPanel10() {
	    return panel10;
	}

	public JLabel getUserFilteringLbl() {
	    return userFilteringLbl;
	}

	public JScrollPane getScrollPane4() {
	    return scrollPane4;
	}

	public JLabel getUserFilteringOptionLbl() {
	    return userFilteringOptionLbl;
	}
	
    /**
     * Creates every widget, then lays out the three tabs with JGoodies FormLayout. Columns and
     * rows alternate between content specs and gap specs, so components sit in odd cells (1, 3, 5
     * and so on) and the even indexes are spacing. Combos receive a one-blank-string placeholder
     * model, which postInitComponents replaces.
     */
    private void initComponents() {

        // The separators in this method come from createSeparator on this factory and are stored
        // as plain JComponent fields.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        auBridgingTabbedPane = new JTabbedPane();
        generalPanel = new JPanel();
        agingTimeLbl = new JLabel();
        agingTimeSpinner = new JSpinner();
        broadCastRelayingLbl = new JLabel();
        broadCastRelayingComboBox = new JComboBox();
        unicastRelayingLbl = new JLabel();
        unicastRelayingComboBox = new JComboBox();
        ethernetBroadcastMulticastLimiterSeparator = compFactory.createSeparator("ethernetBroadcastMulticastLimiter");
        limiterOptionLbl = new JLabel();
        limiterOptionComboBox = new JComboBox();
        limiterThresholdLbl = new JLabel();
        limiterThresholdSpinner = new JSpinner();
        sendTrapIntervalLbl = new JLabel();
        sendTrapIntervalSpinner = new JSpinner();
        ezSeparator = compFactory.createSeparator("userFiltering");
        pnlEZUserFiltering = new JPanel();
        panel10 = new JPanel();
        userFilteringLbl = new JLabel();
        scrollPane4 = new JScrollPane();
        ipSettingsTbl = new JTable();
        deleteAllFilterIPAddrBtn = new JButton();
        panel4 = new JPanel();
        addIPBtn = new JButton();
        revertIPBtn = new JButton();
        deleteIPBtn = new JButton();
        panel14 = new JPanel();
        panel5 = new JPanel();
        optionLbl = new JLabel();
        optionCmb = new JComboBox();
        userFilteringOptionLbl = new JLabel();
        userFilteringOptionCmb = new JComboBox();
        label2 = new JLabel();
        vlanPanel = new JPanel();
        panel1 = new JPanel();
        vlanLinkTypeLbl = new JLabel();
        vlanLinkTypeComboBox = new JComboBox();
        managementVlanIdChkBox = new JCheckBox();
        managementVlanIdSpinner = new JSpinner();
        managementVlanPriorityLbl = new JLabel();
        managementVlanPriorityComboBox = new JComboBox();
        forwardingPanel = new JPanel();
        forwardingSupportLbl = new JLabel();
        forwardingSupportComboBox = new JComboBox();
        forwardingTableLbl = new JLabel();
        forwardingScrPane = new JScrollPane();
        forwardingTbl = new JTable();
        relayingPanel = new JPanel();
        relayingSupportLbl = new JLabel();
        relayingSupportComboBox = new JComboBox();
        relayingTableLbl = new JLabel();
        relayingScrPane = new JScrollPane();
        relayingTbl = new JTable();
        separator1 = compFactory.createSeparator("qInQ");
      warningText = new JLabel();
        panel2 = new JPanel();
        vlanQinQethertypeLbl = new JLabel();
        vlanQinQethertypeTxt = new JTextField();
        label1 = new JLabel();
        macAddressPanel = new JPanel();
        actionLbl = new JLabel();
        actionComboBox = new JComboBox();
        addDeletePanel = new JPanel();
        addBtn = new JButton();
        deleteBtn = new JButton();
        revertBtn = new JButton();
        tablePanel = new JPanel();
        scrollPane3 = new JScrollPane();
        macAddressTbl = new JTable();
        numberOfEntriesLbl = new JLabel();
        numberOfEntriesTxt = new JTextField();

        // One CellConstraints object serves every add call. Each xy or xywh call reconfigures and
        // returns the same instance, and FormLayout copies the constraints when a component is
        // added, which is what lets one instance be reused.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // Preferred size is left to the layout, while the minimum size keeps the panel at least
        // 677 by 300 pixels.
        setPreferredSize(null);
        setMinimumSize(new Dimension(677, 300));
        // One growing column and two rows. The tabbed pane added at the end spans both rows, and
        // the second row's fill and grow let it take all the extra height.
        setLayout(new FormLayout(
            "default:grow",
            "default, fill:default:grow"));

        //======== generalPanel ========
        {
            generalPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Seven columns: the growing fill columns 1 and 7 centre the form, labels go in column
            // 3 and fields in the fixed 90dlu column 5. Of the 25 rows, odd ones hold content and
            // even ones are line gaps. Rows 7 and 17 are fixed 10dlu spacers, and row 23 grows,
            // which pushes label2 in row 25 to the bottom.
            generalPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(10)),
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
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- agingTimeLbl ----
            agingTimeLbl.setText("agingTime");
            // Labels are right-aligned in column 3 so their ends line up against the field column;
            // every label on this tab follows the same pattern.
            generalPanel.add(agingTimeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            generalPanel.add(agingTimeSpinner, cc.xy(5, 1));

            //---- broadCastRelayingLbl ----
            broadCastRelayingLbl.setText("broadCastRelaying");
            generalPanel.add(broadCastRelayingLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- broadCastRelayingComboBox ----
            broadCastRelayingComboBox.setModel(new DefaultComboBoxModel(new String[] {
                " "
            }));
            generalPanel.add(broadCastRelayingComboBox, cc.xy(5, 3));

            //---- unicastRelayingLbl ----
            unicastRelayingLbl.setText("unicastRelaying");
            generalPanel.add(unicastRelayingLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- unicastRelayingComboBox ----
            unicastRelayingComboBox.setModel(new DefaultComboBoxModel(new String[] {
                " "
            }));
            generalPanel.add(unicastRelayingComboBox, cc.xy(5, 5));
            // The limiter separator spans all seven columns in row 9, just after the 10dlu spacer
            // in row 7.
            generalPanel.add(ethernetBroadcastMulticastLimiterSeparator, cc.xywh(1, 9, 7, 1));

            //---- limiterOptionLbl ----
            limiterOptionLbl.setText("limiterOption");
            generalPanel.add(limiterOptionLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- limiterOptionComboBox ----
            limiterOptionComboBox.setModel(new DefaultComboBoxModel(new String[] {
                " "
            }));
            generalPanel.add(limiterOptionComboBox, cc.xy(5, 11));

            //---- limiterThresholdLbl ----
            limiterThresholdLbl.setText("limiterThreshold");
            generalPanel.add(limiterThresholdLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            generalPanel.add(limiterThresholdSpinner, cc.xy(5, 13));

            //---- sendTrapIntervalLbl ----
            sendTrapIntervalLbl.setText("sendTrapInterval");
            generalPanel.add(sendTrapIntervalLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            generalPanel.add(sendTrapIntervalSpinner, cc.xy(5, 15));
            // The user filtering separator in row 19 heads the block placed in row 21, after the
            // 10dlu spacer in row 17.
            generalPanel.add(ezSeparator, cc.xywh(1, 19, 7, 1));

            //======== pnlEZUserFiltering ========
            {
                // The block appears on screen in this order: the user filtering option in row 3,
                // the add, revert and delete buttons in row 6, the IP table block in row 8 and the
                // DHCP option panel in row 10. Rows 4 and 5 are two consecutive gaps, row 7 is a
                // 7dlu top-aligned spacer that does not grow, and row 1 stays empty.
                pnlEZUserFiltering.setLayout(new FormLayout(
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
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        new RowSpec(RowSpec.TOP, Sizes.DLUY7, 0),
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                    }));

                //======== panel10 ========
                {
                    // The label sits in row 1, the table's scroll pane in the fixed 90dlu row 2,
                    // and the delete-all button right-aligned in row 4. The growing side columns
                    // centre this content.
                    panel10.setLayout(new FormLayout(
                        new ColumnSpec[] {
                            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                        },
                        new RowSpec[] {
                            FormFactory.DEFAULT_ROWSPEC,
                            new RowSpec(Sizes.dluY(90)),
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC
                        }));

                    //---- userFilteringLbl ----
                    userFilteringLbl.setText("filterIPAddressRanges");
                    panel10.add(userFilteringLbl, cc.xy(3, 1));

                    //======== scrollPane4 ========
                    {

                        //---- ipSettingsTbl ----
                        ipSettingsTbl.setPreferredScrollableViewportSize(new Dimension(450, 100));
                        // Placeholder model with three unnamed columns and no rows. Its preferred
                        // viewport is 450 by 100 pixels, but the scroll pane sits in a 90dlu row
                        // and is centered vertically in it. postEZTable later builds generalModel
                        // against this table's header.
                        ipSettingsTbl.setModel(new DefaultTableModel(
                            new Object[][] {
                            },
                            new String[] {
                                null, null, null
                            }
                        ) {
                            // Per-column editability for this placeholder model. isCellEditable
                            // indexes the array directly, so it covers column indexes 0 to 2 only.
                            boolean[] columnEditable = new boolean[] {
                                false, true, true
                            };
                            @Override
                            public boolean isCellEditable(int rowIndex, int columnIndex) {
                                return columnEditable[columnIndex];
                            }
                        });
                        {
                            // Column 0 is held between 30 and 35 pixels wide, which leaves the
                            // rest of the viewport to columns 1 and 2.
                            TableColumnModel cm = ipSettingsTbl.getColumnModel();
                            cm.getColumn(0).setMinWidth(30);
                            cm.getColumn(0).setMaxWidth(35);
                        }
                        scrollPane4.setViewportView(ipSettingsTbl);
                    }
                    panel10.add(scrollPane4, cc.xywh(3, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

                    //---- deleteAllFilterIPAddrBtn ----
                    deleteAllFilterIPAddrBtn.setText("DeleteAllUserFilters");
                    panel10.add(deleteAllFilterIPAddrBtn, cc.xywh(3, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                }
                // panel10 spans all seven columns of row 8, so the table is not limited to the
                // 70dlu field column.
                pnlEZUserFiltering.add(panel10, cc.xywh(1, 8, 7, 1));

                //======== panel4 ========
                {
                    panel4.setLayout(new FormLayout(
                        new ColumnSpec[] {
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC
                        },
                        RowSpec.decodeSpecs("default")));

                    //---- addIPBtn ----
                    addIPBtn.setText("Add");
                    // Each IP button forwards to a private handler that delegates to
                    // generalController. addIPBtn is the only one that also writes to the table
                    // afterwards.
                    addIPBtn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            addIPBtnActionPerformed(e);
                        }
                    });
                    panel4.add(addIPBtn, cc.xy(1, 1));

                    //---- revertIPBtn ----
                    revertIPBtn.setText("Revert");
                    revertIPBtn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            revertIPBtnActionPerformed(e);
                        }
                    });
                    panel4.add(revertIPBtn, cc.xy(3, 1));

                    //---- deleteIPBtn ----
                    deleteIPBtn.setText("Delete");
                    deleteIPBtn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            deleteIPBtnActionPerformed(e);
                        }
                    });
                    panel4.add(deleteIPBtn, cc.xy(5, 1));
                }
                // Spans columns 3 to 5 and is centered, so the button row sits centred across the
                // label and field columns together.
                pnlEZUserFiltering.add(panel4, cc.xywh(3, 6, 3, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

                //======== panel14 ========
                {
                    // Two growing outer columns centre panel5 in the middle column at its default
                    // width.
                    panel14.setLayout(new FormLayout(
                        "default:grow, default, default:grow",
                        "default"));

                    //======== panel5 ========
                    {
                        panel5.setBorder(new TitledBorder("dhcpUnicastOverrideFilter"));
                        // Seven columns, but only row 1 holds content; rows 2 and 3 are gaps that
                        // add space under the combo inside the titled border.
                        panel5.setLayout(new FormLayout(
                            new ColumnSpec[] {
                                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec(Sizes.dluX(30)),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec(Sizes.dluX(70)),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                            },
                            new RowSpec[] {
                                FormFactory.DEFAULT_ROWSPEC,
                                FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.LINE_GAP_ROWSPEC
                            }));

                        //---- optionLbl ----
                        optionLbl.setText("option");
                        // The label spans columns 1 to 3 and is right-aligned, so it ends next to
                        // the 70dlu combo in column 5.
                        panel5.add(optionLbl, cc.xywh(1, 1, 3, 1, CellConstraints.RIGHT, CellConstraints.CENTER));
                        panel5.add(optionCmb, cc.xywh(5, 1, 1, 1, CellConstraints.FILL, CellConstraints.CENTER));
                    }
                    panel14.add(panel5, cc.xywh(2, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
                }
                pnlEZUserFiltering.add(panel14, cc.xywh(1, 10, 7, 1));

                //---- userFilteringOptionLbl ----
                userFilteringOptionLbl.setText("userFilteringOption");
                pnlEZUserFiltering.add(userFilteringOptionLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- userFilteringOptionCmb ----
                userFilteringOptionCmb.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        userFilteringOptionCmbItemStateChanged(e);
                    }
                });
                // The item listener attached just above calls the handler, which reads
                // getGeneralModel. postEZTable fills that model before postEZCombos runs.
                pnlEZUserFiltering.add(userFilteringOptionCmb, cc.xy(5, 3));
            }
            generalPanel.add(pnlEZUserFiltering, cc.xywh(1, 21, 7, 1));

            //---- label2 ----
            label2.setText("bottomText");
            generalPanel.add(label2, cc.xywh(1, 25, 7, 1));
        }
        auBridgingTabbedPane.addTab("general", generalPanel);

        //======== vlanPanel ========
        {
            vlanPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Eleven columns: fill columns 1 and 11 centre the content, the forwarding panel takes
            // the two 70dlu columns 3 and 4, the relaying panel takes the two 70dlu columns 8 and
            // 9, and the 40dlu column 6 separates them. Rows 3, 7, 11 and 15 are fixed spacers,
            // row 13 is a 25dlu row for warningText, and row 19 grows, pushing label1 in row 21 to
            // the bottom.
            vlanPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
                    new ColumnSpec(Sizes.dluX(70)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(40)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
                    new ColumnSpec(Sizes.dluX(70)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(25)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(10)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(10)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(25)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(10)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //======== panel1 ========
            {
                // Same label and field column pattern as the general tab, with three content rows:
                // link type, management VLAN ID and priority.
                panel1.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(90)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                    },
                    new RowSpec[] {
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                    }));

                //---- vlanLinkTypeLbl ----
                vlanLinkTypeLbl.setText("vlanLinkType");
                panel1.add(vlanLinkTypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- vlanLinkTypeComboBox ----
                vlanLinkTypeComboBox.setModel(new DefaultComboBoxModel(new String[] {
                    " "
                }));
                panel1.add(vlanLinkTypeComboBox, cc.xy(5, 1));

                //---- managementVlanIdChkBox ----
                managementVlanIdChkBox.setText("managementVlanId");
                // The management VLAN ID uses a check box in the label column, right-aligned like
                // the labels, with its spinner in column 5.
                panel1.add(managementVlanIdChkBox, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel1.add(managementVlanIdSpinner, cc.xy(5, 3));

                //---- managementVlanPriorityLbl ----
                managementVlanPriorityLbl.setText("managementVlanPriority");
                panel1.add(managementVlanPriorityLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- managementVlanPriorityComboBox ----
                managementVlanPriorityComboBox.setModel(new DefaultComboBoxModel(new String[] {
                    " "
                }));
                panel1.add(managementVlanPriorityComboBox, cc.xy(5, 5));
            }
            // panel1 spans columns 3 to 9 and fills row 1 vertically.
            vlanPanel.add(panel1, cc.xywh(3, 1, 7, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

            //======== forwardingPanel ========
            {
                // Two 70dlu columns: the support label and combo share row 1, the table label sits
                // in row 3, and the scroll pane spans both columns in the fixed 120dlu row 5.
                forwardingPanel.setLayout(new FormLayout(
                    ColumnSpec.decodeSpecs("70dlu, 70dlu"),
                    new RowSpec[] {
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(Sizes.dluY(120))
                    }));

                //---- forwardingSupportLbl ----
                forwardingSupportLbl.setText("forwardingSupport");
                forwardingPanel.add(forwardingSupportLbl, cc.xywh(1, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));

                //---- forwardingSupportComboBox ----
                forwardingSupportComboBox.setModel(new DefaultComboBoxModel(new String[] {
                    " "
                }));
                forwardingPanel.add(forwardingSupportComboBox, cc.xy(2, 1));

                //---- forwardingTableLbl ----
                forwardingTableLbl.setText("forwardingTable");
                forwardingTableLbl.setHorizontalAlignment(SwingConstants.LEFT);
                forwardingPanel.add(forwardingTableLbl, cc.xy(1, 3));

                //======== forwardingScrPane ========
                {
                    // The vertical scroll bar is shown even when the table is empty or short.
                    forwardingScrPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

                    //---- forwardingTbl ----
                    forwardingTbl.setModel(new DefaultTableModel());
                    // The model set just above is an empty placeholder; postInitComponents builds
                    // the real two-column SimpleRowTableModel against this table's header.
                    forwardingTbl.setPreferredScrollableViewportSize(new Dimension(450, 80));
                    forwardingScrPane.setViewportView(forwardingTbl);
                }
                forwardingPanel.add(forwardingScrPane, cc.xywh(1, 5, 2, 1, CellConstraints.DEFAULT, CellConstraints.FILL));
            }
            vlanPanel.add(forwardingPanel, cc.xywh(3, 5, 2, 1));

            //======== relayingPanel ========
            {
                relayingPanel.setLayout(new FormLayout(
                    ColumnSpec.decodeSpecs("70dlu, 70dlu"),
                    new RowSpec[] {
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(Sizes.dluY(120))
                    }));

                //---- relayingSupportLbl ----
                relayingSupportLbl.setText("relayingSupport");
                relayingPanel.add(relayingSupportLbl, cc.xywh(1, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));

                //---- relayingSupportComboBox ----
                relayingSupportComboBox.setModel(new DefaultComboBoxModel(new String[] {
                    " "
                }));
                relayingPanel.add(relayingSupportComboBox, cc.xy(2, 1));

                //---- relayingTableLbl ----
                relayingTableLbl.setText("relayingTable");
                relayingTableLbl.setHorizontalAlignment(SwingConstants.LEFT);
                relayingPanel.add(relayingTableLbl, cc.xy(1, 3));

                //======== relayingScrPane ========
                {
                    relayingScrPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

                    //---- relayingTbl ----
                    relayingTbl.setModel(new DefaultTableModel());
                    relayingTbl.setPreferredScrollableViewportSize(new Dimension(450, 80));
                    relayingScrPane.setViewportView(relayingTbl);
                }
                relayingPanel.add(relayingScrPane, cc.xywh(1, 5, 2, 1, CellConstraints.DEFAULT, CellConstraints.FILL));
            }
            vlanPanel.add(relayingPanel, cc.xywh(8, 5, 2, 1));
            // separator1 spans columns 1 to 10, one column short of the growing column 11 that
            // warningText and label1 reach.
            vlanPanel.add(separator1, cc.xywh(1, 9, 10, 1));

            //---- warningText ----
            warningText.setText("WarningText");
           // Spans rows 13 and 14, the 25dlu row plus its gap, across the full width; its
           // visibility is set once in postInitComponents.
           vlanPanel.add(warningText, cc.xywh(1, 13, 11, 2));

            //======== panel2 ========
            {
                // Same label and field pattern as panel1, with a single row for the QinQ ethertype
                // text field.
                panel2.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(90)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                    },
                    RowSpec.decodeSpecs("default")));

                //---- vlanQinQethertypeLbl ----
                vlanQinQethertypeLbl.setText("vlanQinQethertype");
                panel2.add(vlanQinQethertypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(vlanQinQethertypeTxt, cc.xy(5, 1));
            }
            vlanPanel.add(panel2, cc.xywh(3, 17, 7, 1));

            //---- label1 ----
            label1.setText("bottomText");
            vlanPanel.add(label1, cc.xywh(1, 21, 11, 1));
        }
        auBridgingTabbedPane.addTab("vlan", vlanPanel);

        //======== macAddressPanel ========
        {
            // Disabling a JPanel does not disable the components inside it, so this call on its
            // own leaves the tab's combo, buttons and table enabled.
            macAddressPanel.setEnabled(false);
            // Row 3 stays empty. The button panel sits in the fixed 20dlu row 5, the table in row
            // 7, row 9 is a 20dlu spacer, and the entry count is in row 11.
            macAddressPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(50)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(20)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(20)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- actionLbl ----
            actionLbl.setText("action");
            macAddressPanel.add(actionLbl, cc.xywh(5, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- actionComboBox ----
            actionComboBox.setModel(new DefaultComboBoxModel(new String[] {
                " "
            }));
            macAddressPanel.add(actionComboBox, cc.xy(7, 1));

            //======== addDeletePanel ========
            {
                // A growing fill column comes first, followed by three 50dlu button columns, so
                // the buttons sit at the right of the panel's span over columns 3 to 7 of the tab.
                addDeletePanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(50)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(50)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(50))
                    },
                    RowSpec.decodeSpecs("default")));

                //---- addBtn ----
                addBtn.setText("add");
                // This class attaches no listeners to addBtn, deleteBtn or revertBtn; they are
                // reachable through their getters.
                addDeletePanel.add(addBtn, cc.xy(3, 1));

                //---- deleteBtn ----
                deleteBtn.setText("delete");
                addDeletePanel.add(deleteBtn, cc.xy(5, 1));

                //---- revertBtn ----
                revertBtn.setText("revert");
                addDeletePanel.add(revertBtn, cc.xy(7, 1));
            }
            macAddressPanel.add(addDeletePanel, cc.xywh(3, 5, 5, 1));

            //======== tablePanel ========
            {
                // A growing fill column 1 and a 160dlu column 3 hold the table in a fill 200dlu
                // row, so the table keeps a fixed size at the right of the panel.
                tablePanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(160))
                    },
                    RowSpec.decodeSpecs("fill:200dlu")));

                //======== scrollPane3 ========
                {

                    //---- macAddressTbl ----
                    macAddressTbl.setPreferredScrollableViewportSize(new Dimension(450, 80));
                    macAddressTbl.setModel(new DefaultTableModel());
                    scrollPane3.setViewportView(macAddressTbl);
                }
                tablePanel.add(scrollPane3, cc.xy(3, 1));
            }
            macAddressPanel.add(tablePanel, cc.xywh(3, 7, 5, 1));

            //---- numberOfEntriesLbl ----
            numberOfEntriesLbl.setText("numberOfEntries");
            macAddressPanel.add(numberOfEntriesLbl, cc.xywh(5, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- numberOfEntriesTxt ----
            numberOfEntriesTxt.setEditable(false);
            // Read-only and spanning columns 7 and 8; nothing in this class writes its text.
            macAddressPanel.add(numberOfEntriesTxt, cc.xywh(7, 11, 2, 1));
        }
        auBridgingTabbedPane.addTab("allowDenyList", macAddressPanel);
        // Fills both rows of this panel's layout, and the second row grows, so the tabbed pane
        // takes all the available space.
        add(auBridgingTabbedPane, cc.xywh(1, 1, 1, 2, CellConstraints.FILL, CellConstraints.FILL));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

      public JComboBox getActionComboBox() {
        return actionComboBox;
      }

      /**
       * Setters like this one replace only the field. The component that initComponents added
       * stays in the layout and the new one is not added, so later calls through the getter reach
       * a widget that may not be on screen.
       */
      public void setActionComboBox(JComboBox actionComboBox) {
        this.actionComboBox = actionComboBox;
      }

      /**
       * This class sets no model or range on the spinners, so each keeps the default number model
       * from its no-argument constructor until outside code replaces it.
       */
      public JSpinner getAgingTimeSpinner() {
        return agingTimeSpinner;
      }

      public void setAgingTimeSpinner(JSpinner agingTimeSpinner) {
        this.agingTimeSpinner = agingTimeSpinner;
      }

      public JTabbedPane getAuBridgingTabbedPane() {
        return auBridgingTabbedPane;
      }

      /**
       * Replacing this field does not remove the tabbed pane added to this panel in
       * initComponents, and it does not add the new one.
       */
      public void setAuBridgingTabbedPane(JTabbedPane auBridgingTabbedPane) {
        this.auBridgingTabbedPane = auBridgingTabbedPane;
      }

      public JComboBox getBroadCastRelayingComboBox() {
        return broadCastRelayingComboBox;
      }

      public void setBroadCastRelayingComboBox(JComboBox broadCastRelayingComboBox) {
        this.broadCastRelayingComboBox = broadCastRelayingComboBox;
      }

      public JComponent getEthernetBroadcastMulticastLimiterSeparator() {
        return ethernetBroadcastMulticastLimiterSeparator;
      }

      public void setEthernetBroadcastMulticastLimiterSeparator(
            JComponent ethernetBroadcastMulticastLimiterSeparator) {
        this.ethernetBroadcastMulticastLimiterSeparator = ethernetBroadcastMulticastLimiterSeparator;
      }

      public JComboBox getForwardingSupportComboBox() {
        return forwardingSupportComboBox;
      }

      public void setForwardingSupportComboBox(JComboBox forwardingSupportComboBox) {
        this.forwardingSupportComboBox = forwardingSupportComboBox;
      }

      public JTable getForwardingTbl() {
        return forwardingTbl;
      }

      public void setForwardingTbl(JTable forwardingTbl) {
        this.forwardingTbl = forwardingTbl;
      }

      public JPanel getGeneralPanel() {
        return generalPanel;
      }

      public void setGeneralPanel(JPanel generalPanel) {
        this.generalPanel = generalPanel;
      }

      public JComboBox getLimiterOptionComboBox() {
        return limiterOptionComboBox;
      }

      public void setLimiterOptionComboBox(JComboBox limiterOptionComboBox) {
        this.limiterOptionComboBox = limiterOptionComboBox;
      }

      public JLabel getLimiterThresholdLbl() {
        return limiterThresholdLbl;
      }

      public void setLimiterThresholdLbl(JLabel limiterThresholdLbl) {
        this.limiterThresholdLbl = limiterThresholdLbl;
      }

      /**
       * The limiter threshold spinner, like the aging and trap interval spinners, has no bounds
       * set in this class.
       */
      public JSpinner getLimiterThresholdSpinner() {
        return limiterThresholdSpinner;
      }

      public void setLimiterThresholdSpinner(JSpinner limiterThresholdSpinner) {
        this.limiterThresholdSpinner = limiterThresholdSpinner;
      }

      public JPanel getMacAddressPanel() {
        return macAddressPanel;
      }

      public void setMacAddressPanel(JPanel macAddressPanel) {
        this.macAddressPanel = macAddressPanel;
      }

      /**
       * Returns the table behind macAddressTableModel; getMacTableModel gives its model.
       */
      public JTable getMacAddressTbl() {
        return macAddressTbl;
      }

      /**
       * Replacing this field after postInitComponents leaves macAddressTableModel and its
       * SimpleRowTable set up on the old table.
       */
      public void setMacAddressTbl(JTable macAddressTbl) {
        this.macAddressTbl = macAddressTbl;
      }

      public JSpinner getManagementVlanIdSpinner() {
        return managementVlanIdSpinner;
      }

      public void setManagementVlanIdSpinner(JSpinner managementVlanIdSpinner) {
        this.managementVlanIdSpinner = managementVlanIdSpinner;
      }

      public JComboBox getManagementVlanPriorityComboBox() {
        return managementVlanPriorityComboBox;
      }

      public void setManagementVlanPriorityComboBox(JComboBox managementVlanPriorityComboBox) {
        this.managementVlanPriorityComboBox = managementVlanPriorityComboBox;
      }

      /**
       * numberOfEntriesTxt is not editable, so its text can only come from code, such as callers
       * of this getter.
       */
      public JTextField getNumberOfEntriesTxt() {
        return numberOfEntriesTxt;
      }

      public void setNumberOfEntriesTxt(JTextField numberOfEntriesTxt) {
        this.numberOfEntriesTxt = numberOfEntriesTxt;
      }

      /**
       * Unlike the MAC model, the forwarding and relaying models are not stored in fields of this
       * panel.
       */
      public JTable getRelayingTbl() {
        return relayingTbl;
      }

      public void setRelayingTbl(JTable relayingTbl) {
        this.relayingTbl = relayingTbl;
      }

      public JScrollPane getForwardingScrPane() {
        return forwardingScrPane;
      }

      public void setForwardingScrPane(JScrollPane forwardingScrPane) {
        this.forwardingScrPane = forwardingScrPane;
      }

      public JScrollPane getRelayingScrPane() {
        return relayingScrPane;
      }

      public void setRelayingScrPane(JScrollPane relayingScrPane) {
        this.relayingScrPane = relayingScrPane;
      }

      public JScrollPane getScrollPane3() {
        return scrollPane3;
      }

      public void setScrollPane3(JScrollPane scrollPane3) {
        this.scrollPane3 = scrollPane3;
      }

      public JSpinner getSendTrapIntervalSpinner() {
        return sendTrapIntervalSpinner;
      }

      public void setSendTrapIntervalSpinner(JSpinner sendTrapIntervalSpinner) {
        this.sendTrapIntervalSpinner = sendTrapIntervalSpinner;
      }

      public JPanel getTablePanel() {
        return tablePanel;
      }

      public void setTablePanel(JPanel tablePanel) {
        this.tablePanel = tablePanel;
      }

      public JComboBox getUnicastRelayingComboBox() {
        return unicastRelayingComboBox;
      }

      public void setUnicastRelayingComboBox(JComboBox unicastRelayingComboBox) {
        this.unicastRelayingComboBox = unicastRelayingComboBox;
      }

      public JComboBox getVlanLinkTypeComboBox() {
        return vlanLinkTypeComboBox;
      }

      public void setVlanLinkTypeComboBox(JComboBox vlanLinkTypeComboBox) {
        this.vlanLinkTypeComboBox = vlanLinkTypeComboBox;
      }

      public JPanel getVlanPanel() {
        return vlanPanel;
      }

      public void setVlanPanel(JPanel vlanPanel) {
        this.vlanPanel = vlanPanel;
      }

      public JTextField getVlanQinQethertypeTxt() {
        return vlanQinQethertypeTxt;
      }

      public void setVlanQinQethertypeTxt(JTextField vlanQinQethertypeTxt) {
        this.vlanQinQethertypeTxt = vlanQinQethertypeTxt;
      }

		public JComboBox getRelayingSupportComboBox() {
			return relayingSupportComboBox;
		}

		public void setRelayingSupportComboBox(JComboBox relayingSupportComboBox) {
			this.relayingSupportComboBox = relayingSupportComboBox;
		}

		public JPanel getForwardingPanel() {
			return forwardingPanel;
		}

		public void setForwardingPanel(JPanel forwardingPanel) {
			this.forwardingPanel = forwardingPanel;
		}

		public JPanel getRelayingPanel() {
			return relayingPanel;
		}

		public void setRelayingPanel(JPanel relayingPanel) {
			this.relayingPanel = relayingPanel;
		}

		public JButton getAddBtn() {
			return addBtn;
		}

		public void setAddBtn(JButton addBtn) {
			this.addBtn = addBtn;
		}

		public JButton getDeleteBtn() {
			return deleteBtn;
		}

		public void setDeleteBtn(JButton deleteBtn) {
			this.deleteBtn = deleteBtn;
		}

		public JButton getRevertBtn() {
			return revertBtn;
		}

		public void setRevertBtn(JButton revertBtn) {
			this.revertBtn = revertBtn;
		}

		/**
		 * Returns controller, created in the constructor; generalController has no getter in this
		 * class.
		 */
		public AUBridgingPanelController getController() {
			return controller;
		}

		/**
		 * postInitComponents already passed the earlier instance to the MAC address table's
		 * SimpleRowTable; changing this field does not pass the new one there.
		 */
		public void setController(AUBridgingPanelController controller) {
			this.controller = controller;
		}



		/**
		 * The check box stands in panel1's label column; this class adds no listener that links it
		 * to managementVlanIdSpinner.
		 */
		public JCheckBox getManagementVlanIdChkBox() {
			return managementVlanIdChkBox;
		}

		public void setManagementVlanIdChkBox(JCheckBox managementVlanIdChkBox) {
			this.managementVlanIdChkBox = managementVlanIdChkBox;
		}


	
    /**
     * Widget fields, all assigned in initComponents. The general tab's fields come first, roughly
     * in the order that tab lays them out.
     */
    private JTabbedPane auBridgingTabbedPane;
    private JPanel generalPanel;
    private JLabel agingTimeLbl;
    private JSpinner agingTimeSpinner;
    private JLabel broadCastRelayingLbl;
    private JComboBox broadCastRelayingComboBox;
    private JLabel unicastRelayingLbl;
    private JComboBox unicastRelayingComboBox;
    private JComponent ethernetBroadcastMulticastLimiterSeparator;
    private JLabel limiterOptionLbl;
    private JComboBox limiterOptionComboBox;
    private JLabel limiterThresholdLbl;
    private JSpinner limiterThresholdSpinner;
    private JLabel sendTrapIntervalLbl;
    private JSpinner sendTrapIntervalSpinner;
    /**
     * ezSeparator through label2 belong to the user filtering block and the general tab's bottom
     * text.
     */
    private JComponent ezSeparator;
    private JPanel pnlEZUserFiltering;
    private JPanel panel10;
    private JLabel userFilteringLbl;
    private JScrollPane scrollPane4;
    private JTable ipSettingsTbl;
    private JButton deleteAllFilterIPAddrBtn;
    private JPanel panel4;
    private JButton addIPBtn;
    private JButton revertIPBtn;
    private JButton deleteIPBtn;
    private JPanel panel14;
    private JPanel panel5;
    private JLabel optionLbl;
    private JComboBox optionCmb;
    private JLabel userFilteringOptionLbl;
    private JComboBox userFilteringOptionCmb;
    private JLabel label2;
    
    /**
     * Fields for the VLAN tab, from vlanPanel down to label1.
     */
    private JPanel vlanPanel;
    private JPanel panel1;
    private JLabel vlanLinkTypeLbl;
    private JComboBox vlanLinkTypeComboBox;
    private JCheckBox managementVlanIdChkBox;
    private JSpinner managementVlanIdSpinner;
    private JLabel managementVlanPriorityLbl;
    private JComboBox managementVlanPriorityComboBox;
    private JPanel forwardingPanel;
    private JLabel forwardingSupportLbl;
    private JComboBox forwardingSupportComboBox;
    private JLabel forwardingTableLbl;
    private JScrollPane forwardingScrPane;
    private JTable forwardingTbl;
    private JPanel relayingPanel;
    private JLabel relayingSupportLbl;
    private JComboBox relayingSupportComboBox;
    private JLabel relayingTableLbl;
    private JScrollPane relayingScrPane;
    private JTable relayingTbl;
    /**
     * Holds the separator created with the qInQ title; it sits above warningText and the QinQ
     * ethertype row.
     */
    private JComponent separator1;
    private JLabel warningText;
    private JPanel panel2;
    private JLabel vlanQinQethertypeLbl;
    private JTextField vlanQinQethertypeTxt;
    private JLabel label1;
    /**
     * Fields for the allow/deny list tab, from macAddressPanel down to numberOfEntriesTxt.
     */
    private JPanel macAddressPanel;
    private JLabel actionLbl;
    private JComboBox actionComboBox;
    private JPanel addDeletePanel;
    private JButton addBtn;
    private JButton deleteBtn;
    private JButton revertBtn;
    private JPanel tablePanel;
    private JScrollPane scrollPane3;
    private JTable macAddressTbl;
    private JLabel numberOfEntriesLbl;
    private JTextField numberOfEntriesTxt;
}
