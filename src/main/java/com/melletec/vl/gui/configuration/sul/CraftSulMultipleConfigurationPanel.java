/*
 * Builds a Swing panel with the JGoodies FormLayout library. The panel has three parts: an
 * equipment table with seven columns, a grid of check box and "Open" button pairs, and a bottom
 * row holding Run and Log buttons. The constructor first creates and lays out every widget, then
 * builds the table model, which needs the table to exist, and finally translates the whole panel.
 * Each "Open" button asks the owning configuration form for its sub-form and hands it to
 * openPanel. The unit control check box clears and locks the other eight check boxes and refreshes
 * the owner's panel mask. Public getters and setters expose the widgets and the table model to
 * other classes.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.services.ServiceException;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulEditorContainer;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Holds no data of its own beyond widget references; the configuration forms come from the owning
 * form passed to the constructor.
 */
public class CraftSulMultipleConfigurationPanel extends JPanel {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigurationPanel.class);
    private static final Logger logger = Logger.getLogger(CraftSulMultipleConfigurationPanel.class);
    /**
     * Column indexes into the equipment table. They must match the order of the ColumnDefinition
     * array in createEqTable, because both the read-only flags and the column widths are applied
     * by position.
     */
    public static final int tableSUNameColumn = 0;
    public static final int tableSUMACColumn = 1;
    public static final int tableSUMainSWColumn = 2;
    public static final int tableSUShadowSWColumn = 3;
    public static final int tableSURunningSWColumn = 4;
    /**
     * The select column is the only editable one and the only Boolean column, so JTable renders it
     * as a check box.
     */
    public static final int tableSUSelectColumn = 5;
    public static final int tableSUResultColumn = 6;
    /**
     * Created in createEqTable and wired to tableSU there; setTableSUModel replaces only this
     * reference.
     */
    private SimpleRowTableModel tableSUModel;
    public static final String MULTIPLE_CONFIG = "MultipleConfig";
    /**
     * Owning form that supplies each sub-form for the "Open" buttons and receives panel-mask
     * updates from the unit control check box.
     */
    private CraftSulMultipleConfigurationConfigForm mainCfgForm;
    private JPanel panelAU;
    private JScrollPane scrollPaneNPUandAU;
    private JTable tableSU;
    private JPanel multipleConfigPanel;
    private JCheckBox unitControlCheckBox;
    private JButton unitControlBtn;
    private JCheckBox bridgingVLANCheckBox;
    private JButton bridgingVLANBtn;
    private JCheckBox ipParametersCheckBox;
    private JButton ipParametersBtn;
    private JCheckBox airLinkPerformanceCheckBox;
    private JButton airLinkPerformanceBtn;
    private JCheckBox airInterfaceFrequencyParamCheckBox;
    private JButton airInterfaceFrequencyParamBtn;
    private JCheckBox serviceGeneralCheckBox;
    private JButton serviceGeneralBtn;
    private JCheckBox airInterfaceBestAUCheckBox;
    private JButton airInterfaceBestAUBtn;
    private JCheckBox serviceTrafficPrioritizationCheckBox;
    private JButton serviceTrafficPrioritizationBtn;
    private JCheckBox securityCheckBox;
    private JButton securityBtn;
    private JPanel panel2;
    private JButton btnRun;
    private JButton btnLog;

    /**
     * The order is required: initComponents creates tableSU and every button, and
     * postInitComponents then reads tableSU's header and column model.
     */
    public CraftSulMultipleConfigurationPanel(CraftSulMultipleConfigurationConfigForm form) {
        this.mainCfgForm = form;
        initComponents();
        postInitComponents();
    }

    /**
     * Disables the button before building the editor container so that a second click cannot open
     * the screen twice. The button is re-enabled here only when the container constructor throws
     * ServiceException. In that case the failure goes only to the debug log, together with the
     * form title and the exception message, and the user gets no dialog.
     */
    private void openPanel(CraftSulPanelConfigForm<CraftSulMultipleConfigEntity> configForm, JButton openBtn) {
        try {
            openBtn.setEnabled(false);
            new CraftSulEditorContainer<CraftSulMultipleConfigEntity>(configForm.getTask());
        } catch (ServiceException ex) {
            openBtn.setEnabled(true);
            logger.debug("Could not open [" + configForm.getTitle() + "] screen:" + ex.getMessage());
        }
    }

    /**
     * Translation runs last so that it covers every widget made in initComponents and the table
     * created in createEqTable.
     */
    private void postInitComponents() {
        createEqTable();
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    /**
     * Builds the seven-column model and wraps it in an anonymous subclass whose setValueAt stores
     * the value in the row object and fires a TableModelEvent. The column titles come from i18n
     * keys, and the table header is passed in so that SimpleRowTableModel can work with it.
     */
    private void createEqTable() {
        tableSUModel = new SimpleRowTableModel(new ColumnDefinition[]{
                    new ColumnDefinition(i18n.translateString("SWUPName"), String.class),
                    new ColumnDefinition(i18n.translateString("SWUPMACAddress"), String.class),
                    new ColumnDefinition(i18n.translateString("SWUPMainSW"), String.class),
                    new ColumnDefinition(i18n.translateString("SWUPShadowSW"), String.class),
                    new ColumnDefinition(i18n.translateString("SWUPRunningSW"), String.class),
                    new ColumnDefinition(i18n.translateString("SWUPSelect"), Boolean.class),
                    new ColumnDefinition(i18n.translateString("SWUPResult"), String.class)},
                tableSU.getTableHeader()) {

            // Uses the inherited rows list. An index outside rows makes the get call throw. The
            // single-row TableModelEvent constructor marks every column of that row as changed, so
            // the whole row repaints, not just the edited cell.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                TableRow row = rows.get(rowIndex);
                row.setValue(columnIndex, aValue);
                fireTableChanged(new TableModelEvent(this, rowIndex));
            }
        };
        // The counter walks the columns in definition order, from 0 (name) to 6 (result).
        // Inserting a column in the definition array without adding a call here would shift every
        // flag that follows it.
        int col = 0;
        tableSUModel.setColumnReadonly(col++, true); //name
        tableSUModel.setColumnReadonly(col++, true); //mac 
        tableSUModel.setColumnReadonly(col++, true); //mainsw 
        tableSUModel.setColumnReadonly(col++, true); //shadowsw
        tableSUModel.setColumnReadonly(col++, true); //runningsw
        tableSUModel.setColumnReadonly(col++, false); //select
        tableSUModel.setColumnReadonly(col++, true); //result

        // The SimpleRowTable instance is not stored. It is used only for the wiring it does
        // between tableSU and the model.
        new SimpleRowTable(tableSU, tableSUModel, null);

        //Set Col width:
        TableColumn colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUNameColumn);
        colModel.setPreferredWidth(50);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUMACColumn);
        colModel.setPreferredWidth(100);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUMainSWColumn);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUShadowSWColumn);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSURunningSWColumn);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUSelectColumn);
        colModel.setPreferredWidth(50);
        colModel = ((DefaultTableColumnModel) this.tableSU.getColumnModel()).getColumn(tableSUResultColumn);
        colModel.setPreferredWidth(120);
        // Lets the user select one contiguous block of rows, for example rows 2 to 5, but not rows
        // 2 and 5 alone.
        tableSU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    }

    /**
     * Sets the selected state of eight check boxes: all of them except unit control. No listeners
     * are attached to these eight, so changing them here triggers no further handlers in this
     * class.
     */
    private void doSelectCheckBoxes(boolean state) {
        ipParametersCheckBox.setSelected(state);
        airInterfaceFrequencyParamCheckBox.setSelected(state);
        airInterfaceBestAUCheckBox.setSelected(state);
        bridgingVLANCheckBox.setSelected(state);
        airLinkPerformanceCheckBox.setSelected(state);
        serviceGeneralCheckBox.setSelected(state);
        serviceTrafficPrioritizationCheckBox.setSelected(state);
        securityCheckBox.setSelected(state);
    }

    /**
     * Enables or disables the same eight check boxes together with their "Open" buttons. The unit
     * control pair is left out, so the user can always toggle unit control back.
     */
    public void doEnableCheckBoxes(boolean state) {
        ipParametersCheckBox.setEnabled(state);
        ipParametersBtn.setEnabled(state);
        airInterfaceFrequencyParamCheckBox.setEnabled(state);
        airInterfaceFrequencyParamBtn.setEnabled(state);
        airInterfaceBestAUCheckBox.setEnabled(state);
        airInterfaceBestAUBtn.setEnabled(state);
        bridgingVLANCheckBox.setEnabled(state);
        bridgingVLANBtn.setEnabled(state);
        airLinkPerformanceCheckBox.setEnabled(state);
        airLinkPerformanceBtn.setEnabled(state);
        serviceGeneralCheckBox.setEnabled(state);
        serviceGeneralBtn.setEnabled(state);
        serviceTrafficPrioritizationCheckBox.setEnabled(state);
        serviceTrafficPrioritizationBtn.setEnabled(state);
        securityCheckBox.setEnabled(state);
        securityBtn.setEnabled(state);
    }

    /**
     * Each of the handlers below passes one sub-form from mainCfgForm and its own button, so
     * openPanel can disable exactly the button that was clicked.
     */
    private void unitControlBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getUnitControlConfigForm(), this.unitControlBtn);
    }

    private void bridgingVLANBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getBridgingVLANConfigForm(), this.bridgingVLANBtn);
    }

    private void ipParametersBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getIpParametersConfigForm(), this.ipParametersBtn);
    }

    private void airLinkPerformanceBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getAirLinkPerformanceConfigForm(), this.airLinkPerformanceBtn);
    }

    private void airInterfaceFrequencyParamBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getAirInterfaceFrequencyConfigForm(), this.airInterfaceFrequencyParamBtn);
    }

    private void serviceGeneralBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getServiceGeneralConfigForm(), this.serviceGeneralBtn);
    }

    private void airInterfaceBestAUBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getAirInterfaceBestAUConfigForm(), this.airInterfaceBestAUBtn);
    }

    private void serviceTrafficPrioritizationBtnActionPerformed(ActionEvent e) {
        // The sub-form getter on the owning form uses a different name from the button, so the
        // pairing is defined only by this call.
        openPanel(mainCfgForm.getTrafficServicePriorConfigForm(), this.serviceTrafficPrioritizationBtn);
    }

    private void networkManagementTrapSendingBtnActionPerformed(ActionEvent e) {
    }

    private void serviceSLABtnActionPerformed(ActionEvent e) {
    }

    private void securityBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getSecurityConfigForm(), this.securityBtn);
    }

    /**
     * Exposes the titled panel that holds the equipment table's scroll pane.
     */
    public JPanel getPanelAU() {
        return panelAU;
    }

    /**
     * When unit control is ticked, the owner's mask is updated with bit index 0 and false, and the
     * other eight boxes are cleared and disabled. For example, if IP parameters was ticked, it
     * ends up unticked and greyed out. Unticking unit control enables the eight again, but their
     * previous ticks are not restored. In both branches the unit control sub-form then refreshes
     * its own mask.
     */
    private void unitControlCheckBoxActionPerformed(ActionEvent e) {
        if ((this.unitControlCheckBox.isSelected())) {
            mainCfgForm.updateUiPanelsMask(0, false);
            doSelectCheckBoxes(false);
            doEnableCheckBoxes(false);
        } else {
            doEnableCheckBoxes(true);
        }
        mainCfgForm.getUnitControlConfigForm().updateUiPanelsMask();
    }

    private void airInterfaceCountryCodeParamsCheckBoxActionPerformed(ActionEvent e) {
    }

    private void bridgingGeneralBtnActionPerformed(ActionEvent e) {
    }

    private void airInterfaceGeneralParamBtnActionPerformed(ActionEvent e) {
    }

    private void networkManagementGeneralBtnActionPerformed(ActionEvent e) {
    }

    /**
     * Lays out the outer panel as one growing column (weight 1.0), with rows 1, 3 and 5 holding
     * the table, the screen grid and the button bar. Rows 2 and 4 are line gaps. Columns 2 and 3
     * of the outer layout are declared but no component is placed in them.
     */
    private void initComponents() {
        panelAU = new JPanel();
        scrollPaneNPUandAU = new JScrollPane();
        tableSU = new JTable();
        multipleConfigPanel = new JPanel();
        unitControlCheckBox = new JCheckBox();
        unitControlBtn = new JButton();
        bridgingVLANCheckBox = new JCheckBox();
        bridgingVLANBtn = new JButton();
        ipParametersCheckBox = new JCheckBox();
        ipParametersBtn = new JButton();
        airLinkPerformanceCheckBox = new JCheckBox();
        airLinkPerformanceBtn = new JButton();
        airInterfaceFrequencyParamCheckBox = new JCheckBox();
        airInterfaceFrequencyParamBtn = new JButton();
        serviceGeneralCheckBox = new JCheckBox();
        serviceGeneralBtn = new JButton();
        airInterfaceBestAUCheckBox = new JCheckBox();
        airInterfaceBestAUBtn = new JButton();
        serviceTrafficPrioritizationCheckBox = new JCheckBox();
        serviceTrafficPrioritizationBtn = new JButton();
        securityCheckBox = new JCheckBox();
        securityBtn = new JButton();
        panel2 = new JPanel();
        btnRun = new JButton();
        btnLog = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Adds a 5 dialog-unit margin on all four sides.
        this.setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        this.setPreferredSize(null);
        this.setLayout(new FormLayout(
                new ColumnSpec[]{
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
                },
                new RowSpec[]{
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

        //======== panelAU ========
        {
            // These literal texts are set in code; any translation comes later from
            // translateComponent in postInitComponents.
            panelAU.setBorder(new TitledBorder("Equipments"));
            panelAU.setLayout(new BorderLayout());

            //---- tableSU ----
            tableSU.setModel(new DefaultTableModel(
                    new Object[][]{
                        {null, null},},
                    new String[]{
                        null, null
                    }));
            // Asks the scroll pane for a 450 by 150 pixel view, which leaves room for roughly a
            // handful of rows before scrolling.
            tableSU.setPreferredScrollableViewportSize(new Dimension(450, 150));
            scrollPaneNPUandAU.setViewportView(tableSU);

            panelAU.add(scrollPaneNPUandAU, BorderLayout.CENTER);
        }
        this.add(panelAU, cc.xy(1, 1));

        //======== multipleConfigPanel ========
        {
            multipleConfigPanel.setBorder(new TitledBorder("configScreens"));
            multipleConfigPanel.setPreferredSize(null);
            // A 13-column grid. Columns 1 and 13 grow equally and centre the content. Check boxes
            // go in columns 3 and 9, and their buttons in 5 and 11. Column 7 is a fixed 20
            // dialog-unit spacer between the two groups. The rows used are 3, 5, 7, 9 and 11. Row
            // 1 and rows 13 to 19 stay empty.
            multipleConfigPanel.setLayout(new FormLayout(
                    new ColumnSpec[]{
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(20)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                    },
                    new RowSpec[]{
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
                        new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                    }));

            //---- unitControlCheckBox ----
            unitControlCheckBox.setText("UnitControl");
            // The focus chain set up with setNextFocusableComponent runs from each button to its
            // own check box, then to the button in the next row of the same group. For example:
            // unitControlBtn, unitControlCheckBox, ipParametersBtn, ipParametersCheckBox.
            unitControlCheckBox.setNextFocusableComponent(ipParametersBtn);
            // This is the only check box that gets a listener. Its handler drives the enable state
            // of the other eight.
            unitControlCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    unitControlCheckBoxActionPerformed(e);
                }
            });
            // Left group, row 3: unit control check box in column 3 and its button in column 5.
            multipleConfigPanel.add(unitControlCheckBox, cc.xy(3, 3));

            //---- unitControlBtn ----
            unitControlBtn.setText("Open");
            unitControlBtn.setNextFocusableComponent(unitControlCheckBox);
            unitControlBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    unitControlBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(unitControlBtn, cc.xy(5, 3));

            //---- bridgingVLANCheckBox ----
            bridgingVLANCheckBox.setText("BridgingVLAN");
            // Focus moves down the right group to the air link performance button.
            bridgingVLANCheckBox.setNextFocusableComponent(airLinkPerformanceBtn);
            // Right group, row 3: this check box sits in column 9, paired with its button in
            // column 11.
            multipleConfigPanel.add(bridgingVLANCheckBox, cc.xy(9, 3));

            //---- bridgingVLANBtn ----
            bridgingVLANBtn.setText("Open");
            bridgingVLANBtn.setNextFocusableComponent(bridgingVLANCheckBox);
            bridgingVLANBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    bridgingVLANBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(bridgingVLANBtn, cc.xy(11, 3));

            //---- ipParametersCheckBox ----
            ipParametersCheckBox.setText("IPParameters");
            // No next-focus component is set for this check box, so the default focus traversal
            // applies after it.
            multipleConfigPanel.add(ipParametersCheckBox, cc.xy(3, 5));

            //---- ipParametersBtn ----
            ipParametersBtn.setText("Open");
            ipParametersBtn.setNextFocusableComponent(ipParametersCheckBox);
            ipParametersBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    ipParametersBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(ipParametersBtn, cc.xy(5, 5));

            //---- airLinkPerformanceCheckBox ----
            airLinkPerformanceCheckBox.setText("AirLinkPerformance");
            // Continues the right group's chain down to the service general button.
            airLinkPerformanceCheckBox.setNextFocusableComponent(serviceGeneralBtn);
            multipleConfigPanel.add(airLinkPerformanceCheckBox, cc.xy(9, 5));

            //---- airLinkPerformanceBtn ----
            airLinkPerformanceBtn.setText("Open");
            airLinkPerformanceBtn.setNextFocusableComponent(airLinkPerformanceCheckBox);
            airLinkPerformanceBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    airLinkPerformanceBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airLinkPerformanceBtn, cc.xy(11, 5));

            //---- airInterfaceFrequencyParamCheckBox ----
            airInterfaceFrequencyParamCheckBox.setText("AirInterfaceFrequencyParameters");
            // Continues the left group's chain down to the best AU button, which is the last row
            // of the left group.
            airInterfaceFrequencyParamCheckBox.setNextFocusableComponent(airInterfaceBestAUBtn);
            multipleConfigPanel.add(airInterfaceFrequencyParamCheckBox, cc.xy(3, 7));

            //---- airInterfaceFrequencyParamBtn ----
            airInterfaceFrequencyParamBtn.setText("Open");
            airInterfaceFrequencyParamBtn.setNextFocusableComponent(airInterfaceFrequencyParamCheckBox);
            airInterfaceFrequencyParamBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    airInterfaceFrequencyParamBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airInterfaceFrequencyParamBtn, cc.xy(5, 7));

            //---- serviceGeneralCheckBox ----
            serviceGeneralCheckBox.setText("ServiceGeneral");
            serviceGeneralCheckBox.setNextFocusableComponent(serviceTrafficPrioritizationBtn);
            multipleConfigPanel.add(serviceGeneralCheckBox, cc.xy(9, 7));

            //---- serviceGeneralBtn ----
            serviceGeneralBtn.setText("Open");
            serviceGeneralBtn.setNextFocusableComponent(serviceGeneralCheckBox);
            serviceGeneralBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    serviceGeneralBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(serviceGeneralBtn, cc.xy(11, 7));

            //---- airInterfaceBestAUCheckBox ----
            airInterfaceBestAUCheckBox.setText("AirInterfaceBestAU");
            // This is the last left-group row, and like the IP parameters box it has no explicit
            // next-focus component.
            multipleConfigPanel.add(airInterfaceBestAUCheckBox, cc.xy(3, 9));

            //---- airInterfaceBestAUBtn ----
            airInterfaceBestAUBtn.setText("Open");
            airInterfaceBestAUBtn.setNextFocusableComponent(airInterfaceBestAUCheckBox);
            airInterfaceBestAUBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    airInterfaceBestAUBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airInterfaceBestAUBtn, cc.xy(5, 9));

            //---- serviceTrafficPrioritizationCheckBox ----
            serviceTrafficPrioritizationCheckBox.setText("ServiceTrafficPrioritization");
            // Continues the right group's chain down to the security button.
            serviceTrafficPrioritizationCheckBox.setNextFocusableComponent(securityBtn);
            multipleConfigPanel.add(serviceTrafficPrioritizationCheckBox, cc.xy(9, 9));

            //---- serviceTrafficPrioritizationBtn ----
            serviceTrafficPrioritizationBtn.setText("Open");
            serviceTrafficPrioritizationBtn.setNextFocusableComponent(serviceTrafficPrioritizationCheckBox);
            serviceTrafficPrioritizationBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    serviceTrafficPrioritizationBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(serviceTrafficPrioritizationBtn, cc.xy(11, 9));

            //---- securityCheckBox ----
            securityCheckBox.setText("Security");
            // Ends the chain by sending focus to the panel itself, not to a button.
            securityCheckBox.setNextFocusableComponent(this);
            // Security occupies row 11 of the right group only; the left group has no row 11.
            multipleConfigPanel.add(securityCheckBox, cc.xy(9, 11));

            //---- securityBtn ----
            securityBtn.setText("Open");
            securityBtn.setNextFocusableComponent(securityCheckBox);
            securityBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    securityBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(securityBtn, cc.xy(11, 11));
        }
        // Places the screen grid in row 3 of the outer layout, below the equipment table.
        this.add(multipleConfigPanel, cc.xy(1, 3));

        //======== panel2 ========
        {
            // A one-row bar in which Run and Log sit in columns 3 and 5. The growing columns 1, 9,
            // 11 and 13 take the spare width, so most of it falls to the right of the buttons.
            panel2.setLayout(new FormLayout(
                    new ColumnSpec[]{
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                    },
                    RowSpec.decodeSpecs("default")));

            //---- btnRun ----
            btnRun.setText("SWUPRun");
            // Both buttons start disabled and get no listener in this class; other code reaches
            // them through getBtnRun and getBtnLog.
            btnRun.setEnabled(false);
            panel2.add(btnRun, cc.xy(3, 1));

            //---- btnLog ----
            btnLog.setText("SWUPLog");
            btnLog.setEnabled(false);
            panel2.add(btnLog, cc.xy(5, 1));
        }
        // The button bar goes in row 5 of the outer layout, under the screen grid.
        this.add(panel2, cc.xy(1, 5));
    }

    public JButton getBridgingVLANBtn() {
        return bridgingVLANBtn;
    }

    public JCheckBox getBridgingVLANCheckBox() {
        return bridgingVLANCheckBox;
    }

    public JCheckBox getIpParametersCheckBox() {
        return ipParametersCheckBox;
    }

    /**
     * Replaces only the field. The displayed check box stays in the layout, and doSelectCheckBoxes
     * and doEnableCheckBoxes then act on the new object instead.
     */
    public void setIpParametersCheckBox(JCheckBox ipParametersCheckBox) {
        this.ipParametersCheckBox = ipParametersCheckBox;
    }

    public JButton getIpParametersBtn() {
        return ipParametersBtn;
    }

    /**
     * Same as the other setters: the new button is neither added to the layout nor given the click
     * listener. The listener attached in initComponents stays on the old button and still passes
     * this field to openPanel.
     */
    public void setIpParametersBtn(JButton ipParametersBtn) {
        this.ipParametersBtn = ipParametersBtn;
    }

    public JCheckBox getAirInterfaceFrequencyParamCheckBox() {
        return airInterfaceFrequencyParamCheckBox;
    }

    public void setAirInterfaceFrequencyParamCheckBox(JCheckBox airInterfaceFrequencyParamCheckBox) {
        this.airInterfaceFrequencyParamCheckBox = airInterfaceFrequencyParamCheckBox;
    }

    public JButton getAirInterfaceFrequencyParamBtn() {
        return airInterfaceFrequencyParamBtn;
    }

    public void setAirInterfaceFrequencyParamBtn(JButton airInterfaceFrequencyParamBtn) {
        this.airInterfaceFrequencyParamBtn = airInterfaceFrequencyParamBtn;
    }

    public JButton getUnitControlBtn() {
        return unitControlBtn;
    }

    /**
     * After this replacement, openPanel would disable and re-enable the new object while the user
     * keeps clicking the original button.
     */
    public void setUnitControlBtn(JButton unitControlBtn) {
        this.unitControlBtn = unitControlBtn;
    }

    public JCheckBox getUnitControlCheckBox() {
        return unitControlCheckBox;
    }

    /**
     * The handler reads this field, so replacing it makes unit control decisions depend on the new
     * object's state, not on the box shown.
     */
    public void setUnitControlCheckBox(JCheckBox unitControlCheckBox) {
        this.unitControlCheckBox = unitControlCheckBox;
    }

    public JCheckBox getAirInterfaceBestAUCheckBox() {
        return airInterfaceBestAUCheckBox;
    }

    public void setAirInterfaceBestAUCheckBox(JCheckBox airInterfaceBestAUCheckBox) {
        this.airInterfaceBestAUCheckBox = airInterfaceBestAUCheckBox;
    }

    public JButton getAirInterfaceBestAUBtn() {
        return airInterfaceBestAUBtn;
    }

    public void setAirInterfaceBestAUBtn(JButton airInterfaceBestAUBtn) {
        this.airInterfaceBestAUBtn = airInterfaceBestAUBtn;
    }

    public JCheckBox getAirLinkPerformanceCheckBox() {
        return airLinkPerformanceCheckBox;
    }

    public void setAirLinkPerformanceCheckBox(JCheckBox airLinkPerformanceCheckBox) {
        this.airLinkPerformanceCheckBox = airLinkPerformanceCheckBox;
    }

    public JButton getAirLinkPerformanceBtn() {
        return airLinkPerformanceBtn;
    }

    public void setAirLinkPerformanceBtn(JButton airLinkPerformanceBtn) {
        this.airLinkPerformanceBtn = airLinkPerformanceBtn;
    }

    public JButton getBtnLog() {
        return btnLog;
    }

    public void setBtnLog(JButton btnLog) {
        this.btnLog = btnLog;
    }

    public JButton getBtnRun() {
        return btnRun;
    }

    /**
     * Replacing the button does not move it into the bar; the original stays visible.
     */
    public void setBtnRun(JButton btnRun) {
        this.btnRun = btnRun;
    }

    public SimpleRowTableModel getTableSUModel() {
        return tableSUModel;
    }

    /**
     * tableSU keeps the model wired by createEqTable, so values set through a model passed here
     * are not shown in the table.
     */
    public void setTableSUModel(SimpleRowTableModel tableSUModel) {
        this.tableSUModel = tableSUModel;
    }

    public JCheckBox getSecurityCheckBox() {
        return securityCheckBox;
    }

    public JCheckBox getServiceGeneralCheckBox() {
        return serviceGeneralCheckBox;
    }

    public JCheckBox getServiceTrafficPrioritizationCheckBox() {
        return serviceTrafficPrioritizationCheckBox;
    }

    public JButton getServiceGeneralBtn() {
        return serviceGeneralBtn;
    }

    public void setServiceGeneralBtn(JButton serviceGeneralBtn) {
        this.serviceGeneralBtn = serviceGeneralBtn;
    }

    /**
     * The new check box is neither placed in the grid nor given any focus link.
     */
    public void setServiceGeneralCheckBox(JCheckBox serviceGeneralCheckBox) {
        this.serviceGeneralCheckBox = serviceGeneralCheckBox;
    }

    public JButton getSecurityBtn() {
        return securityBtn;
    }

    public JButton getServiceTrafficPrioritizationBtn() {
        return serviceTrafficPrioritizationBtn;
    }

    /**
     * The listener added in initComponents still calls
     * serviceTrafficPrioritizationBtnActionPerformed, which then hands this new field, not the
     * clicked button, to openPanel.
     */
    public void setServiceTrafficPrioritizationBtn(JButton serviceTrafficPrioritizationBtn) {
        this.serviceTrafficPrioritizationBtn = serviceTrafficPrioritizationBtn;
    }
}
