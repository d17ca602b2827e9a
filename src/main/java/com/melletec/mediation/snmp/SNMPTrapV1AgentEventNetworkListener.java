/*
 * Listens only for SNMP version 1 traps and forwards them, sorted by trap timestamp, in batches to
 * the queue/AgentEvent messaging destination. start creates a version 1 trap listener and
 * registers an inner processor whose callback buffers each trap as an event. A background thread
 * running run flushes the buffer every batchInterval milliseconds, and addTrap flushes early once
 * the buffer grows past maxBatchSize. Every buffer access goes through methods synchronized on the
 * outer listener object.
 */
package com.melletec.mediation.snmp;

import com.melletec.ddi.AgentEventBatch;
import com.melletec.model.AgentEvent;
import com.melletec.platform.PlatformFactory;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPTrapV1;
import com.melletec.protocols.snmp.SNMPTrapV1Listener;
import com.melletec.protocols.snmp.SNMPTrapV1Processor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

public class SNMPTrapV1AgentEventNetworkListener implements Runnable {

    private static final Logger logger = Logger.getLogger(SNMPTrapV1AgentEventNetworkListener.class);

    private SNMPTrapV1Listener listener;
    private int maxBatchSize = 100;
    private int batchInterval = 500;
    
    private Thread senderThread;
    /**
     * Reset to false in start, set in stop and read by the sender thread on every loop pass.
     */
    private boolean shouldStop = false;

    private int port = 162;
    private long messageTTL = 180000;
    private String ipAddress = "0.0.0.0";
    
    /**
     * Sorts by the timestamp carried in each version 1 trap, comparing explicitly rather than
     * subtracting so large differences cannot overflow an int result.
     */
    private static Comparator<SNMPTrapV1AgentEvent> timestampComparator = new Comparator<SNMPTrapV1AgentEvent>(){
        public int compare(SNMPTrapV1AgentEvent o1, SNMPTrapV1AgentEvent o2) {
            long o1t = o1.getTimestamp();
            long o2t = o2.getTimestamp();
            if (o1t < o2t) return -1;
            if (o1t > o2t) return 1;
            return 0;        
        }
    };
    /**
     * Pending events; the inner processor reaches this list only through addTrap, which locks this
     * outer object.
     */
    private ArrayList<SNMPTrapV1AgentEvent> eventList = new ArrayList<SNMPTrapV1AgentEvent>();
    
    /**
     * Port and address must be set beforehand; the wildcard address uses the port-only listener
     * factory, and the processor is registered before the sender thread starts.
     */
    public void start() throws IOException {
        logger.info("Starting listener on " + ipAddress + "/" + port);
        if ("0.0.0.0".equals(ipAddress)) {
            listener = SNMPFactory.createSNMPTrapV1Listener(port);
        } else {
            listener = SNMPFactory.createSNMPTrapV1Listener(ipAddress, port);
        }
        // The inner instance calls the outer addTrap, so it shares the outer listener's lock with
        // sendBatch and getEventsForSend.
        listener.addSNMPTrapV1Processor(new DefaultSNMPTrapV1Processor());
        shouldStop = false;
        senderThread = new Thread(this);
        senderThread.start();
    }

    /**
     * The sender thread exits after its current sleep without a final flush, so stop itself sends
     * nothing.
     */
    public void stop() {
        if (listener != null) {
            listener.close();
        }
        shouldStop = true;
        senderThread = null;
    }

    private synchronized void addTrap(SNMPTrapV1 trapV1) {
        eventList.add(new SNMPTrapV1AgentEvent(trapV1));
        // With the default 100, the 101st buffered event triggers a send on the thread that
        // delivered the trap.
        if (eventList.size() > maxBatchSize) {
            sendBatch();
        }
    }
    
    /**
     * Snapshot and clear happen under one lock, so each event goes into exactly one batch.
     */
    private synchronized List<SNMPTrapV1AgentEvent> getEventsForSend() {
        ArrayList<SNMPTrapV1AgentEvent> listForSend = new ArrayList<SNMPTrapV1AgentEvent>();
        listForSend.addAll(eventList);
        eventList.clear();
        return listForSend;
    }
    
    /**
     * Returns early on an empty buffer, so idle intervals send no message.
     */
    private synchronized void sendBatch() {
        List<SNMPTrapV1AgentEvent> eventsForSend = getEventsForSend();
        if (eventsForSend.isEmpty()) {
            return;
        }
        logger.debug("Send batch : " + eventsForSend.size());

        // sort list by ascending time
        Collections.sort(eventsForSend, timestampComparator);

        // Copied into an AgentEvent list because a List of the subclass is not assignable to
        // List<AgentEvent>.
        ArrayList<AgentEvent> finalList = new ArrayList<AgentEvent>();
        finalList.addAll(eventsForSend);
        PlatformFactory.getApplicationLayerPlatform().getMessaging().sendNonDurable(
                                                "queue/AgentEvent", 
                                                new AgentEventBatch(
                                                        SNMPTrapV1AgentEvent.class.getName(), 
                                                        finalList),
                                                messageTTL);
    }
    
    /**
     * A non-static inner class, so process can call the enclosing listener's private addTrap.
     */
    private class DefaultSNMPTrapV1Processor implements SNMPTrapV1Processor {

        public void process(SNMPTrapV1 trapV1) {
            logger.debug("Trap received [" + trapV1 + "]");
            addTrap(trapV1);
        }
    }

    /**
     * Flushes first and then sleeps batchInterval milliseconds, until the stop flag is seen; an
     * interrupt only shortens a sleep and is logged, so the loop continues.
     */
    public void run() {
        logger.debug("Sender thread start");
        while (!shouldStop) {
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
