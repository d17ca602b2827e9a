/*
 * Stand-in for the platform's performance collection (no registry serves it): a view that shows counter values.
 */
package com.ngnms.apps.pmcollection;

public interface IAvGPMDataDisplay {
    void addCounter(IAvGPMCounterDefinition pCounterDef);

    void updateCounter(IAvGPMCounterDefinition pCounterDef);

    void removeCounter(String pCounterID);

    void setCounterVisible(String pCounterID, boolean pVisible);

    void setCounterValues(String pCounterID, long[] pTimes, Number[] pValues);

    void setBusy(boolean pBusy);
}
