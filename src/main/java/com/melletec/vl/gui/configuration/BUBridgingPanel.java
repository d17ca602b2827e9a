/*
 * Builds a Swing configuration panel with two tabs, general and vlan, holding bridging settings:
 * an aging-time spinner, broadcast/multicast limiter fields, an Ethernet frame size choice with
 * its read-only running value, management VLAN fields and a two-column forwarding table. The
 * constructor first runs initComponents, which creates every child and places it with JGoodies
 * FormLayout. It then runs postInitComponents, which translates the panel, swaps the placeholder
 * combo models for coded ComboItem lists, installs the forwarding table model and fills the frame
 * size combo from its enum. The panel keeps no setting values itself; callers read and write them
 * through the getters, which return the live components.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.constants.BrzaccVLEthernetFrameSize;
import com.melletec.vl.util.EnumUtils;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class BUBridgingPanel extends JPanel {
	/**
	 * A single static translator is shared by every instance. postInitComponents uses it both on
	 * the built component tree and to produce each combo caption and table column heading.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(BUBridgingPanel.class);

	/**
	 * Holds the forwarding support combo and the forwarding table. It sits inside the vlan tab
	 * rather than having a tab of its own, and it is the only container here with both a getter
	 * and a setter.
	 */
	private JPanel				forwardingPanel;
	private JTabbedPane buBridgingTabbedPane;
	private JPanel				generalPanel;
	private JLabel				agingTimeLbl;
	private JSpinner			agingTimeSpinner;
	private JComponent			ethernetBroadcastMulticastLimiterSeparator;
	private JLabel				limiterOptionLbl;
	private JComboBox			limiterOptionComboBox;
	private JLabel				limiterThresholdLbl;
	private JSpinner			limiterThresholdSpinner;
	private JLabel				sendTrapIntervalLbl;
	private JSpinner			sendTrapIntervalSpinner;
	/**
	 * Nested form placed across the full width of the general tab at row 15. It holds the frame
	 * size separator, the frame size combo and the running frame size field.
	 */
	private JPanel              ethernetFrameSizePnl;
	private JComponent ethernetFrameSizeSeparator;
	private JLabel ethernetFrameSizeLbl;
	private JComboBox ethernetFrameSizeCmb;
	private JLabel runningEthernetFrameSizeLbl;
	/**
	 * Display only: initComponents turns editing off, so its text can be set only through
	 * getRunningEthernetFrameSizeTxt.
	 */
	private JTextField runningEthernetFrameSizeTxt;
	private JLabel              label2;
	private JPanel				vlanPanel;
	private JLabel				vlanLinkTypeLbl;
	private JComboBox			vlanLinkTypeComboBox;
	private JCheckBox			managementVlanIdCheckBox;
	private JSpinner			managementVlanIdSpinner;
	private JLabel				managementVlanPriorityLbl;
	private JComboBox			managementVlanPriorityComboBox;
	private JLabel				forwardingSupportLbl;
	private JComboBox			forwardingSupportComboBox;
	private JLabel				forwardingTableLbl;
	private JScrollPane			scrollPane1;
	private JTable				forwardingTbl;
	private JLabel				label3;

	/**
	 * The order matters. postInitComponents dereferences fields that initComponents creates, so
	 * calling it first would throw NullPointerException.
	 */
	public BUBridgingPanel() {
		initComponents();
		postInitComponents();
	}

	public JPanel getForwardingPanel() {
		return forwardingPanel;
	}

	/**
	 * Only reassigns the field. The panel already added inside vlanPanel stays in the layout, so
	 * later getter calls return a component that is not on screen.
	 */
	public void setForwardingPanel(JPanel forwardingPanel) {
		this.forwardingPanel = forwardingPanel;
	}

	/**
	 * Runs once, after the component tree exists. It translates the tree, gives each coded combo
	 * its list of ComboItem entries, turns forwardingTbl into a two-column editable table and
	 * loads the frame size choices.
	 */
	@SuppressWarnings("boxing")
    private void postInitComponents() {
		// Runs only after initComponents has built and labelled every child, so the whole tree,
		// tab titles included, is present when it is passed in.
		i18n.getSwingInternationalizer().translateComponent(this);
		VlGUIUtil.improveTableEditingExperience(this);

		// Each array is sized exactly to the entries filled in below. Adding an option means
		// raising its length too, or the assignment throws ArrayIndexOutOfBoundsException.
		ComboItem[] limiterOption = new ComboItem[4];
		ComboItem[] vlanLinkType = new ComboItem[2];
		ComboItem[] forwardingSupport = new ComboItem[2];
		ComboItem[] managementVlanPriority = new ComboItem[8];

		// limiterOption يمكن أن تأخذ القيم:
		limiterOption[0] = new ComboItem(1, i18n.translateString("disable"));
		// Codes run from 1 to 4 in list order, so index n holds code n+1. For example, picking
		// limitOnlyBroadcasts at index 1 gives the item carrying 2.
		limiterOption[1] = new ComboItem(2, i18n.translateString("limitOnlyBroadcasts"));
		limiterOption[2] = new ComboItem(3, i18n.translateString("limitMulticastsExceptBroadcasts"));
		limiterOption[3] = new ComboItem(4, i18n.translateString("limitAllMulticasts"));
		// vlanLinkType يمكن أن تأخذ القيم:
		vlanLinkType[0] = new ComboItem(2, i18n.translateString("trunkLink"));
		// Link type codes start at 2, not 1. Index 0 is trunkLink with 2 and index 1 is hybridLink
		// with 3, so the code cannot be taken from the selected index.
		vlanLinkType[1] = new ComboItem(3, i18n.translateString("hybridLink"));
		// forwardingSupport يمكن أن تأخذ:
		forwardingSupport[0] = new ComboItem(1,i18n.translateString("disable"));
		// Here 1 stands for disable and 2 for enable, the same disable code 1 that the limiter
		// list uses.
		forwardingSupport[1] = new ComboItem(2,i18n.translateString("enable"));
		// managementVlanPriority يمكن أن تأخذ:
		managementVlanPriority[0] = new ComboItem(0,i18n.translateString("0")); //$NON-NLS-1$
		// This is the one list whose code equals both its index and its caption key. For example,
		// index 5 holds code 5 with the key "5".
		managementVlanPriority[1] = new ComboItem(1,i18n.translateString("1")); //$NON-NLS-1$
		managementVlanPriority[2] = new ComboItem(2,i18n.translateString("2")); //$NON-NLS-1$
		managementVlanPriority[3] = new ComboItem(3,i18n.translateString("3")); //$NON-NLS-1$
		managementVlanPriority[4] = new ComboItem(4,i18n.translateString("4")); //$NON-NLS-1$
		managementVlanPriority[5] = new ComboItem(5,i18n.translateString("5")); //$NON-NLS-1$
		managementVlanPriority[6] = new ComboItem(6,i18n.translateString("6")); //$NON-NLS-1$
		managementVlanPriority[7] = new ComboItem(7,i18n.translateString("7")); //$NON-NLS-1$

		// Replaces the single-blank placeholder model set in initComponents. Each of the four
		// coded combos gets the same two steps: a new model, then popup sizing.
		limiterOptionComboBox.setModel(new DefaultComboBoxModel<ComboItem>(limiterOption));
		VlGUIUtil.adjustComboPopupSize(limiterOptionComboBox, true);

		vlanLinkTypeComboBox.setModel(new DefaultComboBoxModel<ComboItem>(vlanLinkType));
		VlGUIUtil.adjustComboPopupSize(vlanLinkTypeComboBox, true);

		forwardingSupportComboBox.setModel(new DefaultComboBoxModel<ComboItem>(forwardingSupport));
		VlGUIUtil.adjustComboPopupSize(forwardingSupportComboBox, true);

		managementVlanPriorityComboBox.setModel(new DefaultComboBoxModel<ComboItem>(managementVlanPriority));
		VlGUIUtil.adjustComboPopupSize(managementVlanPriorityComboBox, true);
		
		//// Forwarding Table
		// ولأجل إعداد قالب الشبكة يمكن تعريف وصف للأعمدة وإعطاء عنوان لكل عمود من أعمدة الشبكة المطلوب إنشاؤها 
		SimpleRowTableModel forwardingTableModel = new SimpleRowTableModel
					(new SimpleRowTableModel.ColumnDefinition[]{
		                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("no"), String.class),
		                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("vlanId"), String.class),
		            },getForwardingTbl().getTableHeader());
		//يمكن إعداد قابلية التحرير لكل عمود
		forwardingTableModel.setColumnReadonly(0,true);
		// Only the vlanId column accepts edits. The no column stays read-only.
		forwardingTableModel.setColumnReadonly(1,false);
		//وفي النهاية يمكن إعداد الشبكة ب "الشكل المناسب" 
		new SimpleRowTable(getForwardingTbl(), forwardingTableModel, null);
		
		// The cast requires forwardingTbl to use a DefaultTableColumnModel. The columns exist only
		// once the two-column model is installed, because the empty DefaultTableModel from
		// initComponents yields none and getColumn(0) would fail.
		TableColumn colModel = (	(DefaultTableColumnModel)forwardingTbl.getColumnModel()
				).getColumn(0);
		// A preferred width of 10 against 100 keeps the no column narrow beside the vlanId column.
		colModel.setPreferredWidth(10);
		colModel = (	(DefaultTableColumnModel)forwardingTbl.getColumnModel()
				).getColumn(1);
		colModel.setPreferredWidth(100);
		// ethernetFrameSizeCmb gets no placeholder model in initComponents, so it has no items
		// until this enum fill runs.
		EnumUtils.fillComboFromEnum(ethernetFrameSizeCmb, BrzaccVLEthernetFrameSize.values());
	}

	public JSpinner getAgingTimeSpinner() {
		return agingTimeSpinner;
	}

	public void setAgingTimeSpinner(JSpinner agingTimeSpinner) {
		this.agingTimeSpinner = agingTimeSpinner;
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

	public JComboBox getLimiterOptionComboBox() {
		return limiterOptionComboBox;
	}

	public void setLimiterOptionComboBox(JComboBox limiterOptionComboBox) {
		this.limiterOptionComboBox = limiterOptionComboBox;
	}

	public JSpinner getLimiterThresholdSpinner() {
		return limiterThresholdSpinner;
	}

	public void setLimiterThresholdSpinner(JSpinner limiterThresholdSpinner) {
		this.limiterThresholdSpinner = limiterThresholdSpinner;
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

	public JSpinner getSendTrapIntervalSpinner() {
		return sendTrapIntervalSpinner;
	}

	public void setSendTrapIntervalSpinner(JSpinner sendTrapIntervalSpinner) {
		this.sendTrapIntervalSpinner = sendTrapIntervalSpinner;
	}

	public JComboBox getVlanLinkTypeComboBox() {
		return vlanLinkTypeComboBox;
	}

	public void setVlanLinkTypeComboBox(JComboBox vlanLinkTypeComboBox) {
		this.vlanLinkTypeComboBox = vlanLinkTypeComboBox;
	}

	/**
	 * Creates every child first and only then lays them out. One CellConstraints instance is
	 * reused for every add call across all nested forms. Label and tab texts are set here as
	 * identifiers such as agingTime, and the translation in postInitComponents runs after this.
	 */
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		buBridgingTabbedPane = new JTabbedPane();
		generalPanel = new JPanel();
		agingTimeLbl = new JLabel();
		agingTimeSpinner = new JSpinner();
		ethernetBroadcastMulticastLimiterSeparator = compFactory.createSeparator("ethernetBroadcastMulticastLimiter");
		limiterOptionLbl = new JLabel();
		limiterOptionComboBox = new JComboBox<String>();
		limiterThresholdLbl = new JLabel();
		limiterThresholdSpinner = new JSpinner();
		sendTrapIntervalLbl = new JLabel();
		sendTrapIntervalSpinner = new JSpinner();
		ethernetFrameSizePnl = new JPanel();
		ethernetFrameSizeSeparator = compFactory.createSeparator("ethernetFrameSize");
		ethernetFrameSizeLbl = compFactory.createLabel("EthernetFrameSize");
		ethernetFrameSizeCmb = new JComboBox();
		runningEthernetFrameSizeLbl = compFactory.createLabel("runningEthernetFrameSize");
		runningEthernetFrameSizeTxt = new JTextField();
		label2 = new JLabel();
		vlanPanel = new JPanel();
		vlanLinkTypeLbl = new JLabel();
		vlanLinkTypeComboBox = new JComboBox<String>();
		managementVlanIdCheckBox = new JCheckBox();
		managementVlanIdSpinner = new JSpinner();
		managementVlanPriorityLbl = new JLabel();
		managementVlanPriorityComboBox = new JComboBox<String>();
		forwardingPanel = new JPanel();
		forwardingSupportLbl = new JLabel();
		forwardingSupportComboBox = new JComboBox<String>();
		forwardingTableLbl = new JLabel();
		scrollPane1 = new JScrollPane();
		forwardingTbl = new JTable();
		label3 = new JLabel();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// Sizes are in pixels. The minimum is 400 by 460 and the preferred size is 600 by 430.
		setMinimumSize(new Dimension(400, 460));
		setPreferredSize(new Dimension(600, 430));
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// One column and one row, both growing, so the tabbed pane added last fills all space
		// inside the 5dlu border.
		setLayout(new FormLayout("default:grow", "148dlu:grow"));

		// ======== buBridgingTabbedPane ========
		{
			// Sets a 291 by 160 pixel floor for the tabbed pane, separate from the outer panel's
			// own minimum.
			buBridgingTabbedPane.setMinimumSize(new Dimension(291, 160));

			//======== generalPanel ========
			{
				generalPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				// Odd columns and rows hold content, and even ones are gaps. Labels go in column 3
				// and editors in the 90dlu column 5, between growing columns 1 and 7. Rows 3 and 7
				// are 10dlu spacers, and row 17 takes all spare height.
				generalPanel.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(90)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(10)), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, }));

				//---- agingTimeLbl ----
				agingTimeLbl.setText("agingTime");
				generalPanel.add(agingTimeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				generalPanel.add(agingTimeSpinner, cc.xy(5, 1));
				// The limiter separator occupies row 5 and spans all seven columns, between the
				// two 10dlu spacer rows.
				generalPanel.add(ethernetBroadcastMulticastLimiterSeparator, cc.xywh(1, 5, 7, 1));

				//---- limiterOptionLbl ----
				limiterOptionLbl.setText("limiterOption");
				generalPanel.add(limiterOptionLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- limiterOptionComboBox ----
				limiterOptionComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {" "}));
				// Until postInitComponents installs the coded list, the combo shows a model
				// holding one blank string.
				generalPanel.add(limiterOptionComboBox, cc.xy(5, 9));

				//---- limiterThresholdLbl ----
				limiterThresholdLbl.setText("limiterThreshold");
				generalPanel.add(limiterThresholdLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				generalPanel.add(limiterThresholdSpinner, cc.xy(5, 11));

				//---- sendTrapIntervalLbl ----
				sendTrapIntervalLbl.setText("sendTrapInterval");
				generalPanel.add(sendTrapIntervalLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				generalPanel.add(sendTrapIntervalSpinner, cc.xy(5, 13));
				
				// ==== EthernetFrameSizePnl
				ethernetFrameSizePnl.setLayout(new FormLayout(new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(90)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(113)),
					}, new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
					}));
				
				// Row 1 is left empty as a top gap, so the separator sits in row 3 across all
				// seven columns.
				ethernetFrameSizePnl.add(ethernetFrameSizeSeparator, cc.xywh(1,3,7,1));
				
				// --- ethernetFrameSizeLbl
				ethernetFrameSizeLbl.setHorizontalAlignment(SwingConstants.TRAILING);
				// The label is trailing-aligned in the default-width column 3. Its combo goes in
				// the 90dlu column 5 of the same row.
				ethernetFrameSizePnl.add(ethernetFrameSizeLbl, cc.xy(3,5));
				
				// --- ethernetFrameSizeCmb
				ethernetFrameSizePnl.add(ethernetFrameSizeCmb, cc.xy(5,5));
				
				// --- runningEthernetFrameSizeLbl
				runningEthernetFrameSizeLbl.setHorizontalAlignment(SwingConstants.TRAILING);
				ethernetFrameSizePnl.add(runningEthernetFrameSizeLbl, cc.xy(3,7));
				
				// --- runningEthernetFrameSizeTxt
				runningEthernetFrameSizeTxt.setEditable(false);
				ethernetFrameSizePnl.add(runningEthernetFrameSizeTxt, cc.xy(5,7));

				// This nested form repeats the parent's first five columns, but its last column is
				// fixed at 113dlu instead of growing. It is placed across row 15 of the general
				// tab.
				generalPanel.add(ethernetFrameSizePnl, cc.xywh(1,15,7,1));
				
				//---- label2 ----
				label2.setText("bottomText");
				// The growing row 17 above takes the spare height, which pushes this text to the
				// bottom of the tab.
				generalPanel.add(label2, cc.xywh(1, 19, 7, 1));
			}
			buBridgingTabbedPane.addTab("general", generalPanel);

			//======== vlanPanel ========
			{
				vlanPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				// Content rows are 1, 3 and 5 for the three VLAN fields. Row 7 is a 25dlu spacer,
				// row 9 is a fixed 150dlu band for forwardingPanel and row 11 grows.
				vlanPanel.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(70)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(25)), FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(150)), FormFactory.LINE_GAP_ROWSPEC, new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, }));

				//---- vlanLinkTypeLbl ----
				vlanLinkTypeLbl.setText("vlanLinkType");
				vlanPanel.add(vlanLinkTypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- vlanLinkTypeComboBox ----
				vlanLinkTypeComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {" "}));
				vlanPanel.add(vlanLinkTypeComboBox, cc.xy(5, 1));

				//---- managementVlanIdCheckBox ----
				managementVlanIdCheckBox.setText("managementVlanId");
				// The check box takes the label column, so its own text serves as the caption for
				// the spinner beside it.
				vlanPanel.add(managementVlanIdCheckBox, cc.xy(3, 3));
				vlanPanel.add(managementVlanIdSpinner, cc.xy(5, 3));

				//---- managementVlanPriorityLbl ----
				managementVlanPriorityLbl.setText("managementVlanPriority");
				vlanPanel.add(managementVlanPriorityLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- managementVlanPriorityComboBox ----
				managementVlanPriorityComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {" "}));
				vlanPanel.add(managementVlanPriorityComboBox, cc.xy(5, 5));

				//======== forwardingPanel ========
				{
					// Preferred size is 600 by 460 pixels, but the vlanPanel row holding this
					// panel is fixed at 150dlu.
					forwardingPanel.setPreferredSize(new Dimension(600, 460));
					// Column 2 is a 3dlu gap and column 3 a 22dlu indent before the left-aligned
					// labels in column 4. The combo goes in the 70dlu column 6, and row 5 is a
					// fixed 120dlu band for the table.
					forwardingPanel.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), new ColumnSpec(Sizes.DLUX3), new ColumnSpec(Sizes.dluX(22)), FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(70)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0), }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(120)), }));

					//---- forwardingSupportLbl ----
					forwardingSupportLbl.setText("forwardingSupport");
					forwardingPanel.add(forwardingSupportLbl, cc.xywh(4, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));

					//---- forwardingSupportComboBox ----
					forwardingSupportComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {" "}));
					forwardingPanel.add(forwardingSupportComboBox, cc.xy(6, 1));

					//---- forwardingTableLbl ----
					forwardingTableLbl.setText("forwardingTable");
					forwardingPanel.add(forwardingTableLbl, cc.xy(4, 3));

					//======== scrollPane1 ========
					{
						// The vertical scrollbar always shows, even when the table has no rows.
						scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

						//---- forwardingTbl ----
						forwardingTbl.setModel(new DefaultTableModel());
						// Requests an 80-pixel-high viewport, 450 pixels wide.
						forwardingTbl.setPreferredScrollableViewportSize(new Dimension(450, 80));
						scrollPane1.setViewportView(forwardingTbl);
					}
					// The scroll pane spans columns 4 to 6 and fills the 120dlu row vertically.
					forwardingPanel.add(scrollPane1, cc.xywh(4, 5, 3, 1, CellConstraints.DEFAULT, CellConstraints.FILL));
				}
				// Placed across all seven columns in the fixed 150dlu row 9.
				vlanPanel.add(forwardingPanel, cc.xywh(1, 9, 7, 1));

				//---- label3 ----
				label3.setText("bottomText");
				// The growing row 11 pushes this text to the bottom of the vlan tab.
				vlanPanel.add(label3, cc.xywh(1, 13, 7, 1));
			}
			// Adding the tabs in this order puts general at tab index 0 and vlan at index 1.
			buBridgingTabbedPane.addTab("vlan", vlanPanel);
		}

		// Fills the single cell of the outer layout in both directions.
		add(buBridgingTabbedPane, cc.xywh(1,1,1,1,CellConstraints.FILL,CellConstraints.FILL));
	}

	public JCheckBox getManagementVlanIdCheckBox() {
		return managementVlanIdCheckBox;
	}

	public void setManagementVlanIdCheckBox(JCheckBox managementVlanIdCheckBox) {
		this.managementVlanIdCheckBox = managementVlanIdCheckBox;
	}

	public JComboBox getEthernetFrameSizeCmb() {
		return ethernetFrameSizeCmb;
	}

	/**
	 * The parameter name differs from the field, but it sets ethernetFrameSizeCmb.
	 */
	public void setEthernetFrameSizeCmb(JComboBox ethernetFrameSizeComboBox) {
		this.ethernetFrameSizeCmb = ethernetFrameSizeComboBox;
	}

	public JTextField getRunningEthernetFrameSizeTxt() {
		return runningEthernetFrameSizeTxt;
	}

	public void setRunningEthernetFrameSizeTxt(JTextField runningEthernetFrameSizeTxt) {
		this.runningEthernetFrameSizeTxt = runningEthernetFrameSizeTxt;
	}

	/**
	 * Read-only accessors. These fields have no setter, so they keep the instances built in
	 * initComponents.
	 */
	public JLabel getEthernetFrameSizeLbl() {
		return ethernetFrameSizeLbl;
	}

	public JLabel getRunningEthernetFrameSizeLbl() {
		return runningEthernetFrameSizeLbl;
	}

	public JPanel getEthernetFrameSizePnl() {
		return ethernetFrameSizePnl;
	}

}
