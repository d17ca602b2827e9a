package com.melletec.gui.configuration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.UIValidator;
import com.melletec.gui.util.SortedTableModel;
import com.melletec.mo.ManagedObject;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.hibernate.validator.InvalidValue;

/**
 * Base for a configuration form that edits a list of managed objects. The GUI component is built
 * lazily through initUIComponent, and subclasses hook into the fill and configure steps. After
 * each fill the form caches the values of its enabled widgets, so hasInitialGUIValue can tell
 * whether the user changed anything.
 */
@SuppressWarnings("deprecation")
public abstract class ManagedObjectsConfigForm<UIComponent extends JComponent> implements CommandCallback {
	
	/**
	 * The config form name
	 */
	private String title;
	
	/**
	 * The GUI component
	 */
	private UIComponent component;
	
	/**
	 * The cached list of managed objects to be requested
	 */
	private List<? extends UnifiedMORequest> managedObjectRequests;
	
	/**
	 * The managed objects to be edited in this config form 
	 */
	protected List<Object> managedObjects;
	
	/**
	 * The config form context
	 */
	protected ManagedObjectsConfigFormContext ctx;
	
	/**
	 * The action command callback
	 */
	private ActionCommandCallback actionCommandCallback;
	
	/**
	 * The command callback
	 */
	private CommandCallback commandCallback;
	
	/**
	 * The list of Binder objects
	 */
	protected ArrayList<Binder> binders;
	
	/**
	 * The form owner
	 */
	private ConfigSectionView configSectionView;
	
	/**
	 * Caches the initial GUI component values 
	 */
	private HashMap<Component, Object> initialGUIValues = new HashMap<Component, Object>();
	
	/**
	 * True, if initial gui values are already cached 
	 */
	private boolean areGUIValuesCached = false;
	
	public ManagedObjectsConfigForm() {
		super();
		this.title = "";
	}
	
	/**
	 * Sets the form context
	 * 
	 * @param ctx
	 */
	public final void setContext(ManagedObjectsConfigFormContext ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * Returns the form context
	 * 
	 * @return
	 */
	public final ManagedObjectsConfigFormContext getContext() {
		return this.ctx;
	}
	
	/**
	 * Returns the form title
	 * 
	 * @return
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Resets changed flags of managed objects
	 */
	protected void resetMOs() {
		for (Object object : managedObjects) {
			if (object instanceof ManagedObject) {
		        ManagedObject mo = (ManagedObject) object;
		        mo.getChangeStrategy().reset();
			}
		}
	}
	
	/**
	 * Notifies the form that the GUI component must be filled with
	 * the edited managed objects data
	 * 
	 * @param moList The edited managed objects
	 */
	protected synchronized void fillUserInterface(List<Object> moList) {
		// The flag goes off first, so hasInitialGUIValue reports "unchanged" until the refill has
		// finished and the values are cached again.
		areGUIValuesCached = false;
		managedObjects = moList;
		// Every fill starts with a new, empty binder list, so binders from an earlier fill are
		// dropped.
		binders = new java.util.ArrayList<Binder>();
		this.createBinders(binders, managedObjects);
		this.initBoundedUI();
		this.fillBoundedUserInterface(binders, managedObjects);
		this.fillUI(managedObjects);
		// Caching must run last, after binders and fillUI have written their values. If it ran
		// earlier, every filled field would count as edited.
		this.cacheInitialGUIValues();
	}
	
	/**
	 * Notifies the form that the managed objects must be configured
	 * with the GUI component values
	 * @param invalidValues A list of Validator messages
	 * @return A list with the edited managed objects
	 */
	protected List<Object> configureManagedObjects(List<InvalidValue> invalidValues) {
		// Only ManagedObject entries are returned, and other objects are skipped. managedObjects
		// must already be set by a fill, because a for-each over null throws NullPointerException.
		ArrayList<Object> mos = new ArrayList<Object>();
		for (Object object : managedObjects) {
			if (object instanceof ManagedObject) {
		        mos.add((ManagedObject) object);
			}
		}
        // Both overloads run, the deprecated one first, and then the binders validate into the
        // same invalidValues list.
        this.configureMOs(mos);
        this.configureMOs(mos, invalidValues);
        this.configureBoundedManagedObjects(invalidValues);
		return mos;
	}
	
	/**
	 * Notifies the form that the Binders must be filled with
	 * the edited managed objects data
	 * @param binders The list of Binder objects
	 * @param managedObjects The edited managed objects
	 */
	protected void fillBoundedUserInterface(ArrayList<Binder> binders, List<Object> managedObjects) {
		for (Binder binder : binders) {
			binder.fillUI();
		}
	}
	
	/**
	 * Notifies the form that the Binders must be used to 
	 * configure the edited managed objects
	 * @param invalidValues A list of Validator messages
	 */
	protected void configureBoundedManagedObjects(List<InvalidValue> invalidValues) {
        // In this class binders stays null until the first fill, so configuring before a fill
        // skips binder validation.
        if (binders != null) {
        	for (Binder binder : binders) {
				UIValidator.validate(invalidValues, binder);
			}
        }
	}
	
	public void fireAction(String url){
		// setActionCommandCallback must be called first, and registerCommandCallback before
		// fireCommand. Otherwise the call throws NullPointerException.
		this.actionCommandCallback.fireAction(url);
	}

    public void setActionCommandCallback(ActionCommandCallback actionCommandCallback){
        this.actionCommandCallback = actionCommandCallback;
    }

	protected ActionCommandCallback getActionCommandCallback(){
		return this.actionCommandCallback;
	}
	
	public void fireCommand(NetworkElementCommand command) {
		this.commandCallback.fireCommand(command);
	}

	public void registerCommandCallback(CommandCallback commandCallback) {
		this.commandCallback = commandCallback;
	}
	
	public List<? extends UnifiedMORequest> getCachedManagedObjectRequests() {
		// The requests are built once per form and then reused. A null result is not kept, so
		// getManagedObjectRequests is asked again on the next call.
		if (this.managedObjectRequests == null) {
			this.managedObjectRequests = this.getManagedObjectRequests();
		}
		return this.managedObjectRequests;
	}

	protected void initBoundedUI() {
		// Needs binders to be non-null, so it must only run after a fill has set the list.
		for (Binder binder : binders) {
			binder.initUI();
		}
	}

	protected void createBinders(java.util.ArrayList<Binder> binders, List<Object> managedObjects) {
		
	}
	
	/**
	 * Notifies the form that a Validation must be performed
	 * on the GUI component.
	 * @param invalidValues A list of Validator messages
	 * @deprecated Should use the new UIValidator binding system
	 */
	@Deprecated
	protected void validateUI(List<InvalidValue> invalidValues) {
		//nothing to do
	}
	
	protected void fillUI(List<Object> managedObjects) {
		
	}
	
	/**
	 * 
	 * @param managedObjects
	 * @deprecated Should use the new UIValidator binding system
	 */
	@Deprecated
    protected void configureMOs(List<Object> managedObjects) {
		
	}
	
	/**
	 * Notifies the form that the edited managed objects must be
	 * configured with the GUI component values
	 * @param managedObjects The edited managed objects
	 * @param invalidValues A list of Validator messages
	 */
    protected void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
		
	}
    
    /**
     * Asks all managed objects requests that are needed by this form
     * @return A list of managed objects requests
     */
    protected abstract List<? extends UnifiedMORequest> getManagedObjectRequests();

	/**
	 * Creates the GUI component and/or the component tree 
	 * @return The created GUI component
	 */
    protected abstract UIComponent initUIComponent();

    protected UIComponent getUI() {
    	// Built on first use, and the same instance is returned after that.
    	if (this.component == null) {
    		this.component = this.initUIComponent();
    	}
		return this.component;
	}

    /**
     * Caches the initial GUI component values in order to
     * determine if a config section has been edited or not
     */
    protected void cacheInitialGUIValues() {
    	// This walks the component field, not getUI(). If the UI was never built, the field is
    	// null, nothing matches and the cache stays empty.
    	this.areGUIValuesCached = false;
    	this.initialGUIValues.clear();
    	cacheInitialGUIValues(this.component);
    	this.areGUIValuesCached = true;
    }
    
    /**
     * Recursively caches the initial GUI component values
     * for the given GUI component part to
     * @param component to be processed
     */
    private void cacheInitialGUIValues(final Component component) {
    	// If canApply is false nothing is cached. hasInitialGUIValue then always answers true.
    	if(this.canApply()) {
    		// Only enabled widgets are recorded, and text components must also be editable. A
    		// disabled container is not walked, so none of its children are cached. JList and
    		// JTable are tested before the generic JComponent branch, so their inner parts are not
    		// walked.
    		if (component instanceof JTextComponent) {
    			if (component.isEnabled() && ((JTextComponent)component).isEditable()) {
    				initialGUIValues.put(component, ((JTextComponent)component).getText());
    			}
    		} else if (component instanceof JComboBox) {
    			if (component.isEnabled()){
    				initialGUIValues.put(component, ((JComboBox)component).getSelectedItem());
    			}
    		} else if (component instanceof JSpinner) {
    			if (component.isEnabled()) {
    				initialGUIValues.put(component, ((JSpinner)component).getValue());
    			}
    		} else if (component instanceof JCheckBox) {
    			if (component.isEnabled()) {
    				initialGUIValues.put(component, ((JCheckBox)component).isSelected());
    			}
    		} else if (component instanceof JRadioButton) {
    			if (component.isEnabled()) {
    				initialGUIValues.put(component, ((JRadioButton)component).isSelected());
    			}
    		} else if (component instanceof JList) {
    			if (component.isEnabled()){
					List<Object> items = new ArrayList<Object>();
					ListModel listModel = ((JList)component).getModel();
					for(int i = 0; i < listModel.getSize(); i++){
						items.add(listModel.getElementAt(i));
					}
					// Stored as an array so the later check can use Arrays.equals element by
					// element.
					initialGUIValues.put(component, items.toArray());
    			}
    		} else if (component instanceof JTable) {
    			if (component.isEnabled()) {
					Object[] tableData = getRowsData((JTable) component);
					initialGUIValues.put(component, tableData);
    			}
    		} else if (component instanceof JComponent) {
    			if (component.isEnabled()) {
    				for (Component c : ((JComponent)component).getComponents()) {
    					cacheInitialGUIValues(c);
    				}
    			}
    		}
    	}
    }
    
    /**
     * Checks if the given GUI component value is equal
     * to its initial value
     * @param component The GUI component
     * @return true, if the component branch still has its initial
     * 					values, is disabled or if the
     * 					initial GUI values were not already cached
     * 			false, if some configurable component in the
     * 					branch has a different value than the initial
     * 					one
     */
    public boolean hasInitialGUIValue(final Component component) {
    	// Before the first cache, or while the form cannot apply, every branch counts as
    	// unchanged.
    	if(!this.areGUIValuesCached || !this.canApply()) return true;
    	
    	// A widget that was disabled at caching time but is enabled now has no entry and is
    	// compared with null. It counts as changed unless its current value is null too, which
    	// only the combo box and spinner checks allow.
    	if (component instanceof JTextComponent) {
			if (component.isEnabled() && ((JTextComponent)component).isEditable()) {
				return ((JTextComponent)component).getText()
							.equals(initialGUIValues.get(component));
			}
		} else if (component instanceof JComboBox) {
			if (component.isEnabled()){
				Object selectedItem = ((JComboBox)component).getSelectedItem();
				if(selectedItem == null) {
					return initialGUIValues.get(component) == null;
				} else {
					return selectedItem.equals(initialGUIValues.get(component));
				}
			}
		} else if (component instanceof JSpinner) {
			if (component.isEnabled()) {
				Object selectedValue = ((JSpinner)component).getValue();
				if(selectedValue == null) {
					return initialGUIValues.get(component) == null;
				} else {
					return selectedValue.equals(initialGUIValues.get(component));
				}
			}
		} else if (component instanceof JCheckBox) {
			if (component.isEnabled()) {
				return Boolean.valueOf(((JCheckBox)component).isSelected())
							.equals(initialGUIValues.get(component));
			}
		} else if (component instanceof JRadioButton) {
			if (component.isEnabled()) {
				return Boolean.valueOf(((JRadioButton)component).isSelected())
									.equals(initialGUIValues.get(component));
			}
		} else if (component instanceof JList) {
			if (component.isEnabled()){
				List<Object> items = new ArrayList<Object>();
				ListModel listModel = ((JList)component).getModel();
				for(int i = 0; i < listModel.getSize(); i++){
					items.add(listModel.getElementAt(i));
				}
				Object initialValues = initialGUIValues.get(component);
				return (initialValues instanceof Object[])?
						Arrays.equals(items.toArray(), (Object[]) initialValues) : false;
			}
		} else if (component instanceof JTable) {
			if (component.isEnabled()) {
				FormUtil.stopTableEditing((JTable) component);
				Object[] tableData = getRowsData((JTable) component);
				// A missing entry gives null, and Arrays.deepEquals(null, rows) is false, so the
				// table counts as changed.
				Object[] initialValues = (Object[]) initialGUIValues.get(component);
				return Arrays.deepEquals(initialValues, tableData);
			}
		} else if (component instanceof JComponent) {
			if (component.isEnabled()) {
				for (Component c : ((JComponent)component).getComponents()) {
					// Stops at the first child that differs.
					if(!hasInitialGUIValue(c)) return false; 
				}
			}
		}
    	// Disabled widgets and component types not listed above always count as unchanged.
    	return true;
    }
    
    /**
     * Collects the editable cell values of each table row, in model row order
     */
    private static Object[] getRowsData(JTable jTable) {
    	// Each row keeps only its editable cells, so a change in a read-only column never marks
    	// the form as edited.
    	if(jTable.getModel() instanceof SimpleRowTableModel) {
    		SimpleRowTableModel tableModel = (SimpleRowTableModel) jTable.getModel();
			Object[] rows = new Object[tableModel.getRowCount()];
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				ArrayList<Object> row = new ArrayList<Object>();
				for (int j = 0; j < tableModel.getColumnCount(); j++) {
					if (tableModel.isCellEditable(i, j)) {
						row.add(tableModel.getValueAt(i, j));
					}
				}
				// Row i is stored at modelIndex(i), not at i. For example, with 3 rows where
				// modelIndex(0) is 2, the cells of row 0 go into slot 2. An index outside
				// 0..rowCount-1 leaves its slot null.
				int modelRowIndex = tableModel.modelIndex(i);
				if(modelRowIndex > -1 && modelRowIndex < rows.length) {
					rows[modelRowIndex] = row.toArray();
				}
			}
    		return rows;
    	} else {
    		List<Object[]> rows = new ArrayList<Object[]>();
    		TableModel tableModel;
    		// The model returned by getTableModel is read instead of the sorted wrapper, and its
    		// rows are taken in index order.
    		if(jTable.getModel() instanceof SortedTableModel) {
    			tableModel = ((SortedTableModel) jTable.getModel()).getTableModel();
    		} else {
    			tableModel = jTable.getModel();
    		}
    		for (int i = 0; i < tableModel.getRowCount(); i++) {
    			ArrayList<Object> row = new ArrayList<Object>();
    			for (int j = 0; j < tableModel.getColumnCount(); j++) {
    				if (tableModel.isCellEditable(i, j)) {
    					row.add(tableModel.getValueAt(i, j));
    				}
    			}
    			rows.add(row.toArray());
    		}
    		return rows.toArray();
    	}
    }
    
    /**
     * Returning false turns off the caching and comparing of initial values.
     */
    public boolean canApply(){
		return true;
	}
	
	public String warnApply(){
		return null;
	}
	
	protected void handleDisconnectedEquipment() {
		//Nothing to do
	}

	public abstract String getHelpTopic();

	public boolean forceRefresh() {
		return false;
	}

	public ConfigSectionView getConfigSectionView() {
		return configSectionView;
	}

	public void setConfigSectionView(ConfigSectionView configSectionView) {
		this.configSectionView = configSectionView;
	}
}
