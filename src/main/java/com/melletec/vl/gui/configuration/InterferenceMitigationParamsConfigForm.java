/*
 * Shows and edits the interference mitigation settings of one piece of equipment, and sends
 * commands that start mitigation or delete its statistics file. getManagedObjectRequests asks for
 * six managed objects in a fixed order, and createBinders, fillUI and the table helpers read them
 * back by index 0 to 5, so that order and those indexes must change together. initUIComponent
 * reads the equipment role into the BU, RB, AU and SU flags; label texts, combo choices, bindings
 * and the operating frequency shown in fillUI all depend on those flags. After a command, a
 * background loop and two one-shot Swing timers refresh the view. The receiving flag is set when a
 * refresh is asked for and cleared at the end of fillUI, so the loop does not stack refreshes.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.AbstractBinder;
import com.melletec.gui.binding.AbstractBinding;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.ManagedObjectsConfigForm;
import com.melletec.license.command.VlInterferenceMitigationParamsCommand;
import com.melletec.mo.ManagedObjectSupport;
import com.melletec.security.Security;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.MessageBox;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlFreqDefSetFreqSubsetScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlFrequencySubsetEntry;
import com.melletec.vl.mo.VlFrequencySubsetTable;
import com.melletec.vl.mo.VlInterfMitigationOutputEntry;
import com.melletec.vl.mo.VlInterfMitigationOutputTable;
import com.melletec.vl.mo.VlInterfMitigationParamsScalar;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.melletec.vl.model.VlEquipment;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class InterferenceMitigationParamsConfigForm extends ManagedObjectsConfigForm<InterferenceMitigationParamsPanel>{
	private static final Internationalizer i18n = InterferenceMitigationParamsPanel.i18n;
	private static final Logger logger = Logger.getLogger(InterferenceMitigationParamsConfigForm.class);
	private static final String NO_OPTION = i18n.translateString("noOption");
	private static final String YES_OPTION = i18n.translateString("yesOption");
	/**
	 * Passed to MessageBox.show as the message type for the activation question.
	 */
	public final static int QUESTION_MESSAGE = 3;
	/**
	 * Used both as the option type passed to MessageBox.show and as the expected return value; a
	 * return equal to it means the first button, YES_OPTION, was chosen.
	 */
	public final static int YES_NO_OPTION = 0;
	private static final String DELETE_STATS_FILE_CONFIRM_MSG = i18n.translateString("deleteStatsFileConfirmMsg");
	private static final String START_ACTIVATION_CONFIRM_MSG = i18n.translateString("activateInterfMitigationConfirmMsg");
	private static final String QUESTION_TITLE = i18n.translateString("question");
	private static final String NA = i18n.translateString("na");
	private static final String ACTIVE = i18n.translateString("active");
	private static final String INACTIVE = i18n.translateString("inactive");
	private static final String CURRENTLY_BLOCKING = i18n.translateString("currentlyBlocking");
	private static final String INSTALL_MODEL = i18n.translateString("interferenceMitigationModel");
	private static final String CHANNEL_SCAN_PERIOD = i18n.translateString("scanPeriodLblMsg");
	private static final String THROUGHPUT = i18n.translateString("interferenceMitigationPerformanceLblMsg");
	private static final String SCAN_TYPE = i18n.translateString("interferenceMitigationScanTypeLblMsg");
	private static final String SCAN_MODE = i18n.translateString("interferenceMitigationScanModeLblMsg");
	private static final String DISTANCE = i18n.translateString("interferenceMitigationDistanceLblMsg");
	private static final String AUTOMATIC_SCAN_PERIOD = i18n.translateString("interferanceMitigationScanPeriodLblMsg");
	private static final String BU_HEIGHT = i18n.translateString("BUheight");
	private static final String AU_HEIGHT = i18n.translateString("AUheight");
	private static final String MAX_MODULATION_FOR_BU = i18n.translateString("MaxModulationForBU");
	private static final String MAX_MODULATION_FOR_RB = i18n.translateString("MaxModulationForRB");
	private static final String MAX_MODULATION_FOR_AU = i18n.translateString("MaxModulationForAU");
	private static final String MAX_MODULATION_FOR_SU = i18n.translateString("MaxModulationForSU");
	private static final String ANTENNA_GAIN_FOR_RB = i18n.translateString("AntennaGainForRB");
	private static final String ANTENNA_GAIN_FOR_BU = i18n.translateString("AntennaGainForBU");
	private static final String ANTENNA_GAIN_FOR_AU = i18n.translateString("AntennaGainForAU");
	private static final String ANTENNA_GAIN_FOR_SU = i18n.translateString("AntennaGainForSU");

	private static final String KEEP_LINK = i18n.translateString("KeepLink");
	private static final String CLEAR_CHANNEL = i18n.translateString("clearChannelAndAutomaticNoiseFloorSelection");
	private static final String SELECTION_ONLY = i18n.translateString("automaticNoiseFloorSelectionOnly");
	private static final String CLEAR_CHANNEL_ONLY = i18n.translateString("clearChannelSelectionOnly");
	private static final String STATISTICS_ONLY = i18n.translateString("statisticsOnly");		
	private static final String DISABLED = i18n.translateString("disabled");
	private static final String ENABLED = i18n.translateString("enabled");	
	private static final String INVALID_PLANNED_FREQ_SELECTION_MSG = i18n.translateString("InvalidPlannedFreqSelection");
	private static final String PLANNED_FREQ_INCLUDE_NO = i18n.translateString("IncludeNo");

	/**
	 * Built on the first createBinders call; later calls only swap in the new parameters object,
	 * so the bindings are created once per form.
	 */
	private AbstractBinder<AbstractBinding<Binder>> parametersBinder;
	/**
	 * Fires once, one second after activation, and blanks the status text.
	 */
	private Timer onActivateTimer;
	/**
	 * Fires once, twenty seconds after either command, and forces a refresh.
	 */
	private Timer onDeleteStatsFileTimer;	
	/**
	 * Created in initUIComponent but not started there; startRefresh starts or resumes it and
	 * stopRefresh suspends it.
	 */
	private Thread refreshThread;
	/**
	 * Milliseconds the loop sleeps between checks, so 30000 means one refresh attempt every 30
	 * seconds at most.
	 */
	private Integer refreshInterval = 30000;
	/**
	 * Set by the refresh loop and the button handlers, and cleared only at the end of fillUI;
	 * while it is true the loop skips its refresh.
	 */
	private boolean receiving;
	/**
	 * The role flags are set in initUIComponent and read by createBinders and fillUI, so
	 * initUIComponent must run before either of them.
	 */
	private boolean isBU = false;
	private boolean isRB = false;
	private boolean isAU = false;
	private boolean isSU = false;
	
	public String getHelpTopic() {
		return "ngnms.vl.help.interference_mitigation";
	}
	
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		// The list order fixes the index each object gets in later calls: 0 parameters scalar, 1
		// frequency subset table, 2 subset selection scalar, 3 frequency scalar, 4 output table, 5
		// noise floor scalar.
		List<UnifiedMORequest> moRequests  = new ArrayList<UnifiedMORequest>();
		
		moRequests.add(ctx.createRequest("BS",VlInterfMitigationParamsScalar.class));
		moRequests.add(ctx.createRequest("BS",VlFrequencySubsetTable.class));
		moRequests.add(ctx.createRequest("BS",VlFreqDefSetFreqSubsetScalar.class));
		moRequests.add(ctx.createRequest("BS",VlFrequencyScalar.class));
		moRequests.add(ctx.createRequest("BS",VlInterfMitigationOutputTable.class));
		moRequests.add(ctx.createRequest("BS",VlNoiseFloorCalcParamScalar.class));
		
		return moRequests;
	}

	@Override
	protected InterferenceMitigationParamsPanel initUIComponent() {		
		
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		isBU = VlGUIUtil.isBU(eq);
		isRB = VlGUIUtil.isRB(eq);
		isAU = VlGUIUtil.isAU(eq);
		isSU = VlGUIUtil.isSU(eq);
		
		InterferenceMitigationParamsPanel panel = new InterferenceMitigationParamsPanel(this);
		registerListenerEvents(panel,getPermission(panel));
		initTimers(panel);
		
		// The loop sleeps, then ends once the panel has no parent or the section view reports it
		// should stop. If it is still running and no refresh is pending, it marks one as pending
		// and asks for a non-forced refresh. An interrupt is logged and the loop goes on to its
		// stop check.
		refreshThread = new Thread(new Runnable() {
			public void run() {
				boolean shouldStop = false;
				while (!shouldStop) {
					try {
						Thread.sleep(refreshInterval);
					}
					catch (InterruptedException ie) {
						logger.error(ie,ie);
					}
					// The section view is cast to FormsConfigSectionView here, so the loop relies
					// on this form being hosted in that kind of view.
					shouldStop = null == panel.getParent() 
						|| ((FormsConfigSectionView)getConfigSectionView()).isShouldStop();					
					if (!receiving && !shouldStop) {
						receiving = true;
						try {
							// receiving is cleared only by fillUI, so if this refresh fails before
							// fillUI runs, the loop keeps skipping refreshes until a later fillUI
							// clears the flag.
							getConfigSectionView().refresh(false);
						}
						catch (Throwable t) {
							logger.error(t,t);
						}
					}
				}
			}
		});
		
		JLabel maxModulationLbl = panel.getMaxModulationLbl();
		JLabel antennaGainLbl = panel.getAntennaGainLbl();
		JLabel heightLbl = panel.getHeightLbl();
		
		// The four role blocks run in order, so if more than one flag were true the last matching
		// block would set the text. Only the AU and SU blocks change the height label, and both
		// give it the AU height text.
		if (isBU) {	
			maxModulationLbl.setText(MAX_MODULATION_FOR_BU);
			antennaGainLbl.setText(ANTENNA_GAIN_FOR_BU);
		}
		
		if (isRB) {
			maxModulationLbl.setText(MAX_MODULATION_FOR_RB);
			antennaGainLbl.setText(ANTENNA_GAIN_FOR_RB);
		}
		
		if (isAU) {
			heightLbl.setText(AU_HEIGHT);
			maxModulationLbl.setText(MAX_MODULATION_FOR_AU);
			antennaGainLbl.setText(ANTENNA_GAIN_FOR_AU);
		}
		
		if (isSU) {
			heightLbl.setText(AU_HEIGHT);
			maxModulationLbl.setText(MAX_MODULATION_FOR_SU);
			antennaGainLbl.setText(ANTENNA_GAIN_FOR_SU);
		}
		
		JComboBox interferenceMitigationScanTypeCmb = panel.getInterferenceMitigationScanTypeCmb();
		// BU, and AU on VL900, get four scan types with codes 1 to 4. RB, and SU on VL900, get
		// only codes 2 and 4. Any other equipment keeps the panel's own combo model. In each case
		// the first item is selected before binding.
		if (VlGUIUtil.isBU(eq) || (VlGUIUtil.isVL900(eq) && VlGUIUtil.isAU(eq))) { //BU or VL900 AU			
			ComboItem scanModeItems[] = { new ComboItem(1, CLEAR_CHANNEL),
					new ComboItem(2, SELECTION_ONLY),
					new ComboItem(3, CLEAR_CHANNEL_ONLY),
					new ComboItem(4, STATISTICS_ONLY) };
			interferenceMitigationScanTypeCmb.setModel(new DefaultComboBoxModel<ComboItem>(scanModeItems));
			interferenceMitigationScanTypeCmb.setSelectedIndex(0);
			VlGUIUtil.adjustComboPopupSize(interferenceMitigationScanTypeCmb,true);			
		}else
			if (VlGUIUtil.isRB(eq) || (VlGUIUtil.isSU(eq) && VlGUIUtil.isVL900(eq))) { //RB or VL900 SU
				ComboItem scanModeItems[] = { new ComboItem(2, SELECTION_ONLY),
						new ComboItem(4, STATISTICS_ONLY) };
				interferenceMitigationScanTypeCmb.setModel(new DefaultComboBoxModel<ComboItem>(scanModeItems));
				interferenceMitigationScanTypeCmb.setSelectedIndex(0);
				VlGUIUtil.adjustComboPopupSize(interferenceMitigationScanTypeCmb,true);
				
			}
		// Keep-link applies only to BU, with code 1 for disabled and 2 for enabled; for every
		// other role the combo and its label are hidden but still bound in createBinders.
		JComboBox keepLinkCmb = panel.getKeepLinkCmb();
		if (isBU) {	
			ComboItem[] keepLinkItems = { new ComboItem(1, DISABLED),
										  new ComboItem(2, ENABLED) };
			keepLinkCmb.setModel(new DefaultComboBoxModel<ComboItem>(keepLinkItems));
			keepLinkCmb.setSelectedIndex(0);
			VlGUIUtil.adjustComboPopupSize(keepLinkCmb,true);		
		}else{
			keepLinkCmb.setVisible(false);
			JLabel keepLinkLbl = panel.getKeepLinkLbl();
			keepLinkLbl.setVisible(false);
		}
		return panel;
	}

	/**
	 * On the first call this builds one binder over the parameters object (index 0) with eleven
	 * bindings, each tying a panel widget name to a property name and a display label. On later
	 * calls it reuses those bindings with the new object. Either way the binder is added to the
	 * given list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
		ManagedObjectSupport parametersMO = (ManagedObjectSupport) managedObjects.get(0);
		InterferenceMitigationParamsPanel panel = getUI();
		if( parametersBinder == null ){
			AbstractBinder<AbstractBinding<Binder>> mitigationBinder = new AbstractBinder<AbstractBinding<Binder>>(panel, parametersMO);
			JSpinnerBinding height;
			// Height uses the same widget and property for every role; only the label differs,
			// with BU text for BU or RB and AU text for everything else.
			if (isBU || isRB) {				
				height = new JSpinnerBinding("interferenceMitigationBUheightSpn",
						"brzaccVLInterferenceMitigationAUheight", BU_HEIGHT);
			} else {
				height = new JSpinnerBinding("interferenceMitigationBUheightSpn",
						"brzaccVLInterferenceMitigationAUheight", AU_HEIGHT);
			}
			
			JSpinnerBinding maxModulation;
			// The max modulation and antenna gain labels follow the role flags, and any equipment
			// that is not BU, RB or AU falls through to the SU text.
			if (isBU) {
				maxModulation = new JSpinnerBinding("interferenceMitigationMaxModulationSpn",
						"brzaccVLInterferenceMitigationMaxModulation", MAX_MODULATION_FOR_BU);
			} else if (isRB) {
				maxModulation = new JSpinnerBinding("interferenceMitigationMaxModulationSpn",
						"brzaccVLInterferenceMitigationMaxModulation", MAX_MODULATION_FOR_RB);
			} else if (isAU) {
				maxModulation = new JSpinnerBinding("interferenceMitigationMaxModulationSpn",
						"brzaccVLInterferenceMitigationMaxModulation", MAX_MODULATION_FOR_AU);
			} else {
				maxModulation = new JSpinnerBinding("interferenceMitigationMaxModulationSpn",
						"brzaccVLInterferenceMitigationMaxModulation", MAX_MODULATION_FOR_SU);
			}
			
			JSpinnerBinding antennaGain;
			if (isBU) {
				antennaGain = new JSpinnerBinding("interferenceMitigationAntennaGainSpn",
						"brzaccVLInterferenceMitigationAntennaGain", ANTENNA_GAIN_FOR_BU);
			} else if (isRB) {
				antennaGain = new JSpinnerBinding("interferenceMitigationAntennaGainSpn",
						"brzaccVLInterferenceMitigationAntennaGain", ANTENNA_GAIN_FOR_RB);
			} else if (isAU) {
				antennaGain = new JSpinnerBinding("interferenceMitigationAntennaGainSpn",
						"brzaccVLInterferenceMitigationAntennaGain", ANTENNA_GAIN_FOR_AU);
			} else {
				antennaGain = new JSpinnerBinding("interferenceMitigationAntennaGainSpn",
						"brzaccVLInterferenceMitigationAntennaGain", ANTENNA_GAIN_FOR_SU);
			}
			
	
			
			JComboBoxBinding installModel = new JComboBoxBinding("interferenceMitigationModelCmb",
							"brzaccVLInterferenceMitigationModel", INSTALL_MODEL);
			
			JSpinnerBinding channelScanPeriod = new JSpinnerBinding("scanPeriodSpinner",
							"brzaccVLInterferenceMitigationChannelScanPeriod", CHANNEL_SCAN_PERIOD);
			
			// The scan cycles spinner is bound to the throughput property and shown with the
			// throughput label.
			JSpinnerBinding scanCycles = new JSpinnerBinding("scanCyclesSpinner",
							"brzaccVLInterferenceMitigationThroughput", THROUGHPUT);
			
			JSpinnerBinding distance = new JSpinnerBinding("interferenceMitigationDistanceSpn",
							"brzaccVLInterferenceMitigationDistance", DISTANCE);
			
			JComboBoxBinding scanMode = new JComboBoxBinding("interferenceMitigationScanModeCmb",
							"brzaccVLInterferenceMitigationScanMode", SCAN_MODE);
			
			JSpinnerBinding automaticScanPeriod = new JSpinnerBinding("interferanceMitigationScanPeriodSpinner",
							"brzaccVLInterferenceMitigationAutomaticScanPeriod", AUTOMATIC_SCAN_PERIOD);
			
			JComboBoxBinding scanType = new JComboBoxBinding("interferenceMitigationScanTypeCmb",
							"brzaccVLInterferenceMitigationScanType", SCAN_TYPE);
			
			JComboBoxBinding keepLink = new JComboBoxBinding("keepLinkCmb",
							"brzaccVLInterferenceMitigationKeepLink", KEEP_LINK);
			
			// All eleven bindings go into the binder whatever the role, including keep-link, whose
			// widget is hidden for non-BU equipment.
			mitigationBinder.add(keepLink);
			mitigationBinder.add(height);
			mitigationBinder.add(maxModulation);
			mitigationBinder.add(antennaGain);
			mitigationBinder.add(installModel);
			mitigationBinder.add(channelScanPeriod);
			mitigationBinder.add(scanCycles);
			mitigationBinder.add(distance);
			mitigationBinder.add(scanMode);
			mitigationBinder.add(automaticScanPeriod);
			mitigationBinder.add(scanType);
			
			parametersBinder = mitigationBinder;
			
		}else{
			// Reuses the existing bindings, so the widget-to-property mapping chosen on the first
			// call stays in place.
			parametersBinder.setBean(parametersMO);
		}		
		binders.add(parametersBinder);
	}

	/**
	 * Maps the mitigation status code to display text: 1 gives inactive, 2 gives active, 3 gives
	 * currently blocking, and any other code gives NA. A null status is unboxed by the switch and
	 * throws NullPointerException.
	 */
	private String beanToUIGeneralValue(Integer aValue) {
		String result = NA;
		// status codes: 1 inactive, 2 active, 3 currently blocking
		switch( aValue ) {
			case 1:
				result = INACTIVE;
				break;
	
			case 2:
				result = ACTIVE;
				break;
				
			case 3:
				result = CURRENTLY_BLOCKING;
				break;
	
			default:
				break;
			}			
		return result;
		}
			
	/**
	 * Both timers run once per start. Blanking the status text fires the document listener's
	 * removeUpdate, which enables the command buttons again according to permission.
	 */
	private void initTimers(final InterferenceMitigationParamsPanel panel){
		onActivateTimer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel.getStatusTxt().setText("");
				}
			});
			onActivateTimer.setRepeats(false);

		// The twenty-second delay gives the equipment time after a command before the forced
		// refresh, which in turn reaches fillUI and clears receiving.
		onDeleteStatsFileTimer = new Timer(20000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {					
				getConfigSectionView().refresh(true);
			}
		});
		onDeleteStatsFileTimer.setRepeats(false);
	}
	
	/**
	 * Resuming here undoes the suspend done by stopRefresh.
	 */
	public void startRefresh() {
		// A Thread can be started only once, so the first call starts it and later calls resume
		// it while it is alive; once it has ended it is left ended.
		if (refreshThread.isAlive()) {
			refreshThread.resume();
			logger.debug("[" + ctx.getEquipment().getName() + "] Auto Refresh Resumed ");
		}
		else if (refreshThread.getState() == Thread.State.NEW) {
			refreshThread.start();
			logger.debug("[" + ctx.getEquipment().getName() + "] Auto Refresh Started ");
		}
	}

	/**
	 * Suspends the loop wherever it is, mid-sleep or mid-refresh, until startRefresh resumes it.
	 */
	public void stopRefresh() {
		refreshThread.suspend();
		logger.debug("[" + ctx.getEquipment().getName() + "] Auto Refresh Stopped");
	}
	
	/**
	 * Builds a command that carries only the id of the current equipment; each caller then sets
	 * one field on it.
	 */
	private VlInterferenceMitigationParamsCommand interferenceMitigationCommand() {
		
		VlEquipment eq =  (VlEquipment) ctx.getEquipment();
		Long id = (Long) eq.getId();
		VlInterferenceMitigationParamsCommand interferenceMitigationCommand = new VlInterferenceMitigationParamsCommand();
		interferenceMitigationCommand.setEquipmentId(id);

		return interferenceMitigationCommand;
	}
	
	/**
	 * Both command builders start from the id-only command and set a single field to 2, so each
	 * sent command makes exactly one request.
	 */
	private VlInterferenceMitigationParamsCommand createDeleteStatsFileCom() {

		VlInterferenceMitigationParamsCommand interferenceMitigationCommand = interferenceMitigationCommand();
		interferenceMitigationCommand
				.setBrzaccVLInterferenceMitigationDeleteStatisticsFile(2);

		return interferenceMitigationCommand;
	}
	
	private VlInterferenceMitigationParamsCommand createActivateInterferenceMitigationCommand() {

		VlInterferenceMitigationParamsCommand interferenceMitigationCommand = interferenceMitigationCommand();
		interferenceMitigationCommand
				.setBrzaccVLInterferenceMitigationActivation(2);

		return interferenceMitigationCommand;
	}
	
	/**
	 * Reads the parameters (index 0), frequency (3) and noise floor (5) objects, fills the status,
	 * frequency and noise floor fields, rebuilds both tables from indexes 1 and 4, and finally
	 * clears receiving.
	 */
	@Override
	protected void fillUI(List<Object> managedObjects) {
		// grab the MOs:
		ManagedObjectSupport interferenceMitigationParamsMO = (ManagedObjectSupport) managedObjects.get(0);
		ManagedObjectSupport frequencyMO = (ManagedObjectSupport) managedObjects.get(3);
		ManagedObjectSupport noiseFloorMO = (ManagedObjectSupport) managedObjects.get(5);
		
		VlInterfMitigationParamsScalar interferenceMitigationParamsInstance = (VlInterfMitigationParamsScalar) interferenceMitigationParamsMO;
		VlFrequencyScalar frequencyInstance = (VlFrequencyScalar) frequencyMO;
		VlNoiseFloorCalcParamScalar noiseFloorInstance = (VlNoiseFloorCalcParamScalar) noiseFloorMO;
	
		// grab the panel:
		InterferenceMitigationParamsPanel ui = getUI();
		String operatingFrequency = "";
		// BU and AU show the AU operating frequency field and RB and SU show the SU field.
		// Equipment with none of these roles keeps the empty string, so the text box shows only
		// the unit.
		if (isBU || isAU) {
			operatingFrequency = frequencyInstance.getBrzaccVLCurrentAUOperatingFrequencyNew();
		}else
			if(isRB || isSU){
				operatingFrequency = frequencyInstance.getBrzaccVLCurrentSUOperatingFrequency();
		}
		
		// A null forced noise floor value throws NullPointerException on toString.
		String noiseFloor = noiseFloorInstance.getBrzaccVLNoiseFloorForcedValue().toString();
		Integer interferenceMitigationStatus = interferenceMitigationParamsInstance.getBrzaccVLInterferenceMitigationStatus();
		String analysisStatus = beanToUIGeneralValue(interferenceMitigationStatus);
		// setText removes the old text and inserts the new one, so the listener first enables the
		// buttons by permission. It then disables them for ACTIVE, keeps permission for INACTIVE,
		// and leaves them as they are for any other text.
		ui.getStatusTxt().setText(analysisStatus);
		// The unit is appended straight after the value, so a frequency string of 5800 shows as
		// 5800Mhz.
		ui.getCurrentAUOperatingFrequencyNewTxt().setText(new String(operatingFrequency + "Mhz"));		
		ui.getNoiseFloorForcedValueTxt().setText(noiseFloor);
		
		VlEquipment bs =  (VlEquipment) ctx.getEquipment();
		String hwRevision = bs.getHardwareRevision();
		
		fillPlannedFreqTable(managedObjects, hwRevision);
		fillOutputParamsTable(managedObjects,hwRevision);

		receiving = false;
	}
	
	/**
	 * After the superclass step, the planned frequency table edits are written into the subset
	 * entries, and a missing included frequency is reported through invalidValues.
	 */
	@Override
	protected void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		super.configureMOs(managedObjects, invalidValues);
		
		validatePlannedFreqTable(managedObjects, invalidValues);
	}

	/**
	 * Returns true only when the current user may execute Av:ConfigureEquipment; this value sets
	 * the buttons' starting state and the state they return to.
	 */
	private Boolean getPermission(final InterferenceMitigationParamsPanel panel) {
		boolean isPermission = false;
		if (Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "execute"))
			isPermission = true;
		return isPermission;
	}
	
	/**
	 * The buttons start enabled or disabled by permission, before any status text arrives.
	 */
	private void registerListenerEvents(final InterferenceMitigationParamsPanel panel, final boolean permission) {
		disableCommandBtns(panel, permission);
				
		panel.getStartScanningBtn().addActionListener(new ActionListener() {						
			public void actionPerformed(java.awt.event.ActionEvent e) {
										
				String[] yesNo = new String[] { YES_OPTION, NO_OPTION };
				// Only a yes answer acts. Order: send the activation command, start or resume the
				// loop, mark a refresh as pending, then start both timers, which clear the status
				// after 1 s and force a refresh after 20 s.
				if (YES_NO_OPTION == MessageBox.show(panel,
						START_ACTIVATION_CONFIRM_MSG, QUESTION_TITLE,
						YES_NO_OPTION, QUESTION_MESSAGE, yesNo)) {
					performActivateInterferenceMitigation();
					startRefresh();
					// Setting receiving after the command makes the background loop skip its
					// refreshes until the next fillUI clears the flag; the forced refresh that
					// the timer asks for brings that fillUI.
					receiving = true;					
					onActivateTimer.start();
					onDeleteStatsFileTimer.start();
				}						
			}
		});
		
		panel.getDeleteStatisticalFileBtn().addActionListener(new ActionListener() {						
			public void actionPerformed(java.awt.event.ActionEvent e) {
										
				// Same sequence as activation, but only the 20 s refresh timer is started, so the
				// status text is not blanked.
				if (MessageBox.Confirm.showResult(panel, DELETE_STATS_FILE_CONFIRM_MSG)){
						performDeleteStatsFiles();
						startRefresh();
						receiving = true;
						onDeleteStatsFileTimer.start();
				}		
			}
		});
	
		// Couples the command buttons to the shown status, so buttons are disabled while
		// mitigation is active even for a user with permission.
		panel.getStatusTxt().getDocument().addDocumentListener(new DocumentListener() {			
			public void insertUpdate(DocumentEvent e) {					 
			    String currentStatus = panel.getStatusTxt().getText();
			    if(currentStatus.equals(ACTIVE)){
			    	disableCommandBtns(panel,false);
			    }else if(currentStatus.equals(INACTIVE)){
			    	disableCommandBtns(panel,permission);
			}				
			}
			// Any removal, including the blanking done by the activation timer, sets the buttons
			// back to the user's permission.
			public void removeUpdate(DocumentEvent e) {
		    disableCommandBtns(panel,permission);
			} 
		    public void changedUpdate(DocumentEvent e){}
		});
	}
	
	private void disableCommandBtns(final InterferenceMitigationParamsPanel panel,boolean b){   
	   	panel.getStartScanningBtn().setEnabled(b);
	   	panel.getDeleteStatisticalFileBtn().setEnabled(b);		   	
	}

	public void performDeleteStatsFiles(){
	fireCommand(createDeleteStatsFileCom());
	}
	
	public void performActivateInterferenceMitigation(){
		fireCommand(createActivateInterferenceMitigationCommand());
	}
	
	/**
	 * Writes the Include column of the planned frequency table back into the subset entries (index
	 * 1). Only rows in the modified state are written, found by their row key. If at least one row
	 * changed, it either sets the selected subset (index 2) or reports an InvalidValue when no row
	 * is included.
	 */
	@SuppressWarnings("unchecked")
	private void validatePlannedFreqTable(List<Object> managedObjects, List<InvalidValue> invalidValues) {	
			
		VlFrequencySubsetTable freqSubsetMoList = (VlFrequencySubsetTable) managedObjects.get(1);
		ManagedObjectSupport vlFreqDefSetFreqSubsetScalarMO = (ManagedObjectSupport) managedObjects.get(2);
		VlFreqDefSetFreqSubsetScalar vlFreqDefSetFreqSubsetScalarMo = (VlFreqDefSetFreqSubsetScalar) vlFreqDefSetFreqSubsetScalarMO;
		JTable table = getUI().getPlannedFreqTbl();
		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		// Editing is stopped first so the loop reads the value still held by an open cell editor.
		FormUtil.stopTableEditing(table);

		int rowsUpdated = 0;
		boolean canSetSelectedFreq = false;
		for (int i = 0; i < model.getRowCount(); i++) {
			// Every row counts toward the at-least-one-included check, not only modified ones; a
			// null status would throw NullPointerException on intValue.
			Integer freqStatus = (Integer) model.getValueAt(i, 1);
			// at least one planned frequency must be included
			if (1 == freqStatus.intValue())
				canSetSelectedFreq = true;

			// row state 3: modified by the user
			if (model.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {
				rowsUpdated++;
				String iRowKey = model.getRowKey(i);
				VlFrequencySubsetEntry freqCommand = freqSubsetMoList.findEntry(iRowKey);
				freqCommand.setBrzaccVLFrequencySubsetActive(freqStatus);
			}
		}

		// With no modified rows nothing is checked or set. Example: statuses 2, 1, 2 with row 0
		// modified gives one update and an included row, so the subset is set; statuses 2, 2 with
		// a change gives the invalid-selection error.
		if (rowsUpdated > 0) {
			if (canSetSelectedFreq) {
				// RB equipment gets its entries updated but never has the selected subset set.
				if (!isRB)
					vlFreqDefSetFreqSubsetScalarMo.setBrzaccVLSetSelectedFreqSubset(200);

			} else
				invalidValues.add(new InvalidValue(INVALID_PLANNED_FREQ_SELECTION_MSG,
						JTable.class, InterferenceMitigationParamsPanel.PLANNED_FREQ_TBL_COLS[1],
						PLANNED_FREQ_INCLUDE_NO, table));
		}
	}
	
	/**
	 * Rebuilds the planned frequency table from the subset entries (index 1), one row per entry
	 * keyed by its row key: column 0 holds the frequency text and column 1 the active status.
	 * Values go in through setInitialValueAt, and validatePlannedFreqTable later writes back only
	 * rows in the modified state. Only column 1 is editable.
	 */
	@SuppressWarnings("unchecked")
	private void fillPlannedFreqTable(List<Object> managedObjects,String hwRevision) {
		
		VlFrequencySubsetTable freqSubsetMoList = (VlFrequencySubsetTable) managedObjects.get(1);
		JTable table = getUI().getPlannedFreqTbl();
		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
		model.clearTable();

		int row = 0;
		Iterator<VlFrequencySubsetEntry> freqEntriesIt = freqSubsetMoList.getEntries().iterator();

		while (freqEntriesIt.hasNext()) {
			VlFrequencySubsetEntry freqEntry = freqEntriesIt.next();			
			
			String freq = freqEntry.getBrzaccVLFrequencySubsetFrequencyNew();
			String rowKey = freqEntry.getRowKey();
			model.addNewRow(rowKey, true);
			model.setInitialValueAt(freq, row, 0);
			model.setInitialValueAt(freqEntry.getBrzaccVLFrequencySubsetActive(), row, 1);
			row++;
		}

		model.setColumnReadonly(0, true);
		model.setColumnReadonly(1, false);

		Dimension tableDim = table.getPreferredSize();
		// Height is rows times row height, so 4 rows of 16 pixels give 64, and an empty table gets
		// height 0.
		tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
		table.setPreferredSize(tableDim);
	}
	
	/**
	 * Rebuilds the read-only output table from the output entries (index 4). Columns 1 to 6 hold
	 * frequency, scan type, installation model, noise floor, distance and performance, and column
	 * 0 is left unset. Every column is read-only, and the height is sized the same way as the
	 * planned frequency table.
	 */
	@SuppressWarnings("unchecked")
	private void fillOutputParamsTable(List<Object> managedObjects,String hwRevision) {
		
		VlInterfMitigationOutputTable freqSubsetMoList = (VlInterfMitigationOutputTable) managedObjects.get(4);
		JTable table = getUI().getOutputParamsTbl();
		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
		model.clearTable();

		int row = 0;
		Iterator<VlInterfMitigationOutputEntry> freqEntriesIt = freqSubsetMoList.getEntries().iterator();

		while (freqEntriesIt.hasNext()) {
			VlInterfMitigationOutputEntry outputEntry = freqEntriesIt.next();			
			
			Integer frequency = outputEntry.getBrzaccVLInterferenceMitigationOutputFrequency();
			Integer scanningType = outputEntry.getBrzaccVLInterferenceMitigationOutputScanningType();
			Integer installationModel = outputEntry.getBrzaccVLInterferenceMitigationOutputInstallationModel();
			Integer noiseFloor = outputEntry.getBrzaccVLInterferenceMitigationOutputNoiseFloor();
			Integer distance = outputEntry.getBrzaccVLInterferenceMitigationOutputDistance();
			Integer performance = outputEntry.getBrzaccVLInterferenceMitigationOutputPerformance();
			String rowKey = outputEntry.getRowKey();
			
			model.addNewRow(rowKey, true);
			model.setInitialValueAt(frequency, row, 1);
			
			// The entry class turns the numeric code into a key string, which is then translated
			// for display; the installation model below is handled the same way.
			String scanningTypeToString = VlInterfMitigationOutputEntry.toStringBrzaccVLInterferenceMitigationOutputScanningType(scanningType);
			model.setInitialValueAt(i18n.translateString(scanningTypeToString), row, 2);
			
			String installationModelToString = VlInterfMitigationOutputEntry.toStringBrzaccVLInterferenceMitigationOutputInstallationModel(installationModel);
			model.setInitialValueAt(i18n.translateString(installationModelToString), row, 3);
			
			model.setInitialValueAt(noiseFloor, row, 4);
			model.setInitialValueAt(distance, row, 5);
			model.setInitialValueAt(performance, row, 6);
			
			row++;
		}

		model.setColumnReadonly(0, true);
		model.setColumnReadonly(1, true);
		model.setColumnReadonly(2, true);
		model.setColumnReadonly(3, true);
		model.setColumnReadonly(4, true);
		model.setColumnReadonly(5, true);
		model.setColumnReadonly(6, true);

		Dimension tableDim = table.getPreferredSize();
		tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
		table.setPreferredSize(tableDim);
	}
	
	/**
	 * Apply is always allowed.
	 */
	@Override
	public boolean canApply() {
		return true;
	}

	/**
	 * Always true; this form always asks for a forced refresh.
	 */
	@Override
	public boolean forceRefresh() {
		return true;
	}
}
