/*
 * Builds the Swing panel that the bridging VLAN form fills and reads: a link type combo, a data
 * VLAN ID field, a data VLAN priority combo, a management VLAN ID field and a bottom label, placed
 * with a JGoodies FormLayout. The constructor first creates and places the components, then
 * replaces the combo models with real items, then runs translation over the whole panel. Label
 * texts such as "DataVLANID" are set before that translation runs. The getters hand the components
 * to the form, which does all value conversion and validation.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.sul.constants.SuEthernetLinkType;
import com.melletec.vl.util.EnumUtils;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CraftSulMultipleConfigBridgingVLANPanel extends JPanel {
	
	/**
	 * Panel bundle; the form also looks up its VLAN ID error texts here.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigBridgingVLANPanel.class);
	
	/**
	 * Display text of the null priority item.
	 */
	private static final String NULL_STRING = "";
	private static final String PRIORITY_0 = "0";
	private static final String PRIORITY_1 = "1";
	private static final String PRIORITY_2 = "2";
	private static final String PRIORITY_3 = "3";
	private static final String PRIORITY_4 = "4";
	private static final String PRIORITY_5 = "5";
	private static final String PRIORITY_6 = "6";
	private static final String PRIORITY_7 = "7";
	
	public static final String ACTION_CREATE_STR = i18n.translateString("Create");
	public static final String ACTION_DESTROY_STR = i18n.translateString("Destroy");
	
	private JLabel vlanLinkTypeLbl;
	private JComboBox vlanLinkTypeCmb;
	private JLabel dataVLANIDLbl;
	private JTextField dataVLANIDTxt; 
	private JLabel dataVLANPriorityLbl;
	private JComboBox dataVLANPriorityCmb;
	private JLabel managementVLANIDLbl;
	private JTextField managementVLANIDTxt; 
	
	private JLabel bottomTextLbl;
	
	public CraftSulMultipleConfigBridgingVLANPanel()
	{
		// initComponents must run first: postCombos calls setModel on combos that it creates, and
		// would hit null otherwise.
		initComponents();
		postInitComponents();
		
		// Runs last so it reaches every component already added.
		i18n.getSwingInternationalizer().translateComponent(this);
	}
	
	private void postInitComponents()
	{
		postCombos();
	}
	
	private void postCombos()
	{
		postVLANLinkTypeCombo();
		postDataVLANPriorityCombo();
	}
	
	private void postVLANLinkTypeCombo()
	{
		// Item list built from the SuEthernetLinkType enum; it replaces the one-space placeholder
		// model set in initComponents.
		ComboItem[] vlanLinkTypeItems = EnumUtils.getComboItemsForMultiple(SuEthernetLinkType.class);
		vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<ComboItem>(vlanLinkTypeItems));
	}
	private void postDataVLANPriorityCombo()
	{
		// Item values are null, then the Integers 0 through 7. The form casts the selected value
		// to Integer and stores null for the blank item.
		ComboItem[] dataVLANPriorityItems = {
				new ComboItem(null,NULL_STRING),
				new ComboItem(0,PRIORITY_0),
				new ComboItem(1,PRIORITY_1),
				new ComboItem(2,PRIORITY_2),
				new ComboItem(3,PRIORITY_3),
				new ComboItem(4,PRIORITY_4),
				new ComboItem(5,PRIORITY_5),
				new ComboItem(6,PRIORITY_6),
				new ComboItem(7,PRIORITY_7)
		};
		dataVLANPriorityCmb.setModel(new DefaultComboBoxModel<ComboItem>(dataVLANPriorityItems));
	}
	
	private void initComponents() {

		vlanLinkTypeLbl = new JLabel();
		vlanLinkTypeCmb = new JComboBox<ComboItem>();
		dataVLANIDLbl = new JLabel();
		dataVLANIDTxt = new JTextField();
		dataVLANPriorityLbl = new JLabel();
		dataVLANPriorityCmb = new JComboBox<ComboItem>();
		managementVLANIDLbl = new JLabel();
		managementVLANIDTxt = new JTextField(); 
		
		bottomTextLbl = new JLabel();
		
		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(5, 5, 5, 5));
		setPreferredSize(null);
		// Thirteen columns and twenty-seven rows, with gap specs at even indices. Only rows 1, 3,
		// 5 and 27 get components. Columns 1, 9 and 13 and row 27 have grow weights, so extra
		// height goes to the last row.
		setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(90)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(20)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(90)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(20)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(20)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(10)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(10)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.dluY(26), 0),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(10)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(10)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)}));

		vlanLinkTypeLbl.setText("VLANLinkType");
		vlanLinkTypeLbl.setLabelFor(vlanLinkTypeCmb);
		// Label right-aligned in column 3, with its combo in the 90 dlu column 5.
		add(vlanLinkTypeLbl,cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// Placeholder model, replaced by postVLANLinkTypeCombo before the panel is used.
		vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<String>(new String[] { " " }));
		add(vlanLinkTypeCmb,cc.xy(5, 1));


		dataVLANIDLbl.setText("DataVLANID");
		dataVLANIDLbl.setLabelFor(dataVLANIDTxt);

		add(dataVLANIDLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		add(dataVLANIDTxt,cc.xy(5, 3));



		dataVLANPriorityLbl.setText("DataVLANPriority");
		dataVLANPriorityLbl.setLabelFor(dataVLANPriorityCmb);

		// Spans columns 7 to 9 (the 20 dlu spacer, a gap and the right-aligned column), so the
		// priority label sits on row 3 beside the data VLAN ID field, with its combo in column 11.
		add(dataVLANPriorityLbl, cc.xywh(7, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		add(dataVLANPriorityCmb, cc.xy(11, 3));
		
		managementVLANIDLbl.setText("ManagementVLANID");
		managementVLANIDLbl.setLabelFor(managementVLANIDTxt);
		add(managementVLANIDLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(managementVLANIDTxt,cc.xy(5, 5));

		bottomTextLbl.setText("bottomText");
		// Spans columns 1 to 5 of the last row and sits at its bottom edge.
		add(bottomTextLbl, cc.xywh(1, 27, 5, 1 ,CellConstraints.DEFAULT, CellConstraints.BOTTOM));
	}

	public JComboBox getVlanLinkTypeCmb() {
		return vlanLinkTypeCmb;
	}

	/**
	 * Only swaps the field: the combo added to the layout stays on screen, while the getter then
	 * returns the new one.
	 */
	public void setVlanLinkTypeCmb(JComboBox vlanLinkTypeCmb) {
		this.vlanLinkTypeCmb = vlanLinkTypeCmb;
	}

	public JComboBox getDataVLANPriorityCmb() {
		return dataVLANPriorityCmb;
	}

	/**
	 * Same as the link type setter: only the field changes, not the laid-out component.
	 */
	public void setDataVLANPriorityCmb(JComboBox dataVLANPriorityCmb) {
		this.dataVLANPriorityCmb = dataVLANPriorityCmb;
	}

	public JTextField getDataVLANIDTxt() {
		return dataVLANIDTxt;
	}

	public JTextField getManagementVLANIDTxt(){
		return managementVLANIDTxt;
	}

	public JLabel getDataVLANIDLbl() {
		return dataVLANIDLbl;
	}

	public JLabel getDataVLANPriorityLbl() {
		return dataVLANPriorityLbl;
	}

	public JLabel getManagementVLANIDLbl(){
		return managementVLANIDLbl;
	}
	
	public JLabel getVlanLinkTypeLbl() {
		return vlanLinkTypeLbl;
	}

}
