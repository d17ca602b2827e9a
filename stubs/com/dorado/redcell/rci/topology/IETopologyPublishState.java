/*
 * Stand-in for the outside network management platform (no registry serves it): the request to publish attribute states.
 */
package com.dorado.redcell.rci.topology;

import java.util.List;

public class IETopologyPublishState {
    private List attributeStates;

    public List getAttributeStates() { return attributeStates; }

    public void setAttributeStates(List pAttributeStates) { attributeStates = pAttributeStates; }
}
