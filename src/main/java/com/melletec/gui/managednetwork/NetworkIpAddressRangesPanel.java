/*
 * Shows network IP address ranges in an editable eight-column table with Add, Revert, Delete,
 * Import and Export buttons. The constructor first builds and lays out the Swing components, then
 * translates them, creates the controller and builds the table model. Button clicks and table key
 * or mouse releases are forwarded to the controller, which reads the model, table and buttons back
 * through this panel's getters. The table model copies each entity's fields into cells in column
 * order and re-sorts its entity rows on request, reversing direction when the same column is
 * sorted again.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Location;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.IpAddress;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class NetworkIpAddressRangesPanel extends JPanel
{
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkIpAddressRangesPanel.class);
    /**
     * Assigned in postInitComponents, after initComponents has attached the listeners; the
     * listeners only reach it when an event fires.
     */
    private NetworkIpAddressRangesPanelController controller;

    /**
     * Built in postInitComponents; the view and the controller read it through getTableModel.
     */
    private EntityManagerTableModel<NetworkIpAddressRange> tableModel;

    public NetworkIpAddressRangesPanel()
    {
        // Must run first: postInitComponents wraps the table and disables buttons that are only
        // created here.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents()
    {
        // Runs after initComponents so the buttons and table already exist when the panel is
        // translated.
        i18n.getSwingInternationalizer().translateComponent(this);

        controller = new NetworkIpAddressRangesPanelController(this);

        //setup tables
        ComboItem[] items = {new ComboItem(0, i18n.translateString("IpRange")),
                             new ComboItem(1, i18n.translateString("Subnet"))};
        // The order of these definitions fixes the column indices used in setRowValues, in the
        // sortByColumn switch, in the editor indices 0 and 7 below, and in the view's
        // setValuesForEntry; all must change together. The Type column maps stored value 0 to the
        // "IpRange" label and 1 to "Subnet".
        tableModel = new EntityManagerTableModel<NetworkIpAddressRange>(
                new SimpleRowTableModel.ColumnDefinition[] {
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Type"), Integer.class, items),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Start"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("End/Subnet"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Discovery"), Boolean.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("AutoDiscovery"), Boolean.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("ReadCommunity"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("WriteCommunity"), String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Location"), Location.class)
                }) {
                    // -1 means no column has been sorted yet, so the first sort on any column
                    // starts ascending.
                    private int lastSorted = -1;
                    // 1 for ascending, -1 for descending; every comparator result is multiplied by
                    // it.
                    private int dir;
                    @Override
                    public void setRowValues(int row, NetworkIpAddressRange entity)
                    {
                        // Each col++ moves one cell right, so the getter order here must match the
                        // column definitions above.
                        int col = 0;
                        setInitialValueAt(entity.getType(),                 row, col++);
                        setInitialValueAt(entity.getStartIp(),              row, col++);
                        setInitialValueAt(entity.getEndIp(),                row, col++);
                        setInitialValueAt(entity.getEnableDiscovery(),      row, col++);
                        setInitialValueAt(entity.getEnableAutoDiscovery(),  row, col++);
                        setInitialValueAt(entity.getReadCommunity(),        row, col++);
                        setInitialValueAt(entity.getWriteCommunity(),       row, col++);
                        setInitialValueAt(entity.getLocation(),             row, col++);
                    }

                    @Override
                    public void sortByColumn(final int modelIndex)
                    {
                        // Sorting column 2 three times in a row gives dir 1, -1, 1; switching to
                        // another column resets dir to 1.
                        if (lastSorted == modelIndex)
                        {
                            dir *= -1;
                        }
                        else
                        {
                            dir = 1;
                            lastSorted = modelIndex;
                        }
                        // Sorts a separate list, so the order of the list returned by getEntities
                        // is not changed by the sort itself.
                        ArrayList<NetworkIpAddressRange> temp = new ArrayList<NetworkIpAddressRange>();
                        temp.addAll(getEntities());
                        Collections.sort(temp, new Comparator<NetworkIpAddressRange>(){
                            public int compare(NetworkIpAddressRange o1, NetworkIpAddressRange o2)
                            {
                                switch (modelIndex)
                                {
                                    case 0:
                                        return dir * o1.getType().compareTo(o2.getType());
                                    case 1:
                                        // Compares the Long values that IpAddress yields for each
                                        // start string rather than the strings themselves.
                                        return dir * getIpLongFromString(o1.getStartIp()).compareTo(getIpLongFromString(o2.getStartIp()));
                                    case 2:
                                        return dir * getIpLongFromString(o1.getEndIp()).compareTo(getIpLongFromString(o2.getEndIp()));
                                    case 3:
                                        // Null handling: two nulls are equal; a null o1 returns
                                        // dir, so with dir 1 a null sorts after true or false, and
                                        // with dir -1 it sorts before them.
                                        if (o1.getEnableDiscovery() == null && o2.getEnableDiscovery() == null)
                                            return 0;
                                        if (o1.getEnableDiscovery() == null)
                                            return dir;
                                        if (o2.getEnableDiscovery() == null)
                                            return dir * -1;
                                        // Boolean.compareTo puts false before true when ascending.
                                        return dir * o1.getEnableDiscovery().compareTo(o2.getEnableDiscovery());
                                    case 4:
                                        if (o1.getEnableAutoDiscovery() == null && o2.getEnableAutoDiscovery() == null)
                                            return 0;
                                        if (o1.getEnableAutoDiscovery() == null)
                                            return dir;
                                        if (o2.getEnableAutoDiscovery() == null)
                                            return dir * -1;
                                        return dir * o1.getEnableAutoDiscovery().compareTo(o2.getEnableAutoDiscovery());
                                    case 5:
                                        // String.compareTo is case-sensitive and lexicographic, so
                                        // uppercase letters sort before lowercase ones.
                                        return dir * o1.getReadCommunity().compareTo(o2.getReadCommunity());
                                    case 6:
                                        return dir * o1.getWriteCommunity().compareTo(o2.getWriteCommunity());
                                    case 7:
                                        if (o1.getLocation() == null && o2.getLocation() == null)
                                            return 0;
                                        if (o1.getLocation() == null)
                                            return dir;
                                        if (o2.getLocation() == null)
                                            return dir * -1;
                                        // Locations are ordered by name, with nulls placed as in
                                        // the discovery columns.
                                        return dir * o1.getLocation().getName().compareTo(o2.getLocation().getName());
                                    // Returning 0 for an unknown column leaves the order
                                    // unchanged, because Collections.sort is stable.
                                    default:
                                        return 0;
                                }
                            }
                            private Long getIpLongFromString(String ip)
                            {
                                return new IpAddress(ip).getIpAddress();
                            }
                        });

                        //rows beyond the entities are kept and re-added after the sorted ones
                        ArrayList<SimpleRowTableModel.TableRow> newRows = new ArrayList<SimpleRowTableModel.TableRow>();
                        // Entity-backed rows are taken to be the first getEntities().size() rows;
                        // with 3 entities and 5 rows, rows 3 and 4 are saved. They must be
                        // captured before clearTable removes them.
                        for (int i = getEntities().size(); i < rows.size(); i++)
                            newRows.add(getTableRow(i));
                        clearTable();
                        for (NetworkIpAddressRange range : temp)
                            addRow(range, String.valueOf(range.getId()));
                        for (SimpleRowTableModel.TableRow row : newRows)
                            addTableRow(row);
                    }
                };
        // Column 0 gets a combo editor for the Type items and column 7 a selector editor for
        // Location; these indices follow the column definition order.
        SimpleRowTable srTable = new SimpleRowTable(table, tableModel);
        srTable.setComboCellEditor(0);
        srTable.setSelectorCellEditor(7);
        // Export is later enabled by the controller when rows are selected; the other two are
        // passed to the base controller's controlTableButtons.
        btnRevert.setEnabled(false);
        btnDelete.setEnabled(false);
        btnExport.setEnabled(false);
    }

    /**
     * Creates the five buttons and the table and places them in a FormLayout: buttons in row 1 at
     * odd columns 3 to 11, the scrolling table in row 3 spanning every column.
     */
    private void initComponents()
    {
        btnAdd = new JButton();
        btnRevert = new JButton();
        btnDelete = new JButton();
        btnImport = new JButton();
        btnExport = new JButton();
        scrollPane2 = new JScrollPane();
        table = new JTable();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Five-pixel empty margin on every side of the panel.
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Column 1 takes all spare width with its content right-aligned, so the five 45-dlu button
        // columns, separated by even-numbered gap columns, sit at the right edge. Row 3 fills and
        // takes all spare height, so the table grows with the panel.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45))
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1.0)
            }));

        //---- btnAdd ----
        btnAdd.setText("Add");
        // Each button listener calls a private handler, which in turn calls the matching
        // controller method.
        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAddActionPerformed(e);
            }
        });
        // Columns 3, 5, 7, 9 and 11 are the button columns; the even columns are gaps.
        add(btnAdd, cc.xy(3, 1));

        //---- btnRevert ----
        btnRevert.setText("Revert");
        btnRevert.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnRevertActionPerformed(e);
            }
        });
        add(btnRevert, cc.xy(5, 1));

        //---- btnDelete ----
        btnDelete.setText("Delete");
        btnDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnDeleteActionPerformed(e);
            }
        });
        add(btnDelete, cc.xy(7, 1));

        //---- btnImport ----
        btnImport.setText("Import");
        btnImport.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnImportActionPerformed(e);
            }
        });
        add(btnImport, cc.xy(9, 1));

        //---- btnExport ----
        btnExport.setText("Export");
        btnExport.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnExportActionPerformed(e);
            }
        });
        add(btnExport, cc.xy(11, 1));

        //======== scrollPane2 ========
        {

            //---- table ----
            table.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    tableKeyReleased(e);
                }
            });
            table.addMouseListener(new MouseAdapter()
            {
                public void mouseReleased(MouseEvent e)
                {
                    tableMouseReleased(e);
                }
            });
            scrollPane2.setViewportView(table);
        }
        // Spans all 11 columns in row 3, the only row that grows vertically.
        add(scrollPane2, cc.xywh(1, 3, 11, 1));
    }

    /**
     * Shares its controller call with tableMouseReleased.
     */
    private void tableKeyReleased(KeyEvent e)
    {
        controller.controlTableButtons();
    }

    private void btnAddActionPerformed(ActionEvent e)
    {
        controller.btnAddMouseClicked();
    }

    private void btnDeleteActionPerformed(ActionEvent e)
    {
        controller.btnDeleteMouseClicked();
    }

    private void btnImportActionPerformed(ActionEvent e)
    {
        controller.importFromFile();   
    }

    private void btnExportActionPerformed(ActionEvent e)
    {
        controller.exportToFile();
    }

    private void btnRevertActionPerformed(ActionEvent e)
    {
        controller.btnRevertMouseClicked();   
    }

    private void tableMouseReleased(MouseEvent e)
    {
        controller.controlTableButtons();
    }

    /**
     * Read by the controller and the view to fill, sort and read rows.
     */
    public EntityManagerTableModel<NetworkIpAddressRange> getTableModel()
    {
        return tableModel;
    }

    public JTable getTable()
    {
        return table;
    }

    public JButton getBtnDelete()
    {
        return btnDelete;
    }

    public JButton getBtnRevert()
    {
        return btnRevert;
    }

    public JButton getBtnExport()
    {
        return btnExport;
    }
    
    public NetworkIpAddressRangesPanelController getController()
    {
        return controller;
    }
    
    private JButton btnAdd;
    private JButton btnRevert;
    private JButton btnDelete;
    private JButton btnImport;
    private JButton btnExport;
    private JScrollPane scrollPane2;
    private JTable table;
}
