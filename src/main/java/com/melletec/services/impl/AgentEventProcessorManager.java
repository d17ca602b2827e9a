/*
 * Management contract for agent-event processing whose queue name is AGENT_EVENT_QUEUE. It offers
 * read-only event counters and timing averages, plus settable processor and preprocessor thread
 * counts and a maximum event queue size.
 */
package com.melletec.services.impl;

public interface AgentEventProcessorManager {

	  static String AGENT_EVENT_QUEUE = "queue/AgentEvent";
		
	  public long getEventCount();
	  public long getProcessedEventCount();
	  public long getAverageEventProcessingTime();
	  public long getAverageEventTransitTime();	  
	  public long getEventDroppedCount();

	  public int getProcessorThreads();
	  public void setProcessorThreads(int processorThreads);
	  
	  public int getPreprocessorThreads();
	  public void setPreprocessorThreads(int preprocessorThreads);
	  
	  public int getMaxEventQueueSize();
	  public void setMaxEventQueueSize(int size);
	  
}
