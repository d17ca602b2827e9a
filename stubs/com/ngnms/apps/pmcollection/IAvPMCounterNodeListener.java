/*
 * Stand-in for the platform's performance collection (no registry serves it): told when a counter node changes.
 */
package com.ngnms.apps.pmcollection;

public interface IAvPMCounterNodeListener {
    void nodeChanged(AvPMCounterNode pNode);

    void nodeSelected(AvPMCounterNode pNode);

    void nodeDeselected(AvPMCounterNode pNode);
}
