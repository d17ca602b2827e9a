/*
 * Builds a Swing panel of network-management settings as a tabbed pane. The general tab holds a
 * form of combo boxes and text fields plus two editable address tables, and the second tab holds a
 * table of trap destinations. The constructor first creates and lays out every component in
 * initComponents. postInitComponents then translates the component tree, puts a
 * SimpleRowTableModel behind each table, fills the combo boxes with ComboItem choices and drops
 * the second tab from the pane. The class holds no setting values itself; other code reads and
 * edits them through the public getters for the components and table models.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Every component field and all three table models are assigned inside the constructor. They are
 * therefore non-null once an instance exists, unless a setter later replaces a table with null.
 */
public class NetworkMgmPanel extends JPanel {
	/**
	 * Declared before the translated constants because static fields initialise in source order.
	 * Each constant below calls i18n during class initialisation and would hit a null reference if
	 * it came first.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkMgmPanel.class);

	/**
	 * Each translateString call runs once, at class initialisation, and its result is kept for the
	 * life of the class. Every instance and every static getter shares these same texts.
	 */
	private static final String NA = i18n.translateString("na");
    private static final String ACTIVATE_ON_BOTH_WI_AND_ETH = i18n.translateString("activateOnBothWiAndEth");
    private static final String ACTIVATE_ON_WIRELESS_PORT = i18n.translateString("activateOnWirelessPort");
    private static final String ACTIVATE_ON_ETHERNET_PORT = i18n.translateString("activateOnEthernetPort");
    private static final String DISABLE = i18n.translateString("disable");
    private static final String ENABLE = i18n.translateString("enable");
    private static final String FROM_ETHERNET_ONLY = i18n.translateString("fromEthernetOnly");
    private static final String FROM_BOTH_WI_AND_ETH = i18n.translateString("fromBothWiAndEth");
    private static final String FROM_WIRELESS_ONLY = i18n.translateString("fromWirelessOnly");
    private static final String IP_ADDRESS_TYPE_COLUMN = i18n.translateString("ipAddressType");
    /**
     * The range and subnet texts become the two choices offered by the type column of the ranges
     * table.
     */
    private static final String SUBNET_ITEM = i18n.translateString("subnet");
    private static final String RANGE_ITEM = i18n.translateString("range");
	public static final String START_IP_ADDRESS_COLUMN = i18n.translateString("startIpAddress");
	public static final String END_MASK_COLUMN = i18n.translateString("endMask");
    public static final String COMMUNITY_COLUMN = i18n.translateString("community");
    private static final String NUMBER_COLUMN = i18n.translateString("number");
	public static final String IP_ADDRESS_COLUMN = i18n.translateString("ipAddress");
	private static final String GENERAL_TAB = i18n.translateString("general");
	private static final String SEND_TRAPS_TAB = i18n.translateString("sendTraps");
	/**
	 * These models are created in the postInit methods rather than here because each needs its
	 * table's header, and the tables exist only after initComponents.
	 */
	private SimpleRowTableModel nmIPAddrRangesTableModel;
    private SimpleRowTableModel nmIPAddrSingleTableModel;
    private SimpleRowTableModel sendTrapsTableModel;

    /**
     * The order matters: postInitComponents reads the tables, buttons and combo boxes that
     * initComponents creates, and would fail with null references if run first.
     */
    public NetworkMgmPanel() {
        initComponents();
        postInitComponents();
	}

 

	/**
	 * Translation is applied to the component tree as initComponents left it. The combo items and
	 * column headers added afterwards take their texts from the constants above, which were
	 * translated at class load.
	 */
	private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);

        postInitNmIPAddrRangesTable();
        postInitNmIPaddrSingleTable();
        postInitSendTrapsTable();

        postInitComboBoxes();

        // Index 1 is the sendTraps tab, the second one added in initComponents. Its panel, table
        // and model are still built and stay reachable through the getters, but the panel is no
        // longer shown in this pane. Adding a tab before this call would shift the index and
        // remove a different tab.
        AUNMParamsTabbedPane.removeTabAt(1); //removes "send TRAPS" Panel
	}

    /**
     * Builds the ranges model with four columns: a read-only integer row number, start address,
     * end address or mask, and a type column. The type column's choices are ComboItem id 0 for
     * range and id 1 for subnet.
     */
    private void postInitNmIPAddrRangesTable() {
        final ComboItem[] rangeSubnetItems = {
                new ComboItem(0, RANGE_ITEM),
                new ComboItem(1, SUBNET_ITEM)
        };
        nmIPAddrRangesTableModel = new SimpleRowTableModel(
                new SimpleRowTableModel.ColumnDefinition[]{
                        new SimpleRowTableModel.ColumnDefinition(NUMBER_COLUMN, Integer.class),
                        new SimpleRowTableModel.ColumnDefinition(START_IP_ADDRESS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(END_MASK_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_TYPE_COLUMN, String.class, rangeSubnetItems)},
                getNmIPAddrRangesTable().getTableHeader());
        // Column 0 holds the row number, so it is locked against editing. It is also capped at 30
        // pixels wide below.
        nmIPAddrRangesTableModel.setColumnReadonly(0, true);

        // The binder pairs the table with its model. Only this binder is kept in a local, because
        // it is also needed to install the combo editor on column 3, the type column.
        SimpleRowTable nmIPAddrRangesBinder = new SimpleRowTable(getNmIPAddrRangesTable(), nmIPAddrRangesTableModel, null);
        nmIPAddrRangesBinder.setComboCellEditor(3);

        nmIPAddrRangesTable.getColumnModel().getColumn(0).setMaxWidth(30);
	    // The casts after this call expect getModel to return a SimpleRowTableModel by now, since
	    // the DefaultTableModel placed by initComponents would throw ClassCastException. Columns 1
	    // and 2, start and end, then sort with the IP address comparator.
	    VlGUIUtil.improveTableEditingExperience(nmIPAddrRangesTable);

        ((SimpleRowTableModel)nmIPAddrRangesTable.getModel()).setColumnComparator(1, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
        ((SimpleRowTableModel)nmIPAddrRangesTable.getModel()).setColumnComparator(2, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);

        // The delete buttons of the other two tables are disabled here too, so all three start
        // disabled. Nothing in this class enables them again.
        deleteIPRangeBtn.setEnabled(false);
        deleteSingleIPBtn.setEnabled(false);
        deleteTrapBtn.setEnabled(false);
    }

    /**
     * Same pattern as the ranges table, but with only the row number and one address column. The
     * binder is created for its effect on the table and is not kept.
     */
    private void postInitNmIPaddrSingleTable() {
        nmIPAddrSingleTableModel = new SimpleRowTableModel(
                new SimpleRowTableModel.ColumnDefinition[]{
                        new SimpleRowTableModel.ColumnDefinition(NUMBER_COLUMN, Integer.class),
                        new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_COLUMN, String.class)
                }, getNmIPAddrSingleTable().getTableHeader());
        new SimpleRowTable(getNmIPAddrSingleTable(), nmIPAddrSingleTableModel, null);

        nmIPAddrSingleTable.getColumnModel().getColumn(0).setMaxWidth(30);
        nmIPAddrSingleTableModel.setColumnReadonly(0, true);
        // As with the ranges table, the cast below expects the table to already carry the
        // SimpleRowTableModel rather than the DefaultTableModel from initComponents.
        VlGUIUtil.improveTableEditingExperience(nmIPAddrSingleTable);

        ((SimpleRowTableModel)nmIPAddrSingleTable.getModel()).setColumnComparator(1, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
    }

    /**
     * Builds the trap table with row number, address and community columns. Only column 1 gets the
     * IP address comparator, so the community column keeps whatever ordering the model uses
     * otherwise. This table sits on the tab that postInitComponents removes.
     */
    private void postInitSendTrapsTable() {
        sendTrapsTableModel = new SimpleRowTableModel(
                new SimpleRowTableModel.ColumnDefinition[]{
                        new SimpleRowTableModel.ColumnDefinition(NUMBER_COLUMN, Integer.class),
                        new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(COMMUNITY_COLUMN, String.class),
                }, getSendTrapsTable().getTableHeader());
        new SimpleRowTable(getSendTrapsTable(), sendTrapsTableModel, null);

        sendTrapsTable.getColumnModel().getColumn(0).setMaxWidth(30);
        sendTrapsTableModel.setColumnReadonly(0, true);
        VlGUIUtil.improveTableEditingExperience(sendTrapsTable);

        ((SimpleRowTableModel)sendTrapsTable.getModel()).setColumnComparator(1, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
    }

    /**
     * Fills the three combo boxes. ComboItem ids start at 1 here, so an item's index is always one
     * less than its id. For the access box, index 2 selects id 3, both wireless and ethernet.
     */
    private void postInitComboBoxes() {
        final ComboItem[] accessToNMItems = {
                new ComboItem(1, FROM_WIRELESS_ONLY),
                new ComboItem(2, FROM_ETHERNET_ONLY),
                new ComboItem(3, FROM_BOTH_WI_AND_ETH)
        };
        final ComboItem[] enableFilteringItems = {
                new ComboItem(1, DISABLE),
                new ComboItem(2, ACTIVATE_ON_ETHERNET_PORT),
                new ComboItem(3, ACTIVATE_ON_WIRELESS_PORT),
                new ComboItem(4, ACTIVATE_ON_BOTH_WI_AND_ETH)
        };
        accessToNMComboBox.setModel(new DefaultComboBoxModel(accessToNMItems));
        // The default selection is index 2, the FROM_BOTH_WI_AND_ETH item with id 3.
        accessToNMComboBox.setSelectedIndex(2);
        // The tooltip copies the text of the initial selection once. No listener here updates it
        // when the user picks another item.
        accessToNMComboBox.setToolTipText(accessToNMComboBox.getSelectedItem().toString());

        enableFilteringComboBox.setModel(new DefaultComboBoxModel(enableFilteringItems));
        // Index 0 is the DISABLE item, id 1.
        enableFilteringComboBox.setSelectedIndex(0);
        enableFilteringComboBox.setToolTipText(enableFilteringComboBox.getSelectedItem().toString());

        final ComboItem[] trapsSendingItems = {
                new ComboItem(1, DISABLE),
                new ComboItem(2, ENABLE)
        };
        trapsSendingComboBox.setModel(new DefaultComboBoxModel(trapsSendingItems));
        // Traps sending starts at DISABLE, id 1. Unlike the other two boxes, it gets no tooltip.
        trapsSendingComboBox.setSelectedIndex(0);

        // Runs after setModel, so each box already holds its final items when this call is made.
        VlGUIUtil.adjustComboPopupSize(accessToNMComboBox, true);
        VlGUIUtil.adjustComboPopupSize(enableFilteringComboBox, true);
        VlGUIUtil.adjustComboPopupSize(trapsSendingComboBox, true);
	}

	/**
	 * Creates every component and lays them out with JGoodies FormLayout. In each spec below, even
	 * columns and rows are gaps, so components sit in odd cells. cc.xywh(x, y, w, h) spans w
	 * columns from x, gaps included. The texts set here are what the translator in
	 * postInitComponents is later applied to.
	 */
	private void initComponents() {
		AUNMParamsTabbedPane = new JTabbedPane();
		generalPanel = new JPanel();
		panel2 = new JPanel();
		accessToNMLbl = new JLabel();
		accessToNMComboBox = new JComboBox();
		snmpReadComLbl = new JLabel();
		snmpReadComTxt = new JTextField();
		snmpWriteComLbl = new JLabel();
		snmpWriteComTxt = new JTextField();
		installerPasswordLbl = new JLabel();
		installerPasswordTxt = new JTextField();
		enableFilteringLbl = new JLabel();
		enableFilteringComboBox = new JComboBox();
		apClientIpAddressLbl = new JLabel();
		apClientIpAddressTxt = new JTextField();
		panel1 = new JPanel();
		nmIPAddrRangesLbl = new JLabel();
		deleteIPRangeBtn = new JButton();
		nmIPAddrSingleLbl = new JLabel();
		deleteSingleIPBtn = new JButton();
		nmIPAddrsScrollPane = new JScrollPane();
		nmIPAddrRangesTable = new JTable();
		scrollPane1 = new JScrollPane();
		nmIPAddrSingleTable = new JTable();
		deleteAllIPRangesBtn = new JButton();
		deleteAllSingleIpBtn = new JButton();
		bottomTextLbl = new JLabel();
		sendTrapsPanel = new JPanel();
		trapsSendingLbl = new JLabel();
		trapsSendingComboBox = new JComboBox();
		sendTrapsToLbl = new JLabel();
		deleteTrapBtn = new JButton();
		sendTrapsScrollPane = new JScrollPane();
		sendTrapsTable = new JTable();
		deleteAllTrapsBtn = new JButton();
		bottomTextLbl2 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// One column and one row, both allowed to grow, so the tabbed pane added at the end fills
		// the whole panel.
		setLayout(new FormLayout(
			"default:grow",
			"top:default:grow"));

		//======== generalPanel ========
		{
			generalPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// There are five columns: fill columns 1 and 5, both weight 1, share spare width
			// equally and keep the middle column 3 centred. The rows are 1 for the form, 3 for a
			// fixed 20 dlu spacer, and 5 for the tables with weight 0. Row 7 is centred with
			// weight 1, so it takes all spare height.
			generalPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(20)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
				}));

			//======== panel2 ========
			{
				// A label column, a gap, then a fixed 90 dlu field column, with six content rows
				// on odd indices 1 to 11, one per setting.
				panel2.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(90))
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
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- accessToNMLbl ----
				accessToNMLbl.setText("accessToNM");
				// Labels are right-aligned in column 1, so they line up against the fields in
				// column 3.
				panel2.add(accessToNMLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(accessToNMComboBox, cc.xy(3, 1));

				//---- snmpReadComLbl ----
				snmpReadComLbl.setText("snmpReadCom");
				panel2.add(snmpReadComLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(snmpReadComTxt, cc.xy(3, 3));

				//---- snmpWriteComLbl ----
				snmpWriteComLbl.setText("snmpWriteCom");
				panel2.add(snmpWriteComLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(snmpWriteComTxt, cc.xy(3, 5));

				//---- installerPasswordLbl ----
				installerPasswordLbl.setText("installerPassword");
				panel2.add(installerPasswordLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(installerPasswordTxt, cc.xy(3, 7));

				//---- enableFilteringLbl ----
				enableFilteringLbl.setText("enableFiltering");
				panel2.add(enableFilteringLbl, cc.xywh(1, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(enableFilteringComboBox, cc.xy(3, 9));

				//---- apClientIpAddressLbl ----
				apClientIpAddressLbl.setText("apClientIpAddress");
				panel2.add(apClientIpAddressLbl, cc.xywh(1, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				panel2.add(apClientIpAddressTxt, cc.xy(3, 11));
			}
			// Column 3 of generalPanel is left-aligned, and the CENTER given here overrides that
			// for this form.
			generalPanel.add(panel2, cc.xywh(3, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

			//======== panel1 ========
			{
				// Seventeen columns form two mirrored groups. The ranges side uses 3 (155 dlu), 5
				// (15) and 7 (51), and the single-address side uses 11 (105, left), 13 (15) and 15
				// (51). Fill columns 1, 9 and 17, each weight 1, split spare width, so column 9
				// widens the space between the groups as the panel grows. Row 3 is a fixed 122 dlu
				// for the tables.
				panel1.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(155)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(15)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(51)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.LEFT, Sizes.dluX(105), 0.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(15)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(51)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
					},
					new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(122)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- nmIPAddrRangesLbl ----
				nmIPAddrRangesLbl.setText("nmIPAddrRanges");
				// Spans columns 3 to 5, so the label runs over the 15 dlu column and stops just
				// before the delete button in column 7.
				panel1.add(nmIPAddrRangesLbl, cc.xywh(3, 1, 3, 1));

				//---- deleteIPRangeBtn ----
				deleteIPRangeBtn.setText("deleteIPRange");
				panel1.add(deleteIPRangeBtn, cc.xy(7, 1));

				//---- nmIPAddrSingleLbl ----
				nmIPAddrSingleLbl.setText("nmIPAddrSingle");
				panel1.add(nmIPAddrSingleLbl, cc.xywh(11, 1, 3, 1));

				//---- deleteSingleIPBtn ----
				deleteSingleIPBtn.setText("deleteIPAddr");
				panel1.add(deleteSingleIPBtn, cc.xy(15, 1));

				//======== nmIPAddrsScrollPane ========
				{

					//---- nmIPAddrRangesTable ----
					nmIPAddrRangesTable.setModel(new DefaultTableModel());
					nmIPAddrsScrollPane.setViewportView(nmIPAddrRangesTable);
				}
				// Width 5 from column 3 covers 3 through 7, that is 155 + 15 + 51 dlu plus two
				// gaps. The table therefore lines up with the label and delete button above it.
				panel1.add(nmIPAddrsScrollPane, cc.xywh(3, 3, 5, 1));

				//======== scrollPane1 ========
				{

					//---- nmIPAddrSingleTable ----
					nmIPAddrSingleTable.setModel(new DefaultTableModel());
					scrollPane1.setViewportView(nmIPAddrSingleTable);
				}
				// Covers columns 11 through 15, mirroring the ranges table on the other side of
				// fill column 9.
				panel1.add(scrollPane1, cc.xywh(11, 3, 5, 1));

				//---- deleteAllIPRangesBtn ----
				deleteAllIPRangesBtn.setText("deleteAllIPRanges");
				// Spans columns 5 to 7, placing the button under the right end of the ranges
				// table.
				panel1.add(deleteAllIPRangesBtn, cc.xywh(5, 5, 3, 1));

				//---- deleteAllSingleIpBtn ----
				deleteAllSingleIpBtn.setText("deleteAllIPAddrs");
				// Spans columns 13 to 15, under the right end of the single-address table.
				panel1.add(deleteAllSingleIpBtn, cc.xywh(13, 5, 3, 1));
			}
			// FILL stretches panel1 across column 3, whose default alignment is LEFT.
			generalPanel.add(panel1, cc.xywh(3, 5, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

			//---- bottomTextLbl ----
			bottomTextLbl.setText("bottomText");
			// Spans columns 1 to 3 of the weight-1 row 7 and sits at its bottom edge. The text
			// therefore stays at the foot of the tab however tall the tab becomes.
			generalPanel.add(bottomTextLbl, cc.xywh(1, 7, 3, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
		}
		// Becomes tab index 0.
		AUNMParamsTabbedPane.addTab("general", generalPanel);

		//======== sendTrapsPanel ========
		{
			sendTrapsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// There are eleven columns: fill columns 1 and 11 centre the content, the table spans
			// 3 to 9 and the combo box spans 5 to 9. Row 5 is a fixed 122 dlu, like the table row
			// on the general tab.
			sendTrapsPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(23)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(15)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(51)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(122)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
				}));

			//---- trapsSendingLbl ----
			trapsSendingLbl.setText("trapsSending");
			sendTrapsPanel.add(trapsSendingLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			sendTrapsPanel.add(trapsSendingComboBox, cc.xywh(5, 1, 5, 1));

			//---- sendTrapsToLbl ----
			sendTrapsToLbl.setText("sendTrapsTo");
			sendTrapsPanel.add(sendTrapsToLbl, cc.xy(3, 3));

			//---- deleteTrapBtn ----
			deleteTrapBtn.setText("deleteTrap");
			sendTrapsPanel.add(deleteTrapBtn, cc.xy(9, 3));

			//======== sendTrapsScrollPane ========
			{

				//---- sendTrapsTable ----
				sendTrapsTable.setModel(new DefaultTableModel());
				sendTrapsScrollPane.setViewportView(sendTrapsTable);
			}
			// Covers columns 3 through 9, from under the label to under the delete button in
			// column 9.
			sendTrapsPanel.add(sendTrapsScrollPane, cc.xywh(3, 5, 7, 1));

			//---- deleteAllTrapsBtn ----
			deleteAllTrapsBtn.setText("deleteAllTraps");
			// Spans columns 7 to 9, ending under the delete button.
			sendTrapsPanel.add(deleteAllTrapsBtn, cc.xywh(7, 7, 3, 1));

			//---- bottomTextLbl2 ----
			bottomTextLbl2.setText("bottomText");
			// Width 11 spans every column, both fill columns included.
			sendTrapsPanel.add(bottomTextLbl2, cc.xywh(1, 9, 11, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
		}
		// Becomes tab index 1, the tab that postInitComponents later removes.
		AUNMParamsTabbedPane.addTab("sendTraps", sendTrapsPanel);
		// Placed in the panel's only cell, filling it in both directions.
		add(AUNMParamsTabbedPane, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
	}

	public JTable getNmIPAddrRangesTable() {
        return nmIPAddrRangesTable;
    }

    /**
     * Only the field changes. Nothing set up during construction is redone for the new table, and
     * the new table is not placed in the scroll pane, which keeps showing the original.
     */
    public void setNmIPAddrRangesTable(JTable nmIPAddrsTable) {
        this.nmIPAddrRangesTable = nmIPAddrsTable;
    }

    public JTable getNmIPAddrSingleTable() {
        return nmIPAddrSingleTable;
    }

    /**
     * As with setNmIPAddrRangesTable, only the field changes; the model and scroll pane set up at
     * construction are left as they were.
     */
    public void setNmIPAddrSingleTable(JTable nmIPAddrSingleTable) {
        this.nmIPAddrSingleTable = nmIPAddrSingleTable;
    }

    public JTable getSendTrapsTable() {
        return sendTrapsTable;
    }

    /**
     * Only the field changes; the new table gets no model, comparator or column width from this
     * class.
     */
    public void setSendTrapsTable(JTable sendTrapsTable) {
        this.sendTrapsTable = sendTrapsTable;
    }

    public JComboBox getAccessToNMComboBox() {
        return accessToNMComboBox;
    }

    public JComboBox getEnableFilteringComboBox() {
        return enableFilteringComboBox;
    }

    public JTextField getInstallerPasswordTxt() {
        return installerPasswordTxt;
    }

    /**
     * Returns the model created in postInitNmIPAddrRangesTable for the table present at
     * construction.
     */
    public SimpleRowTableModel getNmIPAddrRangesTableModel() {
        return nmIPAddrRangesTableModel;
    }

    public SimpleRowTableModel getNmIPAddrSingleTableModel() {
        return nmIPAddrSingleTableModel;
    }

    /**
     * This model still exists and can be edited even though its tab has been removed from the
     * pane.
     */
    public SimpleRowTableModel getSendTrapsTableModel() {
        return sendTrapsTableModel;
    }

    public JTextField getSnmpReadComTxt() {
        return snmpReadComTxt;
    }

    public JTextField getSnmpWriteComTxt() {
        return snmpWriteComTxt;
    }

    public JLabel getSnmpReadComLbl() {
        return snmpReadComLbl;
    }

    /**
     * The static getters return the constants translated at class initialisation, so repeated
     * calls return the same String instance.
     */
    public static String getACTIVATE_ON_BOTH_WI_AND_ETH() {
        return ACTIVATE_ON_BOTH_WI_AND_ETH;
    }

    public static String getACTIVATE_ON_ETHERNET_PORT() {
        return ACTIVATE_ON_ETHERNET_PORT;
    }

    public static String getACTIVATE_ON_WIRELESS_PORT() {
        return ACTIVATE_ON_WIRELESS_PORT;
    }

    public static String getCOMMUNITY_COLUMN() {
        return COMMUNITY_COLUMN;
    }

    public static String getDISABLE() {
        return DISABLE;
    }

    public static String getENABLE() {
        return ENABLE;
    }

    public static String getEND_MASK_COLUMN() {
        return END_MASK_COLUMN;
    }

    public static String getFROM_BOTH_WI_AND_ETH() {
        return FROM_BOTH_WI_AND_ETH;
    }

    public static String getFROM_ETHERNET_ONLY() {
        return FROM_ETHERNET_ONLY;
    }

    public static String getFROM_WIRELESS_ONLY() {
        return FROM_WIRELESS_ONLY;
    }

    public static String getGENERAL_TAB() {
        return GENERAL_TAB;
    }

    /**
     * Exposes the shared translator that produced every constant above.
     */
    public static Internationalizer getI18n() {
        return i18n;
    }

    public static String getIP_ADDRESS_COLUMN() {
        return IP_ADDRESS_COLUMN;
    }

    public static String getIP_ADDRESS_TYPE_COLUMN() {
        return IP_ADDRESS_TYPE_COLUMN;
    }

    public static String getNA() {
        return NA;
    }

    public static String getNUMBER_COLUMN() {
        return NUMBER_COLUMN;
    }

    public static String getRANGE_ITEM() {
        return RANGE_ITEM;
    }

    public static String getSEND_TRAPS_TAB() {
        return SEND_TRAPS_TAB;
    }

    public static String getSTART_IP_ADDRESS_COLUMN() {
        return START_IP_ADDRESS_COLUMN;
    }

    public static String getSUBNET_ITEM() {
        return SUBNET_ITEM;
    }

    public JLabel getAccessToNMLbl() {
        return accessToNMLbl;
    }

    /**
     * After construction this pane holds only the general tab, at index 0.
     */
    public JTabbedPane getAUNMParamsTabbedPane() {
        return AUNMParamsTabbedPane;
    }

    public JLabel getEnableFilteringLbl() {
        return enableFilteringLbl;
    }

    public JPanel getGeneralPanel() {
        return generalPanel;
    }

    public JLabel getInstallerPasswordLbl() {
        return installerPasswordLbl;
    }

    public JLabel getNmIPAddrRangesLbl() {
        return nmIPAddrRangesLbl;
    }

    public JLabel getNmIPAddrSingleLbl() {
        return nmIPAddrSingleLbl;
    }

    public JScrollPane getNmIPAddrsScrollPane() {
        return nmIPAddrsScrollPane;
    }

    public JPanel getPanel1() {
        return panel1;
    }

    public JComboBox getTrapsSendingComboBox() {
        return trapsSendingComboBox;
    }

    public JButton getDeleteAllIPRangesBtn() {
        return deleteAllIPRangesBtn;
    }

    public JButton getDeleteIPRangeBtn() {
        return deleteIPRangeBtn;
    }

    public JButton getDeleteAllSingleIpBtn() {
        return deleteAllSingleIpBtn;
    }

    public JButton getDeleteAllTrapsBtn() {
        return deleteAllTrapsBtn;
    }

    public JButton getDeleteSingleIPBtn() {
        return deleteSingleIPBtn;
    }

    public JButton getDeleteTrapBtn() {
        return deleteTrapBtn;
    }

    /**
     * Returns the panel of the removed tab, which no longer sits inside the tabbed pane after
     * postInitComponents.
     */
    public JPanel getSendTrapsPanel() {
        return sendTrapsPanel;
    }

    public JLabel getApClientIpAddressLbl() {
        return apClientIpAddressLbl;
    }

    public JTextField getApClientIpAddressTxt() {
        return apClientIpAddressTxt;
    }

    /**
     * Tab 0 holds generalPanel. Tab 1, sendTrapsPanel, is removed once construction finishes.
     */
    private JTabbedPane AUNMParamsTabbedPane;
    private JPanel generalPanel;
    private JPanel panel2;
    private JLabel accessToNMLbl;
    private JComboBox accessToNMComboBox;
    private JLabel snmpReadComLbl;
    private JTextField snmpReadComTxt;
    private JLabel snmpWriteComLbl;
    private JTextField snmpWriteComTxt;
    private JLabel installerPasswordLbl;
    private JTextField installerPasswordTxt;
    private JLabel enableFilteringLbl;
    private JComboBox enableFilteringComboBox;
    private JLabel apClientIpAddressLbl;
    private JTextField apClientIpAddressTxt;
    private JPanel panel1;
    private JLabel nmIPAddrRangesLbl;
    private JButton deleteIPRangeBtn;
    private JLabel nmIPAddrSingleLbl;
    private JButton deleteSingleIPBtn;
    private JScrollPane nmIPAddrsScrollPane;
    private JTable nmIPAddrRangesTable;
    /**
     * Holds the single-address table, as nmIPAddrsScrollPane holds the ranges table.
     */
    private JScrollPane scrollPane1;
    private JTable nmIPAddrSingleTable;
    private JButton deleteAllIPRangesBtn;
    private JButton deleteAllSingleIpBtn;
    private JLabel bottomTextLbl;
    private JPanel sendTrapsPanel;
    private JLabel trapsSendingLbl;
    private JComboBox trapsSendingComboBox;
    private JLabel sendTrapsToLbl;
    private JButton deleteTrapBtn;
    private JScrollPane sendTrapsScrollPane;
    private JTable sendTrapsTable;
    private JButton deleteAllTrapsBtn;
    private JLabel bottomTextLbl2;
}
