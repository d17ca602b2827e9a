/*
 * Runs the equipment manager's menu actions, chosen by the action name string, over the rows
 * selected in a ManagerView, and decides for each name whether it is enabled for a given
 * selection. performAction sends each name to a do* method. Bulk work (delete, shared-attribute
 * update, licensing, CSV import) runs as cancelable long operations that report progress row by
 * row to a monitor. When the manager is an EntityChangeListener, those operations push each change
 * back to it on the UI thread. Export writes the selection as a nine-column CSV, and import reads
 * the same column layout back to create equipment.
 */
package com.melletec.vl.gui.managers;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.gui.equipmentmanager.CommonAttributes;
import com.melletec.gui.equipmentmanager.CommonAttributesSelectorView;
import com.melletec.gui.equipmentmanager.EquipmentEditorContainer;
import com.melletec.gui.locationmanager.LocationMapAssembly;
import com.melletec.gui.locationmanager.LocationMapEditorContainer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.taskmanager.TaskEditorFormContainer;
import com.melletec.legacy.OwareUIUtil;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Location;
import com.melletec.model.MultipleConfigTask;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.license.Licensable;
import com.melletec.security.Security;
import com.melletec.services.EntityManagerService;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.platform.UIEventThread;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.FormUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.TaskPluginUtil;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.util.VlEquipmentUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Equipment manager actions for VL equipment, using VL specific editors.
 */
public class VlEquipmentManagerAction extends ManagerAction implements Serializable {

	
	/**
	 * Translation keys looked up by ImportLongOperation for its dialog title and its per-row log
	 * messages.
	 */
	private static final String SUCCESFULLY_IMPORTED = "SuccesfullyImported";

	private static final String ERROR_IMPORTING = "ErrorImporting";

	private static final String IMPORTING_EQUIPMENT = "ImportingEquipment";

	private static final String OPERATION_CANCELED = "Canceled";

	private static final String IMPORT_EQUIPMENT_TITLE = "ImportEquipmentTitle";

	/**
	 * Bundle of AbstractEquipmentManagerConfig; getI18n returns it, and most dialog, progress and
	 * log texts in this class are translated through it.
	 */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(AbstractEquipmentManagerConfig.class);

	/**
	 * Not final: the three-argument constructor replaces it for every instance, because it is
	 * static. The label constants below are translated once at class initialization, so they keep
	 * the texts of the bundle loaded here even after a replacement.
	 */
	private static Internationalizer i18 = Internationalizer
			.getInternationalizer(VlEquipmentManagerAction.class);

	private static final String DELETE_CONFIRMATION_MESSAGE = i18
			.translateString("deleteConfirmationMessage");

	private static final String TIMEOUT = i18.translateString("Timeout");

	private static final String RETRIES = i18.translateString("Retries");

	private static final String SNMPWRITE_COMMUNITY = i18
			.translateString("SNMPWriteCommunity");

	private static final String SNMPREAD_COMMUNITY = i18
			.translateString("SNMPReadCommunity");

	private static final String IPADDRESS = i18.translateString("IPAddress");

	private static final String MACADDRESS = i18.translateString("MACAddress");

	private static final String MODEL = i18.translateString("Model");

	private static final String TYPE = i18.translateString("Type");

	private static final String NAME = i18.translateString("Name");

    /**
     * The order of these labels fixes the column positions used by both export and import: 0 name,
     * 1 basic type, 2 model, 3 MAC, 4 IP, 5 read community, 6 write community, 7 retries, 8
     * timeout. Import skips any row with fewer than these nine cells.
     */
    private static final String[] CSV_HEADER_LABELS = new String[] { NAME, TYPE,
            MODEL, MACADDRESS, IPADDRESS, SNMPREAD_COMMUNITY,
            SNMPWRITE_COMMUNITY, RETRIES, TIMEOUT };


	/**
	 * Lower bound for the Delete enable check: Delete needs more than this many selected rows.
	 */
	private static final int NO_EQ_FOUND = 0;

	private static final long serialVersionUID = 1234L;
	
	private static final Logger logger = Logger
			.getLogger(VlEquipmentManagerAction.class);
	
	/**
	 * Constructor
	 */
	public VlEquipmentManagerAction(String name, int category) {
		this.name = name;
		this.category = category;
	}
	/**
	 * Same as the two-argument constructor, but it also swaps the shared static bundle used by the
	 * import operation and by later translations through i18.
	 */
	public VlEquipmentManagerAction(String name, int category,Internationalizer i18) {
		this.name = name;
		this.category = category;
		VlEquipmentManagerAction.i18=i18;
	}

	public Internationalizer getI18n() {
		return i18n;
	}

	/**
	 * Handle action
	 */
	public void performAction(ManagerView manager) {
		// The selection is read once here and passed to whichever handler matches the name; a name
		// with no matching branch does nothing.
		List<Serializable> selection = manager.getSelection();

		if ("New".equals(name)) {
			doNew(manager);
		}
		if ("Edit".equals(name)) {
			doEdit(manager, selection);
		}
		else if ("Configure".equals(name)) {
			doConfigure(selection);
		} else if ("Delete".equals(name)) {
			doDelete(manager, selection);
		} else if ("CutThrough".equals(name)) {
			doCutThrough(selection);
		} else if ("Import".equals(name)) {
			doImport(manager, selection);
		} else if ("Export".equals(name)) {
			doExport(manager, selection);
		} else if ("BackupConfiguration".equals(name)) {
			doBackupConfiguration(manager, selection);
		} else if ("OpenMap".equals(name)) {
			doOpenMap(manager, selection);
		} else if ("MultipleConfiguration".equals(name)) {
			doMultipleConfiguration(selection);
		} else if ("License".equals(name)) {
			doLicense(manager, selection);
		}
	}

	/**
	 * Returns whether the action is enabled for the current selection
	 */
	public boolean isEnabled(List<Serializable> selection) {
		// Any exception thrown while checking, such as a ClassCastException when a row is not a
		// VlEquipment, is logged and disables the action instead of reaching the UI.
		try{
			return isEnabledInternal(selection);	
		}catch(Exception e){
			logger.error("UNEXPECTED Exception on isEnabled()",e);
			return false;
		}
		
	}
	private boolean isEnabledInternal(List<Serializable> selection){
		// A null selection counts as size 0 for the size checks below.
		int selectionSize = null != selection ? selection.size() : 0;

		// Only the first row decides the result: it must have basic type 3 or 4 and be
		// OPERATIONAL_UP.
		if ("SUServiceConfiguration".equals(name)) {
			boolean btnStatusEnabled = true;
			if (selectionSize < 1) {
				return false;
			}
			for (Serializable eq : selection) {
				btnStatusEnabled &= ((Equipment) eq).getState() == EquipmentStateEnum.OPERATIONAL_UP;
			}
			VlEquipment eq = (VlEquipment) selection.get(0);
			int basicType = eq.getBasicType();
			return (basicType == 3 || basicType == 4)
					&& (eq.getState() == EquipmentStateEnum.OPERATIONAL_UP);
		} else if ("Export".equals(name)) {
			return selectionSize > 0;
		} else if ("BackupConfiguration".equals(name)) {
			if (selectionSize < 1) {
				return false;
			}
			String temp = null;
			VlEquipment eq = (VlEquipment) selection.get(0);
			if (eq.getType() == 23
					|| eq.getType() == 29
					|| eq.getType() == 30
					|| eq.getType() == 31) {
				return false;
			}
			Class<? extends Equipment> cls = eq.getClass();
			temp = TaskPluginUtil.getConfigBackupGroupForEquipment(cls);
			if (temp == null) {
				return false;
			}
			boolean tempTestEquipment = true;
			// Every row must map to the same group as the first and have a non-empty firmware
			// version, a license, and an up and manageable state. The first row that fails returns
			// false at once. For example, two rows in one group where the second has firmware ""
			// gives false. When all rows pass, control falls through to the final true.
			for (Serializable row : selection) {
				eq = (VlEquipment) row;
				if (temp.equals(TaskPluginUtil
						.getConfigBackupGroupForEquipment(eq.getClass()))) {
					tempTestEquipment = eq != null
							&& eq.getFirmwareVersion() != null
							&& !"".equals(eq.getFirmwareVersion())
							&& isLicensed(eq)
							&& isOperationalUpAndManageble(eq);

					if (!tempTestEquipment) {
						return tempTestEquipment;
					}
				} else {
					return false;
				}
			}
		}else if ("MultipleConfiguration".equals(name)) {
			boolean btnStatusEnabled = true;
			if (selectionSize < 1) {
				return false;
			}
			for (Serializable e : selection) {
				if (e instanceof Licensable) {
					VlEquipment eq = (VlEquipment) e;
					btnStatusEnabled &= isLicensed(eq);
				}

				if (e instanceof VlSU) {
					VlSU vlSU = (VlSU) e;
					btnStatusEnabled &= vlSU.getType() != 23
							&& vlSU.getType() != 29
							&& vlSU.getType() != 30
							&& vlSU.getType() != 31;
				}
			}
			return btnStatusEnabled;
		} else if ("New".equals(name) || "CraftNew".equals(name)) {
			if (!Security.getSecurity().checkPermissions(
					"Av:ConfigureEquipment", "add")) {
				return false;
			}
		} else if ("Configure".equals(name)) {
			// Needs exactly one row, and that row must be licensed and operationally up and
			// manageable.
			boolean enabled = false;
			if (1 == selectionSize) {
				VlEquipment eq = (VlEquipment) selection.get(0);
				enabled = isLicensed(eq) && isOperationalUpAndManageble(eq);
			}
			return enabled;
		} else if ("CutThrough".equals(name)) {
			// Needs exactly one row whose class has cut-through support registered.
			boolean enabled = false;
			if (1 == selectionSize) {
				VlEquipment eq = (VlEquipment) selection.get(0);
				enabled = CutThroughPluginUtil.isCutThroughSupported(eq
						.getClass());
			}
			return enabled;

		} else if ("Delete".equals(name)) {
			// Needs the "delete" permission and at least one row.
			if (!Security.getSecurity().checkPermissions(
					"Av:ConfigureEquipment", "delete")) {
				return false;
			}
			return NO_EQ_FOUND < selectionSize;

		} else if ("License".equals(name)) {
			// Enabled as soon as any row is unlicensed. An empty selection gives false, and so
			// does any selection on the local platform, where isLicensed always returns true.
			for (Serializable row : selection) {
				VlEquipment eq = (VlEquipment) row;
				if (!isLicensed(eq)) {
					return true;
				}
			}
			return false;
		} else if ("Edit".equals(name)) {

			// The local platform allows editing exactly one row, while other platforms allow one
			// or more. In both cases the class of the first row must have an editor view.
			if (PlatformConfiguration.isLocalPlatform()) {
				if (selectionSize != 1) {
					return false;
				}
			} else if (selectionSize < 1) {
				return false;
			}

			Object selectedElem = selection.get(0);
			if (null == EditorPluginUtil.getViewForClass(selectedElem
					.getClass())) {
				return false;
			}

		} else if ("Export".equals(name)) {
			return selectionSize > 0;
		} else if ("OpenMap".equals(name)) {
			// Needs exactly one row that has a location, because doOpenMap opens the map of that
			// location.
			if (selectionSize != 1) {
				return false;
			}
			Equipment equipment = (Equipment) selection.get(0);
			Location loc = equipment.getLocation();
			if (loc == null) {
				return false;
			}
		}

		// Reached by New and CraftNew with permission, Edit with an editor view,
		// BackupConfiguration when every row passed, OpenMap with a location, and any name not
		// checked above.
		return true;
	}

	/**
	 * Builds a cancelable operation that deletes the rows one by one, with a maximum progress
	 * equal to the number of rows.
	 */
	private LongOperation createDeleteOperation(final ManagerView manager,
			final List<Serializable> selection,
			final EntityManagerService entityService) {
		LongOperation deleteOperation = new AbstractLongOperation() {

			public long getMaxProgress() {
				return selection.size();
			}

			public String getTitle() {
				return i18n.translateString("DeleteEquipment");
			}

			public boolean isCancelable() {
				return true;
			}

			public void run() {
				long progress = 0;
				for (Serializable row : selection) {
					// Cancel is checked before each row, so rows already deleted stay deleted and
					// the rest are left untouched.
					if (shouldCancel) {
						monitor.logMessage(i18n.translateString("Canceled"));
						break;
					}
					final Equipment eq = (Equipment) row;
					monitor
							.updateProgress(progress, i18n.translateString(
									"DeletingEquipment", new Object[] {
											eq.getName(), eq.getEUID() }));
					try {
						try {
							// The audit entry is written only after the delete itself succeeded,
							// and it records the current user, the name and the entity class.
							entityService.delete(eq);
							ServiceRegistry
									.getAuditLogsService()
									.addAuditLogEntryInCurrentSession(
											Security.getSecurity()
													.getCurrentUserId(),
											"EquipmentDelete",
											"EquipmentManagement",
											eq.getName(),
											eq.getClass().getName());
						} catch (ServiceException e) {
							monitor
									.logMessage(i18n.translateString(
											"ErrorDeleting", new Object[] {
													eq.getName(), eq.getEUID(),
													e.getMessage() }));
							logger.debug(e, e);
							// A failed row skips the normal progress step at the end of the loop,
							// so progress is raised here and reported only if this was the last
							// row. With 3 rows where the third fails, progress goes from 2 to 3,
							// which equals the maximum, so the dialog still reaches completion.
							if (++progress == getMaxProgress()) {
								monitor
										.updateProgress(
												progress,
												i18n
														.translateString(
																"DeletingEquipment",
																new Object[] {
																		eq
																				.getName(),
																		eq
																				.getEUID() }));
							}
							continue;
						}
						if (manager instanceof EntityChangeListener) {
							// syncExec blocks this worker thread until the view has removed the
							// row on the UI thread, so log order matches what the view shows.
							UIEventThread.syncExec(new Runnable() {
								public void run() {
									((EntityChangeListener) manager)
											.entityRemoved(row);
								}
							});
						}
						monitor.logMessage(i18n.translateString(
								"SuccesfullyDeleted", new Object[] {
										eq.getName(), eq.getEUID() }));
					} catch (Throwable t) {
						monitor.logMessage(i18n
								.translateString("ErrorDeleting", new Object[] {
										eq.getName(), eq.getEUID(),
										t.getMessage() }));
						logger.debug(t, t);
					}
					monitor.updateProgress(++progress, i18n.translateString(
							"DeletingEquipment", new Object[] { eq.getName(),
									eq.getEUID() }));
				}
				monitor.operationCompleted(false);
			}
		};
		return deleteOperation;
	}

	/**
	 * Builds a cancelable operation that applies the location and contact chosen in the
	 * common-attributes selector to every selected row and saves each row.
	 */
	private LongOperation createUpdateOperation(final ManagerView manager,
			final List<Serializable> selection,
			final CommonAttributes commonAttributes,
			final EntityManagerService entityService) {
		LongOperation updateOperation = new AbstractLongOperation() {

			public long getMaxProgress() {
				return selection.size();
			}

			public String getTitle() {
				return i18n
						.translateString("UpdateCommonAttributesLongOpTitle");
			}

			public boolean isCancelable() {
				return true;
			}

			public void run() {
				long progress = 0;
				for (Serializable row : selection) {
					if (shouldCancel) {
						monitor.logMessage(i18n.translateString("Canceled"));
						break;
					}
					final Equipment eq = (Equipment) row;
					// The values are set on the selected object before saving, so that object
					// carries the new location and contact even when its save then fails.
					eq.setLocation(commonAttributes.getLocation());
					eq.setContact(commonAttributes.getContact());
					monitor
							.updateProgress(progress, i18n.translateString(
									"UpdatingEquipment", new Object[] {
											eq.getName(), eq.getEUID() }));
					try {
						try {
							entityService.save(eq);
						} catch (ServiceException e) {
							monitor
									.logMessage(i18n.translateString(
											"ErrorUpdating", new Object[] {
													eq.getName(), eq.getEUID(),
													e.getMessage() }));
							logger.debug(e, e);
							// Same last-row progress handling as in the delete operation: a failed
							// row skips the step at the end of the loop.
							if (++progress == getMaxProgress()) {
								monitor
										.updateProgress(
												progress,
												i18n
														.translateString(
																"UpdatingEquipment",
																new Object[] {
																		eq
																				.getName(),
																		eq
																				.getEUID() }));
							}
							continue;
						}
						if (manager instanceof EntityChangeListener) {
							UIEventThread.syncExec(new Runnable() {
								public void run() {
									((EntityChangeListener) manager)
											.entityChanged(eq);
								}
							});
						}
						monitor.logMessage(i18n.translateString(
								"SuccesfullyUpdated", new Object[] {
										eq.getName(), eq.getEUID() }));
					} catch (Throwable t) {
						monitor.logMessage(i18n
								.translateString("ErrorUpdating", new Object[] {
										eq.getName(), eq.getEUID(),
										t.getMessage() }));
						logger.debug(t, t);
					}
					monitor.updateProgress(++progress, i18n.translateString(
							"UpdatingEquipment", new Object[] { eq.getName(),
									eq.getEUID() }));
				}
				monitor.operationCompleted(false);
			}
		};
		return updateOperation;
	}
	
	/**
	 * Performs the "Configure" action
	 */
	private void doConfigure(List<Serializable> selection) {
		// Only the first row is configured; isEnabled allows this action only for a selection of
		// one.
		if (selection.isEmpty()) {
			return;
		}
		VlEquipment equipment = (VlEquipment) selection.get(0);

		VlGUIUtil.openConfiguration(equipment);
	}

	/**
	 * Performs the "CutThrough" action
	 */
	private void doCutThrough(List<Serializable> selection) {
		try {
			
		// Types 23, 29, 30 and 31 go straight to cut-through. Other equipment needs a supported
		// running software version or must be a base station; otherwise the user is told the
		// version is too low.
		VlEquipment equipment = (VlEquipment) selection.get(0);
		if (equipment.getType() == 23
				|| equipment.getType() == 29
				|| equipment.getType() == 30
				|| equipment.getType() == 31) {

			CutThroughPluginUtil.performCutThrough(equipment);

		} else if (equipment.hasSupportedRunningSWVersion()
				|| isBaseStation(equipment)) {
			CutThroughPluginUtil.performCutThrough(equipment);
		} else {
			VlGUIUtil.alertLowerSWVersion();
		}
		}catch (CutThroughNotSupportedException e) {
			// A cut-through that is not supported shows its own message, while any other failure
			// shows a generic error.
			MessageBox.Alert.quickShow(e.getMessage());
		}catch(Exception e){
			MessageBox.Error.quickShow("Failed to launch cut through!");
		}

	}
	
	private boolean isBaseStation(VlEquipment equipment){
		return equipment instanceof VlBaseStation;
	}

	/**
	 * Performs the "Delete" action
	 */
	private void doDelete(final ManagerView manager,
			final List<Serializable> selection) {
		// Nothing is deleted unless the user confirms; the deletion then runs in a progress dialog
		// with a detail log.
		boolean deleteConfirmed = MessageBox.WarnConfirm.showResult(manager
				.getUI(), DELETE_CONFIRMATION_MESSAGE, i18n
				.translateString("DeleteConfirmationTitle"));

		if (deleteConfirmed) {
			EntityManagerService entityService = ServiceRegistry
					.getEntityManagerService();
			LongOperation deleteOperation = createDeleteOperation(manager,
					selection, entityService);

			LongOperationUtil.startDetailLongOperationDialog(manager.getUI(),
					deleteOperation);
		}
	}

	/**
	 * Performs the "Edit" action
	 */
	private void doEdit(final ManagerView manager,
			final List<Serializable> selection) {
		if (!selection.isEmpty()) {
			try {
				// One row opens its editor, registering the manager for change events when it
				// listens for them. Several rows instead ask for shared attributes and update all
				// of them in a long operation.
				if (selection.size() == 1) {
					if (manager instanceof EntityChangeListener) {
						new EquipmentEditorContainer((Equipment) selection
								.get(0), (EntityChangeListener) manager);
					} else {
						new EquipmentEditorContainer((Equipment) selection
								.get(0));
					}
				} else {
					CommonAttributesSelectorView selector = new CommonAttributesSelectorView();
					SelectorUtil.displayModalSelector(manager.getUI(),
							(SelectorView) selector);
					CommonAttributes commonAttributes = selector
							.getCommonAttributes();
					// A null result from the selector means no update is run.
					if (commonAttributes != null) {
						EntityManagerService entityService = ServiceRegistry
								.getEntityManagerService();
						LongOperation updateOperation = createUpdateOperation(
								manager, selection, commonAttributes,
								entityService);
						LongOperationUtil.startDetailLongOperationDialog(
								manager.getUI(), updateOperation);
					}
				}
			} catch (ServiceException ex) {
				MessageBox.Error.quickShow(null, ex.getMessage());
			}
		}
	}
	
	/**
	 * Performs the "BackupConfiguration" action
	 */
	private void doBackupConfiguration(final ManagerView manager,
			final List<Serializable> selection) {
		java.util.List<Equipment> equipments = new java.util.ArrayList<Equipment>();
		Class tempcls = null;
		// All rows go into the task, but only the first row's class picks the task type; isEnabled
		// has already required every row to share one backup group. An empty selection opens
		// nothing.
		for (Serializable row : selection) {
			VlEquipment eq = (VlEquipment) row;
			equipments.add(eq);
			if (tempcls == null) {
				tempcls = eq.getClass();
			}
		}
		if (tempcls != null) {
			MultipleConfigTask task = TaskPluginUtil
					.getConfigBackupTask(tempcls);
			task.setEquipments(equipments);
			new TaskEditorFormContainer(task.getClass(), task);
		}
	}

	/**
	 * Performs the "Export" action
	 */

	private void doExport(final ManagerView manager,
			final List<Serializable> selection) {
		// A null file means the user cancelled the file chooser. An existing file is overwritten
		// only after the user confirms, and declining ends the export.
		File exportFile = FormUtil.getExportFile("csv", manager.getUI());
		if (null != exportFile) {
			boolean overwriteExistingFile = false;
			String title = i18n.translateString("ExportEquipmentTitle");
			if (exportFile.exists()) {
				String confirmMsg = i18n.translateString(
						"ExportFileReplacingConfirmation", new Object[] { exportFile
								.getAbsolutePath() });
				overwriteExistingFile = MessageBox.WarnConfirm.showResult(
						manager.getUI(), confirmMsg, title);
				if (!overwriteExistingFile) {
					logger.debug("Export stopped. User chose not to overwrite file "
							+ exportFile.getAbsolutePath());
					return;
				}
			}

			try {
				exportEquipments(manager, selection, exportFile);
				logger.debug("Export successfull. [" + selection.size()
						+ "] devices exported to file "
						+ exportFile.getAbsolutePath());
			} catch (IOException e) {
				logger.debug("Export equipments error", e);
				String msg = i18n.translateString("ExportEquipmentError", new Object[] { e
						.getMessage() });
				MessageBox.Error.showResult(manager.getUI(), msg, title);
			}
		}
	}

	/**
	 * Performs the "Import" action
	 */

	private void doImport(ManagerView manager, List<Serializable> selection) {
		// A null file means the user cancelled the chooser.
		File importFile = FormUtil.getImportFile("csv", manager.getUI());
		if (null == importFile) {
			return;
		}
		int importedEqCnt = 0;
		try {
			FileReader fileReader = new FileReader(importFile);
			importEquipments(manager, fileReader);
		} catch (FileNotFoundException e) {
			logger.debug("File not found", e);
			MessageBox.Error.showResult(manager.getUI(), i18
					.translateString("SelectedFileNotFoundError", new Object[] {
							e.getMessage() }), i18
					.translateString("ImportEquipmentTitle"));
		} catch (IOException e) {
			logger.debug("Import equipments error", e);
			MessageBox.Error.showResult(manager.getUI(), i18
					.translateString("ImportEquipmentError", new Object[] {
							e.getMessage() }), i18
					.translateString("ImportEquipmentTitle"));
		}
	}
	
	/**
	 * Licenses each selected row in a cancelable long operation through the inventory service.
	 */
	private void doLicense(final ManagerView manager,
			final List<Serializable> selection) {
		final InventoryManagementService inventoryService = ServiceRegistry
				.getInventoryManagementService();

		LongOperation licenseOperation = new AbstractLongOperation() {

			@Override
			public long getMaxProgress() {
				return selection.size();
			}

			@Override
			public String getTitle() {
				return i18n.translateString("License");
			}

			@Override
			public boolean isCancelable() {
				return true;
			}

			@Override
			public void run() {
				long progress = 0;
				for (Serializable row : selection) {
					if (shouldCancel) {
						monitor.logMessage(i18n.translateString("Canceled"));
						break;
					}
					final Equipment eq = (Equipment) row;
					// Rows that cannot be licensed are skipped without a message, and rows already
					// licensed get a message. Like a failed row elsewhere, either kind reports
					// progress itself only when it is the last row.
					if (!(eq instanceof Licensable)) {
						if (++progress == getMaxProgress()) {
							monitor
									.updateProgress(
											progress,
											i18n
													.translateString(
															"LicensingEquipment",
															new Object[] {
																	eq
																			.getName(),
																	eq
																			.getEUID() }));
						}
						continue;
					} else if (eq instanceof Licensable
							&& isLicensed((VlEquipment) eq)) {
						monitor.logMessage(i18n.translateString(
								"AlreadyLicensed",
								new Object[] { eq.getName(), eq.getEUID() }));
						if (++progress == getMaxProgress()) {
							monitor
									.updateProgress(
											progress,
											i18n
													.translateString(
															"LicensingEquipment",
															new Object[] {
																	eq
																			.getName(),
																	eq
																			.getEUID() }));
						}
						continue;
					}

					monitor
							.updateProgress(progress, i18n.translateString(
									"LicensingEquipment", new Object[] {
											eq.getName(), eq.getEUID() }));
					try {
						// A false result means the service had no license to give, which is logged
						// as a per-row message rather than as an error.
						if (!inventoryService.licenseEquipment(eq.getId())) {
							monitor
									.logMessage(i18n.translateString(
											"NoLicenseAvailable", new Object[] {
													eq.getName(), eq.getEUID() }));
						} else {
							monitor.logMessage(i18n.translateString(
									"SuccesfullyLicensed", new Object[] {
											eq.getName(), eq.getEUID() }));
						}
					} catch (ServiceException e) {
						monitor
								.logMessage(i18n.translateString(
										"ErrorLicensing", new Object[] {
												eq.getName(), eq.getEUID(),
												e.getMessage() }));
						logger.debug(e, e);
					}
					monitor.updateProgress(++progress, i18n.translateString(
							"LicensingEquipment", new Object[] { eq.getName(),
									eq.getEUID() }));
				}
				monitor.operationCompleted(false);
			}
		};
		LongOperationUtil.startDetailLongOperationDialog(manager.getUI(),
				licenseOperation);
	}

	/**
	 * Performs the "MultipleConfiguration" action
	 */
	private void doMultipleConfiguration(List<Serializable> selection) {
		java.util.List<Equipment> equipments = new java.util.ArrayList<Equipment>();
		Class tempcls = null;
		// The task type comes from the first row's class alone, and every row is handed to the
		// task's editor form. An empty selection opens nothing.
		for (Serializable row : selection) {
			Equipment eq = (Equipment) row;
			equipments.add(eq);
			if (tempcls == null) {
				tempcls = eq.getClass();
			}
		}
		if (tempcls != null) {
			MultipleConfigTask task = TaskPluginUtil
					.getMultipleConfigTask(tempcls);
			task.setEquipments(equipments);
			new TaskEditorFormContainer(task.getClass(), task);
		}

	}
	
	/**
	 * Handles the action to create a new Equipment.
	 * 
	 */
	private void doNew(ManagerView manager) {
		// The type chooser is parented to the window that holds the manager's UI, which is cast to
		// JFrame, and its dialog is named "vl".
		EntityTypeSelectorContainer typeSelectorContainer = new EntityTypeSelectorContainer(
				"BreezeACCESS VL Equipment", (JFrame) SwingUtilities
						.getWindowAncestor(manager.getUI()));
		typeSelectorContainer.getSelectionDialog().setName("vl");
		typeSelectorContainer.showDialog();
		Class selectedType = typeSelectorContainer.getSelectedEntityType();
		if (null != selectedType) {
			try {
				// The chosen class is created through its no-argument constructor and opened in
				// the editor. getAddedEquipment returns null when nothing was added, and in that
				// case the listener is not told. Exceptions from creating the object or the editor
				// are ignored.
				EquipmentEditorContainer editorContainer = new EquipmentEditorContainer((Equipment) selectedType
								.newInstance());

				Equipment eq = editorContainer.getAddedEquipment();

				if (null != eq && manager instanceof EntityChangeListener) {
					EntityChangeListener<Equipment> listener = (EntityChangeListener<Equipment>) manager;
					listener.entityAdded(eq);
				}

			} catch (ServiceException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}

	/**
	 * Performs the "OpenMap" action.
	 */
	private void doOpenMap(ManagerView manager, List<Serializable> selection) {
		Equipment equipment = (Equipment) selection.get(0);
		Location location = equipment.getLocation();
		if (location != null) {
			try {
				// The location is loaded again by id as an "Editor" assembly, so the map shows the
				// stored entity rather than the copy held by the equipment. A null result shows a
				// not-found error.
				LocationMapAssembly assembley = (LocationMapAssembly) ServiceRegistry
						.getEntityManagerService().get(Location.class,
								location.getId(),
								"Editor");
				if (assembley != null) {
					Location loc = assembley.getEntity();
					LocationMapEditorContainer container = new LocationMapEditorContainer(
							loc);
					container.setFormLauncher(OwareUIUtil
							.getCurrentFormLauncher(manager.getUI()));
				} else {
					MessageBox.Error.quickShow(
							manager.getUI(),
							i18n.translateString("LocationNotFound"));
				}
			} catch (ServiceException e) {
				VlEquipmentManagerAction.logger.debug(e);
			}
		}
	}

	/**
	 * Performs the "SUServiceConfiguration" action.
	 */
	private void doSUServiceConfiguration(List<Serializable> selection) {

	}

	private void exportEquipments(ManagerView manager,
			List<Serializable> selection, File selectedFile) throws IOException {

		// Writes the header row, then one row per selected equipment in the column order of
		// CSV_HEADER_LABELS. The writer is closed in finally, which also closes the file.
		CSVWriter csvOut = null;
		try {
			FileWriter fileWriter=new FileWriter(selectedFile);
			csvOut=new CSVWriter(fileWriter);
			csvOut.writeNext(CSV_HEADER_LABELS);
			for (Serializable row : selection) {
				VlEquipment equipment = (VlEquipment) row;
				String[] equipmentValues = new String[9];
				equipmentValues[0] = equipment.getName();
				// Column 2 holds the model text derived from the numeric type, and column 1 holds
				// the basic type taken from the subclass. Column 1 stays null for a class other
				// than AU, BU, SU or RB.
				equipmentValues[2] = VlGUIUtil
						.toStringUnitType(equipment.getType());
				if (equipment instanceof VlAU) {
					equipmentValues[1] = "AU";
				} else if (equipment instanceof VlBU) {
					equipmentValues[1] = "BU";
				} else if (equipment instanceof VlSU) {
					equipmentValues[1] = "SU";
				} else if (equipment instanceof VlRB) {
					equipmentValues[1] = "RB";
				}

				equipmentValues[3] = equipment.getMACAddress();
				equipmentValues[4] = equipment.getIPAddress();
				equipmentValues[5] = equipment
						.getSnmpReadCommunity();
				equipmentValues[6] = equipment
						.getSnmpWriteCommunity();
				// Retries and timeout are written with toString, which is the same form that
				// import parses back with parseInt and parseLong.
				equipmentValues[7] = equipment.getSnmpRetries()
						.toString();
				equipmentValues[8] = equipment.getSnmpTimeout()
						.toString();
				csvOut.writeNext(equipmentValues);
			}
		} finally {
			if (null != csvOut) {
				csvOut.close();
			}
		}

	}

	private void importEquipments(final ManagerView manager,
			FileReader fileReader) throws IOException {
		// The whole file is read before the operation starts, so its progress maximum is the
		// number of data rows.
		List<String[]> rows = readDevicesInfoFromCSV(fileReader);

		LongOperation op = new ImportLongOperation(manager, rows);
		LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), op);
	}

	private List<String[]> readDevicesInfoFromCSV(FileReader fileReader)
			throws IOException {
		CSVReader reader = null;
		List<String[]> rows = new ArrayList<String[]>();
		try {
			reader = new CSVReader(fileReader);
			// read header and ignore
			reader.readNext();

			String[] eq = null;
			while (null != (eq = reader.readNext())) {
				rows.add(eq);
			}
		} finally {
			if (null != reader) {
				reader.close();
			}
		}
		return rows;
	}

	/**
	 * Returns true if <code>eq</code> is licensed, false otherwise.
	 */
	private boolean isLicensed(VlEquipment eq){
		// On the local platform every device counts as licensed, so license checks never disable
		// an action there.
		if(PlatformConfiguration.isLocalPlatform()){
			return true;
		}
		return LicenseClient.getInstance().isLicensed(eq);
	}
	
	private boolean isOperationalUpAndManageble(VlEquipment eq){
		// The device must be operationally up and must not be marked unmanageable by
		// VlEquipmentUtil.
		boolean upAndManageble = (eq.isOperationalUp() && !VlEquipmentUtil
				.isUnmanageble(eq));
		
		return upAndManageble;
	}
	
	
	
	/**
	 * Imports CSV rows as equipment, one per row, and notifies the manager of each added device.
	 */
	private class ImportLongOperation extends AbstractLongOperation {
		private final List<String[]> rows;
		private final ManagerView manager;

		public ImportLongOperation(ManagerView manager, List<String[]> rows) {
			this.manager = manager;
			this.rows = rows;
		}

		public long getMaxProgress() {
			return rows.size();
		}

		public String getTitle() {
			return VlEquipmentManagerAction.i18.translateString(IMPORT_EQUIPMENT_TITLE);
		}

		public boolean isCancelable() {
			return true;
		}

		public void run() {
			long progress = 0;
			EntityManagerService entityService = ServiceRegistry
					.getEntityManagerService();
			for (String[] eq : rows) {
				if (shouldCancel) {
					monitor.logMessage(VlEquipmentManagerAction.i18n
							.translateString(OPERATION_CANCELED));
					break;
				}
				// A row with fewer than nine cells cannot be mapped to columns, so it is skipped;
				// progress is reported only if it was the last row.
				if (eq.length < CSV_HEADER_LABELS.length) {
					logger.debug("Skipping CSV row with " + eq.length + " cells");
					if (++progress == getMaxProgress()) {
						monitor.updateProgress(progress, "");
					}
					continue;
				}
				final String eqName = eq[0];
				String eqBasicType = eq[1];
				// A basic type other than AU, BU, SU or RB, in any case, maps to a null class
				// name, and that null is passed on to createEquipment.
				String eqClass = getVlEquipmentClass(eqBasicType);
				// The MAC is converted to dashed form once and used for the log messages and for
				// the new device. The EUID is then taken from the device's formatted MAC.
				String macAddress = VlGUIValidation.convertToMacDashed(eq[3]);
				String ipAddress = eq[4];
				String readCommunity = eq[5];
				String writeCommunity = eq[6];

				String snmpRetriesAsStr = eq[7];
				int snmpRetries = convertSnmpRetries(snmpRetriesAsStr,
						ipAddress);

				String snmpTimeoutAsStr = eq[8];
				long snmpTimeout = convertSnmpTimeout(snmpTimeoutAsStr,
						ipAddress);

				// SNMP access uses port 161, the standard SNMP port, with the communities, retries
				// and timeout from the row.
				SNMPManagementInterface mi = new SNMPManagementInterface(
						ipAddress, 161, readCommunity, writeCommunity,
						snmpRetries, snmpTimeout);

				String importingLogMsg = VlEquipmentManagerAction.i18.translateString(
						IMPORTING_EQUIPMENT, new Object[] { eqName,
								macAddress });
				monitor.updateProgress(progress, importingLogMsg);
				// Progress is raised before the import is tried, so the update at the end of the
				// loop reports the row as done. A row that fails with ServiceException skips that
				// update and reports progress only if it is the last row. With two rows and the
				// second failing, progress 2 equals the maximum, so the dialog completes.
				progress++;
				try {
					VlEquipment bs = null;
					try {
						bs = (VlEquipment) DDRegistry.getInstance()
								.createEquipment(mi, eqClass, eqName);
						bs.setMACAddress(macAddress);
						bs.setEUID(bs.getFormattedMACAddress());
						bs = ServiceRegistry
								.getEntityManagerService().save(bs);
					} catch (ServiceException e) {
						String errorLogMsg = VlEquipmentManagerAction.i18.translateString(
								ERROR_IMPORTING, new Object[] { eqName,
										macAddress, e.getMessage() });
						monitor.logMessage(errorLogMsg);
						logger.debug("Could not import [" + macAddress + "]", e);
						if (getMaxProgress() == progress) {
							monitor.updateProgress(progress, importingLogMsg);
						}
						continue;
					}
					if (manager instanceof EntityChangeListener) {
						final VlEquipment addedEq = bs;
						final EntityChangeListener listener = (EntityChangeListener) manager;
						// syncExec makes the view add the device on the UI thread before the
						// success message is logged.
						UIEventThread.syncExec(new Runnable() {
							public void run() {
								listener.entityAdded(addedEq);
							}
						});
					}
					String successLogMsg = VlEquipmentManagerAction.i18.translateString(
							SUCCESFULLY_IMPORTED, new Object[] { eqName,
									macAddress });
					monitor.logMessage(successLogMsg);
				} catch (Throwable t) {
					String errorLogMsg = VlEquipmentManagerAction.i18.translateString(
							ERROR_IMPORTING, new Object[] { eqName, macAddress,
									t.getMessage() });
					monitor.logMessage(errorLogMsg);
					logger.debug("Could not import [" + macAddress + "]", t);
				}
				monitor.updateProgress(progress, importingLogMsg);
			}
			monitor.operationCompleted(false);

		}

		private long convertSnmpTimeout(String snmpTimeoutAsStr,
				String ipAddress) {
			// A value that does not parse as a long, for example "abc" or an empty cell, gives the
			// default 10000 and is logged at debug.
			long snmpTimeout = 10000L;
			try {
				snmpTimeout = Long.parseLong(snmpTimeoutAsStr);
			} catch (NumberFormatException e) {
				logger.debug("[" + ipAddress
						+ "] Could not convert SNMP timeout ["
						+ snmpTimeoutAsStr + "]. Using default value.", e);
			}
			return snmpTimeout;
		}

		private int convertSnmpRetries(String snmpRetriesAsStr, String ipAddress) {
			// A value that does not parse as an int gives the default of 3 retries and is logged
			// at debug.
			int snmpRetries = 3;
			try {
				snmpRetries = Integer.parseInt(snmpRetriesAsStr);
			} catch (NumberFormatException e) {
				logger.debug("[" + ipAddress
						+ "] Could not convert SNMP retries ["
						+ snmpRetriesAsStr + "]. Using default value.", e);
			}
			return snmpRetries;
		}

		/**
		 * returns the right class for the <code>eqBasicType</code> AU/BU/SU/RB
		 * 
		 * @param eqBasicType
		 * @return the class of the VlEquipment corresponding to the given
		 *         <code>eqBasicType</code>
		 */
		private String getVlEquipmentClass(String eqBasicType) {
			String eqClass = null;
			if (eqBasicType.equalsIgnoreCase("AU")) {
				eqClass = VlAU.class.getName();
			} else if (eqBasicType.equalsIgnoreCase("BU")) {
				eqClass = VlBU.class.getName();
			} else if (eqBasicType.equalsIgnoreCase("SU")) {
				eqClass = VlSU.class.getName();
			} else if (eqBasicType.equalsIgnoreCase("RB")) {
				eqClass = VlRB.class.getName();
			}
			return eqClass;
		}
	}

}
