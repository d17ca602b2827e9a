/*
 * Shows two side-by-side tables: the left lists the scanned address ranges by start and
 * end/subnet, and the right shows results for the selected range. setRanges fills the ranges model
 * and registers each range with the controller under its id. After that, a mouse click or key
 * release on the ranges table asks the controller to swap the details table's model for that
 * range's model. Both tables allow single selection only, and the range cells are read-only.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.Internationalizer;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.IpAddressRange;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class NetworkScanTaskRuntimeResultsPanel extends JPanel {


    private EntityManagerTableModel<NetworkIpAddressRange> rangesTableModel;
    private NetworkScanTaskRuntimeResultsPanelController controller;

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkScanTaskRuntimeResultsPanel.class);

    public NetworkScanTaskRuntimeResultsPanel() {
        initComponents();
        // postInitComponents sets selection modes on the tables and attaches the model, so it must
        // follow initComponents.
        postInitComponents();
        // Translation runs last, after the column headers and components have been set up.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void postInitComponents() {
        getTableDetails().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableRanges().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The controller is handed this panel and reads the tables and the ranges model back
        // through the public getters.
        controller = new NetworkScanTaskRuntimeResultsPanelController(this);

        // Two String columns; setRowValues uses col++ to put the start IP in column 0 and the end
        // IP in column 1.
        rangesTableModel = new EntityManagerTableModel<NetworkIpAddressRange>
        (new SimpleRowTableModel.ColumnDefinition[]{
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Start"),
                    String.class),
                    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("End/Subnet"),
                    String.class)
                }) {

            @Override
            public void setRowValues(int row, NetworkIpAddressRange entity) {
                int col = 0;
                setInitialValueAt(entity.getStartIp(), row, col++);
                setInitialValueAt(entity.getEndIp(), row, col++);
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Every cell in the ranges table is read-only.
                return false;
            }
        };

        getTableRanges().setModel(rangesTableModel);
    }

    private void initComponents() {
        scrollPane1 = new JScrollPane();
        tableRanges = new JTable();
        scrollPane2 = new JScrollPane();
        tableDetails = new JTable();

        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // The left column is at least 150 dlu wide and the right column takes its default width;
        // both grow equally, and row 3 fills the available height.
        setLayout(new FormLayout(
                new ColumnSpec[]{
                    new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(150), 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                },
                new RowSpec[]{
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));


        // Clicks and key releases lead to the same controller call, so moving the selection with
        // the keyboard also switches the details table.
        tableRanges.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                tableRangesMouseClicked(e);
            }
        });
        tableRanges.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                tableRangesKeyReleased(e);
            }
        });

        scrollPane1.setViewportView(tableRanges);
        add(scrollPane1, cc.xy(1, 3));
        scrollPane2.setViewportView(tableDetails);
        add(scrollPane2, cc.xy(3, 3));

    }

    private void tableRangesMouseClicked(MouseEvent e) {
        // Before setRanges has run the controller has no models registered, so table events are
        // ignored.
        if (rangesSet) {
            controller.setActiveDetailsPanel();
        }
    }

    private void tableRangesKeyReleased(KeyEvent e)
    {
        if (rangesSet) {
            controller.setActiveDetailsPanel();
        }
    }

    /**
     * Stays false until setRanges has finished its loop.
     */
    private boolean rangesSet = false;

    public JTable getTableDetails() {
        return tableDetails;
    }

    public JTable getTableRanges() {
        return tableRanges;
    }

    public void setRanges(List<NetworkIpAddressRange> ranges) {
        for (NetworkIpAddressRange range : ranges) {
            // Each range goes into the table and into the controller under the same id;
            // setActiveDetailsPanel later reads that id back from the table entity to find the
            // model.
            rangesTableModel.addRow(range, String.valueOf(range.getId()));
            IpAddressRange ipRange = range.toIpAddressRange();

            controller.addRange(range.getId(), ipRange);
        }
        rangesSet = true;
    }

    public EntityManagerTableModel<NetworkIpAddressRange> getRangesTableModel() {
        return rangesTableModel;
    }

    public NetworkScanTaskRuntimeResultsPanelController getController() {
        return controller;
    }


    private JScrollPane scrollPane1;
    private JTable tableRanges;
    private JScrollPane scrollPane2;
    private JTable tableDetails;
}
