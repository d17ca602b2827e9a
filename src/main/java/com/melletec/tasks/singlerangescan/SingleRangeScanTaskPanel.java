/*
 * Swing form for a single-range scan task: a name, a range type with start and end-or-mask fields,
 * location and contact selectors, SNMP retry and timeout spinners, and a two-column table of read
 * and write community strings. initComponents builds and lays out the widgets. postInitComponents
 * then translates them, creates the SingleRangeScanTaskPanelController, installs the community
 * table model and adds the combo items. Combo and button events are forwarded to the controller,
 * which reads and changes the form through the public getters.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Selectors;
import com.melletec.gui.selectors.SelectorComponent;
import com.melletec.gui.selectors.SelectorViewValueDisplay;
import com.melletec.model.Contact;
import com.melletec.model.Location;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpec;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class SingleRangeScanTaskPanel extends JPanel {
	/**
	 * Created in postInitComponents. The listeners registered in initComponents call it, so it
	 * must exist before any combo or button event fires.
	 */
	private SingleRangeScanTaskPanelController controller;
    /**
     * Holds the community rows shown in table. The controller adds and reverts rows through
     * getTableModel.
     */
    private SimpleRowTableModel tableModel;
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SingleRangeScanTaskPanel.class);

    
    /**
     * initComponents must run first, because postInitComponents configures widgets that exist only
     * afterwards.
     */
    public SingleRangeScanTaskPanel() {
        initComponents();
        postInitComponents();
    }
    
    private void postInitComponents() {
        // Runs on the whole panel once every widget exists, so it covers the texts set in
        // initComponents.
        i18n.getSwingInternationalizer().translateComponent(this);
        
        // Must come before the combo items are added below. Putting the first item into an empty
        // JComboBox selects it and fires an ActionEvent, which calls controller.toggleSubnetRange
        // and sets the end/mask label to the range-end text.
        controller = new SingleRangeScanTaskPanelController(this);
        // Two String columns hold the read and the write community of each row.
        tableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("ReadCommunity"), String.class),
                new SimpleRowTableModel.ColumnDefinition(i18n.translateString("WriteCommunity"), String.class)
                } );
        table.setModel(tableModel);
        // Single selection, since deleteCommunity acts only on getSelectedRow.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // 1 = address range, 2 = subnet
        comboRangeType.addItem(new ComboItem(1, i18n.translateString("IPRange")));
        // IPRange is added first and so becomes the initial selection, and the form opens in
        // address-range mode.
        comboRangeType.addItem(new ComboItem(2, i18n.translateString("Subnet")));
        
        // The cast requires every value shown here to be a Location; any other value throws
        // ClassCastException.
        selectorLocation.setDisplay( new SelectorViewValueDisplay() {
            public String toDisplayString(Object value) {
                return ((Location)value).getName();
            }
        });
        selectorLocation.setSelectorView(Selectors.getSelectorView(Location.class, "0"));
        
        // Contacts are shown by their contact id. As with the location display, the cast requires
        // Contact values.
        selectorContact.setDisplay( new SelectorViewValueDisplay() {
            public String toDisplayString(Object value) {
                return ((Contact)value).getContactId();
            }
        });
        selectorContact.setSelectorView(Selectors.getSelectorView(Contact.class, null));
    }

    /**
     * Creates every widget, sets default texts and spinner models, wires the combo and the buttons
     * to their handler methods, and places everything on a FormLayout grid.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        lblName = new JLabel();
        txtName = new JTextField();
        lblRangeType = new JLabel();
        comboRangeType = new JComboBox<ComboItem>();
        lblRangeStart = new JLabel();
        txtRangeStart = new JTextField();
        lblRangeEndSubnetMask = new JLabel();
        txtRangeEndSubnetMask = new JTextField();
        // The three separators head the NMS reference, SNMP parameter and community sections of
        // the form.
        goodiesFormsSeparator3 = compFactory.createSeparator("NMSReference");
        label1 = new JLabel();
        selectorLocation = new SelectorComponent();
        label4 = new JLabel();
        selectorContact = new SelectorComponent();
        goodiesFormsSeparator2 = compFactory.createSeparator("SNMPParameters");
        label2 = new JLabel();
        spnrRetries = new JSpinner();
        label3 = new JLabel();
        spnrTimeout = new JSpinner();
        goodiesFormsSeparator1 = compFactory.createSeparator("SNMPCommunities");
        btnAdd = new JButton();
        btnDelete = new JButton();
        scrollPane1 = new JScrollPane();
        table = new JTable();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // The grid has ten columns. Columns 1 and 10 share all extra width (weight 1.0) and keep
        // the form centred, column 3 holds right-aligned labels at 50dlu, and fields span columns
        // 5 to 8 (45, 14 and 29dlu with gaps). Rows alternate between content (odd) and line gaps
        // (even), rows 1 and 2 hold nothing, and the last row, 29, is at least 50dlu tall.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(50), FormSpec.NO_GROW),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.DLUX14),
                new ColumnSpec(Sizes.dluX(29)),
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
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec("max(default;50dlu)")
            }));

        //---- lblName ----
        lblName.setText("Name");
        // cc.xy(column, row) places labels in column 3 on the odd rows from 3 to 21.
        add(lblName, cc.xy(3, 3));
        // xywh(5, 3, 4, 1) spans columns 5 to 8, the full field width, on one row.
        add(txtName, cc.xywh(5, 3, 4, 1));

        //---- lblRangeType ----
        lblRangeType.setText("RangeType");
        add(lblRangeType, cc.xy(3, 5));

        //---- comboRangeType ----
        comboRangeType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                comboRangeTypeActionPerformed(e);
            }
        });
        // Every change of selection fires the listener above, which swaps the end/mask label
        // through the controller.
        add(comboRangeType, cc.xywh(5, 5, 4, 1));

        //---- lblRangeStart ----
        lblRangeStart.setText("RangeStart");
        add(lblRangeStart, cc.xy(3, 7));
        add(txtRangeStart, cc.xywh(5, 7, 4, 1));

        //---- lblRangeEndSubnetMask ----
        lblRangeEndSubnetMask.setText("RangeEndSubnetMask");
        add(lblRangeEndSubnetMask, cc.xy(3, 9));
        add(txtRangeEndSubnetMask, cc.xywh(5, 9, 4, 1));
        // Separators span all ten columns, across the full width of the panel.
        add(goodiesFormsSeparator3, cc.xywh(1, 11, 10, 1));

        //---- label1 ----
        label1.setText("Location");
        add(label1, cc.xy(3, 13));

        //---- selectorLocation ----
        selectorLocation.setNullable(true);
        add(selectorLocation, cc.xywh(5, 13, 4, 1));

        //---- label4 ----
        label4.setText("Contact");
        add(label4, cc.xy(3, 15));

        //---- selectorContact ----
        selectorContact.setNullable(true);
        add(selectorContact, cc.xywh(5, 15, 4, 1));
        add(goodiesFormsSeparator2, cc.xywh(1, 17, 10, 1));

        //---- label2 ----
        label2.setText("Retries");
        add(label2, cc.xy(3, 19));

        //---- spnrRetries ----
        spnrRetries.setModel(new SpinnerNumberModel(new Integer(2), null, null, new Integer(1)));
        // The retries model holds Integer values that start at 2 and step by 1, with no minimum or
        // maximum.
        add(spnrRetries, cc.xy(5, 19));

        //---- label3 ----
        label3.setText("Timeout(s)");
        add(label3, cc.xy(3, 21));

        //---- spnrTimeout ----
        spnrTimeout.setModel(new SpinnerNumberModel(new Long(15), null, null, new Long(1)));
        // The timeout is in seconds, as its label shows. Its Long model starts at 15 and steps by
        // 1 with no bounds, so its values come back as Long.
        add(spnrTimeout, cc.xy(5, 21));
        add(goodiesFormsSeparator1, cc.xywh(1, 23, 10, 1));

        //---- btnAdd ----
        btnAdd.setText("Add");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAddActionPerformed(e);
            }
        });
        // Add and Delete sit on row 25, and Delete spans columns 7 and 8.
        add(btnAdd, cc.xy(5, 25));

        //---- btnDelete ----
        btnDelete.setText("Delete");
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDeleteActionPerformed(e);
            }
        });
        add(btnDelete, cc.xywh(7, 25, 2, 1));

        //======== scrollPane1 ========
        {
            scrollPane1.setViewportView(table);
        }
        // xywh(3, 27, 6, 3) spans columns 3 to 8 and rows 27 to 29, so the table gets the 50dlu
        // minimum height of row 29.
        add(scrollPane1, cc.xywh(3, 27, 6, 3));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Called for every ActionEvent of the combo, including the one fired when its first item is
     * added in postInitComponents.
     */
    private void comboRangeTypeActionPerformed(ActionEvent e) {
        controller.toggleSubnetRange();
    }

    /**
     * Forwards to controller.addCommunity, which appends a row to the community model.
     */
    private void btnAddActionPerformed(ActionEvent e) {
        controller.addCommunity();
    }

    /**
     * Forwards to controller.deleteCommunity, which does nothing while no row is selected.
     */
    private void btnDeleteActionPerformed(ActionEvent e) {
        controller.deleteCommunity();
    }
    
    /**
     * Returns a raw JComboBox. The items added in postInitComponents are ComboItems, and the
     * controller reads their values as Integer.
     */
    public JComboBox getComboRangeType() {
        return comboRangeType;
    }

    public JLabel getLblName() {
        return lblName;
    }
    /**
     * The controller rewrites this label's text on every change of range type.
     */
    public JLabel getLblRangeEndSubnetMask() {
        return lblRangeEndSubnetMask;
    }
    public JLabel getLblRangeStart() {
        return lblRangeStart;
    }
    public JLabel getLblRangeType() {
        return lblRangeType;
    }
    public JTextField getTxtName() {
        return txtName;
    }
    public JTextField getTxtRangeEndSubnetMask() {
        return txtRangeEndSubnetMask;
    }

    public JTextField getTxtRangeStart() {
        return txtRangeStart;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel lblName;
    private JTextField txtName;
    private JLabel lblRangeType;
    private JComboBox comboRangeType;
    private JLabel lblRangeStart;
    private JTextField txtRangeStart;
    private JLabel lblRangeEndSubnetMask;
    private JTextField txtRangeEndSubnetMask;
    private JComponent goodiesFormsSeparator3;
    private JLabel label1;
    private SelectorComponent selectorLocation;
    private JLabel label4;
    private SelectorComponent selectorContact;
    private JComponent goodiesFormsSeparator2;
    private JLabel label2;
    private JSpinner spnrRetries;
    private JLabel label3;
    private JSpinner spnrTimeout;
    private JComponent goodiesFormsSeparator1;
    private JButton btnAdd;
    private JButton btnDelete;
    private JScrollPane scrollPane1;
    private JTable table;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public JTable getTable() {
        return table;
    }
    /**
     * Installed on table in postInitComponents. The controller reaches the community rows through
     * this getter.
     */
    public SimpleRowTableModel getTableModel() {
        return tableModel;
    }

    public JSpinner getSpnrRetries() {
        return spnrRetries;
    }

    public JSpinner getSpnrTimeout() {
        return spnrTimeout;
    }

    /**
     * @return the selectorContact
     */
    public SelectorComponent getSelectorContact() {
        return selectorContact;
    }

    /**
     * @return the selectorLocation
     */
    public SelectorComponent getSelectorLocation() {
        return selectorLocation;
    }
}
