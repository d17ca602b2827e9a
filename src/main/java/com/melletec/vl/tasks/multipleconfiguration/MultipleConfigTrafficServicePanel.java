/*
 * Builds a Swing form for traffic prioritization settings and wires it to two
 * MultipleConfigPanelController instances, one for a UDP port-range table and one for a TCP
 * port-range table. Construction runs in a fixed order: the designer-generated initComponents
 * creates and lays out the widgets, postInitComponents fills the combo boxes and builds the
 * two-column table models, and each controller's init runs last. The controllers never hold
 * widgets directly; their property objects call this panel's getters each time, so the panel's
 * fields are the shared state between the two. Button clicks, table selection changes and the
 * delete-all checkboxes are forwarded to the matching controller.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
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

/**
 * Every widget field has a public getter and setter, and the two inner property classes reach the
 * tables, models and buttons only through those getters.
 */
public class MultipleConfigTrafficServicePanel extends JPanel {
    /**
     * Resolves display text for this class; every translated constant below is looked up once,
     * when the class is loaded.
     */
    private static final Internationalizer i18n =
        Internationalizer.getInternationalizer(MultipleConfigTrafficServicePanel.class);
    /**
     * Text for the blank first entry of each prioritization combo; its ComboItem value is null,
     * not a number.
     */
    private static final String NULL_STRING =  "";

    /**
     * The three ToS labels come from toStringBrzaccVLToSPrioritizationOption with 1, 2 and 3, the
     * same numbers later stored as the ComboItem values, so a selected item's value and its text
     * always match.
     */
    private static final String TOS_PRIORITIZATION_DISABLE =
        i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(1));
    private static final String TOS_PRIORITIZATION_IP_PRECEDENCE =
        i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(2));
    private static final String TOS_PRIORITIZATION_DSCP =
        i18n.translateString(VlTrafficPriIPToSScalar.toStringBrzaccVLToSPrioritizationOption(3));

    /**
     * Four port-range options, built from the numbers 1 to 4 and reused as ComboItem values in
     * postUdpTcpPortRangePrioritizationItems.
     */
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_DISABLE =
        i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(1));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_ONLY =
        i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(2));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_TCP_ONLY =
        i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(3));
    private static final String UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_AND_TCP =
        i18n.translateString(VlTrafficPriUdpTcpPRScalar.toStringBrzaccVLUdpTcpPortRangePrioritizationOption(4));

    /**
     * The UDP labels come from VlUdpPortRangeConfigScalar and the TCP labels from
     * VlTcpPortRangeConfigScalar, each with the numbers 1 and 2, which are reused as the values in
     * the matching RTP/RTCP combo.
     */
    private static final String UDP_RTP_AND_RTCP =
        i18n.translateString(VlUdpPortRangeConfigScalar.toStringBrzaccVLUdpPortPriRTPRTCP(1));
    private static final String UDP_RTP_ONLY =
        i18n.translateString(VlUdpPortRangeConfigScalar.toStringBrzaccVLUdpPortPriRTPRTCP(2));
    private static final String TCP_RTP_AND_RTCP =
        i18n.translateString(VlTcpPortRangeConfigScalar.toStringBrzaccVLTcpPortPriRTPRTCP(1));
    private static final String TCP_RTP_ONLY =
        i18n.translateString(VlTcpPortRangeConfigScalar.toStringBrzaccVLTcpPortPriRTPRTCP(2));
    /**
     * Headers for the two String columns of both port-range tables; index 0 is the range start and
     * index 1 the range end.
     */
    private static final String[] TBL_COLS = {
        i18n.translateString("trafficPrioritizationRangeStart"),
        i18n.translateString("trafficPrioritizationRangeEnd")};

    /**
     * Public so other classes can compare against the text shown in the action combos, where
     * Create has value 0 and Destroy has value 1.
     */
    public static final String FWD_TABLE_ACTION_CREATE_STR = i18n.translateString("Create");
    public static final String FWD_TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");
    /**
     * Set in the constructor rather than here, but still before initComponents, because
     * postUdpTable passes it to VlGUIUtil.prepareTableForMultipleConfig.
     */
    MultipleConfigPanelController udpController;
    /**
     * Stays null until postTcpTable runs; TcpControllerProperties.getTableModel returns whatever
     * this field holds at the moment it is called.
     */
    private SimpleRowTableModel tcpPortRangeModel;
    /**
     * Built by the field initializer, which runs before the constructor body, so it already exists
     * when postTcpTable hands it to VlGUIUtil. The properties object holds a reference to this
     * panel but does not read any widget until its getters are called.
     */
    MultipleConfigPanelController tcpController =  new MultipleConfigPanelController(new TcpControllerProperties());
    private SimpleRowTableModel udpPortRangeModel;

    /**
     * The order of these calls matters: the controllers must exist before postInitComponents uses
     * them, and the widgets and models must exist before init.
     */
    public MultipleConfigTrafficServicePanel() {
        udpController =  new MultipleConfigPanelController(new UdpControllerProperties());
        // Creates every widget; until this returns, all widget fields are null and the getters
        // used by the controller properties would return null.
        initComponents();
        // Replaces the combo models and builds the SimpleRowTableModel for each table, which needs
        // the table headers created by initComponents.
        postInitComponents();
        // Runs after the models are assigned, so getTableModel, getTable, getAddBtn and
        // getDeleteButton on both property objects return non-null values from here on.
        tcpController.init();
        udpController.init();
    }
    /**
     * Combos first, then the UDP table, then the TCP table; the two table steps are independent of
     * each other but both need initComponents to have run.
     */
    private void postInitComponents() {
        postCombos();
        postUdpTable();
        postTcpTable();
    }
    /**
     * Each helper sets a new DefaultComboBoxModel, dropping whatever items the combo held before.
     */
    private void postCombos() {
        postToSPrioritizationItems();
        postUdpTcpPortRangePrioritizationItems();
        postUDPRTPRTCPPrioritizationItems();
        postTCPRTPRTCPPrioritizationItems();
        postUdpActionItems();
        postTcpActionItems();
    }
    /**
     * Two items for the TCP action combo: value 0 shows the Create text and value 1 shows the
     * Destroy text; the first item is the one selected when the new model is set.
     */
    private void postTcpActionItems() {
        ComboItem[] actionIPRangesItems =
            {new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
             new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)};
        actionTcpCmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPRangesItems));
    }

    /**
     * Same two items as the TCP action combo, in the same order, put into a new array and model
     * for the UDP combo.
     */
    private void postUdpActionItems() {
        ComboItem[] actionIPRangesItems =
            {new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
             new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR)};
        actionUdpcmb.setModel(new DefaultComboBoxModel<ComboItem>(actionIPRangesItems));
    }

    /**
     * Fills the ToS combo with a blank null-valued item followed by the three numbered options.
     */
    private void postToSPrioritizationItems() {
        // The blank item sits at index 0, so a fresh model starts with it selected. Example:
        // choosing the second visible option yields ComboItem value 2, whose text is
        // TOS_PRIORITIZATION_IP_PRECEDENCE.
        ComboItem[] ToSPrioritizationItems =
            {
            new ComboItem(null, NULL_STRING),
            new ComboItem(1,
                          TOS_PRIORITIZATION_DISABLE),
            new ComboItem(2,
                          TOS_PRIORITIZATION_IP_PRECEDENCE),
            new ComboItem(3,
                          TOS_PRIORITIZATION_DSCP)
        };
        toSPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(ToSPrioritizationItems));
    }

    /**
     * Index 0 is the null-valued blank item and indices 1 to 4 carry values 1 to 4; for example,
     * index 4 has value 4 and the UDP-and-TCP text.
     */
    private void postUdpTcpPortRangePrioritizationItems() {
        ComboItem[] UdpTcpPortRangePrioritizationItems =
            {new ComboItem(null, NULL_STRING),
             new ComboItem(1,
                           UDP_TCP_PORT_RANGE_PRIORITIZATION_DISABLE),
             new ComboItem(2,
                           UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_ONLY),
             new ComboItem(3,
                           UDP_TCP_PORT_RANGE_PRIORITIZATION_TCP_ONLY),
             new ComboItem(4,
                           UDP_TCP_PORT_RANGE_PRIORITIZATION_UDP_AND_TCP)
            };
        portRangePrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(UdpTcpPortRangePrioritizationItems));
    }

    /**
     * Blank item plus two options for the UDP RTP/RTCP combo; value 1 is RTP and RTCP, value 2 is
     * RTP only.
     */
    private void postUDPRTPRTCPPrioritizationItems() {
        ComboItem[] RTPRTCPPrioritizationItems =
            {new ComboItem(null, NULL_STRING),
             new ComboItem(1,
                           UDP_RTP_AND_RTCP),
             new ComboItem(2,
                           UDP_RTP_ONLY)
            };
        udpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(RTPRTCPPrioritizationItems));
    }
    /**
     * Mirrors the UDP version but takes its labels from the TCP scalar, so the two combos can show
     * different text for the same values 1 and 2.
     */
    private void postTCPRTPRTCPPrioritizationItems() {
        ComboItem[] RTPRTCPPrioritizationItems =
            {new ComboItem(null, NULL_STRING),
             new ComboItem(1,
                           TCP_RTP_AND_RTCP),
             new ComboItem(2,
                           TCP_RTP_ONLY)
            };
        tcpPrioritizationCmb.setModel(new DefaultComboBoxModel<ComboItem>(RTPRTCPPrioritizationItems));
    }

    /**
     * Builds the UDP table's two-column model from TBL_COLS and the table's header, passes table,
     * model and controller to VlGUIUtil, and then links selection changes to the controller.
     */
    private void postUdpTable() {
        // The header comes from the JTable created in initComponents, so this must run after
        // initComponents.
        this.udpPortRangeModel =
                new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                                        new SimpleRowTableModel.ColumnDefinition(TBL_COLS[0], String.class),
                                        new SimpleRowTableModel.ColumnDefinition(TBL_COLS[1],
                                                                                 String.class)
                                        }, this.udpPortRangeTbl.getTableHeader());

        // Receives udpController, which is why the constructor assigns that field before calling
        // initComponents and postInitComponents.
        VlGUIUtil.prepareTableForMultipleConfig(this.udpPortRangeTbl,
                                                this.udpPortRangeModel, udpController);

        // Every change in the selected rows, including intermediate adjusting events, reaches
        // selectionModelSelectionChangedUdpEvent.
        ListSelectionModel udpPortModel =
                this.udpPortRangeTbl.getSelectionModel();
        udpPortModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    selectionModelSelectionChangedUdpEvent(e,
                                                       udpPortRangeModel);
                }
            });

    }

    /**
     * Forwards each selection change to udpController.controlTableButtons; the event and model
     * arguments are not read.
     */
    private void selectionModelSelectionChangedUdpEvent(ListSelectionEvent e,
                                                     SimpleRowTableModel aTableModel) {
        udpController.controlTableButtons();
    }

    /**
     * Same steps as postUdpTable but with the TCP table, tcpPortRangeModel and tcpController.
     */
    private void postTcpTable() {
        this.tcpPortRangeModel =
                new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                                        new SimpleRowTableModel.ColumnDefinition(TBL_COLS[0], String.class),
                                        new SimpleRowTableModel.ColumnDefinition(TBL_COLS[1],
                                                                                 String.class)
                }, this.tcpPortRangeTbl.getTableHeader());

        VlGUIUtil.prepareTableForMultipleConfig(this.tcpPortRangeTbl,
                                                this.tcpPortRangeModel, tcpController);

        ListSelectionModel tcpPortModel =
                this.tcpPortRangeTbl.getSelectionModel();
        tcpPortModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    selectionModelSelectionChangedTcpEvent(e,
                                                       tcpPortRangeModel);
                }
            });

    }

    /**
     * Forwards each TCP table selection change to tcpController.controlTableButtons.
     */
    private void selectionModelSelectionChangedTcpEvent(ListSelectionEvent e,
                                                     SimpleRowTableModel aTableModel) {
        tcpController.controlTableButtons();
    }

    /**
     * The four add and delete handlers only delegate: the panel keeps no row state of its own, and
     * the controllers act on the table model they get through the property objects.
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
     * Reads the checkbox state after the click and passes it on, so the same enabling rule applies
     * whether the user clicks or outside code calls the public method.
     */
    private void udpDeleteAllChkActionPerformed(ActionEvent e) {
        boolean selected = udpDeleteAllChk.isSelected();
        doDeleteAllUdpRangesChkSelected(selected);
    }
    /**
     * Public so the checkbox's effect can be applied from code, for example when a loaded
     * configuration already requests deleting all UDP ranges.
     */
    public void doDeleteAllUdpRangesChkSelected(boolean selected){
        // Inverted flag: a checked box gives false, which disables the action combo and the
        // controller's controls; unchecking turns them back on. The checkbox itself stays enabled.
        boolean enableComps = !selected;
        actionUdpcmb.setEnabled(enableComps);
        udpController.setControlsEnabled(enableComps);
    }

    private void tcpDeleteAllChkActionPerformed(ActionEvent e) {
        boolean selected = tcpDeleteAllChk.isSelected();
        doDeleteTcpRangesChkSelected(selected);
    }
    /**
     * Same rule as the UDP version: passing true disables actionTcpCmb and calls
     * tcpController.setControlsEnabled(false).
     */
    public void doDeleteTcpRangesChkSelected(boolean selected){
        boolean enableComps = !selected;
        actionTcpCmb.setEnabled(enableComps);
        tcpController.setControlsEnabled(enableComps);
    }

    private void toSPrioritizationCmbItemStateChanged(ItemEvent e) {
    }

    private void portRangePrioritizationCmbItemStateChanged(ItemEvent e) {
    }

    /**
     * Creates each widget, sets its text and listeners, and places it in nested FormLayouts. One
     * CellConstraints instance is reused for every add call, including those into the nested
     * panels; each xy or xywh call sets its values again just before the add.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        lowPrioritTrafficLbl = new JLabel();
        lowPrioritTrafficTxt = new JTextField();
        vlanPriorityThresholdLbl = new JLabel();
        vlanPriorityThresholdTxt = new JTextField();
        toSPrioritizationLbl = new JLabel();
        toSPrioritizationCmb = new JComboBox<>();
        ipPrioritizationThresholdLbl = new JLabel();
        ipPrioritizationThresholdTxt = new JTextField();
        dscpThresholdLbl = new JLabel();
        dscpThresholdTxt = new JTextField();
        portRangePrioritizationLbl = new JLabel();
        portRangePrioritizationCmb = new JComboBox<>();
        panel7 = new JPanel();
        udpPrioritizationLBl = new JLabel();
        udpPrioritizationCmb = new JComboBox<>();
        separator1 = compFactory.createSeparator("UDPPortRangeTable");
        label1 = new JLabel();
        actionUdpcmb = new JComboBox<>();
        udpPortRangeLbl = new JLabel();
        panel3 = new JPanel();
        udpAddBtn = new JButton();
        udpDeleteBtn = new JButton();
        scrollPane3 = new JScrollPane();
        udpPortRangeTbl = new JTable();
        udpDeleteAllChk = new JCheckBox();
        panel8 = new JPanel();
        tcpPrioritizationLBl = new JLabel();
        tcpPrioritizationCmb = new JComboBox<>();
        separator2 = compFactory.createSeparator("TCPPortRangeTable");
        label2 = new JLabel();
        actionTcpCmb = new JComboBox<>();
        tcpPortRangeLbl = new JLabel();
        panel2 = new JPanel();
        tcpAddBtn = new JButton();
        tcpDeleteBtn = new JButton();
        scrollPane4 = new JScrollPane();
        tcpPortRangeTbl = new JTable();
        tcpDeleteAllChk = new JCheckBox();
        label3 = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Insets are 7 pixels at the top and 5 on the left, bottom and right.
        setBorder(new EmptyBorder(7, 5, 5, 5));
        // With a null preferred size, the panel's preferred size is computed by its FormLayout,
        // and the 0-by-0 minimum lets a parent container shrink it completely.
        setPreferredSize(null);
        setMinimumSize(new Dimension(0, 0));
        // Eleven columns: odd columns hold content and even ones are label gaps, and columns 1 and
        // 11 take all extra width with weight 1.0, so content in columns 3 to 9 stays centred.
        // There are twenty-one rows: rows 1 to 11 hold the six settings, row 13 is a fixed 10-dlu
        // spacer, rows 15 to 17 hold the two port-range panels, row 19 absorbs extra height, and
        // row 21 holds the bottom label.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(80)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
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

        //---- lowPrioritTrafficLbl ----
        lowPrioritTrafficLbl.setText("LowPriorityTraffic");
        // All six settings use the same pattern: a right-aligned label in column 5 and the field
        // or combo in column 7, which is 70 dlu wide, on rows 1, 3, 5, 7, 9 and 11.
        add(lowPrioritTrafficLbl, cc.xywh(5, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(lowPrioritTrafficTxt, cc.xy(7, 1));

        //---- vlanPriorityThresholdLbl ----
        vlanPriorityThresholdLbl.setText("VLANPriorityThreshold");
        add(vlanPriorityThresholdLbl, cc.xywh(5, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(vlanPriorityThresholdTxt, cc.xy(7, 3));

        //---- toSPrioritizationLbl ----
        toSPrioritizationLbl.setText("ToSPrioritization");
        add(toSPrioritizationLbl, cc.xywh(5, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- toSPrioritizationCmb ----
        toSPrioritizationCmb.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                toSPrioritizationCmbItemStateChanged(e);
            }
        });
        // The ToS combo is empty at this point; postToSPrioritizationItems fills it after
        // initComponents returns.
        add(toSPrioritizationCmb, cc.xy(7, 5));

        //---- ipPrioritizationThresholdLbl ----
        ipPrioritizationThresholdLbl.setText("IpPrecedenceThreshold");
        add(ipPrioritizationThresholdLbl, cc.xywh(5, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(ipPrioritizationThresholdTxt, cc.xy(7, 7));

        //---- dscpThresholdLbl ----
        dscpThresholdLbl.setText("DSCPThreshold");
        add(dscpThresholdLbl, cc.xywh(5, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(dscpThresholdTxt, cc.xy(7, 9));

        //---- portRangePrioritizationLbl ----
        portRangePrioritizationLbl.setText("UDPTCPPortRangePrioritization");
        add(portRangePrioritizationLbl, cc.xywh(5, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- portRangePrioritizationCmb ----
        portRangePrioritizationCmb.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                portRangePrioritizationCmbItemStateChanged(e);
            }
        });
        add(portRangePrioritizationCmb, cc.xy(7, 11));

        //======== panel7 ========
        {
            // Titled group for the UDP controls, later placed across columns 2 to 5 of the outer
            // layout.
            panel7.setBorder(new TitledBorder(null, "UDPPortRanges", TitledBorder.LEFT, TitledBorder.TOP));
            // Seven columns, with grow columns 1 and 7 around a label column 3 and a 70-dlu field
            // column 5. Rows 11 and 13 are fixed at 74 and 25 dlu for the table, and row 3
            // receives no component, so it stays a default-height row with nothing in it.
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
            // The titled separator spans columns 3 to 5 in row 5, between the RTP/RTCP combo and
            // the action combo.
            panel7.add(separator1, cc.xywh(3, 5, 3, 1));

            //---- label1 ----
            label1.setText("ActionForUdp");
            panel7.add(label1, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel7.add(actionUdpcmb, cc.xy(5, 7));

            //---- udpPortRangeLbl ----
            panel7.add(udpPortRangeLbl, cc.xy(3, 9));

            //======== panel3 ========
            {
                // Two default-width columns with a gap: Add in column 1 and Delete in column 3.
                panel3.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC
                    },
                    RowSpec.decodeSpecs("default")));

                //---- udpAddBtn ----
                udpAddBtn.setText("Add");
                // A click goes to udpAddBtnActionPerformed and from there to
                // udpController.btnAddMouseClicked.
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
            panel7.add(panel3, cc.xywh(3, 9, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //======== scrollPane3 ========
            {

                //---- udpPortRangeTbl ----
                udpPortRangeTbl.setModel(new DefaultTableModel(
                    3,
                    0));
                // Asks for a 300-by-55-pixel visible area; the model set just above has three rows
                // and no columns until postUdpTable builds the two-column SimpleRowTableModel.
                udpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
                scrollPane3.setViewportView(udpPortRangeTbl);
            }
            // The scroll pane covers columns 2 to 5 and rows 11 to 13, so its height is 74 dlu
            // plus a line gap plus 25 dlu.
            panel7.add(scrollPane3, cc.xywh(2, 11, 4, 3));

            //---- udpDeleteAllChk ----
            udpDeleteAllChk.setText("deleteAllUdpPortRanges");
            // Clicking the checkbox routes through udpDeleteAllChkActionPerformed to
            // doDeleteAllUdpRangesChkSelected.
            udpDeleteAllChk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    udpDeleteAllChkActionPerformed(e);
                }
            });
            panel7.add(udpDeleteAllChk, cc.xywh(3, 15, 3, 1));
        }
        // Spans outer columns 2 to 5 and rows 15 to 17, which are 170 and 43 dlu plus a gap, and
        // fills horizontally.
        add(panel7, cc.xywh(2, 15, 4, 3, CellConstraints.FILL, CellConstraints.DEFAULT));

        //======== panel8 ========
        {
            panel8.setBorder(new TitledBorder(null, "TCPPortRanges", TitledBorder.LEFT, TitledBorder.TOP));
            // Same row plan as the UDP panel, but column 3 here is a fill column with weight 1.0
            // instead of a default column, so this panel's label column can widen.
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
            // The TCP separator takes the same place as the UDP one: columns 3 to 5 in row 5.
            panel8.add(separator2, cc.xywh(3, 5, 3, 1));

            //---- label2 ----
            label2.setText("ActionForTcp");
            panel8.add(label2, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            panel8.add(actionTcpCmb, cc.xy(5, 7));

            //---- tcpPortRangeLbl ----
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
                // A click goes to tcpAddBtnActionPerformed and then to
                // tcpController.btnAddMouseClicked; Delete works the same way through
                // tcpDeleteBtnActionPerformed.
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
                tcpPortRangeTbl.setModel(new DefaultTableModel(
                    3,
                    0));
                // Same 300-by-55 viewport and three-row, zero-column starting model as the UDP
                // table, until postTcpTable runs.
                tcpPortRangeTbl.setPreferredScrollableViewportSize(new Dimension(300, 55));
                scrollPane4.setViewportView(tcpPortRangeTbl);
            }
            // Unlike the UDP scroll pane, which starts at column 2, this one spans only columns 3
            // to 5.
            panel8.add(scrollPane4, cc.xywh(3, 11, 3, 3));

            //---- tcpDeleteAllChk ----
            tcpDeleteAllChk.setText("deleteAllTcpPortRanges");
            // Clicking the checkbox routes through tcpDeleteAllChkActionPerformed to
            // doDeleteTcpRangesChkSelected.
            tcpDeleteAllChk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    tcpDeleteAllChkActionPerformed(e);
                }
            });
            panel8.add(tcpDeleteAllChk, cc.xywh(3, 15, 3, 1));
        }
        // Placed in outer columns 7 to 9 and rows 15 to 17, beside the UDP panel, with default
        // alignment.
        add(panel8, cc.xywh(7, 15, 3, 3));

        //---- label3 ----
        label3.setText("bottomText");
        // Spans columns 1 to 9 of row 21, the last row, below the growing row 19.
        add(label3, cc.xywh(1, 21, 9, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel lowPrioritTrafficLbl;
    private JTextField lowPrioritTrafficTxt;
    private JLabel vlanPriorityThresholdLbl;
    private JTextField vlanPriorityThresholdTxt;
    private JLabel toSPrioritizationLbl;
    private JComboBox toSPrioritizationCmb;
    private JLabel ipPrioritizationThresholdLbl;
    private JTextField ipPrioritizationThresholdTxt;
    private JLabel dscpThresholdLbl;
    private JTextField dscpThresholdTxt;
    private JLabel portRangePrioritizationLbl;
    private JComboBox portRangePrioritizationCmb;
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
    // JFormDesigner - End of variables declaration  //GEN-END:variables
    public void setPortRangePrioritizationCmb(JComboBox portRangePrioritizationCmb) {
        // The setters below only change the field; the component added to the layout in
        // initComponents stays on screen, while the controller property objects read the new
        // reference through the getters from then on.
        this.portRangePrioritizationCmb = portRangePrioritizationCmb;
    }

    public JComboBox getPortRangePrioritizationCmb() {
        return portRangePrioritizationCmb;
    }

    public void setTcpAddBtn(JButton tcpAddBtn) {
        this.tcpAddBtn = tcpAddBtn;
    }

    public JButton getTcpAddBtn() {
        return tcpAddBtn;
    }

    public void setTcpDeleteBtn(JButton tcpDeleteBtn) {
        this.tcpDeleteBtn = tcpDeleteBtn;
    }

    public JButton getTcpDeleteBtn() {
        return tcpDeleteBtn;
    }

    public void setTcpPortRangeTbl(JTable tcpPortRangeTbl) {
        this.tcpPortRangeTbl = tcpPortRangeTbl;
    }

    public JTable getTcpPortRangeTbl() {
        return tcpPortRangeTbl;
    }

    public void setTcpPrioritizationCmb(JComboBox tcpPrioritizationCmb) {
        this.tcpPrioritizationCmb = tcpPrioritizationCmb;
    }

    public JComboBox getTcpPrioritizationCmb() {
        return tcpPrioritizationCmb;
    }

    public void setToSPrioritizationLbl(JLabel toSPrioritizationLbl) {
        this.toSPrioritizationLbl = toSPrioritizationLbl;
    }

    public JLabel getToSPrioritizationLbl() {
        return toSPrioritizationLbl;
    }

    public void setUdpAddBtn(JButton udpAddBtn) {
        this.udpAddBtn = udpAddBtn;
    }

    public JButton getUdpAddBtn() {
        return udpAddBtn;
    }

    public void setUdpDeleteBtn(JButton udpDeleteBtn) {
        this.udpDeleteBtn = udpDeleteBtn;
    }

    public JButton getUdpDeleteBtn() {
        return udpDeleteBtn;
    }

    public void setUdpPortRangeTbl(JTable udpPortRangeTbl) {
        this.udpPortRangeTbl = udpPortRangeTbl;
    }

    public JTable getUdpPortRangeTbl() {
        return udpPortRangeTbl;
    }

    public void setUdpPrioritizationCmb(JComboBox udpPrioritizationCmb) {
        this.udpPrioritizationCmb = udpPrioritizationCmb;
    }

    public JComboBox getUdpPrioritizationCmb() {
        return udpPrioritizationCmb;
    }

    /**
     * Replacing a model here changes what getTableModel on TcpControllerProperties returns, but
     * not the model VlGUIUtil was given in postTcpTable.
     */
    public void setTcpPortRangeModel(SimpleRowTableModel tcpPortRangeModel) {
        this.tcpPortRangeModel = tcpPortRangeModel;
    }

    public SimpleRowTableModel getTcpPortRangeModel() {
        return tcpPortRangeModel;
    }

    public void setUdpPortRangeModel(SimpleRowTableModel udpPortRangeModel) {
        this.udpPortRangeModel = udpPortRangeModel;
    }

    public SimpleRowTableModel getUdpPortRangeModel() {
        return udpPortRangeModel;
    }

    public void setToSPrioritizationCmb(JComboBox toSPrioritizationCmb) {
        this.toSPrioritizationCmb = toSPrioritizationCmb;
    }

    public JComboBox getToSPrioritizationCmb() {
        return toSPrioritizationCmb;
    }

    public void setTcpDeleteAllChk(JCheckBox tcpDeleteAllChk) {
        this.tcpDeleteAllChk = tcpDeleteAllChk;
    }

    public JCheckBox getTcpDeleteAllChk() {
        return tcpDeleteAllChk;
    }

    public void setUdpDeleteAllChk(JCheckBox udpDeleteAllChk) {
        this.udpDeleteAllChk = udpDeleteAllChk;
    }

    public JCheckBox getUdpDeleteAllChk() {
        return udpDeleteAllChk;
    }

    public void setDscpThresholdTxt(JTextField dscpThresholdTxt) {
        this.dscpThresholdTxt = dscpThresholdTxt;
    }

    public JTextField getDscpThresholdTxt() {
        return dscpThresholdTxt;
    }

    public void setIpPrioritizationThresholdTxt(JTextField ipPrioritizationThresholdTxt) {
        this.ipPrioritizationThresholdTxt = ipPrioritizationThresholdTxt;
    }

    public JTextField getIpPrioritizationThresholdTxt() {
        return ipPrioritizationThresholdTxt;
    }

    public void setLowPrioritTrafficTxt(JTextField lowPrioritTrafficTxt) {
        this.lowPrioritTrafficTxt = lowPrioritTrafficTxt;
    }

    public JTextField getLowPrioritTrafficTxt() {
        return lowPrioritTrafficTxt;
    }

    public void setVlanPriorityThresholdTxt(JTextField vlanPriorityThresholdTxt) {
        this.vlanPriorityThresholdTxt = vlanPriorityThresholdTxt;
    }

    public JTextField getVlanPriorityThresholdTxt() {
        return vlanPriorityThresholdTxt;
    }
    /**
     * Supplies tcpController with the TCP Add and Delete buttons, table and model by calling the
     * outer panel's getters at call time, so it sees whatever the fields hold when it asks.
     */
    private class TcpControllerProperties implements MultipleConfigControllerProperties {
        /**
         * Fixed at 64 here and in UdpControllerProperties; the value is a constant, not derived
         * from the table.
         */
        public int getMaxNoOfAuthManagers() {
            return 64;
        }
        public JButton getAddBtn() {
            return MultipleConfigTrafficServicePanel.this.getTcpAddBtn();
        }
        public SimpleRowTableModel getTableModel() {
            return MultipleConfigTrafficServicePanel.this.getTcpPortRangeModel();
        }
        public JTable getTable() {
            return MultipleConfigTrafficServicePanel.this.getTcpPortRangeTbl();
        }
        public JButton getDeleteButton() {
            return MultipleConfigTrafficServicePanel.this.getTcpDeleteBtn();
        }
    }
    /**
     * UDP counterpart of TcpControllerProperties; each getter reads the matching UDP field of the
     * outer panel when it is called, so it returns null if used before initComponents and
     * postInitComponents have run.
     */
    private class UdpControllerProperties implements MultipleConfigControllerProperties {
        public int getMaxNoOfAuthManagers() {
            return 64;
        }
        public SimpleRowTableModel getTableModel() {
            return MultipleConfigTrafficServicePanel.this.getUdpPortRangeModel();
        }
        public JTable getTable() {
            return MultipleConfigTrafficServicePanel.this.getUdpPortRangeTbl();
        }
        public JButton getDeleteButton() {
            return MultipleConfigTrafficServicePanel.this.getUdpDeleteBtn();
        }
        public JButton getAddBtn() {
            return MultipleConfigTrafficServicePanel.this.getUdpAddBtn();
        }
    }

    /**
     * actionTcpCmb is filled with the Create and Destroy items by postTcpActionItems and disabled
     * by doDeleteTcpRangesChkSelected(true); a combo set here gets neither unless those methods
     * run again.
     */
    public void setActionTcpCmb(JComboBox actionTcpCmb) {
        this.actionTcpCmb = actionTcpCmb;
    }

    public JComboBox getActionTcpCmb() {
        return actionTcpCmb;
    }

    /**
     * The UDP action combo obeys the same rule, through postUdpActionItems and
     * doDeleteAllUdpRangesChkSelected.
     */
    public void setActionUdpcmb(JComboBox actionUdpcmb) {
        this.actionUdpcmb = actionUdpcmb;
    }

    public JComboBox getActionUdpcmb() {
        return actionUdpcmb;
    }
}
