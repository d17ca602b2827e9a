/*
 * Builds a Swing form for transmit power and ATPC settings: a four-column read-only table, a Tx
 * control combo, an ATPC option combo, a second ATPC combo whose enabled state comes from the
 * constructor flag, and several spinners. The constructor runs initComponents first, which creates
 * every component and places it in a FormLayout grid. It then runs postInitComponents, which
 * installs the column-defined table model, fills the combos with coded items and translates the
 * panel. The panel keeps no setting values of its own; callers reach the live components through
 * the getters and read or load them directly.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class AUBUTxPowerParametersPanel extends JPanel {
	private static final long serialVersionUID = 5488789565654L;

	/**
	 * Declared before the translated constants below because static fields initialize in textual
	 * order; moving it after them would leave i18n null while their initializers run.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(AUBUTxPowerParametersPanel.class);
    /**
     * Each ATPC label is the translation of the text VlATPCScalar returns for a numeric code, and
     * postCombos reuses that same code as the ComboItem value: DISABLE pairs with 1 and ENABLE
     * with 2.
     */
    private static final String DISABLE = i18n.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(1));
    private static final String ENABLE = i18n.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(2));
    
    /**
     * Tx control labels follow the same pattern with VlAirInterfaceScalar: ON is code 1, OFF is
     * code 2 and ETHERNET_STATUS_CONTROL is code 3, matching the ComboItem values built in
     * postCombos.
     */
    private static final String ETHERNET_STATUS_CONTROL = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLTxControl(3));
    private static final String OFF = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLTxControl(2));
    private static final String ON = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLTxControl(1));
    
    /**
     * Must equal the number of entries in TRANSMIT_POWER_TBL_COLS and in the column definitions,
     * because the read-only loop visits columns 0 through COL_NUMBER - 1, which is 0 to 3 here.
     */
    private static final int COL_NUMBER = 4;
    private static final int INDEX_COL = 0;
    
    /**
     * Caps the width of the row-number column, INDEX_COL, at 40 pixels.
     */
    private static final int INDEX_COL_MAX_WIDTH = 40;
    
    /**
     * Translated headers in column order: row number, modulation level, available range and
     * defined transmit power.
     */
    private static final String[] TRANSMIT_POWER_TBL_COLS = {
        i18n.translateString("no"), 
        i18n.translateString("ModulationLevel"), 
        i18n.translateString("AvailableRange"),
        i18n.translateString("DefinedTxPower")}; 
    
    /**
     * The flag only decides whether the ATPC SUEZ combo can be used. initComponents must run first
     * because postInitComponents configures the components it creates.
     */
    public AUBUTxPowerParametersPanel(boolean isHigherThen55) {
        initComponents();
        postInitComponents(isHigherThen55);
    }
    
    /**
     * Returns the label that initComponents placed in the grid, so changes made through it show on
     * the panel.
     */
    public JLabel getAtpcSUEZOptionLbl() {
        return atpcSUEZOptionLbl;
    }

    /**
     * Only the field changes. The label added to the panel in initComponents stays in the layout,
     * so a label passed here is not shown unless the caller adds it. The other setters in this
     * class work the same way.
     */
    public void setAtpcSUEZOptionLbl(JLabel atpcSUEZOptionLbl) {
        this.atpcSUEZOptionLbl = atpcSUEZOptionLbl;
    }

    public JComboBox getAtpcSUEZOptionCmb() {
        return atpcSUEZOptionCmb;
    }

    public void setAtpcSUEZOptionCmb(JComboBox atpcSUEZOptionCmb) {
        this.atpcSUEZOptionCmb = atpcSUEZOptionCmb;
    }

    /**
     * Runs after every component exists. It sets the table model, the combo models and the SUEZ
     * enabled state before the final translation pass over the whole panel.
     */
    private void postInitComponents(boolean isHigherThen55) {
        CellConstraints cc = new CellConstraints();
        postTransmitPowerTblModel();
        this.postCombos();
        // true enables the SUEZ combo; false leaves it shown but disabled. Its items were already
        // set by postCombos on the line above.
        if (isHigherThen55){
            atpcSUEZOptionCmb.setEnabled(true);
        }else{
            atpcSUEZOptionCmb.setEnabled(false);
        }
        
        // Called last, so the pass runs over the panel with its table header and combos already
        // configured.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    /**
     * Column types: the number and both power columns hold Integer values and the modulation level
     * holds String. The table header is handed to the model together with the column definitions.
     */
    private void postTransmitPowerTblModel() {
        SimpleRowTableModel transmitPowerTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[0], Integer.class), 
                new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[1], String.class),
                new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[2], Integer.class),
                new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[3], Integer.class)},
                transmitPowerTbl.getTableHeader());
        
        SimpleRowTable srt = new SimpleRowTable(transmitPowerTbl, transmitPowerTblModel, null);
     
        // Marks every column read-only in the model, so the table is for display; with COL_NUMBER
        // 4 the loop covers columns 0, 1, 2 and 3.
        for (int col = 0; col <= COL_NUMBER - 1; col++) {
            transmitPowerTblModel.setColumnReadonly(col, true);
        }
        
        // Keeps column 0, the row number, at most 40 pixels wide.
        transmitPowerTbl.getColumnModel().getColumn(INDEX_COL).setMaxWidth(INDEX_COL_MAX_WIDTH);
        
        // At most one row can be selected at a time.
        transmitPowerTbl.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
      
    /**
     * Each combo gets its own DefaultComboBoxModel. An item's value is the numeric code, and its
     * text is the translated label built from that same code.
     */
    private void postCombos() {
        
        // The array order fixes the display order: ON (1), OFF (2), Ethernet status control (3).
        ComboItem[] txControlItems = new ComboItem[] {new ComboItem(1, ON), new ComboItem(2, OFF), new ComboItem(3, ETHERNET_STATUS_CONTROL)};
        txControlCmb.setModel(new DefaultComboBoxModel<ComboItem>(txControlItems));
        // Runs after setModel, so it acts on the combo with its final items.
        VlGUIUtil.adjustComboPopupSize(txControlCmb, true);
        
        // Disable is code 1 and Enable is code 2.
        ComboItem[] ATPCOptionItems = new ComboItem[] {new ComboItem(1, DISABLE), new ComboItem(2, ENABLE)};
        this.atpcOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(ATPCOptionItems));
        VlGUIUtil.adjustComboPopupSize(atpcOptionCmb, true);
        
        // Shares the item array with atpcOptionCmb but gets a separate model, so the two combos
        // keep independent selections.
        this.atpcSUEZOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(ATPCOptionItems));
        VlGUIUtil.adjustComboPopupSize(atpcSUEZOptionCmb, true);
    }

    /**
     * Creates every component, then places each one in the FormLayout grid. Odd rows and columns
     * hold components; even rows and columns are fixed gaps.
     */
    private void initComponents() {
            // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        	 DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
            transmitPowerTableLbl = new JLabel();
            scrollPane1 = new JScrollPane();
            transmitPowerTbl = new JTable();
            txControlLbl = new JLabel();
            txControlCmb = new JComboBox<>();
            transmitPowerLbl = new JLabel();
            transmitPowerSpinner = new JSpinner();
            separator1 = compFactory.createSeparator("ATPCParameters");
            atpcOptionLbl = new JLabel();
            atpcOptionCmb = new JComboBox<>();
            atpcSUEZOptionLbl = new JLabel();
            atpcSUEZOptionCmb = new JComboBox<>();
            minSNRLevelLbl = new JLabel();
            minSNRLevSpinner = new JSpinner();
            deltaFromMinSNRLevLbl = new JLabel();
            deltaFromMinSNRLevSpinner = new JSpinner();
            // This label and powerLevelStepsLbl get their text from the factory when created, so
            // their blocks below set only alignment.
            minIntBetweenATPCMsgLbl = compFactory.createLabel("MinimumIntervalBetweenATPCMessages");
            minIntBetweenATPCMsgSpinner = new JSpinner();
            powerLevelStepsLbl = compFactory.createLabel("PowerLevelSteps");
            powerLevelStepsSpinner = new JSpinner();
    
            //======== this ========
            CellConstraints cc = new CellConstraints();
            // The minimum is 600 by 400 pixels. Clearing the preferred size on the next line lets
            // the layout compute it from the components.
            setMinimumSize(new Dimension(600, 400));
            setPreferredSize(null);
            setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
            // Columns 1 and 9 fill and share grow weight 1, so extra width is split evenly between
            // them and the form stays centred. Column 3 holds labels, column 5 the inputs at 90
            // dlu, and the second 90 dlu column 7 is used only by the table span. Row 3 is fixed
            // at 70 dlu for the table and row 9 is a 20 dlu spacer before the separator. Row 25 is
            // the only growing row, so extra height collects there and keeps the content at the
            // top.
            setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(70)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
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
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));
    
            //---- transmitPowerTableLbl ----
            transmitPowerTableLbl.setText("TransmitPowerTable");
            // The caption goes in row 1, column 3, directly above the table in row 3.
            add(transmitPowerTableLbl, cc.xy(3, 1));
    
            //======== scrollPane1 ========
            {
                //---- transmitPowerTbl ----
                transmitPowerTbl.setModel(new DefaultTableModel(
                    new Object[][] {
                        {"", null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                    },
                    new String[] {
                        "No.", "Modulation Level", "Available Range (dbm)", "Defined TX Power (dbm)"
                    }
                ) {
                    // Column 0 cannot be edited and the other three can. isCellEditable indexes
                    // this array directly, so a column index above 3 would throw
                    // ArrayIndexOutOfBoundsException.
                    boolean[] columnEditable = new boolean[] {
                        false, true, true, true
                    };
                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return columnEditable[columnIndex];
                    }
                });
                // Sets the preferred visible area of the table inside the scroll pane to 450 by 68
                // pixels.
                transmitPowerTbl.setPreferredScrollableViewportSize(new Dimension(450, 68));
                scrollPane1.setViewportView(transmitPowerTbl);
            }
            // Spans columns 3 through 7 in row 3 and sticks to the top of that cell.
            add(scrollPane1, cc.xywh(3, 3, 5, 1, CellConstraints.DEFAULT, CellConstraints.TOP));
    
            //---- txControlLbl ----
            txControlLbl.setText("TxControl");
            txControlLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            // Each setting is a right-aligned label in column 3 with its input in column 5 on the
            // same odd row.
            add(txControlLbl, cc.xy(3, 5));
            add(txControlCmb, cc.xy(5, 5));
    
            //---- transmitPowerLbl ----
            transmitPowerLbl.setText("TransmitPower");
            transmitPowerLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(transmitPowerLbl, cc.xy(3, 7));
            add(transmitPowerSpinner, cc.xy(5, 7));
    
            //---- separator1 ----
            add(separator1, cc.xywh(1, 11, 9, 1));
    
            //---- atpcOptionLbl ----
            atpcOptionLbl.setText("ATPCOption");
            atpcOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            // The separator on row 11 opens the ATPC block; its settings fill the odd rows from 13
            // to 23.
            add(atpcOptionLbl, cc.xy(3, 13));
            add(atpcOptionCmb, cc.xy(5, 13));
            
            // Follows the same row pattern as the other ATPC settings; whether this combo can be
            // used is set later by the constructor flag.
            atpcSUEZOptionLbl.setText("ATPCSUEZOption");
            atpcSUEZOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(atpcSUEZOptionLbl, cc.xy(3, 15));
            add(atpcSUEZOptionCmb, cc.xy(5, 15));
    
            //---- minSNRLevelLbl ----
            minSNRLevelLbl.setText("MinimumSNRLevel");
            minSNRLevelLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(minSNRLevelLbl, cc.xy(3, 17));
            add(minSNRLevSpinner, cc.xy(5, 17));
    
            //---- deltaFromMinSNRLevLbl ----
            deltaFromMinSNRLevLbl.setText("DeltaFromMinimumSNRLevel");
            deltaFromMinSNRLevLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(deltaFromMinSNRLevLbl, cc.xy(3, 19));
            add(deltaFromMinSNRLevSpinner, cc.xy(5, 19));
    
            //---- minIntBetweenATPCMsgLbl ----
            minIntBetweenATPCMsgLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(minIntBetweenATPCMsgLbl, cc.xy(3, 21));
            add(minIntBetweenATPCMsgSpinner, cc.xy(5, 21));
    
            //---- powerLevelStepsLbl ----
            powerLevelStepsLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            add(powerLevelStepsLbl, cc.xy(3, 23));
            add(powerLevelStepsSpinner, cc.xy(5, 23));
            // JFormDesigner - End of component initialization  //GEN-END:initComponents
        }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel transmitPowerTableLbl;
    private JScrollPane scrollPane1;
    /**
     * Created with a plain model in initComponents, then given its column definitions, read-only
     * columns, index width and selection mode in postTransmitPowerTblModel.
     */
    private JTable transmitPowerTbl;
    private JLabel txControlLbl;
    /**
     * Holds ComboItem entries with codes 1 to 3 once postCombos has run.
     */
    private JComboBox txControlCmb;
    private JLabel transmitPowerLbl;
    private JSpinner transmitPowerSpinner;
    private JComponent separator1;
    private JLabel atpcOptionLbl;
    /**
     * Holds ComboItem entries with codes 1 and 2 once postCombos has run.
     */
    private JComboBox atpcOptionCmb;
    private JLabel atpcSUEZOptionLbl;
    /**
     * Holds the same items as atpcOptionCmb in its own model; it is enabled only when the
     * constructor flag is true.
     */
    private JComboBox atpcSUEZOptionCmb;
    private JLabel minSNRLevelLbl;
    private JSpinner minSNRLevSpinner;
    private JLabel deltaFromMinSNRLevLbl;
    private JSpinner deltaFromMinSNRLevSpinner;
    private JLabel minIntBetweenATPCMsgLbl;
    private JSpinner minIntBetweenATPCMsgSpinner;
    private JLabel powerLevelStepsLbl;
    private JSpinner powerLevelStepsSpinner;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    /**
     * @return the transmitPowerTbl
     */
    public JTable getTransmitPowerTbl() {
        // The getters return the live components, so callers read and load values directly on the
        // panel the user sees.
        return transmitPowerTbl;
    }

    /**
     * @param transmitPowerTbl the transmitPowerTbl to set
     */
    public void setTransmitPowerTbl(JTable transmitPowerTbl) {
        this.transmitPowerTbl = transmitPowerTbl;
    }

    /**
     * @return the txControlCmb
     */
    public JComboBox getTxControlCmb() {
        return txControlCmb;
    }

    /**
     * @param txControlCmb the txControlCmb to set
     */
    public void setTxControlCmb(JComboBox txControlCmb) {
        this.txControlCmb = txControlCmb;
    }

    /**
     * @return the transmitPowerSpinner
     */
    public JSpinner getTransmitPowerSpinner() {
        return transmitPowerSpinner;
    }

    /**
     * @param transmitPowerSpinner the transmitPowerSpinner to set
     */
    public void setTransmitPowerSpinner(JSpinner transmitPowerSpinner) {
        this.transmitPowerSpinner = transmitPowerSpinner;
    }

    /**
     * @return the atpcOptionCmb
     */
    public JComboBox getAtpcOptionCmb() {
        return atpcOptionCmb;
    }

    /**
     * @param atpcOptionCmb the atpcOptionCmb to set
     */
    public void setAtpcOptionCmb(JComboBox atpcOptionCmb) {
        this.atpcOptionCmb = atpcOptionCmb;
    }

    /**
     * @return the minSNRLevSpinner
     */
    public JSpinner getMinSNRLevSpinner() {
        return minSNRLevSpinner;
    }

    /**
     * @param minSNRLevSpinner the minSNRLevSpinner to set
     */
    public void setMinSNRLevSpinner(JSpinner minSNRLevSpinner) {
        this.minSNRLevSpinner = minSNRLevSpinner;
    }

    /**
     * @return the deltaFromMinSNRLevSpinner
     */
    public JSpinner getDeltaFromMinSNRLevSpinner() {
        return deltaFromMinSNRLevSpinner;
    }

    /**
     * @param deltaFromMinSNRLevSpinner the deltaFromMinSNRLevSpinner to set
     */
    public void setDeltaFromMinSNRLevSpinner(JSpinner deltaFromMinSNRLevSpinner) {
        this.deltaFromMinSNRLevSpinner = deltaFromMinSNRLevSpinner;
    }

    /**
     * @return the minIntBetweenATPCMsgSpinner
     */
    public JSpinner getMinIntBetweenATPCMsgSpinner() {
        return minIntBetweenATPCMsgSpinner;
    }

    /**
     * @param minIntBetweenATPCMsgSpinner the minIntBetweenATPCMsgSpinner to set
     */
    public void setMinIntBetweenATPCMsgSpinner(JSpinner minIntBetweenATPCMsgSpinner) {
        this.minIntBetweenATPCMsgSpinner = minIntBetweenATPCMsgSpinner;
    }

    /**
     * @return the powerLevelStepsSpinner
     */
    public JSpinner getPowerLevelStepsSpinner() {
        return powerLevelStepsSpinner;
    }

    /**
     * @param powerLevelStepsSpinner the powerLevelStepsSpinner to set
     */
    public void setPowerLevelStepsSpinner(JSpinner powerLevelStepsSpinner) {
        this.powerLevelStepsSpinner = powerLevelStepsSpinner;
    }
}
