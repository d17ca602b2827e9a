/*
 * Runs firmware upgrades for the AU and its SU units from one form. SU rows come from the
 * VlAUNewAdbEntry objects fetched by the request at index 0, filtered by text and column; the AU
 * table holds one row for the form's own equipment. Run starts a background thread that processes
 * selected SU rows on a thread pool, then the selected AU row, each through
 * runDeviceSoftwareUpgrade. That method chooses upload, reset or set-main steps by comparing the
 * version digits of the file with the device's running, shadow and main versions. The volatile
 * swupIsRunning and swupAbort flags link that thread to the log window's Close and Abort buttons.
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
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.Equipment;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.ServiceException;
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
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 * The purpose of this form is to perform a software upgrade (SUs) and activate a software
 * image (SUs).
 * */
public class SoftwareUpgradeConfigForm extends UnifiedMOsConfigForm<SoftwareUpgradePanel> {
	
	/**
	 * Initial pause in milliseconds before the first poll after an upload; zero means
	 * waitForUpEquipment starts polling at once.
	 */
	private static final int WAIT_INITIAL_TIME_AFTER_UPLOAD = 0;
	/**
	 * Set to true once the Run dialog has been handled, even when the user cancelled it; fillUI
	 * reads it to enable the Log button on later refreshes.
	 */
	private Boolean isSWFinished = false;

	/**
	 * Filter combo index meaning no filter; also used as the case label for that index in
	 * addSUDeviceTableRow and as the filter value passed for the AU row.
	 */
	public static final int FILE_NAME_NONE = 0;
	
	// table columns index
	public static final int SELECT_COLUMN 			= 5;
	/**
	 * Column layout shared by both tables: 0 name, 1 MAC, 2 main, 3 shadow, 4 running version, 5
	 * the Boolean select check box, and 6 the status text, which setRowStatusSU and setRowStatusAU
	 * address with a literal index.
	 */
	private static final int RUNNING_SW_VERSION_COL 	= 4;
	private static final int SHADOW_SW_VERSION_COL 	= 3;
	private static final int MAIN_SW_VERSION_COL 	= 2;
	private static final int MAC_ADDRESS_COL 		= 1;
	private static final int NAME_COL 				= 0;
	
 	private static final Logger logger = Logger.getLogger(SoftwareUpgradeConfigForm.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SoftwareUpgradeConfigForm.class);
	
	// File operations
	public static final int OP_NONE 				=  0; // No operation
	/**
	 * Operation codes stored as ComboItem values in the operation combos; initializeAUSUOperations
	 * adds them in this order, so combo index equals code and index 0 is OP_NONE, which
	 * setRunBtnStatus treats as no operation chosen.
	 */
	public static final int OP_LOAD_TO_SHADOW 	=  1; // Load file to shadow without activating it
	public static final int OP_RUN_FROM_SHADOW 	=  2; // Run file from shadow
	public static final int OP_SET_MAIN 			=  3; // Set shadow to Main
	
	/**
	 * Each timing is read once from a JVM system property by Integer.getInteger, with the default
	 * used when the property is absent; 45*1000 is 45 s to wait for the shadow version to show the
	 * uploaded file, and 120*1000 is 120 s for the device to answer after a reset.
	 */
	private static final Integer WAIT_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.gui.configuration.waitMaxTimeAfterUpload", 45*1000); // ms
	private static final Integer WAIT_TIME_AFTER_RESET = Integer.getInteger("com.melletec.vl.gui.configuration.waitMaxTimeAfterReset", 120*1000); // ms
	
	/**
	 * Pause between polls in waitForUpEquipment; with the defaults an upload wait polls at about
	 * 0, 10, 20, 30 and 40 s before the 45 s limit ends the loop. The reset value also serves as
	 * the initial sleep before polling starts after a reset.
	 */
	private static final Integer WAIT_POLLING_TIME_AFTER_UPLOAD = Integer.getInteger("com.melletec.vl.gui.configuration.waitPollingTimeAfterUpload", 10*1000); // ms
	private static final Integer WAIT_POLLING_TIME_AFTER_RESET = Integer.getInteger("com.melletec.vl.gui.configuration.waitPoolingTimeAfterReset", 10*1000); // ms

	/**
	 * Pool size for the SU phase, overridable by a system property like the timings above.
	 */
	private static final int FIXED_POOL_THREADS_NUM = Integer.getInteger("com.melletec.vl.gui.configuration.fixedThreadPool", 10);
	/**
	 * The AU phase runs its tasks on a pool of one thread by default.
	 */
	private static final int FIXED_POOL_THREADS_NUM_FOR_AU = Integer.getInteger("com.melletec.vl.gui.configuration.fixedThreadPoolForAU", 1);
	/**
	 * Wait bounds in seconds, multiplied by the number of pool-sized batches and passed to
	 * ExecutorUtils.shutdownAndWait; 10*60 gives 600 s per batch.
	 */
	private static final int THREAD_WAIT_SECONDS = Integer.getInteger("com.melletec.vl.gui.configuration.threadWaitSecs", 10*60);	
	private static final int THREAD_WAIT__AFTER_ONE_DEVICE = Integer.getInteger("com.melletec.vl.gui.configuration.threadWaitSecsAfterOneDevice", 10*60);	
	
	/**
	 * Base used by getFormattedSoftwareVersionAsLong, one digit of this base per dotted part;
	 * comparisons only hold while every part stays below 10000, since a larger part spills into
	 * the next one.
	 */
	public static final int MAX_VERSION_NUMBER = 10000;
	/**
	 * Files of 20*1024*1024 = 20971520 bytes or more are not read by getFileContentAsByte, which
	 * makes uploadFile report failure for them.
	 */
	public static final int MAX_UPLOAD_FILE_SIZE = 20*1024*1024; // 20M;
	
	/**
	 * Built from the com.melletec.home system property; if it is unset, string concatenation makes
	 * the path start with the text null. The log path is not final: choosing a log file in either
	 * window reassigns it, and because it is static the new folder is shared by every instance of
	 * this form.
	 */
	private static String DEFAULT_FIRMWARE_PATH = System.getProperty("com.melletec.home") + "/filesystem/firmware/vl";
	private static String DEFAULT_FIRMWARE_LOG_PATH = System.getProperty("com.melletec.home") + "/filesystem/firmware";
	
	public static final String FIRMWARE_PATH = "firmware/vl";
	
	/** Normalize text style for new lines */
	private static String LINE_SEPARATOR;
	static {
		// Falls back to a plain newline when the property is missing, so log text and file lines
		// always end with a non-null separator.
		String separator = System.getProperty("line.separator");
		if (null == separator) {
			separator = "\n";
		}
		LINE_SEPARATOR = separator;
	}
	
	// Filter text
	private String filterString = "";	
	
	// SU table entries indexed by MAC address
	private HashMap<String, VlAUNewAdbEntry> entriesSUIndex = new HashMap<String, VlAUNewAdbEntry>();
	
	/**
	 * Both maps are keyed by the MAC text exactly as shown in the table's MAC column, in
	 * dash-separated form, so getSUfromRow and getAUfromRow can go from a row back to its object;
	 * each is cleared and rebuilt whenever its table is refilled, so it holds only the rows
	 * currently visible.
	 */
	private HashMap<String, VlEquipment> entriesAUIndex = new HashMap<String, VlEquipment>();
	
	/**
	 * Log window panel, created once by getPanelLog and reused by both the Run and the Log
	 * windows; its Abort and Open listeners are attached once, at creation.
	 */
	SoftwareUpgradePanelLog panelLog; 
	/**
	 * Wraps the log panel's text area; created on first use by initMultiLog, which needs panelLog
	 * to exist first. Worker tasks write to it concurrently through addToLog.
	 */
	private TextAreaMultiThreading multiLog;
		
	/**
	 * Replaced by a new fixed pool at the start of each phase that has selected rows, so it refers
	 * only to the pool of the latest phase.
	 */
	private ExecutorService executor; 
		
	/**
	 * Volatile because the worker thread writes these while the Swing event thread reads or sets
	 * them: close handlers refuse to dispose the window while swupIsRunning is true, and the Abort
	 * button sets swupAbort, which runDeviceSoftwareUpgrade checks once per device before any
	 * work, so devices already past that check run to the end.
	 */
	private volatile boolean swupIsRunning = false; // indicates if swup is processing
	private volatile boolean swupAbort = false; // swup was aborted by user
	
	// file choosers for SU and AU
	private SimpleFileChooser auFileChooser = new SimpleFileChooser(DEFAULT_FIRMWARE_PATH, new FileFilter() {
		public String getDescription() {
			return i18n.translateString("SWUPFileFilterAU");
		}
		
		// Directories always pass so the user can navigate; files pass only when the name begins
		// with an upper-case A, as startsWith is case-sensitive.
		public boolean accept(File file) {
			if (file.isDirectory()) {
				return true;
			}
			if (file.getName().startsWith("A")) {
				return true;
			}
			return false;
		}
	});
	
	/**
	 * Same rule as the AU chooser, except that files must begin with an upper-case S.
	 */
	private SimpleFileChooser suFileChooser = new SimpleFileChooser(DEFAULT_FIRMWARE_PATH, new FileFilter() {
		public String getDescription() {
			return i18n.translateString("SWUPFileFilterSU");
		}
		
		public boolean accept(File file) {
			if (file.isDirectory()) {
				return true;
			}
			if (file.getName().startsWith("S")) {
				return true;
			}
			return false;
		}
	});
	
	// Unit types that are not listed for software upgrade
	private final int[] restrictedSWUpgrTypes = {
		23,
		29,
		30,
		31
	};
	
	/**
	 * Resets a file combo to a fixed layout that later code relies on: index 0 is an empty string
	 * meaning no file, index 1 is the chooser component itself, and any names from fileList
	 * follow.
	 */
	private void fillComboFiles(JComboBox cmb, Object[] fileList, final SimpleFileChooser sfc) {
		// prepare combo box
		cmb.setMaximumRowCount(5);
		cmb.removeAllItems();
		// The empty first item is what runSoftwareUpgrade reads as no file, which
		// runDeviceSoftwareUpgrade then skips with SWUPmsgNoFile when an operation is chosen.
		cmb.addItem("");
		cmb.addItem(sfc);
		
		cmb.addActionListener(new ActionListener(){

			// Selecting index 1 swaps in an editor whose component is the chooser itself and makes
			// the combo editable, so the chooser appears in place; any other selection restores a
			// plain, non-editable editor. runSoftwareUpgrade reads the path from the chooser with
			// getText when index 1 is selected.
			public void actionPerformed(ActionEvent event) {
				if(event.getSource() == cmb) {
					if(cmb.getSelectedIndex() == 1) { // It's SimpleFileChooser
						cmb.setEditor(new BasicComboBoxEditor(){
							public Component getEditorComponent(){
								return (Component) cmb.getSelectedItem();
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

		// add filenames to cmb
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				cmb.addItem(fileList[i]);
			}
		}
		// Starts with no file chosen, which keeps the operation combo disabled and Run off until a
		// file is picked.
		cmb.setSelectedIndex(0); // no selection.
	}
	
	/**
	 * Disables Run, enables Log and returns true in every case.
	 */
	public boolean forceRefresh() {
		getUI().getBtnRun().setEnabled(false);
		getUI().getBtnLog().setEnabled(true);
		return true;
    }

	
	/**
	 * Returns false in every case; upgrades start only through the Run button listener.
	 */
	public boolean canApply() {
		return false;
    }
	
	public String getTitle() {
		return "SWUPSoftwareUpgrade";
    }
	/**
	 * Requests all new ADB entries of the AU.
	 * */
	public List<UnifiedMORequest> getManagedObjectRequests() {
        // A single request for every VlAUNewAdbEntry under the context, with the wildcard index;
        // fillTableSU reads the answer as managedObjects.get(0), so this request must stay first
        // in the list.
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
        moRequests.add(0, ctx.createRequest("BS", com.melletec.vl.mo.VlAUNewAdbEntry.class, "*"));
        return moRequests;
    }
	
	/**
	 * Rebuilds the operation combos, both file combos and both tables on each refresh. Run stays
	 * disabled until setRunBtnStatus sees a file and an operation chosen; Log is enabled only once
	 * isSWFinished has been set.
	 */
	public void fillUI(List<Object> managedObjects) {
		fillOperCombos();		
		fillComboFiles(getUI().getCmbAUFiles(), null, auFileChooser);
		fillComboFiles(getUI().getCmbSUFiles(), null, suFileChooser);

		// Each fill clears its table and its MAC index before adding rows, so the indexes always
		// match what is shown.
		fillTableSU();
		fillTableAU();
		
		SoftwareUpgradePanel ui = getUI();
		ui.getBtnRun().setEnabled(false);
		

		if (isSWFinished)
			ui.getBtnLog().setEnabled(true);
		else
			ui.getBtnLog().setEnabled(false);
    }
	
	/**
	 * Method aggregates all the listeners and methods.
	 * */
	protected SoftwareUpgradePanel initUIComponent() {

		// Every listener is wired once here, when the panel is created.
		final SoftwareUpgradePanel softwareUpgradePanel = new SoftwareUpgradePanel(this);
		
		// Text edits refill the SU table; changedUpdate stays empty because plain text fields
		// report content changes only through insert and remove events.
		softwareUpgradePanel.getTxtFilter().getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {}
			
			public void insertUpdate(DocumentEvent e) {
				updateTable(e);
			}
			
			public void removeUpdate(DocumentEvent e) {
				updateTable(e);
			}
			
			private void updateTable(DocumentEvent e) {
				try {
					filterString = e.getDocument().getText(0, e.getDocument().getLength()).trim();
				} catch (BadLocationException e1) {
					e1.printStackTrace();
				}
				
				fillTableSU();
			}
			
		});
		
		// Changing the filter column refills the SU table with the same text applied to the newly
		// chosen column.
		softwareUpgradePanel.getCmbFilterBy().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				softwareUpgradePanel.revalidate();
				fillTableSU();
			}
		});
		
		// add listener to table
		softwareUpgradePanel.getTableSUModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				int row = e.getFirstRow();
		        try {

		        	String result = (String)softwareUpgradePanel.getTableSUModel().getValueAt(row, 6);
		        	((Boolean)softwareUpgradePanel.getTableSUModel().getValueAt(row, SELECT_COLUMN)).booleanValue();
		           
		        } catch (Exception ex) {
		        } 
			}
		});

		softwareUpgradePanel.getBtnRun().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				openRunFrame();
			}
		});
		
		softwareUpgradePanel.getBtnLog().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				openLogFrame();
			}
		});
		
		// Choosing a file enables or disables the matching operation combo and then rechecks Run;
		// changing an operation only rechecks Run.
		softwareUpgradePanel.getCmbAUFiles().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				setAUCmbOpStatus();
				setRunBtnStatus();
			}
		});
		
		softwareUpgradePanel.getCmbSUFiles().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				setSUCmbOpStatus();
				setRunBtnStatus();
			}
		});
		
		softwareUpgradePanel.getCmbAUOp().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				setRunBtnStatus();
			}
		});
		
		softwareUpgradePanel.getCmbSUOp().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				setRunBtnStatus();
			}
		});
		
		// Prepare PopUp table		
        softwareUpgradePanel.getTableSU().addMouseListener(new MouseAdapter() {
        	// Both press and release are checked because Swing reports the popup trigger on
        	// different mouse events depending on the platform.
        	public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

        	public void mousePressed(MouseEvent e) {
                showPopup(e);
            }
        	
            public void showPopup(MouseEvent e) {
                if (e.isPopupTrigger()) {
                	JTable source = (JTable)e.getSource();
                    int row = source.rowAtPoint( e.getPoint() );
                    int column = source.columnAtPoint( e.getPoint() );

                    // Selects the row under the pointer first, so enableSUPopup and the menu
                    // actions read that row through getSelectedRow.
                    source.changeSelection(row, column, false, false);
                    enableSUPopup();
                    softwareUpgradePanel.getPopupMenuSU().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        
        // Each menu item delegates to one actionItem method; all of them change only the select
        // column of the SU table.
        softwareUpgradePanel.getItemSUSelectAll().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAll();
			}
		});
        softwareUpgradePanel.getItemSUUnselectAll().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUUnselectAll();
			}
		});
        softwareUpgradePanel.getItemSUInvertSelection().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUInvertSelection();
			}
		});
        softwareUpgradePanel.getItemSUSelectUp().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectUp();
			}
		});
        softwareUpgradePanel.getItemSUUnselectUp().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUUnselectUp();
			}
		});
        softwareUpgradePanel.getItemSUSelectDown().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectDown();
			}
		});
        softwareUpgradePanel.getItemSUUnselectDown().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUUnselectDown();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithVersion().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithVersion();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithVersionAndNewer().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithVersionAndNewer();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithVersionAndOlder().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithVersionAndOlder();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithShadowVersion().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithShadowVersion();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithShadowVersionAndNewer().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithShadowVersionAndNewer();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithShadowVersionAndOlder().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithShadowVersionAndOlder();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithRunningVersion().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithRunningVersion();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithRunningVersionAndNewer().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithRunningVersionAndNewer();
			}
		});
        softwareUpgradePanel.getItemSUSelectAllWithRunningVersionAndOlder().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				actionItemSUSelectAllWithRunningVersionAndOlder();
			}
		});
        
		return softwareUpgradePanel;
	}

	/**
	 * The operation combo is usable only when an entry other than index 0 is selected; index 1,
	 * the chooser, counts as a file even before a path is typed.
	 */
	private void setAUCmbOpStatus() {
		Integer index = getUI().getCmbAUFiles().getSelectedIndex();
		if(0 == index)
			getUI().getCmbAUOp().setEnabled(false);
		else
			(getUI()).getCmbAUOp().setEnabled(true);
	}

	private void setSUCmbOpStatus() {
		Integer index = getUI().getCmbSUFiles().getSelectedIndex();
		if(0 == index)
			getUI().getCmbSUOp().setEnabled(false);
		else
			(getUI()).getCmbSUOp().setEnabled(true);
	}	
	
	/**
	 * Run is enabled when at least one table has both a file and an operation: for example AU file
	 * index 2 with AU operation 0 and SU file index 1 with SU operation 3 enables Run through the
	 * SU side alone.
	 */
	private void setRunBtnStatus() {
		Integer fileAUIndex = getUI().getCmbAUFiles().getSelectedIndex();
		Integer fileSUIndex = getUI().getCmbSUFiles().getSelectedIndex();
		Integer opAUIndex = getUI().getCmbAUOp().getSelectedIndex();
		Integer opSUIndex = getUI().getCmbSUOp().getSelectedIndex();
		
		if (!(((0 != fileAUIndex) && (0!= opAUIndex)) || ((0 != fileSUIndex) && (0 != opSUIndex)))) {
			getUI().getBtnRun().setEnabled(false);
		} else {
			getUI().getBtnRun().setEnabled(true);
		}
	}	
	
	/**
	 * Reads the MAC shown in the row, finds the ADB entry indexed under it by fillTableSU, and
	 * hands it with the context's AU to VlEquipmentUtil.lightCreateOrUpdateVlEquipment as a VlSU.
	 * Relies on entriesSUIndex having been built from the same table contents.
	 */
	private VlEquipment getSUfromRow(int row) throws ServiceException {
		String macAddr = getTableSUMAC(row);
		VlAUNewAdbEntry entry = entriesSUIndex.get(macAddr);
		VlAU au = (VlAU)ctx.getEquipment();

		VlEquipment device = VlEquipmentUtil.lightCreateOrUpdateVlEquipment(entry, au, VlSU.class);
		return device;
	}	
		
	/**
	 * Returns the reloaded AU equipment stored by fillTableAU, or null when the row's MAC is not
	 * indexed.
	 */
	private VlEquipment getAUfromRow(int row) {
		String macAddr = getTableAUMAC(row);
		VlEquipment device = entriesAUIndex.get(macAddr);
		return device;
	}	
	
	
	/**
	 * Prepares the log panel for a run, with Abort visible and Close visible but disabled until
	 * the run ends, asks whether to save a log, then starts runSoftwareUpgrade on a new thread and
	 * shows the log window.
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
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String logFile = DEFAULT_FIRMWARE_LOG_PATH + "/" + 
			(ipAddr + "_" + dateFormat.format(new Date())).replaceAll("[ .:/]+", "_") + ".log";
		
		// Must come after getPanelLog, since the multi-thread log is built around panelLog's text
		// area.
		initMultiLog();
		
		Window parent = getParentWindow(getUI());
		
		// ask to save log
		Object[] options = { 
			i18n.translateString("SWUPLogSaveYes"),
			i18n.translateString("SWUPLogSaveNo"),
			i18n.translateString("SWUPLogSaveCancel")
		};
		// Cancel, at option index 2, is the default button; choosing it or closing the dialog,
		// which returns -1, reaches the default branch, which starts nothing.
		int choice = JOptionPane.showOptionDialog(parent, 
			i18n.translateString("SWUPLogSaveTo"), i18n.translateString("SWUPRun"),
			JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
		    options, options[2]);
		JFrame modalFrame = FrameUtil.createModalFrame(parent);
		
		switch (choice) {
		// With YES and an approved file the run logs to that file, and the file's folder becomes
		// the new default log folder.
		case JOptionPane.YES_OPTION:	// YES				
			// show file chooser and do what expected
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setSelectedFile(new File(logFile));
			int returnVal = fileChooser.showSaveDialog(parent);
			File file = null;
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = fileChooser.getSelectedFile();
				logFile = file.getAbsolutePath();
				DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
				file = new File(logFile);
				// Names longer than 104 characters show an error and leave the switch without
				// starting a run.
				if (file.getName().length() > 104) {
					FrameUtil.showError(parent, i18n.translateString("invalidFileName"), i18n.translateString("Error"));
					break;				
				}

				// The log text starts with the file path and a blank line.
				multiLog.setText(logFile + LINE_SEPARATOR + LINE_SEPARATOR);
				
				try {
					// The writer is opened here and closed by the worker thread after
					// runSoftwareUpgrade returns; if opening fails, the error is logged and no run
					// starts.
					final FileWriter logBuff = new FileWriter(logFile);
					
					new Thread() {
						public void run() {
							runSoftwareUpgrade(logBuff);
							try {
								logBuff.close();
							} catch (IOException ioe) {
								logger.error("can't close log file", ioe);
							}
						}
					}.start();
					displayFrame(modalFrame, i18n.translateString("SWUPRun"), panelLog, 400, 400);
				} catch (IOException ioe) {
					logger.error("can't open log file", ioe);
				}
				
				break;
			}
			// no log file chosen: continue without a log file
				
		case JOptionPane.NO_OPTION:	// NO 
			// Reached by NO and by YES when the save dialog was not approved; runs with a null
			// writer, which appendToLogFile ignores.
			multiLog.setText(i18n.translateString("SWUPLogNoFile") + LINE_SEPARATOR + LINE_SEPARATOR);

			new Thread() {
				public void run() {
					runSoftwareUpgrade(null);
				}
			}.start();	
			
			displayFrame(modalFrame, i18n.translateString("SWUPRun"), panelLog, 400, 400);

			break;
		
		default:
			break;
		}
		
		// Runs whatever the dialog choice was, so even a cancelled Run enables the Log button on
		// the refresh that follows.
		isSWFinished = true;
		doRefresh();
		
	}
	
	/**
	 * Body of the worker thread: resets the abort flag, marks the run as active, reads the chosen
	 * file for each table and then runs the SU phase and, once it has returned, the AU phase.
	 * files[0] holds the AU file and files[1] the SU file.
	 */
	private void runSoftwareUpgrade(FileWriter logFile) {
		swupIsRunning = true;
		swupAbort = false;
				
		panelLog.getProgressBar().setIndeterminate(true);
		
		try {
			multiLog.append(logStatus("", "SWUPmsgStarted", 2));
			appendToLogFile(logFile, logStatus("", "SWUPmsgStarted", 2));
			
			String[] files = new String[2];
			SoftwareUpgradePanel	ui = getUI(); 
			
			// AU file selected
			if (ui.getCmbAUFiles().getSelectedIndex() == 1) {
				// SimpleFileChooser combo is selected then get the file from it.
				files[0] = ((SimpleFileChooser)ui.getCmbAUFiles().getSelectedItem()).getText();
			} else {
				// typed name in normal JComboBox
				files[0] = (String)ui.getCmbAUFiles().getSelectedItem();
			}

			// SU file selected
			if (ui.getCmbSUFiles().getSelectedIndex() == 1) {
				// SimpleFileChooser combo is selected then get the file from it.
				files[1] = ((SimpleFileChooser)ui.getCmbSUFiles().getSelectedItem()).getText();
			} else {
				// typed name in normal JComboBox
				files[1] = (String)ui.getCmbSUFiles().getSelectedItem();
			}
			
			// The SU phase runs to completion, including its pool wait, before the AU phase
			// begins.
			runSUSWUpgrade(logFile, files);
			runAUSWUpgrade(logFile, files);
		} catch (Exception e) {
			logger.error(e);
		} finally {
			// Clearing swupIsRunning lets the Close button and the window close handler dispose
			// the log window; Close is enabled and Abort disabled to match.
			swupIsRunning = false;
			
			panelLog.getProgressBar().setIndeterminate(false);
			
			panelLog.getBtnLogClose().setEnabled(true);
			panelLog.getBtnLogAbort().setEnabled(false);
			
			multiLog.append(logStatus("", "SWUPmsgFinished", 2));
			appendToLogFile(logFile, logStatus("", "SWUPmsgFinished", 2));
		}
	}
	
	/**
	 * This method performs the software update for AU only.
	 */
	private void runAUSWUpgrade(final FileWriter logFile, 
								final String[] files) {
		// Same two passes as runSUSWUpgrade, applied to the AU table, which fillTableAU fills with
		// one row, on a pool of FIXED_POOL_THREADS_NUM_FOR_AU threads.
		multiLog.append(logStatus("", "startAUUpgrade", 2));
		appendToLogFile(logFile, logStatus("", "startAUUpgrade", 2));
		
		int rows = getUI().getTableAUModel().getRowCount();
		
		// count selected rows
		int selectedRows = 0;
		// First pass marks selected rows as waiting, clears the status of the rest and counts the
		// selection; a null select value counts as unselected.
		for (int i = 0; i < rows; i++) {
			Boolean selected = getTableAUSelectedStatus(i);
			if (selected == null  ||  !selected) {
				setRowStatusAU("", i);
			} else {
				setRowStatusAU("SWUPmsgWAIT", i);
				selectedRows++;
			}
		}
		
		if (selectedRows == 0) {
			multiLog.append(logStatus("", "SWUNoAUSelected", 2));
			appendToLogFile(logFile, logStatus("", "SWUNoAUSelected", 2));
		} else {
			// A new pool per run, with one task for each selected row.
			executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM_FOR_AU);

			rows = getUI().getTableAUModel().getRowCount();
			int threadsCount = 0;
			for (int i = 0; i < rows; i++) {
				Boolean selected  = getTableAUSelectedStatus(i);
				if (selected != null && selected) {
					try{
						final int rowIndex = i;
						executor.execute(new Runnable() {
							public void run() {
								logger.debug("Starting thread [" + rowIndex + "] for SW upgrade ...");
								// Device, operation and file are resolved inside the task when it
								// starts, so the operation is the one shown in the AU operation
								// combo at that moment.
								VlEquipment vlDevice = getAUfromRow(rowIndex);
								Object opValue = ((ComboItem)(getUI()).
										getCmbAUOp().getSelectedItem()).getValue();

								runDeviceSoftwareUpgrade(vlDevice, rowIndex, files[0], 
										(Integer)opValue, logFile, "AU");
								// After the operation the device's stored software versions are
								// refreshed, so the table shows them on the next refill.
								synchEquipManager(vlDevice);
								logger.debug("Ending thread [" + rowIndex + "] for SW upgrade ...");
							}
						});
						threadsCount++;
					} catch(Exception e) {
						setRowStatusSU("SWUPmsgNOTSTARTED", i);
						logger.error(e);
					}
				}
			}	
			
			// Wait bound in seconds: one THREAD_WAIT__AFTER_ONE_DEVICE per batch of
			// FIXED_POOL_THREADS_NUM tasks, rounded up. With one task and the defaults, (0 / 10 +
			// 1) * 600 = 600 s.
			int secondsToWait = ((threadsCount - 1) / FIXED_POOL_THREADS_NUM + 1) * THREAD_WAIT__AFTER_ONE_DEVICE;
			logger.debug("Trying to shutdown current threads for SW upgrade in " + secondsToWait + "sec");
			ExecutorUtils.shutdownAndWait("SWUP AU", executor, secondsToWait);
			logger.debug("All threads for SW upgrade stopped.");
		}
				
		// show info - finished
		logger.debug("Notifying user that the SW upgrade has finished.");
		multiLog.append(logStatus("", "endAUUpgrade", 2));
		appendToLogFile(logFile, logStatus("", "endAUUpgrade", 2));

	}
	
	/** Method sets the table, then iterates (depending on the user selection)
	 *  and runs the upgrade of each selected device on a thread pool.
	 * */
	private void runSUSWUpgrade(final FileWriter logFile, final String[] files) {
		// Marks every row first so the user sees which devices will be processed, then submits one
		// task per selected row to a pool of FIXED_POOL_THREADS_NUM threads and blocks the worker
		// thread in shutdownAndWait.
		int rows = getUI().getTableSUModel().getRowCount();
				
		// count selected rows
		int selectedRows = 0;
		for(int i = 0; i < rows; i++) {
			Boolean selected = getTableSUSelectedStatus(i);
			if (selected == null  ||  !selected) {
				setRowStatusSU("", i);
			} else {
				setRowStatusSU("SWUPmsgWAIT", i);
				selectedRows++;
			}
		}

		if (selectedRows == 0) {
			multiLog.append(logStatus("", "SWUNoSUSelected", 2));
			appendToLogFile(logFile, logStatus("", "SWUNoSUSelected", 2));
		} else {
			executor = Executors.newFixedThreadPool(FIXED_POOL_THREADS_NUM);

			rows = getUI().getTableSUModel().getRowCount();
			
			int threadsCount = 0;
			// Runs the operation for each selected SU
			for (int i = 0; i < rows; i++) {
				Boolean selected  = getTableSUSelectedStatus(i);
				if (selected != null  &&  selected) {
					try{
						final int rowIndex = i;
						executor.execute(
							new Runnable() {
								public void run() {
									VlEquipment vlDevice;
									try {
										// If the row cannot be turned into equipment, only Error
										// goes to the log file and the row keeps its waiting
										// status, since runDeviceSoftwareUpgrade is never called
										// for it.
										vlDevice = getSUfromRow(rowIndex);
										Object opValue = ((ComboItem)(getUI()).
												getCmbSUOp().getSelectedItem()).getValue();

										runDeviceSoftwareUpgrade(vlDevice, rowIndex, files[1], 
												(Integer)opValue, logFile, "SU");
										synchEquipManager(vlDevice);
									} catch (ServiceException e) {
										e.printStackTrace();
										appendToLogFile(logFile, logStatus("","Error", 2));
									}
								}
							}
						);
						threadsCount++;
					} catch(Exception e) {
						setRowStatusSU("SWUPmsgNOTSTARTED", i);
						logger.error(e);
					}
				} else {
					setRowStatusSU("", i);
				}
			}
			
			// Wait bound: THREAD_WAIT_SECONDS per batch of pool-size tasks. With 25 selected rows
			// and the defaults, (24 / 10 + 1) * 600 = 1800 s.
			ExecutorUtils.shutdownAndWait("SWUP AU", executor, ((threadsCount - 1) / FIXED_POOL_THREADS_NUM + 1) * THREAD_WAIT_SECONDS);

		}
	}
	
	/** This method displays in a pop-up window when the Log button is pressed. */
	private void openLogFrame() {
		
		// Shows the log window for reading saved logs: only Open and Close are visible, and the
		// progress bar and autoscroll box are hidden.
		JFrame modalFrame = FrameUtil.createModalFrame(getParentWindow(getUI()));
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
		
		// Must follow getPanelLog, for the same reason as in openRunFrame.
		initMultiLog();
		
		displayFrame(modalFrame, i18n.translateString("SWUPLog"), panelLog, 400, 400);
	}
	
	// show window in the center
	// has it's own close button
	/**
	 * Method defines the properties of the log pop up window
	 * */
	private void displayFrame(JFrame frame,
			                  String title, 
			                  JPanel panel, 
			                  int width, 
			                  int height) {
		// Shared by both windows. Closing goes through handlers that dispose the frame only while
		// no upgrade runs, so the log window stays open until the worker finishes.
		frame.setTitle(title);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					if (!swupIsRunning) {
						frame.dispose();
					}
				}
			}
		);
		
		// panelLog is reused across windows, so earlier Close and autoscroll listeners are removed
		// before adding ones bound to this frame; otherwise old listeners would act on earlier
		// frames. Abort and Open are left alone because getPanelLog adds them once.
		removeActionListeners(panelLog.getBtnLogClose());
		panelLog.getBtnLogClose().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!swupIsRunning) {
						frame.dispose();
						return;
					}
				}
			}
		);
		
		removeActionListeners(panelLog.getCheckAutoscroll());
		panelLog.getCheckAutoscroll().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					multiLog.setAutoscroll(((JCheckBox)e.getSource()).isSelected());
				}
			}
		);
		
		// Snaps the frame back to width by height whenever it is resized below that size.
		frame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (frame.getWidth() < width || frame.getHeight() < height) {
					frame.setSize(width, height);
				}
			}
        });
		
		frame.getContentPane().add(panel);
		
		// center
		int maxWidth = (int)frame.getGraphicsConfiguration().getBounds().getWidth();
		int maxHeight = (int)frame.getGraphicsConfiguration().getBounds().getHeight();
		frame.setSize(width, height);
		frame.setMinimumSize(new Dimension(width, height));
		// Centers on the frame's screen: for a 1920 by 1080 screen and a 400 by 400 frame the
		// top-left corner lands at 760, 340.
		frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
		try {
			frame.setVisible(true);
		} catch (NullPointerException npe) {
		}
	}
	
	/** Method removes action listeners for a specific graphic button. */
	private void removeActionListeners(AbstractButton button) {
		// Removes every action listener on the button, including any the panel itself added.
		for (ActionListener listener : button.getActionListeners()) {
			button.removeActionListener(listener);
		}
	}
	
	/**
	 * Creates the log panel on the first call only; listeners added here are therefore attached
	 * once and serve every later window.
	 */
	private SoftwareUpgradePanelLog getPanelLog() {
		if (panelLog == null) {
			panelLog = new SoftwareUpgradePanelLog();
			panelLog.getBtnLogAbort().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						swupAbort = true;
					}
				}
			);
			
			panelLog.getBtnLogOpen().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Opens in the last log folder used; the chosen file's bytes are shown
						// after its path, and its folder becomes the new default.
						JFileChooser fileChooser = new JFileChooser(DEFAULT_FIRMWARE_LOG_PATH);

						int returnVal = fileChooser.showOpenDialog(panelLog);

						if (returnVal == JFileChooser.APPROVE_OPTION) {
							File file = fileChooser.getSelectedFile();
							multiLog.setText(file.getAbsolutePath() + LINE_SEPARATOR + LINE_SEPARATOR + new String(getFileContentAsByte(file)));
							DEFAULT_FIRMWARE_LOG_PATH = file.getParent();
						}
					}
				}
			);
		}
		
		return panelLog;
	}
	
	/**
	 * Created once and bound to the text area of the panelLog present at that time.
	 */
	private void initMultiLog() {
		if (multiLog == null) {
			multiLog = new TextAreaMultiThreading(panelLog.getTxtAreaLog());
		}
	}
	
	/**
	 * Returns the nearest Window containing comp, or null when comp is not inside one.
	 */
	private Window getParentWindow(Component comp) {
		Window window = (Window) SwingUtilities.getAncestorOfClass(Window.class, comp);
		return window;
	}
	
	/**
	 * Reloads the context equipment from the entity manager by class and id so the row shows
	 * stored versions, then adds it as the only row, index 0, and indexes it by its dash-separated
	 * MAC.
	 */
	private void fillTableAU() {
		SoftwareUpgradePanel panel = getUI();
		VlEquipment auDevice = (VlEquipment) ctx.getEquipment();
		auDevice = (VlEquipment) ServiceRegistry.getEntityManagerService().get(auDevice.getClass(), auDevice.getId());		
		
		SimpleRowTableModel tModel = panel.getTableAUModel();
		tModel.clearTable();
		
		entriesAUIndex.clear();
		String macAddr = VlGUIUtil.convertMacAddress(auDevice.getMACAddress(), "-");
		addDeviceTableRow(tModel, 0, auDevice, FILE_NAME_NONE, "");
		entriesAUIndex.put(macAddr, auDevice);
		
	}
	
	/** This method fills the table with the content that should appear,
	 * depending on the choice of the filter menu. */
	public void fillTableSU() {
		// Rebuilds the SU table from the entries fetched by the request at index 0; each entry
		// goes through addSUDeviceTableRow, which adds one row or none depending on unit type and
		// filter.
		SoftwareUpgradePanel panel = getUI();
		Integer filterType = panel.getCmbFilterBy().getSelectedIndex();
		String filterText = panel.getTxtFilter().getText();
		SimpleRowTableModel tModel = panel.getTableSUModel();

		tModel.clearTable();
		
		int rowTableCount = 0;
		entriesSUIndex.clear();		

		int row = 0;
		String macAddr = "";
		
		// Index 0 matches the single request built in getManagedObjectRequests.
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>)managedObjects.get(0);
		Collection<VlAUNewAdbEntry> auNewAdbInstances = auNewAdbEntryMO.getInstances();
		for (VlAUNewAdbEntry auAdbEntryInstance : auNewAdbInstances) {
			
			addSUDeviceTableRow(tModel, row, auAdbEntryInstance, filterType, filterText);
			
			rowTableCount = tModel.getRowCount();
			macAddr = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			
			//if a row was added, index the entry and move to the next row index
			//else do not increase current row index
			if(row < rowTableCount){
				// row follows the model's row count: if entries A, B and C arrive and B is
				// filtered out, A goes to row 0, row stays 1 after B, and C goes to row 1, with
				// only A and C indexed.
				entriesSUIndex.put(macAddr, auAdbEntryInstance);
				row = rowTableCount;
			}
			
		}
	}	
	
	/** fill table with data*/
	private void addDeviceTableRow(SimpleRowTableModel tModel, int row, VlEquipment device, Integer filterType, String filterText) {
		// filterType and filterText are not applied; the AU row is always added unfiltered.
		addNoneFilteredRow(tModel, row, device);
	}
	
	private void addSUDeviceTableRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, Integer filterType, String filterText) {
		// Unit types listed in restrictedSWUpgrTypes never get a row. The check reads exactly
		// indexes 0 to 3, so adding a type to the array also needs a clause here.
		if (auAdbEntryInstance.getBrzaccVLNewAdbUnitType() != restrictedSWUpgrTypes[0]
				&& auAdbEntryInstance.getBrzaccVLNewAdbUnitType() != restrictedSWUpgrTypes[1]
		   		&& auAdbEntryInstance.getBrzaccVLNewAdbUnitType() != restrictedSWUpgrTypes[2]
		        && auAdbEntryInstance.getBrzaccVLNewAdbUnitType() != restrictedSWUpgrTypes[3]) {		
		// The filter combo index selects the column matched: 0 none, 1 name, 2 MAC, 3 main, 4
		// shadow, 5 running; any other index adds nothing.
		switch (filterType) {
			case FILE_NAME_NONE:
				addNoneSUFilteredRow(tModel, row, auAdbEntryInstance);
				break;
			case 1: // Name
				addNameSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
				break;
			case 2: // MAC
				addMACSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
				break;
			case 3: // Main
				addMainSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
				break;
			case 4: // Shadow
				addShadowSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
				break;
			case 5: // Running
				addRunningSWSUFilteredRow(tModel, row, auAdbEntryInstance, filterText);
				break;
			default:
				break;
		}
		}// if not restricted types
	}
	
	/**
	 * Adds one row keyed by MAC, then fills its cells at index row, which must be the index the
	 * new row receives, that is, the row count before the add. Versions are reduced to dotted
	 * digits by formatSoftwareVersion.
	 */
	private void addNoneFilteredRow(SimpleRowTableModel tModel, int row, VlEquipment device) {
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
		
		tModel.setInitialValueAt(false, row, SELECT_COLUMN);
		
	}
	
	/**
	 * Unfiltered SU row; an empty formatted shadow version, from a value with no digits, is shown
	 * as Not Available.
	 */
	private void addNoneSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance) {
		String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
		String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			
		String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
		
		String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
		if(shadowSwVersion.equals("")){
			shadowSwVersion = "Not Available";
		}
		 
			String runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());
			
			tModel.addNewRow(macAddress, true);				
			tModel.setInitialValueAt(name, row, NAME_COL);
			tModel.setInitialValueAt(macAddress, row, MAC_ADDRESS_COL);
			
			tModel.setInitialValueAt(mainSwVersion, row, MAIN_SW_VERSION_COL);
			tModel.setInitialValueAt(shadowSwVersion, row, SHADOW_SW_VERSION_COL);
			tModel.setInitialValueAt(runningSwVersion, row, RUNNING_SW_VERSION_COL);
			
			tModel.setInitialValueAt(false, row, SELECT_COLUMN);
	
	}

	private void addNameSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterName) {
		String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
		// Case-insensitive substring match on the unit name; a null name becomes empty, and an
		// empty filter matches every row because indexOf of an empty string returns 0.
		filterName = filterName.trim().toUpperCase();
		if (null == name) {
			name = "";
		}
		
		if (name.toUpperCase().indexOf(filterName) != -1) {							
			
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(shadowSwVersion.equals("")){
				shadowSwVersion = "Not Available";
			}
			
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
	
	private void addMACSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterMAC) {
		String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");		
		// The filter goes through the same MAC conversion as the table value before the substring
		// test, so both sides use the dash form.
		filterMAC = VlGUIUtil.convertMacAddress(filterMAC.toUpperCase(), "-");
		if (null == macAddress) {
			macAddress = "";
		}
		
		if (macAddress.toUpperCase().indexOf(filterMAC) != -1) {							
			
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(shadowSwVersion.equals("")){
				shadowSwVersion = "Not Available";
			}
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
	
	private void addMainSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterMainSW) {
		// A null main version stays empty, which only an empty filter matches.
		String mainSwVersion = "";
		if (null != auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion()) {			
			mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
		} 
		
		filterMainSW = filterMainSW.toUpperCase();
		if (mainSwVersion.toUpperCase().indexOf(filterMainSW) != -1) {							
			
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(shadowSwVersion.equals("")){
				shadowSwVersion = "Not Available";
			}
			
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
	
	private void addShadowSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterShadowSW) {
		String shadowSwVersion = "";
		// The null test is on the formatted value, which is null only when the device value is
		// null; that case becomes Not Available, text the filter itself can match, for example
		// AVAIL.
		if (null == formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion())) {			
			shadowSwVersion = "Not Available";
		} else {
			shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
		}
		
		filterShadowSW = filterShadowSW.toUpperCase();
		if (shadowSwVersion.toUpperCase().indexOf(filterShadowSW) != -1) {							
			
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
	
	private void addRunningSWSUFilteredRow(SimpleRowTableModel tModel, int row, VlAUNewAdbEntry auAdbEntryInstance, String filterRunningSW) {
		String runningSwVersion = "";
		// A null running version becomes empty; the match is on the digits-and-dots form, so a
		// filter of 4.2 matches 4.2.10 while V4 matches nothing.
		if (null == formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion())) {			
			runningSwVersion = "";
		} else {
			runningSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbSwVersion());
		}

		filterRunningSW = filterRunningSW.toUpperCase();
		if (runningSwVersion.toUpperCase().indexOf(filterRunningSW) != -1) {							
			
			String name = auAdbEntryInstance.getBrzaccVLNewAdbUnitName();
			String macAddress = VlGUIUtil.convertMacAddress(auAdbEntryInstance.getBrzaccVLNewAdbMacAddress(), "-");
			
			String mainSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbMainSwVersion());
			
			String shadowSwVersion = formatSoftwareVersion(auAdbEntryInstance.getBrzaccVLNewAdbShadowSwVersion());
			if(shadowSwVersion.equals("")){
				shadowSwVersion = "Not Available";
			}
			
			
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
	
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {}
	
	/**
	 * This method reads the content of a local file; returns null if it is not a file.
	 * */
	public byte[] getFileContentAsByte(File file) {
		// Returns null for anything that is not a regular file and for files of
		// MAX_UPLOAD_FILE_SIZE bytes or more; otherwise returns the bytes from a single read into
		// an array of the file's length. Exceptions are logged at debug level.
		if (!file.isFile()) {
			return null;
		}
		
		byte[] fileData = null;
		try {
			long flen = file.length();
			
			if (flen < MAX_UPLOAD_FILE_SIZE) {
				fileData = new byte[(int)flen];
				try (FileInputStream fis = new FileInputStream(file)) {
					fis.read(fileData);
				}
			}
		} catch (Exception e) {
			logger.debug("", e);
		}
		
		return fileData;
	}
	
	/**
	 * Builds one log line: the time as HH:mm:ss, a dashed separator, the translated status, a
	 * colon only when both status and message are present, the translated message, and newLines
	 * separators. Status SWUPFileStr with the file version as argument and an empty message gives
	 * the time, the dashes, the translated text with that version, and one newline.
	 */
	private String  logStatus(String status, Object[] statusVars, String message, Object[] msgVars, int newLines) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		
		String ret = timeFormat.format(new Date()) + " --- ";
		if (!"".equals(status)) {
			ret += i18n.translateString(status, statusVars);
		}
		if (!"".equals(message)) {
			if (!"".equals(status)) {
				ret += ": ";
			}
			ret += i18n.translateString(message, msgVars);
		}
		
		for (int i = 0; i < newLines; i++) {
			ret += LINE_SEPARATOR;
		}
		return ret;
	}
	
	/**
	 * Shorthand forms with no message arguments and one newline; several callers pass a message
	 * key as the status with an empty message.
	 */
	private String  logStatus(String status, Object[] vars, String message) {
		return logStatus(status, vars, message, null, 1);
	}
	
	private String  logStatus(String status, String message) {
		return logStatus(status, null, message, null, 1);
	}
	
	private String logStatus(String status, String message, int newLines) {
		return logStatus(status, null, message, null, newLines);
	}
	

	/**
	 * Writes the translated key into the given cell; called from worker tasks as well as from the
	 * setup passes.
	 */
	private void setRowStatus(SimpleRowTableModel model,
							  String status,
							  int row,
							  int column) {
		model.setValueAt(i18n.translateString(status), row, column);
	}
	
	private void resetForm() {
		SoftwareUpgradePanel ui = getUI();
		ui.getCmbAUOp().setSelectedIndex(0);
		ui.getCmbSUOp().setSelectedIndex(0);
		
		ui.getBtnRun().setEnabled(false);
		ui.getBtnLog().setEnabled(false);
		
	}


	/**
	 * Requires the action command callback to be a FormsConfigSectionView; the cast fails
	 * otherwise.
	 */
	private void doRefresh() {
		((FormsConfigSectionView)getActionCommandCallback()).refresh(true);	
	}
	
	/**
	 * Row readers cast the raw cell values: the select cell holds the Boolean set by
	 * setInitialValueAt, and version cells hold formatted text or Not Available.
	 */
	private Boolean getTableSUSelectedStatus(int row) {
		return (Boolean)(getUI()).getTableSUModel().getValueAt(row, SELECT_COLUMN);
	}
	
	private String  getTableSUMAC(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, MAC_ADDRESS_COL);
	}
	
	private String  getTableAUMAC(int row) {
		return (String)(getUI()).getTableAUModel().getValueAt(row, MAC_ADDRESS_COL);
	}
	
	private String  getTableSUName(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, NAME_COL);
	}
	
	private String  getTableAUName(int row) {
		return (String)(getUI()).getTableAUModel().getValueAt(row, NAME_COL);
	}	
	
	private String  getTableSUMainSW(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, MAIN_SW_VERSION_COL);
	}
	
	private String  getTableSUShadowSW(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, SHADOW_SW_VERSION_COL);
	}
	
	private String  getTableSURunningSW(int row) {
		return (String)(getUI()).getTableSUModel().getValueAt(row, RUNNING_SW_VERSION_COL);
	}	
	
	/**
	 * Formats the raw text first, then converts; Not Available formats to an empty string and
	 * therefore converts to 0.
	 */
	public long getSoftwareVersionAsLong(String swver) {
		return getFormattedSoftwareVersionAsLong(formatSoftwareVersion(swver));
	}
	
	/**
	 * Converts a dotted version into a comparable number, one base-10000 digit per part.
	 */
	public long getFormattedSoftwareVersionAsLong(String swver) {
		// Empty text converts to 0, which enableSUPopup and the older-than selectors treat as no
		// version.
		if ("".equals(swver)) {
			return 0;
		}
		
		// Starts at 1 and for each part multiplies by 10000, then adds the part: 4.2.10 gives
		// 10004, then 100040002, then 1000400020010. Because of the leading 1, a version with more
		// parts always gives the larger number; a part that does not parse still shifts the value
		// but adds nothing.
		long ret = 1;
		String[] parts = swver.split("[.]");
		for (int i = 0; i < parts.length; i++) {
			ret *= (long)MAX_VERSION_NUMBER;
			try {
				ret += (long)Integer.parseInt(parts[i]);
			} catch (Exception e) {}
		}
		return ret;
	}
	
	/**
	 * Keeps only the digit groups of the text, joined by dots.
	 */
	public String formatSoftwareVersion(String swver) {
		if (swver != null) {
			// The class [^01-9] matches any non-digit, so each run of non-digits becomes one
			// space; trimming and turning spaces into dots turns S4.2.10.bin into 4.2.10. Text
			// without digits becomes empty, and null stays null.
			swver = swver.replaceAll("[^01-9]+", " ");
			swver = swver.trim();
			swver = swver.replace(' ', '.');
		}
		return swver;
	}

	/**
	 * Appends to the per-device buffer and inserts the same text into the shared log under the
	 * device's MAC; synchronized on the form so concurrent tasks enter the shared log one at a
	 * time.
	 */
	private synchronized void  addToLog(StringBuffer buff, String id, String str) {
		buff.append(str);
		multiLog.insert(id, str);
	}

	/**
	 * Does nothing when no log file was chosen; synchronized so text from different device tasks
	 * is written whole, and write errors are only logged.
	 */
	private synchronized void  appendToLogFile(FileWriter logFile, String str) {

		if (logFile != null) {
			try {
				logFile.write(str);
			} catch (IOException ioe) {
				logger.error("can't append to log file", ioe);
			}
		}
	}	
	
	/**
	 * Both tables write status to column 6, one past the select column.
	 */
	private void setRowStatusSU(String status, final int row) {
		setRowStatus(getUI().getTableSUModel(), status, row, 6);
	}
	
	private void setRowStatusAU(String status, final int row) {
		setRowStatus(getUI().getTableAUModel(), status, row, 6);
	}
	
	// main method for run software upgrade
	private void runDeviceSoftwareUpgrade(VlEquipment vlDevice, 
			                              final int row, 
			                              String file, 
			                              int oper, 
			                              FileWriter logFile,
			                              String deviceType) {
		// Per-device routine, run on a pool thread. Log lines go to a local buffer and to the
		// shared log under the device MAC; the buffer reaches the log file in one write at the
		// end, which keeps each device's lines together in the file.
		String mac = "";
		if ( deviceType.equals("SU")) {
			mac = getTableSUMAC(row);
		} else {
			mac = getTableAUMAC(row);
		}
		StringBuffer buff = new StringBuffer();
		
		// Inserts a separator under this device's MAC before its first line.
		multiLog.insertSeparator(mac, LINE_SEPARATOR);
		if (deviceType.equals("SU")) {
			addToLog(buff, mac, logStatus("SWUPmsg"+deviceType, new Object[] {getTableSUName(row) + " " +  mac}, ""));
			setRowStatusSU("SWUPmsgPROGRESS", row);
			
		} else {
			addToLog(buff, mac, logStatus("SWUPmsg"+deviceType, new Object[] {getTableAUName(row) + " " +  mac}, ""));
			setRowStatusAU("SWUPmsgPROGRESS", row);
		}
		
		File sourceFile = new File(file);
		String status = "";
		String message = "";
		// Checks run in order: abort, no operation, no file. Each leaves the device untouched; the
		// abort case adds no log line of its own.
		if (swupAbort) {
			status = "SWUPmsgABORT";
			message = "";
			logger.debug(deviceType + " Aborted");
		} else if (oper == OP_NONE) { // no operation
			status = "SWUPmsgSKIP";
			message = "SWUPmsgNoOp";
			addToLog(buff, mac, logStatus("SWUPmsgNoOp", ""));
			logger.debug(deviceType + " No operation");
		} else if (file.equals("")) { // no file selected
			status = "SWUPmsgSKIP";
			message = "SWUPmsgNoFile";
			addToLog(buff, mac, logStatus("SWUPmsgNoFile", ""));
			logger.debug(deviceType + " No file selected");
				
		} else {							
			// All three comparisons use formatted digit strings, so the file S4.2.12.bin matches a
			// device version reported as 4.2.12 with no other digits around it.
			String fileName = formatSoftwareVersion(sourceFile.getName());
			String runningVersion = formatSoftwareVersion(vlDevice.getFirmwareVersion()); //Running
			String shadowSWVersion = formatSoftwareVersion(vlDevice.getShadowSoftwareVersion()); // Shadow
			MOAccessSession access = null;
			try {
				// One session per device for the commands below, closed in the finally block.
				access = MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);				
				// When running equals shadow, the only action taken is set-main with a file
				// matching the shadow; everything else is skipped with the running-from-shadow
				// message.
				if (runningVersion.equals(shadowSWVersion)) { // Running now from shadow
					if (oper == OP_SET_MAIN && fileName.equals(shadowSWVersion)) { // Set shadow to main
						addToLog(buff, mac, logStatus("SWUOpSetMain", ""));
						if (deviceType.equals("SU")) {
							setRowStatusSU("SWUPopSetMain", row);
						} else {
							setRowStatusAU("SWUPopSetMain", row);
						}
						logger.debug(deviceType + " Setting main...");			
						addToLog(buff, mac, logStatus("SWUStartSetMain", ""));
						
						try {
							addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
							runAsMain(access, vlDevice);
							addToLog(buff, mac, logStatus("SWUEndSetMain", ""));
							addToLog(buff, mac, logStatus("SWUSuccesSetToMainShadow", ""));
							
						} catch (MediationException e) {
							addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
							message = "Error";
							logger.debug(deviceType + " " + status);
						}													
					} else {
						addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
						addToLog(buff, mac, logStatus("SWURunningFromShadow", ""));
						addToLog(buff, mac, logStatus("SWUPmsgSKIP", new Object[] {fileName}, ""));
						status = "SWUPmsgSKIP";
						message = "SWUPmsgRunningFromShadow";
						logger.debug(deviceType + " Device running from shadow");
					}
				} else {
					String mainSWVersion = formatSoftwareVersion(vlDevice.getMainSoftwareVersion()); // Main
					// Skips when set-main or run-from-shadow asks for the version already running
					// from main, for example running 4.2.10, main 4.2.10, shadow 4.2.8 and file
					// 4.2.10.
					if ((oper == OP_SET_MAIN || oper == OP_RUN_FROM_SHADOW) && fileName.equals(runningVersion) && fileName.equals(mainSWVersion)) { // SW file running from main
						addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
						addToLog(buff, mac, logStatus("SWUPmsgRunningFromMain", ""));
						addToLog(buff, mac, logStatus("SWUPmsgSKIP", new Object[] {fileName}, ""));
						status = "SWUPmsgSKIP";
						message = "SWUPopSetMain";
						logger.debug(deviceType +  " File already running from main");
					} else {
						// set file to upload
						List<String> uploadFile = new ArrayList<String>();
						String filePath = file;
						uploadFile.add(filePath);
						
						switch (oper) { 
							case OP_LOAD_TO_SHADOW:
								// Uploads only when the file is on neither bank; status stays
								// empty in every load-to-shadow outcome, so only the log tells
								// success from failure.
								if (!fileName.equals(shadowSWVersion) && !fileName.equals(mainSWVersion)) {
									addToLog(buff, mac, logStatus("SWUOpLoadToShadow", ""));
									addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
									addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
									if (deviceType.equals("SU")) {
										setRowStatusSU("SWUPopLoadToShadow", row);
									} else {
										setRowStatusAU("SWUPopLoadToShadow", row);
									}
									logger.debug("SU Loading to shadow...");			
						
									// After a successful transfer, waitAfterUpload polls until the
									// device reports the file's version as its shadow version.
									if (uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
										addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));
										if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file) == false) {
											addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
										} else {
											addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
											logger.debug(deviceType +  " " + status);
										}
									} else {
										addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
										logger.debug(deviceType +  " " + status);
									}
								} else {
									logger.debug(deviceType +  " File already on shadow");
									addToLog(buff, mac, logStatus("SWUPmsgFileInDevice", ""));
								}
								break;
						
							// Skips with a message when the file is already the running shadow
							// version, as with file, running and shadow all at 4.2.12; otherwise
							// uploads if needed, resets into the shadow and waits for the device.
							case OP_RUN_FROM_SHADOW :
								// run from shadow
								if (fileName.equals(runningVersion) && fileName.equals(shadowSWVersion)) { // SW file running from shadow
									logger.debug(deviceType +  " File already running from shadow");
									addToLog(buff, mac, logStatus("SWUPmsgRunningFromShadow", ""));
								} else {
									addToLog(buff, mac, logStatus("SWUOpRunFromShadow", ""));
									if (deviceType.equals("SU")) {
										setRowStatusSU("SWUPopRunFromShadow", row);
									} else {
										setRowStatusAU("SWUPopRunFromShadow", row);
									}
									logger.debug(deviceType + " Running from shadow...");			
						
									try {
										// The upload is skipped when the file already sits on
										// shadow or main, and the reset is then sent directly.
										if (!fileName.equals(shadowSWVersion) && !fileName.equals(mainSWVersion)) {
											// put file on shadow
											addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
											addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
											
											if (uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
												addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));
												if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file) == false) {
													addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
													// break leaves the whole switch case, so no reset is
													// sent after a failed or unconfirmed upload.
													break;
												} else {
													addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
													
												}
											} else {
												addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
												break;
											}
										}	
										
										addToLog(buff, mac, logStatus("SWUStartRunFromShadow", ""));
										// Commits the reset command and blocks until the device
										// answers again or the reset wait runs out.
										resetAndRunFromShadow(access, vlDevice);
										addToLog(buff, mac, logStatus("SWUEndRunFromShadow", ""));
										addToLog(buff, mac, logStatus("SWUSuccesResetShadow", ""));
							
									} catch (EntityNotFoundException e) {
										// Every failure in this case logs the same reset failure
										// and sets message to Error; status is left as it was.
										addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
										message = "Error";
										logger.debug(deviceType +  " " + status);
										break;
									} catch (TimeoutException e) {
										addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
										message = "Error";
										logger.debug(deviceType +  " " + status);
										break;
									} catch (Exception e) {
										addToLog(buff, mac, logStatus("SWUFailedResetShadow", ""));
										message = "Error";
										logger.debug(deviceType + " " + status);
										break;
									}
							
									message = "SWUPopRunFromShadow";
									logger.debug(deviceType +  " " + status);
								}
								break;
						
							// Set-main always resets into the shadow first and then commits
							// set-main. Unlike run-from-shadow, a file that matches main but not
							// shadow is uploaded again.
							case OP_SET_MAIN :
								addToLog(buff, mac, logStatus("SWUOpSetMain", ""));
								if (deviceType.equals("SU")) {
									setRowStatusSU("SWUPopSetMain", row);
								} else {
									setRowStatusAU("SWUPopSetMain", row);
								}
								logger.debug(deviceType + " Setting main...");			
				
								try {
									// The upload is skipped only when the file already matches
									// the shadow. Set-main is sent only after the reset has come
									// back up.
									if (!fileName.equals(shadowSWVersion)) {
										// put file on shadow
										addToLog(buff, mac, logStatus("SWUStartLoadToShadow", ""));
										addToLog(buff, mac, logStatus("SWUPFileStr", new Object[] {fileName}, ""));
				
										if (uploadFile(file, WAIT_TIME_AFTER_UPLOAD, vlDevice)) {
											addToLog(buff, mac, logStatus("SWUEndLoadToShadow", ""));
											if (waitAfterUpload(WAIT_TIME_AFTER_UPLOAD, vlDevice, file) == false) {
												addToLog(buff, mac, logStatus("deviceNotReadyAfterUpload", ""));
												break;
											} else {
												addToLog(buff, mac, logStatus("SWUSuccesLoadToShadow", ""));
											}
										} else {
											addToLog(buff, mac, logStatus("SWUFailedLoadToShadow", ""));
											break;
										}
									}	
									
									// run from shadow
									addToLog(buff, mac, logStatus("SWUStartRunFromShadow", ""));
									resetAndRunFromShadow(access, vlDevice);
									addToLog(buff, mac, logStatus("SWUEndRunFromShadow", ""));
									
									// set to main
									addToLog(buff, mac, logStatus("SWUStartSetMain", ""));
									// Committed only after the reset wait has confirmed the device
									// answers; runAsMain does not wait afterwards.
									runAsMain(access, vlDevice);
									addToLog(buff, mac, logStatus("SWUEndSetMain", ""));
									addToLog(buff, mac, logStatus("SWUSuccesSetToMainShadow", ""));
							
								} catch (EntityNotFoundException e) {
									addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
									message = "Error";
									logger.debug(deviceType + " " + status);
									break;
								} catch (TimeoutException e) {
									addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
									message = "Error";
									logger.debug(deviceType + " " + status);
									break;
								} catch (Exception e) {
									addToLog(buff, mac, logStatus("SWUFailedSetToMainShadow", ""));
									message = "Error";
									logger.debug(deviceType + " " + status);
									break;
								}				
								logger.debug(deviceType + " " + status);
								break;					
						}
						logger.debug(deviceType + " " + status + " " + message);
					}
				}
			} catch (MediationException e) {
				// Reached when the session cannot be opened or a mediation error escapes the
				// branches above; marks the row as failed.
				addToLog(buff, mac, logStatus("MediationException", ""));
				logger.warn("Method 'runDeviceSoftwareUpgrade' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);
				status = "SWUPmsgFAIL";
				message = ("SWUPmsgErrDevice");
				logger.debug(e);
			} finally {
				if (access != null) {
					access.close();
				}
			}
		}
		
		// The row shows the translated status; after a completed operation the status key is still
		// empty.
		if (deviceType.equals("SU")) {
			setRowStatusSU(status, row);
		} else {
			setRowStatusAU(status, row);
		}
		
		// logFile is null on runs without a log file; appendToLogFile skips the write, and the
		// catch absorbs the failing flush as well as write errors.
		appendToLogFile(logFile, (buff.toString() + LINE_SEPARATOR));
		try {
			logFile.flush();
		} catch (Exception e) {}
	}

	/** Refreshes the stored software version information of the device.
	*/
	private boolean synchEquipManager(VlEquipment vlDevice) {
		// Refreshes software version data for the device through its DDInterface synchronization
		// strategy, guarded by the equipment's synchronization lock. Returns true after a sync or
		// when the lock is held elsewhere, and false on interruption or on any failure during the
		// sync.
		boolean result = false;
		
		long equipmentId = vlDevice.getId();
		Lock syncLock = LockManagerLocator.locate().getLock(Equipment.getSynchronizationLockKey(equipmentId));
		try{
			// Waits at most 500 ms; if another thread holds the lock, this sync is skipped and
			// counted as done.
			if (syncLock.tryLock(500L, TimeUnit.MILLISECONDS)) {
				logger.debug("Executing sync: " + equipmentId);
				try {
					DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(vlDevice.getClass().getName());
					if (null == ddi) { 
						throw new RuntimeException("Can't determine DDInterface for equipment type: "+ vlDevice.getClass().getName());
					}
					// The strategy is cast to CraftEquipSynchronizationStrategy; any throwable,
					// including a failed cast or a missing DDInterface, is logged and leaves
					// result false.
					CraftEquipSynchronizationStrategy strategy = (CraftEquipSynchronizationStrategy)ddi.getSynchronizationStrategy(vlDevice, Helpers.getDDCallback());
					strategy.synchronizeSoftwareVersionInformation();
					
					result = true;
				}  catch (Throwable throwable) {
					logger.debug("Unexpected exception while calling synchronizeState() for device with IP [" + vlDevice.getIPAddress() + "]", throwable);
				} finally {
					// Unlocks only on the path where the lock was acquired.
					syncLock.unlock();
				}
			} else {
				// booked by background thread
				logger.debug("Already running in bg thread by syncronization pool thread " + equipmentId);
				result = true;
			}
		} catch (java.lang.InterruptedException e) {
			logger.debug("Interrupted while waiting for lock: " + equipmentId, e);
		}
		
		return result;
	}
	
	/**	
	 * Method fills the combo box for operational activities.
	 * */
	private void fillOperCombos() {
		
		// Both combos get the same four operations.
		SoftwareUpgradePanel ui = getUI();

		initializeAUSUOperations(ui.getCmbAUOp());
		initializeAUSUOperations(ui.getCmbSUOp());
	}	
	
	/**
	 * Method prepare possible choice for activating software either AU or SU.
	 * */
	public void initializeAUSUOperations(JComboBox operationsCombo) {

		// Clears first so repeated fillUI calls do not duplicate items; the order fixes each combo
		// index to equal its operation code.
		operationsCombo.removeAllItems();
		operationsCombo.addItem(new ComboItem(OP_NONE, i18n.translateString("SWUPopNone")));
		operationsCombo.addItem(new ComboItem(OP_LOAD_TO_SHADOW, i18n.translateString("SWUPopLoadToShadow")));
		operationsCombo.addItem(new ComboItem(OP_RUN_FROM_SHADOW, i18n.translateString("SWUPopRunFromShadow")));
		operationsCombo.addItem(new ComboItem(OP_SET_MAIN, i18n.translateString("SWUPopSetMain")));
	}	

	private Boolean getTableAUSelectedStatus(int row) {
		return (Boolean)(getUI()).getTableAUModel().getValueAt(row, SELECT_COLUMN);
	}	
		
	/**
	 * Sends the file's bytes to the device over TFTP and waits synchronously for the outcome. An
	 * empty or null path counts as success without sending; an unreadable or oversized file
	 * returns false.
	 */
	private boolean uploadFile(String uploadFile, long waitAfterSuccessfulUpload, VlEquipment vlDevice) {
		if (uploadFile == null || uploadFile.equals("")) {
			return true;
		}
		
		boolean result = false;
		TftpFileTransferService tftpService = MediationServiceRegistry.getTftpFileTransferService();
		
		// Synchronous wrapper that listens on the mediation topic named here for the transfer's
		// outcome.
		SynchronousFileTransfer<TftpFileTransferRequest> syncTransfer = new SynchronousFileTransfer<TftpFileTransferRequest>(tftpService,"topic/TftpMediationTopic");
		
		File file = new File(uploadFile);
		byte[] fileData = getFileContentAsByte(file);
		if (fileData != null) {
			// The remote file name is built from the device's SNMP write community with a .bz
			// suffix; address, retries and timeout also come from the device record.
			String uploadPassFileName = vlDevice.getSnmpWriteCommunity() + ".bz";
			String ipAddress = vlDevice.getIPAddress();
			Integer snmpRetries = vlDevice.getSnmpRetries();
			int snmpTimeout = vlDevice.getSnmpTimeout().intValue();
		
			TftpFileTransferRequest tftpFileTransferRequest =
				new TftpFileTransferRequest(ipAddress, snmpRetries, snmpTimeout,
					fileData, uploadPassFileName);

			// Waits up to 600000 ms, that is 10 minutes; only an event whose type equals 3 counts
			// as success, and a missing event counts as failure.
			FileTransferEvent transferEvent = syncTransfer.executeTransfer(tftpFileTransferRequest, 600000L);
			if (transferEvent != null && transferEvent.getEventType() == 3) {
				result = true;
			} else {
				if (transferEvent != null && transferEvent.getError() != null) {
					logger.warn("Could not upload  file " + uploadFile + " to device " + ipAddress, transferEvent.getError());
				}
				result = false;
			}
		}
		
		return result;
	}
	
	/* Reset to shadow */
	private void resetAndRunFromShadow(MOAccessSession access, VlEquipment vlDevice) throws EntityNotFoundException, TimeoutException, MediationException {
		// Commits a unit control command with flash memory control 1, then waits for the device
		// using the reset timings and an empty version, so isEquipUP checks identity only. The
		// initial sleep before polling is WAIT_POLLING_TIME_AFTER_RESET. Mediation errors are
		// logged; all errors are rethrown to runDeviceSoftwareUpgrade.
		try { // Set to shadow
			VlUnitControlCommand command = new VlUnitControlCommand();
			command.setBrzaccVLFlashMemoryControl(1);
			access.commitObject(null, command);
			waitForUpEquipment(vlDevice, WAIT_TIME_AFTER_RESET, WAIT_POLLING_TIME_AFTER_RESET, "", WAIT_POLLING_TIME_AFTER_RESET);
		} catch (MediationException e) {
			logger.warn("Method 'resetAndRunFromShadow' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);
			throw e;
		} catch (EntityNotFoundException e) {
			throw e;
		} catch (TimeoutException e) {
			throw e;
		}
	}
	
	/* Set to main */
	private void runAsMain(MOAccessSession access, VlEquipment vlDevice) throws MediationException {
		// Commits the same command type with flash memory control 2 and returns at once; mediation
		// errors are logged and rethrown.
		try { // Set to main
			VlUnitControlCommand command = new VlUnitControlCommand();
			command.setBrzaccVLFlashMemoryControl(2);
			access.commitObject(null, command);
		} catch (MediationException e) {
			logger.warn("Method 'runAsMain' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);
			throw e;
		}
	}
	
	private boolean waitForUpEquipment(VlEquipment vlDevice,
									   Integer waitTime, 
									   Integer waitIntervalPolling, 
			                           String uploadedVers,
			                           int waitInitialInterval) 
    		throws EntityNotFoundException, TimeoutException {
		// Sleeps waitInitialInterval ms, then polls isEquipUP every waitIntervalPolling ms until
		// it succeeds or waitTime ms have passed since polling started. With the reset defaults
		// that is a 10 s sleep, then about twelve polls over 120 s.
		boolean equipState = true;
    	
    	Thread currentThread = Thread.currentThread();

    	try {
    		Thread.sleep(waitInitialInterval);
    	} catch (InterruptedException e) {
    		logger.debug("Interrupted while sleeping", e);
    		// Restores the interrupt flag so the loop condition below sees it and stops.
    		currentThread.interrupt();
    	}

    	long startTime = System.currentTimeMillis();
    	String sleeping = "[" + vlDevice.getIPAddress() + "] sleeping for " + waitIntervalPolling.intValue() / 1000 + "sec";
    	while ((System.currentTimeMillis() - startTime < waitTime) && !currentThread.isInterrupted()) {
    		equipState = false;
    		equipState = isEquipUP(vlDevice, uploadedVers);
    		if (equipState) {
    			return true;
    		}

    		logger.debug(sleeping);
    		try {
    			Thread.sleep(waitIntervalPolling);
    		} catch (InterruptedException e) {
    			logger.debug("Interrupted while sleeping", e);
    			currentThread.interrupt();
    		}
    	}

    	// timeout expired or SW upgrade thread interrupted
    	if (currentThread.isInterrupted()) {
    		logger.debug("SW upgrade thread interrupted!");
    	}
    	// equipState holds the last poll's result; it is still true when no poll ran, so a zero
    	// wait or an already interrupted thread returns true, while a failed last poll throws
    	// TimeoutException.
    	if (equipState == false) {
    		throw new TimeoutException("SW upgrade thread timed out!");
    	}
    
    	return true;
	}
	
	/**
	 * Checks whether the device answers with a valid identity, or, when a version is given,
	 * whether its shadow version matches it.
	 */
    private boolean isEquipUP (VlEquipment vlDevice, String uploadedVersion) {
    	
    	// Opens a fresh session per poll. An empty version means a reset check: the device is up
    	// when its system object ID is a valid identity for the equipment's class. Otherwise the
    	// formatted shadow file name is compared with uploadedVersion, so a device reporting
    	// S4.2.12.bin matches 4.2.12. Mediation errors give false.
    	boolean state = false;
    	
    	MOAccessSession defaultAccess = null;
    	try {
    		defaultAccess = createMOAccessSession(vlDevice);
    		if (uploadedVersion.equals("")) {
    			VlEquipmentIdentity identity = VlSynchronizationStrategyUtil.fetchEquipmentIdentityLight(defaultAccess);
    			String systemObjectID = identity.getSystemObjectID();			
    			if (VlEquipmentIdentity.isValidIdentity(vlDevice.getClass(), systemObjectID)) {
   					state = true;
    			}
    		} else {
    			VlSysInfoScalar sysInfo = defaultAccess.fetchObject(null, VlSysInfoScalar.class, new String[] {"brzaccVLShadowVersionFileName"}, "*").get(0);
    			String shadowVers = formatSoftwareVersion(sysInfo.getBrzaccVLShadowVersionFileName());
    			if (shadowVers.equals(uploadedVersion)) {
    				state = true;    				
    			} else {
    				logger.debug("After upload , for equip with MAC Address " + vlDevice.getMACAddress() + " shadow version is " + shadowVers + " and uploaded version is " + uploadedVersion);
    			}
    		}	
    	} catch (MediationException e) {
    		logger.warn("Method 'isEquipUP' : Mediation Error for equipment " + vlDevice.getMACAddress() + ".No error raise form this method", e);
    		state =  false;
    	} finally {
    		// Closed in finally so each poll releases its session even when the fetch fails.
    		closeMOAccessSession(defaultAccess);
    	}
 
    	return state;
    }

    
    /**
     * Protected so a subclass can supply sessions differently; isEquipUP uses it for every poll.
     */
    protected MOAccessSession createMOAccessSession(VlEquipment vlDevice) throws MediationException {
    	return MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);
    }   
    
    /**
     * Close errors are swallowed so they cannot replace a poll's result.
     */
    protected void closeMOAccessSession(MOAccessSession access) {
    	if (access != null) {
    		try {
    			access.close();
    		} catch (Exception ignore) {}
    	}
    }
    
    /** Method enables the pop up window by the table. Internationalization is taken into account */
	public void enableSUPopup() {
		// Labels and enables the popup items for the row under the pointer. General selection
		// items are always enabled; each version group is enabled only when that row's version
		// converts to a number above 0, so a shadow shown as Not Available disables the three
		// shadow items.
		SoftwareUpgradePanel ui = getUI();
		
		ui.getItemSUSelectAll().setText(i18n.translateString("SWUPSelectAll"));
		ui.getItemSUSelectAll().setEnabled(true);
		
		ui.getItemSUUnselectAll().setText(i18n.translateString("SWUPUnselectAll"));
		ui.getItemSUUnselectAll().setEnabled(true);
		
		ui.getItemSUInvertSelection().setText(i18n.translateString("SWUPInvertSelection"));
		ui.getItemSUInvertSelection().setEnabled(true);
		
		// Set by the changeSelection call in the table's mouse listener just before this method
		// runs.
		int row = ui.getTableSU().getSelectedRow();
		
		ui.getItemSUSelectUp().setText(i18n.translateString("SWUPSelectUp"));
		ui.getItemSUSelectUp().setEnabled(true);
		
		ui.getItemSUUnselectUp().setText(i18n.translateString("SWUPUnselectUp"));
		ui.getItemSUUnselectUp().setEnabled(true);
		
		ui.getItemSUSelectDown().setText(i18n.translateString("SWUPSelectDown"));
		ui.getItemSUSelectDown().setEnabled(true);
		
		ui.getItemSUUnselectDown().setText(i18n.translateString("SWUPUnselectDown"));
		ui.getItemSUUnselectDown().setEnabled(true);

		String swVer = getTableSUMainSW(row);
		ui.getItemSUSelectAllWithVersion().setText(i18n.translateString("SWUPSelectAllWithVersion", new Object[]{swVer}));
		ui.getItemSUSelectAllWithVersion().setEnabled(false);
		
		ui.getItemSUSelectAllWithVersionAndNewer().setText(i18n.translateString("SWUPSelectAllWithVersionAndNewer", new Object[]{swVer}));
		ui.getItemSUSelectAllWithVersionAndNewer().setEnabled(false);
		
		ui.getItemSUSelectAllWithVersionAndOlder().setText(i18n.translateString("SWUPSelectAllWithVerisonAndOlder", new Object[]{swVer}));
		ui.getItemSUSelectAllWithVersionAndOlder().setEnabled(false);

		if (getSoftwareVersionAsLong(swVer) > 0) {
			ui.getItemSUSelectAllWithVersion().setEnabled(true);
			
			ui.getItemSUSelectAllWithVersionAndNewer().setEnabled(true);
			
			ui.getItemSUSelectAllWithVersionAndOlder().setEnabled(true);
		}
		
		swVer = getTableSUShadowSW(row);

		ui.getItemSUSelectAllWithShadowVersion().setText(i18n.translateString("SWUPSelectAllWithShadowVersion", new Object[]{swVer}));
		ui.getItemSUSelectAllWithShadowVersion().setEnabled(false);
		
		ui.getItemSUSelectAllWithShadowVersionAndNewer().setText(i18n.translateString("SWUPSelectAllWithShadowVersionAndNewer", new Object[]{swVer}));
		ui.getItemSUSelectAllWithShadowVersionAndNewer().setEnabled(false);
		
		ui.getItemSUSelectAllWithShadowVersionAndOlder().setText(i18n.translateString("SWUPSelectAllWithShadowVersionAndOlder", new Object[]{swVer}));
		ui.getItemSUSelectAllWithShadowVersionAndOlder().setEnabled(false);
		
		if (getSoftwareVersionAsLong(swVer) > 0) {
			ui.getItemSUSelectAllWithShadowVersion().setEnabled(true);
			
			ui.getItemSUSelectAllWithShadowVersionAndNewer().setEnabled(true);
			
			ui.getItemSUSelectAllWithShadowVersionAndOlder().setEnabled(true);
		}
		
		swVer = getTableSURunningSW(row);

		ui.getItemSUSelectAllWithRunningVersion().setText(i18n.translateString("SWUPSelectAllWithRunningVersion", new Object[]{swVer}));
		ui.getItemSUSelectAllWithRunningVersion().setEnabled(false);
		
		ui.getItemSUSelectAllWithRunningVersionAndNewer().setText(i18n.translateString("SWUPSelectAllWithRunningVersionAndNewer", new Object[]{swVer}));
		ui.getItemSUSelectAllWithRunningVersionAndNewer().setEnabled(false);
		
		ui.getItemSUSelectAllWithRunningVersionAndOlder().setText(i18n.translateString("SWUPSelectAllWithRunningVersionAndOlder", new Object[]{swVer}));
		ui.getItemSUSelectAllWithRunningVersionAndOlder().setEnabled(false);
		
		if (getSoftwareVersionAsLong(swVer) > 0) {
			ui.getItemSUSelectAllWithRunningVersion().setEnabled(true);
			
			ui.getItemSUSelectAllWithRunningVersionAndNewer().setEnabled(true);
			
			ui.getItemSUSelectAllWithRunningVersionAndOlder().setEnabled(true);
		}
		
	}
	
	/**
	 * Method correlate between user choice and Pop-out Menu.
	 * */
	private void actionItemSUSelectAll() {
		int rows = getUI().getTableSU().getRowCount();
		for (int i = 0; i < rows; i++) {
			getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
		}				
	}	
	
	private void actionItemSUUnselectAll() {
		int rows = getUI().getTableSU().getRowCount();
		for (int i = 0; i < rows; i++) {
			getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
		}		
	}	
	
	private void actionItemSUInvertSelection() {
		int rows = getUI().getTableSU().getRowCount();
		for (int i = 0; i < rows; i++) {
			// Inverts each row by unboxing the Boolean read from the select column.
			getUI().getTableSU().setValueAt(!getTableSUSelectedStatus(i), i, SELECT_COLUMN);
		}		
	}	
	
	private void actionItemSUSelectUp() {
		int row = getUI().getTableSU().getSelectedRow();
		// Rows 0 up to and including the selected row; with no selection, -1, nothing changes.
		for (int i = 0; i <= row; i++) {
			getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
		}	
	}	
	
	private void actionItemSUUnselectUp() {
		int row = getUI().getTableSU().getSelectedRow();
		for (int i = 0; i <= row; i++) {
			getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
		}			
	}	
	
	private void actionItemSUSelectDown() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		// From the selected row, inclusive, to the last row.
		for (int i = row; i < rows; i++) {
			getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
		}	
	}	
	
	private void actionItemSUUnselectDown() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		for (int i = row; i < rows; i++) {
			getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
		}		
	}	
	
	private void actionItemSUSelectAllWithVersion() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		String swver = getTableSUMainSW(row);
		for (int i = 0; i < rows; i++) {
			try {
				// Exact text match on the main version column, while the other selectors compare
				// converted numbers; rows whose value cannot be read are left as they are.
				if (swver.equals(getTableSUMainSW(i))) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
				}		
			} catch (Exception e) {}
		}
	}	
	
	private void actionItemSUSelectAllWithVersionAndNewer() {
		JTable tableSU = getUI().getTableSU();
		int rows = tableSU.getRowCount();
		int row = tableSU.getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSUMainSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				// Selects rows at or above the chosen version: choosing 4.2.10 selects 4.2.10 and
				// 4.3.0 and clears 4.2.8.
				if (swVer <= getSoftwareVersionAsLong(getTableSUMainSW(i))) {
					tableSU.setValueAt(true, i, SELECT_COLUMN);
				} else {
					tableSU.setValueAt(false, i, SELECT_COLUMN);
				}								
			} catch (Exception e) {}
		}
	}	
	
	private void actionItemSUSelectAllWithVersionAndOlder() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSUMainSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				long ver = getSoftwareVersionAsLong(getTableSUMainSW(i));
				// ver > 0 keeps rows without a version out of an older-than selection, since empty
				// converts to 0 and would otherwise always qualify.
				if (swVer >= ver && ver > 0) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
				}	
			} catch (Exception e) {}
		}	
	}	
	
	private void actionItemSUSelectAllWithShadowVersion() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSUShadowSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				// Equality on converted numbers; as the cells already hold dotted digits, this
				// picks the same rows a text match would, and the item is only enabled when the
				// chosen value is above 0.
				if (swVer == getSoftwareVersionAsLong(getTableSUShadowSW(i))) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);			
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);			
				}	
			} catch (Exception e) {}
		}
	}	
	
	private void actionItemSUSelectAllWithShadowVersionAndNewer() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSUShadowSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				if (swVer <= getSoftwareVersionAsLong(getTableSUShadowSW(i))) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);			
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);			
				}									
			} catch (Exception e) {}
		}
	}	
	
	private void actionItemSUSelectAllWithShadowVersionAndOlder() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSUShadowSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				long ver = getSoftwareVersionAsLong(getTableSUShadowSW(i));
				if (swVer >= ver && ver > 0) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
				}				
			} catch (Exception e) {}
		}	
	}	
	
	private void actionItemSUSelectAllWithRunningVersion() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSURunningSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				if (swVer == getSoftwareVersionAsLong(getTableSURunningSW(i))) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);			
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);			
				}				
			} catch (Exception e) {}
		}		
	}	
	
	private void actionItemSUSelectAllWithRunningVersionAndNewer() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSURunningSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				if (swVer <= getSoftwareVersionAsLong(getTableSURunningSW(i))) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);			
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);			
				}							
			} catch (Exception e) {}
		}
	}
		
	private void actionItemSUSelectAllWithRunningVersionAndOlder() {
		int rows = getUI().getTableSU().getRowCount();
		int row = getUI().getTableSU().getSelectedRow();
		long swVer = getSoftwareVersionAsLong(getTableSURunningSW(row));
		for (int i = 0; i < rows; i++) {
			try {
				long ver = getSoftwareVersionAsLong(getTableSURunningSW(i));
				if (swVer >= ver && ver > 0) {
					getUI().getTableSU().setValueAt(true, i, SELECT_COLUMN);
				} else {
					getUI().getTableSU().setValueAt(false, i, SELECT_COLUMN);
				}				
			} catch (Exception e) {}
		}
	}	
		
	private boolean waitAfterUpload(Integer waitAfterSuccessfulUpload, VlEquipment vlDevice, String uploadFile) {
		// Waits for the device to report the uploaded file's version digits as its shadow version.
		// Returns false without polling when the configured wait is 0 or less, and false on
		// timeout; uploadFile must name the file that was actually sent.
		boolean result = false;
		if (waitAfterSuccessfulUpload > 0) {
			try {
				File file = new File(uploadFile);
				String uploadedFileName = formatSoftwareVersion(file.getName());

			    // Uses the upload timings: no initial pause, then polls every 10 s for up to 45 s
			    // by default.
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

}
