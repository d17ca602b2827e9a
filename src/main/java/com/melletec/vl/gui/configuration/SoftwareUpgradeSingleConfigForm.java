/*
 * Drives a firmware upgrade screen for one device. It fills a one-row table with the current
 * equipment's name, MAC and its main, shadow and running versions, lets the user pick a firmware
 * file and an operation, and runs that operation on a background thread. openRunFrame asks where
 * to log, then starts runSoftwareUpgrade, which through runAUSWUpgrade gives each selected row to
 * a fixed thread pool; each task calls runDeviceSoftwareUpgrade and then synchEquipManager.
 * runDeviceSoftwareUpgrade compares the normalized file name with the device's versions to choose
 * between skipping, a TFTP upload to the shadow bank, a reset into the shadow and the main-bank
 * command, polling the device between steps. The volatile flags swupIsRunning and swupAbort are
 * shared between the Swing listeners and the worker.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.Helpers;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.license.command.VlUnitControlCommand;
import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
import com.melletec.model.Equipment;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.UnifiedMORequest;
import com.melletec.services.impl.LockManagerLocator;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleFileChooser;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.TextAreaMultiThreading;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.FrameUtil;
import com.melletec.util.IpAddress;
import com.melletec.vl.ddi.CraftEquipSynchronizationStrategy;
import com.melletec.vl.ddi.VlSynchronizationStrategyUtil;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.apache.log4j.Logger;

/**
 * Configuration form whose work starts from the Run and Log buttons, not from an apply step. Its
 * panel is the SoftwareUpgradeSinglePanel built in initUIComponent, and it uses the inherited ctx
 * for the current equipment and for request creation.
 */
public class SoftwareUpgradeSingleConfigForm extends UnifiedMOsConfigForm<SoftwareUpgradeSinglePanel> {

    /**
     * Initial delay before the first poll in waitAfterUpload. Zero means the shadow version is
     * checked at once after an upload.
     */
    private final static int WAIT_INITIAL_TIME_AFTER_UPLOAD = 0;
    /**
     * Set after openRunFrame has been through its dialog, whatever the user chose. fillUI then
     * enables the Log button, and nothing in this class sets it back to false.
     */
    private Boolean isSWFinished = false;

    /**
     * Disables Run and Log. fillUI sets both again each time it runs, from the combo state and
     * isSWFinished.
     */
    @Override
    public boolean forceRefresh() {
        this.getUI().getBtnRun().setEnabled(false);
        this.getUI().getBtnLog().setEnabled(false);
        return true;
    }

    /**
     * Always false, so the form offers nothing to apply. Upgrades start only from the Run button.
     */
    @Override
    public boolean canApply() {
        return false;
    }

    @Override
    public String getTitle() {
       return "SWUPSoftwareUpgrade";
    }

    /**
     * Requests a single VlSysInfoScalar under the key BS. fillUI ignores the list it receives and
     * reads the versions from the equipment reloaded in fillTableAU.
     */
    @Override
    public List<UnifiedMORequest> getManagedObjectRequests() {
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();

        ret.add(ctx.createRequest("BS", VlSysInfoScalar.class));
        return ret;
    }


    /**
     * Rebuilds both combos and the table on every call. A refresh after a run therefore shows the
     * versions currently stored for the equipment.
     */
    @Override
    public void fillUI(List<Object> managedObjects) {
        SoftwareUpgradeSinglePanel ui = getUI();

        fillOperCombos();

        // VlBU equipment gets the chooser that lists names starting with A. Every other equipment
        // type gets the one that lists names starting with S. Both fill the same combo.
        if(ctx.getEquipment() instanceof VlBU)
            fillComboFiles(ui.getCmbAUFiles(), null, auFileChooser);
         else
            fillComboFiles(ui.getCmbAUFiles(), null, suFileChooser);

        fillTableAU();

        // Run starts disabled because fillComboFiles leaves index 0, the empty entry, selected.
        // The combo listeners enable Run only when a file and an operation are both chosen.
        ui.getBtnRun().setEnabled(false);

        if(isSWFinished)
            this.getUI().getBtnLog().setEnabled(true);
        else
            (this.getUI()).getBtnLog().setEnabled(false);

    }
    /**
     * Creates the panel and attaches the listeners for Run, Log and the two combos. Later calls to
     * fillUI refill these same components without adding these listeners again.
     */
    @Override
    protected SoftwareUpgradeSinglePanel initUIComponent() {
       SoftwareUpgradeSinglePanel softwareUpgradeSinglePanel = new SoftwareUpgradeSinglePanel(this);

        softwareUpgradeSinglePanel.getBtnRun().addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ae) {
               openRunFrame();
           }
       });
                   
        softwareUpgradeSinglePanel.getBtnLog().addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ae) {
               openLogFrame();
           }
       });

        // Changing the file first enables or disables the operation combo and then rechecks
        // whether Run can be enabled.
        softwareUpgradeSinglePanel.getCmbAUFiles().addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ae) {
              setAUCmbOpStatus();
              setRunBtnStatus();
            }
        });

        softwareUpgradeSinglePanel.getCmbAUOp().addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ae) {
              setRunBtnStatus();
            }
        });
        
        return  softwareUpgradeSinglePanel;
    }

    /**
     * Index 0 is the empty entry that fillComboFiles adds first. The operation combo is therefore
     * usable only once the chooser entry at index 1 is picked.
     */
    private void setAUCmbOpStatus() {
        Integer index = this.getUI().getCmbAUFiles().getSelectedIndex();
        if(0 == index)
            this.getUI().getCmbAUOp().setEnabled(false);
        else
            (this.getUI()).getCmbAUOp().setEnabled(true);
    }

    /**
     * Run is enabled only when both combos are past index 0. That means a real file entry, and an
     * operation other than OP_NONE, which initializeAUSUOperations places first.
     */
    private void setRunBtnStatus() {
         Integer fileAUIndex = this.getUI().getCmbAUFiles().getSelectedIndex();
        Integer opAUIndex = this.getUI().getCmbAUOp().getSelectedIndex();

        if(fileAUIndex.intValue() == 0 || opAUIndex.intValue() == 0) {
            this.getUI().getBtnRun().setEnabled(false);
        } else {
            this.getUI().getBtnRun().setEnabled(true);
        }
    }

    /**
     * Reads the dash-separated MAC from the row's MAC column and looks it up in entriesAUIndex,
     * where fillTableAU stored it under the same key. The result is null if the MAC is not in the
     * map.
     */
    private VlEquipment getAUfromRow(int row) {
        String macAddr = getTableAUMAC(row);
        VlEquipment device = entriesAUIndex.get(macAddr);
        return device;
    }

    /**
     * SELECT_COLUMN holds each row's Boolean run flag. The column after it, index 6, holds the
     * translated status text written by setRowStatusAU.
     */
    public final static int FILE_NAME_NONE      = 0;
    public final static int SELECT_COLUMN       = 5;

    /**
     * Column indexes of the device table, filled in by addDeviceTableRow.
     */
    private static final int RUNNING_SW_VERSION_COL = 4;
    private static final int SHADOW_SW_VERSION_COL  = 3;
    private static final int MAIN_SW_VERSION_COL    = 2;
    private static final int MAC_ADDRESS_COL        = 1;
    private static final int NAME_COL        = 0;


    private static final Logger logger = Logger.getLogger(SoftwareUpgradeConfigForm.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SoftwareUpgradeConfigForm.class);


    /** Constants used for software upgrade operations. */
    public final static int OP_NONE             = 0;
    /**
     * Operation codes stored as ComboItem values in the operation combo and switched on in
     * runDeviceSoftwareUpgrade.
     */
    public final static int OP_LOAD_TO_SHADOW   = 1;
    public final static int OP_RUN_FROM_SHADOW  = 2;
    public final static int OP_SET_MAIN         = 3;
    /**
     * Wait limits in milliseconds, each overridable by a system property. The defaults allow up to
     * 45 s for the shadow version to show the uploaded file and up to 120 s for the device to
     * answer after a reset. Both are polled every 10 s.
     */
    private static final Integer WAIT_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.gui.configuration.waitMaxTimeAfterUpload", 45000);
    private static final Integer WAIT_TIME_AFTER_RESET = Integer.getInteger("com.melletec.vl.gui.configuration.waitMaxTimeAfterReset", 120000);
    private static final Integer WAIT_POLLING_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.gui.configuration.waitPollingTimeAfterUpload", 10000);
    private static final Integer WAIT_POLLING_TIME_AFTER_RESET = Integer.getInteger("com.melletec.vl.gui.configuration.waitPoolingTimeAfterReset", 10000);

    /**
     * Pool size for the per-device tasks, default 1, so devices are handled one at a time. The
     * second value is the per-device share of the shutdown wait in runAUSWUpgrade; its property
     * name gives it in seconds.
     */
    private static final int FIXED_POOL_THREADS_NUM_FOR_AU = Integer.getInteger("com.melletec.vl.gui.configuration.fixedThreadPoolForAU", 1);
    private static final int THREAD_WAIT__AFTER_ONE_DEVICE=Integer.getInteger("com.melletec.vl.gui.configuration.threadWaitSecsAfterOneDevice", 600);

    /**
     * Weight of each dotted version part in getFormattedSoftwareVersionAsLong, so each part is
     * expected to be below 10000.
     */
    public final static int MAX_VERSION_NUMBER = 10000;
    /**
     * 20 MiB. getFileContentAsByte returns null for a file of this size or larger, and uploadFile
     * then reports failure.
     */
    public final static int MAX_UPLOAD_FILE_SIZE = 20*1024*1024;

    /**
     * Both paths are built from the com.melletec.home property; if it is unset, the string
     * concatenation starts them with the text null. The log path is static and is reassigned to
     * the folder last chosen in a save or open dialog.
     */
    private static String DEFAULT_FIRMWARE_PATH = System.getProperty("com.melletec.home")+ "/filesystem/firmware/vl";
    private static String DEFAULT_FIRMWARE_LOG_PATH = System.getProperty("com.melletec.home")+ "/filesystem/firmware";

    public final static String UPLOAD_FIRMWARE_PATH = "firmware/vl/";

    private static String LINE_SEPARATOR;
    /**
     * Maps the dash-separated MAC shown in the table to its equipment. It is cleared and rebuilt
     * together with the table in fillTableAU.
     */
    private HashMap<String, VlEquipment> entriesAUIndex = new HashMap<String, VlEquipment>();

    /**
     * One log panel shared by the run window and the log window. getPanelLog creates it lazily and
     * it is reused across frames, so displayFrame replaces its per-frame listeners.
     */
    SoftwareUpgradePanelLog panelLog;

    static {
        // Falls back to a bare newline when the property is absent.
        String separator = System.getProperty("line.separator");

        if(null == separator) {
            separator = "\n";
        }

        LINE_SEPARATOR = separator;
    }

    /**
     * Wrapper around panelLog's text area. initMultiLog creates it once, and device tasks write to
     * it from worker threads.
     */
    private TextAreaMultiThreading multiLog;
    /**
     * A new pool is created for each run in runAUSWUpgrade and shut down there.
     */
    private ExecutorService executor;
    /**
     * Volatile because Swing listeners and the worker thread read and write them. While
     * swupIsRunning is true the log window cannot be closed. The Abort button sets swupAbort,
     * which is checked once at the start of each device's upgrade, so a device already in progress
     * runs to its end.
     */
    private volatile boolean swupIsRunning = false;
    private volatile boolean swupAbort = false;

    /**
     * Lists directories and files whose names start with A, and is used for VlBU equipment. The
     * chooser is also the second entry of the file combo, and runSoftwareUpgrade reads the chosen
     * path from its getText.
     */
    private SimpleFileChooser auFileChooser = new SimpleFileChooser(DEFAULT_FIRMWARE_PATH, new FileFilter() {
        public String getDescription() {
            return i18n.translateString("SWUPFileFilterAU");
        }

        public boolean accept(File f) {
            if (f.isDirectory())
                return true;

            if(f.getName().startsWith("A")) {
                return true;
            }

            return false;
        }
    });

    /**
     * Same as the A filter but for names starting with S. It is used for every equipment type
     * other than VlBU.
     */
    private SimpleFileChooser suFileChooser = new SimpleFileChooser(DEFAULT_FIRMWARE_PATH, new FileFilter() {
        public String getDescription() {
            return i18n.translateString("SWUPFileFilterSU");
        }

        public boolean accept(File f) {
            if (f.isDirectory())
                return true;

            if(f.getName().startsWith("S")) {
                return true;
            }
            return false;
        }
    });

    /**
     * Sets the shared log panel up for a run, with Abort and Close shown and Open and Save hidden.
     * It then asks whether to save a log, starts runSoftwareUpgrade on a new thread, and shows the
     * log window.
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

         panelLog.getBtnLogClose().setEnabled(true);
         panelLog.getBtnLogClose().setVisible(true);

         panelLog.getProgressBar().setVisible(true);

         panelLog.getCheckAutoscroll().setVisible(true);
         panelLog.getCheckAutoscroll().setEnabled(true);
         final String logFile;
         IpAddress ipAddr = new IpAddress(ctx.getEquipment().getIpAddr().longValue());
         SimpleDateFormat df = new SimpleDateFormat( "yyyy_MM_dd_HH_mm_ss" );
         // The proposed log name is the IP plus a yyyy_MM_dd_HH_mm_ss stamp. Every run of spaces,
         // dots, colons or slashes becomes one underscore, so the dots of the IP turn into
         // underscores. The name only pre-fills the save dialog.
         logFile = DEFAULT_FIRMWARE_LOG_PATH+"/"+(ipAddr+"_"+df.format(new Date())).replaceAll("[ .:/]+", "_")+".log";
         // Must come after getPanelLog, because the wrapper is built around panelLog's text area.
         initMultiLog();

         final Window parent = getParentWindow(this.getUI());
         Object[] options = {i18n.translateString("SWUPLogSaveYes"),
            i18n.translateString("SWUPLogSaveNo"),
            i18n.translateString("SWUPLogSaveCancel")};
         // Choice 0 runs with a log file and choice 1 runs without one. Cancel (2) or closing the
         // dialog (-1) matches no case, so nothing runs.
         int choice = JOptionPane.showOptionDialog(parent, i18n.translateString("SWUPLogSaveTo"),
                    i18n.translateString("SWUPRun"), JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null,
                    options, options[2]);

         // The frame is created before the switch, even on the paths where no run follows.
         final JFrame mf = FrameUtil.createModalFrame(parent);
         switch(choice) {
         case 0:{
             JFileChooser fc = new JFileChooser();
             fc.setSelectedFile(new File(logFile));
             int returnVal = fc.showSaveDialog(parent);
             File file = null;
             // If the save dialog is not approved, this case has no break. Control falls into case
             // 1, and the upgrade runs without a log file.
             if (returnVal == JFileChooser.APPROVE_OPTION) {
                 file = fc.getSelectedFile();
                 final String logFile1 = file.getAbsolutePath();
                 // Remembers the chosen folder for the next save or open dialog.
                 DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
                 file = new File(logFile1);

             // A file name longer than 104 characters is rejected. The switch is left without
             // starting the run or showing the window.
             if(file.getName().length() > 104) {
                FrameUtil.showError(parent, i18n.translateString("invalidFileName"), i18n.translateString("Error"));
                break;
             }

             // The log text starts with the file path and a blank line.
             multiLog.setText(logFile1+LINE_SEPARATOR+LINE_SEPARATOR);
             try {
                 // The worker thread owns the writer and closes it after runSoftwareUpgrade
                 // returns. If opening the file fails, the error is logged and neither the run nor
                 // the window follows.
                 final FileWriter logBuff = new FileWriter(logFile1);

                 Thread t = new Thread() {
                     public void run() {
                         runSoftwareUpgrade(logBuff);
                         try {
                             logBuff.close();
                         } catch(IOException ioe) {
                             logger.error("can't close log file", ioe);
                         }
                     }
                 };

                 t.start();

                 displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
                } catch(IOException ioe) {
                        logger.error("can't open log file", ioe);
                    }
             break;
            } }

         // no log file chosen: run without a log file
         case 1: {
                 // Without a file, runSoftwareUpgrade gets a null writer, which appendToLogFile
                 // ignores.
                 multiLog.setText(i18n.translateString("SWUPLogNoFile")+LINE_SEPARATOR+LINE_SEPARATOR);

                 Thread t = new Thread() {
                     public void run() {
                         runSoftwareUpgrade(null);
                     }
                 };

                 t.start();
                 displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
         }  break;

         }
          // Reached after every path through the switch, including cancel, so the next fillUI
          // enables Log even when nothing ran.
          isSWFinished = true;
          doRefresh();
    }

    /**
     * Body of the worker thread. It marks the run as active, logs the start, resolves the file
     * path and runs the selected rows. Its finally block logs the end and re-enables Close on
     * every outcome.
     */
    private void runSoftwareUpgrade(FileWriter logFile){

        // Clearing swupAbort here means an Abort pressed before this point has no effect on this
        // run.
        swupIsRunning = true;
        swupAbort = false;

        panelLog.getProgressBar().setIndeterminate(true);
        String status = "",message = "";

        try {
            message = logStatus(status, "SWUPmsgStarted", 2);
            multiLog.append(message);
            appendToLogFile(logFile, message);

            String[] files = new String[1];
            SoftwareUpgradeSinglePanel ui = getUI();

            // Index 1 is the chooser entry, whose text is the chosen path. Any other index is read
            // as a String, so index 0 gives the empty entry, which runDeviceSoftwareUpgrade treats
            // as no file.
            if(ui.getCmbAUFiles().getSelectedIndex() == 1) {
                files[0] = ((SimpleFileChooser) ui.getCmbAUFiles().getSelectedItem()).getText();
            } else {
                files[0] = (String)ui.getCmbAUFiles().getSelectedItem();
            }

            runAUSWUpgrade(logFile, files);
        }
        catch (Exception e){
                logger.error(e);
        }
        finally{
                swupIsRunning = false;
                panelLog.getProgressBar().setIndeterminate(false);
                panelLog.getBtnLogClose().setEnabled(true);
                panelLog.getBtnLogAbort().setEnabled(false);
                message = logStatus(status, "SWUPmsgFinished", 2);
                multiLog.append(message);
                appendToLogFile(logFile, message);
        }
    }

    /**
     * The first pass marks each selected row WAIT and clears the status of the others. If no row
     * is selected it only logs SWUNoAUSelected. Otherwise each selected row becomes one task on a
     * fixed pool, and the method blocks until the pool shuts down or the wait limit passes.
     */
    private void runAUSWUpgrade(final FileWriter logFile,final String[] files) {
        int rows = getUI().getTableAUModel().getRowCount();
        int selectedRows = 0;

        for(int i = 0; i < rows; i++) {
            Boolean selected = getTableAUSelectedStatus(i);
            if (selected != null && selected) {
                setRowStatusAU("SWUPmsgWAIT", i);
                selectedRows++;
            }
            else {
                setRowStatusAU("", i);
            }
        }

        if (selectedRows == 0) {
            String msg = logStatus("", "SWUNoAUSelected", 2);
            multiLog.append(msg);
            appendToLogFile(logFile,msg);
        } else {
             executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM_FOR_AU);
             rows = getUI().getTableAUModel().getRowCount();
             int threadsCount = 0;

             for(int i = 0; i < rows; i++) {
                    Boolean selected = getTableAUSelectedStatus(i);
                    if (selected != null && selected) {
                        try {
                            // j copies the loop index so each task works on its own row.
                            final int j = i;
                            executor.execute(new Runnable(){
                                public void run() {
                                    VlEquipment vlDevice = getAUfromRow(j);
                                    String deviceType = "SU";

                                    // Basic type 2 gives BU, 4 gives RB and anything else gives
                                    // SU. The result only chooses the SWUPmsg message key and
                                    // prefixes the debug lines.
                                    if (vlDevice.getBasicType() == 2)
                                        deviceType = "BU";
                                    else if (vlDevice.getBasicType() == 4)
                                        deviceType = "RB";

                                    // The operation is read from the combo when the task runs, not
                                    // when it is queued.
                                    Object opValue = ((ComboItem) (getUI()).getCmbAUOp().getSelectedItem()).getValue();

                                    runDeviceSoftwareUpgrade(vlDevice, j, files[0], ((Integer)opValue), logFile, deviceType);
                                    // Each device is resynchronized after its upgrade attempt,
                                    // whatever the outcome of the upgrade.
                                    if (!synchEquipManager(vlDevice));
                                }
                            });

                        threadsCount++;
                        } catch(Exception e) {
                            setRowStatusAU("SWUPmsgNOTSTARTED", i);
                            logger.error(e);
                        }
                    }
                }


             // The wait is the number of pool rounds times the per-device wait. With 3 tasks and 2
             // threads it is ((3-1)/2+1)*600 = 1200. With the single row added by fillTableAU and
             // the defaults it is ((1-1)/1+1)*600 = 600.
             ExecutorUtils.shutdownAndWait("SWUP AU",executor,(((threadsCount - 1) / FIXED_POOL_THREADS_NUM_FOR_AU) + 1 )* THREAD_WAIT__AFTER_ONE_DEVICE);
        }
    }

    /**
     * Shows the shared log panel for reading saved logs. Only Open and Close are active, and the
     * progress bar and autoscroll box are hidden.
     */
    private void openLogFrame() {

        JFrame mf = FrameUtil.createModalFrame(this.getParentWindow(this.getUI()));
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

      /**
       * Fills the frame with the panel, keeps it at least width by height, centers it on its
       * screen and shows it. The frame closes only while no run is active.
       */
      private void displayFrame(final JFrame frame, String title, JPanel panel,
                               final int width, final int height) {

        frame.setTitle(title);
        // Closing is handled by the listener below, which ignores the request while swupIsRunning
        // is true.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
               if (!swupIsRunning) {
                   frame.dispose();
               }
            }
        });

        // panelLog outlives each frame, so every action listener on Close and on the autoscroll
        // box is removed first. Without this, a Close click would also act on frames shown
        // earlier.
        removeActionListeners(panelLog.getBtnLogClose());

        panelLog.getBtnLogClose().addActionListener(new ActionListener() {

           public void actionPerformed(ActionEvent e) {
              if (!swupIsRunning) {
                  frame.dispose();
               }
            }
          });

        removeActionListeners(panelLog.getCheckAutoscroll());

        panelLog.getCheckAutoscroll().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                 multiLog.setAutoscroll(((JCheckBox) e.getSource()).isSelected());
             }
          });

        // Sets the frame back to width by height whenever a resize makes it smaller in either
        // dimension.
        frame.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
               if (frame.getWidth() < width || frame.getHeight() < height) {
                   frame.setSize(width, height);
                }
             }
         });

        frame.getContentPane().add(panel);

        //get the size of the current graphics configuration
        int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();
        frame.setSize(width, height);
        frame.setMinimumSize(new Dimension(width, height));
        // Centers against the bounds of the frame's graphics configuration. For a 1920 by 1080
        // screen and a 400 by 400 frame the location is (760, 340).
        frame.setLocation((maxWidth-width)/2,(maxHeight-height)/2);

        try{
            frame.setVisible(true);
        }
        catch (NullPointerException npe){
            //ignore
        }

    }

    /**
     * Removes every registered action listener from the button, not only the ones added in this
     * class.
     */
    private void removeActionListeners(AbstractButton ab) {
      for (ActionListener al : ab.getActionListeners()) {
          ab.removeActionListener(al);
      }
    }

    /**
     * Creates the panel once. The Abort and Open listeners are attached only here, so displayFrame
     * never removes them. Abort only sets swupAbort, which takes effect when the next device
     * starts.
     */
    private SoftwareUpgradePanelLog getPanelLog() {
        if (panelLog == null) {
            panelLog = new SoftwareUpgradePanelLog();

             panelLog.getBtnLogAbort().addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                    swupAbort = true;
                 }
              }
             );

            panelLog.getBtnLogOpen().addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                     // Open loads the chosen file into the log area under its path and remembers
                     // its folder for the next dialog.
                     JFileChooser fc = new JFileChooser(DEFAULT_FIRMWARE_LOG_PATH);
                     int returnVal = fc.showOpenDialog(panelLog);
                     if (returnVal == JFileChooser.APPROVE_OPTION) {
                         File file = fc.getSelectedFile();
                         multiLog.setText(file.getAbsolutePath()+LINE_SEPARATOR+LINE_SEPARATOR
                                         +new String(getFileContentAsByte(file)));
                         DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
            }
        }
    });
}

return panelLog;
}

    /**
     * Does nothing after the first call, and panelLog must already exist when it is called.
     */
    private void initMultiLog() {
        if (multiLog == null) {
            multiLog = new TextAreaMultiThreading(panelLog.getTxtAreaLog());
        }
    }

    /**
     * Starts from the component's parent and climbs until it finds a Window. It returns null if
     * there is none.
     */
    private Window getParentWindow(Component comp) {
        Window w = null;
        comp = comp.getParent();

        while (comp != null) {
           if ( Window.class.isAssignableFrom(comp.getClass())) {
               w = (Window)comp;
               break;
           }
           comp = comp.getParent();
        }

        return w;
    } 
    
       /**
        * Reloads the current equipment by class and id from the entity manager so the versions are
        * current. It then clears and rebuilds the table and the MAC index with this single device
        * at row 0.
        */
       private void fillTableAU() {
        SoftwareUpgradeSinglePanel panel = getUI();
        VlEquipment auDevice = (VlEquipment)ctx.getEquipment();
        auDevice = (VlEquipment) ServiceRegistry.getEntityManagerService().get(auDevice.getClass(), auDevice.getId());
        SimpleRowTableModel tModel = panel.getTableAUModel();
        tModel.clearTable();
        entriesAUIndex.clear();

        String macAddr;
        VlEquipment device;
        macAddr = VlGUIUtil.convertMacAddress(auDevice.getMACAddress(), "-");
        device=auDevice;
        addDeviceTableRow(tModel, 0, device, OP_NONE);
        entriesAUIndex.put(macAddr, device);
    }

    /**
     * Versions are shown normalized by formatSoftwareVersion. The row's select cell starts as
     * true, so a run covers this device unless the user clears the box.
     */
    private void addDeviceTableRow(SimpleRowTableModel tModel, int row, VlEquipment device, Integer filterType) {
        String name = device.getName();
        String macAddress = VlGUIUtil.convertMacAddress(device.getMACAddress(), "-");
        String mainSwVersion = formatSoftwareVersion(device.getMainSoftwareVersion());
        String shadowSwVersion = formatSoftwareVersion(device.getShadowSoftwareVersion());
        String runningSwVersion = formatSoftwareVersion(device.getFirmwareVersion());

        tModel.addNewRow(macAddress, true);
        tModel.setInitialValueAt(name, row, NAME_COL);
        tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
        tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
        tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
        tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
        tModel.setInitialValueAt(true, row, SELECT_COLUMN);
    }

    public String getHelpTopic() {
        String result =  "ngnms.vl.help.software_upgrade_single";
        return result;
    }

    /*
     * Unused
     */
    protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
    }

    /**
     * Resets the combo to an empty entry at index 0 and the chooser at index 1, then adds any
     * names from fileList and selects index 0. fillUI passes null for fileList, so those two
     * entries are the only ones.
     */
    private void fillComboFiles(final JComboBox cmb, Object[] fileList, SimpleFileChooser sfc) {
        cmb.setMaximumRowCount(5);
        cmb.removeAllItems();
        cmb.addItem("");
        cmb.addItem(sfc);
        // Choosing index 1 makes the combo editable with an editor whose component is the chooser
        // itself, so the chooser is drawn inside the combo. Any other index restores a plain,
        // non-editable editor. Each call to this method adds another such listener.
        cmb.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent ae) {
                                    if(ae.getSource() == cmb) {
                                            if(cmb.getSelectedIndex() == 1) {
                                                    cmb.setEditor(new BasicComboBoxEditor() {

                                                            public Component getEditorComponent() {
                                                                return (Component)cmb.getSelectedItem();
                                                            }
                                                        });
                                                        cmb.setEditable(true);
                                                } else {
                                                    cmb.setEditor(new BasicComboBoxEditor());
                                                    cmb.setEditable(false);
                                            }
                                    }
                            }
                    });
        if (fileList != null) {
            for(int i = 0 ; i < fileList.length; i++) {
                cmb.addItem(fileList[i]);
            }
        }
        cmb.setSelectedIndex(0);
    }
    
    /**
     * Returns null for a path that is not a regular file, or for a file of MAX_UPLOAD_FILE_SIZE
     * bytes or more. Read errors are logged at debug level, and an array allocated before the
     * error is still returned.
     */
    public byte[] getFileContentAsByte(File f) {
        if(!f.isFile()) {
            return null;
        }
        byte[] fileData = null;
        try {
            long flen = f.length();
            if(flen < MAX_UPLOAD_FILE_SIZE) {
                fileData = new byte[(int)flen];
                try (FileInputStream fis = new FileInputStream(f)) {
                    fis.read(fileData);
                }
            }
        } catch(Exception e) {
            logger.debug("", e);
        }
        return fileData;
    }
   
    /**
     * Builds one log line: the time, then " --- ", then the translated status. The translated
     * message follows, preceded by ": " only when both are non-empty, and then newLines line
     * separators. For example, logStatus("", "SWUPmsgStarted", 2) gives "10:15:30 --- " plus the
     * translated message and two separators.
     */
    private String logStatus(String status, Object[] statusVars, String message, Object[] msgVars, int newLines) {
          SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss" );
          String ret = sdf.format(new Date())+" --- ";
          if(!"".equals(status)) {
              ret += i18n.translateString(status, statusVars);
          }
          if(!"".equals(message)) {
              if(!"".equals(status)) {
                  ret += ": ";
              }
              ret +=     i18n.translateString(message, msgVars);
          }

         for (int i = 0; i < newLines; i++){
             ret += LINE_SEPARATOR;
         }

         return ret;
    }

    /**
     * The shorter forms pass no message variables and, unless given, one line separator.
     */
    private String logStatus(String status, Object[] vars, String message) {
        return logStatus(status, vars, message, null, 1);
    }

    private String logStatus(String status, String message) {
        return logStatus(status, null, message, null, 1);
    }

    private String logStatus(String status, String message, int newLines) {
        return logStatus(status, null, message, null, newLines);
    }

    private void setRowStatus(SimpleRowTableModel model, String status, int row, int column) {
        model.setValueAt(i18n.translateString(status), row, column);
    }

    /**
     * Sets the operation back to OP_NONE and disables Run and Log.
     */
    private void resetForm() {
         this.getUI().getCmbAUOp().setSelectedIndex(0);
         this.getUI().getBtnRun().setEnabled(false);
         this.getUI().getBtnLog().setEnabled(false);
    }

    /**
     * Casts the action callback to FormsConfigSectionView and requests a forced refresh.
     */
    private void doRefresh() {
              (((FormsConfigSectionView)this.getActionCommandCallback())).refresh(true);
    }

    private String getTableAUMAC(int row) {
        return (String)(getUI()).getTableAUModel().getValueAt(row, MAC_ADDRESS_COL);
    }
     
    /**
     * Normalizes first, so "V3.2.10" and "3.2.10" give the same number.
     */
    public long getSoftwareVersionAsLong(String swver) {
        return getFormattedSoftwareVersionAsLong(formatSoftwareVersion(swver));
    }

    /**
     * Starts from 1, and for each dotted part multiplies by 10000 and adds the part. "3.2.10"
     * gives 10003, then 100030002, then 1000300020010. The leading 1 keeps "0.5" (100000005) apart
     * from "5" (10005). A part that does not parse adds 0, and "" gives 0. Five or more parts
     * exceed the long range and wrap.
     */
    public long getFormattedSoftwareVersionAsLong(String swver) {

        if("".equals(swver)) {
            return 0l;
        }
        long ret = 1l;
       String[] vers = swver.split("[.]");
       for(int i = 0; i < vers.length; i++ ) {
           ret *= MAX_VERSION_NUMBER;

           try {
               ret += Integer.parseInt(vers[i]);
           } catch(Exception e) {
           }
       }
        return ret;
    }

    /**
     * Replaces each run of non-digits with a space, trims, and joins the parts with dots, so
     * "A_3.2.10.bz" becomes "3.2.10". Null stays null, and a name with no digits becomes empty.
     * This lets file names be compared with device versions.
     */
    public String formatSoftwareVersion(String swver) {
        if(swver != null) {
                swver = swver.replaceAll("[^01-9]+"," ");
                swver = swver.trim();
                swver = swver.replace(' ', '.');
            }
        return swver;
    }

    /**
     * Synchronized on the form, so concurrent device tasks update their buffers and the shared log
     * area one at a time. The MAC is passed as the insert id.
     */
    private synchronized void addToLog(StringBuffer buff, String id, String str) {
                buff.append(str);
                multiLog.insert(id, str);
    }

    /**
     * A null writer means there is no log file, and the text is dropped. Write errors are logged,
     * not thrown. It shares the form lock with addToLog, so each device buffer reaches the file in
     * one piece.
     */
    private synchronized void appendToLogFile(FileWriter logFile, String str) {
          if(logFile != null) {
              try {
                      logFile.write(str);
               } catch(IOException ioe) {
                       logger.error("can't append to log file", ioe);
              }
           }
    }

    /**
     * The status goes in the column right after SELECT_COLUMN.
     */
    private void setRowStatusAU(String status, int row) {
        setRowStatus(getUI().getTableAUModel(), status, row, SELECT_COLUMN + 1);
    }

    /**
     * Runs one operation on one device, collecting its log text in buff and writing that buffer to
     * the log file at the end. Abort, OP_NONE and an empty file are checked, in that order, before
     * any device access. Otherwise the file name and the device's versions are normalized, and the
     * path taken depends on whether the running version equals the shadow version.
     */
    private void runDeviceSoftwareUpgrade(VlEquipment vlDevice, int row, String file, int oper, FileWriter logFile, String deviceType) {
            String status = "";
            String message = "";

            File f;
            String mac = "";
            // The MAC read from the table labels this device's lines in the shared log area.
            mac = getTableAUMAC(row);
            StringBuffer buff = new StringBuffer();

            multiLog.insertSeparator(mac, LINE_SEPARATOR);

           addToLog(buff, mac, logStatus("SWUPmsg"+deviceType, new Object[] {getTableAUName(row)+" "+mac},""));
           setRowStatusAU("SWUPmsgPROGRESS", row);

           	f = new File(file);

            if(swupAbort) {
                 status = "SWUPmsgABORT";
                 message = "";
                 logger.debug(deviceType+" Aborted");

            } else if(oper == OP_NONE) {
                status = "SWUPmsgSKIP";
                message = "SWUPmsgNoOp";
                addToLog(buff, mac, logStatus("SWUPmsgNoOp", ""));
                logger.debug(deviceType+" No operation");

            } else if(file.equals("")) {
                status = "SWUPmsgSKIP";
                message = "SWUPmsgNoFile";
                addToLog(buff, mac, logStatus("SWUPmsgNoFile", ""));
                logger.debug(deviceType+" No file selected");
                    
            } else {

                // Only the digits of the file name count, so "A_3.2.12.bz" is compared as
                // "3.2.12".
                String fileName = formatSoftwareVersion(f.getName());

                String shadowSWVersion = formatSoftwareVersion(vlDevice.getShadowSoftwareVersion());
                String runningVersion = formatSoftwareVersion(vlDevice.getFirmwareVersion());

                MOAccessSession access = null;
               try{
                    // One session per device, closed in the finally block. If opening it throws a
                    // MediationException, the outer catch handles it.
                    access = MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);

                    // Check if device is running from shadow
                    if(runningVersion.equals(shadowSWVersion)) {

                        // main must be set
                        if(oper == OP_SET_MAIN && fileName.equals(shadowSWVersion)){
                            // The device runs from shadow. With SET_MAIN and a file equal to the
                            // shadow version, only the main-bank command is sent, with no upload
                            // and no reset. Any other case on a device running from shadow takes
                            // the skip path below.
                            addToLog(buff, mac, logStatus("SWUOpSetMain", ""));
                            setRowStatusAU("SWUPopSetMain", row);
                            logger.debug(deviceType+" Setting main...");

                            addToLog(buff, mac, logStatus("SWUStartSetMain", ""));
                            try {
                                addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                                runAsMain(access, vlDevice);
                                addToLog(buff, mac, logStatus("SWUEndSetMain", ""));
                                addToLog(buff, mac, logStatus("SWUSuccesSetToMainShadow", ""));
                            } catch (MediationException e) {
                                addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
                                message = "Error";
                                logger.debug(deviceType+" "+status);
                            }

                        } else {
                            // Skip path: while the device runs from its shadow bank, this branch
                            // neither uploads nor resets, whatever the file.
                            addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                            addToLog(buff, mac, logStatus("SWURunningFromShadow", ""));
                            addToLog(buff, mac, logStatus("SWUPmsgSKIP", new Object[] {fileName}, ""));
                            status = "SWUPmsgSKIP";
                            message = "SWUPmsgRunningFromShadow";
                            logger.debug(deviceType+" Device running from shadow");
                           }

                        // Check if file is running from main
                   } else {
                        // Here the running version differs from the shadow version. SET_MAIN or
                        // RUN_FROM_SHADOW with a file equal to both the running and the main
                        // version is skipped.
                        String mainSWVersion = formatSoftwareVersion(vlDevice.getMainSoftwareVersion());
                        if(((oper == OP_SET_MAIN || oper == OP_RUN_FROM_SHADOW) &&
                                ((fileName.equals(runningVersion) && fileName.equals(mainSWVersion))))){
                            addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                            addToLog(buff, mac, logStatus("SWUPmsgRunningFromMain", ""));
                            addToLog(buff, mac, logStatus("SWUPmsgSKIP", new Object[] {fileName}, ""));
                            status = "SWUPmsgSKIP";
                            message = "SWUPopSetMain";
                            logger.debug(deviceType+" File already running from main");

                        } else{
                            // Inside the switch, a break nested in an if or a catch leaves the
                            // whole switch. The remaining steps of the operation are therefore
                            // skipped after a failed upload, a device not ready in time, or a
                            // failed reset.
                            List<String> uploadFile = new ArrayList<String>();
                            String filePath = UPLOAD_FIRMWARE_PATH+file;
                            uploadFile.add(filePath);

                            switch(oper) {
                                case OP_LOAD_TO_SHADOW:
                                    // Nothing is uploaded if either bank already holds the file's
                                    // version.
                                    if(fileName.equals(shadowSWVersion) || fileName.equals(mainSWVersion)) {
                                        logger.debug(deviceType+" File already on shadow");
                                        addToLog(buff, mac, logStatus("SWUPmsgFileInDevice", ""));
                                    } else {
                                        addToLog(buff, mac, logStatus("SWUOpLoadToShadow", ""));
                                        addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
                                        addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                                        setRowStatusAU("SWUPopLoadToShadow", row);
                                        logger.debug("SU Loading to shadow...");
                                        // Uploads the file, then polls until the shadow reports
                                        // the file's version. If that time runs out, the entry
                                        // deviceNotReadyAfterUpload is logged.
                                        if(uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
                                            addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));

                                            if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file)) {
                                                addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
                                            } else {
                                                addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
                                                break;
                                            }
                                            logger.debug(deviceType+" "+status);
                                        } else {
                                            addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
                                        }
                                    }
                                break;

                                case OP_RUN_FROM_SHADOW:

                                    if (fileName.equals(runningVersion) && fileName.equals(shadowSWVersion)) {
                                        logger.debug(deviceType+" File already running from shadow");
                                        addToLog(buff, mac, logStatus("SWUPmsgRunningFromShadow", ""));
                                    } else {
                                        try {
                                            // Uploads only when neither bank holds the file's
                                            // version. It then resets the device into the shadow
                                            // bank and waits for it to answer.
                                            if (!fileName.equals(shadowSWVersion) && !fileName.equals(mainSWVersion)) {
                                                addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
                                                addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                                                if (uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
                                                    addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));

                                                    if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file)) {
                                                        addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
                                                    } else {
                                                        addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
                                                        break;
                                                    }
                                                } else {
                                                    addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
                                                    break;
                                                }
                                            }

                                            addToLog(buff, mac, logStatus("SWUStartRunFromShadow", ""));
                                            resetAndRunFromShadow(access, vlDevice);
                                            addToLog(buff, mac, logStatus("SWUEndRunFromShadow", ""));
                                            addToLog(buff, mac, logStatus("SWUSuccesResetShadow", ""));
                                        } catch (EntityNotFoundException e) {
                                                addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
                                                message = "Error";
                                                logger.debug(deviceType+" "+status);
                                                break;
                                            } catch (TimeoutException e) {
                                                addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
                                                message = "Error";
                                                logger.debug(deviceType+" "+status);
                                                break;
                                            } catch (Exception e) {
                                                addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
                                                message = "Error";
                                                logger.debug(deviceType+" "+status);
                                                break;
                                            }
                                        message = "SWUPopRunFromShadow";
                                        logger.debug(deviceType+" "+status);
                                    }
                                break;

                                // Example: running and main are 3.2.10, shadow is 3.2.8 and the
                                // file is A_3.2.12.bz. The version 3.2.12 is not on the shadow, so
                                // the file is uploaded and polling waits until the shadow reads
                                // 3.2.12. The device is then reset into the shadow, and the
                                // main-bank command follows.
                                case OP_SET_MAIN:
                                    addToLog(buff, mac, logStatus("SWUOpSetMain", ""));
                                    setRowStatusAU("SWUPopSetMain", row);
                                    logger.debug(deviceType +" Setting main...");

                                    try {
                                        // The upload is skipped only when the file already
                                        // matches the shadow. It then resets into shadow and only
                                        // afterwards sends the main-bank command.
                                        if (!fileName.equals(shadowSWVersion)) {
                                            addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
                                            addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
                                            if (uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
                                                addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));

                                                if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file)) {
                                                    addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
                                                } else {
                                                    addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
                                                    break;
                                                }
                                            } else {
                                                addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
                                                break;
                                            }
                                        }
                                            addToLog(buff, mac, logStatus("SWUStartRunFromShadow", ""));
                                            resetAndRunFromShadow(access, vlDevice);
                                            addToLog(buff, mac, logStatus("SWUEndRunFromShadow", ""));

                                            addToLog(buff, mac, logStatus("SWUStartSetMain", ""));
                                            // Sent only after resetAndRunFromShadow returns, which
                                            // requires the device to have answered within
                                            // WAIT_TIME_AFTER_RESET.
                                            runAsMain(access, vlDevice);
                                            addToLog(buff, mac, logStatus("SWUEndSetMain", ""));
                                            addToLog(buff, mac, logStatus("SWUSuccesSetToMainShadow", ""));
                                        } catch (EntityNotFoundException e) {
                                            addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
                                            message = "Error";
                                            logger.debug(deviceType+" "+status);
                                            break;
                                        } catch (TimeoutException e) {
                                            addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
                                            message = "Error";
                                            logger.debug(deviceType+" "+status);
                                            break;
                                        } catch (Exception e) {
                                            addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
                                            message = "Error";
                                            logger.debug(deviceType+" "+status);
                                            break;
                                        }

                                        logger.debug(deviceType+" "+status);
                                    break;
                                }

                            logger.debug(deviceType+" "+status+" "+message);
                           }
                        }
                   } catch (MediationException e) {
                        // A MediationException that reached this point, such as a failure to open
                        // the session, adds one MediationException line to the device log.
                        addToLog(buff, mac, logStatus("MediationException",""));
                        logger.warn("Method 'runDeviceSoftwareUpgrade' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);
                        status = "SWUPmsgFAIL";
                        message = "SWUPmsgErrDevice";
                        logger.debug(e);
                } finally{
                        if (access != null) {
                          access.close();
                        }
                }
     }

     // The whole device buffer, plus one line separator, is written to the file after every
     // outcome, including abort and skip.
     appendToLogFile(logFile, buff.toString()+LINE_SEPARATOR);
    
     // Flush failures are ignored, including the NullPointerException raised when the run has no
     // log file.
     try {
              logFile.flush();
            } catch (Exception e) {
      }
    }
    
    /**
     * Returns true at once when the limit passed in is zero or negative. Otherwise it polls until
     * the device's shadow version equals the normalized uploaded file name, and returns false on
     * timeout. The poll itself uses WAIT_TIME_AFTER_UPLOAD, the same value every caller passes.
     */
    private boolean waitAfterUpload(Integer waitAfterSuccessfulUpload, VlEquipment vlDevice, String uploadFile) {
            boolean result = true;

            if (waitAfterSuccessfulUpload > 0) {
                    result = false;
                        try {
                            File f = new File(uploadFile);
                            String uploadedFileName = formatSoftwareVersion(f.getName());
                            result = waitForUpEquipment(vlDevice, WAIT_TIME_AFTER_UPLOAD, WAIT_POLLING_TIME_AFTER_UPLOAD, uploadedFileName, WAIT_INITIAL_TIME_AFTER_UPLOAD);
                        } catch (EntityNotFoundException e) {
                          logger.debug("waitAfterSuccessfulUpload interrupted.");
                          result = false;
                        } catch (TimeoutException e) {
                          logger.debug("waitAfterSuccessfulUpload interrupted.");
                          result = false;
                        }
            }

            return result;
    }

     private void fillOperCombos() {
              SoftwareUpgradeSinglePanel ui = getUI();
              initializeAUSUOperations(ui.getCmbAUOp());
}

     /**
      * Puts OP_NONE first so index 0 means no operation, which setRunBtnStatus relies on.
      */
     public void initializeAUSUOperations(JComboBox operationsCombo) {
	 	operationsCombo.removeAllItems();
                operationsCombo.addItem(new ComboItem(OP_NONE, i18n.translateString("SWUPopNone")));
                operationsCombo.addItem(new ComboItem(OP_LOAD_TO_SHADOW, i18n.translateString("SWUPopLoadToShadow")));
                operationsCombo.addItem(new ComboItem(OP_RUN_FROM_SHADOW, i18n.translateString("SWUPopRunFromShadow")));
                operationsCombo.addItem(new ComboItem(OP_SET_MAIN, i18n.translateString("SWUPopSetMain")));
  }

    /**
     * Returns null for an empty cell, and callers treat null as not selected.
     */
    private Boolean getTableAUSelectedStatus(int row) {
        return (Boolean) (getUI()).getTableAUModel().getValueAt(row, SELECT_COLUMN);
    }

    /**
     * Sends the file's bytes to the device by TFTP through a synchronous wrapper. A null or empty
     * path returns true without sending anything. A file that cannot be read, or is too large,
     * returns false.
     */
    private boolean uploadFile(String uploadFile, long waitAfterSuccessfulUpload, VlEquipment vlDevice) {
        if(uploadFile == null || uploadFile.equals("")) {
                return true;
        }

        boolean result = false;
        TftpFileTransferService fts = MediationServiceRegistry.getTftpFileTransferService();
        SynchronousFileTransfer<TftpFileTransferRequest> syncFTS = new SynchronousFileTransfer<TftpFileTransferRequest>(fts, "topic/TftpMediationTopic");

        File f = new File(uploadFile);
        byte[] fileData = getFileContentAsByte(f);
        if(fileData != null) {
                // On the device, the uploaded file is named after the device's SNMP write
                // community plus .bz.
                String uploadPassFileName = vlDevice.getSnmpWriteCommunity()+".bz";
                String ipAddress = vlDevice.getIPAddress();
                Integer snmpRetries = vlDevice.getSnmpRetries();
                int snmpTimeout = vlDevice.getSnmpTimeout().intValue();

                TftpFileTransferRequest tftpFileTransferRequest = new TftpFileTransferRequest(ipAddress, snmpRetries, snmpTimeout, fileData, uploadPassFileName);

                // Waits for the transfer event with a limit of 600000. Only an event of type 3
                // counts as success. A null event or any other type is a failure, with a warning
                // logged only when the event carries an error.
                FileTransferEvent res = syncFTS.executeTransfer(tftpFileTransferRequest, 600000L);
                // check result
                if (res != null && res.getEventType() == 3) {
                        result = true;
                } else if (res != null && res.getError() != null) {
                        logger.warn("Could not upload  file " + uploadFile + " to device " + ipAddress, res.getError());
                        result = false;
                }

        }
        return result;
}

   /**
    * Commits a VlUnitControlCommand with flash control value 1. It then waits, after an initial
    * sleep of one polling interval, until the device returns an identity valid for its class. The
    * catch blocks log mediation errors and rethrow every exception unchanged for the caller to
    * report.
    */
   private void resetAndRunFromShadow(MOAccessSession access, VlEquipment vlDevice) throws EntityNotFoundException, TimeoutException, MediationException {
       try {
                VlUnitControlCommand command = new VlUnitControlCommand();
                command.setBrzaccVLFlashMemoryControl(1);
                access.commitObject(null, command);
                waitForUpEquipment(vlDevice, WAIT_TIME_AFTER_RESET, WAIT_POLLING_TIME_AFTER_RESET, "",WAIT_POLLING_TIME_AFTER_RESET);
        }
        catch (MediationException e){
                logger.warn("Method 'resetAndRunFromShadow' : Mediation Error for equipment "+vlDevice.getMACAddress(), e);
                throw e;
            }
             catch (EntityNotFoundException e) {
              throw e;
            }
             catch (TimeoutException e) {
               throw e;
        }
  }

    /**
     * Commits the same command with value 2 and returns without waiting for the device.
     */
    private void runAsMain(MOAccessSession access, VlEquipment vlDevice) throws MediationException  {
        try {
                VlUnitControlCommand command = new VlUnitControlCommand();
                command.setBrzaccVLFlashMemoryControl(2);
                access.commitObject(null, command);
        }
        catch (MediationException e) {
                logger.warn("Methd 'runAsMain' : Mediation Error for equipment "+vlDevice.getMACAddress(), e);
                throw e;
             }
 }

    /**
     * Sleeps for waitInitialInterval, then polls isEquipUP every waitIntervalPolling ms until it
     * succeeds or waitTime ms have passed since polling began. Success returns true, and running
     * out of time throws TimeoutException. With the reset values there is a 10 s sleep, then polls
     * at about 0, 10, 20 s and so on, each starting before 120 s. A waitTime of zero or less
     * returns true with no poll. Interrupts are logged and the loop continues.
     */
    private boolean waitForUpEquipment(VlEquipment vlDevice, Integer waitTime, Integer waitIntervalPolling, String uploadedVers, int waitInitialInterval)
    throws EntityNotFoundException, TimeoutException{
        boolean equipState = true;

        try {
            Thread.sleep(waitInitialInterval);
        } catch (InterruptedException e) {
                logger.debug("", e);
        }

        final long startTime = System.currentTimeMillis();
        // Built once per wait. It shows the interval in whole seconds, so 10000 ms appears as
        // 10sec.
        String sleeping="["+vlDevice.getIPAddress()+"] sleeping for "+waitIntervalPolling / 1000 + "sec";
        while (System.currentTimeMillis() - startTime < waitTime) {
               equipState = false;
             equipState=isEquipUP(vlDevice,uploadedVers);

            if(equipState)
                return true;

            logger.debug(sleeping);
            try {
                Thread.sleep(waitIntervalPolling);
            } catch (InterruptedException e) {
                logger.debug("", e);
            }
        }
        if (!equipState)
            throw new TimeoutException();
        return true;
    }

/**
 * An empty version means the check is only whether the device answers: its system object ID must
 * be valid for the equipment class. Otherwise it compares the normalized shadow version file name
 * with the expected version. Mediation errors count as not up, and the session is closed on every
 * path.
 */
private boolean isEquipUP(VlEquipment vlDevice, String uploadedVersion) {
            boolean state = false;
            MOAccessSession defaultAccess = null;
        try {
                defaultAccess = createMOAccessSession(vlDevice);
                if(uploadedVersion.equals("")){
                    VlEquipmentIdentity identity = VlSynchronizationStrategyUtil.fetchEquipmentIdentityLight(defaultAccess);
                    String systemObjectID = identity.getSystemObjectID();

                    if (VlEquipmentIdentity.isValidIdentity(vlDevice.getClass(), systemObjectID)) {
                        state = true;
                        }
                }

                else{
                    // Takes the first VlSysInfoScalar returned. An empty result throws
                    // IndexOutOfBoundsException, which this method does not catch.
                    VlSysInfoScalar bs = defaultAccess.fetchObject(null, VlSysInfoScalar.class, new String[]{"brzaccVLShadowVersionFileName"}, "*").get(0);
                    String shadowVers = formatSoftwareVersion(bs.getBrzaccVLShadowVersionFileName());

                    if (shadowVers.equals(uploadedVersion)) {
                        state = true;
                    }
                    else {
                           logger.debug("After upload , for equip with MAC Address "+vlDevice.getMACAddress()+" shadow version is "+shadowVers+" and uploaded version is "+uploadedVersion);
                        }
                    }
                } catch (MediationException e1) {
                logger.warn("Method 'isEquipUP' : Mediation Error for equipment "+vlDevice.getMACAddress()+".No error raise from this method ", e1);
                state = false;
                return state;
                } finally {
                    closeMOAccessSession(defaultAccess);
        }

            return state;
    }

    protected MOAccessSession createMOAccessSession(VlEquipment vlDevice) throws MediationException {
     return  MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);
    }
    
     /**
      * Close failures are swallowed, so a poll that fails while closing does not end the wait
      * loop.
      */
     protected void closeMOAccessSession(MOAccessSession access) {
        if (access != null) {
            try {access.close();} catch (Exception ignore){}
        }
    }

    private String getTableAUName(int row) {
        return (String)(getUI()).getTableAUModel().getValueAt(row, NAME_COL);
        }
        

    /**
     * Refreshes the stored software version data for the device while holding the equipment's
     * synchronization lock, waiting up to 500 ms for it. A busy lock returns true without syncing
     * and is logged as a sync already running. A missing DDInterface, a failing strategy or any
     * other Throwable returns false after a debug log, as does an interrupt while waiting.
     */
    private boolean synchEquipManager(VlEquipment vlDevice) {
         boolean result = false;
         long equipmentId = vlDevice.getId();
        Lock syncLock = LockManagerLocator.locate().getLock(Equipment.getSynchronizationLockKey(equipmentId));
        try {
            if (syncLock.tryLock(500, TimeUnit.MILLISECONDS)) {
                logger.debug("Executing sync: " + equipmentId);
                try {
                    DDInterface ddi = DDRegistry.getInstance()
                    .getDDInterfaceByEquipmentClass(vlDevice.getClass().getName());
                        if (ddi == null) {
                            throw new RuntimeException("Can't determine DDInterface for equipment type: " + vlDevice.getClass().getName());
                        }
                        // The strategy is cast to CraftEquipSynchronizationStrategy. A
                        // ClassCastException lands in the Throwable handler below.
                        CraftEquipSynchronizationStrategy strategy = (CraftEquipSynchronizationStrategy)ddi.getSynchronizationStrategy(vlDevice, Helpers.getDDCallback());

                        strategy.synchronizeSoftwareVersionInformation();
                        result = true;
                 } catch (Throwable t) {
                     logger.debug("Unexpected exception while calling synchronizeState() for device with IP [" + vlDevice.getIPAddress() + "]", t);
                 } finally {  
                    // Reached only on the path where tryLock succeeded, so the lock is released
                    // only when it is held.
                    syncLock.unlock();
                }
            } else {
                logger.debug("Already running in bg thread by syncronization pool thread " + equipmentId);
                result = true;
            }
            } catch (InterruptedException e) {
                   logger.debug("Interrupted while waiting for lock: " + equipmentId, e);
            }
        return result;
       }
   }
