/*
 * Stand-in for the outside network management platform (no registry serves it): the request to publish entity states.
 */
package com.dorado.redcell.rci.topology;

import java.util.List;

public class IETopologyPublishEntityState {
    private List entityStates;

    public List getEntityStates() { return entityStates; }

    public void setEntityStates(List pEntityStates) { entityStates = pEntityStates; }
}
