/*
 * Builds a Swing form for VLAN settings: the link type, data and management VLAN IDs and
 * priorities, forwarding support with an editable VLAN ID table, and QinQ fields. The constructor
 * runs in a fixed order. initComponents creates and places every component with placeholder
 * models. The post methods swap in ComboItem models and a SimpleRowTableModel, then the panel goes
 * through the Swing internationalizer and the table controller is initialised. The add and delete
 * buttons and table selection changes are forwarded to one MultipleConfigPanelController, which
 * reaches the buttons, table and model through FwdControllerProperties. Getters and setters expose
 * the components to outside code.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigControllerProperties;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigPanelController;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class CraftMultipleConfigBridgingVLANPanel extends JPanel {

	/**
	 * Looked up once for this class and shared by the static display strings below and by the
	 * constructor's translation pass.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigBridgingVLANPanel.class);
	
	/**
	 * Display text of the null-valued first entry in the optional combos, so those combos can show
	 * a blank choice.
	 */
	private static final String NULL_STRING = "";

	/**
	 * Link type names come from codes 1 to 4 through VlVlanSupportScalar and are then translated.
	 * postVLANLinkTypeCombo pairs each name with the same code as its ComboItem value, so the text
	 * and the value stay matched.
	 */
	private static final String ACCESS_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(1));
	private static final String TRUNK_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(2));
	private static final String HYBRID_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(3));
	private static final String SERVICE_PROVIDER_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(4));

	/**
	 * Built from forwarding support codes 1 and 2, the same values postForwardingSupportCombo
	 * stores in its ComboItems.
	 */
	private static final String FORWARDING_SUPPORT_DISABLE = i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(1));
	private static final String FORWARDING_SUPPORT_ENABLE = i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(2));

	/**
	 * The single column title used for the SimpleRowTableModel. It takes the place of the "VLAN
	 * ID" header of the placeholder model built in initComponents.
	 */
	private static final String[] FORWARDING_TBL_COLS = { i18n.translateString("VLANID") };

	/**
	 * Texts for the priority entries in both priority combos; each is paired with the Integer of
	 * the same number, for example "3" with 3.
	 */
	private static final String PRIORITY_0 = "0";
	private static final String PRIORITY_1 = "1";
	private static final String PRIORITY_2 = "2";
	private static final String PRIORITY_3 = "3";
	private static final String PRIORITY_4 = "4";
	private static final String PRIORITY_5 = "5";
	private static final String PRIORITY_6 = "6";
	private static final String PRIORITY_7 = "7";
	
	/**
	 * Stays null until postForwardingTable runs in the constructor;
	 * FwdControllerProperties.getTableModel returns whatever this field holds when asked.
	 */
	private SimpleRowTableModel forwardingTableModel;

	/**
	 * Field initialisers run before the constructor body, so the controller exists before any
	 * component does. This works because FwdControllerProperties reads the outer fields only when
	 * the controller calls it.
	 */
	private MultipleConfigPanelController fwdTblController = new MultipleConfigPanelController(new FwdControllerProperties());
	
	/**
	 * Texts of the two forwarding table action entries: Create has value 0 and Destroy has value
	 * 1.
	 */
	public static final String ACTION_CREATE_STR = i18n.translateString("Create");
	public static final String ACTION_DESTROY_STR = i18n.translateString("Destroy");

	//
	// Class Definition
	//

	public CraftMultipleConfigBridgingVLANPanel() {
		// The order matters. The post methods call setModel on combos and the table that
		// initComponents creates, so reversing these two calls would throw NullPointerException.
		// The controller is initialised last, once its buttons, table and model all exist.
		initComponents();
		postInitComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		fwdTblController.init();
	}

	//
	// Private methods
	//

	private void postInitComponents() {

		// Combo models first, then the table; neither step reads the other's results.
		postCombos();

		postForwardingTable();

	}

	private void postCombos() {

		postFwdTableActionCombo();

		postVLANLinkTypeCombo();
		
		postDataVLANPriorityCombo();
		
		postManagementVLANPriorityCombo();
		
		postForwardingSupportCombo();
		
	}

	/**
	 * Replaces the placeholder table model with a one-column String model tied to the table
	 * header. It allows several rows to be selected at once and makes every selection change
	 * refresh the controller's button state. The final call hands the same table, model and
	 * controller to VlGUIUtil.
	 */
	private void postForwardingTable() {
		VlGUIUtil.improveTableEditingExperience(forwardingTbl);

		forwardingTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] { new SimpleRowTableModel.ColumnDefinition(FORWARDING_TBL_COLS[0], String.class) },
				forwardingTbl.getTableHeader());
		// The SimpleRowTable is not kept; only what its constructor wires between table, model and
		// controller is needed here.
		new SimpleRowTable(forwardingTbl, forwardingTableModel, fwdTblController);
		ListSelectionModel forwardingTableSelectionModel = forwardingTbl.getSelectionModel();
		forwardingTableSelectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		forwardingTableSelectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Passes the current model field along; by the time any selection event arrives,
				// postForwardingTable has already assigned it.
				fwdSelectionModelSelectionChangedEvent(e, forwardingTableModel);
			}
		});
		VlGUIUtil.prepareTableForMultipleConfig(forwardingTbl, forwardingTableModel, fwdTblController);
	}

	/**
	 * Only asks the controller to re-evaluate the table buttons after each selection change.
	 */
	private void fwdSelectionModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
		fwdTblController.controlTableButtons();
	}

	/**
	 * DefaultComboBoxModel built from an array selects its first element. The blank entry with a
	 * null value is therefore the initial choice, ahead of codes 1 to 4.
	 */
	private void postVLANLinkTypeCombo() {

		ComboItem[] vlanLinkTypeItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, ACCESS_LINK),
				new ComboItem(2, TRUNK_LINK),
				new ComboItem(3, HYBRID_LINK),
				new ComboItem(4, SERVICE_PROVIDER_LINK)
				};
		vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<>(vlanLinkTypeItems));
	}

	/**
	 * No blank entry here, so Create (value 0) is selected initially and an action is always
	 * chosen.
	 */
	private void postFwdTableActionCombo() {
		ComboItem[] fwdTableActionItems = { 
				new ComboItem(0, ACTION_CREATE_STR), 
				new ComboItem(1, ACTION_DESTROY_STR) };
		fwdActionCmb.setModel(new DefaultComboBoxModel<>(fwdTableActionItems));
	}
	
	/**
	 * A blank entry followed by priorities 0 to 7, with each value equal to its text.
	 */
	private void postDataVLANPriorityCombo() {
		ComboItem[] dataVLANPriorityItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(0, PRIORITY_0),
				new ComboItem(1, PRIORITY_1),
				new ComboItem(2, PRIORITY_2),
				new ComboItem(3, PRIORITY_3),
				new ComboItem(4, PRIORITY_4),
				new ComboItem(5, PRIORITY_5),
				new ComboItem(6, PRIORITY_6),
				new ComboItem(7, PRIORITY_7)
		};
		dataVLANPriorityCmb.setModel(new DefaultComboBoxModel<>(dataVLANPriorityItems));
	}
	
	/**
	 * A blank entry, then disable (1) and enable (2), using the codes the display strings were
	 * built from.
	 */
	private void postForwardingSupportCombo() {
		
		ComboItem[] forwardingSupportItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, FORWARDING_SUPPORT_DISABLE),
				new ComboItem(2, FORWARDING_SUPPORT_ENABLE)
		};
		forwardingSupportCmb.setModel(new DefaultComboBoxModel<>(forwardingSupportItems));
	}
	
	/**
	 * Same items as the data priority combo, but in a separate array so the two combos get
	 * separate models and separate selections.
	 */
	private void postManagementVLANPriorityCombo() {
	
		ComboItem[] managementVLANPriorityItems = {
				new ComboItem(null, NULL_STRING),
				new ComboItem(0, PRIORITY_0),
				new ComboItem(1, PRIORITY_1),
				new ComboItem(2, PRIORITY_2),
				new ComboItem(3, PRIORITY_3),
				new ComboItem(4, PRIORITY_4),
				new ComboItem(5, PRIORITY_5),
				new ComboItem(6, PRIORITY_6),
				new ComboItem(7, PRIORITY_7)
		};
		managementVLANPriorityCmb.setModel(new DefaultComboBoxModel<>(managementVLANPriorityItems));
		
	}
	//
	// Public methods
	//
	
	public JComboBox getFwdActionCmb() {
		return fwdActionCmb;
	}

	//
	// Event Handlers
	//

	private void fwdAddBtnActionPerformed(ActionEvent e) {
		// The controller finds the table and model through FwdControllerProperties, so nothing is
		// passed along here.
		fwdTblController.btnAddMouseClicked();
	}

	private void fwdDeleteBtnActionPerformed(ActionEvent e) {
		// As with add, the controller works on the current table selection through its properties
		// object.
		fwdTblController.btnDeleteMouseClicked();
	}
	
	//
	// Generated Code
	//

	private void initComponents() {

		// Supplies the titled separators for the forwarding and QinQ sections.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

		vlanLinkTypeLbl = new JLabel();
		vlanLinkTypeCmb = new JComboBox<>();
		dataVLANIDLbl = new JLabel();
		dataVLANIDTxt = new JTextField();
		dataVLANPriorityLbl = new JLabel();
		dataVLANPriorityCmb = new JComboBox<>();
		managementVLANIDLbl = new JLabel();
		managementVLANIDTxt = new JTextField();
		managementVLANPriorityLbl = new JLabel();
		managementVLANPriorityCmb = new JComboBox<>();
		fwdSpr = compFactory.createSeparator("forwarding");
		panel1 = new JPanel();
		forwardingSupportLbl = new JLabel();
		forwardingSupportCmb = new JComboBox<>();
		forwardingTableSpr = compFactory.createSeparator("ForwardingTable");
		fwdActionLbl = new JLabel();
		fwdActionCmb = new JComboBox<>();
		panel2 = new JPanel();
		fwdAddBtn = new JButton();
		fwdDeleteBtn = new JButton();
		scrollPane1 = new JScrollPane();
		forwardingTbl = new JTable();
		separator1 = compFactory.createSeparator("QinQ");
		label1 = new JLabel();
		vlanQinQEthertypeLbl = new JLabel();
		vlanQinQEthertypeTxt = new JTextField();
		serviceProviderVLANIDLbl = new JLabel();
		serviceProviderVLANIDTxt = new JTextField();
		bottomTextLbl = new JLabel();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// The grid has 13 columns. Columns 1 and 13 grow with weight 1.0 and centre the content, 5
		// and 11 are 90 dlu fields, 7 is a 20 dlu spacer and 9 holds right-aligned labels. Of the
		// 27 rows, odd rows carry content and even rows are gaps; row 27 grows so the bottom text
		// ends up at the lower edge.
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setPreferredSize(null);
		setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(20)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(20)), FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(20)),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC, new RowSpec(RowSpec.FILL, Sizes.dluY(26), 0), FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)), FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1) }));

		// ---- vlanLinkTypeLbl ----
		vlanLinkTypeLbl.setText("VLANLinkType");
		vlanLinkTypeLbl.setLabelFor(vlanLinkTypeCmb);
		add(vlanLinkTypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- vlanLinkTypeCmb ----
		vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<>(new String[] { " " }));
		// The one-space model set just above is a placeholder that postVLANLinkTypeCombo replaces.
		add(vlanLinkTypeCmb, cc.xy(5, 1));

		// ---- dataVLANIDLbl ----
		dataVLANIDLbl.setText("DataVLANID");
		dataVLANIDLbl.setLabelFor(dataVLANIDTxt);
		add(dataVLANIDLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(dataVLANIDTxt, cc.xy(5, 3));

		// ---- dataVLANPriorityLbl ----
		dataVLANPriorityLbl.setText("DataVLANPriority");
		dataVLANPriorityLbl.setLabelFor(dataVLANPriorityCmb);
		// The label spans columns 7 to 9 and is right-aligned, so it sits next to its combo in
		// column 11.
		add(dataVLANPriorityLbl, cc.xywh(7, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- dataVLANPriorityCmb ----
		add(dataVLANPriorityCmb, cc.xy(11, 3));

		// ---- managementVLANIDLbl ----
		managementVLANIDLbl.setText("ManagementVLANID");
		managementVLANIDLbl.setLabelFor(managementVLANIDTxt);
		add(managementVLANIDLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(managementVLANIDTxt, cc.xy(5, 5));

		// ---- managementVLANPriorityLbl ----
		managementVLANPriorityLbl.setText("ManagementVLANPriority");
		managementVLANPriorityLbl.setLabelFor(managementVLANPriorityCmb);
		add(managementVLANPriorityLbl, cc.xywh(7, 5, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- managementVLANPriorityCmb ----
		add(managementVLANPriorityCmb, cc.xy(11, 5));

		// ---- fwdSpr ----
		add(fwdSpr, cc.xywh(1, 9, 13, 1));

		// ======== panel1 ========
		{
			// panel1 uses its own 7-column grid centred by the two growing outer columns. Its last
			// row is fixed at 100 dlu and holds the table's scroll pane.
			panel1.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(90)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(100)) }));

			// ---- forwardingSupportLbl ----
			forwardingSupportLbl.setText("ForwardingSupport");
			forwardingSupportLbl.setLabelFor(forwardingSupportCmb);
			panel1.add(forwardingSupportLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

			// ---- forwardingSupportCmb ----
			panel1.add(forwardingSupportCmb, cc.xy(5, 1));

			// ---- forwardingTableSpr ----
			panel1.add(forwardingTableSpr, cc.xywh(3, 3, 3, 1));

			// ---- fwdActionLbl ----
			fwdActionLbl.setText("Action");
			panel1.add(fwdActionLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel1.add(fwdActionCmb, cc.xy(5, 5));

			// ======== panel2 ========
			{
				// The growing first column pushes the add and delete buttons, in columns 3 and 5,
				// to the right edge of panel2.
				panel2.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC }, RowSpec.decodeSpecs("default")));

				// ---- fwdAddBtn ----
				fwdAddBtn.setText("Add");
				fwdAddBtn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						fwdAddBtnActionPerformed(e);
					}
				});
				panel2.add(fwdAddBtn, cc.xy(3, 1));

				// ---- fwdDeleteBtn ----
				fwdDeleteBtn.setText("Delete");
				fwdDeleteBtn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						fwdDeleteBtnActionPerformed(e);
					}
				});
				panel2.add(fwdDeleteBtn, cc.xy(5, 1));
			}
			// panel2 spans panel1 columns 3 to 5, the same width as the label and combo above it.
			panel1.add(panel2, cc.xywh(3, 7, 3, 1));

			// ======== scrollPane1 ========
			{

				// ---- forwardingTbl ----
				forwardingTbl.setModel(new DefaultTableModel(new Object[][] { { null }, { null }, { null }, { null }, { null }, { null }, { null }, { null }, { null }, { null }, { null },
						{ null }, { null }, { null }, { null }, { null } }, new String[] { "VLAN ID" }));
				// The 16 null rows and "VLAN ID" header form a placeholder model;
				// postForwardingTable replaces it with forwardingTableModel.
				scrollPane1.setViewportView(forwardingTbl);
			}
			panel1.add(scrollPane1, cc.xywh(3, 9, 3, 1));
		}
		// panel1 takes row 11 across all 13 outer columns, which keeps its inner grid centred.
		add(panel1, cc.xywh(1, 11, 13, 1));

		// ---- separator1 ----
		add(separator1, cc.xywh(1, 15, 13, 1));

		// ---- label1 ----
		label1.setText("WarningText");
		// Placed in row 19, a 26 dlu filling row, and spans columns 3 to 13 so longer text has
		// room.
		add(label1, cc.xywh(3, 19, 11, 1));

		// ---- vlanQinQEthertypeLbl ----
		vlanQinQEthertypeLbl.setText("VLANQinQEthertype");
		vlanQinQEthertypeLbl.setLabelFor(vlanQinQEthertypeTxt);
		add(vlanQinQEthertypeLbl, cc.xy(3, 23));
		add(vlanQinQEthertypeTxt, cc.xy(5, 23));

		// ---- serviceProviderVLANIDLbl ----
		serviceProviderVLANIDLbl.setText("ServiceProviderVLANID");
		serviceProviderVLANIDLbl.setLabelFor(serviceProviderVLANIDTxt);
		add(serviceProviderVLANIDLbl, cc.xy(9, 23));
		add(serviceProviderVLANIDTxt, cc.xy(11, 23));

		// ---- bottomTextLbl ----
		bottomTextLbl.setText("bottomText");
		// Spans columns 1 to 5 and is bottom-aligned inside row 27, the only growing row.
		add(bottomTextLbl, cc.xywh(1, 27, 5, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
	}

	//
	// Getters and Setters
	//

	public JComboBox getVlanLinkTypeCmb() {
		return vlanLinkTypeCmb;
	}

	public void setVlanLinkTypeCmb(JComboBox vlanLinkTypeCmb) {
		// Only the field changes: the panel still shows the combo that initComponents added, and
		// that combo keeps its model.
		this.vlanLinkTypeCmb = vlanLinkTypeCmb;
	}

	public JComboBox getDataVLANPriorityCmb() {
		return dataVLANPriorityCmb;
	}

	public void setDataVLANPriorityCmb(JComboBox dataVLANPriorityCmb) {
		this.dataVLANPriorityCmb = dataVLANPriorityCmb;
	}

	public JTextField getDataVLANIDTxt() {
		return dataVLANIDTxt;
	}

	public JComboBox getManagementVLANPriorityCmb() {
		return managementVLANPriorityCmb;
	}

	public void setManagementVLANPriorityCmb(JComboBox managementVLANPriorityCmb) {
		this.managementVLANPriorityCmb = managementVLANPriorityCmb;
	}

	public JTextField getManagementVLANIDTxt() {
		return managementVLANIDTxt;
	}

	public JComboBox getForwardingSupportCmb() {
		return forwardingSupportCmb;
	}

	public void setForwardingSupportCmb(JComboBox forwardingSupportCmb) {
		this.forwardingSupportCmb = forwardingSupportCmb;
	}

	public JTable getForwardingTbl() {
		return forwardingTbl;
	}

	public void setForwardingTbl(JTable forwardingTbl) {
		// The controller's getTable returns this field, so after replacement it sees the new
		// table. The selection listener and SimpleRowTableModel remain attached to the old one.
		this.forwardingTbl = forwardingTbl;
	}

	public JTextField getVlanQinQEthertypeTxt() {
		return vlanQinQEthertypeTxt;
	}

	public void setVlanQinQEthertypeTxt(JTextField vlanQinQEthertypeTxt) {
		// The panel keeps displaying the text field added in initComponents, not the replacement.
		this.vlanQinQEthertypeTxt = vlanQinQEthertypeTxt;
	}

	public JTextField getServiceProviderVLANIDTxt() {
		return serviceProviderVLANIDTxt;
	}

	public JButton getFwdAddBtn() {
		return fwdAddBtn;
	}

	public JButton getFwdDeleteBtn() {
		return fwdDeleteBtn;
	}

	/**
	 * Non-null after construction, because the constructor runs postForwardingTable.
	 */
	public SimpleRowTableModel getForwardingTableModel() {
		return forwardingTableModel;
	}

	public JLabel getDataVLANIDLbl() {
		return dataVLANIDLbl;
	}

	public JLabel getDataVLANPriorityLbl() {
		return dataVLANPriorityLbl;
	}

	public JLabel getManagementVLANIDLbl() {
		return managementVLANIDLbl;
	}

	public JLabel getManagementVLANPriorityLbl() {
		return managementVLANPriorityLbl;
	}

	public JLabel getServiceProviderVLANIDLbl() {
		return serviceProviderVLANIDLbl;
	}

	public JLabel getVlanLinkTypeLbl() {
		return vlanLinkTypeLbl;
	}

	public JLabel getVlanQinQEthertypeLbl() {
		return vlanQinQEthertypeLbl;
	}
	/**
	 * Adapts this panel for the controller by returning the forwarding buttons, table and model
	 * from the outer fields at each call. It returns no revert button and reports 20 through
	 * getMaxNoOfAuthManagers.
	 */
	private class FwdControllerProperties implements MultipleConfigControllerProperties {

		@Override
		public int getMaxNoOfAuthManagers() {
			return 20;
		}

		@Override
		public JButton getAddBtn() {
			return fwdAddBtn;
		}

		@Override
		public JButton getDeleteButton() {
			return fwdDeleteBtn;
		}

		@Override
		public JButton getRevertButton() {
			// No revert button is placed on this panel.
			return null;
		}

		@Override
		public SimpleRowTableModel getTableModel() {
			return forwardingTableModel;
		}

		@Override
		public JTable getTable() {
			return forwardingTbl;
		}
	}


	public void setFwdActionCmb(JComboBox fwdActionCmb) {
		// The old combo stays in panel1, and getFwdActionCmb returns the replacement from now on.
		this.fwdActionCmb = fwdActionCmb;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JLabel vlanLinkTypeLbl;
	/**
	 * Each component field below is assigned in initComponents and added to this panel or one of
	 * its inner panels there.
	 */
	private JComboBox vlanLinkTypeCmb;
	private JLabel dataVLANIDLbl;
	private JTextField dataVLANIDTxt;
	private JLabel dataVLANPriorityLbl;
	private JComboBox dataVLANPriorityCmb;
	private JLabel managementVLANIDLbl;
	private JTextField managementVLANIDTxt;
	private JLabel managementVLANPriorityLbl;
	private JComboBox managementVLANPriorityCmb;
	private JComponent fwdSpr;
	private JPanel panel1;
	private JLabel forwardingSupportLbl;
	private JComboBox forwardingSupportCmb;
	private JComponent forwardingTableSpr;
	private JLabel fwdActionLbl;
	private JComboBox fwdActionCmb;
	private JPanel panel2;
	private JButton fwdAddBtn;
	private JButton fwdDeleteBtn;
	private JScrollPane scrollPane1;
	private JTable forwardingTbl;
	private JComponent separator1;
	private JLabel label1;
	private JLabel vlanQinQEthertypeLbl;
	private JTextField vlanQinQEthertypeTxt;
	private JLabel serviceProviderVLANIDLbl;
	private JTextField serviceProviderVLANIDTxt;
	private JLabel bottomTextLbl;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
