/*
 * Filters an in-memory list of table-row objects by the criteria the user has ticked, then hands
 * the result to a refresh method of a configuration form. An instance is kept only if, for every
 * selected criterion, the string form of its bean property named by the criterion's attribute
 * equals the criterion's current editor value. The constructor restores saved values and
 * selections from the current user's settings, builds the selected list and runs the filter once.
 * Afterwards the panel's add-filter button opens the declared-filters dialog, and its retrieve
 * button reruns the filter. Each run first writes all criterion values back to the user's
 * settings.
 */
package com.melletec.vl.gui.util;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.snmp.StaticTableRowMO;
import com.melletec.model.Settings;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * T is the row type; it must expose a public getter for each criterion attribute, which BeanUtils
 * looks up on the runtime class of each instance.
 */
public class VlFilter<T extends StaticTableRowMO> {

	private static final Logger logger = Logger.getLogger(VlFilter.class);

	/**
	 * Each criterion is stored in the settings under this prefix followed by its name, e.g.
	 * DeclaredSUFilters:state for a criterion named state.
	 */
	private static final String PREFIX = "DeclaredSUFilters:";

	/**
	 * list of predefined filters declared statically
	 */
	private List<VlFilterCriteria> declaredFilters;

	/**
	 * list of filters selected by the user.
	 */
	private List<VlFilterCriteria> selectedFilters;

	private VlSelectedFiltersPanel susSelectedFiltersPanel;

	/**
	 * Created lazily on the first add-filter click and reused afterwards.
	 */
	private VlDeclaredFiltersDialog susDeclaredFiltersDialog;


	private JPanel owner;

	private VlFilterPanel panel;
	
	private ArrayList<T> unfilteredInstances;
	/**
	 * If filters are applied, the filtered instances here.
	 */
	private ArrayList<T> filteredInstances;

	/**
	 * Invoked on form with two arguments, the filtered list and tModel, so its signature must
	 * accept them in that order.
	 */
	private Method refreshMethod;
	
	private SimpleRowTableModel tModel;

	private UnifiedMOsConfigForm<JComponent> form;
	/**
	 * Creates the suspect filter panel on given constraints on cc
	 * @param declaredFilters
	 * @param owner
	 * @param cc
	 */
	public VlFilter(List<VlFilterCriteria> declaredFilters, JPanel owner, CellConstraints cc, ArrayList<T> instances, UnifiedMOsConfigForm<JComponent> form, Method refreshMethod, SimpleRowTableModel tModel) {
		// The list itself is kept, so the criteria loaded and selected below are the same objects
		// the dialog later shows and edits.
		this.declaredFilters = declaredFilters;
		this.selectedFilters = new ArrayList<VlFilterCriteria>(declaredFilters.size());
		this.owner = owner;
		this.panel = new VlFilterPanel();
		this.unfilteredInstances=instances;
		// Until the first run both fields refer to the same list; performQuery then replaces
		// filteredInstances with a new list.
		this.filteredInstances=instances;
		this.form=form;
		this.refreshMethod=refreshMethod;
		this.tModel=tModel;
		owner.add(this.panel,cc);
		JButton addFilterBtn = this.panel.getAddFilterBtn();
		JButton retrieveBtn = this.panel.getRetrieveBtn();
		addFilterBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				initDeclaredFiltersUI();
			}

		});
		retrieveBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				runFilter();
			}

		});
		//load properties from settings
		loadFilterProperties(declaredFilters);
		// Order matters: saved selections must be loaded before the selected list is built, and
		// that list must exist before the first run.
		updateSelectedFilters();
		// This first run also writes the settings back, because performQuery always saves before
		// filtering.
		runFilter();
	}

	public VlDeclaredFiltersDialog getDeclaredFiltersDialogUI() {
		return susDeclaredFiltersDialog;
	}

	/**
	 * Returns the instances left after the selected filters were applied.
	 * @return
	 */
	public Collection<? extends StaticTableRowMO> getFilteredInstances() {
		return filteredInstances;
	}

	public VlFilterPanel getPanel() {
		return panel;
	}

	public VlSelectedFiltersPanel getSelectedFiltersUI() {
		return susSelectedFiltersPanel;
	}

	public Collection<? extends StaticTableRowMO> getUnfilteredInstances() {
		return unfilteredInstances;
	}

	private void initDeclaredFiltersUI() {
		if(null==this.susDeclaredFiltersDialog){
			// The dialog's owner is the window holding the panel; a Dialog ancestor uses the
			// Dialog constructor, and anything else is cast to Frame.
			Window parentWindow = SwingUtilities.getWindowAncestor(this.owner);
			final VlDeclaredFiltersDialog susDeclaredFiltersDialog = parentWindow instanceof Dialog ?
					new VlDeclaredFiltersDialog((Dialog)parentWindow) :
					new VlDeclaredFiltersDialog((Frame)parentWindow);
					final JButton okBtn = susDeclaredFiltersDialog.getOkButton();
					final JButton cancelBtn = susDeclaredFiltersDialog.getCancelButton();
					okBtn.addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent e) {
							susDeclaredFiltersDialog.setVisible(false);
							// Only OK copies the checkbox states into the criteria. Cancel and
							// closing keep the old selections but still rerun the filter, which
							// picks up any values edited in the criterion editors shown in the
							// dialog.
							storeCheckBoxesState();
							updateSelectedFilters();
							runFilter();
						}

					});
					cancelBtn.addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent e) {
							susDeclaredFiltersDialog.setVisible(false);
							updateSelectedFilters();
							runFilter();
						}

					});
					susDeclaredFiltersDialog.addWindowListener(new WindowListener() {

						public void windowActivated(WindowEvent e) {
						}

						public void windowClosed(WindowEvent e) {
						}

						public void windowClosing(WindowEvent e) {
							updateSelectedFilters();
							runFilter();
						}

						public void windowDeactivated(WindowEvent e) {
						}

						public void windowDeiconified(WindowEvent e) {
						}

						public void windowIconified(WindowEvent e) {
						}

						public void windowOpened(WindowEvent e) {
						}

					}); 
					this.susDeclaredFiltersDialog = susDeclaredFiltersDialog;

					// Modal, so the setVisible(true) call below blocks until a button or the close
					// box hides the dialog.
					susDeclaredFiltersDialog.setModal(true);
					susDeclaredFiltersDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
					susDeclaredFiltersDialog.setCriteriaViewList(declaredFilters);
					susDeclaredFiltersDialog.initCriteriaComponents();
					susDeclaredFiltersDialog.pack();
					susDeclaredFiltersDialog.setVisible(true);
		}
		else{
			// The rows are rebuilt at each opening, so the checkboxes reflect the criteria's
			// current selected flags.
			this.susDeclaredFiltersDialog.setCriteriaViewList(declaredFilters);
			this.susDeclaredFiltersDialog.initCriteriaComponents();
			this.susDeclaredFiltersDialog.setVisible(true);
		}
	}

	/**
	 * Restores each criterion from its stored string when one exists; criteria without a stored
	 * entry keep their editor defaults and selection.
	 */
	private void loadFilterProperties(
			List<VlFilterCriteria> declaredFilters2) {
		Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);
		for(VlFilterCriteria criteria:declaredFilters2){
			String valuesAsString = settings.getProperty(PREFIX+criteria.getName(),null);
			if(null!=valuesAsString){
				criteria.setValuesFromString(valuesAsString);
			}
		}
		
	}

	/**
	 * Saves the settings, then keeps, in original order, every instance that no selected criterion
	 * rejects; with no selected criteria, all instances are kept.
	 */
	private void performQuery() {
		saveFilterProperties();
		this.filteredInstances = new ArrayList<T>(0);
		for(T instance:unfilteredInstances){
			
			if(!removeInstance(instance)){
				filteredInstances.add(instance);
			}
		}
	}
	

	/**
	 * Example: a criterion on attribute state with selected value 1 keeps an instance whose getter
	 * returns Integer 1, since its toString is "1", and rejects one whose getter returns null or
	 * 2.
	 */
	private boolean removeInstance(Object instance) {
		//returns true if instance fails any selected filter,
		//that is, if instance should be removed.
		for(VlFilterCriteria filter:selectedFilters){
			Method getter = BeanUtils.getGetter(instance.getClass(),filter.getAttribute());
			String filterValue = filter.getSelectedValue();
			try {
				Object value = getter.invoke(instance,(Object[])null);
				String instanceValue = null==value ? null : value.toString();
				if(null!=instanceValue && instanceValue.equals(filterValue)){
					//match, check next filter
					continue;
				}
				else{
					//no match
					return true;
				}
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException is only logged, and the loop moves on as if this
				// criterion had matched.
				logger.debug("Invalid argument for method call: "+getter.getName(),e);
			} catch (IllegalAccessException e) {
				// Access and getter failures are rethrown unchecked and propagate out of
				// runFilter.
				throw new RuntimeException("Cannot access method "+getter.getName()+" from class "+instance.getClass().getName(),e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException("Cannot invoke method "+getter.getName()+" from class "+instance.getClass().getName(),e);
			}
		}
		//instance matches all filters
		return false;
	}
	


	private void runFilter() {	
		try {
			performQuery();
			// Reflection failures of the refresh call are logged at debug level and otherwise
			// ignored.
			this.refreshMethod.invoke(this.form,new Object[]{this.filteredInstances,tModel});
		} catch (IllegalArgumentException e1) {
			logger.debug("Illegal argument for method name:"+refreshMethod.getName(),e1);
		} catch (IllegalAccessException e1) {
			logger.debug("Illegal access rights for method name:"+refreshMethod.getName(),e1);
		} catch (InvocationTargetException e1) {
			logger.debug(e1.getMessage(),e1);
		}
	}

	/**
	 * Writes one entry per declared criterion, selected or not, as getValuesAsString plus ":" and
	 * the selected flag. For example, a ticked text value abc gives 3:abc:true, the form that
	 * setValuesFromString reads. The settings are then persisted with updateSettings.
	 */
	private void saveFilterProperties() {
		Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);
		for(VlFilterCriteria criteria:this.declaredFilters){
			String key = PREFIX + criteria.getName();
			String value = criteria.getValuesAsString()+
			":"+criteria.isSelected();
			settings.setProperty(key,value);
		}
		ServiceRegistry.getSettingsService().updateSettings(settings);
	}

	/**
	 * Copies the dialog's checkbox states into the criteria by name; every declared criterion must
	 * have a checkbox in the dialog's map, or get returns null here.
	 */
	private void storeCheckBoxesState() {
		for(VlFilterCriteria criteria:this.declaredFilters){
			if(this.susDeclaredFiltersDialog.getCriteriaCheckBoxes().get(criteria.getName()).isSelected()){
				criteria.setSelected(true);
			}
			else{
				criteria.setSelected(false);
			}
		}
	}

	/**
	 * Rebuilds selectedFilters in declaration order from each criterion's flag, then shows them in
	 * the filter panel; validate and repaint make the owner lay out the changed panel.
	 */
	private void updateSelectedFilters() {
		if(null!=this.declaredFilters){
			this.selectedFilters.clear();
			for(VlFilterCriteria view:this.declaredFilters){
				if(view.isSelected()){
					this.selectedFilters.add(view);
				}
			}
		}
		// The summary panel is created once and is handed the same list object on every call.
		if(null==this.susSelectedFiltersPanel){
			this.susSelectedFiltersPanel = new VlSelectedFiltersPanel();
		}
		this.susSelectedFiltersPanel.setCriteriaViewList(this.selectedFilters);
		this.panel.addFilterComponent(susSelectedFiltersPanel.getPanelCriteria());
		this.owner.validate();
		this.owner.repaint();
	}

}
