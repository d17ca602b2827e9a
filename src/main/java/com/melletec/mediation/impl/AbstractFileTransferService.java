/*
 * Base for services that run file transfer requests grouped into sessions, with at most
 * maxRunningRequests executing at once on a thread pool. Callers create a session, add requests,
 * start it and close it. scheduleNextRequests moves pending requests of started sessions to
 * running and publishes a started event for each. The pool thread publishes a completed or error
 * event and then schedules again. Requests sharing a non-null synchronization key never overlap,
 * and a closed session leaves the map once nothing is pending or running. start must run before
 * any session is started, because scheduling submits to the executor.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.FileTransferRequest;
import com.melletec.mediation.FileTransferService;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.filesystem.FileSystemFileInputStream;
import com.melletec.mediation.filesystem.FileSystemFileOutputStream;
import com.melletec.platform.PlatformFactory;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public abstract class AbstractFileTransferService<R extends FileTransferRequest>
    implements FileTransferService<R> {
  private static Logger log = Logger.getLogger(AbstractFileTransferService.class);

  /**
   * Synchronized because createSession and the lookups run without the service lock. Iterating its
   * views still needs the map's own lock, which scheduleNextRequests takes.
   */
  private Map<Long,Session> sessionMap=Collections.synchronizedMap(new HashMap<Long,Session>());
  
  private ExecutorService executor;
  /**
   * Maps each executing request to its session id, keyed by the request's equals and hashCode. The
   * report methods read the id here to tag their events, so the entry must remain until
   * requestCompleted removes it. Guarded by the service monitor.
   */
  private HashMap<R,Long> runningRequests=new HashMap<R,Long>();
  /**
   * Synchronization keys of the requests now running, guarded by the service monitor.
   */
  private TreeSet<String> runningRequestsSynchronizer=new TreeSet<String>();

  
  private int maxRunningRequests;
  
  private String topicName;
  private FileSystemService fileSystemService;

  private long sessionIdSequence=0;

  
  
  /**
   * This is the method to be implemented by concrete implementations
   * It is called from a managed thread
   */
  protected abstract void executeRequest(R request) throws MediationException;

  /**
   * This method is to be implemented by concrete implementations to prematurely abort
   * a request in execution
   */
  protected void signalAbortRequest(R request) {     
  }
  
  /**
   * Lets subclasses read and write files through the FileSystemService obtained from the registry
   * at construction.
   */
  protected InputStream getFileInputStream(String fileName) throws IOException {
    return new FileSystemFileInputStream(fileSystemService,fileName);
  }
  
  protected OutputStream getFileOutputStream(String fileName) throws IOException {
    return new FileSystemFileOutputStream(fileSystemService,fileName);
  }
  
  public AbstractFileTransferService(int maxRunningRequests,String topicName)  {
    this.maxRunningRequests=maxRunningRequests;
    this.topicName=topicName;
    this.fileSystemService=MediationServiceRegistry.getFileSystemService();
  }
  
  public void start() {
    // A cached pool starts threads as needed. Concurrency is bounded by maxRunningRequests in
    // scheduleNextRequests, not by the pool.
    executor=Executors.newCachedThreadPool(new NamedThreadFactory("AbstractFileTransferService"));
  }
  
  public void stop() {
    ExecutorUtils.shutdownAndWait(getClass().getName(),executor);
    executor=null;
  }

  /**
   * Each pass over a snapshot of the sessions takes at most the head request of each started
   * session. Passes repeat while the last one scheduled something and there is capacity. Example:
   * with a maximum of 2, session A holding [a1, a2] and session B holding [b1], the first pass
   * schedules a1 and b1 and then stops at capacity. a2 waits for a completion to call this method
   * again.
   */
  private synchronized void scheduleNextRequests() {
    boolean noMoreRequests=false;
    while(!noMoreRequests && runningRequests.size()<maxRunningRequests) {
      noMoreRequests=true;
      ArrayList<Session> sessionMapSnapshot=null;
      synchronized(sessionMap) {
        // The copy is taken under the map's lock, as iterating a synchronized map requires. The
        // loop then walks the copy without blocking createSession.
        sessionMapSnapshot=new ArrayList<Session>(sessionMap.values());
      }
      Iterator<Session> sessionIt=sessionMapSnapshot.iterator();
      while(sessionIt.hasNext() && runningRequests.size()<maxRunningRequests) {
        Session session=sessionIt.next();
        if(session.isStarted()) {
          // Only the head is checked. If its key is busy, the rest of that session waits too,
          // which keeps each session's requests in order.
          R request=session.peekPendingRequest();
          if(request!=null) {
            String syncKey=request.getSynchronizationKey();
            // requests sharing a synchronization key never run concurrently
            if(syncKey==null||!runningRequestsSynchronizer.contains(syncKey)) {
              // The request is moved to the session's running list and recorded in runningRequests
              // before it is submitted, so the report methods can find its session when the thread
              // finishes.
              session.requestIsToBeExecuted(request);
              noMoreRequests=false;
              this.runningRequests.put(request, session.id);
              if(syncKey!=null)
                runningRequestsSynchronizer.add(syncKey);
              // This calls the private notify(FileTransferEvent) overload, which publishes to the
              // topic; it is not Object.notify.
              this.notify(FileTransferEvent.requestStarted(session.id, request));
              this.scheduleRequest(request);
            }
          }
        }
      }
    }
  }
  private void notify(FileTransferEvent ftEvent) {
    PlatformFactory.getApplicationLayerPlatform().getMessaging().publish(topicName,ftEvent);
  }

  private void scheduleRequest(final R request) {
    // MediationException is reported as is, and any other Throwable from executeRequest is
    // wrapped, so a failure becomes an error event instead of escaping the pool thread.
    executor.submit(new Runnable() {
      public void run() {
        try {
          log.debug("Executing request ["+request.getUserData()+"]");
          executeRequest(request);
          reportRequestCompleted(request);
        } catch (MediationException e) {
          reportRequestFailed(request,e);
        } catch(Throwable t) {
          reportRequestFailed(request,new MediationException(t));
        } 
        finally {
          // Runs on success and on failure. The key is released under the same monitor that
          // scheduleNextRequests holds, and the slot freed by requestCompleted is then refilled.
          String syncKey=request.getSynchronizationKey();
          if(syncKey!=null) {
            synchronized(AbstractFileTransferService.this) {
              runningRequestsSynchronizer.remove(syncKey);
            }
          }
          scheduleNextRequests();
        }
        
      }
    });  
  }
  
  /**
   * Synchronized because it reads runningRequests and changes session state shared with
   * scheduleNextRequests. The event must be published before requestCompleted removes the session
   * id it reads.
   */
  private synchronized final void reportRequestFailed(R request,MediationException error) {
    notify(FileTransferEvent.requestError(
        this.runningRequests.get(request).longValue(), request, error));
    requestCompleted(request);
  }
  
  private synchronized final void reportRequestCompleted(R request) {
    notify(FileTransferEvent.requestCompleted(
        this.runningRequests.get(request).longValue(), request));
    requestCompleted(request);
  }
  
  /**
   * Has no lock of its own. It is called only from the two synchronized report methods, so it
   * always runs under the service monitor.
   */
  private void requestCompleted(R request) {
    log.debug("Request completed ["+request.getUserData()+"]");
    long sessionId=(runningRequests.get(request)).longValue();
    Session session=sessionMap.get(sessionId);
    session.requestCompleted(request);
    runningRequests.remove(request);
    // A closed, drained session is removed, after which isSessionRunning reports false for its id.
    if(session.isCompleted()) {
      sessionMap.remove(sessionId);
      log.debug("Session completed ["+sessionId+"]");
    }
    log.debug("Running sessions: "+sessionMap.size());
  }
  
  private synchronized final void reportRequestProgress(long progress) {
    
  }
  
  /**
   * Per-session request lists, each guarded by the Session's own monitor. A request moves from
   * pending to running to completed. started decides whether the scheduler looks at the session,
   * and closed decides whether it can count as completed.
   */
  private class Session {
    
    long id;
    
    private ArrayList<R> pendingRequests=new ArrayList<R>();
    private ArrayList<R> runningRequests=new ArrayList<R>();
    private ArrayList<R> completedRequests=new ArrayList<R>();
    
    private boolean closed=false;
    private boolean started=false;
    
    public Session() {
      // Ids come from the service-wide sequence, which starts at 0 and increments under the
      // service lock, so the first session gets 0.
      id=getNextSessionId();
    }
    
    public synchronized void start() {
      started=true;
    }
    
    public synchronized void close() {
      closed=true;
    }
    
    public synchronized void addRequest(R request) {
      pendingRequests.add(request);
    }
    
    public synchronized void addRequests(List<R> requests) {
      pendingRequests.addAll(requests);
    }
    
    /**
     * Returns the head without removing it. requestIsToBeExecuted removes it later, and
     * ArrayList.remove(Object) drops the first equal element.
     */
    public synchronized R peekPendingRequest() {
      return pendingRequests.isEmpty() ? null : pendingRequests.get(0);
    }
    
    public synchronized void requestIsToBeExecuted(R request) {
      pendingRequests.remove(request);
      runningRequests.add(request);
    }

    public synchronized void requestCompleted(R request) {
      runningRequests.remove(request);
      completedRequests.add(request);
    }
    
    /**
     * Requiring closed stops a session that drains before all of its requests are added from being
     * ended early.
     */
    public synchronized boolean isCompleted() {
      return closed && pendingRequests.isEmpty() && runningRequests.isEmpty();
    }
    
    public synchronized boolean isStarted() {
      return started;
    }
    /**
     * Scans linearly, matching with equals. userData must be non-null, because equals is called on
     * it.
     */
    public synchronized R findCompletedRequest(Serializable userData) {
      Iterator<R> it=completedRequests.iterator();
      while(it.hasNext()) {
        R request=it.next();
        if(userData.equals(request.getUserData()))
          return request;
      }
      return null;
    }
  }
  
  private synchronized long getNextSessionId() {
    return sessionIdSequence++;
  }
  
  /**
   * Does not schedule anything. The session stays idle until startSession.
   */
  public long createSession() {
    Session session=new Session();
    sessionMap.put(session.id, session);
    return session.id;
  }
  
  /**
   * An unknown id leaves session null, and session.start() then throws NullPointerException.
   */
  public void startSession(long sessionId) {
    log.debug("Starting session ["+sessionId+"]");
    Session session=sessionMap.get(sessionId);
    session.start();
    this.scheduleNextRequests();
  }

  /**
   * Unlike addRequests, this does not trigger scheduling. A request added to an already started
   * session runs only when something else calls scheduleNextRequests, such as a start, an
   * addRequests call or a completion.
   */
  public void addRequest(long sessionId, R request) {
    Session session=sessionMap.get(sessionId);
    session.addRequest(request);
  }

  public void addRequests(long sessionId, List<R> requests) {
    Session session=sessionMap.get(sessionId);
    session.addRequests(requests);
    this.scheduleNextRequests();
  }

  /**
   * Only marks the session closed. It leaves the map when its last running request completes.
   */
  public void closeSession(long sessionId) {
    log.debug("Closing session ["+sessionId+"]");
    Session session=sessionMap.get(sessionId);
    session.close();
  }

  public void abortSession(long sessionId) {

  }

  /**
   * An id not in the map, including one removed after completing, counts as not running.
   */
  public boolean isSessionRunning(long sessionId) {
    Session session=sessionMap.get(sessionId);
    return session!=null && !session.isCompleted();
  }

  
}
