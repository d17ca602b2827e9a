/*
 * Supplies the generic entity manager framework with the equipment manager's six table columns,
 * its row provider, its filter criteria and, when a selection limit is given, its select and
 * cancel actions. Each constructor calls init() before building the row provider, because the
 * provider is built from the column attribute names that init() creates. The inner
 * EquipmentManagerAction chooses its behaviour by its name string: performAction runs the work for
 * a button or menu entry, and isEnabled decides from the current selection, permissions, license
 * status and state whether that entry can be used. Bulk edit, delete and license work is wrapped
 * in cancelable long operations and shown in a detail progress dialog, with listener callbacks
 * sent through UIEventThread.syncExec. Export writes the selected rows' display values to a CSV
 * file.
 */
package com.melletec.gui.equipmentmanager;

import au.com.bytecode.opencsv.CSVWriter;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.domain.logic.LicenseClient;
import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.configuration.ConfigApplicationPanel;
import com.melletec.gui.configuration.ConfigApplicationView;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.locationmanager.LocationMapAssembly;
import com.melletec.gui.locationmanager.LocationMapEditorContainer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.EntityManagerResultView;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerView;
import com.melletec.gui.manager.generic.IconEntityManagerRowTableModel;
import com.melletec.gui.manager.generic.InvalidFilterValueException;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaTranslator;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.gui.selectors.DefaultCancelAction;
import com.melletec.gui.selectors.DefaultSelectAction;
import com.melletec.gui.selectors.SelectorDialog;
import com.melletec.gui.taskmanager.TaskEditorFormContainer;
import com.melletec.legacy.OwareUIUtil;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.model.MultipleConfigTask;
import com.melletec.model.license.Licensable;
import com.melletec.security.Security;
import com.melletec.services.EntityManagerService;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.platform.UIEventThread;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.FormUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.TaskPluginUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * <p>
 *   This class is used for getting the configuration of the Equipment Manager
 * and for performing the equipment manager actions.
 * </p>
 */
public abstract class AbstractEquipmentManagerConfig extends EntityManagerConfig {

	private static final Logger logger = Logger.getLogger(AbstractEquipmentManagerConfig.class);
	
	/**
	 * Column identifiers, also used as translation keys for the column titles; init() pairs each
	 * entry with the COLUMN_ATTRIB_NAMES entry at the same index, so both arrays must keep the
	 * same order and length.
	 */
	private static String[] COLUMN_NAMES = {
	    "Name",
	    "Type",
		"SoftwareVersion", 
		"IPAddress",
		"Location",
		"State",
	};
	
	/**
	 * Entity attribute names for the columns, matched to COLUMN_NAMES by position; the Type column
	 * at index 1 has no attribute name here.
	 */
	private static String[] COLUMN_ATTRIB_NAMES = {
	    "Name",
	    "",
		"FirmwareVersion", 
		"IPAddress",
		"Location",
		"State",
	};
	
	/**
	 * Shared translator for column titles, filter titles and every progress and error message,
	 * including those built by the inner action class and the anonymous long operations.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(AbstractEquipmentManagerConfig.class);

	// Contains the Column objects of this manager
	protected List<EntityManagerColumn> columns;
	
	// Contains the provider for this manager
	protected EntityManagerRowProvider entityRowProvider;
	
	// Contains the filter criteria for this manager
	protected Vector<ManagerFilterCriteria> filterCriteria;
	
	// The declared actions
	private List<ManagerAction> declaredActions;
	
	// The default action
	private ManagerAction defaultAction;
	
	// The select action
	private DefaultSelectAction selectAction;
	
	// The cancel action
	private DefaultCancelAction cancelAction;

	/**
	 * Constructor
	 * 
	 * @param maxSelection Maximum number of selections
	 */
	public AbstractEquipmentManagerConfig(int maxSelection) {
		
	    // Must run first: getColumnAttributeNames(columns) on the next line reads the list that
	    // init() fills, and columns is still null before this call.
	    init();
	    
		// The provider receives the attribute names in column order, so its values line up with
		// the column titles and comparators built in init().
		entityRowProvider = new EquipmentRowProvider(getColumnAttributeNames(columns));
		
		// Set up filter criteria
		addFilterCriteria();
	
		// Define the declared actions for this manager
		declaredActions = new Vector<ManagerAction>();
		// The select action gets id 1 and the caller's limit on how many rows may be picked;
		// setMaxSelection can change that limit later.
		selectAction = new DefaultSelectAction(1, maxSelection);
		// The select action is also the default action reported through getDefaultAction.
		defaultAction = selectAction;
		declaredActions.add(defaultAction);
		// The cancel action gets id 2 and is the second and last declared action.
		cancelAction = new DefaultCancelAction(2);
		declaredActions.add(cancelAction);
	}
	
	/**
	 * Constructor without select and cancel actions
	 */
	public AbstractEquipmentManagerConfig() {
	    
	    // Same order as the other constructor, but no actions are created, so declaredActions,
	    // defaultAction, selectAction and cancelAction stay null; setSelectorListener and
	    // setMaxSelection need an instance built with the maxSelection constructor.
	    init();
	    
		entityRowProvider = new EquipmentRowProvider(getColumnAttributeNames(columns));
		
		// Set up filter criteria
		addFilterCriteria();
		
	}
		
	/**
	 * Build the results view, showing an icon for each equipment row
	 * 
	 * @return An EntityManagerResultView object
	 */
	@Override
	public ManagerResultsView getResultsView() {
	
		// The anonymous table model adds an icon to each row from the entity behind it; the title
		// array and the column list both come from the same columns, so their order matches.
		return new EntityManagerResultView(new IconEntityManagerRowTableModel(getEntityRowProvider(), getColumnTitles()) {
			private static final long serialVersionUID = 8621736543199890828L;

            @Override
            protected Icon getIcon(Serializable entity)
            {
                // The icon is looked up from the row's entity object through UIIconFactory, using
                // the argument 2 for every row.
                return UIIconFactory.getIcon(entity, 2);
            }
		}, getColumns());
		
	}
	
	/**
	 * @see EntityManagerConfig#getColumns()
	 */
	@Override
    protected List<EntityManagerColumn> getColumns() {
		return columns;
	}
	
	/**
	 * @see EntityManagerConfig#getEntityRowProvider()
	 */
	@Override
    protected EntityManagerRowProvider getEntityRowProvider() {
		return entityRowProvider;
	}
	
	/**
	 * @see EntityManagerConfig#getFilterCriteria()
	 */
	@Override
	protected List<ManagerFilterCriteria> getFilterCriteria() {
		return filterCriteria;
	}
	
	/**
	 * @see EntityManagerConfig#getDeclaredActions()
	 */
	@Override
	protected List<ManagerAction> getDeclaredActions() {
		return declaredActions;
	}
	
	/**
	 * @see EntityManagerConfig#getDefaultAction()
	 */
	@Override
    protected ManagerAction getDefaultAction() {
		return defaultAction;
	}
	
	/**
	 * Returns the select action
	 * 
	 * @return The SelectAction object
	 */
	protected DefaultSelectAction getSelectAction() {
		return selectAction;
	}
	
	/**
	 * Set the selector listener
	 * 
	 * @param selectorListener The listener
	 */
	public void setSelectorListener(EntitiesSelectedCallback selectorListener) {
		// The same callback goes to both actions, so the listener hears both a confirmed selection
		// and a cancel.
		getSelectAction().setSelectionListener(selectorListener);
		cancelAction.setSelectionListener(selectorListener);
	}
	
	/**
	 * Set how many equipments can be selected
	 * 
	 * @param maxSelection The maximum number of equipments
	 */
	public void setMaxSelection(int maxSelection) {
		// Changes only the select action built by the maxSelection constructor.
		selectAction.setMaxSelection(maxSelection);
	}

	@Override
	public String getTitle() {
		// The title is a translated string, so it follows the translator's locale.
		return i18n.translateString("EquipmentManager");
	}
	
	@Override
    public String getHelpTopic() {
		// Fixed key used to open this manager's help page.
		return "equipment_manager";
	}
	
	/**
	 * Rebuilds the criteria list from scratch, so calling it again replaces any criteria added
	 * before; the state criterion is added last through addStateFilterCriteria, which subclasses
	 * can override.
	 */
	protected void addFilterCriteria() {
		filterCriteria = new Vector<ManagerFilterCriteria>();
		
		// Entity Name Filter Criteria
		filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Name"), "name", 1, 1, null, false));
		
		// Runnning software version
		filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("RunningSoftwareVersion"), "firmwareVersion", 1, 1, null, false));

		// IP Address Filter Criteria
		EntityManagerFilterCriteria ipAddrCriteria = new EntityManagerFilterCriteria(i18n.translateString("IPAddressRange"), "ipAddr", 3, 2, null, true, false);
		// Turns the user's IP range text into numbers before filtering: each non-empty field is
		// parsed as a dotted address and replaced by its long value, and a field that cannot be
		// parsed rejects the whole filter.
		ipAddrCriteria.setTranslator(new ManagerFilterCriteriaTranslator() {
			
			@Override
			public List<Object> translateFilterValues(List<Object> selectedValues) throws InvalidFilterValueException {
				// Works on the given list in place and returns that same list. Index 0 is the
				// range start and index 1 is the range end.
				for (int i = 0; i < selectedValues.size(); ++i) {
					// Whitespace is trimmed first, so a field holding only spaces is treated as
					// empty.
					String val = selectedValues.get(i).toString().trim();
					if (!("".equals(val))) {
						try {
							// Parses the text with IpAddress; any parse failure goes to the catch
							// below and becomes an InvalidFilterValueException carrying the bad
							// text.
							selectedValues.set(i, new Long(new IpAddress(val).getIpAddress()));
							// Check range
							if (i == 1 && selectedValues.get(i-1) instanceof Long) {
								if ((Long)selectedValues.get(i-1) > (Long)selectedValues.get(i)) {
									// This exception is caught by the handler below and thrown
									// again as a new InvalidFilterValueException with the same
									// text, so the caller sees the same result.
									throw new InvalidFilterValueException(val);
								}
							}
						}
						catch(Exception e) {
							// Bad IP Address
							throw new InvalidFilterValueException(val);
						}
					}
					else {
						// Empty fields are stored as the trimmed empty string and not as a number.
						selectedValues.set(i, val);
					}
				}
				return selectedValues;
			}
		});
		filterCriteria.add(ipAddrCriteria);

		// Entity Location Filter Criteria
		filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Location"), "location.name", 1, 6, null, false));		
	
		// State
		addStateFilterCriteria();
	}
	

	/**
	 * Builds the six columns in array order. Each comparator receives the index of its own column,
	 * so a new column must be added to both arrays and given a comparator with its matching
	 * position.
	 */
	protected void init() {
		// A new list on each call, so calling init() again discards the previous columns.
		columns = new Vector<EntityManagerColumn>();
		columns.add(new EntityManagerColumn(COLUMN_NAMES[0], COLUMN_ATTRIB_NAMES[0], i18n.translateString(COLUMN_NAMES[0]),
				new EntityManagerRowDisplayComparator(0)));
		columns.add(new EntityManagerColumn(COLUMN_NAMES[1], COLUMN_ATTRIB_NAMES[1], i18n.translateString(COLUMN_NAMES[1]),
				new EntityManagerRowDisplayComparator(1)));
		columns.add(new EntityManagerColumn(COLUMN_NAMES[2], COLUMN_ATTRIB_NAMES[2], i18n.translateString(COLUMN_NAMES[2]),
				new EntityManagerRowComparator<>(2)));
		columns.add(new EntityManagerColumn(COLUMN_NAMES[3], COLUMN_ATTRIB_NAMES[3], i18n.translateString(COLUMN_NAMES[3]),
				new EntityManagerRowComparator<>(3)));
		columns.add(new EntityManagerColumn(COLUMN_NAMES[4], COLUMN_ATTRIB_NAMES[4], i18n.translateString(COLUMN_NAMES[4]),
				new EntityManagerRowDisplayComparator(4)));
		columns.add(new EntityManagerColumn(COLUMN_NAMES[5], COLUMN_ATTRIB_NAMES[5], i18n.translateString(COLUMN_NAMES[5]),
				new EntityManagerRowDisplayComparator(5)));
	}
	
	/**
	 * Builds the choices for the state combo as integer codes with translated labels; the code -5
	 * (unlicensed) is recognised by the special condition in EquipmentStateManagerFilterCriteria
	 * below.
	 */
	protected void addStateFilterCriteria() {
		Vector<Object> items = new Vector<Object>();
		items.add(new ComboItem(Integer.valueOf(-3), i18n.translateString("unknown")));
		items.add(new ComboItem(Integer.valueOf(-1), i18n.translateString("unreachable")));
		// Code 0 is labelled up; isEnabled treats state 0 as the only state in which equipment can
		// be configured, watched for performance or cut through to.
		items.add(new ComboItem(Integer.valueOf(0), i18n.translateString("up")));
		items.add(new ComboItem(Integer.valueOf(1), i18n.translateString("down")));
		items.add(new ComboItem(Integer.valueOf(-5), i18n.translateString("unlicensed")));
		// Uses the state-specific criteria class so the query always carries a license clause in
		// addition to the chosen states.
		filterCriteria.add(new EquipmentStateManagerFilterCriteria(i18n.translateString("State"), "state", 1, 3, items, false));
	}
	
	/**
	 * State filter whose view combines the state condition with a test on the equipment's license
	 * id against the currently active license.
	 */
	private static class EquipmentStateManagerFilterCriteria extends EntityManagerFilterCriteria {

        
        public EquipmentStateManagerFilterCriteria(String title, String attribute,
                int type, int uiType, Vector<Object> values, boolean negation) {
            // Passes every argument through unchanged; the difference from the base class is only
            // in createView.
            super(title, attribute, type, uiType, values, negation);
        }
        
        @Override
        public ManagerFilterCriteriaView createView() {
            // Copies every setting of this criterion into a view and overrides only the SQL-like
            // condition it produces.
            return new EntityManagerFilterCriteriaView(
                    super.getName(), 
                    super.getTitle(), 
                    super.getJoinClass(), 
                    super.getAttribute(), 
                    super.getType(), 
                    super.getUiType(), 
                    super.getValues(), 
                    super.isNumeric(), 
                    super.isNegation()
            ) {
                @Override
                public String getConditionToken(String alias) throws InvalidFilterValueException {
                    // We only want to be able to manage active equipments i.e. those
                    // having an active license, with the exception of the unlicensed state which allows 
                    // to manage unlicensed equipments
                    List<Object> selectedVals = super.getSelectedValues();
                    // The active license id is read when the condition is built, so the filter
                    // follows whatever license is active when the search runs.
                    long activeLicenseId = LicenseClient.getInstance().getActiveLicenseId();
                    // Only when exactly one value is selected and it equals the string "-5"
                    // (unlicensed), the state test is dropped and rows whose license id differs
                    // from the active one are matched. Example: alias e with active id 7 gives
                    // "e.licenseID <> 7".
                    if (1 == selectedVals.size() && String.valueOf(-5).equals(selectedVals.get(0))) {
                        return alias + ".licenseID <> " + activeLicenseId;
                    }
                    // In every other case the state condition from the base view is combined with
                    // an equal-license test, for example "(e.licenseID = 7) and (...)". If
                    // unlicensed is chosen together with other states, this form is used, so only
                    // rows with the active license match.
                    return "(" + alias + ".licenseID = " + activeLicenseId + ") and (" + super.getConditionToken(alias) + ")";
                }
                
            };
        }
	    
	}
	
	/**
	 * Class that contains the action behaviour of the manager when 
	 * buttons are clicked and when user makes selections from a popup menu.
	 */
	protected class EquipmentManagerAction extends ManagerAction {

		/**
		 * Entity type name passed to the type selector dialog when the New action runs.
		 */
		private String equipmentType;
		
		public EquipmentManagerAction(String name, int category) {
			// Actions built without a type use the general "Equipment" type for the New dialog.
			this(name, category, "Equipment");
		}
		
		public EquipmentManagerAction(String name, int category, String equipmentType) {
			// name and category are inherited fields; name decides which branch performAction and
			// isEnabled take.
			this.name = name;
			this.category = category;
			this.equipmentType = equipmentType;
		}
		
		/**
		 * @see ManagerAction#performAction(ManagerView)
		 */
		@Override
		public void performAction(final ManagerView manager) {
	
			// Get selection
			final List<Serializable> selection = manager.getSelection();
		
			// Called when New button is clicked
			if ("New".equals(name)) {
				// The chooser is given the window that holds the manager as its owner; the cast
				// assumes that window is a JFrame.
				EntityTypeSelectorContainer typeSelectorContainer = new EntityTypeSelectorContainer(equipmentType, (JFrame)SwingUtilities.getWindowAncestor(manager.getUI()));
				typeSelectorContainer.showDialog();
				// A null type means no type was chosen, and nothing else happens.
				Class selectedType = typeSelectorContainer.getSelectedEntityType();
				if(null != selectedType) {
					try {
		                // The equipment object is created by reflection, so the chosen class needs
		                // an accessible no-argument constructor; a failure is only logged.
		                EquipmentEditorContainer editorContainer = new EquipmentEditorContainer((Equipment) selectedType.newInstance());
		                Equipment eq = editorContainer.getAddedEquipment();
		               // The manager is told about the new equipment only when the editor returns
		               // one and the manager listens for entity changes.
		               if (null != eq && (manager instanceof EntityChangeListener)) {
		            	   @SuppressWarnings("unchecked") EntityChangeListener<Equipment> listener = (EntityChangeListener<Equipment>) manager;
			   			   listener.entityAdded(eq);
		               }
	                } 
					catch (InstantiationException e) {
	                	// Creation and service failures are logged with an empty message, and the
	                	// user is not shown an error.
	                	logger.error("", e);
	                } 
	                catch (IllegalAccessException e) {
	                	logger.error("", e);
	                } 
	                catch (ServiceException e) {
	                    logger.error("", e);
	                }
				}
			}
			// Called when Edit button is clicked
			if ("Edit".equals(name)) {
				// Cannot edit if nothing is selected
				if (selection.isEmpty()) {
					// Edit needs at least one selected row; isEnabled applies the same rule.
					return;
				}
				try {
					// One row opens the full editor; passing the manager as a listener when it
					// implements EntityChangeListener lets the editor report changes back to the
					// table.
					if (selection.size() == 1) {
						if (manager instanceof EntityChangeListener) {
                            new EquipmentEditorContainer((Equipment)selection.get(0), (EntityChangeListener) manager);
                        } else {
                            new EquipmentEditorContainer((Equipment)selection.get(0));
                        }

					} else {
						// More than one equipment is selected
					    CommonAttributesSelectorView selector = new CommonAttributesSelectorView() {
					    	// Relabels the dialog's select button to OK when the title is
					    	// requested; any exception, for example when the view is not yet
					    	// inside a SelectorDialog, is ignored so the title is still returned.
					    	@Override
					    	public String getTitle(){
					    		try{
					    			SelectorDialog dialog = (SelectorDialog)this.getUI().getTopLevelAncestor();
					    			dialog.getBtnSelect().setText(i18n.translateString("OK"));
					    		}catch (Exception e){
					    			
					    		}
					    		return super.getTitle();
					    	}
					    };
					    // Blocks until the modal selector closes, so the attributes read on the
					    // next line hold the user's choice.
					    SelectorUtil.displayModalSelector(manager.getUI(), selector);
						final CommonAttributes commonAttributes = selector.getCommonAttributes();
						// A null result or a choice with neither location nor contact marked for
						// update means no save is done.
						if (commonAttributes != null && (commonAttributes.isUpdateLocation() || commonAttributes.isUpdateContact())) {
							// Ok, user has selected to update some common attributes
							final EntityManagerService entityService = ServiceRegistry.getEntityManagerService();
							// Applies the chosen location and/or contact to each selected
							// equipment and saves it, one by one, reporting each result in the
							// progress dialog.
							LongOperation updateOperation = new AbstractLongOperation() {
								@Override
                                public String getTitle() {
									return i18n.translateString("UpdateCommonAttributesLongOpTitle");
								}
								
								@Override
								public boolean isCancelable() {
									return true;
								}
								
								@Override
                                public long getMaxProgress() {
									// One progress step per selected row, so a full run ends at
									// the selection size.
									return selection.size();
								}
								
								@Override
                                public void run() {
									// Counts processed rows; it is raised on every path that
									// finishes a row, including save failures.
									long progress = 0;
									for (Serializable row : selection) {
										// Check cancel
										if (shouldCancel) {
											// A cancel request stops the loop before the next row;
											// rows already saved stay saved.
											monitor.logMessage(i18n.translateString("Canceled"));
											break;
										}
										Equipment eq = (Equipment)row;
										
										// Update common attributes
										if(commonAttributes.isUpdateLocation()){
											// The change is made on the selected equipment object
											// itself before the save call.
											eq.setLocation(commonAttributes.getLocation());
										}
										if(commonAttributes.isUpdateContact()){
											eq.setContact(commonAttributes.getContact());
										}

										// Shows the current row while the count still excludes it.
										monitor.updateProgress(progress, i18n.translateString("UpdatingEquipment", eq.getName(), eq.getEUID()));
										try {
											try {
												entityService.save(eq);
											}
											catch(ServiceException e) {
												// A failed save is logged and counted, then the loop
												// moves on. Because continue skips the progress
												// update at the bottom of the loop, the bar is moved
												// here only when this was the last row. Example:
												// with three rows and a failing third row, progress
												// becomes 3, equal to the maximum, so the bar
												// reaches the end.
												monitor.logMessage(i18n.translateString("ErrorUpdating", eq.getName(), eq.getEUID(), e.getMessage()));
												logger.debug(e, e);
												if (++progress == getMaxProgress()) {
													monitor.updateProgress(progress, i18n.translateString("UpdatingEquipment", eq.getName(), eq.getEUID()));
												}
												continue;
											}
											
											if (manager instanceof EntityChangeListener) {
												// The table is told about the change on the UI event
												// thread, and this loop waits until that call
												// returns.
												UIEventThread.syncExec(new Runnable() {
													@SuppressWarnings("unchecked")
													public void run() {
														@SuppressWarnings("unchecked")
														EntityChangeListener<Equipment> columnLoader = (EntityChangeListener<Equipment>)manager;
														columnLoader.entityChanged(eq);
													}
												});
											}
											monitor.logMessage(i18n.translateString("SuccesfullyUpdated", eq.getName(), eq.getEUID()));
										}
										catch(Throwable t) {
											monitor.logMessage(i18n.translateString("ErrorUpdating", eq.getName(), eq.getEUID(), t.getMessage()));
											logger.info(t, t);
										}
										// Normal end of a row: the count is raised and shown.
										monitor.updateProgress(++progress, i18n.translateString("UpdatingEquipment", eq.getName(), eq.getEUID()));										
									}
									monitor.operationCompleted(false);
								}
							};
							// Starts the operation and its progress dialog with the manager's
							// component as the owner.
							LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), updateOperation);
						}
					}
				}
				catch(ServiceException ex){
					// Shows service failures from creating the single-row editor with no owner
					// window.
					MessageBox.Error.quickShow(null,ex.getMessage());
				}
			}
			// Called when Configure button is clicked
			else if ("Configure".equals(name)) {
				// Cannot configure if nothing is selected
				if (selection.isEmpty()) {
					return;
				}
				// Only the first selected equipment is used; isEnabled allows Configure only when
				// exactly one row is selected.
				Equipment equipment = (Equipment)selection.get(0);

                // Build the config widget and set it in the config app
                ConfigApplicationView configAppView = new ConfigApplicationView(equipment, "Configuration");
				// A missing configuration stops the action with an unchecked exception that names
				// the equipment's EUID.
				if (null == configAppView.getConfiguration()) {
					throw new RuntimeException("Configuration does not exist for equipment with euid = " + equipment.getEUID());
				}
			
				// Create title
				IpAddress ip = new IpAddress(equipment.getIpAddr().longValue());
				// Create frame to launch.
				JFrame frame = FrameUtil.createModalFrame(null, true);
				// Opens the configuration view in a modal 1024 by 768 frame whose title holds the
				// equipment name and its address in dotted form, built from the stored long value.
				FrameUtil.runFrame(frame, i18n.translateString("ConfiguringEquipment", equipment.getName(), ip.toString()), configAppView, 1024, 768, true);
			}
			else if ("Performance".equals(name)) {
                // Cannot show performance if nothing is selected
                if (selection.isEmpty()) {
                    return;
                }
                // As with Configure, only the first selection is used.
                Equipment equipment = (Equipment)selection.get(0);

                // Build the performance widget and set it in the config app
                ConfigApplicationView configAppView = new ConfigApplicationView(equipment, "Performance");
                if (null == configAppView.getConfiguration()) {
                    // A missing performance view stops the action with an unchecked exception that
                    // names the EUID.
                    throw new RuntimeException("Performance does not exist for equipment with euid = " + equipment.getEUID());
                }
            
                // Performance view is read-only, hide the apply button
                ((ConfigApplicationPanel)configAppView.getUI()).getBtnApply().setVisible(false);
                
                // The address is stored as a number and turned back into text for the window
                // title.
                IpAddress ip = new IpAddress(equipment.getIpAddr().longValue());
                // Create frame to launch.
                JFrame frame = FrameUtil.createModalFrame(null, true);
                FrameUtil.runFrame(frame, i18n.translateString("PerformanceEquipment", equipment.getName(), ip.toString()), configAppView, 1024, 768, true);
            }
			// Called when Delete button is clicked
			else if ("Delete".equals(name)) {	
				// Ask for confirmation
				if(!MessageBox.WarnConfirm.showResult(manager.getUI(), null, i18n.translateString("DeleteConfirmationTitle"))){
					return;
				}
			
				final EntityManagerService entityService = ServiceRegistry.getEntityManagerService();
				// Deletes each selected equipment, writes an audit entry for it and removes it
				// from the table, with progress and cancel handled as in the Edit update
				// operation.
				LongOperation deleteOperation = new AbstractLongOperation() {
					@Override
                    public String getTitle() {
						return i18n.translateString("DeleteEquipment");
					}
					
					@Override
					public boolean isCancelable() {
						return true;
					}
					
					@Override
                    public long getMaxProgress() {
						return selection.size();
					}
					
					@Override
                    public void run() {
						long progress = 0;
						for (Serializable row : selection) {
							// Check cancel
							if (shouldCancel) {
								monitor.logMessage(i18n.translateString("Canceled"));
								break;
							}
							Equipment eq = (Equipment)row;
							// Shows the row being deleted before the count includes it.
							monitor.updateProgress(progress, i18n.translateString("DeletingEquipment", eq.getName(), eq.getEUID()));
							try {
								try {
									entityService.delete(eq);
									// The audit entry is written only after delete returns,
									// recording the current user, the equipment name and its class
									// name; a ServiceException from either call goes to the
									// handler below.
									ServiceRegistry.getAuditLogsService()
								    	.addAuditLogEntryInCurrentSession(Security.getSecurity().getCurrentUserId(), "EquipmentDelete", "EquipmentManagement", eq.getName(), eq.getClass().getName());
								}
								catch(ServiceException e) {
									monitor.logMessage(i18n.translateString("ErrorDeleting", eq.getName(), eq.getEUID(), e.getMessage()));
									logger.debug(e, e);
									// Same bookkeeping as the update loop: the failed row is
									// counted, and the bar is moved only when it was the last row,
									// since continue skips the bottom update.
									if (++progress == getMaxProgress()) {
										monitor.updateProgress(progress, i18n.translateString("DeletingEquipment", eq.getName(), eq.getEUID()));
									}
									continue;
								}
								
								if (manager instanceof EntityChangeListener) {
									// Removes the row from the table on the UI event thread and
									// waits for that to finish.
									UIEventThread.syncExec(new Runnable() {
										@SuppressWarnings("unchecked")
										public void run() {
											@SuppressWarnings("unchecked")
											EntityChangeListener<Equipment> columnLoader = (EntityChangeListener<Equipment>)manager;
											columnLoader.entityRemoved(eq);
										}
									});
								}
								monitor.logMessage(i18n.translateString("SuccesfullyDeleted", eq.getName(), eq.getEUID()));
							}
							catch(Throwable t) {
								// Any other error, such as one from the listener, is reported as a
								// delete error for that equipment.
								monitor.logMessage(i18n.translateString("ErrorDeleting", eq.getName(), eq.getEUID(), t.getMessage()));
								logger.debug(t, t);
							}
							monitor.updateProgress(++progress, i18n.translateString("DeletingEquipment", eq.getName(), eq.getEUID()));										
						}
						monitor.operationCompleted(false);
					}
				};
				LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);
			}
			else if ("License".equals(name)) {
				final InventoryManagementService inventoryService = ServiceRegistry.getInventoryManagementService();
				// Requests a license for each selected equipment that supports licensing and is
				// not yet licensed, reporting each result in the progress dialog.
				LongOperation licenseOperation = new AbstractLongOperation() {
					@Override
                    public String getTitle() {
						return i18n.translateString("License");
					}
					
					@Override
					public boolean isCancelable() {
						return true;
					}
					
					@Override
                    public long getMaxProgress() {
						return selection.size();
					}

					@Override
                    public void run() {
						long progress = 0;
						for (Serializable row : selection) {
							// Check cancel
							if (shouldCancel) {
								monitor.logMessage(i18n.translateString("Canceled"));
								break;
							}
							Equipment eq = (Equipment)row;
							
							// Equipment that cannot be licensed is skipped without a message but
							// still counted, so progress can still reach the maximum.
							if (!(eq instanceof Licensable)) {
								if (++progress == getMaxProgress()) {
									monitor.updateProgress(progress, i18n.translateString("LicensingEquipment", eq.getName(), eq.getEUID()));
								}
								continue;
							}
							
							// Check if already licensed
							boolean isLicensed = (eq instanceof Licensable) ? LicenseClient.getInstance().isLicensed(eq) : false;
							// Already-licensed equipment is reported and counted, with no service
							// call.
							if (isLicensed) {
								monitor.logMessage(i18n.translateString("AlreadyLicensed", eq.getName(), eq.getEUID()));
								if (++progress == getMaxProgress()) {
									monitor.updateProgress(progress, i18n.translateString("LicensingEquipment", eq.getName(), eq.getEUID()));
								}
								continue;
							}
							
							monitor.updateProgress(progress, i18n.translateString("LicensingEquipment", eq.getName(), eq.getEUID()));
							try {
								// A false result means no license was available; it is logged as a
								// message and not handled as an error.
								if (!inventoryService.licenseEquipment(eq.getId())) {
									monitor.logMessage(i18n.translateString("NoLicenseAvailable", eq.getName(), eq.getEUID()));
								} else {
									monitor.logMessage(i18n.translateString("SuccesfullyLicensed", eq.getName(), eq.getEUID()));
								}
							}
							catch(ServiceException e) {
								// A service failure for one equipment is reported, and the loop
								// goes on with the next one.
								monitor.logMessage(i18n.translateString("ErrorLicensing", eq.getName(), eq.getEUID(), e.getMessage()));
								logger.debug(e, e);
							}
							monitor.updateProgress(++progress, i18n.translateString("LicensingEquipment", eq.getName(), eq.getEUID()));										
						}
						monitor.operationCompleted(false);
					}
				};
				LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), licenseOperation);
			}
			
			// Called when CutThrough button is clicked
			else if ("CutThrough".equals(name)) {
				try {
					// Cut through works on the first selected equipment; isEnabled allows it only
					// for exactly one licensed, supported equipment in state 0.
					CutThroughPluginUtil.performCutThrough((Equipment)selection.get(0));
				}
				catch(CutThroughNotSupportedException e){
					// The unsupported case shows the exception's own message as an alert, while
					// any other failure shows a fixed error text.
					MessageBox.Alert.quickShow(e.getMessage());
				} catch(Exception e) {
					MessageBox.Error.quickShow("Failed to launch cut through!");
				}
			}			
			// Called when MultipleConfiguration button is clicked
			else if ("MultipleConfiguration".equals(name)) {
				// Collects every selected equipment for one multiple-configuration task.
				ArrayList<Equipment> equipments = new ArrayList<Equipment>();
				// Fetch all selected equipment
				Class tempcls = null;
				for (Serializable row : selection) {
					Equipment eq = (Equipment)row;
					equipments.add(eq);
					
					// The task type is chosen from the class of the first equipment only;
					// isEnabled makes sure that every selected equipment belongs to the same
					// multiple-configuration group.
					if(tempcls == null){
						tempcls = eq.getClass();
					}
				}
				
				// An empty selection leaves the class null, so no task editor opens.
				if(tempcls != null){
					MultipleConfigTask task = TaskPluginUtil.getMultipleConfigTask(tempcls);
					task.setEquipments(equipments);
					// Opens the task editor already filled with the selected equipment.
					new TaskEditorFormContainer(task.getClass(), task);				
				}
			}
			// Called when BackupConfiguration button is clicked
			else if ("BackupConfiguration".equals(name)){
				// Same flow as MultipleConfiguration, but it builds a configuration backup task.
				ArrayList<Equipment> equipments = new ArrayList<Equipment>();
				// Fetch all selected equipment
				Class tempcls = null;
				for (Serializable row : selection) {
					Equipment eq = (Equipment)row;
					equipments.add(eq);
					
					if(tempcls == null){
						tempcls = eq.getClass();
					}
				}
				
				if(tempcls != null){
					// The backup task type comes from the first equipment's class; isEnabled
					// checks that every selected equipment shares the same backup group.
					MultipleConfigTask task = TaskPluginUtil.getConfigBackupTask(tempcls);
					task.setEquipments(equipments);
					new TaskEditorFormContainer(task.getClass(), task);				
				}
			} else if ("Export".equals(name)) {
				// Asks for a target file with the csv extension; a null result skips the export.
				File exportFile = FormUtil.getExportFile("csv", manager.getUI());
				if(exportFile != null) {
			    	boolean overwriteExistingFile = false;			    	
			    	if(exportFile.exists()) {
			    		// An existing file is replaced only after the user confirms; a refusal is
			    		// logged and the export stops.
			    		overwriteExistingFile = MessageBox.WarnConfirm.showResult(manager.getUI(),i18n.translateString("ExportFileReplacingConfirmation",exportFile.getAbsolutePath()),i18n.translateString("ExportEquipmentTitle"));
			    		if(!overwriteExistingFile) {
			    			logger.info(i18n.translateString("ExportFileReplacingRejected",exportFile.getAbsolutePath()));
			    			return;
			    		}
			    	}
			    	try {
			    		// The exported values come from the view's row data for the selection, not
			    		// from the equipment objects, so the file holds the same text as the
			    		// table.
			    		exportEquipments(((EntityManagerView)manager).getSelectionData(), exportFile);
			    		logger.info(i18n.translateString("EquipmentExported",selection.size(),exportFile.getAbsolutePath()));
			    	}catch(IOException e){
			    		logger.debug("Export equipments error",e);
			    		// Write failures are shown to the user in an error box and logged at debug
			    		// level.
			    		MessageBox.Error.showResult(manager.getUI(),i18n.translateString("ExportEquipmentError", e.getMessage()),i18n.translateString("ExportEquipmentTitle"));
			    	}			    
				}
			}
			else if ("OpenMap".equals(name)) {
				// Uses the first selected equipment; isEnabled allows OpenMap only for exactly one
				// row that has a location.
				Equipment equipment = (Equipment)selection.get(0);
                Location location = equipment.getLocation();
                if (location != null) {
                    try {
                        // Reloads the location in its Editor form from the service, which returns
                        // the map assembly used to open the editor.
                        LocationMapAssembly assembley = (LocationMapAssembly)ServiceRegistry.getEntityManagerService().get(
                                Location.class, location.getId(), "Editor");
                        if (assembley != null) {
                            LocationMapEditorContainer container = new LocationMapEditorContainer(assembley.getEntity());
                            container.setFormLauncher(OwareUIUtil.getCurrentFormLauncher(manager.getUI()));
                        } else {
                            // A missing assembly is shown as a location-not-found error.
                            MessageBox.Error.quickShow(manager.getUI(), i18n.translateString("LocationNotFound"));
                        }

                    }
                    catch (ServiceException e) {
                        // A service failure here is only logged at debug level, and nothing is
                        // shown to the user.
                        logger.debug(e);
                    }
                }
			}
		}
		
		
		/**
		 * Writes one header row of column titles followed by one row of display values per
		 * selected row; nothing is written when there are no rows or no file.
		 */
		private void exportEquipments(List<EntityManagerRow> selectedRows, File selectedFile) throws IOException {
			if(selectedRows == null || selectedRows.size() == 0 || selectedFile == null) {
				return;
			}
			
			if(!selectedFile.exists()) {
				selectedFile.createNewFile();
			}
			
			// A FileWriter opened this way replaces any existing contents of the file.
			CSVWriter csvOut = new CSVWriter(new FileWriter(selectedFile));
			// The header uses the same column titles as the table, so it lines up with each row's
			// display values.
			csvOut.writeNext(getColumnTitles());
			
			for(EntityManagerRow row : selectedRows) {
				csvOut.writeNext(row.getDisplayValues().toArray(new String[]{}));
			}
			// Closing the writer flushes the rows to the file.
			csvOut.close();
		}
		
		/**
		 * @see ManagerAction#isEnabled(List)
		 */
		@Override
		public boolean isEnabled(List<Serializable> selection) {
			
			// Get selection count
			int selectionSize = null != selection ? selection.size() : 0;
			
			// New needs only the add permission on equipment configuration; when it is granted,
			// the check falls through to the final return true.
			if (name.equals("New")) {
				// If not allowed, return false and don't even bother checking selections
				if (!Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "add")) {
					return false;
				}
			}
			else if (name.equals("Configure")) {
				// Configure needs exactly one selected row.
				if(selectionSize != 1) {
					return false;
				}
				Equipment eq = (Equipment)selection.get(0);
				// The equipment must have a non-empty firmware version, be in state 0 (labelled up
				// in the state filter) and hold a license.
				return eq != null && eq.getFirmwareVersion() != null && !"".equals(eq.getFirmwareVersion()) && eq.getState() == 0 && LicenseClient.getInstance().isLicensed(eq);
			}
			else if (name.equals("Performance")) {
                // Performance uses the same rules as Configure: one row, a firmware version, state
                // 0 and a license.
                if(selectionSize != 1) {
                    return false;
                }
                Equipment eq = (Equipment)selection.get(0);
                return eq != null && eq.getFirmwareVersion() != null && !"".equals(eq.getFirmwareVersion()) && eq.getState() == 0 && LicenseClient.getInstance().isLicensed(eq);
            }
			else if (name.equals("CutThrough")) {
				if(selectionSize != 1) {
					return false;
				}
				Equipment eq = (Equipment)selection.get(0);
				// Cut through also needs a plugin that supports the equipment's class.
				return LicenseClient.getInstance().isLicensed(eq) && CutThroughPluginUtil.isCutThroughSupported(eq.getClass()) && eq.getState() == 0;
			}
			else if (name.equals("Delete")) {
				// If not allowed, return false and don't even bother checking selections
				if (!Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "delete")) {
					return false;
				}
				// Delete needs the delete permission and at least one selected row.
				return 0 < selectionSize;
			}
			else if (name.equals("Edit")) {
			    if (selectionSize < 1) {
			        return false;
			    }
			    // Edit is offered only when an editor view is registered for the first row's
			    // class.
			    if (null == EditorPluginUtil.getViewForClass(selection.get(0).getClass())) {
			        return false;
			    }
				// Every selected equipment must be licensed; one unlicensed row disables Edit.
				for (Serializable row : selection) {
					Equipment eq = (Equipment)row;
					boolean isLicensed = LicenseClient.getInstance().isLicensed(eq);
					if (!isLicensed) {
						return false;
					}
				}
				return true;
			}
			else if (name.equals("License")) {
				// License is enabled as soon as any selected licensable equipment lacks a license;
				// an empty selection, or one with only licensed or non-licensable rows, disables
				// it.
				for (Serializable row : selection) {
					Equipment eq = (Equipment)row;
					if (eq instanceof Licensable) {
					    boolean isLicensed = LicenseClient.getInstance().isLicensed(eq);
						if (!isLicensed) {
							return true;
						}
					}
				}
				return false;
			}	
			else if(name.equals("MultipleConfiguration")){
				if(selectionSize < 1){
					return false;
				}
				String temp = null;
				Equipment eq = (Equipment)selection.get(0);
				Class<? extends Equipment> cls = eq.getClass();
				// The group of the first equipment is the reference; a class with no group
				// disables the action.
				temp = TaskPluginUtil.getMultipleConfigGroupForEquipment(cls);
				if(temp == null){
					return false;
				}
				boolean tempTestEquipment = true;
				// Every row must share that group and pass the same firmware, state and license
				// checks as Configure; if all rows pass, the final return true enables the action.
				for (Serializable row : selection) {
					eq = (Equipment)row;
					if (!temp.equals(TaskPluginUtil.getMultipleConfigGroupForEquipment(eq.getClass()))) {
						return false;
					}
					tempTestEquipment = eq != null && eq.getFirmwareVersion() != null && !"".equals(eq.getFirmwareVersion()) && eq.getState() == 0 && LicenseClient.getInstance().isLicensed(eq);
					if(!tempTestEquipment){
						return tempTestEquipment;
					}
				}
			}
			else if(name.equals("BackupConfiguration")){
				if(selectionSize < 1){
					return false;
				}
				String temp = null;
				Equipment eq = (Equipment)selection.get(0);
				Class<? extends Equipment> cls = eq.getClass();
				// Backup uses the backup group instead of the multiple-configuration group but
				// applies the same row checks.
				temp = TaskPluginUtil.getConfigBackupGroupForEquipment(cls);
				if(temp == null){
					return false;
				}
				boolean tempTestEquipment = true;
				for (Serializable row : selection) {
					eq = (Equipment)row;
					if (!temp.equals(TaskPluginUtil.getConfigBackupGroupForEquipment(eq.getClass()))) {
						return false;
					}
					tempTestEquipment = eq != null && eq.getFirmwareVersion() != null && !"".equals(eq.getFirmwareVersion()) && eq.getState() == 0 && LicenseClient.getInstance().isLicensed(eq);
					if(!tempTestEquipment){
						return tempTestEquipment;
					}
				}
			}
			else if (name.equals("Export")) {
				// Export needs at least one selected row.
				return (selectionSize > 0);
			}			
			else if (name.equals("OpenMap")) {
				// OpenMap needs exactly one selected equipment that has a location assigned.
				if (selectionSize != 1) {
					return false;
				}
				Equipment equipment = (Equipment)selection.get(0);
				Location loc = equipment.getLocation();
				if (loc == null) {
					return false;
				}
				return true;
				
			}
			
			// Reached by New when permitted, by MultipleConfiguration and BackupConfiguration when
			// every row passes, and by any name not listed above.
			return true;
		}
		
		@Override
		public Internationalizer getI18n() {
			// Returns the shared translator of the outer class.
			return i18n;
		}
	}
}
