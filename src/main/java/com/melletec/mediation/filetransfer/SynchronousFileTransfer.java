/*
 * Runs one FileTransferService request as a blocking call. executeTransfer creates a session and
 * registers a listener on the event topic. It then adds the request, starts and closes the
 * session, and waits until the listener sees a matching terminal event or the timeout passes. The
 * listener is removed afterwards, and its captured event is returned, or null if none arrived in
 * time.
 */
package com.melletec.mediation.filetransfer;

import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.FileTransferRequest;
import com.melletec.mediation.FileTransferService;
import com.melletec.platform.PlatformFactory;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class SynchronousFileTransfer<R extends FileTransferRequest> {

  private static final Logger log = Logger.getLogger(SynchronousFileTransfer.class);
  
  FileTransferService<R> ftService;
  String topicName;
  
  public SynchronousFileTransfer(FileTransferService<R> ftService,String topicName) {
    this.ftService=ftService;
    this.topicName=topicName;
  }
  
  private class FileTransferServiceListener implements MessageListener {
    
    private FileTransferEvent event;
    private long sessionId;
    
    public FileTransferServiceListener(long sessionId) {
      this.sessionId=sessionId;
    }
    
    public synchronized void onMessage(Message msg) {
      try {
        FileTransferEvent event=(FileTransferEvent)((ObjectMessage)msg).getObject();
        // Events for other sessions on the shared topic are dropped. Only event types 3 and 2
        // store the event and wake the waiting caller.
        if(event.getSessionId()==sessionId) {
          int eventType=event.getEventType();
          if(eventType==3 || 
              eventType==2) {
            this.event=event;
            notify();
          }
        }
        
      } catch (JMSException e) {
        log.debug("", e);
      }
    }

    public FileTransferEvent getEvent() {
      return event;
    }
    
    
  }
  
  public FileTransferEvent executeTransfer(R request,long timeout) {
    long sessionId=ftService.createSession();
    FileTransferServiceListener listener=this.new FileTransferServiceListener(sessionId);
    PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener(topicName,listener);
    // The listener's lock is held from submitting the request until wait releases it. Because
    // onMessage is also synchronized, an event that arrives at once cannot call notify before the
    // caller is waiting.
    synchronized(listener) {
      ftService.addRequest(sessionId, request);
      ftService.startSession(sessionId);
      ftService.closeSession(sessionId);
      try {
        // As with Object.wait, a timeout of 0 waits with no time limit.
        listener.wait(timeout);
      } catch (InterruptedException ex) {
        log.debug("", ex);
      }
    }
    PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(listener);
   
    return listener.getEvent();
  }
  
}
