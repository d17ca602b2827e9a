/*
 * A Swing panel with three stacked areas: a seven-column equipment table, a grid of twelve
 * checkbox-and-"Open"-button pairs, and a bottom row holding Run and Log buttons. The constructor
 * stores the parent form, then runs initComponents to create every widget and postInitComponents
 * to replace the table's placeholder model and translate the panel; createEqTable depends on
 * tableSU, so this order is fixed. Every wired "Open" button takes its form from mainCfgForm and
 * goes through openPanel. The UnitControl checkbox acts as a master switch: selecting it clears
 * and disables the other eleven sections, and clearing it enables them again.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.services.ServiceException;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftEditorContainer;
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

public class CraftMultipleConfigurationPanel extends JPanel {
    private static final Internationalizer i18n =
        Internationalizer.getInternationalizer(CraftMultipleConfigurationPanel.class);
	
	private final static Logger logger = Logger.getLogger(CraftMultipleConfigurationPanel.class);
	
	
    //Table columns
    final static public int tableSUNameColumn = 0;
    final static public int tableSUMACColumn = 1;
    final static public int tableSUMainSWColumn = 2;
    final static public int tableSUShadowSWColumn = 3;
    final static public int tableSURunningSWColumn = 4;
    /**
     * Index 5 is declared with Boolean.class in createEqTable and is the only column left writable
     * there; the six other indices are read-only.
     */
    final static public int tableSUSelectColumn = 5;
    final static public int tableSUResultColumn = 6;
    private SimpleRowTableModel tableSUModel;
    
    public final static String MULTIPLE_CONFIG = "MultipleConfig";
    
    /**
     * Supplies the form behind each "Open" button and receives the updateUiPanelsMask calls made
     * by the UnitControl handler.
     */
    private CraftMultipleConfigurationConfigForm mainCfgForm;
	
	
	/**
	 * The parent form is stored before initComponents runs, so it is available to every handler.
	 */
	public CraftMultipleConfigurationPanel(CraftMultipleConfigurationConfigForm form) {
		mainCfgForm = form;
        // Every widget field is null until this call, so postInitComponents and all other methods
        // must run after it.
        initComponents();
        // createEqTable reads tableSU's header and column model, and translation is applied to the
        // panel only after all children exist.
        postInitComponents();
	}
	
    // Disables the button while the editor is open; re-enables it if the editor could not be opened
    private void openPanel(CraftPanelConfigForm<CraftMultipleConfigEntity> configForm, JButton openBtn) {
        // The button is disabled before the editor is built, so a second click during construction
        // has no effect.
        try {
        	openBtn.setEnabled(false);
        	// The container is created from the form's task and no reference is kept. A
        	// ServiceException thrown by getTask or by this constructor sends control to the catch
        	// block.
        	new CraftEditorContainer<CraftMultipleConfigEntity>(configForm.getTask());
        } catch (ServiceException ex) {
        	openBtn.setEnabled(true);
            // The failure is logged at debug level only, so the user gets no message from this
            // panel; the button simply becomes clickable again.
            logger.debug("Could not open [" + configForm.getTitle() + "] screen:" + ex.getMessage());
        }
    }	
	
    private void postInitComponents() {
        // Runs before translation, so the translator also covers the model and column settings
        // made here.
        createEqTable();
        i18n.getSwingInternationalizer().translateComponent(this);
    }
	
    private void createEqTable() {
        // The header passed in belongs to tableSU, which must already exist. The order of the
        // seven definitions fixes indices 0 to 6 and has to match the tableSU*Column constants.
        tableSUModel =
                new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPName"),String.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPMACAddress"),String.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPMainSW"),String.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPShadowSW"),String.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPRunningSW"),String.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPSelect"), Boolean.class),
                        new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPResult"), String.class)},
                        tableSU.getTableHeader()) {
                    public void setValueAt(Object value, int row, int col) {
                        // The row, a TableRow, is changed in place. The event then
                        // notifies listeners for the whole row, so every cell in it is repainted,
                        // not only the edited column.
                        SimpleRowTableModel.TableRow tRow =
                                rows.get(row);
                        tRow.setValue(col, value);
                        fireTableChanged(new TableModelEvent(this,row));
                    }
                };
        // col is post-incremented on each call, so the seven calls below apply to indices 0 to 6
        // in order. Adding a column means inserting a call at the matching position.
        int col =0;
        tableSUModel.setColumnReadonly(col++,true);  //Name
  	    tableSUModel.setColumnReadonly(col++,true);  //MAC Address
  	    tableSUModel.setColumnReadonly(col++,true);  //MainSW
  	    tableSUModel.setColumnReadonly(col++,true);  //ShadowSW
  	    tableSUModel.setColumnReadonly(col++,true);  //RunningSW
  	    // Index 5 (Select) is the only column passed false, so it is the only cell a user can
  	    // edit.
  	    tableSUModel.setColumnReadonly(col++,false);  //Select
  	    tableSUModel.setColumnReadonly(col++,true);  //Result
  	    
        // The wrapper object is not stored. The widths set below use column indices up to 6, but
        // the placeholder model from initComponents has only two columns, so this call has to stay
        // above the width settings.
        new SimpleRowTable(tableSU, this.tableSUModel, null);
        
        // The cast assumes the table's column model is a DefaultTableColumnModel. The preferred
        // widths add up to 50+100+70+70+70+50+120 = 530, wider than the 450 viewport set in
        // initComponents, so JTable's resizing changes the actual widths.
        TableColumn colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(0);
        colModel.setPreferredWidth(50);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(1);
        colModel.setPreferredWidth(100);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(2);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(3);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(4);
        colModel.setPreferredWidth(70);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(5);
        colModel.setPreferredWidth(50);
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(6);
        colModel.setPreferredWidth(120);
        // Users can select one contiguous block of rows, for example rows 1 to 3, but not rows 1
        // and 3 alone.
        tableSU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }
	
    // Set the selection state of the main screen checkboxes
    private void doSelectCheckBoxes(boolean state){
    	
    	// Sets eleven section checkboxes and leaves unitControlCheckBox alone, so the UnitControl
    	// handler can call this without changing the box that was clicked. setSelected fires no
    	// ActionEvent, so no listener runs as a result.
    	ipParametersCheckBox.setSelected(state);
        airInterfaceGeneralParamCheckBox.setSelected(state); 
        airInterfaceFrequencyParamCheckBox.setSelected(state); 
        
        airInterfaceBestAUCheckBox.setSelected(state); 
        networkManagementGeneralCheckBox.setSelected(state); 
        
        bridgingGeneralCheckBox.setSelected(state); 
        bridgingVLANCheckBox.setSelected(state); 
        
        airLinkPerformanceCheckBox.setSelected(state); 
        serviceGeneralCheckBox.setSelected(state); 
        
        serviceTrafficPrioritizationCheckBox.setSelected(state); 
        securityCheckBox.setSelected(state);
    }
    
    // Enable or disable all the main screen checkboxes (and buttons)
    public void doEnableCheckBoxes(boolean state){
    	
    	// Toggles a checkbox and its "Open" button for each of the eleven sections, 22 components
    	// in all. The UnitControl pair is left out, so that box can always be cleared again to
    	// restore the others.
    	ipParametersCheckBox.setEnabled(state);
    	ipParametersBtn.setEnabled(state);
        airInterfaceGeneralParamCheckBox.setEnabled(state); 
        airInterfaceGeneralParamBtn.setEnabled(state); 
        airInterfaceFrequencyParamCheckBox.setEnabled(state); 
        airInterfaceFrequencyParamBtn.setEnabled(state); 
        
        airInterfaceBestAUCheckBox.setEnabled(state); 
        airInterfaceBestAUBtn.setEnabled(state); 
        networkManagementGeneralCheckBox.setEnabled(state); 
        networkManagementGeneralBtn.setEnabled(state); 
        
        bridgingGeneralCheckBox.setEnabled(state); 
        bridgingGeneralBtn.setEnabled(state); 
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
    
    private void unitControlBtnActionPerformed(ActionEvent e) {
    	// Each handler passes its own button, so openPanel disables and re-enables the button that
    	// was actually clicked.
    	openPanel(mainCfgForm.getUnitControlConfigForm(), unitControlBtn);
    }

    private void bridgingVLANBtnActionPerformed(ActionEvent e) {
    	// Same pattern as the other handlers; only the form taken from mainCfgForm and the button
    	// change.
    	openPanel(mainCfgForm.getBridgingVLANConfigForm(), bridgingVLANBtn);
    } 
    private void ipParametersBtnActionPerformed(ActionEvent e) {
    	// The IP parameters form comes from mainCfgForm on each click instead of being cached in
    	// this panel.
    	openPanel(mainCfgForm.getIpParametersConfigForm(), ipParametersBtn);
    }
    
    private void airInterfaceGeneralParamBtnActionPerformed(ActionEvent e) {
    	// Wired to airInterfaceGeneralParamBtn in initComponents.
    	openPanel(mainCfgForm.getAirInterfaceGeneralConfigForm(), airInterfaceGeneralParamBtn);
    }
    
    private void airLinkPerformanceBtnActionPerformed(ActionEvent e) {
    	// Wired to airLinkPerformanceBtn in initComponents.
    	openPanel(mainCfgForm.getAirLinkPerformanceConfigForm(), airLinkPerformanceBtn);
    }
    
    private void airInterfaceFrequencyParamBtnActionPerformed(ActionEvent e) {
       	// Wired to airInterfaceFrequencyParamBtn in initComponents.
       	openPanel(mainCfgForm.getAirInterfaceFrequencyConfigForm(), airInterfaceFrequencyParamBtn);
    }
    
    private void serviceGeneralBtnActionPerformed(ActionEvent e) {
       	// Wired to serviceGeneralBtn in initComponents.
       	openPanel(mainCfgForm.getServiceGeneralConfigForm(), serviceGeneralBtn);
    }

    private void airInterfaceBestAUBtnActionPerformed(ActionEvent e) {
    	// Wired to airInterfaceBestAUBtn in initComponents.
    	openPanel(mainCfgForm.getAirInterfaceBestAUConfigForm(), airInterfaceBestAUBtn);
    }
    
    private void serviceTrafficPrioritizationBtnActionPerformed(ActionEvent e) {
    	// The getter name on mainCfgForm differs from the button name, so this mapping needs to be
    	// checked when editing.
    	openPanel(mainCfgForm.getTrafficServicePriorConfigForm(), serviceTrafficPrioritizationBtn);
    }    

    private void networkManagementGeneralBtnActionPerformed(ActionEvent e) {
    	// The getter used is getNetworkMngGeneralConfigForm.
    	openPanel(mainCfgForm.getNetworkMngGeneralConfigForm(), networkManagementGeneralBtn);
    }

    private void networkManagementTrapSendingBtnActionPerformed(ActionEvent e) {
    }

    private void bridgingGeneralBtnActionPerformed(ActionEvent e) {
    	// Wired to bridgingGeneralBtn in initComponents.
    	openPanel(mainCfgForm.getBridgingGeneralConfigForm(), bridgingGeneralBtn);
    }

    private void serviceSLABtnActionPerformed(ActionEvent e) {
    }

    private void securityBtnActionPerformed(ActionEvent e) {
    	// Wired to securityBtn, the last button in the focus chain.
    	openPanel(mainCfgForm.getSecurityConfigForm(), securityBtn);
    }
    
    /**
     * Returns the bordered container that holds the equipment table's scroll pane.
     */
    public JPanel getPanelAU (){
    	
    	return panelAU;
    }    

    private void unitControlCheckBoxActionPerformed(ActionEvent e) {
        // isSelected returns the state after the click, so this branch runs when the box has just
        // been checked.
        if(unitControlCheckBox.isSelected()){
        	// The parent form is updated before the other sections are cleared and disabled.
        	mainCfgForm.updateUiPanelsMask(-1,false);
        	// Clears all eleven sections, so on this path only UnitControl stays selected.
        	doSelectCheckBoxes(false);
        	doEnableCheckBoxes(false);
        	
        }
        else{
        	// Only enabling is undone here. Sections cleared when the box was checked stay cleared
        	// until the user selects them again.
        	doEnableCheckBoxes(true);
        }
       	// Runs in both branches, after the enabled state has been set.
       	mainCfgForm.getUnitControlConfigForm().updateUiPanelsMask();        
    }

    private void airInterfaceCountryCodeParamsCheckBoxActionPerformed(ActionEvent e) {
       
    }
    
	
	
	
	private void initComponents() {
        // Builds every widget first, then places each one. One CellConstraints object, cc, is
        // reused for every add; each xy call resets it to the new cell before it is passed to add.
        panelAU = new JPanel();
        scrollPaneNPUandAU = new JScrollPane();
        tableSU = new JTable();
        multipleConfigPanel = new JPanel();
        unitControlCheckBox = new JCheckBox();
        unitControlBtn = new JButton();
        bridgingGeneralCheckBox = new JCheckBox();
        bridgingGeneralBtn = new JButton();
        ipParametersCheckBox = new JCheckBox();
        ipParametersBtn = new JButton();
        bridgingVLANCheckBox = new JCheckBox();
        bridgingVLANBtn = new JButton();
        airInterfaceGeneralParamCheckBox = new JCheckBox();
        airInterfaceGeneralParamBtn = new JButton();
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
        networkManagementGeneralCheckBox = new JCheckBox();
        networkManagementGeneralBtn = new JButton();
        securityCheckBox = new JCheckBox();
        securityBtn = new JButton();
        panel2 = new JPanel();
        btnRun = new JButton();
        btnLog = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // A null preferred size lets the FormLayout compute this panel's preferred size from its
        // children.
        setPreferredSize(null);
        // Outer grid: a growing fill column, a gap, and a default column. Content rows are 1, 3
        // and 5, with gaps at 2 and 4, and hold the table, the configuration grid and the button
        // row.
        setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

        //======== panelAU ========
        {
            panelAU.setBorder(new TitledBorder("Equipments"));
            panelAU.setLayout(new BorderLayout());

            //======== scrollPaneNPUandAU ========
            {

                //---- tableSU ----
                tableSU.setModel(new DefaultTableModel(
                    new Object[][] {
                        {null, null},
                    },
                    new String[] {
                        null, null
                    }
                ));
                // The one-row, two-column placeholder model set above is replaced in
                // createEqTable. This 450 by 150 viewport size stays with the table.
                tableSU.setPreferredScrollableViewportSize(new Dimension(450, 150));
                scrollPaneNPUandAU.setViewportView(tableSU);
            }
            // The scroll pane fills the center, so panelAU gives the table all of its space.
            panelAU.add(scrollPaneNPUandAU, BorderLayout.CENTER);
        }
        // Row 1 of the outer grid, whose fill column grows with the panel's width.
        add(panelAU, cc.xy(1, 1));

        //======== multipleConfigPanel ========
        {
            multipleConfigPanel.setBorder(new TitledBorder("configScreens"));
            multipleConfigPanel.setPreferredSize(null);
            // Columns 3 and 5 hold the left checkbox and button, column 7 is a fixed 20dlu spacer,
            // and columns 9 and 11 hold the right pair. Columns 1 and 13 grow equally, which keeps
            // the block centered. Content rows 3 through 13 are used, six pairs per side; rows 1,
            // 15, 17 and 19 stay empty.
            multipleConfigPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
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
                    new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- unitControlCheckBox ----
            unitControlCheckBox.setText("UnitControl");
            // Focus order goes button, then its checkbox, then the next row's button: down the
            // left column from unitControlBtn to networkManagementGeneralCheckBox, then down the
            // right column from bridgingGeneralBtn, ending at securityCheckBox and then this
            // panel.
            unitControlCheckBox.setNextFocusableComponent(ipParametersBtn);
            // unitControlCheckBox is the only checkbox here with an ActionListener. The other
            // eleven are changed only through their getters and the two do* methods.
            unitControlCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	unitControlCheckBoxActionPerformed(e);
                }
            });
            // Column 3, row 3: first content row on the left side.
            multipleConfigPanel.add(unitControlCheckBox, cc.xy(3, 3));

            //---- unitControlBtn ----
            unitControlBtn.setText("Open");
            // Each button hands focus to its own checkbox. The checkbox then hands it to the next
            // row's button.
            unitControlBtn.setNextFocusableComponent(unitControlCheckBox);
            unitControlBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	unitControlBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(unitControlBtn, cc.xy(5, 3));

            
            //---- bridgingGeneralCheckBox ----
            bridgingGeneralCheckBox.setText("BridgingGeneral");
            // First entry of the right column. It is reached from networkManagementGeneralCheckBox
            // at the bottom of the left column.
            bridgingGeneralCheckBox.setNextFocusableComponent(bridgingVLANBtn);
            // Column 9, row 3 pairs this with unitControlCheckBox on the same row.
            multipleConfigPanel.add(bridgingGeneralCheckBox, cc.xy(9, 3));

            //---- bridgingGeneralBtn ----
            bridgingGeneralBtn.setText("Open");
            // Same button-to-checkbox hop as the left column.
            bridgingGeneralBtn.setNextFocusableComponent(bridgingGeneralCheckBox);
            bridgingGeneralBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	bridgingGeneralBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(bridgingGeneralBtn, cc.xy(11, 3));
            
           
            //---- ipParametersCheckBox ----
            ipParametersCheckBox.setText("IPParameters");
            // Passes focus to the next left-column button, row 7.
            ipParametersCheckBox.setNextFocusableComponent(airInterfaceGeneralParamBtn);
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
            
            //---- bridgingVLANCheckBox ----
            bridgingVLANCheckBox.setText("BridgingVLAN");
            // Passes focus to the right-column button on row 7.
            bridgingVLANCheckBox.setNextFocusableComponent(airLinkPerformanceBtn);
            multipleConfigPanel.add(bridgingVLANCheckBox, cc.xy(9, 5));

            //---- bridgingVLANBtn ----
            bridgingVLANBtn.setText("Open");
            bridgingVLANBtn.setNextFocusableComponent(bridgingVLANCheckBox);
            bridgingVLANBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	bridgingVLANBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(bridgingVLANBtn, cc.xy(11, 5));
            
            //---- airInterfaceGeneralParamCheckBox ----
            airInterfaceGeneralParamCheckBox.setText("AirInterfaceGeneralParameters");
            // Continues down the left column to the frequency row.
            airInterfaceGeneralParamCheckBox.setNextFocusableComponent(airInterfaceFrequencyParamBtn);
            multipleConfigPanel.add(airInterfaceGeneralParamCheckBox, cc.xy(3, 7));

            //---- airInterfaceGeneralParamBtn ----
            airInterfaceGeneralParamBtn.setText("Open");
            airInterfaceGeneralParamBtn.setNextFocusableComponent(airInterfaceGeneralParamCheckBox);
            airInterfaceGeneralParamBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	airInterfaceGeneralParamBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airInterfaceGeneralParamBtn, cc.xy(5, 7));

            //---- airLinkPerformanceCheckBox ----
            airLinkPerformanceCheckBox.setText("AirLinkPerformance");
            // Continues down the right column to serviceGeneralBtn on row 9.
            airLinkPerformanceCheckBox.setNextFocusableComponent(serviceGeneralBtn);
            multipleConfigPanel.add(airLinkPerformanceCheckBox, cc.xy(9, 7));

            //---- airLinkPerformanceBtn ----
            airLinkPerformanceBtn.setText("Open");
            airLinkPerformanceBtn.setNextFocusableComponent(airLinkPerformanceCheckBox);
            airLinkPerformanceBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	airLinkPerformanceBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airLinkPerformanceBtn, cc.xy(11, 7));

            //---- airInterfaceFrequencyParamCheckBox ----
            airInterfaceFrequencyParamCheckBox.setText("AirInterfaceFrequencyParameters");
            // Continues to the last-but-one left row.
            airInterfaceFrequencyParamCheckBox.setNextFocusableComponent(airInterfaceBestAUBtn);
            multipleConfigPanel.add(airInterfaceFrequencyParamCheckBox, cc.xy(3, 9));

            //---- airInterfaceFrequencyParamBtn ----
            airInterfaceFrequencyParamBtn.setText("Open");
            airInterfaceFrequencyParamBtn.setNextFocusableComponent(airInterfaceFrequencyParamCheckBox);
            airInterfaceFrequencyParamBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	airInterfaceFrequencyParamBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(airInterfaceFrequencyParamBtn, cc.xy(5, 9));

            //---- serviceGeneralCheckBox ----
            serviceGeneralCheckBox.setText("ServiceGeneral");
            // Continues to row 11 on the right.
            serviceGeneralCheckBox.setNextFocusableComponent(serviceTrafficPrioritizationBtn);
            multipleConfigPanel.add(serviceGeneralCheckBox, cc.xy(9, 9));

            //---- serviceGeneralBtn ----
            serviceGeneralBtn.setText("Open");
            serviceGeneralBtn.setNextFocusableComponent(serviceGeneralCheckBox);
            serviceGeneralBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	serviceGeneralBtnActionPerformed(e);
                }
            });
            multipleConfigPanel.add(serviceGeneralBtn, cc.xy(11, 9));
            
            //---- airInterfaceBestAUCheckBox ----
            airInterfaceBestAUCheckBox.setText("AirInterfaceBestAU");
            // Continues to the bottom-left row, 13.
            airInterfaceBestAUCheckBox.setNextFocusableComponent(networkManagementGeneralBtn);
            multipleConfigPanel.add(airInterfaceBestAUCheckBox, cc.xy(3, 11));

            //---- airInterfaceBestAUBtn ----
            airInterfaceBestAUBtn.setText("Open");
            airInterfaceBestAUBtn.setNextFocusableComponent(airInterfaceBestAUCheckBox);
            airInterfaceBestAUBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	airInterfaceBestAUBtnActionPerformed(e);
                }
            });            
            multipleConfigPanel.add(airInterfaceBestAUBtn, cc.xy(5, 11));

            //---- serviceTrafficPrioritizationCheckBox ----
            serviceTrafficPrioritizationCheckBox.setText("ServiceTrafficPrioritization");
            // Continues to securityBtn, the bottom-right row.
            serviceTrafficPrioritizationCheckBox.setNextFocusableComponent(securityBtn);
            multipleConfigPanel.add(serviceTrafficPrioritizationCheckBox, cc.xy(9, 11));

            //---- serviceTrafficPrioritizationBtn ----
            serviceTrafficPrioritizationBtn.setText("Open");
            serviceTrafficPrioritizationBtn.setNextFocusableComponent(serviceTrafficPrioritizationCheckBox);
            serviceTrafficPrioritizationBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	serviceTrafficPrioritizationBtnActionPerformed(e);
                }
            });            
            multipleConfigPanel.add(serviceTrafficPrioritizationBtn, cc.xy(11, 11));
            
            //---- networkManagementGeneralCheckBox ----
            networkManagementGeneralCheckBox.setText("NetworkManagementGeneral");
            // Bottom of the left column: focus jumps to the top of the right column.
            networkManagementGeneralCheckBox.setNextFocusableComponent(bridgingGeneralBtn);
            multipleConfigPanel.add(networkManagementGeneralCheckBox, cc.xy(3, 13));

            //---- networkManagementGeneralBtn ----
            networkManagementGeneralBtn.setText("Open");
            networkManagementGeneralBtn.setNextFocusableComponent(networkManagementGeneralCheckBox);
            networkManagementGeneralBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	networkManagementGeneralBtnActionPerformed(e);
                }
            });            
            multipleConfigPanel.add(networkManagementGeneralBtn, cc.xy(5, 13));

            //---- securityCheckBox ----
            securityCheckBox.setText("Security");
            // End of the chain: focus returns to the panel itself.
            securityCheckBox.setNextFocusableComponent(this);
            multipleConfigPanel.add(securityCheckBox, cc.xy(9, 13));

            //---- securityBtn ----
            securityBtn.setText("Open");
            securityBtn.setNextFocusableComponent(securityCheckBox);
            securityBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	securityBtnActionPerformed(e);
                }
            });            
            multipleConfigPanel.add(securityBtn, cc.xy(11, 13));
        }
        // Row 3 of the outer grid, below the equipment table.
        add(multipleConfigPanel, cc.xy(1, 3));

        //======== panel2 ========
        {
            // Only columns 3 and 5 are used, by Run and Log. The four growing columns take the
            // remaining width, with one to the left of the buttons and three to the right.
            panel2.setLayout(new FormLayout(
                new ColumnSpec[] {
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
            // Created disabled. This panel never enables Run or Log or attaches listeners to them;
            // getBtnRun and getBtnLog are the way to reach them.
            btnRun.setEnabled(false);
            panel2.add(btnRun, cc.xy(3, 1));

            //---- btnLog ----
            btnLog.setText("SWUPLog");
            btnLog.setEnabled(false);
            panel2.add(btnLog, cc.xy(5, 1));
        }
        // Row 5 of the outer grid, below the configuration grid.
        add(panel2, cc.xy(1, 5));
    }
	
	/**
	 * Returns the live component, so changes made by the caller show up in the panel at once.
	 */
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
	 * Replaces only the field. The checkbox already added to multipleConfigPanel stays on screen,
	 * and later calls such as doSelectCheckBoxes act on the new object instead.
	 */
	public void setIpParametersCheckBox(JCheckBox ipParametersCheckBox) {
		this.ipParametersCheckBox = ipParametersCheckBox;
	}

	public JButton getIpParametersBtn() {
		return ipParametersBtn;
	}

	/**
	 * Replaces only the field. The visible button keeps its listener, and doEnableCheckBoxes then
	 * toggles the new object.
	 */
	public void setIpParametersBtn(JButton ipParametersBtn) {
		this.ipParametersBtn = ipParametersBtn;
	}

	public JCheckBox getAirInterfaceGeneralParamCheckBox() {
		return airInterfaceGeneralParamCheckBox;
	}

	public void setAirInterfaceGeneralParamCheckBox(
			JCheckBox airInterfaceGeneralParamCheckBox) {
		// Changes only the field; the layout and focus chain still refer to the original checkbox.
		this.airInterfaceGeneralParamCheckBox = airInterfaceGeneralParamCheckBox;
	}

	public JButton getAirInterfaceGeneralParamBtn() {
		return airInterfaceGeneralParamBtn;
	}

	public void setAirInterfaceGeneralParamBtn(JButton airInterfaceGeneralParamBtn) {
		// Changes only the field; the original button stays in the grid.
		this.airInterfaceGeneralParamBtn = airInterfaceGeneralParamBtn;
	}

	public JCheckBox getAirInterfaceFrequencyParamCheckBox() {
		return airInterfaceFrequencyParamCheckBox;
	}

	public void setAirInterfaceFrequencyParamCheckBox(
			JCheckBox airInterfaceFrequencyParamCheckBox) {
		// Changes only the field; the original checkbox stays in the grid.
		this.airInterfaceFrequencyParamCheckBox = airInterfaceFrequencyParamCheckBox;
	}

	public JButton getAirInterfaceFrequencyParamBtn() {
		return airInterfaceFrequencyParamBtn;
	}

	public void setAirInterfaceFrequencyParamBtn(
			JButton airInterfaceFrequencyParamBtn) {
		// Changes only the field; the original button stays in the grid.
		this.airInterfaceFrequencyParamBtn = airInterfaceFrequencyParamBtn;
	}

	public JButton getNetworkManagementGeneralBtn() {
		return networkManagementGeneralBtn;
	}

	public void setNetworkManagementGeneralBtn(JButton networkManagementGeneralBtn) {
		// Changes only the field; the original button stays in the grid.
		this.networkManagementGeneralBtn = networkManagementGeneralBtn;
	}

	public JCheckBox getNetworkManagementGeneralCheckBox() {
		return networkManagementGeneralCheckBox;
	}

	public void setNetworkManagementGeneralCheckBox(
			JCheckBox networkManagementGeneralCheckBox) {
		// Changes only the field; the original checkbox stays in the grid.
		this.networkManagementGeneralCheckBox = networkManagementGeneralCheckBox;
	}

	public JButton getUnitControlBtn() {
		return unitControlBtn;
	}

	public void setUnitControlBtn(JButton unitControlBtn) {
		this.unitControlBtn = unitControlBtn;
	}

	/**
	 * Calling setSelected on this checkbox fires no ActionEvent, so it skips the master-switch
	 * logic; doClick runs the handler.
	 */
	public JCheckBox getUnitControlCheckBox() {
		return unitControlCheckBox;
	}

	/**
	 * The handler reads this field, so after replacement it tests the new checkbox while the user
	 * clicks the old one.
	 */
	public void setUnitControlCheckBox(JCheckBox unitControlCheckBox) {
		this.unitControlCheckBox = unitControlCheckBox;
	}

	public JCheckBox getAirInterfaceBestAUCheckBox() {
		return airInterfaceBestAUCheckBox;
	}

	public void setAirInterfaceBestAUCheckBox(JCheckBox airInterfaceBestAUCheckBox) {
		// Changes only the field; the original checkbox stays in the grid.
		this.airInterfaceBestAUCheckBox = airInterfaceBestAUCheckBox;
	}

	public JButton getAirInterfaceBestAUBtn() {
		return airInterfaceBestAUBtn;
	}

	public void setAirInterfaceBestAUBtn(JButton airInterfaceBestAUBtn) {
		// Changes only the field; the original button stays in the grid.
		this.airInterfaceBestAUBtn = airInterfaceBestAUBtn;
	}

	public JCheckBox getAirLinkPerformanceCheckBox() {
		return airLinkPerformanceCheckBox;
	}

	public void setAirLinkPerformanceCheckBox(JCheckBox airLinkPerformanceCheckBox) {
		// Changes only the field; the original checkbox stays in the grid.
		this.airLinkPerformanceCheckBox = airLinkPerformanceCheckBox;
	}

	public JButton getAirLinkPerformanceBtn() {
		return airLinkPerformanceBtn;
	}

	public void setAirLinkPerformanceBtn(JButton airLinkPerformanceBtn) {
		// Changes only the field; the original button stays in the grid.
		this.airLinkPerformanceBtn = airLinkPerformanceBtn;
	}

	/**
	 * Returns the Log button, which is created disabled.
	 */
	public JButton getBtnLog() {
		return btnLog;
	}

	public void setBtnLog(JButton btnLog) {
		// Changes only the field; panel2 still holds the original button.
		this.btnLog = btnLog;
	}

	/**
	 * Returns the Run button, which is created disabled.
	 */
	public JButton getBtnRun() {
		return btnRun;
	}

	public void setBtnRun(JButton btnRun) {
		// Changes only the field; panel2 still holds the original button.
		this.btnRun = btnRun;
	}

	/**
	 * Holds the model built in createEqTable, whose cells follow the tableSU*Column indices.
	 */
	public SimpleRowTableModel getTableSUModel() {
		return tableSUModel;
	}

	public void setTableSUModel(SimpleRowTableModel tableSUModel) {
		// Only the field changes; tableSU is not given the new model by this method.
		this.tableSUModel = tableSUModel;
	}

	public JCheckBox getBridgingGeneralCheckBox() {
		return bridgingGeneralCheckBox;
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
		// Changes only the field; the original button stays in the grid.
		this.serviceGeneralBtn = serviceGeneralBtn;
	}

	public void setServiceGeneralCheckBox(JCheckBox serviceGeneralCheckBox) {
		// Changes only the field; the original checkbox stays in the grid.
		this.serviceGeneralCheckBox = serviceGeneralCheckBox;
	}

	public JButton getSecurityBtn() {
		return securityBtn;
	}

	public JButton getBridgingGeneralBtn() {
		return bridgingGeneralBtn;
	}

	public void setBridgingGeneralBtn(JButton bridgingGeneralBtn) {
		// Changes only the field; the original button stays in the grid.
		this.bridgingGeneralBtn = bridgingGeneralBtn;
	}

	public JButton getServiceTrafficPrioritizationBtn() {
		return serviceTrafficPrioritizationBtn;
	}

	public void setServiceTrafficPrioritizationBtn(
			JButton serviceTrafficPrioritizationBtn) {
		// Changes only the field; the original button stays in the grid.
		this.serviceTrafficPrioritizationBtn = serviceTrafficPrioritizationBtn;
	}

	/**
	 * Every component field below is assigned in initComponents and is null before that call.
	 */
	private JPanel panelAU;
    private JScrollPane scrollPaneNPUandAU;
    private JTable tableSU;
    private JPanel multipleConfigPanel;
    private JCheckBox unitControlCheckBox;
    private JButton unitControlBtn;
    private JCheckBox bridgingGeneralCheckBox;
    private JButton bridgingGeneralBtn;
    private JCheckBox ipParametersCheckBox;
    private JButton ipParametersBtn;
    private JCheckBox bridgingVLANCheckBox;
    private JButton bridgingVLANBtn;
    private JCheckBox airInterfaceGeneralParamCheckBox;
    private JButton airInterfaceGeneralParamBtn;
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
    private JCheckBox networkManagementGeneralCheckBox;
    private JButton networkManagementGeneralBtn;
    private JCheckBox securityCheckBox;
    private JButton securityBtn;
    private JPanel panel2;
    private JButton btnRun;
    private JButton btnLog;
}
