/*
 * Configures a generic entity manager screen for Location entities, with one "Name" column, a row
 * provider, an empty filter list and five named actions, Open being the default. The query
 * strategy loads every Location in one query and touches parent and child links so the tree
 * results view can use them; the results view gets the id parsed from the constructor argument.
 * Actions go through LocationManagerAction, which opens editors or runs a cancelable long
 * operation deleting the selection one location at a time. setSelectorListener turns the screen
 * into a picker by reshaping the same declaredActions list, so it depends on the order the
 * constructor builds.
 */
package com.melletec.gui.locationmanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.NavigatorView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerNavigatorView;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.EntityQueryStrategyBase;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.legacy.OwareUIUtil;
import com.melletec.model.Location;
import com.melletec.model.ObjectID;
import com.melletec.model.entity.Assembler;
import com.melletec.model.entity.Assembly;
import com.melletec.persistence.Datastore;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.FrameUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class LocationManagerConfig extends EntityManagerConfig {
	private static final Logger log = Logger.getLogger(LocationManagerConfig.class);

	/**
	 * Tool which translate string to different languages
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(LocationManagerConfig.class);

	/**
	 * Parallel arrays: index 0 holds the header key "Name", translated for display, and the
	 * attribute read from each Location; LocationRowCreator copies columnAttribNames once, in its
	 * static initializer.
	 */
	private static String[] columnNames = { "Name" };
	private static String[] columnAttribNames = { "Name" };

	private List<EntityManagerColumn> columns;

	private EntityManagerRowProvider entityRowProvider;

	private Vector<ManagerFilterCriteria> filterCriteria;

	private List<ManagerAction> declaredActions;

	private ManagerAction defaultAction;

	/**
	 * Parsed from the constructor's userData and stays 0 when userData is null; it is passed
	 * unchanged to every results view.
	 */
	private long pariaId;

	public LocationManagerConfig() {
		this(null);
	}

	/**
	 * @param userData
	 *            id of the location handed to the results view, or null
	 */
	public LocationManagerConfig(String userData) {
		// Any parse failure, for example "12a", is rethrown unchecked, so construction fails
		// rather than leaving pariaId at 0.
		if (userData != null) {
			try {
				pariaId = Long.parseLong(userData);
			} catch (Exception ex) {
				throw new RuntimeException("INVALID USER DATA", ex);
			}
		}
		// columns
		columns = new Vector<>();
		columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0],
				i18n.translateString(columnNames[0]), null));
		// entity row provider
		entityRowProvider = new LocationRowCreator();
		// filter criteria
		filterCriteria = new Vector<>();
		// actions
		declaredActions = new Vector<>();
		// Order matters: setSelectorListener relies on New at index 0, Open 1, Delete 2, AddChild
		// 3 and OpenMap 4.
		declaredActions.add(new LocationManagerAction("New", 1));
		// default action
		defaultAction = new LocationManagerAction("Open", 1);
		// The default action is the same object as the Open entry in the list.
		declaredActions.add(defaultAction);
		declaredActions.add(new LocationManagerAction("Delete", 1));
		declaredActions.add(new LocationManagerAction("AddChild", 1));
		declaredActions.add(new LocationManagerAction("OpenMap", 1));
	}

	@Override
	public EntityQueryStrategy getQueryStrategy() {
		return new LocationQueryStrategy();
	}

	@Override
	public ManagerResultsView getResultsView() {
		return new LocationManagerResultsTreeView(pariaId);
	}

	@Override
	public NavigatorView getNavigatorView() {
		// Each call builds a new navigator view whose UI is an empty panel; the error dialogs in
		// performAction use such a fresh panel as their parent.
		return new EntityManagerNavigatorView(10000) {
			@Override
			public JComponent getUI() {
				return new JPanel();
			}
		};
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getBaseName()
	 */
	@Override
	protected String getBaseName() {
		return Location.class.getName();
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getColumns()
	 */
	@Override
	protected List<EntityManagerColumn> getColumns() {
		return columns;
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getEntityRowProvider()
	 */
	@Override
	protected EntityManagerRowProvider getEntityRowProvider() {
		return entityRowProvider;
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getFilterCriteria()
	 */
	@Override
	protected List<ManagerFilterCriteria> getFilterCriteria() {
		return filterCriteria;
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getDeclaredActions()
	 */
	@Override
	protected List<ManagerAction> getDeclaredActions() {
		return declaredActions;
	}

	/**
	 * @see com.melletec.gui.manager.generic.EntityManagerConfig#getDefaultAction()
	 */
	@Override
	protected ManagerAction getDefaultAction() {
		return defaultAction;
	}

	/**
	 * One class serves every action by dispatching on its name: isEnabled gates on permissions and
	 * selection size, and performAction does the work.
	 */
	private class LocationManagerAction extends ManagerAction {
		/**
		 * Only read by the Select action; null for every action the constructor creates.
		 */
		private EntitiesSelectedCallback selectorListener;

		public LocationManagerAction(String name, int category) {
			this(name, category, null);
		}

		public LocationManagerAction(String name, int category, EntitiesSelectedCallback selectorListener) {
			this.name = name;
			this.category = category;
			this.selectorListener = selectorListener;
		}

		@Override
		public void performAction(final ManagerView manager) {
			// The manager is passed to editors and told of removals only when it implements
			// EntityChangeListener; otherwise listener stays null.
			List<Serializable> selection = manager.getSelection();
			EntityChangeListener<Serializable> listener = null;
			if (manager instanceof EntityChangeListener) {
				listener = (EntityChangeListener<Serializable>) manager;
			}
			if ("New".equals(name)) {
				try {
					// Editor containers get 0 for unsaved locations (New and AddChild) and 1 for
					// an existing one (Open); the constructed container is not kept.
					new LocationEditorContainer(new Location(), listener, 0);
				} catch (ServiceException ex) {
					MessageBox.Error.quickShow(LocationManagerConfig.this.getNavigatorView().getUI(), ex.getMessage());
				}
			} else if ("Open".equals(name) && selection.size() == 1) {
				try {
					new LocationEditorContainer((Location) selection.get(0), listener, 1);
				} catch (ServiceException ex) {
					MessageBox.Error.quickShow(LocationManagerConfig.this.getNavigatorView().getUI(), ex.getMessage());
				}
			} else if ("AddChild".equals(name) && selection.size() == 1) {
				// The new, unsaved child gets the selected location as its parent before its
				// editor opens.
				Location loc = (Location) selection.get(0);
				Location child = new Location();
				child.setParent(loc);
				try {
					new LocationEditorContainer(child, listener, 0);
				} catch (ServiceException ex) {
					MessageBox.Error.quickShow(LocationManagerConfig.this.getNavigatorView().getUI(), ex.getMessage());
				}
			} else if ("Delete".equals(name) && !selection.isEmpty()) {
				// Nothing is deleted when the user declines the confirmation.
				if (!FrameUtil.showConfirmation(manager.getUI())) {
					return;
				}
				// The LinkedHashSet keeps selection order and drops duplicate entries.
				Set<Location> locations = new LinkedHashSet<>();
				for (Serializable loc : selection) {
					locations.add((Location) loc);
				}
				// Skip locations whose ancestor is also selected; deleting the ancestor covers them
				Iterator<Location> it = locations.iterator();
				while (it.hasNext()) {
					Location loc = it.next();
					Location parent = loc;
					// The whole ancestor chain is walked, so deeper descendants go too: with A,
					// A/B/C and D selected, C is dropped because A turns up two levels up, leaving
					// A and D.
					while ((parent = parent.getParent()) != null) {
						if (locations.contains(parent)) {
							it.remove();
							break;
						}
					}
				}
				// Runs inside the dialog started below; its maximum progress is the size of the
				// pruned set.
				LongOperation deleteOperation = new AbstractLongOperation() {
					@Override
					public String getTitle() {
						return i18n.translateString("LongOpTitle");
					}

					@Override
					public boolean isCancelable() {
						return true;
					}

					@Override
					public long getMaxProgress() {
						return locations.size();
					}

					@Override
					public void run() {
						long progress = 0;
						EntityChangeListener<Serializable> listener = null;
						if (manager instanceof EntityChangeListener) {
							listener = (EntityChangeListener<Serializable>) manager;
						}
						for (Location loc : locations) {
							// Cancel is checked only before each location, so a delete in progress
							// finishes and those already deleted stay deleted.
							if (shouldCancel) {
								monitor.logMessage(i18n.translateString("Canceled"));
								break;
							}
							Object[] locationName = { loc.getName() };
							String message = i18n.translateString("DeletingLocation", locationName);
							monitor.updateProgress(progress, message);
							try {
								// Each location is deleted separately; a failure is logged to the
								// monitor and the loop moves on. Progress advances after every
								// location whether or not it succeeded, so three locations step it
								// 0 to 1 to 2 to 3.
								ServiceRegistry.getEntityManagerService().delete(loc.getClass(),
										Long.valueOf(loc.getId()));
								// If the location deleted is not root location, topology manager must be notified.
								if (loc.getParent() != null) {
									// The topology service is given the parent's ObjectID, built
									// from the Location class name and the parent id.
									ServiceRegistry
											.getTopologyManagerService()
											.topologyChanged(
													new ObjectID(Location.class.getName(), Long.valueOf(loc.getParent()
															.getId())));
								}
								if (listener != null) {
									listener.entityRemoved(loc);
								}

								monitor.logMessage(i18n.translateString("SuccesfullyDeleted", locationName));

								log.debug("Deleted location: " + loc.getName());
							} catch (ServerValidationException e) {
								// Only the message of the first invalid value is shown.
								monitor.logMessage(i18n.translateString("DeletingError", loc.getName(),
										e.getInvalidValues().get(0).getMessage()));

								log.debug(e, e);
							} catch (Exception e) {
								monitor.logMessage(i18n.translateString("DeletingError", loc.getName(), e.getMessage()));
								log.debug(e, e);
							}
							monitor.updateProgress(++progress, message);
						}
						// Reached both after the last location and after a cancel.
						monitor.operationCompleted(false);
					}
				};

				LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);

			} else if ("Select".equals(name) && 1 == selection.size()) {
				// Passes the selection, fetched again from the manager, to the callback given to
				// setSelectorListener.
				selectorListener.entitiesSelected(manager.getSelection());
			} else if ("OpenMap".equals(name)) {
				// Only the first selected location is used; isEnabled allows OpenMap only with
				// exactly one selected.
				Location location = (Location) selection.get(0);
				try {
					LocationMapEditorContainer container = new LocationMapEditorContainer(location);
					container.setFormLauncher(OwareUIUtil.getCurrentFormLauncher(manager.getUI()));
				} catch (ServiceException ex) {
					MessageBox.Error.quickShow(null, ex.getMessage());
				}
			}
		}

		@Override
		public boolean isEnabled(List<Serializable> selection) {
			// A null selection counts as size 0.
			int selectionSize = null != selection ? selection.size() : 0;

			// New has no selection rule: with the add permission it falls through to the final
			// return true; Open below needs no permission at all.
			if (name.equals("New")) {
				if (!Security.getSecurity().checkPermissions("Av:ConfigureLocations", "add")) {
					return false;
				}
			} else if (name.equals("Open")) {
				return selectionSize == 1;
			} else if (name.equals("Delete")) {
				if (!Security.getSecurity().checkPermissions("Av:ConfigureLocations", "delete")) {
					return false;
				}
				return selectionSize > 0;
			} else if (name.equals("Select")) {
				return selectionSize == 1;
			} else if (name.equals("AddChild")) {
				if (!Security.getSecurity().checkPermissions("Av:ConfigureLocations", "add")) {
					return false;
				}
				return selectionSize == 1;
			} else if (name.equals("OpenMap")) {
				if (!Security.getSecurity().checkPermissions("Av:Topology", "execute")) {
					return false;
				}
				return selectionSize == 1;
			}
			// Reached by New when permitted and by any name without its own branch.
			return true;
		}

		@Override
		public Internationalizer getI18n() {
			return i18n;
		}
	}

	/**
	 * Serves both as the row provider and as an Assembler whose assemblies are the rows built by
	 * createRow.
	 */
	public static class LocationRowCreator extends EntityManagerRowProviderBase implements Assembler<Location> {
		private static final long serialVersionUID = -171076222124137930L;
		/**
		 * Built once from columnAttribNames; each instance is given its own new ArrayList copy.
		 */
		private static List<String> colAttrNames;

		static {
			colAttrNames = new ArrayList<>(columnAttribNames.length);
			for (String attrName : columnAttribNames) {
				colAttrNames.add(attrName);
			}
		}

		public LocationRowCreator() {
			super(new ArrayList<>(colAttrNames));
		}

		@Override
		protected List<Serializable> readAttributeValues(Serializable entity) {
			List<Serializable> ret;
			ret = super.readAttributeValues(entity);

			return ret;
		}

		@Override
		public List<String> getDisplayValues(EntityManagerRow entityRow) {
			List<String> ret;
			ret = super.getDisplayValues(entityRow);

			return ret;
		}

		@Override
		protected String readEntityId(Serializable entity) {
			return String.valueOf(((Location) entity).getId());
		}

		@Override
		public Assembly<Location> getAssembly(Location entity) throws ServiceException {
			return createRow(entity);
		}

		@Override
		public EntityManagerRow createRow(Serializable entity) {
			Location loc = (Location) entity;
			Location parent = loc;
			// Touch the names of the parent chain and the children of the location to load them
			while (parent != null) {
				parent.getName();
				// Children are touched only for the location itself, matched by id, not for its
				// ancestors.
				if (loc.getId() == parent.getId()) {
					parent.getChildren().size();
				}
				parent = parent.getParent();
			}
			return super.createRow(entity);
		}

	}

	/**
	 * Ignores the filter's criteria, the sort, the page size and the page number and returns every
	 * location in a single result; getPage returns null and closeQuery does nothing.
	 */
	private static class LocationQueryStrategy extends EntityQueryStrategyBase {
		private static final long serialVersionUID = -848805700744947973L;

		@Override
		public EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort, int pageSize,
				int pageNumber) {
			List<Location> queryResult = (List<Location>) Datastore.session()
					.createQuery("from " + Location.class.getName()).list();
			log.debug("--LOCATION-- queryResultSize: " + queryResult.size());

			List<EntityManagerRow> result = new ArrayList<EntityManagerRow>();
			// The inherited rowCreator field is reset from the filter on every query, and every
			// row is made by it.
			rowCreator = filter.getEntityRowCreator();
			for (Location res : queryResult) {
				// Only roots, locations with no parent, start the full subtree walk, yet every
				// location gets a row, so the result is a flat list holding each location once.
				if (res.getParent() == null) {
					fillChildren(res);
				}
				result.add(rowCreator.createRow(res));
			}

			return new EntityQueryResults(result);
		}

		@Override
		public EntityQueryResults getPage(int pageNumber) {
			return null;
		}

		@Override
		public void closeQuery() {

		}

		// Walks the whole subtree so all children get loaded
		private void fillChildren(Location res) {
			for (Location location : res.getChildren()) {
				fillChildren(location);
			}
		}
	}

	/**
	 * While the first action is still New, indexes are removed from the highest down so earlier
	 * removals do not shift later ones: [New, Open, Delete, AddChild, OpenMap] loses 4, 3 and 2 to
	 * give [New, Open], then 0 to give [Open], which is replaced by Select. A second call skips
	 * the removals and only replaces the single Select.
	 */
	public void setSelectorListener(EntitiesSelectedCallback selectorListener) {
		if (declaredActions.get(0).getName().equals("New")) {
			declaredActions.remove(4);
			declaredActions.remove(3);
			declaredActions.remove(2);
			declaredActions.remove(0);
		}
		defaultAction = new LocationManagerAction("Select", 1, selectorListener);
		declaredActions.set(0, defaultAction);
	}

	@Override
	public String getTitle() {
		return i18n.translateString("LocationManager");
	}

	@Override
	public String getHelpTopic() {
		return "location_manager";
	}

}
