/*
 * Lists VlAUNewAdbEntry records whose unit type passes VlEquipmentUtil.isSUL in a filterable
 * table, then pushes a firmware upgrade to each checked row. The flow has three steps: fillUI and
 * fillTableSU build the rows and the MAC-keyed entriesSUIndex; the Run button checks the FTP
 * fields and calls openRunFrame; a background thread then runs runSoftwareUpgrade and
 * runSUSWUpgrade, which give one pool task per selected row. Each task commits the transfer and
 * start commands, polls until the unit answers again, compares versions and resynchronizes the
 * equipment. Worker threads and the Swing thread share the volatile swupIsRunning and swupAbort
 * flags, operParams, panelLog and multiLog, and progress goes to the row status column, the log
 * panel and an optional log file.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.Helpers;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.license.command.VlSulSwUpgradeCommand;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.Equipment;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.ServiceException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.services.impl.LockManagerLocator;
import com.melletec.ui.InvalidValuesUtil;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.TextAreaMultiThreading;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.FrameUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.vl.ddi.CraftEquipSynchronizationStrategy;
import com.melletec.vl.ddi.VlSynchronizationStrategyUtil;
import com.melletec.vl.gui.configuration.SoftwareUpgradePanelLog;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.sul.VlSulUpgradeMgt;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class SulSoftwareUpgradeConfigForm extends UnifiedMOsConfigForm<SulSoftwareUpgradePanel> {
	
	/**
	 * Static, so all instances share it and each constructor call replaces it; reportErrors
	 * therefore writes messages into the panel built most recently.
	 */
	private static SulConfigApplicationPanel mainPanel;
	/**
	 * Set to true once openRunFrame returns; fillUI enables the Log button only when it is true.
	 */
	private Boolean isSWFinished = false;

	/**
	 * Protocol codes copied into VlSulSwUpgradeCommand; the Run button always picks PROTOCOL_FTP.
	 */
	public static final int PROTOCOL_TFTP = 1;
	public static final int PROTOCOL_FTP = 2;
	
	/**
	 * Operation codes switched on in runDeviceSoftwareUpgrade; the run path passes only
	 * OP_SW_UPGRADE.
	 */
	public static final int OP_SW_UPGRADE = 0;
	public static final int OP_NOT_UPGRADE = 1;
	public static final int OP_START_UPGRADE = 2;
	
	public static final int FILE_NAME_NONE = 0;

	
	/**
	 * Column holding the Boolean check box; column 6 holds the translated status text written by
	 * setRowStatusSU.
	 */
	public static final int SELECT_COLUMN = 5;	
	
	/**
	 * Column layout shared by every add*FilteredRow method and the getTableSU* readers; change
	 * them together.
	 */
	private static final int RUNNING_SW_VERSION_COL = 4;
	private static final int SHADOW_SW_VERSION_COL = 3;
	private static final int MAIN_SW_VERSION_COL = 2;
	private static final int MAC_ADDRESS_COL = 1;
	private static final int NAME_COL = 0;
	
	private static final Logger log = Logger.getLogger(SulSoftwareUpgradeConfigForm.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SulSoftwareUpgradeConfigForm.class);
	/**
	 * Length of the polling window in milliseconds after the start command; defaults to 600000
	 * (ten minutes) when the system property is absent or unparsable, and waitAfterUpload skips
	 * polling when it is not positive.
	 */
	private static final Integer WAIT_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.tasks.swupgrade.totalTimeAfterReset",10 * 60 * 1000);
	/**
	 * Pause between reachability probes in waitForUpEquipment, 10000 ms by default.
	 */
	private static final Integer WAIT_POLLING_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.tasks.swupgrade.pollingTimeAfterUpload", 10 * 1000);
	/**
	 * Fixed sleep before the first probe, before the polling window's clock starts.
	 */
	private static final int WAIT_INITIAL_TIME_AFTER_UPLOAD = 10 * 1000;
	/**
	 * Size of the per-run thread pool; it also sets the batch size used to compute the shutdown
	 * timeout in runSUSWUpgrade.
	 */
	private static final int FIXED_POOL_THREADS_NUM = Integer.getInteger("com.melletec.vl.gui.configuration.fixedThreadPool", 10);
	/**
	 * Seconds allowed per pool-sized batch of tasks when waiting for the executor to finish;
	 * defaults to 600.
	 */
	private static final int THREAD_WAIT_SECONDS = Integer.getInteger("com.melletec.vl.gui.configuration.threadWaitSecs", 10 * 60);
	
	/**
	 * Base used by getFormattedSoftwareVersionAsLong for each dotted version part, so each part
	 * must stay below 10000 to avoid carrying into the next one.
	 */
	public static final int MAX_VERSION_NUMBER = 10000;
	/**
	 * getFileContentAsByte reads only files strictly smaller than this; at this size or above it
	 * returns null.
	 */
	public static final int MAX_UPLOAD_FILE_SIZE = 20971520; // file can be max 20MB
	
	private static String DEFAULT_FIRMWARE_PATH = System.getProperty("com.melletec.home") + "/filesystem/firmware/vl";
	/**
	 * Not final: both the save chooser in openRunFrame and the Open button change it, so later
	 * choosers start in the folder used last, for every instance.
	 */
	private static String DEFAULT_FIRMWARE_LOG_PATH = System.getProperty("com.melletec.home") + "/filesystem/firmware";
	public static final String FIRMWARE_PATH = "firmware/vl";
	
	/**
	 * Filled once by the static block; "\n" is used when the line.separator property is missing.
	 */
	private static String LINE_SEPARATOR;
	static{
		String separator = System.getProperty("line.separator");
		if(null == separator) separator = "\n";
		LINE_SEPARATOR = separator;
	}

	/**
	 * Trimmed filter text kept by the document listener; fillTableSU reads the text field itself.
	 */
	private String filterString = "";
	/**
	 * Dashed MAC string to entry, rebuilt by every fillTableSU; getSUfromRow resolves a row
	 * through the MAC shown in column 1, so a row is usable only if its MAC was indexed in the
	 * last fill.
	 */
	private HashMap<String, VlAUNewAdbEntry> entriesSUIndex = new HashMap<String, VlAUNewAdbEntry>();
	
	/**
	 * Created lazily by getPanelLog and reused by both the run frame and the log viewer, so its
	 * button listeners must be reset per frame.
	 */
	SoftwareUpgradePanelLog panelLog;
	
	/**
	 * Wraps the text area of panelLog and is created once; insert calls tag text with a MAC so
	 * each device's lines are grouped.
	 */
	private TextAreaMultiThreading multiLog;
	
	/**
	 * Volatile because pool threads write these flags while the Swing thread reads them:
	 * swupIsRunning blocks closing the frame, and swupAbort is set by Abort and checked before
	 * each step of a device run.
	 */
	private volatile boolean swupIsRunning = false;
	private volatile boolean swupAbort = false;
	
	/**
	 * A new pool is created for every run and shut down at the end of runSUSWUpgrade.
	 */
	private ExecutorService executor;
	
	private SulSoftwareUpgradePanel ui = getUI();
	
	/**
	 * Replaced on each Run click and read by pool threads during the run, so a later click changes
	 * the parameters seen by devices that have not started yet.
	 */
	private OperationParameters operParams = null;
	
	/**
	 * Static list shared by all instances; the Run handler clears it before each round of checks
	 * so errors from an earlier click are not reported again.
	 */
	private static InvalidValuesUtil invalidValuesUtil = new InvalidValuesUtil();
    private static List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
	
    /**
     * Builds a fresh error-report panel into the static mainPanel used by reportErrors.
     */
    public SulSoftwareUpgradeConfigForm(){
    	super();
    	mainPanel = new SulConfigApplicationPanel();
    }
    
    
	/**
	 * Re-enables both buttons and blanks the four transfer fields; always reports success.
	 */
	public boolean forceRefresh() {
		getUI().getBtnRun().setEnabled(true);
		getUI().getBtnLog().setEnabled(true);
		
		getUI().getTxtServerIp().setText("");
		getUI().getTxtFtpUserName().setText("");
		getUI().getTxtFtpPassword().setText("");
		getUI().getTxtFileName().setText("");
		
		return true;
	}

	/**
	 * The form never applies edits through the usual path; all device changes go through the Run
	 * button.
	 */
	public boolean canApply(){
		return false;
	}
	
	public String getTitle() {
		return "SWUPSoftwareUpgrade";
	}
	
	/**
	 * Asks for every VlAUNewAdbEntry instance ("*"); it is put at index 0 because fillTableSU
	 * reads managedObjects.get(0) and casts it.
	 */
	@Override
	public List<UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
		moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
		return moRequests;
	}
	
	/**
	 * Ignores its argument and rebuilds the table from the managedObjects field.
	 */
	public void fillUI(List<Object> managedObjects) {
		fillTableSU();
		ui.getBtnRun().setEnabled(true);
		if(isSWFinished){
			ui.getBtnLog().setEnabled(true);
		}else{
			ui.getBtnLog().setEnabled(false);
		}
	}


	@Override
	protected SulSoftwareUpgradePanel initUIComponent() {
		
		final SulSoftwareUpgradePanel sulSoftwareUpgradePanel = new SulSoftwareUpgradePanel(this);

		// Text insertions and removals both refilter the table; changedUpdate reports attribute
		// changes only, so it does nothing here.
		sulSoftwareUpgradePanel.getTxtFilter().getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
			}

			public void insertUpdate(DocumentEvent e) {
				updateTable(e);

			}

			public void removeUpdate(DocumentEvent e) {
				updateTable(e);

			}

			private void updateTable(DocumentEvent e){

				try {
					// Offsets 0..length always lie inside the document; if the read ever failed,
					// the old filterString would stay and the table would still be refilled.
					filterString = e.getDocument().getText(0, e.getDocument().getLength()).trim();
				} catch (BadLocationException e1) {
					e1.printStackTrace();
				}
				fillTableSU();
			}
		});

		// The selected index picks the case in addSUDeviceTableRow (0 none, 1 name, 2 MAC, 3 main,
		// 4 shadow, 5 running).
		sulSoftwareUpgradePanel.getCmbFilterBy().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sulSoftwareUpgradePanel.revalidate();

				fillTableSU();

			}
		});

		sulSoftwareUpgradePanel.getTableSUModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				int row = e.getFirstRow();

				try {
					String result = (String)sulSoftwareUpgradePanel.getTableSUModel().getValueAt(row, 6);
					boolean isChecked = (Boolean)sulSoftwareUpgradePanel.getTableSUModel().getValueAt(row, SELECT_COLUMN);

				}
				catch (Exception ex) {
				}
			}
		});

		// Snapshots the four fields into operParams, checks each one, and opens the run frame only
		// if no check failed; for example, an empty password adds one InvalidValue, reportErrors
		// shows it, and nothing starts.
		sulSoftwareUpgradePanel.getBtnRun().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				
				int protocolType = PROTOCOL_FTP;
				String serverIp = SulSoftwareUpgradeConfigForm.this.ui.getTxtServerIp().getText();
				String ftpUserName = SulSoftwareUpgradeConfigForm.this.ui.getTxtFtpUserName().getText();
				String ftpPassword = SulSoftwareUpgradeConfigForm.this.ui.getTxtFtpPassword().getText();
				String fileName = SulSoftwareUpgradeConfigForm.this.ui.getTxtFileName().getText();
				
				operParams = new OperationParameters(protocolType, serverIp, ftpUserName, ftpPassword, fileName);
				// Must come before the validate calls; otherwise the static list would keep errors
				// from earlier clicks and block runs that are now valid.
				invalidValuesUtil.clearReportedInvalidValues(invalidValues);
                operParams.validateServerIP(serverIp, invalidValues,SulSoftwareUpgradeConfigForm.this.ui.getTxtServerIp());
                operParams.validateFtpUserName(ftpUserName, invalidValues,SulSoftwareUpgradeConfigForm.this.ui.getTxtFtpUserName());
                operParams.validateFtpPassword(ftpPassword, invalidValues,SulSoftwareUpgradeConfigForm.this.ui.getTxtFtpPassword());
                operParams.validateFileName(fileName, invalidValues,SulSoftwareUpgradeConfigForm.this.ui.getTxtFileName());
                if (!invalidValues.isEmpty()) {
                	reportErrors();
                    return;
                }
				
				openRunFrame();
			}
		});

		// Opens the same log panel in viewer mode to read a saved log.
		sulSoftwareUpgradePanel.getBtnLog().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				openLogFrame();
			}
		});

		return sulSoftwareUpgradePanel;        
	}
	
	/**
	 * Sends the collected errors to the shared error pane and to InvalidValuesUtil, which reports
	 * them against the bound components.
	 */
	private static void reportErrors() {
        mainPanel.getErrorReportEditorPane().setMessages(invalidValues);
        invalidValuesUtil.reportInvalidValues(invalidValues);
    }
	
	/**
	 * Nothing is written back through this path; upgrades are committed directly through mediation
	 * sessions in runDeviceSoftwareUpgrade.
	 */
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
	}

	/**
	 * Resolves a table row to an equipment object: it reads the MAC from column 1, looks up the
	 * indexed entry and builds or updates a VlSU under the context's VlAU. The row must still
	 * match the last fillTableSU.
	 */
	private VlEquipment getSUfromRow(int row) throws ServiceException {
		String macAddr = getTableSUMAC(row);
		
		VlAUNewAdbEntry entry = entriesSUIndex.get(macAddr);

			VlAU au = (VlAU)ctx.getEquipment();
			
			VlEquipment device = VlEquipmentUtil.lightCreateOrUpdateVlEquipment(entry, au, VlSU.class);
			return device;
		
	}
	
	/**
	 * Puts the log panel in run mode, where only Abort and Close show and Close stays disabled
	 * until runSoftwareUpgrade's finally block enables it. It then asks whether to save a log,
	 * starts the upgrade thread, and shows the frame.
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
		IpAddress ipAddr = new IpAddress(ctx.getEquipment().getIpAddr().longValue());
		SimpleDateFormat df=new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		// Proposed log name is the equipment IP plus a timestamp; each run of spaces, dots, colons
		// or slashes becomes a single underscore, so the name holds no extra path separators or
		// dots before ".log".
		String logFile = DEFAULT_FIRMWARE_LOG_PATH + "/" + (ipAddr +"_"+  df.format(new Date())).replaceAll("[ .:/]+","_") + ".log";
		initMultiLog();
		Window parent = getParentWindow(getUI());
		Object[] options = {i18n.translateString("SWUPLogSaveYes"), i18n.translateString("SWUPLogSaveNo"), i18n.translateString("SWUPLogSaveCancel")};
		// Returns 0, 1 or 2 for the three buttons, or JOptionPane.CLOSED_OPTION (-1) if the dialog
		// is closed; neither Cancel nor -1 matches a case, so nothing runs.
		int optionPane = JOptionPane.showOptionDialog(parent,
				i18n.translateString("SWUPLogSaveTo"),
				i18n.translateString("SWUPRun"),
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[2]);

		// Built before the choice is known, so it exists even when the user cancels.
		final JFrame mf = FrameUtil.createModalFrame(parent);
		switch (optionPane) {
		case 0: //YES
			JFileChooser fc = new JFileChooser();
			fc.setSelectedFile(new File(logFile));
			int returnVal = fc.showSaveDialog(parent);
			File file = null;
			// If the chooser is not approved, this block is skipped and control falls into case 1,
			// so the run goes ahead without a log file.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = fc.getSelectedFile();
				logFile = file.getAbsolutePath();
				DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
				file = new File(logFile);
				// A chosen name longer than 104 characters shows an error and leaves the switch
				// without starting a run.
				if (file.getName().length() > 104) {
					FrameUtil.showError(parent, i18n.translateString("invalidFileName"), i18n.translateString("Error"));
					break;
				}
				multiLog.setText(logFile + LINE_SEPARATOR + LINE_SEPARATOR );
				FileWriter logBuff;
				try {
					// FileWriter truncates an existing file; the worker thread owns the writer and
					// closes it after the run, even when the run ends through an exception.
					logBuff =  new FileWriter(logFile);

					// The upgrade runs off the Swing thread so the frame can be shown and the log
					// area updated while devices are processed.
					new Thread(){
						@Override
						public void run() {
							runSoftwareUpgrade(logBuff);
							try {
								logBuff.close();
							} catch (IOException ioe) {
								log.error("can't close log file", ioe);
							}
						}
					}.start();

					displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
				} 
				catch (IOException ioe) {
					log.error("can't open log file", ioe);
				} 
				break;
			}
			//no break

		case 1: //NO
			multiLog.setText(i18n.translateString("SWUPLogNoFile") + LINE_SEPARATOR + LINE_SEPARATOR);
			new Thread(){
				@Override
				public void run() {
					runSoftwareUpgrade(null);
				}
			}.start();
			displayFrame(mf, i18n.translateString("SWUPRun"), panelLog, 400, 400);
			break;
		}
		// Runs for every dialog answer, including Cancel; refreshing reloads the form so fillUI
		// can enable the Log button.
		isSWFinished = true;
		doRefresh();
	}

	/**
	 * Marks a run as active and clears any earlier abort, then delegates to runSUSWUpgrade. The
	 * finally block runs even after the early return in catch, so Close is always re-enabled,
	 * Abort disabled and the finished line written.
	 */
	private void runSoftwareUpgrade(FileWriter logFile){
		swupIsRunning = true;
		swupAbort = false;
		
		panelLog.getProgressBar().setIndeterminate(true);

		try {
			multiLog.append(logStatus("", "SULSWUPmsgStarted", 2));
			appendToLogFile(logFile, logStatus("", "SULSWUPmsgStarted", 2));

			// Both entries stay null here; runSUSWUpgrade forwards files[1] as the file argument.
			String[] files = new String[2];

			runSUSWUpgrade(logFile, files); 

		}
		catch (Exception e){
			log.error(e);
			return;
		}
		finally{

			swupIsRunning = false;
			panelLog.getProgressBar().setIndeterminate(false);
			panelLog.getBtnLogClose().setEnabled(true);
			panelLog.getBtnLogAbort().setEnabled(false);

			multiLog.append(logStatus("", "SULSWUPmsgFinished", 2));
			appendToLogFile(logFile, logStatus("", "SULSWUPmsgFinished", 2));
		}
	}
	

	/**
	 * First pass: marks checked rows with the wait status, clears the rest and counts them. If any
	 * are checked, each one gets its own pool task, which builds the equipment, upgrades it and
	 * resynchronizes it; a row whose task cannot be submitted is marked not started.
	 */
	private void runSUSWUpgrade(final FileWriter logFile, final String[] files) {
		int rows = getUI().getTableSUModel().getRowCount();
		
		int selectedRows = 0;
		for(int i = 0; i < rows; i++){
			Boolean selected = getTableSUSelectedStatus(i);
			if(selected != null && selected){
				setRowStatusSU("SWUPmsgWAIT", i);
				selectedRows++;
			}
			else{
				setRowStatusSU("", i);
			}
		}
		
		if(selectedRows == 0){
			multiLog.append(logStatus("", "SWUNoSUSelected", 2));
			appendToLogFile(logFile, logStatus("", "SWUNoSUSelected", 2));
		}
		else{
			executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM);
			
			//refresh rows from table
			rows = getUI().getTableSUModel().getRowCount();
			
			int threadsCount = 0;
			for(int i = 0; i < rows; i++){
				Boolean selected = getTableSUSelectedStatus(i);
	
				if(selected != null && selected){
					// Final copy of the loop index so the anonymous task can capture it.
					final int j = i;
					try{
						executor.execute(new Runnable() {
	
							public void run() {
								try {
									// Only ServiceException from building the equipment is caught
									// here; it writes a generic error line to the file.
									final VlEquipment vlDevice = getSUfromRow(j);
				
									Integer opValue = OP_SW_UPGRADE;
									runDeviceSoftwareUpgrade(vlDevice, j, files[1], opValue, logFile, "SU-L");
									
									synchEquipManager(vlDevice);
									
								}catch (ServiceException e) {
									e.printStackTrace();
									appendToLogFile(logFile, logStatus("", "Error", 2));
								}
							}
						});
						threadsCount++;
					}
					catch (Exception e) {
						setRowStatusSU("SWUPmsgNOTSTARTED", i);
						log.error(e);
					}
				}
				else{
					setRowStatusSU("", i);
				}
			}
			
			// Timeout is batches × THREAD_WAIT_SECONDS. For example, 11 tasks with a pool of 10
			// give (10/10+1)×600 = 1200 s. If every submission failed, threadsCount is 0 and
			// (-1)/10 truncates to 0, so the wait is still 600 s.
			ExecutorUtils.shutdownAndWait("SWUP AU", executor, ((threadsCount-1) / FIXED_POOL_THREADS_NUM + 1) * THREAD_WAIT_SECONDS);
		}
	}
	
	/**
	 * Viewer mode: only Open and Close are shown, with no progress bar or autoscroll, and no run
	 * is active, so Close works at once.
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
	
	
	/**
	 * Shows panel in frame at least width×height, centred on the frame's screen. For example,
	 * 400×400 on a 1920×1080 screen lands at (760, 340). The window close button and the Close
	 * button both do nothing while a run is active.
	 */
	private void displayFrame(final JFrame frame, String title, final JPanel panel, final int width, final int height) {
		frame.setTitle(title);
		// Closing is handled only by the listener below, so the frame stays open while
		// swupIsRunning is true.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if(!swupIsRunning){ // allow close window only if task is not running
					frame.dispose();
				}
			}
		});
		
		// panelLog is reused across frames, so old listeners tied to earlier frames are removed
		// before new ones are added; otherwise each opening would stack another handler.
		removeActionListeners(panelLog.getBtnLogClose());
		panelLog.getBtnLogClose().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!swupIsRunning){ // allow close frame only if task is not running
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
		
		
		// Snaps the frame back to the minimum size whenever it is shrunk below either dimension.
		frame.addComponentListener(new ComponentAdapter() {
		      public void componentResized(ComponentEvent e) {
		    	  if(frame.getWidth() < width || frame.getHeight() < height)
					frame.setSize(width, height);
		      }

		});

	    frame.getContentPane().add(panel);
	    
	    int maxWidth = (int)frame.getGraphicsConfiguration().getBounds().getWidth(); 
	    int maxHeight = (int)frame.getGraphicsConfiguration().getBounds().getHeight();
		frame.setSize(width, height);
		frame.setMinimumSize(new Dimension(width, height));
		frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2); 
		try{
			frame.setVisible(true);
		}
		catch(NullPointerException npe){
		}
		
	}
	
	/**
	 * getActionListeners returns an array, so removing listeners while looping over it does not
	 * disturb the loop.
	 */
	private void removeActionListeners(AbstractButton ab){
		for(ActionListener al: ab.getActionListeners()){
			ab.removeActionListener(al);
		}
	}

	/**
	 * Creates the panel once and gives it its Abort and Open handlers once only; displayFrame
	 * resets only the Close and Autoscroll listeners, so these two must not be added again.
	 */
	private SoftwareUpgradePanelLog getPanelLog(){
		if(panelLog == null){
			panelLog = new SoftwareUpgradePanelLog();
		
			panelLog.getBtnLogAbort().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					swupAbort = true;
				}
			});
			
			panelLog.getBtnLogOpen().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser fc = new JFileChooser(DEFAULT_FIRMWARE_LOG_PATH);
					
					int returnVal = fc.showOpenDialog(panelLog);
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			            File file = fc.getSelectedFile();
			            // Shows the chosen file's path, a blank line and then its whole content,
			            // and remembers its folder for the next chooser.
			            multiLog.setText(file.getAbsolutePath() + LINE_SEPARATOR + LINE_SEPARATOR + new String(getFileContentAsByte(file)));
			            DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
			        }
				}
			});
		}
		return panelLog;
	}
	
	/**
	 * Needs panelLog to exist, so callers run getPanelLog first; it is created once because
	 * panelLog is never replaced.
	 */
	private void initMultiLog(){
		if(multiLog == null){
			multiLog = new TextAreaMultiThreading(panelLog.getTxtAreaLog());
		}
	}
	
	/**
	 * Nearest enclosing Window, or null when the component is not in one; dialogs then have no
	 * owner.
	 */
	private Window getParentWindow(Component comp) {
		Window w = (Window) SwingUtilities.getAncestorOfClass(Window.class, comp);
		return w;
	}
	
	/**
	 * Rebuilds the table and MAC index from the first managed-object list. A row is indexed only
	 * when the table grew, so row is always the index of the next row to add. For example, with
	 * matches A and C and a non-match B, A goes to row 0 and C to row 1, and B is not indexed.
	 */
	public void fillTableSU() {
		SulSoftwareUpgradePanel panel = getUI();
		Integer filterType = panel.getCmbFilterBy().getSelectedIndex(); 
		String filterText = panel.getTxtFilter().getText();
		SimpleRowTableModel tModel = panel.getTableSUModel();

		tModel.clearTable();
		int rowTableCount = 0;
		entriesSUIndex.clear();

		int row = 0;
		String macAddr = "";

		// Unchecked cast that depends on getManagedObjectRequests putting the entry request first.
		final UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>)managedObjects.get(0);
		Collection<VlAUNewAdbEntry> auNewAdbInstances = auNewAdbEntryMO.getInstances();
		for(VlAUNewAdbEntry auAdbEntryInstance: auNewAdbInstances){
			addSUDeviceTableRow(tModel, row, auAdbEntryInstance, filterType, filterText);
			rowTableCount = tModel.getRowCount();
			macAddr = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			if(row < rowTableCount) {
				entriesSUIndex.put(macAddr, auAdbEntryInstance);
				row = rowTableCount;
			}
		}

	
	}


	/**
	 * Skips any entry that isSUL rejects; a filter index outside 0-5 adds nothing.
	 */
	private void addSUDeviceTableRow(SimpleRowTableModel tModel, int row,
			VlAUNewAdbEntry auAdbEntryInstance, Integer filterType,
			String filterText) {

		if(VlEquipmentUtil.isSUL(auAdbEntryInstance.getBrzaccVLNewAdbUnitType())) {
		switch(filterType){
		case 0: addNoneSUFilteredRow(tModel, row, auAdbEntryInstance);
		break;
		case 1: addNameSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
		break;
		case 2: addMACSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
		break;
		case 3: addMainSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
		break;
		case 4: addShadowSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
		break;
		case 5: addRunningSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
		break;
		default : break;
		}
		}
	}

	
	/**
	 * Adds the entry unfiltered with the check box cleared; a null or empty shadow version is
	 * shown as "Not Available".
	 */
	private void addNoneSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance) {
		String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
		String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
		String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
		String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
		if(null == shadowSwVersion || shadowSwVersion.equals(""))
			shadowSwVersion = "Not Available";
		String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());	
		
		tModel.addNewRow(macAddress, true);	
		
		tModel.setInitialValueAt(name, row, NAME_COL);
		tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
		tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
		tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
		tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
		tModel.setInitialValueAt(false, row, SELECT_COLUMN);
	}

	/**
	 * Case-insensitive substring match on the unit name, with a null name treated as empty. An
	 * empty filter matches every entry because indexOf("") is 0.
	 */
	private void addNameSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterName) {
		String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
		filterName = filterName.trim().toUpperCase();
		if(null == name) name = ""; 
		if(name.toUpperCase().indexOf(filterName) != -1) {
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(null == shadowSwVersion || shadowSwVersion.equals(""))
				shadowSwVersion = "Not Available";
			String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());

			tModel.addNewRow(macAddress, true);

			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		}
	}

	/**
	 * The typed filter goes through the same convertMacAddress formatting as the stored MAC, so
	 * separators in the filter compare like for like.
	 */
	private void addMACSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterMAC) {
		String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
		
		filterMAC = VlGUIUtil.convertMacAddress(filterMAC.toUpperCase(), "-");
		
		if(null == macAddress) macAddress = ""; 
		if(macAddress.toUpperCase().indexOf(filterMAC) != -1) {
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(null == shadowSwVersion || shadowSwVersion.equals(""))
				shadowSwVersion = "Not Available";
			String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());

			tModel.addNewRow(macAddress, true);

			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		}
	}
	
	/**
	 * Matches against the formatted main version; a null version becomes "" and therefore matches
	 * only an empty filter.
	 */
	private void addMainSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterMainSW) {
		String mainSwVersion = "";
		if(null != auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion()){
			mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
		}
		filterMainSW = filterMainSW.toUpperCase();
		if(mainSwVersion.toUpperCase().indexOf(filterMainSW) != -1) {
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(null == shadowSwVersion || shadowSwVersion.equals(""))
				shadowSwVersion = "Not Available";
			String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());

			tModel.addNewRow(macAddress, true);

			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		}
	}

	/**
	 * Only a null formatted shadow version becomes "Not Available" here, so a filter such as "NOT"
	 * finds units without one; an empty formatted version stays empty.
	 */
	private void addShadowSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterShadowSW) {
		String shadowSwVersion;
		if(null == formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion()))
			shadowSwVersion = "Not Available";
		else
			shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
		filterShadowSW = filterShadowSW.toUpperCase();
		if(shadowSwVersion.toUpperCase().indexOf(filterShadowSW) != -1) {
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());

			tModel.addNewRow(macAddress, true);

			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		}
	}
	
	/**
	 * A null running version becomes "", which matches only an empty filter.
	 */
	private void addRunningSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterRunningSW) {
		String runningSwVersion;
		if(null == formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion()))
			runningSwVersion = "";
		else
			runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());
		filterRunningSW = filterRunningSW.toUpperCase();
		if(runningSwVersion.toUpperCase().indexOf(filterRunningSW) != -1) {
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(null == shadowSwVersion || shadowSwVersion.equals(""))
				shadowSwVersion = "Not Available";

			tModel.addNewRow(macAddress, true);

			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		}
	}
	



	public String getHelpTopic() {
		String result = "ngnms.vl.help.software_upgrade";
		return result;
	}

	/**
	 * No binders: the four transfer fields are read directly when Run is clicked.
	 */
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {
	}

	/**
	 * Returns null when f is not a regular file or is not smaller than MAX_UPLOAD_FILE_SIZE; read
	 * errors are logged only at debug level.
	 */
	public byte[] getFileContentAsByte(File f){
		if(!f.isFile()) return null;

		byte[] fileData = null;
		try{
			long flen = f.length();
			if(flen < MAX_UPLOAD_FILE_SIZE){
				fileData = new byte[(int)flen];
				try (FileInputStream fis = new FileInputStream(f)) {
					fis.read(fileData);
				}
			}
		}
		catch(Exception e){
			log.debug("",e);
		}
		return fileData;
	}

	/**
	 * Builds "HH:mm:ss --- " followed by the translated status and the translated message, with ":
	 * " only when both are non-empty, and then newLines separators. For example, ("",
	 * "SULSWUPmsgStarted", 2) gives a time such as 09:15:30, the translated message and two line
	 * breaks.
	 */
	private String logStatus(String status, Object[] statusVars, String message, Object[] msgVars, int newLines){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String ret = sdf.format(new Date()) + " --- ";

		if(!"".equals(status)) ret += i18n.translateString(status, statusVars);
		if(!"".equals(message)){
			if(!"".equals(status)) ret += ": ";
			ret += i18n.translateString(message, msgVars);
		}

		for(int i = 0; i < newLines; i++) ret += LINE_SEPARATOR;

		return ret;
	}

	/**
	 * Shorthand overloads with no message arguments and one trailing line break unless newLines is
	 * given.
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

	/**
	 * Translates the status key before storing it, so callers pass keys, not display text.
	 */
	private void setRowStatus(SimpleRowTableModel model, String status, int row, int column) {
		model.setValueAt(i18n.translateString(status), row, column);
	}

	/**
	 * The action callback must be a FormsConfigSectionView or this cast throws.
	 */
	private void doRefresh(){
		((FormsConfigSectionView)getActionCommandCallback()).refresh(true);
	}

	/**
	 * May be null for rows whose check box was never set; callers test for null before unboxing.
	 */
	private Boolean getTableSUSelectedStatus(int row) {
		return (Boolean)(getUI()).getTableSUModel().getValueAt(row, SELECT_COLUMN);
	}
	
	private String getTableSUMAC(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, MAC_ADDRESS_COL);
	}

	

	private String getTableSUName(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, NAME_COL);
	}



	/**
	 * Starts at 1 and, for each dotted part, multiplies by 10000 and adds the part; a non-numeric
	 * part adds 0. For example, "4.2.15" gives 1→10004→100040002→1000400020015. An empty string
	 * gives 0, five or more parts overflow long, and swver must not be null.
	 */
	public long getFormattedSoftwareVersionAsLong(String swver){
		if("".equals(swver)) return 0;

		long ret = 1;
		String[] vers = swver.split("[.]");
		for(int i = 0; i < vers.length; i++){
			ret *= MAX_VERSION_NUMBER;
			try{
				ret += Integer.parseInt(vers[i]);
			}
			catch(Exception e){
			}
		}

		return ret;
	}


	
	/**
	 * Turns each run of non-digits into a space, trims, then replaces spaces with dots. For
	 * example, "SUL_4.2_b15.bin" becomes "4.2.15". Null passes through unchanged.
	 */
	public String formatSoftwareVersion(String swver){
		if(swver != null){
			swver = swver.replaceAll("[^01-9]+", " ");
			swver = swver.trim();
			swver = swver.replace(' ', '.');
		}

		return swver;
	}
	
	/**
	 * Synchronized on the form so pool threads appending to the shared log area do not interleave;
	 * buff collects the same text for the log file.
	 */
	private synchronized void addToLog(StringBuffer buff, String id, String str){
		buff.append(str);
		multiLog.insert(id, str);
	}
	
	/**
	 * Synchronized so lines from parallel device tasks reach the shared FileWriter whole; a null
	 * writer (no log file chosen) writes nothing.
	 */
	private synchronized void appendToLogFile(FileWriter logFile, String str){
		if(logFile != null) {
			try{
				logFile.write(str);
			}
			catch(IOException ioe){
				log.error("can't append to log file", ioe);
			}
		}
	}
	
	
	/**
	 * Only writes a debug line; the message is translated even when debug logging is off.
	 */
	protected void logOperationStatus(Operation operation, OperationStatus status, String message, Object... params) {
        String translated = message;
        if (message != null) {
            translated = i18n.translateString(message, params);
        }
        if (log.isDebugEnabled()) {
            log.debug(operation.getTranslatedName(i18n) + " " + status + (translated != null ? ": " + translated : ""));
        }
    }

	private void setRowStatusSU(String status, int row) {
		setRowStatus(getUI().getTableSUModel(), status, row, 6);
	}
	
	
	/**
	 * Runs one device on a pool thread. It marks the row in progress and, unless aborted, opens a
	 * mediation session and compares the version taken from the file name with the device's. If
	 * they differ, it commits the transfer settings and then calls startUpgrade; finally the row
	 * status and the buffered log are written out.
	 */
	private void runDeviceSoftwareUpgrade(VlEquipment vlDevice, int row, String file, int oper, FileWriter logFile, String deviceType){
		String mac = getTableSUMAC(row);
		StringBuffer buff = new StringBuffer();
		multiLog.insertSeparator(mac, LINE_SEPARATOR);
		setRowStatusSU("SWUPmsgPROGRESS", row);

		String status = "";

		MOAccessSession access = null;

		String snmpReadCommunity = vlDevice.getSnmpReadCommunity();
		if(null==snmpReadCommunity || 0==snmpReadCommunity.length()){
			// fall back to the default read community
			vlDevice.setSnmpReadCommunity("public");
		}

		// An abort raised before this device starts skips all device traffic and marks the row
		// aborted.
		if(swupAbort){
			status = "SWUPmsgABORT";
			log.debug(deviceType + " Aborted");
		}
		else{
			try {
				access = MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);
		
					// The OP_SW_UPGRADE case has no break and continues into OP_NOT_UPGRADE, which
					// only breaks.
					switch(oper){
					case OP_SW_UPGRADE  :

						addToLog(buff, mac, logStatus("SWUPmsgSU-L", new Object[] { " "+mac } ,""));

						
						String fullFileName = operParams.getFileName();
						String firmwareName = getFirmwareName(fullFileName);
						
						String newVersion = formatSoftwareVersion( firmwareName );
						String existingVersion = getExistingVersion(managedObjects, access, oper);
						
						// A file "fw/SUL_4.2.15.bin" yields "4.2.15"; if the device reports
						// "4.2.15", the upgrade is skipped. A failed version fetch returns "",
						// which never equals a non-empty version.
						if( newVersion.equals(existingVersion) ) {
							addToLog(buff, mac, logStatus( "SWUPmsgSUL"+OperationStatus.COMPLETED.toString(), new Object[]{mac}       , "Message.SameVersion"    , new Object[]{existingVersion},0) );
							// This return leaves before the status and log-file writes at the end
							// of the method, though finally still closes the session.
							return;
						}
						

						// Transfer settings are committed as one command object, and startUpgrade
						// sends the start action as a second one afterwards.
						VlSulSwUpgradeCommand command = new VlSulSwUpgradeCommand();
						command.setProtocolType(operParams.getProtocolType());
						command.setServerIP(operParams.getServerIp());
						command.setFtpUser(operParams.getFtpUserName());
						command.setFtpPass(operParams.getFtpPassword());
						command.setFileName(fullFileName);
					
						access.commitObject(null, command);
						
						
							
						if(startUpgrade(access, fullFileName, vlDevice, row, deviceType)){
							log.debug( i18n.translateString("SULSWUpg") + " " + OperationStatus.COMPLETED + ": " +
									i18n.translateString("Message.Success", new Object[]{newVersion}) );
							
						}
						
					
					
					case OP_NOT_UPGRADE:    
							break;
					}

			}catch (MediationException e) {
				addToLog(buff, mac, logStatus("MediationException", ""));
				log.warn("Method 'runDeviceSoftwareUpgrade' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);
				status = "SWUPmsgFAIL";
				log.debug(e);
			}
			finally {
				if(access != null){
					access.close();
				}
			}
		}

		// Only abort and mediation failure set a message key; after a normal upgrade status is
		// still the empty key set above.
		setRowStatusSU(status, row);
		appendToLogFile(logFile, buff.toString() + LINE_SEPARATOR);
		// Flush errors are ignored, including the case where no log file was chosen and logFile is
		// null.
		try{logFile.flush();}catch(Exception e){}
	}
			
	
	/**
	 * Returns true on abort without sending anything. Otherwise it commits the start action, waits
	 * for the unit to answer, then reads the version again. It returns false if the wait fails, if
	 * the version differs from the one in the file name, or on a mediation error. Results are only
	 * logged at debug level.
	 */
	private Boolean startUpgrade(MOAccessSession access, String fullFileName, VlEquipment vlDevice, int row, String deviceType){
		Boolean result = Boolean.TRUE;
		
		String firmwareName = getFirmwareName(fullFileName);
		String newVersion = formatSoftwareVersion( firmwareName );
		
		if(swupAbort){
			setRowStatusSU("SWUPmsgABORT", row);
			log.debug(deviceType + " Aborted");
			return true;
		}
		
		try {
			VlSulSwUpgradeCommand command = new VlSulSwUpgradeCommand();
			command.setStartAction(2);
			access.commitObject(null, command);
			
			result = waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, fullFileName, row, deviceType);
			
			//compare versions after upload
			if(!result){
				log.debug( i18n.translateString("SULSWUpg") + " " + OperationStatus.FAILED + ": " +
						i18n.translateString("notUpAfterUpload", new Object[]{firmwareName}) );
			}else{
				String existingVersion = getExistingVersion(managedObjects, access, OP_SW_UPGRADE);
				if( !newVersion.equals(existingVersion) ) {
					log.debug( i18n.translateString("SULSWUpg") + " " +OperationStatus.FAILED + ": " +
							i18n.translateString("Error.DifferentVersionsAfterUpload", new Object[]{newVersion}) );
					result=false;
				}
			}
		}catch (MediationException ex) {
				log.debug(i18n.translateString("SULSWUpg") + " " + OperationStatus.FAILED + ": " +
						i18n.translateString("notUploadedFile", new Object[]{getFirmwareName(fullFileName)}));
				result = false;
		}
		return result;
	}
	
	/**
	 * Returns true at once on abort or when the wait time is not positive; otherwise the result is
	 * true only if waitForUpEquipment sees the unit answer within the window.
	 */
	private boolean waitAfterUpload(Integer waitAfterSuccessfulUpload, VlEquipment vlDevice, String uploadFile, int row, String deviceType) {
		boolean result  = true;
		if(swupAbort){
			setRowStatusSU("SWUPmsgABORT", row);
			log.debug(deviceType + " Aborted");
			return true;
		}
		
		if (waitAfterSuccessfulUpload.intValue() > 0) {
			result = false;
			try {
				String uploadedFileName = getFirmwareName(uploadFile);
				vlDevice = waitForUpEquipment(vlDevice, 
						WAIT_TIME_AFTER_UPLOAD,
						WAIT_POLLING_TIME_AFTER_UPLOAD, 
						uploadedFileName,
						WAIT_INITIAL_TIME_AFTER_UPLOAD, row, deviceType);
				result = true;
			} catch (EntityNotFoundException e) {
				log.debug("waitAfterSuccessfulUpload interrupted.");
				result = false;
			} catch (TimeoutException e) {
				log.debug("waitAfterSuccessfulUpload interrupted.");
				result= false;
			}
		}
		return result;
	}
	
	/**
	 * Refreshes the software version data held for the device under its per-equipment sync lock.
	 * It waits at most 500 ms for the lock, and a busy lock counts as success because another sync
	 * already holds it. Any Throwable from the strategy, or an interruption while waiting, yields
	 * false.
	 */
	private boolean synchEquipManager(final VlEquipment vlDevice) {
		boolean result = false;
		final long equipmentId = vlDevice.getId();
		Lock syncLock = LockManagerLocator.locate().getLock(Equipment.getSynchronizationLockKey(equipmentId));

		try {
            if (syncLock.tryLock(500, TimeUnit.MILLISECONDS)) {
                log.debug("Executing sync: " + equipmentId);

            	try {
            		DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(vlDevice.getClass().getName());
                    if (ddi == null) {
                        throw new RuntimeException("Can't determine DDInterface for equipment type: " +
                                vlDevice.getClass().getName());
                    }
                    final CraftEquipSynchronizationStrategy strategy = 
                    	(CraftEquipSynchronizationStrategy) ddi.getSynchronizationStrategy(vlDevice, Helpers.getDDCallback());
                    
                    strategy.synchronizeSoftwareVersionInformation();
                    result = true;
            	}
            	catch (Throwable t) {
                    log.debug("Unexpected exception while calling synchronizeState() for device with IP [" +
                    		vlDevice.getIPAddress() + "]", t);
                }
                finally {
                    // Releasing in finally keeps the shared lock from staying held when
                    // synchronization throws.
                    syncLock.unlock();
                }
                
            } else {
                log.debug("Already running in bg thread by syncronization pool thread " + equipmentId);
                result = true; 
            }
        } catch (InterruptedException e) {
            log.debug("Interrupted while waiting for lock: " + equipmentId, e);
        } 
		
		return result;
	}
	
/**
 * Sleeps initialWaitTime, then probes isEquipUP every waitIntervalPolling until waitTime has
 * passed. With the defaults (10 s, 600 s, 10 s) that is about 60 probes before TimeoutException.
 * An abort returns normally, so callers treat it as success, and an interrupted sleep is only
 * logged before the loop carries on.
 */
private VlEquipment waitForUpEquipment(VlEquipment vlDevice, Integer waitTime,
            Integer waitIntervalPolling, String uploadedVers, int initialWaitTime, int row, String deviceType) throws EntityNotFoundException,
            TimeoutException {
		    
			String sleeping = "[" + vlDevice.getIPAddress() + "] sleeping for " + waitIntervalPolling / 1000 + "sec";
		
        try {
            Thread.sleep(initialWaitTime);
        } catch (InterruptedException e) {
            log.debug("Interrupted while sleeping", e);
        }
        
        long startTime = System.currentTimeMillis();
 
        while (System.currentTimeMillis() - startTime < waitTime) {
            if(swupAbort){
    			setRowStatusSU("SWUPmsgABORT", row);
    			log.debug(deviceType + " Aborted");
    			return vlDevice;
    		}
            
        	boolean equipState = isEquipUP(vlDevice);
            if (equipState) {
                return vlDevice;
            }
            log.debug(sleeping);
        	
            try {
                Thread.sleep(waitIntervalPolling);
            } catch (InterruptedException e) {
                log.debug("Interrupted while sleeping", e);
            }
        }
        throw new TimeoutException();
    }


	/**
	 * Opens a fresh session per probe and counts the unit as up when its system object ID is valid
	 * for the device class; any mediation error just means not up yet, and the session is always
	 * closed.
	 */
	private boolean isEquipUP(VlEquipment vlDevice){
		boolean state = false;
		MOAccessSession defaultAccess = null;
		try {
			defaultAccess = createMOAccessSession(vlDevice);
			VlEquipmentIdentity identity = 
					VlSynchronizationStrategyUtil.fetchEquipmentIdentityLight(defaultAccess);
			String systemObjectID = identity.getSystemObjectID();

			if (VlEquipmentIdentity.isValidIdentity(vlDevice.getClass(), systemObjectID)) {
				state = true;
			}
		} catch (MediationException e) {
				log.debug("Method 'isEquipUP' : Mediation Error for equipment " + vlDevice.getMACAddress() + ". No error raise in this method.", e);
				state = false;
		} 
		finally {
			closeMOAccessSession(defaultAccess);
		}
		return state;
	}
	
	/**
	 * Protected so a subclass can change how probe sessions are opened and closed.
	 */
	protected MOAccessSession createMOAccessSession(VlEquipment vlDevice) throws MediationException {
		return MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);
	}
	
	protected void closeMOAccessSession(MOAccessSession access) {
		if (access != null) {
			try {
				access.close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Reads firmwareVersion from the first VlSulUpgradeMgt instance; only MediationException is
	 * caught, and it gives "".
	 */
	private String getExistingVersion(List<Object> mo, MOAccessSession access, int oper) {	
		
		VlSulUpgradeMgt vlSulUpgradeMgt = null;
		String existingVersion = "";
		try {
			vlSulUpgradeMgt = access.fetchObject(null, VlSulUpgradeMgt.class, new String[]{"firmwareVersion"}, "*").get(0);
			existingVersion = vlSulUpgradeMgt.getFirmwareVersion();
		}catch (MediationException ex) {
			log.error(i18n.translateString("Error.CannotCheckVersions"));
		}
			
		return existingVersion;
	}
	
	/**
	 * Text after the last "/", or the whole string when there is none, since lastIndexOf gives -1
	 * and -1+1 is 0; null gives "". For example, "vl/SUL_4.2.bin" gives "SUL_4.2.bin".
	 */
	private String getFirmwareName(String fullFileName){
		String result = "";
		if(null != fullFileName){
			result = fullFileName.substring(fullFileName.lastIndexOf("/")+1);
		}
		return result;
	}
	
	/**
	 * Immutable snapshot of the Run form's fields, shared with the pool threads through
	 * operParams.
	 */
	protected class OperationParameters{
		protected int protocolType;
		protected String serverIp;
		protected String ftpUserName;
		protected String ftpPassword;
		protected String fileName;
		
		public OperationParameters(int protocolType, 
				String serverIp,
				String ftpUserName,
				String ftpPassword,
				String fileName){
			this.protocolType = protocolType;
			this.serverIp = serverIp;
			this.ftpUserName = ftpUserName;
			this.ftpPassword = ftpPassword;
			this.fileName = fileName;
		}
		
		public int getProtocolType() {
			return protocolType;
		}
		
		public String getServerIp(){
			return serverIp;
		}
		
		public String getFtpUserName(){
			return ftpUserName;
		}
		
		public String getFtpPassword(){
			return ftpPassword;
		}
		
		public String getFileName(){
			return fileName;
		}
		
		/**
		 * Each validator builds an InvalidValue bound to its field and adds it only when the value
		 * is empty; nothing else about the value is checked.
		 */
		private void validateServerIP(String serverIP, List<InvalidValue> invalidValues, JComponent uiComponent) {
			Class<?> compClass = (null != uiComponent) ? uiComponent.getClass() : null;
	        InvalidValue invalidValue = new InvalidValue(i18n.translateString("InvalidServerIp"), compClass, "", serverIp, uiComponent);
	        
	        if(serverIP.equals("")){
	        	invalidValues.add(invalidValue);
	        }
	    }
		
		private void validateFtpUserName(String ftpUserName, List<InvalidValue> invalidValues, JComponent uiComponent) {
			Class<?> compClass = (null != uiComponent) ? uiComponent.getClass() : null;
	        InvalidValue invalidValue = new InvalidValue(i18n.translateString("InvalidFtpUserName"), compClass, "", ftpUserName, uiComponent);
	        
	        if(ftpUserName.equals("")){
	        	invalidValues.add(invalidValue);
	        }
	    }
		
		private void validateFtpPassword(String ftpPassword, List<InvalidValue> invalidValues, JComponent uiComponent) {
			Class<?> compClass = (null != uiComponent) ? uiComponent.getClass() : null;
	        InvalidValue invalidValue = new InvalidValue(i18n.translateString("InvalidFtpPassword"), compClass, "", ftpPassword, uiComponent);
	        
	        if(ftpPassword.equals("")){
	        	invalidValues.add(invalidValue);
	        }
	    }
		
		/**
		 * Rejects an empty name or one longer than 127 characters, so 128 characters fail and 127
		 * pass.
		 */
		private void validateFileName(String fileName, List<InvalidValue> invalidValues, JComponent uiComponent) {
			Class<?> compClass = (null != uiComponent) ? uiComponent.getClass() : null;
	        InvalidValue invalidValue = new InvalidValue(i18n.translateString("InvalidFileName"), compClass, "", fileName, uiComponent);
	        
	        if(fileName.equals("") || fileName.length() > 127){
	        	invalidValues.add(invalidValue);
	        }
	    }
	}
}
