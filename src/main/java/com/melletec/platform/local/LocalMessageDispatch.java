/*
 * Pairs one message with one wrapped listener so a pool thread can deliver it later; getListenerId
 * tells which subscriber the dispatch targets.
 */
package com.melletec.platform.local;

import javax.jms.Message;

class LocalMessageDispatch {
    private Message message;
    private LocalMessageListener listener;

    public LocalMessageDispatch(Message message, LocalMessageListener listener) {
        this.message = message;
        this.listener = listener;
    }

    public void dispatch() {
        listener.onMessage(message);
    }
    
    public Long getListenerId() {
        return listener.getId();
    }
}
