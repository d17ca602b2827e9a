package com.melletec.vl.tasks.multipleconfiguration;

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

public class MultipleConfigTaskMainPanel<T extends VlEqMultipleConfigTask> extends JPanel
{
  private static final Internationalizer i18n = Internationalizer.getInternationalizer( MultipleConfigTaskMainPanel.class);
  private static final Logger logger = Logger.getLogger( MultipleConfigTaskMainPanel.class);
  private JTable eqTable;
  private SimpleRowTableModel eqTableModel;
  private static final String[] EQ_TBL_COLS = { i18n.translateString("Name" ),
                                                i18n.translateString( "Ip" ),
                                                i18n.translateString( "Model" ),
                                                i18n.translateString( "State" ),
                                                i18n.translateString( "RunningSWVersion" ),
                                                i18n.translateString( "HWRevision" ),                                                
                                                i18n.translateString( "Location" ) 
                                                };
  // multiple configuration tasks
  public static final String MULTIPLE_CONFIG              = "MultipleConfig";
  public static final String BRIDGING_GENERAL             = "BridgingGeneral";
  public static final String BRIDGING_ALLOW_DENY_LIST     = "BridgingAllowDenyList";
  public static final String CONFIGURATION_CONTROL        = "ConfigurationControl";
  public static final String IP_PARAMETERS                = "IPParameters";
  public static final String AIR_INTERFACE_BEST_AU        = "AirInterfaceBestAU";
  public static final String AIR_LINK_PERFORMANCE         = "AirLinkPerformance";
  public static final String NETWORK_MANAGEMENT_GENERAL   = "NetworkManagementGeneral";
  public static final String NETWORK_MANAGEMENT_TRAPS     = "NetworkManagementTrapSending";
  public static final String SERVICE_GENERAL              = "ServiceGeneral";
  public static final String SERVICE_SLA                  = "ServiceSLA";
  public static final String SERVICE_TRAFFIC_PRIORITIZATION = "ServiceTrafficPrioritization";
  public static final String TRAFFIC_DRAP                 = "TrafficDRAP";
  public static final String TRAFFIC_WLP                  = "TrafficWLP";
  public static final String SECURITY                     = "Security";

  
  // Panels
  private MultipleConfigBridgingVLANPanel                   bridgingVLANPanel;
  private MultipleConfigBridgingAllowDenyListPanel                   bridgingAllowDenyListPanel;
  private MultipleConfigBridgingGeneralPanel                bridgingGeneralPanel;
  private MultipleConfigUnitControlPanel                    unitControlPanel;
  private MultipleConfigIPParametersPanel                     ipParamPanel;
  private MultipleConfigBestAUPanel                           bestAUPanel;
  private MultipleConfigNetworkMgmGeneralPanel                networkMgmGeneralPanel;
  private MultipleConfigNetworkMgmTrapsPanel                  networkMgmTrapsPanel;
  private MultipleConfigTrafficServicePanel                   serviceTrafficPrioritizationPanel;
  private MultipleConfigServiceGeneralPanel                   serviceGeneralPanel;
  private MultipleConfigServiceSLAPanel                   serviceSLAPanel;
  private MultipleConfigTrafficDRAPPanel                        trafficDRAPPanel;
  private MultipleConfigTrafficWLPPanel                         trafficWLPPanel;
  private MultipleConfigSecurityPanel                            securityPanel;
  private MultipleConfigAirLinkPerformanceParamsPanel     airLinkPerformancePanel;
  
  private VlEquipmentMultipleConfigTaskView mainCfgForm;
  
  public MultipleConfigTaskMainPanel(VlEquipmentMultipleConfigTaskView mainCfgForm)
  {
    this.mainCfgForm = mainCfgForm;
    initComponents();
    postInitComponents();
  }
  
  public JButton getAddBtn()
  {
    return addBtn;
  }
  
  public JButton getRemoveBtn()
  {
    return removeBtn;
  }
  
  private void createEqTable()
  {
    eqTable = new JTable();

    // create the equipments table
    eqTableModel = new SimpleRowTableModel( new SimpleRowTableModel.ColumnDefinition[] { 
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 0], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 1], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 2], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 3], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 4], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 5], String.class ),
                                  new SimpleRowTableModel.ColumnDefinition( EQ_TBL_COLS[ 6], String.class )
                                  }, eqTable.getTableHeader()                                 
                                );

    new SimpleRowTable( eqTable, eqTableModel, null);

    // all cells of this table should be read-only
    for (int k = 0; k < EQ_TBL_COLS.length; k++)
    {
      eqTableModel.setColumnReadonly( k, true);
    }
  }
  
  
  private void postInitComponents()
  {
    createEqTable();
    i18n.getSwingInternationalizer().translateComponent(this);
    

    //equipments tab
    getEquipmentScrollPane().setViewportView(eqTable);    
  }

  private void openPanel(VlMultipleConfigConfigForm<VlEqMultipleConfigTask> configForm, JButton openBtn)
  {
    try
    {
      openBtn.setEnabled(false);
      VlEqMultipleConfigTask task = mainCfgForm.getTask(); 
      task.setConfigForm(configForm);

      new VlEquipmentMultipleConfigEditorContainer<VlEqMultipleConfigTask>(  task);
    }
    catch (ServiceException ex)
    {
      openBtn.setEnabled(true);
      logger.debug( "Could not open [" + configForm.getTitle() + "] screen:" + ex.getMessage());
    }
  }

  private void bridgingVLANBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getBridgingVLANConfigForm(), bridgingVLANBtn);
  }
  
  private void unitControlBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getUnitControlConfigForm(), unitControlBtn);
  }
  
  private void bridgingGeneralBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getBridgingGeneralConfigForm(), bridgingGeneralBtn);
  }

  private void ipParametersBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getIpParametersConfigForm(), ipParametersBtn);
  }

  private void airInterfaceBestAUBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getBestAUConfigForm(), airInterfaceBestAUBtn);
  }

  private void networkManagementGeneralBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getNetMgmGeneralConfigForm(), networkManagementGeneralBtn);
  }

  private void networkManagementTrapSendingBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getNetworkMgnTrapsConfigForm(), networkManagementTrapSendingBtn);
  }

  private void bridgingAllowDenyListBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getBridgingAllowDenyListForm(), bridgingAllowDenyListBtn);
  }

  private void serviceGeneralBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getServiceGeneralConfigForm(), serviceGeneralBtn);
  }

  private void serviceTrafficPrioritizationBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getTrafficPriorServiceForm(), serviceTrafficPrioritizationBtn);
  }

  private void trafficDRAPBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getDrapConfigForm(), trafficDRAPBtn);
  }

  private void securityBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getSecurityConfigForm(), securityBtn);
  }

  private void trafficWLPBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getWlpConfigForm(), trafficWLPBtn);
  }

  private void airInterfaceFrequencyParamBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getFrequencyConfigForm(), airInterfaceFrequencyParamBtn);
  }
  
  private void airInterfaceSURBFrequencyParamBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getSURBFrequencyConfigForm(), airInterfaceSURBFrequencyParamBtn);
  }

  private void airInterfaceGeneralParamBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getAirInterfaceConfigForm(), airInterfaceGeneralParamBtn);
  }

  private void airLinkPerformanceBtnActionPerformed(ActionEvent e)
  {
    openPanel(mainCfgForm.getAirLinkPerformanceParamsConfigForm(), airLinkPerformanceBtn);
  }
  private void unitControlCheckBoxActionPerformed(ActionEvent e)
  {
    if( unitControlCheckBox.isSelected() )
    {
      this.mainCfgForm.updateUiPanelsMask(-1, false);
      doSelectCheckBoxes (false); 
      doEnableCheckBoxes (false);
    }
    else
    {
      doEnableCheckBoxes (true);
    }
    this.mainCfgForm.getUnitControlConfigForm().updateUiPanelsMask();
  }
  
  private void doSelectCheckBoxes (boolean state)
  {
    ipParametersCheckBox.setSelected( state );
    airInterfaceGeneralParamCheckBox.setSelected( state );
    airInterfaceFrequencyParamCheckBox.setSelected( state );
    airInterfaceSURBFrequencyParamCheckBox.setSelected( state );
    airInterfaceBestAUCheckBox.setSelected( state );
    networkManagementGeneralCheckBox.setSelected( state );
    networkManagementTrapSendingCheckBox.setSelected( state );
    bridgingGeneralCheckBox.setSelected( state );
    bridgingVLANCheckBox.setSelected( state );
    bridgingAllowDenyListCheckBox.setSelected( state );
    airLinkPerformanceCheckBox.setSelected( state );
    serviceGeneralCheckBox.setSelected( state );
    serviceTrafficPrioritizationCheckBox.setSelected( state );
    trafficWLPCheckBox.setSelected( state );
    trafficDRAPCheckBox.setSelected( state );
    securityCheckBox.setSelected( state );
  }
  
  public void doEnableCheckBoxes ( boolean state )
  {
    ipParametersCheckBox.setEnabled(state);
    ipParametersBtn.setEnabled(state);
    airInterfaceGeneralParamCheckBox.setEnabled(state);
    airInterfaceGeneralParamBtn.setEnabled(state);
    airInterfaceFrequencyParamCheckBox.setEnabled(state);
    airInterfaceFrequencyParamBtn.setEnabled(state);
    airInterfaceSURBFrequencyParamCheckBox.setEnabled(state);
    airInterfaceSURBFrequencyParamBtn.setEnabled(state);
    airInterfaceBestAUCheckBox.setEnabled(state);
    airInterfaceBestAUBtn.setEnabled(state);
    networkManagementGeneralCheckBox.setEnabled(state);
    networkManagementGeneralBtn.setEnabled(state);
    networkManagementTrapSendingCheckBox.setEnabled(state);
    networkManagementTrapSendingBtn.setEnabled(state);
    bridgingGeneralCheckBox.setEnabled(state);
    bridgingGeneralBtn.setEnabled(state);
    bridgingVLANCheckBox.setEnabled(state);
    bridgingVLANBtn.setEnabled(state);
    bridgingAllowDenyListCheckBox.setEnabled(state);
    bridgingAllowDenyListBtn.setEnabled(state);
    airLinkPerformanceCheckBox.setEnabled(state);
    airLinkPerformanceBtn.setEnabled(state);
    serviceGeneralCheckBox.setEnabled(state);
    serviceGeneralBtn.setEnabled(state);
    serviceTrafficPrioritizationCheckBox.setEnabled(state);
    serviceTrafficPrioritizationBtn.setEnabled(state);
    trafficWLPCheckBox.setEnabled(state);
    trafficWLPBtn.setEnabled(state);
    trafficDRAPCheckBox.setEnabled(state);
    trafficDRAPBtn.setEnabled(state);
    securityCheckBox.setEnabled(state);
    securityBtn.setEnabled(state);
  }
  
  
  private void ipParametersCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getIpParametersConfigForm().updateUiPanelsMask();
  }

  private void airInterfaceGeneralParamCheckBoxActionPerformed(ActionEvent e) 
  {
    this.mainCfgForm.getAirInterfaceConfigForm().updateUiPanelsMask();
  }

  private void airInterfaceFrequencyParamCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getFrequencyConfigForm().updateUiPanelsMask();
  }

  private void airInterfaceBestAUCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getBestAUConfigForm().updateUiPanelsMask();
  }

  private void networkManagementGeneralCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getNetMgmGeneralConfigForm().updateUiPanelsMask();
  }

  private void networkManagementTrapSendingCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getNetworkMgnTrapsConfigForm().updateUiPanelsMask();
  }

  private void bridgingGeneralCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getBridgingGeneralConfigForm().updateUiPanelsMask();
  }

  private void bridgingVLANCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getBridgingVLANConfigForm().updateUiPanelsMask();
  }

  private void bridgingAllowDenyListCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getBridgingAllowDenyListForm().updateUiPanelsMask();
  }

  private void airLinkPerformanceCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getAirLinkPerformanceParamsConfigForm().updateUiPanelsMask();
  }

  private void serviceGeneralCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getServiceGeneralConfigForm().updateUiPanelsMask();
  }

  private void serviceTrafficPrioritizationCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getTrafficPriorServiceForm().updateUiPanelsMask();
  }

  private void trafficWLPCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getWlpConfigForm().updateUiPanelsMask();
  }

  private void trafficDRAPCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getDrapConfigForm().updateUiPanelsMask();
  }

  private void serviceSLACheckBoxActionPerformed(ActionEvent e)
  {
    
  }

  private void securityCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getSecurityConfigForm().updateUiPanelsMask();
  }

  private void airInterfaceSURBFrequencyParamCheckBoxActionPerformed(ActionEvent e)
  {
    this.mainCfgForm.getSURBFrequencyConfigForm().updateUiPanelsMask();
  }

  private void initComponents()
  {
    // JFormDesigner - Component initialization - DO NOT EDIT //GEN-BEGIN:initComponents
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
    bridgingAllowDenyListCheckBox = new JCheckBox();
    bridgingAllowDenyListBtn = new JButton();
    airInterfaceGeneralParamCheckBox = new JCheckBox();
    airInterfaceGeneralParamBtn = new JButton();
    airLinkPerformanceCheckBox = new JCheckBox();
    airLinkPerformanceBtn = new JButton();
    airInterfaceFrequencyParamCheckBox = new JCheckBox();
    airInterfaceFrequencyParamBtn = new JButton();
    serviceGeneralCheckBox = new JCheckBox();
    serviceGeneralBtn = new JButton();
    airInterfaceSURBFrequencyParamCheckBox = new JCheckBox();
    airInterfaceSURBFrequencyParamBtn = new JButton();
    serviceTrafficPrioritizationCheckBox = new JCheckBox();
    serviceTrafficPrioritizationBtn = new JButton();
    airInterfaceBestAUCheckBox = new JCheckBox();
    airInterfaceBestAUBtn = new JButton();
    trafficWLPCheckBox = new JCheckBox();
    trafficWLPBtn = new JButton();
    networkManagementGeneralCheckBox = new JCheckBox();
    networkManagementGeneralBtn = new JButton();
    trafficDRAPCheckBox = new JCheckBox();
    trafficDRAPBtn = new JButton();
    networkManagementTrapSendingCheckBox = new JCheckBox();
    networkManagementTrapSendingBtn = new JButton();
    securityCheckBox = new JCheckBox();
    securityBtn = new JButton();
    bridgingGeneralCheckBox = new JCheckBox();
    bridgingGeneralBtn = new JButton();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(null);
    setPreferredSize(null);
    setLayout(new FormLayout(
      ColumnSpec.decodeSpecs("default"),
      new RowSpec[] {
        FormFactory.DEFAULT_ROWSPEC,
        FormFactory.LINE_GAP_ROWSPEC,
        new RowSpec(Sizes.dluY(10)),
        FormFactory.LINE_GAP_ROWSPEC,
        FormFactory.DEFAULT_ROWSPEC
      }));

    //======== panel1 ========
    {
      panel1.setLayout(new FormLayout(
        new ColumnSpec[] {
          FormFactory.DEFAULT_COLSPEC,
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(Sizes.dluX(90)),
          FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
          new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
        },
        RowSpec.decodeSpecs("default")));

      //---- taskNameLbl ----
      taskNameLbl.setText("TaskName");
      panel1.add(taskNameLbl, cc.xy(1, 1));
      panel1.add(taskNameTxt, cc.xy(3, 1));
    }
    add(panel1, cc.xy(1, 1));

    //======== multiConfigTabbedPane ========
    {
      multiConfigTabbedPane.setNextFocusableComponent(unitControlBtn);

      //======== equipmentsPanel ========
      {
        equipmentsPanel.setLayout(new FormLayout(
          new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(50)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(50)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(10))
          },
          new RowSpec[] {
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.FILL, Sizes.dluY(172), 0.0)
          }));

        //---- addBtn ----
        addBtn.setText("Add");
        equipmentsPanel.add(addBtn, cc.xy(3, 2));

        //---- removeBtn ----
        removeBtn.setText("Remove");
        equipmentsPanel.add(removeBtn, cc.xy(5, 2));

        //======== equipmentScrollPane ========
        {
          equipmentScrollPane.setPreferredSize(null);
        }
        equipmentsPanel.add(equipmentScrollPane, cc.xywh(1, 4, 7, 1));
      }
      multiConfigTabbedPane.addTab("Equipment", equipmentsPanel);

      //======== multipleConfigPanel ========
      {
        multipleConfigPanel.setLayout(new FormLayout(
          new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(10), 1.0),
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
            new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(10), 1.0)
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
            new RowSpec(Sizes.dluY(10))
          }));

        //---- unitControlCheckBox ----
        unitControlCheckBox.setText("UnitControl");
        unitControlCheckBox.setEnabled(false);
        unitControlCheckBox.setNextFocusableComponent(ipParametersBtn);
        unitControlCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            unitControlCheckBoxActionPerformed(e);
          }
        });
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
        bridgingVLANCheckBox.setEnabled(false);
        bridgingVLANCheckBox.setNextFocusableComponent(bridgingAllowDenyListBtn);
        bridgingVLANCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            bridgingVLANCheckBoxActionPerformed(e);
          }
        });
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
        ipParametersCheckBox.setEnabled(false);
        ipParametersCheckBox.setNextFocusableComponent(airInterfaceGeneralParamBtn);
        ipParametersCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            ipParametersCheckBoxActionPerformed(e);
          }
        });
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

        //---- bridgingAllowDenyListCheckBox ----
        bridgingAllowDenyListCheckBox.setText("BridgingAllowDenyList");
        bridgingAllowDenyListCheckBox.setEnabled(false);
        bridgingAllowDenyListCheckBox.setNextFocusableComponent(airLinkPerformanceBtn);
        bridgingAllowDenyListCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            bridgingAllowDenyListCheckBoxActionPerformed(e);
            bridgingAllowDenyListCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(bridgingAllowDenyListCheckBox, cc.xy(9, 5));

        //---- bridgingAllowDenyListBtn ----
        bridgingAllowDenyListBtn.setText("Open");
        bridgingAllowDenyListBtn.setNextFocusableComponent(bridgingAllowDenyListCheckBox);
        bridgingAllowDenyListBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            bridgingAllowDenyListBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(bridgingAllowDenyListBtn, cc.xy(11, 5));

        //---- airInterfaceGeneralParamCheckBox ----
        airInterfaceGeneralParamCheckBox.setText("AirInterfaceGeneralParameters");
        airInterfaceGeneralParamCheckBox.setEnabled(false);
        airInterfaceGeneralParamCheckBox.setNextFocusableComponent(airInterfaceFrequencyParamBtn);
        airInterfaceGeneralParamCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceGeneralParamCheckBoxActionPerformed(e);
          }
        });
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
        airLinkPerformanceCheckBox.setEnabled(false);
        airLinkPerformanceCheckBox.setNextFocusableComponent(serviceGeneralBtn);
        airLinkPerformanceCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airLinkPerformanceCheckBoxActionPerformed(e);
          }
        });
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
        airInterfaceFrequencyParamCheckBox.setText("AirInterfaceAUBUFrequencyParameters");
        airInterfaceFrequencyParamCheckBox.setEnabled(false);
        airInterfaceFrequencyParamCheckBox.setNextFocusableComponent(airInterfaceSURBFrequencyParamBtn);
        airInterfaceFrequencyParamCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceFrequencyParamCheckBoxActionPerformed(e);
          }
        });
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
        serviceGeneralCheckBox.setEnabled(false);
        serviceGeneralCheckBox.setNextFocusableComponent(serviceTrafficPrioritizationBtn);
        serviceGeneralCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            serviceGeneralCheckBoxActionPerformed(e);
          }
        });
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

        //---- airInterfaceSURBFrequencyParamCheckBox ----
        airInterfaceSURBFrequencyParamCheckBox.setText("AirInterfaceSURBFrequencyParameters");
        airInterfaceSURBFrequencyParamCheckBox.setEnabled(false);
        airInterfaceSURBFrequencyParamCheckBox.setNextFocusableComponent(airInterfaceBestAUBtn);
        airInterfaceSURBFrequencyParamCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceSURBFrequencyParamCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(airInterfaceSURBFrequencyParamCheckBox, cc.xy(3, 11));

        //---- airInterfaceSURBFrequencyParamBtn ----
        airInterfaceSURBFrequencyParamBtn.setText("Open");
        airInterfaceSURBFrequencyParamBtn.setNextFocusableComponent(airInterfaceSURBFrequencyParamCheckBox);
        airInterfaceSURBFrequencyParamBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceSURBFrequencyParamBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(airInterfaceSURBFrequencyParamBtn, cc.xy(5, 11));

        //---- serviceTrafficPrioritizationCheckBox ----
        serviceTrafficPrioritizationCheckBox.setText("ServiceTrafficPrioritization");
        serviceTrafficPrioritizationCheckBox.setEnabled(false);
        serviceTrafficPrioritizationCheckBox.setNextFocusableComponent(trafficWLPBtn);
        serviceTrafficPrioritizationCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            serviceTrafficPrioritizationCheckBoxActionPerformed(e);
          }
        });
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

        //---- airInterfaceBestAUCheckBox ----
        airInterfaceBestAUCheckBox.setText("AirInterfaceBestAU");
        airInterfaceBestAUCheckBox.setEnabled(false);
        airInterfaceBestAUCheckBox.setNextFocusableComponent(networkManagementGeneralBtn);
        airInterfaceBestAUCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceBestAUCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(airInterfaceBestAUCheckBox, cc.xy(3, 13));

        //---- airInterfaceBestAUBtn ----
        airInterfaceBestAUBtn.setText("Open");
        airInterfaceBestAUBtn.setNextFocusableComponent(airInterfaceBestAUCheckBox);
        airInterfaceBestAUBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            airInterfaceBestAUBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(airInterfaceBestAUBtn, cc.xy(5, 13));

        //---- trafficWLPCheckBox ----
        trafficWLPCheckBox.setText("TrafficWLP");
        trafficWLPCheckBox.setEnabled(false);
        trafficWLPCheckBox.setNextFocusableComponent(trafficDRAPBtn);
        trafficWLPCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            trafficWLPCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(trafficWLPCheckBox, cc.xy(9, 13));

        //---- trafficWLPBtn ----
        trafficWLPBtn.setText("Open");
        trafficWLPBtn.setNextFocusableComponent(trafficWLPCheckBox);
        trafficWLPBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            trafficWLPBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(trafficWLPBtn, cc.xy(11, 13));

        //---- networkManagementGeneralCheckBox ----
        networkManagementGeneralCheckBox.setText("NetworkManagementGeneral");
        networkManagementGeneralCheckBox.setEnabled(false);
        networkManagementGeneralCheckBox.setNextFocusableComponent(networkManagementTrapSendingBtn);
        networkManagementGeneralCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            networkManagementGeneralCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(networkManagementGeneralCheckBox, cc.xy(3, 15));

        //---- networkManagementGeneralBtn ----
        networkManagementGeneralBtn.setText("Open");
        networkManagementGeneralBtn.setNextFocusableComponent(networkManagementGeneralCheckBox);
        networkManagementGeneralBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            networkManagementGeneralBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(networkManagementGeneralBtn, cc.xy(5, 15));

        //---- trafficDRAPCheckBox ----
        trafficDRAPCheckBox.setText("TrafficDRAP");
        trafficDRAPCheckBox.setEnabled(false);
        trafficDRAPCheckBox.setNextFocusableComponent(securityBtn);
        trafficDRAPCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            trafficDRAPCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(trafficDRAPCheckBox, cc.xy(9, 15));

        //---- trafficDRAPBtn ----
        trafficDRAPBtn.setText("Open");
        trafficDRAPBtn.setNextFocusableComponent(trafficDRAPCheckBox);
        trafficDRAPBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            trafficDRAPBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(trafficDRAPBtn, cc.xy(11, 15));

        //---- networkManagementTrapSendingCheckBox ----
        networkManagementTrapSendingCheckBox.setText("NetworkManagementTrapSending");
        networkManagementTrapSendingCheckBox.setEnabled(false);
        networkManagementTrapSendingCheckBox.setNextFocusableComponent(bridgingGeneralBtn);
        networkManagementTrapSendingCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            networkManagementTrapSendingCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(networkManagementTrapSendingCheckBox, cc.xy(3, 17));

        //---- networkManagementTrapSendingBtn ----
        networkManagementTrapSendingBtn.setText("Open");
        networkManagementTrapSendingBtn.setNextFocusableComponent(networkManagementTrapSendingCheckBox);
        networkManagementTrapSendingBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            networkManagementTrapSendingBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(networkManagementTrapSendingBtn, cc.xy(5, 17));

        //---- securityCheckBox ----
        securityCheckBox.setText("Security");
        securityCheckBox.setEnabled(false);
        securityCheckBox.setNextFocusableComponent(MultipleConfigTaskMainPanel.this);
        securityCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            securityCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(securityCheckBox, cc.xy(9, 17));

        //---- securityBtn ----
        securityBtn.setText("Open");
        securityBtn.setNextFocusableComponent(securityCheckBox);
        securityBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            securityBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(securityBtn, cc.xy(11, 17));

        //---- bridgingGeneralCheckBox ----
        bridgingGeneralCheckBox.setText("BridgingGeneral");
        bridgingGeneralCheckBox.setEnabled(false);
        bridgingGeneralCheckBox.setNextFocusableComponent(bridgingVLANBtn);
        bridgingGeneralCheckBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            bridgingGeneralCheckBoxActionPerformed(e);
          }
        });
        multipleConfigPanel.add(bridgingGeneralCheckBox, cc.xy(3, 19));

        //---- bridgingGeneralBtn ----
        bridgingGeneralBtn.setText("Open");
        bridgingGeneralBtn.setNextFocusableComponent(bridgingGeneralCheckBox);
        bridgingGeneralBtn.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            bridgingGeneralBtnActionPerformed(e);
          }
        });
        multipleConfigPanel.add(bridgingGeneralBtn, cc.xy(5, 19));
      }
      multiConfigTabbedPane.addTab("MultipleConfig", multipleConfigPanel);
    }
    add(multiConfigTabbedPane, cc.xy(1, 5));
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }

  // JFormDesigner - Variables declaration - DO NOT EDIT  //GEN-BEGIN:variables
  private JPanel panel1;
  private JLabel taskNameLbl;
  private JTextField taskNameTxt;
  private JTabbedPane multiConfigTabbedPane;
  private JPanel equipmentsPanel;
  private JButton addBtn;
  private JButton removeBtn;
  private JScrollPane equipmentScrollPane;
  private JPanel multipleConfigPanel;
  private JCheckBox unitControlCheckBox;
  private JButton unitControlBtn;
  private JCheckBox bridgingVLANCheckBox;
  private JButton bridgingVLANBtn;
  private JCheckBox ipParametersCheckBox;
  private JButton ipParametersBtn;
  private JCheckBox bridgingAllowDenyListCheckBox;
  private JButton bridgingAllowDenyListBtn;
  private JCheckBox airInterfaceGeneralParamCheckBox;
  private JButton airInterfaceGeneralParamBtn;
  private JCheckBox airLinkPerformanceCheckBox;
  private JButton airLinkPerformanceBtn;
  private JCheckBox airInterfaceFrequencyParamCheckBox;
  private JButton airInterfaceFrequencyParamBtn;
  private JCheckBox serviceGeneralCheckBox;
  private JButton serviceGeneralBtn;
  private JCheckBox airInterfaceSURBFrequencyParamCheckBox;
  private JButton airInterfaceSURBFrequencyParamBtn;
  private JCheckBox serviceTrafficPrioritizationCheckBox;
  private JButton serviceTrafficPrioritizationBtn;
  private JCheckBox airInterfaceBestAUCheckBox;
  private JButton airInterfaceBestAUBtn;
  private JCheckBox trafficWLPCheckBox;
  private JButton trafficWLPBtn;
  private JCheckBox networkManagementGeneralCheckBox;
  private JButton networkManagementGeneralBtn;
  private JCheckBox trafficDRAPCheckBox;
  private JButton trafficDRAPBtn;
  private JCheckBox networkManagementTrapSendingCheckBox;
  private JButton networkManagementTrapSendingBtn;
  private JCheckBox securityCheckBox;
  private JButton securityBtn;
  private JCheckBox bridgingGeneralCheckBox;
  private JButton bridgingGeneralBtn;
  // JFormDesigner - End of variables declaration  //GEN-END:variables

  public JTable getEqTable()
  {
    return eqTable;
  }

  public JScrollPane getEquipmentScrollPane()
  {
    return equipmentScrollPane;
  }
  
  public JTextField getTaskNameTxt()
  {
    return taskNameTxt;
  }

  public JButton getBridgingVLANBtn()
  {
    return bridgingVLANBtn;
  }

  public JCheckBox getBridgingVLANCheckBox()
  {
    return bridgingVLANCheckBox;
  }

  public JCheckBox getIpParametersCheckBox()
  {
    return ipParametersCheckBox;
  }

  public void setIpParametersCheckBox(JCheckBox ipParametersCheckBox)
  {
    this.ipParametersCheckBox = ipParametersCheckBox;
  }

  public JButton getIpParametersBtn()
  {
    return ipParametersBtn;
  }

  public void setIpParametersBtn(JButton ipParametersBtn)
  {
    this.ipParametersBtn = ipParametersBtn;
  }

  public JCheckBox getAirInterfaceGeneralParamCheckBox()
  {
    return airInterfaceGeneralParamCheckBox;
  }

  public void setAirInterfaceGeneralParamCheckBox(JCheckBox airInterfaceGeneralParamCheckBox)
  {
    this.airInterfaceGeneralParamCheckBox = airInterfaceGeneralParamCheckBox;
  }

  public JButton getAirInterfaceGeneralParamBtn()
  {
    return airInterfaceGeneralParamBtn;
  }

  public void setAirInterfaceGeneralParamBtn(JButton airInterfaceGeneralParamBtn)
  {
    this.airInterfaceGeneralParamBtn = airInterfaceGeneralParamBtn;
  }

  public JCheckBox getAirInterfaceFrequencyParamCheckBox()
  {
    return airInterfaceFrequencyParamCheckBox;
  }

  public void setAirInterfaceFrequencyParamCheckBox(JCheckBox airInterfaceFrequencyParamCheckBox)
  {
    this.airInterfaceFrequencyParamCheckBox = airInterfaceFrequencyParamCheckBox;
  }

  public JButton getAirInterfaceFrequencyParamBtn()
  {
    return airInterfaceFrequencyParamBtn;
  }

  public void setAirInterfaceFrequencyParamBtn(JButton airInterfaceFrequencyParamBtn)
  {
    this.airInterfaceFrequencyParamBtn = airInterfaceFrequencyParamBtn;
  }

  public JButton getNetworkManagementGeneralBtn()
  {
    return networkManagementGeneralBtn;
  }

  public void setNetworkManagementGeneralBtn(JButton networkManagementGeneralBtn)
  {
    this.networkManagementGeneralBtn = networkManagementGeneralBtn;
  }

  public JCheckBox getNetworkManagementGeneralCheckBox()
  {
    return networkManagementGeneralCheckBox;
  }

  public void setNetworkManagementGeneralCheckBox(JCheckBox networkManagementGeneralCheckBox)
  {
    this.networkManagementGeneralCheckBox = networkManagementGeneralCheckBox;
  }

  public JButton getUnitControlBtn()
  {
    return unitControlBtn;
  }

  public void setUnitControlBtn(JButton unitControlBtn)
  {
    this.unitControlBtn = unitControlBtn;
  }

  public JCheckBox getUnitControlCheckBox()
  {
    return unitControlCheckBox;
  }

  public void setUnitControlCheckBox(JCheckBox unitControlCheckBox)
  {
    this.unitControlCheckBox = unitControlCheckBox;
  }

  public JCheckBox getAirInterfaceBestAUCheckBox()
  {
    return airInterfaceBestAUCheckBox;
  }

  public void setAirInterfaceBestAUCheckBox(JCheckBox airInterfaceBestAUCheckBox)
  {
    this.airInterfaceBestAUCheckBox = airInterfaceBestAUCheckBox;
  }

  public JButton getAirInterfaceBestAUBtn()
  {
    return airInterfaceBestAUBtn;
  }

  public void setAirInterfaceBestAUBtn(JButton airInterfaceBestAUBtn)
  {
    this.airInterfaceBestAUBtn = airInterfaceBestAUBtn;
  }

  public JCheckBox getAirLinkPerformanceCheckBox()
  {
    return airLinkPerformanceCheckBox;
  }

  public void setAirLinkPerformanceCheckBox(JCheckBox airLinkPerformanceCheckBox)
  {
    this.airLinkPerformanceCheckBox = airLinkPerformanceCheckBox;
  }

  public JButton getAirLinkPerformanceBtn()
  {
    return airLinkPerformanceBtn;
  }

  public void setAirLinkPerformanceBtn(JButton airLinkPerformanceBtn)
  {
    this.airLinkPerformanceBtn = airLinkPerformanceBtn;
  }

  
  public JButton getServiceGeneralBtn()
  {
    return serviceGeneralBtn;
  }

  public void setServiceGeneralBtn(JButton serviceGeneralBtn)
  {
    this.serviceGeneralBtn = serviceGeneralBtn;
  }

  public JCheckBox getServiceGeneralCheckBox()
  {
    return serviceGeneralCheckBox;
  }

  public void setServiceGeneralCheckBox(JCheckBox serviceGeneralCheckBox)
  {
    this.serviceGeneralCheckBox = serviceGeneralCheckBox;
  }

  public JButton getServiceTrafficPrioritizationBtn()
  {
    return serviceTrafficPrioritizationBtn;
  }

  public void setServiceTrafficPrioritizationBtn(JButton serviceTrafficPrioritizationBtn)
  {
    this.serviceTrafficPrioritizationBtn = serviceTrafficPrioritizationBtn;
  }

  public JCheckBox getServiceTrafficPrioritizationCheckBox()
  {
    return serviceTrafficPrioritizationCheckBox;
  }

  public void setServiceTrafficPrioritizationCheckBox(JCheckBox serviceTrafficPrioritizationCheckBox)
  {
    this.serviceTrafficPrioritizationCheckBox = serviceTrafficPrioritizationCheckBox;
  }

  public JButton getBridgingGeneralBtn()
  {
    return bridgingGeneralBtn;
  }

  public void setBridgingGeneralBtn(JButton bridgingGeneralBtn)
  {
    this.bridgingGeneralBtn = bridgingGeneralBtn;
  }

  public JCheckBox getBridgingGeneralCheckBox()
  {
    return bridgingGeneralCheckBox;
  }

  public void setBridgingGeneralCheckBox(JCheckBox bridgingGeneralCheckBox)
  {
    this.bridgingGeneralCheckBox = bridgingGeneralCheckBox;
  }

  public JCheckBox getSecurityCheckBox()
  {
    return securityCheckBox;
  }

  public void setSecurityCheckBox(JCheckBox securityCheckBox)
  {
    this.securityCheckBox = securityCheckBox;
  }

  public JButton getSecurityBtn()
  {
    return securityBtn;
  }

  public void setSecurityBtn(JButton securityBtn)
  {
    this.securityBtn = securityBtn;
  }

  public JButton getNetworkManagementTrapSendingBtn()
  {
    return networkManagementTrapSendingBtn;
  }

  public void setNetworkManagementTrapSendingBtn(JButton networkManagementTrapSendingBtn)
  {
    this.networkManagementTrapSendingBtn = networkManagementTrapSendingBtn;
  }

  public JCheckBox getNetworkManagementTrapSendingCheckBox()
  {
    return networkManagementTrapSendingCheckBox;
  }

  public void setNetworkManagementTrapSendingCheckBox(JCheckBox networkManagementTrapSendingCheckBox)
  {
    this.networkManagementTrapSendingCheckBox = networkManagementTrapSendingCheckBox;
  }

  public JButton getTrafficDRAPBtn()
  {
    return trafficDRAPBtn;
  }

  public void setTrafficDRAPBtn(JButton trafficDRAPBtn)
  {
    this.trafficDRAPBtn = trafficDRAPBtn;
  }

  public JCheckBox getTrafficDRAPCheckBox()
  {
    return trafficDRAPCheckBox;
  }

  public void setTrafficDRAPCheckBox(JCheckBox trafficDRAPCheckBox)
  {
    this.trafficDRAPCheckBox = trafficDRAPCheckBox;
  }

  public JButton getTrafficWLPBtn()
  {
    return trafficWLPBtn;
  }

  public void setTrafficWLPBtn(JButton trafficWLPBtn)
  {
    this.trafficWLPBtn = trafficWLPBtn;
  }

  public JCheckBox getTrafficWLPCheckBox()
  {
    return trafficWLPCheckBox;
  }

  public void setTrafficWLPCheckBox(JCheckBox trafficWLPCheckBox)
  {
    this.trafficWLPCheckBox = trafficWLPCheckBox;
  }

  public JButton getBridgingAllowDenyListBtn()
  {
    return bridgingAllowDenyListBtn;
  }

  public JCheckBox getBridgingAllowDenyListCheckBox()
  {
    return bridgingAllowDenyListCheckBox;
  }

  public JButton getAirInterfaceSURBFrequencyParamBtn()
  {
    return airInterfaceSURBFrequencyParamBtn;
  }

  public JCheckBox getAirInterfaceSURBFrequencyParamCheckBox()
  {
    return airInterfaceSURBFrequencyParamCheckBox;
  }
}
