/*
 * Runs SNMP discovery scans grouped into sessions: createSession registers a session and an empty
 * synchronized request queue under a random id, addRequest appends to that queue, and startSession
 * hands the session to a three-thread pool where its run loop drains the queue. Each request fans
 * out into one scan task per address of its range on the session's scan pool. A per-request
 * counter goes down as scans finish, and the last scan publishes a completion message. Found
 * agents, unreached addresses, close and abort are all reported as messages on one messaging
 * topic, and requests are only processed once their session has been started.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.ejb.NetworkScanSessionMessage;
import com.melletec.model.AgentAuthentication;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.platform.PlatformFactory;
import com.melletec.protocols.snmp.SNMPException;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPSession;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.util.IpAddress;
import com.melletec.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Implementation of NetworkScanSession interface that allows for multiple
 * network scan sessions.
 *
 */
public class NetworkScanMediationServiceImpl implements NetworkScanSession {
	
    /**
     * Logger
     */
    private transient Logger log = Logger.getLogger(NetworkScanMediationServiceImpl.class);

    /**
     * Map of sessionId to NetworkScanSession
     */
    private Map<Long,NetworkScanPrivateSession> sessions;
    
    /**
     * Map of sessionId to List of NetworksScanMediationRequests
     */
    private Map<Long, List<NetworkScanMediationRequest>> sessionRequests;

    /**
     * Executor for sessions
     */
    private ExecutorService sessionPool;
    
    /**
     * A Random number generator
     */
    private Random random;
    
    /**
     * Number of concurrent threads for sessions
     */
    private int SESSION_THREADS = 3;
    
    /**
     * Number of concurrent threads for requests (per session)
     */
    private int REQUEST_THREADS = 10;
    
    /**
     * Number of concurrent threads for scans (per session)
     */
    private int SCAN_THREADS = 100;
    
    /**
     * Service-wide thread that logs the session pool's active and completed task counts every ten
     * seconds until it is interrupted by abortAllSessions.
     */
    private Thread monitor;

    /**
     * Creates a new instance.
     */
    public NetworkScanMediationServiceImpl() {
    	// Both maps are synchronized wrappers because session pool threads read them while caller
    	// threads add and remove entries.
    	sessionRequests = Collections.synchronizedMap(new HashMap<Long, List<NetworkScanMediationRequest>>());
        sessions = Collections.synchronizedMap(new HashMap<Long,NetworkScanPrivateSession>());
        // With SESSION_THREADS threads, at most three sessions run at once; a further started
        // session waits in the pool queue until a running session's loop ends.
        sessionPool = Executors.newFixedThreadPool(SESSION_THREADS, new NamedThreadFactory(this.getClass().getName()));
        // The topic is created before any session exists, because every message this class
        // publishes goes to it.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/NetworkScanMediationTopic");              
        monitor = new Thread(new Runnable() {

            public void run() {
                boolean run = true;

                while (run) {
                    try {   
                       // The casts hold because Executors.newFixedThreadPool returns a
                       // ThreadPoolExecutor.
                       int activeSessions = ((ThreadPoolExecutor) sessionPool).getActiveCount();
                       long finishedSessions = ((ThreadPoolExecutor) sessionPool).getCompletedTaskCount();
                       log.debug("Active sessions: " + activeSessions + "\nFinished sessions: " + finishedSessions);
                       Thread.sleep(10L * 1000L);
                    } catch (InterruptedException ex) {
                        // Interruption is the only way out of this loop; abortAllSessions triggers
                        // it.
                        run = false;
                        log.info("monitor interrupted: " + ex.getMessage());
                    }
               }
           }
        });
        monitor.start();
    }
	
    /**
     * Creates a scan session
     */
    public long createSession() {
    	// The session's own request pool, scan pool and monitor thread are created by its
    	// constructor here, already before startSession is called.
    	NetworkScanPrivateSession session = new NetworkScanPrivateSession(generateSessionId());
    	// The queue is synchronized because addRequest appends to it from caller threads while the
    	// session's run loop removes from its head on a pool thread.
    	List<NetworkScanMediationRequest> initialRequest = Collections.synchronizedList(new ArrayList<NetworkScanMediationRequest>());
    	sessions.put(session.getSessionId(), session);
    	sessionRequests.put(session.getSessionId(), initialRequest);
    	log.info("Created session [" + session.getSessionId() + "]");
    	return session.getSessionId();
    }
    
    /**
     * Adds a scan request within the given session.
     * @param sessionId The session id to which the request is added
     * @param request An instance of NetworkScanMediationRequest
     */
    public void addRequest(long sessionId, NetworkScanMediationRequest request) {
    	// An unknown or already closed session id throws a RuntimeException; requests may be added
    	// before or after startSession, since the run loop keeps polling the queue.
    	if (sessionRequests.get(sessionId) != null) {
        	sessionRequests.get(sessionId).add(request);
        	log.debug("Added request for session [" + sessionId + "]");
    	}
    	else {
    		throw new RuntimeException("Session does not exist");
    	}
    }
    
    /**
     * Starts a scan session with a given id.
     * @param sessionId the session id
     */
    public void startSession(long sessionId) {
    	NetworkScanPrivateSession session = sessions.get(sessionId);
    	if (session != null) {
        	// This only queues the session's run loop; processing begins when a session pool
        	// thread is free, and any requests already queued are then taken in insertion order.
        	sessionPool.submit(session);
        	log.debug("Session start [" + session.getSessionId() + "]");    		
    	}
    	else {
    		throw new RuntimeException("Session does not exist");
    	}
    }
        
    /**
     * Closes a session. Scans still running after a short wait
     * will be aborted.
     * @param sessionId The session id to close
     */
    public void closeSession(long sessionId) {
    	// Pending requests are dropped first, then the session leaves both maps and is closed,
    	// which waits up to two seconds for each of its pools before forcing them down.
    	if (sessions.get(sessionId) != null) {
            sessionRequests.get(sessionId).clear();
            sessionRequests.remove(sessionId);
            sessions.remove(sessionId).close();
            log.debug("Session closed [" + sessionId + "]");
    	}
    	else {
    		throw new RuntimeException("Session does not exist");
    	}
    }

    /**
     * Aborts a session. All pending requests as well as all
     * active scans will be aborted.
     * @param sessionId The session id to abort
     */
    public void abortSession(long sessionId) {
    	// Unlike closeSession, abort leaves the session and its queue in the maps, so
    	// isSessionRunning still finds it and reports false.
    	NetworkScanPrivateSession session = sessions.get(sessionId);
    	if (session != null) {
        	session.abort();
        	log.debug("Session aborted [" + session.getSessionId() + "]");    		
    	}
    	else {
    		throw new RuntimeException("Session does not exist");
    	}
    }
    
    /**
     * Checks whether a session is running.
     * @param sessionId the session id to check
     * @return true if the session is running, false otherwise
     */
    public boolean isSessionRunning(long sessionId) {
    	NetworkScanPrivateSession session = sessions.get(sessionId);
    	if (session != null) {
        	// An unknown id and a session that has been closed or aborted both give false.
        	return session.getIsRunning();   		
    	}
		return false;
    }
    
    /**
     * Aborts all sessions by shutting down the session pool immediately.
     */
    public void abortAllSessions() {
    	// Each session is aborted, which stops its request and scan pools and its monitor; then
    	// the session pool and the service monitor are stopped.
    	synchronized (sessions) {
    		for (NetworkScanPrivateSession session : sessions.values()) {
    			session.abort();
    		}
    	}
    	// Because every session was aborted first, their isRunning flags are already false;
    	// shutdownNow then interrupts run loops that are still sleeping so they exit.
    	sessionPool.shutdownNow();
    	monitor.interrupt();
    }

    /**
     * Generates a random session id.
     * @return A long representing the session id
     */
    private synchronized long generateSessionId() {
        // Ids are drawn from the full long range, so negative values are possible.
        return getRandom().nextLong();
    }

    /**
     * Returns a random object
     * @return A random object
     */
    private synchronized Random getRandom() {
    	if (random == null) {
            try {
                // SecureRandom is loaded by reflection and cast to Random, which it extends; any
                // failure to load or instantiate it falls back to a plain Random, and the
                // synchronized method creates the generator only once.
                Class clazz = Class.forName("java.security.SecureRandom");
                random = (Random) clazz.newInstance();
            } catch (Exception e) {
                random = new Random();
            }
    	}
        return random;
    }
    
	
    /**
     * Inner class for executing network scan requests of one session.
     *
     */
    class NetworkScanPrivateSession implements Runnable {

    	/**
    	 * Pool of REQUEST_THREADS threads that expands each request's address range into scan
    	 * tasks.
    	 */
    	private final ExecutorService requestPool;
    	private long sessionId;
        private boolean isRunning;
    	/**
    	 * Pool of SCAN_THREADS threads that runs one SNMP probe per address, shared by all
    	 * requests of this session.
    	 */
    	private final ExecutorService scanPool;
    	/**
    	 * Defaults used when a request leaves its own timeout or retry count null.
    	 */
    	private long timeout = 5000;
    	private int retries = 2;
    	/**
    	 * Holds, per request, the runnable that publishes that request's completion message; it is
    	 * only touched under the addressCounter lock or after the pools are stopped.
    	 */
    	private Map<NetworkScanMediationRequest, Runnable> requestFinished = new HashMap<NetworkScanMediationRequest, Runnable>();
    	/**
    	 * Number of addresses still to be scanned per request; its monitor also guards
    	 * requestFinished.
    	 */
    	private Map<NetworkScanMediationRequest, Integer> addressCounter = new HashMap<NetworkScanMediationRequest, Integer>();
    	private Thread monitor;

    	public NetworkScanPrivateSession(long sessionId) {
    		this.sessionId = sessionId;
    		requestPool = Executors.newFixedThreadPool(REQUEST_THREADS, new NamedThreadFactory(this.getClass().getName() + ".request"));
    		scanPool = Executors.newFixedThreadPool(SCAN_THREADS, new NamedThreadFactory(this.getClass().getName() + ".scan"));
    		// A session counts as running from construction, before startSession submits it.
    		isRunning = true;
            monitor = new Thread(new Runnable() {

                public void run() {
                    boolean run = true;

                    while (run) {
                        try {   
                           int activeRequests = ((ThreadPoolExecutor) requestPool).getActiveCount();
                           long finishedRequests = ((ThreadPoolExecutor) requestPool).getCompletedTaskCount();
                           
                           int activeScans = ((ThreadPoolExecutor) scanPool).getActiveCount();
                           long finishedScans = ((ThreadPoolExecutor) scanPool).getCompletedTaskCount();
                           log.debug("Session [" + sessionId+ "] active req: " + activeRequests + " finished req: " + finishedRequests + " active scans: " + activeScans + " finished scans: " + finishedScans);
                           
                           Thread.sleep(5L * 1000L);
                        } catch (InterruptedException ex) {
                            run = false;
                            log.info("monitor interrupted: " + ex.getMessage());
                        }
                   }
               }
            });
            monitor.start();
    	}
    	
    	public void run() {
    		// Polls the shared queue every 100 ms and takes requests from its head in arrival
    		// order, until close or abort clears isRunning.
    		while (isRunning) {
    			if (sessionRequests.get(this.getSessionId()).size() > 0) {
        			processRequest(sessionRequests.get(this.getSessionId()).remove(0));
    			}
    			else {
    				try {
    					Thread.sleep(100L);
    				} catch (InterruptedException e) {
    					log.debug(e, e);	
    				}
    			}
    		}
    	}

    	private void processRequest(final NetworkScanMediationRequest request) {
    		// The finish runnable and counter are registered under the lock before any scan is
    		// submitted, so scanFinished finds an entry for the request; for example, a range of 3
    		// addresses starts the counter at 3.
    		synchronized (addressCounter) {
    		requestFinished.put(request, new Runnable() {
    			public void run() {
            		NetworkScanSessionMessage message = new NetworkScanSessionMessage();
            		message.setStatus(4);
            		message.setSessionId(sessionId);
            		message.setRequest(request);
            		PlatformFactory.getApplicationLayerPlatform().getMessaging().
            			publish("topic/NetworkScanMediationTopic", message);  
    			}
    		});
    		addressCounter.put(request, request.getRange().size());
    		}
    		// The expansion runs on the request pool so the session loop can take the next request
    		// at once; the finished log line marks that all scans were submitted, not that they
    		// completed.
    		requestPool.submit(new Runnable() {
    			public void run() {
    				log.debug("Starting request [" + request.getUserId() + "]");
    		    	Iterator<IpAddress> iter = request.getRange().getIterator();
    		    	while (iter.hasNext()) {
    		    		final IpAddress ip = iter.next();
            			scanPool.submit(new Runnable() {
            				public void run() {
                				try {
                				scanIpAddress(request, ip);
                				} finally {
                    			scanFinished(request);
                				}
            				}
                		});
    		    	}
    		    	log.debug("Finished request [" + request.getUserId() + "]");
    			}
    		});
    	}
    	
    	private void scanFinished(NetworkScanMediationRequest request) {
    		synchronized (addressCounter) {
				// Example: a counter of 3 becomes 2, 1 and then 0 over three finished scans; at 0
				// both entries are removed and the completion runnable runs inside the lock,
				// otherwise the lowered count is stored back.
				int counter = addressCounter.remove(request).intValue();
				if (counter > 0) {
					counter--;
				}
			    log.debug("Request [" + request.getUserId() + "] Scan pool counter (remaining to be scanned) is " + counter);
    			if (counter == 0) {
    			    log.debug("Request [" + request.getUserId() + "] Starting finish runnable");
    				requestFinished.remove(request).run();
    			}
    			else {
    				addressCounter.put(request, counter); 
    			}
    		}
    	}
    	
    	private void scanIpAddress(NetworkScanMediationRequest request, IpAddress ip) {
    	    log.debug("Request [" + request.getUserId() + "] Starting scan for " + ip); 
    		// Request values override the session defaults of 2 retries and a 5000 timeout.
    		int crtRetries = request.getRetries() != null ? request.getRetries() : retries;
    		long crtTimeout = request.getTimeout() != null ? request.getTimeout() : timeout;
    		boolean success = false;
    		// Credentials are tried in list order and the loop stops at the first one whose agent
    		// returns a non-empty sysObjectID; each credential is cast to SNMPAgentAuthentication,
    		// so other types throw a ClassCastException.
    		for (AgentAuthentication auth : request.getCredentials()) {
	    		SNMPManagementInterface ai = new SNMPManagementInterface(ip.toString(), 161, ((SNMPAgentAuthentication) auth).getReadCommunity(), ((SNMPAgentAuthentication) auth).getWriteCommunity(), crtRetries, crtTimeout);
	    		SNMPSession snmpSession = null;
    			try {
    				log.debug("Request [" + request.getUserId() + "] Starting SNMP session for " + ip);
		    		snmpSession = SNMPFactory.createSession(ai);
		    		VarBindList vars = new VarBindList();
		    	    // The standard system-group OIDs for sysObjectID and sysName are fetched in a
		    	    // single get, so response indexes 0 and 1 follow this order.
		    	    vars.add(new VarBind("sysObjectID", "1.3.6.1.2.1.1.2.0", 5, null));
		    	    vars.add(new VarBind("sysName", "1.3.6.1.2.1.1.5.0", -128, null));
		    		VarBindList response = snmpSession.get(vars);   
		    		String sysObjID = (String) response.get(0).getVariable();
		    		String sysName = (String) response.get(1).getVariable();
		    		if (sysObjID.length() > 0) {
	            		NetworkScanSessionMessage message = new NetworkScanSessionMessage();
	            		message.setSessionId(sessionId);
	            		message.setIpAddress(ip.toString());
	            		message.setPort(ai.getPort());
	            		message.setCredentials(auth);
	            		message.setSysObjID(sysObjID);
	            		message.setSysName(sysName);
	            		message.setRequest(request);
	            		message.setStatus(3);
	            		log.debug("Request [" + request.getUserId() + "] found agent @ " + ip + " ... publishing messsage");
	            		PlatformFactory.getApplicationLayerPlatform().getMessaging().
	            			publish("topic/NetworkScanMediationTopic", message);  
	            		success = true;
		    			break;
		    		}
    			} catch (SNMPException e) {
    				// An SNMP failure with one credential moves on to the next one, after the
    				// finally block has closed that credential's session.
    				continue;
    			} finally {
    				if (snmpSession != null) {
    				    log.debug("Request [" + request.getUserId() + "] Closing SNMP session for " + ip);
    					snmpSession.close();
    				}
    			}
    		}
    		// Reached when no credential produced a sysObjectID, including when the credential
    		// list is empty; the message carries the address and port 161 but no agent data.
    		if (!success) {
        		NetworkScanSessionMessage message = new NetworkScanSessionMessage();
        		message.setRequest(request);
        		message.setIpAddress(ip.toString());
        		message.setPort(161); // UDP
        		message.setStatus(5);
        		message.setSessionId(sessionId);
        		PlatformFactory.getApplicationLayerPlatform().getMessaging().
        			publish("topic/NetworkScanMediationTopic", message);  
    		}
    	}
    	
    	public long getSessionId() {
    		return sessionId;
    	}
    	
    	public void close() {
    	    // Graceful stop: shutdown lets running tasks finish, each pool gets up to two seconds,
    	    // then shutdownNow interrupts what is left; an interrupted wait is ignored and the
    	    // next step still runs.
    	    isRunning = false;

    		requestPool.shutdown();
    		scanPool.shutdown();
    		monitor.interrupt();
    		
    		try {
    			if (!requestPool.awaitTermination(2L, TimeUnit.SECONDS)) {
    				requestPool.shutdownNow();
    			} 
    		} catch (InterruptedException e) {
    		}
    		
    		try {
    			if (!scanPool.awaitTermination(2L, TimeUnit.SECONDS)) {
    				scanPool.shutdownNow();
    			} 
    		} catch (InterruptedException e) {
    		}
    		
    		// The closed message is published after both pools are stopped, and only then are the
    		// bookkeeping maps emptied.
    		NetworkScanSessionMessage message = new NetworkScanSessionMessage();
    		message.setStatus(1);
    		message.setSessionId(sessionId);
    		PlatformFactory.getApplicationLayerPlatform().getMessaging().
    			publish("topic/NetworkScanMediationTopic", message);  

    		requestFinished.clear();
    		addressCounter.clear();
    	}
    	
    	public boolean getIsRunning() {
    		return isRunning;
    	}

    	public synchronized void abort() {
    	    // A session is aborted once: a later abort sends no second aborted message.
    	    if (!isRunning) {
    	        return;
    	    }
    	    isRunning = false;
    		// shutdownNow interrupts running scans and drops queued ones at once, so requests
    		// still in flight may never publish their completion message.
    		requestPool.shutdownNow();
    		scanPool.shutdownNow();
    		monitor.interrupt();
    		
    		NetworkScanSessionMessage message = new NetworkScanSessionMessage();
    		// Status 2 sets the abort message apart from the status 1 message that close
    		// publishes.
    		message.setStatus(2);
    		message.setSessionId(sessionId);
    		PlatformFactory.getApplicationLayerPlatform().getMessaging().
    			publish("topic/NetworkScanMediationTopic", message);  

    		requestFinished.clear();
    		addressCounter.clear();
    	}
    }

}
