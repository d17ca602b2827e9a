package com.melletec.services.impl;

/**
 * This service provides functionality for managing alarm states, that are kept
 * on Link end points, when either the their's or neighbour end points
 * administrative state is changed.
 */
public interface TopologyService {

    /**
     * Service JNDI name.
     */
    public final static String JNDI_NAME = "melletec/TopologyService";

    /**
     * The Jndi name of the queue used to notify the service when alarms
     * should be recalculated for a list of nodes.
     */
    public final static String ALARM_STATE_UPDATE_QUEUE =
            "queue/AlarmStateUpdate";

    /**
     * Size of the alarm recalculation thread pool. TopologyServiceImpl reads it in start, so a
     * change applies on the next start.
     */
    public void setProcessorThreads(int processorThreads);

    public int getProcessorThreads();
}
