/*
 * Receives agent events from the "queue/AgentEvent" queue and routes each one to the equipment
 * that claims it. Events nobody claims go to SNMP auto-discovery instead. The queue listener
 * passes each payload, either a single event or a batch, to a preprocessor pool. processAgentEvent
 * asks the processors registered for the event's class for target equipment, adds the event to a
 * per-agent-key list, and makes sure one task on the processor pool drains that list under the
 * equipment's synchronization lock. The pending lists and the set of keys being drained are shared
 * between threads and guarded by this object's monitor. Messages are dropped until something
 * arrives on "topic/Platform".
 */
package com.melletec.services.impl;

import com.melletec.ddi.AgentEventBatch;
import com.melletec.ddi.AgentEventProcessor;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.EquipmentSynchronizationStrategy;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.ManagedNetworkHelper;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.ejb.NetworkScanSessionMessage;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.model.AgentAuthentication;
import com.melletec.model.AgentEvent;
import com.melletec.model.Contact;
import com.melletec.model.Equipment;
import com.melletec.model.IPScanResult;
import com.melletec.model.Location;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.EntityAlreadyExistsException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.DDPluginUtil;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.IpAddress;
import com.melletec.util.IpAddressRange;
import com.melletec.util.NamedThreadFactory;
import com.melletec.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class AgentEventProcessorManagerImpl implements AgentEventProcessorManager {
	private static final Logger log = Logger.getLogger(AgentEventProcessorManagerImpl.class);
	private ExecutorService executor;
	/**
	 * Agent keys that currently own a draining task. isProcessingKey allows at most one task per
	 * key, so events for one agent are handled in the order they arrived. Guarded by this object's
	 * monitor.
	 */
	private HashSet<String> processingKeys;
	private int preprocessorThreads = 5;
	private ExecutorService preprocessorExecutor;
	/**
	 * Per-agent-key FIFO of events waiting to be processed. getPendingEvent removes a key once its
	 * list is empty, and hasPendingEvents tests for the presence of that key.
	 */
	private HashMap<String, ArrayList<AgentEvent>> pending;
	private HashMap<String, ArrayList<AgentEventProcessor>> processors;
	private AgentEventQueueListener agentQueueListener;
	/**
	 * Ten minutes in milliseconds (1000 * 60 * 10 = 600000). This is the minimum gap between two
	 * auto-discovery scans of the same IP address.
	 */
	private long autoDiscoveryRetryInterval = 1000 * 60 * 10;
	private int processorThreads = 5;
	/**
	 * Cap on each agent key's pending list. addPendingEvent drops and counts any event beyond it.
	 */
	private int maxEventQueueSize = 100;

	// statistics
	private long eventCount = 0;
	private long processedEventCount = 0;
	private long totalEventProcessingTime = 0;
	private long totalEventTransitTime = 0;
	private long eventDroppedCount = 0;
	private long preprocessedBatchCount = 0;
	private long preprocessedBatchErrors = 0;
	/**
	 * Set by the first message on "topic/Platform". Until then the queue listener discards every
	 * agent event.
	 */
	private boolean systemUp = false;
	private AutoDiscoveryProcessor autoDiscoveryProcessor = null;

	public AgentEventProcessorManagerImpl() {
		PlatformFactory.getApplicationLayerPlatform().getMessaging().createQueue("queue/AgentEvent");
		configure();
	}

	/**
	 * The order within each list follows the order in which DDRegistry returns interfaces and each
	 * interface returns its processors. That order decides which processor is asked first.
	 */
	private void configure() {
		// map each agent event class name to the processors of all DDIs that handle it
		processors = new HashMap<String, ArrayList<AgentEventProcessor>>();
		for (DDInterface dd : DDRegistry.getInstance().getDDInterfaces()) {
			List<AgentEventProcessor> pp = dd.getAgentEventProcessors();
			for (AgentEventProcessor p : pp) {
				ArrayList<AgentEventProcessor> regProcessors = processors.get(p.getAgentEventClassName());
				if (regProcessors == null) {
					regProcessors = new ArrayList<AgentEventProcessor>();
					processors.put(p.getAgentEventClassName(), regProcessors);
				}
				regProcessors.add(p);
				log.info("Registered: " + p.getAgentEventClassName() + "[" + p.getClass() + "]");
			}
		}
	}

	/**
	 * Both pools are sized from processorThreads and preprocessorThreads at this point, so the
	 * setters only take effect if they are called before start.
	 */
	public void start() {
		executor = Executors.newFixedThreadPool(processorThreads, new NamedThreadFactory("AgentEventProcessor"));
		processingKeys = new HashSet<String>();
		pending = new HashMap<String, ArrayList<AgentEvent>>();

		preprocessorExecutor = Executors.newFixedThreadPool(preprocessorThreads, new NamedThreadFactory(
				"AgentEventPreprocessor"));
		agentQueueListener = new AgentEventQueueListener();
		PlatformFactory.getApplicationLayerPlatform().getMessaging()
				.setQueueListener("queue/AgentEvent", agentQueueListener);
		autoDiscoveryProcessor = new AutoDiscoveryProcessor();
		autoDiscoveryProcessor.start();

		if (!systemUp) {
			PlatformFactory.getApplicationLayerPlatform().getMessaging()
					.addTopicListener("topic/Platform", new MessageListener() {
						public void onMessage(Message msg) {
							systemUp = true;
						}
					});
		}
	}

	/**
	 * The queue listener is removed first so no new payloads arrive. The preprocessor pool is
	 * drained before the processor pool because preprocessors submit drain tasks to executor.
	 * Auto-discovery stops last because processAgentEvent may still call it.
	 */
	public void stop() {
		PlatformFactory.getApplicationLayerPlatform().getMessaging().removeQueueListener(agentQueueListener);
		agentQueueListener = null;
		ExecutorUtils.shutdownAndWait("AgentEventProcessorManagerPreprocessor", preprocessorExecutor);
		ExecutorUtils.shutdownAndWait("AgentEventProcessorManager", executor);
		autoDiscoveryProcessor.stop();
		autoDiscoveryProcessor = null;
	}

	public long getEventCount() {
		return eventCount;
	}

	public long getProcessedEventCount() {
		return processedEventCount;
	}

	/**
	 * Integer milliseconds: 1500 ms total over 4 processed events gives 375. The result is 0
	 * before any event has been processed.
	 */
	public long getAverageEventProcessingTime() {
		return (processedEventCount == 0 ? 0 : totalEventProcessingTime / processedEventCount);
	}

	/**
	 * Transit is the time from the event's received time to the start of processAgentEvent,
	 * averaged over every event seen, whether claimed or not.
	 */
	public long getAverageEventTransitTime() {
		return (eventCount == 0 ? 0 : totalEventTransitTime / eventCount);
	}

	public long getEventDroppedCount() {
		return eventDroppedCount;
	}

	public int getProcessorThreads() {
		return processorThreads;
	}

	public void setProcessorThreads(int processorThreads) {
		this.processorThreads = processorThreads;
	}

	public int getPreprocessorThreads() {
		return preprocessorThreads;
	}

	public void setPreprocessorThreads(int preprocessorThreads) {
		this.preprocessorThreads = preprocessorThreads;
	}

	public int getMaxEventQueueSize() {
		return maxEventQueueSize;
	}

	public void setMaxEventQueueSize(int maxEventQueueSize) {
		this.maxEventQueueSize = maxEventQueueSize;
	}

	private void logStatistics() {
		log.debug("AgentEvent Batches    : " + preprocessedBatchCount);
		log.debug("AgentEvent Batch Error: " + preprocessedBatchErrors);
		log.debug("Agent Events          : " + eventCount);
		log.debug("Agent Events Dropped  : " + eventDroppedCount);
		// eventCount is at least 1 here, because logStatistics is only called right after
		// processAgentEvent increments it.
		log.debug("Agent Events Avg.Trnst: " + totalEventTransitTime / eventCount);
		log.debug("Agent Events Processed: " + processedEventCount);
		log.debug("Agent Events Proc.Time: " + (totalEventProcessingTime / 1000) + "s");
		log.debug("Agent Events Avg.ProcT: "
				+ (processedEventCount == 0 ? 0 : totalEventProcessingTime / processedEventCount));
	}

	/**
	 * Runs on a preprocessor thread inside a RunnableDatastoreDecorator. It only queues claimed
	 * events; the strategy work happens later on the processor pool.
	 */
	private void processAgentEvent(AgentEvent event) {
		log.debug("processAgentEvent: " + event);

		// statistics
		eventCount++;
		totalEventTransitTime += (System.currentTimeMillis() - event.getReceivedTime());
		if (log.isDebugEnabled()) {
			logStatistics();
		}
		// end statistics

		final List<AgentEventProcessor> regProcessors = processors.get(event.getClass().getName());
		Equipment targetEquipment = null;
		if (regProcessors != null) {
			for (AgentEventProcessor processor : regProcessors) {
				// The first processor that returns non-null equipment claims the event, and later
				// processors are not asked.
				targetEquipment = processor.accept(event);
				if (targetEquipment != null)
					break;
			}
		}
		// Unclaimed events, including events of classes with no registered processor, are never
		// queued; only auto-discovery sees them.
		if (targetEquipment == null) {
			log.debug("No processor for: [" + event.getClass() + " " + event.getAgentKey() + "]");
			autoDiscoveryProcessor.process(event);
			return;
		}

		addPendingEvent(event);
		processPendingEvents(event.getAgentKey(), targetEquipment);
	}

	/**
	 * Tests and claims in one synchronized step. It returns true if another task already owns the
	 * key; otherwise it claims the key and returns false, and the caller must later call
	 * processingComplete.
	 */
	private synchronized boolean isProcessingKey(String agentKey) {
		boolean ret = processingKeys.contains(agentKey);
		if (!ret) {
			processingKeys.add(agentKey);
		}
		return ret;
	}

	private synchronized boolean hasPendingEvents(String agentKey) {
		ArrayList<AgentEvent> e = pending.get(agentKey);
		return (e != null);
	}

	/**
	 * Called after each event is queued and again when a drain task ends. If the key is already
	 * claimed, the running task picks up the new event. If the key is claimed here but has no
	 * events, it is released at once.
	 */
	private void processPendingEvents(final String agentKey, final Equipment targetEquipment) {
		if (isProcessingKey(agentKey)) {
			log.debug("Already processing: " + agentKey);
			return;
		}

		if (!hasPendingEvents(agentKey)) {
			log.debug("No events for: " + agentKey);
			processingComplete(agentKey);
			return;
		}

		// at this point we know targetEquipment is not null
		// because processPendingEvents would not have been called
		// in the first place
		final EquipmentSynchronizationStrategy strategy = DDRegistry.getInstance()
				.getDDInterfaceByEquipmentClass(targetEquipment.getClass().getName())
				.getSynchronizationStrategy(targetEquipment, Helpers.getDDCallback());

		// The lock key is derived from the equipment id, so drain tasks for different agent keys
		// on the same equipment exclude each other.
		final Lock syncLock = LockManagerLocator.locate().getLock(
				Equipment.getSynchronizationLockKey(targetEquipment.getId()));

		executor.execute(new Runnable() {
			public void run() {
				AgentEvent e;
				try {
					// Events are taken one at a time under the monitor, so events added while the
					// loop runs are processed by this same task.
					while ((e = getPendingEvent(agentKey)) != null) {
						final AgentEvent theFinalAgentEvent = e;

						long startTime = System.currentTimeMillis();
						try {
							// If the lock is not free within 500 ms, the event goes back to the
							// head of its list and the task ends. The finally block then releases
							// the key and calls processPendingEvents, which finds the event
							// pending and submits a new task, so the event is retried without
							// losing its place.
							if (!syncLock.tryLock(500, TimeUnit.MILLISECONDS)) {
								requeuePendingEvent(agentKey, theFinalAgentEvent);
								return;
							}
						} catch (InterruptedException e1) {
							log.debug(e1, e1);
							requeuePendingEvent(agentKey, theFinalAgentEvent);
							return;
						}

						try {
							// Each event runs in its own RunnableDatastoreDecorator.
							// MediationException is wrapped because Runnable cannot throw checked
							// exceptions; any failure is logged at debug and the loop moves on to
							// the next event.
							new RunnableDatastoreDecorator(new Runnable() {
								public void run() {
									try {
										strategy.processAgentEvent(theFinalAgentEvent);
									} catch (MediationException e) {
										throw new RuntimeException(e);
									}
								}
							}).run();
						} catch (Exception ex) {
							log.debug("", ex);
						} finally {
							syncLock.unlock();
						}
						// The event is counted as processed whether or not the strategy threw, and
						// the measured time includes waiting for the lock.
						processedEventCount++;
						totalEventProcessingTime += (System.currentTimeMillis() - startTime);
					}
				} finally {
					// release the key, then pick up events that arrived
					// while this key was still marked as being processed
					processingComplete(agentKey);
					// Events queued after getPendingEvent returned null but before
					// processingComplete ran are turned away by isProcessingKey. Without this call
					// they would wait until the next event for the key arrived.
					processPendingEvents(agentKey, targetEquipment);
				}
			}
		});
	}

	/**
	 * With maxEventQueueSize 100 and 100 events already waiting, the 101st is dropped and
	 * eventDroppedCount goes up by one.
	 */
	private synchronized void addPendingEvent(AgentEvent event) {
		String agentKey = event.getAgentKey();
		// append event to the list of pending for the given agent
		ArrayList<AgentEvent> pendingList = pending.get(agentKey);
		if (pendingList == null) {
			pendingList = new ArrayList<AgentEvent>();
			pending.put(agentKey, pendingList);
		}
		if (pendingList.size() < maxEventQueueSize) {
			pendingList.add(event);
		} else {
			eventDroppedCount++;
			log.info("Queue size limit " + maxEventQueueSize + " exceeded for [" + agentKey + "]");
		}
	}

	private synchronized void processingComplete(String agentKey) {
		processingKeys.remove(agentKey);
	}

	/**
	 * Removes the head of the list and deletes the key once the list is empty, so a later
	 * hasPendingEvents returns false.
	 */
	private synchronized AgentEvent getPendingEvent(String agentKey) {
		ArrayList<AgentEvent> pendingList = pending.get(agentKey);
		if (pendingList == null) {
			return null;
		}
		AgentEvent ret = pendingList.remove(0);
		if (pendingList.size() == 0) {
			pending.remove(agentKey);
		}
		return ret;
	}

	/**
	 * Puts an event taken by getPendingEvent back at the head of its agent's list, keeping order.
	 */
	private synchronized void requeuePendingEvent(String agentKey, AgentEvent event) {
		// The limit from addPendingEvent is not checked here, so a requeued event is never
		// dropped. The list is recreated if getPendingEvent has already removed the key.
		ArrayList<AgentEvent> pendingList = pending.get(agentKey);
		if (pendingList == null) {
			pendingList = new ArrayList<AgentEvent>();
			pending.put(agentKey, pendingList);
		}
		pendingList.add(0, event);
	}

	/**
	 * Runs one message payload on the preprocessor pool. Payloads that are neither an AgentEvent
	 * nor an AgentEventBatch are ignored.
	 */
	private class AgentEventPreprocessor implements Runnable {
		private Object messagePayload;

		public AgentEventPreprocessor(Object messagePayload) {
			this.messagePayload = messagePayload;
		}

		public void run() {
			// Counts every payload, including ones that are ignored.
			preprocessedBatchCount++;

			try {
				if (messagePayload instanceof AgentEvent) {
					final AgentEvent agentEvent = (AgentEvent) messagePayload;
					new RunnableDatastoreDecorator(new Runnable() {
						public void run() {
							processAgentEvent(agentEvent);
						}
					}).run();
				} else if (messagePayload instanceof AgentEventBatch) {
					final AgentEventBatch agentEventBatch = (AgentEventBatch) messagePayload;
					// A whole batch shares one RunnableDatastoreDecorator and is processed in
					// order. An exception stops the rest of the batch and counts as one batch
					// error.
					new RunnableDatastoreDecorator(new Runnable() {
						public void run() {
							for (AgentEvent e : agentEventBatch.getEvents()) {
								processAgentEvent(e);
							}
						}
					}).run();
				}
			} catch (Throwable t) {
				log.error(t, t);
				preprocessedBatchErrors++;
			}
		}
	}

	private class AgentEventQueueListener implements MessageListener {
		/**
		 * Runs on the messaging thread and only hands the payload to the preprocessor pool, so
		 * slow processing does not hold up the listener.
		 */
		public void onMessage(Message msg) {
			// events arriving before the platform is up are discarded
			if (!systemUp) {
				log.debug("System not up. Ignoring agent event");
				return;
			}
			try {
				// A message that is not an ObjectMessage fails this cast, is logged at debug, and
				// is dropped.
				ObjectMessage objMessage = (ObjectMessage) msg;
				Object payload = objMessage.getObject();
				preprocessorExecutor.execute(new AgentEventPreprocessor(payload));
			} catch (Exception e) {
				log.debug("", e);
			}
		}
	}

	/**
	 * Per-IP record of the last scan attempt and of the location of the range that matched on the
	 * first attempt.
	 */
	private static class AutoDiscoveryEntry {
		String ipAddress;
		long lastAttemptTime;
		Location location;
		Contact contact;

		public AutoDiscoveryEntry(String ipAddress) {
			super();
			this.ipAddress = ipAddress;
			this.lastAttemptTime = 0;
		}
	}

	/**
	 * Uses one network scan session for all discovery requests; it is opened lazily and closed on
	 * stop. Results arrive on "topic/NetworkScanMediationTopic", and identified devices become new
	 * equipment.
	 */
	private class AutoDiscoveryProcessor implements MessageListener {
		/**
		 * A Hashtable, because process runs on preprocessor threads while onMessage runs on the
		 * messaging thread.
		 */
		private Map<String, AutoDiscoveryEntry> autoDiscoveryMap = new Hashtable<String, AutoDiscoveryEntry>();
		private long sessionId = -1;
		/**
		 * Retries and timeout apply both to the scan request and to the SNMP interface of any
		 * equipment created from a result.
		 */
		private int retries = 3;
		private long timeout = 5000;

		public void start() {
			PlatformFactory.getApplicationLayerPlatform().getMessaging()
					.addTopicListener("topic/NetworkScanMediationTopic", this);
		}

		public void stop() {
			PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(this);
			if (sessionId != -1) {
				MediationServiceRegistry.getNetworkScanMediationService().closeSession(sessionId);
				sessionId = -1;
			}
		}

		/**
		 * Only SNMP v1 traps supply the agent address used for discovery; other unclaimed events
		 * are ignored.
		 */
		public void process(AgentEvent event) {
			if (event instanceof SNMPTrapV1AgentEvent) {
				doAutoDiscovery(((SNMPTrapV1AgentEvent) event).getAgentIPAddress());
			}
		}

		private void doAutoDiscovery(String ipAddress) {
			// The session is opened on the first unclaimed trap, even if the address then fails
			// the range check.
			if (sessionId == -1) {
				sessionId = MediationServiceRegistry.getNetworkScanMediationService().createSession();
				MediationServiceRegistry.getNetworkScanMediationService().startSession(sessionId);
			}

			NetworkIpAddressRange range = ManagedNetworkHelper.getRangeForIp(new IpAddress(ipAddress));
			// A null auto-discovery flag counts as disabled.
			if (range == null || range.getEnableAutoDiscovery() == null || !range.getEnableAutoDiscovery()) {
				log.debug("auto discovery range not found for " + ipAddress);
				return;
			}

			AutoDiscoveryEntry entry = autoDiscoveryMap.get(ipAddress);
			if (entry != null) {
				// A scan at time t makes a trap at t+5 min wait, while one at t+11 min rescans.
				// The entry is removed only when a result identifies an equipment class, so
				// unanswered addresses are retried at most every ten minutes.
				if (System.currentTimeMillis() - entry.lastAttemptTime < autoDiscoveryRetryInterval) {
					log.debug("auto discovery postponed for " + ipAddress);
					return;
				}
				entry.lastAttemptTime = System.currentTimeMillis();
			} else {
				entry = new AutoDiscoveryEntry(ipAddress);
				entry.lastAttemptTime = System.currentTimeMillis();
				// The location is captured only when the entry is created, and is later set on the
				// new equipment.
				entry.location = range.getLocation();
				autoDiscoveryMap.put(ipAddress, entry);
			}

			List<NetworkSNMPCommunity> communities = ManagedNetworkHelper.getCommunities();
			// The range's own read/write pair is added to the known communities, and all of them
			// are offered as credentials.
			communities.add(new NetworkSNMPCommunity(range.getReadCommunity(), range.getWriteCommunity()));

			IpAddress ip = new IpAddress(ipAddress);
			NetworkScanMediationRequest req = new NetworkScanMediationRequest(new IpAddressRange(ip, ip),
					new ArrayList<AgentAuthentication>(communities), retries, timeout, -1);
			MediationServiceRegistry.getNetworkScanMediationService().addRequest(sessionId, req);
		}

		/**
		 * Messages carrying a session id other than this processor's are ignored.
		 */
		public void onMessage(Message message) {
			IPScanResult result = new IPScanResult();
			try {
				NetworkScanSessionMessage scanSessionMessage = (NetworkScanSessionMessage) ((ObjectMessage) message)
						.getObject();
				if (scanSessionMessage.getSessionId() != sessionId) {
					// message belongs to another scan session
					return;
				}
				String className = null;
				// status 3: result
				if (scanSessionMessage.getStatus() == 3) {
					// These are the community strings that the scan result's credentials carry,
					// and they are stored on the created equipment.
					String readCommunity = ((SNMPAgentAuthentication) scanSessionMessage.getCredentials())
							.getReadCommunity();
					String writeCommunity = ((SNMPAgentAuthentication) scanSessionMessage.getCredentials())
							.getWriteCommunity();
					log.debug("auto disocovery result[" + scanSessionMessage.getSysName() + " "
							+ scanSessionMessage.getIpAddress() + ":" + scanSessionMessage.getPort() + " ---- "
							+ scanSessionMessage.getSysObjID() + "]");
					try {
						// A null class name means no class maps to this sysObjID. The entry stays,
						// so the address is rescanned after the retry interval.
						className = DDPluginUtil.getClassNameForOId(scanSessionMessage.getSysObjID());
						if (className != null) {
							// Removing the entry lets a later unclaimed trap from this address
							// start a scan without waiting for the retry interval.
							AutoDiscoveryEntry entry = autoDiscoveryMap.remove(scanSessionMessage.getIpAddress());
							log.info("auto disocovery found [" + className + " on " + scanSessionMessage.getIpAddress());
							Equipment equipment = DDRegistry.getInstance().createEquipment(
									new SNMPManagementInterface(scanSessionMessage.getIpAddress(), Settings.instance()
											.getSNMPSettingsDefaultPort(), readCommunity, writeCommunity, retries,
											timeout), DDPluginUtil.getClassNameForOId(scanSessionMessage.getSysObjID()),
									scanSessionMessage.getSysName());
							try {
								equipment.setLocation(entry.location);
								ServiceRegistry.getEntityManagerService().save(equipment);
								log.info("auto disocovery equipment created");
							} catch (EntityAlreadyExistsException ae) {
								log.info("auto disocovery equipment already discovered");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (scanSessionMessage.getStatus() == 5) {
					log.debug("auto disocovery : no device at " + scanSessionMessage.getIpAddress());
				} else if (scanSessionMessage.getStatus() == 1) {
					log.error("auto disocovery : session closed ");
				} else if (scanSessionMessage.getStatus() == 2) {
					log.error("auto disocovery : session aborted ");
				} else if (scanSessionMessage.getStatus() == 4) {
					log.error("auto disocovery : session completed");
				}

			} catch (JMSException e) {
				log.error(e, e);
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}
}
