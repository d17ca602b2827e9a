/*
 * Swing form that lists the VlAUNewAdbEntry instances whose unit type passes VlEquipmentUtil.isSUL
 * and pushes a chosen set of configuration screens to every ticked row. Nine sub-forms are each
 * tied to a button and a check box and are registered in selectedScreens. Ticking a box flips that
 * form's flag, and Run is enabled only when at least one row and at least one screen are ticked.
 * Run first asks where to log, then starts a background thread that submits one job per ticked row
 * to a fixed pool. Each job reads the unit's current configuration, clones it, lets every ticked
 * sub-form edit the clones, writes them back over an SNMP session and sends each sub-form's
 * commands. Progress goes to a shared log panel keyed by MAC, to the row's status column and
 * optionally to a file, while volatile flags carry the running and abort state between the UI and
 * the workers.
 */
package com.melletec.vl.gui.configuration.sul;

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
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigAirInterfaceBestAUConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigAirInterfaceFrequencyConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigAirLinkPerformanceConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigBridgingVLANConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigIpParametersConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigSecurityConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigServiceGeneralConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigServiceTrafficPriorConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigUnitControlConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.protocols.snmp.VlSulSNMPMOAccessSession;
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
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.log4j.Logger;

/**
 * Unlike other forms, this one has no Apply path; its work happens in runTask on pool threads. The
 * state those threads share (selectedScreens, entriesSUIndex, the log panel) is written on the UI
 * side before a run starts.
 */
public class CraftSulMultipleConfigurationConfigForm extends UnifiedMOsConfigForm<CraftSulMultipleConfigurationPanel> {

  private static final Logger logger = Logger.getLogger(CraftSulMultipleConfigurationConfigForm.class);
  
  /**
   * Column of the Boolean tick box in the SU table. It is public, while the other column indexes
   * stay private. The status text goes one column further, at index 6 (see setRowStatusSU).
   */
  public static final int SELECT_COLUMN = 5;
  private static final int RUNNING_SW_VERSION_COL = 4;
  private static final int SHADOW_SW_VERSION_COL = 3;
  private static final int MAIN_SW_VERSION_COL = 2;
  private static final int MAC_ADDRESS_COL = 1;
  private static final int NAME_COL = 0;

  private static final Internationalizer i18n = Internationalizer.getInternationalizer(
      CraftSulMultipleConfigurationConfigForm.class);  
  
  /**
   * Maps the dash-separated MAC shown in the table to its source entry, so getSUfromRow can
   * rebuild the equipment from a row. A duplicate MAC keeps only the last entry. The map is
   * cleared and refilled on every fillUI.
   */
  private HashMap<String, VlAUNewAdbEntry> entriesSUIndex = new HashMap<String, VlAUNewAdbEntry>();
  
  private CraftSulMultipleConfigurationPanelLog panelLog;
  /**
   * Created once around the first log panel's text area and reused for every later run and view.
   */
  private TextAreaMultiThreading multiLog;

  /**
   * Set by the Abort button on the UI thread and read by pool threads at the start of each device.
   * A device that has already passed that check is not interrupted.
   */
  private volatile boolean multConfigAbort = false;
  /**
   * True while runMultipleConfigTask is active. Both close paths in displayFrame refuse to dispose
   * the frame while it is set.
   */
  private volatile boolean multconfigIsRunning = false;
  /**
   * Becomes true once a run has been launched from this form, and is never reset. From then on
   * fillUI enables the Log button.
   */
  private Boolean  isMultConfigFinished = false;  
  
  /**
   * Static, so every instance shares it. Choosing a file in the save or open dialog moves it to
   * that file's folder.
   */
  private static String DEFAULT_LOG_PATH;

  static {
    DEFAULT_LOG_PATH =  System.getProperty("com.melletec.home") + "/filesystem/firmware";
  }

  /**
   * 20 × 1024 × 1024 bytes. Files of this size or larger are not loaded by getFileContentAsByte.
   */
  private static final int MAX_UPLOAD_FILE_SIZE = 20971520; // 20 MB
  
  /**
   * Pool size for the device jobs. It is read from a system property and defaults to 30.
   */
  private static final int FIXED_POOL_THREADS_NUM = Integer.getInteger("com.melletec.vl.gui.configuration.fixedCraftMultipleConfigThreadPool", 30);
  /**
   * Wait budget in seconds for each full batch of pool threads, default 600. runTask multiplies it
   * by the number of batches.
   */
  private static final int THREAD_WAIT_SECONDS = Integer.getInteger("com.melletec.vl.gui.configuration.threadCraftMultipleConfigWaitSecs", 600);

  private ExecutorService executor;

  public CraftSulMultipleConfigurationPanel panel;
  /**
   * Keys are the nine sub-form instances and values tell whether that screen's box is ticked.
   * Because this is a HashMap, updateEquipmentMOs and sendCommands visit the screens in no defined
   * order.
   */
  private Map<CraftSulPanelConfigForm, Boolean> selectedScreens;
  /**
   * Shared with the air link performance form only; every other sub-form gets its own fresh
   * entity. Its request list drives configureEquipment, and its panel mask is changed by
   * updateUiPanelsMask.
   */
  private CraftSulMultipleConfigEntity entity;
  private CraftSulMultipleConfigIpParametersConfigForm<CraftSulMultipleConfigEntity> ipParametersConfigForm;
  private CraftSulMultipleConfigAirInterfaceFrequencyConfigForm<CraftSulMultipleConfigEntity> airInterfaceFrequencyConfigForm;
  private CraftSulMultipleConfigAirInterfaceBestAUConfigForm<CraftSulMultipleConfigEntity> airInterfaceBestAUConfigForm;
  private CraftSulMultipleConfigUnitControlConfigForm<CraftSulMultipleConfigEntity> unitControlConfigForm;
  private CraftSulMultipleConfigBridgingVLANConfigForm<CraftSulMultipleConfigEntity> bridgingVLANConfigForm;
  private CraftSulMultipleConfigSecurityConfigForm<CraftSulMultipleConfigEntity> securityConfigForm;
  private CraftSulMultipleConfigServiceGeneralConfigForm<CraftSulMultipleConfigEntity> serviceGeneralConfigForm;
  private CraftSulMultipleConfigAirLinkPerformanceConfigForm<CraftSulMultipleConfigEntity> airLinkPerformanceConfigForm;
  private CraftSulMultipleConfigServiceTrafficPriorConfigForm<CraftSulMultipleConfigEntity> trafficServicePriorConfigForm;

  /**
   * Every screen starts unticked. It must run after initForms, because the keys are the form
   * instances and would all be null before then.
   */
  private void initSelectedScreensList() {
    selectedScreens = new HashMap<CraftSulPanelConfigForm, Boolean>();
    selectedScreens.put(ipParametersConfigForm, false);
    selectedScreens.put(airInterfaceFrequencyConfigForm, false);
    selectedScreens.put(airInterfaceBestAUConfigForm, false);
    selectedScreens.put(unitControlConfigForm, false);
    selectedScreens.put(bridgingVLANConfigForm, false);
    selectedScreens.put(securityConfigForm, false);
    selectedScreens.put(serviceGeneralConfigForm, false);
    selectedScreens.put(airLinkPerformanceConfigForm, false);
    selectedScreens.put(trafficServicePriorConfigForm, false);
  }
  
  /**
   * The order matters: the forms must exist before they become map keys. initForms also pulls
   * buttons and check boxes from getUI(), so the panel has to be reachable while the object is
   * still being constructed.
   */
  public CraftSulMultipleConfigurationConfigForm() {
    initForms();
    initSelectedScreensList();
  }  

  /**
   * Returns null when f is not a regular file or is at least MAX_UPLOAD_FILE_SIZE bytes long. A
   * read failure is only logged at debug level, and the array allocated before the failure,
   * possibly not fully filled, is still returned. The content is taken from a single read call.
   */
  public byte[] getFileContentAsByte(File f) {
    if (!f.isFile()) {
        return null;
    }
    int maxUploadSizeInBytes = MAX_UPLOAD_FILE_SIZE;
    byte[] fileData = null;
    try {
        long flen = f.length();
        if (flen < maxUploadSizeInBytes) {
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

  public CraftSulMultipleConfigEntity getEntity() {
    return entity;
  }

  
  //////////////////////////////////////////////////////////////////////////////  
  	public List<UnifiedMORequest> getManagedObjectRequests() {
    	List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();

    	moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));

    	return moRequests;
  	}
  
  	/**
  	 * Builds the nine sub-forms, each bound to its own button and check box on the panel and given
  	 * this form as its owner. Only the air link performance form receives the shared entity field;
  	 * the other eight get separate CraftSulMultipleConfigEntity objects.
  	 */
  	public void initForms() {
  		entity = new CraftSulMultipleConfigEntity();
    
    	ipParametersConfigForm = new CraftSulMultipleConfigIpParametersConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,
    			getUI().getIpParametersBtn(),
    			getUI().getIpParametersCheckBox());
    	
    	airInterfaceFrequencyConfigForm = new CraftSulMultipleConfigAirInterfaceFrequencyConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,     	   
    			getUI().getAirInterfaceFrequencyParamBtn(),
    			getUI().getAirInterfaceFrequencyParamCheckBox());
    	airInterfaceBestAUConfigForm = new CraftSulMultipleConfigAirInterfaceBestAUConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    			
    			getUI().getAirInterfaceBestAUBtn(),
    			getUI().getAirInterfaceBestAUCheckBox());
    	bridgingVLANConfigForm = new CraftSulMultipleConfigBridgingVLANConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    	    			
    			getUI().getBridgingVLANBtn(),
    			getUI().getBridgingVLANCheckBox());
    	securityConfigForm = new CraftSulMultipleConfigSecurityConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    	    			
    			getUI().getSecurityBtn(),
    			getUI().getSecurityCheckBox());
    	airLinkPerformanceConfigForm = new CraftSulMultipleConfigAirLinkPerformanceConfigForm<CraftSulMultipleConfigEntity>(entity,
    			this, getUI().getAirLinkPerformanceBtn(),
    			getUI().getAirLinkPerformanceCheckBox());
    	
    	serviceGeneralConfigForm = new CraftSulMultipleConfigServiceGeneralConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    	    			
    			getUI().getServiceGeneralBtn(),
    			getUI().getServiceGeneralCheckBox());
    	trafficServicePriorConfigForm = new CraftSulMultipleConfigServiceTrafficPriorConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    	    			
    			getUI().getServiceTrafficPrioritizationBtn(),
    			getUI().getServiceTrafficPrioritizationCheckBox());
    	unitControlConfigForm = new CraftSulMultipleConfigUnitControlConfigForm<CraftSulMultipleConfigEntity>(new CraftSulMultipleConfigEntity(), this,    	    			
    			getUI().getUnitControlBtn(),
    			getUI().getUnitControlCheckBox());
    	
  	}

	public CraftSulMultipleConfigurationPanel getPanel() {
		return panel;
	}

	@Override
	protected CraftSulMultipleConfigurationPanel initUIComponent() {
		CraftSulMultipleConfigurationPanel craftMultipleConfigTaskMainPanel  = new CraftSulMultipleConfigurationPanel(this);
		panel = craftMultipleConfigTaskMainPanel;

		craftMultipleConfigTaskMainPanel.getBtnRun().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				openRunFrame();
			}
		});
		craftMultipleConfigTaskMainPanel.getBtnLog().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				openLogFrame();
			}
		});
		craftMultipleConfigTaskMainPanel.getTableSUModel().addTableModelListener(new TableModelListener() {
		
			@Override
			public void tableChanged(TableModelEvent e) {
				setRunBtnState();
			}
		});
		craftMultipleConfigTaskMainPanel.getIpParametersCheckBox().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				ipParametersCheckBoxActionPerformed();
			}
		});
		
		craftMultipleConfigTaskMainPanel.getUnitControlCheckBox().addActionListener(new ActionListener(){
			
			@Override
			public void actionPerformed(ActionEvent ae) {
				unitControlCheckBoxActionPerformed();
			}});
		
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
		
		
		craftMultipleConfigTaskMainPanel.getServiceTrafficPrioritizationCheckBox().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				serviceTrafficPrioritizationCheckBoxActionPerformed();			
			}
		});

		return craftMultipleConfigTaskMainPanel;
	}

	
  	/**
  	 * Rebuilds the table from the answer to getManagedObjectRequests. Entries that fail the isSUL
  	 * check are skipped without using up a row number, so row stays equal to the table's row
  	 * count. For example, with entries SUL, other, SUL, they fill rows 0 and 1.
  	 */
  	public void fillUI(List<Object> managedObjects) 
  	{
		CraftSulMultipleConfigurationPanel panel = getUI();

		int row=0;
		int rowTableCount = 0;
		entriesSUIndex.clear();
		SimpleRowTableModel tModel = panel.getTableSUModel();
		tModel.clearTable();
  	

		String macAddr = "";
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>)managedObjects.get(0);
		Collection<VlAUNewAdbEntry> auNewAdbInstances = auNewAdbEntryMO.getInstances();

		for (VlAUNewAdbEntry auAdbEntryInstance :auNewAdbInstances) 
		{
			if ( !VlEquipmentUtil.isSUL(auAdbEntryInstance.getBrzaccVLNewAdbUnitType()) ) continue;
			fillTableRow( tModel, row, auAdbEntryInstance );
			row++;
		}
		
		// After a refill every tick box is false, so Run starts disabled until the user picks rows
		// again.
		panel.getBtnRun().setEnabled(false);
		if (isMultConfigFinished) {
			panel.getBtnLog().setEnabled(true);
		} else {
			panel.getBtnLog().setEnabled(false);
		}
    }
 
	//
	//		Fills a row in the table.
	//
	private void fillTableRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance) {
	    String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
	    String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
	    String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
	    String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
	    String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());
	    
	    tModel.addNewRow(macAddress, true);
	    tModel.setInitialValueAt(name, row, NAME_COL);
	    tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
	    tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
	    tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
	    tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
	    tModel.setInitialValueAt(false, row, SELECT_COLUMN);

	    entriesSUIndex.put(macAddress, auAdbEntryInstance);
	  }  		    
	    
	    
	/**
	 * The argument must not be null. Runs of non-digit characters first become single spaces, the
	 * spaces at both ends are trimmed, and the rest become dots. For example, "v1_2-3 " becomes "
	 * 1 2 3 ", then "1 2 3", then "1.2.3". A string with no digits comes out empty.
	 */
	public String formatSoftwareVersion(String swver) {
		// replace every run of non-digit characters with a dot
		swver = swver.replaceAll("[^01-9]+"," "); 
		swver = swver.trim();
		swver = swver.replace(' ', '.');
		return (swver);
	}

	public String getHelpTopic() {
	    String result = "ngnms.vl.help.craft_multiple_config";
	    return result;
	}	    

	/**
	 * Shows the shared log panel in view mode, where only Open and Close are visible and enabled.
	 * getPanelLog must run before initMultiLog, because initMultiLog wraps the panel's text area.
	 */
	private void openLogFrame() {
		JFrame mf = FrameUtil.createModalFrame(getParentWindow(this.getUI()));
		panelLog = getPanelLog();
		panelLog.getBtnLogStart().setEnabled(false);;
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
	
	
	/**
	 * Needed because the same log panel and its buttons are reused across frames, so old listeners
	 * would otherwise keep pointing at frames that were already disposed.
	 */
	private void removeActionListeners(final AbstractButton ab)
	{
		for ( ActionListener al :ab.getActionListeners() ) {
			ab.removeActionListener(al);
		}
	}
	
	
	/**
	 * Both the window close box and the Close button are ignored while a run is active, so the
	 * user cannot lose the progress view mid-run. The autoscroll box toggles multiLog. A resize
	 * below width×height snaps back to that size. The frame is centred on its screen, so a
	 * 1920×1080 screen with a 400×400 frame puts it at (760, 340).
	 */
	private void displayFrame(final JFrame frame, String title, JPanel panel, final int width, final int height) {
		frame.setTitle(title);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (!multconfigIsRunning) {
					frame.dispose();
				}
			}
		});
		
		removeActionListeners(panelLog.getBtnLogClose());
		panelLog.getBtnLogClose().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!multconfigIsRunning) {
					frame.dispose();
				}
			}
		});

		removeActionListeners(panelLog.getCheckAutoscroll());
		panelLog.getCheckAutoscroll().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				multiLog.setAutoscroll(((JCheckBox)e.getSource()).isSelected());
			}
		});
		frame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (frame.getWidth() < width || frame.getHeight() < height) {
					frame.setSize(width, height);
				}
			}
		});
		frame.getContentPane().add(panel);
		int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
		int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();
		frame.setSize(width, height);
		frame.setMinimumSize(new Dimension(width, height));
		frame.setLocation( (maxWidth - width) / 2, (maxHeight - height) / 2);
		try {
		  frame.setVisible(true);
		} catch (NullPointerException npe) {
		  // a failure while showing the frame is ignored
		}
	}		

	/**
	 * Sets the shared panel to run mode, with Abort and the progress bar shown and Close visible
	 * but disabled until the run ends. It then asks whether to log to a file. Dialog index 0 means
	 * save to a file, 1 means run without one and 2 means cancel. Closing the dialog returns
	 * JOptionPane.CLOSED_OPTION (-1), which matches no case, so nothing runs.
	 */
	private void openRunFrame() {
	    panelLog = getPanelLog();
	    panelLog.getBtnLogStart().setEnabled(false);;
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

	    // The pattern yields only digits and underscores, so the replaceAll below leaves the
	    // default name unchanged.
	    SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");    
	    String logFile = DEFAULT_LOG_PATH + "/" 
		        + df.format(new Date()).replaceAll("[ .:/]+","_") + ".log";
	    
   	    initMultiLog();
	    Window parent = getParentWindow(this.getUI());
	    Object[] options = {i18n.translateString("SWUPLogSaveYes"), 
	            i18n.translateString("SWUPLogSaveNo"), 
	            i18n.translateString("SWUPLogSaveCancel")};
	    int n = JOptionPane.showOptionDialog(parent,
	        i18n.translateString("SWUPLogSaveTo"),
	        i18n.translateString("SWUPRun"),
	        JOptionPane.YES_NO_CANCEL_OPTION,
	        JOptionPane.QUESTION_MESSAGE,
	        null,
	        options,
	        options[2]);
	   
	    JFrame mf = FrameUtil.createModalFrame(parent);
		switch (n) {
		case 0:
		    // The chooser starts on the timestamped default name inside DEFAULT_LOG_PATH.
		    JFileChooser fc = new JFileChooser();
		    fc.setSelectedFile(new File(logFile));
		    int returnVal = fc.showSaveDialog(parent);
		    File file = null;
		    if (returnVal == JFileChooser.APPROVE_OPTION) {
		    	file = fc.getSelectedFile();
		    	logFile = file.getAbsolutePath();
		    	DEFAULT_LOG_PATH = file.getParent();
		    	file = new File(logFile);
		    	// A file name longer than 104 characters shows an error and breaks out without
		    	// running anything.
		    	if (file.getName().length() > 104) {
		    	    FrameUtil.showError(parent, i18n.translateString("invalidFileName"), i18n.translateString("Error"));
		    	    break;
		    	}
		    	multiLog.setText(logFile + LINE_SEPARATOR + LINE_SEPARATOR);
		    	try {
		    	    // The writer is handed to the worker thread while this thread shows the frame.
		    	    // The writer is closed right after displayFrame returns.
		    	    final FileWriter logBuff = new FileWriter(logFile);			    	    
		    	    new Thread() {
		    	    	public void run() {
		    	    		runMultipleConfigTask(logBuff);
		    	    	}
		    	    }.start();
	    	    
		    	    displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
		    	    isMultConfigFinished = true;
		    	    logBuff.close();
		    	} catch (IOException ioe) {
		    	    logger.error("can't open log file", ioe);		    	    
		    	}   
		    	doRefresh();
		    	break;
		    } // no "break;": falls through and runs without a log file
		case 1:
		    multiLog.setText(i18n.translateString("SWUPLogNoFile") + LINE_SEPARATOR + LINE_SEPARATOR);
		    // Same run as above, but with a null writer, so appendToLogFile writes nothing and the
		    // text only reaches the panel.
		    new Thread() {
		    	public void run() {
		    		runMultipleConfigTask(null);
		    	}
		    }.start();
		    displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
            doRefresh();		    	    
		    isMultConfigFinished = true;
		    break;
		case 2:
		    break;
		}
	    
	}
	

	/**
	 * Creates the log panel once and keeps it for the form's lifetime. The Abort and Open
	 * listeners are attached only at creation, so they are never duplicated. Open loads the chosen
	 * file through getFileContentAsByte into the text area, below its path.
	 */
	private CraftSulMultipleConfigurationPanelLog getPanelLog() {
		if (panelLog == null) {
			panelLog = new CraftSulMultipleConfigurationPanelLog();
			panelLog.getBtnLogAbort().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					multConfigAbort = true;
				}
			});

			panelLog.getBtnLogOpen().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					JFileChooser fc = new JFileChooser(DEFAULT_LOG_PATH);
					int returnVal = fc.showOpenDialog(panelLog);			    		

					if (returnVal == JFileChooser.APPROVE_OPTION) {
					    File file = fc.getSelectedFile();
					    multiLog.setText(file.getAbsolutePath() + LINE_SEPARATOR + LINE_SEPARATOR 
							 + new String(getFileContentAsByte(file)));
					    DEFAULT_LOG_PATH = file.getParent();
					}
				}
			});
		}
		return panelLog;
	}
	
	
	/**
	 * Binds to whichever panelLog exists on the first call; later calls keep that same wrapper.
	 */
	private void initMultiLog() {
		if (multiLog == null) {
			multiLog = new TextAreaMultiThreading(panelLog.getTxtAreaLog());
		}
	}

	/**
	 * Returns the enclosing Window of comp, or null when comp is not inside one.
	 */
	private Window getParentWindow(Component comp) {
		Window w = (Window) SwingUtilities.getAncestorOfClass(Window.class, comp);
		return w;
	}

	/**
	 * Asks the enclosing FormsConfigSectionView to refresh after a run is launched. The callback
	 * must be of that type, or the cast fails.
	 */
	private void doRefresh()
	{
		((FormsConfigSectionView)getActionCommandCallback()).refresh(true);
	}	

	@Override
	public boolean canApply() {
		return false;
	}

	
	/**
	 * Produces "time --- status: message" followed by newLines line separators. The time is
	 * HH:mm:ss. Both keys are translated with their argument arrays. An empty status or message is
	 * left out, and ": " appears only when both are present. For example, ("", null, "X", null, 2)
	 * gives "time --- " plus the translated X and two separators.
	 */
	private String logStatus(String status, Object[] statusVars, String message, Object[] msgVars, int newLines) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");        
		String ret = sdf.format(new Date()) + " --- ";
		if (!"".equals(status)) ret += i18n.translateString(status, statusVars);
		if (!"".equals(message)) {
			if (!"".equals(status)) ret += ": ";
			ret += i18n.translateString(message, msgVars);
		}
		for (int i=0; i<newLines; i++){
			ret += LINE_SEPARATOR;
		}
		return ret;
	}
	private String logStatus(String status, Object[] vars, String message) {
		return logStatus(status, vars, message,null, 1); 
	}

	private String logStatus(String status, String message) {
		return logStatus(status, null, message,null, 1); 
	}
	private String logStatus(String status, String message, int newLines) {
		return logStatus(status, null, message,null, newLines); 
	}
	/**
	 * Appends str to the device's own buffer, which later goes to the file as one block, and
	 * inserts it in the panel under id, the device MAC, so lines from parallel jobs stay grouped.
	 * It locks this form, the same monitor appendToLogFile uses.
	 */
	private synchronized void addToLog(StringBuffer buff, String id, String str) {
		buff.append(str);
		multiLog.insert(id, str);
	}

	/**
	 * A null writer, meaning the run has no log file, makes this a no-op. Write failures are only
	 * logged, so the run continues. Synchronization keeps each string whole when several pool
	 * threads write.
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
	
	// ------------------------------------------------------------------------------
	
	// Application start
	private void runMultipleConfigTask(FileWriter logFile) {
	    multconfigIsRunning = true;
	    multConfigAbort = false;
	    panelLog.getProgressBar().setIndeterminate(true);
	    try {
	        multiLog.append(logStatus("", "MultipleConfTaskStarted", 2));
	        appendToLogFile(logFile, logStatus("", "MultipleConfTaskStarted", 2));
            runTask(logFile);
	    } catch(Exception e) {
	        logger.error(e);
	    } finally {
		    multiLog.append(logStatus("", "MultipleConfTaskFinished", 2));
		    appendToLogFile(logFile, logStatus("", "MultipleConfTaskFinished", 2));
	    } 
	    multconfigIsRunning = false;
		panelLog.getProgressBar().setIndeterminate(false);
		panelLog.getBtnLogClose().setEnabled(true);
		panelLog.getBtnLogAbort().setEnabled(false);
	}

	/**
	 * The first pass marks ticked rows as waiting and blanks the rest; with nothing ticked it logs
	 * that and returns. The second pass submits one job per ticked row. The wait is one
	 * THREAD_WAIT_SECONDS per pool-sized batch, so 45 jobs on 30 threads give ((45-1)/30+1)×600 =
	 * 1200 seconds.
	 */
	private void runTask(final FileWriter logFile) {


		final int rows = getUI().getTableSUModel().getRowCount();
		int selectedRows = 0;
		for (int i=0; i<rows; i++) {
			Boolean selected = getTableSUSelectedStatus(i);
			if (selected != null && selected) {
				setRowStatusSU("MultConfigPmsgWAIT", i);
				selectedRows++;
			} else {
				setRowStatusSU("", i);
			}
		}
		if (selectedRows == 0) { 
			multiLog.append(logStatus("", "MultConfigUNoSUSelected", 2));
			appendToLogFile(logFile, logStatus("", "MultConfigUNoSUSelected", 2));
			return;
		}

		executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM); 
		int threadsCount = 0;
		for (int i=0; i<rows; i++) {
			Boolean selected = getTableSUSelectedStatus(i);
			if (selected != null && selected) {
				// Copied into a final local so the anonymous Runnable can use the row index.
				final int j = i;
				try {
					executor.execute(new Runnable() {
						public void run(){
							try{
								VlEquipment vlDevice = getSUfromRow(j); 
								configureEquipment(vlDevice, j, logFile);
							} catch (ServiceException e) {
								e.printStackTrace();
								appendToLogFile(logFile, logStatus( "", "Error", 2));
							}
						}
					});
					// Only jobs the pool accepted are counted. A rejected row is marked as not
					// started, and the wait time is sized from this count.
					threadsCount++;
				} catch (Exception e) {
					setRowStatusSU("SWUPmsgNOTSTARTED", i);
					logger.error(e);
				}
			} else {	
				setRowStatusSU("", i);
			}
		}
		ExecutorUtils.shutdownAndWait("SWUP AU", executor, ((threadsCount-1)/FIXED_POOL_THREADS_NUM+1)*THREAD_WAIT_SECONDS);
		return;
	}
	
	/**
	 * Reads the live configuration for one request and wraps it together with the request's
	 * network resource name. updateCurrentConfiguration later uses that name to find the matching
	 * NetworkResourceConfiguration.
	 */
	private <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(
			UnifiedMORequest moRequest, boolean forceRefresh) throws MediationException {
		
		List<M> managedObjects = Helpers.getConfigurationHelper().retrieveCurrentConfiguration(
				moRequest.getEquipmentId(), moRequest.getNetworkResource(), moRequest.getMoClass(),
				moRequest.getInstanceQuery(), forceRefresh);
		
		UnifiedMOSupport<M> moSupport = new UnifiedMOSupport<M>(moRequest.getMoClass(), managedObjects);
		moSupport.setNRConfigName(moRequest.getNetworkResource());
		return moSupport;
	}
	
	/**
	 * Runs one device end to end on a pool thread. If Abort was pressed, the row is marked aborted
	 * and nothing is read or sent. Otherwise it reads every object set the shared entity asks for,
	 * lets the ticked forms edit clones of them, saves each clone and then sends the forms'
	 * commands. The device's log lines are gathered in buff and written to the file as one block.
	 */
	private void configureEquipment(final VlEquipment vlDevice, final int row, final FileWriter logFile) {
	    List<Object> eqManagedObjects = null;
	    
	    String mac = "";
	    
	    mac = getTableSUMAC(row);
	    
	    final StringBuffer buff = new StringBuffer();
	    multiLog.insertSeparator(mac, LINE_SEPARATOR);
	    addToLog(buff, mac, logStatus("MultConfigDeviceStarted", new Object[]{getTableSUName(row) + " " + mac}, ""));
		
	    setRowStatusSU("MultConfigPmsgPROGRESS", row);
	    String status = "";
		String message = "";
		if (multConfigAbort) {
		    status = "SWUPmsgABORT";
		    message = "";
		    logger.debug(" Aborted");
		} else{       
		    final ArrayList<ManagedObject> managedObjects = new ArrayList<ManagedObject>();
		    List<UnifiedMORequest> requests = entity.getManagedObjectRequests(vlDevice);
			for (UnifiedMORequest request : requests) {
				final UnifiedMORequest req = request;
				new RunnableDatastoreDecorator(new Runnable() {public void run() { 
					try {
						logger.debug("Retrieving " + req.getNetworkResource() + " " + req.getMoClass().getName() + " for " + vlDevice.getClass().getName()); 
						// A failed retrieval is only logged at debug level, so the list can end up
						// holding fewer sets than there were requests.
						managedObjects.add((ManagedObject) retrieveCurrentConfiguration(req, true));
					} catch (MediationException e) {
						logger.debug("Error while trying to retrieve current configuration for "	+ req.getMoClass().getName(), e);
					}
				}}).run();
			}       
		    
		    if (!managedObjects.isEmpty()) {
		    	final ArrayList<ManagedObject> newManagedObjects = new ArrayList<ManagedObject>();
			    for (ManagedObject mo: managedObjects) {
			    	// The forms edit clones, so the retrieved sets are left as they were.
			    	ManagedObject newMO = mo.clone();
			    	newManagedObjects.add(newMO);
			    }
		    	
		    	updateEquipmentMOs(vlDevice, newManagedObjects, buff, mac, row);

		    	final StringBuffer buffUpdate = buff;
		    	final String macUpdate = mac;
		    	// Each clone is saved in a separate call because updateCurrentConfiguration reads
		    	// only the first element of its list.
		    	for (ManagedObject newMO : newManagedObjects) {
		    		final List<ManagedObject> newMOs = new ArrayList<ManagedObject>(1);
		    		newMOs.add(newMO);
			    	new RunnableDatastoreDecorator(new Runnable() {public void run() { 
						updateCurrentConfiguration(vlDevice, newMOs, buffUpdate, macUpdate);	     
					}}).run();
		    	}
		    }			

	    	// Commands are sent even when nothing could be retrieved.
	    	sendCommands(vlDevice, buff, mac, row);

	    }
	    
        
	    // Outside an abort, status is still "" at this point.
	    setRowStatusSU(status, row);
	    addToLog(buff, mac, logStatus("MultConfigDeviceFinished", new Object[]{getTableSUName(row) + " " + mac}, ""));
	    appendToLogFile(logFile, buff.toString()+LINE_SEPARATOR);
	    // A run without a log file has a null writer here; the resulting exception is swallowed by
	    // the empty catch.
	    try {
	      logFile.flush();
	    } catch(Exception e) {}
	}

	/**
	 * Every ticked form receives the whole clone list and edits whatever it owns. A form that
	 * throws adds an error line naming its class, and the remaining forms still run.
	 */
	private void updateEquipmentMOs(VlEquipment vlDevice, ArrayList<ManagedObject> newManagedObjects, StringBuffer buff, String mac, Integer row) {
    	for (Iterator iterator = selectedScreens.keySet().iterator(); iterator.hasNext();) {
    		CraftSulPanelConfigForm cl = (CraftSulPanelConfigForm) iterator.next();
    		if (selectedScreens.get(cl)) {
    			try {
    				CraftSulPanelConfigForm cfgForm = cl;
    				cfgForm.configureMOs((List) newManagedObjects);

    			} catch (Exception e) {
    				addToLog(buff, mac, logStatus( "MultConfigErrorProcessing", cl.getClass().getName(), 1));
    			}
    		}
    	}
	}
	
	/**
	 * For each ticked form it gets that form's commands for the device and fires them one by one.
	 * One failure marks the form's batch as failed, but the remaining commands are still sent. A
	 * form with no commands writes no log lines.
	 */
	private void sendCommands(VlEquipment vlDevice, StringBuffer buff, String mac, Integer row) {
		for (Iterator iterator = selectedScreens.keySet().iterator(); iterator.hasNext();) {
			CraftSulPanelConfigForm cl = (CraftSulPanelConfigForm) iterator.next();
			if (selectedScreens.get(cl)) {
				Class<? extends Object> clazz = cl.getClass();
				
				
				CraftSulPanelConfigForm cfgForm = cl;
				boolean statusOk = true;
				List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
				eqCommands = cfgForm.getCommand(vlDevice);
				if (!eqCommands.isEmpty()) {
					addToLog(buff, mac, logStatus("MultConfigStartSendCommands", clazz.getName()+"", 1));
					for (NetworkElementCommand elementCommand : eqCommands) {
						if (!fireCommand(vlDevice, elementCommand)) {
							statusOk = false;
						} 
					} 
					if (statusOk) {
						addToLog(buff, mac, logStatus("MultConfigEndSendCommands", clazz.getName()+"", 1));
					} else {
						addToLog(buff, mac, logStatus( "MultConfigErrorSendCommands", clazz.getName()+"", 1));
					}
				}
			}
		}
	}


	
	/**
	 * Reloads the equipment from the Datastore session by class and id, then opens an SNMP session
	 * on it. It builds the full instance list: new instances first, then the existing ones keyed
	 * by row key, where a changed instance replaces the old one with the same key and a removed
	 * one is dropped. For example, instances {A,B,C}, changed {B'}, removed {C} and new {D} give D
	 * followed by A and B' in map order. That list is written with query "*", and the session is
	 * always closed.
	 */
	private void updateCurrentConfiguration(Equipment equipment, List<ManagedObject> newMOs, StringBuffer buff, String mac) {
		Equipment eq = (Equipment) Datastore.session().get(equipment.getClass(), equipment.getId());
		SNMPMOAccessSession access = null;
		UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>)newMOs.get(0);
		Class<ManagedObject> moClass = moSupport.getParameterClass();
		try {
			
			EquipmentConfiguration configuration = eq.findCurrentConfiguration();
			NetworkResourceConfiguration nrConfig = configuration
					.findNetworkResourceConfiguration(moSupport.getNRConfigName());
			access = getMOAccessSession(eq, configuration);
						
			HashMap<String, ManagedObject> tempInstances = new HashMap<String, ManagedObject>(moSupport.getInstances().size());
			ArrayList<ManagedObject> moSupportInstances = new ArrayList<ManagedObject>(moSupport.getNewInstances());
			for (ManagedObject moInstance:moSupport.getInstances()) {
				tempInstances.put(moInstance.getRowKey(), moInstance);
			}
			for (ManagedObject moInstance:moSupport.getChangedInstances()) {
				tempInstances.put(moInstance.getRowKey(), moInstance);
			}
			for (ManagedObject moInstance:moSupport.getRemovedInstances()) {
				tempInstances.remove(moInstance.getRowKey());
			}
			moSupportInstances.addAll(tempInstances.values());
			
			Helpers.getConfigurationHelper().updateCurrentConfiguration(access, nrConfig,
					moClass, "*", moSupportInstances);

			return;
		} catch (CommunicationException ce) {
			// A communication failure is logged under the timeout message key.
			addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "TimeoutError", 1));
	    	return;
		 
		} catch (AgentException ae) {
			processAgentException(ae, eq);
			addToLog(buff, mac, logStatus( "MultConfigStartProcessingMoError", moClass.getName()+"", 1));
			return;			
		} catch (MediationException e) {
			// A MediationException that wraps an AgentException is treated the same as a direct
			// AgentException.
			if (e.getCause() instanceof AgentException) {
				processAgentException((AgentException) e.getCause(), eq);
				addToLog(buff, mac, logStatus( "MultConfigStartProcessingMoError", moClass.getName()+"", 1));
				return;				
			}
			addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "MediationError", 1));
	    	return;
		} catch (Exception e) {
		    logger.error("Unexpected error while updating configuration on "+moClass,e);
	    	addToLog(buff, mac, logStatus("MultConfigStartProcessingMoError", "Error", 1));
	    	return;
		} finally {
			disposeMOAccessSession(access);
		}
	}

	/**
	 * Hands the agent error to the VL error handler along with the equipment. It returns "VL ERROR
	 * with code: " plus the code when the result is a VlEquipmentAgentException, and "AgentError"
	 * otherwise.
	 */
	private static String processAgentException(AgentException e, Equipment equipment) {
	    VlConfigurationErrorHandler errHandler = new VlConfigurationErrorHandler();
	    EquipmentAgentException agentEx = errHandler.handleConfigError(e, equipment);
	    if (agentEx instanceof VlEquipmentAgentException) {
		      VlEquipmentAgentException vlAgentEx = (VlEquipmentAgentException) agentEx;
		      
		      return ("VL ERROR with code: " + vlAgentEx.getErrorCode());
		    }
	    return "AgentError";
	}
	
	/**
	 * The equipment must be Manageable with an SNMP management interface. Otherwise a
	 * RuntimeException naming its EUID is thrown. Casting through Object skips the compile-time
	 * check, so a handler of another type fails only at runtime with ClassCastException.
	 */
	private static SNMPMOAccessSession getMOAccessSession(Equipment e,
			EquipmentConfiguration configuration) throws MediationException {
		SNMPManagementInterface mi = null;
		if (e instanceof Manageable) {
			mi = (SNMPManagementInterface) ((Manageable) e).getManagementInterface();
		}
		if (mi == null) {
			throw new RuntimeException("SNMPManagementInterface not found for equipment: " + e.getEUID());
		}
				
		return new VlSulSNMPMOAccessSession(mi,	(SNMPNetworkResourceHandler) (Object) configuration.getNetworkResourceHandler(
						mi.getClass()));	
	}
		
	/**
	 * Accepts null and swallows close errors, so it can sit in a finally block without hiding the
	 * original exception.
	 */
	protected static void disposeMOAccessSession(MOAccessSession access) {
		if (access == null)
			return;
		try {
			access.close();
		} catch (Exception e) {
		}
	}
	

	/**
	 * Returns true at the first ticked row and false for an empty table.
	 */
	private boolean isRowSelected() {
		boolean result = false;
		int rows = getUI().getTableSUModel().getRowCount();
		int selectedRows = 0;
		for (int i = 0; i < rows; i++) {
			Boolean selected = getTableSUSelectedStatus(i);
			if (selected != null && selected) {		
				result = true;
				return result;
			} 
		}
		return result;
	}
	
	
	/**
	 * Can return null, so every caller checks for null before unboxing.
	 */
	private Boolean getTableSUSelectedStatus(int row) {
		return (Boolean) (getUI()).getTableSUModel().getValueAt(row, SELECT_COLUMN);
	}
	
	
	/**
	 * Looks up the row's entry by its MAC and creates or updates the VlSU under the AU equipment
	 * from ctx through VlEquipmentUtil.
	 */
	private VlEquipment getSUfromRow(int row) throws ServiceException {
		String macAddr = getTableSUMAC(row);
		VlAUNewAdbEntry entry = entriesSUIndex.get(macAddr);
		VlAU au = (VlAU) ctx.getEquipment();

		VlEquipment device = VlEquipmentUtil.lightCreateOrUpdateVlEquipment(entry, au, VlSU.class);      
		return device;
	}	
	
	
	/**
	 * Status text goes in column 6, right after the tick box column.
	 */
	private void setRowStatusSU(String status, int row) {
		setRowStatus((getUI().getTableSUModel()), status, row, 6);
	}
	
	
	private void setRowStatus(SimpleRowTableModel model, String status, int row, int column) {
		model.setValueAt(i18n.translateString(status), row, column);
	}	

	private String getTableSUMAC(int row) {
		return (String) (getUI()).getTableSUModel().getValueAt(row, MAC_ADDRESS_COL);
	}	

	private String getTableSUName(int row) {
		return (String) (getUI()).getTableSUModel().getValueAt(row, NAME_COL);
	}	
	
	
	/**
	 * Needed by the static initializer below. Static blocks run in source order, but this value is
	 * read only at run time, so its late position is harmless.
	 */
	private static String LINE_SEPARATOR;
	static { 
		String	separator = System.getProperty( "line.separator" );
		if (null == separator) {
			separator = "\n";
		}
		LINE_SEPARATOR = separator;
	}
	

		
	
	// UPDATE methods for configuration forms
		
	public void updateUiPanelsMask(int screenMask, boolean isCheckBoxSelected){
		// Sets or clears the given bits in the shared entity's panel mask. For example, mask 0101
		// with screenMask 0010 gives 0111 when selected, and back to 0101 when cleared.
		if( isCheckBoxSelected)
			entity.setUiPanelsMask(entity.getUiPanelsMask() | screenMask);
		else
			entity.setUiPanelsMask(entity.getUiPanelsMask() & ~(screenMask));
	} 
	
	
	/**
	 * Records the box state for this screen and lets the form update its mask, then rechecks Run.
	 * The other eight handlers below follow the same steps for their own screens.
	 */
	private void ipParametersCheckBoxActionPerformed() {
		boolean status = getUI().getIpParametersCheckBox().isSelected();
		selectedScreens.put(ipParametersConfigForm, status);
		getIpParametersConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	private void unitControlCheckBoxActionPerformed() {
		boolean status = getUI().getUnitControlCheckBox().isSelected();
		selectedScreens.put(unitControlConfigForm, status);
		getUnitControlConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
		
	private void airInterfaceFrequencyCheckBoxActionPerformed() {
		boolean status = getUI().getAirInterfaceFrequencyParamCheckBox().isSelected();
		selectedScreens.put(airInterfaceFrequencyConfigForm, status);
		getAirInterfaceFrequencyConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	private void airInterfaceBestAUCheckBoxActionPerformed() {
		boolean status = getUI().getAirInterfaceBestAUCheckBox().isSelected();
		selectedScreens.put(airInterfaceBestAUConfigForm, status);
		getAirInterfaceBestAUConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	private void bridgingVLANCheckBoxActionPerformed() {
		boolean status = getUI().getBridgingVLANCheckBox().isSelected();
		selectedScreens.put(bridgingVLANConfigForm, status);
		getBridgingVLANConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	private void airLinkPerformanceCheckBoxActionPerformed() {
		boolean status = getUI().getAirLinkPerformanceCheckBox().isSelected();
		selectedScreens.put(airLinkPerformanceConfigForm, status);
		getAirLinkPerformanceConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	public CraftSulMultipleConfigIpParametersConfigForm<CraftSulMultipleConfigEntity> getIpParametersConfigForm() {
		return ipParametersConfigForm;
	}
	
	private void securityBtnCheckBoxActionPerformed() {
		boolean status = getUI().getSecurityCheckBox().isSelected();
		selectedScreens.put(securityConfigForm, status);
		getSecurityConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	private void serviceGeneralCheckBoxActionPerformed() {
		boolean status = getUI().getServiceGeneralCheckBox().isSelected();
		selectedScreens.put(serviceGeneralConfigForm, status);
		getServiceGeneralConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	/**
	 * The last of the nine screen handlers; it has the same three steps for the traffic
	 * prioritization screen.
	 */
	private void serviceTrafficPrioritizationCheckBoxActionPerformed() {
		boolean status = getUI().getServiceTrafficPrioritizationCheckBox().isSelected();
		selectedScreens.put(trafficServicePriorConfigForm, status);
		getTrafficServicePriorConfigForm().updateUiPanelsMask();
		setRunBtnState();
	}
	
	
	public CraftSulMultipleConfigUnitControlConfigForm<CraftSulMultipleConfigEntity> getUnitControlConfigForm() {
		return unitControlConfigForm;
	}

	public CraftSulMultipleConfigAirInterfaceFrequencyConfigForm<CraftSulMultipleConfigEntity> getAirInterfaceFrequencyConfigForm() {
		return airInterfaceFrequencyConfigForm;
	}

	public CraftSulMultipleConfigAirInterfaceBestAUConfigForm<CraftSulMultipleConfigEntity> getAirInterfaceBestAUConfigForm() {
		return airInterfaceBestAUConfigForm;
	}

	public CraftSulMultipleConfigBridgingVLANConfigForm<CraftSulMultipleConfigEntity> getBridgingVLANConfigForm() {
		return bridgingVLANConfigForm;
	}

	public CraftSulMultipleConfigAirLinkPerformanceConfigForm<CraftSulMultipleConfigEntity> getAirLinkPerformanceConfigForm() {
		return airLinkPerformanceConfigForm;
	}


	//for updating ui setRunBtnState
	
	private void setRunBtnState() {
		// Enables Run only when some row is ticked and some screen is ticked. The loop over the
		// screens disables Run for each false value until it meets a true one, so the final state
		// is true only if any screen is ticked.
		CraftSulMultipleConfigurationPanel panel = getUI();
		 int rows = panel.getTableSUModel().getRowCount();
		 int selectedRows = 0;
		 for (int i = 0; i < rows; i++) {
			 Boolean selected = getTableSUSelectedStatus(i);
			 if (selected != null && selected) {
				 selectedRows++;
				 break;
			 }
		 }
		 if (selectedRows == 0) {
			 panel.getBtnRun().setEnabled(false);
		 } else {
			 for (Boolean b : selectedScreens.values()) {
				 boolean isChecked = b;
				 if (isChecked) {
					 panel.getBtnRun().setEnabled(true);
					 break;
				 } else {
					 panel.getBtnRun().setEnabled(false);
				 }
			 }
		 }
	}
	
	/**
	 * Opens a new session for each command and commits it with a null first argument. A
	 * MediationException is printed and yields false, while other exceptions propagate. The
	 * session is closed every time.
	 */
	protected boolean fireCommand(Equipment equipment,
			NetworkElementCommand eqCommand ) {
		MOAccessSession snmpAccess = null;
		try {
			snmpAccess = createMOAccessSession((VlEquipment) equipment);
			snmpAccess.commitObject(null, eqCommand);
			return true;
		} catch (MediationException e){
			e.printStackTrace();
			return false;
		}finally {
			disposeMOAccessSession(snmpAccess);
		}
	}

	/**
	 * Gets a session from MediationServiceRegistry for the equipment's own management interface,
	 * passing null as the second argument.
	 */
	protected MOAccessSession createMOAccessSession(VlEquipment equipment)
			throws MediationException {
		return MediationServiceRegistry
				.getMOSession(equipment.getManagementInterface(), null); 
	}

	public CraftSulMultipleConfigSecurityConfigForm<CraftSulMultipleConfigEntity> getSecurityConfigForm() {
		return securityConfigForm;
	}

	
	public CraftSulMultipleConfigServiceGeneralConfigForm<CraftSulMultipleConfigEntity> getServiceGeneralConfigForm() {
		return serviceGeneralConfigForm;
	}

	
	public CraftSulMultipleConfigServiceTrafficPriorConfigForm<CraftSulMultipleConfigEntity> getTrafficServicePriorConfigForm() {
		return trafficServicePriorConfigForm;
	}


}
