/*
 * Builds the Performance tab of a VL equipment configuration form, with a counter tree on the left
 * and a multi-series graph on the right, both fed from counter managed objects read from the
 * equipment. getUI builds the panel and a counter provider once, using the request list from
 * getManagedObjectRequests. refresh asks ManagedObjectsAccessSupport for those objects, and the
 * inner MOAccessCallback hands the result to distributeManagedObjects, which adds the values to
 * the graph and copies each counter's latest value into the tree. Tree selection events add, hide
 * or show graph series. setEquipment and registerLongActionCallback must come before getUI and
 * refresh, because both read those fields without null checks.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.ActionCommandCallback;
import com.melletec.gui.configuration.CommandCallback;
import com.melletec.gui.configuration.ConfigFormManagedObjectRequest;
import com.melletec.gui.configuration.ConfigSectionView;
import com.melletec.gui.configuration.LongActionCallback;
import com.melletec.gui.configuration.ManagedObjectsAccessSupport;
import com.melletec.gui.configuration.ManagedObjectsAccessSupportCallback;
import com.melletec.gui.configuration.ManagedObjectsConfigFormContext;
import com.melletec.gui.configuration.pm.ManagedObjectRequestCounterProvider;
import com.melletec.gui.configuration.pm.PerformanceMonitoringPanel;
import com.melletec.gui.configuration.pm.PerformanceMonitoringViewCounterProvider;
import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.performance.viewer.CounterNodeInternationalizer;
import com.melletec.performance.viewer.CounterSelectorTreePanel3;
import com.melletec.performance.viewer.CounterSelectorTreeView3;
import com.melletec.performance.viewer.MultiGraphDataDisplayView;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.EquipmentAgentException;
import com.melletec.services.EquipmentCommunicationException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.FrameUtil;
import com.melletec.vl.mo.pm.VlDataFramesSubmittedToBridgeScalar;
import com.melletec.vl.mo.pm.VlEthCountersScalar;
import com.melletec.vl.mo.pm.VlRxEventsScalar;
import com.melletec.vl.mo.pm.VlSURBTxFramesToWirelessScalar;
import com.melletec.vl.mo.pm.VlTxEventsScalar;
import com.melletec.vl.mo.pm.VlTxFramesToWirelessScalar;
import com.melletec.vl.mo.pm.VlWirelessLinkCountersScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.performance.VlCounterNodeInternationalizer;
import com.ngnms.apps.pmcollection.AvMultiCounterGraphData;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.AvPMCounterNodeUtil;
import com.ngnms.apps.pmcollection.IAvGPMCounterDefinition;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Serves both as the section view and as its own managed-object context, creating requests bound
 * to the current equipment. It also listens to the counter tree for selection changes.
 */
public class VlPerformanceMonitoringView implements ConfigSectionView,
		ManagedObjectsConfigFormContext, ActionCommandCallback, CommandCallback,
		IAvPMCounterSelectorListener {
	private static final Logger logger = Logger
			.getLogger(VlPerformanceMonitoringView.class);

	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(VlPerformanceMonitoringView.class);

	/**
	 * Main UI panel of this view.
	 */
	protected PerformanceMonitoringPanel pmPanel;

	private CounterSelectorTreeView3 counterSelectorView;

	private MultiGraphDataDisplayView dataDisplayView;

	private PerformanceMonitoringViewCounterProvider counterProvider;
	
	protected ManagedObjectsAccessSupport managedObjectsAccessSupport;
	
	protected LongActionCallback longActionCallback;
	
	protected boolean shouldStop = false;
	
	/**
	 * True once a read has been distributed without error. It is cleared when a read or write
	 * fails with EntityNotFoundException or EquipmentCommunicationException.
	 */
	private boolean mosValid = false;

	/**
	 * The graph's marker value for gaps. It is read once in getUI and compared in
	 * distributeManagedObjects so that gaps appear as 0 in the tree.
	 */
	private double holeValue;

	/**
	 * No-op callback installed by unregisterLongActionCallback, so the progress calls made by
	 * refresh and MOAccessCallback still have a target after the owner detaches.
	 */
	private static final LongActionCallback nullLongActionCallback = new LongActionCallback() {
		public void onStarting(String message) {
		}

		public void onFinished(String message) {
		}
	};
	
	/**
	 * Receives the results of the reads, writes and commands issued through
	 * managedObjectsAccessSupport. Each path ends by reporting Done or an error text to
	 * longActionCallback.
	 */
	private class MOAccessCallback implements
			ManagedObjectsAccessSupportCallback {
		private final Logger logger = Logger.getLogger(MOAccessCallback.class);

		public void handleRequestManagedObjectsCompleted(List<Object> managedObjects) {
			// If distribution throws, mosValid keeps its previous value and the error message is
			// reported instead of Done.
			try {
				distributeManagedObjects(managedObjects);
				longActionCallback.onFinished("Done.");
				mosValid = true;    
			} catch (Exception e) {
				logger.error("Error.", e);
				longActionCallback.onFinished("Error." + ExceptionUtil.getMessage(e));
			}
		}

		public void handleRequestManagedObjectsError(Throwable x) {
			handleThrowable(x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
		}

		public void handlePostManagedObjectsCompleted() {
			System.out.println("postManagedObjects() completed successfully.");
			longActionCallback.onFinished("Done.");
			// Reloads with forceRefresh true so the tree and graph show the values now on the
			// equipment. handlePostCommandCompleted does the same after a command.
			refresh(true);
		}

		public void handlePostManagedObjectsError(Throwable x) {
			logger.error("Error.", x);
			handleThrowable(x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
		}

		public void handlePostCommandCompleted() {
			longActionCallback.onFinished("Done.");
			refresh(true);
		}

		public void handlePostCommandError(Throwable x) {
			logger.error("Error.", x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
		}
		
		/**
		 * EntityNotFoundException and EquipmentCommunicationException mark the loaded objects as
		 * invalid. EquipmentAgentException and any other throwable leave mosValid unchanged.
		 */
		private void handleThrowable(Throwable x) {
				if(x instanceof EntityNotFoundException) {
					mosValid = false;
				}
				if(x instanceof EquipmentCommunicationException) {
					mosValid = false;
				}
				if(x instanceof EquipmentAgentException) {
					// Do nothing
				}
			}
	}
	
	public void cleanup() {
		shouldStop = true;
	}
	
	/**
	 * Every createRequest overload ends in the four-argument form, and a null resource name or
	 * instance query is passed through unchanged.
	 */
	public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName, Class<?> moClass) {
		return createRequest(equipmentId, networkResourceName, moClass, null);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName, Class<?> moClass, String instanceQuery) {
		// The raw Class cast lets the wildcard class reach the constructor's typed parameter.
		return new ConfigFormManagedObjectRequest(equipmentId, networkResourceName, (Class) moClass, instanceQuery);
	}
	
	
	public void registerLongActionCallback(LongActionCallback longActionCallback) {
		this.longActionCallback = longActionCallback;
	}
	
	public void unregisterLongActionCallback() {
		longActionCallback = nullLongActionCallback;
	}
	
	
	/**
	 * Registered {@link ActionCommandCallback} delegate.
	 */
	private ActionCommandCallback actionCommandCallback;

	/**
	 * Registers a {@link ActionCommandCallback} instance.
	 * 
	 * @param actionCommandCallback
	 *            the callback to register.
	 */
	public void registerActionCallback(ActionCommandCallback actionCommandCallback) {
		this.actionCommandCallback = actionCommandCallback;
	}

	/** {@inheritDoc} */
	public void fireAction(String url) {
		actionCommandCallback.fireAction(url);
	}

	/**
	 * Registered {@link CommandCallback} delegate.
	 */
	private CommandCallback commandCallback;

	/**
	 * Registers a {@link CommandCallback} instance.
	 * 
	 * @param commandCallback
	 *            instance of CommandCallback.
	 */
	public void registerCommandCallback(CommandCallback commandCallback) {
		this.commandCallback = commandCallback;
	}
	
	/**
	 * Tries to execute the specified command asynchronously.
	 * 
	 * @param command
	 *            the command to execute.
	 */
	public void fireCommand(NetworkElementCommand command) {
		// The command is posted for the equipment ID the command carries, not the one given to
		// setEquipment. Completion arrives through handlePostCommandCompleted or
		// handlePostCommandError.
		longActionCallback.onStarting("Applying command " + command.getName() + " ...");
		managedObjectsAccessSupport.postCommand(command.getEquipmentId(), command);
	}
	
	/** {@inheritDoc} */
	public String getTitle() {
		return "Performance";
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.performance";
	}
	
	/**
	 * HashMap that keeps attributes for this context.
	 */
	private HashMap<String, Object> attributes;

	/** {@inheritDoc} */
	public Collection<String> getAttributeNames() {
		// Returns a new list of the keys, so callers can iterate it while attributes change.
		return new ArrayList<String>(attributes.keySet());
	}

	/** {@inheritDoc} */
	public Object getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	/** {@inheritDoc} */
	public void setAttribute(String attributeName, Object value) {
		attributes.put(attributeName, value);
	}

	/**
	 * Reference to the equipment that is being configured.
	 */
	protected VlEquipment equipment;

	/** {@inheritDoc} */
	public void setEquipment(VlEquipment equipment) {
		this.equipment = equipment;
	}

	/** {@inheritDoc} */
	public Equipment getEquipment() {
		return equipment;
	}

	/** {@inheritDoc} */
	public ConfigFormManagedObjectRequest createRequest(
			String networkResourceName, Class<?> moClass) {
		// These overloads bind the request to the current equipment and throw NullPointerException
		// if setEquipment has not been called.
		return createRequest(equipment.getId(), networkResourceName, moClass, null);
	}

	/** {@inheritDoc} */
	public ConfigFormManagedObjectRequest createRequest(Class<?> moClass) {
		return createRequest(equipment.getId(), null, moClass, null);
	}

	private String title;

	/** {@inheritDoc} */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Applies modified configuration (if such exists).
	 */
	public void apply(List<InvalidValue> invalidValues) {
		// No implementation.
	}

	public ConfigFormManagedObjectRequest createRequest(Class<?> moClass, String instanceQuery) {
		return createRequest(equipment.getId(), null, moClass, instanceQuery);
	}

	public ConfigFormManagedObjectRequest createRequest(String networkResourceName, Class<?> moClass, String instanceQuery) {
		return createRequest(equipment.getId(), networkResourceName, moClass, instanceQuery);
	}

	public boolean canApply() {
		// No implementation.
		return false;
	}

	public void refresh(boolean forceRefresh) {
		longActionCallback.onStarting("Refreshing ...");
		// Results come back through MOAccessCallback, not as a return value.
		managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
		((AbstractTableModel)((CounterSelectorTreePanel3)counterSelectorView.getUI()).getTreeTableCounters().getModel()).fireTableDataChanged();
	}

	public VlPerformanceMonitoringView() {
		super();
		attributes = new HashMap<String, Object>();
		managedObjectsAccessSupport = new ManagedObjectsAccessSupport(new MOAccessCallback());
	}

	/**
	 * Returns <code>true</code> if the configuration section has been changed,
	 * i.e. it can be modified, otherwise returns <code>false</code>.
	 * 
	 * @return <code>true</code> if configuration changed, otherwise
	 *         <code>false</code>.
	 */
	public boolean isChanged() {
		return false;
	}

	/**
	 * Sets the parent component that will be used for popping-up modal dialogs.
	 * 
	 * @param parentComponent
	 */
	public void setParentComponent(JComponent parentComponent) {
	}

	/**
	 * @param pCounterDef
	 * @see com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener#counterChanged(com.ngnms.apps.pmcollection.IAvGPMCounterDefinition)
	 */
	public synchronized void counterChanged(
			IAvGPMCounterDefinition pCounterDef) {
		logger.debug("counterChanged: " + pCounterDef);
		String counterID = pCounterDef.getCounterID();
		// Only counters recorded by counterSelected are pushed to the display. Events for any
		// other counter are ignored.
		if (selectedCounterIDs.contains(counterID)) {
			dataDisplayView.updateCounter(pCounterDef);
		}

	}

	/**
	 * @param pCounterDef
	 * @see com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener#counterDeselected(com.ngnms.apps.pmcollection.IAvGPMCounterDefinition)
	 */
	public synchronized void counterDeselected(
			IAvGPMCounterDefinition pCounterDef) {
		String deviceID = pCounterDef.getEntityID();
		String counterID = pCounterDef.getCounterID();
		String counterName = pCounterDef.getName();
		// Deselection hides the series instead of removing it, and records the ID so that a later
		// selection only makes it visible again.
		dataDisplayView.setCounterVisible(counterID, false);
		hiddenCounters.add(counterID);

	}

	/**
	 * @param pCounterDef
	 * @see com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener#counterSelected(com.ngnms.apps.pmcollection.IAvGPMCounterDefinition)
	 */
	public synchronized void counterSelected(
			IAvGPMCounterDefinition pCounterDef) {
		String deviceID = pCounterDef.getEntityID();
		String counterID = pCounterDef.getCounterID();
		String counterName = pCounterDef.getName();
		logger.debug("counterSelected: " + pCounterDef);
		// Vector.remove returns true when the ID was hidden, which leads to the show-again branch;
		// otherwise the counter is new to the display. Example: selecting A, deselecting A, then
		// selecting A again gives add, hide, show, and A's series is created only once.
		if (!hiddenCounters.remove(counterID)) {
			selectedCounterIDs.add(counterID);
			// The per-entity Vector of selected definitions is created the first time each entity
			// ID is seen.
			Vector deviceCounters = (Vector) selectedCounters.get(deviceID);
			if (deviceCounters == null) {
				deviceCounters = new Vector();
				selectedCounters.put(deviceID, deviceCounters);
			}
			if (!deviceCounters.contains(counterName)) {
				deviceCounters.add(pCounterDef);
				dataDisplayView.addCounter(pCounterDef);
			}
		} else {
			dataDisplayView.setCounterVisible(counterID, true);
		}
		// Both branches end by pushing the current definition to the display through
		// counterChanged.
		counterChanged(pCounterDef);
	}

	/**
	 * Maps each entity ID string to a Vector of its selected counter definitions.
	 */
	private Hashtable selectedCounters = new Hashtable();

	/**
	 * IDs of counters whose series have been added to the display. counterChanged checks this
	 * list.
	 */
	private Vector selectedCounterIDs = new Vector();

	/**
	 * IDs of counters that are deselected but still have a hidden series in the graph.
	 */
	private Vector hiddenCounters = new Vector();

	/**
	 * @see com.melletec.gui.configuration.ConfigSectionView#close()
	 */
	public boolean close() {
		return true;
	}

	/**
	 * @see com.melletec.gui.configuration.ConfigSectionView#getUI()
	 */
	public JComponent getUI() {
		// The panel and its child views are built only on the first call, and later calls return
		// the same panel.
		if (pmPanel == null) {
			pmPanel = new PerformanceMonitoringPanel();
			counterSelectorView = new CounterSelectorTreeView3(getCounterNodeInternationalizer(), true);
			counterSelectorView.setAutoLoadNodes(true);
			dataDisplayView = new MultiGraphDataDisplayView();
			// Remember the graph's hole value so it can be shown as 0 in the counter tree
			holeValue = dataDisplayView.getGraph().getHoleValue(); 
			pmPanel.getSplitPaneCountersGraph().setLeftComponent(
					counterSelectorView.getUI());
			pmPanel.getSplitPaneCountersGraph().setRightComponent(
					dataDisplayView.getUI());
			counterProvider = createCounterProvider();
			// The entity key is the equipment ID as a string, and the same string fetches the root
			// node below. The PMMonitoring label must match the one used in
			// distributeManagedObjects.
			counterSelectorView.addEntity(""+equipment.getId(),
					counterProvider, "PMMonitoring");
			counterSelectorView.addPMCounterSelectorListener(this);
			AvPMCounterNode rootNode = counterSelectorView.getRoot(""+equipment.getId());
			AvPMCounterNodeUtil.setNodesDisplayModeByCounterType(rootNode);

			JButton applyTrafficBtn = pmPanel.getBtnApply();

			JSpinner spinner = pmPanel.getSpnPolInterval();
			// The local is never read. The helper receives the polling-interval spinner, the apply
			// button and an action that reloads with forceRefresh true.
			@SuppressWarnings("unused")
			TimerSiteSurveyHelper timerSiteSurveyHelper = new TimerSiteSurveyHelper(
			        spinner, applyTrafficBtn, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refresh(true);
				}
			});
			// The reset button stays disabled unless a subclass overrides isButtonResetActive, and
			// resetCounters runs only after the user confirms the dialog.
			if (! isButtonResetActive()) {
				pmPanel.getBtnReset().setEnabled(false);
			}
			pmPanel.getBtnReset().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (FrameUtil.showConfirmation(pmPanel, i18n.translateString("AreYouSure"))) {
						resetCounters();
					}
				}
			});
		}
		return pmPanel;
	}

	protected List <? extends UnifiedMORequest> collectManagedObjectClasses() {
		return getManagedObjectRequests();
	}

	/**
	 * For each object, the values are first added to the graph and then read back per counter, so
	 * the tree shows exactly what the graph holds for each counter.
	 */
	protected void distributeManagedObjects(List<Object> managedObjects) {
		AvMultiCounterGraphData graphData = dataDisplayView
				.getGraph().getGraphData();
		for (Object data : managedObjects) {
			// The provider turns each object into three slots: the counter IDs, their numbers and
			// the sample timestamp.
			Object[] dataToSet = counterProvider.getDataAsArray(data, "PMMonitoring");
			String[] counterIDs = (String[]) dataToSet[0];
			Number[] gValues = (Number[]) dataToSet[1];
			double[] values = new double[gValues.length];
			Long timeStamp = (Long) dataToSet[2];
			dataDisplayView.addValues(counterIDs, gValues, timeStamp);
			for (int i = 0; i < counterIDs.length; i++) {
				// A series index of -1 means the graph has no series for that ID, and the tree
				// value becomes 0.
				int idx = graphData.getSeriesIndex(counterIDs[i]);
				if (idx == -1) values[i] = 0.0;
				else {
					values[i] = ((Double) graphData.getLastValueUntrimmed(idx)[1]).doubleValue();
					// Example: if the last stored point for a counter equals holeValue, the tree
					// shows 0.0 instead of the marker.
					if (values[i] == holeValue) values[i] = 0.0;
				}
				logger.debug("values[" + i + "]= " + values[i]);
			}
			// The new boolean array is all false, one flag per value.
			counterSelectorView.setCounterValues(counterIDs, values,
					new boolean[values.length]);
			counterSelectorView.getUI().repaint();
		}
	}

	protected CounterNodeInternationalizer getCounterNodeInternationalizer() {
		return new VlCounterNodeInternationalizer();
	}

	@SuppressWarnings("unchecked")
	protected List <? extends UnifiedMORequest> getManagedObjectRequests() {
		ArrayList <UnifiedMORequest> ret = new ArrayList <UnifiedMORequest> ();
		ret.add(0, createRequest(VlEthCountersScalar.class));
		ret.add(1, createRequest(VlWirelessLinkCountersScalar.class));
		ret.add(2, createRequest(VlRxEventsScalar.class));
		ret.add(3, createRequest(VlTxEventsScalar.class));
		// The MOs relative to wireless transmissions
		// differ by the basic equipment type
		switch (equipment.getBasicType()) {
		case 1:
		// Types 1 and 2 use the plain transmit scalar, types 3 and 4 use the SURB one, and any
		// other type gets neither.
		case 2:
			ret.add(4, createRequest(VlTxFramesToWirelessScalar.class));
			break;
		case 3:
		case 4:
			ret.add(4, createRequest(VlSURBTxFramesToWirelessScalar.class));
			break;
		default:
			break;
		}
		// Appended at the end, this request sits at index 5 for basic types 1 to 4 and at index 4
		// for any other type.
		ret.add(createRequest(VlDataFramesSubmittedToBridgeScalar.class));
		return ret;
	}

	protected void resetCounters() {
		// No implementation.
	}

	protected boolean isButtonResetActive() {
		return false;
	}

	private PerformanceMonitoringViewCounterProvider createCounterProvider() {
		// The provider gets its own new request list, built from the same equipment state as the
		// list refresh sends.
		return new ManagedObjectRequestCounterProvider(equipment, getManagedObjectRequests());
	}

	@SuppressWarnings("unused")
	private List<ManagedObject> collectChanges(
			List<InvalidValue> invalidValues) {
		List<ManagedObject> moList = new ArrayList<ManagedObject>();
		return moList;
	}
}
