/*
 * JBoss service that owns an AgentEventProcessorManagerImpl from startService until stopService.
 * Thread counts and the queue limit live in this bean and are copied into a new delegate on each
 * start, so changes made through the setters take effect only at the next restart. The statistics
 * getters read from the delegate and report zero whenever there is none.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.AgentEventProcessorManagerImpl;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class AgentEventProcessorManagerService extends ServiceMBeanSupport implements AgentEventProcessorManagerServiceMBean{
    @SuppressWarnings("unused")
	private static final transient Logger logger = Logger.getLogger(AgentEventProcessorManagerService.class);
    private AgentEventProcessorManagerImpl    delegate;
    /**
     * Unless the setters run before startService, the delegate gets 50 processor threads, 5
     * preprocessor threads and a limit of 100 queued events.
     */
    private int                               processorThreads        = 50;
    private int                               preprocessorThreads     = 5;
    private int                               maxEventQueueSize       = 100;
    
    /**
     * @see org.jboss.system.ServiceMBeanSupport#getName()
     */
    public String getName() {
        return "AgentEventProcessorManagerService";
    }

    /**
     * Called by the framework when the server (i.e., MBean Server) containing
     * this mBean starts up. This implementation creates, configures and starts
     * the delegate.
     *
     * @throws Exception If the delegate cannot be started.
     * @see org.jboss.system.ServiceMBeanSupport#startService()
     */
    public void startService() throws Exception {
        delegate = new AgentEventProcessorManagerImpl();
        // The settings are pushed before start() so the delegate starts with them. Because the
        // setters below only change this bean's fields, a running delegate never sees later
        // changes.
        delegate.setProcessorThreads(processorThreads);
        delegate.setPreprocessorThreads(preprocessorThreads);
        delegate.setMaxEventQueueSize(maxEventQueueSize);
        delegate.start();
    }

   /**
     * Called by the framework when the server (i.e., MBean Server) containing
     * this mBean is being shut down.
     *
     * @see org.jboss.system.ServiceMBeanSupport#stopService()
     */
    public void stopService() throws Exception {
        delegate.stop();
        // After the reference is dropped, the statistics getters return 0. The next startService
        // builds a new delegate, so counts from the stopped one are no longer visible.
        delegate = null;
    }

    public long getEventCount() {
        // Before the first start and after stop the delegate is null, so each statistic reads 0
        // instead of failing.
        return delegate == null ? 0 : delegate.getEventCount();
    }

    public long getProcessedEventCount() {
        return delegate == null ? 0 : delegate.getProcessedEventCount();
    }

    public long getAverageEventProcessingTime() {
        return delegate == null ? 0 : delegate.getAverageEventProcessingTime();
    }

    public long getAverageEventTransitTime() {
        return delegate == null ? 0 : delegate.getAverageEventTransitTime();
    }

    public long getEventDroppedCount() {
        return delegate == null ? 0 : delegate.getEventDroppedCount();
    }
    
    public int getProcessorThreads() {
        return processorThreads;
    }

    public void setProcessorThreads(int poolSize) {
        this.processorThreads = poolSize;
    }

    public int getPreprocessorThreads() {
        return preprocessorThreads;
    }

    public void setPreprocessorThreads(int preprocessorThreads) {
        this.preprocessorThreads = preprocessorThreads;
    }
    
    public int getMaxEventQueueSize() {
        return maxEventQueueSize;
    }
    
    public void setMaxEventQueueSize(int maxEventQueueSize) {
        this.maxEventQueueSize = maxEventQueueSize;
    }
}
