/*
 * Builds a Swing panel for selecting AU and SU units for a software upgrade. It holds two
 * seven-column tables whose only editable column is a Boolean Select checkbox, a filter row above
 * the SU table, a settings grid of file and operation combo boxes with Run and Log buttons, a
 * bottom status label, and a popup menu of selection commands. The constructor first runs
 * initComponents, which creates every component and places it with JGoodies FormLayout. It then
 * runs postInitComponents, which swaps the tables' placeholder models for SimpleRowTableModel
 * instances, sets column widths and fills the filter combo. Public getters and setters hand the
 * live components and models to outside code.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;
import com.melletec.ui.components.SimpleRowTableModel.TableRow;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The panel for doing the software upgrade for the NPUs and cards.
 * 
 */
public class SoftwareUpgradePanel extends JPanel
{
  /**
   * One Internationalizer per class, keyed on SoftwareUpgradePanel.class. It supplies both the
   * column header strings and the filter combo labels built in postInitComponents.
   */
  private final static Internationalizer i18n = Internationalizer
      .getInternationalizer(SoftwareUpgradePanel.class);
  
  /**
   * The associated parent form for this panel.
   */
  private SoftwareUpgradeConfigForm form = null;
  
  /**
   * The table model for the AU table. 
   */
  private SimpleRowTableModel tableAUModel;
  
  /**
   *  The table model for the SU table.
   */
  private SimpleRowTableModel tableSUModel;
  
  /**
   *  The table model for the AU files.
   */
  private SimpleRowTableModel tableFilesAUModel;
  
  /**
   *  The table model for the SU files.
   */
  private SimpleRowTableModel tableFilesSUModel;
  
  /**
   * Column indexes into tableSUModel. They follow the order of the ColumnDefinition array passed
   * to it, so index 5 is the Boolean Select column and the only one left editable. Reordering that
   * array means renumbering these constants.
   */
  public static final int tableSUNameColumn       = 0;
  public static final int tableSUMACColumn        = 1;
  public static final int tableSUMainSWColumn     = 2;
  public static final int tableSUShadowSWColumn   = 3;
  public static final int tableSURunningSWColumn  = 4;
  public static final int tableSUSelectColumn     = 5;
  public static final int tableSUResultColumn     = 6;
  
  /**
   * Column indexes into tableAUModel. They match the SU constants value for value, because both
   * models are built from the same seven ColumnDefinition entries in the same order.
   */
  public static final int tableAUNameColumn       = 0;
  public static final int tableAUMACColumn        = 1;
  public static final int tableAUMainSWColumn     = 2;
  public static final int tableAUShadowSWColumn   = 3;
  public static final int tableAURunningSWColumn  = 4;
  public static final int tableAUSelectColumn     = 5;
  public static final int tableAUResultColumn     = 6;
  
  /**
   * Ids stored in the ComboItem entries of cmbFilterBy. Items are added in id order 0 to 5, so for
   * example combo index 3 holds filterSUMainSW. No column is filtered by the Result or Select
   * values.
   */
  public static final int filterSUNone      = 0;
  public static final int filterSUName      = 1;
  public static final int filterSUMAC       = 2;
  public static final int filterSUMainSW    = 3;
  public static final int filterSUShadowSW  = 4;
  public static final int filterSURunningSW = 5;
  
  
  /**
   * Builds the whole panel at once. The form reference is only stored here, so the panel has no
   * further dependency on it during construction.
   */
  public SoftwareUpgradePanel(SoftwareUpgradeConfigForm form)
  {
    this.form = form;
    
    // This must run before postInitComponents. That method reads tableAU, tableSU and cmbFilterBy,
    // which are still null until initComponents creates them.
    initComponents();
    
    postInitComponents();
    
  }

  /**
   * Finishes setup that needs the live components. It runs the translator over the panel, then
   * builds each table model, marks column readonly flags, binds the model with SimpleRowTable,
   * sets preferred widths and a selection mode. It repeats these steps for the SU table and
   * finally fills the filter combo.
   */
  private void postInitComponents()
  {
    // This is called only after initComponents has created and added every child component, so the
    // whole tree exists when the panel is passed to the translator.
    i18n.getSwingInternationalizer().translateComponent(this);

    // The seven columns are Name, MAC address, main, shadow and running software, Select and
    // Result. Only Select is declared Boolean.class, which gives it a checkbox-style column type.
    // The table header is passed in so the model can work with tableAU's header.
    tableAUModel =
        new SimpleRowTableModel(
                                new ColumnDefinition[] {
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPName"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPMACAddress"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPMainSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPShadowSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPRunningSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPSelect"),
                                                                             Boolean.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPResult"),
                                                                             String.class
                                                                             ),
                                                       },
                                tableAU.getTableHeader()
                                ) {
          // Sets the value on the existing row and notifies listeners of the changed row.
          public void setValueAt(Object value, int row, int col)
          {
            TableRow tRow = rows.get(row);
            tRow.setValue(col, value);
            // A TableModelEvent built from a single row index reports an update to every column of
            // that one row. As a result, any view bound to this model repaints the whole row after
            // a checkbox or result change.
            fireTableChanged(new TableModelEvent(this, row));
          }
        };
    // Each col++ call advances the index by one, so these seven calls set columns 0 through 6 in
    // order. The call sequence must keep the same length and order as the ColumnDefinition array.
    int col = 0;
    tableAUModel.setColumnReadonly(col++, true);
    tableAUModel.setColumnReadonly(col++, true);
    tableAUModel.setColumnReadonly(col++, true);
    tableAUModel.setColumnReadonly(col++, true);
    tableAUModel.setColumnReadonly(col++, true);
    // Column 5 (tableAUSelectColumn) is the single editable cell in each row. Every other column,
    // including Result at index 6, is readonly to the user.
    tableAUModel.setColumnReadonly(col++, false);
    tableAUModel.setColumnReadonly(col++, true);
    
    // The SimpleRowTable instance is not kept in a field. The width calls below reach index 6,
    // while initComponents gave tableAU a two-column placeholder model. Those calls therefore rely
    // on this step having given the table the seven columns defined above; otherwise getColumn(6)
    // would throw.
    new SimpleRowTable(tableAU, tableAUModel, null);

    // The cast assumes the table's column model is a DefaultTableColumnModel. Preferred widths of
    // 50, 100, 70, 70, 70, 50 and 120 total 530 pixels, which is wider than the 450-pixel viewport
    // set in initComponents.
    TableColumn colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(0);
    colModel.setPreferredWidth(50);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(1);
    colModel.setPreferredWidth(100);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(2);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(3);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(4);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(5);
    colModel.setPreferredWidth(50);
    colModel = ((DefaultTableColumnModel) tableAU.getColumnModel()).getColumn(6);
    colModel.setPreferredWidth(120);
    
    // SINGLE_INTERVAL_SELECTION lets the user highlight one contiguous block of rows, such as rows
    // 2 to 5, but not rows 2 and 5 alone. This row highlight is separate from the Select checkbox
    // values held in the model.
    tableAU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    
    // Same seven-column layout as tableAUModel, with the same anonymous setValueAt override, but
    // bound to tableSU's header.
    tableSUModel =
        new SimpleRowTableModel(
                                new ColumnDefinition[] {
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPName"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPMACAddress"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPMainSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPShadowSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPRunningSW"),
                                                                             String.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPSelect"),
                                                                             Boolean.class
                                                                             ),
                                                        new ColumnDefinition(
                                                                             i18n.translateString("SWUPResult"),
                                                                             String.class
                                                                             ),
                                                       },
                                tableSU.getTableHeader()
                                ) {
          // Sets the value on the existing row and notifies listeners of the changed row.
          public void setValueAt(Object value, int row, int col)
          {
            TableRow tRow = rows.get(row);
            tRow.setValue(col, value);
            fireTableChanged(new TableModelEvent(this, row));
          }
        };
    // The local col counter is reset to 0 so the seven readonly calls again cover columns 0 to 6.
    // Only column 5, tableSUSelectColumn, stays editable.
    col = 0;
    tableSUModel.setColumnReadonly(col++, true);
    tableSUModel.setColumnReadonly(col++, true);
    tableSUModel.setColumnReadonly(col++, true);
    tableSUModel.setColumnReadonly(col++, true);
    tableSUModel.setColumnReadonly(col++, true);
    tableSUModel.setColumnReadonly(col++, false);
    tableSUModel.setColumnReadonly(col++, true);
    
    // As with tableAU, the width calls that follow expect seven columns on tableSU after this
    // binding step.
    new SimpleRowTable(tableSU, tableSUModel, null);

    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(0);
    colModel.setPreferredWidth(50);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(1);
    colModel.setPreferredWidth(100);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(2);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(3);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(4);
    colModel.setPreferredWidth(70);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(5);
    colModel.setPreferredWidth(50);
    colModel = ((DefaultTableColumnModel) tableSU.getColumnModel()).getColumn(6);
    colModel.setPreferredWidth(120);
    
    // The SU table also allows only a single contiguous row interval to be highlighted.
    tableSU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    
    // Each ComboItem pairs a filter id with a translated label. filterSUNone comes first, so the
    // combo starts with the None entry selected when a JComboBox picks its first added item.
    cmbFilterBy.addItem(new ComboItem(filterSUNone,       i18n.translateString("SWUPNone")));
    cmbFilterBy.addItem(new ComboItem(filterSUName,       i18n.translateString("SWUPName")));
    cmbFilterBy.addItem(new ComboItem(filterSUMAC,        i18n.translateString("SWUPMACAddress")));
    cmbFilterBy.addItem(new ComboItem(filterSUMainSW,     i18n.translateString("SWUPMainSW")));
    cmbFilterBy.addItem(new ComboItem(filterSUShadowSW,   i18n.translateString("SWUPShadowSW")));
    cmbFilterBy.addItem(new ComboItem(filterSURunningSW,  i18n.translateString("SWUPRunningSW")));
  }

  /**
   * Returns the live bordered panel that wraps the AU table's scroll pane.
   */
  public JPanel getPanelAU()
  {
    return panelAU;
  }

  public JComboBox getCmbFilterBy()
  {
    return cmbFilterBy;
  }

  public JTextField getTxtFilter()
  {
    return txtFilter;
  }

  public JLabel getLblNpuMbs()
  {
    return lblNpuMbs;
  }

  public JLabel getLblAu()
  {
    return lblAu;
  }

  public JLabel getLabelStatus()
  {
    return labelStatus;
  }

  private void cmbFilterByActionPerformed(ActionEvent e)
  {
  }

  private void txtFilterActionPerformed(ActionEvent e)
  {
  }

  private void btnRunActionPerformed(ActionEvent e)
  {
  }

  /**
   * Creates every component, then assembles them top-down with FormLayout. panelAU, panelSU and
   * panelSettings are stacked inside panelNPUAUSU, and that panel sits above labelStatus. The
   * strings passed to setText, borders and separators at this stage are keys such as "SWUPRun".
   */
  private void initComponents()
  {
    // The component factory is used only to create the two titled separators that head the file
    // and operation columns of panelSettings.
    DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
    panelNPUAUSU = new JPanel();
    panelAU = new JPanel();
    scrollPaneNPUandAU = new JScrollPane();
    // tableAU is created here with a placeholder model. postInitComponents later replaces it with
    // a SimpleRowTableModel.
    tableAU = new JTable();
    panelSU = new JPanel();
    panelFilter = new JPanel();
    lblFilterBy = new JLabel();
    cmbFilterBy = new JComboBox<>();
    txtFilter = new JTextField();
    scrollPaneSU = new JScrollPane();
    tableSU = new JTable();
    labelStatusSU = new JLabel();
    panelSettings = new JPanel();
    // These two separators are the only components built by the factory. They are placed above the
    // file and operation combo columns.
    separator2 = compFactory.createSeparator("SWUPFile");
    separator3 = compFactory.createSeparator("SWUPOperation");
    lblNpuMbs = new JLabel();
    cmbAUFiles = new JComboBox<>();
    cmbAUOp = new JComboBox<>();
    btnRun = new JButton();
    lblAu = new JLabel();
    cmbSUFiles = new JComboBox<>();
    cmbSUOp = new JComboBox<>();
    btnLog = new JButton();
    labelStatus = new JLabel();
    popupMenuSU = new JPopupMenu();
    itemSUSelectAll = new JMenuItem();
    itemSUUnselectAll = new JMenuItem();
    itemSUInvertSelection = new JMenuItem();
    itemSUSelectUp = new JMenuItem();
    itemSUUnselectUp = new JMenuItem();
    itemSUSelectDown = new JMenuItem();
    itemSUUnselectDown = new JMenuItem();
    itemSUSelectAllWithVersion = new JMenuItem();
    itemSUSelectAllWithVersionAndNewer = new JMenuItem();
    itemSUSelectAllWithVersionAndOlder = new JMenuItem();
    itemSUSelectAllWithShadowVersion = new JMenuItem();
    itemSUSelectAllWithShadowVersionAndNewer = new JMenuItem();
    itemSUSelectAllWithShadowVersionAndOlder = new JMenuItem();
    itemSUSelectAllWithRunningVersion = new JMenuItem();
    itemSUSelectAllWithRunningVersionAndNewer = new JMenuItem();
    itemSUSelectAllWithRunningVersionAndOlder = new JMenuItem();

    //======== this ========
    CellConstraints cc = new CellConstraints();
    // The panel has one column and three rows. Row 1 fills its cell with a grow weight of 1.0 and
    // takes all extra height. Row 2 is a line gap, and row 3 holds labelStatus at its default
    // height.
    setLayout(new FormLayout(
        ColumnSpec.decodeSpecs("left:default:grow"),
        new RowSpec[] {
            new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC
        }));

    //======== panelNPUAUSU ========
    {
      // Inside panelNPUAUSU, row 1 (panelAU) is fixed at 50 dialog units high. Row 3 (panelSU)
      // starts at 175 dialog units, grows with weight 1.0 and is centered. Row 5 (panelSettings)
      // uses its default height. The line-gap rows sit between them.
      panelNPUAUSU.setLayout(new FormLayout(
          new ColumnSpec[] {
              FormFactory.GROWING_BUTTON_COLSPEC
          },
          new RowSpec[] {
              new RowSpec(Sizes.dluY(50)),
              FormFactory.LINE_GAP_ROWSPEC,
              new RowSpec(RowSpec.CENTER, Sizes.dluY(175), 1.0),
              FormFactory.LINE_GAP_ROWSPEC,
              FormFactory.DEFAULT_ROWSPEC
          }));

      //======== panelAU ========
      {
        panelAU.setBorder(new TitledBorder("SWAU"));
        panelAU.setLayout(new BorderLayout());

        //======== scrollPaneNPUandAU ========
        {

          //---- tableAU ----
          tableAU.setModel(new DefaultTableModel(
              new Object[][] {
                  {null, null},
              },
              new String[] {
                  null, null
              }
          ));
          // Asks for a 450 by 150 pixel viewport. Because the AU row of panelNPUAUSU is fixed at
          // 50 dialog units, the height actually shown can be smaller than 150.
          tableAU.setPreferredScrollableViewportSize(new Dimension(450, 150));
          scrollPaneNPUandAU.setViewportView(tableAU);
        }
        panelAU.add(scrollPaneNPUandAU, BorderLayout.CENTER);
      }
      // cc.xy(1, 1) places panelAU in the fixed-height first row. Rows 2 and 4 are only gaps,
      // which is why the other panels go to rows 3 and 5.
      panelNPUAUSU.add(panelAU, cc.xy(1, 1));

      //======== panelSU ========
      {
        panelSU.setBorder(new TitledBorder("SWSU"));
        // panelSU stacks three default-height rows with line gaps: the filter bar in row 1, the SU
        // table scroll pane in row 3 and labelStatusSU in row 5.
        panelSU.setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("default:grow"),
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //======== panelFilter ========
        {
          panelFilter.setBorder(new EmptyBorder(5, 5, 5, 5));
          // Column 5 uses FILL with weight 1.0, so txtFilter takes all extra width. The label in
          // column 1 and the combo in column 3 keep their default sizes.
          panelFilter.setLayout(new FormLayout(
              new ColumnSpec[] {
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
              },
              RowSpec.decodeSpecs("default")));

          //---- lblFilterBy ----
          lblFilterBy.setText("SWUSFilter");
          lblFilterBy.setHorizontalAlignment(SwingConstants.RIGHT);
          // The font is set directly on the label with a fixed family, bold style and 11-point
          // size.
          lblFilterBy.setFont(new Font("Tahoma", Font.BOLD, 11));
          panelFilter.add(lblFilterBy, cc.xy(1, 1));
          // Odd column indexes 1, 3 and 5 hold components, while columns 2 and 4 are
          // label-component gaps.
          panelFilter.add(cmbFilterBy, cc.xy(3, 1));
          panelFilter.add(txtFilter, cc.xy(5, 1));
        }
        panelSU.add(panelFilter, cc.xy(1, 1));

        //======== scrollPaneSU ========
        {
          scrollPaneSU.setViewportView(tableSU);
        }
        // FILL in both directions makes the scroll pane cover its whole cell instead of keeping
        // its preferred size.
        panelSU.add(scrollPaneSU, cc.xywh(1, 3, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
        panelSU.add(labelStatusSU, cc.xy(1, 5));
      }
      panelNPUAUSU.add(panelSU, cc.xy(1, 3));

      //======== panelSettings ========
      {
        panelSettings.setBorder(new TitledBorder("SWUPSettings"));
        // Component columns are 3 for the unit label, 7 for file combos, 9 for operation combos
        // and 13 for buttons; the columns between them are gaps or fixed spacers. Row 3 holds the
        // separators, and rows 5, 7 and 9 are each 12 dialog units high. Nothing is placed in row
        // 5.
        panelSettings.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(Sizes.dluX(28)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(min;50dlu)"),
                new ColumnSpec(Sizes.DLUX3),
                new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX1, 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(30)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(12)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(12)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(12))
            }));
        // separator2 sits over the file combo column 7. separator3 spans columns 9 and 10,
        // covering the operation combo column and the gap after it.
        panelSettings.add(separator2, cc.xy(7, 3));
        panelSettings.add(separator3, cc.xywh(9, 3, 2, 1));

        //---- lblNpuMbs ----
        lblNpuMbs.setText("SWAU");
        lblNpuMbs.setHorizontalAlignment(SwingConstants.RIGHT);
        // The AU controls share row 7: label in column 3, files in 7, operation in 9 and btnRun in
        // 13.
        panelSettings.add(lblNpuMbs, cc.xy(3, 7));
        panelSettings.add(cmbAUFiles, cc.xy(7, 7));
        panelSettings.add(cmbAUOp, cc.xy(9, 7));

        //---- btnRun ----
        btnRun.setText("SWUPRun");
        // btnRun starts disabled. Nothing in this class enables it, so that is left to code that
        // reaches the button through getBtnRun.
        btnRun.setEnabled(false);
        panelSettings.add(btnRun, cc.xy(13, 7));

        //---- lblAu ----
        lblAu.setText("SWSU");
        lblAu.setHorizontalAlignment(SwingConstants.RIGHT);
        // The SU controls share row 9 with the same column positions as the AU row above. btnLog
        // takes column 13 of this row.
        panelSettings.add(lblAu, cc.xy(3, 9));
        panelSettings.add(cmbSUFiles, cc.xy(7, 9));
        panelSettings.add(cmbSUOp, cc.xy(9, 9));

        //---- btnLog ----
        btnLog.setText("SWUPLog");
        panelSettings.add(btnLog, cc.xy(13, 9));
      }
      panelNPUAUSU.add(panelSettings, cc.xy(1, 5));
    }
    add(panelNPUAUSU, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));

    //---- labelStatus ----
    labelStatus.setHorizontalAlignment(SwingConstants.LEFT);
    // labelStatus goes in row 3 of the panel itself, below panelNPUAUSU. It has a 5-pixel left
    // inset and default alignment in its cell.
    add(labelStatus, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 5, 0, 0)));

    //---- itemSUSelectAll ----
    itemSUSelectAll.setText("SWUPSelectAll");
    // Each of the sixteen popup items is created disabled here. They are also added to popupMenuSU
    // in the same order in which they are built.
    itemSUSelectAll.setEnabled(false);
    popupMenuSU.add(itemSUSelectAll);

    //---- itemSUUnselectAll ----
    itemSUUnselectAll.setText("SWUPUnselectAll");
    itemSUUnselectAll.setEnabled(false);
    popupMenuSU.add(itemSUUnselectAll);

    //---- itemSUInvertSelection ----
    itemSUInvertSelection.setText("SWUPInvertSelection");
    itemSUInvertSelection.setEnabled(false);
    popupMenuSU.add(itemSUInvertSelection);
    // Separators split the menu into groups. The first group acts on all rows, the second on rows
    // above or below, and the last three on main, shadow and running versions.
    popupMenuSU.addSeparator();

    //---- itemSUSelectUp ----
    itemSUSelectUp.setText("SWUPSelectUp");
    itemSUSelectUp.setEnabled(false);
    popupMenuSU.add(itemSUSelectUp);

    //---- itemSUUnselectUp ----
    itemSUUnselectUp.setText("SWUPUnselectUp");
    itemSUUnselectUp.setEnabled(false);
    popupMenuSU.add(itemSUUnselectUp);

    //---- itemSUSelectDown ----
    itemSUSelectDown.setText("SWUPSelectDown");
    itemSUSelectDown.setEnabled(false);
    popupMenuSU.add(itemSUSelectDown);

    //---- itemSUUnselectDown ----
    itemSUUnselectDown.setText("SWUPUnselectDown");
    itemSUUnselectDown.setEnabled(false);
    popupMenuSU.add(itemSUUnselectDown);
    popupMenuSU.addSeparator();
    popupMenuSU.addSeparator();

    //---- itemSUSelectAllWithVersion ----
    itemSUSelectAllWithVersion.setText("SWUPSelectAllWithVersion");
    // Each version group offers three items: an exact match, that version and newer, and that
    // version and older. The same three-item pattern repeats for shadow and running versions.
    itemSUSelectAllWithVersion.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithVersion);

    //---- itemSUSelectAllWithVersionAndNewer ----
    itemSUSelectAllWithVersionAndNewer.setText("SWUPSelectAllWithVersionAndNewer");
    itemSUSelectAllWithVersionAndNewer.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithVersionAndNewer);

    //---- itemSUSelectAllWithVersionAndOlder ----
    itemSUSelectAllWithVersionAndOlder.setText("SWUPSelectAllWithVerisonAndOlder");
    itemSUSelectAllWithVersionAndOlder.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithVersionAndOlder);
    popupMenuSU.addSeparator();

    //---- itemSUSelectAllWithShadowVersion ----
    itemSUSelectAllWithShadowVersion.setText("SWUPSelectAllWithShadowVersion");
    itemSUSelectAllWithShadowVersion.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithShadowVersion);

    //---- itemSUSelectAllWithShadowVersionAndNewer ----
    itemSUSelectAllWithShadowVersionAndNewer.setText("SWUPSelectAllWithShadowVersionAndNewer");
    itemSUSelectAllWithShadowVersionAndNewer.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithShadowVersionAndNewer);

    //---- itemSUSelectAllWithShadowVersionAndOlder ----
    itemSUSelectAllWithShadowVersionAndOlder.setText("SWUPSelectAllWithShadowVersionAndOlder");
    itemSUSelectAllWithShadowVersionAndOlder.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithShadowVersionAndOlder);
    popupMenuSU.addSeparator();

    //---- itemSUSelectAllWithRunningVersion ----
    itemSUSelectAllWithRunningVersion.setText("SWUPSelectAllWithRunningVersion");
    itemSUSelectAllWithRunningVersion.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithRunningVersion);

    //---- itemSUSelectAllWithRunningVersionAndNewer ----
    itemSUSelectAllWithRunningVersionAndNewer.setText("SWUPSelectAllWithRunningVersionAndNewer");
    itemSUSelectAllWithRunningVersionAndNewer.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithRunningVersionAndNewer);

    //---- itemSUSelectAllWithRunningVersionAndOlder ----
    itemSUSelectAllWithRunningVersionAndOlder.setText("SWUPSelectAllWithRunningVersionAndOlder");
    itemSUSelectAllWithRunningVersionAndOlder.setEnabled(false);
    popupMenuSU.add(itemSUSelectAllWithRunningVersionAndOlder);
  }

  /**
   * Returns the live button placed at row 9, column 13 of panelSettings.
   */
  public JButton getBtnLog()
  {
    return btnLog;
  }

  public JButton getBtnRun()
  {
    return btnRun;
  }

  public JComboBox getCmbAUFiles()
  {
    return cmbAUFiles;
  }

  public JComboBox getCmbAUOp()
  {
    return cmbAUOp;
  }

  public JComboBox getCmbSUFiles()
  {
    return cmbSUFiles;
  }

  public JComboBox getCmbSUOp()
  {
    return cmbSUOp;
  }

  /**
   * The setters below replace only the field reference. The component originally added to its
   * layout cell stays displayed, and later getter calls return the new object instead.
   */
  public void setBtnLog(JButton btnLog)
  {
    this.btnLog = btnLog;
  }

  public void setCmbAUFiles(JComboBox cmbAUFiles)
  {
    this.cmbAUFiles = cmbAUFiles;
  }

  public void setCmbAUOp(JComboBox cmbAUOp)
  {
    this.cmbAUOp = cmbAUOp;
  }

  public void setCmbSUFiles(JComboBox cmbSUFiles)
  {
    this.cmbSUFiles = cmbSUFiles;
  }

  public void setCmbSUOp(JComboBox cmbSUOp)
  {
    this.cmbSUOp = cmbSUOp;
  }

  /**
   * Returns the model created in postInitComponents. Rows and checkbox values changed through it
   * reach tableSU through the anonymous setValueAt override.
   */
  public SimpleRowTableModel getTableSUModel()
  {
    return tableSUModel;
  }

  public SimpleRowTableModel getTableAUModel()
  {
    return tableAUModel;
  }

  /**
   * Only the SU table has a public getter. tableAU is reachable from outside only through
   * getPanelAU and getTableAUModel.
   */
  public JTable getTableSU()
  {
    return tableSU;
  }

  public JMenuItem getItemSUInvertSelection()
  {
    return itemSUInvertSelection;
  }

  public void setItemSUInvertSelection(JMenuItem itemSUInvertSelection)
  {
    this.itemSUInvertSelection = itemSUInvertSelection;
  }

  public JMenuItem getItemSUSelectAll()
  {
    return itemSUSelectAll;
  }

  public void setItemSUSelectAll(JMenuItem itemSUSelectAll)
  {
    this.itemSUSelectAll = itemSUSelectAll;
  }

  public JMenuItem getItemSUSelectAllWithRunningVersion()
  {
    return itemSUSelectAllWithRunningVersion;
  }

  public void setItemSUSelectAllWithRunningVersion(
      JMenuItem itemSUSelectAllWithRunningVersion)
  {
    this.itemSUSelectAllWithRunningVersion = itemSUSelectAllWithRunningVersion;
  }

  public JMenuItem getItemSUSelectAllWithRunningVersionAndNewer()
  {
    return itemSUSelectAllWithRunningVersionAndNewer;
  }

  public void setItemSUSelectAllWithRunningVersionAndNewer(
      JMenuItem itemSUSelectAllWithRunningVersionAndNewer)
  {
    this.itemSUSelectAllWithRunningVersionAndNewer = itemSUSelectAllWithRunningVersionAndNewer;
  }

  public JMenuItem getItemSUSelectAllWithRunningVersionAndOlder()
  {
    return itemSUSelectAllWithRunningVersionAndOlder;
  }

  public void setItemSUSelectAllWithRunningVersionAndOlder(
      JMenuItem itemSUSelectAllWithRunningVersionAndOlder)
  {
    this.itemSUSelectAllWithRunningVersionAndOlder = itemSUSelectAllWithRunningVersionAndOlder;
  }

  public JMenuItem getItemSUSelectAllWithShadowVersion()
  {
    return itemSUSelectAllWithShadowVersion;
  }

  public void setItemSUSelectAllWithShadowVersion(
      JMenuItem itemSUSelectAllWithShadowVersion)
  {
    this.itemSUSelectAllWithShadowVersion = itemSUSelectAllWithShadowVersion;
  }

  public JMenuItem getItemSUSelectAllWithShadowVersionAndNewer()
  {
    return itemSUSelectAllWithShadowVersionAndNewer;
  }

  public void setItemSUSelectAllWithShadowVersionAndNewer(
      JMenuItem itemSUSelectAllWithShadowVersionAndNewer)
  {
    this.itemSUSelectAllWithShadowVersionAndNewer = itemSUSelectAllWithShadowVersionAndNewer;
  }

  public JMenuItem getItemSUSelectAllWithShadowVersionAndOlder()
  {
    return itemSUSelectAllWithShadowVersionAndOlder;
  }

  public void setItemSUSelectAllWithShadowVersionAndOlder(
      JMenuItem itemSUSelectAllWithShadowVersionAndOlder)
  {
    this.itemSUSelectAllWithShadowVersionAndOlder = itemSUSelectAllWithShadowVersionAndOlder;
  }

  public JMenuItem getItemSUSelectAllWithVersion()
  {
    return itemSUSelectAllWithVersion;
  }

  public void setItemSUSelectAllWithVersion(JMenuItem itemSUSelectAllWithVersion)
  {
    this.itemSUSelectAllWithVersion = itemSUSelectAllWithVersion;
  }

  public JMenuItem getItemSUSelectAllWithVersionAndNewer()
  {
    return itemSUSelectAllWithVersionAndNewer;
  }

  public void setItemSUSelectAllWithVersionAndNewer(
      JMenuItem itemSUSelectAllWithVersionAndNewer)
  {
    this.itemSUSelectAllWithVersionAndNewer = itemSUSelectAllWithVersionAndNewer;
  }

  public JMenuItem getItemSUSelectAllWithVersionAndOlder()
  {
    return itemSUSelectAllWithVersionAndOlder;
  }

  public void setItemSUSelectAllWithVersionAndOlder(
      JMenuItem itemSUSelectAllWithVersionAndOlder)
  {
    this.itemSUSelectAllWithVersionAndOlder = itemSUSelectAllWithVersionAndOlder;
  }

  public JMenuItem getItemSUSelectDown()
  {
    return itemSUSelectDown;
  }

  public void setItemSUSelectDown(JMenuItem itemSUSelectDown)
  {
    this.itemSUSelectDown = itemSUSelectDown;
  }

  public JMenuItem getItemSUSelectUp()
  {
    return itemSUSelectUp;
  }

  public void setItemSUSelectUp(JMenuItem itemSUSelectUp)
  {
    this.itemSUSelectUp = itemSUSelectUp;
  }

  public JMenuItem getItemSUUnselectAll()
  {
    return itemSUUnselectAll;
  }

  public void setItemSUUnselectAll(JMenuItem itemSUUnselectAll)
  {
    this.itemSUUnselectAll = itemSUUnselectAll;
  }

  public JMenuItem getItemSUUnselectDown()
  {
    return itemSUUnselectDown;
  }

  public void setItemSUUnselectDown(JMenuItem itemSUUnselectDown)
  {
    this.itemSUUnselectDown = itemSUUnselectDown;
  }

  public JMenuItem getItemSUUnselectUp()
  {
    return itemSUUnselectUp;
  }

  public void setItemSUUnselectUp(JMenuItem itemSUUnselectUp)
  {
    this.itemSUUnselectUp = itemSUUnselectUp;
  }

  /**
   * Returns the menu built at the end of initComponents. This class does not attach it to any
   * component itself.
   */
  public JPopupMenu getPopupMenuSU()
  {
    return popupMenuSU;
  }

  public void setPopupMenuSU(JPopupMenu popupMenuSU)
  {
    this.popupMenuSU = popupMenuSU;
  }

  /**
   * The component fields are assigned in initComponents. Apart from the scroll panes, separators
   * and plain layout panels, most of them are exposed through the getters and setters above.
   */
  private JPanel panelNPUAUSU;
  private JPanel panelAU;
  private JScrollPane scrollPaneNPUandAU;
  private JTable tableAU;
  private JPanel panelSU;
  private JPanel panelFilter;
  private JLabel lblFilterBy;
  private JComboBox cmbFilterBy;
  private JTextField txtFilter;
  private JScrollPane scrollPaneSU;
  private JTable tableSU;
  private JLabel labelStatusSU;
  private JPanel panelSettings;
  private JComponent separator2;
  private JComponent separator3;
  private JLabel lblNpuMbs;
  private JComboBox cmbAUFiles;
  private JComboBox cmbAUOp;
  private JButton btnRun;
  private JLabel lblAu;
  private JComboBox cmbSUFiles;
  private JComboBox cmbSUOp;
  private JButton btnLog;
  private JLabel labelStatus;
  private JPopupMenu popupMenuSU;
  private JMenuItem itemSUSelectAll;
  private JMenuItem itemSUUnselectAll;
  private JMenuItem itemSUInvertSelection;
  private JMenuItem itemSUSelectUp;
  private JMenuItem itemSUUnselectUp;
  private JMenuItem itemSUSelectDown;
  private JMenuItem itemSUUnselectDown;
  private JMenuItem itemSUSelectAllWithVersion;
  private JMenuItem itemSUSelectAllWithVersionAndNewer;
  private JMenuItem itemSUSelectAllWithVersionAndOlder;
  private JMenuItem itemSUSelectAllWithShadowVersion;
  private JMenuItem itemSUSelectAllWithShadowVersionAndNewer;
  private JMenuItem itemSUSelectAllWithShadowVersionAndOlder;
  private JMenuItem itemSUSelectAllWithRunningVersion;
  private JMenuItem itemSUSelectAllWithRunningVersionAndNewer;
  private JMenuItem itemSUSelectAllWithRunningVersionAndOlder;
}
