package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.AbstractBinder;
import com.melletec.gui.binding.AbstractBinding;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.configuration.ConfigFormManagedObjectRequest;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.ManagedObjectsConfigForm;
import com.melletec.license.command.VlSpectrumAnalysisParametersCommand;
import com.melletec.mo.ManagedObjectSupport;
import com.melletec.security.Security;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.IpAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.mo.VlSpectrumAnalysisInformationEntry;
import com.melletec.vl.mo.VlSpectrumAnalysisInformationTable;
import com.melletec.vl.mo.VlSpectrumAnalysisParamsScalar;
import com.melletec.vl.model.VlEquipment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * SpectrumAnalysis configuration form class.
 *
 *
 */
@SuppressWarnings({"unused", "unchecked"})
public class SpectrumAnalysisConfigForm extends ManagedObjectsConfigForm<SpectrumAnalysisPanel> {
    private final static Internationalizer i18n = SpectrumAnalysisPanel.i18n;
    private static final String QUESTION_TITLE = i18n.translateString("question");
    private static final String NO_OPTION = i18n.translateString("noOption");
    private static final String YES_OPTION = i18n.translateString("yesOption");
    private static final String RESET_COUNTERS_CONFIRM_MSG = i18n.translateString("resetCountersConfirmMsg");
    private static final String ACTIVATE_SPECTRUM_ANALYSIS_CONFIRM_MSG = i18n.translateString("activateSpectrumAnalysisConfirmMsg");
    // These equal the javax.swing.JOptionPane constants of the same names.
    public static final int QUESTION_MESSAGE = 3;
    public static final int YES_NO_OPTION = 0;

    private static final String AUTO_CHAN_SELECT_LBL = i18n.translateString("AutomaticChannelSelection");
    private static final String SCAN_PERIOD_LBL = i18n.translateString("invalidScanPeriod");
    private static final String SCAN_CYCLES_LBL = i18n.translateString("ScanCycles");
    private static final String START_REFRESH = i18n.translateString("StartAutomaticRefresh");
    private static final String STOP_REFRESH = i18n.translateString("StopAutomaticRefresh");
    private static final Logger logger = Logger.getLogger(SpectrumAnalysisConfigForm.class);

    //Status translatable constants
    private static final String ACTIVE = BestAUPanel.i18n.translateString("active");
    private static final String INACTIVE = BestAUPanel.i18n.translateString("inactive");
    private static final String NA = BestAUPanel.i18n.translateString("na");

    private Thread refreshThread;
    private volatile boolean refreshPaused;
    private boolean receiving;
    private boolean testActivated = false;
    private Integer refreshInterval = 5000;
    private Integer type;
    private Long snmpTimeout;
    private String eqIPAddress;
    private Timer onSpectrumTimer;
    private Timer onResetRefreshTimer;
    private VlEquipment targetEq;
    private AbstractBinder<AbstractBinding<Binder>> parametersBinder;

    public boolean isSW51;

    /**
     * Returns the form title.
     *
     * @return - the form title.
     */
    public String getTitle () {
        return "spectrumAnalysis";
    }//getTitle


    /**
     * Performs to fire the reset counters action
     */
    public void performResetCounters () {
        fireCommand (createResetCountersCommand ());
    }//function


    /**
     * Performs to fire the activate spectrum analysis action
     */
    public void performActivateSpectrumAnalysis () {
        fireCommand (createActivateSpectrumAnalysisCommand ());
        // One second after activation the status box is cleared, which disables the counters panel
        // until the next read.
        onSpectrumTimer.start ();
        // For basic types 1 and 2, one more full refresh follows 20 seconds after activation.
        if (type == 1 || type == 2) {
            onResetRefreshTimer.start ();
        }
    }//function


    /**
     * Performs starts refresh thread.
     */
    public void startRefresh () {
        // A live thread was started earlier and then paused by stopRefresh, so it is resumed
        // rather than started again.
        refreshPaused = false;
        if (refreshThread.isAlive ()) {
            logger.debug ("[" + eqIPAddress + "]" + " " + "Auto Refresh Resumed" + " ");
        } else {
            refreshThread.start ();
            logger.debug ("[" + eqIPAddress + "]" + " " + "Auto Refresh Started" + " ");
        }//if
    }//function


    /**
     * Notifies to stop refresh thread.
     */
    public void stopRefresh () {
        refreshPaused = true;
        logger.debug ("[" + eqIPAddress + ctx.getEquipment ().getIpAddr () + "]" + " " + "Auto Refresh Stopped");
    }//function


    /**
     * Returns the help topic.
     *
     * @return - the help topic.
     */
    public String getHelpTopic () {
        return "ngnms.vl.help.spectrum_analysis";
    }//getHelpTopic


    public boolean canApply () {
        return true;
    }//function


    /**
     * Forces the data refresh.
     *
     * @return - true to force the data refresh, otherwise false.
     */
    public boolean forceRefresh () {
        return true;
    }//function


    /**
     * Warn the user if the spectrum analysis status is not inactive
     *
     * @return - the warning message
     */
    public String warnApply () {
        String message = null;
        SpectrumAnalysisPanel panel = getUI ();
        // Any text other than INACTIVE triggers the warning. This includes ACTIVE, NA and the
        // empty text left by the activation timer.
        if (!panel.getCurrentStatusTxt ().getText ().equals (INACTIVE)) {
            message = i18n.translateString("SpectrumApplyWarning");
        }//if
        return message;
    }//function


    /**
     * Returns the requests to refresh the currrent status and results.
     *
     * @return the managed object refresh requests for this configuration form.
     */
    @Override
    protected List<ConfigFormManagedObjectRequest> getManagedObjectRequests () {
        List<ConfigFormManagedObjectRequest> moRequests = new ArrayList<> ();
        // Both requests target "BS". Their order fixes the indexes used in createBinders, fillUI
        // and fillResultsPanel.
        moRequests.add (ctx.createRequest ("BS", VlSpectrumAnalysisParamsScalar.class));
        moRequests.add (ctx.createRequest ("BS", VlSpectrumAnalysisInformationTable.class));
        return moRequests;
    }//getManagedObjectRequests


    public boolean isVersion5_1 () {
        return isSW51;
    }//isVersion5_1


    /**
     * Initializes the UI components.
     *
     * @return the gui component.
     */
    @Override
    protected SpectrumAnalysisPanel initUIComponent () {
        VlEquipment eq = (VlEquipment) ctx.getEquipment ();
        isSW51 = eq.getSoftwareVersion ().isNewerOrEqualWith (VersionFactory.getInstance ().createVersion ("5.1"));
        SpectrumAnalysisPanel panel = new SpectrumAnalysisPanel (this);
        // getEqParams must run before initPanels, initTimers and the refresh thread, because they
        // read type and eqIPAddress.
        getEqParams (panel);
        initPanels (panel, getPermission (panel));
        initTimers (panel);
        registerListenerEvents (panel, getPermission (panel));
        // The refresh thread is only created here. It starts or resumes when the user presses the
        // auto refresh button.
        refreshThread = new Thread (new Runnable () {
            @Override
            public void run () {
                boolean shouldStop = false;
                while (!shouldStop) {
                    try {
                        // refreshInterval is in milliseconds. The default of 5000 gives one
                        // refresh every 5 seconds until the spinner changes it.
                        Thread.sleep (refreshInterval);
                    } catch (InterruptedException ie) {
                        // An interrupt only cuts the current sleep short. The loop goes on to the
                        // stop check and may refresh early.
                        logger.error (ie, ie);
                    }
                    // The stop condition is checked after each sleep, so a detached panel or a
                    // stopping section view ends the thread within one refresh interval.
                    shouldStop = null == panel.getParent ()           ||
                                 ((FormsConfigSectionView)
                                         getConfigSectionView ()).isShouldStop ();
                    // receiving is set here and cleared only at the end of fillResultsPanel, so a
                    // new refresh is requested only after the previous one has filled the results
                    // table. The loop never stacks several pending refreshes.
                    if ((!receiving) && (!shouldStop) && (!refreshPaused)) {
                        receiving = true;
                        try {
                            getConfigSectionView ().refresh (false);
                        } catch (Throwable t) {
                            logger.error (t, t);
                        }//try-catch
                    }//if
                }//while
            }//run
        });
        return panel;
    }//initUIComponent


    /**
     * Creates the input bindings.
     *
     * @param binders
     *            - the binders list where to store the created binders.
     * @param managedObjects
     *            - the managed bjects.
     */
    @Override
    protected void createBinders (ArrayList<Binder> binders, List<Object> managedObjects) {
        // Index 0 is the parameters scalar because getManagedObjectRequests adds it first.
        // Reordering those requests breaks this cast and the one in fillResultsPanel.
        ManagedObjectSupport parametersMO = (ManagedObjectSupport) managedObjects.get (0);
        SpectrumAnalysisPanel panel = getUI ();
        // The bindings are built only on the first call. Later calls just point the existing
        // binder at the freshly read managed object, so the set of bindings never changes
        // afterwards.
        if (null == parametersBinder) {
            AbstractBinder<AbstractBinding<Binder>> oneBinder = new AbstractBinder (panel, parametersMO);
            JSpinnerBinding scanCyclesBinding = new JSpinnerBinding ("scanCyclesSpinner",
                                                                    "brzaccVLSpectrumAnalysisScanCycles",
                                                                     SCAN_CYCLES_LBL);
            JSpinnerBinding scanPeriodBinding = new JSpinnerBinding ("scanPeriodSpinner",
                                                                    "brzaccVLSpectrumAnalysisChannelScanPeriod",
                                                                     SCAN_PERIOD_LBL);
            oneBinder.add (scanPeriodBinding);
            oneBinder.add (scanCyclesBinding);
            // Only basic types 1 and 2 bind the automatic channel selection combo. initPanels
            // shows its panel for the same types.
            if (type == 1 || type == 2) {
                JComboBoxBinding autoChanSelectBinding = new JComboBoxBinding ("autoChannelSelectionCmb",
                                                                        "brzaccVLAutomaticChannelSelection",
                                                                         AUTO_CHAN_SELECT_LBL);
                oneBinder.add (autoChanSelectBinding);
            }//if

            parametersBinder = oneBinder;
        } else {
            parametersBinder.setBean (parametersMO);
        }//if

        binders.add (parametersBinder);
    }//function


    /**
     * Method that fills the UI with the contents from a list of managed objects.
     * In this case it fills the current status text box.
     *
     * @param managedObjects the managed objects from which to take the data.
     */
    @Override
    protected void fillUI (List<Object> managedObjects) {
        ManagedObjectSupport spectrumAnalysisParamsMO =
                (ManagedObjectSupport) managedObjects.get (0);
        VlSpectrumAnalysisParamsScalar spectrumAnalysisParamsInstance =
                (VlSpectrumAnalysisParamsScalar) spectrumAnalysisParamsMO;
        SpectrumAnalysisPanel ui = getUI ();
        String analysisStatus = beanToUIGeneralValue (spectrumAnalysisParamsInstance.
                                                        getBrzaccVLSpectrumAnalysisStatus ());
        // setText replaces the document text, so the listener's insertUpdate sees the new status.
        // That listener, not this method, enables or disables the counters and results panels.
        ui.getCurrentStatusTxt ().setText (analysisStatus);
        fillResultsPanel (managedObjects);
    }//fillUI


    /**
     * Registers listeners for controls on the panel.
     *
     * @param panel - the spectrum analysis panel.
     * @param permission - is configuration permission allowed?
     */
    private void registerListenerEvents (final SpectrumAnalysisPanel panel, final boolean permission) {
        panel.getActivateSpectrumAnalysisBtn ().addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                String[] yesNo = new String[] {YES_OPTION, NO_OPTION};
                // Activation goes ahead only when the result is 0, the position of YES_OPTION in
                // yesNo.
                if (0 == MessageBox.show (panel, ACTIVATE_SPECTRUM_ANALYSIS_CONFIRM_MSG, QUESTION_TITLE,
                                          YES_NO_OPTION, QUESTION_MESSAGE,yesNo)) {
                    performActivateSpectrumAnalysis ();
                }//if
            }//actionPerformed
        });
        panel.getResetCountersBtn ().addActionListener (new ActionListener () {
            @Override
            public void actionPerformed (ActionEvent e) {
                if (MessageBox.Confirm.showResult (panel, RESET_COUNTERS_CONFIRM_MSG)) {
                    performResetCounters ();
                }//if
            }//actionPerformed
        });
        panel.getRefreshIntervalSpinner ().addChangeListener (new javax.swing.event.ChangeListener () {
            @Override
            public void stateChanged (javax.swing.event.ChangeEvent e) {
                Integer spnValue = (Integer) panel.getRefreshIntervalSpinner ().getValue ();
                // Values above the limit are written back to the spinner so the shown value
                // matches the interval used.
                if (spnValue > 5000) {
                    //Max value is 5000 seconds (83 mins)
                    spnValue = 5000;
                    panel.getRefreshIntervalSpinner ().setValue (5000);
                }//if
                // The spinner value is in seconds and the interval in milliseconds. For example,
                // 30 becomes 30000, and the cap of 5000 becomes 5000000.
                refreshInterval = spnValue * 1000;
            }//stateChanged
        });
        panel.getCurrentStatusTxt ().getDocument ().addDocumentListener (new DocumentListener () {
            @Override
            public void insertUpdate (DocumentEvent e) {
                String currentStatus = panel.getCurrentStatusTxt ().getText ();
                if (currentStatus.equals (ACTIVE)) {
                    disableCountersPanel (panel);
                    enableResultsPanel (panel);
                } else if (currentStatus.equals (INACTIVE)){
                    // An inactive status also suspends auto refresh, since results are no longer
                    // produced.
                    stopRefresh ();
                    enableCountersPanel (panel, permission);
                    disableResultsPanel (panel);
                }//if
            }//insertUpdate
            @Override
            public void removeUpdate (DocumentEvent e) {
                disableCountersPanel (panel);
            }//removeUpdate
            @Override
            public void changedUpdate (DocumentEvent e) {
            }//changedUpdate
        });
        panel.getStartAutoRefreshBtn ().addActionListener (new ActionListener () {
                  @Override
                  public void actionPerformed (ActionEvent e) {
                      JButton startAutoRefreshBtn = panel.getStartAutoRefreshBtn ();
                      // The button label is the only record of the auto refresh state.
                      // START_REFRESH means refresh is not running.
                      if (startAutoRefreshBtn.getText ().equals (START_REFRESH)) {
                          startAutoRefreshBtn.setText (STOP_REFRESH);
                          startRefresh ();
                      } else {
                          stopRefresh ();
                          startAutoRefreshBtn.setText (START_REFRESH);
                      }//if
                  }//actionPerformed
        });
    }//registerListenerEvents


    /**
     * Initialize the timers used on the Spectrum Analysis configuration panel.
     *
     * @param panel SpectrumAnalysisPanel in use.
     */
    private void initTimers (final SpectrumAnalysisPanel panel) {
        onSpectrumTimer = new Timer (1000, new ActionListener () {
            @Override
            public void actionPerformed (ActionEvent e) {
                // Clearing the status text fires removeUpdate on the document, which disables the
                // counters panel. The controls then stay disabled until the next fillUI writes a
                // status and insertUpdate re-evaluates it.
                panel.getCurrentStatusTxt ().setText ("");
            }//actionPerformed
        });
        // Both timers fire once per start. Each activation restarts them rather than leaving them
        // running.
        onSpectrumTimer.setRepeats (false);
        /*
          After activating the spectrum analysis the view is refreshed once more.
        */
        onResetRefreshTimer = new Timer (20000, new ActionListener () {
            @Override
            public void actionPerformed (ActionEvent e) {
                getConfigSectionView ().refresh (true);
            }//actionPerformed
        });
        onResetRefreshTimer.setRepeats (false);
    }//initTimers


    /**
     * Gets the configuration permission for this user.
     *
     * @param panel SpectrumAnalysisPanel in use.
     * @return the access permission.
     */
    private Boolean getPermission (SpectrumAnalysisPanel panel) {
        boolean isPermission = false;
        // Configuration rights require execute permission on Av:ConfigureEquipment. Without it the
        // activate and reset buttons stay disabled.
        if (Security.getSecurity ().checkPermissions ("Av:ConfigureEquipment", "execute")) {
            isPermission = true;
        }//if
        return isPermission;
    }//getPermission


    /**
     * Gets the equipment parameters.
     *
     * @param panel SpectrumAnalysisPanel in use.
     */
    private void getEqParams (SpectrumAnalysisPanel panel) {
        eqIPAddress = new IpAddress (ctx.getEquipment ().getIpAddr ().longValue ()).toString ();
        targetEq = (VlEquipment) ctx.getEquipment ();
        type  = targetEq.getBasicType ();
        snmpTimeout = targetEq.getSnmpTimeout ();
    }//getEqParams


    /**
     * Initializes the currrent status and results panels.
     *
     * @param panel - SpectrumAnalysisPanel in use.
     * @param permission - is configuration permission allowed?
     */
    private void initPanels (final SpectrumAnalysisPanel panel, final boolean permission) {
        // Only basic types 1 and 2 show the automatic channel selection panel. Both panels start
        // disabled until the first status arrives.
        boolean panelVisibility = (type == 1 || type == 2);
        panel.getAutoChanSelectPanel ().setVisible (panelVisibility);
        disableCountersPanel (panel);
        disableResultsPanel (panel);
    }//initPanels


    /**
     * Fills the spectrum analysis results into the results table.
     *
     * @param managedObjects - Spectrum Analysis managed objects list.
     */
    private void fillResultsPanel (List<Object> managedObjects) {
        SpectrumAnalysisPanel panel = getUI ();
        SimpleRowTableModel spectrumAnalysisTableModel = panel.getSpectrumAnalysisTableModel ();
        // The table is rebuilt from scratch on every fill, so rows removed on the equipment
        // disappear here too.
        spectrumAnalysisTableModel.clearTable ();
        // Index 1 is the information table, the second request added in getManagedObjectRequests.
        VlSpectrumAnalysisInformationTable resultsTable =
                (VlSpectrumAnalysisInformationTable) managedObjects.get (1);

        // Table entries are keyed by the 1-based strings "1" to size, while model rows are
        // 0-based. For example, model row 0 holds entry "1".
        for (Integer row = 0; row < resultsTable.getSize (); row++) {
            String rowKey = String.valueOf (row + 1);
            VlSpectrumAnalysisInformationEntry instance = resultsTable.findEntry (rowKey);
            Integer index = instance.getBrzaccVLSpectrumAnalysisInformationTableIdx ();
            String channel = instance.getBrzaccVLSpectrumAnalysisInformationChannel ();
            Integer signalCount = instance.getBrzaccVLSpectrumAnalysisInformationSignalCount ();
            Integer signalSNR = instance.getBrzaccVLSpectrumAnalysisInformationSignalSNR ();
            Integer signalWidth = instance.getBrzaccVLSpectrumAnalysisInformationSignalWidth ();
            Integer ofdmFrames = instance.getBrzaccVLSpectrumAnalysisInformationOFDMFrames ();
            spectrumAnalysisTableModel.addNewRow (rowKey, true);
            spectrumAnalysisTableModel.setInitialValueAt (index.toString (), row, 0);
            spectrumAnalysisTableModel.setInitialValueAt (channel, row, 1);
            spectrumAnalysisTableModel.setInitialValueAt (signalCount.toString (), row, 2);
            spectrumAnalysisTableModel.setInitialValueAt (signalSNR.toString (), row, 3);
            spectrumAnalysisTableModel.setInitialValueAt (signalWidth.toString (), row, 4);
            spectrumAnalysisTableModel.setInitialValueAt (ofdmFrames.toString (), row, 5);
            // Columns 6 to 10 are filled only for equipment software 5.1 or newer. isSW51 is
            // decided once in initUIComponent.
            if (isSW51) {
                Integer ofdmAvgSnr = instance.getBrzaccVLSpectrumAnalysisInformationOFDMAvgSnr ();
                Integer avgNoiseFloor = instance.getBrzaccVLSpectrumAnalysisInformationAvgNoiseFloor ();
                Integer maxNoiseFloor = instance.getBrzaccVLSpectrumAnalysisInformationMaxNoiseFloor ();
                Integer signalMaxSNR = instance.getBrzaccVLSpectrumAnalysisInformationSignalMaxSNR ();
                Integer ofdmMaxSNR = instance.getBrzaccVLSpectrumAnalysisInformationOFDMMaxSNR ();

                spectrumAnalysisTableModel.setInitialValueAt (ofdmAvgSnr.toString (), row, 6);
                spectrumAnalysisTableModel.setInitialValueAt (avgNoiseFloor.toString (), row, 7);
                spectrumAnalysisTableModel.setInitialValueAt (maxNoiseFloor.toString (), row, 8);
                spectrumAnalysisTableModel.setInitialValueAt (signalMaxSNR.toString (), row, 9);
                spectrumAnalysisTableModel.setInitialValueAt (ofdmMaxSNR.toString (), row, 10);
            }//if
        }//for
        /*The following line is  to avoid the refresh to be stacked*/
        receiving = false;
    }//fillResultsPanel


    /**
     * Translates the spectrum analysis current status to a more intuitive status.
     *
     * @param status - Value of the Status to be used to map to the best status.
     * @return - the String that has to be put in the spectrum analysis current status box.
     */
    private String beanToUIGeneralValue (Integer status) {
        String result = NA;
        // status must not be null, because comparing it with an int unboxes it. Values other than
        // 1 and 2 show NA.
        if (1 == status) {
            result = INACTIVE;
        } else if (2 == status) {
            result = ACTIVE;
        }//if

        return result;
    }//beanToUIGeneralValue


    /**
     * Disables the spectrum analysis counters panel.
     *
     * @param panel - SpectrumAnalysisPanel in use.
     */
    private void disableCountersPanel (SpectrumAnalysisPanel panel) {
        panel.getScanPeriodSpinner ().setEnabled (false);
        panel.getScanCyclesSpinner ().setEnabled (false);
        panel.getAutoChannelSelectionCmb ().setEnabled (false);
        panel.getActivateSpectrumAnalysisBtn ().setEnabled (false);
        panel.getResetCountersBtn ().setEnabled (false);
    }//disableCountersPanel


    /**
     * Enables the spectrum analysis results panel.
     *
     * @param panel - SpectrumAnalysisPanel in use.
     */
    private void enableResultsPanel (SpectrumAnalysisPanel panel) {
        panel.getRefreshIntervalSpinner ().setEnabled (true);
        panel.getStartAutoRefreshBtn ().setEnabled (true);
    }//enableResultsPanel


    /**
     * Enables the spectrum analysis counters panel.
     *
     * @param panel - SpectrumAnalysisPanel in use.
     * @param permission - is configuration permission allowed?
     */
    private void enableCountersPanel (SpectrumAnalysisPanel panel, boolean permission) {
        // The spinners and combo are always editable when the analysis is inactive. Only the
        // activate and reset buttons follow the permission.
        panel.getScanPeriodSpinner ().setEnabled (true);
        panel.getScanCyclesSpinner ().setEnabled (true);
        panel.getAutoChannelSelectionCmb ().setEnabled (true);
        panel.getActivateSpectrumAnalysisBtn ().setEnabled (permission);
        panel.getResetCountersBtn ().setEnabled (permission);
    }//enableCountersPanel


    /**
     * Disables the spectrum analysis results panel.
     *
     * @param panel - SpectrumAnalysisPanel in use.
     */
    private void disableResultsPanel (SpectrumAnalysisPanel panel) {
        panel.getRefreshIntervalSpinner ().setEnabled (false);
        panel.getStartAutoRefreshBtn ().setEnabled (false);
    }//disableResultsPanel


    /**
     * Initialize the spectrum analysis parameters command to reset the counters or
     * to activate the spectrum analysis.
     *
     * @return - the spectrum analysis command initialized with the equipment id.
     */
    private VlSpectrumAnalysisParametersCommand initSpectrumAnalysisCommand () {
        VlEquipment eq = (VlEquipment) ctx.getEquipment ();
        Long id = eq.getId ();
        // Both commands carry the equipment id. Each then sets just one attribute before being
        // fired.
        VlSpectrumAnalysisParametersCommand spectrumAnalysisCommand = new VlSpectrumAnalysisParametersCommand ();
        spectrumAnalysisCommand.setEquipmentId (id);
        return spectrumAnalysisCommand;
    }//initSpectrumAnalysisCommand


    /**
     * Initializes the spectrum analysis parameters command to reset the spectrum analysis counters.
     *
     * @return - the spectrum analysis command with the brzaccVLResetSpectrumCounters attribute set to two.
     */
    private VlSpectrumAnalysisParametersCommand createResetCountersCommand() {
        VlSpectrumAnalysisParametersCommand spectrumAnalysisCommand = initSpectrumAnalysisCommand ();
        // Only the reset attribute is set on this command.
        spectrumAnalysisCommand.setBrzaccVLResetSpectrumCounters (2);
        return spectrumAnalysisCommand;
    }//createResetCountersCommand


    /**
     * Initializes the spectrum analysis parameters command to activate the spectrum analysis.
     *
     * @return - the spectrum analysis command with the brzaccVLSpectrumAnalysisActivation attribute set to two.
     */
    private VlSpectrumAnalysisParametersCommand createActivateSpectrumAnalysisCommand () {
        VlSpectrumAnalysisParametersCommand spectrumAnalysisCommand = initSpectrumAnalysisCommand ();
        // Only the activation attribute is set on this command.
        spectrumAnalysisCommand.setBrzaccVLSpectrumAnalysisActivation (2);
        return spectrumAnalysisCommand;
    }//createActivateSpectrumAnalysisCommand


}//SpectrumAnalysisConfigForm
