/*
 * Keeps in-memory queues as a set of names and at most one wrapped listener per queue name. send
 * wraps the payload in a message and hands a single dispatch to the pool, so the listener is
 * called asynchronously. A send to a queue with no listener drops the message, and the check that
 * the queue exists is skipped when the platform configuration reports local mode.
 */
package com.melletec.platform.local;

import com.melletec.util.PlatformConfiguration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.jms.MessageListener;

import org.apache.log4j.Logger;

class LocalQueueMessaging extends LocalMessagingSupport {
    private static final Logger log = Logger.getLogger(LocalQueueMessaging.class);
    private TreeSet<String> queues = new TreeSet<String>();
    private HashMap<String, LocalMessageListener> listeners = new HashMap<String, LocalMessageListener>();

    public LocalQueueMessaging() {
        super("LocalQueueMessaging");
    }
    
    public void createQueue(String queueName) {
        if (queues.contains(queueName)) {
            throw new RuntimeException("Queue already defined: " + queueName);
        }
        log.debug("Created QUEUE "+queueName);
        queues.add(queueName);
    }
    
    public void destroyQueue(String queueName) {
        queues.remove(queueName);
        // The listener is dropped without being marked removed, so dispatches already queued for
        // it are still delivered.
        listeners.remove(queueName);
    }
    
    public void setQueueListener(String queueName, MessageListener listener) {
        if (listeners.get(queueName) != null) {
            throw new RuntimeException("Queue is already listened to!");
        }
        listeners.put(queueName, new LocalMessageListener(listener));
    }

    public void removeQueueListener(MessageListener listener) {
        Iterator<String> qi = listeners.keySet().iterator();
        while(qi.hasNext()) {
            // Compares by identity with the unwrapped listener and stops at the first match; the
            // wrapper is not marked removed, so queued dispatches still reach it.
            if (listeners.get(qi.next()).getListener() == listener) {
                qi.remove();
                return;
            }
        }
    }
    
    public void send(String queueName, Serializable message) {
        LocalMessageListener regListener = listeners.get(queueName);
        
        // setQueueListener does not check the queue set either, so in local mode a send to a queue
        // that was never created still reaches its listener if one is set.
        if (!PlatformConfiguration.isLocalPlatform()) {
        		if (!queues.contains(queueName)) {
        			throw new RuntimeException("No such QUEUE: " + queueName);
        		}
        }
        
        if (regListener == null) {
            return;
        }
        SimpleObjectMessage msg = new SimpleObjectMessage();
        msg.setObject(message);
        addPendingDispatch(new LocalMessageDispatch(msg, regListener));
    }
    
}
