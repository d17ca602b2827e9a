/*
 * Builds the Swing panel for a multiple-configuration task and sends the user's section choices to
 * a shared view object. The panel has a task-name field above a two-tab pane. One tab holds a
 * read-only seven-column equipment table with Add and Remove buttons, and the other holds eight
 * checkbox/Open-button pairs plus a unit-control pair. The constructor first builds and lays out
 * the widgets, then creates the table, translates the panel and puts the table into its scroll
 * pane. Each Open button goes through openPanel, which sets that section's form on the view's task
 * and opens an editor container; each checkbox asks its form to recompute its UI panel mask.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.services.ServiceException;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * The type parameter is not used by any member here. All behaviour goes through the view passed to
 * the constructor, and outside code reaches the widgets through the getters below.
 */
public class SulMultipleConfigTaskMainPanel<T extends VlSulEqMultipleConfigTask> extends JPanel {

    /**
     * Resolved per class and used twice: when the class loads, to translate the column headers,
     * and after construction, to translate the whole panel.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigTaskMainPanel.class);
    /**
     * Written to only when openPanel catches a ServiceException, at debug level.
     */
    private final static Logger logger = Logger.getLogger(SulMultipleConfigTaskMainPanel.class);

    //equipment table
    private JTable eqTable;
    /**
     * Built in createEqTable with one column definition per entry of EQ_TBL_COLS, all typed String
     * and all read-only.
     */
    private SimpleRowTableModel eqTableModel;
    /**
     * The headers are translated once when the class loads, not per instance. Array order fixes
     * the column indices 0 to 6 that createEqTable uses, so reordering the array reorders the
     * table.
     */
    private static final String[] EQ_TBL_COLS = {
            i18n.translateString("Name"),
            i18n.translateString("Ip"),
            i18n.translateString("Model"),
            i18n.translateString("State"),
            i18n.translateString("RunningSWVersion"),
            i18n.translateString("HWRevision"),
            i18n.translateString("Location")};
    /**
     * Only the text and position of the Add and Remove buttons are set here; no listener is
     * attached, so their actions must come from whatever code calls getAddBtn and getRemoveBtn.
     */
    private JButton addBtn;
    private JButton removeBtn;
    /**
     * Created empty in initComponents; the equipment table becomes its viewport only in
     * postInitComponents.
     */
    private JScrollPane equipmentScrollPane;

    public final static String MULTIPLE_CONFIG = "MultipleConfig";

    public final static String BRIDGING_GENERAL = "BridgingGeneral";
    public final static String BRIDGING_ALLOW_DENY_LIST = "BridgingAllowDenyList";

    public final static String CONFIGURATION_CONTROL = "ConfigurationControl";

    public final static String IP_PARAMETERS = "IPParameters";

    public final static String AIR_INTERFACE_BEST_AU = "AirInterfaceBestAU";

    public final static String AIR_LINK_PERFORMANCE = "AirLinkPerformance";

    public final static String NETWORK_MANAGEMENT_GENERAL = "NetworkManagementGeneral";
    public final static String NETWORK_MANAGEMENT_TRAPS = "NetworkManagementTrapSending";

    public final static String SERVICE_GENERAL = "ServiceGeneral";
    public final static String SERVICE_SLA = "ServiceSLA";
    public final static String SERVICE_TRAFFIC_PRIORITIZATION = "ServiceTrafficPrioritization";

    public final static String TRAFFIC_DRAP = "TrafficDRAP";
    public final static String TRAFFIC_WLP = "TrafficWLP";

    public final static String SECURITY = "Security";

    /**
     * Supplies the task and one config form per section; every button and checkbox handler reads
     * from it, so it must be set before any event can fire.
     */
    private VlSulEquipmentMultipleConfigTaskView mainCfgForm;

    private JPanel panel1;
    private JLabel taskNameLbl;
    private JTextField taskNameTxt;
    private JTabbedPane multiConfigTabbedPane;
    private JPanel equipmentsPanel;
    private JPanel multipleConfigPanel;
    private JCheckBox unitControlCheckBox;
    private JButton unitControlBtn;
    private JCheckBox bridgingVLANCheckBox;
    private JButton bridgingVLANBtn;
    private JCheckBox ipParametersCheckBox;
    private JButton ipParametersBtn;
    private JCheckBox airLinkPerformanceCheckBox;
    private JButton airLinkPerformanceBtn;

    private JCheckBox airInterfaceSURBFrequencyParamCheckBox;
    private JButton airInterfaceSURBFrequencyParamBtn;
    private JCheckBox serviceGeneralCheckBox;
    private JButton serviceGeneralBtn;

    private JCheckBox airInterfaceBestAUCheckBox;
    private JButton airInterfaceBestAUBtn;

    private JCheckBox serviceTrafficPrioritizationCheckBox;
    private JButton serviceTrafficPrioritizationBtn;
    private JCheckBox securityCheckBox;
    private JButton securityBtn;

    /**
     * The order is required: postInitComponents fills the scroll pane that initComponents creates,
     * and it translates texts that initComponents has already set.
     */
    public SulMultipleConfigTaskMainPanel(VlSulEquipmentMultipleConfigTaskView mainCfgForm) {

        this.mainCfgForm = mainCfgForm;
        initComponents(); // load the form

        postInitComponents();
    }

    public JButton getAddBtn() {
        return addBtn;
    }

    public JButton getRemoveBtn() {
        return removeBtn;
    }

    /**
     * Makes the model from the table's own header, hands the table and model to SimpleRowTable
     * (whose result is not kept), then marks each column read-only so cells cannot be edited.
     */
    private void createEqTable() {
        eqTable = new JTable();

        eqTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[0], String.class), // 0
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[1], String.class),  //1
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[2], String.class), // 2
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[3], String.class), // 3
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[4], String.class), // 4
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[5], String.class), // 5
                new SimpleRowTableModel.ColumnDefinition(EQ_TBL_COLS[6], String.class) // 6
        }, eqTable.getTableHeader());

        // Title table
        new SimpleRowTable(eqTable, eqTableModel, null);

        // disable column editing
        for (int k = 0; k < EQ_TBL_COLS.length; k++) {
            // The loop bound is the header array length, so a column added to EQ_TBL_COLS and to
            // the definitions above is made read-only as well.
            eqTableModel.setColumnReadonly(k, true);
        }
    }

    /**
     * This method is called after the form is created.
     * Additional components and/or actions which were not present
     * on the design palette for this form, are to be added here.
     */
    private void postInitComponents() {
        // Must run before setViewportView below; otherwise eqTable would still be null there.
        createEqTable();

        // Runs after every literal text such as "Open", "TaskName" and the tab titles has been set
        // in initComponents.
        i18n.getSwingInternationalizer().translateComponent(this);

        getEquipmentScrollPane().setViewportView(eqTable);
    }

    /**
     * Disables the clicked button before the editor opens. On success the button stays disabled;
     * only doEnableCheckBoxes(true) turns it back on, and that does not cover the unit-control
     * button. On ServiceException the button is re-enabled at once and the failure is logged with
     * the form's title.
     */
    private void openPanel(VlSulMultipleConfigConfigForm<VlSulEqMultipleConfigTask> configForm, JButton openBtn) {
        try {
            openBtn.setEnabled(false);
            // The task is shared by all sections. setConfigForm replaces whatever form an earlier
            // click set, so the container built next sees only the form of this click.
            VlSulEqMultipleConfigTask task = mainCfgForm.getTask();
            task.setConfigForm(configForm);
            // The container is created only for what its constructor does; no reference to it is
            // kept.
            new VlSulEquipmentMultipleConfigEditorContainer<>(task);
        } catch (ServiceException ex) {
            openBtn.setEnabled(true);
            logger.debug("Could not open [" + configForm.getTitle() + "] screen:" + ex.getMessage());
        }
    }

    /**
     * Each button handler pairs its section's form getter with its own button, so the right button
     * is the one disabled and re-enabled.
     */
    private void bridgingVLANBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getBridgingVLANConfigForm(), bridgingVLANBtn);
    }

    /**
     * unitControlBtn is the only Open button that doEnableCheckBoxes leaves alone, so selecting
     * unit control does not disable it.
     */
    private void unitControlBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getUnitControlConfigForm(), unitControlBtn);
    }

    private void ipParametersBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getIpParametersConfigForm(), ipParametersBtn);
    }

    private void airInterfaceBestAUBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getBestAUConfigForm(), airInterfaceBestAUBtn);
    }

    private void serviceGeneralBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getServiceGeneralConfigForm(), serviceGeneralBtn);
    }

    private void serviceTrafficPrioritizationBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getTrafficPriorServiceForm(), serviceTrafficPrioritizationBtn);
    }


    private void securityBtnActionPerformed(ActionEvent e) {
        openPanel(mainCfgForm.getSecurityConfigForm(), securityBtn);
    }

    private void airInterfaceSURBFrequencyParamBtnActionPerformed(ActionEvent e){
        openPanel(mainCfgForm.getSURBFrequencyConfigForm(), airInterfaceSURBFrequencyParamBtn);
    }

    /**
     * Opens the air link performance form, following the same pattern as the other Open buttons.
     */
    private void airLinkPerformanceBtnActionPerformed(ActionEvent e){
        openPanel(mainCfgForm.getAirLinkPerformanceParamsConfigForm(), airLinkPerformanceBtn);
    }

    /**
     * JCheckBox.setSelected does not fire ActionEvents, so clearing the section boxes here never
     * runs their handlers or their per-form updateUiPanelsMask calls. The view-level
     * updateUiPanelsMask call comes first instead. Clearing unit control re-enables the sections
     * but does not restore their earlier selections.
     */
    private void unitControlCheckBoxActionPerformed(ActionEvent e) {
        // unit control excludes the other sections: clear and disable them while it is selected
        if (unitControlCheckBox.isSelected()) {
            mainCfgForm.updateUiPanelsMask(0, false);
            doSelectCheckBoxes(false);
            doEnableCheckBoxes(false);
        } else {
            doEnableCheckBoxes(true);
        }
        // Runs in both branches, after the other boxes have changed, so the unit-control form
        // recomputes its mask from the final state.
        mainCfgForm.getUnitControlConfigForm().updateUiPanelsMask();
    }

    /**
     * Covers the eight section checkboxes but never unitControlCheckBox. As it uses setSelected,
     * no section handler runs.
     */
    private void doSelectCheckBoxes(boolean state) {
        ipParametersCheckBox.setSelected(state);
        airInterfaceSURBFrequencyParamCheckBox.setSelected(state);
        airInterfaceBestAUCheckBox.setSelected(state);
        bridgingVLANCheckBox.setSelected(state);
        airLinkPerformanceCheckBox.setSelected(state);
        serviceGeneralCheckBox.setSelected(state);
        serviceTrafficPrioritizationCheckBox.setSelected(state);
        securityCheckBox.setSelected(state);
    }

    /**
     * Public, so outside code can enable the section pairs; each checkbox and its Open button
     * change together. Passing true also re-enables Open buttons that openPanel left disabled. The
     * unit-control pair is not touched.
     */
    public void doEnableCheckBoxes(boolean state) {
        ipParametersCheckBox.setEnabled(state);
        ipParametersBtn.setEnabled(state);

        airInterfaceSURBFrequencyParamCheckBox.setEnabled(state);
        airInterfaceSURBFrequencyParamBtn.setEnabled(state);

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
     * Like the other checkbox handlers, it ignores the event and only asks the matching form to
     * recompute its panel mask.
     */
    private void ipParametersCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getIpParametersConfigForm().updateUiPanelsMask();
    }

    private void airInterfaceBestAUCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getBestAUConfigForm().updateUiPanelsMask();
    }

    private void bridgingVLANCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getBridgingVLANConfigForm().updateUiPanelsMask();
    }

    private void airLinkPerformanceCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getAirLinkPerformanceParamsConfigForm().updateUiPanelsMask();
    }

    private void serviceGeneralCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getServiceGeneralConfigForm().updateUiPanelsMask();
    }

    private void serviceTrafficPrioritizationCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getTrafficPriorServiceForm().updateUiPanelsMask();
    }


    /**
     * Refreshes the security form's mask when its checkbox is clicked by the user.
     */
    private void securityCheckBoxActionPerformed(ActionEvent e) {
        mainCfgForm.getSecurityConfigForm().updateUiPanelsMask();
    }


    /**
     * Refreshes the SURB frequency form's mask when its checkbox is clicked by the user.
     */
    private void airInterfaceSURBFrequencyParamCheckBoxActionPerformed(ActionEvent e){
        mainCfgForm.getSURBFrequencyConfigForm().updateUiPanelsMask();
    }


    /**
     * Creates every component before any layout work. The anonymous listeners call the handler
     * methods only when events fire, so all fields must be set by then; the constructor ensures
     * this by finishing here first.
     */
    private void initComponents() {
        panel1 = new JPanel();
        taskNameLbl = new JLabel();
        taskNameTxt = new JTextField();
        multiConfigTabbedPane = new JTabbedPane();
        equipmentsPanel = new JPanel();
        addBtn = new JButton();
        removeBtn = new JButton();
        equipmentScrollPane = new JScrollPane();

        multipleConfigPanel = new JPanel();
        unitControlCheckBox = new JCheckBox();
        unitControlBtn = new JButton();
        bridgingVLANCheckBox = new JCheckBox();
        bridgingVLANBtn = new JButton();
        ipParametersCheckBox = new JCheckBox();
        ipParametersBtn = new JButton();
        airLinkPerformanceCheckBox = new JCheckBox();
        airLinkPerformanceBtn = new JButton();
        airInterfaceSURBFrequencyParamCheckBox = new JCheckBox();
        airInterfaceSURBFrequencyParamBtn = new JButton();
        serviceGeneralCheckBox = new JCheckBox();
        serviceGeneralBtn = new JButton();

        airInterfaceBestAUCheckBox = new JCheckBox();
        airInterfaceBestAUBtn = new JButton();

        serviceTrafficPrioritizationCheckBox = new JCheckBox();
        serviceTrafficPrioritizationBtn = new JButton();
        securityCheckBox = new JCheckBox();
        securityBtn = new JButton();
        // One CellConstraints object is reused; each cc.xy or cc.xywh call configures it just
        // before the add that uses it.
        CellConstraints cc = new CellConstraints();

	//======== this ========
	setBorder(null);
	// A null preferred size makes the panel's size come from FormLayout instead of a fixed value.
	setPreferredSize(null);
	// The outer grid is one column. Row 1 holds the task-name strip, row 3 is a fixed 10 dlu
	// spacer, and row 5 holds the tabbed pane.
	setLayout(new FormLayout(
        ColumnSpec.decodeSpecs("default"),
        new RowSpec[]{
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(Sizes.dluY(10)),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC
        }));

	//======== panel1 ========
	{
	    // The label sits in column 1 and the text field in column 3 at a fixed 90 dlu. Column 5
	    // has grow weight 1 and absorbs any extra width, so the field does not stretch.
	    panel1.setLayout(new FormLayout(
            new ColumnSpec[]{
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            RowSpec.decodeSpecs("default")));

	    //---- taskNameLbl ----
	    taskNameLbl.setText("TaskName");
	    panel1.add(taskNameLbl, cc.xy(1, 1));
	    panel1.add(taskNameTxt, cc.xy(3, 1));
	}
	// The task-name strip goes into row 1 of the outer grid.
	add(panel1, cc.xy(1, 1));

	//======== multiConfigTabbedPane ========
	{
	    // Focus order is set explicitly with setNextFocusableComponent, starting from the tab pane
	    // and going to the unit-control Open button.
	    multiConfigTabbedPane.setNextFocusableComponent(unitControlBtn);


	    //======== equipmentsPanel ========
	    {
            // Column 1 grows, pushing the two 50 dlu buttons in columns 3 and 5 to the right, with
            // a 10 dlu margin in column 7. Row 2 holds the buttons and row 4 the table area, sized
            // 172 dlu and filled.
            equipmentsPanel.setLayout(new FormLayout(
                new ColumnSpec[]{
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(50)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(50)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(10))
                },
                new RowSpec[]{
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.FILL, Sizes.dluY(172), 0)
                }));

            //---- addBtn ----
            addBtn.setText("Add");
            // The Add button sits in row 2, column 3.
            equipmentsPanel.add(addBtn, cc.xy(3, 2));

            //---- removeBtn ----
            removeBtn.setText("Remove");
            // The Remove button sits in row 2, column 5.
            equipmentsPanel.add(removeBtn, cc.xy(5, 2));

            //---- equipmentScrollPane ----
            equipmentScrollPane.setPreferredSize(null);
            // The scroll pane spans all seven columns of row 4, so it is as wide as the button
            // row.
            equipmentsPanel.add(equipmentScrollPane, cc.xywh(1, 4, 7, 1));
        }
	    // Added first, so the equipment tab is index 0 and is shown initially.
	    multiConfigTabbedPane.addTab("Equipment", equipmentsPanel);

	    //======== multipleConfigPanel ========
	    {
	        // Each row holds two pairs: a checkbox in column 3 with its Open button in column 5, a
	        // 20 dlu gap in column 7, then a checkbox in column 9 with its button in column 11.
	        // Columns 1 and 13 grow equally to centre the grid. Content uses rows 3, 5, 7, 9 and
	        // 11.
	        multipleConfigPanel.setLayout(new FormLayout(
                new ColumnSpec[]{
                    new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(10), 1),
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
                    new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(10), 1)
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
                    new RowSpec(Sizes.dluY(10))
                }));

            //---- unitControlCheckBox ----
            unitControlCheckBox.setText("UnitControl");
            // Every checkbox starts disabled. Nothing in this class enables unitControlCheckBox,
            // so that is left to code using getUnitControlCheckBox.
            unitControlCheckBox.setEnabled(false);
            // The focus chain runs from this checkbox to the Open button in the next row's left
            // pair.
            unitControlCheckBox.setNextFocusableComponent(ipParametersBtn);

            unitControlCheckBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    unitControlCheckBoxActionPerformed(e);


                }
            });
            // Row 3, left pair.
            multipleConfigPanel.add(unitControlCheckBox, cc.xy(3, 3));

            //---- unitControlBtn ----
            unitControlBtn.setText("Open");
            // Each Open button passes focus to its own checkbox, and that checkbox then passes it
            // to the next pair's button.
            unitControlBtn.setNextFocusableComponent(unitControlCheckBox);

            unitControlBtn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    unitControlBtnActionPerformed(e);

                }
            });
            multipleConfigPanel.add(unitControlBtn, cc.xy(5, 3));

                //---- bridgingVLANCheckBox ----
                bridgingVLANCheckBox.setText("BridgingVLAN");
                bridgingVLANCheckBox.setEnabled(false);
                bridgingVLANCheckBox.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        bridgingVLANCheckBoxActionPerformed(e);

                    }
                });
                // Row 3, right pair.
                multipleConfigPanel.add(bridgingVLANCheckBox, cc.xy(9, 3));

                //---- bridgingVLANBtn ----
                bridgingVLANBtn.setText("Open");
                bridgingVLANBtn.setNextFocusableComponent(bridgingVLANCheckBox);

                bridgingVLANBtn.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        bridgingVLANBtnActionPerformed(e);

                    }
                });
                multipleConfigPanel.add(bridgingVLANBtn, cc.xy(11, 3));

        //---- ipParametersCheckBox ----
        ipParametersCheckBox.setText("IPParameters");
        // Stays disabled until doEnableCheckBoxes(true) runs, as do the other seven section
        // checkboxes.
        ipParametersCheckBox.setEnabled(false);
        ipParametersCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                ipParametersCheckBoxActionPerformed(e);

            }
        });
        // Row 5, left pair.
        multipleConfigPanel.add(ipParametersCheckBox, cc.xy(3, 5));

        //---- ipParametersBtn ----
        ipParametersBtn.setText("Open");
        ipParametersBtn.setNextFocusableComponent(ipParametersCheckBox);

        ipParametersBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                ipParametersBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(ipParametersBtn, cc.xy(5, 5));


        //---- airLinkPerformanceCheckBox ----
        airLinkPerformanceCheckBox.setText("AirLinkPerformance");
        airLinkPerformanceCheckBox.setEnabled(false);
        // From the end of row 5 the focus jumps to the Open button of the right pair in row 7.
        airLinkPerformanceCheckBox.setNextFocusableComponent(serviceGeneralBtn);

        airLinkPerformanceCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airLinkPerformanceCheckBoxActionPerformed(e);

            }
        });
        // Row 5, right pair.
        multipleConfigPanel.add(airLinkPerformanceCheckBox, cc.xy(9, 5));

        //---- airLinkPerformanceBtn ----
        airLinkPerformanceBtn.setText("Open");
        airLinkPerformanceBtn.setNextFocusableComponent(airLinkPerformanceCheckBox);

        airLinkPerformanceBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airLinkPerformanceBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(airLinkPerformanceBtn, cc.xy(11, 5));

        //---- airInterfaceSURBFrequencyParamCheckBox ----
        airInterfaceSURBFrequencyParamCheckBox.setText("AirInterfaceSURBFrequencyParameters");
        airInterfaceSURBFrequencyParamCheckBox.setEnabled(false);
        // From the left pair of row 7 the focus moves to the Open button of the left pair in row
        // 9.
        airInterfaceSURBFrequencyParamCheckBox.setNextFocusableComponent(airInterfaceBestAUBtn);

        airInterfaceSURBFrequencyParamCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airInterfaceSURBFrequencyParamCheckBoxActionPerformed(e);

            }
        });
        // Row 7, left pair.
        multipleConfigPanel.add(airInterfaceSURBFrequencyParamCheckBox, cc.xy(3, 7));

        //---- airInterfaceSURBFrequencyParamBtn ----
        airInterfaceSURBFrequencyParamBtn.setText("Open");
        airInterfaceSURBFrequencyParamBtn.setNextFocusableComponent(airInterfaceSURBFrequencyParamCheckBox);

        airInterfaceSURBFrequencyParamBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airInterfaceSURBFrequencyParamBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(airInterfaceSURBFrequencyParamBtn, cc.xy(5, 7));

        //---- serviceGeneralCheckBox ----
        serviceGeneralCheckBox.setText("ServiceGeneral");
        serviceGeneralCheckBox.setEnabled(false);
        // From the right pair of row 7 the focus moves to the right pair's Open button in row 9.
        serviceGeneralCheckBox.setNextFocusableComponent(serviceTrafficPrioritizationBtn);

        serviceGeneralCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                serviceGeneralCheckBoxActionPerformed(e);

            }
        });
        // Row 7, right pair.
        multipleConfigPanel.add(serviceGeneralCheckBox, cc.xy(9, 7));

        //---- serviceGeneralBtn ----
        serviceGeneralBtn.setText("Open");
        serviceGeneralBtn.setNextFocusableComponent(serviceGeneralCheckBox);

        serviceGeneralBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                serviceGeneralBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(serviceGeneralBtn, cc.xy(11, 7));

        //---- airInterfaceBestAUCheckBox----
        airInterfaceBestAUCheckBox.setText("AirInterfaceBestAU");
        airInterfaceBestAUCheckBox.setEnabled(false);
        airInterfaceBestAUCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airInterfaceBestAUCheckBoxActionPerformed(e);

            }
        });
        // Row 9, left pair.
        multipleConfigPanel.add(airInterfaceBestAUCheckBox, cc.xy(3, 9));

        //---- airInterfaceBestAUBtn ----
        airInterfaceBestAUBtn.setText("Open");
        airInterfaceBestAUBtn.setNextFocusableComponent(airInterfaceBestAUCheckBox);

        airInterfaceBestAUBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                airInterfaceBestAUBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(airInterfaceBestAUBtn, cc.xy(5, 9));

        //---- serviceTrafficPrioritizationCheckBox ----
        serviceTrafficPrioritizationCheckBox.setText("ServiceTrafficPrioritization");
        serviceTrafficPrioritizationCheckBox.setEnabled(false);
        serviceTrafficPrioritizationCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                serviceTrafficPrioritizationCheckBoxActionPerformed(e);

            }
        });
        // Row 9, right pair.
        multipleConfigPanel.add(serviceTrafficPrioritizationCheckBox, cc.xy(9, 9));

        //---- serviceTrafficPrioritizationBtn ----
        serviceTrafficPrioritizationBtn.setText("Open");
        serviceTrafficPrioritizationBtn.setNextFocusableComponent(serviceTrafficPrioritizationCheckBox);

        serviceTrafficPrioritizationBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                serviceTrafficPrioritizationBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(serviceTrafficPrioritizationBtn, cc.xy(11, 9));

        //---- securityCheckBox ----
        securityCheckBox.setText("Security");
        securityCheckBox.setEnabled(false);
        // The focus chain ends at this panel itself.
        securityCheckBox.setNextFocusableComponent(this);
        securityCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                securityCheckBoxActionPerformed(e);

            }
        });
        // Row 11 has only a right-hand pair; columns 3 and 5 of that row stay empty.
        multipleConfigPanel.add(securityCheckBox, cc.xy(9, 11));

        //---- securityBtn ----
        securityBtn.setText("Open");
        securityBtn.setNextFocusableComponent(securityCheckBox);

        securityBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                securityBtnActionPerformed(e);

            }
        });
        multipleConfigPanel.add(securityBtn, cc.xy(11, 11));


	    }
	    // Added second, so the section tab is index 1.
	    multiConfigTabbedPane.addTab("MultipleConfig", multipleConfigPanel);
	}
	// The tabbed pane goes into row 5 of the outer grid, below the spacer row.
	add(multiConfigTabbedPane, cc.xy(1, 5));
    }

    /**
     * Not null once the constructor returns, since postInitComponents creates the table.
     */
    public JTable getEqTable() {
        return eqTable;
    }

    /**
     * postInitComponents uses this getter to place the table, so it returns the same pane that was
     * added to the equipment tab.
     */
    public JScrollPane getEquipmentScrollPane() {
        return equipmentScrollPane;
    }

    /**
     * No listener is attached to the text field here; callers read or set the task name through
     * it.
     */
    public JTextField getTaskNameTxt() {
        return taskNameTxt;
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
     * Like the other setters, this only swaps the field. The checkbox already added to the layout
     * keeps its listener and stays on screen, while doSelectCheckBoxes, doEnableCheckBoxes and the
     * getters then work on the new object.
     */
    public void setIpParametersCheckBox(JCheckBox ipParametersCheckBox) {
        this.ipParametersCheckBox = ipParametersCheckBox;
    }

    public JButton getIpParametersBtn() {
        return ipParametersBtn;
    }

    public void setIpParametersBtn(JButton ipParametersBtn) {
        this.ipParametersBtn = ipParametersBtn;
    }

    public JButton getUnitControlBtn() {
        return unitControlBtn;
    }

    /**
     * Replacing this field has no effect on the displayed button or its listener; openPanel is
     * still passed the new field value by unitControlBtnActionPerformed.
     */
    public void setUnitControlBtn(JButton unitControlBtn) {
        this.unitControlBtn = unitControlBtn;
    }

    public JCheckBox getUnitControlCheckBox() {
        return unitControlCheckBox;
    }

    /**
     * unitControlCheckBoxActionPerformed reads isSelected from this field, so a replacement that
     * is not the displayed checkbox changes what that handler sees.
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

    public JButton getServiceGeneralBtn() {
        return serviceGeneralBtn;
    }

    public void setServiceGeneralBtn(JButton serviceGeneralBtn) {
        this.serviceGeneralBtn = serviceGeneralBtn;
    }

    public JCheckBox getServiceGeneralCheckBox() {
        return serviceGeneralCheckBox;
    }

    public void setServiceGeneralCheckBox(JCheckBox serviceGeneralCheckBox) {
        this.serviceGeneralCheckBox = serviceGeneralCheckBox;
    }

    public JButton getServiceTrafficPrioritizationBtn() {
        return serviceTrafficPrioritizationBtn;
    }

    public void setServiceTrafficPrioritizationBtn(JButton serviceTrafficPrioritizationBtn) {
        this.serviceTrafficPrioritizationBtn = serviceTrafficPrioritizationBtn;
    }

    public JCheckBox getServiceTrafficPrioritizationCheckBox() {
        return serviceTrafficPrioritizationCheckBox;
    }

    public void setServiceTrafficPrioritizationCheckBox(JCheckBox serviceTrafficPrioritizationCheckBox) {
        this.serviceTrafficPrioritizationCheckBox = serviceTrafficPrioritizationCheckBox;
    }


    public JCheckBox getSecurityCheckBox() {
        return securityCheckBox;
    }

    public void setSecurityCheckBox(JCheckBox securityCheckBox) {
        this.securityCheckBox = securityCheckBox;
    }

    public JButton getSecurityBtn() {
        return securityBtn;
    }

    public void setSecurityBtn(JButton securityBtn) {
        this.securityBtn = securityBtn;
    }



    /**
     * This pair has no setters, so its fields always hold the components built in initComponents.
     */
    public JButton getAirInterfaceSURBFrequencyParamBtn(){
        return airInterfaceSURBFrequencyParamBtn;
    }

    public JCheckBox getAirInterfaceSURBFrequencyParamCheckBox() {
        return airInterfaceSURBFrequencyParamCheckBox;
    }
}
