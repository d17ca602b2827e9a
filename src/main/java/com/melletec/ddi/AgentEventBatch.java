/*
 * Holds a list of agent events under one event class name string; the constructor keeps the given
 * list reference and the getter hands back that same list.
 */
package com.melletec.ddi;

import com.melletec.model.AgentEvent;

import java.io.Serializable;
import java.util.List;

public class AgentEventBatch implements Serializable {
	private List<AgentEvent> events;
	private String eventClass;
	
	public AgentEventBatch(String eventClass, List<AgentEvent> events) {
		this.events = events;
		this.eventClass = eventClass;
	}
	
	public String getEventClass() {
		return eventClass;
	}
	
	public List<AgentEvent> getEvents() {
		return events;
	}
}
