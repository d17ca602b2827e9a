/*
 * Builds a Swing form, laid out with JGoodies FormLayout, for service settings: a user filtering
 * option, a table of IP address ranges or subnets with a create/destroy action, a DHCP unicast
 * override option, a MIR-only option, four numeric text fields, and CIR and MIR downlink/uplink
 * fields. The constructor first builds and places every widget in initComponents.
 * postInitComponents then sets translated border titles, fills the combo models and builds the
 * three-column address table. Last, it initializes a MultipleConfigPanelController, which manages
 * the table and its Add/Delete buttons through the inner AddressControllerProperties. Callers read
 * and fill the widgets through the public getters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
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
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * rawtypes is needed because the widget fields are declared as raw JComboBox while initComponents
 * creates them as JComboBox<ComboItem>.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class MultipleConfigServiceGeneralPanel extends JPanel {
    
    // Static fields initialize in textual order, and every translated constant below calls i18n,
    // so this declaration must stay above them.
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigServiceGeneralPanel.class);
    
    // Each option label translates the text that the scalar classes return for a numeric code, and
    // postInitCombos gives each ComboItem that same code as its value. For example,
    // DISABLE_DHCP_UNICAST comes from code 1 and its combo item holds 1.
    private static String DISABLE_DHCP_UNICAST = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLDHCPUnicastOverrideFilter(1));

    private static String ENABLE_DHCP_UNICAST = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLDHCPUnicastOverrideFilter(2));

    private static String DISABLE_USER_FILTERING = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLUserFilterOption(1));

    private static String IP_ONLY_USER_FILTERING = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLUserFilterOption(2));

    private static String USER_DEFINED_ADDR_ONLY = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLUserFilterOption(3));

    private static String PPPOE_ONLY_USER_FILTERING = i18n.translateString(VlUserFilterParamsScalar.toStringBrzaccVLUserFilterOption(4));

    private static String DISABLE_MIR_ONLY = i18n.translateString(VlServiceParametersScalar.toStringBrzaccVLMirOnlyOption(1));

    private static String ENABLE_MIR_ONLY = i18n.translateString(VlServiceParametersScalar.toStringBrzaccVLMirOnlyOption(2));
    
    // Label of the null-valued first item in the DHCP unicast, user filtering and MIR-only combos.
    private static String NULL_STRING = "";
    
    // Stays null until postInitIPaddrTable runs; AddressControllerProperties.getTableModel hands
    // this field to the controller.
    private SimpleRowTableModel serviceIPAddresModel;

    // The action combo pairs these labels with values 0 (Create) and 1 (Destroy).
    public static final String FWD_TABLE_ACTION_CREATE_STR = i18n.translateString("Create");
    public static final String FWD_TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");
    
    // The header constants define a fixed column order: start address 0, end/mask 1, type 2. The
    // hard-coded indices in postInitIPaddrTable and addBtnActionPerformed rely on that order.
    private static String START_IP_ADDRESS_COLUMN = i18n.translateString("startIpAddressCol");

    private static String IP_ADDRESS_TYPE_COLUMN = i18n.translateString("ipAddrTypeCol");

    // Range is stored as 0 and subnet as 1 in the type column, and addBtnActionPerformed writes 0
    // into each new row.
    private final static String RANGE_ITEM = i18n.translateString("range");

    private final static String SUBNET_ITEM = i18n.translateString("subnet");

    private static final String END_MASK_COLUMN = i18n.translateString("endMask");

    // These titles replace the literal "CIR (Kbps)" and "MIR (Kbps)" borders that initComponents
    // sets.
    private static final String CIR_TITLE_BORDER = i18n.translateString("cirBorder");

    private static final String MIR_TITLE_BORDER = i18n.translateString("mirBorder");
    
    // Field initializers run before the constructor body, so the controller exists before any
    // widget does. Its properties object reads the widgets through getters at call time, so it
    // sees them once they are built.
    private MultipleConfigPanelController ipAddressController = new MultipleConfigPanelController(new AddressControllerProperties());
    
    // The order is required: widgets must exist before postInitComponents configures them, and
    // serviceIPAddresModel is null until postInitIPaddrTable runs, so ipAddressController.init
    // comes last.
    public MultipleConfigServiceGeneralPanel() {
        initComponents();
        postInitComponents();
        ipAddressController.init();
    }

    private void postInitComponents() {
        // One EmptyBorder instance supplies the 5-pixel inner padding for both compound borders.
        EmptyBorder anEmptyBorder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder cirBorder = new CompoundBorder(new TitledBorder(CIR_TITLE_BORDER),
                anEmptyBorder);
        CompoundBorder mirBorder = new CompoundBorder(new TitledBorder(MIR_TITLE_BORDER),
                anEmptyBorder);
        
        cirPanel.setBorder(cirBorder);
        mirPanel.setBorder(mirBorder);
        
        postInitCombos();
        postInitIPaddrTable();
    }

    private void postInitCombos() {
        // Each option combo starts with a null-valued item. A DefaultComboBoxModel built from a
        // non-empty array selects its first element, so an untouched combo yields value null
        // rather than 1 or 2.
        ComboItem[] OptionDHCPUnicastCmbItems = {
            new ComboItem(null, NULL_STRING),
            new ComboItem(1,
                          DISABLE_DHCP_UNICAST),
            new ComboItem(2, 
                          ENABLE_DHCP_UNICAST) 
        };
                
        OptionDHCPUnicastCmb.setModel(new DefaultComboBoxModel<ComboItem>(OptionDHCPUnicastCmbItems));
                
        ComboItem[] userFilteringOptionItems = {
            new ComboItem(null, NULL_STRING),
            new ComboItem(1,
                          DISABLE_USER_FILTERING),
            new ComboItem(2,
                          IP_ONLY_USER_FILTERING),
            new ComboItem(3,
                          USER_DEFINED_ADDR_ONLY),
            new ComboItem(4,
                          PPPOE_ONLY_USER_FILTERING) 
        };
        userFilteringOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(userFilteringOptionItems));
        
        // Of the combos, only the user filtering combo, with five items, gets its popup adjusted
        // against its item array.
        VlGUIUtil.adjustComboPopupSize(userFilteringOptionCmb, userFilteringOptionItems, true);
        
        ComboItem[] mirOnlyCmbItems = {
            new ComboItem(null, NULL_STRING),
            new ComboItem(1,
                          DISABLE_MIR_ONLY),
            new ComboItem(2,
                          ENABLE_MIR_ONLY) 
        };
                
        mirOnlyCmb.setModel(new DefaultComboBoxModel<ComboItem>(mirOnlyCmbItems));

        // Unlike the option combos, the action combo has no blank item, so it starts on Create
        // (0).
        ComboItem[] actionIPRangesItems = {
            new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
            new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR), 
            };
        actionCmb.setModel( new DefaultComboBoxModel<ComboItem>(actionIPRangesItems) );
    }
    
    private void postInitIPaddrTable() {
        ComboItem[] rangeSubnetItems = {
            new ComboItem(0, RANGE_ITEM),
            new ComboItem(1, SUBNET_ITEM) };

        // The third column holds Integer codes and receives rangeSubnetItems, which pairs 0 with
        // range and 1 with subnet. Both address columns hold Strings.
        serviceIPAddresModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                new SimpleRowTableModel.ColumnDefinition(START_IP_ADDRESS_COLUMN, String.class),
                new SimpleRowTableModel.ColumnDefinition(
                        END_MASK_COLUMN, String.class),
                new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_TYPE_COLUMN, Integer.class,
                        rangeSubnetItems) }, ipAddressTbl.getTableHeader());

        // The returned SimpleRowTable is used only to set up the combo editor below; the
        // controller is passed in here as well as through init.
        SimpleRowTable serviceIPAddrRanges = VlGUIUtil.prepareTableForMultipleConfig(
                ipAddressTbl, serviceIPAddresModel, ipAddressController);

        // Column 2 is the type column. The casts below assume prepareTableForMultipleConfig left a
        // SimpleRowTableModel on the table; any other model throws ClassCastException. Columns 0
        // and 1 sort with the IP address comparator rather than as plain strings.
        serviceIPAddrRanges.setComboCellEditor(2);
        ((SimpleRowTableModel) ipAddressTbl.getModel()).setColumnComparator(0,
        		SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
        ((SimpleRowTableModel) ipAddressTbl.getModel()).setColumnComparator(1,
        		SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
        		
        ListSelectionModel serviceIPAddrRangeModel = ipAddressTbl.getSelectionModel();

		// Runs on every selection event, including those fired while the selection is still
		// adjusting, so the controller re-evaluates its buttons each time.
		serviceIPAddrRangeModel
				.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						selectionModelSelectionChangedEvent(e,
								serviceIPAddresModel);
					}
				});

    }
    
    // Both parameters are ignored; each selection change simply asks the controller to refresh the
    // table buttons.
    private void selectionModelSelectionChangedEvent(ListSelectionEvent e,
            SimpleRowTableModel aTableModel) {
        
        ipAddressController.controlTableButtons();
    }

    // Assumes the controller appends the new row at the end of the model, so it targets row
    // getRowCount() - 1, column 2. For example, with two existing rows, row 2 is set to 0 (range).
    private void addBtnActionPerformed(ActionEvent e) {
        ipAddressController.btnAddMouseClicked();
        // new rows default to the "range" address type
        ipAddressTbl.setValueAt(0, serviceIPAddresModel.getRowCount() - 1, 2);
    }

    private void revertBtnActionPerformed(ActionEvent e) {
        ipAddressController.btnRevertMouseClicked();
    }

    private void deleteBtnActionPerformed(ActionEvent e) {
        ipAddressController.btnDeleteMouseClicked();
    }
    private void userFilteringOptionCmbItemStateChanged(ItemEvent e) {
    }
    // Reads the checkbox after the click, so selected means the box is now ticked.
    private void deleteAllUserFiltersChkBoxActionPerformed(ActionEvent e) {
    	boolean selected = deleteAllUserFiltersChkBox.isSelected();
		doSelectDeleteAllUserFilters(selected);
    }
    
	// Public so callers can apply the state directly. It does not touch the checkbox itself, so
	// callers restoring state must also tick the box. Ticking disables the action combo and the
	// controller's controls, and unticking re-enables them. The user filtering combo is left
	// enabled either way.
	public void doSelectDeleteAllUserFilters(boolean selected) {
		boolean enableComps = !selected;
		actionCmb.setEnabled(enableComps);
    	ipAddressController.setControlsEnabled(enableComps);
	}
	
    // Builds and places every widget and wires the Add, Delete, checkbox and user filtering
    // listeners. The literal texts set here are used as they stand; borders and combo models are
    // set again in postInitComponents.
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        separator2 = compFactory.createSeparator("userFiltering");
        panel2 = new JPanel();
        userFilteringOptionLbl = compFactory.createLabel("UserFilteringOption");
        userFilteringOptionCmb = new JComboBox<ComboItem>();
        filterIPAddressRangesSpr = compFactory.createSeparator("filterIPAddressRanges");
        panel1 = new JPanel();
        label1 = new JLabel();
        actionCmb = new JComboBox<ComboItem>();
        panel3 = new JPanel();
        addBtn = new JButton();
        deleteBtn = new JButton();
        scrollPane1 = new JScrollPane();
        ipAddressTbl = new JTable();
        deleteAllUserFiltersChkBox = new JCheckBox();
        OptionDHCPUnicastLbl = new JLabel();
        OptionDHCPUnicastCmb = new JComboBox<ComboItem>();
        separator1 = compFactory.createSeparator("MIR/CIR");
        mirOnlylbl = new JLabel();
        mirOnlyCmb = new JComboBox<ComboItem>();
        gracefulDegradationLbl = new JLabel();
        gracefulDegradationTxt = new JTextField();
        mirThresholdPerLbl = new JLabel();
        mirThresholdTxt = new JTextField();
        maxBurstDurationLbl = new JLabel();
        maxBurstDurationTxt = new JTextField();
        maximumDelayLbl = new JLabel();
        maximumDelayTxt = new JTextField();
        cirPanel = new JPanel();
        cirDownLinkLbl = new JLabel();
        cirDownLinkTxt = new JTextField();
        cirUpLinkLbl = new JLabel();
        cirUpLinkTxt = new JTextField();
        mirPanel = new JPanel();
        mirDownLinkLbl = new JLabel();
        mirDownLinkTxt = new JTextField();
        mirUpLinkLbl = new JLabel();
        mirUpLinkTxt = new JTextField();
        label2 = new JLabel();
    
        //======== this ========
        CellConstraints cc = new CellConstraints();

        setPreferredSize(null);
        setMinimumSize(new Dimension(0, 0));
        setBorder(new EmptyBorder(7, 5, 5, 5));
        // The grid has nine columns. Columns 1 and 9 grow with weight 1.0, so the content in
        // columns 3 to 7 stays centered. Widgets sit on odd rows and the even rows are line gaps.
        // Rows 5 and 17 are empty fixed spacers, row 13 (89dlu) holds the table, and row 33
        // (57dlu) holds the CIR/MIR panels. Row 35 grows and pushes label2 to the bottom.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(39)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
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
                new RowSpec(Sizes.dluY(89)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.DLUY5),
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
                new RowSpec(Sizes.dluY(57)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));
        // xywh(1, 1, 9, 1) spans all nine columns, so the separator runs the full width.
        add(separator2, cc.xywh(1, 1, 9, 1));

        //======== panel2 ========
        {
            panel2.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("default")));

            //---- userFilteringOptionLbl ----
            panel2.add(userFilteringOptionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- userFilteringOptionCmb ----
            userFilteringOptionCmb.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    userFilteringOptionCmbItemStateChanged(e);
                }
            });
            panel2.add(userFilteringOptionCmb, cc.xy(3, 1));
        }
        // Centered vertically across columns 3 to 5; inside panel2, the label column grows and
        // right-aligns its label against the 70dlu combo.
        add(panel2, cc.xywh(3, 3, 3, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));
        add(filterIPAddressRangesSpr, cc.xywh(3, 7, 5, 1));

        //======== panel1 ========
        {
            panel1.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(109), 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("19dlu")));

            //---- label1 ----
            label1.setText("Action");
            panel1.add(label1, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel1.add(actionCmb, cc.xy(3, 1));
        }
        // panel1 gives its label column at least 109dlu, which puts the 70dlu action combo at the
        // right end of columns 3 to 7.
        add(panel1, cc.xywh(3, 9, 5, 1));

        //======== panel3 ========
        {
            panel3.setLayout(new FormLayout(
                new ColumnSpec[] {
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
                },
                RowSpec.decodeSpecs("default")));

            //---- addBtn ----
            addBtn.setText("Add");
            addBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    addBtnActionPerformed(e);
                }
            });
            panel3.add(addBtn, cc.xy(1, 1));

            //---- deleteBtn ----
            deleteBtn.setText("Delete");
            deleteBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    deleteBtnActionPerformed(e);
                }
            });
            panel3.add(deleteBtn, cc.xy(3, 1));
        }
        // Right alignment puts the Add and Delete buttons at the right edge, above the table.
        add(panel3, cc.xywh(3, 11, 5, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- ipAddressTbl ----
        ipAddressTbl.setModel(new DefaultTableModel(2, 0));
        // DefaultTableModel(2, 0) has two rows and no columns. postInitIPaddrTable later casts the
        // table's model to SimpleRowTableModel, so the table must hold that model by then.
        scrollPane1.setViewportView(ipAddressTbl);
        // The table's scroll pane fills the fixed 89dlu row 13 across columns 3 to 7.
        add(scrollPane1, cc.xywh(3, 13, 5, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //---- deleteAllUserFiltersChkBox ----
        deleteAllUserFiltersChkBox.setText("DeleteAllUserFilters");
        
        deleteAllUserFiltersChkBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	deleteAllUserFiltersChkBoxActionPerformed(e);
            }
        });
        // Placed in row 15, directly under the table whose controls it disables.
        add(deleteAllUserFiltersChkBox, cc.xywh(5, 15, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- OptionDHCPUnicastLbl ----
        OptionDHCPUnicastLbl.setText("dhcpUnicastOverrideFilteringOption");
        add(OptionDHCPUnicastLbl, cc.xywh(3, 19, 1, 1, CellConstraints.RIGHT, CellConstraints.FILL));
        add(OptionDHCPUnicastCmb, cc.xywh(5, 19, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
        add(separator1, cc.xywh(1, 21, 9, 1));

        //---- mirOnlylbl ----
        mirOnlylbl.setText("MIROnly");
        add(mirOnlylbl, cc.xywh(3, 23, 1, 1, CellConstraints.RIGHT, CellConstraints.FILL));
        add(mirOnlyCmb, cc.xy(5, 23));

        //---- gracefulDegradationLbl ----
        gracefulDegradationLbl.setText("GracefulDegradationLimit");
        // This label and the max burst label span columns 1 to 3 and right-align, leaving room for
        // longer text. The other labels occupy column 3 only.
        add(gracefulDegradationLbl, cc.xywh(1, 25, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(gracefulDegradationTxt, cc.xy(5, 25));

        //---- mirThresholdPerLbl ----
        mirThresholdPerLbl.setText("MirThresholdPercent");
        add(mirThresholdPerLbl, cc.xywh(3, 27, 1, 1, CellConstraints.RIGHT, CellConstraints.FILL));
        add(mirThresholdTxt, cc.xy(5, 27));

        //---- maxBurstDurationLbl ----
        maxBurstDurationLbl.setText("MaxBurstDuration");
        add(maxBurstDurationLbl, cc.xywh(1, 29, 3, 1, CellConstraints.RIGHT, CellConstraints.FILL));
        add(maxBurstDurationTxt, cc.xy(5, 29));

        //---- maximumDelayLbl ----
        maximumDelayLbl.setText("MaximumDelay");
        add(maximumDelayLbl, cc.xywh(3, 31, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(maximumDelayTxt, cc.xy(5, 31));

        //======== cirPanel ========
        {
            cirPanel.setBorder(new CompoundBorder(
                new TitledBorder("CIR (Kbps)"),
                new EmptyBorder(5, 5, 5, 5)));
            // The row-33 constraint uses FILL vertically within a fixed 57dlu row, so the cell
            // height sets the panel's height, not the 67-pixel preferred height.
            cirPanel.setPreferredSize(new Dimension(152, 67));
            cirPanel.setLayout(new FormLayout(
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
            cirDownLinkLbl.setText("CirDownLink");
            cirPanel.add(cirDownLinkLbl, cc.xy(1, 1));
            cirPanel.add(cirDownLinkTxt, cc.xy(3, 1));

            //---- cirUpLinkLbl ----
            cirUpLinkLbl.setText("CirUpLink");
            cirPanel.add(cirUpLinkLbl, cc.xy(1, 3));
            cirPanel.add(cirUpLinkTxt, cc.xy(3, 3));
        }
        // The CIR panel takes column 3 and the MIR panel columns 5 to 7, so they sit side by side
        // in row 33.
        add(cirPanel, cc.xywh(3, 33, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

        //======== mirPanel ========
        {
            mirPanel.setBorder(new CompoundBorder(
                new TitledBorder("MIR (Kbps)"),
                new EmptyBorder(5, 5, 5, 5)));
            mirPanel.setPreferredSize(new Dimension(152, 67));
            mirPanel.setAutoscrolls(true);
            mirPanel.setLayout(new FormLayout(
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
            mirDownLinkLbl.setText("MirDownLink");
            mirPanel.add(mirDownLinkLbl, cc.xy(1, 1));
            mirPanel.add(mirDownLinkTxt, cc.xy(3, 1));

            //---- mirUpLinkLbl ----
            mirUpLinkLbl.setText("MirUpLink");
            mirPanel.add(mirUpLinkLbl, cc.xy(1, 3));
            mirPanel.add(mirUpLinkTxt, cc.xy(3, 3));
        }
        add(mirPanel, cc.xywh(5, 33, 3, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

        //---- label2 ----
        label2.setText("bottomText");
        // Spans all nine columns in the last row, below the growing spacer row 35.
        add(label2, cc.xywh(1, 37, 9, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    public JPanel getCirPanel() {
        return cirPanel;
    }

    // Like every setter here, it only replaces the field. The new panel is not added to the
    // layout, and it lacks the translated border set at construction.
    public void setCirPanel(JPanel cirPanel) {
        this.cirPanel = cirPanel;
    }

    public JPanel getMirPanel() {
        return mirPanel;
    }

    public void setMirPanel(JPanel mirPanel) {
        this.mirPanel = mirPanel;
    }

    public JButton getAddBtn() {
        return addBtn;
    }

    // AddressControllerProperties reads the button through getAddBtn, so the controller sees the
    // replacement. The new button, however, is not in panel3 and has no listener to
    // addBtnActionPerformed.
    public void setAddBtn(JButton addBtn) {
        this.addBtn = addBtn;
    }

    public JButton getDeleteBtn() {
        return deleteBtn;
    }

    public void setDeleteBtn(JButton deleteBtn) {
        this.deleteBtn = deleteBtn;
    }

    public JTable getIpAddressTbl() {
        return ipAddressTbl;
    }

    // The selection listener and the table model were installed on the original table; a
    // replacement gets neither, and the cast in postInitIPaddrTable only ran once.
    public void setIpAddressTbl(JTable ipAddressTbl) {
        this.ipAddressTbl = ipAddressTbl;
    }

    public JComboBox getMirOnlyCmb() {
        return mirOnlyCmb;
    }

    public void setMirOnlyCmb(JComboBox mirOnlyCmb) {
        this.mirOnlyCmb = mirOnlyCmb;
    }

    public JComboBox getOptionDHCPUnicastCmb() {
        return OptionDHCPUnicastCmb;
    }

    public void setOptionDHCPUnicastCmb(JComboBox optionDHCPUnicastCmb) {
        OptionDHCPUnicastCmb = optionDHCPUnicastCmb;
    }

    public JComboBox getUserFilteringOptionCmb() {
        return userFilteringOptionCmb;
    }

    public void setUserFilteringOptionCmb(JComboBox userFilteringOptionCmb) {
        this.userFilteringOptionCmb = userFilteringOptionCmb;
    }

    public SimpleRowTableModel getServiceIPAddresModel() {
        return serviceIPAddresModel;
    }

    // Changes the model that the controller and addBtnActionPerformed use, for example its row
    // count, but ipAddressTbl keeps showing its current model.
    public void setServiceIPAddresModel(SimpleRowTableModel serviceIPAddresModel) {
        this.serviceIPAddresModel = serviceIPAddresModel;
    }

    public JComboBox getActionCmb() {
        return actionCmb;
    }

    // doSelectDeleteAllUserFilters enables or disables whatever combo this field holds when it
    // runs.
    public void setActionCmb(JComboBox actionCmb) {
        this.actionCmb = actionCmb;
    }

    public JTextField getCirDownLinkTxt() {
        return cirDownLinkTxt;
    }

    public void setCirDownLinkTxt(JTextField cirDownLinkTxt) {
        this.cirDownLinkTxt = cirDownLinkTxt;
    }

    public JTextField getCirUpLinkTxt() {
        return cirUpLinkTxt;
    }

    public void setCirUpLinkTxt(JTextField cirUpLinkTxt) {
        this.cirUpLinkTxt = cirUpLinkTxt;
    }

    public JTextField getGracefulDegradationTxt() {
        return gracefulDegradationTxt;
    }

    public void setGracefulDegradationTxt(JTextField gracefulDegradationTxt) {
        this.gracefulDegradationTxt = gracefulDegradationTxt;
    }

    public JTextField getMaxBurstDurationTxt() {
        return maxBurstDurationTxt;
    }

    public void setMaxBurstDurationTxt(JTextField maxBurstDurationTxt) {
        this.maxBurstDurationTxt = maxBurstDurationTxt;
    }

    public JTextField getMaximumDelayTxt() {
        return maximumDelayTxt;
    }

    public void setMaximumDelayTxt(JTextField maximumDelayTxt) {
        this.maximumDelayTxt = maximumDelayTxt;
    }

    public JTextField getMirDownLinkTxt() {
        return mirDownLinkTxt;
    }

    public void setMirDownLinkTxt(JTextField mirDownLinkTxt) {
        this.mirDownLinkTxt = mirDownLinkTxt;
    }

    public JTextField getMirThresholdTxt() {
        return mirThresholdTxt;
    }

    public void setMirThresholdTxt(JTextField mirThresholdTxt) {
        this.mirThresholdTxt = mirThresholdTxt;
    }

    public JTextField getMirUpLinkTxt() {
        return mirUpLinkTxt;
    }

    public void setMirUpLinkTxt(JTextField mirUpLinkTxt) {
        this.mirUpLinkTxt = mirUpLinkTxt;
    }

    public JLabel getGracefulDegradationLbl() {
        return gracefulDegradationLbl;
    }

    public void setGracefulDegradationLbl(JLabel gracefulDegradationLbl) {
        this.gracefulDegradationLbl = gracefulDegradationLbl;
    }

    public JLabel getMaxBurstDurationLbl() {
        return maxBurstDurationLbl;
    }

    public void setMaxBurstDurationLbl(JLabel maxBurstDurationLbl) {
        this.maxBurstDurationLbl = maxBurstDurationLbl;
    }

    public JLabel getMaximumDelayLbl() {
        return maximumDelayLbl;
    }

    public void setMaximumDelayLbl(JLabel maximumDelayLbl) {
        this.maximumDelayLbl = maximumDelayLbl;
    }

    public JLabel getMirDownLinkLbl() {
        return mirDownLinkLbl;
    }

    public void setMirDownLinkLbl(JLabel mirDownLinkLbl) {
        this.mirDownLinkLbl = mirDownLinkLbl;
    }

    public JLabel getMirThresholdPerLbl() {
        return mirThresholdPerLbl;
    }

    public void setMirThresholdPerLbl(JLabel mirThresholdPerLbl) {
        this.mirThresholdPerLbl = mirThresholdPerLbl;
    }

    public JLabel getOptionDHCPUnicastLbl() {
        return OptionDHCPUnicastLbl;
    }

    public void setOptionDHCPUnicastLbl(JLabel optionDHCPUnicastLbl) {
        OptionDHCPUnicastLbl = optionDHCPUnicastLbl;
    }

    public JLabel getUserFilteringOptionLbl() {
        return userFilteringOptionLbl;
    }

    public void setUserFilteringOptionLbl(JLabel userFilteringOptionLbl) {
        this.userFilteringOptionLbl = userFilteringOptionLbl;
    }

    public JLabel getMirOnlylbl() {
        return mirOnlylbl;
    }

    public void setMirOnlylbl(JLabel mirOnlylbl) {
        this.mirOnlylbl = mirOnlylbl;
    }


    // Non-static, so each getter reads the outer panel's current field through its getter at call
    // time, after any setter replacement.
    private class AddressControllerProperties implements MultipleConfigControllerProperties {

        /**
         * Returns the constant 8 to the controller, which decides how the value is applied.
         */
        public int getMaxNoOfAuthManagers() {
            return 8;
        }

        public JButton getAddBtn() {
            return MultipleConfigServiceGeneralPanel.this.getAddBtn();
        }

        public JButton getDeleteButton() {
            return MultipleConfigServiceGeneralPanel.this.getDeleteBtn();
        }

        public SimpleRowTableModel getTableModel() {
            return MultipleConfigServiceGeneralPanel.this.getServiceIPAddresModel();
        }

        public JTable getTable() {
            return MultipleConfigServiceGeneralPanel.this.getIpAddressTbl();
        }
    }

	// Calling setSelected on this box fires no ActionEvent, so code that ticks it should also call
	// doSelectDeleteAllUserFilters.
	public JCheckBox getDeleteAllUserFiltersChkBox() {
		return deleteAllUserFiltersChkBox;
	}

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JComponent separator2;
    // All widget fields below are null until initComponents assigns them in the constructor.
    private JPanel panel2;
    private JLabel userFilteringOptionLbl;
    // Declared raw; the combos hold ComboItem models built in postInitCombos.
    private JComboBox userFilteringOptionCmb;
    private JComponent filterIPAddressRangesSpr;
    private JPanel panel1;
    private JLabel label1;
    private JComboBox actionCmb;
    private JPanel panel3;
    private JButton addBtn;
    private JButton deleteBtn;
    private JScrollPane scrollPane1;
    // Shown inside scrollPane1; postInitIPaddrTable sets up its model, type-column editor,
    // comparators and selection listener.
    private JTable ipAddressTbl;
    private JCheckBox deleteAllUserFiltersChkBox;
    private JLabel OptionDHCPUnicastLbl;
    private JComboBox OptionDHCPUnicastCmb;
    private JComponent separator1;
    private JLabel mirOnlylbl;
    private JComboBox mirOnlyCmb;
    private JLabel gracefulDegradationLbl;
    private JTextField gracefulDegradationTxt;
    private JLabel mirThresholdPerLbl;
    private JTextField mirThresholdTxt;
    private JLabel maxBurstDurationLbl;
    private JTextField maxBurstDurationTxt;
    private JLabel maximumDelayLbl;
    private JTextField maximumDelayTxt;
    private JPanel cirPanel;
    private JLabel cirDownLinkLbl;
    private JTextField cirDownLinkTxt;
    private JLabel cirUpLinkLbl;
    private JTextField cirUpLinkTxt;
    private JPanel mirPanel;
    private JLabel mirDownLinkLbl;
    private JTextField mirDownLinkTxt;
    private JLabel mirUpLinkLbl;
    private JTextField mirUpLinkTxt;
    private JLabel label2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
