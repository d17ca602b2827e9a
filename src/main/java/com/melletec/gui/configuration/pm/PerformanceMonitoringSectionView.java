/*
 * Shows live performance counters for one piece of equipment, with a counter tree on the left and
 * a multi-series graph on the right. getUI builds the panel once and starts a polling thread.
 * While any counter in the tree is selected, that thread calls refresh and then waits until a
 * MOAccessCallback completion or error callback calls notifyRefreshThread. Fetched objects go
 * through distributeManagedObjects, which uses the counter provider to split each one into counter
 * IDs, values and a timestamp, then feeds the graph and the tree. setEquipment must come before
 * getUI, and a long-action callback must be registered before the first refresh. Subclasses supply
 * the requests and the reset behaviour.
 */
package com.melletec.gui.configuration.pm;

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

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

abstract public class PerformanceMonitoringSectionView implements ConfigSectionView, ManagedObjectsConfigFormContext,
		ActionCommandCallback, CommandCallback, IAvPMCounterSelectorListener {
	private static final Logger logger = Logger.getLogger(PerformanceMonitoringSectionView.class);
	
	public final static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceMonitoringSectionView.class);

	protected PerformanceMonitoringPanel pmPanel;
	private CounterSelectorTreeView3 counterSelectorView;
	private MultiGraphDataDisplayView dataDisplayView;
	private PerformanceMonitoringViewCounterProvider counterProvider;
	private JComponent configFormContainer;

	protected ManagedObjectsAccessSupport managedObjectsAccessSupport;
	private List<UnifiedMORequest> moRequests;
	protected LongActionCallback longActionCallback;

	/**
	 * Set by cleanup. The polling loop checks it only at the top of each pass, so it ends after
	 * the current sleep or wait.
	 */
	protected boolean shouldStop = false;

	/**
	 * Polling period in milliseconds. The Apply button sets it from the spinner's seconds times
	 * 1000.
	 */
	private Integer pollingInterval = 5000;
	private boolean mosValid = false;

	/**
	 * The value the graph uses for a missing sample, read once in getUI. distributeManagedObjects
	 * shows such samples as 0 in the tree.
	 */
	private double holeValue;
	private Thread refreshThread;
	private Object refreshThreadLock = new Object();
	/**
	 * Set under refreshThreadLock when the answer to a refresh arrives, so an answer that comes
	 * before the polling thread waits is not lost.
	 */
	private boolean refreshAnswered = false;
	/**
	 * Start time of the last poll, so the thread sleeps only for what is left of the interval.
	 */
	private long lastRefreshTime = 0;

	/**
	 * Installed by unregisterLongActionCallback so that refresh and the access callbacks can keep
	 * calling onStarting and onFinished without a null check.
	 */
	private final static LongActionCallback nullLongActionCallback = new LongActionCallback() {
		@Override
		public void onStarting(String message) {
		}

		@Override
		public void onFinished(String message) {
		}
	};


	
	/**
	 * The attributes map is created here because its field is declared further down. Every
	 * managed-object answer is routed to the inner MOAccessCallback.
	 */
	public PerformanceMonitoringSectionView() {
		attributes = new HashMap<String, Object>();
		
		managedObjectsAccessSupport = new ManagedObjectsAccessSupport(new MOAccessCallback());
	}

	public JComponent getUI() {
		// The panel is built only on the first call, so later calls return the same panel and the
		// polling thread is started just once per instance.
		if (pmPanel == null) {
			pmPanel = new PerformanceMonitoringPanel();
			counterSelectorView = new CounterSelectorTreeView3(getCounterNodeInternationalizer(), true);
			counterSelectorView.setAutoLoadNodes(true);
			dataDisplayView = new MultiGraphDataDisplayView();
			holeValue = dataDisplayView.getGraph().getHoleValue();
			pmPanel.getSplitPaneCountersGraph().setLeftComponent(counterSelectorView.getUI());
			pmPanel.getSplitPaneCountersGraph().setRightComponent(dataDisplayView.getUI());
			counterProvider = createCounterProvider();

			// The equipment id as a string is the entity key. The same key is used to fetch the
			// root here and in getRootNode.
			counterSelectorView.addEntity("" + equipment.getId(), counterProvider, "PMMonitoring");
			counterSelectorView.addPMCounterSelectorListener(this);
			// to sort nodes by type
			AvPMCounterNode rootNode = counterSelectorView.getRoot("" + equipment.getId());
			AvPMCounterNodeUtil.setNodesDisplayModeByCounterType(rootNode);		

			pmPanel.getBtnApply().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					Integer spnValue = (Integer) pmPanel.getSpnPolInterval().getValue();
					// Values above one hour are capped and written back to the spinner. For
					// example, 5000 becomes 3600, which gives an interval of 3,600,000 ms.
					if (spnValue > 3600) {
						spnValue = 3600;
						pmPanel.getSpnPolInterval().setValue(3600);
					}
					pollingInterval = spnValue * 1000;
				}
			});

			refreshThread = new Thread(new Runnable() {
				public void run() {
					logger.debug("PM collection thread - STARTED");

					while (!shouldStop) {
						try {
							long time = System.currentTimeMillis();
							logger.debug("PM collection thread - woke " + (time - lastRefreshTime) + " millis");
							// Sleeps only for the rest of the interval, with 10 ms of slack. With
							// a 5000 ms interval and 2000 ms elapsed, it sleeps 3000 ms. With 4995
							// ms elapsed, it does not sleep.
							if (time - lastRefreshTime < pollingInterval - 10)
								Thread.sleep(pollingInterval - (time - lastRefreshTime));

							lastRefreshTime = System.currentTimeMillis();

							// With nothing selected, no request is sent. Because lastRefreshTime
							// was just updated, the next pass sleeps a full interval.
							boolean hasSelectedCounters = hasSelectedCounters();
							if (hasSelectedCounters) {
								// The flag is cleared before the request is sent, so an answer
								// that arrives before the wait still counts.
								synchronized (refreshThreadLock) {
									refreshAnswered = false;
								}
								refresh(true);
								// Released by notifyRefreshThread from the completion and error
								// callbacks, also when the answer came before this wait.
								synchronized (refreshThreadLock) {
									while (!refreshAnswered)
										refreshThreadLock.wait();
								}
							}
						} catch (InterruptedException t) {
							logger.debug(t.getMessage());
						} catch (Throwable t) {
							logger.error(t, t);
						}
					}

					logger.debug("PM collection thread - STOPPED");
				}
			});
			refreshThread.start();
			
			// the reset button is only active for the relevant network elements
			if ( !isButtonResetActive()){
				pmPanel.getBtnReset().setEnabled(false);
			
			}
			
			pmPanel.getBtnReset().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// Counters are reset only after the user confirms.
					if(FrameUtil.showConfirmation(pmPanel,
					 		i18n.translateString("AreYouSure") )) {
						resetCounters();
					}
				}
			});
		}
		return pmPanel;
	}

	
	/**
	 * Called once from getUI. The default provider wraps the equipment and the subclass's
	 * requests, and subclasses may override it to supply another provider.
	 */
	protected PerformanceMonitoringViewCounterProvider createCounterProvider() {
		return new ManagedObjectRequestCounterProvider(equipment, getManagedObjectRequests());
	}

	
	abstract protected void resetCounters();
	abstract protected boolean isButtonResetActive();
	
	public void apply(List<InvalidValue> invalidValues) {
		
	}

	/**
	 * The provider must return an array of counter IDs, Number values and a Long timestamp. The
	 * values go to the graph first, and the tree is then filled from each series' last untrimmed
	 * graph value, so both show the same data.
	 */
	protected void distributeManagedObjects(List<Object> managedObjects) {
		AvMultiCounterGraphData graphData = dataDisplayView.getGraph().getGraphData();
		
		for (Object data : managedObjects) {
			Object[] dataToSet = counterProvider.getDataAsArray(data, "PMMonitoring");

			String[] counterIDs = ((String[]) dataToSet[0]);
			Number[] gValues = ((Number[]) dataToSet[1]);
			double[] values = new double[gValues.length];
			Long timeStamp = ((Long) dataToSet[2]);

			dataDisplayView.addValues(counterIDs, gValues, timeStamp);
			
			for (int i = 0; i < counterIDs.length; i++) {
				int idx = graphData.getSeriesIndex(counterIDs[i]);
				// A counter with no graph series is shown as 0, and so is a hole sample.
				if (idx == -1)
					values[i] = 0;
				else {
					values[i] = (Double) graphData.getLastValueUntrimmed(idx)[1];
					if (values[i] == holeValue)
						values[i] = 0;
				}
				logger.debug("values["+i+"]= "+values[i]);
			}
			
			// The flag array is passed all false, with one entry per counter.
			counterSelectorView.setCounterValues(counterIDs, values, new boolean[values.length] );
			counterSelectorView.getUI().repaint();
		}
	}

	/**
	 * Sends the request asynchronously, and the results arrive at MOAccessCallback. The table is
	 * told to redraw right away, before any answer arrives. This is called by the polling thread
	 * and after each successful post.
	 */
	public void refresh(boolean forceRefresh) {
		longActionCallback.onStarting("Refreshing ...");
		managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
		
		((AbstractTableModel)(((CounterSelectorTreePanel3)counterSelectorView.getUI()).getTreeTableCounters().getModel())).fireTableDataChanged();
	}

	protected CounterNodeInternationalizer getCounterNodeInternationalizer() {
		return new CounterNodeInternationalizer() {
			public void translateNode(AvPMCounterNode node) {
				// no translation
			}
		};
	}

	
	/**
	 * By default this is the subclass's request list unchanged.
	 */
	protected List<? extends UnifiedMORequest> collectManagedObjectClasses() {
		return getManagedObjectRequests();
	}

	private List<ManagedObject> collectChanges(List<InvalidValue> invalidValues) {
		return new ArrayList<ManagedObject>();
	}

	private String title; 
	public void setTitle(String title) {
		this.title = title;
}

	protected Equipment equipment;
	public String getTitle() {
		return title;
	}

	public boolean isChanged() {
		return false;
	}

	public boolean close() {
		return true;
	}

	/**
	 * The thread may still be sleeping or waiting. It exits when it next checks the flag.
	 */
	public void cleanup() {
		shouldStop = true;
	}

	public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName,
			Class<?> moClass) {
		return createRequest(equipmentId, networkResourceName, moClass, null);
	}

	public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName,
			Class<?> moClass, String instanceQuery) {
		return new ConfigFormManagedObjectRequest(equipmentId, networkResourceName, moClass, instanceQuery); 
	}

	public void registerLongActionCallback(LongActionCallback longActionCallback) {
		this.longActionCallback = longActionCallback;
	}

	public void unregisterLongActionCallback() {
		this.longActionCallback = nullLongActionCallback;
	}

	private ActionCommandCallback actionCommandCallback;
	public void registerActionCallback(ActionCommandCallback actionCommandCallback) {
		this.actionCommandCallback = actionCommandCallback;
	}

	/**
	 * registerActionCallback must have been called first.
	 */
	public void fireAction(String url) {
		actionCommandCallback.fireAction(url);
	}

	private CommandCallback commandCallback;
	public void registerCommandCallback(CommandCallback commandCallback) {
		this.commandCallback = commandCallback;
	}

	/**
	 * Posts the command asynchronously. On success, handlePostCommandCompleted triggers a fresh
	 * refresh.
	 */
	public void fireCommand(NetworkElementCommand command) {
		longActionCallback.onStarting("Applying command " + command.getName() + " ...");
		managedObjectsAccessSupport.postCommand(command.getEquipmentId(), command);
	}

	private HashMap<String, Object> attributes;
	public Collection<String> getAttributeNames() {
		// Returns a copy of the keys, so the caller's changes do not touch the map.
		return new ArrayList<String>(attributes.keySet());
	}

	public Object getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	public void setAttribute(String attributeName, Object value) {
		attributes.put(attributeName, value);
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public Equipment getEquipment() {
		return equipment;
	}

	public ConfigFormManagedObjectRequest createRequest(String networkResourceName, Class<?> moClass) {
		return createRequest(equipment.getId(), networkResourceName, moClass, null);
	}

	public ConfigFormManagedObjectRequest createRequest(Class<?> moClass) {
		return createRequest(equipment.getId(), null, moClass, null);
	}

	public ConfigFormManagedObjectRequest createRequest(Class<?> moClass, String instanceQuery) {
		return createRequest(equipment.getId(), null, moClass, instanceQuery);
	}

	public ConfigFormManagedObjectRequest createRequest(String networkResourceName, Class<?> moClass,
			String instanceQuery) {
		return createRequest(equipment.getId(), networkResourceName, moClass, instanceQuery);
	}

	public boolean canApply() {
		return false;
	}

	/**
	 * The flag is set before notify under the same lock, so the waiting loop sees the answer even
	 * if it starts waiting later.
	 */
	private void notifyRefreshThread() {
		synchronized (refreshThreadLock) {
			refreshAnswered = true;
			refreshThreadLock.notify();
		}
	}

	abstract protected List<? extends UnifiedMORequest> getManagedObjectRequests();

	/**
	 * Both request callbacks end in notifyRefreshThread, so the polling thread resumes on success
	 * and on error. Successful posts and commands trigger a new refresh to show the updated state.
	 */
	private class MOAccessCallback implements ManagedObjectsAccessSupportCallback {
		private final Logger logger = Logger.getLogger(MOAccessCallback.class);

		public void handleRequestManagedObjectsCompleted(List<Object> managedObjects) {
			// A failure while distributing data is reported through onFinished and leaves mosValid
			// unchanged.
			try {
				distributeManagedObjects(managedObjects);
				longActionCallback.onFinished("Done.");
				mosValid = true;
			} catch (Exception e) {
				logger.error("Error.", e);
				longActionCallback.onFinished("Error." + ExceptionUtil.getMessage(e));
			}

			notifyRefreshThread();
		}

		public void handleRequestManagedObjectsError(Throwable x) {
			handleThrowable(x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));

			notifyRefreshThread();
		}

		public void handlePostManagedObjectsCompleted() {
			System.out.println("postManagedObjects() completed successfully.");
			longActionCallback.onFinished("Done.");

			refresh(true);
		}

		public void handlePostManagedObjectsError(Throwable x) {
			logger.error("Error.",x);
			handleThrowable(x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
		}

		public void handlePostCommandCompleted() {
			longActionCallback.onFinished("Done.");

			refresh(true);
		}

		public void handlePostCommandError(Throwable x) {
			logger.error("Error.",x);
			longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
		}

		/**
		 * Only not-found and communication errors mark the managed objects invalid. Other
		 * exception types leave mosValid as it is.
		 */
		private void handleThrowable(Throwable x) {
			if (x instanceof EntityNotFoundException) {
				mosValid = false;
			}

			if (x instanceof EquipmentCommunicationException) {
				mosValid = false;
			}

			if (x instanceof EquipmentAgentException) {

			}
		}
	}
	
	

	/**
	 * Maps an entity ID to a Vector of the counter definitions added to the graph for it.
	 */
	private Hashtable selectedCounters = new Hashtable();
	/**
	 * IDs of counters that were added to the graph at least once.
	 */
	private Vector selectedCounterIDs = new Vector();
	/**
	 * IDs of deselected counters. They stay in the graph but hidden, so their data is kept.
	 */
	private Vector hiddenCounters = new Vector();

	/**
	 * Updates the graph only for counters that counterSelected has added.
	 */
	public synchronized void counterChanged(IAvGPMCounterDefinition pCounterDef) {
		logger.debug("counterChanged: " + pCounterDef);
		String counterID = pCounterDef.getCounterID();

		if (selectedCounterIDs.contains(counterID))
			dataDisplayView.updateCounter(pCounterDef);
	}

	/**
	 * Hides the series rather than removing it, so selecting it again shows the data collected so
	 * far.
	 */
	public synchronized void counterDeselected(IAvGPMCounterDefinition pCounterDef) {
		String entityID = pCounterDef.getEntityID();
		String counterID = pCounterDef.getCounterID();
		String counterName = pCounterDef.getName();
		
		dataDisplayView.setCounterVisible(counterID, false);
		hiddenCounters.add(counterID);
	}

	public synchronized void counterSelected(IAvGPMCounterDefinition pCounterDef) {
		String entityID = pCounterDef.getEntityID();
		String counterID = pCounterDef.getCounterID();
		String counterName = pCounterDef.getName();

		logger.debug("counterSelected: " + pCounterDef);

		// A counter that was hidden is only made visible again. A first-time selection is added to
		// the graph.
		if (hiddenCounters.remove(counterID)) {
			dataDisplayView.setCounterVisible(counterID, true);
		} else {
			selectedCounterIDs.add(counterID);
			Vector deviceCounters = (Vector) selectedCounters.get(entityID);
			if (deviceCounters == null) {
				deviceCounters = new Vector();
				selectedCounters.put(entityID, deviceCounters);
			}

			if (!deviceCounters.contains(counterName)) {
				deviceCounters.add(pCounterDef);
				dataDisplayView.addCounter(pCounterDef);
			}
		}

		counterChanged(pCounterDef);
	}

	/**
	 * Returns false when no equipment is set or the tree has no root for it.
	 */
	private boolean hasSelectedCounters() {
		AvPMCounterNode rootNode = getRootNode();
		if (rootNode == null) {
			return false;
		} else {
			return rootNode.hasSelectedChildren();
		}
	}
	
	
	/**
	 * Returns null before setEquipment is called.
	 */
	protected AvPMCounterNode getRootNode() {
		if (equipment == null) {
			return null;
		}
		
		return counterSelectorView.getRoot(String.valueOf(equipment.getId()));
	}

	public void setParentComponent(final JComponent parentComponent) { 
	}
}
