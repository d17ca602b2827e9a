/*
 * Builds a three-tab Swing form for a performance collection task using JGoodies FormLayout. The
 * General tab holds name, type and polling interval fields. The Entities tab holds a table with
 * Add and Remove buttons. The Counters tab holds a tree and a list side by side, each with a
 * button beneath. The constructor only lays out the widgets; the panel attaches no listeners and
 * fills no models, so callers use the getters to load data, read values and wire the buttons.
 */
package com.melletec.performance;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;

public class PerformanceCollectionTaskPanel extends JPanel {

  private JTabbedPane tabbedPane1;
  private JPanel panelGeneral;
  private JLabel lblName;
  private JTextField txtName;
  private JSeparator separator1;
  private JLabel lblTypeComboBox;
  private JComboBox taskTypeComboBox;
  private JSeparator separator2;
  private JLabel lblPollingInterval;
  private JSpinner spnPollingInterval;
  private JPanel panelEntities;
  private JScrollPane entitiesScrollPane;
  private JTable tableEntities;
  private JPanel entitiesPanelButtons;
  private JButton btnEntitiesAdd;
  private JButton btnEntitiesRemove;
  private JPanel panelCounters;
  private JScrollPane scrollPane2;
  private JTree treeCountersLeft;
  private JScrollPane scrollPane3;
  private JList listCountersRight;
  private JButton btnCountersAdd;
  private JButton btnCountersRemove;
  private JPopupMenu popupAdd;


  public PerformanceCollectionTaskPanel() {
    initComponents();
  }


  /**
  * This method is called from within the constructor to
  * initialize the form.
  */
  private void initComponents() {
    tabbedPane1 = new JTabbedPane();
    panelGeneral = new JPanel();
    lblName = new JLabel();
    txtName = new JTextField();
    separator1 = new JSeparator();
    lblTypeComboBox = new JLabel();
    taskTypeComboBox = new JComboBox();
    separator2 = new JSeparator();
    lblPollingInterval = new JLabel();
    spnPollingInterval = new JSpinner();
    panelEntities = new JPanel();
    entitiesScrollPane = new JScrollPane();
    tableEntities = new JTable();
    entitiesPanelButtons = new JPanel();
    btnEntitiesAdd = new JButton();
    btnEntitiesRemove = new JButton();
    panelCounters = new JPanel();
    scrollPane2 = new JScrollPane();
    treeCountersLeft = new JTree();
    scrollPane3 = new JScrollPane();
    listCountersRight = new JList();
    btnCountersAdd = new JButton();
    btnCountersRemove = new JButton();
    popupAdd = new JPopupMenu();
    // One CellConstraints is reused for every add: each cc.xy or cc.xywh call resets it, and
    // FormLayout keeps its own copy when the component is added.
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setLayout(new FormLayout(
      "default:grow",
      "fill:default:grow"));

    //======== panelGeneral ========
    {
      // Column 3 holds labels at least 50dlu wide and column 5 holds fields at least 100dlu wide.
      // Columns 1, 5 and 7 each have grow weight 1, so 90 px of spare width gives 30 px to each.
      // Odd rows carry content and even rows are line gaps; rows 1 and 13 stay empty as padding.
      panelGeneral.setLayout(new FormLayout(
        new ColumnSpec[] {
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec("max(pref;50dlu)"),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec("max(min;100dlu):grow"),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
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
          FormFactory.DEFAULT_ROWSPEC
        }));

      //---- lblName ----
      lblName.setText("Name");
      panelGeneral.add(lblName, cc.xy(3, 3));
      panelGeneral.add(txtName, cc.xy(5, 3));
      // A width of 3 spans columns 3 through 5, so the separator runs under both the label and the
      // field.
      panelGeneral.add(separator1, cc.xywh(3, 5, 3, 1));

      //---- lblTypeComboBox ----
      lblTypeComboBox.setText("Type");
      panelGeneral.add(lblTypeComboBox, cc.xy(3, 7));
      panelGeneral.add(taskTypeComboBox, cc.xy(5, 7));
      panelGeneral.add(separator2, cc.xywh(3, 9, 3, 1));

      //---- lblPollingInterval ----
      lblPollingInterval.setText("PollingInterval(min)");
      panelGeneral.add(lblPollingInterval, cc.xy(3, 11));

      //---- spnPollingInterval ----
      spnPollingInterval.setModel(new SpinnerNumberModel(1, 1, 60, 1));
      panelGeneral.add(spnPollingInterval, cc.xy(5, 11));
    }
    tabbedPane1.addTab("General", panelGeneral);

    //======== panelEntities ========
    {
      // The table column has weight 1 and takes all extra width, while the button column stays at
      // its preferred size.
      panelEntities.setLayout(new FormLayout(
        new ColumnSpec[] {
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC
        },
        RowSpec.decodeSpecs("fill:default")));

      //======== entitiesScrollPane ========
      {
        entitiesScrollPane.setViewportView(tableEntities);
      }
      panelEntities.add(entitiesScrollPane, cc.xy(1, 1));

      //======== entitiesPanelButtons ========
      {
        // Weight 0 keeps the Add row at its preferred height, and Remove sits two rows down after
        // the line gap.
        entitiesPanelButtons.setLayout(new FormLayout(
          ColumnSpec.decodeSpecs("default"),
          new RowSpec[] {
            new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC
          }));

        //---- btnEntitiesAdd ----
        btnEntitiesAdd.setText("Add");
        entitiesPanelButtons.add(btnEntitiesAdd, cc.xy(1, 1));

        //---- btnEntitiesRemove ----
        btnEntitiesRemove.setText("Remove");
        entitiesPanelButtons.add(btnEntitiesRemove, cc.xy(1, 3));
      }
      panelEntities.add(entitiesPanelButtons, cc.xy(3, 1));
    }
    tabbedPane1.addTab("Entities", panelEntities);

    //======== panelCounters ========
    {
      // The four weighted columns share extra width 0.1, 0.4, 0.4 and 0.1, so 200 px spare gives
      // 20, 80, 80 and 20. Column 5 is an empty gutter at default size. Rows 1, 3, 13 and 15 share
      // extra height in the same proportions.
      panelCounters.setLayout(new FormLayout(
        new ColumnSpec[] {
          new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(20), 0.1),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 0.4),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          FormFactory.DEFAULT_COLSPEC,
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 0.4),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(20), 0.1)
        },
        new RowSpec[] {
          new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 0.1),
          FormFactory.LINE_GAP_ROWSPEC,
          new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 0.4),
          FormFactory.LINE_GAP_ROWSPEC,
          FormFactory.DEFAULT_ROWSPEC,
          FormFactory.LINE_GAP_ROWSPEC,
          FormFactory.DEFAULT_ROWSPEC,
          FormFactory.LINE_GAP_ROWSPEC,
          FormFactory.DEFAULT_ROWSPEC,
          FormFactory.LINE_GAP_ROWSPEC,
          FormFactory.DEFAULT_ROWSPEC,
          FormFactory.LINE_GAP_ROWSPEC,
          new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 0.4),
          FormFactory.LINE_GAP_ROWSPEC,
          new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 0.1),
          FormFactory.LINE_GAP_ROWSPEC,
          FormFactory.DEFAULT_ROWSPEC
        }));
      ((FormLayout)panelCounters.getLayout()).setColumnGroups(new int[][] {{3, 7}});

      //======== scrollPane2 ========
      {
        scrollPane2.setViewportView(treeCountersLeft);
      }
      // Spanning rows 3 through 13 covers both 0.4-weighted rows, so the tree gets 80% of any
      // extra height; the list below gets the same span.
      panelCounters.add(scrollPane2, cc.xywh(3, 3, 1, 11));

      //======== scrollPane3 ========
      {
        scrollPane3.setViewportView(listCountersRight);
      }
      panelCounters.add(scrollPane3, cc.xywh(7, 3, 1, 11));

      //---- btnCountersAdd ----
      btnCountersAdd.setText("Add");
      // Row 15 lies below the span, and right alignment pins each button to the right edge of its
      // column.
      panelCounters.add(btnCountersAdd, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

      //---- btnCountersRemove ----
      btnCountersRemove.setText("Remove");
      panelCounters.add(btnCountersRemove, cc.xywh(7, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    }
    tabbedPane1.addTab("Counters", panelCounters);
    add(tabbedPane1, cc.xy(1, 1));
  }

  /**
   * Each getter returns the panel's own component, so callers change the displayed widgets
   * directly.
   */
  public JButton getBtnEntitiesAdd() {
    return this.btnEntitiesAdd;
  }

  public JButton getBtnEntitiesRemove() {
    return this.btnEntitiesRemove;
  }

  public JTable getTableEntities() {
    return this.tableEntities;
  }

  public JTextField getTxtName() {
    return this.txtName;
  }

  public JSpinner getSpnPollingInterval() {
    return this.spnPollingInterval;
  }

  public JComboBox getTaskTypeComboBox() {
    return this.taskTypeComboBox;
  }

  /**
   * The tree fills the left column and the list the right; btnCountersAdd sits under the tree and
   * btnCountersRemove under the list.
   */
  public JTree getTreeCountersLeft() {
    return this.treeCountersLeft;
  }

  public JList getListCountersRight() {
    return this.listCountersRight;
  }

  public JButton getBtnCountersAdd() {
    return this.btnCountersAdd;
  }

  public JButton getBtnCountersRemove() {
    return this.btnCountersRemove;
  }

  public JPopupMenu getPopupAdd() {
    return this.popupAdd;
  }

}
