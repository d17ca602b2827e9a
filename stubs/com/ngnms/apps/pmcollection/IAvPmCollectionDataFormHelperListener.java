/*
 * Stand-in for the platform's performance collection (no registry serves it): told when a data
 * form starts and stops waiting for data.
 */
package com.ngnms.apps.pmcollection;

public interface IAvPmCollectionDataFormHelperListener {
    void setBusy(boolean pBusy);
}
