/*
 * Assembles a generic entity manager screen from an EntityManagerConfig: filter, results, sort and
 * navigator views, coordinated by a ManagerMediator that runs the queries. The constructor wires
 * listeners and restores the user's saved page size. getUI builds the form once, binds buttons and
 * context menu items to ManagerActionAdapter objects and starts one initial query. Queries save
 * settings, validate the filter on the calling thread and run the mediator in a background job.
 * Entity change callbacks update the result view and mark the data cached for getData as stale.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.help.HelpAction;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerCacheStrategy;
import com.melletec.gui.manager.ManagerMediator;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.NavigatorView;
import com.melletec.gui.manager.NavigatorViewListener;
import com.melletec.gui.manager.ResultsViewListener;
import com.melletec.gui.manager.SortView;
import com.melletec.model.Identifiable;
import com.melletec.model.Settings;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.platform.UIBackgroundJob;
import com.melletec.ui.platform.UIEventThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class EntityManagerView implements ManagerView, EntityChangeListener<Serializable>, ResultsViewListener,
		NavigatorViewListener {

	private static Logger					logger					= Logger
																			.getLogger(EntityManagerView.class);
	private static Internationalizer		i18n					= Internationalizer
																			.getInternationalizer(EntityManagerView.class);

	protected EntityManagerConfig			config;
	protected ManagerFilterView			filterView;
	protected ManagerResultsView			resultView;
	protected SortView						sortView;
	protected NavigatorView				navigatorView;
	protected ManagerMediator				mediator;

	protected EntityManagerForm			form;
	protected List<JComponent>				actionComponents;
	/**
	 * Adapters keyed by action name, with the default action under "##Default##"; null until getUI
	 * calls prepareActions, so selection changes before that are ignored.
	 */
	private HashMap<String, ManagerActionAdapter>	declaredActions;
	/**
	 * Makes performInitialQuery run the query only once per view.
	 */
	private boolean							initialQueryPerformed;
	private List<EntityManagerRow>			resultData;
	/**
	 * Set by each change callback so the next getData reloads rows from the result view.
	 */
	private boolean							refreshResultData;

	public EntityManagerView(EntityManagerConfig config) {
		this.config = config;
		resultView = config.getResultsView();
		resultView.addResultsAreaListener(this);
		filterView = config.getFilterView();
		sortView = config.getSortView();
		navigatorView = config.getNavigatorView();
		navigatorView.addNavigatorViewListener(this);
		
		EntityQueryStrategy queryStrategy = config.getQueryStrategy();

		ManagerCacheStrategy cacheStrategy = config.getManagerCacheStrategy();

		// the manager mediator coordinates all GUI elements
		mediator = new ManagerMediator(queryStrategy, cacheStrategy, resultView, filterView, navigatorView, sortView);

		refreshResultData = true;

		// Runs after navigatorView is assigned, since loadSettings writes the saved page size into
		// it.
		loadSettings();
	}

	public void selectionChanged(List<EntityManagerRow> selection) {
		if (declaredActions != null) {
			// convert to entities
			List<Serializable> selectedEntities = null;
			// A null selection is passed to each adapter as null, not as an empty list.
			if (null != selection) {
				selectedEntities = new ArrayList<Serializable>(selection.size());
				for (EntityManagerRow row : selection) {
					selectedEntities.add(row.getEntity());
				}
			}

			for (ManagerActionAdapter action : declaredActions.values()) {
				action.selectionChanged(selectedEntities);
			}
		}
	}

	private void prepareActions() {
		List<ManagerAction> declaredManagerActions = config.getDeclaredActions();
		declaredActions = new HashMap<String, ManagerActionAdapter>();
		for (ManagerAction managerAction : declaredManagerActions) {
			// Actions with the same name overwrite each other, so the last one is bound to every
			// button and menu item of that name.
			declaredActions.put(managerAction.getName(), new ManagerActionAdapter(managerAction, this));
		}
		if (null != config.getDefaultAction()) {
			declaredActions.put("##Default##", new ManagerActionAdapter(config.getDefaultAction(), this));
		}
	}

	public JComponent getUI() {
		// Built once; later calls return the same form.
		if (null == form) {
			// create UI
			actionComponents = new Vector<JComponent>();
			// first create buttons for all actions which are not hidden
			for (ManagerAction action : config.getDeclaredActions()) {
				// Hidden actions get no button but still get an adapter and a context menu item
				// below.
				if (action.isHidden()) {
					continue;
				}

				JButton button = new JButton();
				// The button name is the key used later to attach its adapter.
				button.setName(action.getName());
				actionComponents.add(button);
			}
			// prepare action adapters
			prepareActions();

			// create the main UI form
			form = new EntityManagerForm(i18n, filterView.getUI(), resultView.getUI(), navigatorView.getUI(), actionComponents);
			// attach actions to components
			form.getBtnRefresh().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					performQuery();
				}
			});
			form.getBtnSelectCriteria().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionSelectCriteria();
				}
			});

			// update components for Actions
			for (JComponent comp : actionComponents) {
				JButton button = (JButton) comp;
				// Relies on prepareActions having filled declaredActions above.
				button.setAction(declaredActions.get(button.getName()));
			}
			// update popup menu of results view
			Vector<JMenuItem> menuItems = new Vector<JMenuItem>();
			// Zero means no category seen yet; a change of category between consecutive actions
			// adds a null entry, so categories 1, 1, 2 give item, item, null, item.
			int category = 0;
			for (ManagerAction action : config.getDeclaredActions()) {
				if (0 == category) {
					category = action.getCategory();
				} else {
					if (category != action.getCategory()) {
						category = action.getCategory();
						menuItems.add(null);
					}
				}
				menuItems.add(new JMenuItem(declaredActions.get(action.getName())));
			}
			resultView.updateContextMenu(menuItems);
			// Null when the config declares no default action.
			resultView.setDefaultActionListener(declaredActions.get("##Default##"));
			
			// connect help button
			form.getBtnHelp().setVisible(true);
			form.getBtnHelp().setAction(new HelpAction(config.getHelpTopic()));
			form.getBtnHelp().setText("");
			// perform initial query
			performInitialQuery();
		}
		return form;
	}

	void performInitialQuery() {
		if (!initialQueryPerformed) {
			initialQueryPerformed = true;
			performQuery();
		}
	}

	public void performQuery() {
		// The page size is saved before filter validation, so it is stored even when the filter is
		// rejected.
		saveSettings();
		// prepare filter
		if (null != filterView) {
			try {
				filterView.prepareFilter();
			} catch (InvalidFilterValueException ifve) {
				String message = i18n.translateString("InvalidValue", ifve.getMessage());
				String error = i18n.translateString("Error");
				JOptionPane.showMessageDialog(form, message, error, JOptionPane.ERROR_MESSAGE);
				// An invalid filter ends the query before the refresh button is disabled, so the
				// button stays usable.
				return;
			}
		}

		// Disabled during the background query; the finally block re-enables it on success or
		// failure.
		form.getBtnRefresh().setEnabled(false);
		new UIBackgroundJob() {
			@Override
			public void run() {
				try {
					mediator.performQuery();
				} catch (Throwable t) {
					logger.error(t, t);
					UIEventThread.asyncExec(new Runnable() {

						public void run() {
							JOptionPane.showMessageDialog(form, i18n.translateString("ErrorOccured.PleaseRefresh"),
									i18n.translateString("Error"), JOptionPane.ERROR_MESSAGE);
						}
					});
				} finally {
					UIEventThread.asyncExec(new Runnable() {

						public void run() {
							form.getBtnRefresh().setEnabled(true);
						}
					});
				}
			}
		}.schedule();
	}

	private void actionSelectCriteria() {
		filterView.selectFilterCriteria(this);
	}

	private void loadSettings() {
		try {
			if (null != navigatorView) {
				Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(),
						true);
				// The key includes the manager name; with no stored value the config's page size
				// is used, and a non-numeric value ends in the catch, leaving the page size
				// unchanged.
				String pageSizeStr = settings.getProperty("NavigatorPageSize:" + config.getManagerName(), null);
				navigatorView
						.setPageSize(null != pageSizeStr ? Integer.parseInt(pageSizeStr) : config.getPageSize());
			}
		} catch (Exception e) {
			logger.error(e, e);
		}

	}

	protected void saveSettings() {
		try {
			if (null != navigatorView) {
				Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(),
						true);
				settings.setProperty("NavigatorPageSize:" + config.getManagerName(),
						String.valueOf(navigatorView.getPageSize()));
				// Each query writes the whole settings object back through the settings service.
				ServiceRegistry.getSettingsService().updateSettings(settings);
			}
		} catch (Exception e) {
			logger.error(e, e);
		}
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {
		if (null != mediator) {
			mediator.close();
		}
	}

	public String getTitle() {
		return config.getTitle();
	}

	public void entityChanged(Serializable entity) {
		// Refetches the row by class and id through the mediator, so the entity must implement
		// Identifiable or the cast fails; the adapters then get the current selection again.
		resultView.entityChanged(mediator.fetchRow(entity.getClass(), ((Identifiable) entity).getId()));
		selectionChanged(getSelectionData());
		refreshResultData = true;
	}

	public void entityAdded(Serializable entity) {
		// fetches the row (therefore it already exists in the DB) and adds it to the result view
		resultView.entityAdded(mediator.fetchRow(entity.getClass(), ((Identifiable) entity).getId()));
		refreshResultData = true;
	}

	public void entityRemoved(Serializable entity) {
		// Removal passes the entity itself without a refetch.
		resultView.entityRemoved(entity);
		refreshResultData = true;
	}

	/**
	 * This returns the selection of the result view as list of entities. Actions use this method to get the selected entities
	 */
	public List<Serializable> getSelection() {
		List<EntityManagerRow> selectionRows = getSelectionData(); 
		if (null != selectionRows) {
			List<Serializable> selection = new ArrayList<Serializable>(selectionRows.size());
			for (EntityManagerRow row : selectionRows) {
				selection.add(row.getEntity());
			}
			return selection;
		} else {
			return null;
		}
	}
	
	/**
	 * This returns the selection of the result view as list of rows.
	 */
	public List<EntityManagerRow> getSelectionData() {
		return resultView.getSelection();
	}

	public void pageSizeChanged(int pageSize) {
		mediator.setPageSize(pageSize);
		refreshResultData = true;
	}

	public void pageChanged(int pageNumber) {
		try {
			mediator.pageChanged(pageNumber);
			// Marked stale only if the page change succeeds; on failure the user is asked by a
			// dialog to refresh.
			refreshResultData = true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(form, i18n.translateString("ErrorOccured.PleaseRefresh"), i18n
					.translateString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	public List<EntityManagerRow> getData() {
		// The constructor sets the flag, so the first call always loads; later calls return the
		// cached list until a callback marks it stale.
		if (refreshResultData) {
			resultData = resultView.getData();
			refreshResultData = false;
		}
		return resultData;
	}

	public EntityManagerConfig getConfig() {
		return config;
	}
}
