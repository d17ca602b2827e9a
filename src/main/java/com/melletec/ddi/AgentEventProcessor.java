/*
 * A handler names the agent event class it serves and turns an accepted event into Equipment.
 */
package com.melletec.ddi;

import com.melletec.model.AgentEvent;
import com.melletec.model.Equipment;

public interface AgentEventProcessor {
	public String getAgentEventClassName();
	public Equipment accept(AgentEvent agentEvent);
}
