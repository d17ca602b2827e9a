/*
 * Builds and runs a Swing panel for editing a list of trap receivers, each a row with an IP
 * address and a community string, plus a trap-sending combo and a Create/Destroy action combo. The
 * constructor makes a MultipleConfigPanelController first, then creates the widgets, then builds
 * the table model, and only then calls the controller's init. That order matters because the
 * controller reaches the buttons, table and model only through the inner
 * TrapsControllerProperties, which reads this panel's fields each time it is called. Button
 * clicks, table selection changes and the delete-all checkbox all go to that controller, which
 * enables or disables Add and Delete.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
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

import java.awt.Component;
import java.awt.ComponentOrientation;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel for providing editing of Traps reveiver information.
 */
public class MultipleConfigNetworkMgmTrapsPanel extends JPanel {

    /**
     * Created in postInitTrapPanel and installed as the community column's header renderer
     * whenever Destroy is chosen in the action combo.
     */
    private DisabledCellRendererDecorator disabledCellRendererDecorator = null;
    /**
     * Holds the table header's default renderer, captured on the first action combo event, so that
     * choosing Create again can restore the normal community header.
     */
    private TableCellRenderer enabledCellRendererDecorator = null;

    /**
     * Null until postInitTrapPanel runs; the controller reads it through
     * TrapsControllerProperties.getTableModel, so it must be set before the controller's init is
     * called.
     */
    private SimpleRowTableModel sendTrapsTblModel;

    private static final Internationalizer i18n = Internationalizer
            .getInternationalizer(MultipleConfigNetworkMgmTrapsPanel.class);

    /**
     * Translated label shown in the trap-sending combo for item value 1.
     */
    private static final String DISABLE_TRAPS = i18n.translateString(VlNwMngParametersScalar
            .toStringBrzaccVLAccessToNwTrap(Integer.valueOf(1)));

    /**
     * Translated label shown in the trap-sending combo for item value 2.
     */
    private static final String ENABLE_TRAPS = i18n.translateString(VlNwMngParametersScalar
            .toStringBrzaccVLAccessToNwTrap(Integer.valueOf(2)));

    public static String IP_TRAP_ADDRESS_COLUMN = i18n.translateString("trapIPAddress");

    private static String COMMUNITY_COLUMN = i18n.translateString("communityColumn");

    /**
     * Used both as the text of the blank first trap-sending item and as the value written into
     * every community cell when Destroy is chosen.
     */
    private static String NULL_STRING = "";

    public static final String FWD_TABLE_ACTION_CREATE_STR = i18n.translateString("Create");

    public static final String FWD_TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");

    private MultipleConfigPanelController trapsController;

    /**
     * Create new instance.
     */
    public MultipleConfigNetworkMgmTrapsPanel() {
        // The controller can be built before the widgets exist because its properties object looks
        // up the buttons, table and model only when a method is called, not at construction.
        this.trapsController = new MultipleConfigPanelController(new TrapsControllerProperties());
        initComponents();
        postInitComponents();
        // Must come after postInitComponents: init captures the table model once through the
        // properties object, so calling it earlier would capture a null model.
        this.trapsController.init();

    }

    /**
     * Performs post init of components created in initComponents.
     */
    private void postInitComponents() {
        postCmb();
        postInitTrapPanel();
    }

    /**
     * Fills the traps sending and action combo boxes.
     */
    private void postCmb() {
        // The first item has a null value and an empty label, so selecting index 0 starts the
        // combo with no trap-sending choice made.
        ComboItem[] trapsSendingItems = { new ComboItem(null, NULL_STRING),
                new ComboItem(1, DISABLE_TRAPS),
                new ComboItem(2, ENABLE_TRAPS) };
        this.trapsSendingCmb.setModel(new DefaultComboBoxModel<>(trapsSendingItems));
        this.trapsSendingCmb.setSelectedIndex(0);

        // The handler switches on the selected index, not on the item value, so Create must stay
        // at index 0 and Destroy at index 1.
        ComboItem[] actionTrapItems = new ComboItem[] { new ComboItem(0, FWD_TABLE_ACTION_CREATE_STR),
                new ComboItem(1, FWD_TABLE_ACTION_DESTROY_STR) };
        this.actionCmb.setModel(new DefaultComboBoxModel<>(actionTrapItems));
    }

    /**
     * Sets up the send traps table model and its selection listener.
     */
    private void postInitTrapPanel() {
        // Both columns hold strings: column 0 is the trap IP address and column 1 is the community
        // that the action handler makes read-only or editable.
        this.sendTrapsTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                new SimpleRowTableModel.ColumnDefinition(IP_TRAP_ADDRESS_COLUMN, String.class),
                new SimpleRowTableModel.ColumnDefinition(COMMUNITY_COLUMN, String.class), }, getSendTrapsTbl()
                .getTableHeader());

        VlGUIUtil.prepareTableForMultipleConfig(getSendTrapsTbl(), this.sendTrapsTblModel, this.trapsController);

        // This cast assumes the table's model is by now a SimpleRowTableModel rather than the
        // placeholder set in initComponents; otherwise it throws ClassCastException. The
        // comparator makes column 0 sort as IP addresses.
        ListSelectionModel trapSendingModel = this.sendTrapsTbl.getSelectionModel();
        ((SimpleRowTableModel)this.sendTrapsTbl.getModel()).setColumnComparator(0, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);

        // On every selection change the controller recomputes the button states; for example,
        // selecting a row enables Delete while controls are enabled.
        trapSendingModel.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                selectionModelSelectionChangedEvent(e, MultipleConfigNetworkMgmTrapsPanel.this.sendTrapsTblModel);
            }
        });

        // Starting unchecked matches the controller's default of controls being enabled.
        this.deleteAllTrapDestsCheckBox.setSelected(false);
        this.disabledCellRendererDecorator = new DisabledCellRendererDecorator();
    }

    /**
     * Selection event handler, used for controling buttons activation depending on selections in tables.
     * 
     * @param e
     *            list selection event
     * @param aTableModel
     *            information model
     */
    private void selectionModelSelectionChangedEvent(ListSelectionEvent e, SimpleRowTableModel aTableModel) {
        // Both arguments are ignored; the controller reads the current selection straight from the
        // table.
        this.trapsController.controlTableButtons();
    }

    private void addBtnActionPerformed(ActionEvent e) {
        // The controller appends a blank row and then selects and scrolls to it, so the new row is
        // the last one, at index rowCount - 1.
        this.trapsController.btnAddMouseClicked();
    }

    private void revertBtnActionPerformed(ActionEvent e) {
        // The controller's revert handler throws UnsupportedOperationException, so this must not
        // be wired to a visible control.
        this.trapsController.btnRevertMouseClicked();
    }

    private void deleteBtnActionPerformed(ActionEvent e) {
        // The controller sorts the selected indices and removes them from highest to lowest so
        // that earlier removals don't shift later ones; for rows {1, 3}, row 3 is removed before
        // row 1.
        this.trapsController.btnDeleteMouseClicked();
    }

    private void deleteAllTrapDestsCheckBoxActionPerformed(ActionEvent e) {
        // Reads the state after the click, so checking the box passes true and disables the action
        // combo and the table controls.
        boolean selected = this.deleteAllTrapDestsCheckBox.isSelected();
        doSelectDeleteAllTrapsDestinations(selected);
    }

    JTableHeader x = null;

    /**
     * Adapter that gives the controller this panel's buttons, table and model; each method reads
     * the current field value when called.
     */
    private class TrapsControllerProperties implements MultipleConfigControllerProperties {

        /**
         * The controller enables Add only while rowCount < 10: with 9 rows Add is on, and after
         * the tenth row is added it turns off.
         */
        private static final int MAX_TRAP_COUNT = 10;

        @Override
        public int getMaxNoOfAuthManagers() {
            return MAX_TRAP_COUNT;
        }

        @Override
        public JButton getAddButton() {
            return getAddBtn();
        }

        @Override
        public JButton getDeleteButton() {
            return getDeleteBtn();
        }

        @Override
        public JButton getRevertButton() {
            // The controller's own getRevertButton throws rather than calling this, so the null is
            // never used there.
            return null;
        }

        @Override
        public SimpleRowTableModel getTableModel() {
            return getSendTrapsTblModel();
        }

        /**
         * Returns the same button as getAddButton; the controller asks for the Add button through
         * this method.
         */
        @Override
        public JButton getAddBtn() {
            return MultipleConfigNetworkMgmTrapsPanel.this.getAddBtn();
        }

        @Override
        public JTable getTable() {
            return getSendTrapsTbl();
        }
    }

    private void actionCmbActionPerformed(ActionEvent e) {

        JTableHeader tableHeader = this.getSendTrapsTbl().getTableHeader();
        // Column index 1 is the community column of the send traps table.
        TableColumn col = tableHeader.getColumnModel().getColumn(1);
        TableCellRenderer renderer = tableHeader.getDefaultRenderer();

        // The header's default renderer is taken only on the first call, so later calls keep the
        // one captured first and can put it back.
        if (null == this.enabledCellRendererDecorator) {
            this.enabledCellRendererDecorator = renderer;
        }

        switch (this.getActionCmb().getSelectedIndex()) {
        case 0:
            // Create makes the community column editable again and restores the header that the
            // Destroy branch replaced.
            this.getSendTrapsTblModel().setColumnReadonly(1, false);
            if (null != this.enabledCellRendererDecorator) {
                col.setHeaderRenderer(this.enabledCellRendererDecorator);
                this.getSendTrapsTbl().repaint();
            }
            break;
        case 1:
            // Destroy makes the community column read-only, shows a disabled header button and
            // blanks every community cell; for 3 rows, cells (0,1), (1,1) and (2,1) are set to the
            // empty string.
            this.getSendTrapsTblModel().setColumnReadonly(1, true);
            col.setHeaderRenderer(this.disabledCellRendererDecorator);

            for (int i = 0; i < this.getSendTrapsTblModel().getRowCount(); i++) {
                this.getSendTrapsTblModel().setInitialValueAt(NULL_STRING, i, 1);
            }
            this.getSendTrapsTbl().repaint();
            break;
        // Any other index, such as -1 when the combo has no selection, leaves the table unchanged.
        default:

        }
    }

    /**
     * Draws the header as a disabled button titled with the community column name; the same button
     * instance is reused on every call.
     */
    private static class DisabledCellRendererDecorator implements TableCellRenderer {
        JButton btn = new JButton(COMMUNITY_COLUMN);

        public DisabledCellRendererDecorator() {
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            btn.setEnabled(false);
            return btn;
        }

    }

    /**
     * Lays out the panel on a 9-column, 17-row grid. Controls sit in odd columns and rows, between
     * gap columns and rows. The widgets' texts are plain keys set here, not translated strings.
     */
    private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        trapsSending = new JLabel();
        trapsSendingCmb = new JComboBox<>();
        separator1 = compFactory.createSeparator("SendTrapsTo");
        label2 = new JLabel();
        actionCmb = new JComboBox<>();
        panel1 = new JPanel();
        addBtn = new JButton();
        deleteBtn = new JButton();
        sendTrapsScrollPane = new JScrollPane();
        sendTrapsTbl = new JTable();
        deleteAllTrapDestsCheckBox = new JCheckBox();
        label1 = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setPreferredSize(null);
        setBorder(new EmptyBorder(7, 5, 5, 5));
        setMinimumSize(new Dimension(0, 0));
        // Columns 1 and 9 take all extra width with weight 1.0, which keeps the controls in
        // columns 3 to 7 centred. Row 11 is fixed at 122 dlu for the table, and row 15 absorbs
        // extra height.
        setLayout(new FormLayout(new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(23)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(70)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
        }, new RowSpec[] {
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
            new RowSpec(Sizes.dluY(122)),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC
        }));

        //---- trapsSending ----
        trapsSending.setText("TrapsSending");
        add(trapsSending, cc.xy(5, 1));

        //---- trapsSendingCmb ----
        trapsSendingCmb.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        trapsSendingCmb.setRequestFocusEnabled(false);
        add(trapsSendingCmb, cc.xy(7, 1));

        //---- separator1 ----
        add(separator1, cc.xywh(3, 5, 5, 1));

        //---- label2 ----
        label2.setText("Action");
        add(label2, cc.xywh(5, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- actionCmb ----
        actionCmb.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionCmbActionPerformed(e);
            }
        });
        add(actionCmb, cc.xy(7, 7));

        //======== panel1 ========
        {
            panel1.setMinimumSize(new Dimension(0, 0));
            panel1.setPreferredSize(null);
            panel1.setLayout(new FormLayout(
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
            panel1.add(addBtn, cc.xy(1, 1));

            //---- deleteBtn ----
            deleteBtn.setText("Delete");
            deleteBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    deleteBtnActionPerformed(e);
                }
            });
            panel1.add(deleteBtn, cc.xywh(3, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
        }
        // The Add/Delete button panel spans columns 3 to 7 and is right-aligned above the table.
        add(panel1, cc.xywh(3, 9, 5, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //======== sendTrapsScrollPane ========
        {

            //---- sendTrapsTbl ----
            sendTrapsTbl.setModel(new DefaultTableModel(
                new Object[][] {
                },
                new String[] {
                    null, null
                }
            ));
            sendTrapsScrollPane.setViewportView(sendTrapsTbl);
        }
        add(sendTrapsScrollPane, cc.xywh(3, 11, 5, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //---- deleteAllTrapDestsCheckBox ----
        deleteAllTrapDestsCheckBox.setText("DeleteAllTrapsDestinations");
        deleteAllTrapDestsCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteAllTrapDestsCheckBoxActionPerformed(e);
            }
        });
        add(deleteAllTrapDestsCheckBox, cc.xywh(3, 13, 5, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- label1 ----
        label1.setText("bottomText");
        // The bottom label spans columns 1 to 8 in the last row.
        add(label1, cc.xywh(1, 17, 8, 1));
    }

    /**
     * All widget fields are assigned only in initComponents; they are null before it runs.
     */
    private JLabel trapsSending;
    private JComboBox trapsSendingCmb;
    private JComponent separator1;
    private JLabel label2;
    private JComboBox actionCmb;
    private JPanel panel1;
    private JButton addBtn;
    private JButton deleteBtn;
    private JScrollPane sendTrapsScrollPane;
    private JTable sendTrapsTbl;
    private JCheckBox deleteAllTrapDestsCheckBox;
    private JLabel label1;

    /**
     * Returns the send traps table.
     * 
     * @return the send traps table
     */
    public JTable getSendTrapsTbl() {
        // The properties object calls this on every controller request, so it always returns
        // whatever table the field currently holds.
        return this.sendTrapsTbl;
    }

    /**
     * Replaces only the field: the model, the selection listener and the controller's ancestor
     * listener stay attached to the previous table.
     */
    public void setSendTrapsTbl(JTable sendTrapsTbl) {
        this.sendTrapsTbl = sendTrapsTbl;
    }

    public JComboBox getTrapsSendingCmb() {
        return this.trapsSendingCmb;
    }

    public void setTrapsSendingCmb(JComboBox trapsSendingCmb) {
        this.trapsSendingCmb = trapsSendingCmb;
    }

    public JButton getAddBtn() {
        return this.addBtn;
    }

    public void setAddBtn(JButton addBtn) {
        this.addBtn = addBtn;
    }

    public JButton getDeleteBtn() {
        return this.deleteBtn;
    }

    public void setDeleteBtn(JButton deleteBtn) {
        this.deleteBtn = deleteBtn;
    }

    /**
     * @return the sendTrapsTblModel
     */
    public SimpleRowTableModel getSendTrapsTblModel() {
        // Null until postInitTrapPanel has run.
        return this.sendTrapsTblModel;
    }

    /**
     * @return the actionCmb
     */
    public JComboBox getActionCmb() {
        return this.actionCmb;
    }

    /**
     * @param actionCmb
     *            the actionCmb to set
     */
    public void setActionCmb(JComboBox actionCmb) {
        this.actionCmb = actionCmb;
    }

    /**
     * @return the deleteAllTrapDestsCheckBox
     */
    public JCheckBox getDeleteAllTrapDestsCheckBox() {
        return this.deleteAllTrapDestsCheckBox;
    }

    /**
     * Disables the action combo box and table controls when all trap destinations are to be deleted.
     * 
     * @param selected
     *            whether deleting all trap destinations is selected
     */
    public void doSelectDeleteAllTrapsDestinations(boolean selected) {
        // Checking delete-all disables the action combo and, through the controller, the table,
        // Add and Delete; unchecking re-enables them.
        boolean enableComps = !selected;

        this.actionCmb.setEnabled(enableComps);
        // With controls disabled, the controller's table model listener also stops turning Add
        // back on when rows change.
        this.trapsController.setControlsEnabled(enableComps);
    }

}
