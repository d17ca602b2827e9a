/*
 * Builds a Swing form for traffic-prioritization settings: threshold fields and option combos at
 * the top, then a UDP group and a TCP group, each with an RTP/RTCP combo, a create/destroy action
 * combo, a start/end port-range table with Add and Delete buttons, and a delete-all checkbox. The
 * constructor makes one controller per table, builds and lays out the widgets, fills the combos,
 * installs the table models, then initializes the controllers. Selection changes and button clicks
 * go to the matching controller. That controller reaches the panel's widgets through inner
 * properties objects. Getters and setters expose the widgets to outside code.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.sul.constants.SuTcpPortPriRTPRTCP;
import com.melletec.vl.mo.sul.constants.SuToSPrioritizationOption;
import com.melletec.vl.mo.sul.constants.SuTrafficPriIpRangeOption;
import com.melletec.vl.mo.sul.constants.SuUdpPortPriRTPRTCP;
import com.melletec.vl.mo.sul.constants.SuUdpTcpPortRangePrioritizationOption;
import com.melletec.vl.util.EnumUtils;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class CraftSulMultipleConfigServiceTrafficPanel extends JPanel {
    
    /**
     * One translator for this class; because it and the strings below are static, each label is
     * translated once at class load, not per panel instance.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigServiceTrafficPanel.class);
    private static final String NULL_STRING = "";
    /**
     * Header labels shared by both port-range tables: index 0 is the range start column, index 1
     * the range end column; postUdpTable and postTcpTable read them by these indexes.
     */
    private static final String[] TBL_COLS = { i18n.translateString("trafficPrioritizationRangeStart"),
                                               i18n.translateString("trafficPrioritizationRangeEnd") };

	/**
	 * Display text for the two entries of each action combo; postUdpActionItems and
	 * postTcpActionItems pair Create with value 0 and Destroy with value 1.
	 */
	public static final String FWD_TABLE_ACTION_CREATE_STR = i18n.translateString("Create");
	public static final String FWD_TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");

    
    // translate combo items:
    private static final String TOS_PRIORITIZATION_DISABLE = i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(1));
    /**
     * Resolved by passing an option code to the scalar's formatter and translating the result; the
     * lookups run once when the class is loaded.
     */
    private static final String TOS_PRIORITIZATION_IP_PRECEDENCE = i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(2));
    private static final String TOS_PRIORITIZATION_DSCP = i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(3));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_DISABLE = i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(1));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_ONLY = i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(2));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_TCP_ONLY = i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(3));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_AND_TCP = i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(4));
    private static final String UDP_RTP_AND_RTCP = i18n.translateString(VlUdpPortRangeConfigScalar.toStringBrzaccVLUdpPortPriRTPRTCP(1));
    private static final String UDP_RTP_ONLY = i18n.translateString(VlUdpPortRangeConfigScalar.toStringBrzaccVLUdpPortPriRTPRTCP(2));
    private static final String TCP_RTP_AND_RTCP = i18n.translateString(VlTcpPortRangeConfigScalar.toStringBrzaccVLTcpPortPriRTPRTCP(1));
    private static final String TCP_RTP_ONLY = i18n.translateString(VlTcpPortRangeConfigScalar.toStringBrzaccVLTcpPortPriRTPRTCP(2));
    
    // Controllers for tables:
    CraftSulMultipleConfigPanelController udpController;
    /**
     * Each controller drives one table; it is built in the constructor with a properties object
     * that tells it which of this panel's buttons, table and model to use.
     */
    CraftSulMultipleConfigPanelController tcpController;
    /**
     * Both models stay null until postTcpTable and postUdpTable run, so anything that reads them
     * through the getters before construction finishes sees null.
     */
    private SimpleRowTableModel tcpPortRangeModel;
    private SimpleRowTableModel udpPortRangeModel;
    

    
    /**
     * The order of calls matters: the controllers exist before initComponents, but their
     * properties objects only read the fields when asked, so they hand back widgets created later.
     * init() runs last, once the tables and their SimpleRowTableModels are in place.
     */
    public CraftSulMultipleConfigServiceTrafficPanel() {
    	
    	super();
    	tcpController = new CraftSulMultipleConfigPanelController(new TcpControllerProperties());
    	udpController = new CraftSulMultipleConfigPanelController(new UdpControllerProperties());
        // Creates every widget and places it in the layouts; all later steps dereference these
        // fields.
        initComponents();
        // Fills combo models and replaces the placeholder table models; it would fail with a
        // NullPointerException if run before initComponents.
        postInitComponents();
        // Called after postInitComponents so the controller's table and model getters already
        // return the installed objects.
        tcpController.init();
        udpController.init();

    }
    
    /**
     * Second construction phase: wires data models into widgets that initComponents only created
     * and placed.
     */
    private void postInitComponents() {
        postCombos();
        postUdpTable();
        postTcpTable();
        
    }


    /**
     * Gives every combo its item list; the order of the calls is not significant, since each one
     * touches a different combo.
     */
    private void postCombos() {
    	
        postToSPrioritizationItems();
        postUdpTcpPortRangePrioritizationItems();
        postIpRangeOptionItems();
        postUDPRTPRTCPPrioritizationItems();
        postTCPRTPRTCPPrioritizationItems();
		postUdpActionItems();
		postTcpActionItems();
        
    }
    
	/**
	 * EnumUtils turns the SuTrafficPriIpRangeOption class into an array of ComboItems, and that
	 * array backs a new model for the IP range option combo.
	 */
	private void postIpRangeOptionItems() {
		ComboItem [] items = EnumUtils.getComboItemsForMultiple(SuTrafficPriIpRangeOption.class);
		cmbIpRangeOption.setModel(new DefaultComboBoxModel<ComboItem>(items));
	}
    
	/**
	 * Builds a fresh item array and model for the TCP combo instead of sharing one with the UDP
	 * combo; a shared DefaultComboBoxModel would also share the selected item, so changing one
	 * action combo would change the other.
	 */
	private void postTcpActionItems() {
		final ComboItem actionIPRangesItems[] = {
				new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
				new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)
			};
			actionTcpCmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPRangesItems));
	}

	/**
	 * Same two items as the TCP action combo: 0 for Create, 1 for Destroy, each in its own model.
	 */
	private void postUdpActionItems() {
		final ComboItem actionIPRangesItems[] = {
				new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
				new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)
			};
			actionUdpcmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPRangesItems));
	}

	/**
	 * Items come from the SuToSPrioritizationOption class via EnumUtils, so the combo lists
	 * whatever that class defines.
	 */
	private void postToSPrioritizationItems() {
    	ComboItem [] ToSPrioritizationItems = EnumUtils.getComboItemsForMultiple(SuToSPrioritizationOption.class);
    	toSPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(ToSPrioritizationItems));
	}
	
	
    /**
     * Items for the UDP/TCP port-range prioritization combo, taken from
     * SuUdpTcpPortRangePrioritizationOption.
     */
    private void postUdpTcpPortRangePrioritizationItems() {
    	ComboItem [] UdpTcpPortRangePrioritizationItems = EnumUtils.getComboItemsForMultiple(SuUdpTcpPortRangePrioritizationOption.class);
    	portRangePrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpTcpPortRangePrioritizationItems));
    }
    
    /**
     * The UDP group's RTP/RTCP combo is filled from SuUdpPortPriRTPRTCP; the TCP group uses a
     * separate enum class below.
     */
    private void postUDPRTPRTCPPrioritizationItems() {
    	ComboItem [] RTPRTCPPrioritizationItems = EnumUtils.getComboItemsForMultiple(SuUdpPortPriRTPRTCP.class);
    	udpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(RTPRTCPPrioritizationItems));
	}
    
    /**
     * The TCP group's RTP/RTCP combo is filled from SuTcpPortPriRTPRTCP.
     */
    private void postTCPRTPRTCPPrioritizationItems() {
    	ComboItem [] RTPRTCPPrioritizationItems = EnumUtils.getComboItemsForMultiple(SuTcpPortPriRTPRTCP.class);
    	tcpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(RTPRTCPPrioritizationItems));
	}

    
	/**
	 * Replaces the 3-row, 0-column placeholder model from initComponents with a two-column String
	 * model titled from TBL_COLS. The table's header is passed in, and VlGUIUtil then binds table,
	 * model and UDP controller together.
	 */
	private void postUdpTable() {
        udpPortRangeModel = new SimpleRowTableModel(
                new SimpleRowTableModel.ColumnDefinition [] { new SimpleRowTableModel.ColumnDefinition(TBL_COLS[0], String.class),
                                          new SimpleRowTableModel.ColumnDefinition(TBL_COLS[1], String.class) },
                                          udpPortRangeTbl.getTableHeader()
                );

            // Receives the model just built, so it must come after the assignment above; the
            // controller is the one built in the constructor.
            VlGUIUtil.prepareTableForMultipleConfig(udpPortRangeTbl, udpPortRangeModel, udpController);


            // The listener is added to the table's current selection model, so replacing that
            // selection model later would leave the new one without this listener.
            final ListSelectionModel udpPortModel = udpPortRangeTbl.getSelectionModel();
            udpPortModel.addListSelectionListener(new ListSelectionListener() {
                // Isn't filtered on getValueIsAdjusting, so a drag selection calls
                // controlTableButtons for each intermediate event as well as the final one.
                public void valueChanged(ListSelectionEvent e) {
                    selectionModelSelectionChangedUdpEvent(e, udpPortRangeModel);
                }
            });
    }

    /**
     * Ignores both the event and the model argument; it only asks the UDP controller to refresh
     * its table buttons for the new selection.
     */
    private void selectionModelSelectionChangedUdpEvent(ListSelectionEvent e, SimpleRowTableModel tableModel) {
    	udpController.controlTableButtons();
	}

    
	/**
	 * TCP counterpart of postUdpTable: the same two String columns, bound to tcpPortRangeTbl and
	 * tcpController.
	 */
	private void postTcpTable() {
        tcpPortRangeModel = new SimpleRowTableModel(
                new SimpleRowTableModel.ColumnDefinition [] { new SimpleRowTableModel.ColumnDefinition(TBL_COLS[0], String.class),
                                          new SimpleRowTableModel.ColumnDefinition(TBL_COLS[1], String.class) },
                                          tcpPortRangeTbl.getTableHeader()
                );

            VlGUIUtil.prepareTableForMultipleConfig(tcpPortRangeTbl, tcpPortRangeModel, tcpController);


            // As in the UDP table, the listener sits on whichever selection model the table holds
            // at this point.
            final ListSelectionModel tcpPortModel = tcpPortRangeTbl.getSelectionModel();
            tcpPortModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    selectionModelSelectionChangedTcpEvent(e, tcpPortRangeModel);
                }

            });

    }


	/**
	 * Ignores its arguments and refreshes the TCP controller's table buttons.
	 */
	private void selectionModelSelectionChangedTcpEvent(ListSelectionEvent e, SimpleRowTableModel tableModel) {
    	tcpController.controlTableButtons();
	}

	/**
	 * Button handlers only delegate; the add and delete logic lives in the controller for the
	 * matching table.
	 */
	private void udpAddBtnActionPerformed(ActionEvent e) {
        udpController.btnAddMouseClicked();
    }

    private void udpDeleteBtnActionPerformed(ActionEvent e) {
    	udpController.btnDeleteMouseClicked();
    }


    private void tcpAddBtnActionPerformed(ActionEvent e) {
        tcpController.btnAddMouseClicked();
    }


    private void tcpDeleteBtnActionPerformed(ActionEvent e) {
    	tcpController.btnDeleteMouseClicked();
    }

    
    /**
     * Reads the checkbox state after the click has toggled it, so `selected` is the new state.
     */
    private void udpDeleteAllChkActionPerformed(ActionEvent e) {
        boolean selected = udpDeleteAllChk.isSelected();
        doDeleteAllUdpRangesChkSelected(selected);
        
        
    }

    
    /**
     * Public so callers can apply a delete-all state without a click; it changes only the other
     * controls, not the checkbox. With selected = true, enableComps is false, so the action combo
     * and the controller's controls are disabled; false re-enables them.
     */
    public void doDeleteAllUdpRangesChkSelected (boolean selected) {
        boolean enableComps = !selected;
        actionUdpcmb.setEnabled(enableComps); 
        udpController.setControlsEnabled(enableComps);
    }

    private void tcpDeleteAllChkActionPerformed(ActionEvent e) {
        boolean selected = tcpDeleteAllChk.isSelected();
        doDeleteTcpRangesChkSelected(selected);

    }

    /**
     * TCP counterpart of doDeleteAllUdpRangesChkSelected: a checked box disables actionTcpCmb and
     * the TCP controller's controls.
     */
    public void doDeleteTcpRangesChkSelected (boolean selected) {
        boolean enableComps = !selected;
        actionTcpCmb.setEnabled(enableComps);
        tcpController.setControlsEnabled(enableComps);
    }
    

    
    private void toSPrioritizationCmbItemStateChanged(ItemEvent e) {
    }


    private void portRangePrioritizationCmbItemStateChanged(ItemEvent e) {
    }


    /**
     * Accessors below hand out the live widgets, so outside code reads and writes the form's
     * values directly through them.
     */
    public JComboBox getCmbIpRangeOption() {
		return cmbIpRangeOption;
	}

	public JTextField getTxtIpRangeStartAddress() {
		return txtIpRangeStartAddress;
	}

	public JTextField getTxtIpRangeMask() {
		return txtIpRangeMask;
	}


	/**
	 * Creates every widget first and then places it. The top-level FormLayout alternates content
	 * and gap tracks: odd columns 1 to 11 and odd rows 1 to 21 hold components, even ones are
	 * gaps. Labels go right-aligned in column 3 or 7 with their field in column 5 or 9, on rows 3
	 * to 11.
	 */
	private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        vlanPriorityThresholdLbl = new JLabel();
        vlanPriorityThresholdTxt = new JTextField();
        toSPrioritizationLbl = new JLabel();
        toSPrioritizationCmb = new JComboBox<ComboItem>();
        ipPrioritizationThresholdLbl = new JLabel();
        ipPrioritizationThresholdTxt = new JTextField();
        lblpRangeOption = new JLabel();
        cmbIpRangeOption = new JComboBox<ComboItem>();
        dscpThresholdLbl = new JLabel();
        dscpThresholdTxt = new JTextField();
        lblIpRangeStartAddress = new JLabel();
        txtIpRangeStartAddress = new JTextField();
        portRangePrioritizationLbl = new JLabel();
        portRangePrioritizationCmb = new JComboBox<ComboItem>();
        lblpRangeMask = new JLabel();
        txtIpRangeMask = new JTextField();
        panel7 = new JPanel();
        udpPrioritizationLBl = new JLabel();
        udpPrioritizationCmb = new JComboBox<ComboItem>();
        // The separator is created here with its title text, so there is no separate label to set
        // for it later.
        separator1 = compFactory.createSeparator("UDPPortRangeTable");
        label1 = new JLabel();
        actionUdpcmb = new JComboBox<ComboItem>();
        udpPortRangeLbl = new JLabel();
        panel3 = new JPanel();
        udpAddBtn = new JButton();
        udpDeleteBtn = new JButton();
        scrollPane3 = new JScrollPane();
        udpPortRangeTbl = new JTable();
        udpDeleteAllChk = new JCheckBox();
        panel8 = new JPanel();
        tcpPrioritizationLBl = new JLabel();
        tcpPrioritizationCmb = new JComboBox<ComboItem>();
        separator2 = compFactory.createSeparator("TCPPortRangeTable");
        label2 = new JLabel();
        actionTcpCmb = new JComboBox<ComboItem>();
        tcpPortRangeLbl = new JLabel();
        panel2 = new JPanel();
        tcpAddBtn = new JButton();
        tcpDeleteBtn = new JButton();
        scrollPane4 = new JScrollPane();
        tcpPortRangeTbl = new JTable();
        tcpDeleteAllChk = new JCheckBox();
        label3 = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(7, 5, 5, 5));
        // Clearing the preferred size lets the layout compute it from the components, and the zero
        // minimum lets a parent container shrink the panel below its layout minimum.
        setPreferredSize(null);
        setMinimumSize(new Dimension(0, 0));
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(80), 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(120)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(70), 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(120)),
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
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(170)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(43)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- vlanPriorityThresholdLbl ----
        vlanPriorityThresholdLbl.setText("VLANPriorityThreshold");
        // Row 1 holds no component, so the first field pair sits on row 3, below one empty default
        // row and one gap.
        add(vlanPriorityThresholdLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(vlanPriorityThresholdTxt, cc.xy(5, 3));

        //---- toSPrioritizationLbl ----
        toSPrioritizationLbl.setText("ToSPrioritization");
        add(toSPrioritizationLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- toSPrioritizationCmb ----
        toSPrioritizationCmb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                toSPrioritizationCmbItemStateChanged(e);
            }
        });
        add(toSPrioritizationCmb, cc.xy(5, 5));

        //---- ipPrioritizationThresholdLbl ----
        ipPrioritizationThresholdLbl.setText("IpPrecedenceThreshold");
        add(ipPrioritizationThresholdLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(ipPrioritizationThresholdTxt, cc.xy(5, 7));
        
      //---- lblpRangeOption ----
        lblpRangeOption.setText("IpRangeOption");
        // Second field column: labels in column 7, fields in column 9, which reuses rows 7, 9 and
        // 11 next to the left-hand pairs.
        add(lblpRangeOption, cc.xywh(7, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(cmbIpRangeOption, cc.xy(9, 7));

        //---- dscpThresholdLbl ----
        dscpThresholdLbl.setText("DSCPThreshold");
        add(dscpThresholdLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(dscpThresholdTxt, cc.xy(5, 9));
        
      //---- lblIpRangeStartAddress ----
        lblIpRangeStartAddress.setText("IpRangeStartAddress");
        add(lblIpRangeStartAddress, cc.xywh(7, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(txtIpRangeStartAddress, cc.xy(9, 9));
        

        //---- portRangePrioritizationLbl ----
        portRangePrioritizationLbl.setText("UDPTCPPortRangePrioritization");
        add(portRangePrioritizationLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- portRangePrioritizationCmb ----
        portRangePrioritizationCmb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                portRangePrioritizationCmbItemStateChanged(e);
            }
        });
        add(portRangePrioritizationCmb, cc.xy(5, 11));
        
      //---- lblpRangeMask ----
        lblpRangeMask.setText("IpRangeMask");
        add(lblpRangeMask, cc.xywh(7, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(txtIpRangeMask, cc.xy(9, 11));
        

        //======== panel7 ========
        {
            // TitledBorder justification 1 is LEFT and position 2 is TOP; a null inner border lets
            // the look and feel choose it.
            panel7.setBorder(new TitledBorder(null, "UDPPortRanges", 1, 2));
            // Inner grid: column 3 takes labels, column 5 is a fixed 70 dlu for controls, and the
            // outer grow columns center them; row 11 (74 dlu) and row 13 (25 dlu) together hold
            // the table's scroll pane.
            panel7.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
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
                    new RowSpec(Sizes.dluY(74)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(25)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- udpPrioritizationLBl ----
            udpPrioritizationLBl.setText("RTPRTCPPrioritization");
            panel7.add(udpPrioritizationLBl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel7.add(udpPrioritizationCmb, cc.xy(5, 1));
            // Spans columns 3 to 5 on row 5, leaving row 3 empty between the RTP/RTCP combo and
            // the separator.
            panel7.add(separator1, cc.xywh(3, 5, 3, 1));

            //---- label1 ----
            label1.setText("ActionForUdp");
            panel7.add(label1, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel7.add(actionUdpcmb, cc.xy(5, 7));
            // This label gets no text in this class, and the button panel added below covers the
            // same cell.
            panel7.add(udpPortRangeLbl, cc.xy(3, 9));

            //======== panel3 ========
            {
                // One row, two default-width columns with a gap: Add goes in column 1 and Delete
                // in column 3.
                panel3.setLayout(new FormLayout(
                    new ColumnSpec[] {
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
                panel3.add(udpAddBtn, cc.xy(1, 1));

                //---- udpDeleteBtn ----
                udpDeleteBtn.setText("Delete");
                udpDeleteBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        udpDeleteBtnActionPerformed(e);
                    }
                });
                panel3.add(udpDeleteBtn, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            }
            // Spans columns 3 to 5 right-aligned, so the buttons sit above the table's right edge.
            panel7.add(panel3, cc.xywh(3, 9, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //======== scrollPane3 ========
            {

                //---- udpPortRangeTbl ----
                udpPortRangeTbl.setModel(new DefaultTableModel(3, 0));
                // Preferred viewport of 300 by 55 pixels; the FormLayout row heights still decide
                // the final size.
                udpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
                scrollPane3.setViewportView(udpPortRangeTbl);
            }
            // Spans columns 2 to 5 and rows 11 to 13, so the scroll pane covers the 74 dlu row,
            // the gap and the 25 dlu row.
            panel7.add(scrollPane3, cc.xywh(2, 11, 4, 3));

            //---- udpDeleteAllChk ----
            udpDeleteAllChk.setText("deleteAllUdpPortRanges");
            udpDeleteAllChk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    udpDeleteAllChkActionPerformed(e);
                }
            });
            panel7.add(udpDeleteAllChk, cc.xywh(3, 15, 3, 1));
        }
        // Placed in columns 2 to 5 and rows 15 to 17 of the outer grid, filling horizontally; the
        // TCP group sits to its right in columns 7 to 9.
        add(panel7, cc.xywh(2, 15, 4, 3, CellConstraints.FILL, CellConstraints.DEFAULT));

        //======== panel8 ========
        {
            // Same LEFT/TOP titled border as the UDP group.
            panel8.setBorder(new TitledBorder(null, "TCPPortRanges", 1, 2));
            // Mirrors the UDP group's grid, except column 3 here is a fill-and-grow column instead
            // of a default one.
            panel8.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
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
                    new RowSpec(Sizes.dluY(74)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(25)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- tcpPrioritizationLBl ----
            tcpPrioritizationLBl.setText("RTPRTCPPrioritization");
            panel8.add(tcpPrioritizationLBl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel8.add(tcpPrioritizationCmb, cc.xy(5, 1));
            panel8.add(separator2, cc.xywh(3, 5, 3, 1));

            //---- label2 ----
            label2.setText("ActionForTcp");
            panel8.add(label2, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel8.add(actionTcpCmb, cc.xy(5, 7));
            panel8.add(tcpPortRangeLbl, cc.xy(3, 9));

            //======== panel2 ========
            {
                panel2.setLayout(new FormLayout(
                    new ColumnSpec[] {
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
                panel2.add(tcpAddBtn, cc.xy(1, 1));

                //---- tcpDeleteBtn ----
                tcpDeleteBtn.setText("Delete");
                tcpDeleteBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        tcpDeleteBtnActionPerformed(e);
                    }
                });
                panel2.add(tcpDeleteBtn, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            }
            panel8.add(panel2, cc.xywh(3, 9, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //======== scrollPane4 ========
            {

                //---- tcpPortRangeTbl ----
                tcpPortRangeTbl.setModel(new DefaultTableModel(3, 0));
                tcpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
                scrollPane4.setViewportView(tcpPortRangeTbl);
            }
            // Starts at column 3, one column later than the UDP table's scroll pane, so its left
            // edge lines up with the labels.
            panel8.add(scrollPane4, cc.xywh(3, 11, 3, 3));

            //---- tcpDeleteAllChk ----
            tcpDeleteAllChk.setText("deleteAllTcpPortRanges");
            tcpDeleteAllChk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    tcpDeleteAllChkActionPerformed(e);
                }
            });
            panel8.add(tcpDeleteAllChk, cc.xywh(3, 15, 3, 1));
        }
        // Spans columns 7 to 9 and rows 15 to 17 with default alignment, unlike the UDP group,
        // which is added with FILL.
        add(panel8, cc.xywh(7, 15, 3, 3));

        //---- label3 ----
        label3.setText("bottomText");
        // Spans columns 1 to 9 on row 21, the last row of the outer grid.
        add(label3, cc.xywh(1, 21, 9, 1));
    }

	public JComboBox getPortRangePrioritizationCmb() {
		return portRangePrioritizationCmb;
	}

	/**
	 * Only reassigns the field; the combo already placed in the layout stays in the panel, and
	 * later getter calls return the new object.
	 */
	public void setPortRangePrioritizationCmb(JComboBox portRangePrioritizationCmb) {
		this.portRangePrioritizationCmb = portRangePrioritizationCmb;
	}

	public JButton getTcpAddBtn() {
		return tcpAddBtn;
	}

	public void setTcpAddBtn(JButton tcpAddBtn) {
		this.tcpAddBtn = tcpAddBtn;
	}

	public JButton getTcpDeleteBtn() {
		return tcpDeleteBtn;
	}

	public void setTcpDeleteBtn(JButton tcpDeleteBtn) {
		this.tcpDeleteBtn = tcpDeleteBtn;
	}

	public JTable getTcpPortRangeTbl() {
		return tcpPortRangeTbl;
	}

	public void setTcpPortRangeTbl(JTable tcpPortRangeTbl) {
		this.tcpPortRangeTbl = tcpPortRangeTbl;
	}

	public JComboBox getTcpPrioritizationCmb() {
		return tcpPrioritizationCmb;
	}

	public void setTcpPrioritizationCmb(JComboBox tcpPrioritizationCmb) {
		this.tcpPrioritizationCmb = tcpPrioritizationCmb;
	}

	public JLabel getToSPrioritizationLbl() {
		return toSPrioritizationLbl;
	}

	public void setToSPrioritizationLbl(JLabel toSPrioritizationLbl) {
		this.toSPrioritizationLbl = toSPrioritizationLbl;
	}

	public JButton getUdpAddBtn() {
		return udpAddBtn;
	}

	public void setUdpAddBtn(JButton udpAddBtn) {
		this.udpAddBtn = udpAddBtn;
	}

	public JButton getUdpDeleteBtn() {
		return udpDeleteBtn;
	}

	public void setUdpDeleteBtn(JButton udpDeleteBtn) {
		this.udpDeleteBtn = udpDeleteBtn;
	}

	public JTable getUdpPortRangeTbl() {
		return udpPortRangeTbl;
	}

	public void setUdpPortRangeTbl(JTable udpPortRangeTbl) {
		this.udpPortRangeTbl = udpPortRangeTbl;
	}

	public JComboBox getUdpPrioritizationCmb() {
		return udpPrioritizationCmb;
	}

	public void setUdpPrioritizationCmb(JComboBox udpPrioritizationCmb) {
		this.udpPrioritizationCmb = udpPrioritizationCmb;
	}


	public SimpleRowTableModel getTcpPortRangeModel() {
		return tcpPortRangeModel;
	}

	public void setTcpPortRangeModel(SimpleRowTableModel tcpPortRangeModel) {
		this.tcpPortRangeModel = tcpPortRangeModel;
	}

	public SimpleRowTableModel getUdpPortRangeModel() {
		return udpPortRangeModel;
	}

	public void setUdpPortRangeModel(SimpleRowTableModel udpPortRangeModel) {
		this.udpPortRangeModel = udpPortRangeModel;
	}

	public JComboBox getToSPrioritizationCmb() {
		return toSPrioritizationCmb;
	}

	public void setToSPrioritizationCmb(JComboBox toSPrioritizationCmb) {
		this.toSPrioritizationCmb = toSPrioritizationCmb;
	}

	public JCheckBox getTcpDeleteAllChk() {
		return tcpDeleteAllChk;
	}

	public void setTcpDeleteAllChk(JCheckBox tcpDeleteAllChk) {
		this.tcpDeleteAllChk = tcpDeleteAllChk;
	}

	public JCheckBox getUdpDeleteAllChk() {
		return udpDeleteAllChk;
	}

	public void setUdpDeleteAllChk(JCheckBox udpDeleteAllChk) {
		this.udpDeleteAllChk = udpDeleteAllChk;
	}


	public JTextField getDscpThresholdTxt() {
		return dscpThresholdTxt;
	}

	public void setDscpThresholdTxt(JTextField dscpThresholdTxt) {
		this.dscpThresholdTxt = dscpThresholdTxt;
	}

	public JTextField getIpPrioritizationThresholdTxt() {
		return ipPrioritizationThresholdTxt;
	}

	public void setIpPrioritizationThresholdTxt(JTextField ipPrioritizationThresholdTxt) {
		this.ipPrioritizationThresholdTxt = ipPrioritizationThresholdTxt;
	}

	public JTextField getVlanPriorityThresholdTxt() {
		return vlanPriorityThresholdTxt;
	}

	public void setVlanPriorityThresholdTxt(JTextField vlanPriorityThresholdTxt) {
		this.vlanPriorityThresholdTxt = vlanPriorityThresholdTxt;
	}

    /**
     * These fields are assigned in initComponents and stay null before it runs; the inner
     * properties classes read several of them through the getters.
     */
    private JLabel vlanPriorityThresholdLbl;
    private JTextField vlanPriorityThresholdTxt;
    private JLabel toSPrioritizationLbl;
    private JComboBox toSPrioritizationCmb;
    private JLabel ipPrioritizationThresholdLbl;
    private JTextField ipPrioritizationThresholdTxt;
    private JLabel lblpRangeOption;
    private JComboBox cmbIpRangeOption;
    private JLabel dscpThresholdLbl;
    private JTextField dscpThresholdTxt;
    private JLabel lblIpRangeStartAddress;
    private JTextField txtIpRangeStartAddress;
    private JLabel portRangePrioritizationLbl;
    private JComboBox portRangePrioritizationCmb;
    private JLabel lblpRangeMask;
    private JTextField txtIpRangeMask;
    private JPanel panel7;
    private JLabel udpPrioritizationLBl;
    private JComboBox udpPrioritizationCmb;
    private JComponent separator1;
    private JLabel label1;
    private JComboBox actionUdpcmb;
    private JLabel udpPortRangeLbl;
    private JPanel panel3;
    private JButton udpAddBtn;
    private JButton udpDeleteBtn;
    private JScrollPane scrollPane3;
    private JTable udpPortRangeTbl;
    private JCheckBox udpDeleteAllChk;
    private JPanel panel8;
    private JLabel tcpPrioritizationLBl;
    private JComboBox tcpPrioritizationCmb;
    private JComponent separator2;
    private JLabel label2;
    private JComboBox actionTcpCmb;
    private JLabel tcpPortRangeLbl;
    private JPanel panel2;
    private JButton tcpAddBtn;
    private JButton tcpDeleteBtn;
    private JScrollPane scrollPane4;
    private JTable tcpPortRangeTbl;
    private JCheckBox tcpDeleteAllChk;
    private JLabel label3;
    

    
    /**
     * Non-static inner class, so each call goes through the enclosing panel's getters and returns
     * whatever those fields hold at the time of the call.
     */
    private class TcpControllerProperties implements CraftSulMultipleConfigControllerProperties {

        public int getMaxNoOfAuthManagers() {
            // Both properties classes return the same fixed value, 64.
            return 64;
        }

        public JButton getAddBtn() {
            return getTcpAddBtn();
        }

        public SimpleRowTableModel getTableModel() {
            return getTcpPortRangeModel();
        }

        public JTable getTable() {
            return getTcpPortRangeTbl();
        }

        public JButton getDeleteButton() {
            return getTcpDeleteBtn();
        }
    }

    /**
     * UDP counterpart of TcpControllerProperties; it hands the controller the UDP buttons, table
     * and model through the same getters.
     */
    private class UdpControllerProperties implements CraftSulMultipleConfigControllerProperties {
        
        public int getMaxNoOfAuthManagers() {
            return 64;
        }

        public SimpleRowTableModel getTableModel() {
            return getUdpPortRangeModel();
        }

        public JTable getTable() {
            return getUdpPortRangeTbl();
        }

        public JButton getDeleteButton() {
            return getUdpDeleteBtn();
        }

        public JButton getAddBtn() {
            return getUdpAddBtn();
        }
    }

	/**
	 * Accessors for the action combos whose items postTcpActionItems and postUdpActionItems fill
	 * with Create (0) and Destroy (1).
	 */
	public JComboBox getActionTcpCmb() {
		return actionTcpCmb;
	}

	public void setActionTcpCmb(JComboBox actionTcpCmb) {
		this.actionTcpCmb = actionTcpCmb;
	}

	public JComboBox getActionUdpcmb() {
		return actionUdpcmb;
	}

	/**
	 * Only reassigns the field; doDeleteAllUdpRangesChkSelected then enables or disables the new
	 * combo, not the one shown in the layout.
	 */
	public void setActionUdpcmb(JComboBox actionUdpcmb) {
		this.actionUdpcmb = actionUdpcmb;
	}
    

}
