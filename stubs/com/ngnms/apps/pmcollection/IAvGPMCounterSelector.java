/*
 * Stand-in for the platform's performance collection (no registry serves it): a view where counters are picked.
 */
package com.ngnms.apps.pmcollection;

public interface IAvGPMCounterSelector {
    void addPMCounterSelectorListener(IAvPMCounterSelectorListener pListener);

    void removePMCounterSelectorListener(IAvPMCounterSelectorListener pListener);

    void addEntity(String pEntityID, IAvPMCounterProvider pCounterProvider, String pRoot);

    void removeEntity(String pEntityID);

    void setCounterValues(String[] pCounterIDs, double[] pValues, boolean[] pOverflow);
}
