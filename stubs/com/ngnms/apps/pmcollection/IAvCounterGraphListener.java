/*
 * Stand-in for the platform's performance collection (no registry serves it): told when the graph's bounds for a counter change.
 */
package com.ngnms.apps.pmcollection;

public interface IAvCounterGraphListener {
    void counterBoundsChanged(String pCounterID, double pMin, double pMax);
}
