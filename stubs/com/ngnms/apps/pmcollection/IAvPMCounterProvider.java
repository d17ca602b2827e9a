/*
 * Stand-in for the platform's performance collection (no registry serves it): gives the counters of an entity: a Map
 * of category name to its Map (the key "{leafs}" holding a Vector of String[]{id, label, type}),
 * or a Vector of String[]{id, label}.
 */
package com.ngnms.apps.pmcollection;

public interface IAvPMCounterProvider {
    Object getCounters(String pEntityID, String pRootNode, int pDepth);

    String getProductLine(String pEntityID);

    String getEntityLabel(String pEntityID);
}
