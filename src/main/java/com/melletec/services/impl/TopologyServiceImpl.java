package com.melletec.services.impl;

import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.model.AlarmState;
import com.melletec.model.ObjectID;
import com.melletec.model.topology.TopologyAdapter;
import com.melletec.model.topology.TopologyAdapters;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.util.DatastoreOperationUtil;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

/**
 * Recomputes the alarm state of link end points named in messages on ALARM_STATE_UPDATE_QUEUE,
 * using a fixed thread pool and one lock per entity.
 */
public class TopologyServiceImpl implements TopologyService {

  private final static Logger log = Logger.getLogger(TopologyServiceImpl.class);
	/**
	 * This keeps the list of link end points that where notified to be modified,
	 * that is been validated or invalidated. It is used to prevent having
	 * multiple refresh operations for the same end point.
	 */
	private HashSet<ObjectID> alarmStateChangeRequests;
	
	
	/**
	 * Listener that picks up alarm state update requests.
	 * Will the listener run out of memory is the message broker goes down and we 
	 * have a lot of messages left.
	 */
	private AlarmStateChangeListener listener;
	private ExecutorService executor;
	private int processorThreads = 5;
	
	
	private long eventsProcessedCount = 0;
	private long totalEventProcessingTime = 0;
	
	public TopologyServiceImpl() {
	};

	/**
	 * Starts the service. Prepare it for listen to alarm status change requests.
	 */
	public void start() {
		// All state is created here rather than in the constructor, so start must run before stop
		// or any message.
		alarmStateChangeRequests = new HashSet<ObjectID>();
		listener = new AlarmStateChangeListener();
		// Pool size is read here, so setProcessorThreads only affects a later start. The pool
		// exists before the listener is set, so a message delivered at once finds it.
		executor = Executors.newFixedThreadPool(processorThreads, new NamedThreadFactory("AlarmStateChange"));
		PlatformFactory.getApplicationLayerPlatform().getMessaging().setQueueListener(ALARM_STATE_UPDATE_QUEUE,listener);
	}

	/**
	 * Stops the service. Clears all the current list of link end points that
	 * need their alarm status to be recalculated.
	 */
	public void stop() {
		synchronized(alarmStateChangeRequests){
			alarmStateChangeRequests.clear();			
		}
		ExecutorUtils.shutdownAndWait("AlarmStateChange",executor);
		PlatformFactory.getApplicationLayerPlatform().getMessaging().removeQueueListener(listener);
	}

	/**
	 * Adds a list of vertices that have to have their alarm states recalculated.
	 */
	private void addAlarmStateChangeRequests(List<ObjectID> linkEndPointIds) {
		log.debug("addAlarmStateChangeRequests");
		synchronized (alarmStateChangeRequests) {

			// The marker is added under the same monitor that run uses to remove it. An id
			// therefore waits in the queue at most once, and a request arriving after its runnable
			// started queues it again.
			for (ObjectID linkEndPointId : linkEndPointIds) {

				// ensure we don't enter twice the same request!!!
				if (!alarmStateChangeRequests.contains(linkEndPointId)) {
					// enter the request marker
					alarmStateChangeRequests.add(linkEndPointId);

					executor.submit(new AlarmStateUpdateRunnable(linkEndPointId, false));
				}
			}
		}
	}

	/**
	 * Adds a vertex that has to have its alarm status recalculated
	 *
	 * @param linkEndPointId
	 */
	private void addAlarmStateChangeRequests(ObjectID linkEndPointId) {
		log.debug("addAlarmStateChangeRequests");
		synchronized (alarmStateChangeRequests) {
			if (!alarmStateChangeRequests.contains(linkEndPointId)) {
				alarmStateChangeRequests.add(linkEndPointId);
				// Used for retries, with the same de-duplication as the list form.
				executor.execute(new AlarmStateUpdateRunnable(linkEndPointId, true));
			}
		}
	}

	/**
	 * The listener
	 */
	private class AlarmStateChangeListener implements MessageListener {
		public void onMessage(Message msg) {
			log.debug("onMessage");
			try {
				ObjectMessage objMsg = (ObjectMessage) msg;
				TopologyUpdateRequest request = (TopologyUpdateRequest) objMsg.getObject();
				addAlarmStateChangeRequests(request.getAffectedLinkEndPoints());
			} catch (JMSException e) {
				log.error(e,e);
			}
		}
	}

	/**
	 * The actual updater
	 */
	private class AlarmStateUpdateRunnable implements Runnable {

		private ObjectID linkEndPointId;
		private boolean retry;

		/**
		 * Construct with the end point to refresh
		 *
		 * @param linkEndPointId
		 * @param retry whether this is the retry of a failed request
		 */
		public AlarmStateUpdateRunnable(ObjectID linkEndPointId, boolean retry) {
			this.linkEndPointId = linkEndPointId;
			this.retry = retry;
		}

		public void run() {
			// removes control entry
			synchronized (alarmStateChangeRequests) {
				alarmStateChangeRequests.remove(linkEndPointId);
			}
			
			log.debug("[" + linkEndPointId +"] updating alarm state");
			long _time = System.currentTimeMillis();
			
			// The lock keeps two workers from updating the same end point at the same time.
			Lock lock = getEntityLock(linkEndPointId);
			try {
				lock.lock();
				(new RunnableDatastoreDecorator(new Runnable(){
					public void run() {
						updateStateImpl();
					}
				})).run();
				
				
				totalEventProcessingTime+=(System.currentTimeMillis()-_time);
				eventsProcessedCount++;
				
				log.debug("Avg.Proc: " + (System.currentTimeMillis()-_time) + " millis");
				log.debug("Actual.Threads: " + ((ThreadPoolExecutor)executor).getPoolSize());

			} catch (Throwable t) {
				log.debug(t,t);
				// retry the request once; a retry that fails too is dropped
				if (!retry)
					addAlarmStateChangeRequests(linkEndPointId);
			}finally{
				lock.unlock();
			}

		}
		/**
		 * Recomputes one end point. When its alarm state changes, the adapter's propagation links
		 * are reported to TopologyServiceHelper so those end points are recomputed too. The end
		 * point is saved and the change event queued whether or not the state changed.
		 */
		private void updateStateImpl(){

			AlarmState endPoint = (AlarmState)ObjectID.getEntity(linkEndPointId);
			// object was possible deleted
			if (endPoint == null) {
				log.debug("[" + linkEndPointId
						+ "] was deleted");
				return;
			}
			
      TopologyAdapter adapter = TopologyAdapters.getTopologyAdapter(endPoint.
          getClass().getName());
      // If the end point doesn't have a topology adapter than this link end
      // point cannot have its state changed.
      if (adapter == null)
        return;

      // we want to check the validity of the state.
      // First we keep saves the current status.
      int alarmState = endPoint.getAlarmState();
      endPoint.computeAlarmState();
      if (alarmState != endPoint.getAlarmState()) {
        // we have difference in allocations, so we need to update the related
        // objects.
        // get the list of affected end points
        List<Object> propagationEndPoints = adapter.
            getAlarmPropagationLinks(endPoint);
        if (propagationEndPoints != null) {
          for (Object affectedEndPoint : propagationEndPoints) {
            // Only AlarmState targets are reported; other objects in the list are ignored.
            if (affectedEndPoint instanceof com.melletec.model.AlarmState) {
              // We register a request for alarm update for each of them
            	TopologyServiceHelper.topologyChanged(affectedEndPoint);
            }
          }
        }
      }

			// The event is published only after the transaction, through
			// Datastore.addOperationAfterTransaction.
			Datastore.addOperationAfterTransaction(DatastoreOperationUtil.publishMessageOperation("topic/TopologyChange", new TopologyChangeEvent(adapter.getVertex(endPoint))));
			Datastore.session().saveOrUpdate(endPoint);

		}

	}

	public int getProcessorThreads() {
		return processorThreads;
	}

	public void setProcessorThreads(int processorThreads) {
		this.processorThreads = processorThreads;
	}
	
	private Lock getEntityLock(ObjectID linkEndPointID){
		// For example, class name "a.B" with identifier 42 gives the lock name
		// "a.B#42#topologyLock".
		return LockManagerLocator.locate().getLock(linkEndPointID.getClassName()+"#"+linkEndPointID.getIdentifier()+"#topologyLock");
	}
}
