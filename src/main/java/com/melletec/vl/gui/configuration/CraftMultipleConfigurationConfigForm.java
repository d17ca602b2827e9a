/*
 * Builds the multiple-configuration screen, which pushes the same chosen settings to many
 * subscriber units behind an access unit at once. fillUI turns unit records into table rows. The
 * check boxes record which setting screens are active in selectedScreens and enable Run only when
 * a row and a screen are both selected. Run asks where to save the log and then starts a
 * background thread. That thread hands each selected row to a fixed thread pool. Each worker reads
 * the unit's current objects, lets every active screen edit clones of them, writes the clones back
 * and then sends each screen's commands. Progress goes to a shared text area and, optionally, a
 * file.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.domain.logic.Helpers;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.snmp.SNMPMOAccessSession;
import com.melletec.mediation.snmp.SNMPNetworkResourceHandler;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.Equipment;
import com.melletec.model.Manageable;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.EquipmentAgentException;
import com.melletec.services.ServiceException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.TextAreaMultiThreading;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.FrameUtil;
import com.melletec.vl.configuration.errors.VlConfigurationErrorHandler;
import com.melletec.vl.configuration.errors.VlEquipmentAgentException;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigAirInterfaceBestAUConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigAirInterfaceFrequencyConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigAirInterfaceGeneralConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigAirLinkPerformanceConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigBridgingGeneralConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigBridgingVLANConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigIpParametersConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigNetworkMngGeneralConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigSecurityConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigServiceGeneralConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigServiceTrafficPriorConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.CraftMultipleConfigUnitControlConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCountryCodeEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.protocols.snmp.VlSNMPMOAccessSession;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.log4j.Logger;

/**
 * Uses the shared entity and the per-screen forms as the source of settings. Uses the SU table in
 * the panel as the list of target units, keyed by the MAC column text.
 */
public class CraftMultipleConfigurationConfigForm extends UnifiedMOsConfigForm<CraftMultipleConfigurationPanel> {

  private static final Logger logger = Logger
          .getLogger(CraftMultipleConfigurationConfigForm.class);

  /**
   * Column indexes of the SU table model. The status column is not named here; setRowStatusSU
   * writes it at the literal index 6.
   */
  public static final int SELECT_COLUMN = 5;
  private static final int RUNNING_SW_VERSION_COL = 4;
  private static final int SHADOW_SW_VERSION_COL = 3;
  private static final int MAIN_SW_VERSION_COL = 2;
  private static final int MAC_ADDRESS_COL = 1;
  private static final int NAME_COL = 0;
  private static final Internationalizer i18n = Internationalizer
          .getInternationalizer(CraftMultipleConfigurationConfigForm.class);

  /**
   * Maps the MAC string shown in the table, formatted with "-" separators, to the record that row
   * was built from. getSUfromRow reads it back from worker threads. A second record with the same
   * MAC replaces the first one.
   */
  private HashMap<String, VlAUNewAdbEntry> entriesSUIndex = new HashMap<String, VlAUNewAdbEntry>();
      
  private CraftMultipleConfigurationPanelLog panelLog;

  private TextAreaMultiThreading multiLog;

  private volatile boolean multConfigAbort = false; // Boolean is not thread-safe!!!

  /**
   * True while runMultipleConfigTask is executing. The log frame's close button and window-close
   * handler refuse to dispose the frame while it is set.
   */
  private volatile boolean  multconfigIsRunning = false; 
  
  /**
   * Becomes true once a run has been started from openRunFrame. fillUI uses it to enable the Log
   * button, so saved logs can only be opened after at least one run in this form's lifetime.
   */
  private Boolean isMultConfigFinished = false;

  /**
   * The directory offered by the file choosers. It is static and is overwritten with the parent
   * folder of every file the user saves to or opens, so all instances share the last directory
   * used.
   */
  private static String DEFAULT_LOG_PATH = System
          .getProperty("com.melletec.home")
          + "/filesystem/firmware";

  // not allow to upload file larger than 20MB
  private static final int MAX_UPLOAD_FILE_SIZE = 20 * 1024 * 1024;

  /**
   * Size of the worker pool, so at most this many units are configured at the same time. Defaults
   * to 30 and can be changed with the named system property.
   */
  private static final int FIXED_POOL_THREADS_NUM = Integer
          .getInteger(
                  "com.melletec.vl.gui.configuration.fixedCraftMultipleConfigThreadPool",
                  30);
  /**
   * Seconds allowed per batch of pool-sized work when runTask waits for the pool to drain.
   * Defaults to 600 and can be changed with the named system property.
   */
  private static final int THREAD_WAIT_SECONDS = Integer
          .getInteger(
                  "com.melletec.vl.gui.configuration.threadCraftMultipleConfigWaitSecs",
                  600);

  /**
   * Created anew for every run in runTask and shut down at the end of that run.
   */
  private ExecutorService executor;
  
  public CraftMultipleConfigurationPanel panel;

  /**
   * Keys are the screen form instances and values their check box state. updateEquipmentMOs,
   * sendCommands and setRunBtnState only act on entries whose value is true. Because this is a
   * HashMap, screens are visited in no fixed order.
   */
  private Map<CraftPanelConfigForm, Boolean> selectedScreens;
  
  /**
   * Shared entity. It decides which managed objects are fetched per device, holds the UI panel
   * mask and is also the entity of the air link performance form.
   */
  private CraftMultipleConfigEntity entity; 
  
  /**
   * Entity of the frequency form, kept separately so fillUI can set its default frequency band.
   */
  private CraftMultipleConfigEntity airFreqEntity; 

  // screen ItParameters
  private CraftMultipleConfigIpParametersConfigForm<CraftMultipleConfigEntity> ipParametersConfigForm;

  private CraftMultipleConfigAirInterfaceGeneralConfigForm<CraftMultipleConfigEntity> airInterfaceGeneralConfigForm;

  private CraftMultipleConfigAirInterfaceFrequencyConfigForm<CraftMultipleConfigEntity> airInterfaceFrequencyConfigForm;

  private CraftMultipleConfigAirInterfaceBestAUConfigForm<CraftMultipleConfigEntity> airInterfaceBestAUConfigForm;

  private CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity> unitControlConfigForm;

  private CraftMultipleConfigNetworkMngGeneralConfigForm<CraftMultipleConfigEntity> networkMngGeneralConfigForm;

  private CraftMultipleConfigBridgingVLANConfigForm<CraftMultipleConfigEntity> bridgingVLANConfigForm;

  private CraftMultipleConfigSecurityConfigForm<CraftMultipleConfigEntity> securityConfigForm;

  private CraftMultipleConfigServiceGeneralConfigForm<CraftMultipleConfigEntity> serviceGeneralConfigForm;

  private CraftMultipleConfigAirLinkPerformanceConfigForm<CraftMultipleConfigEntity> airLinkPerformanceConfigForm;

  private CraftMultipleConfigBridgingGeneralConfigForm<CraftMultipleConfigEntity> bridgingGeneralConfigForm;

  private CraftMultipleConfigServiceTrafficPriorConfigForm<CraftMultipleConfigEntity> trafficServicePriorConfigForm;

  private static String LINE_SEPARATOR;

  static {
    // Falls back to "\n" when the line.separator property is missing, so log lines always end with
    // a break.
    String separator = System.getProperty("line.separator");
    if (null == separator) {
      separator = "\n";
    }
    LINE_SEPARATOR = separator;
  }

  /**
   * Must run after initForms, because the keys are the form instances. If it ran before, all
   * twelve keys would be null and would collapse into a single null entry.
   */
  private void initSelectedScreensList() {
    selectedScreens = new HashMap<CraftPanelConfigForm, Boolean>();

    selectedScreens.put(ipParametersConfigForm,false);
    selectedScreens.put(airInterfaceGeneralConfigForm,false);
    selectedScreens.put(airInterfaceFrequencyConfigForm,false);
    selectedScreens.put(airInterfaceBestAUConfigForm,false);
    selectedScreens.put(unitControlConfigForm,false);
    selectedScreens.put(bridgingVLANConfigForm,false);
    selectedScreens.put(networkMngGeneralConfigForm,false);
    selectedScreens.put(securityConfigForm,false);
    selectedScreens.put(serviceGeneralConfigForm,false);
    selectedScreens.put(airLinkPerformanceConfigForm,false);
    selectedScreens.put(bridgingGeneralConfigForm,false);
    selectedScreens.put(trafficServicePriorConfigForm,false);
  }
  
  
  /**
   * Builds the forms before the selection map that is keyed on them. All screens start out
   * unchecked.
   */
  public CraftMultipleConfigurationConfigForm() {
    initForms();
    initSelectedScreensList();
  }

  /**
   * Returns null when f is not a regular file. Also returns null when the file is 20 MB or larger,
   * because fileData is then never allocated. Read errors are logged at debug level, and whatever
   * array was allocated is returned.
   */
  public byte[] getFileContentAsByte(File f) {
    if (!f.isFile()) {
      return null;
    }
    byte[] fileData = null;
    try {
      long flen = f.length();
      if (flen < MAX_UPLOAD_FILE_SIZE) {
        fileData = new byte[(int) flen];
        try (FileInputStream fis = new FileInputStream(f)) {
          fis.read(fileData);
        }

      }
    } catch (Exception e) {
      logger.debug("", e);

    }
    return fileData;
  }

  public CraftMultipleConfigEntity getEntity() {
    return entity;
  }
  
  /**
   * The four requests are placed at fixed positions 0 to 3, and fillUI casts
   * managedObjects.get(0..3) by those same positions. Reordering them here would break the casts
   * there. "*" asks for every table row, and "0" asks for the single scalar instance.
   */
  public List<UnifiedMORequest> getManagedObjectRequests() {
    List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();

    moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
    moRequests.add(1, ctx.createRequest("BS", VlCountryCodeEntry.class, "*"));
    moRequests.add(2, ctx.createRequest("BS", VlCountryCodeParametersScalar.class, "0"));
    moRequests.add(3, ctx.createRequest("BS", VlCCParamsEntry.class, "*"));
    
    return moRequests;
  }

  /**
   * Each screen form is given the same owner, its button and its check box. Most forms also get a
   * fresh entity of their own. The exceptions are the frequency form, which shares airFreqEntity,
   * and the air link performance form, which shares entity.
   */
  public void initForms() {

    // InversionOfControl
    
    entity = new CraftMultipleConfigEntity();
    ipParametersConfigForm = new CraftMultipleConfigIpParametersConfigForm<CraftMultipleConfigEntity>(
            new CraftMultipleConfigEntity(), this,
            getUI().getIpParametersBtn(), getUI()
            .getIpParametersCheckBox());
    airInterfaceGeneralConfigForm =new CraftMultipleConfigAirInterfaceGeneralConfigForm<CraftMultipleConfigEntity>(
            new CraftMultipleConfigEntity(), this,
            getUI().getAirInterfaceGeneralParamBtn(), getUI()
            .getAirInterfaceGeneralParamCheckBox());
    
    // Kept in a field so setAUAIFrequencyBand can later write the default band into the frequency
    // form's entity.
    airFreqEntity = new CraftMultipleConfigEntity();    
    airInterfaceFrequencyConfigForm = new CraftMultipleConfigAirInterfaceFrequencyConfigForm<CraftMultipleConfigEntity>( 
    		airFreqEntity, this, getUI().getAirInterfaceFrequencyParamBtn(), 
    		getUI().getAirInterfaceFrequencyParamCheckBox());
    
    airInterfaceBestAUConfigForm = new CraftMultipleConfigAirInterfaceBestAUConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getAirInterfaceBestAUBtn(), 
    		getUI().getAirInterfaceBestAUCheckBox()); 
  
    bridgingVLANConfigForm = new CraftMultipleConfigBridgingVLANConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getBridgingVLANBtn(), 
    		getUI().getBridgingVLANCheckBox());
 
    securityConfigForm = new CraftMultipleConfigSecurityConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getSecurityBtn(), getUI().getSecurityCheckBox());

    networkMngGeneralConfigForm = new CraftMultipleConfigNetworkMngGeneralConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getNetworkManagementGeneralBtn(), getUI().getNetworkManagementGeneralCheckBox());
    
    airLinkPerformanceConfigForm = new CraftMultipleConfigAirLinkPerformanceConfigForm<CraftMultipleConfigEntity>(
    		entity, this, getUI().getAirLinkPerformanceBtn(), getUI().getAirLinkPerformanceCheckBox());

    serviceGeneralConfigForm = new CraftMultipleConfigServiceGeneralConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getServiceGeneralBtn(), 
    		getUI().getServiceGeneralCheckBox()); 

    bridgingGeneralConfigForm = new CraftMultipleConfigBridgingGeneralConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getBridgingGeneralBtn(), 
    		getUI().getBridgingGeneralCheckBox()); 
    
    trafficServicePriorConfigForm = new CraftMultipleConfigServiceTrafficPriorConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getServiceTrafficPrioritizationBtn(), 
    		getUI().getServiceTrafficPrioritizationCheckBox());
   
    unitControlConfigForm = new CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity>(
    		new CraftMultipleConfigEntity(), this, getUI().getUnitControlBtn(), 
    		getUI().getUnitControlCheckBox());

  }

  public CraftMultipleConfigurationPanel getPanel() {
    return panel;
  }

  /**
   * Creates the panel and stores it in the public panel field. Run and Log open their frames, and
   * every screen check box routes to its own handler.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected CraftMultipleConfigurationPanel initUIComponent() {
	  
    CraftMultipleConfigurationPanel craftMultipleConfigTaskMainPanel = new CraftMultipleConfigurationPanel(this);
    panel=craftMultipleConfigTaskMainPanel;
    craftMultipleConfigTaskMainPanel.getBtnRun().addActionListener(
            new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                openRunFrame();
              }
            });

    craftMultipleConfigTaskMainPanel.getBtnLog().addActionListener(
            new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                openLogFrame();
              }
            });

    // listener for table model changes
    craftMultipleConfigTaskMainPanel.getTableSUModel().addTableModelListener(
            new TableModelListener() {
              // Any edit of the table, including ticking the select column, re-evaluates whether
              // Run may be enabled.
              public void tableChanged(TableModelEvent e) {
                setRunBtnState();
              }
            });


    craftMultipleConfigTaskMainPanel.getIpParametersCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        ipParametersCheckBoxActionPerformed();
      }
    });

    craftMultipleConfigTaskMainPanel.getUnitControlCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        unitControlCheckBoxActionPerformed();
      }
    });


    craftMultipleConfigTaskMainPanel.getAirInterfaceGeneralParamCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        airInterfaceGeneralCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getAirInterfaceFrequencyParamCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        airInterfaceFrequencyCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getAirInterfaceBestAUCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        airInterfaceBestAUCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getBridgingVLANCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bridgingVLANCheckBoxActionPerformed();
      }
    });

    craftMultipleConfigTaskMainPanel.getNetworkManagementGeneralCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        networkManagementGeneralCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getSecurityCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        securityBtnCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getServiceGeneralCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        serviceGeneralCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getAirLinkPerformanceCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        airLinkPerformanceCheckBoxActionPerformed();
      }
    });

    craftMultipleConfigTaskMainPanel.getBridgingGeneralCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bridgingGeneralCheckBoxActionPerformed();
      }
    });
    craftMultipleConfigTaskMainPanel.getServiceTrafficPrioritizationCheckBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        serviceTrafficPrioritizationCheckBoxActionPerformed();
      }
    });

    return craftMultipleConfigTaskMainPanel;
  }

  /**
   * Rebuilds the SU table from the access unit's new-ADB records, then derives the default
   * frequency band. Index, row counter and the MAC map are cleared first, so a refresh never mixes
   * old and new rows.
   */
  @SuppressWarnings("unchecked")
public void fillUI(List<Object> managedObjects) {

    CraftMultipleConfigurationPanel panel = getUI();
    int row = 0;
    final int rowTableCount = 0;
    entriesSUIndex.clear();
    final SimpleRowTableModel tModel = panel
            .getTableSUModel();
    tModel.clearTable();
    String macAddr = "";

    // Position 0 holds the VlAUNewAdbEntry records, matching the order set in
    // getManagedObjectRequests.
    UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(0);
    Collection<VlAUNewAdbEntry> auNewAdbInstances = auNewAdbEntryMO.getInstances();
    for (VlAUNewAdbEntry auAdbEntryInstance : auNewAdbInstances) {
      // Records of unit type 23, 29, 30 or 31 get no row. row only advances for added rows, so
      // table rows stay contiguous: with types 5, 23 and 7, the rows are 0 and 1.
      if (23 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType() || 29 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType() || 30 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType() || 31 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType()) {
        // new equipment types are not supported by craft(multiple) config task
      } else {
        fillTableRow(tModel, row, auAdbEntryInstance);
        row++;
      }
    }

    CraftMultipleConfigurationPanel puiResult = getUI();
    // Every row is filled with its select cell set to false, so Run starts disabled until the user
    // ticks a row and a screen.
    puiResult.getBtnRun().setEnabled(false);


    // The Log button is only offered after a run has been started in this form.
    if (isMultConfigFinished)
  	  getUI().getBtnLog().setEnabled(true);
    else
  	  getUI().getBtnLog().setEnabled(false);

    
    
    // Set default FrequencyBand in AirInterfaceFrequency

    UnifiedMOSupport<VlCountryCodeEntry> auCountryCodeListMOs = (UnifiedMOSupport<VlCountryCodeEntry>) managedObjects.get(1);
    UnifiedMOSupport<VlCountryCodeParametersScalar> auCountryCodeScalarMOs = (UnifiedMOSupport<VlCountryCodeParametersScalar>) managedObjects.get(2);
    UnifiedMOSupport<VlCCParamsEntry> auCCParamsListMOs =  (UnifiedMOSupport<VlCCParamsEntry>) managedObjects.get(3);
    
    setAUAIFrequencyBand(auCountryCodeListMOs, auCountryCodeScalarMOs, auCCParamsListMOs);
    
  }

/**
 * Selects the country code entry named by the scalar's select value. The entry's name then picks
 * the band through substring tests. The first match wins, so a name containing both "2.4" and
 * "5.8" yields "2.4". A name matching none of the tests leaves the band unchanged.
 */
private void setAUAIFrequencyBand(UnifiedMOSupport<VlCountryCodeEntry> auCountryCodeListMOs,
                                  UnifiedMOSupport<VlCountryCodeParametersScalar> auCountryCodeScalarMOs,
                                  UnifiedMOSupport<VlCCParamsEntry> auCCParamsListMOs) {

  // get countrCode scalar instance
  VlCountryCodeParametersScalar countryCodeParamScalarInstance = auCountryCodeScalarMOs.findInstance("0");
  // The scalar's select value is also the index into the country code table and the prefix of the
  // CC parameter row keys.
  Integer countryCodeSelect = countryCodeParamScalarInstance.getBrzaccVLCountryCodeSelect();
  // get countryCodeEntry instance (using countryCodeSelect)
  VlCountryCodeEntry countryCodeEntry = auCountryCodeListMOs.findInstance(String.valueOf(countryCodeSelect));
  String countryCode = countryCodeEntry.getBrzaccVLCCName();
  // case 2.4
  if(countryCode.contains("2.4")) {
	  airFreqEntity.setAUFrequencyBand("2.4");
  }
  // case 4.9
  else if(countryCode.contains("4.9")) {
	  // get allowed bandwith of indices 1 and 2
	  Integer b1 = auCCParamsListMOs.findInstance(countryCodeSelect + ".1").getBrzaccVLCCAllowedBandwidth();
	  Integer b2 = auCCParamsListMOs.findInstance(countryCodeSelect + ".2").getBrzaccVLCCAllowedBandwidth();	  
	  // For a 4.9 code, rows "<select>.1" and "<select>.2" are read. If either allowed bandwidth
	  // equals 5, the band is "4.9 FCC", otherwise "4.9 VL". For example, with select 3 and
	  // bandwidths 10 and 5, the result is "4.9 FCC".
	  if(5 == b1 || 5 == b2) {
		  airFreqEntity.setAUFrequencyBand("4.9 FCC");
	  }
	  else {
		  airFreqEntity.setAUFrequencyBand("4.9 VL");
	  }
  }
  else if(countryCode.contains("5.2")) {
	  airFreqEntity.setAUFrequencyBand("5.2");
  }
  else if(countryCode.contains("5.3")) {
	  airFreqEntity.setAUFrequencyBand("5.3");
  }    
  else if(countryCode.contains("5.4")) {
	  airFreqEntity.setAUFrequencyBand("5.4");
  }    
  else if(countryCode.contains("5.8")) {
	  airFreqEntity.setAUFrequencyBand("5.8");
  }   
  else if(countryCode.contains("900")) {
	  // A name containing "900" is stored as "0.9", not as "900".
	  airFreqEntity.setAUFrequencyBand("0.9");
  }

}

  /**
   * Writes one unit into the given row. The MAC column text, formatted with "-", is both the
   * model's row key and the key into entriesSUIndex, which is how workers later find the record
   * for a row.
   */
  private void fillTableRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance) {
    String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
    String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
    String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
    String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
    String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());

    // The row must exist before setInitialValueAt can fill its cells, so the row is added first.
    tModel.addNewRow(macAddress, true);
    tModel.setInitialValueAt(name, row, NAME_COL);
    tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
    tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
    tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
    tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
    tModel.setInitialValueAt(false, row, SELECT_COLUMN);

    entriesSUIndex.put(macAddress, auAdbEntryInstance);

    if (23 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType()
            || 29 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType()
            || 30 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType()
            || 31 == auAdbEntryInstance.getBrzaccVLNewAdbUnitType()) {
      tModel.setRowState(row, SimpleRowTableModel.STATE_DELETED);
    }
  }

  public String formatSoftwareVersion(String swver) {
    swver = swver.replaceAll("[^01-9]+", " ");
    swver = swver.trim();
    swver = swver.replace(' ', '.');

    return swver;
  }

  @Override
  public String getHelpTopic() {
    String result = "ngnms.vl.help.craft_multiple_config";
    return result;
  }

  /**
   * Opens the log frame in viewing mode: only Open and Close are shown. Open loads a saved log
   * into the text area.
   */
  private void openLogFrame() {

    JFrame mf = FrameUtil.createModalFrame(getParentWindow(getUI()));

    panelLog = getPanelLog();
    panelLog.getBtnLogStart().setEnabled(false);
    panelLog.getBtnLogStart().setVisible(false);
    panelLog.getBtnLogAbort().setEnabled(false);
    panelLog.getBtnLogAbort().setVisible(false);
    panelLog.getBtnLogOpen().setEnabled(true);
    panelLog.getBtnLogOpen().setVisible(true);
    panelLog.getBtnLogSave().setEnabled(false);
    panelLog.getBtnLogSave().setVisible(false);
    panelLog.getBtnLogClose().setEnabled(true);
    panelLog.getBtnLogClose().setVisible(true);
    panelLog.getProgressBar().setVisible(false);
    panelLog.getCheckAutoscroll().setVisible(false);
    panelLog.getCheckAutoscroll().setEnabled(false);

    initMultiLog();
    displayFrame(mf, i18n.translateString("SWUPLog"), panelLog, 400, 400);

  }

  private void removeActionListeners(AbstractButton ab) {
    for (ActionListener al : ab.getActionListeners())
      ab.removeActionListener(al);
  }

  /**
   * The panel is reused from frame to frame, so its listeners are handled here. Close and
   * auto-scroll listeners are removed and added again, so each new frame gets one handler bound to
   * itself. Otherwise earlier handlers would keep disposing frames that were already closed.
   */
  private void displayFrame(final JFrame frame, String title, JPanel panel,
                            final int width, final int height) {
    frame.setTitle(title);
    // Window closing is handled by the listener below, so the frame cannot be closed while a run
    // is in progress.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if (!multconfigIsRunning)
          frame.dispose();
      }
    });
    // Only Close and auto-scroll are reset here. The Abort and Open listeners are attached once,
    // in getPanelLog.
    removeActionListeners(panelLog.getBtnLogClose());
    panelLog.getBtnLogClose().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!multconfigIsRunning)
          frame.dispose();
      }
    });
    removeActionListeners(panelLog.getCheckAutoscroll());
    panelLog.getCheckAutoscroll().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        multiLog
                .setAutoscroll(((JCheckBox) e.getSource()).isSelected());
      }
    });

    // Enforces the minimum size by snapping the frame back to width by height whenever the user
    // shrinks it below either value.
    frame.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        if (frame.getWidth() < width || frame.getHeight() < height)
          frame.setSize(width, height);
      }
    });

    frame.getContentPane().add(panel);

    // Centres the frame on the screen of its graphics configuration. For example, a 1920x1080
    // screen and a 400x400 frame give the location (760, 340).
    int maxWidth = (int) frame.getGraphicsConfiguration().getBounds()
            .getWidth();
    int maxHeight = (int) frame.getGraphicsConfiguration().getBounds()
            .getHeight();

    frame.setSize(width, height);
    frame.setMinimumSize(new Dimension(width, height));
    frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);

    try {
      frame.setVisible(true);
    } catch (NullPointerException npe) {
    }
  }

  /**
   * Switches the reused log panel into run mode: Abort is active, Close is visible but disabled
   * until runMultipleConfigTask ends, and the progress bar and auto-scroll are shown. The panel
   * must be set before initMultiLog, which wraps its text area.
   */
  private void openRunFrame() {
    panelLog = getPanelLog();
    panelLog.getBtnLogStart().setEnabled(false);
    panelLog.getBtnLogStart().setVisible(false);
    panelLog.getBtnLogAbort().setEnabled(true);
    panelLog.getBtnLogAbort().setVisible(true);
    panelLog.getBtnLogOpen().setEnabled(false);
    panelLog.getBtnLogOpen().setVisible(false);
    panelLog.getBtnLogSave().setEnabled(false);
    panelLog.getBtnLogSave().setVisible(false);
    panelLog.getBtnLogClose().setEnabled(false);
    panelLog.getBtnLogClose().setVisible(true);
    panelLog.getProgressBar().setVisible(true);
    panelLog.getCheckAutoscroll().setVisible(true);
    panelLog.getCheckAutoscroll().setEnabled(true);

    // The proposed file name is the current time in this pattern, which already has only digits
    // and underscores. The replaceAll then finds nothing to change.
    SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    String logFile = DEFAULT_LOG_PATH + "/"
            + df.format(new Date()).replaceAll("[ .:/]+", "_") + ".log";

    initMultiLog();

//    Switch Process Log
    Window parent = getParentWindow(getUI());
    // The three buttons map to the YES, NO and CANCEL results, and Cancel is the default.
    Object[] options = {i18n.translateString("SWUPLogSaveYes"),
            i18n.translateString("SWUPLogSaveNo"),
            i18n.translateString("SWUPLogSaveCancel")};
    int n = JOptionPane.showOptionDialog(parent, i18n
            .translateString("SWUPLogSaveTo"), i18n
            .translateString("SWUPRun"), JOptionPane.YES_NO_CANCEL_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, options, options[2]);

    JFrame mf = FrameUtil.createModalFrame(parent);
    switch (n) {
      case JOptionPane.YES_OPTION:

        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File(logFile));

        // Only an approved save dialog enters this branch. Any other result leaves the if without
        // a break, so control falls into the NO_OPTION case and the task runs without a log file.
        int returnVal = fc.showSaveDialog(parent);
        File file = null;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          file = fc.getSelectedFile();
          logFile = file.getAbsolutePath();
          // Remembers the chosen folder in the static default path for later dialogs.
          DEFAULT_LOG_PATH = file.getParent();

//           test file name lenght, allow only 104chars
          file = new File(logFile);
          // A file name longer than 104 characters shows an error and breaks out of the switch, so
          // no task is started.
          if (file.getName().length() > 104) {
            FrameUtil.showError(parent, i18n
                    .translateString("invalidFileName"), i18n
                    .translateString("Error"));
            break;
          }
          multiLog.setText(logFile + LINE_SEPARATOR + LINE_SEPARATOR);
          try {
            // The writer is created before the worker thread starts, and the thread gets it as its
            // only reference for file output.
            final FileWriter logBuff = new FileWriter(logFile);
            new Thread() {
              public void run() {
                runMultipleConfigTask(logBuff);
              }
            }.start();
            displayFrame(mf, i18n.translateString("SWUPRun"),
                    panelLog, 400, 400);
            isMultConfigFinished = true;
            logBuff.close();
          } catch (IOException ioe) {
            logger.error("can't open log file", ioe);
          }

          doRefresh();
          break;
        }
      // Runs the task with a null writer. Every file write is then skipped by appendToLogFile, and
      // the text area keeps the only record.
      case JOptionPane.NO_OPTION:
        multiLog.setText(i18n.translateString("SWUPLogNoFile")
                + LINE_SEPARATOR + LINE_SEPARATOR);
        new Thread() {
          public void run() {
            runMultipleConfigTask(null);
          }
        }.start();

        displayFrame(mf, i18n.translateString("SWUPRun"), panelLog,
                400, 400);
        doRefresh();
        isMultConfigFinished = true;
      // Cancel, and any other result such as closing the dialog, starts nothing.
      case JOptionPane.CANCEL_OPTION:
      default:
    }

  }

  /**
   * Creates the log panel lazily and attaches the Abort and Open listeners only on that first
   * creation. Later calls return the same panel.
   */
  private CraftMultipleConfigurationPanelLog getPanelLog() {

    if (panelLog == null) {
      panelLog = new CraftMultipleConfigurationPanelLog();

      // Abort only raises the volatile flag. Each worker checks it once, before it starts touching
      // its device, so devices already in progress run to completion.
      panelLog.getBtnLogAbort().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          multConfigAbort = true;
        }
      });

      // Shows the chosen file's path, a blank line and its contents, then remembers the file's
      // folder as the new default path.
      panelLog.getBtnLogOpen().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JFileChooser fc = new JFileChooser(DEFAULT_LOG_PATH);
          int returnVal = fc.showOpenDialog(panelLog);

          if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            multiLog.setText(file.getAbsolutePath() + LINE_SEPARATOR
                    + LINE_SEPARATOR
                    + new String(getFileContentAsByte(file)));
            DEFAULT_LOG_PATH = file.getParent();
          }
        }
      });

    }

    return panelLog;

  }

  /**
   * Wraps the text area of panelLog once and reuses it for every later run. panelLog must already
   * exist, which both callers ensure through getPanelLog.
   */
  private void initMultiLog() {
    if (multiLog == null)
      multiLog = new TextAreaMultiThreading(panelLog.getTxtAreaLog());
  }

  private Window getParentWindow(Component comp) {
    final Window w = (Window) SwingUtilities.getAncestorOfClass(
            Window.class, comp);
    return w;
  }

  private void doRefresh() {
    ((FormsConfigSectionView) getActionCommandCallback()).refresh(true);
  }

  @Override
  public boolean canApply() {
    return false;
  }

  /**
   * Builds "HH:mm:ss --- <status>: <message>" followed by newLines line separators. Either key is
   * left out when it is the empty string, and the colon only appears when both are present. For
   * example, ("", "MultipleConfTaskStarted", 2) gives "12:00:05 --- " plus the translated message
   * and two separators.
   */
  private String logStatus(String status, Object[] statusVars, String message,
                           Object[] msgVars, int newLines) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    String ret = sdf.format(new Date()) + " --- ";
    if (!"".equals(status))
      ret += i18n.translateString(status, statusVars);
    if (!"".equals(message)) {
      if (!"".equals(status))
        ret += ": ";
      ret += i18n.translateString(message, msgVars);
    }
    for (int i = 0; i < newLines; i++)
      ret += LINE_SEPARATOR;
    return ret;
  }

  private String logStatus(String status, Object[] vars, String message) {
    return logStatus(status, vars, message, null, 1);
  }

  private String logStatus(String status, String message) {
    return logStatus(status, null, message, null, 1);
  }

  private String logStatus(String status, String message, int newLines) {
    return logStatus(status, null, message, null, newLines);
  }

  /**
   * Synchronized on this form because pool workers share the text area. The per-device buffer gets
   * the same text, so the file later receives each device's lines as one block. The MAC is passed
   * as the line's id.
   */
  private synchronized void addToLog(StringBuffer buff, String id, String str) {
    buff.append(str);
    multiLog.insert(id, str);
  }

  /**
   * A null writer means no log file was chosen, and the text is dropped. Synchronized, so lines
   * from concurrent workers are not interleaved mid-write.
   */
  private synchronized void appendToLogFile(FileWriter logFile, String str) {
    if (logFile != null) {
      try {
        logFile.write(str);
      } catch (IOException ioe) {
        logger.error("can't append to log file", ioe);
      }
    }
  }

  /**
   * Body of the background run thread. It clears the abort flag, marks the run as active, writes
   * start and finish lines to both outputs, and then re-enables Close and disables Abort. The
   * finally block writes the finish line even when runTask throws.
   */
  private void runMultipleConfigTask(FileWriter logFile) {

    multconfigIsRunning = true;
    multConfigAbort = false;
    panelLog.getProgressBar().setIndeterminate(true);
    
    try {
      multiLog.append(logStatus("", "MultipleConfTaskStarted", 2));
      appendToLogFile(logFile, logStatus("", "MultipleConfTaskStarted", 2));
      runTask(logFile);

    } catch (Exception e) {
      logger.error(e);
    } finally {
      multiLog.append(logStatus("", "MultipleConfTaskFinished", 2));
      appendToLogFile(logFile, logStatus("", "MultipleConfTaskFinished", 2));
    }

    // Clearing the running flag lets the Close button and window close dispose the frame again.
    multconfigIsRunning = false;
    panelLog.getProgressBar().setIndeterminate(false);
    panelLog.getBtnLogClose().setEnabled(true);
    panelLog.getBtnLogAbort().setEnabled(false);
  }

  /**
   * First pass: marks each selected row as waiting, clears the status of the others, and counts
   * the selection. Second pass: submits one pool job per selected row. The method then waits for
   * the pool within a timeout that grows with the number of jobs.
   */
  private void runTask(final FileWriter logFile) {
    int rows = getUI().getTableSUModel().getRowCount();
    int selectedRows = 0;

    for (int i = 0; i < rows; i++) {
      Boolean selected = getTableSUSelectedStatus(i);
      if ((selected != null) && (selected)) {
        setRowStatusSU("MultConfigPmsgWAIT", i);
        selectedRows++;
      } else {
        setRowStatusSU("", i);
      }
    }

    // With no row selected, only a message is logged and no pool is created.
    if (selectedRows == 0) {
      multiLog.append(logStatus("", "MultConfigUNoSUSelected", 2));
      appendToLogFile(logFile, logStatus("", "MultConfigUNoSUSelected", 2));
    } else {

      executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM);
      int threadsCount = 0;

      for (int i = 0; i < rows; i++) {
        Boolean selected = getTableSUSelectedStatus(i);
        if ((selected != null) && (selected)) {
          final int j = i;
          try {
          	
            // Each job resolves its row to a device and configures it. A ServiceException from
            // resolving the device is printed and an "Error" line is written to the file.
            executor.execute(new Runnable() {
              public void run() {
                try {
                  VlEquipment vlDevice = getSUfromRow(j);
                  configureEquipment(vlDevice, j, logFile);
                } catch (ServiceException e) {
                  e.printStackTrace();
                  appendToLogFile(logFile, logStatus("", "Error", 2));
                }
              }
            });
            
            threadsCount++;
          } catch (Exception e) {
            setRowStatusSU("SWUPmsgNOTSTARTED", i);
            logger.error(e);
          }
        } else {
          setRowStatusSU("", i);
        }
      }

      // The timeout is ceil(jobs / pool size) × wait seconds. With pool size 30 and 600 seconds:
      // 45 jobs give (44/30+1)·600 = 1200, and 30 jobs give 600. Zero jobs also give 600, because
      // -1/30 truncates to 0.
      ExecutorUtils.shutdownAndWait("SWUP AU", executor,
      (((threadsCount - 1) / FIXED_POOL_THREADS_NUM + 1) * THREAD_WAIT_SECONDS));
    }

  }

  /**
   * Fetches the current objects of one request, with a forced refresh, and wraps them with the
   * network resource name. updateCurrentConfiguration later uses that name to find the matching
   * network resource configuration.
   */
  @SuppressWarnings("unchecked")
  private <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(UnifiedMORequest moRequest, boolean forceRefresh) throws MediationException {
    List<M> managedObjects = Helpers.getConfigurationHelper().retrieveCurrentConfiguration(moRequest.getEquipmentId(), moRequest.getNetworkResource(), moRequest.getMoClass(), moRequest.getInstanceQuery(), forceRefresh);
    UnifiedMOSupport<M> moSupport = new UnifiedMOSupport(moRequest.getMoClass(), managedObjects);
    moSupport.setNRConfigName(moRequest.getNetworkResource());
    return moSupport;
  }

  /**
   * Runs on a pool thread for one device. It logs the start and marks the row in progress. Unless
   * aborted, it then reads the device's objects, applies every active screen to clones, writes the
   * clones back and sends the screens' commands. Last, it writes the device's whole buffer to the
   * file.
   */
  private void configureEquipment(final VlEquipment vlDevice, int row, final FileWriter logFile) {

    List<Object> eqManagedObjects = null;
    String mac="";
    mac = getTableSUMAC(row);
    StringBuffer buff = new StringBuffer();
    multiLog.insertSeparator(mac, LINE_SEPARATOR);

    addToLog(buff, mac, logStatus("MultConfigDeviceStarted",
            new Object[]{getTableSUName(row) + " " + mac}, ""));

    setRowStatusSU("MultConfigPmsgPROGRESS", row);

    String status="";
    String message = "";
    // When aborted before starting, the row gets the abort status and nothing is read or sent.
    if (multConfigAbort) {
      status = "SWUPmsgABORT";
      message = "";
      logger.debug(" Aborted");
    } else {

    	ArrayList<ManagedObject> managedObjects = new ArrayList<ManagedObject>();
 
      // The shared entity decides which objects are fetched. A failed fetch is only logged at
      // debug level and leaves that object out of the list.
      List<UnifiedMORequest> requests = entity.getManagedObjectRequests(vlDevice);
      for(UnifiedMORequest request : requests) {
        final UnifiedMORequest req = request;
        Runnable t = new RunnableDatastoreDecorator(new Runnable() {
          public void run() {
            try {
              logger.debug("Retrieving " + req.getNetworkResource() + " "
                            + req.getMoClass().getName() + " for " + vlDevice.getClass().getName());
              managedObjects.add(retrieveCurrentConfiguration(req, true));
            } catch (MediationException e) {
              logger.debug("Error while trying to retrieve current configuration for " + req.getMoClass().getName(), e);
            }
          }
        });
        // run() is called directly, so each fetch happens one after another on this worker thread
        // inside the datastore decorator.
        t.run();
      }

      // When every fetch failed, no update is written, but commands are still sent below.
      if(!managedObjects.isEmpty()) {
      
      ArrayList<ManagedObject> newManagedObjects = new ArrayList<ManagedObject>();
      for (ManagedObject mo : managedObjects) {
        // The screens edit clones, so the retrieved objects stay as they were.
        ManagedObject newMO = mo.clone();
        newManagedObjects.add(newMO);
      }
      
      // All active screens edit the same list of clones, so a later screen sees the changes made
      // by earlier ones.
      updateEquipmentMOs(vlDevice, newManagedObjects, buff, mac, row);
      for (ManagedObject newMO : newManagedObjects) {
        final StringBuffer buffUpdate = buff;
        final String macUpdate = mac;
        final List<ManagedObject> newMOs = new ArrayList<ManagedObject>(1);
        newMOs.add(newMO);
        // Each object is written back in a separate decorated call holding only that object. A
        // failure is logged for that object alone and does not stop the others.
        Runnable t = new RunnableDatastoreDecorator(new Runnable() {
                          public void run() {
                            updateCurrentConfiguration(vlDevice, newMOs, buffUpdate, macUpdate);
                          }
         });
        t.run();
      } 
      }
      // Runs after the write-backs, and also when nothing could be read, so command sending does
      // not depend on a successful update.
      sendCommands(vlDevice, buff, mac, row);
    }
    
    // status stays empty unless aborted, so a completed device shows the translation of the empty
    // key.
    setRowStatusSU(status, row);

    addToLog(buff, mac, logStatus("MultConfigDeviceFinished",
            new Object[]{getTableSUName(row) + " " + mac}, ""));
    // The device's lines reach the file in one synchronized write, kept together even when devices
    // finish concurrently.
    appendToLogFile(logFile, buff.toString() + LINE_SEPARATOR);
    // With no log file the writer is null, and the exception from flush is swallowed here.
    try {
      logFile.flush();
    } catch (Exception e) {

    }
  }
  
  /**
   * Passes the clone list to each active screen's configureMOs. An exception from one screen is
   * logged with its class name, and the remaining screens still run.
   */
  private void updateEquipmentMOs(VlEquipment vlDevice, ArrayList<ManagedObject> newManagedObjects, StringBuffer buff, String mac, Integer row) {

    Iterator iterator =  selectedScreens.keySet().iterator();
    while (iterator.hasNext()) {
      CraftPanelConfigForm cl = (CraftPanelConfigForm) iterator.next();
      if (selectedScreens.get(cl)) {
        try {
          CraftPanelConfigForm cfgForm = cl;
          cfgForm.configureMOs((List) newManagedObjects);
        } catch (Exception e) {
          addToLog(buff, mac, logStatus("MultConfigErrorProcessing", cl.getClass().getName(), 1));
        }
      }
    }
  }

  /**
   * For each active screen, asks for the commands for this device and fires them one by one. A
   * failed command does not stop the ones after it, but the screen is then reported with the error
   * key instead of the end key. A screen with no commands writes nothing to the log.
   */
  private void sendCommands(VlEquipment vlDevice, StringBuffer buff, String mac, Integer row) {

    Iterator iterator =  selectedScreens.keySet().iterator();
    while (iterator.hasNext()) {
      CraftPanelConfigForm cl = (CraftPanelConfigForm) iterator.next();
      if (selectedScreens.get(cl)) {
        Class<? extends Object> clazz = cl.getClass();
        CraftPanelConfigForm cfgForm = cl;
        boolean statusOk = true;

        List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
        eqCommands = cfgForm.getCommand(vlDevice);
        if (!eqCommands.isEmpty()) {
          addToLog(buff, mac, logStatus("MultConfigStartSendCommands", clazz.getName() + "", 1));
          for (NetworkElementCommand elementCommand : eqCommands) {
            if (!fireCommand(vlDevice, elementCommand))
                statusOk = false;
          }
          if (statusOk) {
            addToLog(buff, mac, logStatus("MultConfigEndSendCommands", clazz.getName() + "", 1));
          } else {
            addToLog(buff, mac, logStatus("MultConfigErrorSendCommands", clazz.getName() + "", 1));
          }
        }
      }
    }
  }

  /**
   * Writes one edited object set back to the device. It reloads the equipment in the current
   * datastore session, opens an SNMP access session, builds the final instance list and passes it
   * to the configuration helper. Every failure is turned into a log line, and the session is
   * always closed.
   */
  private void updateCurrentConfiguration(Equipment equipment, List<ManagedObject> newMOs, StringBuffer buff, String mac) {
    // Re-reads the equipment by class and id in the current datastore session before its
    // configuration is used.
    Equipment eq = (Equipment) Datastore.session().get(equipment.getClass(), equipment.getId());
    SNMPMOAccessSession access = null;
    UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport)newMOs.get(0);
    Class<ManagedObject> moClass = moSupport.getParameterClass();

      try {
        EquipmentConfiguration configuration = eq.findCurrentConfiguration();
        NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(moSupport.getNRConfigName());
        access = getMOAccessSession(eq, configuration);
        // The final list is the new instances plus the existing ones, with changed instances
        // replacing those of the same row key and removed row keys dropped. For example, instances
        // A, B and C with B changed to B', C removed and D new give D followed by A and B' in map
        // order.
        HashMap<String,ManagedObject> tempInstances = new HashMap<String,ManagedObject>(moSupport.getInstances().size());
        ArrayList<ManagedObject> moSupportInstances = new ArrayList<ManagedObject>(moSupport.getNewInstances());
        for (ManagedObject moInstance : moSupport.getInstances()) {
          tempInstances.put(moInstance.getRowKey(), moInstance);
        }
        for (ManagedObject moInstance : moSupport.getChangedInstances()) {
          tempInstances.put(moInstance.getRowKey(), moInstance);
        }
        for (ManagedObject moInstance : moSupport.getRemovedInstances()) {
          tempInstances.remove(moInstance.getRowKey());
        }
        moSupportInstances.addAll(tempInstances.values());
        // Sent with the instance query "*" and the full resulting instance list of this object
        // class.
        Helpers.getConfigurationHelper().updateCurrentConfiguration(access, nrConfig, moClass, "*", moSupportInstances);
      } catch (CommunicationException e) {
        addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "TimeoutError", 1));
      } catch (AgentException e) {
        processAgentException(e, eq);
        addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", moClass.getName()+"", 1));
      } catch (MediationException e) {
        // Agent errors are also handled when they arrive wrapped in a MediationException. Any
        // other mediation error is logged only as a mediation error.
        if (e.getCause() instanceof AgentException) {
          processAgentException((AgentException) e.getCause(), eq);
          addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", moClass.getName()+"", 1));
        } else {
          addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "MediationError", 1));
        }
      } catch (Exception e) {
        logger.error("Unexpected error while updating configuration on " + moClass , e);      
        addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "Error", 1));
      } finally {
        disposeMOAccessSession(access);
      }

  }

  /**
   * Runs the error handler on an agent error. The handler's result becomes either "VL ERROR with
   * code: <code>" or "AgentError".
   */
  private static String processAgentException(AgentException e, Equipment equipment) {

    VlConfigurationErrorHandler errHandler = new VlConfigurationErrorHandler();
    EquipmentAgentException agentEx = errHandler.handleConfigError(e, equipment);
    if (agentEx instanceof VlEquipmentAgentException) {
      VlEquipmentAgentException vlAgentEx = (VlEquipmentAgentException) agentEx;
        return "VL ERROR with code: " + vlAgentEx.getErrorCode();
    } else {
          return "AgentError";
    }
  }

  /**
   * Requires equipment that is Manageable and has a non-null SNMP management interface, and
   * otherwise throws a RuntimeException. In updateCurrentConfiguration that exception reaches the
   * generic catch and is logged as "Error".
   */
  private static SNMPMOAccessSession getMOAccessSession(Equipment e, EquipmentConfiguration configuration) throws MediationException {
    SNMPManagementInterface mi = null;
    if (e instanceof Manageable)
      mi = (SNMPManagementInterface) ((Manageable) e).getManagementInterface();
    if (mi == null)
      throw new RuntimeException("SNMPManagementInterface not found for equipment: " + e.getEUID());
    return (new VlSNMPMOAccessSession(mi, (SNMPNetworkResourceHandler) configuration
            .getNetworkResourceHandler(mi.getClass())));
  }

  /**
   * Accepts null, so callers can call it from finally even when opening the session failed. Errors
   * on close are ignored.
   */
  protected static void disposeMOAccessSession(MOAccessSession access) {
    if (access == null)
      return;
    try {
      access.close();
    } catch (Exception e) {}
  }

  /**
   * Returns true as soon as it finds one row whose select cell is TRUE. A null cell counts as not
   * selected.
   */
  private boolean isRowSelected() {
	  boolean result = false ;
    int rows = getUI().getTableSUModel().getRowCount();
    int selectedRows = 0;

    for (int i = 0; i < rows; i++) {
      Boolean selected = getTableSUSelectedStatus(i);
      if ((selected != null) && (selected)) {
    	  result = true;
    	  return result;
      }
    }
  return result;    
  }
  
  /**
   * May return null for a row whose select cell holds no value. Every caller treats null as not
   * selected.
   */
  private Boolean getTableSUSelectedStatus(int row) {
    return (Boolean) getUI().getTableSUModel()
            .getValueAt(row, SELECT_COLUMN);
  }

  /**
   * Looks up the record by the row's MAC text and builds or updates a subscriber unit device under
   * the current access unit from it.
   */
  private VlEquipment getSUfromRow(int row) throws ServiceException {

    String macAddr = getTableSUMAC(row);
    VlAUNewAdbEntry entry = entriesSUIndex.get(macAddr);

    VlAU au = (VlAU) ctx.getEquipment();
    VlEquipment device = VlEquipmentUtil.lightCreateOrUpdateVlEquipment(entry, au, VlSU.class);
    return device;
  }

  /**
   * The status column is index 6. The status key is translated before it is stored.
   */
  private void setRowStatusSU(String status, int row) {
    setRowStatus(getUI().getTableSUModel(), status, row, 6);
  }

  private void setRowStatus(SimpleRowTableModel model, String status,int row, int column) {
    model.setValueAt(i18n.translateString(status), row, column);
  }

  private String getTableSUMAC(int row) {
    return (String) getUI().getTableSUModel().getValueAt(row,
            MAC_ADDRESS_COL);
  }

  private String getTableSUName(int row) {
    return (String) getUI().getTableSUModel().getValueAt(row, NAME_COL);
  }

  /**
   * Sets or clears bits in the shared entity's panel mask. For example, mask 0b0101 with
   * screenMask 0b0010 turned on gives 0b0111, and with screenMask 0b0100 turned off it gives
   * 0b0001.
   */
  public void updateUiPanelsMask(int screenMask, boolean isCheckBoxSelected) {
    if (isCheckBoxSelected) {
      entity.setUiPanelsMask(entity.getUiPanelsMask() | screenMask); //turn selected bit on
    }
    else {
      entity.setUiPanelsMask(entity.getUiPanelsMask() & (~screenMask)); //turn selected bit off
    }
  }

  /**
   * Every screen check box handler follows this pattern: record the box state in selectedScreens,
   * let the form update its panel mask, then re-evaluate the Run button.
   */
  private void ipParametersCheckBoxActionPerformed() {
    boolean status =  getUI().getIpParametersCheckBox().isSelected();
    selectedScreens.put(ipParametersConfigForm,status);
    getIpParametersConfigForm().updateUiPanelsMask();
    setRunBtnState();

  }

  private void airInterfaceGeneralCheckBoxActionPerformed() {
    boolean status =  getUI().getAirInterfaceGeneralParamCheckBox().isSelected();
    selectedScreens.put(airInterfaceGeneralConfigForm,status);
    getAirInterfaceGeneralConfigForm().updateUiPanelsMask();
    setRunBtnState();
    setRunBtnState();
  }

  private void unitControlCheckBoxActionPerformed() {
    boolean status =  getUI().getUnitControlCheckBox().isSelected();
    selectedScreens.put(unitControlConfigForm,status);
    getUnitControlConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }

  private void airInterfaceFrequencyCheckBoxActionPerformed() {
    boolean status =  getUI().getAirInterfaceFrequencyParamCheckBox().isSelected();
    selectedScreens.put(airInterfaceFrequencyConfigForm,status);
    getAirInterfaceFrequencyConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }
  private void airInterfaceBestAUCheckBoxActionPerformed() {
    boolean status =  getUI().getAirInterfaceBestAUCheckBox().isSelected();
    selectedScreens.put(airInterfaceBestAUConfigForm,status);
    getAirInterfaceBestAUConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }

  private void bridgingVLANCheckBoxActionPerformed() {
    boolean status =  getUI().getBridgingVLANCheckBox().isSelected();
    selectedScreens.put(bridgingVLANConfigForm,status);
    getBridgingVLANConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }

  private void airLinkPerformanceCheckBoxActionPerformed() {
    boolean status =  getUI().getAirLinkPerformanceCheckBox().isSelected();
    selectedScreens.put(airLinkPerformanceConfigForm,status);
    getAirLinkPerformanceConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }

  public CraftMultipleConfigIpParametersConfigForm<CraftMultipleConfigEntity> getIpParametersConfigForm() {
    return ipParametersConfigForm;
  }

  private void networkManagementGeneralCheckBoxActionPerformed() {
    boolean status =  getUI().getNetworkManagementGeneralCheckBox().isSelected();
    selectedScreens.put(networkMngGeneralConfigForm, status);
    getNetworkMngGeneralConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }
  private void securityBtnCheckBoxActionPerformed() {
    boolean status =  getUI().getSecurityCheckBox().isSelected();
    selectedScreens.put(securityConfigForm, status);
    getSecurityConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }
  private void serviceGeneralCheckBoxActionPerformed() {
    boolean status =  getUI().getServiceGeneralCheckBox().isSelected();
    selectedScreens.put(serviceGeneralConfigForm, status);
    getServiceGeneralConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }
  private void bridgingGeneralCheckBoxActionPerformed() {
    boolean status =  getUI().getBridgingGeneralCheckBox().isSelected();
    selectedScreens.put(bridgingGeneralConfigForm, status);
    getBridgingGeneralConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }

  private void  serviceTrafficPrioritizationCheckBoxActionPerformed() {
    boolean status =  getUI().getServiceTrafficPrioritizationCheckBox().isSelected();
    selectedScreens.put(trafficServicePriorConfigForm,status);
    getTrafficServicePriorConfigForm().updateUiPanelsMask();
    setRunBtnState();
  }
  
  
  public CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity> getUnitControlConfigForm() {
    return unitControlConfigForm;
  }

  public CraftMultipleConfigAirInterfaceGeneralConfigForm<CraftMultipleConfigEntity> getAirInterfaceGeneralConfigForm() {
    return airInterfaceGeneralConfigForm;
  }

  public CraftMultipleConfigAirInterfaceFrequencyConfigForm<CraftMultipleConfigEntity> getAirInterfaceFrequencyConfigForm() {
    return airInterfaceFrequencyConfigForm;
  }

  public CraftMultipleConfigAirInterfaceBestAUConfigForm<CraftMultipleConfigEntity> getAirInterfaceBestAUConfigForm() {
	  return airInterfaceBestAUConfigForm;
  }

  public CraftMultipleConfigBridgingVLANConfigForm<CraftMultipleConfigEntity> getBridgingVLANConfigForm() {
    return bridgingVLANConfigForm;
  }

  public CraftMultipleConfigNetworkMngGeneralConfigForm<CraftMultipleConfigEntity> getNetworkMngGeneralConfigForm() {
    return networkMngGeneralConfigForm;
  }

  public CraftMultipleConfigAirLinkPerformanceConfigForm<CraftMultipleConfigEntity> getAirLinkPerformanceConfigForm() {
    return airLinkPerformanceConfigForm;
  }

  
  /**
   * Enables Run only when at least one table row is ticked and at least one screen is checked. The
   * screens are checked only after a ticked row has been found.
   */
  private void setRunBtnState(){
	  CraftMultipleConfigurationPanel panel = getUI();
      int rows = panel.getTableSUModel().getRowCount();
      int selectedRows = 0;
      //check if at least one row is selected  
      for (int i = 0; i < rows; i++) {
        Boolean selected = getTableSUSelectedStatus(i);
        if ((selected != null) && (selected)) {
          selectedRows++;
          break;
        } 
      }
      
      boolean isCheckboxSelected = false;
      if(selectedRows != 0){
    	  Iterator checkboxesit = selectedScreens.values().iterator();
    	  while (checkboxesit.hasNext()) {
    		  boolean isChecked = (Boolean)checkboxesit.next();
    		  if(isChecked){
    			  isCheckboxSelected = true;
    			  break ;
    		  }
    	  }
    	  
      }
          
      if (selectedRows == 0 || !isCheckboxSelected) {
    	  panel.getBtnRun().setEnabled(false);
      } else {
        panel.getBtnRun().setEnabled(true);
      }

  }
  
  /**
   * Each command gets its own session from createMOAccessSession and is committed with a null
   * first argument. It returns true on success and false on a MediationException, and the session
   * is closed in every case.
   */
  protected boolean fireCommand(Equipment equipment, NetworkElementCommand eqCommand) {
      MOAccessSession snmpAccess = null;
      try {
      	VlEquipment vlEquipment = (VlEquipment)equipment;
          snmpAccess = createMOAccessSession(vlEquipment);
          snmpAccess.commitObject(null, eqCommand);
      return true;
      } catch (MediationException e) {
    	  e.printStackTrace();
      	return false;
      }
    finally {
          disposeMOAccessSession(snmpAccess);
      }
  }

  /**
   * Asks the mediation registry for a session on the device's management interface, with a null
   * second argument.
   */
  protected MOAccessSession createMOAccessSession(VlEquipment equipment)
          throws MediationException {
      return MediationServiceRegistry.getMOSession(equipment.getManagementInterface(), null);
  }


public CraftMultipleConfigSecurityConfigForm<CraftMultipleConfigEntity> getSecurityConfigForm() {
	return securityConfigForm;
}


public CraftMultipleConfigServiceGeneralConfigForm<CraftMultipleConfigEntity> getServiceGeneralConfigForm() {
	return serviceGeneralConfigForm;
}


public CraftMultipleConfigBridgingGeneralConfigForm<CraftMultipleConfigEntity> getBridgingGeneralConfigForm() {
	return bridgingGeneralConfigForm;
}


public void setBridgingGeneralConfigForm(
		CraftMultipleConfigBridgingGeneralConfigForm<CraftMultipleConfigEntity> bridgingGeneralConfigForm) {
	this.bridgingGeneralConfigForm = bridgingGeneralConfigForm;
}


public CraftMultipleConfigServiceTrafficPriorConfigForm<CraftMultipleConfigEntity> getTrafficServicePriorConfigForm() {
	return trafficServicePriorConfigForm;
}

}
