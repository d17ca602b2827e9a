/*
 * Stand-in for com.ngnms.apps.pmcollection.IAvPMDataDisplayListener: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection;

public interface IAvPMDataDisplayListener {
    void counterBoundsChanged(String p0, double p1, double p2);

}
