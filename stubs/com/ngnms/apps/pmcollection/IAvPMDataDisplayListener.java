/*
 * Stand-in for the platform's performance collection (no registry serves it): told when the
 * bounds a display uses for a counter change.
 */
package com.ngnms.apps.pmcollection;

public interface IAvPMDataDisplayListener {
    void counterBoundsChanged(String pCounterID, double pMin, double pMax);
}
