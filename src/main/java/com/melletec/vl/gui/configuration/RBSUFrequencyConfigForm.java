/*
 * Swing form that shows and edits the frequency settings of the "BS" equipment: the current
 * operating frequency and bandwidth, a planned-frequency table whose Include column the user
 * toggles, and, for software 5.5.20 or newer, DFS radar settings. initUIComponent sets the version
 * flag that the request list, fill and save paths all branch on, and wires the two bulk Include
 * buttons. getManagedObjectRequests lists the managed objects in fixed positions, and fillUI and
 * configureMOs read them back by those same indexes. fillUI copies the objects into the panel and
 * records the device's DFS option. configureMOs writes modified Include rows and the DFS values
 * back to the same objects, adding problems to the InvalidValue list rather than throwing. The
 * Include column holds each entry's active flag minus one, and the save path adds the one back.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.version.impl.DefaultVersion;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlDFSRadarDetChannEntry;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlSURBDFSParametersScalar;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class RBSUFrequencyConfigForm extends UnifiedMOsConfigForm<RBSUFrequencyPanel> {

    /**
     * Column positions in the planned-frequency table model; the Detection column is filled only
     * for software 5.5.20 or newer.
     */
    private static final int BANDWIDTH_COL = 1;
	private static final int FREQUENCY_COL = 2;
	private static final int INCLUDE_COL = 3;
	private static final int DETECTION_COL = 4;
	/**
	 * Include cell values as stored in the table, which are the subset entry's active flag minus
	 * one.
	 */
	private static final int INCLUDE_VALUE_NO = 1;
	private static final int INCLUDE_VALUE_YES = 0;
	private static final int SUBBAND_COL = 0;
	private static final Internationalizer i18n = RBSUFrequencyPanel.i18n;
	private UnifiedScalarBinder dfsParametersBinder;
	/**
	 * INCLUDE and INCLUDE_NO are the property name and value of the InvalidValue raised when no
	 * planned frequency is left included.
	 */
	private final static String INCLUDE = i18n.translateString("Include");
	private final static String INVALID_PLANNED_FREQ_SELECTION_MSG = i18n
			.translateString("InvalidPlannedFreqSelection");
	private final static String INCLUDE_NO = i18n.translateString("IncludeNo");
    /**
     * Text of the detection-algorithm combo's first item as the panel built it, captured in
     * initUIComponent; fillDFSParameters restores it after the item may have been relabelled as
     * not applicable. Being static, it is overwritten each time a form is initialised.
     */
    private static String IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL;
    /**
     * DFS option read from the device in fillUI; validateDFSParameters compares the combo
     * selection with it to decide whether to write the option, and checks it for 0xFF before
     * writing the spinner values.
     */
    private Integer originalDFSOption;
    private Integer originalDFSSuWaitingOption;
    private Integer originalDFSDetection;
    
    private boolean sendClearToChannels = false;
    /**
     * Set only in initUIComponent from the equipment's software version; the request list, fillUI,
     * configureMOs and the table fill all branch on it, so they depend on initUIComponent having
     * run.
     */
    private boolean isSw5520 = false;

     public boolean canApply() {
          return true;
     }

     
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
    	 // Positions 2 and 3 follow the order built in getManagedObjectRequests.
    	 UnifiedMOSupport<VlSubBandFrequencySubsetEntry> subBandFrequencySubsetEntryMO = (UnifiedMOSupport<VlSubBandFrequencySubsetEntry>) managedObjects.get(2);
	    UnifiedMOSupport<VlAutoSubBandSelectScalar> vlAutoSubBandSelectScalarMOs = (UnifiedMOSupport<VlAutoSubBandSelectScalar>) managedObjects.get(3); 
	    VlAutoSubBandSelectScalar vlAutoSubBandSelectScalarMo = vlAutoSubBandSelectScalarMOs.findInstance("0");
    	  
    	  RBSUFrequencyPanel frequencyUI = getUI();
           // Include edits are written first; DFS checks follow only when the DFS objects were
           // requested at positions 5 and 6.
           setSelectedFrequencies(frequencyUI, subBandFrequencySubsetEntryMO, vlAutoSubBandSelectScalarMo, invalidValues);
           if( isSw5520 ) {
              UnifiedMOSupport<VlBurstModeScalar> burstModeMoList = (UnifiedMOSupport<VlBurstModeScalar>)managedObjects.get( 5 );
              UnifiedMOSupport<VlSURBDFSParametersScalar> dfsParamMoList = (UnifiedMOSupport<VlSURBDFSParametersScalar>)managedObjects.get( 6 );
              VlSURBDFSParametersScalar dfsMo = dfsParamMoList.findInstance( "0" );
              VlBurstModeScalar burstModeMo = burstModeMoList.findInstance( "0" );
              validateDFSParameters( dfsMo, burstModeMo, invalidValues, frequencyUI );
           }
      }


    @Override
    public void fillUI(List<Object> managedObjects) {
          UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects.get(0);
          UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamEntryMO = (UnifiedMOSupport<VlCountryDependentParamEntry>) managedObjects.get(1);
          UnifiedMOSupport<VlSubBandFrequencySubsetEntry> frequencySubsetEntryMO = (UnifiedMOSupport<VlSubBandFrequencySubsetEntry>) managedObjects.get(2);

          VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
          Collection<VlSubBandFrequencySubsetEntry> frequencySubsetInstances = frequencySubsetEntryMO.getInstances();

          RBSUFrequencyPanel frequencyUI = getUI();
          // The selected sub-band index is the key of the country-dependent entry whose allowed
          // bandwidth is shown as the current bandwidth.
          Integer subBandSelectedIndex = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();               
          VlCountryDependentParamEntry countryDependentParamInstance = countryDependentParamEntryMO.findInstance(Integer.toString(subBandSelectedIndex));
          Integer bandwidth = countryDependentParamInstance.getBrzaccVLAllowedBandwidth();
          fillGeneral(frequencyUI, frequencyScalarInstance, subBandSelectedIndex, bandwidth);

          fillPlannedFrequencyTable(frequencyUI, frequencySubsetInstances, countryDependentParamEntryMO);
       if( isSw5520 ) {
           UnifiedMOSupport<VlSURBDFSParametersScalar> dfsParamMoList = (UnifiedMOSupport<VlSURBDFSParametersScalar>)managedObjects.get( 6 );
           VlSURBDFSParametersScalar dfsParamMo = dfsParamMoList.findInstance( "0" );
           // Kept so validateDFSParameters writes the option only when the user picks a different
           // one.
           originalDFSOption = dfsParamMo.getBrzaccVLDFSOption();
           JComboBox dfsOptionCmb = frequencyUI.getDfsOptionCmb();
           fillDFSParameters(managedObjects, dfsParamMo, frequencyUI);
           // Option 1 selects combo index 0 and option 2 index 1, matching the index plus one
           // written back in validateDFSParameters. Option 1 locks the Include column and disables
           // both bulk buttons; 0xFF relabels the first item as not applicable and disables every
           // DFS control and the table. Other values leave the combo as filled.
           switch ( dfsParamMo.getBrzaccVLDFSOption() ) {
                    case 0x01:
                         dfsOptionCmb.setSelectedIndex( 0 );
                         JTable plannedFreqTable= frequencyUI.getPlannedFreqTbl();
                         SimpleRowTableModel model = (SimpleRowTableModel)plannedFreqTable.getModel();
                         model.setColumnReadonly( INCLUDE_COL, true );
                         frequencyUI.getExcludeAllBtn().setEnabled( false );
                         frequencyUI.getSelectAllBtn().setEnabled( false );
                         break;
                    case 0x02:
                         dfsOptionCmb.setSelectedIndex( 1 );
                         frequencyUI.getExcludeAllBtn().setEnabled( true );
                         frequencyUI.getSelectAllBtn().setEnabled( true );
                         break;
                    case 0xFF:
                         fixElementAtIndexZeroOnCombo( dfsOptionCmb, i18n.translateString( "na" ) );
                         dfsOptionCmb.setSelectedIndex( 0 );
                         dfsOptionCmb.setEnabled( false );
                         frequencyUI.getChannelAvoidancePeriodSpinner().setEnabled( false );
                         frequencyUI.getChannelCheckTimeSpinner().setEnabled( false );
                         frequencyUI.getMinPulsesToDetectSpinner().setEnabled( false );
                         frequencyUI.getCmbDFSDetectionAlgorithm().setEnabled( false );
                         frequencyUI.getExcludeAllBtn().setEnabled( false );
                         frequencyUI.getSelectAllBtn().setEnabled( false );
                         frequencyUI.getPlannedFreqScrollPnl().setEnabled( false );
                         frequencyUI.getPlannedFreqTbl().setEnabled( false );
                    // The 0xFF case runs on into this empty default, so it ends here as well.
                    default:
               }
       }
     }

     public boolean forceRefresh() {
          return true;
     }

     public String getHelpTopic() {
          return "ngnms.vl.help.rbsu_frequency";
     }

     @Override
     protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
          // Positions matter, because fillUI and configureMOs fetch each result by the same index.
          // Scalars use key "0" and tables use "*". Entries 5 and 6 exist only for software 5.5.20
          // or newer, and every read of them is guarded by the same flag.
          List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(4);
          moRequests.add(0, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
          moRequests.add(1, ctx.createRequest("BS", VlCountryDependentParamEntry.class, "*"));
          moRequests.add(2, ctx.createRequest("BS", VlSubBandFrequencySubsetEntry.class, "*"));
          moRequests.add(3, ctx.createRequest("BS", VlAutoSubBandSelectScalar.class, "0"));
          moRequests.add(4, ctx.createRequest("BS", VlDFSRadarDetChannEntry.class, "*"));
          
          if( isSw5520 ) {
              moRequests.add( 5, ctx.createRequest( "BS", VlBurstModeScalar.class, "0" ) );
              moRequests.add( 6, ctx.createRequest( "BS", VlSURBDFSParametersScalar.class, "0" ) );
          }
          return moRequests;
     }

     @Override
     protected RBSUFrequencyPanel initUIComponent() {
    	  VlEquipment equip = (VlEquipment)ctx.getEquipment();
          // A version of 5.5.20 or newer enables the DFS controls and the Detection column; the
          // panel receives the same flag.
          isSw5520 = equip.getSoftwareVersion().isNewerOrEqualWith( new DefaultVersion( "5.5.20" ) );
          final RBSUFrequencyPanel frequencyUI = new RBSUFrequencyPanel(this, isSw5520);
          // Captured before any fill can relabel the first item.
          IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL = ((ComboItem)frequencyUI.getCmbDFSDetectionAlgorithm().getItemAt( 0 )).getText();
          JButton excludeAllBtn = frequencyUI.getExcludeAllBtn();
          JButton selectAllBtn = frequencyUI.getSelectAllBtn();
          // The bulk buttons only change the table model; nothing reaches the device objects until
          // configureMOs.
          excludeAllBtn.addActionListener( new ActionListener() {
               public void actionPerformed( ActionEvent e ) {
                    excludeAllFrequencies( frequencyUI );
               }
          } );

          selectAllBtn.addActionListener( new ActionListener() {
               public void actionPerformed( ActionEvent e ) {
                    setAllFrequencies( frequencyUI );
               }
          } );
          return frequencyUI;
		}
		
		/**
		 * Sets the Include cell to 1 (no) on every row; rows already at 1 get no setValueAt call.
		 */
		private void excludeAllFrequencies(RBSUFrequencyPanel frequencyUI) {
			JTable table = frequencyUI.getPlannedFreqTbl();
			SimpleRowTableModel tModel = (SimpleRowTableModel) table.getModel();
			int row = 0;
			for (row = 0; row < tModel.getRowCount(); row++) {
				// equals compares the cell's Integer with the autoboxed constant, so a cell
				// holding 1 matches.
				if (!tModel.getValueAt(row, INCLUDE_COL).equals(INCLUDE_VALUE_NO)) {
					tModel.setValueAt(INCLUDE_VALUE_NO, row, INCLUDE_COL);
				}
			}
		}

		/**
		 * Shows the operating-frequency string as the scalar delivers it, and the bandwidth that
		 * fillUI looked up for the selected sub-band.
		 */
		private void fillGeneral(RBSUFrequencyPanel frequencyUI,
				VlFrequencyScalar frequencyScalarInstance, Integer subBand,
				Integer bandwidth) {
			JTextField currentOperatingFreqTxt = frequencyUI
					.getCurrentOperatingFreqTxt();
			JTextField currentBandwidthTxt = frequencyUI
					.getCurrentBandwidthTxt();

			String currentOperatingFreq = frequencyScalarInstance
					.getBrzaccVLCurrentSUOperatingFrequency();
			currentOperatingFreqTxt.setText(currentOperatingFreq);
			currentBandwidthTxt.setText(Integer.toString(bandwidth));
		}
		
		/**
		 * Rebuilds the table with one row per sub-band frequency subset entry. Each row is keyed
		 * by the entry's row key, so setSelectedFrequencies can find the same entry again. Each
		 * row's bandwidth comes from the country-dependent entry of that row's own sub-band, not
		 * from the currently selected one.
		 */
		private void fillPlannedFrequencyTable(RBSUFrequencyPanel frequencyUI, Collection<VlSubBandFrequencySubsetEntry> frequencySubsetInstances, UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamEntryMO) {
			JTable plannedFreqTbl = frequencyUI.getPlannedFreqTbl();
			SimpleRowTableModel plannedFreqModel = (SimpleRowTableModel) plannedFreqTbl.getModel();
			Integer bandwidth = 0;
			UnifiedMOSupport<VlDFSRadarDetChannEntry> radarDetChannMoList = (UnifiedMOSupport<VlDFSRadarDetChannEntry>)managedObjects.get( 4 );
			// Clearing first keeps a repeated fill from adding to the earlier rows.
			plannedFreqModel.clearTable();
			int row=0;
			HashMap radarMap=new HashMap();
			for (VlDFSRadarDetChannEntry radarEntry : radarDetChannMoList.getInstances()) {
				Integer radarStatus = radarEntry.getBrzaccVLDFSChannelRadarStatus();
				String freq = radarEntry.getBrzaccVLDFSChannelFrequencyNew();
				radarMap.put(freq, radarStatus );
			}
			for (VlSubBandFrequencySubsetEntry frequencySubsetInstance : frequencySubsetInstances) {
				
				String rowKey = frequencySubsetInstance.getRowKey(); 
				// The row is added before its cells are set, and row holds the index of the row
				// just added, so the two must advance together.
				plannedFreqModel.addNewRow(rowKey,true);
				String frequency = frequencySubsetInstance.getBrzaccVLAutoSubBandFrequencySubsetFrequency();
				Integer includeValue = frequencySubsetInstance.getBrzaccVLAutoSubBandFrequencySubsetActive();
				Integer subBand = frequencySubsetInstance.getBrzaccVLAutoSubBandFrequencySubsetBandIdx();
				
				VlCountryDependentParamEntry countryDependentParamInstance = countryDependentParamEntryMO.findInstance(Integer.toString(subBand));
				Integer statusDetection=frequencySubsetInstance.getBrzaccVLAutoSubBandFrequencySubsetDFSStatus();
				bandwidth = countryDependentParamInstance.getBrzaccVLAllowedBandwidth();
				
				plannedFreqModel.setInitialValueAt(subBand, row, SUBBAND_COL);
				plannedFreqModel.setInitialValueAt(bandwidth, row, BANDWIDTH_COL);
				plannedFreqModel.setInitialValueAt(frequency, row, FREQUENCY_COL);
				// Example: an entry with active 1 shows 0 (yes) and one with active 2 shows 1
				// (no); setSelectedFrequencies adds the one back.
				plannedFreqModel.setInitialValueAt(includeValue - 1, row, INCLUDE_COL);
              if( isSw5520 ) {
				plannedFreqModel.setInitialValueAt(statusDetection, row, DETECTION_COL);
			}
				row++;
			}
			
		}
		
		/**
		 * Mirror of excludeAllFrequencies: sets every row's Include cell to 0 (yes), skipping rows
		 * already at 0.
		 */
		private void setAllFrequencies(RBSUFrequencyPanel frequencyUI) {
			JTable table = frequencyUI.getPlannedFreqTbl();
			SimpleRowTableModel tModel = (SimpleRowTableModel) table.getModel();
			int row = 0;
			for (row = 0; row < tModel.getRowCount(); row++) {
				if (!tModel.getValueAt(row, INCLUDE_COL).equals(INCLUDE_VALUE_YES)) {
					tModel.setValueAt(INCLUDE_VALUE_YES, row, INCLUDE_COL);
				}
			}
		}
		
		/**
		 * Copies Include edits back to the subset entries and checks that at least one planned
		 * frequency stays included.
		 */
		private void setSelectedFrequencies(RBSUFrequencyPanel frequencyUI,
				UnifiedMOSupport<VlSubBandFrequencySubsetEntry> subBandFrequencySubsetEntryMO,
				VlAutoSubBandSelectScalar vlAutoSubBandSelectScalarMo, List<InvalidValue> invalidValues) {
			
			int rowsUpdated = 0;
			boolean canSetSelectedFreq = false;
			JTable table = frequencyUI.getPlannedFreqTbl();
			SimpleRowTableModel tModel = (SimpleRowTableModel) table.getModel();
			// Commits any cell still being edited, so the loop below sees its value.
			FormUtil.stopTableEditing( table );
			int row = 0;
			for (row = 0; row < tModel.getRowCount(); row++) {
				Integer includeStatus = (Integer)tModel.getValueAt(row, INCLUDE_COL);
				// Any included row, modified or not, satisfies the rule; the comparison unboxes
				// the cell value.
				if (INCLUDE_VALUE_YES == includeStatus) {
					canSetSelectedFreq = true;
				}
			    // Only modified rows are written, each found by the row key stored at fill time; a
			    // cell of 0 becomes active 1 and a cell of 1 becomes active 2.
			    if (tModel.getRowState(row) == SimpleRowTableModel.STATE_MODIFIED) {	
				String rowKey = tModel.getRowKey(row); 
				VlSubBandFrequencySubsetEntry vlSubBandFrequencySubsetEntryMo = subBandFrequencySubsetEntryMO.findInstance(rowKey);
				vlSubBandFrequencySubsetEntryMo.setBrzaccVLAutoSubBandFrequencySubsetActive(includeStatus+1);
				rowsUpdated++;
			    }
			}
			
			// With no modified rows nothing is checked or flagged. Otherwise, for example, three
			// rows all at 1 (no) add one InvalidValue tied to the table, while any row at 0 sets
			// the auto-select scalar's selected-subset field to 1.
			if(rowsUpdated > 0) {
				if(canSetSelectedFreq) {
					vlAutoSubBandSelectScalarMo.setVlAutoSelectedFreqSubset(1);
				} else {
					invalidValues.add(new InvalidValue(INVALID_PLANNED_FREQ_SELECTION_MSG, JTable.class, INCLUDE, INCLUDE_NO, table));
				}
			}
		}
		/**
		 * Lower bound shared by the three DFS spinners; the upper bounds follow: 60 for channel
		 * avoidance, 3600 for check time and 100 for minimum pulses.
		 */
		private final int min_forAll = 1;
		private final int max_ChnlAvoidance = 60;
		private final int max_ChnlCheckTime = 3600;
		private final int max_MinPulses = 100;
        /**
         * Copies the DFS controls into the DFS scalar. Rule breaks are appended to invalidValues,
         * and values that fail a range check are still set on the object.
         */
        private void validateDFSParameters( VlSURBDFSParametersScalar dfsMo, VlBurstModeScalar burstModeMo,
                                            List<InvalidValue> invalidValues, RBSUFrequencyPanel panel ) {
            JCheckBox plannedFreqTblClrDetStatusChkBox = panel.getPlannedFreqTblClrDetStatusChkBox();
            // A selected checkbox maps to 2 and a cleared one to 1, the same pairing
            // fillDFSParameters reads.
            if( plannedFreqTblClrDetStatusChkBox.isSelected() ) {
                 dfsMo.setBrzaccVLDFSClrRadDetChanAftRst( 2 );
            }            
            else {
                 dfsMo.setBrzaccVLDFSClrRadDetChanAftRst( 1 );
            }
            JComboBox dfsOptionCmb = panel.getDfsOptionCmb();
            Integer selectedDFSOption = (Integer)FormUtil.getSelectedValue( dfsOptionCmb );
            // An unchanged option is set to null. A changed one is written, and so are the three
            // spinner values when the original option was not 0xFF. Spinner edits made without
            // changing the option are therefore not written.
            if ( selectedDFSOption.equals( originalDFSOption ) ) {
                 dfsMo.setBrzaccVLDFSOption( null );
            }
            else {
            	VlEquipment bs = (VlEquipment) (ctx.getEquipment());
				String hwRevision = bs.getHardwareRevision();
				// Boards up to revision B: reject enabling DFS while burst mode is enabled
				if (hwRevision.compareTo("B") <= 0) {			
					// Option 2 is the combo's second item, and burst mode counts as enabled when
					// its option is 2. Integer.valueOf(2).equals gives false rather than failing
					// when the burst option is null.
					if (selectedDFSOption.equals(2) && Integer.valueOf(2).equals(burstModeMo.getBrzaccVLBurstModeOption())) {                	
						invalidValues.add(new InvalidValue(i18n.translateString("ERRDFSOptionEnabledBurstModeEnabled"), JComboBox.class,
	                    		i18n.translateString("AirDFSOption"), 
	                    		i18n.translateString("DFSYes"), 
	                    		dfsOptionCmb));
					} else {
						// The written option is the selected index plus one, so index 0 gives 1
						// and index 1 gives 2.
						dfsMo.setBrzaccVLDFSOption( dfsOptionCmb.getSelectedIndex() + 1 );
					}
				} else {
					dfsMo.setBrzaccVLDFSOption( dfsOptionCmb.getSelectedIndex() + 1 );
				}
            	
                // With an original option of 0xFF, fillUI disabled the spinners, so their values
                // are neither validated nor sent.
                if( originalDFSOption.intValue() != 0xFF ) {
                    JSpinner chnlAvoidanceSpn = panel.getChannelAvoidancePeriodSpinner();
                    JSpinner chnlCheckTimeSpn = panel.getChannelCheckTimeSpinner();
                    JSpinner minPulsesSpn = panel.getMinPulsesToDetectSpinner();
                    Integer chnlAvoidance = (Integer)chnlAvoidanceSpn.getValue();
                    Integer chnlCheckTime = (Integer)chnlCheckTimeSpn.getValue();
                    Integer minPulses = (Integer)minPulsesSpn.getValue();
                    RangeValidator.validate( chnlAvoidance, min_forAll, max_ChnlAvoidance,
                                             null, chnlAvoidanceSpn, i18n.translateString( "invalidChannelAvoidancePeriod" ), invalidValues);
                    RangeValidator.validate( chnlCheckTime, min_forAll, max_ChnlCheckTime,
                                             null, chnlCheckTimeSpn, i18n.translateString( "invalidChannelCheckTime" ), invalidValues);
                    RangeValidator.validate( minPulses, min_forAll, max_MinPulses,
                                             null, minPulsesSpn, i18n.translateString( "MinimumPulsesToDetect" ), invalidValues);

                    // Set whatever the validation result; an out-of-range value is reported only
                    // through invalidValues.
                    dfsMo.setBrzaccVLDFSChannelAvoidancePeriod( chnlAvoidance );
                    dfsMo.setBrzaccVLDFSChannelCheckTime( chnlCheckTime );
                    dfsMo.setBrzaccVLDFSMinimumPulsesToDetect( minPulses );
                }

            }
            JComboBox cmbDFSDetectionAlgorithm = panel.getCmbDFSDetectionAlgorithm();
            // The combo is disabled when the device reported no algorithm or 0xFF, and in that
            // case null is written.
            if( cmbDFSDetectionAlgorithm.isEnabled() ) {
                 dfsMo.setBrzaccVLDFSDetectionAlgorithm( (Integer)FormUtil.getSelectedValue( cmbDFSDetectionAlgorithm ) );
            }
            else {
                 dfsMo.setBrzaccVLDFSDetectionAlgorithm( null );
            }
        }
    /**
     * Loads the spinners, the clear-after-reset checkbox and the detection-algorithm combo from
     * the DFS scalar. fillUI calls it before its DFS option switch, which may disable these
     * controls again.
     */
    private void fillDFSParameters( List<Object> managedObjects, VlSURBDFSParametersScalar dfsParamMo,
                                    RBSUFrequencyPanel panel ) {
            JSpinner channelAvoidanceSpn = panel.getChannelAvoidancePeriodSpinner();
            Integer chnlAvoidance = dfsParamMo.getBrzaccVLDFSChannelAvoidancePeriod();
            channelAvoidanceSpn.setValue( chnlAvoidance );
            JSpinner channelCheckTimeSpn = panel.getChannelCheckTimeSpinner();
            Integer chnlcheckTime = dfsParamMo.getBrzaccVLDFSChannelCheckTime();
            channelCheckTimeSpn.setValue( chnlcheckTime );
            JSpinner minPulsesSpn = panel.getMinPulsesToDetectSpinner();
            Integer minPulses = dfsParamMo.getBrzaccVLDFSMinimumPulsesToDetect();
            minPulsesSpn.setValue( minPulses );
            JCheckBox clearDetectionStatusAfterResetCheckBox = panel.getPlannedFreqTblClrDetStatusChkBox();
            // 1 clears the checkbox, 2 selects it, and any other value leaves it cleared;
            // switching on a null Integer would throw a NullPointerException.
            switch ( dfsParamMo.getBrzaccVLDFSClrRadDetChanAftRst() ) {
                case 0x01:
                    clearDetectionStatusAfterResetCheckBox.setSelected( false );
                    break;
                case 0x02:
                    clearDetectionStatusAfterResetCheckBox.setSelected( true );
                    break;
                default:
                    clearDetectionStatusAfterResetCheckBox.setSelected( false );
            }
          JComboBox cmbDFSDetectionAlgorithm = panel.getCmbDFSDetectionAlgorithm();
          Integer dfsDetectionAlgorithm = dfsParamMo.getBrzaccVLDFSDetectionAlgorithm();
          originalDFSDetection = dfsParamMo.getBrzaccVLDFSDetectionAlgorithm();

          // A reported algorithm restores the first item's original text, enables the combo and
          // selects that value. Null or 0xFF relabels the first item as not applicable, selects it
          // and disables the combo, which makes validateDFSParameters write null.
          if ( null != dfsDetectionAlgorithm && !new Integer(0xFF).equals( dfsDetectionAlgorithm ) ) {
              fixElementAtIndexZeroOnCombo( cmbDFSDetectionAlgorithm, IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL );
              cmbDFSDetectionAlgorithm.setEnabled( true );
              FormUtil.setSelectedValue( cmbDFSDetectionAlgorithm, dfsDetectionAlgorithm );
          }
          else {
              fixElementAtIndexZeroOnCombo( cmbDFSDetectionAlgorithm, RBSUFrequencyPanel.DFS_DETECTION_ALG_NA );
              cmbDFSDetectionAlgorithm.setSelectedIndex( 0 );
              cmbDFSDetectionAlgorithm.setEnabled( false );
          }
    }   
    
      /**
       * Relabels the existing first item in place rather than replacing it, so the item's value
       * and the selection indexes stay the same; the item must be a ComboItem.
       */
      private void fixElementAtIndexZeroOnCombo( JComboBox cmbBox, String idxZeroStrVal ) {
          ComboItem cmbItem = (ComboItem)cmbBox.getItemAt( 0 );
          cmbItem.setText( idxZeroStrVal );
      }
    
     public void sendCancelClearRadarChannels(){
     	 sendClearToChannels = true;
     }
     
     /**
      * A true argument makes the Include column read-only, the same call fillUI makes for DFS
      * option 1.
      */
     public void setPlanedTableReadOnly(boolean isRW){
   	  RBSUFrequencyPanel frequencyUI = getUI();
   	  
         JTable plannedFreqTbl= frequencyUI.getPlannedFreqTbl();
         SimpleRowTableModel plannedFreqModel = (SimpleRowTableModel)plannedFreqTbl.getModel();
         plannedFreqModel.setColumnReadonly(INCLUDE_COL, isRW);
              
     }
}
