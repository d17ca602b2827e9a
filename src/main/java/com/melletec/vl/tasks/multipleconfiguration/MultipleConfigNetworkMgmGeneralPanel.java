/*
 * Builds a Swing form for editing network-management settings across multiple configurations. It
 * has two code-valued combos for access mode and filtering, three text fields, and two editable
 * tables of management IP entries: ranges or subnets on the left, single addresses on the right.
 * The constructor first creates and lays out every widget. It then installs the combo and table
 * models, and only after that initializes the two MultipleConfigPanelController instances. Each
 * controller gets an inner properties object that supplies one table, its model and its buttons.
 * Button clicks and table selection changes on each side are forwarded to that side's controller.
 * Each "delete all" check box disables its side's action combo and controller controls.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlNwMngParametersScalar;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class MultipleConfigNetworkMgmGeneralPanel extends JPanel {

    /**
     * Shared translator for the combo labels, column headers and action names built in the static
     * fields below.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigNetworkMgmGeneralPanel.class);

    /**
     * Labels for access codes 1 to 3, produced by turning each code into text with
     * VlNwMngParametersScalar and then translating it. postInitComboBoxes pairs each label with
     * the same integer it was built from.
     */
    private static String FROM_WIRELESS_ONLY = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLAccessToNwMng(1));
    private static String FROM_ETHERNET_ONLY = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLAccessToNwMng(2));
    private static String FROM_BOTH_WIRLESS_AND_ETHERNET = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLAccessToNwMng(3));

    /**
     * Labels for filter codes 1 to 4, built the same way and paired with the same integers in
     * enableFilteringOnCmb.
     */
    private static String FILTER_DISABLE = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLNwMngFilter(1));
    private static String FILTER_ACTIV_ON_ETHERNET = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLNwMngFilter(2));
    private static String FILTER_ACTIV_ON_WIRELESS = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLNwMngFilter(3));
    private static String FILTER_ACTIV_ON_ETHERNET_AND_WIRELESS = i18n.translateString(VlNwMngParametersScalar.toStringBrzaccVLNwMngFilter(4));

    /**
     * Headers for the first and third columns of the ranges table. The second column uses
     * END_MASK_COLUMN.
     */
    private static String START_IP_ADDRESS_COLUMN = i18n.translateString("startIpAddressCol");
    private static String IP_ADDRESS_TYPE_COLUMN = i18n.translateString("ipAddrTypeCol");

    /**
     * Display texts for the type column's combo editor, where Range maps to value 0 and Subnet
     * maps to value 1.
     */
    private static final String RANGE_ITEM = i18n.translateString("range");
    private static final String SUBNET_ITEM = i18n.translateString("subnet");


    /**
     * Public, and used here as the only column header of the single-address table.
     */
    public static final String IP_ADDRESS_COLUMN = i18n.translateString("singleIPAddress");
    public static final String END_MASK_COLUMN =  i18n.translateString("endMask");

    /**
     * Label of the leading entry in the access and filter combos, whose value is null rather than
     * a code.
     */
    private static String NULL_STRING = "";

    /**
     * Assigned in the postInit table methods, so both models are null until postInitComponents has
     * run.
     */
    private SimpleRowTableModel nmIPAddrRangesTableModel;
    private SimpleRowTableModel nmIPAddrSingleTableModel;

    /**
     * Created by field initializers before the constructor body runs. The properties objects fetch
     * the table, model and buttons through the outer getters on every call, so those calls return
     * null until initComponents and postInitComponents have set the fields.
     */
    private MultipleConfigPanelController ipSingleController = new MultipleConfigPanelController(new SingleControllerProperties());
    private MultipleConfigPanelController ipRangeController = new MultipleConfigPanelController(new RangeControllerProperties());

    /**
     * Action labels shared by both action combos, where Create is value 0 and Destroy is value 1.
     */
    public static final String FWD_TABLE_ACTION_CREATE_STR =  i18n.translateString("Create");
    public static final String FWD_TABLE_ACTION_DESTROY_STR =  i18n.translateString("Destroy");

    /**
     * The order matters: the models need the tables from initComponents, and the controllers are
     * initialized only after both table models exist.
     */
    public MultipleConfigNetworkMgmGeneralPanel() {
        initComponents();
        postInitComponents();
        ipRangeController.init();
        ipSingleController.init();
    }

    /**
     * Combos first, then the ranges table, then the single-address table. Each table step binds
     * its own controller and selection listener.
     */
    private void postInitComponents() {
        postInitComboBoxes();
        postInitNmIPAddrRangesTable();
        postInitNmIPaddrSingleTable();
    }

    /**
     * Fills the two settings combos with a null-valued blank entry followed by coded entries. For
     * example, picking the entry labelled with FROM_ETHERNET_ONLY yields item value 2.
     */
    private void postInitComboBoxes() {
        ComboItem[] accessToNMItems = new ComboItem[] {new ComboItem(null, NULL_STRING), new ComboItem(1, FROM_WIRELESS_ONLY),
            new ComboItem(2, FROM_ETHERNET_ONLY), new ComboItem(3, FROM_BOTH_WIRLESS_AND_ETHERNET)};
        accessToNetworkMgmCmb.setModel(new DefaultComboBoxModel<ComboItem>(accessToNMItems));
        VlGUIUtil.adjustComboPopupSize(accessToNetworkMgmCmb, accessToNMItems, true);

        ComboItem[] enableFilteringItems = new ComboItem[] {new ComboItem(null, NULL_STRING), new ComboItem(1, FILTER_DISABLE),
            new ComboItem(2, FILTER_ACTIV_ON_ETHERNET), new ComboItem(3, FILTER_ACTIV_ON_WIRELESS), new ComboItem(4, FILTER_ACTIV_ON_ETHERNET_AND_WIRELESS)};
        enableFilteringOnCmb.setModel(new DefaultComboBoxModel<ComboItem>(enableFilteringItems));
        VlGUIUtil.adjustComboPopupSize(enableFilteringOnCmb, enableFilteringItems, true);

        // The action combos have no blank entry. A DefaultComboBoxModel built from a non-empty
        // array selects its first item, so both combos start on Create (0).
        ComboItem[] actionIPRangesItems = new ComboItem[] { new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR), new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)};
        ipAddressCmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPRangesItems));

        // A separate model, so the ranges and single-address action combos keep independent
        // selections.
        ComboItem[] actionIPSingleItems = new ComboItem[] { new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR), new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)};
        ipAddressSingleCmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPSingleItems));
    }

    /**
     * Builds the three-column ranges model: start address, end or mask (both strings), and an
     * Integer type column rendered through rangeSubnetItems.
     */
    private void postInitNmIPAddrRangesTable() {
        ComboItem[] rangeSubnetItems = new ComboItem[] {new ComboItem(0, RANGE_ITEM), new ComboItem(1, SUBNET_ITEM)};

        nmIPAddrRangesTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
            new SimpleRowTableModel.ColumnDefinition(START_IP_ADDRESS_COLUMN, String.class),
            new SimpleRowTableModel.ColumnDefinition(END_MASK_COLUMN, String.class),
            new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_TYPE_COLUMN, Integer.class, rangeSubnetItems)},
            networkMgmIPAdrRangesTbl.getTableHeader());

        // Binds the model and range controller to the table, then switches column index 2 (the
        // type) to a combo editor. The later casts of getModel() to SimpleRowTableModel would
        // throw ClassCastException if the table still held the DefaultTableModel set in
        // initComponents.
        SimpleRowTable nmIPAddrRangesBinder = VlGUIUtil.prepareTableForMultipleConfig(networkMgmIPAdrRangesTbl, nmIPAddrRangesTableModel, ipRangeController);
        nmIPAddrRangesBinder.setComboCellEditor(2);
        ((SimpleRowTableModel)networkMgmIPAdrRangesTbl.getModel()).setColumnComparator(0, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
        ((SimpleRowTableModel)networkMgmIPAdrRangesTbl.getModel()).setColumnComparator(1, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);

        // nm ip add range table selection event
        ListSelectionModel nmIPAddrRangeModel = networkMgmIPAdrRangesTbl.getSelectionModel();
        // Swing fires valueChanged for intermediate adjusting events as well as the final one, and
        // none are filtered here, so controlTableButtons may run several times during a single
        // drag selection.
        nmIPAddrRangeModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selectionModelRangeSelectionChangedEvent(e,  nmIPAddrRangesTableModel);
            }
        } );
    }

    /**
     * Only asks the range controller to update its table buttons. The event and model arguments
     * are not read.
     */
    private void selectionModelRangeSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
        ipRangeController.controlTableButtons();
    }

    /**
     * Single-address table with one String column, bound to the single controller in the same way
     * as the ranges table but without a combo editor.
     */
    private void postInitNmIPaddrSingleTable() {
        nmIPAddrSingleTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {new SimpleRowTableModel.ColumnDefinition(IP_ADDRESS_COLUMN, String.class)},
            networkMgmIPAdrTbl.getTableHeader());
        // The returned SimpleRowTable is not kept, because this table has no combo column to
        // configure.
        VlGUIUtil.prepareTableForMultipleConfig(networkMgmIPAdrTbl, nmIPAddrSingleTableModel, ipSingleController);
        ((SimpleRowTableModel)networkMgmIPAdrTbl.getModel()).setColumnComparator(0, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);

        // nm ip add single table selection event
        ListSelectionModel nmIPAddrSingleModel = networkMgmIPAdrTbl.getSelectionModel();
        nmIPAddrSingleModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selectionModelSelectionChangedEvent(e,  nmIPAddrSingleTableModel);
            }
        } );
    }

    /**
     * Counterpart of selectionModelRangeSelectionChangedEvent for the single-address table and
     * controller.
     */
    private void selectionModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
        ipSingleController.controlTableButtons();
    }

    /**
     * After the controller's add, sets the type column of the last model row to 0 (Range),
     * assuming the controller appended the new row at the end. For example, with 3 rows before the
     * add, getRowCount() becomes 4, so row 3 column 2 receives 0.
     */
    private void addIpRangesBtnActionPerformed(ActionEvent e) {
        ipRangeController.btnAddMouseClicked();
        networkMgmIPAdrRangesTbl.setValueAt(0, nmIPAddrRangesTableModel.getRowCount() - 1, 2);
    }

    private void revertIpRangesBtnActionPerformed(ActionEvent e) {
        ipRangeController.btnRevertMouseClicked();
    }

    private void deleteIpRangesBtnActionPerformed(ActionEvent e) {
        ipRangeController.btnDeleteMouseClicked();
    }

    private void addIpBtnActionPerformed(ActionEvent e) {
        ipSingleController.btnAddMouseClicked();
    }

    private void revertIpBtnActionPerformed(ActionEvent e) {
        ipSingleController.btnRevertMouseClicked();
    }

    private void deleteIpBtnActionPerformed(ActionEvent e) {
        ipSingleController.btnDeleteMouseClicked();
    }

    /**
     * Reads the check box state after the click and applies it through the public method, so both
     * the UI path and outside callers share one code path.
     */
    private void deleteAllIpAddressRangesCheckBoxActionPerformed(ActionEvent e) {
        boolean selected = deleteAllIpAddressRangesCheckBox.isSelected();
        doSelectDeleteAllIpRanges(selected);
    }

    /**
     * Public so callers can restore the disabled state when loading data without a click. It does
     * not change the check box itself. selected=true disables the ranges action combo and the
     * range controller's controls, and false re-enables both.
     */
    public void doSelectDeleteAllIpRanges(boolean selected) {
        boolean enableComps = !selected;
        ipAddressCmb.setEnabled(enableComps);
        ipRangeController.setControlsEnabled(enableComps);
    }

    private void deleteAllIpAddressesCheckBoxActionPerformed(ActionEvent e) {
        boolean selected = deleteAllIpAddressesCheckBox.isSelected();
        doSelectDeleteAllIpAddresses(selected);
    }

    /**
     * Same as doSelectDeleteAllIpRanges, applied to the single-address action combo and
     * controller.
     */
    public void doSelectDeleteAllIpAddresses(boolean selected) {
        boolean enableComps = !selected;
        ipAddressSingleCmb.setEnabled(enableComps);
        ipSingleController.setControlsEnabled(enableComps);
    }


    /**
     * Creates every widget and places it in nested JGoodies FormLayouts. The outer layout is a
     * single centered column with rows 1 (settings form), 3 (tables area, fixed at 213 dlu), 5 (no
     * component, takes spare height with weight 1) and 7 (bottom label), with line gaps in rows 2,
     * 4 and 6.
     */
    private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        panel1 = new JPanel();
        panel2 = new JPanel();
        accessToNetworkMgmLbl = new JLabel();
        accessToNetworkMgmCmb = new JComboBox<ComboItem>();
        snmpReadCommunityLbl = new JLabel();
        snmpReadComTxt = new JTextField();
        snmpReadWriteComLbl = new JLabel();
        snmpReadWriteComTxt = new JTextField();
        installerPasswordLbl = new JLabel();
        installerParsswordTxt = new JTextField();
        enableFilteringOnLbl = new JLabel();
        enableFilteringOnCmb = new JComboBox<ComboItem>();
        panel3 = new JPanel();
        ipAddressRangesSeparator = compFactory.createSeparator("NetworkMgmIPAddressRanges");
        ipAddressSeparator = compFactory.createSeparator("NetworkMgmIPAddress");
        panel6 = new JPanel();
        label1 = new JLabel();
        ipAddressCmb = new JComboBox<ComboItem>();
        panel7 = new JPanel();
        label2 = new JLabel();
        ipAddressSingleCmb = new JComboBox<ComboItem>();
        panel4 = new JPanel();
        addIpRangesBtn = new JButton();
        deleteIpRangesBtn = new JButton();
        panel5 = new JPanel();
        addIpBtn = new JButton();
        deleteIpBtn = new JButton();
        networkMgmIPAdrRangesScrollPane = new JScrollPane();
        networkMgmIPAdrRangesTbl = new JTable();
        networkMgmIPAdrScrollPane = new JScrollPane();
        networkMgmIPAdrTbl = new JTable();
        deleteAllIpAddressRangesCheckBox = new JCheckBox();
        deleteAllIpAddressesCheckBox = new JCheckBox();
        label3 = new JLabel();
        CellConstraints cc = new CellConstraints();

        // A null preferred size makes Swing compute it from the layout again, while the zero
        // minimum size lets the panel shrink freely.
        setMinimumSize(new Dimension(0, 0));
        setBorder(new EmptyBorder(7, 5, 5, 5));
        setPreferredSize(null);
        setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("center:default:grow"),
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(213)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //======== panel1 ========
        {
            // Two growing fill columns around a centered column 3 keep panel2 horizontally
            // centered, whatever the width.
            panel1.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                RowSpec.decodeSpecs("default")));

            //======== panel2 ========
            {
                // Label column, gap, then a 70 dlu field column. The five settings use odd rows 1
                // to 9, with line gaps in between.
                panel2.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70))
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

                //---- accessToNetworkMgmLbl ----
                accessToNetworkMgmLbl.setText("AccessToNetworkMgm");
                // Labels are right-aligned in column 1 so they sit against their fields in column
                // 3.
                panel2.add(accessToNetworkMgmLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(accessToNetworkMgmCmb, cc.xy(3, 1));

                //---- snmpReadCommunityLbl ----
                snmpReadCommunityLbl.setText("SNMPReadCommunity");
                panel2.add(snmpReadCommunityLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(snmpReadComTxt, cc.xy(3, 3));

                //---- snmpReadWriteComLbl ----
                snmpReadWriteComLbl.setText("SNMPRead/WriteCommunity");
                panel2.add(snmpReadWriteComLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(snmpReadWriteComTxt, cc.xy(3, 5));

                //---- installerPasswordLbl ----
                installerPasswordLbl.setText("InstallerPassword");
                panel2.add(installerPasswordLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(installerParsswordTxt, cc.xy(3, 7));

                //---- enableFilteringOnLbl ----
                enableFilteringOnLbl.setText("EnableFilteringOn");
                panel2.add(enableFilteringOnLbl, cc.xywh(1, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                panel2.add(enableFilteringOnCmb, cc.xy(3, 9));
            }
            panel1.add(panel2, cc.xy(3, 1));
        }
        add(panel1, cc.xywh(1, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

        //======== panel3 ========
        {
            // Grid for the two lists. Column 3 holds the ranges side and column 7 the
            // single-address side, with a fixed 30 dlu column 5 between them. Rows: 1 is a 20 dlu
            // top spacer, 3 separators, 5 action combos, 7 buttons, 9 tables (122 dlu,
            // top-aligned, no growth) and 11 check boxes.
            panel3.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(30)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                new RowSpec[] {
                    new RowSpec(Sizes.dluY(20)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.TOP, Sizes.dluY(122), 0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- ipAddressRangesSeparator ----
            panel3.add(ipAddressRangesSeparator, cc.xy(3, 3));

            //---- ipAddressSeparator ----
            panel3.add(ipAddressSeparator, cc.xy(7, 3));

            //======== panel6 ========
            {
                // Label plus 70 dlu combo, matching the field width used in panel2.
                panel6.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70))
                    },
                    RowSpec.decodeSpecs("default")));

                //---- label1 ----
                label1.setText("ActionForIPRanges");
                panel6.add(label1, cc.xy(1, 1));
                panel6.add(ipAddressCmb, cc.xy(3, 1));
            }
            // Right-aligned in column 3, so the action combo lines up with the right edge of the
            // ranges table.
            panel3.add(panel6, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.CENTER));

            //======== panel7 ========
            {
                panel7.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70))
                    },
                    RowSpec.decodeSpecs("default")));

                //---- label2 ----
                label2.setText("ActionForIPAddress");
                panel7.add(label2, cc.xy(1, 1));
                panel7.add(ipAddressSingleCmb, cc.xy(3, 1));
            }
            panel3.add(panel7, cc.xywh(7, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //======== panel4 ========
            {
                // Add and Delete side by side for the ranges table. No revert button is created
                // for either side.
                panel4.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC
                    },
                    RowSpec.decodeSpecs("default")));

                //---- addIpRangesBtn ----
                addIpRangesBtn.setText("Add");
                // Routes through addIpRangesBtnActionPerformed, which also sets the new row's type
                // column after the controller adds it.
                addIpRangesBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addIpRangesBtnActionPerformed(e);
                    }
                });
                panel4.add(addIpRangesBtn, cc.xy(1, 1));

                //---- deleteIpRangesBtn ----
                deleteIpRangesBtn.setText("Delete");
                deleteIpRangesBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteIpRangesBtnActionPerformed(e);
                    }
                });
                panel4.add(deleteIpRangesBtn, cc.xy(3, 1));
            }
            // Right-aligned under the ranges action combo.
            panel3.add(panel4, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //======== panel5 ========
            {
                panel5.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC
                    },
                    RowSpec.decodeSpecs("default")));

                //---- addIpBtn ----
                addIpBtn.setText("Add");
                // Forwards straight to the single controller's add.
                addIpBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addIpBtnActionPerformed(e);
                    }
                });
                panel5.add(addIpBtn, cc.xy(1, 1));

                //---- deleteIpBtn ----
                deleteIpBtn.setText("Delete");
                deleteIpBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteIpBtnActionPerformed(e);
                    }
                });
                panel5.add(deleteIpBtn, cc.xy(3, 1));
            }
            // Same placement as panel4, on the single-address side.
            panel3.add(panel5, cc.xywh(7, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.CENTER));

            //======== networkMgmIPAdrRangesTbl ========
            {
                networkMgmIPAdrRangesTbl.setBorder(new EmptyBorder(5, 5, 5, 5));
                // Empty placeholder model. postInitNmIPAddrRangesTable binds the real
                // SimpleRowTableModel afterwards.
                networkMgmIPAdrRangesTbl.setModel(new DefaultTableModel());
            }
            networkMgmIPAdrRangesScrollPane.setViewportView(networkMgmIPAdrRangesTbl);
            // Spans columns 3 and 4, so the ranges table ends at the gap before the 30 dlu
            // separator column.
            panel3.add(networkMgmIPAdrRangesScrollPane, cc.xywh(3, 9, 2, 1));

            //======== networkMgmIPAdrTbl ========
            {
                networkMgmIPAdrTbl.setModel(new DefaultTableModel());
            }
            networkMgmIPAdrScrollPane.setViewportView(networkMgmIPAdrTbl);
            // Spans columns 6 to 8, running from the gap after the separator column to the gap
            // before column 9.
            panel3.add(networkMgmIPAdrScrollPane, cc.xywh(6, 9, 3, 1));

            //---- deleteAllIpAddressRangesCheckBox ----
            deleteAllIpAddressRangesCheckBox.setText("DeleteAllIpAddressRanges");
            // Unlike the buttons, the check box handler goes through a public method that callers
            // can also invoke directly.
            deleteAllIpAddressRangesCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    deleteAllIpAddressRangesCheckBoxActionPerformed(e);
                }
            });
            // Row 11 places each "delete all" box directly below its own table.
            panel3.add(deleteAllIpAddressRangesCheckBox, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- deleteAllIpAddressesCheckBox ----
            deleteAllIpAddressesCheckBox.setText("DeleteAllIpAddresses");
            deleteAllIpAddressesCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    deleteAllIpAddressesCheckBoxActionPerformed(e);
                }
            });
            panel3.add(deleteAllIpAddressesCheckBox, cc.xywh(7, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        }
        add(panel3, cc.xywh(1, 3, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

        //---- label3 ----
        label3.setText("bottomText");
        // Left-aligned in the outer row 7, below the growing spacer row 5.
        add(label3, cc.xywh(1, 7, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));
    }

    /**
     * Also read by RangeControllerProperties.getTable on every call, so the range controller
     * always sees this field's current value.
     */
    public JTable getNetworkMgmIPAdrRangesTbl() {
        return networkMgmIPAdrRangesTbl;
    }

    public JTable getNetworkMgmIPAdrTbl() {
        return networkMgmIPAdrTbl;
    }

    public JComboBox getAccessToNetworkMgmCmb() {
        return accessToNetworkMgmCmb;
    }

    /**
     * Replacing a widget field does not add the new component to the layout or attach the
     * listeners from initComponents. The old component stays on screen.
     */
    public void setAccessToNetworkMgmCmb(JComboBox accessToNetworkMgmCmb) {
        this.accessToNetworkMgmCmb = accessToNetworkMgmCmb;
    }

    public JComboBox getEnableFilteringOnCmb() {
        return enableFilteringOnCmb;
    }

    public void setEnableFilteringOnCmb(JComboBox enableFilteringOnCmb) {
        this.enableFilteringOnCmb = enableFilteringOnCmb;
    }

    /**
     * The getter and setter keep the field name installerParsswordTxt as declared.
     */
    public JTextField getInstallerParsswordTxt() {
        return installerParsswordTxt;
    }

    public void setInstallerParsswordTxt(JTextField installerParsswordTxt) {
        this.installerParsswordTxt = installerParsswordTxt;
    }

    public JTextField getSnmpReadComTxt() {
        return snmpReadComTxt;
    }

    public void setSnmpReadComTxt(JTextField snmpReadComTxt) {
        this.snmpReadComTxt = snmpReadComTxt;
    }

    public JTextField getSnmpReadWriteComTxt() {
        return snmpReadWriteComTxt;
    }

    public void setSnmpReadWriteComTxt(JTextField snmpReadWriteComTxt) {
        this.snmpReadWriteComTxt = snmpReadWriteComTxt;
    }

    /**
     * Read by SingleControllerProperties.getAddBtn, so a replacement here changes which button the
     * single controller is given from then on.
     */
    public JButton getAddIpBtn() {
        return addIpBtn;
    }

    public void setAddIpBtn(JButton addIpBtn) {
        this.addIpBtn = addIpBtn;
    }

    public JButton getAddIpRangesBtn() {
        return addIpRangesBtn;
    }

    public void setAddIpRangesBtn(JButton addIpRangesBtn) {
        this.addIpRangesBtn = addIpRangesBtn;
    }

    public JButton getDeleteIpBtn() {
        return deleteIpBtn;
    }

    public void setDeleteIpBtn(JButton deleteIpBtn) {
        this.deleteIpBtn = deleteIpBtn;
    }

    public JButton getDeleteIpRangesBtn() {
        return deleteIpRangesBtn;
    }

    public void setDeleteIpRangesBtn(JButton deleteIpRangesBtn) {
        this.deleteIpRangesBtn = deleteIpRangesBtn;
    }

    /**
     * Returned by RangeControllerProperties.getTableModel. It is null until
     * postInitNmIPAddrRangesTable has run.
     */
    public SimpleRowTableModel getNmIPAddrRangesTableModel() {
        return nmIPAddrRangesTableModel;
    }

    /**
     * Replacing the model changes what the range controller's properties return, but the table
     * stays bound to the model installed in postInitNmIPAddrRangesTable.
     */
    public void setNmIPAddrRangesTableModel(SimpleRowTableModel nmIPAddrRangesTableModel) {
        this.nmIPAddrRangesTableModel = nmIPAddrRangesTableModel;
    }

    public SimpleRowTableModel getNmIPAddrSingleTableModel() {
        return nmIPAddrSingleTableModel;
    }

    public void setNmIPAddrSingleTableModel(SimpleRowTableModel nmIPAddrSingleTableModel) {
        this.nmIPAddrSingleTableModel = nmIPAddrSingleTableModel;
    }

    public JComboBox getIpAddressCmb() {
        return ipAddressCmb;
    }

    public void setIpAddressCmb(JComboBox ipAddressCmb) {
        this.ipAddressCmb = ipAddressCmb;
    }

    public JComboBox getIpAddressSingleCmb() {
        return ipAddressSingleCmb;
    }

    public void setIpAddressSingleCmb(JComboBox ipAddressSingleCmb) {
        this.ipAddressSingleCmb = ipAddressSingleCmb;
    }

    /**
     * Adapter handing the single controller its table, model and buttons through the outer
     * getters. It reports 10 through getMaxNoOfAuthManagers.
     */
    private class SingleControllerProperties implements MultipleConfigControllerProperties {
        private static final int MAX_COUNT = 10;

        public int getMaxNoOfAuthManagers() {
            return MAX_COUNT;
        }

        public JButton getDeleteButton() {
            return getDeleteIpBtn();
        }

        public JTable getTable() {
            return getNetworkMgmIPAdrTbl();
        }

        public SimpleRowTableModel getTableModel() {
            return getNmIPAddrSingleTableModel();
        }

        public JButton getAddBtn() {
            return getAddIpBtn();
        }
    }

    /**
     * Adapter for the range controller. It also reports 10, and both getAddButton and getAddBtn
     * return the same ranges Add button.
     */
    private class RangeControllerProperties implements MultipleConfigControllerProperties {
        private static final int MAX_COUNT = 10;

        public int getMaxNoOfAuthManagers() {
            return MAX_COUNT;
        }

        public JButton getDeleteButton() {
            return getDeleteIpRangesBtn();
        }

        public JButton getAddButton() {
            return getAddIpRangesBtn();
        }

        public JTable getTable() {
            return getNetworkMgmIPAdrRangesTbl();
        }

        public SimpleRowTableModel getTableModel() {
            return getNmIPAddrRangesTableModel();
        }

        public JButton getAddBtn() {
            return getAddIpRangesBtn();
        }
    }

    /**
     * The check box state is not read elsewhere in this class except by its own action handler, so
     * callers read it here to decide on a delete-all action.
     */
    public JCheckBox getDeleteAllIpAddressesCheckBox() {
        return deleteAllIpAddressesCheckBox;
    }

    public void setDeleteAllIpAddressesCheckBox(JCheckBox deleteAllIpAddressesCheckBox) {
        this.deleteAllIpAddressesCheckBox = deleteAllIpAddressesCheckBox;
    }

    public JCheckBox getDeleteAllIpAddressRangesCheckBox() {
        return deleteAllIpAddressRangesCheckBox;
    }

    public void setDeleteAllIpAddressRangesCheckBox(JCheckBox deleteAllIpAddressRangesCheckBox) {
        this.deleteAllIpAddressRangesCheckBox = deleteAllIpAddressRangesCheckBox;
    }

    /**
     * The button and selection handlers read this field on every event, so after
     * setIpSingleController they call the new controller. Nothing here calls init() on a
     * replacement.
     */
    public MultipleConfigPanelController getIpSingleController() {
        return ipSingleController;
    }

    public void setIpSingleController(MultipleConfigPanelController ipSingleController) {
        this.ipSingleController = ipSingleController;
    }

    /**
     * All fields below are assigned only in initComponents, before postInitComponents reads them.
     */
    private JPanel panel1;
    private JPanel panel2;
    private JLabel accessToNetworkMgmLbl;
    /**
     * Declared as JComboBox<ComboItem>, while the public getters and setters expose the raw
     * JComboBox type.
     */
    private JComboBox<ComboItem> accessToNetworkMgmCmb;
    private JLabel snmpReadCommunityLbl;
    private JTextField snmpReadComTxt;
    private JLabel snmpReadWriteComLbl;
    private JTextField snmpReadWriteComTxt;
    private JLabel installerPasswordLbl;
    private JTextField installerParsswordTxt;
    private JLabel enableFilteringOnLbl;
    private JComboBox<ComboItem> enableFilteringOnCmb;
    private JPanel panel3;
    private JComponent ipAddressRangesSeparator;
    private JComponent ipAddressSeparator;
    private JPanel panel6;
    private JLabel label1;
    private JComboBox<ComboItem> ipAddressCmb;
    private JPanel panel7;
    private JLabel label2;
    private JComboBox<ComboItem> ipAddressSingleCmb;
    private JPanel panel4;
    private JButton addIpRangesBtn;
    private JButton deleteIpRangesBtn;
    private JPanel panel5;
    private JButton addIpBtn;
    private JButton deleteIpBtn;
    private JScrollPane networkMgmIPAdrRangesScrollPane;
    private JTable networkMgmIPAdrRangesTbl;
    private JScrollPane networkMgmIPAdrScrollPane;
    private JTable networkMgmIPAdrTbl;
    private JCheckBox deleteAllIpAddressRangesCheckBox;
    private JCheckBox deleteAllIpAddressesCheckBox;
    private JLabel label3;
}
