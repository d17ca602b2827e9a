/*
 * Shows a VL unit's per-modulation-level transmit counters, average modulation level, SNR and
 * RSSI, and uplink quality indicator test results, and lets the user reset the counters or start a
 * test. getManagedObjectRequests fixes the order of five requests, refresh asks for them again,
 * and distributeManagedObjects reads the results back by position to fill the panel. getUI builds
 * the panel lazily, reads the software version into isSW51 and wires the buttons. Pressing start
 * fires a test command and arms a one-shot timer that refreshes the view and re-enables the
 * button.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlSiteSurveyCommands;
import com.melletec.license.command.VlUpLinkQualityIndicatorCommand;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.mo.pm.VlPerModulationLevelCountersScalar;
import com.melletec.vl.mo.pm.VlSUPerModulationLevelCountersEntry;
import com.melletec.vl.mo.pm.VlSUPerModulationLevelCountersTable;
import com.melletec.vl.mo.pm.VlSiteSurveyScalar;
import com.melletec.vl.mo.pm.VlUpLinkQIScalar;
import com.melletec.vl.model.VlEquipment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.Timer;

public class PerModLvlCountersSiteSurveyMonitoringView extends VlPerformanceMonitoringView {
	
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(PerModLvlCountersSiteSurveyMonitoringView.class);
	private static final String LIMITED_TEST = i18n.translateString("limitedTest");
	private static final String FULL_TEST = i18n.translateString("fullTest");
	
    private PerModLvlCountersSiteSurveyPanel panel = null;
	
	/**
	 * Holds the list from the latest distribution; it stays null until the first results arrive.
	 */
	private List<Object> managedObjects;
    //boolean to hold IDU version, After software version 5.1 some different layout of SSMonitoringView Tab
    private boolean isSW51;

	/**
	 * Created in getUI; the start button that uses it only exists after getUI has run.
	 */
	private Timer onUQITestTimer;
	
	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public List<UnifiedMORequest> getManagedObjectRequests() {
		// The positions matter: the fill methods cast index 0, 1, 2 and 4 to fixed types, so
		// reordering these adds breaks the casts. Index 3 is requested but not read here.
		ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
		ret.add(0, createRequest(VlSUPerModulationLevelCountersTable.class));
		ret.add(1, createRequest(VlSiteSurveyScalar.class));
		ret.add(2, createRequest(VlPerModulationLevelCountersScalar.class));
		ret.add(3, createRequest(VlSiteSurveyCommands.class));
		ret.add(4, createRequest(VlUpLinkQIScalar.class));
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return i18n.translateString("perModLvlCounters");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void refresh(boolean forceRefresh) {
		
		longActionCallback.onStarting("Refreshing ...");
		managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
 
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.ss_per_mod_lvl_cnt";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canApply() {
		return false;
	}
	
	/**
	 * Delete Counters command
	 */
	@Override
	protected void resetCounters() {
		
		fireCommand(createDeleteSUPerMod());
	
	}
	
	@Override
	protected boolean isButtonResetActive() {
		// The reset button is always enabled for this view.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PerModLvlCountersSiteSurveyPanel getUI() {
		// Built only once, so the version check and the listener wiring happen a single time per
		// view. For example, version 5.0 hides both RSSI panels, while 5.1 or newer shows them.
		if (panel == null){
            VlEquipment eq = (VlEquipment) getEquipment();
            isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
 			panel = new PerModLvlCountersSiteSurveyPanel();
 			if (isSW51){
 			    panel.getAverageRcvRSSILblPanel().setVisible(true);
                panel.getAverageRcvRSSITxtPanel().setVisible(true);
            }
            else{
                panel.getAverageRcvRSSILblPanel().setVisible(false);
                panel.getAverageRcvRSSITxtPanel().setVisible(false);            
            }
 			
 			
		    final JSpinner spinner = panel.getPerModLvlPollingIntervalSpinner();
		    final JButton applyBtn = panel.getApplyPerModBtn();
			panel.getPerModLvlBtn().addActionListener(new ActionListener () {
				public void actionPerformed( ActionEvent e ) {
					perModLvlBtnActionPerformed( e );
				}
			});
			
			panel.getStartBtn().addActionListener(new ActionListener () {
				public void actionPerformed( ActionEvent e ) {
					startTestBtnActionPerformed();
					// The button stays disabled until the timer fires, so a second test cannot
					// start while one is pending.
					panel.getStartBtn().setEnabled(false);
				}
			});
			
			// Ten seconds (10000 ms) after a test starts, the timer forces a refresh to read the
			// new result and then re-enables start.
			onUQITestTimer = new Timer(10000, new ActionListener () {
				public void actionPerformed( ActionEvent e ) {
					refresh(true);
					panel.getStartBtn().setEnabled(true);
				}
			});
			// Without this the timer would refresh every ten seconds and keep re-enabling the
			// button after each test.
			onUQITestTimer.setRepeats(false);
			
			// The helper receives the polling-interval spinner, the apply button and a listener
			// that forces a refresh. The instance is not kept in a field.
			new TimerSiteSurveyHelper(spinner, applyBtn, new ActionListener(){
				public void actionPerformed( ActionEvent e ) {
					refresh(true);
				}
			});
			
		}
		return panel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void distributeManagedObjects(List<Object> managedObjects) {
		// Calling getUI first ensures the panel exists and isSW51 is set before the fill methods
		// rely on them.
		final PerModLvlCountersSiteSurveyPanel perModLvlSiteSurveyUI = getUI();
		this.managedObjects = managedObjects;
		fillPerModLvlCounters(managedObjects, perModLvlSiteSurveyUI);
		fillTestResults(managedObjects, perModLvlSiteSurveyUI);
	}

	/**
	 * Display and update the table
	 */
	private void fillPerModLvlCounters(List<Object> managedObjects, PerModLvlCountersSiteSurveyPanel sitesurveyUI) {
		VlSUPerModulationLevelCountersTable modLvlTbl = (VlSUPerModulationLevelCountersTable) managedObjects.get(0);
		VlSiteSurveyScalar averageRcv = (VlSiteSurveyScalar) managedObjects.get(1);
		VlPerModulationLevelCountersScalar averageModLvl = (VlPerModulationLevelCountersScalar) managedObjects.get(2);
		SimpleRowTableModel modelModLvlCounters = (SimpleRowTableModel) sitesurveyUI.getPerModLvlTable().getModel();
		JTextField averageModLvlTxt = sitesurveyUI.getAverageModLvlTxt();
		JTextField averageRcvSNR = sitesurveyUI.getAverageRcvSNRTxt();
		JTextField averageRcvRSSI = sitesurveyUI.getAverageRcvRSSITxt();

				
		// The table is rebuilt from scratch on each distribution rather than updated in place.
		modelModLvlCounters.clearTable();
		// Loops over eight rows, 0 to 7. Each row looks up the entry whose key is one higher, so
		// table row 0 shows entry "1" and row 7 shows entry "8".
		for (int row = new Integer(0); row <= 7; row++) {
			Integer rowKey = row+1;
			VlSUPerModulationLevelCountersEntry entry = modLvlTbl.findEntry(rowKey.toString());
			
			modelModLvlCounters.addNewRow(Integer.toString(row), true);
			modelModLvlCounters.setInitialValueAt(entry.getRowKey(), row, 0);
			// The numeric modulation level is first turned into its name and then translated
			// through the panel's internationalizer.
			String str = PerModLvlCountersSiteSurveyPanel.i18n.translateString(
					VlSUPerModulationLevelCountersEntry.toStringBrzaccVLSUPerModulationLevelCountersApplicableModLevel(
							(entry.getBrzaccVLSUPerModulationLevelCountersApplicableModLevel())));			
			modelModLvlCounters.setInitialValueAt(str, row, 1);				
			modelModLvlCounters.setInitialValueAt(entry.getBrzaccVLSUPerModulationLevelCountersTxSuccess(), row, 2);
			modelModLvlCounters.setInitialValueAt(entry.getBrzaccVLSUPerModulationLevelCountersTxFailed(), row, 3);
			
		}
		averageModLvlTxt.setText(averageModLvl.getBrzaccVLAverageModulationLevel().toString());
		averageRcvSNR.setText(averageRcv.getBrzaccVLAverageReceiveSNR().toString());
		// RSSI is written only for software 5.1 or newer, where its field is visible. A null RSSI
		// value shows as an empty field.
		if (isSW51){
		    Integer rssiVal = averageRcv.getBrzaccVLAverageReceiveRSSI();
		    String rssiValStr = "";
		    if (null != rssiVal){
		        rssiValStr = rssiVal.toString();
		    }
		    averageRcvRSSI.setText(rssiValStr);
		}
	} 
	
	private void fillTestResults(List<Object> managedObjects, PerModLvlCountersSiteSurveyPanel panel) {
		VlUpLinkQIScalar uplinkQIInstance = (VlUpLinkQIScalar)managedObjects.get(4);
		
		panel.getLastTestResultTxt().setText(uplinkQIInstance.getBrzaccVLReadUpLinkQualityIndicator().toString());
		// The last test result is shown as the raw reading, while the status code goes through
		// toStringStatus.
		panel.getUlqiStatusTxt().setText(toStringStatus(uplinkQIInstance.getBrzaccVLUpLinkQualityIndicatorStatus()));
	}
	
	/**
	 * Maps status 1 to the full-test label and 2 to the limited-test label. Any other code gives
	 * an empty string.
	 */
	private String toStringStatus(Integer statusInt)
	{
		String status = "";
		
		if(1 ==  statusInt)
		{
			status = FULL_TEST;
		}
		else if(2 == statusInt)
		{
			status = LIMITED_TEST;
		}
		return status;
	}
	
	private void startTestBtnActionPerformed() {
		fireCommand(createStartTest());
		// The timer starts only after the command is fired, so the ten seconds count from the
		// request.
		onUQITestTimer.start();
	}
	
	/**
	 * Prepare delete counters command
	 */
	private VlSiteSurveyCommands initDeleteCommand() {
		// Builds a command that carries only the equipment id. createDeleteSUPerMod then sets the
		// reset field on it.
		VlEquipment eq = (VlEquipment) getEquipment();
		Long id = eq.getId();
		VlSiteSurveyCommands newDeleteCounters = new VlSiteSurveyCommands();
		newDeleteCounters.setEquipmentId(id);
		return newDeleteCounters;
	}
	/**
	 * Prepare Delete SU per Modulation level command
	 */
	private VlSiteSurveyCommands createDeleteSUPerMod()
	{
		VlSUPerModulationLevelCountersTable modLvlTbl = managedObjects == null ? null : (VlSUPerModulationLevelCountersTable) managedObjects.get(0);
		VlSiteSurveyCommands newDeleteSuPerCommand = initDeleteCommand();
		newDeleteSuPerCommand.setBrzaccVLResetPerModulationLevelCounters(1);
		return newDeleteSuPerCommand;
	}
	
	/**
	 * Prepare Uplink Quality Indicator command
	 */
	private VlUpLinkQualityIndicatorCommand createStartTest()
	{
		VlEquipment eq = (VlEquipment) getEquipment();
		Long id = eq.getId();
		VlUpLinkQualityIndicatorCommand newStartTestCommand = new VlUpLinkQualityIndicatorCommand();
		newStartTestCommand.setEquipmentId(id);
		newStartTestCommand.setBrzaccVLMeasureUpLinkQualityIndicator(1);
		
		return newStartTestCommand;
		
	}
	
	/**
	 * call Reset Modulation level button
	 */
	private void perModLvlBtnActionPerformed(ActionEvent e) {
		// Routes the button through resetCounters, so the button and the overridden reset hook
		// send the same command.
		resetCounters();
	}
}
