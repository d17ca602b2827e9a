/*
 * Builds a Swing form for VLAN bridging settings edited across several devices at once: link type,
 * data and management VLAN IDs with priorities, forwarding and relaying support, two VLAN ID
 * tables, and QinQ fields. The constructor first creates and lays out the widgets in
 * initComponents. It then runs postInitComponents, which swaps in coded combo models and builds a
 * SimpleRowTableModel for each table, and only after that calls init on the two
 * MultipleConfigPanelController instances. Each controller reaches its buttons, table and model
 * through a small inner properties class that reads this panel's fields at call time. Callers read
 * and write the settings through the public getters and setters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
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

public class MultipleConfigBridgingVLANPanel extends javax.swing.JPanel {

  /**
   * Must stay above the other static constants: static initializers run in textual order, so the
   * translated strings below would meet a null i18n if this declaration moved down.
   */
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigBridgingVLANPanel.class);

  /**
   * Text of the blank first entry in the link type, priority and support combos; that entry's
   * value is null, so a blank choice can be told apart from any real code.
   */
  private static final String NULL_STRING = "";
  /**
   * The four link type labels come from the scalar's own text for codes 1 to 4, then pass through
   * the translator; postVLANLinkTypeCombo pairs each label with the same code, e.g. code 2 shows
   * TRUNK_LINK.
   */
  private static final String ACCESS_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(Integer.valueOf(1)));
  private static final String TRUNK_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(Integer.valueOf(2)));
  private static final String HYBRID_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(Integer.valueOf(3)));
  private static final String SERVICE_PROVIDER_LINK = i18n.translateString(VlVlanSupportScalar.toStringBrzaccVLEthernetLinkType(Integer.valueOf(4)));

  /**
   * Forwarding and relaying support labels for codes 1 and 2, built the same way as the link types
   * and consumed by postForwardingSupportCombo and postRelayingSupportCombo.
   */
  private static final String FORWARDING_SUPPORT_DISABLE = i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(Integer.valueOf(1)));
  private static final String FORWARDING_SUPPORT_ENABLE = i18n.translateString(VlVlanForwardingScalar.toStringBrzaccVLVlanForwardingSupport(Integer.valueOf(2)));
  private static final String RELAYING_SUPPORT_DISABLE = i18n.translateString(VlVlanRelayingScalar.toStringBrzaccVLVlanRelayingSupport(Integer.valueOf(1)));
  private static final String RELAYING_SUPPORT_ENABLE = i18n.translateString(VlVlanRelayingScalar.toStringBrzaccVLVlanRelayingSupport(Integer.valueOf(2)));

  /**
   * Single translated column title, used by both the forwarding and the relaying table models.
   */
  private static final String[] FORWARDING_TBL_COLS = {
    i18n.translateString("VLANID")
  };

  /**
   * Priority labels are plain digits and are not translated; each combo entry pairs one of them
   * with the matching Integer value.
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
   * Assigned in postForwardingTable, so it is null until the constructor has run
   * postInitComponents.
   */
  private SimpleRowTableModel forwardingTableModel;
  /**
   * Created by a field initializer, which runs before the constructor body while the buttons,
   * table and model are still null. This works only because FwdControllerProperties reads those
   * fields on each call instead of capturing them when it is built.
   */
  private MultipleConfigPanelController fwdTblController = new MultipleConfigPanelController(new FwdControllerProperties());

  private SimpleRowTableModel relayingTableModel;
  /**
   * Same arrangement as fwdTblController, wired to the relaying buttons, table and model through
   * RlyControllerProperties.
   */
  private MultipleConfigPanelController rlyTblController = new MultipleConfigPanelController(new RlyControllerProperties());

  /**
   * Public labels for the two action combos, where Create carries value 0 and Destroy carries
   * value 1.
   */
  public static final String ACTION_CREATE_STR = i18n.translateString("Create");
  public static final String ACTION_DESTROY_STR = i18n.translateString("Destroy");

  /**
   * Order matters: the widgets must exist before postInitComponents replaces combo models and
   * builds the table models, and each controller's init runs last, once its properties class can
   * return a non-null table and model.
   */
  public MultipleConfigBridgingVLANPanel() {
    initComponents();
    postInitComponents();
    fwdTblController.init();
    rlyTblController.init();
  }

  /**
   * Runs after initComponents because each step here reconfigures widgets created there.
   */
  private void postInitComponents() {
    postCombos();
    postForwardingTable();
    postRelayingTable();
  }

  /**
   * Replaces the placeholder combo models from initComponents with ComboItem models that pair
   * display text with an Integer value.
   */
  private void postCombos() {
    postFwdTableActionCombo();
    postRlyTableActionCombo();
    postVLANLinkTypeCombo();
    postDataVLANPriorityCombo();
    postManagementVLANPriorityCombo();
    postForwardingSupportCombo();
    postRelayingSupportCombo();
  }

  /**
   * Builds the one-column forwarding model, hands the table, model and controller to
   * SimpleRowTable and VlGUIUtil, and makes every selection change refresh the controller's button
   * state.
   */
  private void postForwardingTable() {
    VlGUIUtil.improveTableEditingExperience(forwardingTbl);

    // The model receives the table header as well as the column definition; its one column holds
    // String values under the FORWARDING_TBL_COLS[0] title.
    forwardingTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
              new SimpleRowTableModel.ColumnDefinition(FORWARDING_TBL_COLS[0], String.class)
            },
            forwardingTbl.getTableHeader());

    // The SimpleRowTable object is not kept in a field; only its construction with this table,
    // model and controller is used.
    new SimpleRowTable(forwardingTbl, forwardingTableModel, fwdTblController);
    ListSelectionModel forwardingTableSelectionModel = forwardingTbl.getSelectionModel();
    // Several separate ranges of rows can be selected together, e.g. rows 0 to 2 plus row 5.
    forwardingTableSelectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The adjusting flag is not checked, so even events fired while the user is still dragging a
    // selection trigger controlTableButtons.
    forwardingTableSelectionModel.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        fwdSelectionModelSelectionChangedEvent(e, forwardingTableModel);
      }
    });
    // Runs after the selection listener is attached and receives the same table, model and
    // controller.
    VlGUIUtil.prepareTableForMultipleConfig(forwardingTbl, forwardingTableModel, fwdTblController);
  }

  /**
   * Mirror of postForwardingTable for the relaying table; it reuses the forwarding column title
   * and wires rlyTblController.
   */
  private void postRelayingTable() {
    VlGUIUtil.improveTableEditingExperience(relayingTbl);

    relayingTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
              new SimpleRowTableModel.ColumnDefinition(FORWARDING_TBL_COLS[0], String.class)
            },
            relayingTbl.getTableHeader());

    new SimpleRowTable(relayingTbl, relayingTableModel, rlyTblController);
    ListSelectionModel relayingTableSelectionModel = relayingTbl.getSelectionModel();
    relayingTableSelectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    relayingTableSelectionModel.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        rlySelectionModelSelectionChangedEvent(e, relayingTableModel);
      }
    });
    VlGUIUtil.prepareTableForMultipleConfig(relayingTbl, relayingTableModel, rlyTblController);
  }

  /**
   * Neither the event nor the model argument is used; the controller is only told to refresh its
   * buttons.
   */
  private void fwdSelectionModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
    fwdTblController.controlTableButtons();
  }

  /**
   * Same as the forwarding handler but for the relaying controller; both arguments are unused here
   * too.
   */
  private void rlySelectionModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
    rlyTblController.controlTableButtons();
  }

  /**
   * Five entries: a null-valued blank, then codes 1 to 4, so index 3 yields value 3 shown as
   * HYBRID_LINK.
   */
  private void postVLANLinkTypeCombo() {
    ComboItem[] vlanLinkTypeItems = new ComboItem[] {
              new ComboItem<Integer>(null, NULL_STRING),
              new ComboItem<Integer>(Integer.valueOf(1), ACCESS_LINK),
              new ComboItem<Integer>(Integer.valueOf(2), TRUNK_LINK),
              new ComboItem<Integer>(Integer.valueOf(3), HYBRID_LINK),
              new ComboItem<Integer>(Integer.valueOf(4), SERVICE_PROVIDER_LINK)
            };
    vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<>(vlanLinkTypeItems));
  }

  /**
   * There is no blank entry, so this combo always holds Create (0) or Destroy (1), and the default
   * model starts with the first item, Create, selected.
   */
  private void postFwdTableActionCombo() {
    ComboItem[] fwdTableActionItems = new ComboItem[] {
              new ComboItem<Integer>(Integer.valueOf(0), ACTION_CREATE_STR),
              new ComboItem<Integer>(Integer.valueOf(1), ACTION_DESTROY_STR)
            };
    fwdActionCmb.setModel(new DefaultComboBoxModel<>(fwdTableActionItems));
  }

  /**
   * Same two actions and values for the relaying table, built as a separate array and model.
   */
  private void postRlyTableActionCombo() {
    ComboItem[] rlyTableActionItems = new ComboItem[] {
              new ComboItem<Integer>(Integer.valueOf(0), ACTION_CREATE_STR),
              new ComboItem<Integer>(Integer.valueOf(1), ACTION_DESTROY_STR)
            };
    rlyActionCmb.setModel(new DefaultComboBoxModel<>(rlyTableActionItems));
  }

  /**
   * Nine entries: a null-valued blank followed by priorities 0 to 7, where each value equals the
   * digit shown.
   */
  private void postDataVLANPriorityCombo() {
    ComboItem[] dataVLANPriorityItems = new ComboItem[] {
              new ComboItem<Integer>(null, NULL_STRING),
              new ComboItem<Integer>(Integer.valueOf(0), PRIORITY_0),
              new ComboItem<Integer>(Integer.valueOf(1), PRIORITY_1),
              new ComboItem<Integer>(Integer.valueOf(2), PRIORITY_2),
              new ComboItem<Integer>(Integer.valueOf(3), PRIORITY_3),
              new ComboItem<Integer>(Integer.valueOf(4), PRIORITY_4),
              new ComboItem<Integer>(Integer.valueOf(5), PRIORITY_5),
              new ComboItem<Integer>(Integer.valueOf(6), PRIORITY_6),
              new ComboItem<Integer>(Integer.valueOf(7), PRIORITY_7)
            };
    dataVLANPriorityCmb.setModel(new DefaultComboBoxModel<>(dataVLANPriorityItems));
  }

  /**
   * A null-valued blank, then code 1 for the disable text and code 2 for the enable text.
   */
  private void postForwardingSupportCombo() {
    ComboItem[] forwardingSupportItems = new ComboItem[] {
              new ComboItem<Integer>(null, NULL_STRING),
              new ComboItem<Integer>(Integer.valueOf(1), FORWARDING_SUPPORT_DISABLE),
              new ComboItem<Integer>(Integer.valueOf(2), FORWARDING_SUPPORT_ENABLE)
            };
    forwardingSupportCmb.setModel(new DefaultComboBoxModel<>(forwardingSupportItems));
  }

  /**
   * Same three-entry pattern as the forwarding support combo, using the relaying labels.
   */
  private void postRelayingSupportCombo() {
    ComboItem[] relayingSupportItems = new ComboItem[] {
              new ComboItem<Integer>(null, NULL_STRING),
              new ComboItem<Integer>(Integer.valueOf(1), RELAYING_SUPPORT_DISABLE),
              new ComboItem<Integer>(Integer.valueOf(2), RELAYING_SUPPORT_ENABLE)
            };
    relayingSupportCmb.setModel(new DefaultComboBoxModel<>(relayingSupportItems));
  }

  /**
   * Same item set as the data priority combo, but built as its own array, so the two combos never
   * share a model or a selection.
   */
  private void postManagementVLANPriorityCombo() {
    ComboItem[] managementVLANPriorityItems = new ComboItem[] {
              new ComboItem<Integer>(null, NULL_STRING),
              new ComboItem<Integer>(Integer.valueOf(0), PRIORITY_0),
              new ComboItem<Integer>(Integer.valueOf(1), PRIORITY_1),
              new ComboItem<Integer>(Integer.valueOf(2), PRIORITY_2),
              new ComboItem<Integer>(Integer.valueOf(3), PRIORITY_3),
              new ComboItem<Integer>(Integer.valueOf(4), PRIORITY_4),
              new ComboItem<Integer>(Integer.valueOf(5), PRIORITY_5),
              new ComboItem<Integer>(Integer.valueOf(6), PRIORITY_6),
              new ComboItem<Integer>(Integer.valueOf(7), PRIORITY_7)
            };
    managementVLANPriorityCmb.setModel(new DefaultComboBoxModel<>(managementVLANPriorityItems));
  }

    /**
     * Lets callers read whether Create or Destroy is chosen for the forwarding table.
     */
    public javax.swing.JComboBox getFwdActionCmb() {
        return fwdActionCmb;
    }

    /**
     * Add and delete presses for each table go straight to that table's controller; because these
     * are action listeners, activating the button from the keyboard triggers them as well.
     */
    private void fwdAddBtnActionPerformed(ActionEvent e) {
    fwdTblController.btnAddMouseClicked();
  }

  private void fwdDeleteBtnActionPerformed(ActionEvent e) {
    fwdTblController.btnDeleteMouseClicked();
  }

  private void rlyAddBtnActionPerformed(ActionEvent e) {
    rlyTblController.btnAddMouseClicked();
  }

  private void rlyDeleteBtnActionPerformed(ActionEvent e) {
    rlyTblController.btnDeleteMouseClicked();
  }

  /**
   * Creates each widget and places it on a FormLayout grid of 15 columns and 37 rows;
   * even-numbered columns and rows are gaps, and each component starts on an odd column and row.
   */
  private void initComponents() {
    // The factory is used only to create the titled separators.
    com.jgoodies.forms.factories.DefaultComponentFactory compFactory = com.jgoodies.forms.factories.DefaultComponentFactory.getInstance();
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
    rlySpr = compFactory.createSeparator("relaying");
    forwardingSupportLbl = new JLabel();
    forwardingSupportCmb = new JComboBox<>();
    relayingSupportLbl = new JLabel();
    relayingSupportCmb = new JComboBox<>();
    forwardingTableSpr = compFactory.createSeparator("ForwardingTable");
    relayingTableSpr = compFactory.createSeparator("RelayingTable");
    fwdActionLbl = new JLabel();
    fwdActionCmb = new JComboBox<>();
    rlyActionLbl = new JLabel();
    rlyActionCmb = new JComboBox<>();
    panel2 = new JPanel();
    fwdAddBtn = new JButton();
    fwdDeleteBtn = new JButton();
    panel3 = new JPanel();
    rlyAddBtn = new JButton();
    rlyDeleteBtn = new JButton();
    scrollPane1 = new JScrollPane();
    forwardingTbl = new JTable();
    scrollPane2 = new JScrollPane();
    relayingTbl = new JTable();
    separator1 = compFactory.createSeparator("QinQ");
    warningText = new JLabel();
    vlanQinQEthertypeLbl = new JLabel();
    vlanQinQEthertypeTxt = new JTextField();
    serviceProviderVLANIDLbl = new JLabel();
    serviceProviderVLANIDTxt = new JTextField();
    label1 = new JLabel();
    // One CellConstraints instance is reused for each add call, and each xy or xywh call resets it
    // before it is passed.
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(new EmptyBorder(7, 5, 5, 5));
    // Passing null makes the panel compute its preferred size from the layout again.
    setPreferredSize(null);
    // Columns 1 and 15 fill and grow with weight 1.0, taking up extra width on both sides so the
    // form stays centred. Columns 5 and 13 are fixed at 90 dlu for the inputs, 7 and 9 are narrow
    // fixed spacers, and 11 right-aligns its content. Among the rows, 19 fixes the table height at
    // 100 dlu, 27 gives the warning 26 dlu, and 35 is the only row with weight.
    setLayout(new FormLayout(
      new ColumnSpec[] {
        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        FormFactory.DEFAULT_COLSPEC,
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        new ColumnSpec(Sizes.dluX(90)),
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        new ColumnSpec(Sizes.dluX(10)),
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        new ColumnSpec(Sizes.dluX(20)),
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
        new ColumnSpec(Sizes.dluX(90)),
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
        new RowSpec(Sizes.dluY(20)),
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(20)),
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(100)),
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(10)),
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(10)),
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(RowSpec.FILL, Sizes.dluY(26), 0.0),
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(10)),
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(10)),
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1.0),
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC

      }));

    //---- vlanLinkTypeLbl ----
    vlanLinkTypeLbl.setText("VLANLinkType");
    // setLabelFor ties the label to its combo, so accessibility and mnemonic lookups reach the
    // combo from the label.
    vlanLinkTypeLbl.setLabelFor(vlanLinkTypeCmb);
    add(vlanLinkTypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

    //---- vlanLinkTypeCmb ----
    vlanLinkTypeCmb.setModel(new DefaultComboBoxModel<>(new String[] {
      " "
    }));
    // The one-space model assigned just above is only a placeholder; postVLANLinkTypeCombo
    // installs the real items after this method returns.
    add(vlanLinkTypeCmb, cc.xy(5, 1));

    //---- dataVLANIDLbl ----
    dataVLANIDLbl.setText("DataVLANID");
    dataVLANIDLbl.setLabelFor(dataVLANIDTxt);
    add(dataVLANIDLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(dataVLANIDTxt, cc.xy(5, 3));

    //---- dataVLANPriorityLbl ----
    dataVLANPriorityLbl.setText("DataVLANPriority");
    dataVLANPriorityLbl.setLabelFor(dataVLANPriorityCmb);
    // The priority labels span columns 9 to 11 and align right, so they sit next to the combo in
    // column 13 even when the text is wider than column 11.
    add(dataVLANPriorityLbl, cc.xywh(9, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(dataVLANPriorityCmb, cc.xy(13, 3));

    //---- managementVLANIDLbl ----
    managementVLANIDLbl.setText("ManagementVLANID");
    managementVLANIDLbl.setLabelFor(managementVLANIDTxt);
    add(managementVLANIDLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(managementVLANIDTxt, cc.xy(5, 5));

    //---- managementVLANPriorityLbl ----
    managementVLANPriorityLbl.setText("ManagementVLANPriority");
    managementVLANPriorityLbl.setLabelFor(managementVLANPriorityCmb);
    add(managementVLANPriorityLbl, cc.xywh(9, 5, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(managementVLANPriorityCmb, cc.xy(13, 5));
    // Row 9 holds the two section separators: forwarding spans columns 1 to 5 and relaying spans 9
    // to 15, which leaves column 7 free between them.
    add(fwdSpr, cc.xywh(1, 9, 5, 1));
    add(rlySpr, cc.xywh(9, 9, 7, 1));

    //---- forwardingSupportLbl ----
    forwardingSupportLbl.setText("ForwardingSupport");
    forwardingSupportLbl.setLabelFor(forwardingSupportCmb);
    add(forwardingSupportLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(forwardingSupportCmb, cc.xy(5, 11));

    //---- relayingSupportLbl ----
    relayingSupportLbl.setText("RelayingSupport");
    relayingSupportLbl.setLabelFor(relayingSupportCmb);
    add(relayingSupportLbl, cc.xywh(11, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(relayingSupportCmb, cc.xy(13, 11));
    add(forwardingTableSpr, cc.xywh(3, 13, 3, 1));
    add(relayingTableSpr, cc.xywh(11, 13, 3, 1));

    //---- fwdActionLbl ----
    fwdActionLbl.setText("Action");
    add(fwdActionLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    add(fwdActionCmb, cc.xy(5, 15));

    //---- rlyActionLbl ----
    rlyActionLbl.setText("Action");
    // Unlike the forwarding Action label, this one uses plain xy and relies on column 11's right
    // alignment.
    add(rlyActionLbl, cc.xy(11, 15));
    add(rlyActionCmb, cc.xy(13, 15));

    //======== panel2 ========
    {
      // The growing first column pushes the Add and Delete buttons in columns 3 and 5 to the
      // panel's right edge.
      panel2.setLayout(new FormLayout(
        new ColumnSpec[] {
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC,
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC
        },
        RowSpec.decodeSpecs("default")));

      //---- fwdAddBtn ----
      fwdAddBtn.setText("Add");
      fwdAddBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          fwdAddBtnActionPerformed(e);
        }
      });
      panel2.add(fwdAddBtn, cc.xy(3, 1));

      //---- fwdDeleteBtn ----
      fwdDeleteBtn.setText("Delete");
      fwdDeleteBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          fwdDeleteBtnActionPerformed(e);
        }
      });
      panel2.add(fwdDeleteBtn, cc.xy(5, 1));
    }
    // The button bar spans columns 3 to 5, the same width as the forwarding table placed below it.
    add(panel2, cc.xywh(3, 17, 3, 1));

    //======== panel3 ========
    {
      panel3.setLayout(new FormLayout(
        new ColumnSpec[] {
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC,
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC
        },
        RowSpec.decodeSpecs("default")));

      //---- rlyAddBtn ----
      rlyAddBtn.setText("Add");
      rlyAddBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          rlyAddBtnActionPerformed(e);
        }
      });
      panel3.add(rlyAddBtn, cc.xy(3, 1));

      //---- rlyDeleteBtn ----
      rlyDeleteBtn.setText("Delete");
      rlyDeleteBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          rlyDeleteBtnActionPerformed(e);
        }
      });
      panel3.add(rlyDeleteBtn, cc.xy(5, 1));
    }
    add(panel3, cc.xywh(11, 17, 3, 1));

    //======== scrollPane1 ========
    {

      //---- forwardingTbl ----
      forwardingTbl.setModel(new DefaultTableModel(
        new Object[][] {
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
        },
        new String[] {
          "VLAN ID"
        }
      ));
      // The model set above holds sixteen null rows under a VLAN ID header; postForwardingTable
      // later creates a separate SimpleRowTableModel and passes it along with this table.
      scrollPane1.setViewportView(forwardingTbl);
    }
    add(scrollPane1, cc.xywh(3, 19, 3, 1));

    //======== scrollPane2 ========
    {

      //---- relayingTbl ----
      relayingTbl.setModel(new DefaultTableModel(
        new Object[][] {
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
          {null},
        },
        new String[] {
          null
        }
      ));
      // Same sixteen null rows as the forwarding table, but with a null column name; the relaying
      // model built later uses the shared translated title.
      scrollPane2.setViewportView(relayingTbl);
    }
    add(scrollPane2, cc.xywh(11, 19, 3, 1));
    // The QinQ separator spans all 15 columns, running across both halves of the form.
    add(separator1, cc.xywh(1, 23, 15, 1));

    //---- warningText ----
    warningText.setText("WarningText");
    // The warning spans columns 3 to 15 inside the fixed 26 dlu row.
    add(warningText, cc.xywh(3, 27, 13, 1));

    //---- vlanQinQEthertypeLbl ----
    vlanQinQEthertypeLbl.setText("VLANQinQEthertype");
    vlanQinQEthertypeLbl.setLabelFor(vlanQinQEthertypeTxt);
    add(vlanQinQEthertypeLbl, cc.xy(3, 31));
    add(vlanQinQEthertypeTxt, cc.xy(5, 31));

    //---- serviceProviderVLANIDLbl ----
    serviceProviderVLANIDLbl.setText("ServiceProviderVLANID");
    serviceProviderVLANIDLbl.setLabelFor(serviceProviderVLANIDTxt);
    add(serviceProviderVLANIDLbl, cc.xy(11, 31));
    add(serviceProviderVLANIDTxt, cc.xy(13, 31));

    //---- label1 ----
    label1.setText("bottomText");
    // Row 35 is the only growing row and aligns its content to the bottom, so this label stays at
    // the foot of the panel as the window grows taller.
    add(label1, cc.xywh(1, 35, 15, 1));
  }

    public javax.swing.JComboBox getVlanLinkTypeCmb() {
        return vlanLinkTypeCmb;
    }

    public void setVlanLinkTypeCmb(javax.swing.JComboBox vlanLinkTypeCmb) {
        // Only the field is reassigned; the combo already added to the layout, which holds the
        // real item model, stays on screen.
        this.vlanLinkTypeCmb = vlanLinkTypeCmb;
    }

    public javax.swing.JComboBox getDataVLANPriorityCmb() {
        return dataVLANPriorityCmb;
    }

    public void setDataVLANPriorityCmb(javax.swing.JComboBox dataVLANPriorityCmb) {
        // Like the other setters here, this changes only the field and leaves the layout
        // untouched.
        this.dataVLANPriorityCmb = dataVLANPriorityCmb;
    }

    public javax.swing.JTextField getDataVLANIDTxt() {
        return dataVLANIDTxt;
    }

    public javax.swing.JComboBox getManagementVLANPriorityCmb() {
        return managementVLANPriorityCmb;
    }

    public void setManagementVLANPriorityCmb(javax.swing.JComboBox managementVLANPriorityCmb) {
        this.managementVLANPriorityCmb = managementVLANPriorityCmb;
    }

    public javax.swing.JTextField getManagementVLANIDTxt() {
        return managementVLANIDTxt;
    }

    public javax.swing.JComboBox getForwardingSupportCmb() {
        return forwardingSupportCmb;
    }

    public void setForwardingSupportCmb(javax.swing.JComboBox forwardingSupportCmb) {
        this.forwardingSupportCmb = forwardingSupportCmb;
    }

    public javax.swing.JTable getForwardingTbl() {
        return forwardingTbl;
    }

    public void setForwardingTbl(javax.swing.JTable forwardingTbl) {
        // FwdControllerProperties.getTable reads this field on each call, so the controller sees
        // the new table afterwards, while the layout and the selection listener remain on the
        // table created in initComponents.
        this.forwardingTbl = forwardingTbl;
    }

    public javax.swing.JTextField getVlanQinQEthertypeTxt() {
        return vlanQinQEthertypeTxt;
    }

    public void setVlanQinQEthertypeTxt(javax.swing.JTextField vlanQinQEthertypeJTextField) {
        // Only the field changes; the text field placed in row 31 by initComponents stays in the
        // layout.
        this.vlanQinQEthertypeTxt = vlanQinQEthertypeJTextField;
    }

    public javax.swing.JTextField getServiceProviderVLANIDTxt() {
        return serviceProviderVLANIDTxt;
    }

    public javax.swing.JButton getFwdAddBtn() {
        return fwdAddBtn;
    }

    public javax.swing.JButton getFwdDeleteBtn() {
        return fwdDeleteBtn;
    }

    public SimpleRowTableModel getForwardingTableModel() {
        // Non-null once the constructor has returned, because postForwardingTable assigns it
        // during construction.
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
   * Adapts the forwarding widgets to the interface the controller reads; each getter returns the
   * current field value rather than a reference taken when this object was built.
   */
  private class FwdControllerProperties implements MultipleConfigControllerProperties {

    @Override
    public int getMaxNoOfAuthManagers() {
      // Both properties classes return the same value, 20.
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
      // The panel creates no revert button, so both properties classes return null here.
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

  /**
   * Relaying counterpart of FwdControllerProperties, returning the relaying buttons,
   * relayingTableModel and relayingTbl.
   */
  private class RlyControllerProperties implements MultipleConfigControllerProperties {

    @Override
    public int getMaxNoOfAuthManagers() {
      return 20;
    }

    @Override
    public JButton getAddBtn() {
      return rlyAddBtn;
    }

    @Override
    public JButton getDeleteButton() {
      return rlyDeleteBtn;
    }

    @Override
    public JButton getRevertButton() {
      return null;
    }

    @Override
    public SimpleRowTableModel getTableModel() {
      return relayingTableModel;
    }

    @Override
    public JTable getTable() {
      return relayingTbl;
    }
  }

  /**
   * @return the relayingTableModel
   */
  public SimpleRowTableModel getRelayingTableModel() {
    return relayingTableModel;
  }

  /**
   * @param relayingTableModel the relayingTableModel to set
   */
  public void setRelayingTableModel(SimpleRowTableModel relayingTableModel) {
    // RlyControllerProperties reads this field on each call, so the controller's next lookup
    // returns the new model.
    this.relayingTableModel = relayingTableModel;
  }

  /**
   * @return the relayingSupportCmb
   */
  public JComboBox getRelayingSupportCmb() {
    return relayingSupportCmb;
  }

  public JTable getRelayingTbl() {
    return relayingTbl;
  }

  /**
   * @return the rlyActionCmb
   */
  public JComboBox getRlyActionCmb() {
    return rlyActionCmb;
  }

  /**
   * @param rlyActionCmb the rlyActionCmb to set
   */
  public void setRlyActionCmb(JComboBox rlyActionCmb) {
    // Only the field is reassigned; the combo that postRlyTableActionCombo filled and
    // initComponents placed stays in the layout.
    this.rlyActionCmb = rlyActionCmb;
  }

  /**
   * All of these are assigned in initComponents; none is final because the public setters can
   * reassign some of them.
   */
  private JLabel vlanLinkTypeLbl;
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
  private JComponent rlySpr;
  private JLabel forwardingSupportLbl;
  private JComboBox forwardingSupportCmb;
  private JLabel relayingSupportLbl;
  private JComboBox relayingSupportCmb;
  private JComponent forwardingTableSpr;
  private JComponent relayingTableSpr;
  private JLabel fwdActionLbl;
  private JComboBox fwdActionCmb;
  private JLabel rlyActionLbl;
  private JComboBox rlyActionCmb;
  private JPanel panel2;
  private JButton fwdAddBtn;
  private JButton fwdDeleteBtn;
  private JPanel panel3;
  private JButton rlyAddBtn;
  private JButton rlyDeleteBtn;
  private JScrollPane scrollPane1;
  private JTable forwardingTbl;
  private JScrollPane scrollPane2;
  private JTable relayingTbl;
  private JComponent separator1;
  private JLabel warningText;
  private JLabel vlanQinQEthertypeLbl;
  private JTextField vlanQinQEthertypeTxt;
  private JLabel serviceProviderVLANIDLbl;
  private JTextField serviceProviderVLANIDTxt;
  private JLabel label1;
}
