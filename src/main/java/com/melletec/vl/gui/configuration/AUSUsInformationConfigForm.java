/*
 * Builds a read-only Swing form that lists the SUs an AU reports and lets the user open, cut
 * through to, or disassociate them. One managed-object request, at index 0, brings the
 * VlAUNewAdbEntry instances. fillUI copies them into the table, shows the MAC with dash separators
 * and puts "na" in the SW-version and HW-revision columns for unit type codes 23, 29, 30 and 31.
 * Selecting a row fills the detail fields and sets which buttons are enabled. The row's MAC is
 * converted back to the colon form both to look up its entry and to build VlDisassociateCommand
 * objects sent through fireCommand. The last selected MAC is kept in a field so that a refill can
 * restore the selection.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.license.command.VlDisassociateCommand;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.security.Security;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.managers.VlEquipmentManagerConfig;
import com.melletec.vl.gui.task.OpenConfigWindowHelper;
import com.melletec.vl.gui.util.VlFilterCriteria;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * This class is the UI controller for the AU Associated Information SUs Information application.
 */
public class AUSUsInformationConfigForm extends UnifiedMOsConfigForm<AUSUsInformationPanel>{
	/** bundle for internationalization */
	private static final Internationalizer i18nLocal = Internationalizer.getInternationalizer(AUSUsInformationConfigForm.class);
    /**
     * Second bundle, owned by VlEquipmentManagerConfig; it supplies the filter labels, unit type
     * names and most ATPC labels, while i18nLocal holds this form's own phrases.
     */
    private static final Internationalizer i18n      = Internationalizer.getInternationalizer(VlEquipmentManagerConfig.class);
    
    /** i18n phrases **/
    private static final String CRAFT_OPENING_ASSOCIATED_SU                        = i18nLocal.translateString("CraftOpeningAssociatedSU");
    /**
     * Progress and error texts that OpenConfigWindowHelper shows while performOpen builds the SU
     * equipment object.
     */
    private static final String CRAFT_ERROR_OPENING_ASSOCIATED_SU                  = i18nLocal.translateString("CraftErrorOpeningAssociatedSU");
    /**
     * Resolved once at class load because the "disassociate all" prompt needs no parameters.
     */
    private static final String ARE_YOU_SURE_YOU_WANT_TO_DISASSOCIATE_ALL_SUS      = i18nLocal.translateString("areYouSureYouWantToDisassociateAllSUs");
    /**
     * Kept as a bundle key rather than a translated string because setDisassociateSU formats it
     * with the selected MAC as an argument.
     */
    private static final String ARE_YOU_SURE_YOU_WANT_TO_DISASSOCIATE_SU_KEY       = "areYouSureYouWantToDisassociateSU";
    
    
    /** constants **/
    private static final int NO_COL               = 0;
    /**
     * Column indexes into the panel's table model; they are used both to write cells and to read
     * the MAC back from the selected row, so they must follow the model's column order.
     */
    private static final int MAC_ADDRESS_COL      = 1;
    private static final int IP_ADDRESS_COL       = 2;
    private static final int UNIT_TYPE_COL        = 3;
    private static final int HWREVISION_COL       = 4;
    private static final int MAIN_SW_VERSION_COL  = 5;
    private static final int SHADOW_SW_VERSION_COL= 6;
    private static final int RUNNING_SW_VERSION_COL=7;
    /**
     * Row count compared against in fillUI to decide whether "disassociate all" can be enabled.
     */
    private static final int EMPTY_TABLE          = 0;
    
	  /** unit type array */
	private static int[] TYPES = 
	{
		5, 
		12,
		13,
		11,
		3,
		4,
		10,
		21,
		18,
		28,
		29,
		30,
		31
	};
	
	/** unit type name array */
  private static String[] TYPE_NAMES = 
  {
    "VlType_su_24_BD",
    "VlType_su_3_1D",
    "VlType_su_3_4D",
    "VlType_su_54_BD",
    "VlType_su_6_1D", 
    "VlType_su_6_BD", 
    "VlType_su_BD", 
    "VlType_su_I",  
    "VlType_suBD4900", 
    "VlType_su_1_BD", 
    "VlType_su_3_L",
    "VlType_su_6_L", 
    "VlType_su_12_L"
  };
  
  /** indicates if the ne is SW 5.1 or up */
  private boolean isSW51;
  /** indicates if the ne is SW 5.5.7 versions and up */
  private boolean isSW557;
  
  /**
   * MAC of the last selected row in the dash form used by the table; fillDetails writes it and
   * fillSUsInformationTable reads it to reselect that row after a refill.
   */
  private String selectedSUMACAddress = "";

  /**
   * Same "na" text as the table's version columns; fillDetails shows it in the detail fields for
   * the cut-through unit types.
   */
  private final String NA = AUSUsInformationPanel.i18n.translateString("na");
  
	/**
	 * Helper method -- fills SUs Information table
	 */
	public void fillSUsInformationTable(ArrayList<VlAUNewAdbEntry> auNewAdbInstances, SimpleRowTableModel tModel)
	{
		// Zero-based model row index; the displayed number is row + 1, so the first entry shows 1.
		int row         = 0;
		
		// Holds the MAC of the current entry after dash conversion, for display and for the
		// reselection check below.
		String dashMACAddress = "";
		
		// fill table
	    tModel.clearTable();
	    // Rows appear in the order of the instance list; with an empty list the loop does not run
	    // and the table is left empty.
	    for (VlAUNewAdbEntry auAdbEntryInstance : auNewAdbInstances)
	    {
	      // Creates the row with its number string; the number column is written again below as an
	      // Integer through setInitialValueAt.
	      tModel.addNewRow(Integer.toString(row + 1), true);
	      
	      String macAddress = auAdbEntryInstance.getBrzaccVLNewAdbMacAddress();
	      Integer unitType = auAdbEntryInstance.getBrzaccVLNewAdbUnitType();
	      String ipAddress = auAdbEntryInstance.getBrzaccVLNewAdbIPaddress();
	      Integer hwRevision=auAdbEntryInstance.getBrzaccVLNewAdbHwRevision();
	      String runningSwVersion = auAdbEntryInstance.getBrzaccVLNewAdbSwVersion();
	      String mainSwVersion = auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion();
	      String shadowSwVersion = auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion();

	      tModel.setInitialValueAt(row+1, row, NO_COL);
	      // The dash form is what the user sees, and other methods convert it back to ':' before
	      // any lookup or command.
	      dashMACAddress = VlGUIValidation.convertMacAddress(macAddress, "-");
	      tModel.setInitialValueAt(dashMACAddress, row, MAC_ADDRESS_COL);
	      tModel.setInitialValueAt(ipAddress, row, IP_ADDRESS_COL);
	      // The unit type column is filled for every entry, including the types whose version
	      // columns show "na".
	      tModel.setInitialValueAt(VlGUIUtil.toStringUnitType(unitType), row, UNIT_TYPE_COL);
	
	      // For unit type codes 23, 29, 30 and 31 the four version and revision cells get the
	      // translated "na" instead of device values. fillDetails and performCutThrough test the
	      // same four codes, so a change to this set must be made in all three places.
	      if (auAdbEntryInstance.getBrzaccVLNewAdbUnitType().intValue() != 23 && 
	          auAdbEntryInstance.getBrzaccVLNewAdbUnitType().intValue() != 29 && 
	          auAdbEntryInstance.getBrzaccVLNewAdbUnitType().intValue() != 30 && 
	          auAdbEntryInstance.getBrzaccVLNewAdbUnitType().intValue() != 31)
	      {
              tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
              tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
	      	  tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
              // The HW revision code is turned into display text by VlAUNewAdbEntry rather than
              // shown as a raw number.
              tModel.setInitialValueAt(VlAUNewAdbEntry.toStringBrzaccVLNewAdbHwRevision(hwRevision), row, HWREVISION_COL);
	      }else{
              tModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString("na"), row, MAIN_SW_VERSION_COL);
              tModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString("na"), row, SHADOW_SW_VERSION_COL);
              tModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString("na"), row, RUNNING_SW_VERSION_COL);
              tModel.setInitialValueAt(AUSUsInformationPanel.i18n.translateString("na"), row, HWREVISION_COL);
	      }
	      
	      // Restores the earlier selection after a refresh; adding the selection fires the table's
	      // ListSelectionListener, which runs suGotSelected for this row.
	      if (selectedSUMACAddress.equals(dashMACAddress))
	        getUI().getSuInformationTbl().addRowSelectionInterval(row, row);
	      
	      // Advances only after the row is fully written, so the selection check above always uses
	      // the index of the row just added.
	      row++;
	    }
	}
	
	  /**
	   * Always returns false; this form changes nothing through apply and acts only by sending
	   * disassociate commands through fireCommand.
	   */
	  public boolean canApply()
	  {
	    return false;
	  }
	  
	  /**
	   * Rebuilds the table and button states from fresh data. Element 0 is the VlAUNewAdbEntry
	   * managed object, matching the single request built in getManagedObjectRequests.
	   */
	  public void fillUI(List<Object> managedObjects)
	  {
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport) managedObjects.get(0);
		// Works on a new list holding the same instances, so the list handed to the table filler
		// is separate from the managed object's own collection.
		ArrayList<VlAUNewAdbEntry> mutableAuAdbInstances = new ArrayList<VlAUNewAdbEntry>(auNewAdbEntryMO.getInstances());
	    
	    AUSUsInformationPanel susInformationUI = getUI();
	    JButton openBtn = susInformationUI.getOpenBtn();
	    JButton cutthroughBtn = susInformationUI.getCutthroughBtn();
	    JButton disassociateAllSUsBtn=susInformationUI.getDisassociateAllSUsBtn();
	    JButton disassociateSUBtn=susInformationUI.getDisassociateSUBtn();
	    JTable table = susInformationUI.getSuInformationTbl();
	    SimpleRowTableModel tModel = (SimpleRowTableModel)table.getModel();
	    
	    fillSUsInformationTable(mutableAuAdbInstances, tModel);
	    
	    // "Disassociate all" needs at least one row and the configure permission; with zero rows
	    // it stays disabled whatever the permission.
	    if (EMPTY_TABLE == tModel.getRowCount())
	    {
	      disassociateAllSUsBtn.setEnabled(false);
	    }
	    else
	    {
	      disassociateAllSUsBtn.setEnabled(isPermission());
	    }
	    
        // Details are blanked first. If the table refill reselected a row, its listener may
        // already have filled them; the branch below fills them again for whatever is selected
        // now.
        clearDetails(susInformationUI);

    	// With nothing selected, every per-SU action is disabled; the cut-through button is only
    	// switched on again by fillDetails.
    	if (table.getSelectionModel().isSelectionEmpty())
        {
    		openBtn.setEnabled(false);
    		cutthroughBtn.setEnabled(false);
    		disassociateSUBtn.setEnabled(false);
    	}
    	else
    	{
    		// Same path the selection listener takes, so the button states and detail fields match
    		// a manual click on the row.
    		suGotSelected(susInformationUI);
    	}

	  }

	  /**
	   * Identifier of the help topic shown for this form.
	   */
	  public String getHelpTopic()
	  {
	    return "ngnms.vl.help.au_sus_info";
	  }

	  /**
	   * Returns a one-element list whose index 0 is read as the VlAUNewAdbEntry data by fillUI,
	   * fillDetails and getNewAdbEntry, so any new request must be added after it.
	   */
	  protected List<? extends UnifiedMORequest> getManagedObjectRequests()
	  {
		  List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
	    
		  // create requests
		  //id 0: VlAUNewAdbEntry
		  moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
	    
		  return moRequests;
	  }
	
	  @Override
	  protected AUSUsInformationPanel initUIComponent()
	  {
		  // The equipment's software version is read once, when the panel is created; later
		  // version changes do not affect which controls are visible.
		  VlEquipment eq = (VlEquipment)ctx.getEquipment();
		  // Example: with software 5.2 and ordinary version ordering, isSW51 is true and isSW557
		  // is false, so the RSSI label and field are shown and the cut-through button is hidden.
		  isSW51  = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
		  isSW557 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.5.7"));		  
	    
	      // Final so that the anonymous listeners below can capture the panel instance.
	      final AUSUsInformationPanel susInformationUI = new AUSUsInformationPanel();
	    
	      // The RSSI label panel and text panel are always shown or hidden together.
	      if ( isSW51 ){
		      susInformationUI.getRssiPropertyLblPanel().setVisible(true);
		      susInformationUI.getRssiPropertyTxtPanel().setVisible(true);
	      }
	      else{
		      susInformationUI.getRssiPropertyLblPanel().setVisible(false);
		      susInformationUI.getRssiPropertyTxtPanel().setVisible(false);
	      }

	      // Cut-through exists only from 5.5.7 on; below that the button is hidden, while
	      // fillDetails still sets its enabled state.
	      if ( isSW557 ){
		      susInformationUI.getCutthroughBtn().setVisible(true);
	      }
	      else{
		      susInformationUI.getCutthroughBtn().setVisible(false);
	      }
	      
	      JButton openBtn = susInformationUI.getOpenBtn();
	      JButton cutthroughBtn = susInformationUI.getCutthroughBtn();
	      JTable suInformationTbl = susInformationUI.getSuInformationTbl();
	      JButton disassociateSUBtn=susInformationUI.getDisassociateSUBtn();
	      JButton disassociateAllSUsBtn=susInformationUI.getDisassociateAllSUsBtn();
	      ListSelectionModel selectionModel = susInformationUI.getSuInformationTbl().getSelectionModel();
	    
	      // The open button has no permission check of its own; suGotSelected enables it only when
	      // isPermission holds.
	      openBtn.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          performOpen(susInformationUI);
	        }
	      });
	      
	      cutthroughBtn.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          performCutThrough(susInformationUI);
	        }
	      });
	      
	      // A double click checks the permission itself because it bypasses the button's enabled
	      // state; it does nothing unless exactly two clicks are counted.
	      suInformationTbl.addMouseListener(new MouseAdapter()
	      {
	    	    @Override
	    	    public void mouseClicked(MouseEvent e)
	    	    {
	    	      if (2 == e.getClickCount() && isPermission())
	    	      {
	    	          performOpen(susInformationUI);
	    	      }
	    	    }
	      });
	    
	      // Both disassociate handlers ask for confirmation before a command is sent.
	      disassociateSUBtn.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          setDisassociateSU(susInformationUI);
	        }
	      });
	    
	      disassociateAllSUsBtn.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          setDisassociateAll(susInformationUI);
	        }
	      });
	    
	      // Fires on every selection change, including changes made from code while the table is
	      // refilled, and each time the details are rebuilt.
	      selectionModel.addListSelectionListener(new ListSelectionListener()
	      {
	        public void valueChanged(ListSelectionEvent e)
	        {
	          suGotSelected(susInformationUI);
	        }
	      });
	    
		  return susInformationUI;
	  }
	  
	  /**
	   * Helper method -- something got selected. process it.
	   */
	  private void suGotSelected(final AUSUsInformationPanel susInformationUI) 
	  {
		  // Called both from the selection listener and from fillUI; fillDetails does nothing when
		  // the selection is empty.
		  JButton openBtn = susInformationUI.getOpenBtn();
		  JButton disassociateSUBtn = susInformationUI.getDisassociateSUBtn();
	    
		  // Enabled before fillDetails runs on purpose: for the cut-through unit types fillDetails
		  // then disables Open again, so reversing the order would leave Open enabled for them.
		  openBtn.setEnabled(isPermission());
		  disassociateSUBtn.setEnabled(isPermission());
		  
		  fillDetails(susInformationUI); 
	  }
	  
	  /**
	   * Helper method -- clears SU details fields
	   */
	  private void clearDetails(final AUSUsInformationPanel susInformationUI) 
	  {
		  // Blanks all fifteen detail fields by setting null text; it does not touch button
		  // states.
		  JTextField suNameTxt = susInformationUI.getSuNameTxt();
		  JTextField ageTxt = susInformationUI.getAgeTxt();
		  JTextField distanceTxt = susInformationUI.getDistanceTxt();
		  JTextField uplinkSNRTxt = susInformationUI.getUplinkSNRTxt();
		  JTextField rssiTxt = susInformationUI.getRssiTxt();
		  JTextField maxModLevelTxt = susInformationUI.getMaxModLevelTxt();
        JTextField cpldVersionTxt = susInformationUI.getCpldVersionTxt();
        JTextField bootVersionTxt = susInformationUI.getBootVersionTxt();
		  JTextField atpcOptionTxt = susInformationUI.getAtpcOptionTxt();
		  JTextField adaptiveModOperationTxt = susInformationUI.getAdaptiveModOptionTxt();
		  JTextField burstModeOptionTxt = susInformationUI.getBurstModeOptionTxt();
		  JTextField concatenationOptionTxt = susInformationUI.getConcatenateOptionTxt();
		  JTextField securityModeTxt = susInformationUI.getSecurityModeTxt();
		  JTextField authAlgorithmTxt = susInformationUI.getAuthAlgorithmTxt();
		  JTextField dataEncryptionTxt = susInformationUI.getDataEncryptionOptTxt();
	    
	      suNameTxt.setText(null);
	      ageTxt.setText(null);
	      distanceTxt.setText(null);
	      uplinkSNRTxt.setText(null);
	      rssiTxt.setText(null);
	      maxModLevelTxt.setText(null);
          cpldVersionTxt.setText(null);
          bootVersionTxt.setText(null);
	      atpcOptionTxt.setText(null);
	      adaptiveModOperationTxt.setText(null);
	      burstModeOptionTxt.setText(null);
	      concatenationOptionTxt.setText(null);
	      securityModeTxt.setText(null);
	      authAlgorithmTxt.setText(null);
	      dataEncryptionTxt.setText(null);
	  }
	  
	  /**
	   * Helper method -- creates ATPC Option filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createATPCOptionFilterCriteria()
	  {
		// The ATPC filter offers codes 1, 2 and 255, each labelled with the display string
		// VlATPCScalar gives for that code. The label for 1 is translated through i18nLocal and
		// the other two through i18n.
		Vector<Object> items = new Vector<Object>();
	    items.add(new ComboItem(Integer.valueOf(1), i18nLocal.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(Integer.valueOf(1)))));
	    items.add(new ComboItem(Integer.valueOf(2), i18n.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(Integer.valueOf(2)))));
	    items.add(new ComboItem(Integer.valueOf(255), i18n.translateString(VlATPCScalar.toStringBrzaccVLAtpcOption(Integer.valueOf(255)))));
	    VlFilterCriteria atpcOptionFilterCriteria = new VlFilterCriteria(i18nLocal.translateString("atpcOption"),
	                                                               "atpcOptionFilter",
	                                                               "brzaccVLNewAdbAtpcOption",
	                                                               items,
	                                                               2,
	                                                               1,
	                                                               false);
	    return atpcOptionFilterCriteria;
	  }
	  
	  /**
	   * Helper method -- create Boot Version filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createBootVersionFilterCriteria()
	  {
	    // Unlike the type, revision and ATPC criteria, this one is built with no item list.
	    VlFilterCriteria bootVersionFilterCriteria = new VlFilterCriteria(i18nLocal.translateString("BootVersion"),
	                                                                    "bootVersionFilter",
	                                                                    "brzaccVLNewAdbBootVer",
	                                                                    null,
	                                                                    2,
	                                                                    1,
	                                                                    false);
	    
	    return bootVersionFilterCriteria;
	  }
	  
	  /**
	   * Helper method -- create CPLD Version filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createCPLDVersionFilterCriteria()
	  {
	    // Built like the boot version criterion: no item list and the same trailing arguments, but
	    // bound to the CPLD version attribute.
	    VlFilterCriteria cpldVersionFilterCriteria = new VlFilterCriteria(i18nLocal.translateString("CPLDVersion"),
	                                                                    "cpldVersionFilter",
	                                                                    "brzaccVLNewAdbCpldVer",
	                                                                    null,
	                                                                    2,
	                                                                    1,
	                                                                    false);
	    
	    return cpldVersionFilterCriteria;
	  }
	  
	  
	  /**
	   * Helper method -- create disassociate all SUs command
	   * @param eq the <code>VlEquipment</code> object.
	   */
	  private VlDisassociateCommand createDisassociateAllCommand(VlEquipment eq)
	  {
	    // Starts from a command carrying only the equipment id, then sets the "disassociate all
	    // SUs" attribute to the value 2.
	    VlDisassociateCommand vlDisassociateCommand = initDisassociateCommnad(eq);
	    vlDisassociateCommand.setBrzaccVLDisassociateAllSUs(2);
	    return vlDisassociateCommand;
	  }
	  
	  /**
	   * Helper method -- create disassociate su command
	   * @param eq the <code>VlEquipment</code> object.
	   * @param macAddress the MAC address of the su to disassociate.
	   */
	  private VlDisassociateCommand createDisassociateSUCommand(VlEquipment eq, String macAddress)
	  {
	    // The MAC is passed on as given; setDisassociateSU hands it over already converted to the
	    // ':' form.
	    VlDisassociateCommand vlDisassociateCommand = initDisassociateCommnad(eq);
	    vlDisassociateCommand.setBrzaccVLDisassociateSuByMacAddress(macAddress);
	    return vlDisassociateCommand;
	  }
	  
	  
	  /**
	   * Helper method -- create HW Revision filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createHWRevisionFilterCriteria()
	  {
		// The HW revision items use String codes "1" to "5", while the unit type and ATPC items
		// use Integer codes.
		Vector<Object> items = new Vector<Object>();
	    items.add(new ComboItem("1",i18n.translateString("hwRevisionA")));
	    items.add(new ComboItem("2",i18n.translateString("hwRevisionB")));
	    items.add(new ComboItem("3",i18n.translateString("hwRevisionC")));
	    items.add(new ComboItem("4",i18n.translateString("hwRevisionD")));
	    items.add(new ComboItem("5",i18n.translateString("hwRevisionE")));
	    VlFilterCriteria hwRevisionCriteria = new VlFilterCriteria(i18n.translateString("HWRevision"),
	                                                            "hwRevisionFilter",
	                                                            "brzaccVLNewAdbHwRevision",
	                                                            items,
	                                                            1,
	                                                            2,
	                                                            false);
	    return hwRevisionCriteria;
	  }
	  
	  /**
	   * Helper method -- create Main SW version filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createMainSWVersionFilterCriteria()
	  {
	    // The main, shadow and running SW version criteria differ only in label, filter name and
	    // the VlAUNewAdbEntry attribute they name.
	    VlFilterCriteria mainSWVersionFilterCriteria = new VlFilterCriteria(i18n.translateString("MainSWVersion"),
	                                                                        "mainSWVersionFilter",
	                                                                        "brzaccVLNewAdbMainSwVersion",
	                                                                        null,
	                                                                        2,
	                                                                        1,
	                                                                        false);
	    
	    return mainSWVersionFilterCriteria;
	  }
	  
	  /**
	   * Helper method -- create Running SW version filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createRunningSWVersionFilterCriteria()
	  {
	    // Bound to brzaccVLNewAdbSwVersion, the attribute whose value fillSUsInformationTable puts
	    // in the running SW version column.
	    VlFilterCriteria runningSWVersionFilterCriteria = new VlFilterCriteria(i18n.translateString("RunningSWVersion"),
	        "runningSWVersionFilter",
	        "brzaccVLNewAdbSwVersion",
	        null,
	        2,
	        1,
	        false);

	    return runningSWVersionFilterCriteria;
	  }
	  
	  /**
	   * Helper method -- create Shadow SW version filter criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createShadowSWVersionFilterCriteria()
	  {
	    // Same construction as the main SW version criterion, bound to the shadow version
	    // attribute.
	    VlFilterCriteria shadowSWVersionFilterCriteria = new VlFilterCriteria(i18n.translateString("ShadowSWVersion"),
	        "shadowSWVersionFilter",
	        "brzaccVLNewAdbShadowSwVersion",
	        null,
	        2,
	        1,
	        false);

	    return shadowSWVersionFilterCriteria;
	  }
	  
	  /**
	   * Helper method -- create unit type criteria
	   * @return <code>VlFilterCriteria</code> object.
	   */
	  private VlFilterCriteria createUnitTypeFilterCriteria()
	  {
	    // i steps through TYPE_NAMES in step with TYPES, so the two arrays must stay the same
	    // length and in matching order. For example, the first pass pairs code 5 with the
	    // translation of "VlType_su_24_BD".
	    int i = 0;
	    Vector<Object> items = new Vector<Object>();
	    for (int type : TYPES)
	    {
	      items.add(new ComboItem(type, i18n.translateString(TYPE_NAMES[i++])));
	    }
	    VlFilterCriteria typeCriteria = new VlFilterCriteria(i18n.translateString("Type"),
	                                                         "typeFilter",
	                                                         "brzaccVLNewAdbUnitType",
	                                                         items,
	                                                         1,
	                                                         2,
	                                                         false);
	    return typeCriteria;
	  }
	  
	  /**
	   * Helper method -- fills SU details fields
	   */
	  private void fillDetails(final AUSUsInformationPanel susInformationUI) 
	  {
          // Fills the detail fields for the selected row and sets the cut-through button's state;
          // when nothing is selected it changes nothing.
          JButton cutthroughBtn = susInformationUI.getCutthroughBtn();
	      // Reads the managed objects held by the form, not the list given to fillUI; both use
	      // index 0 for the same request.
	      UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport) managedObjects.get(0);
	      JTable table = susInformationUI.getSuInformationTbl();
	      JTextField suNameTxt = susInformationUI.getSuNameTxt();
	      JTextField ageTxt = susInformationUI.getAgeTxt();
	      JTextField distanceTxt = susInformationUI.getDistanceTxt();
	      JTextField uplinkSNRTxt = susInformationUI.getUplinkSNRTxt();
	      JTextField rssiTxt = susInformationUI.getRssiTxt();
	      JTextField maxModLevelTxt = susInformationUI.getMaxModLevelTxt();
          JTextField cpldVersionTxt = susInformationUI.getCpldVersionTxt();
          JTextField bootVersionTxt = susInformationUI.getBootVersionTxt();
	      JTextField atpcOptionTxt = susInformationUI.getAtpcOptionTxt();
	      JTextField adaptiveModOperationTxt = susInformationUI.getAdaptiveModOptionTxt();
	      JTextField burstModeOptionTxt = susInformationUI.getBurstModeOptionTxt();
	      JTextField concatenationOptionTxt = susInformationUI.getConcatenateOptionTxt();
	      JTextField securityModeTxt = susInformationUI.getSecurityModeTxt();
	      JTextField authAlgorithmTxt = susInformationUI.getAuthAlgorithmTxt();
	      JTextField dataEncryptionTxt = susInformationUI.getDataEncryptionOptTxt();
	      if (!table.getSelectionModel().isSelectionEmpty())
	      {
	    	  // get selected row from table
	    	  SimpleRowTableModel tModel = (SimpleRowTableModel)table.getModel();
	    	  int 				  selRow = table.getSelectedRow();
	          // Remembers the dash-form MAC so that the next table refill can reselect this SU.
	          selectedSUMACAddress = (String) tModel.getValueAt(selRow, MAC_ADDRESS_COL);
	          
	          // The table holds the dash form, but instances are looked up by the ':' form, so the
	          // MAC is converted back before findInstance.
	          String macAddr = VlGUIValidation.convertMacAddress(selectedSUMACAddress, ":");
	          VlAUNewAdbEntry auAdbInstance = auNewAdbEntryMO.findInstance(macAddr);          
	              	        
	          // show all details unless the unit type is one of the cut-through types
	          if ((auAdbInstance.getBrzaccVLNewAdbUnitType().intValue() != 23)&&
	                (auAdbInstance.getBrzaccVLNewAdbUnitType().intValue() != 29)&&
	                (auAdbInstance.getBrzaccVLNewAdbUnitType().intValue() != 30)&&
	                (auAdbInstance.getBrzaccVLNewAdbUnitType().intValue() != 31))
	          {
	            // A unit type outside the four cut-through codes disables cut-through and shows
	            // the device's own name, age, distance, RSSI, ATPC and CPLD/boot versions.
	            cutthroughBtn.setEnabled(false);
	            
	            String brzaccVLNewAdbUnitName = auAdbInstance.getBrzaccVLNewAdbUnitName();
	            suNameTxt.setText(brzaccVLNewAdbUnitName);
	            
	            Integer brzaccVLNewAdbAge = auAdbInstance.getBrzaccVLNewAdbAge();
	            // safeToString is used for the nullable Integer values, while the raw String
	            // values below go straight to setText.
	            ageTxt.setText(VlGUIUtil.safeToString(brzaccVLNewAdbAge));
	            
	            String dist = "";
	            Integer brzaccVLNewAdbDistance = auAdbInstance.getBrzaccVLNewAdbDistance();
	            // The below-2-km constant is shown as its translated description rather than a
	            // number; any other non-null value is shown as its integer text.
	            if (VlAUNewAdbEntry.BrzaccVLNewAdbDistanceBelow_2_Km.equals(brzaccVLNewAdbDistance))
	            {
	                // use Description instead of Km if this is 'Below 2 Km'
	                String distBellow2Km = VlAUNewAdbEntry.toStringBrzaccVLNewAdbDistance(VlAUNewAdbEntry.BrzaccVLNewAdbDistanceBelow_2_Km);
	                dist = AUSUsInformationPanel.i18n.translateString(distBellow2Km);
	            }
	            else if (null != brzaccVLNewAdbDistance)
	            {
	                // A null distance skips both branches and leaves dist at its initial value.
	                dist = brzaccVLNewAdbDistance.toString();
	            }
	            
	            distanceTxt.setText(dist);
	            
	            Integer brzaccVLNewAdbRSSI = auAdbInstance.getBrzaccVLNewAdbRSSI();
	            rssiTxt.setText(VlGUIUtil.safeToString(brzaccVLNewAdbRSSI));
	            
	            Integer brzaccVLNewAdbAtpcOption = auAdbInstance.getBrzaccVLNewAdbAtpcOption();
	            String atpcOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbAtpcOption(brzaccVLNewAdbAtpcOption);
	            atpcOptionTxt.setText(AUSUsInformationPanel.i18n.translateString(atpcOption));
	            
	            String brzaccVLNewAdbCpldVer = auAdbInstance.getBrzaccVLNewAdbCpldVer();
	            cpldVersionTxt.setText(brzaccVLNewAdbCpldVer);
	            String brzaccVLNewAdbBootVer = auAdbInstance.getBrzaccVLNewAdbBootVer();
	            bootVersionTxt.setText(brzaccVLNewAdbBootVer);
	          } else{
	            // For the cut-through types the device-specific fields show "na". Open is
	            // disabled, overriding what suGotSelected just set, and cut-through is enabled
	            // without checking isPermission.
	            suNameTxt.setText(NA);
	            ageTxt.setText(NA);
	            distanceTxt.setText(NA);
	            rssiTxt.setText(NA);
	            atpcOptionTxt.setText(NA);
	            cpldVersionTxt.setText(NA);
	            bootVersionTxt.setText(NA);
	            susInformationUI.getOpenBtn().setEnabled(false);
	            cutthroughBtn.setEnabled(true);
	          }
	          
	          // The SNR, modulation and security-related fields below are filled for every unit
	          // type, including the cut-through ones.
	          Integer brzaccVLNewAdbSNR = auAdbInstance.getBrzaccVLNewAdbSNR();
	          uplinkSNRTxt.setText(VlGUIUtil.safeToString(brzaccVLNewAdbSNR));
	          
	          Integer brzaccVLNewAdbMaxModulationLevel = auAdbInstance.getBrzaccVLNewAdbMaxModulationLevel();
	          String maxModulationLevel = VlAUNewAdbEntry.toStringBrzaccVLNewAdbMaxModulationLevel(brzaccVLNewAdbMaxModulationLevel);
	          // Each coded option is first turned into its display string by VlAUNewAdbEntry and
	          // then translated through the panel's bundle.
	          maxModLevelTxt.setText(AUSUsInformationPanel.i18n.translateString(maxModulationLevel));
	          
	          Integer brzaccVLNewAdbAdapModOption = auAdbInstance.getBrzaccVLNewAdbAdapModOption();
	          String adapModOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbAdapModOption(brzaccVLNewAdbAdapModOption);
	          adaptiveModOperationTxt.setText(AUSUsInformationPanel.i18n.translateString(adapModOption));
	          
	          Integer brzaccVLNewAdbBurstModeOption = auAdbInstance.getBrzaccVLNewAdbBurstModeOption();
	          String burstModeOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbBurstModeOption(brzaccVLNewAdbBurstModeOption);
	          burstModeOptionTxt.setText(AUSUsInformationPanel.i18n.translateString(burstModeOption));
	          
	          Integer brzaccVLNewAdbConcatenationOption = auAdbInstance.getBrzaccVLNewAdbConcatenationOption();
	          String concatenationOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbConcatenationOption(brzaccVLNewAdbConcatenationOption);
	          concatenationOptionTxt.setText(AUSUsInformationPanel.i18n.translateString(concatenationOption));
	          
	          Integer brzaccVLNewAdbSecurityMode = auAdbInstance.getBrzaccVLNewAdbSecurityMode();
	          String securityMode = VlAUNewAdbEntry.toStringBrzaccVLNewAdbSecurityMode(brzaccVLNewAdbSecurityMode);
	          securityModeTxt.setText(AUSUsInformationPanel.i18n.translateString(securityMode));
	          
	          Integer brzaccVLNewAdbAuthOption = auAdbInstance.getBrzaccVLNewAdbAuthOption();
	          String authOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbAuthOption(brzaccVLNewAdbAuthOption);
	          authAlgorithmTxt.setText(AUSUsInformationPanel.i18n.translateString(authOption));
	          
	          Integer brzaccVLNewAdbDataEncyptOption = auAdbInstance.getBrzaccVLNewAdbDataEncyptOption();
	          String dataEncryptOption = VlAUNewAdbEntry.toStringBrzaccVLNewAdbDataEncyptOption(brzaccVLNewAdbDataEncyptOption);
	          dataEncryptionTxt.setText(AUSUsInformationPanel.i18n.translateString(dataEncryptOption));
	      }
	  }
	  
	  /**
	   * Helper method -- obtains a new adb entry object
	   * @param unformattedMacAddress the mac address for which to obtain a new adb entry.
	   * @return a <code>VlAUNewAdbEntry</code> object.
	   */
	  private VlAUNewAdbEntry getNewAdbEntry(String unformattedMacAddress)
	  {
		  // Shared lookup used by performCutThrough and by the open producer; it takes the MAC in
		  // table form and converts it to ':' before searching the managed object.
		  UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport) managedObjects.get(0);
		  String macAddr = VlGUIValidation.convertMacAddress(unformattedMacAddress, ":");
		  VlAUNewAdbEntry auAdbInstance = auNewAdbEntryMO.findInstance(macAddr);
		  return auAdbInstance;
	  }
	  
	  /**
	   * Helper method -- initialize disassociate command
	   */
	  private VlDisassociateCommand initDisassociateCommnad(VlEquipment eq)
	  {
	    // Both disassociate commands start here, so every command carries the id of the equipment
	    // this form is open for.
	    VlDisassociateCommand vlDisassociateCommand = new VlDisassociateCommand();
	    vlDisassociateCommand.setEquipmentId(eq.getId());
	    return vlDisassociateCommand;
	  }
	  
	  /**
	   * Helper method -- initializes filter criteria objects.
	   * @return A list of <code>VlFilterCriteria</code> objects.
	   */
	  private List<VlFilterCriteria> initFilters()
	  {
	    // Builds the eight filter criteria in a fixed order: unit type, HW revision, main, shadow
	    // and running SW version, CPLD version, boot version, ATPC option.
	    ArrayList<VlFilterCriteria> ret = new ArrayList<VlFilterCriteria>();
	    
	    ret.add(createUnitTypeFilterCriteria());                                                           
	    ret.add(createHWRevisionFilterCriteria());
	    ret.add(createMainSWVersionFilterCriteria());
	    ret.add(createShadowSWVersionFilterCriteria());
	    ret.add(createRunningSWVersionFilterCriteria());
	    ret.add(createCPLDVersionFilterCriteria());
	    ret.add(createBootVersionFilterCriteria());
	    ret.add(createATPCOptionFilterCriteria());
	    
	    return ret;
	  }
	  
	  /**
	   * True only when the security service grants "execute" on "Av:ConfigureEquipment"; the check
	   * runs again on every call, so a change in rights shows at the next selection or refresh.
	   */
	  private Boolean isPermission(){
		  Boolean isPermission = false;
		  
		  if (Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "execute")){
			  isPermission = true;
		  }
		  return isPermission;
	  }
	  	  
	  /**
	   * Helper method -- launches cut-through to the selected SU.
	   */
		private void performCutThrough(final AUSUsInformationPanel susInformationUI)
		{
		  // Acts only on a selected row with a non-null MAC whose unit type is one of the four
		  // cut-through codes; in every other case the click does nothing.
		  JTable table = susInformationUI.getSuInformationTbl();
	    
		  if (!table.getSelectionModel().isSelectionEmpty())
	      {
			  TableModel model = table.getModel();
			  int selectedRow = table.getSelectedRow();
	    	  String macAddress = (String)model.getValueAt(selectedRow,MAC_ADDRESS_COL);
	    	  if (macAddress != null)
	    	  {
	    		  VlAUNewAdbEntry newAdbEntry = getNewAdbEntry(macAddress);	    		  
	    		  
	    			// perform cutthrough.
	    		  	if (newAdbEntry.getBrzaccVLNewAdbUnitType().intValue() == 23 ||
                      newAdbEntry.getBrzaccVLNewAdbUnitType().intValue() == 29 ||
                      newAdbEntry.getBrzaccVLNewAdbUnitType().intValue() == 30 ||
                      newAdbEntry.getBrzaccVLNewAdbUnitType().intValue() == 31){

				        try {
				        	// Cut-through is launched with the SU's IP address taken from its
				        	// entry, not its MAC.
				        	CutThroughPluginUtil.performCutThrough(newAdbEntry.getBrzaccVLNewAdbIPaddress());
				        }
				        catch (CutThroughNotSupportedException e) {
						    // An unsupported cut-through shows the exception's own message as an
						    // alert; any other failure shows a fixed error text.
						    MessageBox.Alert.quickShow(e.getMessage());
						}
				        catch (Exception e) {
						    MessageBox.Error.quickShow("Failed to launch cut through!");
						}
		    		  }	    		  	
               }
	      }
	  }
	  
	  /**
	   * Helper method -- opens the configuration of the selected SU.
	   */
		private void performOpen(final AUSUsInformationPanel susInformationUI)
	  {
		  // Opens the selected SU's configuration. On a local platform the equipment object is
		  // built through OpenConfigWindowHelper; otherwise the configuration is opened by MAC
		  // alone.
		  JTable table = susInformationUI.getSuInformationTbl();
    
      if (!table.getSelectionModel().isSelectionEmpty())
      {
        TableModel model = table.getModel();
        int selectedRow = table.getSelectedRow();
        String macAddress = (String)model.getValueAt(selectedRow,MAC_ADDRESS_COL);
  	
        if (macAddress != null)
        {

          // Captured as final so the producer below can cast it to the AU that owns the SU.
          final VlEquipment currentEquipment = (VlEquipment)getContext().getEquipment();
  	
          // check if local or remote open
          if (PlatformConfiguration.isLocalPlatform())
          {
            // using a callable to initialize the equipment object while displaying
            // progress dialog.
            Callable<VlEquipment> producer = new Callable<VlEquipment>()
            {
              // Run by OpenConfigWindowHelper while it shows the opening and error messages; the
              // entry lookup and the equipment creation both happen inside this call.
              public VlEquipment call() throws Exception
              {
            	VlAUNewAdbEntry newAdbEntry = getNewAdbEntry(macAddress);
                // Create equipment using the equipment manager
                VlAU au = (VlAU)currentEquipment;
                // The VlSU is created or updated from the selected entry, with the current AU
                // passed alongside it.
                VlSU newEq = (VlSU)VlEquipmentUtil.createOrUpdateVlEquipment(newAdbEntry, au, VlSU.class);
                return newEq;
              }
            };
  
            AUSUsInformationPanel panel = getUI();
            OpenConfigWindowHelper openHelper = new OpenConfigWindowHelper(producer,
            		panel,
            		CRAFT_OPENING_ASSOCIATED_SU,
            		CRAFT_ERROR_OPENING_ASSOCIATED_SU);
              
          // The open button stays disabled while the helper waits, which blocks repeated opens of
          // the same SU.
          JComponent openBtn = panel.getOpenBtn();
          openHelper.setComponentDisabledWhileWaiting(openBtn);
  
            openHelper.execute();
          }
          else
          {
            // open the equipment configuration by MAC address
            VlGUIUtil.openConfigurationByMAC(macAddress);
          }
        }
      }
      
	  }
	  
	  /**
	   * Helper method -- disassociate all SUs
	   */
	  private void setDisassociateAll(final AUSUsInformationPanel susInformationUI)
	  {
	    // Nothing is sent unless the user confirms, and nothing is sent when the context has no
	    // equipment.
	    if (MessageBox.Confirm.showResult(susInformationUI, ARE_YOU_SURE_YOU_WANT_TO_DISASSOCIATE_ALL_SUS))
	    {
	      VlEquipment eq = (VlEquipment)ctx.getEquipment();
	      if (eq != null)
	      {
	        fireCommand(createDisassociateAllCommand(eq));
	      }
	    }
	  }
	  
	    

	  /**
	   * Helper method -- disassociate selected SU
	   */
	  private void setDisassociateSU(final AUSUsInformationPanel susInformationUI) 
	  {
	      JTable table = susInformationUI.getSuInformationTbl();
	      if (!table.getSelectionModel().isSelectionEmpty()) 
	      {
	    	  TableModel model = table.getModel();
	    	  int selectedRow = table.getSelectedRow();
	    	  String unformattedMacAddress = (String)model.getValueAt(selectedRow,MAC_ADDRESS_COL);
	    	  if (unformattedMacAddress != null)
	    	  {
	    		  // The prompt shows the MAC in the table's dash form, while the command below
	    		  // receives it converted to ':'.
	    		  String msg = AUSUsInformationPanel.i18n.translateString(ARE_YOU_SURE_YOU_WANT_TO_DISASSOCIATE_SU_KEY,
	    		                                                 new Object[] {unformattedMacAddress});
	    		  if (MessageBox.Confirm.showResult(susInformationUI, msg))
	    		  {
	    			VlEquipment eq = (VlEquipment)ctx.getEquipment();
	    			if (eq != null)
	    			{
	    				fireCommand(createDisassociateSUCommand(eq, VlGUIValidation.convertMacAddress(unformattedMacAddress, ":")));
	    			}
	    		  }
	    	  }
	      }
	  }
}
