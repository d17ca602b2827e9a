/*
 * Receives SNMP traps of any version on a port, turns each into an agent event and forwards them
 * in timestamp-ordered batches to the queue/AgentEvent messaging destination. start opens the trap
 * listener, registers this object as its processor and launches a background thread running run;
 * traps arrive through process and are buffered in eventList. Batches leave either from that
 * thread every batchInterval milliseconds or at once from the receiving thread when the buffer
 * exceeds maxBatchSize. Address and port setters affect the listener only when called before
 * start.
 */
package com.melletec.mediation.snmp;

import com.melletec.ddi.AgentEventBatch;
import com.melletec.model.AgentEvent;
import com.melletec.platform.PlatformFactory;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPTrap;
import com.melletec.protocols.snmp.SNMPTrapListener;
import com.melletec.protocols.snmp.SNMPTrapProcessor;
import com.melletec.protocols.snmp.SNMPTrapV1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

public class SNMPTrapAgentEventNetworkListener implements Runnable, SNMPTrapProcessor {

    private static final Logger logger = Logger.getLogger(SNMPTrapAgentEventNetworkListener.class);
    
    private SNMPTrapListener listener = null;
    private String ipAddress = "0.0.0.0";
    private int maxBatchSize = 100;
    private int batchInterval = 500;
    private int port = 162;
    /**
     * Time-to-live passed with each non-durable batch message.
     */
    private long messageTTL = 180000;
    
    private Thread senderThread;
    /**
     * Created fresh in start and read by the sender thread on each loop pass; the atomic flag lets
     * the value set by stop be seen by that thread.
     */
    private AtomicBoolean shouldStop;
    
    /**
     * Pending events, touched only inside methods synchronized on this listener.
     */
    private ArrayList<SNMPTrapAgentEvent> eventList = new ArrayList<SNMPTrapAgentEvent>();

    /**
     * Orders by getAgentEventTimestamp, which for version 1 events is the trap's own timestamp;
     * explicit comparisons avoid the overflow a long subtraction cast to int could hit.
     */
    private static Comparator<SNMPTrapAgentEvent> timestampComparator = new Comparator<SNMPTrapAgentEvent>(){
        public int compare(SNMPTrapAgentEvent o1, SNMPTrapAgentEvent o2) {
            long o1t = o1.getAgentEventTimestamp();
            long o2t = o2.getAgentEventTimestamp();
            if (o1t < o2t) return -1;
            if (o1t > o2t) return 1;
            return 0;        
        }
    };

    public void start() throws IOException {
        logger.info("Starting listener on " + ipAddress + "/" + port);
        // The wildcard address selects the port-only factory method; any other address is passed
        // along with the port.
        if ("0.0.0.0".equals(ipAddress)) {
            listener = SNMPFactory.createTrapListener(port);
        } else {
            listener = SNMPFactory.createTrapListener(ipAddress, port);
        }
        listener.addSNMPTrapProcessor(this);
        shouldStop = new AtomicBoolean(false);
        senderThread = new Thread(this);
        senderThread.start();
    }

    /**
     * Closes the listener and sets the flag; the sender thread leaves its loop after its current
     * sleep, and stop itself sends nothing.
     */
    public void stop() {
        if (listener != null) {
            listener.close();
        }
        shouldStop.set(true);
        senderThread = null;
    }

    /**
     * Version 1 traps get the subclass exposing enterprise, generic and specific fields and its
     * own timestamp; all other traps use this class's wrapper.
     */
    private synchronized void addTrap(SNMPTrap trap) {
        SNMPTrapAgentEvent agentEvent = null;
        if (trap instanceof SNMPTrapV1) {
            agentEvent = new SNMPTrapV1AgentEvent((SNMPTrapV1)trap);
        } else {
            agentEvent = new SNMPTrapAgentEvent(trap);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Trap : " + trap.toString());
        }
        eventList.add(agentEvent);
        // Checked after each add: with the default 100, the 101st buffered event triggers a send,
        // run synchronously on the thread that delivered the trap.
        if (eventList.size() > maxBatchSize) {
            sendBatch();
        }
    }
    
    /**
     * Copies and clears the buffer in one synchronized step, so each event is handed to exactly
     * one batch and a trap added afterwards lands in the next one.
     */
    private synchronized List<SNMPTrapAgentEvent> getEventsForSend() {
        ArrayList<SNMPTrapAgentEvent> listForSend = new ArrayList<SNMPTrapAgentEvent>();
        listForSend.addAll(eventList);
        eventList.clear();
        return listForSend;
    }
    
    /**
     * Synchronized on this listener, so the timer thread and an overflowing addTrap never send at
     * the same time, and arriving traps wait for the lock during a send.
     */
    private synchronized void sendBatch() {
        List<SNMPTrapAgentEvent> eventsForSend = getEventsForSend();
        if (eventsForSend.isEmpty()) {
            return;
        }
        logger.debug("Send batch : " + eventsForSend.size());

        // sort list by ascending time
        Collections.sort(eventsForSend, timestampComparator);

        ArrayList<AgentEvent> finalList = new ArrayList<AgentEvent>();
        finalList.addAll(eventsForSend);
        // The copy into an AgentEvent list is needed because a List of the subclass is not
        // assignable to List<AgentEvent>; the batch is labelled with this wrapper's class name
        // even when it holds version 1 events.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().sendNonDurable(
                                                "queue/AgentEvent", 
                                                new AgentEventBatch(SNMPTrapAgentEvent.class.getName(), finalList),
                                                messageTTL);
    }
    
    /**
     * Callback registered in start; every received trap is logged and then buffered.
     */
    public void process(SNMPTrap trap) {
        logger.debug("Trap received [" + trap + "]");
        addTrap(trap);
    }
    
    /**
     * Flushes first and then sleeps batchInterval milliseconds, repeating until shouldStop is set;
     * an interrupt only cuts a sleep short and is logged at debug level, so the loop keeps
     * running.
     */
    public void run() {
        logger.debug("Sender thread start");
        while (!shouldStop.get()) {
            sendBatch();
            try {
                Thread.sleep(batchInterval);
            } catch (InterruptedException e) {
                logger.debug("", e);
            }
        }
        logger.debug("Sender thread stop");
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public void setMaxBatchSize(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    public int getBatchInterval() {
        return batchInterval;
    }

    public void setBatchInterval(int batchInterval) {
        this.batchInterval = batchInterval;
    }

    public long getMessageTTL() {
        return messageTTL;
    }

    public void setMessageTTL(long messageTTL) {
        this.messageTTL = messageTTL;
    }
    
}
