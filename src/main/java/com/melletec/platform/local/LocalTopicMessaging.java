/*
 * Keeps in-memory topics as a map from topic name to its list of wrapped listeners, with every
 * method synchronized on the instance. publish builds one message and one dispatch for each
 * listener registered at that moment and hands them to the pool, so listeners run asynchronously
 * and possibly at the same time. Adding a listener or publishing requires the topic to exist
 * first, and creating the same topic twice throws.
 */
package com.melletec.platform.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.jms.MessageListener;

import org.apache.log4j.Logger;

class LocalTopicMessaging extends LocalMessagingSupport {
    private static final Logger log = Logger.getLogger(LocalTopicMessaging.class);
    private HashMap<String,ArrayList<LocalMessageListener>> listeners = new HashMap<String,ArrayList<LocalMessageListener>>();
    
    public LocalTopicMessaging() {
        super("LocalTopicMessaging");
    }

    public synchronized void createTopic(String topicName) {
        if (listeners.get(topicName) != null) {
            throw new RuntimeException("Topic already defined: " + topicName);
        }
        log.debug("Created TOPIC "+topicName);
        listeners.put(topicName, new ArrayList<LocalMessageListener>());
    }
    
    public synchronized void destroyTopic(String topicName) {
        // The listener list is dropped without marking its wrappers removed, so dispatches already
        // queued still deliver.
        listeners.remove(topicName);
    }
    
    public synchronized void addTopicListener(String topicName, MessageListener listener) {
        ArrayList<LocalMessageListener> regListeners = listeners.get(topicName);
        if (regListeners == null) {
            throw new RuntimeException("No such topic: " + topicName);
        }
        regListeners.add(new LocalMessageListener(listener));
    }

    public synchronized void removeTopicListener(MessageListener listener) {
        for (ArrayList<LocalMessageListener> regListeners : listeners.values()) {
            Iterator<LocalMessageListener> i = regListeners.iterator();
            while(i.hasNext()) {
                LocalMessageListener regListener = i.next();
                // Matches by identity across every topic, so a listener added to several topics is
                // removed from all of them; remove() also stops any of its dispatches already
                // queued.
                if (regListener.getListener() == listener) {
                    regListener.remove();
                    i.remove();
                }
            }
        }
    }
    
    public synchronized void publish(String topicName, Serializable message) {
        ArrayList<LocalMessageListener> regListeners = listeners.get(topicName);
        if (regListeners == null) {
            throw new RuntimeException("No such topic: " + topicName);
        }
        
        // One message object is shared by every listener's dispatch for this publish; with no
        // listeners, nothing is queued.
        SimpleObjectMessage msg = new SimpleObjectMessage();
        msg.setObject(message);
        
        ArrayList<LocalMessageDispatch> dispatches = new ArrayList<LocalMessageDispatch>();
        for (LocalMessageListener listener : regListeners) {
            dispatches.add(new LocalMessageDispatch(msg, listener));
        }

        addPendingDispatches(dispatches);
    }
}
