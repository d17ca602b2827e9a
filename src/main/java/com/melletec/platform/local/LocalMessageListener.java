/*
 * Wraps a JMS listener with a process-wide sequential id and a removed flag, so delivery through
 * onMessage stops once remove has been called, even for dispatches already waiting in a pool.
 */
package com.melletec.platform.local;

import javax.jms.Message;
import javax.jms.MessageListener;

class LocalMessageListener implements MessageListener {
    private static long idSequence=0;
    private javax.jms.MessageListener listener;
    private Long id;
    /** Set when the listener is removed from its topic: dispatches already queued skip it. */
    private volatile boolean removed;
    
    /**
     * Synchronized on the class so concurrent constructors never get the same id; the first id
     * handed out is 0.
     */
    private static synchronized Long nextId() {
        return idSequence++;
    }
    
    public LocalMessageListener(javax.jms.MessageListener listener) {
        this.listener=listener;
        this.id=nextId();
    }
    
    public Long getId() {
        return id;
    }
    
    public void onMessage(Message message) {
        if (!removed)
            listener.onMessage(message);
    }

    void remove() {
        removed = true;
    }

    public javax.jms.MessageListener getListener() {
        return listener;
    }
}
